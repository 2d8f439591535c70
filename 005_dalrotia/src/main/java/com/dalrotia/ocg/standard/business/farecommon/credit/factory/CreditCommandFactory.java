package com.dalrotia.ocg.standard.business.farecommon.credit.factory;

import com.dalrotia.ocg.standard.access.interfaces.credit.RetrieveCreditCommand;

/**
 * Interface to allocate command and data holders objects
 *  
 */
public interface CreditCommandFactory {

    /**
     * Allocate a RetrieveCreditCommand
     */
	
	public RetrieveCreditCommand newRetrieveCreditCommand();
}
