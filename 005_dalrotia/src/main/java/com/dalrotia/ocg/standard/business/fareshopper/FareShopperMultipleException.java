package com.dalrotia.ocg.standard.business.fareshopper;

import java.util.Iterator;
import java.util.List;

/** This exception is thrown on fatal errors that were encountered during the processing. */
public class FareShopperMultipleException extends FareShopperException {

	private static final long serialVersionUID = -2538405719388638171L;

	/** Generic constructor : log the list of causes, then create a new exception with an appropriate message */
	public FareShopperMultipleException(String p_message, List p_causes) {
		super("Multiple errors: " + p_message + " [check previously logged exception for more details]");
		// The causes are only logged, each with p_message, and only when error logging is on. They
		// are not kept as the cause of this exception. Each element must be a Throwable.
		if(FareShopperLog.isErrorEnabled()){
			FareShopperLog.error("Multiple errors:");
			for(Iterator it=p_causes.iterator();it.hasNext();){
				FareShopperLog.error(p_message, (Throwable)it.next());
			}
		}
	}

}
