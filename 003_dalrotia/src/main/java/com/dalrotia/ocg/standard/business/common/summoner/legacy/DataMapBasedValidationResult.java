/*
 * Validation result that also keeps the request map and the checker output map;
 * DataCheckingValidator fills both whether the check passes or fails, while the business query is
 * null on failure.
 */
package com.dalrotia.ocg.standard.business.common.summoner.legacy;

import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.standard.business.common.summoner.Query;
import com.dalrotia.ocg.standard.business.common.summoner.ValidationResult;
import com.dalrotia.ocg.util.dictionary.DataMap;

public class DataMapBasedValidationResult extends ValidationResult {
	private DataMap m_inputMap;
	private DataMap m_outputMap;

	public DataMapBasedValidationResult(boolean valid, ErrorList errorList, Query businessQuery, DataMap queryMap, DataMap outputMap) {
		super(valid, errorList, businessQuery);
		m_inputMap = queryMap;
		m_outputMap = outputMap;
	}

	public DataMap getInputMap() {
		return m_inputMap;
	}

	public DataMap getOutputMap() {
		return m_outputMap;
	}
}
