/*
 * Settable form of the prorate request. It has the same five values as the access and business
 * requests, each with a setter, so a caller fills it in before passing it to
 * calculateProratedAmount.
 */
package com.dalrotia.jcp.business.prorate.proratedamount;

import com.dalrotia.ocg.standard.access.Request;

import java.util.List;

/**
 * Common Contract to define methods for Calculate Prorate Business.
 */

public interface ICalculateProrateActionRequest extends Request {
    
    public List<ProrationAmountSegmentInput> getListSegmentInput();

    public String getBookingClass();

    public String getProratedAmountTypeQualifier();
    
    public String getAmountToBeProrated();
    
    public String getAmountCurrency();
    
    public void setListSegmentInput(List<ProrationAmountSegmentInput> listSegmentInput);

    public void setBookingClass(String bookingClass);

    public void setProratedAmountTypeQualifier(String proratedAmountTypeQualifier);
    
    /**
     * The amount is set as a string, so any numeric check happens wherever it is later parsed.
     */
    public void setAmountToBeProrated(String amountToBeProrated);
    
    public void setAmountCurrency(String amountCurrency);
    

}
