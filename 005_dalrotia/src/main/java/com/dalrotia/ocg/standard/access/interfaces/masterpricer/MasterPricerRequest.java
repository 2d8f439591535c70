/*
 * Describes the request data a MasterPricerCommand reads. It combines the common fare-driven
 * request with elements for the number of recommendations, segment date ranges, journey origin and
 * additional taxes. It adds accessors for fee-id options, the ticketing company and checks for tax
 * and flight info.
 */
package com.dalrotia.ocg.standard.access.interfaces.masterpricer;

import com.dalrotia.ocg.standard.access.interfaces.farecommon.AdditionalTaxesRequestElement;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.CommonFareDrivenRequest;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.JourneyOriginRequestElement;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.NumberOfRecommendationsRequestElement;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.RequestedSegmentDateRangeDetailsRequestElement;

public interface MasterPricerRequest extends CommonFareDrivenRequest,
		NumberOfRecommendationsRequestElement,
		RequestedSegmentDateRangeDetailsRequestElement,
		JourneyOriginRequestElement, AdditionalTaxesRequestElement {
	/**
	 * A constant holding null, which implementations get through this interface.
	 */
	public final static String EMPTY_TAG = null;

	public String getJourneyOriginPointLocationId();

	/**
	 * Callers can use this count to walk the indexed fee-id getters below.
	 */
	public int getNumberOfFareOptionsFeeIdDescriptionFeeId();

	public String getFareOptionsFeeIdDescriptionFeeIdFeeType(int commissionIndex);

	public String getFareOptionsFeeIsDescriptionFeeIdNumber(
			int commissionIdIndex);

	public String getFareOptionsPricingTickInfoCompanyId();

	/**
	 * These checks let a caller test for optional sections before reading them.
	 */
	public boolean hasTaxInfo();

	public boolean hasTravelFlightInfoSupplierPreference(int flightIndex);

	public boolean hasTravelFlightInfoFlightDetail();
}
