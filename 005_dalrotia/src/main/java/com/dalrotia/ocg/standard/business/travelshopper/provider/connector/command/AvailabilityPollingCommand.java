/*
 * Carries an availability polling request and runs it against a connector that supports
 * asynchronous availability. Command.execute clones the request, then _execute checks the
 * connector type and passes the request, with the site context from the configuration, to
 * processAvailabilityPolling. The polling response is returned directly, with no timing log. A
 * CommandException raised inside is rethrown unchanged, and any other exception is wrapped in a
 * new one.
 */
package com.dalrotia.ocg.standard.business.travelshopper.provider.connector.command;

import com.dalrotia.ocg.objectmodel.middleware.request.AvailabilityPollingInput;
import com.dalrotia.ocg.standard.business.middleware.response.ServiceResponse;
import com.dalrotia.ocg.standard.business.travelshopper.config.Configuration;
import com.dalrotia.ocg.standard.business.travelshopper.config.SiteContextConfiguration;
import com.dalrotia.ocg.standard.business.travelshopper.provider.connector.AsynchronousAvailabilityService;
import com.dalrotia.ocg.standard.business.travelshopper.provider.connector.Connector;

public class AvailabilityPollingCommand extends Command
{
    private static final long serialVersionUID = -9091230294299794984L;

    /**
     * 
     * @param request
     *  the original request
     * @param context 
     *  the site context to use
     */
    public AvailabilityPollingCommand(final AvailabilityPollingInput request, final Configuration context)
    {
        super( request, context );
    }

    /**
     * 
     * @return
     *  the original request
     */
    public AvailabilityPollingInput getAvailabilityPollingInput()
    {
        // Throws ClassCastException if setRequest has stored a request of another type.
        return( (AvailabilityPollingInput)getRequest() );
    }

    /*
     * @see com.dalrotia.ocg.standard.business.travelshopper.provider.connector.command.Command#_execute(com.dalrotia.ocg.standard.business.travelshopper.provider.connector.Connector)
     */
    @Override
    public ServiceResponse _execute( final Connector connector ) throws CommandException
    {
        try
        {
            // A null connector fails this check too and is reported the same way.
            if( !(connector instanceof AsynchronousAvailabilityService ) )
                throw new UncompliantConnectorException( "The connector doesn't implements AsynchronousAvailabilityService: unable to execute an AvailabilityPollingCommand." );
            // The configuration must be a SiteContextConfiguration; otherwise the cast fails and
            // the generic catch wraps the error.
            return( (( AsynchronousAvailabilityService )connector ).processAvailabilityPolling( ( AvailabilityPollingInput ) m_request, ((SiteContextConfiguration) m_context).getSiteContext() ) );
        }
        catch( final CommandException ce )
        {
            // Rethrown as it is, so a CommandException is never wrapped inside another one and
            // keeps any connector ID it carries.
            throw( ce );
        }
        catch( final Exception e )
        {
            // Any other failure is wrapped with no connector ID, so its message is the generic
            // one.
            throw( new CommandException( e ) );
        }
    }
}
