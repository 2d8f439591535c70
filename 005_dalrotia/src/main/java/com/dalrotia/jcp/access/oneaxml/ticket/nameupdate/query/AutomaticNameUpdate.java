/*
 * Builds the name update query as a bean tree with the same layout as the automatic update query:
 * a list of exchanges, each with a transaction number, tickets and a passenger and segment
 * selection. A caller creates the root, appends exchanges, and fills each with an ItemNumber,
 * DocumentInfo wrappers around TicketNumber values, and a ReferenceInfo. With no imports for them,
 * those three types resolve to this package rather than to the automatic update packages. Parts
 * built for one query therefore cannot be set on the other.
 */
package com.dalrotia.jcp.access.oneaxml.ticket.nameupdate.query;

import java.util.ArrayList;
import java.util.List;

/**
 * Ticket_AutomaticNameUpdate query: asks the reservation system to update the pricing records of tickets after a name change.
 *
 * The root of the Ticket_AutomaticNameUpdate message, bound by its JiBX binding; each field maps to the element of its name (a list: to the repeated element of the singular name).
 */
public class AutomaticNameUpdate {
    /**
     * Starts empty, so a new query reports zero exchanges, and entries keep the order they were
     * appended. setExchangeInformations(null) makes the add, get and size helpers throw
     * NullPointerException.
     */
    private List<ExchangeInformation> exchangeInformations = new ArrayList<ExchangeInformation>();

    /** @return the exchanges, a live list */
    public List<ExchangeInformation> getExchangeInformations() { return exchangeInformations; }
    /** @param exchangeInformations the exchanges */
    public void setExchangeInformations(List<ExchangeInformation> exchangeInformations) { this.exchangeInformations = exchangeInformations; }
    /** @return the exchange at the index */
    public ExchangeInformation getExchangeInformation(int index) { return exchangeInformations.get(index); }
    /** @param item the exchange to append */
    public void addExchangeInformation(ExchangeInformation item) { exchangeInformations.add(item); }
    /** @return the number of exchanges */
    public int sizeExchangeInformations() { return exchangeInformations.size(); }

    /**
     * One exchange: its transaction number, the tickets and the passenger and segment selection.
     */
    public static class ExchangeInformation {
        /**
         * Starts null and never gets a default, so an exchange built without it has no transaction
         * number.
         */
        private ItemNumber transactionIdentifier;
        /**
         * Each entry wraps one TicketNumber, and an empty list means no tickets.
         * getDocumentInfo(i) throws IndexOutOfBoundsException unless 0 <= i < sizeDocumentInfos().
         */
        private List<DocumentInfo> documentInfos = new ArrayList<DocumentInfo>();
        /**
         * Null until set. Unlike the ticket list it has no default instance, so a caller builds a
         * ReferenceInfo of its own and then sets it here.
         */
        private ReferenceInfo passengerSegmentSelection;

        /** @return the transaction number */
        public ItemNumber getTransactionIdentifier() { return transactionIdentifier; }
        /** @param transactionIdentifier the transaction number */
        public void setTransactionIdentifier(ItemNumber transactionIdentifier) { this.transactionIdentifier = transactionIdentifier; }

        /** @return the tickets, a live list */
        public List<DocumentInfo> getDocumentInfos() { return documentInfos; }
        /** @param documentInfos the tickets */
        public void setDocumentInfos(List<DocumentInfo> documentInfos) { this.documentInfos = documentInfos; }
        /** @return the ticket at the index */
        public DocumentInfo getDocumentInfo(int index) { return documentInfos.get(index); }
        /** @param item the ticket to append */
        public void addDocumentInfo(DocumentInfo item) { documentInfos.add(item); }
        /** @return the number of tickets */
        public int sizeDocumentInfos() { return documentInfos.size(); }

        /** @return the passenger and segment selection */
        public ReferenceInfo getPassengerSegmentSelection() { return passengerSegmentSelection; }
        /** @param passengerSegmentSelection the passenger and segment selection */
        public void setPassengerSegmentSelection(ReferenceInfo passengerSegmentSelection) { this.passengerSegmentSelection = passengerSegmentSelection; }

        /**
         * A ticket of the exchange.
         */
        public static class DocumentInfo {
            /**
             * Adds one nesting level between the list entry and the ticket; the field may be null,
             * which leaves the entry with no ticket.
             */
            private TicketNumber documentInfo;

            /** @return the ticket */
            public TicketNumber getDocumentInfo() { return documentInfo; }
            /** @param documentInfo the ticket */
            public void setDocumentInfo(TicketNumber documentInfo) { this.documentInfo = documentInfo; }
        }
    }
}
