package com.dalrotia.ocg.standard.business.fare.datacheck;

/**
 * Shared codes for looking up traveller types and for credit card checks.
 */
public interface Constants {

    // Used to get the actual type of traveller in order to know which techincal parameter set
    // should be used
    public static final String GET_TRAVELLER_TYPE = "PSGetPassangerType";
    public static final String TRAVELLER_TYPE_CODE = "PaxTypeCode";
    public static final String TRAVELLER_TYPE_INFANT = "INF";

    public static final String CREDIT_CARD_TYPE_CODE = "0";

    /**
     * A card BIN is the leading six digits of the card number.
     */
    public static final int CREDIT_CARD_BIN_NUMBER_LENGTH = 6;
}
