package com.dalrotia.ocg.standard.business.mgdspricer.shopper.input;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.objectmodel.air.AirCabin;
import com.dalrotia.ocg.objectmodel.air.RequestedCabin;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedElement;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedTransportationElement;
import com.dalrotia.ocg.objectmodel.common.traveller.Traveller;
import com.dalrotia.ocg.objectmodel.helper.common.CommonObjectHelper;
import com.dalrotia.ocg.objectmodel.middleware.request.AvailabilityInput;
import com.dalrotia.ocg.objectmodel.middleware.request.TripTypeEnum;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.CorporateRate;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.FareAdditionManagementEnum;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.FareApplicationTypeEnum;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.FareSelection;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.FareSelectionGrouping;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.FareSelectionGroupingPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.GlobalPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.GlobalTransportationAvailabilityPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.PricingOption;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.ProductTypeEnum;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.RequestedRateTypeEnum;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.TaxPreference;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.faredisplay.FareDisplayInput;
import com.dalrotia.ocg.objectmodel.middleware.shopper.ShopperCoreTripInput;
import com.dalrotia.ocg.objectmodel.middleware.shopper.ShopperDistinctRequest;
import com.dalrotia.ocg.objectmodel.util.DeepCloneException;
import com.dalrotia.ocg.util.log.FunctionalLogger;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * This class is used to create the input objects needed to perform a fare
 * display search at the Fare Warehouse level.
 */
public class FareDisplayInputBuilder {
	/**
	 * The logger.
	 */
	private static Logger s_logger = LoggerFactory
			.getLogger(FareDisplayInputBuilder.class);

	/**
	 * This method has been cut to construct an object which describes the
	 * pricing requests
	 * 
	 * @param availInput
	 *            the <code>AvailabilityInput</code> instance
	 * @param fareApplication
	 *            the <code>FareApplicationTypeEnum</code> instance
	 * @param suppliers
	 *            the supplier restriction
	 * @return the built objects
	 */
	public static List<FareDisplayInput> buildFareDisplayInputs(
			AvailabilityInput availInput,
			FareApplicationTypeEnum fareApplication, Set<String> suppliers) {
		// Produces between zero and n+1 inputs. One-way and complex itineraries give a single
		// one-way input for the first element only, whatever fareApplication says. Round trips
		// give one one-way input per bound unless fareApplication is ROUND_TRIP, plus one combined
		// round-trip input unless it is ONE_WAY. For example, two bounds give 3 inputs with a null
		// fareApplication, 2 with ONE_WAY and 1 with ROUND_TRIP. Any other trip type gives an
		// empty list.
		s_logger.info("buildFareDisplayInputs() - Build the FareDisplay Inputs");

		ShopperCoreTripInput shopperCoreTripInput;
		FareDisplayInput input;
		RequestedTransportationElement elem;

		List<FareDisplayInput> fareDisplayInputsList = new ArrayList<FareDisplayInput>();

		// One Way/Complex Itineraries
		// build one input for the first element
		if (TripTypeEnum.ONE_WAY.equals(availInput.getCommon().getTripType())
				|| TripTypeEnum.COMPLEX_ITINERARY.equals(availInput.getCommon()
						.getTripType())) {
			// Only element 0 and traveller 0 are used, so later elements of a complex itinerary
			// are not sent. The availability input must hold at least one element and one
			// traveller.
			elem = (RequestedTransportationElement) availInput.getCommon()
					.getElementAt(0);
			try {
				input = new FareDisplayInput();
				shopperCoreTripInput = new ShopperCoreTripInput();
				input.setCoreTripInput(shopperCoreTripInput);
				// Deep clones keep each built input independent of the availability input and of
				// each other. If a clone fails, the failure is logged and this input is left out
				// of the list.
				shopperCoreTripInput
						.addRequestedElement((RequestedTransportationElement) elem
								.deepClone());
				shopperCoreTripInput.addTraveller((Traveller) availInput
						.getCommon().getTravellerAt(0).deepClone());
				ShopperDistinctRequest shopperDistinctRequest = createShopperDistinctRequest(
						availInput, FareApplicationTypeEnum.ONE_WAY, suppliers);
				input.addRequest(shopperDistinctRequest);
				fareDisplayInputsList.add(input);
			} catch (DeepCloneException e) {
				s_logger.error("initializeCoreTripInput() - "
						+ "Error during cloning" + e.getMessage());
			}
		} else {
			if (TripTypeEnum.ROUND_TRIP.equals(availInput.getCommon()
					.getTripType())) {
				// This collects clones of every bound, so the combined round-trip input spans the
				// whole journey.
				ShopperCoreTripInput shopperCoreTripRoundTripInput = new ShopperCoreTripInput();
				for (int i = 0; i < availInput.getCommon().getElementsSize(); i++) {
					elem = (RequestedTransportationElement) availInput
							.getCommon().getElementAt(i);
					// A clone failure is logged and the loop moves on to the next bound. This
					// bound is then missing from the combined round-trip input. It is also missing
					// from the one-way inputs, unless the failing clone is the last one below.
					try {
						shopperCoreTripInput = new ShopperCoreTripInput();
						shopperCoreTripInput
								.addRequestedElement((RequestedTransportationElement) elem
										.deepClone());
						shopperCoreTripInput
								.addTraveller((Traveller) availInput
										.getCommon().getTravellerAt(0)
										.deepClone());
						ShopperDistinctRequest shopperDistinctRequest = createShopperDistinctRequest(
								availInput, FareApplicationTypeEnum.ONE_WAY,
								suppliers);

						// A null or ONE_WAY fareApplication both produce one-way inputs here.
						if (!FareApplicationTypeEnum.ROUND_TRIP
								.equals(fareApplication)) {
							input = new FareDisplayInput();
							input.setCoreTripInput(shopperCoreTripInput);
							input.addRequest(shopperDistinctRequest);
							fareDisplayInputsList.add(input);
						}
						// add the current requested element for the round trip
						// core trip
						shopperCoreTripRoundTripInput
								.addRequestedElement((RequestedTransportationElement) elem
										.deepClone());
					} catch (DeepCloneException e) {
						s_logger.error("initializeCoreTripInput() - "
								+ "Error during cloning" + e.getMessage());
					}
				}

				// now check if a roundtrip input should be created

				if (!FareApplicationTypeEnum.ONE_WAY.equals(fareApplication)) {
					try {
						shopperCoreTripRoundTripInput
								.addTraveller((Traveller) availInput.getCommon()
										.getTravellerAt(0).deepClone());
						ShopperDistinctRequest shopperDistinctRequest = createShopperDistinctRequest(
								availInput, FareApplicationTypeEnum.ROUND_TRIP,
								suppliers);
						input = new FareDisplayInput();
						input.setCoreTripInput(shopperCoreTripRoundTripInput);
						input.addRequest(shopperDistinctRequest);
						fareDisplayInputsList.add(input);
					} catch (DeepCloneException e) {
						s_logger.error("initializeCoreTripInput() - "
								+ "Error during cloning" + e.getMessage());
					}
				}
			}
		}
		return fareDisplayInputsList;
	}

	/**
	 * Builds the given fare display input from the given availability input and
	 * other parameters.
	 * 
	 * @param availabilityInput
	 *            the availability input
	 * @param pricingOption
	 *            the expected pricing option
	 * @param suppliers
	 *            the suppliers
	 * @param cabins
	 *            the cabins
	 * @param boundIndex
	 *            the bound index in availability request for one way fare; use <tt>null</tt> to use all elements
	 * @return the complete fare display input
	 */
	public static FareDisplayInput buildFareDisplayInputWithPricingOptions(
			AvailabilityInput availabilityInput, PricingOption pricingOption,
			Set<String> suppliers, Set<AirCabin> cabins, Integer boundIndex) {

		// Unlike buildFareDisplayInputs, nothing here is deep-cloned. The elements and the first
		// traveller come straight from the availability input, and the pricing option is used as
		// given rather than built.
		FareDisplayInput fareDisplayInput = new FareDisplayInput();

		ShopperCoreTripInput shopperCoreTripInput = new ShopperCoreTripInput();
		fareDisplayInput.setCoreTripInput(shopperCoreTripInput);

		// Add the avail's requested elements to the FWH core trip
		if (boundIndex != null) {
			// use only an element in case of a one-way fare
			shopperCoreTripInput.addRequestedElement(availabilityInput.getCommon()
					.getElementAt(boundIndex));
		} else {
			Iterator<RequestedElement> requestedElementIterator = availabilityInput
					.getCommon().getElementsIterator();
			while (requestedElementIterator.hasNext()) {
				shopperCoreTripInput.addRequestedElement(requestedElementIterator
						.next());
			}
		}

		// Add the first traveller to the FWH core trip
		shopperCoreTripInput.addTraveller(availabilityInput.getCommon()
				.getTravellerAt(0));

		ShopperDistinctRequest shopperDistinctRequest = new ShopperDistinctRequest();
		fareDisplayInput.addRequest(shopperDistinctRequest);
		shopperDistinctRequest.setProductType(ProductTypeEnum.STANDARD_AIR);

		GlobalPreference globalPreference = new GlobalPreference();
		shopperDistinctRequest.setPreference(globalPreference);
		globalPreference.setPricingOption(pricingOption);
		globalPreference
				.setAvailabilityPreference(buildAvailabilityPreference(suppliers,
						cabins));
		return fareDisplayInput;
	}

	/**
	 * Find the three first rate types to apply for every request
	 * 
	 * @param availInput
	 *            the Availability input
	 * @return the set of <code>RequestedRateTypeEnum</code>
	 */
	protected static Set<RequestedRateTypeEnum> findConfiguredRateType(
			AvailabilityInput availInput) {
		// Takes rate types from the first fare selection of the first grouping of each request, in
		// request order, and keeps at most three distinct values. Duplicates do not count toward
		// the limit: requests holding {A, B} and {B, C, D} give {A, B, C}. Every request's pricing
		// option must be a FareSelectionGroupingPreference, or the cast fails.
		Set<RequestedRateTypeEnum> rateTypesList = new HashSet<RequestedRateTypeEnum>();

		for (int i = 0; i < availInput.getRequestsSize(); i++) {
			// Get the first pricing option for every request
			FareSelectionGroupingPreference pricingoption = (FareSelectionGroupingPreference) availInput
					.getRequestAt(i).getPricingOption();
			if (pricingoption.getFareSelectionGroupingsSize() > 0
					&& pricingoption.getFareSelectionGroupingAt(0)
							.getFareSelectionsSize() > 0) {
				Iterator<RequestedRateTypeEnum> RateType = pricingoption
						.getFareSelectionGroupingAt(0).getFareSelectionAt(0)
						.getRateTypesIterator();
				while (RateType.hasNext()) {
					RequestedRateTypeEnum requestedRateType = RateType.next();

					// This is checked before adding, so once three values are held the next one
					// ends the scan, whether it is new or not.
					if (rateTypesList.size() >= 3) {
						return rateTypesList;
					}
					rateTypesList.add(requestedRateType);
				}
			}
		}

		return rateTypesList;
	}

	/**
	 * Creates the <code>ShopperDistinctRequest</code>, which is set with both
	 * the pricing and preference information instances
	 * 
	 * 
	 * @param availInput
	 *            the <code>AvailabilityInput</code> input instance
	 * @param tripType
	 *            the <code>OneWay</code> or <code>RoundTrip</code>
	 *            <code>TripType</code> instance
	 * @param suppliers
	 *            the supplier restriction
	 * 
	 * @return the <code>ShopperDistinctRequest</code>
	 */
	protected static ShopperDistinctRequest createShopperDistinctRequest(
			AvailabilityInput availInput, FareApplicationTypeEnum tripType,
			Set<String> suppliers) {
		final ShopperDistinctRequest shopperDistinctRequest = new ShopperDistinctRequest();
		shopperDistinctRequest.setProductType(ProductTypeEnum.STANDARD_AIR);

		final GlobalPreference globalPreference = new GlobalPreference();
		shopperDistinctRequest.setPreference(globalPreference);

		// initialize pricing option input object
		final PricingOption globalPricingOption = buildPricingOption(
				availInput, tripType);
		globalPreference.setPricingOption(globalPricingOption);

		// build availability preference with suppliers
		globalPreference.setAvailabilityPreference(buildAvailabilityPreference(
				suppliers, null));
		return shopperDistinctRequest;
	}

	/**
	 * Builds the pricing option for fare display
	 * 
	 * @param availInput
	 *            the <code>AvailibilityInput</code> object
	 * @param tripType
	 *            the <code>TripType</code> instance
	 * @return the built option
	 */
	protected static PricingOption buildPricingOption(
			final AvailabilityInput availInput, FareApplicationTypeEnum tripType) {

		final PricingOption pricingOption = new PricingOption();

		// handle tax preferences
		TaxPreference taxPreference = new TaxPreference();
		taxPreference.setGlobalPreference(FareAdditionManagementEnum.WITHHOLD);
		pricingOption.setTaxPreference(taxPreference);

		// fare selection
		FareSelection fareSelection = new FareSelection();
		// Any value other than ROUND_TRIP, null included, is priced as one-way.
		if (tripType == FareApplicationTypeEnum.ROUND_TRIP) {
			// handle round trip
			fareSelection
					.setFareApplicationType(FareApplicationTypeEnum.ROUND_TRIP);
		} else {
			// handle one way
			fareSelection.setFareApplicationType(FareApplicationTypeEnum.ONE_WAY);
		}

		// handle rate types
		Set<RequestedRateTypeEnum> rateTypeSet = findConfiguredRateType(availInput);

		// HashSet iteration order is unspecified, so the rate types are added in no guaranteed
		// order.
		Iterator<RequestedRateTypeEnum> rateTypeIterator = rateTypeSet
				.iterator();
		while (rateTypeIterator.hasNext()) {
			fareSelection.addRateType(rateTypeIterator.next());
		}
		pricingOption.setFareSelection(fareSelection);

		// handle corporate rates
		CorporateRate corporate = getCorporateRate(availInput);
		if (corporate != null) {
			fareSelection.addCorporateRate(corporate);
		}
		return pricingOption;
	}

	/**
	 * Returns a CorporateRate object if any is set in the given input
	 * 
	 * @param availInput
	 *            the availability input
	 * @return the corporate rate, possibly null
	 */
	protected static CorporateRate getCorporateRate(AvailabilityInput availInput) {
		CorporateRate corporateRate = null;
		// The first request whose first grouping's first selection carries a corporate rate wins,
		// and only its first rate is taken. The result is null when no request has one, including
		// when there are no requests.
		for (int i = 0; i < availInput.getRequestsSize(); i++) {
			// Fetch the corporate rate from the 1st pricing option having a
			// corporate rate
			FareSelectionGroupingPreference groupingPreference = (FareSelectionGroupingPreference) availInput
					.getRequestAt(i).getPricingOption();
			if (groupingPreference.getFareSelectionGroupingsSize() == 0) {
				continue;
			}
			FareSelectionGrouping fareSelectionGrouping = groupingPreference
					.getFareSelectionGroupingAt(0);
			if (!fareSelectionGrouping.isFareSelectionsEmpty()
					&& fareSelectionGrouping.getFareSelectionAt(0)
							.getCorporateRatesSize() > 0) {
				corporateRate = fareSelectionGrouping.getFareSelectionAt(0)
						.getCorporateRateAt(0);
				break;
			}
		}
		return corporateRate;
	}

	/**
	 * Creates an GlobalTransportationAvailabilityPreference object and adds the
	 * suppliers to it. If expected, takes first 3 suppliers from the set.
	 * Moreover, adds the given cabins, if any.
	 * 
	 * @param suppliers
	 *            the set of suppliers
	 * @param cabins
	 *            the class to handle cabin
	 * @return the availability preferences
	 */
	private static GlobalTransportationAvailabilityPreference buildAvailabilityPreference(
			Set<String> suppliers, Set<AirCabin> cabins) {
		GlobalTransportationAvailabilityPreference globalTransportationAvailabilityPreference = new GlobalTransportationAvailabilityPreference();

		// add supplier
		int numberOfSuppliersAdded = 0;
		// suppliers must not be null. Only the first three in the set's iteration order are
		// included, so for an unordered set which three survive is not defined. An empty set adds
		// no included supplier.
		Iterator<String> suppliersIterator = suppliers.iterator();
		while (suppliersIterator.hasNext() && numberOfSuppliersAdded < 3) {
			globalTransportationAvailabilityPreference
					.addIncludedSupplier(CommonObjectHelper
							.createCodeDescriptor(suppliersIterator.next()));
			numberOfSuppliersAdded++;
		}
		// This warns whenever suppliers were dropped, that is, whenever more than three were
		// given.
		if (suppliers.size() > 3) {
			FunctionalLogger.log(FareDisplayInputBuilder.class,
					32,
					"SingleView Shopper fare display step",
					-1,
					"There are too many targeted airlines. Only the first 3 ones have been kept.");
		}

		// Null cabins, as passed by createShopperDistinctRequest, add no cabin class.
		if (cabins != null) {
			Iterator<AirCabin> cabinsIterator = cabins.iterator();
			while (cabinsIterator.hasNext()) {
				RequestedCabin requestedCabin = new RequestedCabin();
				globalTransportationAvailabilityPreference
						.addClass(requestedCabin);
				requestedCabin.setAirCabin(cabinsIterator.next());
			}
		}
		return globalTransportationAvailabilityPreference;
	}

}
