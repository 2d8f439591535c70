/*
 * Checks OnTimePerformanceInformation against text made of four slash-separated fields followed by
 * a month-year suffix. testMatches gives matches() three kinds of input: valid strings, valid
 * strings with extra text on either side, and strings with one part corrupted. testFill builds
 * each valid constant through the constructor and checks every getter. setUp has to run first,
 * because testFill compares each validity date with the april Date that setUp builds. The NNN
 * constants show that a placeholder in any one numeric field still matches, and that only that
 * field's getter returns null.
 */
package com.dalrotia.ocg.standard.access.implementation.flightinfo;

import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class TestOnTimePerformanceInformation extends ExtendedTestCase {
	
	/**
	 * There is no space before the month suffix here, unlike DEI960, so the tests expect both
	 * spacings to be accepted.
	 */
	private static final String DEI520 = "093/000/N/000/" + "APR10";
	
	/**
	 * testFill expects a late percentage of 20, isLate true and a cancellation percentage of 2
	 * from this string, so leading zeros are dropped when the fields are read as numbers.
	 */
	private static final String DEI960 = "050/020/Y/002/ " + "APR10";
	
	/**
	 * Each OTP_SPECIAL constant is DEI960 with a single numeric field replaced by NNN; testFill
	 * expects only that field's getter to return null, with the other fields read as usual.
	 */
	private static final String OTP_SPECIAL1 = "NNN/020/Y/002/ " + "APR10";
	
	private static final String OTP_SPECIAL2 = "050/NNN/Y/002/ " + "APR10";
	
	private static final String OTP_SPECIAL3 = "050/020/Y/NNN/ " + "APR10";
	
	private Date april;
	
	@Override
	protected void setUp ( ) throws Exception {
		super.setUp();
		// The pattern reads a three-letter month and a two-digit year, the same shape as the APR10
		// suffix of every constant, so the parsed Date is the value getValidityDate is expected to
		// equal.
		SimpleDateFormat df = new SimpleDateFormat("MMMyy");
		try {
			april = df.parse("APR10");
		} catch (ParseException e) {
			e.printStackTrace();
		}
	}

	public void testMatches ( ) {
		assertTrue(OnTimePerformanceInformation.matches(DEI520));
		assertTrue(OnTimePerformanceInformation.matches(DEI960));
		// Extra text before or after the pattern does not prevent a match, so matches must find
		// the pattern inside the string rather than require it to fill the whole string.
		assertTrue(OnTimePerformanceInformation.matches("XXX" + DEI960));
		assertTrue(OnTimePerformanceInformation.matches(DEI960 + "XXX"));
		assertFalse(OnTimePerformanceInformation.matches("THis is some test string"));
		// Each false case breaks one part only: the suffix is missing, a field is missing, a
		// numeric field holds non-digits, the flag is X, or the month or year is not valid.
		assertFalse(OnTimePerformanceInformation.matches("093/000/N/000/"));
		assertFalse(OnTimePerformanceInformation.matches("093/000/N/ APR10"));
		assertFalse(OnTimePerformanceInformation.matches("0XX/000/N/000/ APR10"));
		assertFalse(OnTimePerformanceInformation.matches("093/0XX/N/000/ APR10"));
		assertFalse(OnTimePerformanceInformation.matches("093/000/X/000/ APR10"));
		assertFalse(OnTimePerformanceInformation.matches("093/000/N/0XX/ APR10"));
		assertFalse(OnTimePerformanceInformation.matches("093/000/N/000/ XXX10"));
		assertFalse(OnTimePerformanceInformation.matches("093/000/N/000/ APRXX"));
		assertTrue(OnTimePerformanceInformation.matches(OTP_SPECIAL1));
		assertTrue(OnTimePerformanceInformation.matches(OTP_SPECIAL2));
		assertTrue(OnTimePerformanceInformation.matches(OTP_SPECIAL3));
	}
	
	public void testFill ( ) {
		OnTimePerformanceInformation otp1 = new OnTimePerformanceInformation(DEI520);
		assertTrue(Integer.valueOf(93).equals(otp1.getOnTimeArrivalPercentage()));
		assertTrue(Integer.valueOf(0).equals(otp1.getLateArrivalPercentage()));
		assertFalse(otp1.isLate());
		assertTrue(Integer.valueOf(0).equals(otp1.getCancellationPercentage()));
		assertTrue(april.equals(otp1.getValidityDate()));
		
		OnTimePerformanceInformation otp2 = new OnTimePerformanceInformation(DEI960);
		assertTrue(Integer.valueOf(50).equals(otp2.getOnTimeArrivalPercentage()));
		assertTrue(Integer.valueOf(20).equals(otp2.getLateArrivalPercentage()));
		assertTrue(otp2.isLate());
		assertTrue(Integer.valueOf(2).equals(otp2.getCancellationPercentage()));
		assertTrue(april.equals(otp2.getValidityDate()));
		
		OnTimePerformanceInformation otp3 = new OnTimePerformanceInformation(OTP_SPECIAL1);
		assertNull(otp3.getOnTimeArrivalPercentage());
		assertTrue(Integer.valueOf(20).equals(otp3.getLateArrivalPercentage()));
		assertTrue(otp3.isLate());
		assertTrue(Integer.valueOf(2).equals(otp3.getCancellationPercentage()));
		assertTrue(april.equals(otp3.getValidityDate()));
		
		OnTimePerformanceInformation otp4 = new OnTimePerformanceInformation(OTP_SPECIAL2);
		assertTrue(Integer.valueOf(50).equals(otp4.getOnTimeArrivalPercentage()));
		assertNull(otp4.getLateArrivalPercentage());
		// isLate is expected to be true even though the late percentage is null, the same result
		// as otp2 gives with the Y flag and a value of 20.
		assertTrue(otp4.isLate());
		assertTrue(Integer.valueOf(2).equals(otp4.getCancellationPercentage()));
		assertTrue(april.equals(otp4.getValidityDate()));
		
		OnTimePerformanceInformation otp5 = new OnTimePerformanceInformation(OTP_SPECIAL3);
		assertTrue(Integer.valueOf(50).equals(otp5.getOnTimeArrivalPercentage()));
		assertTrue(Integer.valueOf(20).equals(otp5.getLateArrivalPercentage()));
		assertTrue(otp5.isLate());
		assertNull(otp5.getCancellationPercentage());
		assertTrue(april.equals(otp5.getValidityDate()));
	}

}
