package com.dalrotia.ocg.objectmodel.helper;

/**
 * Holds the tag names of the object model as string constants, grouped into nested classes by
 * domain (air, hotel) and then by type. Each value is spelled exactly like its field, so
 * Tags.air.BookingClass.rbdCode and the literal "rbdCode" are equal strings. Renaming a field
 * without its string, or the reverse, breaks that pairing. The fields are not final, so they are
 * not compile-time constants: they cannot serve as switch case labels or annotation element
 * values, and the compiler does not inline them.
 */
public class Tags {

	/**************************************************************************************************
	 **************************************************************************************************
	 ************************************ AIR ************************************
	 * *************************************************************************************************
	 **************************************************************************************************/

	public static class air {

		/**
		 * Besides its two own tags, this class exposes every static tag of
		 * QualifiedRequestedProductClass through inheritance.
		 */
		public static class RequestedCabin extends common.journey.QualifiedRequestedProductClass {
			public static String airCabin = "airCabin";
			public static String restricted = "restricted";
		}

		/**
		 * Enum Values:
		 * DEPARTED_OR_SHUTTLE_CLASS_NAME_BLANK
		 * TICKETLESS_ACCESS_CARRIER
		 * EMPTY
		 */
		public static class RbdSpecialStatus {
			/**
			 * The enumeration's values are carried as strings equal to their names, and the
			 * Javadoc above lists the same set; add or remove a value in both places. EMPTY is the
			 * text "EMPTY", so it stays distinct from a blank or absent status.
			 */
			public static String DEPARTED_OR_SHUTTLE_CLASS_NAME_BLANK = "DEPARTED_OR_SHUTTLE_CLASS_NAME_BLANK";
			public static String TICKETLESS_ACCESS_CARRIER = "TICKETLESS_ACCESS_CARRIER";
			public static String EMPTY = "EMPTY";
		}

		/**
		 * Any tag not declared here resolves through FareFamily to the field in FareDivision. It
		 * is the same static variable, not a separate one.
		 */
		public static class FareFamily extends common.ticket.FareDivision {
			public static String hierarchy = "hierarchy";
			public static String color = "color";
		}

		public static class ClassOfService {
			/**
			 * rbdCode here, in BookingClass and in AirFareGlobalPricingInfo are three separate
			 * fields holding the same text, so they compare equal with equals().
			 */
			public static String rbdCode = "rbdCode";
			public static String postingLevel = "postingLevel";
			public static String specialStatus = "specialStatus";
		}

		public static class AirProductClass extends common.journey.CabinProductClass {
			public static String classOfServiceList = "classOfServiceList";
		}

		public static class AirElementAvailabilityContext {
			public static String rbdCodes = "rbdCodes";
			public static String connectionTypes = "connectionTypes";
		}

		/**
		 * Enum Values:
		 * ACCOMPANYING_TRAVEL
		 * ADVANCE_PURCHASE
		 * AGENT_DISCOUNTS
		 * BLACKOUT_DATES
		 * CHILD_DISCOUNTS
		 * CIRCLE_TRIP_COMBINABILITY
		 * COMBINABILITY
		 * DAY_TIME_APPLICATION
		 * DEPOSITS
		 * ELIGIBILITY
		 * END_ON_END_COMBINABILITY
		 * FLIGHT_APPLICATION
		 * GROUPS
		 * HIGHER_INTERMEDIATE_POINT
		 * MISCELLANEOUS_DATA
		 * MAXIMUM_STAY
		 * MINIMUM_STAY
		 * OPEN_JAW_COMBINABILITY
		 * OTHER_DISCOUNTS
		 * PENALTIES
		 * RULE_APPLICATION
		 * SALES_RESTRICTIONS
		 * SEASONALITY
		 * STOPOVERS
		 * SURCHARGES
		 * TICKET_ENDORSEMENT
		 * TOUR_CONDUCTOR_DISCOUNTS
		 * TOURS
		 * TRANSFERS
		 * TRAVEL_RESTRICTIONS
		 * VOLUNTARY_CHANGES
		 * VISIT_ANOTHER_COUNTRY
		 * VOLUNTARY_REFUNDS
		 */
		public static class AirFareNoteCategoryEnum {
			/**
			 * Each category string equals its field name. Keep this field list and the Javadoc
			 * list above in step when a category is added or removed.
			 */
			public static String ACCOMPANYING_TRAVEL = "ACCOMPANYING_TRAVEL";
			public static String ADVANCE_PURCHASE = "ADVANCE_PURCHASE";
			public static String AGENT_DISCOUNTS = "AGENT_DISCOUNTS";
			public static String BLACKOUT_DATES = "BLACKOUT_DATES";
			public static String CHILD_DISCOUNTS = "CHILD_DISCOUNTS";
			public static String CIRCLE_TRIP_COMBINABILITY = "CIRCLE_TRIP_COMBINABILITY";
			public static String COMBINABILITY = "COMBINABILITY";
			public static String DAY_TIME_APPLICATION = "DAY_TIME_APPLICATION";
			public static String DEPOSITS = "DEPOSITS";
			public static String ELIGIBILITY = "ELIGIBILITY";
			public static String END_ON_END_COMBINABILITY = "END_ON_END_COMBINABILITY";
			public static String FLIGHT_APPLICATION = "FLIGHT_APPLICATION";
			public static String GROUPS = "GROUPS";
			public static String HIGHER_INTERMEDIATE_POINT = "HIGHER_INTERMEDIATE_POINT";
			public static String MISCELLANEOUS_DATA = "MISCELLANEOUS_DATA";
			public static String MAXIMUM_STAY = "MAXIMUM_STAY";
			public static String MINIMUM_STAY = "MINIMUM_STAY";
			public static String OPEN_JAW_COMBINABILITY = "OPEN_JAW_COMBINABILITY";
			public static String OTHER_DISCOUNTS = "OTHER_DISCOUNTS";
			public static String PENALTIES = "PENALTIES";
			public static String RULE_APPLICATION = "RULE_APPLICATION";
			public static String SALES_RESTRICTIONS = "SALES_RESTRICTIONS";
			public static String SEASONALITY = "SEASONALITY";
			public static String STOPOVERS = "STOPOVERS";
			public static String SURCHARGES = "SURCHARGES";
			public static String TICKET_ENDORSEMENT = "TICKET_ENDORSEMENT";
			public static String TOUR_CONDUCTOR_DISCOUNTS = "TOUR_CONDUCTOR_DISCOUNTS";
			public static String TOURS = "TOURS";
			public static String TRANSFERS = "TRANSFERS";
			public static String TRAVEL_RESTRICTIONS = "TRAVEL_RESTRICTIONS";
			public static String VOLUNTARY_CHANGES = "VOLUNTARY_CHANGES";
			public static String VISIT_ANOTHER_COUNTRY = "VISIT_ANOTHER_COUNTRY";
			public static String VOLUNTARY_REFUNDS = "VOLUNTARY_REFUNDS";
		}

		public static class AirStandardizedFareNote extends common.farenotes.StandardizedFareNote {
			public static String category = "category";
			public static String categoryNumber = "categoryNumber";
			public static String name = "name";
			public static String displayOrder = "displayOrder";
		}

		public static class AirFare {
			public static String fareApplicationType = "fareApplicationType";
		}

		public static class AirFareGroup extends common.pricing.FareGroup {
			public static String airFareInfo = "airFareInfo";
			public static String freeTextFacts = "freeTextFacts";
		}

		public static class FareMileageInformation {
			public static String ticketedPointMileage = "ticketedPointMileage";
			public static String maximumPermittedMileage = "maximumPermittedMileage";
			public static String extraMileageAllowance = "extraMileageAllowance";
			public static String extraMileageSurcharge = "extraMileageSurcharge";
			public static String exceptions = "exceptions";
		}

		public static class AirFareRecord {
			public static String rule = "rule";
			public static String tariffNumber = "tariffNumber";
			public static String pricingUnit = "pricingUnit";
		}

		public static class AirFareConditions extends common.time.AirOperationalConditions {
			public static String restrictions = "restrictions";
			public static String minimumStayRestriction = "minimumStayRestriction";
			/**
			 * A ...MoreInfoAvailable tag is its partner tag with that suffix appended. For
			 * example, minimumStayRestriction pairs with minimumStayRestrictionMoreInfoAvailable,
			 * and penaltyInfo with penaltyInfoMoreInfoAvailable.
			 */
			public static String minimumStayRestrictionMoreInfoAvailable = "minimumStayRestrictionMoreInfoAvailable";
			public static String maximumStayRestriction = "maximumStayRestriction";
			public static String maximumStayRestrictionMoreInfoAvailable = "maximumStayRestrictionMoreInfoAvailable";
			public static String penaltyInfo = "penaltyInfo";
			public static String penaltyInfoMoreInfoAvailable = "penaltyInfoMoreInfoAvailable";
			/**
			 * Only the suffixed form of these two is declared in this class; no daysOfOperation or
			 * datesRestrictions tag appears here.
			 */
			public static String daysOfOperationMoreInfoAvailable = "daysOfOperationMoreInfoAvailable";
			public static String datesRestrictionsMoreInfoAvailable = "datesRestrictionsMoreInfoAvailable";
			public static String advancePurchaseRequirement = "advancePurchaseRequirement";
			public static String advancePurchaseRequirementMoreInfoAvailable = "advancePurchaseRequirementMoreInfoAvailable";
		}

		public static class AirFareDatesRestriction {
			public static String qualifier = "qualifier";
			public static String period = "period";
			public static String blackout = "blackout";
			/**
			 * A bare moreInfoAvailable tag, with the same text as RoutingInfo.moreInfoAvailable.
			 * It differs from the suffixed tags in AirFareConditions.
			 */
			public static String moreInfoAvailable = "moreInfoAvailable";
		}

		public static class BookingClass {
			public static String rbdCode = "rbdCode";
		}

		public static class RoutingInfo {
			public static String routingId = "routingId";
			public static String permittedViaPoints = "permittedViaPoints";
			public static String mandatoryViaPoints = "mandatoryViaPoints";
			public static String nonStop = "nonStop";
			public static String freeTextNotifications = "freeTextNotifications";
			public static String moreInfoAvailable = "moreInfoAvailable";
		}

		public static class AirFareComponent extends common.ticket.FareComponent {
			/**
			 * The value keeps the field's casing, so the tag text is "IATAChecks". The same text
			 * is declared again in AirFareCalculation.
			 */
			public static String IATAChecks = "IATAChecks";
		}

		public static class AirFareCalculation extends common.faredetails.FareCalculation {
			public static String IATAChecks = "IATAChecks";
		}

		public static class FareMileageException {
			public static String type = "type";
			public static String location = "location";
		}

		/**
		 * Enum Values:
		 * EXTRA_MILEAGE_ALLOWANCES_OR_TICKETED_POINT_MILEAGE_DEDUCTION
		 * MAXIMUM_PERMITTED_MILEAGE_DEDUCTION
		 * SOUTH_ATLANTIC_AND_MIDDLE_EAST_EXCEPTIONS
		 * RIO_SAO_EXCEPTION
		 */
		public static class FareMileageExceptionTypeEnum {
			/**
			 * Each exception type string equals its field name. Keep the fields and the Javadoc
			 * list in step.
			 */
			public static String EXTRA_MILEAGE_ALLOWANCES_OR_TICKETED_POINT_MILEAGE_DEDUCTION = "EXTRA_MILEAGE_ALLOWANCES_OR_TICKETED_POINT_MILEAGE_DEDUCTION";
			public static String MAXIMUM_PERMITTED_MILEAGE_DEDUCTION = "MAXIMUM_PERMITTED_MILEAGE_DEDUCTION";
			public static String SOUTH_ATLANTIC_AND_MIDDLE_EAST_EXCEPTIONS = "SOUTH_ATLANTIC_AND_MIDDLE_EAST_EXCEPTIONS";
			public static String RIO_SAO_EXCEPTION = "RIO_SAO_EXCEPTION";
		}

		public static class AirFareGroupSection extends middleware.FareGroupSection {
			public static String airFranceSubscriberProgram = "airFranceSubscriberProgram";
			public static String malmoProgram = "malmoProgram";
			public static String travelPassProgram = "travelPassProgram";
			public static String corporationCodes = "corporationCodes";
			public static String fareTypes = "fareTypes";
			/**
			 * restrictions here and in AirFareConditions are separate fields with equal text.
			 */
			public static String restrictions = "restrictions";
		}

		public static class AirAwardAccount extends common.traveller.AwardAccountAbstract {
			public static String tierLevel = "tierLevel";
			public static String milesBalance = "milesBalance";
		}

		public static class AirSeat extends common.journey.booking.BookableElement {
			public static String seatNo = "seatNo";
		}

		public static class AirAwardDiscount {
			public static String validityPeriod = "validityPeriod";
			public static String milesValuation = "milesValuation";
		}

		public static class pricing {

			/**
			 * Root of a three-level chain: AirFarePartialTripPricingInfo extends this class, and
			 * AirFareSegmentPricingInfo extends that one. A static field is reachable through a
			 * subclass name, so the segment class exposes 19 tags from here, 4 from the
			 * partial-trip level and 2 of its own, 25 in all.
			 */
			public static class AirFareGlobalPricingInfo {
				public static String discounts = "discounts";
				public static String awardDiscounts = "awardDiscounts";
				public static String pricedTravellerType = "pricedTravellerType";
				public static String fareDivision = "fareDivision";
				public static String corporateRates = "corporateRates";
				public static String tourCode = "tourCode";
				public static String airline = "airline";
				public static String fareMileageInformation = "fareMileageInformation";
				public static String routingInfos = "routingInfos";
				public static String rbdCode = "rbdCode";
				public static String fareBasis = "fareBasis";
				public static String fareClass = "fareClass";
				public static String ticketDesignator = "ticketDesignator";
				public static String fareType = "fareType";
				public static String fareRecord = "fareRecord";
				public static String fareConditions = "fareConditions";
				public static String pseudoCityCode = "pseudoCityCode";
				public static String requestedTravellerType = "requestedTravellerType";
				public static String applicableFarePrograms = "applicableFarePrograms";
			}

			/**
			 * A field declared here with a name already used in AirFareGlobalPricingInfo would
			 * hide the parent field. That applies to every access through this class and through
			 * AirFareSegmentPricingInfo.
			 */
			public static class AirFarePartialTripPricingInfo extends AirFareGlobalPricingInfo {
				public static String notValidBefore = "notValidBefore";
				public static String notValidAfter = "notValidAfter";
				public static String routingMileageIndicator = "routingMileageIndicator";
				public static String globalIndicator = "globalIndicator";
			}

			public static class AirFareSegmentPricingInfo extends AirFarePartialTripPricingInfo {
				public static String sideTripIndicator = "sideTripIndicator";
				public static String fareBreakPoint = "fareBreakPoint";
			}

			public static class PricingSegmentAirOption extends middleware.request.settings.PricingSegmentOption {
				/**
				 * fareBasis and fareBreakPoint repeat the texts of the pricing info classes but
				 * are not inherited from them, since this class extends PricingSegmentOption.
				 */
				public static String fareBasis = "fareBasis";
				public static String fareBreakPoint = "fareBreakPoint";
				public static String forceStopOver = "forceStopOver";
			}

			public static class AirFareBookedTripPricingInfo {
				/**
				 * This class extends no other pricing info class, so only pricingResponseType is
				 * reachable through it.
				 */
				public static String pricingResponseType = "pricingResponseType";
			}
		}

		public static class rules {
			/**
			 * Base of AirLocationPolicyInfo, AirSupplierPolicyInfo and
			 * AirTransportClassPolicyInfo, which all reach sourceProfile and status through it.
			 */
			public static class AirPolicyInfo {
				public static String sourceProfile = "sourceProfile";
				public static String status = "status";
			}

			public static class AirLocationPolicyInfo extends AirPolicyInfo {
				public static String appliesToFromLocation = "appliesToFromLocation";
				public static String appliesToToLocation = "appliesToToLocation";
			}

			public static class AirSupplierPolicyInfo extends AirPolicyInfo {
				public static String appliesToMarketingSupplier = "appliesToMarketingSupplier";
				public static String appliesToOperatingSupplier = "appliesToOperatingSupplier";
			}

			/**
			 * Outside the AirPolicyInfo hierarchy, so it has no sourceProfile or status tag.
			 */
			public static class SingleTransportClassPolicyInfo {
				public static String cabin = "cabin";
				public static String rbdCodes = "rbdCodes";
				public static String areRbdsInclusive = "areRbdsInclusive";
			}

			public static class AirTransportClassPolicyInfo extends AirPolicyInfo {
				public static String singlePolicyInfo = "singlePolicyInfo";
			}

			public static class AirTransportClassRule {
				/**
				 * cabins is declared again in AirSupplierRule as a separate field with the same
				 * text.
				 */
				public static String cabins = "cabins";
				public static String upgradedCabins = "upgradedCabins";
				public static String minDurationForUpgrade = "minDurationForUpgrade";
				public static String appliesToDomesticFlights = "appliesToDomesticFlights";
			}

			public static class RuleOriginDestination {
				public static String origin = "origin";
				public static String destination = "destination";
			}

			public static class AirLocationRule {
				public static String locations = "locations";
				/**
				 * originDestinationPairs is declared separately in AirLocationRule,
				 * AirSupplierRule and AirInformationRule, with the same text each time.
				 */
				public static String originDestinationPairs = "originDestinationPairs";
			}

			public static class AirSupplierRule {
				public static String suppliers = "suppliers";
				public static String cabins = "cabins";
				public static String bookingClasses = "bookingClasses";
				public static String originDestinationPairs = "originDestinationPairs";
			}

			public static class AirInformationRule {
				public static String originDestinationPairs = "originDestinationPairs";
				public static String message = "message";
			}

			public static class AirPolicyRulesApplication {
				/**
				 * sourceProfile repeats the text of AirPolicyInfo.sourceProfile. This class does
				 * not extend AirPolicyInfo, though, and has no status tag.
				 */
				public static String sourceProfile = "sourceProfile";
				public static String applicationType = "applicationType";
				public static String tripCategory = "tripCategory";
			}
		}
	}

	/**************************************************************************************************
	 **************************************************************************************************
	 ************************************ HOTEL ************************************
	 * *************************************************************************************************
	 **************************************************************************************************/

	public static class hotel {

		/**
		 * Hotel and Room declare several tags with the same text as separate fields:
		 * checkInPolicy, rates, rateDetails and checkInOut.
		 */
		public static class Hotel {
			public static String hotelChain = "hotelChain";
			public static String hotelCode = "hotelCode";
			public static String attachedIata = "attachedIata";
			public static String category = "category";
			public static String geocode = "geocode";
			public static String area = "area";
			public static String transportation = "transportation";
			public static String productConditions = "productConditions";
			public static String checkInPolicy = "checkInPolicy";
			public static String distanceFromPOI = "distanceFromPOI";
			public static String availableRooms = "availableRooms";
			public static String hostCurrencyConverted = "hostCurrencyConverted";
			public static String featuresToCheck = "featuresToCheck";
			public static String availableRates = "availableRates";
			public static String displayedRates = "displayedRates";
			public static String availabilityStatus = "availabilityStatus";
			public static String status = "status";
			public static String bestAvailabilityRate = "bestAvailabilityRate";
			public static String rates = "rates";
			public static String descriptiveContent = "descriptiveContent";
			public static String source = "source";
			public static String packages = "packages";
			public static String harp = "harp";
			public static String onRequestCatolog = "onRequestCatolog";
			public static String roomsWithheld = "roomsWithheld";
			/**
			 * providerSpecificInformation here differs by its last letter from
			 * Room.providerSpecificInformations. The two texts are not equal, so one cannot stand
			 * in for the other.
			 */
			public static String providerSpecificInformation = "providerSpecificInformation";
			public static String poolIdentifier = "poolIdentifier";
			public static String contactInformation = "contactInformation";
			public static String type = "type";
			public static String timeZone = "timeZone";
			public static String lowestNegociatedRate = "lowestNegociatedRate";
			public static String termsAndConditions = "termsAndConditions";
			public static String specialPrices = "specialPrices";
			public static String lastBookingDate = "lastBookingDate";
			public static String codeDescriptorDetail = "codeDescriptorDetail";
			public static String checkInOut = "checkInOut";
			public static String rateDetails = "rateDetails";
			public static String reviews = "reviews";
			public static String moreDataToken = "moreDataToken";
			public static String nbPotentialDupes = "nbPotentialDupes";
			public static String preferenceIndicator = "preferenceIndicator";
		}

		public static class Room {

			public static String roomID = "roomID";
			public static String bookingCode = "bookingCode";
			public static String roomType = "roomType";
			public static String gdsRoomType = "gdsRoomType";
			public static String bedType = "bedType";
			public static String numOfBeds = "numOfBeds";
			public static String meal = "meal";
			public static String checkInPolicy = "checkInPolicy";
			public static String standardRate = "standardRate";
			public static String specialRate = "specialRate";
			public static String providerRoomRateDescription = "providerRoomRateDescription";
			public static String corporateIdRequired = "corporateIdRequired";
			public static String guaranteeRequired = "guaranteeRequired";
			public static String depositRequired = "depositRequired";
			public static String checkSellRules = "checkSellRules";
			public static String periodPrices = "periodPrices";
			public static String totalPrices = "totalPrices";
			public static String totalPriceFromProvider = "totalPriceFromProvider";
			public static String maxRatePerNight = "maxRatePerNight";
			public static String rateChange = "rateChange";
			public static String pricingDone = "pricingDone";
			public static String tax = "tax";
			public static String markup = "markup";
			public static String commission = "commission";
			public static String boardBasis = "boardBasis";
			public static String mealExcluded = "mealExcluded";
			public static String availability = "availability";
			public static String roomClassID = "roomClassID";
			public static String cancellationPolicies = "cancellationPolicies";
			public static String isNegoRoom = "isNegoRoom";
			public static String roomStatus = "roomStatus";
			public static String providerSpecificInformations = "providerSpecificInformations";
			public static String features = "features";
			public static String guaranteesAccepted = "guaranteesAccepted";
			public static String lenghtOfStay = "lenghtOfStay";
			public static String advancedBookingRestrictions = "advancedBookingRestrictions";
			public static String checkInOut = "checkInOut";
			public static String holdId = "holdId";
			public static String bestAvailableRate = "bestAvailableRate";
			public static String isBookNow = "isBookNow";
			public static String mgdsRateAccesses = "mgdsRateAccesses";
			public static String mgdsRateCategories = "mgdsRateCategories";
			public static String ratePlanType = "ratePlanType";
			public static String guaranteeSupported = "guaranteeSupported";
			public static String depositSupported = "depositSupported";
			public static String prepaidSupported = "prepaidSupported";
			public static String holdTime = "holdTime";
			public static String depositsAccepted = "depositsAccepted";
			public static String occupancy = "occupancy";
			public static String cdNumber = "cdNumber";
			public static String services = "services";
			public static String rateDetails = "rateDetails";
			public static String roomFees = "roomFees";
			public static String maxOccupancy = "maxOccupancy";
			public static String rates = "rates";
		}

		public  static class LastBookingInfo 
		{
			public static String lastModifyDateTime = "lastModifyDateTime";
			public static String roomTypeCode = "roomTypeCode";

		}

		public static class request {

			/**
			 * Unlike HotelRoomAvailabilityRequest, this class extends nothing. Its target and
			 * languageCode are therefore its own fields, equal in text to those in BaseRequest but
			 * separate variables.
			 */
			public static class HotelAvailabilityProgressiveDisplayRequest 
			{
				public static String bLocation = "bLocation";
				public static String countryCode = "countryCode";
				public static String area = "area";
				public static String streetAddress = "streetAddress";
				public static String tripPurpose = "tripPurpose";
				public static String removeExcludedRecommendations = "removeExcludedRecommendations";
				public static String name = "name";
				public static String stateCode = "stateCode";
				public static String zipCode = "zipCode";
				public static String cityName = "cityName";
				public static String listAreas = "listAreas";
				public static String policiesMode = "policiesMode";
				public static String usePolicies = "usePolicies";
				public static String poiName = "poiName";
				public static String poiCategory = "poiCategory";
				public static String beginningDate = "beginningDate";
				public static String PORCityCode = "PORCityCode";
				public static String endingDate = "endingDate";
				public static String hotelChains = "hotelChains";
				public static String excludedHotelChains = "excludedHotelChains";
				public static String hotelNames = "hotelNames";
				public static String hotelCodes = "hotelCodes";
				public static String categories = "categories";
				public static String multiScrollToken = "multiScrollToken";
				public static String facilities = "facilities";
				public static String minBudget = "minBudget";
				public static String maxBudget = "maxBudget";
				public static String userCurrency = "userCurrency";
				public static String currencies = "currencies";
				public static String standardRates = "standardRates";
				public static String specialRates = "specialRates";
				public static String geocode = "geocode";
				public static String distanceValue = "distanceValue";
				public static String distanceUnit = "distanceUnit";
				public static String availabilitySearchType = "availabilitySearchType";
				public static String clarificationData = "clarificationData";
				public static String refineSearch = "refineSearch";
				public static String numberOfHotels = "numberOfHotels";
				/**
				 * numberOfHotels and maxNumberOfHotels are distinct tags.
				 * HotelRoomAvailabilityRequest uses maxNbOfHotelsPerPage rather than
				 * maxNumberOfHotels, so the same name cannot be assumed across the two requests.
				 */
				public static String maxNumberOfHotels = "maxNumberOfHotels";
				public static String languageCode = "languageCode";
				public static String processStandardAreaAsPOR = "processStandardAreaAsPOR";
				public static String tripFlowUserSpecialRates = "tripFlowUserSpecialRates";
				public static String tripFlowCorporateNumbers = "tripFlowCorporateNumbers";
				public static String tripFlowCompaniesForCorporateNumberCheck = "tripFlowCompaniesForCorporateNumberCheck";
				public static String corporateNumberChecked = "corporateNumberChecked";
				public static String corporateNumbers = "corporateNumbers";
				public static String companiesForCorporateNumberCheck = "companiesForCorporateNumberCheck";
				public static String userSpecialRates = "userSpecialRates";
				public static String userSpecialRateMode = "userSpecialRateMode";
				public static String sortCriteria = "sortCriteria";
				public static String sortRecommendations = "sortRecommendations";
				public static String target = "target";
				public static String packageDescription = "packageDescription";
				public static String awards = "awards";
				public static String useCache = "useCache";
				public static String occupancies = "occupancies";
				public static String listSendProperty = "listSendProperty";
			}

			/**
			 * Extends BaseRequest, which is declared further down; Java allows this forward
			 * reference between member classes. Through BaseRequest and BaseMessage it also
			 * reaches target, languageCode, useSsl, type and requestIdentifier, five tags on top
			 * of its thirty declared ones, 35 in all.
			 */
			public static class HotelRoomAvailabilityRequest extends BaseRequest {
				public static String locationCriteria = "locationCriteria";
				public static String tripPurpose = "tripPurpose";
				public static String removeExcludedRecommendations = "removeExcludedRecommendations";
				public static String beginningDate = "beginningDate";
				public static String endingDate = "endingDate";
				public static String hotelCriteria = "hotelCriteria";
				public static String multiScrollToken = "multiScrollToken";
				public static String minBudget = "minBudget";
				public static String maxBudget = "maxBudget";
				public static String refineSearch = "refineSearch";
				public static String numberOfHotels = "numberOfHotels";
				public static String maxNbOfHotelsPerPage = "maxNbOfHotelsPerPage";
				public static String sortCriteria = "sortCriteria";
				public static String packageDescription = "packageDescription";
				public static String rateCodes = "rateCodes";
				public static String accessLevel = "accessLevel";
				public static String pricingCriteria = "pricingCriteria";
				public static String roomCriteria = "roomCriteria";
				public static String processCaPlusAsCa = "processCaPlusAsCa";
				public static String harpSpecificInfo = "harpSpecificInfo";
				public static String currencies = "currencies";
				public static String cacheLevel = "cacheLevel";
				public static String policies = "policies";
				public static String privateOnRequestHotelIndicator = "privateOnRequestHotelIndicator";
				public static String occupancies = "occupancies";
				public static String RQHTSiteCode = "RQHTSiteCode";
				public static String configuration = "configuration";
				public static String reviewCriteria = "reviewCriteria";
				public static String listSendProperty = "listSendProperty";
				public static String isMergedFromInAndOut = "isMergedFromInAndOut";
			}

			/**
			 * Middle of the chain BaseMessage, then BaseRequest, then AggregatorManageRequest,
			 * UgcUpdateRequest and HotelRoomAvailabilityRequest. A tag added here or in
			 * BaseMessage becomes reachable through all three subclasses, unless a subclass field
			 * of the same name hides it.
			 */
			public static class BaseRequest extends BaseMessage {
				public static String target = "target";
				public static String languageCode = "languageCode";
				public static String useSsl = "useSsl";
			}

			public static class BaseMessage {
				/**
				 * type here and Hotel.type are separate fields with equal text.
				 */
				public static String type = "type";
				public static String requestIdentifier = "requestIdentifier";
			}

			public static class AggregatorManageRequest extends BaseRequest {
				public static String aggregator = "aggregator";
				public static String action = "action";
			}

			public static class UgcUpdateRequest extends BaseRequest {
				/**
				 * This class declares language and also inherits languageCode from BaseRequest, so
				 * both tags are reachable through it.
				 */
				public static String source = "source";
				public static String language = "language";
				public static String properties = "properties";
			}

		}
	}
}
