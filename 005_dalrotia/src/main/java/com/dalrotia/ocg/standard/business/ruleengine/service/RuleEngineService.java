package com.dalrotia.ocg.standard.business.ruleengine.service;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.objectmodel.middleware.request.CoreAvailabilityInput;
import com.dalrotia.ocg.standard.business.ruleengine.engine.DataAccessorFactory;
import com.dalrotia.ocg.standard.business.ruleengine.engine.IDataAccessor;
import com.dalrotia.ocg.standard.business.ruleengine.engine.IRuleMatcher;
import com.dalrotia.ocg.standard.business.ruleengine.engine.RuleMatcherFactory;
import com.dalrotia.ocg.standard.business.ruleengine.engine.SmartSearchRuleResult;
import com.dalrotia.ocg.standard.business.ruleengine.util.RuleEngineException;
import com.dalrotia.ocg.standard.business.travelshopper.smartsearch.util.SmartSearchLogger;

/**
 * This service gathers the direct access to the rule engine, in order to
 * select the profile rules to apply on the input.
 * 
 * 
 */
public class RuleEngineService {
	/**
	 * Input site context
	 */
	SiteContext m_siteContext;
	
	/**
	 * Constructor of the class.
	 * @param siteContext        context of the site
	 */
	public RuleEngineService(SiteContext siteContext) {
		// The site context is passed to both the data accessor and the rule matcher factories.
		m_siteContext = siteContext;
	}
	

	/**
	 * This method gets a Smart Search profile rule for the search.
	 * This is for now the unique service that is offered by the RE.
	 * 
	 * @param coreAvailabilityInput 
	 * @return Result of the rule matching protocol. Null if no rule has been matched
	 * @throws RuleEngineException RuleEngine Exception
	 */
	public SmartSearchRuleResult getSmartSearchProfileRule(
			CoreAvailabilityInput coreAvailabilityInput)
			throws RuleEngineException {
		//Select data accessor and rules matcher
		IDataAccessor dataAccessor = initializeAccessor(coreAvailabilityInput);
		// The rule set key must match the one used for the data accessor, so the matcher reads the
		// input through the accessor built for the same rules.
		IRuleMatcher rulesMatcher = RuleMatcherFactory.getInstance()
				.getRulesMatcher("SMART_SEARCH_PROFILE_RULES", dataAccessor, m_siteContext);
		
		//launch SS profile rule matching on the input
		SmartSearchRuleResult appliedRuleResult = (SmartSearchRuleResult) rulesMatcher.applyRule();
		
		// A null result means no rule matched. It is logged and returned as null, and the caller
		// then leaves the input unchanged.
		if (appliedRuleResult != null) {
			// The core site code and site code are concatenated with no separator between them.
			SmartSearchLogger
					.log(SmartSearchLogger.Module.RULE_ENGINE,
							RuleEngineService.class,
							" Search input matched a Smart Search profile rule. Profile "
									+ appliedRuleResult.getProfileID()
									+ " ("
									+ appliedRuleResult.getProfileCoreSiteCode()
									+ appliedRuleResult.getProfileSiteCode()
									+ ") has been selected.");

			return appliedRuleResult;
		}
		SmartSearchLogger
				.log(
						SmartSearchLogger.Module.RULE_ENGINE,
						RuleEngineService.class,
						" Search input did not match any Smart Search profile rule.");
		return null;
	}

	/**
	 * Set up the input data accessor for rule matching.
	 * @param coreAvailabilityInput Simplified input of the avail request
	 * 
	 * @return Data accessor for the Smart Search profile rules
	 */
	private IDataAccessor initializeAccessor(
			CoreAvailabilityInput coreAvailabilityInput) {
		// The accessor exposes the simplified availability input to the matcher for the smart
		// search profile rules.
		return DataAccessorFactory.getInstance()
				.getDataAccessor(
						"SMART_SEARCH_PROFILE_RULES",
						coreAvailabilityInput, m_siteContext);
	}
	
		
}
