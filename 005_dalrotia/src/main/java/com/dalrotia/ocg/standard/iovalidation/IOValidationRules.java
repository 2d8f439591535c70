package com.dalrotia.ocg.standard.iovalidation;

import com.dalrotia.jcp.rules.execution.Result;
import com.dalrotia.ocg.framework.context.Context;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.LinkedList;
import java.util.Map;

/**
 * This abstract class validates the output against different rules: according
 * the CS result comes from and some of the inputs, the output MUST or MUST NOT
 * contain some elements. It can also compute some rules (based on some
 * inputs/results,the output MUST be computed like that)
 */
public abstract class IOValidationRules {
	protected final Context inputContext;
	protected final DataMap dmin;
	protected final DataMap dmout;
	protected final String csin;
	protected final String csout;
	protected final Map<String, Result> dwmResults;
	protected final String flowType;
	protected LinkedList<Violation> violations;

	/**
	 * Base class for one set of input/output rules. It receives every value gathered for the flow
	 * on the current thread.
	 */
	protected IOValidationRules(String flowType, Context inputContext,
			DataMap dmout, String csin, String csout,
			Map<String, Result> dwmResults, LinkedList<Violation> violations) {
		super();
		this.inputContext = inputContext;
		// The input data map is read from the context here, so inputContext must not be null.
		this.dmin = inputContext.getInDataMap();
		this.dmout = dmout;
		this.csin = csin;
		this.csout = csout;
		this.dwmResults = dwmResults;
		this.flowType = flowType;
		// The list is shared with the IOValidator; rules append violations to it, and the
		// validator logs them after all rules have run.
		this.violations = violations;
	}

	/**
	 * validates the output against different rules: according the CS result
	 * comes from and some of the inputs, the output MUST or MUST NOT contain
	 * some elements. It can also compute some rules (based on some
	 * inputs/results,the output MUST be computed like that)
	 */
	public abstract void validate();

}
