/*
 * Carries an availability request and its configuration, and when executed runs that request
 * against a connector offering availability search. Command.execute first deep-clones the request
 * unless the command was deserialized, then calls _execute here. _execute checks the connector
 * type, calls processAvailability with the site context taken from the configuration, logs the
 * elapsed time at debug level and returns the response. Every failure, including a connector of
 * the wrong type, surfaces as a CommandException.
 */
package com.dalrotia.ocg.standard.business.travelshopper.provider.connector.command;

import com.dalrotia.ocg.objectmodel.middleware.request.AvailabilityInput;
import com.dalrotia.ocg.standard.business.middleware.response.ServiceResponse;
import com.dalrotia.ocg.standard.business.travelshopper.TravelShopperLog;
import com.dalrotia.ocg.standard.business.travelshopper.config.Configuration;
import com.dalrotia.ocg.standard.business.travelshopper.config.SiteContextConfiguration;
import com.dalrotia.ocg.standard.business.travelshopper.provider.connector.AvailabilityService;
import com.dalrotia.ocg.standard.business.travelshopper.provider.connector.Connector;

public class AvailabilityCommand extends Command
{
    private static final long serialVersionUID = -7796097582801451L;

    public AvailabilityCommand(final AvailabilityInput request, final Configuration context)
    {
        super( request, context );
    }

    /**
     * Casts the stored request; if setRequest has replaced it with another type, this throws
     * ClassCastException.
     */
    public AvailabilityInput getAvailabilityInput()
    {
        return( (AvailabilityInput)getRequest() );
    }

    /*
     * @see com.dalrotia.ocg.standard.business.travelshopper.provider.connector.command.Command#_execute(com.dalrotia.ocg.standard.business.travelshopper.provider.connector.Connector)
     */
    @Override
    public ServiceResponse _execute( final Connector providerConnector ) throws CommandException
    {
        try
        {
            // A null connector also fails this test, so it produces the same wrapped error rather
            // than a NullPointerException.
            if( !(providerConnector instanceof AvailabilityService ) )
                throw new Exception( "The connector doesn't implements AvailabilityService: unable to execute an AvailabilityCommand." );

            // The elapsed time is measured even when debug logging is off.
            final long start = System.currentTimeMillis();
            // The configuration must be a SiteContextConfiguration; any other kind makes the cast
            // throw, and the catch below wraps that error.
            final ServiceResponse response = (( AvailabilityService ) providerConnector ).processAvailability( ( AvailabilityInput ) m_request,
            		((SiteContextConfiguration) m_context).getSiteContext() );
            final long end = System.currentTimeMillis();

            if( TravelShopperLog.isDebugEnabled() )
            {
                // For start 1000 and end 1250, the message ends with "250ms.".
                TravelShopperLog.debug( "Processing time for connector '" + providerConnector.toString() + "': " + ( end - start ) + "ms." );
            }

            return( response );
        }
        catch( final Exception e )
        {
            // Wraps the cause without a connector ID, so getMessage gives the generic failure text
            // until setConnectorID is called.
            throw new CommandException( e );
        }
    }
}
