package com.dalrotia.ocg.standard.access.interfaces.air;

import com.dalrotia.ocg.standard.access.Command;
import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.util.api.VerbHandler;

/**
 * This interface describes <code>Open Air</code> <b>Single Availability</b> <code>Command</code> interface.
 */
public interface AirSingleAvailabilityCommand extends Command
{
  /**
   * Executes the <code>Single Availability Command</code> and returns an
   * <code>Single Availability Response</code>.<p>
   * <p>
   * @param request {@link AirSingleAvailabilityRequest}
   * @param verb {@link com.dalrotia.ocg.util.api.VerbHandler}
   * @return <code>Single Availability Response</code> {@link AirSingleAvailabilityResponse}
   */
  public AirSingleAvailabilityResponse execute(AirSingleAvailabilityRequest request, VerbHandler verb) throws CommandException;
}
