/*
 * Holds one segment reference as seventeen optional string elements on top of the Dataset
 * framework, which reads, compares, copies and clears them by numeric element id. The constructor
 * hands the element name table, version and type to the superclass, and loadElement stores a value
 * by the id whose position matches its name in CLASS_MEMBERS. Typed getters and setters work on
 * the same fields, with null meaning not set, while isDefined and delete test and clear an element
 * by id. writeDiff emits every element either as a pair against a reference object or as plain
 * values, and clone copies the fields while recording the copy in a shared clone context.
 */
package com.dalrotia.cdp.domain.airfare;

import com.dalrotia.cdp.domain.dataset.Dataset;
import com.dalrotia.cdp.domain.dataset.DsCloneCtxt;
import com.dalrotia.cdp.domain.dataset.DsDiffCtxt;
import com.dalrotia.cdp.domain.dataset.util.XmlElement;

/**
 * Four things follow one order, from SegmentLineNumber at 0 to Baggage at 16: the element ids, the
 * names in CLASS_MEMBERS, the DataStructure entries in DS_DEFINITION and the switch cases. The
 * field order in writeDiff and clone follows it too, so adding or moving an element means changing
 * all of them together.
 */
public class ATCSegmentReference extends Dataset
{
	/**
	 * Type key passed to the superclass and repeated in the type attribute of DS_DEFINITION, so
	 * the two strings must agree.
	 */
	public static final String DS_TYPE = "com.dalrotia.cdp.domain.airfare.ATCSegmentReference";
	/**
	 * Version key sent to the superclass; it equals the version attribute inside DS_DEFINITION, so
	 * changing one without the other leaves them out of step.
	 */
	public static String DS_VERSION = "3c65914292d810f2dbab5d46d2cbb57";

	/**
	 * XML description returned by getDsDefinition; each Element name equals one of the name
	 * constants below and appears in the same order as CLASS_MEMBERS.
	 */
	private static final String DS_DEFINITION =
			"<DatasetDefinition xmlns=\"http://cdp.dalrotia.com/fwk/Dataset.xsd\" type=\"com.dalrotia.cdp.domain.airfare.ATCSegmentReference\" version=\"3c65914292d810f2dbab5d46d2cbb57\">\r\n" +
					"\t<DataStructure>\r\n" +
					"\t\t<Element name=\"SegmentLineNumber\"/>\r\n" +
					"\t\t<Element name=\"SegmentTattooNumber\"/>\r\n" +
					"\t\t<Element name=\"ConnectionType\"/>\r\n" +
					"\t\t<Element name=\"From\"/>\r\n" +
					"\t\t<Element name=\"To\"/>\r\n" +
					"\t\t<Element name=\"Carrier\"/>\r\n" +
					"\t\t<Element name=\"Flight\"/>\r\n" +
					"\t\t<Element name=\"ClassOfService\"/>\r\n" +
					"\t\t<Element name=\"Date\"/>\r\n" +
					"\t\t<Element name=\"Time\"/>\r\n" +
					"\t\t<Element name=\"PrimaryCode\"/>\r\n" +
					"\t\t<Element name=\"FareBasisCode\"/>\r\n" +
					"\t\t<Element name=\"TicketDesignator\"/>\r\n" +
					"\t\t<Element name=\"DiscountTktDesignator\"/>\r\n" +
					"\t\t<Element name=\"NVA\"/>\r\n" +
					"\t\t<Element name=\"NVB\"/>\r\n" +
					"\t\t<Element name=\"Baggage\"/>\r\n" +
					"\t</DataStructure>\r\n" +
					"</DatasetDefinition>";

	/**
	 * These names fill CLASS_MEMBERS and are also the tag names writeDiff emits, so renaming one
	 * changes the written output.
	 */
	private static final String SEGMENTLINENUMBER_LIT = "SegmentLineNumber";
	private static final String SEGMENTTATTOONUMBER_LIT = "SegmentTattooNumber";
	private static final String CONNECTIONTYPE_LIT = "ConnectionType";
	private static final String FROM_LIT = "From";
	private static final String TO_LIT = "To";
	private static final String CARRIER_LIT = "Carrier";
	private static final String FLIGHT_LIT = "Flight";
	private static final String CLASSOFSERVICE_LIT = "ClassOfService";
	private static final String DATE_LIT = "Date";
	private static final String TIME_LIT = "Time";
	private static final String PRIMARYCODE_LIT = "PrimaryCode";
	private static final String FAREBASISCODE_LIT = "FareBasisCode";
	private static final String TICKETDESIGNATOR_LIT = "TicketDesignator";
	private static final String DISCOUNTTKTDESIGNATOR_LIT = "DiscountTktDesignator";
	private static final String NVA_LIT = "NVA";
	private static final String NVB_LIT = "NVB";
	private static final String BAGGAGE_LIT = "Baggage";

	/**
	 * The position in this array is the element id: index 5 is "Carrier", matching ELT_CARRIER =
	 * 5, and that match is what lets an id and a name be mapped onto each other.
	 */
	private static final String[] CLASS_MEMBERS = { 
		SEGMENTLINENUMBER_LIT, 	// case ELT_SEGMENTLINENUMBER
		SEGMENTTATTOONUMBER_LIT, 	// case ELT_SEGMENTTATTOONUMBER
		CONNECTIONTYPE_LIT, 	// case ELT_CONNECTIONTYPE
		FROM_LIT, 	// case ELT_FROM
		TO_LIT, 	// case ELT_TO
		CARRIER_LIT, 	// case ELT_CARRIER
		FLIGHT_LIT, 	// case ELT_FLIGHT
		CLASSOFSERVICE_LIT, 	// case ELT_CLASSOFSERVICE
		DATE_LIT, 	// case ELT_DATE
		TIME_LIT, 	// case ELT_TIME
		PRIMARYCODE_LIT, 	// case ELT_PRIMARYCODE
		FAREBASISCODE_LIT, 	// case ELT_FAREBASISCODE
		TICKETDESIGNATOR_LIT, 	// case ELT_TICKETDESIGNATOR
		DISCOUNTTKTDESIGNATOR_LIT, 	// case ELT_DISCOUNTTKTDESIGNATOR
		NVA_LIT, 	// case ELT_NVA
		NVB_LIT, 	// case ELT_NVB
		BAGGAGE_LIT 	// case ELT_BAGGAGE
	};

	/**
	 * These ids are the switch labels in isDefined, loadElement and delete, and each must equal
	 * the position of its name in CLASS_MEMBERS. They are final and set from constants, which is
	 * what allows them as case labels.
	 */
	public final int ELT_SEGMENTLINENUMBER = 0;
	public final int ELT_SEGMENTTATTOONUMBER = 1;
	public final int ELT_CONNECTIONTYPE = 2;
	public final int ELT_FROM = 3;
	public final int ELT_TO = 4;
	public final int ELT_CARRIER = 5;
	public final int ELT_FLIGHT = 6;
	public final int ELT_CLASSOFSERVICE = 7;
	public final int ELT_DATE = 8;
	public final int ELT_TIME = 9;
	public final int ELT_PRIMARYCODE = 10;
	public final int ELT_FAREBASISCODE = 11;
	public final int ELT_TICKETDESIGNATOR = 12;
	public final int ELT_DISCOUNTTKTDESIGNATOR = 13;
	public final int ELT_NVA = 14;
	public final int ELT_NVB = 15;
	public final int ELT_BAGGAGE = 16;

	/**
	 * Passed to the superclass as the first structure index; -1 lies below every element id,
	 * consistent with all seventeen elements being plain strings.
	 */
	private static final int FIRST_STRUCT_IDX = -1; /* there is NO structure */

	/* INSTANCE DATA: */
	private String _segmentLineNumber;
	/**
	 * Like every element field, this starts null, and null means the element is unset: isDefined
	 * reports false for it and the default getters turn it into "".
	 */
	private String _segmentTattooNumber;
	private String _connectionType;
	private String _from;
	private String _to;
	private String _carrier;
	private String _flight;
	private String _classOfService;
	private String _date;
	private String _time;
	private String _primaryCode;
	private String _fareBasisCode;
	private String _ticketDesignator;
	private String _discountTktDesignator;
	private String _nVA;
	private String _nVB;
	private String _baggage;

	/**
	 * Builds an instance with all elements unset and gives the superclass the name table whose
	 * positions are the element ids, plus the structure index, version and type.
	 */
	public ATCSegmentReference()
	{
		super(CLASS_MEMBERS, FIRST_STRUCT_IDX, DS_VERSION, DS_TYPE);
	}

	/**
	 * No-argument getters pass true, so a missing value reads as "" and callers need no null
	 * check. For example, a fresh instance returns "" here but null from
	 * getSegmentLineNumber(false).
	 */
	public String getSegmentLineNumber()
 	{
		return getSegmentLineNumber(true);
	}

	/**
	 * With initIfNull false the raw field comes back, so null still tells an unset element apart
	 * from one set to "". The "" is only returned, never stored, so the field stays null and
	 * isDefined keeps reporting false.
	 */
	public String getSegmentLineNumber(boolean initIfNull)
	{
		if (initIfNull && _segmentLineNumber == null)
		    return "";
		return _segmentLineNumber;
	}

	public String getSegmentTattooNumber()
 	{
		return getSegmentTattooNumber(true);
	}

	public String getSegmentTattooNumber(boolean initIfNull)
	{
		if (initIfNull && _segmentTattooNumber == null)
		    return "";
		return _segmentTattooNumber;
	}

	public String getConnectionType()
 	{
		return getConnectionType(true);
	}

	public String getConnectionType(boolean initIfNull)
	{
		if (initIfNull && _connectionType == null)
		    return "";
		return _connectionType;
	}

	public String getFrom()
 	{
		return getFrom(true);
	}

	public String getFrom(boolean initIfNull)
	{
		if (initIfNull && _from == null)
		    return "";
		return _from;
	}

	public String getTo()
 	{
		return getTo(true);
	}

	public String getTo(boolean initIfNull)
	{
		if (initIfNull && _to == null)
		    return "";
		return _to;
	}

	public String getCarrier()
 	{
		return getCarrier(true);
	}

	public String getCarrier(boolean initIfNull)
	{
		if (initIfNull && _carrier == null)
		    return "";
		return _carrier;
	}

	public String getFlight()
 	{
		return getFlight(true);
	}

	public String getFlight(boolean initIfNull)
	{
		if (initIfNull && _flight == null)
		    return "";
		return _flight;
	}

	public String getClassOfService()
 	{
		return getClassOfService(true);
	}

	public String getClassOfService(boolean initIfNull)
	{
		if (initIfNull && _classOfService == null)
		    return "";
		return _classOfService;
	}

	public String getDate()
 	{
		return getDate(true);
	}

	public String getDate(boolean initIfNull)
	{
		if (initIfNull && _date == null)
		    return "";
		return _date;
	}

	public String getTime()
 	{
		return getTime(true);
	}

	public String getTime(boolean initIfNull)
	{
		if (initIfNull && _time == null)
		    return "";
		return _time;
	}

	public String getPrimaryCode()
 	{
		return getPrimaryCode(true);
	}

	public String getPrimaryCode(boolean initIfNull)
	{
		if (initIfNull && _primaryCode == null)
		    return "";
		return _primaryCode;
	}

	public String getFareBasisCode()
 	{
		return getFareBasisCode(true);
	}

	public String getFareBasisCode(boolean initIfNull)
	{
		if (initIfNull && _fareBasisCode == null)
		    return "";
		return _fareBasisCode;
	}

	public String getTicketDesignator()
 	{
		return getTicketDesignator(true);
	}

	public String getTicketDesignator(boolean initIfNull)
	{
		if (initIfNull && _ticketDesignator == null)
		    return "";
		return _ticketDesignator;
	}

	public String getDiscountTktDesignator()
 	{
		return getDiscountTktDesignator(true);
	}

	public String getDiscountTktDesignator(boolean initIfNull)
	{
		if (initIfNull && _discountTktDesignator == null)
		    return "";
		return _discountTktDesignator;
	}

	public String getNVA()
 	{
		return getNVA(true);
	}

	public String getNVA(boolean initIfNull)
	{
		if (initIfNull && _nVA == null)
		    return "";
		return _nVA;
	}

	public String getNVB()
 	{
		return getNVB(true);
	}

	public String getNVB(boolean initIfNull)
	{
		if (initIfNull && _nVB == null)
		    return "";
		return _nVB;
	}

	public String getBaggage()
 	{
		return getBaggage(true);
	}

	public String getBaggage(boolean initIfNull)
	{
		if (initIfNull && _baggage == null)
		    return "";
		return _baggage;
	}

	/**
	 * Setters store the value as given; passing null has the same effect as delete with the
	 * matching id.
	 */
	public void setSegmentLineNumber(String newVal)
	{
		_segmentLineNumber = newVal;
	}

	public void setSegmentTattooNumber(String newVal)
	{
		_segmentTattooNumber = newVal;
	}

	public void setConnectionType(String newVal)
	{
		_connectionType = newVal;
	}

	public void setFrom(String newVal)
	{
		_from = newVal;
	}

	public void setTo(String newVal)
	{
		_to = newVal;
	}

	public void setCarrier(String newVal)
	{
		_carrier = newVal;
	}

	public void setFlight(String newVal)
	{
		_flight = newVal;
	}

	public void setClassOfService(String newVal)
	{
		_classOfService = newVal;
	}

	public void setDate(String newVal)
	{
		_date = newVal;
	}

	public void setTime(String newVal)
	{
		_time = newVal;
	}

	public void setPrimaryCode(String newVal)
	{
		_primaryCode = newVal;
	}

	public void setFareBasisCode(String newVal)
	{
		_fareBasisCode = newVal;
	}

	public void setTicketDesignator(String newVal)
	{
		_ticketDesignator = newVal;
	}

	public void setDiscountTktDesignator(String newVal)
	{
		_discountTktDesignator = newVal;
	}

	public void setNVA(String newVal)
	{
		_nVA = newVal;
	}

	public void setNVB(String newVal)
	{
		_nVB = newVal;
	}

	public void setBaggage(String newVal)
	{
		_baggage = newVal;
	}

	/**
	 * Reports whether the element with this id holds a non-null value, and a stored "" counts as
	 * defined. An id outside 0 to 16 matches no case and yields false.
	 */
	public boolean isDefined(int elementId)
	{
		boolean ret = false;
		switch (elementId)
		{
			case ELT_SEGMENTLINENUMBER :
				ret = (_segmentLineNumber != null);
				break;
			case ELT_SEGMENTTATTOONUMBER :
				ret = (_segmentTattooNumber != null);
				break;
			case ELT_CONNECTIONTYPE :
				ret = (_connectionType != null);
				break;
			case ELT_FROM :
				ret = (_from != null);
				break;
			case ELT_TO :
				ret = (_to != null);
				break;
			case ELT_CARRIER :
				ret = (_carrier != null);
				break;
			case ELT_FLIGHT :
				ret = (_flight != null);
				break;
			case ELT_CLASSOFSERVICE :
				ret = (_classOfService != null);
				break;
			case ELT_DATE :
				ret = (_date != null);
				break;
			case ELT_TIME :
				ret = (_time != null);
				break;
			case ELT_PRIMARYCODE :
				ret = (_primaryCode != null);
				break;
			case ELT_FAREBASISCODE :
				ret = (_fareBasisCode != null);
				break;
			case ELT_TICKETDESIGNATOR :
				ret = (_ticketDesignator != null);
				break;
			case ELT_DISCOUNTTKTDESIGNATOR :
				ret = (_discountTktDesignator != null);
				break;
			case ELT_NVA :
				ret = (_nVA != null);
				break;
			case ELT_NVB :
				ret = (_nVB != null);
				break;
			case ELT_BAGGAGE :
				ret = (_baggage != null);
				break;
		}
		return ret;
	}

	/**
	 * Writes this object into the diff context. When oRef is another ATCSegmentReference and
	 * ignore_ref is not set, each element goes out with both the current and the reference value;
	 * otherwise only current values are written. An oRef of any other type is treated like null.
	 */
	public void writeDiff(DsDiffCtxt dc, Object oRef)
	{
		ATCSegmentReference ref = null;
		if (!ignore_ref && oRef != null && oRef instanceof ATCSegmentReference)
		{
			ref = (ATCSegmentReference) oRef;
		}
		// Opens the context element for this object, given the reference or null.
		// closeLastCtxtElement at the end closes it, so the two calls must stay paired and every
		// value write must sit between them.
		writeCtxtElement(dc, ref, "ATCSegmentReference");
		if (ref != null)
		{
			// Each call gets the name, this object's value and the reference's value, and either
			// value may be null.
			dc.addValueElement(SEGMENTLINENUMBER_LIT, _segmentLineNumber, ref._segmentLineNumber);
			dc.addValueElement(SEGMENTTATTOONUMBER_LIT, _segmentTattooNumber, ref._segmentTattooNumber);
			dc.addValueElement(CONNECTIONTYPE_LIT, _connectionType, ref._connectionType);
			dc.addValueElement(FROM_LIT, _from, ref._from);
			dc.addValueElement(TO_LIT, _to, ref._to);
			dc.addValueElement(CARRIER_LIT, _carrier, ref._carrier);
			dc.addValueElement(FLIGHT_LIT, _flight, ref._flight);
			dc.addValueElement(CLASSOFSERVICE_LIT, _classOfService, ref._classOfService);
			dc.addValueElement(DATE_LIT, _date, ref._date);
			dc.addValueElement(TIME_LIT, _time, ref._time);
			dc.addValueElement(PRIMARYCODE_LIT, _primaryCode, ref._primaryCode);
			dc.addValueElement(FAREBASISCODE_LIT, _fareBasisCode, ref._fareBasisCode);
			dc.addValueElement(TICKETDESIGNATOR_LIT, _ticketDesignator, ref._ticketDesignator);
			dc.addValueElement(DISCOUNTTKTDESIGNATOR_LIT, _discountTktDesignator, ref._discountTktDesignator);
			dc.addValueElement(NVA_LIT, _nVA, ref._nVA);
			dc.addValueElement(NVB_LIT, _nVB, ref._nVB);
			dc.addValueElement(BAGGAGE_LIT, _baggage, ref._baggage);
		}
		else
		{
			// Only this path adds the replace="1" attribute, and it does so by flushing the
			// context before any value is written. With no usable reference and ignore_ref unset,
			// the values are written without that attribute.
			if (ignore_ref)
			{
				dc.addCtxtAttribute("replace", "1");
				dc.flushContext();
			}
			// The two-argument form carries only the current value, passed even when it is null,
			// for each of the seventeen elements in id order.
			dc.addValueElement(SEGMENTLINENUMBER_LIT, _segmentLineNumber);
			dc.addValueElement(SEGMENTTATTOONUMBER_LIT, _segmentTattooNumber);
			dc.addValueElement(CONNECTIONTYPE_LIT, _connectionType);
			dc.addValueElement(FROM_LIT, _from);
			dc.addValueElement(TO_LIT, _to);
			dc.addValueElement(CARRIER_LIT, _carrier);
			dc.addValueElement(FLIGHT_LIT, _flight);
			dc.addValueElement(CLASSOFSERVICE_LIT, _classOfService);
			dc.addValueElement(DATE_LIT, _date);
			dc.addValueElement(TIME_LIT, _time);
			dc.addValueElement(PRIMARYCODE_LIT, _primaryCode);
			dc.addValueElement(FAREBASISCODE_LIT, _fareBasisCode);
			dc.addValueElement(TICKETDESIGNATOR_LIT, _ticketDesignator);
			dc.addValueElement(DISCOUNTTKTDESIGNATOR_LIT, _discountTktDesignator);
			dc.addValueElement(NVA_LIT, _nVA);
			dc.addValueElement(NVB_LIT, _nVB);
			dc.addValueElement(BAGGAGE_LIT, _baggage);
		}
		dc.closeLastCtxtElement();
	}

	/**
	 * Stores the string for one element id straight into its field without conversion, and an
	 * unknown id is ignored. It returns null for every id, consistent with none of these elements
	 * holding a nested structure.
	 */
	protected XmlElement loadElement(int ElementIdx, String ValueOrDataId)
	{
		try
		{
			switch (ElementIdx)
			{
				case ELT_SEGMENTLINENUMBER :
					_segmentLineNumber = ValueOrDataId;
					break;
				case ELT_SEGMENTTATTOONUMBER :
					_segmentTattooNumber = ValueOrDataId;
					break;
				case ELT_CONNECTIONTYPE :
					_connectionType = ValueOrDataId;
					break;
				case ELT_FROM :
					_from = ValueOrDataId;
					break;
				case ELT_TO :
					_to = ValueOrDataId;
					break;
				case ELT_CARRIER :
					_carrier = ValueOrDataId;
					break;
				case ELT_FLIGHT :
					_flight = ValueOrDataId;
					break;
				case ELT_CLASSOFSERVICE :
					_classOfService = ValueOrDataId;
					break;
				case ELT_DATE :
					_date = ValueOrDataId;
					break;
				case ELT_TIME :
					_time = ValueOrDataId;
					break;
				case ELT_PRIMARYCODE :
					_primaryCode = ValueOrDataId;
					break;
				case ELT_FAREBASISCODE :
					_fareBasisCode = ValueOrDataId;
					break;
				case ELT_TICKETDESIGNATOR :
					_ticketDesignator = ValueOrDataId;
					break;
				case ELT_DISCOUNTTKTDESIGNATOR :
					_discountTktDesignator = ValueOrDataId;
					break;
				case ELT_NVA :
					_nVA = ValueOrDataId;
					break;
				case ELT_NVB :
					_nVB = ValueOrDataId;
					break;
				case ELT_BAGGAGE :
					_baggage = ValueOrDataId;
					break;
			}
		}
		catch (NumberFormatException ex)
		{
			System.out.println("[ATCSegmentReference.loadElement] Invalid number: " + ValueOrDataId);
		}
		return null;
	}

	/**
	 * Clears one element back to null, after which isDefined reports false and the default getter
	 * returns "". An unknown id changes nothing.
	 */
	public void delete(int elementId)
	{
		switch (elementId)
		{
			case ELT_SEGMENTLINENUMBER :
				_segmentLineNumber = null;
				break;
			case ELT_SEGMENTTATTOONUMBER :
				_segmentTattooNumber = null;
				break;
			case ELT_CONNECTIONTYPE :
				_connectionType = null;
				break;
			case ELT_FROM :
				_from = null;
				break;
			case ELT_TO :
				_to = null;
				break;
			case ELT_CARRIER :
				_carrier = null;
				break;
			case ELT_FLIGHT :
				_flight = null;
				break;
			case ELT_CLASSOFSERVICE :
				_classOfService = null;
				break;
			case ELT_DATE :
				_date = null;
				break;
			case ELT_TIME :
				_time = null;
				break;
			case ELT_PRIMARYCODE :
				_primaryCode = null;
				break;
			case ELT_FAREBASISCODE :
				_fareBasisCode = null;
				break;
			case ELT_TICKETDESIGNATOR :
				_ticketDesignator = null;
				break;
			case ELT_DISCOUNTTKTDESIGNATOR :
				_discountTktDesignator = null;
				break;
			case ELT_NVA :
				_nVA = null;
				break;
			case ELT_NVB :
				_nVB = null;
				break;
			case ELT_BAGGAGE :
				_baggage = null;
				break;
		}
	}

	/**
	 * Copies this object, using the clone context as a memo so that an instance reached twice
	 * during one cloning pass yields a single copy. With cc null, every call makes a fresh copy
	 * and nothing is recorded.
	 */
	public Dataset clone(DsCloneCtxt cc)
	{
		ATCSegmentReference c = null;
		if (cc != null)
		{
			// Looks up an earlier copy of this exact instance; a hit is returned as it is, without
			// copying again.
			c = (ATCSegmentReference) cc.getClone(this);
		}
		if (c != null) /* already cloned ? */
		{
			return c;
		}
		c = new ATCSegmentReference();
		// Field references are shared rather than duplicated, which is enough because String is
		// immutable. The copy therefore matches this object element for element, and unset
		// elements stay null.
		c._segmentLineNumber = _segmentLineNumber;
		c._segmentTattooNumber = _segmentTattooNumber;
		c._connectionType = _connectionType;
		c._from = _from;
		c._to = _to;
		c._carrier = _carrier;
		c._flight = _flight;
		c._classOfService = _classOfService;
		c._date = _date;
		c._time = _time;
		c._primaryCode = _primaryCode;
		c._fareBasisCode = _fareBasisCode;
		c._ticketDesignator = _ticketDesignator;
		c._discountTktDesignator = _discountTktDesignator;
		c._nVA = _nVA;
		c._nVB = _nVB;
		c._baggage = _baggage;
		// Registers the new copy, so later lookups for this instance in the same context return it
		// instead of making a second copy.
		if (cc != null)
		{
			cc.addClone(this, c);
		}
		return c;
	}

	/**
	 * Returns the fixed XML definition declared above, the same string for every instance.
	 */
	public String getDsDefinition() {
		return DS_DEFINITION;
	}
}
