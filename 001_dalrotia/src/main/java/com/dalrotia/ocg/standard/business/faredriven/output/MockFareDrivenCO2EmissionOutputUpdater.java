package com.dalrotia.ocg.standard.business.faredriven.output;

import com.dalrotia.ocg.objectmodel.middleware.ProviderAvailabilityInput;
import com.dalrotia.ocg.standard.business.co2.ICO2Utility;

/**
 * Mock updater that always includes the CO2 emission and returns a fixed CO2 value.
 *
 */
public class MockFareDrivenCO2EmissionOutputUpdater extends FareDrivenCO2EmissionOutputUpdater{
	
	/**
	 * Reports CO2 emission as included for every request, so the updater always takes its CO2
	 * path.
	 */
	protected boolean isCO2EmissionIncluded(ProviderAvailabilityInput request){
		return true;
	}
	
	public Integer getCO2ValueFromICO2Service(String ori,String dest,
			                                  ICO2Utility.TransportType myTransportType,ICO2Utility.CabinClass cabinClass){
		// Fixed 2500 for any route, transport type or cabin, nulls included.
		return new Integer(2500);
	}


}
