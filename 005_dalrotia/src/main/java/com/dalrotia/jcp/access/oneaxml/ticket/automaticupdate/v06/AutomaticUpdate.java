/*
 * Builds the ticket update query as a plain bean tree: ticket number and type at the top, then a
 * coupon selection, a passenger and segment selection, and an update indicator. Callers fill each
 * part with its setter and must create and attach nested parts themselves. Unlike the fare query
 * classes, no list is pre-created here. otherCouponDetails and referenceDetails stay null until a
 * list is set, so calling add on a getter's result throws NullPointerException.
 */
package com.dalrotia.jcp.access.oneaxml.ticket.automaticupdate.v06;

import java.util.List;

/**
 * Ticket_AutomaticUpdate query (version 06): asks the reservation system to update the pricing record of a ticket.
 *
 * The root of the Ticket_AutomaticUpdate message, bound by its JiBX binding; each field maps to the element of its name (a list: to the repeated element of the singular name).
 */
public class AutomaticUpdate {
    /**
     * Ticket number kept as a string, so leading zeros survive.
     */
    private String ticketInfoNumber;
    /**
     * Document type code of the ticket.
     */
    private String ticketInfoType;
    /**
     * Null until setCouponInfoFirst is called.
     */
    private CouponInfoFirst couponInfoFirst;
    /**
     * Null until setPasSegSelection is called.
     */
    private PasSegSelection pasSegSelection;
    /**
     * Update indicator code.
     */
    private String indicator;

    /** @return the ticket number */
    public String getTicketInfoNumber() { return ticketInfoNumber; }
    /** @param ticketInfoNumber the ticket number */
    public void setTicketInfoNumber(String ticketInfoNumber) { this.ticketInfoNumber = ticketInfoNumber; }

    /** @return the document type */
    public String getTicketInfoType() { return ticketInfoType; }
    /** @param ticketInfoType the document type */
    public void setTicketInfoType(String ticketInfoType) { this.ticketInfoType = ticketInfoType; }

    /** @return the coupon selection */
    public CouponInfoFirst getCouponInfoFirst() { return couponInfoFirst; }
    /** @param couponInfoFirst the coupon selection */
    public void setCouponInfoFirst(CouponInfoFirst couponInfoFirst) { this.couponInfoFirst = couponInfoFirst; }

    /** @return the passenger and segment selection */
    public PasSegSelection getPasSegSelection() { return pasSegSelection; }
    /** @param pasSegSelection the passenger and segment selection */
    public void setPasSegSelection(PasSegSelection pasSegSelection) { this.pasSegSelection = pasSegSelection; }

    /** @return the update indicator */
    public String getIndicator() { return indicator; }
    /** @param indicator the update indicator */
    public void setIndicator(String indicator) { this.indicator = indicator; }

    /**
     * The first coupon and the other coupons of the selection.
     */
    public static class CouponInfoFirst {
        /**
         * Number of the first coupon; further coupons go in otherCouponDetails.
         */
        private String cpnNumber;
        /**
         * Null until setOtherCouponDetails runs; the list is stored as given, so later changes by
         * the caller show through.
         */
        private List<OtherCouponDetails> otherCouponDetails;

        /** @return the coupon number */
        public String getCpnNumber() { return cpnNumber; }
        /** @param cpnNumber the coupon number */
        public void setCpnNumber(String cpnNumber) { this.cpnNumber = cpnNumber; }

        /** @return the other coupons, or null */
        public List<OtherCouponDetails> getOtherCouponDetails() { return otherCouponDetails; }
        /** @param otherCouponDetails the other coupons */
        public void setOtherCouponDetails(List<OtherCouponDetails> otherCouponDetails) { this.otherCouponDetails = otherCouponDetails; }

        /**
         * Another coupon of the selection.
         */
        public static class OtherCouponDetails {
            /**
             * Coupon number of this additional coupon.
             */
            private String cpnNumber;

            /** @return the coupon number */
            public String getCpnNumber() { return cpnNumber; }
            /** @param cpnNumber the coupon number */
            public void setCpnNumber(String cpnNumber) { this.cpnNumber = cpnNumber; }
        }
    }

    /**
     * Passenger and segment references.
     */
    public static class PasSegSelection {
        /**
         * Null until setReferenceDetails runs; the list is kept by reference.
         */
        private List<ReferenceDetails> referenceDetails;

        /** @return the references, or null */
        public List<ReferenceDetails> getReferenceDetails() { return referenceDetails; }
        /** @param referenceDetails the references */
        public void setReferenceDetails(List<ReferenceDetails> referenceDetails) { this.referenceDetails = referenceDetails; }

        /**
         * A reference: its qualifier (PA passenger, PI infant, S segment) and its value.
         */
        public static class ReferenceDetails {
            /**
             * Tells how to read value: with S it names a segment, with PA or PI a passenger or
             * infant.
             */
            private String type;
            /**
             * Reference number as a string, read according to type; for example, type S with value
             * "2" selects segment 2.
             */
            private String value;

            /** @return the reference qualifier */
            public String getType() { return type; }
            /** @param type the reference qualifier */
            public void setType(String type) { this.type = type; }

            /** @return the reference value */
            public String getValue() { return value; }
            /** @param value the reference value */
            public void setValue(String value) { this.value = value; }
        }
    }
}
