/*
 * Marks whether a date value is in GMT or in local time.
 */
package com.dalrotia.jcp.business.datetime.data;

public enum DateTimeType {
	GMT, LOCAL;
}
