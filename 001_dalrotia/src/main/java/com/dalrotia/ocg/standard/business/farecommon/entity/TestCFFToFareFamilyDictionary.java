package com.dalrotia.ocg.standard.business.farecommon.entity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Assert;
import org.junit.Test;

/**
 * Test cases for support class @ref CFFToFareFamilyDictionary.
 * 
 */
public class TestCFFToFareFamilyDictionary {

	/**
	 * Test that a dictionary entry can be created and returns expected
	 * values from its accessors. Also tests the toString method.
	 */
	@Test
	public void testBellsAndWhistles () {
		CFFToFareFamilyDictionary item
			= new CFFToFareFamilyDictionary("CFF12", "FFX");
		Assert.assertEquals("CFF12", item.getCommercialFareFamily());
		Assert.assertEquals("FFX", item.getFareFamily());
		// The two-argument constructor must leave the product list empty rather than null, or this
		// call would throw NullPointerException.
		Assert.assertTrue(item.getProductName().isEmpty());
		String strRep1 = item.toString();
		Assert.assertTrue(strRep1.contains(item.getCommercialFareFamily())
		                  && strRep1.contains(item.getFareFamily()));
		// The three-argument form takes qualifier/value pairs, and toString is expected to include
		// the value ("TP") as well as both codes.
		List<QualifierValue> product = new ArrayList<QualifierValue>();
		product.add(new QualifierValue("PRODUCT", "TP"));
		CFFToFareFamilyDictionary item2 
			 = new CFFToFareFamilyDictionary("CFF22", "FFY",product);
		Assert.assertTrue(item2.getProductName().get(0).getQualifier().equals("PRODUCT"));
		Assert.assertTrue(item2.getProductName().get(0).getValue().equals("TP"));
		String strRep2 = item2.toString();
		Assert.assertTrue(strRep2.contains(item2.getCommercialFareFamily())
		                  && strRep2.contains(item2.getFareFamily())
				  && strRep2.contains("TP"));
	}

	/**
	 * Test that missing fare family value prevents creation.
	 */
	@Test(expected=IllegalArgumentException.class)
	public void testExceptionOnNullFF() {
		// A null fare family must be rejected at construction with IllegalArgumentException, not
		// accepted and failing later.
		new CFFToFareFamilyDictionary("cff", null);
	}

	/**
	 * Test that missing commercial fare family value prevents creation.
	 */
	@Test(expected=IllegalArgumentException.class)
	public void testExceptionOnNullCFF() {
		new CFFToFareFamilyDictionary(null, "ff");
	}
	
}
