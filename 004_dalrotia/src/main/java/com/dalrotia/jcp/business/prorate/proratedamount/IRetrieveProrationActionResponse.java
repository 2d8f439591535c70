/*
 * Settable proration result that collects quotient, method, amount-to-be-prorated fields, fare
 * type, date, segment outputs and error messages. Unlike the access and business responses, it
 * names the segment list getListSegment and the errors getErrorMessages, and uses
 * amount-to-be-prorated names where those use prorated amount.
 */
package com.dalrotia.jcp.business.prorate.proratedamount;

import com.dalrotia.ocg.standard.access.Message;

import java.util.List;

import org.springframework.stereotype.Component;

/**
 * Common Contract to define methods for Retrieve Proration Business.
 */
@Component
public interface IRetrieveProrationActionResponse {

    public List<Message> getErrorMessages();

    public void setErrorMessages(final List<Message> _errorMessages);

    public String getProrationQuotientCode();

    public void setProrationQuotientCode(final String _prorationQuotientCode);

    public String getProrationQuotientAmount();

    public void setProrationQuotientAmount(final String _prorationQuotientAmount);

    public String getProrationMethod();

    public void setProrationMethod(final String _prorationMethod);

    /**
     * The amount type has a setter but no matching getter here, so it can be written through this
     * contract but not read back through it.
     */
    public void setAmountToBeProratedType(final String _amountToBeProratedType);

    public String getAmountToBeProratedCurrency();

    public void setAmountToBeProratedCurrency(final String _amountToBeProratedCurrency);

    public String getAmountToBeProratedAmount();

    public void setAmountToBeProratedAmount(final String _amountToBeProratedAmount);

    public String getFareType();

    public void setFareType(final String _fareType);

    public String getCurrentDate();

    public void setCurrentDate(final String _currentDate);

    public String getBaseAmountApplicationType();
    public void setBaseAmountApplicationType(final String baseAmountApplicationType);
    
    public List<ProratedAmountSegmentOutput> getListSegment();

    public void setListSegment(final List<ProratedAmountSegmentOutput> _listSegment);
}
