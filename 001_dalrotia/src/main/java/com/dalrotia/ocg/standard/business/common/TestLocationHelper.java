/*
 * Checks that LocationHelper.getInstance returns one shared instance by comparing two successive
 * calls with reference equality rather than equals.
 */
package com.dalrotia.ocg.standard.business.common;

import com.dalrotia.ocg.standard.business.middleware.validation.helper.LocationHelper;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;

public class TestLocationHelper extends ExtendedTestCase{
	
	public void testGetDefaultInstance(){
		LocationHelper validator1 = LocationHelper.getInstance();
		LocationHelper validator2 = LocationHelper.getInstance();
		assertTrue(validator1 == validator2);
	}
}
