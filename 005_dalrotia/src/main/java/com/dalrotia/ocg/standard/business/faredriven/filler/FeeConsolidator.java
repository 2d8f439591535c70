package com.dalrotia.ocg.standard.business.faredriven.filler;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.objectmodel.common.price.Fee;
import com.dalrotia.ocg.objectmodel.common.price.FeeValue;
import com.dalrotia.ocg.objectmodel.common.price.Price;
import com.dalrotia.ocg.objectmodel.common.price.PriceAmount;
import com.dalrotia.ocg.objectmodel.common.ticket.PricingSolutionBreakdown;
import com.dalrotia.ocg.objectmodel.common.ticket.TravellerPricingSolution;
import com.dalrotia.ocg.objectmodel.middleware.response.PricingSolution;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Only static methods; the private constructor prevents instances.
 */
public class FeeConsolidator {
    private static Logger s_logger = LoggerFactory.getLogger(FeeConsolidator.class);

    private FeeConsolidator() {
    }

    public static Fee calculateConsolidatedFee(
        PricingSolution pricingSolution) {

        Iterator pricingSolutionBreakdownIter =
            pricingSolution.getPricingBreakdownsIterator();
        return calculateConsolidatedFee(pricingSolutionBreakdownIter);

    }

    public static Fee calculateConsolidatedFee(
        PricingSolutionBreakdown pricingSolutionBreakdown) {
        // Wraps the single breakdown in a one-element list so the same summing rules apply.
        List tmpList = new ArrayList(1);
        tmpList.add(pricingSolutionBreakdown);
        return calculateConsolidatedFee(tmpList.iterator());
    }


    /**
     * Cycles over the PricingSolutionBreakdowns, to establish the total fees.
     *
     * Some remarks:
     * - Fees are taken from PricingSolutionBreakdown>Price, or else from
     *  PricingSolutionBreakdown>TravellerPricingSolution>Price (per traveller).<br />
     * - A negative FeeValue sign means the fee is returned (subtracted).<br />
     * - Mixed currencies or fee types are reported as "MIXED".
     *
     * <ul>
     * <li>Get value for each of the PricingSolutionBreakdown</li>
     * <li>Multiply by the number of travellers of each TravellerPricingSolution</li>
     * <li>Conclusion perform the sum of all the PricingSolutions</li>
     * </ul>
     *
     * @param pricingSolutionBreakdownIter Iterator of PricingSolutionBreakdown objects
     * @return The total fee for pricing solution, or null if no fee amount was found.
     */
    private static Fee calculateConsolidatedFee(Iterator pricingSolutionBreakdownIter){
        Fee totalFee = null;
        Float totalBaseAmount = null;
        CodeDescriptor globalCurrency = null;
        CodeDescriptor globalFeeType = null;
        // Tells us if there is mixed currency
        boolean notSameCurrency = false;
        // Tells us if different types of fees were found
        boolean notSameFeeType = false;
        while (pricingSolutionBreakdownIter.hasNext()){
            PricingSolutionBreakdown psBreakdown = (PricingSolutionBreakdown) pricingSolutionBreakdownIter.next();
            Iterator trvlrPSIter = null;
            //Fees can be either in PricingSolutionBreakdown>Price or in
            //PricingSolutionBreakdown>TravellerPricingSolution>[]Price
            boolean usePSBreakdownFees = psBreakdown.getPrice() != null &&
                                         !psBreakdown.getPrice().isFeesEmpty();
            // Breakdown-level fees take priority. Traveller fees are read only when the breakdown
            // price is missing or has no fees, so one breakdown never contributes both. Traveller
            // pricings are used only when that list is non-empty, so the first next call below
            // always has an element.
            boolean useTrvlrPSFees = !usePSBreakdownFees &&
                                     !psBreakdown.isTravellerPricingsEmpty();

            if (useTrvlrPSFees) {
                trvlrPSIter = psBreakdown.getTravellerPricingsIterator();
            }
            boolean consolidateFees = usePSBreakdownFees ||
                                      useTrvlrPSFees;
            Price aPrice = null;
            int multiplier = 0;
            // Runs once for breakdown fees with multiplier 1, or once per traveller pricing with
            // its traveller count as multiplier. Example: groups of 2 and 3 travellers with fees
            // 10 and 5 give 10*2 + 5*3 = 35.
            while (consolidateFees) {
                if (usePSBreakdownFees) {
                    aPrice = psBreakdown.getPrice();
                    //fee only applies once (not per each amount of traveler)
                    multiplier = 1;
                } else if (useTrvlrPSFees) {
                    TravellerPricingSolution aTrvlrPS =
                        (TravellerPricingSolution) trvlrPSIter.next();
                    //get number of travellers (multiplier)
                    multiplier = aTrvlrPS.getTravellersSize();
                    //get price (per traveller)
                    aPrice = aTrvlrPS.getPricePerTraveller();
                } else {
                    break;
                }

                // A traveller pricing without a per-traveller price contributes nothing. A
                // traveller count of zero adds zero, but its currency and type are still
                // consolidated.
                if (aPrice != null) {
                    //Fee value can come per each traveler inside the trip
                    Iterator travellerFeeIter = aPrice.getFeesIterator();
                    //Scan the Fees
                    while (travellerFeeIter.hasNext()) {
                        Fee feeForTraveller = (Fee) travellerFeeIter.next();
                        // Consolidate the FeeType
                        CodeDescriptor feeType = feeForTraveller.getType();
                        // Null fee types are ignored, and any two unequal types mark the result
                        // mixed.
                        if (feeType != null) {
                            if (globalFeeType == null) {
                                globalFeeType = feeType;
                            } else if (!globalFeeType.equals(feeType)) {
                                notSameFeeType = true;
                            }
                        }

                        //Scan the FeeValues
                        Iterator trvlrFeeValueIter =
                            feeForTraveller.getValuesIterator();
                        //From iteration sum all amount instances of the same PS
                        while (trvlrFeeValueIter.hasNext()) {
                            FeeValue feeValue = (FeeValue) trvlrFeeValueIter.next();
                            PriceAmount feeAmount = feeValue.getAmount();
                            if (feeAmount != null) {
                                Float feeBaseAmount = feeAmount.getBaseAmount();
                                if (feeBaseAmount != null) {
                                    //Convert to negative the fees that are negative (returned)
                                    byte sign = feeValue.getSign();
                                    // Zero is not negated, so a returned zero fee never becomes
                                    // negative zero. Example: base 4 with sign -1 and multiplier 2
                                    // adds -8.
                                    if (sign == -1 && feeBaseAmount.floatValue() != 0) {
                                        feeBaseAmount = new Float(-feeBaseAmount.floatValue());
                                    }
                                    // The total stays null until a base amount is found. An empty
                                    // iterator, or fees without base amounts, give a null result
                                    // even if a currency or type was seen. Sums are kept in float
                                    // precision.
                                    if (totalBaseAmount == null) {
                                        totalBaseAmount = new Float(feeBaseAmount.floatValue() * multiplier);
                                    } else {
                                        totalBaseAmount = new Float(totalBaseAmount.floatValue()+(feeBaseAmount.floatValue()*multiplier));
                                    }
                                }
                                // Consolidate the Currency
                                CodeDescriptor currency = feeAmount.getCurrency();
                                if (currency != null) {
                                    if (globalCurrency == null) {
                                        globalCurrency = currency;
                                    } else if (!globalCurrency.equals(currency)) {
                                        notSameCurrency = true;
                                    }
                                }
                            }
                        }
                    }
                }
                if (usePSBreakdownFees) {
                    consolidateFees = false;
                } else if (useTrvlrPSFees) {
                    consolidateFees = trvlrPSIter.hasNext();
                }
            }
        }

        if(totalBaseAmount != null){
            // Build the fee
            totalFee = new Fee();
            FeeValue totalFeeValue = new FeeValue();
            PriceAmount totalPriceAmount = new PriceAmount();

            // If we have mixed currencies
            if( notSameCurrency ) {
                CodeDescriptor currencyMixed = new CodeDescriptor();
                currencyMixed.setCode("MIXED");
                currencyMixed.setName("WARNING: Mixed currency types for fees");
                totalPriceAmount.setCurrency(currencyMixed);
                if( s_logger.isWarnEnabled() ) {
                    s_logger.warn( "Mixed currency types in fee calculation." );
                }
            }  else {
                totalPriceAmount.setCurrency(globalCurrency);
            }

            // The amount is stored as a magnitude with a separate sign. A total of -12.5 becomes
            // base 12.5 with sign -1, and a zero total gets sign 1.
            if (totalBaseAmount < 0) {
                totalFeeValue.setSign((byte) -1);
                totalPriceAmount.setBaseAmount(new Float(-totalBaseAmount.floatValue()));
            } else {
                totalPriceAmount.setBaseAmount(totalBaseAmount);
                totalFeeValue.setSign((byte) 1);
            }
            totalFeeValue.setAmount(totalPriceAmount);
            totalFee.addValue(totalFeeValue);

            if( notSameFeeType ) {
                CodeDescriptor feeTypeMixed = new CodeDescriptor();
                feeTypeMixed.setCode("MIXED");
                feeTypeMixed.setName("WARNING: Mixed fee types");
                totalFee.setType(feeTypeMixed);
                if( s_logger.isWarnEnabled() ) {
                    s_logger.warn( "Mixed fee types for trip." );
                }
            }  else {
                totalFee.setType(globalFeeType);
            }
        }

        return totalFee;
    }

}
