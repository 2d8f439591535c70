/*
 * Checks SSRFareService, which is built from an array of SSR text lines, a product type and a list
 * of per-segment integer lists. One test expects a total amount close to 13870 and a type for each
 * line. Another expects construction itself to throw ParseException. The last one checks the types
 * of a two-line input.
 */
package com.dalrotia.ocg.standard.business.fare.oths;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import junit.framework.Assert;

import org.junit.Test;

public class TestSSRFareService {

	@Test
	public void testFareService() throws ParseException {
		// Each test passes the same segment list, [[2],[3]], which holds two inner lists of one
		// number each.
		List<List<Integer>> segments = new ArrayList<List<Integer>>();
		segments.add(Arrays.asList(2));
		segments.add(Arrays.asList(3));
		SSRFareService fs = new SSRFareService(
				new String[] {"21DEC11STO SK CHI851.55 ETESTTPC SK STO851.55 ETESTTPC NUC1703.10END ROE6.422040/S2",
						"FSEK10940.00/XSEK2386.00YQ/XSEK158.00YA/XSEK37.00YC/XSEK110.00US/XSEK110.00UP/XSEK34.00XA/XSEK47.00XY/XSEK17./S2",
						"00AY/XSEK31.00XF/TSEK13870.00/S2", "AIRLINEFEE SFSEK300.00/TSEK300.00/S2",
						"ANYTHING UNEXPECTED" }, SSRFareServiceFactory.ProductType.TPC, segments);

		// The total is compared with a tolerance: the absolute difference from 13870 must be below
		// one. So 13869.5 passes, while 13871 gives a difference of 1 and fails.
		Assert.assertTrue(new BigDecimal("13870").subtract(fs.getFare().getTotalAmount()).abs()
				.compareTo(BigDecimal.ONE) < 0);

		// test SSR type determination and mapping
		Map<String, SSRType> m = fs.getSSRTypes();
		Assert.assertEquals(SSRType.FARE_CALC,
				m.get("21DEC11STO SK CHI851.55 ETESTTPC SK STO851.55 ETESTTPC NUC1703.10END ROE6.422040/S2"));
		// The next two lines are classified separately, and each one must come out GENERIC.
		Assert.assertEquals(SSRType.GENERIC,
				m.get("FSEK10940.00/XSEK2386.00YQ/XSEK158.00YA/XSEK37.00YC/XSEK110.00US/XSEK110.00UP/XSEK34.00XA/XSEK47.00XY/XSEK17./S2"));
		Assert.assertEquals(SSRType.GENERIC, m.get("00AY/XSEK31.00XF/TSEK13870.00/S2"));
		Assert.assertEquals(SSRType.SERVICE_FEE, m.get("AIRLINEFEE SFSEK300.00/TSEK300.00/S2"));
		// An unrecognised line maps to UNKNOWN, and the constructor still completes without
		// throwing.
		Assert.assertEquals(SSRType.UNKNOWN, m.get("ANYTHING UNEXPECTED"));

	}

	/**
	 * This test passes only if the constructor throws ParseException; the object it would build is
	 * never used.
	 */
	@Test(expected = ParseException.class)
	public void testFareServiceWithException() throws ParseException {
		List<List<Integer>> segments = new ArrayList<List<Integer>>();
		segments.add(Arrays.asList(2));
		segments.add(Arrays.asList(3));
		new SSRFareService(
				new String[] { "FSEK10940.00/XSEK2386.00YQ/XSEK158.00YA/XSEK37.00YC/XSEK110.00US/XSEK110.00UP/XSEK34.00XA/XSEK47.00XY/XSEK17.00AY/XSEK31.00XF/TSEK1387.00" },
				SSRFareServiceFactory.ProductType.TPC, segments);
	}
	
	@Test
	public void testPTR06676363() throws ParseException {
		List<List<Integer>> segments = new ArrayList<List<Integer>>();
		segments.add(Arrays.asList(2));
		segments.add(Arrays.asList(3));
		SSRFareService fs = new SSRFareService(
				new String[] {"05MAR13STO SK SFT1465.00 JNOR1TPC SK STO1465.00 JNOR1TPC SEK2930.00END/S3", "FSEK2930.00/XSEK442.00YQ/XSEK249.00YA/XSEK217.00XS/TSEK3838.00/S3" },
				SSRFareServiceFactory.ProductType.TPC, segments);
		
		// Only the classification is checked here, and no amount is asserted for this input.
		Map<String, SSRType> m = fs.getSSRTypes();
		Assert.assertEquals(SSRType.FARE_CALC,
				m.get("05MAR13STO SK SFT1465.00 JNOR1TPC SK STO1465.00 JNOR1TPC SEK2930.00END/S3"));
		Assert.assertEquals(SSRType.GENERIC,
				m.get("FSEK2930.00/XSEK442.00YQ/XSEK249.00YA/XSEK217.00XS/TSEK3838.00/S3"));
	}


}
