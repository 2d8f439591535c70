/*
 * Discards the pending changes of the current session's PNR by running a rollback (ignore)
 * command. The command factory is obtained from the PNR access service for the context's verb
 * handler. The same verb handler is passed again when the command runs, so both steps act on one
 * session. The request sent carries no data of its own.
 */
package com.dalrotia.ocg.standard.business.fare.request;

import com.dalrotia.jcp.standard.access.interfaces.pnr.IPNRAccessService;
import com.dalrotia.jcp.standard.access.interfaces.pnr.ignore.RollbackTransactionCommand;
import com.dalrotia.jcp.standard.access.interfaces.pnr.ignore.RollbackTransactionRequest;
import com.dalrotia.ocg.framework.servicelocator.ObjectFactoryService;
import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.standard.access.Response;
import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.farecommon.FareFunctionalException;
import com.dalrotia.ocg.standard.business.farecommon.FareTechnicalException;

/**
 * Cancel pending modifications.
 */
public class IgnoreModificationRequest extends Request
{
    /**
     * @see com.dalrotia.ocg.standard.business.fare.request.Request#execute(com.dalrotia.ocg.standard.business.fare.FareContext)
     */
    @Override
    public Response execute(FareContext p_fareContext)
        throws FareTechnicalException, FareFunctionalException, CommandException
    {
    	IPNRAccessService l_pnrAccessService = ObjectFactoryService.instance(
			    IPNRAccessService.class);
		
	    // The factory is bound to this verb handler, so the command it creates works on the same
	    // session as the execute call below.
	    RollbackTransactionCommand l_ignoreCommand = l_pnrAccessService
		    .getPNRCommandFactory(p_fareContext.getVerbHandler()).newIgnoreCommand();
        RollbackTransactionRequest l_ignoreRequest = new RollbackTransactionRequestImpl();
        return l_ignoreCommand.execute(
                l_ignoreRequest, 
                p_fareContext.getVerbHandler());
    }
    
    /**
     * Implementation for the ibe environment
     */
    class RollbackTransactionRequestImpl extends AbstractRequest implements RollbackTransactionRequest 
    {
        /**
         * Adds nothing to AbstractRequest; it exists only so the command receives an object of
         * type RollbackTransactionRequest.
         */
        public RollbackTransactionRequestImpl()
        {
        }
    }
}
