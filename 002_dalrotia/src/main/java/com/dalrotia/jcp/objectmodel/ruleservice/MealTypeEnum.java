/*
 * Defines fifteen meal-type constants on the shared Enum base class, each created once with its
 * name and a position. values returns them in declaration order, and valueOf looks one up by name
 * through the base class.
 */
package com.dalrotia.jcp.objectmodel.ruleservice;

/**
 * Type safe enum of meal types.
 * 
 */
public final class MealTypeEnum extends com.dalrotia.ocg.objectmodel.lang.Enum
{

    /**
     * Ordinals run from 0 here to 14 at SNACK, and each constant takes the ordinal of the one
     * above plus one. Static fields initialise in text order, so each line relies on its
     * predecessor already existing. Moving a constant above the one it reads would dereference a
     * field that is still null during class loading.
     */
    public static final MealTypeEnum BEVERAGE_COMPLIMENTARY = new MealTypeEnum("BEVERAGE_COMPLIMENTARY", 0);
    public static final MealTypeEnum BEVERAGE_FOR_PURCHASE = new MealTypeEnum("BEVERAGE_FOR_PURCHASE", BEVERAGE_COMPLIMENTARY.ordinal() + 1);
    public static final MealTypeEnum BREAKFAST = new MealTypeEnum("BREAKFAST", BEVERAGE_FOR_PURCHASE.ordinal() + 1);
    public static final MealTypeEnum BRUNCH = new MealTypeEnum("BRUNCH", BREAKFAST.ordinal() + 1);
    public static final MealTypeEnum COLD_BUFFET = new MealTypeEnum("COLD_BUFFET", BRUNCH.ordinal() + 1);
    public static final MealTypeEnum CONTINENTAL_BREAKFAST = new MealTypeEnum("CONTINENTAL_BREAKFAST", COLD_BUFFET.ordinal() + 1);
    public static final MealTypeEnum DINNER = new MealTypeEnum("DINNER", CONTINENTAL_BREAKFAST.ordinal() + 1);
    public static final MealTypeEnum ENTERTAINMENT = new MealTypeEnum("ENTERTAINMENT", DINNER.ordinal() + 1);
    public static final MealTypeEnum FOOD_FOR_PURCHASE = new MealTypeEnum("FOOD_FOR_PURCHASE", ENTERTAINMENT.ordinal() + 1);
    public static final MealTypeEnum LITE_LUNCH = new MealTypeEnum("LITE_LUNCH", FOOD_FOR_PURCHASE.ordinal() + 1);
    public static final MealTypeEnum LUNCH = new MealTypeEnum("LUNCH", LITE_LUNCH.ordinal() + 1);
    public static final MealTypeEnum MEAL = new MealTypeEnum("MEAL", LUNCH.ordinal() + 1);
    public static final MealTypeEnum PREMIUM_MEAL = new MealTypeEnum("PREMIUM_MEAL", MEAL.ordinal() + 1);
    public static final MealTypeEnum REFRESHMENT = new MealTypeEnum("REFRESHMENT", PREMIUM_MEAL.ordinal() + 1);
    public static final MealTypeEnum SNACK =  new MealTypeEnum("SNACK", REFRESHMENT.ordinal() + 1);

    /**
     * All constants in declaration order.
     */
    private static final MealTypeEnum[] VALUES = {BEVERAGE_COMPLIMENTARY, BEVERAGE_FOR_PURCHASE, BREAKFAST, BRUNCH,
            COLD_BUFFET, CONTINENTAL_BREAKFAST, DINNER, ENTERTAINMENT, FOOD_FOR_PURCHASE, LITE_LUNCH, LUNCH, MEAL,
            PREMIUM_MEAL, REFRESHMENT, SNACK};
    
	/**
	 * Private constructor initializes enum instance with given name and ordinal.
	 * 
	 * @param name name to be used by enum instance
	 * @param ordinal position of the enum instance
	 */
	private MealTypeEnum(final String name, int ordinal){
		super(name, ordinal);
	}

	public static final MealTypeEnum[] values() {
		// Returns a copy so callers cannot reorder or replace entries in the shared array.
		return VALUES.clone();
	}

	public static final MealTypeEnum valueOf(String name) {
		// The base lookup returns the base type, so the result is cast back to this class.
		return (MealTypeEnum) com.dalrotia.ocg.objectmodel.lang.Enum.valueOf(MealTypeEnum.class, name);
	}

}
