/*
 * Decides whether an availability element is dropped because of its marketing suppliers and
 * whether its provider fully supports it. filterOut walks every segment of the element and, for
 * each transportation segment, asks isSegmentFiltered. That method combines the two constructor
 * flags with the element's fully-supported flag and, where needed, one of the two supplier
 * exclusion lists. One matching segment is enough to filter out the whole element.
 */
package com.dalrotia.ocg.standard.business.middleware.filter;

import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.objectmodel.common.journey.Segment;
import com.dalrotia.ocg.objectmodel.common.journey.TransportationSegment;
import com.dalrotia.ocg.objectmodel.common.journey.availability.AvailabilityElementInfo;

import java.util.Iterator;
import java.util.List;

/**
 * Filter element on the fully supported mode or not.
 */
public class EnhancedExcludedSuppliersFilter implements AvailabilityElementInfoFilter
{
    private final boolean m_fullyProviderSupportedOnly;
    private final boolean m_excludeFullyProviderSupported;
    private final List<CodeDescriptor> m_excludedFullySupportedSuppliers;
    private final List<CodeDescriptor> m_excludedNonFullySupportedSuppliers;

    public EnhancedExcludedSuppliersFilter(boolean fullyProviderSupportedOnly, boolean excludeFullyProviderSupported,
       List<CodeDescriptor> excludedFullySupportedSuppliers, List<CodeDescriptor> excludedNonFullySupportedSuppliers)
    {
       m_fullyProviderSupportedOnly = fullyProviderSupportedOnly;
       m_excludeFullyProviderSupported = excludeFullyProviderSupported;
       m_excludedFullySupportedSuppliers = excludedFullySupportedSuppliers;
       m_excludedNonFullySupportedSuppliers = excludedNonFullySupportedSuppliers;
    }

    public boolean filterOut(AvailabilityElementInfo availabilityElement)
    {
       boolean result = false;
       // The flag belongs to the element, so it is the same for every segment.
       boolean isFullyProviderSupported = availabilityElement.getFullyProviderSupported();

       Segment segment;
       CodeDescriptor currentSupplier;
       TransportationSegment tpSegment;

       Iterator<Segment> it = availabilityElement.getElement().getSegmentsIterator();

       while (it.hasNext())
       {
          segment = it.next();
          if (segment instanceof TransportationSegment)
          {
             tpSegment = (TransportationSegment) segment;
             currentSupplier = tpSegment.getMarketingSupplier();
             // Once result is true the short-circuit skips further checks, though the loop still
             // runs; an element with no transportation segment is kept.
             result = result || isSegmentFiltered(currentSupplier, isFullyProviderSupported);
          }
       }
       return result;
    }

   /**
    * Check if the segment must be filtered.
    *
    * @param currentSupplier current supplier
    * @param isFullyProviderSupported true if the element if fully supported
    * @return true if the element must be filtered
    */
   private boolean isSegmentFiltered(CodeDescriptor currentSupplier, boolean isFullyProviderSupported)
   {
      boolean result;
      // Decision table: with both flags set, filter exactly the fully supported elements, whatever
      // the supplier. With only the first set, filter fully supported elements whose supplier is
      // in the fully-supported list and keep all others. With only the second set, filter fully
      // supported elements and any others whose supplier is in the non-fully-supported list. With
      // neither set, check the supplier against the list matching the element's support. For
      // example, with neither flag, an element that is not fully supported and whose supplier is
      // in the second list is filtered.
      if (m_fullyProviderSupportedOnly)
      {
        if (m_excludeFullyProviderSupported)
        {
           result = isFullyProviderSupported;
        }
        else
        {
           result = isFullyProviderSupported && isExcludedByGDS(currentSupplier);
        }
      }
      else
      {
         if (m_excludeFullyProviderSupported)
         {
            result = isFullyProviderSupported || isExcludedByTLA(currentSupplier);
         }
         else
         {
            if (isFullyProviderSupported)
            {
                result = isExcludedByGDS(currentSupplier);
            }
            else
            {
                result = isExcludedByTLA(currentSupplier);
            }
         }
      }
      return result;
   }

    private boolean isExcludedByGDS(CodeDescriptor currentSupplier)
    {
         // A null or empty list excludes nothing; membership uses CodeDescriptor.equals.
         if ((m_excludedFullySupportedSuppliers == null) || (m_excludedFullySupportedSuppliers.size() == 0))
         {
            return false;
         }
         return m_excludedFullySupportedSuppliers.contains(currentSupplier);
    }

    private boolean isExcludedByTLA(CodeDescriptor currentSupplier)
    {
         if ((m_excludedNonFullySupportedSuppliers == null) || (m_excludedNonFullySupportedSuppliers.size() == 0))
         {
            return false;
         }
         return m_excludedNonFullySupportedSuppliers.contains(currentSupplier);
    }

}
