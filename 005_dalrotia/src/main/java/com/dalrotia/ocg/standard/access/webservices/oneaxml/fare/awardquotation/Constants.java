/*
 * Holds the fixed request codes that the award quotation code in this package shares, such as the
 * validation group qualifier and the frequent flyer action.
 */
package com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.awardquotation;

/**
 * Constants related to the Award Quotation command
 */
public class Constants {
	protected static final String VALID_GROUP_QUALIFIER = "VG";
	protected static final String SEGMENT_REFERENCE_TYPE = "S";
	protected static final String SEGMENT_STATUS_CODE_HK = "HK";
	protected static final String FF_ACCOUNT_ACTION_REQUEST = "IRU";
	protected static final String STANDARD_AWARD_ACCOUNT = "STD";
}
