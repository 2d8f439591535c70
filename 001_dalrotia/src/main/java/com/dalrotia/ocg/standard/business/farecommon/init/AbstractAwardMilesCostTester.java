/*
 * A shared test base whose nested AmountHelper holds one miles-and-cash cost: converted miles,
 * cash amount, tax and minimum miles. A test can write these values into input maps as strings and
 * then compare the parsed results against the typed getters.
 */
package com.dalrotia.ocg.standard.business.farecommon.init;

import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;

public abstract class AbstractAwardMilesCostTester extends ExtendedTestCase {
	public static class AmountHelper {
		public int convertedMilesCost = 0;
		public float amount = 0.0f;
		public float tax = 0.0f;
		public int minimumMilesCost = 0;

		public AmountHelper(int convertedMilesCost, float amount, float tax,
				int minimumMilesCost) {
			this.convertedMilesCost = convertedMilesCost;
			this.amount = amount;
			this.tax = tax;
			this.minimumMilesCost = minimumMilesCost;
		}

		public int getConvertedMilesCost() {
			return convertedMilesCost;
		}

		public float getAmount() {
			return amount;
		}

		public float getTax() {
			return tax;
		}

		public int getMinimumMilesCost() {
			return minimumMilesCost;
		}

		/**
		 * Concatenating with an empty string gives decimal text, so 1000 becomes "1000" and 222.0f
		 * becomes "222.0".
		 */
		public String strConvertedMilesCost() {
			return this.convertedMilesCost + "";
		}

		public String strAmount() {
			return this.amount + "";
		}

		public String strTax() {
			return this.tax + "";
		}

		public String strMinimumMilesCost() {
			return this.minimumMilesCost + "";
		}
	}
}
