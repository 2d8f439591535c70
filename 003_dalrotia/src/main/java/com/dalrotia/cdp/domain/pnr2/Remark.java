package com.dalrotia.cdp.domain.pnr2;

import com.dalrotia.cdp.domain.dataset.Dataset;
import com.dalrotia.cdp.domain.dataset.DsCloneCtxt;
import com.dalrotia.cdp.domain.dataset.DsDiffCtxt;
import com.dalrotia.cdp.domain.dataset.util.XmlElement;

/**
 * Holds one free-text element at index 0 and no nested datasets.
 */
public class Remark extends Dataset
{
	public static final String DS_TYPE = "com.dalrotia.cdp.domain.pnr2.Remark";
	public static String DS_VERSION = "f8d73c92a6f220d5ef23ca24361c8f";
	private static final String DS_DEFINITION = 
		"<DatasetDefinition type=\"com.dalrotia.cdp.domain.pnr2.Remark\" xmlns=\"http://cdp.example/fwk/Dataset.xsd\" version=\"f8d73c92a6f220d5ef23ca24361c8f\">\r\n" + 
		"	<DataStructure>\r\n" + 
		"		<Element name=\"FreeText\"/>\r\n" + 
		"	</DataStructure>\r\n" + 
		"</DatasetDefinition>";

	private static final String FREETEXT_LIT = "FreeText";


	/**
	 * Element indices follow this array's order. ELT_FREETEXT and the switch cases in isDefined,
	 * loadElement and delete must use the same positions.
	 */
	private static final String CLASS_MEMBERS[] = {
		"FreeText"
	};

	public final int ELT_FREETEXT = 0;
	// First index to retrieve the right Loader corresponding to the substructures
	private static final int FIRST_STRUCT_IDX = -1;

	//-------------------------------------------------------
	//		MEMBERS
	//-------------------------------------------------------
	private String _freeText;


	//-------------------------------------------------------
	//		CONSTRUCTORS
	//-------------------------------------------------------
	public Remark()
	{
		super(CLASS_MEMBERS, FIRST_STRUCT_IDX, DS_VERSION, DS_TYPE);
	}


    //-------------------------------------------------------
	//		METHODS
	//-------------------------------------------------------
	//Getters
	public String getFreeText() { return getFreeText(true); }
	/**
	 * Passing true turns an unset value into "". Only isDefined(0) or a false argument can tell an
	 * unset value from an empty one.
	 */
	public String getFreeText(boolean initIfNull) { if(initIfNull && (_freeText == null)) return ""; return _freeText; }


	//Setters
	public void setFreeText(String newVal) { _freeText = newVal; }

	// Methods to retrieve if an element is defined
	public boolean isDefined(int elementId)
	{
		switch(elementId)
		{
			case 0:
				return (_freeText != null);
			default:
				return false;
		}
	}


	//Dump method (before implementation)
	public void writeDiff(DsDiffCtxt dc, Object oRef)
	{
		Remark ref = null;
		// A reference is compared only if it is a Remark and ignore_ref is off. Otherwise every
		// element is written as new.
		if(!ignore_ref && (oRef != null) && (oRef instanceof Remark))
			ref = (Remark)oRef;
		//Open the correct context
		writeCtxtElement(dc, ref, "Remark");
		//Dump the value of each element
		if (ref != null)
		{
		   dc.addValueElement(FREETEXT_LIT, _freeText, ref._freeText);
		}
		else		//Dump all new elements
		{
			if (ignore_ref)
			{
				// The replace marker is added and flushed after the context opens and before any
				// value is written.
				dc.addCtxtAttribute("replace", "1");
		 		dc.flushContext();
			}
			dc.addValueElement(FREETEXT_LIT, _freeText);
		}
		//Close the context
		dc.closeLastCtxtElement();
	}


	//Xml loader method
	protected XmlElement loadElement(int ElementIdx , String ValueOrDataId)
	{
		try
		{
			switch(ElementIdx)
			{
				case 0:
					//Field _freeText is expected to be a simple string
					_freeText = ValueOrDataId;
					break;
				default:
					break;
			}
		}
		catch(NumberFormatException ex)
		{
			System.out.println("[Remark.loadElement] Invalid number: " + ValueOrDataId);
		}
		// This method always returns null. Unknown indices change nothing.
		return null;
	}

	//Element deleting methode
	public void delete(int elementId)
	{
	    switch(elementId)
		{
			case 0 :
				_freeText = null;
				break;
			default :
				break;
		}
	}

	//Methode to clone original instances
	public Dataset clone(DsCloneCtxt cc)
	{
		Remark c = null;
		// If the context already holds a clone of this instance, that clone is reused. An instance
		// reached twice therefore yields one copy.
		if(cc != null)
			c = (Remark)cc.getClone(this);
		if(c != null)
			return c;

		//Cloning unexisting instance
		c = new Remark();
		// The string is shared rather than copied, which is fine because strings are immutable.
		c._freeText = _freeText;

		//Adding instance to the context when created
		if(cc != null)
			cc.addClone(this, c);
		return c;
	}


	public String getDsDefinition()
	{	return DS_DEFINITION;	}
}
