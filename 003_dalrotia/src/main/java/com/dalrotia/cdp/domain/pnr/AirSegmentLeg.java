/*
 * Holds one booking line that ties a referenced Segment dataset to an inline AirLeg structure,
 * which in turn nests a Departure and an Arrival structure. Every field is nullable: null means
 * unset, getters substitute a default, and isDefined reports whether a value was really stored. A
 * loader fills an instance through loadElement, keyed by member index; for a structure index it
 * returns the child so the loader can fill that child next. writeDiff writes values either paired
 * with a reference instance or in full, and clone with a DsCloneCtxt keeps one copy of a shared
 * Segment. addSubDatasets registers the Segment with a container.
 */
package com.dalrotia.cdp.domain.pnr;

import com.dalrotia.cdp.domain.dataset.Dataset;
import com.dalrotia.cdp.domain.dataset.DsCloneCtxt;
import com.dalrotia.cdp.domain.dataset.DsContainer;
import com.dalrotia.cdp.domain.dataset.DsDate;
import com.dalrotia.cdp.domain.dataset.DsDiffCtxt;
import com.dalrotia.cdp.domain.dataset.DsStructure;
import com.dalrotia.cdp.domain.dataset.DsTime;
import com.dalrotia.cdp.domain.dataset.util.XmlElement;

/**
 * Dataset linking an air segment to one of its legs.
 * @see Segment
 * @see AirLeg
 */

public class AirSegmentLeg extends com.dalrotia.cdp.domain.dataset.Dataset {
	/**
	 * Type name and version string are handed to the base constructor below; the version equals
	 * the version attribute inside DS_DEFINITION, so the two must be changed together.
	 */
	public static final String DS_TYPE ="com.dalrotia.cdp.domain.pnr.AirSegmentLeg";
	public static final String DS_VERSION = "70606bfc945e7a7ff136818dc09d7f";
	/**
	 * Schema text returned by getDsDefinition; it lists the AirLeg structure before the Segment
	 * reference and the plain elements, while CLASS_MEMBERS puts the plain elements first, so
	 * member indexes follow CLASS_MEMBERS and not this text.
	 */
	private final static String DS_DEFINITION = 
		"<DatasetDefinition xmlns=\"http://dataset.example/fwk/Dataset.xsd\" type=\"com.dalrotia.cdp.domain.pnr.AirSegmentLeg\" version=\"70606bfc945e7a7ff136818dc09d7f\">\r\n"+
		"\t<DataStructure>\r\n"+
		"\t\t<Structure name=\"AirLeg\">\t\r\n"+
		"\t\t<Element name=\"LegId\" type=\"integer\"/>\r\n"+
		"\t\t<Element name=\"XternalLegId\" type=\"integer\"/>\r\n"+
		"\t\t<Structure name=\"Departure\">\r\n"+
		"\t\t\t<Element name=\"Airport\"/>\r\n"+
		"\t\t\t<Element name=\"Date\" type=\"date\"/>\r\n"+
		"\t\t\t<Element name=\"Time\" type=\"time\"/>\r\n"+
		"\t\t\t<Element name=\"Terminal\"/>\r\n"+
		"\t\t</Structure>\r\n"+
		"\t\t<Structure name=\"Arrival\">\r\n"+
		"\t\t\t<Element name=\"Airport\"/>\r\n"+
		"\t\t\t<Element name=\"Date\" type=\"date\"/>\r\n"+
		"\t\t\t<Element name=\"Time\" type=\"time\"/>\r\n"+
		"\t\t\t<Element name=\"Terminal\"/>\r\n"+
		"\t\t</Structure>\r\n"+
		"\t\t<Element name=\"MktCarrier\"/>\r\n"+
		"\t\t<Element name=\"OpeCarrier\"/>\r\n"+
		"\t\t<Element name=\"FlightNo\"/>\r\n"+
		"\t\t<Element name=\"TicketType\"/>\r\n"+
		"\t\t</Structure>\r\n"+
		"\t\t<DatasetRef name=\"Segment\" type=\"com.dalrotia.cdp.domain.pnr.Segment\"/>\r\n"+
		"\t\t<Element name=\"ExternalRecloc\"/>\r\n"+
		"\t\t<Element name=\"BookingCode\"/>\r\n"+
		"\t\t<Element name=\"NbSeats\" type=\"integer\"/>\r\n"+
		"\t</DataStructure>\r\n"+
		"</DatasetDefinition>";
	private final static String EXTERNALRECLOC_LIT="ExternalRecloc";
	private final static String BOOKINGCODE_LIT="BookingCode";
	private final static String NBSEATS_LIT="NbSeats";
	private final static String AIRLEG_LIT="AirLeg";
	private final static String SEGMENT_LIT="Segment";
	/**
	 * Array position is the member index used by isDefined, loadElement and delete, so each ELT_
	 * constant below must equal its name's position here, e.g. NbSeats at position 2 matches
	 * ELT_NBSEATS = 2.
	 */
	private final static String[] CLASS_MEMBERS= {
		EXTERNALRECLOC_LIT,
		BOOKINGCODE_LIT,
		NBSEATS_LIT,
		AIRLEG_LIT,
		SEGMENT_LIT,
	};
	/**
	 * These final ints have constant initializers, which makes them constant expressions even
	 * though they are instance fields, so they can serve as switch case labels.
	 */
	public final int ELT_EXTERNALRECLOC = 0;
	public final int ELT_BOOKINGCODE = 1;
	public final int ELT_NBSEATS = 2;
	public final int ELT_AIRLEG = 3;
	public final int ELT_SEGMENT = 4;
	
	/**
	 * Position of AirLeg in CLASS_MEMBERS; positions 3 and 4 hold the nested structure and the
	 * dataset reference, and every name before 3 is a plain value.
	 */
	private final static int FIRST_STRUCT_IDX = 3;
	/**
	 * Left null until set or loaded; the getters hide the null behind a default, so only isDefined
	 * tells an unset field from one holding the default.
	 */
	private String _externalRecloc;
	private String _bookingCode;
	private Integer _nbSeats;
	private AirLeg _airLeg;
	private Segment _segment;
	public AirSegmentLeg() {
		super(CLASS_MEMBERS, FIRST_STRUCT_IDX, DS_VERSION, DS_TYPE);
	}
	/**
	 * Inner (non-static) class, so each AirLeg belongs to an enclosing AirSegmentLeg and can read
	 * its AIRLEG_LIT name and inherited state.
	 */
	public class AirLeg extends DsStructure{
		private final static String LEGID_LIT="LegId";
		private final static String XTERNALLEGID_LIT="XternalLegId";
		private final static String MKTCARRIER_LIT="MktCarrier";
		private final static String OPECARRIER_LIT="OpeCarrier";
		private final static String FLIGHTNO_LIT="FlightNo";
		private final static String TICKETTYPE_LIT="TicketType";
		private final static String DEPARTURE_LIT="Departure";
		private final static String ARRIVAL_LIT="Arrival";
		public final int ELT_LEGID = 0;
		public final int ELT_XTERNALLEGID = 1;
		public final int ELT_MKTCARRIER = 2;
		public final int ELT_OPECARRIER = 3;
		public final int ELT_FLIGHTNO = 4;
		public final int ELT_TICKETTYPE = 5;
		public final int ELT_DEPARTURE = 6;
		public final int ELT_ARRIVAL = 7;
		/**
		 * Departure and Arrival sit at positions 6 and 7, after the six plain values that start at
		 * 0.
		 */
		private final static int FIRST_STRUCT_IDX = 6;
		private Integer _legId;
		private Integer _xternalLegId;
		private String _mktCarrier;
		private String _opeCarrier;
		private String _flightNo;
		private String _ticketType;
		private Departure _departure;
		private Arrival _arrival;
		public AirLeg() {
			super(new String[]{
		LEGID_LIT,
		XTERNALLEGID_LIT,
		MKTCARRIER_LIT,
		OPECARRIER_LIT,
		FLIGHTNO_LIT,
		TICKETTYPE_LIT,
		DEPARTURE_LIT,
		ARRIVAL_LIT,
			}, FIRST_STRUCT_IDX);
		}
		/**
		 * Returns Dataset.DEFAULT_INT when unset, so a caller cannot tell a missing id from one
		 * equal to that default without isDefined(ELT_LEGID).
		 */
		public Integer getLegId() {
			if (_legId==null) return Dataset.DEFAULT_INT;
			return _legId;
		}
		public Integer getXternalLegId() {
			if (_xternalLegId==null) return Dataset.DEFAULT_INT;
			return _xternalLegId;
		}
		public String getMktCarrier() {
			if (_mktCarrier==null) return "";
			return _mktCarrier;
		}
		public String getOpeCarrier() {
			if (_opeCarrier==null) return "";
			return _opeCarrier;
		}
		public String getFlightNo() {
			if (_flightNo==null) return "";
			return _flightNo;
		}
		public String getTicketType() {
			if (_ticketType==null) return "";
			return _ticketType;
		}
		/**
		 * Creates the Departure on first access, so merely calling this getter makes
		 * isDefined(ELT_DEPARTURE) true and makes writeDiff emit a Departure block.
		 */
		public Departure getDeparture() {
			if (_departure==null) _departure=new Departure();
			return _departure;
		}
		public Arrival getArrival() {
			if (_arrival==null) _arrival=new Arrival();
			return _arrival;
		}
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
		/* 	
		* 	Elements always accessible :
		* 	LegId
		* 	XternalLegId
		* 	MktCarrier
		* 	OpeCarrier
		* 	FlightNo
		* 	TicketType
		* 	Structures always accessible :
		* 	Departure
		* 	Arrival
		*/
		
		public boolean isDefined(int elementId) {
			// Any index outside 0..7 reports false rather than failing.
			switch (elementId){
				case ELT_LEGID : return _legId!=null;
				case ELT_XTERNALLEGID : return _xternalLegId!=null;
				case ELT_MKTCARRIER : return _mktCarrier!=null;
				case ELT_OPECARRIER : return _opeCarrier!=null;
				case ELT_FLIGHTNO : return _flightNo!=null;
				case ELT_TICKETTYPE : return _ticketType!=null;
				case ELT_DEPARTURE : return _departure!=null;
				case ELT_ARRIVAL : return _arrival!=null;
				default : return false;
			}
		}
		/**
		 * With a usable reference, each value is written next to the reference's value and nested
		 * structures go through dc.writeDiff with both sides. Without one, every value is written
		 * plainly and only the children that exist are written.
		 */
		public void writeDiff(DsDiffCtxt dc, Object oRef) {
			AirLeg ref = null;
			// ref stays null when ignore_ref is set or oRef is not an AirLeg, which sends control
			// to the full-write branch.
			if (!ignore_ref && oRef!=null && oRef instanceof AirLeg) ref=(AirLeg)oRef;
			// Opens the AirLeg context; both branches fall through to closeLastCtxtElement at the
			// end, which closes it.
			dc.addCtxtElement(AIRLEG_LIT);
			if (ref !=null) {
				// Integer fields go through Dataset.convert so they reach the context in the same
				// form as the string fields.
				dc.addValueElement(LEGID_LIT, Dataset.convert(_legId), Dataset.convert(ref._legId));
				dc.addValueElement(XTERNALLEGID_LIT, Dataset.convert(_xternalLegId), Dataset.convert(ref._xternalLegId));
				dc.addValueElement(MKTCARRIER_LIT, _mktCarrier, ref._mktCarrier);
				dc.addValueElement(OPECARRIER_LIT, _opeCarrier, ref._opeCarrier);
				dc.addValueElement(FLIGHTNO_LIT, _flightNo, ref._flightNo);
				dc.addValueElement(TICKETTYPE_LIT, _ticketType, ref._ticketType);
				// Delegated to the context with both sides because either side's Departure may be
				// null.
				dc.writeDiff(DEPARTURE_LIT, _departure, ref._departure);
				dc.writeDiff(ARRIVAL_LIT, _arrival, ref._arrival);
			} else {
				// A full rewrite caused by ignore_ref marks the context with replace="1" and
				// flushes it before any value is added.
				if (ignore_ref) {
					dc.addCtxtAttribute("replace","1");
					dc.flushContext();
				}
				dc.addValueElement(LEGID_LIT, Dataset.convert(_legId));
				dc.addValueElement(XTERNALLEGID_LIT, Dataset.convert(_xternalLegId));
				dc.addValueElement(MKTCARRIER_LIT, _mktCarrier);
				dc.addValueElement(OPECARRIER_LIT, _opeCarrier);
				dc.addValueElement(FLIGHTNO_LIT, _flightNo);
				dc.addValueElement(TICKETTYPE_LIT, _ticketType);
				// Unset children are skipped, so an AirLeg whose Departure was never touched
				// writes no Departure element.
				if (_departure!=null) _departure.writeDiff(dc, null);
				if (_arrival!=null) _arrival.writeDiff(dc, null);
			}
			dc.closeLastCtxtElement();
		}

		/**
		 * For a plain index the string is parsed into the field, e.g. index 0 with "12" sets
		 * _legId to 12 and returns null; "x" throws NumberFormatException, which is printed,
		 * leaves the field as it was and returns null. For indexes 6 and 7 the child structure is
		 * returned for the loader to fill.
		 */
		protected XmlElement loadElement(int ElementIdx, String ValueOrDataId) {
			try{
				switch (ElementIdx) {
					case ELT_LEGID : _legId=new Integer(ValueOrDataId);
						break;

					case ELT_XTERNALLEGID : _xternalLegId=new Integer(ValueOrDataId);
						break;
					case ELT_MKTCARRIER : _mktCarrier=ValueOrDataId;
						break;
					case ELT_OPECARRIER : _opeCarrier=ValueOrDataId;
						break;
					case ELT_FLIGHTNO : _flightNo=ValueOrDataId;
						break;
					case ELT_TICKETTYPE : _ticketType=ValueOrDataId;
						break;
					// Goes through the getter, so the child is created on first load and reused on
					// later ones.
					case ELT_DEPARTURE : return getDeparture();
					case ELT_ARRIVAL : return getArrival();
				}
			}catch(NumberFormatException ex){
				System.out.println("[" +AIRLEG_LIT+ ".loadElement] Invalid number: " + ValueOrDataId);
			}
			return null;
		}

		/**
		 * Clears one member back to unset; an unknown index changes nothing.
		 */
		public void delete(int elementId) {
			switch (elementId) {
				case ELT_LEGID : _legId = null;
					break;
				case ELT_XTERNALLEGID : _xternalLegId = null;
					break;
				case ELT_MKTCARRIER : _mktCarrier = null;
					break;
				case ELT_OPECARRIER : _opeCarrier = null;
					break;
				case ELT_FLIGHTNO : _flightNo = null;
					break;
				case ELT_TICKETTYPE : _ticketType = null;
					break;
				case ELT_DEPARTURE : _departure = null;
					break;
				case ELT_ARRIVAL : _arrival = null;
					break;
			}			
		}
		/**
		 * Strings and Integers are assigned directly, while Departure and Arrival get their own
		 * copies so later changes to the copy's children do not reach this instance.
		 */
		public AirLeg clone(DsCloneCtxt cc) {
			AirLeg c = new AirLeg();
			c._legId = _legId;
			c._xternalLegId = _xternalLegId;
			c._mktCarrier = _mktCarrier;
			c._opeCarrier = _opeCarrier;
			c._flightNo = _flightNo;
			c._ticketType = _ticketType;
			if (_departure!=null) c._departure=_departure.clone(cc);
			if (_arrival!=null) c._arrival=_arrival.clone(cc);
			return c;
		}
		/**
		 * AirLeg holds no dataset reference itself and only forwards to children that exist.
		 */
		@Override
		public void addSubDatasets(DsContainer dc) {
			if (_departure!=null) _departure.addSubDatasets(dc);
			if (_arrival!=null) _arrival.addSubDatasets(dc);
		}
		/**
		 * Departure holds plain values only, which is why its FIRST_STRUCT_IDX is -1.
		 */
		public class Departure extends DsStructure{
			private final static String AIRPORT_LIT="Airport";
			private final static String DATE_LIT="Date";
			private final static String TIME_LIT="Time";
			private final static String TERMINAL_LIT="Terminal";
			public final int ELT_AIRPORT = 0;
			public final int ELT_DATE = 1;
			public final int ELT_TIME = 2;
			public final int ELT_TERMINAL = 3;
			private final static int FIRST_STRUCT_IDX = -1;
			private String _airport;
			private DsDate _date;
			private DsTime _time;
			private String _terminal;
			public Departure() {
				super(new String[]{
		AIRPORT_LIT,
		DATE_LIT,
		TIME_LIT,
		TERMINAL_LIT,
			}, FIRST_STRUCT_IDX);
			}
			public String getAirport() {
				if (_airport==null) return "";
				return _airport;
			}
			/**
			 * An unset date reads as Dataset.DEFAULT_DATE and an unset time reads as
			 * Dataset.DEFAULT_TIME.
			 */
			public DsDate getDate() {
				if (_date==null) return Dataset.DEFAULT_DATE;
				return _date;
			}
			public DsTime getTime() {
				if (_time==null) return Dataset.DEFAULT_TIME;
				return _time;
			}
			public String getTerminal() {
				if (_terminal==null) return "";
				return _terminal;
			}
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
			/* 	
			* 	Elements always accessible :
			* 	Airport
			* 	Date
			* 	Time
			* 	Terminal
			*/
			
			public boolean isDefined(int elementId) {
				switch (elementId){
					case ELT_AIRPORT : return _airport!=null;
					case ELT_DATE : return _date!=null;
					case ELT_TIME : return _time!=null;
					case ELT_TERMINAL : return _terminal!=null;
					default : return false;
				}
			}
			/**
			 * Same scheme as AirLeg.writeDiff, with four plain values and no children; the
			 * instanceof test only accepts another Departure as reference.
			 */
			public void writeDiff(DsDiffCtxt dc, Object oRef) {
				Departure ref = null;
				if (!ignore_ref && oRef!=null && oRef instanceof Departure) ref=(Departure)oRef;
				dc.addCtxtElement(DEPARTURE_LIT);
				if (ref !=null) {
					dc.addValueElement(AIRPORT_LIT, _airport, ref._airport);
					dc.addValueElement(DATE_LIT, Dataset.convert(_date), Dataset.convert(ref._date));
					dc.addValueElement(TIME_LIT, Dataset.convert(_time), Dataset.convert(ref._time));
					dc.addValueElement(TERMINAL_LIT, _terminal, ref._terminal);
				} else {
					if (ignore_ref) {
						dc.addCtxtAttribute("replace","1");
						dc.flushContext();
					}
					dc.addValueElement(AIRPORT_LIT, _airport);
					dc.addValueElement(DATE_LIT, Dataset.convert(_date));
					dc.addValueElement(TIME_LIT, Dataset.convert(_time));
					dc.addValueElement(TERMINAL_LIT, _terminal);
				}
				dc.closeLastCtxtElement();
			}

			/**
			 * Date and time strings are turned into DsDate and DsTime objects; only
			 * NumberFormatException is caught here, and it leaves the field unchanged.
			 */
			protected XmlElement loadElement(int ElementIdx, String ValueOrDataId) {
				try{
					switch (ElementIdx) {
						case ELT_AIRPORT : _airport=ValueOrDataId;
							break;
						case ELT_DATE : _date=new DsDate(ValueOrDataId);
							break;
						case ELT_TIME : _time=new DsTime(ValueOrDataId);
							break;
						case ELT_TERMINAL : _terminal=ValueOrDataId;
							break;
					}
				}catch(NumberFormatException ex){
					System.out.println("[" +DEPARTURE_LIT+ ".loadElement] Invalid number: " + ValueOrDataId);
				}
				return null;
			}

			public void delete(int elementId) {
				switch (elementId) {
					case ELT_AIRPORT : _airport = null;
						break;
					case ELT_DATE : _date = null;
						break;
					case ELT_TIME : _time = null;
						break;
					case ELT_TERMINAL : _terminal = null;
						break;
				}			
			}
			/**
			 * Date and time objects are assigned, not copied, so the clone and this instance refer
			 * to the same DsDate and DsTime.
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
		 * Same members as Departure, kept as a separate class so writeDiff's instanceof test and
		 * its context name tell an arrival from a departure.
		 */
		public class Arrival extends DsStructure{
			private final static String AIRPORT_LIT="Airport";
			private final static String DATE_LIT="Date";
			private final static String TIME_LIT="Time";
			private final static String TERMINAL_LIT="Terminal";
			public final int ELT_AIRPORT = 0;
			public final int ELT_DATE = 1;
			public final int ELT_TIME = 2;
			public final int ELT_TERMINAL = 3;
			private final static int FIRST_STRUCT_IDX = -1;
			private String _airport;
			private DsDate _date;
			private DsTime _time;
			private String _terminal;
			public Arrival() {
				super(new String[]{
		AIRPORT_LIT,
		DATE_LIT,
		TIME_LIT,
		TERMINAL_LIT,
			}, FIRST_STRUCT_IDX);
			}
			public String getAirport() {
				if (_airport==null) return "";
				return _airport;
			}
			public DsDate getDate() {
				if (_date==null) return Dataset.DEFAULT_DATE;
				return _date;
			}
			public DsTime getTime() {
				if (_time==null) return Dataset.DEFAULT_TIME;
				return _time;
			}
			public String getTerminal() {
				if (_terminal==null) return "";
				return _terminal;
			}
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
			/* 	
			* 	Elements always accessible :
			* 	Airport
			* 	Date
			* 	Time
			* 	Terminal
			*/
			
			public boolean isDefined(int elementId) {
				switch (elementId){
					case ELT_AIRPORT : return _airport!=null;
					case ELT_DATE : return _date!=null;
					case ELT_TIME : return _time!=null;
					case ELT_TERMINAL : return _terminal!=null;
					default : return false;
				}
			}
			public void writeDiff(DsDiffCtxt dc, Object oRef) {
				Arrival ref = null;
				if (!ignore_ref && oRef!=null && oRef instanceof Arrival) ref=(Arrival)oRef;
				dc.addCtxtElement(ARRIVAL_LIT);
				if (ref !=null) {
					dc.addValueElement(AIRPORT_LIT, _airport, ref._airport);
					dc.addValueElement(DATE_LIT, Dataset.convert(_date), Dataset.convert(ref._date));
					dc.addValueElement(TIME_LIT, Dataset.convert(_time), Dataset.convert(ref._time));
					dc.addValueElement(TERMINAL_LIT, _terminal, ref._terminal);
				} else {
					if (ignore_ref) {
						dc.addCtxtAttribute("replace","1");
						dc.flushContext();
					}
					dc.addValueElement(AIRPORT_LIT, _airport);
					dc.addValueElement(DATE_LIT, Dataset.convert(_date));
					dc.addValueElement(TIME_LIT, Dataset.convert(_time));
					dc.addValueElement(TERMINAL_LIT, _terminal);
				}
				dc.closeLastCtxtElement();
			}

			protected XmlElement loadElement(int ElementIdx, String ValueOrDataId) {
				try{
					switch (ElementIdx) {
						case ELT_AIRPORT : _airport=ValueOrDataId;
							break;
						case ELT_DATE : _date=new DsDate(ValueOrDataId);
							break;
						case ELT_TIME : _time=new DsTime(ValueOrDataId);
							break;
						case ELT_TERMINAL : _terminal=ValueOrDataId;
							break;
					}
				}catch(NumberFormatException ex){
					System.out.println("[" +ARRIVAL_LIT+ ".loadElement] Invalid number: " + ValueOrDataId);
				}
				return null;
			}

			public void delete(int elementId) {
				switch (elementId) {
					case ELT_AIRPORT : _airport = null;
						break;
					case ELT_DATE : _date = null;
						break;
					case ELT_TIME : _time = null;
						break;
					case ELT_TERMINAL : _terminal = null;
						break;
				}			
			}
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
	/**
	 * Returns the empty string when unset; isDefined(ELT_EXTERNALRECLOC) tells the two apart.
	 */
	public String getExternalRecloc() {
		if (_externalRecloc==null) return "";
		return _externalRecloc;
	}
	public String getBookingCode() {
		if (_bookingCode==null) return "";
		return _bookingCode;
	}
	/**
	 * An unset seat count reads as DEFAULT_INT.
	 */
	public Integer getNbSeats() {
		if (_nbSeats==null) return DEFAULT_INT;
		return _nbSeats;
	}
	/**
	 * No setter exists for AirLeg, so it is reached only through this lazy getter or through
	 * loadElement, both of which create it on demand.
	 */
	public AirLeg getAirLeg() {
		if (_airLeg==null) _airLeg=new AirLeg();
		return _airLeg;
	}
	/**
	 * When unset, creates a fresh Segment owned only by this object; it is not taken from any
	 * container, unlike the one found in loadElement.
	 */
	public Segment getSegment() {
		if (_segment==null) _segment=new Segment();
		return _segment;
	}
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
	 * Replaces the reference outright; the previous Segment is not touched.
	 */
	public void setSegment(Segment newVal) {
		_segment = newVal;
	}
	/* 	Elements always accessible :
	* 	ExternalRecloc
	* 	BookingCode
	* 	NbSeats
	* 	Structures always accessible :
	* 	AirLeg
	* 	References always accessible :
	* 	Segment
	*/
	
	public boolean isDefined(int elementId) {
		switch (elementId){
			case ELT_EXTERNALRECLOC : return _externalRecloc!=null;
			case ELT_BOOKINGCODE : return _bookingCode!=null;
			case ELT_NBSEATS : return _nbSeats!=null;
			case ELT_AIRLEG : return _airLeg!=null;
			case ELT_SEGMENT : return _segment!=null;
			default : return false;
		}
	}
	/**
	 * writeCtxtElement opens the AirSegmentLeg context with the reference taken into account. The
	 * Segment is diffed against the reference's Segment when one exists; otherwise
	 * addSubDatasetRef writes only a reference to it, while AirLeg is written in full.
	 */
	public void writeDiff(DsDiffCtxt dc, Object oRef) {
		AirSegmentLeg ref = null;
		if (!ignore_ref && oRef!=null && oRef instanceof AirSegmentLeg) ref=(AirSegmentLeg)oRef;
		writeCtxtElement(dc, ref, "AirSegmentLeg");
		if (ref !=null) {
			dc.addValueElement(EXTERNALRECLOC_LIT, _externalRecloc, ref._externalRecloc);
			dc.addValueElement(BOOKINGCODE_LIT, _bookingCode, ref._bookingCode);
			dc.addValueElement(NBSEATS_LIT, convert(_nbSeats), convert(ref._nbSeats));
			dc.writeDiff(AIRLEG_LIT, _airLeg, ref._airLeg);
			dc.writeDiff(SEGMENT_LIT, _segment, ref._segment);
		} else {
			if (ignore_ref) {
				dc.addCtxtAttribute("replace","1");
				dc.flushContext();
			}
			dc.addValueElement(EXTERNALRECLOC_LIT, _externalRecloc);
			dc.addValueElement(BOOKINGCODE_LIT, _bookingCode);
			dc.addValueElement(NBSEATS_LIT, convert(_nbSeats));
			if (_airLeg!=null) _airLeg.writeDiff(dc, null);
			dc.addSubDatasetRef(SEGMENT_LIT, _segment);
		}
		dc.closeLastCtxtElement();
	}

	/**
	 * Index 3 hands back the AirLeg for the loader to fill. Index 4 treats the string as a dataset
	 * id rather than a value.
	 */
	protected XmlElement loadElement(int ElementIdx, String ValueOrDataId) {
		try{
			switch (ElementIdx) {
				case ELT_EXTERNALRECLOC : _externalRecloc=ValueOrDataId;
					break;
				case ELT_BOOKINGCODE : _bookingCode=ValueOrDataId;
					break;
				case ELT_NBSEATS : _nbSeats=new Integer(ValueOrDataId);
					break;
				case ELT_AIRLEG : return getAirLeg();
				case ELT_SEGMENT :
					// A Segment that is already set is kept. Otherwise, with a load container
					// present, the id is parsed and the Segment is looked up in the container by
					// type name and id, so several legs can share one Segment. Without a
					// container, getSegment creates an empty one. A non-numeric id throws, is
					// printed and returns null with _segment unchanged.
					if (_segment==null && dsLoadContainer!=null){
						_segment=(Segment)dsLoadContainer.getDataset("com.dalrotia.cdp.domain.pnr.Segment", Integer.parseInt(ValueOrDataId), true);
					}
					return getSegment();
			}
		}catch(NumberFormatException ex){
			System.out.println("[AirSegmentLeg.loadElement] Invalid number: " + ValueOrDataId);
		}
		return null;
	}

	public void delete(int elementId) {
		switch (elementId) {
			case ELT_EXTERNALRECLOC : _externalRecloc = null;
				break;
			case ELT_BOOKINGCODE : _bookingCode = null;
				break;
			case ELT_NBSEATS : _nbSeats = null;
				break;
			case ELT_AIRLEG : _airLeg = null;
				break;
			case ELT_SEGMENT : _segment = null;
				break;
		}			
	}
	/**
	 * With a context, a clone already made for this instance is returned first, so one source is
	 * copied once. The new copy is registered before the Segment is cloned, so a path that leads
	 * back here finds c. Without a context the Segment is not copied and the clone's _segment
	 * stays null.
	 */
	public Dataset clone(DsCloneCtxt cc) {
		AirSegmentLeg c = null;
		if (cc!=null) c=(AirSegmentLeg)cc.getClone(this);
		if (c!=null) return c;
		c = new AirSegmentLeg();
		c._externalRecloc = _externalRecloc;
		c._bookingCode = _bookingCode;
		c._nbSeats = _nbSeats;
		if (_airLeg!=null) c._airLeg=_airLeg.clone(cc);
		if (cc!=null) {
			cc.addClone(this, c);
			if (_segment!=null) c._segment=(Segment)_segment.clone(cc);
		}
		return c;
	}
	/**
	 * The Segment is added to the container before its own sub-datasets; AirLeg adds nothing
	 * itself and only forwards.
	 */
	@Override
	public void addSubDatasets(DsContainer dc) {
		if (_segment!=null) {
			dc.addDataset(_segment);
			_segment.addSubDatasets(dc);
		}
		if (_airLeg!=null) _airLeg.addSubDatasets(dc);
	}

	/**
	 * Returns the schema text that also fixes the version checked against DS_VERSION.
	 */
	public String getDsDefinition() {
		return DS_DEFINITION;
	}
}
