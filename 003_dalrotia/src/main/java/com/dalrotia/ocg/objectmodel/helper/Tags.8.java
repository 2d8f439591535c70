package com.dalrotia.ocg.objectmodel.helper;

/**
 * Constant name tables for dossier products and their sub-types (car, cruise, hotel,
 * rail, air), built on the core base types.
 */
public class Tags {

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

	}
}
