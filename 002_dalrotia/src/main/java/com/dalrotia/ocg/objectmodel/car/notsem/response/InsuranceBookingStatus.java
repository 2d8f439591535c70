package com.dalrotia.ocg.objectmodel.car.notsem.response;

/**
 * 
 * InsuranceBookingStatus
 * 
 */

public final class InsuranceBookingStatus extends com.dalrotia.ocg.objectmodel.lang.Enum
{
   /**
    * An insurance product chosen and booking is confirmed
    */
   public static final InsuranceBookingStatus BOOKED = new InsuranceBookingStatus("BOOKED", 0);

   /**
    * Booking of a chosen insurance product failed
    */
   public static final InsuranceBookingStatus BOOK_FAILED = new InsuranceBookingStatus("BOOK_FAILED", 1);

   /**
    * A previously booked insurance product has been cancelled
    */
   public static final InsuranceBookingStatus CANCELLED = new InsuranceBookingStatus("CANCELLED", 2);

   /**
    * An insurance product chosen, but booking is not yet confirmed
    */
   public static final InsuranceBookingStatus TO_BOOK = new InsuranceBookingStatus("TO_BOOK", 3);

   /**
    * The insurance product is valid for booking 
    */
   public static final InsuranceBookingStatus VALID_FOR_BOOKING = new InsuranceBookingStatus("VALID_FOR_BOOKING", 4);

   /**
    * The order must match the ordinals 0 to 4 given to each constant, since values() returns
    * entries in ordinal order.
    */
   private static final InsuranceBookingStatus[] $VALUES = {BOOKED, BOOK_FAILED, CANCELLED, TO_BOOK,
         VALID_FOR_BOOKING};

   /**
    * Private constructor
    */
   private InsuranceBookingStatus(String name, int ordinal)
   {
      // InsuranceBookingRS writes name() and reads it back through valueOf, so these names are
      // part of its externalized form.
      super(name, ordinal);
   }

   /**
    * @return a copy of all constants, in ordinal order
    */
   public static final InsuranceBookingStatus[] values()
   {
      // Returns a copy, so callers cannot reorder or replace entries in the shared array.
      return $VALUES.clone();
   }

   /**
    * @param name the constant name
    * @return the constant with the given name
    */
   public static final InsuranceBookingStatus valueOf(String name)
   {
      return (InsuranceBookingStatus) com.dalrotia.ocg.objectmodel.lang.Enum.valueOf(InsuranceBookingStatus.class, name);
   }
}
