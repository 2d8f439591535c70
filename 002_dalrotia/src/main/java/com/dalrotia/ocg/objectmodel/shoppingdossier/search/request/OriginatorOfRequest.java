package com.dalrotia.ocg.objectmodel.shoppingdossier.search.request;

/**
 *
 * <p>Bean to store the GBL source is the originator value: =&lt;originatorReference&gt;&lt;inHouseIdentification1&gt;</p>
 *
 */
public class OriginatorOfRequest {
	/**
	 * Coded country. Please refer to the ISO 3166 Country code.
	 */
	private String codedCountry;
	/**
	 * Coded Local Data
	 */
	private String inHouseIdentification1;
	/**
	 * Originator GDS Code.
	 */
	private String originator;
	/**
	 * ISO Value
	 */
	private String originatorTypeCode;
	/**
	 *  True location Id
	 */
	private String trueLocationId;



	/**
	 * Returns the coded country. Please refer to the ISO 3166 Country code.
	 * @return the coded country. Please refer to the ISO 3166 Country code
	 */
	public String getCodedCountry() {
		// Null until setCodedCountry is called; the value is not checked against any country code
		// list here.
		return codedCountry;
	}
	/**
	 * Sets the codedCountry value.
	 * @param codedCountry
	 */
	public void setCodedCountry(String codedCountry) {
		this.codedCountry = codedCountry;
	}
	/**
	 * Returns the Coded Local Data.
	 * @return the Coded Local Data
	 */
	public String getInHouseIdentification1() {
		return inHouseIdentification1;
	}
	/**
	 * Sets the Coded Local Data.
	 * @param inHouseIdentification1 - Coded Local Data.
	 */
	public void setInHouseIdentification1(String inHouseIdentification1) {
		// Stored exactly as given, with no trimming, length or format check; passing null clears
		// the value.
		this.inHouseIdentification1 = inHouseIdentification1;
	}
	/**
	 * Returns the Originator GDS Code.
	 * @return the Originator GDS Code.
	 */
	public String getOriginator() {
		return originator;
	}
	/**
	 * Sets the Originator GDS Code.
	 * @param originator Originator GDS Code.
	 */
	public void setOriginator(String originator) {
		// Nothing ties the originator code to originatorTypeCode or codedCountry; each field is
		// set on its own.
		this.originator = originator;
	}
	/**
	 * Returns the originator type code.
	 * @return the ISO Value.
	 */
	public String getOriginatorTypeCode() {
		return originatorTypeCode;
	}
	/**
	 * Sets the ISO Value.
	 * @param originatorTypeCode
	 */
	public void setOriginatorTypeCode(String originatorTypeCode) {
		this.originatorTypeCode = originatorTypeCode;
	}
	/**
	 * Returns the true location Id.
	 * @return true location Id.
	 */
	public String getTrueLocationId() {
		return trueLocationId;
	}
	/**
	 * Sets the true location Id
	 * @param trueLocationId - true location Id
	 */
	public void setTrueLocationId(String trueLocationId) {
		this.trueLocationId = trueLocationId;
	}
	
}
