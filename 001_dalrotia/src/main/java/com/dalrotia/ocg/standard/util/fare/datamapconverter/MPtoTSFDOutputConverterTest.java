/*
 * Checks that MPtoTSFDOutputConverter turns a sample DataMap, read from the input.xml resource
 * beside this class, into an output that carries discount data.
 */
package com.dalrotia.ocg.standard.util.fare.datamapconverter;

import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;
import com.dalrotia.ocg.standard.util.unittesting.ReadFile;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.xml.TransformationException;

import java.io.IOException;

public class MPtoTSFDOutputConverterTest extends ExtendedTestCase {
	public MPtoTSFDOutputConverterTest(String name){
		super(name);
	}
	
	/**
	 * Test method 
	 * 	public DataMap convert(DataMap)
	 */
	public void testConvertDataMap() throws IOException, TransformationException {
		// The converted output must contain the applied discounts
		DataMap dm = ReadFile.readDataMapFromXml(MPtoTSFDOutputConverterTest.class.getResource("input.xml"));
		DataMap out = new MPtoTSFDOutputConverter().convert(dm);
		
		// Only the presence of the keys is checked, not their values: one lies under the
		// recommendation list and one under the traveller list's PTC discounts.
		assertTrue( out.containsXPathKey("/LIST_RECOMMENDATION/DISCOUNT_APPLIED") ) ;
		assertTrue( out.containsXPathKey("/LIST_TRAVELLER/LIST_PTC_DISCOUNT/PTC_DISCOUNT"));
	}

}
