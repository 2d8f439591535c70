/*
 * Unit-tests the master pricer obtained with getInstance(false) on two segment sets: one holding
 * 0, 1 and -1, and one holding only -1. setUp gives every request the same public-rate pricing
 * option and then builds the contexts. testBuildMultipleRequests expects four requests over two
 * sub-groups. testUpdateFromResponses answers each built request with the same parsed sample
 * response, merges the responses into one output, and checks both the panel counts and the element
 * indexes found on the first group's panels.
 */
package com.dalrotia.ocg.standard.business.masterpricer.command;

import com.dalrotia.ocg.objectmodel.middleware.request.settings.PricingOption;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.ProductPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.RequestedRateTypeEnum;
import com.dalrotia.ocg.objectmodel.middleware.response.AvailabilityOutput;
import com.dalrotia.ocg.objectmodel.middleware.response.Panel;
import com.dalrotia.ocg.standard.access.powered.fare.masterpricer.output.MasterPricerAPIParsingUtil;
import com.dalrotia.ocg.standard.access.powered.fare.masterpricer.output.MasterPricerAPIResponseImpl;
import com.dalrotia.ocg.standard.business.farecommon.wrapper.MasterPricerAccessWrapperResponse;
import com.dalrotia.ocg.standard.business.masterpricer.filler.AbstractTestParallelMasterPricer;
import com.dalrotia.ocg.standard.business.masterpricer.filler.UnitTestableMasterPricerFiller;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class TestMasterPricer extends AbstractTestParallelMasterPricer {
    
    /**
     * Four requests are expected: three for the three-value set plus one for the single-value set.
     * testUpdateFromResponses also uses this count to make one fake response per request id, 0 to
     * 3.
     */
    protected final int TEST_NUMBER_OF_FAKE_REQUESTS = 4;

    private GroupedParallelMasterPricer m_masterPricer = GroupedParallelMasterPricer.getInstance(false);

    public TestMasterPricer(String testname) {
        super(testname);
    }

    protected void setUp() throws Exception {
        super.setUp();
        
        List requestedSegmentSets = new ArrayList();
        Set requestedSegmentSet = new HashSet();
        requestedSegmentSet.add(new Integer(0));
        requestedSegmentSet.add(new Integer(1));
        // One set with three values; the assertions expect each value to give its own request and
        // its own panel within the first group.
        requestedSegmentSet.add(new Integer(-1));
        requestedSegmentSets.add(requestedSegmentSet);
        
        Set requestedSegmentSetJustRoundTrip = new HashSet();
        // The second set holds only -1; the assertions expect it to give one request and one
        // panel.
        requestedSegmentSetJustRoundTrip.add(new Integer(-1));
        requestedSegmentSets.add(requestedSegmentSetJustRoundTrip);
        mockAvailabilityInput = this.createMockAvailabilityInput(requestedSegmentSets);

        for (int idx=0; idx < mockAvailabilityInput.getRequestsSize(); idx++) {
        	// Set product preferences
        	ProductPreference prodPref = mockAvailabilityInput.getRequestAt(idx);
        	// Each call to the helper makes a new PricingOption, so no two requests share the same
        	// option object.
        	prodPref.setPricingOption(createMockPricingOption());
        }
        
        mockCommandContext = this.createMockCommandContext(mockAvailabilityInput.getCommon());
        mockBusinessContext = this.createMockBusinessContext();
    }
    
    /**
     * Only the PUBLIC rate type is requested and null is passed for the second argument, unlike
     * the grouped test, which also passes suppliers and fare codes.
     */
    protected PricingOption createMockPricingOption() {
        PricingOption result = new PricingOption();
        RequestedRateTypeEnum[] rateTypes = new RequestedRateTypeEnum[] {
                RequestedRateTypeEnum.PUBLIC};
        result.setFareSelection(this.createMockFareSelection(rateTypes, null));
        return result;
    }
    
    public void testBuildMultipleRequests() throws Exception {
        List requests = m_masterPricer.buildRequests(mockAvailabilityInput, mockCommandContext);
        this.assertEquals(TEST_NUMBER_OF_FAKE_REQUESTS, requests.size());
        this.assertEquals(TEST_NUMBER_OF_FAKE_REQUESTS, mockCommandContext.getRequestMapping()
                .getNumberOfRequests());
        // Sub-groups follow the segment sets rather than the requests, so two sets give 2 here
        // while there are 4 requests.
        this.assertEquals(2, mockCommandContext.getMasterPricerRequestMapping().getSubGroups().size());
    }

    public void testUpdateFromResponses() throws Exception {
		
    	m_masterPricer.buildRequests(mockAvailabilityInput, mockCommandContext);
    	
    	// Fake processing of sample responses and update to the overall availoutput
    	AvailabilityOutput mockAvailOutput = new AvailabilityOutput();
    	List responses = new ArrayList();
        for (int i=0; i < TEST_NUMBER_OF_FAKE_REQUESTS; i++) {
        	// The same file is read and parsed again on every pass, so each response is a separate
        	// object that can carry its own request id.
        	String sampleApiXmlResponse = readContentFromPackageFile("sampleMPResponseNormalRT.xml");
        	MasterPricerAPIResponseImpl poweredMasterPricerAPIresponse = 
        		(MasterPricerAPIResponseImpl) MasterPricerAPIParsingUtil.buildMasterPricerAccessResponse(sampleApiXmlResponse);
        	poweredMasterPricerAPIresponse.setRequestId(i); // Here requestIds match the requests that were built at the previous step.
        	MasterPricerAccessWrapperResponse wrapperResponse = new MasterPricerAccessWrapperResponse(poweredMasterPricerAPIresponse);
			responses.add(wrapperResponse);
		}
        m_masterPricer.updateFromResponses(mockAvailOutput, responses, mockCommandContext,
                new UnitTestableMasterPricerFiller(true));
        
        // The four responses fold into two output responses: the first has three panels, one per
        // value of the first set, and the second has one panel.
        this.assertEquals(2, mockAvailOutput.getResponsesSize()); // One
        // group per feasible option segment set.
        this.assertEquals(3, mockAvailOutput.getResponseAt(0).getPanelsSize());
        this.assertEquals(1, mockAvailOutput.getResponseAt(1).getPanelsSize());
        
        HashSet/*Byte*/ targetedRequestedElements = new HashSet();
        targetedRequestedElements.add(new Byte((byte) 0)); //First element of first FOS group : outbound
        targetedRequestedElements.add(new Byte((byte) 1)); //Second element of first FOS group : inbound
        targetedRequestedElements.add(null);                //Both elements of second group : full trip
        boolean outbound = false;
        boolean inbound = false;
        boolean fulltrip = false;
        
        // Only the first group's panels are checked: a null element index sets fulltrip, 0 sets
        // outbound and 1 sets inbound, and all three flags must end true.
        Iterator panelIterator = mockAvailOutput.getResponseAt(0).getPanelsIterator();
        while (panelIterator.hasNext()) {
        	Panel panel = (Panel) panelIterator.next();
        	Byte elementIndex = panel.getElementIndex();
            if (elementIndex == null) {
            	fulltrip = true;
            }
            else if (elementIndex.byteValue() == 0) {
            	outbound = true;
            }
            else if (elementIndex.byteValue() == 1) {
            	inbound = true;
            }
        }
        assertTrue(outbound);
        assertTrue(inbound);
        assertTrue(fulltrip);
    }
}
