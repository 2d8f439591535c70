/*
 * Ranks a list of objects by evaluating a formula tree of criteria and weighted sums. rank builds
 * an ExecutionPlan from the configured formula and runs its steps in order. Each step stores one
 * CriterionInfo under its formula name in m_rankingValues. A criterion step fills it from the
 * configuration's computator; a sum step fills it from the values of steps already run. One
 * RankingResult is then built per object from the top formula's values and the exported elements,
 * optionally adjusted by the cheapest rule, sorted in descending order and cut to the configured
 * maximum.
 */
package com.dalrotia.ocg.standard.business.ranking.impl;

import com.dalrotia.ocg.standard.business.middleware.util.Pair;
import com.dalrotia.ocg.standard.business.ranking.CriterionRankingResult;
import com.dalrotia.ocg.standard.business.ranking.IRankingService;
import com.dalrotia.ocg.standard.business.ranking.RankingResult;
import com.dalrotia.ocg.standard.business.ranking.configuration.IConfiguration;
import com.dalrotia.ocg.standard.business.ranking.configuration.ICriterionValueComputator;
import com.dalrotia.ocg.standard.business.ranking.formula.IFormula;
import com.dalrotia.ocg.standard.business.ranking.formula.impl.Criterion;
import com.dalrotia.ocg.standard.business.ranking.formula.impl.Order;
import com.dalrotia.ocg.standard.business.ranking.formula.impl.Sum;
import com.dalrotia.ocg.standard.business.ranking.impl.util.HackTheCheaspestUtil;
import com.dalrotia.ocg.standard.business.ranking.impl.util.RankingServiceLoggingUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Default implementation for {@link IRankingService} supporting
 * all mechanisms of the framework.
 * 
 * <ul>
 * <li>one instance should NOT be reused between two calls to {@link IRankingService#rank(IConfiguration, List)}.
 * </ul>
 * 
 *  
 * @param <T>  the type of objects to rank
 */
public class RankingService<T> implements IRankingService<T> {

    private IConfiguration<T> m_configuration;

    /**
     * Keyed by formula name, in insertion order, so exported criteria appear in each RankingResult
     * in plan order; a second formula with the same name replaces the first entry.
     */
    private Map<String, CriterionInfo> m_rankingValues = new LinkedHashMap<String, CriterionInfo>();

    /**
     * Identity-keyed, so two equal but distinct objects still get their own list positions.
     */
    private Map<T, Integer> m_objectToIndex;

    private List<T> m_objectsToRank;

    private ExecutionPlan executionPlan;

    @Override
    public List<Pair<T, RankingResult>> rank(final IConfiguration<T> configuration, final List<T> objectsToRank) {
        m_configuration = configuration;
        // The plan is built before logProcessingStarted, which reads it.
        executionPlan = new ExecutionPlan(configuration.getFormula());

        m_objectsToRank = objectsToRank;

        logProcessingStarted();
        initObjectToIndex();

        // Must run before createRanking, which reads every value from m_rankingValues.
        runExecutionPlan();

        final List<Pair<T, RankingResult>> ranking = createRanking();

        // Runs before sorting, so any change it makes to values is reflected in the final order.
        hackTheCheapest(ranking);

        final List<Pair<T, RankingResult>> finalRanking = getNRequestedObjects(ranking);

        logRankingResult(finalRanking);
        return finalRanking;
    }

    private void initObjectToIndex() {
        m_objectToIndex = new IdentityHashMap<T, Integer>(m_objectsToRank.size());

        int i = 0;
        for (final T object : m_objectsToRank) {
            m_objectToIndex.put(object, i);
            i++;
        }
    }

    /**
     * The plan lists a sum's elements before the sum itself, so each sum finds its elements'
     * CriterionInfo already stored.
     */
    private void runExecutionPlan() {
        for (final IFormula current : executionPlan.getExecutionPlan()) {
            if (current instanceof Criterion) {
                computeOneSimpleCriterion((Criterion) current);
            } else if (current instanceof Sum) {
                computeOneWeightedSum((Sum) current);
            }
        }
    }

    private void computeOneSimpleCriterion(final Criterion simpleCriterion) {
        final String criterionName = simpleCriterion.getName();
        final ICriterionValueComputator<T> computator = m_configuration.getCriterionComputator(criterionName);

        // A missing computator aborts the whole ranking instead of leaving a hole in the values.
        if (computator == null) {
            throw new RuntimeException("Wrong configuration: criterion computator is missing for \"" + criterionName
                    + "\" criterion.");
        }

        final CriterionInfo criterionInfo = new CriterionInfo(m_objectsToRank.size(), simpleCriterion,
                simpleCriterion.getOrder());

        m_rankingValues.put(criterionName, criterionInfo);

        // Values are added in list order, so index i in the CriterionInfo is the object at
        // position i of m_objectsToRank.
        for (final T objectToRank : m_objectsToRank) {
            criterionInfo.addCriterionValue(computator.computeCriterionValue(objectToRank));
        }

        // Min and max come from all objects' values; without a normalization function, later steps
        // use the raw values.
        criterionInfo.normalizeValues();
    }

    private void computeOneWeightedSum(final Sum sumCriterion) {
        final int nbrObjectsToRank = m_objectsToRank.size();

        final String criterionName = sumCriterion.getName();

        // Sums are always MORE_IS_BETTER.
        final CriterionInfo criterionInfo = new CriterionInfo(nbrObjectsToRank, sumCriterion, Order.MORE_IS_BETTER);

        m_rankingValues.put(criterionName, criterionInfo);

        final List<Pair<CriterionInfo, Float>> elements = new ArrayList<Pair<CriterionInfo, Float>>();
        for (final Pair<IFormula, Float> currentElement : sumCriterion.getElements()) {
            // Looked up by name; the element was stored by an earlier plan step.
            elements.add(new Pair<CriterionInfo, Float>(m_rankingValues.get(currentElement.getOne().getName()),
                    currentElement.getSecond()));
        }

        // For example, with weights 0.3 and 0.7 and element values 0.5 and 1.0 for object i, the
        // sum is 0.15 + 0.7 = 0.85.
        for (int i = 0; i < nbrObjectsToRank; i++) {
            float sum = 0;
            for (final Pair<CriterionInfo, Float> currentElement : elements) {
                final float weight = currentElement.getSecond();

                float elementValue = 0;

                // An element is normalised only if its formula has a normalization function,
                // otherwise its raw value is used.
                if (currentElement.getOne().isNormalised()) {
                    elementValue = currentElement.getOne().getCriterionNormalisedValue(i);
                } else {
                    elementValue = currentElement.getOne().getCriterionRawValue(i);
                }

                sum += weight * elementValue;
            }

            criterionInfo.addCriterionValue(sum);
        }

        criterionInfo.normalizeValues();
    }

    private void sortResultsList(final List<Pair<T, RankingResult>> ranking) {
        // Collections.sort is stable, so objects with equal values keep their input order. With
        // values 0.2 and 0.9, Float.compare(0.9, 0.2) is positive, so the 0.9 object sorts first.
        Collections.sort(ranking, new Comparator<Pair<T, RankingResult>>() {
            @Override
            public int compare(final Pair<T, RankingResult> o1, final Pair<T, RankingResult> o2) {
                // descending order of the ranking value
                return o1.getSecond().equals(o2.getSecond()) ? 0 : Float.compare(o2.getSecond().getValue(),
                        o1.getSecond().getValue());
            }
        });
    }

    /**
     * Sorts the ranking by descending value and keeps at most the configured
     * maximum number of recommendations.
     * 
     * @param ranking the ranking to sort
     * @return the sorted, possibly truncated ranking
     */
    private List<Pair<T, RankingResult>> getNRequestedObjects(final List<Pair<T, RankingResult>> ranking) {

        sortResultsList(ranking);

        final int maxRecommendations = m_configuration.getMaxRecommendations();

        // Zero or a negative value means no limit. subList returns a view backed by the sorted
        // list rather than a new list.
        if (maxRecommendations > 0 && maxRecommendations < ranking.size()) {
            return ranking.subList(0, maxRecommendations);
        }

        return ranking;
    }

    @Deprecated
    public void hackTheCheapest(final List<Pair<T, RankingResult>> ranking) {
        // Only when the configuration enables it: an object is chosen from the formula, the
        // objects and the computed values, then passed with the ranking to the helper to update
        // its entry.
        if (m_configuration.isCheapestRecoMostValuableOne()) {
            T cheapest = HackTheCheaspestUtil.getCheapest(executionPlan.getFormula(), m_objectsToRank,
                    m_rankingValues);
            HackTheCheaspestUtil.updateTheChepestResult(cheapest, ranking);
        }
    }

    private List<Pair<T, RankingResult>> createRanking() {
        final int size = m_objectsToRank.size();
        final List<Pair<T, RankingResult>> ranking = new ArrayList<Pair<T, RankingResult>>();
        // Advanced once per index, so result i pairs with the i-th object, matching the order in
        // which criterion values were filled.
        final Iterator<T> iterator = m_objectsToRank.iterator();

        for (int i = 0; i < size; i++) {
            final RankingResult rankingResult = createRankingResult(i);
            ranking.add(new Pair<T, RankingResult>(iterator.next(), rankingResult));
        }

        return ranking;
    }

    private RankingResult createRankingResult(final int index) {
        final RankingResult rankingResult = new RankingResult();
        // global value
        final CriterionInfo overallValueCriterionInfo = m_rankingValues.get(executionPlan.getFormula().getName());
        final float globalValue = overallValueCriterionInfo.isNormalised() ? overallValueCriterionInfo
                .getCriterionNormalisedValue(index) : overallValueCriterionInfo.getCriterionRawValue(index);
        rankingResult.setValue(globalValue);

        // criteria
        for (final Map.Entry<String, CriterionInfo> entry : m_rankingValues.entrySet()) {
            final CriterionInfo criterionInfo = entry.getValue();
            // Only elements flagged for export are attached. This includes the top formula when it
            // is flagged.
            if (criterionInfo.getFormulaElement().isExportNeeded()) {
                final float value = criterionInfo.isNormalised() ? criterionInfo.getCriterionNormalisedValue(index)
                        : criterionInfo.getCriterionRawValue(index);
                final CriterionRankingResult criterionResult = new CriterionRankingResult(entry.getKey(), value);
                rankingResult.addCriterionRankingResult(criterionResult);
            }
        }

        return rankingResult;
    }

    private void logRankingResult(final List<Pair<T, RankingResult>> sortedRanking) {
        // Logs the truncated, sorted list that is returned, not the full ranking.
        RankingServiceLoggingUtil.logCriteriaInfo(m_configuration, m_rankingValues);
        RankingServiceLoggingUtil.logRankedObjectsInfo(m_configuration, executionPlan, m_rankingValues, sortedRanking,
                m_objectToIndex);
    }

    private void logProcessingStarted() {
        RankingServiceLoggingUtil.logBeginingOfRanking(m_configuration, executionPlan);
    }
}
