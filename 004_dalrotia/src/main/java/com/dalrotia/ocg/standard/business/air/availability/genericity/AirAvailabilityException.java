/*
 * Exception type for air availability errors, built on BaseException with an optional message and
 * cause.
 */
package com.dalrotia.ocg.standard.business.air.availability.genericity;

import com.dalrotia.ocg.util.exceptions.BaseException;

public class AirAvailabilityException extends BaseException {

      public AirAvailabilityException(String message, Throwable initialException) {
            super(message, initialException);
      }
      
      public AirAvailabilityException(String message) {
            this(message, null);
      }
      
      public AirAvailabilityException() {
            super();
            // Clears the cause inherited from BaseException, as the message-only constructor does
            // by passing null.
            this.initialException = null;
      }
}
