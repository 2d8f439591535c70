package com.dalrotia.jcp.business.prorate.baseamount;

/**
 * Supplies the origin and destination whose base amounts are to be retrieved.
 */
public interface IRetrieveBaseAmountInput{

    String getOrigin();

    String getDestination();
}
