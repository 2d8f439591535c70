package com.dalrotia.ocg.standard.business.travelshopper.service.availability.analyze;

import com.dalrotia.ocg.standard.business.travelshopper.service.availability.AvailabilityException;

/**
 * Being an AvailabilityException, it is caught by handlers of that type. It is thrown for null,
 * failed or empty input and when no price comparator can be built.
 */
public class LowestFareScanningException extends AvailabilityException
{
   /**
    * Serial Version UID.
    */
   private static final long serialVersionUID = -3847393334863552701L;
   
   /**
    * Common constructor for exception fixing a custom message.
    * @param message Custom message of the exception.
    */
   public LowestFareScanningException (String message)
   {
      super (message);
   }
   
   /**
    * Common constructor for exception fixing a custom message and relying on a previous exception.
    * @param message Custom message of the exception.
    * @param cause Previous exception.
    */
   public LowestFareScanningException (String message, Throwable cause)
   {
      super (message, cause);
   }
}
