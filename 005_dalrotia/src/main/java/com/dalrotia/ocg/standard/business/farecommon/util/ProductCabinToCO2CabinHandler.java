package com.dalrotia.ocg.standard.business.farecommon.util;

import com.dalrotia.ocg.standard.business.co2.ICO2Utility;

import java.util.HashMap;

/**
 * Maps a product cabin code, per transport type, to the cabin class
 * known by the CO2 emissions catalog.
 */
public class ProductCabinToCO2CabinHandler {


	/**
	 * Rail cabin codes; the premium code maps to RailThird below.
	 */
	public final static String CABIN_PREMIUM = "0";
	public final static String CABIN_FIRST = "1";
	public final static String CABIN_SECOND = "2";

	/**
	 * Built once at class initialization; the shown code only reads it afterwards.
	 */
	private static HashMap<ICO2Utility.TransportType, HashMap<String, ICO2Utility.CabinClass>> productCabinToCo2CabinHashMap = createproductCabinToCo2CabinHashMap();

	private static HashMap<ICO2Utility.TransportType, HashMap<String, ICO2Utility.CabinClass>> createproductCabinToCo2CabinHashMap() {

		productCabinToCo2CabinHashMap = new HashMap<ICO2Utility.TransportType, HashMap<String, ICO2Utility.CabinClass>>();
		HashMap<String, ICO2Utility.CabinClass> airCabinToCabinClass = new HashMap<String, ICO2Utility.CabinClass>();
		
		airCabinToCabinClass.put("B", ICO2Utility.CabinClass.AirBusiness);
		airCabinToCabinClass.put("F", ICO2Utility.CabinClass.AirFirst);
		airCabinToCabinClass.put("E", ICO2Utility.CabinClass.AirEconomy);
		airCabinToCabinClass.put("N", ICO2Utility.CabinClass.AirEcoPremium);
		// "R" and "E" both map to economy.
		airCabinToCabinClass.put("R", ICO2Utility.CabinClass.AirEconomy);
		
		productCabinToCo2CabinHashMap.put(ICO2Utility.TransportType.AIR, airCabinToCabinClass);

		HashMap<String, ICO2Utility.CabinClass> trainCabinToCabinClass = new HashMap<String, ICO2Utility.CabinClass>();
		trainCabinToCabinClass.put(CABIN_FIRST, ICO2Utility.CabinClass.RailFirst);
		trainCabinToCabinClass.put(CABIN_SECOND, ICO2Utility.CabinClass.RailSecond);
		trainCabinToCabinClass.put(CABIN_PREMIUM, ICO2Utility.CabinClass.RailThird);
		productCabinToCo2CabinHashMap.put(ICO2Utility.TransportType.RAIL, trainCabinToCabinClass);

		return productCabinToCo2CabinHashMap;
	}

	/**
	 * Sing out the most relevant CO2 cabin for the given cabin/booking code
	 *
	 * @param transportType the transport type of the product
	 * @param productCabin the cabin of the product
	 * @return the cabin as known by the CO2 emissions catalog
	 */
	public static ICO2Utility.CabinClass getCO2Cabin(ICO2Utility.TransportType transportType, String productCabin) {

		// Only AIR and RAIL have tables. Any other transport type fails with a
		// NullPointerException, while an unknown or differently-cased cabin code gives null.
		return productCabinToCo2CabinHashMap.get(transportType).get(productCabin);
	}

}
