/*
 * Collects the string constants used as element names, fixed codes and text prefixes for PNR,
 * queue, car, hotel, fare and related messages, grouped by topic with blank lines between groups.
 * The values are what get matched, not the constant names. Many names share one value: RMText,
 * OSIText, InformationText, HPFreeText and Text all hold "Text", so a string read back can't show
 * which constant produced it. Interface fields are implicitly public, static and final. As
 * compile-time constants, their values are copied into the classes that use them, so a changed
 * value reaches a class only once that class is rebuilt.
 */
package com.dalrotia.ocg.standard.access.mgds.pnr;

public interface TagsPassApi 
{

	/**
	 * The request value has no PNR prefix while the response value "PNRIgnoreRS" does, so one name
	 * can't be turned into the other by swapping the RQ and RS endings.
	 */
	public static final String IgnoreRQ = "IgnoreRQ";
	public static final String PNRIgnoreRS = "PNRIgnoreRS";
	public static final String PrivatesFares = "PrivatesFares"; //fares to be retrieved from a specific contract
	public static final String Office = "Office";
	public static final String Corporate = "Corporate";
	public static final String Account = "Account";
	public static final String Contract = "Contract";
	public static final String TimeInformationRQ = "TimeInformationRQ";
	public static final String TimeInformationRS = "TimeInformationRS";
	public static final String LocalInfo = "LocalInfo";
	public static final String PNRViewRS = "PNRViewRS";
	public static final String Traveler = "Traveler";
	public static final String PNRIdentification = "PNRIdentification";
	public static final String PNR = "PNR";
	public static final String GeneralRemark = "GeneralRemark";
	/**
	 * OSI holds the same string as OtherServiceInformation further down, so the two constants can
	 * be used interchangeably.
	 */
	public static final String OSI = "OtherServiceInformation";
	public static final String HIDDEN_REMARK = "HiddenRemark";
	public static final String OTHER_REMARK = "OtherRemark";
	public static final String HISTORICAL_REMARK = "HistoricalRemark";
	public static final String USER_REMARK = "UserRemark";
	public static final String CAR_REMARK = "CarRemark";
	public static final String HOTEL_REMARK = "HotelRemark";
	/**
	 * RMText and OSIText both equal "Text", as do InformationText, HPFreeText and Text. Any code
	 * keyed on the string treats all of them alike.
	 */
	public static final String RMText = "Text";
	public static final String OSIText = "Text";
	public static final String Name = "Name";
	public static final String TravelerName = "TravelerName";
	public static final String Surname = "Surname";
	public static final String NameRemark = "NameRemark";
	public static final String GivenName = "GivenName";
	public static final String Ticketing = "Ticketing";
	public static final String Telephone = "Telephone";
	public static final String AirGroup = "AirGroup";
	public static final String InfoGroup = "InfoGroup";
	public static final String InfoGroup2 = "InfoGroup2";
	public static final String Error = "Error";
	public static final String ErrorType = "ErrorType";
	public static final String ForInfo = "ForInfo";
	public static final String LandGroup = "LandGroup";
	public static final String MiscellaneousGroup = "MiscellaneousGroup";
	/**
	 * ETicketInd, ElectronicTicketing and ETicketReqd further down are three different strings, so
	 * they name three separate elements.
	 */
	public static final String ETicketInd = "ETicketInd";
	public static final String Ownership = "Ownership";
	public static final String CRSID = "CRSID";
	public static final String SpecialServiceRequest = "SpecialServiceRequest";
	public static final String SSRCode = "SSRCode";
	public static final String Quantity = "Quantity";
	public static final String PNRRetrieveRQ = "PNRRetrieveRQ";
	public static final String RecordLocator = "RecordLocator";
	public static final String Vendor = "Vendor";
	public static final String VendorLocator = "VendorLocator";
	public static final String OtherVendorInformation = "OtherVendorInformation";
	public static final String ElementNumber = "ElementNumber";
	public static final String TattooNumber = "TattooNumber";
	public static final String SegmentNumber = "SegmentNumber";
	public static final String Flight = "Flight";
	/**
	 * The value is all upper case ("ARNK") while the constant name is mixed case. Matching is
	 * case-sensitive, so the value must be used as written.
	 */
	public static final String Arnk = "ARNK";
	public static final String CnxxIndicator = "CnxxIndicator";
	public static final String SellIndicator = "SellIndicator";
	public static final String MarriedSegment = "MarriedSegment";
	public static final String AirlineDetails = "AirlineDetails";
	public static final String ElectronicTicketing = "ElectronicTicketing";
	public static final String Equipment = "Equipment";
	public static final String Carrier = "Carrier";
	public static final String OperatingCarrier = "OperatingCarrier";
	public static final String AirlineName = "AirlineName";
	public static final String AirlineCode = "AirlineCode";
	public static final String AirportCode = "AirportCode";
	public static final String FlightNumber = "FlightNumber";
	public static final String Information = "Information";
	public static final String InformationText = "Text";
	/**
	 * Unlike the element names around it, this is a text phrase ending in a space, so a carrier
	 * code can be appended straight after it. For example, OperatedBy + "XY" gives "OPERATED BY
	 * XY".
	 */
	public static final String OperatedBy = "OPERATED BY ";
	public static final String Departure = "Departure";
	public static final String Arrival = "Arrival";
	public static final String CreationDate = "CreationDate";
	public static final String CreationTime = "CreationTime";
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
	 * FOPOther is just "Other", so the form-of-payment meaning comes only from where the element
	 * is used.
	 */
	public static final String FOPOther = "Other";
	public static final String ExtendedPayment = "ExtendedPayment";
	public static final String CardholderLastName = "CardholderLastName";
	public static final String ApprovalCode = "ApprovalCode";
	public static final String Authorization = "Authorization";
	public static final String CCExpiration = "CCExpiration";
	/**
	 * The expiry month and year are the plain names "Month" and "Year".
	 */
	public static final String CCExpMonth = "Month";
	public static final String CCExpYear = "Year";
	public static final String CCCode = "CCCode";
	public static final String CCNumber = "CCNumber";
	public static final String Code = "Code";
	/**
	 * DepartureDate and ArrivalDate both equal "Date", the same as Date above. The string alone
	 * does not tell a departure date from an arrival date.
	 */
	public static final String DepartureDate = "Date";
	public static final String ArrivalDate = "Date";
	/**
	 * These two airport-code names are distinct strings, unlike the shared "Date" values just
	 * above.
	 */
	public static final String DepartureAirportCode = "DepartureAirportCode";
	public static final String ArrivalAirportCode = "ArrivalAirportCode";
	public static final String Location = "Location";
	public static final String Characteristic = "Characteristic";
	/**
	 * The four seat codes are single letters. "A" is also the value of AddressTypeAgency and
	 * GuaranteeTypeBS, so such a letter means something only together with the element it appears
	 * in.
	 */
	public static final String SeatSmoker = "S";
	public static final String SeatNonSmoker = "N";
	public static final String SeatWindow = "W";
	public static final String SeatAisle = "A";
	public static final String SeatLocation = "SeatLocation";
	public static final String Seat = "Seat";
	public static final String Association = "Association";
	public static final String Assignment = "Assignment";
	public static final String TravelerElementNumber = "TravelerElementNumber";
	public static final String Miscellaneous = "Miscellaneous";
	public static final String TourSegment = "TourSegment";
	public static final String VendorCode = "VendorCode";
	public static final String StartDate = "StartDate";
	public static final String TourName = "TourName";
	public static final String CarSegment = "CarSegment";
	public static final String CarPassiveSegment = "CarPassiveSegment";
	public static final String Car = "Car";
	public static final String PickUp = "PickUp";
	public static final String DropOff = "DropOff";
	/**
	 * Pick-up and drop-off reuse the generic values "AirportCode", "Date" and "Time".
	 * CarPickUpDate and CarDropOffDate are therefore the same string, and so are the two time
	 * constants.
	 */
	public static final String CarAirportCode = "AirportCode";
	public static final String CarDropOffDate = "Date";
	public static final String CarDropOffTime = "Time";
	public static final String CarPickUpDate = "Date";
	public static final String CarPickUpTime = "Time";
	public static final String CarData = "CarData";
	public static final String CarVendorCode = "CarVendorCode";
	/**
	 * CarActionCode equals "ActionCode", as do ActionCode, HotelActionCode and HPActionCode.
	 */
	public static final String CarActionCode = "ActionCode";
	public static final String CarType= "CarType";
	/**
	 * The booking source, supplemental information and confirmation number values are shared with
	 * the HotelBookingSource, HotelSuppInfo and HotelConfirmationNumber constants further down.
	 */
	public static final String CarBookingSource = "BookingSource";
	public static final String CarSuppInfo = "SupplementalInformation";
	public static final String CarConfirmationNumber = "ConfirmationNumber";
	public static final String Category = "Category";
	public static final String Number = "Number";
	public static final String FlightArrival = "FlightArrival";
	public static final String ReturnRuleText = "ReturnRuleText";
	public static final String NumberOfCars = "NumberOfCars";
	public static final String RateOptions = "RateOptions";
	public static final String OptionalEquipment = "OptionalEquipment";
	public static final String EquipmentType = "EquipmentType";
	public static final String RateCode = "RateCode";
	public static final String RateAmount = "RateAmount";
	public static final String TotalAmount = "TotalAmount";
	public static final String Guarantee = "Guarantee";
	public static final String CorporateVendorCode = "CorporateVendorCode";
	public static final String DiscountNumber = "DiscountNumber";
	public static final String CorporateDiscount = "CorporateDiscount";
	public static final String LowerLimit = "LowerLimit";
	public static final String UpperLimit = "UpperLimit";
	public static final String Range = "Range";
	/**
	 * CarRate is just "Rate" and CarExtraCharges is "ExtraCharges", whereas ExtraChargesAmount is
	 * a separate element name.
	 */
	public static final String CarRate = "Rate";
	public static final String CarExtraCharges = "ExtraCharges";
	public static final String ExtraChargesAmount = "ExtraChargesAmount";
	public static final String FrequentGuest = "FrequentGuest";
	public static final String FGCode = "FGCode";
	public static final String FGNumber = "FGNumber";
	/**
	 * The value "CorporateDiscountNumber" differs from DiscountNumber, CorporateDiscount and
	 * HotelCDNumber ("CDNumber"); each of the four is its own element name.
	 */
	public static final String CorporateDiscNumber = "CorporateDiscountNumber";
	public static final String DistanceUnit = "DistanceUnit";
	public static final String MileKmRate = "MileKmRate";
	public static final String MileKmLimit = "MileKmLimit";
	public static final String RateID = "RateID";
	/**
	 * LinkType has the same value as HotelSellType below.
	 */
	public static final String LinkType = "LinkType";
	public static final String PickUpInfo = "PickUpInfo";
	public static final String DropOffInfo = "DropOffInfo";
	public static final String ServiceInformation = "ServiceInformation";
	public static final String HotelSegment = "HotelSegment";
	public static final String HotelSuppInfo = "SupplementalInformation";
	public static final String HotelBookingSource = "BookingSource";
	public static final String HotelConfirmationNumber = "ConfirmationNumber";
	public static final String HotelCancellationPolicy = "CancellationPolicy";
	public static final String HotelCancellationInformation = "HotelCancellationInformation";
	public static final String HotelCancellationNumber = "CancellationNumber";
	public static final String HotelCheckInDate = "CheckInDate";
	public static final String HotelCheckOutDate = "CheckOutDate";
	public static final String HotelActionCode = "ActionCode";
	public static final String HotelCityCode = "CityCode";
	public static final String HotelChainCode = "ChainCode";
	public static final String HotelChainName = "ChainName";
	public static final String HotelPropertyName = "PropertyName";
	public static final String HotelPropertyCode = "PropertyCode";
	public static final String Rooms = "Rooms";
	public static final String Room = "Room";
	public static final String HotelNbOfRooms = "NumberOfRooms";
	/**
	 * HotelNbOfDec, HPNbOfDec and NumberOfDecimals all hold "NumberOfDecimals".
	 */
	public static final String HotelNbOfDec = "NumberOfDecimals";
	public static final String HotelNbOfPersons = "NumberOfPersons";
	public static final String HotelRoomType = "RoomType";
	public static final String HotelRateAmount = "RateAmount";
	public static final String HotelTotalAmount = "TotalAmount";
	public static final String HotelRateCode = "RateCode";
	public static final String HotelRateChange = "RateChange";
	/**
	 * HotelCurrencyCode, HPRoomCurr and CurrencyCode all hold "CurrencyCode".
	 */
	public static final String HotelCurrencyCode = "CurrencyCode";
	public static final String HotelNbOfNights = "NumberOfNights";
	public static final String HotelBookingCode = "BookingCode";
	public static final String HotelRateAccess = "RateAccess";
	public static final String HotelRateCategory = "RateCategory";
	/**
	 * The constant name says sell type but the value is "LinkType", identical to LinkType above.
	 */
	public static final String HotelSellType = "LinkType";
	public static final String HotelCDNumber = "CDNumber";
	public static final String Hotel = "Hotel";
	public static final String PaymentGuarantee = "PaymentGuarantee";
	/**
	 * GuaranteeTypeBS, GuaranteeCode and DepositCode are single-letter codes rather than element
	 * names. "D" is also AddressTypeDelivery and "A" is also SeatAisle and AddressTypeAgency.
	 */
	public static final String GuaranteeTypeBS = "A";
	public static final String GuaranteeCode = "G";
	public static final String DepositCode = "D";
	public static final String AgencyIATA = "AgencyIATA";
	
	/**
	 * The HP-prefixed constants that follow belong to this segment. Their values often differ from
	 * their names, so check the value before reusing one elsewhere.
	 */
	public static final String HotelPassiveSegment = "HotelPassiveSegment";
	/**
	 * HPVendor's value is "CarrierCode", not a vendor name.
	 */
	public static final String HPVendor = "CarrierCode";
	public static final String HPFreeText = "Text";
	public static final String HPCheckInDate = "CheckInDate";
	public static final String HPCheckOutDate = "CheckOutDate";
	public static final String HPCityCode = "CityCode";
	public static final String HPRoomType = "RoomType";
	public static final String HPNbOfRooms = "NumberOfRooms";
	public static final String HPBookingStatus = "BookingStatus";
	public static final String HPActionCode = "ActionCode";
	public static final String HPConfirmationNumber = "ConfirmationNumber";
	/**
	 * HPIsGuaranteed holds "Guarantee", the same string as Guarantee in the car group.
	 */
	public static final String HPIsGuaranteed = "Guarantee";
	public static final String HPRoomRateGrp = "RoomRate";
	/**
	 * HPRoomAmount is "Amount", the same as Amount further down.
	 */
	public static final String HPRoomAmount = "Amount";
	public static final String HPRoomCurr = "CurrencyCode";
	public static final String HPNbOfDec = "NumberOfDecimals";
	public static final String HPHotelInfoGrp = "HotelInformation";
	public static final String HPHotelName = "HotelName";
	public static final String HPHotelAddr = "Address";
	/**
	 * HPHotelTelephoneNumber and HPHotelTelephone match TelephoneNumber and Telephone elsewhere in
	 * this interface.
	 */
	public static final String HPHotelTelephoneNumber = "TelephoneNumber";
	public static final String HPHotelTelephone = "Telephone";
	
	/**
	 * FlightOpen, OpenDeparture and OpenArrival are three separate element names.
	 */
	public static final String FlightOpen = "Open";
	public static final String OpenDeparture = "OpenDeparture";
	public static final String OpenArrival = "OpenArrival";
	/**
	 * TicketingPrefix is a two-letter text prefix, not an element name.
	 */
	public static final String TicketingPrefix = "TK";
	
	/**
	 * PNRCreateRQ here and PNRRetrieveRQ and PNRViewRS earlier follow the RQ/RS suffix pattern.
	 * PNRCancelRQ and PNRCancelRS form a pair.
	 */
	public static final String PNRCreateRQ = "PNRCreateRQ";
	public static final String RedisplayPNR = "RedisplayPNR";
	public static final String UpdateFareGroups = "UpdateFareGroups";
	public static final String PNRCancelRQ = "PNRCancelRQ";
	public static final String PNRCancelRS = "PNRCancelRS";	
	
	public static final String Initial = "Initial";
	public static final String Title = "Title";
	public static final String DateOfBirth = "DateOfBirth";
	public static final String Infant = "Infant";
	/**
	 * The value ends in upper-case "ID" while the constant name ends in "Id", so the value must be
	 * written exactly as here.
	 */
	public static final String AssociationId = "AssociationID";
	public static final String OriginDestinationID = "OriginDestinationID";
	public static final String DiscountInfo = "DiscountInfo";
	public static final String Amount = "Amount";
	
	public static final String EmailAddress = "EmailAddress";
	
	public static final String DriversLicense = "DriversLicense";
	public static final String LicenseNumber = "LicenseNumber";
	public static final String IssueDate = "IssueDate";
	public static final String ExpirationDate = "ExpirationDate";
	public static final String StateCode = "StateCode";
	public static final String CountryCode = "CountryCode";
	
	
	/**
	 * The frequent-traveler names nest under FrequentTravelerGroup and ProgramInformation as their
	 * own distinct strings.
	 */
	public static final String FrequentTravelerGroup = "FrequentTravelerGroup";
	public static final String ProgramInformation = "ProgramInformation";
	public static final String FrequentFlyerID = "FrequentFlyerID";
	public static final String FFCompanyCode = "FFCompanyCode";
	public static final String FFProgramName = "FFProgramName";
	public static final String FFNumber = "FFNumber";
	public static final String FFSharedProgramName = "FFSharedProgramName";
	public static final String FFLoyaltyLevel = "FFLoyaltyLevel";	
	public static final String FFFlyingCompany = "FFFlyingCompany";
	/**
	 * TravelerIDRef, with one l, is a different string from TravellerIDRef near the end, so the
	 * two never match each other.
	 */
	public static final String TravelerIDRef = "TravelerIDRef";
	
	
	public static final String TelephoneNumber = "TelephoneNumber";
	public static final String CityCode = "CityCode";
	public static final String Issued = "Issued";
	public static final String TimeLimit = "TimeLimit";
	public static final String PseudoCityCode = "PseudoCityCode";
	public static final String Prepaid = "Prepaid";
	public static final String Native = "Native";
	public static final String NativeText = "NativeText";
	public static final String ReceivedFrom = "ReceivedFrom";
	public static final String EndTransaction = "EndTransaction";
	public static final String TransactionType = "TransactionType";
	
	public static final String PNRName = "PNRName";
	public static final String QueueRQ = "QueueRQ";
	public static final String QueueRS = "QueueRS";
	/**
	 * The queue action values drop the Q prefix: QAccess is "Access", QPlace is "Place", and so
	 * on.
	 */
	public static final String QAccess = "Access";
	public static final String QPlace = "Place";
	public static final String QCount = "Count";
	public static final String QRemove = "Remove";
	public static final String QList = "List";
	public static final String QBounce = "Bounce";
	public static final String QMove = "Move";
	public static final String QNext = "Next";
	public static final String Queue = "Queue";
	public static final String QueueName = "QueueName";
	public static final String QueueNumber = "QueueNumber";
	public static final String QueueCategory = "QueueCategory";
	/**
	 * These values differ from their names. QnbrPNR is "NumberOfPNRS", Qforwardnbr is
	 * "ForwardNumber", QCategoryData is "CategoryDataCount" and QCategoryCount is
	 * "CategoryPNRCount".
	 */
	public static final String QnbrPNR = "NumberOfPNRS";
	public static final String Qforwardnbr = "ForwardNumber";
	public static final String QCategoryData = "CategoryDataCount";
	public static final String QCategoryCount = "CategoryPNRCount";
	public static final String FromQueue = "FromQueue";
	public static final String ToQueue = "ToQueue";
	public static final String NumberItems = "NumberItems";
	public static final String Queues = "Queues";
  
	public static final String DatePlacedInQueue = "DatePlacedInQueue";
	public static final String TimePlacedInQueue = "TimePlacedInQueue";
	public static final String PlacedBy = "PlacedBy";
	public static final String NumberInParty = "NumberInParty";
	public static final String Suffix = "Suffix";
	public static final String CompletePNRElements = "CompletePNRElements";
	public static final String Itinerary = "Itinerary";
	public static final String TicketingInfo = "TicketingInfo";
	public static final String SaleInfo = "SaleInfo";
    public static final String CurrencyCode = "CurrencyCode";
    public static final String NumberOfDecimals = "NumberOfDecimals";
	public static final String PricingInfo = "PricingInfo";
	public static final String FareType = "FareType";    
	public static final String Price = "Price";
	/**
	 * StorePrice and SendPlatingCarrier are separate element names within the pricing group.
	 */
	public static final String StorePrice = "StorePrice";
	public static final String SendPlatingCarrier = "SendPlatingCarrier";
	public static final String ETicketReqd = "ETicketReqd";
	public static final String Restrictions = "Restrictions";
	public static final String MinimumStay = "MinimumStay";
	public static final String MaximumStay = "MaximumStay";
	public static final String Advance = "Advance";
	public static final String Penalty = "Penalty";
	public static final String OtherPNRElements = "OtherPNRElements";
	public static final String SegmentIDRef = "SegmentIDRef";
	/**
	 * Text here is the same "Text" value shared with RMText, OSIText, InformationText and
	 * HPFreeText.
	 */
	public static final String Text = "Text";
	public static final String ItineraryRemark = "ItineraryRemark";
	public static final String ItineraryRemarks = "ItineraryRemarks";
	
	public static final String AirRemark = "AirRemark";
	public static final String SegmentElementNumber = "SegmentElementNumber";
	public static final String OtherServiceInformation = "OtherServiceInformation";
	/**
	 * The values "qualifier" and "number" are lower case, and "qualifier" does not equal
	 * "Qualifier" under Java's case-sensitive comparison. qualifierST is a fixed two-letter value.
	 */
	public static final String qualifier = "qualifier";
	public static final String qualifierST = "ST";
	public static final String number = "number";
	public static final String TicketRemark = "TicketRemark";
	public static final String DocumentInvoiceRemark = "DocumentInvoiceRemark";
	public static final String Keyword = "Keyword";
	/**
	 * DESCRIPTION and DELIVERY below are upper-case values, unlike the mixed-case element names
	 * around them.
	 */
	public static final String DESCRIPTION = "DESCRIPTION";
	public static final String AddressGroup = "AddressGroup";
	public static final String AddressText = "AddressText";
	public static final String OptionalName = "OptionalName";
	public static final String OptionalCompanyName = "OptionalCompanyName";
	public static final String Address = "Address";
	public static final String Use = "Use";	
	public static final String SplitItems = "SplitItems";
	public static final String SplitItemLine = "SplitItemLine";
	public static final String City = "City";
	public static final String PostalCode = "PostalCode";
	public static final String Country = "Country";
	public static final String DELIVERY = "DELIVERY";
	/**
	 * The address types are one-letter codes. Miscellaneous uses "O" because "M" is taken by
	 * AddressTypeMailing, and "D", "B", "H" and "A" also appear among the seat and guarantee
	 * codes.
	 */
	public static final String AddressTypeDelivery = "D";
	public static final String AddressTypeBilling = "B";
	public static final String AddressTypeHome = "H";
	public static final String AddressTypeMiscellaneous = "O";
	public static final String AddressTypeMailing = "M";
	public static final String AddressTypeAgency = "A";
	
	/**
	 * PNRDeleteRQ is followed by one element name for each kind of item it can delete.
	 */
	public static final String PNRDeleteRQ = "PNRDeleteRQ";
	public static final String DeleteTraveler = "DeleteTraveler";
	public static final String DeleteSegment = "DeleteSegment";
	public static final String DeleteSeat = "DeleteSeat";
	public static final String DeleteOtherElements = "DeleteOtherElements";
	public static final String DeleteStoredPrice = "DeleteStoredPrice";
	
	public static final String FlightDelete = "FlightDelete";
	public static final String FlightDetails = "FlightDetails";
	
	// Data for PNR History
	public static final String DummyData = "DummyData";
	public static final String FareDataExists = "FareDataExists";
	public static final String TicketIssued = "TicketIssued";
	public static final String CustomerIdentification = "CustomerIdentification";
	
	//Fare Quote, Fare Pricing
	public static final String NumberOfStops = "NumberOfStops";
	/**
	 * The value spells "WebfareSegment" with a lower-case f, unlike the constant name, and
	 * matching follows the value.
	 */
	public static final String WebFareSegment = "WebfareSegment";
	public static final String FareGroup = "FareGroup";
	public static final String TravelerGroup = "TravelerGroup";
	public static final String FareRules = "FareRules";
	public static final String TicketByDate = "TicketByDate";
	public static final String FarePriced = "FarePriced";
	public static final String FareInfo = "FareInfo";
	public static final String DepartureCode = "DepartureCode";
	public static final String ArrivalCode = "ArrivalCode";
	public static final String TypeCount = "TypeCount";
	public static final String TypePriced = "TypePriced";
	public static final String Total = "Total";
	public static final String TypeTotalPrice = "TypeTotalPrice";
	public static final String BaseFare = "BaseFare";
	public static final String Designator = "Designator";
	public static final String Taxes = "Taxes";
	public static final String Tax = "Tax";
	public static final String RelatedSegment = "RelatedSegment";
	public static final String FareBasisCode = "FareBasisCode";
	public static final String FareBasisPattern = "FareBasisPattern";
	public static final String AdditionalInformation = "AdditionalInformation";
	/**
	 * A newline, used as a separator. Joining "A" and "B" with it gives "A\nB", and splitting on
	 * it gives back the two parts.
	 */
	public static final String AdditionalInformationSeparator = "\n";
	/**
	 * The value starts with a lower-case t, unlike most element names here.
	 */
	public static final String taxExempt = "taxExempt";	
	
	/**
	 * DeliveryLocation and CollectionLocation are text prefixes ending in a hyphen. For example,
	 * DeliveryLocation + "X" gives "DEL-X".
	 */
	public static final String DeliveryLocation = "DEL-";
	public static final String CollectionLocation = "COL-";
	
	/**
	 * CarDelivery, CarCollection and CarLocation are element names, distinct from the "DEL-" and
	 * "COL-" prefixes above.
	 */
	public static final String CarDelivery = "CarDelivery";
	public static final String CarCollection = "CarCollection";
	public static final String CarLocation = "CarLocation";
	
	public static final String ClassifiedFare = "ClassifiedFare";
	public static final String ClassifiedGroup = "ClassifiedGroup";
	/**
	 * Spelled with a double l, so it differs from TravelerIDRef.
	 */
	public static final String TravellerIDRef = "TravellerIDRef";
	
	/**
	 * Availability, Sell and BillingReference are the last three element names and are not grouped
	 * with related constants.
	 */
	public static final String Availability = "Availability";
	public static final String Sell = "Sell";
	public static final String BillingReference = "BillingReference";
	
	
	
	
	
	
}
