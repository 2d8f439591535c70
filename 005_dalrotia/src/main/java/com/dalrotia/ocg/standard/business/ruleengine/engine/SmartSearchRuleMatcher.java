/*
 * Selects the smart search profile rule for a request. The constructor loads all rules for the
 * site. applyRule keeps the rules whose origin and destination both pass the data accessor's
 * checks, then returns the one with the highest priority number. Matches collect in a map sorted
 * by priority, which both selection steps share. determinePrioritizedRule returns null until
 * applyRule has found a match.
 */
package com.dalrotia.ocg.standard.business.ruleengine.engine;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.ruleengine.util.RuleDatabaseHandler;
import com.dalrotia.ocg.standard.business.ruleengine.util.RuleEngineException;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.rmi.RemoteException;
import java.sql.SQLException;
import java.util.TreeMap;

public class SmartSearchRuleMatcher extends RuleMatcher {

	private DataList m_smartSearchRulesList;
	private TreeMap<Integer, SmartSearchRuleResult> m_applicableRules;


	public SmartSearchRuleMatcher(IDataAccessor dataAccessor, SiteContext siteContext) throws RuleEngineException
	{
		super(dataAccessor, siteContext);
		try
		{
			m_smartSearchRulesList = RuleDatabaseHandler.getSmartSearchProfileRulesFromGL(siteContext);
			m_applicableRules = new TreeMap<Integer, SmartSearchRuleResult>();
		}
		catch (RemoteException e)
		{
			// Both database failures are wrapped in the same RuleEngineException, with the
			// original exception kept as its cause.
			throw new RuleEngineException("Error during smart search profile rules access in Database", e);
		}
		catch (SQLException e)
		{
			throw new RuleEngineException("Error during smart search profile rules access in Database", e);
		}

	}

	public SmartSearchRuleResult applyRule()
	{
		determineApplicableRules();
		return determinePrioritizedRule();
	}

	public SmartSearchRuleResult determinePrioritizedRule()
	{
		// lastEntry gives the highest key, so priority 30 wins over 10; an empty map gives null.
		if (m_applicableRules.lastEntry() != null){
			return m_applicableRules.lastEntry().getValue();
		}
		else
		{
			return null;
		}
	}

	private void determineApplicableRules()
	{
		for(int i =0; i <m_smartSearchRulesList.size(); i++)
		{
		DataMap ruleDefinition = m_smartSearchRulesList.getDataMapAt(i);
			// The departure is checked first; when it fails, the arrival check is skipped.
			if(m_dataAccessor.checkDepartureLocation(ruleDefinition.getString("FROM_GEOGRAPHY_CODE"),
												ruleDefinition.getString("FROM_LOCATION_CODE"))
					&&
					m_dataAccessor.checkArrivalLocation(ruleDefinition.getString("TO_GEOGRAPHY_CODE"),
												 ruleDefinition.getString("TO_LOCATION_CODE")))
			{
				SmartSearchRuleResult applicableRule = new SmartSearchRuleResult(ruleDefinition.getString("PROFILE_ID"),
																		ruleDefinition.getString("PROFILE_CORE_SITE_CODE"),
																		ruleDefinition.getString("PROFILE_SITE_CODE"),
																		ruleDefinition.getString("FROM_GEOGRAPHY_CODE"),
																		ruleDefinition.getString("FROM_LOCATION_CODE"),
																		ruleDefinition.getString("TO_GEOGRAPHY_CODE"),
																		ruleDefinition.getString("TO_LOCATION_CODE"),
																		ruleDefinition.getInteger("RULE_PRIORITY"));

				// Rules that share a priority overwrite each other, so the later row in the list
				// wins. Repeated applyRule calls add to the same map.
				m_applicableRules.put(ruleDefinition.getInteger("RULE_PRIORITY"), applicableRule);
			}
		}
	}

	public  DataList getSmartSearchRulesList() {
		return m_smartSearchRulesList;
	}

	public TreeMap<Integer, SmartSearchRuleResult> getApplicableRules() {
		return m_applicableRules;
	}

}
