/*
 * Holds a booking confirmation as a generic dataset: airline and confirmation number strings, two
 * keyed lists of passengers and itinerary legs, and two linked sub-datasets for errors and status.
 * The base Dataset reaches the data through index-based hooks, where indices 0 to 5 follow
 * CLASS_MEMBERS and are shared by isDefined, loadElement and delete. Loading passes each element
 * value or sub-dataset id to loadElement, which resolves ids through the inherited
 * dsLoadContainer. writeDiff emits either a field-by-field comparison with a reference object or a
 * full dump. clone and addSubDatasets walk the same tree of lists and sub-datasets.
 */
package com.dalrotia.cdp.domain.pnr2;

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
	   public static final String DS_TYPE = "com.dalrotia.cdp.domain.pnr2.BookingConfirmation"; 
		 
		/**
		 * The same value appears as the version attribute inside DS_DEFINITION and is handed to
		 * the base constructor together with DS_TYPE.
		 */
		public static String DS_VERSION = "2a7f363bf3271289e3b3ae73a8d14";

/**
 * Schema returned by getDsDefinition: two plain elements, two arrays keyed by a "key" attribute
 * whose items are Passenger and Itinerary structures, and two references to other dataset types;
 * Date is typed date and FromTime/ToTime are typed time, matching the DsDate and DsTime fields of
 * Itinerary.
 */
private static final String DS_DEFINITION = "<DatasetDefinition type=\"com.dalrotia.cdp.domain.pnr2.BookingConfirmation\" xmlns=\"http://cdp.dalrotia.com/fwk/Dataset.xsd\" version=\"2a7f363bf3271289e3b3ae73a8d14\">\r\n"
	+"\t<DataStructure>\r\n"
	+"\t\t<DatasetRef name=\"ErrorList\" type=\"com.dalrotia.cdp.domain.errors.ErrorList\"/>\r\n"
	+"\t\t<Element name=\"Airline\"/>\r\n"
	+"\t\t<Element name=\"ConfirmationNumber\"/>\r\n"
	+"\t\t<Array keyName=\"key\" name=\"Passengers\">\r\n"
	+"\t\t\t<Structure name=\"Passenger\">\r\n"
	+"\t\t\t\t<Element name=\"LastName\"/>\r\n"
	+"\t\t\t\t<Element name=\"FirstName\"/>\t\t\t\r\n"
	+"\t\t\t</Structure>\r\n"
	+"\t\t</Array>\r\n"
	+"\t\t<Array keyName=\"key\" name=\"Itineraries\">\r\n"
	+"\t\t\t<Structure name=\"Itinerary\">\r\n"
	+"\t\t\t\t<Element name=\"Date\" type=\"date\"/>\r\n"
	+"\t\t\t\t<Element name=\"FromAirport\"/>\r\n"
	+"\t\t\t\t<Element name=\"FromTime\" type=\"time\"/>\r\n"
	+"\t\t\t\t<Element name=\"ToAirport\"/>\r\n"
	+"\t\t\t\t<Element name=\"ToTime\" type=\"time\"/>\r\n"
	+"\t\t\t\t<Element name=\"FlightNumber\"/>\r\n"
	+"\t\t\t\t<Element name=\"Characteristic\"/>\r\n"
	+"\t\t\t\t<Element name=\"Aircraft\"/>\r\n"
	+"\t\t\t</Structure>\r\n"
	+"\t\t</Array>\t\t\t\r\n"
	+"\t\t<DatasetRef name=\"ConfirmationStatus\" type=\"com.dalrotia.cdp.domain.pnr2.BookingConfirmationStatus\"/>\r\n"
	+"\t</DataStructure>\r\n"
	+"</DatasetDefinition>";


	private static final String AIRLINE_LIT = "Airline";
	private static final String CONFIRMATIONNUMBER_LIT = "ConfirmationNumber";
	private static final String ERRORLIST_LIT = "ErrorList";
	private static final String CONFIRMATIONSTATUS_LIT = "ConfirmationStatus";
	private static final String PASSENGERS_LIT = "Passengers";
	private static final String ITINERARIES_LIT = "Itineraries";
	/**
	 * Member order here, not the order in DS_DEFINITION, fixes the element indices: position 0 is
	 * Airline and 5 is Itineraries, matching the ELT_ constants and the case labels in isDefined,
	 * loadElement and delete, so any reordering must change all of them together.
	 */
	private static final String[] CLASS_MEMBERS = { AIRLINE_LIT, CONFIRMATIONNUMBER_LIT, ERRORLIST_LIT, CONFIRMATIONSTATUS_LIT, PASSENGERS_LIT, ITINERARIES_LIT };

	public final int ELT_AIRLINE = 0;
	public final int ELT_CONFIRMATIONNUMBER = 1;
	public final int ELT_ERRORLIST = 2;
	public final int ELT_CONFIRMATIONSTATUS = 3;
	public final int ELT_PASSENGERS = 4;
	public final int ELT_ITINERARIES = 5;
	/**
	 * Index 2 is where the members stop being plain string values: everything from ErrorList
	 * onward in CLASS_MEMBERS is a dataset or a list.
	 */
	private static final int FIRST_STRUCT_IDX = 2;
	private String _airline;
	private String _confirmationNumber;
	private ErrorList _errorList;
	private BookingConfirmationStatus _confirmationStatus;
	private Passengers _passengers;
	private Itineraries _itineraries;


	/**
	 * Registers member names, the structured-member start index, version and type with the base
	 * class; every field starts null, so isDefined reports false for all six indices.
	 */
	public BookingConfirmation()
	   {
		   super(CLASS_MEMBERS, FIRST_STRUCT_IDX, DS_VERSION, DS_TYPE);
	   
	   }

	public String getAirline()
	{
		return getAirline(true);
	}
	/**
	 * With initIfNull the empty string is returned but not stored, so the field stays null and
	 * isDefined(ELT_AIRLINE) stays false; passing false exposes the null itself.
	 */
	public String getAirline(boolean initIfNull)
	{
		if (initIfNull && _airline==null) return ""; 
		return _airline;
	}

	public String getConfirmationNumber()
	{
		return getConfirmationNumber(true);
	}
	public String getConfirmationNumber(boolean initIfNull)
	{
		if (initIfNull && _confirmationNumber==null) return ""; 
		return _confirmationNumber;
	}

	public ErrorList getErrorList()
	{
		return getErrorList(true);
	}
	/**
	 * Unlike the string getters, this stores the new empty ErrorList, so a plain getErrorList()
	 * call on a fresh object makes isDefined(ELT_ERRORLIST) return true and the empty list is then
	 * picked up by addSubDatasets.
	 */
	public ErrorList getErrorList(boolean initIfNull)
	{
		if (initIfNull && _errorList==null) _errorList = new ErrorList();
		return _errorList;
	}
	public BookingConfirmationStatus getConfirmationStatus()
	{
		return getConfirmationStatus(true);
	}
	public BookingConfirmationStatus getConfirmationStatus(boolean initIfNull)
	{
		if (initIfNull && _confirmationStatus==null) _confirmationStatus = new BookingConfirmationStatus();
		return _confirmationStatus;
	}

	public Passengers getPassengers()
	{
		return getPassengers(true);
	}
	/**
	 * Same lazy creation as getErrorList; the new Passengers is an inner instance bound to this
	 * BookingConfirmation, which is where its getDsLoadContainer looks.
	 */
	public Passengers getPassengers(boolean initIfNull)
	{
		if (initIfNull && _passengers==null) _passengers = new Passengers();
		return _passengers;
	}

	public Itineraries getItineraries()
	{
		return getItineraries(true);
	}
	public Itineraries getItineraries(boolean initIfNull)
	{
		if (initIfNull && _itineraries==null) _itineraries = new Itineraries();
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
	public void setConfirmationStatus(BookingConfirmationStatus newVal)
	{
		_confirmationStatus = newVal;
	}


	/**
	 * Index meanings follow CLASS_MEMBERS; any index outside 0 to 5 reports false.
	 */
	public boolean isDefined(int elementId)
	{
		switch(elementId)
		{
			case 0: return _airline!=null;
			case 1: return _confirmationNumber!=null;
			case 2: return _errorList!=null;
			case 3: return _confirmationStatus!=null;
			case 4: return _passengers!=null;
			case 5: return _itineraries!=null;
		}
		return false;
	}

	/**
	 * ref is used only when ignore_ref is unset and oRef is another BookingConfirmation; otherwise
	 * the whole object is written. In the comparison branch each value is passed with its
	 * reference counterpart, and the nested lists and sub-datasets are handed to dc.writeDiff by
	 * name.
	 */
	public void writeDiff(DsDiffCtxt dc, Object oRef)
	   {
		   BookingConfirmation ref = null;
		   if (!ignore_ref && oRef!=null && oRef instanceof BookingConfirmation) ref = (BookingConfirmation)oRef;
		   writeCtxtElement(dc, ref,"BookingConfirmation");
		   if (ref!=null)
		   {
			dc.addValueElement(AIRLINE_LIT, _airline, ref._airline);
			dc.addValueElement(CONFIRMATIONNUMBER_LIT, _confirmationNumber, ref._confirmationNumber);
			dc.writeDiff(PASSENGERS_LIT, _passengers, ref._passengers);
			dc.writeDiff(ITINERARIES_LIT, _itineraries, ref._itineraries);
			dc.writeDiff(ERRORLIST_LIT, _errorList, ref._errorList);
			dc.writeDiff(CONFIRMATIONSTATUS_LIT, _confirmationStatus, ref._confirmationStatus);
		   }
		   else
		   {
			   // With ignore_ref set, the context element is marked replace="1" and flushed before
			   // any children are written, so the output stands for a full replacement.
			   if (ignore_ref)
			   {
				   dc.addCtxtAttribute("replace", "1");
				   dc.flushContext();
			   }
			dc.addValueElement(AIRLINE_LIT, _airline);
			dc.addValueElement(CONFIRMATIONNUMBER_LIT, _confirmationNumber);
			// Lists write themselves with no reference, so each item goes out in full; a null list
			// is left out.
			if (_passengers!=null) _passengers.writeDiff(dc, null);
			if (_itineraries!=null) _itineraries.writeDiff(dc, null);
			// Sub-datasets are written as named references rather than inlined.
			dc.addSubDatasetRef(ERRORLIST_LIT, _errorList);
			dc.addSubDatasetRef(CONFIRMATIONSTATUS_LIT, _confirmationStatus);
		   }
		   // Closes the context element opened by writeCtxtElement above; both branches reach this
		   // point, so the context stays balanced.
		   dc.closeLastCtxtElement();
	   }
	/**
	 * For the plain values (0 and 1) the string is stored and null returned; for members 2 to 5
	 * the child object itself is returned. For 2 and 3 the value is a numeric dataset id, so "17"
	 * fetches dataset 17 of that type from dsLoadContainer; a non-numeric id is logged and null
	 * returned.
	 */
	protected XmlElement loadElement(int ElementIdx, String ValueOrDataId)
	   {
		try
		{
		switch(ElementIdx)
		{
			case 0: _airline = ValueOrDataId; break;
			case 1: _confirmationNumber = ValueOrDataId; break;
			case 2:
			 // The id is parsed only when nothing is loaded yet and a container is present;
			 // otherwise the existing list, or through getErrorList a fresh empty one, is
			 // returned.
			 if (_errorList==null && dsLoadContainer!=null) 
			 { 
				 _errorList = (ErrorList)dsLoadContainer.getDataset("com.dalrotia.cdp.domain.errors.ErrorList", Integer.parseInt(ValueOrDataId), true); 
			 }
			 return getErrorList();
			case 3: 
			 if (_confirmationStatus==null && dsLoadContainer!=null) 
			 { 
				 _confirmationStatus = (BookingConfirmationStatus)dsLoadContainer.getDataset("com.dalrotia.cdp.domain.pnr2.BookingConfirmationStatus", Integer.parseInt(ValueOrDataId), true); 
			 }
			 return getConfirmationStatus();
			// Lists carry no id; the getter creates the list if needed and returns it.
			case 4: return getPassengers();
			case 5: return getItineraries();
		}
		}
		catch (NumberFormatException ex) { System.out.println("[BookingConfirmation.loadElement] Invalid number: "+ValueOrDataId); }
		return null;
	   }

	/**
	 * Clears one member by index so isDefined reports false for it; unknown indices do nothing.
	 */
	public void delete(int elementId)
	{
		switch(elementId)
		{
			case 0: _airline=null; break;
			case 1: _confirmationNumber=null; break;
			case 2: _errorList=null; break;
			case 3: _confirmationStatus=null; break;
			case 4: _passengers=null; break;
			case 5: _itineraries=null; break;
		}
	}
	/**
	 * The clone context maps originals to copies: a hit returns the earlier copy, so an object
	 * reached twice stays shared in the result. Strings are copied by reference and the lists are
	 * cloned item by item.
	 */
	public Dataset clone(DsCloneCtxt cc)
 {
 BookingConfirmation c = null;
 if (cc!=null) c = (BookingConfirmation)cc.getClone(this);  
 if (c!=null) return c;
 c = new BookingConfirmation();
 c._airline = _airline;
 c._confirmationNumber = _confirmationNumber;
 if (_passengers!=null) c._passengers = _passengers.clone(cc);
 if (_itineraries!=null) c._itineraries = _itineraries.clone(cc);
 // The copy is registered before the sub-datasets are cloned, so a sub-dataset that leads back
 // here resolves to c instead of recursing. Without a context, ErrorList and ConfirmationStatus
 // are not copied and stay null in the clone.
 if (cc!=null) 
 {
  cc.addClone(this, c);
  if (_errorList!=null) c._errorList = (ErrorList)_errorList.clone(cc);
  if (_confirmationStatus!=null) c._confirmationStatus = (BookingConfirmationStatus)_confirmationStatus.clone(cc);
 }
 return c;
}



    	/**
    	 * Adds each linked sub-dataset to the container and recurses into it; the two lists are
    	 * not added themselves, only asked to add the datasets they hold.
    	 */
    	@Override
    	public void addSubDatasets(DsContainer dc)
    	{
        if (_errorList!=null) { dc.addDataset(_errorList); _errorList.addSubDatasets(dc); }
        if (_confirmationStatus!=null) { dc.addDataset(_confirmationStatus); _confirmationStatus.addSubDatasets(dc); }
        if (_passengers!=null) _passengers.addSubDatasets(dc);
        if (_itineraries!=null) _itineraries.addSubDatasets(dc);
     	}

 	public String getDsDefinition()
	{
		return DS_DEFINITION;
	}

 
/**
 * Keyed list of Passenger items; createItem returns a fresh empty Passenger for the base list.
 */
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
		protected DsArrayElement createItem()
		{
			return new Passenger();
		}
    
		public class Passenger extends DsStructure
		{
			private static final String LASTNAME_LIT = "LastName";
			private static final String FIRSTNAME_LIT = "FirstName";
	
			public final int ELT_LASTNAME = 0;
			public final int ELT_FIRSTNAME = 1;
	
			/**
			 * Passenger has only two plain string members, which goes with the value -1 here.
			 */
			private static final int FIRST_STRUCT_IDX = -1;
			

			private String _lastName;
			private String _firstName;
		
			public Passenger()
			{
				super(new String[] { LASTNAME_LIT, FIRSTNAME_LIT }, FIRST_STRUCT_IDX);
				
			}
		
			public String getLastName()
			{
				return getLastName(true);
			}
			/**
			 * Like the outer string getters, the empty-string default is not stored.
			 */
			public String getLastName(boolean initIfNull)
			{
				if (initIfNull && _lastName==null) return "";
				return _lastName;
			}
		
			public String getFirstName()
			{
				return getFirstName(true);
			}
			public String getFirstName(boolean initIfNull)
			{
				if (initIfNull && _firstName==null) return "";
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
				switch(elementId)
				{
					case 0: return _lastName!=null;
					case 1: return _firstName!=null;
				}
				return false;
			}

			

			/**
			 * Same pattern as the outer writeDiff with only two values; here the context element
			 * is opened by name through addCtxtElement.
			 */
			public void writeDiff(DsDiffCtxt dc, Object oRef)
		   	{
			   Passenger ref = null;
				if (!ignore_ref && oRef!=null && oRef instanceof Passenger) ref = (Passenger)oRef;
		   
				dc.addCtxtElement("Passenger");
				if (ref!=null)
				{
					dc.addValueElement(LASTNAME_LIT, _lastName, ref._lastName);
					dc.addValueElement(FIRSTNAME_LIT, _firstName, ref._firstName);
				}
				else
				{
					if (ignore_ref)
					{
						dc.addCtxtAttribute("replace", "1");
						dc.flushContext();
					}
					dc.addValueElement(LASTNAME_LIT, _lastName);
					dc.addValueElement(FIRSTNAME_LIT, _firstName);
				}
				dc.closeLastCtxtElement();
			}

			/**
			 * Both members are plain strings stored as given; null is returned in every case since
			 * Passenger has no child objects.
			 */
			protected XmlElement loadElement(int ElementIdx, String ValueOrDataId)
			{
				try
				{			
					switch(ElementIdx)
					{
						case 0: _lastName = ValueOrDataId; break;
						case 1: _firstName = ValueOrDataId; break;
					}
				}
				catch (NumberFormatException ex) { System.out.println("[Passenger.loadElement] Invalid number: "+ValueOrDataId); }
				return null;
			}
		
			public void delete(int elementId)
			{
				switch(elementId)
				{
					case 0: _lastName = null; break;
					case 1: _firstName = null; break;
				}
		
			}


			/**
			 * The clone context is not consulted; both strings are copied by reference into a new
			 * Passenger.
			 */
			public Passenger clone(DsCloneCtxt cc)
			{
				Passenger c = new Passenger();
				c._lastName = _lastName;
				c._firstName = _firstName;
				return c;
			}

 
} // END Passenger
	
		

		/**
		 * Gives the list the load container of the enclosing BookingConfirmation, so the list and
		 * the outer dataset use the same container.
		 */
		public DsContainer getDsLoadContainer() { return BookingConfirmation.this.dsLoadContainer; }


  
/**
 * The one-argument form creates the item when the key is undefined; pass false to get null
 * instead.
 */
public Passenger getItem(int Key)
		{
			return (Passenger)getDsArrayItem(Key, true);
		}
public Passenger getItem(int Key, boolean CreateIfUndefined)
		{
			return (Passenger)getDsArrayItem(Key, CreateIfUndefined);
		}

		public Passengers clone(DsCloneCtxt cc)
		{
			// When isDsArray is set and no clone context is given, null is returned instead of a
			// copy.
			if (isDsArray && cc==null) return null;
	
			int sz;
			Passengers c = new Passengers();
			sz= getSize();
			// Keys from 0 below getSize() are visited with creation disabled, so gaps stay gaps:
			// with size 3 and key 1 undefined, the copy holds keys 0 and 2 under the same keys.
			for (int i=0; i<sz; ++i)
			{
				Passenger itm = getItem(i, false);
				if (itm!=null)
				{
					c.addItem(i, itm.clone(cc));
				}
			}
			return c;
		}
	} // Passengers
	
/**
 * Keyed list of Itinerary legs, built the same way as Passengers.
 */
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
				super(new String[] { DATE_LIT, FROMAIRPORT_LIT, FROMTIME_LIT, TOAIRPORT_LIT, TOTIME_LIT, FLIGHTNUMBER_LIT, CHARACTERISTIC_LIT, AIRCRAFT_LIT }, FIRST_STRUCT_IDX);
				
			}
		
			public DsDate getDate()
			{
				return getDate(true);
			}
			public DsDate getDate(boolean initIfNull)
			{
				// The default is the shared Dataset.DEFAULT_DATE and is not stored;
				// isDefined(ELT_DATE) stays false.
				if (initIfNull && _date==null) return Dataset.DEFAULT_DATE;
				return _date;
			}
		
			public String getFromAirport()
			{
				return getFromAirport(true);
			}
			public String getFromAirport(boolean initIfNull)
			{
				if (initIfNull && _fromAirport==null) return "";
				return _fromAirport;
			}
		
			public DsTime getFromTime()
			{
				return getFromTime(true);
			}
			public DsTime getFromTime(boolean initIfNull)
			{
				// Same as getDate but with the shared Dataset.DEFAULT_TIME.
				if (initIfNull && _fromTime==null) return Dataset.DEFAULT_TIME;
				return _fromTime;
			}
		
			public String getToAirport()
			{
				return getToAirport(true);
			}
			public String getToAirport(boolean initIfNull)
			{
				if (initIfNull && _toAirport==null) return "";
				return _toAirport;
			}
		
			public DsTime getToTime()
			{
				return getToTime(true);
			}
			public DsTime getToTime(boolean initIfNull)
			{
				if (initIfNull && _toTime==null) return Dataset.DEFAULT_TIME;
				return _toTime;
			}
		
			public String getFlightNumber()
			{
				return getFlightNumber(true);
			}
			public String getFlightNumber(boolean initIfNull)
			{
				if (initIfNull && _flightNumber==null) return "";
				return _flightNumber;
			}
		
			public String getCharacteristic()
			{
				return getCharacteristic(true);
			}
			public String getCharacteristic(boolean initIfNull)
			{
				if (initIfNull && _characteristic==null) return "";
				return _characteristic;
			}
		
			public String getAircraft()
			{
				return getAircraft(true);
			}
			public String getAircraft(boolean initIfNull)
			{
				if (initIfNull && _aircraft==null) return "";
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
				switch(elementId)
				{
					case 0: return _date!=null;
					case 1: return _fromAirport!=null;
					case 2: return _fromTime!=null;
					case 3: return _toAirport!=null;
					case 4: return _toTime!=null;
					case 5: return _flightNumber!=null;
					case 6: return _characteristic!=null;
					case 7: return _aircraft!=null;
				}
				return false;
			}

			

			/**
			 * Dates and times are passed through Dataset.convert on both sides before being
			 * written or compared; the string members go as they are.
			 */
			public void writeDiff(DsDiffCtxt dc, Object oRef)
		   	{
			   Itinerary ref = null;
				if (!ignore_ref && oRef!=null && oRef instanceof Itinerary) ref = (Itinerary)oRef;
		   
				dc.addCtxtElement("Itinerary");
				if (ref!=null)
				{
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
						dc.addCtxtAttribute("replace", "1");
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
			 * Date and time strings are parsed by the DsDate and DsTime constructors; if one of
			 * them throws NumberFormatException, the raw value is logged and the field keeps its
			 * previous value. Null is returned in every case.
			 */
			protected XmlElement loadElement(int ElementIdx, String ValueOrDataId)
			{
				try
				{			
					switch(ElementIdx)
					{
						case 0: _date = new DsDate(ValueOrDataId); break;
						case 1: _fromAirport = ValueOrDataId; break;
						case 2: _fromTime = new DsTime(ValueOrDataId); break;
						case 3: _toAirport = ValueOrDataId; break;
						case 4: _toTime = new DsTime(ValueOrDataId); break;
						case 5: _flightNumber = ValueOrDataId; break;
						case 6: _characteristic = ValueOrDataId; break;
						case 7: _aircraft = ValueOrDataId; break;
					}
				}
				catch (NumberFormatException ex) { System.out.println("[Itinerary.loadElement] Invalid number: "+ValueOrDataId); }
				return null;
			}
		
			public void delete(int elementId)
			{
				switch(elementId)
				{
					case 0: _date = null; break;
					case 1: _fromAirport = null; break;
					case 2: _fromTime = null; break;
					case 3: _toAirport = null; break;
					case 4: _toTime = null; break;
					case 5: _flightNumber = null; break;
					case 6: _characteristic = null; break;
					case 7: _aircraft = null; break;
				}
		
			}


			/**
			 * The DsDate and DsTime objects are shared with the original by reference; only the
			 * Itinerary holder is new.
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

 
} // END Itinerary
	
		

		/**
		 * Same as in Passengers: the enclosing BookingConfirmation's load container is used.
		 */
		public DsContainer getDsLoadContainer() { return BookingConfirmation.this.dsLoadContainer; }


  
public Itinerary getItem(int Key)
		{
			return (Itinerary)getDsArrayItem(Key, true);
		}
public Itinerary getItem(int Key, boolean CreateIfUndefined)
		{
			return (Itinerary)getDsArrayItem(Key, CreateIfUndefined);
		}

		public Itineraries clone(DsCloneCtxt cc)
		{
			// Mirrors Passengers.clone, including the null result when isDsArray is set without a
			// clone context and the skipping of undefined keys.
			if (isDsArray && cc==null) return null;
	
			int sz;
			Itineraries c = new Itineraries();
			sz= getSize();
			for (int i=0; i<sz; ++i)
			{
				Itinerary itm = getItem(i, false);
				if (itm!=null)
				{
					c.addItem(i, itm.clone(cc));
				}
			}
			return c;
		}
	} // Itineraries
	
}
