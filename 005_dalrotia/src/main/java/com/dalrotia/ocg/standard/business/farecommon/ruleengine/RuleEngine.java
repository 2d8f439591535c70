package com.dalrotia.ocg.standard.business.farecommon.ruleengine;

import com.dalrotia.jcp.rules.authoring.util.URIHelper;
import com.dalrotia.jcp.rules.execution.Result;
import com.dalrotia.jcp.rules.execution.RulesExecutionException;
import com.dalrotia.jcp.rules.execution.RulesExecutor;
import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.FareSystemException;

import java.io.Serializable;
import java.rmi.RemoteException;
import java.util.HashMap;
import java.util.Map;

/**
 * Entry point for FAR CFT-specific low level engine implementation. <br>
 * Call executeRules to process engine.
 * 
 * 
 */
public class RuleEngine {

	private static Logger s_logger = LoggerFactory
			.getLogger(RuleEngine.class);

	private FactBuilder factBuilder;

	private ModelUpdater modelUpdater;

	/**
	 * The defaults "DWM" and "FAR" apply unless the four- or five-argument constructors replace
	 * them.
	 */
	private String storeLabel = "DWM";

	private String configLabel = "FAR";

	private SiteContext siteContext;

	/**
	 * Engine construction with the given fact builder and model updater, and
	 * the default config and store.
	 * 
	 * @param siteContext
	 * @param factBuilder
	 * @param modelUpdater
	 */
	public RuleEngine(SiteContext siteContext, FactBuilder factBuilder,
			ModelUpdater modelUpdater) {
		this.factBuilder = factBuilder;
		this.modelUpdater = modelUpdater;
		this.siteContext = siteContext;

		if (s_logger.isInfoEnabled()) {
			// The longer constructors call this one first, so this log line always shows the
			// default config and store labels.
			s_logger.info("FAR rule engine created : config=" + configLabel
					+ " store=" + storeLabel + "fact builder=" + (factBuilder != null ? factBuilder
					.getClass().getName() : "null")
					+ " model updater=" + (modelUpdater != null ? modelUpdater
					.getClass().getName()
					: "null"));
		}
	}

	/**
	 * Engine construction with the given fact builder, model updater and
	 * config
	 * 
	 * @param siteContext
	 * @param factBuilder
	 * @param modelUpdater
	 * @param configLabel
	 */
	public RuleEngine(SiteContext siteContext, FactBuilder factBuilder,
			ModelUpdater modelUpdater, String configLabel) {
		this(siteContext, factBuilder, modelUpdater);
		this.configLabel = configLabel;
	}

	/**
	 * Engine construction with custom fact builder, model updater, config, and
	 * store
	 * 
	 * @param siteContext
	 * @param factBuilder
	 * @param modelUpdater
	 * @param configLabel
	 * @param storeLabel
	 */
	public RuleEngine(SiteContext siteContext, FactBuilder factBuilder,
			ModelUpdater modelUpdater, String configLabel, String storeLabel) {
		this(siteContext, factBuilder, modelUpdater, configLabel);
		this.storeLabel = storeLabel;
	}

	/**
	 * Utility method which takes in charge pivot transformations :
	 * <ul>
	 * <li>as input : transforms pivot model entity into the low Level rule
	 * engine required input data structure, that is a map[factName, factValue]</li>
	 * <li>as output : transforms rules execution result onto the model entity </li>
	 * </ul>
	 * 
	 * @param ruleSetName
	 * @param entityRoot
	 * @throws FareBaseException
	 */
	public void executeRules(String ruleSetName, Entity entityRoot)
			throws FareBaseException {

		// Extract facts from entityRoot
		Map<String, Serializable> factMap = new HashMap<String, Serializable>();

		// Rules execution results
		Map<String, Result> results = null;

		// Prepare resulting facts
		Map<String, Serializable> outputFacts = null;

		if (s_logger.isInfoEnabled()) {
			s_logger.info("FAR rule engine created : config=" + configLabel
					+ " store=" + storeLabel + " fact builder=" + (factBuilder != null ? factBuilder
					.getClass().getName() : "null") + " model updater="
							+ (modelUpdater != null ? modelUpdater
							.getClass().getName() : "null"));
		}

		// Build facts from model entity
		if (factBuilder != null) {
			// The return value is ignored, so a builder must fill the given map in place.
			factBuilder.buildFacts(entityRoot, factMap);
		}

		try {
			// With no facts, rules are not run; results stays null and the updater then receives
			// null output.
			if (factMap!= null && factMap.isEmpty() == false) {

				if (s_logger.isInfoEnabled()) {
					s_logger.info("FAR rule engine : input facts = "
							+ factMap.toString());
				}

				// Launch low-level rule engine
				RulesExecutor engine = RulesExecutor.create(configLabel);

				// Needs a non-null siteContext, because the site id is part of the ruleset URI.
				String ruleSetId = getAdvDisplayRulesetUri(ruleSetName);

				// Execute rules at low level
				results = engine.executeRules(ruleSetId, factMap);

			}
		} catch (RemoteException exception) {
			// Both failure types are wrapped in FareSystemException so callers only handle
			// FareBaseException.
			throw new FareSystemException(
					"FAR RuleEngine : failed to launch low level rule engine : no sitecontext available",
					exception);
		} catch (RulesExecutionException exception) {
			throw new FareSystemException(
					"FAR RuleEngine : failed to launch low level rule engine : unable to execute rules",
					exception);
		}

		// Populate output map for further processing
		if (results != null) {
			outputFacts = new HashMap<String, Serializable>();

			for (Map.Entry<String, Result> resultEntry : results.entrySet()) {

				// Each result value is cast to Serializable. A value that is not serializable
				// throws ClassCastException here.
				outputFacts.put(resultEntry.getKey(), (Serializable) resultEntry
						.getValue().getValue());
			}
		}

		// Update model with execution results (output facts)
		if (modelUpdater != null) {

			if (s_logger.isInfoEnabled()) {
				s_logger
						.info("FAR rule engine : output facts = " + (outputFacts != null ? outputFacts.
								toString() : "null"));
			}

			// Called even when no rules ran, with null outputFacts.
			modelUpdater.updateModelWithRulesExecutionResult(entityRoot,
					outputFacts);
		}

	}

	// Construction of the ruleset's URI for the low level engine
	private String getAdvDisplayRulesetUri(String mnrRuleset)
			throws RemoteException {
		// The URI is built from the store label, the site id and the ruleset name, in that order.
		return URIHelper.getURI(storeLabel, siteContext.getSiteId(), mnrRuleset);
	}

}
