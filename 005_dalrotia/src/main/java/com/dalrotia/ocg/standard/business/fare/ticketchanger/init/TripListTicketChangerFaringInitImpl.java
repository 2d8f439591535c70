/*
 * Extends the standard TripList faring init for ticket changes. After the parent runs, it sets the
 * element updates and the itinerary to update from LIST_ELEMENT_UPDATE, then adds PNR info and
 * discount credentials from the BOOKED_TRIP sub-dictionary. When the booked trip has a cryptic
 * pricing command, it picks one FareOptions object and adjusts PTC and discount requests from site
 * parameters and the flow signature. It then fills that object with the corporate code, point of
 * sale and ticketing, and fare type parsed from the command. Each parsed option is skipped when it
 * is decommissioned.
 */
package com.dalrotia.ocg.standard.business.fare.ticketchanger.init;

import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.fare.init.TripListFaringInitImpl;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.businessresponse.FlowSignature;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareOptions;
import com.dalrotia.ocg.standard.business.farecommon.entity.Itinerary;
import com.dalrotia.ocg.standard.business.farecommon.entity.TripList;
import com.dalrotia.ocg.standard.business.farecommon.extern.util.CrypticPricingCommandParser;
import com.dalrotia.ocg.standard.business.farecommon.extern.util.FareDatabaseHandler;
import com.dalrotia.ocg.standard.business.farecommon.extern.util.FareTypeUtils;
import com.dalrotia.ocg.standard.business.farecommon.init.util.InitUtilities;
import com.dalrotia.ocg.standard.business.farecommon.ticketchanger.utils.PricingEntryDecommissionUtility;
import com.dalrotia.ocg.standard.business.farecommon.ticketchanger.utils.TicketChangerUtility;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The Class TripListTicketChangerFaringInitImpl.
 */
public class TripListTicketChangerFaringInitImpl extends TripListFaringInitImpl {

	/**
	 * The Constructor.
	 * 
	 * @param fareInput the fare input
	 */
	public TripListTicketChangerFaringInitImpl(DataMap fareInput) {
		super(fareInput);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.dalrotia.ocg.standard.business.farecommon.init.InitInterface#init(com. amadeus.ocg.standard.business.fare.FareContext,
	 * java.lang.Object)
	 */
	@Override
	@SuppressWarnings("unchecked")
	public void init(FareContext fareContext, TripList tripList) throws FareBaseException {

		// The parent runs first; the requested itinerary, fare options and traveller group are
		// read afterwards from the trip list.
		super.init(fareContext, tripList);

		// listElementUpdate
		DataList listElementUpdate = m_input.getDataList("LIST_ELEMENT_UPDATE");
		tripList.setListElementUpdate(listElementUpdate);

		// ItineraryToUpdate
		Itinerary itineraryToUpdate = InitUtilities.createItineraryToUpdate(tripList.getRequestedItinerary(),
				listElementUpdate);
		tripList.setItineraryToUpdate(itineraryToUpdate);

		// DocNumber
		InitUtilities.addPnrInfo(fareContext, tripList, m_input.getDataMap("BOOKED_TRIP").getDataMap("PNR_INFO"));

		// DiscountCredential
		InitUtilities.addListDiscountCredentials(tripList, m_input.getDataMap("BOOKED_TRIP"));

		String crypticCommand = (m_input.getDataMap("BOOKED_TRIP")).getString("CRYPTIC_PRICING_COMMAND");
		// Everything that follows applies only when the booked trip carries a cryptic command.
		if (crypticCommand != null) {
			FareOptions fareOptions;
			// Chooses fare options in priority order: the trip list's own, then the traveller
			// group's, else a new one.
			if (tripList.getFareOptions() != null) {
				fareOptions = tripList.getFareOptions();
			} else if ((tripList.getTravellerGroup() != null) && (tripList.getTravellerGroup().getFareOptions() != null)) {
				fareOptions = tripList.getTravellerGroup().getFareOptions();
			} else {
				// The new options are attached to the traveller group so the updates below are
				// kept.
				fareOptions = new FareOptions();
				tripList.getTravellerGroup().setFareOptions(fareOptions);
			}
			
			//Begin: Check if ATC has scheduled the flow 
			DataMap flowSignatureDM = m_input.getDataMap("FLOW_SIGNATURE");
			FlowSignature fs = null;
			if (flowSignatureDM != null) {
				fs = new FlowSignature(flowSignatureDM);
			}
			// True only when a flow signature is present with booking type rebooking and initial
			// product schedule; a missing FLOW_SIGNATURE gives false.
			boolean isATCSchedule = fs == null ? false 
					: FlowSignature.BOOKING_TYPE_REBOOKING.equals(fs.getBookingType())
						&& FlowSignature.INITIAL_PRODUCT_SCHEDULE.equals(fs.getInitialProduct());
			
			if (isATCSchedule) {
				// The site parameter defaults to false, so previous PTCs are requested only when
				// it is explicitly enabled.
				boolean cnxVolWavePtcReapply = FareDatabaseHandler.getBooleanParameter(fareContext.getSiteContext(), "SITE_ATC_KF_PTC_REAPPLY",
						Boolean.FALSE);
				if (cnxVolWavePtcReapply) {
					TicketChangerUtility.requestPreviousPtcForUnchangedBoundSDflow(m_input, tripList.getTravellerGroup());	
				}
			}
			//End: Check if ATC has scheduled the flow
			
			String atcDefaultAdtPtc = FareDatabaseHandler.getStringParameter(fareContext.getSiteContext(), "SITE_ATC_REQUEST_ADT_PTC");
			// The comparison is called on the constant, so an unset parameter counts as not "ADT"
			// and the web discount request runs; a value such as "adt" skips it.
			if (!"ADT".equalsIgnoreCase(atcDefaultAdtPtc)) {
				TicketChangerUtility.requestWebDiscountForAdultPax(m_input, isATCSchedule, tripList.getTravellerGroup());				
			}
			
			// Runs after both TicketChanger requests, whatever the command contains.
			InitUtilities.updatePTCDiscountForTravellerGroup(fareContext, tripList.getTravellerGroup(), m_input,
					fareOptions);

			if (!PricingEntryDecommissionUtility.isOptionDecommissioned(fareContext, "COR")) {
				// Extract the corporate code
				String corporateCode = CrypticPricingCommandParser.getCorporateCode(crypticCommand);
				// A found code replaces the corporate number list with a one-entry list; when none
				// is found, the existing list is left unchanged.
				if (corporateCode != null) {
					List<String> corporateCodeList = new ArrayList<String>();
					corporateCodeList.add(corporateCode);
					fareOptions.setCorporateNumberList(corporateCodeList);
				}
			}

			// Called whether or not the COR option is decommissioned.
			fareOptions.setCorporateUnifare();

			if (!PricingEntryDecommissionUtility.isOptionDecommissioned(fareContext, "PST")) {
				// Add the point of sale
				fareOptions.setPointOfSale(CrypticPricingCommandParser.getPointOfSale(crypticCommand));

				// Add the point of ticketing
				fareOptions.setPointOfTicketing(CrypticPricingCommandParser.getPointOfTicketing(crypticCommand));
			}

			// typeOfFare
			if (!PricingEntryDecommissionUtility.isOptionDecommissioned(fareContext, "FAR")) {
				List<String> fareType = CrypticPricingCommandParser.getListFareType(crypticCommand);

				// Both flags are reset before parsing so earlier values do not carry over. For
				// example, ["U"] leaves only uniFare true, ["U","P"] sets both, and any other code
				// is ignored.
				fareOptions.setPublishedFare(false);
				fareOptions.setUniFare(false);

				if (fareType == null || fareType.isEmpty()) {
					// none is present in the cryptic command
				} else {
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
				// The type of fare is derived from the two flags after the loop, including when
				// both stay false.
				fareOptions.setTypeOfFare(FareTypeUtils.getFareType(fareOptions));
			}
		}
	}
}
