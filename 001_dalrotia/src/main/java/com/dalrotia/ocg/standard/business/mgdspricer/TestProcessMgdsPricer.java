package com.dalrotia.ocg.standard.business.mgdspricer;

import com.dalrotia.ocg.objectmodel.common.request.Input;
import com.dalrotia.ocg.objectmodel.middleware.request.AvailabilityInput;
import com.dalrotia.ocg.standard.business.middleware.response.availability.MiddlewareAvailabilityResponse;

import org.junit.Assert;
import org.junit.Test;

public class TestProcessMgdsPricer
{
	/**
	 * A request that the dispatch cannot route, here one with no product preference, gives a
	 * response that carries the error instead of no response at all.
	 */
	@Test
	public void testAFailedDispatchIsAnErrorOfTheResponse() throws Exception
	{
		Input request = new AvailabilityInput();

		MiddlewareAvailabilityResponse response = new ProcessMgdsPricer().processAvailability(request, null);

		Assert.assertNotNull(response);
		Assert.assertEquals(1, response.getErrorList().getElementCount());
	}
}
