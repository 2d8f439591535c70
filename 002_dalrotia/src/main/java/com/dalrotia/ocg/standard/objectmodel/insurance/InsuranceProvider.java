/*
 * Describes an insurance provider by code and name, with an optional document URL template, a
 * country code and two flags that seed the products it builds. generateProduct combines these into
 * an InsuranceProduct and fills its URL through getProductUrl. Equality and hashing rest on the
 * code alone, compared without regard to case, so the code must not be null.
 */
package com.dalrotia.ocg.standard.objectmodel.insurance;

import java.io.Serializable;
import com.dalrotia.ocg.util.stringformatter.StringHelper;

/**
 * 
 *   Provider's Description
 *
 */
public class InsuranceProvider implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	private String m_code;
	private String m_name;
	private String m_url;
	private String m_countryCode;
	private boolean m_productsCancellable;
	private boolean m_ageMandatory;

	/**
	 * Minimal form: URL and country code stay null, so getProductUrl returns null, and generated
	 * products are neither cancellable nor age-mandatory.
	 */
	public InsuranceProvider(String code, String name){
		
		this.m_code = code;
		this.m_name = name;
		this.m_productsCancellable = false;
		this.m_ageMandatory = false;
		this.m_url = null;
		this.m_countryCode = null;
	}
	
	public InsuranceProvider(String code, String name, String url, boolean cancellable, boolean ageMandatory) {
		
		this.m_code = code;
		this.m_name = name;
		this.m_productsCancellable = cancellable;
		this.m_ageMandatory = ageMandatory;
		
		// url to provide a link to download booking conditions' documents
		this.m_url = url;
		this.m_countryCode = null;
	
	}
	
	/**
	 * Same as the five-argument form, but also sets the country code, which the other constructors
	 * leave null until setCountryCode is called.
	 */
	public InsuranceProvider(String code, String name, String url, boolean cancellable, boolean ageMandatory, String countryCode) {
		
		this.m_code = code;
		this.m_name = name;
		this.m_productsCancellable = cancellable;
		this.m_ageMandatory = ageMandatory;
		// url to provide a link to download booking conditions' documents
		this.m_url = url;
		this.m_countryCode = countryCode;
	
	}

	public String getCode() {
		return m_code;
	}
	
	public String getName() {
		return m_name;
	}
	
	/**
	 * @param name The name to set.
	 */
	public void setName(String name) {
		this.m_name = name;
	}
	
	public String getUrl() {
		return m_url;
	}
	
	/**
	 * @param url The url to set.
	 */
	public void setUrl(String url) {
		this.m_url = url;
	}
	
	/**
	 * @param countryCode The country code to set.
	 */
	public void setCountryCode(String countryCode) {
		this.m_countryCode = countryCode;
	}
	
	public String getCountryCode() {
		return m_countryCode;
	}
	
	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	public String toString() {
		return getCode();
	}
	
	/**
	 * Matches a bare provider code without regard to case, so a code stored in lower case equals
	 * the same code in upper case.
	 */
	public boolean equals(String provCode) {
		return m_code.equalsIgnoreCase(provCode);
	}
	
	public boolean equals(Object provider) {
		return 	m_code.equalsIgnoreCase(((InsuranceProvider)provider).getCode());
	}
	
	/**
	 * Consistent with equals: built from the code, ignoring case.
	 */
	public int hashCode() {
		return StringHelper.hashIgnoreCase(m_code);
	}
	
	public boolean productsCancellable(){
		return m_productsCancellable;
	}

	/**
	 * @return Returns the m_ageMandatory.
	 */
	public boolean needAge() {
		return m_ageMandatory;
	}
	
	/**
	 * Fills the product code into the URL template, replacing only the first "[PRODUCT_CODE]"
	 * marker: "docs/[PRODUCT_CODE].pdf" with "X1" gives "docs/X1.pdf". A URL without the marker
	 * comes back unchanged.
	 */
	public String getProductUrl(String productCode){
		
		if (m_url==null)
			return null;
		
		String pUrl;
		String pattern = "[PRODUCT_CODE]";
		
		pUrl = m_url;
		int i = pUrl.indexOf(pattern);
		
		if (i>0){
			pUrl = pUrl.substring(0, i)+ productCode + pUrl.substring(i+pattern.length());
		}
		
		return pUrl;
	}
	
	public InsuranceProduct generateProduct(String prodCode, String extCode){
		
		// Products built here have an empty name, are neither annual nor default, and take display
		// order 0; they copy this provider's cancellable and age-mandatory flags.
		return new InsuranceProduct(this, prodCode, extCode, "", getProductUrl(prodCode), false, false, m_productsCancellable, m_ageMandatory, 0); 
	}
}
