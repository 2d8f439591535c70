/*
 * Supplies the command that retrieves credits for the BLUEBIZ client.
 * CreditAccessFactory.getInstance hands out this factory.
 */
package com.dalrotia.ocg.standard.business.farecommon.credit.factory;

import com.dalrotia.ocg.framework.factory.MultiThreadModel;
import com.dalrotia.ocg.standard.access.interfaces.credit.RetrieveCreditCommand;
import com.dalrotia.ocg.standard.access.webservices.bluebiz.credit.RetrieveCreditCommandImpl;

/**
 * Bluebiz Command factory.
 * 
 *  
 */
public class BluebizCommandFactory implements CreditCommandFactory, MultiThreadModel 
{
	/**
	 * Creates and returns a RetrieveCreditCommand retrieve command
	 */
	public RetrieveCreditCommand newRetrieveCreditCommand()
	{
		// Each call builds a new command, so no command object is shared between callers.
		return new RetrieveCreditCommandImpl();
	}
}
