/*
 * Holds a short-sell request as a Dataset with three optional values: a passenger count, a fare
 * basis and a segment line number. Element indices 0 to 2 follow the order of CLASS_MEMBERS and of
 * the DataStructure definition, and isDefined, loadElement and delete all switch on those indices,
 * so the three must stay aligned. Values come in as strings through loadElement, are read back
 * through getters that hide unset fields, and go out through writeDiff. clone copies the three
 * fields and registers the copy with the clone context.
 */
package com.dalrotia.cdp.domain.pnr;

import com.dalrotia.cdp.domain.dataset.Dataset;
import com.dalrotia.cdp.domain.dataset.DsCloneCtxt;
import com.dalrotia.cdp.domain.dataset.DsDiffCtxt;
import com.dalrotia.cdp.domain.dataset.util.XmlElement;

public class ShortSellRequest extends Dataset
{
	public static final String DS_TYPE="com.dalrotia.cdp.domain.pnr.ShortSellRequest";
	public static final String DS_VERSION="a42f3caad89fbefd1b4be902bb36950";
	
	/**
	 * NbPassengers and SegmentLineNo are declared integer here, which is why loadElement parses
	 * those two indices as Integer and keeps FareBasis as raw text.
	 */
	private	static final	String	DS_DEFINITION	= 
		  "<DatasetDefinition type=\"com.dalrotia.cdp.domain.pnr.ShortSellRequest\" xmlns=\"http://cdp.dalrotia.com/fwk/Dataset.xsd\" version=\"a42f3caad89fbefd1b4be902bb36950\">\r\n"
		+ "\t<DataStructure>\r\n"
		+ "\t\t<Element name=\"NbPassengers\" type=\"integer\"/>\r\n"
		+ "\t\t<Element name=\"FareBasis\"/>\r\n"
		+ "\t\t<Element name=\"SegmentLineNo\" type=\"integer\"/>\r\n"
		+ "\t</DataStructure>\r\n"
		+ "</DatasetDefinition>";
	
	private	static final	String	NBPASSENGERS_LIT="NbPassengers";
	private	static final	String	FAREBASIS_LIT="FareBasis";
	private	static final	String	SEGMENTLINENO_LIT="SegmentLineNo";
	
	private	static final	String[]	CLASS_MEMBERS	= {NBPASSENGERS_LIT,FAREBASIS_LIT,SEGMENTLINENO_LIT};

	/**
	 * Positions in CLASS_MEMBERS; for example, index 1 is "FareBasis", so loadElement(1, "Y") sets
	 * FareBasis.
	 */
	public	final	int	ELT_NBPASSENGERS=0;
	public	final	int	ELT_FAREBASIS=1;
	public	final	int	ELT_SEGMENTLINENO=2;

	private	static final int	FIRST_STRUCT_IDX	= -1;

	/**
	 * A null field means the element is unset; isDefined reports this, while the getters
	 * substitute a default.
	 */
	private	Integer NbPassengers;
	private	String FareBasis;
	private	Integer SegmentLineNo;
	
	public	ShortSellRequest()
	{
		super(CLASS_MEMBERS,FIRST_STRUCT_IDX,DS_VERSION,DS_TYPE);
	}

	public	Integer getNbPassengers()
	{
		// An unset count reads as the inherited DEFAULT_INT, so callers that must tell unset from
		// default use isDefined(ELT_NBPASSENGERS).
		if (NbPassengers==null)
			return DEFAULT_INT;
		else
			return	NbPassengers;
	}
	public	String getFareBasis()
	{
		if (FareBasis==null)
			return "";
		else
			return	FareBasis;
	}
	public	Integer getSegmentLineNo()
	{
		if (SegmentLineNo==null)
			return DEFAULT_INT;
		else
			return	SegmentLineNo;
	}
	public	void	setNbPassengers(Integer newVal)
	{
		NbPassengers=newVal;
	}
	public	void	setFareBasis(String newVal)
	{
		FareBasis=newVal;
	}
	public	void	setSegmentLineNo(Integer newVal)
	{
		SegmentLineNo=newVal;
	}

	public	boolean isDefined(int elementId)
	{
		switch (elementId)
		{
			case ELT_NBPASSENGERS :	return NbPassengers!=null;
			case ELT_FAREBASIS :	return FareBasis!=null;
			case ELT_SEGMENTLINENO :	return SegmentLineNo!=null;
			default :	return false;
		}
	}

	public void writeDiff(DsDiffCtxt dc,Object oRef)
	{
		ShortSellRequest	ref=null;
		// If ignore_ref is set or the reference is not a ShortSellRequest, ref stays null and the
		// full listing below is written instead of a comparison.
		if (!ignore_ref && oRef!=null && oRef instanceof ShortSellRequest)
			ref=(ShortSellRequest)oRef;

		writeCtxtElement(dc,ref,"ShortSellRequest");
		if (ref!=null)
		{
			dc.addValueElement(NBPASSENGERS_LIT,convert(NbPassengers),convert(ref.NbPassengers));
			dc.addValueElement(FAREBASIS_LIT,FareBasis,ref.FareBasis);
			dc.addValueElement(SEGMENTLINENO_LIT,convert(SegmentLineNo),convert(ref.SegmentLineNo));
		}
		else 
		{
			// With ignore_ref, the context element is marked replace="1" and flushed before any
			// values are added.
			if (ignore_ref)
			{
				dc.addCtxtAttribute("replace","1");
				dc.flushContext();
			}
			
			dc.addValueElement(NBPASSENGERS_LIT,convert(NbPassengers));
			dc.addValueElement(FAREBASIS_LIT,FareBasis);
			dc.addValueElement(SEGMENTLINENO_LIT,convert(SegmentLineNo));
		}
		dc.closeLastCtxtElement();
	}

	protected	XmlElement loadElement(int ElementIdx,String ValueOrDataId)
	{
		try
		{
			switch (ElementIdx)
			{
				case ELT_NBPASSENGERS :
					// A non-numeric value such as "two" throws NumberFormatException, which is
					// caught below, and NbPassengers keeps its previous value.
					NbPassengers=new Integer(ValueOrDataId);
					break;
				case ELT_FAREBASIS :
					FareBasis=ValueOrDataId;
					break;
				case ELT_SEGMENTLINENO :
					SegmentLineNo=new Integer(ValueOrDataId);
					break;
				default :	return	null;
			}
		}
		catch (java.lang.NumberFormatException ex)
		{
			System.out.println("[ShortSellRequest.loadElement] Invalid number: "+ValueOrDataId);
		}
		// Null is returned for known and unknown indices alike.
		return	null;
	}

	public void delete(int elementId)
	{
		switch (elementId)
		{
			case ELT_NBPASSENGERS : NbPassengers=null;	break;
			case ELT_FAREBASIS : FareBasis=null;	break;
			case ELT_SEGMENTLINENO : SegmentLineNo=null;	break;
			default :	break;
		}
	}

	public	Dataset	clone(DsCloneCtxt cc)
	{
		ShortSellRequest c=null;
		// If the context already holds a copy of this object, that copy is returned rather than a
		// second one being built.
		if (cc!=null)
			c=(ShortSellRequest)cc.getClone(this);
		if (c!=null)
			return c;
		c=new	ShortSellRequest();
		// Integer and String are immutable, so sharing these references leaves the copy
		// independent of the source.
		c.NbPassengers=NbPassengers;
		c.FareBasis=FareBasis;
		c.SegmentLineNo=SegmentLineNo;
		if (cc!=null)
			cc.addClone(this,c);
		return	c;
	}

	public 	String	getDsDefinition()
	{
		return(DS_DEFINITION);
	}

}
