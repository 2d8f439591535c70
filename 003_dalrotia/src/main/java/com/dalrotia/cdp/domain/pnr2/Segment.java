/*
 * Holds one itinerary segment as a flat set of nullable String and Integer fields plus one keyed
 * list of TattooReference items, and exposes them to the Dataset framework by element index. Each
 * field has a name in CLASS_MEMBERS and an ELT_ index at the same position. The framework calls
 * loadElement, isDefined, delete and writeDiff with those indices, so the names, the indices and
 * the XML definition returned by getDsDefinition have to stay aligned. Loading fills one element
 * at a time and returns the PassengerRefs list for the array element so its items load into it.
 * writeDiff writes either a field-by-field comparison with a reference Segment or a full dump, and
 * clone copies the scalars and deep-copies the list through a shared clone context.
 */
package com.dalrotia.cdp.domain.pnr2;

import com.dalrotia.cdp.domain.dataset.Dataset;
import com.dalrotia.cdp.domain.dataset.DsArrayElement;
import com.dalrotia.cdp.domain.dataset.DsCloneCtxt;
import com.dalrotia.cdp.domain.dataset.DsContainer;
import com.dalrotia.cdp.domain.dataset.DsDiffCtxt;
import com.dalrotia.cdp.domain.dataset.DsList;
import com.dalrotia.cdp.domain.dataset.util.XmlElement;

/**
 * Instances hold plain mutable references with no synchronization; getters, setters, loadElement,
 * delete and clone all read or write the same fields directly.
 */
public class Segment extends com.dalrotia.cdp.domain.dataset.Dataset
{
	/**
	 * Equals this class's fully qualified name and the type attribute of DS_DEFINITION; the
	 * constructor passes it to Dataset.
	 */
	public static final String DS_TYPE = "com.dalrotia.cdp.domain.pnr2.Segment";
	/**
	 * Static but not final, so reassigning it affects only Segments built afterwards, because the
	 * constructor hands its current value to Dataset. It is the same string as the version
	 * attribute inside DS_DEFINITION.
	 */
	public static String DS_VERSION = "56d99e45d4791433937c2823383599";
	/**
	 * Schema of this record. Its element order matches CLASS_MEMBERS and the ELT_ indices, and its
	 * two integer-typed elements are exactly the two Integer fields. The Array entry's name,
	 * keyName and DatasetRef name are the same strings PassengerRefs passes to its DsList
	 * constructor.
	 */
	private static final String DS_DEFINITION = "<DatasetDefinition type=\"com.dalrotia.cdp.domain.pnr2.Segment\" xmlns=\"http://cdp.dalrotia.com/fwk/Dataset.xsd\" version=\"56d99e45d4791433937c2823383599\">\r\n\t<DataStructure>\r\n\t\t<!-- Legacy Data -->\r\n\t\t<Element name=\"Type\"/>\r\n\t\t<Element name=\"SegmentNum\" type=\"integer\"/>\r\n\t\t<Element name=\"Tattoo\" type=\"integer\"/>\r\n\t\t<Element name=\"From\"/>\r\n\t\t<Element name=\"To\"/>\r\n\t\t<Element name=\"Carrier\"/>\r\n\t\t<Element name=\"Flight\"/>\r\n\t\t<Element name=\"ClassOfService\"/>\r\n\t\t<Element name=\"Date\"/>\r\n\t\t<Element name=\"Time\"/>\r\n\t\t<!-- Extra Segment Data -->\r\n\t\t<Element name=\"ArrivalDate\"/>\r\n\t\t<Element name=\"ArrivalTime\"/>\r\n\t\t<Element name=\"Status\"/>\r\n\t\t<Element name=\"FromCity\"/>\r\n\t\t<Element name=\"ToCity\"/>\r\n\t\t<Element name=\"ProviderReference\"/>\r\n\t\t<!-- Only applicable for Car/Hotel/Insurance -->\r\n\t\t<Element name=\"FareAmount\"/>\r\n\t\t<Element name=\"FareCurrency\"/>\t\t\r\n\t\t<!-- Extra Air Data -->\r\n\t\t<Element name=\"NbOfStops\"/>\r\n\t\t<!-- Car Data -->\r\n\t\t<Element name=\"CarPickupLocation\"/>\r\n\t\t<Element name=\"CarDropoffLocation\"/>\r\n\t\t<Element name=\"CarVehiculeCategory\"/>\r\n\t\t<Element name=\"CarDriverName\"/>\r\n\t\t<!-- Hotel Data -->\r\n\t\t<Element name=\"HotelLocation\"/>\r\n\t\t<Element name=\"HotelChainName\"/>\r\n\t\t<Element name=\"HotelChainCode\"/>\r\n\t\t<Element name=\"HotelName\"/>\r\n\t\t<Element name=\"HotelCode\"/>\r\n\t\t<Element name=\"HotelMaxNbOfOccupants\"/>\r\n\t\t<Element name=\"HotelRoomType\"/>\r\n\t\t<Element name=\"HotelDescription\"/>\r\n\t\t<!-- Insurance Data -->\r\n\t\t<Element name=\"InsuranceSubscriptionDate\"/>\r\n\t\t<Element name=\"InsuranceProductCode\"/>\r\n\t\t<Element name=\"InsuranceProductName\"/>\r\n\t\t<Element name=\"InsuranceCountryCode\"/>\r\n\t\t<Element name=\"InsuranceTravelerSurname\"/>\r\n\t\t<Element name=\"InsuranceTravelerGivenName\"/>\r\n\t\t<Element name=\"InsuranceTravelerType\"/>\r\n\t\t<!-- Association of the Segment with potential Passengers -->\r\n\t\t<Array keyName=\"key\" name=\"PassengerRefs\">\r\n\t\t\t<DatasetRef name=\"TattooReference\" type=\"com.dalrotia.cdp.domain.pnr2.TattooReference\"/>\r\n\t\t</Array>\t\t\r\n\t</DataStructure>\r\n</DatasetDefinition>";
	
    /**
    Instance of Key Constants
    **/
	private static final String TYPE_LIT = "Type";
	/**
	 * Each _LIT string is both the XML element name in DS_DEFINITION and the name writeDiff uses
	 * when it writes the element, so changing one changes the format read and written.
	 */
	private static final String SEGMENTNUM_LIT = "SegmentNum";
	private static final String TATTOO_LIT = "Tattoo";
	private static final String FROM_LIT = "From";
	private static final String TO_LIT = "To";
	private static final String CARRIER_LIT = "Carrier";
	private static final String FLIGHT_LIT = "Flight";
	private static final String CLASSOFSERVICE_LIT = "ClassOfService";
	private static final String DATE_LIT = "Date";
	private static final String TIME_LIT = "Time";
	private static final String ARRIVALDATE_LIT = "ArrivalDate";
	private static final String ARRIVALTIME_LIT = "ArrivalTime";
	private static final String STATUS_LIT = "Status";
	private static final String FROMCITY_LIT = "FromCity";
	private static final String TOCITY_LIT = "ToCity";
	private static final String PROVIDERREFERENCE_LIT = "ProviderReference";
	private static final String FAREAMOUNT_LIT = "FareAmount";
	private static final String FARECURRENCY_LIT = "FareCurrency";
	private static final String NBOFSTOPS_LIT = "NbOfStops";
	private static final String CARPICKUPLOCATION_LIT = "CarPickupLocation";
	private static final String CARDROPOFFLOCATION_LIT = "CarDropoffLocation";
	private static final String CARVEHICULECATEGORY_LIT = "CarVehiculeCategory";
	private static final String CARDRIVERNAME_LIT = "CarDriverName";
	private static final String HOTELLOCATION_LIT = "HotelLocation";
	private static final String HOTELCHAINNAME_LIT = "HotelChainName";
	private static final String HOTELCHAINCODE_LIT = "HotelChainCode";
	private static final String HOTELNAME_LIT = "HotelName";
	private static final String HOTELCODE_LIT = "HotelCode";
	private static final String HOTELMAXNBOFOCCUPANTS_LIT = "HotelMaxNbOfOccupants";
	private static final String HOTELROOMTYPE_LIT = "HotelRoomType";
	private static final String HOTELDESCRIPTION_LIT = "HotelDescription";
	private static final String INSURANCESUBSCRIPTIONDATE_LIT = "InsuranceSubscriptionDate";
	private static final String INSURANCEPRODUCTCODE_LIT = "InsuranceProductCode";
	private static final String INSURANCEPRODUCTNAME_LIT = "InsuranceProductName";
	private static final String INSURANCECOUNTRYCODE_LIT = "InsuranceCountryCode";
	private static final String INSURANCETRAVELERSURNAME_LIT = "InsuranceTravelerSurname";
	private static final String INSURANCETRAVELERGIVENNAME_LIT = "InsuranceTravelerGivenName";
	private static final String INSURANCETRAVELERTYPE_LIT = "InsuranceTravelerType";
	/**
	 * Names the only array element; it comes last so that its position, 38, equals
	 * FIRST_STRUCT_IDX.
	 */
	private static final String PASSENGERREFS_LIT = "PassengerRefs";

	
    /**
    Static array of all class members
    **/
    private static final String[] CLASS_MEMBERS =
    {			
		   			 	TYPE_LIT								,
		   			 	SEGMENTNUM_LIT								,
		   			 	TATTOO_LIT								,
		   			 	FROM_LIT								,
		   			 	TO_LIT								,
		   			 	CARRIER_LIT								,
		   			 	FLIGHT_LIT								,
		   			 	CLASSOFSERVICE_LIT								,
		   			 	DATE_LIT								,
		   			 	TIME_LIT								,
		   			 	ARRIVALDATE_LIT								,
		   			 	ARRIVALTIME_LIT								,
		   			 	STATUS_LIT								,
		   			 	FROMCITY_LIT								,
		   			 	TOCITY_LIT								,
		   			 	PROVIDERREFERENCE_LIT								,
		   			 	FAREAMOUNT_LIT								,
		   			 	FARECURRENCY_LIT								,
		   			 	NBOFSTOPS_LIT								,
		   			 	CARPICKUPLOCATION_LIT								,
		   			 	CARDROPOFFLOCATION_LIT								,
		   			 	CARVEHICULECATEGORY_LIT								,
		   			 	CARDRIVERNAME_LIT								,
		   			 	HOTELLOCATION_LIT								,
		   			 	HOTELCHAINNAME_LIT								,
		   			 	HOTELCHAINCODE_LIT								,
		   			 	HOTELNAME_LIT								,
		   			 	HOTELCODE_LIT								,
		   			 	HOTELMAXNBOFOCCUPANTS_LIT								,
		   			 	HOTELROOMTYPE_LIT								,
		   			 	HOTELDESCRIPTION_LIT								,
		   			 	INSURANCESUBSCRIPTIONDATE_LIT								,
		   			 	INSURANCEPRODUCTCODE_LIT								,
		   			 	INSURANCEPRODUCTNAME_LIT								,
		   			 	INSURANCECOUNTRYCODE_LIT								,
		   			 	INSURANCETRAVELERSURNAME_LIT								,
		   			 	INSURANCETRAVELERGIVENNAME_LIT								,
		   			 	INSURANCETRAVELERTYPE_LIT								,
		   			 	PASSENGERREFS_LIT								
		};

    /**
    Index Constant of elements of the Dataset. Use them when invoking Dataset methods
    **/	
	public final int ELT_TYPE = 0;
	/**
	 * Each ELT_ value is the position of the matching name in CLASS_MEMBERS; for example,
	 * CLASS_MEMBERS[1] is SEGMENTNUM_LIT. These are instance fields, but because they are final
	 * with constant initializers, Java treats them as compile-time constants, which is what lets
	 * them serve as case labels in the switches below.
	 */
	public final int ELT_SEGMENTNUM = 1;
	public final int ELT_TATTOO = 2;
	public final int ELT_FROM = 3;
	public final int ELT_TO = 4;
	public final int ELT_CARRIER = 5;
	public final int ELT_FLIGHT = 6;
	public final int ELT_CLASSOFSERVICE = 7;
	public final int ELT_DATE = 8;
	public final int ELT_TIME = 9;
	public final int ELT_ARRIVALDATE = 10;
	public final int ELT_ARRIVALTIME = 11;
	public final int ELT_STATUS = 12;
	public final int ELT_FROMCITY = 13;
	public final int ELT_TOCITY = 14;
	public final int ELT_PROVIDERREFERENCE = 15;
	public final int ELT_FAREAMOUNT = 16;
	public final int ELT_FARECURRENCY = 17;
	public final int ELT_NBOFSTOPS = 18;
	public final int ELT_CARPICKUPLOCATION = 19;
	public final int ELT_CARDROPOFFLOCATION = 20;
	public final int ELT_CARVEHICULECATEGORY = 21;
	public final int ELT_CARDRIVERNAME = 22;
	public final int ELT_HOTELLOCATION = 23;
	public final int ELT_HOTELCHAINNAME = 24;
	public final int ELT_HOTELCHAINCODE = 25;
	public final int ELT_HOTELNAME = 26;
	public final int ELT_HOTELCODE = 27;
	public final int ELT_HOTELMAXNBOFOCCUPANTS = 28;
	public final int ELT_HOTELROOMTYPE = 29;
	public final int ELT_HOTELDESCRIPTION = 30;
	public final int ELT_INSURANCESUBSCRIPTIONDATE = 31;
	public final int ELT_INSURANCEPRODUCTCODE = 32;
	public final int ELT_INSURANCEPRODUCTNAME = 33;
	public final int ELT_INSURANCECOUNTRYCODE = 34;
	public final int ELT_INSURANCETRAVELERSURNAME = 35;
	public final int ELT_INSURANCETRAVELERGIVENNAME = 36;
	public final int ELT_INSURANCETRAVELERTYPE = 37;
	/**
	 * Highest index; CLASS_MEMBERS holds 39 names at positions 0 to 38, one for each switch case
	 * in isDefined, loadElement and delete.
	 */
	public final int ELT_PASSENGERREFS = 38;
	
	/**
	 * Index where structured elements begin. It equals ELT_PASSENGERREFS, so indices 0 to 37 are
	 * scalar values and 38 is the one list. A new scalar has to go before PassengerRefs, which
	 * also moves this value and ELT_PASSENGERREFS up by one.
	 */
	private static final int FIRST_STRUCT_IDX = 38;

	
    /**
    Private Varialbles of the Dataset
    **/	
	private String _type;
	/**
	 * _segmentNum and _tattoo are the only Integer fields. They match the two elements declared as
	 * integer, are parsed with new Integer in loadElement, and pass through convert in writeDiff.
	 */
	private Integer _segmentNum;
	private Integer _tattoo;
	private String _from;
	private String _to;
	private String _carrier;
	private String _flight;
	private String _classOfService;
	private String _date;
	private String _time;
	private String _arrivalDate;
	private String _arrivalTime;
	private String _status;
	private String _fromCity;
	private String _toCity;
	private String _providerReference;
	private String _fareAmount;
	private String _fareCurrency;
	/**
	 * _nbOfStops, like _fareAmount and _hotelMaxNbOfOccupants, is kept as String: the text is
	 * stored exactly as received, with no parsing and no NumberFormatException path.
	 */
	private String _nbOfStops;
	private String _carPickupLocation;
	private String _carDropoffLocation;
	private String _carVehiculeCategory;
	private String _carDriverName;
	private String _hotelLocation;
	private String _hotelChainName;
	private String _hotelChainCode;
	private String _hotelName;
	private String _hotelCode;
	private String _hotelMaxNbOfOccupants;
	private String _hotelRoomType;
	private String _hotelDescription;
	private String _insuranceSubscriptionDate;
	private String _insuranceProductCode;
	private String _insuranceProductName;
	private String _insuranceCountryCode;
	private String _insuranceTravelerSurname;
	private String _insuranceTravelerGivenName;
	private String _insuranceTravelerType;
	/**
	 * Stays null until getPassengerRefs(true), loadElement or clone creates it. It has no setter,
	 * so callers reach it only through the getter.
	 */
	private PassengerRefs _passengerRefs;

	/**
    public Segment Default Constrcutor that does not require any parameters
    **/
	public Segment()
	{
		// Hands Dataset the member names, the first structured index, and the version and type
		// strings. All fields start null, so isDefined returns false for every index on a new
		// Segment.
		super(CLASS_MEMBERS, FIRST_STRUCT_IDX, DS_VERSION, DS_TYPE);
	
	}

   
   	/**
	Getter of _type. No Init on getter
	**/
	 public String getType()
	{
	  // The no-argument getters all pass true. For String fields this turns a null field into an
	  // empty string in the return value only; the field itself stays null.
	  return getType(true);
	}

	/**
	 * Pass false to read the raw value. Null here means the element was never set or loaded, or
	 * was deleted, which is the same test isDefined(ELT_TYPE) makes.
	 */
	public String getType(boolean initIfNull)
	{	
		if (initIfNull && _type == null)
		{
			return "";
		}
		return _type;
	}

	/**
	Getter of _segmentNum. No Init on getter
	**/
	public Integer getSegmentNum()
	{
		// Returns DEFAULT_INT rather than null when unset. Callers that must tell an unset number
		// from a real one need getSegmentNum(false) or isDefined(ELT_SEGMENTNUM).
		return getSegmentNum(true);
	}
	public Integer getSegmentNum(boolean initIfNull)
	{
		if (initIfNull && _segmentNum == null)
		{
			return DEFAULT_INT;
		}
		return _segmentNum;
	}
	
	/**
    Getter of _tattoo. No Init on getter
    **/
	 public Integer getTattoo()
	{
	  return getTattoo(true);
	}

	/**
	 * Same pattern as getSegmentNum: the default is only returned, never stored, so
	 * isDefined(ELT_TATTOO) stays false after this call.
	 */
	public Integer getTattoo(boolean initIfNull)
	{	
		if (initIfNull && _tattoo == null)
		{
			return DEFAULT_INT;
		}
		return _tattoo;
	}

	
    /**
    Getter of _from. No Init on getter
    **/
	 public String getFrom()
	{
	  return getFrom(true);
	}

	/**
	 * From here to getInsuranceTravelerType, every String getter follows getType exactly; only the
	 * field read differs.
	 */
	public String getFrom(boolean initIfNull)
	{	
		if (initIfNull && _from == null)
		{
			return "";
		}
		return _from;
	}

	
    /**
    Getter of _to. No Init on getter
    **/
	 public String getTo()
	{
	  return getTo(true);
	}

	public String getTo(boolean initIfNull)
	{	
		if (initIfNull && _to == null)
		{
			return "";
		}
		return _to;
	}

	
    /**
    Getter of _carrier. No Init on getter
    **/
	 public String getCarrier()
	{
	  return getCarrier(true);
	}

	public String getCarrier(boolean initIfNull)
	{	
		if (initIfNull && _carrier == null)
		{
			return "";
		}
		return _carrier;
	}

	
    /**
    Getter of _flight. No Init on getter
    **/
	 public String getFlight()
	{
	  return getFlight(true);
	}

	public String getFlight(boolean initIfNull)
	{	
		if (initIfNull && _flight == null)
		{
			return "";
		}
		return _flight;
	}

	
    /**
    Getter of _classOfService. No Init on getter
    **/
	 public String getClassOfService()
	{
	  return getClassOfService(true);
	}

	public String getClassOfService(boolean initIfNull)
	{	
		if (initIfNull && _classOfService == null)
		{
			return "";
		}
		return _classOfService;
	}

	
    /**
    Getter of _date. No Init on getter
    **/
	 public String getDate()
	{
	  return getDate(true);
	}

	public String getDate(boolean initIfNull)
	{	
		if (initIfNull && _date == null)
		{
			return "";
		}
		return _date;
	}

	
    /**
    Getter of _time. No Init on getter
    **/
	 public String getTime()
	{
	  return getTime(true);
	}

	public String getTime(boolean initIfNull)
	{	
		if (initIfNull && _time == null)
		{
			return "";
		}
		return _time;
	}

	
    /**
    Getter of _arrivalDate. No Init on getter
    **/
	 public String getArrivalDate()
	{
	  return getArrivalDate(true);
	}

	public String getArrivalDate(boolean initIfNull)
	{	
		if (initIfNull && _arrivalDate == null)
		{
			return "";
		}
		return _arrivalDate;
	}

	
    /**
    Getter of _arrivalTime. No Init on getter
    **/
	 public String getArrivalTime()
	{
	  return getArrivalTime(true);
	}

	public String getArrivalTime(boolean initIfNull)
	{	
		if (initIfNull && _arrivalTime == null)
		{
			return "";
		}
		return _arrivalTime;
	}

	
    /**
    Getter of _status. No Init on getter
    **/
	 public String getStatus()
	{
	  return getStatus(true);
	}

	public String getStatus(boolean initIfNull)
	{	
		if (initIfNull && _status == null)
		{
			return "";
		}
		return _status;
	}

	
    /**
    Getter of _fromCity. No Init on getter
    **/
	 public String getFromCity()
	{
	  return getFromCity(true);
	}

	public String getFromCity(boolean initIfNull)
	{	
		if (initIfNull && _fromCity == null)
		{
			return "";
		}
		return _fromCity;
	}

	
    /**
    Getter of _toCity. No Init on getter
    **/
	 public String getToCity()
	{
	  return getToCity(true);
	}

	public String getToCity(boolean initIfNull)
	{	
		if (initIfNull && _toCity == null)
		{
			return "";
		}
		return _toCity;
	}

	
    /**
    Getter of _providerReference. No Init on getter
    **/
	 public String getProviderReference()
	{
	  return getProviderReference(true);
	}

	public String getProviderReference(boolean initIfNull)
	{	
		if (initIfNull && _providerReference == null)
		{
			return "";
		}
		return _providerReference;
	}

	
    /**
    Getter of _fareAmount. No Init on getter
    **/
	 public String getFareAmount()
	{
	  return getFareAmount(true);
	}

	/**
	 * Returns the raw stored text. An empty string from the no-argument form can mean an unset
	 * field or a field set to empty, and only getFareAmount(false) tells them apart.
	 */
	public String getFareAmount(boolean initIfNull)
	{	
		if (initIfNull && _fareAmount == null)
		{
			return "";
		}
		return _fareAmount;
	}

	
    /**
    Getter of _fareCurrency. No Init on getter
    **/
	 public String getFareCurrency()
	{
	  return getFareCurrency(true);
	}

	public String getFareCurrency(boolean initIfNull)
	{	
		if (initIfNull && _fareCurrency == null)
		{
			return "";
		}
		return _fareCurrency;
	}

	
    /**
    Getter of _nbOfStops. No Init on getter
    **/
	 public String getNbOfStops()
	{
	  return getNbOfStops(true);
	}

	/**
	 * No number conversion is done; a stored "1" comes back as the string "1", and a non-numeric
	 * value is returned just as it was loaded.
	 */
	public String getNbOfStops(boolean initIfNull)
	{	
		if (initIfNull && _nbOfStops == null)
		{
			return "";
		}
		return _nbOfStops;
	}

	
    /**
    Getter of _carPickupLocation. No Init on getter
    **/
	 public String getCarPickupLocation()
	{
	  return getCarPickupLocation(true);
	}

	public String getCarPickupLocation(boolean initIfNull)
	{	
		if (initIfNull && _carPickupLocation == null)
		{
			return "";
		}
		return _carPickupLocation;
	}

	
    /**
    Getter of _carDropoffLocation. No Init on getter
    **/
	 public String getCarDropoffLocation()
	{
	  return getCarDropoffLocation(true);
	}

	public String getCarDropoffLocation(boolean initIfNull)
	{	
		if (initIfNull && _carDropoffLocation == null)
		{
			return "";
		}
		return _carDropoffLocation;
	}

	
    /**
    Getter of _carVehiculeCategory. No Init on getter
    **/
	 public String getCarVehiculeCategory()
	{
	  return getCarVehiculeCategory(true);
	}

	public String getCarVehiculeCategory(boolean initIfNull)
	{	
		if (initIfNull && _carVehiculeCategory == null)
		{
			return "";
		}
		return _carVehiculeCategory;
	}

	
    /**
    Getter of _carDriverName. No Init on getter
    **/
	 public String getCarDriverName()
	{
	  return getCarDriverName(true);
	}

	public String getCarDriverName(boolean initIfNull)
	{	
		if (initIfNull && _carDriverName == null)
		{
			return "";
		}
		return _carDriverName;
	}

	
    /**
    Getter of _hotelLocation. No Init on getter
    **/
	 public String getHotelLocation()
	{
	  return getHotelLocation(true);
	}

	public String getHotelLocation(boolean initIfNull)
	{	
		if (initIfNull && _hotelLocation == null)
		{
			return "";
		}
		return _hotelLocation;
	}

	
    /**
    Getter of _hotelChainName. No Init on getter
    **/
	 public String getHotelChainName()
	{
	  return getHotelChainName(true);
	}

	public String getHotelChainName(boolean initIfNull)
	{	
		if (initIfNull && _hotelChainName == null)
		{
			return "";
		}
		return _hotelChainName;
	}

	
    /**
    Getter of _hotelChainCode. No Init on getter
    **/
	 public String getHotelChainCode()
	{
	  return getHotelChainCode(true);
	}

	public String getHotelChainCode(boolean initIfNull)
	{	
		if (initIfNull && _hotelChainCode == null)
		{
			return "";
		}
		return _hotelChainCode;
	}

	
    /**
    Getter of _hotelName. No Init on getter
    **/
	 public String getHotelName()
	{
	  return getHotelName(true);
	}

	public String getHotelName(boolean initIfNull)
	{	
		if (initIfNull && _hotelName == null)
		{
			return "";
		}
		return _hotelName;
	}

	
    /**
    Getter of _hotelCode. No Init on getter
    **/
	 public String getHotelCode()
	{
	  return getHotelCode(true);
	}

	public String getHotelCode(boolean initIfNull)
	{	
		if (initIfNull && _hotelCode == null)
		{
			return "";
		}
		return _hotelCode;
	}

	
    /**
    Getter of _hotelMaxNbOfOccupants. No Init on getter
    **/
	 public String getHotelMaxNbOfOccupants()
	{
	  return getHotelMaxNbOfOccupants(true);
	}

	public String getHotelMaxNbOfOccupants(boolean initIfNull)
	{	
		if (initIfNull && _hotelMaxNbOfOccupants == null)
		{
			return "";
		}
		return _hotelMaxNbOfOccupants;
	}

	
    /**
    Getter of _hotelRoomType. No Init on getter
    **/
	 public String getHotelRoomType()
	{
	  return getHotelRoomType(true);
	}

	public String getHotelRoomType(boolean initIfNull)
	{	
		if (initIfNull && _hotelRoomType == null)
		{
			return "";
		}
		return _hotelRoomType;
	}

	
    /**
    Getter of _hotelDescription. No Init on getter
    **/
	 public String getHotelDescription()
	{
	  return getHotelDescription(true);
	}

	public String getHotelDescription(boolean initIfNull)
	{	
		if (initIfNull && _hotelDescription == null)
		{
			return "";
		}
		return _hotelDescription;
	}

	
    /**
    Getter of _insuranceSubscriptionDate. No Init on getter
    **/
	 public String getInsuranceSubscriptionDate()
	{
	  return getInsuranceSubscriptionDate(true);
	}

	public String getInsuranceSubscriptionDate(boolean initIfNull)
	{	
		if (initIfNull && _insuranceSubscriptionDate == null)
		{
			return "";
		}
		return _insuranceSubscriptionDate;
	}

	
    /**
    Getter of _insuranceProductCode. No Init on getter
    **/
	 public String getInsuranceProductCode()
	{
	  return getInsuranceProductCode(true);
	}

	public String getInsuranceProductCode(boolean initIfNull)
	{	
		if (initIfNull && _insuranceProductCode == null)
		{
			return "";
		}
		return _insuranceProductCode;
	}

	
    /**
    Getter of _insuranceProductName. No Init on getter
    **/
	 public String getInsuranceProductName()
	{
	  return getInsuranceProductName(true);
	}

	public String getInsuranceProductName(boolean initIfNull)
	{	
		if (initIfNull && _insuranceProductName == null)
		{
			return "";
		}
		return _insuranceProductName;
	}

	
    /**
    Getter of _insuranceCountryCode. No Init on getter
    **/
	 public String getInsuranceCountryCode()
	{
	  return getInsuranceCountryCode(true);
	}

	public String getInsuranceCountryCode(boolean initIfNull)
	{	
		if (initIfNull && _insuranceCountryCode == null)
		{
			return "";
		}
		return _insuranceCountryCode;
	}

	
    /**
    Getter of _insuranceTravelerSurname. No Init on getter
    **/
	 public String getInsuranceTravelerSurname()
	{
	  return getInsuranceTravelerSurname(true);
	}

	public String getInsuranceTravelerSurname(boolean initIfNull)
	{	
		if (initIfNull && _insuranceTravelerSurname == null)
		{
			return "";
		}
		return _insuranceTravelerSurname;
	}

	
    /**
    Getter of _insuranceTravelerGivenName. No Init on getter
    **/
	 public String getInsuranceTravelerGivenName()
	{
	  return getInsuranceTravelerGivenName(true);
	}

	public String getInsuranceTravelerGivenName(boolean initIfNull)
	{	
		if (initIfNull && _insuranceTravelerGivenName == null)
		{
			return "";
		}
		return _insuranceTravelerGivenName;
	}

	
    /**
    Getter of _insuranceTravelerType. No Init on getter
    **/
	 public String getInsuranceTravelerType()
	{
	  return getInsuranceTravelerType(true);
	}

	public String getInsuranceTravelerType(boolean initIfNull)
	{	
		if (initIfNull && _insuranceTravelerType == null)
		{
			return "";
		}
		return _insuranceTravelerType;
	}

	
    /**
    Getter of _passengerRefs. Initialize one if undefined by default
    **/
	 public PassengerRefs getPassengerRefs()
	{
	  return getPassengerRefs(true);
	}

	/**
	 * Unlike the scalar getters, this one stores what it creates. After a plain getPassengerRefs()
	 * the field is non-null, so isDefined(ELT_PASSENGERREFS) turns true, and writeDiff and
	 * addSubDatasets include the list even while it is empty.
	 */
	public PassengerRefs getPassengerRefs(boolean initIfNull)
	{	
		if (initIfNull && _passengerRefs == null)
		{
			// The new list is an inner-class instance bound to this Segment, which is how it later
			// reaches this Segment's dsLoadContainer.
			_passengerRefs = new PassengerRefs();
		}
		return _passengerRefs;
	}

	
   /**
   Setter of _type.
   **/
   public void setType(String newVal)
   {
    // Setters assign directly with no check. Passing null clears the value the same way delete
    // does for that element.
    _type = newVal;
   }

	
    /**
    Setter of _segmentNum.
    **/
    public void setSegmentNum(Integer newVal)
    {
    	// Accepts any Integer, including null, with no range check; writeDiff later renders the
    	// value through convert.
    	_segmentNum = newVal;
    }


   /**
   Setter of _tattoo.
   **/
   public void setTattoo(Integer newVal)
   {
    _tattoo = newVal;
   }

	
   /**
   Setter of _from.
   **/
   public void setFrom(String newVal)
   {
    _from = newVal;
   }

	
   /**
   Setter of _to.
   **/
   public void setTo(String newVal)
   {
    _to = newVal;
   }

	
   /**
   Setter of _carrier.
   **/
   public void setCarrier(String newVal)
   {
    _carrier = newVal;
   }

	
   /**
   Setter of _flight.
   **/
   public void setFlight(String newVal)
   {
    _flight = newVal;
   }

	
   /**
   Setter of _classOfService.
   **/
   public void setClassOfService(String newVal)
   {
    _classOfService = newVal;
   }

	
   /**
   Setter of _date.
   **/
   public void setDate(String newVal)
   {
    _date = newVal;
   }

	
   /**
   Setter of _time.
   **/
   public void setTime(String newVal)
   {
    _time = newVal;
   }

	
   /**
   Setter of _arrivalDate.
   **/
   public void setArrivalDate(String newVal)
   {
    _arrivalDate = newVal;
   }

	
   /**
   Setter of _arrivalTime.
   **/
   public void setArrivalTime(String newVal)
   {
    _arrivalTime = newVal;
   }

	
   /**
   Setter of _status.
   **/
   public void setStatus(String newVal)
   {
    _status = newVal;
   }

	
   /**
   Setter of _fromCity.
   **/
   public void setFromCity(String newVal)
   {
    _fromCity = newVal;
   }

	
   /**
   Setter of _toCity.
   **/
   public void setToCity(String newVal)
   {
    _toCity = newVal;
   }

	
   /**
   Setter of _providerReference.
   **/
   public void setProviderReference(String newVal)
   {
    _providerReference = newVal;
   }

	
   /**
   Setter of _fareAmount.
   **/
   public void setFareAmount(String newVal)
   {
    // Stored as given, with no check on the amount or its format; setting an empty string makes
    // the element defined.
    _fareAmount = newVal;
   }

	
   /**
   Setter of _fareCurrency.
   **/
   public void setFareCurrency(String newVal)
   {
    _fareCurrency = newVal;
   }

	
   /**
   Setter of _nbOfStops.
   **/
   public void setNbOfStops(String newVal)
   {
    _nbOfStops = newVal;
   }

	
   /**
   Setter of _carPickupLocation.
   **/
   public void setCarPickupLocation(String newVal)
   {
    _carPickupLocation = newVal;
   }

	
   /**
   Setter of _carDropoffLocation.
   **/
   public void setCarDropoffLocation(String newVal)
   {
    _carDropoffLocation = newVal;
   }

	
   /**
   Setter of _carVehiculeCategory.
   **/
   public void setCarVehiculeCategory(String newVal)
   {
    _carVehiculeCategory = newVal;
   }

	
   /**
   Setter of _carDriverName.
   **/
   public void setCarDriverName(String newVal)
   {
    _carDriverName = newVal;
   }

	
   /**
   Setter of _hotelLocation.
   **/
   public void setHotelLocation(String newVal)
   {
    _hotelLocation = newVal;
   }

	
   /**
   Setter of _hotelChainName.
   **/
   public void setHotelChainName(String newVal)
   {
    _hotelChainName = newVal;
   }

	
   /**
   Setter of _hotelChainCode.
   **/
   public void setHotelChainCode(String newVal)
   {
    _hotelChainCode = newVal;
   }

	
   /**
   Setter of _hotelName.
   **/
   public void setHotelName(String newVal)
   {
    _hotelName = newVal;
   }

	
   /**
   Setter of _hotelCode.
   **/
   public void setHotelCode(String newVal)
   {
    _hotelCode = newVal;
   }

	
   /**
   Setter of _hotelMaxNbOfOccupants.
   **/
   public void setHotelMaxNbOfOccupants(String newVal)
   {
    _hotelMaxNbOfOccupants = newVal;
   }

	
   /**
   Setter of _hotelRoomType.
   **/
   public void setHotelRoomType(String newVal)
   {
    _hotelRoomType = newVal;
   }

	
   /**
   Setter of _hotelDescription.
   **/
   public void setHotelDescription(String newVal)
   {
    _hotelDescription = newVal;
   }

	
   /**
   Setter of _insuranceSubscriptionDate.
   **/
   public void setInsuranceSubscriptionDate(String newVal)
   {
    _insuranceSubscriptionDate = newVal;
   }

	
   /**
   Setter of _insuranceProductCode.
   **/
   public void setInsuranceProductCode(String newVal)
   {
    _insuranceProductCode = newVal;
   }

	
   /**
   Setter of _insuranceProductName.
   **/
   public void setInsuranceProductName(String newVal)
   {
    _insuranceProductName = newVal;
   }

	
   /**
   Setter of _insuranceCountryCode.
   **/
   public void setInsuranceCountryCode(String newVal)
   {
    _insuranceCountryCode = newVal;
   }

	
   /**
   Setter of _insuranceTravelerSurname.
   **/
   public void setInsuranceTravelerSurname(String newVal)
   {
    _insuranceTravelerSurname = newVal;
   }

	
   /**
   Setter of _insuranceTravelerGivenName.
   **/
   public void setInsuranceTravelerGivenName(String newVal)
   {
    _insuranceTravelerGivenName = newVal;
   }

	
   /**
   Setter of _insuranceTravelerType.
   **/
   public void setInsuranceTravelerType(String newVal)
   {
    // The list has no setter. To replace it, call delete(ELT_PASSENGERREFS) and then rebuild it
    // through getPassengerRefs().
    _insuranceTravelerType = newVal;
   }

	
	
    /**
    isDefined method implementation. See Dataset.isDefined for details
    **/   	
	public boolean isDefined(int elementId)
	{
		// Answers only whether the field is non-null, without looking at its content: an empty
		// string or a zero counts as defined. Ids outside 0 to 38 reach the default case and give
		// false.
		boolean result = false;
		switch(elementId)
		{		
			case ELT_TYPE:result = (_type != null);break;		
			case ELT_SEGMENTNUM:result = (_segmentNum != null);break;
			case ELT_TATTOO:result = (_tattoo != null);break;		
			case ELT_FROM:result = (_from != null);break;		
			case ELT_TO:result = (_to != null);break;		
			case ELT_CARRIER:result = (_carrier != null);break;		
			case ELT_FLIGHT:result = (_flight != null);break;		
			case ELT_CLASSOFSERVICE:result = (_classOfService != null);break;		
			case ELT_DATE:result = (_date != null);break;		
			case ELT_TIME:result = (_time != null);break;		
			case ELT_ARRIVALDATE:result = (_arrivalDate != null);break;		
			case ELT_ARRIVALTIME:result = (_arrivalTime != null);break;		
			case ELT_STATUS:result = (_status != null);break;		
			case ELT_FROMCITY:result = (_fromCity != null);break;		
			case ELT_TOCITY:result = (_toCity != null);break;		
			case ELT_PROVIDERREFERENCE:result = (_providerReference != null);break;		
			case ELT_FAREAMOUNT:result = (_fareAmount != null);break;		
			case ELT_FARECURRENCY:result = (_fareCurrency != null);break;		
			case ELT_NBOFSTOPS:result = (_nbOfStops != null);break;		
			case ELT_CARPICKUPLOCATION:result = (_carPickupLocation != null);break;		
			case ELT_CARDROPOFFLOCATION:result = (_carDropoffLocation != null);break;		
			case ELT_CARVEHICULECATEGORY:result = (_carVehiculeCategory != null);break;		
			case ELT_CARDRIVERNAME:result = (_carDriverName != null);break;		
			case ELT_HOTELLOCATION:result = (_hotelLocation != null);break;		
			case ELT_HOTELCHAINNAME:result = (_hotelChainName != null);break;		
			case ELT_HOTELCHAINCODE:result = (_hotelChainCode != null);break;		
			case ELT_HOTELNAME:result = (_hotelName != null);break;		
			case ELT_HOTELCODE:result = (_hotelCode != null);break;		
			case ELT_HOTELMAXNBOFOCCUPANTS:result = (_hotelMaxNbOfOccupants != null);break;		
			case ELT_HOTELROOMTYPE:result = (_hotelRoomType != null);break;		
			case ELT_HOTELDESCRIPTION:result = (_hotelDescription != null);break;		
			case ELT_INSURANCESUBSCRIPTIONDATE:result = (_insuranceSubscriptionDate != null);break;		
			case ELT_INSURANCEPRODUCTCODE:result = (_insuranceProductCode != null);break;		
			case ELT_INSURANCEPRODUCTNAME:result = (_insuranceProductName != null);break;		
			case ELT_INSURANCECOUNTRYCODE:result = (_insuranceCountryCode != null);break;		
			case ELT_INSURANCETRAVELERSURNAME:result = (_insuranceTravelerSurname != null);break;		
			case ELT_INSURANCETRAVELERGIVENNAME:result = (_insuranceTravelerGivenName != null);break;		
			case ELT_INSURANCETRAVELERTYPE:result = (_insuranceTravelerType != null);break;		
			// True as soon as the list object exists, even with no items, for example right after
			// a plain getPassengerRefs() call.
			case ELT_PASSENGERREFS:result = (_passengerRefs != null);break;
			
			default : result = false;break;		
		}
		return result;
	}
	
   			
	/**
	writeDiff method implementation. See Dataset.writeDiff for details
    **/
	public void writeDiff(DsDiffCtxt dc, Object oRef)
	{
		// ref stays null unless ignore_ref is off and oRef is a Segment. Any other object, or
		// null, falls through to the full-write branch.
		Segment ref = null;
		if (!ignore_ref && oRef != null && oRef instanceof Segment)
		{
			ref = (Segment)oRef;
		}
		
		// Opens a Segment context in dc. The closeLastCtxtElement call at the end runs on both
		// branches, so every context opened here is closed.
		writeCtxtElement(dc, ref, "Segment");
		if (ref != null)
		{
		
					// With a reference, each scalar goes to dc as a pair of current and reference
					// value, so dc decides element by element what to write. The order follows
					// CLASS_MEMBERS.
					dc.addValueElement(TYPE_LIT, _type, ref._type);
								// Integer fields pass through the inherited convert first, so dc
								// receives both sides of the pair in the same form as the String
								// fields.
								dc.addValueElement(SEGMENTNUM_LIT, convert(_segmentNum), convert(ref._segmentNum));
								dc.addValueElement(TATTOO_LIT, convert(_tattoo), convert(ref._tattoo));
					dc.addValueElement(FROM_LIT, _from, ref._from);
					dc.addValueElement(TO_LIT, _to, ref._to);
					dc.addValueElement(CARRIER_LIT, _carrier, ref._carrier);
					dc.addValueElement(FLIGHT_LIT, _flight, ref._flight);
					dc.addValueElement(CLASSOFSERVICE_LIT, _classOfService, ref._classOfService);
					dc.addValueElement(DATE_LIT, _date, ref._date);
					dc.addValueElement(TIME_LIT, _time, ref._time);
					dc.addValueElement(ARRIVALDATE_LIT, _arrivalDate, ref._arrivalDate);
					dc.addValueElement(ARRIVALTIME_LIT, _arrivalTime, ref._arrivalTime);
					dc.addValueElement(STATUS_LIT, _status, ref._status);
					dc.addValueElement(FROMCITY_LIT, _fromCity, ref._fromCity);
					dc.addValueElement(TOCITY_LIT, _toCity, ref._toCity);
					dc.addValueElement(PROVIDERREFERENCE_LIT, _providerReference, ref._providerReference);
					dc.addValueElement(FAREAMOUNT_LIT, _fareAmount, ref._fareAmount);
					dc.addValueElement(FARECURRENCY_LIT, _fareCurrency, ref._fareCurrency);
					dc.addValueElement(NBOFSTOPS_LIT, _nbOfStops, ref._nbOfStops);
					dc.addValueElement(CARPICKUPLOCATION_LIT, _carPickupLocation, ref._carPickupLocation);
					dc.addValueElement(CARDROPOFFLOCATION_LIT, _carDropoffLocation, ref._carDropoffLocation);
					dc.addValueElement(CARVEHICULECATEGORY_LIT, _carVehiculeCategory, ref._carVehiculeCategory);
					dc.addValueElement(CARDRIVERNAME_LIT, _carDriverName, ref._carDriverName);
					dc.addValueElement(HOTELLOCATION_LIT, _hotelLocation, ref._hotelLocation);
					dc.addValueElement(HOTELCHAINNAME_LIT, _hotelChainName, ref._hotelChainName);
					dc.addValueElement(HOTELCHAINCODE_LIT, _hotelChainCode, ref._hotelChainCode);
					dc.addValueElement(HOTELNAME_LIT, _hotelName, ref._hotelName);
					dc.addValueElement(HOTELCODE_LIT, _hotelCode, ref._hotelCode);
					dc.addValueElement(HOTELMAXNBOFOCCUPANTS_LIT, _hotelMaxNbOfOccupants, ref._hotelMaxNbOfOccupants);
					dc.addValueElement(HOTELROOMTYPE_LIT, _hotelRoomType, ref._hotelRoomType);
					dc.addValueElement(HOTELDESCRIPTION_LIT, _hotelDescription, ref._hotelDescription);
					dc.addValueElement(INSURANCESUBSCRIPTIONDATE_LIT, _insuranceSubscriptionDate, ref._insuranceSubscriptionDate);
					dc.addValueElement(INSURANCEPRODUCTCODE_LIT, _insuranceProductCode, ref._insuranceProductCode);
					dc.addValueElement(INSURANCEPRODUCTNAME_LIT, _insuranceProductName, ref._insuranceProductName);
					dc.addValueElement(INSURANCECOUNTRYCODE_LIT, _insuranceCountryCode, ref._insuranceCountryCode);
					dc.addValueElement(INSURANCETRAVELERSURNAME_LIT, _insuranceTravelerSurname, ref._insuranceTravelerSurname);
					dc.addValueElement(INSURANCETRAVELERGIVENNAME_LIT, _insuranceTravelerGivenName, ref._insuranceTravelerGivenName);
					dc.addValueElement(INSURANCETRAVELERTYPE_LIT, _insuranceTravelerType, ref._insuranceTravelerType);
							// The list goes to dc.writeDiff with both sides even when either is
							// null, so dc handles a list that exists on only one side.
							dc.writeDiff(PASSENGERREFS_LIT, _passengerRefs,	ref._passengerRefs);
		
		}
		else
		{
			// When ignore_ref is set, a replace attribute of 1 is added and the context is flushed
			// before any value is written, so the attribute is attached to the Segment context
			// ahead of its values.
			if(ignore_ref)
			{
				dc.addCtxtAttribute("replace" ,"1");
				dc.flushContext();
			}
			
					// Single-argument calls write each current value with no comparison. This
					// branch also covers a null or non-Segment reference when ignore_ref is off.
					dc.addValueElement(TYPE_LIT, _type);
								dc.addValueElement(SEGMENTNUM_LIT, convert(_segmentNum));
								dc.addValueElement(TATTOO_LIT, convert(_tattoo));
					dc.addValueElement(FROM_LIT, _from);
					dc.addValueElement(TO_LIT, _to);
					dc.addValueElement(CARRIER_LIT, _carrier);
					dc.addValueElement(FLIGHT_LIT, _flight);
					dc.addValueElement(CLASSOFSERVICE_LIT, _classOfService);
					dc.addValueElement(DATE_LIT, _date);
					dc.addValueElement(TIME_LIT, _time);
					dc.addValueElement(ARRIVALDATE_LIT, _arrivalDate);
					dc.addValueElement(ARRIVALTIME_LIT, _arrivalTime);
					dc.addValueElement(STATUS_LIT, _status);
					dc.addValueElement(FROMCITY_LIT, _fromCity);
					dc.addValueElement(TOCITY_LIT, _toCity);
					dc.addValueElement(PROVIDERREFERENCE_LIT, _providerReference);
					dc.addValueElement(FAREAMOUNT_LIT, _fareAmount);
					dc.addValueElement(FARECURRENCY_LIT, _fareCurrency);
					dc.addValueElement(NBOFSTOPS_LIT, _nbOfStops);
					dc.addValueElement(CARPICKUPLOCATION_LIT, _carPickupLocation);
					dc.addValueElement(CARDROPOFFLOCATION_LIT, _carDropoffLocation);
					dc.addValueElement(CARVEHICULECATEGORY_LIT, _carVehiculeCategory);
					dc.addValueElement(CARDRIVERNAME_LIT, _carDriverName);
					dc.addValueElement(HOTELLOCATION_LIT, _hotelLocation);
					dc.addValueElement(HOTELCHAINNAME_LIT, _hotelChainName);
					dc.addValueElement(HOTELCHAINCODE_LIT, _hotelChainCode);
					dc.addValueElement(HOTELNAME_LIT, _hotelName);
					dc.addValueElement(HOTELCODE_LIT, _hotelCode);
					dc.addValueElement(HOTELMAXNBOFOCCUPANTS_LIT, _hotelMaxNbOfOccupants);
					dc.addValueElement(HOTELROOMTYPE_LIT, _hotelRoomType);
					dc.addValueElement(HOTELDESCRIPTION_LIT, _hotelDescription);
					dc.addValueElement(INSURANCESUBSCRIPTIONDATE_LIT, _insuranceSubscriptionDate);
					dc.addValueElement(INSURANCEPRODUCTCODE_LIT, _insuranceProductCode);
					dc.addValueElement(INSURANCEPRODUCTNAME_LIT, _insuranceProductName);
					dc.addValueElement(INSURANCECOUNTRYCODE_LIT, _insuranceCountryCode);
					dc.addValueElement(INSURANCETRAVELERSURNAME_LIT, _insuranceTravelerSurname);
					dc.addValueElement(INSURANCETRAVELERGIVENNAME_LIT, _insuranceTravelerGivenName);
					dc.addValueElement(INSURANCETRAVELERTYPE_LIT, _insuranceTravelerType);
							// A null list is skipped here rather than passed on; a non-null list
							// writes itself with a null reference.
							if (_passengerRefs != null)
		                         _passengerRefs.writeDiff(dc, null);
					
		
		}
		
		dc.closeLastCtxtElement();
		
	}
			
	/**
	loadElement method implementation. See Dataset.loadElement for details
    **/
	
	protected XmlElement loadElement(int ElementIdx, String ValueOrDataId)
	{
		// Called once per element with its index. Scalar values are assigned to their field and
		// null is returned, meaning there is nothing further to load into.
		try
		{
			switch(ElementIdx)
			{
				case ELT_TYPE:
						// Text values are stored as given. An empty string counts as defined
						// afterwards, while getType() returns the same empty string for an unset
						// field.
						_type = ValueOrDataId;
						break;
				case ELT_SEGMENTNUM:
						// Parses decimal text: "12" gives 12, while "12a", an empty string or a
						// null argument throw NumberFormatException, which the catch below
						// handles.
						_segmentNum =  new Integer(ValueOrDataId);
				
						break;
				case ELT_TATTOO:
						_tattoo =  new Integer(ValueOrDataId);
				
						break;
				case ELT_FROM:
						_from = ValueOrDataId;
						break;
				case ELT_TO:
						_to = ValueOrDataId;
						break;
				case ELT_CARRIER:
						_carrier = ValueOrDataId;
						break;
				case ELT_FLIGHT:
						_flight = ValueOrDataId;
						break;
				case ELT_CLASSOFSERVICE:
						_classOfService = ValueOrDataId;
						break;
				case ELT_DATE:
						_date = ValueOrDataId;
						break;
				case ELT_TIME:
						_time = ValueOrDataId;
						break;
				case ELT_ARRIVALDATE:
						_arrivalDate = ValueOrDataId;
						break;
				case ELT_ARRIVALTIME:
						_arrivalTime = ValueOrDataId;
						break;
				case ELT_STATUS:
						_status = ValueOrDataId;
						break;
				case ELT_FROMCITY:
						_fromCity = ValueOrDataId;
						break;
				case ELT_TOCITY:
						_toCity = ValueOrDataId;
						break;
				case ELT_PROVIDERREFERENCE:
						_providerReference = ValueOrDataId;
						break;
				case ELT_FAREAMOUNT:
						_fareAmount = ValueOrDataId;
						break;
				case ELT_FARECURRENCY:
						_fareCurrency = ValueOrDataId;
						break;
				case ELT_NBOFSTOPS:
						_nbOfStops = ValueOrDataId;
						break;
				case ELT_CARPICKUPLOCATION:
						_carPickupLocation = ValueOrDataId;
						break;
				case ELT_CARDROPOFFLOCATION:
						_carDropoffLocation = ValueOrDataId;
						break;
				case ELT_CARVEHICULECATEGORY:
						_carVehiculeCategory = ValueOrDataId;
						break;
				case ELT_CARDRIVERNAME:
						_carDriverName = ValueOrDataId;
						break;
				case ELT_HOTELLOCATION:
						_hotelLocation = ValueOrDataId;
						break;
				case ELT_HOTELCHAINNAME:
						_hotelChainName = ValueOrDataId;
						break;
				case ELT_HOTELCHAINCODE:
						_hotelChainCode = ValueOrDataId;
						break;
				case ELT_HOTELNAME:
						_hotelName = ValueOrDataId;
						break;
				case ELT_HOTELCODE:
						_hotelCode = ValueOrDataId;
						break;
				case ELT_HOTELMAXNBOFOCCUPANTS:
						_hotelMaxNbOfOccupants = ValueOrDataId;
						break;
				case ELT_HOTELROOMTYPE:
						_hotelRoomType = ValueOrDataId;
						break;
				case ELT_HOTELDESCRIPTION:
						_hotelDescription = ValueOrDataId;
						break;
				case ELT_INSURANCESUBSCRIPTIONDATE:
						_insuranceSubscriptionDate = ValueOrDataId;
						break;
				case ELT_INSURANCEPRODUCTCODE:
						_insuranceProductCode = ValueOrDataId;
						break;
				case ELT_INSURANCEPRODUCTNAME:
						_insuranceProductName = ValueOrDataId;
						break;
				case ELT_INSURANCECOUNTRYCODE:
						_insuranceCountryCode = ValueOrDataId;
						break;
				case ELT_INSURANCETRAVELERSURNAME:
						_insuranceTravelerSurname = ValueOrDataId;
						break;
				case ELT_INSURANCETRAVELERGIVENNAME:
						_insuranceTravelerGivenName = ValueOrDataId;
						break;
				case ELT_INSURANCETRAVELERTYPE:
						_insuranceTravelerType = ValueOrDataId;
						break;
				case ELT_PASSENGERREFS:
						// For the array element, the list is created if needed and returned so the
						// caller can load TattooReference items into it. This is the only case
						// that returns non-null.
						return getPassengerRefs();
			
				// Indices outside 0 to 38 change nothing and return null.
				default:break;		
			}
		}
		catch(NumberFormatException ex)
		{
			// A bad number is only printed to standard output. The field keeps what it held before
			// (null on a fresh Segment), null is returned, and the caller goes on with the next
			// element.
			System.out.println("[Segment.loadElement] Invalid number: " + ValueOrDataId );     
		}
		
		return null;
	}
	
	/**
	delete implementation. See Dataset.delete(int ElementId) for details
    **/	
	public void delete(int elementId)
	{
		// Setting a field to null undoes loading or setting it: afterwards isDefined returns false
		// and the getters fall back to their defaults. Deleting the list drops the whole object
		// with its items. An unknown id does nothing.
		switch(elementId)
		{		
				case ELT_TYPE: _type = null; break;
				case ELT_SEGMENTNUM: _segmentNum = null; break;
				case ELT_TATTOO: _tattoo = null; break;
				case ELT_FROM: _from = null; break;
				case ELT_TO: _to = null; break;
				case ELT_CARRIER: _carrier = null; break;
				case ELT_FLIGHT: _flight = null; break;
				case ELT_CLASSOFSERVICE: _classOfService = null; break;
				case ELT_DATE: _date = null; break;
				case ELT_TIME: _time = null; break;
				case ELT_ARRIVALDATE: _arrivalDate = null; break;
				case ELT_ARRIVALTIME: _arrivalTime = null; break;
				case ELT_STATUS: _status = null; break;
				case ELT_FROMCITY: _fromCity = null; break;
				case ELT_TOCITY: _toCity = null; break;
				case ELT_PROVIDERREFERENCE: _providerReference = null; break;
				case ELT_FAREAMOUNT: _fareAmount = null; break;
				case ELT_FARECURRENCY: _fareCurrency = null; break;
				case ELT_NBOFSTOPS: _nbOfStops = null; break;
				case ELT_CARPICKUPLOCATION: _carPickupLocation = null; break;
				case ELT_CARDROPOFFLOCATION: _carDropoffLocation = null; break;
				case ELT_CARVEHICULECATEGORY: _carVehiculeCategory = null; break;
				case ELT_CARDRIVERNAME: _carDriverName = null; break;
				case ELT_HOTELLOCATION: _hotelLocation = null; break;
				case ELT_HOTELCHAINNAME: _hotelChainName = null; break;
				case ELT_HOTELCHAINCODE: _hotelChainCode = null; break;
				case ELT_HOTELNAME: _hotelName = null; break;
				case ELT_HOTELCODE: _hotelCode = null; break;
				case ELT_HOTELMAXNBOFOCCUPANTS: _hotelMaxNbOfOccupants = null; break;
				case ELT_HOTELROOMTYPE: _hotelRoomType = null; break;
				case ELT_HOTELDESCRIPTION: _hotelDescription = null; break;
				case ELT_INSURANCESUBSCRIPTIONDATE: _insuranceSubscriptionDate = null; break;
				case ELT_INSURANCEPRODUCTCODE: _insuranceProductCode = null; break;
				case ELT_INSURANCEPRODUCTNAME: _insuranceProductName = null; break;
				case ELT_INSURANCECOUNTRYCODE: _insuranceCountryCode = null; break;
				case ELT_INSURANCETRAVELERSURNAME: _insuranceTravelerSurname = null; break;
				case ELT_INSURANCETRAVELERGIVENNAME: _insuranceTravelerGivenName = null; break;
				case ELT_INSURANCETRAVELERTYPE: _insuranceTravelerType = null; break;
				case ELT_PASSENGERREFS: _passengerRefs = null; break;
				
				default: break;		
		}
	}

	/**
	clone implementation. See Dataset.clone() for details 
    **/
	public Dataset clone(DsCloneCtxt cc)
	{
		// With a clone context, a Segment reached twice during one clone pass yields one copy
		// rather than two.
		Segment c = null;
		
		if (cc != null)
		{
			// getClone gives the copy already registered for this object in cc, or null if there
			// is none yet.
			c = (Segment) cc.getClone(this);
		}
		
		// Returning the earlier copy means every reference to this Segment within one clone pass
		// points to the same new object.
		if (c != null) return c;
		
		// A fresh Segment starts with every field null and the current DS_VERSION.
		c = new Segment();
		
		// Scalar fields are copied by reference. String and Integer are immutable, and a later
		// setter on either object replaces only that object's field, so the two objects stay
		// independent.
		c._type = _type;							c._segmentNum = _segmentNum;							c._tattoo = _tattoo;							c._from = _from;							c._to = _to;							c._carrier = _carrier;							c._flight = _flight;							c._classOfService = _classOfService;							c._date = _date;							c._time = _time;							c._arrivalDate = _arrivalDate;							c._arrivalTime = _arrivalTime;							c._status = _status;							c._fromCity = _fromCity;							c._toCity = _toCity;							c._providerReference = _providerReference;							c._fareAmount = _fareAmount;							c._fareCurrency = _fareCurrency;							c._nbOfStops = _nbOfStops;							c._carPickupLocation = _carPickupLocation;							c._carDropoffLocation = _carDropoffLocation;							c._carVehiculeCategory = _carVehiculeCategory;							c._carDriverName = _carDriverName;							c._hotelLocation = _hotelLocation;							c._hotelChainName = _hotelChainName;							c._hotelChainCode = _hotelChainCode;							c._hotelName = _hotelName;							c._hotelCode = _hotelCode;							c._hotelMaxNbOfOccupants = _hotelMaxNbOfOccupants;							c._hotelRoomType = _hotelRoomType;							c._hotelDescription = _hotelDescription;							c._insuranceSubscriptionDate = _insuranceSubscriptionDate;							c._insuranceProductCode = _insuranceProductCode;							c._insuranceProductName = _insuranceProductName;							c._insuranceCountryCode = _insuranceCountryCode;							c._insuranceTravelerSurname = _insuranceTravelerSurname;							c._insuranceTravelerGivenName = _insuranceTravelerGivenName;							c._insuranceTravelerType = _insuranceTravelerType;							
		if (_passengerRefs != null)
		{
			// The list is copied through its own clone with the same context, so the items are
			// cloned rather than shared.
			c._passengerRefs = _passengerRefs.clone(cc);
		}
		
		// The copy is registered only after the list has been cloned. Without a context nothing is
		// registered, and cloning the same Segment twice gives two separate copies.
		if (cc != null)
		{
			cc.addClone(this, c);
		}
		
		return c;
	}
	
	/**
	 * Hands the container to the list so its items are added. Scalar fields contribute nothing,
	 * and a null list adds nothing.
	 */
	@Override
	public void addSubDatasets(DsContainer dc)
	{
		if (_passengerRefs != null)
		{
			_passengerRefs.addSubDatasets(dc);
		}
		
	}

    /**
    In memory persistence layer for Array element _passengerRefs
    **/	
	public class PassengerRefs extends DsList
	{
		/**
		 * These three names equal the Array's name, keyName and DatasetRef name in DS_DEFINITION.
		 */
		private static final String STRUCT_NAME= "PassengerRefs";
		private static final String KEY_NAME = "key";
		private static final String ITEM_NAME = "TattooReference";
		
		public PassengerRefs()
		{
			super(STRUCT_NAME, KEY_NAME, ITEM_NAME, true );
			// Sets the item type to TattooReference's fully qualified name, the same type the
			// Array's DatasetRef declares.
			setDsRefType("com.dalrotia.cdp.domain.pnr2.TattooReference");
		}

		protected DsArrayElement createItem()
		{
			// Every item this factory creates is a TattooReference, which matches the casts in
			// both getItem overloads.
			return new TattooReference();
		}
				
		public void setItem(int key, TattooReference ds)
		{
			// Stores ds under the integer key through DsList.addItem.
			addItem(key, ds);
		}
			
		public TattooReference getItem(int Key)
		{
			// Same as getItem(Key, true); the create flag is passed to getDsArrayItem unchanged.
			return (TattooReference) getDsArrayItem(Key, true);
		}
		
		public TattooReference getItem(int Key, boolean CreateIfUndefined)
		{
			// clone calls this with false so that reading a key to copy it does not add an item.
			return (TattooReference) getDsArrayItem(Key, CreateIfUndefined);
		}

	    public DsContainer getDsLoadContainer()
	    {
	    	// Reads the field of the enclosing Segment, so the list uses its owner's load
	    	// container; an enclosing Segment instance is therefore needed to create a
	    	// PassengerRefs.
	    	return Segment.this.dsLoadContainer;
	    }
		
		public PassengerRefs clone(DsCloneCtxt cc)
		{
			// Returns null when isDsArray is set and no clone context is given; Segment.clone then
			// stores null in the copy's list field.
			if (isDsArray && cc == null)
			{
				return null;
			}
			
			// The new list is created inside this list's method, so it is bound to this list's
			// enclosing Segment. Its getDsLoadContainer therefore reads that Segment's container,
			// not the one of the Segment copy that will hold it.
			PassengerRefs c= new PassengerRefs();
			// Walks keys 0 to getSize()-1 and copies only the keys that hold an item, keeping each
			// key. For example, items at 0 and 2 of a size-3 list become items at 0 and 2 of the
			// copy.
			int sz = getSize();
			for (int i= 0 ; i<sz; i++)
			{
				TattooReference itm = getItem(i, false);
			    if (itm != null)
			    {
			    	// Each item is cloned with the same context, so an item reached through more
			    	// than one path is copied once when cc is given.
			    	c.addItem(i, itm.clone(cc));
			    }
			}
			
			return c;
		}
		
	}


	/** Returns the XML description of this Dataset */
	public String getDsDefinition()
	{
		// Returns the schema string whose element order CLASS_MEMBERS and the ELT_ indices follow.
		return DS_DEFINITION;
	}

}
