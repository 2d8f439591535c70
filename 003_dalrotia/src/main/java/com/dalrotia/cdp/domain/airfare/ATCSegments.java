/*
 * Holds a dataset whose only member is an indexed list of segments, each segment carrying two
 * string values, a segment number and a segment tattoo. The list and its items are inner classes,
 * so each item is bound to its list and each list to its dataset, from which the list takes its
 * load container. Loading, diffing, deleting and isDefined dispatch on integer element IDs that
 * are positions in the member-name arrays passed to the base constructors. Dataset cloning first
 * asks an optional clone context for an existing copy before building one.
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

public class ATCSegments extends Dataset {

	public static final String DS_TYPE = "com.dalrotia.cdp.domain.airfare.ATCSegments";
	public static String DS_VERSION = "542f459bcf7c216b282c4784caa2a9a";
	/**
	 * XML definition of the structure: an array keyed by arrayOfSegmentIdx whose Segment items
	 * hold SegmentNumber and SegmentTattoo; its version attribute matches DS_VERSION.
	 */
	private static final String DS_DEFINITION = "<DatasetDefinition type=\"com.dalrotia.cdp.domain.airfare.ATCSegments\" xmlns=\"http://cdp.dalrotia.com/fwk/Dataset.xsd\" version=\"542f459bcf7c216b282c4784caa2a9a\">\r\n" + 
			"\t<DataStructure>\r\n" + 
			"\t\t<Array keyName=\"arrayOfSegmentIdx\" name=\"ArrayOfSegment\">\r\n" + 
			"\t\t\t<Structure name=\"Segment\">\r\n" + 
			"\t\t\t\t<Element name=\"SegmentNumber\"/>\r\n" + 
			"\t\t\t\t<Element name=\"SegmentTattoo\"/>\r\n" + 
			"\t\t\t</Structure>\r\n" + 
			"\t\t</Array>\r\n" + 
			"\t</DataStructure>\r\n" + 
			"</DatasetDefinition>";
	// struct/element literals definition
	
	private static final String ARRAYOFSEGMENT_LIT = "ArrayOfSegment";
	/**
	 * Member names in element-ID order: ELT_ARRAYOFSEGMENT (0) must remain the index of
	 * ArrayOfSegment here.
	 */
	private static final String CLASS_MEMBERS[] = { ARRAYOFSEGMENT_LIT };

	// struct/element IDs definition
	
	public final int ELT_ARRAYOFSEGMENT = 0;
	private static final int FIRST_STRUCT_IDX = 0;

	// members definition
	
	private ArrayOfSegment _arrayOfSegment;

	public ATCSegments() {
		super(CLASS_MEMBERS, FIRST_STRUCT_IDX, DS_VERSION, DS_TYPE);
	}

	public ArrayOfSegment getArrayOfSegment() {
		return getArrayOfSegment(true);
	}
	/**
	 * With initIfNull true a missing list is created and stored, so later calls and isDefined see
	 * it; with false the field is returned as is and may be null.
	 */
	public ArrayOfSegment getArrayOfSegment(boolean initIfNull){
		if ((initIfNull) && (_arrayOfSegment == null)) {
			_arrayOfSegment = new ArrayOfSegment();
		}
		return _arrayOfSegment;
	}
	/**
	 * Unknown IDs fall through to false.
	 */
	public boolean isDefined(int elementId) {
		switch(elementId) {
			case ELT_ARRAYOFSEGMENT :
				return _arrayOfSegment != null;
		}
		return false;
	}
	/**
	 * Writes the differences between this instance and the reference instance
	 * into the diff context.
	 * @param dc is the diff context to write to.
	 * @param oRef is the reference instance to compare with this one.
	 */
	public void writeDiff(DsDiffCtxt dc, Object oRef) {
		// ref stays null when ignore_ref is set or oRef is null or of another type, so the full
		// content is written instead of compared.
		ATCSegments ref = null;
		if (!ignore_ref && oRef != null && oRef instanceof ATCSegments) {
			ref = (ATCSegments) oRef;
		}
		writeCtxtElement(dc, ref, "ATCSegments");
		if (ref != null) {
			dc.writeDiff(ARRAYOFSEGMENT_LIT, _arrayOfSegment, ref._arrayOfSegment);
		} else {
			// With ignore_ref the context is marked replace="1" and flushed before the full list
			// is written.
			if (ignore_ref) {
				dc.addCtxtAttribute("replace", "1");
				dc.flushContext();
			}
			// A null list writes nothing under the context element.
			if (_arrayOfSegment != null) {
				_arrayOfSegment.writeDiff(dc, null);
			}
		}
		dc.closeLastCtxtElement();
	}
	/**
	 * The list ID returns the list, created if absent, instead of null; any other ID returns null.
	 */
	protected XmlElement loadElement(int ElementIdx, String ValueOrDataId) {
		try {
			switch(ElementIdx) {
				case ELT_ARRAYOFSEGMENT: {
					return getArrayOfSegment();	
				}
			}
		} catch (NumberFormatException ex) {
			System.out.println("[ATCSegments.loadElement] Invalid number: " + ValueOrDataId);
		}
		return null;
	}
	/**
	 * Only the list ID clears anything; after deletion getArrayOfSegment() builds a fresh empty
	 * list.
	 */
	public void delete(int elementId) {
		switch(elementId) {
			case ELT_ARRAYOFSEGMENT : {
				_arrayOfSegment = null;
				break;
			}
		}
	}
	/**
	 * A copy already recorded in cc is returned unchanged; otherwise a new dataset is built, its
	 * list cloned with the same context, and the pair recorded so later lookups reuse it.
	 */
	public Dataset clone(DsCloneCtxt cc) {
		ATCSegments c = null;
		if (cc != null) c = (ATCSegments)cc.getClone(this);
		if (c != null) return c;
		c = new ATCSegments();
		
		if (_arrayOfSegment != null) {
			c._arrayOfSegment = _arrayOfSegment.clone(cc);
		}
		if (cc != null) cc.addClone(this,c);
		return c;
	}
	@Override
	public void addSubDatasets(DsContainer dc) {
		// Nothing is added when the list was never created.
		if (_arrayOfSegment != null) {
			_arrayOfSegment.addSubDatasets(dc);
		}
	}
	public String getDsDefinition() {
		return DS_DEFINITION;
	}

	// arrays definition
	
	public class ArrayOfSegment extends DsList {
		private static final String STRUCT_NAME = "ArrayOfSegment";
		private static final String KEY_NAME = "arrayOfSegmentIdx";
		private static final String ITEM_NAME = "Segment";
		private static final String SEGMENT_LIT = "Segment";

		public ArrayOfSegment() {
			super(STRUCT_NAME, KEY_NAME, ITEM_NAME, false);
		}
		/**
		 * Items are built as inner instances of this list, so each Segment is bound to it.
		 */
		protected DsArrayElement createItem() {
			return new Segment();
		}
		public Segment getItem(int Key) {
			// Passes true for CreateIfUndefined; the two-argument form lets the caller choose.
			return (Segment)getDsArrayItem(Key, true);
		}
		public Segment getItem(int Key, boolean CreateIfUndefined) {
			return (Segment)getDsArrayItem(Key, CreateIfUndefined);
		}
		public DsContainer getDsLoadContainer() {
			// The list shares the enclosing dataset's load container rather than holding its own.
			return ATCSegments.this.dsLoadContainer;
		}
		public ArrayOfSegment clone(DsCloneCtxt cc) {
			// Returns null when the inherited isDsArray flag is set and no clone context is given.
			if (isDsArray && cc == null) return null;
			ArrayOfSegment c = new ArrayOfSegment();
			int sz = getSize();
			// Items keep their indexes and empty slots are skipped: size 3 with slot 1 empty gives
			// a copy holding items at 0 and 2 only.
			for (int i=0 ; i< sz ; i++) {
				Segment itm = getItem(i, false);
				if (itm != null) {
					c.addItem(i, itm.clone(cc));
				}
			}
			return c;
		}

		public class Segment extends DsStructure {
			// struct/element literals definition
			private static final String SEGMENTNUMBER_LIT = "SegmentNumber";
			private static final String SEGMENTTATTOO_LIT = "SegmentTattoo";

			// struct/element IDs definition
			public final int ELT_SEGMENTNUMBER = 0;
			public final int ELT_SEGMENTTATTOO = 1;
			private static final int FIRST_STRUCT_IDX = -1;

			// members definition
			private String _segmentNumber;
			private String _segmentTattoo;

			public Segment() {
				// Name order fixes the IDs: SegmentNumber is 0 and SegmentTattoo is 1.
				super(new String[] { SEGMENTNUMBER_LIT, SEGMENTTATTOO_LIT }, FIRST_STRUCT_IDX);
			}

			public String getSegmentNumber() {
				return getSegmentNumber(true);
			}
			public String getSegmentNumber(boolean initIfNull){
				// A null value reads as an empty string, but the field stays null, so isDefined
				// still reports it missing.
				if ((initIfNull) && (_segmentNumber == null)) {
					return "";
				}
				return _segmentNumber;
			}
			public String getSegmentTattoo() {
				return getSegmentTattoo(true);
			}
			public String getSegmentTattoo(boolean initIfNull){
				if ((initIfNull) && (_segmentTattoo == null)) {
					return "";
				}
				return _segmentTattoo;
			}
			public void setSegmentNumber(String newVal) {
				_segmentNumber = newVal;
			}
			public void setSegmentTattoo(String newVal) {
				_segmentTattoo = newVal;
			}
			public boolean isDefined(int elementId) {
				switch(elementId) {
					case ELT_SEGMENTNUMBER :
						return _segmentNumber != null;
					case ELT_SEGMENTTATTOO :
						return _segmentTattoo != null;
				}
				return false;
			}
			/**
			 * Writes the differences between this instance and the reference instance
			 * into the diff context.
			 * @param dc is the diff context to write to.
			 * @param oRef is the reference instance to compare with this one.
			 */
			public void writeDiff(DsDiffCtxt dc, Object oRef) {
				// As in the dataset, no usable reference means both values are written in full.
				Segment ref = null;
				if (!ignore_ref && oRef != null && oRef instanceof Segment) {
					ref = (Segment) oRef;
				}
				dc.addCtxtElement("Segment");
				if (ref != null) {
					// Each value is passed with its reference counterpart for the context to
					// compare.
					dc.addValueElement(SEGMENTNUMBER_LIT, _segmentNumber, ref._segmentNumber);
					dc.addValueElement(SEGMENTTATTOO_LIT, _segmentTattoo, ref._segmentTattoo);
				} else {
					if (ignore_ref) {
						dc.addCtxtAttribute("replace", "1");
						dc.flushContext();
					}
					dc.addValueElement(SEGMENTNUMBER_LIT, _segmentNumber);
					dc.addValueElement(SEGMENTTATTOO_LIT, _segmentTattoo);
				}
				dc.closeLastCtxtElement();
			}
			protected XmlElement loadElement(int ElementIdx, String ValueOrDataId) {
				try {
					switch(ElementIdx) {
						case ELT_SEGMENTNUMBER:
							// Both IDs store the raw string; values are leaves, so null is
							// returned as there is nothing further to load into.
							_segmentNumber = ValueOrDataId; break;
						case ELT_SEGMENTTATTOO:
							_segmentTattoo = ValueOrDataId; break;
					}
				} catch (NumberFormatException ex) {
					System.out.println("[Segment.loadElement] Invalid number: " + ValueOrDataId);
				}
				return null;
			}
			public void delete(int elementId) {
				switch(elementId) {
					case ELT_SEGMENTNUMBER : {
						_segmentNumber = null;
						break;
					}
					case ELT_SEGMENTTATTOO : {
						_segmentTattoo = null;
						break;
					}
				}
			}
			public Segment clone(DsCloneCtxt cc) {
				// Field references are copied; Strings are immutable, so the copy shares no
				// mutable state. The clone context is not consulted, so cloning one Segment twice
				// yields two copies.
				Segment c = new Segment();
				c._segmentNumber = _segmentNumber;
				c._segmentTattoo = _segmentTattoo;
				return c;
			}
		}
	}
}
