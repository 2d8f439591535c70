/*
 * Holds nine optional string fields of one record (three address lines, state, country, country
 * code, primary phone, email and a city code) and plugs them into the Dataset framework. Each
 * field is reached three ways that must stay aligned: by its literal name, by its position in
 * CLASS_MEMBERS and by the matching ELT_ index that isDefined, loadElement and delete switch on. A
 * null field means absent. The getters turn null into an empty string, while isDefined and
 * writeDiff still see the null. writeDiff, clone and getDsDefinition expose the same nine fields
 * for diffing, copying and schema lookup.
 */
package com.dalrotia.cdp.domain.security;

import com.dalrotia.cdp.domain.dataset.Dataset;
import com.dalrotia.cdp.domain.dataset.DsCloneCtxt;
import com.dalrotia.cdp.domain.dataset.DsDiffCtxt;
import com.dalrotia.cdp.domain.dataset.util.XmlElement;

public class GeneralData extends Dataset {
	public static final String DS_TYPE = "com.dalrotia.cdp.domain.security.GeneralData";
	public static final String DS_VERSION = "b1ca818ce47b77b045134b5ecdf4b24";
	/**
	 * XML schema returned by getDsDefinition. Its element names repeat the literals below and its
	 * version attribute repeats DS_VERSION, so a field added or renamed must be changed in all of
	 * them.
	 */
	private static final String DS_DEFINITION = "<DatasetDefinition type=\"com.dalrotia.cdp.domain.security.GeneralData\" xmlns=\"http://dataset.example/fwk/Dataset.xsd\" version=\"b1ca818ce47b77b045134b5ecdf4b24\">\r\n"
	+ "\t<DataStructure>\r\n"
	+ "\t\t<Element name=\"AD1_Address1\" type=\"string\"/>\r\n"
	+ "\t\t<Element name=\"AD2_Address2\" type=\"string\"/>\r\n"
	+ "\t\t<Element name=\"AD3_Address3\" type=\"string\"/>\r\n"
	+ "\t\t<Element name=\"ZSR_State\" type=\"string\"/>\r\n"
	+ "\t\t<Element name=\"CTN_Country\" type=\"string\"/>\r\n"
	+ "\t\t<Element name=\"XXX_CountryCode\" type=\"string\"/>\r\n"
	+ "\t\t<Element name=\"PHO_PhonePrimary\" type=\"string\"/>\r\n"
	+ "\t\t<Element name=\"EML_Email\" type=\"string\"/>\r\n"
	+ "\t\t<Element name=\"TCC_TrueCityCode\" type=\"string\"/>\r\n"
	+ "\t</DataStructure>\r\n"
	+ "</DatasetDefinition>";

	private static final String AD1_ADDRESS1_LIT = "AD1_Address1";
	private static final String AD2_ADDRESS2_LIT = "AD2_Address2";
	private static final String AD3_ADDRESS3_LIT = "AD3_Address3";
	private static final String ZSR_STATE_LIT = "ZSR_State";
	private static final String CTN_COUNTRY_LIT = "CTN_Country";
	private static final String XXX_COUNTRYCODE_LIT = "XXX_CountryCode";
	private static final String PHO_PHONEPRIMARY_LIT = "PHO_PhonePrimary";
	private static final String EML_EMAIL_LIT = "EML_Email";
	private static final String TCC_TRUECITYCODE_LIT = "TCC_TrueCityCode";

	/**
	 * Order matters because each name's position equals its ELT_ index: ZSR_State sits at position
	 * 3 and ELT_ZSR_STATE is 3. The array is handed to the base constructor as is.
	 */
	private static final String CLASS_MEMBERS[] = { AD1_ADDRESS1_LIT, AD2_ADDRESS2_LIT, AD3_ADDRESS3_LIT, ZSR_STATE_LIT, CTN_COUNTRY_LIT, XXX_COUNTRYCODE_LIT, PHO_PHONEPRIMARY_LIT, EML_EMAIL_LIT, TCC_TRUECITYCODE_LIT };

	/**
	 * Element ids used as switch labels. They are final with constant initializers, so Java treats
	 * them as constants even though they are not static.
	 */
	public final int ELT_AD1_ADDRESS1=0;
	public final int ELT_AD2_ADDRESS2=1;
	public final int ELT_AD3_ADDRESS3=2;
	public final int ELT_ZSR_STATE=3;
	public final int ELT_CTN_COUNTRY=4;
	public final int ELT_XXX_COUNTRYCODE=5;
	public final int ELT_PHO_PHONEPRIMARY=6;
	public final int ELT_EML_EMAIL=7;
	public final int ELT_TCC_TRUECITYCODE=8;

	private static final int FIRST_STRUCT_IDX = -1;

	/**
	 * Backing fields. Null means the element was never set, was set to null or was deleted.
	 */
	private String _aD1_Address1;
	private String _aD2_Address2;
	private String _aD3_Address3;
	private String _zSR_State;
	private String _cTN_Country;
	private String _xXX_CountryCode;
	private String _pHO_PhonePrimary;
	private String _eML_Email;
	private String _tCC_TrueCityCode;	
		
	public GeneralData() 
	{
		// Registers the member names, FIRST_STRUCT_IDX, version and type with the base Dataset.
		// All fields start null, so nothing is defined yet.
		super(CLASS_MEMBERS, FIRST_STRUCT_IDX, DS_VERSION, DS_TYPE);
	}

	public String getAD1_Address1()
	{
		// A null field is reported as an empty string, and every getter below does the same.
		// Callers therefore can't tell an unset field from one set to an empty string; isDefined
		// makes that distinction.
		if (_aD1_Address1 == null) return "";
		return _aD1_Address1;		
	}

	public String getAD2_Address2()
	{
		if (_aD2_Address2 == null) return "";
		return _aD2_Address2;		
	}

	public String getAD3_Address3()
	{
		if (_aD3_Address3 == null) return "";
		return _aD3_Address3;		
	}

	public String getZSR_State()
	{
		if (_zSR_State == null) return "";
		return _zSR_State;		
	}

	public String getCTN_Country()
	{
		if (_cTN_Country == null) return "";
		return _cTN_Country;		
	}

	public String getXXX_CountryCode()
	{
		if (_xXX_CountryCode == null) return "";
		return _xXX_CountryCode;		
	}

	public String getPHO_PhonePrimary()
	{
		if (_pHO_PhonePrimary == null) return "";
		return _pHO_PhonePrimary;		
	}

	public String getEML_Email()
	{
		if (_eML_Email == null) return "";
		return _eML_Email;		
	}

	public String getTCC_TrueCityCode()
	{
		if (_tCC_TrueCityCode == null) return "";
		return _tCC_TrueCityCode;		
	}

	public void setAD1_Address1(String newVal)
	{
		// Stores the value as given, with no checks. Passing null makes the element undefined
		// again, the same as delete.
		_aD1_Address1 = newVal;
	}

	public void setAD2_Address2(String newVal)
	{
		_aD2_Address2 = newVal;
	}

	public void setAD3_Address3(String newVal)
	{
		_aD3_Address3 = newVal;
	}

	public void setZSR_State(String newVal)
	{
		_zSR_State = newVal;
	}

	public void setCTN_Country(String newVal)
	{
		_cTN_Country = newVal;
	}

	public void setXXX_CountryCode(String newVal)
	{
		_xXX_CountryCode = newVal;
	}

	public void setPHO_PhonePrimary(String newVal)
	{
		_pHO_PhonePrimary = newVal;
	}

	public void setEML_Email(String newVal)
	{
		_eML_Email = newVal;
	}

	public void setTCC_TrueCityCode(String newVal)
	{
		_tCC_TrueCityCode = newVal;
	}

	/**
	 * Reports presence, not content. After setEML_Email("") a call to isDefined(ELT_EML_EMAIL)
	 * returns true, although getEML_Email gives the same empty string it gives when unset. Unknown
	 * ids return false.
	 */
	public boolean isDefined(int elementId) {
		switch (elementId) {
			case ELT_AD1_ADDRESS1: return _aD1_Address1 != null;
			case ELT_AD2_ADDRESS2: return _aD2_Address2 != null;
			case ELT_AD3_ADDRESS3: return _aD3_Address3 != null;
			case ELT_ZSR_STATE: return _zSR_State != null;
			case ELT_CTN_COUNTRY: return _cTN_Country != null;
			case ELT_XXX_COUNTRYCODE: return _xXX_CountryCode != null;
			case ELT_PHO_PHONEPRIMARY: return _pHO_PhonePrimary != null;
			case ELT_EML_EMAIL: return _eML_Email != null;
			case ELT_TCC_TRUECITYCODE: return _tCC_TrueCityCode != null;
			default: return false;
		}
	}

	@SuppressWarnings("unused")
	public void writeDiff(DsDiffCtxt dc, Object oRef)  {
		GeneralData ref = null;
		// A reference is used only when ignore_ref is off and oRef is a GeneralData. Any other
		// object, or null, falls through to writing every value without comparison.
		if (!ignore_ref && oRef != null && oRef instanceof GeneralData) ref = (GeneralData) oRef;
		writeCtxtElement(dc, ref, "GeneralData");

		if (ref != null) {
			// With a reference, each value is passed together with its reference counterpart so
			// the context can compare the pair, in CLASS_MEMBERS order.
			dc.addValueElement(AD1_ADDRESS1_LIT,_aD1_Address1,ref._aD1_Address1);
			dc.addValueElement(AD2_ADDRESS2_LIT,_aD2_Address2,ref._aD2_Address2);
			dc.addValueElement(AD3_ADDRESS3_LIT,_aD3_Address3,ref._aD3_Address3);
			dc.addValueElement(ZSR_STATE_LIT,_zSR_State,ref._zSR_State);
			dc.addValueElement(CTN_COUNTRY_LIT,_cTN_Country,ref._cTN_Country);
			dc.addValueElement(XXX_COUNTRYCODE_LIT,_xXX_CountryCode,ref._xXX_CountryCode);
			dc.addValueElement(PHO_PHONEPRIMARY_LIT,_pHO_PhonePrimary,ref._pHO_PhonePrimary);
			dc.addValueElement(EML_EMAIL_LIT,_eML_Email,ref._eML_Email);
			dc.addValueElement(TCC_TRUECITYCODE_LIT,_tCC_TrueCityCode,ref._tCC_TrueCityCode);
		} else  {
			// When the reference is ignored on purpose, the context element is marked replace="1"
			// and flushed before the full set of values follows.
			if (ignore_ref) {
				dc.addCtxtAttribute("replace", "1");
				dc.flushContext();
			}
			dc.addValueElement(AD1_ADDRESS1_LIT,_aD1_Address1);
			dc.addValueElement(AD2_ADDRESS2_LIT,_aD2_Address2);
			dc.addValueElement(AD3_ADDRESS3_LIT,_aD3_Address3);
			dc.addValueElement(ZSR_STATE_LIT,_zSR_State);
			dc.addValueElement(CTN_COUNTRY_LIT,_cTN_Country);
			dc.addValueElement(XXX_COUNTRYCODE_LIT,_xXX_CountryCode);
			dc.addValueElement(PHO_PHONEPRIMARY_LIT,_pHO_PhonePrimary);
			dc.addValueElement(EML_EMAIL_LIT,_eML_Email);
			dc.addValueElement(TCC_TRUECITYCODE_LIT,_tCC_TrueCityCode);
		}

		// Closes the element opened by writeCtxtElement. Every path reaches this call, so each
		// opened element is closed.
		dc.closeLastCtxtElement();
	}

	/**
	 * Stores the incoming string as is into the field picked by the element index. It returns null
	 * because no field here is a nested dataset, and an unknown index changes nothing.
	 */
	@SuppressWarnings("unused")
	protected XmlElement loadElement(int ElementIdx, String ValueOrDataId) {
		try {
			switch (ElementIdx) {
				case ELT_AD1_ADDRESS1: 
					_aD1_Address1 = ValueOrDataId;
					break;
					
				case ELT_AD2_ADDRESS2: 
					_aD2_Address2 = ValueOrDataId;
					break;
					
				case ELT_AD3_ADDRESS3: 
					_aD3_Address3 = ValueOrDataId;
					break;
					
				case ELT_ZSR_STATE: 
					_zSR_State = ValueOrDataId;
					break;
					
				case ELT_CTN_COUNTRY: 
					_cTN_Country = ValueOrDataId;
					break;
					
				case ELT_XXX_COUNTRYCODE: 
					_xXX_CountryCode = ValueOrDataId;
					break;
					
				case ELT_PHO_PHONEPRIMARY: 
					_pHO_PhonePrimary = ValueOrDataId;
					break;
					
				case ELT_EML_EMAIL: 
					_eML_Email = ValueOrDataId;
					break;
					
				case ELT_TCC_TRUECITYCODE: 
					_tCC_TrueCityCode = ValueOrDataId;
					break;
					
			}
		}		catch(NumberFormatException nfe) {
			System.out.println("[GeneralData.loadElement] Invalid number: " + ValueOrDataId);
		}

		return null;
	}

	/**
	 * Resets one field to null so that isDefined reports it absent. Unknown ids do nothing.
	 */
	public void delete(int elementId) {
		switch (elementId) {
			case ELT_AD1_ADDRESS1: 
				_aD1_Address1 = null;
				break;
				
			case ELT_AD2_ADDRESS2: 
				_aD2_Address2 = null;
				break;
				
			case ELT_AD3_ADDRESS3: 
				_aD3_Address3 = null;
				break;
				
			case ELT_ZSR_STATE: 
				_zSR_State = null;
				break;
				
			case ELT_CTN_COUNTRY: 
				_cTN_Country = null;
				break;
				
			case ELT_XXX_COUNTRYCODE: 
				_xXX_CountryCode = null;
				break;
				
			case ELT_PHO_PHONEPRIMARY: 
				_pHO_PhonePrimary = null;
				break;
				
			case ELT_EML_EMAIL: 
				_eML_Email = null;
				break;
				
			case ELT_TCC_TRUECITYCODE: 
				_tCC_TrueCityCode = null;
				break;
				
		}
	}
	/**
	 * If the clone context already holds a copy of this instance, that copy is returned. Repeated
	 * references therefore share one clone.
	 */
	public Dataset clone(DsCloneCtxt cc) {
		GeneralData c = null;
		if (cc != null)
			c = (GeneralData) cc.getClone(this);
		if (c != null)
			return c;

		c = new GeneralData();

		// Strings are immutable, so copying the references gives the clone values that later
		// setter calls on either object cannot change in the other.
		c._aD1_Address1 = _aD1_Address1;
		c._aD2_Address2 = _aD2_Address2;
		c._aD3_Address3 = _aD3_Address3;
		c._zSR_State = _zSR_State;
		c._cTN_Country = _cTN_Country;
		c._xXX_CountryCode = _xXX_CountryCode;
		c._pHO_PhonePrimary = _pHO_PhonePrimary;
		c._eML_Email = _eML_Email;
		c._tCC_TrueCityCode = _tCC_TrueCityCode;
		// The copy is recorded only after it is fully filled. With no nested datasets, nothing can
		// reach this instance again while the copy is being made.
		if (cc != null)
			cc.addClone(this, c);
		return c;
	}

	public String getDsDefinition() {
		return DS_DEFINITION;
	}
}
