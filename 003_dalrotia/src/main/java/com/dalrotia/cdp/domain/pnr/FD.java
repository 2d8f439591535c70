package com.dalrotia.cdp.domain.pnr;

import com.dalrotia.cdp.domain.dataset.Dataset;
import com.dalrotia.cdp.domain.dataset.DsCloneCtxt;
import com.dalrotia.cdp.domain.dataset.DsContainer;
import com.dalrotia.cdp.domain.dataset.DsDiffCtxt;
import com.dalrotia.cdp.domain.dataset.util.XmlElement;

/* Dataset definition:
<DatasetDefinition xmlns="http://cdp.dalrotia.com/fwk/Dataset.xsd" type="com.dalrotia.cdp.domain.pnr.FD" version="ef7f4c5d8b92df403592d57a22e6b0">
	<DataStructure>
		<DatasetRef name="IbericDiscount" type="com.dalrotia.cdp.domain.pnr.IbericDiscount"/>	
		<Element name="FreeText"/>
		<Element name="PaxType"/>
		
		<Element name="PaxPrefix"/>
		
		<Element name="PaxAssociation"/>
		<Element name="SegmentAssociation"/>
		<!--<DatasetRef name="SegmentRefs" type="com.dalrotia.cdp.domain.pnr.SegmentRefs"/>-->
	</DataStructure>
</DatasetDefinition>
*/

public class FD 
	extends Dataset
{
	// Class metadata
	//---------------
	public static final String DS_TYPE = "com.dalrotia.cdp.domain.pnr.FD";
	/**
	 * Passed to the Dataset constructor and also repeated in the version attribute of
	 * DS_DEFINITION; both copies must be changed together.
	 */
	public static String DS_VERSION = "ef7f4c5d8b92df403592d57a22e6b0";
	private static final String DS_DEFINITION =
		"<DatasetDefinition xmlns=\"http://cdp.dalrotia.com/fwk/Dataset.xsd\" type=\"com.dalrotia.cdp.domain.pnr.FD\" version=\"ef7f4c5d8b92df403592d57a22e6b0\">" + "\r\n" +
		"\t<DataStructure>" + "\r\n" +
		"\t\t<DatasetRef name=\"IbericDiscount\" type=\"com.dalrotia.cdp.domain.pnr.IbericDiscount\"/>\t" + "\r\n" +
		"\t\t<Element name=\"FreeText\"/>" + "\r\n" +
		"\t\t<Element name=\"PaxType\"/>" + "\r\n" +
		"\t\t" + "\r\n" +
		"\t\t<Element name=\"PaxPrefix\"/>" + "\r\n" +
		"\t\t" + "\r\n" +
		"\t\t<Element name=\"PaxAssociation\"/>" + "\r\n" +
		"\t\t<Element name=\"SegmentAssociation\"/>" + "\r\n" +
		"\t\t<!--<DatasetRef name=\"SegmentRefs\" type=\"com.dalrotia.cdp.domain.pnr.SegmentRefs\"/>-->" + "\r\n" +
		"\t</DataStructure>" + "\r\n" +
		"</DatasetDefinition>";

	// Elements descriptor static data
	private static final String FREETEXT_LIT = "FreeText";
	private static final String PAXTYPE_LIT = "PaxType";
	private static final String PAXPREFIX_LIT = "PaxPrefix";
	private static final String PAXASSOCIATION_LIT = "PaxAssociation";
	private static final String SEGMENTASSOCIATION_LIT = "SegmentAssociation";
	private static final String IBERICDISCOUNT_LIT = "IbericDiscount";
	/**
	 * Each name's position must equal its ELT_ constant (FreeText 0 … IbericDiscount 5). The
	 * sub-dataset comes last here, although the definition lists it first. Adding an element means
	 * updating this array, the constants, FIRST_STRUCT_IDX and every switch below.
	 */
	private static final String[] CLASS_MEMBERS = {
		FREETEXT_LIT,
		PAXTYPE_LIT,
		PAXPREFIX_LIT,
		PAXASSOCIATION_LIT,
		SEGMENTASSOCIATION_LIT,
		IBERICDISCOUNT_LIT
	};
	
	// Definition of indexes for the elements stored in the class
	public final int ELT_FREETEXT =0;
	public final int ELT_PAXTYPE =1;
	public final int ELT_PAXPREFIX =2;
	public final int ELT_PAXASSOCIATION =3;
	public final int ELT_SEGMENTASSOCIATION =4;
	/**
	 * Equals FIRST_STRUCT_IDX (5). It is the only index whose loaded value is a dataset ID rather
	 * than a plain value.
	 */
	public final int ELT_IBERICDISCOUNT =5;
	
	// Index of the first element defined within a structure
	private static final int FIRST_STRUCT_IDX = 5;

	// Class members
	private String _freeText;
	private String _paxType;
	private String _paxPrefix;
	private String _paxAssociation;
	private String _segmentAssociation;
	private IbericDiscount _ibericDiscount;

	
	/**
	 * Default constructor. 
	 */
	public FD ()
	{
		// All fields start null, so isDefined is false for every element until a setter or
		// loadElement assigns it.
		super (CLASS_MEMBERS, FIRST_STRUCT_IDX, DS_VERSION, DS_TYPE);
	}

	
	/**
	 * Returns the freeText value
	 * @return Current freeText value
	 */
	public String getFreeText ()
	{
		return getFreeText (true);
	}
	
	
	/**
	 * Returns the freeText value
	 * @return Current freeText value
	 */
	public String getFreeText (boolean initIfNull)
	{
		// With true, an unset field reads as "" without being stored, so isDefined still reports
		// false. Pass false to tell unset from empty.
		if(initIfNull && _freeText == null) return "";
		else return _freeText;
	}
	

	/**
	 * Returns the paxType value
	 * @return Current paxType value
	 */
	public String getPaxType ()
	{
		return getPaxType (true);
	}
	
	
	/**
	 * Returns the paxType value
	 * @return Current paxType value
	 */
	public String getPaxType (boolean initIfNull)
	{
		if(initIfNull && _paxType == null) return "";
		else return _paxType;
	}
	

	/**
	 * Returns the paxPrefix value
	 * @return Current paxPrefix value
	 */
	public String getPaxPrefix ()
	{
		return getPaxPrefix (true);
	}
	
	
	/**
	 * Returns the paxPrefix value
	 * @return Current paxPrefix value
	 */
	public String getPaxPrefix (boolean initIfNull)
	{
		if(initIfNull && _paxPrefix == null) return "";
		else return _paxPrefix;
	}
	

	/**
	 * Returns the paxAssociation value
	 * @return Current paxAssociation value
	 */
	public String getPaxAssociation ()
	{
		return getPaxAssociation (true);
	}
	
	
	/**
	 * Returns the paxAssociation value
	 * @return Current paxAssociation value
	 */
	public String getPaxAssociation (boolean initIfNull)
	{
		if(initIfNull && _paxAssociation == null) return "";
		else return _paxAssociation;
	}
	

	/**
	 * Returns the segmentAssociation value
	 * @return Current segmentAssociation value
	 */
	public String getSegmentAssociation ()
	{
		return getSegmentAssociation (true);
	}
	
	
	/**
	 * Returns the segmentAssociation value
	 * @return Current segmentAssociation value
	 */
	public String getSegmentAssociation (boolean initIfNull)
	{
		if(initIfNull && _segmentAssociation == null) return "";
		else return _segmentAssociation;
	}
	

	/**
	 * Returns the ibericDiscount data value
	 * @return Current ibericDiscount value
	 */
	public IbericDiscount getIbericDiscount ()
	{
		return getIbericDiscount (true);
	}
	
	
	/**
	 * Returns the ibericDiscount data value
	 * @return Current ibericDiscount value
	 */
	public IbericDiscount getIbericDiscount (boolean initIfNull)
	{
		// Unlike the String getters, this one stores what it creates. After a call with true,
		// isDefined(ELT_IBERICDISCOUNT) is true, and writeDiff, clone and addSubDatasets all
		// include the new empty IbericDiscount.
		if(initIfNull && _ibericDiscount ==null){
			_ibericDiscount = new IbericDiscount() ;
		}
		return _ibericDiscount;
	}
	

	/**
	 * Sets the freeText field to the given value
	 * @param newVal The value to be set to the data field
	 */
	public void setFreeText (String newVal)
	{
		this._freeText = newVal;
	}
	

	/**
	 * Sets the paxType field to the given value
	 * @param newVal The value to be set to the data field
	 */
	public void setPaxType (String newVal)
	{
		this._paxType = newVal;
	}
	

	/**
	 * Sets the paxPrefix field to the given value
	 * @param newVal The value to be set to the data field
	 */
	public void setPaxPrefix (String newVal)
	{
		this._paxPrefix = newVal;
	}
	

	/**
	 * Sets the paxAssociation field to the given value
	 * @param newVal The value to be set to the data field
	 */
	public void setPaxAssociation (String newVal)
	{
		this._paxAssociation = newVal;
	}
	

	/**
	 * Sets the segmentAssociation field to the given value
	 * @param newVal The value to be set to the data field
	 */
	public void setSegmentAssociation (String newVal)
	{
		this._segmentAssociation = newVal;
	}
	
	/**
	 * Sets the ibericDiscount field to the given value
	 * @param newVal The value to be set to the data field
	 */
	public void setIbericDiscount (IbericDiscount newVal)
	{
		this._ibericDiscount = newVal;
	}
	

	/**
	 * Checks if the element with the given ID is defined or not
	 * @param elementId The element ID to be tested
	 * @return true if the element is defined in the class instance, false otherwise.
	 * Lists are considered defined even if empty.
	 */
	public boolean isDefined(int elementId)
	{
		// Defined means non-null, so an empty string set through a setter counts as defined.
		// Unknown IDs return false.
		switch (elementId) {
		case ELT_FREETEXT:
			return _freeText != null;
		case ELT_PAXTYPE:
			return _paxType != null;
		case ELT_PAXPREFIX:
			return _paxPrefix != null;
		case ELT_PAXASSOCIATION:
			return _paxAssociation != null;
		case ELT_SEGMENTASSOCIATION:
			return _segmentAssociation != null;
		case ELT_IBERICDISCOUNT:
			return _ibericDiscount != null;
		default: return false;
		}
	}

	
	/**
	 * Writes out a diff XML context for this element.
	 * @param dc Diff context to be used for XML generation
	 * @param oRef Current diff reference, if any or null
	 */
	public void writeDiff (DsDiffCtxt dc, Object oRef)
	{
		// ref stays null when ignore_ref is set, when oRef is null or when it is another type. In
		// all these cases every element is written in full.
		FD ref = null;
		
		// Can we cast the underlying reference as our own class?
		if(!ignore_ref && oRef != null && oRef instanceof FD) ref = (FD) oRef;

		// Open the Dataset context
		writeCtxtElement (dc, (Dataset) ref, "FD");
		
		// Writes elements, either by diff or normally (if ref is null)
		if(ref != null) {
			// With a reference, each value is written next to the reference value. The sub-dataset
			// is diffed recursively through dc.writeDiff.
			dc.addValueElement (FREETEXT_LIT, _freeText, ref._freeText);
			dc.addValueElement (PAXTYPE_LIT, _paxType, ref._paxType);
			dc.addValueElement (PAXPREFIX_LIT, _paxPrefix, ref._paxPrefix);
			dc.addValueElement (PAXASSOCIATION_LIT, _paxAssociation, ref._paxAssociation);
			dc.addValueElement (SEGMENTASSOCIATION_LIT, _segmentAssociation, ref._segmentAssociation);
			dc.writeDiff (IBERICDISCOUNT_LIT, _ibericDiscount, ref._ibericDiscount);
		} else {
			if(ignore_ref) {
				// Only with ignore_ref is the replace attribute added to the context just opened.
				// It is flushed before the first element is written.
				dc.addCtxtAttribute("replace", "1");
				dc.flushContext();
			}
			dc.addValueElement (FREETEXT_LIT, _freeText);
			dc.addValueElement (PAXTYPE_LIT, _paxType);
			dc.addValueElement (PAXPREFIX_LIT, _paxPrefix);
			dc.addValueElement (PAXASSOCIATION_LIT, _paxAssociation);
			dc.addValueElement (SEGMENTASSOCIATION_LIT, _segmentAssociation);
			// Without a reference, the sub-dataset goes through addSubDatasetRef instead of a
			// recursive diff.
			dc.addSubDatasetRef (IBERICDISCOUNT_LIT, _ibericDiscount);
		}
		
		// Closes the context opened by writeCtxtElement; every branch above must reach this line.
		dc.closeLastCtxtElement();
	}
	

	/** 
	 * Loads a value into the element denoted by the given element index.
	 * @param ElementIdx Index that denote the element
	 * @param ValueOrDataId The value to be loaded. If it's a Dataset, this parameter contains
	 * the unique ID of the Dataset in the de-serialized dataset tree. 
	 * @return If the method has created a new object it should be returned, so that remaining data will
	 * be properly filled in. If it is null, the previous instantiated object is used
	 */
	protected XmlElement loadElement(int ElementIdx, String ValueOrDataId)
	{
		try {
			switch (ElementIdx) {
			case ELT_FREETEXT:
				_freeText = ValueOrDataId;
				return null;
			case ELT_PAXTYPE:
				_paxType = ValueOrDataId;
				return null;
			case ELT_PAXPREFIX:
				_paxPrefix = ValueOrDataId;
				return null;
			case ELT_PAXASSOCIATION:
				_paxAssociation = ValueOrDataId;
				return null;
			case ELT_SEGMENTASSOCIATION:
				_segmentAssociation = ValueOrDataId;
				return null;
			case ELT_IBERICDISCOUNT:
				// The ID is resolved only while the field is unset, so a second IbericDiscount
				// entry is ignored. A non-numeric ID makes parseInt throw: the message below is
				// printed, the field stays null and null is returned.
				if(this._ibericDiscount == null && dsLoadContainer != null)
					this._ibericDiscount = (IbericDiscount) dsLoadContainer.getDataset ("com.dalrotia.cdp.domain.pnr.IbericDiscount", Integer.parseInt(ValueOrDataId), true);
				// Uses the initializing getter, so a successful pass through this case never
				// returns null. With no container, or a field already loaded, the existing or a
				// new empty IbericDiscount is returned to receive the remaining data.
				return getIbericDiscount();
			}
		} catch (NumberFormatException ex) {
			System.out.println ("[FD.loadElement] Invalid number: " + ValueOrDataId);
		}
		return null;
	}	
	
	
	/**
	 * Removes the value of the specified field 
	 * @param elementId ID of the element to be removed
	 */
	public void delete(int elementId)
	{
		// Unknown IDs are ignored. Deleting IbericDiscount only drops this reference to it.
		switch (elementId) {
		case ELT_FREETEXT:
			_freeText = null; break;
		case ELT_PAXTYPE:
			_paxType = null; break;
		case ELT_PAXPREFIX:
			_paxPrefix = null; break;
		case ELT_PAXASSOCIATION:
			_paxAssociation = null; break;
		case ELT_SEGMENTASSOCIATION:
			_segmentAssociation = null; break;
		case ELT_IBERICDISCOUNT:
			_ibericDiscount = null; break;
		}
	}
	
	
	/**
	 * Creates a clone of the current Dataset
	 * @param cc Cloning context, used to manage a list of clones to avoid duplicates
	 * @return A clone of the current Dataset
	 */
	public Dataset clone (DsCloneCtxt cc) 
	{
		FD c = null;
		// A clone already registered for this instance is returned, so a dataset reached twice in
		// one cloning pass is copied once.
		if(cc != null) c = (FD) cc.getClone (this);
		if(c != null) return c;
		
		c = new FD();
		// Strings are immutable, so original and clone can share them.
		c._freeText = _freeText;
		c._paxType = _paxType;
		c._paxPrefix = _paxPrefix;
		c._paxAssociation = _paxAssociation;
		c._segmentAssociation = _segmentAssociation;
		if(cc != null) {
			// Registered before IbericDiscount is cloned, so a path leading back to this instance
			// finds the clone in progress instead of recursing again.
			cc.addClone (this, c);
			// With a null context, the clone gets no IbericDiscount; only the String fields are
			// copied.
			if(_ibericDiscount != null) c._ibericDiscount = (IbericDiscount) _ibericDiscount.clone (cc);
		}
		return c;
	}
	
	
	/**
	 * Adds to the sub-datasets container all the sub-datasets referenced by the current dataset
	 * @param dc Container object where all the sub-datasets references will be added
	 */
	@Override
	public void addSubDatasets(DsContainer dc)
	{
		if (_ibericDiscount != null) {
			// The sub-dataset is added before its own sub-datasets. A null IbericDiscount adds
			// nothing.
			dc.addDataset(_ibericDiscount);
			_ibericDiscount.addSubDatasets (dc);
		}
	}
	
	
	/**
	 * Returns the XML definition of the class
	 * @return XML string with the XML definition for this dataset
	 */
	public String getDsDefinition()
	{
		return DS_DEFINITION;
	}

}
