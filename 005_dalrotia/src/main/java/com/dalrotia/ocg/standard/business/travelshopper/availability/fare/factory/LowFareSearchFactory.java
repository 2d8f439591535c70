package com.dalrotia.ocg.standard.business.travelshopper.availability.fare.factory;

import com.dalrotia.ocg.standard.business.travelshopper.availability.fare.LowFareSearchProcess;
import com.dalrotia.ocg.standard.business.travelshopper.availability.fare.MasterPricerProcess;
import com.dalrotia.ocg.standard.business.travelshopper.availability.fare.ValuePricerProcess;
import com.dalrotia.ocg.standard.business.travelshopper.availability.fare.rulesmanagement.combination.AbstractCabinRulesCombiner;
import com.dalrotia.ocg.standard.business.travelshopper.availability.fare.rulesmanagement.combination.AbstractCorporateNumberRulesCombiner;
import com.dalrotia.ocg.standard.business.travelshopper.availability.fare.rulesmanagement.combination.CabinRulesCombiner;
import com.dalrotia.ocg.standard.business.travelshopper.availability.fare.rulesmanagement.combination.CabinRulesCombinerMgds;
import com.dalrotia.ocg.standard.business.travelshopper.availability.fare.rulesmanagement.combination.CorporateNumberRulesCombinerMgds;
import com.dalrotia.ocg.util.dictionary.DataList;

/**
 * LowFareSearch Factory
 * 
 */
public class LowFareSearchFactory {

	/**
	 * Provide an Object that implement the LowFareSearchProcess Interface according to provider information provided by
	 * provider info provided by user
	 * 
	 * @param forceValuePricer
	 *            the forceValuePricer
	 * @param provider
	 *            - pricing system
	 * @return LowFareSearchProcess instance of the class that implement the interface
	 */
	public static LowFareSearchProcess createLowFareSearchProcess(String provider, boolean forceValuePricer) {
		// provider must not be null. Only "1A" without forceValuePricer gets MasterPricerProcess.
		// Every other provider, or any forced call, gets ValuePricerProcess.
		if (provider.equals("1A") && !forceValuePricer) {
			return new MasterPricerProcess();
		}
		return new ValuePricerProcess();
	}

	/**
	 * Provide an Object that implement the AbstractCabinRulesCombiner Interface according to provider information
	 * provided by provider info provided by user
	 * 
	 * @param provider
	 *            - pricing system
	 * @param listDestination
	 *            the destination list
	 * @return AbstractCabinRulesCombiner instance of the class that implement the interface
	 */
	public static AbstractCabinRulesCombiner createCabinRulesCombiner(String provider, DataList listDestination) {
		// forceValuePricer plays no part here, so "1A" gets CabinRulesCombiner even when the
		// search process is a ValuePricerProcess. Every other non-null provider gets
		// CabinRulesCombinerMgds.
		if (provider.equals("1A")) {
			return new CabinRulesCombiner(listDestination);
		}
		return new CabinRulesCombinerMgds(listDestination);
	}

	/**
	 * Provide an Object that implement the AbstractCorporateNumberRulesCombiner Interface according to provider
	 * information provided by provider info provided by user
	 * 
	 * @param provider
	 *            - pricing system
	 * @return AbstractCorporateNumberRulesCombiner instance of the class that implement the interface
	 */
	public static AbstractCorporateNumberRulesCombiner createCorporateNumberRulesCombiner(String provider) {
		if (provider.equals("1A")) {
			return new CorporateNumberRulesCombinerMgds();
		}
		return new CorporateNumberRulesCombinerMgds();
	}

}
