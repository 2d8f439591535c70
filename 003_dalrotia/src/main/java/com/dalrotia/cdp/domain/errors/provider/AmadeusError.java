package com.dalrotia.cdp.domain.errors.provider;

import java.util.ArrayList;

/**
 * POJO that represents one AmadeusError with one code  
 * Includes a list of ProviderErrorList objects
 * Sample xml:
 * <amadeusError>
 *  <code></code>
 *  <component></component>
 *  <provider name="SABRE">
 *      <error>
 *         <code></code>
 *         <message></message>
 *      </error>
 *  </provider>
 * </amadeusError>
 */
public class AmadeusError {
	
	private String code;
	private String component;
	/**
	 * Every element must be a ProviderErrorList; toString casts each one and fails on anything
	 * else.
	 */
	private ArrayList providerList;
	
	/**
	 * Constructor
	 */
	public AmadeusError() {
		// Fields start empty rather than null, so toString prints "" for an error whose XML had no
		// code or component.
		code = "";
		component = "";
		providerList = new ArrayList();
	}

	public String getCode() {
		return code;
	}

	public void setCode(String string) {
		code = string;
	}

	/**
	 * @return ArrayList containing ProviderErrorList objects
	 */
	public ArrayList getProviderList() {
		// Returns the live list, not a copy; the Digester rules and the loader read it directly.
		return providerList;
	}
	
	public String getComponent() {
		return component;
	}

	public void setComponent(String string) {
		component = string;
	}

	
	/**
	 * Add a ProviderErrorList object to the list
	 * @param aProviderErrorList 
	 */
	public void addProviderError ( ProviderErrorList aProviderErrorList ) {
		providerList.add ( aProviderErrorList );
	}

	/**
	 * Show all data
	 */
	public String toString () {
		StringBuffer str = new StringBuffer ( "[AmadeusError]" );
		str.append ( " code=" + code + " / " );
		str.append ( " component=" + component + "\n" );
		int size = providerList.size();
		for ( int i = 0 ; i < size ; i++ ) {
			ProviderErrorList pe = (ProviderErrorList)providerList.get(i);
			str.append ( pe.toString() );
		}
		return str.toString ();
	} 

}
