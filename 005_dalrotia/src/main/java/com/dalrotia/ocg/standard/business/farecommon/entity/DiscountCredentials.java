/*
 * Carries the credentials a traveller presents for a fare discount, all as plain strings: discount
 * name and code, passenger category and type, ID card number, area code, date of birth and tattoo
 * references. Values arrive either through the individual setters or through initialize, which
 * hands a DataMap to an init helper and runs it via Entity.init. The two is-methods then classify
 * the credentials by discount name.
 */
package com.dalrotia.ocg.standard.business.farecommon.entity;

import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.init.DiscountCredentialsInitImpl;
import com.dalrotia.ocg.standard.business.farecommon.init.InitInterface;
import com.dalrotia.ocg.util.dictionary.DataMap;

public class DiscountCredentials extends Entity {
	private static final String TAG_DISCOUNT_NAME = "DISCOUNT_NAME";
	private static final String TAG_TRAVELLER_ID = "TRAVELLER_LOGIN";
	private static final String TAG_DISCOUNT_CODE = "DISCOUNT_CODE";
	private static final String TAG_PAX_CATEGORY = "PAX_CATEGORY";
	private static final String TAG_TRAVELLER_TYPE = "TRAVELLER_TYPE";
	private static final String TAG_ID_CARD_NUM = "ID_CARD_NUM";
	private static final String TAG_AREA_CODE = "AREA_CODE";
	private static final String TAG_DATE_OF_BIRTH = "DATE_OF_BIRTH";

	/**
	 * Name of the discount, e.g. FAMILIA_NUMEROSA or SPANISH_RESIDENT
	 */ 
	protected String m_discountName = null;	
	private String m_travellerID = null;
	private String m_discountCode = null;
	private String m_paxCategory = null;
	private String m_travellerType = null;
	private String m_IDCardNum = null;
	private String m_areaCode = null;
	/**
	 * Tattoo reference number kept as a string; it is stored and returned unchanged, with no
	 * parsing or validation.
	 */
	protected String m_passTatooRefNumber = null;
	/**
	 * Date of birth kept in whatever format the caller supplied; nothing here parses or checks it.
	 */
	protected String m_dateOfBirth=null;
	/**
	 * the tatoo of the passenger the discount applies to
	 */
	protected String m_travellerTatoo = null;

	
	public DiscountCredentials(DataMap discountCredentials) throws FareBaseException {
	}
	/**
	 * The no-argument constructor leaves every field null, so call initialize or the setters
	 * before reading values.
	 */
	public DiscountCredentials() {
		
	}
	public void initialize(DataMap discountCredentials) throws FareBaseException {
		
		// The DataMap is wrapped in a DiscountCredentialsInitImpl typed to this class, and
		// Entity.init then applies it, here with null as its second argument.
		InitInterface<DiscountCredentials> discountCredentialsInitImpl = new DiscountCredentialsInitImpl<DiscountCredentials>(discountCredentials);
        super.init(discountCredentialsInitImpl,null);
	}
	public boolean isFamiliaNumerosaDiscountCredentials(){
		// The literal is on the left so a null discount name yields false instead of throwing; the
		// match is exact and case-sensitive, so for example familia_numerosa gives false.
		return "FAMILIA_NUMEROSA".equals(m_discountName);		
	}

	public boolean isResidentDiscountCredentials(){
		// Uses the same exact, null-tolerant comparison as above, against the resident discount
		// name.
		return "SPANISH_RESIDENT".equals(m_discountName);		
	}
	
	public void setDiscountName(String discountName) {
		this.m_discountName = discountName;
	}

	public void setTravellerID(String travellerID) {
		this.m_travellerID = travellerID;
	}


	public void setDiscountCode(String discountCode) {
		this.m_discountCode = discountCode;
	}


	public void setPaxCategory(String paxCategory) {
		this.m_paxCategory = paxCategory;
	}


	public void setTravellerType(String travellerType) {
		this.m_travellerType = travellerType;
	}


	public void setIDCardNum(String cardNum) {
		this.m_IDCardNum = cardNum;
	}


	public void setAreaCode(String code) {
		this.m_areaCode = code;
	}

	/**
	 * Setter for PassTatooRefNumber property
	 * 
	 * @param passTatooRefNumberStr
	 *            new value of PassTatooRefNumber property
	 * 
	 * @see #getPassTatooRefNumber
	 */
	public void setPassTatooRefNumber(String passTatooRefNumberStr) {
		m_passTatooRefNumber = passTatooRefNumberStr;
	}

	
	/**
	 * Setter for the DateOfBirth property
	 * 
	 * @param dateOfBirth
	 *            new value of the DateOfBirth property
	 * 
	 * @see #getDateOfBirth
	 */
	public void setDateOfBirth(String dateOfBirth) {
		m_dateOfBirth = dateOfBirth;
	}


	public void setTravellerTatoo(String tatoo) {
		m_travellerTatoo = tatoo;		
	}
	
	public String getDiscountName() {
		return m_discountName;
	}

	public String getTravellerID() {
		return m_travellerID;
	}


	public String getDiscountCode() {
		return m_discountCode;
	}


	public String getPaxCategory() {
		return m_paxCategory;
	}


	public String getTravellerType() {
		return m_travellerType;
	}


	public String getIDCardNum() {
		return m_IDCardNum;
	}

	public String getAreaCode() {
		return m_areaCode;
	}

	/**
	 * Getter for PassTatooRefNumber property
	 * 
	 * @see #setPassTatooRefNumber
	 * 
	 * @return value of the PassTatooRefNumber property
	 */
	public String getPassTatooRefNumber() {
		return m_passTatooRefNumber;
	}

	/**
	 * Getter for DateOfBirth property
	 * 
	 * @see #setDateOfBirth
	 * 
	 * @return value of the DateOfBirth property
	 */
	public String getDateOfBirth() {
		return m_dateOfBirth;
	}

	public String getTravellerTatoo() {
		return m_travellerTatoo;
	}
}
