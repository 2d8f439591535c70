/*
 * Finds the rule engine of a configuration through the object factory, and defines the one call
 * every engine offers: run a rule set, given by URI, on named input facts and return named Result
 * values. Callers first get an executor from create, then call executeRules on it.
 */
package com.dalrotia.jcp.rules.execution;

import com.dalrotia.ocg.framework.servicelocator.ObjectFactoryService;

import java.io.Serializable;
import java.util.Map;

/**
 * The low level rule engine: runs a rule set of a rule store on input facts. The executor of a
 * configuration is the class that the object factory maps to the key
 * "com.dalrotia.jcp.rules.execution.RulesExecutor." followed by the configuration label.
 */
public abstract class RulesExecutor
{
	/**
	 * @param configLabel the label of the engine configuration, for example FAR
	 * @return the executor of that configuration
	 * @throws RulesExecutionException when no executor is configured for the label
	 */
	public static RulesExecutor create(String configLabel) throws RulesExecutionException
	{
		// The key is this class's full name, a dot and the label; for the label FAR it is
		// com.dalrotia.jcp.rules.execution.RulesExecutor.FAR.
		String key = RulesExecutor.class.getName() + "." + configLabel;
		Object executor;
		try
		{
			executor = ObjectFactoryService.instance(key);
		}
		catch (RuntimeException e)
		{
			throw new RulesExecutionException("No rules executor for the configuration " + configLabel, e);
		}
		// This check also catches a null lookup result, because null is never an instance of any
		// type; in that case the exception carries no cause, unlike the failed lookup above.
		if (!(executor instanceof RulesExecutor))
		{
			throw new RulesExecutionException("No rules executor for the configuration " + configLabel, null);
		}
		return (RulesExecutor) executor;
	}

	/**
	 * @param ruleSetUri the URI of the rule set (see URIHelper)
	 * @param facts the input facts, by fact name
	 * @return the output facts, by fact name
	 * @throws RulesExecutionException when the rule set cannot be run
	 */
	public abstract Map<String, Result> executeRules(String ruleSetUri, Map<String, Serializable> facts)
		throws RulesExecutionException;
}
