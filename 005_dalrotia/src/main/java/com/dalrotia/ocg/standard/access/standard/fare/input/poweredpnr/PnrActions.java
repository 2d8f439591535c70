/*
 * Wraps a map holding a single optionCode value.
 */
package com.dalrotia.ocg.standard.access.standard.fare.input.poweredpnr;

import com.dalrotia.ocg.standard.access.standard.fare.util.DataHashMap;
import com.dalrotia.ocg.util.api.VerbHandler;

/**
 * Create a pnrAction for input dataMap "PoweredPNR_AddMultiElements".
 */
public class PnrActions extends DataHashMap{

	//Option code.
	public static final String  OPTION_CODE="optionCode";
	
	public PnrActions(){
		super(VerbHandler.buildDataMap());
	}
	public static PnrActions newPnrActions(String optionCode){
		if(optionCode==null)
			return null;
		PnrActions pnrActions = new PnrActions();
		pnrActions.add(OPTION_CODE, optionCode);
		return pnrActions;
	}
	/**
	 * Stores an option code under the same key and returns this for chaining. Null input returns
	 * null and changes nothing.
	 */
	public PnrActions addOptionCode(String optionCode){
		if(optionCode==null)
			return null;
		this.add(OPTION_CODE, optionCode);
		return this;
	}
}
