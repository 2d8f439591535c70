/*
 * Holds a search request made of three text codes, a departure date, a requested seat count and
 * one nested LCCFlightParams dataset, and plugs them into the inherited Dataset framework for
 * loading, diffing, cloning and sub-dataset collection. Each element has a position in
 * CLASS_MEMBERS and an ELT_ index of the same value, and isDefined, loadElement and delete all
 * dispatch on that index, so the names, indexes and DS_DEFINITION must stay in step. A null field
 * means the element is undefined; the no-argument getters hide that by returning defaults, and
 * writeDiff emits either a comparison against a reference request or a full dump.
 */
package com.dalrotia.cdp.domain.airfare;

import com.dalrotia.cdp.domain.dataset.Dataset;
import com.dalrotia.cdp.domain.dataset.DsCloneCtxt;
import com.dalrotia.cdp.domain.dataset.DsContainer;
import com.dalrotia.cdp.domain.dataset.DsDate;
import com.dalrotia.cdp.domain.dataset.DsDiffCtxt;
import com.dalrotia.cdp.domain.dataset.util.XmlElement;

public class LCCSearchRequest extends Dataset {

/**
 * The fully qualified name of this class, i.e. "com.dalrotia.cdp.domain.airfare.LCCSearchRequest".
 */
	public static final String DS_TYPE = "com.dalrotia.cdp.domain.airfare.LCCSearchRequest";
	

/**
 * The version of this dataset. 
 */
	public static String DS_VERSION = "9d8be9a6ca63bf381d659faf18cd699";
	

/**
 * A text representation of the definition of this Dataste.
 * This is an XML definition of the Dataset.
 */
	private static final String DS_DEFINITION =
"<DatasetDefinition type=\"com.dalrotia.cdp.domain.airfare.LCCSearchRequest\" xmlns=\"http://cdp.dalrotia.com/fwk/Dataset.xsd\" version=\"9d8be9a6ca63bf381d659faf18cd699\">\r\n" + 
"\t<DataStructure>\r\n" + 
"\t\t<Element name=\"AirlineCode\"/>\r\n" + 
"\t\t<Element name=\"DepartureAirport\"/>\r\n" + 
"\t\t<Element name=\"ArrivalAirport\"/>\r\n" + 
"\t\t<Element name=\"DepDate\" type=\"date\"/>\r\n" + 
"\t\t<Element name=\"NbSeatsRequested\" type=\"integer\"/>\r\n" + 
"\t\t<DatasetRef name=\"LCCFlightParams\" type=\"com.dalrotia.cdp.domain.airfare.LCCFlightParams\"/>\r\n" + 
"\t</DataStructure>\r\n" + 
"</DatasetDefinition>";

/** Constants to identify elements in Java source code. 
 *  Do not assume that the numbers assigned to these constants will not change, nor 
 *  that there will always be exactly the constants listed here, for this class.
 */	
	private static final String AIRLINECODE_LIT = "AirlineCode";
	private static final String DEPARTUREAIRPORT_LIT = "DepartureAirport";
	private static final String ARRIVALAIRPORT_LIT = "ArrivalAirport";
	private static final String DEPDATE_LIT = "DepDate";
	private static final String NBSEATSREQUESTED_LIT = "NbSeatsRequested";
	private static final String LCCFLIGHTPARAMS_LIT = "LCCFlightParams";


	// List of structure element names
	private static final String[] CLASS_MEMBERS = {
		AIRLINECODE_LIT,
		DEPARTUREAIRPORT_LIT,
		ARRIVALAIRPORT_LIT,
		DEPDATE_LIT,
		NBSEATSREQUESTED_LIT,
		LCCFLIGHTPARAMS_LIT
	};
	/**
	 * These indexes equal each name's position in CLASS_MEMBERS (AirlineCode at 0 through
	 * LCCFlightParams at 5); they are instance fields, but their constant initializers still let
	 * them serve as case labels in the switches below.
	 */
	public final int ELT_AIRLINECODE = 0;
	public final int ELT_DEPARTUREAIRPORT = 1;
	public final int ELT_ARRIVALAIRPORT = 2;
	public final int ELT_DEPDATE = 3;
	public final int ELT_NBSEATSREQUESTED = 4;
	public final int ELT_LCCFLIGHTPARAMS = 5;
	/**
	 * Equals the index of LCCFlightParams, the only DatasetRef element in DS_DEFINITION; every
	 * element before it is a plain value.
	 */
	private static final int FIRST_STRUCT_IDX = 5;

	// List of structure elements
	private String _airlineCode;
	private String _departureAirport;
	private String _arrivalAirport;
	private DsDate _depDate;
	private Integer _nbSeatsRequested;
	private LCCFlightParams _lCCFlightParams;

	/**
	 * Hands the element names, the first dataset-ref index, the version and the type name to the
	 * base class, which this class relies on for its shared state such as ignore_ref and
	 * dsLoadContainer.
	 */
	public LCCSearchRequest() { 
		super( CLASS_MEMBERS, FIRST_STRUCT_IDX, DS_VERSION, DS_TYPE ); 
	}

	/**
	 * Get the property "AirlineCode"
	 */
	public String getAirlineCode() { return getAirlineCode( true ); }
	/**
	 * With initIfNull true a missing value reads as an empty string, but the field stays null, so
	 * isDefined(ELT_AIRLINECODE) still returns false afterwards.
	 */
	public String getAirlineCode(boolean initIfNull) {
	if( initIfNull && _airlineCode == null ) return "";
				return _airlineCode; 
	}


	/**
	 * Get the property "DepartureAirport"
	 */
	public String getDepartureAirport() { return getDepartureAirport( true ); }
	public String getDepartureAirport(boolean initIfNull) {
	if( initIfNull && _departureAirport == null ) return "";
				return _departureAirport; 
	}


	/**
	 * Get the property "ArrivalAirport"
	 */
	public String getArrivalAirport() { return getArrivalAirport( true ); }
	public String getArrivalAirport(boolean initIfNull) {
	if( initIfNull && _arrivalAirport == null ) return "";
				return _arrivalAirport; 
	}


	/**
	 * Get the property "DepDate"
	 */
	public DsDate getDepDate() { return getDepDate( true ); }
	public DsDate getDepDate(boolean initIfNull) {
	// DEFAULT_DATE comes from the base class and is returned without being stored, so the element
	// stays undefined.
	if( initIfNull && _depDate == null ) return DEFAULT_DATE;
				return _depDate; 
	}


	/**
	 * Get the property "NbSeatsRequested"
	 */
	public Integer getNbSeatsRequested() { return getNbSeatsRequested( true ); }
	public Integer getNbSeatsRequested(boolean initIfNull) {
	// As with the date, DEFAULT_INT is returned but not assigned, leaving _nbSeatsRequested null.
	if( initIfNull && _nbSeatsRequested == null ) return DEFAULT_INT;
				return _nbSeatsRequested; 
	}


	/**
	 * Get the property "LCCFlightParams"
	 */
	public LCCFlightParams getLCCFlightParams() { return getLCCFlightParams( true ); }
	public LCCFlightParams getLCCFlightParams(boolean initIfNull) {
	// Unlike the value getters, this one stores the new empty LCCFlightParams, so a single read
	// makes the element defined and it will be diffed, cloned and collected from then on.
	if( initIfNull && _lCCFlightParams == null ) return _lCCFlightParams = new LCCFlightParams();
				return _lCCFlightParams; 
	}


	/**
	 * Set the property "AirlineCode"
	 */
	public void setAirlineCode( String newVal ) 
	{ 
		_airlineCode = newVal; 
	}


	/**
	 * Set the property "DepartureAirport"
	 */
	public void setDepartureAirport( String newVal ) 
	{ 
		_departureAirport = newVal; 
	}


	/**
	 * Set the property "ArrivalAirport"
	 */
	public void setArrivalAirport( String newVal ) 
	{ 
		_arrivalAirport = newVal; 
	}


	/**
	 * Set the property "DepDate"
	 */
	public void setDepDate( DsDate newVal ) 
	{ 
		_depDate = newVal; 
	}


	/**
	 * Set the property "NbSeatsRequested"
	 */
	public void setNbSeatsRequested( Integer newVal ) 
	{ 
		_nbSeatsRequested = newVal; 
	}


	/**
	 * Set the property "LCCFlightParams"
	 */
	public void setLCCFlightParams( LCCFlightParams newVal ) 
	{ 
		_lCCFlightParams = newVal; 
	}

	/**
	 * Reports whether the element has been set, by null check; an index outside 0 to 5 is treated
	 * as undefined.
	 */
	public boolean isDefined( int elementId ) {
		switch( elementId ) {
			case ELT_AIRLINECODE: 
				return ( _airlineCode != null );
			case ELT_DEPARTUREAIRPORT: 
				return ( _departureAirport != null );
			case ELT_ARRIVALAIRPORT: 
				return ( _arrivalAirport != null );
			case ELT_DEPDATE: 
				return ( _depDate != null );
			case ELT_NBSEATSREQUESTED: 
				return ( _nbSeatsRequested != null );
			case ELT_LCCFLIGHTPARAMS: 
				return ( _lCCFlightParams != null );
		
			default: return false;
		}
	}

	/**
	 * Emits either a change record against a reference request or a full description of this one,
	 * always wrapped in one context element opened here and closed at the end.
	 */
	public void writeDiff( DsDiffCtxt dc, Object oRef ) {
		LCCSearchRequest ref = null;
		// A reference is used only when ignore_ref is off and oRef is another LCCSearchRequest;
		// any other object is treated like a null reference.
		if( !ignore_ref && oRef != null && (oRef instanceof LCCSearchRequest ) ) ref = (LCCSearchRequest) oRef;

		// Opens the context element that closeLastCtxtElement at the end of this method closes, so
		// any path added between the two must leave that pairing intact.
		writeCtxtElement( dc, ref, "LCCSearchRequest" );

		if( ref != null ) {
			dc.addValueElement( AIRLINECODE_LIT, _airlineCode, ref._airlineCode );
			dc.addValueElement( DEPARTUREAIRPORT_LIT, _departureAirport, ref._departureAirport );
			dc.addValueElement( ARRIVALAIRPORT_LIT, _arrivalAirport, ref._arrivalAirport );
			// The date and the seat count go through the inherited convert before being written,
			// while the three strings are passed as they are.
			dc.addValueElement( DEPDATE_LIT, convert( _depDate ), convert( ref._depDate ) );
			dc.addValueElement( NBSEATSREQUESTED_LIT, convert( _nbSeatsRequested ), convert( ref._nbSeatsRequested ) );
			dc.writeDiff( LCCFLIGHTPARAMS_LIT, _lCCFlightParams, ref._lCCFlightParams );

		} else {
			// When the reference is ignored on purpose, the element is marked replace="1" and
			// flushed before its values, so the record stands for a full replacement rather than a
			// list of changes.
			if( ignore_ref ) {
				dc.addCtxtAttribute( "replace", "1" );
				dc.flushContext();
			}
			dc.addValueElement( AIRLINECODE_LIT, _airlineCode );
			dc.addValueElement( DEPARTUREAIRPORT_LIT, _departureAirport );
			dc.addValueElement( ARRIVALAIRPORT_LIT, _arrivalAirport );
			dc.addValueElement( DEPDATE_LIT, convert( _depDate ) );
			dc.addValueElement( NBSEATSREQUESTED_LIT, convert( _nbSeatsRequested ) );
			// Without a reference the nested dataset is written as a sub-dataset reference instead
			// of being compared.
			dc.addSubDatasetRef( LCCFLIGHTPARAMS_LIT, _lCCFlightParams );
		}

		dc.closeLastCtxtElement(); // LCCSearchRequest
	}

	/**
	 * Sets one element from its text form during loading; only the LCCFlightParams case returns a
	 * non-null XmlElement, the nested dataset, and the other cases return null.
	 */
	protected XmlElement loadElement( int ElementIdx, String ValueOrDataId ) {
		XmlElement loadedDataset = null;
		try {
		switch( ElementIdx ) {
							case ELT_AIRLINECODE:
					_airlineCode = ValueOrDataId;
					break;
								case ELT_DEPARTUREAIRPORT:
					_departureAirport = ValueOrDataId;
					break;
								case ELT_ARRIVALAIRPORT:
					_arrivalAirport = ValueOrDataId;
					break;
								case ELT_DEPDATE:
					// The date text is parsed by the DsDate constructor.
					_depDate = new DsDate(ValueOrDataId);
					break;
								case ELT_NBSEATSREQUESTED:
					// Text that is not an integer, for example "abc", throws
					// NumberFormatException, which the catch below logs, leaving the previous seat
					// count in place.
					_nbSeatsRequested = new Integer(ValueOrDataId);
					break;
								case ELT_LCCFLIGHTPARAMS:
				// For this element the text is a numeric id, so "12" fetches the LCCFlightParams
				// with id 12 from the load container; an already set field or a missing container
				// skips the lookup.
				if( _lCCFlightParams == null && dsLoadContainer != null ) {
					// Recover the embedded DatasetRef from container
					_lCCFlightParams = (LCCFlightParams)dsLoadContainer.getDataset(
						"com.dalrotia.cdp.domain.airfare.LCCFlightParams", Integer.parseInt(ValueOrDataId), true );
				}
				// Returning through the getter means that when no dataset was found, a new empty
				// LCCFlightParams is created and stored, so the caller always receives a non-null
				// object here.
				return getLCCFlightParams(); 
					
		}
		} catch( NumberFormatException nfe ) {
			// If parseInt on the dataset id fails, this path is reached and the method returns
			// null instead of the nested dataset.
			System.out.println("[LCCSearchRequest.loadElement] Invalid number: " + ValueOrDataId);
		}

		return loadedDataset;
	}


	/**
	 * Makes an element undefined by nulling its field; unknown indexes change nothing.
	 */
	public void delete( int elementId ) {
		switch( elementId ) {
						case ELT_AIRLINECODE:
				_airlineCode = null;
				break;
						case ELT_DEPARTUREAIRPORT:
				_departureAirport = null;
				break;
						case ELT_ARRIVALAIRPORT:
				_arrivalAirport = null;
				break;
						case ELT_DEPDATE:
				_depDate = null;
				break;
						case ELT_NBSEATSREQUESTED:
				_nbSeatsRequested = null;
				break;
						case ELT_LCCFLIGHTPARAMS:
				_lCCFlightParams = null;
				break;
				}
	}

	/**
	 * Copies this request, reusing a clone already registered in cc so an object reached twice in
	 * one clone pass gets a single copy.
	 */
	public Dataset clone( DsCloneCtxt cc ) {
		LCCSearchRequest c = null;

		if( cc != null )
			c = (LCCSearchRequest) cc.getClone( this );

		if( c != null )
			return( c );

		c = new LCCSearchRequest();

		// The plain values are copied by reference, so the clone shares these String, DsDate and
		// Integer objects with the original.
		c._airlineCode = _airlineCode;
				c._departureAirport = _departureAirport;
				c._arrivalAirport = _arrivalAirport;
				c._depDate = _depDate;
				c._nbSeatsRequested = _nbSeatsRequested;
		
		if( cc != null ) {
			// The clone is registered before the nested dataset is cloned, so a reference back to
			// this request met during that clone resolves to c.
			cc.addClone( this, c );
			if( _lCCFlightParams != null )
				c._lCCFlightParams = (LCCFlightParams) _lCCFlightParams.clone( cc );
			}


		return( c );
	}


	/**
	 * Gives access to sub-datasets that are part of this dataset.
	 * @param dc The <CODE>DsContainer</CODE> to which sub-datasets are added.
	 * @see <CODE>com.dalrotia.cdp.domain.dataset.DsContainer</CODE>
	 */
	public void addSubDatasets( DsContainer dc ) {
		// Adds the nested dataset and then recurses into it, so datasets nested at any depth under
		// this request end up in the container.
		if( _lCCFlightParams != null ) {
			dc.addDataset( _lCCFlightParams );
			_lCCFlightParams.addSubDatasets( dc );
		}
	}

	/**
	 * Return a text representation of the definition of thie Dataste.
	 * This is an XML definition of the Dataset.
	 * @return the definition of the Dataset
	 */
	public String getDsDefinition() { return DS_DEFINITION; }


}
