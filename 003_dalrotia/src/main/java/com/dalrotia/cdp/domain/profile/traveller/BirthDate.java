package com.dalrotia.cdp.domain.profile.traveller;

import com.dalrotia.cdp.domain.dataset.Dataset;
import com.dalrotia.cdp.domain.dataset.DsCloneCtxt;
import com.dalrotia.cdp.domain.dataset.DsDate;
import com.dalrotia.cdp.domain.dataset.DsDiffCtxt;
import com.dalrotia.cdp.domain.dataset.util.XmlElement;

/**
 * Class that represents a complex dataset type containing information about a birth date
 */
public class BirthDate extends Dataset
{
	public static final String DS_TYPE = "com.dalrotia.cdp.domain.profile.traveller.BirthDate";
	public static String DS_VERSION = "5a44e9aed9ba98b1cf8b7af2633da1";
	private static final String DS_DEFINITION = "<DatasetDefinition" +
		" type=\"" + DS_TYPE + "\"" +
		" xmlns=\"http://cdp.dalrotia.com/fwk/Dataset.xsd\"" +
		" version=\"" + DS_VERSION + "\">\r\n" +
		"\t<DataStructure>\t\t\r\n" +
		"\t\t<Element name=\"Date\" type=\"date\"/>\r\n" +
		"\t</DataStructure>\r\n" +
		"</DatasetDefinition>";
	private static final String DATE_LIT = "Date";
	private static final String[] CLASS_MEMBERS = { DATE_LIT };
	public final int ELT_DATE = 0;

	/**
	 * -1 because the only member, Date, is a plain value with no sub-dataset or array members.
	 */
	private final static int FIRST_STRUCT_IDX = -1;	//start of sub-dataset and array members

	private DsDate _date;

	/**
	 * Instanciates a new BirthDate object
	 */
	public BirthDate()
	{
		super(CLASS_MEMBERS, FIRST_STRUCT_IDX, DS_VERSION, DS_TYPE);
	}

	/**
	 * Returns the Date member value
	 * @return the Date Value
	 */
	public DsDate getDate()
	{
		return getDate(true);	//return default
	}

	/**
	 * Returns the Date member value if initIfNull is set to false, return null in the case when it is undefined
	 * @return the Date Value
	 */
	public DsDate getDate(boolean initIfNull)
	{
		if (initIfNull == true && _date == null)
		{
			// An undefined date yields DEFAULT_DATE without storing it, so isDefined(0) stays
			// false; call getDate(false) to see null.
			return DEFAULT_DATE;
		}
		return _date;
	}

	/**
	 * Sets the Date value.
	 * @param newVal is the value to set for the member Date.
	 */
	public void setDate(DsDate newVal)
	{
		_date = newVal;
	}

	public boolean isDefined(int elementId)
	{
		switch (elementId)
		{
			case 0:
				return (_date != null);
			default:
				return false;
		}

	}

	/**
	 * Writes the differences against the given reference dataset into the diff context
	 */
	public void writeDiff(DsDiffCtxt dc, Object oRef)
	{
		BirthDate ref = null;
		if (ignore_ref == false && oRef != null && oRef instanceof BirthDate)
			ref = (BirthDate) oRef;

		writeCtxtElement(dc, ref, "BirthDate");	//add the open context element

		if (ref != null)
		{	//there is a Reference to diff to, generate a diffing report
			// Dates are passed through convert so both sides are compared in the same text form.
			dc.addValueElement(DATE_LIT, convert(_date), convert(ref._date));
		}
		else
		{	//no Reference overwrite all, generate a complete output
			if (ignore_ref)
			{	//no need to wait until the values are being written, let's add a replace flag now
				dc.addCtxtAttribute("replace", "1");
				dc.flushContext();	//add the context without waiting for the 1st value to trigger
			}
			dc.addValueElement(DATE_LIT, convert(_date));
		}

		dc.closeLastCtxtElement();	//add the closing element matching the context
	}

	@Override
	protected XmlElement loadElement(int ElementIdx, String ValueOrDataId)
	{
		try
		{
			switch (ElementIdx)
			{
				case ELT_DATE:
					// If the DsDate constructor throws NumberFormatException it is logged and
					// _date keeps its previous value; other exception types are not caught here.
					_date = new DsDate(ValueOrDataId);
					break;
			}
		}
		catch (NumberFormatException nfe)
		{
			//cannot parse the number!
			System.out.println("[" + "BirthDate" + ".loadElement] Invalid number: " + ValueOrDataId);
		}

		// Always null, since BirthDate holds no sub-datasets.
		return null;
	}

	/**
	 * Undefines the given element
	 */
	public void delete(int elementId)
	{
		switch (elementId)
		{
			case 0:
				_date = null;
				break;
		}
	}

	/**
	 * To implement the clone method. If a null context is passed, it returns a clone with no sub-datasets
	 * On the opposite, if the context is set, it makes sure that all the sub-datasets are cloned within this context
	 */
	public Dataset clone(DsCloneCtxt cc)
	{
		BirthDate c = null;
		if (cc != null)
		{	//check if a clone already exist in the context
			c = (BirthDate)cc.getClone(this);
		}
		if (c != null)
		{	//this dataset has already been cloned, return it!
			return c;
		}
		c = new BirthDate();

		// The clone shares the same DsDate instance as the original.
		c._date = _date;

		if (cc != null)
		{	//we need to make sure there is a clone for the sub-datasets
			// Registering still matters with no sub-datasets, so later lookups in this context
			// return this same clone.
			cc.addClone(this, c);
		}

		return c;
	}

	@Override
	public String getDsDefinition()
	{
		return DS_DEFINITION;
	}

}
