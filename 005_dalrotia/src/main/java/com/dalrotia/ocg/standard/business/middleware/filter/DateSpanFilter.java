package com.dalrotia.ocg.standard.business.middleware.filter;

import com.dalrotia.ocg.objectmodel.common.journey.TransportationSegment;
import com.dalrotia.ocg.objectmodel.common.journey.availability.AvailabilityElementInfo;
import com.dalrotia.ocg.standard.util.toolsManager.LocalToGMTDateService;

import java.util.Date;

/**
 * Implement a date filter.
 */
public class DateSpanFilter implements AvailabilityElementInfoFilter
{

   private final Date m_minimumAvailDateSpan;
   private final Date m_maximumAvailDateSpan;
   private final LocalToGMTDateService m_localToGmtDateService;

   /**
    * Create a filter using  minimumDateSpan and maximumDateSpan.
    *
    * @param toGmtDateService Local To GMT Date Service
    * @param minimumDateSpan the minimum date span
    * @param maximumDateSpan the maximum date span
    */
   public DateSpanFilter(LocalToGMTDateService toGmtDateService, Date minimumDateSpan, Date maximumDateSpan)
   {
      m_localToGmtDateService = toGmtDateService;
      m_minimumAvailDateSpan = minimumDateSpan;
      m_maximumAvailDateSpan = maximumDateSpan;
   }

   /**
    * Get the earliest transportation segment in the businessObject.
    * @param availabilityElement journey to check
    * @return the earliest transportation segment
    */
   private TransportationSegment getEarliersTransporationSegment(AvailabilityElementInfo availabilityElement)
   {
      return getTransporationSegment(availabilityElement, 0);
   }


   /**
    * Get the nth transportationSegment.
    *
    * @param availabilityElement journey to check
    * @param index index of the seqment to search.
    * @return the transportationSegment
    */
   private TransportationSegment getTransporationSegment(AvailabilityElementInfo availabilityElement, int index)
   {
      TransportationSegment result = null;
      int segmentSize = availabilityElement.getSegmentsSize();
      // Returns null when index is out of range or the segment at index is not a
      // TransportationSegment.
      if (segmentSize > index && availabilityElement.getSegmentAt(index).getSegment() instanceof TransportationSegment)
      {
         result = (TransportationSegment) availabilityElement.getSegmentAt(index).getSegment();
      }
      return result;
   }

   public boolean filterOut(AvailabilityElementInfo availabilityElement)
   {
      boolean result = false;
      // Only the first segment is examined. If it is not a transportation segment, the element is
      // kept whatever the later segments are.
      TransportationSegment earliest = getEarliersTransporationSegment(availabilityElement);
      // The departure city code is needed for the GMT conversion. Without it, or without a start
      // date, the element is kept.
      if (earliest != null && earliest.getFrom() != null
         && earliest.getFrom().getLocation() != null
         && earliest.getFrom().getLocation().getCity() != null
         && earliest.getFrom().getLocation().getCity().getCode() != null)
      {
         String currentFromCity;
         Date currentFromDate;
         currentFromCity = earliest.getFrom().getLocation().getCity().getCode();
         if (earliest.getStartDate() != null)
         {
             // The start date is local to the departure city and is moved to GMT before comparing
             // with the span bounds.
             currentFromDate = m_localToGmtDateService.getLocalDateInGMT(earliest.getStartDate(), currentFromCity);

             // Both bounds are inclusive: a date equal to the minimum or the maximum is kept. The
             // bounds must be non-null, since Date.before and Date.after throw on null.
             if (currentFromDate.before(m_minimumAvailDateSpan)
             || currentFromDate.after(m_maximumAvailDateSpan))
             {
                result = true;
             }
         }
      }
      return result;
   }

}
