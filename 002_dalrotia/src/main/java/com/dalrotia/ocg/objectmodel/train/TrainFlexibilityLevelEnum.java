/*
 * Defines a closed set of seven train flexibility levels as constants with fixed names and
 * ordinals 0 to 6, built on the project's own `Enum` base class. `values` and `valueOf` mirror the
 * lookups that a Java `enum` provides.
 */
package com.dalrotia.ocg.objectmodel.train;

public final class TrainFlexibilityLevelEnum extends com.dalrotia.ocg.objectmodel.lang.Enum {

   public static final TrainFlexibilityLevelEnum ALLOW_ONLY_NON_RESTRICTED = new TrainFlexibilityLevelEnum( "ALLOW_ONLY_NON_RESTRICTED", 0 );
   public static final TrainFlexibilityLevelEnum ALLOW_RESTRICTED_AND_NON_RESTRICTED = new TrainFlexibilityLevelEnum( "ALLOW_RESTRICTED_AND_NON_RESTRICTED", 1 );
   public static final TrainFlexibilityLevelEnum EXCHANGEABLE_NOT_REFUNDABLE = new TrainFlexibilityLevelEnum( "EXCHANGEABLE_NOT_REFUNDABLE", 2 );
   public static final TrainFlexibilityLevelEnum EXCHANGEABLE_REFUNDABLE = new TrainFlexibilityLevelEnum( "EXCHANGEABLE_REFUNDABLE", 3 );
   public static final TrainFlexibilityLevelEnum EXCHANGEABLE_WITH_FEES_REFUNDABLE_BEFORE_DEPARTURE = new TrainFlexibilityLevelEnum( "EXCHANGEABLE_WITH_FEES_REFUNDABLE_BEFORE_DEPARTURE", 4 );
   public static final TrainFlexibilityLevelEnum NOT_EXCHANGEABLE_NOT_REFUNDABLE = new TrainFlexibilityLevelEnum( "NOT_EXCHANGEABLE_NOT_REFUNDABLE", 5 );
   public static final TrainFlexibilityLevelEnum REFUNDABLE_NOT_EXCHANGEABLE = new TrainFlexibilityLevelEnum( "REFUNDABLE_NOT_EXCHANGEABLE", 6 );

   /**
    * Lists the constants in ordinal order, so each constant's array position equals its ordinal.
    */
   private static final TrainFlexibilityLevelEnum[] VALUES = { ALLOW_ONLY_NON_RESTRICTED, ALLOW_RESTRICTED_AND_NON_RESTRICTED,
         EXCHANGEABLE_NOT_REFUNDABLE, EXCHANGEABLE_REFUNDABLE, EXCHANGEABLE_WITH_FEES_REFUNDABLE_BEFORE_DEPARTURE,
         NOT_EXCHANGEABLE_NOT_REFUNDABLE, REFUNDABLE_NOT_EXCHANGEABLE };

   private TrainFlexibilityLevelEnum( String name, int ordinal ) {
      super( name, ordinal );
   }

   /**
    * Returns a copy of the array, so callers cannot reorder or replace the shared `VALUES`.
    */
   public static final TrainFlexibilityLevelEnum[] values() {
      return VALUES.clone();
   }

   /**
    * The lookup by name is delegated to the base `Enum` class, keyed by this class.
    * `TrainFareGroupSection` depends on it to restore the names it writes.
    */
   public static final TrainFlexibilityLevelEnum valueOf( String name ) {
      return (TrainFlexibilityLevelEnum) com.dalrotia.ocg.objectmodel.lang.Enum.valueOf( TrainFlexibilityLevelEnum.class, name );
   }
}
