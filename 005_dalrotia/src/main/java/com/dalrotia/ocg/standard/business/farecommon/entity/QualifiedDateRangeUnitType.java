package com.dalrotia.ocg.standard.business.farecommon.entity;

/**
 * The time unit in which the qualifier of a QualifiedDateRange is expressed.
 *
 */
public enum QualifiedDateRangeUnitType {
	/**
	 * The qualifier of a QualifiedDateRange is counted in this unit. Adding a value means adding a
	 * case in both plus and minus.
	 */
	HOUR,
	DAY,
	MONTH,
	WEEK
}
