/*
 * Runs each eligible refaring process on the selected bounds, prices what it returns, and keeps
 * one result: the first whose single solution costs no more than the bounds with estimated TST
 * fees included. If no result is better and more expensive results are not discarded, it keeps the
 * cheapest single-solution result instead. processRefareToRoundTrip drives the loop.
 * analyseRefaringResult compares old and new totals through buildFareInfo and the cached unitary
 * TST fee, and logRefaringResult records every attempt in one message. The merged pricing options
 * of the kept process and the cached fee are instance fields reset at the start of each call, so
 * getMergedFaringOptions reflects only the latest call.
 */
package com.dalrotia.ocg.standard.business.refare;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.objectmodel.air.pricing.AirFareGlobalPricingInfo;
import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.objectmodel.common.ticket.Ticket;
import com.dalrotia.ocg.objectmodel.common.ticket.TicketFareSegmentInfo;
import com.dalrotia.ocg.objectmodel.middleware.request.AvailabilityInput;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.PricingOption;
import com.dalrotia.ocg.objectmodel.middleware.response.PricingSolution;
import com.dalrotia.ocg.standard.business.common.objectmodel.middleware.response.PricingSolutionHelperAS;
import com.dalrotia.ocg.standard.business.farecommon.feemanagement.AbstractMarkupAndDiscountManager;
import com.dalrotia.ocg.standard.business.farecommon.util.FareDatabaseHandler;
import com.dalrotia.ocg.standard.business.travelshopper.framework.CurrencyConverter;
import com.dalrotia.ocg.util.log.FunctionalLogger;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * This class is concerned only with searching for a lower fare in the case of a round trip and to
 * "merge" 2 previously found bounds into a lower round-trip fare. It does not concern itself with
 * the rules to build bounds following refaring.
 */
public final class RefareToRoundTrip implements IRefareToRoundTrip {
    /**
     * Pricing options of the process whose result the latest processRefareToRoundTrip call kept;
     * stays null when nothing was kept.
     */
    private PricingOption m_mergedFaringOptions = null;

    // field used to memorize computed TST fee unitary amount to avoid frequent
    // expensive computation
    private float m_unitaryTSTFeeAmount = -1f;

    /**
     * Outcome of one refaring attempt: summaries of the initial and new fares, whether exactly one
     * solution came back, and whether that solution costs no more than the initial bounds.
     */
    static class AnalysedRefaringResult {
        AnalysedRefaringResult(FareInfo oldFare, FareInfo newFare, boolean newFareFound, boolean betterFareFound, AbstractRefaringProcess refaringProcess) {
            this.oldFare = oldFare;
            this.newFare = newFare;
            this.newFareFound = newFareFound;
            this.betterFareFound = betterFareFound;
            this.refaringProcess = refaringProcess;
        }

        FareInfo oldFare = null;
        FareInfo newFare = null;
        boolean newFareFound = false;
        boolean betterFareFound = false;
        AbstractRefaringProcess refaringProcess = null;
        static class FareInfo {
            FareInfo(float totalAmount, String[] fareBasis) {
                this.totalAmount = totalAmount;
                this.fareBasis = fareBasis;
            }
            float totalAmount = -1;
            String fareBasis[] = null;
            /**
             * -1 means not estimated; analyseRefaringResult sets it on both fares only when the
             * attempt returned exactly one solution.
             */
            float estimatedTSTFeeAmount = -1;
        }
    }

    /**
     * @param request
     * @param selectedFlights
     * @param siteContext
     * @param discardMoreExpensiveResults if true, keep only a result better than the initial fare,
     *            else also keep the cheapest result when none is better; the first better result
     *            (order defined in RefaringProcessFactory) ends the search
     * @return result (selectedFlights if no result kept)
     */
    public List<PricingSolution> processRefareToRoundTrip(AvailabilityInput request, List<PricingSolution> selectedFlights, SiteContext siteContext, boolean discardMoreExpensiveResults) {
        List<PricingSolution> retainedResult = null;
        // Both fields are reset so that merged options or a fee cached by an earlier call,
        // possibly in another currency, never carry into this one.
        m_mergedFaringOptions = null;
        m_unitaryTSTFeeAmount = -1f;

        // Retrieving all the eligible refaring process to be executed
        List<AbstractRefaringProcess> eligibleRefaringProcesses = RefaringProcessFactory.getEligibleRefaringProcesses(request, selectedFlights, siteContext);

        // Execute the eligible refaring processes until a better fare is found
        List<AnalysedRefaringResult> analysedResults = new ArrayList<AnalysedRefaringResult>();
        Float retainedResultAmount = null;
        String retainedProcessName = null;
        boolean betterFareFound = false;
        Iterator<AbstractRefaringProcess> rpIter = eligibleRefaringProcesses.iterator();

        // The loop stops right after the first better fare, so processes later in the factory's
        // order are not run at all.
        while (rpIter.hasNext() && !betterFareFound) {
            AbstractRefaringProcess aRefaringProcess = rpIter.next();

            List<PricingSolution> aRefaringResult = aRefaringProcess.processRefaring(request, selectedFlights, siteContext);
            AnalysedRefaringResult analysedResult = analyseRefaringResult(selectedFlights, aRefaringResult, siteContext, aRefaringProcess);

            if (analysedResult.newFareFound) {
                // a better result is always kept. Otherwise, unless discardMoreExpensiveResults,
                // keep it if no result is kept yet or it is cheaper than the kept one
                boolean keepResult = false;
                if (analysedResult.betterFareFound) {
                    betterFareFound = true;
                    keepResult = true;
                } else {
                    if (!discardMoreExpensiveResults) {
                        // Example with discardMoreExpensiveResults false: an attempt at 520 that
                        // is not better is kept first, a later one at 480 replaces it, and a third
                        // at 500 is ignored. With the flag true, only a better result is ever
                        // kept.
                        if (retainedResultAmount == null || retainedResultAmount > analysedResult.newFare.totalAmount) {
                            keepResult = true;
                        }
                    }
                }

                if (keepResult) {
                    retainedResult = aRefaringResult;
                    retainedResultAmount = analysedResult.newFare.totalAmount;
                    retainedProcessName = aRefaringProcess.getFriendlyName();
                    m_mergedFaringOptions = aRefaringProcess.getMergedFaringOptions();
                }
            }
            // Every attempt is recorded, including those with no new fare, so the log lists all
            // processes that ran.
            analysedResults.add(analysedResult);
        }

        logRefaringResult(analysedResults, retainedProcessName);
        // When a result is kept, the list returned by that process is returned as is in place of
        // the input bounds.
        return retainedResult != null ? retainedResult : selectedFlights;

    }

    /**
     * The default behaviour also keeps a result that is not better than the initial fare
     * 
     * @param request
     * @param selectedFlights
     * @param siteContext
     * @return result (selectedFlights if no result kept)
     */
    public List<PricingSolution> processRefareToRoundTrip(AvailabilityInput request, List<PricingSolution> selectedFlights, SiteContext siteContext) {
        // Passing false lets a single-solution result replace the bounds even when it is dearer
        // than they are, provided it is the cheapest attempt.
        return processRefareToRoundTrip(request, selectedFlights, siteContext, false);
    }

    private void logRefaringResult(List<AnalysedRefaringResult> analysedResults, String keptProcessName) {
        StringBuffer message = new StringBuffer();
        // An empty list means the factory found no eligible process, so there is no initial fare
        // to report.
        if (analysedResults == null || analysedResults.size() <= 0) {
            message.append("No eligible refaring process found");
        } else {
            message.append("Initial fare: ");
            // Every attempt analyses the same selectedFlights, so the first entry's old fare
            // stands for the initial fare.
            message.append(formatForLog(analysedResults.get(0).oldFare));
            message.append(". Refaring attempts: ");
            AnalysedRefaringResult aResult = null;
            for (int arIdx = 0; arIdx < analysedResults.size(); arIdx++) {
                aResult = analysedResults.get(arIdx);
                message.append(aResult.refaringProcess.getFriendlyName());
                message.append(" => ");
                message.append(formatForLog(aResult.newFare));
                if (arIdx + 1 < analysedResults.size()) {
                    message.append(", ");
                }
            }
            if (keptProcessName != null) {
                message.append(". Result kept from " + keptProcessName);
            }
            else {
                message.append(". No result kept");
            }
        }
        FunctionalLogger.log(this, 7, "Refaring", -1, message.toString());
    }

    /**
     * The pattern gives two decimals, so 412.5 prints as 412.50.
     */
    private static final DecimalFormat s_formatter = new DecimalFormat("0.00");
    private String formatForLog(AnalysedRefaringResult.FareInfo fare) {
        StringBuffer formattedFare = new StringBuffer();
        if (fare != null) {
            // Example: fare bases A and B with total 412.5 give "A+B at 412.50"; a null fare gives
            // "no fare found".
            formattedFare.append(StringUtils.join(fare.fareBasis, "+"));
            formattedFare.append(" at ");
            formattedFare.append(s_formatter.format(fare.totalAmount));
        }
        else {
            formattedFare.append("no fare found");
        }
        return formattedFare.toString();
    }

    /**
     * Null before any call, or when the latest call kept no result.
     */
    public PricingOption getMergedFaringOptions() {
        return m_mergedFaringOptions;
    }

    private AnalysedRefaringResult analyseRefaringResult(List<PricingSolution> oldSolution, List<PricingSolution> newSolution, SiteContext siteContext, AbstractRefaringProcess refaringProcess) {
        // Both flags are always true, so old and new prices are compared with fees and taxes
        // included.
        boolean includeFeesInPriceComparison = true;
        boolean includeTaxesInPriceComparison = true;
        AnalysedRefaringResult.FareInfo oldFare = buildFareInfo(oldSolution, includeFeesInPriceComparison, includeTaxesInPriceComparison, siteContext);
        boolean newFareFound = false;
        boolean betterFareFound = false;
        AnalysedRefaringResult.FareInfo newFare = null;
        // only a result made of a single solution is considered
        if (newSolution.size() == 1) {
            newFareFound = true;
            newFare = buildFareInfo(newSolution, includeFeesInPriceComparison, includeTaxesInPriceComparison, siteContext);                  
            // The fee is priced in the currency of the first initial bound and is computed at most
            // once per processRefareToRoundTrip call.
            float unitaryTSTFeeAmount = getUnitaryTSTFeeAmount(getCurrencyCode(oldSolution), siteContext);
            // a single new solution adds no TST fee
            newFare.estimatedTSTFeeAmount = 0;
            // Example: bounds at 300 and 250 with a unitary fee of 10 give 550 + 10 = 560 for the
            // old fare; a single solution at 555 gives 555 + 0, which counts as better. An equal
            // total also counts as better.
            oldFare.estimatedTSTFeeAmount = (oldSolution.size() - 1) * unitaryTSTFeeAmount; // each
            // bound beyond the first adds a TST fee
            betterFareFound = (newFare.totalAmount + newFare.estimatedTSTFeeAmount) <= (oldFare.totalAmount + oldFare.estimatedTSTFeeAmount);
        }

        return new AnalysedRefaringResult(oldFare, newFare, newFareFound, betterFareFound, refaringProcess);
    }

    private static String getCurrencyCode(List<PricingSolution> pricingSolutions ){
        // The list must hold at least one solution; a missing currency descriptor yields null,
        // which makes getTSTFeeAmount use the fee amount without conversion.
        CodeDescriptor cd = pricingSolutions.get(0).getPrice().getAmount().getCurrency();
        return (cd != null ? cd.getCode(): null);
    }
    
    private static AnalysedRefaringResult.FareInfo buildFareInfo(List<PricingSolution> pricingSolutions, boolean includeFees , boolean includeTaxes, SiteContext siteContext){
        float totalAmount = 0f;
        // The total is the sum over all solutions, so two bounds are compared as one combined
        // price.
        for(PricingSolution pricingSolution: pricingSolutions) {  
            totalAmount += PricingSolutionHelperAS.getPriceAmount(pricingSolution, null, siteContext, includeFees, includeTaxes);
        }
        String fareBasis[] = getFareBasisSignature(pricingSolutions);
        return new AnalysedRefaringResult.FareInfo(totalAmount, fareBasis);
    }
    
    private static String[] getFareBasisSignature(List<PricingSolution> pricingSolutions){
        List<String> fareBasisSignature = new ArrayList<String>();
        for (PricingSolution pricingSolution : pricingSolutions) {
            // Collects fare bases across all bounds in order, taking only the first pricing
            // breakdown's first ticket of each, and skips null or empty fare bases. The array can
            // therefore be shorter than the segment count, or empty.
            Ticket firstTicket = (Ticket) pricingSolution.getPricingBreakdownAt(0).getTravellerPricingAt(0); // 1st
            // traveler
            // (for
            // mixed
            // fare
            // non-relevant)
            Iterator<TicketFareSegmentInfo> tfsiIter = firstTicket.getFareSegmentInfosIterator();
            while (tfsiIter.hasNext()) {
                TicketFareSegmentInfo tfsi = tfsiIter.next();
                AirFareGlobalPricingInfo pricingInfo = (AirFareGlobalPricingInfo) tfsi.getPricingInfo();
                String fareBasis = pricingInfo.getFareBasis();
                if (fareBasis != null && fareBasis.length() > 0) {
                    fareBasisSignature.add(fareBasis);
                }
            }
        }
        return fareBasisSignature.toArray(new String[fareBasisSignature.size()]);
    }

    private static float getTSTFeeAmount(String currency, SiteContext siteContext) {
        Float tstAmount = null;
        // The parameter must be present, since it is unboxed with intValue; any nonzero value
        // allows service fees.
        boolean isServiceFeeAllowed = (FareDatabaseHandler.getIntegerParameter(siteContext, "SITE_ALLOW_SERVICE_FEE").intValue() != 0);
        if (isServiceFeeAllowed && AbstractMarkupAndDiscountManager.allowServiceFeeMode(
            "AIR_MARKUP_RULE",
            siteContext)) {
            Float feeAmount = FareDatabaseHandler.getFloatParameter(siteContext, "SITE_TST_FEE_AMOUNT");
            String feeCurrency = FareDatabaseHandler.getStringParameter(siteContext, "SITE_TST_FEE_CURRENCY");
            if (feeAmount != null) {
                // Conversion happens only when both currencies are known and differ ignoring case.
                // For example, a fee of 10 at a rate of 1.1 gives 11. If no rate is found,
                // tstAmount stays null and the fee counts as 0.
                if (feeCurrency != null && currency != null && !feeCurrency.equalsIgnoreCase(currency)) {
                    Float exchangeRate = CurrencyConverter.getExchangeRate(feeCurrency, currency, siteContext);
                    if (exchangeRate != null)
                        tstAmount = feeAmount * exchangeRate.floatValue();
                }
                else
                    tstAmount = feeAmount;
            }
        }

        // A fee of 0 is returned when service fees are off, the mode is not allowed, no amount is
        // set, or no exchange rate exists.
        return (tstAmount != null) ? tstAmount.floatValue() : 0f;
    }
    
    private float getUnitaryTSTFeeAmount(String currency, SiteContext siteContext) {
        // -1 is the "not yet computed" marker, so a computed fee of 0 is also cached and not
        // looked up again within the same call.
        if(m_unitaryTSTFeeAmount == -1f){
            m_unitaryTSTFeeAmount = getTSTFeeAmount(currency, siteContext);
        }
        return m_unitaryTSTFeeAmount;
    }
}
