/*
 * Prepares a trip list for partial-refund faring. After the inherited initialization it attaches
 * PNR data and discount credentials from the BOOKED_TRIP map of m_input, and picks the fare
 * options to edit. It then writes back into m_input a pricing-options list that requests the
 * previous PTC of each passenger on unchanged bounds. That list is placed in m_input before
 * m_input is handed to the PTC discount update, so the order of those two calls matters. When
 * BOOKED_TRIP carries a cryptic pricing command, values parsed from it overwrite fields of the
 * chosen fare options.
 */
package com.dalrotia.ocg.standard.business.ticketchanger.partialrefund.init;

import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.fare.init.TripListFaringInitImpl;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareOptions;
import com.dalrotia.ocg.standard.business.farecommon.entity.TripList;
import com.dalrotia.ocg.standard.business.farecommon.extern.util.CrypticPricingCommandParser;
import com.dalrotia.ocg.standard.business.farecommon.extern.util.FareTypeUtils;
import com.dalrotia.ocg.standard.business.farecommon.init.util.InitUtilities;
import com.dalrotia.ocg.standard.business.farecommon.ticketchanger.utils.TicketChangerUtility;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 
 * Different from TripListTicketChangerFaringInit -> requestPrevious PTC for all
 * Pax and all unchangedBounds
 * 
 */
public class TripListPartialRefundFaringInitImpl extends
		TripListFaringInitImpl {

	public TripListPartialRefundFaringInitImpl(DataMap input) {
		super(input);
	}

	@Override
	public void init(FareContext fareContext, TripList tripList)
			throws FareBaseException {

		super.init(fareContext, tripList);

		InitUtilities.addPnrInfo(fareContext, tripList, m_input.getDataMap(
				"BOOKED_TRIP").getDataMap("PNR_INFO"));

		InitUtilities.addListDiscountCredentials(tripList, m_input
				.getDataMap("BOOKED_TRIP"));

		FareOptions fareOptions = initializeFareOptions(tripList);

		requestPreviousPtcForAllPax(tripList);

		InitUtilities.updatePTCDiscountForTravellerGroup(fareContext, tripList
				.getTravellerGroup(), m_input, fareOptions);

		String crypticCommand = m_input.getDataMap("BOOKED_TRIP").getString(
				"CRYPTIC_PRICING_COMMAND");
		if (crypticCommand != null) {
			processCrypticPricingCommand(fareOptions, crypticCommand);
			// The fare type is recomputed only after the command has set the corporate, published
			// and unifare flags, so the derived type reflects them.
			fareOptions.setTypeOfFare(FareTypeUtils.getFareType(fareOptions));
		}
	}

	/**
	 * Prefers options already on the trip list, then those on the traveller group. Only when
	 * neither exists is a new instance created and attached to the traveller group, so later edits
	 * land on an object the group holds.
	 */
	private FareOptions initializeFareOptions(TripList tripList) {
		FareOptions fareOptions = null;
		if (tripList.getFareOptions() != null) {
			fareOptions = tripList.getFareOptions();
		} else if (tripList.getTravellerGroup() != null
				&& tripList.getTravellerGroup().getFareOptions() != null) {
			fareOptions = tripList.getTravellerGroup().getFareOptions();
		} else {
			fareOptions = new FareOptions();
			tripList.getTravellerGroup().setFareOptions(fareOptions);
		}
		return fareOptions;
	}

	private void requestPreviousPtcForAllPax(TripList tripList) {
		DataList pricingOptionsDL = new DataList();
		DataList travelerPricingOptionsDL = TicketChangerUtility
				.requestPreviousPtcForUnchangedBoundPerPax(tripList
						.getTravellerGroup());

		DataMap travelerPricingOptionsDM = new DataMap();
		travelerPricingOptionsDM.put("LIST_TRAVELLER_PRICING_OPTIONS",
				travelerPricingOptionsDL);
		// The per-passenger list is wrapped in one map inside a one-element outer list, and that
		// outer list is what gets stored under LIST_PRICING_OPTIONS.
		pricingOptionsDL.add(travelerPricingOptionsDM);

		m_input.put("LIST_PRICING_OPTIONS", pricingOptionsDL);
	}

	private void processCrypticPricingCommand(FareOptions fareOptions,
			String crypticCommand) {
		String corporateCode = CrypticPricingCommandParser
				.getCorporateCode(crypticCommand);
		// A found corporate code replaces the whole corporate number list with a list holding just
		// that code.
		if (corporateCode != null) {
			List<String> corporateCodeList = new ArrayList<String>();
			corporateCodeList.add(corporateCode);
			fareOptions.setCorporateNumberList(corporateCodeList);
			fareOptions.setCorporateUnifare();
		}
		fareOptions.setPointOfSale(CrypticPricingCommandParser
				.getPointOfSale(crypticCommand));
		fareOptions.setPointOfTicketing(CrypticPricingCommandParser
				.getPointOfTicketing(crypticCommand));
		List<String> fareType = CrypticPricingCommandParser
				.getListFareType(crypticCommand);
		// Both flags are cleared first, so a command with no fare types leaves neither set. Codes
		// other than U and P are ignored; for example [P, X] gives published true and unifare
		// false.
		fareOptions.setPublishedFare(false);
		fareOptions.setUniFare(false);
		if (fareType != null && !fareType.isEmpty()) {
			Iterator<String> fareTypeIterator = fareType.iterator();
			while (fareTypeIterator.hasNext()) {
				String actualFareType = fareTypeIterator.next();
				if (actualFareType.equals("U")) {
					fareOptions.setUniFare(true);
				} else if (actualFareType.equals("P")) {
					fareOptions.setPublishedFare(true);
				}
			}
		}
	}
}
