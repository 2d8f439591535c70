/*
 * Sends a priced result back to a connector so provider fees can be added to it. The request held
 * here is a PricingOutput, which Command.execute deep-clones before _execute runs, so the
 * connector works on a copy rather than the caller's object. _execute checks the connector type,
 * calls processFeeManagement with the site context from the configuration, logs the elapsed time
 * at debug level and returns the response.
 */
package com.dalrotia.ocg.standard.business.travelshopper.provider.connector.command;

import com.dalrotia.ocg.objectmodel.middleware.response.PricingOutput;
import com.dalrotia.ocg.standard.business.middleware.response.ServiceResponse;
import com.dalrotia.ocg.standard.business.travelshopper.TravelShopperLog;
import com.dalrotia.ocg.standard.business.travelshopper.config.Configuration;
import com.dalrotia.ocg.standard.business.travelshopper.config.SiteContextConfiguration;
import com.dalrotia.ocg.standard.business.travelshopper.provider.connector.Connector;
import com.dalrotia.ocg.standard.business.travelshopper.provider.connector.FeeManagementService;

public class FeeManagementCommand extends Command
{
    private static final long serialVersionUID = -4870390113520724133L;

    public FeeManagementCommand( final PricingOutput request, final Configuration context )
    {
        super( request, context );
    }

    /**
     * Casts the stored request, which must still be a PricingOutput.
     */
    public PricingOutput getPricingOutput()
    {
        return( (PricingOutput)getRequest() );
    }

    /*
     * @see com.dalrotia.ocg.standard.business.travelshopper.provider.connector.command.Command#_execute(com.dalrotia.ocg.standard.business.travelshopper.provider.connector.Connector)
     */
    @Override
    public ServiceResponse _execute( final Connector providerConnector ) throws CommandException
    {
        try
        {
            // A null connector also fails this check.
            if( !(providerConnector instanceof FeeManagementService ) )
                throw new UncompliantConnectorException( "The connector doesn't implements FeeManagementService: unable to execute an FeeManagementCommand." );

            // Timing is taken even when debug logging is off.
            final long start = System.currentTimeMillis();
            // The configuration must be a SiteContextConfiguration; any other kind throws
            // ClassCastException, which is wrapped below.
            final ServiceResponse response = (( FeeManagementService ) providerConnector ).processFeeManagement( ( PricingOutput ) m_request,
            		((SiteContextConfiguration) m_context).getSiteContext() );
            final long end = System.currentTimeMillis();

            if( TravelShopperLog.isDebugEnabled() )
            {
                // For a call from 2000 to 2040, the message ends with "40ms.".
                TravelShopperLog.debug( "'Fees management' processing time for connector '" + providerConnector.toString() + "': " + ( end - start ) + "ms." );
            }

            return( response );
        }
        catch( final CommandException ce )
        {
            // Rethrown unchanged, so an existing CommandException is not nested inside a new one.
            throw( ce );
        }
        catch( final Exception e )
        {
            // Any other exception is wrapped, with no connector ID set.
            throw new CommandException( e );
        }
    }
}
