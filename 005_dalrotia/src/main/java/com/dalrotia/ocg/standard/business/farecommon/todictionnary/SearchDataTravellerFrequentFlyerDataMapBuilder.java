package com.dalrotia.ocg.standard.business.farecommon.todictionnary;

import com.dalrotia.ocg.standard.business.farecommon.entity.SearchDataTravellerFrequentFlyer;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * This class is used to build a SearchDataTravellerFrequentFlyer into a DataMap
 */
public class SearchDataTravellerFrequentFlyerDataMapBuilder implements DataMapBuilderInterface<SearchDataTravellerFrequentFlyer> {

	/**
	 * The unique instance of this class
	 */
	private static final SearchDataTravellerFrequentFlyerDataMapBuilder INSTANCE = new SearchDataTravellerFrequentFlyerDataMapBuilder();

	/**
	 * Default constructor
	 */
	protected SearchDataTravellerFrequentFlyerDataMapBuilder() {}

	/**
	 * Retrieve the unique instance of this class
	 * @return The unique instance of this class
	 */
	public static SearchDataTravellerFrequentFlyerDataMapBuilder getInstanceOf() {
		return INSTANCE;
	}

	/**
	 * The context is not read. With a null company account id the returned map is empty, but
	 * callers still add it to LIST_FREQUENT_FLYER.
	 */
	public DataMap build(SearchDataTravellerFrequentFlyer frequentFlyer, DataMapBuilderContext context) {
		DataMap frequentFlyerOutput = new DataMap();

		// - COMPANY_ACCOUNT_ID
		String companyAccountId = frequentFlyer.getCompanyAccountId();
		if (companyAccountId != null) {
			frequentFlyerOutput.put("COMPANY_ACCOUNT_ID", companyAccountId);
		}

		return frequentFlyerOutput;
	}

}
