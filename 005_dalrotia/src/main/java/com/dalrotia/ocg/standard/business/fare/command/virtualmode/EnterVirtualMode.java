/*
 * Singleton command that sends a VirtualModeRequest through the inherited genericProcess with
 * neither entity nor filler. Its override of coreGenericProcess only executes the request against
 * the fare context and checks the response, so nothing is filled back into an entity. The check
 * raises a TechnicalException for the first status message that
 * isBackendFunctionalTechnicalMessage flags, and applies only to TemporaryTicketingModeResponse
 * results.
 */
package com.dalrotia.ocg.standard.business.fare.command.virtualmode;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.standard.access.Message;
import com.dalrotia.ocg.standard.access.Response;
import com.dalrotia.ocg.standard.access.TechnicalException;
import com.dalrotia.ocg.standard.access.interfaces.fare.TemporaryTicketingModeResponse;
import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.fare.request.Request;
import com.dalrotia.ocg.standard.business.fare.request.RequestFiller;
import com.dalrotia.ocg.standard.business.fare.request.VirtualModeRequest;
import com.dalrotia.ocg.standard.business.farecommon.EventLogItem;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.command.AbstractCommand;
import com.dalrotia.ocg.standard.business.farecommon.command.CommandStatus;
import com.dalrotia.ocg.standard.business.farecommon.entity.Entity;

public class EnterVirtualMode extends AbstractCommand
{   
    private final static Logger s_logger = LoggerFactory.getLogger(EnterVirtualMode.class);
    private static final EnterVirtualMode m_instance = new EnterVirtualMode();        
    
    private EnterVirtualMode()
    {
        super();
    }
    
    public static EnterVirtualMode getInstanceOf()
    {
        return m_instance;
    }
    
    /**
     * Replaces the base step; this override never reads the entity or filler arguments.
     */
    protected void coreGenericProcess(FareContext fareContext, Entity entity,
            Request request, RequestFiller filler) throws CommandException, FareBaseException
    {
        s_logger.debug("coreGenericProcess(FareContext fareContext, Entity entity, Request request, RequestFiller filler)");
        Response response = request.execute(fareContext);
        
        checkTechnicalValidity(response);
    }
   
    public CommandStatus process(FareContext fareContext, Entity entity) throws FareBaseException
    {   
        s_logger.debug("process(FareContext fareContext, Entity entity)");
        // Null entity and filler can be passed because the coreGenericProcess override above never
        // reads them.
        super.genericProcess(fareContext, null, new VirtualModeRequest(), null, new EventLogItem(7, "VIRTUAL MODE CMD"));
        return CommandStatus.SUCCESS;
    }
    
    
    protected void checkTechnicalValidity(final Response response) throws TechnicalException
    {
    	// Responses of any other type, and null, pass without any check; the instanceof test alone
    	// would already exclude null.
    	if(response!=null && response instanceof TemporaryTicketingModeResponse)
    	{
	    	Message[] messages = response.getMessagesStatus();
	    	if( messages != null )
	    	{
		        // Stops at the first flagged message: with three messages where the second is
		        // flagged, the third is never examined.
		        for (int messageIdx = 0; messageIdx < messages.length; messageIdx++)
		        {
		    		if(isBackendFunctionalTechnicalMessage(messages[messageIdx]))
		    		{
		    			throw new TechnicalException(messages[messageIdx]);
		    		}
		    	}
	    	}
    	}
    }
    
}
