/*
 * Holds an ordered list of item number identifications, filled by appending and read by index or
 * through the live list itself.
 */
package com.dalrotia.jcp.access.oneaxml.ticket.automaticupdate.v12.query;

import java.util.ArrayList;
import java.util.List;

/**
 * Item numbers.
 *
 * Part of the Ticket_AutomaticUpdate message.
 */
public class ItemNumber {
    /**
     * Starts empty, so sizeItemNumberDetails gives 0 until an entry is added.
     * setItemNumberDetails(null) makes every helper throw NullPointerException, and
     * getItemNumberDetail(i) throws IndexOutOfBoundsException unless 0 <= i < size.
     */
    private List<ItemNumberIdentification> itemNumberDetails = new ArrayList<ItemNumberIdentification>();

    /** @return the item number details, a live list */
    public List<ItemNumberIdentification> getItemNumberDetails() { return itemNumberDetails; }
    /** @param itemNumberDetails the item number details */
    public void setItemNumberDetails(List<ItemNumberIdentification> itemNumberDetails) { this.itemNumberDetails = itemNumberDetails; }
    /** @return the item number detail at the index */
    public ItemNumberIdentification getItemNumberDetail(int index) { return itemNumberDetails.get(index); }
    /** @param item the item number detail to append */
    public void addItemNumberDetail(ItemNumberIdentification item) { itemNumberDetails.add(item); }
    /** @return the number of item number details */
    public int sizeItemNumberDetails() { return itemNumberDetails.size(); }
}
