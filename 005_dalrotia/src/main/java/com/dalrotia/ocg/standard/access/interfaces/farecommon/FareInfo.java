package com.dalrotia.ocg.standard.access.interfaces.farecommon;

/**
 * This interface returns the details pertaining to the fare, for the selected
 * flight.
 */
public interface FareInfo {

    /**
     * This method holds the airline for which the farePrice is calculated for
     * the selected flight.
     *
     * @return the airline
     *
     */
    public abstract String getAirline();

    /**
     * This method holds the ticket mileage details for the selected flight.
     *
     * @return the tpMileage
     */
    public abstract Integer getTicketedPointMileage();

    /**
     * This method holds the Maximum permitted mileage details for the selected
     * flight.
     *
     * @return the maxPermittedMileage
     */
    public abstract Integer getMaximumPermittedMileage();

    /**
     * This method holds the currency in which the fare is calculated.
     *
     * @return the currency
     *
     */
    public abstract String getCurrency();

    /**
     * This method returns the number of routing information available.
     *
     * @return the numberOfRoutingInfos
     *
     */
    public abstract int getNumberOfRoutingInfos();

    /**
     * This method returns the status of more routing information, queriable
     * with AVAIO.
     *
     * @return the moreRoutingInfo
     *
     */
    public abstract boolean hasMoreRoutingInfo();

    /**
     * This method returns the routing id details.
     *
     * @param routingInfoIndex
     * @return the routingId
     *
     */
    public abstract String getRoutingId(int routingInfoIndex);

    /**
     * This method returns the status of detailed routing information for a
     * routing.
     *
     * @param routingInfoIndex
     * @return the detailedRoutingInfo
     *
     */
    public abstract boolean hasDetailedRoutingInfo(int routingInfoIndex);

    /**
     * This method returns the flag to express that the effective validity of
     * the ticket is not involving any stopover at city, but only connections.
     *
     * @param routingInfoIndex
     * @return the nonStopRoutingInfo
     *
     */
    public abstract boolean isRoutingNonStop(int routingInfoIndex);

    /**
     * This method returns the number of permitted via points details.
     *
     * @param routingInfoIndex
     * @return the numberOfPermittedViaPoints
     *
     */
    public abstract int getNumberOfPermittedViaPoints(int routingInfoIndex);

    /**
     * This method returns the permitted via points at routing information
     * level.
     *
     * @param routingInfoIndex
     * @param permitedViaPointIndex
     * @return the permittedViaPoint
     *
     */
    public abstract String getPermittedViaPoint(int routingInfoIndex,
            int permitedViaPointIndex);

    /**
     * This method returns the number of mandatory via points.
     *
     * @param routingInfoIndex
     * @return the numberOfMandatoryViaPoints
     *
     */
    public abstract int getNumberOfMandatoryViaPoints(int routingInfoIndex);

    /**
     * This method returns the mandatory via points at routing information
     * level.
     *
     * @param routingInfoIndex
     * @param mandatoryViaPointIndex
     * @return the mandatoryViaPoint
     *
     */
    public abstract String getMandatoryViaPoint(int routingInfoIndex,
            int mandatoryViaPointIndex);

    /**
     * This method returns the number of free text notifications.
     *
     * @param routingInfoIndex
     *
     * @return the numberOfFreeTextNotifications
     *
     */
    public abstract int getNumberOfFreeTextNotifications(int routingInfoIndex);

    /**
     * This method returns the free text at routing information level.
     * <p/>
     * This would only be provided only in case of textual routing limitations.
     *
     * @param routingInfoIndex
     * @param freeTextNotificationIndex
     * @return the routingInfoNotif
     *
     */
    public abstract String getFreeTextNotification(int routingInfoIndex,
            int freeTextNotificationIndex);

    
    
    
}
