package com.dalrotia.ocg.standard.business.air.availability.process.deferred;

import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.MockSiteContext;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.objectmodel.middleware.AsynchronousTransactionContextualData;
import com.dalrotia.ocg.objectmodel.middleware.AvailabilityTransactionPolling;
import com.dalrotia.ocg.objectmodel.middleware.ProviderAvailabilityInput;
import com.dalrotia.ocg.objectmodel.middleware.request.AvailabilityPollingInput;
import com.dalrotia.ocg.objectmodel.middleware.request.CoreAvailabilityInput;
import com.dalrotia.ocg.standard.access.FunctionalException;
import com.dalrotia.ocg.standard.business.air.availability.process.ProcessAvailabilitiesAndDeferredMoveDowns;
import com.dalrotia.ocg.standard.business.air.availability.process.deferred.request.AirAvailabilityDeferredProcessRequest;
import com.dalrotia.ocg.standard.business.air.availability.process.deferred.request.DeferredProcessContext;
import com.dalrotia.ocg.standard.business.air.availability.process.parallel.ParallelProcessingConfiguration;
import com.dalrotia.ocg.standard.business.air.availability.process.parallel.SendParallelRequest;
import com.dalrotia.ocg.standard.business.air.availability.process.parallel.configuration.ParallelProcessFilterEachResponseConfig;
import com.dalrotia.ocg.standard.business.air.availability.process.parallel.request.AirAvailabilityParallelRequest;
import com.dalrotia.ocg.standard.business.common.objectmodel.middleware.AsynchronousTransactionContext;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;
import com.dalrotia.ocg.util.concurrent.Request;
import com.dalrotia.ocg.util.concurrent.asyncprocessing.StringToken;
import com.dalrotia.ocg.util.concurrent.asyncprocessing.Token;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Test class for SendRequestWithDeferredMoveDowns class
 * 
 */
public class TestSendRequestWithDeferredMoveDowns extends ExtendedTestCase
{
	/**
	 * Typed as SendParallelRequest so the deferred sender and the plain parallel sender run
	 * through the same buildRequests call; SendRequestWithDeferredMoveDowns must therefore stay
	 * assignable to it.
	 */
	private SendParallelRequest m_senderAdaptor;
	
	/**
	 * Typed as SiteContext, but every test casts it to MockSiteContext to put parameters, so setUp
	 * must keep creating a MockSiteContext.
	 */
	SiteContext m_siteContext;
	
	public TestSendRequestWithDeferredMoveDowns(String a_strName)
	{
		super(a_strName);
	}
	
	/**
	 * Runs before each test, so each test gets a fresh site context and parameters put by one test
	 * never leak into another.
	 */
	@Override
	protected void setUp() throws Exception
	{
		super.setUp();
		m_siteContext = new MockSiteContext("ARD0CX00", "GB");
	}
	
    /**
     * Tests the buildRequests method for deferred Availabilities
     * requests via a DataList (1AXML enabled).
     * DataList is built with numberOfRequests records, destinations + triptype
     * 
     * MockSiteContext settings:
     *    1AXML migration and air availability enabled
     *    Number of MoveDowns per asynchronous transaction = 2
     * 
     * Check built requests (AirAvailabilityDeferredProcessRequest objects attached to Request objects):
     * i) verify process context and attached destination class
     * ii) availability processing flow matches the deferred orchestrator flow
     * iii) the flow begins at the main step before the deferred MoveDowns
     * iv) deferredProcessContext is set (max MoveDowns and number of MoveDowns per transaction)
     */
    public void testBuildRequests_DeferredAvailability_DataList_1AXML()
    {
        DataList request = new DataList();
        // Sixteen records with 2 MoveDowns per transaction; every built request is checked, but
        // the number of built requests is not asserted.
        final int numberOfRequests = 16;
        for (int rqIdx = 0; rqIdx < numberOfRequests; rqIdx++)
        {
            DataMap dmRequest = new DataMap();
            request.add(dmRequest);
            
            DataList listDestination = new DataList();
            dmRequest.put("LIST_DESTINATION", listDestination);
            // populate the destinations with arbitrary content
            listDestination.add(new DataMap());
            dmRequest.put("TRIP_TYPE", "R");
        }
        boolean is1AXML = true;
        final int numberOfMoveDowns = 10;
        // Goes into SITE_AVAIL_NB_ASYN_MD_GRP below and is expected back unchanged from
        // getNumberOfMoveDownsPerAsyncTransaction on every built request.
        final int numberOfMoveDownsPerTxn = 2;
        ((MockSiteContext)m_siteContext).putParameter("SITE_MIGRATION_1AXML", new Boolean(is1AXML));
        ((MockSiteContext)m_siteContext).putParameter("SITE_AIR_AVAIL_1AXML", new Boolean(is1AXML));
        // set the number of MoveDowns to process into groups of requests 
        ((MockSiteContext)m_siteContext).putParameter("SITE_AVAIL_NB_ASYN_MD_GRP", new Integer(numberOfMoveDownsPerTxn));
        // use the FilterEachResponse profile
        ParallelProcessingConfiguration config = new ParallelProcessFilterEachResponseConfig();
        // The request source is built from the request first, then the deferred sender is created
        // over that source and the same request list.
        ProcessAvailabilitiesAndDeferredMoveDowns requestSource = new ProcessAvailabilitiesAndDeferredMoveDowns();
        requestSource.buildRequest((Serializable) request);
        m_senderAdaptor = new SendRequestWithDeferredMoveDowns(requestSource, request);

        List requestList = null;
        // The result map is handed in already holding a LIST_REQUEST list with one empty entry;
        // the polling test passes an empty map instead.
        DataMap resultDataMap = new DataMap();
        resultDataMap.put("LIST_REQUEST", new DataList());
        resultDataMap.getAsDataList("LIST_REQUEST").add(new DataMap());
        try
        {
            // The ErrorList passed here is not inspected afterwards; only a FunctionalException
            // fails the test.
            requestList = m_senderAdaptor.buildRequests(config, m_siteContext, resultDataMap, new ErrorList());
        }
        catch (FunctionalException fex)
        {
            // fail throws, so requestList is never null past this block.
            fail(fex.toString());
        }
        // Without this check an empty list would let the loop below pass without asserting
        // anything.
        assertTrue(!requestList.isEmpty());
        Iterator requests = requestList.iterator();
        while (requests.hasNext())
        {
            // The destination is compared as a fully qualified class name string, so moving or
            // renaming that receiver class breaks this check without any compile error.
            Request senderRequest = (Request) requests.next();
            // verify the runnable request to be attached to the sending object
            assertTrue(senderRequest.getRequest() instanceof AirAvailabilityDeferredProcessRequest);
            // check the availability-specific data in the build request
            AirAvailabilityDeferredProcessRequest availabilityRequest = (AirAvailabilityDeferredProcessRequest) senderRequest.getRequest();
            assertNotNull(availabilityRequest.getProcessContext());
            // check the task is dispatched to the appropriate receiver/runnable class
            assertEquals("com.dalrotia.ocg.standard.business.air.availability.process.parallel.receiver.apiv2.APIv2FilteringAvailReceiver", senderRequest.getDestination());
            // check the flow followed by the deferred processing orchestrator
            assertEquals(DeferredProcessOrchestrator.FLOW_DEFERRED_MAIN_AVAIL_AND_DEFERRED_MD_START.length, availabilityRequest.getFlowToExecute().size());
            // The length is asserted first, so this index loop covers every expected step and any
            // extra step in the built flow also fails.
            for (int stepIdx = 0; stepIdx < DeferredProcessOrchestrator.FLOW_DEFERRED_MAIN_AVAIL_AND_DEFERRED_MD_START.length; stepIdx++)
            {
                assertEquals(DeferredProcessOrchestrator.FLOW_DEFERRED_MAIN_AVAIL_AND_DEFERRED_MD_START[stepIdx], availabilityRequest.getFlowToExecute().get(stepIdx));
            }
            // the flow should begin at the main step before the deferred MoveDowns
            assertEquals(DeferredProcessOrchestrator.AVAIL_STEP_MAIN_BEFORE_DEFERRED_MD, availabilityRequest.getStepToBeginFlow());
            // verify the processing context
            assertTrue(availabilityRequest.getProcessContext() instanceof DeferredProcessContext);
            DeferredProcessContext deferredContext = (DeferredProcessContext) availabilityRequest.getProcessContext();
            // Both getters return wrapper objects; the null checks turn a missing value into an
            // assertion failure rather than a NullPointerException on intValue.
            assertNotNull(deferredContext.getMaxNumberOfMoveDowns());
            assertEquals(numberOfMoveDowns, deferredContext.getMaxNumberOfMoveDowns().intValue());
            assertNotNull(deferredContext.getNumberOfMoveDownsPerAsyncTransaction());
            assertEquals(numberOfMoveDownsPerTxn, deferredContext.getNumberOfMoveDownsPerAsyncTransaction().intValue());
        }
    }

    /**
     * Tests the buildRequests method for deferred Availabilities
     * requests via a DataList (1AXML disabled).
     * DataList is built with numberOfRequests records, destinations + triptype
     * MockSiteContext settings:
     *    1AXML migration disabled
     *    Number of MoveDowns per asynchronous transaction = 3
     * Check built requests (AirAvailabilityDeferredProcessRequest objects attached to Request objects):
     * i) verify process context and attached destination class
     * ii) availability processing flow matches the deferred orchestrator flow
     * iii) the flow begins at the main step before the deferred MoveDowns
     * iv) deferredProcessContext is set (max MoveDowns and number of MoveDowns per transaction)
     */
    public void testBuildRequests_DeferredAvailability_DataList_APIv2()
    {
        DataList request = new DataList();
        final int numberOfRequests = 3;
        for (int rqIdx = 0; rqIdx < numberOfRequests; rqIdx++)
        {
            DataMap dmRequest = new DataMap();
            request.add(dmRequest);
            
            DataList listDestination = new DataList();
            dmRequest.put("LIST_DESTINATION", listDestination);
            // populate the destinations with arbitrary content
            listDestination.add(new DataMap());
            dmRequest.put("TRIP_TYPE", "R");
        }
        // Only SITE_MIGRATION_1AXML is set here; SITE_AIR_AVAIL_1AXML is left unset, yet the same
        // APIv2FilteringAvailReceiver destination is expected as in the 1AXML test.
        boolean is1AXML = false;
        final int numberOfMoveDowns = 10;
        // Differs from the value 2 used in the 1AXML test, so the assertion shows the
        // per-transaction count follows the site parameter rather than a fixed number.
        final int numberOfMoveDownsPerTxn = 3;
        ((MockSiteContext)m_siteContext).putParameter("SITE_MIGRATION_1AXML", new Boolean(is1AXML));
        // set the number of MoveDowns to process into groups of requests 
        ((MockSiteContext)m_siteContext).putParameter("SITE_AVAIL_NB_ASYN_MD_GRP", new Integer(numberOfMoveDownsPerTxn));
        // use the FilterEachResponse profile
        ParallelProcessingConfiguration config = new ParallelProcessFilterEachResponseConfig();
        ProcessAvailabilitiesAndDeferredMoveDowns requestSource = new ProcessAvailabilitiesAndDeferredMoveDowns();
        requestSource.buildRequest((Serializable) request);
        m_senderAdaptor = new SendRequestWithDeferredMoveDowns(requestSource, request);

        List requestList = null;
        DataMap resultDataMap = new DataMap();
        resultDataMap.put("LIST_REQUEST", new DataList());
        resultDataMap.getAsDataList("LIST_REQUEST").add(new DataMap());
        try
        {
            requestList = m_senderAdaptor.buildRequests(config, m_siteContext, resultDataMap, new ErrorList());
        }
        catch (FunctionalException fex)
        {
            fail(fex.toString());
        }
        assertTrue(!requestList.isEmpty());
        Iterator requests = requestList.iterator();
        while (requests.hasNext())
        {
            Request senderRequest = (Request) requests.next();
            // verify the runnable request to be attached to the sending object
            assertTrue(senderRequest.getRequest() instanceof AirAvailabilityDeferredProcessRequest);
            // check the availability-specific data in the build request
            AirAvailabilityDeferredProcessRequest availabilityRequest = (AirAvailabilityDeferredProcessRequest) senderRequest.getRequest();
            assertNotNull(availabilityRequest.getProcessContext());
            // check the task is dispatched to the appropriate receiver/runnable class
            assertEquals("com.dalrotia.ocg.standard.business.air.availability.process.parallel.receiver.apiv2.APIv2FilteringAvailReceiver", senderRequest.getDestination());
            // check the flow followed by the deferred processing orchestrator
            assertEquals(DeferredProcessOrchestrator.FLOW_DEFERRED_MAIN_AVAIL_AND_DEFERRED_MD_START.length, availabilityRequest.getFlowToExecute().size());
            for (int stepIdx = 0; stepIdx < DeferredProcessOrchestrator.FLOW_DEFERRED_MAIN_AVAIL_AND_DEFERRED_MD_START.length; stepIdx++)
            {
                assertEquals(DeferredProcessOrchestrator.FLOW_DEFERRED_MAIN_AVAIL_AND_DEFERRED_MD_START[stepIdx], availabilityRequest.getFlowToExecute().get(stepIdx));
            }
            // the flow should begin at the main step before the deferred MoveDowns
            assertEquals(DeferredProcessOrchestrator.AVAIL_STEP_MAIN_BEFORE_DEFERRED_MD, availabilityRequest.getStepToBeginFlow());
            // verify the processing context
            assertTrue(availabilityRequest.getProcessContext() instanceof DeferredProcessContext);
            DeferredProcessContext deferredContext = (DeferredProcessContext) availabilityRequest.getProcessContext();
            assertNotNull(deferredContext.getMaxNumberOfMoveDowns());
            assertEquals(numberOfMoveDowns, deferredContext.getMaxNumberOfMoveDowns().intValue());
            assertNotNull(deferredContext.getNumberOfMoveDownsPerAsyncTransaction());
            assertEquals(numberOfMoveDownsPerTxn, deferredContext.getNumberOfMoveDownsPerAsyncTransaction().intValue());
        }
    }

    /**
     * Tests the buildRequests method of the plain parallel sender for Availabilities
     * requests via a DataList (1AXML disabled).
     * DataList is built with numberOfRequests records, destinations + triptype
     * Check built requests (AirAvailabilityParallelRequest objects attached to Request objects):
     * i) verify request type and attached destination class
     */
    public void testBuildRequests_Availability_DataList_APIv2()
    {
        DataList request = new DataList();
        final int numberOfRequests = 3;
        for (int rqIdx = 0; rqIdx < numberOfRequests; rqIdx++)
        {
            DataMap dmRequest = new DataMap();
            request.add(dmRequest);
            
            DataList listDestination = new DataList();
            dmRequest.put("LIST_DESTINATION", listDestination);
            // populate the destinations with arbitrary content
            listDestination.add(new DataMap());
            dmRequest.put("TRIP_TYPE", "R");
        }
        // Set as in the deferred tests, though nothing about MoveDowns is asserted for the plain
        // sender.
        final int numberOfMoveDownsPerTxn = 3;
        ((MockSiteContext)m_siteContext).putParameter("SITE_MIGRATION_1AXML", Boolean.FALSE);
        // set the number of MoveDowns to process into groups of requests 
        ((MockSiteContext)m_siteContext).putParameter("SITE_AVAIL_NB_ASYN_MD_GRP", new Integer(numberOfMoveDownsPerTxn));
        // use the FilterEachResponse profile
        ParallelProcessingConfiguration config = new ParallelProcessFilterEachResponseConfig();
        ProcessAvailabilitiesAndDeferredMoveDowns requestSource = new ProcessAvailabilitiesAndDeferredMoveDowns();
        requestSource.buildRequest((Serializable) request);
        // The plain sender takes only the request source, and its requests are expected to be
        // AirAvailabilityParallelRequest rather than the deferred request type.
        m_senderAdaptor = new SendParallelRequest(requestSource);

        List requestList = null;
        DataMap resultDataMap = new DataMap();
        resultDataMap.put("LIST_REQUEST", new DataList());
        resultDataMap.getAsDataList("LIST_REQUEST").add(new DataMap());
        try
        {
            requestList = m_senderAdaptor.buildRequests(config, m_siteContext, resultDataMap, new ErrorList());
        }
        catch (FunctionalException fex)
        {
            fail(fex.toString());
        }
        assertTrue(!requestList.isEmpty());
        Iterator requests = requestList.iterator();
        while (requests.hasNext())
        {
            Request senderRequest = (Request) requests.next();
            // verify the runnable request to be attached to the sending object
            assertTrue(senderRequest.getRequest() instanceof AirAvailabilityParallelRequest);
            AirAvailabilityParallelRequest availabilityRequest = (AirAvailabilityParallelRequest) senderRequest.getRequest();
            // check the task is dispatched to the appropriate receiver/runnable class
            assertEquals("com.dalrotia.ocg.standard.business.air.availability.process.parallel.receiver.apiv2.APIv2FilteringAvailReceiver", senderRequest.getDestination());
        }
    }

    /**
     * Tests the buildRequests method for Availabilities polling requests
     * via an AvailabilityPollingInput.
     * Every polling transaction carries search data and a backend transaction
     * context holding its own token.
     * Check built items:
     * i) every item is a non-empty Token
     * ii) no token is built twice
     */
    public void testBuildRequests_Polling()
    {
        AvailabilityPollingInput request = new AvailabilityPollingInput();
        final int numberOfRequests = 3;
        for (int rqIdx = 0; rqIdx < numberOfRequests; rqIdx++)
        {
        	AvailabilityTransactionPolling pollingTransaction = new AvailabilityTransactionPolling();
        	request.addRequest(pollingTransaction);
        	
        	ProviderAvailabilityInput providerInput = new ProviderAvailabilityInput();
        	providerInput.setCoreInput(new CoreAvailabilityInput());
        	pollingTransaction.setSearchData(providerInput);
        	
            AsynchronousTransactionContextualData contextualData = new AsynchronousTransactionContextualData();
            pollingTransaction.setBackendTransactionContextualData(contextualData);
            // Each transaction gets its own token built with no arguments; the checks below pass
            // only if every such StringToken has a distinct, non-empty string form.
            Token nextToken = new StringToken();
            AsynchronousTransactionContext tokenContext = new AsynchronousTransactionContext(nextToken);
            contextualData.setTransactionContext(tokenContext);
        }
        // use the FilterEachResponse profile
        ParallelProcessingConfiguration config = new ParallelProcessFilterEachResponseConfig();
        ProcessAvailabilitiesAndDeferredMoveDowns requestSource = new ProcessAvailabilitiesAndDeferredMoveDowns();
        requestSource.buildRequest(request);
        // The third argument is the number of polling transactions, 3 here, read from the input
        // after all of them are added.
        m_senderAdaptor = new SendRequestWithDeferredMoveDowns(requestSource, request, request.getRequestsSize());
        
        List requestList = null;
        // Left empty here, unlike the DataList tests, which hand in a LIST_REQUEST list holding
        // one entry.
        DataMap resultDataMap = new DataMap();
        try
        {
            requestList = m_senderAdaptor.buildRequests(config, m_siteContext, resultDataMap, new ErrorList());
        }
        catch (FunctionalException fex)
        {
            fail(fex.toString());
        }
        assertTrue(!requestList.isEmpty());
        // Tokens are compared by their string form; Set.add returns false for a string already
        // present, which fails the assertion on a duplicate.
        Set tokenVerifier = new HashSet();
        Iterator requests = requestList.iterator();
        while (requests.hasNext())
        {
        	// For polling, the built items are Token objects themselves, not Request wrappers.
        	Object nextToken = requests.next();
        	assertTrue(nextToken instanceof Token);
            assertTrue(nextToken.toString().length() > 0);
            // verify that the token is different from the others
            assertTrue(tokenVerifier.add(nextToken.toString()));
        }
    }

    /**
     * Tests the buildRequests method of the plain parallel sender for Availabilities
     * requests via a DataList (1AXML disabled).
     * DataList is built with 1 record, destinations + triptype, flight preferences
     * and LIST_CLID with carriers list
     * Check built requests (AirAvailabilityParallelRequest objects attached to Request objects):
     * i) verify not null 
     */
    public void testBuildRequests_WithListCLID_IncludedCarriers()
    {
        DataList request = new DataList();
        final int numberOfRequests = 1;
        for (int rqIdx = 0; rqIdx < numberOfRequests; rqIdx++)
        {
            DataMap dmRequest = new DataMap();
            request.add(dmRequest);
            
            DataList listDestination = new DataList();
            dmRequest.put("LIST_DESTINATION", listDestination);
            // populate the destinations with arbitrary content
            listDestination.add(new DataMap());
            dmRequest.put("TRIP_TYPE", "R");
            
            //Use LIST_FLIGHT_PREFERENCE			
            DataList listPreferences= new DataList();
            // The preferred airlines AF and AI each also appear in one CLID carrier list, AF in
            // the first and AI in the second, while BA and 9W appear only in the CLID lists.
            dmRequest.put("LIST_FLIGHT_PREFERENCE", listPreferences);
            DataMap dmPreference = new DataMap();
            dmPreference.put("AIRLINE", "AF");
            listPreferences.add(dmPreference);
            DataMap dmPreference2 = new DataMap();
            dmPreference2.put("AIRLINE", "AI");
            listPreferences.add(dmPreference2);

            //Use LIST_CLID
            DataList clidList = new DataList();
            dmRequest.put("LIST_CLID", clidList);
            DataMap clidDM = new DataMap();
            DataList carrierCodeList = new DataList();
            clidDM.put("CLID_IDENTIFIER", "123456789");
            clidDM.put("LIST_CARRIER_CODE", carrierCodeList);
            DataMap carrierCodeDM = new DataMap();
            carrierCodeDM.put("CARRIER_CODE", "AF");
            carrierCodeList.add(carrierCodeDM);
            DataMap carrierCodeDM2 = new DataMap();
            carrierCodeDM2.put("CARRIER_CODE", "BA");
            carrierCodeList.add(carrierCodeDM2);
            clidList.add(clidDM);            
            DataMap clidDM2 = new DataMap();
            clidDM2.put("CLID_IDENTIFIER", "987654321");
            DataList carrierCodeList2 = new DataList();
            clidDM2.put("LIST_CARRIER_CODE", carrierCodeList2);
            DataMap carrierCodeDM3 = new DataMap();
            // The second CLID's carrier maps are filled with add, the first CLID's with put; both
            // shapes go through the same build.
            carrierCodeDM3.add("CARRIER_CODE", "9W");
            carrierCodeList2.add(carrierCodeDM3);
            DataMap carrierCodeDM4 = new DataMap();
            carrierCodeDM4.add("CARRIER_CODE", "AI");
            carrierCodeList2.add(carrierCodeDM4);
            clidList.add(clidDM2);
        }
        final int numberOfMoveDownsPerTxn = 3;
        ((MockSiteContext)m_siteContext).putParameter("SITE_MIGRATION_1AXML", Boolean.FALSE);
        // set the number of MoveDowns to process into groups of requests 
        ((MockSiteContext)m_siteContext).putParameter("SITE_AVAIL_NB_ASYN_MD_GRP", new Integer(numberOfMoveDownsPerTxn));
        // use the FilterEachResponse profile
        ParallelProcessingConfiguration config = new ParallelProcessFilterEachResponseConfig();
        ProcessAvailabilitiesAndDeferredMoveDowns requestSource = new ProcessAvailabilitiesAndDeferredMoveDowns();
        requestSource.buildRequest((Serializable) request);
        m_senderAdaptor = new SendParallelRequest(requestSource);

        List requestList = null;
        DataMap resultDataMap = new DataMap();
        resultDataMap.put("LIST_REQUEST", new DataList());
        resultDataMap.getAsDataList("LIST_REQUEST").add(new DataMap());
        try
        {
            requestList = m_senderAdaptor.buildRequests(config, m_siteContext, resultDataMap, new ErrorList());
        }
        catch (FunctionalException fex)
        {
            fail(fex.toString());
        }
        assertTrue(!requestList.isEmpty());
        Iterator requests = requestList.iterator();
        while (requests.hasNext())
        {
            Request senderRequest = (Request) requests.next();
            // verify the runnable request to be attached to the sending object
            assertTrue(senderRequest.getRequest() instanceof AirAvailabilityParallelRequest);
            // check the availability-specific data in the build request
            AirAvailabilityParallelRequest availabilityRequest = (AirAvailabilityParallelRequest) senderRequest.getRequest();
            // Only non-null is asserted, so how flight preferences and CLID carriers combine is
            // not checked by this test.
            assertNotNull(availabilityRequest);
        }
    }

    /**
     * Tests the buildRequests method of the plain parallel sender for Availabilities
     * requests via a DataList (1AXML disabled).
     * DataList is built with 1 record, destinations + triptype, excluded airlines
     * and LIST_CLID with carriers list
     * Check built requests (AirAvailabilityParallelRequest objects attached to Request objects):
     * i) verify not null 
     */
    public void testBuildRequests_WithListCLID_ExcludedCarriers()
    {
        DataList request = new DataList();
        final int numberOfRequests = 1;
        for (int rqIdx = 0; rqIdx < numberOfRequests; rqIdx++)
        {
            DataMap dmRequest = new DataMap();
            request.add(dmRequest);
            
            DataList listDestination = new DataList();
            dmRequest.put("LIST_DESTINATION", listDestination);
            // populate the destinations with arbitrary content
            listDestination.add(new DataMap());
            dmRequest.put("TRIP_TYPE", "R");
            
            //Use EXCLUDED_AIRLINES_LIST		
            DataMap dmPreference= new DataMap();
            // Both excluded codes go under one key in a separate map, which putAll then merges
            // into the request map.
            dmPreference.add("EXCLUDED_AIRLINES_LIST", "AF");
            dmPreference.add("EXCLUDED_AIRLINES_LIST", "AI");
            dmRequest.putAll(dmPreference);
            
            //Use LIST_CLID
            DataList clidList = new DataList();
            dmRequest.put("LIST_CLID", clidList);
            // AF is excluded yet listed under the first CLID, AI is excluded yet listed under the
            // second, and 9W is listed under both CLIDs.
            DataMap clidDM = new DataMap();
            DataList carrierCodeList = new DataList();
            clidDM.put("CLID_IDENTIFIER", "123456789");
            clidDM.put("LIST_CARRIER_CODE", carrierCodeList);
            DataMap carrierCodeDM = new DataMap();
            carrierCodeDM.put("CARRIER_CODE", "AF");
            carrierCodeList.add(carrierCodeDM);
            DataMap carrierCodeDM2 = new DataMap();
            carrierCodeDM2.put("CARRIER_CODE", "9W");
            carrierCodeList.add(carrierCodeDM2);
            clidList.add(clidDM);            
            DataMap clidDM2 = new DataMap();
            clidDM2.put("CLID_IDENTIFIER", "987654321");
            DataList carrierCodeList2 = new DataList();
            clidDM2.put("LIST_CARRIER_CODE", carrierCodeList2);
            DataMap carrierCodeDM3 = new DataMap();
            carrierCodeDM3.add("CARRIER_CODE", "9W");
            carrierCodeList2.add(carrierCodeDM3);
            DataMap carrierCodeDM4 = new DataMap();
            carrierCodeDM4.add("CARRIER_CODE", "AI");
            carrierCodeList2.add(carrierCodeDM4);
            clidList.add(clidDM2);
        }
        final int numberOfMoveDownsPerTxn = 3;
        ((MockSiteContext)m_siteContext).putParameter("SITE_MIGRATION_1AXML", Boolean.FALSE);
        // set the number of MoveDowns to process into groups of requests 
        ((MockSiteContext)m_siteContext).putParameter("SITE_AVAIL_NB_ASYN_MD_GRP", new Integer(numberOfMoveDownsPerTxn));
        // use the FilterEachResponse profile
        ParallelProcessingConfiguration config = new ParallelProcessFilterEachResponseConfig();
        ProcessAvailabilitiesAndDeferredMoveDowns requestSource = new ProcessAvailabilitiesAndDeferredMoveDowns();
        requestSource.buildRequest((Serializable) request);
        m_senderAdaptor = new SendParallelRequest(requestSource);

        List requestList = null;
        DataMap resultDataMap = new DataMap();
        resultDataMap.put("LIST_REQUEST", new DataList());
        resultDataMap.getAsDataList("LIST_REQUEST").add(new DataMap());
        try
        {
            requestList = m_senderAdaptor.buildRequests(config, m_siteContext, resultDataMap, new ErrorList());
        }
        catch (FunctionalException fex)
        {
            fail(fex.toString());
        }
        assertTrue(!requestList.isEmpty());
        Iterator requests = requestList.iterator();
        while (requests.hasNext())
        {
            Request senderRequest = (Request) requests.next();
            // verify the runnable request to be attached to the sending object
            assertTrue(senderRequest.getRequest() instanceof AirAvailabilityParallelRequest);
            // check the availability-specific data in the build request
            AirAvailabilityParallelRequest availabilityRequest = (AirAvailabilityParallelRequest) senderRequest.getRequest();
            // As in the included-carriers test, only non-null is asserted; the effect of the
            // exclusions on the CLID carriers is not checked.
            assertNotNull(availabilityRequest);
        }
    }
}
