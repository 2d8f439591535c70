package com.dalrotia.ocg.objectmodel.common.farenotes;

import com.dalrotia.ocg.objectmodel.lang.Enum;

/**
 * For each name in the enumeration, you can call the accessor method:
 * <code>MyEnum.ANOTHER_NAME</code><br>
 * This will return the enumerator matching the specified name.<br>
 */
public final class AirFareNoteSituationEnum extends Enum {

    /**
     * The enumeration constants associated name and value.
     */
    public static final AirFareNoteSituationEnum AFTER_DEPARTURE = new AirFareNoteSituationEnum("AFTER_DEPARTURE", 0);
    /**
     * The enumeration constants associated name and value.
     */
    public static final AirFareNoteSituationEnum AFTER_DEPARTURE_NO_SHOW = new AirFareNoteSituationEnum("AFTER_DEPARTURE_NO_SHOW", 1);
    /**
     * The enumeration constants associated name and value.
     */
    public static final AirFareNoteSituationEnum BEFORE_DEPARTURE = new AirFareNoteSituationEnum("BEFORE_DEPARTURE", 2);
    /**
     * The enumeration constants associated name and value.
     */
    public static final AirFareNoteSituationEnum BEFORE_DEPARTURE_NO_SHOW = new AirFareNoteSituationEnum("BEFORE_DEPARTURE_NO_SHOW", 3);

    /**
     * Array order follows the values 0 to 3. values() returns clones of it, so callers cannot
     * reorder or replace the shared array.
     */
    private static final AirFareNoteSituationEnum[] $VALUES = {AFTER_DEPARTURE, AFTER_DEPARTURE_NO_SHOW,
            BEFORE_DEPARTURE, BEFORE_DEPARTURE_NO_SHOW};

    private AirFareNoteSituationEnum(String name, int value) {
        super(name, value);
    }

    public static final AirFareNoteSituationEnum[] values() {
        return $VALUES.clone();
    }

    /**
     * ComplexFareNoteContent.readExternal restores situation through this lookup, using the name
     * that writeExternal wrote with writeUTF, so renaming a constant breaks streams written
     * earlier.
     */
    public static final AirFareNoteSituationEnum valueOf(String name) {
        return (AirFareNoteSituationEnum) Enum.valueOf(AirFareNoteSituationEnum.class, name);
    }

}
