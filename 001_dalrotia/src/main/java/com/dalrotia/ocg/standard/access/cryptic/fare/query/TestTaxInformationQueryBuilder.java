/*
 * Checks how the tax information query builder turns the four request fields into a command
 * string, read from its m_command field after buildCrypticCommand. Each test gives a fresh builder
 * one inner request with fixed values, and nulls for the fields it leaves out. In the expected
 * texts, FQN comes first. Usually the function code follows, then a slash and whichever of
 * location, country and tax code are set. The tax codes GST and DOM change that layout.
 */
package com.dalrotia.ocg.standard.access.cryptic.fare.query;

import com.dalrotia.ocg.standard.access.interfaces.fare.taxinformation.TaxInformationRequest;

import org.junit.Assert;
import org.junit.Test;

public class TestTaxInformationQueryBuilder {

	TaxInformationQueryBuilder m_queryBuilder ;
	
	// Test method for PSC
	@Test
	public void testQueryForPSC() 
	{
		m_queryBuilder = new TaxInformationQueryBuilder();
		m_queryBuilder.buildCrypticCommand(new InnerRequestImplPSC());
		
		// Function PSC and country FR give FQNPSC/FR; the null location and tax code add nothing.
		Assert.assertEquals("FQNPSC/FR", m_queryBuilder.m_command);
	
	}
	
	private class InnerRequestImplPSC implements TaxInformationRequest
	{
		public String getCountryCode() 
		{
			return "FR";
		}

		public String getFunctionTypeCode() 
		{
			return "PSC";
		}

		public String getLocationCode() 
		{
			return null;
		}

		public String getTaxCode()
		{
			return null;
		}
	}	
	
	// Test method for TAX-CityAirport
	@Test
	public void testQueryForTAXCityAirport() 
	{
		m_queryBuilder = new TaxInformationQueryBuilder();
		m_queryBuilder.buildCrypticCommand(new InnerRequestImplTAXCityAirport());
		
		// Location HKG takes the place after TAX/ when neither country nor tax code is set.
		Assert.assertEquals("FQNTAX/HKG", m_queryBuilder.m_command);
	
	}
	
	private class InnerRequestImplTAXCityAirport implements TaxInformationRequest
	{
		public String getCountryCode() 
		{
			return null;
		}

		public String getFunctionTypeCode() 
		{
			return "TAX";
		}

		public String getLocationCode() 
		{
			return "HKG";
		}

		public String getTaxCode()
		{
			return null;
		}
	}	
	
	// Test method for TAX-Country
	@Test
	public void testQueryForTAXCountry() 
	{
		m_queryBuilder = new TaxInformationQueryBuilder();
		m_queryBuilder.buildCrypticCommand(new InnerRequestImplTAXCountry());
		
		// Country FR alone follows TAX/ in the same place the location took in the test above.
		Assert.assertEquals("FQNTAX/FR", m_queryBuilder.m_command);
	
	}
	
	private class InnerRequestImplTAXCountry implements TaxInformationRequest
	{
		public String getCountryCode() 
		{
			return "FR";
		}

		public String getFunctionTypeCode() 
		{
			return "TAX";
		}

		public String getLocationCode() 
		{
			return null;
		}

		public String getTaxCode()
		{
			return null;
		}
	}	
	
	// Test method for TAX-Tax code only
	@Test
	public void testQueryForTAXTaxCodeOnly() 
	{
		m_queryBuilder = new TaxInformationQueryBuilder();
		m_queryBuilder.buildCrypticCommand(new InnerRequestImplTAXTaxCodeOnly());
		
		// A tax code alone follows TAX/ directly, giving FQNTAX/XA.
		Assert.assertEquals("FQNTAX/XA", m_queryBuilder.m_command);
	
	}
	
	private class InnerRequestImplTAXTaxCodeOnly implements TaxInformationRequest
	{
		public String getCountryCode() 
		{
			return null;
		}

		public String getFunctionTypeCode() 
		{
			return "TAX";
		}

		public String getLocationCode() 
		{
			return null;
		}

		public String getTaxCode()
		{
			return "XA";
		}
	}	
	
	// Test method for TAX-Country and tax code
	@Test
	public void testQueryForTAXCountryAndTaxCode() 
	{
		m_queryBuilder = new TaxInformationQueryBuilder();
		m_queryBuilder.buildCrypticCommand(new InnerRequestImplTAXCountryAndTaxCode());
		
		// The country comes before the tax code, each after its own slash: US, then XA.
		Assert.assertEquals("FQNTAX/US/XA", m_queryBuilder.m_command);
	
	}
	
	private class InnerRequestImplTAXCountryAndTaxCode implements TaxInformationRequest
	{
		public String getCountryCode() 
		{
			return "US";
		}

		public String getFunctionTypeCode() 
		{
			return "TAX";
		}

		public String getLocationCode() 
		{
			return null;
		}

		public String getTaxCode()
		{
			return "XA";
		}
	}		
	
	// Test method for GST
	@Test
	public void testQueryForGST() 
	{
		m_queryBuilder = new TaxInformationQueryBuilder();
		m_queryBuilder.buildCrypticCommand(new InnerRequestImplGST());
		
		// With tax code GST, the command shows GST where the function code goes and AU after the
		// slash, with no separate /GST part.
		Assert.assertEquals("FQNGST/AU", m_queryBuilder.m_command);
	
	}
	
	private class InnerRequestImplGST implements TaxInformationRequest
	{
		public String getCountryCode() 
		{
			return "AU";
		}

		public String getFunctionTypeCode() 
		{
			// The function code is TAX, yet the expected command starts FQNGST, so here the tax
			// code decides the prefix.
			return "TAX";
		}

		public String getLocationCode() 
		{
			return null;
		}

		public String getTaxCode()
		{
			return "GST";
		}
	}	
	
	// Test method for DOM
	@Test
	public void testQueryForDOM() 
	{
		m_queryBuilder = new TaxInformationQueryBuilder();
		m_queryBuilder.buildCrypticCommand(new InnerRequestImplDOM());
		
		// With tax code DOM the layout changes: a space after FQN, the country US, then /DOM, and
		// no function code.
		Assert.assertEquals("FQN US/DOM", m_queryBuilder.m_command);
	
	}
	
	private class InnerRequestImplDOM implements TaxInformationRequest
	{
		public String getCountryCode() 
		{
			return "US";
		}

		public String getFunctionTypeCode() 
		{
			return "TAX";
		}

		public String getLocationCode() 
		{
			return null;
		}

		public String getTaxCode()
		{
			return "DOM";
		}
	}		
}
