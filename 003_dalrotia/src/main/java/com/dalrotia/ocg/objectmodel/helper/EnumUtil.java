package com.dalrotia.ocg.objectmodel.helper;

/**
 * Helper class used to compare objects derived from the base
 * {@link com.dalrotia.ocg.objectmodel.lang.Enum} object.
 */
public class EnumUtil {

   /**
    * Private empty constructor that cannot be used (utility class).
    * 
    */
   private EnumUtil() {}


   /**
    * Checks whether an Enum matches a text code, ignoring case.
    * 
    * @param givenEnum
    *           the Enum to check for a match.
    * @param code
    *           the specified text code.
    * @return true if <code>givenEnum</code> equals <code>code</code>.
    */
   public static final boolean matches(
      final com.dalrotia.ocg.objectmodel.lang.Enum givenEnum,
      final String code) {
      // A null on either side never matches, unlike the two-Enum overload.
      if ((givenEnum == null) || (code == null)) {
         return false;
      }
      // The code is compared with the Enum's toString() form.
      return code.equalsIgnoreCase(givenEnum.toString());
   }


   /**
    * Checks whether two Enums are equal.
    * 
    * @param std
    *           the first Enum to check for a match.
    * @param toMatch
    *           the second Enum to check for a match.
    * @return true if both Enums are equal or both are null.
    */
   public static boolean matches(
      final com.dalrotia.ocg.objectmodel.lang.Enum std,
      final com.dalrotia.ocg.objectmodel.lang.Enum toMatch) {
      // Two nulls count as a match here.
      if ((std == null) && (toMatch == null)) {
         return true;
      }
      if ((std == null) || (toMatch == null)) {
         return false;
      }
      return std.equals(toMatch);
   }


   /**
    * Checks whether two strings are equal, ignoring case.
    * 
    * @param string1
    *           first string to compare
    * @param string2
    *           second string to compare
    * @return true if string1 equals string2
    */
   public static boolean matches(String string1, String string2) {
      // Two null strings do not match, unlike the two-Enum overload.
      if ((string1 == null) || (string2 == null)) {
         return false;
      }
      return string1.equalsIgnoreCase(string2);
   }
}
