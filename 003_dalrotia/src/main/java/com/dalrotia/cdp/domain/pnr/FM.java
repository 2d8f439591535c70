package com.dalrotia.cdp.domain.pnr;

import com.dalrotia.cdp.domain.dataset.Dataset;
import com.dalrotia.cdp.domain.dataset.DsCloneCtxt;
import com.dalrotia.cdp.domain.dataset.DsDiffCtxt;
import com.dalrotia.cdp.domain.dataset.util.XmlElement;

/* Dataset definition:
<DatasetDefinition type="com.dalrotia.cdp.domain.pnr.FM" xmlns="http://cdp.dalrotia.com/fwk/Dataset.xsd" version="c98491bdeb15f5f2f9f2eaf089f4f13">
	<DataStructure>
		<Element name="FreeText"/>
		<Element name="ElementAssociation"/>
	</DataStructure>
</DatasetDefinition>
*/

public class FM 
	extends Dataset
{
	// Class metadata
	//---------------
	public static final String DS_TYPE = "com.dalrotia.cdp.domain.pnr.FM";
	/**
	 * Passed to the Dataset constructor and repeated in DS_DEFINITION; both copies must change
	 * together.
	 */
	public static final String DS_VERSION = "c98491bdeb15f5f2f9f2eaf089f4f13";
	private static final String DS_DEFINITION =
		"<DatasetDefinition type=\"com.dalrotia.cdp.domain.pnr.FM\" xmlns=\"http://cdp.dalrotia.com/fwk/Dataset.xsd\" version=\"c98491bdeb15f5f2f9f2eaf089f4f13\">" + "\r\n" +
		"\t<DataStructure>" + "\r\n" +
		"\t\t<Element name=\"FreeText\"/>" + "\r\n" +
		"\t\t<Element name=\"ElementAssociation\"/>" + "\r\n" +
		"\t</DataStructure>" + "\r\n" +
		"</DatasetDefinition>";

	// Elements descriptor static data
	private static final String FREETEXT_LIT = "FreeText";
	private static final String ELEMENTASSOCIATION_LIT = "ElementAssociation";
	/**
	 * Positions must match ELT_FREETEXT (0) and ELT_ELEMENTASSOCIATION (1), the numbers every
	 * switch below relies on.
	 */
	private static final String[] CLASS_MEMBERS = {
		FREETEXT_LIT,
		ELEMENTASSOCIATION_LIT
	};
	
	// Definition of indexes for the elements stored in the class
	public final int ELT_FREETEXT =0;
	public final int ELT_ELEMENTASSOCIATION =1;
	
	// Index of the first element defined within a structure
	private static final int FIRST_STRUCT_IDX = -1;

	// Class members
	private String _freeText;
	private String _elementAssociation;

	
	/**
	 * Default constructor. 
	 */
	public FM ()
	{
		// FIRST_STRUCT_IDX is -1 because no element here is a sub-dataset; every loaded value is
		// kept as plain text. Both fields start null.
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
		// With true, an unset field reads as "" without being stored. With false it returns null,
		// so callers can tell unset from empty.
		if(initIfNull && _freeText == null) return "";
		else return _freeText;
	}
	

	/**
	 * Returns the elementAssociation value
	 * @return Current elementAssociation value
	 */
	public String getElementAssociation ()
	{
		return getElementAssociation (true);
	}
	
	
	/**
	 * Returns the elementAssociation value
	 * @return Current elementAssociation value
	 */
	public String getElementAssociation (boolean initIfNull)
	{
		if(initIfNull && _elementAssociation == null) return "";
		else return _elementAssociation;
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
	 * Sets the elementAssociation field to the given value
	 * @param newVal The value to be set to the data field
	 */
	public void setElementAssociation (String newVal)
	{
		this._elementAssociation = newVal;
	}
	

	/**
	 * Checks if the element with the given ID is defined or not
	 * @param elementId The element ID to be tested
	 * @return true if the element is defined in the class instance, false otherwise.
	 * Lists are considered defined even if empty.
	 */
	public boolean isDefined(int elementId)
	{
		// Non-null means defined, including an empty string; any other ID returns false.
		switch (elementId) {
		case ELT_FREETEXT:
			return _freeText != null;
		case ELT_ELEMENTASSOCIATION:
			return _elementAssociation != null;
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
		// ref stays null when ignore_ref is set, or oRef is null or not this class. Both elements
		// are then written in full.
		FM ref = null;
		
		// Can we cast the underlying reference as our own class?
		if(!ignore_ref && oRef != null && oRef instanceof FM) ref = (FM) oRef;

		// Open the Dataset context
		writeCtxtElement (dc, (Dataset) ref, "FM");
		
		// Writes elements, either by diff or normally (if ref is null)
		if(ref != null) {
			dc.addValueElement (FREETEXT_LIT, _freeText, ref._freeText);
			dc.addValueElement (ELEMENTASSOCIATION_LIT, _elementAssociation, ref._elementAssociation);
		} else {
			if(ignore_ref) {
				// The replace attribute is written only with ignore_ref, and it is flushed before
				// the first element.
				dc.addCtxtAttribute("replace", "1");
				dc.flushContext();
			}
			dc.addValueElement (FREETEXT_LIT, _freeText);
			dc.addValueElement (ELEMENTASSOCIATION_LIT, _elementAssociation);
		}
		
		// Closes the context opened by writeCtxtElement on every path.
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
			// Values are stored as given, null included. An unknown index changes nothing and
			// returns null.
			switch (ElementIdx) {
			case ELT_FREETEXT:
				_freeText = ValueOrDataId;
				return null;
			case ELT_ELEMENTASSOCIATION:
				_elementAssociation = ValueOrDataId;
				return null;
			}
		} catch (NumberFormatException ex) {
			System.out.println ("[FM.loadElement] Invalid number: " + ValueOrDataId);
		}
		return null;
	}	
	
	
	/**
	 * Removes the value of the specified field 
	 * @param elementId ID of the element to be removed
	 */
	public void delete(int elementId)
	{
		// Unknown IDs are ignored.
		switch (elementId) {
		case ELT_FREETEXT:
			_freeText = null; break;
		case ELT_ELEMENTASSOCIATION:
			_elementAssociation = null; break;
		}
	}
	
	
	/**
	 * Creates a clone of the current Dataset
	 * @param cc Cloning context, used to manage a list of clones to avoid duplicates
	 * @return A clone of the current Dataset
	 */
	public Dataset clone (DsCloneCtxt cc) 
	{
		FM c = null;
		// A clone already registered for this instance is returned, so one dataset reached twice
		// in a pass yields one copy.
		if(cc != null) c = (FM) cc.getClone (this);
		if(c != null) return c;
		
		c = new FM();
		// Both fields are immutable Strings, so the clone can share them.
		c._freeText = _freeText;
		c._elementAssociation = _elementAssociation;
		if(cc != null) cc.addClone (this, c);
		return c;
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
