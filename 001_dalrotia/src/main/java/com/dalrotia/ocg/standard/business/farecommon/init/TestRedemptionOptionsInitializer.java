/*
 * Checks how RedemptionOptionsInitializer.getRedemptionOptions builds a set of redemption options
 * from three inputs: a nullable Boolean flag, a map of configured options with on/off values, and
 * an optional DataList of input entries keyed by "CODE". Each test builds its own config map and
 * initializer, calls the method, and asserts either the exact resulting set or the
 * FareFunctionalException raised for a contradictory request. No state is shared between tests.
 */
package com.dalrotia.ocg.standard.business.farecommon.init;

import com.dalrotia.ocg.standard.business.fare.FareMessages;
import com.dalrotia.ocg.standard.business.farecommon.FareFunctionalException;
import com.dalrotia.ocg.standard.business.farecommon.entity.RedemptionOption;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.junit.Assert;
import org.junit.Test;

/**
 * Test for {@link RedemptionOptionsInitializer}.
 */
public class TestRedemptionOptionsInitializer {

	/**
	 * @throws FareFunctionalException {@link FareFunctionalException}
	 */
	@Test
	public void testGetRedemptionOptions_Simple() throws FareFunctionalException {
		// With the flag and the input list both null, the result is expected to follow the config
		// map alone, so an all-false map must yield an empty set.
		Map<RedemptionOption, Boolean> redemptionOptionsConfig = new HashMap<RedemptionOption, Boolean>();
		redemptionOptionsConfig.put(RedemptionOption.ACCRUAL, false);
		redemptionOptionsConfig.put(RedemptionOption.CONVERSION, false);
		redemptionOptionsConfig.put(RedemptionOption.PROMO_CERT, false);
		redemptionOptionsConfig.put(RedemptionOption.TRANS_CERT, false);
		RedemptionOptionsInitializer init = new RedemptionOptionsInitializer();
		Set<RedemptionOption> options1 = init.getRedemptionOptions(null, redemptionOptionsConfig, null);

		Assert.assertTrue(options1.isEmpty());

		// A new map replaces the old one so no entries from the first call carry over; two options
		// are switched on here and the result must hold exactly those two.
		redemptionOptionsConfig = new HashMap<RedemptionOption, Boolean>();
		redemptionOptionsConfig.put(RedemptionOption.ACCRUAL, true);
		redemptionOptionsConfig.put(RedemptionOption.CONVERSION, true);
		redemptionOptionsConfig.put(RedemptionOption.PROMO_CERT, false);
		redemptionOptionsConfig.put(RedemptionOption.TRANS_CERT, false);

		Set<RedemptionOption> options2 = init.getRedemptionOptions(null, redemptionOptionsConfig, null);

		Assert.assertEquals(2, options2.size());
		Assert.assertTrue(options2.contains(RedemptionOption.ACCRUAL));
		Assert.assertTrue(options2.contains(RedemptionOption.CONVERSION));
	}

	/**
	 * @throws FareFunctionalException {@link FareFunctionalException}
	 */
	@Test
	public void testGetRedemptionOptions_ConvertToMiles() throws FareFunctionalException {
		// Only CONVERSION is enabled in the config, so this test isolates how the flag acts on it.
		Map<RedemptionOption, Boolean> redemptionOptionsConfig = new HashMap<RedemptionOption, Boolean>();
		redemptionOptionsConfig.put(RedemptionOption.ACCRUAL, false);
		redemptionOptionsConfig.put(RedemptionOption.CONVERSION, true);
		redemptionOptionsConfig.put(RedemptionOption.PROMO_CERT, false);
		redemptionOptionsConfig.put(RedemptionOption.TRANS_CERT, false);
		RedemptionOptionsInitializer init = new RedemptionOptionsInitializer();
		// Boolean.FALSE is expected to drop CONVERSION even though the config enables it, giving
		// an empty set.
		Set<RedemptionOption> options1 = init.getRedemptionOptions(Boolean.FALSE, redemptionOptionsConfig, null);

		Assert.assertTrue(options1.isEmpty());

		// With Boolean.TRUE the same config must yield exactly the set {CONVERSION}; comparing
		// against a built set also rules out any extra member.
		Set<RedemptionOption> options2 = init.getRedemptionOptions( Boolean.TRUE, redemptionOptionsConfig, null);

		Assert.assertEquals(1, options2.size());
		Set<RedemptionOption> s = new HashSet<RedemptionOption>();
		s.add(RedemptionOption.CONVERSION);
		Assert.assertEquals(s, options2);
	}

	/**
	 * @throws FareFunctionalException {@link FareFunctionalException}
	 */
	@Test
	public void testGetRedemptionOptions_FromInput() throws FareFunctionalException {
		Map<RedemptionOption, Boolean> redemptionOptionsConfig = new HashMap<RedemptionOption, Boolean>();
		redemptionOptionsConfig.put(RedemptionOption.ACCRUAL, false);
		redemptionOptionsConfig.put(RedemptionOption.CONVERSION, false);
		redemptionOptionsConfig.put(RedemptionOption.PROMO_CERT, false);
		redemptionOptionsConfig.put(RedemptionOption.TRANS_CERT, true);

		// The input list carries one entry whose CODE is "ACCRUAL", while the config enables only
		// TRANS_CERT; the expected result joins both sources into {ACCRUAL, TRANS_CERT}.
		DataList redemptionOptDL = new DataList();
		DataMap accrualDM = new DataMap();
		accrualDM.put("CODE", "ACCRUAL");
		redemptionOptDL.add(accrualDM);

		RedemptionOptionsInitializer init = new RedemptionOptionsInitializer();

		Set<RedemptionOption> options = init.getRedemptionOptions(null, redemptionOptionsConfig, redemptionOptDL);
		Assert.assertEquals(2, options.size());

		Set<RedemptionOption> s = new HashSet<RedemptionOption>();
		s.add(RedemptionOption.ACCRUAL);
		s.add(RedemptionOption.TRANS_CERT);
		// Checking containment in both directions proves the two sets are equal, not merely
		// overlapping.
		Assert.assertTrue(options.containsAll(s));
		Assert.assertTrue(s.containsAll(options));
	}

	/**
	 * @throws FareFunctionalException {@link FareFunctionalException}
	 */
	@Test
	public void testGetRedemptionOptions_ThrowException1() throws FareFunctionalException {
		//if CONVERT_TO_MILES is true and there is 1 rod option
		DataList redemptionOptDL = new DataList();
		// Same input entry and config as the previous test, but the flag is now TRUE; combining
		// that flag with an input option list must be rejected.
		DataMap accrualDM = new DataMap();
		accrualDM.put("CODE", "ACCRUAL");
		redemptionOptDL.add(accrualDM);

		RedemptionOptionsInitializer init = new RedemptionOptionsInitializer();
		Map<RedemptionOption, Boolean> redemptionOptionsConfig = new HashMap<RedemptionOption, Boolean>();
		redemptionOptionsConfig.put(RedemptionOption.ACCRUAL, false);
		redemptionOptionsConfig.put(RedemptionOption.CONVERSION, false);
		redemptionOptionsConfig.put(RedemptionOption.PROMO_CERT, false);
		redemptionOptionsConfig.put(RedemptionOption.TRANS_CERT, true);

		try {
			init.getRedemptionOptions(Boolean.TRUE, redemptionOptionsConfig, redemptionOptDL);
			// Reaching this line means no exception was thrown, which fails the test.
			Assert.fail();
		} catch (FareFunctionalException ex) {
			// Both the error id INVALID_BAD_NFS_FARE_INPUT and the event log module 10 are fixed,
			// so the rejection must carry exactly these values.
			Assert.assertEquals(FareMessages.INVALID_BAD_NFS_FARE_INPUT, ex.getErrorId());
			Assert.assertEquals(10L, ex.getEventLogItem()
					.getModule());
		}
	}

	/**
	 * @throws FareFunctionalException {@link FareFunctionalException}
	 */
	@Test
	public void testGetRedemptionOptions_ThrowException2() throws FareFunctionalException {
		//if the input holds ACCRUAL together with NO_ACCRUAL and CONVERSION

		DataList redemptionOptDL = new DataList();
		// The input holds ACCRUAL, NO_ACCRUAL and CONVERSION together while the flag is null, a
		// combination the method must refuse even without the flag.
		DataMap accrualDM = new DataMap();
		accrualDM.put("CODE", "ACCRUAL");
		redemptionOptDL.add(accrualDM);
		DataMap noAccrualDM = new DataMap();
		noAccrualDM.put("CODE", "NO_ACCRUAL");
		redemptionOptDL.add(noAccrualDM);
		DataMap conversionDM = new DataMap();
		conversionDM.put("CODE", "CONVERSION");
		redemptionOptDL.add(conversionDM);

		RedemptionOptionsInitializer init = new RedemptionOptionsInitializer();

		Map<RedemptionOption, Boolean> redemptionOptionsConfig = new HashMap<RedemptionOption, Boolean>();
		redemptionOptionsConfig.put(RedemptionOption.ACCRUAL, false);
		redemptionOptionsConfig.put(RedemptionOption.CONVERSION, false);
		redemptionOptionsConfig.put(RedemptionOption.PROMO_CERT, false);
		redemptionOptionsConfig.put(RedemptionOption.TRANS_CERT, true);

		try {
			init.getRedemptionOptions(null, redemptionOptionsConfig, redemptionOptDL);
			Assert.fail();
		} catch (FareFunctionalException ex) {
			// The same error id and module as the flag case are expected, so both contradictory
			// inputs are reported the same way.
			Assert.assertEquals(FareMessages.INVALID_BAD_NFS_FARE_INPUT, ex.getErrorId());
			Assert.assertEquals(10L, ex.getEventLogItem()
					.getModule());
		}
	}
}
