/*
 * Holds one tax line as a Dataset with five optional elements: country, nature, amount, currency
 * and qualifier. Element indices 0 to 4 follow CLASS_MEMBERS and the DataStructure definition, and
 * isDefined, loadElement and delete switch on those indices. Only TaxAmount is numeric;
 * loadElement parses it from text, and writeDiff converts it before output, while the other four
 * pass through as strings. Getters substitute defaults for unset fields, and clone copies every
 * field and registers the copy with the clone context.
 */
package com.dalrotia.cdp.domain.pnr;

import com.dalrotia.cdp.domain.dataset.Dataset;
import com.dalrotia.cdp.domain.dataset.DsCloneCtxt;
import com.dalrotia.cdp.domain.dataset.DsDiffCtxt;
import com.dalrotia.cdp.domain.dataset.util.XmlElement;

public class TaxDetail extends Dataset
{
	public static final String DS_TYPE="com.dalrotia.cdp.domain.pnr.TaxDetail";
	public static final String DS_VERSION="1bebb96c7d32948ee7b59a54f71ea39";
	
	/**
	 * TaxAmount is the only decimal element, so it maps to the Double field and is the only one
	 * parsed on load.
	 */
	private	static final	String	DS_DEFINITION	= 
		  "<DatasetDefinition xmlns=\"http://cdp.dalrotia.com/fwk/Dataset.xsd\" type=\"com.dalrotia.cdp.domain.pnr.TaxDetail\" version=\"1bebb96c7d32948ee7b59a54f71ea39\">\r\n"
		+ "\t<DataStructure>\r\n"
		+ "\t\t<Element name=\"IsoCountry\"/>\r\n"
		+ "\t\t<Element name=\"TaxNature\"/>\r\n"
		+ "\t\t<Element name=\"TaxAmount\" type=\"decimal\"/>\r\n"
		+ "\t\t<Element name=\"TaxCurrency\"/>\r\n"
		+ "\t\t<Element name=\"TaxQualifier\"/>\r\n"
		+ "\t</DataStructure>\r\n"
		+ "</DatasetDefinition>";
	
	private	static final	String	ISOCOUNTRY_LIT="IsoCountry";
	private	static final	String	TAXNATURE_LIT="TaxNature";
	private	static final	String	TAXAMOUNT_LIT="TaxAmount";
	private	static final	String	TAXCURRENCY_LIT="TaxCurrency";
	private	static final	String	TAXQUALIFIER_LIT="TaxQualifier";
	
	private	static final	String[]	CLASS_MEMBERS	= {ISOCOUNTRY_LIT,TAXNATURE_LIT,TAXAMOUNT_LIT,TAXCURRENCY_LIT,TAXQUALIFIER_LIT};

	/**
	 * Positions in CLASS_MEMBERS; for example, delete(2) clears TaxAmount, and isDefined(2) then
	 * returns false.
	 */
	public	final	int	ELT_ISOCOUNTRY=0;
	public	final	int	ELT_TAXNATURE=1;
	public	final	int	ELT_TAXAMOUNT=2;
	public	final	int	ELT_TAXCURRENCY=3;
	public	final	int	ELT_TAXQUALIFIER=4;

	private	static final int	FIRST_STRUCT_IDX	= -1;

	/**
	 * Null in any of these fields means unset.
	 */
	private	String IsoCountry;
	private	String TaxNature;
	private	Double TaxAmount;
	private	String TaxCurrency;
	private	String TaxQualifier;
	
	public	TaxDetail()
	{
		super(CLASS_MEMBERS,FIRST_STRUCT_IDX,DS_VERSION,DS_TYPE);
	}

	public	String getIsoCountry()
	{
		if (IsoCountry==null)
			return "";
		else
			return	IsoCountry;
	}
	public	String getTaxNature()
	{
		if (TaxNature==null)
			return "";
		else
			return	TaxNature;
	}
	public	Double getTaxAmount()
	{
		// An unset amount reads as the inherited DEFAULT_DOUBLE, so use isDefined(ELT_TAXAMOUNT)
		// to tell unset from a stored value.
		if (TaxAmount==null)
			return DEFAULT_DOUBLE;
		else
			return	TaxAmount;
	}
	public	String getTaxCurrency()
	{
		if (TaxCurrency==null)
			return "";
		else
			return	TaxCurrency;
	}
	public	String getTaxQualifier()
	{
		if (TaxQualifier==null)
			return "";
		else
			return	TaxQualifier;
	}
	public	void	setIsoCountry(String newVal)
	{
		IsoCountry=newVal;
	}
	public	void	setTaxNature(String newVal)
	{
		TaxNature=newVal;
	}
	public	void	setTaxAmount(Double newVal)
	{
		TaxAmount=newVal;
	}
	public	void	setTaxCurrency(String newVal)
	{
		TaxCurrency=newVal;
	}
	public	void	setTaxQualifier(String newVal)
	{
		TaxQualifier=newVal;
	}

	public	boolean isDefined(int elementId)
	{
		switch (elementId)
		{
			case ELT_ISOCOUNTRY :	return IsoCountry!=null;
			case ELT_TAXNATURE :	return TaxNature!=null;
			case ELT_TAXAMOUNT :	return TaxAmount!=null;
			case ELT_TAXCURRENCY :	return TaxCurrency!=null;
			case ELT_TAXQUALIFIER :	return TaxQualifier!=null;
			default :	return false;
		}
	}

	public void writeDiff(DsDiffCtxt dc,Object oRef)
	{
		TaxDetail ref=null;
		// If ignore_ref is set, or the reference is null or not a TaxDetail, ref stays null and
		// the full listing is written.
		if (!ignore_ref && oRef!=null && oRef instanceof TaxDetail)
			ref=(TaxDetail)oRef;

		writeCtxtElement(dc,ref,"TaxDetail");
		if (ref!=null)
		{
			dc.addValueElement(ISOCOUNTRY_LIT,IsoCountry,ref.IsoCountry);
			dc.addValueElement(TAXNATURE_LIT,TaxNature,ref.TaxNature);
			// Only the amount goes through convert, because the other four elements are already
			// strings.
			dc.addValueElement(TAXAMOUNT_LIT,convert(TaxAmount),convert(ref.TaxAmount));
			dc.addValueElement(TAXCURRENCY_LIT,TaxCurrency,ref.TaxCurrency);
			dc.addValueElement(TAXQUALIFIER_LIT,TaxQualifier,ref.TaxQualifier);
		}
		else 
		{
			// With ignore_ref, the context is flagged replace="1" and flushed before values are
			// added.
			if (ignore_ref)
			{
				dc.addCtxtAttribute("replace","1");
				dc.flushContext();
			}
			
			dc.addValueElement(ISOCOUNTRY_LIT,IsoCountry);
			dc.addValueElement(TAXNATURE_LIT,TaxNature);
			dc.addValueElement(TAXAMOUNT_LIT,convert(TaxAmount));
			dc.addValueElement(TAXCURRENCY_LIT,TaxCurrency);
			dc.addValueElement(TAXQUALIFIER_LIT,TaxQualifier);
		}
		dc.closeLastCtxtElement();
	}

	protected	XmlElement loadElement(int ElementIdx,String ValueOrDataId)
	{
		try
		{
			switch (ElementIdx)
			{
				case ELT_ISOCOUNTRY :
					IsoCountry=ValueOrDataId;
					break;
				case ELT_TAXNATURE :
					TaxNature=ValueOrDataId;
					break;
				case ELT_TAXAMOUNT :
					// "12.50" parses to 12.5, while "12,50" throws NumberFormatException, which is
					// caught below and leaves TaxAmount unchanged; no other case here parses.
					TaxAmount=new Double(ValueOrDataId);
					break;
				case ELT_TAXCURRENCY :
					TaxCurrency=ValueOrDataId;
					break;
				case ELT_TAXQUALIFIER :
					TaxQualifier=ValueOrDataId;
					break;
				default :	return	null;
			}
		}
		catch (java.lang.NumberFormatException ex)
		{
			System.out.println("[TaxDetail.loadElement] Invalid number: "+ValueOrDataId);
		}
		// Null is returned in every case, including unknown indices.
		return	null;
	}

	public void delete(int elementId)
	{
		switch (elementId)
		{
			// Clearing a field makes isDefined report false for it and its getter return the
			// default.
			case ELT_ISOCOUNTRY : IsoCountry=null;	break;
			case ELT_TAXNATURE : TaxNature=null;	break;
			case ELT_TAXAMOUNT : TaxAmount=null;	break;
			case ELT_TAXCURRENCY : TaxCurrency=null;	break;
			case ELT_TAXQUALIFIER : TaxQualifier=null;	break;
			default :	break;
		}
	}

	public	Dataset	clone(DsCloneCtxt cc)
	{
		TaxDetail c=null;
		if (cc!=null)
			c=(TaxDetail)cc.getClone(this);
		if (c!=null)
			return c;
		c=new	TaxDetail();
		c.IsoCountry=IsoCountry;
		c.TaxNature=TaxNature;
		// Double and String values are immutable, so copying references gives an independent
		// clone.
		c.TaxAmount=TaxAmount;
		c.TaxCurrency=TaxCurrency;
		c.TaxQualifier=TaxQualifier;
		if (cc!=null)
			cc.addClone(this,c);
		return	c;
	}

	public 	String	getDsDefinition()
	{
		return(DS_DEFINITION);
	}

}
