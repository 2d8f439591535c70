/*
 * Overrides the CO2 service lookup to return a fixed 2500 for every route, transport type and
 * cabin, giving tests a known value.
 */
package com.dalrotia.ocg.standard.business.farecommon.service;

import com.dalrotia.ocg.standard.business.co2.ICO2Utility;

public class MockCO2EmissionCalculationService extends
		CO2EmissionCalculationService {
	@Override
	protected Integer getCO2ValueFromICO2Service(String ori, String dest,
			ICO2Utility.TransportType myTransportType, ICO2Utility.CabinClass cabinClass) {
		return new Integer(2500);
	}
}
