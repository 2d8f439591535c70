package com.dalrotia.ocg.standard.business.farecommon.entity;

/**
 * 
 * Defines a range with two values: the reference and the qualifier.
 * A range with the reference as min value (and the qualifier type is plus) or
 * max value (and the qualifier type is minus) must be delimitated by the other value (the qualifier) using the 
 * <Code>RangeQualifierType</Code>.<br>
 * The range then define also if its extreme values are inclusive or exclusive.
 *
 * @param <T> The data to delimitate the range (<Code>Integer</Code>, <Code>Double<Code>, <Code>Float<Code>, <Code>Long</Code>)
 * @param <Q> The type of the qualifier: normally a <Code>Long</Code>, <Code>Integer</Code>, <Code>Date</Code>
 */
public abstract class QualifiedRange<T extends Comparable<T>, Q> extends Range<T>{

	
	private static final long serialVersionUID = -8245991958143498990L;

	private T m_referenceValue;
	
	private Q m_qualifierValue;
	
	private RangeQualifierType m_qualifierType;
		
	/**
	 * @param leftInclusive
	 * @param rightInclusive
	 */
	protected QualifiedRange(final boolean leftInclusive, final boolean rightInclusive) {
		super(leftInclusive, rightInclusive);
	}
	
	/**
	 * By default, both ends of the range are inclusive.
	 */
	protected QualifiedRange() {
		super(true,true);
	}


	public void setReferenceValue(T referenceValue) {
		this.m_referenceValue = referenceValue;
	}

	public T getReferenceValue() {
		return this.m_referenceValue;
	}

	public void setQualifierValue(Q qualifierValue) {
		this.m_qualifierValue = qualifierValue;
	}

	public Q getQualifierValue() {
		return this.m_qualifierValue;
	}

	public void setQualifierType(RangeQualifierType qualifierType) {
		this.m_qualifierType = qualifierType;
	}

	public RangeQualifierType getQualifierType() {
		return this.m_qualifierType;
	}
	
	
	/* (non-Javadoc)
	 * @see com.dalrotia.ocg.standard.business.farecommon.entity.Range#min()
	 */
	@Override
	public final T min() {
		// Example with an integer range, reference 10 and qualifier 3: PLUS gives [10,13], MINUS
		// gives [7,10]. With a null qualifier type, the range spreads both ways to [7,13].
		if (m_qualifierType == RangeQualifierType.PLUS)
			return m_referenceValue;
		else
			return minus(m_referenceValue, m_qualifierValue);
	}

	/* (non-Javadoc)
	 * @see com.dalrotia.ocg.standard.business.farecommon.entity.Range#max()
	 */
	@Override
	public final T max() {
		// Only MINUS makes the reference the upper bound. PLUS or a null type computes it with
		// plus.
		if (m_qualifierType == RangeQualifierType.MINUS)
			return m_referenceValue;
		else
			return plus(m_referenceValue, m_qualifierValue);
	}
	
	/*---------------------------------------------------------------------*\ 
	 |                          ABSTRACT METHODS                           |
	\*---------------------------------------------------------------------*/
	/**
	 * <b>Description</b>
	 * <p>
	 * Retrieves the value gained after substracting the qualifier to the reference.
	 * </p>
	 *
	 * @param referenceValue The reference value (minuend).
	 * @param qualifierValue The qualifier value (subtrahend).
	 * @return The value that is the result of the subtraction. 
	 */
	protected abstract T minus(final T referenceValue, final Q qualifierValue);
	
	/**
	 * <b>Description</b>
	 * <p>
	 * Retrieves the value gained after adding the qualifier to the reference.
	 * </p>
	 *
	 * @param referenceValue The reference value.
	 * @param qualifierValue The qualifier value to add.
	 * @return The value that is the result of the addition.
	 */
	protected abstract T plus(final T referenceValue, final Q qualifierValue);

}
