/*
 * Contract for building a Query from a DataMap of request values; DataMapToQueryConverterFactory
 * supplies implementations and by default wraps the map in a DataMapBasedQuery.
 */
package com.dalrotia.ocg.standard.business.common.summoner.converter;

import com.dalrotia.ocg.standard.business.common.summoner.ProcessingContext;
import com.dalrotia.ocg.standard.business.common.summoner.ProcessingException;
import com.dalrotia.ocg.standard.business.common.summoner.Query;
import com.dalrotia.ocg.util.dictionary.DataMap;

public interface DataMapToQueryConverter {
	public Query convert(ProcessingContext processingContext, DataMap queryMap) throws ProcessingException;
}
