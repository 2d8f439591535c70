/*
 * Resolves the QueryValidator for a process type through the CommonFactory lookup. There is no
 * default, so with a null process type or no data source, getValidator returns null and callers
 * must handle that.
 */
package com.dalrotia.ocg.standard.business.common.summoner.factory;

import com.dalrotia.ocg.framework.datacheck.SimpleDataChecking;
import com.dalrotia.ocg.framework.factory.DataSource;
import com.dalrotia.ocg.standard.business.common.summoner.ProcessingContext;
import com.dalrotia.ocg.standard.business.common.summoner.ProcessingException;
import com.dalrotia.ocg.standard.business.common.summoner.QueryValidator;
import com.dalrotia.ocg.standard.business.common.summoner.legacy.DataCheckingValidator;

public class QueryValidatorFactory extends CommonFactory {

	public QueryValidatorFactory() {

	}

	public QueryValidatorFactory(String[][] data) {
		super(data);
	}

	public QueryValidatorFactory(DataSource factoryDataSource) {
		super(factoryDataSource);
	}

	public final QueryValidator getValidator(ProcessingContext context, String processType) throws ProcessingException {
		return (QueryValidator) getObject(context, processType);
	}

	/**
	 * For a DataCheckingValidator, this stores the key as its process type and takes its checker
	 * from the context attribute named after the key. For example, key order reads
	 * datachecking.order. Other validator types are returned untouched.
	 */
	protected void initObject(ProcessingContext context, String key, Object validator) {
		if (validator instanceof DataCheckingValidator) {
			DataCheckingValidator dcValidator = (DataCheckingValidator) validator;
			dcValidator.setProcessType(key);
			dcValidator.setDataChecking((SimpleDataChecking) context.getAttribute("datachecking." + key));
		}
	}

	protected Object getDefaultObject() {
		return null;
	}

	protected Class getRequiredClass() {
		return QueryValidator.class;
	}

}
