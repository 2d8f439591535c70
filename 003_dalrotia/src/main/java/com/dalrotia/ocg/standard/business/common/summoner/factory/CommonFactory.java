/*
 * Base for the keyed factories in this package. getObject resolves a key to an instance of
 * getRequiredClass() through ObjectFactory and the configured DataSource. If either the key or the
 * data source is missing, it falls back to getDefaultObject(). Subclasses supply the required
 * class and the default, may override initObject to wire up each new object, and expose a typed
 * getter that casts the result.
 */
package com.dalrotia.ocg.standard.business.common.summoner.factory;

import com.dalrotia.ocg.framework.factory.ConfigurationMismatchException;
import com.dalrotia.ocg.framework.factory.DataSource;
import com.dalrotia.ocg.framework.factory.ObjectFactory;
import com.dalrotia.ocg.framework.factory.StringArrayDataSource;
import com.dalrotia.ocg.standard.business.common.summoner.ProcessingContext;
import com.dalrotia.ocg.standard.business.common.summoner.ProcessingException;
import com.dalrotia.ocg.util.log.Log;

abstract class CommonFactory {

	private final DataSource m_factoryDataSource;


	protected CommonFactory() {
		m_factoryDataSource = null;
	}

	protected CommonFactory(String[][] data) {
		// A null table leaves the factory without a data source, so every lookup takes the default
		// path.
		if (data != null) {
			m_factoryDataSource = new StringArrayDataSource(data);
		} else {
			m_factoryDataSource = null;
		}
	}

	protected CommonFactory(DataSource factoryDataSource) {
		m_factoryDataSource = factoryDataSource;
	}

	protected final Object getObject(ProcessingContext context, String key) throws ProcessingException {
		if (key == null || m_factoryDataSource == null) {
			Log.debug(this, "No key or no factory - returning default object");
			Object obj = getDefaultObject();
			if (obj != null)
				initObject(context, key, obj);
			return obj;
		}
		try {
			Object obj = ObjectFactory.getObject(getRequiredClass(), key, m_factoryDataSource, new Object[0]);
			if (obj != null) {
				initObject(context, key, obj);
			} else if (Log.isDebugEnabled(this)) {
				Log.debug(this, "Object for " + key + " is null.");
			}
			return obj;
		} catch (ConfigurationMismatchException e) {
			// Configuration errors are wrapped with their cause, while a missing class below is
			// reported with the key only.
			throw new ProcessingException("Cannot instantiate configuration factory for " + getDescription(), e);
		} catch (ClassNotFoundException e) {
			throw new ProcessingException("Cannot find instance of " + getDescription() + " for '" + key + "'");
		}
	}

	/**
	 * Short type name for messages: a required class com.dalrotia.x.QueryValidator yields
	 * QueryValidator, and a name with no dot is returned whole.
	 */
	protected String getDescription() {
		String className = getRequiredClass().getName();
		if (className.lastIndexOf(".") >= 0)
			return className.substring(className.lastIndexOf(".") + 1);
		else
			return className;
	}

	protected abstract Class getRequiredClass();

	/**
	 * getObject passes only non-null objects here; subclass overrides replace this null check
	 * rather than extend it.
	 */
	protected void initObject(ProcessingContext context, String key, Object object) throws ProcessingException {
		if (object == null)  throw new ProcessingException("Object was null on call to initObject()");	
	}

	protected abstract Object getDefaultObject();
}
