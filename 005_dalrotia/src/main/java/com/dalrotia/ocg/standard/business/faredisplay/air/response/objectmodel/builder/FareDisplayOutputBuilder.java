package com.dalrotia.ocg.standard.business.faredisplay.air.response.objectmodel.builder;

import com.dalrotia.ocg.objectmodel.air.AirFare;
import com.dalrotia.ocg.objectmodel.air.AirFareGroup;
import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.objectmodel.helper.common.location.OriginDestinationHelper;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.FareAdditionManagementEnum;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.faredisplay.FareDisplayOutput;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.FareGroup;
import com.dalrotia.ocg.standard.access.interfaces.faredisplay.air.Fare;
import com.dalrotia.ocg.standard.access.interfaces.faredisplay.air.FareDisplayResponse;
import com.dalrotia.ocg.standard.business.farecommon.access.Provider;
import com.dalrotia.ocg.standard.business.middleware.decode.DecodeCache;
import com.dalrotia.ocg.standard.business.middleware.util.Pair;

import java.util.Iterator;
import java.util.List;

/**
 * The FareDisplayOutputBuilder is used to build the Fare Display Service OUTPUT
 * from the fare display response from fare provider
 * 
 */

public class FareDisplayOutputBuilder {

	private FareDisplayOutputBuilder() {
	}

	/**
	 * Build the faredisplay output
	 * 
	 * @param accessFareDisplayResponse - the corresponding access object
	 * @param pool - A pool with all decoded objects
	 * @return fare display output
	 */
	public static FareDisplayOutput buildFareDisplayOutput(
			final FareDisplayResponse accessFareDisplayResponse,
			final DecodeCache pool, final Provider provider) {
		// A null fee setting makes each fare be read with the single-argument getFare.
		return buildFareDisplayOutput(accessFareDisplayResponse, pool, provider, null);
	}
	
	/**
	 * Build the faredisplay output
	 * 
	 * @param accessFareDisplayResponse - the corresponding access object
	 * @param pool - A pool with all decoded objects
	 * @param feeInclusionRequested - the type of taxes/fees to parse
	 * @return fare display output
	 */
	public static FareDisplayOutput buildFareDisplayOutput(
			final FareDisplayResponse accessFareDisplayResponse,
			final DecodeCache pool, final Provider provider,
			final FareAdditionManagementEnum feeInclusionRequested) {

		if (accessFareDisplayResponse == null) {
			return null;
		}

		FareDisplayOutput businessFareDisplayOutput = new FareDisplayOutput();
		
		Fare accessAirFare = null;
		// Starts at -1 so that the first fare always opens a group, as long as its group index is
		// not -1.
		int currentAirFareGroupIndex = -1;
		int nbFares = accessFareDisplayResponse.getNumberOfFares();
		int fareIndex = 0;
		AirFareGroup airFareGroup = null;
		
		// fill all groups
		for (fareIndex = 0; fareIndex < nbFares; ++fareIndex) {
			accessAirFare = null;
			if (feeInclusionRequested != null) {
				// The enum's string form selects which taxes and fees the provider includes in the
				// fare.
				accessAirFare = accessFareDisplayResponse.getFare(fareIndex,
						feeInclusionRequested.toString());
			} else {
				accessAirFare = accessFareDisplayResponse.getFare(fareIndex);
			}
			// create a new group only if previous group has changed
			if (accessAirFare.getFareGroupIndex() != currentAirFareGroupIndex) {
				// Create Fare Group
				airFareGroup = buildAirFareGroup(
						accessAirFare.getFareGroup(),
						accessFareDisplayResponse.getCurrency(), pool);
				businessFareDisplayOutput
						.addPricingProposalGrouping(airFareGroup);
			}

			// Grouping relies on the fares of one group being consecutive. A group index that
			// comes back after a different one opens a second group.
			currentAirFareGroupIndex = accessAirFare.getFareGroupIndex();

			// Create one or several AirFare
			List<AirFare> airFares = AirFareBuilder.buildAirFare(
					accessAirFare,
					airFareGroup.getCurrency() != null ? airFareGroup
							.getCurrency().getCode() : null, pool, provider);
			// One access fare may yield several AirFares. All of them go into the current group,
			// priced in the group currency code when the group has one.
			Iterator<AirFare> itAirFares = airFares.iterator();
			while (itAirFares.hasNext()) {
				airFareGroup.addPricingProposal(itAirFares.next());
			}
		}

		// Incorporate Alternative Origin and Destinations
		int nbAlternativeOriginDestinations = accessFareDisplayResponse
				.getNumberOfAlternativeOriginDestinations();
		int alternativeOriginDestinationIndex = 0;
		// Both ends of each alternative origin and destination are resolved with the unknown
		// location qualifier.
		for (alternativeOriginDestinationIndex = 0; alternativeOriginDestinationIndex < nbAlternativeOriginDestinations; ++alternativeOriginDestinationIndex) {
			businessFareDisplayOutput
					.addAlternativeOriginDestination(OriginDestinationHelper
							.createOriginDestination(
									pool.getLocation(
											accessFareDisplayResponse
													.getAlternativeOriginDestinationOriginLocation(alternativeOriginDestinationIndex),
											Constants.UNKNOWN_LOCATION_QUALIFIER, 0),
									pool.getLocation(
											accessFareDisplayResponse
													.getAlternativeOriginDestinationDestinationLocation(alternativeOriginDestinationIndex),
											Constants.UNKNOWN_LOCATION_QUALIFIER, 0)));
		}

		// Incorporate Itinerary airlines
		int nbItinerarySuppliers = accessFareDisplayResponse
				.getNumberOfItineraryAirlines();
		for (int itinerarySupplier = 0; itinerarySupplier < nbItinerarySuppliers; ++itinerarySupplier) {
			businessFareDisplayOutput.addItinerarySupplier(pool.getSupplier(
					accessFareDisplayResponse
							.getItineraryAirline(itinerarySupplier), 0));
		}

		// Incorporate Participating airlines
		int nbParticipatingInCommonFareSuppliers = accessFareDisplayResponse
				.getNumberOfParticipatingInYYFaresAirlines();
		for (int participatingInCommonFareSupplierIndex = 0; participatingInCommonFareSupplierIndex < nbParticipatingInCommonFareSuppliers; ++participatingInCommonFareSupplierIndex) {
			businessFareDisplayOutput
					.addParticipatingInCommonFareSupplier(pool
							.getSupplier(accessFareDisplayResponse
									.getParticipatingInYYFaresAirline(participatingInCommonFareSupplierIndex),0));
		}

		// Incorporate Not Participating airlines
		int nbNotParticipatingInCommonFareSuppliers = accessFareDisplayResponse
				.getNumberOfNotParticipatingInYYFaresAirlines();
		for (int notParticipatingInCommonFareSupplierIndex = 0; notParticipatingInCommonFareSupplierIndex < nbNotParticipatingInCommonFareSuppliers; ++notParticipatingInCommonFareSupplierIndex) {
			businessFareDisplayOutput
					.addNotParticipatingInCommonFareSupplier(pool
							.getSupplier(accessFareDisplayResponse
									.getNotParticipatingInYYFaresAirline(notParticipatingInCommonFareSupplierIndex),0));
		}
		
		// Incorporate free text facts
		final int nbFreeTextFacts = accessFareDisplayResponse
				.getNumberOfFreeTextFacts();
		for (int freeTextFactIndex = 0; freeTextFactIndex < nbFreeTextFacts; ++freeTextFactIndex) {
			businessFareDisplayOutput
					.addFreeTextFact(accessFareDisplayResponse
							.getFreeTextFact(freeTextFactIndex));
		}

		// Starts as "set the response currency". The checks below can only clear the flag or, when
		// the response has no currency, replace the code.
		Pair<Boolean, String> setGlobalCurrency = new Pair<Boolean, String>(
				Boolean.TRUE, accessFareDisplayResponse.getCurrency());
		
		// please note that we can have a global currency
		// even if the response does not contain one !
		// - 1) we first check if the response contains a global currency
		// - 2) then if one has not been found, we check if the air fare group objects do contain a global currency (and that each group has the same currency)
		// - 3) then we set the global currency according to the previous results
		
		// check global currency in the response
		if (accessFareDisplayResponse.getCurrency() != null) {
			// check that each air fare group object have the same currency
			// as the global one 
			AirFareGroup businessAirFareGroup = null;
			for (Iterator<AirFareGroup> itAirFareGroup = businessFareDisplayOutput
					.getPricingProposalGroupingsIterator(); itAirFareGroup
					.hasNext();) {
				businessAirFareGroup = itAirFareGroup.next();
				// Groups without a currency are skipped, so they never stop the response currency
				// from becoming global.
				if (businessAirFareGroup.getCurrency() != null) {
					if (!businessAirFareGroup.getCurrency().getCode()
							.equals(accessFareDisplayResponse.getCurrency())) {
						setGlobalCurrency.setOne(Boolean.FALSE);
						break;
					}
				}
			}
		} else {
			// check if each air fare group object have the same currency
			// if not we do not set a global currency in the output
			Iterator<AirFareGroup> itAirFareGroup = businessFareDisplayOutput
					.getPricingProposalGroupingsIterator();
			// The first group's currency is the candidate. With no groups, or a first group
			// without a currency, the flag stays true with a null code.
			CodeDescriptor candidateGlobalCurrency = (itAirFareGroup
					.hasNext() ? itAirFareGroup.next().getCurrency() : null);
			if (candidateGlobalCurrency != null) {
				while (itAirFareGroup.hasNext()) {
					// By the equals contract, a later group with a null currency counts as
					// different and clears the flag.
					if (!candidateGlobalCurrency.equals(itAirFareGroup.next()
							.getCurrency())) {
						setGlobalCurrency.setOne(Boolean.FALSE);
						break;
					}
				}
				// The code is stored even when the flag was cleared. It is only read when the flag
				// is still true.
				setGlobalCurrency.setSecond(candidateGlobalCurrency.getCode());
			}
		}

		// The global currency is decoded through the pool only when every currency-bearing group
		// agreed.
		if (Boolean.TRUE.equals(setGlobalCurrency.getOne())) {
			businessFareDisplayOutput.setGlobalCurrency(pool
					.getCurrency(setGlobalCurrency.getSecond()));
		}

		return businessFareDisplayOutput;
	}

	private static AirFareGroup buildAirFareGroup(
			final FareGroup accessAirFareGroup, final String globalCurrency,
			final DecodeCache pool) {
		// Create Air Fare Group
		if (accessAirFareGroup == null) {
			// A fare without a group still gets an empty group, so its AirFares always have a
			// group to be added to.
			return new AirFareGroup();
		} else {
			return AirFareGroupBuilder.buildAirFareGroup(accessAirFareGroup,
					globalCurrency, pool);
		}
	}
}
