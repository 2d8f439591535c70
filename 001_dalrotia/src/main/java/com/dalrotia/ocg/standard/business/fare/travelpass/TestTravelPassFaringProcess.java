/*
 * Checks that TravelPassFaringProcess.getTPTPCOptionsDataMap pulls the TPTPC_OPTION block out of a
 * request map held under LIST_PRICING_OPTIONS. The first test parses a small XML sample, nests it
 * at LIST_PRICING_OPTIONS/TPTPC_OPTION and expects segment ids under TPTPC_OPTION in the result;
 * the second passes an empty map and expects null.
 */
package com.dalrotia.ocg.standard.business.fare.travelpass;

import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.xml.TransformationException;
import com.dalrotia.ocg.util.xml.XmlToDataMapParser;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

import org.junit.Assert;
import org.junit.Test;

public class TestTravelPassFaringProcess {

	@Test
	public void testGetTPTPCOptionsDataMap() throws TransformationException {
		TravelPassFaringProcess tpfp = new TravelPassFaringProcess();
		String xml = "<TPTPC_OPTION><LIST_USER_ACCOUNT_ASSOCIATION><TRAVELLER_ID>1</TRAVELLER_ID><ACCOUNT_ID>928036219</ACCOUNT_ID></LIST_USER_ACCOUNT_ASSOCIATION><LIST_SEGMENT_ACCOUNT_ASSOCIATION><PRODUCT_TYPE>TPC</PRODUCT_TYPE><PRODUCT_NAME>TPC</PRODUCT_NAME><SEGMENT_ID>1</SEGMENT_ID></LIST_SEGMENT_ACCOUNT_ASSOCIATION><LIST_SEGMENT_ACCOUNT_ASSOCIATION><PRODUCT_TYPE>TPC</PRODUCT_TYPE><PRODUCT_NAME>TPC</PRODUCT_NAME><SEGMENT_ID>2</SEGMENT_ID></LIST_SEGMENT_ACCOUNT_ASSOCIATION></TPTPC_OPTION>";
		InputStream inputStream = new ByteArrayInputStream(xml.getBytes());
		XmlToDataMapParser xdmp = new XmlToDataMapParser(false, false, false, true, false, false, true);
		// The parser's result is keyed by the root element name, so the TPTPC_OPTION entry is
		// taken out before being nested again.
		DataMap parsedDM = xdmp.parser(inputStream).getDataMap("TPTPC_OPTION");
		DataMap efr = new DataMap();
		DataMap dataMap = new DataMap();
		dataMap.put("TPTPC_OPTION", parsedDM);
		efr.put("LIST_PRICING_OPTIONS", dataMap);
		DataMap dm = tpfp.getTPTPCOptionsDataMap(efr);
		Assert.assertTrue(dm.containsXPathKey("TPTPC_OPTION/LIST_SEGMENT_ACCOUNT_ASSOCIATION/SEGMENT_ID"));
	}
	

	@Test
	public void testGetTPTPCOptionsDataMapNull() throws TransformationException {
		TravelPassFaringProcess tpfp = new TravelPassFaringProcess();
		DataMap efr = new DataMap();
		DataMap dataMap = new DataMap();
		DataMap dm = tpfp.getTPTPCOptionsDataMap(efr);
		// With no LIST_PRICING_OPTIONS entry at all, the method must return null, not an empty
		// map.
		Assert.assertTrue(dm == null);
	}
}
