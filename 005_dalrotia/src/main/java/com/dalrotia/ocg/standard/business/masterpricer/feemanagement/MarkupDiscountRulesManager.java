/*
 * Finds the markup or discount fee for a priced recommendation by intersecting bit sets of
 * matching rule indexes, one bit set per criterion. initializeFactsFromRule must first register
 * every rule under its index in all five facts. determineApplicableFee then narrows the candidate
 * rules criterion by criterion and reads the fee at the chosen index from the inherited
 * m_listApplicableFee. createMarkupCriteriaData turns a recommendation into a criteria object, and
 * the criteria map keeps the first rule stored for equal criteria so it can be looked up again.
 */
package com.dalrotia.ocg.standard.business.masterpricer.feemanagement;

import com.dalrotia.ocg.objectmodel.common.price.ApplicableFee;
import com.dalrotia.ocg.standard.business.farecommon.extern.feemanagement.MarkupCriteriaData;
import com.dalrotia.ocg.standard.business.farecommon.rulesmanagement.MarkupDiscountRule;
import com.dalrotia.ocg.standard.business.farecommon.rulesmanagement.fact.AirlineFact;
import com.dalrotia.ocg.standard.business.farecommon.rulesmanagement.fact.FareTypeFact;
import com.dalrotia.ocg.standard.business.farecommon.rulesmanagement.fact.LocationFact;
import com.dalrotia.ocg.standard.business.farecommon.rulesmanagement.fact.PartitionFact;
import com.dalrotia.ocg.standard.business.farecommon.util.BitSetUtils;
import com.dalrotia.ocg.standard.business.middleware.feemanagement.AbstractMarkupDiscountRulesManager;
import com.dalrotia.ocg.util.log.Log;

import java.math.BigDecimal;
import java.util.BitSet;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * This class is responsible for applying the markup/discount rules.
 */
public class MarkupDiscountRulesManager extends AbstractMarkupDiscountRulesManager {

    /**
     * Each fact maps a criterion value to the bit set of rule indexes that accept it; the five
     * facts share the same index space.
     */
    private AirlineFact m_airlineFact;

    private PartitionFact m_cabinFact;

    private LocationFact m_arrivalFact;

    private LocationFact m_departureFact;

    private FareTypeFact m_fareTypeFact;

    /**
     * Lookups rely on MarkupCriteriaData equality, so two recommendations that fill in the same
     * criteria share one entry.
     */
    private Map<MarkupCriteriaData, MarkupDiscountRule> m_markupRuleCriterionMap;

    /**
     * Default constructor
     */
    public MarkupDiscountRulesManager() {
	m_airlineFact = new AirlineFact();
	m_cabinFact = new PartitionFact();
	m_departureFact = new LocationFact();
	m_arrivalFact = new LocationFact();
	m_fareTypeFact = new FareTypeFact();
	m_markupRuleCriterionMap = new HashMap<MarkupCriteriaData, MarkupDiscountRule>();
    }

    @Override
    public void initializeFactsFromRule(int p_indexRule_, String p_departure_, String p_arrival_, String p_airline_, String p_partition_, String p_fareType_) {
	Log.info(this, "initializeFactsFromRule(int indexRule, String departure, String arrival, String airline, String partition, String fareType)");
	m_airlineFact.addRule(p_indexRule_, p_airline_);
	m_cabinFact.addRule(p_indexRule_, p_partition_);
	m_departureFact.addRule(p_indexRule_, p_departure_);
	m_arrivalFact.addRule(p_indexRule_, p_arrival_);
	m_fareTypeFact.addRule(p_indexRule_, p_fareType_);
    }

    /**
     * This method checks if the fare type, cabin, airline, origin and
     * destination of the pricing solution answer the rules. If so, the
     * corresponding markup or discount fee is returned.
     * 
     * @param p_departureCity_ The origin of the recommendation.
     * @param p_arrivalCity_ The destination of the recommendation.
     * @param p_airlineSet_ The airlines of the recommendation.
     * @param p_cabinSet_ The cabins of the recommendation.
     * @return The fee, or null if no rule matches.
     */
    public ApplicableFee determineApplicableFee(String p_departureCity_, String p_departureCountry_, String p_arrivalCity_, String p_arrivalCountry_, Set p_airlineSet_, Set p_cabinSet_, Set p_fareTypeSet_) {
	Log.info(this, "determineApplicableFee(String departureCity, String arrivalCity, Set airlineSet, Set cabinSet)");
	ApplicableFee applicableFee = null;

	BitSet matchingRules = null;

	// A set holding anything but exactly one value falls back to "*"; for example, a
	// recommendation with two airlines is matched only against the rules the airline fact returns
	// for "*".
	String cabinCode = "*";
	String airlineCode = "*";
	String fareTypeCode = "*";
	if (p_fareTypeSet_.size() == 1) {
	    Iterator fareTypeIterator = p_fareTypeSet_.iterator();
	    fareTypeCode = (String) fareTypeIterator.next();
	}
	// The fare-type result becomes the running candidate set, and each later criterion narrows it
	// in place with and.
	matchingRules = m_fareTypeFact.getMatchingRules(fareTypeCode);

	// Comparing with an empty BitSet tests for emptiness, and each later fact is consulted only
	// while a rule survives. For example, fare-type rules {0,2} and cabin rules {2,3} leave {2},
	// and airline rules {1} would then end the search with no fee.
	if (!matchingRules.equals(new BitSet())) {
	    if (p_cabinSet_.size() == 1) {
		Iterator cabinIterator = p_cabinSet_.iterator();
		cabinCode = (String) cabinIterator.next();
	    }

	    BitSet matchingRuleCabin = m_cabinFact.getMatchingRules(cabinCode);
	    matchingRules.and(matchingRuleCabin);

	    if (!matchingRules.equals(new BitSet())) {
		if (p_airlineSet_.size() == 1) {
		    Iterator airlineIterator = p_airlineSet_.iterator();
		    airlineCode = (String) airlineIterator.next();
		}

		BitSet matchingRuleAirline = m_airlineFact.getMatchingRules(airlineCode);
		matchingRules.and(matchingRuleAirline);

		if (!matchingRules.equals(new BitSet())) {
		    // Unlike the single-code criteria above, location is matched on city and country
		    // together.
		    BitSet matchingRuleDeparture = m_departureFact.getMatchingRules(p_departureCity_, p_departureCountry_);
		    matchingRules.and(matchingRuleDeparture);

		    if (!matchingRules.equals(new BitSet())) {
			BitSet matchingRuleArrival = m_arrivalFact.getMatchingRules(p_arrivalCity_, p_arrivalCountry_);
			matchingRules.and(matchingRuleArrival);

			if (!matchingRules.equals(new BitSet())) {
			    // When several rules survive, BitSetUtils reduces them to the single index whose
			    // fee is returned.
			    int indexFee = BitSetUtils.getMostImportantMatchingIndex(matchingRules);
			    applicableFee = (ApplicableFee) m_listApplicableFee.get(indexFee);
			}
		    }
		}
	    }
	}
	// Null whenever any criterion leaves no candidate rule, or when no rule was registered.
	return applicableFee;
    }

    /**
     * locationData must hold at least six entries: departure city, departure country, arrival city
     * and arrival country at indexes 0 to 3, then the departure and arrival state at 4 and 5. A
     * shorter array throws ArrayIndexOutOfBoundsException.
     */
    protected MarkupCriteriaData createMarkupCriteriaData(Set<String> a_recoAirlineSet_, Set a_recoCabinSet_, Set a_recoRbdSet_, Set a_recoFareTypeSet_, Set a_recoFareBasisSet_,
	    BigDecimal a_recoTotalAmount_, BigDecimal a_recoFareAmount_, String a_recoFareCurrency_, String[] a_locationData_, Date a_bookingDate_, String a_tripType_, String a_productType_) {
	MarkupCriteriaData criteriaData = new MarkupCriteriaData();

	String departureCity = a_locationData_[0];
	String departureCountry = a_locationData_[1];
	String departureState = a_locationData_[4];
	String arrivalCity = a_locationData_[2];
	String arrivalCountry = a_locationData_[3];
	String arrivalState = a_locationData_[5];
	criteriaData.setArrival(arrivalCity);
	criteriaData.setArrivalCountry(arrivalCountry);
	criteriaData.setDeparture(departureCity);
	criteriaData.setDepartureCountry(departureCountry);
	criteriaData.setStateProvinceArrival(arrivalState);
	criteriaData.setStateProvinceDeparture(departureState);

	criteriaData.setProductType(a_productType_);
	criteriaData.setTripType(a_tripType_);

	// Several airlines become "*", while several cabins, RBDs, fare types or fare bases below
	// become null; an empty set leaves the field as the constructor left it.
	if (a_recoAirlineSet_.size() > 1) {
	    criteriaData.setAirline("*");
	} else {
	    Iterator<String> airlineIterator = a_recoAirlineSet_.iterator();
	    if (airlineIterator.hasNext()) {
		String airlineCode = airlineIterator.next();
		criteriaData.setAirline(airlineCode);
	    }
	}

	if (a_recoCabinSet_.size() > 1) {
	    criteriaData.setCabin(null);
	} else {
	    Iterator<String> it = a_recoCabinSet_.iterator();
	    if (it.hasNext()) {
		String cabin = it.next();
		criteriaData.setCabin(cabin);
	    }
	}

	if (a_recoRbdSet_.size() > 1) {
	    criteriaData.setRBD(null);
	} else {
	    Iterator<String> it = a_recoRbdSet_.iterator();
	    if (it.hasNext()) {
		String rbd = it.next();
		criteriaData.setRBD(rbd);
	    }
	}

	if (a_recoFareTypeSet_.size() > 1) {
	    criteriaData.setFareType(null);
	} else {
	    Iterator<String> it = a_recoFareTypeSet_.iterator();
	    if (it.hasNext()) {
		String fareType = it.next();
		criteriaData.setFareType(fareType);
	    }
	}

	if (a_recoFareBasisSet_.size() > 1) {
	    criteriaData.setFareBasis(null);
	} else {
	    Iterator<String> it = a_recoFareBasisSet_.iterator();
	    if (it.hasNext()) {
		String fareBasis = it.next();
		criteriaData.setFareBasis(fareBasis);
	    }
	}

	criteriaData.setTotalAmount(a_recoTotalAmount_);
	criteriaData.setTotalCurrency(a_recoFareCurrency_);
	criteriaData.setFareAmount(a_recoFareAmount_);
	// The single currency argument fills both the total and the fare currency.
	criteriaData.setFareCurrency(a_recoFareCurrency_);
	criteriaData.setBookingDate(a_bookingDate_);

	return criteriaData;
    }

    /**
     * Returns the rule recorded for equal criteria, or null when none was recorded.
     */
    protected MarkupDiscountRule isRuleAlreadyProcessed(MarkupCriteriaData a_criterion_) {
	return m_markupRuleCriterionMap.get(a_criterion_);
    }

    /**
     * The first rule recorded for a criterion is kept; later calls with equal criteria are
     * ignored, even if the stored rule is null.
     */
    protected void addProcessedRule(MarkupCriteriaData a_criterion_, MarkupDiscountRule a_rule_) {
	if (!m_markupRuleCriterionMap.containsKey(a_criterion_)) {
	    m_markupRuleCriterionMap.put(a_criterion_, a_rule_);
	}
    }
}
