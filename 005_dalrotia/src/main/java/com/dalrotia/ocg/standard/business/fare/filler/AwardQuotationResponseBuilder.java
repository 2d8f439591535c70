/*
 * Converts an award quotation access response into fare entities attached to a caller-supplied
 * TripList. buildResponse stores the response and trip list in fields. For each award ticket in
 * the response it creates one Ticket per miles price, filling miles discount data, tax details and
 * totals, award attributes, and traveller and segment links looked up in mapContext. Each ticket
 * goes onto the first trip. Award account elements are then converted and attached to the trip
 * list's traveller group, and the helpers read the fields that buildResponse sets.
 */
package com.dalrotia.ocg.standard.business.fare.filler;

import com.dalrotia.ocg.standard.access.FunctionalException;
import com.dalrotia.ocg.standard.access.Message;
import com.dalrotia.ocg.standard.access.Response;
import com.dalrotia.ocg.standard.access.TechnicalException;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.AwardTaxInterface;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.MilesPriceInterface;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.fareoptions.AwardAccountResponseElement;
import com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.awardquotation.AwardQuotationResponseImpl;
import com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.awardquotation.AwardTicket;
import com.dalrotia.ocg.standard.business.fare.awardquotation.response.error.ErrorBuilder;
import com.dalrotia.ocg.standard.business.farecommon.entity.Amount;
import com.dalrotia.ocg.standard.business.farecommon.entity.AwardAccount;
import com.dalrotia.ocg.standard.business.farecommon.entity.AwardAttributes;
import com.dalrotia.ocg.standard.business.farecommon.entity.CodeDescriptor;
import com.dalrotia.ocg.standard.business.farecommon.entity.Miles;
import com.dalrotia.ocg.standard.business.farecommon.entity.MilesPromotionData;
import com.dalrotia.ocg.standard.business.farecommon.entity.SegmentWrapperForObjectModel;
import com.dalrotia.ocg.standard.business.farecommon.entity.Tax;
import com.dalrotia.ocg.standard.business.farecommon.entity.Ticket;
import com.dalrotia.ocg.standard.business.farecommon.entity.TicketSegmentData;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravelSponsorInfo;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravellerGroup;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravellerWrapperForObjectModel;
import com.dalrotia.ocg.standard.business.farecommon.entity.Trip;
import com.dalrotia.ocg.standard.business.farecommon.entity.TripList;
import com.dalrotia.ocg.standard.business.farecommon.entity.ValidDateRange;
import com.dalrotia.ocg.standard.business.farecommon.util.MilesHelper;
import com.dalrotia.ocg.standard.business.middleware.error.ErrorList;

import java.math.BigDecimal;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

public class AwardQuotationResponseBuilder
{
	/**
	 * Response and trip list of the current buildResponse call; read by buildTicket and
	 * buildAwardAccount and replaced on each call.
	 */
	AwardQuotationResponseImpl m_Response;
	TripList m_TripList;
	
	/**
	 * Ticket count of the current response, used as the loop bound in buildResponse.
	 */
	int m_numberOfTicket = 0;

    public static final String DISCOUNT_CODE_NON_PROMOTION = "N000";

    /**
	 * Build the data from the response received from the Access
	 * @param accessResponse
	 * @param mapContext
	 * @param inputTripList
	 * @param responseNumber
	 * @param localErrors
	 * @return TripList
	 * @throws TechnicalException
	 * @throws FunctionalException
	 */
	public TripList buildResponse(Response accessResponse, Map mapContext, TripList inputTripList, 
			int responseNumber, boolean isInformative, ErrorList localErrors) 
	throws TechnicalException, FunctionalException
	{
		m_Response = (AwardQuotationResponseImpl) accessResponse;
		m_TripList = inputTripList;
		m_numberOfTicket = m_Response.getNumberOfTickets();
		
		for (int i=0; i<m_numberOfTicket; i++)
		{
			// In informative mode each ticket uses its own index as the mapContext key, so ticket
			// 0 reads entry 0 and ticket 1 reads entry 1. Otherwise every ticket shares the
			// caller's responseNumber, and this assignment leaves it unchanged.
			responseNumber = (isInformative)?i:responseNumber;
			buildTicket( (AwardTicket) m_Response.getTicket(i), mapContext, responseNumber, localErrors );
		}
			
        // Award accounts are handled once per response, after all tickets, and are not tied to any
        // ticket.
        buildAwardAccount();
        
		return m_TripList;
	}	

	private void buildTicket( AwardTicket accessTicket, Map mapContext, int vgNumber, 
            ErrorList localErrors )
    throws TechnicalException
    {
        Ticket ticket;
        Amount amount;

        int numberOfMilesPrice = accessTicket.getNumberOfMilesPrice();
        
        // One Ticket is produced per miles price, so an access ticket with three miles prices
        // yields three Tickets. Each gets its own Amount, with taxes and award details rebuilt
        // from the same access ticket.
        for (int i=0; i< numberOfMilesPrice; i++)
        {
            ticket = new Ticket();
            amount = new Amount();
            ticket.setAmount(amount);
            
		    MilesPriceInterface responseMilesPrice = accessTicket.getMilesPrice(i);
			
		    // Discount information
	        Miles miles = buildDiscountInformation(responseMilesPrice);
	        // miles is null when the price carries no discount quantity, so the Amount then gets
	        // no Miles.
	        amount.setMiles(miles);	        
	        
	        // 	Taxes information
	        this.processTaxes(amount, accessTicket, localErrors);
	        
	        // Award details information
	        ticket.setAwardAttributes(buildAwardDetails(accessTicket));
			
			// The Amount's main value is the miles price amount converted with intValue().
			// buildDiscountInformation stores this same value as the tax-exclusive miles quantity.
			amount.setAmount( responseMilesPrice.getAmount().intValue() );
			
			// Build the relations among FEM objects
			setTicketAssociations(vgNumber, ticket, mapContext);
			
			// Tickets accumulate on the first trip of the list; a list with no trips first gets a
			// fresh Trip to hold them.
			if (m_TripList.getNumberOfTrips() > 0 && m_TripList.getFirstTrip() != null)
			{
				// Add it to the first trip if trip(s) already there
				m_TripList.getFirstTrip().addTicket(ticket);
			}
			else
			{
				// if Trip List do not contain any trip, we create a trip and add the ticket
        		m_TripList.addTrip(new Trip());
	            m_TripList.getFirstTrip().addTicket(ticket);
			}
        }
    }
	/**
	 * @param accessTicket
	 */
	private void processTaxes( Amount amount, AwardTicket accessTicket, ErrorList localErrors )
	{
		// Taxes information
    	if (accessTicket.getNumberOfTaxes() <= 0)
    	{
    		// With no taxes, neither the tax total nor the currency is set on the Amount.
    		return;
    	}
    	boolean isTaxEquals = true;
    	String currencyCode;
    	
    	BigDecimal totalTaxesAmount = BigDecimal.ZERO;
    	AwardTaxInterface taxInterface;
    	
    	// The first tax's currency is the reference every other tax must match, and it becomes the
    	// Amount's currency.
    	String previousTaxCurrency = accessTicket.getTaxInterface(0).getCurrencyCode(); 
    	
	   	for( int j=0; j < accessTicket.getNumberOfTaxes(); j++ )
	   	{
	   		taxInterface = accessTicket.getTaxInterface(j);
	   		amount.addTaxDetail( buildTaxes( taxInterface ) );
	   		// compute the totalTaxAmount
	   		currencyCode = taxInterface.getCurrencyCode();
	   		// StringUtils.equals treats two nulls as equal, so taxes that all lack a currency
	   		// still count as matching and reach the no-currency check.
	   		isTaxEquals = isTaxEquals && StringUtils.equals(previousTaxCurrency,  currencyCode);           					
					
	   		// A tax without an amount still gets a detail entry but adds nothing to the total.
	   		if( taxInterface.getAmount() != null )
	   		{
	   			totalTaxesAmount = totalTaxesAmount.add(taxInterface.getAmount());
	   		}
	   	}
	   
	   	// Example: taxes of 10.50 EUR and 5.00 EUR total 15.50 with currency EUR. If the second
	   	// were USD, an error is recorded and the Amount keeps no tax total or currency, though the
	   	// per-tax details already added remain.
	   	if(! isTaxEquals)
	   	{
            localErrors.add( new ErrorBuilder().createError ( new Message( 2, 
                            1, 
                            "Error when computing total tax amount, taxes are in different currencies" )), true );
            return;
        }   
	   	
	   	// A missing currency records an error but does not stop the method, so the total is still
	   	// stored, with a null currency.
	   	if( previousTaxCurrency == null )
	   	{
            localErrors.add( new ErrorBuilder().createError ( new Message( 1, 
                            1, 
                            "Error when computing total tax amount, no currency" )), true );
        }         	
	   	
	   	// The BigDecimal total is narrowed to float here.
	   	amount.setTax(totalTaxesAmount.floatValue());
	   	amount.setCurrency(previousTaxCurrency);
	}

	/**
	 * @param vgNumber
	 * @param FEMTicket
	 * @param mapContext
	 */
	private void setTicketAssociations(int vgNumber,  
			Ticket FEMTicket, Map mapContext)
	{	    
	    // mapContext must hold an AssoMap under the integer key vgNumber, because the result is
	    // used without a null check. Its traveller and segment lists are unwrapped into the
	    // Ticket.
	    AwardQuotationRequestFiller.AssoMap assoMap = (AwardQuotationRequestFiller.AssoMap) mapContext.get(vgNumber);
	    List travellerList = assoMap.getTravellerList();
	    Iterator it = travellerList.iterator();
	    while (it.hasNext())
	    {
	        FEMTicket.addTraveler (((TravellerWrapperForObjectModel) it.next()).getTraveller());	            
	    }
	    List segmentList = assoMap.getSegmentList();
	    // Segment data slots are sized from the segment count; each segment is then wrapped in its
	    // own TicketSegmentData and added in list order.
	    FEMTicket.createTicketSegmentDatas(segmentList.size());
	    it = segmentList.iterator();
	    while (it.hasNext())
	    {
	        SegmentWrapperForObjectModel seg = (SegmentWrapperForObjectModel) it
	                .next();
	        TicketSegmentData tsd = new TicketSegmentData ();
	        tsd.setSegment( seg.getSegment() );
	        FEMTicket.addTicketSegmentData(tsd);
	    }
	}
	/**
	 * Method to extract information about Miles discount information
	 * and load all of it into miles.
	 * 
	 * @param responseMilesPrice
	 */
    private Miles buildDiscountInformation (MilesPriceInterface responseMilesPrice)
    {
        Miles miles = null;

        // No discount quantity means no Miles object at all, and the caller receives null.
        if (responseMilesPrice.getDiscountUnitQuantity() == null) {
            return miles;
        }
        
        Float milesValue = new Float (responseMilesPrice.getDiscountUnitQuantity());
        
        // The quantity is truncated to int, so 1500.7 becomes 1500. That integer creates the Miles
        // and, when positive, is also the promotion discount.
        int milesValueAsInt = milesValue.intValue();
        
        miles = MilesHelper.create (milesValueAsInt);
        MilesPromotionData milesPromotionData = new MilesPromotionData();
        ValidDateRange dateRange = new ValidDateRange();
        // Either validity bound may be absent, which leaves that side of the date range unset.
        if (responseMilesPrice.getNonValidBeforeDate()!=null)
        {
            dateRange.setStartDate (responseMilesPrice.getNonValidBeforeDate().getTime());
        }
        if (responseMilesPrice.getNonValidAfterDate()!=null)
        {
            dateRange.setEndDate (responseMilesPrice.getNonValidAfterDate().getTime());
        }               
        milesPromotionData.setDateRange(dateRange);
        
        // Only the first discount code is used as the promotion code, and it is named with the
        // discount name.
        CodeDescriptor promotionCode = new CodeDescriptor(responseMilesPrice.getDiscountCode(0));
        promotionCode.setName (responseMilesPrice.getDiscountName()); 
        milesPromotionData.setPromotionCode (promotionCode);            

        // The discount counts as applied when a percentage is present or the truncated quantity is
        // above zero. A quantity of 0 with no percentage leaves the flag untouched.
        if( responseMilesPrice.getDiscountPercentage() != null)
        {
            milesPromotionData.setPromotionDiscountPercentage(new Float (responseMilesPrice.getDiscountPercentage()));
            miles.getMilesTaxExclusive().setDiscountApplied(true);
        }

        if (milesValueAsInt > 0)
        {
            milesPromotionData.setPromotionDiscount(milesValueAsInt);
            miles.getMilesTaxExclusive().setDiscountApplied(true);
        }
        miles.getMilesTaxExclusive().setMilesPromotionData(milesPromotionData);
        
        // The tax-exclusive miles quantity is the miles price amount, not the discount quantity.
        miles.getMilesTaxExclusive().setQuantity(responseMilesPrice.getAmount().intValue());
        
        return miles;
    }
    
	
	/**
	 * @param accessTax
	 * @return Tax
	 */
	private Tax buildTaxes(AwardTaxInterface accessTax)
	{
		// Each field is copied only when present. The country code becomes the Tax code, the tax
		// code its sub-code and the category its status, and the amount is stored as a double.
		Tax taxFEM = new Tax();
		
		if (accessTax.getCountryCode() != null)
		{
			taxFEM.setCode(accessTax.getCountryCode());
		}
		
		if (accessTax.getCode() != null)
		{
			taxFEM.setSubCode(accessTax.getCode());
		}
		
		if (accessTax.getCurrencyCode() != null)
		{
			taxFEM.setCurrency(accessTax.getCurrencyCode());
			
		}
		
		if(accessTax.getAmount() != null)
		{
			taxFEM.setValue(accessTax.getAmount().doubleValue());
		}
		
		if (accessTax.getCategory() != null)
		{
			taxFEM.setStatus(accessTax.getCategory());
		}
		
		return taxFEM;
	}

	/**
	 * @throws FunctionalException 
	 */
	private void buildAwardAccount() throws FunctionalException
	{
    	// Each award account element with a non-null account becomes an AwardAccount added to the
    	// traveller group's TravelSponsorInfo; elements without one are skipped.
    	int aaNumber = m_Response.getNumberOfAwardAccountResponseElement();
		AwardAccount awardAccountFEM = null;
    	
    	for(int i = 0; i<aaNumber; i++)
    	{
    		awardAccountFEM = new AwardAccount();
		    AwardAccountResponseElement aaResponseElem = m_Response.getAwardAccountResponseElement(i);
		    com.dalrotia.ocg.standard.access.interfaces.farecommon.AwardAccount awardAccount = aaResponseElem.getAwardAccount();
		    if (awardAccount != null)
		    {
		        awardAccountFEM.setAccountCompanyCode(awardAccount.getMarketingSupplier());
		        awardAccountFEM.setAccountNumber(awardAccount.getAccountId());
			    
			    if (awardAccount.getAccountRateClass() !=null)
			    {
			    	try
			    	{
			    		// The account rate class is parsed as the miles balance. "12500" gives
			    		// 12500, while "12,500" or "12500.0" throws and aborts the whole build
			    		// with a FunctionalException.
			    		awardAccountFEM.setMilesBalance(
			    				new Integer( awardAccount.getAccountRateClass() ) );
			    	}
			    	catch (NumberFormatException exception)
			    	{
			    		throw new FunctionalException( new Message(2,
			    				1, "Invalid Format Miles Balance" ) );
			    	}
			    }
			    
			    /**
				 * place in the travellerGroup - TravelSponsorInfo - AwardAccount
				 * TravelSponsorInfo is just a place to place the awardAccount
				 */
			    TravellerGroup travellerGroup = m_TripList.getTravellerGroup();
			    // The first account creates the TravelSponsorInfo, and later accounts are appended
			    // to that same object.
			    if (travellerGroup.getTravelSponsorInfo() != null)
			    {
			        travellerGroup.getTravelSponsorInfo().addAwardAccount(awardAccountFEM);
			    }
			    else
			    {
			        TravelSponsorInfo travelSponsorInfo = new TravelSponsorInfo ();
			        travellerGroup.setTravelSponsorInfo(travelSponsorInfo);              
			        travellerGroup.getTravelSponsorInfo().addAwardAccount(awardAccountFEM);
			    }
		    }
    	}
	}

	/**
	 * @param accessTicket
	 * @return AwardAttributes
	 */
    private AwardAttributes buildAwardDetails(AwardTicket accessTicket) {

        AwardAttributes awardAttribute = new AwardAttributes();

        // Each award element becomes a CodeDescriptor keyed by award type and named by its
        // description. An access ticket with no award elements gives an empty AwardAttributes.
        for (int i = 0; i < accessTicket.getNumberOfAwards(); i++) {
            CodeDescriptor cd = new CodeDescriptor(accessTicket.getAwardElement(i).getAwardType());
            cd.setName(accessTicket.getAwardElement(i).getAwardDescription());
            awardAttribute.addAttribute(cd);
        }

        return awardAttribute;

    }	
}
