/*
 * Carries a request asking which providers can serve an availability search, and runs it against a
 * connector offering that lookup. After Command.execute has cloned the request, _execute checks
 * the connector type, calls processAvailabilityProvidersLookup with the site context from the
 * configuration and times the call. It logs the duration only when debug is enabled and returns
 * the connector's response. Any exception, the type check's included, is wrapped in a
 * CommandException.
 */
package com.dalrotia.ocg.standard.business.travelshopper.provider.connector.command;

import com.dalrotia.ocg.objectmodel.middleware.request.AvailabilityProvidersLookupInput;
import com.dalrotia.ocg.standard.business.middleware.response.ServiceResponse;
import com.dalrotia.ocg.standard.business.travelshopper.TravelShopperLog;
import com.dalrotia.ocg.standard.business.travelshopper.config.Configuration;
import com.dalrotia.ocg.standard.business.travelshopper.config.SiteContextConfiguration;
import com.dalrotia.ocg.standard.business.travelshopper.provider.connector.AvailabilityProvidersLookupService;
import com.dalrotia.ocg.standard.business.travelshopper.provider.connector.Connector;

public class AvailabilityProvidersLookupCommand extends Command
{
    private static final long serialVersionUID = -3981580096019819359L;

    public AvailabilityProvidersLookupCommand(final AvailabilityProvidersLookupInput request, final Configuration context)
    {
        super( request, context );
    }

    /**
     * Casts the stored request back to its lookup type; a request replaced through setRequest with
     * another type throws here.
     */
    public AvailabilityProvidersLookupInput getAvailabilityProvidersLookupInput()
    {
        return( (AvailabilityProvidersLookupInput)getRequest() );
    }

    /*
     * @see com.dalrotia.ocg.standard.business.travelshopper.provider.connector.command.Command#_execute(com.dalrotia.ocg.standard.business.travelshopper.provider.connector.Connector)
     */
    @Override
    public ServiceResponse _execute( final Connector providerConnector ) throws CommandException
    {
        try
        {
            // Fails for null or for any connector lacking the lookup interface; the plain
            // Exception is then wrapped by the catch below.
            if( !(providerConnector instanceof AvailabilityProvidersLookupService ) )
                throw new Exception( "The connector doesn't implements AvailabilityProvidersLookupService: unable to execute an AvailabilityProvidersLookupCommand." );

            // Wall-clock milliseconds around the connector call only, so the type check and the
            // logging are not counted.
            final long start = System.currentTimeMillis();
            // The cast to SiteContextConfiguration throws for any other configuration kind, and
            // that error is wrapped as well.
            final ServiceResponse response = (( AvailabilityProvidersLookupService) providerConnector ).processAvailabilityProvidersLookup( (AvailabilityProvidersLookupInput) m_request, 
            		((SiteContextConfiguration) m_context).getSiteContext() );
            final long end = System.currentTimeMillis();

            if( TravelShopperLog.isDebugEnabled() )
            {
                TravelShopperLog.debug( "Processing time for connector '" + providerConnector.toString() + "': " + ( end - start ) + "ms." );
            }

            // The response is returned unchanged; timing never alters the result.
            return( response );
        }
        catch( final Exception e )
        {
            // Carries no connector ID, so its message stays generic until setConnectorID is
            // called.
            throw new CommandException( e );
        }
    }
}
