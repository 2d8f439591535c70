/*
 * Supplies a DataMapToQueryConverter for a process type using the CommonFactory lookup. With no
 * process type or no configured data source, the result is a DataMapBasedQueriesConverter. That
 * converter needs no setup, because initObject is not overridden here.
 */
package com.dalrotia.ocg.standard.business.common.summoner.factory;

import com.dalrotia.ocg.framework.factory.DataSource;
import com.dalrotia.ocg.standard.business.common.summoner.ProcessingContext;
import com.dalrotia.ocg.standard.business.common.summoner.ProcessingException;
import com.dalrotia.ocg.standard.business.common.summoner.Query;
import com.dalrotia.ocg.standard.business.common.summoner.converter.DataMapToQueryConverter;
import com.dalrotia.ocg.standard.business.common.summoner.legacy.DataMapBasedQuery;
import com.dalrotia.ocg.util.dictionary.DataMap;

public class DataMapToQueryConverterFactory extends CommonFactory {

	public DataMapToQueryConverterFactory() {
	}

	public DataMapToQueryConverterFactory(String[][] data) {
		super(data);
	}

	public DataMapToQueryConverterFactory(DataSource factoryDataSource) {
		super(factoryDataSource);
	}

	public DataMapToQueryConverter getConverter(ProcessingContext context, String processType) throws ProcessingException {
		return (DataMapToQueryConverter) getObject(context, processType);
	}

	/**
	 * Default converter: wraps the incoming map itself in a DataMapBasedQuery, so later reads of
	 * the query see the same map the caller passed; the context is not used.
	 */
	public static final class DataMapBasedQueriesConverter implements DataMapToQueryConverter {

		public Query convert(ProcessingContext context, DataMap queryMap) throws ProcessingException {
			return new DataMapBasedQuery(queryMap);
		}

	}

	protected Object getDefaultObject() {
		return new DataMapBasedQueriesConverter();
	}

	protected Class getRequiredClass() {
		return DataMapToQueryConverter.class;
	}

}
