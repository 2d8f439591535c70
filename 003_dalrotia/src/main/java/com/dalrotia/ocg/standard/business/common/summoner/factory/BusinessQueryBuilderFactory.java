/*
 * Looks up BusinessQueryBuilder implementations by key through the shared CommonFactory lookup and
 * casts the result to the interface. When no key or no configuration is given, getDefaultObject
 * falls through to getDefaultBuilder. That returns a pass-through builder unless a subclass
 * overrides it.
 */
package com.dalrotia.ocg.standard.business.common.summoner.factory;

import com.dalrotia.ocg.framework.factory.DataSource;
import com.dalrotia.ocg.standard.business.common.summoner.ProcessingContext;
import com.dalrotia.ocg.standard.business.common.summoner.ProcessingException;
import com.dalrotia.ocg.standard.business.common.summoner.Query;
import com.dalrotia.ocg.standard.business.common.summoner.converter.BusinessQueryBuilder;

public class BusinessQueryBuilderFactory extends CommonFactory {
	public BusinessQueryBuilderFactory() {
	}

	public BusinessQueryBuilderFactory(String[][] data) {
		super(data);
	}

	public BusinessQueryBuilderFactory(DataSource factoryDataSource) {
		super(factoryDataSource);
	}

	public BusinessQueryBuilder getConverter(ProcessingContext context, String key) throws ProcessingException {
		return (BusinessQueryBuilder) getObject(context, key);
	}

	/**
	 * Override point for the fallback builder; DataCheckingBusinessQueryBuilderFactory replaces
	 * it.
	 */
	protected BusinessQueryBuilder getDefaultBuilder() {
		return new CopyBusinessQueryBuilder();
	}

	/**
	 * Inner non-static class, so each instance is tied to a factory; convert hands back the very
	 * query it received.
	 */
	public final class CopyBusinessQueryBuilder implements BusinessQueryBuilder {

		public Query convert(ProcessingContext context, Query query) throws ProcessingException {
			return query;
		}

	}

	protected Object getDefaultObject() {
		return getDefaultBuilder();
	}

	protected Class getRequiredClass() {
		return BusinessQueryBuilder.class;
	}

}
