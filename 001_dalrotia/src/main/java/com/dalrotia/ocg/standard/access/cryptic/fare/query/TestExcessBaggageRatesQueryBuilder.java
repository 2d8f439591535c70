/*
 * Checks that the excess baggage query builder turns one fixed request into the expected command
 * string, read straight from the builder's m_command field after buildCrypticCommand. The inner
 * request gives NCE, CDG, a date, weight 100.1 and airline CX. The expected text joins departure
 * and arrival, then adds date, weight and airline, each after a slash.
 */
package com.dalrotia.ocg.standard.access.cryptic.fare.query;

import com.dalrotia.ocg.standard.access.interfaces.fare.excessbaggagerates.ExcessBaggageRatesRequest;
import com.dalrotia.ocg.standard.util.fare.DateAndTimeHelper;

import java.util.Date;

import org.junit.Assert;
import org.junit.Test;

public class TestExcessBaggageRatesQueryBuilder {

	ExcessBaggageRatesQueryBuilder m_queryBuilder ;
	
	// Test method for 1 element
	@Test
	public void testQueryFor1Element() 
	{
		m_queryBuilder = new ExcessBaggageRatesQueryBuilder();
		m_queryBuilder.buildCrypticCommand(new InnerRequestImpl1Element());
		
		Assert.assertEquals("FQX NCECDG/20Jun10/100.1/CX", m_queryBuilder.m_command);
	
	}
	
	private class InnerRequestImpl1Element implements ExcessBaggageRatesRequest
	{
		public String getAirlineCode() 
		{
			return "CX";
		}

		public String getArrivalLocationCode() 
		{
			return "CDG";
		}

		public Date getDate() 
		{
			// The date is given as text with its pattern plus a time string, and the expected
			// command shows it as 20Jun10.
			return DateAndTimeHelper.convertStringsToDateAndTime("20JUN2010", "ddMMMyyyy", "0000", "mmss"); 
		}

		public String getDepartureLocationCode() 
		{
			return "NCE";
		}

		public Double getWeight() 
		{
			return new Double("100.1");
		}
	}	
}
