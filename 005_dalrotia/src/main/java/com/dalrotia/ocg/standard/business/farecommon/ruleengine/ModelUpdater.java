/*
 * Contract for applying a rule run's output facts, keyed by fact name, back onto the entity.
 */
package com.dalrotia.ocg.standard.business.farecommon.ruleengine;

import com.dalrotia.ocg.objectmodel.Entity;

import java.io.Serializable;
import java.util.Map;

public interface ModelUpdater {

	/**
	 * RuleEngine passes a null map when no rules ran because the fact map was empty.
	 */
	public void updateModelWithRulesExecutionResult(Entity entityRoot,
			Map<String, Serializable> rulesExecutionOutput);

}
