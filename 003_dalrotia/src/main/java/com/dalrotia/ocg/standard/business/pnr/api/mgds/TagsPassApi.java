/*
 * Holds only string constants: element tag names for reading and building PNR replies (view,
 * ignore and cancel roots, travelers, remarks, air, car, hotel, seats, payment, fares and
 * ticketing fees) and fixed reply message texts. Every field is implicitly public, static and
 * final, so code reads them as TagsPassApi.Name or inherits them by implementing the interface.
 * Being compile-time constants, their values are copied into each class that uses them, so
 * changing a value needs those classes rebuilt too.
 */
package com.dalrotia.ocg.standard.business.pnr.api.mgds;

/**
 * Tag names and error messages used by the PNR pass API.
 */

public interface TagsPassApi {

    /**
     * Root tags of the view, ignore and cancel replies; here each value spells the same as its
     * field name.
     */
    public static final String PNRViewRS = "PNRViewRS";
    public static final String PNRIgnoreRS = "PNRIgnoreRS";
    public static final String PNRCancelRS = "PNRCancelRS";

    /**
     * PNRIdentification holds the record identification block; Traveler is the per-passenger
     * element.
     */
    public static final String Traveler = "Traveler";
    public static final String PNRIdentification = "PNRIdentification";

    public static final String PNR = "PNR";
    public static final String GeneralRemark = "GeneralRemark";
    public static final String OSI = "OtherServiceInformation";
    public static final String SERVICE_INFORMATION = "SERVICE_INFORMATION";

    /**
     * RMText, OSIText and TEXT all hold the same tag, so only the enclosing remark or
     * service-information element tells them apart; editing one value alone would make lookups
     * that now agree diverge.
     */
    public static final String RMText = "Text";
    public static final String OSIText = "Text";
    public static final String TEXT = "Text";

    /**
     * Name, TravelerName, Surname and GivenName are separate levels of the traveler name
     * structure, not synonyms.
     */
    public static final String Name = "Name";
    public static final String TravelerName = "TravelerName";
    public static final String Surname = "Surname";
    public static final String GivenName = "GivenName";

    public static final String Ticketing = "Ticketing";

    public static final String Telephone = "Telephone";

    /**
     * AirGroup, InfoGroup and InfoGroup2 are distinct group tags whose values match their field
     * names.
     */
    public static final String AirGroup = "AirGroup";
    public static final String InfoGroup = "InfoGroup";
    public static final String InfoGroup2 = "InfoGroup2";

    /**
     * Error is the tag looked up to detect a failure element in a reply.
     */
    public static final String Error = "Error";

    /**
     * Tags for the path: Universal Response => PNRAddRS => TravelerInfo => *
     * (TravelerDetails or AirGroup or HotelReservation .... ) and their
     * children
     */
    public static final String LandGroup = "LandGroup";

    /**
     * Tags for the path: InfoGroup => AirlineDetails => ETicketInd
     */
    public static final String ETicketInd = "ETicketInd";

    /**
     * SSRCode is the code child inside a SpecialServiceRequest element.
     */
    public static final String SpecialServiceRequest = "SpecialServiceRequest";

    public static final String SSRCode = "SSRCode";

    // Tags for getPnrDump
    public static final String PNRRetrieveRQ = "PNRRetrieveRQ";
    /**
     * RecordLocator is the PNR reference used by the retrieve request, as is VendorLocator on the
     * vendor side.
     */
    public static final String RecordLocator = "RecordLocator";

    public static final String Vendor = "Vendor";
    public static final String VendorLocator = "VendorLocator";
    public static final String OtherVendorInformation = "OtherVendorInformation";

    /**
     * Three numbering tags: element, tattoo and segment numbers each identify an item in its own
     * way.
     */
    public static final String ElementNumber = "ElementNumber";
    public static final String TattooNumber = "TattooNumber";
    public static final String SegmentNumber = "SegmentNumber";

    public static final String Flight = "Flight";
    
    public static final String AirlineDetails = "AirlineDetails";
    
    public static final String TicketIssued = "TicketIssued";

    /**
     * Carrier, operating carrier, airline code and flight number describe one flight segment.
     */
    public static final String Carrier = "Carrier";
    public static final String AirlineName = "AirlineName";
    public static final String OperatingCarrier = "OperatingCarrier";
    public static final String AirlineCode = "AirlineCode";
    public static final String AirportCode = "AirportCode";
    public static final String FlightNumber = "FlightNumber";

    public static final String Departure = "Departure";

    public static final String Arrival = "Arrival";

    public static final String CreationDate = "CreationDate";

    /**
     * Date and Time are generic child tags reused under Departure, Arrival and other parents.
     */
    public static final String Date = "Date";

    public static final String Time = "Time";

    public static final String Type = "Type";

    public static final String ClassOfService = "ClassOfService";

    public static final String Action = "Action";

    public static final String ActionCode = "ActionCode";

    public static final String Terminal = "Terminal";

    public static final String BillingAndDeliveryData = "BillingAndDeliveryData";

    public static final String FormOfPayment = "FormOfPayment";

    public static final String CreditCard = "CreditCard";
    
    /**
     * The field name differs from its value; the tag read is Other, not FOPOther.
     */
    public static final String FOPOther = "Other";

    public static final String CCExpiration = "CCExpiration";

    /**
     * Month and Year are children of CCExpiration.
     */
    public static final String CCExpMonth = "Month";

    public static final String CCExpYear = "Year";

    public static final String CCCode = "CCCode";

    /**
     * CCNumber and CCCode hold card number and card type code inside CreditCard.
     */
    public static final String CCNumber = "CCNumber";

    public static final String Code = "Code";

    /**
     * DepartureDate and ArrivalDate both equal the generic Date tag; the parent Departure or
     * Arrival element decides which date is read.
     */
    public static final String DepartureDate = "Date";

    public static final String ArrivalDate = "Date";

    public static final String DepartureAirportCode = "DepartureAirportCode";

    public static final String ArrivalAirportCode = "ArrivalAirportCode";
    /**
     * Location is a generic tag, separate from the seat characteristic codes below.
     */
    public static final String Location = "Location";
    
    public static final String Characteristic = "Characteristic";
    /**
     * One-letter values of a Characteristic element: smoker, non-smoker, window and aisle; they
     * are compared as element values, not used as tag names.
     */
    public static final String SeatSmoker = "S";
    public static final String SeatNonSmoker = "N";
    public static final String SeatWindow = "W";
    public static final String SeatAisle = "A";

    /**
     * Seat, SeatLocation, Association and Assignment describe a seat and the traveler and segment
     * it is tied to.
     */
    public static final String SeatLocation = "SeatLocation";
    public static final String Seat = "Seat";
    public static final String Association = "Association";
    public static final String Assignment = "Assignment";
    
    /**
     * These two numbers link an item to a segment and to a traveler by element number.
     */
    public static final String SegmentElementNumber = "SegmentElementNumber";
    public static final String TravelerElementNumber = "TravelerElementNumber";

    public static final String CarSegment = "CarSegment";

    public static final String PickUp = "PickUp";
    public static final String DropOff = "DropOff";
    
    /**
     * Car fields reuse the generic AirportCode, Date and Time tags; PickUp and DropOff give them
     * context.
     */
    public static final String CarAirportCode = "AirportCode";
    public static final String CarDropOffDate = "Date";
    public static final String CarDropOffTime = "Time";

    public static final String CarPickUpDate = "Date";
    public static final String CarPickUpTime = "Time";

    public static final String CarData = "CarData";
    /**
     * Vendor, type, action code and booking source of a car segment; ActionCode and BookingSource
     * are shared with hotels.
     */
    public static final String CarVendorCode = "CarVendorCode";
    public static final String CarActionCode = "ActionCode";
    public static final String CarType = "CarType";
    public static final String CarBookingSource = "BookingSource";
    public static final String CarSuppInfo = "SupplementalInformation";

    /**
     * Same value as HotelConfirmationNumber.
     */
    public static final String CarConfirmationNumber = "ConfirmationNumber";

    public static final String HotelSegment = "HotelSegment";
    /**
     * Hotel tags also reuse SupplementalInformation, BookingSource, ConfirmationNumber and
     * ActionCode from the car set.
     */
    public static final String HotelSuppInfo = "SupplementalInformation";
    public static final String HotelBookingSource = "BookingSource";
    public static final String HotelConfirmationNumber = "ConfirmationNumber";
    public static final String HotelCheckInDate = "CheckInDate";
    public static final String HotelCheckOutDate = "CheckOutDate";
    public static final String HotelActionCode = "ActionCode";
    public static final String HotelCityCode = "CityCode";
    public static final String HotelChainCode = "ChainCode";
    public static final String HotelChainName = "ChainName";
    public static final String HotelPropertyName = "PropertyName";
    public static final String HotelPropertyCode = "PropertyCode";

    public static final String Rooms = "Rooms";
    /**
     * NumberOfDecimals appears here and again as NumberOfDecimals; both fields hold the same tag.
     */
    public static final String HotelNbOfRooms = "NumberOfRooms";
    public static final String HotelNbOfDec = "NumberOfDecimals";
    public static final String HotelNbOfPersons = "NumberOfPersons";
    public static final String HotelRoomType = "RoomType";

    /**
     * Rate amount, code, change and currency of a hotel room.
     */
    public static final String HotelRateAmount = "RateAmount";
    public static final String HotelRateCode = "RateCode";
    public static final String HotelRateChange = "RateChange";
    public static final String HotelCurrencyCode = "CurrencyCode";

    public static final String Hotel = "Hotel";

    /**
     * Tags for the path: Universal Response => PNRAddRS => TicketingInfoRS =>
     * SegmentTicketingInfo => SegmentPricingInfo
     */
    public static final String FareGroup = "FareGroup";
    /**
     * Same value as HotelCurrencyCode; the FareGroup parent selects the fare currency.
     */
    public static final String CurrencyCode = "CurrencyCode";
    
    /**
     * Tags for the path: Universal Response => PNRAddRS => TicketingInfoRS => TravelerGroup
     */
    public static final String TravelerGroup = "TravelerGroup";
    /**
     * TypeTotalPrice and NumberOfDecimals are read together to scale the traveler group price.
     */
    public static final String TypeTotalPrice = "TypeTotalPrice";
    public static final String NumberOfDecimals = "NumberOfDecimals";

    /**
     * Tags for the path: Universal Response => PNRAddRS => TicketingInfoRS => TicketingFees
     */
    public static final String TicketingFees = "TicketingFees";
    /**
     * TicketingFee, Price, MaxAmount and Amount form the fee amount structure.
     */
    public static final String TicketingFee = "TicketingFee";
    public static final String Price = "Price";
    public static final String MaxAmount = "MaxAmount";
    public static final String Amount = "Amount";

    /**
     * Full reply text compared literally, so case, punctuation and spacing must match exactly.
     */
    public static final String ERR_TIME_LIMIT_AFTER_DD = "TICKET/TIMELIMIT MUST PRECEDE TRAVEL DATE-UPDATE TICKET FIELD";

    /**
     * Message replied by Galileo when the agent doesn't enter any LTD on Galileo for automatic time limit
     */
    public static final String ERR_TIME_LIMIT_AFTER_LTD = "INCORRECT TIME LIMIT - VERIFY  *PQ  DATE";

    /**
     * Message replied by Galileo when adding invalid frequent traveler info
     */
    public static final String ERR_CAR_INVALID_FREQ_GUEST = "INVALID OPTIONAL FIELD ID";

    /**
     * PNR has secured segment
     */
    public static final String SECURED_PNR = "SECURED PNR";
    /**
     * Reordering due to past booking
     */
    public static final String SEGMENT_REORDERING = "STORED FARE QUOTE INVALID BECAUSE OF SEGMENT REORDERING. STORED FARE QUOTE(S) DELETED.";
        
}
