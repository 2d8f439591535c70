/*
 * Models the reissue confirmed pricing reply as an optional error plus two lists: the reissued
 * tickets with their coupons, and the pricing records with their passenger and segment references.
 * The two lists are independent. Nothing in this class links a ticket entry to a pricing record
 * entry, and their sizes may differ. Readers check the error first, then walk each list
 * separately, going down through the wrapper types to the numbers and codes. All lists start empty
 * and are shared live.
 */
package com.dalrotia.jcp.access.oneaxml.ticket.reissueconfirmedpricing.reply;

import java.util.ArrayList;
import java.util.List;

/**
 * Ticket_ReissueConfirmedPricing reply: the tickets and the pricing records (TST, TSM, MCO) made for them, or the error.
 *
 * The root of the Ticket_ReissueConfirmedPricing message, bound by its JiBX binding; each field maps to the element of its name (a list: to the repeated element of the singular name).
 */
public class ReissueConfirmedPricingReply {
    /**
     * Null when the reply holds no error. Setting an error leaves both lists as they are, so an
     * error and non-empty lists can coexist.
     */
    private ApplicationError applicationError;
    /**
     * Tickets in message order; getTicketInfo of 0 gives the first ticket parsed or appended.
     */
    private List<TicketInfo> ticketInfos = new ArrayList<TicketInfo>();
    /**
     * Pricing records, kept apart from the tickets; nothing here ties index i in this list to
     * index i in the ticket list.
     */
    private List<TstInformation> tstInformations = new ArrayList<TstInformation>();

    /** @return the error */
    public ApplicationError getApplicationError() { return applicationError; }
    /** @param applicationError the error */
    public void setApplicationError(ApplicationError applicationError) { this.applicationError = applicationError; }

    /** @return the tickets, a live list */
    public List<TicketInfo> getTicketInfos() { return ticketInfos; }
    /** @param ticketInfos the tickets */
    public void setTicketInfos(List<TicketInfo> ticketInfos) { this.ticketInfos = ticketInfos; }
    /** @return the ticket at the index */
    public TicketInfo getTicketInfo(int index) { return ticketInfos.get(index); }
    /** @param item the ticket to append */
    public void addTicketInfo(TicketInfo item) { ticketInfos.add(item); }
    /** @return the number of tickets */
    public int sizeTicketInfos() { return ticketInfos.size(); }

    /** @return the pricing records, a live list */
    public List<TstInformation> getTstInformations() { return tstInformations; }
    /** @param tstInformations the pricing records */
    public void setTstInformations(List<TstInformation> tstInformations) { this.tstInformations = tstInformations; }
    /** @return the pricing record at the index */
    public TstInformation getTstInformation(int index) { return tstInformations.get(index); }
    /** @param item the pricing record to append */
    public void addTstInformation(TstInformation item) { tstInformations.add(item); }
    /** @return the number of pricing records */
    public int sizeTstInformations() { return tstInformations.size(); }

    /**
     * An application error: its code and its texts.
     */
    public static class ApplicationError {
        /**
         * The code side of the error, read down to getApplicationErrorCode; null if the error
         * carries no code.
         */
        private ApplicationErrorInformation applicationErrorInfo;
        /**
         * The text side of the error, with its lines in the free text list.
         */
        private FreeTextInformation errorText;

        /** @return the error code */
        public ApplicationErrorInformation getApplicationErrorInfo() { return applicationErrorInfo; }
        /** @param applicationErrorInfo the error code */
        public void setApplicationErrorInfo(ApplicationErrorInformation applicationErrorInfo) { this.applicationErrorInfo = applicationErrorInfo; }

        /** @return the error texts */
        public FreeTextInformation getErrorText() { return errorText; }
        /** @param errorText the error texts */
        public void setErrorText(FreeTextInformation errorText) { this.errorText = errorText; }
    }

    /**
     * A reissued ticket and its coupon.
     */
    public static class TicketInfo {
        /**
         * The ticket wrapper, whose details give the number and type; null until set.
         */
        private TicketNumberTypeI ticketDetails;
        /**
         * A single wrapper rather than a list, so one ticket entry carries one coupon.
         */
        private CouponInformationTypeI couponInfo;

        /** @return the ticket */
        public TicketNumberTypeI getTicketDetails() { return ticketDetails; }
        /** @param ticketDetails the ticket */
        public void setTicketDetails(TicketNumberTypeI ticketDetails) { this.ticketDetails = ticketDetails; }

        /** @return the coupon */
        public CouponInformationTypeI getCouponInfo() { return couponInfo; }
        /** @param couponInfo the coupon */
        public void setCouponInfo(CouponInformationTypeI couponInfo) { this.couponInfo = couponInfo; }
    }

    /**
     * A pricing record and its passenger and segment references.
     */
    public static class TstInformation {
        /**
         * The type, unique reference and description of the pricing record.
         */
        private ItemReferencesAndVersions tstReference;
        /**
         * Has the same type as segReference, so the field, not the class, tells passenger
         * references from segment references.
         */
        private ReferenceInformationTypeI paxReference;
        /**
         * The segment references of the record; either reference field may be null while the other
         * is set.
         */
        private ReferenceInformationTypeI segReference;

        /** @return the record reference */
        public ItemReferencesAndVersions getTstReference() { return tstReference; }
        /** @param tstReference the record reference */
        public void setTstReference(ItemReferencesAndVersions tstReference) { this.tstReference = tstReference; }

        /** @return the passenger references */
        public ReferenceInformationTypeI getPaxReference() { return paxReference; }
        /** @param paxReference the passenger references */
        public void setPaxReference(ReferenceInformationTypeI paxReference) { this.paxReference = paxReference; }

        /** @return the segment references */
        public ReferenceInformationTypeI getSegReference() { return segReference; }
        /** @param segReference the segment references */
        public void setSegReference(ReferenceInformationTypeI segReference) { this.segReference = segReference; }
    }
}
