/*
 * Builds a calendar ticket changer request from a mock input data map and checks that a command
 * string can be built from it. setUp loads the input map, then builds a mock flex pricer context
 * whose flow signature comes from that map, then turns the map into a FareShopper. That
 * FareShopper's traveller group, search data, booked trip and PNR info feed the request. The
 * request is kept in a field that buildXMLRequest hands to a mock calendar command with pricing
 * type "R". Request construction, pricing type, XML building and input source are protected hooks
 * that subclasses can replace while keeping the same setup order.
 */
package com.dalrotia.ocg.standard.business.flexpricer.api;

import com.dalrotia.ocg.framework.sitecontext.MockSiteContext;
import com.dalrotia.ocg.standard.access.TechnicalException;
import com.dalrotia.ocg.standard.access.interfaces.flexpricer.TicketChangerRequest;
import com.dalrotia.ocg.standard.access.powered.fare.flexpricer.MockTicketChangerCalendarCommandImpl;
import com.dalrotia.ocg.standard.business.farecommon.Settings;
import com.dalrotia.ocg.standard.business.farecommon.businessresponse.FlowSignature;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareShopper;
import com.dalrotia.ocg.standard.business.farecommon.entity.PnrInfo;
import com.dalrotia.ocg.standard.business.farecommon.entity.Search;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravellerGroup;
import com.dalrotia.ocg.standard.business.farecommon.entity.TripList;
import com.dalrotia.ocg.standard.business.flexpricer.MockQueries;
import com.dalrotia.ocg.standard.business.flexpricer.Queries;
import com.dalrotia.ocg.standard.business.flexpricer.builders.EntityBuilder;
import com.dalrotia.ocg.standard.business.flexpricer.common.Flow;
import com.dalrotia.ocg.standard.business.flexpricer.context.FlexPricerContext;
import com.dalrotia.ocg.standard.business.flexpricer.context.MockFlexPricerContext;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;
import com.dalrotia.ocg.util.api.ApiException;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.xml.TransformationException;

public class TestCalendarTicketChangerRequestFromInit extends ExtendedTestCase {

    /**
     * Filled by setUpTicketChangerRequest and read by buildXMLRequest; it stays null if building
     * the request throws.
     */
    protected TicketChangerRequest m_ticketChangerRequest = null;
    /**
     * Built before the request because MockQueries and the entity builder both take it.
     */
    protected FlexPricerContext m_flexPricerContext = null;

    /**
     * Source of both the flow signature and the FareShopper contents.
     */
    protected DataMap m_inputDataMap = null;

    public TestCalendarTicketChangerRequestFromInit(String name) {
        super(name);
    }

    public void testGetSimpleCommand() {
        String command = getSimpleCommand();
        assertTrue(command != null);
    }

    /**
     * Turns a TechnicalException into a test failure carrying its text; the compiler needs a
     * return on the path after the catch block.
     */
    protected String getSimpleCommand() {
        try {
            return buildXMLRequest();

        } catch (TechnicalException te) {
            fail("TechnicalException : getSimpleCommand() : " + te.toString());
        }
        return null;

    }

    /**
     * Order matters: the input map must exist before the context reads FLOW_SIGNATURE from it, and
     * the context must exist before the request is built. Any exception, including one from
     * super.setUp, is rewrapped as an ApiException.
     */
    @Override
    public void setUp() throws ApiException {
        try {
            super.setUp();
            m_inputDataMap = getInputDataMap();
            setUpFlexPricerContext();
            setUpTicketChangerRequest();
        } catch (Exception ex) {
            throw new ApiException("Unable to set up", ex);
        }
    }

    protected String buildXMLRequest() throws TechnicalException {
        return new MockTicketChangerCalendarCommandImpl(getPricingType()).buildStringRequest(m_ticketChangerRequest);
    }

    protected void setUpFlexPricerContext() {
        // Site parameters are stored as Boolean objects, with the two withhold flags off and the
        // flights-in-calendar flag on. The same site context is given to both Settings and the
        // flex pricer context.
        MockSiteContext siteContext = new MockSiteContext("QFD", "GB");
        siteContext.putParameter("SITE_FP_WITHHOLD_SURCHARG", Boolean.FALSE);
        siteContext.putParameter("SITE_FP_WITHHOLD_TAXES", Boolean.FALSE);
        siteContext.putParameter("SITE_FP_FLIGHTS_IN_CAL", Boolean.TRUE);

        Settings settings = new Settings();
        settings.standardInit(-1, null, siteContext);

        MockFlexPricerContext mockFlexPricerContext = new MockFlexPricerContext("QFD", "GB");
        mockFlexPricerContext.setSiteContext(siteContext);
        mockFlexPricerContext.setSettings(settings);
        // Requires the input map to contain a FLOW_SIGNATURE sub-map.
        mockFlexPricerContext.setFlowSignature(new FlowSignature(m_inputDataMap.getDataMap("FLOW_SIGNATURE")));

        m_flexPricerContext = mockFlexPricerContext;
    }

    protected void setUpTicketChangerRequest() {
        try {
            Queries queries = new MockQueries(m_flexPricerContext);

            EntityBuilder entityBuilder = Flow.getEntityBuilder(1, m_flexPricerContext, queries);

            FareShopper fareShopper = new FareShopper();
            // The builder's return value replaces the fresh FareShopper, so the request uses
            // whatever instance buildFromRequest hands back.
            fareShopper = entityBuilder.buildFromRequest(fareShopper, m_inputDataMap);

            // Request options keep their defaults; only the specific options get the two
            // commercial fare families, CFF1 then CFF2.
            RequestOptions requestOptions = new RequestOptions();
            // Initialisation of RequestSpecificOptions instance
            RequestSpecificOptions requestSpecificOptions = new RequestSpecificOptions();
            requestSpecificOptions.addCommercialFareFamily("CFF1");
            requestSpecificOptions.addCommercialFareFamily("CFF2");

            // "ADT" is passed as the default passenger type code.
            m_ticketChangerRequest = buildRequestInstance(fareShopper.getTravellerGroup(), fareShopper
                    .getItinerarySearchData(), requestOptions, requestSpecificOptions, fareShopper.getBookedTrip(),
                    fareShopper.getPnrInfo(), "ADT");
        } catch (Exception ex) {
            // Any exception while building the entities or the request becomes a test failure
            // naming this step.
            fail("Exception : setUpTicketChangerRequest : " + ex);
        }
    }

    /**
     * Pricing type given to the command builder; subclasses can override it.
     */
    protected String getPricingType() {
        return "R";
    }

    /**
     * Hook that subclasses override to build a different request type from the same arguments.
     */
    protected TicketChangerRequest buildRequestInstance(TravellerGroup travellerGroup, Search itinerarySearchData,
            RequestOptions requestOptions, RequestSpecificOptions requestSpecificOptions, TripList bookedTrip,
            PnrInfo issuedPnrInfo, String defaultADTPTC) {
        return new CalendarTicketChangerRequest(travellerGroup, itinerarySearchData, requestOptions,
                requestSpecificOptions, bookedTrip, issuedPnrInfo, defaultADTPTC);
    }

    /**
     * Hook for the input source: the XML mock is converted to a DataMap, and a
     * TransformationException ends up wrapped by setUp.
     */
    protected DataMap getInputDataMap() throws TransformationException {
        return new MockTicketChangerInputDataMapXml().toDataMap();
    }
}
