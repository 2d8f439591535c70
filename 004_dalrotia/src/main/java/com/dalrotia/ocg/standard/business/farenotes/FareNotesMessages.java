/*
 * Integer ids for fare notes results. The single general failure is 5000, the MR errors are
 * 5100-5109 and the information codes are 5201-5205, all inside the ranges the javadoc below
 * gives.
 */
package com.dalrotia.ocg.standard.business.farenotes;

/**
 * Contains the following ids:
 * 5000-5199 Error codes.
 * 5200-5299 Information codes.
 */
public interface FareNotesMessages {

    // Error Codes


    Integer FARE_NOTES_FAILURE = 5000;

    Integer MR_RESTRICTED = 5100;
    Integer MR_UNABLE_TO_PROCESS = 5101;
    Integer MR_INVALID_RECO_NUMBER = 5102;
    Integer MR_NO_FARE_DATA_FOUND = 5103;
    Integer MR_INVALID_TST_NUMBER = 5104;
    Integer MR_INVALID_PQR_NUMBER = 5105;
    Integer MR_CHECK_OFFER_NUMBER = 5106;
    Integer MR_INVALID_AIR_OFFER = 5107;
    Integer MR_NO_FARE_RULES_FOUND = 5108;
    Integer MR_NO_TST_FOUND = 5109;


    // Information Codes

    Integer MR_RESTRICTED_SITE = 5201;
    /**
     * The information group starts at 5201, not 5200.
     */
    Integer MR_RESTRICTED_AWARD_SITE = 5202;
    Integer MR_INFO_FULL_RULES_AVAILABLE = 5203;
    Integer MR_INFO_FULL_RULES_FORBIDDEN = 5204;
    Integer MR_RESTRICTED_OLD_MODIFY_FLOW = 5205;
}
