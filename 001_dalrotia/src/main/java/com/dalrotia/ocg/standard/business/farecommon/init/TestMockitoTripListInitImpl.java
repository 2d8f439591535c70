/*
 * Checks how TripListInitImpl.setConvertToMiles reads CONVERT_TO_MILES from its input map. A
 * missing or false value leaves the CONVERSION redemption option off, and a mixed-case true such
 * as TrUE turns it on. Other text raises IllegalArgumentException. Each test method builds its own
 * FareOptions and map.
 */
package com.dalrotia.ocg.standard.business.farecommon.init;

import com.dalrotia.ocg.standard.business.farecommon.entity.FareOptions;
import com.dalrotia.ocg.standard.business.farecommon.entity.RedemptionOption;
import com.dalrotia.ocg.util.dictionary.DataMap;

import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

public class TestMockitoTripListInitImpl {
	
	@Before
	public void setup () {

	}
	
    @Test 
    public void testSetConvertToMilesFalse() {

    	FareOptions	fareOptions;
    	DataMap		inputDM;
    	TripListInitImpl	tlii;
    	boolean		res;
    	
    	fareOptions = new FareOptions();
    	inputDM = new DataMap();

      tlii = new TripListInitImpl(inputDM);
      tlii.setConvertToMiles(fareOptions);

      res = fareOptions.hasRedemptionOption(RedemptionOption.CONVERSION);
      Assert.assertFalse(res);

      // The same FareOptions is reused, so this checks that an explicit false does not turn the
      // option on after the missing-key call left it off.
      inputDM.put("CONVERT_TO_MILES", "fAlSe");
      tlii = new TripListInitImpl(inputDM);
      tlii.setConvertToMiles(fareOptions);

      res = fareOptions.hasRedemptionOption(RedemptionOption.CONVERSION);
      Assert.assertFalse(res);
    }

	@Test
	public void testSetConvertToMilesTrue() {

    	FareOptions fareOptions = new FareOptions();
    	DataMap		inputDM = new DataMap();
      inputDM.put("CONVERT_TO_MILES", "TrUE");

      TripListInitImpl tlii = new TripListInitImpl(inputDM);
      tlii.setConvertToMiles(fareOptions);

      boolean res = fareOptions.hasRedemptionOption(RedemptionOption.CONVERSION);
      Assert.assertTrue(res);
    }
    
	@Test
	public void testSetConvertToMailsException() {
		
		FareOptions fareOptions = new FareOptions();
		DataMap inputDM = new DataMap();
		inputDM.put("CONVERT_TO_MILES", "invalid value");

		TripListInitImpl tlii = new TripListInitImpl(inputDM);
		
		try {
			tlii.setConvertToMiles(fareOptions);
			// Reaching this line means no exception was thrown, so it forces a failure; the
			// expected exception jumps past it.
			Assert.assertFalse(true);
		} catch (IllegalArgumentException e) {
			// Good
		}
	}
}
