package com.dalrotia.ocg.standard.access.interfaces.affinity;

import com.dalrotia.ocg.standard.access.Command;
import com.dalrotia.ocg.standard.access.FunctionalException;
import com.dalrotia.ocg.standard.access.TechnicalException;
import com.dalrotia.ocg.util.api.VerbHandler;

import java.io.Serializable;

/**
 * Command interface to execute complex requests.
 */
public interface AffinityProviderCommand extends Serializable, Command
{
    /**
     * Executes the command. Wraps all of the details of the request to provide a single call.
     * 
     * @param request the request to be executed
     * @return the provider response
     * @throws TechnicalException if the command failed due to technical problems
     * @throws FunctionalException if the command failed due to reasons other than technical problems.
     */
    public AffinityProviderResponse execute( final AffinityProviderRequest request,
                    final VerbHandler verbHandler ) throws TechnicalException, FunctionalException;
}
