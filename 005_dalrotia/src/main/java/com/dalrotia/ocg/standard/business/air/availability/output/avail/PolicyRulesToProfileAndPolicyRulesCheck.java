/*
 * Turns the per-profile policy entries under LIST_POLICY_RULES into two flat output lists,
 * LIST_PROFILE and LIST_POLICY_RULES. Each entry that has a record locator yields one profile map.
 * Its rules are then gathered in a fixed order: information, location, supplier, transport class.
 * Every rule is stamped with that profile's type before it is appended. Location codes are classed
 * by their length and by a lookup in the location cache, airline codes go through an airline
 * decode check, and cabin codes are cut to their second character. Both decoders are built once
 * from the caches given to the constructor and shared by all calls.
 */
package com.dalrotia.ocg.standard.business.air.availability.output.avail;

import com.dalrotia.ocg.framework.datacheck.DataMapCheck;
import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.air.availability.output.decoder.AirlineDecodeCheck;
import com.dalrotia.ocg.standard.business.air.availability.service.LocationDecoder;
import com.dalrotia.ocg.standard.business.air.availability.util.AirPolicyUtil;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.Map;

public class PolicyRulesToProfileAndPolicyRulesCheck extends DataMapCheck {

    /**
     * Built once from the location cache; used only when a location code has exactly three
     * characters, to tell an airport from a city.
     */
    private LocationDecoder m_locationDecoder;
    /**
     * Built with the AIRLINE tag name; each supplier rule that has an airline code is run through
     * it.
     */
    private AirlineDecodeCheck m_airlineDecodeCheck;

    public PolicyRulesToProfileAndPolicyRulesCheck(Map<String, DataMap> airlineCache,
	    Map<String, DataMap> locationCache) {
	m_locationDecoder = new LocationDecoder(locationCache);
	m_airlineDecodeCheck = new AirlineDecodeCheck("AIRLINE", airlineCache);
    }

    /**
     * Row-level entry point: takes the map at the given position and delegates to the map-level
     * check, so both paths give the same output.
     */
    @Override
    public boolean doCheck(DataList dataList, int position, ErrorList errorList, SiteContext ctx, DataMap outputDataMap) {
	DataMap dataMap = dataList.getDataMapAt(position);
	return doCheck(dataMap, errorList, ctx, outputDataMap);
    }

    /**
     * Always returns true and never writes to errorList. When the input list is missing or empty,
     * it returns before putting LIST_PROFILE or LIST_POLICY_RULES, so neither key exists in the
     * output.
     */
    @Override
    public boolean doCheck(DataMap dataMap, ErrorList errorList, SiteContext ctx, DataMap outputDataMap) {

	DataList dlProfileOut = new DataList();
	DataList dlPolicyRulesOut = new DataList();

	DataList policyListPerProfile = getPolicyRulesPerProfile(dataMap);

	if (policyListPerProfile == null || policyListPerProfile.isEmpty())
	    return true;
	for (int i = 0; i < policyListPerProfile.size(); i++) {
	    DataMap policyRulesPerProfile = policyListPerProfile.getDataMapAt(i);

	    // A null profile means the entry has no record locator; its rules are skipped too, so no
	    // rule appears without a matching profile.
	    DataMap profile = extractProfile(policyRulesPerProfile);

	    if (profile != null) {
		dlProfileOut.add(profile);

		DataList dlPolicyRules = extractPolicyRules(policyRulesPerProfile, ctx);

		if (!dlPolicyRules.isEmpty()) {
		    // Stamping happens only here, after all four rule kinds are gathered, so every rule of
		    // one entry shares the type taken from its profile.
		    addProfileTypeToRules(dlPolicyRules, profile.getString("PROFILE_TYPE"));
		    dlPolicyRulesOut.addAll(dlPolicyRules);
		}
	    }
	}

	outputDataMap.put("LIST_PROFILE", dlProfileOut);
	outputDataMap.put("LIST_POLICY_RULES", dlPolicyRulesOut);

	return true;
    }

    private void addProfileTypeToRules(DataList dlPolicyRules, String profileType) {
	for (int i = 0; i < dlPolicyRules.size(); i++) {
	    DataMap rule = dlPolicyRules.getDataMapAt(i);
	    rule.put("PROFILE_TYPE", profileType);
	}

    }

    /**
     * Rules come out in a fixed order: at most one information rule, then up to two location
     * rules, then supplier rules, then cabin rules.
     */
    private DataList extractPolicyRules(DataMap policyRulesPerProfile, SiteContext ctx) {
	DataList dlPolicyRules = new DataList();

	// Extract Information Rules

	addRuleToDataList(dlPolicyRules, extractAirInformationRule(policyRulesPerProfile, ctx));

	// Extract Location Rules

	addRulesToDataList(dlPolicyRules, extractAirLocationRules(policyRulesPerProfile, ctx));

	// Extract Supplier Rules

	addRulesToDataList(dlPolicyRules, extractAirSupplierRules(policyRulesPerProfile, ctx));

	// Extract Transport Class Rules

	addRulesToDataList(dlPolicyRules, extractAirCabinRules(policyRulesPerProfile, ctx));

	return dlPolicyRules;
    }

    /**
     * Each of the four optional blocks gives at most one rule. DOMESTIC_CABIN carries its decoded
     * cabin under its own key instead of LIST_CABIN. The exclusion block is the only one that can
     * list more than one cabin.
     */
    private DataList extractAirCabinRules(DataMap policyRulesPerProfile, SiteContext ctx) {
	DataList dlRulesOut = new DataList();

	DataMap cabinRulesIn = policyRulesPerProfile.getDataMap("CABIN_PREFERENCE");
	if (cabinRulesIn != null) {
	    // CABIN PREFERENCE
	    if (cabinRulesIn.isThere("CABIN_GENERAL_PREFERENCE")) {
		DataMap cabinRuleIn = cabinRulesIn.getDataMap("CABIN_GENERAL_PREFERENCE");
		DataMap cabinRuleOut = createCabinRule(cabinRuleIn, "PREFERRED");
		dlRulesOut.add(cabinRuleOut);
	    }

	    // CABIN EXCLUSION
	    if (cabinRulesIn.isThere("LIST_CABIN_EXCLUSION")) {
		DataMap cabinRuleOut = createCabinRule("EXCLUDED");
		DataList cabinList = createDecodedCabinList(cabinRulesIn.getAsDataList("LIST_CABIN_EXCLUSION"));
		cabinRuleOut.put("LIST_CABIN", cabinList);
		dlRulesOut.add(cabinRuleOut);
	    }

	    // DOMESTIC CABIN
	    if (cabinRulesIn.isThere("DOMESTIC_CABIN")) {
		DataMap cabinRuleOut = createCabinRule("PREFERRED");
		cabinRuleOut.put("DOMESTIC_CABIN", decodeCabin(cabinRulesIn.getString("DOMESTIC_CABIN")));
		dlRulesOut.add(cabinRuleOut);
	    }

	    // EFT CABIN PREFERENCE
	    if (cabinRulesIn.isThere("EFT_CABIN_PREFERENCE")) {
		DataMap cabinRuleIn = cabinRulesIn.getDataMap("EFT_CABIN_PREFERENCE");
		DataMap cabinRuleOut = createCabinRule(cabinRuleIn, "PREFERRED");
		// The EFT rule keeps the preferred-cabin fields from createCabinRule and also gets the
		// flying time and the decoded upgradeable cabin.
		copyTag(cabinRuleIn, "ELAPSED_FLYING_TIME", cabinRuleOut);
		cabinRuleOut.put("EFT_UPGRADEABLE_CABIN", decodeCabin(cabinRuleIn.getString("EFT_UPGRADEABLE_CABIN")));
		dlRulesOut.add(cabinRuleOut);
	    }
	}

	return dlRulesOut;
    }

    /**
     * Shared by the general and EFT preferences: the sub-map's single CABIN becomes a one-element
     * LIST_CABIN, and the traveller and trip categories are copied only when present.
     */
    private DataMap createCabinRule(DataMap cabinRuleIn, String ruleStatus) {
	DataMap cabinRuleOut = createCabinRule(ruleStatus);
	DataList cabinList = createDecodedCabinList(cabinRuleIn.getString("CABIN"));
	cabinRuleOut.put("LIST_CABIN", cabinList);
	copyTag(cabinRuleIn, "TRAVELLER_CATEGORY", cabinRuleOut);
	copyTag(cabinRuleIn, "TRIP_CATEGORY", cabinRuleOut);
	return cabinRuleOut;
    }

    private DataList createDecodedCabinList(String cabin) {
	DataList cabinList = new DataList();
	// A null cabin decodes to null, and that null is still added, so the list always has exactly
	// one element.
	cabinList.add(decodeCabin(cabin));
	return cabinList;
    }

    /**
     * Each element must be a map with a CABIN entry. A null list gives an empty LIST_CABIN rather
     * than no key.
     */
    private DataList createDecodedCabinList(DataList dlCabin) {
	DataList cabinList = new DataList();
	if (dlCabin != null) {
	    for (int i = 0; i < dlCabin.size(); i++) {
		String cabin = dlCabin.getDataMapAt(i).getString("CABIN");
		cabinList.add(decodeCabin(cabin));
	    }
	}
	return cabinList;
    }

    private DataMap createCabinRule(String ruleStatus) {
	DataMap cabinRuleOut = new DataMap();
	cabinRuleOut.put("RULE_TYPE", "AIR_TRANSPORT_CLASS");
	cabinRuleOut.put("RULE_STATUS", ruleStatus);
	return cabinRuleOut;
    }

    /**
     * Preferred suppliers are listed before excluded ones. A missing SUPPLIER_PREFERENCE block
     * gives an empty list.
     */
    private DataList extractAirSupplierRules(DataMap policyRulesPerProfile, SiteContext ctx) {
	DataList dlRulesOut = new DataList();

	DataMap supplierRulesIn = policyRulesPerProfile.getDataMap("SUPPLIER_PREFERENCE");
	if (supplierRulesIn != null) {
	    DataList supplierRules = extractAirSupplierRules(supplierRulesIn, "LIST_SUPPLIER_PREFERENCE", "PREFERRED", ctx);
	    addRulesToDataList(dlRulesOut, supplierRules);
	    supplierRules = extractAirSupplierRules(supplierRulesIn, "LIST_SUPPLIER_EXCLUSION", "EXCLUDED", ctx);
	    addRulesToDataList(dlRulesOut, supplierRules);
	}
	return dlRulesOut;
    }

    private DataList extractAirSupplierRules(DataMap supplierRulesIn, String tagName, String ruleStatus, SiteContext ctx) {
	DataList dlRulesOut = new DataList();

	DataList dlRulesIn = supplierRulesIn.getAsDataList(tagName);
	if (dlRulesIn != null) {
	    for (int i = 0; i < dlRulesIn.size(); i++) {
		DataMap supplierRule = createSupplierRule(dlRulesIn.getDataMapAt(i), ruleStatus, ctx);
		dlRulesOut.add(supplierRule);
	    }
	}
	return dlRulesOut;
    }

    /**
     * Each location, cabin and airline field is decoded only when its code is present. PRIORITY,
     * TRIP_CATEGORY, TRAVELLER_CATEGORY and RBD are copied as they are.
     */
    private DataMap createSupplierRule(DataMap supplierRuleIn, String ruleStatus, SiteContext ctx) {
	DataMap supplierRuleOut = null;

	if (supplierRuleIn != null) {
	    supplierRuleOut = new DataMap();
	    supplierRuleOut.put("RULE_TYPE", "AIR_SUPPLIER");
	    supplierRuleOut.put("RULE_STATUS", ruleStatus);

	    String tagValue = supplierRuleIn.getString("ORIGIN_CODE");
	    if (tagValue != null)
		addTagIfNotNull(decodeLocation(tagValue, ctx), "ORIGIN", supplierRuleOut);

	    tagValue = supplierRuleIn.getString("DESTINATION_CODE");
	    if (tagValue != null)
		addTagIfNotNull(decodeLocation(tagValue, ctx), "DESTINATION", supplierRuleOut);

	    tagValue = supplierRuleIn.getString("CABIN");
	    if (tagValue != null)
		addTagIfNotNull(decodeCabin(tagValue), "CABIN", supplierRuleOut);

	    tagValue = supplierRuleIn.getString("AIRLINE_CODE");
	    if (tagValue != null)
		decodeAirline(supplierRuleOut, tagValue);

	    copyTag(supplierRuleIn, "PRIORITY", supplierRuleOut);
	    copyTag(supplierRuleIn, "TRIP_CATEGORY", supplierRuleOut);
	    copyTag(supplierRuleIn, "TRAVELLER_CATEGORY", supplierRuleOut);
	    copyTag(supplierRuleIn, "RBD", supplierRuleOut);
	}
	return supplierRuleOut;
    }

    /**
     * The rule map itself is passed to the airline check with null error list, context and output,
     * so whatever the check records lands on the rule next to the AIRLINE map it reads.
     */
    private void decodeAirline(DataMap supplierRule, String airlineCode) {

	DataMap airline = new DataMap();
	airline.put("CODE", airlineCode);
	supplierRule.put("AIRLINE", airline);

	m_airlineDecodeCheck.doCheck(supplierRule, null, null, null);
    }

    /**
     * Keeps only the second character. For example "AB" gives "B". The input must have at least
     * two characters, or substring throws StringIndexOutOfBoundsException.
     */
    private String decodeCabin(String cabin) {
	if (cabin == null)
	    return null;

	return cabin.substring(1, 2);
    }

    private void copyTag(DataMap dataMapIn, String tagName, DataMap dataMapOut) {
	addTagIfNotNull(dataMapIn.get(tagName), tagName, dataMapOut);
    }

    /**
     * Null values are never put, so optional tags are simply absent from the output instead of
     * mapped to null.
     */
    private void addTagIfNotNull(Object value, String tagName, DataMap dataMap) {

	if (value != null)
	    dataMap.put(tagName, value);
    }

    /**
     * Embargoed transits come first as an EXCLUDED rule, then preferred airports as a PREFERRED
     * rule. An absent or empty list gives no rule.
     */
    private DataList extractAirLocationRules(DataMap policyRulesPerProfile, SiteContext ctx) {
	DataList dlRulesOut = new DataList();

	DataMap locationRules = policyRulesPerProfile.getDataMap("LOCATION_PREFERENCE");

	if (locationRules != null) {
	    DataMap locationRule = extractAirLocationRule(locationRules, "LIST_EMBARGOED_TRANSIT", "EXCLUDED", ctx);
	    addRuleToDataList(dlRulesOut, locationRule);

	    locationRule = extractAirLocationRule(locationRules, "LIST_PREFERRED_AIRPORT", "PREFERRED", ctx);
	    addRuleToDataList(dlRulesOut, locationRule);
	}
	return dlRulesOut;
    }

    private DataMap extractAirLocationRule(DataMap locationRules, String tagName, String ruleStatus,
	    SiteContext ctx) {
	DataList locationCodes = locationRules.getAsDataList(tagName);

	return createLocationRule(locationCodes, ruleStatus, ctx);
    }

    /**
     * Returns null for a null or empty list, and addRuleToDataList then drops it.
     */
    private DataMap createLocationRule(DataList locationCodes, String ruleStatus, SiteContext ctx) {
	DataMap locationRule = null;

	if (locationCodes != null && locationCodes.size() > 0) {
	    locationRule = new DataMap();
	    locationRule.put("LIST_LOCATION", decodeLocations(locationCodes, ctx));
	    locationRule.put("RULE_TYPE", "AIR_LOCATION");
	    locationRule.put("RULE_STATUS", ruleStatus);
	}
	return locationRule;
    }

    private DataList decodeLocations(DataList locationCodes, SiteContext ctx) {
	DataList dlLocations = new DataList();

	for (int i = 0; i < locationCodes.size(); i++) {
	    // Each list element is a map whose CODE holds the location code.
	    String locationCode = locationCodes.getDataMapAt(i).getString("CODE");
	    dlLocations.add(decodeLocation(locationCode, ctx));
	}
	return dlLocations;
    }

    /**
     * Returns a map with the code and its derived type, or null for a null code, which lets
     * addTagIfNotNull leave ORIGIN or DESTINATION out.
     */
    private DataMap decodeLocation(String locationCode, SiteContext ctx) {
	if (locationCode == null)
	    return null;

	DataMap location = new DataMap();
	location.put("LOCATION_CODE", locationCode);
	location.put("LOCATION_TYPE", decodeLocationType(locationCode, ctx));

	return location;
    }

    /**
     * Classed by length alone except at three characters. "FR" (two) gives COUNTRY and any code
     * longer than three gives REGION. A three-letter code is AIRPORT only when the decoder finds
     * it with FACILITY_CODE "A"; a code the decoder does not find falls back to CITY.
     */
    private String decodeLocationType(String locationCode, SiteContext ctx) {

	String locationType = null;

	if (locationCode.length() < 3)
	    locationType = "COUNTRY";
	else if (locationCode.length() == 3) {
	    DataMap decodedLocation = m_locationDecoder.decodeLocation(locationCode, ctx);
	    if (decodedLocation != null && decodedLocation.getString("FACILITY_CODE").equals("A"))
		locationType = "AIRPORT";
	    else
		locationType = "CITY";
	} else
	    locationType = "REGION";

	return locationType;
    }

    /**
     * No new map is built here: DESTINATION and RULE_TYPE are put on the map read from
     * AVAILABILITY_INFORMATION, and that map is returned as the rule with all its other entries
     * kept.
     */
    private DataMap extractAirInformationRule(DataMap policyRulesPerProfile, SiteContext ctx) {

	DataMap airInformationRule = policyRulesPerProfile.getDataMap("AVAILABILITY_INFORMATION");
	if (airInformationRule != null) {

	    String destinationCode = airInformationRule.getString("DESTINATION_CODE");
	    if (destinationCode != null) {
		DataMap destination = decodeLocation(destinationCode, ctx);
		airInformationRule.put("DESTINATION", destination);
	    }

	    airInformationRule.put("RULE_TYPE", "AIR_INFORMATION");
	}
	return airInformationRule;
    }

    private void addRuleToDataList(DataList dataList, DataMap rule) {

	if (rule != null) {
	    dataList.add(rule);
	}
    }

    private void addRulesToDataList(DataList dataList, DataList ruleList) {

	if (ruleList != null && ruleList.size() > 0) {
	    dataList.addAll(ruleList);
	}
    }

    /**
     * TRAVELLER_PROFILE_INFORMATION decides the kind. Without it, the entry is treated as a
     * company or agency profile.
     */
    private DataMap extractProfile(DataMap policyRulesPerProfile) {

	String profileRecrordLocator = policyRulesPerProfile.getString("PROFILE_RECORD_LOCATOR");

	if (profileRecrordLocator == null)
	    return null;

	DataMap profile = new DataMap();
	profile.put("PROFILE_RECORD_LOCATOR", profileRecrordLocator);
	if (policyRulesPerProfile.isThere("TRAVELLER_PROFILE_INFORMATION")) {
	    addTravellerInformation(profile, policyRulesPerProfile);
	} else
	    addCompanyOrAgencyInformation(profile, policyRulesPerProfile);

	return profile;
    }

    /**
     * PROFILE_INFORMATION must be present here, since it is dereferenced without a check. The type
     * code is turned into a profile type by AirPolicyUtil.
     */
    private void addCompanyOrAgencyInformation(DataMap profile, DataMap policyRulesPerProfile) {
	DataMap profileInformation = policyRulesPerProfile.getDataMap("PROFILE_INFORMATION");

	String profileTypeCode = profileInformation.getString("CORRESPONDING_PROFILE_TYPE");
	String profileType = AirPolicyUtil.decodeProfileType(profileTypeCode);
	profile.put("PROFILE_TYPE", profileType);
	profile.put("PROFILE_NAME", profileInformation.getString("PROFILE_NAME"));
    }

    /**
     * Traveller profiles always get the TRAVELLER type. FIRST_NAME is added only when present.
     */
    private void addTravellerInformation(DataMap profile, DataMap policyRulesPerProfile) {

	DataMap travellerInformation = policyRulesPerProfile.getDataMap("TRAVELLER_PROFILE_INFORMATION");

	profile.put("PROFILE_TYPE", "TRAVELLER");
	profile.put("NAME", travellerInformation.getString("NAME"));
	String firstName = travellerInformation.getString("FIRST_NAME");
	if (firstName != null)
	    profile.put("FIRST_NAME", firstName);
    }

    /**
     * Both the input list and the output list use the key LIST_POLICY_RULES, but the input holds
     * per-profile entries while the output holds flattened rules.
     */
    private DataList getPolicyRulesPerProfile(DataMap dataMap) {
	return dataMap.getAsDataList("LIST_POLICY_RULES");
    }
}
