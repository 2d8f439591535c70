package com.dalrotia.ocg.standard.business.farecommon.entity;

import org.junit.After;
import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

public class TestPricingCommandOutput {

	/**
	 * PricingCommandOutput object built without parameters.
	 */
	private PricingCommandOutput mockPricingCommandOutputNoParam;
	
	/**
	 * It has all the parameter PricingCommandOutput object.
	 */
	private PricingCommandOutput mockPricingCommandOutput;
	
	/**
	 * Mock trip
	 */
	private Trip mockTrip;

	/**
	 * This method is called at starting of each test case and creates the new
	 * instance of object of PricingCommandOutput class for invocation.
	 * 
	 * @throws Exception
	 */
	@Before
	public void setUp() throws Exception {
		mockPricingCommandOutputNoParam = new PricingCommandOutput();
		mockTrip = new Trip();
	}

	/**
	 * This method is called at ending of each test case and make the objects
	 * null..
	 * 
	 * @throws Exception
	 */
	@After
	public void tearDown() throws Exception {
		mockPricingCommandOutputNoParam = null;
		mockPricingCommandOutput = null;
		mockTrip = null;
	}

	/**
	 * Test method for
	 * {@link com.dalrotia.ocg.standard.business.farecommon.entity.PricingCommandOutput#getCommandExecutionStatus()}
	 * .
	 */
	@Test
	public void testGetCommandExecutionStatus() {
		// A PricingCommandOutput built without arguments reports "SUCCESS" as its execution
		// status.
		Assert.assertEquals("SUCCESS",
				mockPricingCommandOutputNoParam.getCommandExecutionStatus());
		// Builds fare options flagged as corporate, with command id 1.
		final FareOptions mockFareOptions = new FareOptions();
		mockFareOptions.setCorporateFare();
		mockFareOptions.setFareCommandId(1);
		mockPricingCommandOutput = new PricingCommandOutput(mockFareOptions,
				mockTrip, "SUCCESS");
		Assert.assertEquals("SUCCESS",
				mockPricingCommandOutputNoParam.getCommandExecutionStatus());

	}

	/**
	 * Test method for
	 * {@link com.dalrotia.ocg.standard.business.farecommon.entity.PricingCommandOutput#setTrip(com.dalrotia.ocg.standard.business.farecommon.entity.Trip)}
	 * .
	 */
	@Test
	public void testGetTrip() {
		// The getter returns the very Trip passed to the setter.
		mockPricingCommandOutputNoParam.setTrip(mockTrip);
		Assert.assertEquals(mockTrip, mockPricingCommandOutputNoParam.getTrip());
	}
}
