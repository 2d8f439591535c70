package com.dalrotia.cdp.domain.pnr2;

import com.dalrotia.cdp.domain.dataset.Dataset;
import com.dalrotia.cdp.domain.dataset.DsCloneCtxt;
import com.dalrotia.cdp.domain.dataset.DsDiffCtxt;
import com.dalrotia.cdp.domain.dataset.util.XmlElement;

/**
 * Holds one Tattoo string at index 0 and no nested datasets.
 */
public class TattooReference extends Dataset
{
	public static final String DS_TYPE = "com.dalrotia.cdp.domain.pnr2.TattooReference";
	public static String DS_VERSION = "bc8cfa6e2cac1b5fefafb5b8272ec11";
	private static final String DS_DEFINITION = 
		"<DatasetDefinition type=\"com.dalrotia.cdp.domain.pnr2.TattooReference\" xmlns=\"http://cdp.example/fwk/Dataset.xsd\" version=\"bc8cfa6e2cac1b5fefafb5b8272ec11\">\r\n" + 
		"	<DataStructure>\r\n" + 
		"		<Element name=\"Tattoo\"/>\r\n" + 
		"	</DataStructure>\r\n" + 
		"</DatasetDefinition>";

	private static final String TATTOO_LIT = "Tattoo";


	/**
	 * The position of "Tattoo" here must equal ELT_TATTOO and the case labels used in isDefined,
	 * loadElement and delete.
	 */
	private static final String CLASS_MEMBERS[] = {
		"Tattoo"
	};

	public final int ELT_TATTOO = 0;
	// First index to retrieve the right Loader corresponding to the substructures
	private static final int FIRST_STRUCT_IDX = -1;

	//-------------------------------------------------------
	//		MEMBERS
	//-------------------------------------------------------
	private String _tattoo;


	//-------------------------------------------------------
	//		CONSTRUCTORS
	//-------------------------------------------------------
	public TattooReference()
	{
		super(CLASS_MEMBERS, FIRST_STRUCT_IDX, DS_VERSION, DS_TYPE);
	}


    //-------------------------------------------------------
	//		METHODS
	//-------------------------------------------------------
	//Getters
	public String getTattoo() { return getTattoo(true); }
	/**
	 * With true, an unset tattoo reads as "". Call getTattoo(false) or isDefined(0) to see whether
	 * it was ever set.
	 */
	public String getTattoo(boolean initIfNull) { if(initIfNull && (_tattoo == null)) return ""; return _tattoo; }


	//Setters
	public void setTattoo(String newVal) { _tattoo = newVal; }

	// Methods to retrieve if an element is defined
	public boolean isDefined(int elementId)
	{
		switch(elementId)
		{
			case 0:
				return (_tattoo != null);
			default:
				return false;
		}
	}


	//Dump method (before implementation)
	public void writeDiff(DsDiffCtxt dc, Object oRef)
	{
		TattooReference ref = null;
		// Any other type, a null, or ignore_ref set leaves ref null. Then the tattoo is dumped as
		// a new element instead of being diffed.
		if(!ignore_ref && (oRef != null) && (oRef instanceof TattooReference))
			ref = (TattooReference)oRef;
		//Open the correct context
		writeCtxtElement(dc, ref, "TattooReference");
		//Dump the value of each element
		if (ref != null)
		{
		   dc.addValueElement(TATTOO_LIT, _tattoo, ref._tattoo);
		}
		else		//Dump all new elements
		{
			if (ignore_ref)
			{
				// The replace marker must be flushed after writeCtxtElement opens the context and
				// before the value is added.
				dc.addCtxtAttribute("replace", "1");
		 		dc.flushContext();
			}
			// This call passes no reference value, unlike the diff branch above.
			dc.addValueElement(TATTOO_LIT, _tattoo);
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
					//Field _tattoo is expected to be a simple string
					_tattoo = ValueOrDataId;
					break;
				default:
					break;
			}
		}
		catch(NumberFormatException ex)
		{
			System.out.println("[TattooReference.loadElement] Invalid number: " + ValueOrDataId);
		}
		// Every call returns null. An index other than 0 is ignored.
		return null;
	}

	//Element deleting methode
	public void delete(int elementId)
	{
	    switch(elementId)
		{
			case 0 :
				_tattoo = null;
				break;
			default :
				break;
		}
	}

	//Methode to clone original instances
	public Dataset clone(DsCloneCtxt cc)
	{
		TattooReference c = null;
		// A clone already registered for this instance is returned unchanged, so repeated
		// references map to one copy.
		if(cc != null)
			c = (TattooReference)cc.getClone(this);
		if(c != null)
			return c;

		//Cloning unexisting instance
		c = new TattooReference();
		c._tattoo = _tattoo;

		//Adding instance to the context when created
		if(cc != null)
			cc.addClone(this, c);
		return c;
	}


	public String getDsDefinition()
	{	return DS_DEFINITION;	}
}
