/*
 * Read-only proration result with the same getters as the access response but without extending
 * Response. It is the type that calculateProratedAmount returns to its caller.
 */
package com.dalrotia.jcp.business.prorate.proratedamount;

import com.dalrotia.ocg.standard.access.Message;

import java.util.List;

/**
 * Common Contract to define methods for Retrieve Proration Business.
 */

public interface IRetrieveProrationBusinessResponse {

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
    
    public String getBaseAmountApplicationType();
}
