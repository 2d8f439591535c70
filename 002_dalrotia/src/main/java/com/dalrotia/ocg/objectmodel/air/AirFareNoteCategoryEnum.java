/*
 * Defines a closed set of 35 fare note category constants on a custom enum base class, each
 * holding its name and an ordinal from 0 to 34. The private constructor means only the constants
 * declared here can exist. The VALUES array lists them so that each constant's array index equals
 * its ordinal. values() hands out copies of that array, and valueOf() leaves the lookup by name to
 * the base class.
 */
package com.dalrotia.ocg.objectmodel.air;

/**
 * Compare instances by reference. The constructor is private and nothing here creates instances
 * beyond the static constants, so each category has exactly one object.
 */
public final class AirFareNoteCategoryEnum extends com.dalrotia.ocg.objectmodel.lang.Enum {

   /**
    * Each constant passes its own field name as the string and its position as the ordinal. A new
    * category must take the next unused ordinal (35) and also be appended to VALUES at that index,
    * or the index-equals-ordinal rule breaks.
    */
   public static final AirFareNoteCategoryEnum HIGHER_INTERMEDIATE_POINT = new AirFareNoteCategoryEnum("HIGHER_INTERMEDIATE_POINT", 0);

   public static final AirFareNoteCategoryEnum OTHER_DISCOUNTS = new AirFareNoteCategoryEnum("OTHER_DISCOUNTS", 1);

   public static final AirFareNoteCategoryEnum FLIGHT_APPLICATION = new AirFareNoteCategoryEnum("FLIGHT_APPLICATION", 2);

   public static final AirFareNoteCategoryEnum AGENT_DISCOUNTS = new AirFareNoteCategoryEnum("AGENT_DISCOUNTS", 3);

   public static final AirFareNoteCategoryEnum OPEN_JAW_COMBINABILITY = new AirFareNoteCategoryEnum("OPEN_JAW_COMBINABILITY", 4);

   public static final AirFareNoteCategoryEnum CHILD_DISCOUNTS = new AirFareNoteCategoryEnum("CHILD_DISCOUNTS", 5);

   public static final AirFareNoteCategoryEnum BLACKOUT_DATES = new AirFareNoteCategoryEnum("BLACKOUT_DATES", 6);

   public static final AirFareNoteCategoryEnum SEASONALITY = new AirFareNoteCategoryEnum("SEASONALITY", 7);

   public static final AirFareNoteCategoryEnum MAXIMUM_STAY = new AirFareNoteCategoryEnum("MAXIMUM_STAY", 8);

   public static final AirFareNoteCategoryEnum END_ON_END_COMBINABILITY = new AirFareNoteCategoryEnum("END_ON_END_COMBINABILITY", 9);

   public static final AirFareNoteCategoryEnum TRANSFERS = new AirFareNoteCategoryEnum("TRANSFERS", 10);

   public static final AirFareNoteCategoryEnum STOPOVERS = new AirFareNoteCategoryEnum("STOPOVERS", 11);

   public static final AirFareNoteCategoryEnum ADVANCE_PURCHASE = new AirFareNoteCategoryEnum("ADVANCE_PURCHASE", 12);

   public static final AirFareNoteCategoryEnum TOURS = new AirFareNoteCategoryEnum("TOURS", 13);

   public static final AirFareNoteCategoryEnum VISIT_ANOTHER_COUNTRY = new AirFareNoteCategoryEnum("VISIT_ANOTHER_COUNTRY", 14);

   public static final AirFareNoteCategoryEnum SURCHARGES = new AirFareNoteCategoryEnum("SURCHARGES", 15);

   public static final AirFareNoteCategoryEnum DAY_TIME_APPLICATION = new AirFareNoteCategoryEnum("DAY_TIME_APPLICATION", 16);

   public static final AirFareNoteCategoryEnum COMBINABILITY = new AirFareNoteCategoryEnum("COMBINABILITY", 17);

   public static final AirFareNoteCategoryEnum MISCELLANEOUS_DATA = new AirFareNoteCategoryEnum("MISCELLANEOUS_DATA", 18);

   public static final AirFareNoteCategoryEnum CIRCLE_TRIP_COMBINABILITY = new AirFareNoteCategoryEnum("CIRCLE_TRIP_COMBINABILITY", 19);

   public static final AirFareNoteCategoryEnum GROUPS = new AirFareNoteCategoryEnum("GROUPS", 20);

   public static final AirFareNoteCategoryEnum PENALTIES = new AirFareNoteCategoryEnum("PENALTIES", 21);

   public static final AirFareNoteCategoryEnum DEPOSITS = new AirFareNoteCategoryEnum("DEPOSITS", 22);

   public static final AirFareNoteCategoryEnum ADD_ONS = new AirFareNoteCategoryEnum("ADD_ONS", 23);

   public static final AirFareNoteCategoryEnum ACCOMPANYING_TRAVEL = new AirFareNoteCategoryEnum("ACCOMPANYING_TRAVEL", 24);

   public static final AirFareNoteCategoryEnum SALES_RESTRICTIONS = new AirFareNoteCategoryEnum("SALES_RESTRICTIONS", 25);

   public static final AirFareNoteCategoryEnum ELIGIBILITY = new AirFareNoteCategoryEnum("ELIGIBILITY", 26);

   public static final AirFareNoteCategoryEnum TOUR_CONDUCTOR_DISCOUNTS = new AirFareNoteCategoryEnum("TOUR_CONDUCTOR_DISCOUNTS", 27);

   public static final AirFareNoteCategoryEnum MINIMUM_STAY = new AirFareNoteCategoryEnum("MINIMUM_STAY", 28);

   public static final AirFareNoteCategoryEnum TRAVEL_RESTRICTIONS = new AirFareNoteCategoryEnum("TRAVEL_RESTRICTIONS", 29);

   public static final AirFareNoteCategoryEnum TICKET_ENDORSEMENT = new AirFareNoteCategoryEnum("TICKET_ENDORSEMENT", 30);

   public static final AirFareNoteCategoryEnum RULE_APPLICATION = new AirFareNoteCategoryEnum("RULE_APPLICATION", 31);

   public static final AirFareNoteCategoryEnum VOLUNTARY_CHANGES = new AirFareNoteCategoryEnum("VOLUNTARY_CHANGES", 32);

   public static final AirFareNoteCategoryEnum FARE_BY_RULE = new AirFareNoteCategoryEnum("FARE_BY_RULE", 33);

   public static final AirFareNoteCategoryEnum VOLUNTARY_REFUNDS = new AirFareNoteCategoryEnum("VOLUNTARY_REFUNDS", 34);

   /**
    * This must stay below the constant declarations, because static initializers run in source
    * order and an earlier array would be filled with nulls. Its order matches the ordinals:
    * VALUES[0] is HIGHER_INTERMEDIATE_POINT and VALUES[34] is VOLUNTARY_REFUNDS.
    */
   private static final AirFareNoteCategoryEnum[] VALUES = {HIGHER_INTERMEDIATE_POINT,
      OTHER_DISCOUNTS, FLIGHT_APPLICATION,
      AGENT_DISCOUNTS, OPEN_JAW_COMBINABILITY,
      CHILD_DISCOUNTS, BLACKOUT_DATES,
      SEASONALITY, MAXIMUM_STAY,
      END_ON_END_COMBINABILITY, TRANSFERS,
      STOPOVERS, ADVANCE_PURCHASE, TOURS,
      VISIT_ANOTHER_COUNTRY, SURCHARGES,
      DAY_TIME_APPLICATION, COMBINABILITY,
      MISCELLANEOUS_DATA, CIRCLE_TRIP_COMBINABILITY,
      GROUPS, PENALTIES, DEPOSITS,
      ADD_ONS, ACCOMPANYING_TRAVEL,
      SALES_RESTRICTIONS, ELIGIBILITY,
      TOUR_CONDUCTOR_DISCOUNTS, MINIMUM_STAY,
      TRAVEL_RESTRICTIONS, TICKET_ENDORSEMENT,
      RULE_APPLICATION, VOLUNTARY_CHANGES,
      FARE_BY_RULE, VOLUNTARY_REFUNDS};

   /**
    * This is the only place instances are created. The name and ordinal are kept by the base
    * class.
    */
   private AirFareNoteCategoryEnum(String name, int ordinal) {
      super(name,ordinal);
   }

   /**
    * Returns a fresh 35-element copy in ordinal order, so a caller writing into the result cannot
    * change the shared array.
    */
   public static final AirFareNoteCategoryEnum[] values() {
      return VALUES.clone();
   }

   /**
    * The base class looks the name up among this class's instances. The cast is needed because the
    * base method returns the base type.
    */
   public static final AirFareNoteCategoryEnum valueOf(String name) {
      return (AirFareNoteCategoryEnum)com.dalrotia.ocg.objectmodel.lang.Enum.valueOf(AirFareNoteCategoryEnum.class, name);
   }
}
