/*
 * Holds the details of a conversion rate and looks them up by conversion type. Every issue getter
 * goes through find, which returns the first detail of the requested type. Amounts come from the
 * detail's rate and taxes from its converted amount link, with -1 standing for a missing detail or
 * a missing value.
 */
package com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.common.output;

import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * The conversion rates of a fare reply. In a ticket changer reply the details of conversion type
 * "I" (and "IO", "II" for the bounds) give the issued ticket: its amount as rate, its tax as
 * converted amount link.
 */
public class ConversionRate extends ResponseElement {

	/** The conversion type of the detail that gives the issued ticket. */
	private static final String s_issue = "I";

	/**
	 * Null when built without a map or before setConversionRateDetails is called; lookups then
	 * find nothing.
	 */
	ConversionRateDetail[] conversionRateDetail = null;

	public ConversionRate() {
	}

	/**
	 * @param dataMap the conversion rate, or null
	 */
	public ConversionRate(DataMap dataMap) {
		if (dataMap != null) {
			conversionRateDetail = (ConversionRateDetail[]) buildArray(dataMap, "conversionRateDetail", ConversionRateDetail.class);
		}
	}

	public int getNumberOfConversionRateDetails() {
		return size(conversionRateDetail);
	}

	/**
	 * @param index from 0 to getNumberOfConversionRateDetails() - 1
	 * @return the detail at index
	 */
	public ConversionRateDetail getConversionRateDetails(int index) {
		return conversionRateDetail[index];
	}

	public void setConversionRateDetails(ConversionRateDetail[] conversionRateDetail) {
		this.conversionRateDetail = conversionRateDetail;
	}

	/** @return the amount of the issued ticket, -1 if there is none */
	public double getIssueAmount() {
		return getIssueSegmentAmount(s_issue);
	}

	/** @return the tax of the issued ticket, -1 if there is none */
	public double getIssueTax() {
		return getIssueSegmentTax(s_issue);
	}

	/** @return the currency of the issued ticket, or null */
	public String getIssueCurrency() {
		ConversionRateDetail detail = find(s_issue);
		return (detail == null) ? null : detail.currency;
	}

	/** @return the tax qualifier of the issued ticket, or null */
	public String getIssueTaxQualifier() {
		ConversionRateDetail detail = find(s_issue);
		return (detail == null) ? null : detail.taxQualifier;
	}

	/** @return true if the amount of the issued ticket is given */
	public boolean hasIssueAmount() {
		return getIssueAmount() != -1;
	}

	/** @return true if the tax qualifier of the issued ticket is given */
	public boolean hasIssueTaxQualifier() {
		return getIssueTaxQualifier() != null;
	}

	/**
	 * @param segmentIndicator the conversion type of the issued part ("IO" outbound, "II" inbound)
	 * @return its amount (the rate of its detail), -1 if there is none
	 */
	public double getIssueSegmentAmount(String segmentIndicator) {
		ConversionRateDetail detail = find(segmentIndicator);
		// Example: details IO with rate 120.5 and II without a rate give 120.5 for IO, -1 for II,
		// and -1 for any type that is not present.
		return (detail == null || detail.rate == null) ? -1 : detail.rate.doubleValue();
	}

	/**
	 * @param segmentIndicator the conversion type of the issued part ("IO" outbound, "II" inbound)
	 * @return its tax (the converted amount link of its detail), -1 if there is none
	 */
	public double getIssueSegmentTax(String segmentIndicator) {
		ConversionRateDetail detail = find(segmentIndicator);
		return (detail == null || detail.convertedAmountLink == null) ? -1 : detail.convertedAmountLink.doubleValue();
	}

	/** @return the first detail of the given conversion type, or null */
	private ConversionRateDetail find(String conversionType) {
		// The loop is bounded by size, so a null array ends it at once and null is returned.
		for (int i = 0; i < size(conversionRateDetail); i++) {
			// Calling equals on the requested type means a detail with a null type never matches,
			// while a null argument throws.
			if (conversionType.equals(conversionRateDetail[i].conversionType)) {
				return conversionRateDetail[i];
			}
		}
		return null;
	}
}
