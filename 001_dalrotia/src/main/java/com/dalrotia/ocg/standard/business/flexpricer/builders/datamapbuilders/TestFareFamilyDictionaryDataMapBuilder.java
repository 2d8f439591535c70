/*
 * Verifies how FareFamilyDictionaryDataMapBuilder turns a commercial-to-fare-family dictionary
 * entry into a DataMap holding FARE_FAMILY and COMMERCIAL_FARE_FAMILY. Each attached
 * QualifierValue is expected to be appended under LIST_QUALIFIER as its own QUALIFIER/VALUE map,
 * in the order of the products list.
 */
package com.dalrotia.ocg.standard.business.flexpricer.builders.datamapbuilders;

import com.dalrotia.ocg.standard.business.farecommon.entity.CFFToFareFamilyDictionary;
import com.dalrotia.ocg.standard.business.farecommon.entity.QualifierValue;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.ArrayList;
import java.util.List;

import org.junit.Assert;
import org.junit.Test;

public class TestFareFamilyDictionaryDataMapBuilder {

	/**
	 * Test method for build()
	 */
	@Test
	 public void testBuild() {
		 
		FareFamilyDictionaryDataMapBuilder builder = new FareFamilyDictionaryDataMapBuilder();
		
		CFFToFareFamilyDictionary item1 = new CFFToFareFamilyDictionary("CFF","FF");
		
		DataMap item1DM = new DataMap();
		item1DM.put ("FARE_FAMILY", "FF");
		item1DM.put ("COMMERCIAL_FARE_FAMILY", "CFF");
		
		
		// The builder is called with null as its second argument, and an entry built without
		// products is expected to produce no LIST_QUALIFIER key at all.
		Assert.assertEquals(item1DM, builder.build(item1,null));
 	
		List<QualifierValue> products = new ArrayList<QualifierValue>();
		products.add(new QualifierValue("PRODUCT","TP"));
		products.add(new QualifierValue("PRODUCTA","TP1"));
		CFFToFareFamilyDictionary item2 = new CFFToFareFamilyDictionary("CFF","FF",products);
		
		DataMap item2DM = new DataMap();
		item2DM.put ("FARE_FAMILY", "FF");
		item2DM.put ("COMMERCIAL_FARE_FAMILY", "CFF");
		
		DataMap productDM = new DataMap();
		productDM.put("QUALIFIER", "PRODUCT");
		productDM.put("VALUE", "TP");
		
		DataMap productADM = new DataMap();
		productADM.put("QUALIFIER", "PRODUCTA");
		productADM.put("VALUE", "TP1");
		
		// Two add calls on the same key form a two-element list, PRODUCT/TP first and then
		// PRODUCTA/TP1, matching the order in which the products were added above.
		item2DM.add("LIST_QUALIFIER", productDM);
		item2DM.add("LIST_QUALIFIER", productADM);
		
		Assert.assertEquals(item2DM, builder.build(item2,null));
		
	}
	
}
