package com.dalrotia.ocg.standard.business.fare.oths;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

import junit.framework.Assert;

import org.junit.Test;

public class TestAmount {

	/**
	 * With no amount without taxes, the total taxes are the sum of the per-code taxes.
	 */
	@Test
	public void testTotalTaxesWithoutAmountWithoutTaxes() {
		Map<String, BigDecimal> taxes = new HashMap<String, BigDecimal>();
		taxes.put("YQ", new BigDecimal("12.50"));
		taxes.put("FR", new BigDecimal("7.50"));
		Amount amount = new Amount(null, "EUR", new BigDecimal("80.00"), taxes);
		Assert.assertEquals(new BigDecimal("20.00"), amount.getTotalTaxes());
	}
}
