/*
 * Holds a keyed list of entries as a Dataset that can be loaded element by element, cloned and
 * written out as a diff against another copy; each entry has a type code, a type name and a text.
 * Loading works top-down. The dataset's loadElement hands back the list as the sub-context, the
 * list builds Data items through createItem, and each item stores its plain values through its own
 * loadElement. writeDiff walks the same tree, opening a context element per level and closing it
 * after that level's children. The list getter creates and keeps the list, while item getters
 * return an empty default without storing it, and that choice decides what isDefined later
 * reports.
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

public class MiscData extends Dataset {
	public static final String DS_TYPE = "com.dalrotia.cdp.domain.airfare.MiscData";
	/**
	 * DS_VERSION goes to the Dataset constructor and DS_DEFINITION is returned by getDsDefinition,
	 * so keep this value and the version attribute in the definition equal when the structure
	 * changes.
	 */
	public static String DS_VERSION	   = "f451cce35d48e39479cb638181e43ff";

	private static final String DS_DEFINITION = "<DatasetDefinition type=\"com.dalrotia.cdp.domain.airfare.MiscData\" xmlns=\"http://cdp.dalrotia.com/fwk/Dataset.xsd\" version=\"f451cce35d48e39479cb638181e43ff\">\r\n" + 
	"	<DataStructure>\r\n" + 
	"		<Array keyName=\"idx\" name=\"MiscDataList\">\r\n" + 
	"			<Structure name=\"Data\">\r\n" + 
	"				<Element name=\"TypeCode\"/><!-- CC for credit card, CAC for check, EXT for hold-->\r\n" + 
	"				<Element name=\"TypeName\"/>\r\n" + 
	"				<Element name=\"Text\"/>\r\n" + 
	"			</Structure>\r\n" + 
	"		</Array>\r\n" + 
	"	</DataStructure>\r\n" + 
	"</DatasetDefinition>";

	
	private static final String MISCDATALIST_LIT = "MiscDataList";

	/**
	 * The position of each name here is the ELT_ id used by isDefined, loadElement and delete, so
	 * ELT_MISCDATALIST must stay 0 while MiscDataList is the first entry.
	 */
	private static final String[] CLASS_MEMBERS = {
			MISCDATALIST_LIT,
	};

	public final int ELT_MISCDATALIST = 0;
	
	/**
	 * Equals the index of MiscDataList, the only member here and an array; the nested Data passes
	 * -1 because all its members are plain values.
	 */
	private static final int FIRST_STRUCT_IDX = 0;
	

	/**
	 * Keyed array of Data items whose key name is "idx" and item tag "Data", matching the Array
	 * node of DS_DEFINITION.
	 */
	public class MiscDataList extends DsList {
		private static final String STRUCT_NAME = MISCDATALIST_LIT;
		private static final String KEY_NAME = "idx";
		private static final String ITEM_NAME = "Data";
		
		private static final String DATA_LIT = ITEM_NAME;

		public MiscDataList() {
			super(STRUCT_NAME, KEY_NAME, ITEM_NAME, false);
		}

		/*
		 * PROTECTED
		*/
		protected DsArrayElement createItem() {
			// Factory used by the inherited list code when it needs a new slot, so every item in
			// this list is a Data.
			return new Data();
		}

		/*
		 * PUBLIC
		*/

		public Data getItem(int Key) {
			// Same as getItem(Key, true); clone uses the false form when it walks the slots.
			return (Data) getDsArrayItem(Key, true);
		}

		public Data getItem(int Key, boolean CreateIfUndefined) {
			return (Data) getDsArrayItem(Key, CreateIfUndefined);
		}

		/*
		 * Returns the load container of the enclosing dataset
		 */
		public DsContainer getDsLoadContainer() {
			// As an inner class the list reaches the MiscData instance that built it and reports
			// that dataset's load container.
			return MiscData.this.dsLoadContainer;
		}

		public MiscDataList clone(DsCloneCtxt cc) {
			// When the inherited isDsArray flag is set, a clone context is required; without one
			// this returns null, and MiscData.clone then stores null as the copy's list.
			if (isDsArray && (cc == null)) return null;

			MiscDataList c = new MiscDataList();
			int sz = getSize();
			// Copies only the slots that hold an item, under the same keys, so items at keys 0 and
			// 2 give a clone with items at keys 0 and 2.
			for (int i = 0; i < sz; i++) {
				Data itm = getItem(i, false);
				if (itm != null) {
					c.addItem(i, itm.clone(cc));
				}
			}

			return c;
		}
		
		/**
		 * One entry of the list with three optional strings; null marks an element that was never
		 * set or was deleted.
		 */
		public class Data extends DsStructure {
			private static final String TYPECODE_LIT = "TypeCode";
			private static final String TYPENAME_LIT = "TypeName";
			private static final String TEXT_LIT = "Text";

			public final int ELT_TYPECODE = 0;
			public final int ELT_TYPENAME = 1;
			public final int ELT_TEXT = 2;

			private final static int FIRST_STRUCT_IDX = -1;
			
			private String _typeCode;
			private String _typeName;
			private String _text;

			public Data() {
				super(new String[] {
						TYPECODE_LIT,
						TYPENAME_LIT,
						TEXT_LIT,
				}, FIRST_STRUCT_IDX);
			}
			
			/*
			 * PUBLIC METHOD
			*/
			public String getTypeCode() {
				return getTypeCode(true);
			}
			
			public String getTypeCode(boolean initIfNull) {
				// Returns "" for an unset field without storing it, so isDefined(ELT_TYPECODE)
				// still reports false afterwards; pass false to get the null itself.
				if (initIfNull && (_typeCode == null))
					return "";
				return _typeCode;
			}
						
			public String getTypeName() {
				return getTypeName(true);
			}
			
			public String getTypeName(boolean initIfNull) {
				if (initIfNull && (_typeName == null))
					return "";
				return _typeName;
			}
						
			public String getText() {
				return getText(true);
			}
			
			public String getText(boolean initIfNull) {
				if (initIfNull && (_text == null))
					return "";
				return _text;
			}
						
			public void setTypeCode(String newVal) {
				_typeCode = newVal;
			}
			
			public void setTypeName(String newVal) {
				_typeName = newVal;
			}
			
			public void setText(String newVal) {
				_text = newVal;
			}
			
			/**
			 * Ids other than the three ELT_ values fall through to false, and delete ignores them
			 * in the same way.
			 */
			public boolean isDefined(int elementId) {
				switch (elementId) {
				case ELT_TYPECODE:
					return _typeCode != null;
				case ELT_TYPENAME:
					return _typeName != null;
				case ELT_TEXT:
					return _text != null;
				}
				return false;
			}
			
			/**
			 * With a usable reference (ignore_ref unset and oRef a Data) each field is written
			 * beside its reference value. Otherwise each field is written alone, and when
			 * ignore_ref is set the context is first marked replace="1" and flushed.
			 */
			public void writeDiff(DsDiffCtxt dc, Object oRef) {
				Data ref = null;
				if (!ignore_ref && (oRef != null) && (oRef instanceof Data)) {
					ref = (Data) oRef;
				}

				dc.addCtxtElement(DATA_LIT);
				if (ref != null) {
					dc.addValueElement(TYPECODE_LIT, _typeCode, ref._typeCode);
					dc.addValueElement(TYPENAME_LIT, _typeName, ref._typeName);
					dc.addValueElement(TEXT_LIT, _text, ref._text);
				}
				else {
					if (ignore_ref) {
						dc.addCtxtAttribute("replace", "1");
						dc.flushContext();
					}

					dc.addValueElement(TYPECODE_LIT, _typeCode);
					dc.addValueElement(TYPENAME_LIT, _typeName);
					dc.addValueElement(TEXT_LIT, _text);
				}
				// Closes the Data context opened above; both branches reach this line, so the
				// nesting stays balanced.
				dc.closeLastCtxtElement();
			}

			/**
			 * Every element here is a plain string, so this returns null: no element of Data has
			 * children to load into.
			 */
			protected XmlElement loadElement(int ElementIdx, String ValueOrDataId) {
				try {
					switch (ElementIdx) {
					case ELT_TYPECODE:
						_typeCode = ValueOrDataId;
						break;
					case ELT_TYPENAME:
						_typeName = ValueOrDataId;
						break;
					case ELT_TEXT:
						_text = ValueOrDataId;
						break;
					}
				}
				catch (NumberFormatException ex) {
					System.out.println("[Data.loadElement] Invalid number: " + ValueOrDataId);
				}

				return null;
			}

			public void delete(int elementId) {
				switch (elementId) {
				case ELT_TYPECODE:
					_typeCode = null;
					break;
				case ELT_TYPENAME:
					_typeName = null;
					break;
				case ELT_TEXT:
					_text = null;
					break;
				}
			}
			
			/*
			 * Clone datastructure
			 * 
			 * @return clone of this datastructure
			*/

			public Data clone(DsCloneCtxt cc) {
				// Strings are immutable, so copying the references gives an independent copy, and
				// this level does not use the context.
				Data c = new Data();

				c._typeCode = _typeCode;
				c._typeName = _typeName;
				c._text = _text;
				return c;
			}
		}
	}

	public MiscData() {
		super(CLASS_MEMBERS, FIRST_STRUCT_IDX, DS_VERSION, DS_TYPE);
	}

	/**
	 * Stays null until getMiscDataList() or loading creates it; while null the element counts as
	 * undefined and is skipped by clone, by addSubDatasets and by writeDiff when there is no
	 * reference.
	 */
	private MiscDataList _miscDataList;

	/*
	 * PUBLIC METHOD
	*/
	public MiscDataList getMiscDataList() {
		return getMiscDataList(true);
	}

	/**
	 * Unlike the item getters this keeps the new list, so after one call with initIfNull true
	 * isDefined(ELT_MISCDATALIST) becomes true even if nothing is added.
	 */
	public MiscDataList getMiscDataList(boolean initIfNull) {
		if (initIfNull && (_miscDataList == null)) {
			_miscDataList = new MiscDataList();
		}

		return _miscDataList;
	}


	public boolean isDefined(int elementId) {
		switch (elementId) {
		case ELT_MISCDATALIST:
			return _miscDataList != null;
		}

		return false;
	}

	public void writeDiff(DsDiffCtxt dc, Object oRef) {
		/*
		 *  Ignore ref or not
		*/
		MiscData ref = null;
		if (!ignore_ref && (oRef != null) && (oRef instanceof MiscData)) {
			ref = (MiscData) oRef;
		}

		// Opens the MiscData context that closeLastCtxtElement closes at the end; ref may be null
		// here.
		writeCtxtElement(dc, ref, "MiscData");
		if (ref != null) {
			// Both sides are handed to the context, and either list may be null.
			dc.writeDiff(MISCDATALIST_LIT, _miscDataList, ref._miscDataList);
		}
		else {
			if (ignore_ref) {
				dc.addCtxtAttribute("replace", "1");
				dc.flushContext();
			}
			// Without a reference the list writes its full content; an unset list writes nothing.
			if (_miscDataList != null)
				_miscDataList.writeDiff(dc, null);
		}

		dc.closeLastCtxtElement();
	}

	protected XmlElement loadElement(int ElementIdx, String ValueOrDataId) {
		XmlElement subCtxt = null;

		try {
			switch (ElementIdx) {
			case ELT_MISCDATALIST:
				// Returns the list, created if needed, as the sub-context into which the nested
				// Data elements are loaded.
				subCtxt = getMiscDataList();
				break;
			}
		}
		catch (NumberFormatException ex) {
			System.out.println("[MiscData.loadElement] Invalid number: " + ValueOrDataId);
			subCtxt = null;
		}

		return subCtxt;
	}

	public void delete(int elementId) {
		switch (elementId) {
		case ELT_MISCDATALIST:
			_miscDataList = null;
			break;
		}
	}
 
	public Dataset clone(DsCloneCtxt cc) {
	    /*
	     * Check if clone instance already exists
	    */
	    MiscData c = null;
	    // A shared context returns the copy already made for this instance, so a dataset reached
	    // twice during one clone is copied only once.
	    if (cc != null) c = (MiscData) cc.getClone(this);
	    if (c != null) return c;

	    /*
	     *  Clone datastructure
	    */
	    c = new MiscData();
		if (_miscDataList != null) c._miscDataList = _miscDataList.clone(cc);

	    /*
	     * Save current clone
	    */
	    if (cc != null) cc.addClone(this, c);

	    return c;
	}
	
	@Override
	public void addSubDatasets(DsContainer dc) {
		// Only forwards to the list; an unset list adds nothing to the container.
		if (_miscDataList != null)
			_miscDataList.addSubDatasets(dc);
	}

	
	public String getDsDefinition() {
		return DS_DEFINITION; 
	}
}
