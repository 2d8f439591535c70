package com.dalrotia.ocg.standard.business.minirules.util;

import com.dalrotia.ocg.standard.business.farecommon.context.ContextWithFeatures;

/**
 * Response conversion parameters
 */
public class TravellerConversionContext extends ContextWithFeatures<TravellerConversionContext.FEATURE> {
    /**
     * Conversion features
     */
    public enum FEATURE {
        /**
         * Output traveller's last name in conversions
         */
        CONVERT_LAST_NAME,

        /**
         * Output first name matching traveller's last name in conversions
         */
        CONVERT_FIRST_NAME,

        /**
         * Output middle name matching traveller's last name in conversions
         */
        CONVERT_MIDDLE_NAME;
    }

    public TravellerConversionContext(){
        // All three name features are passed to the base constructor, while
        // ResponseConversionContext passes only its enum class.
        super(FEATURE.CONVERT_LAST_NAME,
                FEATURE.CONVERT_FIRST_NAME,
                FEATURE.CONVERT_MIDDLE_NAME);
    }
}
