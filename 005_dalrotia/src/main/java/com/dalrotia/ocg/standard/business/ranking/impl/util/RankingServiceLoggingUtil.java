package com.dalrotia.ocg.standard.business.ranking.impl.util;

import com.dalrotia.ocg.standard.business.middleware.util.Pair;
import com.dalrotia.ocg.standard.business.ranking.RankingResult;
import com.dalrotia.ocg.standard.business.ranking.configuration.IConfiguration;
import com.dalrotia.ocg.standard.business.ranking.configuration.ILogger;
import com.dalrotia.ocg.standard.business.ranking.formula.IFormula;
import com.dalrotia.ocg.standard.business.ranking.formula.impl.Sum;
import com.dalrotia.ocg.standard.business.ranking.impl.CriterionInfo;
import com.dalrotia.ocg.standard.business.ranking.impl.ExecutionPlan;
import com.dalrotia.ocg.standard.business.ranking.impl.RankingService;
import com.dalrotia.ocg.standard.business.ranking.impl.normalization.IFunction;

import java.text.DecimalFormat;
import java.util.List;
import java.util.Map;

/**
 * Utility class used for logging information of RankingService.
 * 
 */
public class RankingServiceLoggingUtil<T> {

	private static final String COLUMN_SEPARATOR = ";";
	
	/**
	 * Without debug, only this many leading entries are logged, plus the last one.
	 */
	private static final int NUMBER_FIRST_OBJECT_TO_LOG = 2;
	
	private static final String LOGGING_NUMBER_FORMAT_PATTERN = "0.#####";

	public static <T> void logRankedObjectsInfo(IConfiguration<T> configuration,
			ExecutionPlan plan, Map<String, CriterionInfo> rankingValues,
			List<Pair<T, RankingResult>> sortedRanking, Map<T, Integer> objectToIndex) {
		// Up to five fraction digits and no trailing zeros, e.g. 0.5 prints as "0.5" and 0.123456
		// as "0.12346".
		DecimalFormat weightFormater = new DecimalFormat(LOGGING_NUMBER_FORMAT_PATTERN);

		logRankedObjectsHeader(configuration, rankingValues, plan,
				objectToIndex.size());

		int i = 0;
		final int sortedRankingSize = sortedRanking.size();
		// Read once, so a change of log level during the loop has no effect on this call.
		boolean isDebugEnabled = configuration.getLogger().isDebugEnabled();
		boolean logLast = false;
		for (Pair<T, RankingResult> pair : sortedRanking) {

			// if in debug all logging is needed else only the first objects
			// and the last one are logged
			if (i < NUMBER_FIRST_OBJECT_TO_LOG || isDebugEnabled) {
				// The Integer from objectToIndex is unboxed, so every ranked object must be a key
				// of that map or a NullPointerException follows.
				logObjectRankingDetails(configuration, plan, rankingValues,
						objectToIndex.get(pair.getOne()), pair.getOne(),
						weightFormater);
			} else {
				// This holds for every entry reached here, so the loop stops at the third entry.
				// With 5 entries, indexes 0, 1 and then 4 are logged. With 2 or fewer, logLast
				// stays false and no entry is logged twice.
				if (i <= sortedRankingSize - 1) {
					// skip the remaining objects, only the last one is logged
					logLast = true;
					break;
				}
			}

			i++;
		}

		if (logLast) {
			logObjectRankingDetails(configuration, plan, rankingValues,
					objectToIndex.get(sortedRanking.get(sortedRankingSize - 1).getOne()),
					sortedRanking.get(sortedRankingSize - 1).getOne(), weightFormater);
		}
	}

	/**
	 * This method logs the information about the objects that were ranked.
	 * 
	 * @param configuration
	 *            the configuration information of the ranking process.
	 * @param rankingValues
	 *            the ranking values.
	 * @param plan
	 *            the execution plan
	 * @param nbrObjecstToRank
	 *            the number of objects that were added for ranking.
	 */
	private static <T> void logRankedObjectsHeader(
			IConfiguration<T> configuration,
			Map<String, CriterionInfo> rankingValues, ExecutionPlan plan, int nbrObjecstToRank) {
		ILogger<T> logger = configuration.getLogger();
		
		// The object count is taken from whichever criterion the map yields first, assuming all
		// criteria hold the same number of values. An empty map throws NoSuchElementException.
		int numberOf = rankingValues.values().iterator().next().getCriterionValuesSize();
		logger.log(RankingService.class, "" + numberOf + " objects were ranked, " + nbrObjecstToRank
				+ " objects were kept. Ranked objects information: ");
		
		StringBuilder criterionHeaders = new StringBuilder();
		// The column order and the normalization check here must stay in step with
		// logObjectRankingDetails, or the values no longer line up under their headers.
		for (IFormula formula : plan.getExecutionPlan()) {
			// log the raw value of each criterion defined in the formula, the
			// normalized value, if normalization is applied, syntax: SYTP17_RAW
			String name = formula.getName();
			criterionHeaders.append(name + "_RAW" + COLUMN_SEPARATOR);

			if (formula.getNormalizationFunction() != null) {
				// log normalized, if applicable
				criterionHeaders.append(name + "_NORMALISED" + COLUMN_SEPARATOR);
			}
		}

		// log the headers of the logging, useful to know: we will have one line
		// with logging information about one object, the object entried is
		// stored as object id and index in the original request.
		logger.log(
				RankingService.class,
				"OBJECT_ID" + COLUMN_SEPARATOR + "OBJECT_INDEX"
						+ COLUMN_SEPARATOR
						+ criterionHeaders);
	}

	/**
	 * This method logs the information required to identify criteria being
	 * logged. The information consists of: criterion name, minimum value,
	 * maximum value, normalization function.
	 * 
	 * @param configuration
	 *            the configuration information of the ranking process.
	 * @param rankingValues
	 *            the ranking values.
	 */
	public static <T> void logCriteriaInfo(
			IConfiguration<T> configuration,
			Map<String, CriterionInfo> rankingValues) {
		DecimalFormat weightFormater = new DecimalFormat(LOGGING_NUMBER_FORMAT_PATTERN);
		ILogger<T> logger = configuration.getLogger();
		
		logger.log(RankingService.class,
				"Ranking established. Criteria information: ");
		logger.log(
				RankingService.class,
				"CRITERION_NAME" + COLUMN_SEPARATOR + " MIN" + COLUMN_SEPARATOR
						+ " MAX" + COLUMN_SEPARATOR + " NORMALISATION_FUNCTION ");

		// Lines follow the map's iteration order, not the order of the execution plan.
		for (Map.Entry<String, CriterionInfo> entry : rankingValues.entrySet()) {
			CriterionInfo criterionInfo = entry.getValue();
			IFunction function = criterionInfo.getFunction();

			String normalisationFunction = function != null ? function
					.toString() : "NOT NORMALISED";
			logger.log(RankingService.class, entry.getKey() + COLUMN_SEPARATOR
					+ weightFormater.format(criterionInfo.getMin()) + COLUMN_SEPARATOR
					+ weightFormater.format(criterionInfo.getMax()) + COLUMN_SEPARATOR
					+ normalisationFunction);
		}
	}
	
	/**
	 * This method logs the ranking detail for one object
	 * 
	 * @param configuration
	 *            the configuration information of the ranking process.
	 * @param plan
	 *            the generated execution plan to rank the objects.
	 * @param rankingValues
	 *            the calculated ranking values.
	 * @param index
	 *            the index of the object.
	 * @param object
	 *            the object for which ranking details are logged.
	 * @param weightFormater
	 *            the format to be applied to numbers.
	 */
	private static <T> void logObjectRankingDetails(IConfiguration<T> configuration,
			ExecutionPlan plan, Map<String, CriterionInfo> rankingValues,
			int index, T object, DecimalFormat weightFormater) {
		ILogger<T> logger = configuration.getLogger();

		StringBuilder criteriaValues = new StringBuilder();
		for (IFormula formula : plan.getExecutionPlan()) {
			String name = formula.getName();
			// Every formula in the plan must have a CriterionInfo under its name, or a
			// NullPointerException follows.
			CriterionInfo criterionInfo = rankingValues.get(name);

			criteriaValues.append(weightFormater.format(criterionInfo
					.getCriterionRawValue(index)) + COLUMN_SEPARATOR);

			// Same condition as the header, so a normalized column is present exactly when its
			// header was written.
			if (formula.getNormalizationFunction() != null) {
				// log normalized, if available
				criteriaValues.append(weightFormater.format(criterionInfo
						.getCriterionNormalisedValue(index)) + COLUMN_SEPARATOR);
			}
		}
		logger.log(RankingService.class,
				logger.prettyPrint(object) + COLUMN_SEPARATOR + index + COLUMN_SEPARATOR
						+ criteriaValues.toString());
	}

	/**
	 * This method must be called before the computing of the ranking starts.
	 * 
	 * @param configuration
	 *            the configuration information of the ranking process.
	 * @param plan
	 *            the generated execution plan to rank the objects.
	 */
	public static <T> void logBeginingOfRanking(
			IConfiguration<T> configuration, ExecutionPlan plan) {
		
		ILogger<T> logger = configuration.getLogger();
		logger.log(RankingService.class,
				"Starting computing the ranking with the following formula: ");
		logFormula(plan, logger);
	}

	/**
	 * This method logs the formula that will be used for sorting the objects.
	 * 
	 * @param plan
	 *            the execution plan generated for the formula.
	 * @param logger
	 *            to be used for logging.
	 */
	private static <T> void logFormula(ExecutionPlan plan, ILogger<T> logger) {
		DecimalFormat weightFormater = new DecimalFormat(LOGGING_NUMBER_FORMAT_PATTERN);
		for (IFormula formula : plan.getExecutionPlan()) {
			// Only Sum formulas produce a log line. Other formula types in the plan are not
			// printed.
			if (formula instanceof Sum) {
				Sum sum = (Sum) formula;
				StringBuilder sumText = new StringBuilder();
				sumText.append(sum.getName() + " = ");

				List<Pair<IFormula, Float>> elements = sum.getElements();
				for (int i = 0; i < elements.size(); i++) {
					sumText.append(printCriterionWeightAndName(elements.get(i),
							logger, weightFormater));

					// The separator goes between elements only, so the output reads e.g. "TOTAL =
					// 0.5*PRICE + 0.5*DURATION".
					if (i < elements.size() - 1) {
						sumText.append(" + ");
					}
				}

				logger.log(RankingService.class, sumText.toString());

			}
		}
	}

	/**
	 * @param element
	 *            criterion and its weight as {@link Pair}
	 * @param logger
	 *            the logger used for printing the criterion name
	 * @param weightFormater - to format the weight
	 * @return the formatted string to be added to the formula.
	 */
	private static <T> String printCriterionWeightAndName(Pair<IFormula, Float> element,
			ILogger logger, DecimalFormat weightFormater) {
		// The Float is unboxed, so a null weight throws a NullPointerException.
		double weight = element.getSecond().floatValue();
		String criterionName = logger.prettyPrintCriteria(element.getOne()
				.getName());

		return weightFormater.format(weight) + "*" + criterionName;
	}
}
