/*
 * Holds the four text values of a check (check number, bank id, agency and account number) as a
 * Dataset whose layout DS_DEFINITION spells out. Values come in one element at a time through
 * loadElement. isDefined, getters and delete read or clear them, writeDiff writes them out, and
 * clone copies them. Every switch picks the field by an element index. Those indexes (ELT_*
 * constants) must keep matching the positions of the names in CLASS_MEMBERS, which the constructor
 * hands to the base class.
 */
package com.dalrotia.cdp.domain.airfare;

import com.dalrotia.cdp.domain.dataset.Dataset;
import com.dalrotia.cdp.domain.dataset.DsCloneCtxt;
import com.dalrotia.cdp.domain.dataset.DsDiffCtxt;
import com.dalrotia.cdp.domain.dataset.util.XmlElement;

/**
 * DS Check
 */
public class Check extends Dataset
{
	public static final String DS_TYPE = "com.dalrotia.cdp.domain.airfare.Check";
	/**
	 * Holds the same value as the version attribute inside DS_DEFINITION. Only this field is
	 * passed to the base constructor, so the two must be changed together.
	 */
	public static String DS_VERSION = "523de8a281b386d7e25beafe033d543";

	private static final String DS_DEFINITION =
		"<DatasetDefinition xmlns=\"http://datasets.example/fwk/Dataset.xsd\" type=\"com.dalrotia.cdp.domain.airfare.Check\" version=\"523de8a281b386d7e25beafe033d543\">\r\n" + 
		"\r\n" + 
		"\t<DataStructure>\r\n" + 
		"\t\t<Element name=\"CheckNumber\"/>\r\n" + 
		"\t\t<Element name=\"BankId\"/>\r\n" + 
		"\t\t<Element name=\"Agency\"/>\r\n" + 
		"\t\t<Element name=\"AccountNumber\"/>\r\n" + 
		"\t</DataStructure>\r\n" + 
		"</DatasetDefinition>";

	private static final String CHECKNUMBER_LIT = "CheckNumber";
	private static final String BANKID_LIT = "BankId";
	private static final String AGENCY_LIT = "Agency";
	private static final String ACCOUNTNUMBER_LIT = "AccountNumber";

	/**
	 * A name's position here is its element index: CheckNumber 0, BankId 1, Agency 2,
	 * AccountNumber 3, matching the ELT_* constants below. Reordering one list without the other
	 * makes loadElement, isDefined and delete act on the wrong field.
	 */
	private static final String[] CLASS_MEMBERS = {
		CHECKNUMBER_LIT,
		BANKID_LIT,
		AGENCY_LIT,
		ACCOUNTNUMBER_LIT
	};

	public final int ELT_CHECKNUMBER = 0;
	public final int ELT_BANKID = 1;
	public final int ELT_AGENCY = 2;
	public final int ELT_ACCOUNTNUMBER = 3;

	private static final int FIRST_STRUCT_IDX = -1;

	private String _checkNumber;
	private String _bankId;
	private String _agency;
	private String _accountNumber;


	public Check()
	{
		super(CLASS_MEMBERS, FIRST_STRUCT_IDX, DS_VERSION, DS_TYPE);
	}
	public String getCheckNumber() { return getCheckNumber(true); }

	/**
	 * With initIfNull true, a missing value comes back as "" without being stored, so isDefined
	 * still reports it as unset. Pass false to see the real null. The other getters follow the
	 * same rule.
	 */
	public String getCheckNumber(boolean initIfNull)
	{
		if(initIfNull && (_checkNumber == null)) {
			return "";
		}
		return _checkNumber;
	}

	public String getBankId() { return getBankId(true); }

	public String getBankId(boolean initIfNull)
	{
		if(initIfNull && (_bankId == null)) {
			return "";
		}
		return _bankId;
	}

	public String getAgency() { return getAgency(true); }

	public String getAgency(boolean initIfNull)
	{
		if(initIfNull && (_agency == null)) {
			return "";
		}
		return _agency;
	}

	public String getAccountNumber() { return getAccountNumber(true); }

	public String getAccountNumber(boolean initIfNull)
	{
		if(initIfNull && (_accountNumber == null)) {
			return "";
		}
		return _accountNumber;
	}

	public void setCheckNumber(String newVal) {
		_checkNumber = newVal;
	}

	public void setBankId(String newVal) {
		_bankId = newVal;
	}

	public void setAgency(String newVal) {
		_agency = newVal;
	}

	public void setAccountNumber(String newVal) {
		_accountNumber = newVal;
	}

	/**
	 * Unset means null, so a value set to "" counts as defined. An index outside 0..3 falls
	 * through to false.
	 */
	public boolean isDefined(int elementId)
	{
		switch(elementId)
		{
			case	ELT_CHECKNUMBER:
				return (_checkNumber != null);
			case	ELT_BANKID:
				return (_bankId != null);
			case	ELT_AGENCY:
				return (_agency != null);
			case	ELT_ACCOUNTNUMBER:
				return (_accountNumber != null);
		}
		return false;
	}

	/**
	 * The reference is used only when ignore_ref is off and oRef is a Check. With a reference,
	 * each value is written next to the reference's value. Without one, values are written alone.
	 * When ignore_ref is set, the context is first marked replace="1" and flushed.
	 */
	public void writeDiff(DsDiffCtxt dc, Object oRef)
	{
		Check ref = null;
		if(!ignore_ref && (oRef != null) && (oRef instanceof Check)) {
			ref = (Check) oRef;
		}

		writeCtxtElement(dc, ref, "Check");

		if(ref != null)
		{
			dc.addValueElement(CHECKNUMBER_LIT, _checkNumber, ref._checkNumber);
			dc.addValueElement(BANKID_LIT, _bankId, ref._bankId);
			dc.addValueElement(AGENCY_LIT, _agency, ref._agency);
			dc.addValueElement(ACCOUNTNUMBER_LIT, _accountNumber, ref._accountNumber);
		}
		else
		{
			if(ignore_ref) { dc.addCtxtAttribute("replace", "1"); dc.flushContext(); }
			dc.addValueElement(CHECKNUMBER_LIT, _checkNumber);
			dc.addValueElement(BANKID_LIT, _bankId);
			dc.addValueElement(AGENCY_LIT, _agency);
			dc.addValueElement(ACCOUNTNUMBER_LIT, _accountNumber);
		}

		dc.closeLastCtxtElement();
	}

	/**
	 * Stores the raw string into the field chosen by the index; an unknown index changes nothing.
	 * It always returns null, because no element here has children for the loader to descend into.
	 */
	protected XmlElement loadElement(int ElementIdx, String ValueOrDataId)
	{
		try
		{
			switch(ElementIdx)
			{
				case	ELT_CHECKNUMBER:
					_checkNumber = ValueOrDataId;
					break;
				case	ELT_BANKID:
					_bankId = ValueOrDataId;
					break;
				case	ELT_AGENCY:
					_agency = ValueOrDataId;
					break;
				case	ELT_ACCOUNTNUMBER:
					_accountNumber = ValueOrDataId;
					break;
			}
		}
		catch(NumberFormatException ex)
		{
			System.out.println("[Check.loadElement] Invalid number: " + ValueOrDataId);
		}

		return null;
	}

	/**
	 * Resetting to null makes isDefined false and makes the default getters return "" again.
	 * Unknown indexes are ignored.
	 */
	public void delete(int elementId)
	{
		switch(elementId)
		{
			case	ELT_CHECKNUMBER:
				_checkNumber = null;
				break;
			case	ELT_BANKID:
				_bankId = null;
				break;
			case	ELT_AGENCY:
				_agency = null;
				break;
			case	ELT_ACCOUNTNUMBER:
				_accountNumber = null;
				break;
		}
	}

	/**
	 * When the clone context already holds a copy of this object, that copy is returned, so shared
	 * references stay shared. Otherwise the four string references are copied into a new Check,
	 * which is registered when cc is non-null. A null cc gives an unregistered copy.
	 */
	public Dataset clone(DsCloneCtxt cc)
	{
		Check c = null;

		if(cc != null) {
			c = (Check) cc.getClone(this);
		}
		if(c != null) {
			return c;
		}

		c = new Check();

		c._checkNumber = _checkNumber;
		c._bankId = _bankId;
		c._agency = _agency;
		c._accountNumber = _accountNumber;


		if(cc != null) {
			cc.addClone(this, c);
		}

		return c;
	}

	public String getDsDefinition()
	{
		return DS_DEFINITION;
	}
}
