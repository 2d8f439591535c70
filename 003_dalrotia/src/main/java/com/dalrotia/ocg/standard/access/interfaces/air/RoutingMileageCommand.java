package com.dalrotia.ocg.standard.access.interfaces.air;

import com.dalrotia.ocg.standard.access.Command;
import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.util.api.VerbHandler;

/**
 * Routing Mileage <b>Command</b> interface.
 */
public interface RoutingMileageCommand extends Command 
{
  /**
   * Executes the <b>Routing Mileage Command</b> and returns an
   * <b>Routing Mileage Response</b>.
   *
   * @param request {@link RoutingMileageRequest}
   * @param verb {@link com.dalrotia.ocg.util.api.VerbHandler}
   * @return <b>Routing Mileage Response</b> {@link RoutingMileageResponse}
   * @exception CommandException Exception
*/
  public RoutingMileageResponse execute(RoutingMileageRequest request, VerbHandler verb) throws CommandException;
}
