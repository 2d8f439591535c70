package com.dalrotia.ocg.objectmodel.car.notsem.common;

/**
 * Unit of measurement in which the distance is expressed.
 * 
 * @generated
 */
public final class DistanceUnit extends com.dalrotia.ocg.objectmodel.lang.Enum {

    public static final DistanceUnit M = new DistanceUnit("M",0);

    public static final DistanceUnit K = new DistanceUnit("K",1);

    private static final DistanceUnit[] $VALUES = {DistanceUnit.M, DistanceUnit.K};

    private DistanceUnit(String name, int ordinal) {
        super(name,ordinal);
    }

    public static final DistanceUnit[] values() {
        return $VALUES.clone();
    }

    public static final DistanceUnit valueOf(String name) {
        if (name.equals("M")) {
            return M;
        }
        if (name.equals("K")) {
            return K;
        }
        return (DistanceUnit) com.dalrotia.ocg.objectmodel.lang.Enum.valueOf(DistanceUnit.class, name);
    }

    public String toString() {
        if (this.equals(DistanceUnit.M)) {
             return "M";
        } else if (this.equals(DistanceUnit.K)) {
             return "K";
        } else {
            return this.name();
        }
    }

}
