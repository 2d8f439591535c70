/*
 * Holds one segment record as fifteen named members, twelve text and three integer, and connects
 * them to the generic Dataset base class. The names in CLASS_MEMBERS, the ELT_ indices and the
 * element order in the XML definition all line up. Because of this, loadElement, isDefined and
 * delete (which take an index) and writeDiff (which writes by name) always address the same
 * member. A null field marks an absent element: getters hide it behind a default, isDefined
 * reports it, and delete restores it. writeDiff either compares against an earlier Segment or
 * writes every value, and clone copies all fields into a fresh instance recorded in an optional
 * clone context.
 */
package com.dalrotia.cdp.domain.pnr;

import com.dalrotia.cdp.domain.dataset.Dataset;
import com.dalrotia.cdp.domain.dataset.DsCloneCtxt;
import com.dalrotia.cdp.domain.dataset.DsDiffCtxt;
import com.dalrotia.cdp.domain.dataset.util.XmlElement;

public class Segment extends Dataset {
	
	/**
	 * Equals the fully qualified class name and the type attribute of DS_DEFINITION, and is handed
	 * to the superclass by the constructor.
	 */
	public static final String DS_TYPE = "com.dalrotia.cdp.domain.pnr.Segment";
	/**
	 * Read by the constructor each time a Segment is built, so the value it holds at that moment
	 * is what the superclass receives; its initial value matches the version attribute in
	 * DS_DEFINITION.
	 */
	public static String DS_VERSION = "5a8df446cd77b639d9ec51df99cbe0b";
	/**
	 * The three elements typed integer are exactly the members held as Integer and parsed with new
	 * Integer in loadElement; untyped elements are kept as raw strings. The element order matches
	 * CLASS_MEMBERS.
	 */
	private static final String DS_DEFINITION = "<DatasetDefinition xmlns=\"http://cdp.dalrotia.com/fwk/Dataset.xsd\" type=\"com.dalrotia.cdp.domain.pnr.Segment\" version=\"5a8df446cd77b639d9ec51df99cbe0b\">\r\n" + 
			"\t<DataStructure>\r\n" + 
			"\t\t<Element name=\"Type\"/>\r\n" + 
			"\t\t<Element name=\"SegmentNum\" type=\"integer\"/>\r\n" + 
			"\t\t<Element name=\"Tattoo\" type=\"integer\"/>\r\n" + 
			"\t\t<Element name=\"From\"/>\r\n" + 
			"\t\t<Element name=\"To\"/>\r\n" + 
			"\t\t<Element name=\"Carrier\"/>\r\n" + 
			"\t\t<Element name=\"Flight\"/>\r\n" + 
			"\t\t<Element name=\"ClassOfService\"/>\r\n" + 
			"\t\t<Element name=\"Date\"/>\r\n" + 
			"\t\t<Element name=\"Time\"/>\r\n" + 
			"\t\t<Element name=\"ArrivalTime\"/>\r\n" + 
			"\t\t<Element name=\"DayOffset\"/>\r\n" + 
			"\t\t<Element name=\"ProductTypeDetail\"/>\r\n" + 
			"\t\t<Element name=\"Status\"/>\r\n" + 
			"\t\t<Element name=\"NbSeats\" type=\"integer\"/>\r\n" + 
			"\t</DataStructure>\r\n" + 
			"</DatasetDefinition>";
	private static final String TYPE_LIT = "Type";
	private static final String SEGMENTNUM_LIT = "SegmentNum";
	private static final String TATTOO_LIT = "Tattoo";
	private static final String FROM_LIT = "From";
	private static final String TO_LIT = "To";
	private static final String CARRIER_LIT = "Carrier";
	private static final String FLIGHT_LIT = "Flight";
	private static final String CLASSOFSERVICE_LIT = "ClassOfService";
	private static final String DATE_LIT = "Date";
	private static final String TIME_LIT = "Time";
	private static final String ARRIVALTIME_LIT = "ArrivalTime";
	private static final String DAYOFFSET_LIT = "DayOffset";
	private static final String PRODUCTTYPEDETAIL_LIT = "ProductTypeDetail";
	private static final String STATUS_LIT = "Status";
	private static final String NBSEATS_LIT = "NbSeats";
	
	/**
	 * A name's position in this array is its element index and must equal the matching ELT_
	 * constant; for example "Tattoo" sits at position 2 and ELT_TATTOO is 2. Inserting a name here
	 * means renumbering every later ELT_ constant.
	 */
	private static final String [] CLASS_MEMBERS = { TYPE_LIT, SEGMENTNUM_LIT, TATTOO_LIT, FROM_LIT, TO_LIT, CARRIER_LIT, FLIGHT_LIT, CLASSOFSERVICE_LIT, DATE_LIT, TIME_LIT, ARRIVALTIME_LIT, DAYOFFSET_LIT, PRODUCTTYPEDETAIL_LIT, STATUS_LIT, NBSEATS_LIT  };
	
	/**
	 * These are instance finals with constant initializers, so Java treats them as constant
	 * variables, which lets the switch statements below use them as case labels. Duplicate values
	 * would make those switches fail to compile.
	 */
	public final int ELT_TYPE				= 0;
	public final int ELT_SEGMENTNUM			= 1;
	public final int ELT_TATTOO				= 2;
	public final int ELT_FROM				= 3;
	public final int ELT_TO					= 4;
	public final int ELT_CARRIER			= 5;
	public final int ELT_FLIGHT				= 6;
	public final int ELT_CLASSOFSERVICE		= 7;
	public final int ELT_DATE				= 8;
	public final int ELT_TIME				= 9;
	public final int ELT_ARRIVALTIME		= 10;
	public final int ELT_DAYOFFSET			= 11;
	public final int ELT_PRODUCTTYPEDETAIL	= 12;
	public final int ELT_STATUS				= 13;
	public final int ELT_NBSEATS			= 14;
	
	/**
	 * Passed to the superclass unchanged. No member of this dataset holds a nested structure, and
	 * loadElement returns no nested element for any index.
	 */
	private static final int FIRST_STRUCT_IDX = -1;
	
	// Reference text dataset members
	private String _type;
	/**
	 * The integer members are boxed so that null can mark an absent element separately from any
	 * number.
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
	private String _arrivalTime;
	private String _dayOffset;
	private String _productTypeDetail;
	private String _status;
	private Integer _nbSeats; 
	
	/**
	 * Constructor
	 */
	public Segment() {
		super(CLASS_MEMBERS, FIRST_STRUCT_IDX, DS_VERSION, Segment.DS_TYPE);
	}

	// ------------------------------
	// Accessors to class fields
	// ------------------------------
	public String getType() {
		// The no-argument getters pass true, so callers of these forms never receive null for an
		// unset member.
		return getType(true);
	}

	public String getType(boolean initIfNull) {
		// The empty string is returned without being stored, so the field stays null and isDefined
		// stays false. For example, after setType(null), getType() gives "" while getType(false)
		// gives null.
		if (initIfNull && _type == null) {
			return("");
		} 

		return(_type);
	}

	public Integer getSegmentNum() {
		return getSegmentNum(true);
	}

	public Integer getSegmentNum(boolean initIfNull) {
		if (initIfNull && _segmentNum == null) {
			// DEFAULT_INT comes from Dataset and, as with the string getters, is returned without
			// being written into the field.
			return(DEFAULT_INT);
		}

		return(_segmentNum);
	}

	public Integer getTattoo() {
		return getTattoo(true);
	}

	public Integer getTattoo(boolean initIfNull) {
		if (initIfNull && _tattoo == null) {
			return(DEFAULT_INT);
		}

		return(_tattoo);
	}

	public String getFrom() {
		return getFrom(true);
	}

	public String getFrom(boolean initIfNull) {
		if (initIfNull && _from == null) {
			return("");
		} 

		return(_from);
	}

	public String getTo() {
		return getTo(true);
	}

	public String getTo(boolean initIfNull) {
		if (initIfNull && _to == null) {
			return("");
		} 

		return(_to);
	}

	public String getCarrier() {
		return getCarrier(true);
	}

	public String getCarrier(boolean initIfNull) {
		if (initIfNull && _carrier == null) {
			return("");
		} 

		return(_carrier);
	}

	public String getFlight() {
		return getFlight(true);
	}

	public String getFlight(boolean initIfNull) {
		if (initIfNull && _flight == null) {
			return("");
		} 

		return(_flight);
	}

	public String getClassOfService() {
		return getClassOfService(true);
	}

	public String getClassOfService(boolean initIfNull) {
		if (initIfNull && _classOfService == null) {
			return("");
		} 

		return(_classOfService);
	}

	public String getDate() {
		return getDate(true);
	}

	public String getDate(boolean initIfNull) {
		if (initIfNull && _date == null) {
			return("");
		} 

		return(_date);
	}

	public String getTime() {
		return getTime(true);
	}

	public String getTime(boolean initIfNull) {
		if (initIfNull && _time == null) {
			return("");
		} 

		return(_time);
	}

	public String getArrivalTime() {
		return getArrivalTime(true);
	}

	public String getArrivalTime(boolean initIfNull) {
		if (initIfNull && _arrivalTime == null) {
			return("");
		} 

		return(_arrivalTime);
	}

	public String getDayOffset() {
		return getDayOffset(true);
	}

	public String getDayOffset(boolean initIfNull) {
		if (initIfNull && _dayOffset == null) {
			return("");
		} 

		return(_dayOffset);
	}

	public String getProductTypeDetail() {
		return getProductTypeDetail(true);
	}

	public String getProductTypeDetail(boolean initIfNull) {
		if (initIfNull && _productTypeDetail == null) {
			return("");
		} 

		return(_productTypeDetail);
	}

	public String getStatus() {
		return getStatus(true);
	}

	public String getStatus(boolean initIfNull) {
		if (initIfNull && _status == null) {
			return("");
		} 

		return(_status);
	}

	public Integer getNbSeats() {
		return getNbSeats(true);
	}

	public Integer getNbSeats(boolean initIfNull) {
		if (initIfNull && _nbSeats == null) {
			return(DEFAULT_INT);
		}

		return(_nbSeats);
	}

	public void setType(String newVal) {
		// Setters store the value as given; passing null leaves the element undefined, exactly as
		// delete does.
		_type = newVal;
	}

	public void setSegmentNum(Integer newVal) {
		_segmentNum = newVal;
	}

	public void setTattoo(Integer newVal) {
		_tattoo = newVal;
	}

	public void setFrom(String newVal) {
		_from = newVal;
	}

	public void setTo(String newVal) {
		_to = newVal;
	}

	public void setCarrier(String newVal) {
		_carrier = newVal;
	}

	public void setFlight(String newVal) {
		_flight = newVal;
	}

	public void setClassOfService(String newVal) {
		_classOfService = newVal;
	}

	public void setDate(String newVal) {
		_date = newVal;
	}

	public void setTime(String newVal) {
		_time = newVal;
	}

	public void setArrivalTime(String newVal) {
		_arrivalTime = newVal;
	}

	public void setDayOffset(String newVal) {
		_dayOffset = newVal;
	}

	public void setProductTypeDetail(String newVal) {
		_productTypeDetail = newVal;
	}

	public void setStatus(String newVal) {
		_status = newVal;
	}

	public void setNbSeats(Integer newVal) {
		_nbSeats = newVal;
	}

	public boolean isDefined(int elementId) {
		// Any index outside 0 to 14 matches no case and reports false.
		boolean defined = false;
		switch (elementId) {
			case ELT_TYPE:
				defined = (_type != null);
				break;
			case ELT_SEGMENTNUM:
				defined = (_segmentNum != null);
				break;
			case ELT_TATTOO:
				defined = (_tattoo != null);
				break;
			case ELT_FROM:
				defined = (_from != null);
				break;
			case ELT_TO:
				defined = (_to != null);
				break;
			case ELT_CARRIER:
				defined = (_carrier != null);
				break;
			case ELT_FLIGHT:
				defined = (_flight != null);
				break;
			case ELT_CLASSOFSERVICE:
				defined = (_classOfService != null);
				break;
			case ELT_DATE:
				defined = (_date != null);
				break;
			case ELT_TIME:
				defined = (_time != null);
				break;
			case ELT_ARRIVALTIME:
				defined = (_arrivalTime != null);
				break;
			case ELT_DAYOFFSET:
				defined = (_dayOffset != null);
				break;
			case ELT_PRODUCTTYPEDETAIL:
				defined = (_productTypeDetail != null);
				break;
			case ELT_STATUS:
				defined = (_status != null);
				break;
			case ELT_NBSEATS:
				defined = (_nbSeats != null);
				break;
		}

		return(defined);
	}

	/**
	 * Write the current Diff/Document structure starting from the input pointer 'oRef'.
	 * The 'oRef' object must be of the same type as the current class. It will represent the state of the structure before
	 * the current modifications. Differences between 'this' and 'oRef' is written to the DsDiffCtxt object.
	 * @param dc DsDiffCtxt to write into to log differences between this and the original Diff/Document.
	 * @param oRef Pointer to a structure similar to 'this' being compared. if oRef is null, then all
	 *   the values of the structure are written into the Document.
	 */
	public void writeDiff(DsDiffCtxt dc, Object oRef) {
		Segment ref = null;		
		// A reference is used only when ignore_ref is off and oRef is a Segment. instanceof is
		// false for null and for other types, so those cases fall through to the full write below.
		if (!ignore_ref && oRef!=null && oRef instanceof Segment) {
			ref = (Segment)oRef;
		}
		// Opens the context element named "Segment" in dc; the closeLastCtxtElement call at the
		// end of the method closes it.
		writeCtxtElement(dc, ref, "Segment");
		// --------------------------------------- Reference text dataset members  --------------------------------------------

		if (ref != null) {
			// Each current value is paired with the reference's value, in CLASS_MEMBERS order.
			// Integer members go through Dataset.convert on both sides, so they reach
			// addValueElement in the same form as the string members.
			dc.addValueElement(TYPE_LIT, _type, ref._type);
			dc.addValueElement(SEGMENTNUM_LIT, Dataset.convert(_segmentNum), Dataset.convert(ref._segmentNum));
			dc.addValueElement(TATTOO_LIT, Dataset.convert(_tattoo), Dataset.convert(ref._tattoo));
			dc.addValueElement(FROM_LIT, _from, ref._from);
			dc.addValueElement(TO_LIT, _to, ref._to);
			dc.addValueElement(CARRIER_LIT, _carrier, ref._carrier);
			dc.addValueElement(FLIGHT_LIT, _flight, ref._flight);
			dc.addValueElement(CLASSOFSERVICE_LIT, _classOfService, ref._classOfService);
			dc.addValueElement(DATE_LIT, _date, ref._date);
			dc.addValueElement(TIME_LIT, _time, ref._time);
			dc.addValueElement(ARRIVALTIME_LIT, _arrivalTime, ref._arrivalTime);
			dc.addValueElement(DAYOFFSET_LIT, _dayOffset, ref._dayOffset);
			dc.addValueElement(PRODUCTTYPEDETAIL_LIT, _productTypeDetail, ref._productTypeDetail);
			dc.addValueElement(STATUS_LIT, _status, ref._status);
			dc.addValueElement(NBSEATS_LIT, Dataset.convert(_nbSeats), Dataset.convert(ref._nbSeats));
		} else {
			// When ignore_ref is set, the element is tagged replace="1" and the context is flushed
			// before any value is written.
			if (ignore_ref) {
				dc.addCtxtAttribute("replace", "1");
				dc.flushContext();
			}
			// The single-value form writes only the current value, with nothing to compare
			// against, for every member including null ones.
			dc.addValueElement(TYPE_LIT, _type);
			dc.addValueElement(SEGMENTNUM_LIT, Dataset.convert(_segmentNum));
			dc.addValueElement(TATTOO_LIT, Dataset.convert(_tattoo));
			dc.addValueElement(FROM_LIT, _from);
			dc.addValueElement(TO_LIT, _to);
			dc.addValueElement(CARRIER_LIT, _carrier);
			dc.addValueElement(FLIGHT_LIT, _flight);
			dc.addValueElement(CLASSOFSERVICE_LIT, _classOfService);
			dc.addValueElement(DATE_LIT, _date);
			dc.addValueElement(TIME_LIT, _time);
			dc.addValueElement(ARRIVALTIME_LIT, _arrivalTime);
			dc.addValueElement(DAYOFFSET_LIT, _dayOffset);
			dc.addValueElement(PRODUCTTYPEDETAIL_LIT, _productTypeDetail);
			dc.addValueElement(STATUS_LIT, _status);
			dc.addValueElement(NBSEATS_LIT, Dataset.convert(_nbSeats));
		}

		// Both branches reach this call, which balances the writeCtxtElement above; skipping it
		// would leave the "Segment" element open in dc for whatever is written next.
		dc.closeLastCtxtElement();
	}

	/**
	 * Load file element using an XmlElement structure
	 *  
	 * @param ElementIdx Index of the element in READ ONLY classMemberNames array
	 * @param ValueOrDataId Set of valid XML tokens representing single value (INTERNAL USE ONLY).
	 */
	protected XmlElement loadElement(int ElementIdx, String ValueOrDataId) {
		// Never reassigned below, so this method always returns null: every member here is a plain
		// value with no nested element to descend into.
		XmlElement nextElt = null;

		try {
			switch (ElementIdx) {
				case ELT_TYPE:
					_type = ValueOrDataId;
					break;
				case ELT_SEGMENTNUM:
					// The text is parsed as a decimal integer. For example, "12" stores 12, while
					// "1A" throws NumberFormatException, which leaves the previous value of
					// _segmentNum in place.
					_segmentNum = new Integer(ValueOrDataId);
					break;
				case ELT_TATTOO:
					_tattoo = new Integer(ValueOrDataId);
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
				case ELT_ARRIVALTIME:
					_arrivalTime = ValueOrDataId;
					break;
				case ELT_DAYOFFSET:
					_dayOffset = ValueOrDataId;
					break;
				case ELT_PRODUCTTYPEDETAIL:
					_productTypeDetail = ValueOrDataId;
					break;
				case ELT_STATUS:
					_status = ValueOrDataId;
					break;
				case ELT_NBSEATS:
					_nbSeats = new Integer(ValueOrDataId);
					break;
			}
		} catch (NumberFormatException ex) {
			// The failure is only printed and the method returns normally, so the caller gets no
			// signal and the member keeps its earlier value.
			System.out.println("[Segment.loadElement] Invalid number: "+ValueOrDataId);
		}

		return(nextElt);
	}
	
	/**
	 * Delete an element from the document
	 * @param elementId index of the element in READ ONLY 'classMembersNames' array
	 */
	public void delete(int elementId) {
		// An unknown index matches no case and changes nothing.
		switch (elementId) {
			case ELT_TYPE:
				_type = null;
				break;
			case ELT_SEGMENTNUM:
				_segmentNum = null;
				break;
			case ELT_TATTOO:
				_tattoo = null;
				break;
			case ELT_FROM:
				_from = null;
				break;
			case ELT_TO:
				_to = null;
				break;
			case ELT_CARRIER:
				_carrier = null;
				break;
			case ELT_FLIGHT:
				_flight = null;
				break;
			case ELT_CLASSOFSERVICE:
				_classOfService = null;
				break;
			case ELT_DATE:
				_date = null;
				break;
			case ELT_TIME:
				_time = null;
				break;
			case ELT_ARRIVALTIME:
				_arrivalTime = null;
				break;
			case ELT_DAYOFFSET:
				_dayOffset = null;
				break;
			case ELT_PRODUCTTYPEDETAIL:
				_productTypeDetail = null;
				break;
			case ELT_STATUS:
				_status = null;
				break;
			case ELT_NBSEATS:
				_nbSeats = null;
				break;
		}
	}

	/**
	 * Creates a clone of 'this' object
	 * @param cc Clone context object used to keep track of already cloned elements. May be null.
	 */
	public Dataset clone(DsCloneCtxt cc) {
		Segment c = null;

		// Check if this object has already been cloned (return the known clone if found)
		if (cc != null) {
			// Looks up whether this object already has a copy in the context, so an object reached
			// twice during one clone maps to a single copy.
			c = (Segment)cc.getClone(this);
		}
		if (c != null) {
			return(c);
		}
		
		// A freshly constructed Segment, so the superclass receives the same member names, index
		// and type as the original.
		c = new Segment();

		// Field references are copied directly. String and Integer instances cannot change, so a
		// later setter on either object does not affect the other.
		c._type = _type;
		c._segmentNum = _segmentNum;
		c._tattoo = _tattoo;
		c._from = _from;
		c._to = _to;
		c._carrier = _carrier;
		c._flight = _flight;
		c._classOfService = _classOfService;
		c._date = _date;
		c._time = _time;
		c._arrivalTime = _arrivalTime;
		c._dayOffset = _dayOffset;
		c._productTypeDetail = _productTypeDetail;
		c._status = _status;
		c._nbSeats = _nbSeats;

		// The copy is registered only after all fields are filled, and only when a context was
		// supplied; with a null context, each call yields a new instance.
		if (cc != null) {
			cc.addClone(this, c);
		}
		
		return(c);
	}

	/**
	 * Returns the XML definition of this dataset
	 */
	public String getDsDefinition() {
		// Returns the same constant XML for every instance; its element list must stay consistent
		// with CLASS_MEMBERS and the ELT_ indices.
		return(DS_DEFINITION);
	}
	
}
