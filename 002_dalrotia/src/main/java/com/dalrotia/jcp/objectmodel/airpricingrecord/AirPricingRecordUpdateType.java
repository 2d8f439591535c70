/*
 * A two-value Java enum that separates a full update from a partial one.
 */
package com.dalrotia.jcp.objectmodel.airpricingrecord;

public enum AirPricingRecordUpdateType {
	FULL_UPDATE, PARTIAL_UPDATE
}
