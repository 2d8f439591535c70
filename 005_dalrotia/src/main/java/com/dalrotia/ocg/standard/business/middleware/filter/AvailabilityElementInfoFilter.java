package com.dalrotia.ocg.standard.business.middleware.filter;

import com.dalrotia.ocg.objectmodel.common.journey.availability.AvailabilityElementInfo;

/**
 *
 * Implements an element filter, usable for filtering journey/segment/RBKS elements
 *
*/
public interface AvailabilityElementInfoFilter
{

   /**
    * Returns if the element must be filtered out.
    *
    * @param element element to be checked
    * @return <code>true</code> the element must be removed from the result
    */
   public boolean filterOut(AvailabilityElementInfo element);

}
