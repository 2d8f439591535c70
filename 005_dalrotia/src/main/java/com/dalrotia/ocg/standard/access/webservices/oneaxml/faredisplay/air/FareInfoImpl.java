/*
 * Exposes the fare details held in one item group of a city-pair fare display reply. The item
 * group is stored once at construction, and every getter walks it again on each call, so no result
 * is cached. Mileages are picked from the quantity details by qualifier, the currency from the
 * first qualifier group of monetary group 0, and routing data from the fare route groups. Via
 * points, free-text notifications, detailed routing and non-stop flags are fixed answers of null,
 * zero or false whatever the reply holds.
 */
package com.dalrotia.ocg.standard.access.webservices.oneaxml.faredisplay.air;

import com.dalrotia.jcp.access.oneaxml.fare.displayfaresforcitypair.reply.ConversionRateTypeI;
import com.dalrotia.jcp.access.oneaxml.fare.displayfaresforcitypair.reply.DisplayFaresForCityPairReply;
import com.dalrotia.jcp.access.oneaxml.fare.displayfaresforcitypair.reply.QuantityDetails;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.FareInfo;

import java.util.List;

/**
 * Implementation class of the {@link FareInfo} interface.
 *
 */
public class FareInfoImpl implements FareInfo {

	/** Associated {@link DisplayFaresForCityPairReply.FlightDetails.ItemGrp} object */
	private DisplayFaresForCityPairReply.FlightDetails.ItemGrp apiItemGroup;

	/**
	 * FareInfoImpl constructor.
	 *
	 * @param apiItemGroup
	 *            The {@link FareInfo} bearing {@link DisplayFaresForCityPairReply.FlightDetails.ItemGrp} associated to this fare information
	 */
	public FareInfoImpl(DisplayFaresForCityPairReply.FlightDetails.ItemGrp apiItemGroup) {
		// The reference is kept as given, with no null check, so a null item group only shows up
		// when a getter dereferences it.
		this.apiItemGroup = apiItemGroup;
	}

	/**
	 * {@inheritDoc}
	 *
	 * @see com.dalrotia.ocg.standard.access.interfaces.farecommon.FareInfo#getAirline()
	 */
	public String getAirline() {
        // Only the first transport service item is read, and its marketing company is returned; a
        // null or empty list gives null.
        List airlineInfo = apiItemGroup.getTransportServiceItems();
		String airline = null;

		if (airlineInfo != null) {
			int nbTransportServiceInfos = airlineInfo.size();
			if (nbTransportServiceInfos > 0) {
				airline = apiItemGroup.getTransportServiceItem(0).getCompanyIdentification().getMarketingCompany();
			}
		}

		return airline;
	}

	/**
	 * {@inheritDoc}
	 *
	 * @see com.dalrotia.ocg.standard.access.interfaces.farecommon.FareInfo#getCurrency()
	 */
	public String getCurrency() {
		String currency = null;

		// The currency comes only from monetary group 0, and within it only from the first
		// qualifier group. An empty qualifier group list or a missing conversion rate leaves the
		// result null.
		List<DisplayFaresForCityPairReply.FlightDetails.ItemGrp.MonetaryGrp.QualifGrp> qualifGrpsList = apiItemGroup.getMonetaryGrp(0).getQualifGrps();

		if (qualifGrpsList.size() > 0) {
			DisplayFaresForCityPairReply.FlightDetails.ItemGrp.MonetaryGrp.QualifGrp qualifGrp = qualifGrpsList.get(0);

			ConversionRateTypeI conversionRates = qualifGrp.getQualifConversionRate();


			if (conversionRates != null) {
				currency = conversionRates.getConversionRateDetails().getCurrency();
			}
		}

		return currency;
	}

	/**
	 * {@inheritDoc}
	 *
	 * @see com.dalrotia.ocg.standard.access.interfaces.farecommon.FareInfo#getMaximumPermittedMileage()
	 */
	public Integer getMaximumPermittedMileage() {
		Integer maxPermittedMileage = null;

		// The quantity item may be absent, so it is checked before its details list is taken;
		// either that or a null details list gives a null result.
		List<QuantityDetails> quantityDetailsList = apiItemGroup.getQuantityItem() != null ? apiItemGroup.getQuantityItem().getQuantityDetails() : null;
			if (quantityDetailsList != null) {
				int iNbQuantityDetails = quantityDetailsList.size();
				QuantityDetails currentQuantityDetails;
				String qualifier;
				// The scan keeps the first detail whose qualifier equals "700", ignoring case, and
				// stops there. For example, details with qualifiers 701 and 700 and values 5000
				// and 4200 return 4200. The value is cut to an int by intValue, so any fraction is
				// dropped.
				for (int i = 0; i < iNbQuantityDetails; ++i) {
					currentQuantityDetails = apiItemGroup.getQuantityItem().getQuantityDetail(i);
					qualifier = currentQuantityDetails.getQualifier();
					if (qualifier.equalsIgnoreCase("700")) {
						// CHECKSTYLE:OFF
						maxPermittedMileage = currentQuantityDetails.getValue().intValue();
						// CHECKSTYLE:ON
						break;
					}
				}
			}

		return maxPermittedMileage;
	}

	/**
	 * {@inheritDoc}
	 *
	 * @see com.dalrotia.ocg.standard.access.interfaces.farecommon.FareInfo#getTicketedPointMileage()
	 */
	public Integer getTicketedPointMileage() {
		Integer ticketedPointMileage = null;

		List quantityDetailsList = apiItemGroup.getQuantityItem() != null ? apiItemGroup.getQuantityItem().getQuantityDetails() : null;

		if (quantityDetailsList != null) {
			int iNbQuantityDetails = quantityDetailsList.size();
			QuantityDetails currentQuantityDetails;
			String qualifier;
			// Same scan as the maximum permitted mileage lookup, but it matches qualifier "701",
			// so the same list can answer both getters.
			for (int i = 0; i < iNbQuantityDetails; ++i) {
				currentQuantityDetails = apiItemGroup.getQuantityItem().getQuantityDetail(i);
				qualifier = currentQuantityDetails.getQualifier();
				if (qualifier.equalsIgnoreCase("701")) {
					ticketedPointMileage = currentQuantityDetails.getValue().intValue();
					break;
				}
			}
		}

		return ticketedPointMileage;
	}

	/**
	 * {@inheritDoc}
	 *
	 * @see com.dalrotia.ocg.standard.access.interfaces.farecommon.FareInfo#getFreeTextNotification(int, int)
	 */
	public String getFreeTextNotification(int routingInfoIndex, int freeTextNotificationIndex) {
		return null;
	}

	/**
	 * {@inheritDoc}
	 *
	 * @see com.dalrotia.ocg.standard.access.interfaces.farecommon.FareInfo#getMandatoryViaPoint(int, int)
	 */
	public String getMandatoryViaPoint(int routingInfoIndex, int mandatoryViaPointIndex) {
		return null;
	}

	/**
	 * {@inheritDoc}
	 *
	 * @see com.dalrotia.ocg.standard.access.interfaces.farecommon.FareInfo#getNumberOfFreeTextNotifications(int)
	 */
	public int getNumberOfFreeTextNotifications(int routingInfoIndex) {
		return 0;
	}

	/**
	 * {@inheritDoc}
	 *
	 * @see com.dalrotia.ocg.standard.access.interfaces.farecommon.FareInfo#getNumberOfMandatoryViaPoints(int)
	 */
	public int getNumberOfMandatoryViaPoints(int routingInfoIndex) {
		return 0;
	}

	/**
	 * {@inheritDoc}
	 *
	 * @see com.dalrotia.ocg.standard.access.interfaces.farecommon.FareInfo#getNumberOfPermittedViaPoints(int)
	 */
	public int getNumberOfPermittedViaPoints(int routingInfoIndex) {
		return 0;
	}

	/**
	 * {@inheritDoc}
	 *
	 * @see com.dalrotia.ocg.standard.access.interfaces.farecommon.FareInfo#getNumberOfRoutingInfos()
	 */
	public int getNumberOfRoutingInfos() {
		// A null list of fare route groups counts as zero routing infos, matching the null check
		// in getRoutingId.
		if (apiItemGroup.getFarerouteGrps() != null) {
			return apiItemGroup.getFarerouteGrps().size();
		}
		return 0;
	}

	/**
	 * {@inheritDoc}
	 *
	 * @see com.dalrotia.ocg.standard.access.interfaces.farecommon.FareInfo#getPermittedViaPoint(int, int)
	 */
	public String getPermittedViaPoint(int routingInfoIndex, int permittedViaPointIndex) {
		return null;
	}

	/**
	 * {@inheritDoc}
	 *
	 * @see com.dalrotia.ocg.standard.access.interfaces.farecommon.FareInfo#getRoutingId(int)
	 */
	public String getRoutingId(int routingInfoIndex) {
		String routingId = null;
		if (apiItemGroup.getFarerouteGrps() != null) {
			// The index goes straight to the list accessor with no bounds check, so callers must
			// keep it below getNumberOfRoutingInfos.
			DisplayFaresForCityPairReply.FlightDetails.ItemGrp.FarerouteGrp fareRouteInfo = apiItemGroup.getFarerouteGrp(routingInfoIndex);
			routingId = fareRouteInfo.getInfoForFareRoute().getIdentificationNumber();
		}
		return routingId;
	}

	/**
	 * {@inheritDoc}
	 *
	 * @see com.dalrotia.ocg.standard.access.interfaces.farecommon.FareInfo#hasDetailedRoutingInfo(int)
	 */
	public boolean hasDetailedRoutingInfo(int routingInfoIndex) {
		return false;
	}

	/**
	 * {@inheritDoc}
	 *
	 * @see com.dalrotia.ocg.standard.access.interfaces.farecommon.FareInfo#hasMoreRoutingInfo()
	 */
	public boolean hasMoreRoutingInfo() {
		// Only fare route group 0 is looked at, and only the first fare qualifier of its route
		// info. The result is true only when that qualifier equals "742", ignoring case. A missing
		// route info or missing qualifier details falls through to false.
		if (apiItemGroup.getFarerouteGrps() != null) {
			DisplayFaresForCityPairReply.FlightDetails.ItemGrp.FarerouteGrp fareRouteInfo = apiItemGroup.getFarerouteGrp(0);
			if (fareRouteInfo.getInfoForFareRoute() != null && fareRouteInfo.getInfoForFareRoute().getFareQualifierDetails() != null
					&& fareRouteInfo.getInfoForFareRoute().getFareQualifierDetails().getFareQualifier(0).equalsIgnoreCase("742")) {
				return true;
			}
		}

		return false;
	}

	/**
	 * {@inheritDoc}
	 *
	 * @see com.dalrotia.ocg.standard.access.interfaces.farecommon.FareInfo#isRoutingNonStop(int)
	 */
	public boolean isRoutingNonStop(int routingInfoIndex) {
		return false;
	}
}
