/*
 * Defines a fixed set of seven option statuses as a type-safe enumeration on the project's own
 * Enum base, where each status also has a short code. valueOf accepts either the short code or the
 * constant name. toString returns the short code, so the text it produces parses back to the same
 * constant.
 */
package com.dalrotia.ocg.objectmodel.extra;

public final class ExtraOptionStatus extends com.dalrotia.ocg.objectmodel.lang.Enum
{
   
   /**
    * Being private, this constructor stops any code outside the class from creating statuses
    * beyond the seven constants below.
    */
   private ExtraOptionStatus(String name, int ordinal) {
      super(name, ordinal);
   }  

   public static final ExtraOptionStatus CLOSED = new ExtraOptionStatus("CLOSED", 0);
   
   public static final ExtraOptionStatus ON_REQUEST = new ExtraOptionStatus("ON_REQUEST", 1);
   
   public static final ExtraOptionStatus BOOKED = new ExtraOptionStatus("BOOKED", 2);
   
   public static final ExtraOptionStatus NOT_KNOWN = new ExtraOptionStatus("NOT_KNOWN", 3);
   
   public static final ExtraOptionStatus FAILED = new ExtraOptionStatus("FAILED", 4);
   
   public static final ExtraOptionStatus AVAILABLE = new ExtraOptionStatus("AVAILABLE", 5);
   
   public static final ExtraOptionStatus PENDING_CONFIRMATION = new ExtraOptionStatus("PENDING_CONFIRMATION", 6);

   /**
    * The array order matches the ordinals 0 to 6 passed to the constructors.
    */
   private static final ExtraOptionStatus[] VALUES = {CLOSED, ON_REQUEST, BOOKED, NOT_KNOWN,
      FAILED, AVAILABLE, PENDING_CONFIRMATION};

   public static final ExtraOptionStatus[] values()
   {
      // A copy is returned so callers cannot change the shared array.
      return VALUES.clone();
   }
   
   /**
    * Accepts the short status codes as well as the constant names.
    */
   public static final ExtraOptionStatus valueOf(String name)
   {
      // Short codes are checked first, and a null name throws NullPointerException here; for
      // example "B" gives BOOKED, while "BOOKED" matches no code and goes to the base lookup by
      // name.
      if (name.equals("C"))
      {
         return CLOSED;
      }
      if (name.equals("R"))
      {
         return ON_REQUEST;
      }
      if (name.equals("B"))
      {
         return BOOKED;
      }
      if (name.equals("N/A"))
      {
         return NOT_KNOWN;
      }
      if (name.equals("F"))
      {
         return FAILED;
      }
      if (name.equals("A"))
      {
         return AVAILABLE;
      }
      if (name.equals("P"))
      {
         return PENDING_CONFIRMATION;
      }
      return (ExtraOptionStatus) com.dalrotia.ocg.objectmodel.lang.Enum.valueOf(ExtraOptionStatus.class,name);
   }

   public String toString()
   {
      // Each constant returns the same code that valueOf maps back to it, so valueOf(s.toString())
      // returns s for all seven.
      if (this.equals(CLOSED)) {
         return "C";
      }
      if (this.equals(ON_REQUEST)) {
         return "R";
      }
      if (this.equals(BOOKED)) {
         return "B";
      }
      if (this.equals(NOT_KNOWN)) {
         return "N/A";
      }
      if (this.equals(FAILED)) {
         return "F";
      }
      if (this.equals(AVAILABLE)) {
         return "A";
      }
      if (this.equals(PENDING_CONFIRMATION)) {
         return "P";
      }
      
      return name();
   }
}
