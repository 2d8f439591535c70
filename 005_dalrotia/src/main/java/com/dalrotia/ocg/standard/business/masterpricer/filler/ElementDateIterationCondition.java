package com.dalrotia.ocg.standard.business.masterpricer.filler;

import com.dalrotia.ocg.objectmodel.common.journey.Segment;
import com.dalrotia.ocg.objectmodel.common.journey.availability.AvailabilityElementInfo;
import com.dalrotia.ocg.standard.business.farecommon.extern.util.AbstractDateIterationCondition;

import java.util.Date;
import java.util.Set;

/**
 * Date condition on availability elements that takes each element's date from its first segment.
 */
public class ElementDateIterationCondition extends AbstractDateIterationCondition {

  /**
   * Returns the start date of the first segment of the availability element.
   */
  @Override
  protected final Date getReferenceDate (Object a_object_) {

    // Each object must be an AvailabilityElementInfo whose element has at least one segment;
    // anything else fails the cast.
    final Segment firstSegment = ((AvailabilityElementInfo) a_object_).getElement().getSegmentAt(0);
    return firstSegment.getStartDate();
  }

  /**
   * Constructor.
   * @param a_dataSet_ The set of data to filter
   */
  public ElementDateIterationCondition (final Set a_dataSet_) {

    super(a_dataSet_);
  }

  /**
   * Constructor.
   * @param a_leadTime_ The reference date
   */
  public ElementDateIterationCondition (final Date a_leadTime_) {

    super(a_leadTime_);
  }

}
