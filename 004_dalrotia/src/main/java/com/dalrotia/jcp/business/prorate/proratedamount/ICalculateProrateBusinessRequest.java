/*
 * Read-only prorate request matching the access contract, except that the segment getter is named
 * getSegmentInputList. The two types are therefore not interchangeable.
 */
package com.dalrotia.jcp.business.prorate.proratedamount;

import com.dalrotia.ocg.standard.access.Request;

import java.util.List;

/**
 * Common Contract to define methods for Calculate Prorate Business.
 */

public interface ICalculateProrateBusinessRequest extends Request {

    public List<ProrationAmountSegmentInput> getSegmentInputList();

    public String getBookingClass();

    public String getProratedAmountTypeQualifier();

    public String getAmountToBeProrated();

    public String getAmountCurrency();

}
