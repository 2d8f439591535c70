package com.dalrotia.ocg.standard.business.farecommon.adaptor.objectmodel2entity;

import com.dalrotia.ocg.standard.business.fare.awardquotation.response.error.ErrorBuilder;

/**
 * Upgrade quotation input conversion object model entity.
 * 
 * @see com.dalrotia.ocg.standard.business.farecommon.adaptor.objectmodel2entity.AwardQuotationInputConverter
 */
public class UpgradeQuotationInputConverter extends AwardQuotationInputConverter {

    /**
     * Instantiates a new upgrade quotation input converter.
     * 
     * @param errorBuilder
     *            the error builder
     */
    public UpgradeQuotationInputConverter(ErrorBuilder errorBuilder) {
        // No behaviour is added or overridden, so upgrade input is converted as award input with
        // the same error builder.
        super(errorBuilder);
    }

}
