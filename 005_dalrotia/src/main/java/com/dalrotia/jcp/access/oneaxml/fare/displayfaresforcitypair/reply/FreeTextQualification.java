/*
 * Pairs the subject qualifier of a text block with its information code, read through getters
 * only.
 */
package com.dalrotia.jcp.access.oneaxml.fare.displayfaresforcitypair.reply;

/**
 * Subject and information code of a text.
 *
 * Part of the Fare_DisplayFaresForCityPairReply message.
 */
public class FreeTextQualification {
    /**
     * Not assigned inside this class, so it is null unless filled from outside.
     */
    private String textSubjectQualifier;
    /**
     * Kept as a string and never interpreted here.
     */
    private String information;

    /** @return the subject qualifier */
    public String getTextSubjectQualifier() { return textSubjectQualifier; }

    /** @return the information code */
    public String getInformation() { return information; }
}
