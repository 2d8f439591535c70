package com.dalrotia.ocg.standard.business.farecommon.extern.feemanagement;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.air.availability.service.LocationDecoder;
import com.dalrotia.ocg.standard.business.farecommon.extern.util.ApplicableRuleDatabaseHandler;
import com.dalrotia.ocg.standard.business.farecommon.rulesmanagement.MarkupDiscountRule;
import com.dalrotia.ocg.util.dictionary.DataList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.drools.core.util.StringUtils;

/**
 * Class which manages the applicable rules db.
 * 
 */
public class ApplicableRuleManager {

	private SiteContext m_siteContex;

	private LocationDecoder m_locationDecoder;

	private DataList m_customRegion = null;
	private Set<String> m_regionRules = null;
	private Map<String, DataList> m_regionCode2elementCode = null;

	private DataList m_applicableRules = null;
	private DataList m_applicableRulesFiltered = null;

	private static final String PRODUCT_TYPE_PNR = "PNR";
	private static final String PRODUCT_TYPE_AIR = "AIR";
	private String m_productType = null;

	private static final String GEOGRAPHY_CODE_CR = "CR";// region
	private static final String GEOGRAPHY_CODE_CITY = "CA";// city
	private static final String GEOGRAPHY_CODE_STATE = "SP";// state/province
	private static final String GEOGRAPHY_CODE_COUNTRY = "CO";// country

	private static final String ANY_VALUE = "ANY";
	private static final String ANY_AIRLINE_VALUE = "*";

	private static final String ANY_TRIP_TYPE = "A";
	private static final String TRIP_TYPE_C = "C";
	private static final String TRIP_TYPE_M = "M";

	private static final int PARTITION_TYPE_CABIN = 0;
	private static final int PARTITION_TYPE_RBD = 2;

	/**
	 * Constructor for ApplicableRuleManager
	 * 
	 */
	public ApplicableRuleManager(SiteContext siteContext) {
		m_siteContex = siteContext;
		m_locationDecoder = new LocationDecoder();
	}

	/**
	 * method that initialize and retrieves from the database both the custom
	 * region and the aplicable rules
	 * 
	 * @param productType
	 *            String
	 * @param tripType
	 *            String
	 */
	public void initializeApplicableRulesAndCustomRegion(String productType,
			String tripType) {

		// Order matters: filtering the rules fills m_regionRules, and initializeCustomRegion reads
		// that set to decide whether to load regions at all.
		initializeApplicableRules(productType, tripType);

		initializeCustomRegion();
	}

	/**
	 * method that retrieves from the db the custom region, if the filtered
	 * applicable rules reference any region
	 */
	protected void initializeCustomRegion() {

		// When no filtered rule names a region, the custom region table is not read. The map is
		// left empty, so checkRegion returns false for every rule.
		if (m_regionRules == null || m_regionRules.isEmpty()) {

			m_regionCode2elementCode = new HashMap<String, DataList>();
		} else {

			// retrieve the custom region
			m_customRegion = ApplicableRuleDatabaseHandler
					.getCustomRegion(m_siteContex);

			// retrieve the filtered custom region
			getFilteredCustomRegion();
		}
	}

	/**
	 * method that retrieves from the db the aplicable rules
	 * 
	 * @param productType
	 *            String
	 * @param tripType
	 *            String
	 */
	protected void initializeApplicableRules(String productType, String tripType) {

		// retrieve the applicable rules
		if (productType.equalsIgnoreCase(PRODUCT_TYPE_PNR)) {
			m_applicableRules = ApplicableRuleDatabaseHandler
					.getApplicableRulesPNR(m_siteContex);
			m_productType = PRODUCT_TYPE_PNR;
		} else {
			m_applicableRules = ApplicableRuleDatabaseHandler
					.getApplicableRules(m_siteContex);
			m_productType = PRODUCT_TYPE_AIR;
		}

		// retrieve the filtered applicable rules
		getFilteredApplicableRules(tripType);
	}

	/**
	 * method that filters the applicable rules retrieved from db and returns
	 * only those without TripType, with TripType All (A), with TripType equal
	 * to the tripType criterion, or containing M if the tripType criterion is
	 * C. All rules are kept if the tripType criterion is null.
	 */
	protected void getFilteredApplicableRules(String tripType) {

		m_regionRules = new HashSet<String>();
		m_applicableRulesFiltered = new DataList();

		if (m_applicableRules != null) {

			// Rows are read by position. Column 1 is the trip type list, 3 and 4 are the departure
			// geography code and location, and 5 and 6 are the same for arrival.
			Iterator iter = m_applicableRules.iterator();

			while (iter.hasNext()) {
				DataList rowDL = (DataList) iter.next();

				DataList routeTypeDataList = (DataList) rowDL.getAt(1);
				List<String> routeTypeList = buildListFromDataList(routeTypeDataList);

				// checks if the routeTypeList contains an element equal to
				// tripType
				// or equal to "A" i.e. for each type of trip
				// or it contains "M" if trip type is equal to "C"
				if ((routeTypeDataList == null)
						|| (routeTypeList.contains(ANY_TRIP_TYPE)
								|| routeTypeList.contains(tripType)
								|| tripType == null
								|| (tripType.equals(TRIP_TYPE_C) && routeTypeList
									.contains(TRIP_TYPE_M)))) {

					m_applicableRulesFiltered.add(rowDL);

					// Gets from the applicable rules a set which contains
					// all region code that an applicable rule has
					if (rowDL.getStringAt(3)
							.equalsIgnoreCase(GEOGRAPHY_CODE_CR)) {
						m_regionRules.add(rowDL.getStringAt(4));
					}
					if (rowDL.getStringAt(5).equalsIgnoreCase(
							GEOGRAPHY_CODE_CR)) {
						m_regionRules.add(rowDL.getStringAt(6));
					}

				}
			}
		}
	}

	/**
	 * For each region code retrieve in the getFilteredApplicableRules method,
	 * method which retrieves from the customRegion db all data associated to
	 * that region code
	 */
	protected void getFilteredCustomRegion() {

		// map which contains as key a region code and as value all the rows in
		// the db for that region code
		m_regionCode2elementCode = new HashMap<String, DataList>();

		// Rows are grouped by region code in column 0, and only regions used by a kept rule are
		// stored. A region with several rows gets one DataList holding all of them.
		if (m_customRegion != null && !m_regionRules.isEmpty()) {
			Iterator iter = m_customRegion.iterator();

			while (iter.hasNext()) {
				DataList rowDL = (DataList) iter.next();

				// checks if the region code is used by an applicable rule
				if (m_regionRules.contains(rowDL.getStringAt(0))) {

					if (m_regionCode2elementCode.get(rowDL.getStringAt(0)) == null) {
						m_regionCode2elementCode.put(rowDL.getStringAt(0),
								new DataList());
					}
					m_regionCode2elementCode.get(rowDL.getStringAt(0)).add(
							rowDL);
				}
			}
		}
	}

	/**
	 * method that iterates on the applicable rules and retrieves the most
	 * applicable one comparing each rule with the invoice criteria
	 * 
	 * @param criterion
	 *            MarkupCriteriaData
	 * @return MarkupDiscountRule
	 */
	public MarkupDiscountRule retrieveApplicableRule(MarkupCriteriaData criterion) {

		MarkupDiscountRule markupDiscountRule = null;

		// if there is only one rule and the product is PNR,
		// it is applied without checking the criteria or the weight
		if (m_applicableRulesFiltered.size() == 1
				&& m_productType.equals(PRODUCT_TYPE_PNR)) {
			markupDiscountRule = createMarkupDiscountRule((DataList) m_applicableRulesFiltered
					.get(0));
		} else {
			// Start below any real weight so the first matching rule with a weight of zero or more
			// is taken. A rule with no weight stays at -1 and never beats this start value, so it
			// is not chosen on this path.
			Float maxWeight = new Float(-1.0f);

			DataList currentMatchingRule = null;

			Iterator iter = m_applicableRulesFiltered.iterator();
			while (iter.hasNext()) {
				DataList rowDL = (DataList) iter.next();

				Float weight = new Float(-1.0f);
				// Column 12 holds the weight as text. A value that is not a float throws
				// NumberFormatException.
				String stringWeight = rowDL.getStringAt(12);

				if (stringWeight != null) {
					weight = new Float(rowDL.getStringAt(12));
				}

				// The cheap weight test runs before the location checks, which may call the
				// location decoder. The comparison is strict, so on equal weights the earlier rule
				// in the filtered list wins.
				if (weight > maxWeight) {
					String codeRuleDeparture = rowDL.getStringAt(3);
					String locationRuleDeparture = rowDL.getStringAt(4);
					String codeRuleArrival = rowDL.getStringAt(5);
					String locationRuleArrival = rowDL.getStringAt(6);

					DataList airlineList = rowDL.getDataListAt(7);

					DataList partitionList = rowDL.getDataListAt(20);
					String partitionTypeId = rowDL.getStringAt(19);
					String fareType = rowDL.getStringAt(18);

					if (checkAirlines(airlineList, criterion.getAirline())
							&& checkLocation(codeRuleArrival,
									locationRuleArrival,
									criterion.getArrivalCity(),
									criterion.getArrivalCountry(),
									criterion.getStateProvinceArrival())
							&& checkLocation(codeRuleDeparture,
									locationRuleDeparture,
									criterion.getDepartureCity(),
									criterion.getDepartureCountry(),
									criterion.getStateProvinceDeparture())
							&& checkPartition(partitionTypeId, partitionList,
									criterion.getCabin(), criterion.getRBD())
							&& checkFareType(fareType, criterion.getFareType())) {

						maxWeight = weight;
						currentMatchingRule = rowDL;
					}
				}
			}

			if (currentMatchingRule != null) {
				markupDiscountRule = createMarkupDiscountRule(currentMatchingRule);
			}
		}

		return markupDiscountRule;
	}

	/**
	 * An empty fare type or "ANY", in any case, accepts every criterion. Otherwise the match is
	 * exact and case-sensitive, so a null criterion fails.
	 */
	protected boolean checkFareType(String fareType, String fareTypeCriterion) {
		boolean checkFareType = true;

		if (StringUtils.isEmpty(fareType) || fareType.equalsIgnoreCase(ANY_VALUE)) {
			checkFareType = true;
		} else {
			checkFareType = fareType.equals(fareTypeCriterion);
		}

		return checkFareType;
	}

	/**
	 * method that checks if a partition match a specific criteria
	 * 
	 * @param partitionTypeId
	 *            String
	 * @param partitionList
	 *            DataList
	 * @param cabinCriterion
	 * @param rbdCriterion
	 * @return boolean
	 */
	protected boolean checkPartition(String partitionTypeId,
			DataList partitionList, String cabinCriterion, String rbdCriterion) {

		boolean checkPartition = true;

		if (StringUtils.isEmpty(partitionTypeId)
				|| partitionTypeId.equalsIgnoreCase(ANY_VALUE)
				|| partitionList == null || partitionList.isEmpty()) {
			checkPartition = true;
		} else {

			Iterator it = partitionList.iterator();

			// stops at the first matching partition
			while (it.hasNext()) {
				String partition = ((String) it.next()).trim();

				// partitionTypeId must be numeric, or parseInt throws. Type 0 compares cabins and
				// type 2 compares booking classes. For any other number, every partition fails and
				// the result is false.
				if ((PARTITION_TYPE_CABIN == Integer.parseInt(partitionTypeId))
						&& checkCabin(cabinCriterion, partition)) {
					checkPartition = true;
					break;
				} else if ((PARTITION_TYPE_RBD == Integer
						.parseInt(partitionTypeId))
						&& partition.equalsIgnoreCase(rbdCriterion)) {
					checkPartition = true;
					break;
				} else {
					// A non-matching partition sets false, and a later match resets it to true and
					// stops the loop. The result is therefore true if any partition matches.
					checkPartition = false;
				}
			}
		}
		return checkPartition;
	}

	private boolean checkCabin(String cabinCriterion, String cabin) {
		boolean result = cabin.equalsIgnoreCase(cabinCriterion);

		// cabin criteria R and N also match cabin E
		if (!result) {
			// Cabin criteria "R" and "N" also accept a rule cabin of "E". The reverse does not
			// hold: criterion "E" only matches "E".
			if ("R".equalsIgnoreCase(cabinCriterion)
					|| "N".equalsIgnoreCase(cabinCriterion)) {
				result = cabin.equalsIgnoreCase("E");
			}
		}

		return result;
	}

	/**
	 * method that checks if the location of the invoice matches the location in
	 * the rule.
	 * 
	 * @param codeRule
	 *            String
	 * @param locationRule
	 *            String
	 * @param cityCriterion
	 *            String
	 * @param countryCriterion
	 *            String
	 * @param stateProvinceCriterion
	 *            String
	 * @return boolean
	 */
	protected boolean checkLocation(String codeRule, String locationRule,
			String cityCriterion, String countryCriterion,
			String stateProvinceCriterion) {
		boolean checkCityLocation = false;
		boolean checkCountryLocation = false;
		boolean checkRegionLocation = false;

		// An empty location or "ANY" accepts every criterion, whatever the geography code. This
		// "ANY" test is case-sensitive, unlike the other checks.
		if (StringUtils.isEmpty(locationRule)
				|| locationRule.equals(ANY_VALUE)) {
			return true;
		}
		checkCityLocation = codeRule.equalsIgnoreCase(GEOGRAPHY_CODE_CITY)
				&& locationRule.equalsIgnoreCase(cityCriterion);
		// When the criterion carries no country, the country is derived from the city through the
		// location decoder. Example: rule "CO"/"FR" with a city in France and a null country
		// matches.
		checkCountryLocation = (codeRule.equalsIgnoreCase(GEOGRAPHY_CODE_COUNTRY)
				&& countryCriterion == null && checkCountryFromCity(
					cityCriterion, locationRule))
				|| (codeRule.equalsIgnoreCase(GEOGRAPHY_CODE_COUNTRY) && locationRule
					.equalsIgnoreCase(countryCriterion));

		// A region rule passes when any one element of the region matches the city, the state or
		// province, or the country.
		checkRegionLocation = codeRule.equalsIgnoreCase(GEOGRAPHY_CODE_CR)
				&& checkRegion(locationRule, cityCriterion, countryCriterion,
						stateProvinceCriterion);

		if (!(checkCityLocation || checkCountryLocation || checkRegionLocation)) {
			return false;
		} else {
			return true;
		}
	}

	/**
	 * method that retrieves for a specified region and checks for each element
	 * of this region if the city , or the country or the country that that city
	 * belongs to is equal to this element location
	 * 
	 * @param locationRule
	 *            String
	 * @param cityCriterion
	 *            String
	 * @param countryCriterion
	 *            String
	 * @return boolean
	 */
	protected boolean checkRegion(String locationRule, String cityCriterion,
			String countryCriterion, String stateProvinceCriterion) {
		// An empty map means no regions were loaded, so every region rule fails.
		if (m_regionCode2elementCode.get(locationRule) != null) {
			Iterator iter = m_regionCode2elementCode.get(locationRule)
					.iterator();
			while (iter.hasNext()) {
				DataList rowDL = (DataList) iter.next();
				String elementCode = rowDL.getStringAt(1);
				String elementRegionType = rowDL.getStringAt(2);

				// A region row without an element code matches any location.
				if (elementCode == null) {
					return true;
				}

				boolean checkCityInRegionElement = (elementRegionType != null)
						&& elementRegionType
								.equalsIgnoreCase(GEOGRAPHY_CODE_CITY)
						&& (elementCode.equalsIgnoreCase(cityCriterion));

				boolean checkStateProvinceInRegionElement = (elementRegionType != null)
						&& elementRegionType
								.equalsIgnoreCase(GEOGRAPHY_CODE_STATE)
						&& (elementCode
								.equalsIgnoreCase(stateProvinceCriterion));

				// Because && binds tighter than ||, this reads as (country rule with no country
				// criterion and a derived country match) or (country rule with an equal country
				// code).
				boolean checkCountryInRegionElement = (elementRegionType != null)
						&& elementRegionType
								.equalsIgnoreCase(GEOGRAPHY_CODE_COUNTRY)
						&& countryCriterion == null
						&& checkCountryFromCity(cityCriterion, elementCode)
						|| (elementRegionType != null)
						&& elementRegionType
								.equalsIgnoreCase(GEOGRAPHY_CODE_COUNTRY)
						&& elementCode.equalsIgnoreCase(countryCriterion);

				if (checkCityInRegionElement
						|| checkStateProvinceInRegionElement
						|| checkCountryInRegionElement) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * @param city
	 *            String
	 * @param locationRule
	 *            String
	 * @return boolean
	 */
	protected boolean checkCountryFromCity(String city, String locationRule) {
		String country = null;

		// A null city cannot be decoded, so a country rule needs either a country criterion or a
		// city.
		if (city != null) {
			country = m_locationDecoder.getLocationCountry(city, m_siteContex);
		}

		if (country == null) {
			return false;
		} else {
			return country.equalsIgnoreCase(locationRule);
		}
	}

	/**
	 * checks if the airline code is contained in a DataList of airlines
	 * 
	 * @param airlineRule
	 * @param airlineCriterion
	 * @return a boolean if the airline is contained in a specified datalist of
	 *         airline
	 */

	protected boolean checkAirlines(DataList airlineRule,
			String airlineCriterion) {
		boolean checkAirline = false;

		// The wildcard applies on the criterion side: a null, "ANY" or "*" airline criterion
		// accepts every rule. On the rule side, only a null list matches all. An empty list
		// matches nothing.
		if (airlineRule == null
				|| airlineCriterion == null
				|| airlineCriterion.equalsIgnoreCase(ANY_VALUE)
				|| airlineCriterion.equalsIgnoreCase(ANY_AIRLINE_VALUE)) {
			checkAirline = true;
		} else {
			Iterator iter = airlineRule.iterator();

			while (iter.hasNext()) {
				String airline = ((String) iter.next()).trim();

				if (airline != null) {
					// The result is overwritten by each entry, so it is meaningful only because
					// the loop breaks on the first match.
					checkAirline = airline.equalsIgnoreCase(airlineCriterion);
				}

				if (checkAirline) {
					break;
				}
			}
		}
		return checkAirline;
	}

	/**
	 * creates a MarkupDiscountRule Object fro the DataList row representing a
	 * Fee
	 * 
	 * @param row
	 *            DataList the rule information
	 * @return MarkupDiscountRule corresponding MarkupDiscountRule Object
	 * @see MarkupDiscountRule
	 */
	protected MarkupDiscountRule createMarkupDiscountRule(DataList row) {
		String ruleName = row.getStringAt(0);

		// A missing departure or arrival location is stored as "*", while the geography code is
		// passed through as read.
		String departure = getAnyIfNull(row.getStringAt(4));
		String departureType = row.getStringAt(3);
		String arrival = getAnyIfNull(row.getStringAt(6));
		String arrivalType = row.getStringAt(5);

		DataList airline = (DataList) row.getAt(7);
		List<String> ailineList = null;
		if (airline != null) {
			ailineList = buildListFromDataList(airline);
		}

		// Column 8 is the markup or discount type and must hold an integer. A null or non-numeric
		// value throws NumberFormatException.
		Integer mkpDiscountTypeId = Integer.valueOf(row.getStringAt(8));

		Float amount = null;
		if (row.getStringAt(9) != null) {
			amount = Float.valueOf(row.getStringAt(9));
		}

		Float percentage = null;
		if (row.getStringAt(10) != null) {
			percentage = Float.valueOf(row.getStringAt(10));
		}

		String currency = row.getStringAt(11);

		Boolean hide = null;
		if (row.getStringAt(13) != null) {
			hide = Boolean.valueOf(row.getStringAt(13).trim());
		}

		String hideIn = null;
		if (row.getStringAt(14) != null) {
			hideIn = row.getStringAt(14).trim();
		}

		DataList tripType = (DataList) row.getAt(1);
		List<String> tripTypeList = null;
		if (tripType != null) {
			tripTypeList = buildListFromDataList(tripType);
		}

		String commandId = row.getStringAt(16);

		String productType = row.getStringAt(15);

		String flightNumber = null;
		if (row.getStringAt(17) != null) {
			flightNumber = row.getStringAt(17).trim();
		}

		String fareType = null;
		if (row.getStringAt(18) != null) {
			fareType = row.getStringAt(18).trim();
		}

		String partitionTypeId = null;
		if (row.getStringAt(19) != null) {
			partitionTypeId = row.getStringAt(19).trim();
		}

		DataList partition = (DataList) row.getAt(20);
		List<String> partitionList = null;
		if (partition != null) {
			partitionList = buildListFromDataList(partition);
		}

		String remarkCoreSiteCode = row.getStringAt(21);
		if (remarkCoreSiteCode != null) {
			remarkCoreSiteCode = remarkCoreSiteCode.trim();
		}

		String remarkSiteCode = row.getStringAt(22);
		if (remarkSiteCode != null) {
			remarkSiteCode = remarkSiteCode.trim();
		}

		String remarkId = row.getStringAt(23);
		if (remarkId != null) {
			remarkId = remarkId.trim();
		}
		
		String remarkShortName = row.getStringAt(24);
		if (remarkShortName != null) {
			remarkShortName = remarkShortName.trim();
		}

		String remarkContent = row.getStringAt(25);
		if (remarkContent != null) {
			remarkContent = remarkContent.trim();
		}
		
		MarkupDiscountRule rule = new MarkupDiscountRule();
		rule.setRuleName(ruleName);

		rule.setDeparture(departure);
		rule.setDepartureType(departureType);
		rule.setArrival(arrival);
		rule.setArrivalType(arrivalType);

		rule.setProviderList(ailineList);

		rule.setType(mkpDiscountTypeId);

		rule.setTripTypeList(tripTypeList);

		rule.setAmount(amount);
		rule.setPercentage(percentage);
		rule.setCurrency(currency);

		// The hide flag is set only when column 13 is present, so the rule object's own default is
		// kept otherwise. Boolean.valueOf turns any text other than "true", in any case, into
		// false.
		if (hide != null) {
			rule.setFeeToBeHidden(hide);
		}

		rule.setHideIn(hideIn);

		rule.setCommandId(commandId);

		rule.setProductType(productType);

		rule.setFlightNumber(flightNumber);

		rule.setFareType(fareType);

		rule.setPartitionTypeId(partitionTypeId);

		rule.setPartitionList(partitionList);

		rule.setRemarkCoreSiteCode(remarkCoreSiteCode);

		rule.setRemarkSiteCode(remarkSiteCode);

		rule.setRemarkId(remarkId);
		
		rule.setRemarkShortName(remarkShortName);

		rule.setRemarkContent(remarkContent);

		return rule;
	}

	/**
	 * builds a list of trimmed strings from a DataList object. If the DataList
	 * is empty or null an empty list is returned
	 * 
	 * @param dataList
	 * @return a list of strings
	 */
	protected ArrayList<String> buildListFromDataList(DataList dataList) {

		ArrayList<String> setFromDataList = new ArrayList<String>();

		if ((dataList != null) && (!dataList.isEmpty())) {

			Iterator iter = dataList.iterator();

			while (iter.hasNext()) {
				setFromDataList.add(((String) iter.next()).trim());
			}
		}

		return setFromDataList;
	}

	/**
	 * auxiliary method to return "*" if the value is null or empty
	 * 
	 * @param value
	 * @return the value, or "*" if it is null or empty
	 */
	protected String getAnyIfNull(String value) {
		// An empty string is treated like null and becomes "*".
		if ((value == null) || (value.length() == 0)) {
			return ANY_AIRLINE_VALUE;
		} else {
			return value;
		}
	}

	/**
	 * @return the datalist containing the data of the custom region db
	 */
	protected DataList getCustomRegion() {
		return m_customRegion;
	}

	/**
	 * @param customRegion
	 *            the datalist containing the data of the custom region db to be
	 *            set
	 */
	protected void setCustomRegion(DataList customRegion) {
		m_customRegion = customRegion;
	}

	/**
	 * @return the datalist containing the current rules
	 */
	protected DataList getApplicableRules() {
		return m_applicableRules;
	}

	/**
	 * @param applicableRules
	 *            the datalist containing the current rules to be set
	 */
	protected void setApplicableRules(DataList applicableRules) {
		m_applicableRules = applicableRules;
	}

	/**
	 * @return the set containing the region names
	 */
	protected Set<String> getSetRegion() {
		return m_regionRules;
	}

	/**
	 * @param setRegion
	 *            the set containing the region names to be set
	 */
	protected void setSetRegion(Set<String> setRegion) {
		m_regionRules = setRegion;
	}

	/**
	 * @return the datalist containing the current rules filtered
	 */
	protected DataList getApplicableRulesFiltered() {
		return m_applicableRulesFiltered;
	}

	/**
	 * @param applicableRules
	 *            the datalist containing the current rules filtered to be set
	 */
	protected void setApplicableRulesFiltered(DataList applicableRules) {
		m_applicableRulesFiltered = applicableRules;
	}

	/**
	 * @return the map containing the mapping <region name, region data>
	 */
	protected Map<String, DataList> getRegionCode2elementCode() {
		return m_regionCode2elementCode;
	}

	/**
	 * @param regionCode2elementCode
	 *            the map containing the mapping <region name, region data>
	 *            to be set
	 */
	protected void setRegionCode2elementCode(
			Map<String, DataList> regionCode2elementCode) {
		m_regionCode2elementCode = regionCode2elementCode;
	}

	/**
	 * @return the product type
	 */
	protected String getProductType() {
		return m_productType;
	}

	/**
	 * @param productType
	 *            the product type to be set
	 */
	protected void setProductType(String productType) {
		m_productType = productType;
	}
}
