/*
 * Wraps a map holding a surname and an optional quantity.
 */
package com.dalrotia.ocg.standard.access.standard.fare.input.poweredpnr;

import com.dalrotia.ocg.standard.access.standard.fare.util.DataHashMap;
import com.dalrotia.ocg.util.api.VerbHandler;

/**
 * Create a Traveller for input dataMap "PoweredPNR_AddMultiElements".
 */
public class Traveller extends DataHashMap{
	
	//Surname.
	private static final String  SURNAME = "surname";
	//Quantity number.
	private static final String QUANTITY = "quantity";
	
	/**
	 * Constructor
	 */
	public Traveller(){
		super(VerbHandler.buildDataMap());
	}
	
	/**
	 * Returns null when the surname is missing. The quantity is stored only when it is not null.
	 */
	public static Traveller newTraveller(String surname,String qualifier, String quantity){
		if(surname==null)
			return null;
		Traveller traveller = new Traveller();
		traveller.add(SURNAME,surname);
		if(quantity!=null)
			traveller.add(QUANTITY,quantity);
		return traveller;
	}
	
	/**
	 * Same as the three-argument factory with no qualifier and no quantity.
	 */
	public static Traveller newTraveller(String surname){
		return newTraveller(surname,null,null);
	}
}
