/*
 * Collects inbound and outbound flight data for a minimum connecting time display: points,
 * airlines, terminals, cities, equipment and a start date, each set through its own setter and
 * read through the interface getters. Execute logs at info level, asks the fare context's command
 * factory for a display command and passes this request with the context's verb handler to it,
 * returning the command's response. Besides the flight fields, the request keeps a bound switch, a
 * connection number, a first-request flag and a stored cryptic command. Each of these starts with
 * a default, so every getter has a value before any setter runs.
 */
package com.dalrotia.ocg.standard.business.fare.request;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.standard.access.Response;
import com.dalrotia.ocg.standard.access.interfaces.fare.DisplayMinimumConnectingTimeCommand;
import com.dalrotia.ocg.standard.access.interfaces.fare.DisplayMinimumConnectingTimeRequestInterface;
import com.dalrotia.ocg.standard.business.fare.FareContext;

public class DisplayMinimumConnectingTimeRequest
    extends Request
    implements DisplayMinimumConnectingTimeRequestInterface
{
	/**
	 * One logger shared by all instances of the class.
	 */
	private static Logger s_logger = LoggerFactory.getLogger(DisplayMinimumConnectingTimeRequest.class);

    /**
     * All flight fields start as null; no setter checks its argument, so null or empty strings
     * reach the command as given.
     */
    private String m_inboundArrivalPoint = null;
    private String m_outboundDeparturePoint = null;
    private String m_inboundAirline = null;
    private String m_outboundAirline = null;
    private String m_inboundArrivalTerminal = null;
    private String m_outboundDepartureTerminal = null;
    private String m_inboundOriginCity = null;
    private String m_outboundDestinationCity = null;
    private String m_inboundEquipment = null;
    private String m_outboundEquipment = null;
    /**
     * The start date is held as a String; no parsing or format check happens here.
     */
    private String m_startSearchingDate = null;
    /**
     * Unlike most requests in this package, the cryptic command is really stored, and
     * getCrypticCommand returns it.
     */
    private String m_command = null;
	// IN_BOUND or OUT_BOUND
	private byte m_inOutSwitch = IN_BOUND;
	/**
	 * Starts at 0 and changes only through setConnectionNumber.
	 */
	private int m_connectionNumber = 0;
    
    /**
     * These are the two values meant for setBound. Because they are static compile-time constants,
     * m_inOutSwitch can use IN_BOUND as its initializer even though the constants are declared
     * after it.
     */
    public static final byte IN_BOUND = 0;
    public static final byte OUT_BOUND = 1;
    /**
     * True until setFirstRequest(false) is called; nothing in this class sets it back.
     */
    private boolean m_isFirstRequest = true;

    @Override
    public boolean isFirstRequest()
    {
        return m_isFirstRequest;
    }

    @Override
    public void setFirstRequest(boolean firstRequest)
    {
        m_isFirstRequest = firstRequest;
    }

    @Override
    public String getInboundArrivalPoint() 
    {
        return m_inboundArrivalPoint;
    }

    @Override
    public String getOutboundDeparturePoint() 
    {
        return m_outboundDeparturePoint;
    }

    @Override
    public String getInboundAirline() 
    {
        return m_inboundAirline;
    }

    @Override
    public String getOutboundAirline() 
    {
        return m_outboundAirline;
    }

    @Override
    public String getInboundArrivalTerminal() 
    {
        return m_inboundArrivalTerminal;
    }

    @Override
    public String getOutboundDepartureTerminal() 
    {
        return m_outboundDepartureTerminal;
    }

    @Override
    public String getInboundOriginCity() 
    {
        return m_inboundOriginCity;
    }

    @Override
    public String getOutboundDestinationCity() 
    {
        return m_outboundDestinationCity;
    }

    @Override
    public String getInboundEquipment() 
    {
        return m_inboundEquipment;
    }

    @Override
    public String getOutboundEquipment() 
    {
        return m_outboundEquipment;
    }

    @Override
    public String getStartSearchingDate() 
    {
        return m_startSearchingDate;
    }

    public void setCrypticCommand(String crypticCommand)
    {
    	m_command = crypticCommand;
    }

    @Override
    public Response execute(FareContext fareContext) throws CommandException
    {
    	// The guard skips the logging call when info logging is disabled.
    	if(s_logger.isInfoEnabled())
    	{
    		s_logger.info("execute()");
    	}
        DisplayMinimumConnectingTimeCommand displayConnectingTimeCommand = 
            fareContext.getFareCommandFactory().newDisplayMinimumConnectingTimeCommand();
        return displayConnectingTimeCommand.execute(this,fareContext.getVerbHandler());
    }

    public String getCrypticCommand()
    {
        return m_command;
    }
    

    public void setInboundArrivalPoint(String inboundArrivalPoint) 
    {
    	m_inboundArrivalPoint = inboundArrivalPoint;
    }

    public void setOutboundDeparturePoint(String outboundDeparturePoint) 
    {
    	m_outboundDeparturePoint = outboundDeparturePoint;
    }

    public void setInboundAirline(String inboundAirline) 
    {
    	m_inboundAirline = inboundAirline;
    }

    public void setOutboundAirline(String outboundAirline) 
    {
    	m_outboundAirline = outboundAirline;
    }

    public void setInboundArrivalTerminal(String inboundArrivalTerminal) 
    {
    	m_inboundArrivalTerminal = inboundArrivalTerminal;
    }

    public void setOutboundDepartureTerminal(String outboundDepartureTerminal) 
    {
    	m_outboundDepartureTerminal = outboundDepartureTerminal;
    }

    public void setInboundOriginCity(String inboundOriginCity) 
    {
    	m_inboundOriginCity = inboundOriginCity;
    }

    public void setOutboundDestinationCity(String outboundDestinationCity) 
    {
    	m_outboundDestinationCity = outboundDestinationCity;
    }

    public void setInboundEquipment(String inboundEquipment) 
    {
    	m_inboundEquipment = inboundEquipment;
    }

    public void setOutboundEquipment(String outboundEquipment) 
    {
    	m_outboundEquipment = outboundEquipment;
    }

    public void setStartSearchingDate(String startSearchingDate) 
    {
    	m_startSearchingDate = startSearchingDate;
    }


	/**
	 * @return Returns the inOutSwitch.
	 */
	public byte getBound()
	{
		return m_inOutSwitch;
	}
	/**
	 * @param inOutSwitch The inOutSwitch to set.
	 */
	public void setBound(byte inOutSwitch)
	{
		// Any byte is stored as given; only IN_BOUND and OUT_BOUND are declared, and the setter
		// does not check the value.
		m_inOutSwitch = inOutSwitch;
	}
	/**
	 * @param connectionNumber The connectionNumber to set.
	 */
	public void setConnectionNumber(int connectionNumber)
	{
		m_connectionNumber = connectionNumber;
	}
	/**
	 * @return Returns the connectionNumber.
	 */
	public int getConnectionNumber()
	{
		return m_connectionNumber;
	}
}
