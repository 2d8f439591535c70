package com.dalrotia.ocg.standard.business.farecommon.entity;

/**
 * Represents a range with a lower bound and an upper bound and having a direction of one of the legal types (both
 * inclusive, both exclusive or one of each).
 * <p>
 * This is an immutable class.
 * 
 * @param <A>
 *            the type of the bounds
 */
public class MinMaxRange<A extends Comparable<A>> extends Range<A> {

	private static final long serialVersionUID = 8931579246641584225L;

	/** The minimum value of the range. */
	private final A m_min;

	/** The maximum value of the range. */
	private final A m_max;

	/**
	 * Creates a range with no lower bound and no upper bound; left side and right side are exclusive bounds. Both
	 * m_min and m_max are <tt>null</tt>.
	 */
	public MinMaxRange() {
		// Both bounds null and both sides exclusive, which the constructor comment describes as no
		// lower and no upper bound.
		this(null, null, false, false);
	}

	/**
	 * Creates a range with both bounds included.
	 * 
	 * @param min
	 *            the lower bound
	 * @param max
	 *            the upper bound
	 */
	public MinMaxRange(final A min, final A max) {
		// Both ends are included, so new MinMaxRange(1, 5) holds 1 and 5.
		this(min, max, true, true);
	}

	/**
	 * Creates a range with the specified bounds and direction.
	 * 
	 * @param min
	 *            the minimum value.
	 * @param max
	 *            the maximum value.
	 * @param leftInclusive
	 *            if this range should be greater or equals to min.
	 * @param rightInclusive
	 *            if this range should be less or equals to max
	 */
	public MinMaxRange(final A min, final A max, final boolean leftInclusive, final boolean rightInclusive) {
		// Bounds are stored as given, with no check that min does not exceed max or that either is
		// non-null. Callers keep that order themselves. The range is immutable only as far as A
		// itself is.
		super(leftInclusive, rightInclusive);
		this.m_min = min;
		this.m_max = max;
	}

	/**
	 * Returns the minimum value of the range.
	 * 
	 * @return the minimum value of the range.
	 */
	@Override
	public A min() {
		// Can be null when the range has no lower bound.
		return m_min;
	}

	/**
	 * Returns the maximum value of the range.
	 * 
	 * @return the maximum value of the range.
	 */
	@Override
	public A max() {
		return m_max;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		return "MinMaxRange [m_min=" + m_min + ", m_max=" + m_max + ", isLeftInclusive()=" + isLeftInclusive()
				+ ", isRightInclusive()=" + isRightInclusive() + "]";
	}

}
