package com.dalrotia.ocg.objectmodel.shoppingdossier;

import java.io.Serializable;

public class PackageBooking extends com.dalrotia.ocg.objectmodel.shoppingdossier.Booking implements Serializable {

   private String m_sbkId;
   public final static String PACKAGE_BOOKING_TYPE = "PackageBooking";

   /**
    * Returns the bookingType.
    */
   public String getBookingType() {
      // Returns PACKAGE_BOOKING_TYPE, where the other classes use a field named TYPE.
      return PACKAGE_BOOKING_TYPE;
   }

   /**
    * Retourne le sbkId.
    * @return String
    */
   public String getSbkId() {
      return m_sbkId;
   }

   /**
    * Initialise le sbkId.
    * @param sbkId String
    */
   public void setSbkId(String sbkId) {
      // No check on the value; null is accepted and clears it.
      m_sbkId = sbkId;
   }

}
