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
    }
}
