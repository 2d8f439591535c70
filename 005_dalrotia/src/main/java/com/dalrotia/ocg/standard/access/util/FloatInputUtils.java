/*
 * Formats Float amounts as plain decimal text for the host input.
 */
package com.dalrotia.ocg.standard.access.util;

import java.math.BigDecimal;

/**
 * Writes float amounts of the input of the access layer as the host reads them.
 */
public final class FloatInputUtils
{
	private FloatInputUtils()
	{
	}

	/**
	 * @param amount the amount
	 * @return the amount in plain decimal notation with the digits the float shows, e.g. "120.5"
	 *         for 120.5f and "10000000" for 1.0E7f, null for null
	 */
	public static String getAmount(Float amount)
	{
		// Parsing Float.toString keeps 0.1f as "0.1" where new BigDecimal(0.1f) would give a long
		// binary expansion; NaN and infinities make the BigDecimal constructor throw
		// NumberFormatException.
		return amount == null ? null : new BigDecimal(amount.toString()).stripTrailingZeros().toPlainString();
	}
}
