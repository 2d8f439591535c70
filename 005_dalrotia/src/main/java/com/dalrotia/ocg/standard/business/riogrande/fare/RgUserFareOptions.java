/*
 * Reads fare options straight from the request DataMap under the Tags keys instead of from site
 * configuration. Restriction types arrive as the same numeric codes the site variant uses and are
 * translated to string codes. The corporate fare type is the first map of the corporate list.
 */
package com.dalrotia.ocg.standard.business.riogrande.fare;

import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.Iterator;

public class RgUserFareOptions implements RgFareOptions {

	/**
	 * Request map supplied by the caller and read again on each getter call.
	 */
	protected DataMap m_ejbInput;
	
	/**
	 * Constructor.
	 */
	public RgUserFareOptions (DataMap ejbInput) {
		super();
		m_ejbInput = ejbInput;
	}

	
	/**
	 * Return the list of fare types concerned, followed by the restriction types.
	 */
	@Override
	public DataList getFareTypeList() {
		// With no restriction list, the input fare type list is returned as is, possibly null.
		// Otherwise a new list is built, so the request's own list is not appended to.
		DataList fareTypeList = m_ejbInput.getDataList(Tags.TAG_TYPE_OF_FARE_LIST);
		DataList listRestrictionType = getRestrictionTypeList();
		if (listRestrictionType != null) {
			DataList inputFareTypeList = fareTypeList;
			fareTypeList = new DataList();
			if (inputFareTypeList != null) {
				fareTypeList.addAll(inputFareTypeList);
			}
			fareTypeList.addAll(listRestrictionType);
		}
		return fareTypeList;
	}

	
	/**
	 * Return the corp fare type: the first element of the corporate fare types list.
	 */
	@Override
	public DataMap getCorpFareType() {
		DataMap corporateFareType = null;
		DataList corporateFareTypeList = getCorporateFareTypeList();
		if (corporateFareTypeList != null) {
			// Only the first corporate entry is used.
			corporateFareType = corporateFareTypeList.getDataMapAt(0);
		}
		return corporateFareType;
	}
	
	
	/**
	 * Get the corporate fare types list.
	 */
	@Override
	public DataList getCorporateFareTypeList() {
		return m_ejbInput.getDataList(Tags.TAG_CORPORATE_TYPE_OF_FARE_LIST);
	}
	
	
	/**
	 * Get the DataList containing the list of the restriction types.
	 */
	@Override
	public DataList getRestrictionTypeList() {
		DataList restrictionTypeList = m_ejbInput.getDataList(Tags.TAG_RESTRICTION_TYPE_LIST);
		DataList expandedParamList = null;
		// Null when the request has no restriction list. Elements must be Integer, and unknown
		// codes are dropped. Example: [6, 17, 2] gives NAP, RF.
		if (restrictionTypeList != null) {
			expandedParamList = new DataList();
			Iterator restrictionTypeListIterator = restrictionTypeList.iterator();
			while (restrictionTypeListIterator.hasNext()) {
				int param = ((Integer) restrictionTypeListIterator.next()).intValue();
				if (param == FARE_COMMAND_EXPAND_PARAM_NO_RESTRICTION) {
					expandedParamList.add(EXPANDED_PARAM_NO_RESTRICTION);
				}
				else if (param == FARE_COMMAND_EXPAND_PARAM_NO_ADV_PURCHASE) {
					expandedParamList.add(EXPANDED_PARAM_NO_ADV_PURCHASE);
				}
				else if (param == FARE_COMMAND_EXPAND_PARAM_NO_PENALTY) {
					expandedParamList.add(EXPANDED_PARAM_NO_PENALTY);
				}
				else if (param == FARE_COMMAND_EXPAND_PARAM_REFUNDABLE) {
					expandedParamList.add(EXPANDED_PARAM_REFUNDABLE);
				}
			}
		}		
		return expandedParamList;
	}
	
}
