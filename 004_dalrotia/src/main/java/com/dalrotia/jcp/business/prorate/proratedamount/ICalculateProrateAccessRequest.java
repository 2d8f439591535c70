/*
 * Read-only request for prorating one amount. It gives the segment inputs, booking class, amount
 * type qualifier, and the amount and its currency; every value except the segment list is a
 * string.
 */
package com.dalrotia.jcp.business.prorate.proratedamount;

import com.dalrotia.ocg.standard.access.Request;

import java.util.List;

/**
 * Common Contract to define methods for Calculate Prorate Business.
 */

public interface ICalculateProrateAccessRequest extends Request {

    public List<ProrationAmountSegmentInput> getListSegmentInput();

    public String getBookingClass();

    public String getProratedAmountTypeQualifier();

    public String getAmountToBeProrated();

    public String getAmountCurrency();

}
