/*
 * Models an interval over comparable values whose bounds come from the subclass through min() and
 * max(). A null bound leaves that side open, and the two inclusive flags fixed at construction
 * decide whether a value equal to a bound counts as inside. inRange tests only the sides that have
 * a bound. equals compares both flags and both bounds, while hashCode uses only the bounds.
 */
package com.dalrotia.ocg.standard.business.farecommon.entity;

public abstract class Range<T extends Comparable<T>> extends Entity {

	private static final long serialVersionUID = 6286850470564935812L;
	private boolean leftInclusive;
	private boolean rightInclusive;

	public abstract T min();

	public abstract T max();

	protected Range(final boolean leftInclusive, final boolean rightInclusive) {
		this.leftInclusive = leftInclusive;
		this.rightInclusive = rightInclusive;
	}

	public boolean outsideRange(final T value) {
		return !inRange(value);
	}

	public boolean inRange(final T value) {
		// With no minimum the left test passes outright. Example: min 5 exclusive and value 5
		// gives compareTo 0, which is not above 0, so the value is out. With min 5 inclusive it is
		// in.
		boolean leftOK = !hasMin() || isLeftOK(value, leftInclusive);
		boolean rightOK = !hasMax() || isRightOK(value, rightInclusive);
		return leftOK && rightOK;
	}

	private boolean isRightOK(final T value, final boolean rightIncl) {
		return rightIncl ? value.compareTo(max()) <= 0 : value.compareTo(max()) < 0;
	}

	private boolean isLeftOK(final T value, final boolean leftIncl) {
		return leftIncl ? value.compareTo(min()) >= 0 : value.compareTo(min()) > 0;
	}

	public final boolean isOpenRange() {
		return !hasMin() || !hasMax();
	}

	/**
	 * A point needs both bounds set and equal. The inclusive flags are not checked, so an
	 * exclusive point range still counts as a point even though inRange rejects every value.
	 */
	public final boolean isPoint() {
		return hasMin() && hasMax() && min().equals(max());
	}

	public final boolean hasMin() {
		return min() != null;
	}

	public final boolean hasMax() {
		return max() != null;
	}

	public boolean isLeftInclusive() {
		return leftInclusive;
	}

	public boolean isRightInclusive() {
		return rightInclusive;
	}

	@SuppressWarnings("unchecked")
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + (max() == null ? 0 : max().hashCode());
		result = prime * result + (min() == null ? 0 : min().hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// getClass is used rather than instanceof, so two ranges of different subclasses are never
		// equal, even with the same bounds and flags.
		if (getClass() != obj.getClass())
			return false;
		@SuppressWarnings("unchecked")
		Range<T> other = (Range<T>) obj;
		if (leftInclusive != other.leftInclusive)
			return false;
		if (rightInclusive != other.rightInclusive)
			return false;
		if (max() == null) {
			if (other.max() != null)
				return false;
		} else if (!max().equals(other.max()))
			return false;
		if (min() == null) {
			if (other.min() != null)
				return false;
		} else if (!min().equals(other.min()))
			return false;
		return true;
	}
}
