package com.dalrotia.ocg.objectmodel.helper;

/**
 * Holds the nested constant holders for common, location, price, traveller
 * and booking tag names.
 */
public class Tags {

    /**
     * Common message pattern tags.
     */
    public static class common {
        // Common Code/Descriptor Pattern
        /**
         * Common Code/Descriptor pattern
         * - fields without relevance are not described.
         */
        public static class CodeDescriptor {
            /** Code information */
            public static String code = "code";
            /** Name information */
            public static String name = "name";
        }

        /**
         * Enum dictionary pattern
         */
        public static class EnumDictionary {
            /** Dictionary elements */
            public static String elements = "elements";
        }

        /**
         * Enum dictionary element pattern
         */
        public static class EnumDictionaryElement {
            /** Decoded descriptors */
            public static String decodedDescriptors = "decodedDescriptors";
        }

        /**
         * Group pattern
         */
        public static class Group {
            /** Grouped entities */
            public static String entities = "entities";
        }

        /**
         * Customer segment association pattern
         */
        public static class CustomerSegmentAssociation {
            /** Associated customers */
            public static String customers = "customers";
            /** Associated segments */
            public static String segments = "segments";
        }

        /**
         * Common Code/Descriptor Detail pattern
         */
        public static class CodeDescriptorDetail {
            /** Detailed descriptor */
            public static String codeDetail = "codeDetail";
            /** Simple descriptor */
            public static String codeDescriptor = "codeDescriptor";
        }

        // Common Document pattern
        /**
         * NumberedDocument pattern
         * - fields without relevance are not described.
         */
        public static class document {
            /**
             * NumberedDocument pattern
             * - fields without relevance are not described.
             */
            public static class NumberedDocument {
                /** document number */
                public static String documentNumber = "documentNumber";
            }
        }

        /**
         * Common messages location tags definition.
         *
         */
        public static class location {

            /**
             * Enum
             * - fields without relevance are not described.
             */
            public static class AddressTypeEnum {
                /** Constant for MAILING */
                public static String MAILING = "MAILING";
                /** Constant for BILLING */
                public static String BILLING = "BILLING";
                /** Constant for HOME */
                public static String HOME = "HOME";
                /** Constant for DELIVERY */
                public static String DELIVERY = "DELIVERY";
                /** Constant for AGENCY */
                public static String AGENCY = "AGENCY";
                /** Constant for MISCELLANEOUS */
                public static String MISCELLANEOUS = "MISCELLANEOUS";
            }

            /**
             * Composite Connectivity pattern
             * - fields without relevance are not described.
             */
            public static class Address {
                /** Code Type */
                public static String codeType = "codeType";
                /** Country, AddressPattern:Country */
                public static String country = "country";
                /** State, AddressPattern:State */
                public static String state = "state";
                /** City, AddressPattern:City */
                public static String city = "city";
                /** Zip code, AddressPattern:ZipCode */
                public static String zipCode = "zipCode";
                /** Address Lines */
                public static String addressLines = "addressLines";
                /** Street */
                public static String street = "street";
                /** Address Type */
                public static String addressType = "addressType";
                /** Addressee */
                public static String addressee = "addressee";
                /** Related company information */
                public static String company = "company";
                /** Is Structured */
                public static String isStructured = "isStructured";
            }

            /**
             * Location pattern
             * - fields without relevance are not described.
             */
            public static class Location {
                /** Location type code */
                public static String locationType = "locationType";
                /** City */
                public static String city = "city";
                /** State */
                public static String state = "state";
                /** Country */
                public static String country = "country";
                /** Code Type */
                public static String codeType = "codeType";
                /** Location code */
                public static String location = "location";
                /**
                 * Optional additional codes associated to the location
                 **/
                public static String alternateLocationCodes = "alternateLocationCodes";
            }

            /**
             * Phone pattern
             * - fields without relevance are not described.
             */
            public static class Phone {
                /** Type */
                public static String type = "type";
                /** Telephone number */
                public static String number = "number";
                /** Country code */
                public static String countryCode = "countryCode";
                /** Area Code */
                public static String areaCode = "areaCode";
            }

            /**
             * Airport Service Location Pattern
             * - fields without relevance are not described.
             */
            public static class TerminalLocation {
                /**
                 * Location in the handling context of parent's location
                 */
                public static String location = "location";
                /** Terminal (airport) */
                public static String terminal = "terminal";
                /** Gate (airport) */
                public static String gate = "gate";
                /** Service at given location and time */
                public static String services = "services";
            }

            /**
             * Linked Airport Service Location Pattern
             * - fields without relevance are listed.
             */
            public static class TerminalLocationGroup extends TerminalLocation {
                /**
                 * Linked locations in the handling context of parent's location
                 */
                public static String linkedLocations = "linkedLocations";
            }

            /**
             * LocalServiceLocation pattern
             * - fields without relevance are not described.
             */
            public static class LocalServiceLocation {
                /**
                 * Information on location
                 */
                public static String location = "location";
                /**
                 * Information on area, linked to location.
                 */
                public static String area = "area";
                /**
                 * Geographical coordinates
                 */
                public static String geocode = "geocode";
            }

            /**
             * OriginDestination pattern
             * - fields without relevance are not described.
             */
            public static class OriginDestination {
                /**
                 * Origin Info
                 */
                public static String origin = "origin";
                /**
                 * Destination Info
                 */
                public static String destination = "destination";
            }

            /**
             * Distance pattern
             * - fields without relevance are not described.
             */
            public static class Distance {
                /**
                 * Value
                 */
                public static String value = "value";
                /**
                 * Unit Of Measurement
                 */
                public static String unit = "unit";
                /**
                 * Direction
                 */
                public static String direction = "direction";
                /**
                 * Field unitOfMeasureCodeStr
                 */
                public static String unitOfMeasureCodeStr = "unitOfMeasureCodeStr";
                /**
                 * Field valueAsString
                 */
                public static String valueAsString = "valueAsString";
            }

            /**
             * GeoCode pattern
             * - fields without relevance are not described.
             */
            public static class GeoCode {
                /**
                 * Degree based value
                 */
                public static String latitude = "latitude";
                /**
                 * Degree based value
                 */
                public static String longitude = "longitude";
                /**
                 * Field latitudeString
                 */
                public static String latitudeString = "latitudeString";
                /**
                 * Field longitudeString
                 */
                public static String longitudeString = "longitudeString";
            }

            /**
             * StreetIdentification pattern
             * - fields without relevance are not described.
             */
            public static class StreetIdentification {
                /**
                 * Number
                 */
                public static String number = "number";
                /**
                 * Number Suffix
                 */
                public static String numberSuffix = "numberSuffix";
                /**
                 * Pobox
                 */
                public static String poBox = "poBox";
                /**
                 * Name
                 */
                public static String name = "name";
                /**
                 * Building Location
                 */
                public static String buildingLocation = "buildingLocation";
                /**
                 * Direction
                 */
                public static String direction = "direction";
            }

            /**
             * LocationCoding pattern,
             * - fields without relevance are not described.
             */
            public static class LocationCoding {
                /**
                 * Location code
                 */
                public static String location = "location";
                /**
                 * Code type code
                 */
                public static String codeType = "codeType";
            }
        }

        /**
         * Common messages price tags definition.
         *
         */
        public static class price {

            /**
             * ApplicableFee pattern,
             * - fields without relevance are listed for parent structure.
             */
            public static class ApplicableFee extends Fee {
                /**
                 * Condition to apply this fee. If not present, then the fee is applied
                 * all the time according to fee level
                 */
                public static String additionalInfo = "additionalInfo";
                /**
                 * Defines a FeeToBeHidden as a boolean. If true, this fee will be
                 * suppressed in financial calculations. If false or absent, this fee
                 * will be taken into account for financial calculations.</p
                 */
                public static String feeToBeHidden = "feeToBeHidden";
                /**
                 * A bounded code representing which type of amount the Fee or the first
                 * Fee of a chain of fees should be added to to be masked, e.g. Fare,
                 * Tax, etc.</p
                 */
                public static String hiddenIn = "hiddenIn";
                /**
                 * A bounded code representing which type of base amount the Fee or the
                 * first Fee of a chain of fees should be calculated on. Generally, this
                 * is on TOTAL or FARE amount.</p
                 */
                public static String percentageType = "percentageType";

            }

            /**
             * ApplicableFeeAdditionalInfo pattern,
             * - fields without relevance are listed for parent structure.
             */
            public static class ApplicableFeeAdditionalInfo {
                /**
                 * Name of the rule stored in Revenue Management System, in charge of
                 * calculating the fee
                 */
                public static String ruleName = "ruleName";
                /**
                 * Last modification date of the rule related to the fee
                 */
                public static String modificationDate = "modificationDate";
                /**
                 * A textual description of the origin rule of the fee (eg: 'Saturday
                 * Stay Minimum', or 'Trival calculation rule')
                 */
                public static String ruleDescription = "ruleDescription";

            }

            /**
             * ComplexExchangeRate pattern,
             * - fields with relevance are listed explicitely.
             */
            public static class ComplexExchangeRate extends ExchangeRate {
                /**
                 * Information on exchange rate application path
                 */
                public static String exchangeRatePath = "exchangeRatePath";

            }

            /**
             * CreditCardFeeCondition pattern,
             * - fields without relevance are listed for parent structure.
             */
            public static class CreditCardFeeCondition extends
                    FormOfPaymentFeeCondition {
                /**
                 * Bank Identification Number
                 */
                public static String creditCardBINNumber = "creditCardBINNumber";
            }

            /**
             * ApplicableFeePercentageTypeEnum list,
             */
            public static class ApplicableFeePercentageTypeEnum {
                /**
                 * FLC: fare
                 */
                public static String FARE = "FARE";
                /**
                 * FLC: total
                 */
                public static String TOTAL = "TOTAL";
            }

            /**
             * ApplicableFeeHiddenInEnum list,
             */
            public static class ApplicableFeeHiddenInEnum {
                /**
                 * FLC: fare
                 */
                public static String FARE = "FARE";
                /**
                 * FLC: tax
                 */
                public static String TAX = "TAX";
            }

            /**
             * CollectionInfo pattern,
             * - fields without relevance are listed for parent structure.
             */
            public static class CollectionInfo {
                /**
                 * A bounded code representing the kind of document that will be issue
                 * to collect a payment before document issuance (eg: EMD, ticket,
                 * etc). This field should hold one of the CollectionDocumentTypeEnum
                 * values, to tell which kind of document will be issue to collect a
                 * payment (eg: TICKET).
                 */
                public static String documentType = "documentType";
                /**
                 * It can take the only value TAX, to indicate that the ObFee should be
                 * a TAX.
                 */
                public static String collectAs = "collectAs";
                /**
                 * A tax code is required to identify the ObFee as a tax collection.
                 */
                public static String taxCode = "taxCode";

            }

            /**
             * CollectionDocumentTypeEnum list,
             * - fields without relevance are listed for parent structure.
             */
            public static class CollectionDocumentTypeEnum {
                /**
                 * A bounded code representing the kind of document that will be issue
                 * to collect a payment before document issuance (eg: EMD, ticket,
                 * etc). This field should hold one of the collectionDocumentTypeEnum
                 * values, to tell which kind of document will be issue to collect a
                 * payment (eg: TICKET).
                 */
                public static String TICKET = "TICKET";
            }

            /**
             * CollectAsEnum list,
             * - fields without relevance are listed for parent structure.
             */
            public static class CollectAsEnum {
                /**
                 * It can take the only value TAX, to indicate that the ObFee should be
                 * a TAX.
                 */
                public static String TAX = "TAX";
            }

            /**
             * Currency Info pattern,
             * - fields without relevance are listed for parent structure.
             */
            public static class CurrencyInfo {
                /**
                 * Currency code in ISO-4217 (XML schema BaseDataTypes, currencyCode)
                 */
                public static String code = "code";
                /**
                 * Nb of decimal
                 */
                public static String nbDecimal = "nbDecimal";
                /**
                 * Tells where the rounding is done in a chain of price calculation. If
                 * no rounding step happens, this field is not annotated.
                 */
                public static String roundingPolicy = "roundingPolicy";
            }

            /**
             * Exchange Rate pattern,
             * - fields without relevance are listed for parent structure.
             */
            public static class ExchangeRate {
                /**
                 * Code describing the type of exchange rate used
                 */
                public static String typeOfRate = "typeOfRate";
                /**
                 * Type
                 */
                public static String type = "type";
                /**
                 * From currency
                 */
                public static String fromCurrency = "fromCurrency";
                /**
                 * To currency
                 */
                public static String toCurrency = "toCurrency";
                /**
                 * Exchange rate value
                 */
                public static String rate = "rate";
                /**
                 * Significance of rounding
                 */
                public static String roundingSignificance = "roundingSignificance";
                /**
                 * Rounding value
                 */
                public static String roundingValue = "roundingValue";
                /**
                 * Date of rate
                 */
                public static String dateOfRate = "dateOfRate";

            }

            /**
             * ExchangeRate Type Enum list,
             * - fields without relevance are described.
             */
            public static class ExchangeRateTypeEnum {
                /**
                 * The bank selling rate is the rate offered by the bank when it sells
                 * a certain foreign currency.
                 */
                public static String BANK_SELLING_RATE = "BANK_SELLING_RATE";
                /**
                 * The rate published by IATA.
                 */
                public static String IATA_CLEARING_HOUSE = "IATA_CLEARING_HOUSE";
                /**
                 * Local rate to be used for the conversion.
                 */
                public static String LOCAL_RATE = "LOCAL_RATE";
                /**
                 * The rate of exchange communicated by a customer service
                 */
                public static String RATE_OF_EXCHANGE = "RATE_OF_EXCHANGE";
                /**
                 * The rate entered by the user.
                 */
                public static String USER_SPECIFIED_RATE = "USER_SPECIFIED_RATE";
                /**
                 * The bank buying rate is the rate offered by the bank when it buys a
                 * certain foreign currency.
                 */
                public static String BANK_BUYING_RATE = "BANK_BUYING_RATE";
            }

            /**
             * Fee pattern,
             * - fields with relevance are listed explicitely.
             */
            public static class Fee {
                /**
                 * Fee type
                 */
                public static String type = "type";
                /**
                 * Fee sub type such as an additional accounting marker coded value
                 */
                public static String subType = "subType";
                /**
                 * Collection of fee values
                 */
                public static String values = "values";
                /**
                 * Determines the highest granularity level in which the Fee applies.
                 * For instance, if a FareCalculation FP has a fee published at
                 * PricePerPTC level, when quoting a mix of adults and children
                 * passengers, the service will internally split the fare calculation
                 * per PTC, but for trip information, the fee will still be present once
                 * and associated as the PricePerPTC level, without any split or
                 * duplication for trip composition requirements.
                 */
                public static String applicationLevel = "applicationLevel";
                /**
                 * This element contains restrictions such as starting date or IATA
                 * number of the travel agency that must be satisfied to apply the fee.
                 */
                public static String applicationCondition = "applicationCondition";

            }

            /**
             * FeeValue pattern,
             * - fields without relevance are listed for parent structure.
             */
            public static class FeeValue {
                /**
                 * Fee value
                 */
                public static String feeValueInfo = "feeValueInfo";
                /**
                 * Amount
                 */
                public static String amount = "amount";
                /**
                 * Percent
                 */
                public static String percent = "percent";
                /**
                 * Valuation
                 */
                public static String valuation = "valuation";
                /**
                 * Is included in price amount
                 */
                public static String isIncludedInPriceAmount = "isIncludedInPriceAmount";
                /**
                 * A string whose value is either "+" or "-" or "". It gives the
                 * positive value of the Fee relatively to a total.
                 */
                public static String sign = "sign";

            }

            /**
             * FeeValueInfo pattern,
             * - fields without relevance are listed for parent structure.
             */
            public static class FeeValueInfo {
                /**
                 * It contains the sub type classification of the FeeValue. It should
                 * contain CreditCard or IATA, according to target fee condition
                 */
                public static String subTypeCode = "subTypeCode";

            }

            /**
             * FormOfPaymentFeeCondition pattern,
             * - fields without relevance are listed for parent structure.
             */
            public static class FormOfPaymentFeeCondition {
                /**
                 * Value is mandatory, and should be a valid transaction amount in a
                 * certain currency.
                 */
                public static String transactionAmount = "transactionAmount";

            }

            /**
             * MonetaryAmount pattern,
             * - fields without relevance are listed for parent structure.
             */
            public static class MonetaryAmount {
                /**
                 * A monetary amount value.
                 */
                public static String value = "value";
                /**
                 * A monetary amount currency.
                 */
                public static String currency = "currency";
            }

            /**
             * ObFee pattern,
             * - fields with relevance are listed explicitely.
             */
            public static class OBFee extends Fee {
                /**
                 * An unbounded string holding optional information on the state from
                 * which the fee applies.
                 */
                public static String state = "state";
                /**
                 * An unbounded string enabling a fee to be applied for a given BIN
                 * Range or for any BIN number.
                 */
                public static String binRange = "binRange";
            }

            /**
             * Price pattern,
             * - fields with relevance are listed explicitely.
             */
            public static class Price {
                /**
                 * Amount
                 */
                public static String amount = "amount";
                /**
                 * Fees
                 */
                public static String fees = "fees";
            }

            /**
             * PriceAmount pattern,
             * - fields without relevance are listed for parent structure.
             */
            public static class PriceAmount {
                /**
                 * Base amount, the part of price containing the fare amount to which
                 * taxes may be added
                 */
                public static String baseAmount = "baseAmount";
                /**
                 * Total taxes
                 */
                public static String totalTaxes = "totalTaxes";
                /**
                 * Tax details, a detailed breakdown of tax amount by tax code
                 */
                public static String taxDetails = "taxDetails";
                /**
                 * Currency
                 */
                public static String currency = "currency";
            }

            /**
             * PriceTypeEnum list,
             * - fields without relevance are described.
             */
            public static class PriceTypeEnum {
                /**
                 * Local price
                 */
                public static String LOCAL = "LOCAL";
                /**
                 * Selling price
                 */
                public static String SELLING = "SELLING";
                /**
                 * Native price
                 */
                public static String NATIVE = "NATIVE";
            }

            /**
             * QualifiedPrice pattern,
             * - fields with relevance are listed explicitely.
             */
            public static class QualifiedPrice extends MonetaryAmount {
                /**
                 * Type
                 */
                public static String type = "type";
            }

            /**
             * FareAddition pattern,
             * - fields with relevance are listed explicitely.
             */
            public static class FareAddition {
                /**
                 * Code (reference data and/or free form)
                 */
                public static String code = "code";
                /**
                 * Subcode
                 */
                public static String subCode = "subCode";
                /**
                 * percentage, if value is based on percentage
                 */
                public static String percentage = "percentage";
                /**
                 * Amount, if value is a monetary value
                 */
                public static String amount = "amount";
                /**
                 * Valuation (Amount and percentage)
                 */
                public static String valuation = "valuation";
            }

            /**
             * Surcharge pattern,
             * - fields without relevance are listed for parent structure.
             */
            public static class Surcharge extends FareAddition {
                /**
                 * A category for a surcharge, coming out of SurchargeTypeEnum list.
                 */
                public static String type = "type";
            }

            /**
             * SurchargeTypeEnum list,
             * - fields without relevance are described.
             */
            public static class SurchargeTypeEnum {
                /**
                 * miscellaneous fees not defined
                 */
                public static String MISCELLANEOUS_SEGMENT_SURCHARGE = "MISCELLANEOUS_SEGMENT_SURCHARGE";
                /**
                 * XF breakdown
                 */
                public static String XF_BREAKDOWN = "XF_BREAKDOWN";
                /**
                 * ZP breakdown
                 */
                public static String ZP_BREAKDOWN = "ZP_BREAKDOWN";
            }

            /**
             * Tax pattern,
             * - fields with relevance are listed explicitely.
             */
            public static class Tax extends FareAddition {
                /**
                 * The status of the tax, to alert of its current characteristic in some
                 * specific process, such as exchange, reissue, etc.
                 */
                public static String status = "status";
                /**
                 * Tax type
                 */
                public static String type = "type";
                /**
                 * Tax reissue status
                 */
                public static String reissueStatus = "reissueStatus";

            }

            /**
             * TaxDetail pattern,
             * - fields without relevance are listed for parent structure.
             */
            public static class TaxDetail {
                /**
                 * Helper field providing the total of the tax estimated
                 */
                public static String tax = "tax";
                /**
                 * Breakdown
                 */
                public static String breakdown = "breakdown";

            }

            /**
             * TripSurcharge pattern,
             * - fields with relevance are listed explicitely.
             */
            public static class TripSurcharge extends Surcharge {
                /**
                 * Number of Stopovers
                 */
                public static String numberOfStopovers = "numberOfStopovers";
                /**
                 * Location related to the surcharge
                 */
                public static String location = "location";
                /**
                 * Origin and destination related to the surcharge
                 */
                public static String originDestination = "originDestination";

            }

            /**
             * RoundingSignificanceEnum list,
             * - each enumeration value will take the path of its parent field.
             */
            public static class RoundingSignificanceEnum {
                /**
                 * up
                 */
                public static String UP = "UP";
                /**
                 * down
                 */
                public static String DOWN = "DOWN";
                /**
                 * closest
                 */
                public static String OFF_TO_CLOSEST = "OFF_TO_CLOSEST";
                /**
                 * actual
                 */
                public static String ACTUAL = "ACTUAL";
                /**
                 * provisional
                 */
                public static String PROVISIONAL = "PROVISIONAL";
            }

            /**
             * CommonPattern
             * Field milesAndCashAmounts
             */
            public static class MilesAndCashAmounts {
                /**
                 * amount converted from cash to miles
                 */
                public static String convertedCashMiles = "convertedCashMiles";
                /**
                 * amount not converted from cash, stays on a credit card
                 */
                public static String nonConvertedCashAmount = "nonConvertedCashAmount";
                /**
                 * amount converted from miles to cash
                 */
                public static String convertedCashAmount = "convertedCashAmount";
                /**
                 * refundable amount converted from cash to miles
                 */
                public static String refundableAmount = "refundableAmount";
                /**
                 * reusable amount converted from cash to miles
                 */
                public static String reusableAmount = "reusableAmount";
                /**
                 * Only Miles amount converted from cash or mixed miles and cash amount
                 */
                public static String resultingMiles = "resultingMiles";
            }

            /**
             * CommonPattern
             * Field resultingMiles
             */
            public static class ResultingMiles {
                /**
                 * Base amount, the part of price containing the fare amount to which
                 * taxes may be added
                 */
                public static String baseFareAmount = "baseFareAmount";
                /**
                 * Total taxes/fees
                 */
                public static String taxAmount = "taxAmount";
                /**
                 * Total amount (Base amount and total taxes amount)
                 */
                public static String totalAmount = "totalAmount";
            }

            /**
             * CommonPattern
             * Field balance
             */
            public static class Balance {
                /**
                 * Base amount, the part of price containing the fare amount to which
                 * taxes may be added
                 */
                public static String baseFareAmount = "baseFareAmount";
                /**
                 * Total taxes/fees
                 */
                public static String taxAmount = "taxAmount";
                /**
                 * Total amount (Base amount and total taxes amount)
                 */
                public static String totalAmount = "totalAmount";
            }

            /**
             * CommonPattern
             * Field price
             */
            public static class PriceDetail extends MonetaryAmount {
                /**
                 * Surcharges
                 */
                public static String surcharges = "surcharges";
                /**
                 * Taxes
                 */
                public static String taxes = "taxes";
                /**
                 * Total taxes
                 */
                public static String totalTaxes = "totalTaxes";
                /**
                 * Fare amounts
                 */
                public static String fareAmounts = "fareAmounts";
                /**
                 * Fees
                 */
                public static String fees = "fees";
                /**
                 * Tax details
                 */
                public static String taxDetails = "taxDetails";
                /**
                 * Exchange rates
                 */
                public static String exchangeRates = "exchangeRates";
                /**
                 * Amount of miles
                 */
                public static String milesAmount = "milesAmount";
                /**
                 * Miles and cash amounts
                 */
                public static String milesAndCashAmounts = "milesAndCashAmounts";
            }
        }

        /**
         * Traveller tags definition
         *
         */
        public static class traveller {
            /**
             * Common Traveller Pattern definition
             *
             */
            public static class Traveller extends TravellerReference {
                /**
                 * Is Primary traveller
                 */
                public static String isPrimary = "isPrimary";
                /**
                 * Traveller links
                 */
                public static String travellerLinks = "travellerLinks";
                /**
                 * Identity
                 */
                public static String identity = "identity";
                /**
                 * ContactPoint of traveller
                 */
                public static String contactPoint = "contactPoint";
                /**
                 * Loyalities of traveller
                 */
                public static String loyalities = "loyalities";
                /**
                 * Discounts of traveller
                 */
                public static String discounts = "discounts";
                /**
                 * Documents of traveller
                 */
                public static String documents = "documents";
                /**
                 * Products preferences of traveller
                 */
                public static String preferences = "preferences";
                /**
                 * Provider specific traveler uid
                 */
                public static String providerContext = "providerContext";
            }

            /**
             * Common Traveller Pattern definition
             *
             */
            public static class TravellerReference {
                /** Id attribute */
                public static String id = "id";
                /** Type attribute */
                public static String type = "type";
            }

            /**
             * Traveller link definition
             *
             */
            public static class TravellerLink {
                /**
                 * Linked traveller reference
                 */
                public static String linkedTraveller = "linkedTraveller";
                /** Link type */
                public static String type = "type";
            }

            /**
             * Traveller identity definition
             *
             */
            public static class PersonIdentity {
                /** Name */
                public static String name = "name";
                /** DateOfBirth */
                public static String dateOfBirth = "dateOfBirth";
                /** Age */
                public static String age = "age";
                /** Gender */
                public static String gender = "gender";
                /** Nationalities */
                public static String nationalities = "nationalities";
            }

            /**
             * PersonName definition
             *
             */
            public static class PersonName {
                /** Name prefixes */
                public static String titles = "titles";
                /** First name */
                public static String firstName = "firstName";
                /** Middle name */
                public static String middleName = "middleName";
                /** Last name prefix */
                public static String lastNamePrefix = "lastNamePrefix";
                /** Last name */
                public static String lastName = "lastName";
                /** Name suffixes */
                public static String nameSuffixes = "nameSuffixes";
            }

            /**
             * Telephone definition
             *
             */
            public static class Telephone {
                /** Telephone type */
                public static String type = "type";
                /** Country code */
                public static String countryCode = "countryCode";
                /** Area or city code */
                public static String areaCityCode = "areaCityCode";
                /** Phone number */
                public static String phoneNumber = "phoneNumber";
                /** Extension */
                public static String extension = "extension";
                /** PIN */
                public static String PIN = "PIN";
            }

            /**
             * Traveller contact point definition
             *
             */
            public static class ContactPoint {
                /** Address */
                public static String addresses = "addresses";
                /** Phones */
                public static String telephones = "telephones";
                /** EMail */
                public static String emails = "emails";
            }

            /**
             * Traveller common Discount pattern definition
             *
             */
            public static class Discount {
                /** customer type */
                public static String type = "type";
                /** discount provider */
                public static String provider = "provider";
                /** discount number */
                public static String number = "number";
                /** discount expiry date */
                public static String expiryDate = "expiryDate";
                /** is cumulative */
                public static String isCumulative = "isCumulative";
            }

            /**
             * Traveller Loyality pattern
             *
             */
            public static class Loyality {
                /** Loyality type */
                public static String type = "type";
                /** Loyality sub type */
                public static String subType = "subType";
                /** Account number */
                public static String accountNumber = "accountNumber";
                /** MembershipID */
                public static String membershipID = "membershipID";
                /** Account level */
                public static String accountLevel = "accountLevel";
                /** Ownership is person or company */
                public static String ownerIdentity = "ownerIdentity";
                /** Company account number */
                public static String companyAccountNumber = "companyAccountNumber";
                /** company reference */
                public static String company = "company";
                /** Issue date */
                public static String issueDate = "issueDate";
                /** Expiration date */
                public static String expireDate = "expireDate";
            }

            /**
             * Traveller Document pattern
             *
             */
            public static class Document extends document.NumberedDocument {
                /** Issue location (structured) */
                public static String issueLocation = "issueLocation";
                /** Issue authority (code) */
                public static String issueAuthority = "issueAuthority";
                /** Issue date */
                public static String issueDate = "issueDate";
                /** Expiration date */
                public static String expireDate = "expireDate";
                /** Ownership is person or company */
                public static String holderIdentity = "holderIdentity";
                /** holderAddress : must be individual */
                public static String holderAddress = "holderAddress";
                /**
                 * Document type
                 */
                public static String type = "type";
            }

            /**
             * E-Mail pattern
             *
             */
            public static class EMail {
                /** E-Mail type */
                public static String type = "type";
                /** E-Mail address */
                public static String address = "address";
            }

            /**
             * Product Personal Preference
             *
             */
            public static class ProductPersonalPreference {
                /** Delivery Preferences */
                public static String deliveryInformation = "deliveryInformation";
                /** Payment Preference */
                public static String paymentInformation = "paymentInformation";
            }

            /**
             * DeliveryInformation
             *
             */
            public static class DeliveryInformation {
                /** Delivery method */
                public static String deliveryMethod = "deliveryMethod";
                /** Delivery document */
                public static String document = "document";
            }

            /**
             * Traveller personal preferences pattern
             *
             */
            public static class PersonalPreferences {
                /**
                 * Air preference
                 */
                public static String airPreferences = "airPreferences";
                /**
                 * Car preference
                 */
                public static String carPreferences = "carPreferences";
                /**
                 * Hotel preference
                 */
                public static String hotelPreferences = "hotelPreferences";
                /**
                 * Train preference
                 */
                public static String trainPreferences = "trainPreferences";
            }

            /**
             * Ticket record provider item
             */
            public static class TicketRecordProviderItem {
                /**
                 * Codes
                 */
                public static String ptcs = "ptcs";
                /**
                 * Backend id
                 */
                public static String backendId = "backendId";
            }

            /**
             * Loyalty program company corner.
             *
             */
            public static class AwardAccountAbstract {
                /** Account number */
                public static String accountNumber = "accountNumber";
                /** Company reference */
                public static String company = "company";
            }

        }

        /**
         * Booking-level tag holders. As in the sibling holders, each value is the tag text itself
         * and is spelled exactly like its field name. Neither class below extends another holder,
         * so only the fields declared in each class are reachable through it. The fields are
         * static and not final: each is a single shared slot per loaded class, and any assignment
         * to one is seen by every reader of that tag.
         */
        public static class booking {
            /**
             * Tags of a PNR structure. The tag strings carry no path, so equal values in different
             * holders are the same string. Code that compares only the string cannot tell which
             * holder it came from.
             */
            public static class PNR {

                /**
                 * Same value as common.EnumDictionary.elements, so a bare string comparison
                 * matches either one.
                 */
                public static String elements = "elements";

                /**
                 * References the first price of one of the customers of this PNR
                 */
                public static String price = "price";

                /**
                 * Contains a concatenated String with all the recLocs of the PNRs
                 * it is composed of
                 */
                public static String recoLoc = "recoLoc";

                /**
                 * Competed Travellers group
                 */
                public static String travellers = "travellers";
            }

            /**
             * Tags of the booking information structure. This holder does not extend PNR. Its
             * price tag is declared separately and has the same value as PNR.price.
             */
            public static class BookingInformation {
                /**
                 * TimeLimit is intended to hold information related to an
                 * approaching deadline for an action that might be performed
                 * on a given element, such as the expected date of a modification
                 * on an element ( FOP Name change, creditcard number update,
                 * deletion of an element).
                 */
                public static String ticketTimeLimit = "ticketTimeLimit";
                /**
                 * Equal to PNR.price ("price"). Renaming one of the two does not rename the other.
                 */
                public static String price = "price";
                /**
                 * Field name and value keep the upper-case "PNRs" as written. String comparison is
                 * case-sensitive, so "pnrs" or "Pnrs" would be a different tag.
                 */
                public static String PNRs = "PNRs";
                /**
                 * Spelled differently from PNR.recoLoc. Exact letters and casing matter, because
                 * the two values are distinct strings and only the exact one matches.
                 */
                public static String primaryRecLoc = "primaryRecLoc";
            }
        }

        /**
         * The name time is a class in scope here. A reference such as
         * time.AirOperationalConditions from inside journey resolves to this holder before any
         * package of that name. Renaming this class would leave such references to resolve as
         * package names instead.
         */
        static public class time {

            static public class Duration {
                static public String duration = "duration";
                static public String unit = "unit";
            }

            static public class Period {
                static public String start = "start";
                static public String end = "end";
            }

            /**
             * Enum-style holders store each constant's own name as its value, so COMPLETE is
             * "COMPLETE". A value read from data matches only with the exact case and spelling.
             */
            static public class CalendarPrecisionEnum {
                public static String COMPLETE = "COMPLETE";
                public static String DATE_ONLY = "DATE_ONLY";
                public static String SIMPLE_TIME_ONLY = "SIMPLE_TIME_ONLY";
                public static String COMPLETE_TIME_ONLY = "COMPLETE_TIME_ONLY";
            }

            /**
             * TimeTableSegmentOperationalConditions extends this holder. It therefore exposes
             * daysOfOperation and datesRestrictions alongside its own timeTableIndex.
             */
            static public class AirOperationalConditions {
                static public String daysOfOperation = "daysOfOperation";
                static public String datesRestrictions = "datesRestrictions";
            }

        }

        static public class journey {

            /**
             * Subclassing a holder here only widens the set of names reachable through it.
             * LocalServiceSegment.type, .startDate and .endDate all read the fields declared in
             * Segment.
             */
            static public class LocalServiceSegment extends Segment {
                public static String address = "address";
                public static String marketingSupplier = "marketingSupplier";
            }

            static public class Journey {
                static public String elements = "elements";
            }

            static public class Element {
                static public String segments = "segments";
                static public String duration = "duration";
            }

            static public class TechnicalStop {
                static public String location = "location";
                static public String startDate = "startDate";
                static public String endDate = "endDate";
                static public String equipment = "equipment";
            }

            /**
             * This holder may extend AbstractTransportationSegment, which is declared further
             * down. The order of nested declarations does not matter in Java. Through the chain,
             * TransportationSegment.from, .to and .type resolve to the parent fields.
             */
            static public class TransportationSegment extends AbstractTransportationSegment {
                public static String marketingSupplier = "marketingSupplier";
                public static String operatingSupplier = "operatingSupplier";
                public static String transportNumber = "transportNumber";
                public static String equipment = "equipment";
                public static String stops = "stops";
                public static String duration = "duration";

                public static String transportationDuration = "transportationDuration";
                public static String eTicketEligible = "eTicketEligible";
                public static String blacklisted = "blacklisted";
                public static String open = "open";
            }

            /**
             * Segment is the root of the segment holders. A key added here becomes reachable
             * through LocalServiceSegment, AbstractTransportationSegment, TransportationSegment,
             * OpenTransportationSegment and ShuttleServiceSegment. A key of the same name declared
             * in a subclass hides it for that subclass and its descendants.
             */
            static public class Segment {
                public static String type = "type";
                public static String startDate = "startDate";
                public static String endDate = "endDate";
            }

            static public class RequestedTransportationElement {
                static public String from = "from";
                static public String to = "to";
                static public String date = "date";
                static public String isDepartureDate = "isDepartureDate";
                static public String vias = "vias";
                static public String id = "id";
            }

            static public class RequestedDate {
                public static String dateInfo = "dateInfo";
                public static String timeInfo = "timeInfo";
            }

            static public class RequestedLocation {
                static public String locations = "locations";
                static public String radius = "radius";
                static public String crossBorder = "crossBorder";
                static public String alternateLocation = "alternateLocation";
            }

            static public class TripDuration {
                static public String duration = "duration";
                static public String rangePlus = "rangePlus";
                static public String rangeMinus = "rangeMinus";
            }

            static public class RequestedLocalServiceElement {
                static public String at = "at";
                static public String start = "start";
                static public String end = "end";
            }

            static public class RequestedDateInfo {
                static public String date = "date";
                static public String rangePlus = "rangePlus";
                static public String rangeMinus = "rangeMinus";
                static public String lookupStrategy = "lookupStrategy";
            }

            static public class RequestedTime {
                static public String bias = "bias";
            }

            /**
             * RequestedTimeInfo, RequestedTimeRange, RequestedTimeSegment and
             * RequestedAsymmetricTimeWindow each inherit bias. RequestedTimeInfo.time and
             * RequestedAsymmetricTimeWindow.time are two separate fields that hold the same
             * string.
             */
            static public class RequestedTimeInfo extends RequestedTime {
                static public String time = "time";
                static public String timeWindow = "timeWindow";
            }

            static public class RequestedTimeRange extends RequestedTime {
                static public String timeStart = "timeStart";
                static public String timeEnd = "timeEnd";
            }

            static public class Time {
                static public String hour = "hour";
                static public String minute = "minute";
            }

            static public class RequestedTimeSegment extends RequestedTime {
                static public String segment = "segment";
            }

            static public class JourneyReference {
                static public String elementRefs = "elementRefs";
            }

            /**
             * The parent is named with a qualified name. The keys inherited through it are those
             * of middleware.ServiceItemInfo as it resolves from this scope.
             * AvailabilityElementInfo builds on this holder.
             */
            static public class ServiceElementInfo extends middleware.ServiceItemInfo {
                static public String element = "element";
                static public String availabilityContexts = "availabilityContexts";
            }

            static public class ElementReference {
                static public String elementInternalID = "elementInternalID";
                static public String pricingSolutionInternalID = "pricingSolutionInternalID";
            }

            static public class QualifiedRequestedProductClass {
                static public String qualifier = "qualifier";
            }

            /**
             * This holder sits at the bottom of a three-level chain: Segment, then
             * AbstractTransportationSegment, then TransportationSegment. It exposes type,
             * startDate, endDate, from, to and every TransportationSegment key, plus
             * changeDuration.
             */
            static public class ShuttleServiceSegment extends TransportationSegment {
                static public String changeDuration = "changeDuration";
            }

            static public class CabinProductClass {
                static public String cabin = "cabin";
                static public String cabinDisplayCode = "cabinDisplayCode";
            }

            /**
             * rangePlus and rangeMinus here are distinct fields from those in TripDuration and
             * RequestedDateInfo, although all of them hold the same strings.
             */
            static public class RequestedAsymmetricTimeWindow extends RequestedTime {
                static public String time = "time";
                static public String rangePlus = "rangePlus";
                static public String rangeMinus = "rangeMinus";
            }

            static public class AbstractTransportationSegment extends Segment {
                public static String from = "from";
                public static String to = "to";
            }

            /**
             * segments here and Element.segments are both "segments". Code that reads nested
             * segments has to know which holder produced the map it is reading.
             */
            static public class OpenTransportationSegment extends AbstractTransportationSegment {
                static public String suppliers = "suppliers";
                static public String segments = "segments";
            }

            static public class TransportationSupplierDetails {
                static public String number = "number";
                static public String supplier = "supplier";
            }

            static public class GlobalDirectionIndicatorEnum {
                public static String FAR_EAST = "FAR_EAST";
                public static String POLAR = "POLAR";
                public static String WITHIN_US = "WITHIN_US";
                public static String VIA_AFRICA = "VIA_AFRICA";
                public static String ROUND_THE_WORLD_CIRCLE = "ROUND_THE_WORLD_CIRCLE";
                public static String DOMESTIC = "DOMESTIC";
                public static String VIA_EUROPE_MIDDLE_EAST = "VIA_EUROPE_MIDDLE_EAST";
                public static String VIA_EUROPE = "VIA_EUROPE";
                public static String VIA_MIDDLE_EAST_OTHER_THAN_ADEN = "VIA_MIDDLE_EAST_OTHER_THAN_ADEN";
                public static String VIA_NORTH_CENTRAL_PACIFIC = "VIA_NORTH_CENTRAL_PACIFIC";
                public static String CENTRAL_SOUTH_AFRICA_VIA_TC3 = "CENTRAL_SOUTH_AFRICA_VIA_TC3";
                public static String VIA_SOUTH_ATLANTIC_BUT_ONE_DIRECTION_ALLOWED_VIA_NORTH_OR_MID = "VIA_SOUTH_ATLANTIC_BUT_ONE_DIRECTION_ALLOWED_VIA_NORTH_OR_MID";

                public static String VIA_SOUTH_POLAR = "VIA_SOUTH_POLAR";
                public static String AREA_2 = "AREA_2";
            }

            /**
             * RequestedDateRangeInfo inherits date, rangePlus, rangeMinus and lookupStrategy from
             * RequestedDateInfo. It adds only rangeEndDate.
             */
            static public class RequestedDateRangeInfo extends RequestedDateInfo {
                static public String rangeEndDate = "rangeEndDate";
            }

            static public class BaggageAllowance {
                static public String weightUnit = "weightUnit";
                static public String quantity = "quantity";
                static public String type = "type";
                static public String untypedAllowance = "untypedAllowance";
            }

            static public class BaggageAllowanceTypeEnum {
                static public String WEIGHT = "WEIGHT";
                static public String PIECES = "PIECES";
            }

            /**
             * fullyProviderSupported is declared both here and on AvailabilityElementInfo. The two
             * holders are not related through subclassing here, so each one carries its own copy
             * of the key.
             */
            static public class ServiceSegmentInfo extends middleware.ServiceItemInfo {
                static public String segment = "segment";

                static public String fullyProviderSupported = "fullyProviderSupported";

            }

            /**
             * Group resolves to common.Group because journey declares no Group of its own. Adding
             * a journey.Group would silently change this parent.
             */
            static public class SegmentGroup extends Group {
                static public String type = "type";
            }

            static public class SegmentGroupTypeEnum {
                static public String MARRIED = "MARRIED";
            }

            static public class OperationalFlags {
                static public String operational = "operational";
            }

            static public class RequestedViaLocation extends RequestedLocation {
                static public String maxStopoverDuration = "maxStopoverDuration";
            }

            static public class CO2Emission {
                public static String quantity = "quantity";
                public static String unit = "unit";
            }

            static public class LookupStrategyEnum {
                static public String FIRST_UNIT_WITH_RESULTS = "FIRST_UNIT_WITH_RESULTS";
                static public String ALL_RESULTS = "ALL_RESULTS";
            }

            static public class availability {

                static public class ProposedElementGroup {
                    public static String proposedElements = "proposedElements";
                }

                /**
                 * The inherited element and availabilityContexts come from ServiceElementInfo,
                 * which is declared in the enclosing journey holder.
                 */
                static public class AvailabilityElementInfo extends ServiceElementInfo {
                    static public String segments = "segments";
                    static public String majoritySupplier = "majoritySupplier";
                    static public String rulesInfo = "rulesInfo";
                    static public String availabilities = "availabilities";
                    static public String eTicket = "eTicket";
                    static public String fullyProviderSupported = "fullyProviderSupported";
                    static public String ticketless = "ticketless";

                    static public String ancillaryServices = "ancillaryServices";
                }

                static public class AvailabilitySegmentInfo {
                    static public String internalId = "internalId";
                    static public String publishedId = "publishedId";
                    static public String availabilities = "availabilities";
                    static public String CO2Emissions = "CO2Emissions";
                    static public String eTicket = "eTicket";
                    static public String availSourceInfo = "availSourceInfo";
                    static public String segment = "segment";
                    static public String rulesInfo = "rulesInfo";
                    static public String providerContext = "providerContext";
                    static public String marketingType = "marketingType";
                    static public String operationalConditions = "operationalConditions";
                    static public String globalIndex = "globalIndex";
                    static public String ancillaryServices = "ancillaryServices";
                }

                static public class AvailabilityProposal {
                    static public String solution = "solution";
                    static public String availableDiscounts = "availableDiscounts";
                }

                /**
                 * pricings is the only key this holder adds. solution and availableDiscounts come
                 * from AvailabilityProposal.
                 */
                static public class FareDrivenAvailabilityProposal extends AvailabilityProposal {
                    public static String pricings = "pricings";
                }

                static public class AvailabilitySolution {

                    static public String fullyProviderSupported = "fullyProviderSupported";
                }

                /**
                 * The elements key is declared separately on CombiningAvailabilitySolution and on
                 * SingleAvailabilitySolution rather than on their shared parent.
                 * AvailabilitySolution.elements therefore does not resolve.
                 */
                static public class CombiningAvailabilitySolution extends AvailabilitySolution {
                    public static String elements = "elements";
                    public static String combinations = "combinations";
                    public static String areCombinationsInclusive = "areCombinationsInclusive";
                }

                static public class SingleAvailabilitySolution extends AvailabilitySolution {
                    public static String elements = "elements";
                }

                static public class ScheduleDrivenAvailabilityProposal extends AvailabilityProposal {
                    public static String internalId = "internalId";
                    public static String backendId = "backendId";
                    public static String source = "source";
                }

                /**
                 * The parent holder is declared just below this one. This holder exposes
                 * targetSystem together with its own two ID keys.
                 */
                static public class ScheduleDrivenAvailabilityProposalReference extends AvailabilityProposalReference {
                    public static String proposalInternalID = "proposalInternalID";
                    public static String elementInternalIDs = "elementInternalIDs";
                }

                static public class AvailabilityProposalReference {
                    static public String targetSystem = "targetSystem";
                }

                static public class FareDrivenAvailabilityProposalReference extends AvailabilityProposalReference {
                    static public String elementReferences = "elementReferences";
                }

                /**
                 * The parent is written as time.AirOperationalConditions because time is a sibling
                 * of journey. It is reached from here through the enclosing common scope.
                 */
                static public class TimeTableSegmentOperationalConditions extends time.AirOperationalConditions {
                    static public String timeTableIndex = "timeTableIndex";
                }

                static public class TimeTableDateRestrictionEnum {
                    static public String FLIGHT_EFFECTIVE_DATE = "FLIGHT_EFFECTIVE_DATE";
                    static public String FLIGHT_DISCONTINUED_DATE = "FLIGHT_DISCONTINUED_DATE";
                    static public String TIME_TABLE_START_DATE = "TIME_TABLE_START_DATE";
                    static public String TIME_TABLE_STOP_DATE = "TIME_TABLE_STOP_DATE";
                }
            }

            /**
             * This holder hides common.booking for all code inside journey. It also holds a
             * CustomerBookableElement whose key is named booking. Inside CustomerBookableElement
             * the simple name booking therefore means that String field, not a class.
             */
            static public class booking {
                static public class BookableElement {
                    static public String bookingStatus = "bookingStatus";
                }

                static public class BookingSegmentInfo extends ServiceSegmentInfo {
                    static public String bookings = "bookings";
                    static public String bookingClass = "bookingClass";
                }

                static public class CustomerBookableElement {
                    static public String customers = "customers";
                    /**
                     * Within this holder, booking is a String field. A field name obscures a type
                     * of the same name, so code written in this holder cannot refer to
                     * journey.booking by its simple name.
                     */
                    static public String booking = "booking";
                }

                static public class BookingSegmentCustomerInfo extends ServiceSegmentInfo {
                    static public String bookingClass = "bookingClass";
                    static public String customers = "customers";
                    static public String customerBookings = "customerBookings";
                }
            }
        }

        static public class response {
            static public class Response {
                static public String requestId = "requestId";
                static public String response = "response";
            }
        }

        static public class ticket {
            static public class FareComponent {
                static public String segmentInfos = "segmentInfos";
                static public String pricingInfo = "pricingInfo";
                static public String priceDetail = "priceDetail";
                static public String originDestination = "originDestination";
                static public String fareNotes = "fareNotes";
                static public String fareComponentIndex = "fareComponentIndex";
                static public String classDifferentials = "classDifferentials";
            }

            /**
             * Ticket inherits from TravellerPricingSolution, which in turn extends
             * pricing.PricingProposal. Ticket therefore exposes pricedTravellerType,
             * pricePerTraveller, travellers and the per-traveller detail keys, plus its own.
             */
            static public class Ticket extends TravellerPricingSolution {
                static public String requestedTravellerType = "requestedTravellerType";
                static public String fareSegmentInfos = "fareSegmentInfos";
                static public String rateType = "rateType";
                static public String applicableFees = "applicableFees";
                static public String validatingSuppliers = "validatingSuppliers";
                static public String discountApplied = "discountApplied";
                static public String confirmed = "confirmed";
            }

            static public class TicketFareSegmentInfo {
                public static String segmentInfo = "segmentInfo";
                public static String pricingInfo = "pricingInfo";
            }

            /**
             * The keys listed here are added to those of pricing.PricingProposalInfo as it
             * resolves from this scope.
             */
            static public class TicketInfo extends pricing.PricingProposalInfo {

                static public String lastTicketingDate = "lastTicketingDate";

                static public String lastTicketingDateBackend = "lastTicketingDateBackend";


                public static String formOfDelivery = "formOfDelivery";
                public static String hasWaiver = "hasWaiver";
            }

            /**
             * PNRTicketGroup inherits price, travellerPricings and fareContext from
             * PricingSolutionBreakdown, which is declared later in this holder. applicableFees and
             * validatingSuppliers repeat keys that Ticket also declares.
             */
            static public class PNRTicketGroup extends PricingSolutionBreakdown {
                static public String ticketTimeLimit = "ticketTimeLimit";
                static public String ticketTimeLimitBackend = "ticketTimeLimitBackend";
                static public String pricingKey = "pricingKey";
                static public String applicableFees = "applicableFees";
                static public String fareElementInfos = "fareElementInfos";
                static public String validatingSuppliers = "validatingSuppliers";
                static public String isAvailabilityContextUsed = "isAvailabilityContextUsed";
            }

            /**
             * The parent is written as journey.ServiceSegmentInfo. The segment and
             * fullyProviderSupported keys are therefore reachable through TicketSegmentInfo and
             * TransportationTicketSegmentInfo.
             */
            static public class TicketSegmentInfo extends journey.ServiceSegmentInfo {
                public static String targetedProductClass = "targetedProductClass";
                public static String travellerDetails = "travellerDetails";
                static public String eTicket = "eTicket";
                static public String serviceClass = "serviceClass";
                static public String rebooking = "rebooking";

            }

            /**
             * This holder adds baggage, stopover and meal keys on top of every TicketSegmentInfo
             * and ServiceSegmentInfo key.
             */
            static public class TransportationTicketSegmentInfo extends TicketSegmentInfo {
                static public String baggageAllowance = "baggageAllowance";
                public static String stopoverIndicator = "stopoverIndicator";
                public static String meal = "meal";
            }

            static public class TravellerSegmentInfo {
                static public String travellerRef = "travellerRef";
            }

            static public class PricingSolutionBreakdown {
                static public String price = "price";
                static public String travellerPricings = "travellerPricings";
                static public String fareContext = "fareContext";
            }

            /**
             * Ticket extends this holder. A key added here becomes a Ticket key as well.
             */
            static public class TravellerPricingSolution extends pricing.PricingProposal {
                static public String pricedTravellerType = "pricedTravellerType";
                static public String pricePerTraveller = "pricePerTraveller";
                static public String travellers = "travellers";
                static public String priceDetailPerTraveller = "priceDetailPerTraveller";
                static public String repricingInfoPerTraveller = "repricingInfoPerTraveller";
            }

            static public class FareDivision {
                static public String identifier = "identifier";
            }

            static public class FareElementInfo {
                static public String elementInfo = "elementInfo";
                static public String fareDivision = "fareDivision";
            }

            static public class FormOfDeliveryEnum {
                static public String TicketOnDeparture = "TicketOnDeparture";
            }

            static public class ClassDifferential {
                public static String originDestination = "originDestination";
                public static String amount = "amount";
                public static String surcharges = "surcharges";
            }
        }

        static public class command {
            static public class Command {
                static public String actionCode = "actionCode";
                static public String text = "text";
            }

            static public class ActionCode {
                static public String REMARK = "REMARK";
                static public String ANY = "ANY";
            }
        }

        static public class rules {


            static public class RulesApplication {
                static public String compliantRuleIds = "compliantRuleIds";
                static public String inPolicy = "inPolicy";
            }


            static public class AirRulesApplication extends RulesApplication {
                static public String cabinUpgraded = "cabinUpgraded";
            }

            static public class TrainRulesApplication extends RulesApplication {
                static public String displayRank = "displayRank";
            }

            static public class PolicyInformation {
                static public String companyPolicyData = "companyPolicyData";
                static public String agencyPolicyData = "agencyPolicyData";
            }

            static public class PolicyData {
                static public String policyStatus = "policyStatus";
                static public String prefLevel = "prefLevel";
                static public String compliantRuleId = "compliantRuleId";
                static public String sortingOrder = "sortingOrder";
            }

            static public class PolicyStatusEnum {
                static public String IN_POLICY = "IN_POLICY";
                static public String OUT_OF_POLICY = "OUT_OF_POLICY";
                static public String EXCLUDED = "EXCLUDED";
                static public String PREFERRED = "PREFERRED";
            }

            static public class PolicyRule {
                static public String ruleType = "ruleType";
                static public String sourceProfile = "sourceProfile";
                static public String tripCategory = "tripCategory";
                static public String travelerCategory = "travelerCategory";
                static public String priority = "priority";
            }
        }

        static public class farenotes {

            /**
             * content comes from FareNote, which is declared later in this holder. Only
             * categoryDescription is specific to standardized notes, and UnstandardizedFareNote
             * carries category instead.
             */
            static public class StandardizedFareNote extends FareNote {
                static public String categoryDescription = "categoryDescription";

            }

            static public class FareNoteContent {
                static public String text = "text";
                static public String additionalInfo = "additionalInfo";
                static public String defaultValue = "defaultValue";
            }

            static public class UnstandardizedFareNote extends FareNote {
                static public String category = "category";
            }

            static public class UnstandardizedFareNoteContent extends FareNoteContent {
                static public String subject = "subject";
                static public String informationType = "informationType";
            }

            static public class StandardizedFareNoteContent extends FareNoteContent {
                static public String subject = "subject";
                static public String subjectDescription = "subjectDescription";
                static public String informationType = "informationType";
                public static String informationTypeDescription = "informationTypeDescription";
            }

            static public class FareNote {
                static public String content = "content";
            }

            static public class FareNoteOriginDestinationAdditionalInfo {
                public static String from = "from";
                public static String to = "to";
            }

            static public class FareNoteValidityPeriodAdditionalInfo {
                public static String start = "start";
                public static String end = "end";
            }

            static public class SimpleFareNoteText {
                public static String freeText = "freeText";
            }

            static public class ComplexFareNoteText {
                public static String lines = "lines";
            }

            /**
             * FareNoteLine exposes freeText through SimpleFareNoteText and adds indentationLevel.
             * ComplexFareNoteText.lines is the key under which such lines are listed.
             */
            static public class FareNoteLine extends SimpleFareNoteText {
                public static String indentationLevel = "indentationLevel";
            }

            /**
             * ComplexFareNoteContent inherits text, additionalInfo and defaultValue from
             * FareNoteContent, and subject and informationType from UnstandardizedFareNoteContent.
             * Its own keys name the grouped situation, date, money, duration and restriction
             * contents.
             */
            static public class ComplexFareNoteContent extends UnstandardizedFareNoteContent {

                public static String situation = "situation";
                public static String localizedSituation = "localizedSituation";
                public static String dateAndTimeContents = "dateAndTimeContents";
                public static String monetaryContents = "monetaryContents";
                public static String restrictionContents = "restrictionContents";
                public static String extendedSituation = "extendedSituation";
                public static String durationContents = "durationContents";
            }

            /**
             * Every value-content holder inherits key from FareNoteValueContent.
             * FareNoteDateContent and FareNoteMonetaryContent each declare their own
             * quantityDetails, and the two fields hold the same string.
             */
            static public class FareNoteRestrictionContent extends FareNoteValueContent {
                static public String action = "action";
            }

            static public class QuantityDetails {
                public static String qualifier = "qualifier";
                public static String numberOfUnits = "numberOfUnits";
            }

            static public class AirFareNoteSituationEnum {
                public static String BEFORE_DEPARTURE = "BEFORE_DEPARTURE";
                public static String BEFORE_DEPARTURE_NO_SHOW = "BEFORE_DEPARTURE_NO_SHOW";
                public static String AFTER_DEPARTURE = "AFTER_DEPARTURE";
                public static String AFTER_DEPARTURE_NO_SHOW = "AFTER_DEPARTURE_NO_SHOW";
            }

            static public class FareNoteDateContent extends FareNoteValueContent {
                static public String dateAndTime = "dateAndTime";
                static public String calendarPrecision = "calendarPrecision";
                static public String quantityDetails = "quantityDetails";
            }

            static public class FareNoteMonetaryContent extends FareNoteValueContent {
                static public String monetaryInfo = "monetaryInfo";
                static public String quantityDetails = "quantityDetails";
            }

            /**
             * CompositeFareNoteContent exposes all FareNoteContent keys plus contents. It is the
             * only holder in this group declared with public before static, which makes no
             * difference to its access or nesting.
             */
            public static class CompositeFareNoteContent extends FareNoteContent {
                static public String contents = "contents";
            }

            static public class DefaultValueEnum {
                static public String ASS = "ASS";
            }

            static public class FareNoteValueContent {
                static public String key = "key";
            }

            static public class FareNoteDurationContent extends FareNoteValueContent {
                static public String duration = "duration";
            }
        }
        public static class faredetails {

            public static class FareDetail {
                public static String detailedFare = "detailedFare";
                public static String exchangeRates = "exchangeRates";
            }

            public static class FareCalculation {
                public static String fareComponents = "fareComponents";
                public static String rawFareCalculation = "rawFareCalculation";
                public static String rawFareCalculationInList = "rawFareCalculationInList";
                public static String fareComponentsGroupList = "fareComponentsGroupList";
            }

            public static class FareDetailTypeEnum {
                public static String TICKET_IMAGE = "TICKET_IMAGE";
                public static String FARE_CALCULATION = "FARE_CALCULATION";
            }

            public static class FareComponentsGroup {
                public static String fareComponentList = "fareComponentList";
            }

            /**
             * Static fields are inherited, so FareNotesGroup.fareComponentList is the same field
             * as FareComponentsGroup.fareComponentList. This class adds only fareNotesList.
             */
            public static class FareNotesGroup extends FareComponentsGroup {
                public static String fareNotesList = "fareNotesList";
            }
        }
        public static class pricing {

            public static class PricingProposal {
                public static String internalId = "internalId";
                public static String price = "price";
                public static String pricingInfo = "pricingInfo";
                public static String providerContext = "providerContext";
                public static String priceDetail = "priceDetail";
                public static String fareCalculation = "fareCalculation";
                public static String pricingProposalInfo = "pricingProposalInfo";
                public static String repricingInfo = "repricingInfo";
                public static String correlationId = "correlationId";
            }

            public static class PricingProposalList {
                public static String pricingProposals = "pricingProposals";
            }

            public static class ProductPricingProposalGrouping {
                public static String product = "product";
                public static String pricingProposalGroupings = "pricingProposalGroupings";
                public static String freeTextFacts = "freeTextFacts";
            }

            /**
             * FareGroup.pricingProposals resolves to the field declared in PricingProposalList;
             * only currency is added here.
             */
            public static class FareGroup extends PricingProposalList {
                public static String currency = "currency";
            }

            /**
             * This product is a separate field from ProductPricingProposalGrouping.product,
             * although both hold "product". It also sits beside the inherited pricingProposals,
             * which it does not hide.
             */
            public static class ProductPricingProposalList extends PricingProposalList {
                public static String product = "product";
            }

            public static class AdditionalPricingInfo {
                public static String infoQualifier = "infoQualifier";
                public static String descriptions = "descriptions";
                public static String type = "type";
            }

            public static class PricingProposalInfo {
                public static String additionalInfos = "additionalInfos";
            }

            public static class AdditionalPricingInfoTypeEnum {
                public static String ENDORSEMENT_MESSAGE = "ENDORSEMENT_MESSAGE";
                public static String LAST_TICKETING_DATE_MESSAGE = "LAST_TICKETING_DATE_MESSAGE";
                public static String COMMISION_INFO_MESSAGE = "COMMISION_INFO_MESSAGE";
                public static String MILEAGE_BREAKDOWN_MESSAGE = "MILEAGE_BREAKDOWN_MESSAGE";
                public static String PAYMENT_RESTRICTIONS_MESSAGE = "PAYMENT_RESTRICTIONS_MESSAGE";
                public static String FORM_OF_PAYMENT_FEES_ELIGIBLE = "FORM_OF_PAYMENT_FEES_ELIGIBLE";
            }

            public static class RepricingInfo {
                public static String amountToCollect = "amountToCollect";
                public static String balance = "balance";
                public static String exchangeValue = "exchangeValue";
                public static String nonRefundableAmount = "nonRefundableAmount";
                public static String nonRefundableTaxAmount = "nonRefundableTaxAmount";
                public static String oldProposal = "oldProposal";
                public static String penalty = "penalty";
                public static String penaltyCollectionInformation = "penaltyCollectionInformation";
                public static String noShowFee = "noShowFee";
                public static String noShowFeeCollectionInformation = "noShowFeeCollectionInformation";
                public static String refund = "refund";
                public static String repricingType = "repricingType";
                public static String totalAmountToCollect = "totalAmountToCollect";
                public static String grandTotal = "grandTotal";
                public static String upgradeAmount = "upgradeAmount";
                public static String awardRepricingInfo = "awardRepricingInfo";
                public static String repricingMilesAndCashInfo = "repricingMilesAndCashInfo";
                public static String refundableAmount = "refundableAmount";
                public static String reusableAmount = "reusableAmount";
            }

            public static class RepricingType {
                public static String REISSUE = "REISSUE";
                public static String REVALIDATION = "REVALIDATION";
            }

            public static class RepricingAwardInfo {
                public static String milesBalance = "milesBalance";
                public static String milesFare = "milesFare";
                public static String milesPenalty = "milesPenalty";
                public static String milesNettedPenalty = "milesNettedPenalty";
                public static String milesUpgrade = "milesUpgrade";
                public static String oldMilesFare = "oldMilesFare";
                public static String oldTotalMiles = "oldTotalMiles";
            }

            public static class RepricingMilesAndCashInfo {
                public static String toCollectAmount = "toCollectAmount";
                public static String toCollectTotalAmount = "toCollectTotalAmount";
                public static String balanceBaseFare = "balanceBaseFare";
                public static String balanceTotalAmount = "balanceTotalAmount";
                public static String refundAmount = "refundAmount";
                public static String totalAmount = "totalAmount";
                public static String balanceTotalAmountInCash = "balanceTotalAmountInCash";
                public static String penaltyAmount = "penaltyAmount";
            }

            public static class fareconditions {

                public static class StayRestrictionDuration {
                    /**
                     * "duration" is also the tag in time.Duration and AdvancePurchaseRequirement.
                     * The text alone does not say which type a tag belongs to, so lookups must go
                     * by the class path as well.
                     */
                    public static String duration = "duration";
                }

                public static class StayRestrictionDayOfWeek {
                    public static String dayOfWeek = "dayOfWeek";
                }

                public static class AdvancePurchaseRequirement {
                    public static String duration = "duration";
                }

                public static class PenaltyInfo {
                    public static String penalty = "penalty";
                }

                public static class DaysOfOperation {
                    public static String days = "days";
                    public static String included = "included";
                }
            }
        }
        public static class dimension {

            public static class WeightUnit {
                public static String KILOGRAMS = "KILOGRAMS";
                public static String GRAMS = "GRAMS";
                public static String UK_OZ = "UK_OZ";
                public static String US_OZ = "US_OZ";
                public static String UK_LBS = "UK_LBS";
                public static String NEWTONS = "NEWTONS";
                public static String US_LBS = "US_LBS";
            }
        }
    }
    public static class travelshopper {

        public static class ProductAvailability {
            public static String proposalGroupings = "proposalGroupings";
            public static String productType = "productType";
        }

        public static class Dictionary {
            public static String elements = "elements";
        }

        public static class DecodedTransportationElement {
            public static String fromLocations = "fromLocations";
            public static String toLocations = "toLocations";
            public static String viaLocations = "viaLocations";
        }

        public static class DecodedLocation {
            public static String possibilities = "possibilities";
            public static String userLocation = "userLocation";
        }

        /**
         * previousSize sits beside entries as a separate tag; neither value depends on the other
         * here.
         */
        public static class DictionaryElement {
            public static String entries = "entries";
            public static String previousSize = "previousSize";
        }

        public static class DecodedLocalServiceElement {
            public static String atLocations = "atLocations";
        }

        public static class AvailabilityProposalEntry {
            public static String reference = "reference";
            public static String proposal = "proposal";
        }

        public static class DecodedTransportationElementAvailabilityPreference {
            public static String includedLocations = "includedLocations";
            public static String excludedLocations = "excludedLocations";
            public static String requestedElement = "requestedElement";
        }

        public static class DecodedElementCabinProductClasses {
            public static String cabins = "cabins";
        }
        public static class framework {

            public static class openconnector {

                public static class OpenConnectorRequest {
                    public static String connectorType = "connectorType";
                    public static String connectorLocation = "connectorLocation";
                    public static String connectorOperation = "connectorOperation";
                }

                /**
                 * Extending OpenConnectorRequest makes connectorType, connectorLocation and
                 * connectorOperation reachable as DisplayCustomization fields too. Changing the
                 * parent changes them here.
                 */
                public static class DisplayCustomization extends OpenConnectorRequest {
                    public static String internalParameters = "internalParameters";
                }
            }
        }

        public static class request {

            public static class AvailabilityInput {
                /**
                 * This field has the same name as the class Tags.common. Inside AvailabilityInput
                 * a bare "common" resolves to this String, not to that class, so code placed here
                 * must write Tags.common in full.
                 */
                public static String common = "common";
                public static String requests = "requests";
                public static String displayCustomization = "displayCustomization";
            }

            /**
             * SubsequentInput declares only ticket, so requests here hides nothing.
             * AvailabilityPollingInput.ticket is the inherited field.
             */
            public static class AvailabilityPollingInput extends SubsequentInput {
                public static String requests = "requests";
            }

            /**
             * Besides its own three tags, this class exposes the inherited ticket. Its requests
             * and displayCustomization are separate fields from those in AvailabilityInput, with
             * equal text.
             */
            public static class SubsequentAvailabilityInput extends SubsequentInput {
                public static String changesOnPreviousInput = "changesOnPreviousInput";
                public static String requests = "requests";
                public static String displayCustomization = "displayCustomization";
            }

            public static class PricingReviewInput extends SubsequentInput {
                public static String requests = "requests";
                public static String requestedCurrencyCodes = "requestedCurrencyCodes";
                public static String displayCustomization = "displayCustomization";
            }

            public static class ProductAvailabilityTransactionReference extends middleware.request.ProductTransactionReference {
                public static String panels = "panels";
                public static String productPreferenceDelta = "productPreferenceDelta";
            }

            public static class PurchaseConditionInput extends SubsequentInput {
                public static String elements = "elements";
            }

            public static class PurchaseConditionElement {
                public static String recommendationGroupId = "recommendationGroupId";
                public static String source = "source";
            }

            public static class ElementDetailInput extends SubsequentInput {
                public static String targetSystem = "targetSystem";
                public static String elementRefs = "elementRefs";
            }

            /**
             * SubsequentInput is declared after several classes that extend it, which Java allows
             * for nested classes. Its ticket tag is reachable through every subclass name, so
             * ElementDetailInput.ticket and PricingReviewInput.ticket are this same field.
             */
            public static class SubsequentInput {
                public static String ticket = "ticket";
            }

            public static class RetrieveAvailabilityProposalsInput extends SubsequentInput {
                public static String requestedProposals = "requestedProposals";
            }

            /**
             * availabilityInput is a tag name only; it does not link this class to
             * request.AvailabilityInput.
             */
            public static class ShortListAvailabilityProposalsInput extends SubsequentInput {
                public static String shortListedProposals = "shortListedProposals";
                public static String availabilityInput = "availabilityInput";
            }

        }

        public static class response {

            public static class PricingReviewOutput {
                public static String responses = "responses";
                /**
                 * Inside PricingReviewOutput a bare "request" names this String field and hides
                 * the sibling class travelshopper.request. From here, reach that class as
                 * Tags.travelshopper.request.
                 */
                public static String request = "request";
                public static String availabilityOptions = "availabilityOptions";
            }

            public static class AvailabilityOutput {
                public static String ticket = "ticket";
                public static String proposalGroupings = "proposalGroupings";
                public static String searchData = "searchData";
                public static String customData = "customData";
                public static String decodedElements = "decodedElements";
                public static String dictionary = "dictionary";
                public static String exchangeRates = "exchangeRates";
                public static String currencyInfos = "currencyInfos";
                public static String globalCurrency = "globalCurrency";
                public static String decodedAvailabilityPreference = "decodedAvailabilityPreference";
                public static String processingInformation = "processingInformation";
                public static String decorationGroupings = "decorationGroupings";
            }

            public static class PurchaseConditionOutput {
                public static String ticket = "ticket";
                public static String itineraries = "itineraries";
            }

            public static class ElementDetailOutput {
                public static String elements = "elements";
            }

            public static class RetrieveAvailabilityProposalsOutput extends middleware.response.AvailabilityProposalList{
                public static String productPreferences = "productPreferences";
            }

            public static class AvailabilityProvidersLookupOutput{
                public static String decodedElements = "decodedElements";
                public static String providers = "providers";
                public static String searchData = "searchData";
            }
        }

        public static class process {

            public static class ProcessInformation{
                public static String pollableTransactions = "pollableTransactions";
            }
        }

    }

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
        public static class ProviderContext {
            public static String backendId = "backendId";
            public static String source = "source";
        }

        public static class TargetSystemPath {
            public static String systems = "systems";
        }

        public static class TransactionReference {
            public static String requestID = "requestID";
            public static String system = "system";
        }

        public static class ServiceItemInfo {
        }

        public static class FareGroupSection {
        }

        public static class response {
            public static class AvailabilityProposalList {
            }
        }

        public static class shopper {
            public static class ShopperCoreTripInput {
                public static String requestedElements = "requestedElements";
            }

            public static class ShopperDistinctRequest {
                public static String productType = "productType";
            }
        }

        public static class service {
            public static class fare {
                public static class bookeditinerarypricing {
                    public static class BookedItineraryPricingInput {
                        public static String pricingRequests = "pricingRequests";
                    }

                    public static class PricingRequest {
                        public static String pricingPreference = "pricingPreference";
                        public static String segments = "segments";
                        public static String travellers = "travellers";
                    }
                }

                public static class excessbaggagerates {
                    public static class ExcessBaggageRatesInput {
                        public static String requestedElementPreferences = "requestedElementPreferences";
                        public static String requestedTransportationElements = "requestedTransportationElements";
                    }
                }

                public static class faredetails {
                    public static class FareDetailsInput {
                        public static String requestedFareDetails = "requestedFareDetails";
                    }

                    public static class FareDetailsOutput {
                    }
                }

                public static class faredisplay {
                    public static class FareDisplayInput {
                        public static String coreTripInput = "coreTripInput";
                        public static String requests = "requests";
                    }

                    public static class FareDisplayPreference {
                        public static String fareRequestTypes = "fareRequestTypes";
                    }

                    public static class FareDisplayOutput {
                    }
                }

                public static class farenotes {
                    public static class FareNotesInput {
                        public static String elements = "elements";
                    }

                    public static class FareNotesPreference {
                        public static String categoryPreference = "categoryPreference";
                    }

                    public static class FareNotesRequestElement {
                        public static String preference = "preference";
                        public static String targetedFares = "targetedFares";
                    }

                    public static class FareNotesTargetPricingProposal {
                        public static String pricingProposal = "pricingProposal";
                        public static String targetedFareComponentIndexes = "targetedFareComponentIndexes";
                    }

                    public static class FareNotesOutput {
                    }
                }

                public static class itineraryinformativequotation {
                    public static class ItineraryInformativeQuotationInput {
                        public static String coreTripInput = "coreTripInput";
                        public static String requests = "requests";
                    }

                    public static class ItineraryInformativeQuotationOutput {
                    }
                }

                public static class mileagecalculation {
                    public static class MileageCalculationInput {
                        public static String requestedElementPreferences = "requestedElementPreferences";
                        public static String requestedTransportationElements = "requestedTransportationElements";
                    }
                }

                public static class milesandcurrency {
                    public static class MilesAndCurrencyConversionInput {
                        public static String conversionDate = "conversionDate";
                        public static String conversionFrom = "conversionFrom";
                        public static String conversionTo = "conversionTo";
                        public static String currencyFrom = "currencyFrom";
                        public static String currencyTo = "currencyTo";
                        public static String initialAmount = "initialAmount";
                        public static String initialMilesAmount = "initialMilesAmount";
                        public static String publishMilesAirline = "publishMilesAirline";
                    }
                }
            }
        }
    }

    /**
     * The nested class names form the lookup path. For example,
     * Tags.dossier.products.air.AirProduct.departure yields "departure".
     */
    public static class dossier {

        public static class products {
            /**
             * Every product class below extends Product, so these names and those inherited from
             * core.Item can be reached through any subclass. For example, HotelProduct.bookingDate
             * reads this field. A subclass field with the same name would hide this one, not
             * replace it.
             */
            public static class Product extends core.Item {
                /**
                 * These fields are static but not final, so they are not compile-time constants.
                 * They cannot be used as switch case labels or annotation values, and callers read
                 * them at run time.
                 */
                public static String productState = "productState";
                public static String providingSystem = "providingSystem";
                public static String guarantees = "guarantees";
                public static String pricingOptions = "pricingOptions";
                public static String multimedia = "multimedia";
                public static String sellingProvider = "sellingProvider";
                public static String parentPnrId = "parentPnrId";
                public static String physicalProviders = "physicalProviders";
                public static String offerCreation = "offerCreation";
                public static String bookingChannel = "bookingChannel";
                public static String countryOfOrigin = "countryOfOrigin";
                public static String isLastMinuteOffer = "isLastMinuteOffer";
                public static String contacts = "contacts";
                public static String bookingDate = "bookingDate";
                public static String descriptiveFreeText = "descriptiveFreeText";
                /**
                 * Holds the key "product", which is unrelated to the class name Product. It can
                 * also be reached as AirProduct.product and through the other subclasses.
                 */
                public static String product = "product";
                public static String permissions = "permissions";
                public static String salesMethod = "salesMethod";
            }

            public static class ProductPermissions {
                public static String isModificationAllowed = "isModificationAllowed";
                public static String isCancellationAllowed = "isCancellationAllowed";
                public static String isDateChangeOnlyAllowed = "isDateChangeOnlyAllowed";
                public static String isScheduleChangeAckAllowed = "isScheduleChangeAckAllowed";
            }


            public static class ProductState {
                public static String productStatus = "productStatus";
                public static String bookingStatus = "bookingStatus";
                public static String isOnRequest = "isOnRequest";
                public static String isManual = "isManual";
                public static String ticketArrangement = "ticketArrangement";
                public static String tkok = "tkok";
            }

            public static class ProductStatusEnum{
                /**
                 * In these Enum tables each value is the upper-case field name spelled exactly, so
                 * renaming a field without changing its string breaks the one-to-one match.
                 */
                public static String BOOKING = "BOOKING";
                public static String QUOTE = "QUOTE";
            }


            public static class StructuredPolicy {
                public static String policyTexts = "policyTexts"; // plural
            }

            public static class UnstructuredPolicy {
                public static String policyText = "policyText"; // singular
            }

            public static class Surcharge {
                public static String type = "type";
                public static String minAmount = "minAmount";
                public static String maxAmount = "maxAmount";
                public static String description = "description";
                public static String applicability = "applicability";
                public static String qualifier = "qualifier";
                public static String noInParty = "noInParty";
            }

            /**
             * HotelRoom and CruiseRoom extend this class, so beds, roomType, noOfOccupants and the
             * other names here are shared by both. The facilities field here and
             * HotelDesc.facilities are separate fields with the same string.
             */
            public static class DossierRoom extends core.BookableElement {
                public static String beds = "beds";
                public static String optionalBeds = "optionalBeds";
                public static String noOfOccupants = "noOfOccupants";
                public static String roomType = "roomType";
                public static String roomDescription = "roomDescription";
                public static String facilities = "facilities";
            }

            public static class InsuranceBeneficiary {
                public static String salutation = "salutation";
                public static String givenName = "givenName";
                public static String surname = "surname";
                public static String dateOfBirth = "dateOfBirth";
            }

            public static class InsurancePlanCostInfo {
                public static String amount = "amount";
                public static String totalAmount = "totalAmount";
            }

            public static class TravelClass {
                public static String classCode = "classCode";
                public static String availableItems = "availableItems";
            }

            public static class SpecialService {
                public static String service = "service";
                public static String type = "type";
                public static String period = "period";
                public static String language = "language";
                public static String association = "association";
                public static String remark = "remark";
            }

            public static class SpecialEquipment {
                public static String description = "description";
                public static String additionalRate = "additionalRate";
            }

            public static class ProductValidity {
                public static String value = "value";
                public static String unit = "unit";
                public static String qualifier = "qualifier";
                public static String validityDates = "validityDates";
                public static String externalParam = "externalParam";
            }

            public static class ProductProvider {
                public static String displayName = "displayName";
                public static String company = "company";
                public static String alliance = "alliance";
                public static String travelSector = "travelSector";
                public static String countryCode = "countryCode";
                public static String contacts = "contacts";
            }


            /**
             * The lowercase class only groups the air types. AirProductState and GDSBookingStatus
             * are declared beside it at products level, so they are referenced as
             * products.AirProductState, not air.AirProductState.
             */
            public static class air {
                public static class AirDesc {
                    public static String flightNo = "flightNo";
                    public static String equipment = "equipment";
                    public static String availableClasses = "availableClasses";
                    public static String isBookableWithMiles = "isBookableWithMiles";
                    public static String isETicketable = "isETicketable";
                    public static String inFlightEntertainment = "inFlightEntertainment";
                    public static String isSeatmapAvailable = "isSeatmapAvailable";
                    public static String penalties = "penalties";
                    public static String noOfStops = "noOfStops";
                    public static String availabilityNotes = "availabilityNotes";
                    public static String mealServices = "mealServices";
                    public static String isTicketLessAccess = "isTicketLessAccess";
                }

                /**
                 * internationalIndicator here and in RailProduct are separate fields holding the
                 * same string. The description field here is distinct from the inherited
                 * Product.descriptiveFreeText.
                 */
                public static class AirProduct extends Product {
                    public static String seatBookings = "seatBookings";
                    public static String airProductState = "airProductState";
                    public static String departure = "departure";
                    public static String lastCheckInTime = "lastCheckInTime";
                    public static String arrival = "arrival";
                    public static String depTerminal = "depTerminal";
                    public static String arrTerminal = "arrTerminal";
                    public static String lastTicketingDate = "lastTicketingDate";
                    public static String baggageAllowanceText = "baggageAllowanceText";
                    public static String cancellation = "cancellation";
                    public static String validatingProvider = "validatingProvider";
                    public static String potentialValidatingProviders = "potentialValidatingProviders";
                    public static String description = "description";
                    public static String duration = "duration";
                    public static String travellersTicketedState = "travellersTicketedState";
                    public static String internationalIndicator = "internationalIndicator";
                    public static String routingIndicator = "routingIndicator";
                    public static String isInformative = "isInformative";
                    public static String arrivalPrecision = "arrivalPrecision";
                    public static String departurePrecision = "departurePrecision";
                }

                /**
                 * AirSeat and RailSeat both extend core.BookableElement and both declare seat and
                 * classOfService with identical strings, but the fields are independent.
                 */
                public static class AirSeat extends core.BookableElement {
                    public static String seat = "seat";
                    public static String mealPlan = "mealPlan";
                    public static String classOfService = "classOfService";
                    public static String cabinCode = "cabinCode";
                    public static String seatNo = "seatNo";
                    public static String baggageAllowanceCode = "baggageAllowanceCode";
                    public static String baggageAllowance = "baggageAllowance";
                    public static String infantBaggageAllowance = "infantBaggageAllowance";
                }

                public static class AirTerminal {
                    public static String airport = "airport";
                    public static String terminal = "terminal";
                    public static String gate = "gate";
                    public static String services = "services";
                    public static String location = "location";
                }

                public static class BaggageAllowance {
                    public static String description = "description";
                    public static String quantity = "quantity";
                    public static String weight = "weight";
                }

            }

            /**
             * Declared as a sibling of the air group, not inside it, although its field names are
             * air-specific.
             */
            public static class AirProductState {
                public static String gdsBookingStatuses = "gdsBookingStatuses";
                public static String isOpen = "isOpen";
                public static String isFlown = "isFlown";
                public static String upgradeState = "upgradeState";
            }

            public static class GDSBookingStatus {
                public static String application = "application";
                public static String status = "status";
            }


            public static class rail {
                public static class RailDesc {
                    public static String trainNumber = "trainNumber";
                    public static String trainType = "trainType";
                    public static String reference = "reference";
                    public static String operator = "operator";
                    public static String trainInitialDepLocation = "trainInitialDepLocation";
                    public static String trainFinalArrLocation = "trainFinalArrLocation";
                    public static String trainInitialDep = "trainInitialDep";
                    public static String trainFinalArr = "trainFinalArr";
                    public static String isETicketable = "isETicketable";
                    public static String coaches = "coaches";
                    public static String classes = "classes";					
                }

                public static class RailCoach {
                    public static String coachCode = "coachCode";
                    public static String noOfSeats = "noOfSeats";
                    public static String classes = "classes";
                }

                /**
                 * RailTicketProduct and RailReservationProduct both extend this class. Each
                 * therefore carries departureStation, arrivalStation, internationalIndicator and
                 * bookingAdapter, plus every Product name. Only the reservation subclass adds
                 * seatBookings, departure and arrival.
                 */
                public static class RailProduct extends Product {
                    public static String departureStation = "departureStation";
                    public static String arrivalStation = "arrivalStation";
                    public static String internationalIndicator = "internationalIndicator";
                    public static String bookingAdapter = "bookingAdapter";

                }

                /**
                 * The validity field here holds the plain key "validity". The ProductValidity
                 * class is a separate table and is not linked to it by this field.
                 */
                public static class RailTicketProduct extends RailProduct {
                    public static String routeRestrictions = "routeRestrictions";
                    public static String classOfService = "classOfService";
                    public static String displayType = "displayType";
                    public static String validity = "validity";
                }

                public static class RailReservationProduct extends RailProduct {
                    public static String seatBookings = "seatBookings";
                    public static String description = "description";
                    public static String departure = "departure";
                    public static String duration = "duration";
                    public static String arrival = "arrival";
                    public static String cancellationAdapter = "cancellationAdapter";
                }

                public static class RailSeat extends core.BookableElement {
                    public static String seat = "seat";
                    public static String coachNo = "coachNo";
                    public static String accom = "accom";
                    public static String classOfService = "classOfService";
                }

                public static class RailCabin {
                    public static String cabinType = "cabinType";
                    public static String accomCode = "accomCode";
                    public static String accomRef = "accomRef";
                }

                /**
                 * OTHER appears with the same string here, in TransferType and in
                 * SourceProductEnum. Comparing strings alone does not tell these tables apart.
                 */
                public static class RailAdapterEnum {
                    public static String PEP = "PEP";
                    public static String FIRE = "FIRE";
                    public static String FIN = "FIN";
                    public static String FAUS = "FAUS";
                    public static String GEP = "GEP";
                    public static String RIT = "RIT";
                    public static String EPA = "EPA";
                    public static String VERA = "VERA";
                    public static String OTHER = "OTHER";
                }
            }

            /**
             * SeatPreferences and SeatNumber both extend core.Seat, so names inherited from
             * core.Seat are reachable through either class.
             */
            public static class SeatPreferences extends core.Seat {
                public static String rowPosition = "rowPosition";
                public static String facing = "facing";
                public static String table = "table";
                public static String preferredSeatNo = "preferredSeatNo";
                public static String smoking = "smoking";
                public static String seatType = "seatType";
                public static String hasBabySeat = "hasBabySeat";
                public static String level = "level";
                public static String chargeable = "chargeable";
                public static String seatCharacteristics = "seatCharacteristics";
            }

            public static class SeatNumber extends core.Seat {
                public static String seatNo = "seatNo";
            }

            /**
             * EXTRA_LEG also appears in SeatCharacteristicEnum, and NO_PREFERENCE also appears in
             * SmokingEnum, with identical strings. A bare string value cannot show which table it
             * came from.
             */
            public static class RowPositionEnum {
                public static String WINDOW = "WINDOW";
                public static String AISLE = "AISLE";
                public static String MIDDLE = "MIDDLE";
                public static String BULKHEAD = "BULKHEAD";
                public static String NO_PREFERENCE = "NO_PREFERENCE";
                public static String REAR_FACING = "REAR_FACING";
                public static String EMERGENCY_ISSUE = "EMERGENCY_ISSUE";
                public static String EXTRA_LEG = "EXTRA_LEG";
            }

            public static class SeatCharacteristicEnum {
                public static String EXTRA_LEG = "EXTRA_LEG";
            }

            public static class SeatDirectionEnum {
                public static String FORWARDS = "FORWARDS";
                public static String BACKWARDS = "BACKWARDS";
                public static String SIDEWAYS = "SIDEWAYS";
            }

            public static class SeatTablePreferencesEnum {
                public static String WITH_TABLE = "WITH_TABLE";
                public static String WITHOUT_TABLE = "WITHOUT_TABLE";
            }

            public static class SmokingEnum {
                public static String SMOKING = "SMOKING";
                public static String NON_SMOKING = "NON_SMOKING";
                public static String NO_PREFERENCE = "NO_PREFERENCE";
            }

            /**
             * This table shares DOMESTIC and INTERNATIONAL with InternationalCodeEnum but
             * otherwise differs. For example, EUROPE_EU here and EUROPE there are different
             * strings, so a value valid in one table may not match the other.
             */
            public static class InternationalItineraryEnum {
                public static String DOMESTIC = "DOMESTIC";
                public static String INTERNATIONAL = "INTERNATIONAL";
                public static String EUROPE_EU = "EUROPE_EU";
                public static String EUROPE_NONEU = "EUROPE_NONEU";
            }

            public static class SeatTypeEnum {
                public static String INFANT = "INFANT";
                public static String UNACCOMPANIED_MINOR = "UNACCOMPANIED_MINOR";
                public static String HANDICAPPED = "HANDICAPPED";
                public static String MEDICALLY_OK_FOR_TRAVEL = "MEDICALLY_OK_FOR_TRAVEL";
            }

            public static class SeatLevelEnum {
                public static String UPPER_DECK = "UPPER_DECK";
                public static String LOWER_DECK = "LOWER_DECK";
            }

            public static class hotel {
                public static class HotelDesc {
                    public static String awards = "awards";
                    public static String hotelCode = "hotelCode";
                    public static String address = "address";
                    public static String capacity = "capacity";
                    public static String noOfRooms = "noOfRooms";
                    public static String spokenLanguages = "spokenLanguages";
                    public static String facilities = "facilities";
                    public static String descriptiveContent = "descriptiveContent";
                    public static String geocode = "geocode";
                    public static String architecturalStyles = "architecturalStyles";
                    public static String airportTransferMethods = "airportTransferMethods";
                    public static String features = "features";
                    public static String policy = "policy";
                    public static String occupancyType = "occupancyType";
                }

                /**
                 * Adds rate, meal and policy names on top of the DossierRoom names. The policy
                 * field here and HotelDesc.policy hold the same string but are independent fields.
                 */
                public static class HotelRoom extends DossierRoom {
                    public static String roomRates = "roomRates";
                    public static String mealPlan = "mealPlan";
                    public static String policy = "policy";
                }

                public static class HotelRoomPolicy {
                    public static String checkInPolicy = "checkInPolicy";
                    public static String checkOutPolicy = "checkOutPolicy";
                    public static String cancellation = "cancellation";
                    public static String guaranteePolicy = "guaranteePolicy";
                }

                public static class HotelProduct extends Product {
                    public static String checkIn = "checkIn";
                    public static String checkOut = "checkOut";
                    public static String rooms = "rooms";
                    public static String requirements = "requirements";
                    public static String hotelName = "hotelName";
                    public static String description = "description";
                    public static String chain = "chain";
                    public static String confirmationNo = "confirmationNo";
                    public static String cancellationNo = "cancellationNo";
                }
            }

            public static class car {
                public static class CarDesc {
                    public static String vendor = "vendor";
                    public static String vehicle = "vehicle";
                    public static String mileageUnit = "mileageUnit";
                    public static String rules = "rules";
                    public static String cancellationPolicy = "cancellationPolicy";
                    public static String marketingInfo = "marketingInfo";
                    public static String specialEquipment = "specialEquipment";
                    public static String surcharges = "surcharges";
                    public static String providerCategory = "providerCategory";
                }

                public static class CarProduct extends Product {
                    public static String dropOffPoint = "dropOffPoint";
                    public static String dropOffTime = "dropOffTime";
                    public static String dropOffOfficeHours = "dropOffOfficeHours";
                    public static String pickUpPoint = "pickUpPoint";
                    public static String pickUpTime = "pickUpTime";
                    public static String pickUpOfficeHours = "pickUpOfficeHours";
                    public static String description = "description";
                    public static String rates = "rates";
                    public static String agreement = "agreement";
                    public static String reservation = "reservation";
                    public static String reservationType = "reservationType";
                    public static String reference = "reference";
                    public static String referenceType = "referenceType";
                    public static String bookingInfo = "bookingInfo";
                    public static String availabilityValidity = "availabilityValidity";
                    public static String voucher = "voucher";
                    public static String billingNumber = "billingNumber";
                    public static String isEvoucherAllowed = "isEvoucherAllowed";
                }

                public static class CarRate {
                    public static String rate = "rate";
                    public static String freeMileage = "freeMileage";
                    public static String extraMilePrice = "extraMilePrice";
                    public static String qualifier = "qualifier";
                    public static String plan = "plan";
                    public static String category = "category";
                    public static String vendorRateCode = "vendorRateCode";
                    public static String vendorRateIdentifier = "vendorRateIdentifier";
                    public static String rateGroupInfo = "rateGroupInfo";
                }

                public static class CarRule {
                    public static String text = "text";
                    public static String quantity = "quantity";
                    public static String unit = "unit";
                    public static String qualifier = "qualifier";
                    public static String days = "days";
                    public static String amount = "amount";
                    public static String details = "details";
                }

                /**
                 * Extends CarProduct, so pick-up and drop-off names and all Product names are
                 * reachable here. CarProduct declares no departure field, so the departure field
                 * below hides nothing.
                 */
                public static class SURGroundProduct extends CarProduct {
                    public static String number = "number";
                    public static String departure = "departure";
                    public static String indicator = "indicator";
                    public static String zoneCode = "zoneCode";
                    public static String groundType = "groundType";
                    public static String cryptic = "cryptic";
                    public static String transferType = "transferType";
                }

                /**
                 * BUS here and BUS in SourceProductEnum are the same string, so the value alone
                 * does not show which table it belongs to.
                 */
                public static class GroundType {
                    public static String LIMO = "LIMO";
                    public static String BUS = "BUS";
                    public static String TAXI = "TAXI";
                }

                public static class TransferType {
                    public static String ARRIVAL = "ARRIVAL";
                    public static String DEPARTURE = "DEPARTURE";
                    public static String ROUNDTRIP = "ROUNDTRIP";
                    public static String OTHER = "OTHER";
                }
            }

            public static class cruise {
                public static class CruiseDesc {
                    public static String sailing = "sailing";
                    public static String availableCategories = "availableCategories";
                    public static String availableServices = "availableServices";
                    public static String availableDining = "availableDining";
                    public static String cruiseType = "cruiseType";
                    public static String marketingText = "marketingText";
                }

                public static class CruiseSailing {
                    public static String voyageNo = "voyageNo";
                    public static String duration = "duration";
                    public static String ship = "ship";
                    public static String cruiseName = "cruiseName";
                    public static String stopoverPorts = "stopoverPorts";
                    public static String visitingPorts = "visitingPorts";
                }

                public static class CruiseStop {
                    public static String port = "port";
                    public static String arrival = "arrival";
                    public static String boarding = "boarding";
                    public static String departure = "departure";
                    public static String remarks = "remarks";
                    public static String marketing = "marketing";
                }

                /**
                 * Cabin-specific names on top of DossierRoom. The services field here also appears
                 * in CruiseProduct and CruiseDesc-related tables with the same string.
                 */
                public static class CruiseRoom extends DossierRoom {
                    public static String cabinNo = "cabinNo";
                    public static String side = "side";
                    public static String deck = "deck";
                    public static String position = "position";
                    public static String location = "location";
                    public static String board = "board";
                    public static String services = "services";
                }

                public static class CruiseProduct extends Product {
                    public static String description = "description";
                    public static String departurePort = "departurePort";
                    public static String arrivalPort = "arrivalPort";
                    public static String boarding = "boarding";
                    public static String departure = "departure";
                    public static String arrival = "arrival";
                    public static String cabins = "cabins";
                    public static String category = "category";
                    public static String services = "services";
                }
            }

            public static class TicketingStateEnum {
                public static String FULLY_TICKETED = "FULLY_TICKETED";
                public static String PARTIALLY_TICKETED = "PARTIALLY_TICKETED";
                public static String NOT_TICKETED = "NOT_TICKETED";
                public static String NOT_TICKETABLE = "NOT_TICKETABLE";
                public static String REFUNDED = "REFUNDED";
                public static String VOIDED = "VOIDED";
            }

            /**
             * BOOKED here and BOOKING in ProductStatusEnum are different strings, so values from
             * the two tables never compare equal.
             */
            public static class GeneralBookingStatusEnum {
                public static String AVAILABLE = "AVAILABLE";
                public static String HOLD = "HOLD";
                public static String BOOKED = "BOOKED";
                public static String CANCELLED = "CANCELLED";
                public static String REBOOKING = "REBOOKING";
            }

            /**
             * Every value of TravelSectorEnum is also here, but the reverse does not hold. BUS,
             * PACKAGE, CARD_PAYMENT, VISA, DELIVERY and OTHER exist only in this table.
             */
            public static class SourceProductEnum {
                public static String BUS = "BUS";
                public static String CAR = "CAR";
                public static String CRUISE = "CRUISE";
                public static String FERRY = "FERRY";
                public static String AIR = "AIR";
                public static String HOTEL = "HOTEL";
                public static String PACKAGE = "PACKAGE";
                public static String RAIL = "RAIL";
                public static String INSURANCE = "INSURANCE";
                public static String CARD_PAYMENT = "CARD_PAYMENT";
                public static String VISA = "VISA";
                public static String DELIVERY = "DELIVERY";
                public static String OTHER = "OTHER";
            }

            public static class EntertainmentEnum {
                public static String NONE = "NONE";
                public static String STANDARD = "STANDARD";
            }

            public static class InternationalCodeEnum {
                public static String DOMESTIC = "DOMESTIC";
                public static String INTERNATIONAL = "INTERNATIONAL";
                public static String EUROPE = "EUROPE";
                public static String NON_EU = "NON_EU";
                public static String BORDS_TO_BORDS = "BORDS_TO_BORDS";
                public static String DOMESTIC_FRANCE = "DOMESTIC_FRANCE";
                public static String DOMESTIC_FRANCE_AND_BORDS_TO_BORDS = "DOMESTIC_FRANCE_AND_BORDS_TO_BORDS";
            }

            /**
             * This table is a strict subset of SourceProductEnum: its seven values all appear
             * there, while six of that table's values are missing here.
             */
            public static class TravelSectorEnum {
                public static String AIR = "AIR";
                public static String RAIL = "RAIL";
                public static String CRUISE = "CRUISE";
                public static String HOTEL = "HOTEL";
                public static String CAR = "CAR";
                public static String INSURANCE = "INSURANCE";
                public static String FERRY = "FERRY";
            }

            /**
             * Names are grouped by prefix (AIR_, CAR_, EXTRA_). Values such as CAR_RATEPLAN have
             * no underscore between RATE and PLAN and must be matched exactly as written.
             */
            public static class PricingTypeEnum {
                public static String AIR_FARE_BASIS = "AIR_FARE_BASIS";
                public static String AIR_FARE_TYPE = "AIR_FARE_TYPE";
                public static String EXTRA_APPLICATION_LEVEL = "EXTRA_APPLICATION_LEVEL";
                public static String CAR_RATEPLAN = "CAR_RATEPLAN";
                public static String CAR_RATEQUALIFIER = "CAR_RATEQUALIFIER";
                public static String CAR_RATEAVAILABILITY = "CAR_RATEAVAILABILITY";
                public static String CAR_VENDOR_RATECODE = "CAR_VENDOR_RATECODE";
                public static String CAR_VENDOR_RATEID = "CAR_VENDOR_RATEID";
                public static String CAR_RATECATEGORY = "CAR_RATECATEGORY";
                public static String CAR_FREEMILEAGE = "CAR_FREEMILEAGE";
                public static String CAR_MILEAGELIMIT = "CAR_MILEAGELIMIT";
                public static String CAR_EXTRAMILERATE = "CAR_EXTRAMILERATE";


            }

        }


        public static class prices {


            /**
             * DossierPrice is declared further down, which Java allows between nested classes.
             * Through it, Fare also exposes base, amount, isManual and taxes, plus whatever
             * core.Item declares.
             */
            public static class Fare extends DossierPrice {
                public static String original = "original";
                public static String net = "net";
                public static String isInvoicable = "isInvoicable";
                public static String isDirectCollection = "isDirectCollection";
                public static String fareStatus = "fareStatus";
                public static String isDownPayable = "isDownPayable";
                public static String issueVersion = "issueVersion";
                public static String fareCalculation = "fareCalculation";
                public static String isConfidential = "isConfidential";
                public static String promotionCode = "promotionCode";
                public static String collectionType = "collectionType";
                public static String destination = "destination";
                public static String origin = "origin";
                public static String type = "type";
            }

            /**
             * Inherits every Fare and DossierPrice key, so InformativeFare.net and
             * InformativeFare.amount resolve to the same strings as through Fare.
             */
            public static class InformativeFare extends Fare {
                public static String reason = "reason";
                public static String isUnit = "isUnit";
                public static String informativeBalance = "informativeBalance";
                public static String noOfUnits = "noOfUnits";
                public static String informativePaid = "informativePaid";
            }

            /**
             * Charges is a sibling of Fare under DossierPrice, so Fare keys such as net or
             * fareStatus are not reachable through Charges or its subclasses.
             */
            public static class Charges extends DossierPrice {
                public static String product = "product";
                public static String priceSchemaRef = "priceSchemaRef";
                public static String priceSchemaType = "priceSchemaType";
                public static String isActive = "isActive";
                public static String vatRateCode = "vatRateCode";
                public static String isOverridden = "isOverridden";
                public static String overrideReason = "overrideReason";
                public static String chargeType = "chargeType";
                public static String overriddenAmount = "overriddenAmount";
            }

            /**
             * Charges declares no percentage, so Markup, Rebate and Commission each hold their own
             * copy. Charges.percentage does not exist, and a new Charges subclass needing the key
             * must declare it too.
             */
            public static class Markup extends Charges {
                public static String percentage = "percentage";
            }

            public static class Rebate extends Charges {
                public static String percentage = "percentage";
            }

            public static class Commission extends Charges {
                public static String percentage = "percentage";
            }

            /**
             * The parent has to be written qualified. Inside this scope the simple name Surcharge
             * means this class itself, and extending it would be a cyclic inheritance error.
             */
            public static class Surcharge extends common.price.Surcharge {
                public static String surchargeTypeCode = "surchargeTypeCode";
            }

            /**
             * Payment declares its own amount rather than inheriting this one. Both hold "amount",
             * so either gives the same text.
             */
            public static class DossierPrice extends core.Item {
                public static String base = "base";
                public static String amount = "amount";
                public static String isManual = "isManual";
                public static String taxes = "taxes";
            }

            /**
             * Adds to everything from Fare and DossierPrice. A key declared both here and in a
             * parent would hide the parent's field for lookups through ComplexFare.
             */
            public static class ComplexFare extends Fare {
                public static String total = "total";
                public static String noAmountType = "noAmountType";
                public static String issueIndicator = "issueIndicator";
                public static String allowedTicketType = "allowedTicketType";
                public static String paymentRestriction = "paymentRestriction";
                public static String international = "international";
                public static String confidential = "confidential";
                public static String actionFlag = "actionFlag";
                public static String lastTicketingDate = "lastTicketingDate";
                public static String airlineFees = "airlineFees";
                public static String fareInfos = "fareInfos";
                public static String fareConvertionInfo = "fareConvertionInfo";
                public static String pricingOption = "pricingOption";
                public static String isInfantFare = "isInfantFare";
                public static String isIssuanceRequired = "isIssuanceRequired";
                public static String complexFareType = "complexFareType";
                public static String fareCalculationInfo = "fareCalculationInfo";
                public static String exchangeable = "exchangeable";
                public static String refundable = "refundable";
                public static String correlationId = "correlationId";
                public static String involuntaryIndicator = "involuntaryIndicator";
                public static String milesAmount = "milesAmount";
                public static String milesCalculation = "milesCalculation";
                public static String published = "published";
                public static String validatingSupplier = "validatingSupplier";
                public static String pointsAmount = "pointsAmount";
                public static String nonConvertedAmount = "nonConvertedAmount";
                public static String discount = "discount";
                public static String discountBalance = "discountBalance";
                public static String isNotTicketable = "isNotTicketable";
                public static String publishedFareFromFiling = "publishedFareFromFiling";
                /**
                 * Changing the string changes the key itself; renaming the field only changes how
                 * code refers to it. The same holds for every entry in this file.
                 */
                public static String accountigData = "accountigData";
                public static String reissueAmounts = "reissueAmounts";
            }

            public static class ApprovalData {
                public static String approvalCode = "approvalCode";
                public static String issueDate = "issueDate";
                public static String approvalType = "approvalType";
            }

            public static class AirlineFee {
                public static String amount = "amount";
                public static String type = "type";
                public static String subType = "subType";
                public static String descriptiveText = "descriptiveText";
                public static String isRefundable = "isRefundable";
                public static String isCommissionable = "isCommissionable";
                public static String isInterlineable = "isInterlineable";
                public static String status = "status";
            }

            /**
             * Extends core.Item directly, not DossierPrice, so base, isManual and taxes are not
             * available through Payment.
             */
            public static class Payment extends core.Item {
                public static String paymentDate = "paymentDate";
                public static String amount = "amount";
                public static String approvalData = "approvalData";
                public static String paymentStatus = "paymentStatus";
                public static String paxIndicator = "paxIndicator";
                public static String isOld = "isOld";
                public static String functionalParameters = "functionalParameters";
                public static String installmentPlan = "installmentPlan";
            }

            public static class InstallmentPlan {
                public static String numberOfInstallments = "numberOfInstallments";
                public static String frequency = "frequency";
                public static String startDate = "startDate";
                public static String firstInstallment = "firstInstallment";
                public static String nextInstallments = "nextInstallments";
                public static String interest = "interest";
            }

            public static class ExcessBaggage {
                public static String pricePerUnit = "pricePerUnit";
                public static String quantity = "quantity";
            }

            /**
             * Qualified for the same reason as Surcharge: the simple name Tax here refers to this
             * class.
             */
            public static class Tax extends common.price.Tax {
                public static String descriptiveText = "descriptiveText";
                public static String taxCode = "taxCode";
                public static String localTaxCode = "localTaxCode";
                public static String taxTypeCode = "taxTypeCode";
                public static String isRefundable = "isRefundable";
                public static String isPerPassenger = "isPerPassenger";
                public static String paymentIndicator = "paymentIndicator";
                public static String managementIndicator = "managementIndicator";
                public static String collectionPoints = "collectionPoints";
            }

            public static class FareConversionInfo {
                public static String intermediateCurrency = "intermediateCurrency";
                public static String equivalentBase = "equivalentBase";
                public static String equivalentNet = "equivalentNet";
                public static String firstBankersRate = "firstBankersRate";
                public static String secondBankersRate = "secondBankersRate";
            }

            public static class FareCalculationInfo {
                public static String fareCalculationPricingIndicator = "fareCalculationPricingIndicator";
                public static String fareCalculationReportingIndicator = "fareCalculationReportingIndicator";
                public static String fareCalculationModeIndicator = "fareCalculationModeIndicator";
            }

            public static class ReductionCode {
                public static String codeNo = "codeNo";
                public static String isExclusive = "isExclusive";
            }

            /**
             * Holds only nested classes; its keys are reached as
             * Tags.dossier.prices.pricingoption.PricingOption and so on.
             */
            public static class pricingoption {

                public static class PricingOption {
                    public static String fareCommand = "fareCommand";
                    public static String rateTypes = "rateTypes";
                    public static String corporateRates = "corporateRates";
                    public static String rateRestrictions = "rateRestrictions";
                    public static String supplier = "supplier";
                    public static String pointOfSale = "pointOfSale";
                    public static String pointOfTicketing = "pointOfTicketing";
                    public static String ticketingDate = "ticketingDate";
                    public static String fareConversionCurrencyCode = "fareConversionCurrencyCode";
                    public static String openReturn = "openReturn";
                    public static String returnLowetsFareFromList = "returnLowetsFareFromList";
                    public static String taxPreference = "taxPreference";
                    public static String surchargePreference = "surchargePreference";
                    public static String isRepricing = "isRepricing";
                    public static String feePreference = "feePreference";
                    public static String globalDirectionIndicatorOverride = "globalDirectionIndicatorOverride";
                    public static String transitionalDocumentOverrideIndicator = "transitionalDocumentOverrideIndicator";
                    public static String pricingSelectionMode = "pricingSelectionMode";
                    public static String allowPricingSolutionBreakdownSplit = "allowPricingSolutionBreakdownSplit";
                    public static String awardPublishingSupplier = "awardPublishingSupplier";
                    public static String customerPricingOptions = "customerPricingOptions";
                    public static String customerProductPricingOptions = "customerProductPricingOptions";
                    public static String isAward = "isAward";
                    public static String pricingResponseType = "pricingResponseType";
                    public static String productClass = "productClass";
                    public static String productPricingOptions = "productPricingOptions";
                    public static String requestedPricingType = "requestedPricingType";
                    public static String globalFareBasis = "globalFareBasis";
                    public static String fareSelectionCurrencyCode = "fareSelectionCurrencyCode";
                }

                public static class productpricingoption {

                    public static class ProductPricingOption {
                        public static String product = "product";
                        public static String bookableElement = "bookableElement";
                    }

                    /**
                     * Also exposes product and bookableElement from ProductPricingOption.
                     */
                    public static class AirProductPricingOption extends ProductPricingOption {
                        public static String fareBasis = "fareBasis";
                        public static String fareBreakPoint = "fareBreakPoint";
                        public static String stopOver = "stopOver";
                    }

                }

                public static class customerpricingoption {

                    public static class CustomerPricingOption {
                        public static String customer = "customer";
                        public static String parentDiscounts = "parentDiscounts";
                        public static String infantDiscounts = "infantDiscounts";
                        public static String tickets = "tickets";
                    }

                    public static class CustomerDiscount {
                        public static String code = "code";
                        public static String type = "type";
                        public static String additionalData = "additionalData";
                    }

                }

                /**
                 * Singular name. CustomerProductPricingOptions below is a separate class with no
                 * inheritance between the two.
                 */
                public static class CustomerProductPricingOption {
                    public static String customers = "customers";
                    public static String paxIndicator = "paxIndicator";
                    public static String products = "products";
                }

                /**
                 * Not a parent of LoyaltyCardCustomerProductOption; that class extends the
                 * singular CustomerProductPricingOption.
                 */
                public static class CustomerProductPricingOptions {
                    public static String loyaltyCardOptions = "loyaltyCardOptions";
                }

                /**
                 * Reached through this class: customers, paxIndicator, products and loyaltyCard.
                 */
                public static class LoyaltyCardCustomerProductOption extends CustomerProductPricingOption {
                    public static String loyaltyCard = "loyaltyCard";
                }

            }

            /**
             * These value sets are plain strings, not Java enums, so nothing checks that a value
             * belongs to one set. QUOTE and REFUND also appear in ChargeTypeEnum with the same
             * text, so the string alone does not tell which set it came from.
             */
            public static class FareStatusEnum {
                public static String NORMAL = "NORMAL";
                public static String ESTIMATE = "ESTIMATE";
                public static String QUOTE = "QUOTE";
                public static String REFUND = "REFUND";
                public static String LOWEST = "LOWEST";
                public static String CUSTOM_1 = "CUSTOM_1";
                public static String CUSTOM_2 = "CUSTOM_2";
            }

            public static class RefundabilityEnum {
                public static String NON_REFUNDABLE = "NON_REFUNDABLE";
                public static String PARTIALLY_REFUNDABLE = "PARTIALLY_REFUNDABLE";
                public static String FULLY_REFUNDABLE = "FULLY_REFUNDABLE";
            }

            public static class InstallmentFrequencyEnum {
                public static String DAILY = "DAILY";
                public static String MONTHLY = "MONTHLY";
                public static String WEEKLY = "WEEKLY";
            }

            public static class ApprovalTypeEnum {
                public static String MANUAL = "MANUAL";
                public static String AUTOMATIC = "AUTOMATIC";
            }

            public static class TicketTypeEnum {
                public static String ASSOCIATED = "ASSOCIATED";
                public static String ELECTRONIC = "ELECTRONIC";
                public static String PAPER = "PAPER";
                public static String STANDALONE = "STANDALONE";
            }

            public static class AGMPaymentMeta {
                public static String sourceView = "sourceView";
            }

            public static class ChargeTypeEnum {
                public static String DOSSIER = "DOSSIER";
                public static String OTHER = "OTHER";
                public static String BOOKING = "BOOKING";
                public static String TICKET = "TICKET";
                public static String OFFER = "OFFER";
                public static String MODIFICATION = "MODIFICATION";
                public static String EXCHANGE = "EXCHANGE";
                public static String CANCELLATION = "CANCELLATION";
                public static String QUOTE = "QUOTE";
                public static String REFUND = "REFUND";
            }

            /**
             * Holds the same three values as ETicketFamilyEnum. A change to one set does not
             * change the other.
             */
            public static class ComplexFareTypeEnum {
                public static String AIR = "AIR";
                public static String SERVICE = "SERVICE";
                public static String TASF = "TASF";
            }

            public static class NoAmountFareType {
                public static String NOFARE = "NOFARE";
                public static String FREE = "FREE";
                public static String AWARD = "AWARD";
                public static String CHARTER = "CHARTER";
            }
        }

        public static class documents {

            /**
             * Guarantee, declared below, does not extend core.Item. The only inherited key here is
             * categoryType.
             */
            public static class APGuarantee extends Guarantee {
                public static String officeID = "officeID";
            }

            public static class BSGuarantee extends Guarantee {
                public static String iataCode = "iataCode";
            }

            /**
             * Inherits typeCode, iataNo, defaultCurrency and notes from FormOfPayment, plus the
             * core.Item keys.
             */
            public static class CCPayment extends FormOfPayment {
                public static String validity = "validity";
                public static String haveSignatureOnFile = "haveSignatureOnFile";
                public static String receipt = "receipt";
                public static String agmBlob = "agmBlob";
                public static String systemAck = "systemAck";
                public static String ccSwipeData = "ccSwipeData";
                public static String authorizationCode = "authorizationCode";
            }

            /**
             * haveSignatureOnFile is declared separately here and in CCPayment, because
             * FormOfPayment has no such key. Other FormOfPayment subclasses do not expose it.
             */
            public static class ChequePayment extends FormOfPayment {
                public static String haveSignatureOnFile = "haveSignatureOnFile";
                public static String chequeNumber = "chequeNumber";
                public static String bankAccount = "bankAccount";
                public static String bankAgency = "bankAgency";
                public static String bankID = "bankID";
                public static String ownerSurame = "ownerSurame";
                public static String ownerGivenName = "ownerGivenName";
                public static String receivedFrom = "receivedFrom";
            }

            public static class Document extends core.Item {
                public static String title = "title";
                public static String type = "type";
                public static String author = "author";
                public static String usage = "usage";
                public static String documentNo = "documentNo";
            }

            /**
             * Through TicketEndorsements this class, and ETicket and PaperTicket, also expose
             * endorsements and the core.Item keys.
             */
            public static class Ticket extends TicketEndorsements {
                public static String isBoardingPassIssued = "isBoardingPassIssued";
                /**
                 * TicketIssue declares its own issueDetails. The two fields are independent but
                 * hold the same text.
                 */
                public static String issueDetails = "issueDetails";
                public static String ticketNo = "ticketNo";
                public static String serialNo = "serialNo";
                public static String pnrCode = "pnrCode";
                public static String ticketStatus = "ticketStatus";
                public static String displayPrice = "displayPrice";
                public static String validity = "validity";
                public static String confirmationNo = "confirmationNo";
                public static String comments = "comments";
                public static String cityCode = "cityCode";
                public static String checkDigit = "checkDigit";
                public static String conjunctionCheckDigit = "conjunctionCheckDigit";
                public static String isETicket = "isETicket";
                public static String coupons = "coupons";
            }

            public static class ETicket extends Ticket {
                public static String conjunctionIdentifier = "conjunctionIdentifier";
                public static String eTicketFamily = "eTicketFamily";
            }

            public static class FormOfPayment extends core.Item {
                public static String typeCode = "typeCode";
                public static String iataNo = "iataNo";
                public static String defaultCurrency = "defaultCurrency";
                public static String notes = "notes";
            }

            /**
             * Base for APGuarantee, BSGuarantee and GenericGuarantee. It has no parent, so they
             * carry no core.Item keys.
             */
            public static class Guarantee {
                public static String categoryType = "categoryType";
            }

            public static class IBPayment extends FormOfPayment {
                public static String bankID = "bankID";
                public static String bankAccountNumber = "bankAccountNumber";
                public static String accountHolderName = "accountHolderName";
                public static String country = "country";
                public static String structuredAccountNumber = "structuredAccountNumber";
            }

            public static class Invoice extends core.Item {
                public static String amount = "amount";
                public static String midOfficeType = "midOfficeType";
                public static String lastPaymentReminder = "lastPaymentReminder";
                public static String lastPaymentReminderLevel = "lastPaymentReminderLevel";
                public static String issuer = "issuer";
                public static String invoiceNo = "invoiceNo";
                public static String usage = "usage";
            }

            public static class LoyaltyPayment extends FormOfPayment {
                public static String milesUsed = "milesUsed";
                public static String isApproved = "isApproved";
            }

            public static class PaperTicket extends Ticket {
                public static String issuedCopies = "issuedCopies";
            }

            public static class TicketIssue {
                public static String issueLocation = "issueLocation";
                public static String issuer = "issuer";
                public static String issueDate = "issueDate";
                public static String issueDetails = "issueDetails";
                public static String issueOffice = "issueOffice";
                public static String exchangeMode = "exchangeMode";
            }

            public static class TicketStatusEnum {
                public static String CANCELLED = "CANCELLED";
                public static String CANCELLED_ONLINE = "CANCELLED_ONLINE";
                public static String CANCELLED_BY_AIR_CANADA = "CANCELLED_BY_AIR_CANADA";
                public static String TICKETED = "TICKETED";
                public static String ELECTRONICALLY_TICKETED = "ELECTRONICALLY_TICKETED";
                public static String TICKETED_BY_MAIL = "TICKETED_BY_MAIL";
                public static String TICKET_PICKUP = "TICKET_PICKUP";
                public static String SET_UP_FOR_TICKET_BY_MAIL = "SET_UP_FOR_TICKET_BY_MAIL";
                public static String UNTICKETED = "UNTICKETED";
                public static String VOIDED = "VOIDED";
                public static String REFUNDED = "REFUNDED";
            }

            public static class TicketEndorsements extends core.Item {
                public static String endorsements = "endorsements";
            }

            public static class DispatchInfo {
                public static String dispatch = "dispatch";
                public static String reason = "reason";
                public static String printCopies = "printCopies";
                public static String sentCopies = "sentCopies";
                public static String emailRecipients = "emailRecipients";
                public static String faxRecipients = "faxRecipients";
            }

            public static class DocumentQuantity {
                public static String noOriginals = "noOriginals";
                public static String noDuplicates = "noDuplicates";
            }

            public static class VoucherPayment extends FormOfPayment {
                public static String voucher = "voucher";
            }

            public static class CCAckEnum {
                public static String REQUEST_ONLY = "REQUEST_ONLY";
                public static String REQUEST_FORCE = "REQUEST_FORCE";
                public static String REQUEST_RESPONSE = "REQUEST_RESPONSE";
            }

            /**
             * This documentNo hides the one inherited from Document. Both hold "documentNo", so
             * lookups through either class give the same string; editing one affects only lookups
             * through that class.
             */
            public static class PayableDocument extends Document {
                public static String price = "price";
                public static String documentNo = "documentNo";
            }

            public static class Coupon {
                public static String number = "number";
            }

            public static class OriginalIssue extends core.Item {
                public static String originalTicket = "originalTicket";
                public static String reissuedTickets = "reissuedTickets";
                public static String miles = "miles";
                public static String penalty = "penalty";
            }

            public static class TicketExchangeModeEnum {
                public static String COUPON_SPECIFIC = "COUPON_SPECIFIC";
                public static String STANDARD = "STANDARD";
            }

            public static class ETicketFamilyEnum {
                public static String AIR = "AIR";
                public static String SERVICE = "SERVICE";
                public static String TASF = "TASF";
            }

            /**
             * The number key is declared separately here, in Coupon, TravelFundPayment and
             * GiftCardPayment, since no shared parent declares it.
             */
            public static class GenericGuarantee extends Guarantee {
                public static String number = "number";
            }

            /**
             * The eTicketStatus key here is separate from Ticket's ticketStatus and is not
             * reachable through Ticket.
             */
            public static class TravelFundPayment extends FormOfPayment {
                public static String number = "number";
                public static String eTicketStatus = "eTicketStatus";
                public static String issueDate = "issueDate";
                public static String expiryDate = "expiryDate";
                public static String ownerGivenName = "ownerGivenName";
                public static String ownerSurname = "ownerSurname";
            }

            public static class GiftCardPayment extends FormOfPayment {
                public static String number = "number";
                public static String securityCode = "securityCode";
                public static String cardStatus = "cardStatus";
                public static String issueDate = "issueDate";
                public static String expiryDate = "expiryDate";
            }
        }

        /**
         * ContactInformation
         */
        public static class contact {



            public static class Contact {
                /**
                 * Contact elements
                 */
                public static String descriptiveName = "descriptiveName";
                public static String language = "language";
                public static String airlineSupport = "airlineSupport";
                public static String externalParams = "externalParams";
                public static String applicablePermission = "applicablePermission";

            } // end of Contact



            public static class Email extends Contact{
                public static String address = "address";
                /**
                 * Email uses the plural "comments", while Phone and Address use the singular
                 * "comment". These are distinct keys and cannot be used in place of each other.
                 */
                public static String comments = "comments";
                public static String textOnlyEmail = "textOnlyEmail";
            } // end of Email

            public static class Phone extends Contact {
                public static String physicalType = "physicalType";
                public static String number = "number";
                public static String comment = "comment";
            } // end of Phone

            public static class Address extends Contact {
                /**
                 * Address elements
                 */
                public static String location = "location";
                public static String comment = "comment";
                public static String direction = "direction";

            } // end of Address



            /**
             * URL.address and Email.address are separate declarations holding the same text
             * "address". Sibling classes do not share static fields, so each class keeps its own
             * copy.
             */
            public static class URL extends Contact{
                /**
                 * URL elements
                 */
                public static String address = "address";
                public static String description = "description";
            } // end of URL




            /**
             * Pseudo types
             */
            public static class ContactPoint extends core.Item {
                /**
                 * ContactPoint elements
                 */
                public static String primaryEmail = "primaryEmail";
                public static String primaryPhone = "primaryPhone";
                public static String primaryAddress = "primaryAddress";
                public static String primaryURL = "primaryURL";
                public static String contact = "contact";
                public static String promotionalContact = "promotionalContact";
                public static String emailAddresses = "emailAddresses";
                public static String phoneNumbers = "phoneNumbers";
                public static String postalAddresses = "postalAddresses";
                public static String urls = "urls";

            } // end of ContactPoint


            /**
             * Enums
             */
            public static class AirlineSupportTypeEnum {

                /**
                 * These "Enum" classes hold plain String constants, not Java enums. Compare their
                 * values as text with equals rather than ==. Since the fields are not constant
                 * expressions, they cannot serve as switch case labels.
                 */
                public static String INCLUDED = "INCLUDED";
                public static String EXCLUDED = "EXCLUDED";
                public static String NONE = "NONE";

            } // end of AirlineSupportTypeEnum




            public static class DirectionTypeEnum {

                public static String RESIDENCE = "RESIDENCE";
                /**
                 * DESTINATION also appears in ContactTypeEnum with the same text. A bare value
                 * therefore does not tell which of the two sets it came from.
                 */
                public static String DESTINATION = "DESTINATION";

            } // end of DirectionTypeEnum



            public static class FormOfIDEnum {

                public static String FREQUENT_FLYER = "FREQUENT_FLYER";
                public static String CREDIT_CARD    = "CREDIT_CARD";
                public static String PASSPORT   = "PASSPORT";
                public static String DRIVING_LICENSE   = "DRIVING_LICENSE";
                public static String NATIONAL_ID   = "NATIONAL_ID";
                public static String CONFIRMATION_NO   = "CONFIRMATION_NO";
                public static String LOCAL_ID_NO    = "LOCAL_ID_NO";
                public static String TICKET_NO   = "TICKET_NO";

            } // end of FormOfIDEnum



            public static class ContactPreferences {

                /**
                 * contactPreferences types
                 */
                public static String canMail = "canMail";   //boolean
                public static String canCall = "canCall";   //boolean
                public static String canSMS = "canSMS";  //boolean
                public static String canEmail = "canEmail"; //boolean
                public static String canFax = "canFax"; //boolean
                public static String canMMS = "canMMS"; //boolean
                public static String canUseURL = "canUseURL"; //boolean

            } // end of ContactPreferences




            public static class ContactTypeEnum {

                public static String HOME = "HOME";
                public static String PERSONAL = "PERSONAL";
                public static String BUSINESS = "BUSINESS";
                public static String TRAVEL = "TRAVEL";
                public static String UNKNOWN = "UNKNOWN";
                public static String AGENT = "AGENT";
                public static String BILLING = "BILLING";
                public static String INVOICING = "INVOICING";
                public static String EMERGENCY = "EMERGENCY";
                public static String NOTIFICATION = "NOTIFICATION";
                public static String SPONSOR = "SPONSOR";
                public static String INFORMATION = "INFORMATION";
                public static String OTHER = "OTHER";
                /**
                 * HOTEL also appears in PhoneTypeEnum, and DESTINATION in DirectionTypeEnum, each
                 * with identical text. Compare against the set that belongs to the field being
                 * read.
                 */
                public static String HOTEL = "HOTEL";
                public static String DESTINATION = "DESTINATION";
                public static String DELIVERY = "DELIVERY";

            } // end of ContactTypeEnum



            public static class PhoneTypeEnum {

                public static String PAGER = "PAGER";
                public static String MOBILE = "MOBILE";
                public static String MOBILE_3G = "MOBILE_3G";
                public static String FIXED = "FIXED";
                public static String FAX = "FAX";
                public static String SATELLITE = "SATELLITE";
                public static String HOTEL = "HOTEL";
                public static String OTHER = "OTHER";
                public static String PHONE = "PHONE";
                public static String EMAIL = "EMAIL";

            } // end of PhoneTypeEnum

            /**
             * Structured Address
             */
            public static class StructuredAddress extends Address {

                /**
                 * Inherits location, comment and direction from Address, plus the Contact keys
                 * through it. Its number field is a separate declaration from Phone.number,
                 * although both hold "number".
                 */
                public static String   addressee     = "addressee"; // string
                public static String   companyLine   = "companyLine"; // string
                public static String   poBox         = "poBox"; // string
                public static String   number        = "number"; // string
                public static String   houseName     = "houseName"; // string
                public static String   addressLine1   = "addressLine1"; // string
                public static String   addressLine2   = "addressLine2"; // string
                public static String   addressLine3   = "addressLine3"; // string
                public static String   city          = "city"; // string
                public static String   postalCode    = "postalCode"; // string
                public static String   state         = "state"; // string
                public static String   country       = "country"; // string

            } // end of StructuredAddress type



            /**
             * Unstructured Address
             */
            public static class UnstructuredAddress extends Address {

                /**
                 * Holds the address under one array-valued key. This replaces the numbered
                 * addressLine1 to addressLine3 keys of StructuredAddress.
                 */
                public static String   addressLine   = "addressLine"; // array of string

            } // end of UnstructuredAddress type

            /**
             * Adds the split parts of a number on top of Phone. The country key has the same text
             * as StructuredAddress.country, so the string alone does not show which of the two
             * types it belongs to.
             */
            public static class StructuredPhone extends Phone {

                /**
                 * Country code
                 */
                public static String   country         = "country"; // string
                /**
                 * Area code
                 */
                public static String   areaCode        = "areaCode"; // string
                /**
                 * Overseas code
                 */
                public static String   overseasCode    = "overseasCode"; // string
                /**
                 * City code
                 */
                public static String   cityCode        = "cityCode"; // string

            } // end of StructuredPhone type

        } // end of contact class

        /**
         * DeliveryInformation
         */
        public static class delivery {


            /**
             * This is the base of the mail, email and pickup deliveries. Any static keys declared
             * in core.Item are also reachable through these class names.
             */
            public static class MethodOfDelivery   extends core.Item {
                public static String  subType        = "subType"; // MOD Sub-Type
                public static String  deliveryType   = "deliveryType"; // MOD Delivery Type
                public static String  expectedFOID   = "expectedFOID";
                public static String  externalParams = "externalParams";

            }


            /**
             * Enums
             */
            public static class MODSubTypeEnum {

                /**
                 * Pick up
                 */
                public static String PICK_AIRPORT = "PICK_AIRPORT";
                /**
                 * Values follow a prefix scheme: PICK_ for pickup points, MAIL_ for mail carriers,
                 * and ONLINE alone for email. The prefix is part of the value string itself.
                 */
                public static String PICK_OFFICE = "PICK_OFFICE";
                public static String PICK_CITY = "PICK_CITY";
                public static String PICK_MACHINE = "PICK_MACHINE";
                public static String PICK_DIRECT = "PICK_DIRECT";
                /**
                 * Email
                 */
                public static String ONLINE = "ONLINE";
                /**
                 * Mail
                 */
                public static String MAIL_STANDARD = "MAIL_STANDARD";
                public static String MAIL_DHL = "MAIL_DHL";
                public static String MAIL_EXPRESS = "MAIL_EXPRESS";
                public static String MAIL_CHRONOPOST = "MAIL_CHRONOPOST";
                public static String MAIL_UPS = "MAIL_UPS";
                public static String MAIL_USMAIL = "MAIL_USMAIL";

            }


            public static class MailDelivery       extends MethodOfDelivery {
                public static String  address        = "address";
                /**
                 * The key is officeID with a capital ID, while xsell.PointOfSale uses officeId.
                 * Because keys are case-sensitive, these are two different keys.
                 */
                public static String  officeID       = "officeID";
                public static String  deliveryPeriod = "deliveryPeriod"; // int
            }


            public static class EmailDelivery      extends MethodOfDelivery {
                public static String  address        = "address";
            }


            /**
             * PickupDelivery
             */
            public static class PickupDelivery extends MethodOfDelivery {

                /**
                 * officeID and address repeat the text used in MailDelivery. They are declared
                 * again here because sibling subclasses of MethodOfDelivery do not inherit from
                 * each other.
                 */
                public static String  officeID       = "officeID";
                public static String  address        = "address";
                public static String  openingHours   = "openingHours";
                public static String  status   = "status";

            } // end of PickupDelivery

            /**
             * Enums
             */
            public static class PickupDeliveryStatusEnum {

                //Common statuses
                public static String AWAITING_ARRIVAL = "AWAITING_ARRIVAL";

                //Delivered mails/goods statuses
                public static String ARRIVED_AT_PICKUP_POINT = "ARRIVED_AT_PICKUP_POINT";
                public static String HANDED_TO_CUSTOMER = "HANDED_TO_CUSTOMER";

                //Returned mails/goods statuses
                public static String RETURNED_BY_PICKUP = "RETURNED_BY_PICKUP";
                public static String RETURNED_BY_CUSTOMER = "RETURNED_BY_CUSTOMER";

            } // end of PickupDeliveryStatusEnum

        } // end of delivery class

        /**
         * Documents
         */
        public static class cards {



            /**
             * Pseudo type
             */
            public static class CustomerCard extends core.Item {
                /**
                 * CustomerCard elements
                 */
                public static String type = "type";
                /**
                 * type and subType, like the other keys here, reach every card kind below through
                 * inheritance. Subclasses add their own keys, and some redeclare inherited names
                 * with identical text. The subType here is a separate field from
                 * MethodOfDelivery.subType, though the text is the same.
                 */
                public static String subType = "subType";
                public static String cardNo = "cardNo";
                public static String ownerGivenNames = "ownerGivenNames";
                public static String ownerSurname = "ownerSurname";
                public static String ownerTitle = "ownerTitle";
                public static String validityPeriod = "validityPeriod";
                public static String ownerMiddleName = "ownerMiddleName";

            } // end of CustomerCard

            /**
             * Entities
             */
            public static class LoyaltyCard        extends CustomerCard {

                /**
                 * Floor limit
                 */
                public static String  overdraftLimit     = "overdraftLimit"; // int
                /**
                 * The password issued for the ID, FrequentFlyer Card or whatever
                 */
                public static String  password          = "password"; // string
                /**
                 * The tier level for loyalty card
                 */
                public static String tierLevel = "tierLevel";
                /**
                 * The tier priority code for loyalty card
                 */
                public static String tierPriorityCode = "tierPriorityCode";

                public static String  company     = "company"; // companyType (char[2])
                public static String  mileage            = "mileage"; // string
                public static String label       = "label"; // string
                public static String allianceSubType    = "allianceSubType"; // string
                public static String  allianceTierLevel   = "allianceTierLevel"; //string
            }

            /**
             * Entities - Credit cards
             */
            public static class CreditCard      extends CustomerCard {

                /**
                 * Reference code of the credit card
                 */
                public static String  merchantRefCode    = "merchantRefCode"; // Merchant Reference Code
                /**
                 * Credit card billing address
                 */
                public static String  billingAddress     = "billingAddress";
                /**
                 * CVV code and its options
                 */
                public static String  cvvCode            = "cvvCode"; // CVV
                public static String  cvvOptions         = "cvvOptions"; // CVVOption
                public static String issueNo          = "issueNo";
                /**
                 * Redeclares cardNo with the same text as CustomerCard.cardNo. This field hides
                 * the inherited one, so both must keep the same string, or CreditCard.cardNo and
                 * CustomerCard.cardNo would name different keys.
                 */
                public static String  cardNo              = "cardNo"; // CreditCardNo (string)
                public static String  salutation          = "salutation";
                public static String  knoxID              = "knoxID"; // TravelerKnox
                public static String  creditCardType      = "creditCardType"; // CreditCardType
                public static String  swipeData          = "swipeData"; // string
                public static String  pinCode      = "pinCode"; // unsignedInt
                /**
                 * Status of the credit card
                 */
                public static String status = "status";
            } // end of CreditCard type

            /**
             * Enums - Credit card type
             */
            public static class CreditCardTypeEnum {


                public static String CREDIT_CARD     = "CREDIT_CARD";
                public static String DEBIT_CARD      = "DEBIT_CARD";

            }


            /**
             * Entities - Discount card
             */
            public static class DiscountCard    extends CustomerCard {

                public static String issuer              = "issuer"; // string

                public static String  ownerSurame        = "ownerSurame"; // string
                /**
                 * Hides CustomerCard.ownerGivenNames with identical text, so both references give
                 * "ownerGivenNames". Keep the two strings equal.
                 */
                public static String  ownerGivenNames    = "ownerGivenNames"; // string
                public static String  issuingCompany     = "issuingCompany"; // string
                public static String  travelTypes        = "travelTypes"; // string

            } // end of DiscountCard



            public static class AccreditiveCard extends CustomerCard {

                /**
                 * issuingCompany and travelTypes repeat DiscountCard's keys. Sibling subclasses of
                 * CustomerCard do not share static fields, so each holds its own copy of the same
                 * text.
                 */
                public static String  issuingCompany     = "issuingCompany"; // string
                public static String  travelTypes        = "travelTypes"; // string

            }// end of AccreditiveCard



            public static class Voucher         extends CustomerCard {

                /**
                 * The type notes pair status with VoucherStatus and promotionStatus with
                 * VoucherPromotionStatus. These are two separate keys with separate value sets.
                 */
                public static String status           = "status"; // VoucherStatus
                public static String  familyStatus       = "familyStatus";
                public static String  promotionType      = "promotionType";
                public static String  pointOfSale        = "pointOfSale";
                public static String  amount             = "amount";
                public static String  alreadySpent       = "alreadySpent"; // int
                public static String  noOfCodes          = "noOfCodes"; // int
                public static String  promotionStatus    = "promotionStatus"; // VoucherPromotionStatus
                public static String promotionCode = "promotionCode";
                public static String validitySubPeriods = "validitySubPeriods";
                public static String validTravelPeriods = "validTravelPeriods";

            }



            public static class  VoucherPromotionStatusEnum {

                public static String INVALID            = "INVALID";
                public static String USED               = "USED";
                public static String UNUSED             = "UNUSED";
                public static String DISCARDED          = "DISCARDED";

            }



            public static class VoucherStatusEnum       {


                /**
                 * The spelling here is DISCARD, whereas VoucherPromotionStatusEnum uses DISCARDED.
                 * The two voucher value sets share no value, so a value from one set never equals
                 * a value from the other.
                 */
                public static String DISCARD            = "DISCARD";
                public static String AVAILABLE          = "AVAILABLE";
                public static String EXPIRED            = "EXPIRED";

            }



            /**
             * Identification
             */
            public static class IDCard          extends CustomerCard {

                public static String issueLocation = "issueLocation";
                public static String issueAuthority = "issueAuthority";
                public static String suffix = "suffix";
                public static String holderAddress = "holderAddress";
                public static String dateOfBirth = "dateOfBirth";
                public static String gender = "gender";
                public static String nationality = "nationality";
                public static String placeOfBirth = "placeOfBirth";
                public static String travelVisas = "travelVisas";
            }



            /**
             * VisaInfo
             */
            public static class TravelVisa {

                /**
                 * TravelVisa extends nothing, so it receives no CustomerCard keys. Its
                 * validityPeriod is its own field, with the same text as
                 * CustomerCard.validityPeriod.
                 */
                public static String issueLocation = "issueLocation";
                public static String issueDate = "issueDate";
                public static String validityPeriod = "validityPeriod";
                public static String visaCountries = "visaCountries";
                public static String visaNo = "visaNo";

            }// end of TravelVisa

        } // end of cards class
        public static class core {
            public static class Item {
            }

            public static class BookableElement {
            }

            public static class Seat {
            }

            public static class HistoryActionCodeEnum {
                public static String UPDATE = "UPDATE";
            }
        }
    }

    /**
     * FareShopper
     */
    public static class fareshopper {

        public static class response {

            /**
             * FareDisplay
             */
            public static class FareDisplayOutput               extends middleware.service.fare.faredisplay.FareDisplayOutput {
                /**
                 * Adds decodedElements and dictionary to the extended output class. Static keys
                 * declared in that parent stay reachable through this class name.
                 */
                public static String decodedElements = "decodedElements";
                public static String dictionary = "dictionary";
            }// end of FareDisplayOutput
            /**
             * ItineraryInformativeQuotation
             */
            public static class ItineraryInformativeQuotationOutput      extends middleware.service.fare.itineraryinformativequotation.ItineraryInformativeQuotationOutput {
                public static String decodedElements = "decodedElements";
                public static String dictionary = "dictionary";
            }// end of ItineraryInformativeQuotationOutput
            /**
             * FareDetails
             */
            public static class FareDetailsOutput               extends middleware.service.fare.faredetails.FareDetailsOutput {
                /**
                 * FareDetailsOutput adds only dictionary. Unlike the other three response classes
                 * here, it declares no decodedElements key.
                 */
                public static String dictionary = "dictionary";
            }// end of FareDetailsOutput
            /**
             * FareNotes
             */
            public static class FareNotesOutput                 extends middleware.service.fare.farenotes.FareNotesOutput {
                public static String dictionary = "dictionary";
                public static String decodedElements = "decodedElements";
            }// end of FareNotesOutput

        } // end of response class



        /**
         * Request
         */
        public static class FareShopperPreference extends middleware.request.settings.GlobalPreference {
            /**
             * Adds elementPreferences to the keys of the extended preference class. Those keys
             * stay reachable through this name as well.
             */
            public static String elementPreferences = "elementPreferences";
        }// end of FareShopperPreference

    } // end of fareshopper  class

    public static class xsell{

        /**
         * This is the base of the hotel, car and integrated-provider criteria. type and filterType
         * are reachable through each of them.
         */
        public static class SearchCriteria {


            public static String type = "type";
            public static String filterType = "filterType";


        }//end of SearchCriteria(pseudotype)

        public static class HotelSearchCriteria extends SearchCriteria {


            /**
             * The hotel criteria use the short bDate and eDate, while the car and
             * integrated-provider criteria spell their dates out. Use the keys of the criteria
             * class actually in hand.
             */
            public static String bDate = "bDate";
            public static String eDate = "eDate";
            public static String locationCode = "locationCode";

        }

        public static class CarSearchCriteria extends SearchCriteria {


            public static String  pickUpLocationCode = "pickUpLocationCode";
            public static String  dropOffLocationCode = "dropOffLocationCode";
            public static String  pickUpDate = "pickUpDate";
            public static String  dropOffDate = "dropOffDate";

        }

        public static class IntegratedProviderSearchCriteria extends SearchCriteria {


            public static String  startDate = "startDate";
            public static String  endDate = "endDate";
            public static String  startLocationCode = "startLocationCode";
            public static String  endLocationCode = "endLocationCode";
            public static String  providerID = "providerID";

        }



        public static class Page {


            public static String  pageId = "pageId";

        }



        public static class ExternalFacts {


            public static String  listExternalFacts = "listExternalFacts";

        }//end of ExternalFacts



        public static class DisplayEligibility {


            public static String  display = "display";


        }//end of DisplayEligibility


        public static class PointOfSale {


            public static String  airportCode = "airportCode";
            public static String  cityCode = "cityCode";
            public static String  countryCode = "countryCode";
            /**
             * This is officeId in lower camel case, unlike the officeID key of the delivery
             * classes. They do not match each other.
             */
            public static String  officeId = "officeId";
            public static String  corporateCode = "corporateCode";
            public static String  corporateQualifier = "corporateQualifier";
            public static String  officeCode = "officeCode";
            public static String  currencyCode = "currencyCode";
            public static String  currencyName = "currencyName";


        }//end of PointOfSale



        public static class Segment {


            /**
             * Segment has both departureLocation and departureLocationCode, and likewise for
             * arrival. Each pair consists of distinct keys.
             */
            public static String  departureLocation = "departureLocation";
            public static String  arrivalLocation = "arrivalLocation";
            public static String  departureDate = "departureDate";
            public static String  arrivalDate = "arrivalDate";
            public static String  isFlown = "isFlown";
            public static String  bookingClass = "bookingClass";
            public static String  nbSeats = "nbSeats";
            public static String  flightDuration = "flightDuration";
            public static String  flightNumber = "flightNumber";
            public static String  marketingAirlineCode = "marketingAirlineCode";
            public static String  fareFamilyCode = "fareFamilyCode";
            public static String  fareFamilyName = "fareFamilyName";
            public static String  arrivalLocationCode = "arrivalLocationCode";
            public static String  arrivalTerminal = "arrivalTerminal";
            public static String  departureLocationCode = "departureLocationCode";
            public static String  departureTerminal = "departureTerminal";


        }//end of Segment



        public static class Bound {


            /**
             * Several keys here share their text with Segment keys: arrivalDate, departureDate,
             * the location codes and flightDuration. The string alone does not show which of the
             * two classes it belongs to.
             */
            public static String  segment = "segment";
            public static String  arrivalCityCode = "arrivalCityCode";
            public static String  departureCityCode = "departureCityCode";
            public static String  arrivalDate = "arrivalDate";
            public static String  departureDate = "departureDate";
            public static String  arrivalLocationCode = "arrivalLocationCode";
            public static String  departureLocationCode = "departureLocationCode";
            public static String  flightDuration = "flightDuration";
            public static String  numberOfSegments = "numberOfSegments";


        }//end of Bound



        public static class AirProduct {


            public static String  bound = "bound";
            public static String  airPrice = "airPrice";
            public static String  departureCity = "departureCity";
            public static String  isStarted = "isStarted";
            /**
             * isFlown has the same text as Segment.isFlown. isStarted exists only here.
             */
            public static String  isFlown = "isFlown";
            public static String  arrivalCity = "arrivalCity";
            public static String  arrivalDate = "arrivalDate";
            public static String  departureDate = "departureDate";
            public static String  pricingSolutionBreakdowns = "pricingSolutionBreakdowns";
            public static String  commercialFareFamily = "commercialFareFamily";
            public static String  tripType = "tripType";


        }//end of AirProduct

        public static class StopOver {


            public static String  startDate = "startDate";
            public static String  endDate = "endDate";
            public static String  startLocation = "startLocation";
            public static String  endLocation = "endLocation";
            /**
             * Time of day is kept under separate hour and minute keys, next to startDate and
             * endDate. duration is a key of its own.
             */
            public static String  startHour = "startHour";
            public static String  startMin = "startMin";
            public static String  endHour = "endHour";
            public static String  endMin = "endMin";
            public static String  duration = "duration";
            public static String  startCity = "startCity";
            public static String  endCity = "endCity";
            public static String  startAirport = "startAirport";
            public static String  endAirport = "endAirport";
            public static String  startCountry = "startCountry";
            public static String  endCountry = "endCountry";
            public static String  startLocationCode = "startLocationCode";
            public static String  endLocationCode = "endLocationCode";


        }//end of StopOver

        public static class IntegratedProviderProduct {


            /**
             * This key is integratedProviderId, while IntegratedProviderSearchCriteria uses
             * providerID. The two are different keys.
             */
            public static String  integratedProviderId = "integratedProviderId";
            public static String  startDate = "startDate";
            public static String  startCity = "startCity";
            public static String  endCity = "endCity";
            public static String  endDate = "endDate";
            public static String  additionalFields = "additionalFields";



        }//end of IntegratedProviderProduct

        public static class HotelProduct {


            public static String  hotelLocation = "hotelLocation";
            public static String  hotelAreaCode = "hotelAreaCode";
            public static String  hotelBedType = "hotelBedType";
            public static String  hotelBookingStatusCode = "hotelBookingStatusCode";
            public static String  hotelChainCode = "hotelChainCode";
            public static String  hotelCheckInDate = "hotelCheckInDate";
            public static String  hotelCheckOutDate = "hotelCheckOutDate";
            public static String  hotelCountryCode = "hotelCountryCode";
            public static String  hotelGdsRoomTypeCode = "hotelGdsRoomTypeCode";
            public static String  hotelMealcode = "hotelMealcode";
            public static String  hotelName = "hotelName";
            public static String  hotelNumberOfNights = "hotelNumberOfNights";
            public static String  hotelOccupancyAdult = "hotelOccupancyAdult";
            public static String  hotelOccupancyChild = "hotelOccupancyChild";
            /**
             * Each price comes as an amount key plus a currency key, both per night and in total.
             * Keep every amount key together with its matching currency key.
             */
            public static String  hotelPricePerNightAmount = "hotelPricePerNightAmount";
            public static String  hotelPricePerNightCurrency = "hotelPricePerNightCurrency";
            public static String  hotelPropertyCode = "hotelPropertyCode";
            public static String  hotelRateCode = "hotelRateCode";
            public static String  hotelRoomType = "hotelRoomType";
            public static String  hotelSource = "hotelSource";
            public static String  hotelStateCode = "hotelStateCode";
            public static String  hotelTotalPriceAmount = "hotelTotalPriceAmount";
            public static String  hotelTotalPriceCurrency = "hotelTotalPriceCurrency";
            public static String  hotelZipCode = "hotelZipCode";


        }//end of HotelProduct

        public static class InsuranceProduct {


            /**
             * The dates use beginDate here, whereas the other xsell classes use startDate.
             * totalAmount pairs with priceCurrencyCode.
             */
            public static String  totalAmount = "totalAmount";
            public static String  beginDate = "beginDate";
            public static String  endDate = "endDate";
            public static String  providerCode = "providerCode";
            public static String  productCode = "productCode";
            public static String  extensionCode = "extensionCode";
            public static String  priceCurrencyCode = "priceCurrencyCode";


        }//end of InsuranceProduct

        public static class CarProduct {



            public static String  providerCode = "providerCode";
            public static String  classCode = "classCode";
            public static String  typeCode = "typeCode";
            public static String  airConditioningCode = "airConditioningCode";
            public static String  transmissonTypeCode = "transmissonTypeCode";
            /**
             * Prices exist in two forms, converted and local. Each has its own amount key and
             * currency-code key.
             */
            public static String  convertedPriceAmount = "convertedPriceAmount";
            public static String  convertedPriceCurrencyCode = "convertedPriceCurrencyCode";
            public static String  localPriceAmount = "localPriceAmount";
            public static String  localPriceCurrencyCode = "localPriceCurrencyCode";
            public static String  pickUpCityCode = "pickUpCityCode";
            public static String  pickUpCountryCode = "pickUpCountryCode";
            public static String  pickUpLocationCode = "pickUpLocationCode";
            public static String  dropOffCityCode = "dropOffCityCode";
            public static String  dropOffCountryCode = "dropOffCountryCode";
            public static String  dropOffLocationCode = "dropOffLocationCode";
            public static String  pickUpDate = "pickUpDate";
            public static String  dropOffDate = "dropOffDate";

        }//end of CarProduct


    }//end of Wrapper xsell
}
