/*
 * Unit tests for the response side of parallel air availability, driving
 * AirAvailabilityFilteringProcessResponse.process and two helpers of
 * AbstractAirAvailabilityProcessResponse. The process tests wrap an
 * AirAvailabilityParallelResponse and its originating request in a DefaultResponse. They give the
 * processor a single BusinessResponse, then read its ErrorList back to see which of codes 1930,
 * 9100 and 9101 remain or were added. The helper tests call methods by name through Whitebox on a
 * Mockito mock. They check that a list placed in the output DataMap reaches the
 * BusinessAvailability.
 */
package com.dalrotia.ocg.standard.business.air.availability.process.parallel.response;

import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.air.availability.process.parallel.request.AirAvailabilityParallelRequest;
import com.dalrotia.ocg.util.concurrent.DefaultRequest;
import com.dalrotia.ocg.util.concurrent.DefaultResponse;
import com.dalrotia.ocg.util.concurrent.Response;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Assert;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.mockito.Mockito;
import org.powermock.reflect.Whitebox;

public class TestAbstractAirAvailabilityProcessResponse {

	@BeforeClass
	public static void setUpBeforeClass() throws Exception {
	}

	@AfterClass
	public static void tearDownAfterClass() throws Exception {
	}

	@Before
	public void setUp() throws Exception {
	}

	@After
	public void tearDown() throws Exception {
	}

	@Test
	public void testRetrievePNR_Failed() {
		// A null site context is passed; these cases expect process to complete without one.
		SiteContext siteContext = null;
		BusinessResponse[] businessResponse = new BusinessResponse[1];
		businessResponse[0] = new BusinessResponse(1);
		ErrorList errorList = new ErrorList();
		// Error 1930 is preset, so the business response enters process already carrying that
		// code.
		errorList.add(1930);
		businessResponse[0].setErrorList(errorList);

		Response res = new DefaultResponse();
		AirAvailabilityParallelResponse res1 = new AirAvailabilityParallelResponse();
		DefaultRequest req = new DefaultRequest();
		AirAvailabilityParallelRequest requestObj = new AirAvailabilityParallelRequest();
		DataMap dm = new DataMap();
		dm.put("REC_LOC", "ABCDEF");
		requestObj.setRequest(dm);
		req.setRequest(requestObj);
		res.setResponse(res1);
		// Both the parallel response and its request are set on the wrapper, since the test
		// expects process to work from this one object.
		res.setRequest(req);

		AbstractAirAvailabilityProcessResponse AAP = new AirAvailabilityFilteringProcessResponse(
				siteContext, businessResponse);
		AAP.process(res);

		// The preset 1930 must survive, and neither 9100 nor 9101 may be added on top of it.
		Assert.assertEquals(true, AAP.getBusinessResponse()[0].getErrorList()
				.isThere(1930));
		Assert.assertEquals(false, AAP.getBusinessResponse()[0].getErrorList()
				.isThere(9100));
		Assert.assertEquals(false, AAP.getBusinessResponse()[0].getErrorList()
				.isThere(9101));
	}

	@Test
	public void testRetrievePNR_Succeed_NoFlight() {
		SiteContext siteContext = null;
		BusinessResponse[] businessResponse = new BusinessResponse[1];
		businessResponse[0] = new BusinessResponse(1);
		ErrorList errorList = new ErrorList();
		// Empty error list, and the parallel response below comes from the no-argument
		// constructor, so it carries no segments.
		businessResponse[0].setErrorList(errorList);

		Response res = new DefaultResponse();
		AirAvailabilityParallelResponse res1 = new AirAvailabilityParallelResponse();
		DefaultRequest req = new DefaultRequest();
		AirAvailabilityParallelRequest requestObj = new AirAvailabilityParallelRequest();
		DataMap dm = new DataMap();
		dm.put("REC_LOC", "ABCDEF");
		requestObj.setRequest(dm);
		req.setRequest(requestObj);
		res.setResponse(res1);
		res.setRequest(req);

		AbstractAirAvailabilityProcessResponse AAP = new AirAvailabilityFilteringProcessResponse(
				siteContext, businessResponse);
		AAP.process(res);
		Assert.assertEquals(false, AAP.getBusinessResponse()[0].getErrorList()
				.isThere(1930));
		// With no prior error and no segments, process must add 9100 but not 9101.
		Assert.assertEquals(true, AAP.getBusinessResponse()[0].getErrorList()
				.isThere(9100));
		Assert.assertEquals(false, AAP.getBusinessResponse()[0].getErrorList()
				.isThere(9101));
	}

	@Test
	public void testRetrievePNR_Succeed_HasFlight() {
		SiteContext siteContext = null;
		BusinessResponse[] businessResponse = new BusinessResponse[1];
		businessResponse[0] = new BusinessResponse(1);
		ErrorList errorList = new ErrorList();
		businessResponse[0].setErrorList(errorList);

		Response res = new DefaultResponse();
		// A single empty DataMap is enough to make the segment list non-empty.
		DataList dlsegment = new DataList();
		dlsegment.add(new DataMap());
		// The same ErrorList instance is given to both the business response and the parallel
		// response.
		AirAvailabilityParallelResponse res1 = new AirAvailabilityParallelResponse(
				errorList, dlsegment, null);
		DefaultRequest req = new DefaultRequest();
		AirAvailabilityParallelRequest requestObj = new AirAvailabilityParallelRequest();
		DataMap dm = new DataMap();
		dm.put("REC_LOC", "ABCDEF");
		requestObj.setRequest(dm);
		req.setRequest(requestObj);
		res.setResponse(res1);
		res.setRequest(req);

		AbstractAirAvailabilityProcessResponse AAP = new AirAvailabilityFilteringProcessResponse(
				siteContext, businessResponse);
		AAP.process(res);
		// With a non-empty segment list, none of the three codes may be set.
		Assert.assertEquals(false, AAP.getBusinessResponse()[0].getErrorList()
				.isThere(1930));
		Assert.assertEquals(false, AAP.getBusinessResponse()[0].getErrorList()
				.isThere(9100));
		Assert.assertEquals(false, AAP.getBusinessResponse()[0].getErrorList()
				.isThere(9101));
	}

	@Test
	public void testAddPolicyRules() throws Exception {

		DataMap output = new DataMap();
		DataList dlPolicy = new DataList();
		// An empty DataList under LIST_POLICY_RULES suffices, because only non-null is asserted,
		// not the contents.
		output.put("LIST_POLICY_RULES", dlPolicy);

		BusinessAvailability businessAvailability = new BusinessAvailability();

		AbstractAirAvailabilityProcessResponse airAvailabilityProcessResponse = Mockito
				.mock(AbstractAirAvailabilityProcessResponse.class);
		Whitebox.invokeMethod(airAvailabilityProcessResponse, "addPolicyRules",
				new Object[] { output, businessAvailability });

		Assert.assertNotNull(businessAvailability.getListPolicyRules());
	}

	@Test
	public void testAddProfiles() throws Exception {

		DataMap output = new DataMap();
		DataList dlPolicy = new DataList();
		// Same pattern for LIST_PROFILE, checked through getListProfiles.
		output.put("LIST_PROFILE", dlPolicy);

		BusinessAvailability businessAvailability = new BusinessAvailability();

		AbstractAirAvailabilityProcessResponse airAvailabilityProcessResponse = Mockito
				.mock(AbstractAirAvailabilityProcessResponse.class);
		Whitebox.invokeMethod(airAvailabilityProcessResponse, "addProfiles",
				new Object[] { output, businessAvailability });

		Assert.assertNotNull(businessAvailability.getListProfiles());
	}
}
