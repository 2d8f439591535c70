/*
 * Models the name update reply as a tree: an optional error group beside a list of exchanges. Each
 * exchange holds a pricing record reference, its passenger and segment selection, and its tickets.
 * Readers walk from this root through the exchange list into each exchange's ticket list, then
 * down to the ticket number details. All lists start empty and are exposed live, so code that
 * builds the reply appends through the add methods or through the returned lists. Nothing here
 * ties the error to the exchange list, and both can be set at once.
 */
package com.dalrotia.jcp.access.oneaxml.ticket.nameupdate.reply;

import java.util.ArrayList;
import java.util.List;

/**
 * Ticket_AutomaticNameUpdate reply: the updated pricing records, or the error.
 *
 * The root of the Ticket_AutomaticNameUpdate message, bound by its JiBX binding; each field maps to the element of its name (a list: to the repeated element of the singular name).
 */
public class AutomaticNameUpdateReply {
    /**
     * Stays null when the reply carries no error, so it has to be checked before its codes or
     * texts are read.
     */
    private ErrorGroup error;
    /**
     * Empty by default rather than null, so a reply with no exchanges yields size zero and an
     * empty loop.
     */
    private List<ExchangeInformation> exchangeInformations = new ArrayList<ExchangeInformation>();

    /** @return the error */
    public ErrorGroup getError() { return error; }
    /** @param error the error */
    public void setError(ErrorGroup error) { this.error = error; }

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
     * One exchange: the updated pricing record, its passenger and segment selection and the tickets.
     */
    public static class ExchangeInformation {
        /**
         * Points to the pricing record the exchange concerns, through that record's integer unique
         * reference.
         */
        private ItemReferencesAndVersions pricingRecordReference;
        /**
         * Uses the reply package's own reference types, which are separate from the query
         * package's classes of the same name.
         */
        private ReferenceInfo passengerSegmentSelection;
        /**
         * Each exchange owns its own ticket list. For example, an exchange with two tickets
         * reports sizeDocumentInfos of 2 and holds them at index 0 and 1.
         */
        private List<DocumentInfo> documentInfos = new ArrayList<DocumentInfo>();

        /** @return the pricing record reference */
        public ItemReferencesAndVersions getPricingRecordReference() { return pricingRecordReference; }
        /** @param pricingRecordReference the pricing record reference */
        public void setPricingRecordReference(ItemReferencesAndVersions pricingRecordReference) { this.pricingRecordReference = pricingRecordReference; }

        /** @return the passenger and segment selection */
        public ReferenceInfo getPassengerSegmentSelection() { return passengerSegmentSelection; }
        /** @param passengerSegmentSelection the passenger and segment selection */
        public void setPassengerSegmentSelection(ReferenceInfo passengerSegmentSelection) { this.passengerSegmentSelection = passengerSegmentSelection; }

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

        /**
         * A ticket of the exchange.
         */
        public static class DocumentInfo {
            private TicketNumber documentInfo;

            /** @return the ticket */
            public TicketNumber getDocumentInfo() { return documentInfo; }
            /** @param documentInfo the ticket */
            public void setDocumentInfo(TicketNumber documentInfo) { this.documentInfo = documentInfo; }
        }
    }
}
