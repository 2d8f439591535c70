package com.dalrotia.ocg.standard.objectmodel.payment;

import java.math.BigDecimal;

/**
 * Contains the typical information about an enhanced debt amount: an
 * amount associated to a conditional element which could be a percentage
 * (P=70%) or an absolute value (A=30EUR)
 */
public interface EnhancedAmount extends Amount {

	/** A fixed amount */
	public static final char TYPE_ABSOLUTE = 'A';
	/** Percentage */
	public static final char TYPE_PRECENTAGE = 'P';

	/**
	 * Returns the Type associated to the amount
	 * 
	 * @return 'P' for percentage 'A' for absolute
	 */
	public char getType();

	/** Set the type/qualifier for the amount */
	public void setType(char type);

	/** Set the absolute amount */
	public void setAbsoluteValue(BigDecimal absoluteValue);

	/** Returns the absolute amount */
	public BigDecimal getAbsoluteValue();
}
