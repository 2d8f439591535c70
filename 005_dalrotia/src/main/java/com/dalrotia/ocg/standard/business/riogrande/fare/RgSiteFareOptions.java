/*
 * Derives fare options from site configuration rather than from the request. The constructor maps
 * a cabin code to a cabin type ID and initializes a FareCommandsGlobalListImpl for that ID. The
 * getters then ask that list for the fare type, corporate code and expanded parameters, and
 * translate its numeric codes into the string codes of RgFareOptions. A cabin ID of -1 means no
 * recognized cabin and suppresses fare and corporate types.
 */
package com.dalrotia.ocg.standard.business.riogrande.fare;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.fare.pricingprocess.FareCommandsGlobalListImpl;
import com.dalrotia.ocg.standard.business.farecommon.FareInvalidConfigException;
import com.dalrotia.ocg.standard.business.farecommon.FareSystemException;
import com.dalrotia.ocg.standard.business.farecommon.extern.util.FareDatabaseHandler;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.log.Log;

import java.util.Iterator;
import java.util.List;

public class RgSiteFareOptions implements RgFareOptions {

	/**
	 * Cabin codes, compared case-insensitively against both the requested cabin and the
	 * SL_RG_ALLOWED_CABIN_LIST keys.
	 */
	static final String CABIN_FIRST = "F";
	static final String CABIN_BUSINESS = "B";
	static final String CABIN_ECONOMY = "E";
	static final String CABIN_NEW_ECONOMY = "N";	
	
	/**
	 * With the cabin ID, we specify which cabin can be used for the fare search.
	 */
	static final int CABIN_FARE_FIRST_RESTRICTED = 1;
	static final int CABIN_FARE_BUSINESS_RESTRICTED = 3;
	static final int CABIN_FARE_ECONOMY_RESTRICTED = 5;
	static final int CABIN_FARE_NEW_ECONOMY_RESTRICTED = 7;

	/**
	 * The different fare types
	 */
	static final int FARE_COMMAND_TYPE_PUBLISHED = 0;
	static final int FARE_COMMAND_TYPE_NEGOTIATED = 1;
	static final int FARE_COMMAND_TYPE_UNIFARE = 2;
	static final int FARE_COMMAND_TYPE_LOW_PUB_NEGO = 3;
	static final int FARE_COMMAND_TYPE_LOW_PUB_UNI = 4;
	
	
	/**
	 * The different corporate fare types.
	 */
	static final int FARE_COMMAND_TYPE_CORP_NEGOTIATED = 1; 	// CORPORATE  Pub coupling +Nego programs
	static final int FARE_COMMAND_TYPE_CORP_UNIFARE = 2; 		// UNIFARES	
	
	/**
	 * Stays -1 until computeFareCabinTypeID recognizes the cabin; the getters check this value or
	 * pass it on to the global list.
	 */
	protected int m_cabinTypeID = -1;
	
	private SiteContext m_siteContext = null;

	private FareCommandsGlobalListImpl m_fareCommandsGlobalListImpl = null;
	
	
	/**
	 * Constructor.
	 */
	public RgSiteFareOptions (SiteContext siteContext, String cabin) {
		super();
		m_siteContext = siteContext;
		// The cabin ID is computed first because the global list is initialized for that ID. If
		// initialization fails, the error is only logged and the object is still built.
		m_cabinTypeID = computeFareCabinTypeID(cabin,m_siteContext);
		m_fareCommandsGlobalListImpl = new FareCommandsGlobalListImpl(m_siteContext);
		try {
			m_fareCommandsGlobalListImpl.initFareCommandAndOptionsWithCabin(m_cabinTypeID);
		}
		catch (FareSystemException ex) {
			Log.error(this, "Problem initializing fare options", ex);
		}
	}

	
	/**
	 * Return the list of fare types concerned, followed by the restriction types.
	 */
	@Override
	public DataList getFareTypeList() {
			DataList fareTypeList = new DataList();
			if (m_cabinTypeID > -1) {
				int fareType = -1;
				try {
					// If the lookup throws, fareType stays -1, matches no branch below, and the
					// result holds only restriction codes.
					fareType = m_fareCommandsGlobalListImpl.getTypeOfFare(m_cabinTypeID);
				}
				catch (FareInvalidConfigException invalidConfigException) {
					Log.error(this, "Problem getting type of fare", invalidConfigException);
				}
	
				// Maps getTypeOfFare values 0 to 4 onto codes, where 3 and 4 each add two codes.
				// Example: type 3 gives RP then RN, followed by any restriction codes such as NAP.
				if (fareType == FARE_COMMAND_TYPE_PUBLISHED) {
					fareTypeList.add(FARE_TYPE_PUBLISHED);
				}
				else if (fareType == FARE_COMMAND_TYPE_NEGOTIATED) {
					fareTypeList.add(FARE_TYPE_AMADEUS_NEGO);
				}
				else if (fareType == FARE_COMMAND_TYPE_UNIFARE) {
					fareTypeList.add(FARE_TYPE_UNIFARE);
				}
				else if (fareType == FARE_COMMAND_TYPE_LOW_PUB_NEGO) {
					fareTypeList.add(FARE_TYPE_PUBLISHED);
					fareTypeList.add(FARE_TYPE_AMADEUS_NEGO);
				}
				else if (fareType == FARE_COMMAND_TYPE_LOW_PUB_UNI) {
					fareTypeList.add(FARE_TYPE_PUBLISHED);
					fareTypeList.add(FARE_TYPE_UNIFARE);
				}
			}
			
			// Restriction codes are appended even when the cabin ID is -1.
			DataList listRestrictionType = getRestrictionTypeList();
			if (listRestrictionType != null) {
				fareTypeList.addAll(listRestrictionType);
			}
			
			return fareTypeList;
	}

	
	/**
	 * Return the corp fare type, or null when no corporate code is configured.
	 */
	@Override
	public DataMap getCorpFareType() {
		DataMap corpFareTypeMap = null;
		if (m_cabinTypeID > -1) {
			int typeOfCorpFare = -1;
			String corpCode = null;
			try {
				// A failed lookup leaves typeOfCorpFare at -1, so a map is still returned with the
				// corporate identity but without a qualifier.
				typeOfCorpFare = m_fareCommandsGlobalListImpl.getTypeOfCorporateFare(m_cabinTypeID);
			}
			catch (FareInvalidConfigException invalidConfigException) {
				Log.error(this, "Problem getting type of corporate fare", invalidConfigException);
			}
			corpCode = m_fareCommandsGlobalListImpl.getCorporateCode(m_cabinTypeID);
			// A null or empty corporate code means no corporate fare, and the method returns null.
			if ((corpCode != null) && (! corpCode.equals(""))) {
				corpFareTypeMap = new DataMap();
				corpFareTypeMap.put(Tags.TAG_CORP_IDENTITY, corpCode);
				// Type 1 becomes RC and type 2 becomes RW; any other value leaves the qualifier
				// out.
				if (typeOfCorpFare == FARE_COMMAND_TYPE_CORP_NEGOTIATED) {
					corpFareTypeMap.put(Tags.TAG_CORP_QUALIFIER, FARE_TYPE_CORP_AMADEUS_NEGO);
				}
				else if (typeOfCorpFare == FARE_COMMAND_TYPE_CORP_UNIFARE) {
					corpFareTypeMap.put(Tags.TAG_CORP_QUALIFIER, FARE_TYPE_CORP_UNIFARE);
				}
			}
		}
		return corpFareTypeMap;
	}
	
	
	/**
	 * Get the corporate fare types list.
	 */
	@Override
	public DataList getCorporateFareTypeList() {
		// Wraps the single corporate map in a one-element list, or returns null exactly when
		// getCorpFareType does.
		DataMap corporateFareType = getCorpFareType();
		if (corporateFareType == null) {
			return null;
		}
		DataList corporateFareTypeList = new DataList();
		corporateFareTypeList.add(corporateFareType);
		return corporateFareTypeList;
	}
	
	
	@Override
	public DataList getRestrictionTypeList() {
		DataList restrictionTypeList = new DataList();
		List expandedParams=null;
		// The cabin ID is passed even when it is -1, and whatever comes back is translated.
		// Elements must be Integer or the cast throws, and unknown codes are dropped. Example: [0,
		// 16, 9] gives NR, NPE.
		expandedParams = m_fareCommandsGlobalListImpl.getExpandedParameters(m_cabinTypeID);
		if (expandedParams != null) {
			Iterator expandedParameterIterator = expandedParams.iterator();
			while (expandedParameterIterator.hasNext()){
				int param = ((Integer) expandedParameterIterator.next()).intValue();
				if ( param == FARE_COMMAND_EXPAND_PARAM_NO_RESTRICTION ) {
					restrictionTypeList.add(EXPANDED_PARAM_NO_RESTRICTION);
				}
				else if ( param == FARE_COMMAND_EXPAND_PARAM_NO_ADV_PURCHASE) {
					restrictionTypeList.add(EXPANDED_PARAM_NO_ADV_PURCHASE);
				}
				else if ( param == FARE_COMMAND_EXPAND_PARAM_NO_PENALTY) {
					restrictionTypeList.add(EXPANDED_PARAM_NO_PENALTY);
				}
				else if ( param == FARE_COMMAND_EXPAND_PARAM_REFUNDABLE) {
					restrictionTypeList.add(EXPANDED_PARAM_REFUNDABLE);
				}
			}
		}
		return restrictionTypeList;
	}
	
	
	
	
	
	
	/**
	 * Return Fare Type Id.
	 */
	public static int computeFareCabinTypeID(String cabinCode, SiteContext siteContext) {

		DataList allowedCabinList = null;
		int cabinTypeID = -1;
		
		
		// A null cabin code yields -1 without reading configuration.
		if (cabinCode == null) {
			return cabinTypeID;
		}

		// When the site defines a non-empty SL_RG_ALLOWED_CABIN_LIST, only cabins listed there are
		// accepted; otherwise the fixed defaults in the else branch apply.
		allowedCabinList = FareDatabaseHandler.getList(siteContext, "SL_RG_ALLOWED_CABIN_LIST");
		if ((allowedCabinList != null) && (! allowedCabinList.isEmpty())) {

			for (int i = 0; i < allowedCabinList.size(); i++) {
				String key = null;
				DataList myList = allowedCabinList.getDataListAt(i);

				// Rows need at least two elements, and the first element is the cabin key.
				// Example: rows [F, x] and [B, y] with cabin "b" give 3, while cabin "E" gives -1.
				if ((myList != null) && (myList.size() > 1)) {
					key = myList.getStringAt(0);
					if (key != null) {
						if (cabinCode.equalsIgnoreCase(CABIN_FIRST) && key.equalsIgnoreCase(CABIN_FIRST)) {
							cabinTypeID = CABIN_FARE_FIRST_RESTRICTED;
						}
						else if (cabinCode.equalsIgnoreCase(CABIN_BUSINESS) && key.equalsIgnoreCase(CABIN_BUSINESS)) {
							cabinTypeID = CABIN_FARE_BUSINESS_RESTRICTED;
						}
						else if (cabinCode.equalsIgnoreCase(CABIN_ECONOMY) && key.equalsIgnoreCase(CABIN_ECONOMY)) {
							cabinTypeID = CABIN_FARE_ECONOMY_RESTRICTED;
						}
						if (cabinCode.equalsIgnoreCase(CABIN_NEW_ECONOMY) && key.equalsIgnoreCase(CABIN_NEW_ECONOMY)) {
							cabinTypeID = CABIN_FARE_NEW_ECONOMY_RESTRICTED;
						}
					}				
				}
			}
		}
		else {
			// Fallback when the list is missing or empty: F, B, E and N map to 1, 3, 5 and 7, and
			// any other code stays -1.
			boolean addedDef = false;
			if (cabinCode.equalsIgnoreCase(CABIN_FIRST)) {
				cabinTypeID = CABIN_FARE_FIRST_RESTRICTED;
				addedDef = true;
			}
			else if (cabinCode.equalsIgnoreCase(CABIN_BUSINESS)) {
				cabinTypeID = CABIN_FARE_BUSINESS_RESTRICTED;
				addedDef = true;
			}
			else if (cabinCode.equalsIgnoreCase(CABIN_ECONOMY)) {
				cabinTypeID = CABIN_FARE_ECONOMY_RESTRICTED;
				addedDef = true;
			}
			else if (cabinCode.equalsIgnoreCase(CABIN_NEW_ECONOMY)) {
				cabinTypeID = CABIN_FARE_NEW_ECONOMY_RESTRICTED;
			}
					
			if (addedDef) {
				Log.warning(RgSiteFareOptions.class, "Used default cabin to populate the fare type id list.");
			}
		}
		return cabinTypeID;
	}
	
	
}
