/*
 * Service fee settings: int codes for occurrence, calculation mode and booking condition, plus
 * String setting keys and product type names.
 */
package com.dalrotia.ocg.standard.business.common.constants;

public interface ServiceFeeConstants {

    int OCCURENCE_BOOK = 1;

    /**
     * Calculation modes run from 0 to 3, and CALCULATION_GLOBAL shares the value 1 with
     * OCCURENCE_BOOK.
     */
    int CALCULATION_PERPAX = 0;

    int CALCULATION_GLOBAL = 1;

    int CALCULATION_PERPAX_SEGMENT = 2;

    int CALCULATION_PERPAX_WITH_INF = 3;

    int CONDITION_BOOKING_FEE = 0;

    String ALLOW_SERVICE_FEE = "SITE_ALLOW_SERVICE_FEE";

    String MARKUP_RULE = "AIR_MARKUP_RULE";

    String AIR_PRODUCT_TYPE = "AIR";

    String SERVICE_FEE_MODE = "SITE_SERVICE_FEE_MODE";

    String FEE_MODE = "SITE_FEE_MODE";

    String NGFEE = "NGFEE";
}
