/*
 * Builds the query that stores fares as records. The root holds a list of PsaList entries, each
 * pairing a fare reference with the passenger references it applies to. A caller appends entries
 * with addPsaList and fills each with an ItemReferencesAndVersionsType and a
 * ReferenceInformationType.
 */
package com.dalrotia.jcp.access.oneaxml.ticket.createtstfrompricing.query;

import java.util.ArrayList;
import java.util.List;

/**
 * Ticket_CreateTSTFromPricing: creates the TSTs of the PNR from fares of the last pricing.
 *
 * The root of the message, written by its JiBX binding; each field maps to the element of its name (a list: to the repeated element of the singular name).
 *
 * Part of the Ticket_CreateTSTFromPricing message.
 */
public class CreateTSTFromPricing {
    /**
     * There is no setter, so this one list lasts for the object's life and grows only through
     * addPsaList or the list returned by getPsaLists. It starts empty and has no size helper, so
     * callers use getPsaLists().size().
     */
    private List<PsaList> psaLists = new ArrayList<PsaList>();

    /** @return the psaLists, a live list */
    public List<PsaList> getPsaLists() { return psaLists; }
    /** @return the psaList at the index */
    public PsaList getPsaList(int index) { return psaLists.get(index); }
    /** @param item the psaList to add */
    public void addPsaList(PsaList item) { psaLists.add(item); }

    /**
     * One fare to store as a TST, with the passengers it is stored for.
     */
    public static class PsaList {
        /**
         * Starts null, like paxReference; an entry missing either part is kept as it is, with no
         * check.
         */
        private ItemReferencesAndVersionsType itemReference;
        private ReferenceInformationType paxReference;

        /** @return the itemReference */
        public ItemReferencesAndVersionsType getItemReference() { return itemReference; }
        /** @param itemReference the itemReference */
        public void setItemReference(ItemReferencesAndVersionsType itemReference) { this.itemReference = itemReference; }

        /** @return the paxReference */
        public ReferenceInformationType getPaxReference() { return paxReference; }
        /** @param paxReference the paxReference */
        public void setPaxReference(ReferenceInformationType paxReference) { this.paxReference = paxReference; }
    }
}
