package com.dalrotia.ocg.objectmodel.helper;

/**
 * Tag names for the hotel responses and the hotel enumerations.
 */
public class Tags {

    /**
     * None of these fields is final, so none is a compile-time constant. They cannot be used as
     * switch case labels, and every use reads the field at run time instead of having the text
     * inlined. Each value spells its own field name exactly, so keep the two identical when adding
     * an entry. Renaming only the field leaves the string as it was.
     */
    public static class hotel {

        public static class response {
            /**
             * Static fields are inherited, so a name such as HotelRoomAvailabilityResponse.isEmpty
             * refers to this same field, not a copy. Any static fields of request.BaseMessage are
             * reachable through every response class in the same way.
             */
            public static class BaseResponse extends request.BaseMessage {

                public static String isEmpty = "isEmpty";
                public static String source = "source";
            };

            /**
             * The tag tax here is lowercase, while FeeTaxEnum.TAX is "TAX". String.equals is
             * case-sensitive, so the two values never compare equal.
             */
            public static class HotelRoomAvailabilityResponse extends BaseResponse {

                public static String countryCode = "countryCode";
                public static String searchingCenter = "searchingCenter";
                public static String standardHotels = "standardHotels";
                public static String negociatedHotels = "negociatedHotels";
                public static String refinedSearch = "refinedSearch";
                public static String hostCurrencyConverted = "hostCurrencyConverted";
                public static String mapAvailable = "mapAvailable";
                public static String mapUrl = "mapUrl";
                public static String moreHotelsAvailable = "moreHotelsAvailable";
                public static String bLocation = "bLocation";
                public static String multiScrollToken = "multiScrollToken";
                public static String generalRates = "generalRates";
                public static String bDate = "bDate";
                public static String eDate = "eDate";
                public static String shortSellRoom = "shortSellRoom";
                public static String exchangeRates = "exchangeRates";
                public static String totalPrices = "totalPrices";
                public static String tax = "tax";
                public static String policiesResponse = "policiesResponse";
                public static String travellerPreferences = "travellerPreferences";
            }

            /**
             * Apart from the tags inherited from BaseResponse, this class adds only
             * aggregatorList.
             */
            public static class AggregatorManageResponse extends BaseResponse {

                public static String aggregatorList = "aggregatorList";
            }

            /**
             * propertiesOK and propertiesNOK are two separate tags rather than one tag with two
             * values.
             */
            public static class UgcUpdateResponse extends BaseResponse {

                public static String propertiesOK = "propertiesOK";
                public static String propertiesNOK = "propertiesNOK";
            }
            
        }
        /**
         * These are classes of plain String constants, not Java enums. They have no values(),
         * valueOf() or ordinal(), the compiler does no exhaustiveness check, and declaration order
         * has no effect. Nothing here stops a string that is not listed. Several strings appear in
         * more than one class, so a bare value does not tell which enumeration it came from.
         * Compare it against the class that applies.
         */
        public static class enumeration {
            /**
             * "NONE" is also a value of FunctionSubTypeEnum, and the two constants are equal
             * strings.
             */
            public static class FunctionTypeEnum {
                public static String MULTI_AVAILABILITY = "MULTI_AVAILABILITY";
                public static String SINGLE_AVAILABILITY = "SINGLE_AVAILABILITY";
                public static String MULTISINGLE_AVAILABILITY = "MULTISINGLE_AVAILABILITY";
                public static String HOTELROOM_CONTENT = "HOTELROOM_CONTENT";
                public static String NONE = "NONE";
                public static String MULTI_AND_BURSTING_AVAIL = "MULTI_AND_BURSTING_AVAIL";
                public static String MERGED_AVAIL_CONTENT = "MERGED_AVAIL_CONTENT";
                public static String HOTEL_LIST = "HOTEL_LIST";
                public static String PRICING = "PRICING";
                public static String HOTEL_AGGREGATOR = "HOTEL_AGGREGATOR";
                public static String UPDATE_UGC = "UPDATE_UGC";
            }

            public static class FunctionSubTypeEnum {
                public static String NONE = "NONE";
                public static String FEATURES = "FEATURES";
                public static String MULTIMEDIA_FULL_RETRIEVAL = "MULTIMEDIA_FULL_RETRIEVAL";
                public static String QUICK_SHOPPER = "QUICK_SHOPPER";
                public static String SHORT_SELL = "SHORT_SELL";
                public static String SPEED_BOOK = "SPEED_BOOK";
                public static String REPEAT_TRIP = "REPEAT_TRIP";
                public static String BOOK_ANOTHER_ROOM = "BOOK_ANOTHER_ROOM";
                public static String MULTIMEDIA_PARTIAL_RETRIEVAL = "MULTIMEDIA_PARTIAL_RETRIEVAL";
                public static String BURSTING_ROOM = "BURSTING_ROOM";
                public static String PUT_IN_SESSION = "PUT_IN_SESSION";
            }

            public static class RateModeEnum {
                public static String REPLACE = "REPLACE";
                public static String APPEND = "APPEND";
            }

            /**
             * "ON_REQUEST" is also a value of ContentSourceEnum. ALL is a value of this class like
             * the others, with no special handling here.
             */
            public static class AvailabilityStatusEnum {
                public static String AVAILABLE = "AVAILABLE";
                public static String CLOSED = "CLOSED";
                public static String ALL = "ALL";
                public static String ON_REQUEST = "ON_REQUEST";
            }

            /**
             * "MIXED" is also in ContentSourceEnum, and "STANDARD" is also in FeeTaxEnum. The
             * matching constants are equal strings.
             */
            public static class RateUsageEnum {
                public static String STANDARD = "STANDARD";
                public static String NEGOTIATED = "NEGOTIATED";
                public static String MIXED = "MIXED";
                public static String NON_MIXED = "NON_MIXED";
            }

            public static class AvailabilitySearchTypeEnum {
                public static String PROPERTY_SEARCH = "PROPERTY_SEARCH";
                public static String CITY_SEARCH = "CITY_SEARCH";
            }

            public static class BedTypeEnum {
                public static String SINGLE = "SINGLE";
                public static String DOUBLE = "DOUBLE";
                public static String TWIN = "TWIN";
            }

            /**
             * The letters are not a continuous range: L, M, O and Q, among others, are absent. A
             * letter that is not listed has no constant here.
             */
            public static class RoomTypeEnum {
                public static String A = "A";
                public static String B = "B";
                public static String C = "C";
                public static String D = "D";
                public static String E = "E";
                public static String F = "F";
                public static String G = "G";
                public static String H = "H";
                public static String I = "I";
                public static String J = "J";
                public static String K = "K";
                public static String N = "N";
                public static String P = "P";
                public static String R = "R";
                public static String S = "S";
                public static String T = "T";
                public static String U = "U";
            }

            public static class SortCriteriaEnum {
                public static String BRAND = "BRAND";
                public static String BRAND_OR_COMPANY = "BRAND_OR_COMPANY";
                public static String TRUSTED_REVIEWS = "TRUSTED_REVIEWS";
                public static String POLICY = "POLICY";
            }

            public static class SortOrderEnum {
                public static String INCREASING = "INCREASING";
                public static String DECREASING = "DECREASING";
            }

            public static class CacheLevelEnum {
                public static String LIVE = "LIVE";
                public static String VERY_RECENT = "VERY_RECENT";
                public static String LESS_RECENT = "LESS_RECENT";
            }

            public static class AggregatorActionEnum {
                public static String REGISTER = "REGISTER";
                public static String ENABLE = "ENABLE";
                public static String DISABLE = "DISABLE";
                public static String CHANGE_PWD = "CHANGE_PWD";
                public static String DELETE = "DELETE";
            }

            public static class ChargeTimeEnum {
                public static String IMMEDIATE = "IMMEDIATE";
                public static String DELAYED = "DELAYED";
            }

            public static class FopOwnershipEnum {
                public static String TRAVELLER = "TRAVELLER";
                public static String TRAVEL_AGENT = "TRAVEL_AGENT";
            }

            /**
             * CARD_HOLDER_NAME and the separate first and last name values are distinct strings.
             * Nothing here derives one from the others.
             */
            public static class FopFieldEnum {
                public static String ADDRESS_FIRSTLINE = "ADDRESS_FIRSTLINE";
                public static String ADDRESS_SECONDLINE = "ADDRESS_SECONDLINE";
                public static String CITY_NAME = "CITY_NAME";
                public static String POSTAL_CODE = "POSTAL_CODE";
                public static String STATE_PROVINCE = "STATE_PROVINCE";
                public static String COUNTRY_CODE = "COUNTRY_CODE";
                public static String CARD_HOLDER_NAME = "CARD_HOLDER_NAME";
                public static String CARD_HOLDER_FIRST_NAME = "CARD_HOLDER_FIRST_NAME";
                public static String CARD_HOLDER_LAST_NAME = "CARD_HOLDER_LAST_NAME";
                public static String CARD_HOLDER_NATIONALITY = "CARD_HOLDER_NATIONALITY";
                public static String PHONE = "PHONE";
                public static String INTERBANK_NUMBER = "INTERBANK_NUMBER";
                public static String CVV = "CVV";
                public static String EMAIL = "EMAIL";
                public static String EXPIRY_MONTH = "EXPIRY_MONTH";
                public static String EXPIRY_YEAR = "EXPIRY_YEAR";
                public static String COUNTRY_NAME = "COUNTRY_NAME";

            };

            public static class AccessLevelEnum {
                public static String UNKNOWN = "UNKNOWN";
            }

            /**
             * The list order carries no meaning. The values match java.time.DayOfWeek names, for
             * example DayOfWeek.MONDAY.name() equals "MONDAY", but nothing here links the two
             * types.
             */
            public static class DaysEnum {
                public static String MONDAY = "MONDAY";
                public static String TUESDAY = "TUESDAY";
                public static String WEDNESDAY = "WEDNESDAY";
                public static String THURSDAY = "THURSDAY";
                public static String FRIDAY = "FRIDAY";
                public static String SATURDAY = "SATURDAY";
                public static String SUNDAY = "SUNDAY";
            }

            /**
             * "BREAKFAST" is also a value of MealPlanEnum, and the two constants are equal
             * strings.
             */
            public static class MealTypesEnum {
                public static String BREAKFAST = "BREAKFAST";
                public static String LUNCH = "LUNCH";
                public static String DINNER = "DINNER";
                public static String BRUNCH = "BRUNCH";
            }

            public static class AwardSymbolEnum {
                public static String DIAMOND = "DIAMOND";
                public static String STAR = "STAR";
            }

            /**
             * "ON_REQUEST" and "MIXED" also appear in AvailabilityStatusEnum and RateUsageEnum.
             */
            public static class ContentSourceEnum {
                public static String DISTRIBUTION = "DISTRIBUTION";
                public static String LEISURE = "LEISURE";
                public static String HARP = "HARP";
                public static String ON_REQUEST = "ON_REQUEST";
                public static String GALILEO = "GALILEO";
                public static String APOLLO = "APOLLO";
                public static String SABRE = "SABRE";
                public static String WORLDSPAN = "WORLDSPAN";
                public static String MIXED = "MIXED";
            }

            public static class OffsetDropTimeEnum {
                public static String BEFORE_ARRIVAL = "BEFORE_ARRIVAL";
                public static String AFTER_BOOKING = "AFTER_BOOKING";
                public static String AFTER_CONFIRMATION = "AFTER_CONFIRMATION";
            }

            /**
             * There is no MINUTE between HOUR and SECOND. FULL_DURATION is listed as a unit beside
             * the fixed ones but is not one of them, so no fixed conversion factor applies to it.
             */
            public static class OffsetTimeUnitEnum {
                public static String YEAR = "YEAR";
                public static String MONTH = "MONTH";
                public static String WEEK = "WEEK";
                public static String DAY = "DAY";
                public static String HOUR = "HOUR";
                public static String SECOND = "SECOND";
                public static String FULL_DURATION = "FULL_DURATION";
            }

            public static class StayContextEnum {
                public static String CHECK_IN = "CHECK_IN";
                public static String CHECK_OUT = "CHECK_OUT";
            }

            public static class CommissionApplicabilityEnum {
                public static String ALL_RATES = "ALL_RATES";
                public static String NO_RATES = "NO_RATES";
                public static String SOME_RATES = "SOME_RATES";
            }

            /**
             * These codes overlap: an age that meets UNDER_12 also meets UNDER_17 and UNDER_21.
             * They are listed in no sorted order, and nothing here picks one over another.
             */
            public static class AgeCodeEnum {
                public static String OVER_21 = "OVER_21";
                public static String OVER_65 = "OVER_65";
                public static String UNDER_2 = "UNDER_2";
                public static String UNDER_12 = "UNDER_12";
                public static String UNDER_17 = "UNDER_17";
                public static String UNDER_21 = "UNDER_21";
                public static String INFANT = "INFANT";
                public static String CHILD = "CHILD";
                public static String TEENAGER = "TEENAGER";
                public static String ADULT = "ADULT";
                public static String SENIOR = "SENIOR";
                public static String ADDITIONAL_OCCUPANT_WITH_ADULT = "ADDITIONAL_OCCUPANT_WITH_ADULT";
                public static String ADDITIONAL_OCCUPANT_WITHOUT_ADULT = "ADDITIONAL_OCCUPANT_WITHOUT_ADULT";
                public static String FREE_CHILD = "FREE_CHILD";
                public static String FREE_ADULT = "FREE_ADULT";
                public static String YOUNG_DRIVER = "YOUNG_DRIVER";
                public static String YOUNGER_DRIVER = "YOUNGER_DRIVER";
                public static String UNDER_10 = "UNDER_10";
            }

            public static class PriceIncludingFeeEnum {
                public static String TOTAL_AMOUNT_TAX_INCLUDED = "TOTAL_AMOUNT_TAX_INCLUDED";
                public static String BASE_PRICE = "BASE_PRICE";
                public static String PRICE_WITHOUT_ANY_TAX = "PRICE_WITHOUT_ANY_TAX";
            }

            /**
             * Short codes and descriptive names sit side by side. Every value is matched as a
             * whole string, so ADT does not match a longer value that starts with it.
             */
            public static class RateDetailTypeEnum {
                public static String ADT = "ADT";
                public static String RMA = "RMA";
                public static String RVT = "RVT";
                public static String ROOM_DESCRIPTION = "ROOM_DESCRIPTION";
                public static String RATE_PLAN_DESCRIPTION = "RATE_PLAN_DESCRIPTION";
                public static String INF = "INF";
                public static String PHY = "PHY";
                public static String SEC = "SEC";
            }

            /**
             * Compound units such as PER_PERSON_PER_NIGHT are single values. They are not built
             * from PER_PERSON and another value, and no code here splits them apart.
             */
            public static class ChargeUnitEnum {
                public static String DAILY = "DAILY";
                public static String HOURLY = "HOURLY";
                public static String HALF_DAY = "HALF_DAY";
                public static String ADDITIONS_PER_STAY = "ADDITIONS_PER_STAY";
                public static String PER_OCCURRENCE = "PER_OCCURRENCE";
                public static String PER_EVENT = "PER_EVENT";
                public static String PER_PERSON = "PER_PERSON";
                public static String FIRST_USE = "FIRST_USE";
                public static String ONE_TIME_USE = "ONE_TIME_USE";
                public static String PER_MINUTE = "PER_MINUTE";
                public static String PER_FUNCTION = "PER_FUNCTION";
                public static String PER_STAY = "PER_STAY";
                public static String COMPLIMENTARY = "COMPLIMENTARY";
                public static String OTHER = "OTHER";
                public static String MAXIMUM_CHARGE = "MAXIMUM_CHARGE";
                public static String OVER_MINUTE_CHARGE = "OVER_MINUTE_CHARGE";
                public static String WEEKLY = "WEEKLY";
                public static String PER_ROOM_PER_STAY = "PER_ROOM_PER_STAY";
                public static String PER_ROOM_PER_NIGHT = "PER_ROOM_PER_NIGHT";
                public static String PER_PERSON_PER_STAY = "PER_PERSON_PER_STAY";
                public static String PER_PERSON_PER_NIGHT = "PER_PERSON_PER_NIGHT";
                public static String MINIMUM_CHARGE = "MINIMUM_CHARGE";
                public static String PER_RENTAL = "PER_RENTAL";
                public static String PER_ITEM = "PER_ITEM";
                public static String PER_ROOM = "PER_ROOM";
                public static String PER_RESERVATION_BOOKING = "PER_RESERVATION_BOOKING";
                public static String PER_GALLON = "PER_GALLON";
                public static String PER_DOZEN = "PER_DOZEN";
                public static String PER_TRAY = "PER_TRAY";
                public static String PER_ORDER = "PER_ORDER";
            }

            /**
             * Names that look related, such as VAT_GST_TAX, VALUE_ADDED_TAX and
             * GOODS_AND_SERVICES_TAX, or TAX and TOTAL_TAX, are distinct strings. Nothing here
             * treats one as another.
             */
            public static class FeeTaxEnum {
                public static String BED_TAX = "BED_TAX";
                public static String CITY_HOTEL_FEE = "CITY_HOTEL_FEE";
                public static String CITY_TAX = "CITY_TAX";
                public static String COUNTY_TAX = "COUNTY_TAX";
                public static String ENERGY_TAX = "ENERGY_TAX";
                public static String FEDERAL_TAX = "FEDERAL_TAX";
                public static String FOOD_BEVERAGE_TAX = "FOOD_BEVERAGE_TAX";
                public static String LODGING_TAX = "LODGING_TAX";
                public static String MAINTENANCE_FEE = "MAINTENANCE_FEE";
                public static String OCCUPANCY_TAX = "OCCUPANCY_TAX";
                public static String PACKAGE_FEE = "PACKAGE_FEE";
                public static String RESORT_FEE = "RESORT_FEE";
                public static String SALES_TAX = "SALES_TAX";
                public static String SERVICE_CHARGE = "SERVICE_CHARGE";
                public static String STATE_TAX = "STATE_TAX";
                public static String SURCHARGE = "SURCHARGE";
                public static String TOTAL_TAX = "TOTAL_TAX";
                public static String TOURISM_TAX = "TOURISM_TAX";
                public static String VAT_GST_TAX = "VAT_GST_TAX";
                public static String SURPLUS_LINES_TAX = "SURPLUS_LINES_TAX";
                public static String INSURANCE_PREMIUM_TAX = "INSURANCE_PREMIUM_TAX";
                public static String APPLICATION_FEE = "APPLICATION_FEE";
                public static String EXPRESS_HANDLING_FEE = "EXPRESS_HANDLING_FEE";
                public static String EXEMPT = "EXEMPT";
                public static String STANDARD = "STANDARD";
                public static String ZERO_RATED = "ZERO_RATED";
                public static String MISCELLANEOUS = "MISCELLANEOUS";
                public static String ROOM_TAX = "ROOM_TAX";
                public static String EARLY_CHECKOUT_FEE = "EARLY_CHECKOUT_FEE";
                public static String COUNTRY_TAX = "COUNTRY_TAX";
                public static String EXTRA_PERSON_CHARGE = "EXTRA_PERSON_CHARGE";
                public static String BANQUET_SERVICE_FEE = "BANQUET_SERVICE_FEE";
                public static String ROOM_SERVICE_FEE = "ROOM_SERVICE_FEE";
                public static String LOCAL_FEE = "LOCAL_FEE";
                public static String GOODS_AND_SERVICES_TAX = "GOODS_AND_SERVICES_TAX";
                public static String VALUE_ADDED_TAX = "VALUE_ADDED_TAX";
                public static String CRIB_FEE = "CRIB_FEE";
                public static String ROLLAWAY_FEE = "ROLLAWAY_FEE";
                public static String ASSESSMENT_LICENSE_TAX = "ASSESSMENT_LICENSE_TAX";
                public static String PET_SANTITATION_FEE = "PET_SANTITATION_FEE";
                public static String NOT_KNOWN = "NOT_KNOWN";
                public static String EXTRA_BEDDING = "EXTRA_BEDDING";
                public static String EXTRA_CHILD = "EXTRA_CHILD";
                public static String EXTRA_OCCUPANT = "EXTRA_OCCUPANT";
                public static String EXTRAS = "EXTRAS";
                public static String ROLLAWAY_CHILD = "ROLLAWAY_CHILD";
                public static String TAX = "TAX";
            }

            /**
             * "BREAKFAST" here equals MealTypesEnum.BREAKFAST. Any code that accepts one would
             * also accept the other.
             */
            public static class MealPlanEnum {
                public static String ALL_INCLUSIVE = "ALL_INCLUSIVE";
                public static String AMERICAN = "AMERICAN";
                public static String BED_AND_BREAKFAST = "BED_AND_BREAKFAST";
                public static String BUFFET_BREAKFAST = "BUFFET_BREAKFAST";
                public static String CARIBBEAN_BREAKFAST = "CARIBBEAN_BREAKFAST";
                public static String CONTINENTAL_PLAN = "CONTINENTAL_PLAN";
                public static String ENGLISH_BREAKFAST = "ENGLISH_BREAKFAST";
                public static String EUROPEAN_PLAN = "EUROPEAN_PLAN";
                public static String FAMILY_PLAN = "FAMILY_PLAN";
                public static String FULL_BOARD = "FULL_BOARD";
                public static String FULL_BREAKFAST = "FULL_BREAKFAST";
                public static String HALF_BOARD = "HALF_BOARD";
                public static String AS_BROCHURED = "AS_BROCHURED";
                public static String ROOM_ONLY = "ROOM_ONLY";
                public static String SELF_CATERING = "SELF_CATERING";
                public static String BERMUDA = "BERMUDA";
                public static String DINNER_BED_AND_BREAKFAST_PLAN = "DINNER_BED_AND_BREAKFAST_PLAN";
                public static String FAMILY_AMERICAN = "FAMILY_AMERICAN";
                public static String BREAKFAST = "BREAKFAST";
            }

            /**
             * These are single-letter values. "I", "E", "C" and "U" are also values of
             * RoomTypeEnum, so the equal strings cannot be told apart without knowing the class.
             */
            public static class ChargeIncludedEnum {
                public static String I = "I";
                public static String E = "E";
                public static String C = "C";
                public static String U = "U";
            }

            public static class CancelPolicyEnum {
                public static String CANCELLATION = "CANCELLATION";
                public static String MODIFICATION = "MODIFICATION";
            }
        }
    }
}
