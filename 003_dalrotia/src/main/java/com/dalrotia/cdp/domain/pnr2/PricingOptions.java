/*
 * Holds three optional pricing settings, two flags and one identifier, as a flat Dataset with no
 * nested structures. Values arrive through the setters or through loadElement, which maps a member
 * index to a field. Getters put defaults in place of unset values, and isDefined and delete work
 * on the same indexes. writeDiff emits the values either alone or against a reference copy, and
 * clone copies them once per clone context.
 */
package com.dalrotia.cdp.domain.pnr2;

import com.dalrotia.cdp.domain.dataset.Dataset;
import com.dalrotia.cdp.domain.dataset.DsCloneCtxt;
import com.dalrotia.cdp.domain.dataset.DsDiffCtxt;
import com.dalrotia.cdp.domain.dataset.util.XmlElement;

public class PricingOptions extends Dataset
{
	// Constants
	public static final String DS_TYPE = "com.dalrotia.cdp.domain.pnr2.PricingOptions";
	/**
	 * Unlike DS_TYPE this is not final; the constructor passes whatever it holds at that moment,
	 * and it matches the version attribute in DS_DEFINITION.
	 */
	public static String DS_VERSION = "3f722c5be26808efde243f0f1c5d230";
	
	private static final String DS_DEFINITION = 
		  "<DatasetDefinition type=\"com.dalrotia.cdp.domain.pnr2.PricingOptions\" xmlns=\"http://cdp.dalrotia.com/fwk/Dataset.xsd\" version=\"3f722c5be26808efde243f0f1c5d230\">\r\n" + 
		  "	<DataStructure>\r\n" + 
		  "		<Element name=\"TargetPublish\" type=\"boolean\"/>\r\n" + 
		  "		<Element name=\"TargetUnifares\" type=\"boolean\"/>\r\n" + 
		  "		<Element name=\"CorporateID\"/>\r\n" + 
		  "	</DataStructure>\r\n" + 
		  "</DatasetDefinition>"; 
	
	// Literals of the various datastructure members
	private static final String TARGETPUBLISH_LIT = "TargetPublish";
	private static final String TARGETUNIFARES_LIT = "TargetUnifares";
	private static final String CORPORATEID_LIT = "CorporateID";
	/**
	 * The position of each literal is its element index, so this order must stay in step with the
	 * ELT_ constants below: TargetPublish 0, TargetUnifares 1, CorporateID 2.
	 */
	private static final String[] CLASS_MEMBERS = { 
		TARGETPUBLISH_LIT, 
		TARGETUNIFARES_LIT, 
		CORPORATEID_LIT };
	
	// Constants for easily referencing the elements and structures
	public final int ELT_TARGETPUBLISH = 0;
	public final int ELT_TARGETUNIFARES = 1;
	public final int ELT_CORPORATEID = 2;
	
	// Indexes of first element for structures
	private static final int FIRST_STRUCT_IDX = -1;
	
	// Fields (containing structures and/or elements values)
	private Boolean _targetPublish;
	/**
	 * A null field means the element is unset; the wrapper type keeps that state apart from a
	 * stored false.
	 */
	private Boolean _targetUnifares;
	private String _corporateID;

	// Constructor
	public PricingOptions() {
		super(CLASS_MEMBERS, FIRST_STRUCT_IDX, DS_VERSION, DS_TYPE);
	}
	
	// Accessor for element TargetPublish
	public Boolean getTargetPublish()
	{
		return getTargetPublish(true);
	}
	
	public Boolean getTargetPublish(boolean initIfNull)
	{
		// With initIfNull the caller gets DEFAULT_BOOL for an unset flag, but the field stays
		// null, so isDefined still reports it as unset; pass false to see the null.
		if (initIfNull && (_targetPublish == null))
			return DEFAULT_BOOL;
		return _targetPublish;
	}
	// Accessor for element TargetUnifares
	public Boolean getTargetUnifares()
	{
		return getTargetUnifares(true);
	}
	
	public Boolean getTargetUnifares(boolean initIfNull)
	{
		if (initIfNull && (_targetUnifares == null))
			return DEFAULT_BOOL;
		return _targetUnifares;
	}
	// Accessor for element CorporateID
	public String getCorporateID()
	{
		return getCorporateID(true);
	}
	
	public String getCorporateID(boolean initIfNull)
	{
		if (initIfNull && (_corporateID == null))
			return "";
		return _corporateID;
	}
	
	// Setters for element TargetPublish
	public void setTargetPublish(Boolean newVal)
	{
		// Passing null unsets the element, the same as delete(ELT_TARGETPUBLISH).
		_targetPublish = newVal;
	}
	// Setters for element TargetUnifares
	public void setTargetUnifares(Boolean newVal)
	{
		_targetUnifares = newVal;
	}
	// Setters for element CorporateID
	public void setCorporateID(String newVal)
	{
		_corporateID = newVal;
	}
	
	public boolean isDefined(int elementId)
	{
		boolean result = false;
		switch (elementId)
		{
			case ELT_TARGETPUBLISH: 
				result = (_targetPublish != null); break;
			case ELT_TARGETUNIFARES: 
				result = (_targetUnifares != null); break;
			case ELT_CORPORATEID: 
				result = (_corporateID != null); break;
			default: 
				result = false;
		}
		return result;
	}
	
	public void writeDiff(DsDiffCtxt dc, Object oRef)
	{
		PricingOptions ref = null;
		// With ignore_ref set, any reference is dropped, so the full-write branch below runs and
		// carries the replace attribute.
		if (!ignore_ref)
		{
			if ((oRef != null) && (oRef instanceof PricingOptions))
			{
				ref = (PricingOptions) oRef;
			}
		}
		// Start New PricingOptions Context
		writeCtxtElement(dc, ref, PricingOptions.class.getSimpleName());
		
		// Each element is passed together with the reference's value for the same element.
		if (ref != null)
		{
			// In diff mode
			dc.addValueElement(TARGETPUBLISH_LIT, convert(_targetPublish), convert(ref._targetPublish));
			dc.addValueElement(TARGETUNIFARES_LIT, convert(_targetUnifares), convert(ref._targetUnifares));
			dc.addValueElement(CORPORATEID_LIT, _corporateID, ref._corporateID);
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
			// Without a usable reference, every element is written from this object's current
			// state, with unset fields passed as null.
			dc.addValueElement(TARGETPUBLISH_LIT, convert(_targetPublish));
			dc.addValueElement(TARGETUNIFARES_LIT, convert(_targetUnifares));
			dc.addValueElement(CORPORATEID_LIT, _corporateID);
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
				// Only the exact string "1" gives TRUE; any other value, such as "true" or "0",
				// gives FALSE.
				case ELT_TARGETPUBLISH: _targetPublish = ((ValueOrDataId.equals("1")) ? Boolean.TRUE : Boolean.FALSE); break;
				case ELT_TARGETUNIFARES: _targetUnifares = ((ValueOrDataId.equals("1")) ? Boolean.TRUE : Boolean.FALSE); break;
				case ELT_CORPORATEID: _corporateID = ValueOrDataId; break;
			}
		}
		catch(NumberFormatException ex) 
		{
			System.out.println("[PricingOptions.loadElement] Invalid number: " + ValueOrDataId);
		}
		// Stays null, since no member here is a nested structure.
		return xmlelt;
	}
	
	@Override
	public void delete(int elementId)
	{
		// An index outside 0 to 2 matches no case and leaves every field unchanged.
		switch (elementId)
		{
			case ELT_TARGETPUBLISH:
				_targetPublish = null;
				break;
			case ELT_TARGETUNIFARES:
				_targetUnifares = null;
				break;
			case ELT_CORPORATEID:
				_corporateID = null;
				break;
		}
	}
	
	public Dataset clone(DsCloneCtxt cc)
	{
		PricingOptions c = null;
		// A copy already made for this object in the same context is returned as is, so an object
		// reached twice in one cloning pass yields a single copy.
		if (cc != null)
			c = (PricingOptions) cc.getClone(this);
		if (c != null) return c;
		
		c = new PricingOptions();
		// Fields are copied by reference; Boolean and String are immutable, so the copy and the
		// source cannot change each other through them.
		c._targetPublish = _targetPublish;
		c._targetUnifares = _targetUnifares;
		c._corporateID = _corporateID;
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
