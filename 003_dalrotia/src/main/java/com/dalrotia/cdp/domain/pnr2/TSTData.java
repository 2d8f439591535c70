package com.dalrotia.cdp.domain.pnr2;

import com.dalrotia.cdp.domain.dataset.Dataset;
import com.dalrotia.cdp.domain.dataset.DsArrayElement;
import com.dalrotia.cdp.domain.dataset.DsCloneCtxt;
import com.dalrotia.cdp.domain.dataset.DsContainer;
import com.dalrotia.cdp.domain.dataset.DsDiffCtxt;
import com.dalrotia.cdp.domain.dataset.DsList;
import com.dalrotia.cdp.domain.dataset.DsStructure;
import com.dalrotia.cdp.domain.dataset.util.XmlElement;

/**
 * Root dataset of one TST record: the TSTType value plus five nested structures. Each member has
 * one position number, shared by CLASS_MEMBERS, the ELT_ indexes and the switch cases in
 * isDefined, loadElement and delete. Adding or reordering a member means changing all of them
 * together. The nested classes are inner (non-static) classes, so every instance is bound to an
 * enclosing TSTData. Code outside this class gets them through the getters or creates them as
 * tstData.new TSTFareData().
 */
public class TSTData extends Dataset {

	// Dataset global attributes
	public static final String DS_TYPE = "com.dalrotia.cdp.domain.pnr2.TSTData";
	/**
	 * Must stay equal to the version attribute written inside DS_DEFINITION. The field is not
	 * final, so it can be reassigned at runtime. The constructor reads its current value each time
	 * a TSTData is created.
	 */
	public static String DS_VERSION = "8edd2253691f5d78a1517d372d4a31f";

	// Dataset structure
	private static final String DS_DEFINITION = "<DatasetDefinition type=\"com.dalrotia.cdp.domain.pnr2.TSTData\" xmlns=\"http://cdp.dalrotia.com/fwk/Dataset.xsd\" version=\"8edd2253691f5d78a1517d372d4a31f\">\r\n" + 
			"\t<DataStructure>\r\n" + 
			"\t\t<Structure name=\"TSTPassengerData\">\r\n" + 
			"\t\t\t<Element name=\"NoOfPassengers\" type=\"integer\"/>\r\n" + 
			"\t\t\t<Array keyName=\"key\" name=\"ArrayOfPassengers\">\r\n" + 
			"\t\t\t\t<Structure name=\"Passenger\">\r\n" + 
			"\t\t\t\t\t<Element name=\"PassengerType\"/>\r\n" + 
			"\t\t\t\t\t<Element name=\"PassengerTattoo\"/>\t\t\t\r\n" + 
			"\t\t\t\t</Structure>\r\n" + 
			"\t\t\t</Array>\r\n" + 
			"\t\t</Structure>\r\n" + 
			"\t\t\r\n" + 
			"\t\t<Element name=\"TSTType\"/>\r\n" + 
			"\t\t\r\n" + 
			"\t\t<Structure name=\"TSTFareData\">\r\n" + 
			"\t\t\t<Element name=\"BaseFareAmount\" type=\"decimal\"/>\r\n" + 
			"\t\t\t<Element name=\"BaseFareCurrency\"/>\r\n" + 
			"\t\t\t<Element name=\"EquivalentFareAmount\" type=\"decimal\"/>\r\n" + 
			"\t\t\t<Element name=\"EquivalentFareCurrency\"/>\r\n" + 
			"\t\t\t<Element name=\"NetFareAmount\" type=\"decimal\"/>\r\n" + 
			"\t\t\t<Element name=\"NetFareCurrency\"/>\r\n" + 
			"\t\t\t<Element name=\"BankersRate\" type=\"decimal\"/>\r\n" + 
			"\t\t</Structure>\r\n" + 
			"\t\t<Structure name=\"TSTTaxData\">\r\n" + 
			"\t\t\t<Array keyName=\"key\" name=\"ArrayOfTaxes\">\r\n" + 
			"\t\t\t\t<DatasetRef name=\"TaxDetail\" type=\"com.dalrotia.cdp.domain.pnr2.TaxDetail\"/>\r\n" + 
			"\t\t\t</Array>\t\r\n" + 
			"\t\t</Structure>\r\n" + 
			"\t\t<Structure name=\"TSTOtherData\">\r\n" + 
			"\t\t\t<Element name=\"ValidatingCarrier\"/>\r\n" + 
			"\t\t\t<Element name=\"EndorsementRestrictions\"/>\t\r\n" + 
			"\t\t\t<Element name=\"TourCode\"/>\t\r\n" + 
			"\t\t\t<Element name=\"FareCalculation\"/>\r\n" + 
			"\t\t\t<Element name=\"FormOfPayment\"/>\r\n" + 
			"\t\t\t<Element name=\"Commission\"/>\r\n" + 
			"\t\t</Structure>\r\n" + 
			"\t\t<Structure name=\"TSTSegmentData\">\r\n" + 
			"\t\t\t<Element name=\"From\"/>\r\n" + 
			"\t\t\t<Element name=\"To\"/>\r\n" + 
			"\t\t\t<Element name=\"AirlineCode\"/>\r\n" + 
			"\t\t\t<Element name=\"FlightNumber\"/>\r\n" + 
			"\t\t\t<Element name=\"SeatClass\"/>\r\n" + 
			"\t\t\t<Element name=\"Date\"/>\r\n" + 
			"\t\t\t<Element name=\"FareBasis\"/>\r\n" + 
			"\t\t\t<Element name=\"TicketDesignator\"/>\r\n" + 
			"\t\t</Structure>\t\r\n" + 
			"\t</DataStructure>\r\n" + 
			"</DatasetDefinition>";

	// Dataset literals
	/** Class members literal values */
	private static final String TSTTYPE_LIT = "TSTType";
	/**
	 * These literals are the element names written by writeDiff. They must match the names in
	 * DS_DEFINITION exactly, case included.
	 */
	private static final String TSTPASSENGERDATA_LIT = "TSTPassengerData";
	private static final String TSTFAREDATA_LIT = "TSTFareData";
	private static final String TSTTAXDATA_LIT = "TSTTaxData";
	private static final String TSTOTHERDATA_LIT = "TSTOtherData";
	private static final String TSTSEGMENTDATA_LIT = "TSTSegmentData";

	/** Class members list */
	private static final String[] CLASS_MEMBERS = {
			TSTTYPE_LIT,
			TSTPASSENGERDATA_LIT,
			TSTFAREDATA_LIT,
			TSTTAXDATA_LIT,
			TSTOTHERDATA_LIT,
			TSTSEGMENTDATA_LIT };

	// Element indexes
	public final int ELT_TSTTYPE = 0; 
	/**
	 * Each index is the member's position in CLASS_MEMBERS: TSTType is 0 and the five structures
	 * are 1 to 5. They are compile-time constants, which is why the switch statements accept them
	 * as case labels.
	 */
	public final int ELT_TSTPASSENGERDATA = 1; 
	public final int ELT_TSTFAREDATA = 2; 
	public final int ELT_TSTTAXDATA = 3; 
	public final int ELT_TSTOTHERDATA = 4; 
	public final int ELT_TSTSEGMENTDATA = 5; 

	// First substructure index
	private static final int FIRST_STRUCT_IDX = 1;

	// Attributes
	private String _tSTType;
	private TSTPassengerData _tSTPassengerData;
	private TSTFareData _tSTFareData;
	private TSTTaxData _tSTTaxData;
	private TSTOtherData _tSTOtherData;
	private TSTSegmentData _tSTSegmentData;

	// Constructor
	public TSTData() {
		// FIRST_STRUCT_IDX = 1 marks where nested members start in CLASS_MEMBERS. Index 0
		// (TSTType) is a plain value and indexes 1 to 5 are structures. That is the same boundary
		// at which loadElement stops storing a value and starts returning a child element.
		super(CLASS_MEMBERS, FIRST_STRUCT_IDX, DS_VERSION, DS_TYPE);
	}

	// Getters
	/** Get the value of field TSTType with default initialization. */
	public String getTSTType() { return getTSTType(true); }
	/** Get the value of field TSTType specifying whether to perform default initialization. */
	public String getTSTType(boolean initIfNull) { 
		// The empty string is returned without being stored. The field stays null, so
		// isDefined(ELT_TSTTYPE) keeps returning false.
		if(initIfNull && _tSTType == null) return "";
		else return _tSTType;
	}
	/** Get the value of field TSTPassengerData with default initialization. */
	public TSTPassengerData getTSTPassengerData() { return getTSTPassengerData(true); }
	/** Get the value of field TSTPassengerData specifying whether to perform default initialization. */
	public TSTPassengerData getTSTPassengerData(boolean initIfNull) { 
		// Unlike the String getter, this stores the new object. After one call with initIfNull
		// true, isDefined reports the member as defined, and writeDiff and clone include it. Pass
		// false to read without creating anything.
		if(initIfNull && _tSTPassengerData == null) return _tSTPassengerData = new TSTPassengerData();
		else return _tSTPassengerData;
	}
	/** Get the value of field TSTFareData with default initialization. */
	public TSTFareData getTSTFareData() { return getTSTFareData(true); }
	/** Get the value of field TSTFareData specifying whether to perform default initialization. */
	public TSTFareData getTSTFareData(boolean initIfNull) { 
		if(initIfNull && _tSTFareData == null) return _tSTFareData = new TSTFareData();
		else return _tSTFareData;
	}
	/** Get the value of field TSTTaxData with default initialization. */
	public TSTTaxData getTSTTaxData() { return getTSTTaxData(true); }
	/** Get the value of field TSTTaxData specifying whether to perform default initialization. */
	public TSTTaxData getTSTTaxData(boolean initIfNull) { 
		if(initIfNull && _tSTTaxData == null) return _tSTTaxData = new TSTTaxData();
		else return _tSTTaxData;
	}
	/** Get the value of field TSTOtherData with default initialization. */
	public TSTOtherData getTSTOtherData() { return getTSTOtherData(true); }
	/** Get the value of field TSTOtherData specifying whether to perform default initialization. */
	public TSTOtherData getTSTOtherData(boolean initIfNull) { 
		if(initIfNull && _tSTOtherData == null) return _tSTOtherData = new TSTOtherData();
		else return _tSTOtherData;
	}
	/** Get the value of field TSTSegmentData with default initialization. */
	public TSTSegmentData getTSTSegmentData() { return getTSTSegmentData(true); }
	/** Get the value of field TSTSegmentData specifying whether to perform default initialization. */
	public TSTSegmentData getTSTSegmentData(boolean initIfNull) { 
		if(initIfNull && _tSTSegmentData == null) return _tSTSegmentData = new TSTSegmentData();
		else return _tSTSegmentData;
	}

	// Setters
	/** Set the value of field TSTType. */
	public void setTSTType(String newVal) { _tSTType = newVal; }

	// Check for null
	public boolean isDefined(int elementId) {
		// Any id outside 0 to 5 falls through the switch and reports false.
		boolean bDefined = false;
		switch(elementId) {
		case ELT_TSTTYPE:
			bDefined = (_tSTType != null); 
			break;
		case ELT_TSTPASSENGERDATA:
			bDefined = (_tSTPassengerData != null); 
			break;
		case ELT_TSTFAREDATA:
			bDefined = (_tSTFareData != null); 
			break;
		case ELT_TSTTAXDATA:
			bDefined = (_tSTTaxData != null); 
			break;
		case ELT_TSTOTHERDATA:
			bDefined = (_tSTOtherData != null); 
			break;
		case ELT_TSTSEGMENTDATA:
			bDefined = (_tSTSegmentData != null); 
			break;
		}
		return bDefined;
	}

	// Compute delta with respect to ref
	public void writeDiff(DsDiffCtxt dc, Object oRef) {
		TSTData ref = null;
		// The reference is used only when ignore_ref is off and the object is a TSTData. Any other
		// object, or null, takes the full-write branch below.
		if(!ignore_ref && oRef != null && oRef instanceof TSTData) ref = (TSTData)oRef;
		// The root opens its context with writeCtxtElement and passes it the reference, while
		// nested structures use addCtxtElement. closeLastCtxtElement at the end closes whichever
		// was opened here.
		writeCtxtElement(dc, ref, "TSTData");
		if(ref != null) {
			// With a reference, each member goes to the context with its reference counterpart, in
			// CLASS_MEMBERS order. dc.writeDiff receives nested members even when one side is
			// null.
			dc.addValueElement(TSTTYPE_LIT, _tSTType, ref._tSTType);
			dc.writeDiff(TSTPASSENGERDATA_LIT, _tSTPassengerData, ref._tSTPassengerData);
			dc.writeDiff(TSTFAREDATA_LIT, _tSTFareData, ref._tSTFareData);
			dc.writeDiff(TSTTAXDATA_LIT, _tSTTaxData, ref._tSTTaxData);
			dc.writeDiff(TSTOTHERDATA_LIT, _tSTOtherData, ref._tSTOtherData);
			dc.writeDiff(TSTSEGMENTDATA_LIT, _tSTSegmentData, ref._tSTSegmentData);
		}
		else {
			// When ignore_ref is set, the element is tagged replace="1" and the context is flushed
			// before any value is written. This puts the attribute on the opening element rather
			// than after the values.
			if(ignore_ref) {
				dc.addCtxtAttribute("replace", "1");
				dc.flushContext();
			}
			// Without a reference every member is written in full. Nested members that are null
			// are skipped rather than passed on.
			dc.addValueElement(TSTTYPE_LIT, _tSTType);
			if(_tSTPassengerData != null) _tSTPassengerData.writeDiff(dc, null);
			if(_tSTFareData != null) _tSTFareData.writeDiff(dc, null);
			if(_tSTTaxData != null) _tSTTaxData.writeDiff(dc, null);
			if(_tSTOtherData != null) _tSTOtherData.writeDiff(dc, null);
			if(_tSTSegmentData != null) _tSTSegmentData.writeDiff(dc, null);
		}
		// Must run on every path so the context opened above is closed; otherwise later output
		// would end up nested inside this element.
		dc.closeLastCtxtElement();
	}

	// Load an element
	protected XmlElement loadElement(int ElementIdx, String ValueOrDataId) {
		try {
			// Plain values are stored as received and null is returned. For a nested member the
			// child is created if absent and returned, so the loader can fill it next. An index
			// outside 0 to 5 returns null and changes nothing.
			switch(ElementIdx) {
			case ELT_TSTTYPE:
				_tSTType = ValueOrDataId; 
				break;
			case ELT_TSTPASSENGERDATA:
				return getTSTPassengerData();
			case ELT_TSTFAREDATA:
				return getTSTFareData();
			case ELT_TSTTAXDATA:
				return getTSTTaxData();
			case ELT_TSTOTHERDATA:
				return getTSTOtherData();
			case ELT_TSTSEGMENTDATA:
				return getTSTSegmentData();
			}	
		} catch(NumberFormatException ex) {
			System.out.println("[TSTData.loadElement] Invalid number: " + ValueOrDataId);
		}
		return null;
	}

	// Delete an element
	public void delete(int elementId) {
		// Setting a member to null makes isDefined report false and makes writeDiff and clone skip
		// it. Unknown ids are ignored.
		switch(elementId) {
		case ELT_TSTTYPE:
			_tSTType = null; 
			break;
		case ELT_TSTPASSENGERDATA:
			_tSTPassengerData = null; 
			break;
		case ELT_TSTFAREDATA:
			_tSTFareData = null; 
			break;
		case ELT_TSTTAXDATA:
			_tSTTaxData = null; 
			break;
		case ELT_TSTOTHERDATA:
			_tSTOtherData = null; 
			break;
		case ELT_TSTSEGMENTDATA:
			_tSTSegmentData = null; 
			break;
		}	
	}

	// Clone
	public Dataset clone(DsCloneCtxt cc) {
		TSTData c = null;
		// The clone context works as a memo. If this TSTData was already cloned in the same
		// operation, that same copy is returned, so an object reached twice maps to one copy. With
		// a null context every call makes a new copy.
		if(cc != null) c = (TSTData)cc.getClone(this);
		if(c != null) return c;
		c = new TSTData();
		// Strings are immutable, so sharing them between original and copy is enough; structures
		// below are copied recursively.
		c._tSTType = _tSTType;
		// The copied structure is created inside the original's clone method, so its enclosing
		// TSTData is this object, not c. As a result, getDsLoadContainer in arrays under the copy
		// returns this object's dsLoadContainer.
		if(_tSTPassengerData != null) c._tSTPassengerData = _tSTPassengerData.clone(cc);
		if(_tSTFareData != null) c._tSTFareData = _tSTFareData.clone(cc);
		if(_tSTTaxData != null) c._tSTTaxData = _tSTTaxData.clone(cc);
		if(_tSTOtherData != null) c._tSTOtherData = _tSTOtherData.clone(cc);
		if(_tSTSegmentData != null) c._tSTSegmentData = _tSTSegmentData.clone(cc);
		// The copy is registered in the context only after all its members have been cloned.
		if(cc != null) cc.addClone(this, c);
		return c;
	}

	// Add sub-datasets to container
	@Override
	public void addSubDatasets(DsContainer dc) {
		// Only non-null members are visited. Members never created through a getter or a load add
		// nothing to the container.
		if(_tSTPassengerData != null) _tSTPassengerData.addSubDatasets(dc);
		if(_tSTFareData != null) _tSTFareData.addSubDatasets(dc);
		if(_tSTTaxData != null) _tSTTaxData.addSubDatasets(dc);
		if(_tSTOtherData != null) _tSTOtherData.addSubDatasets(dc);
		if(_tSTSegmentData != null) _tSTSegmentData.addSubDatasets(dc);
	}

	public String getDsDefinition() {return DS_DEFINITION;}

	// Inner classes
	/** Substructure: TSTPassengerData */
	public class TSTPassengerData extends DsStructure {

		// Dataset literals
		/** Class members literal values */
		private static final String NOOFPASSENGERS_LIT = "NoOfPassengers";
		/**
		 * Holds a passenger count plus a keyed passenger list. Nothing here keeps NoOfPassengers
		 * equal to the number of items in the list.
		 */
		private static final String ARRAYOFPASSENGERS_LIT = "ArrayOfPassengers";
	
		// Element indexes
		public final int ELT_NOOFPASSENGERS = 0; 
		public final int ELT_ARRAYOFPASSENGERS = 1; 

		// First substructure index
		private static final int FIRST_STRUCT_IDX = 1;

		// Attributes
		private Integer _noOfPassengers;
		private ArrayOfPassengers _arrayOfPassengers;

		// Constructor
		public TSTPassengerData() {
			// With FIRST_STRUCT_IDX = 1, NoOfPassengers (0) is a plain value and ArrayOfPassengers
			// (1) is the only nested member. The name order must match the ELT_ indexes above.
			super(new String[] {
				NOOFPASSENGERS_LIT,
				ARRAYOFPASSENGERS_LIT }, FIRST_STRUCT_IDX);
		}

		// Getters
		/** Get the value of field NoOfPassengers with default initialization. */
		public Integer getNoOfPassengers() { return getNoOfPassengers(true); }
		/** Get the value of field NoOfPassengers specifying whether to perform default initialization. */
		public Integer getNoOfPassengers(boolean initIfNull) { 
			// Dataset.DEFAULT_INT is returned without being stored. The field stays null and
			// isDefined still reports false.
			if(initIfNull && _noOfPassengers == null) return Dataset.DEFAULT_INT;
			else return _noOfPassengers;
		}
		/** Get the value of field ArrayOfPassengers with default initialization. */
		public ArrayOfPassengers getArrayOfPassengers() { return getArrayOfPassengers(true); }
		/** Get the value of field ArrayOfPassengers specifying whether to perform default initialization. */
		public ArrayOfPassengers getArrayOfPassengers(boolean initIfNull) { 
			if(initIfNull && _arrayOfPassengers == null) return _arrayOfPassengers = new ArrayOfPassengers();
			else return _arrayOfPassengers;
		}

		// Setters
		/** Set the value of field NoOfPassengers. */
		public void setNoOfPassengers(Integer newVal) { _noOfPassengers = newVal; }

		// Check for null
		public boolean isDefined(int elementId) {
			boolean bDefined = false;
			switch(elementId) {
			case ELT_NOOFPASSENGERS:
				bDefined = (_noOfPassengers != null); 
				break;
			case ELT_ARRAYOFPASSENGERS:
				bDefined = (_arrayOfPassengers != null); 
				break;
			}
			return bDefined;
		}

		// Compute delta with respect to ref
		public void writeDiff(DsDiffCtxt dc, Object oRef) {
			TSTPassengerData ref = null;
			if(!ignore_ref && oRef != null && oRef instanceof TSTPassengerData) ref = (TSTPassengerData)oRef;
			dc.addCtxtElement(TSTPASSENGERDATA_LIT);
			if(ref != null) {
				// The Integer values on both sides go through Dataset.convert before reaching the
				// context. Comparison and output therefore use the converted form, not the Integer
				// objects.
				dc.addValueElement(NOOFPASSENGERS_LIT, Dataset.convert(_noOfPassengers), Dataset.convert(ref._noOfPassengers));
				dc.writeDiff(ARRAYOFPASSENGERS_LIT, _arrayOfPassengers, ref._arrayOfPassengers);
			}
			else {
				if(ignore_ref) {
					dc.addCtxtAttribute("replace", "1");
					dc.flushContext();
				}
				dc.addValueElement(NOOFPASSENGERS_LIT, Dataset.convert(_noOfPassengers));
				if(_arrayOfPassengers != null) _arrayOfPassengers.writeDiff(dc, null);
			}
			dc.closeLastCtxtElement();
		}

		// Load an element
		protected XmlElement loadElement(int ElementIdx, String ValueOrDataId) {
			try {
				switch(ElementIdx) {
				case ELT_NOOFPASSENGERS:
					// new Integer accepts only a plain decimal integer: "3" gives 3. Inputs such
					// as "3.0", " 3" or null throw NumberFormatException, which is logged below
					// and leaves _noOfPassengers at its previous value.
					_noOfPassengers = new Integer(ValueOrDataId); 
					break;
				case ELT_ARRAYOFPASSENGERS:
					return getArrayOfPassengers();
				}	
			} catch(NumberFormatException ex) {
				System.out.println("[TSTPassengerData.loadElement] Invalid number: " + ValueOrDataId);
			}
			// Reached after storing a plain value, after a failed parse, and for unknown indexes.
			return null;
		}

		// Delete an element
		public void delete(int elementId) {
			switch(elementId) {
			case ELT_NOOFPASSENGERS:
				_noOfPassengers = null; 
				break;
			case ELT_ARRAYOFPASSENGERS:
				_arrayOfPassengers = null; 
				break;
			}	
		}

		// Clone
		public TSTPassengerData clone(DsCloneCtxt cc) {
			// Substructures do not use the clone context as a memo, so each call returns a new
			// copy. cc is only passed on to the array.
			TSTPassengerData c = new TSTPassengerData();
			c._noOfPassengers = _noOfPassengers;
			if(_arrayOfPassengers != null) c._arrayOfPassengers = _arrayOfPassengers.clone(cc);
			return c;
		}

		// Add sub-datasets to container
		@Override
		public void addSubDatasets(DsContainer dc) {
			if(_arrayOfPassengers != null) _arrayOfPassengers.addSubDatasets(dc);
		}

		// Inner classes
		/** Repeated structure: ArrayOfPassengers */
		public class ArrayOfPassengers extends DsList {
	
			// Dataset literals
			private static final String STRUCT_NAME = "ArrayOfPassengers";
			/**
			 * The key name and item name must match the Array keyName and the Structure name in
			 * DS_DEFINITION.
			 */
			private static final String KEY_NAME = "key";
			private static final String ITEM_NAME = "Passenger";
			private static final String PASSENGER_LIT = "Passenger";
	
			/**
			 * The last argument is false here. ArrayOfTaxes, whose items are dataset references,
			 * passes true.
			 */
			public ArrayOfPassengers() {super(STRUCT_NAME, KEY_NAME, ITEM_NAME, false);}
			/**
			 * The list calls this to make a new item. Passenger is an inner class, so the new item
			 * is bound to this list.
			 */
			protected DsArrayElement createItem() {return new Passenger();}

			// Get an item with default instanciation
			public Passenger getItem(int Key) {
				// Creates and stores an empty Passenger when the key has no item yet. Use the
				// two-argument form with false to look without creating.
				return (Passenger)getDsArrayItem(Key, true);
			}

			// Get an item, specifying whether to create it if undefined
			public Passenger getItem(int Key, boolean CreateIfUndefined) {
				return (Passenger)getDsArrayItem(Key, CreateIfUndefined);
			}

			// Get the load container for dataset references
			public DsContainer getDsLoadContainer() {
				// Returns the container of the root TSTData, two enclosing levels up, not one
				// owned by this list.
				return TSTData.this.dsLoadContainer;
			}

			// Clone
			public ArrayOfPassengers clone(DsCloneCtxt cc) {
				// When isDsArray is set, cloning without a context returns null instead of a copy.
				if(isDsArray && cc == null) return null;
				ArrayOfPassengers c = new ArrayOfPassengers();
				Passenger itm;
				// Keys 0 to getSize()-1 are walked in order. Each existing item is copied under
				// the same key and empty slots are skipped. For example, items at keys 0 and 2
				// copy to items at 0 and 2, with nothing at 1.
				int sz = getSize();
				for(int i = 0 ; i < sz ; i++) {
					// Passes false so the walk itself never creates items.
					itm = getItem(i, false);
					if(itm != null) c.addItem(i, itm.clone(cc));
				}
				return c;
			}
	
			// Inner classes
			/** Substructure: Passenger */
			public class Passenger extends DsStructure {
	
				// Dataset literals
				/** Class members literal values */
				private static final String PASSENGERTYPE_LIT = "PassengerType";
				/**
				 * Both members are plain strings. FIRST_STRUCT_IDX of -1 means none is nested, so
				 * loadElement never returns a child here.
				 */
				private static final String PASSENGERTATTOO_LIT = "PassengerTattoo";
			
				// Element indexes
				public final int ELT_PASSENGERTYPE = 0; 
				public final int ELT_PASSENGERTATTOO = 1; 

				// First substructure index
				private final static int FIRST_STRUCT_IDX = -1;

				// Attributes
				private String _passengerType;
				private String _passengerTattoo;

				// Constructor
				public Passenger() {
					super(new String[] {
						PASSENGERTYPE_LIT,
						PASSENGERTATTOO_LIT }, FIRST_STRUCT_IDX);
				}

				// Getters
				/** Get the value of field PassengerType with default initialization. */
				public String getPassengerType() { return getPassengerType(true); }
				/** Get the value of field PassengerType specifying whether to perform default initialization. */
				public String getPassengerType(boolean initIfNull) { 
					if(initIfNull && _passengerType == null) return "";
					else return _passengerType;
				}
				/** Get the value of field PassengerTattoo with default initialization. */
				public String getPassengerTattoo() { return getPassengerTattoo(true); }
				/** Get the value of field PassengerTattoo specifying whether to perform default initialization. */
				public String getPassengerTattoo(boolean initIfNull) { 
					if(initIfNull && _passengerTattoo == null) return "";
					else return _passengerTattoo;
				}

				// Setters
				/** Set the value of field PassengerType. */
				public void setPassengerType(String newVal) { _passengerType = newVal; }
				/** Set the value of field PassengerTattoo. */
				public void setPassengerTattoo(String newVal) { _passengerTattoo = newVal; }

				// Check for null
				public boolean isDefined(int elementId) {
					boolean bDefined = false;
					switch(elementId) {
					case ELT_PASSENGERTYPE:
						bDefined = (_passengerType != null); 
						break;
					case ELT_PASSENGERTATTOO:
						bDefined = (_passengerTattoo != null); 
						break;
					}
					return bDefined;
				}

				// Compute delta with respect to ref
				public void writeDiff(DsDiffCtxt dc, Object oRef) {
					Passenger ref = null;
					if(!ignore_ref && oRef != null && oRef instanceof Passenger) ref = (Passenger)oRef;
					// PASSENGER_LIT comes from the enclosing ArrayOfPassengers and has the same
					// text as its ITEM_NAME.
					dc.addCtxtElement(PASSENGER_LIT);
					if(ref != null) {
						dc.addValueElement(PASSENGERTYPE_LIT, _passengerType, ref._passengerType);
						dc.addValueElement(PASSENGERTATTOO_LIT, _passengerTattoo, ref._passengerTattoo);
					}
					else {
						if(ignore_ref) {
							dc.addCtxtAttribute("replace", "1");
							dc.flushContext();
						}
						dc.addValueElement(PASSENGERTYPE_LIT, _passengerType);
						dc.addValueElement(PASSENGERTATTOO_LIT, _passengerTattoo);
					}
					dc.closeLastCtxtElement();
				}

				// Load an element
				protected XmlElement loadElement(int ElementIdx, String ValueOrDataId) {
					try {
						switch(ElementIdx) {
						case ELT_PASSENGERTYPE:
							_passengerType = ValueOrDataId; 
							break;
						case ELT_PASSENGERTATTOO:
							_passengerTattoo = ValueOrDataId; 
							break;
						}	
					} catch(NumberFormatException ex) {
						System.out.println("[Passenger.loadElement] Invalid number: " + ValueOrDataId);
					}
					return null;
				}

				// Delete an element
				public void delete(int elementId) {
					switch(elementId) {
					case ELT_PASSENGERTYPE:
						_passengerType = null; 
						break;
					case ELT_PASSENGERTATTOO:
						_passengerTattoo = null; 
						break;
					}	
				}

				// Clone
				public Passenger clone(DsCloneCtxt cc) {
					Passenger c = new Passenger();
					c._passengerType = _passengerType;
					c._passengerTattoo = _passengerTattoo;
					return c;
				}
			}
		}
	}

	/** Substructure: TSTFareData */
	public class TSTFareData extends DsStructure {

		// Dataset literals
		/** Class members literal values */
		private static final String BASEFAREAMOUNT_LIT = "BaseFareAmount";
		/**
		 * Amounts are held as Double and currencies as separate strings. Nothing here ties an
		 * amount to its currency or checks one against the other.
		 */
		private static final String BASEFARECURRENCY_LIT = "BaseFareCurrency";
		private static final String EQUIVALENTFAREAMOUNT_LIT = "EquivalentFareAmount";
		private static final String EQUIVALENTFARECURRENCY_LIT = "EquivalentFareCurrency";
		private static final String NETFAREAMOUNT_LIT = "NetFareAmount";
		private static final String NETFARECURRENCY_LIT = "NetFareCurrency";
		private static final String BANKERSRATE_LIT = "BankersRate";
	
		// Element indexes
		public final int ELT_BASEFAREAMOUNT = 0; 
		public final int ELT_BASEFARECURRENCY = 1; 
		public final int ELT_EQUIVALENTFAREAMOUNT = 2; 
		public final int ELT_EQUIVALENTFARECURRENCY = 3; 
		public final int ELT_NETFAREAMOUNT = 4; 
		public final int ELT_NETFARECURRENCY = 5; 
		public final int ELT_BANKERSRATE = 6; 

		// First substructure index
		private final static int FIRST_STRUCT_IDX = -1;

		// Attributes
		private Double _baseFareAmount;
		private String _baseFareCurrency;
		private Double _equivalentFareAmount;
		private String _equivalentFareCurrency;
		private Double _netFareAmount;
		private String _netFareCurrency;
		private Double _bankersRate;

		// Constructor
		public TSTFareData() {
			// The name order must match ELT_BASEFAREAMOUNT (0) through ELT_BANKERSRATE (6).
			super(new String[] {
				BASEFAREAMOUNT_LIT,
				BASEFARECURRENCY_LIT,
				EQUIVALENTFAREAMOUNT_LIT,
				EQUIVALENTFARECURRENCY_LIT,
				NETFAREAMOUNT_LIT,
				NETFARECURRENCY_LIT,
				BANKERSRATE_LIT }, FIRST_STRUCT_IDX);
		}

		// Getters
		/** Get the value of field BaseFareAmount with default initialization. */
		public Double getBaseFareAmount() { return getBaseFareAmount(true); }
		/** Get the value of field BaseFareAmount specifying whether to perform default initialization. */
		public Double getBaseFareAmount(boolean initIfNull) { 
			// Dataset.DEFAULT_DOUBLE is returned without being stored, so isDefined still reports
			// false afterwards.
			if(initIfNull && _baseFareAmount == null) return Dataset.DEFAULT_DOUBLE;
			else return _baseFareAmount;
		}
		/** Get the value of field BaseFareCurrency with default initialization. */
		public String getBaseFareCurrency() { return getBaseFareCurrency(true); }
		/** Get the value of field BaseFareCurrency specifying whether to perform default initialization. */
		public String getBaseFareCurrency(boolean initIfNull) { 
			if(initIfNull && _baseFareCurrency == null) return "";
			else return _baseFareCurrency;
		}
		/** Get the value of field EquivalentFareAmount with default initialization. */
		public Double getEquivalentFareAmount() { return getEquivalentFareAmount(true); }
		/** Get the value of field EquivalentFareAmount specifying whether to perform default initialization. */
		public Double getEquivalentFareAmount(boolean initIfNull) { 
			if(initIfNull && _equivalentFareAmount == null) return Dataset.DEFAULT_DOUBLE;
			else return _equivalentFareAmount;
		}
		/** Get the value of field EquivalentFareCurrency with default initialization. */
		public String getEquivalentFareCurrency() { return getEquivalentFareCurrency(true); }
		/** Get the value of field EquivalentFareCurrency specifying whether to perform default initialization. */
		public String getEquivalentFareCurrency(boolean initIfNull) { 
			if(initIfNull && _equivalentFareCurrency == null) return "";
			else return _equivalentFareCurrency;
		}
		/** Get the value of field NetFareAmount with default initialization. */
		public Double getNetFareAmount() { return getNetFareAmount(true); }
		/** Get the value of field NetFareAmount specifying whether to perform default initialization. */
		public Double getNetFareAmount(boolean initIfNull) { 
			if(initIfNull && _netFareAmount == null) return Dataset.DEFAULT_DOUBLE;
			else return _netFareAmount;
		}
		/** Get the value of field NetFareCurrency with default initialization. */
		public String getNetFareCurrency() { return getNetFareCurrency(true); }
		/** Get the value of field NetFareCurrency specifying whether to perform default initialization. */
		public String getNetFareCurrency(boolean initIfNull) { 
			if(initIfNull && _netFareCurrency == null) return "";
			else return _netFareCurrency;
		}
		/** Get the value of field BankersRate with default initialization. */
		public Double getBankersRate() { return getBankersRate(true); }
		/** Get the value of field BankersRate specifying whether to perform default initialization. */
		public Double getBankersRate(boolean initIfNull) { 
			if(initIfNull && _bankersRate == null) return Dataset.DEFAULT_DOUBLE;
			else return _bankersRate;
		}

		// Setters
		/** Set the value of field BaseFareAmount. */
		public void setBaseFareAmount(Double newVal) { _baseFareAmount = newVal; }
		/** Set the value of field BaseFareCurrency. */
		public void setBaseFareCurrency(String newVal) { _baseFareCurrency = newVal; }
		/** Set the value of field EquivalentFareAmount. */
		public void setEquivalentFareAmount(Double newVal) { _equivalentFareAmount = newVal; }
		/** Set the value of field EquivalentFareCurrency. */
		public void setEquivalentFareCurrency(String newVal) { _equivalentFareCurrency = newVal; }
		/** Set the value of field NetFareAmount. */
		public void setNetFareAmount(Double newVal) { _netFareAmount = newVal; }
		/** Set the value of field NetFareCurrency. */
		public void setNetFareCurrency(String newVal) { _netFareCurrency = newVal; }
		/** Set the value of field BankersRate. */
		public void setBankersRate(Double newVal) { _bankersRate = newVal; }

		// Check for null
		public boolean isDefined(int elementId) {
			boolean bDefined = false;
			switch(elementId) {
			case ELT_BASEFAREAMOUNT:
				bDefined = (_baseFareAmount != null); 
				break;
			case ELT_BASEFARECURRENCY:
				bDefined = (_baseFareCurrency != null); 
				break;
			case ELT_EQUIVALENTFAREAMOUNT:
				bDefined = (_equivalentFareAmount != null); 
				break;
			case ELT_EQUIVALENTFARECURRENCY:
				bDefined = (_equivalentFareCurrency != null); 
				break;
			case ELT_NETFAREAMOUNT:
				bDefined = (_netFareAmount != null); 
				break;
			case ELT_NETFARECURRENCY:
				bDefined = (_netFareCurrency != null); 
				break;
			case ELT_BANKERSRATE:
				bDefined = (_bankersRate != null); 
				break;
			}
			return bDefined;
		}

		// Compute delta with respect to ref
		public void writeDiff(DsDiffCtxt dc, Object oRef) {
			TSTFareData ref = null;
			if(!ignore_ref && oRef != null && oRef instanceof TSTFareData) ref = (TSTFareData)oRef;
			dc.addCtxtElement(TSTFAREDATA_LIT);
			if(ref != null) {
				// Each Double goes through Dataset.convert on both sides before comparison, as
				// NoOfPassengers does.
				dc.addValueElement(BASEFAREAMOUNT_LIT, Dataset.convert(_baseFareAmount), Dataset.convert(ref._baseFareAmount));
				dc.addValueElement(BASEFARECURRENCY_LIT, _baseFareCurrency, ref._baseFareCurrency);
				dc.addValueElement(EQUIVALENTFAREAMOUNT_LIT, Dataset.convert(_equivalentFareAmount), Dataset.convert(ref._equivalentFareAmount));
				dc.addValueElement(EQUIVALENTFARECURRENCY_LIT, _equivalentFareCurrency, ref._equivalentFareCurrency);
				dc.addValueElement(NETFAREAMOUNT_LIT, Dataset.convert(_netFareAmount), Dataset.convert(ref._netFareAmount));
				dc.addValueElement(NETFARECURRENCY_LIT, _netFareCurrency, ref._netFareCurrency);
				dc.addValueElement(BANKERSRATE_LIT, Dataset.convert(_bankersRate), Dataset.convert(ref._bankersRate));
			}
			else {
				if(ignore_ref) {
					dc.addCtxtAttribute("replace", "1");
					dc.flushContext();
				}
				dc.addValueElement(BASEFAREAMOUNT_LIT, Dataset.convert(_baseFareAmount));
				dc.addValueElement(BASEFARECURRENCY_LIT, _baseFareCurrency);
				dc.addValueElement(EQUIVALENTFAREAMOUNT_LIT, Dataset.convert(_equivalentFareAmount));
				dc.addValueElement(EQUIVALENTFARECURRENCY_LIT, _equivalentFareCurrency);
				dc.addValueElement(NETFAREAMOUNT_LIT, Dataset.convert(_netFareAmount));
				dc.addValueElement(NETFARECURRENCY_LIT, _netFareCurrency);
				dc.addValueElement(BANKERSRATE_LIT, Dataset.convert(_bankersRate));
			}
			dc.closeLastCtxtElement();
		}

		// Load an element
		protected XmlElement loadElement(int ElementIdx, String ValueOrDataId) {
			try {
				switch(ElementIdx) {
				case ELT_BASEFAREAMOUNT:
					// new Double follows Double's string parsing: "12.50" gives 12.5, "1e3" gives
					// 1000.0, and surrounding whitespace is trimmed. "12,50" throws
					// NumberFormatException, which is logged below and leaves the field at its
					// previous value. Each call loads one element, so a bad amount does not affect
					// other fields.
					_baseFareAmount = new Double(ValueOrDataId); 
					break;
				case ELT_BASEFARECURRENCY:
					_baseFareCurrency = ValueOrDataId; 
					break;
				case ELT_EQUIVALENTFAREAMOUNT:
					_equivalentFareAmount = new Double(ValueOrDataId); 
					break;
				case ELT_EQUIVALENTFARECURRENCY:
					_equivalentFareCurrency = ValueOrDataId; 
					break;
				case ELT_NETFAREAMOUNT:
					_netFareAmount = new Double(ValueOrDataId); 
					break;
				case ELT_NETFARECURRENCY:
					_netFareCurrency = ValueOrDataId; 
					break;
				case ELT_BANKERSRATE:
					_bankersRate = new Double(ValueOrDataId); 
					break;
				}	
			} catch(NumberFormatException ex) {
				System.out.println("[TSTFareData.loadElement] Invalid number: " + ValueOrDataId);
			}
			return null;
		}

		// Delete an element
		public void delete(int elementId) {
			switch(elementId) {
			case ELT_BASEFAREAMOUNT:
				_baseFareAmount = null; 
				break;
			case ELT_BASEFARECURRENCY:
				_baseFareCurrency = null; 
				break;
			case ELT_EQUIVALENTFAREAMOUNT:
				_equivalentFareAmount = null; 
				break;
			case ELT_EQUIVALENTFARECURRENCY:
				_equivalentFareCurrency = null; 
				break;
			case ELT_NETFAREAMOUNT:
				_netFareAmount = null; 
				break;
			case ELT_NETFARECURRENCY:
				_netFareCurrency = null; 
				break;
			case ELT_BANKERSRATE:
				_bankersRate = null; 
				break;
			}	
		}

		// Clone
		public TSTFareData clone(DsCloneCtxt cc) {
			// Double and String values are immutable, so copying references gives an independent
			// copy.
			TSTFareData c = new TSTFareData();
			c._baseFareAmount = _baseFareAmount;
			c._baseFareCurrency = _baseFareCurrency;
			c._equivalentFareAmount = _equivalentFareAmount;
			c._equivalentFareCurrency = _equivalentFareCurrency;
			c._netFareAmount = _netFareAmount;
			c._netFareCurrency = _netFareCurrency;
			c._bankersRate = _bankersRate;
			return c;
		}
	}

	/** Substructure: TSTTaxData */
	public class TSTTaxData extends DsStructure {

		// Dataset literals
		/** Class members literal values */
		private static final String ARRAYOFTAXES_LIT = "ArrayOfTaxes";
	
		// Element indexes
		public final int ELT_ARRAYOFTAXES = 0; 

		// First substructure index
		private static final int FIRST_STRUCT_IDX = 0;

		// Attributes
		private ArrayOfTaxes _arrayOfTaxes;

		// Constructor
		public TSTTaxData() {
			// FIRST_STRUCT_IDX = 0: the only member, ArrayOfTaxes, is nested, so no plain value
			// comes before it.
			super(new String[] {
				ARRAYOFTAXES_LIT }, FIRST_STRUCT_IDX);
		}

		// Getters
		/** Get the value of field ArrayOfTaxes with default initialization. */
		public ArrayOfTaxes getArrayOfTaxes() { return getArrayOfTaxes(true); }
		/** Get the value of field ArrayOfTaxes specifying whether to perform default initialization. */
		public ArrayOfTaxes getArrayOfTaxes(boolean initIfNull) { 
			// Stores the new list, so isDefined(ELT_ARRAYOFTAXES) is true after this call even if
			// the list stays empty.
			if(initIfNull && _arrayOfTaxes == null) return _arrayOfTaxes = new ArrayOfTaxes();
			else return _arrayOfTaxes;
		}

		// Check for null
		public boolean isDefined(int elementId) {
			boolean bDefined = false;
			switch(elementId) {
			case ELT_ARRAYOFTAXES:
				bDefined = (_arrayOfTaxes != null); 
				break;
			}
			return bDefined;
		}

		// Compute delta with respect to ref
		public void writeDiff(DsDiffCtxt dc, Object oRef) {
			TSTTaxData ref = null;
			if(!ignore_ref && oRef != null && oRef instanceof TSTTaxData) ref = (TSTTaxData)oRef;
			dc.addCtxtElement(TSTTAXDATA_LIT);
			if(ref != null) {
				// dc.writeDiff receives both lists even when either is null.
				dc.writeDiff(ARRAYOFTAXES_LIT, _arrayOfTaxes, ref._arrayOfTaxes);
			}
			else {
				if(ignore_ref) {
					dc.addCtxtAttribute("replace", "1");
					dc.flushContext();
				}
				if(_arrayOfTaxes != null) _arrayOfTaxes.writeDiff(dc, null);
			}
			dc.closeLastCtxtElement();
		}

		// Load an element
		protected XmlElement loadElement(int ElementIdx, String ValueOrDataId) {
			try {
				switch(ElementIdx) {
				case ELT_ARRAYOFTAXES:
					return getArrayOfTaxes();
				}	
			} catch(NumberFormatException ex) {
				System.out.println("[TSTTaxData.loadElement] Invalid number: " + ValueOrDataId);
			}
			return null;
		}

		// Delete an element
		public void delete(int elementId) {
			switch(elementId) {
			case ELT_ARRAYOFTAXES:
				_arrayOfTaxes = null; 
				break;
			}	
		}

		// Clone
		public TSTTaxData clone(DsCloneCtxt cc) {
			TSTTaxData c = new TSTTaxData();
			// If the list's clone returns null (it does when isDsArray is set and cc is null), the
			// copy keeps a null list. isDefined(ELT_ARRAYOFTAXES) then reports false on the copy.
			if(_arrayOfTaxes != null) c._arrayOfTaxes = _arrayOfTaxes.clone(cc);
			return c;
		}

		// Add sub-datasets to container
		@Override
		public void addSubDatasets(DsContainer dc) {
			if(_arrayOfTaxes != null) _arrayOfTaxes.addSubDatasets(dc);
		}

		// Inner classes
		/** Repeated structure: ArrayOfTaxes */
		public class ArrayOfTaxes extends DsList {
	
			// Dataset literals
			private static final String STRUCT_NAME = "ArrayOfTaxes";
			private static final String KEY_NAME = "key";
			private static final String ITEM_NAME = "TaxDetail";
	
			/**
			 * Items are TaxDetail datasets. The type string must match the DatasetRef type in
			 * DS_DEFINITION. The last argument is true, unlike ArrayOfPassengers.
			 */
			public ArrayOfTaxes() {super(STRUCT_NAME, KEY_NAME, ITEM_NAME, true); setDsRefType("com.dalrotia.cdp.domain.pnr2.TaxDetail");}
			protected DsArrayElement createItem() {return new TaxDetail();}

			// Set an item
			public void setItem(int key, TaxDetail ds) {
				// Stores the given object under the key as it is; no copy is made here.
				addItem(key, ds);
			}

			// Get an item with default instanciation
			public TaxDetail getItem(int Key) {
				return (TaxDetail)getDsArrayItem(Key, true);
			}

			// Get an item, specifying whether to create it if undefined
			public TaxDetail getItem(int Key, boolean CreateIfUndefined) {
				return (TaxDetail)getDsArrayItem(Key, CreateIfUndefined);
			}

			// Get the load container for dataset references
			public DsContainer getDsLoadContainer() {
				// The root TSTData's container serves as the load container for the dataset
				// references in this list.
				return TSTData.this.dsLoadContainer;
			}

			// Clone
			public ArrayOfTaxes clone(DsCloneCtxt cc) {
				// Returns null, not an empty list, when isDsArray is set and no clone context is
				// given.
				if(isDsArray && cc == null) return null;
				ArrayOfTaxes c = new ArrayOfTaxes();
				TaxDetail itm;
				int sz = getSize();
				// Same walk as for passengers: the same keys are kept, empty slots are skipped,
				// and no item is created.
				for(int i = 0 ; i < sz ; i++) {
					itm = getItem(i, false);
					if(itm != null) c.addItem(i, itm.clone(cc));
				}
				return c;
			}
		}
	}

	/** Substructure: TSTOtherData */
	public class TSTOtherData extends DsStructure {

		// Dataset literals
		/** Class members literal values */
		private static final String VALIDATINGCARRIER_LIT = "ValidatingCarrier";
		/**
		 * All six members are free text. Commission is a String, so loading it involves no number
		 * parsing and cannot fail.
		 */
		private static final String ENDORSEMENTRESTRICTIONS_LIT = "EndorsementRestrictions";
		private static final String TOURCODE_LIT = "TourCode";
		private static final String FARECALCULATION_LIT = "FareCalculation";
		private static final String FORMOFPAYMENT_LIT = "FormOfPayment";
		private static final String COMMISSION_LIT = "Commission";
	
		// Element indexes
		public final int ELT_VALIDATINGCARRIER = 0; 
		public final int ELT_ENDORSEMENTRESTRICTIONS = 1; 
		public final int ELT_TOURCODE = 2; 
		public final int ELT_FARECALCULATION = 3; 
		public final int ELT_FORMOFPAYMENT = 4; 
		public final int ELT_COMMISSION = 5; 

		// First substructure index
		private final static int FIRST_STRUCT_IDX = -1;

		// Attributes
		private String _validatingCarrier;
		private String _endorsementRestrictions;
		private String _tourCode;
		private String _fareCalculation;
		private String _formOfPayment;
		private String _commission;

		// Constructor
		public TSTOtherData() {
			// The name order must match ELT_VALIDATINGCARRIER (0) through ELT_COMMISSION (5).
			super(new String[] {
				VALIDATINGCARRIER_LIT,
				ENDORSEMENTRESTRICTIONS_LIT,
				TOURCODE_LIT,
				FARECALCULATION_LIT,
				FORMOFPAYMENT_LIT,
				COMMISSION_LIT }, FIRST_STRUCT_IDX);
		}

		// Getters
		/** Get the value of field ValidatingCarrier with default initialization. */
		public String getValidatingCarrier() { return getValidatingCarrier(true); }
		/** Get the value of field ValidatingCarrier specifying whether to perform default initialization. */
		public String getValidatingCarrier(boolean initIfNull) { 
			if(initIfNull && _validatingCarrier == null) return "";
			else return _validatingCarrier;
		}
		/** Get the value of field EndorsementRestrictions with default initialization. */
		public String getEndorsementRestrictions() { return getEndorsementRestrictions(true); }
		/** Get the value of field EndorsementRestrictions specifying whether to perform default initialization. */
		public String getEndorsementRestrictions(boolean initIfNull) { 
			if(initIfNull && _endorsementRestrictions == null) return "";
			else return _endorsementRestrictions;
		}
		/** Get the value of field TourCode with default initialization. */
		public String getTourCode() { return getTourCode(true); }
		/** Get the value of field TourCode specifying whether to perform default initialization. */
		public String getTourCode(boolean initIfNull) { 
			if(initIfNull && _tourCode == null) return "";
			else return _tourCode;
		}
		/** Get the value of field FareCalculation with default initialization. */
		public String getFareCalculation() { return getFareCalculation(true); }
		/** Get the value of field FareCalculation specifying whether to perform default initialization. */
		public String getFareCalculation(boolean initIfNull) { 
			if(initIfNull && _fareCalculation == null) return "";
			else return _fareCalculation;
		}
		/** Get the value of field FormOfPayment with default initialization. */
		public String getFormOfPayment() { return getFormOfPayment(true); }
		/** Get the value of field FormOfPayment specifying whether to perform default initialization. */
		public String getFormOfPayment(boolean initIfNull) { 
			if(initIfNull && _formOfPayment == null) return "";
			else return _formOfPayment;
		}
		/** Get the value of field Commission with default initialization. */
		public String getCommission() { return getCommission(true); }
		/** Get the value of field Commission specifying whether to perform default initialization. */
		public String getCommission(boolean initIfNull) { 
			if(initIfNull && _commission == null) return "";
			else return _commission;
		}

		// Setters
		/** Set the value of field ValidatingCarrier. */
		public void setValidatingCarrier(String newVal) { _validatingCarrier = newVal; }
		/** Set the value of field EndorsementRestrictions. */
		public void setEndorsementRestrictions(String newVal) { _endorsementRestrictions = newVal; }
		/** Set the value of field TourCode. */
		public void setTourCode(String newVal) { _tourCode = newVal; }
		/** Set the value of field FareCalculation. */
		public void setFareCalculation(String newVal) { _fareCalculation = newVal; }
		/** Set the value of field FormOfPayment. */
		public void setFormOfPayment(String newVal) { _formOfPayment = newVal; }
		/** Set the value of field Commission. */
		public void setCommission(String newVal) { _commission = newVal; }

		// Check for null
		public boolean isDefined(int elementId) {
			boolean bDefined = false;
			switch(elementId) {
			case ELT_VALIDATINGCARRIER:
				bDefined = (_validatingCarrier != null); 
				break;
			case ELT_ENDORSEMENTRESTRICTIONS:
				bDefined = (_endorsementRestrictions != null); 
				break;
			case ELT_TOURCODE:
				bDefined = (_tourCode != null); 
				break;
			case ELT_FARECALCULATION:
				bDefined = (_fareCalculation != null); 
				break;
			case ELT_FORMOFPAYMENT:
				bDefined = (_formOfPayment != null); 
				break;
			case ELT_COMMISSION:
				bDefined = (_commission != null); 
				break;
			}
			return bDefined;
		}

		// Compute delta with respect to ref
		public void writeDiff(DsDiffCtxt dc, Object oRef) {
			TSTOtherData ref = null;
			if(!ignore_ref && oRef != null && oRef instanceof TSTOtherData) ref = (TSTOtherData)oRef;
			dc.addCtxtElement(TSTOTHERDATA_LIT);
			if(ref != null) {
				dc.addValueElement(VALIDATINGCARRIER_LIT, _validatingCarrier, ref._validatingCarrier);
				dc.addValueElement(ENDORSEMENTRESTRICTIONS_LIT, _endorsementRestrictions, ref._endorsementRestrictions);
				dc.addValueElement(TOURCODE_LIT, _tourCode, ref._tourCode);
				dc.addValueElement(FARECALCULATION_LIT, _fareCalculation, ref._fareCalculation);
				dc.addValueElement(FORMOFPAYMENT_LIT, _formOfPayment, ref._formOfPayment);
				dc.addValueElement(COMMISSION_LIT, _commission, ref._commission);
			}
			else {
				if(ignore_ref) {
					dc.addCtxtAttribute("replace", "1");
					dc.flushContext();
				}
				dc.addValueElement(VALIDATINGCARRIER_LIT, _validatingCarrier);
				dc.addValueElement(ENDORSEMENTRESTRICTIONS_LIT, _endorsementRestrictions);
				dc.addValueElement(TOURCODE_LIT, _tourCode);
				dc.addValueElement(FARECALCULATION_LIT, _fareCalculation);
				dc.addValueElement(FORMOFPAYMENT_LIT, _formOfPayment);
				dc.addValueElement(COMMISSION_LIT, _commission);
			}
			dc.closeLastCtxtElement();
		}

		// Load an element
		protected XmlElement loadElement(int ElementIdx, String ValueOrDataId) {
			try {
				switch(ElementIdx) {
				case ELT_VALIDATINGCARRIER:
					_validatingCarrier = ValueOrDataId; 
					break;
				case ELT_ENDORSEMENTRESTRICTIONS:
					_endorsementRestrictions = ValueOrDataId; 
					break;
				case ELT_TOURCODE:
					_tourCode = ValueOrDataId; 
					break;
				case ELT_FARECALCULATION:
					_fareCalculation = ValueOrDataId; 
					break;
				case ELT_FORMOFPAYMENT:
					_formOfPayment = ValueOrDataId; 
					break;
				case ELT_COMMISSION:
					_commission = ValueOrDataId; 
					break;
				}	
			} catch(NumberFormatException ex) {
				System.out.println("[TSTOtherData.loadElement] Invalid number: " + ValueOrDataId);
			}
			return null;
		}

		// Delete an element
		public void delete(int elementId) {
			switch(elementId) {
			case ELT_VALIDATINGCARRIER:
				_validatingCarrier = null; 
				break;
			case ELT_ENDORSEMENTRESTRICTIONS:
				_endorsementRestrictions = null; 
				break;
			case ELT_TOURCODE:
				_tourCode = null; 
				break;
			case ELT_FARECALCULATION:
				_fareCalculation = null; 
				break;
			case ELT_FORMOFPAYMENT:
				_formOfPayment = null; 
				break;
			case ELT_COMMISSION:
				_commission = null; 
				break;
			}	
		}

		// Clone
		public TSTOtherData clone(DsCloneCtxt cc) {
			TSTOtherData c = new TSTOtherData();
			c._validatingCarrier = _validatingCarrier;
			c._endorsementRestrictions = _endorsementRestrictions;
			c._tourCode = _tourCode;
			c._fareCalculation = _fareCalculation;
			c._formOfPayment = _formOfPayment;
			c._commission = _commission;
			return c;
		}
	}

	/** Substructure: TSTSegmentData */
	public class TSTSegmentData extends DsStructure {

		// Dataset literals
		/** Class members literal values */
		private static final String FROM_LIT = "From";
		/**
		 * This is a single structure, not an array, so a TST record holds one set of segment
		 * fields. FlightNumber and Date are stored exactly as received, with no parsing or format
		 * check.
		 */
		private static final String TO_LIT = "To";
		private static final String AIRLINECODE_LIT = "AirlineCode";
		private static final String FLIGHTNUMBER_LIT = "FlightNumber";
		private static final String SEATCLASS_LIT = "SeatClass";
		private static final String DATE_LIT = "Date";
		private static final String FAREBASIS_LIT = "FareBasis";
		private static final String TICKETDESIGNATOR_LIT = "TicketDesignator";
	
		// Element indexes
		public final int ELT_FROM = 0; 
		public final int ELT_TO = 1; 
		public final int ELT_AIRLINECODE = 2; 
		public final int ELT_FLIGHTNUMBER = 3; 
		public final int ELT_SEATCLASS = 4; 
		public final int ELT_DATE = 5; 
		public final int ELT_FAREBASIS = 6; 
		public final int ELT_TICKETDESIGNATOR = 7; 

		// First substructure index
		private final static int FIRST_STRUCT_IDX = -1;

		// Attributes
		private String _from;
		private String _to;
		private String _airlineCode;
		private String _flightNumber;
		private String _seatClass;
		private String _date;
		private String _fareBasis;
		private String _ticketDesignator;

		// Constructor
		public TSTSegmentData() {
			// The name order must match ELT_FROM (0) through ELT_TICKETDESIGNATOR (7).
			super(new String[] {
				FROM_LIT,
				TO_LIT,
				AIRLINECODE_LIT,
				FLIGHTNUMBER_LIT,
				SEATCLASS_LIT,
				DATE_LIT,
				FAREBASIS_LIT,
				TICKETDESIGNATOR_LIT }, FIRST_STRUCT_IDX);
		}

		// Getters
		/** Get the value of field From with default initialization. */
		public String getFrom() { return getFrom(true); }
		/** Get the value of field From specifying whether to perform default initialization. */
		public String getFrom(boolean initIfNull) { 
			if(initIfNull && _from == null) return "";
			else return _from;
		}
		/** Get the value of field To with default initialization. */
		public String getTo() { return getTo(true); }
		/** Get the value of field To specifying whether to perform default initialization. */
		public String getTo(boolean initIfNull) { 
			if(initIfNull && _to == null) return "";
			else return _to;
		}
		/** Get the value of field AirlineCode with default initialization. */
		public String getAirlineCode() { return getAirlineCode(true); }
		/** Get the value of field AirlineCode specifying whether to perform default initialization. */
		public String getAirlineCode(boolean initIfNull) { 
			if(initIfNull && _airlineCode == null) return "";
			else return _airlineCode;
		}
		/** Get the value of field FlightNumber with default initialization. */
		public String getFlightNumber() { return getFlightNumber(true); }
		/** Get the value of field FlightNumber specifying whether to perform default initialization. */
		public String getFlightNumber(boolean initIfNull) { 
			if(initIfNull && _flightNumber == null) return "";
			else return _flightNumber;
		}
		/** Get the value of field SeatClass with default initialization. */
		public String getSeatClass() { return getSeatClass(true); }
		/** Get the value of field SeatClass specifying whether to perform default initialization. */
		public String getSeatClass(boolean initIfNull) { 
			if(initIfNull && _seatClass == null) return "";
			else return _seatClass;
		}
		/** Get the value of field Date with default initialization. */
		public String getDate() { return getDate(true); }
		/** Get the value of field Date specifying whether to perform default initialization. */
		public String getDate(boolean initIfNull) { 
			if(initIfNull && _date == null) return "";
			else return _date;
		}
		/** Get the value of field FareBasis with default initialization. */
		public String getFareBasis() { return getFareBasis(true); }
		/** Get the value of field FareBasis specifying whether to perform default initialization. */
		public String getFareBasis(boolean initIfNull) { 
			if(initIfNull && _fareBasis == null) return "";
			else return _fareBasis;
		}
		/** Get the value of field TicketDesignator with default initialization. */
		public String getTicketDesignator() { return getTicketDesignator(true); }
		/** Get the value of field TicketDesignator specifying whether to perform default initialization. */
		public String getTicketDesignator(boolean initIfNull) { 
			if(initIfNull && _ticketDesignator == null) return "";
			else return _ticketDesignator;
		}

		// Setters
		/** Set the value of field From. */
		public void setFrom(String newVal) { _from = newVal; }
		/** Set the value of field To. */
		public void setTo(String newVal) { _to = newVal; }
		/** Set the value of field AirlineCode. */
		public void setAirlineCode(String newVal) { _airlineCode = newVal; }
		/** Set the value of field FlightNumber. */
		public void setFlightNumber(String newVal) { _flightNumber = newVal; }
		/** Set the value of field SeatClass. */
		public void setSeatClass(String newVal) { _seatClass = newVal; }
		/** Set the value of field Date. */
		public void setDate(String newVal) { _date = newVal; }
		/** Set the value of field FareBasis. */
		public void setFareBasis(String newVal) { _fareBasis = newVal; }
		/** Set the value of field TicketDesignator. */
		public void setTicketDesignator(String newVal) { _ticketDesignator = newVal; }

		// Check for null
		public boolean isDefined(int elementId) {
			boolean bDefined = false;
			switch(elementId) {
			case ELT_FROM:
				bDefined = (_from != null); 
				break;
			case ELT_TO:
				bDefined = (_to != null); 
				break;
			case ELT_AIRLINECODE:
				bDefined = (_airlineCode != null); 
				break;
			case ELT_FLIGHTNUMBER:
				bDefined = (_flightNumber != null); 
				break;
			case ELT_SEATCLASS:
				bDefined = (_seatClass != null); 
				break;
			case ELT_DATE:
				bDefined = (_date != null); 
				break;
			case ELT_FAREBASIS:
				bDefined = (_fareBasis != null); 
				break;
			case ELT_TICKETDESIGNATOR:
				bDefined = (_ticketDesignator != null); 
				break;
			}
			return bDefined;
		}

		// Compute delta with respect to ref
		public void writeDiff(DsDiffCtxt dc, Object oRef) {
			TSTSegmentData ref = null;
			if(!ignore_ref && oRef != null && oRef instanceof TSTSegmentData) ref = (TSTSegmentData)oRef;
			// Output order follows the member order, From first and TicketDesignator last, on both
			// branches.
			dc.addCtxtElement(TSTSEGMENTDATA_LIT);
			if(ref != null) {
				dc.addValueElement(FROM_LIT, _from, ref._from);
				dc.addValueElement(TO_LIT, _to, ref._to);
				dc.addValueElement(AIRLINECODE_LIT, _airlineCode, ref._airlineCode);
				dc.addValueElement(FLIGHTNUMBER_LIT, _flightNumber, ref._flightNumber);
				dc.addValueElement(SEATCLASS_LIT, _seatClass, ref._seatClass);
				dc.addValueElement(DATE_LIT, _date, ref._date);
				dc.addValueElement(FAREBASIS_LIT, _fareBasis, ref._fareBasis);
				dc.addValueElement(TICKETDESIGNATOR_LIT, _ticketDesignator, ref._ticketDesignator);
			}
			else {
				if(ignore_ref) {
					dc.addCtxtAttribute("replace", "1");
					dc.flushContext();
				}
				dc.addValueElement(FROM_LIT, _from);
				dc.addValueElement(TO_LIT, _to);
				dc.addValueElement(AIRLINECODE_LIT, _airlineCode);
				dc.addValueElement(FLIGHTNUMBER_LIT, _flightNumber);
				dc.addValueElement(SEATCLASS_LIT, _seatClass);
				dc.addValueElement(DATE_LIT, _date);
				dc.addValueElement(FAREBASIS_LIT, _fareBasis);
				dc.addValueElement(TICKETDESIGNATOR_LIT, _ticketDesignator);
			}
			dc.closeLastCtxtElement();
		}

		// Load an element
		protected XmlElement loadElement(int ElementIdx, String ValueOrDataId) {
			try {
				switch(ElementIdx) {
				case ELT_FROM:
					_from = ValueOrDataId; 
					break;
				case ELT_TO:
					_to = ValueOrDataId; 
					break;
				case ELT_AIRLINECODE:
					_airlineCode = ValueOrDataId; 
					break;
				case ELT_FLIGHTNUMBER:
					_flightNumber = ValueOrDataId; 
					break;
				case ELT_SEATCLASS:
					_seatClass = ValueOrDataId; 
					break;
				case ELT_DATE:
					_date = ValueOrDataId; 
					break;
				case ELT_FAREBASIS:
					_fareBasis = ValueOrDataId; 
					break;
				case ELT_TICKETDESIGNATOR:
					_ticketDesignator = ValueOrDataId; 
					break;
				}	
			} catch(NumberFormatException ex) {
				System.out.println("[TSTSegmentData.loadElement] Invalid number: " + ValueOrDataId);
			}
			return null;
		}

		// Delete an element
		public void delete(int elementId) {
			switch(elementId) {
			case ELT_FROM:
				_from = null; 
				break;
			case ELT_TO:
				_to = null; 
				break;
			case ELT_AIRLINECODE:
				_airlineCode = null; 
				break;
			case ELT_FLIGHTNUMBER:
				_flightNumber = null; 
				break;
			case ELT_SEATCLASS:
				_seatClass = null; 
				break;
			case ELT_DATE:
				_date = null; 
				break;
			case ELT_FAREBASIS:
				_fareBasis = null; 
				break;
			case ELT_TICKETDESIGNATOR:
				_ticketDesignator = null; 
				break;
			}	
		}

		// Clone
		public TSTSegmentData clone(DsCloneCtxt cc) {
			TSTSegmentData c = new TSTSegmentData();
			c._from = _from;
			c._to = _to;
			c._airlineCode = _airlineCode;
			c._flightNumber = _flightNumber;
			c._seatClass = _seatClass;
			c._date = _date;
			c._fareBasis = _fareBasis;
			c._ticketDesignator = _ticketDesignator;
			return c;
		}
	}
}
