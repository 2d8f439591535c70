package com.dalrotia.ocg.standard.business.faredriven.context;

import com.dalrotia.ocg.objectmodel.middleware.request.AvailabilityInput;
import com.dalrotia.ocg.objectmodel.middleware.request.CoreAvailabilityInput;
import com.dalrotia.ocg.standard.business.farecommon.FareInvalidConfigException;
import com.dalrotia.ocg.standard.business.faredriven.input.AbstractFareDrivenUpdateServiceContext;
import com.dalrotia.ocg.standard.business.middleware.context.CommandContext;
import com.dalrotia.ocg.standard.business.middleware.decode.DecodeCache;
import com.dalrotia.ocg.standard.business.middleware.filter.AbstractFilterContext;

/**
 * This is an interface that you can implement to prepare some context information for all the
 * command contexts in a business service operation. This is useful when instantiating the first
 * command of the operation, for example.
 * <p>
 * This uses three different kinds of context: 1/ business context, 2/ command context (specific to a
 * command), 3/ command "setup" context (controls step actions of a command when setting up).
 */
public interface FareDrivenContextBuilder
{
    /**
     * Returns a business context.
     * 
     * @return the business context for the operation that will be filled by the first command of
     *         the operation
     */
    FareDrivenBusinessContext createBusinessContext();

    /**
     * Returns a command context for a core availability input.
     * 
     * @param realCoreInput the effective core input (remapped, etc.)
     * @return command context
     * @throws FareInvalidConfigException Configuration problem
     */
    CommandContext createCommandContext(final CoreAvailabilityInput realCoreInput) throws FareInvalidConfigException;


    /**
     * Returns a command context for an availability input.
     * 
     * @param realInput the effective input (remapped, etc.)
     * @return command context
     * @throws FareInvalidConfigException Configuration problem
     */
    CommandContext createCommandContext(final AvailabilityInput realInput) throws FareInvalidConfigException;

    /**
     * This returns the decode cache determined when extracting the relevant input based on the
     * operation command. It is used by this class to create the business context. So the method
     * must be called <em>before</em> calling {@link #createCommandContext(AvailabilityInput)}.
     * 
     * @return DecodeCache the decode cache (empty, linked or overridden)
     * @see #createBusinessContext()
     * @see #createCommandContext(AvailabilityInput)
     */
    DecodeCache getDecodeCache();

    /**
     * Returns an update service context.
     * 
     * @return update service context
     */
    AbstractFareDrivenUpdateServiceContext createUpdateServiceContext();

    /**
     * Returns a filter context.
     *
     * @return filter context
     */
    AbstractFilterContext createFilterContext();
}
