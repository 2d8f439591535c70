/*
 * Drives the air availability receivers end to end as a hand-run test. setUp looks up a
 * SiteContext and builds three scenarios: an APIv2 one-way request, a Pass one-way request over
 * the Galileo verb handler, and an APIv2 round trip made of an outbound and a return request. It
 * also wraps a three-slot BusinessResponse array in one AirAvailabilityProcessResponse. doTest
 * then hands each request to its receiver through testReceiver, which feeds every receiver
 * response into that shared process response, and afterwards prints the output generated from the
 * matching slot. setUp must run before doTest, because the requests, the site context and the
 * process response stay null until it does.
 */
package com.dalrotia.ocg.standard.business.air.availability.test.parallel;

import com.dalrotia.ocg.framework.servicelocator.ServiceLocator;
import com.dalrotia.ocg.framework.session.Helper;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.framework.sitecontext.SiteLangPK;
import com.dalrotia.ocg.standard.access.mgds.util.FDateTool;
import com.dalrotia.ocg.standard.business.air.availability.process.parallel.receiver.AirAvailabilityReceiver;
import com.dalrotia.ocg.standard.business.air.availability.process.parallel.receiver.apiv2.APIv2AvailabilityReceiver;
import com.dalrotia.ocg.standard.business.air.availability.process.parallel.receiver.mgds.PassAvailabilityReceiver;
import com.dalrotia.ocg.standard.business.air.availability.process.parallel.request.AirAvailabilityParallelRequest;
import com.dalrotia.ocg.standard.business.air.availability.process.parallel.response.AirAvailabilityParallelResponse;
import com.dalrotia.ocg.standard.business.air.availability.process.parallel.response.AirAvailabilityProcessResponse;
import com.dalrotia.ocg.standard.business.air.availability.process.parallel.response.BusinessResponse;
import com.dalrotia.ocg.util.api.VerbHandler;
import com.dalrotia.ocg.util.concurrent.Factory;
import com.dalrotia.ocg.util.concurrent.Request;
import com.dalrotia.ocg.util.concurrent.Response;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.log.Log;

import java.util.Date;
import java.util.GregorianCalendar;

import org.junit.Assert;

/**
 * class testing.
 */

public class TestRequest {

    /**
     * ServerName.
     */
    protected String ServerName = "pass-server.example";

    /**
     * PortNumber.
     */
    protected String PortNumber = "8800";

    /**
     * Provider.
     */
    protected String Provider = "Galileo";

    /**
     * ProviderConfig.
     */
    protected String ProviderConfig = "SISO";

    /**
     * Trace.
     */
    protected String Trace = "TestCase";

    /**
     * stateless.
     */
    protected Boolean StateLess = new Boolean(false);

    /**
     * log.
     */
    protected boolean log = false;

    /**
     * GroupId.
     */
    protected String GroupId = null;

    /**
     * user_id.
     */
    protected String user_id = "<user-id>";

    /**
     * pwd.
     */
    protected String pwd = "<password>";

    /**
     * GDS.
     */
    protected String GDS = "1V";

    /**
     * Office.
     */
    protected String Office = "MIAUS18C6";

    /**
     * local.
     */
    protected boolean local = false;

    /**
     * m_provider.
     */
    private String m_provider = "Etravel";

    /**
     * m_context.
     */
    SiteContext m_context = null;

    /**
     * m_siteCode.
     */
    String m_siteCode = "XATLXATL";

    /**
     * m_officeId.
     */
    String m_officeId = "MUCWW28AA";

    /**
     * m_languageCode.
     */
    String m_languageCode = "GB";

    /**
     * businessResponse.
     */
    private BusinessResponse[] businessResponse =
            new BusinessResponse[3];

    /**
     * airAPIv2AvailabilityParallelRequest.
     */
    private AirAvailabilityParallelRequest airAPIv2AvailabilityParallelRequest;

    /**
     * APIV2 round records.
     */
    private AirAvailabilityParallelRequest 
        airAPIv2AvailabilityParallelRequestRoundTrip1;
    
    /**
     * APIV2 round records.
     */
    private AirAvailabilityParallelRequest 
        airAPIv2AvailabilityParallelRequestRoundTrip2;

    /**
     * airPassAvailabilityParallelRequest.
     */
    private AirAvailabilityParallelRequest airPassAvailabilityParallelRequest;

    /**
     * airAPIv2AvailabilityReceiver.
     */
    private AirAvailabilityReceiver airAPIv2AvailabilityReceiver =
            new APIv2AvailabilityReceiver();

    /**
     * airPassAvailabilityReceiver.
     */
    private AirAvailabilityReceiver airPassAvailabilityReceiver =
            new PassAvailabilityReceiver();

    /**
     * airAvailabilityProcessResponse.
     */
    private AirAvailabilityProcessResponse airAvailabilityProcessResponse;

    /**
     * Looks up the site context for the configured site and language.
     * 
     * @throws Exception
     */
    protected void setUpSiteContext() throws Exception {
        // The key pairs the site code with the language code; the located service is cast to
        // SiteContext, so a different service type under that name would fail here with a
        // ClassCastException.
        SiteLangPK key;
        key = new SiteLangPK(this.m_siteCode, this.m_languageCode);
        this.m_context =
                (SiteContext) ServiceLocator.locateService("SiteContext", key);

    }

    /**
     * Builds the APIv2 one way request.
     * 
     * @throws Exception
     */
    protected void setUpApiV2OneWayRequest() throws Exception {

        this.airAPIv2AvailabilityParallelRequest =
                new AirAvailabilityParallelRequest();

        // set verbHandler type
        this.airAPIv2AvailabilityParallelRequest
                .setVerbHandlerType("APIv2VerbHandler");

        // set ConfigurationDataMap
        DataMap ConversationDM = new DataMap();
        // These entries are the configuration data for the APIv2VerbHandler named above: server
        // address, credentials, port, corporate id, office, NBCS codes and site code.
        ConversationDM.put("SITE_APIV2_SERVER", "203.0.113.10");
        ConversationDM.put("SITE_APIV2_SERVER_USER_ID", "<user-id>");
        ConversationDM.put("SITE_APIV2_SERVER_PWD", "<password>");
        ConversationDM.put("SITE_CORPORATE_ID", "OCGPRD");
        ConversationDM.put("SITE_APIV2_SERVER_PORT", "20002");
        ConversationDM.put("SITE_OFFICE_ID", "MUCWW28AA");
        ConversationDM.put("SITE_NBCS_ACCESS", "003");
        ConversationDM.put("SITE_NBCS_PRODUCT", "000");
        ConversationDM.put("SITE_NBCS_SUBPRODUCT", "000");
        ConversationDM.put("SITE_CODE", "XDEFXDEF");
        this.airAPIv2AvailabilityParallelRequest
                .setConfigurationDataMap(ConversationDM);

        // Set request
        DataMap dmRequestAPIV2 = new DataMap();
        // A second B_DATE, four months ahead at 09:00, is put into this same map further down.
        dmRequestAPIV2.put("B_DATE", new Date());

        // The map is handed over before B_LOCATION, E_LOCATION and the final B_DATE are put, so
        // those entries reach the request only through this shared map object.
        this.airAPIv2AvailabilityParallelRequest.setRequest(dmRequestAPIV2);
        this.airAPIv2AvailabilityParallelRequest.setRequestIndex(0);
        //The index is 0 because we work with one way request only
        this.airAPIv2AvailabilityParallelRequest.setAvailabilityIndex(0);
        // False marks the outbound leg; together with availability index 0 it makes this the only
        // leg of the one-way search.
        this.airAPIv2AvailabilityParallelRequest.setReturnTripRequest(false);
        
        dmRequestAPIV2.put("B_LOCATION", "NCE");
        dmRequestAPIV2.put("E_LOCATION", "NYC");

        // Calendar field 2 is MONTH, so the search date lies four months from now; fields 1 and 5
        // are YEAR and DAY_OF_MONTH, joined as year-month-day and parsed together with 09:00 by
        // FDateTool.simpleDateTimeFormat.
        GregorianCalendar date = new GregorianCalendar();
        date.add(2, 4);
        String strDate = new Integer(date.get(1)).toString();
        strDate += "-";
        strDate += new Integer(date.get(2)).toString();
        strDate += "-";
        strDate += new Integer(date.get(5)).toString();
        String time = "09:00";
        dmRequestAPIV2.put("B_DATE", 
                FDateTool.simpleDateTimeFormat.
                parse(strDate + " " + time));

        // Set globalPreferences
        this.airAPIv2AvailabilityParallelRequest.setGlobalPreferences(
                new DataMap());

        // Set passenger
        this.airAPIv2AvailabilityParallelRequest.setPassengers(new DataMap());

        // Max move-down is zero here, the same value given to the other three requests.
        this.airAPIv2AvailabilityParallelRequest.setMaxMoveDown(0);

        // Slot 0 receives the results of request index 0; the constructor argument 1 matches the
        // single request that feeds it, while slot 2 is built with 2 for its two round-trip
        // requests.
        businessResponse[0] = new BusinessResponse(1);
    }
    
    /**
     * Builds the outbound and return requests of the APIv2 round trip.
     * 
     * @throws Exception
     */
    protected void setUpApiV2RoundTripequest() throws Exception {

        // The outbound and return legs are separate request objects that share request index 2, so
        // their results gather in the same business response slot.
        this.airAPIv2AvailabilityParallelRequestRoundTrip1 =
                new AirAvailabilityParallelRequest();
        this.airAPIv2AvailabilityParallelRequestRoundTrip2 =
            new AirAvailabilityParallelRequest();

        // set verbHandler type
        this.airAPIv2AvailabilityParallelRequestRoundTrip1
                .setVerbHandlerType("APIv2VerbHandler");
        this.airAPIv2AvailabilityParallelRequestRoundTrip2
            .setVerbHandlerType("APIv2VerbHandler");

        // set ConfigurationDataMap
        DataMap ConversationDM = new DataMap();
        ConversationDM.put("SITE_APIV2_SERVER", "203.0.113.10");
        ConversationDM.put("SITE_APIV2_SERVER_USER_ID", "<user-id>");
        ConversationDM.put("SITE_APIV2_SERVER_PWD", "<password>");
        ConversationDM.put("SITE_CORPORATE_ID", "OCGPRD");
        ConversationDM.put("SITE_APIV2_SERVER_PORT", "20002");
        ConversationDM.put("SITE_OFFICE_ID", "MUCWW28AA");
        ConversationDM.put("SITE_NBCS_ACCESS", "003");
        ConversationDM.put("SITE_NBCS_PRODUCT", "000");
        ConversationDM.put("SITE_NBCS_SUBPRODUCT", "000");
        ConversationDM.put("SITE_CODE", "XDEFXDEF");
        // The same configuration map object is given to both legs, so any change to it affects
        // outbound and return alike.
        this.airAPIv2AvailabilityParallelRequestRoundTrip1
                .setConfigurationDataMap(ConversationDM);
        this.airAPIv2AvailabilityParallelRequestRoundTrip2
        .setConfigurationDataMap(ConversationDM);

        // Set request
        DataMap dmRequestAPIV2 = new DataMap();
        // Each leg gets its own request map because locations and dates differ: the return swaps
        // NCE and NYC.
        DataMap dmRequestAPIV2Retrun = new DataMap();

        this.airAPIv2AvailabilityParallelRequestRoundTrip1
            .setRequest(dmRequestAPIV2);
        this.airAPIv2AvailabilityParallelRequestRoundTrip2
            .setRequest(dmRequestAPIV2Retrun);
        this.airAPIv2AvailabilityParallelRequestRoundTrip1.setRequestIndex(2);
        this.airAPIv2AvailabilityParallelRequestRoundTrip2.setRequestIndex(2);
        this.airAPIv2AvailabilityParallelRequestRoundTrip1.
            setReturnTripRequest(false);
        
        // Within slot 2, availability index 0 marks the outbound leg and 1 the return leg,
        // matching the return-trip flags set around it.
        this.airAPIv2AvailabilityParallelRequestRoundTrip1.
        setAvailabilityIndex(0);
        
        this.airAPIv2AvailabilityParallelRequestRoundTrip2.
            setReturnTripRequest(true);
        this.airAPIv2AvailabilityParallelRequestRoundTrip2.
            setAvailabilityIndex(1);
        
        dmRequestAPIV2.put("B_LOCATION", "NCE");
        dmRequestAPIV2.put("E_LOCATION", "NYC");
        dmRequestAPIV2Retrun.put("E_LOCATION", "NCE");
        dmRequestAPIV2Retrun.put("B_LOCATION", "NYC");
        GregorianCalendar date = new GregorianCalendar();
        date.add(2, 4);
        String strDate = new Integer(date.get(1)).toString();
        strDate += "-";
        strDate += new Integer(date.get(2)).toString();
        strDate += "-";
        strDate += new Integer(date.get(5)).toString();
        String time = "09:00";
        dmRequestAPIV2.put("B_DATE", 
                FDateTool.simpleDateTimeFormat.
                parse(strDate + " " + time));
        
        // The return date is built the same way but five months ahead, one month after the
        // outbound date, also at 09:00.
        GregorianCalendar dateRetrurn = new GregorianCalendar();
        dateRetrurn.add(2, 5);
        String strDateReturn = new Integer(dateRetrurn.get(1)).toString();
        strDateReturn += "-";
        strDateReturn += new Integer(dateRetrurn.get(2)).toString();
        strDateReturn += "-";
        strDateReturn += new Integer(dateRetrurn.get(5)).toString();
        String timeReturn = "09:00";
        dmRequestAPIV2Retrun.put("B_DATE", 
                FDateTool.simpleDateTimeFormat.
                parse(strDateReturn + " " + timeReturn));


        // Set globalPreferences
        this.airAPIv2AvailabilityParallelRequestRoundTrip1.
            setGlobalPreferences(new DataMap());

        // Set passenger
        this.airAPIv2AvailabilityParallelRequestRoundTrip1.
            setPassengers(new DataMap());

        this.airAPIv2AvailabilityParallelRequestRoundTrip1.setMaxMoveDown(0);
        
        // Set globalPreferences
        this.airAPIv2AvailabilityParallelRequestRoundTrip2.
            setGlobalPreferences(new DataMap());

        // Set passenger
        this.airAPIv2AvailabilityParallelRequestRoundTrip2.
            setPassengers(new DataMap());

        this.airAPIv2AvailabilityParallelRequestRoundTrip2.setMaxMoveDown(0);

        // BusinessResponse(2) for slot 2 matches the two requests with index 2; doTest runs both
        // legs before reading this slot.
        businessResponse[2] = new BusinessResponse(2);
    }

    /**
     * Builds the Pass one way request.
     * 
     * @throws Exception
     */
    protected void setUpPassOneWayRequest() throws Exception {

        // Create Pass request
        this.airPassAvailabilityParallelRequest =
                new AirAvailabilityParallelRequest();
        // Set Configuration
        this.airPassAvailabilityParallelRequest.
        setVerbHandlerType("GalileoVerbHandler");

        // The Pass configuration starts from VerbHandler.buildDataMap() and takes its values from
        // the protected fields, so a subclass can change server, port, provider, credentials, GDS
        // or office by setting them before setUp.
        DataMap XXPARAMETERS = VerbHandler.buildDataMap();

        XXPARAMETERS.put("SITE_PASS_1V_SERVER", this.ServerName);
        XXPARAMETERS.put("SITE_PASS_1V_SERVER_PORT", this.PortNumber);
        XXPARAMETERS.put("SITE_PASS_PROVIDER", this.Provider);
        XXPARAMETERS.put("SITE_PASS_PROVIDER_CFG", this.ProviderConfig);
        // GroupId is null unless a subclass sets it, so by default a null value is put under this
        // key; StateLess is put as a Boolean object.
        XXPARAMETERS.put("SITE_PASS_GROUP_ID", this.GroupId);
        XXPARAMETERS.put("SITE_PASS_XX_TRACE", this.Trace);
        XXPARAMETERS.put("SITE_PASS_XX_STATELESS", this.StateLess);

        XXPARAMETERS.put("SITE_PASS_USER_ID", this.user_id);
        XXPARAMETERS.put("SITE_PASS_PWD", this.pwd);
        XXPARAMETERS.put("SITE_PASS_GDS", this.GDS);
        XXPARAMETERS.put("SITE_OFFICE_ID", this.Office);

        this.airPassAvailabilityParallelRequest
                .setConfigurationDataMap(XXPARAMETERS);

        // Build request
        DataMap dmRequestSabre = new DataMap();

        // Request index 1 ties this request to businessResponse slot 1, which doTest reads after
        // the Pass run.
        this.airPassAvailabilityParallelRequest.setRequestIndex(1);
        //The index is 0 because we work with one way request only
        this.airPassAvailabilityParallelRequest.setAvailabilityIndex(0);
        this.airPassAvailabilityParallelRequest.setReturnTripRequest(false);
        // As in the APIv2 one-way request, the map is set on the request before its entries are
        // put.
        this.airPassAvailabilityParallelRequest.setRequest(dmRequestSabre);

        DataMap dmRS = new DataMap();
        // Unlike the APIv2 requests, B_DATE here is the current time, not a date months ahead.
        dmRequestSabre.put("B_DATE", new Date());
        dmRequestSabre.put("B_LOCATION", "LHR");
        dmRequestSabre.put("E_LOCATION", "NYC");
 
        this.airPassAvailabilityParallelRequest.setGlobalPreferences(
                new DataMap());

        this.airPassAvailabilityParallelRequest.setPassengers(new DataMap());

        this.airPassAvailabilityParallelRequest.setMaxMoveDown(0);
        businessResponse[1] = new BusinessResponse(1);
    }

    /**
     * setUp.
     * 
     * @throws Exception
     */
    protected void setUp() throws Exception {
        System.out.println("TestRequest standard test: Initialisation");
        // set SiteContext
        setUpSiteContext();
        // set ApiV2 Request 1way
        setUpApiV2OneWayRequest();
        // set PassReceiver Request
        setUpPassOneWayRequest();
        // set ApiV2 Request RoundTrip
        setUpApiV2RoundTripequest();
        // Built last, after m_context is set and all three businessResponse slots are filled by
        // the builders above; doTest later reads those slots back through getBusinessResponse.
        this.airAvailabilityProcessResponse =
                new AirAvailabilityProcessResponse(this.m_context,
                        businessResponse);

    }

    /**
     * This method is a helper used to test Receiver Components append for each
     * provider. Test is confirmed if Request and Response are sent and
     * received.
     * 
     * @param request
     *            the request
     * @param airAvailabilityReceiver
     *            the receiver
     */
    public void testReceiver(
            AirAvailabilityParallelRequest request,
            AirAvailabilityReceiver airAvailabilityReceiver) {
        // Any exception from wrapping, processing, casting or logging is turned into a test
        // failure carrying the exception message, so no checked exception leaves this method.
        try {
            AirAvailabilityParallelResponse response;
            // The Request from Factory is the transport wrapper; the availability request goes
            // inside it through setRequest below.
            Request rq = Factory.createRequest();
            Response rsp = null;
            rq.setDestination(
                "com.dalrotia.ocg.standard.business.air.availability."
             +  "parallel.receiver.apiv2.APIv2AvailabilityReceiver");

            Log.info(request, "----------------------------------------------");
            // Helper.streamSize gives the size of the request object, logged between divider
            // lines; the response size is logged the same way after processing.
            Log.info(request, "Size in bytes of request object : "
                    + Helper.streamSize(request));
            Log.info(request, "----------------------------------------------");

            rq.setRequest(request);

            // The passed receiver processes the wrapped request; its response must hold an
            // AirAvailabilityParallelResponse, otherwise the cast below throws and the catch fails
            // the test.
            rsp = airAvailabilityReceiver.process(rq);

            response = (AirAvailabilityParallelResponse) rsp.getResponse();
            Log.info(response,
                    "----------------------------------------------");
            Log.info(response, "Size in bytes of response object : "
                    + Helper.streamSize(response));

            // The whole receiver response, not the unwrapped one, goes to the shared process
            // response, which doTest later reads the business response slots from.
            this.airAvailabilityProcessResponse.process(rsp);

            Log.info(response,
                    "----------------------------------------------");



        } catch (Exception ex) {
            Assert.fail("Test Receiver failed" + ex.getMessage());
        }
    }

    /**
     * Runs the receivers for each prepared request and prints the
     * generated business outputs.
     * 
     * @throws Exception
     *             the exception
     */
    public void doTest() throws Exception {
        // Each scenario processes its requests first and only then generates output from its slot;
        // the slot numbers 0, 1 and 2 used here must match the request indices set in the
        // builders.
        DataMap dmReturn;
        // Test APIv2 1 way
        System.out.println("ApiV2 test");
        testReceiver(airAPIv2AvailabilityParallelRequest,
                airAPIv2AvailabilityReceiver);
        // genereOutput builds a DataMap from slot 0 using the site context, and that map is
        // printed as the result of the APIv2 one-way search.
        dmReturn = this.airAvailabilityProcessResponse.getBusinessResponse()
                [0].genereOutput(m_context);
        System.out.println(dmReturn);
 
        // Test PassReceiver request
        System.out.println("Pass test");

        testReceiver(airPassAvailabilityParallelRequest,
                airPassAvailabilityReceiver);
        // Slot 1 holds the Pass results because the Pass request was built with request index 1.
        dmReturn = this.airAvailabilityProcessResponse.getBusinessResponse()
        [1].genereOutput(m_context);
        System.out.println(dmReturn);

        // Test APIv2 roundTrip
        System.out.println("ApiV2 test - Round trip");
        // Both round-trip legs go through the APIv2 receiver before slot 2 is read, so its output
        // is generated only after outbound and return have been processed.
        testReceiver(airAPIv2AvailabilityParallelRequestRoundTrip1,
                airAPIv2AvailabilityReceiver);
        
     // Test APIv2 roundTrip
        testReceiver(airAPIv2AvailabilityParallelRequestRoundTrip2,
                airAPIv2AvailabilityReceiver);
        // genereOutput is called once for slot 2, covering both round-trip requests that share
        // request index 2.
        dmReturn = this.airAvailabilityProcessResponse.getBusinessResponse()
                [2].genereOutput(m_context);
        System.out.println(dmReturn);
        
    }

}
