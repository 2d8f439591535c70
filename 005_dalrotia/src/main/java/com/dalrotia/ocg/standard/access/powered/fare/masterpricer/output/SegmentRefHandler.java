/*
 * Applies RefODRHandler parsing to the segmentRef element of a FareDetails and, on completion,
 * sets the resulting RefODR as that FareDetails' segmentRef along with its location forcings and
 * their count.
 */
package com.dalrotia.ocg.standard.access.powered.fare.masterpricer.output;

import com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.common.output.RefODR;

/**
 * Handle the segmentRef tag of FareDetails type
 */
class SegmentRefHandler extends RefODRHandler
{
  public SegmentRefHandler ()
  {
    super ("segmentRef");
  }

  public void complete ()
  {
    FareDetails fareDetails;
    fareDetails = (FareDetails) m_father.responseElement ();
    fareDetails.segmentRef = (RefODR) currentResponseElement ();

    int size = m_list.size ();
    fareDetails.segmentRef.setLocationForcing ((RefODR.LocationForcing[]) m_list.toArray (new RefODR.LocationForcing[size]));
    fareDetails.segmentRef.setNumberOfLocationForcings (size);
  }
}
