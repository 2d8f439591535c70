package com.dalrotia.ocg.standard.business.starpricer.frompnr.command;

import com.dalrotia.ocg.standard.access.interfaces.farecommon.CommonFareDrivenCommand;
import com.dalrotia.ocg.standard.access.powered.fare.starpricer.StarPricerFromPNRCommandImpl;
import com.dalrotia.ocg.standard.business.starpricer.command.StarPricer;

/**
 * This class represents a singleton object that repeatedly runs
 * the same process in a business context. In this case, it is the starPricerFromPNR command.
 */
public class StarPricerFromPNR extends StarPricer {


	/** instance processing the StarPricerFromPNR command. */
	private static StarPricerFromPNR s_starPricerFromPNRCommandProcessInstance = new StarPricerFromPNR();

	/**
	 * Accesses to the single instance of this class.
	 * @return the only existing instance.
	 */
	public static StarPricer getInstance() {
		// Created eagerly when the class is initialized, so every caller shares this one instance
		// and it must hold no per-request state.
		return s_starPricerFromPNRCommandProcessInstance;
	}

	/**
	 * 'hidden' constructor (so that no instance can be created externally).
	 */
	private StarPricerFromPNR()
	{
	}


	/**
	 * Creates the command used by the StarPricerFromPNR process.
	 */
	protected CommonFareDrivenCommand createFareDrivenCommand()
	{
		// Replaces the StarPricer command so that this process runs the FromPNR command
		// implementation.
		return new StarPricerFromPNRCommandImpl();
	}
}
