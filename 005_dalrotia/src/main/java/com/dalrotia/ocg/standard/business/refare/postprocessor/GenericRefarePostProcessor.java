package com.dalrotia.ocg.standard.business.refare.postprocessor;

import com.dalrotia.ocg.framework.servicelocator.ObjectFactoryService;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.objectmodel.common.dimension.WeightUnit;
import com.dalrotia.ocg.objectmodel.common.journey.CO2Emission;
import com.dalrotia.ocg.objectmodel.common.journey.TransportationSegment;
import com.dalrotia.ocg.objectmodel.common.journey.availability.AvailabilityElementInfo;
import com.dalrotia.ocg.objectmodel.common.journey.availability.AvailabilitySegmentInfo;
import com.dalrotia.ocg.objectmodel.common.response.Output;
import com.dalrotia.ocg.objectmodel.middleware.response.AvailabilityOutput;
import com.dalrotia.ocg.objectmodel.middleware.response.PricingSolution;
import com.dalrotia.ocg.standard.business.co2.ICO2Utility;
import com.dalrotia.ocg.standard.business.co2.service.impl.AeTM.ICO2ServiceAeTMImpl;

import java.math.BigDecimal;
import java.util.Iterator;
import java.util.List;

/**
 * Common helper for the generic Refare PostProcessors (RefareToDateTime, RefareToRoundTrip, RefareToFlightNumber). The
 * classes that inherit this one, are all used to perform a check after a second AvailabilityRequest is done. The goal
 * of this analysis, is to see if all the possible combinations or inclusive proposals contain the flight selected by
 * the agent in the first AvailabilityRequest. If they do so, the FlightsSolution list of the original request of FareDisplay
 * is updated with the correct flights list, and the response is sent with them.</p>
 */
public abstract class GenericRefarePostProcessor
{
    // constants to check for round trip availability solution. If the trip to return with more or less than two segments
    // it's not a round trip, or the companies don't have a code share to operate the round trip,
    // it's not a suitable solution, unless is composed of the same segments of the selected flight
    /** Size of a regular flight segments list, in a round trip journey */
    protected static final int s_refareTripSize = 2;

    /** Response of the availability request */
    protected AvailabilityOutput m_response;

    /** Final pricing solution of the PostProcessor */
    protected List<PricingSolution> m_flightsSolution;

    /** Service to perform the CO2Emission requests */
    protected ICO2ServiceAeTMImpl CO2service;
    
    /**
     * Set by commonPostProcessingInitialTasks and read by retrieveCO2infoFromService to choose the
     * CO2 data set. A subclass field with the same name is a separate field and does not feed this
     * lookup.
     */
    protected SiteContext m_siteContext;

    /**
     * All the Generic PostProcessor's doing the same things, executing various checks to decide if send back a result to
     * the agent or not
     * @param output availabilityOutput
     * @param selectedFlights list of flights selected
     * @param siteContext context of site
     * @return selectedFlights list of flights to send back to the agent
     */
    public abstract List<PricingSolution> process(Output output, List<PricingSolution> selectedFlights,
        SiteContext siteContext);

    /**
     * Common initial tasks to every PostProcessor
     * @param siteContext site context
     */
    protected void commonPostProcessingInitialTasks(SiteContext siteContext)
    {

        m_siteContext = siteContext;
        // This must run before retrieveCO2infoFromService, which calls the CO2 service without
        // checking it for null.
        CO2service = ObjectFactoryService.instance(ICO2ServiceAeTMImpl.class);

    }

    /**
     * Checks if the segment of a flightSolutionList contain the CO2Emissions. (In this case) The request of the flight 0 (we are
     * talking about the flight selected by the agent) is guaranteed to contain the relative CO2Emissions. So checking
     * that they are all there means that if even one is missing the second request must contain it.
     * @param flightsList, list of flights.
     * @return if m_flightsSolution contain CO2Emissions data in every segment.
     */

    protected boolean isCO2EmissionIncluded(List<PricingSolution> flightsList)
    {
        // An empty list returns true. Only the first element of each solution is inspected, so
        // every solution needs at least one element.
        for (PricingSolution flightSolution : flightsList)
        {
            AvailabilityElementInfo availabilityElementInfo = flightSolution.getElementAt(0).getElement();
            // Return false if one of the segments doesn't contain the CO2Emissions
            for (Iterator<AvailabilitySegmentInfo> iterator = availabilityElementInfo.getSegmentsIterator();
                 iterator.hasNext();)
            {
                AvailabilitySegmentInfo availabilitySegmentInfo = iterator.next();
                // A single segment with no emission entry makes the whole check false. The round
                // trip post processor then adds no emissions at all.
                if (availabilitySegmentInfo.getCO2EmissionsSize() == 0)
                {
                    return false;
                }

            }
        }
        return true;
    }

    /**
     * Performs the CO2Emission request to the service, passing as parameters the lower and upper iatacode of the
     * segment. Utilized either on RefareToRoundTrip and RefareToFlightNumber, since both of them can give responses with
     * new elements not contained in the original call.
     * @param outputSegmentAvailabilityInfo availabilitySegment of the trip searched
     * @return cO2Emission solution
     */
    protected CO2Emission retrieveCO2infoFromService(AvailabilitySegmentInfo outputSegmentAvailabilityInfo)
    {

        // retrieveDataSetId
        String dataSetId = CO2service.retrieveDataSetId(m_siteContext, ICO2Utility.TransportType.AIR);

        // get details of transportion segment details to make the call to te AeTM Service
        TransportationSegment segment = (TransportationSegment) outputSegmentAvailabilityInfo.getSegment();
        // Origin and destination are the location codes at the two ends of the segment. The
        // segment must be a TransportationSegment, or the cast above fails.
        String ori = segment.getFrom().getLocation().getLocation().getCode();
        String dest = segment.getTo().getLocation().getLocation().getCode();
        // Request the CO2 value from the service
        Integer cO2Val = CO2service.getCO2Data(ori, dest, ICO2Utility.TransportType.AIR, dataSetId,
            ICO2Utility.CabinClass.AirEconomy);

        // Default value of cO2Emission if it doesn't exist in AeTM CO2 webservice.
        BigDecimal cO2 = null;
        // The lookup always asks for the economy cabin, whatever the segment's product class. When
        // the service gives no value, the quantity stays null. An emission object in kilograms is
        // still returned, so callers never receive null.
        if (null != cO2Val)
        {
            cO2 = new BigDecimal(cO2Val.intValue());
        }
        CO2Emission cO2Emission = new CO2Emission();
        cO2Emission.setQuantity(cO2);
        cO2Emission.setUnit(WeightUnit.KILOGRAMS);

        return cO2Emission;
    }
}
