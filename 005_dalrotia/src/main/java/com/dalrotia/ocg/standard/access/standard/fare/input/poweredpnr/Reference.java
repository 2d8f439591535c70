/*
 * Wraps a map holding a qualifier and a reference number.
 */
package com.dalrotia.ocg.standard.access.standard.fare.input.poweredpnr;

import com.dalrotia.ocg.standard.access.standard.fare.util.DataHashMap;
import com.dalrotia.ocg.util.api.VerbHandler;

/**
 * Create a reference for input dataMap "PoweredPNR_AddMultiElements".
 */
public class Reference extends DataHashMap {
	//Qualifier for the reference number
	public static final String QUALIFIER = "qualifier";
	//Reference Number
	public static final String NUMBER = "number";
	
	public Reference(){
		super(VerbHandler.buildDataMap());
	}
	/**
	 * Needs both values. If either is null it returns null rather than a partial reference.
	 */
	public static Reference newReference(String qualifier, String number){
		if(qualifier==null)
			return null;
		if(number ==null)
			return null;
		Reference reference = new Reference();
		reference.add(QUALIFIER,qualifier);
		reference.add(NUMBER,number);
		return reference;
	}
}
