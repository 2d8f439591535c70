/*
 * Defines a fixed set of meal-option constants, currently only MEAL, on the project's own Enum
 * base class, with values() and lookup by name.
 */
package com.dalrotia.ocg.objectmodel.train;

import com.dalrotia.ocg.objectmodel.lang.Enum;

/**
 * &lt;p&gt;Java-Klasse für TrainMealOption-Enum.
 *
 * 
 **/
public final class TrainMealOptionEnum extends Enum {


    public static final TrainMealOptionEnum MEAL = new TrainMealOptionEnum("MEAL", 0);
    private static final TrainMealOptionEnum[] $VALUES = {
        TrainMealOptionEnum.MEAL
    };

    private TrainMealOptionEnum(String name, int ordinal) {
        super(name, ordinal);
    }

    public static final TrainMealOptionEnum[] values()
    {
        // Returns a copy, so a caller that changes the array cannot alter the shared $VALUES.
        return $VALUES.clone();
    }

    public static final TrainMealOptionEnum valueOf(String name)
    {
        return (TrainMealOptionEnum) Enum.valueOf(TrainMealOptionEnum.class, name);
    }
}
