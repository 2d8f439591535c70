/*
 * Unit tests for ElementHelper's origin/destination matching. Each test builds the same
 * two-segment element, SYD to MEL then MEL to HBA, and checks an OriginDestination against it. The
 * expected results show that only the journey's overall endpoints count, SYD to HBA, in either
 * direction for the direct-or-reverse check. A point that appears only at a connection counts for
 * nothing.
 */
package com.dalrotia.ocg.standard.business.mgdspricer.shopper;

import com.dalrotia.jcp.util.unittesting.ExtendedTestCase;
import com.dalrotia.ocg.objectmodel.common.journey.Element;
import com.dalrotia.ocg.objectmodel.common.journey.TransportationSegment;
import com.dalrotia.ocg.objectmodel.common.location.OriginDestination;

public class TestElementHelper extends ExtendedTestCase
{
  private static final String HBA = "HBA";
  private static final String MEL = "MEL";
  private static final String SYD = "SYD";
  private static final String PER = "PER";


  public void testMatchOriginDestination()
  {
    Element element = new Element();
    element.addSegment(createSegment(SYD, MEL));
    element.addSegment(createSegment(MEL, HBA));

    OriginDestination od1 = new OriginDestination();
    od1.setOrigin(LocationHelper.createLocation(SYD));
    od1.setDestination(LocationHelper.createLocation(HBA));

    // SYD to HBA matches because it joins the first segment's origin to the last segment's
    // destination.
    assertTrue(ElementHelper.matchOriginDestination(element, od1));

    OriginDestination od2 = new OriginDestination();
    od2.setOrigin(LocationHelper.createLocation(SYD));
    od2.setDestination(LocationHelper.createLocation(MEL));
    // SYD to MEL covers only the first segment, so the end at the connection point MEL is expected
    // not to match.
    assertFalse(ElementHelper.matchOriginDestination(element, od2));
  }

  public void testMatchDirectOrReverseOriginDestination_DIRECT_CASE()
  {
    Element element = new Element();
    element.addSegment(createSegment(SYD, MEL));
    element.addSegment(createSegment(MEL, HBA));

    OriginDestination od1 = new OriginDestination();
    od1.setOrigin(LocationHelper.createLocation(SYD));
    od1.setDestination(LocationHelper.createLocation(HBA));

    assertTrue(ElementHelper.matchDirectOrReverseOriginDestination(element, od1));

  }

  public void testMatchDirectOrReverseOriginDestination_REVERSE_CASE()
  {
    Element element = new Element();
    element.addSegment(createSegment(SYD, MEL));
    element.addSegment(createSegment(MEL, HBA));

    OriginDestination od2 = new OriginDestination();
    od2.setOrigin(LocationHelper.createLocation(HBA));
    od2.setDestination(LocationHelper.createLocation(SYD));

    // HBA to SYD is the element's endpoints swapped, which the direct-or-reverse check is expected
    // to accept.
    assertTrue(ElementHelper.matchDirectOrReverseOriginDestination(element, od2));

  }

  public void testMatchDirectOrReverseOriginDestination_NO_MATCH_CASE()
  {
    Element element = new Element();
    element.addSegment(createSegment(SYD, MEL));
    element.addSegment(createSegment(MEL, HBA));

    OriginDestination od3 = new OriginDestination();
    od3.setOrigin(LocationHelper.createLocation(HBA));
    od3.setDestination(LocationHelper.createLocation(PER));

    // HBA is a real endpoint but PER appears nowhere in the element, so neither direction fits.
    assertFalse(ElementHelper.matchDirectOrReverseOriginDestination(element, od3));
  }

  /**
   * Segments use terminal locations while the tests build their OriginDestination values with
   * createLocation, so each passing assertion depends on matching across these two location kinds.
   */
  private TransportationSegment createSegment(String origin, String dest)
  {
    TransportationSegment segment = new TransportationSegment();
    segment.setFrom(LocationHelper.createTerminalLocation(origin));
    segment.setTo(LocationHelper.createTerminalLocation(dest));
    return segment;

  }



}
