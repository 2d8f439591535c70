/*
 * Carries a pricing input and runs it against a connector offering pricing review. Command.execute
 * deep-clones the input first, then _execute checks the connector type and calls
 * processPricingReview with the site context from the configuration. It logs the elapsed time at
 * debug level and returns the pricing response. Unlike the polling and fee commands, it has no
 * separate branch for CommandException, so every exception raised here is wrapped in a new one.
 */
package com.dalrotia.ocg.standard.business.travelshopper.provider.connector.command;

import com.dalrotia.ocg.objectmodel.middleware.request.PricingInput;
import com.dalrotia.ocg.standard.business.middleware.response.ServiceResponse;
import com.dalrotia.ocg.standard.business.travelshopper.TravelShopperLog;
import com.dalrotia.ocg.standard.business.travelshopper.config.Configuration;
import com.dalrotia.ocg.standard.business.travelshopper.config.SiteContextConfiguration;
import com.dalrotia.ocg.standard.business.travelshopper.provider.connector.Connector;
import com.dalrotia.ocg.standard.business.travelshopper.provider.connector.PricingReviewService;

public class PricingReviewCommand extends Command
{
    private static final long serialVersionUID = 1507317571268434223L;

    public PricingReviewCommand(final PricingInput request, final Configuration context)
    {
        super( request, context );
    }

    /**
     * Casts the stored request; a different type stored through setRequest throws here.
     */
    public PricingInput getPricingInput()
    {
        return( (PricingInput)getRequest() );
    }

    /*
     * @see com.dalrotia.ocg.standard.business.travelshopper.provider.connector.command.Command#_execute(com.dalrotia.ocg.standard.business.travelshopper.provider.connector.Connector)
     */
    @Override
    public ServiceResponse _execute( final Connector providerConnector ) throws CommandException
    {
        try
        {
            // A null connector also fails this check; the exception thrown is then wrapped by the
            // generic catch.
            if( !(providerConnector instanceof PricingReviewService ) )
                throw new UncompliantConnectorException( "The connector doesn't implements PricingReviewService: unable to execute a PricingReviewCommand." );

            // Timing is measured whether or not debug logging is on.
            final long start = System.currentTimeMillis();
            // The configuration must be a SiteContextConfiguration; any other kind makes this cast
            // throw.
            final ServiceResponse response = (( PricingReviewService ) providerConnector ).processPricingReview( ( PricingInput ) m_request, ((SiteContextConfiguration) m_context).getSiteContext() );
            final long end = System.currentTimeMillis();

            if( TravelShopperLog.isDebugEnabled() )
            {
                // For start 3000 and end 3300, the message ends with "300ms.".
                TravelShopperLog.debug( "'Pricing review' processing time for connector '" + providerConnector.toString() + "': " + ( end - start ) + "ms." );
            }

            return( response );
        }
        catch( final Exception e )
        {
            // Every exception is wrapped here, including the one from the type check above, and
            // carries no connector ID.
            throw new CommandException( e );
        }
    }
}
