/*
 * Holds the qualifier codes of a fare route as strings, readable only by index.
 */
package com.dalrotia.jcp.access.oneaxml.fare.displayfaresforcitypair.reply;

import java.util.ArrayList;
import java.util.List;

/**
 * Qualifiers of a fare route (742: more information).
 *
 * Part of the Fare_DisplayFaresForCityPairReply message.
 */
public class FareQualifierInformationTypeI {
    /**
     * There is no size method or list getter, so an index past the last entry throws
     * IndexOutOfBoundsException.
     */
    private List<String> fareQualifiers = new ArrayList<String>();

    /** @return the fare qualifier at the index */
    public String getFareQualifier(int index) { return fareQualifiers.get(index); }
}
