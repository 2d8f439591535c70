/*
 * Fills the travelFlightInfo sub-map of the query map from the input map, in this order: the
 * cabin, the optional T, V and W carrier lists, the preferred (F), excluded (X) and included (M)
 * carrier lists, and finally a direct/nonstop flight type when no connection is allowed. Every
 * step shares that one sub-map and creates it in the query map only when it is first needed, so an
 * input with none of these keys leaves it out. Each carrier list becomes its own COMPANY_IDENTITY
 * entry, added in call order. The M entry depends on state from the steps before it: whether
 * exclusions were kept and whether any preferred airline exists.
 */
package com.dalrotia.ocg.standard.business.riogrande.api;

import com.dalrotia.ocg.standard.business.riogrande.common.RgException;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * Builds the travelFlightInfo parts for a query in API format.
 */
public class TravelFlightInfoQuery extends APIQueryElement
{

	public TravelFlightInfoQuery(	DataMap inMap,
									DataMap queryMap)
	{
		super(inMap, queryMap);
	}

	@Override
	public DataMap toAPIFormat() throws RgException
	{

		/* 1) Cabin */
		DataMap travelFlightInfoMap = null;
		DataMap cabinIdMap;
		String cabin;
		Boolean Major_cabin;

		cabin = this.getInMap().getString(
				"CABIN");
		// When CABIN is absent, nothing about the cabin is written; travelFlightInfoMap then stays
		// null and later steps create the sub-map on demand.
		if (cabin != null) 
		{
			travelFlightInfoMap = this.getQueryMap().putSubDataMap(
					TagsAPIv2.TRAVEL_FLIGHT_INFO);
			cabinIdMap = travelFlightInfoMap.putSubDataMap(TagsAPIv2.CABIN_ID);

			// -- convert back new cabin codes to legacy ones
			if(cabin.equalsIgnoreCase("F"))
				cabin = "F";
			else if(cabin.equalsIgnoreCase("B"))
				cabin = "C";
			else if(cabin.equalsIgnoreCase("E"))
				cabin = "Y";
			// Major cabin when allowed, restricted cabin otherwise
			Major_cabin = this.getInMap().getBoolean("ALLOW_MAJOR_CABIN");
			// A null ALLOW_MAJOR_CABIN counts as false, so the qualifier falls back to RC.
			if (Major_cabin!= null && Major_cabin==true){
				cabinIdMap.put(TagsAPIv2.CABIN_QUALIFIER, "MC");
			}else{
				cabinIdMap.put(TagsAPIv2.CABIN_QUALIFIER, "RC");
			}
			// B becomes C, E becomes Y, and any case of F becomes F; every other code is stored
			// unchanged.
			cabinIdMap.put(TagsAPIv2.CABIN, cabin);
		}

		/*
		 * Include any configured validating carrier lists
		 */
		addOptionalValidatingCarrierList("ITA_PRECHECK_PHASE2_INCNOBSP", "T");
		// These calls run before the preferred, excluded and included blocks, so their
		// COMPANY_IDENTITY entries come first, in the order T, V, W.
		addOptionalValidatingCarrierList("ITA_PRECHECK_PHASE2_INCBSP", "V");
		addOptionalValidatingCarrierList("ITA_PRECHECK_PHASE2_EXCL", "W");
		

		/* 3) Company Favorites --- 2a. Favorites */
		DataList preferredAirlines = transformPreferredAirlines();
		// The map is read again because the helper calls above may have created the sub-map while
		// the local variable is still null when CABIN was absent.
		travelFlightInfoMap = this.getQueryMap().getDataMap(
				TagsAPIv2.TRAVEL_FLIGHT_INFO);

		/* 2) Company excluded */
		DataMap companyExcIdentityMap;
		DataList compExcIdentityList;
		DataList airExcList = this.getInMap().getDataList(
				"LIST_EXCL_AIRLINE");
		boolean isExcludeAirlines = false;
		if (airExcList != null && !airExcList.isEmpty()) {
			companyExcIdentityMap = createOrderedDataMap();
			if (travelFlightInfoMap == null) {
				travelFlightInfoMap = this.getQueryMap().putSubDataMap(
						TagsAPIv2.TRAVEL_FLIGHT_INFO);
			}
			travelFlightInfoMap.add(TagsAPIv2.COMPANY_IDENTITY,
					companyExcIdentityMap);
			companyExcIdentityMap.put(TagsAPIv2.CARRIER_QUALIFIER, "X");
			// This reads at most the first 99 positions and drops null codes; isExcludeAirlines is
			// set only if at least one code is kept, yet the X entry stays even when it ends up
			// without a CARRIER_ID.
			compExcIdentityList = getMaxAllowedAirlineList(airExcList, 99);
			if (compExcIdentityList != null && !compExcIdentityList.isEmpty()) {
				isExcludeAirlines = true;
				companyExcIdentityMap.put(TagsAPIv2.CARRIER_ID,
						compExcIdentityList);
			}
		}

		/* 3) Company included */
		DataMap companyIncIdentityMap = createOrderedDataMap();
		DataList airIncList;
		DataList compIncIdentityList;
		airIncList = this.getInMap().getDataList(
				"LIST_INCL_AIRLINE");
		boolean atLeastOnePreferredAirline = preferredAirlines.size() > 0;

		// preferredAirlines is non-empty only if the top-level LIST_FAV_AIRLINE kept a code; when
		// no include list is given, any destination whose LIST_FAV_AIRLINE is non-empty also
		// counts as a preference.
		if (airIncList == null || airIncList.size() == 0) { // Check for airline preference of each destination
			DataList listDestinationEjb = this.getInMap().getDataList(
					"LIST_DESTINATION");
			int destiNb = listDestinationEjb.size();
			for (int i = 0; i < destiNb; i++) {
				DataMap emap = (DataMap) listDestinationEjb.get(i);
				DataList destinationPreferredAirlines = emap
						.getDataList("LIST_FAV_AIRLINE");
				if (destinationPreferredAirlines != null
						&& destinationPreferredAirlines.size() > 0) {
					atLeastOnePreferredAirline = true;
				}
			}

		}

		compIncIdentityList = null;
		// Example: exclusions [AA] with no favourites anywhere and no include list give an M entry
		// of [YY], because getIncludeAirlinesList then builds a fresh list and appends YY.
		if ( (isExcludeAirlines && !atLeastOnePreferredAirline)
				|| (airIncList != null && !airIncList.isEmpty())) {
			if (travelFlightInfoMap == null) {
				travelFlightInfoMap = this.getQueryMap().putSubDataMap(
						TagsAPIv2.TRAVEL_FLIGHT_INFO);
			}
			travelFlightInfoMap.add(TagsAPIv2.COMPANY_IDENTITY,
					companyIncIdentityMap);
			companyIncIdentityMap.put(TagsAPIv2.CARRIER_QUALIFIER, "M");
			compIncIdentityList = getIncludeAirlinesList(airIncList,
					isExcludeAirlines && !atLeastOnePreferredAirline);

			if (compIncIdentityList != null && !compIncIdentityList.isEmpty()) {
				companyIncIdentityMap.put(TagsAPIv2.CARRIER_ID,
						compIncIdentityList);
			}
		}

		/* 4) Number of Connections */
		int maxNumberOfConnection = 0;
		Integer maxNumberOfConnections;
		DataMap flightDetail;
		DataList flightType;

		maxNumberOfConnections = this.getInMap().getInteger(
				"MAX_CONNECTIONS");

		// Only a MAX_CONNECTIONS of exactly 0 sets the flight type; a null or any other value
		// leaves FLIGHT_DETAIL out.
		if ((maxNumberOfConnections != null)
				&& (maxNumberOfConnections.intValue() == 0)) {
			if (travelFlightInfoMap == null) {
				travelFlightInfoMap = this.getQueryMap().putSubDataMap(
						TagsAPIv2.TRAVEL_FLIGHT_INFO);
			}
			flightDetail = travelFlightInfoMap
					.putSubDataMap(TagsAPIv2.FLIGHT_DETAIL);
			flightType = new DataList();
			String directService = "D"; // D (direct)
			flightType.add(directService);
			String nonStopService = "N"; // N (nonstop)
			flightType.add(nonStopService);
			flightDetail.put(TagsAPIv2.FLIGHT_TYPE, flightType);
		}

		return this.getQueryMap();
	}

	/**
	 * Adds a carrier list (T, V or W) 
	 */
	private void addOptionalValidatingCarrierList(String inputListType,
			String apiCarrierQualifier) {
		DataList optionalCarrierList = this.getInMap().getDataList(
				inputListType);
		// A list that is present is written even when it is empty, and it is put as given, without
		// the entry cap or null filtering that the other carrier lists get.
		if (optionalCarrierList != null) {

			DataMap travelFlightInfoMap = this.getQueryMap().getDataMap(
					TagsAPIv2.TRAVEL_FLIGHT_INFO);
			DataMap companyIdentityMap = createOrderedDataMap();
			if (travelFlightInfoMap == null) {
				travelFlightInfoMap = this.getQueryMap().putSubDataMap(
						TagsAPIv2.TRAVEL_FLIGHT_INFO);
			}
			travelFlightInfoMap.add(TagsAPIv2.COMPANY_IDENTITY,
					companyIdentityMap);
			companyIdentityMap.put(TagsAPIv2.CARRIER_QUALIFIER,
					apiCarrierQualifier);
			companyIdentityMap.put(TagsAPIv2.CARRIER_ID, optionalCarrierList);
		}
	}

	/* 3) 2b.Company preferred */
	private DataList transformPreferredAirlines() {
		DataList airPreferredList;
		DataList compPreferredIdentityList;
		airPreferredList = this.getInMap().getDataList(
				"LIST_FAV_AIRLINE");
		if (airPreferredList != null && !airPreferredList.isEmpty()) {
			DataMap companyPreferredIdentityMap = createOrderedDataMap();
			DataMap travelFlightInfoMap = this.getQueryMap().getDataMap(
					TagsAPIv2.TRAVEL_FLIGHT_INFO);
			if (travelFlightInfoMap == null) {
				travelFlightInfoMap = this.getQueryMap().putSubDataMap(
						TagsAPIv2.TRAVEL_FLIGHT_INFO);
			}
			travelFlightInfoMap.add(TagsAPIv2.COMPANY_IDENTITY,
					companyPreferredIdentityMap);
			// The F entry is added before trimming, so it has no CARRIER_ID when every code is
			// null; the method never returns null, and the caller relies on that when it calls
			// size() on the result.
			companyPreferredIdentityMap.put(TagsAPIv2.CARRIER_QUALIFIER, "F");
			compPreferredIdentityList = getMaxAllowedAirlineList(
					airPreferredList, 3);
			if (compPreferredIdentityList != null
					&& !compPreferredIdentityList.isEmpty()) {
				companyPreferredIdentityMap.put(TagsAPIv2.CARRIER_ID,
						compPreferredIdentityList);
			}
			return compPreferredIdentityList != null ? compPreferredIdentityList : new DataList();
		}
		return new DataList();
	}

	protected DataList getIncludeAirlinesList(DataList airIncList,
			boolean excludedAirlines) {
		String enforceSameAirline = getInMap().getString(
				"ENFORCE_SAME_AIRLINE");
		DataList compIncIdentityList = null;

		// return the first 98 airlines plus YY,
		// unless YY is already in the list
		if (excludedAirlines || (Boolean.FALSE.toString().equalsIgnoreCase(enforceSameAirline)
				&& airIncList != null && airIncList.size() > 0))
		{
			// The YY branch runs when exclusions forced it, or when ENFORCE_SAME_AIRLINE is
			// "false" in any case and the list is non-empty; for example, [AA, BA] gives [AA, BA,
			// YY].
			boolean hasYY = false;
			// we do not return the YY twice
			if (airIncList != null) {
				for (int i = 0; i < airIncList.size(); i++) {
					final String airline = airIncList.getStringAt(i);
					if (airline != null && airline.equalsIgnoreCase("YY")) {
						hasYY = true;
						break;
					}
				}
			}
			if (!hasYY)
			{
				if (airIncList == null) 
				{
					compIncIdentityList = new DataList();
				} 
				else 
				{
					// Capping at 98 leaves room for the appended YY, so the result stays within
					// the 99 used elsewhere.
					compIncIdentityList = getMaxAllowedAirlineList(airIncList, 98);
					if (compIncIdentityList == null) {
						compIncIdentityList = new DataList();
					}
					
				}

				compIncIdentityList.add("YY");
				
				return compIncIdentityList;
			}
		}
		// This is reached when YY is already in the list or the YY conditions fail, so the list is
		// only trimmed to 99 entries with nulls dropped.
		compIncIdentityList = getMaxAllowedAirlineList(airIncList, 99);
		return compIncIdentityList;
	}

	protected DataList getMaxAllowedAirlineList(DataList airlinesList,
			int iNbrMaxAllowed) {
		DataList newAirlinesList = null;
		// The loop examines min(size, max) positions; for example, 120 entries with a maximum of
		// 99 read indices 0 to 98. Null codes are skipped, so fewer codes may come back, and null
		// is returned when none are kept or the input is empty.
		final int iMaxExcludeSize = (airlinesList.size() < iNbrMaxAllowed) ? airlinesList.size() : iNbrMaxAllowed;

		for (int i = 0; i < iMaxExcludeSize; i++) {
			String code = airlinesList.getStringAt(i);
			if (code != null) {
				if (newAirlinesList == null) {
					newAirlinesList = new DataList();
				}
				newAirlinesList.add(code);
			}
		}
		return newAirlinesList;
	}

}
