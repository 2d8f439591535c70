package com.dalrotia.cdp.domain.pnr;

import com.dalrotia.cdp.domain.dataset.Dataset;
import com.dalrotia.cdp.domain.dataset.DsArrayElement;
import com.dalrotia.cdp.domain.dataset.DsCloneCtxt;
import com.dalrotia.cdp.domain.dataset.DsContainer;
import com.dalrotia.cdp.domain.dataset.DsDiffCtxt;
import com.dalrotia.cdp.domain.dataset.DsList;
import com.dalrotia.cdp.domain.dataset.util.XmlElement;

/**
 * Holds one keyed array of TattooReference items under the name TatooArray.
 */
public class SegmentRefs extends Dataset {
	
	public static final String DS_TYPE = "com.dalrotia.cdp.domain.pnr.SegmentRefs";
	/**
	 * The same string appears as the version attribute inside DS_DEFINITION.
	 */
	public static String DS_VERSION = "8e7df1307d1c60b57626a4c6b777ef3";
	private static final String DS_DEFINITION = "<DatasetDefinition type=\"com.dalrotia.cdp.domain.pnr.SegmentRefs\" xmlns=\"http://cdp.dalrotia.com/fwk/Dataset.xsd\" version=\"8e7df1307d1c60b57626a4c6b777ef3\">\r\n" + 
		"\t<DataStructure>\r\n" + 
		"\t\t<Array keyName=\"key\" name=\"TatooArray\">\r\n" + 
		"\t\t\t<DatasetRef name=\"TattooReference\" type=\"com.dalrotia.cdp.domain.pnr.TattooReference\"/>\r\n" + 
		"\t\t</Array>\r\n" + 
		"\t</DataStructure>\r\n" + 
		"</DatasetDefinition>";
	/**
	 * Must match the Array name attribute in DS_DEFINITION exactly, spelling included.
	 */
	private static final String TATOOARRAY_LIT = "TatooArray";
	
	private static final String [] CLASS_MEMBERS = {TATOOARRAY_LIT};
	public final int ELT_TATOOARRAY		= 0;
	
	private static final int FIRST_STRUCT_IDX = 0;
	
	// Reference text dataset members
	private TatooArray _tatooArray;
	
	/**
	 * Constructor
	 */
	public SegmentRefs() { 
		super(CLASS_MEMBERS, FIRST_STRUCT_IDX, DS_VERSION, SegmentRefs.DS_TYPE);
	}

	public TatooArray getTatooArray() {
		return (getTatooArray(true));
	}

	/**
	 * Unlike the Segment getters, this stores the new array. Once it has been called,
	 * isDefined(ELT_TATOOARRAY) is true and a full writeDiff emits the array.
	 */
	public TatooArray getTatooArray(boolean initIfNull) {
		if (initIfNull && _tatooArray == null) {
			_tatooArray = new TatooArray();
		}
		
		return(_tatooArray);
	}

	public boolean isDefined(int elementId) {
		boolean defined = false;
		switch (elementId) {
			case ELT_TATOOARRAY:
				defined = (_tatooArray != null);
				break;
		}

		return(defined);
	}

	/**
	 * Write the current Diff/Document structure starting from the input pointer 'oRef'.
	 * The 'oRef' object must be of the same type as the current class. It will represent the state of the structure before
	 * the current modifications. Differences between 'this' and 'oRef' is written to the DsDiffCtxt object.
	 * @param dc DsDiffCtxt to write into to log differences between this and the original Diff/Document.
	 * @param oRef Pointer to a structure similar to 'this' being compared. if oRef is null, then the whole
	 *   structure is written into the Document.
	 */
	public void writeDiff(DsDiffCtxt dc, Object oRef) {
		SegmentRefs ref = null;		
		if (!ignore_ref && oRef!=null && oRef instanceof SegmentRefs) {
			ref = (SegmentRefs)oRef;
		}
		writeCtxtElement(dc, ref, "SegmentRefs");
		// --------------------------------------- Reference text dataset members  --------------------------------------------

		if (ref != null) {
			// Comparing the array is left to dc, including when either side is null.
			dc.writeDiff(TATOOARRAY_LIT, _tatooArray, ref._tatooArray);
		} else {
			if (ignore_ref) {
				dc.addCtxtAttribute("replace", "1");
				dc.flushContext();
			}

			// A null array writes nothing for this member in full mode.
			if (_tatooArray != null) {
				_tatooArray.writeDiff(dc, null);
			}
		}

		dc.closeLastCtxtElement();
	}

	/**
	 * Load file element using an XmlElement structure
	 *  
	 * @param ElementIdx Index of the element in READ ONLY classMemberNames array
	 * @param ValueOrDataId Set of valid XML tokens representing single value (INTERNAL USE ONLY).
	 */
	protected XmlElement loadElement(int ElementIdx, String ValueOrDataId) {
		XmlElement nextElt = null;

		try {
			switch (ElementIdx) {
				case ELT_TATOOARRAY:
					// Returns the array, created if absent, so the loader continues inside it.
					nextElt = getTatooArray();
					break;
			}
		} catch (NumberFormatException ex) {
			System.out.println("[SegmentRefs.loadElement] Invalid number: "+ValueOrDataId);
		}

		return(nextElt);
	}
	
	/**
	 * Delete an element from the document
	 * @param elementId index of the element in READ ONLY 'classMembersNames' array
	 */
	public void delete(int elementId) {
		switch (elementId) {
			case ELT_TATOOARRAY:
				_tatooArray = null;
				break;
		}
	}

	/**
	 * Creates a deep clone of 'this' object
	 * @param cc Clone context object used to keep track of already cloned elements. May be null.
	 */
	public Dataset clone(DsCloneCtxt cc) {
		SegmentRefs c = null;

		// Check if this object has already been cloned (return the known clone if found)
		if (cc != null) {
			c = (SegmentRefs)cc.getClone(this);
		}
		if (c != null) {
			return(c);
		}
		
		c = new SegmentRefs();

		if (_tatooArray != null) {
			// The clone context is passed down. With cc null, TatooArray.clone may return null and
			// the copy is left without an array.
			c._tatooArray = _tatooArray.cloneFor(c, cc);
		}

		if (cc != null) {
			cc.addClone(this, c);
		}
		
		return(c);
	}

	/**
	 * Adds the sub-datasets of the tattoo array to the container.
	 */
	@Override
	public void addSubDatasets(DsContainer dc) {
		if (_tatooArray != null) {
			_tatooArray.addSubDatasets(dc);
		}
	}

	/**
	 * Returns the XML definition of this dataset
	 */
	public String getDsDefinition() {
		return(DS_DEFINITION);
	}
	
	/**
	 * Inner class, so each array reaches its owning SegmentRefs through SegmentRefs.this for the
	 * load container.
	 */
	public class TatooArray extends DsList {
		private static final String STRUCT_NAME = TATOOARRAY_LIT;
		private static final String KEY_NAME = "key";
		private static final String ITEM_NAME = "TattooReference";

		public TatooArray() {
			super(STRUCT_NAME, KEY_NAME, ITEM_NAME, true);
			// Must name the same type that createItem builds.
			setDsRefType("com.dalrotia.cdp.domain.pnr.TattooReference");
		}

		protected DsArrayElement createItem() {
			return new TattooReference();
		}

		public void setItem(int key, TattooReference ds) {
			addItem(key, ds);
		}

		public TattooReference getItem(int Key) {
			// Creates and adds an item when the key is missing; use the two-argument form to only
			// look up.
			return((TattooReference)getDsArrayItem(Key, true));
		}

		public TattooReference getItem(int Key, boolean CreateIfUndefined) {
			return((TattooReference)getDsArrayItem(Key, CreateIfUndefined));
		}

		public DsContainer getDsLoadContainer() {
			return SegmentRefs.this.dsLoadContainer;
		}
	
		public TatooArray clone(DsCloneCtxt cc) {
			return cloneFor(SegmentRefs.this, cc);
		}

		private TatooArray cloneFor(SegmentRefs owner, DsCloneCtxt cc) {
			// A dataset array is not cloned without a clone context
			if (this.isDsArray && cc == null) {
				return(null);
			}
			
			// Built inside the given owner, so the copy's getDsLoadContainer returns that owner's
			// container.
			TatooArray c = owner.new TatooArray();
		
			int sz = getSize();
			// Walks keys 0 to getSize()-1. Missing items are skipped, and each copied item keeps
			// its key.
			for (int i=0; i<sz; i++) {
				TattooReference itm = getItem(i, false);
				if (itm != null) {
					c.addItem(i, (TattooReference)itm.clone(cc));
				}
			}
		
			return(c);
		}
	}
}
