package com.dalrotia.cdp.domain.profile.traveller;

import com.dalrotia.cdp.domain.dataset.Dataset;
import com.dalrotia.cdp.domain.dataset.DsCloneCtxt;
import com.dalrotia.cdp.domain.dataset.DsContainer;
import com.dalrotia.cdp.domain.dataset.DsDiffCtxt;
import com.dalrotia.cdp.domain.dataset.util.XmlElement;

/**
 * Class that represents a complex dataset type containing information about a Bank account
 */
public class BankAccount extends Dataset
{
	/**
	 * DS_VERSION is embedded in DS_DEFINITION when the class is initialised, so reassigning this
	 * non-final field later leaves the definition text unchanged.
	 */
	public static final String DS_TYPE = "com.dalrotia.cdp.domain.profile.traveller.BankAccount";
	public static String DS_VERSION = "4d7fc7734c9361a8bfa833561164c45";
	private static final String DS_DEFINITION = "<DatasetDefinition" +
		" type=\"" + DS_TYPE + "\"" +
		" xmlns=\"http://cdp.dalrotia.com/fwk/Dataset.xsd\"" +
		" version=\"" + DS_VERSION + "\">\r\n" +
		"\t<DataStructure>\r\n" +
		"\t\r\n" +
		"\t\t<Element name=\"Number\"/>\r\n" +
		"\t\t<Element name=\"HolderName\"/>\r\n" +
		"\t\t<Element name=\"DirectDebit\" type=\"boolean\"/>\r\n" +
		"\t\t<Element name=\"IsPreferred\" type=\"boolean\"/>\r\n" +
		"\t\t<DatasetRef name=\"DirectDebitValidity\" type=\"com.dalrotia.cdp.domain.profile.traveller.ValidityDate\"/>\r\n" +
		"\t\t<DatasetRef name=\"Bank\" type=\"com.dalrotia.cdp.domain.profile.traveller.Bank\"/>\r\n" +
		"\t\t\t\t\t\r\n" +
		"\t</DataStructure>\r\n" +
		"</DatasetDefinition>";
	private static final String NUMBER_LIT = "Number";
	private static final String HOLDERNAME_LIT = "HolderName";
	private static final String DIRECTDEBIT_LIT = "DirectDebit";
	private static final String ISPREFERRED_LIT = "IsPreferred";
	private static final String DIRECTDEBITVALIDITY_LIT = "DirectDebitValidity";
	private static final String BANK_LIT = "Bank";
	/**
	 * The order here must match the ELT_ indices and the numeric cases in isDefined and delete;
	 * index 4 onward (DirectDebitValidity, Bank) are the sub-dataset members.
	 */
	private static final String[] CLASS_MEMBERS = { NUMBER_LIT, HOLDERNAME_LIT, DIRECTDEBIT_LIT, ISPREFERRED_LIT, DIRECTDEBITVALIDITY_LIT, BANK_LIT };
	public final int ELT_NUMBER				= 0;
	public final int ELT_HOLDERNAME			= 1;
	public final int ELT_DIRECTDEBIT		= 2;
	public final int ELT_ISPREFERRED		= 3;
	public final int ELT_DIRECTDEBITVALIDITY	= 4;
	public final int ELT_BANK	= 5;

	/**
	 * Equals the index of DirectDebitValidity in CLASS_MEMBERS; entries before it are plain
	 * values.
	 */
	private final static int FIRST_STRUCT_IDX = 4;	//start of sub-dataset and array members

	private String _number;
	private String _holderName;
	private Boolean _directDebit;
	private Boolean _isPreferred;
	private ValidityDate _directDebitValidity;
	private Bank _bank;

	/**
	 * Instanciates a new BankAccount object
	 */
	public BankAccount()
	{
		super(CLASS_MEMBERS, FIRST_STRUCT_IDX, DS_VERSION, DS_TYPE);
	}

	/**
	 * Returns the Number member value
	 * @return the Number Value
	 */
	public String getNumber()
	{
		// An undefined Number reads as an empty string here; call getNumber(false) to tell
		// undefined from empty.
		return getNumber(true);	//return default
	}

	/**
	 * Returns the Number member value if initIfNull is set to false, return null in the case when it is undefined
	 * @return the Number Value
	 */
	public String getNumber(boolean initIfNull)
	{
		if (initIfNull == true && _number == null)
		{
			return "";
		}
		return _number;
	}

	/**
	 * Returns the HolderName member value
	 * @return the HolderName Value
	 */
	public String getHolderName()
	{
		return getHolderName(true);	//return default
	}

	/**
	 * Returns the HolderName member value if initIfNull is set to false, return null in the case when it is undefined
	 * @return the HolderName Value
	 */
	public String getHolderName(boolean initIfNull)
	{
		if (initIfNull == true && _holderName == null)
		{
			return "";
		}
		return _holderName;
	}

	/**
	 * Returns the DirectDebit member value
	 * @return the DirectDebit Value
	 */
	public Boolean getDirectDebit()
	{
		return getDirectDebit(true);	//return default
	}

	/**
	 * Returns the DirectDebit member value if initIfNull is set to false, return null in the case when it is undefined
	 * @return the DirectDebit Value
	 */
	public Boolean getDirectDebit(boolean initIfNull)
	{
		if (initIfNull == true && _directDebit == null)
		{
			// An undefined flag yields DEFAULT_BOOL without storing it, so isDefined(2) stays
			// false.
			return DEFAULT_BOOL;
		}
		return _directDebit;
	}

	/**
	 * Returns the IsPreferred member value
	 * @return the IsPreferred Value
	 */
	public Boolean getIsPreferred()
	{
		return getIsPreferred(true);	//return default
	}

	/**
	 * Returns the IsPreferred member value if initIfNull is set to false, return null in the case when it is undefined
	 * @return the IsPreferred Value
	 */
	public Boolean getIsPreferred(boolean initIfNull)
	{
		if (initIfNull == true && _isPreferred == null)
		{
			return DEFAULT_BOOL;
		}
		return _isPreferred;
	}

	/**
	 * Returns the DirectDebitValidity member value
	 * @return the DirectDebitValidity Value
	 */
	public ValidityDate getDirectDebitValidity()
	{
		return getDirectDebitValidity(true);	//return default
	}

	/**
	 * Returns the DirectDebitValidity member value if initIfNull is set to false, return null in the case when it is undefined
	 * @return the DirectDebitValidity Value
	 */
	public ValidityDate getDirectDebitValidity(boolean initIfNull)
	{
		if (initIfNull == true && _directDebitValidity == null)
		{
			// Unlike the value getters, this stores the new empty ValidityDate, so after any
			// default call isDefined(4) is true and the member is written out.
			_directDebitValidity = new ValidityDate();
		}
		return _directDebitValidity;
	}

	/**
	 * Returns the Bank member value
	 * @return the Bank Value
	 */
	public Bank getBank()
	{
		return getBank(true);	//return default
	}

	/**
	 * Returns the Bank member value if initIfNull is set to false, return null in the case when it is undefined
	 * @return the Bank Value
	 */
	public Bank getBank(boolean initIfNull)
	{
		if (initIfNull == true && _bank == null)
		{
			_bank = new Bank();
		}
		return _bank;
	}

	/**
	 * Sets the Number value.
	 * @param newVal is the value to set for the member Number.
	 */
	public void setNumber(String newVal)
	{
		_number = newVal;
	}

	/**
	 * Sets the HolderName value.
	 * @param newVal is the value to set for the member HolderName.
	 */
	public void setHolderName(String newVal)
	{
		_holderName = newVal;
	}

	/**
	 * Sets the DirectDebit value.
	 * @param newVal is the value to set for the member DirectDebit.
	 */
	public void setDirectDebit(Boolean newVal)
	{
		_directDebit = newVal;
	}

	/**
	 * Sets the IsPreferred value.
	 * @param newVal is the value to set for the member IsPreferred.
	 */
	public void setIsPreferred(Boolean newVal)
	{
		_isPreferred = newVal;
	}

	/**
	 * Sets the DirectDebitValidity value.
	 * @param newVal is the value to set for the member DirectDebitValidity.
	 */
	public void setDirectDebitValidity(ValidityDate newVal)
	{
		_directDebitValidity = newVal;
	}

	/**
	 * Sets the Bank value.
	 * @param newVal is the value to set for the member Bank.
	 */
	public void setBank(Bank newVal)
	{
		_bank = newVal;
	}

	/**
	 * The case numbers mirror the ELT_ constants; any other id reports false.
	 */
	public boolean isDefined(int elementId)
	{
		switch (elementId)
		{
			case 0:
				return (_number != null);
			case 1:
				return (_holderName != null);
			case 2:
				return (_directDebit != null);
			case 3:
				return (_isPreferred != null);
			case 4:
				return (_directDebitValidity != null);
			case 5:
				return (_bank != null);
			default:
				return false;
		}

	}

	/**
	 * Writes the differences against the given reference dataset into the diff context
	 */
	public void writeDiff(DsDiffCtxt dc, Object oRef)
	{
		BankAccount ref = null;
		// A reference of another type, or one set while ignore_ref is true, is dropped and a full
		// output is written instead.
		if (ignore_ref == false && oRef != null && oRef instanceof BankAccount)
			ref = (BankAccount) oRef;

		writeCtxtElement(dc, ref, "BankAccount");	//add the open context element

		if (ref != null)
		{	//there is a Reference to diff to, generate a diffing report
			dc.addValueElement(NUMBER_LIT, _number, ref._number);
			dc.addValueElement(HOLDERNAME_LIT, _holderName, ref._holderName);
			dc.addValueElement(DIRECTDEBIT_LIT, convert(_directDebit), convert(ref._directDebit));
			dc.addValueElement(ISPREFERRED_LIT, convert(_isPreferred), convert(ref._isPreferred));
			// Sub-datasets are diffed through the context rather than compared as values.
			dc.writeDiff(DIRECTDEBITVALIDITY_LIT, _directDebitValidity, ref._directDebitValidity);
			dc.writeDiff(BANK_LIT, _bank, ref._bank);
		}
		else
		{	//no Reference overwrite all, generate a complete output
			if (ignore_ref)
			{	//no need to wait until the values are being written, let's add a replace flag now
				// The replace flag must be added before flushContext, since flushing writes the
				// context element with its attributes.
				dc.addCtxtAttribute("replace", "1");
				dc.flushContext();	//add the context without waiting for the 1st value to trigger
			}
			dc.addValueElement(NUMBER_LIT, _number);
			dc.addValueElement(HOLDERNAME_LIT, _holderName);
			dc.addValueElement(DIRECTDEBIT_LIT, convert(_directDebit));
			dc.addValueElement(ISPREFERRED_LIT, convert(_isPreferred));
			dc.addSubDatasetRef(DIRECTDEBITVALIDITY_LIT, _directDebitValidity);
			dc.addSubDatasetRef(BANK_LIT, _bank);
		}

		// Pairs with the context element opened by writeCtxtElement above.
		dc.closeLastCtxtElement();	//add the closing element matching the context
	}

	@Override
	protected XmlElement loadElement(int ElementIdx, String ValueOrDataId)
	{
		XmlElement sde = null;
		try
		{
			switch (ElementIdx)
			{
				case ELT_NUMBER:
					_number = ValueOrDataId;
					break;
				case ELT_HOLDERNAME:
					_holderName = ValueOrDataId;
					break;
				case ELT_DIRECTDEBIT:
					// Only the exact string "1" loads as TRUE; anything else, including "true",
					// loads as FALSE.
					_directDebit = ValueOrDataId.equals("1")? Boolean.TRUE : Boolean.FALSE;
					break;
				case ELT_ISPREFERRED:
					_isPreferred = ValueOrDataId.equals("1")? Boolean.TRUE : Boolean.FALSE;
					break;
				case ELT_DIRECTDEBITVALIDITY:
					// For a sub-dataset the value is an integer id into the load container; an
					// already set member or a missing container skips the lookup, and the getter
					// below then supplies or creates one.
					if (_directDebitValidity == null && dsLoadContainer != null)
					{
						_directDebitValidity = (ValidityDate)dsLoadContainer.getDataset("com.dalrotia.cdp.domain.profile.traveller.ValidityDate", Integer.parseInt(ValueOrDataId), true);
					}
					sde = getDirectDebitValidity();
					break;
				case ELT_BANK:
					if (_bank == null && dsLoadContainer != null)
					{
						// A non-numeric id throws NumberFormatException here, which is logged; the
						// member stays as it was and null is returned.
						_bank = (Bank)dsLoadContainer.getDataset("com.dalrotia.cdp.domain.profile.traveller.Bank", Integer.parseInt(ValueOrDataId), true);
					}
					sde = getBank();
					break;
			}
		}
		catch (NumberFormatException nfe)
		{
			//cannot parse the number!
			System.out.println("[" + "BankAccount" + ".loadElement] Invalid number: " + ValueOrDataId);
		}

		// Null for plain value members; the sub-dataset for DirectDebitValidity and Bank.
		return sde;
	}

	/**
	 * Undefines the given element
	 */
	public void delete(int elementId)
	{
		// Unknown ids are ignored.
		switch (elementId)
		{
			case 0:
				_number = null;
				break;
			case 1:
				_holderName = null;
				break;
			case 2:
				_directDebit = null;
				break;
			case 3:
				_isPreferred = null;
				break;
			case 4:
				_directDebitValidity = null;
				break;
			case 5:
				_bank = null;
				break;
		}
	}

	/**
	 * To implement the clone method. If a null context is passed, it returns a clone with no sub-datasets
	 * On the opposite, if the context is set, it makes sure that all the sub-datasets are cloned within this context
	 */
	public Dataset clone(DsCloneCtxt cc)
	{
		BankAccount c = null;
		if (cc != null)
		{	//check if a clone already exist in the context
			c = (BankAccount)cc.getClone(this);
		}
		if (c != null)
		{	//this dataset has already been cloned, return it!
			return c;
		}
		c = new BankAccount();

		// String and Boolean are immutable, so sharing these references with the original is
		// enough.
		c._number = _number;
		c._holderName = _holderName;
		c._directDebit = _directDebit;
		c._isPreferred = _isPreferred;

		// With a null context the clone gets no ValidityDate or Bank at all.
		if (cc != null)
		{	//we need to make sure there is a clone for the sub-datasets
			// Registered before the sub-datasets are cloned, so a sub-dataset that leads back to
			// this account gets this clone instead of recursing again.
			cc.addClone(this, c);

			if (_directDebitValidity != null)
			{
				c._directDebitValidity = (ValidityDate)_directDebitValidity.clone(cc);
			}
			if (_bank != null)
			{
				c._bank = (Bank)_bank.clone(cc);
			}
		}

		return c;
	}

	/**
	 * Adds the sub-datasets, recursively, to the given container
	 */
	@Override
	public void addSubDatasets(DsContainer dc)
	{
		if (_directDebitValidity != null)
		{
			// Each sub-dataset is added before its own children, depth first.
			dc.addDataset(_directDebitValidity);
			_directDebitValidity.addSubDatasets(dc);
		}
		if (_bank != null)
		{
			dc.addDataset(_bank);
			_bank.addSubDatasets(dc);
		}
	}

	@Override
	public String getDsDefinition()
	{
		return DS_DEFINITION;
	}

}
