/*
 * Holds one flight leg as a tree of typed values that can be loaded one element at a time,
 * compared against a reference copy to write differences, cloned and trimmed. Leg keeps plain
 * value fields plus three nested members: the fixed structures Departure and Arrival, and a keyed
 * list of AirFeatures whose entries each own a keyed list of TextItem entries. At every level a
 * member is addressed by an integer index equal to its name's position in the array given to the
 * superclass constructor. isDefined, loadElement, delete and writeDiff all switch on those same
 * indices. The nested classes are inner rather than static, so each structure and list reaches its
 * enclosing Leg, for example to share its load container.
 */
package com.dalrotia.cdp.domain.airfare;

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

/**
 * Data class root : Leg
 */
public class Leg extends Dataset  {

	/* 
	 * Dataset Type Literal
	 */
    public static final String DS_TYPE = "com.dalrotia.cdp.domain.airfare.Leg";
    
    /*
	 * Dataset Version
	 */
	public static String DS_VERSION = "3c7b6cd2c9fbfd3a468931bb935f";

	/*
	 * Dataset Definition (XML)
	 */
 	private static final String DS_DEFINITION = "<DatasetDefinition xmlns=\"http://cdp.dalrotia.com/fwk/Dataset.xsd\" type=\"com.dalrotia.cdp.domain.airfare.Leg\" version=\"3c7b6cd2c9fbfd3a468931bb935f\">\r\n\r\n\t<DataStructure>\r\n\t\t<Element name=\"LegId\" type=\"integer\"/>\r\n\t\t<Element name=\"XternalLegId\" type=\"integer\"/>\r\n\t\t<Structure name=\"Departure\">\r\n\t\t\t<Element name=\"Airport\"/>\r\n\t\t\t<Element name=\"Date\" type=\"date\"/>\r\n\t\t\t<Element name=\"Time\" type=\"time\"/>\r\n\t\t\t<Element name=\"Terminal\"/>\r\n\t\t</Structure>\r\n\t\t<Structure name=\"Arrival\">\r\n\t\t\t<Element name=\"Airport\"/>\r\n\t\t\t<Element name=\"Date\" type=\"date\"/>\r\n\t\t\t<Element name=\"Time\" type=\"time\"/>\r\n\t\t\t<Element name=\"Terminal\"/>\r\n\t\t</Structure>\r\n\t\t<Element name=\"FareBasis\"/>\r\n\t\t<Element name=\"DateVariation\"/>\r\n\t\t<Element name=\"Equipment\"/>\r\n\t\t<Element name=\"MktCarrier\"/>\r\n\t\t<Element name=\"MktCarrierName\"/>\r\n\t\t<Element name=\"OpeCarrier\"/>\r\n\t\t<Element name=\"OpeCarrierName\"/>\r\n\t\t<Element name=\"FlightNo\"/>\r\n\t\t<Element name=\"TicketType\"/>\r\n\t\t<Element name=\"StopsCount\" type=\"integer\"/>\r\n\t\t<Element name=\"CodeShare\" type=\"boolean\"/>\r\n\t\t<Element name=\"AirFeaturesReferenceNumber\"/>\r\n\t\t<Array keyName=\"idx\" name=\"AirFeaturesList\">\r\n\t\t\t<Structure name=\"AirFeatures\">\r\n\t\t\t\t<Element name=\"Label\"/>\r\n\t\t\t\t<Element name=\"MediaURL\"/>\r\n\t\t\t\t<Array keyName=\"textIdx\" name=\"TextArray\">\r\n\t\t\t\t\t<Structure name=\"TextItem\">\r\n\t\t\t\t\t\t<Element name=\"Text\"/>\r\n\t\t\t\t\t</Structure>\r\n\t\t\t\t</Array>\r\n\t\t\t</Structure>\r\n\t\t</Array>\r\n\t\t<Element name=\"SnDContext\"/>\r\n\t\t<Element name=\"IsBlacklisted\" type=\"boolean\"/>\r\n\t</DataStructure>\r\n</DatasetDefinition>";
		
	/*
	 * Element Identifiers
	 */
    private static final String LEGID_LIT = "LegId";
	/**
	 * These names are the element tags written by writeDiff and matched on load. The same
	 * spellings appear in DS_DEFINITION, so renaming one here without the other splits the two
	 * descriptions apart.
	 */
	private static final String XTERNALLEGID_LIT = "XternalLegId";
	private static final String FAREBASIS_LIT = "FareBasis";
	private static final String DATEVARIATION_LIT = "DateVariation";
	private static final String EQUIPMENT_LIT = "Equipment";
	private static final String MKTCARRIER_LIT = "MktCarrier";
	private static final String MKTCARRIERNAME_LIT = "MktCarrierName";
	private static final String OPECARRIER_LIT = "OpeCarrier";
	private static final String OPECARRIERNAME_LIT = "OpeCarrierName";
	private static final String FLIGHTNO_LIT = "FlightNo";
	private static final String TICKETTYPE_LIT = "TicketType";
	private static final String STOPSCOUNT_LIT = "StopsCount";
	private static final String CODESHARE_LIT = "CodeShare";
	private static final String AIRFEATURESREFERENCENUMBER_LIT = "AirFeaturesReferenceNumber";
	private static final String SNDCONTEXT_LIT = "SnDContext";
	private static final String ISBLACKLISTED_LIT = "IsBlacklisted";
	
	/**
	 * Names of the members that hold nested data rather than a single value. They come last in
	 * CLASS_MEMBERS so that they begin at FIRST_STRUCT_IDX.
	 */
	private static final String DEPARTURE_LIT = "Departure";
	private static final String ARRIVAL_LIT = "Arrival";
	private static final String AIRFEATURESLIST_LIT = "AirFeaturesList";

 	/**
 	 * Order matters: each name's position here equals its ELT_ constant, e.g. DEPARTURE_LIT is at
 	 * position 16 and ELT_DEPARTURE is 16. Adding a member means inserting its name and
 	 * renumbering the constants together, keeping value names before structure names.
 	 */
 	private static final String[] CLASS_MEMBERS = {LEGID_LIT,XTERNALLEGID_LIT,FAREBASIS_LIT,DATEVARIATION_LIT,EQUIPMENT_LIT,MKTCARRIER_LIT,MKTCARRIERNAME_LIT,OPECARRIER_LIT,OPECARRIERNAME_LIT,FLIGHTNO_LIT,TICKETTYPE_LIT,STOPSCOUNT_LIT,CODESHARE_LIT,AIRFEATURESREFERENCENUMBER_LIT,SNDCONTEXT_LIT,ISBLACKLISTED_LIT,DEPARTURE_LIT,ARRIVAL_LIT,AIRFEATURESLIST_LIT};

 	/**
 	 * Used as switch labels throughout the class. Although these are instance fields, being final
 	 * with constant initializers makes them constant expressions, which is what case labels
 	 * accept.
 	 */
 	public final int ELT_LEGID = 0;
	public final int ELT_XTERNALLEGID = 1;
	public final int ELT_FAREBASIS = 2;
	public final int ELT_DATEVARIATION = 3;
	public final int ELT_EQUIPMENT = 4;
	public final int ELT_MKTCARRIER = 5;
	public final int ELT_MKTCARRIERNAME = 6;
	public final int ELT_OPECARRIER = 7;
	public final int ELT_OPECARRIERNAME = 8;
	public final int ELT_FLIGHTNO = 9;
	public final int ELT_TICKETTYPE = 10;
	public final int ELT_STOPSCOUNT = 11;
	public final int ELT_CODESHARE = 12;
	public final int ELT_AIRFEATURESREFERENCENUMBER = 13;
	public final int ELT_SNDCONTEXT = 14;
	public final int ELT_ISBLACKLISTED = 15;
	public final int ELT_DEPARTURE = 16;
	public final int ELT_ARRIVAL = 17;
	public final int ELT_AIRFEATURESLIST = 18;
	/**
	 * Index of the first nested member in CLASS_MEMBERS: 0 to 15 are plain values, and 16 to 18
	 * are Departure, Arrival and AirFeaturesList. Keep it equal to ELT_DEPARTURE if the lists
	 * change.
	 */
	private static final int FIRST_STRUCT_IDX = 16;

 
	/*
	 *	Members
	 */
 	private Integer _legId;
	/**
	 * A null field means the element is undefined. isDefined then reports false, writeDiff passes
	 * null as its value, and the getters substitute a default unless called with initIfNull false.
	 */
	private Integer _xternalLegId;
	private String _fareBasis;
	private String _dateVariation;
	private String _equipment;
	private String _mktCarrier;
	private String _mktCarrierName;
	private String _opeCarrier;
	private String _opeCarrierName;
	private String _flightNo;
	private String _ticketType;
	private Integer _stopsCount;
	private Boolean _codeShare;
	private String _airFeaturesReferenceNumber;
	private String _snDContext;
	private Boolean _isBlacklisted;

	/**
	 * Nested members stay null until a getter with initIfNull true, loadElement or clone fills
	 * them.
	 */
	private Departure _departure;
	private Arrival _arrival;
	private AirFeaturesList _airFeaturesList;

 	
	/**
	 *	Constructor
	 */
	public Leg() {
		// Hands the member names, the index where structures begin, and this type's version and
		// type literal to Dataset. The nested classes pass only their names and their own
		// first-structure index.
		super(CLASS_MEMBERS,FIRST_STRUCT_IDX,DS_VERSION,DS_TYPE);
	}
         
	/*
	 * Element accessors
	 */
	public Integer getLegId() { return getLegId(true); }
	
	public Integer getLegId(boolean initIfNull) {
		// With initIfNull false the raw field is returned, so null tells the caller the element
		// was never set. With true, an unset value is replaced by DEFAULT_INT, but the field
		// itself stays null, so isDefined still reports false afterwards.
		if (!initIfNull || _legId != null) {
			return _legId;
		} else	{
			return DEFAULT_INT;
		}		
	}	
	
	public Integer getXternalLegId() { return getXternalLegId(true); }
	
	public Integer getXternalLegId(boolean initIfNull) {
		if (!initIfNull || _xternalLegId != null) {
			return _xternalLegId;
		} else	{
			return DEFAULT_INT;
		}		
	}	
	
	public String getFareBasis() { return getFareBasis(true); }
	
	public String getFareBasis(boolean initIfNull) {
		// String getters follow the same rule, with the empty string as the default. Callers that
		// must tell an empty value from a missing one need the false form.
		if (!initIfNull || _fareBasis != null) {
			return _fareBasis;
		} else	{
			return "";
		}		
	}	
	
	public String getDateVariation() { return getDateVariation(true); }
	
	public String getDateVariation(boolean initIfNull) {
		if (!initIfNull || _dateVariation != null) {
			return _dateVariation;
		} else	{
			return "";
		}		
	}	
	
	public String getEquipment() { return getEquipment(true); }
	
	public String getEquipment(boolean initIfNull) {
		if (!initIfNull || _equipment != null) {
			return _equipment;
		} else	{
			return "";
		}		
	}	
	
	public String getMktCarrier() { return getMktCarrier(true); }
	
	public String getMktCarrier(boolean initIfNull) {
		if (!initIfNull || _mktCarrier != null) {
			return _mktCarrier;
		} else	{
			return "";
		}		
	}	
	
	public String getMktCarrierName() { return getMktCarrierName(true); }
	
	public String getMktCarrierName(boolean initIfNull) {
		if (!initIfNull || _mktCarrierName != null) {
			return _mktCarrierName;
		} else	{
			return "";
		}		
	}	
	
	public String getOpeCarrier() { return getOpeCarrier(true); }
	
	public String getOpeCarrier(boolean initIfNull) {
		if (!initIfNull || _opeCarrier != null) {
			return _opeCarrier;
		} else	{
			return "";
		}		
	}	
	
	public String getOpeCarrierName() { return getOpeCarrierName(true); }
	
	public String getOpeCarrierName(boolean initIfNull) {
		if (!initIfNull || _opeCarrierName != null) {
			return _opeCarrierName;
		} else	{
			return "";
		}		
	}	
	
	public String getFlightNo() { return getFlightNo(true); }
	
	public String getFlightNo(boolean initIfNull) {
		if (!initIfNull || _flightNo != null) {
			return _flightNo;
		} else	{
			return "";
		}		
	}	
	
	public String getTicketType() { return getTicketType(true); }
	
	public String getTicketType(boolean initIfNull) {
		if (!initIfNull || _ticketType != null) {
			return _ticketType;
		} else	{
			return "";
		}		
	}	
	
	public Integer getStopsCount() { return getStopsCount(true); }
	
	public Integer getStopsCount(boolean initIfNull) {
		if (!initIfNull || _stopsCount != null) {
			return _stopsCount;
		} else	{
			return DEFAULT_INT;
		}		
	}	
	
	public Boolean getCodeShare() { return getCodeShare(true); }
	
	public Boolean getCodeShare(boolean initIfNull) {
		// Boolean elements default to DEFAULT_BOOL. As with the other value getters, the default
		// is returned but not stored.
		if (!initIfNull || _codeShare != null) {
			return _codeShare;
		} else	{
			return DEFAULT_BOOL;
		}		
	}	
	
	public String getAirFeaturesReferenceNumber() { return getAirFeaturesReferenceNumber(true); }
	
	public String getAirFeaturesReferenceNumber(boolean initIfNull) {
		if (!initIfNull || _airFeaturesReferenceNumber != null) {
			return _airFeaturesReferenceNumber;
		} else	{
			return "";
		}		
	}	
	
	public String getSnDContext() { return getSnDContext(true); }
	
	public String getSnDContext(boolean initIfNull) {
		if (!initIfNull || _snDContext != null) {
			return _snDContext;
		} else	{
			return "";
		}		
	}	
	
	public Boolean getIsBlacklisted() { return getIsBlacklisted(true); }
	
	public Boolean getIsBlacklisted(boolean initIfNull) {
		if (!initIfNull || _isBlacklisted != null) {
			return _isBlacklisted;
		} else	{
			return DEFAULT_BOOL;
		}		
	}	

	
	public Departure getDeparture() { return getDeparture(true); }
	
	public Departure getDeparture(boolean initIfNull) {
		// Unlike the value getters, the structure getters store what they create. Calling
		// getDeparture() once makes isDefined(ELT_DEPARTURE) true and makes writeDiff write a
		// Departure block, even if none of its fields was ever set. Pass false to look without
		// creating.
		if (initIfNull && _departure == null) { _departure = new Departure(); } 
		return _departure;	
	}

	
	public Arrival getArrival() { return getArrival(true); }
	
	public Arrival getArrival(boolean initIfNull) {
		if (initIfNull && _arrival == null) { _arrival = new Arrival(); } 
		return _arrival;	
	}

	
	public AirFeaturesList getAirFeaturesList() { return getAirFeaturesList(true); }
	
	public AirFeaturesList getAirFeaturesList(boolean initIfNull) {
		// loadElement goes through this path too, so the first AirFeaturesList content read
		// creates the list.
		if (initIfNull && _airFeaturesList == null) { _airFeaturesList = new AirFeaturesList(); } 
		return _airFeaturesList;	
	}

	
	/*
	 * Value setters
	 */
	
	public void setLegId(Integer newVal)  {
		// Setters store the value as given. Passing null clears the element, with the same effect
		// as delete with its index.
		_legId = newVal;
	}

	public void setXternalLegId(Integer newVal)  {
		_xternalLegId = newVal;
	}

	public void setFareBasis(String newVal)  {
		_fareBasis = newVal;
	}

	public void setDateVariation(String newVal)  {
		_dateVariation = newVal;
	}

	public void setEquipment(String newVal)  {
		_equipment = newVal;
	}

	public void setMktCarrier(String newVal)  {
		_mktCarrier = newVal;
	}

	public void setMktCarrierName(String newVal)  {
		_mktCarrierName = newVal;
	}

	public void setOpeCarrier(String newVal)  {
		_opeCarrier = newVal;
	}

	public void setOpeCarrierName(String newVal)  {
		_opeCarrierName = newVal;
	}

	public void setFlightNo(String newVal)  {
		_flightNo = newVal;
	}

	public void setTicketType(String newVal)  {
		_ticketType = newVal;
	}

	public void setStopsCount(Integer newVal)  {
		_stopsCount = newVal;
	}

	public void setCodeShare(Boolean newVal)  {
		_codeShare = newVal;
	}

	public void setAirFeaturesReferenceNumber(String newVal)  {
		_airFeaturesReferenceNumber = newVal;
	}

	public void setSnDContext(String newVal)  {
		_snDContext = newVal;
	}

	public void setIsBlacklisted(Boolean newVal)  {
		_isBlacklisted = newVal;
	}

		
	/*
	 * Interface Dataset/DsArrayElement
	 */
     
	// Is Member defined ?
	public boolean isDefined(int elementId)
	{
 		// Returns true only when the field for the given index is non-null. An index outside 0 to
 		// 18 falls through to false rather than failing.
 		switch(elementId) {
 				case ELT_LEGID:
					return _legId != null;
				case ELT_XTERNALLEGID:
					return _xternalLegId != null;
				case ELT_FAREBASIS:
					return _fareBasis != null;
				case ELT_DATEVARIATION:
					return _dateVariation != null;
				case ELT_EQUIPMENT:
					return _equipment != null;
				case ELT_MKTCARRIER:
					return _mktCarrier != null;
				case ELT_MKTCARRIERNAME:
					return _mktCarrierName != null;
				case ELT_OPECARRIER:
					return _opeCarrier != null;
				case ELT_OPECARRIERNAME:
					return _opeCarrierName != null;
				case ELT_FLIGHTNO:
					return _flightNo != null;
				case ELT_TICKETTYPE:
					return _ticketType != null;
				case ELT_STOPSCOUNT:
					return _stopsCount != null;
				case ELT_CODESHARE:
					return _codeShare != null;
				case ELT_AIRFEATURESREFERENCENUMBER:
					return _airFeaturesReferenceNumber != null;
				case ELT_SNDCONTEXT:
					return _snDContext != null;
				case ELT_ISBLACKLISTED:
					return _isBlacklisted != null;

				case ELT_DEPARTURE:
					// For nested members, defined means the object exists, not that any field
					// inside it is set.
					return _departure != null; 
				case ELT_ARRIVAL:
					return _arrival != null; 
				case ELT_AIRFEATURESLIST:
					return _airFeaturesList != null; 
		} 	 
		return false;
	}
	
	// write diff to data channel
    public void writeDiff(DsDiffCtxt dc, Object oRef)
    {
       	Leg ref = null;
 
       	// A reference is used only when ignore_ref is off and oRef is a Leg. Any other object, or
       	// null, leads to the full-write branch below.
       	if (!ignore_ref && oRef != null && oRef instanceof Leg) {
 			ref = (Leg)oRef;
		}		
		 	
		// Opens the Leg context. Both branches must reach closeLastCtxtElement at the end, so that
		// contexts stay balanced with the nested members, which open and close their own.
		writeCtxtElement(dc, ref, "Leg");

		if (ref != null) {			
 			// Each value goes out paired with the reference's value. Integer and Boolean fields
 			// pass through convert first, while Strings are passed as they are.
 			dc.addValueElement(LEGID_LIT,convert(_legId),convert(ref._legId));
 			dc.addValueElement(XTERNALLEGID_LIT,convert(_xternalLegId),convert(ref._xternalLegId));
 			dc.addValueElement(FAREBASIS_LIT,_fareBasis,ref._fareBasis);
 			dc.addValueElement(DATEVARIATION_LIT,_dateVariation,ref._dateVariation);
 			dc.addValueElement(EQUIPMENT_LIT,_equipment,ref._equipment);
 			dc.addValueElement(MKTCARRIER_LIT,_mktCarrier,ref._mktCarrier);
 			dc.addValueElement(MKTCARRIERNAME_LIT,_mktCarrierName,ref._mktCarrierName);
 			dc.addValueElement(OPECARRIER_LIT,_opeCarrier,ref._opeCarrier);
 			dc.addValueElement(OPECARRIERNAME_LIT,_opeCarrierName,ref._opeCarrierName);
 			dc.addValueElement(FLIGHTNO_LIT,_flightNo,ref._flightNo);
 			dc.addValueElement(TICKETTYPE_LIT,_ticketType,ref._ticketType);
 			dc.addValueElement(STOPSCOUNT_LIT,convert(_stopsCount),convert(ref._stopsCount));
 			dc.addValueElement(CODESHARE_LIT,convert(_codeShare),convert(ref._codeShare));
 			dc.addValueElement(AIRFEATURESREFERENCENUMBER_LIT,_airFeaturesReferenceNumber,ref._airFeaturesReferenceNumber);
 			dc.addValueElement(SNDCONTEXT_LIT,_snDContext,ref._snDContext);
 			dc.addValueElement(ISBLACKLISTED_LIT,convert(_isBlacklisted),convert(ref._isBlacklisted));

	 		// Nested members are handed to the context in pairs, with either side possibly null,
	 		// so the context decides how to treat each pair.
	 		dc.writeDiff(DEPARTURE_LIT, _departure, ref._departure);
	 		dc.writeDiff(ARRIVAL_LIT, _arrival, ref._arrival);
	 		dc.writeDiff(AIRFEATURESLIST_LIT, _airFeaturesList, ref._airFeaturesList);
			 		
		}	 		
 		else {
 			// Without a reference, in ignore_ref mode, the context gets the replace attribute and
 			// is flushed before the first value element is added.
 			if (ignore_ref) {
 				dc.addCtxtAttribute("replace","1"); // replace all elts before doing diff for ignore ref mode
 				dc.flushContext();
 			}
 			
 			// With no reference, every value is written alone, nulls included. Nested members are
 			// written only when they exist, each with a null reference, so they also take their
 			// own full-write branch.
 			dc.addValueElement(LEGID_LIT,convert(_legId));
 			dc.addValueElement(XTERNALLEGID_LIT,convert(_xternalLegId));
 			dc.addValueElement(FAREBASIS_LIT,_fareBasis);
 			dc.addValueElement(DATEVARIATION_LIT,_dateVariation);
 			dc.addValueElement(EQUIPMENT_LIT,_equipment);
 			dc.addValueElement(MKTCARRIER_LIT,_mktCarrier);
 			dc.addValueElement(MKTCARRIERNAME_LIT,_mktCarrierName);
 			dc.addValueElement(OPECARRIER_LIT,_opeCarrier);
 			dc.addValueElement(OPECARRIERNAME_LIT,_opeCarrierName);
 			dc.addValueElement(FLIGHTNO_LIT,_flightNo);
 			dc.addValueElement(TICKETTYPE_LIT,_ticketType);
 			dc.addValueElement(STOPSCOUNT_LIT,convert(_stopsCount));
 			dc.addValueElement(CODESHARE_LIT,convert(_codeShare));
 			dc.addValueElement(AIRFEATURESREFERENCENUMBER_LIT,_airFeaturesReferenceNumber);
 			dc.addValueElement(SNDCONTEXT_LIT,_snDContext);
 			dc.addValueElement(ISBLACKLISTED_LIT,convert(_isBlacklisted));
	 		if (_departure != null) { _departure.writeDiff(dc,null); } 
	 		if (_arrival != null) { _arrival.writeDiff(dc,null); } 
	 		if (_airFeaturesList != null) { _airFeaturesList.writeDiff(dc,null); } 
			 		
		}
		
 		// Closes the context opened by writeCtxtElement, after every nested member has closed its
 		// own.
 		dc.closeLastCtxtElement();		
		
	}
	                        
	// Load Element : Returns holding object if Structure loaded
	protected XmlElement loadElement(int ElementIdx, String ValueOrDataId)
	{
		// For value indices this stores the text and returns null; e.g. ELT_STOPSCOUNT with "2"
		// sets _stopsCount to 2. For structure indices it returns the holding object, so the
		// caller can load the nested elements into it.
		try {
			
			switch (ElementIdx) {
 
 				case ELT_LEGID:
					// new Integer parses the text in base 10. Text such as "2a", or null, throws
					// NumberFormatException, which the catch below logs, leaving the previous
					// value in place.
					_legId = new Integer(ValueOrDataId); 
					break;
				case ELT_XTERNALLEGID:
					_xternalLegId = new Integer(ValueOrDataId); 
					break;
				case ELT_FAREBASIS:
					_fareBasis = ValueOrDataId; 
					break;
				case ELT_DATEVARIATION:
					_dateVariation = ValueOrDataId; 
					break;
				case ELT_EQUIPMENT:
					_equipment = ValueOrDataId; 
					break;
				case ELT_MKTCARRIER:
					_mktCarrier = ValueOrDataId; 
					break;
				case ELT_MKTCARRIERNAME:
					_mktCarrierName = ValueOrDataId; 
					break;
				case ELT_OPECARRIER:
					_opeCarrier = ValueOrDataId; 
					break;
				case ELT_OPECARRIERNAME:
					_opeCarrierName = ValueOrDataId; 
					break;
				case ELT_FLIGHTNO:
					_flightNo = ValueOrDataId; 
					break;
				case ELT_TICKETTYPE:
					_ticketType = ValueOrDataId; 
					break;
				case ELT_STOPSCOUNT:
					_stopsCount = new Integer(ValueOrDataId); 
					break;
				case ELT_CODESHARE:
					// Only the exact text "1" yields TRUE; "true", "0" or an empty string all load
					// as FALSE.
					_codeShare = ValueOrDataId.equals("1") ? Boolean.TRUE : Boolean.FALSE;
					break;
				case ELT_AIRFEATURESREFERENCENUMBER:
					_airFeaturesReferenceNumber = ValueOrDataId; 
					break;
				case ELT_SNDCONTEXT:
					_snDContext = ValueOrDataId; 
					break;
				case ELT_ISBLACKLISTED:
					_isBlacklisted = ValueOrDataId.equals("1") ? Boolean.TRUE : Boolean.FALSE;
					break;


				// These call the creating getters, so an existing Departure is reused and filled
				// further, while a missing one is created and stored before being returned.
				case ELT_DEPARTURE:
					return getDeparture(); 
				case ELT_ARRIVAL:
					return getArrival(); 
				case ELT_AIRFEATURESLIST:
					return getAirFeaturesList(); 
			}
			 
		} catch (NumberFormatException e) {
			// A bad number is reported on standard output and loading goes on. The method then
			// returns null, as it does for any value element.
			System.out.println("[Leg.loadElement] Invalid number: " + ValueOrDataId);
		}
		 
		return null;		
	} 
	
	public void delete(int elementId)
	{
 		// Clears the member for the index by setting it to null; for nested members the whole
 		// subtree is dropped. Unknown indices are ignored.
 		switch(elementId) {
 				case ELT_LEGID:
					_legId = null;
					break;
				case ELT_XTERNALLEGID:
					_xternalLegId = null;
					break;
				case ELT_FAREBASIS:
					_fareBasis = null;
					break;
				case ELT_DATEVARIATION:
					_dateVariation = null;
					break;
				case ELT_EQUIPMENT:
					_equipment = null;
					break;
				case ELT_MKTCARRIER:
					_mktCarrier = null;
					break;
				case ELT_MKTCARRIERNAME:
					_mktCarrierName = null;
					break;
				case ELT_OPECARRIER:
					_opeCarrier = null;
					break;
				case ELT_OPECARRIERNAME:
					_opeCarrierName = null;
					break;
				case ELT_FLIGHTNO:
					_flightNo = null;
					break;
				case ELT_TICKETTYPE:
					_ticketType = null;
					break;
				case ELT_STOPSCOUNT:
					_stopsCount = null;
					break;
				case ELT_CODESHARE:
					_codeShare = null;
					break;
				case ELT_AIRFEATURESREFERENCENUMBER:
					_airFeaturesReferenceNumber = null;
					break;
				case ELT_SNDCONTEXT:
					_snDContext = null;
					break;
				case ELT_ISBLACKLISTED:
					_isBlacklisted = null;
					break;

				case ELT_DEPARTURE:
					_departure = null;
					break;
				case ELT_ARRIVAL:
					_arrival = null;
					break;
				case ELT_AIRFEATURESLIST:
					_airFeaturesList = null;
					break;
		} 	 
	}

	// clone dataset
	public Dataset clone(DsCloneCtxt cc) {
		Leg c = null;

		// When a clone context is given and already holds a copy of this Leg, that copy is
		// returned. A Leg reached twice while cloning a larger graph therefore yields one shared
		// copy.
		if (cc != null) {
			c = (Leg)cc.getClone(this);
			if (c != null) {
				return c;
			}
		}

 		c = new Leg();
  
 		// Value fields are copied by reference. Integer, String and Boolean are immutable, so the
 		// copy and the source cannot affect each other through them.
 		c._legId = _legId;
 		c._xternalLegId = _xternalLegId;
 		c._fareBasis = _fareBasis;
 		c._dateVariation = _dateVariation;
 		c._equipment = _equipment;
 		c._mktCarrier = _mktCarrier;
 		c._mktCarrierName = _mktCarrierName;
 		c._opeCarrier = _opeCarrier;
 		c._opeCarrierName = _opeCarrierName;
 		c._flightNo = _flightNo;
 		c._ticketType = _ticketType;
 		c._stopsCount = _stopsCount;
 		c._codeShare = _codeShare;
 		c._airFeaturesReferenceNumber = _airFeaturesReferenceNumber;
 		c._snDContext = _snDContext;
 		c._isBlacklisted = _isBlacklisted;

		// Nested members get their own copies through their clone methods. The list clone returns
		// null when isDsArray is set and cc is null, and then the copy has no list.
		if (_departure != null) {
			c._departure = _departure.clone(cc); 
		}
		if (_arrival != null) {
			c._arrival = _arrival.clone(cc); 
		}
		if (_airFeaturesList != null) {
			c._airFeaturesList = _airFeaturesList.clone(cc); 
		}
		
		// Registered only after the children are built, so a lookup of this Leg made while its own
		// children are being cloned would not find it yet.
		if (cc != null) {
			cc.addClone(this, c);
		}
		
		return c;
	}
	
  	@Override
  	public void addSubDatasets(DsContainer dc) {
 		// Forwards the container to each nested member that exists; missing members are skipped
 		// rather than created.
 		if (_departure != null) {
			_departure.addSubDatasets(dc);
		} 
 		if (_arrival != null) {
			_arrival.addSubDatasets(dc);
		} 
 		if (_airFeaturesList != null) {
			_airFeaturesList.addSubDatasets(dc);
		} 
  	} 

   	public String getDsDefinition()  {
		// The definition declares the same element names, with integer, date, time and boolean
		// types and no type on the String fields. It also declares the two keyed arrays: idx for
		// AirFeaturesList and textIdx for TextArray.
		return DS_DEFINITION;
    }

 
	// Structure Departure
    public class Departure extends DsStructure
    {          	
	    /**
	     * Same rule as in Leg: each ELT_ value below is its name's position in the array passed to
	     * the constructor.
	     */
	    private static final String AIRPORT_LIT = "Airport";
		private static final String DATE_LIT = "Date";
		private static final String TIME_LIT = "Time";
		private static final String TERMINAL_LIT = "Terminal";

	 	public final int ELT_AIRPORT = 0;
		public final int ELT_DATE = 1;
		public final int ELT_TIME = 2;
		public final int ELT_TERMINAL = 3;
		/**
		 * -1 marks that Departure has no nested members. The constructor passes the literal -1
		 * itself, so this field and that argument must change together.
		 */
		private static final int FIRST_STRUCT_IDX = -1;
	
		private String _airport;
		private DsDate _date;
		private DsTime _time;
		private String _terminal;

		public Departure() {
			super(new String[]{ AIRPORT_LIT,DATE_LIT,TIME_LIT,TERMINAL_LIT },-1);
		}

		public String getAirport() { return getAirport(true); }
	
		public String getAirport(boolean initIfNull) {
			if (!initIfNull || _airport != null) {
				return _airport;
			} else	{
				return "";
			}		
		}	
	
		public DsDate getDate() { return getDate(true); }
	
		/**
		 * Dates and times default to DEFAULT_DATE and DEFAULT_TIME when unset; as in Leg, the
		 * default is not stored in the field.
		 */
		public DsDate getDate(boolean initIfNull) {
			if (!initIfNull || _date != null) {
				return _date;
			} else	{
				return DEFAULT_DATE;
			}		
		}	
	
		public DsTime getTime() { return getTime(true); }
	
		public DsTime getTime(boolean initIfNull) {
			if (!initIfNull || _time != null) {
				return _time;
			} else	{
				return DEFAULT_TIME;
			}		
		}	
	
		public String getTerminal() { return getTerminal(true); }
	
		public String getTerminal(boolean initIfNull) {
			if (!initIfNull || _terminal != null) {
				return _terminal;
			} else	{
				return "";
			}		
		}	

 		/*
		 * Value setters
		 */
	
		public void setAirport(String newVal)  {
			_airport = newVal;
		}

		public void setDate(DsDate newVal)  {
			_date = newVal;
		}

		public void setTime(DsTime newVal)  {
			_time = newVal;
		}

		public void setTerminal(String newVal)  {
			_terminal = newVal;
		}
	

		/*
		 * Interface DsStructure
		 */
     
		// Is Member defined ?
		public boolean isDefined(int elementId)
		{
 			switch(elementId) {
 				case ELT_AIRPORT:
						return _airport != null;
				case ELT_DATE:
						return _date != null;
				case ELT_TIME:
						return _time != null;
				case ELT_TERMINAL:
						return _terminal != null;
			} 	 
			return false;
		}
	
		// write diff to data channel
		public void writeDiff(DsDiffCtxt dc, Object oRef)
		{
       		Departure ref = null;

       		// Same reference rule as Leg.writeDiff, but the context is opened with addCtxtElement
       		// under the fixed name Departure.
       		if (!ignore_ref && oRef != null && oRef instanceof Departure) {
 				ref = (Departure)oRef;
			}		
		 	
			dc.addCtxtElement("Departure");

			if (ref != null) {			
 				dc.addValueElement(AIRPORT_LIT,_airport,ref._airport);
 				// DsDate and DsTime values pass through convert before being paired with the
 				// reference's.
 				dc.addValueElement(DATE_LIT,convert(_date),convert(ref._date));
 				dc.addValueElement(TIME_LIT,convert(_time),convert(ref._time));
 				dc.addValueElement(TERMINAL_LIT,_terminal,ref._terminal);
			}	 		
 			else {
 				if (ignore_ref) {
 					dc.addCtxtAttribute("replace","1"); // replace all elts before doing diff for ignore ref mode
 					dc.flushContext();
 				}
 			
 				dc.addValueElement(AIRPORT_LIT,_airport);
 				dc.addValueElement(DATE_LIT,convert(_date));
 				dc.addValueElement(TIME_LIT,convert(_time));
 				dc.addValueElement(TERMINAL_LIT,_terminal);
			}
 			dc.closeLastCtxtElement();			
		}
		
		// Load Element : Returns holding object if Structure loaded
		protected XmlElement loadElement(int ElementIdx, String ValueOrDataId)
		{
			try {
				switch (ElementIdx) {
 
 					case ELT_AIRPORT:
							_airport = ValueOrDataId; 
							break;
					case ELT_DATE:
							// The DsDate and DsTime constructors parse the text. Only
							// NumberFormatException is caught here, so any other exception they
							// throw reaches the caller.
							_date = new DsDate(ValueOrDataId); 
							break;
					case ELT_TIME:
							_time = new DsTime(ValueOrDataId); 
							break;
					case ELT_TERMINAL:
							_terminal = ValueOrDataId; 
							break;
				}
			 
			} catch (NumberFormatException e) {
				System.out.println("[Departure.loadElement] Invalid number: " + ValueOrDataId);
			}
		 
			// Departure holds no nested members, so loading always returns null.
			return null;		
		}

		public void delete(int elementId)
		{
 			switch(elementId) {
 				case ELT_AIRPORT:
						_airport = null;
						break;
				case ELT_DATE:
						_date = null;
						break;
				case ELT_TIME:
						_time = null;
						break;
				case ELT_TERMINAL:
						_terminal = null;
						break;
			} 	 
		}
		// clone dataset
		public Departure clone(DsCloneCtxt cc) {

 			// Neither consults nor registers in cc, so each call makes a fresh copy. The copy
 			// points at the same DsDate and DsTime objects as the source.
 			Departure c = new Departure();
  
 			c._airport = _airport;
 			c._date = _date;
 			c._time = _time;
 			c._terminal = _terminal;

			return c;
		}

     } // Departure


	// Structure Arrival
    public class Arrival extends DsStructure
    {          	
	    /**
	     * Arrival mirrors Departure field for field. Only the context name written by writeDiff
	     * and the log prefix differ.
	     */
	    private static final String AIRPORT_LIT = "Airport";
		private static final String DATE_LIT = "Date";
		private static final String TIME_LIT = "Time";
		private static final String TERMINAL_LIT = "Terminal";

	 	public final int ELT_AIRPORT = 0;
		public final int ELT_DATE = 1;
		public final int ELT_TIME = 2;
		public final int ELT_TERMINAL = 3;
		private static final int FIRST_STRUCT_IDX = -1;
	
		private String _airport;
		private DsDate _date;
		private DsTime _time;
		private String _terminal;

		public Arrival() {
			super(new String[]{ AIRPORT_LIT,DATE_LIT,TIME_LIT,TERMINAL_LIT },-1);
		}

		public String getAirport() { return getAirport(true); }
	
		public String getAirport(boolean initIfNull) {
			if (!initIfNull || _airport != null) {
				return _airport;
			} else	{
				return "";
			}		
		}	
	
		public DsDate getDate() { return getDate(true); }
	
		public DsDate getDate(boolean initIfNull) {
			if (!initIfNull || _date != null) {
				return _date;
			} else	{
				return DEFAULT_DATE;
			}		
		}	
	
		public DsTime getTime() { return getTime(true); }
	
		public DsTime getTime(boolean initIfNull) {
			if (!initIfNull || _time != null) {
				return _time;
			} else	{
				return DEFAULT_TIME;
			}		
		}	
	
		public String getTerminal() { return getTerminal(true); }
	
		public String getTerminal(boolean initIfNull) {
			if (!initIfNull || _terminal != null) {
				return _terminal;
			} else	{
				return "";
			}		
		}	

 		/*
		 * Value setters
		 */
	
		public void setAirport(String newVal)  {
			_airport = newVal;
		}

		public void setDate(DsDate newVal)  {
			_date = newVal;
		}

		public void setTime(DsTime newVal)  {
			_time = newVal;
		}

		public void setTerminal(String newVal)  {
			_terminal = newVal;
		}
	

		/*
		 * Interface DsStructure
		 */
     
		// Is Member defined ?
		public boolean isDefined(int elementId)
		{
 			switch(elementId) {
 				case ELT_AIRPORT:
						return _airport != null;
				case ELT_DATE:
						return _date != null;
				case ELT_TIME:
						return _time != null;
				case ELT_TERMINAL:
						return _terminal != null;
			} 	 
			return false;
		}
	
		// write diff to data channel
		public void writeDiff(DsDiffCtxt dc, Object oRef)
		{
       		Arrival ref = null;

       		if (!ignore_ref && oRef != null && oRef instanceof Arrival) {
 				ref = (Arrival)oRef;
			}		
		 	
			// Written under the fixed name Arrival; the element names inside are the same as in
			// Departure.
			dc.addCtxtElement("Arrival");

			if (ref != null) {			
 				dc.addValueElement(AIRPORT_LIT,_airport,ref._airport);
 				dc.addValueElement(DATE_LIT,convert(_date),convert(ref._date));
 				dc.addValueElement(TIME_LIT,convert(_time),convert(ref._time));
 				dc.addValueElement(TERMINAL_LIT,_terminal,ref._terminal);
			}	 		
 			else {
 				if (ignore_ref) {
 					dc.addCtxtAttribute("replace","1"); // replace all elts before doing diff for ignore ref mode
 					dc.flushContext();
 				}
 			
 				dc.addValueElement(AIRPORT_LIT,_airport);
 				dc.addValueElement(DATE_LIT,convert(_date));
 				dc.addValueElement(TIME_LIT,convert(_time));
 				dc.addValueElement(TERMINAL_LIT,_terminal);
			}
 			dc.closeLastCtxtElement();			
		}
		
		// Load Element : Returns holding object if Structure loaded
		protected XmlElement loadElement(int ElementIdx, String ValueOrDataId)
		{
			try {
				switch (ElementIdx) {
 
 					case ELT_AIRPORT:
							_airport = ValueOrDataId; 
							break;
					case ELT_DATE:
							_date = new DsDate(ValueOrDataId); 
							break;
					case ELT_TIME:
							_time = new DsTime(ValueOrDataId); 
							break;
					case ELT_TERMINAL:
							_terminal = ValueOrDataId; 
							break;
				}
			 
			} catch (NumberFormatException e) {
				System.out.println("[Arrival.loadElement] Invalid number: " + ValueOrDataId);
			}
		 
			return null;		
		}

		public void delete(int elementId)
		{
 			switch(elementId) {
 				case ELT_AIRPORT:
						_airport = null;
						break;
				case ELT_DATE:
						_date = null;
						break;
				case ELT_TIME:
						_time = null;
						break;
				case ELT_TERMINAL:
						_terminal = null;
						break;
			} 	 
		}
		// clone dataset
		public Arrival clone(DsCloneCtxt cc) {

 			// As in Departure, there is no cc lookup, and the date and time objects are shared
 			// with the source.
 			Arrival c = new Arrival();
  
 			c._airport = _airport;
 			c._date = _date;
 			c._time = _time;
 			c._terminal = _terminal;

			return c;
		}

     } // Arrival


 	// Bean Array AirFeaturesList
	public class AirFeaturesList extends DsList {
		
		/**
		 * Passed to DsList: the list's own name, the key attribute idx and the item tag
		 * AirFeatures, matching the Array entry in the definition.
		 */
		private static final String STRUCT_NAME = "AirFeaturesList";
		private static final String KEY_NAME = "idx";
		private static final String ITEM_NAME = "AirFeatures";
 		private static final String AIRFEATURES_LIT = "AirFeatures";			
		
		public AirFeaturesList() { 
			super(STRUCT_NAME,KEY_NAME,ITEM_NAME,false); 
		}
		
		protected DsArrayElement createItem() {
			// Creates new entries. Because AirFeatures is an inner class, each item is tied to
			// this list and, through it, to the Leg.
			return new AirFeatures();
		}
		
 		public AirFeatures getItem(int Key) {
			// This form creates an item for an unknown key. Use getItem(key, false) to probe; it
			// can return null.
			return (AirFeatures)getDsArrayItem(Key,true); 
		}
 		public AirFeatures getItem(int Key, boolean CreateIfUndefined) {
			return (AirFeatures)getDsArrayItem(Key,CreateIfUndefined); 
		}
		

		public DsContainer getDsLoadContainer() {
			// Loads go to the owning Leg's container, so the lists inside one Leg share it.
			return Leg.this.dsLoadContainer;
		}
		
		
		// Clone AirFeaturesList
	   public AirFeaturesList clone(DsCloneCtxt cc) {
			
			if (isDsArray && cc == null) { // no clone for DsArray without clone context...
				return null;
			}

	 		AirFeaturesList c = new AirFeaturesList();
			 
			// Copies item by item, keeping keys. Keys 0 to getSize()-1 are probed without
			// creating, so with size 3 and no item at key 1 the copy gets items only at keys 0 and
			// 2.
			int sz = getSize();
			for (int i = 0;i<sz;i++) {				
 				AirFeatures itm = getItem(i,false);
				if (itm != null) {
					c.addItem(i,itm.clone(cc));
				}
			}	
				
			return c; 
		}

		
		// Bean AirFeatures
		public class AirFeatures extends DsStructure {

	 		/**
	 		 * Item tag names inside one AirFeatures entry; TEXTARRAY_LIT names the nested keyed
	 		 * list.
	 		 */
	 		private static final String LABEL_LIT = "Label";
			private static final String MEDIAURL_LIT = "MediaURL";
			private static final String TEXTARRAY_LIT = "TextArray";

 			

			public final int ELT_LABEL = 0;
			public final int ELT_MEDIAURL = 1;
			public final int ELT_TEXTARRAY = 2;
			/**
			 * TextArray is the only nested member and sits at index 2, so FIRST_STRUCT_IDX is 2.
			 */
			private static final int FIRST_STRUCT_IDX = 2;			
			
			private String _label;
			private String _mediaURL;
			private TextArray _textArray;

 			
	
			public AirFeatures() {
				super(new String[]{LABEL_LIT,MEDIAURL_LIT,TEXTARRAY_LIT},FIRST_STRUCT_IDX);
			}
	
		
			public String getLabel() { return getLabel(true); }
			
			public String getLabel(boolean initIfNull) {
				if (!initIfNull || _label != null) {
					return _label;
				} else	{
					return "";
				}		
			}	
						
			public String getMediaURL() { return getMediaURL(true); }
			
			public String getMediaURL(boolean initIfNull) {
				if (!initIfNull || _mediaURL != null) {
					return _mediaURL;
				} else	{
					return "";
				}		
			}	
			

		
           	public TextArray getTextArray() { return getTextArray(true); }
	
			public TextArray getTextArray(boolean initIfNull) {
				// Stores what it creates, like Leg's structure getters. A call with the default
				// true makes isDefined(ELT_TEXTARRAY) true.
				if (initIfNull && _textArray == null) { _textArray = new TextArray(); } 
				return _textArray;	
			}


			/* 
			 * Value setters
			 */
		 
			public void setLabel(String newVal)  {
				_label = newVal;
			}
	
			public void setMediaURL(String newVal)  {
				_mediaURL = newVal;
			}
	
		

					/*
			 * Interface DsStructure
			 */
     
			public boolean isDefined(int elementId)
			{
				// Defined means non-null; for the text list, that means it exists even when it
				// holds no items.
				switch(elementId) {
					case ELT_LABEL:
						return _label != null;
					case ELT_MEDIAURL:
						return _mediaURL != null;

					case ELT_TEXTARRAY:
					return _textArray != null; 
				}
				return false;
			}

    	                              
			public void writeDiff(DsDiffCtxt dc, Object oRef)
			{
       			AirFeatures ref = null;

       			// Same reference rule as Leg. The context name comes from AIRFEATURES_LIT, a
       			// constant of the enclosing list.
       			if (!ignore_ref && oRef != null && oRef instanceof AirFeatures) {
 					ref = (AirFeatures)oRef;
				}		
		 	
				dc.addCtxtElement(AIRFEATURES_LIT);

				if (ref != null) {			
 					dc.addValueElement(LABEL_LIT,_label,ref._label);
 					dc.addValueElement(MEDIAURL_LIT,_mediaURL,ref._mediaURL);

		 			// The text-list pair goes to the context with either side possibly null, as
		 			// Leg does with its nested members.
		 			dc.writeDiff(TEXTARRAY_LIT, _textArray, ref._textArray);
	 			}	 		
 				else {
 					if (ignore_ref) {
 						dc.addCtxtAttribute("replace","1"); // replace all elts before doing diff for ignore ref mode
 						dc.flushContext();
 					}
 			
 					dc.addValueElement(LABEL_LIT,_label);
 					dc.addValueElement(MEDIAURL_LIT,_mediaURL);
		 			// The full-write path writes the text list only when it exists, with a null
		 			// reference.
		 			if (_textArray != null) { _textArray.writeDiff(dc,null); } 
				}
 			
 				dc.closeLastCtxtElement();
			}
		
			// Load Element : Returns holding object if Structure loaded
			protected XmlElement loadElement(int ElementIdx, String ValueOrDataId)
			{
				try {
			
					switch (ElementIdx) {
 
						case ELT_LABEL:
							_label = ValueOrDataId; 
							break;
	
						case ELT_MEDIAURL:
							_mediaURL = ValueOrDataId; 
							break;
	
						case ELT_TEXTARRAY:
							// Returning the list lets the caller load TextItem entries into it.
							return getTextArray(); 
				}
			 
			} catch (NumberFormatException e) {
				System.out.println("[AirFeatures.loadElement] Invalid number: " + ValueOrDataId);
			}
		 
			return null;		
		}

		public void delete(int elementId)
		{
 			switch(elementId) {
 				case ELT_LABEL:
					_label = null;
					break;
				case ELT_MEDIAURL:
					_mediaURL = null;
					break;

				case ELT_TEXTARRAY:
					_textArray = null;
					break;
			}
		}

		// clone dataset
		public AirFeatures clone(DsCloneCtxt cc) {

			// Like Departure, this skips the cc lookup. The text list is cloned with cc, so its
			// null rule for a missing context applies here too.
			AirFeatures c = new AirFeatures();

 			c._label = _label;
 			c._mediaURL = _mediaURL;

			if (_textArray != null) {
				c._textArray = _textArray.clone(cc);
			}
			
			return c;
		}

		@Override
		public void addSubDatasets(DsContainer dc) {
			
	 		// Only the text list can hold sub-datasets here; it is skipped when absent.
	 		if (_textArray != null) {
				_textArray.addSubDatasets(dc);
			} 
  		} 


			// Bean Array TextArray
			public class TextArray extends DsList {
				
				/**
				 * Keyed by textIdx, with items written as TextItem, matching the nested Array in
				 * the definition.
				 */
				private static final String STRUCT_NAME = "TextArray";
				private static final String KEY_NAME = "textIdx";
				private static final String ITEM_NAME = "TextItem";
 				private static final String TEXTITEM_LIT = "TextItem";			
				
				public TextArray() { 
					super(STRUCT_NAME,KEY_NAME,ITEM_NAME,false); 
				}
				
				protected DsArrayElement createItem() {
					return new TextItem();
				}
				
 				public TextItem getItem(int Key) {
					return (TextItem)getDsArrayItem(Key,true); 
				}
 				public TextItem getItem(int Key, boolean CreateIfUndefined) {
					return (TextItem)getDsArrayItem(Key,CreateIfUndefined); 
				}
				

				public DsContainer getDsLoadContainer() {
					// Leg.this reaches two levels out, past AirFeatures and AirFeaturesList, so
					// text lists also share the Leg's container.
					return Leg.this.dsLoadContainer;
				}
				
				
				// Clone TextArray
			   public TextArray clone(DsCloneCtxt cc) {
					
					if (isDsArray && cc == null) { // no clone for DsArray without clone context...
						return null;
					}

			 		TextArray c = new TextArray();
					 
					// Same key-preserving copy as AirFeaturesList.clone: absent keys are skipped,
					// not created.
					int sz = getSize();
					for (int i = 0;i<sz;i++) {				
 						TextItem itm = getItem(i,false);
						if (itm != null) {
							c.addItem(i,itm.clone(cc));
						}
					}	
						
					return c; 
				}

				
				// Bean TextItem
				public class TextItem extends DsStructure {

	 				private static final String TEXT_LIT = "Text";

 			

					public final int ELT_TEXT = 0;
					/**
					 * TextItem has no nested members, so -1 is passed as its first-structure
					 * index.
					 */
					private static final int FIRST_STRUCT_IDX = -1;			
					
					private String _text;

 			
	
					public TextItem() {
						super(new String[]{TEXT_LIT},FIRST_STRUCT_IDX);
					}
	
		
					public String getText() { return getText(true); }
			
					public String getText(boolean initIfNull) {
						// Returns the empty string for an unset text unless initIfNull is false.
						if (!initIfNull || _text != null) {
							return _text;
						} else	{
							return "";
						}		
					}	
						


					/* 
					 * Value setters
					 */
		 
					public void setText(String newVal)  {
						_text = newVal;
					}
	
		

					/*
					 * Interface DsStructure
					 */
     
					public boolean isDefined(int elementId)
					{
						switch(elementId) {
							case ELT_TEXT:
								return _text != null;
							}
						return false;
					}

    	                              
					public void writeDiff(DsDiffCtxt dc, Object oRef)
					{
       					TextItem ref = null;

       					if (!ignore_ref && oRef != null && oRef instanceof TextItem) {
 							ref = (TextItem)oRef;
						}		
		 	
						// TEXTITEM_LIT belongs to the enclosing TextArray. Value handling follows
						// Leg's two branches with a single element.
						dc.addCtxtElement(TEXTITEM_LIT);

						if (ref != null) {			
 							dc.addValueElement(TEXT_LIT,_text,ref._text);
	 					}	 		
 						else {
 							if (ignore_ref) {
 								dc.addCtxtAttribute("replace","1"); // replace all elts before doing diff for ignore ref mode
 								dc.flushContext();
 							}
 			
 							dc.addValueElement(TEXT_LIT,_text);
						}
 			
 						dc.closeLastCtxtElement();
					}
		
					// Load Element : Returns holding object if Structure loaded
					protected XmlElement loadElement(int ElementIdx, String ValueOrDataId)
					{
						try {
			
							switch (ElementIdx) {
 
								case ELT_TEXT:
									_text = ValueOrDataId; 
									break;
						}
			 
					} catch (NumberFormatException e) {
						System.out.println("[TextItem.loadElement] Invalid number: " + ValueOrDataId);
					}
		 
					// There is only one element. Any other index leaves the item untouched and
					// returns null.
					return null;		
				}

				public void delete(int elementId)
				{
					switch(elementId) {
						case ELT_TEXT:
							_text = null;
							break;
					}
				}

				// clone dataset
				public TextItem clone(DsCloneCtxt cc) {

					// A flat copy; the text String is immutable, and cc is not used.
					TextItem c = new TextItem();

 					c._text = _text;

					return c;
				}
	
			} // Bean TextItem
	
		
} // Bean Array TextArray

				
	
		} // Bean AirFeatures
	
	

	} // Bean List AirFeaturesList

	
	

		
} // Class Leg
