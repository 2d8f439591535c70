/*
 * Holds a qualification object plus an ordered list of text lines. It serves the reply's
 * information texts and its error texts alike.
 */
package com.dalrotia.jcp.access.oneaxml.fare.displayfaresforcitypair.reply;

import java.util.ArrayList;
import java.util.List;

/**
 * Texts under a qualification (information texts of the reply, error texts).
 *
 * Part of the Fare_DisplayFaresForCityPairReply message.
 */
public class InteractiveFreeTextType72826S {
    /**
     * Can be null, so check it before reading its subject or information code.
     */
    private FreeTextQualification freeTextQualification;
    /**
     * Starts empty. getFreeText(0) on an empty list throws IndexOutOfBoundsException, and the
     * getter returns the live list.
     */
    private List<String> freeTexts = new ArrayList<String>();

    /** @return the qualification of the texts */
    public FreeTextQualification getFreeTextQualification() { return freeTextQualification; }

    /** @return the texts, a live list */
    public List<String> getFreeTexts() { return freeTexts; }
    /** @return the free text at the index */
    public String getFreeText(int index) { return freeTexts.get(index); }
}
