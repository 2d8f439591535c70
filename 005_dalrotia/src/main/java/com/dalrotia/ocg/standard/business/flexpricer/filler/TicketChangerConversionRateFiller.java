/*
 * Extends conversion rate filling with the issue amounts of a ticket changer response. After the
 * inherited update, the issue total and tax become an Amount, which may carry outbound and inbound
 * bound amounts, and it is appended to m_listOfAmounts. The response must be a
 * TicketChangerResponse, because processIssueAmount casts it without a check. Every Amount built
 * here takes its currency from the second entry of the inherited m_listOfCurrencies when that list
 * has more than one entry.
 */
package com.dalrotia.ocg.standard.business.flexpricer.filler;

import com.dalrotia.ocg.standard.access.interfaces.farecommon.CommonFareDrivenRequest;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.FareDrivenResponse;
import com.dalrotia.ocg.standard.access.interfaces.flexpricer.FlexPricerRequest;
import com.dalrotia.ocg.standard.access.interfaces.flexpricer.TicketChangerResponse;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.decode.DecodeCache;
import com.dalrotia.ocg.standard.business.farecommon.entity.Amount;
import com.dalrotia.ocg.standard.business.farecommon.entity.CodeDescriptor;
import com.dalrotia.ocg.standard.business.farecommon.entity.Entity;
import com.dalrotia.ocg.standard.business.flexpricer.context.FlexPricerContext;

import java.util.ArrayList;
import java.util.List;

public class TicketChangerConversionRateFiller extends FlexPricerConversionRateFiller 
{

    /**
     * The issue amounts read from the response
     */
    protected List m_listOfAmounts = null;

    /**
     * Default constructor
     * @param decodeCache 
     */
    public TicketChangerConversionRateFiller(DecodeCache decodeCache) 
    {
        super(decodeCache);
    }

    /**
     * Update the Conversion Rate and process the issue amount
     * 
     * @param flexPricerContext
     *            the FlexPricer context
     * @param flexPricerResponse
     *            the flight response
     * @param entity
     *            the entity to update
     * @param flexPricerCache
     *            the cache
     * @param flexPricerRequest
     *            the flight request
     */
    @Override
    public void updateFromResponse(FlexPricerContext flexPricerContext,FareDrivenResponse flexPricerResponse,Entity entity,FlexPricerCache flexPricerCache,FlexPricerRequest flexPricerRequest) throws FareBaseException {
        // The inherited conversion rate update runs first, and the issue amount is then appended.
        // processIssueAmount reads the inherited m_listOfCurrencies at that point.
        super.updateFromResponse(flexPricerContext, flexPricerResponse, entity, flexPricerCache, flexPricerRequest);
       
        //get the issue total amount
        processIssueAmount(flexPricerResponse, flexPricerRequest);
    }
    
    /**
     * process the issueAmount for total and bound if exists.
     * 
     * @param flexPricerResponse
     * @param flexPricerRequest  
     */
    protected void processIssueAmount(FareDrivenResponse flexPricerResponse, CommonFareDrivenRequest flexPricerRequest) 
    {
        
        // Any other FareDrivenResponse type fails here with a ClassCastException.
        TicketChangerResponse tcResponse = (TicketChangerResponse)flexPricerResponse;
        double issueAmount = tcResponse.getIssueAmount();
        double issueTax = tcResponse.getIssueTax();
        // A value of -1 marks a missing value, and one present value is enough to build the total.
        // For example, an issue amount of 120.0 with an issue tax of -1 still builds an Amount
        // whose tax is -1.
        if(issueAmount != -1 || issueTax != -1) 
        {
            // The list is created lazily, so it stays null until a response carries an issue
            // value. After that, each call that passes the check appends one entry.
            if(m_listOfAmounts == null)
            {
                m_listOfAmounts = new ArrayList();
            }
            
            Amount amount = new Amount(issueAmount, issueTax, false);
            // Index 1 is the second currency. With zero or one currency, no currency attribute is
            // set here.
            if(m_listOfCurrencies != null && m_listOfCurrencies.size() > 1)
            {
                amount.setCurrencyAttribute((CodeDescriptor)m_listOfCurrencies.get(1));
            }
            
            //process bound amount = issue amountSegment
            if (flexPricerRequest.getNumberOfRequestedSegments() == 2) 
            {
                double boundIssueAmountOut = tcResponse.getIssueSegmentAmount("IO");
                double boundIssueTaxOut = tcResponse.getIssueSegmentTax("IO");
                
                // A bound whose values are missing comes back null and is not added.
                Amount outboundAmount =  processIssueAmountBound(boundIssueAmountOut, boundIssueTaxOut);
                if (outboundAmount != null)
                {
                    amount.addBoundAmount(outboundAmount);
                }
                
                double boundIssueAmountIn = tcResponse.getIssueSegmentAmount("II");
                double boundIssueTaxIn = tcResponse.getIssueSegmentTax("II");
                
                Amount inboundAmount =  processIssueAmountBound(boundIssueAmountIn, boundIssueTaxIn);
                if (inboundAmount != null)
                {
                    amount.addBoundAmount(inboundAmount);
                }
                    
            }
            
            // The total is appended even when no bound amounts were added.
            m_listOfAmounts.add(amount);
        }
    }

   /**
    * Process amount per bound of issue amount
    * 
    * @param boundIssueAmount
    * @param boundIssueTax
    * @return an Amount if provided
    */
    Amount processIssueAmountBound(double boundIssueAmount, double boundIssueTax)
    {
        Amount amount = null;
        // Unlike the total, a bound needs both values present. For example, an amount of 50.0 with
        // a tax of -1 returns null.
        if(boundIssueAmount != -1 && boundIssueTax != -1) 
        {
            amount = new Amount(boundIssueAmount, boundIssueTax, false);
            if(m_listOfCurrencies != null && m_listOfCurrencies.size() > 1)
            {
                amount.setCurrencyAttribute((CodeDescriptor)m_listOfCurrencies.get(1));
            }
        }
        
        return amount;
    }
    
}
