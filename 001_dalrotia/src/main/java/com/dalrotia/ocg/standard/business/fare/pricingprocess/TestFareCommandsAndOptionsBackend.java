/*
 * Tests FareCommandsAndOptionsBackend, which setUp seeds with a last host command string before
 * each test. solve is expected to run without a request or context and leave fare command 2 and
 * type of fare -1. The cryptic command getter is expected to return the seeded string unchanged.
 */
package com.dalrotia.ocg.standard.business.fare.pricingprocess;

import com.dalrotia.ocg.standard.business.farecommon.FareFunctionalException;
import com.dalrotia.ocg.standard.business.farecommon.FareTechnicalException;

import junit.framework.Assert;

import org.junit.Before;
import org.junit.Test;

public class TestFareCommandsAndOptionsBackend {

    private FareCommandsAndOptionsBackend fareCommandsAndOptionsBackend;
    private String lastFareHostCommand;

    @Before
    public void setUp()
    {
	lastFareHostCommand = "FXP/RUP";
	
	fareCommandsAndOptionsBackend = new FareCommandsAndOptionsBackend();
	fareCommandsAndOptionsBackend.setLastFareHostCommand(lastFareHostCommand);

    }
    
    @Test
    public void testSolve() throws FareTechnicalException, FareFunctionalException
    {
	// All object arguments are null; only the two boolean flags are set.
	fareCommandsAndOptionsBackend.solve(null, null, false, true, null);
	
	Assert.assertEquals(2, fareCommandsAndOptionsBackend.getFareCommand());
	Assert.assertEquals(-1, fareCommandsAndOptionsBackend.getTypeOfFare());
    }
    
    @Test
    public void testGetCrypticFareCommandWithOptions()
    {
	Assert.assertEquals(lastFareHostCommand, fareCommandsAndOptionsBackend.getCrypticFareCommandWithOptions());
    }

    
}
