/*
 * Gathers what the ticketing time limit service needs: the booking date and the trips whose dates
 * can bring the limit earlier. The caller gets an empty instance from the factory, sets the
 * booking date, adds trips, and then passes it to the service, which only reads it. The requested
 * type, flow, corporate and informative values are carried for the caller; the computation does
 * not read them.
 */
package com.dalrotia.jcp.standard.business.pnr.command.tkdatelimit.service.factory.request;

import com.dalrotia.jcp.standard.business.pnr.command.tkdatelimit.service.FlowType;
import com.dalrotia.jcp.standard.business.pnr.command.tkdatelimit.service.RequestedEligibilityType;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Input of a ticketing time limit computation: what is asked, in which flow, and the trips.
 */
public class TKInput
{
    private RequestedEligibilityType m_requestedType;
    private FlowType m_flowIndicator;
    /**
     * Null means now: the service then reads the current GMT time at each use.
     */
    private Date m_bookingDateGMT;
    private boolean m_corporateComputation;
    /**
     * Boxed, so it can be left unset; it holds null, true or false.
     */
    private Boolean m_informativeCall;
    /**
     * Created once and never replaced, so the list is never null. The getter hands out the same
     * list that addTKRequest fills, and changes made through it reach the computation. Trips are
     * read in insertion order, which does not change the minimum.
     */
    private final List<AirTKRequest> m_tkRequests = new ArrayList<AirTKRequest>();

    /** @return the time limit asked for */
    public RequestedEligibilityType getRequestedType() { return m_requestedType; }
    /** @param requestedType the time limit asked for */
    public void setRequestedType(RequestedEligibilityType requestedType) { m_requestedType = requestedType; }

    /** @return the booking flow */
    public FlowType getFlowIndicator() { return m_flowIndicator; }
    /** @param flowIndicator the booking flow */
    public void setFlowIndicator(FlowType flowIndicator) { m_flowIndicator = flowIndicator; }

    /** @return the booking date, in GMT */
    public Date getBookingDateGMT() { return m_bookingDateGMT; }
    /** @param bookingDateGMT the booking date, in GMT */
    public void setBookingDateGMT(Date bookingDateGMT) { m_bookingDateGMT = bookingDateGMT; }

    /** @return true when the limit is computed for a corporation */
    public boolean isCorporateComputation() { return m_corporateComputation; }
    /** @param corporateComputation true when the limit is computed for a corporation */
    public void setCorporateComputation(boolean corporateComputation) { m_corporateComputation = corporateComputation; }

    /** @return true for an informative call, or null */
    public Boolean getInformativeCall() { return m_informativeCall; }
    /** @param informativeCall true for an informative call */
    public void setInformativeCall(Boolean informativeCall) { m_informativeCall = informativeCall; }

    /** @return the trips, a live list */
    public List<AirTKRequest> getTKRequests() { return m_tkRequests; }
    /** @param tkRequest a trip to add */
    public void addTKRequest(AirTKRequest tkRequest) { m_tkRequests.add(tkRequest); }
}
