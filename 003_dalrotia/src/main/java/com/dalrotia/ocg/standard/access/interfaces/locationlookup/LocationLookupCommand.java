/*
 * Typed command contract that runs a location lookup request through a verb handler and returns
 * matching airports and cities.
 */
package com.dalrotia.ocg.standard.access.interfaces.locationlookup;

import com.dalrotia.ocg.standard.access.Command;
import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.util.api.VerbHandler;

public interface LocationLookupCommand extends Command<LocationLookupRequest, LocationLookupResponse> {

    /**
     * Failures are reported as CommandException.
     */
    LocationLookupResponse execute(LocationLookupRequest request,
            VerbHandler verbHandler) throws CommandException;

}
