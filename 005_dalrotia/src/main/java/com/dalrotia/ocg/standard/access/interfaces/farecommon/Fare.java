package com.dalrotia.ocg.standard.access.interfaces.farecommon;

import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.objectmodel.common.price.OBFeeStateEnum;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.price.MilesAndCashInterface;

import java.math.BigDecimal;

/**
 * Main entity that contains a fare characteristics.
 */
public interface Fare {

    /**
     * Returns fareBackendId
     * @return fareBackendId
     */
    public abstract int getBackendId();

    /**
     * Returns fareBasis.
     * @return fareBasis
     */
    public abstract String getFareBasis();

    /**
     * Returns bookingClass
     * @return bookingClass
     */
    public abstract String getBookingClass();

    /**
     * Return <code>true</code> if more booking class info is technically available for the current service in use.
     * <br>
     * <br>
     * Some methods corresponding to these extra info can throw an {@link UnsupportedOperationException} exception if
     * the services is not supposed to return such complex data although the technical APIs have already been defined.
     * @return <code>true</code> if more booking class info is technically available for the current service. If
     *         <code>false</code> , extra booking class data won't be filled and an
     *         {@link UnsupportedOperationException} should be thrown.
     */
    public abstract boolean hasMoreBookingClassInfo();

    /**
     * Returns fareInfo
     * @return fareInfo
     */
    public abstract FareInfo getFareInfo();

    /**
     * Returns fareConditions
     * @return fareConditions
     */
    public abstract FareConditions getFareConditions();

    /**
     * Returns corporateCode
     * @return corporateCode
     */
    public abstract String getCorporateCode();

    /**
     * Returns the fare application type
     * @return fare application type
     */
    public abstract String getFareApplicationType();

    /**
     * Returns fare amount for a one way journey as calculated and provided by the availability service.
     * Non-converted amounts.
     * @return One way base fare amount.
     */
    public abstract BigDecimal getOneWayBaseAmount();

    /**
     * Returns miles cost for a one way journey as calculated and provided by the availability service.
     * @return One way Miles amount.
     */
    public abstract Integer getOneWayMilesAmount();

    /**
     * Returns taxes total amount for a one way journey as calculated and provided by the availability service. Non-converted
     * amounts.
     * @return One way Total taxes amount.
     */
    public abstract BigDecimal getOneWayTotalTaxesAmount();

    /**
     * Returns the total of airline fees {@code ac} and {@code yr} for a one way journey as calculated and provided by the
     * availability service. Non-converted amounts.
     * @return total airline fees amount of ac and yr categories.
     */
    public abstract BigDecimal getOneWayTotalAirlineFeesAmount();

    /**
     * Returns the status of calculation of the airline fees for the one way journey as calculated and provided by the
     * availability service.
     * @return status of the calculation.
     */
    public abstract OBFeeStateEnum getOneWayAirlineFeeStatus();

    /**
     * Returns fare amount for the total round trip journey as calculated and provided by the availability service.
     * Non-converted amounts.
     * @return Round trip base fare amount.
     */
    public abstract BigDecimal getRoundTripBaseAmount();

    /**
     * Returns miles cost for a round trip journey as calculated and provided by the availability service.
     * @return Round trip Miles amount.
     */
    public abstract Integer getRoundTripMilesAmount();

    /**
     * Returns taxes total amount for the total round trip journey as calculated and provided by the availability
     * service. Non-converted amounts.
     * @return Round trip Total taxes amount.
     */
    public abstract BigDecimal getRoundTripTotalTaxesAmount();

    /**
     * Returns the total of airline fees {@code ac} and {@code yr} for a round journey as calculated and provided by the
     * availability service. Non-converted amounts.
     * @return total airline fees amount of ac and yr categories.
     */
    public abstract BigDecimal getRoundTripTotalAirlineFeesAmount();

    /**
     * Returns the status of calculation of the airline fees for the round journey as calculated and provided by the
     * availability service.
     * @return status of the calculation.
     */
    public abstract OBFeeStateEnum getRoundTripAirlineFeeStatus();

    /**
     * Returns fare type
     * @return fare type
     */
    public abstract String getFareType();

    /**
     * Return the number of traveler info available for this fare. Traveller information.
     * @return the iNumberOfTravelerInfo
     */
    public abstract int getNumberOfTravelerInfo();

    /**
     * Return the travelerInfoType for given index.
     * @param iIndex Index of the requested traveller information code.
     * @return the traveller information code.
     */
    public abstract CodeDescriptor getTravelerInfoType(int iIndex);

    /**
     * @return Miles and cash one way amounts.
     */
    public abstract MilesAndCashInterface getOneWayMilesAndCashAmounts();

    /**
     * @return Miles and cash round trip amounts.
     */
    public abstract MilesAndCashInterface getRoundTripMilesAndCashAmounts();
}
