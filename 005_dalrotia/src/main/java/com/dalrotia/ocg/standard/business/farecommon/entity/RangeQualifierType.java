/*
 * Declares three qualifier constants: PLUS, MINUS and CENTER.
 */
package com.dalrotia.ocg.standard.business.farecommon.entity;

public enum RangeQualifierType {
	PLUS, MINUS, CENTER
}
