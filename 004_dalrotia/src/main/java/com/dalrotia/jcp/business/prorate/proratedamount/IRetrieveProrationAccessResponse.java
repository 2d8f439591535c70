/*
 * Read side of a proration result at the access layer. It gives fare type, date, method, quotient
 * code and amount, the prorated amount with its type and currency, per-segment outputs and error
 * messages.
 */
package com.dalrotia.jcp.business.prorate.proratedamount;

import com.dalrotia.ocg.standard.access.Message;
import com.dalrotia.ocg.standard.access.Response;

import java.util.List;

/**
 * Common Contract to define methods for Retrieve Proration Business.
 */

public interface IRetrieveProrationAccessResponse extends Response {

    public String getFareType();

    public String getCurrentDate();

    public String getProrationMethod();

    public String getProrationQuotientCode();

    public String getProrationQuotientAmount();

    public String getProratedAmount();

    public String getProratedAmountType();

    public String getProratedAmountCurrency();
    
    public List<ProratedAmountSegmentOutput> getSegmentList();

    public List<Message> getTheErrorMessages();
    
    /**
     * The same application type is also kept per segment in ProratedAmountSegmentOutput.
     */
    public String getBaseAmountApplicationType();

}
