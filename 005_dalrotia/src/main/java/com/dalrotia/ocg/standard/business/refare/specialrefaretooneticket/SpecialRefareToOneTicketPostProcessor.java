package com.dalrotia.ocg.standard.business.refare.specialrefaretooneticket;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.objectmodel.common.journey.CO2Emission;
import com.dalrotia.ocg.objectmodel.common.journey.availability.AvailabilityElementInfo;
import com.dalrotia.ocg.objectmodel.common.journey.availability.AvailabilitySegmentInfo;
import com.dalrotia.ocg.objectmodel.common.response.Output;
import com.dalrotia.ocg.objectmodel.common.ticket.PricingSolutionBreakdown;
import com.dalrotia.ocg.objectmodel.middleware.response.PricedElement;
import com.dalrotia.ocg.objectmodel.middleware.response.PricingOutput;
import com.dalrotia.ocg.objectmodel.middleware.response.PricingSolution;
import com.dalrotia.ocg.objectmodel.middleware.response.PricingSolutionBundle;
import com.dalrotia.ocg.objectmodel.middleware.response.Recommendation;
import com.dalrotia.ocg.objectmodel.util.DeepCloneException;
import com.dalrotia.ocg.standard.business.refare.RefaringPostProcessor;
import com.dalrotia.ocg.standard.business.refare.postprocessor.GenericRefarePostProcessor;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * Post-processor for the Special Re-Faring to one ticket scenario.
 */
public class SpecialRefareToOneTicketPostProcessor extends GenericRefarePostProcessor implements RefaringPostProcessor {

    private static Logger s_logger = LoggerFactory.getLogger(SpecialRefareToOneTicketPostProcessor.class);

    @Override
    public List<PricingSolution> process(Output output, List<PricingSolution> selectedFlights, SiteContext siteContext) {
        if (s_logger.isInfoEnabled()) {
            s_logger.info("SRT1T - Postprocessing ongoing...");
        }

        // Do any shared processing
        commonPostProcessingInitialTasks(siteContext);
        
        // When the pricing response is empty or cloning fails, this is the caller's
        // selectedFlights list, so the steps below change those solutions in place.
        List<PricingSolution> convertedListPricingSolution = convertFromRecommendationToPricingSolution(output,
                selectedFlights);

        buildCO2Emission(convertedListPricingSolution);

        // Must run after the conversion, because the merged solution is a clone of the first
        // selected flight. Any attribute still null on it is taken from the first original
        // solution.
        addAttributesNeededForFareOutputConverter(convertedListPricingSolution, selectedFlights);

        if (s_logger.isInfoEnabled()) {
            s_logger.info("SRT1T - Postprocessing done.");
        }
        return convertedListPricingSolution;
    }

    /**
     * Takes output, which is a list of pricingSolution and converts newPricedElements to match the response. <br>
     * New and old priced elements have already been mapped together by now
     * @param output current output containing the result in the form of a list of PricingSolution
     * @param selectedFlights list of solutions to be processed
     * @return List<PricingSolution> list of converted pricingElements
     */
    List<PricingSolution> convertFromRecommendationToPricingSolution(Output output, List<PricingSolution> selectedFlights) {

        if (s_logger.isInfoEnabled()) {
            s_logger.info("SRT1T - Converting from Recommendation to Pricing Solution...");
        }

        // The cast requires a PricingOutput; any other Output type throws ClassCastException. Only
        // the first response bundle is read.
        PricingOutput pricingOutput = (PricingOutput) output;
        PricingSolutionBundle psb = pricingOutput.getResponseAt(0);

        // Without new pricing the selection is handed back as it is, not as a merged copy.
        if (psb.isPricingSolutionsEmpty()) {
            return selectedFlights;
        }

        List<PricingSolution> resultListOfConversion = new LinkedList<PricingSolution>();

        try {

            /* There is always only 1 recommendation */
            Recommendation oldRecommendation = psb.getPricingSolutionAt(0);

            PricingSolution newConvertedPricingSolution = fillNewPricingSolution(selectedFlights,
                    oldRecommendation);

            resultListOfConversion.add(newConvertedPricingSolution);

        } catch (DeepCloneException e) {
            if (s_logger.isInfoEnabled()) {
                s_logger
                        .info(
                            "SRT1T - ERROR in conversion from Recommendation to Pricing solution. Reverting back to the original selection of flights (SRT1T will fail)...",
                            e);
            }

            // A failed clone gives back the original selection instead of a single merged
            // solution.
            resultListOfConversion = selectedFlights;
        }

        if (s_logger.isInfoEnabled()) {
            s_logger.info("SRT1T - PostProcessing done.");
        }
        return resultListOfConversion;
    }

    /**
     * Builds one pricing solution from the two selected flights, priced with the given recommendation.
     * @param selectedFlights the two selected solutions to merge
     * @param oldRecommendation the recommendation holding the new pricing
     * @return the merged pricing solution
     * @throws DeepCloneException if the first solution cannot be cloned
     */
    private PricingSolution fillNewPricingSolution(List<PricingSolution> selectedFlights,
            Recommendation oldRecommendation) throws DeepCloneException {

        // Do the conversion
        PricingSolution newConvertedPricingSolution = (PricingSolution) selectedFlights.get(0).deepClone();

        // add first pricedelements from selection equivalence second ,pricedelements from itinerary selected
        Iterator<PricedElement> secondPricingSolutionPricedElementIterator = selectedFlights.get(1).getElementsIterator();

        // selectedFlights must hold at least two solutions, or get(1) throws. The second
        // solution's elements are appended after those of the first.
        while (secondPricingSolutionPricedElementIterator.hasNext()) {
            newConvertedPricingSolution.addElement(secondPricingSolutionPricedElementIterator.next());
        }

        // Removal of the pricing breakdown before adding any pricing breakdowns
        newConvertedPricingSolution.clearPricingBreakdowns();

        // Add Pricing breakdowns
        Iterator<PricingSolutionBreakdown> pricingBreakdownOldRecoIterator = oldRecommendation
                .getPricingBreakdownsIterator();

        // The clone's own breakdowns were cleared just before this, so the result carries only the
        // recommendation's breakdowns.
        while (pricingBreakdownOldRecoIterator.hasNext()) {
            newConvertedPricingSolution.addPricingBreakdown(pricingBreakdownOldRecoIterator.next());
        }

        // fare notes from recommendation/pricing solution are not exported
        newConvertedPricingSolution.clearFareNotes();

        // Best pricing solution is not exported
        newConvertedPricingSolution.setIsBestPricingSolution(null);

        // new recommendation stores its TotalPrice in the recommendation price info BO
        newConvertedPricingSolution.setPrice(oldRecommendation.getPrice());

        // Reset specialProgramStatus if existing
        newConvertedPricingSolution.clearSpecialProgamStatus();

        return newConvertedPricingSolution;
    }

    /**
     * Adds one CO2 emission entry to every segment of every element of every solution. Nothing is
     * added when CO2 emission is not included for the list, or when the list is empty.
     */
    protected void buildCO2Emission(List<PricingSolution> listPricingSolution) {
        for (int i = 0; i < listPricingSolution.size(); i++) {
            // retrieve the pricingSolution
            PricingSolution pricingSolution = listPricingSolution.get(i);

            // check if activation is present in the input properties
            if (!isCO2EmissionIncluded(listPricingSolution)) {
                return;
            }

            // If included=> add it to availabilitySegmentInfo
            for (int indexElement = 0; indexElement < pricingSolution.getElementsSize(); indexElement++) {
                // retrieve the pricedElement
                PricedElement element = pricingSolution.getElementAt(indexElement);
                AvailabilityElementInfo elementInfo = element.getElement();
                for (int indexSegment = 0; indexSegment < elementInfo.getSegmentsSize(); indexSegment++) {
                    // retrieve the availabilitySegmentInfo
                    AvailabilitySegmentInfo selectedSegmentAvailabilityInfo = elementInfo.getSegmentAt(indexSegment);
                    // The emission is attached to the segment object itself, so it is visible
                    // through the returned solutions.
                    CO2Emission cO2Emission = retrieveCO2infoFromService(selectedSegmentAvailabilityInfo);
                    selectedSegmentAvailabilityInfo.addCO2Emission(cO2Emission);
                }
            }
        }
    }

    /**
     * Copies the provider context and the fare division of the first original solution where they are missing
     * @param convertedListPricingSolution result of the conversion
     * @param originalListOfFlightSolutions input of postprocessor
     */
    void addAttributesNeededForFareOutputConverter(List<PricingSolution> convertedListPricingSolution,
            List<PricingSolution> originalListOfFlightSolutions) {

        Iterator<PricingSolution> iteratorPricingSolution = convertedListPricingSolution.iterator();

        while (iteratorPricingSolution.hasNext()) {

            PricingSolution pricingSolution = iteratorPricingSolution.next();

            // Copy the providerContext
            if (pricingSolution.getProviderContext() == null) {
                // Needs at least one original solution whenever a value is missing, because get(0)
                // throws on an empty list.
                pricingSolution.setProviderContext(originalListOfFlightSolutions.get(0).getProviderContext());
            }

            // Copy the fareDivision
            if (pricingSolution.getFareDivision() == null) {
                pricingSolution.setFareDivision(originalListOfFlightSolutions.get(0).getFareDivision());
            }
        }

    }

}
