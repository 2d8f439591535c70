/*
 * Holds one air segment leg as a dataset: three plain values, an inner AirLeg structure with
 * nested Departure and Arrival structures, and a reference to a separate Segment dataset. During
 * loading, element values arrive by index in loadElement, which either stores a plain value or
 * returns the child structure so that loading can go on inside it. writeDiff walks the same tree
 * and writes either the values next to a previous copy's values or the whole content. clone,
 * delete, isDefined and addSubDatasets all switch on the same element indices, so an index must
 * mean the same member in all of these methods and in the name arrays.
 */
package com.dalrotia.cdp.domain.pnr2;

import com.dalrotia.cdp.domain.dataset.Dataset;
import com.dalrotia.cdp.domain.dataset.DsCloneCtxt;
import com.dalrotia.cdp.domain.dataset.DsContainer;
import com.dalrotia.cdp.domain.dataset.DsDate;
import com.dalrotia.cdp.domain.dataset.DsDiffCtxt;
import com.dalrotia.cdp.domain.dataset.DsStructure;
import com.dalrotia.cdp.domain.dataset.DsTime;
import com.dalrotia.cdp.domain.dataset.util.XmlElement;

/**
 * Every member field may be null, and null means the element is undefined; isDefined reports this
 * state and delete restores it.
 */
public class AirSegmentLeg extends Dataset {
	public static final String DS_TYPE ="com.dalrotia.cdp.domain.pnr2.AirSegmentLeg";
	/**
	 * Carries the same value as the version attribute inside DS_DEFINITION and goes to the base
	 * constructor together with DS_TYPE.
	 */
	public static String DS_VERSION="7ceadfee77910de8e99ac429718e277";

	/**
	 * XML description of the dataset layout, returned as is by getDsDefinition; its integer, date
	 * and time element types match the parsing done in the loadElement methods.
	 */
	private static final String DS_DEFINITION =
		"<DatasetDefinition type=\"com.dalrotia.cdp.domain.pnr2.AirSegmentLeg\" xmlns=\"http://cdp.dalrotia.com/fwk/Dataset.xsd\" version=\"7ceadfee77910de8e99ac429718e277\">\r\n"+

		"	<DataStructure>\r\n"+
		"		<Structure name=\"AirLeg\">	\r\n"+
		"		<Element name=\"LegId\" type=\"integer\"/>\r\n"+
		"		<Element name=\"XternalLegId\" type=\"integer\"/>\r\n"+
		"		<Structure name=\"Departure\">\r\n"+
		"			<Element name=\"Airport\"/>\r\n"+
		"			<Element name=\"Date\" type=\"date\"/>\r\n"+
		"			<Element name=\"Time\" type=\"time\"/>\r\n"+
		"			<Element name=\"Terminal\"/>\r\n"+
		"		</Structure>\r\n"+
		"		<Structure name=\"Arrival\">\r\n"+
		"			<Element name=\"Airport\"/>\r\n"+
		"			<Element name=\"Date\" type=\"date\"/>\r\n"+
		"			<Element name=\"Time\" type=\"time\"/>\r\n"+
		"			<Element name=\"Terminal\"/>\r\n"+
		"		</Structure>\r\n"+
		"		<Element name=\"MktCarrier\"/>\r\n"+
		"		<Element name=\"OpeCarrier\"/>\r\n"+
		"		<Element name=\"FlightNo\"/>\r\n"+
		"		<Element name=\"TicketType\"/>\r\n"+
		"		</Structure>\r\n"+
		"		<DatasetRef name=\"Segment\" type=\"com.dalrotia.cdp.domain.pnr2.Segment\"/>\r\n"+
		"		<Element name=\"ExternalRecloc\"/>\r\n"+
		"		<Element name=\"BookingCode\"/>\r\n"+
		"		<Element name=\"NbSeats\" type=\"integer\"/>\r\n"+
		"	</DataStructure>\r\n"+
		"</DatasetDefinition>";

	private static final String EXTERNALRECLOC_LIT="ExternalRecloc";
	private static final String BOOKINGCODE_LIT="BookingCode";
	private static final String NBSEATS_LIT="NbSeats";
	private static final String AIRLEG_LIT="AirLeg";
	private static final String SEGMENT_LIT="Segment";
	/**
	 * The position in this array is the element index, so ExternalRecloc is 0 and Segment is 4,
	 * matching the ELT_ constants rather than the order in which DS_DEFINITION lists the elements.
	 */
	private static final String[] CLASS_MEMBERS = { 
		EXTERNALRECLOC_LIT, BOOKINGCODE_LIT, NBSEATS_LIT, AIRLEG_LIT, SEGMENT_LIT };
	/**
	 * These values serve as switch labels in isDefined, loadElement and delete, and each must stay
	 * equal to its member's position in CLASS_MEMBERS.
	 */
	public final int ELT_EXTERNALRECLOC=0;
	public final int ELT_BOOKINGCODE=1;
	public final int ELT_NBSEATS=2;
	public final int ELT_AIRLEG=3;
	public final int ELT_SEGMENT=4;
	/**
	 * Position of the first non-plain member in CLASS_MEMBERS: the AirLeg structure sits at 3 and
	 * the Segment dataset at 4, after three plain values.
	 */
	private static final int FIRST_STRUCT_IDX=3;

	private String _externalRecloc;
	private String _bookingCode;
	private Integer _nbSeats;
	private AirLeg _airLeg;
	private Segment _segment;

	public AirSegmentLeg() {
		super(CLASS_MEMBERS, FIRST_STRUCT_IDX, DS_VERSION, DS_TYPE );
	}
	
	// Get properties

	public String getExternalRecloc() {
		// Delegates with initIfNull true, so callers get "" instead of null; the empty string is
		// not stored, so isDefined(ELT_EXTERNALRECLOC) stays false afterwards.
		return getExternalRecloc(true);
	}
	public String getExternalRecloc(boolean initIfNull) {
		if (initIfNull && _externalRecloc==null) {
			return "";
		}
		return _externalRecloc;
	}
	
	public String getBookingCode() {
		return getBookingCode(true);
	}
	public String getBookingCode(boolean initIfNull) {
		if (initIfNull && _bookingCode==null) {
			return "";
		}
		return _bookingCode;
	}
	
	public Integer getNbSeats() {
		return getNbSeats(true);
	}
	/**
	 * When the field is unset and initIfNull is true, returns Dataset.DEFAULT_INT without storing
	 * it; with false the raw field, possibly null, comes back.
	 */
	public Integer getNbSeats(boolean initIfNull) {
		if (initIfNull && _nbSeats==null) {
			return Dataset.DEFAULT_INT;
		}
		return _nbSeats;
	}
	
	public AirLeg getAirLeg() {
		return getAirLeg(true);
	}
	/**
	 * Unlike the plain getters, this one creates and keeps a new AirLeg, so after getAirLeg() is
	 * called on an empty leg, isDefined(ELT_AIRLEG) returns true.
	 */
	public AirLeg getAirLeg(boolean initIfNull) {
		if (initIfNull && _airLeg==null) {
			_airLeg=new AirLeg();
		}
		return _airLeg;
	}
	
	public Segment getSegment() {
		return getSegment(true);
	}
	/**
	 * Same lazy creation as getAirLeg; loadElement relies on it to return a Segment even when none
	 * was found in the load container.
	 */
	public Segment getSegment(boolean initIfNull) {
		if (initIfNull && _segment==null) {
			_segment=new Segment();
		}
		return _segment;
	}
	
	// Set properties

	public void setExternalRecloc(String newVal) {
		_externalRecloc = newVal;
	}
	
	public void setBookingCode(String newVal) {
		_bookingCode = newVal;
	}
	
	public void setNbSeats(Integer newVal) {
		_nbSeats = newVal;
	}
	
	/**
	 * Stores the given Segment object itself; passing null makes the element undefined again.
	 */
	public void setSegment(Segment newVal) {
		_segment = newVal;
	}
	
	/**
	 * An index outside 0 to 4 returns false and does not throw.
	 */
	public boolean isDefined(int elementId) {
		switch (elementId) {
		case ELT_EXTERNALRECLOC:
			return _externalRecloc!=null;
		case ELT_BOOKINGCODE:
			return _bookingCode!=null;
		case ELT_NBSEATS:
			return _nbSeats!=null;
		case ELT_AIRLEG:
			return _airLeg!=null;
		case ELT_SEGMENT:
			return _segment!=null;
		}
		return false;
	}
	
	// Compute difference between this object and a previous one

	public void writeDiff(DsDiffCtxt dc, Object oRef) {
		AirSegmentLeg ref=null;
		// A reference of another type, or any reference while ignore_ref is set, counts as absent,
		// which forces the full write in the else branch.
		if (!ignore_ref && oRef!=null && (oRef instanceof AirSegmentLeg)) {
			ref=(AirSegmentLeg)oRef;
		}
		// Opens the context element that closeLastCtxtElement ends at the bottom; both branches
		// write their content between these two calls.
		writeCtxtElement(dc, ref, "AirSegmentLeg");
		if (ref!=null) {
			// Each call receives the current value and the previous one; NbSeats goes through
			// Dataset.convert first, in the same way as the dates and times in the nested
			// structures.
			dc.addValueElement("ExternalRecloc", _externalRecloc, ref._externalRecloc);
			dc.addValueElement("BookingCode", _bookingCode, ref._bookingCode);
			dc.addValueElement("NbSeats", Dataset.convert(_nbSeats), Dataset.convert(ref._nbSeats));
			// The AirLeg structure and the referenced Segment are compared through the context,
			// which gets both sides even when either of them is null.
			dc.writeDiff("AirLeg", _airLeg, ref._airLeg);
			dc.writeDiff("Segment", _segment, ref._segment);
		} else {
			// When ignore_ref is set, the element is marked replace="1" and flushed before any
			// values are added, so the marker comes ahead of the full content.
			if (ignore_ref) {
				dc.addCtxtAttribute("replace", "1");
				dc.flushContext();
			}
			dc.addValueElement("ExternalRecloc", _externalRecloc);
			dc.addValueElement("BookingCode", _bookingCode);
			dc.addValueElement("NbSeats", Dataset.convert(_nbSeats));
			// The AirLeg is written in full by passing no reference; an unset AirLeg writes
			// nothing.
			if (_airLeg!=null) {
				_airLeg.writeDiff(dc, null);
			}
			// The Segment is written as a reference to a separate dataset rather than inline,
			// which matches the DatasetRef entry in the definition.
			dc.addSubDatasetRef("Segment", _segment);
		}
		dc.closeLastCtxtElement();
	}
	
	// load methods

	protected XmlElement loadElement(int ElementIdx, String ValueOrDataId) {
		try {
			switch(ElementIdx) {
			case ELT_EXTERNALRECLOC	:	// String
				_externalRecloc=ValueOrDataId;
				break;
			case ELT_BOOKINGCODE	:	// String
				_bookingCode=ValueOrDataId;
				break;
			case ELT_NBSEATS	:	// Integer
				// Text that is not an integer, such as "3a", makes this throw
				// NumberFormatException; the catch below prints it, and the field keeps its
				// earlier value.
				_nbSeats=new Integer(ValueOrDataId);
				break;
			case ELT_AIRLEG	:	// Struct
				return getAirLeg();
			case ELT_SEGMENT	:	// Dataset
				// The text is parsed as the Segment's data id and looked up in the load container,
				// but only when no segment is set yet and a container exists; otherwise getSegment
				// returns the existing Segment or a new empty one.
				if (_segment==null && dsLoadContainer!=null) {
					_segment=(Segment)dsLoadContainer.getDataset("com.dalrotia.cdp.domain.pnr2.Segment", Integer.parseInt(ValueOrDataId), true);
				}
				return getSegment();
			}
		} catch(NumberFormatException ex) {
			System.out.println("[AirSegmentLeg.loadElement] Invalid number: "+ValueOrDataId);
		}
		return null;
	}
	
	/**
	 * Clears one element back to undefined; an unknown index changes nothing.
	 */
	public void delete(int elementId) {
		switch (elementId) {
		case ELT_EXTERNALRECLOC:
			_externalRecloc=null;
			break;
		case ELT_BOOKINGCODE:
			_bookingCode=null;
			break;
		case ELT_NBSEATS:
			_nbSeats=null;
			break;
		case ELT_AIRLEG:
			_airLeg=null;
			break;
		case ELT_SEGMENT:
			_segment=null;
			break;
		}
	}
	
	/**
	 * With a clone context, an object already cloned earlier in the same run is returned from the
	 * context, so it is copied only once.
	 */
	public Dataset clone(DsCloneCtxt cc) {
		AirSegmentLeg c = null;
		if (cc != null) {
			c = (AirSegmentLeg)cc.getClone(this);
		}
		if (c!=null) {
			return c;
		}

		c = new AirSegmentLeg();
		// String and Integer values are immutable, so the clone can share them with the original.
		c._externalRecloc = _externalRecloc;
		c._bookingCode = _bookingCode;
		c._nbSeats = _nbSeats;
		if (_airLeg!=null) {
			c._airLeg = _airLeg.clone(cc);
		}
		// Registering c before the Segment is cloned means that any lookup of this leg during that
		// recursion finds c.
		if (cc != null) {
			cc.addClone(this, c);
			if (_segment!=null) {
				c._segment = (Segment)_segment.clone(cc);
			}
		}
		return c;
	}

	@Override
	public void addSubDatasets(DsContainer dc) {
		// The Segment is added to the container and then asked to add its own sub-datasets; AirLeg
		// is a structure, so only its children are visited.
		if (_segment!=null) {
			dc.addDataset(_segment);
			_segment.addSubDatasets(dc);
		}
		if (_airLeg!=null) {
			_airLeg.addSubDatasets(dc);
		}
	}

	/**
	 * Returns the constant XML layout; every instance returns the same text.
	 */
	public String getDsDefinition() {
		return DS_DEFINITION;
	}





	/**
	 * An inner, non-static class, so each AirLeg is tied to an enclosing AirSegmentLeg instance;
	 * its element indices 0 to 7 follow the names array passed in its constructor.
	 */
	public class AirLeg extends DsStructure {

		private static final String LEGID_LIT="LegId";
		private static final String XTERNALLEGID_LIT="XternalLegId";
		private static final String MKTCARRIER_LIT="MktCarrier";
		private static final String OPECARRIER_LIT="OpeCarrier";
		private static final String FLIGHTNO_LIT="FlightNo";
		private static final String TICKETTYPE_LIT="TicketType";
		private static final String DEPARTURE_LIT="Departure";
		private static final String ARRIVAL_LIT="Arrival";
		public final int ELT_LEGID=0;
		public final int ELT_XTERNALLEGID=1;
		public final int ELT_MKTCARRIER=2;
		public final int ELT_OPECARRIER=3;
		public final int ELT_FLIGHTNO=4;
		public final int ELT_TICKETTYPE=5;
		public final int ELT_DEPARTURE=6;
		public final int ELT_ARRIVAL=7;
		

		private Integer _legId;
		private Integer _xternalLegId;
		private String _mktCarrier;
		private String _opeCarrier;
		private String _flightNo;
		private String _ticketType;
		private Departure _departure;
		private Arrival _arrival;
		
		/**
		 * Departure and Arrival, at 6 and 7, are the only structured members; indices 0 to 5 hold
		 * plain values.
		 */
		private static final int FIRST_STRUCT_IDX=6;

		public AirLeg() {
			super(new String[] 
			   	{ LEGID_LIT, XTERNALLEGID_LIT, MKTCARRIER_LIT, OPECARRIER_LIT, 
			   	FLIGHTNO_LIT, TICKETTYPE_LIT, DEPARTURE_LIT, ARRIVAL_LIT }, FIRST_STRUCT_IDX);
		}
	
		public Integer getLegId() {
			return getLegId(true);
		}
		/**
		 * As with the outer integer getter, the default is returned but not stored.
		 */
		public Integer getLegId(boolean initIfNull) {
			if (initIfNull && _legId==null) {
				return Dataset.DEFAULT_INT;
			}
			return _legId;
		}
		
		public Integer getXternalLegId() {
			return getXternalLegId(true);
		}
		public Integer getXternalLegId(boolean initIfNull) {
			if (initIfNull && _xternalLegId==null) {
				return Dataset.DEFAULT_INT;
			}
			return _xternalLegId;
		}
		
		public String getMktCarrier() {
			return getMktCarrier(true);
		}
		public String getMktCarrier(boolean initIfNull) {
			if (initIfNull && _mktCarrier==null) {
				return "";
			}
			return _mktCarrier;
		}
		
		public String getOpeCarrier() {
			return getOpeCarrier(true);
		}
		public String getOpeCarrier(boolean initIfNull) {
			if (initIfNull && _opeCarrier==null) {
				return "";
			}
			return _opeCarrier;
		}
		
		public String getFlightNo() {
			return getFlightNo(true);
		}
		public String getFlightNo(boolean initIfNull) {
			if (initIfNull && _flightNo==null) {
				return "";
			}
			return _flightNo;
		}
		
		public String getTicketType() {
			return getTicketType(true);
		}
		public String getTicketType(boolean initIfNull) {
			if (initIfNull && _ticketType==null) {
				return "";
			}
			return _ticketType;
		}
		
		public Departure getDeparture() {
			return getDeparture(true);
		}
		/**
		 * Creates and keeps an empty Departure on first access, which makes ELT_DEPARTURE defined
		 * from then on.
		 */
		public Departure getDeparture(boolean initIfNull) {
			if (initIfNull && _departure==null) {
				_departure=new Departure();
			}
			return _departure;
		}
		
		public Arrival getArrival() {
			return getArrival(true);
		}
		public Arrival getArrival(boolean initIfNull) {
			if (initIfNull && _arrival==null) {
				_arrival=new Arrival();
			}
			return _arrival;
		}
		
		// Set properties
	
		public void setLegId(Integer newVal) {
			_legId = newVal;
		}
		
		public void setXternalLegId(Integer newVal) {
			_xternalLegId = newVal;
		}
		
		public void setMktCarrier(String newVal) {
			_mktCarrier = newVal;
		}
		
		public void setOpeCarrier(String newVal) {
			_opeCarrier = newVal;
		}
		
		public void setFlightNo(String newVal) {
			_flightNo = newVal;
		}
		
		public void setTicketType(String newVal) {
			_ticketType = newVal;
		}
		
		/**
		 * An unknown index returns false.
		 */
		public boolean isDefined(int elementId) {
			switch (elementId) {
			case ELT_LEGID:
				return _legId!=null;
			case ELT_XTERNALLEGID:
				return _xternalLegId!=null;
			case ELT_MKTCARRIER:
				return _mktCarrier!=null;
			case ELT_OPECARRIER:
				return _opeCarrier!=null;
			case ELT_FLIGHTNO:
				return _flightNo!=null;
			case ELT_TICKETTYPE:
				return _ticketType!=null;
			case ELT_DEPARTURE:
				return _departure!=null;
			case ELT_ARRIVAL:
				return _arrival!=null;
			}
			return false;
		}
		
		
		// Compute difference between this object and a previous one

		public void writeDiff(DsDiffCtxt dc, Object oRef) {
			AirLeg ref=null;
			if (!ignore_ref && oRef!=null && (oRef instanceof AirLeg)) {
				ref=(AirLeg)oRef;
			}
			// Opens the structure's context element with addCtxtElement, whereas the dataset level
			// uses writeCtxtElement with its reference.
			dc.addCtxtElement("AirLeg");
			if (ref!=null) {
				// Write diff between this dataset and a previous one
				dc.addValueElement("LegId", Dataset.convert(_legId), Dataset.convert(ref._legId));
				dc.addValueElement("XternalLegId", Dataset.convert(_xternalLegId), Dataset.convert(ref._xternalLegId));
				dc.addValueElement("MktCarrier", _mktCarrier, ref._mktCarrier);
				dc.addValueElement("OpeCarrier", _opeCarrier, ref._opeCarrier);
				dc.addValueElement("FlightNo", _flightNo, ref._flightNo);
				dc.addValueElement("TicketType", _ticketType, ref._ticketType);
				// Nested structures are compared through the context with both sides, as the outer
				// dataset does for AirLeg.
				dc.writeDiff("Departure", _departure, ref._departure);
				dc.writeDiff("Arrival", _arrival, ref._arrival);
			} else {
				// Write whole dataset (no previous element available)
				if (ignore_ref) {
					// The replace marker is written only when ignore_ref forced this branch, not
					// when a reference was simply absent.
					dc.addCtxtAttribute("replace", "1");
					dc.flushContext();
				}
				dc.addValueElement("LegId", Dataset.convert(_legId));
				dc.addValueElement("XternalLegId", Dataset.convert(_xternalLegId));
				dc.addValueElement("MktCarrier", _mktCarrier);
				dc.addValueElement("OpeCarrier", _opeCarrier);
				dc.addValueElement("FlightNo", _flightNo);
				dc.addValueElement("TicketType", _ticketType);
				// Each end of the leg is written in full only when it is set; an unset end
				// produces no element.
				if (_departure!=null) {
					_departure.writeDiff(dc, null);
				}
				if (_arrival!=null) {
					_arrival.writeDiff(dc, null);
				}
			}
			dc.closeLastCtxtElement();
		}
		
		// load methods
		
		protected XmlElement loadElement(int ElementIdx, String ValueOrDataId) {
			// Indices 0 and 1 are parsed as integers, and the structured members 6 and 7 return
			// their lazily created objects so that loading can go on inside them.
			try {
				switch (ElementIdx) {
				case ELT_LEGID	:	// Integer
					_legId=new Integer(ValueOrDataId);
					break;
				case ELT_XTERNALLEGID	:	// Integer
					_xternalLegId=new Integer(ValueOrDataId);
					break;
				case ELT_MKTCARRIER	:	// String
					_mktCarrier=ValueOrDataId;
					break;
				case ELT_OPECARRIER	:	// String
					_opeCarrier=ValueOrDataId;
					break;
				case ELT_FLIGHTNO	:	// String
					_flightNo=ValueOrDataId;
					break;
				case ELT_TICKETTYPE	:	// String
					_ticketType=ValueOrDataId;
					break;
				case ELT_DEPARTURE	:	// Struct
					return getDeparture();
				case ELT_ARRIVAL	:	// Struct
					return getArrival();
				}
			} catch(NumberFormatException ex) {
				// A bad LegId or XternalLegId leaves that field unchanged, and the method returns
				// null.
				System.out.println("[AirLeg.loadElement] Invalid number: "+ValueOrDataId);
			}
			return null;
		}
				
		public void delete(int elementId) {
			switch (elementId) {
			case ELT_LEGID:
				_legId=null;
				break;
			case ELT_XTERNALLEGID:
				_xternalLegId=null;
				break;
			case ELT_MKTCARRIER:
				_mktCarrier=null;
				break;
			case ELT_OPECARRIER:
				_opeCarrier=null;
				break;
			case ELT_FLIGHTNO:
				_flightNo=null;
				break;
			case ELT_TICKETTYPE:
				_ticketType=null;
				break;
			case ELT_DEPARTURE:
				_departure=null;
				break;
			case ELT_ARRIVAL:
				_arrival=null;
				break;
			}
		}
		
		/**
		 * Builds a deep copy that also clones Departure and Arrival; the context is only passed
		 * along, so a structure is never looked up in it or registered with it.
		 */
		public AirLeg clone(DsCloneCtxt cc) {
			AirLeg c = new AirLeg();

			c._legId = _legId;
			c._xternalLegId = _xternalLegId;
			c._mktCarrier = _mktCarrier;
			c._opeCarrier = _opeCarrier;
			c._flightNo = _flightNo;
			c._ticketType = _ticketType;
			if (_departure!=null) {
				c._departure = _departure.clone(cc);
			}
			if (_arrival!=null) {
				c._arrival = _arrival.clone(cc);
			}
			return c;
		}
		
		@Override
		public void addSubDatasets(DsContainer dc) {
			// The nested structures are visited so that any sub-datasets they hold are added;
			// unset ones are skipped.
			if (_departure!=null) {
				_departure.addSubDatasets(dc);
			}
			if (_arrival!=null) {
				_arrival.addSubDatasets(dc);
			}
		}

		/**
		 * Holds the departure end of the leg; all four of its members are plain values.
		 */
		public class Departure extends DsStructure {
	
			private static final String AIRPORT_LIT="Airport";
			private static final String DATE_LIT="Date";
			private static final String TIME_LIT="Time";
			private static final String TERMINAL_LIT="Terminal";
			
			public final int ELT_AIRPORT=0;
			public final int ELT_DATE=1;
			public final int ELT_TIME=2;
			public final int ELT_TERMINAL=3;
			
			private String _airport;
			private DsDate _date;
			private DsTime _time;
			private String _terminal;
			
			/**
			 * -1 because none of the four members is a structure.
			 */
			private static final int FIRST_STRUCT_IDX=-1;
	
			public Departure() {
				super(new String[] { AIRPORT_LIT, DATE_LIT, TIME_LIT, TERMINAL_LIT }, FIRST_STRUCT_IDX);
			}
		
			public String getAirport() {
				return getAirport(true);
			}
			public String getAirport(boolean initIfNull) {
				if (initIfNull && _airport==null) {
					return "";
				}
				return _airport;
			}
			
			public DsDate getDate() {
				return getDate(true);
			}
			/**
			 * Returns Dataset.DEFAULT_DATE when the field is unset and initIfNull is true; the
			 * default is not stored, so isDefined(ELT_DATE) stays false.
			 */
			public DsDate getDate(boolean initIfNull) {
				if (initIfNull && _date==null) {
					return Dataset.DEFAULT_DATE;
				}
				return _date;
			}
			
			public DsTime getTime() {
				return getTime(true);
			}
			public DsTime getTime(boolean initIfNull) {
				if (initIfNull && _time==null) {
					return Dataset.DEFAULT_TIME;
				}
				return _time;
			}
			
			public String getTerminal() {
				return getTerminal(true);
			}
			public String getTerminal(boolean initIfNull) {
				if (initIfNull && _terminal==null) {
					return "";
				}
				return _terminal;
			}
			
			// Set properties
		
			public void setAirport(String newVal) {
				_airport = newVal;
			}
			
			public void setDate(DsDate newVal) {
				_date = newVal;
			}
			
			public void setTime(DsTime newVal) {
				_time = newVal;
			}
			
			public void setTerminal(String newVal) {
				_terminal = newVal;
			}
			
			public boolean isDefined(int elementId) {
				switch (elementId) {
				case ELT_AIRPORT:
					return _airport!=null;
				case ELT_DATE:
					return _date!=null;
				case ELT_TIME:
					return _time!=null;
				case ELT_TERMINAL:
					return _terminal!=null;
				}
				return false;
			}
			
			
			// Compute difference between this object and a previous one
	
			public void writeDiff(DsDiffCtxt dc, Object oRef) {
				Departure ref=null;
				if (!ignore_ref && oRef!=null && (oRef instanceof Departure)) {
					ref=(Departure)oRef;
				}
				// Dates and times go through Dataset.convert before they are passed to the
				// context, in both the compare branch and the full-write branch.
				dc.addCtxtElement("Departure");
				if (ref!=null) {
					// Write diff between this dataset and a previous one
					dc.addValueElement("Airport", _airport, ref._airport);
					dc.addValueElement("Date", Dataset.convert(_date), Dataset.convert(ref._date));
					dc.addValueElement("Time", Dataset.convert(_time), Dataset.convert(ref._time));
					dc.addValueElement("Terminal", _terminal, ref._terminal);
				} else {
					// Write whole dataset (no previous element available)
					if (ignore_ref) {
						dc.addCtxtAttribute("replace", "1");
						dc.flushContext();
					}
					dc.addValueElement("Airport", _airport);
					dc.addValueElement("Date", Dataset.convert(_date));
					dc.addValueElement("Time", Dataset.convert(_time));
					dc.addValueElement("Terminal", _terminal);
				}
				dc.closeLastCtxtElement();
			}
			
			// load methods
			
			protected XmlElement loadElement(int ElementIdx, String ValueOrDataId) {
				// Date and time text goes to the DsDate and DsTime constructors; if these throw
				// NumberFormatException, the text is printed and the field keeps its value. No
				// member here is a structure, so the method returns null.
				try {
					switch (ElementIdx) {
					case ELT_AIRPORT	:	// String
						_airport=ValueOrDataId;
						break;
					case ELT_DATE	:	// DsDate
						_date=new DsDate(ValueOrDataId);
						break;
					case ELT_TIME	:	// DsTime
						_time=new DsTime(ValueOrDataId);
						break;
					case ELT_TERMINAL	:	// String
						_terminal=ValueOrDataId;
						break;
					}
				} catch(NumberFormatException ex) {
					System.out.println("[Departure.loadElement] Invalid number: "+ValueOrDataId);
				}
				return null;
			}
					
			public void delete(int elementId) {
				switch (elementId) {
				case ELT_AIRPORT:
					_airport=null;
					break;
				case ELT_DATE:
					_date=null;
					break;
				case ELT_TIME:
					_time=null;
					break;
				case ELT_TERMINAL:
					_terminal=null;
					break;
				}
			}
			
			/**
			 * Copies the field references, so the clone shares the same DsDate and DsTime objects
			 * as the original.
			 */
			public Departure clone(DsCloneCtxt cc) {
				Departure c = new Departure();
	
				c._airport = _airport;
				c._date = _date;
				c._time = _time;
				c._terminal = _terminal;
				return c;
			}
			
		}
		/**
		 * Same layout and behaviour as Departure, but writing and logging under the Arrival name.
		 */
		public class Arrival extends DsStructure {
	
			private static final String AIRPORT_LIT="Airport";
			private static final String DATE_LIT="Date";
			private static final String TIME_LIT="Time";
			private static final String TERMINAL_LIT="Terminal";
			
			public final int ELT_AIRPORT=0;
			public final int ELT_DATE=1;
			public final int ELT_TIME=2;
			public final int ELT_TERMINAL=3;
			
			private String _airport;
			private DsDate _date;
			private DsTime _time;
			private String _terminal;
			
			private static final int FIRST_STRUCT_IDX=-1;
	
			public Arrival() {
				super(new String[] { AIRPORT_LIT, DATE_LIT, TIME_LIT, TERMINAL_LIT }, FIRST_STRUCT_IDX);
			}
		
			public String getAirport() {
				return getAirport(true);
			}
			public String getAirport(boolean initIfNull) {
				if (initIfNull && _airport==null) {
					return "";
				}
				return _airport;
			}
			
			public DsDate getDate() {
				return getDate(true);
			}
			public DsDate getDate(boolean initIfNull) {
				if (initIfNull && _date==null) {
					return Dataset.DEFAULT_DATE;
				}
				return _date;
			}
			
			public DsTime getTime() {
				return getTime(true);
			}
			public DsTime getTime(boolean initIfNull) {
				if (initIfNull && _time==null) {
					return Dataset.DEFAULT_TIME;
				}
				return _time;
			}
			
			public String getTerminal() {
				return getTerminal(true);
			}
			public String getTerminal(boolean initIfNull) {
				if (initIfNull && _terminal==null) {
					return "";
				}
				return _terminal;
			}
			
			// Set properties
		
			public void setAirport(String newVal) {
				_airport = newVal;
			}
			
			public void setDate(DsDate newVal) {
				_date = newVal;
			}
			
			public void setTime(DsTime newVal) {
				_time = newVal;
			}
			
			public void setTerminal(String newVal) {
				_terminal = newVal;
			}
			
			public boolean isDefined(int elementId) {
				switch (elementId) {
				case ELT_AIRPORT:
					return _airport!=null;
				case ELT_DATE:
					return _date!=null;
				case ELT_TIME:
					return _time!=null;
				case ELT_TERMINAL:
					return _terminal!=null;
				}
				return false;
			}
			
			
			// Compute difference between this object and a previous one
	
			public void writeDiff(DsDiffCtxt dc, Object oRef) {
				Arrival ref=null;
				if (!ignore_ref && oRef!=null && (oRef instanceof Arrival)) {
					ref=(Arrival)oRef;
				}
				// Only this element name tells the two ends apart in the diff output, because both
				// ends use the same four value names.
				dc.addCtxtElement("Arrival");
				if (ref!=null) {
					// Write diff between this dataset and a previous one
					dc.addValueElement("Airport", _airport, ref._airport);
					dc.addValueElement("Date", Dataset.convert(_date), Dataset.convert(ref._date));
					dc.addValueElement("Time", Dataset.convert(_time), Dataset.convert(ref._time));
					dc.addValueElement("Terminal", _terminal, ref._terminal);
				} else {
					// Write whole dataset (no previous element available)
					if (ignore_ref) {
						dc.addCtxtAttribute("replace", "1");
						dc.flushContext();
					}
					dc.addValueElement("Airport", _airport);
					dc.addValueElement("Date", Dataset.convert(_date));
					dc.addValueElement("Time", Dataset.convert(_time));
					dc.addValueElement("Terminal", _terminal);
				}
				dc.closeLastCtxtElement();
			}
			
			// load methods
			
			protected XmlElement loadElement(int ElementIdx, String ValueOrDataId) {
				try {
					switch (ElementIdx) {
					case ELT_AIRPORT	:	// String
						_airport=ValueOrDataId;
						break;
					case ELT_DATE	:	// DsDate
						// Parsed as in Departure: the text goes to the DsDate constructor, and a
						// NumberFormatException leaves the old value in place.
						_date=new DsDate(ValueOrDataId);
						break;
					case ELT_TIME	:	// DsTime
						_time=new DsTime(ValueOrDataId);
						break;
					case ELT_TERMINAL	:	// String
						_terminal=ValueOrDataId;
						break;
					}
				} catch(NumberFormatException ex) {
					System.out.println("[Arrival.loadElement] Invalid number: "+ValueOrDataId);
				}
				return null;
			}
					
			public void delete(int elementId) {
				switch (elementId) {
				case ELT_AIRPORT:
					_airport=null;
					break;
				case ELT_DATE:
					_date=null;
					break;
				case ELT_TIME:
					_time=null;
					break;
				case ELT_TERMINAL:
					_terminal=null;
					break;
				}
			}
			
			/**
			 * As in Departure, the copy shares the original's date and time objects.
			 */
			public Arrival clone(DsCloneCtxt cc) {
				Arrival c = new Arrival();
	
				c._airport = _airport;
				c._date = _date;
				c._time = _time;
				c._terminal = _terminal;
				return c;
			}
			
		}

	}
}
