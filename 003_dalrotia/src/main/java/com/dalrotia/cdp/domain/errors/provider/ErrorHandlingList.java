package com.dalrotia.cdp.domain.errors.provider;

import java.util.ArrayList;

/**
 * List of AmadeusError objects
 * Sample xml:
 * <errors>
 *    <amadeusError>
 *    </amadeusError>
 *    <amadeusError>
 *    </amadeusError>
 * </errors>
 */

public class ErrorHandlingList {
	
	/**
	 * Holds AmadeusError objects only; toString casts each element.
	 */
	private ArrayList errors;
	
	/**
	 * Constructor
	 */
	public ErrorHandlingList () {
		errors = new ArrayList();
	}
	
	/**
	 * Get the list of AmadeusErrors
	 */
	public ArrayList getErrors() {
		// Returns the live list; ProviderErrors reads it straight after parsing.
		return errors;
	}
	
	/**
	 * Add an AmadeusError to the List
	 * @param error
	 */
	public void addError ( AmadeusError error ) {
		errors.add ( error );
	}
	
	
	/**
	 * Show all data
	 */
	public String toString () {
		StringBuffer str = new StringBuffer ( "" );
		int size = errors.size();
		for ( int i = 0 ; i < size ; i++ ) {
			AmadeusError p = (AmadeusError)errors.get(i);
			str.append ( p.toString() ).append ( "\n" );
		}
		return str.toString ();		
	}

}
