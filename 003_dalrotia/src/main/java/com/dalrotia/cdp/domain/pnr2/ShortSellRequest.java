/*
 * Holds a passenger count, a fare basis string and a segment line number as a Dataset whose three
 * elements are addressed by index 0 to 2. Values arrive through the setters or through
 * loadElement, which parses the two integer elements from text. writeDiff then emits them either
 * against a reference instance of the same type or as a full set of new values. delete nulls an
 * element so isDefined reports it unset, and clone copies all three fields while reusing any copy
 * already recorded in a DsCloneCtxt.
 */
package com.dalrotia.cdp.domain.pnr2;

import com.dalrotia.cdp.domain.dataset.Dataset;
import com.dalrotia.cdp.domain.dataset.DsCloneCtxt;
import com.dalrotia.cdp.domain.dataset.DsDiffCtxt;
import com.dalrotia.cdp.domain.dataset.util.XmlElement;

public class ShortSellRequest extends Dataset
{
	public static final String DS_TYPE = "com.dalrotia.cdp.domain.pnr2.ShortSellRequest";
	public static String DS_VERSION = "1877de80d8661cd5a9b64a2b4f541cf7";
	private static final String DS_DEFINITION = 
		"<DatasetDefinition type=\"com.dalrotia.cdp.domain.pnr2.ShortSellRequest\" xmlns=\"http://cdp.example/fwk/Dataset.xsd\" version=\"1877de80d8661cd5a9b64a2b4f541cf7\">\r\n" + 
		"	<DataStructure>\r\n" + 
		"		<Element name=\"NbPassengers\" type=\"integer\"/>\r\n" + 
		"		<Element name=\"FareBasis\"/>\r\n" + 
		"		<Element name=\"SegmentLineNo\" type=\"integer\"/>\r\n" + 
		"	</DataStructure>\r\n" + 
		"</DatasetDefinition>";

	private static final String NBPASSENGERS_LIT = "NbPassengers";
	private static final String FAREBASIS_LIT = "FareBasis";
	private static final String SEGMENTLINENO_LIT = "SegmentLineNo";


	/**
	 * The position of each name here is the element index used by isDefined, loadElement and
	 * delete and by the ELT_ constants, so reordering this array shifts the meaning of every
	 * switch case below.
	 */
	private static final String CLASS_MEMBERS[] = {
		"NbPassengers",
		"FareBasis",
		"SegmentLineNo"
	};

	public final int ELT_NBPASSENGERS = 0;
	public final int ELT_FAREBASIS = 1;
	public final int ELT_SEGMENTLINENO = 2;
	// First index to retrieve the right Loader corresponding to the substructures
	private static final int FIRST_STRUCT_IDX = -1;

	//-------------------------------------------------------
	//		MEMBERS
	//-------------------------------------------------------
	private Integer _nbPassengers;
	private String _fareBasis;
	private Integer _segmentLineNo;


	//-------------------------------------------------------
	//		CONSTRUCTORS
	//-------------------------------------------------------
	public ShortSellRequest()
	{
		super(CLASS_MEMBERS, FIRST_STRUCT_IDX, DS_VERSION, DS_TYPE);
	}


    //-------------------------------------------------------
	//		METHODS
	//-------------------------------------------------------
	//Getters
	public Integer getNbPassengers() { return getNbPassengers(true); }
	/**
	 * With initIfNull true an unset count yields DEFAULT_INT instead of null; pass false to tell
	 * an unset element apart from a stored value.
	 */
	public Integer getNbPassengers(boolean initIfNull) { if(initIfNull && (_nbPassengers == null)) return DEFAULT_INT; return _nbPassengers; }

	public String getFareBasis() { return getFareBasis(true); }
	public String getFareBasis(boolean initIfNull) { if(initIfNull && (_fareBasis == null)) return ""; return _fareBasis; }

	public Integer getSegmentLineNo() { return getSegmentLineNo(true); }
	public Integer getSegmentLineNo(boolean initIfNull) { if(initIfNull && (_segmentLineNo == null)) return DEFAULT_INT; return _segmentLineNo; }


	//Setters
	public void setNbPassengers(Integer newVal) { _nbPassengers = newVal; }
	public void setFareBasis(String newVal) { _fareBasis = newVal; }
	public void setSegmentLineNo(Integer newVal) { _segmentLineNo = newVal; }

	// Methods to retrieve if an element is defined
	public boolean isDefined(int elementId)
	{
		switch(elementId)
		{
			case 0:
				return (_nbPassengers != null);
			case 1:
				return (_fareBasis != null);
			case 2:
				return (_segmentLineNo != null);
			default:
				return false;
		}
	}


	//Dump method (before implementation)
	public void writeDiff(DsDiffCtxt dc, Object oRef)
	{
		ShortSellRequest ref = null;
		// A reference is used only when ignore_ref is off and oRef is another ShortSellRequest;
		// any other object, or null, leaves ref null and falls through to the full dump below.
		if(!ignore_ref && (oRef != null) && (oRef instanceof ShortSellRequest))
			ref = (ShortSellRequest)oRef;
		//Open the correct context
		writeCtxtElement(dc, ref, "ShortSellRequest");
		//Dump the value of each element
		if (ref != null)
		{
		   dc.addValueElement(NBPASSENGERS_LIT, convert(_nbPassengers), convert(ref._nbPassengers));
		   dc.addValueElement(FAREBASIS_LIT, _fareBasis, ref._fareBasis);
		   dc.addValueElement(SEGMENTLINENO_LIT, convert(_segmentLineNo), convert(ref._segmentLineNo));
		}
		else		//Dump all new elements
		{
			// In replace mode the context gets replace=1 and is flushed before any element value
			// is added.
			if (ignore_ref)
			{
				dc.addCtxtAttribute("replace", "1");
		 		dc.flushContext();
			}
			dc.addValueElement(NBPASSENGERS_LIT, convert(_nbPassengers));
			dc.addValueElement(FAREBASIS_LIT, _fareBasis);
			dc.addValueElement(SEGMENTLINENO_LIT, convert(_segmentLineNo));
		}
		//Close the context
		dc.closeLastCtxtElement();
	}


	//Xml loader method
	protected XmlElement loadElement(int ElementIdx , String ValueOrDataId)
	{
		try
		{
			// A bad integer such as "two" for index 0 makes new Integer throw; the catch logs it
			// and the field keeps its previous value, while "3" stores 3.
			switch(ElementIdx)
			{
				case 0:
					//Field _nbPassengers is expected to be Integer
					_nbPassengers = new Integer(ValueOrDataId);
					break;

				case 1:
					//Field _fareBasis is expected to be a simple string
					_fareBasis = ValueOrDataId;
					break;
				case 2:
					//Field _segmentLineNo is expected to be Integer
					_segmentLineNo = new Integer(ValueOrDataId);
					break;
				default:
					break;
			}
		}
		catch(NumberFormatException ex)
		{
			System.out.println("[ShortSellRequest.loadElement] Invalid number: " + ValueOrDataId);
		}
		// Always null, as no element of this type is a nested structure.
		return null;
	}

	//Element deleting methode
	public void delete(int elementId)
	{
	    switch(elementId)
		{
			case 0 :
				_nbPassengers = null;
				break;
			case 1 :
				_fareBasis = null;
				break;
			case 2 :
				_segmentLineNo = null;
				break;
			default :
				break;
		}
	}

	//Methode to clone original instances
	public Dataset clone(DsCloneCtxt cc)
	{
		ShortSellRequest c = null;
		// Looking up the context first makes one source map to a single copy when it is reached
		// more than once; with a null context a new copy is made on every call.
		if(cc != null)
			c = (ShortSellRequest)cc.getClone(this);
		if(c != null)
			return c;

		//Cloning unexisting instance
		c = new ShortSellRequest();
		// Integer and String values are immutable, so sharing them between source and copy keeps
		// the two independent.
		c._nbPassengers = _nbPassengers;
		c._fareBasis = _fareBasis;
		c._segmentLineNo = _segmentLineNo;

		//Adding instance to the context when created
		if(cc != null)
			cc.addClone(this, c);
		return c;
	}


	public String getDsDefinition()
	{	return DS_DEFINITION;	}
}
