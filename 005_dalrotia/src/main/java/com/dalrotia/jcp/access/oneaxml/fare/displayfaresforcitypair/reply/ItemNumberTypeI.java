/*
 * Wraps the number entries of a fare in a list that can only be reached by index.
 */
package com.dalrotia.jcp.access.oneaxml.fare.displayfaresforcitypair.reply;

import java.util.ArrayList;
import java.util.List;

/**
 * Number of a fare.
 *
 * Part of the Fare_DisplayFaresForCityPairReply message.
 */
public class ItemNumberTypeI {
    /**
     * There is no size method, so getItemNumberDetail(0) throws IndexOutOfBoundsException when the
     * list is empty.
     */
    private List<ItemNumberIdentificationTypeI> itemNumberDetails = new ArrayList<ItemNumberIdentificationTypeI>();

    /** @return the item number detail at the index */
    public ItemNumberIdentificationTypeI getItemNumberDetail(int index) { return itemNumberDetails.get(index); }
}
