/*
 * Holds a keyed list of flight entries, each with a flight number and a fare basis string, and
 * plugs them into the generic Dataset framework through the hooks it overrides. The framework
 * loads by element index through loadElement, which for the list index lazily creates Flights and
 * hands it back to be filled, while each Flight stores its two strings directly. writeDiff either
 * compares field by field against a reference of the same type or writes the full content. clone
 * threads a DsCloneCtxt from the dataset through the list to its items, so the top-level dataset
 * is copied once per context.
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

public class LCCFlightParams extends Dataset {

    public final static String DS_TYPE = "com.dalrotia.cdp.domain.airfare.LCCFlightParams";
    public static String DS_VERSION = "50946a589d399a738211bf43d4676cd7";
    /**
     * The array name, key name, item name and element names here match the literals used by the
     * Flights and Flight constructors and by writeDiff.
     */
    private static final String DS_DEFINITION = "<DatasetDefinition type=\"com.dalrotia.cdp.domain.airfare.LCCFlightParams\" xmlns=\"http://cdp.dalrotia.com/fwk/Dataset.xsd\" version=\"50946a589d399a738211bf43d4676cd7\">\r\n	<DataStructure>\r\n		<Array keyName=\"idx\" name=\"Flights\">\r\n			<Structure name=\"Flight\">\r\n				<Element name=\"FlightNo\"/>\r\n				<Element name=\"FareBasis\"/>\r\n			</Structure>\r\n		</Array>\r\n	</DataStructure>\r\n</DatasetDefinition>";

    // literal
    private static final String FLIGHTS_LIT = "Flights";
    /**
     * Position 0 here lines up with ELT_FLIGHTS, the index that isDefined, loadElement and delete
     * switch on.
     */
    private static final String[] CLASS_MEMBERS = { FLIGHTS_LIT };

    // <Dataset>
    public final int ELT_FLIGHTS = 0;
    /**
     * Set to 0 here, where the only member is the Flights list; Flight passes -1 and has only
     * string members.
     */
    private static final int FIRST_STRUCT_IDX = 0;
    private Flights _flights; // DS_List
    
    //*** CTOR ***//
    public LCCFlightParams() {
	super(CLASS_MEMBERS, FIRST_STRUCT_IDX, DS_VERSION, DS_TYPE); 
    } //CTOR
   
    //*** PUBLIC METHODS ***//  
    public Flights getFlights() {
	return getFlights(true);
    } //getFlights
      
    /**
     * With initIfNull false this returns null when no list exists, so callers can check for one
     * without creating it, as isDefined does.
     */
    public Flights getFlights(boolean initIfNull) {
	if(initIfNull && _flights==null) {
	    _flights = new Flights();
	}
	return _flights;
    } //getFlights

    /**
     * Any index other than ELT_FLIGHTS falls through the switch and reports false.
     */
    public boolean isDefined(final int elementId) {
	boolean defined = false;
	
	switch(elementId) {
	case ELT_FLIGHTS:
	    defined = (_flights != null);
	    break;
	}
	
	return defined;
    } //isDefined

    public void writeDiff(DsDiffCtxt dc, Object oRef) {
	// Check input
	LCCFlightParams ref = null;
	// A reference is used only when ignore_ref is off and it is an LCCFlightParams; otherwise ref
	// stays null and the full content is written.
	if(!ignore_ref && oRef != null && oRef instanceof LCCFlightParams) {
	    ref = (LCCFlightParams)oRef;
	}
	
	writeCtxtElement(dc, ref, "LCCFlightParams");
	
	// Diff logic
	if(ref!=null) {
	    // The list comparison is handed to the context under the Flights literal, with either side
	    // possibly null.
	    dc.writeDiff(FLIGHTS_LIT, _flights, ref._flights);
	} else {
	    // Without a reference, mark the element with "replace=1" so that its
	    //   value is applied to the actual DS.
	    if(ignore_ref) {
		dc.addCtxtAttribute("replace", "1");		
		dc.flushContext();
	    }		
	    // A null list writes nothing inside the context element.
	    if(_flights!=null) _flights.writeDiff(dc, null);
	}
	
	dc.closeLastCtxtElement();
    } //writeDiff

    // ***** Load ********* //
    protected XmlElement loadElement(final int ElementIdx, final String ValueOrDataId) {
	// For ELT_FLIGHTS this returns the list, creating it if needed, so the loader can fill its
	// items; any other index returns null.
	try {
	    switch(ElementIdx) {
	    case ELT_FLIGHTS:
		return getFlights();
	    }	
	} catch(NumberFormatException ex) {
	    System.out.println("[LCCFlightParams.loadElement] Invalid number: "+ValueOrDataId);
	}

	return null;
    }
   
    public void delete(final int elementId) {
	switch(elementId) {
	case ELT_FLIGHTS:
	    _flights = null;
	    break;
	}
    } //delete
    
    // ***** Clone ********* //
    public Dataset clone(DsCloneCtxt cc) {
	// A clone already registered in the context is returned as is, so repeated references map to
	// one copy; a new copy is registered only after its list is copied.
	LCCFlightParams c = null;
	
	// Check if this DS already exists in the clone context
	if(cc!=null) c = (LCCFlightParams)cc.getClone(this);
	if(c != null) return c;
	
	// If it does not, then create it
	c = new LCCFlightParams();
	    
	// Copy all the values
	if(_flights!=null) c._flights = _flights.cloneFor(c, cc);
	    
	// Store it inside the context clone manager
	if(cc!=null) cc.addClone(this, c);

	return c;
    } //clone

    public void addSubDatasets(DsContainer dc) {
	if(_flights!=null) _flights.addSubDatasets(dc);
    } //addSubDatasets
    
    public String getDsDefinition() {
	return DS_DEFINITION;
    } //getDsDefinition

    //*** DS ARRAY *****************************************************************************//
    public class Flights extends DsList {
	// literal
	private static final String STRUCT_NAME = "Flights";
	/**
	 * Matches keyName "idx" in DS_DEFINITION, and ITEM_NAME matches the Structure name "Flight".
	 */
	private static final String KEY_NAME = "idx";
	private static final String ITEM_NAME = "Flight";
	private static final String FLIGHT_LIT = "Flight";
    
	public Flights() {
	    super(STRUCT_NAME, KEY_NAME, ITEM_NAME, false);
	}

	@Override
	protected DsArrayElement createItem() {
	    // Supplies an empty Flight whenever the base list needs a new item.
	    return new Flight();
	}
	
	/**
	 * Creates the entry if it is absent; call getItem(Key, false) to look up an entry without
	 * adding one.
	 */
	public Flight getItem(final int Key) {
	    return (Flight)getDsArrayItem(Key, true);
	}
	
	public Flight getItem(final int Key, boolean CreateIfUndefined) {
	    return (Flight)getDsArrayItem(Key, CreateIfUndefined);
	}

	@Override
	public DsContainer getDsLoadContainer() {
	    // Items load into the owning dataset's container, reached through the enclosing instance.
	    return LCCFlightParams.this.dsLoadContainer;
	}
	
	// ***** Clone ********* //
	public Flights clone(DsCloneCtxt cc) {
	    return cloneFor(LCCFlightParams.this, cc);
	} //clone

	/**
	 * Each index below getSize() is copied, and empty slots are skipped, so gaps keep their keys:
	 * items at 0 and 2 give a copy with items at 0 and 2 only.
	 */
	private Flights cloneFor(LCCFlightParams owner, DsCloneCtxt cc) {
	    // If the dataset is an array and no clone context is defined return null
	    // Cloning Datasets inside an array requires a DsCloneCtxt
	    if(isDsArray && cc==null) return null;
			
	    // Creating the copy through owner binds it to the new dataset, so its getDsLoadContainer
	    // reads the new owner's container rather than this one's.
	    Flights c = owner.new Flights();
	    
	    // Get all the registered items from the original one
	    for(int i=0, sz=getSize(); i<sz; i++) {
		Flight itm = getItem(i, false);
		if(itm != null) c.addItem(i, itm.clone(cc));
	    }
	    
	    return c;
	} //clone

	//**** DS STRUCTURE ************************************************************************//
	public class Flight extends DsStructure {

	    // literal
	    private static final String FLIGHTNO_LIT = "FlightNo";
	    private static final String FAREBASIS_LIT = "FareBasis";
	    private static final int FIRST_STRUCT_IDX = -1;

	    // <Flight>
	    public final int ELT_FLIGHTNO = 0;
	    public final int ELT_FAREBASIS = 1;

	    private String _flightNo; // DS_String
	    private String _fareBasis; // DS_String
	    
	    public Flight() {
		super(new String[] { FLIGHTNO_LIT, FAREBASIS_LIT }, FIRST_STRUCT_IDX);
	    } //CTOR
	    
	    public String getFlightNo() {
		return getFlightNo(true);
	    } //getFlightNo
	    
	    /**
	     * With initIfNull true an unset value reads as "", and with false as null; only isDefined
	     * or the false form tells unset apart from an empty string.
	     */
	    public String getFlightNo(boolean initIfNull) {
		if(initIfNull && _flightNo==null) return "";
		return _flightNo;
	    } //getFlightNo
	
	    public String getFareBasis() {
		return getFareBasis(true);
	    } //getFareBasis
    
	    public String getFareBasis(boolean initIfNull) {
		if(initIfNull && _fareBasis==null) return "";
		return _fareBasis;
	    } //getFareBasis
    
	    public void setFlightNo(String newVal) {
		_flightNo = newVal;
	    } //setFlightNo
    
	    public void setFareBasis(String newVal) {
		_fareBasis = newVal;
	    } //setFareBasis
    
	    /**
	     * Any index other than the two ELT_ constants reports false.
	     */
	    public boolean isDefined(final int elementId) {
		boolean defined = false;
	
		switch (elementId) {
		case ELT_FLIGHTNO:
		    defined = (_flightNo != null);
		    break;
		case ELT_FAREBASIS:
		    defined = (_fareBasis != null);
		    break;
		}

		return defined;
	    } //IsDefined

	    public void writeDiff(DsDiffCtxt dc, Object oRef) {
		// Check input
		Flight ref = null;
		// Same rule as the dataset: the reference counts only when ignore_ref is off and it is a
		// Flight.
		if(!ignore_ref && oRef != null && oRef instanceof Flight) {
		    ref = (Flight)oRef;
		}

		// Context element
		dc.addCtxtElement(FLIGHT_LIT);

		// Diff logic
		if(ref!=null) {
		    // Each value is written together with its counterpart from the reference.
		    dc.addValueElement(FLIGHTNO_LIT, _flightNo, ref._flightNo);
		    dc.addValueElement(FAREBASIS_LIT, _fareBasis, ref._fareBasis);
		} else {
		    // Without a reference, mark the element with "replace=1" so that its
    		    //   values are applied to the actual DS.
		    if(ignore_ref) {
    		         dc.addCtxtAttribute("replace", "1");	
    		         dc.flushContext();	
		    }
		    // Without a reference both values are written alone, null ones included.
		    dc.addValueElement(FLIGHTNO_LIT, _flightNo);
		    dc.addValueElement(FAREBASIS_LIT, _fareBasis);
		}
		dc.closeLastCtxtElement();
	    } //writeDiff

	    // ***** Load ********* //
	    protected XmlElement loadElement(final int ElementIdx,
		    final String ValueOrDataId) {
		try {
		    switch (ElementIdx) {
		    case ELT_FLIGHTNO:
			// Values are stored as the raw strings given, with no parsing.
			_flightNo = ValueOrDataId;
			break;
	
		    case ELT_FAREBASIS:
			_fareBasis = ValueOrDataId;
			break;
		    }

		} catch (NumberFormatException ex) {
		    System.out.println("[Flight.loadElement] Invalid number: " + ValueOrDataId);
		}
		// Returns null for both indices because neither element has nested content.
		return null;
	    }
	    
	    public void delete(final int elementId) {
		switch (elementId) {
		case ELT_FLIGHTNO:
		    _flightNo = null;
		    break;
	
		case ELT_FAREBASIS:
		    _fareBasis = null;
		    break;
		}
	    } //delete

	    // ***** Clone ********* //
	    public Flight clone(DsCloneCtxt cc) {
		// Ignores cc and builds a fresh copy on every call; sharing the String references keeps
		// the copies independent because String is immutable.
		Flight c = new Flight();
		c._flightNo = _flightNo;
		c._fareBasis = _fareBasis;
		return c;
	    } //clone
	       
	} // class Flight
    } // class Flights
} // class LCCFlightParams
