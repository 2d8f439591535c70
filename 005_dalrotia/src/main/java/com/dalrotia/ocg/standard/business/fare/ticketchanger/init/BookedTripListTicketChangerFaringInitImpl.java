/*
 * Builds a TripList for booked-fare pricing from the input dictionary. It first builds an
 * Itinerary with ItineraryFaringInitImpl and stores it as the requested itinerary. It then adds
 * one global Trip that shares that itinerary and the trip list's traveller group, and priced from
 * TRIP_FARE only when TRIP_PRICE carries an AMOUNT. Next it derives the itinerary to update from
 * the optional element-update list and attaches PNR info, discount credentials and the cryptic
 * pricing command. It builds an element action group only on transaction 0, and travel sponsor
 * info only when TRAVEL_SPONSOR is present.
 */
package com.dalrotia.ocg.standard.business.fare.ticketchanger.init;

import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.fare.init.ItineraryFaringInitImpl;
import com.dalrotia.ocg.standard.business.fare.rebooking.init.TripRebookingInitImpl;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.entity.ElementActionGroup;
import com.dalrotia.ocg.standard.business.farecommon.entity.Itinerary;
import com.dalrotia.ocg.standard.business.farecommon.entity.PnrInfo;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravelSponsorInfo;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravellerGroup;
import com.dalrotia.ocg.standard.business.farecommon.entity.Trip;
import com.dalrotia.ocg.standard.business.farecommon.entity.TripList;
import com.dalrotia.ocg.standard.business.farecommon.init.ElementActionGroupInitImpl;
import com.dalrotia.ocg.standard.business.farecommon.init.InitInterface;
import com.dalrotia.ocg.standard.business.farecommon.init.TravelSponsorInfoInitImpl;
import com.dalrotia.ocg.standard.business.farecommon.init.util.InitUtilities;
import com.dalrotia.ocg.standard.business.farecommon.ticketchanger.init.PnrInfoInitImpl;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.List;

/**
 * Initialization class for {@link TripList} entity implying in Booked Fare.
 */
@SuppressWarnings("unchecked")
public class BookedTripListTicketChangerFaringInitImpl implements InitInterface<TripList> {

	/**
	 * Input data dictionary.
	 */
	private DataMap m_input;

	/**
	 * Shared by the itinerary-to-update step and the element action group step; both receive it as
	 * given.
	 */
	private DataList m_listElementUpdate;// can be null

	/**
	 * Passed only to ElementActionGroupInitImpl.
	 */
	private String m_pricingType;

	/**
	 * Parameterized constructor.
	 * 
	 * @param fareInput Input data dictionary.
	 * @see InitInterface
	 */
	public BookedTripListTicketChangerFaringInitImpl(DataMap fareInput, DataList listElementUpdate,
			String pricingType) {
		m_input = fareInput;
		m_listElementUpdate = listElementUpdate;
		m_pricingType = pricingType;
	}

	/**
	 * Leaves m_pricingType null, so the element action group initializer receives a null pricing
	 * type.
	 */
	public BookedTripListTicketChangerFaringInitImpl(DataMap fareInput, DataList listElementUpdate) {
		m_input = fareInput;
		m_listElementUpdate = listElementUpdate;
	}

	@Override
	public void init(FareContext fareContext, TripList tripList) throws FareBaseException {

		TravellerGroup travellerGroup = tripList.getTravellerGroup();

		// The itinerary is built first because the global trip, the itinerary to update and the
		// element action group all read it.
		InitInterface<Itinerary> itineraryInitImpl = new ItineraryFaringInitImpl(m_input);

		Itinerary itinerary = new Itinerary();
		itinerary.init(itineraryInitImpl, fareContext);
		tripList.setRequestedItinerary(itinerary);

		// TRIP_FARE may be absent; both blocks that use it check for null first.
		DataMap tripFare = m_input.getDataMap("TRIP_FARE");

		if (null != tripFare && tripFare.isThere("LIST_PNR_PRICE")) {
			// Only the first PNR price entry is read. Its MILES_COST is copied into TRIP_PRICE,
			// which sits inside the tripFare map that is later handed to TripRebookingInitImpl, so
			// this copy must happen before the trip is initialized.
			DataMap pnrPrice = tripFare.getAsDataList("LIST_PNR_PRICE").getDataMapAt(0);
			String milesCost = pnrPrice.getString("MILES_COST");
			if (null != milesCost && tripFare.isThere("TRIP_PRICE")) {
				(tripFare.getDataMap("TRIP_PRICE")).put("MILES_COST", milesCost);
			}

		}

		// add the price for the GlobalTrip (ie the PNR)
		// Trip
		if (null != tripFare && null != tripFare.getDataMap("TRIP_PRICE")
				&& null != tripFare.getDataMap("TRIP_PRICE").getFloat("AMOUNT")) {
			// Pricing data is applied only when TRIP_PRICE has a non-null AMOUNT.
			InitInterface<Trip> tripInitImpl = new TripRebookingInitImpl(tripFare);

			Trip globalTrip = new Trip();
			globalTrip.setItinerary(itinerary);
			globalTrip.setTravellerGroup(travellerGroup);

			globalTrip.init(tripInitImpl, fareContext);
			tripList.addTrip(globalTrip);
		} else {
			// Without a usable price the trip is added unpriced, so the trip list still holds one
			// global trip either way.
			Trip globalTrip = new Trip();
			globalTrip.setItinerary(itinerary);
			globalTrip.setTravellerGroup(travellerGroup);

			tripList.addTrip(globalTrip);

		}

		// Relies on the requested itinerary set just above.
		Itinerary itineraryToUpdate = InitUtilities.createItineraryToUpdate(tripList.getRequestedItinerary(),
				m_listElementUpdate);

		tripList.setItineraryToUpdate(itineraryToUpdate);

		// PnrInfo
		if (fareContext.settings().isUnusedTicketWithATC()) {
			// With this setting on, PNR info is built only when PNR_INFO contains LIST_DOCUMENT;
			// otherwise the trip list gets no PNR info here.
			if (m_input.isThere("PNR_INFO") && m_input.getDataMap("PNR_INFO").isThere("LIST_DOCUMENT")) {

				PnrInfo pnrInfoEntity = new PnrInfo();
				InitInterface<PnrInfo> pnrInfoInitImpl = new PnrInfoInitImpl(m_input.getDataMap("PNR_INFO"), travellerGroup);
				pnrInfoEntity.init(pnrInfoInitImpl, fareContext);
				tripList.setPnrInfo(pnrInfoEntity);
			}
		} else {
			InitUtilities.addPnrInfo(fareContext, tripList, m_input.getDataMap("PNR_INFO"));
		}

		// DiscountCredential
		InitUtilities.addListDiscountCredentials(tripList, m_input);

		// Cryptic command
		tripList.setCrypticPricingCommand(m_input.getString("CRYPTIC_PRICING_COMMAND"));

		// ElementActionGroup
		// if the price is the first to be booked, also take into account the
		// element actions
		if (fareContext.getFlowSignature().getTransaction().intValue() == 0) {
			// Element actions are computed only for transaction 0, against the elements of the
			// itinerary built above.
			List elements = itinerary.getElements();
			tripList.setElementActionGroup(new ElementActionGroup());
			ElementActionGroupInitImpl elActionGroupInit = new ElementActionGroupInitImpl(m_listElementUpdate, elements,
					m_pricingType);
			elActionGroupInit.init(fareContext, tripList.getElementActionGroup());

		}

		// Runs last and receives the trip list itself, so every field set above is already in
		// place when the sponsor info is initialized.
		if (m_input.isThere("TRAVEL_SPONSOR")) {
			InitInterface<TravelSponsorInfo> travelSponsorInitImpl = new TravelSponsorInfoInitImpl(m_input, tripList);
			TravelSponsorInfo travelSponsor = new TravelSponsorInfo();
			travelSponsor.init(travelSponsorInitImpl, fareContext);
			tripList.setTravelSponsorInfo(travelSponsor);

		}
	}
}
