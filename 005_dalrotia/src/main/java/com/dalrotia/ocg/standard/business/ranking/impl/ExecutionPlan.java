package com.dalrotia.ocg.standard.business.ranking.impl;

import com.dalrotia.ocg.standard.business.middleware.util.Pair;
import com.dalrotia.ocg.standard.business.ranking.formula.IFormula;
import com.dalrotia.ocg.standard.business.ranking.formula.impl.Criterion;
import com.dalrotia.ocg.standard.business.ranking.formula.impl.Sum;

import java.util.ArrayList;
import java.util.List;

/**
 * This class represents the plan you have to follow to execute one {@link IFormula}.
 *
 */
public class ExecutionPlan {

    /**
     * Package-private, unlike the plan list.
     */
    IFormula m_formula;

    private List<IFormula> m_executionPlan = new ArrayList<IFormula>();

    /**
     * Creates an execution plan for the specified formula.
     *
     * @param formula
     *            the formula you want to execute.
     */
    public ExecutionPlan(final IFormula formula) {
        super();
        m_formula = formula;
        createExecutionPlan(formula);
    }

    /**
     * @return the execution plan, there is one element per step of the plan.
     *         This list is ordered, thus it starts at one end by the IFormula
     *         that must be executed first and ends on the other end by the
     *         {@link IFormula} that must be executed last.
     */
    public List<IFormula> getExecutionPlan() {
        return m_executionPlan;
    }

    /**
     * Gets the top formula for which this execution plan has been created.
     *
     * @return the formula for which the plan is built.
     */
    public IFormula getFormula() {
        return m_formula;
    }

    /**
     * Builds the plan in post-order, so every sum comes after all of its elements. Example: Sum(a,
     * Sum(b, c)) gives a, b, c, inner sum, outer sum. Formulas that are neither Criterion nor Sum
     * are ignored.
     */
    private void createExecutionPlan(final IFormula formula) {
        if (formula instanceof Criterion) {
            addSingleElementToExecutionPlan(formula);
        } else if (formula instanceof Sum) {
            final Sum sum = (Sum) formula;

            for (final Pair<IFormula, Float> current : sum.getElements()) {
                createExecutionPlan(current.getOne());
            }

            addSingleElementToExecutionPlan(sum);
        }
    }

    private void addSingleElementToExecutionPlan(final IFormula singleElement) {
        // A formula instance shared by several sums is planned once, at its first position, which
        // is still before every sum that uses it.
        if (!m_executionPlan.contains(singleElement)) {
            m_executionPlan.add(singleElement);
        }
    }
}
