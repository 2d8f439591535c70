/*
 * With 8 available seats, checks the display code that setDisplay derives: 0 gives NO_FORCE_NO, 7
 * and 8 give NO_OVER_THRESHOLD, and 9 gives YES.
 */
package com.dalrotia.ocg.standard.business.farecommon.entity;

import org.junit.Assert;
import org.junit.Test;

public class TestSeatAvailabilityData {

	@Test
	public void testSetDisplay() {
		SeatAvailabilityData sad = new SeatAvailabilityData();

		sad.setAvailableSeats(8);
		sad.setDisplay(0);
		Assert.assertEquals(sad.getDisplay(), "NO_FORCE_NO");
		
		sad.setDisplay(8);
		Assert.assertEquals(sad.getDisplay(), "NO_OVER_THRESHOLD");
		
		sad.setDisplay(9);
		Assert.assertEquals(sad.getDisplay(), "YES");
		
		sad.setDisplay(7);
		Assert.assertEquals(sad.getDisplay(), "NO_OVER_THRESHOLD");
	}

}
