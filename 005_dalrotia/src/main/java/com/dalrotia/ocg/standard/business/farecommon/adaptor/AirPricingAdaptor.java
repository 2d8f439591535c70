/*
 * Turns a PricingRequest into the DataMap of tags used as air pricing input.
 * createInputDataMapForAirPricing takes the request's PricingPreference, or a shared economy
 * default when there is none, and writes the top-level restriction and fare-command tags. It then
 * takes one of two paths. By-input pricing builds a LIST_PRICING_OPTIONS list with one map per
 * pricing command. The other path writes cabin, validating carrier and command tags straight into
 * the top-level map, with the pricingOptionsTags row choosing primary or backup tag names.
 */
package com.dalrotia.ocg.standard.business.farecommon.adaptor;

import com.dalrotia.ocg.objectmodel.air.AirCabin;
import com.dalrotia.ocg.objectmodel.air.RequestedCabin;
import com.dalrotia.ocg.objectmodel.helper.air.AirObjectHelper;
import com.dalrotia.ocg.objectmodel.helper.middleware.request.settings.PricingOptionHelper;
import com.dalrotia.ocg.objectmodel.middleware.request.PricingRequest;
import com.dalrotia.ocg.objectmodel.middleware.request.RateRestrictionEnum;
import com.dalrotia.ocg.objectmodel.middleware.request.RequestedPNRTicketGroup;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.CorporateRate;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.FareSelection;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.PricingCommandAndOption;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.PricingOption;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.PricingPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.RequestedRateTypeEnum;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.WithholdOptionEnum;
import com.dalrotia.ocg.standard.business.common.objectmodel.air.AirCabinHelper;
import com.dalrotia.ocg.standard.business.farecommon.adaptor.util.ConversionUtils;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.Iterator;

public class AirPricingAdaptor {
	/**
	 * Used whenever a request has no preference; built once in the static initializer and shared
	 * by every call.
	 */
	private final static PricingPreference s_defaultPricingPreference;
	/**
	 * Written under the corporate-fare-type tag whenever a fare selection holds at least one
	 * corporate rate.
	 */
	private final static Integer corporateType = Integer.valueOf(2);
	/**
	 * Row 0 holds the tag names for the first (primary) command and row 1 those for the second
	 * (backup) one. The columns are command id, fare type, corporate fare type, corporate number
	 * list and fare parameter list. Every pricingCommandIndex used to read this table must be 0 or
	 * 1, because only two rows exist.
	 */
	private final static String[][] pricingOptionsTags = {
			{"FARE_COMMAND_ID", "TYPE_OF_FARE", "TYPE_OF_CORPORATE_FARE", "LIST_CORPORATE_NUMBER", "LIST_FARE_PARAMETER"},
			{"BACKUP_FARE_COMMAND_ID", "TYPE_OF_BACKUP_FARE", "TYPE_OF_BACKUP_CORPORATE_FARE", "BACKUP_LIST_CORPORATE_NUMBER", "LIST_FARE_BACKUP_PARAMETER"}
	};
	private final static int MAX_CORPORATE_CODES = 3;
	/**
	 * Value for createCorporateNumberDataList that means no cap: every corporate rate is copied.
	 */
	private final static int MAX_CORPORATE_CODES_UNLIMITED = -1;

	static {
		// The default is unrestricted, in the economy cabin, with one empty command so that the
		// command loops still run once.
		RequestedCabin economyCabin = createEconomyCabin();
		s_defaultPricingPreference = new PricingPreference();
		s_defaultPricingPreference.setIsRestricted(false);
		s_defaultPricingPreference.setProductClass(economyCabin);
		s_defaultPricingPreference.addPricingCommandAndOption(new PricingCommandAndOption());
	}

	private static RequestedCabin createEconomyCabin() {
		return AirObjectHelper.createRequestCabin(AirCabin.ECONOMY);
	}

	/**
	 * All members are static, so the class is never instantiated.
	 */
	private AirPricingAdaptor() {

	}

	public static DataMap createInputDataMapForAirPricing(PricingRequest pricingRequest) {

		PricingPreference pricingPreference = pricingRequest.getPricingPreference();

		if (pricingPreference == null) {
			pricingPreference = s_defaultPricingPreference;
		}

		DataMap airPricingInputDM = new DataMap();
		boolean isPricingByInput = ConversionUtils.isPricingByInput(pricingPreference, 0);

		addRestrictionTag(pricingPreference, airPricingInputDM);
		addFareCommandTag(pricingPreference, airPricingInputDM);
		// The carrier is only looked up here. It ends up inside each list entry on the by-input
		// path and at the top level otherwise.
		String validatingCarrier = addValidatingCarrier(pricingRequest);

		if (isPricingByInput) { // LIST_PRICING_OPTIONS

			DataList listPricingOptions = new DataList();
			airPricingInputDM.put("LIST_PRICING_OPTIONS", listPricingOptions);
			addByInputPricingOptionsTags(pricingPreference.getPricingCommandAndOptionListIterator(), listPricingOptions, validatingCarrier);

		} else {

			if (validatingCarrier != null) {
				airPricingInputDM.put("VALIDATING_CARRIER", validatingCarrier);
			}
			// CABIN is written only on this path; by-input entries carry no cabin tag.
			addCabinTag(pricingPreference, airPricingInputDM);
			addPricingOptionTags(pricingPreference.getPricingCommandAndOptionListIterator(), airPricingInputDM);
		}
		// Runs after both branches, so it can merge into any FARE_CONTEXT map already in the
		// result.
		addFareContextTags(pricingRequest, airPricingInputDM);

		return airPricingInputDM;
	}

	private static void addFareContextTags(PricingRequest pricingRequest, DataMap airPricingInputDM) {
		// Reuses an existing context map if there is one, otherwise starts an empty one.
		DataMap fareContextDM = airPricingInputDM.getDataMap("FARE_CONTEXT");
		if (fareContextDM == null) {
			fareContextDM = new DataMap();
		}

		// Only an explicit FALSE is recorded; null and TRUE both leave the context unchanged.
		if (Boolean.FALSE.equals(pricingRequest.getFullyProviderSupported())) {
			fareContextDM.put("FULLY_PROVIDER_SUPPORTED", false);
		}

		// An empty context is not stored, so the FARE_CONTEXT key is absent unless something was
		// added to it.
		if(!fareContextDM.isEmpty()) {
			airPricingInputDM.put("FARE_CONTEXT", fareContextDM);
		}
	}

	/**
	 * Reads only the first ticket group. A supplier on the group takes priority over the first
	 * ticket's supplier. If the group has a supplier whose code is null, the result is null and
	 * the ticket is not checked. Example: with no group supplier and a first ticket whose supplier
	 * has a code, that code is returned.
	 */
	private static String addValidatingCarrier(PricingRequest pricingRequest) {

		if (pricingRequest.isRequestedPNRTicketGroupsEmpty()) {
			return null;
		} else {
			String validatingCarrier = null;
			RequestedPNRTicketGroup requestedPnr = pricingRequest.getRequestedPNRTicketGroupAt(0);
			if (requestedPnr.getValidatingSupplier() != null) {
				if (requestedPnr.getValidatingSupplier().getCode() != null) {
					validatingCarrier = requestedPnr.getValidatingSupplier().getCode();
				}
			} else if (!requestedPnr.isTicketsEmpty() && requestedPnr.getTicketAt(0).getValidatingSupplier() != null) {
				validatingCarrier = requestedPnr.getTicketAt(0).getValidatingSupplier().getCode();
			}

			return validatingCarrier;
		}
	}

	/**
	 * Point of sale and point of ticketing are written only when the flag is true, which the
	 * partial path uses to limit them to the first command.
	 */
	private static void addCommonPricingOptionsTags(PricingOption pricingOption, boolean putPOSPOT, DataMap pricingOptionDM) {

		if ((pricingOption != null) && putPOSPOT) {
			addPointOfSaleTag(pricingOption, pricingOptionDM);
			addPointOfTicketingTag(pricingOption, pricingOptionDM);
		}
	}

	/**
	 * Every entry is built with index 0, so each list entry uses the primary tag names whatever
	 * its position. Corporate numbers are capped at three per entry.
	 */
	private static void addByInputPricingOptionsTags(Iterator pricingCommandAndOptionIterator, DataList listPricingOptions, String validatingCarrier) {

		int pricingCommandIndex = 0;
		while (pricingCommandAndOptionIterator.hasNext()) {
			PricingCommandAndOption pricingCommandAndOption = (PricingCommandAndOption) pricingCommandAndOptionIterator.next();
			DataMap pricingOptionDM = new DataMap();
			// Must be set before addFareParameters, because toTypeOfFareConstant reads it and then
			// uses -2 instead of -1 as the no-fare-type value.
			pricingOptionDM.put("IS_PRICE_BY_INPUT", Boolean.TRUE);
			addFareCommandIdTag(pricingCommandAndOption, 0, pricingOptionDM);

			if (validatingCarrier != null) {
				pricingOptionDM.add("VALIDATING_CARRIER", validatingCarrier);
			}

			PricingOption pricingOption = pricingCommandAndOption.getPricingOption();
			if (pricingOption != null) {
				addFareParameters(pricingOption.getFareSelection(), 0, pricingOptionDM, 3);
				addPriceSchemeReferenceTag(pricingOption, pricingOptionDM);
				addInhibitServiceFee(pricingOption, pricingOptionDM);
				addFareCurrencyConversionTag(pricingOption, pricingOptionDM);
				addFareCurrencySelectionTag(pricingOption, pricingOptionDM);
				addWithholdOptions(pricingOption, pricingOptionDM);
				addCommonPricingOptionsTags(pricingOption, true, pricingOptionDM);
			}
			// An entry is appended even when the command has no option; it then holds only the
			// flag, and the command id and carrier if present.
			listPricingOptions.add(pricingOptionDM);
			pricingCommandIndex++;
		}
	}

	/**
	 * Here the position of a command matters. The first command uses the primary tag names and
	 * gets point of sale and ticketing. The second uses the backup names. Corporate numbers are
	 * not capped.
	 */
	public static void addPartialByInputPricingOptionTags(Iterator pricingCommandAndOptionIterator, DataList listPricingOptions) {

		int pricingCommandIndex = 0;
		while (pricingCommandAndOptionIterator.hasNext()) {
			PricingCommandAndOption pricingCommandAndOption = (PricingCommandAndOption) pricingCommandAndOptionIterator.next();
			PricingOption pricingOption = pricingCommandAndOption.getPricingOption();
			DataMap pricingOptionDM = new DataMap();
			if (pricingOption != null) {
				// FALSE makes toTypeOfFareConstant use -1 as the no-fare-type value.
				pricingOptionDM.put("IS_PRICE_BY_INPUT", Boolean.FALSE);
				addFareCommandIdTag(pricingCommandAndOption, pricingCommandIndex, pricingOptionDM);
				addCommonPricingOptionsTags(pricingOption, pricingCommandIndex == 0, pricingOptionDM);
				addFareParameters(pricingOption.getFareSelection(), pricingCommandIndex, pricingOptionDM);
			}
			// A command without an option still adds an empty map, so the list has one entry per
			// command.
			listPricingOptions.add(pricingOptionDM);
			pricingCommandIndex++;
		}
	}

	/**
	 * Writes straight into the top-level map: the first command's values go under primary names
	 * and the second's under backup names. Point of sale and ticketing come from the first command
	 * only. The map carries no IS_PRICE_BY_INPUT key, so a missing fare type is written as -1.
	 */
	public static void addPricingOptionTags(Iterator pricingCommandAndOptionIterator, DataMap airPricingInputDM) {

		int pricingCommandIndex = 0;

		while (pricingCommandAndOptionIterator.hasNext()) {
			PricingCommandAndOption pricingCommandAndOption = (PricingCommandAndOption) pricingCommandAndOptionIterator.next();
			PricingOption pricingOption = pricingCommandAndOption.getPricingOption();
			// The command id is written even when the command has no pricing option.
			addFareCommandIdTag(pricingCommandAndOption, pricingCommandIndex, airPricingInputDM);

			if (pricingOption != null) {
				if (pricingCommandIndex == 0) {
					addPointOfSaleTag(pricingOption, airPricingInputDM);
					addPointOfTicketingTag(pricingOption, airPricingInputDM);
				}
				addFareParameters(pricingOption.getFareSelection(), pricingCommandIndex, airPricingInputDM);
			}
			pricingCommandIndex++;
		}
	}

	/**
	 * Public variant with no limit on the number of corporate codes.
	 */
	public static void addFareParameters(FareSelection fareSelection, int pricingCommandIndex, DataMap airPricingInputDM) {
		addFareParameters(fareSelection, pricingCommandIndex, airPricingInputDM, MAX_CORPORATE_CODES_UNLIMITED);
	}

	private static void addFareParameters(FareSelection fareSelection, int pricingCommandIndex, DataMap airPricingInputDM, int maxCorporateCodes) {
		// Runs even for a null selection, so the fare-type tag is still written with the
		// no-fare-type value.
		addTypeOfFareTag(fareSelection, pricingCommandIndex, airPricingInputDM);

		if (fareSelection != null) {
			addTypeOfCorporateFareTag(fareSelection, pricingCommandIndex, airPricingInputDM);
			addListCorporateNumberTag(fareSelection, pricingCommandIndex, airPricingInputDM, maxCorporateCodes);
			addListFareParameterTag(fareSelection, pricingCommandIndex, airPricingInputDM);
		}
	}

	private static void addListCorporateNumberTag(FareSelection fareSelection, int pricingCommandIndex, DataMap airPricingInputDM, int maxCorporateNumbers) {
		if (fareSelection.getCorporateRatesSize() > 0) {
			DataList dList = createCorporateNumberDataList(fareSelection, maxCorporateNumbers);
			airPricingInputDM.put(pricingOptionsTags[pricingCommandIndex][3], dList);
		}
	}

	/**
	 * With -1, every corporate rate is copied through the iterator. A non-negative cap copies the
	 * first min(size, cap) rates by position: five rates with a cap of 3 give three entries. Any
	 * other negative value yields an empty list.
	 */
	private static DataList createCorporateNumberDataList(FareSelection fareSelection, int maxCorporateNumbers) {
		DataList dList = new DataList();
		CorporateRate rateCode;
		if (maxCorporateNumbers == MAX_CORPORATE_CODES_UNLIMITED) {
			for (Iterator it = fareSelection.getCorporateRatesIterator(); it.hasNext();) {
				rateCode = (CorporateRate) it.next();
				DataMap corporateNumberDataMap = new DataMap();
				corporateNumberDataMap.put("CORPORATE_NUMBER", rateCode.getCode());
				dList.add(corporateNumberDataMap);
			}
		} else if (maxCorporateNumbers >= 0) {
			for (int i = 0; i < fareSelection.getCorporateRatesSize() && i < maxCorporateNumbers; i++) {
				rateCode = fareSelection.getCorporateRateAt(i);
				DataMap corporateNumberDataMap = new DataMap();
				corporateNumberDataMap.put("CORPORATE_NUMBER", rateCode.getCode());
				dList.add(corporateNumberDataMap);
			}
		}

		return dList;
	}

	private static void addTypeOfCorporateFareTag(FareSelection fareSelection, int pricingCommandIndex, DataMap airPricingInputDM) {
		if (fareSelection.getCorporateRatesSize() > 0) {
			airPricingInputDM.put(pricingOptionsTags[pricingCommandIndex][2], corporateType);
		}
	}

	/**
	 * One entry per rate restriction, each holding the integer code PricingOptionHelper gives for
	 * it.
	 */
	private static void addListFareParameterTag(FareSelection fareSelection, int pricingCommandIndex, DataMap airPricingInputDM) {
		if (fareSelection.getRateRestrictionsSize() > 0) {
			DataList dList = createFareParameterDataList(fareSelection);
			airPricingInputDM.put(pricingOptionsTags[pricingCommandIndex][4], dList);
		}
	}

	private static DataList createFareParameterDataList(FareSelection fareSelection) {
		DataList dList = new DataList();

		for (Iterator it = fareSelection.getRateRestrictionsIterator(); it.hasNext();) {
			RateRestrictionEnum rateRestriction = (RateRestrictionEnum) it.next();
			DataMap parameterIDDMap = new DataMap();
			parameterIDDMap.put("PARAMETER_ID", Integer.valueOf(PricingOptionHelper.getIntValueFromRateRestrictionEnum(rateRestriction)));
			dList.add(parameterIDDMap);
		}

		return dList;
	}

	/**
	 * A null result means the rate types have no code, and the tag is then left out.
	 */
	private static void addTypeOfFareTag(FareSelection fareSelection, int pricingCommandIndex, DataMap airPricingInputDM) {
		Integer typeOfFareConstant = toTypeOfFareConstant(fareSelection, airPricingInputDM);
		if (typeOfFareConstant != null) {
			airPricingInputDM.put(pricingOptionsTags[pricingCommandIndex][1], typeOfFareConstant);
		}
	}

	/**
	 * No rate types give the no-type value. A single type gives 1 for negotiated, 0 for public and
	 * 2 for unifare. A public/negotiated pair gives 3 and a public/unifare pair gives 4, in either
	 * order. Other pairs, and three or more types, give null. Example: [UNIFARE, PUBLIC] gives 4.
	 */
	private static Integer toTypeOfFareConstant(FareSelection fareSelection, DataMap airPricingInputDM) {
		Integer noTypeOfFare = null;

		// The flag is read from the map being filled, so callers must put IS_PRICE_BY_INPUT in it
		// before this runs.
		if (airPricingInputDM.isThere("IS_PRICE_BY_INPUT") && airPricingInputDM.getBool("IS_PRICE_BY_INPUT")) {
			noTypeOfFare = Integer.valueOf(-2);
		} else {
			noTypeOfFare = Integer.valueOf(-1);
		}

		if (fareSelection == null || fareSelection.getRateTypesSize() == 0) {
			return noTypeOfFare;
		} else if (fareSelection.getRateTypesSize() == 1) {
			RequestedRateTypeEnum requestedRateType = fareSelection.getRateTypeAt(0);

			if (RequestedRateTypeEnum.NEGOCIATED.equals(requestedRateType)) {
				return Integer.valueOf(1);
			} else if (RequestedRateTypeEnum.PUBLIC.equals(requestedRateType)) {
				return Integer.valueOf(0);
			} else if (RequestedRateTypeEnum.UNIFARE.equals(requestedRateType)) {
				return Integer.valueOf(2);
			} else {
				// A single type outside the three handled falls back to the no-type value, not to
				// null.
				return noTypeOfFare; // defensive code
			}
		}
		else if (fareSelection.getRateTypesSize() == 2) {
			RequestedRateTypeEnum firstRateType = fareSelection.getRateTypeAt(0);
			RequestedRateTypeEnum secondRateType = fareSelection.getRateTypeAt(1);

			if (publishedAndNegotiated(firstRateType, secondRateType)) {
				return Integer.valueOf(3);
			} else if (publishedAndUnifare(firstRateType, secondRateType)) {
				return Integer.valueOf(4);
			} else {
				return null;
			}
		}
		else {
			return null;
		}
	}

	private static boolean publishedAndUnifare(RequestedRateTypeEnum firstRateType, RequestedRateTypeEnum secondRateType) {
		return (firstRateType.equals(RequestedRateTypeEnum.PUBLIC) && secondRateType.equals(RequestedRateTypeEnum.UNIFARE)
				|| firstRateType.equals(RequestedRateTypeEnum.UNIFARE) && secondRateType.equals(RequestedRateTypeEnum.PUBLIC));
	}

	private static boolean publishedAndNegotiated(RequestedRateTypeEnum firstRateType, RequestedRateTypeEnum secondRateType) {
		return (firstRateType.equals(RequestedRateTypeEnum.PUBLIC) && secondRateType.equals(RequestedRateTypeEnum.NEGOCIATED)
				|| firstRateType.equals(RequestedRateTypeEnum.NEGOCIATED) && secondRateType.equals(RequestedRateTypeEnum.PUBLIC));
	}

	public static void addPointOfTicketingTag(PricingOption pricingOption, DataMap airPricingInputDM) {
		if (pricingOption.getPointOfTicketing() != null) {
			airPricingInputDM.put("POINT_OF_TICKETING", pricingOption.getPointOfTicketing());
		}
	}

	public static void addPointOfSaleTag(PricingOption pricingOption, DataMap airPricingInputDM) {
		if (pricingOption.getPointOfSale() != null) {
			airPricingInputDM.put("POINT_OF_SALE", pricingOption.getPointOfSale());
		}
	}

	/**
	 * FARE_COMMAND takes the preference's cabin type id, not a command id, and is left out when
	 * that id is null.
	 */
	private static void addFareCommandTag(PricingPreference pricingPreference, DataMap airPricingInputDM) {
		if (pricingPreference.getCabinTypeId() != null) {
			airPricingInputDM.put("FARE_COMMAND", pricingPreference.getCabinTypeId());
		}
	}

	public static void addFareCommandIdTag(PricingCommandAndOption pricingCommandAndOption, int pricingCommandIndex, DataMap airPricingInputDM) {
		Integer fareCommandID = pricingCommandAndOption.getCommandId();
		if (fareCommandID != null) {
			airPricingInputDM.put(pricingOptionsTags[pricingCommandIndex][0], fareCommandID);
		}
	}

	/**
	 * The product class is cast to RequestedCabin, and its cabin is converted to the
	 * booking-engine cabin code.
	 */
	private static void addCabinTag(PricingPreference pricingPreference, DataMap airPricingInputDM) {
		RequestedCabin cabin = (RequestedCabin) pricingPreference.getProductClass();
		if (cabin != null) {
			airPricingInputDM.put("CABIN", AirCabinHelper.toBookingEngineAirCabinCode(cabin.getAirCabin()));
		}
	}

	/**
	 * Written unconditionally, unlike the other top-level tags.
	 */
	private static void addRestrictionTag(PricingPreference pricingPreference, DataMap airPricingInputDM) {
		airPricingInputDM.put("RESTRICTION", pricingPreference.getIsRestricted());
	}

	public static void addFareCurrencyConversionTag(PricingOption pricingOption, DataMap airPricingInputDM) {
		String fareConversionCurrency = pricingOption.getFareConversionCurrencyCode();
		if (fareConversionCurrency != null) {
			airPricingInputDM.put("FARE_CONVERSION", fareConversionCurrency);
		}
	}

	public static void addFareCurrencySelectionTag(PricingOption pricingOption, DataMap airPricingInputDM) {
		String fareConversionSelection = pricingOption.getFareSelectionCurrencyCode();
		if (fareConversionSelection != null) {
			airPricingInputDM.put("FARE_SELECTION", fareConversionSelection);
		}
	}

	/**
	 * Only TAX and SURCHARGE are kept, as strings. Other withhold options are dropped, and the tag
	 * is left out when none remain.
	 */
	public static void addWithholdOptions(PricingOption pricingOption, DataMap airPricingInputDM) {
		Iterator it = pricingOption.getWithholdOptionIterator();
		DataList dlWithHoldOptions = new DataList();
		while (it.hasNext()) {
			WithholdOptionEnum withholdOption = (WithholdOptionEnum) it.next();
			if (WithholdOptionEnum.TAX.equals(withholdOption)) {
				dlWithHoldOptions.add("TAX");
			} else if (WithholdOptionEnum.SURCHARGE.equals(withholdOption)) {
				dlWithHoldOptions.add("SURCHARGE");
			}
		}

		if (!dlWithHoldOptions.isEmpty()) {
			airPricingInputDM.put("WITHHOLD_OPTIONS", dlWithHoldOptions);
		}
	}

	public static void addPriceSchemeReferenceTag(PricingOption pricingOption, DataMap airPricingInputDM) {
		if (pricingOption.getPriceSchemeReference() != null) {
			airPricingInputDM.put("PRICE_SCHEME_REFERENCE", pricingOption.getPriceSchemeReference());
		}
	}

	public static void addInhibitServiceFee(PricingOption pricingOption, DataMap airPricingInputDM) {
		// Presence decides, not value: any non-null setting, even one holding false, writes
		// INHIBIT_SERVICE_FEE as TRUE. A null setting writes nothing.
		Boolean isInhibitServiceFee = (pricingOption.getInhibitServiceFee() == null) ? Boolean.FALSE : Boolean.TRUE;
		if (isInhibitServiceFee) {
			airPricingInputDM.put("INHIBIT_SERVICE_FEE", isInhibitServiceFee);
		}

	}
}
