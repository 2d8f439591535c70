package com.dalrotia.ocg.standard.access.interfaces.fare.taxinformation;

import com.dalrotia.ocg.standard.access.Command;
import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.util.api.VerbHandler;

/**
 * This interface is used by all the entities which wants to implement a
 * generalization of a Tax Information interface.
 * <p>
 * The method {@link TaxInformationCommand#execute(TaxInformationRequest, VerbHandler)} should be called in
 * order to process the request.
 * </p>
 *
 */
public interface TaxInformationCommand extends Command {
    /**
     * Execute the Tax Information business process.
     *
     * @param request
     *            contains all the information to process the request
     * @param verbHandler The VerbHandler to use
     * @return Tax information response.
     * @throws CommandException in case of error
     */
    TaxInformationResponse execute(TaxInformationRequest request, VerbHandler verbHandler) throws CommandException;
}
