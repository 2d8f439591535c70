/*
 * Presents a list of segment identifiers as a bundle long sell request, so the bundle long sell
 * command from the fare context's factory can act on those segments. Only the segment count, the
 * segment numbers, the last-element flag, the fixed status and the fixed action carry data; the
 * other segment and element getters return null, false or zero. Execute passes this request and
 * the context's verb handler to the command and returns its response unchanged.
 */
package com.dalrotia.ocg.standard.business.fare.request;

import com.dalrotia.jcp.standard.access.interfaces.pnr.air.sell.bundle.BundleLongSellCommand;
import com.dalrotia.jcp.standard.access.interfaces.pnr.air.sell.bundle.BundleLongSellRequest;
import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.standard.access.Response;
import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.util.log.Log;

import java.util.Date;
import java.util.List;

public class DeleteElementRequestImpl extends Request implements BundleLongSellRequest
{
	
	/**
	 * The caller's list is kept as given, not copied, so changes made to it after construction are
	 * seen by getNbSegmentsOfElement and getSegmentNumberOfSegment.
	 */
	List m_listOfSegmentId;
	// tells whether this is the last element to cancel
	boolean m_lastElement= false;

	/**
	 * Leaves m_lastElement at false.
	 */
	public DeleteElementRequestImpl(List listOfSegmentId) 
	{
		m_listOfSegmentId = listOfSegmentId;
	}

	/**
	 * Use this form when the caller knows whether this element is the last one in a run of
	 * cancellations.
	 */
	public DeleteElementRequestImpl(List listOfSegmentId, boolean lastElement) 
	{
		m_listOfSegmentId = listOfSegmentId;
		m_lastElement=lastElement;
	}

	@Override
	public Response execute(FareContext fareContext) throws CommandException {
		Log.info(this, "execute()");
        BundleLongSellCommand bundleLongSellCommand =  fareContext.getFareCommandFactory().newBundleLongSellCommand();
        return bundleLongSellCommand.execute(this,fareContext.getVerbHandler());
	}

	@Override
	public Integer getNumberOfSeats() {
		return 0;
	}

	@Override
	public int getNbSegmentsOfElement() {
		// Counts the identifiers: a list of three ids gives 3, so valid indexes for
		// getSegmentNumberOfSegment run from 0 to 2.
		return m_listOfSegmentId.size();// nb items
	}

	@Override
	public Date getArrivalDateOfSegment(int indexOfList) {
		return null;
	}

	@Override
	public String getDepartureCityOfSegment(int indexOfList) {
		return null;
	}

	@Override
	public Date getDepartureDateOfSegment(int indexOfList) {
		return null;
	}

	@Override
	public String getArrivalCityOfSegment(int indexOfList) {
		return null;
	}

	@Override
	public String getAirlineOfSegment(int indexOfList) {
		return null;
	}

	@Override
	public String getFlightNumberOfSegment(int indexOfList) {
		return null;
	}

	@Override
	public String getClassOfServiceOfSegment(int indexOfList) {
		return null;
	}

	/**
	 * The same status is returned for every segment, whatever the list holds.
	 */
	public String getStatus() {
		return "NN";
	}

	@Override
	public String getAssociationId(int indexOfList) {
		return null;
	}

	public String getFlightNumberSuffix(int indexOfList) {
		return null;
	}

	public Integer getSegmentType(int indexOfList) {
		return null;
	}

	public String getDepartureTimeOfSegment(int indexOfList) {
		return null;
	}

	public String getArrivalTimeOfSegment(int indexOfList) {
		return null;
	}

	public String getSegmentNumberOfSegment(int indexOfList) {
		// The element at the index is cast to String, so a list holding another type throws
		// ClassCastException, and an index outside 0 to size minus 1 throws
		// IndexOutOfBoundsException from the list.
		return (String) m_listOfSegmentId.get(indexOfList);
	}

	public boolean isInformationSegment(int indexOfList)
	{
		return false;
	}


	public String getSliceAndDiceInfoOfSegment(int indexOfList) {
		return null;
	}


	public String getOtherAirlineOfSegment(int indexOfList)
	{
		return null;
	}

	public String getDepartureCityOfElement()
	{
		return null;
	}
	public String getArrivalCityOfElement() 
	{
		return null;
	}
	@Override
	public String getCabin(int indexOfList)
	{
		return null;
	}

	/**
	 * Returns the flag given to the two-argument constructor, and false when the one-argument
	 * constructor was used.
	 */
	public boolean isLastElement()
	{
		return m_lastElement;
	}
	public String getSegmentNumberOfAction()
	{
		return null;
	}
	// "X" cancels the element
	public String getActionOfElement()
	{
		return "X";
	}
	public boolean isSegmenOpen(int indexOfAirElement) {
		return false;
	}
	@Override
	public Integer getElementId() {
		return null;
	}
	public String getAirlineRecLoc() {
		return null;
	}
	public boolean isWaitList(int airElementIndex, int segmentIndex) {
		return false;
	}
	public boolean isWaitList(int segmentIndex)
    {
        return false;
    }

    public boolean isSegmentOpen(int indexOfList)
    {
        return false;
    }

    public String[] getSegmentPassengerAssociation(int indexOfList)
    {
        return null;
    }

    public String getAirlineRecLoc(int index)
    {
        return null;
    }

    public String getSellIndicator()
    {
        return null;
    }

    public void setSellIndicator(String sellIndicator)
    {
    }

	public boolean isAward() {
		return false;
	}
    
    public boolean isTLA()
    {
        return false;
    }
}
