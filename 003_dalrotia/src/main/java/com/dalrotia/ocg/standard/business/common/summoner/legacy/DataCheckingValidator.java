/*
 * Validates a DataMapBasedQuery by running its source map through a SimpleDataChecking; on success
 * it builds the business query from the check results. The process type and the checker must be
 * set, by constructor or setters, before validate runs, and QueryValidatorFactory sets both from
 * its key and the context. The process type also picks the BusinessQueryBuilder from the context.
 */
package com.dalrotia.ocg.standard.business.common.summoner.legacy;

import com.dalrotia.ocg.framework.datacheck.SimpleDataChecking;
import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.standard.business.common.summoner.ProcessingContext;
import com.dalrotia.ocg.standard.business.common.summoner.ProcessingException;
import com.dalrotia.ocg.standard.business.common.summoner.Query;
import com.dalrotia.ocg.standard.business.common.summoner.QueryValidator;
import com.dalrotia.ocg.standard.business.common.summoner.ValidationResult;
import com.dalrotia.ocg.standard.business.common.summoner.converter.BusinessQueryBuilder;
import com.dalrotia.ocg.util.dictionary.DataMap;

public class DataCheckingValidator implements QueryValidator {
	private SimpleDataChecking m_dataChecking;
	private String m_processType;

	public void setDataChecking(SimpleDataChecking dataChecking) {
		m_dataChecking = dataChecking;
	}
	public void setProcessType(String processType) {
		m_processType = processType;
	}
	public DataCheckingValidator() {
	}
	public DataCheckingValidator(String processType, SimpleDataChecking dataChecking) {
		m_processType = processType;
		m_dataChecking = dataChecking;
	}
	public ValidationResult validate(ProcessingContext context, Query query) throws ProcessingException {
		if (query instanceof DataMapBasedQuery) {
			DataMap queryMap = ((DataMapBasedQuery)query).getSourceMap();
			DataMap outputMap = new DataMap();
			ErrorList errorList = new ErrorList();
			// The checker reads queryMap and fills the fresh errorList and outputMap; its boolean
			// decides the result.
			boolean result = m_dataChecking.doCheck(queryMap, errorList, context.getSiteContext(),outputMap);
			if (!result) {
				// A failed check yields no business query but keeps both maps and the errors for
				// the caller.
				return new DataMapBasedValidationResult(false, errorList,null,queryMap,outputMap);
			} else {
				Query businessQuery = makeBusinessQuery(context, query, queryMap, outputMap);
				return new DataMapBasedValidationResult(true, errorList,businessQuery,queryMap,outputMap);
			}
		} else {
			throw new ProcessingException("QUERY IS NOT DataMapBasedQuery");
		}
	}

	private Query makeBusinessQuery(ProcessingContext context, Query query, DataMap queryMap, DataMap outputMap) throws ProcessingException {
		// The data-checking builder gets the raw maps so it can merge checker output into the
		// business query; any other builder sees only the original query.
		BusinessQueryBuilder builder = context.getBusinessQueryBuilder(m_processType);
		if (builder instanceof DataCheckingBusinessQueryBuilder) {
			return ((DataCheckingBusinessQueryBuilder)builder).convert(context, query, queryMap,outputMap);
		} else {
			return builder.convert(context, query);
		}
	}
}
