package com.dalrotia.ocg.standard.access.standard.fare.input.poweredpnr;

import com.dalrotia.ocg.standard.access.standard.fare.util.DataHashMap;
import com.dalrotia.ocg.util.api.VerbHandler;

/**
 * Create a Passenger for input dataMap "PoweredPNR_AddElements".
 */
public class Passenger extends DataHashMap{

	//First name.
    private static final String FIRST_NAME="firstName";
    //The type entered is a free text field.
    private static final String TYPE = "type";
    //Infant indicator.
    private static final String INFANT_INDICATOR="infantIndicator";
    //identification of the passenger by an existing generic reference in the passenger list.
    private static final String IDENTIFICATION_CODE="identificationCode";
    
    /**
	 * Constructor
	 */
	public Passenger(){
		super(VerbHandler.buildDataMap());
	}
	/**
	 * Every argument is optional. A null argument leaves its key out rather than storing null.
	 * This never returns null, and with all arguments null the passenger map is empty.
	 */
	public static Passenger newPassenger(String firstName,String type,String infantIndicator,String identificationCode){
		Passenger passenger = new Passenger();
		if(firstName!=null)
			passenger.add(FIRST_NAME, firstName);
		if(type!=null)
			passenger.add(TYPE, type);
		if(infantIndicator!=null)
			passenger.add(INFANT_INDICATOR, infantIndicator);
		if(identificationCode!=null)
			passenger.add(IDENTIFICATION_CODE, identificationCode);
		return passenger;
		
	}
}
