package com.dalrotia.ocg.standard.business.air.availability.factory;

/**
 * Factory of Fare Driven Process - Remote or Local.
 * 
 */
public class AirFareDrivenFactory {
	/**
	 * true selects the EJB remote path and false runs locally; always a new instance.
	 */
	public static AirFareDriven getAirFareDriven(boolean bRemote) {
		if (bRemote) {
			return new AirFareDrivenRemote();
		} else {
			return new AirFareDrivenProcess();
		}
	}
}
