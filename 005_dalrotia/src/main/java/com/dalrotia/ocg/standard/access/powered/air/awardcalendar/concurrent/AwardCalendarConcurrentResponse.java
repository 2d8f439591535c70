package com.dalrotia.ocg.standard.access.powered.air.awardcalendar.concurrent;

import com.dalrotia.ocg.standard.access.FunctionalException;
import com.dalrotia.ocg.standard.access.TechnicalException;
import com.dalrotia.ocg.standard.access.interfaces.air.award.AwardCalendarResponse;
import com.dalrotia.ocg.util.concurrent.Request;
import com.dalrotia.ocg.util.concurrent.Response;

import java.io.Serializable;

/**
 *	AwardCalendar Concurrent Response
 */
public class AwardCalendarConcurrentResponse implements Response {

    /**
     * The request this response answers is echoed back here, and the parallel process reads the
     * cabin from it to choose the output slot.
     */
    private Request                    m_request;
    private AwardCalendarResponse      m_dmResponse;
    /**
     * The receiver records a failure here instead of throwing; the parallel process checks the
     * functional exception before the technical one.
     */
    private FunctionalException        m_fe;
    private TechnicalException         m_te;

    /**
     * Constructor
     */
    public AwardCalendarConcurrentResponse() {
    }

    /**
     * Set Response, ignored unless it is an AwardCalendarResponse
     *
     * @param obj The response object
     */
    public void setResponse( Serializable obj ) {
        // Null or any other type is ignored, so after a failed command the response stays null.
        if ( obj instanceof AwardCalendarResponse ) {
            m_dmResponse = (AwardCalendarResponse) obj;
        }
    }

    /**
     * Get Response
     *
     * @return Response object
     */
    public Object getResponse() {
        return m_dmResponse;
    }

    /**
     * Set Request
     *
     * @param request The request
     */
    public void setRequest( Request request ) {
        m_request = request;
    }

    /**
     * Get Request
     *
     * @return The request
     */
    public Request getRequest() {
        return m_request;
    }

    /**
     * Set a functional exception
     *
     * @param fe The exception
     */
    public void setFunctionalException( FunctionalException fe ) {
        m_fe = fe;
    }

    /**
     * Get a functional exception
     *
     * @return the exception that occured while processing the request
     */
    public FunctionalException getFunctionalException() {
        return m_fe;
    }

    /**
     * Set a technical exception
     *
     * @param te The exception
     */
    public void setTechnicalException( TechnicalException te ) {
        m_te = te;
    }

    /**
     * Get a technical exception
     *
     * @return The exception that occured while processing the request
     */
    public TechnicalException getTechnicalException() {
        return m_te;
    }
}
