/*
 * Supplies date arithmetic to QualifiedRange so that min() and max() can turn a reference date and
 * an Integer offset into the two range ends. The offset is counted in the unit held in m_unitType,
 * which is DAY unless setUnitType changes it.
 */
package com.dalrotia.ocg.standard.business.farecommon.entity;

import java.util.Calendar;
import java.util.Date;

public class QualifiedDateRange extends QualifiedRange<Date, Integer> {

	private QualifiedDateRangeUnitType m_unitType = QualifiedDateRangeUnitType.DAY; 
	private static final long serialVersionUID = -5578140160030470656L;

	@Override
	protected Date minus(final Date referenceValue, final Integer qualifierValue) {
		/* Objects Date/Calendar are assumed to be unmodifiable. */
		Calendar cal = Calendar.getInstance();
		// Each call builds a new Calendar in the default time zone and returns a new Date, so the
		// reference Date is not changed.
		cal.setTime(referenceValue);
		switch (m_unitType){
			case DAY:
				// Example: a reference of 10 March and a qualifier of 3 in DAY gives 7 March;
				// Calendar.add carries across month and year boundaries.
				cal.add(Calendar.DAY_OF_YEAR, -qualifierValue);
				break;
			case HOUR:
				cal.add(Calendar.HOUR, -qualifierValue);
				break;
			case MONTH:
				// Calendar.add clamps the day for months: 31 March minus 1 month gives the last
				// day of February.
				cal.add(Calendar.MONTH, -qualifierValue);
				break;
			case WEEK:
				cal.add(Calendar.WEEK_OF_YEAR, -qualifierValue);
				break;
			// A null unit type makes the switch throw NullPointerException, and a null qualifier
			// fails when it is unboxed.
			default:
				break;
		}
		return cal.getTime();
	}

	@Override
	protected Date plus(final Date referenceValue, final Integer qualifierValue) {
		/* Objects Date/Calendar are assumed to be unmodifiable. */
		Calendar cal = Calendar.getInstance();
		cal.setTime(referenceValue);
		switch (m_unitType){
			case DAY:
				cal.add(Calendar.DAY_OF_YEAR, qualifierValue);
				break;
			case HOUR:
				cal.add(Calendar.HOUR, qualifierValue);
				break;
			case MONTH:
				cal.add(Calendar.MONTH, qualifierValue);
				break;
			case WEEK:
				cal.add(Calendar.WEEK_OF_YEAR, qualifierValue);
				break;
			default:
				break;
		}
		return cal.getTime();
	}
	
	public void setUnitType(QualifiedDateRangeUnitType unitType) {
		this.m_unitType = unitType;
	}
	
	public QualifiedDateRangeUnitType getUnitType() {
		return this.m_unitType;
	}


	/**
	 * @return a String representing the instance variables of the object
	 */
	@Override
	public String toString() {
		// min() and max() are recomputed here, and at least one of them always runs plus or minus,
		// so the reference and qualifier values must be set first.
		return "QualifiedDateRange [m_unitType=" + m_unitType
				+ ", getReferenceValue()=" + getReferenceValue()
				+ ", getQualifierValue()=" + getQualifierValue()
				+ ", getQualifierType()=" + getQualifierType() + ", min()="
				+ min() + ", max()=" + max() + ", isLeftInclusive()="
				+ isLeftInclusive() + ", isRightInclusive()="
				+ isRightInclusive() + "]";
	}
	
	

}
