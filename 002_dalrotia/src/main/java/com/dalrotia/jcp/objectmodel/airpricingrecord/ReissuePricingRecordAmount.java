package com.dalrotia.jcp.objectmodel.airpricingrecord;

/**
 * Reissue Pricing Record Amount
 */
public class ReissuePricingRecordAmount extends GenericPricingRecordAmount<ReissuePricingRecordAmountType> {
}
