/*
 * Unit tests for ProcessAvailabilitiesAndDeferredMoveDowns covering two behaviours: which sender
 * adapter createSenderAdapter picks, and how buildRequest unpacks different request containers
 * into getRequests(). The adapter tests first put site parameters into a MockSiteContext. They
 * then build a request of four entries, pass it through buildRequest, and confirm how the static
 * helpers on SendRequestWithDeferredMoveDowns classify it. Only then do they call
 * createSenderAdapter and inspect the sender factory namespace, where "@SequentialSender" marks
 * sequential sending. The buildRequest tests count and type-check what the processor keeps for
 * each container type.
 */
package com.dalrotia.ocg.standard.business.air.availability.process;

import com.dalrotia.ocg.framework.sitecontext.MockSiteContext;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.objectmodel.middleware.AvailabilityTransactionPolling;
import com.dalrotia.ocg.objectmodel.middleware.ServiceTransaction;
import com.dalrotia.ocg.objectmodel.middleware.request.AvailabilityInput;
import com.dalrotia.ocg.objectmodel.middleware.request.AvailabilityPollingInput;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.ProductPreference;
import com.dalrotia.ocg.standard.business.air.availability.process.deferred.SendRequestWithDeferredMoveDowns;
import com.dalrotia.ocg.standard.business.air.availability.process.parallel.SendParallelRequest;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.io.Serializable;
import java.util.ArrayList;

import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

public class TestProcessAvailabilitiesAndDeferredMoveDowns {

	/**
	 * Held as the SiteContext interface but created as a MockSiteContext, so each test casts it
	 * back to call putParameter before the processor reads it.
	 */
	SiteContext m_siteContext;
	/**
	 * A new processor is made before every test, so requests collected by buildRequest do not leak
	 * between tests.
	 */
	ProcessAvailabilitiesAndDeferredMoveDowns m_processor;

	@Before
	public void setUp() throws Exception {
		// No site parameters are set here; the StandardProcess parallel test relies on this bare
		// context.
		m_siteContext = new MockSiteContext("ARD0CX00", "GB");
		m_processor = new ProcessAvailabilitiesAndDeferredMoveDowns();
	}

	@Test
	public void testCreateSenderAdapter_DeferredProcess_Avail_Parallel() {
        // The request below gets parallelThreshold + 1 entries, so with a threshold of 3 there are
        // 4 entries, more than the threshold.
        final int parallelThreshold = 3;

        ((MockSiteContext) m_siteContext).putParameter("SITE_AVAIL_ALLOW_ASYN_MD", Boolean.TRUE);
        ((MockSiteContext) m_siteContext).putParameter("SITE_PARAL_REQ_THRESHOLD", new Integer(parallelThreshold));

        DataList availabilityRequest = new DataList();
        for (int i = 0; i < parallelThreshold; i++) {
            availabilityRequest.add(new DataMap());
        }
        availabilityRequest.add(new DataMap());
        // buildRequest must run before createSenderAdapter, as in every adapter test here.
        m_processor.buildRequest(availabilityRequest);
        // A DataList counts as an availability request and not as a polling request; the adapter
        // choice below depends on this classification.
        Assert.assertTrue(SendRequestWithDeferredMoveDowns.isAvailabilityRequest(availabilityRequest));
        Assert.assertFalse(SendRequestWithDeferredMoveDowns.isPollingRequest(availabilityRequest));

        // The adapter is chosen from the request shape plus the site parameters
        // SITE_AVAIL_ALLOW_ASYN_MD and SITE_PARAL_REQ_THRESHOLD.
        SendParallelRequest senderAdaptor = m_processor.createSenderAdapter(availabilityRequest, m_siteContext);
        Assert.assertTrue(senderAdaptor instanceof SendRequestWithDeferredMoveDowns);
        Assert.assertNotNull(senderAdaptor.getSenderFactoryNameSpace());
        // With 4 entries against a threshold of 3, the namespace is a parallel one, not
        // "@SequentialSender".
        Assert.assertFalse("@SequentialSender".equals(senderAdaptor.getSenderFactoryNameSpace()));


    }

    @Test
    public void testCreateSenderAdapter_DeferredProcess_Avail_Sequential() {
        // The threshold is doubled to 6 below, while the request still has only 3 + 1 = 4 entries.
        final int parallelThreshold = 3;

        ((MockSiteContext) m_siteContext).putParameter("SITE_AVAIL_ALLOW_ASYN_MD", Boolean.TRUE);
        ((MockSiteContext) m_siteContext).putParameter("SITE_PARAL_REQ_THRESHOLD", new Integer(parallelThreshold*2));

        DataList availabilityRequest = new DataList();
        for (int i = 0; i < parallelThreshold; i++) {
            availabilityRequest.add(new DataMap());
        }
        availabilityRequest.add(new DataMap());
        m_processor.buildRequest(availabilityRequest);
        Assert.assertTrue(SendRequestWithDeferredMoveDowns.isAvailabilityRequest(availabilityRequest));
        Assert.assertFalse(SendRequestWithDeferredMoveDowns.isPollingRequest(availabilityRequest));

        SendParallelRequest senderAdaptor = m_processor.createSenderAdapter(availabilityRequest, m_siteContext);
        Assert.assertTrue(senderAdaptor instanceof SendRequestWithDeferredMoveDowns);
        Assert.assertNotNull(senderAdaptor.getSenderFactoryNameSpace());
        // With 4 entries under a threshold of 6, the adapter falls back to the "@SequentialSender"
        // namespace, yet it is still a SendRequestWithDeferredMoveDowns.
        Assert.assertTrue("@SequentialSender".equals(senderAdaptor.getSenderFactoryNameSpace()));


    }

    @Test
	public void testCreateSenderAdapter_StandardProcess_Avail_Parallel() {
        // SITE_AVAIL_ALLOW_ASYN_MD is never set in this test, and neither is a threshold, so the
        // context from setUp is used as it is.
        final int parallelThreshold = 3;

        DataList availabilityRequest = new DataList();
        for (int i = 0; i < parallelThreshold; i++) {
            availabilityRequest.add(new DataMap());
        }
        availabilityRequest.add(new DataMap());
        m_processor.buildRequest(availabilityRequest);
        Assert.assertTrue(SendRequestWithDeferredMoveDowns.isAvailabilityRequest(availabilityRequest));
        Assert.assertFalse(SendRequestWithDeferredMoveDowns.isPollingRequest(availabilityRequest));

        SendParallelRequest senderAdaptor = m_processor.createSenderAdapter(availabilityRequest, m_siteContext);
        Assert.assertTrue(senderAdaptor instanceof SendParallelRequest);
        // Even without the asynchronous flag the adapter is still a
        // SendRequestWithDeferredMoveDowns, so the flag does not decide the adapter class.
        Assert.assertTrue(senderAdaptor instanceof SendRequestWithDeferredMoveDowns);
        Assert.assertNotNull(senderAdaptor.getSenderFactoryNameSpace());
        // With no threshold set in the context, 4 entries still lead to a parallel namespace.
        Assert.assertFalse("@SequentialSender".equals(senderAdaptor.getSenderFactoryNameSpace()));
    }

    @Test
    public void testCreateSenderAdapter_StandardProcess_Avail_Sequential() {
        // Only the threshold is set, to 6; the asynchronous flag stays unset.
        final int parallelThreshold = 3;

        ((MockSiteContext) m_siteContext).putParameter("SITE_PARAL_REQ_THRESHOLD", new Integer(parallelThreshold*2));

        DataList availabilityRequest = new DataList();
        for (int i = 0; i < parallelThreshold; i++) {
            availabilityRequest.add(new DataMap());
        }
        availabilityRequest.add(new DataMap());
        m_processor.buildRequest(availabilityRequest);
        Assert.assertTrue(SendRequestWithDeferredMoveDowns.isAvailabilityRequest(availabilityRequest));
        Assert.assertFalse(SendRequestWithDeferredMoveDowns.isPollingRequest(availabilityRequest));

        SendParallelRequest senderAdaptor = m_processor.createSenderAdapter(availabilityRequest, m_siteContext);
        Assert.assertTrue(senderAdaptor instanceof SendParallelRequest);
        Assert.assertTrue(senderAdaptor instanceof SendRequestWithDeferredMoveDowns);
        Assert.assertNotNull(senderAdaptor.getSenderFactoryNameSpace());
        // Without the flag, 4 entries under a threshold of 6 still give "@SequentialSender",
        // matching the deferred case.
        Assert.assertTrue("@SequentialSender".equals(senderAdaptor.getSenderFactoryNameSpace()));
    }

    @Test
	public void testCreateSenderAdapter_DeferredProcess_Polling_Parallel() {
        final int parallelThreshold = 3;

        ((MockSiteContext) m_siteContext).putParameter("SITE_AVAIL_ALLOW_ASYN_MD", Boolean.TRUE);
        ((MockSiteContext) m_siteContext).putParameter("SITE_PARAL_REQ_THRESHOLD", new Integer(parallelThreshold));

        // A polling input is built from AvailabilityTransactionPolling entries, 4 of them, instead
        // of DataMaps.
        AvailabilityPollingInput availabilityRequest = new AvailabilityPollingInput();
        for (int i = 0; i < parallelThreshold; i++) {
            availabilityRequest.addRequest(new AvailabilityTransactionPolling());
        }
        availabilityRequest.addRequest(new AvailabilityTransactionPolling());
        m_processor.buildRequest(availabilityRequest);
        Assert.assertFalse(SendRequestWithDeferredMoveDowns.isAvailabilityRequest(availabilityRequest));
        // The polling container is classified the other way round from a DataList: polling, not
        // availability.
        Assert.assertTrue(SendRequestWithDeferredMoveDowns.isPollingRequest(availabilityRequest));

        SendParallelRequest senderAdaptor = m_processor.createSenderAdapter(availabilityRequest, m_siteContext);
        Assert.assertTrue(senderAdaptor instanceof SendRequestWithDeferredMoveDowns);
        Assert.assertNotNull(senderAdaptor.getSenderFactoryNameSpace());
        Assert.assertFalse("@SequentialSender".equals(senderAdaptor.getSenderFactoryNameSpace()));


    }

    @Test
    public void testCreateSenderAdapter_DeferredProcess_Polling_AlwaysParallel() {
        // The threshold here is 6, which would make 4 availability entries sequential.
        final int parallelThreshold = 3;

        ((MockSiteContext) m_siteContext).putParameter("SITE_AVAIL_ALLOW_ASYN_MD", Boolean.TRUE);
        ((MockSiteContext) m_siteContext).putParameter("SITE_PARAL_REQ_THRESHOLD", new Integer(parallelThreshold * 2));

        AvailabilityPollingInput availabilityRequest = new AvailabilityPollingInput();
        for (int i = 0; i < parallelThreshold; i++) {
            availabilityRequest.addRequest(new AvailabilityTransactionPolling());
        }
        availabilityRequest.addRequest(new AvailabilityTransactionPolling());
        m_processor.buildRequest(availabilityRequest);
        Assert.assertFalse(SendRequestWithDeferredMoveDowns.isAvailabilityRequest(availabilityRequest));
        Assert.assertTrue(SendRequestWithDeferredMoveDowns.isPollingRequest(availabilityRequest));

        SendParallelRequest senderAdaptor = m_processor.createSenderAdapter(availabilityRequest, m_siteContext);
        Assert.assertTrue(senderAdaptor instanceof SendRequestWithDeferredMoveDowns);
        Assert.assertNotNull(senderAdaptor.getSenderFactoryNameSpace());
        // Polling requests stay parallel even though the 4 entries are below the threshold of 6.
        Assert.assertFalse("@SequentialSender".equals(senderAdaptor.getSenderFactoryNameSpace()));


    }

    // test of specific method buildRequest
    @Test
    public void testBuildRequest_Availability_DataList() {
        // Clearing first ensures the size check counts only what this buildRequest call adds.
        m_processor.getRequests().clear();

        DataList request = new DataList();
        // 14 DataMaps go in and 14 entries are expected out, one per list element.
        int numberOfRequests = 14;

        for (int rqIdx = 0; rqIdx < numberOfRequests; rqIdx++) {
            request.add(new DataMap());
        }

        // Passed as a Serializable, the DataList is still recognised and unpacked element by
        // element.
        m_processor.buildRequest((Serializable) request);

        Assert.assertTrue(m_processor.getRequests() != null);
        Assert.assertEquals(numberOfRequests, m_processor.getRequests().size());

        for (int rqIdx = 0; rqIdx < m_processor.getRequests().size(); rqIdx++) {
            // Each kept entry is the DataMap itself, not a wrapper.
            Assert.assertTrue(m_processor.getRequests().get(rqIdx) instanceof DataMap);
        }
    }

    @Test
    public void testBuildRequest_Polling_AvailabilityPollingInput() {
        m_processor.getRequests().clear();

        AvailabilityPollingInput request = new AvailabilityPollingInput();
        // 23 polling transactions are added, and all 23 are expected in getRequests().
        int numberOfRequests = 23;

        for (int rqIdx = 0; rqIdx < numberOfRequests; rqIdx++) {
            request.addRequest(new AvailabilityTransactionPolling());
        }

        m_processor.buildRequest(request);

        Assert.assertTrue(m_processor.getRequests() != null);
        Assert.assertEquals(numberOfRequests, m_processor.getRequests().size());

        for (int rqIdx = 0; rqIdx < m_processor.getRequests().size(); rqIdx++) {
            // Polling entries are stored as ServiceTransaction instances, the type of
            // AvailabilityTransactionPolling the processor keeps.
            Assert.assertTrue(m_processor.getRequests().get(rqIdx) instanceof ServiceTransaction);
        }
    }

    @Test
    public void testBuildRequest_Availability_AvailabilityInput() {
        m_processor.getRequests().clear();

        // An AvailabilityInput holding 23 ProductPreference entries is passed in; none of them are
        // taken.
        AvailabilityInput request = new AvailabilityInput();
        int numberOfRequests = 23;

        for (int rqIdx = 0; rqIdx < numberOfRequests; rqIdx++) {
            request.addRequest(new ProductPreference());
        }

        m_processor.buildRequest(request);

        Assert.assertTrue(m_processor.getRequests() != null);
        // Zero entries are expected: this container type is not unpacked by buildRequest.
        Assert.assertEquals(0, m_processor.getRequests().size());
    }

    @Test
    public void testBuildRequest_Availability_ArrayList() {
        m_processor.getRequests().clear();

        // A plain ArrayList of DataMaps is used instead of a DataList to show the container type
        // matters, not the element type.
        ArrayList request = new ArrayList<Object>();
        int numberOfRequests = 23;

        for (int rqIdx = 0; rqIdx < numberOfRequests; rqIdx++) {
            request.add(new DataMap());
        }

        m_processor.buildRequest(request);

        Assert.assertTrue(m_processor.getRequests() != null);
        // Despite holding 23 DataMaps, the ArrayList adds nothing to getRequests().
        Assert.assertEquals(0, m_processor.getRequests().size());
    }

}
