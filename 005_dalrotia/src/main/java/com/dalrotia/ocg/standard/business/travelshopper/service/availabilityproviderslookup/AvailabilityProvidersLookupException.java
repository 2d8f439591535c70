/*
 * Service exception for the availability-providers lookup, carrying a message and optionally a
 * cause; both constructors only pass their arguments to ServiceException.
 */
package com.dalrotia.ocg.standard.business.travelshopper.service.availabilityproviderslookup;

import com.dalrotia.ocg.standard.business.travelshopper.service.exceptions.ServiceException;

public class AvailabilityProvidersLookupException extends ServiceException
{
   /**
    * Fixed serialization version.
    */
   private static final long serialVersionUID = -6652236733498392813L;

   public AvailabilityProvidersLookupException(String message)
   {
      super(message);
   }

   public AvailabilityProvidersLookupException(String message, Throwable cause)
   {
      super(message, cause);
   }
}
