package com.dalrotia.ocg.standard.business.ranking.impl.normalization;

import com.dalrotia.ocg.standard.business.ranking.formula.impl.Order;

import java.text.DecimalFormat;

/**
 * A linear function
 * 
 */
public class LinearFunction implements IFunction {

	private float m_a;
	private float m_b;
	float m_p1y;
	float m_p2y;

	float m_defaultValue;

	/**
	 * MORE_IS_BETTER maps the minimum to 0 and the maximum to 1; any other order, null included,
	 * maps the minimum to 1 and the maximum to 0.
	 */
	public LinearFunction(Order order) {
		if (Order.MORE_IS_BETTER.equals(order)) {
			m_p1y = 0;
			m_p2y = 1;
		} else {
			m_p1y = 1;
			m_p2y = 0;
		}

		m_defaultValue = 1;
	}

	@Override
	public void initialize(float min, float max) {

		// Exact float comparison. When min equals max, every element maps to m_defaultValue (1),
		// whatever its raw value.
		if (max - min == 0) {
			// all values are equal, we cannot use the extremities of the
			// range, so every value is mapped to the default value
			m_a = 0;
			m_b = m_defaultValue;
		} else {
			// Line through (min, m_p1y) and (max, m_p2y). For example, MORE_IS_BETTER with min 10
			// and max 20 gives a = 0.1 and b = 1 - 0.1*20 = -1, so f(10) = 0 and f(20) = 1.
			m_a = (m_p2y - m_p1y) / (max - min);
			m_b = m_p2y - m_a * max;
		}
	}

	/**
	 * f(x) = ax + b
	 */
	@Override
	public float compute(float element) {
		return m_a * element + m_b;
	}

	@Override
	public String toString() {
		DecimalFormat weightFormater = new DecimalFormat("0.#####");

		StringBuilder builder = new StringBuilder();
		builder.append("f(x)= ");
		builder.append(weightFormater.format(m_a));
		builder.append("x + ");
		builder.append(weightFormater.format(m_b));

		return builder.toString();
	}
}
