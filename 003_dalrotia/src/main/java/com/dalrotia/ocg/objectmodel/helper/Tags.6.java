package com.dalrotia.ocg.objectmodel.helper;

/**
 * Holds the string keys of the hotel object model as public static fields, grouped in nested
 * classes so that a key is reached by a path such as Tags.hotel.price.Tax.code. The fields are not
 * final, so assigning one at run time changes that key for every reader in the JVM. Each value
 * equals its field name exactly, including case.
 */
public class Tags {

    /**
     * The lower-case nested class names hotel, location, price and util act as path segments, so
     * renaming one breaks every qualified reference to the keys beneath it.
     */
    public static class hotel {
        
        public static class location {
            
        	
        	
        	/**
        	 * The same string can appear in several groups. zipCode, for example, is in
        	 * AddressPORSearch, StructuredPOI and LocationCriteriaContainer. The enclosing group,
        	 * not the value, tells which object a key belongs to.
        	 */
        	public static class BLocation {
                public static String city = "city";
                public static String location = "location";
                public static String state = "state";
                public static String country = "country";
                public static String facilityCode = "facilityCode";
                public static String facilityName = "facilityName";
                public static String porCityName = "porCityName";
                public static String structuredPOIs = "structuredPOIs";
                public static String addresses = "addresses";
                public static String structuredPORCity = "structuredPORCity";
                public static String countrySubEntity = "countrySubEntity";
            }
            
            public static class AddressPORSearch {
                public static String streetAddress = "streetAddress";
                public static String zipCode = "zipCode";
            }
            
            public static class StructuredPOI {
                public static String name = "name";
                public static String language = "language";
                public static String category = "category";
                public static String property = "property";
                public static String geocode = "geocode";
                public static String address = "address";
                public static String zipCode = "zipCode";
                public static String cityName = "cityName";
                public static String description = "description";
            }
            
            public static class StructuredPORCity {
                /**
                 * GeoCode starts with a capital, unlike geocode in StructuredPOI and
                 * LocationCriteriaContainer. Wherever case is compared, these are two different
                 * keys.
                 */
                public static String GeoCode = "GeoCode";
            }
            
            public static class LocationCriteriaContainer {
                public static String iata = "iata";
                public static String countryCode = "countryCode";
                public static String areas = "areas";
                public static String streetAddress = "streetAddress";
                public static String stateCode = "stateCode";
                public static String zipCode = "zipCode";
                public static String cityName = "cityName";
                public static String poiName = "poiName";
                public static String poiCategory = "poiCategory";
                public static String geocode = "geocode";
                public static String distanceValue = "distanceValue";
                public static String distanceUnit = "distanceUnit";
                public static String clarificationData = "clarificationData";
                public static String processStdAreaAsPor = "processStdAreaAsPor";
                public static String porCityCode = "porCityCode";
                public static String availabilitySearchType = "availabilitySearchType";
                public static String isToBeResolved = "isToBeResolved";
                public static String isMapAvailable = "isMapAvailable";
                public static String isNeutralIataSearch = "isNeutralIataSearch";
            }
            
        }
        
        public static class price {
        	
        	
        	/**
        	 * Base of PeriodPriceType and TotalPriceType, so its four keys can also be read
        	 * through either subclass. PeriodPriceType.currency, for instance, is the same field
        	 * as PriceType.currency.
        	 */
        	public static class PriceType {
                public static String price = "price";
                public static String currency = "currency";
                public static String exchangeRate = "exchangeRate";
                public static String additionalFees = "additionalFees";
            }
            
            
            /**
             * Exposes six keys: the four inherited from PriceType plus isEstimatedFromTotal and
             * subTotal.
             */
            public static class PeriodPriceType extends PriceType {
                public static String isEstimatedFromTotal = "isEstimatedFromTotal";
                public static String subTotal = "subTotal";
            }
            
            
            /**
             * priceList here, in PriceTypeListWrapper and in TotalPriceListWrapper are three
             * separate fields that share the value "priceList". Reassigning one leaves the other
             * two unchanged.
             */
            public static class PeriodPriceListWrapper {
                public static String beginningDate = "beginningDate";
                public static String endingDate = "endingDate";
                public static String priceList = "priceList";
            }
            
            
            public static class TotalPriceType extends PriceType {
                public static String isEstimatedMaxPrice = "isEstimatedMaxPrice";
                
            }
            
            
            public static class PriceTypeListWrapper {
                public static String priceList = "priceList";
                
            }
            
            
            /**
             * Root of a chain. Markup, CancelPolicy and CreditCardFee extend it, and Commission
             * and Tax extend Markup, so Amounts is reachable from all of them and always refers to
             * this one field.
             */
            public static class SimpleMonetaryValue {
                public static String Amounts = "Amounts";
            }
            
            
            public static class Markup extends SimpleMonetaryValue {
                public static String percentage = "percentage";
                public static String description = "description";
            }
            
            
            /**
             * Through Markup and SimpleMonetaryValue this group also answers to Amounts,
             * percentage and description, four keys in all.
             */
            public static class Commission extends Markup {
                public static String indicator = "indicator";
            }
            
            
            /**
             * Also reaches Amounts, percentage and description through its parents. code and
             * taxCode, like chargeUnit and chargeUnitCode, are different keys with different
             * values, so reading one never finds data stored under the other.
             */
            public static class Tax extends Markup {
                public static String isIncluded = "isIncluded";
                public static String chargeUnit = "chargeUnit";
                public static String code = "code";
                public static String taxCode = "taxCode";
                public static String chargeUnitCode = "chargeUnitCode";
                /**
                 * Capitalised, unlike isIncluded in the same group and in BoardBasis.
                 */
                public static String TaxIncludedInBaseAmount = "TaxIncludedInBaseAmount";
                public static String beginningDate = "beginningDate";
                public static String endingDate = "endingDate";
                public static String otaCode = "otaCode";
            }
            
            
            /**
             * Extends SimpleMonetaryValue rather than Markup, so the percentage below is a field
             * of its own. CancelPolicy.percentage and Markup.percentage share a value but not
             * storage.
             */
            public static class CancelPolicy extends SimpleMonetaryValue {
                public static String policyCode = "policyCode";
                public static String deadline = "deadline";
                public static String numberOfNights = "numberOfNights";
                public static String penaltyDescription = "penaltyDescription";
                public static String offsetDropTime = "offsetDropTime";
                public static String offsetTimeUnit = "offsetTimeUnit";
                public static String offsetUnitMultiplier = "offsetUnitMultiplier";
                public static String descriptions = "descriptions";
                public static String percentage = "percentage";
                /**
                 * deadline and deadLineStr are separate keys, and deadLineStr has a capital L.
                 */
                public static String deadLineStr = "deadLineStr";
                public static String nonRefundableIndicator = "nonRefundableIndicator";
            }
            
            
            public static class GeneralRates{
                public static String lowestRate = "lowestRate";
                /**
                 * Keys are compared as written, so changing the spelling of lowestNegociatedRate
                 * changes which key is looked up.
                 */
                public static String lowestNegociatedRate = "lowestNegociatedRate";
            }
            
            
            public static class CurrencyContainer{
                public static String userCurrency = "userCurrency";
                public static String primaryCurrency = "primaryCurrency";
            }
            
            
            public static class SimpleExchangeRate{
                public static String from = "from";
                public static String to = "to";
                public static String exchangeRate = "exchangeRate";
            }
            
            
            /**
             * Extends HotelPaymentMethods, which is declared just below. The order of nested
             * classes does not matter in Java. This group answers to the four HotelPaymentMethods
             * keys as well as its own ten.
             */
            public static class HotelGuaranteeDeposit extends HotelPaymentMethods{
                public static String bookingSourceAllowed = "bookingSourceAllowed";
                public static String cdNumberAllowed = "cdNumberAllowed";
                public static String bankCheckAccepted = "bankCheckAccepted";
                public static String cashAllowed = "cashAllowed";
                public static String descriptions = "descriptions";
                public static String listAmountPercent = "listAmountPercent";
                public static String directBillIndicator = "directBillIndicator";
                public static String bankTransferIndicator = "bankTransferIndicator";
                public static String guaranteeOrDepositDeadline="guaranteeOrDepositDeadline";
                public static String miscChargeOrderAllowed="miscChargeOrderAllowed";
            }
            
            
            public static class HotelPaymentMethods{
                public static String paymentCards = "paymentCards";
                public static String creditCardFees = "creditCardFees";
                public static String paymentType = "paymentType";
                public static String requiredFields = "requiredFields";
            }
            
            
            public static class CreditCardFee extends SimpleMonetaryValue{
                public static String dueDate = "dueDate";
                public static String creditCardHolder = "creditCardHolder";
                public static String chargeType = "chargeType";
            }
            
            
            public static class HotelFopField{
                public static String code = "code";
                public static String isMandatory = "isMandatory";
            }
            
            
            public static class HotelPricingConditions{
                public static String isPricingGuaranteed = "isPricingGuaranteed";
                public static String isPricingBlocking = "isPricingBlocking";
                public static String isPricingMandatory = "isPricingMandatory";
            }
            
            
            public static class HotelBookingConditions{
                public static String bookingType = "bookingType";
                public static String guestInformation = "guestInformation";
                public static String isOneStepCommit = "isOneStepCommit";
            }
            
            
            public static class HotelProductConditions{
                public static String pricingConditions = "pricingConditions";
                public static String bookingConditions = "bookingConditions";
            }
            
            public static class PaymentCreditCard{
                public static String paymentCard = "paymentCard";
                public static String ccFields = "ccFields";
            }
            
            
            public static class SpecialPrice{
                public static String roomType = "roomType";
                public static String gdsRoomType = "gdsRoomType";
                public static String bestPrice = "bestPrice";
                public static String strikeThroughPrice = "strikeThroughPrice";
                public static String strikeThroughStartDate = "strikeThroughStartDate";
                public static String strikeThroughEndDate = "strikeThroughEndDate";
                public static String occupancy = "occupancy";
                public static String bookingCode = "bookingCode";
                public static String bestPriceStartDate = "bestPriceStartDate";
                public static String bestPriceEndDate = "bestPriceEndDate";
            }
            
            /**
             * Compared with PriceTypeListWrapper, this group adds priceIncludingFee beside
             * priceList.
             */
            public static class TotalPriceListWrapper{
                public static String priceList = "priceList";
                public static String priceIncludingFee = "priceIncludingFee";
            }
            
            
            public static class RateDetail{
                public static String type = "type";
                /**
                 * subtype is all lower case here, while RoomFee and FunctionId use subType. These
                 * are distinct keys.
                 */
                public static String subtype = "subtype";
                public static String paragraphs = "paragraphs";
                public static String code = "code";
            }
            
            /**
             * code, paragraphs and percentage repeat values used in other groups. Only the group
             * tells which object they address.
             */
            public static class RoomFee{
				public static String code="code";
                public static String type = "type";
                public static String percentage = "percentage";
                public static String prices = "prices";
                public static String beginDate = "beginDate";
                public static String endDate = "endDate";
                public static String chargeUnit = "chargeUnit";
                public static String paragraphs = "paragraphs";
				public static String subType = "subType";
				public static String included = "included";
            }
        }
       
        /**
         * Groups the non-price, non-location keys: search criteria, descriptions, room and package
         * data, and request configuration.
         */
        public static class util {
        	
            
            public static class SpecialRateType {
                public static String rate = "rate";
                public static String rateDescriptionAvailability = "rateDescriptionAvailability";
            }
            
            
            public static class Description {
                public static String description = "description";
                public static String languageCode = "languageCode";
                public static String title = "title";
                
            }
            
            
            public static class PkgDescriptionItem {
                /**
                 * roomClassID and PkgRoom.roomID end in upper-case ID, while
                 * PricingCriteriaContainer uses roomId. Wherever case matters, these do not match
                 * each other.
                 */
                public static String roomClassID = "roomClassID";
                public static String boardPreference = "boardPreference";
                public static String multiplicity = "multiplicity";
                public static String bookingCode = "bookingCode";
                public static String occupancies = "occupancies";
            }
            
            
            public static class Package {
               public static String pkgRooms = "pkgRooms";
               public static String totalPrice = "totalPrice";
            }
            
            
            public static class PkgRoom {
                public static String roomID = "roomID";
                public static String multiplicity = "multiplicity";
            }
            
            
            public static class BoardBasis {
                public static String isIncluded = "isIncluded";
                public static String boardBasis = "boardBasis";
                public static String breakfastIncluded = "breakfastIncluded";
            }
            
            
            public static class AwardItem {
                public static String provider = "provider";
                public static String rating = "rating";
            }
            
            
            public static class FunctionId {
               public static String type = "type";
               public static String subType = "subType";
            }
            
            
            public static class Bed {
                public static String bedType = "bedType";
            }
            
            
            public static class HotelChain {
                public static String code = "code";
                public static String name = "name";
                public static String masterChainCode = "masterChainCode";
                public static String accessLevel = "accessLevel";
                public static String revertToStandard = "revertToStandard";
                public static String brandName = "brandName";
                public static String brand = "brand";
            }
            
            
            public static class RateCodeContainer {
                public static String inStandardRates = "inStandardRates";
                public static String inCorporateRates = "inCorporateRates";
                public static String outStandardRates = "outStandardRates";
                public static String outCorporateRates = "outCorporateRates";
                /**
                 * checkCorporatedRates is matched exactly as spelled here, so a change to the
                 * value changes the key looked up.
                 */
                public static String checkCorporatedRates = "checkCorporatedRates";
                public static String inRatesMode = "inRatesMode";
                /**
                 * inRatesMode is plural and outRateMode is singular. Each key must be used as
                 * written.
                 */
                public static String outRateMode = "outRateMode";
                public static String corporateNumberCheckCompanies = "corporateNumberCheckCompanies";
                public static String corporateDiscountNumbers = "corporateDiscountNumbers";
                public static String rateUsageMode = "rateUsageMode";
                public static String pricingRates = "pricingRates";
            }
            
            public static class HotelSearchCriteriaContainer {
                public static String hotelChains = "hotelChains";
                public static String excludedHotelChains = "excludedHotelChains";
                public static String hotelNames = "hotelNames";
                public static String categories = "categories";
                public static String facilities = "facilities";
                public static String awards = "awards";
                public static String availabilityStatus = "availabilityStatus";
                public static String properties = "properties";
                public static String excludedHotelNames = "excludedHotelNames";
                public static String hotelBrands = "hotelBrands";
            }
            
            
            public static class PropertyCode {
                public static String code = "code";
                public static String is1ACode = "is1ACode";
                public static String equivalent1ACode = "equivalent1ACode";
            }
            
            
            public static class PricingCriteriaContainer {
                public static String roomId = "roomId";
                public static String bookingCode = "bookingCode";
            }
            
            
            public static class RoomSearchCriteriaContainer {
                public static String availabilityStatus = "availabilityStatus";
                public static String isRoomFromNegoHotel = "isRoomFromNegoHotel";
                public static String bedType = "bedType";
                public static String roomType = "roomType";
                public static String numberOfBeds = "numberOfBeds";
                public static String unstructuredRoomTypeCode = "unstructuredRoomTypeCode";
            }
            
            
            public static class PoliciesContainer {
                public static String usePolicies = "usePolicies";
                public static String policiesMode = "policiesMode";
                public static String policyStatus = "policyStatus";
            }
            
            
            public static class LengthOfStay {
                public static String numberOfDays = "numberOfDays";
                public static String providerDescription = "providerDescription";
            }
            
            
            public static class DateAndDescription {
                public static String date = "date";
                public static String providerDescription = "providerDescription";
            }
            
            
            public static class TimeOffset {
            	public static String year = "year";
                public static String month = "month";
                public static String week = "week";
                public static String day = "day";
                public static String hour = "hour";
                public static String minute = "minute";
                public static String second = "second";
                public static String millisecond = "millisecond";
            }
            
            
            /**
             * Inherits whatever static keys common.CodeDescriptor declares and adds
             * masterPropertyCode.
             */
            public static class HotelPropertyCode extends common.CodeDescriptor {
                public static String masterPropertyCode = "masterPropertyCode";
            }
            
            
            public static class OccupancyItem {
                public static String occupancyAdult = "occupancyAdult";
                public static String occupancyChild = "occupancyChild";
                public static String childAges = "childAges";                
            }
            
            
            public static class HotelServices {
                public static String serviceRPH = "serviceRPH";
                public static String serviceInventoryCode = "serviceInventoryCode";
                public static String inclusive = "inclusive";
                public static String serviceType = "serviceType";
                public static String serviceSubType = "serviceSubType";
                public static String quantity = "quantity";
                public static String servicePricing = "servicePricing";
                public static String servicePricingType = "servicePricingType";
                public static String paragraphs = "paragraphs";
                public static String code = "code";
            }
            
            public static class RequestConfiguration{
                /**
                 * Each value again equals its field name. The spaces around the equals signs only
                 * align the column.
                 */
                public static String otaMultiSingleVersion  =   "otaMultiSingleVersion";
                public static String otaMultiVersion        =   "otaMultiVersion";
                public static String otaSingleVersion       =   "otaSingleVersion";
                public static String otaPricingVersion      =   "otaPricingVersion";
                /**
                 * otaGuarantedPricingVersion is matched exactly as spelled here, so editing the
                 * value changes the key.
                 */
                public static String otaGuarantedPricingVersion =   "otaGuarantedPricingVersion";
                public static String quickShopperFlow       =   "quickShopperFlow";
                public static String putInSession           =   "putInSession";
                public static String privateOnRequest       =   "privateOnRequest";
                public static String contentRetrieval       =   "contentRetrieval";
                public static String isSpeedBookFlow        =   "isSpeedBookFlow";
            }
        }
    }

}
