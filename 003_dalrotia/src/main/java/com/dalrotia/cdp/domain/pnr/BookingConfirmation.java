/*
 * Holds a booking confirmation as a Dataset: airline and confirmation number as plain strings,
 * four referenced sub-datasets, and two keyed lists of passengers and itinerary legs built from
 * inner list and structure classes. The base class works on members by element index: loadElement
 * fills fields while reading, isDefined and delete test and clear them, and writeDiff emits either
 * a field-by-field comparison with a reference object or a full write. clone and addSubDatasets
 * walk the same members. The ELT_ indexes, the order of CLASS_MEMBERS and the cases in every
 * switch must stay aligned, and the inner classes reach the owning instance's load container.
 */
package com.dalrotia.cdp.domain.pnr;

import com.dalrotia.cdp.domain.airfare.BookLCCResponse;
import com.dalrotia.cdp.domain.airfare.TicketTimeLimit;
import com.dalrotia.cdp.domain.dataset.Dataset;
import com.dalrotia.cdp.domain.dataset.DsArrayElement;
import com.dalrotia.cdp.domain.dataset.DsCloneCtxt;
import com.dalrotia.cdp.domain.dataset.DsContainer;
import com.dalrotia.cdp.domain.dataset.DsDate;
import com.dalrotia.cdp.domain.dataset.DsDiffCtxt;
import com.dalrotia.cdp.domain.dataset.DsList;
import com.dalrotia.cdp.domain.dataset.DsStructure;
import com.dalrotia.cdp.domain.dataset.DsTime;
import com.dalrotia.cdp.domain.dataset.util.XmlElement;
import com.dalrotia.cdp.domain.errors.ErrorList;

public class BookingConfirmation extends Dataset
{
public static final String DS_TYPE = "com.dalrotia.cdp.domain.pnr.BookingConfirmation";
/**
 * Passed to the base constructor together with DS_TYPE, and it must match the version attribute
 * inside DS_DEFINITION.
 */
public static String DS_VERSION = "f02d8a7079d9673b4aae7ef74097cf50";
/**
 * Declarative layout returned by getDsDefinition: two DatasetRef members up front, then Airline
 * and ConfirmationNumber, then two arrays keyed by "key", then two more DatasetRefs; any change
 * here must be mirrored in the fields, the ELT_ indexes and the switches below.
 */
private static final String DS_DEFINITION = "<DatasetDefinition type=\"com.dalrotia.cdp.domain.pnr.BookingConfirmation\" xmlns=\"http://cdp.dalrotia.com/fwk/Dataset.xsd\" version=\"f02d8a7079d9673b4aae7ef74097cf50\">\r\n\t<DataStructure>\r\n\t\t<DatasetRef name=\"ErrorList\" type=\"com.dalrotia.cdp.domain.errors.ErrorList\"/>\r\n\t\t<DatasetRef name=\"BookLCCResponse\" type=\"com.dalrotia.cdp.domain.airfare.BookLCCResponse\"/>\r\n\t\t<Element name=\"Airline\"/>\r\n\t\t<Element name=\"ConfirmationNumber\"/>\r\n\t\t<Array keyName=\"key\" name=\"Passengers\">\r\n\t\t\t<Structure name=\"Passenger\">\r\n\t\t\t\t<Element name=\"LastName\"/>\r\n\t\t\t\t<Element name=\"FirstName\"/>\t\t\t\r\n\t\t\t</Structure>\r\n\t\t</Array>\r\n\t\t<Array keyName=\"key\" name=\"Itineraries\">\r\n\t\t\t<Structure name=\"Itinerary\">\r\n\t\t\t\t<Element name=\"Date\" type=\"date\"/>\r\n\t\t\t\t<Element name=\"FromAirport\"/>\r\n\t\t\t\t<Element name=\"FromTime\" type=\"time\"/>\r\n\t\t\t\t<Element name=\"ToAirport\"/>\r\n\t\t\t\t<Element name=\"ToTime\" type=\"time\"/>\r\n\t\t\t\t<Element name=\"FlightNumber\"/>\r\n\t\t\t\t<Element name=\"Characteristic\"/>\r\n\t\t\t\t<Element name=\"Aircraft\"/>\r\n\t\t\t</Structure>\r\n\t\t</Array>\t\t\t\r\n\t\t<DatasetRef name=\"ConfirmationStatus\" type=\"com.dalrotia.cdp.domain.pnr.BookingConfirmationStatus\"/>\r\n\t\t<DatasetRef name=\"TicketTimeLimit\" type=\"com.dalrotia.cdp.domain.airfare.TicketTimeLimit\"/>\r\n\t</DataStructure>\r\n</DatasetDefinition>";
private static final String AIRLINE_LIT = "Airline";
private static final String CONFIRMATIONNUMBER_LIT = "ConfirmationNumber";
private static final String ERRORLIST_LIT = "ErrorList";
private static final String BOOKLCCRESPONSE_LIT = "BookLCCResponse";
private static final String CONFIRMATIONSTATUS_LIT = "ConfirmationStatus";
private static final String TICKETTIMELIMIT_LIT = "TicketTimeLimit";
private static final String PASSENGERS_LIT = "Passengers";
private static final String ITINERARIES_LIT = "Itineraries";
/**
 * The position of each name in this array is its element index, so the order must match the ELT_
 * constants: plain strings first, then sub-datasets, then the lists.
 */
private static final String [] CLASS_MEMBERS = 
		{AIRLINE_LIT,
		CONFIRMATIONNUMBER_LIT,
		ERRORLIST_LIT,
		BOOKLCCRESPONSE_LIT,
		CONFIRMATIONSTATUS_LIT,
		TICKETTIMELIMIT_LIT,
		PASSENGERS_LIT,
		ITINERARIES_LIT};
public final int ELT_AIRLINE = 0;
public final int ELT_CONFIRMATIONNUMBER = 1;
public final int ELT_ERRORLIST = 2;
public final int ELT_BOOKLCCRESPONSE = 3;
public final int ELT_CONFIRMATIONSTATUS = 4;
public final int ELT_TICKETTIMELIMIT = 5;
public final int ELT_PASSENGERS = 6;
public final int ELT_ITINERARIES = 7;
/**
 * Index of the first non-string member in CLASS_MEMBERS; indexes 0 and 1 hold the plain values and
 * 2 onward hold datasets or lists.
 */
private static final int FIRST_STRUCT_IDX = 2;
private String _airline;
private String _confirmationNumber;
private ErrorList _errorList;
private BookLCCResponse _bookLCCResponse;
private BookingConfirmationStatus _confirmationStatus;
private TicketTimeLimit _ticketTimeLimit;
private Passengers _passengers;
private Itineraries _itineraries;
public BookingConfirmation() 
{
	super(CLASS_MEMBERS,FIRST_STRUCT_IDX, DS_VERSION, DS_TYPE);
}
public String getAirline()
{
	return getAirline(true);
}
/**
 * With initIfNull a missing value reads as "" but nothing is stored, so isDefined(ELT_AIRLINE)
 * stays false afterwards; pass false to tell an unset value from an empty one.
 */
public String getAirline(boolean initIfNull)
{
	if (initIfNull && _airline == null) return "";
	return _airline;
}
public String getConfirmationNumber()
{
	return getConfirmationNumber(true);
}
public String getConfirmationNumber(boolean initIfNull)
{
	if (initIfNull && _confirmationNumber == null) return "";
	return _confirmationNumber;
}
public ErrorList getErrorList()
{
	return getErrorList(true);
}
/**
 * Unlike the string getters, this one stores the new empty ErrorList, so merely reading it makes
 * isDefined(ELT_ERRORLIST) true and the empty object is then written by writeDiff and registered
 * by addSubDatasets.
 */
public ErrorList getErrorList(boolean initIfNull)
{
	if (initIfNull && _errorList == null) _errorList = new ErrorList();
	return _errorList;
}
public BookLCCResponse getBookLCCResponse()
{
	return getBookLCCResponse(true);
}
public BookLCCResponse getBookLCCResponse(boolean initIfNull)
{
	if (initIfNull && _bookLCCResponse == null) _bookLCCResponse = new BookLCCResponse();
	return _bookLCCResponse;
}
public BookingConfirmationStatus getConfirmationStatus()
{
	return getConfirmationStatus(true);
}
public BookingConfirmationStatus getConfirmationStatus(boolean initIfNull)
{
	if (initIfNull && _confirmationStatus == null) _confirmationStatus = new BookingConfirmationStatus();
	return _confirmationStatus;
}
public TicketTimeLimit getTicketTimeLimit()
{
	return getTicketTimeLimit(true);
}
public TicketTimeLimit getTicketTimeLimit(boolean initIfNull)
{
	if (initIfNull && _ticketTimeLimit == null) _ticketTimeLimit = new TicketTimeLimit();
	return _ticketTimeLimit;
}
public Passengers getPassengers()
{
	return getPassengers(true);
}
/**
 * The only way to obtain a list: there is no setter, so the getter creates and keeps an empty
 * Passengers on first access with initIfNull.
 */
public Passengers getPassengers(boolean initIfNull)
{
	if (initIfNull && _passengers == null) _passengers = new Passengers();
	return _passengers;
}
public Itineraries getItineraries()
{
	return getItineraries(true);
}
public Itineraries getItineraries(boolean initIfNull)
{
	if (initIfNull && _itineraries == null) _itineraries = new Itineraries();
	return _itineraries;
}
public void setAirline(String newVal)
{
	_airline = newVal;
}
public void setConfirmationNumber(String newVal)
{
	_confirmationNumber = newVal;
}
public void setErrorList(ErrorList newVal)
{
	_errorList = newVal;
}
public void setBookLCCResponse(BookLCCResponse newVal)
{
	_bookLCCResponse = newVal;
}
public void setConfirmationStatus(BookingConfirmationStatus newVal)
{
	_confirmationStatus = newVal;
}
public void setTicketTimeLimit(TicketTimeLimit newVal)
{
	_ticketTimeLimit = newVal;
}
/**
 * Reports whether the field behind an element index is non-null; an index outside 0 to 7 falls
 * through and returns false.
 */
public boolean isDefined(int elementId)
{
	switch (elementId)
	{
		case ELT_AIRLINE: return _airline != null;
		case ELT_CONFIRMATIONNUMBER: return _confirmationNumber != null;
		case ELT_ERRORLIST: return _errorList != null;
		case ELT_BOOKLCCRESPONSE: return _bookLCCResponse != null;
		case ELT_CONFIRMATIONSTATUS: return _confirmationStatus != null;
		case ELT_TICKETTIMELIMIT: return _ticketTimeLimit != null;
		case ELT_PASSENGERS: return _passengers != null;
		case ELT_ITINERARIES: return _itineraries != null;
	}
	return false;
}
/**
 * A reference is used only when ignore_ref is off and oRef is a BookingConfirmation. With a
 * reference, each member is compared with its counterpart; without one, every member is written in
 * full.
 */
public void writeDiff(DsDiffCtxt dc, Object oRef)
{
	BookingConfirmation ref = null;
	// An oRef of another type is treated like no reference at all, so the full-write branch runs.
	if (!ignore_ref && (oRef != null) && (oRef instanceof BookingConfirmation)) ref = (BookingConfirmation)oRef;
	writeCtxtElement(dc, ref, "BookingConfirmation");
	if (ref != null)
	{
	    dc.addValueElement(AIRLINE_LIT, _airline, ref._airline);
	    dc.addValueElement(CONFIRMATIONNUMBER_LIT, _confirmationNumber, ref._confirmationNumber);
	    dc.writeDiff(PASSENGERS_LIT, _passengers, ref._passengers);
	    dc.writeDiff(ITINERARIES_LIT, _itineraries, ref._itineraries);
	    dc.writeDiff(ERRORLIST_LIT, _errorList, ref._errorList);
	    dc.writeDiff(BOOKLCCRESPONSE_LIT, _bookLCCResponse, ref._bookLCCResponse);
	    dc.writeDiff(CONFIRMATIONSTATUS_LIT, _confirmationStatus, ref._confirmationStatus);
	    dc.writeDiff(TICKETTIMELIMIT_LIT, _ticketTimeLimit, ref._ticketTimeLimit);
	}
	else
	{
		// With ignore_ref set, the context element is marked replace="1" and flushed before the
		// values are written, so the output stands as a whole replacement rather than a
		// comparison.
		if (ignore_ref)
		{
			dc.addCtxtAttribute("replace","1");
			dc.flushContext();
		}
	    dc.addValueElement(AIRLINE_LIT, _airline);
	    dc.addValueElement(CONFIRMATIONNUMBER_LIT, _confirmationNumber);
	    // Lists write their own items and are skipped when absent, whereas sub-datasets go through
	    // addSubDatasetRef, which receives the field even when it is null.
	    if (_passengers != null) _passengers.writeDiff(dc, null);
	    if (_itineraries != null) _itineraries.writeDiff(dc, null);
	    dc.addSubDatasetRef(ERRORLIST_LIT, _errorList);
	    dc.addSubDatasetRef(BOOKLCCRESPONSE_LIT, _bookLCCResponse);
	    dc.addSubDatasetRef(CONFIRMATIONSTATUS_LIT, _confirmationStatus);
	    dc.addSubDatasetRef(TICKETTIMELIMIT_LIT, _ticketTimeLimit);
	}
	// Closes the element opened by writeCtxtElement, so every path through this method must keep
	// that pairing.
	dc.closeLastCtxtElement();
}
/**
 * Called while reading, once per element. Plain strings are stored and null is returned. For a
 * sub-dataset, ValueOrDataId is an integer id looked up in dsLoadContainer, and the sub-dataset
 * object is returned. For a list, the list itself is returned.
 */
protected XmlElement loadElement(int ElementIdx, String ValueOrDataId)
{
	try
	{
		switch (ElementIdx)
		{
			case ELT_AIRLINE: 
				_airline = ValueOrDataId; 
				break;
			case ELT_CONFIRMATIONNUMBER: 
				_confirmationNumber = ValueOrDataId; 
				break;
			case ELT_ERRORLIST: 
				// The id is parsed only when the field is still empty and a load container exists;
				// an already set ErrorList is kept and its id is never checked. Without a
				// container, getErrorList returns a fresh empty ErrorList.
				if (_errorList == null && dsLoadContainer != null) 
				{
					// The final true argument is passed through to the container; an id such as
					// "12" selects dataset 12 of this type, while "x12" throws
					// NumberFormatException.
					_errorList = (ErrorList)dsLoadContainer.getDataset("com.dalrotia.cdp.domain.errors.ErrorList", Integer.parseInt(ValueOrDataId), true);
				}
				return getErrorList();
			case ELT_BOOKLCCRESPONSE: 
				if (_bookLCCResponse == null && dsLoadContainer != null) 
				{
					_bookLCCResponse = (BookLCCResponse)dsLoadContainer.getDataset("com.dalrotia.cdp.domain.airfare.BookLCCResponse", Integer.parseInt(ValueOrDataId), true);
				}
				return getBookLCCResponse();
			case ELT_CONFIRMATIONSTATUS: 
				if (_confirmationStatus == null && dsLoadContainer != null) 
				{
					_confirmationStatus = (BookingConfirmationStatus)dsLoadContainer.getDataset("com.dalrotia.cdp.domain.pnr.BookingConfirmationStatus", Integer.parseInt(ValueOrDataId), true);
				}
				return getConfirmationStatus();
			case ELT_TICKETTIMELIMIT: 
				if (_ticketTimeLimit == null && dsLoadContainer != null) 
				{
					_ticketTimeLimit = (TicketTimeLimit)dsLoadContainer.getDataset("com.dalrotia.cdp.domain.airfare.TicketTimeLimit", Integer.parseInt(ValueOrDataId), true);
				}
				return getTicketTimeLimit();
			case ELT_PASSENGERS: 
				return getPassengers();
			case ELT_ITINERARIES: 
				return getItineraries();
		}
	}
	catch (java.lang.NumberFormatException nfex)
	{
		System.out.println("[BookingConfirmation.loadElement] Invalid number: " + ValueOrDataId);
	}
	return null;
}
/**
 * Clears a single member; afterwards isDefined for it is false and the string getters fall back to
 * "". An unknown index does nothing.
 */
public void delete(int elementId)
{
	switch (elementId)
	{
		case ELT_AIRLINE: 
			_airline = null; 
			break;
		case ELT_CONFIRMATIONNUMBER: 
			_confirmationNumber = null; 
			break;
		case ELT_ERRORLIST: 
			_errorList = null;
			break;
		case ELT_BOOKLCCRESPONSE: 
			_bookLCCResponse = null;
			break;
		case ELT_CONFIRMATIONSTATUS: 
			_confirmationStatus = null;
			break;
		case ELT_TICKETTIMELIMIT: 
			_ticketTimeLimit = null;
			break;
		case ELT_PASSENGERS: 
			_passengers = null;
			break;
		case ELT_ITINERARIES: 
			_itineraries = null;
			break;
	}
}
/**
 * cc maps originals to copies: an object already copied in this clone pass is returned as is, so
 * shared sub-datasets stay shared in the copy.
 */
public Dataset clone(DsCloneCtxt cc)
{
	BookingConfirmation c = null;
	if (cc != null) {c = (BookingConfirmation)cc.getClone(this);}
	if (c != null) return c;
	c = new BookingConfirmation();
	c._airline = _airline;
	c._confirmationNumber = _confirmationNumber;
	// The lists are copied whether or not cc is present, but Passengers.clone and
	// Itineraries.clone may return null when isDsArray is set and cc is null.
	if (_passengers != null) c._passengers = _passengers.clone(cc);
	if (_itineraries != null) c._itineraries = _itineraries.clone(cc);
	// Without a clone context the copy gets no ErrorList, BookLCCResponse, ConfirmationStatus or
	// TicketTimeLimit, only the strings and lists.
	if (cc != null) 
	{
		// Registered before the sub-datasets are cloned, so if a sub-dataset leads back to this
		// object, its clone finds c instead of starting a second copy.
		cc.addClone(this,c);
		if (_errorList != null) c._errorList = (ErrorList)_errorList.clone(cc);
		if (_bookLCCResponse != null) c._bookLCCResponse = (BookLCCResponse)_bookLCCResponse.clone(cc);
		if (_confirmationStatus != null) c._confirmationStatus = (BookingConfirmationStatus)_confirmationStatus.clone(cc);
		if (_ticketTimeLimit != null) c._ticketTimeLimit = (TicketTimeLimit)_ticketTimeLimit.clone(cc);
	}
	return c;
}
// Methods to manage dataset containment ----------------------------------------------
public void addSubDatasets(DsContainer dc)
{
	if (_errorList != null)
	{
		dc.addDataset(_errorList);
		_errorList.addSubDatasets(dc);
	}
	if (_bookLCCResponse != null)
	{
		dc.addDataset(_bookLCCResponse);
		_bookLCCResponse.addSubDatasets(dc);
	}
	if (_confirmationStatus != null)
	{
		dc.addDataset(_confirmationStatus);
		_confirmationStatus.addSubDatasets(dc);
	}
	if (_ticketTimeLimit != null)
	{
		dc.addDataset(_ticketTimeLimit);
		_ticketTimeLimit.addSubDatasets(dc);
	}
	if (_passengers != null) _passengers.addSubDatasets(dc);
	if (_itineraries != null) _itineraries.addSubDatasets(dc);
}
public String getDsDefinition()
{
	return DS_DEFINITION;
}
//#############################################################################
//# Data structure "Passengers" ---------------------------------------------------
//############################################################################
public class Passengers extends DsList
{
	private static final String STRUCT_NAME = "Passengers";
	private static final String KEY_NAME = "key";
	private static final String ITEM_NAME = "Passenger";
	private static final String PASSENGER_LIT = "Passenger";
	public Passengers()
	{
		super(STRUCT_NAME, KEY_NAME, ITEM_NAME, false);
	}
	/**
	 * Factory used by the base list when it must create an item for a key that is not yet defined.
	 */
	protected DsArrayElement createItem()
	{
		return new Passenger();
	}
	/**
	 * This one-argument form creates the item when the key is missing; use the two-argument form
	 * with false to probe without adding entries.
	 */
	public Passenger getItem(int Key)
	{
		return (Passenger)getDsArrayItem(Key, true);
	}
	public Passenger getItem(int Key, boolean CreateIfUndefined)
	{
		return (Passenger)getDsArrayItem(Key, CreateIfUndefined);
	}
	public DsContainer getDsLoadContainer()
	{
		return BookingConfirmation.this.dsLoadContainer;
	}
		/**
		 * Returns null when isDsArray is set and no clone context is given. Otherwise each key
		 * from 0 to getSize()-1 is read without creating; gaps are skipped and keys are kept, so
		 * if getSize() is 3 and key 1 is undefined, the copy holds keys 0 and 2.
		 */
		public Passengers clone(DsCloneCtxt cc)
	{
		if (isDsArray && cc==null) return null;
		Passengers c = new Passengers();
		int sz = getSize();
		for (int i=0;i<sz;i++)
		{
			Passenger itm = getItem(i, false);
			if (itm != null)
			{
				c.addItem(i, itm.clone(cc));
			}
		}
		return c;
	}


	/**
	 * One passenger entry holding two plain strings; it has no structured members, hence
	 * FIRST_STRUCT_IDX of -1.
	 */
	public class Passenger extends DsStructure
	{
		private static final String LASTNAME_LIT = "LastName";
		private static final String FIRSTNAME_LIT = "FirstName";
		public final int ELT_LASTNAME = 0;
		public final int ELT_FIRSTNAME = 1;
		private static final int FIRST_STRUCT_IDX = -1;
		private String _lastName;
		private String _firstName;
		public Passenger()
		{
			super(new String [] {LASTNAME_LIT, FIRSTNAME_LIT}, FIRST_STRUCT_IDX);
		}
		public String getLastName()
		{
			return getLastName(true);
		}
		public String getLastName(boolean initIfNull)
		{
			if (initIfNull && _lastName == null) return "";
			return _lastName;
		}
		public String getFirstName()
		{
			return getFirstName(true);
		}
		public String getFirstName(boolean initIfNull)
		{
			if (initIfNull && _firstName == null) return "";
			return _firstName;
		}
		public void setLastName(String newVal)
		{
			_lastName = newVal;
		}
		public void setFirstName(String newVal)
		{
			_firstName = newVal;
		}
		public boolean isDefined(int elementId)
		{
			switch (elementId)
			{
				case ELT_LASTNAME: return _lastName != null;
				case ELT_FIRSTNAME: return _firstName != null;
			}
			return false;
		}
		/**
		 * Same pattern as the outer writeDiff, but it opens a Passenger context element with
		 * addCtxtElement instead of writeCtxtElement.
		 */
		public void writeDiff(DsDiffCtxt dc, Object oRef)
		{
			Passenger ref = null;
			if (!ignore_ref && (oRef != null) && (oRef instanceof Passenger)) ref = (Passenger)oRef;
			dc.addCtxtElement(PASSENGER_LIT);
			if (ref != null)
			{
				dc.addValueElement(LASTNAME_LIT, _lastName, ref._lastName);
				dc.addValueElement(FIRSTNAME_LIT, _firstName, ref._firstName);
			}
			else
			{
				if (ignore_ref)
				{
					dc.addCtxtAttribute("replace","1");
					dc.flushContext();
				}
				dc.addValueElement(LASTNAME_LIT, _lastName);
				dc.addValueElement(FIRSTNAME_LIT, _firstName);
			}
			dc.closeLastCtxtElement();
		}
		/**
		 * Both members are plain strings, so no parsing happens here and null is always returned;
		 * an index outside 0 and 1 is ignored.
		 */
		protected XmlElement loadElement(int ElementIdx, String ValueOrDataId)
		{
			try
			{
				switch (ElementIdx)
				{
					case ELT_LASTNAME: 
						_lastName = ValueOrDataId; 
						break;
					case ELT_FIRSTNAME: 
						_firstName = ValueOrDataId; 
						break;
				}
			}
			catch (java.lang.NumberFormatException nfex)
			{
				System.out.println("[Passenger.loadElement] Invalid number: " + ValueOrDataId);
			}
			return null;
		}
		public void delete(int elementId)
		{
			switch (elementId)
			{
				case ELT_LASTNAME: 
					_lastName = null; 
					break;
				case ELT_FIRSTNAME: 
					_firstName = null; 
					break;
			}
		}
		/**
		 * cc is not consulted: each call builds a new Passenger whose name strings are shared with
		 * the original.
		 */
		public Passenger clone(DsCloneCtxt cc)
		{
			Passenger c = new Passenger();
			c._lastName = _lastName;
			c._firstName = _firstName;
			return c;
		}
	}
}
//#############################################################################
//# Data structure "Itineraries" ---------------------------------------------------
//############################################################################
public class Itineraries extends DsList
{
	private static final String STRUCT_NAME = "Itineraries";
	private static final String KEY_NAME = "key";
	private static final String ITEM_NAME = "Itinerary";
	private static final String ITINERARY_LIT = "Itinerary";
	public Itineraries()
	{
		super(STRUCT_NAME, KEY_NAME, ITEM_NAME, false);
	}
	protected DsArrayElement createItem()
	{
		return new Itinerary();
	}
	public Itinerary getItem(int Key)
	{
		return (Itinerary)getDsArrayItem(Key, true);
	}
	public Itinerary getItem(int Key, boolean CreateIfUndefined)
	{
		return (Itinerary)getDsArrayItem(Key, CreateIfUndefined);
	}
	public DsContainer getDsLoadContainer()
	{
		return BookingConfirmation.this.dsLoadContainer;
	}
		/**
		 * Copies items under the same keys as Passengers.clone does, skipping undefined keys, and
		 * returns null for an isDsArray list cloned without a context.
		 */
		public Itineraries clone(DsCloneCtxt cc)
	{
		if (isDsArray && cc==null) return null;
		Itineraries c = new Itineraries();
		int sz = getSize();
		for (int i=0;i<sz;i++)
		{
			Itinerary itm = getItem(i, false);
			if (itm != null)
			{
				c.addItem(i, itm.clone(cc));
			}
		}
		return c;
	}


	/**
	 * One flight leg: a date, departure and arrival airports and times, and three more plain
	 * strings; it has no structured members.
	 */
	public class Itinerary extends DsStructure
	{
		private static final String DATE_LIT = "Date";
		private static final String FROMAIRPORT_LIT = "FromAirport";
		private static final String FROMTIME_LIT = "FromTime";
		private static final String TOAIRPORT_LIT = "ToAirport";
		private static final String TOTIME_LIT = "ToTime";
		private static final String FLIGHTNUMBER_LIT = "FlightNumber";
		private static final String CHARACTERISTIC_LIT = "Characteristic";
		private static final String AIRCRAFT_LIT = "Aircraft";
		public final int ELT_DATE = 0;
		public final int ELT_FROMAIRPORT = 1;
		public final int ELT_FROMTIME = 2;
		public final int ELT_TOAIRPORT = 3;
		public final int ELT_TOTIME = 4;
		public final int ELT_FLIGHTNUMBER = 5;
		public final int ELT_CHARACTERISTIC = 6;
		public final int ELT_AIRCRAFT = 7;
		private static final int FIRST_STRUCT_IDX = -1;
		private DsDate _date;
		private String _fromAirport;
		private DsTime _fromTime;
		private String _toAirport;
		private DsTime _toTime;
		private String _flightNumber;
		private String _characteristic;
		private String _aircraft;
		public Itinerary()
		{
			super(new String [] {DATE_LIT, FROMAIRPORT_LIT, FROMTIME_LIT, TOAIRPORT_LIT, TOTIME_LIT, FLIGHTNUMBER_LIT, CHARACTERISTIC_LIT, AIRCRAFT_LIT}, FIRST_STRUCT_IDX);
		}
		public DsDate getDate()
		{
			return getDate(true);
		}
		public DsDate getDate(boolean initIfNull)
		{
			// An unset date reads as the shared Dataset.DEFAULT_DATE without being stored, so
			// isDefined(ELT_DATE) stays false; callers should not modify the returned object.
			if (initIfNull && _date == null) return Dataset.DEFAULT_DATE;
			return _date;
		}
		public String getFromAirport()
		{
			return getFromAirport(true);
		}
		public String getFromAirport(boolean initIfNull)
		{
			if (initIfNull && _fromAirport == null) return "";
			return _fromAirport;
		}
		public DsTime getFromTime()
		{
			return getFromTime(true);
		}
		public DsTime getFromTime(boolean initIfNull)
		{
			// An unset departure time yields the shared Dataset.DEFAULT_TIME, which is not stored
			// in the field.
			if (initIfNull && _fromTime == null) return Dataset.DEFAULT_TIME;
			return _fromTime;
		}
		public String getToAirport()
		{
			return getToAirport(true);
		}
		public String getToAirport(boolean initIfNull)
		{
			if (initIfNull && _toAirport == null) return "";
			return _toAirport;
		}
		public DsTime getToTime()
		{
			return getToTime(true);
		}
		public DsTime getToTime(boolean initIfNull)
		{
			if (initIfNull && _toTime == null) return Dataset.DEFAULT_TIME;
			return _toTime;
		}
		public String getFlightNumber()
		{
			return getFlightNumber(true);
		}
		public String getFlightNumber(boolean initIfNull)
		{
			if (initIfNull && _flightNumber == null) return "";
			return _flightNumber;
		}
		public String getCharacteristic()
		{
			return getCharacteristic(true);
		}
		public String getCharacteristic(boolean initIfNull)
		{
			if (initIfNull && _characteristic == null) return "";
			return _characteristic;
		}
		public String getAircraft()
		{
			return getAircraft(true);
		}
		public String getAircraft(boolean initIfNull)
		{
			if (initIfNull && _aircraft == null) return "";
			return _aircraft;
		}
		public void setDate(DsDate newVal)
		{
			_date = newVal;
		}
		public void setFromAirport(String newVal)
		{
			_fromAirport = newVal;
		}
		public void setFromTime(DsTime newVal)
		{
			_fromTime = newVal;
		}
		public void setToAirport(String newVal)
		{
			_toAirport = newVal;
		}
		public void setToTime(DsTime newVal)
		{
			_toTime = newVal;
		}
		public void setFlightNumber(String newVal)
		{
			_flightNumber = newVal;
		}
		public void setCharacteristic(String newVal)
		{
			_characteristic = newVal;
		}
		public void setAircraft(String newVal)
		{
			_aircraft = newVal;
		}
		public boolean isDefined(int elementId)
		{
			switch (elementId)
			{
				case ELT_DATE: return _date != null;
				case ELT_FROMAIRPORT: return _fromAirport != null;
				case ELT_FROMTIME: return _fromTime != null;
				case ELT_TOAIRPORT: return _toAirport != null;
				case ELT_TOTIME: return _toTime != null;
				case ELT_FLIGHTNUMBER: return _flightNumber != null;
				case ELT_CHARACTERISTIC: return _characteristic != null;
				case ELT_AIRCRAFT: return _aircraft != null;
			}
			return false;
		}
		public void writeDiff(DsDiffCtxt dc, Object oRef)
		{
			Itinerary ref = null;
			if (!ignore_ref && (oRef != null) && (oRef instanceof Itinerary)) ref = (Itinerary)oRef;
			dc.addCtxtElement(ITINERARY_LIT);
			if (ref != null)
			{
				// Dates and times go through Dataset.convert so that they reach addValueElement in
				// the same form as the string members.
				dc.addValueElement(DATE_LIT, Dataset.convert(_date), Dataset.convert(ref._date));
				dc.addValueElement(FROMAIRPORT_LIT, _fromAirport, ref._fromAirport);
				dc.addValueElement(FROMTIME_LIT, Dataset.convert(_fromTime), Dataset.convert(ref._fromTime));
				dc.addValueElement(TOAIRPORT_LIT, _toAirport, ref._toAirport);
				dc.addValueElement(TOTIME_LIT, Dataset.convert(_toTime), Dataset.convert(ref._toTime));
				dc.addValueElement(FLIGHTNUMBER_LIT, _flightNumber, ref._flightNumber);
				dc.addValueElement(CHARACTERISTIC_LIT, _characteristic, ref._characteristic);
				dc.addValueElement(AIRCRAFT_LIT, _aircraft, ref._aircraft);
			}
			else
			{
				if (ignore_ref)
				{
					dc.addCtxtAttribute("replace","1");
					dc.flushContext();
				}
				dc.addValueElement(DATE_LIT, Dataset.convert(_date));
				dc.addValueElement(FROMAIRPORT_LIT, _fromAirport);
				dc.addValueElement(FROMTIME_LIT, Dataset.convert(_fromTime));
				dc.addValueElement(TOAIRPORT_LIT, _toAirport);
				dc.addValueElement(TOTIME_LIT, Dataset.convert(_toTime));
				dc.addValueElement(FLIGHTNUMBER_LIT, _flightNumber);
				dc.addValueElement(CHARACTERISTIC_LIT, _characteristic);
				dc.addValueElement(AIRCRAFT_LIT, _aircraft);
			}
			dc.closeLastCtxtElement();
		}
		/**
		 * Date and time values are built from the text with the DsDate and DsTime constructors; if
		 * one throws NumberFormatException, the message is printed and the field keeps its
		 * previous value.
		 */
		protected XmlElement loadElement(int ElementIdx, String ValueOrDataId)
		{
			try
			{
				switch (ElementIdx)
				{
					case ELT_DATE: 
						_date = new DsDate(ValueOrDataId); 
						break;
					case ELT_FROMAIRPORT: 
						_fromAirport = ValueOrDataId; 
						break;
					case ELT_FROMTIME: 
						_fromTime = new DsTime(ValueOrDataId); 
						break;
					case ELT_TOAIRPORT: 
						_toAirport = ValueOrDataId; 
						break;
					case ELT_TOTIME: 
						_toTime = new DsTime(ValueOrDataId); 
						break;
					case ELT_FLIGHTNUMBER: 
						_flightNumber = ValueOrDataId; 
						break;
					case ELT_CHARACTERISTIC: 
						_characteristic = ValueOrDataId; 
						break;
					case ELT_AIRCRAFT: 
						_aircraft = ValueOrDataId; 
						break;
				}
			}
			catch (java.lang.NumberFormatException nfex)
			{
				System.out.println("[Itinerary.loadElement] Invalid number: " + ValueOrDataId);
			}
			return null;
		}
		public void delete(int elementId)
		{
			switch (elementId)
			{
				case ELT_DATE: 
					_date = null; 
					break;
				case ELT_FROMAIRPORT: 
					_fromAirport = null; 
					break;
				case ELT_FROMTIME: 
					_fromTime = null; 
					break;
				case ELT_TOAIRPORT: 
					_toAirport = null; 
					break;
				case ELT_TOTIME: 
					_toTime = null; 
					break;
				case ELT_FLIGHTNUMBER: 
					_flightNumber = null; 
					break;
				case ELT_CHARACTERISTIC: 
					_characteristic = null; 
					break;
				case ELT_AIRCRAFT: 
					_aircraft = null; 
					break;
			}
		}
		/**
		 * The copy shares the DsDate and DsTime objects with the original; setters replace these
		 * references rather than change the objects, and cc is not used.
		 */
		public Itinerary clone(DsCloneCtxt cc)
		{
			Itinerary c = new Itinerary();
			c._date = _date;
			c._fromAirport = _fromAirport;
			c._fromTime = _fromTime;
			c._toAirport = _toAirport;
			c._toTime = _toTime;
			c._flightNumber = _flightNumber;
			c._characteristic = _characteristic;
			c._aircraft = _aircraft;
			return c;
		}
	}
}
}
