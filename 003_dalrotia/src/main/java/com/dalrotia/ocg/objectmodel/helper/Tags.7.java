package com.dalrotia.ocg.objectmodel.helper;

/**
 * Holds string keys grouped in nested static classes that act only as namespaces, so a reference
 * reads like a path, for example Tags.middleware.request.settings.PricingOption.pointOfSale. Each
 * value is spelled exactly like its field. Code that uses a constant sees only the string value,
 * not the field name, so renaming a field must leave the literal unchanged.
 */
public class Tags {

	public static class middleware {
		public static class request {
			/**
			 * The id, travellers and tripType keys here hold the same values as the fields of the
			 * same name in PricingRequest.
			 */
			public static class CoreAvailabilityInput {
				public static String elements = "elements";
				public static String tripType = "tripType";
				public static String tripDuration = "tripDuration";
				public static String travellers = "travellers";
				public static String id = "id";
				public static String distanceUnit = "distanceUnit";
			}

			public static class CoreAvailabilityInputDelta {
				public static String destinationChanges = "destinationChanges";
			}

			public static class SubsequentAvailabilityInput {
				public static String coreInputDelta = "coreInputDelta";
				public static String preferenceDelta = "preferenceDelta";
				public static String availabilityTransactions = "availabilityTransactions";
			}

			/**
			 * "common" and "requests" recur in several input classes. The literals are equal, so
			 * either field gives the same key, but each class owns its own field, and changing one
			 * leaves the others as they are.
			 */
			public static class AvailabilityInput {
				public static String common = "common";
				public static String requests = "requests";
			}

			public static class AvailabilityPollingInput {
				public static String requests = "requests";
			}

			public static class AvailabilityProvidersLookupInput {
				public static String common = "common";
				public static String requests = "requests";
			}

			public static class PricingInput {
				public static String requests = "requests";
			}

			/**
			 * The classes whose names end in Enum hold plain strings, not Java enums, so nothing
			 * restricts a value to the listed set. Each value is its field name in upper case. A
			 * string built at run time must be compared with equals, because == only matches the
			 * same interned instance.
			 */
			public static class DeltaReplacementStrategyEnum {
				public static String REMOVE_OTHER = "REMOVE_OTHER";
				public static String KEEP_OTHER = "KEEP_OTHER";
			}

			public static class LocationDecodingInput {
				public static String locations = "locations";
			}

			public static class SystemLocationDecodingInput {
				public static String targetSystems = "targetSystems";
				public static String location = "location";
			}

			/**
			 * Shares id, targetSystem, travellers, preferredCurrencyCode and pricingPreference
			 * with PricingRequest by value only. There is no inheritance between the two classes,
			 * so a key added here does not appear on PricingRequest and the reverse is also true.
			 */
			public static class AbstractPricingRequest {
				public static String id = "id";
				public static String targetSystem = "targetSystem";
				public static String travellers = "travellers";
				public static String preferredCurrencyCode = "preferredCurrencyCode";
				public static String pricingPreference = "pricingPreference";
			}

			public static class PricingRequest {
				public static String id = "id";
				public static String fullyProviderSupported = "fullyProviderSupported";
				public static String travellers = "travellers";
				public static String preferredCurrencyCode = "preferredCurrencyCode";
				public static String pricingPreference = "pricingPreference";
				public static String targetSystem = "targetSystem";
				public static String requestedPNRTicketGroups = "requestedPNRTicketGroups";
				public static String journey = "journey";
				public static String tripType = "tripType";
			}

			public static class RequestedFareElement {
				public static String id = "id";
				public static String targetSystemPath = "targetSystemPath";
				public static String targetedFare = "targetedFare";
				public static String requestedDetailTypes = "requestedDetailTypes";
			}

			/**
			 * RequestedElementDelta and RequestedElementPreferenceDelta both key on
			 * "elementIndex", through separate fields.
			 */
			public static class RequestedElementDelta {
				public static String elementIndex = "elementIndex";
				public static String dateChanges = "dateChanges";
			}

			public static class RequestedElementPreferenceDelta {
				public static String elementIndex = "elementIndex";
				public static String preference = "preference";
			}

			public static class RequestedPNRTicketGroup {
				public static String segmentOptions = "segmentOptions";
				public static String tickets = "tickets";
				public static String validatingSupplier = "validatingSupplier";
				public static String travellerList = "travellerList";
			}

			public static class RequestedTicket {
				public static String travellers = "travellers";
				public static String pricedTravellerType = "pricedTravellerType";
				public static String validatingSupplier = "validatingSupplier";
				public static String applicableFees = "applicableFees";
			}

			public static class RequestedPNRTicketGroupSegmentInfo {
				public static String segment = "segment";
				public static String targetedProductClasses = "targetedProductClasses";
				public static String pricingInfo = "pricingInfo";
				public static String availabilityConnectionType = "availabilityConnectionType";
				public static String methodOfDelivery = "methodOfDelivery";
			}

			public static class RateRestrictionQualified {
				public static String rateRestriction = "rateRestriction";
				public static String amount = "amount";
				public static String percentage = "percentage";
			}

			public static class RateRestrictionEnum {
				public static String FORCE_PTC = "FORCE_PTC";
				public static String REFUNDABILITY_BEFORE_DEPARTURE = "REFUNDABILITY_BEFORE_DEPARTURE";
				public static String NO_REFUNDABILITY_BEFORE_DEPARTURE = "NO_REFUNDABILITY_BEFORE_DEPARTURE";
				public static String EXCHANGEABLE = "EXCHANGEABLE";
				public static String NO_EXCHANGEABLE = "NO_EXCHANGEABLE";
			}

			public static class ProductTransactionReference {
				public static String productType = "productType";
				public static String transactions = "transactions";
			}

			/**
			 * The lower-case nested class names (middleware, request, settings, purchasecondition)
			 * only add namespace levels and declare no keys of their own.
			 */
			public static class settings {
				public static class ProductPreference {
					public static String id = "id";
					public static String productType = "productType";
					public static String maxResults = "maxResults";
					public static String targetSystems = "targetSystems";
					public static String areTargetSystemsIncluded = "areTargetSystemsIncluded";
					public static String requestedElementSets = "requestedElementSets";
					public static String availabilityPreference = "availabilityPreference";
					public static String pricingOption = "pricingOption";
					public static String isPriceByInput = "isPriceByInput";
					public static String forceSynchronous = "forceSynchronous";
					public static String forceAsynchronous = "forceAsynchronous";
					public static String backupStrategy = "backupStrategy";
					public static String panelProcessingMode = "panelProcessingMode";
					public static String backendAccessMethod = "backendAccessMethod";
					public static String searchFlavor = "searchFlavor";
					public static String searchType = "searchType";
					public static String systemsParameters = "systemsParameters";
					public static String displayPreference = "displayPreference";
					public static String rules = "rules";
					public static String scheduleDriven = "scheduleDriven";
					public static String calculateCO2Emission = "calculateCO2Emission";

				}

				public static class RequestedElementSet {
					public static String elements = "elements";
				}

				public static class RequestedElementPreference {
					public static String element = "element";
					public static String availabilityPreference = "availabilityPreference";
					public static String bookedElementId = "bookedElementId";
				}

				/**
				 * Static fields are inherited, so RequestedElementFullPreference.element,
				 * .availabilityPreference and .bookedElementId return the parent's strings.
				 * Declaring a field with one of those names here would hide the parent value for
				 * any reference made through this class.
				 */
				public static class RequestedElementFullPreference extends RequestedElementPreference {
					public static String farePreference = "farePreference";
				}

				public static class AvailabilityPreference {
					public static String contextualPreference = "contextualPreference";
					public static String groupAvailability = "groupAvailability";
					public static String includedSuppliers = "includedSuppliers";
					public static String preferredSuppliers = "preferredSuppliers";
					public static String includeWaitlist = "includeWaitlist";
					public static String fullyProviderSupportedOnly = "fullyProviderSupportedOnly";
					public static String excludedSuppliers = "excludedSuppliers";
					public static String includedSuppliersAlliance = "includedSuppliersAlliance";
					/**
					 * FareSelection also declares classList with the same string. The two are
					 * separate fields, not linked by inheritance.
					 */
					public static String classList = "classList";
					public static String classOfServices = "classOfServices";
					public static String supplierDetails = "supplierDetails";
					public static String ticketabilityPrecheck = "ticketabilityPrecheck";
					public static String ticketabilityPrecheckSettings = "ticketabilityPrecheckSettings";
					public static String supplierBiasingPreference = "supplierBiasingPreference";
				}

				public static class FarePreference {
					public static String fareSelection = "fareSelection";
				}
				
				public static class GlobalPreference {
					/**
					 * Uses the same strings as ProductPreference.availabilityPreference and
					 * ProductPreference.pricingOption, through separate fields.
					 */
					public static String availabilityPreference = "availabilityPreference";
					public static String pricingOption = "pricingOption";
				}
				
				public static class FareAdditionPreference {
					public static String globalPreference = "globalPreference";
				}
				
				/**
				 * TaxPreference, SurchargePreference and FeePreference all extend
				 * FareAdditionPreference. The one "globalPreference" key is therefore shared by
				 * all three, and changing it in FareAdditionPreference changes it for each of
				 * them.
				 */
				public static class TaxPreference extends FareAdditionPreference {
					public static String includedTaxes = "includedTaxes";
					public static String exemptedTaxes = "exemptedTaxes";
					public static String withheldTaxes = "withheldTaxes";
				}
				
				public static class SurchargePreference extends FareAdditionPreference {
					public static String includedSurcharges = "includedSurcharges";
					public static String exemptedSurcharges = "exemptedSurcharges";
					public static String withheldSurcharges = "withheldSurcharges";
				}

				public static class ContextualAvailabilityPreference {
					public static String bookingFileId = "bookingFileId";
					public static String bookingFileCreationDate = "bookingFileCreationDate";
					public static String bookingFileContext = "bookingFileContext";
					public static String keepSameAirportCodes = "keepSameAirportCodes";
					public static String keepSameConnectingPoints = "keepSameConnectingPoints";
					public static String informative = "informative";
				}

				public static class TicketabilityPrecheckSetting {
					public static String option = "option";
				}

				public static class SupplierBiasingPreference {
					public static String supplier = "supplier";
					public static String suppliersAlliance = "suppliersAlliance";
					public static String neutral = "neutral";
				}

				public static class TransportationAvailabilityPreference extends AvailabilityPreference {
					public static String direct = "direct";
					public static String nonStop = "nonStop";
					public static String connecting = "connecting";
					public static String maxConnections = "maxConnections";
					public static String maximumDomesticConnectionDuration = "maximumDomesticConnectionDuration";
					public static String maximumDomesticGatewayCnxDuration = "maximumDomesticGatewayCnxDuration";
					public static String maximumInternationalGatewayCnxDuration = "maximumInternationalGatewayCnxDuration";
					public static String useWhiteLabelResults = "useWhiteLabelResults";
					public static String baggage = "baggage";
					public static String enforceSameSupplier = "enforceSameSupplier";
					public static String globalDirectionIndicator = "globalDirectionIndicator";
					public static String minChangeDuration = "minChangeDuration";
					public static String open = "open";
				}

				public static class LocalServiceAvailabilityPreference extends AvailabilityPreference {
					public static String nbTravellersByGroup = "nbTravellersByGroup";
					public static String placeNames = "placeNames";
					public static String properties = "properties";
					public static String facilities = "facilities";
				}

				public static class DisplayPreference {
					public static String preferredCurrencyCodes = "preferredCurrencyCodes";
					public static String rateToMainCurrency = "rateToMainCurrency";
					public static String sortingOption = "sortingOption";
					public static String filteringOption = "filteringOption";
					public static String calendarMode = "calendarMode";
				}
				
				public static class PricingPreference {
					public static String pricingCommandAndOptionList = "pricingCommandAndOptionList";
					public static String backupMode = "backupMode";
					/**
					 * Carries the same value as FareSelection.productClass. The two fields are
					 * independent of each other.
					 */
					public static String productClass = "productClass";
					public static String isRestricted = "isRestricted";
					/**
					 * Carries the same value as AirPricingKey.cabinTypeId. The two fields are
					 * independent of each other.
					 */
					public static String cabinTypeId = "cabinTypeId";
					public static String splitPricingOptions = "splitPricingOptions";
				}
				
				public static class PricingCommandAndOption {
					public static String isPricingByInput = "isPricingByInput";
					public static String pricingId = "pricingId";
					public static String pricingOption = "pricingOption";
					public static String commandId = "commandId";
					public static String isPricingByFareClass = "isPricingByFareClass";
				}

				public static class SortingOption {
					public static String elementSortCriteria = "elementSortCriteria";
					public static String journeySortCriteria = "journeySortCriteria";
					public static String groupSortCriteria = "groupSortCriteria";
				}

				public static class AirInputPricingKey {
					public static String isRestricted = "isRestricted";
					public static String requestedCabin = "requestedCabin";
				}

				public static class AirPricingKey {
					public static String cabinTypeId = "cabinTypeId";
				}

				/**
				 * Inherits fareSelection from FarePreference. TransportationPricingOption and
				 * FareSelectionGroupingPreference extend this class in turn, so every key listed
				 * here, plus fareSelection, can be reached through either of them.
				 */
				public static class PricingOption extends FarePreference {
					public static String fareConversionCurrencyCode = "fareConversionCurrencyCode";
					public static String fareSelectionCurrencyCode = "fareSelectionCurrencyCode";
					public static String minPrice = "minPrice";
					public static String maxPrice = "maxPrice";
					public static String minMaxPriceCurrencyCode = "minMaxPriceCurrencyCode";
					public static String pointOfSale = "pointOfSale";
					public static String pointOfTicketing = "pointOfTicketing";
					public static String ticketingDate = "ticketingDate";
					public static String priceSchemeReference = "priceSchemeReference";
					public static String allowPricingSolutionBreakdownSplit = "allowPricingSolutionBreakdownSplit";
					public static String pseudoCity = "pseudoCity";
					public static String pricingSegmentOptions = "pricingSegmentOptions";
					public static String pricingCustomerOption = "pricingCustomerOption";
					public static String pricingCustomerSegmentOptions = "pricingCustomerSegmentOptions";
					public static String withholdOption = "withholdOption";
					public static String isBestPNRRecommendationEnabled = "isBestPNRRecommendationEnabled";
					public static String taxPreference = "taxPreference";
					public static String surchargePreference = "surchargePreference";
					public static String feePreference = "feePreference";
					public static String validatingSupplier = "validatingSupplier";
					public static String awardPublishingSupplier = "awardPublishingSupplier";
					public static String openReturn = "openReturn";
					public static String pricingResponseType = "pricingResponseType";
					public static String isRepricing = "isRepricing";
					public static String isAward = "isAward";
					public static String pricingAwardOption = "pricingAwardOption";
					public static String biasingPointOfSale = "biasingPointOfSale";
					public static String biasingPointOfSaleSupplier = "biasingPointOfSaleSupplier";
					public static String farePrograms = "farePrograms";
					public static String isUpgrade = "isUpgrade";
					public static String fareGroupName = "fareGroupName";
					public static String biasingOption = "biasingOption";
					public static String inhibitServiceFee = "inhibitServiceFee";
					public static String requestedPricingType = "requestedPricingType";
					public static String manualOverrideFareAmount = "manualOverrideFareAmount";
					public static String globalFareBasis = "globalFareBasis";
				}

				public static class PricingCabinOption {
					public static String isCrossCabin = "isCrossCabin";
					public static String areCabinOrdered = "areCabinOrdered";
					public static String cabinList = "cabinList";
				}

				public static class TransportationPricingOption extends PricingOption {
					public static String cabinOption = "cabinOption";
				}

				public static class PricingCustomerOption {
					public static String customerDiscounts = "customerDiscounts";
					public static String isCumulativeDiscount = "isCumulativeDiscount";
					public static String customerDocuments = "customerDocuments";
					public static String customerHoldFutureUses = "customerHoldFutureUses";
				}

				/**
				 * This class sits two levels below AvailabilityPreference. Every
				 * AvailabilityPreference and TransportationAvailabilityPreference key can be
				 * reached through it, besides its own four.
				 */
				public static class TransportationElementAvailabilityPreference
						extends TransportationAvailabilityPreference {
					public static String excludedLocations = "excludedLocations";
					public static String includedLocations = "includedLocations";
					public static String connectionType = "connectionType";
					public static String ancillaryServicePreferences = "ancillaryServicePreferences";
				}

				/**
				 * Extends FareSelection, which is declared further down. Java resolves nested
				 * types regardless of their order in the file, so moving either class changes
				 * nothing. Through inheritance, TransportationElementFarePreference.rateTypes,
				 * .suppliers and the other FareSelection keys give the same strings as in
				 * FareSelection, alongside fareBreakPoint.
				 */
				public static class TransportationElementFarePreference extends FareSelection {
					public static String fareBreakPoint = "fareBreakPoint";
				}

				public static class FareSelection {
					public static String rateTypes = "rateTypes";
					public static String corporateRates = "corporateRates";
					public static String qualifiedRateRestrictions = "qualifiedRateRestrictions";
					public static String rateRestrictions = "rateRestrictions";
					public static String suppliers = "suppliers";
					public static String fareCodes = "fareCodes";
					public static String primeBookingCodes = "primeBookingCodes";
					public static String fareApplicationType = "fareApplicationType";
					public static String commonFare = "commonFare";
					public static String productClass = "productClass";
					public static String globalDirectionIndicatorOverride = "globalDirectionIndicatorOverride";
					public static String classList = "classList";
				}

				public static class CorporateRate {
					public static String type = "type";
					public static String code = "code";
					public static String secondaryCode = "secondaryCode";
					public static String suppliers = "suppliers";
				}

				public static class PricingSegmentOption {
					public static String segment = "segment";
				}

				public static class PricingCustomerSegmentOptions {
					public static String awardAccountOptions = "awardAccountOptions";
				}

				public static class CustomerDocument {
					public static String customers = "customers";
					public static String ticket = "ticket";
				}

				/**
				 * The static keys of common.document.NumberedDocument are inherited, so they can
				 * be referenced through TicketDocument as well as coupons and
				 * travellerProviderContext.
				 */
				public static class TicketDocument extends common.document.NumberedDocument {
					public static String coupons = "coupons";
					public static String travellerProviderContext = "travellerProviderContext";
				}

				public static class PricingCustomerSegmentOption {
					public static String customerSegmentAssociation = "customerSegmentAssociation";
				}

				/**
				 * AwardAccountCustomerSegmentOption and DiscountCustomerSegmentOption both inherit
				 * customerSegmentAssociation from PricingCustomerSegmentOption.
				 */
				public static class AwardAccountCustomerSegmentOption extends PricingCustomerSegmentOption {
					public static String awardAccount = "awardAccount";
				}

				public static class SearchTypeEnum {
					public static String FAREDRIVEN = "FAREDRIVEN";
					public static String AVAILABILITY = "AVAILABILITY";
					public static String TIMETABLE = "TIMETABLE";
					public static String SCHEDULE = "SCHEDULE";
				}

				public static class ProductTypeEnum {
					public static String HOTEL = "HOTEL";
					public static String CAR = "CAR";
					public static String EXTERNAL = "EXTERNAL";
				}

				public static class PricingResponseTypeEnum {
					public static String AUTOMATED_FARE_BASIS = "AUTOMATED_FARE_BASIS";
					public static String NO_AUTOMATED_FARE_BASIS = "NO_AUTOMATED_FARE_BASIS";
				}

				public static class BackendAccessMethodEnum {
					public static String DIRECT = "DIRECT";
				}

				public static class WithholdOptionEnum {
					public static String SURCHARGE = "SURCHARGE";
					public static String TAX = "TAX";
				}

				public static class ProcessingModeEnum {
					public static String CONTINUOUS = "CONTINUOUS";
					public static String NORMAL = "NORMAL";
				}

				public static class PricingSelectionModeEnum {
					public static String NONE = "NONE";
					public static String BY_ELEMENT = "BY_ELEMENT";
					public static String BY_PAX_SEG = "BY_PAX_SEG";
					public static String BY_PAX = "BY_PAX";
					public static String BY_ELEMENT_WITH_PAX = "BY_ELEMENT_WITH_PAX";
				}

				public static class FlavorTypeEnum {
					public static String INFORMATIVE_PRICING = "INFORMATIVE_PRICING";
					public static String BOOKED_ITINERARY_PRICING = "BOOKED_ITINERARY_PRICING";
					public static String BOOKED_ITINERARY_REPRICING = "BOOKED_ITINERARY_REPRICING";
					public static String FARE_DRIVEN = "FARE_DRIVEN";
					public static String FARE_DRIVEN_CONTEXTFUL = "FARE_DRIVEN_CONTEXTFUL";
					public static String DIRECT_SELL = "DIRECT_SELL";
					public static String AVAILABILITY = "AVAILABILITY";
					public static String AVAILABILITY_INFORMATIVE_PRICING = "AVAILABILITY_INFORMATIVE_PRICING";
					public static String FARE_DISPLAY = "FARE_DISPLAY";
					public static String INFORMATIVE_AWARD = "INFORMATIVE_AWARD";
					public static String INFORMATIVE_AWARD_IN_FLOW = "INFORMATIVE_AWARD_IN_FLOW";
					public static String MANDATORY_AWARD = "MANDATORY_AWARD";

				}

				public static class BackupStrategyEnum {
					public static String SEVEN_DAY_SEARCH = "SEVEN_DAY_SEARCH";
				}

				public static class PricingAwardOption {
					public static String awardType = "awardType";
					public static String awardExclusive = "awardExclusive";
					public static String accountId = "accountId";
				}

				public static class CustomerDiscountTypeEnum {
					public static String PTC_CUMULATIVE = "PTC_CUMULATIVE";
				}

				public static class FareSelectionGroupingPreference extends PricingOption {
					public static String fareSelectionGroupings = "fareSelectionGroupings";
				}

				public static class FareSelectionGrouping {
					public static String type = "type";
					public static String referenceCode = "referenceCode";
					public static String id = "id";
					public static String ranking = "ranking";
					public static String combinable = "combinable";
					public static String fareSelections = "fareSelections";
					public static String markerIdentifier = "markerIdentifier";
					public static String element = "element";
				}

				public static class CustomerFutureUse {
					public static String holdForFutureUse = "holdForFutureUse";
					public static String customers = "customers";
				}

				public static class FeePreference extends FareAdditionPreference {
					public static String includedFees = "includedFees";
					public static String exemptedFees = "exemptedFees";
					public static String withheldFees = "withheldFees";
				}

				public static class CustomerDiscount {
					public static String code = "code";
					public static String type = "type";
					public static String customers = "customers";
					public static String additionalData = "additionalData";
				}

				public static class DiscountAdditionalData {
					public static String customerRelatedData = "customerRelatedData";
					public static String qualificationData = "qualificationData";
				}

				public static class DiscountQualificationAdditionalData {
					public static String statusCode = "statusCode";
					public static String countryCode = "countryCode";
					public static String percentage = "percentage";
				}

				public static class DiscountCustomerRelatedAdditionalData {
					public static String dateOfBirth = "dateOfBirth";
					public static String age = "age";
				}

				public static class DiscountParameterEnum {
					public static String NONE = "NONE";
					public static String DATE_OF_BIRTH = "DATE_OF_BIRTH";
					public static String MONTHS = "MONTHS";
					public static String YEARS = "YEARS";
					public static String STATUS_CODE = "STATUS_CODE";
					public static String PERCENTAGE = "PERCENTAGE";
					public static String COUNTRY_CODE = "COUNTRY_CODE";
				}

				public static class LocalMarketCredentials {
					public static String idCardNumber = "idCardNumber";
					public static String certNumber = "certNumber";
					public static String paxCategory = "paxCategory";
					public static String areaCode = "areaCode";
				}

				public static class DiscountCustomerSegmentOption extends PricingCustomerSegmentOption {
					public static String discounts = "discounts";
				}

				public static class FareProgram {
					public static String key = "key";
					public static String criteria = "criteria";
					public static String operations = "operations";
				}

				public static class FareProgramOperationEnum {
					public static String FORCE = "FORCE";
					public static String FLAG = "FLAG";
				}

				public static class AncillaryServicePreference {
					public static String ancillaryServices = "ancillaryServices";
				}

				public static class BiasingOption {
					public static String customerIdentifier = "customerIdentifier";
				}

			}

			public static class purchasecondition {
				public static class PurchaseConditionInput {
					public static String elements = "elements";
				}

				public static class PurchaseConditionInputElement {
					public static String recoGroupInternalId = "recoGroupInternalId";
					public static String recoGroupBackendId = "recoGroupBackendId";
					public static String source = "source";
					public static String contextInfo = "contextInfo";
				}
			}
		}
	}
}
