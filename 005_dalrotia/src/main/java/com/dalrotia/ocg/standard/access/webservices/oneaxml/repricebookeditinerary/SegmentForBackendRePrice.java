/*
 * Answers the ticket segment questions from one segment of a repricing fare list, reading the
 * reply again on each call. Missing groups give null, with two exceptions: getReference needs the
 * segment reference, and the weight unit gives -1. getPricingInfo hands the same segment to
 * SegmentForBackendRePricePricingInfo for the fare details.
 */
package com.dalrotia.ocg.standard.access.webservices.oneaxml.repricebookeditinerary;

import com.dalrotia.jcp.access.oneaxml.fare.backendrepricepnr.reply.BaggageDetailsTypeI;
import com.dalrotia.jcp.access.oneaxml.fare.backendrepricepnr.reply.ConnectionDetailsTypeI;
import com.dalrotia.jcp.access.oneaxml.fare.backendrepricepnr.reply.LocationTypeI;
import com.dalrotia.jcp.access.oneaxml.fare.backendrepricepnr.reply.RepricePNRReply;
import com.dalrotia.jcp.access.oneaxml.fare.backendrepricepnr.reply.TravelProductInformationTypeI39317S;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.pricing.SegmentPricingInfoInterface;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.ticket.TicketSegmentInterface;

/**
 * Read-only view of one segment of a fare list of a RepricePNRReply as a TicketSegmentInterface.
 * Every getter reads the wrapped segment again.
 */
public class SegmentForBackendRePrice implements TicketSegmentInterface {

	private RepricePNRReply.FareList.SegmentInformation m_segment;

	public SegmentForBackendRePrice(RepricePNRReply.FareList.SegmentInformation segment) {
		m_segment = segment;
	}

	@Override
	public String getReference() {
		// Requires a segment reference with at least one detail. Its number is returned as a
		// decimal string, so 3 gives "3".
		return Integer.toString(m_segment.getSegmentReference().getRefDetail(0).getRefNumber().intValue());
	}

	@Override
	public String getAirlineCode() {
		TravelProductInformationTypeI39317S segDetails = m_segment.getSegDetails();
		if (segDetails == null || segDetails.getCompanyDetails() == null) {
			return null;
		}
		// The marketing company is returned as the airline code.
		return segDetails.getCompanyDetails().getMarketingCompany();
	}

	@Override
	public String getOriginLocationCode() {
		TravelProductInformationTypeI39317S segDetails = m_segment.getSegDetails();
		// Board point and off point go through the same null-safe lookup of the true location id.
		return segDetails == null ? null : getLocationCode(segDetails.getBoardPointDetails());
	}

	@Override
	public String getDestinationLocationCode() {
		TravelProductInformationTypeI39317S segDetails = m_segment.getSegDetails();
		return segDetails == null ? null : getLocationCode(segDetails.getOffpointDetails());
	}

	private static String getLocationCode(LocationTypeI location) {
		return location == null ? null : location.getTrueLocationId();
	}

	@Override
	public String getStopOverIndicator() {
		ConnectionDetailsTypeI details = getConnectionDetails();
		// The reply's connection indicator is returned unchanged as the stop-over indicator.
		return details == null ? null : details.getConnex();
	}

	/**
	 * The reply carries no side trip indicator.
	 */
	@Override
	public String getSideTripIndicator() {
		return null;
	}

	private ConnectionDetailsTypeI getConnectionDetails() {
		if (m_segment.getConnexInformation() == null) {
			return null;
		}
		return m_segment.getConnexInformation().getConnecDetails();
	}

	/**
	 * Null unless the allowance is given in pieces ("N").
	 */
	@Override
	public Integer getBaggageAllowanceNumberOfPieces() {
		BaggageDetailsTypeI details = getBaggageDetails();
		// For example, baggage "N" with quantity 2 gives 2 here and null from
		// getBaggageAllowanceWeight.
		if (details != null && "N".equals(details.getBaggage())) {
			return details.getBaggageQuantity();
		}
		return null;
	}

	/**
	 * Null unless the allowance is given as a weight ("W").
	 */
	@Override
	public Float getBaggageAllowanceWeight() {
		BaggageDetailsTypeI details = getBaggageDetails();
		// A "W" allowance that has no weight also gives null.
		if (details != null && "W".equals(details.getBaggage()) && details.getBaggageWeight() != null) {
			return Float.valueOf(details.getBaggageWeight().floatValue());
		}
		return null;
	}

	/**
	 * 0 for kilograms ("K"), 1 for pounds ("L"), -1 when there is no unit.
	 */
	@Override
	public int getBaggageAllowanceWeightUnit() {
		BaggageDetailsTypeI details = getBaggageDetails();
		// The unit is read whatever the kind of allowance, so a piece allowance that has a unit
		// still returns 0 or 1.
		if (details != null) {
			if ("K".equals(details.getMeasureUnit())) {
				return 0;
			}
			if ("L".equals(details.getMeasureUnit())) {
				return 1;
			}
		}
		return -1;
	}

	private BaggageDetailsTypeI getBaggageDetails() {
		// No allowance group gives null, which the three baggage getters treat as no allowance.
		if (m_segment.getBagAllowanceInformation() == null) {
			return null;
		}
		return m_segment.getBagAllowanceInformation().getBagAllowanceDetails();
	}

	@Override
	public SegmentPricingInfoInterface getPricingInfo() {
		// Each call returns a new pricing info over the same segment.
		return new SegmentForBackendRePricePricingInfo(m_segment);
	}
}
