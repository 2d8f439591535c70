/*
 * Declares a read-only view of a car element. It exposes the begin and end locations three ways:
 * as plain strings, as ILocationHelper objects and as DataMaps. It also returns the departure and
 * arrival dates, the company code, the traveller and element identifiers, and the flight info,
 * display type and e-voucher value, amount and currency, each as a string.
 */
package com.dalrotia.ocg.standard.business.tripplan.helper.car;

import com.dalrotia.ocg.standard.business.tripplan.helper.common.ILocationHelper;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.io.Serializable;
import java.util.Date;

public interface ICarHelper {
    public String getBeginLocation();

    public ILocationHelper getDepartureLocationHelper();

    public ILocationHelper getArrivalLocationHelper();

    public Date getDepartureDate();

    public Date getArrivalDate();

    public String getEndLocation();

    public String getCompanyCode();

    public DataMap getDepartureLocationHelperAsDataMap();

    public DataMap getArrivalLocationHelperAsDataMap();

    public Integer getTravellerID();

    public Serializable getElementID();

    public String getEVoucherValueEnhanced();

    public String getEVoucherAmount();

    public String getEVoucherCurrency();

    public String getFlightInfo();

    public String getDisplayType();

}
