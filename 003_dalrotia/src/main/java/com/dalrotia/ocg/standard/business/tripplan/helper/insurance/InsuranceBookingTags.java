/*
 * Names the string keys of insurance booking data, including nested plan cost, provider, product,
 * pricing and traveller price entries. Interface fields are implicitly public static final, so
 * these are constants that any implementer, such as IInsuranceBookingHelper, sees unqualified.
 */
package com.dalrotia.ocg.standard.business.tripplan.helper.insurance;

public interface InsuranceBookingTags
{

	/**
	 * A type value naming an insurance booking, unlike the key constants that follow.
	 */
	public final String TYPE_INSURANCE_BOOKING = "INSURANCE_BOOKING";
	public final String TYPE = "TYPE";
	public final String INSURANCE_BOOKING_ID = "INSURANCE_BOOKING_ID";
	public final String INSURANCE_PRODUCT_ID = "INSURANCE_PRODUCT_ID";
	public final String LIST_COVERED_TRAVELLER = "LIST_COVERED_TRAVELLER";
	public final String B_DATE = "B_DATE";
	public final String E_DATE = "E_DATE";
	public final String LIST_PRICE = "LIST_PRICE";
	public final String CONFIRMATION_NUMBER = "CONFIRMATION_NUMBER";
	public final String STATUS = "STATUS";
	/**
	 * MOP holds the string PAYMENT_INFORMATION, so search by that string when tracing this data.
	 */
	public final String MOP = "PAYMENT_INFORMATION";
	public final String PLAN_COST_INFO = "PLAN_COST_INFO";
	/**
	 * The PLAN_COST_INFO_ strings carry no prefix: PLAN_COST_INFO_TOTAL_AMOUNT equals
	 * TOTAL_AMOUNT, PLAN_COST_INFO_CURRENCY equals CURRENCY and PLAN_COST_INFO_AMOUNT equals
	 * AMOUNT.
	 */
	public final String PLAN_COST_INFO_TOTAL_AMOUNT = "TOTAL_AMOUNT";
	public final String PLAN_COST_INFO_CURRENCY = "CURRENCY";
	public final String PLAN_COST_INFO_AMOUNT = "AMOUNT";
	public final String PROVIDER = "PROVIDER";
	/**
	 * PROVIDER_CODE, PRODUCT_CODE and CURRENCY_CODE all equal CODE, and PROVIDER_NAME and
	 * PRODUCT_NAME both equal NAME; only the entry holding them tells them apart.
	 */
	public final String PROVIDER_CODE = "CODE";
	public final String PROVIDER_NAME = "NAME";
	public final String PRODUCT = "PRODUCT";
	public final String PRODUCT_CODE = "CODE";
	public final String PRODUCT_NAME = "NAME";
	public final String EXTENSION_CODE = "EXTENSION_CODE";
	public final String GENERAL_CONDITION_URL = "GENERAL_CONDITION_URL";
	public final String DISPLAY_ORDER = "DISPLAY_ORDER";
	public final String BOOL_IS_DEFAULT = "BOOL_IS_DEFAULT";
	public final String LIST_INSURANCE_PRICING_PER_PRODUCT = "LIST_INSURANCE_PRICING_PER_PRODUCT";
	public final String LIST_TRAVELLER_PRICE = "LIST_TRAVELLER_PRICE";
	public final String AMOUNT = "AMOUNT";
	public final String CURRENCY = "CURRENCY";
	public final String CURRENCY_CODE = "CODE";
	/**
	 * TRAVELLER_TYPE equals TYPE, so the two keys would overwrite each other in one map.
	 */
	public final String TRAVELLER_TYPE = "TYPE";
	public final String TRAVELLER_ID = "TRAVELLER_ID";
	/**
	 * These strings carry BOOL_ and LIST_ prefixes that their constant names lack.
	 */
	public final String ADD_INSURANCE_AVAILABLE = "BOOL_ADD_INSURANCE_AVAILABLE";
	public final String CANCELLABLE_INSURANCE_PRODUCT_ID = "LIST_CANCELLABLE_INSURANCE_PRODUCT_ID";
	public final String PRODUCT_ID = "PRODUCT_ID";
	public final String TEXT_FEATURES = "TEXT_FEATURES";
	public final String LIST_INSURANCE_FEATURES = "LIST_INSURANCE_FEATURES";
	public final String TOTAL_AMOUNT = "TOTAL_AMOUNT";
	public final String IS_AGE_MANDATORY = "IS_AGE_MANDATORY";
	public final String FORCE_INS_PER_PNR = "FORCE_INS_PER_PNR";

}
