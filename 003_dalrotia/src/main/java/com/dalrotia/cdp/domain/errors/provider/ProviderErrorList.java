package com.dalrotia.cdp.domain.errors.provider;

import java.util.ArrayList;

/**
 * One amadeusError with list of errors for each provider
 * Sample xml: 
 *  <provider name="SABRE">
 *      <error>
 *      </error>
 *      <error>
 *      </error>
 *  </provider> 
 */
public class ProviderErrorList {
	
	private String providerName;
	/**
	 * Elements must be SimpleError; toString casts each one.
	 */
	private ArrayList errorList;
	
	/**
	 * Constructor
	 */
	public ProviderErrorList () {

		// The loader upper-cases this name, so it must never be set to null.
		providerName = "";
		errorList = new ArrayList();
	}
	
	/**
	 * Get the provider name
	 */
	public String getProviderName() {
		return providerName;
	}
	
	
	/**
	 * Set the provider name
	 * @param providerName
	 */
	public void setProviderName(String providerName) {
		this.providerName = providerName;
	}
	
	
	/**
	 * Get the error list
	 * @return ArrayList of SimpleError objects
	 */
	public ArrayList getErrorList() {
		return errorList;
	}
	
	/**
	 * Add simple error to the list
	 * @param simpleError
	 */
	public void addError ( SimpleError simpleError ) {
		errorList.add ( simpleError );
	}
	
	/**
	 * Show all data
	 */
	public String toString () {
		StringBuffer str = new StringBuffer ( "   [ProviderErrorList] " + providerName + " \n" );
		int size = errorList.size();
		for ( int i = 0 ; i < size ; i++ ) {
			SimpleError se = (SimpleError)errorList.get(i);
			// Only the codes are listed; messages are left out.
			str.append ( "      " + se.getCode() + "\n" );
		}
		return str.toString ();
				
	}


}
