/*
 * Adapts the access-tier command base to the two-argument Command interface and adds shared
 * logging for API failures. execute only reorders its arguments and delegates to the superclass
 * execute, where subclasses build their request and response. logApiException chooses the level
 * and detail by exception kind. Communication errors get a one-line error plus the full trace at
 * info. Any other failure is logged in full, unless a BadReply sits in its cause chain.
 */
package com.dalrotia.ocg.standard.access.common;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.standard.access.Request;
import com.dalrotia.ocg.standard.access.Response;
import com.dalrotia.ocg.util.api.ApiException;
import com.dalrotia.ocg.util.api.VerbHandler;
import com.dalrotia.ocg.util.api.amadeus.si.oneaxml.Amadeus1AXMLErrors;
import com.dalrotia.ocg.util.api.exception.CommErrorApiException;

public abstract class AbstractCommand< RQ extends Request, RS extends Response > extends com.dalrotia.ocg.standard.access.AbstractCommand< RQ, RS > implements Command< RQ, RS >
{
    //
    // Constants
    //
    private static final Logger S_LOGGER = LoggerFactory.getLogger( AbstractCommand.class );

    //
    // Methods
    //

    @Override
    public RS execute( VerbHandler verbHandler, RQ request ) throws CommandException
    {
        // The interface takes the verb handler first and the superclass takes the request first,
        // so the arguments are swapped here.
        return super.execute( request, verbHandler );
    }

    /**
     * logApiException logs only through this method, so a subclass that overrides it moves all of
     * this logging to its own logger.
     */
    protected Logger getLogger()
    {
        return S_LOGGER;
    }

    protected void logApiException( ApiException apie )
    {
        if( !(apie instanceof CommErrorApiException) )
        {
            Throwable ex = apie.getCause();
            boolean exceptionLogged = false;
            // Walks the causes from the first one, for example apie caused by X caused by BadReply
            // visits X and then stops at BadReply, logging only its message at error level.
            while( ex != null )
            {
                if( ex instanceof Amadeus1AXMLErrors.BadReply )
                {
                    if( getLogger().isErrorEnabled() )
                    {
                        getLogger().error( "api call::" + ex.getMessage() );
                    }
                    if( getLogger().isDebugEnabled() )
                    {
                        getLogger().debug( "api call::", apie );
                    }
                    exceptionLogged = true;
                    break;
                }
                ex = ex.getCause();
            }

            // Reached with exceptionLogged false when no BadReply was found, including when apie
            // has no cause at all.
            if( getLogger().isErrorEnabled() && !exceptionLogged )
            {
                getLogger().error( "api call::", apie );
            }
        }
        else
        {
            if( getLogger().isErrorEnabled() )
            {
                getLogger().error( "api call::" + ( apie.getMessage() == null ? "" : "Message: " + apie.getMessage() ) );
            }
            if( getLogger().isInfoEnabled() )
            {
                getLogger().info( "api call::", apie );
            }
        }
    }
}
