package com.dalrotia.ocg.standard.iovalidation;

import com.dalrotia.jcp.rules.execution.Result;
import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.framework.context.Context;
import com.dalrotia.ocg.standard.business.farecommon.util.FareDatabaseHandler;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.transform.XmlVisitor;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.LinkedList;
import java.util.Map;

/**
 * This class allows to validate the input/output of the flow. It is
 * parameterized by the input data map or by a site parameter.
 */

public class IOValidator {
	/** Holds validator instances for each thread. */
	protected static final Hashtable<Thread, IOValidator> instances = new Hashtable<Thread, IOValidator>();

	/**
	 * Built once at class load; maps a first-element tag to its flow name.
	 */
	private final static Hashtable<String, String> flowTypes = initFlowTypes();

	private LinkedList<Violation> violations = new LinkedList<Violation>();

	/** Input context for current thread. */
	protected Context inputContext;

	/** DataMap for current thread. */
	protected DataMap dmout;

	/** CSIn for current thread. */
	protected String csin;

	/** CSOut for current thread. */
	protected String csout;

	/** DWMResults for current thread. */
	protected Map<String, Result> dwmResults;

	/** Flow type for current thread. */
	protected String flowType = Constants.UNRESOLVED_FLOW;

	/** Defines what to log. */
	protected String loggingParameter;

	private static final Logger s_logger = LoggerFactory
			.getLogger(IOValidator.class);

	/**
	 * Constructor is protected in order to allow only the framework to
	 * instantiate IOValidator.
	 */
	protected IOValidator() {
	}

	/**
	 * Defines context
	 * 
	 * @param thread
	 *            thread that will use this context
	 * @param inputContext
	 *            input context
	 */
	public static void setContext(Thread thread, Context inputContext) {
		// Checks whether validator is needed (during flow), if not no need
		// to instantiate validator
		String validationParameterValue = null;

		// A validator is registered only when a parameter is found. All other setters do nothing
		// for a thread without one.
		if ((validationParameterValue = getValidationParameter(inputContext)) != null) {
			IOValidator ioValidator = new IOValidator();
			ioValidator.inputContext = inputContext;
			ioValidator.loggingParameter = validationParameterValue;
			// Replaces any validator already registered for the same thread.
			instances.put(thread, ioValidator);
		}
	}

	/**
	 * Checks database and context's data map for logging parameter Data map has
	 * the priority in case both are defined.
	 * 
	 * @param inputContext
	 *            input context
	 */
	protected static String getValidationParameter(Context inputContext) {
		// Retrive debug parameter from DataMap if exists
		String validationInput = inputContext.getInDataMap().getString(
				Constants.IO_VALIDATION);
		if (validationInput != null) {
			return validationInput;
		}
		else {
			// Retrive debug parameter from site parameters if exists
			String site_io_validation = null;
			// A failed lookup is treated the same as an unset parameter.
			try {
				site_io_validation = FareDatabaseHandler.getStringParameter(
						inputContext.getSiteContext(),
						Constants.SITE_IO_VALIDATION);
			}
			catch (Exception e) {
				// Parameter not found
			}

			if (site_io_validation != null) {
				return site_io_validation;
			}
		}

		return null;
	}

	/**
	 * Defines Central System in
	 * 
	 * @param thread
	 *            thread that will use Central System in
	 * @param csin
	 *            Central System in
	 */
	public static void setCSIn(Thread thread, String csin) {
		IOValidator ioValidator = null;
		if ((ioValidator = instances.get(thread)) != null) {
			ioValidator.csin = csin;
			// The flow type is resolved again each time the input is set, so the last input wins.
			ioValidator.resolveFlowType();
		}
	}

	/**
	 * Resolves flow type using first element of input central system.
	 */
	protected void resolveFlowType() {
		String flowType = flowTypes.get(getFirstElement());

		if (flowType != null) {
			this.flowType = flowType;
		}
		else {
			this.flowType = Constants.UNRESOLVED_FLOW;
		}

	}

	/**
	 * Returns first element in a the current input
	 * 
	 * @return first element in current input 
	 * central system
	 */
	protected String getFirstElement() {
		// Example: "<Fare_FlexPricerUpsell>..." gives "Fare_FlexPricerUpsell". An element with
		// attributes, such as "<Tag a=\"1\">", gives "Tag a=\"1\"" and resolves to no flow. The
		// input is assumed to start with '<'.
		int indexOfElementEnd = csin.indexOf('>');
		if (indexOfElementEnd == -1) {
			return null;
		}

		return csin.substring(1, indexOfElementEnd);
	}

	/**
	 * Defines Central System out
	 * 
	 * @param thread
	 *            thread that will use Central System out
	 * @param csout
	 *            Central System out
	 */
	public static void setCSOut(Thread thread, String csout) {
		IOValidator ioValidator = null;
		if ((ioValidator = instances.get(thread)) != null) {
			ioValidator.csout = csout;
		}
	}

	/**
	 * Defines output data map
	 * 
	 * @param thread
	 *            thread that will use output data map
	 * @param dmout
	 *            output data map
	 */
	public static void setDMOut(Thread thread, DataMap dmout) {
		IOValidator ioValidator = null;
		if ((ioValidator = instances.get(thread)) != null) {
			ioValidator.dmout = dmout;
			// Order: log, check against the schema, apply the rules, then unregister. Every setter
			// for this thread must run before this call, and later calls are ignored until
			// setContext runs again.
			ioValidator.logIO();
			ioValidator.validateAgainstSchema();
			ioValidator.validate();
			instances.remove(thread);
		}
	}

	/**
	 * Logs IO based on logging parameters
	 */
	private void logIO() {
		// Tokens are compared exactly, without trimming. "csin,csout" logs both, but "csin, csout"
		// logs only csin.
		String[] loggingParameters = loggingParameter.split(",");

		for (int i = 0; i < loggingParameters.length; i++) {
			if (loggingParameters[i].equals("all")) {
				log("Input data map: "
						+ XmlVisitor.convertObjectToXml(inputContext
								.getInDataMap(), true));
				if (dwmResults != null) {
					log("DWM result: " + dwmResults);
				}
				log("Central system input: " + csin);
				log("Central system output " + csout);
				log("Output data map: "
						+ XmlVisitor.convertObjectToXml(dmout, true));
				// "all" logs everything and ignores the remaining tokens. Tokens before it are
				// already logged, so "dmin,all" logs the input map twice.
				return;
			}
			else if (loggingParameters[i].equals("dmin")) {

				log("Input data map: "
						+ XmlVisitor.convertObjectToXml(inputContext
								.getInDataMap(), true));
			}
			else if (loggingParameters[i].equals("dmout")) {
				log("Output data map: "
						+ XmlVisitor.convertObjectToXml(dmout, true));
			}
			else if (loggingParameters[i].equals("csin")) {
				log("Central system input: " + csin);
			}
			else if (loggingParameters[i].equals("csout")) {
				log("Central system output " + csout);
			}
			else if (loggingParameters[i].equals("dwm")) {
				if (dwmResults != null) {
					log("DWM result: " + dwmResults);
				}
			}
		}
	}

	/**
	 * Simple log
	 * 
	 * @param text
	 *            the text to display
	 */
	protected void log(String text) {
		if (s_logger.isErrorEnabled()) {
			// Written at error level so the output appears whenever error logging is on.
			s_logger.error(text);
		}
	}

	/**
	 * Defines DWM results
	 * 
	 * @param thread
	 *            thread that will use output result
	 * @param dwmResults
	 *            Rule results of the flow
	 */
	public static void setDWMResults(Thread thread,
			Map<String, Result> dwmResults) {
		IOValidator ioValidator = null;
		if ((ioValidator = instances.get(thread)) != null) {
			ioValidator.dwmResults = dwmResults;
		}
	}

	/**
	 * Removes validator instance from list
	 * 
	 * @param thread
	 *            thread whose validator is removed
	 */
	public static void removeValidator(Thread thread) {
		// Needed when a flow ends without setDMOut; otherwise the thread's entry stays in the
		// table.
		instances.remove(thread);
	}

	/**
	 * Validates CS In, CS Out, DMout and DWM results (when needed) against
	 * different rules: according the CS result comes from and some of the
	 * inputs, the output MUST or MUST NOT contain some elements. It can also
	 * compute some rules (based on some inputs/results,the output MUST be
	 * computed like that)
	 */
	private void validate() {
		// Rules are built from the current fields, so csin, csout and the DWM results must be set
		// before setDMOut.
		ArrayList<IOValidationRules> validators = initValidators();

		for (IOValidationRules validator : validators) {
			validator.validate();
		}

		// Nothing is logged when no rule recorded a violation.
		if (violations.size() > 0) {
			logViolations();
		}
	}

	/**
	 * Schema validation of dmout; currently does nothing.
	 */
	private void validateAgainstSchema() {
		return;

	}

	/**
	 * Initializes instances of validators that will be used to check all
	 * IOValidation rules
	 * 
	 * @return list of validators
	 */
	private ArrayList<IOValidationRules> initValidators() {
		ArrayList<IOValidationRules> validators = new ArrayList<IOValidationRules>();
		// This is the only rule set registered; further rule sets are added to this list.
		validators.add(new PBIOValidationRules(flowType, this.inputContext,
				this.dmout, this.csin, this.csout, this.dwmResults,
				this.violations));
		return validators;
	}

	/**
	 * Inits flow types that will be resolved using first tag of central system
	 * in
	 * 
	 * @return flow types hashtable
	 */
	private static Hashtable<String, String> initFlowTypes() {
		Hashtable<String, String> flowTypes = new Hashtable<String, String>();

		flowTypes.put(Constants.FLEXPRICER_UPSELL_TAG,
				Constants.FLEXPRICER_UPSELL_FLOW);
		flowTypes.put(Constants.FLEXPRICER_CALENDAR_TAG,
				Constants.FLEXPRICER_CALENDAR_FLOW);
		flowTypes.put(Constants.FLEXPRICER_FIND_MORE_FLIGHTS_TAG,
				Constants.FLEXPRICER_FIND_MORE_FLIGHTS_FLOW);
		flowTypes.put(Constants.FLEXPRICER_AWARD_UPSELL_TAG,
				Constants.FLEXPRICER_AWARD_UPSELL_FLOW);
		flowTypes.put(Constants.FLEXPRICER_AWARD_CALENDAR_TAG,
				Constants.FLEXPRICER_AWARD_CALENDAR_FLOW);

		return flowTypes;
	}

	/**
	 * Writes one error entry per violation, in the order the rules recorded them.
	 */
	private void logViolations() {
		for (Violation violation : violations) {
			if (s_logger.isErrorEnabled()) {
				s_logger.error(violation.toString());
			}
		}
	}

}
