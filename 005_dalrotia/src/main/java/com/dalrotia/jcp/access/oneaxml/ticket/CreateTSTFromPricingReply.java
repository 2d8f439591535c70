/*
 * Models the reply to TST creation as an error with its code and texts, plus a list of created
 * TSTs. Each TST carries its reference and its passenger references. The nested types reuse the
 * reply classes of the reissueconfirmedpricing package, so both replies share the same building
 * blocks. Every field is read-only; the TST list starts empty and is returned live.
 */
package com.dalrotia.jcp.access.oneaxml.ticket;

import com.dalrotia.jcp.access.oneaxml.ticket.reissueconfirmedpricing.reply.ApplicationErrorInformation;
import com.dalrotia.jcp.access.oneaxml.ticket.reissueconfirmedpricing.reply.FreeTextInformation;
import com.dalrotia.jcp.access.oneaxml.ticket.reissueconfirmedpricing.reply.ItemReferencesAndVersions;
import com.dalrotia.jcp.access.oneaxml.ticket.reissueconfirmedpricing.reply.ReferenceInformationTypeI;

import java.util.ArrayList;
import java.util.List;

/**
 * Ticket_CreateTSTFromPricing reply: the root class of the ticket reply binding, through which the
 * JiBX binding factory of the ticket replies is found; the binding also maps the
 * Ticket_ReissueConfirmedPricing reply (ReissueConfirmedPricingReply).
 */
public class CreateTSTFromPricingReply {
    /**
     * Null when the reply carries no error, as getApplicationError notes.
     */
    private ApplicationError applicationError;
    /**
     * Empty when no TST was created, and getTstList(0) then throws IndexOutOfBoundsException.
     */
    private List<TstList> tstLists = new ArrayList<TstList>();

    /** @return the error, or null */
    public ApplicationError getApplicationError() { return applicationError; }

    /** @return the TSTs created, a live list */
    public List<TstList> getTstLists() { return tstLists; }
    /** @return the TST at the index */
    public TstList getTstList(int index) { return tstLists.get(index); }

    /**
     * The error: its code and texts.
     */
    public static class ApplicationError {
        /**
         * Code of the error.
         */
        private ApplicationErrorInformation applicationErrorInfo;
        /**
         * Texts of the error.
         */
        private FreeTextInformation errorText;

        /** @return the error code */
        public ApplicationErrorInformation getApplicationErrorInfo() { return applicationErrorInfo; }
        /** @return the error texts */
        public FreeTextInformation getErrorText() { return errorText; }
    }

    /**
     * A TST created: its reference and its passengers.
     */
    public static class TstList {
        /**
         * Reference identifying the created TST.
         */
        private ItemReferencesAndVersions tstReference;
        /**
         * Passengers the TST covers.
         */
        private ReferenceInformationTypeI paxInformation;

        /** @return the reference of the TST */
        public ItemReferencesAndVersions getTstReference() { return tstReference; }
        /** @return the passengers of the TST */
        public ReferenceInformationTypeI getPaxInformation() { return paxInformation; }
    }
}
