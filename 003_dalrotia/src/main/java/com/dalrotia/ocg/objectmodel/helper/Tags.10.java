package com.dalrotia.ocg.objectmodel.helper;

/**
 * Holds string keys and allowed values, grouped into nested static classes that serve only as
 * namespaces. No class here has state beyond its static fields. Every value is spelled exactly as
 * its field name. Keys are matched as case-sensitive text, so changing a string changes the key,
 * while renaming a field does not.
 */
public class Tags {

    /**
     * Dossier
     */
    public static class dossier {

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

    } // end of dossier class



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
