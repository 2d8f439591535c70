package com.dalrotia.jcp.business.prorate.baseamount;

import java.util.List;

/**
 * Returns the queried origin and destination with a string prorate factor and the base-amount
 * groups for each carrier.
 */
public interface IRetrieveBaseAmountOutput{

    String getOrigin();

    String getDestination();

    String getProrateFactor();

    List<IAirline> getListAirlineGroup();

}
