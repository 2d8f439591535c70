/*
 * Defines thirteen rate-category constants as an enum-like class on the project's Enum base, each
 * with a fixed name and an ordinal from 0 to 12. Because the constructor is private, only this
 * class can create instances. valueOf turns a name string into its constant and toString does the
 * reverse. Rate writes a category's name and reads it back through valueOf, so the strings here
 * must keep matching data that has already been written.
 */
package com.dalrotia.ocg.objectmodel.car.notsem.common.rate;

import com.dalrotia.ocg.objectmodel.lang.Enum;

public final class RateCategory extends Enum {

	private RateCategory(String name, int ordinal) {
		super(name, ordinal);
	}

	/**
	 * Gives a fresh copy of the constants in ordinal order; changing the returned array does not
	 * affect the class.
	 */
	public static final RateCategory[] values() {
		return $VALUES.clone();
	}

	/**
	 * Checks each known name in turn with String.equals. A null name throws NullPointerException
	 * at the first check, and a name that matches none of them is passed to the base Enum.valueOf
	 * lookup.
	 */
	public static final RateCategory valueOf(String name) {
		if (name.equals("RATE_CATEGORY_PROMOTIONAL"))
			return RateCategory.RATE_CATEGORY_PROMOTIONAL;

		if (name.equals("RATE_CATEGORY_NEGOTIATED"))
			return RateCategory.RATE_CATEGORY_NEGOTIATED;

		if (name.equals("RATE_CATEGORY_CONSORTIUM"))
			return RateCategory.RATE_CATEGORY_CONSORTIUM;

		if (name.equals("RATE_CATEGORY_BUSINESS_STANDARD"))
			return RateCategory.RATE_CATEGORY_BUSINESS_STANDARD;

		if (name.equals("RATE_CATEGORY_INCLUSIVE"))
			return RateCategory.RATE_CATEGORY_INCLUSIVE;

		if (name.equals("RATE_CATEGORY_ASSOCIATION"))
			return RateCategory.RATE_CATEGORY_ASSOCIATION;

		if (name.equals("RATE_CATEGORY_TRAVEL_INDUSTRY"))
			return RateCategory.RATE_CATEGORY_TRAVEL_INDUSTRY;

		if (name.equals("RATE_CATEGORY_GOVERNMENT"))
			return RateCategory.RATE_CATEGORY_GOVERNMENT;

		if (name.equals("RATE_CATEGORY_CONVENTION"))
			return RateCategory.RATE_CATEGORY_CONVENTION;

		if (name.equals("RATE_CATEGORY_CREDENTIAL"))
			return RateCategory.RATE_CATEGORY_CREDENTIAL;

		if (name.equals("RATE_CATEGORY_STANDARD"))
			return RateCategory.RATE_CATEGORY_STANDARD;

		if (name.equals("RATE_CATEGORY_CORPORATE"))
			return RateCategory.RATE_CATEGORY_CORPORATE;

		if (name.equals("RATE_CATEGORY_PACKAGE"))
			return RateCategory.RATE_CATEGORY_PACKAGE;

		// Reached only for names outside the thirteen listed, such as one in lower case; the
		// result then depends on the base Enum lookup.
		return (RateCategory)Enum.valueOf(RateCategory.class, name);
	}

	/**
	 * Maps each constant back to the literal it was built with, so RATE_CATEGORY_GOVERNMENT yields
	 * "RATE_CATEGORY_GOVERNMENT"; any other instance falls back to name().
	 */
	public String toString() {
		if (this.equals(RateCategory.RATE_CATEGORY_PROMOTIONAL))
			return "RATE_CATEGORY_PROMOTIONAL";

		if (this.equals(RateCategory.RATE_CATEGORY_NEGOTIATED))
			return "RATE_CATEGORY_NEGOTIATED";

		if (this.equals(RateCategory.RATE_CATEGORY_CONSORTIUM))
			return "RATE_CATEGORY_CONSORTIUM";

		if (this.equals(RateCategory.RATE_CATEGORY_BUSINESS_STANDARD))
			return "RATE_CATEGORY_BUSINESS_STANDARD";

		if (this.equals(RateCategory.RATE_CATEGORY_INCLUSIVE))
			return "RATE_CATEGORY_INCLUSIVE";

		if (this.equals(RateCategory.RATE_CATEGORY_ASSOCIATION))
			return "RATE_CATEGORY_ASSOCIATION";

		if (this.equals(RateCategory.RATE_CATEGORY_TRAVEL_INDUSTRY))
			return "RATE_CATEGORY_TRAVEL_INDUSTRY";

		if (this.equals(RateCategory.RATE_CATEGORY_GOVERNMENT))
			return "RATE_CATEGORY_GOVERNMENT";

		if (this.equals(RateCategory.RATE_CATEGORY_CONVENTION))
			return "RATE_CATEGORY_CONVENTION";

		if (this.equals(RateCategory.RATE_CATEGORY_CREDENTIAL))
			return "RATE_CATEGORY_CREDENTIAL";

		if (this.equals(RateCategory.RATE_CATEGORY_STANDARD))
			return "RATE_CATEGORY_STANDARD";

		if (this.equals(RateCategory.RATE_CATEGORY_CORPORATE))
			return "RATE_CATEGORY_CORPORATE";

		if (this.equals(RateCategory.RATE_CATEGORY_PACKAGE))
			return "RATE_CATEGORY_PACKAGE";

		return name();
	}

	/**
	 * Ordinals run from 0 to 12 in declaration order and match the positions in $VALUES. A new
	 * constant needs the next ordinal, an entry at the end of that array, and matching branches in
	 * valueOf and toString.
	 */
	public static final RateCategory RATE_CATEGORY_PROMOTIONAL = new RateCategory("RATE_CATEGORY_PROMOTIONAL", 0);

	public static final RateCategory RATE_CATEGORY_NEGOTIATED = new RateCategory("RATE_CATEGORY_NEGOTIATED", 1);

	public static final RateCategory RATE_CATEGORY_CONSORTIUM = new RateCategory("RATE_CATEGORY_CONSORTIUM", 2);

	public static final RateCategory RATE_CATEGORY_BUSINESS_STANDARD = new RateCategory("RATE_CATEGORY_BUSINESS_STANDARD", 3);

	public static final RateCategory RATE_CATEGORY_INCLUSIVE = new RateCategory("RATE_CATEGORY_INCLUSIVE", 4);

	public static final RateCategory RATE_CATEGORY_ASSOCIATION = new RateCategory("RATE_CATEGORY_ASSOCIATION", 5);

	public static final RateCategory RATE_CATEGORY_TRAVEL_INDUSTRY = new RateCategory("RATE_CATEGORY_TRAVEL_INDUSTRY", 6);

	public static final RateCategory RATE_CATEGORY_GOVERNMENT = new RateCategory("RATE_CATEGORY_GOVERNMENT", 7);

	public static final RateCategory RATE_CATEGORY_CONVENTION = new RateCategory("RATE_CATEGORY_CONVENTION", 8);

	public static final RateCategory RATE_CATEGORY_CREDENTIAL = new RateCategory("RATE_CATEGORY_CREDENTIAL", 9);

	public static final RateCategory RATE_CATEGORY_STANDARD = new RateCategory("RATE_CATEGORY_STANDARD", 10);

	public static final RateCategory RATE_CATEGORY_CORPORATE = new RateCategory("RATE_CATEGORY_CORPORATE", 11);

	public static final RateCategory RATE_CATEGORY_PACKAGE = new RateCategory("RATE_CATEGORY_PACKAGE", 12);

	/**
	 * Must stay after the constant declarations, because static fields initialize in textual
	 * order; placed first, this array would hold only nulls.
	 */
	private static final RateCategory[] $VALUES = { RateCategory.RATE_CATEGORY_PROMOTIONAL,
			RateCategory.RATE_CATEGORY_NEGOTIATED, RateCategory.RATE_CATEGORY_CONSORTIUM,
			RateCategory.RATE_CATEGORY_BUSINESS_STANDARD, RateCategory.RATE_CATEGORY_INCLUSIVE,
			RateCategory.RATE_CATEGORY_ASSOCIATION, RateCategory.RATE_CATEGORY_TRAVEL_INDUSTRY,
			RateCategory.RATE_CATEGORY_GOVERNMENT, RateCategory.RATE_CATEGORY_CONVENTION,
			RateCategory.RATE_CATEGORY_CREDENTIAL, RateCategory.RATE_CATEGORY_STANDARD,
			RateCategory.RATE_CATEGORY_CORPORATE, RateCategory.RATE_CATEGORY_PACKAGE };

}
