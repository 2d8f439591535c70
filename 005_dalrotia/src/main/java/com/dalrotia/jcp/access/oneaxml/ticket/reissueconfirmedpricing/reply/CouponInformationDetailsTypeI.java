/*
 * Carries one coupon number, stored as a string rather than a number and null until the setter
 * runs.
 */
package com.dalrotia.jcp.access.oneaxml.ticket.reissueconfirmedpricing.reply;

/**
 * A coupon.
 *
 * Part of the Ticket_ReissueConfirmedPricing message.
 */
public class CouponInformationDetailsTypeI {
    private String cpnNumber;

    /** @return the coupon number */
    public String getCpnNumber() { return cpnNumber; }
    /** @param cpnNumber the coupon number */
    public void setCpnNumber(String cpnNumber) { this.cpnNumber = cpnNumber; }
}
