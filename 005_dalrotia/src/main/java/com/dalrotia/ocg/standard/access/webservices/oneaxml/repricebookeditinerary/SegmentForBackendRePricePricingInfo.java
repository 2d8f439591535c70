/*
 * Answers pricing questions from one segment of a repricing fare list. Class of service comes from
 * the segment details; fare basis, ticket designator and discount code come from the fare
 * qualifier; the two validity limits come from the validity list. Each missing group gives null,
 * and the fare-level values always return null.
 */
package com.dalrotia.ocg.standard.access.webservices.oneaxml.repricebookeditinerary;

import com.dalrotia.jcp.access.oneaxml.fare.backendrepricepnr.reply.AdditionalFareQualifierDetailsTypeI;
import com.dalrotia.jcp.access.oneaxml.fare.backendrepricepnr.reply.RepricePNRReply;
import com.dalrotia.jcp.access.oneaxml.fare.backendrepricepnr.reply.StructuredDateTime;
import com.dalrotia.jcp.access.oneaxml.fare.backendrepricepnr.reply.StructuredDateTimeInformation;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.PricingResponseTypeEnum;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.pricing.PricingInfoInterface;

import java.util.Calendar;

/**
 * Pricing info of one segment of a fare list: booking class, fare basis, ticket designators and
 * validity dates. The fare-level values (tour code, fare type, ...) are not given per segment and
 * are null.
 */
public class SegmentForBackendRePricePricingInfo implements PricingInfoInterface {

	private RepricePNRReply.FareList.SegmentInformation m_segment;

	public SegmentForBackendRePricePricingInfo(RepricePNRReply.FareList.SegmentInformation segment) {
		m_segment = segment;
	}

	@Override
	public String getClassOfService() {
		// If either level is missing, the result is null instead of an exception.
		if (m_segment.getSegDetails() == null || m_segment.getSegDetails().getSegmentDetail() == null) {
			return null;
		}
		return m_segment.getSegDetails().getSegmentDetail().getClassOfService();
	}

	/**
	 * The primary code followed by the fare basis code; a missing part is left out.
	 */
	@Override
	public String getFareBasis() {
		AdditionalFareQualifierDetailsTypeI details = getFareBasisDetails();
		if (details == null) {
			return null;
		}
		String primaryCode = details.getPrimaryCode();
		String fareBasisCode = details.getFareBasisCode();
		if (primaryCode == null) {
			return fareBasisCode;
		}
		// For example, primary code "A" with fare basis "BC" gives "ABC". With only "BC" the
		// result is "BC", and with neither it is null.
		return fareBasisCode == null ? primaryCode : primaryCode + fareBasisCode;
	}

	@Override
	public String getTicketDesignator() {
		AdditionalFareQualifierDetailsTypeI details = getFareBasisDetails();
		return details == null ? null : details.getTicketDesignator();
	}

	/**
	 * 1 when the segment has a discount ticket designator, else 0.
	 */
	@Override
	public int getNumberOfDiscounts() {
		// The result is at most 1, because only one discount designator is read.
		return getDiscountCode(0) == null ? 0 : 1;
	}

	@Override
	public String getDiscountCode(int index) {
		AdditionalFareQualifierDetailsTypeI details = getFareBasisDetails();
		// The index is not used: every index returns the same designator.
		return details == null ? null : details.getDiscTktDesignator();
	}

	private AdditionalFareQualifierDetailsTypeI getFareBasisDetails() {
		if (m_segment.getFareQualifier() == null) {
			return null;
		}
		return m_segment.getFareQualifier().getFareBasisDetails();
	}

	@Override
	public Calendar getNonValidAfterDate() {
		// Meaning "A" is read as the not-valid-after limit, and meaning "B" as the
		// not-valid-before limit.
		return getValidityDate("A");
	}

	@Override
	public Calendar getNonValidBeforeDate() {
		return getValidityDate("B");
	}

	/**
	 * The first validity date of the given meaning, at midnight; the reply month is one-based.
	 */
	private Calendar getValidityDate(String businessSemantic) {
		// The first entry with the wanted meaning and a date wins, and later entries are ignored.
		for (int i = 0; i < m_segment.sizeValidityInformations(); i++) {
			StructuredDateTimeInformation validity = m_segment.getValidityInformation(i);
			if (validity != null && businessSemantic.equals(validity.getBusinessSemantic())
				&& validity.getDateTime() != null) {
				StructuredDateTime dt = validity.getDateTime();
				Calendar cal = Calendar.getInstance();
				// clear() resets every field, so the hour, minutes, seconds and milliseconds are
				// zero in the default time zone.
				cal.clear();
				// Reply month 3 becomes Calendar month 2, which is March.
				cal.set(dt.getYear().intValue(), dt.getMonth().intValue() - 1, dt.getDay().intValue());
				return cal;
			}
		}
		return null;
	}

	@Override
	public String getTourCode() {
		// Tour code, fare type, priced PTC, response type and fare family are not read from the
		// segment, so these getters return null.
		return null;
	}

	@Override
	public String getFareType() {
		return null;
	}

	@Override
	public String getPricedPTC() {
		return null;
	}

	@Override
	public PricingResponseTypeEnum getPricingResponseType() {
		return null;
	}

	@Override
	public String getFareFamily() {
		return null;
	}

	@Override
	public String getFareFamilyCarrier() {
		return null;
	}
}
