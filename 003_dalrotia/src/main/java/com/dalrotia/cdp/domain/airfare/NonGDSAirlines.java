/*
 * Holds a "select all" flag and a keyed list of airline entries as a Dataset that can be loaded
 * element by element, cloned and written out as a diff. Each entry has a name, a code, an
 * inclusion flag and a combined name-and-code text. The dataset's loadElement stores the flag
 * directly and returns the Airlines list as the sub-context for nested items. The list creates
 * Airline entries through createItem, and each entry parses its own values. writeDiff walks the
 * same tree and passes Boolean fields through the inherited convert before writing; Boolean
 * getters return the inherited DEFAULT_BOOL for unset values without storing it, while getAirlines
 * creates and keeps the list.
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

public class NonGDSAirlines extends Dataset {
	public static final String DS_TYPE = "com.dalrotia.cdp.domain.airfare.NonGDSAirlines";
	/**
	 * DS_VERSION goes to the Dataset constructor and DS_DEFINITION is returned by getDsDefinition,
	 * so keep this value and the version attribute in the definition equal when the structure
	 * changes.
	 */
	public static String DS_VERSION	   = "a19c4da482cf3b89b9bcc040624ccf";

	private static final String DS_DEFINITION = "<DatasetDefinition type=\"com.dalrotia.cdp.domain.airfare.NonGDSAirlines\" xmlns=\"http://cdp.dalrotia.com/fwk/Dataset.xsd\" version=\"a19c4da482cf3b89b9bcc040624ccf\">\r\n" + 
	"	<DataStructure>\r\n" + 
	"		<Element name=\"SelectAllAirlines\" type=\"boolean\"/>\r\n" + 
	"		<Array keyName=\"key\" name=\"Airlines\">\r\n" + 
	"			<Structure name=\"Airline\">\r\n" + 
	"				<Element name=\"AirlineName\"/>\r\n" + 
	"				<Element name=\"AirlineCode\"/>\r\n" + 
	"				<Element name=\"IsIncluded\" type=\"boolean\"/>\r\n" + 
	"				<Element name=\"AirlineNameAndCode\"/>\r\n" + 
	"			</Structure>\r\n" + 
	"		</Array>\r\n" + 
	"	</DataStructure>\r\n" + 
	"</DatasetDefinition>";

	
	private static final String SELECTALLAIRLINES_LIT = "SelectAllAirlines";
	private static final String AIRLINES_LIT = "Airlines";

	/**
	 * Position here is the ELT_ id: SelectAllAirlines is 0 and Airlines is 1, so reordering this
	 * array means renumbering the ELT_ constants and every switch that uses them.
	 */
	private static final String[] CLASS_MEMBERS = {
			SELECTALLAIRLINES_LIT,
			AIRLINES_LIT,
	};

	public final int ELT_SELECTALLAIRLINES = 0;
	public final int ELT_AIRLINES = 1;
	
	/**
	 * Equals the index of Airlines, the array member; SelectAllAirlines before it is a plain
	 * value. Airline passes -1 because all its members are plain values.
	 */
	private static final int FIRST_STRUCT_IDX = 1;
	

	/**
	 * Keyed array of Airline items with key name "key" and item tag "Airline", matching the Array
	 * node of DS_DEFINITION.
	 */
	public class Airlines extends DsList {
		private static final String STRUCT_NAME = AIRLINES_LIT;
		private static final String KEY_NAME = "key";
		private static final String ITEM_NAME = "Airline";
		
		private static final String AIRLINE_LIT = ITEM_NAME;

		public Airlines() {
			super(STRUCT_NAME, KEY_NAME, ITEM_NAME, false);
		}

		/*
		 * PROTECTED
		*/
		protected DsArrayElement createItem() {
			// Factory used by the inherited list code when it needs a new slot, so every item in
			// this list is an Airline.
			return new Airline();
		}

		/*
		 * PUBLIC
		*/

		public Airline getItem(int Key) {
			// Same as getItem(Key, true); clone uses the false form when it walks the slots.
			return (Airline) getDsArrayItem(Key, true);
		}

		public Airline getItem(int Key, boolean CreateIfUndefined) {
			return (Airline) getDsArrayItem(Key, CreateIfUndefined);
		}

		/*
		 * Returns the load container of the enclosing dataset
		 */
		public DsContainer getDsLoadContainer() {
			// As an inner class the list reaches the NonGDSAirlines instance that built it and
			// reports that dataset's load container.
			return NonGDSAirlines.this.dsLoadContainer;
		}

		public Airlines clone(DsCloneCtxt cc) {
			// When the inherited isDsArray flag is set, a clone context is required; without one
			// this returns null, and NonGDSAirlines.clone then stores null as the copy's list.
			if (isDsArray && (cc == null)) return null;

			Airlines c = new Airlines();
			int sz = getSize();
			// Copies only the slots that hold an item, under the same keys, so items at keys 1 and
			// 4 give a clone with items at keys 1 and 4.
			for (int i = 0; i < sz; i++) {
				Airline itm = getItem(i, false);
				if (itm != null) {
					c.addItem(i, itm.clone(cc));
				}
			}

			return c;
		}
		
		/**
		 * One airline entry; the three strings and the Boolean stay null until set or loaded, and
		 * isDefined and delete work on that null.
		 */
		public class Airline extends DsStructure {
			private static final String AIRLINENAME_LIT = "AirlineName";
			private static final String AIRLINECODE_LIT = "AirlineCode";
			private static final String ISINCLUDED_LIT = "IsIncluded";
			private static final String AIRLINENAMEANDCODE_LIT = "AirlineNameAndCode";

			public final int ELT_AIRLINENAME = 0;
			public final int ELT_AIRLINECODE = 1;
			public final int ELT_ISINCLUDED = 2;
			public final int ELT_AIRLINENAMEANDCODE = 3;

			private final static int FIRST_STRUCT_IDX = -1;
			
			private String _airlineName;
			private String _airlineCode;
			/**
			 * A Boolean object rather than a primitive, so that null (unset) can be told apart
			 * from false.
			 */
			private Boolean _isIncluded;
			private String _airlineNameAndCode;

			public Airline() {
				super(new String[] {
						AIRLINENAME_LIT,
						AIRLINECODE_LIT,
						ISINCLUDED_LIT,
						AIRLINENAMEANDCODE_LIT,
				}, FIRST_STRUCT_IDX);
			}
			
			/*
			 * PUBLIC METHOD
			*/
			public String getAirlineName() {
				return getAirlineName(true);
			}
			
			/**
			 * Returns "" for an unset name without storing it, so isDefined(ELT_AIRLINENAME) still
			 * reports false; pass false to get the null itself.
			 */
			public String getAirlineName(boolean initIfNull) {
				if (initIfNull && (_airlineName == null))
					return "";
				return _airlineName;
			}
						
			public String getAirlineCode() {
				return getAirlineCode(true);
			}
			
			public String getAirlineCode(boolean initIfNull) {
				if (initIfNull && (_airlineCode == null))
					return "";
				return _airlineCode;
			}
						
			public Boolean getIsIncluded() {
				return getIsIncluded(true);
			}
			
			/**
			 * Returns the inherited DEFAULT_BOOL for an unset flag without storing it, so
			 * isDefined(ELT_ISINCLUDED) stays false after the call.
			 */
			public Boolean getIsIncluded(boolean initIfNull) {
				if (initIfNull && (_isIncluded == null))
					return DEFAULT_BOOL;
				return _isIncluded;
			}
						
			public String getAirlineNameAndCode() {
				return getAirlineNameAndCode(true);
			}
			
			public String getAirlineNameAndCode(boolean initIfNull) {
				if (initIfNull && (_airlineNameAndCode == null))
					return "";
				return _airlineNameAndCode;
			}
						
			public void setAirlineName(String newVal) {
				_airlineName = newVal;
			}
			
			public void setAirlineCode(String newVal) {
				_airlineCode = newVal;
			}
			
			public void setIsIncluded(Boolean newVal) {
				_isIncluded = newVal;
			}
			
			public void setAirlineNameAndCode(String newVal) {
				_airlineNameAndCode = newVal;
			}
			
			/**
			 * Ids other than the four ELT_ values fall through to false, and delete ignores them
			 * in the same way.
			 */
			public boolean isDefined(int elementId) {
				switch (elementId) {
				case ELT_AIRLINENAME:
					return _airlineName != null;
				case ELT_AIRLINECODE:
					return _airlineCode != null;
				case ELT_ISINCLUDED:
					return _isIncluded != null;
				case ELT_AIRLINENAMEANDCODE:
					return _airlineNameAndCode != null;
				}
				return false;
			}
			
			/**
			 * With a usable reference (ignore_ref unset and oRef an Airline) each field is written
			 * beside its reference value. Otherwise each field is written alone, and when
			 * ignore_ref is set the context is first marked replace="1" and flushed.
			 */
			public void writeDiff(DsDiffCtxt dc, Object oRef) {
				Airline ref = null;
				if (!ignore_ref && (oRef != null) && (oRef instanceof Airline)) {
					ref = (Airline) oRef;
				}

				dc.addCtxtElement(AIRLINE_LIT);
				if (ref != null) {
					dc.addValueElement(AIRLINENAME_LIT, _airlineName, ref._airlineName);
					dc.addValueElement(AIRLINECODE_LIT, _airlineCode, ref._airlineCode);
					// The flag goes through the inherited convert on both sides, so the context
					// receives the same converted form that the no-reference branch writes.
					dc.addValueElement(ISINCLUDED_LIT, convert(_isIncluded), convert(ref._isIncluded));
					dc.addValueElement(AIRLINENAMEANDCODE_LIT, _airlineNameAndCode, ref._airlineNameAndCode);
				}
				else {
					if (ignore_ref) {
						dc.addCtxtAttribute("replace", "1");
						dc.flushContext();
					}

					dc.addValueElement(AIRLINENAME_LIT, _airlineName);
					dc.addValueElement(AIRLINECODE_LIT, _airlineCode);
					dc.addValueElement(ISINCLUDED_LIT, convert(_isIncluded));
					dc.addValueElement(AIRLINENAMEANDCODE_LIT, _airlineNameAndCode);
				}
				// Closes the Airline context opened above; both branches reach this line, so the
				// nesting stays balanced.
				dc.closeLastCtxtElement();
			}

			protected XmlElement loadElement(int ElementIdx, String ValueOrDataId) {
				try {
					switch (ElementIdx) {
					case ELT_AIRLINENAME:
						_airlineName = ValueOrDataId;
						break;
					case ELT_AIRLINECODE:
						_airlineCode = ValueOrDataId;
						break;
					case ELT_ISINCLUDED:
						// Only the exact text "1" gives TRUE; any other text, such as "true" or
						// "0", gives FALSE.
						_isIncluded = (ValueOrDataId.equals("1"))?Boolean.TRUE:Boolean.FALSE;
						break;
					case ELT_AIRLINENAMEANDCODE:
						_airlineNameAndCode = ValueOrDataId;
						break;
					}
				}
				catch (NumberFormatException ex) {
					System.out.println("[Airline.loadElement] Invalid number: " + ValueOrDataId);
				}

				// Returns null because no element of Airline has children to load into.
				return null;
			}

			public void delete(int elementId) {
				switch (elementId) {
				case ELT_AIRLINENAME:
					_airlineName = null;
					break;
				case ELT_AIRLINECODE:
					_airlineCode = null;
					break;
				case ELT_ISINCLUDED:
					_isIncluded = null;
					break;
				case ELT_AIRLINENAMEANDCODE:
					_airlineNameAndCode = null;
					break;
				}
			}
			
			/*
			 * Clone datastructure
			 * 
			 * @return clone of this datastructure
			*/

			public Airline clone(DsCloneCtxt cc) {
				// Strings and Boolean are immutable, so copying the references gives an
				// independent entry, and this level does not use the context.
				Airline c = new Airline();

				c._airlineName = _airlineName;
				c._airlineCode = _airlineCode;
				c._isIncluded = _isIncluded;
				c._airlineNameAndCode = _airlineNameAndCode;
				return c;
			}
		}
	}

	public NonGDSAirlines() {
		super(CLASS_MEMBERS, FIRST_STRUCT_IDX, DS_VERSION, DS_TYPE);
	}

	/**
	 * Null until set or loaded; writeDiff passes it through convert in both branches, null
	 * included.
	 */
	private Boolean _selectAllAirlines;
	/**
	 * Stays null until getAirlines() or loading creates it; while null it is skipped by clone, by
	 * addSubDatasets and by writeDiff when there is no reference.
	 */
	private Airlines _airlines;

	/*
	 * PUBLIC METHOD
	*/
	public Boolean getSelectAllAirlines() {
		return getSelectAllAirlines(true);
	}

	public Boolean getSelectAllAirlines(boolean initIfNull) {
		// Returns DEFAULT_BOOL without storing it, so isDefined(ELT_SELECTALLAIRLINES) stays
		// false.
		if (initIfNull && (_selectAllAirlines == null)) return DEFAULT_BOOL;
		
		return _selectAllAirlines;
	}

	public Airlines getAirlines() {
		return getAirlines(true);
	}

	/**
	 * Unlike the Boolean getters this keeps the new list, so after one call with initIfNull true
	 * isDefined(ELT_AIRLINES) becomes true even if the list is empty.
	 */
	public Airlines getAirlines(boolean initIfNull) {
		if (initIfNull && (_airlines == null)) {
			_airlines = new Airlines();
		}

		return _airlines;
	}


	public void setSelectAllAirlines(Boolean newVal) {
		_selectAllAirlines = newVal;
	}
	
	public boolean isDefined(int elementId) {
		switch (elementId) {
		case ELT_SELECTALLAIRLINES:
			return _selectAllAirlines != null;
		case ELT_AIRLINES:
			return _airlines != null;
		}

		return false;
	}

	public void writeDiff(DsDiffCtxt dc, Object oRef) {
		/*
		 *  Ignore ref or not
		*/
		NonGDSAirlines ref = null;
		if (!ignore_ref && (oRef != null) && (oRef instanceof NonGDSAirlines)) {
			ref = (NonGDSAirlines) oRef;
		}

		// Opens the NonGDSAirlines context that closeLastCtxtElement closes at the end; ref may be
		// null here.
		writeCtxtElement(dc, ref, "NonGDSAirlines");
		if (ref != null) {
			dc.addValueElement(SELECTALLAIRLINES_LIT, convert(_selectAllAirlines), convert(ref._selectAllAirlines));
			// Both sides are handed to the context, and either list may be null.
			dc.writeDiff(AIRLINES_LIT, _airlines, ref._airlines);
		}
		else {
			if (ignore_ref) {
				dc.addCtxtAttribute("replace", "1");
				dc.flushContext();
			}
			dc.addValueElement(SELECTALLAIRLINES_LIT, convert(_selectAllAirlines));

			// Without a reference the list writes its full content; an unset list writes nothing,
			// while the flag above is always written.
			if (_airlines != null)
				_airlines.writeDiff(dc, null);
		}

		dc.closeLastCtxtElement();
	}

	protected XmlElement loadElement(int ElementIdx, String ValueOrDataId) {
		XmlElement subCtxt = null;

		try {
			switch (ElementIdx) {
			case ELT_SELECTALLAIRLINES:
				// Same rule as the entry flag: only "1" is TRUE. The value is stored here and no
				// sub-context is returned, since the flag has no children.
				_selectAllAirlines = ValueOrDataId.equals("1")?Boolean.TRUE:Boolean.FALSE;
				break;
			case ELT_AIRLINES:
				// Returns the list, created if needed, as the sub-context into which nested
				// Airline elements are loaded.
				subCtxt = getAirlines();
				break;
			}
		}
		catch (NumberFormatException ex) {
			System.out.println("[NonGDSAirlines.loadElement] Invalid number: " + ValueOrDataId);
			subCtxt = null;
		}

		return subCtxt;
	}

	public void delete(int elementId) {
		switch (elementId) {
		case ELT_SELECTALLAIRLINES:
			_selectAllAirlines = null;
			break;
		case ELT_AIRLINES:
			// After this, isDefined reports false, and a later getAirlines() builds a new empty
			// list instead of bringing back the old one.
			_airlines = null;
			break;
		}
	}
 
	public Dataset clone(DsCloneCtxt cc) {
	    /*
	     * Check if clone instance already exists
	    */
	    NonGDSAirlines c = null;
	    // A shared context returns the copy already made for this instance, so a dataset reached
	    // twice during one clone is copied only once.
	    if (cc != null) c = (NonGDSAirlines) cc.getClone(this);
	    if (c != null) return c;

	    /*
	     *  Clone datastructure
	    */
	    c = new NonGDSAirlines();
		// Boolean is immutable, so sharing the reference between original and copy is enough.
		c._selectAllAirlines = _selectAllAirlines;
		if (_airlines != null) c._airlines = _airlines.clone(cc);

	    /*
	     * Save current clone
	    */
	    if (cc != null) cc.addClone(this, c);

	    return c;
	}
	
	@Override
	public void addSubDatasets(DsContainer dc) {
		// Only forwards to the list; an unset list adds nothing to the container.
		if (_airlines != null)
			_airlines.addSubDatasets(dc);
	}

	
	public String getDsDefinition() {
		return DS_DEFINITION; 
	}
}
