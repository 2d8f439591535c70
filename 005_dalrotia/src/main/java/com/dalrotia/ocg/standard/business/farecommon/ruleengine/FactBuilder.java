package com.dalrotia.ocg.standard.business.farecommon.ruleengine;

import com.dalrotia.ocg.objectmodel.Entity;

import java.io.Serializable;
import java.util.Map;

/**
 * Builds rule engine facts from the given model entity into the given map.
 * 
 * 
 */
public interface FactBuilder {

	/**
	 * Builds the facts from the given model entity and fill the given fact map.
	 * 
	 * @param entity
	 *            a model entity in which to fetch from facts
	 * @param factMap
	 *            the map to fill with facts
	 * @return the filled fact map
	 */
	public Map<String, Serializable> buildFacts(Entity entity,
			Map<String, Serializable> factMap);

}
