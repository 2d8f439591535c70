/*
 * Describes the first issue of a ticket: currency, amount, converted amount link and tax
 * qualifier, with presence flags for the amount and the qualifier, plus segment amounts and
 * converted links looked up by a type string.
 */
package com.dalrotia.ocg.standard.access.interfaces.flexpricer;

import com.dalrotia.ocg.standard.access.interfaces.farecommon.ResponseElement;

public interface TicketChangerFirstIssueResponseElement extends ResponseElement
{
	String getFirstIssueCurrency();
	double getFirstIssueAmount();
	double getFirstIssueConvertedAmountLink();
	String getFirstIssueTaxQualifier();
	boolean hasFirstIssueAmount();
	boolean hasFirstIssueTaxQualifier();
	double getFirstIssueSegmentAmount(String type);
	double getFirstIssueSegmentConvertedAmountLink(String type);
}
