/*
 * Carries one tax line as a Dataset of five indexed elements: country, nature, amount, currency
 * and qualifier, with only the amount held as a number. loadElement fills one element per call
 * from text and parses the amount as a Double, while isDefined and delete work on the same
 * indices. The getters can substitute empty or default values for unset elements. writeDiff
 * compares each element with a reference TaxDetail or, without one, writes all five as new values,
 * and clone copies the fields while honouring a DsCloneCtxt so shared instances stay shared.
 */
package com.dalrotia.cdp.domain.pnr2;

import com.dalrotia.cdp.domain.dataset.Dataset;
import com.dalrotia.cdp.domain.dataset.DsCloneCtxt;
import com.dalrotia.cdp.domain.dataset.DsDiffCtxt;
import com.dalrotia.cdp.domain.dataset.util.XmlElement;

public class TaxDetail extends Dataset
{
	public static final String DS_TYPE = "com.dalrotia.cdp.domain.pnr2.TaxDetail";
	public static String DS_VERSION = "6a0b011e566b945c1b11476018d2f5";
	private static final String DS_DEFINITION = 
		"<DatasetDefinition type=\"com.dalrotia.cdp.domain.pnr2.TaxDetail\" xmlns=\"http://cdp.example/fwk/Dataset.xsd\" version=\"6a0b011e566b945c1b11476018d2f5\">\r\n" + 
		"	<DataStructure>\r\n" + 
		"		<Element name=\"IsoCountry\"/>\r\n" + 
		"		<Element name=\"TaxNature\"/>\r\n" + 
		"		<Element name=\"TaxAmount\" type=\"decimal\"/>\r\n" + 
		"		<Element name=\"TaxCurrency\"/>\r\n" + 
		"		<Element name=\"TaxQualifier\"/>\r\n" + 
		"	</DataStructure>\r\n" + 
		"</DatasetDefinition>";

	private static final String ISOCOUNTRY_LIT = "IsoCountry";
	private static final String TAXNATURE_LIT = "TaxNature";
	private static final String TAXAMOUNT_LIT = "TaxAmount";
	private static final String TAXCURRENCY_LIT = "TaxCurrency";
	private static final String TAXQUALIFIER_LIT = "TaxQualifier";


	/**
	 * Index order here (0 IsoCountry through 4 TaxQualifier) matches the ELT_ constants and every
	 * switch below; adding an element means extending the array, the constants and each switch
	 * together.
	 */
	private static final String CLASS_MEMBERS[] = {
		"IsoCountry",
		"TaxNature",
		"TaxAmount",
		"TaxCurrency",
		"TaxQualifier"
	};

	public final int ELT_ISOCOUNTRY = 0;
	public final int ELT_TAXNATURE = 1;
	public final int ELT_TAXAMOUNT = 2;
	public final int ELT_TAXCURRENCY = 3;
	public final int ELT_TAXQUALIFIER = 4;
	// First index to retrieve the right Loader corresponding to the substructures
	private static final int FIRST_STRUCT_IDX = -1;

	//-------------------------------------------------------
	//		MEMBERS
	//-------------------------------------------------------
	private String _isoCountry;
	private String _taxNature;
	private Double _taxAmount;
	private String _taxCurrency;
	private String _taxQualifier;


	//-------------------------------------------------------
	//		CONSTRUCTORS
	//-------------------------------------------------------
	public TaxDetail()
	{
		super(CLASS_MEMBERS, FIRST_STRUCT_IDX, DS_VERSION, DS_TYPE);
	}


    //-------------------------------------------------------
	//		METHODS
	//-------------------------------------------------------
	//Getters
	public String getIsoCountry() { return getIsoCountry(true); }
	public String getIsoCountry(boolean initIfNull) { if(initIfNull && (_isoCountry == null)) return ""; return _isoCountry; }

	public String getTaxNature() { return getTaxNature(true); }
	public String getTaxNature(boolean initIfNull) { if(initIfNull && (_taxNature == null)) return ""; return _taxNature; }

	public Double getTaxAmount() { return getTaxAmount(true); }
	/**
	 * Only the amount falls back to DEFAULT_DOUBLE; the four string getters fall back to an empty
	 * string when initIfNull is true.
	 */
	public Double getTaxAmount(boolean initIfNull) { if(initIfNull && (_taxAmount == null)) return DEFAULT_DOUBLE; return _taxAmount; }

	public String getTaxCurrency() { return getTaxCurrency(true); }
	public String getTaxCurrency(boolean initIfNull) { if(initIfNull && (_taxCurrency == null)) return ""; return _taxCurrency; }

	public String getTaxQualifier() { return getTaxQualifier(true); }
	public String getTaxQualifier(boolean initIfNull) { if(initIfNull && (_taxQualifier == null)) return ""; return _taxQualifier; }


	//Setters
	public void setIsoCountry(String newVal) { _isoCountry = newVal; }
	public void setTaxNature(String newVal) { _taxNature = newVal; }
	public void setTaxAmount(Double newVal) { _taxAmount = newVal; }
	public void setTaxCurrency(String newVal) { _taxCurrency = newVal; }
	public void setTaxQualifier(String newVal) { _taxQualifier = newVal; }

	// Methods to retrieve if an element is defined
	public boolean isDefined(int elementId)
	{
		switch(elementId)
		{
			case 0:
				return (_isoCountry != null);
			case 1:
				return (_taxNature != null);
			case 2:
				return (_taxAmount != null);
			case 3:
				return (_taxCurrency != null);
			case 4:
				return (_taxQualifier != null);
			default:
				return false;
		}
	}


	//Dump method (before implementation)
	public void writeDiff(DsDiffCtxt dc, Object oRef)
	{
		TaxDetail ref = null;
		// Any oRef that is not a TaxDetail, or a set ignore_ref, leaves ref null and sends all
		// five elements down the new-values branch.
		if(!ignore_ref && (oRef != null) && (oRef instanceof TaxDetail))
			ref = (TaxDetail)oRef;
		//Open the correct context
		writeCtxtElement(dc, ref, "TaxDetail");
		//Dump the value of each element
		if (ref != null)
		{
		   dc.addValueElement(ISOCOUNTRY_LIT, _isoCountry, ref._isoCountry);
		   dc.addValueElement(TAXNATURE_LIT, _taxNature, ref._taxNature);
		   // The amount is the only element passed through convert before comparison; the strings
		   // are handed over as stored, nulls included.
		   dc.addValueElement(TAXAMOUNT_LIT, convert(_taxAmount), convert(ref._taxAmount));
		   dc.addValueElement(TAXCURRENCY_LIT, _taxCurrency, ref._taxCurrency);
		   dc.addValueElement(TAXQUALIFIER_LIT, _taxQualifier, ref._taxQualifier);
		}
		else		//Dump all new elements
		{
			// When ignore_ref is set the context is marked replace=1 and flushed before any
			// element value is added.
			if (ignore_ref)
			{
				dc.addCtxtAttribute("replace", "1");
		 		dc.flushContext();
			}
			dc.addValueElement(ISOCOUNTRY_LIT, _isoCountry);
			dc.addValueElement(TAXNATURE_LIT, _taxNature);
			dc.addValueElement(TAXAMOUNT_LIT, convert(_taxAmount));
			dc.addValueElement(TAXCURRENCY_LIT, _taxCurrency);
			dc.addValueElement(TAXQUALIFIER_LIT, _taxQualifier);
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
					//Field _isoCountry is expected to be a simple string
					_isoCountry = ValueOrDataId;
					break;
				case 1:
					//Field _taxNature is expected to be a simple string
					_taxNature = ValueOrDataId;
					break;
				// Each call sets at most one element; "12.50" stores 12.5, while "12,50" makes new
				// Double throw NumberFormatException, which the catch logs without changing
				// _taxAmount.
				case 2:
					//Field _taxAmount is expected to be Double
					_taxAmount = new Double(ValueOrDataId);
					break;
				case 3:
					//Field _taxCurrency is expected to be a simple string
					_taxCurrency = ValueOrDataId;
					break;
				case 4:
					//Field _taxQualifier is expected to be a simple string
					_taxQualifier = ValueOrDataId;
					break;
				default:
					break;
			}
		}
		catch(NumberFormatException ex)
		{
			System.out.println("[TaxDetail.loadElement] Invalid number: " + ValueOrDataId);
		}
		// No element here is a nested dataset, so the loader is always given null.
		return null;
	}

	//Element deleting methode
	public void delete(int elementId)
	{
	    // Setting a field to null is what makes isDefined report that index as unset; an unknown
	    // index is ignored.
	    switch(elementId)
		{
			case 0 :
				_isoCountry = null;
				break;
			case 1 :
				_taxNature = null;
				break;
			case 2 :
				_taxAmount = null;
				break;
			case 3 :
				_taxCurrency = null;
				break;
			case 4 :
				_taxQualifier = null;
				break;
			default :
				break;
		}
	}

	//Methode to clone original instances
	public Dataset clone(DsCloneCtxt cc)
	{
		TaxDetail c = null;
		// A clone already registered for this instance is returned as is, so an object reached
		// twice through the context yields one shared copy.
		if(cc != null)
			c = (TaxDetail)cc.getClone(this);
		if(c != null)
			return c;

		//Cloning unexisting instance
		c = new TaxDetail();
		c._isoCountry = _isoCountry;
		c._taxNature = _taxNature;
		// Double and String are immutable, so copying references leaves the clone unaffected by
		// later setter calls on the original.
		c._taxAmount = _taxAmount;
		c._taxCurrency = _taxCurrency;
		c._taxQualifier = _taxQualifier;

		//Adding instance to the context when created
		if(cc != null)
			cc.addClone(this, c);
		return c;
	}


	public String getDsDefinition()
	{	return DS_DEFINITION;	}
}
