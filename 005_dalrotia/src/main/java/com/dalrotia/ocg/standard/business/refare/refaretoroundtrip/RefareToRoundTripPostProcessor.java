package com.dalrotia.ocg.standard.business.refare.refaretoroundtrip;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.objectmodel.air.AirProductClass;
import com.dalrotia.ocg.objectmodel.common.journey.CO2Emission;
import com.dalrotia.ocg.objectmodel.common.journey.TransportationSegment;
import com.dalrotia.ocg.objectmodel.common.journey.availability.AvailabilityElementInfo;
import com.dalrotia.ocg.objectmodel.common.journey.availability.AvailabilitySegmentInfo;
import com.dalrotia.ocg.objectmodel.common.journey.availability.CombiningAvailabilitySolution;
import com.dalrotia.ocg.objectmodel.common.journey.availability.FareDrivenAvailabilityProposal;
import com.dalrotia.ocg.objectmodel.common.journey.availability.ProposedElementGroup;
import com.dalrotia.ocg.objectmodel.common.journey.availability.SingleAvailabilitySolution;
import com.dalrotia.ocg.objectmodel.common.response.Output;
import com.dalrotia.ocg.objectmodel.middleware.ProviderContext;
import com.dalrotia.ocg.objectmodel.middleware.response.AbstractPricingSolution;
import com.dalrotia.ocg.objectmodel.middleware.response.AvailabilityOutput;
import com.dalrotia.ocg.objectmodel.middleware.response.CombiningPricingSolution;
import com.dalrotia.ocg.objectmodel.middleware.response.DayProposal;
import com.dalrotia.ocg.objectmodel.middleware.response.Panel;
import com.dalrotia.ocg.objectmodel.middleware.response.PricedElement;
import com.dalrotia.ocg.objectmodel.middleware.response.PricingSolution;
import com.dalrotia.ocg.objectmodel.util.DeepCloneException;
import com.dalrotia.ocg.standard.business.fare.ProcessConcurrentFare;
import com.dalrotia.ocg.standard.business.refare.RefaringPostProcessor;
import com.dalrotia.ocg.standard.business.refare.postprocessor.GenericRefarePostProcessor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Accepts the second availability response only if it holds both bounds of the selected round
 * trip, with the same segments in the same order. On a match, the selection is replaced by one
 * PricingSolution that carries both bounds. Otherwise the selected flights are returned as given.
 */
public class RefareToRoundTripPostProcessor extends GenericRefarePostProcessor implements RefaringPostProcessor
{

    /** Size of a regular flight segments list, in a round trip journey */
    private static final int s_refareTripSize = 2;

    /** If the CO2Emissions have to be updated or not */
    private boolean m_isCO2EmissionIncluded;

    /**
     * Hide the parent's m_response (availability output), m_flightsSolution (final pricing solution of the
     * PostProcessor) and m_siteContext
     */
    protected AvailabilityOutput m_response;
    /**
     * These fields shadow the parent's fields of the same name. The parent's m_siteContext, which
     * the CO2 lookup reads, is set only through commonPostProcessingInitialTasks, not by the
     * assignment in process.
     */
    protected List<PricingSolution> m_flightsSolution;
    protected SiteContext m_siteContext;
    
    /** Dedicated logger for this class **/
    private static Logger s_logger = LoggerFactory.getLogger(ProcessConcurrentFare.class);

    /** Initialize variables */
    public RefareToRoundTripPostProcessor()
    {
        // The flag stays false until process computes it. While it is false, buildCO2Emission adds
        // nothing.
        m_isCO2EmissionIncluded = false;
    }

    /** Call the process method */
    @Override
    public List<PricingSolution> process(Output output, List<PricingSolution> selectedFlights, SiteContext siteContext)
    {
        // initialize response, flight solution and CO2emission
        commonPostProcessingInitialTasks(siteContext);
        m_response = (AvailabilityOutput) output;
        // The flights are copied into a new list because a match clears and refills
        // m_flightsSolution. The caller's selectedFlights list is never modified.
        m_flightsSolution = new ArrayList<PricingSolution>();
        m_siteContext = siteContext;

        // cast the flights solution from the response to a list of PricingSolutions. (Needed to use them to initialize
        // m_flightsSolution).
        for (PricingSolution pricingSolution : selectedFlights)
        {
            m_flightsSolution.add(pricingSolution);
        }
        // Update the boolean variable, about the inclusion of CO2Emission data for the project.
        m_isCO2EmissionIncluded = isCO2EmissionIncluded(m_flightsSolution);
        // The CO2 flag is computed before this search because buildCO2Emission reads it while
        // matching. Only the first panel of the first response is examined.
        Panel panel = m_response.getResponseAt(0).getPanelAt(0);
        if (checkPanel(panel))
        {
            if (s_logger.isInfoEnabled())
            {
                s_logger.info("Round trip found for the selected flights during the RefareToRoundTrip postprocessing");
            }
        }

        // This is either the unchanged copy of the selection or, after a match, a single solution
        // holding both bounds.
        return m_flightsSolution;
    }

    /**
     * Try to go through the proposals to understand if we reached a satisfying feasible combination for the round trip
     * booking.
     * @param panel Panel of the response.
     * @return True if the combination is found, False otherwise.
     */
    protected boolean checkPanel(Panel panel)
    {
        // Tabs and proposals are searched in order, and the first proposal that yields a round
        // trip wins. Later proposals are not inspected.
        for (Iterator<DayProposal> tabsIterator = panel.getTabsIterator(); tabsIterator.hasNext();)
        {
            DayProposal tab = tabsIterator.next();
            for (Iterator<FareDrivenAvailabilityProposal> proposalsIterator = tab.getProposalsIterator(); proposalsIterator.hasNext();)
            {
                FareDrivenAvailabilityProposal proposal = proposalsIterator.next();
                if (checkAvailabilityProposal(proposal))
                {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Check either if there are combinations or proposed elements in the proposal passed as a parameter, that satisfy the
     * condition of being a round trip.
     * @param proposal Single FareDrivenAvailabilityProposal of a panel.
     * @return True if the combination is found, False otherwise.
     */
    protected boolean checkAvailabilityProposal(FareDrivenAvailabilityProposal proposal)
    {
        // Only proposals with exactly one pricing are considered, and that pricing becomes the
        // base of the built solution. The solution must be a CombiningAvailabilitySolution, or the
        // cast fails.
        if (proposal.getPricingsSize() == 1)
        {
            CombiningAvailabilitySolution solution = (CombiningAvailabilitySolution) proposal.getSolution();
            // get the combinations iterator
            for (Iterator<SingleAvailabilitySolution> combinationsIterator = solution.getCombinationsIterator();
                 combinationsIterator.hasNext();)
            {
                SingleAvailabilitySolution combinations = combinationsIterator.next();
                // Check if a combination is happened
                if (checkCombination(combinations))
                {
                    // If combinations are inclusive we are good to go, otherwise
                    if (solution.getAreCombinationsInclusive())
                    {
                        // The solution is built before the clear below because
                        // buildRoundTripPricingSolution may read the first selected flight for a
                        // missing provider context or fare division.
                        PricingSolution pricingSolution =
                            buildRoundTripPricingSolution(proposal.getPricingAt(0), combinations.getElementsIterator());
                        m_flightsSolution.clear();
                        m_flightsSolution.add(pricingSolution);

                        return true;
                    }
                    else
                    {
                        // A matching combination that is not inclusive ends this proposal with
                        // false. Later combinations and the proposed elements are not tried.
                        return false;
                    }
                }
            }
            // This is reached only when no combination matched. It then pairs proposed elements
            // bound by bound.
            if ((!solution.getAreCombinationsInclusive()) || (solution.isCombinationsEmpty()))
            {
                return checkProposedElement(proposal, solution);
            }
        }

        return false;
    }

    /**
     * Checks if a combination is consisting of two elements that combined, give place to the forward and backward flight
     * of the selected round trip. Thus verifying that all the segments are the same (even if the product class is
     * different).</p>
     * @param combinations combination of the trips
     * @return If the checkAvailabilityElementInfo is equal to the selected round trip. */
    protected Boolean checkCombination(SingleAvailabilitySolution combinations)
    {
        boolean match = false;
        // Both sides need exactly two bounds. Combination element i is compared with the first
        // element of selected solution i, so the order must agree: outbound with outbound, return
        // with return.
        if ((combinations.getElementsSize() == s_refareTripSize) && (m_flightsSolution.size() == s_refareTripSize))
        {
            // try to find the difference in the flights
            // (that means that one among the flights was not part of the original flight)
            for (int index = 0; index < m_flightsSolution.size(); index++)
            {
                AvailabilityElementInfo outputAvailabilityElementInfo = combinations.getElementAt(index);
                AvailabilityElementInfo selectedAvailabilityElementInfo =
                    m_flightsSolution.get(index).getElementAt(0).getElement();
                match = checkAvailabilityElementInfo(outputAvailabilityElementInfo, selectedAvailabilityElementInfo);
                if (!match)
                {
                    break;
                }
            }
        }
        return match;
    }

    /**
     * Try to compose a suitable combination with the elements that are not belonging to any combinations.
     * @param proposal Single FareDrivenAvailabilityProposal of a panel.
     * @param solution combining availability solution of the proposal.
     * @return True if it built a round trip solution, false otherwise.
     */
    protected boolean checkProposedElement(FareDrivenAvailabilityProposal proposal, CombiningAvailabilitySolution solution)
    {
        boolean match;
        List<AvailabilityElementInfo> availabilityElementInfoList = new ArrayList<AvailabilityElementInfo>();
        // Element group i is matched against selected solution i, in the same order as
        // checkCombination uses.
        if ((solution.getElementsSize() == s_refareTripSize) && (m_flightsSolution.size() == s_refareTripSize))
        {
            for (int index = 0; index < m_flightsSolution.size(); index++)
            {
                // The flag is reset for each bound, so the check after the inner loop reflects
                // only this bound.
                match = false;
                ProposedElementGroup proposedElement = solution.getElementAt(index);
                AvailabilityElementInfo selectedAvailabilityElementInfo =
                    m_flightsSolution.get(index).getElementAt(0).getElement();
                // Search of the elements that are excluded from the combinations
                for (Iterator<AvailabilityElementInfo> availabilityElementIterator = proposedElement.getProposedElementsIterator();
                     availabilityElementIterator.hasNext();)
                {
                    AvailabilityElementInfo outputAvailabilityElementInfo = availabilityElementIterator.next();
                    match = checkAvailabilityElementInfo(outputAvailabilityElementInfo, selectedAvailabilityElementInfo);
                    if (match)
                    {
                        // Clone the availabilityElementInfo to avoid side effects
                        // and add the availabilityElementInfo of the new flight to compose the round trip.
                        AvailabilityElementInfo outputAvailabilityElementInfoClone;
                        try
                        {
                            // The element is cloned because buildCO2Emission and
                            // buildRoundTripPricingSolution both modify it. This leaves the
                            // response's own element untouched.
                            outputAvailabilityElementInfoClone =
                                (AvailabilityElementInfo) outputAvailabilityElementInfo.deepClone();
                        }
                        catch (DeepCloneException exception)
                        {
                            if (s_logger.isInfoEnabled())
                            {
                                s_logger.info("Failed to process request, due to deep clone exception during RefareToRoundTrip postprocessing)");
                            }
                            // A clone failure aborts the whole postprocessing instead of returning
                            // the unchanged selection.
                            throw new IllegalArgumentException();
                        }

                        // update the CO2Emissions of the new flight.
                        buildCO2Emission(outputAvailabilityElementInfoClone, selectedAvailabilityElementInfo);

                        availabilityElementInfoList.add(outputAvailabilityElementInfoClone);

                        break;
                    }
                }
                // if no proposed element matches the selected bound
                if (!match)
                {
                    // A bound without a matching proposed element returns false and leaves
                    // m_flightsSolution as it was.
                    return false;
                }
            }
            PricingSolution pricingSolution =
                buildRoundTripPricingSolution(proposal.getPricingAt(0), availabilityElementInfoList.iterator());
            // As in checkAvailabilityProposal, the solution is built before the clear because it
            // may read the first selected flight.
            m_flightsSolution.clear();
            m_flightsSolution.add(pricingSolution);

            return true;
        }
        return false;
    }

    /**
     * Checks if two different availabilityElementInfo are representing the same flight. Due to their segments being the
     * same, once the cabins and hidden stop image of the first and last location is different.</p>
     * @param outputAvailabilityElementInfo from the AvailabilityOutput of the second request.
     * @param selectedAvailabilityElementInfo from the selected list of flights from the request of FareDisplay.
     * @return True if the two AvailabilityElementInfo are containing the same segments, false otherwise.
     */
    protected boolean checkAvailabilityElementInfo(AvailabilityElementInfo outputAvailabilityElementInfo,
        AvailabilityElementInfo selectedAvailabilityElementInfo)
    {
        // Only the segments are compared, position by position, using
        // TransportationSegment.equals. Product class and availability are ignored. Different
        // segment counts fail at once.
        if (selectedAvailabilityElementInfo.getSegmentsSize() != outputAvailabilityElementInfo.getSegmentsSize())
        {
            return false;
        }
        // iterate through the two segment lists to find differences in the flights between the AvailabilityOutput and
        // the FlightsSolution list (originally from FareDisplay).
        for (int i = 0; i < selectedAvailabilityElementInfo.getSegmentsSize(); i++)
        {
            TransportationSegment selectedTransportationSegment =
                (TransportationSegment) selectedAvailabilityElementInfo.getSegmentAt(i).getSegment();
            TransportationSegment outputTransportationSegment =
                (TransportationSegment) outputAvailabilityElementInfo.getSegmentAt(i).getSegment();
            if (!outputTransportationSegment.equals(selectedTransportationSegment))
            {
                return false;
            }
        }
        return true;
    }

    /**
     * Build the round trip solution.
     * @param abstractPricingSolution a round trip pricing solution with no availability information 
     * @param availabilityElementIterator the availability elements iterator
     * @return the complete pricing solution.
     */
    protected PricingSolution buildRoundTripPricingSolution(
            AbstractPricingSolution abstractPricingSolution, Iterator<AvailabilityElementInfo> availabilityElementIterator)
    {
        // A combining pricing contributes only its first pricing solution. Its existing elements
        // are dropped and replaced by the given ones.
        PricingSolution pricingSolution = createPricingSolutionImpl(abstractPricingSolution);
        pricingSolution.clearElements();
        // Build the round trip flight solution from the solution provided by the middleware service (MasterPricer)
        while (availabilityElementIterator.hasNext())
        {
            PricedElement pricedElement = new PricedElement();
            AvailabilityElementInfo availabilityElementInfo = availabilityElementIterator.next();
            ProviderContext providerContext = new ProviderContext();
            // Each element is tagged with the MASTERPRICER backend, and the element object itself
            // is changed. In the inclusive-combination path, that element belongs to the response
            // and is not a clone.
            providerContext.setBackendId("MASTERPRICER");
            availabilityElementInfo.setProviderContext(providerContext);
            pricedElement.setElement(availabilityElementInfo);
            pricingSolution.addElement(pricedElement);
        }

        // This reads the first selected flight, so callers must not clear m_flightsSolution before
        // calling this method.
        if (pricingSolution.getProviderContext() == null)
        {
            // FIXME this is not necessarily consistent with building the complete pricing solution just above
            pricingSolution.setProviderContext(m_flightsSolution.get(0).getProviderContext());
        }

        if (pricingSolution.getFareDivision() == null)
        {
            // FIXME this is not necessarily consistent with building the complete pricing solution just above
            pricingSolution.setFareDivision(m_flightsSolution.get(0).getFareDivision());
        }

        return pricingSolution;
    }
    private PricingSolution createPricingSolutionImpl(
            AbstractPricingSolution abstractPricingSolution ) 
    {
        if ( abstractPricingSolution instanceof CombiningPricingSolution ) 
        {
            CombiningPricingSolution combiningPricingSolution = (CombiningPricingSolution) abstractPricingSolution;
            return combiningPricingSolution.getPricingSolutionAt( 0 );
        }

        return (PricingSolution) abstractPricingSolution;
    }

    /**
     * Checks if the Class Of Service is different comparing the Output with the Selected.
     * @param outputResultProductClass product class of the trip searched
     * @param selectedResultProductClass product class of the trip selected by the agent
     * @return True if the product classes differ, false otherwise.
     */
    protected boolean isCabinChanged(AirProductClass outputResultProductClass,
        AirProductClass selectedResultProductClass)
    {
        // The result comes from equals on the output class, so a null output product class throws.
        return !outputResultProductClass.equals(selectedResultProductClass);
    }

    /**
     * Function that retrieves the CO2Emission data from the selected flight, if this had the Emissions and the cabin
     * class is the same of the outputed flight, otherwise from the CO2 service.
     * @param outputAvailabilityElementInfo outputed availability
     * @param selectedAvailabilityElementInfo The availabilitySegment of the trip selected by the agent
     */

    protected void buildCO2Emission(AvailabilityElementInfo outputAvailabilityElementInfo,
        AvailabilityElementInfo selectedAvailabilityElementInfo)
    {
        // The emissions are added only when every selected segment already carries one, because
        // the unchanged-cabin branch copies from the selected segment.
        if (!m_isCO2EmissionIncluded)
        {
            return;
        }
        // The segment counts are equal here, because checkAvailabilityElementInfo matched before
        // this is called.
        for (int index = 0; index < selectedAvailabilityElementInfo.getSegmentsSize(); index++)
        {
            AvailabilitySegmentInfo outputSegmentAvailabilityInfo =
                outputAvailabilityElementInfo.getSegmentAt(index);
            AvailabilitySegmentInfo selectedSegmentAvailabilityInfo =
                selectedAvailabilityElementInfo.getSegmentAt(index);
            // Only the first availability of each segment is compared. If the cabin changed, the
            // emission comes from the service and its quantity may be null. Otherwise, the
            // selected segment's first emission is carried over.
            AirProductClass outputResultProductClass =
                (AirProductClass) outputSegmentAvailabilityInfo.getAvailabilityAt(0);

            // if Cabin Class has changed from selected to outputed - we have to change CO2Emission.
            if (isCabinChanged(outputResultProductClass, (AirProductClass) selectedSegmentAvailabilityInfo.getAvailabilityAt(0)))
            {
                // get CO2 Object retrieved from AeTM Service
                CO2Emission cO2Emission = retrieveCO2infoFromService(outputSegmentAvailabilityInfo);
                // Add co2Emission to availabilty Segment
                outputSegmentAvailabilityInfo.addCO2Emission(cO2Emission);
            } // else the cabin is unchanged
            else
            {
                // we are sure there is one CO2Emission informetion in any availabilityElement
                outputSegmentAvailabilityInfo.addCO2Emission(selectedSegmentAvailabilityInfo.getCO2EmissionAt(0));
            }
        }
    }
}
