/*
 * Subclass of AwardQuotationConverter with no behaviour of its own; it passes the error builder to
 * the parent constructor.
 */
package com.dalrotia.ocg.standard.business.farecommon.adaptor.entity2objectmodel;

import com.dalrotia.ocg.standard.business.fare.awardquotation.response.error.ErrorBuilder;

public class UpgradeQuotationConverter extends AwardQuotationConverter {

	public UpgradeQuotationConverter(final ErrorBuilder errorBuilder) {
		super(errorBuilder);
	}
}
