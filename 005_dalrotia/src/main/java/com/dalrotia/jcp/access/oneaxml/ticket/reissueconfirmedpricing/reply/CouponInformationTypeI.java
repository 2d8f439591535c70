/*
 * Wraps the coupon details of a reissued ticket. The coupon number is reached through
 * getCouponDetails, which returns null until a details object is set.
 */
package com.dalrotia.jcp.access.oneaxml.ticket.reissueconfirmedpricing.reply;

/**
 * Coupon information.
 *
 * Part of the Ticket_ReissueConfirmedPricing message.
 */
public class CouponInformationTypeI {
    private CouponInformationDetailsTypeI couponDetails;

    /** @return the coupon */
    public CouponInformationDetailsTypeI getCouponDetails() { return couponDetails; }
    /** @param couponDetails the coupon */
    public void setCouponDetails(CouponInformationDetailsTypeI couponDetails) { this.couponDetails = couponDetails; }
}
