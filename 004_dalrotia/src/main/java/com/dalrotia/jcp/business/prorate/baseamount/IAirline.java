package com.dalrotia.jcp.business.prorate.baseamount;

import java.util.List;

/**
 * Groups one carrier code with that carrier's list of base-amount entries.
 */
public interface IAirline {

    String getCarrier();

    List<IBaseAmount> getListBaseAmountDetail();
}
