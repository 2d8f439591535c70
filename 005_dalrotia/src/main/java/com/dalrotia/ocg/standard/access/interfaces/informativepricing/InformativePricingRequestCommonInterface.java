/*
 * Merges into one type what an informative pricing builder reads: the inherited price-itinerary
 * options, name elements and itinerary groups, plus the accessors below.
 */
package com.dalrotia.ocg.standard.access.interfaces.informativepricing;

import com.dalrotia.ocg.standard.access.interfaces.fare.CreateNameElementRequestInterface;
import com.dalrotia.ocg.standard.access.interfaces.fare.PriceItineraryRequestInterface;
import com.dalrotia.ocg.standard.access.interfaces.informativepricing.itineraries.RequestedGroupOfItineraries;

import java.util.List;
import java.util.Set;

/**
 * Informative pricing of itineraries that are not booked: the pricing options, the passengers
 * (names and infants) and the itineraries, with the options only this pricing has (customer
 * loyalty identifiers, form of payment fees, tier level, message version).
 */
public interface InformativePricingRequestCommonInterface extends PriceItineraryRequestInterface,
		CreateNameElementRequestInterface, RequestedGroupOfItineraries {

	public String getTicketTypeCode();

	public String getGlobalIndicatorPricingOption();

	/**
	 * The discount type and infant flag are arguments, so one passenger index can yield different
	 * arrays.
	 */
	public String[] getPassengerDiscounts(int passengerIndex, String discountType, boolean isInfant);

	/**
	 * Raw Set, so member types go unchecked at compile time and callers must cast.
	 */
	public Set getOBFeeToIncludeAtFaring();

	public Set getOBFeeToExempt();

	public int getNumberOfFormOfPaymentFeeCondition();

	public String getCreditCardBinNumber(int index);

	public String getAwardTierLevel();

	public boolean isFaringByTierLevel();

	public int getNumberOfClids();

	public boolean hasClid();

	public String getClidIdentifierAt(int index);

	/**
	 * Gives the carrier codes belonging to the identifier that getClidIdentifierAt returns at the
	 * same index.
	 */
	public List<String> getClidCarrierCodesAt(int index);

	/**
	 * The version depends on the flag, so best and plain informative pricing can use different
	 * message versions.
	 */
	public String getInformativePricingVersion(boolean isBestPrice);

	public String getPSR();

	public boolean isForcedGDSPricing();
}
