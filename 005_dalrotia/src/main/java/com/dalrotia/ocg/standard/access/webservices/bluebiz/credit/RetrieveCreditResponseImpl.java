package com.dalrotia.ocg.standard.access.webservices.bluebiz.credit;

import com.dalrotia.ocg.standard.access.AbstractResponse;
import com.dalrotia.ocg.standard.access.interfaces.credit.CreditFlight;
import com.dalrotia.ocg.standard.access.interfaces.credit.RetrieveCreditResponse;

import java.util.ArrayList;

/**
 * Response after Apply of the Calculate Flight credits. (body) build using the
 * content of Message and the inner context Parser.data object, which is the
 * official representation of the response.
 */
public class RetrieveCreditResponseImpl extends AbstractResponse implements RetrieveCreditResponse {

    /**
     * Error code for Bluebiz.
     */
    private int m_Error_Code = 0;

    /**
     * Error message from Bluebiz.
     */
    private String m_Error_Message;

    /**
     * IATA number of the agent.
     */
    private int m_IataNumber = 0;

    /**
     * List of flight descriptors.
     */
    private ArrayList m_FlightList = new ArrayList();

    /**
     * Constructor.
     */
    public RetrieveCreditResponseImpl() {
        super("BluebizCredits");
    }

    /**
     * {@inheritDoc}
     */
    public int getIataNumber() {
        // Stays 0 when the response has no AgentID.
        return m_IataNumber;
    }

    /**
     * {@inheritDoc}
     */
    public int getErrorCode() {
        return m_Error_Code;
    }

    /**
     * {@inheritDoc}
     */
    public boolean isError() {
        // Any non-zero code is an error. buildResponse sets -2 when the Error element holds text.
        return m_Error_Code != 0 ? true : false;
    }

    /**
     * {@inheritDoc}
     */
    public String getErrorMessage() {
        return m_Error_Message;
    }

    /**
     * {@inheritDoc}
     */
    public int getNumberOfFlights() {
        // Returns 0 when the list is null.
        return m_FlightList != null ? m_FlightList.size() : 0;
    }

    /**
     * {@inheritDoc}
     */
    public CreditFlight getFlight(int flight) {
        // An index at or beyond the list size returns null rather than throwing.
        return m_FlightList != null && m_FlightList.size() > flight ? (CreditFlight) m_FlightList
                .get(flight) : null;
    }

    /**
     * Sets the IataNumber.
     * @param iIataNumber
     *            Iata number.
     */
    public void setIataNumber(int iIataNumber) {
        m_IataNumber = iIataNumber;
    }

    /**
     * Sets the error message.
     * @param error
     *            Error message.
     */
    public void setErrorMessage(String error) {
        m_Error_Message = error;
    }

    /**
     * Sets the error code.
     * @param error
     *            Error code.
     */
    public void setErrorCode(int error) {
        m_Error_Code = error;
    }

    /**
     * Adds a Flight in the list of flight.
     * @param flight
     *            Flight to be added in the list.
     */
    public void addFlight(CreditFlightImpl flight) {
        // Flights keep the order in which the response listed them.
        m_FlightList.add(flight);
    }

    /**
     * Clear the Flight list.
     */
    public void clearFlights() {
        // Only the flights are cleared. The error code, message and IATA number are kept.
        m_FlightList.clear();
    }
}
