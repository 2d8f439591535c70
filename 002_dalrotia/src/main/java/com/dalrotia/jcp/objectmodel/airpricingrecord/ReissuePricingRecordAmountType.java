/*
 * Enumerates the amount kinds for reissue pricing, grouped as old, new and balance figures plus
 * penalties, fees and totals; ReissuePricingRecordAmount takes it as its type argument.
 */
package com.dalrotia.jcp.objectmodel.airpricingrecord;

/**
 * Reissue Pricing Record Amount Type
 */
public enum ReissuePricingRecordAmountType {
	OLD_BASE_FARE, OLD_PUBLISHED_FARE, OLD_NET_FARE, OLD_DISCOUNT, OLD_TAX, NEW_BASE_FARE, NEW_PUBLISHED_FARE, NEW_NET_FARE, NEW_DISCOUNT, NEW_TAX, PENALTY, NO_SHOW_FEE, BALANCE_BASE_FARE, BALANCE_PUBLISHED_FARE, BALANCE_NET_FARE, BALANCE_DISCOUNT, BALANCE_TAX, TICKET_DIFFERENCE, RESIDUAL_VALUE, TST_ADD_COLL, TOTAL_ADD_COLL, TOTAL,
}
