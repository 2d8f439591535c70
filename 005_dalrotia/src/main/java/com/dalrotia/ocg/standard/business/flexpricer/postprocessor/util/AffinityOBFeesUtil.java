package com.dalrotia.ocg.standard.business.flexpricer.postprocessor.util;

import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.standard.business.affinity.AffinityMessages;
import com.dalrotia.ocg.standard.business.farecommon.entity.AffinityFeeDiscrepancyInfo;
import com.dalrotia.ocg.standard.business.farecommon.entity.AffinitySearchParameter;
import com.dalrotia.ocg.standard.business.farecommon.entity.Amount;
import com.dalrotia.ocg.standard.business.farecommon.entity.Fee;
import com.dalrotia.ocg.standard.business.farecommon.entity.PnrTickets;
import com.dalrotia.ocg.standard.business.farecommon.entity.Recommendation;
import com.dalrotia.ocg.standard.business.farecommon.entity.Ticket;
import com.dalrotia.ocg.standard.business.farecommon.entity.ValueDescriptor;
import com.dalrotia.ocg.standard.business.farecommon.util.ListMessageHandler;
import com.dalrotia.ocg.standard.business.flexpricer.context.FlexPricerContext;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/** 
 * This class is used to check the fees discrepancy between the Affinity fees returned by the Fare Search and the fees of the Affinity returned by FlexPricer Shopping.
 * We can do the check between affinity booking fees of according to the affinity booking fees total amount,
 * or we can do the check according to other Affinity fees type
 */

public final class AffinityOBFeesUtil 
{

    /**
     * this constant is used to transform the fees ( float type ) discrepancy into percentage ( integer type from 0 to 100).
     */
    private static final int m_100 = 100;

    /**
     * private constructor of the class
     */
    private AffinityOBFeesUtil()
    {

    }

    /** 
     * 
     * This function is used to check whether the affinity booking fees are returned by the FlexPricer shopping 
     * 
     * @param reco the recommendation of FlexPricer shopping
     * @return true if the shopping context has defined affinity booking fees 
     *         false if not the affinity booking fees are defined in shopping recommendation
     */
    private static boolean hasOBFees(Recommendation reco)
    {
        Amount amount = reco.getAmount();
        // Type code 12 is the same code checkFeeDiscrepancyByTotalAmount sums on both sides, so
        // that comparison runs only when the recommendation defines this fee type.
        return amount != null && amount.hasDefinedFee(12);
    }

    /** 
     * 
     * This function is used to check whether fees of any type are returned by the FlexPricer shopping 
     * 
     * @param reco the recommendation of FlexPricer shopping
     * @return true if the shopping context has fees
     *         false if there are no fees defined in shopping recommendation
     */
    private static boolean hasFees(Recommendation reco)
    {
        Amount amount = reco.getAmount();
        return amount != null && amount.hasDefinedFee();
    }

    /**
     * This functions retrieves the total amount of fees of type determined by the feeType parameter as 
     * returned by the shopping request.
     * 
     * @param reco the recommendation which comprises all fees calculated out of shopping request
     * @param feeType the type of the fee
     * @return the total fee amount for a certain fee type 
     */
    private static Float getFeeTotalAmountByType(Recommendation reco, int feeType)
    {
        // Stays 0 when there are no PNR tickets, the first one is null or its first ticket defines
        // no fee. checkDiscrepancy then treats the FlexPricer side as having no fee.
        Float total = new Float(0);
        if (reco.hasPnrTickets())
        {
            PnrTickets pnr = reco.getPnrTicketsAt(0);
            if (pnr != null)
            {
                // Only the first ticket of the first PNR is read, so fees on other tickets are
                // never added to the total.
                Ticket ticket = pnr.getTicketAt(0);
                Amount amount = ticket.getAmount();
                if (amount.hasDefinedFee())
                {
                    total = getFeeTotalAmountByType(amount.getListFee(), feeType);
                }
            }
        }
        return total;
    }


    /**
     * This functions retrieves the total amount of fees of type determined by the feeType parameter as 
     * returned by the shopping request.
     * 
     * @param fees the list of fees comprised in shopping request
     * @param feeType the type of the fee
     * @return the total fee amount for a certain fee type 
     */
    private static Float getFeeTotalAmountByType(List fees, int feeType)
    {
        float total = 0;
        if (fees != null)
        {
            for (Iterator iterator = fees.iterator(); iterator.hasNext();)
            {
                Fee fee = (Fee) iterator.next();
                // Fees without a valid value are skipped. Only the first value of each matching
                // fee is added, so a fee with several values counts once.
                if (fee.hasValidValue() && fee.getTypeCode() == feeType)
                {
                    Iterator valueIterator = fee.valueIterator();
                    ValueDescriptor value = (ValueDescriptor) valueIterator.next();
                    total += value.getFloatValue();
                }
            }
        }
        return new Float(total);
    }

    /**
     * Compare the affinity booking fees amount with threshold 
     * 
     * @param affSearchParam the Affinity fares and fees returned by Fare search
     * @param recoForPriceDiscCheck   the recommendation for price discrepancy check
     * @param fcDiscrepancyThreshold the fees Discrepancy Threshold
     * @param feeDiscrepancy  the information of the fee discrepancy
     */
    public static void checkFeeDiscrepancyByTotalAmount(AffinitySearchParameter affSearchParam, Recommendation recoForPriceDiscCheck, Integer fcDiscrepancyThreshold, AffinityFeeDiscrepancyInfo feeDiscrepancy)
    {
        if (hasOBFees(recoForPriceDiscCheck))
        {
            // Both totals are taken on the same type code, so the comparison is between like
            // amounts.
            Float flexOBFeesTotalAmount = getFeeTotalAmountByType(recoForPriceDiscCheck, 12);
            Float affinityOBFeesTotalAmount = getFeeTotalAmountByType(affSearchParam.getFees(), 12);
            checkDiscrepancy(flexOBFeesTotalAmount, affinityOBFeesTotalAmount, fcDiscrepancyThreshold, feeDiscrepancy);
        }
        else
        {
            // Without this fee type in the recommendation, the status is 1 whatever the Fare
            // Search returned. addFeeDiscrepancyWarningIfNeeded turns status 1 into the
            // fees-missing warning.
            feeDiscrepancy.setFeeDiscrepancy((short) 1);
        }
    }


    /**
     * Compare the affinity booking fees amount divided by fees type with threshold 
     * 
     * @param affSearchParam the Affinity fares and fees returned by Fare search
     * @param recoForPriceDiscCheck  the recommendation for price discrepancy check
     * @param fcDiscrepancyThresh  the fees Discrepancy Threshold
     * @param feeDiscrepancy  the information of the fee discrepancy
     */
    public static void checkFeeDiscrepancyByFeeType(AffinitySearchParameter affSearchParam, Recommendation recoForPriceDiscCheck, Integer fcDiscrepancyThresh, AffinityFeeDiscrepancyInfo feeDiscrepancy)
    {
        if (hasFees(recoForPriceDiscCheck))
        {
            // The set removes duplicate types, so each type is compared once even when several
            // affinity fees share it. HashSet order is unspecified, so when several types differ,
            // which one sets the status first can vary.
            Set affinitySearchFeeTypes = new HashSet();
            // Retrieve all the fee types from Affinity Fees 
            retrieveAffinitySearchFeeTypes(affSearchParam, affinitySearchFeeTypes);
            for (Iterator iterator = affinitySearchFeeTypes.iterator(); iterator.hasNext();)
            {
                Integer affinityFeeType = (Integer) iterator.next();
                //get the affinity fee total amount for this type 
                Float affinityFeeTotalAmountByType = getFeeTotalAmountByType(affSearchParam.getFees(), affinityFeeType);
                //get the flex fee total amount for this type 
                Float flexFeeTotalAmountByType = getFeeTotalAmountByType(recoForPriceDiscCheck, affinityFeeType);
                //check the discrepancy in this fee Type
                checkDiscrepancy(flexFeeTotalAmountByType, affinityFeeTotalAmountByType, fcDiscrepancyThresh, feeDiscrepancy);
                // stop at the first fee type showing a discrepancy
                if (feeDiscrepancy.getFeeDiscrepancy() != -1)
                {
                    // checkDiscrepancy only ever sets the status and never clears it. Any value
                    // other than -1 therefore ends the loop, and this relies on the caller
                    // starting the status at -1.
                    break;
                }
            }
        }
        else
        {
            // Same rule as the total-amount check: a recommendation with no fees at all gives
            // status 1.
            feeDiscrepancy.setFeeDiscrepancy((short) 1);
        }
    }

    /** 
     * Retrieve all the fee types from Affinity Fees
     * @param affSearchParam the Affinity fares and fees returned by Fare search
     * @param feeTypes the set filled with the types of the Affinity fees having a valid value
     */
    private static void retrieveAffinitySearchFeeTypes(AffinitySearchParameter affSearchParam, Set feeTypes)
    {
        List affinityFees = affSearchParam.getFees();
        for (Iterator iterator = affinityFees.iterator(); iterator.hasNext();)
        {
            Fee affinityFee = (Fee) iterator.next();
            if (affinityFee.hasValidValue())
            {
                feeTypes.add(affinityFee.getTypeCode());
            }
        }
    }


    /**
     * Check the fee discrepancy between the fee of Fare Search and the fee of the Flex shopping in the fee type.
     * 
     * @param flexPricerFee the FlexPricer Fee
     * @param affinityFee the fee of the Affinity Search
     * @param fcDiscrepancyThresh the Discrepancy Threshold
     * @param feeDiscrepancy the information of fee discrepancy
     */
    private static void checkDiscrepancy(Float flexPricerFee, Float affinityFee, Integer fcDiscrepancyThresh, AffinityFeeDiscrepancyInfo feeDiscrepancy)
    {
        //if the flex shopping fee is zero and the fare search fee is not
        if (flexPricerFee.floatValue() == 0 && affinityFee.floatValue() != 0)
        {
            // FlexPricer has none of this fee while the Fare Search has some, so this is status 1,
            // the fees-missing case.
            feeDiscrepancy.setFeeDiscrepancy((short) 1);
        }
        //if the flex shopping fee is not zero and the fare search fee is zero
        else if (flexPricerFee.floatValue() != 0 && affinityFee.floatValue() == 0)
        {
            feeDiscrepancy.setFeeDiscrepancy((short) 2);
        }
        //compare the discrepancy between flexPricerFee and fareSearchFee and compare this discrepancy with the discrepancy Threshold
        else if ((int) (Math.abs(flexPricerFee.floatValue() - affinityFee.floatValue()) / affinityFee * m_100) > fcDiscrepancyThresh.intValue())
        {
            // The gap is taken relative to the Fare Search fee and truncated to a whole percent.
            // Example: FlexPricer 110 against 100 gives 10, which is flagged only when the
            // threshold is below 10, and 10.9 percent also truncates to 10. When both are zero,
            // 0/0 is NaN and casts to 0, so nothing is flagged for a non-negative threshold. If no
            // branch fires, the status is left unchanged.
            feeDiscrepancy.setFeeDiscrepancy((short) 0);
        }
    }

    /**
     * According to the value of the fee discrepancy, add the different 
     * warning for the situation of fee discrepancy 
     * 
     * @param feeDiscrepancyInfo  the information of the fee discrepancy
     * @param flexPricerContext flexPricerContext
     */
    public static void addFeeDiscrepancyWarningIfNeeded(AffinityFeeDiscrepancyInfo feeDiscrepancyInfo, FlexPricerContext flexPricerContext)
    {
        ErrorList errorList = flexPricerContext.getErrorList();
        // A status of -1, or any value not listed, adds no message.
        switch (feeDiscrepancyInfo.getFeeDiscrepancy())
        {
            case 0 :
                ListMessageHandler.addUserMessage(AffinityMessages.WARNING_FEES_AMOUNT_DISCREPANCY, " The amount of fees returned by Affinity differs from the fees returned by FlexPricer.", errorList);
                break;
            case 1 :
                ListMessageHandler.addUserMessage(AffinityMessages.WARNING_FEES_MISSING_AFTER_AFFINITY, " Some fees have been returned in Affinity, but no fees have been returned by FlexPricer.", errorList);
                break;
            case 2 :
                ListMessageHandler.addUserMessage(AffinityMessages.WARNING_FEES_MISSING_IN_AFFINITY, " No fees have been returned by Affinity, however some fees are returned by FlexPricer.", errorList);
                break;
            default : break;
        }
    }

}
