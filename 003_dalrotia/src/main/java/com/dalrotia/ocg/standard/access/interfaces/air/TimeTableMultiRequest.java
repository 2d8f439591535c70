package com.dalrotia.ocg.standard.access.interfaces.air;

import com.dalrotia.ocg.standard.access.Request;

/**
 * This interface describes <code>Open Air</code> <b>Time Table Multi</b> <code>Request</code> interface.
 */
public interface TimeTableMultiRequest extends Request
{
  /**
   * Return the {@link TimeTableRequest} <code>Array</code>. 
   *
   * @return the {@link TimeTableRequest} <code>Array</code>
   */
  public TimeTableRequest[] getTimeTableRequest();
}
