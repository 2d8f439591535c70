/*
 * Static builders of fare objects for matcher tests: code descriptors, fare selections by booking
 * class, and fare display groups whose pricing proposals carry booking classes, rate types or
 * both. Each group builder gives the group a trip pricing header for the airline, then adds one
 * AirFare proposal per input entry, each with its own pricing info naming that same airline. Empty
 * arrays give a selection with only the supplier, or a group with only the header.
 */
package com.dalrotia.ocg.standard.business.mgdspricer.shopper;

import com.dalrotia.ocg.objectmodel.air.AirFare;
import com.dalrotia.ocg.objectmodel.air.pricing.AirFareGlobalPricingInfo;
import com.dalrotia.ocg.objectmodel.air.pricing.AirFareTripPricingInfo;
import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.objectmodel.common.pricing.PricingProposal;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.FareSelection;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.FareSelectionGrouping;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.faredisplay.FareDisplayAirFareGroup;

public class MatcherTestHelper {

	public static CodeDescriptor createCodeDescriptor(String code) {
		CodeDescriptor airlineCode = new CodeDescriptor();
		airlineCode.setCode(code);
		return airlineCode;
	}

	/**
	 * Adds every booking class as a prime booking code, then the airline as the single supplier;
	 * for example, QF with {A, B} gives two codes and supplier QF.
	 */
	public static FareSelection createFareSelectionByRBD(String airline,
			String[] rbds) {
		FareSelection selector = new FareSelection();
		for (int i = 0; i < rbds.length; i++) {
			selector.addPrimeBookingCode(rbds[i]);
		}

		selector.addSupplier(airline);

		return selector;
	}

	public static FareDisplayAirFareGroup createFareDisplayItem(String[] rbds,
			String airline) {
		FareDisplayAirFareGroup fareGroup = new FareDisplayAirFareGroup();

		AirFareGlobalPricingInfo fareInfo = new AirFareTripPricingInfo();
		fareInfo.setAirline(createCodeDescriptor(airline));
		fareGroup.setAirFareInfo(fareInfo);

		for (int i = 0; i < rbds.length; i++) {
			PricingProposal fare = new AirFare();
			AirFareTripPricingInfo pricingInfo = new AirFareTripPricingInfo();
			pricingInfo.setAirline(createCodeDescriptor(airline));
			pricingInfo.setRbdCode(rbds[i]);
			fare.setPricingInfo(pricingInfo);
			fareGroup.addPricingProposal(fare);
		}
		return fareGroup;
	}

	/**
	 * Works like the booking-class builder, except that each proposal carries a fare type code
	 * taken from ratetypes instead of a booking class.
	 */
	public static FareDisplayAirFareGroup createFareDisplayItemWithRateType(
			String[] ratetypes, String airline) {
		FareDisplayAirFareGroup fareGroup = new FareDisplayAirFareGroup();

		AirFareGlobalPricingInfo fareInfo = new AirFareTripPricingInfo();
		fareInfo.setAirline(createCodeDescriptor(airline));
		fareGroup.setAirFareInfo(fareInfo);

		for (int i = 0; i < ratetypes.length; i++) {
			PricingProposal fare = new AirFare();
			AirFareTripPricingInfo pricingInfo = new AirFareTripPricingInfo();
			pricingInfo.setAirline(createCodeDescriptor(airline));
			CodeDescriptor fareType = new CodeDescriptor();
			fareType.setCode(ratetypes[i]);
			pricingInfo.setFareType(fareType);
			fare.setPricingInfo(pricingInfo);
			fareGroup.addPricingProposal(fare);
		}
		return fareGroup;
	}

	/**
	 * Unlike the array overload, this returns a bare pricing info rather than a group, holding one
	 * airline and one booking class.
	 */
	public static AirFareGlobalPricingInfo createFareDisplayItem(String rbd,
			String airline) {
		AirFareGlobalPricingInfo fare = new AirFareTripPricingInfo();
		fare.setAirline(createCodeDescriptor(airline));
		fare.setRbdCode(rbd);

		return fare;
	}

	/**
	 * Adds the selections in array order; an empty array gives an empty grouping.
	 */
	public static FareSelectionGrouping createFareSelectionGrouping(
			FareSelection[] fareSelections) {
		FareSelectionGrouping fareFamily = new FareSelectionGrouping();
		for (int i = 0; i < fareSelections.length; i++) {
			fareFamily.addFareSelection(fareSelections[i]);
		}
		return fareFamily;
	}

	/**
	 * Each booking class gets its own proposal, and every proposal carries the single ratetype
	 * code; for example, {A, B} with rate type X gives two proposals, both typed X.
	 */
	public static FareDisplayAirFareGroup createFareDisplayItemWithRateTypeAndRBD(
			String[] rbds, String ratetype, String airline) {
		FareDisplayAirFareGroup fareGroup = new FareDisplayAirFareGroup();

		AirFareGlobalPricingInfo fareInfo = new AirFareTripPricingInfo();
		fareInfo.setAirline(createCodeDescriptor(airline));
		fareGroup.setAirFareInfo(fareInfo);

		for (int i = 0; i < rbds.length; i++) {
			PricingProposal fare = new AirFare();
			AirFareTripPricingInfo pricingInfo = new AirFareTripPricingInfo();
			pricingInfo.setAirline(createCodeDescriptor(airline));
			pricingInfo.setRbdCode(rbds[i]);
			fare.setPricingInfo(pricingInfo);
			CodeDescriptor fareType = new CodeDescriptor();
			fareType.setCode(ratetype);
			pricingInfo.setFareType(fareType);
			fareGroup.addPricingProposal(fare);
		}
		return fareGroup;
	}

}
