/*
 * Holds a rebook request as a typed three-level dataset: one option string, then a keyed list of
 * origin–destination entries, each with an origin, a destination and a keyed list of flight
 * segments made of eleven string fields. Each level reports which fields are set, clears fields by
 * element id, loads fields from an index-driven loader, copies itself and writes its state into a
 * DsDiffCtxt. Writing walks downward: the root opens its context element, and each structure
 * either compares with a matching reference or rewrites all its values, then closes its element.
 * Getters without an argument never return null, and list getters create and store an empty list
 * on first call.
 */
package com.dalrotia.cdp.domain.airfare;

import com.dalrotia.cdp.domain.dataset.Dataset;
import com.dalrotia.cdp.domain.dataset.DsArrayElement;
import com.dalrotia.cdp.domain.dataset.DsCloneCtxt;
import com.dalrotia.cdp.domain.dataset.DsContainer;
import com.dalrotia.cdp.domain.dataset.DsDiffCtxt;
import com.dalrotia.cdp.domain.dataset.DsList;
import com.dalrotia.cdp.domain.dataset.DsStructure;
import com.dalrotia.cdp.domain.dataset.util.XmlElement;

/**
 * Root dataset whose member names, first nested index, version and type string go to the Dataset
 * base, which the load, diff and clone paths rely on.
 */
public class ATCRebookRequest extends Dataset {


	/**
	 * Type name passed to the base constructor; it equals the type attribute in DS_DEFINITION.
	 */
	public static final String DS_TYPE = "com.dalrotia.cdp.domain.airfare.ATCRebookRequest";
	/**
	 * Version string handed to the base constructor; the same text appears as the version
	 * attribute of DS_DEFINITION, so the two must change together.
	 */
	public static String DS_VERSION = "ddf01fb4139c8ee0be5586f638f128e4";

	/**
	 * Schema text returned by getDsDefinition. Member order here is the order of every names
	 * array, ELT_ constant and loadElement case below: the option string, then the list; inside
	 * that, Origin, Destination and the segment list; then the eleven segment fields. Reordering
	 * one without the others puts values into the wrong fields.
	 */
	private static final String DS_DEFINITION = "<DatasetDefinition type=\"com.dalrotia.cdp.domain.airfare.ATCRebookRequest\" xmlns=\"http://cdp.dalrotia.com/fwk/Dataset.xsd\" version=\"ddf01fb4139c8ee0be5586f638f128e4\">\r\n"
	+"\t<DataStructure>\r\n"
	+"\t\t<Element name=\"BestPricerOptionInformation\"/>\r\n"
	+"\t\t<Array keyName=\"originDestinationDetailsArrayIdx\" name=\"OriginDestinationDetailsArray\" type=\"list\">\r\n"
	+"\t\t\t<Structure name=\"OriginDestinationDetails\">\r\n"
	+"\t\t\t\t<Element name=\"Origin\"/>\r\n"
	+"\t\t\t\t<Element name=\"Destination\"/>\r\n"
	+"\t\t\t\t<Array keyName=\"itineraryInfoIdx\" name=\"ItineraryInfoArray\" type=\"list\">\r\n"
	+"\t\t\t\t\t<Structure name=\"ItineraryInfo\">\r\n"
	+"\t\t\t\t\t\t<Element name=\"DepartureDate\"/>\r\n"
	+"\t\t\t\t\t\t<Element name=\"DepartureTime\"/>\r\n"
	+"\t\t\t\t\t\t<Element name=\"ArrivalDate\"/>\r\n"
	+"\t\t\t\t\t\t<Element name=\"ArrivalTime\"/>\r\n"
	+"\t\t\t\t\t\t<Element name=\"BoardPointLocationId\"/>\r\n"
	+"\t\t\t\t\t\t<Element name=\"OffPointLocationId\"/>\r\n"
	+"\t\t\t\t\t\t<Element name=\"MktCompany\"/>\r\n"
	+"\t\t\t\t\t\t<Element name=\"FlightNumber\"/>\r\n"
	+"\t\t\t\t\t\t<Element name=\"BookingClass\"/>\r\n"
	+"\t\t\t\t\t\t<Element name=\"Quantity\"/>\r\n"
	+"\t\t\t\t\t\t<Element name=\"StatusCode\"/>\r\n"
	+"\t\t\t\t\t</Structure>\r\n"
	+"\t\t\t\t</Array>\r\n"
	+"\t\t\t</Structure>\r\n"
	+"\t\t</Array>\r\n"
	+"\t</DataStructure>\r\n"
	+"</DatasetDefinition>";
        
	private static final String BESTPRICEROPTIONINFORMATION_LIT = "BestPricerOptionInformation";
	private static final String ORIGINDESTINATIONDETAILSARRAY_LIT = "OriginDestinationDetailsArray";

	/**
	 * The index in this array is the element id: 0 is the option string and 1 is the list,
	 * matching the ELT_ constants and the loadElement cases.
	 */
	private static final String CLASS_MEMBERS[] = { BESTPRICEROPTIONINFORMATION_LIT, ORIGINDESTINATIONDETAILSARRAY_LIT };
	// Constants to quicly identify each element
	public final int ELT_BESTPRICEROPTIONINFORMATION = 0;
	public final int ELT_ORIGINDESTINATIONDETAILSARRAY = 1;

	/**
	 * Position in CLASS_MEMBERS of the first member that is a nested container rather than a plain
	 * value, here the list at index 1.
	 */
	private static final int FIRST_STRUCT_IDX = 1;

  /**
   * Null means undefined; isDefined and the diff writers distinguish null from an empty string.
   */
  private String _bestPricerOptionInformation;
	private OriginDestinationDetailsArray _originDestinationDetailsArray;

	// Constructor
	public ATCRebookRequest() {

		super(CLASS_MEMBERS, FIRST_STRUCT_IDX, DS_VERSION, DS_TYPE);
	}

	// Getters:	getX(boolean) returns null if the element is undefined and no default value is provided
	//			getX() ("no boolean argument") returns a default value if the element is undefined
 public String getBestPricerOptionInformation() { return getBestPricerOptionInformation(true); }
 /**
  * Passing false exposes the raw null. With true, an unset value reads as an empty string but
  * nothing is stored, so isDefined still reports false afterwards.
  */
 public String getBestPricerOptionInformation(boolean initIfNull) { if (initIfNull && _bestPricerOptionInformation == null) return "" ; return _bestPricerOptionInformation; }
 public OriginDestinationDetailsArray getOriginDestinationDetailsArray() { return getOriginDestinationDetailsArray(true); }
 /**
  * Unlike the string getter, the default path creates and keeps an empty list, so a plain read
  * makes isDefined(ELT_ORIGINDESTINATIONDETAILSARRAY) true and the next full rewrite includes that
  * list.
  */
 public OriginDestinationDetailsArray getOriginDestinationDetailsArray(boolean initIfNull) { if (initIfNull && _originDestinationDetailsArray == null) return _originDestinationDetailsArray = new OriginDestinationDetailsArray(); return _originDestinationDetailsArray; }

	// Setters
 public void setBestPricerOptionInformation(String newVal) { _bestPricerOptionInformation = newVal; }

	// Misc
	public boolean isDefined(int elementId) {
		// Ids other than 0 and 1 fall through and report false.
		switch (elementId) {
			case ELT_BESTPRICEROPTIONINFORMATION : return _bestPricerOptionInformation != null;
			case ELT_ORIGINDESTINATIONDETAILSARRAY : return _originDestinationDetailsArray != null;
		}
		return false;
	}

	// Find the difference with a reference object of same type
	public void writeDiff(DsDiffCtxt dc, Object oRef)
	{
		ATCRebookRequest ref = null;
		// instanceof already rejects null. A reference of another type, or ignore_ref being set,
		// leaves ref null and forces a full rewrite.
		if(!ignore_ref && oRef != null && oRef instanceof ATCRebookRequest)
		{
			ref = (ATCRebookRequest)oRef;
		}

		// Opens this dataset's context element; it must stay paired with closeLastCtxtElement at
		// the end, whichever branch runs.
		writeCtxtElement(dc, ref, "ATCRebookRequest");

		// Differential update is possible only with a reference object
		if (ref != null) {
			// The three-argument form hands both the current and the reference value to the
			// context to compare. The list is compared through the context's writeDiff, not by
			// calling the list directly.
			dc.addValueElement(BESTPRICEROPTIONINFORMATION_LIT, _bestPricerOptionInformation, ref._bestPricerOptionInformation);
			dc.writeDiff(ORIGINDESTINATIONDETAILSARRAY_LIT, _originDestinationDetailsArray, ref._originDestinationDetailsArray);
		}
		// Otherwise, rewrite the whole data
		else {
			// The element is marked replace=1 and the pending context flushed only when the
			// reference was ignored on purpose. A missing or mismatched reference writes the
			// values without that marker.
			if (ignore_ref) {
				dc.addCtxtAttribute("replace", "1");
				dc.flushContext();
			}
			dc.addValueElement(BESTPRICEROPTIONINFORMATION_LIT, _bestPricerOptionInformation);
				// A null list writes nothing. A present list recurses with a null reference, so
				// every nested structure also takes its full-rewrite branch.
				if (_originDestinationDetailsArray != null) _originDestinationDetailsArray.writeDiff(dc, null);
		}

		dc.closeLastCtxtElement();

	}

	// Initialize an element while loading the dataset
	protected XmlElement loadElement(int ElementIdx, String ValueOrDataId)
	{
		try {
			// ElementIdx is a position in CLASS_MEMBERS. A value member stores the string and
			// returns null; a container member returns the object the loader should fill next,
			// created on demand through the default getter. Unknown indexes return null.
			switch(ElementIdx) {
				case 0 : _bestPricerOptionInformation = ValueOrDataId; return null;
				case 1 : return getOriginDestinationDetailsArray();
			}
		} catch(NumberFormatException ex) {
			System.out.println("[ATCRebookRequest.loadElement] Invalid number: " + ValueOrDataId);
		}

		return null;
	}

	// Delete child(s)
	public void delete(int elementId) {
		// Clearing sets the field back to null so isDefined reports false; unknown ids are
		// ignored.
		switch(elementId) {
			case ELT_BESTPRICEROPTIONINFORMATION : _bestPricerOptionInformation = null;  break;
			case ELT_ORIGINDESTINATIONDETAILSARRAY : _originDestinationDetailsArray = null;  break;
		}
	}

	public Dataset clone(DsCloneCtxt cc)
	{
		ATCRebookRequest c = null;
		if(cc != null) {
			// Looks up an earlier copy of this same object in the context, so an object reached
			// twice during one clone pass yields one shared copy.
			c = (ATCRebookRequest)cc.getClone(this);
		}

		if(c != null) return c;

		c = new ATCRebookRequest();
		// Strings are immutable, so sharing the value is enough; the list is copied entry by
		// entry.
		c._bestPricerOptionInformation = _bestPricerOptionInformation;
		if (_originDestinationDetailsArray != null) c._originDestinationDetailsArray = _originDestinationDetailsArray.clone(cc);

		// Registering the finished copy lets later lookups in the same pass return it.
		if(cc != null) cc.addClone(this, c);

		return c;
	}

	@Override
	public void addSubDatasets(DsContainer dc) {
		// Delegates to the list only when it exists; a list that was never created contributes
		// nothing.
		if (_originDestinationDetailsArray != null) _originDestinationDetailsArray.addSubDatasets(dc);
	}

    /**
     * Returns the dataset definition
     * @return dataset definition
     */
	public String getDsDefinition()
	{
		return DS_DEFINITION;
	}

	/**
	 * Keyed list of origin–destination entries. As an inner class, each instance is tied to the
	 * ATCRebookRequest that created it, which getDsLoadContainer reads.
	 */
	public class OriginDestinationDetailsArray extends DsList {

		// ***** STATIC PART *****

		private static final String STRUCT_NAME = "OriginDestinationDetailsArray";
		private static final String KEY_NAME = "originDestinationDetailsArrayIdx";		// Name of the key in the dataset definition
		private static final String ITEM_NAME = "OriginDestinationDetails";		// Name of the struct in the dataset definition

		private static final String ORIGINDESTINATIONDETAILS_LIT = "OriginDestinationDetails";

		// Constructor
		public OriginDestinationDetailsArray() {
			// These names must match the Array's name and keyName and the Structure's name in
			// DS_DEFINITION.
			super(STRUCT_NAME, KEY_NAME, ITEM_NAME, false);
		}

		// Create a new item of the array
		protected DsArrayElement createItem() {
			// Factory the DsList base calls when it needs a fresh entry, for example for getItem
			// when creation is allowed.
			return new OriginDestinationDetails();
		}

		// ***** ACCESS METHODS *****

		// Return an item of the array
		public OriginDestinationDetails getItem(int Key) {
			// Creates the entry when the key is missing, so reading an unknown key adds it to the
			// list.
			return (OriginDestinationDetails)getDsArrayItem(Key, true);
		}

		public OriginDestinationDetails getItem(int Key, boolean CreateIfUndefined) {
			return (OriginDestinationDetails)getDsArrayItem(Key, CreateIfUndefined);
		}

		/**
		 * Lists at every depth return the root dataset's load container, reached through the outer
		 * instance.
		 */
		public DsContainer getDsLoadContainer() { return ATCRebookRequest.this.dsLoadContainer; }

		public OriginDestinationDetailsArray clone(DsCloneCtxt cc)
		{
			// When the inherited isDsArray flag is set and no clone context is given, no copy is
			// made and the caller receives null.
			if(isDsArray && cc == null) return null;

			OriginDestinationDetailsArray c = new OriginDestinationDetailsArray();

			int sz = getSize();
			// Walks keys 0 to size-1 without creating entries; empty slots are skipped and copied
			// entries keep their keys. For example, size 3 with nothing at key 1 gives a copy
			// holding keys 0 and 2.
			for(int i=0 ; i<sz ; i++)
			{
				OriginDestinationDetails itm = getItem(i,false);
				if(itm != null)
					c.addItem(i, itm.clone(cc));
			}
			return c;
		}

		/**
		 * One origin–destination entry: two value members followed by the segment list.
		 */
		public class OriginDestinationDetails extends DsStructure {

			// ***** STATIC PART *****

			private static final String ORIGIN_LIT = "Origin";
			private static final String DESTINATION_LIT = "Destination";
			private static final String ITINERARYINFOARRAY_LIT = "ItineraryInfoArray";

			// Constants to quicly identify each element
			public final int ELT_ORIGIN = 0;
			public final int ELT_DESTINATION = 1;
			public final int ELT_ITINERARYINFOARRAY = 2;

			/**
			 * The segment list sits at index 2 of the names array passed to the constructor.
			 */
			private static final int FIRST_STRUCT_IDX = 2;

			// ***** INSTANCE PART *****

		    private String _origin;
			private String _destination;
			private ItineraryInfoArray _itineraryInfoArray;

			// Constructor
			public OriginDestinationDetails() {

				// The order of this array fixes the element ids: 0 Origin, 1 Destination, 2
				// ItineraryInfoArray.
				super(new String[] { ORIGIN_LIT, DESTINATION_LIT, ITINERARYINFOARRAY_LIT }, FIRST_STRUCT_IDX);
			}

			// Getters
			public String getOrigin() { return getOrigin(true); }
			public String getOrigin(boolean initIfNull) { if (initIfNull && _origin == null) return "" ; return _origin; }
			public String getDestination() { return getDestination(true); }
			public String getDestination(boolean initIfNull) { if (initIfNull && _destination == null) return "" ; return _destination; }
			public ItineraryInfoArray getItineraryInfoArray() { return getItineraryInfoArray(true); }
			/**
			 * Same lazy behaviour as the root list getter: the default call stores a new empty
			 * segment list.
			 */
			public ItineraryInfoArray getItineraryInfoArray(boolean initIfNull) { if (initIfNull && _itineraryInfoArray == null) return _itineraryInfoArray = new ItineraryInfoArray(); return _itineraryInfoArray; }

			// Setters
			public void setOrigin(String newVal) { _origin = newVal; }
			public void setDestination(String newVal) { _destination = newVal; }

			// Misc
			public boolean isDefined(int elementId) {
				switch (elementId) {
					case ELT_ORIGIN : return _origin != null;
					case ELT_DESTINATION : return _destination != null;
					case ELT_ITINERARYINFOARRAY : return _itineraryInfoArray != null;
				}
				return false;
			}

			// Find the difference with a reference object of same type
			public void writeDiff(DsDiffCtxt dc, Object oRef)
			{
				OriginDestinationDetails ref = null;
				// The reference is used only if it is the same structure type and ignore_ref is
				// off; otherwise the entry is rewritten in full.
				if(!ignore_ref && oRef != null && oRef instanceof OriginDestinationDetails)
				{
					ref = (OriginDestinationDetails)oRef;
				}

				// Entries open their element by name directly, unlike the root, which goes through
				// writeCtxtElement with its reference.
				dc.addCtxtElement(ORIGINDESTINATIONDETAILS_LIT);

				// Differential update is possible only with a reference object
				if (ref != null) {
					dc.addValueElement(ORIGIN_LIT, _origin, ref._origin);
					dc.addValueElement(DESTINATION_LIT, _destination, ref._destination);
					dc.writeDiff(ITINERARYINFOARRAY_LIT, _itineraryInfoArray, ref._itineraryInfoArray);
				}
				// Otherwise, rewrite the whole data
				else {
					// Same replace marker as the root, emitted only when the reference was ignored
					// on purpose.
					if (ignore_ref) {
						dc.addCtxtAttribute("replace", "1");
						dc.flushContext();
					}
					dc.addValueElement(ORIGIN_LIT, _origin);
					dc.addValueElement(DESTINATION_LIT, _destination);
						// Segments recurse with a null reference, so each of them writes all
						// eleven fields.
						if (_itineraryInfoArray != null) _itineraryInfoArray.writeDiff(dc, null);
				}

				dc.closeLastCtxtElement();

			}

			// Initialize an element while loading the dataset
			protected XmlElement loadElement(int ElementIdx, String ValueOrDataId)
			{
				try {
					// Indexes 0 and 1 store strings; index 2 returns the segment list, creating it
					// if needed, for the loader to descend into.
					switch(ElementIdx) {
						case 0 : _origin = ValueOrDataId; return null;
						case 1 : _destination = ValueOrDataId; return null;
						case 2 : return getItineraryInfoArray();
					}
				} catch(NumberFormatException ex) {
					System.out.println("[OriginDestinationDetails.loadElement] Invalid number: " + ValueOrDataId);
				}

				return null;
			}

			// Delete child(s)
			public void delete(int elementId) {
				switch(elementId) {
					case ELT_ORIGIN : _origin = null;  break;
					case ELT_DESTINATION : _destination = null;  break;
					case ELT_ITINERARYINFOARRAY : _itineraryInfoArray = null;  break;
				}
			}

			public OriginDestinationDetails clone(DsCloneCtxt cc)
			{
				// Builds a new entry without consulting the clone context; only the copy of the
				// segment list receives cc.
				OriginDestinationDetails c = new OriginDestinationDetails();
			c._origin = _origin;
			c._destination = _destination;
				if (_itineraryInfoArray != null) c._itineraryInfoArray = _itineraryInfoArray.clone(cc);
				return c;
			}

			@Override
			public void addSubDatasets(DsContainer dc) {
				// Only the segment list can add sub-datasets; the two strings add none.
				if (_itineraryInfoArray != null) _itineraryInfoArray.addSubDatasets(dc);
			}

			/**
			 * Keyed list of flight segments inside one origin–destination entry; it mirrors the
			 * outer list class, holding ItineraryInfo items.
			 */
			public class ItineraryInfoArray extends DsList {

				// ***** STATIC PART *****

				private static final String STRUCT_NAME = "ItineraryInfoArray";
				private static final String KEY_NAME = "itineraryInfoIdx";		// Name of the key in the dataset definition
				private static final String ITEM_NAME = "ItineraryInfo";		// Name of the struct in the dataset definition

				private static final String ITINERARYINFO_LIT = "ItineraryInfo";

				// Constructor
				public ItineraryInfoArray() {
					// These names must match the inner Array's name and keyName and its
					// Structure's name in DS_DEFINITION.
					super(STRUCT_NAME, KEY_NAME, ITEM_NAME, false);
				}

				// Create a new item of the array
				protected DsArrayElement createItem() {
					return new ItineraryInfo();
				}

				// ***** ACCESS METHODS *****

				// Return an item of the array
				public ItineraryInfo getItem(int Key) {
					// Missing keys are created on read, as in the outer list.
					return (ItineraryInfo)getDsArrayItem(Key, true);
				}

				public ItineraryInfo getItem(int Key, boolean CreateIfUndefined) {
					return (ItineraryInfo)getDsArrayItem(Key, CreateIfUndefined);
				}

				public DsContainer getDsLoadContainer() { return ATCRebookRequest.this.dsLoadContainer; }

				public ItineraryInfoArray clone(DsCloneCtxt cc)
				{
					// Same rule as the outer list: with isDsArray set and no context, null is
					// returned.
					if(isDsArray && cc == null) return null;

					ItineraryInfoArray c = new ItineraryInfoArray();

					int sz = getSize();
					// Keeps the keys and skips empty slots without creating them.
					for(int i=0 ; i<sz ; i++)
					{
						ItineraryInfo itm = getItem(i,false);
						if(itm != null)
							c.addItem(i, itm.clone(cc));
					}
					return c;
				}

				/**
				 * Leaf segment with eleven string fields and no nested containers.
				 */
				public class ItineraryInfo extends DsStructure {

					// ***** STATIC PART *****

					private static final String DEPARTUREDATE_LIT = "DepartureDate";
					private static final String DEPARTURETIME_LIT = "DepartureTime";
					private static final String ARRIVALDATE_LIT = "ArrivalDate";
					private static final String ARRIVALTIME_LIT = "ArrivalTime";
					private static final String BOARDPOINTLOCATIONID_LIT = "BoardPointLocationId";
					private static final String OFFPOINTLOCATIONID_LIT = "OffPointLocationId";
					private static final String MKTCOMPANY_LIT = "MktCompany";
					private static final String FLIGHTNUMBER_LIT = "FlightNumber";
					private static final String BOOKINGCLASS_LIT = "BookingClass";
					private static final String QUANTITY_LIT = "Quantity";
					private static final String STATUSCODE_LIT = "StatusCode";

					// Constants to quicly identify each element
					public final int ELT_DEPARTUREDATE = 0;
					public final int ELT_DEPARTURETIME = 1;
					public final int ELT_ARRIVALDATE = 2;
					public final int ELT_ARRIVALTIME = 3;
					public final int ELT_BOARDPOINTLOCATIONID = 4;
					public final int ELT_OFFPOINTLOCATIONID = 5;
					public final int ELT_MKTCOMPANY = 6;
					public final int ELT_FLIGHTNUMBER = 7;
					public final int ELT_BOOKINGCLASS = 8;
					public final int ELT_QUANTITY = 9;
					public final int ELT_STATUSCODE = 10;

					/**
					 * No member of this structure is a container, so the first nested index is -1.
					 */
					private static final int FIRST_STRUCT_IDX = -1;

					// ***** INSTANCE PART *****

				    private String _departureDate;
					private String _departureTime;
					private String _arrivalDate;
					private String _arrivalTime;
					private String _boardPointLocationId;
					private String _offPointLocationId;
					private String _mktCompany;
					private String _flightNumber;
					private String _bookingClass;
					private String _quantity;
					private String _statusCode;

					// Constructor
					public ItineraryInfo() {

						// The array order defines ids 0 to 10, matching the ELT_ constants and the
						// loadElement cases; for example, index 7 is FlightNumber.
						super(new String[] { DEPARTUREDATE_LIT, DEPARTURETIME_LIT, ARRIVALDATE_LIT, ARRIVALTIME_LIT, BOARDPOINTLOCATIONID_LIT, OFFPOINTLOCATIONID_LIT, MKTCOMPANY_LIT, FLIGHTNUMBER_LIT, BOOKINGCLASS_LIT, QUANTITY_LIT, STATUSCODE_LIT }, FIRST_STRUCT_IDX);
					}

					// Getters
					public String getDepartureDate() { return getDepartureDate(true); }
					/**
					 * All eleven getter pairs follow one rule: the default call turns null into an
					 * empty string without storing it, and the false call returns null.
					 */
					public String getDepartureDate(boolean initIfNull) { if (initIfNull && _departureDate == null) return "" ; return _departureDate; }
					public String getDepartureTime() { return getDepartureTime(true); }
					public String getDepartureTime(boolean initIfNull) { if (initIfNull && _departureTime == null) return "" ; return _departureTime; }
					public String getArrivalDate() { return getArrivalDate(true); }
					public String getArrivalDate(boolean initIfNull) { if (initIfNull && _arrivalDate == null) return "" ; return _arrivalDate; }
					public String getArrivalTime() { return getArrivalTime(true); }
					public String getArrivalTime(boolean initIfNull) { if (initIfNull && _arrivalTime == null) return "" ; return _arrivalTime; }
					public String getBoardPointLocationId() { return getBoardPointLocationId(true); }
					public String getBoardPointLocationId(boolean initIfNull) { if (initIfNull && _boardPointLocationId == null) return "" ; return _boardPointLocationId; }
					public String getOffPointLocationId() { return getOffPointLocationId(true); }
					public String getOffPointLocationId(boolean initIfNull) { if (initIfNull && _offPointLocationId == null) return "" ; return _offPointLocationId; }
					public String getMktCompany() { return getMktCompany(true); }
					public String getMktCompany(boolean initIfNull) { if (initIfNull && _mktCompany == null) return "" ; return _mktCompany; }
					public String getFlightNumber() { return getFlightNumber(true); }
					public String getFlightNumber(boolean initIfNull) { if (initIfNull && _flightNumber == null) return "" ; return _flightNumber; }
					public String getBookingClass() { return getBookingClass(true); }
					public String getBookingClass(boolean initIfNull) { if (initIfNull && _bookingClass == null) return "" ; return _bookingClass; }
					public String getQuantity() { return getQuantity(true); }
					public String getQuantity(boolean initIfNull) { if (initIfNull && _quantity == null) return "" ; return _quantity; }
					public String getStatusCode() { return getStatusCode(true); }
					public String getStatusCode(boolean initIfNull) { if (initIfNull && _statusCode == null) return "" ; return _statusCode; }

					// Setters
					public void setDepartureDate(String newVal) { _departureDate = newVal; }
					public void setDepartureTime(String newVal) { _departureTime = newVal; }
					public void setArrivalDate(String newVal) { _arrivalDate = newVal; }
					public void setArrivalTime(String newVal) { _arrivalTime = newVal; }
					public void setBoardPointLocationId(String newVal) { _boardPointLocationId = newVal; }
					public void setOffPointLocationId(String newVal) { _offPointLocationId = newVal; }
					public void setMktCompany(String newVal) { _mktCompany = newVal; }
					public void setFlightNumber(String newVal) { _flightNumber = newVal; }
					public void setBookingClass(String newVal) { _bookingClass = newVal; }
					/**
					 * Quantity is held as text like every other field; no numeric parsing happens
					 * here.
					 */
					public void setQuantity(String newVal) { _quantity = newVal; }
					public void setStatusCode(String newVal) { _statusCode = newVal; }

					// Misc
					public boolean isDefined(int elementId) {
						switch (elementId) {
							case ELT_DEPARTUREDATE : return _departureDate != null;
							case ELT_DEPARTURETIME : return _departureTime != null;
							case ELT_ARRIVALDATE : return _arrivalDate != null;
							case ELT_ARRIVALTIME : return _arrivalTime != null;
							case ELT_BOARDPOINTLOCATIONID : return _boardPointLocationId != null;
							case ELT_OFFPOINTLOCATIONID : return _offPointLocationId != null;
							case ELT_MKTCOMPANY : return _mktCompany != null;
							case ELT_FLIGHTNUMBER : return _flightNumber != null;
							case ELT_BOOKINGCLASS : return _bookingClass != null;
							case ELT_QUANTITY : return _quantity != null;
							case ELT_STATUSCODE : return _statusCode != null;
						}
						return false;
					}

					// Find the difference with a reference object of same type
					public void writeDiff(DsDiffCtxt dc, Object oRef)
					{
						ItineraryInfo ref = null;
						// Falls back to a full rewrite unless ignore_ref is off and the reference
						// is another ItineraryInfo.
						if(!ignore_ref && oRef != null && oRef instanceof ItineraryInfo)
						{
							ref = (ItineraryInfo)oRef;
						}

						dc.addCtxtElement(ITINERARYINFO_LIT);

						// Differential update is possible only with a reference object
						if (ref != null) {
							// Each field goes to the context together with its reference value, in
							// definition order, so the context can compare them one by one.
							dc.addValueElement(DEPARTUREDATE_LIT, _departureDate, ref._departureDate);
							dc.addValueElement(DEPARTURETIME_LIT, _departureTime, ref._departureTime);
							dc.addValueElement(ARRIVALDATE_LIT, _arrivalDate, ref._arrivalDate);
							dc.addValueElement(ARRIVALTIME_LIT, _arrivalTime, ref._arrivalTime);
							dc.addValueElement(BOARDPOINTLOCATIONID_LIT, _boardPointLocationId, ref._boardPointLocationId);
							dc.addValueElement(OFFPOINTLOCATIONID_LIT, _offPointLocationId, ref._offPointLocationId);
							dc.addValueElement(MKTCOMPANY_LIT, _mktCompany, ref._mktCompany);
							dc.addValueElement(FLIGHTNUMBER_LIT, _flightNumber, ref._flightNumber);
							dc.addValueElement(BOOKINGCLASS_LIT, _bookingClass, ref._bookingClass);
							dc.addValueElement(QUANTITY_LIT, _quantity, ref._quantity);
							dc.addValueElement(STATUSCODE_LIT, _statusCode, ref._statusCode);
						}
						// Otherwise, rewrite the whole data
						else {
							// The replace marker and flush are written only when the reference was
							// ignored on purpose.
							if (ignore_ref) {
								dc.addCtxtAttribute("replace", "1");
								dc.flushContext();
							}
							// The full rewrite passes each current value alone, with null values
							// passed through unchanged.
							dc.addValueElement(DEPARTUREDATE_LIT, _departureDate);
							dc.addValueElement(DEPARTURETIME_LIT, _departureTime);
							dc.addValueElement(ARRIVALDATE_LIT, _arrivalDate);
							dc.addValueElement(ARRIVALTIME_LIT, _arrivalTime);
							dc.addValueElement(BOARDPOINTLOCATIONID_LIT, _boardPointLocationId);
							dc.addValueElement(OFFPOINTLOCATIONID_LIT, _offPointLocationId);
							dc.addValueElement(MKTCOMPANY_LIT, _mktCompany);
							dc.addValueElement(FLIGHTNUMBER_LIT, _flightNumber);
							dc.addValueElement(BOOKINGCLASS_LIT, _bookingClass);
							dc.addValueElement(QUANTITY_LIT, _quantity);
							dc.addValueElement(STATUSCODE_LIT, _statusCode);
						}

						// Closes the ItineraryInfo element opened by addCtxtElement above.
						dc.closeLastCtxtElement();

					}

					// Initialize an element while loading the dataset
					protected XmlElement loadElement(int ElementIdx, String ValueOrDataId)
					{
						try {
							// Indexes 0 to 10 store the raw string and none returns a container,
							// since this structure has none; any other index returns null.
							switch(ElementIdx) {
								case 0 : _departureDate = ValueOrDataId; return null;
								case 1 : _departureTime = ValueOrDataId; return null;
								case 2 : _arrivalDate = ValueOrDataId; return null;
								case 3 : _arrivalTime = ValueOrDataId; return null;
								case 4 : _boardPointLocationId = ValueOrDataId; return null;
								case 5 : _offPointLocationId = ValueOrDataId; return null;
								case 6 : _mktCompany = ValueOrDataId; return null;
								case 7 : _flightNumber = ValueOrDataId; return null;
								case 8 : _bookingClass = ValueOrDataId; return null;
								case 9 : _quantity = ValueOrDataId; return null;
								case 10 : _statusCode = ValueOrDataId; return null;
							}
						} catch(NumberFormatException ex) {
							System.out.println("[ItineraryInfo.loadElement] Invalid number: " + ValueOrDataId);
						}

						return null;
					}

					// Delete child(s)
					public void delete(int elementId) {
						// Unknown ids leave all fields unchanged.
						switch(elementId) {
							case ELT_DEPARTUREDATE : _departureDate = null;  break;
							case ELT_DEPARTURETIME : _departureTime = null;  break;
							case ELT_ARRIVALDATE : _arrivalDate = null;  break;
							case ELT_ARRIVALTIME : _arrivalTime = null;  break;
							case ELT_BOARDPOINTLOCATIONID : _boardPointLocationId = null;  break;
							case ELT_OFFPOINTLOCATIONID : _offPointLocationId = null;  break;
							case ELT_MKTCOMPANY : _mktCompany = null;  break;
							case ELT_FLIGHTNUMBER : _flightNumber = null;  break;
							case ELT_BOOKINGCLASS : _bookingClass = null;  break;
							case ELT_QUANTITY : _quantity = null;  break;
							case ELT_STATUSCODE : _statusCode = null;  break;
						}
					}

					public ItineraryInfo clone(DsCloneCtxt cc)
					{
						// The copy shares all eleven immutable strings, and the clone context is
						// not used at this level.
						ItineraryInfo c = new ItineraryInfo();
					c._departureDate = _departureDate;
					c._departureTime = _departureTime;
					c._arrivalDate = _arrivalDate;
					c._arrivalTime = _arrivalTime;
					c._boardPointLocationId = _boardPointLocationId;
					c._offPointLocationId = _offPointLocationId;
					c._mktCompany = _mktCompany;
					c._flightNumber = _flightNumber;
					c._bookingClass = _bookingClass;
					c._quantity = _quantity;
					c._statusCode = _statusCode;
						return c;
					}

				}

			}

		}

	}

}
