/*
 * Tests MultipleGeoLocationDecoder, which reads airport rows from the site context and sets
 * latitude and longitude on the Location entries of a DecodeCache, and its static convertGeoCoord.
 * Airport codes are registered by asking the cache for them. The cache's location collection is
 * then passed to decode, and coordinates are read back from that same collection. convertGeoCoord
 * turns a signed digit string with five implied decimal places into degrees. Its boolean argument
 * selects which range check applies.
 */
package com.dalrotia.ocg.standard.business.farecommon.decode;

import com.dalrotia.ocg.framework.sitecontext.MockSiteContext;
import com.dalrotia.ocg.standard.business.farecommon.entity.Location;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;

import java.util.Collection;
import java.util.Iterator;
import java.util.MissingResourceException;

public class TestMultipleGeoLocationDecoder extends ExtendedTestCase {

	private MockSiteContext m_mockContext;

	public TestMultipleGeoLocationDecoder(String testName) {
		super(testName);
	}

	protected void setUp() throws Exception {
		super.setUp();
		m_mockContext = new MockSiteContext();
		initializePLAIRPORT_GlobalList(m_mockContext);
	}

	/**
	 * getLocation is called only for its side effect of creating a cache entry for each code; its
	 * return value is ignored.
	 */
	public void addAirportsToDecodeCache(DecodeCache p_decodeCache, String[] p_codes) {
		for (int i = 0; i < p_codes.length; i++) {
			p_decodeCache.getLocation(p_codes[i]);
		}
	}

	static public void initializePLAIRPORT_GlobalList(MockSiteContext p_mockContext) {
		// Each row holds the code, two empty columns, then latitude and longitude in
		// hundred-thousandths of a degree, as testDecodeSuccess expects.
		p_mockContext.putDoubleStoreProcFromArray("NO_SL_AIRPORT", new String[][] {
				{ "BVA", "", "", "4945945", "211068" },
				{ "CDG", "", "", "4900392", "-252816" },
				{ "JFK", "", "", "4064296", "-7378968" },
				{ "NES", "", "", "0", "0" },
				{ "QNY", "", "", "4077342", "-7388579" } });
	}

	protected void tearDown() {
		m_mockContext = null;
	}

	public void testDecodeSuccess() {
		DecodeCache decodeCache = new DecodeCache();
		addAirportsToDecodeCache(decodeCache, new String[] { "BVA", "CDG" });

		MultipleGeoLocationDecoder geoLocationDecoder = new MultipleGeoLocationDecoder(m_mockContext);
		geoLocationDecoder.decode(decodeCache.locations());

		// Check the numbers returned
		Collection locations = decodeCache.locations();
		Location currentLocation = null;
		Iterator iter = locations.iterator();
		String code;
		Double latitude;
		Double longitude;
		// Only BVA and CDG are asserted; any other code in the collection passes unchecked.
		while (iter.hasNext()) {
			currentLocation = (Location) iter.next();
			code = currentLocation.getLocation();
			latitude = currentLocation.getLatitude();
			longitude = currentLocation.getLongitude();

			if (code.equals("BVA")) {
				// "4945945" from the table becomes 49.45945: the last five digits are the
				// fraction.
				assertEquals(latitude, new Double("49.45945"));
				assertEquals(longitude, new Double("2.11068"));
			} else if (code.equals("CDG")) {
				assertEquals(latitude, new Double("49.00392"));
				// The sign carries through: "-252816" becomes -2.52816.
				assertEquals(longitude, new Double("-2.52816"));
			}
		}
	}

	public void testDecodeMissingRessource() {
		DecodeCache decodeCache = new DecodeCache();
		// LHR has no row in the airport table, so decoding it must throw MissingResourceException.
		addAirportsToDecodeCache(decodeCache, new String[] { "LHR" });

		try {
			MultipleGeoLocationDecoder geoLocationDecoder = new MultipleGeoLocationDecoder(m_mockContext);
			geoLocationDecoder.decode(decodeCache.locations());
			fail("Should have genereated an MissingResourceException");
		} catch (MissingResourceException nfe) {
		}
	}

	/**
	 * Larger magnitudes such as 179.35251 are passed with true, and values below 90 with false.
	 */
	public void testConvertSuccess() {
		Double d = null;
		d = MultipleGeoLocationDecoder.convertGeoCoord("35251", false);
		assertEquals(d, new Double("0.35251"));
		d = MultipleGeoLocationDecoder.convertGeoCoord("835251", true);
		assertEquals(d, new Double("8.35251"));
		d = MultipleGeoLocationDecoder.convertGeoCoord("8935251", false);
		assertEquals(d, new Double("89.35251"));
		d = MultipleGeoLocationDecoder.convertGeoCoord("17935251", true);
		assertEquals(d, new Double("179.35251"));
		// Negative numbers
		d = MultipleGeoLocationDecoder.convertGeoCoord("-35251", false);
		assertEquals(d, new Double("-0.35251"));
		d = MultipleGeoLocationDecoder.convertGeoCoord("-835251", true);
		assertEquals(d, new Double("-8.35251"));
		d = MultipleGeoLocationDecoder.convertGeoCoord("-8935251", false);
		assertEquals(d, new Double("-89.35251"));
		d = MultipleGeoLocationDecoder.convertGeoCoord("-17935251", true);
		assertEquals(d, new Double("-179.35251"));
		// Short inputs are zero-padded to five decimals: "5251" gives 0.05251 and "251" gives
		// 0.00251.
		d = MultipleGeoLocationDecoder.convertGeoCoord("5251", true);
		assertEquals(d, new Double("0.05251"));
		d = MultipleGeoLocationDecoder.convertGeoCoord("251", true);
		assertEquals(d, new Double("0.00251"));
		// Negative numbers
		d = MultipleGeoLocationDecoder.convertGeoCoord("-251", true);
		assertEquals(d, new Double("-0.00251"));
	}

	/**
	 * Each of these inputs is expected to be rejected with NumberFormatException rather than
	 * returning a value.
	 */
	public void testConvertNumberFormatException() {
		Double d;
		try {
			// Out of bounds
			d = MultipleGeoLocationDecoder.convertGeoCoord("-181.0", true);
			fail("Should have genereated an NumberFormatException");
		} catch (NumberFormatException nfe) {
		}
		try {
			d = MultipleGeoLocationDecoder.convertGeoCoord("181.0", true);
			fail("Should have genereated an NumberFormatException");
		} catch (NumberFormatException nfe) {
		}
		try {
			d = MultipleGeoLocationDecoder.convertGeoCoord("-91.0", false);
			fail("Should have genereated an NumberFormatException");
		} catch (NumberFormatException nfe) {
		}
		try {
			d = MultipleGeoLocationDecoder.convertGeoCoord("90.0", false);
			fail("Should have genereated an NumberFormatException");
		} catch (NumberFormatException nfe) {
		}
	}

}
