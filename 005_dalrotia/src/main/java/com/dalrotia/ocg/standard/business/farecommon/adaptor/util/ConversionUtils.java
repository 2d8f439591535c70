/*
 * Static helpers that convert between the fare entity classes and the request object model, and
 * that read single settings out of an AvailabilityInput. The converters copy code/name pairs,
 * locations and fees in either direction, and fee values are tagged with type 0 for an amount or 1
 * for a percentage. The settings getters form a chain: getProductPreference picks a request by
 * index, getPricingOption, getGlobalAvailabilityPreference and getDisplayPreference read from that
 * request, and leaf getters such as point of sale, max connections, cabins or sort criteria build
 * on those. Leaf getters return null, false, 0 or a default when a link in that chain is missing.
 * Separate fare selection helpers merge grouped selections into one and reduce the requested rate
 * types to an integer fare type. The class holds no fields, so every method works only on its
 * arguments.
 */
package com.dalrotia.ocg.standard.business.farecommon.adaptor.util;

import com.dalrotia.ocg.objectmodel.air.RequestedCabin;
import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedDate;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedDateInfo;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedLocation;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedTimeInfo;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedTransportationElement;
import com.dalrotia.ocg.objectmodel.common.journey.Time;
import com.dalrotia.ocg.objectmodel.common.price.FeeValue;
import com.dalrotia.ocg.objectmodel.common.price.PriceAmount;
import com.dalrotia.ocg.objectmodel.helper.common.CodeDescriptorFactory;
import com.dalrotia.ocg.objectmodel.helper.common.journey.RequestedDateHelper;
import com.dalrotia.ocg.objectmodel.helper.common.location.LocationObjectHelper;
import com.dalrotia.ocg.objectmodel.helper.common.price.PriceObjectHelper;
import com.dalrotia.ocg.objectmodel.middleware.request.AvailabilityInput;
import com.dalrotia.ocg.objectmodel.middleware.request.RateRestrictionEnum;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.CalendarModeEnum;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.CorporateRate;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.CorporateRateTypeEnum;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.CustomerDiscount;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.DisplayPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.FareSelection;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.FareSelectionGrouping;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.FareSelectionGroupingPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.PricingCommandAndOption;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.PricingCustomerOption;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.PricingOption;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.PricingPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.ProductPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.ProductTypeEnum;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.RequestedElementPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.RequestedElementSet;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.RequestedRateTypeEnum;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.SortingOption;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.TransportationAvailabilityPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.TransportationElementAvailabilityPreference;
import com.dalrotia.ocg.standard.business.common.objectmodel.air.AirCabinHelper;
import com.dalrotia.ocg.standard.business.farecommon.entity.ConnectingPoint;
import com.dalrotia.ocg.standard.business.farecommon.entity.DateRange;
import com.dalrotia.ocg.standard.business.farecommon.entity.Fee;
import com.dalrotia.ocg.standard.business.farecommon.entity.Location;
import com.dalrotia.ocg.standard.business.farecommon.entity.ValueDescriptor;

import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * 
 *         Lib class with utility methods used by adaptor input conversion
 * 
 */
public class ConversionUtils {
	/**
	 * Convert a domain model CodeDescriptor into an object model
	 * CodeDescriptor.
	 * 
	 * @param entityCodeDescriptor
	 * @return
	 */
	public static CodeDescriptor convertToObjectModelCodeDescriptor(
			com.dalrotia.ocg.standard.business.farecommon.entity.CodeDescriptor entityCodeDescriptor) {
		// Null in gives null out, so callers can pass optional descriptors straight through.
		if (entityCodeDescriptor == null) {
			return null;
		}

		// Only code and name are set on a new object model descriptor, built on each call.
		CodeDescriptor codeDescriptor = new CodeDescriptor();
		codeDescriptor.setCode(entityCodeDescriptor.getCode());
		codeDescriptor.setName(entityCodeDescriptor.getName());
		return codeDescriptor;
	}

	/**
	 * Convert a objectModelCodeDescriptor into a domain model CodeDescriptor
	 * 
	 * @param codeDescriptor
	 * @return
	 */
	public static com.dalrotia.ocg.standard.business.farecommon.entity.CodeDescriptor convertToEntityCodeDescriptor(
			CodeDescriptor codeDescriptor) {
		if (codeDescriptor == null) {
			return null;
		}

		// The code goes through the entity constructor, and the name is attached afterwards
		// through decode rather than a plain setter.
		com.dalrotia.ocg.standard.business.farecommon.entity.CodeDescriptor entityCodeDescriptor = new com.dalrotia.ocg.standard.business.farecommon.entity.CodeDescriptor(
				codeDescriptor.getCode());
		entityCodeDescriptor.decode(codeDescriptor.getName());
		return entityCodeDescriptor;
	}

	/**
	 * Convert location from object model to domain model.
	 * 
	 * @param location
	 * @return
	 */
	public static Location convertToEntityLocation(
			com.dalrotia.ocg.objectmodel.common.location.Location location) {
		// The source location must not be null. Each of location, type, city, country and state is
		// copied only when its descriptor is present; otherwise the entity field stays unset.
		Location entityLocation = new Location();
		CodeDescriptor codeDescriptor = location.getLocation();
		if (codeDescriptor != null) {
			entityLocation.setLocation(codeDescriptor.getCode());
			entityLocation.setLocationDecoded(codeDescriptor.getName());
		}
		codeDescriptor = location.getLocationType();
		// The type mapping is case-sensitive: code "A" becomes 2, and any other non-null code,
		// including "a", becomes 1. A missing type descriptor or code leaves the type unset.
		if (codeDescriptor != null && codeDescriptor.getCode() != null) {
			if (codeDescriptor.getCode().equals("A")) {
				entityLocation.setLocationType(2);
			} else {
				entityLocation.setLocationType(1);
			}
		}
		codeDescriptor = location.getCity();
		if (codeDescriptor != null) {
			entityLocation.setCity(codeDescriptor.getCode());
			entityLocation.setCityDecoded(codeDescriptor.getName());
		}
		codeDescriptor = location.getCountry();
		if (codeDescriptor != null) {
			entityLocation.setCountry(codeDescriptor.getCode());
			entityLocation.setCountryDecoded(codeDescriptor.getName());
		}
		codeDescriptor = location.getState();
		if (codeDescriptor != null) {
			entityLocation.setState(codeDescriptor.getCode());
			entityLocation.setStateDecoded(codeDescriptor.getName());
		}
		return entityLocation;
	}

	/**
	 * Only the first location of the element's origin is used, so the element must carry a
	 * from-location with at least one entry.
	 */
	public static String getFromLocation(RequestedTransportationElement element) {
		return LocationObjectHelper.getLocationIdentifier(element.getFrom()
				.getLocationAt(0));
	}

	/**
	 * Same rule as getFromLocation, applied to the destination: only the first to-location is
	 * used.
	 */
	public static String getToLocation(RequestedTransportationElement element) {
		return LocationObjectHelper.getLocationIdentifier(element.getTo()
				.getLocationAt(0));
	}

	/**
	 * Use this method to convert a domain model Fee into an object model Fee.
	 * 
	 * @param entityFee
	 * @param objectModelFee
	 */
	public static void convertToObjectModelFee(Fee entityFee,
			com.dalrotia.ocg.objectmodel.common.price.Fee objectModelFee) {
		// The entity fee must carry a type, because the converted descriptor is dereferenced right
		// after to read its code.
		objectModelFee.setType(convertToObjectModelCodeDescriptor(entityFee
				.getType()));
		String feeTypeCode = objectModelFee.getType().getCode();
		// agent fees use a well known type code; add the name in case it has
		// never been returned
		boolean isAgentFee = Integer.toString(13).equals(
				feeTypeCode);
		if (isAgentFee && objectModelFee.getType().getName() == null) {
			objectModelFee.getType().setName("BKAGENT");
		}
		// Then we collect all values.
		Iterator valueIterator = entityFee.valueIterator();
		// Each entity value becomes one FeeValue, and the entity value's type code selects how the
		// float is wrapped.
		while (valueIterator.hasNext()) {
			ValueDescriptor valueDescriptor = (ValueDescriptor) valueIterator
					.next();
			FeeValue feeValue = null;
			int type = valueDescriptor.getType().getCodeAsInt();

			float value = valueDescriptor.getFloatValue();
			// 0: monetary amount, 1: percentage
			if (type == 0) {
				// Amount values pair the float with a currency descriptor looked up from the
				// entity's currency code; percentage values are built without a currency.
				PriceAmount priceAmount = PriceObjectHelper.createPriceAmount(
						new Float(value), CodeDescriptorFactory
								.getCodeDescriptor(valueDescriptor
										.getCurrency()));
				feeValue = PriceObjectHelper.createFeeValue(priceAmount);
			} else if (type == 1) {
				feeValue = PriceObjectHelper.createFeeValue(new Float(value),
						null);
			}
			objectModelFee.addValue(feeValue);
		}
	}

	/**
	 * Convert a fee object model to a domain model fee.
	 * 
	 * @param objectModelFee
	 * @param entityFee
	 */
	public static void convertToEntityFee(
			com.dalrotia.ocg.objectmodel.common.price.Fee objectModelFee,
			Fee entityFee) {
		// The object model type code must be a decimal integer string, because Integer.valueOf
		// throws NumberFormatException otherwise. For example "13" converts, while "BK" throws.
		Integer typeCode = Integer.valueOf(objectModelFee.getType().getCode());
		entityFee.setTypeCode(typeCode);
		Iterator valueIterator = objectModelFee.getValuesIterator();
		while (valueIterator.hasNext()) {
			FeeValue feeValue = (FeeValue) valueIterator.next();
			String currency = null;
			com.dalrotia.ocg.standard.business.farecommon.entity.CodeDescriptor type = null;
			ValueDescriptor value = null;
			// A FeeValue holding both a percent and an amount produces two entity values: the
			// percent first, with type 1, then the amount, with type 0. A FeeValue holding neither
			// adds nothing.
			if (feeValue.getPercent() != null) {
				type = new com.dalrotia.ocg.standard.business.farecommon.entity.CodeDescriptor(
						1);
				value = new ValueDescriptor(type, feeValue.getPercent()
						.floatValue(), null);
				entityFee.addValue(value);
			}
			if (feeValue.getAmount() != null) {
				CodeDescriptor currencyCD = feeValue.getAmount().getCurrency();
				// A missing currency descriptor leaves the currency null on the amount value
				// instead of failing.
				if (currencyCD != null) {
					currency = currencyCD.getCode();
				}
				type = new com.dalrotia.ocg.standard.business.farecommon.entity.CodeDescriptor(
						0);
				value = new ValueDescriptor(type, feeValue.getAmount()
						.getBaseAmount().floatValue(), currency);
				entityFee.addValue(value);
			}
		}
	}

	/**
	 * RequestedDateHelper reduces the plus and minus offsets to one qualifier and one value. A
	 * value of zero or less means there is no range, and the method returns null.
	 */
	public static DateRange getDateRange(RequestedDate reqDate) {
		DateRange dateRange = null;
		int rangePlus = reqDate.getDateInfo().getRangePlus();
		int rangeMinus = reqDate.getDateInfo().getRangeMinus();
		String qualifier = RequestedDateHelper.getDateRangeQualifier(rangePlus,
				rangeMinus);
		int value = RequestedDateHelper.getDateRangeValue(rangePlus, rangeMinus);
		if (value > 0) {
			dateRange = new DateRange(qualifier, value);
		}
		return dateRange;
	}

	/**
	 * Returns the Date and Time corresponding to the input Requested Date
	 * 
	 * @param requestedDate
	 * @return Date including time
	 */
	public static Date getDateAndTime(RequestedDate requestedDate) {
		Date dateAndTime = null;
		RequestedDateInfo dateInfo = requestedDate.getDateInfo();
		// instanceof is also false when the time info is null, so a request without time info
		// returns the bare date unchanged.
		if (requestedDate.getTimeInfo() instanceof RequestedTimeInfo) {
			RequestedTimeInfo timeInfo = ((RequestedTimeInfo) requestedDate
					.getTimeInfo());
			dateAndTime = RequestedDateHelper.addTimeOnDate(dateInfo.getDate(),
					timeInfo.getTime());
		}
		else {
			dateAndTime = dateInfo.getDate();
		}
		return dateAndTime;
	}

	/**
	 * Returns the display type reflecting what kind of view should be returned.
	 * 
	 * @param displayPreference
	 * @return
	 */
	public static int getDisplayType(DisplayPreference displayPreference) {
		// The result is 1 when there is no preference, no calendar mode, or mode CALENDAR_ONLY;
		// any other non-null mode gives 2.
		int displayType = 1; // default
		if (displayPreference != null) {
			CalendarModeEnum calendarMode = displayPreference.getCalendarMode();
			if (calendarMode != null
					&& !calendarMode.equals(CalendarModeEnum.CALENDAR_ONLY)) {
				displayType = 2;
			}
		}
		return displayType;
	}

	/**
	 * Special fare type setup based on the combination of requested rate
	 * types. Returns -1 when no known rate type is requested.
	 * 
	 */
	public static int getFareType(FareSelection fareSelection) {
		int result = -1;
		// The set drops duplicate and null rate types, so the outcome depends only on which of
		// PUBLIC, UNIFARE and NEGOCIATED appear, not on their order or repetition. Any other rate
		// types are ignored.
		Set fareTypes = new HashSet();
		Iterator fareTypeIt = fareSelection.getRateTypesIterator();
		while (fareTypeIt.hasNext()) {
			Object type = fareTypeIt.next();
			if (type != null) {
				fareTypes.add(type);
			}
		}
		// ok. Let's see what combinaison we have.
		if (fareTypes.contains(RequestedRateTypeEnum.PUBLIC)) {
			if (fareTypes.contains(RequestedRateTypeEnum.UNIFARE)) {
				if (fareTypes.contains(RequestedRateTypeEnum.NEGOCIATED)) {
					// unifare and negociated fares can't be combined
					throw new UnsupportedOperationException(
							"nego and negociated fares can't be fared together");
				} else {
					result = 4;
				}
			} else {
				if (fareTypes.contains(RequestedRateTypeEnum.NEGOCIATED)) {
					result = 3;
				} else {
					// unifare not requested.
					result = 0;
				}
			}
		} else {
			if (fareTypes.contains(RequestedRateTypeEnum.UNIFARE)) {
				if (fareTypes.contains(RequestedRateTypeEnum.NEGOCIATED)) {
					// unifare and negociated fares can't be combined
					throw new UnsupportedOperationException(
							"nego and negociated fares can't be fared together");
				} else {
					result = 2;
				}
			} else {
				if (fareTypes.contains(RequestedRateTypeEnum.NEGOCIATED)) {
					result = 1;
				}
			}
		}

		return result;
	}

	/**
	 * Special fare type setup based on the corporate rate type. Returns null
	 * for any other corporate rate type.
	 * 
	 */
	public static Integer getCorporateFareType(
			CorporateRateTypeEnum corporateRateTypeEnum) {
		Integer corporateRateType = null;
		// equals is called on the enum constants, so a null argument falls through and returns
		// null. UNIFARE gives 2 and NEGOCIATED gives 1.
		if (CorporateRateTypeEnum.UNIFARE.equals(corporateRateTypeEnum)) {
			corporateRateType = 2;
		} else if (CorporateRateTypeEnum.NEGOCIATED
				.equals(corporateRateTypeEnum)) {
			corporateRateType = 1;
		}
		return corporateRateType;
	}

	/**
	 * 
	 * Merge multiples fareSelectionGrouping in order to get a single
	 * fareSelection with all combination possible between rateTypes and
	 * rateRestrictions.
	 * 
	 * @param fareSelectionGroupingPreference
	 * @return
	 */
	public static FareSelection convertFareSelectionGroupingToCumulativeFareSelection(
			FareSelectionGroupingPreference fareSelectionGroupingPreference) {
		// Walks every grouping and every selection inside it, adding rate types, rate restrictions
		// and corporate rates to one accumulator. Each value is added only the first time it is
		// seen, as judged by the contains methods. For example, groupings {PUBLIC} and {PUBLIC,
		// UNIFARE} merge into PUBLIC and UNIFARE once each. An empty preference yields an empty
		// FareSelection, not null.
		FareSelection cumulativeFareSelection = new FareSelection();
		Iterator fareSelectionGroupingsIterator = fareSelectionGroupingPreference
				.getFareSelectionGroupingsIterator();
		while (fareSelectionGroupingsIterator.hasNext()) {
			FareSelectionGrouping fareSelectionGrouping = (FareSelectionGrouping) fareSelectionGroupingsIterator
					.next();
			Iterator fareSelectionsIterator = fareSelectionGrouping
					.getFareSelectionsIterator();
			while (fareSelectionsIterator.hasNext()) {
				FareSelection currentFareSelection = (FareSelection) fareSelectionsIterator
						.next();
				// Add all rateTypes
				Iterator rateTypeIterator = currentFareSelection
						.getRateTypesIterator();
				while (rateTypeIterator.hasNext()) {
					RequestedRateTypeEnum requestedRateType = (RequestedRateTypeEnum) rateTypeIterator
							.next();
					if (!cumulativeFareSelection
							.containsRateType(requestedRateType)) {
						cumulativeFareSelection.addRateType(requestedRateType);
					}
				}
				// Add all rateRestriction types
				Iterator rateRestrictionsIterator = currentFareSelection
						.getRateRestrictionsIterator();
				while (rateRestrictionsIterator.hasNext()) {
					RateRestrictionEnum rateRestriction = (RateRestrictionEnum) rateRestrictionsIterator
							.next();
					if (!cumulativeFareSelection
							.containsRateRestriction(rateRestriction)) {
						cumulativeFareSelection
								.addRateRestriction(rateRestriction);
					}
				}
				// Add all CorporateRates
				Iterator corporateRatesIterator = currentFareSelection
						.getCorporateRatesIterator();
				while (corporateRatesIterator.hasNext()) {
					CorporateRate corporateRate = (CorporateRate) corporateRatesIterator
							.next();
					if (!cumulativeFareSelection
							.containsCorporateRate(corporateRate)) {
						cumulativeFareSelection
								.addCorporateRate(corporateRate);
					}
				}
			}
		}
		return cumulativeFareSelection;
	}

	/**
	 * True when any customer discount of the pricing customer option has the code FAMILY_FARE,
	 * compared ignoring case. A missing product preference, pricing option or customer option
	 * gives false. Each discount must carry a code descriptor with a non-null code.
	 */
	public static boolean hasFamilyFare(ProductPreference productPreference) {
		boolean ret = false;
		if (productPreference != null) {
			PricingOption pricingOption = productPreference.getPricingOption();
			if (pricingOption != null) {
				PricingCustomerOption passengerOption = pricingOption
						.getPricingCustomerOption();
				if (passengerOption != null) {
					if (0 < passengerOption.getCustomerDiscountsSize()) {
						for (Iterator i = passengerOption
								.getCustomerDiscountsIterator(); i.hasNext();) {
							CustomerDiscount ptc = (CustomerDiscount) i.next();
							// The OR accumulation keeps scanning after a match, so the result does
							// not depend on where the family discount sits in the list.
							ret |= ptc.getCode().getCode().equalsIgnoreCase(
									"FAMILY_FARE");
						}
					}
				}
			}
		}

		return ret;
	}

	/**
	 * Base of the index-based getters. It returns the request at the index, or null when the input
	 * has no requests or the index is at or beyond the request count. The input itself must not be
	 * null.
	 */
	public static ProductPreference getProductPreference(
			AvailabilityInput availabilityInput, int productPreferenceIndex) {
		ProductPreference ret = null;

		if (availabilityInput.isRequestsEmpty() == false) {
			if (productPreferenceIndex < availabilityInput.getRequestsSize()) {
				ret = availabilityInput.getRequestAt(productPreferenceIndex);
			}
		}

		return ret;
	}

	/**
	 * Point of sale is read from the pricing option of the indexed request; it is null when the
	 * request or its option is missing.
	 */
	public static String getPOS(AvailabilityInput availabilityInput,
			int productPreferenceIndex) {
		String pos = null;
		PricingOption farePreference = getPricingOption(availabilityInput,
				productPreferenceIndex);
		if (farePreference != null) {
			pos = farePreference.getPointOfSale();
		}
		return pos;
	}

	/**
	 * Point of ticketing follows the same null rules as getPOS.
	 */
	public static String getPOT(AvailabilityInput availabilityInput,
			int productPreferenceIndex) {
		String pot = null;
		PricingOption farePreference = getPricingOption(availabilityInput,
				productPreferenceIndex);
		if (farePreference != null) {
			pot = farePreference.getPointOfTicketing();
		}
		return pot;
	}

	/**
	 * A missing request, pricing option or max price all give 0.0f, so an absent limit and an
	 * explicit zero return the same value.
	 */
	public static float getPriceToBeat(AvailabilityInput availabilityInput,
			int productPreferenceIndex) {
		float priceToBeat = 0.0f;
		PricingOption farePreference = getPricingOption(availabilityInput,
				productPreferenceIndex);
		if (farePreference != null) {
			Float maxPrice = farePreference.getMaxPrice();
			if (maxPrice != null) {
				priceToBeat = maxPrice.floatValue();
			}
		}
		return priceToBeat;
	}

	/**
	 * getProductPreference serves only as an existence and bounds check. The request is then read
	 * again with getRequestAt, and its availability preference is cast; a non-null preference of
	 * another type throws ClassCastException.
	 */
	public static TransportationAvailabilityPreference getGlobalAvailabilityPreference(
			AvailabilityInput availabilityInput, int productPreferenceIndex) {
		TransportationAvailabilityPreference availPref = null;

		ProductPreference productPreference = getProductPreference(
				availabilityInput, productPreferenceIndex);
		if (productPreference != null) {
			availPref = (TransportationAvailabilityPreference) availabilityInput
					.getRequestAt(productPreferenceIndex)
					.getAvailabilityPreference();
		}
		return availPref;
	}

	/**
	 * Null both when no availability preference exists for the index and when the preference sets
	 * no value.
	 */
	public static Integer getMaxConnections(
			AvailabilityInput availabilityInput, int productPreferenceIndex) {
		Integer maxConnections = null;

		TransportationAvailabilityPreference availPref = getGlobalAvailabilityPreference(
				availabilityInput, productPreferenceIndex);
		if (availPref != null) {
			maxConnections = availPref.getMaxConnections();
		}

		return maxConnections;
	}

	/**
	 * True only when the direct and non-stop flags are both set and both true; a missing flag on
	 * either side gives false.
	 */
	public static boolean getDirectNonStop(AvailabilityInput availabilityInput,
			int productPreferenceIndex) {
		boolean direct_nonStop = false;

		TransportationAvailabilityPreference availPref = getGlobalAvailabilityPreference(
				availabilityInput, productPreferenceIndex);
		if (availPref != null) {

			Boolean direct = availPref.getDirect();
			Boolean nonStop = availPref.getNonStop();

			if (direct != null && nonStop != null) {
				direct_nonStop = direct.booleanValue()
						&& nonStop.booleanValue();
			}

		}

		return direct_nonStop;
	}

	/**
	 * These three duration getters return the preference value as is, or null when no availability
	 * preference exists for the index.
	 */
	public static Integer getMaximumDomesticConnectionDuration(
			AvailabilityInput availabilityInput, int productPreferenceIndex) {
		TransportationAvailabilityPreference availPref = getGlobalAvailabilityPreference(
				availabilityInput, productPreferenceIndex);
		if (availPref != null)
			return availPref.getMaximumDomesticConnectionDuration();
		return null;
	}

	public static Integer getMaximumDomesticGatewayDuration(
			AvailabilityInput availabilityInput, int productPreferenceIndex) {
		TransportationAvailabilityPreference availPref = getGlobalAvailabilityPreference(
				availabilityInput, productPreferenceIndex);
		if (availPref != null)
			return availPref.getMaximumDomesticGatewayCnxDuration();
		return null;
	}

	public static Integer getMaximumInternationalConnectionDuration(
			AvailabilityInput availabilityInput, int productPreferenceIndex) {
		TransportationAvailabilityPreference availPref = getGlobalAvailabilityPreference(
				availabilityInput, productPreferenceIndex);
		if (availPref != null)
			return availPref.getMaximumInternationalGatewayCnxDuration();
		return null;
	}

	/**
	 * Null when the index selects no request; otherwise the request's display preference, which
	 * may itself be null.
	 */
	public static DisplayPreference getDisplayPreference(
			AvailabilityInput availabilityInput, int productPreferenceIndex) {
		DisplayPreference dispPref = null;

		ProductPreference productPreference = getProductPreference(
				availabilityInput, productPreferenceIndex);
		if (productPreference != null) {
			dispPref = productPreference.getDisplayPreference();
		}
		return dispPref;
	}

	/**
	 * Returns the sort criterion at the given position in the display preference's sorting option.
	 * Any missing link, or an index at or beyond the criteria count, gives null.
	 */
	public static String getArrangeBy(AvailabilityInput availabilityInput,
			int productPreferenceIndex, int elementSortCriteriaIndex) {
		String arrangeBy = null;

		DisplayPreference dispPreference = getDisplayPreference(
				availabilityInput, productPreferenceIndex);
		if (dispPreference != null) {
			SortingOption sortingOption = dispPreference.getSortingOption();
			if (sortingOption != null) {
				if (sortingOption.isElementSortCriteriaEmpty() == false) {
					if (elementSortCriteriaIndex < sortingOption
							.getElementSortCriteriaSize()) {
						arrangeBy = sortingOption
								.getElementSortCriteriaAt(elementSortCriteriaIndex);
					}
				}
			}
		}
		return arrangeBy;
	}

	/**
	 * An unset enforce-same-supplier flag counts as false.
	 */
	public static boolean getEnforceSameCarrier(
			AvailabilityInput availabilityInput, int productPreferenceIndex) {
		boolean enforceSameCarrier = false;
		TransportationAvailabilityPreference availPref = getGlobalAvailabilityPreference(
				availabilityInput, productPreferenceIndex);
		if (availPref != null) {
			Boolean esc = availPref.getEnforceSameSupplier();
			if (esc != null) {
				enforceSameCarrier = esc.booleanValue();
			}
		}
		return enforceSameCarrier;
	}

	public static String getRequestedCabins(
			AvailabilityInput availabilityInput, int productPreferenceIndex) {
		// "E" is returned only when there is no availability preference or its class list is
		// empty. Otherwise the result is the AirCabinHelper code for each requested cabin,
		// concatenated in list order with no separator.
		String reqCabin = "E";
		StringBuffer tmpCabin = new StringBuffer();

		TransportationAvailabilityPreference availPref = getGlobalAvailabilityPreference(
				availabilityInput, productPreferenceIndex);
		if (availPref != null) {
			if (!availPref.isClassListEmpty()) {
				for (Iterator i = availPref.getClassListIterator(); i.hasNext();) {
					RequestedCabin rc = (RequestedCabin) i.next();
					tmpCabin.append(AirCabinHelper
							.toBookingEngineAirCabinCode(rc.getAirCabin()));
				}
				reqCabin = tmpCabin.toString();
			}
		}
		return reqCabin;
	}

	/**
	 * Searches the indexed element set for entries whose element equals the given one. The loop
	 * has no break, so the last matching entry whose preference is the element-level subtype wins.
	 * The element set must exist for the given indices.
	 */
	public static TransportationElementAvailabilityPreference getElementAvailabilityPreference(
			AvailabilityInput availabilityInput,
			RequestedTransportationElement requestedElement,
			int productPreferenceIndex, int requestedElementSetIndex) {
		TransportationElementAvailabilityPreference tAvailPreference = null;
		TransportationAvailabilityPreference tAvailTemp = null;

		RequestedElementSet res = getRequestedElementSet(availabilityInput,
				productPreferenceIndex, requestedElementSetIndex);
		if (res.isElementsEmpty() == false) {
			for (Iterator i = res.getElementsIterator(); i.hasNext();) {
				RequestedElementPreference rep = (RequestedElementPreference) i
						.next();
				if (rep.getElement().equals(requestedElement)) {
					// The cast to the general type runs before the instanceof test, so a
					// preference of an unrelated type throws ClassCastException here instead of
					// being skipped.
					tAvailTemp = (TransportationAvailabilityPreference) rep
							.getAvailabilityPreference();
					if (tAvailTemp instanceof TransportationElementAvailabilityPreference) {
						tAvailPreference = (TransportationElementAvailabilityPreference) tAvailTemp;
					}
				}
			}
		}

		return tAvailPreference;
	}

	/**
	 * ORs the restricted flag of every requested cabin, so one restricted cabin marks the whole
	 * request restricted. No preference, or an empty class list, gives FALSE.
	 */
	public static Boolean getRestriction(AvailabilityInput availabilityInput,
			int productPreferenceIndex) {
		boolean restriction = false;
		TransportationAvailabilityPreference availPref = getGlobalAvailabilityPreference(
				availabilityInput, productPreferenceIndex);
		if (availPref != null) {
			if (!availPref.isClassListEmpty()) {
				for (Iterator i = availPref.getClassListIterator(); i.hasNext();) {
					RequestedCabin rc = (RequestedCabin) i.next();
					restriction |= rc.getRestricted();
				}
			}
		}
		return new Boolean(restriction);
	}

	/**
	 * Same rule as getDirectNonStop, applied to one element's preference; a null preference gives
	 * false. The non-short-circuit & gives the same result because both values are already known
	 * to be non-null.
	 */
	public static boolean getElementDirectNonStop(
			TransportationElementAvailabilityPreference elementAvailabilityPreference) {
		boolean ret = false;
		if (elementAvailabilityPreference != null) {
			Boolean direct = elementAvailabilityPreference.getDirect();
			Boolean nonStop = elementAvailabilityPreference.getNonStop();
			if (direct != null && nonStop != null) {
				ret = direct.booleanValue() & nonStop.booleanValue();
			}
		}
		return ret;
	}

	/**
	 * Takes the element's date and sets the hour and minute from RequestedDateHelper.getTime,
	 * using the default time zone. Seconds and milliseconds are kept from the stored date, so a
	 * stored 00:00:30 combined with time 14:05 gives 14:05:30 on the same day.
	 */
	public static Date getDate(RequestedTransportationElement element) {
		Calendar cal = Calendar.getInstance();
		// get beginning hour and minute and set
		Time depTime = RequestedDateHelper.getTime(element.getDate());
		// Get depart date from element and set it to cal
		Date depDate = element.getDate().getDateInfo().getDate();
		cal.setTime(depDate);
		cal.set(Calendar.HOUR_OF_DAY, depTime.getHour());
		cal.set(Calendar.MINUTE, depTime.getMinute());
		return cal.getTime();
	}

	public static void initializeConnectingPoint(
			ConnectingPoint connectingPoint,
			RequestedLocation requestedLocation) {
		// set all three fields off each place
		Location location = new Location();
		// Only the first entry of the requested location is used, and its city, country, location
		// and type descriptors must all be present, since each is dereferenced directly.
		location.setCity(requestedLocation.getLocationAt(0).getCity().getCode());
		location.setCountry(requestedLocation.getLocationAt(0).getCountry()
				.getCode());
		location.setLocation(requestedLocation.getLocationAt(0).getLocation()
				.getCode());
		// we can now set isCity from the list
		connectingPoint
				.setIsCity((requestedLocation.getLocationAt(0)
						.getLocationType().getCode()
						.equalsIgnoreCase("C")));
		connectingPoint
				.setIsLocationAirport("A"
						.equalsIgnoreCase(requestedLocation.getLocationAt(0)
								.getLocationType().getCode()));
		connectingPoint.setFullLocation(location);
	}

	/**
	 * Null when the indexed request or its pricing option is missing.
	 */
	public static FareSelection getFareSelection(
			AvailabilityInput availabilityInput, int productPreferenceIndex) {
		FareSelection ret = null;
		PricingOption farePreference = getPricingOption(availabilityInput,
				productPreferenceIndex);
		if (farePreference != null) {
			ret = farePreference.getFareSelection();
		}
		return ret;
	}

	/**
	 * The request at the index must exist. An empty element-set list, or an element-set index at
	 * or beyond the set count, gives null.
	 */
	public static RequestedElementSet getRequestedElementSet(
			AvailabilityInput availabilityInput, int productPreferenceIndex,
			int requestedElementSetIndex) {
		RequestedElementSet ret = null;

		ProductPreference productPreference = getProductPreference(
				availabilityInput, productPreferenceIndex);
		if (productPreference.isRequestedElementSetsEmpty() == false) {
			if (requestedElementSetIndex < productPreference
					.getRequestedElementSetsSize()) {
				ret = productPreference
						.getRequestedElementSetAt(requestedElementSetIndex);
			}
		}

		return ret;
	}

	/**
	 * Central lookup behind the point of sale, ticketing, price to beat, pseudo city and fare
	 * selection getters.
	 */
	public static PricingOption getPricingOption(
			AvailabilityInput availabilityInput, int productPreferenceIndex) {
		PricingOption ret = null;
		ProductPreference productPreference = getProductPreference(
				availabilityInput, productPreferenceIndex);
		if (productPreference != null) {
			ret = productPreference.getPricingOption();
		}
		return ret;
	}

	/**
	 * Null when the indexed request or its pricing option is missing.
	 */
	public static String getPseudoCityCode(AvailabilityInput availabilityInput,
			int productPreferenceIndex) {
		String ret = null;

		PricingOption pricingOption = getPricingOption(availabilityInput,
				productPreferenceIndex);
		if (pricingOption != null) {
			ret = pricingOption.getPseudoCity();
		}

		return ret;
	}

	/**
	 * Scans every request and returns the last one whose product type equals the argument,
	 * skipping null entries. A null input, no requests or no match gives null. Each non-null
	 * request must have a product type, because equals is called on it.
	 */
	public static ProductPreference getProductPreferenceByType(
			AvailabilityInput availabilityInput,
			ProductTypeEnum productTypeEnum) {
		ProductPreference ret = null;
		if (availabilityInput != null) {
			if (availabilityInput.isRequestsEmpty() == false) {
				Iterator reqIterator = availabilityInput.getRequestsIterator();
				while (reqIterator.hasNext()) {
					ProductPreference prodPref = (ProductPreference) reqIterator
							.next();
					if (prodPref != null) {
						if (prodPref.getProductType().equals(productTypeEnum)) {
							ret = prodPref;
						}
					}
				}
			}
		}
		return ret;
	}

	/**
	 * Returns the <code>isPricingByInput</code> set to the
	 * {@link PricingCommandAndOption} object that is present at the specified
	 * <code>index</code> within the specified {@link PricingPreference} object.
	 * 
	 * @param pricingPreference
	 *            The {@link PricingPreference} to select the
	 *            {@link PricingCommandAndOption} object
	 * @param pricingCommandAndOptionIndex
	 *            The index to select a {@link PricingCommandAndOption} object
	 * @return
	 */
	public static boolean isPricingByInput(
			PricingPreference pricingPreference, int pricingCommandAndOptionIndex) {
		// The command list must be non-empty, and the index goes to getPricingCommandAndOptionAt
		// as given. A null entry at that position gives false.
		boolean ret = false;
		if (pricingPreference != null
				&& pricingPreference.isPricingCommandAndOptionListEmpty() == false) {
			PricingCommandAndOption pricingCommandAndOption = pricingPreference
					.getPricingCommandAndOptionAt(pricingCommandAndOptionIndex);
			if (pricingCommandAndOption != null) {
				ret = pricingCommandAndOption.getIsPricingByInput();
			}
		}
		return ret;
	}

}
