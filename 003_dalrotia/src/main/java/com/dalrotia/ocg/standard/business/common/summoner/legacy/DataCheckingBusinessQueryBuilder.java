/*
 * Business query builder for the data-checking path: besides the pass-through convert, it offers
 * an overload that merges checker output into the request values.
 */
package com.dalrotia.ocg.standard.business.common.summoner.legacy;

import com.dalrotia.ocg.standard.business.common.summoner.ProcessingContext;
import com.dalrotia.ocg.standard.business.common.summoner.ProcessingException;
import com.dalrotia.ocg.standard.business.common.summoner.Query;
import com.dalrotia.ocg.standard.business.common.summoner.converter.BusinessQueryBuilder;
import com.dalrotia.ocg.util.dictionary.DataMap;

public class DataCheckingBusinessQueryBuilder implements BusinessQueryBuilder {

	public Query convert(ProcessingContext context, Query query) throws ProcessingException {
		return query;// DataCheckingValidator calls the four-argument overload instead
	}
	
	/**
	 * Entries go into a clone, so putAll leaves queryMap itself unchanged; the merged map becomes
	 * the source of a new DataMapBasedQuery.
	 */
	public Query convert(ProcessingContext context, Query query, DataMap queryMap, DataMap outputMap) {
		DataMap businessMap = (DataMap)queryMap.clone();
		businessMap.putAll(outputMap);
		return new DataMapBasedQuery(businessMap);
	}
}
