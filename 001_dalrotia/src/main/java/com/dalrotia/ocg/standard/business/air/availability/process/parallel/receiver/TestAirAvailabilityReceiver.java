/*
 * Unit tests that reach non-public methods of AirAvailabilityReceiver by reflection and check what
 * they return or write into the request data. Each test builds a DefaultRequest wrapping an
 * AirAvailabilityParallelRequest whose inner DataMap carries a REC_LOC value. It then either looks
 * the method up on AirAvailabilityReceiver and invokes it on an APIv2AvailabilityReceiver, or
 * calls it through Whitebox on a Mockito mock. The policy tests load a fixture XML through the
 * test's own package, so that file must sit beside this class. No state is shared between tests,
 * and the lifecycle hooks are empty.
 */
package com.dalrotia.ocg.standard.business.air.availability.process.parallel.receiver;

import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.standard.access.GDSUtility;
import com.dalrotia.ocg.standard.business.air.availability.process.parallel.receiver.apiv2.APIv2AvailabilityReceiver;
import com.dalrotia.ocg.standard.business.air.availability.process.parallel.request.AirAvailabilityParallelRequest;
import com.dalrotia.ocg.standard.util.FileToDataMapUtil;
import com.dalrotia.ocg.util.api.ApiException;
import com.dalrotia.ocg.util.api.VerbHandler;
import com.dalrotia.ocg.util.concurrent.DefaultRequest;
import com.dalrotia.ocg.util.concurrent.Request;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Assert;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.mockito.Mockito;
import org.powermock.reflect.Whitebox;

public class TestAirAvailabilityReceiver {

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
	public void testGetRecordLocator() throws IllegalArgumentException,
			IllegalAccessException, InvocationTargetException,
			SecurityException, NoSuchMethodException {
		String REC_LOC = "ABCDEF";

		DefaultRequest req = new DefaultRequest();
		AirAvailabilityParallelRequest requestObj = new AirAvailabilityParallelRequest();
		DataMap dm = new DataMap();
		dm.put("REC_LOC", REC_LOC);
		requestObj.setRequest(dm);
		req.setRequest(requestObj);

		// The method is declared on AirAvailabilityReceiver, and getDeclaredMethod does not search
		// superclasses, so the lookup must use that class; the subclass instance is only the
		// invocation target.
		AirAvailabilityReceiver ar = new APIv2AvailabilityReceiver();
		Method method = AirAvailabilityReceiver.class.getDeclaredMethod(
				"getRecordLocator", new Class<?>[] { Request.class });
		// setAccessible(true) lets invoke reach the method whatever its access modifier; without
		// it a non-public method would throw IllegalAccessException.
		method.setAccessible(true);
		// Passes only if getRecordLocator reads the value back from the REC_LOC entry of the
		// wrapped request's DataMap.
		Assert.assertEquals(REC_LOC, method.invoke(ar, req));
	}

	@Test
	public void testCreateVerbHandler_ParallelStateful_true()
			throws IllegalArgumentException, IllegalAccessException,
			InvocationTargetException, SecurityException, NoSuchMethodException {
		String REC_LOC = "ABCDEF";

		DefaultRequest req = new DefaultRequest();
		AirAvailabilityParallelRequest requestObj = new AirAvailabilityParallelRequest();
		DataMap dm = new DataMap();
		dm.put("REC_LOC", REC_LOC);
		requestObj.setRequest(dm);
		req.setRequest(requestObj);

		DataMap dmApiConfiguration = new DataMap();
		// The request holds this same DataMap instance, so the later assert sees whatever
		// createVerbHandler writes into the configuration.
		requestObj.setConfigurationDataMap(dmApiConfiguration);
		requestObj.setVerbHandlerType("AmadeusVerbHandler");

		AirAvailabilityReceiver ar = new APIv2AvailabilityReceiver();
		Method method = AirAvailabilityReceiver.class.getDeclaredMethod(
				"createVerbHandler", new Class<?>[] { Request.class,
						ErrorList.class, AirAvailabilityParallelRequest.class,
						boolean.class });
		method.setAccessible(true);
		boolean ParallelStateful = true;
		// Only checks that some handler comes back; its type is not inspected.
		Assert.assertEquals(
				true,
				method.invoke(ar, req, new ErrorList(), requestObj,
						ParallelStateful) != null);
		// With the stateful flag true, the method must have stored Boolean true under
		// USE_PARALLEL_MODE_STATEFUL in the shared configuration map.
		Assert.assertEquals(true, dmApiConfiguration
				.get("USE_PARALLEL_MODE_STATEFUL"));
	}

	@Test
	public void testCreateVerbHandler_ParallelStateful_false()
			throws IllegalArgumentException, IllegalAccessException,
			InvocationTargetException, SecurityException, NoSuchMethodException {
		String REC_LOC = "ABCDEF";

		DefaultRequest req = new DefaultRequest();
		AirAvailabilityParallelRequest requestObj = new AirAvailabilityParallelRequest();
		DataMap dm = new DataMap();
		dm.put("REC_LOC", REC_LOC);
		requestObj.setRequest(dm);
		req.setRequest(requestObj);

		DataMap dmApiConfiguration = new DataMap();
		requestObj.setConfigurationDataMap(dmApiConfiguration);
		requestObj.setVerbHandlerType("AmadeusVerbHandler");

		AirAvailabilityReceiver ar = new APIv2AvailabilityReceiver();
		Method method = AirAvailabilityReceiver.class.getDeclaredMethod(
				"createVerbHandler", new Class<?>[] { Request.class,
						ErrorList.class, AirAvailabilityParallelRequest.class,
						boolean.class });
		method.setAccessible(true);
		boolean ParallelStateful = false;
		Assert.assertEquals(
				true,
				method.invoke(ar, req, new ErrorList(), requestObj,
						ParallelStateful) != null);
		// With the flag false the key must stay absent so get returns null; storing false would
		// fail this assert.
		Assert.assertEquals(null, dmApiConfiguration
				.get("USE_PARALLEL_MODE_STATEFUL"));
	}

	@Test
	public void testRetrivePNR() throws IllegalArgumentException,
			IllegalAccessException, InvocationTargetException,
			SecurityException, NoSuchMethodException, ApiException {
		String REC_LOC = "ABCDEF";

		DefaultRequest req = new DefaultRequest();
		AirAvailabilityParallelRequest requestObj = new AirAvailabilityParallelRequest();
		DataMap dm = new DataMap();
		dm.put("REC_LOC", REC_LOC);
		requestObj.setRequest(dm);
		req.setRequest(requestObj);

		DataMap dmApiConfiguration = new DataMap();
		requestObj.setConfigurationDataMap(dmApiConfiguration);
		requestObj.setVerbHandlerType("AmadeusVerbHandler");
		ErrorList errorList = new ErrorList();

		// The handler is built from the empty configuration map, using the same type name the
		// request carries.
		VerbHandler verbHandler = GDSUtility.getHandler(dmApiConfiguration,
				"AmadeusVerbHandler");
		AirAvailabilityReceiver ar = new APIv2AvailabilityReceiver();
		Method method = AirAvailabilityReceiver.class.getDeclaredMethod(
				"retrievePnr", new Class<?>[] { ErrorList.class,
						VerbHandler.class, String.class });
		method.setAccessible(true);
		method.invoke(ar, errorList, verbHandler, REC_LOC);
		// Expects retrievePnr to record error 1930 in the passed list for this locator and
		// handler; an exception thrown inside the method would surface as
		// InvocationTargetException and fail the test instead.
		Assert.assertEquals(true, errorList.isThere(1930));
	}
	
	@Test
	public void testRetrievePolicies() throws Exception {

		DataList dlPolicy = null;

		DataMap dmResponse = FileToDataMapUtil
				.readDataMapFromXmlPackageFile(this,
						"dmResponseWithProfileInformation.xml");

		// The mock only supplies an instance without running a receiver constructor; Whitebox then
		// calls the named method on it.
		AirAvailabilityReceiver airAvailabilityReceiver = Mockito
				.mock(AirAvailabilityReceiver.class);
		dlPolicy = (DataList) Whitebox.invokeMethod(airAvailabilityReceiver,
				"retrievePolicies", new Object[] { dmResponse, dlPolicy, false });
		Assert.assertNotNull(dlPolicy);

		DataMap companyProfile = dlPolicy.getFirstDataMap();
		// In this mode the fixture's first policy map must carry a CABIN_PREFERENCE map.
		Assert.assertNotNull(companyProfile.getDataMap("CABIN_PREFERENCE"));
	}
	@Test
	public void testRetrievePolicies_OnlyProfiles() throws Exception {

		DataList dlPolicy = null;

		DataMap dmResponse = FileToDataMapUtil
				.readDataMapFromXmlPackageFile(this,
						"dmResponseWithProfileInformation.xml");

		AirAvailabilityReceiver airAvailabilityReceiver = Mockito
				.mock(AirAvailabilityReceiver.class);
		dlPolicy = (DataList) Whitebox.invokeMethod(airAvailabilityReceiver,
				"retrievePolicies", new Object[] { dmResponse, dlPolicy, true });
		Assert.assertNotNull(dlPolicy);

		DataMap companyProfile = dlPolicy.getFirstDataMap();
		Assert.assertNull(companyProfile.getDataMap("CABIN_PREFERENCE"));
		Assert.assertNull(companyProfile.getDataMap("SUPPLIER_PREFERENCE"));
		Assert.assertNull(companyProfile.getDataMap("LOCATION_PREFERENCE"));
		Assert.assertNull(companyProfile.getDataMap("AVAILABILITY_INFORMATION"));
	}

}
