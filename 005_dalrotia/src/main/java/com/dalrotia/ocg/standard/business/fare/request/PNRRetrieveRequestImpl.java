package com.dalrotia.ocg.standard.business.fare.request;

import com.dalrotia.jcp.standard.access.interfaces.pnr.retrieve.PNRRetrieveCommand;
import com.dalrotia.jcp.standard.access.interfaces.pnr.retrieve.PNRRetrieveRequest;
import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.standard.access.Response;
import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.util.log.Log;

import java.util.Date;

/**
    Retrieve the current PNR from the Mainframe.
*/
public class PNRRetrieveRequestImpl extends Request implements PNRRetrieveRequest
{
    /** Record locator. */
    String m_recordLocator;
    /**
        Default constructor, no need to specify a record locator.
    */
    public PNRRetrieveRequestImpl()
    {
    }

    /**
        Constructor with record locator as a parameter.
        
        @param p_recordLocator Record locator.
    */
    public PNRRetrieveRequestImpl( String p_recordLocator )
    {
        // With the default constructor the record locator stays null until setRecordLocator is
        // called.
        m_recordLocator = p_recordLocator;
    }

    /**
        Set the record locator.
        
        @param p_recordLocator Record locator.
    */
    public void setRecordLocator( String p_recordLocator )
    {
        m_recordLocator = p_recordLocator;
    }

    /**
        Returns the current record locator.
        
        @return Record locator.
    */
    public String getRecordLocator()
    {
        return m_recordLocator;
    }

    /**
        Returns the flow constant.
        
        @return Flow ID.
    */
    public short getFlow()
    {
        // Always 1, whatever the record locator.
        return 1;
    }

    /**
        Execute current request using the command factory and session of the fare context.
        
        @param p_fareContext Fare context.
        @return Execution's response.
    */
    @Override
    public Response execute( FareContext p_fareContext ) throws CommandException
    {
        Log.info( this, "execute()" );
        // Uses the command factory of the given context, not a new one.
        PNRRetrieveCommand l_pnrRetrieveCommand = p_fareContext.getFareCommandFactory().newPNRRetrieveCommand();

        // The command's response is returned unchanged.
        return l_pnrRetrieveCommand.execute( this, p_fareContext.getVerbHandler() );
    }

    /**
     * Always null: no request date is supplied.
     */
    public Date getRequestDate()
    {
        return null;
    }
    
    /**
     * Always null: no company id is supplied.
     */
    public String getCompanyId()
    {
        return( null );
    }
}
