package com.dalrotia.ocg.standard.access.interfaces.air;

import com.dalrotia.ocg.standard.access.Command;
import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.util.api.VerbHandler;

/**
  * This interface describes <code>Open Air</code> <b>Time Table</b> <code>Command</code> interface.
 */
public interface TimeTableCommand extends Command 
{

  /**
   * Executes the <code>Time Table Command</code> and returns an
   * <code>Origin Destination Response</code>.<p>
   * <p>
   * @param request {@link TimeTableRequest}
   * @param verb {@link com.dalrotia.ocg.util.api.VerbHandler}
   * @return <code>Origin Destination Response</code> {@link OriginDestinationResponse}
   */
  public OriginDestinationResponse execute(TimeTableRequest request, VerbHandler verb) throws CommandException;
}
