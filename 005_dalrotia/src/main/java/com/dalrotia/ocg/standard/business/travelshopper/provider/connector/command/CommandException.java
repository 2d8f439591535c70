package com.dalrotia.ocg.standard.business.travelshopper.provider.connector.command;

import com.dalrotia.ocg.standard.business.travelshopper.provider.connector.ConnectorException;

/** thrown when any error is occurred during command execution */
public class CommandException extends ConnectorException
{
    private static final long serialVersionUID = -1984538921630234976L;

    /**
     * 
     * @param providerConnectorID
     *  the ID of the connector
     * @param cause
     *  cause of the exception
     */
    public CommandException(final String providerConnectorID, final Throwable cause)
    {
        // Any message passed to super is never shown, because getMessage below builds its own
        // text.
        super( "", cause );
        this.m_providerConnectorID = providerConnectorID;
    }

    /**
     * 
     * @param cause
     *  cause of the exception
     */
    public CommandException(final Throwable cause)
    {
        super( "", cause );
    }

    /**
     * 
     * @param message
     *  message of the exception
     */
    public CommandException(final String message)
    {
        super( message );
    }

    /**
     * 
     * @param providerConnectorID
     *  the ID of the connector
     * @param message
     *  message of the exception
     */
    public CommandException(final String providerConnectorID, final String message)
    {
        super( message );
        this.m_providerConnectorID = providerConnectorID;
    }

    /**
     * getter
     * @return
     *  the provider connector id
     */
    public String getProviderConnectorID()
    {
        return( m_providerConnectorID );
    }

    /*
     * @see java.lang.Throwable#getMessage()
     */
    @Override
    public String getMessage()
    {
        // Without an ID, a generic text is returned. With an ID such as "AIR", the text is "AIR
        // provider connector process has failed".
        if( m_providerConnectorID == null )
        {
            return( "A provider connector process has failed" );
        }
        else
        {
            return( m_providerConnectorID + " provider connector process has failed" );
        }
    }

    protected String m_providerConnectorID;

    /**
     * set the provider connector ID
     * @param providerConnectorID
     *  the ID of the connector
     */
    public void setConnectorID( final String providerConnectorID )
    {
        // This lets a caller attach the connector ID after the exception has been created with the
        // cause-only constructor.
        m_providerConnectorID = providerConnectorID;
    }
}
