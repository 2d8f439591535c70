package com.dalrotia.ocg.standard.business.travelshopper.provider.connector.command;

import com.dalrotia.ocg.standard.business.middleware.response.ServiceResponse;
import com.dalrotia.ocg.standard.business.travelshopper.config.Configuration;
import com.dalrotia.ocg.standard.business.travelshopper.framework.objectmodel.CloneDeepException;
import com.dalrotia.ocg.standard.business.travelshopper.framework.objectmodel.EntityUtil;
import com.dalrotia.ocg.standard.business.travelshopper.provider.connector.Connector;

import java.io.Serializable;

/**
 * Abstract class to be inherited by any class representing a command to be sent to the provider. Define the logic always applued to the request/context 
 * before the command is executed. Define an execute method that is always called even if the connector does not implement the _execute of the current command.
 * All commands are serializable.
 */
public abstract class Command implements Serializable
{
    /**
     * set at construction; being transient, it is reset after deserialization so the request is then no longer cloned
     */
    private transient byte   serializationIndicator;
    /**
     * the request to execute
     */
    Serializable m_request;

    /**
     * the configuration to use
     */
    Configuration m_context;

    /**
     * 
     * @param request
     *  the request to execute
     * @param context
     *  the configuration to use
     */
    Command(final Serializable request, final Configuration context)
    {
        m_request = request;
        m_context = context;
        // Execute clones the request only while this value is set. A deserialized command holds
        // the default zero here instead.
        serializationIndicator = '3';
    }

    /**
     * Always call this method rather than the _execute method. If the command has not been serialized, the request is cloned
     * before the execution to avoid changing the command content.
     * 
     * @param providerConnector
     *  connector that should be used to process the request
     * @return
     *  the connector response
     * @throws CommandException
     *  if any error
     */
    public final ServiceResponse execute(final Connector providerConnector) throws CommandException
    {
        if( serializationIndicator == '3' )
        {
            try
            {
                // The clone replaces m_request, so the object the caller passed in is never handed
                // to the connector, and getRequest returns the clone afterwards. Each later
                // execute call clones again.
                m_request = EntityUtil.cloneDeep(m_request, EntityUtil.CLONE_MEDIUM);
            }
            catch( final CloneDeepException e )
            {
                // A cloning failure stops execution before the connector is called.
                throw new CommandException( e );
            }
        }
        // A deserialized command skips the clone and gives the connector its own request.
        return( _execute( providerConnector ) );
    }

    /**
     * 
     * @param providerConnector
     *  connector
     * @return
     *  connector response
     * @throws CommandException
     *  if any error
     */
    public abstract ServiceResponse _execute( Connector providerConnector ) throws CommandException;

    /**
     * getter
     * @return
     *  the request
     */
    public Serializable getRequest()
    {
        return( m_request );
    }

    /**
     * setter
     * @param request
     *  over write the request
     */
    public void setRequest( final Serializable request )
    {
        // A request set here is still cloned on the next execute, unless the command has been
        // deserialized.
        m_request = request;
    }
}
