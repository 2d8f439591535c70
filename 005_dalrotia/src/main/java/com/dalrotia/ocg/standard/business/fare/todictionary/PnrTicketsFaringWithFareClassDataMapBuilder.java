/*
 * Fills LIST_FARE_CLASS by overriding the parent builder's hook, which otherwise returns null so
 * that the list is left out. The parent calls buildDmFareClass once per segment of the first
 * ticket and gathers the maps that are not null.
 */
package com.dalrotia.ocg.standard.business.fare.todictionary;

import com.dalrotia.ocg.standard.business.farecommon.entity.PnrTickets;
import com.dalrotia.ocg.standard.business.farecommon.entity.TicketSegmentData;
import com.dalrotia.ocg.standard.business.farecommon.todictionnary.DataMapBuilderContext;
import com.dalrotia.ocg.util.dictionary.DataMap;

public class PnrTicketsFaringWithFareClassDataMapBuilder extends PnrTicketsFaringDataMapBuilder {

  private static final PnrTicketsFaringWithFareClassDataMapBuilder m_instance = new PnrTicketsFaringWithFareClassDataMapBuilder();
  
  protected PnrTicketsFaringWithFareClassDataMapBuilder() {   
  }
  
  public static PnrTicketsFaringWithFareClassDataMapBuilder getInstanceOf() {
    return m_instance;
  }
  
  /**
   * Each map holds the segment and item ids and the fare class, plus the break point and departure
   * date when they apply.
   */
  protected DataMap buildDmFareClass(PnrTickets pnrTickets, DataMapBuilderContext context, DataMap aPNR, TicketSegmentData aTicketSegmentData) {
    DataMap dmFareClass = new DataMap();
    dmFareClass.put("SEGMENT_ID", Integer.valueOf(aTicketSegmentData.getSegment().getId()));
    dmFareClass.put("ITEM_ID", Integer.valueOf(aTicketSegmentData.getElementID()));
    
    // An explicit fare class wins; only when it is null is one taken from the fare basis.
    if (aTicketSegmentData.getFareClass() == null) {
      dmFareClass.put("FARE_CLASS", aTicketSegmentData.getFareClassFromFareBasis());      
    } else
    {
      dmFareClass.put("FARE_CLASS", aTicketSegmentData.getFareClass());
    }
    
    if (aTicketSegmentData.hasFareBreakPoint()) {
      dmFareClass.put("FARE_BREAK_POINT", aTicketSegmentData.getFareBreakPoint());
    }
    
    // B_DATE is added only when the pricing-by-fare-class date setting is on.
    if (context.settings().isDateOptionAtPricingByFareClass()) {
      dmFareClass.put("B_DATE", aTicketSegmentData.getSegment().getDepartureDate());
    }
    return dmFareClass;
  }
}
