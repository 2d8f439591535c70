package com.dalrotia.ocg.standard.access.interfaces.farecommon;

import com.dalrotia.ocg.objectmodel.common.time.DayOfWeekEnum;
import com.dalrotia.ocg.objectmodel.common.time.DurationUnitEnum;

import java.util.Date;
import java.util.List;

public interface FareConditions {

    /**
     * @return the minimum stay value
     */
    public abstract Double getMinimumStayValue();

    /**
     * Returns the unit to which this minimum stay period applies.
     * @return minimum stay unit
     */
    public abstract DurationUnitEnum getMinimumStayUnitValue();

    /**
     * Returns the day of week on which this minimum stay period applies.
     * @return minimum stay day of week
     */
    public abstract DayOfWeekEnum getMinimumDayOfWeekStay();

    /**
     * Returns true if there are minimum stay restrictions.
     * @return true if there are minimum stay restrictions.
     */
    public abstract boolean hasMinimumStayRestrictions();

    /**
     * Returns <code>true</code> if minimum stay is in years and there is no information about years, months or days.
     * @return <code>true</code> if minimum stay is in years and there is no other unit defined.
     */
    public abstract boolean hasMoreThanOneYearMinRestriction();

    /**
     * Returns <code>true</code> if more minumum stay info is technically available for the current fare.<br>
     * Some methods corresponding to these extra info can throw an {@link UnsupportedOperationException} exception if
     * the services is not supposed to return such complex data although the technical APIs have already been defined.
     * @return <code>true</code> if more minimum stay info is technically available for the current fare. If
     *         <code>false</code>, extra data won't be filled and an {@link UnsupportedOperationException} should be
     *         thrown.
     */
    public abstract boolean hasMoreMinimumStayInfo();

    /**
     * @return the maximum stay value
     */
    public abstract Double getMaximumStayValue();

    /**
     * Returns the unit to which this maximum stay period applies.
     * @return maximum stay unit
     */
    public abstract DurationUnitEnum getMaximumStayUnitValue();

    /**
     * Returns true if there are maximum stay restrictions.
     * @return true if there are maximum stay restrictions.
     */
    public abstract boolean hasMaximumStayRestrictions();

    /**
     * Returns <code>true</code> if maximum stay is in years and there is no information about years, months or days.
     * @return <code>true</code> if maximum stay is in years and there is no other unit defined.
     */
    public abstract boolean hasMoreThanOneYearMaxRestriction();

    /**
     * Returns <code>true</code> if more maximum stay info is technically available for the current fare.<br>
     * Some methods corresponding to these extra info can throw an {@link UnsupportedOperationException} exception if
     * the services is not supposed to return such complex data although the technical APIs have already been defined.
     * @return <code>true</code> if more maximum stay info is technically available for the current fare. If
     *         <code>false</code>, extra maximum stay data won't be filled and an {@link UnsupportedOperationException}
     *         should be thrown.
     */
    public abstract boolean hasMoreMaximumStayInfo();

    /**
     * @return the advance purchase value
     */
    public abstract Double getAdvancePurchaseValue();

    /**
     * Returns the unit to which this advance purchase period applies.
     * @return advance purchase unit
     */
    public abstract DurationUnitEnum getAdvancePurchaseUnitValue();

    /**
     * Returns <code>true</code> if more advance purchase info is technically available for the current fare.<br>
     * Some methods corresponding to these extra info can throw an {@link UnsupportedOperationException} exception if
     * the services is not supposed to return such complex data although the technical APIs have already been defined.
     * @return <code>true</code> if more advance purchase info is technically available for the current fare. If
     *         <code>false</code> , extra advance purchase data won't be filled and an
     *         {@link UnsupportedOperationException} should be thrown.
     */
    public abstract boolean hasMoreAdvancePurchaseInfo();

    /**
     * @return the penaltyAmount.
     */
    public abstract Double getPenaltyAmount();

    /**
     * Returns the percentage of non-refundable value
     * @return percentage of non-refundability.
     */
    public abstract Double getNonRefundablePercentage();

    /**
     * Returns <code>true</code> if the fare is refundable and <code>false</code> otherwise.
     * @return <code>true</code> if the fare is refundable and <code>false</code> otherwise.
     */
    public abstract boolean isRefundable();

    /**
     * Returns <code>true</code> if more refundable info is technically available for the current fare. <br>
     * Some methods corresponding to these extra info can throw an {@link UnsupportedOperationException} exception if
     * the services is not supposed to return such complex data although the technical APIs have already been defined.
     * @return <code>true</code> if more refundable info is technically available for the current fare. If
     *         <code>false</code>, extra refundable data won't be filled and an {@link UnsupportedOperationException}
     *         should be thrown.
     */
    public abstract boolean hasMoreRefundableInfo();

    /**
     * Returns the fare days of restriction list.
     * @return the fare days of restriction list.
     */
    public abstract List getDaysRestriction();

    /**
     * @return true if more days of restriction can be found on this fare, false otherwise.
     */
    public abstract boolean hasMoreRestrictedDaysInfo();

    /**
     * @return true if more flight date restrictions can be found on this fare, false otherwise.
     */
    public abstract boolean hasMoreFlightRestrictionsDates();

    /**
     * @return the global seasonality start date
     */
    public abstract Date getGlobalSeasonalityStartDate();

    /**
     * @return the global seasonality end date
     */
    public abstract Date getGlobalSeasonalityEndDate();

    /**
     * Return true if there is additional info for the global seasonality date, false otherwise.
     * @return true if there is bigger seasonality information, otherwise false
     */
    public abstract boolean hasGlobalSeasonalityDateMoreInfo();

    /**
     * returns if a date restriction exists for the current global seasonality date open.
     * @return true if there is a date restriction, otherwise false
     */
    public abstract boolean isGlobalSeasonalityDateRestriction();

    /**
     * @return the outbound seasonality start date
     */
    public abstract Date getOutboundSeasonalityStartDate();

    /**
     * @return the outbound seasonality end date
     */
    public abstract Date getOutboundSeasonalityEndDate();

    /**
     * returns if a date restriction exists for the Outbound Seasonality date period of the flight
     * @return true if there is a date restriction, otherwise false
     */
    public abstract boolean isOutboundSeasonalityDateRestriction();

    /**
     * return true if more info for outbound seasonality date period data are held and can be accessed, false otherwise
     * @return true if there is impacting information, otherwise false
     */
    public abstract boolean hasOutboundSeasonalityDateMoreInfo();

    /**
     * @return the inbound seasonality start date
     */
    public abstract Date getInboundSeasonalityStartDate();

    /**
     * @return the inbound seasonality end date
     */
    public abstract Date getInboundSeasonalityEndDate();

    /**
     * returns if a date restriction exists for the Inbound Seasonality date period of the flight
     * @return true if there is a date restriction, otherwise false
     */
    public abstract boolean isInboundSeasonalityDateRestriction();

    /**
     * return true if more info for Inbound seasonality date period data are held and can be accessed, false otherwise
     * @return true if there is impacting information, otherwise false
     */
    public abstract boolean hasInboundSeasonalityDateMoreInfo();

    /**
     * @return the only on date
     */
    public abstract Date getTicketOnlyOnDate();

    /**
     * returns if a date restriction exists for the Ticket Only On date period of the flight
     * @return true if there is a date restriction, otherwise false
     */
    public abstract boolean isTicketOnlyOnDateRestriction();

    /**
     * return true if more info for only on date data are held and can be accessed, false otherwise
     * @return true if there is impacting information, otherwise false
     */
    public abstract boolean hasTicketOnlyOnDateMoreInfo();

    /**
     * @return the on or after date
     */
    public abstract Date getTicketOnOrAfterDate();

    /**
     * returns if a date restriction exists for the Ticket On or After date period of the flight
     * @return true if there is a date restriction, otherwise false
     */
    public abstract boolean isTicketOnOrAfterDateRestriction();

    /**
     * return true if more info for on or after date data are held and can be accessed, false otherwise
     * @return true if there is impacting information, otherwise false
     */
    public abstract boolean hasTicketOnOrAfterDateMoreInfo();

    /**
     * @return the on or before date
     */
    public abstract Date getTicketOnOrBeforeDate();

    /**
     * returns if a date restriction exists for the Ticket On or Before date period of the flight
     * @return true if there is a date restriction, otherwise false
     */
    public abstract boolean isTicketOnOrBeforeDateRestriction();

    /**
     * return true if more info for Ticket On or Before data are held and can be accessed, false otherwise
     * @return true if there is impacting information, otherwise false
     */
    public abstract boolean hasTicketOnOrBeforeDateMoreInfo();

    /**
     * @return the effective on or after date
     */
    public abstract Date getTravelEffectiveOnOrAfterDate();

    /**
     * returns if a date restriction exists for the Travel Effective On or After date period of the flight
     * @return true if there is a date restriction, otherwise false
     */
    public abstract boolean isTravelEffectiveOnOrAfterDateRestriction();

    /**
     * return true if more info for effective on or after data are held and can be accessed, false otherwise
     * @return true if there is impacting information, otherwise false
     */
    public abstract boolean hasTravelEffectiveOnOrAfterDateMoreInfo();

    /**
     * @return the originate on or before date
     */
    public abstract Date getOriginateTravelOnOrBeforeDate();

    /**
     * returns if a date restriction exists for the Originate Travel On or Before date period of the flight
     * @return true if there is a date restriction, otherwise false
     */
    public abstract boolean isOriginateTravelOnOrBeforeDateRestriction();

    /**
     * return true if more info for originate on or before data are held and can be accessed, false otherwise
     * @return true if there is impacting information, otherwise false
     */
    public abstract boolean hasOriginateTravelOnOrBeforeDateMoreInfo();

    /**
     * @return the final travel must commence by date
     */
    public abstract Date getFinalTravelMustCommenceByDate();

    /**
     * returns if a date restriction exists for the Final Travel Must Commence By On date period of the flight
     * @return true if there is a date restriction, otherwise false
     */
    public abstract boolean isFinalTravelMustCommenceByDateRestriction();

    /**
     * return true if more info for final travel must commence by data are held and can be accessed, false otherwise
     * @return true if there is impacting information, otherwise false
     */
    public abstract boolean hasFinalTravelMustCommenceByDateMoreInfo();

    /**
     * @return the complete all travel by date
     */
    public abstract Date getCompleteAllTravelByDate();

    /**
     * returns if a date restriction exists for the Complete All Travel By date period of the flight
     * @return true if there is a date restriction, otherwise false
     */
    public abstract boolean isCompleteAllTravelByDateRestriction();

    /**
     * return true if more info for complete all travel by date data are held and can be accessed, false otherwise
     * @return true if there is impacting information, otherwise false
     */
    public abstract boolean hasCompleteAllTravelByDateMoreInfo();

    /**
     * @return the fare cancelled on date
     */
    public abstract Date getFareCancelledOnDate();

    /**
     * returns if a date restriction exists for the Fare Cancelled On date period of the flight
     * @return true if there is a date restriction, otherwise false
     */
    public abstract boolean isFareCancelledOnDateRestriction();

    /**
     * return true if more info for fare cancelled on date data are held and can be accessed, false otherwise
     * @return true if there is impacting information, otherwise false
     */
    public abstract boolean hasFareCancelledOnDateMoreInfo();

    /**
     * @return the modified fare date
     */
    public abstract Date getModifiedFareDate();

    /**
     * returns if a date restriction exists for the Modified Fare On date
     * @return true if there is a date restriction, otherwise false
     */
    public abstract boolean isModifiedFareDateRestriction();

    /**
     * return true if more info for Modified Fare Date data are held and can be accessed, false otherwise
     * @return true if there is impacting information, otherwise false
     */
    public abstract boolean hasModifiedFareDateMoreInfo();

    /**
     * @return the ticket travel future effective change date
     */
    public abstract Date getTicketTravelFutureEffectiveChangeDate();

    /**
     * returns if a date restriction exists for the Ticket Travel Future Effective Change Date date period of the flight
     * @return true if there is a date restriction, otherwise false
     */
    public abstract boolean isTicketTravelFutureEffectiveChangeDateRestriction();

    /**
     * return true if more info for Ticket Travel Future Effective Change Date data are held and can be accessed, false
     * otherwise
     * @return true if there is impacting information, otherwise false
     */
    public abstract boolean hasTicketTravelFutureEffectiveChangeDateMoreInfo();

}
