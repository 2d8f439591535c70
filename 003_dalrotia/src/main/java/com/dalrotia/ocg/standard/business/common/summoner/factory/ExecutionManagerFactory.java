/*
 * Provides an ExecutionManager per process type through the CommonFactory lookup, defaulting to a
 * fresh ExecutionManager when no type or configuration is given.
 */
package com.dalrotia.ocg.standard.business.common.summoner.factory;

import com.dalrotia.ocg.framework.factory.DataSource;
import com.dalrotia.ocg.standard.business.common.summoner.ExecutionManager;
import com.dalrotia.ocg.standard.business.common.summoner.ProcessingContext;
import com.dalrotia.ocg.standard.business.common.summoner.ProcessingException;

public class ExecutionManagerFactory extends CommonFactory {

	public ExecutionManagerFactory() {
	}

	public ExecutionManagerFactory(String[][] data) {
		super(data);
	}

	public ExecutionManagerFactory(DataSource factoryDataSource) {
		super(factoryDataSource);
	}

	protected Object getDefaultObject() {
		return new ExecutionManager();
	}

	protected Class getRequiredClass() {
		return ExecutionManager.class;
	}

	public final ExecutionManager getExecutionManager(ProcessingContext context, String processType) throws ProcessingException {
		return (ExecutionManager) getObject(context, processType);
	}

	/**
	 * Binds the processing context to each manager before it is returned; getObject calls this
	 * only for non-null objects, so the base null check is not needed here.
	 */
	protected void initObject(ProcessingContext context, String key, Object object) throws ProcessingException {
		if (object instanceof ExecutionManager) {
			((ExecutionManager) object).setContext(context);
		}
	}
}
