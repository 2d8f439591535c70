package com.dalrotia.jcp.standard.fee.agentfee;

import java.math.BigDecimal;
import java.util.Date;

/**
 * The criteria of a trip that the agent fee service matches against its fee rules. Implementations
 * are used as map keys, so they define equals and hashCode.
 */
public interface AgentFeeCriteria
{
    /** @return the trip type */
    String getTripType();

    /** @return the type of the origin location */
    String getOriginLocationType();

    /** @return the origin location */
    String getOriginLocation();

    /** @return the type of the destination location */
    String getDestinationLocationType();

    /** @return the destination location */
    String getDestinationLocation();

    /** @return the departure country */
    String getDepartureCountry();

    /** @return the arrival country */
    String getArrivalCountry();

    /** @return the departure state or province */
    String getStateProvinceDeparture();

    /** @return the arrival state or province */
    String getStateProvinceArrival();

    /** @return the airline */
    String getAirline();

    /** @return the product type */
    String getProductType();

    /** @return the cabin */
    String getCabin();

    /** @return the booking class */
    String getRBD();

    /** @return the fare type */
    String getFareType();

    /** @return the fare basis */
    String getFareBasis();

    /** @return the fare amount */
    BigDecimal getFareAmount();

    /** @return the fare currency */
    String getFareCurrency();

    /** @return the total amount */
    BigDecimal getTotalAmount();

    /** @return the total currency */
    String getTotalCurrency();

    /** @return the booking date */
    Date getBookingDate();
}
