/*
 * Carries a location decoding request and runs it against a connector able to decode locations.
 * After Command.execute clones the request, _execute checks the connector type and calls
 * processLocationDecoding with the site context from the configuration. It logs the call's
 * duration when debug is on and returns the result typed as a ServiceResponse. Every failure,
 * including a wrong connector type and any failed cast, reaches the caller as a CommandException.
 */
package com.dalrotia.ocg.standard.business.travelshopper.provider.connector.command;

import com.dalrotia.ocg.objectmodel.middleware.request.LocationDecodingInput;
import com.dalrotia.ocg.standard.business.middleware.response.ServiceResponse;
import com.dalrotia.ocg.standard.business.middleware.response.locationdecoding.LocationDecodingResponse;
import com.dalrotia.ocg.standard.business.travelshopper.TravelShopperLog;
import com.dalrotia.ocg.standard.business.travelshopper.config.Configuration;
import com.dalrotia.ocg.standard.business.travelshopper.config.SiteContextConfiguration;
import com.dalrotia.ocg.standard.business.travelshopper.provider.connector.Connector;
import com.dalrotia.ocg.standard.business.travelshopper.provider.connector.LocationDecodingService;

public class LocationDecodingCommand extends Command
{
    private static final long serialVersionUID = -7782863211805162584L;

    /**
     * 
     * @param request
     *  the original request
     * @param context
     *  the site context to use
     */
    public LocationDecodingCommand(final LocationDecodingInput request, final Configuration context)
    {
        super( request, context );
    }

    /**
     * 
     * @return
     *  the original request
     */
    public LocationDecodingInput getLocationDecodingInput()
    {
        // Throws ClassCastException if the stored request has been replaced by another type.
        return( (LocationDecodingInput)getRequest() );
    }

    /*
     * @see com.dalrotia.ocg.standard.business.travelshopper.provider.connector.command.Command#_execute(com.dalrotia.ocg.standard.business.travelshopper.provider.connector.Connector)
     */
    @Override
    public ServiceResponse _execute( final Connector connector ) throws CommandException
    {
        try
        {
            // A null connector fails this instanceof test as well, so it gets the same error path.
            if( !(connector instanceof LocationDecodingService ) )
                throw new Exception( "The connector doesn't implements LocationDecodingService: unable to execute a LocationDecodingCommand." );

            // Wall-clock milliseconds around the connector call only.
            final long start = System.currentTimeMillis();
            // The response is held in its specific type; the configuration must be a
            // SiteContextConfiguration, or the cast throws and is wrapped below.
            final LocationDecodingResponse response = (( LocationDecodingService )connector ).processLocationDecoding( (LocationDecodingInput)m_request, ((SiteContextConfiguration) m_context).getSiteContext() );
            final long end = System.currentTimeMillis();

            if( TravelShopperLog.isDebugEnabled() )
            {
                // For start 500 and end 620, the message ends with "120ms.".
                TravelShopperLog.debug( "Processing time for connector '" + connector.toString() + "': " + ( end - start ) + "ms." );
            }

            // Converted to the common return type; if the response were not a ServiceResponse, the
            // cast would throw and the catch would wrap it.
            return( (ServiceResponse)response );
        }
        catch( final Exception e )
        {
            // Wraps without a connector ID, so getMessage returns the generic text until one is
            // set.
            throw new CommandException( e );
        }
    }
}
