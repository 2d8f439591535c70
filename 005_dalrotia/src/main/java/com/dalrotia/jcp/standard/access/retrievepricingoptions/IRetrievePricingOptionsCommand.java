package com.dalrotia.jcp.standard.access.retrievepricingoptions;

import com.dalrotia.ocg.standard.access.Command;
import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.util.api.VerbHandler;

/**
 * Command that retrieves the pricing options of ticket documents.
 */
public interface IRetrievePricingOptionsCommand extends Command
{
    /**
     * @param request the documents
     * @param verbHandler the connection to the reservation system
     * @return the pricing options of the documents
     * @throws CommandException when the command fails
     */
    IRetrievePricingOptionResponse execute(IRetrievePricingOptionRequest request, VerbHandler verbHandler)
        throws CommandException;
}
