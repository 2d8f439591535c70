package com.dalrotia.ocg.standard.access.implementation.insurance.data;

import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.dictionary.LinkedHashMap;

/**
 * Bank account form of payment. The request map carries the bank code and the account number as
 * two entries in an "otherStatusDetails" list.
 */
public class BankAccountFopDataImpl extends FormOfPaymentDataImpl
{ //--------------------------------------------------------------------------------------------------
	// Static constants
	//--------------------------------------------------------------------------------------------------

	/** The fop bank code indicator value. */
	private final static String FOP_BANK_CODE_INDICATOR_VALUE = "812";
	/** The fop account number indicator value. */
	private final static String FOP_ACCOUNT_NUMBER_INDICATOR_VALUE = "813";
	/** The fop index reference. */
	private final static String FOP_INDEX_REFERENCE = "999";
	/** The fop bank code prefix string. */
	private final static String FOP_BANK_CODE_PREFIX_STRING = "BLZ";

	//--------------------------------------------------------------------------------------------------
	// Attributes
	//--------------------------------------------------------------------------------------------------

	/** the bank account fop type. */
	protected String m_type;
	/** the bank code. */
	protected String m_baCode;
	/** the bank account number. */
	protected String m_baNumber;

	/**
	 * Instantiates a new bank account fop data impl.
	 *
	 * @param baNumber the ba number
	 * @param baCode the ba code
	 */
	public BankAccountFopDataImpl(String baNumber, String baCode)
	{
		super();
		// Both values are stored as given. The bank code must be non-null by the time getDataMap
		// runs.
		m_baNumber = baNumber;
		m_baCode = baCode;
	}
	
	/**
	 * {@inheritDoc}
	 */
	public String getType()
	{
		// This is the type reported to callers. The request map built in getDataMap uses its own
		// code, "BA".
		return "DD";
	}

	/**
	 * Gets the bank account number.
	 *
	 * @return the bank account number
	 */
	public String getbaNumber()
	{
		return m_baNumber;
	}

	/**
	 * Sets the bank account number.
	 *
	 * @param baNumber the new bank account number
	 */
	public void setbaNumber(String baNumber)
	{
		m_baNumber = baNumber;
	}

	/**
	 * Gets the bank code.
	 *
	 * @return the bank code
	 */
	public String getbaCode()
	{
		return m_baCode;
	}

	/**
	 * Sets the bank code.
	 *
	 * @param baCode the new bank code
	 */
	public void setbaCode(String baCode)
	{
		m_baCode = baCode;
	}

	/**
	 * {@inheritDoc}
	 */
	public DataMap getDataMap()
	{
		// Builds a new map on every call, with two top-level sections in insertion order:
		// "formOfPaymentSection" then "fopExtendedData".
		DataMap dm = new DataMap(new LinkedHashMap());
		DataMap dmFormOfPaymentSection = new DataMap(new LinkedHashMap());
		DataMap dmFormOfPayment = new DataMap(new LinkedHashMap());
		
		dm.put("formOfPaymentSection", dmFormOfPaymentSection);
		dmFormOfPaymentSection.put("formOfPayment", dmFormOfPayment);

		dmFormOfPayment.put("type", "BA");

		DataMap dmFopExtendedData = new DataMap(new LinkedHashMap());
		DataMap dmStatusDetails = new DataMap(new LinkedHashMap());
		DataMap dmOtherStatusDetails = new DataMap(new LinkedHashMap());
		dm.put("fopExtendedData", dmFopExtendedData);
		dmFopExtendedData.put("statusDetails", dmStatusDetails);
		// A fixed reference entry that comes before the bank details.
		dmStatusDetails.put("indicator", FOP_INDEX_REFERENCE);
		dmStatusDetails.put("description","1");

		DataList dlOtherStatusDetails = new DataList();

		// Bank code
		dmOtherStatusDetails.put("indicator", FOP_BANK_CODE_INDICATOR_VALUE);
		// String.concat throws NullPointerException on a null bank code. For a code "12345678" the
		// description is "BLZ12345678".
		dmOtherStatusDetails.put("description",FOP_BANK_CODE_PREFIX_STRING.concat(this.m_baCode));
		dlOtherStatusDetails.add(dmOtherStatusDetails);

		// Account number
		dmOtherStatusDetails = new DataMap(new LinkedHashMap());
		// This entry gets its own map, created just above. Writing into the first map again would
		// overwrite the bank code entry already in the list.
		dmOtherStatusDetails.put("indicator", FOP_ACCOUNT_NUMBER_INDICATOR_VALUE);
		dmOtherStatusDetails.put("description", this.m_baNumber);
		dlOtherStatusDetails.add(dmOtherStatusDetails);
		
		// List order is bank code first, then account number.
		dmFopExtendedData.put("otherStatusDetails", dlOtherStatusDetails);

		
		return dm;

	}

}
