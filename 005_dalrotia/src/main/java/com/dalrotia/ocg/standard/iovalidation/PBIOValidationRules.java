/*
 * Checks a finished pricing flow against two independent rules and appends one Violation per
 * broken rule to the inherited violations list. A single call can therefore add zero, one or two
 * entries, each prefixed with the flow type so the log shows which flow failed.
 */
package com.dalrotia.ocg.standard.iovalidation;

import com.dalrotia.jcp.rules.execution.Result;
import com.dalrotia.ocg.framework.context.Context;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.LinkedList;
import java.util.Map;

/**
 * The input/output rules of the pricing flows: a central system reply must have been received
 * for the request sent, and the output must carry its transaction status.
 */
public class PBIOValidationRules extends IOValidationRules {

	/**
	 * @see IOValidationRules#IOValidationRules(String, Context, DataMap, String, String, Map, LinkedList)
	 */
	public PBIOValidationRules(String flowType, Context inputContext,
			DataMap dmout, String csin, String csout,
			Map<String, Result> dwmResults, LinkedList<Violation> violations) {
		super(flowType, inputContext, dmout, csin, csout, dwmResults, violations);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void validate() {
		// A reply is required only when a request was sent, so with csin null this rule never
		// fires.
		if (csin != null && csout == null) {
			violations.add(new Violation(flowType + ": no central system reply to the request sent"));
		}
		// The null test comes first, so a missing output map is reported as a violation instead of
		// throwing.
		if (dmout == null || dmout.getString("TX_STATUS") == null) {
			violations.add(new Violation(flowType + ": the output has no TX_STATUS"));
		}
	}
}
