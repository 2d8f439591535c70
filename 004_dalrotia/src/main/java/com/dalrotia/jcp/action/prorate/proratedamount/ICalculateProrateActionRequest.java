/*
 * Request contract for a prorate calculation. It carries the segment inputs, booking class, amount
 * type qualifier, amount and currency, and each getter has a matching setter.
 */
package com.dalrotia.jcp.action.prorate.proratedamount;

import com.dalrotia.jcp.business.prorate.proratedamount.ProrationAmountSegmentInput;
import com.dalrotia.ocg.standard.access.Request;

import java.util.List;

public interface ICalculateProrateActionRequest extends Request
{
    public List<ProrationAmountSegmentInput> getListSegmentInput();
    public String getBookingClass();
    public String getProratedAmountTypeQualifier();
    /**
     * The amount travels as a String here, not as a numeric type.
     */
    public String getAmountToBeProrated();
    public String getAmountCurrency();
    
    
    public void setListSegmentInput(List<ProrationAmountSegmentInput> listSegmentInput);
    public void setBookingClass(String bookingClass);
    public void setProratedAmountTypeQualifier(String proratedAmountTypeQualifier);
    public void setAmountToBeProrated(String amountToBeProrated);
    public void setAmountCurrency(String amountCurrency);
}
