package com.dalrotia.ocg.objectmodel.helper;

/**
 * Nested holder classes that name the keys of the object model, grouped by
 * booking, journey, ticket, command, rules and fare note data.
 */
public class Tags {

    /**
     * Every key is a public static String that is not final, so no key is a compile-time constant.
     * A key cannot serve as a switch case label or an annotation value, and each use reads the
     * field at run time. An assignment to any key changes it for every reader in the process.
     */
    static public class common {

        /**
         * Journey segment groups extend this holder, so SegmentGroup.entities resolves to the
         * field declared here.
         */
        static public class Group {
            static public String entities = "entities";
        }

        /**
         * Inside journey, the simple name booking means journey.booking, which hides this holder.
         * Code nested in journey must write common.booking to reach PNR or BookingInformation.
         */
        static public class booking {

            /**
             * Key strings repeat across holders. PNR.price and BookingInformation.price are both
             * "price". A bare string therefore cannot tell which object it belongs to, and its
             * meaning comes from the holder used to look it up.
             */
            static public class PNR {
                static public String elements = "elements";
                static public String price = "price";
                static public String recoLoc = "recoLoc";
                static public String travellers = "travellers";
            }

            static public class BookingInformation {
                static public String ticketTimeLimit = "ticketTimeLimit";
                static public String price = "price";
                static public String PNRs = "PNRs";
                static public String primaryRecLoc = "primaryRecLoc";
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
    }

}
