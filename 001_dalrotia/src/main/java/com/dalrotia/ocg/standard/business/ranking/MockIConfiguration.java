/*
 * Supplies a ranking configuration for tests: a given formula, one criterion computator per
 * criterion name, a constant recommendation limit and a logger. Every computator reads from the
 * same recommendation map passed to the constructor. The constructor builds the computators first.
 * It then stubs the static logger factory through PowerMock so that any class asking for a logger
 * gets a MockLogger, and keeps its own MockILogger for ranking messages.
 */
package com.dalrotia.ocg.standard.business.ranking;

import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.jcp.util.log.MockLogger;
import com.dalrotia.ocg.standard.business.ranking.configuration.IConfiguration;
import com.dalrotia.ocg.standard.business.ranking.configuration.ICriterionValueComputator;
import com.dalrotia.ocg.standard.business.ranking.configuration.ILogger;
import com.dalrotia.ocg.standard.business.ranking.formula.IFormula;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.runner.RunWith;
import org.mockito.Matchers;
import org.powermock.api.mockito.PowerMockito;
import org.powermock.core.classloader.annotations.PrepareForTest;
import org.powermock.modules.junit4.PowerMockRunner;

@RunWith(PowerMockRunner.class)
@PrepareForTest(value = { LoggerFactory.class })
public class MockIConfiguration implements IConfiguration<String> {

	/**
	 * Ranking formula
	 */
	private IFormula m_formula;
	
	// Keyed by criterion name; a name not passed to the constructor yields null.
	private Map<String, ICriterionValueComputator<String>> criteriaComputators;

	private boolean chepestAs1st;
	
	private ILogger<String> logger;
	
	public MockIConfiguration(IFormula formula, List<String>criteriaNames, LinkedHashMap<String, Criteria> recommendations) {
		this.m_formula = formula;
		this.criteriaComputators = createCriteriaComputatorsMap(criteriaNames, recommendations);
		// mockStatic must run before the when call, which records the stubbed getLogger invocation
		// for any Class argument.
		PowerMockito.mockStatic( LoggerFactory.class);
		PowerMockito.when(LoggerFactory.getLogger(Matchers.any(Class.class))).thenReturn(new MockLogger());
		this.logger = new MockILogger();
	}

	// A duplicate name in the list overwrites an equivalent computator, since every computator
	// reads the same recommendations map.
	private Map<String, ICriterionValueComputator<String>> createCriteriaComputatorsMap(List<String>criteriaNames, LinkedHashMap<String, Criteria> recommendations) {
		Map<String, ICriterionValueComputator<String>> computators = new HashMap<String, ICriterionValueComputator<String>>(criteriaNames.size());
		for (String criterionName : criteriaNames) {
			ICriterionValueComputator<String> computator = new MockCriterionValueComputator(criterionName, recommendations); 
			computators.put(criterionName, computator);
		}
		return computators;
	}

	public ICriterionValueComputator<String> getCriterionComputator(String criterionName) {
		return this.criteriaComputators.get(criterionName);
	}

	// Returns a constant 250 whatever the number of recommendations loaded.
	public int getMaxRecommendations() {
		return 250;
	}

	public boolean isCheapestRecoMostValuableOne() {
		return false;
	}

	public ILogger<String> getLogger() {
		return this.logger;
	}

	public IFormula getFormula() {
		return this.m_formula;
	}
}
