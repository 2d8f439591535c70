package com.dalrotia.ocg.standard.access.interfaces.air;

import com.dalrotia.ocg.standard.access.Command;
import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.util.api.VerbHandler;

/**
  * This interface describes <code>Open Air</code> <b>Time Table Multi</b> <code>Command</code> interface.
 */
public interface TimeTableMultiCommand extends Command 
{

  /**
   * Executes the <code>Time Table Multi Command</code> and returns an
   * <code>TimeTable Multi Response</code>.<p>
   * <p>
   * @param request {@link TimeTableMultiRequest}
   * @param verb {@link com.dalrotia.ocg.util.api.VerbHandler}
   * @return <code>Time Table Multi Response</code> {@link TimeTableMultiResponse}
   */
  public TimeTableMultiResponse execute(TimeTableMultiRequest request, VerbHandler verb) throws CommandException;

}
