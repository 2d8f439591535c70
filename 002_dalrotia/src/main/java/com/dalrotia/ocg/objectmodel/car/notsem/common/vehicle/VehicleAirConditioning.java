/*
 * A closed set of eighteen named constants built on the project's Enum base class, each created
 * once with a one-letter name and an ordinal. Ordinals follow declaration order (D is 0, A is 3, Z
 * is 17), not alphabetical order, and the $VALUES array keeps that same order. valueOf and
 * toString map between names and constants through explicit chains of comparisons. Both defer to
 * the base class only for inputs that none of their branches match.
 */
package com.dalrotia.ocg.objectmodel.car.notsem.common.vehicle;

public final class VehicleAirConditioning extends com.dalrotia.ocg.objectmodel.lang.Enum
{
    /**
     * Private, so the eighteen static fields are the only instances. Name and ordinal pass to the
     * base class unchanged.
     */
    private VehicleAirConditioning(String name, int ordinal)
    {
        super(name, ordinal);
    }

    public static final VehicleAirConditioning D = new VehicleAirConditioning("D", 0);
    public static final VehicleAirConditioning E = new VehicleAirConditioning("E", 1);
    public static final VehicleAirConditioning F = new VehicleAirConditioning("F", 2);
    public static final VehicleAirConditioning A = new VehicleAirConditioning("A", 3);
    public static final VehicleAirConditioning B = new VehicleAirConditioning("B", 4);
    public static final VehicleAirConditioning C = new VehicleAirConditioning("C", 5);
    public static final VehicleAirConditioning L = new VehicleAirConditioning("L", 6);
    public static final VehicleAirConditioning M = new VehicleAirConditioning("M", 7);
    public static final VehicleAirConditioning N = new VehicleAirConditioning("N", 8);
    public static final VehicleAirConditioning H = new VehicleAirConditioning("H", 9);
    public static final VehicleAirConditioning I = new VehicleAirConditioning("I", 10);
    public static final VehicleAirConditioning U = new VehicleAirConditioning("U", 11);
    public static final VehicleAirConditioning Q = new VehicleAirConditioning("Q", 12);
    public static final VehicleAirConditioning P = new VehicleAirConditioning("P", 13);
    public static final VehicleAirConditioning S = new VehicleAirConditioning("S", 14);
    public static final VehicleAirConditioning R = new VehicleAirConditioning("R", 15);
    public static final VehicleAirConditioning X = new VehicleAirConditioning("X", 16);
    public static final VehicleAirConditioning Z = new VehicleAirConditioning("Z", 17);

    /**
     * Lists the constants in ordinal order. A constant left out of this array would be missing
     * from values().
     */
    private static final VehicleAirConditioning[] $VALUES = { D, E, F, A, B, C, L, M, N, H, I, U, Q, P, S, R, X, Z };


    /**
     * Returns a fresh copy of the array, so callers can reorder or overwrite the result without
     * changing the shared array.
     */
    public static final VehicleAirConditioning[] values()
    {
        return $VALUES.clone();
    }


    /**
     * Matching is exact and case-sensitive, so "a" does not match A. A null name throws
     * NullPointerException at the first equals call, before the base-class fallback is reached.
     * VehiclePreferences.readExternal uses this method to turn a stored name back into a constant.
     */
    public static final VehicleAirConditioning valueOf(String name)
    {
        if (name.equals("D"))
            return D;

        if (name.equals("E"))
            return E;

        if (name.equals("F"))
            return F;

        if (name.equals("A"))
            return A;

        if (name.equals("B"))
            return B;

        if (name.equals("C"))
            return C;

        if (name.equals("L"))
            return L;

        if (name.equals("M"))
            return M;

        if (name.equals("N"))
            return N;

        if (name.equals("H"))
            return H;

        if (name.equals("I"))
            return I;

        if (name.equals("U"))
            return U;

        if (name.equals("Q"))
            return Q;

        if (name.equals("P"))
            return P;

        if (name.equals("S"))
            return S;

        if (name.equals("R"))
            return R;

        if (name.equals("X"))
            return X;

        if (name.equals("Z"))
            return Z;

        return (VehicleAirConditioning) com.dalrotia.ocg.objectmodel.lang.Enum.valueOf(VehicleAirConditioning.class, name);
    }


    /**
     * Returns the constant's one-letter name, testing the constants in declaration order. The
     * name() call at the end covers any instance that none of the tests above matched.
     */
    public String toString()
    {
        if (this.equals(D))
            return "D";

        if (this.equals(E))
            return "E";

        if (this.equals(F))
            return "F";

        if (this.equals(A))
            return "A";

        if (this.equals(B))
            return "B";

        if (this.equals(C))
            return "C";

        if (this.equals(L))
            return "L";

        if (this.equals(M))
            return "M";

        if (this.equals(N))
            return "N";

        if (this.equals(H))
            return "H";

        if (this.equals(I))
            return "I";

        if (this.equals(U))
            return "U";

        if (this.equals(Q))
            return "Q";

        if (this.equals(P))
            return "P";

        if (this.equals(S))
            return "S";

        if (this.equals(R))
            return "R";

        if (this.equals(X))
            return "X";

        if (this.equals(Z))
            return "Z";

        return this.name();
    }
}
