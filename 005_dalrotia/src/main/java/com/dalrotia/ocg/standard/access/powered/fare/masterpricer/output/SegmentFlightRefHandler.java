/*
 * Uses RefHandler to collect the segmentFlightRef references of one recommendation and, on
 * completion, stores them in order as an array on the Recommendation the parent exposes.
 */
package com.dalrotia.ocg.standard.access.powered.fare.masterpricer.output;

import com.dalrotia.ocg.standard.access.powered.fare.common.output.Ref;
import com.dalrotia.ocg.standard.access.powered.fare.common.output.RefHandler;

class SegmentFlightRefHandler extends RefHandler
{
  public SegmentFlightRefHandler ()
  {
    super ("segmentFlightRef");
  }


  public void complete ()
  {
    int size = m_list.size ();

    Recommendation reco = (Recommendation) m_father.responseElement ();
    reco.segmentFlightRef = (Ref[]) m_list.toArray (new Ref[size]);
  }
}
