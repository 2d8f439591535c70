/*
 * Looks up an ObjectToDataMapConverter by key through the CommonFactory lookup; without a key or a
 * configured data source it returns a Bean2DataMapObjectConverter.
 */
package com.dalrotia.ocg.standard.business.common.summoner.factory;

import com.dalrotia.ocg.framework.factory.DataSource;
import com.dalrotia.ocg.standard.business.common.summoner.ProcessingContext;
import com.dalrotia.ocg.standard.business.common.summoner.ProcessingException;
import com.dalrotia.ocg.standard.business.common.summoner.converter.ObjectToDataMapConverter;
import com.dalrotia.ocg.util.api.Bean2DataMap;
import com.dalrotia.ocg.util.dictionary.DataMap;

public class ObjectToDataMapConverterFactory extends CommonFactory {

	public ObjectToDataMapConverterFactory() {
	}

	public ObjectToDataMapConverterFactory(String[][] data) {
		super(data);
	}

	public ObjectToDataMapConverterFactory(DataSource factoryDataSource) {
		super(factoryDataSource);
	}

	public ObjectToDataMapConverter getConverter(ProcessingContext context, String key) throws ProcessingException {
		return (ObjectToDataMapConverter) getObject(context, key);
	}

	/**
	 * Default converter with no fields: it hands the whole conversion to Bean2DataMap.convertBean.
	 */
	public static final class Bean2DataMapObjectConverter implements ObjectToDataMapConverter {
		public DataMap convert(Object object) {
			return Bean2DataMap.convertBean(object);
		}
	}

	/**
	 * A new converter is created on every default lookup.
	 */
	protected Object getDefaultObject() {
		return new Bean2DataMapObjectConverter();
	}

	protected Class getRequiredClass() {
		return ObjectToDataMapConverter.class;
	}

}
