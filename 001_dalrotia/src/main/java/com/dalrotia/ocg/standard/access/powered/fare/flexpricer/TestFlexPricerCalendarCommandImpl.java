/*
 * Checks which search and reply verb tags FlexPricerCalendarCommandImpl picks for each pair of
 * pricing type and third constructor flag, with the second flag always false. Each test builds one
 * command and compares both tags; the reply tag is always the search tag plus "Reply".
 */
package com.dalrotia.ocg.standard.access.powered.fare.flexpricer;

import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;

/**
 * Test for FlexPricerCalendarCommandImpl.
 * 
 * 
 */
public class TestFlexPricerCalendarCommandImpl extends ExtendedTestCase {
	
	public void testGetTags1(){
	    
		// With pricing type "O" the verb depends on the third argument: true here gives the
		// ByCityPair verb, while testGetTags4 passes false and gets the plain calendar verb.
		FlexPricerCalendarCommandImpl command = new FlexPricerCalendarCommandImpl("O", false, true);
		this.assertEquals("Fare_FlexPricerCalendarByCityPair", command.getVerbSearchTag());
		this.assertEquals("Fare_FlexPricerCalendarByCityPairReply", command.getVerbReplyTag());
	}
	
	public void testGetTags2(){
	    
		FlexPricerCalendarCommandImpl command = new FlexPricerCalendarCommandImpl("I", false, true);
		this.assertEquals("Fare_FlexPricerCalendar", command.getVerbSearchTag());
		this.assertEquals("Fare_FlexPricerCalendarReply", command.getVerbReplyTag());
	}
	
	public void testGetTags3(){
	    
		FlexPricerCalendarCommandImpl command = new FlexPricerCalendarCommandImpl("C", false, true);
		this.assertEquals("Fare_FlexPricerCalendarByCityPair", command.getVerbSearchTag());
		this.assertEquals("Fare_FlexPricerCalendarByCityPairReply", command.getVerbReplyTag());
	}
	
	public void testGetTags4(){
	    
		FlexPricerCalendarCommandImpl command = new FlexPricerCalendarCommandImpl("O", false, false);
		this.assertEquals("Fare_FlexPricerCalendar", command.getVerbSearchTag());
		this.assertEquals("Fare_FlexPricerCalendarReply", command.getVerbReplyTag());
	}
	
	public void testGetTags5(){
	    
		// Pricing types "I" and "C" give the same verb whatever the third argument is, as the
		// pairs testGetTags2/testGetTags5 and testGetTags3/testGetTags6 show.
		FlexPricerCalendarCommandImpl command = new FlexPricerCalendarCommandImpl("I", false, false);
		this.assertEquals("Fare_FlexPricerCalendar", command.getVerbSearchTag());
		this.assertEquals("Fare_FlexPricerCalendarReply", command.getVerbReplyTag());
	}
	
	public void testGetTags6(){
	    
		FlexPricerCalendarCommandImpl command = new FlexPricerCalendarCommandImpl("C", false, false);
		this.assertEquals("Fare_FlexPricerCalendarByCityPair", command.getVerbSearchTag());
		this.assertEquals("Fare_FlexPricerCalendarByCityPairReply", command.getVerbReplyTag());
	}

}
