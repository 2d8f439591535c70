/*
 * A Booking subclass that reports the fixed booking type "RailBooking", just as PackageBooking
 * reports "PackageBooking".
 */
package com.dalrotia.ocg.objectmodel.shoppingdossier;

import java.io.Serializable;

public class RailBooking extends Booking implements Serializable {

   public final static String TYPE = "RailBooking";

   /**
    * Returns the bookingType.
    */
   public String getBookingType() {
      return TYPE;
   }
}
