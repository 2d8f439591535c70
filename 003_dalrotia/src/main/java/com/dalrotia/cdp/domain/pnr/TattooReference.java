/*
 * Holds a single optional Tattoo string as a Dataset element at index 0. The value is loaded
 * unparsed from its string form, read with or without an empty-string substitute, and written by
 * writeDiff either as a comparison against another TattooReference or as a full listing. clone
 * copies the field and registers the copy with the clone context.
 */
package com.dalrotia.cdp.domain.pnr;

import com.dalrotia.cdp.domain.dataset.Dataset;
import com.dalrotia.cdp.domain.dataset.DsCloneCtxt;
import com.dalrotia.cdp.domain.dataset.DsDiffCtxt;
import com.dalrotia.cdp.domain.dataset.util.XmlElement;

public class TattooReference extends Dataset
{
	public static final String DS_TYPE="com.dalrotia.cdp.domain.pnr.TattooReference";
	public static String DS_VERSION="c1752a579adc374c1ff7c3cf521949";
	
	private	static final	String	DS_DEFINITION	= 
		  "<DatasetDefinition xmlns=\"http://cdp.dalrotia.com/fwk/Dataset.xsd\" type=\"com.dalrotia.cdp.domain.pnr.TattooReference\" version=\"c1752a579adc374c1ff7c3cf521949\">\r\n"
		+ "\t<DataStructure>\r\n"
		+ "\t\t<Element name=\"Tattoo\"/>\r\n"
		+ "\t</DataStructure>\r\n"
		+ "</DatasetDefinition>";
	
	private	static final	String	TATTOO_LIT="Tattoo";
	
	private	static final	String[]	CLASS_MEMBERS	= {TATTOO_LIT};

	public	final	int	ELT_TATTOO=0;

	private	static final int	FIRST_STRUCT_IDX	= -1;

	private	String Tattoo;
	
	public	TattooReference()
	{
		super(CLASS_MEMBERS,FIRST_STRUCT_IDX,DS_VERSION,DS_TYPE);
	}

	public	String getTattoo()
	{
		return (getTattoo(true));
	}
	/**
	 * Passing false returns the raw field, including null when unset; the no-argument form passes
	 * true, so an unset value reads as "".
	 */
	public	String getTattoo(boolean initIfNull)
	{
		if (initIfNull && Tattoo==null)
			return "";
		else
			return	Tattoo;
	}
	public	void	setTattoo(String newVal)
	{
		Tattoo=newVal;
	}

	public	boolean isDefined(int elementId)
	{
		switch (elementId)
		{
			case ELT_TATTOO :	return Tattoo!=null;
			default :	return false;
		}
	}

	public void writeDiff(DsDiffCtxt dc,Object oRef)
	{
		TattooReference	ref=null;
		// If ignore_ref is set, or the reference is missing or of another type, ref stays null and
		// the value is written without comparison.
		if (!ignore_ref && oRef!=null && oRef instanceof TattooReference)
			ref=(TattooReference)oRef;

		writeCtxtElement(dc,ref,"TattooReference");
		if (ref!=null)
		{
			dc.addValueElement(TATTOO_LIT,Tattoo,ref.Tattoo);
		}
		else 
		{
			// With ignore_ref, the context is marked replace="1" and flushed before the value is
			// added.
			if (ignore_ref)
			{
				dc.addCtxtAttribute("replace","1");
				dc.flushContext();
			}
			
			dc.addValueElement(TATTOO_LIT,Tattoo);
		}
		dc.closeLastCtxtElement();
	}

	protected	XmlElement loadElement(int ElementIdx,String ValueOrDataId)
	{
		try
		{
			switch (ElementIdx)
			{
				case ELT_TATTOO :
					// The string is stored exactly as given, with no parsing or trimming.
					Tattoo=ValueOrDataId;
					break;
				default :	return	null;
			}
		}
		catch (java.lang.NumberFormatException ex)
		{
			System.out.println("[TattooReference.loadElement] Invalid number: "+ValueOrDataId);
		}
		return	null;
	}

	public void delete(int elementId)
	{
		switch (elementId)
		{
			case ELT_TATTOO : Tattoo=null;	break;
			default :	break;
		}
	}

	public	Dataset	clone(DsCloneCtxt cc)
	{
		TattooReference c=null;
		// A copy already recorded in the context for this object is returned instead of a new one.
		if (cc!=null)
			c=(TattooReference)cc.getClone(this);
		if (c!=null)
			return c;
		c=new	TattooReference();
		// String is immutable, so sharing the reference keeps the copy independent.
		c.Tattoo=Tattoo;
		if (cc!=null)
			cc.addClone(this,c);
		return	c;
	}

	public 	String	getDsDefinition()
	{
		return(DS_DEFINITION);
	}

}
