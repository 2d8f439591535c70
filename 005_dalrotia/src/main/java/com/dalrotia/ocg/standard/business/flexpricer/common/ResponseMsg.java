package com.dalrotia.ocg.standard.business.flexpricer.common;

import com.dalrotia.ocg.standard.access.FunctionalException;
import com.dalrotia.ocg.standard.business.farecommon.entity.Panel;

/**
 * Represents messages returned by Flexpricer
 *
 *
 */
public class ResponseMsg
{

    /**
     * Exception id. See FlexPricerMessages
     */
    protected Integer m_errorId = null;
    
    /**
     * Type of the related panel, -1 when no panel is given
     */
    protected int m_errorPanelType = -1;
    
    /**
     * Message's pointer on a FunctionalException object. 
     * Optional, can be null
     * */
    protected FunctionalException m_fe = null;
    /**
     * Set only by the trace id constructor, and stays null otherwise.
     */
    protected String m_traceId = null;
    /**
     * Set only by the exception/panel constructor.
     */
    protected Panel m_panel = null;
    
    /**
     * Creates a new response message 
     * 
     * @param errorId the error id (from FlexPricerMessages)
     * @param fe the functional exception that caused the message, 
     * if any (can be null)
     * @param panel the panel related to the message (can be null)
     * */
    public ResponseMsg(Integer errorId, FunctionalException fe, Panel panel)
    {
        m_errorId = errorId;
        m_fe = fe;
        m_panel = panel;
        // Without a panel the type stays -1, so both isFamilyPanelMsg and isCalendarPanelMsg
        // return false.
        if(panel != null)
        {
        	// The type is copied once here. The checks below use this copy, not the panel's
        	// current type.
        	m_errorPanelType = panel.getType();
        }
    }

    
    /**
     * Creates a new response message
     * 
     * @param errorId the error id (from FlexPricerMessages)
     * @param traceId the trace id
     * */
    public ResponseMsg(Integer errorId, String traceId)
    {
        // This constructor leaves the exception and panel null and the panel type -1, so neither
        // panel check is true.
        m_errorId = errorId;
        m_traceId = traceId;
    }
    
    /**
     * Returns the error id associated with this message
     * @return the error id
     * */
    public Integer getErrorId()
    {
        return m_errorId;
    }
    
    /**
     * Returns the functional exception that generated this message, 
     * or null when it wasn't created that way
     * @return the exception
     * */
    public FunctionalException getFunctionalException()
    {
        return m_fe;
    }
    
    /**
     * The panel related to this message
     * @return the panel
     * */
    public Panel getPanel()
    {
        return m_panel;
    }
    
    /**
     * Checks if the error is about a family panel.
     * @return true if the message is about a family panel, false otherwise.
     * */
    public boolean isFamilyPanelMsg()
    {
        return (m_errorPanelType == 1);
    }
    
    /**
     * Checks if the error is about the CALENDAR panel.
     * @return true if the message is about a calendar panel, false otherwise
     * */
    public boolean isCalendarPanelMsg()
    {
        return (m_errorPanelType == 2);
    }

}
