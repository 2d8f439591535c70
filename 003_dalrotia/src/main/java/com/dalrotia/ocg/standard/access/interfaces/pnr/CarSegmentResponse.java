/*
 * Read-only view of one car segment, with fields grouped as common, elementary and optional
 * information, then provider rate details, each block of rate figures paired with its own type or
 * currency string.
 */
package com.dalrotia.ocg.standard.access.interfaces.pnr;

import java.util.Date;

public interface CarSegmentResponse {
	/** Response for a segment of type CarSegment sell automation */
	public static final String AUTOMATED_CAR_SEGMENT="CCR";
	/** Response for a segment of type CarSegment non automated */
	public static final String NON_AUTOMATED_CAR_SEGMENT="CU";

	// Common information
	String getTatooNumber();
	String getLineNumber();
	/**
	 * Compare this value with AUTOMATED_CAR_SEGMENT or NON_AUTOMATED_CAR_SEGMENT to tell an
	 * automated sell from a non-automated one.
	 */
	String getSegmentType();
	String getCorporateID();
	String getProviderCode();
	String getVehiculeClass();
	String getVehiculeType();
	String getTransmission();
	String getAirConditioningCode();
	Date getDepartureDate();
	Date getReturnDate();
	String getPickpupLocation();
	String getDropOffLocation();
	String getDropOffComment();
	String getStatus();
	String getBookingSource();
	String getConfirmationNumber();

	// Elementary information
	String getTravelerId();
	/**
	 * Primitive int, so unlike the boxed getters nearby it cannot signal an absent value with
	 * null.
	 */
	int getAccessType();
	Integer getQuantity();
	String getCustomerID();
	String getPickUp1ALocationCode();
	String getCityCode();
	String getBookingAgent();
	String getOptionalEquipment();
	String getGuaranteeInformation();
// Frequent Guest Traveller number
	String getName();
	String getFrequentTravelerNumber();
	Float getDropOffCharge();
	String getRateCode();

//  Optional Information
	String getBillingReference();
	String getBillingNumber();
	String getTourCode();
	String getTrackInfo();
	String getPickupComment();
	String getReturnTimeInfo();
	String getRateQuote();

	/**
	 * The provider, currency and base rate describe the rate the following per-mile, extra and
	 * total figures belong to.
	 */
	String getInfoProvider();
	String getInfoCurrency();
	Float getInfoRate();

	Float getInfoPerMileCharge();
	String getInfoRateType();
	String getInfoMileage();

	Float getInfoExtraCharge();
	String getInfoExtraChargeType();
	String getInfoExtraMileage();

	/**
	 * The total amount is read together with its own currency rather than the info currency above.
	 */
	Float getInfoTotalRate();
	String getInfoTotalCurrency();
 
	
}
