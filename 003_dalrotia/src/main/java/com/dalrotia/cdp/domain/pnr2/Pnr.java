/*
 * Holds one record-locator dataset: two plain values (PnrRecloc and NotEmpty), a reference to an
 * ErrorList dataset, and eight keyed lists of child datasets, each list being an inner DsList
 * subclass. The base Dataset gets the member names and the index where structured members begin,
 * and it dispatches by integer element id into isDefined, loadElement and delete, so the ELT_ ids,
 * the CLASS_MEMBERS order and every switch must stay aligned. Loading returns the lazily created
 * sub-structure for each structured element. writeDiff either compares against a reference Pnr or
 * writes every present value, and clone and addSubDatasets walk the same members, treating
 * ErrorList as a separate dataset kept in a container.
 */
package com.dalrotia.cdp.domain.pnr2;

import com.dalrotia.cdp.domain.dataset.Dataset;
import com.dalrotia.cdp.domain.dataset.DsArrayElement;
import com.dalrotia.cdp.domain.dataset.DsCloneCtxt;
import com.dalrotia.cdp.domain.dataset.DsContainer;
import com.dalrotia.cdp.domain.dataset.DsDiffCtxt;
import com.dalrotia.cdp.domain.dataset.DsList;
import com.dalrotia.cdp.domain.dataset.util.XmlElement;
import com.dalrotia.cdp.domain.errors.ErrorList;

/**
 * Description: Dataset class for the com.dalrotia.cdp.domain.pnr2.Pnr dataset<br/> 
 */
public class Pnr extends Dataset {
    /**
     * Same string as the type attribute in DS_DEFINITION; it is handed to the base constructor so
     * the base class can identify this dataset type.
     */
    public static final String DS_TYPE = "com.dalrotia.cdp.domain.pnr2.Pnr";
    /**
     * Matches the version attribute inside DS_DEFINITION and is passed to the base constructor
     * with DS_TYPE, so the two must be changed together.
     */
    public static String DS_VERSION = "d4c717181aee72cb3f1498b7ceb3ea6";
    
	/**
	 * Schema text returned by getDsDefinition. Every array declares keyName "key", and each
	 * DatasetRef name matches the ITEM_NAME of the inner list class; note that ManualTickets holds
	 * items named FH.
	 */
	private static final String DS_DEFINITION = "<DatasetDefinition xmlns=\"http://cdp.dalrotia.com/fwk/Dataset.xsd\" type=\"com.dalrotia.cdp.domain.pnr2.Pnr\" version=\"d4c717181aee72cb3f1498b7ceb3ea6\">\r\n"+
"	<DataStructure>\r\n"+
"		<DatasetRef name=\"ErrorList\" type=\"com.dalrotia.cdp.domain.errors.ErrorList\"/>\r\n"+
"		<Element name=\"PnrRecloc\"/>\r\n"+
"		<Element name=\"NotEmpty\" type=\"boolean\"/>\r\n"+
"		<Array keyName=\"key\" name=\"Passengers\">\r\n"+
"			<DatasetRef name=\"Passenger\" type=\"com.dalrotia.cdp.domain.pnr2.Passenger\"/>\r\n"+
"		</Array>\r\n"+
"		<Array keyName=\"key\" name=\"Segments\">\r\n"+
"			<DatasetRef name=\"Segment\" type=\"com.dalrotia.cdp.domain.pnr2.Segment\"/>\r\n"+
"		</Array>\r\n"+
"		<Array keyName=\"key\" name=\"Fops\">\r\n"+
"			<DatasetRef name=\"Fop\" type=\"com.dalrotia.cdp.domain.pnr2.Fop\"/>\r\n"+
"		</Array>	\r\n"+
"		<Array keyName=\"key\" name=\"Addresses\">\r\n"+
"			<DatasetRef name=\"Address\" type=\"com.dalrotia.cdp.domain.pnr2.Address\"/>\r\n"+
"		</Array>\r\n"+
"		<Array keyName=\"key\" name=\"Contacts\">\r\n"+
"			<DatasetRef name=\"Contact\" type=\"com.dalrotia.cdp.domain.pnr2.Contact\"/>\r\n"+
"		</Array>\r\n"+
"		<Array keyName=\"key\" name=\"MCOs\">\r\n"+
"			<DatasetRef name=\"MCO\" type=\"com.dalrotia.cdp.domain.pnr2.MCO\"/>\r\n"+
"		</Array>			\r\n"+
"		<Array keyName=\"key\" name=\"Fas\">\r\n"+
"			<DatasetRef name=\"Fa\" type=\"com.dalrotia.cdp.domain.pnr2.Fa\"/>\r\n"+
"		</Array>		\r\n"+
"		<Array keyName=\"key\" name=\"ManualTickets\">\r\n"+
"			<DatasetRef name=\"FH\" type=\"com.dalrotia.cdp.domain.pnr2.FH\"/>\r\n"+
"		</Array>		\r\n"+
"	</DataStructure>\r\n"+
"</DatasetDefinition>";

	
	private static final String PNRRECLOC_LIT = "PnrRecloc";
	private static final String NOTEMPTY_LIT = "NotEmpty";
	private static final String ERRORLIST_LIT = "ErrorList";
	private static final String PASSENGERS_LIT = "Passengers";
	private static final String SEGMENTS_LIT = "Segments";
	private static final String FOPS_LIT = "Fops";
	private static final String ADDRESSES_LIT = "Addresses";
	private static final String CONTACTS_LIT = "Contacts";
	private static final String MCOS_LIT = "MCOs";
	private static final String FAS_LIT = "Fas";
	private static final String MANUALTICKETS_LIT = "ManualTickets";
	
	
	/**
	 * Position in this array is the element id used by the ELT_ constants: PnrRecloc is 0,
	 * NotEmpty is 1, ErrorList is 2 and the lists follow up to ManualTickets at 10. This order
	 * differs from DS_DEFINITION, where ErrorList is declared first, so reorder only together with
	 * the ELT_ values.
	 */
	private static final String[] CLASS_MEMBERS = new String[] {
		PNRRECLOC_LIT, NOTEMPTY_LIT, ERRORLIST_LIT, PASSENGERS_LIT, SEGMENTS_LIT, FOPS_LIT, ADDRESSES_LIT, CONTACTS_LIT, MCOS_LIT, FAS_LIT, MANUALTICKETS_LIT
	};	
		
	
	/** Reference to access PnrRecloc element. */
	public final int ELT_PNRRECLOC = 0;
	/** Reference to access NotEmpty element. */
	public final int ELT_NOTEMPTY = 1;
	/** Reference to access ErrorList element. */
	public final int ELT_ERRORLIST = 2;
	/** Reference to access Passengers array. */
	public final int ELT_PASSENGERS = 3;
	/** Reference to access Segments array. */
	public final int ELT_SEGMENTS = 4;
	/** Reference to access Fops array. */
	public final int ELT_FOPS = 5;
	/** Reference to access Addresses array. */
	public final int ELT_ADDRESSES = 6;
	/** Reference to access Contacts array. */
	public final int ELT_CONTACTS = 7;
	/** Reference to access MCOs array. */
	public final int ELT_MCOS = 8;
	/** Reference to access Fas array. */
	public final int ELT_FAS = 9;
	/** Reference to access ManualTickets array. */
	public final int ELT_MANUALTICKETS = 10;
	
	/** Index of the first structured member (ErrorList). */
	private static final int FIRST_STRUCT_IDX = 2;
	
	/**
	 * A null field means the element is undefined. isDefined tests exactly these nulls, delete
	 * resets them, and writeDiff, clone and addSubDatasets skip or pass on null members.
	 */
	private String _pnrRecloc;
	private Boolean _notEmpty;
	private ErrorList _errorList;
	private Passengers _passengers;
	private Segments _segments;
	private Fops _fops;
	private Addresses _addresses;
	private Contacts _contacts;
	private MCOs _mCOs;
	private Fas _fas;
	private ManualTickets _manualTickets;
	
	public Pnr(){
		// FIRST_STRUCT_IDX is 2 because ids 0 and 1 are plain values, while ids 2 and above are an
		// ErrorList or a list.
		super(CLASS_MEMBERS, FIRST_STRUCT_IDX, DS_VERSION, DS_TYPE);
	}
	

    /** Get value of PnrRecloc element (initialize with default value if not set). */
	
	public String getPnrRecloc() {
		// Uses the defaulting form, so an unset recloc reads as an empty string rather than null.
		return getPnrRecloc(true);
	}
	
	public String getPnrRecloc(boolean initIfNull) {
		// The empty string is returned but not stored, so isDefined(ELT_PNRRECLOC) stays false.
		// Passing false exposes the null instead.
		if (initIfNull && _pnrRecloc == null) {
			return "";
		}
		return _pnrRecloc;
	}
	
	
	
	
    /** Get value of NotEmpty element (initialize with default value if not set). */
	
	public Boolean getNotEmpty() {
		// Defaulting form: an unset flag reads as DEFAULT_BOOL from Dataset.
		return getNotEmpty(true);
	}
	
	public Boolean getNotEmpty(boolean initIfNull) {
		// As with the recloc, the default is only returned, not assigned, so the element stays
		// undefined.
		if (initIfNull && _notEmpty == null) {
			return DEFAULT_BOOL;
		}
		return _notEmpty;
	}
	
	
	
	
    /** Get the ErrorList dataset. */
	public ErrorList getErrorList() {
		return getErrorList(true);
	}
	
	/** Get the ErrorList dataset.
	\remarks Initialize ErrorList if necessary (if initIfNull is true).  */
	public ErrorList getErrorList(boolean initIfNull) {
		// Unlike the scalar getters, this one stores the new instance. After a defaulting call,
		// isDefined(ELT_ERRORLIST) is true and writeDiff, clone and addSubDatasets will process
		// the empty ErrorList.
		if (initIfNull && _errorList == null) {
			_errorList = new ErrorList();
		}
		return _errorList;
	}

    /** Get the Passengers dataset. */
	public Passengers getPassengers() {
		return getPassengers(true);
	}
	
	/** Get the Passengers dataset.
	\remarks Initialize Passengers if necessary (if initIfNull is true).  */
	public Passengers getPassengers(boolean initIfNull) {
		// Stores the created list, so the plain getter both reads and materialises it. loadElement
		// depends on this to get a list it can fill, and repeated calls return that same list.
		if (initIfNull && _passengers == null) {
			_passengers = new Passengers();
		}
		return _passengers;
	}

    /** Get the Segments dataset. */
	public Segments getSegments() {
		return getSegments(true);
	}
	
	/** Get the Segments dataset.
	\remarks Initialize Segments if necessary (if initIfNull is true).  */
	public Segments getSegments(boolean initIfNull) {
		if (initIfNull && _segments == null) {
			_segments = new Segments();
		}
		return _segments;
	}

    /** Get the Fops dataset. */
	public Fops getFops() {
		return getFops(true);
	}
	
	/** Get the Fops dataset.
	\remarks Initialize Fops if necessary (if initIfNull is true).  */
	public Fops getFops(boolean initIfNull) {
		if (initIfNull && _fops == null) {
			_fops = new Fops();
		}
		return _fops;
	}

    /** Get the Addresses dataset. */
	public Addresses getAddresses() {
		return getAddresses(true);
	}
	
	/** Get the Addresses dataset.
	\remarks Initialize Addresses if necessary (if initIfNull is true).  */
	public Addresses getAddresses(boolean initIfNull) {
		if (initIfNull && _addresses == null) {
			_addresses = new Addresses();
		}
		return _addresses;
	}

    /** Get the Contacts dataset. */
	public Contacts getContacts() {
		return getContacts(true);
	}
	
	/** Get the Contacts dataset.
	\remarks Initialize Contacts if necessary (if initIfNull is true).  */
	public Contacts getContacts(boolean initIfNull) {
		if (initIfNull && _contacts == null) {
			_contacts = new Contacts();
		}
		return _contacts;
	}

    /** Get the MCOs dataset. */
	public MCOs getMCOs() {
		return getMCOs(true);
	}
	
	/** Get the MCOs dataset.
	\remarks Initialize MCOs if necessary (if initIfNull is true).  */
	public MCOs getMCOs(boolean initIfNull) {
		if (initIfNull && _mCOs == null) {
			_mCOs = new MCOs();
		}
		return _mCOs;
	}

    /** Get the Fas dataset. */
	public Fas getFas() {
		return getFas(true);
	}
	
	/** Get the Fas dataset.
	\remarks Initialize Fas if necessary (if initIfNull is true).  */
	public Fas getFas(boolean initIfNull) {
		if (initIfNull && _fas == null) {
			_fas = new Fas();
		}
		return _fas;
	}

    /** Get the ManualTickets dataset. */
	public ManualTickets getManualTickets() {
		return getManualTickets(true);
	}
	
	/** Get the ManualTickets dataset.
	\remarks Initialize ManualTickets if necessary (if initIfNull is true).  */
	public ManualTickets getManualTickets(boolean initIfNull) {
		if (initIfNull && _manualTickets == null) {
			_manualTickets = new ManualTickets();
		}
		return _manualTickets;
	}

	
    /** Set the value of PnrRecloc element. */
	public void setPnrRecloc(String newVal) {
		// Passing null makes the element undefined again, the same as delete(ELT_PNRRECLOC).
		_pnrRecloc = newVal;
	}
	
	
	
    /** Set the value of NotEmpty element. */
	public void setNotEmpty(Boolean newVal) {
		// A null value falls back to DEFAULT_BOOL in the defaulting getter.
		_notEmpty = newVal;
	}
	
	
	
	/** Assign a ErrorList to this Pnr dataset. */
	public void setErrorList(ErrorList newVal) {
		// Keeps the given instance itself, so this Pnr and the caller share one ErrorList.
		_errorList = newVal;
	}
	
	
	/**
	 * Reports whether the member's field is non-null; any id outside 0 to 10 falls through and
	 * yields false.
	 */
	public boolean isDefined(int elementId) {
		boolean isDefined = false;
		switch (elementId) {
			case ELT_PNRRECLOC : {
				isDefined = (_pnrRecloc != null);
				break;
			}
			case ELT_NOTEMPTY : {
				isDefined = (_notEmpty != null);
				break;
			}
			case ELT_ERRORLIST : {
				isDefined = (_errorList != null);
				break;
			}
			case ELT_PASSENGERS : {
				isDefined = (_passengers != null);
				break;
			}
			case ELT_SEGMENTS : {
				isDefined = (_segments != null);
				break;
			}
			case ELT_FOPS : {
				isDefined = (_fops != null);
				break;
			}
			case ELT_ADDRESSES : {
				isDefined = (_addresses != null);
				break;
			}
			case ELT_CONTACTS : {
				isDefined = (_contacts != null);
				break;
			}
			case ELT_MCOS : {
				isDefined = (_mCOs != null);
				break;
			}
			case ELT_FAS : {
				isDefined = (_fas != null);
				break;
			}
			case ELT_MANUALTICKETS : {
				isDefined = (_manualTickets != null);
				break;
			}
		}		
		return isDefined;
	}
	
	/** 
	 * This utility function writes difference between <code>oRef</code> and this object into the specified DsDiffCtxt object <code>dc</code>.
	 */
	public void writeDiff(DsDiffCtxt dc, Object oRef){
		Pnr ref = null;
		// The reference is only used when ignore_ref is off and oRef is a Pnr; a null oRef already
		// fails the instanceof test. In every other case, the else branch writes the full content.
		if (!ignore_ref && oRef != null && oRef instanceof Pnr){
			Pnr tmpRef = (Pnr) oRef;
			ref = tmpRef;
		}
		// Opens the context element that closeLastCtxtElement closes at the end, so both branches
		// must fall through to that call.
		writeCtxtElement(dc, ref, "Pnr");
		if (ref != null) {
			// The current value is paired with the reference value; NotEmpty passes through
			// Dataset.convert on both sides before the pair is given to dc.
			dc.addValueElement(PNRRECLOC_LIT, _pnrRecloc, ref._pnrRecloc);
			dc.addValueElement(NOTEMPTY_LIT, Dataset.convert(_notEmpty), Dataset.convert(ref._notEmpty));
			// Lists are handed to dc as they are, nulls included, so dc decides how a list present
			// on only one side is written.
			dc.writeDiff("Passengers", _passengers, ref._passengers);	
			dc.writeDiff("Segments", _segments, ref._segments);	
			dc.writeDiff("Fops", _fops, ref._fops);	
			dc.writeDiff("Addresses", _addresses, ref._addresses);	
			dc.writeDiff("Contacts", _contacts, ref._contacts);	
			dc.writeDiff("MCOs", _mCOs, ref._mCOs);	
			dc.writeDiff("Fas", _fas, ref._fas);	
			dc.writeDiff("ManualTickets", _manualTickets, ref._manualTickets);	
			// ErrorList is compared after all the lists.
			dc.writeDiff("ErrorList", _errorList, ref._errorList);	
		}else{
			// With ignore_ref set, the context gets a replace attribute of 1 and is flushed before
			// any value is written.
			if (ignore_ref) {
				dc.addCtxtAttribute("replace", "1");
				dc.flushContext();
			}
			// No usable reference: each value is written on its own, and each non-null list writes
			// its full content by diffing against a null reference.
			dc.addValueElement(PNRRECLOC_LIT, _pnrRecloc);
			dc.addValueElement(NOTEMPTY_LIT, Dataset.convert(_notEmpty));
			if (_passengers != null)
				_passengers.writeDiff(dc, null);
			if (_segments != null)
				_segments.writeDiff(dc, null);
			if (_fops != null)
				_fops.writeDiff(dc, null);
			if (_addresses != null)
				_addresses.writeDiff(dc, null);
			if (_contacts != null)
				_contacts.writeDiff(dc, null);
			if (_mCOs != null)
				_mCOs.writeDiff(dc, null);
			if (_fas != null)
				_fas.writeDiff(dc, null);
			if (_manualTickets != null)
				_manualTickets.writeDiff(dc, null);
			// ErrorList is written as a reference to a sub-dataset, not inline, which matches
			// addSubDatasets putting it in the container as a separate dataset.
			dc.addSubDatasetRef("ErrorList", _errorList);
		}
		dc.closeLastCtxtElement();		
	}

	/**
	 * For ids 0 and 1, ValueOrDataId is the text value; for ErrorList, it is a numeric dataset id.
	 * The returned element is the structure the loader should keep filling, and it is null for
	 * scalars and for unknown ids.
	 */
	protected XmlElement loadElement(int ElementIdx, String ValueOrDataId) {
		XmlElement placeHolder = null;
		try{
			switch (ElementIdx) {
				case ELT_PNRRECLOC : {
					_pnrRecloc = ValueOrDataId;
					break;
				}
				case ELT_NOTEMPTY : {
					// Only the exact text "1" gives TRUE; for example "0", "true" or "" all give
					// FALSE.
					_notEmpty = ValueOrDataId.equals("1") ? Boolean.TRUE : Boolean.FALSE;
					break;
				}
				case ELT_ERRORLIST : {
					// Example: "12" is parsed to 12, and the ErrorList-typed dataset with id 12 is
					// fetched from the load container. If an ErrorList is already set, or no
					// container exists, the id is ignored and getErrorList supplies the existing
					// list or a fresh empty one.
					if (_errorList == null && dsLoadContainer != null) {
						_errorList = (ErrorList)dsLoadContainer.getDataset("com.dalrotia.cdp.domain.errors.ErrorList", Integer.parseInt(ValueOrDataId), true); 
					}
					placeHolder = getErrorList();
					break;
				}
				case ELT_PASSENGERS : {
					// List elements carry no id. The first occurrence creates an empty list and
					// later ones return the same list, so items keep adding to one instance.
					placeHolder = getPassengers();
					break;
				}
				case ELT_SEGMENTS : {
					placeHolder = getSegments();
					break;
				}
				case ELT_FOPS : {
					placeHolder = getFops();
					break;
				}
				case ELT_ADDRESSES : {
					placeHolder = getAddresses();
					break;
				}
				case ELT_CONTACTS : {
					placeHolder = getContacts();
					break;
				}
				case ELT_MCOS : {
					placeHolder = getMCOs();
					break;
				}
				case ELT_FAS : {
					placeHolder = getFas();
					break;
				}
				case ELT_MANUALTICKETS : {
					placeHolder = getManualTickets();
					break;
				}
			}
		}catch (NumberFormatException nfe) {
			// Only the ErrorList parse can raise this. It happens before any assignment, so
			// _errorList keeps its old value and null is returned after the message is printed.
			System.out.println("[Pnr.loadElement] Invalid number: "+ValueOrDataId);
		}
		return placeHolder;
	}
	
	/**
	 * Ids outside 0 to 10 are ignored. Deleting a list drops it together with all its items.
	 */
	public void delete(int elementId) {
		switch (elementId) {
			case ELT_PNRRECLOC : {
				_pnrRecloc = null;
				break;
			}
			case ELT_NOTEMPTY : {
				_notEmpty = null;
				break;
			}
			case ELT_ERRORLIST : {
				_errorList = null;
				break;
			}
			case ELT_PASSENGERS : {
				_passengers = null;
				break;
			}
			case ELT_SEGMENTS : {
				_segments = null;
				break;
			}
			case ELT_FOPS : {
				_fops = null;
				break;
			}
			case ELT_ADDRESSES : {
				_addresses = null;
				break;
			}
			case ELT_CONTACTS : {
				_contacts = null;
				break;
			}
			case ELT_MCOS : {
				_mCOs = null;
				break;
			}
			case ELT_FAS : {
				_fas = null;
				break;
			}
			case ELT_MANUALTICKETS : {
				_manualTickets = null;
				break;
			}
		}		
	}	

	public Dataset clone(DsCloneCtxt cc) {
		Pnr c = null;
		// If the context already holds a copy of this Pnr, that copy is returned, so repeated or
		// cyclic references inside one cloning pass end up at a single clone.
		if (cc != null) c = (Pnr) cc.getClone(this);
		if (c != null) return c;
		c = new Pnr();
		
		// The String and Boolean values are immutable, so sharing them between original and copy
		// is enough.
		c._pnrRecloc = _pnrRecloc; 
		
		c._notEmpty = _notEmpty; 
		
		// Each list copies its items with the same context. A list's clone returns null when its
		// isDsArray flag is set and cc is null, and in that case the copy lacks that list.
		if (_passengers != null) c._passengers = _passengers.clone(cc);
		if (_segments != null) c._segments = _segments.clone(cc);
		if (_fops != null) c._fops = _fops.clone(cc);
		if (_addresses != null) c._addresses = _addresses.clone(cc);
		if (_contacts != null) c._contacts = _contacts.clone(cc);
		if (_mCOs != null) c._mCOs = _mCOs.clone(cc);
		if (_fas != null) c._fas = _fas.clone(cc);
		if (_manualTickets != null) c._manualTickets = _manualTickets.clone(cc);
		// The ErrorList is only copied when a context is given; with a null context the clone has
		// none. This Pnr is registered first, so an ErrorList graph that leads back here resolves
		// to c rather than cloning again.
		if (cc != null) {
			cc.addClone(this, c);
			if (_errorList != null) c._errorList = (ErrorList)_errorList.clone(cc);
		}
		return (Dataset) c;		
	}
	
	@Override
	public void addSubDatasets(DsContainer dc) {
		// The ErrorList itself is put into the container and then walked for its own sub-datasets.
		// The lists are only walked, not added.
		if (_errorList != null) {
			dc.addDataset(_errorList);
			_errorList.addSubDatasets(dc);
		}
		if (_passengers != null) {
			_passengers.addSubDatasets(dc);
		}
		if (_segments != null) {
			_segments.addSubDatasets(dc);
		}
		if (_fops != null) {
			_fops.addSubDatasets(dc);
		}
		if (_addresses != null) {
			_addresses.addSubDatasets(dc);
		}
		if (_contacts != null) {
			_contacts.addSubDatasets(dc);
		}
		if (_mCOs != null) {
			_mCOs.addSubDatasets(dc);
		}
		if (_fas != null) {
			_fas.addSubDatasets(dc);
		}
		if (_manualTickets != null) {
			_manualTickets.addSubDatasets(dc);
		}
	}
		
	/**
	 * Returns the static schema text, the same for every instance.
	 */
	public String getDsDefinition() {
		return DS_DEFINITION;
	}	
	/**
	 * Contains all the Passengers 
	 */
	public class Passengers extends DsList {
		/**
		 * These three names must match the Passengers Array name, its keyName and its DatasetRef
		 * name in DS_DEFINITION.
		 */
		private static final String STRUCT_NAME = "Passengers";
		private static final String KEY_NAME = "key";
		private static final String ITEM_NAME = "Passenger";
		
		public Passengers(){
			super(STRUCT_NAME, KEY_NAME, ITEM_NAME, true);
			// Same type string as the DatasetRef type declared for Passenger in DS_DEFINITION.
			setDsRefType("com.dalrotia.cdp.domain.pnr2.Passenger");
		}
		
		protected DsArrayElement createItem() {
			// Supplies a new empty Passenger whenever the base list asks for an item instance.
			return new Passenger();
		}
		
		public void setItem(int key, Passenger ds) {
			// The key is the item's position key; addItem decides what happens when that key is
			// already used.
			addItem(key, ds);
		}
		
		public Passenger getItem(int Key) {
			// The one-argument form always passes true as the create flag; the clone below passes
			// false so it does not create items.
			return (Passenger) getDsArrayItem(Key, true);
		}

		public Passenger getItem(int Key, boolean CreateIfUndefined) {
			return (Passenger) getDsArrayItem(Key, CreateIfUndefined);
		}

		public DsContainer getDsLoadContainer() {
			// This is a non-static inner class, so it returns the enclosing Pnr's load container
			// instead of holding its own.
			return Pnr.this.dsLoadContainer;
		}

		public Passengers clone(DsCloneCtxt cc) {
			// With the isDsArray flag set and no context, nothing is copied and null is returned.
			if (isDsArray && cc == null) return null;
			Passengers c = new Passengers();
			int sz = getSize();
			// Walks keys 0 to getSize()-1, skips empty keys and re-adds each clone under the same
			// key; for example, items at 0 and 2 come back at 0 and 2 with key 1 still empty.
			for (int i = 0; i < sz; i++){
				Passenger itm = getItem(i, false);
				if (itm != null)
					c.addItem(i, itm.clone(cc));
			}
			return c;
		}
	}//end of Passengers declaration
	
	/**
	 * Contains all the Segments 
	 */
	public class Segments extends DsList {
		/**
		 * Must match the Segments Array, its "key" keyName and the Segment DatasetRef in
		 * DS_DEFINITION.
		 */
		private static final String STRUCT_NAME = "Segments";
		private static final String KEY_NAME = "key";
		private static final String ITEM_NAME = "Segment";
		
		public Segments(){
			super(STRUCT_NAME, KEY_NAME, ITEM_NAME, true);
			setDsRefType("com.dalrotia.cdp.domain.pnr2.Segment");
		}
		
		protected DsArrayElement createItem() {
			return new Segment();
		}
		
		public void setItem(int key, Segment ds) {
			addItem(key, ds);
		}
		
		public Segment getItem(int Key) {
			return (Segment) getDsArrayItem(Key, true);
		}

		public Segment getItem(int Key, boolean CreateIfUndefined) {
			return (Segment) getDsArrayItem(Key, CreateIfUndefined);
		}

		public DsContainer getDsLoadContainer() {
			// Points Segment items at the Pnr's load container.
			return Pnr.this.dsLoadContainer;
		}

		public Segments clone(DsCloneCtxt cc) {
			// With the isDsArray flag set and a null context, this returns null, and Pnr.clone
			// then leaves the copy without Segments.
			if (isDsArray && cc == null) return null;
			Segments c = new Segments();
			int sz = getSize();
			for (int i = 0; i < sz; i++){
				Segment itm = getItem(i, false);
				if (itm != null)
					c.addItem(i, itm.clone(cc));
			}
			return c;
		}
	}//end of Segments declaration
	
	/**
	 * Contains all the Fops 
	 */
	public class Fops extends DsList {
		/**
		 * Names tie this list to the Fops Array and its Fop items in DS_DEFINITION.
		 */
		private static final String STRUCT_NAME = "Fops";
		private static final String KEY_NAME = "key";
		private static final String ITEM_NAME = "Fop";
		
		public Fops(){
			super(STRUCT_NAME, KEY_NAME, ITEM_NAME, true);
			setDsRefType("com.dalrotia.cdp.domain.pnr2.Fop");
		}
		
		protected DsArrayElement createItem() {
			return new Fop();
		}
		
		public void setItem(int key, Fop ds) {
			addItem(key, ds);
		}
		
		public Fop getItem(int Key) {
			return (Fop) getDsArrayItem(Key, true);
		}

		public Fop getItem(int Key, boolean CreateIfUndefined) {
			return (Fop) getDsArrayItem(Key, CreateIfUndefined);
		}

		public DsContainer getDsLoadContainer() {
			return Pnr.this.dsLoadContainer;
		}

		public Fops clone(DsCloneCtxt cc) {
			// Keys are preserved in the copy, and each Fop is cloned with the same context.
			if (isDsArray && cc == null) return null;
			Fops c = new Fops();
			int sz = getSize();
			for (int i = 0; i < sz; i++){
				Fop itm = getItem(i, false);
				if (itm != null)
					c.addItem(i, itm.clone(cc));
			}
			return c;
		}
	}//end of Fops declaration
	
	/**
	 * Contains all the Addresses 
	 */
	public class Addresses extends DsList {
		/**
		 * Must match the Addresses Array and its Address DatasetRef in DS_DEFINITION.
		 */
		private static final String STRUCT_NAME = "Addresses";
		private static final String KEY_NAME = "key";
		private static final String ITEM_NAME = "Address";
		
		public Addresses(){
			super(STRUCT_NAME, KEY_NAME, ITEM_NAME, true);
			setDsRefType("com.dalrotia.cdp.domain.pnr2.Address");
		}
		
		protected DsArrayElement createItem() {
			return new Address();
		}
		
		public void setItem(int key, Address ds) {
			addItem(key, ds);
		}
		
		public Address getItem(int Key) {
			return (Address) getDsArrayItem(Key, true);
		}

		public Address getItem(int Key, boolean CreateIfUndefined) {
			return (Address) getDsArrayItem(Key, CreateIfUndefined);
		}

		public DsContainer getDsLoadContainer() {
			return Pnr.this.dsLoadContainer;
		}

		public Addresses clone(DsCloneCtxt cc) {
			// Same copy rule: null when isDsArray is set and there is no context; otherwise copies
			// key by key.
			if (isDsArray && cc == null) return null;
			Addresses c = new Addresses();
			int sz = getSize();
			for (int i = 0; i < sz; i++){
				Address itm = getItem(i, false);
				if (itm != null)
					c.addItem(i, itm.clone(cc));
			}
			return c;
		}
	}//end of Addresses declaration
	
	/**
	 * Contains all the Contacts 
	 */
	public class Contacts extends DsList {
		/**
		 * Names tie this list to the Contacts Array and its Contact items.
		 */
		private static final String STRUCT_NAME = "Contacts";
		private static final String KEY_NAME = "key";
		private static final String ITEM_NAME = "Contact";
		
		public Contacts(){
			super(STRUCT_NAME, KEY_NAME, ITEM_NAME, true);
			setDsRefType("com.dalrotia.cdp.domain.pnr2.Contact");
		}
		
		protected DsArrayElement createItem() {
			return new Contact();
		}
		
		public void setItem(int key, Contact ds) {
			addItem(key, ds);
		}
		
		public Contact getItem(int Key) {
			return (Contact) getDsArrayItem(Key, true);
		}

		public Contact getItem(int Key, boolean CreateIfUndefined) {
			return (Contact) getDsArrayItem(Key, CreateIfUndefined);
		}

		public DsContainer getDsLoadContainer() {
			return Pnr.this.dsLoadContainer;
		}

		public Contacts clone(DsCloneCtxt cc) {
			// Copies keys 0 to size-1, skipping absent Contact items.
			if (isDsArray && cc == null) return null;
			Contacts c = new Contacts();
			int sz = getSize();
			for (int i = 0; i < sz; i++){
				Contact itm = getItem(i, false);
				if (itm != null)
					c.addItem(i, itm.clone(cc));
			}
			return c;
		}
	}//end of Contacts declaration
	
	/**
	 * Contains all the MCOs 
	 */
	public class MCOs extends DsList {
		/**
		 * Must match the MCOs Array and its MCO DatasetRef in DS_DEFINITION.
		 */
		private static final String STRUCT_NAME = "MCOs";
		private static final String KEY_NAME = "key";
		private static final String ITEM_NAME = "MCO";
		
		public MCOs(){
			super(STRUCT_NAME, KEY_NAME, ITEM_NAME, true);
			setDsRefType("com.dalrotia.cdp.domain.pnr2.MCO");
		}
		
		protected DsArrayElement createItem() {
			return new MCO();
		}
		
		public void setItem(int key, MCO ds) {
			addItem(key, ds);
		}
		
		public MCO getItem(int Key) {
			return (MCO) getDsArrayItem(Key, true);
		}

		public MCO getItem(int Key, boolean CreateIfUndefined) {
			return (MCO) getDsArrayItem(Key, CreateIfUndefined);
		}

		public DsContainer getDsLoadContainer() {
			return Pnr.this.dsLoadContainer;
		}

		public MCOs clone(DsCloneCtxt cc) {
			// Copies with preserved keys, and returns null when isDsArray is set and cc is null.
			if (isDsArray && cc == null) return null;
			MCOs c = new MCOs();
			int sz = getSize();
			for (int i = 0; i < sz; i++){
				MCO itm = getItem(i, false);
				if (itm != null)
					c.addItem(i, itm.clone(cc));
			}
			return c;
		}
	}//end of MCOs declaration
	
	/**
	 * Contains all the Fas 
	 */
	public class Fas extends DsList {
		/**
		 * Names tie this list to the Fas Array and its Fa items.
		 */
		private static final String STRUCT_NAME = "Fas";
		private static final String KEY_NAME = "key";
		private static final String ITEM_NAME = "Fa";
		
		public Fas(){
			super(STRUCT_NAME, KEY_NAME, ITEM_NAME, true);
			setDsRefType("com.dalrotia.cdp.domain.pnr2.Fa");
		}
		
		protected DsArrayElement createItem() {
			return new Fa();
		}
		
		public void setItem(int key, Fa ds) {
			addItem(key, ds);
		}
		
		public Fa getItem(int Key) {
			return (Fa) getDsArrayItem(Key, true);
		}

		public Fa getItem(int Key, boolean CreateIfUndefined) {
			return (Fa) getDsArrayItem(Key, CreateIfUndefined);
		}

		public DsContainer getDsLoadContainer() {
			return Pnr.this.dsLoadContainer;
		}

		public Fas clone(DsCloneCtxt cc) {
			// Copies each Fa key by key under the shared context.
			if (isDsArray && cc == null) return null;
			Fas c = new Fas();
			int sz = getSize();
			for (int i = 0; i < sz; i++){
				Fa itm = getItem(i, false);
				if (itm != null)
					c.addItem(i, itm.clone(cc));
			}
			return c;
		}
	}//end of Fas declaration
	
	/**
	 * Contains all the ManualTickets 
	 */
	public class ManualTickets extends DsList {
		/**
		 * The list is named ManualTickets, but its items are FH datasets, as declared in
		 * DS_DEFINITION.
		 */
		private static final String STRUCT_NAME = "ManualTickets";
		private static final String KEY_NAME = "key";
		private static final String ITEM_NAME = "FH";
		
		public ManualTickets(){
			super(STRUCT_NAME, KEY_NAME, ITEM_NAME, true);
			setDsRefType("com.dalrotia.cdp.domain.pnr2.FH");
		}
		
		protected DsArrayElement createItem() {
			return new FH();
		}
		
		public void setItem(int key, FH ds) {
			addItem(key, ds);
		}
		
		public FH getItem(int Key) {
			return (FH) getDsArrayItem(Key, true);
		}

		public FH getItem(int Key, boolean CreateIfUndefined) {
			return (FH) getDsArrayItem(Key, CreateIfUndefined);
		}

		public DsContainer getDsLoadContainer() {
			return Pnr.this.dsLoadContainer;
		}

		public ManualTickets clone(DsCloneCtxt cc) {
			// Same copy rule as the other lists: null when isDsArray is set and there is no
			// context.
			if (isDsArray && cc == null) return null;
			ManualTickets c = new ManualTickets();
			int sz = getSize();
			for (int i = 0; i < sz; i++){
				// The false flag keeps the copy from creating FH items at empty keys.
				FH itm = getItem(i, false);
				if (itm != null)
					c.addItem(i, itm.clone(cc));
			}
			return c;
		}
	}//end of ManualTickets declaration
	
	
	
}//end of Pnr declaration
