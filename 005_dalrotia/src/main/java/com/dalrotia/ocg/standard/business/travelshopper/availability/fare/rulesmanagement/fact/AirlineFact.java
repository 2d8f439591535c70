package com.dalrotia.ocg.standard.business.travelshopper.availability.fare.rulesmanagement.fact;

import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.AbstractSet;
import java.util.HashMap;
import java.util.Iterator;

/**
 * <p/>
 *
 *         The airline fact initialization requires: the list of airlines RBD (defined in the rules) 
 *         is used in the fact definition.  
 *  
 */
public class AirlineFact extends AbstractFact {
	/**
	 * Indexed by flight id, which is the position in LIST_CARRIER. Each entry is the RBD map of
	 * that flight's airline, or null when no rule names that airline.
	 */
	HashMap[] m_flightHashMap;

	/**
	 * One bit for each rule that accepts any airline: either the rule has no LIST_VENDOR_INFO, or
	 * its airline code is "X".
	 */
	int m_compliantAllAirlines = 0 ;
	HashMap m_displayRankPerAirlineCodeAndRuleId;
	/**
	 * Maps a flight id to the same inner rank map that m_displayRankPerAirlineCodeAndRuleId holds
	 * for the airline. The map is shared, not copied.
	 */
	HashMap m_displayRankPerFlightIdandRuleId;

	public  AirlineFact() {
		super();
	}

	public  AirlineFact(DataList listRules) {
		super(listRules);
		initializeFromRules(listRules);
	}
	/**
	 * @see AirlineFact#initializeFromRules(DataList)
	 */
	public void initializeFromRules(DataList listOfFacts){
		// Builds airline code -> (RBD -> rule mask), with key "*" for entries that have no
		// LIST_RBD. Example: rule 0 names AF with no RBD and rule 2 names AF with RBD Y; this
		// gives AF -> {"*": 1, "Y": 4}.
		String airline = null;
		DataMap setOfFacts = null;
		DataList dlVendorInfo = null;
		DataMap dmVendorInfo = null;
		DataList dlRbd = null;
		DataMap dmRbd = null;
		HashMap hashAirline = null;
		int ruleCompliant = 0;
		int listFactsSize = listOfFacts.size();
		int indexFact = 0;
		int indexDM = 0;
		int indexRbd = 0;
		int dlRbdSize = 0;
		Integer displayRank = null;
		HashMap ruleDisplayRank = null;
		String rbd = null;

		// Only the display ranks are reset here. m_factValuesMap and m_compliantAllAirlines keep
		// values from earlier calls.
		m_displayRankPerAirlineCodeAndRuleId = new HashMap();

		for (indexFact = 0; indexFact < listFactsSize; indexFact++){
			ruleCompliant = 0;
			setOfFacts = listOfFacts.getDataMapAt(indexFact);

			dlVendorInfo = setOfFacts.getDataList("LIST_VENDOR_INFO");
			if (dlVendorInfo != null){
				for (indexDM = 0 ; indexDM <dlVendorInfo.size() ; indexDM++){
					dmVendorInfo = dlVendorInfo.getDataMapAt(indexDM);
					if (dmVendorInfo != null){
				    	// get the display rank
						displayRank = dmVendorInfo.getInteger("DISPLAY_RANK");

						// get the airline from the rule 
						airline = dmVendorInfo.getString("AIRLINE_CODE");
						// A vendor entry with no AIRLINE_CODE sets no bit for this rule.
						if (airline != null){
							if (!airline.equalsIgnoreCase("X")) {	
								// XXX airline: add the airline to the fact values when it has not been specified before 
								if (m_factValuesMap.containsKey(airline)) {
									hashAirline = (HashMap)m_factValuesMap.get(airline);
								} else {
									hashAirline = new HashMap();
									m_factValuesMap.put(airline,hashAirline);
								}

								// get the list of corresponding RBD and store it in the hashAirline  
								dlRbd = dmVendorInfo.getDataList("LIST_RBD");
								if (dlRbd != null){
									dlRbdSize = dlRbd.size();
									for (indexRbd = 0 ; indexRbd <dlRbdSize ; indexRbd++){
										dmRbd = dlRbd.getDataMapAt(indexRbd);

										// get the RBD from the rule
										rbd = dmRbd.getString("RBD");		

										// if other rules contain the same Airline, add this rule to the existing 
										// binary rule  
										if (hashAirline.containsKey(rbd)){
											// OR the bit into the existing mask so that rules
											// sharing an airline and RBD accumulate.
											ruleCompliant = (Integer) hashAirline.get(rbd);
											ruleCompliant |= 1<< indexFact;
										} else {
											ruleCompliant = 1<< indexFact;
										}
										hashAirline.put(rbd,ruleCompliant);
									}
								} else {
									if (hashAirline.containsKey("*")){
										ruleCompliant = (Integer) hashAirline.get("*");
										ruleCompliant |= 1<< indexFact;
									} else {
										ruleCompliant = 1<< indexFact;
									}
									hashAirline.put("*",ruleCompliant);
								}
								// add display rank for the current fact if it is not null  
								if (displayRank != null){
									if (m_displayRankPerAirlineCodeAndRuleId.containsKey(airline)){
										ruleDisplayRank = (HashMap)m_displayRankPerAirlineCodeAndRuleId.get(airline);
									} else {
										ruleDisplayRank = new HashMap();
										m_displayRankPerAirlineCodeAndRuleId.put(airline, ruleDisplayRank);
									}
									// If one rule lists the same airline more than once, the last
									// non-null rank wins.
									ruleDisplayRank.put(indexFact,displayRank);
								}

							} else {
								// XXX airline: should we used the RBD here ?
								// the rule is compliant with any airlines - need to keep a track in a different variable 
								initializeCompliantAllAirlines(indexFact);
							}
						}
					}
				}
			} else {
				// XXX airline: should we used the RBD here ?
				// the rule is compliant with any airlines - need to keep a track in a different variable 
				initializeCompliantAllAirlines(indexFact);
			}
		}
	}
	/**
	 * 
	 * @see AirlineFact#initializeFromDictionary(DataMap)
	 */
	public void initializeFromDictionary(DataMap dictionarySet){
		// Needs initializeFromRules first. Each flight's SUPPLIER_ID is used as a position in
		// LIST_SUPPLIER to find the airline code.
		DataMap flight = null;
		DataMap airline = null;
		Integer airlineId = null;
		Integer flightId = null;
		String airlineCode = null;
		HashMap airlineHashMap = null;
		
		DataList flightHashMap = dictionarySet.getDataList("LIST_CARRIER");
		DataList dictionaryAirline =  dictionarySet.getDataList("LIST_SUPPLIER");
		int dictionaryFlightSize = flightHashMap.size();
		HashMap flightIdToAirlineCode = new HashMap();
		AbstractSet setFlightId;
		Iterator flightIdIterator;
		HashMap ruleDisplayRank = null;
		int indexEntry = 0;
		
		m_flightHashMap = new HashMap[dictionaryFlightSize];
		m_displayRankPerFlightIdandRuleId = new HashMap();
		
		// The "X" key counts here, so the tables are also filled when only any-airline rules
		// exist. With an empty map, every m_flightHashMap entry stays null.
		if (!m_factValuesMap.isEmpty()){
			for ( ; indexEntry < dictionaryFlightSize ; indexEntry++){
				// get the flight from the dictionary and the airline hash
				airlineHashMap = null;
				flight = flightHashMap.getDataMapAt(indexEntry);
				airlineId = flight.getInteger("SUPPLIER_ID");
	
				airline = dictionaryAirline.getDataMapAt(airlineId.intValue()) ;
				airlineCode = airline.getString("CODE");
				airlineHashMap = (HashMap)m_factValuesMap.get(airlineCode);
	
				if (airlineHashMap != null ){
					m_flightHashMap[indexEntry] = airlineHashMap;
				}
				flightIdToAirlineCode.put(indexEntry, airlineCode);
			}
						
			// Second pass: gives each flight the display ranks of its airline.
			setFlightId = (AbstractSet)flightIdToAirlineCode.keySet();
			flightIdIterator = setFlightId.iterator();
			while(flightIdIterator.hasNext()) {
				flightId = (Integer) flightIdIterator.next();
				airlineCode = (String) flightIdToAirlineCode.get(flightId);
				ruleDisplayRank  = (HashMap) m_displayRankPerAirlineCodeAndRuleId.get(airlineCode);
				if (ruleDisplayRank != null)
					m_displayRankPerFlightIdandRuleId.put(flightId, ruleDisplayRank);
			}
		}
			
	}
	/**
	 * The value is "flightId/RBD". The result is the any-airline rules, plus the airline's "*"
	 * rules, plus the rules for that exact RBD. Example: m_compliantAllAirlines = 2, flight 1 is
	 * AF = {"*": 1, "Y": 4}. Then "1/Y" gives 7 and "1/K" gives 3.
	 */
	public int getMatchingRulesCode(Object value){
		int currentCompliantCode = m_compliantAllAirlines;
		HashMap airlineHashMap = null;
		Integer rbdInteger = null;
		// A value without "/" gives -1 here, and substring then throws
		// StringIndexOutOfBoundsException.
		int slashIndex = ((String)value).indexOf("/");
		int flightId = Integer.parseInt(((String)value).substring(0, slashIndex));
		String rbd = ((String)value).substring(slashIndex+1);
		
		// flightId must be below the LIST_CARRIER size last passed to initializeFromDictionary.
		airlineHashMap = m_flightHashMap[flightId];
		if (airlineHashMap != null) {
			// add the rules valid for any RBD of the airline ['*'], then the rules for this exact RBD 		
			rbdInteger = (Integer)airlineHashMap.get("*");
			if (rbdInteger != null)
				currentCompliantCode |= rbdInteger.intValue();
			rbdInteger = (Integer)airlineHashMap.get(rbd);
			if (rbdInteger != null)
				currentCompliantCode |= rbdInteger.intValue();
		}
		return currentCompliantCode;
	}
	
	/**
	 * Returns -1 when the flight or the rule has no display rank.
	 */
	public int getDisplayRank(Integer flightId, Integer ruleId){
		int displayRank = -1;
		HashMap ruleDisplayRank = (HashMap)m_displayRankPerFlightIdandRuleId.get(flightId);
		if (ruleDisplayRank != null){
			Integer displayRankInteger = (Integer)ruleDisplayRank.get(ruleId) ;
			if (displayRankInteger != null)
				displayRank = displayRankInteger.intValue();
		}
		
		return displayRank;
	}
	
	private void initializeCompliantAllAirlines(int indexFact){
		m_compliantAllAirlines |= 1 << indexFact;
		// The "X" key, with a null value, keeps m_factValuesMap non-empty so that
		// initializeFromDictionary still builds the flight table.
		m_factValuesMap.put("X",null);
	}
	
	//	 manual test
	public static  void main(String args[]){
		
		DataList rlist = new DataList();
		DataMap r1 = new DataMap();
		rlist.add(r1);
		DataMap r2 = new DataMap();
		DataList listAirline = new DataList();
		DataMap airline = new DataMap();
		airline.put("AIRLINE", "AF");
		listAirline.add(airline);
		r2.put("LIST_INCLUDED_AIRLINE", listAirline);
		rlist.add(r2);
		
		DataMap r3 = new DataMap();
		listAirline = new DataList();
		airline = new DataMap();
		airline.put("AIRLINE", "BA");
		DataList listRbd = new DataList();
		DataMap rbd = new DataMap();
		rbd.put("RBD", "Y");
		listRbd.add(rbd);
		airline.put("LIST_RBD",listRbd);
		listAirline.add(airline);
		r3.put("LIST_INCLUDED_AIRLINE", listAirline);
		rlist.add(r3);
		
		DataList listFlight = new DataList();
		DataMap flight = new DataMap();
		flight.put("AIRLINE_ID",Integer.valueOf(0));
		listFlight.add(flight);
		flight = new DataMap();
		flight.put("AIRLINE_ID",Integer.valueOf(1));
		listFlight.add(flight);
		flight = new DataMap();
		flight.put("AIRLINE_ID",Integer.valueOf(2));
		listFlight.add(flight);
			
		DataMap dmDict = new DataMap();
		dmDict.put("LIST_FLIGHT", listFlight);
		listAirline = new DataList();
		airline = new DataMap();
		airline.put("CODE", "AF");
		listAirline.add(airline);
		airline = new DataMap();
		airline.put("CODE", "BA");
		listAirline.add(airline);
		airline = new DataMap();
		airline.put("CODE", "EZ");
		listAirline.add(airline);
		dmDict.put("LIST_INCLUDED_AIRLINE", listAirline);
		
		AirlineFact myAirlineFact = new AirlineFact();
		myAirlineFact.initializeFromRules(rlist);
		myAirlineFact.initializeFromDictionary(dmDict);
		myAirlineFact.getMatchingRulesCode("0/Y");
		myAirlineFact.getMatchingRulesCode("1/Y");
		myAirlineFact.getMatchingRulesCode("1/K");
		myAirlineFact.getMatchingRulesCode("2/L");
		
		
		
	}
}
