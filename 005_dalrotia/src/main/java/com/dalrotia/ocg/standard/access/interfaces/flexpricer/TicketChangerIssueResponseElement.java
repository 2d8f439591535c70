package com.dalrotia.ocg.standard.access.interfaces.flexpricer;

import com.dalrotia.ocg.standard.access.interfaces.farecommon.ResponseElement;

/**
 * Amounts of the ticket being reissued, as given by the conversion rate of the reply.
 */
public interface TicketChangerIssueResponseElement extends ResponseElement
{
	/** @return the issue amount, -1 when absent */
	double getIssueAmount();
	/** @return the issue tax, -1 when absent */
	double getIssueTax();
	/** @return the issue currency */
	String getIssueCurrency();
	/** @return the issue tax qualifier */
	String getIssueTaxQualifier();
	/** @return whether the reply holds an issue amount */
	boolean hasIssueAmount();
	/** @return whether the reply holds an issue tax qualifier */
	boolean hasIssueTaxQualifier();
	/** @return the issue amount of the segment that the indicator names */
	double getIssueSegmentAmount(String segmentIndicator);
	/** @return the issue tax of the segment that the indicator names */
	double getIssueSegmentTax(String segmentIndicator);
}
