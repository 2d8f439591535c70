/*
 * Describes a reference with two text elements, RefType and RefElement, and one flag, RefCreated,
 * in a flat Dataset without sub-structures. loadElement and delete address the fields by index,
 * and the getters fill in "" or DEFAULT_BOOL for unset ones. writeDiff writes the fields to a
 * DsDiffCtxt either alone or beside a reference's values. clone copies them, reusing a copy
 * already recorded in the clone context.
 */
package com.dalrotia.cdp.domain.pnr2;

import com.dalrotia.cdp.domain.dataset.Dataset;
import com.dalrotia.cdp.domain.dataset.DsCloneCtxt;
import com.dalrotia.cdp.domain.dataset.DsDiffCtxt;
import com.dalrotia.cdp.domain.dataset.util.XmlElement;

public class ReferenceDetails extends Dataset
{
	// Constants
	public static final String DS_TYPE = "com.dalrotia.cdp.domain.pnr2.ReferenceDetails";
	/**
	 * Read by the constructor for each new instance; it carries the same value as the version
	 * attribute of DS_DEFINITION.
	 */
	public static String DS_VERSION = "09b9dbfee2fdf848fc96acc6069da9";
	
	private static final String DS_DEFINITION = 
		  "<DatasetDefinition type=\"com.dalrotia.cdp.domain.pnr2.ReferenceDetails\" xmlns=\"http://cdp.dalrotia.com/fwk/Dataset.xsd\" version=\"09b9dbfee2fdf848fc96acc6069da9\">\r\n" + 
		  "	<DataStructure>\r\n" + 
		  "		<Element name=\"RefType\"/>\r\n" + 
		  "		<Element name=\"RefCreated\" type=\"boolean\"/>\r\n" + 
		  "		<Element name=\"RefElement\"/>\r\n" + 
		  "	</DataStructure>\r\n" + 
		  "</DatasetDefinition>"; 
	
	// Literals of the various datastructure members
	private static final String REFTYPE_LIT = "RefType";
	private static final String REFCREATED_LIT = "RefCreated";
	private static final String REFELEMENT_LIT = "RefElement";
	/**
	 * This order defines the element indexes used by isDefined, loadElement and delete: RefType 0,
	 * RefCreated 1, RefElement 2.
	 */
	private static final String[] CLASS_MEMBERS = { 
		REFTYPE_LIT, 
		REFCREATED_LIT, 
		REFELEMENT_LIT };
	
	// Constants for easily referencing the elements and structures
	public final int ELT_REFTYPE = 0;
	public final int ELT_REFCREATED = 1;
	public final int ELT_REFELEMENT = 2;
	
	// Indexes of first element for structures
	private static final int FIRST_STRUCT_IDX = -1;
	
	// Fields (containing structures and/or elements values)
	private String _refType;
	private Boolean _refCreated;
	private String _refElement;

	// Constructor
	public ReferenceDetails() {
		super(CLASS_MEMBERS, FIRST_STRUCT_IDX, DS_VERSION, DS_TYPE);
	}
	
	// Accessor for element RefType
	public String getRefType()
	{
		return getRefType(true);
	}
	
	public String getRefType(boolean initIfNull)
	{
		// Returns "" for an unset type without storing it, so an empty result cannot tell unset
		// from an explicit empty string; isDefined or getRefType(false) can.
		if (initIfNull && (_refType == null))
			return "";
		return _refType;
	}
	// Accessor for element RefCreated
	public Boolean getRefCreated()
	{
		return getRefCreated(true);
	}
	
	public Boolean getRefCreated(boolean initIfNull)
	{
		// The default is returned, not stored, so the field stays null.
		if (initIfNull && (_refCreated == null))
			return DEFAULT_BOOL;
		return _refCreated;
	}
	// Accessor for element RefElement
	public String getRefElement()
	{
		return getRefElement(true);
	}
	
	public String getRefElement(boolean initIfNull)
	{
		if (initIfNull && (_refElement == null))
			return "";
		return _refElement;
	}
	
	// Setters for element RefType
	public void setRefType(String newVal)
	{
		_refType = newVal;
	}
	// Setters for element RefCreated
	public void setRefCreated(Boolean newVal)
	{
		_refCreated = newVal;
	}
	// Setters for element RefElement
	public void setRefElement(String newVal)
	{
		_refElement = newVal;
	}
	
	public boolean isDefined(int elementId)
	{
		boolean result = false;
		// True only for a non-null field at a known index; any other index gives false.
		switch (elementId)
		{
			case ELT_REFTYPE: 
				result = (_refType != null); break;
			case ELT_REFCREATED: 
				result = (_refCreated != null); break;
			case ELT_REFELEMENT: 
				result = (_refElement != null); break;
			default: 
				result = false;
		}
		return result;
	}
	
	public void writeDiff(DsDiffCtxt dc, Object oRef)
	{
		ReferenceDetails ref = null;
		// A reference of another class, or null, counts as absent, which switches to writing every
		// value in full.
		if (!ignore_ref)
		{
			if ((oRef != null) && (oRef instanceof ReferenceDetails))
			{
				ref = (ReferenceDetails) oRef;
			}
		}
		// Start New ReferenceDetails Context
		writeCtxtElement(dc, ref, ReferenceDetails.class.getSimpleName());
		
		if (ref != null)
		{
			// In diff mode
			dc.addValueElement(REFTYPE_LIT, _refType, ref._refType);
			// The flag goes through convert on both sides, whereas the two strings are passed
			// unchanged.
			dc.addValueElement(REFCREATED_LIT, convert(_refCreated), convert(ref._refCreated));
			dc.addValueElement(REFELEMENT_LIT, _refElement, ref._refElement);
		}
		else
		{
			// Not in diff mode
			if (ignore_ref)
			{
				// Set replace in context
				dc.addCtxtAttribute("replace", "1");
				// Flush the context that will be reused by sub-elements, to containt the "replace" attribute
				dc.flushContext();
			}
			dc.addValueElement(REFTYPE_LIT, _refType);
			dc.addValueElement(REFCREATED_LIT, convert(_refCreated));
			dc.addValueElement(REFELEMENT_LIT, _refElement);
		}
		// Close Last added Context
		dc.closeLastCtxtElement();
	}
	
	@Override
	protected XmlElement loadElement(int ElementIdx, String ValueOrDataId) 
	{
		XmlElement xmlelt = null;
		try
		{
			switch (ElementIdx) 
			{ 
				case ELT_REFTYPE: _refType = ValueOrDataId; break;
				// Any text but exactly "1" loads as FALSE, so an empty value also yields FALSE and
				// marks the element as defined.
				case ELT_REFCREATED: _refCreated = ((ValueOrDataId.equals("1")) ? Boolean.TRUE : Boolean.FALSE); break;
				case ELT_REFELEMENT: _refElement = ValueOrDataId; break;
			}
		}
		catch(NumberFormatException ex) 
		{
			System.out.println("[ReferenceDetails.loadElement] Invalid number: " + ValueOrDataId);
		}
		// Nothing is returned for any index, as every member is a plain value.
		return xmlelt;
	}
	
	@Override
	public void delete(int elementId)
	{
		// Clearing a field makes isDefined false for it and makes its getter fall back to the
		// default.
		switch (elementId)
		{
			case ELT_REFTYPE:
				_refType = null;
				break;
			case ELT_REFCREATED:
				_refCreated = null;
				break;
			case ELT_REFELEMENT:
				_refElement = null;
				break;
		}
	}
	
	public Dataset clone(DsCloneCtxt cc)
	{
		ReferenceDetails c = null;
		if (cc != null)
			c = (ReferenceDetails) cc.getClone(this);
		if (c != null) return c;
		
		c = new ReferenceDetails();
		c._refType = _refType;
		c._refCreated = _refCreated;
		c._refElement = _refElement;
		// Recording the new copy after building it lets later lookups in the same pass return this
		// same copy.
		if (cc != null)
			cc.addClone(this, c);
		return c;
	}
	
	@Override
	public String getDsDefinition() 
	{
		return DS_DEFINITION;
	}
}
