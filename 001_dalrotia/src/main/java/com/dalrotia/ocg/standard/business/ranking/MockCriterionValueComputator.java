/*
 * Answers a criterion value for a recommendation key by reading the precomputed integer stored
 * under one fixed criterion name in a shared map of recommendations.
 */
package com.dalrotia.ocg.standard.business.ranking;

import com.dalrotia.ocg.standard.business.ranking.configuration.ICriterionValueComputator;

import java.util.LinkedHashMap;

public class MockCriterionValueComputator implements ICriterionValueComputator<String> {

	String criterionName;

	LinkedHashMap<String, Criteria> recommendations;

	public MockCriterionValueComputator(String criterionName, LinkedHashMap<String, Criteria> recommendations) {
		this.criterionName = criterionName;
		this.recommendations = recommendations;
	}

	@Override
	public float computeCriterionValue(String object) {
		// The Integer is unboxed and widened to float, so an unknown key or a missing criterion
		// ends in a NullPointerException.
		return this.recommendations.get(object).getCriterionValue(this.criterionName);
	}
	
}
