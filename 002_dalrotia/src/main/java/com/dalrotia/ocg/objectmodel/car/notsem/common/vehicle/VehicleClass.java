/*
 * A closed set of eighteen named constants built on the project's Enum base class, each created
 * once with a one-letter name and an ordinal. Ordinals follow declaration order (D is 0, G is 3, C
 * is 4, X is 17), not alphabetical order, and $VALUES repeats that order. valueOf and toString
 * translate between names and constants by explicit comparison chains, and they fall back to the
 * base class only when no branch matches.
 */
package com.dalrotia.ocg.objectmodel.car.notsem.common.vehicle;

public final class VehicleClass extends com.dalrotia.ocg.objectmodel.lang.Enum
{
    /**
     * Private, so the eighteen static fields are the only instances. Name and ordinal go to the
     * base class unchanged.
     */
    private VehicleClass(String name, int ordinal)
    {
        super(name, ordinal);
    }

    public static final VehicleClass D = new VehicleClass("D", 0);
    public static final VehicleClass E = new VehicleClass("E", 1);
    public static final VehicleClass F = new VehicleClass("F", 2);
    public static final VehicleClass G = new VehicleClass("G", 3);
    public static final VehicleClass C = new VehicleClass("C", 4);
    public static final VehicleClass L = new VehicleClass("L", 5);
    public static final VehicleClass M = new VehicleClass("M", 6);
    public static final VehicleClass N = new VehicleClass("N", 7);
    public static final VehicleClass O = new VehicleClass("O", 8);
    public static final VehicleClass H = new VehicleClass("H", 9);
    public static final VehicleClass I = new VehicleClass("I", 10);
    public static final VehicleClass J = new VehicleClass("J", 11);
    public static final VehicleClass U = new VehicleClass("U", 12);
    public static final VehicleClass W = new VehicleClass("W", 13);
    public static final VehicleClass P = new VehicleClass("P", 14);
    public static final VehicleClass S = new VehicleClass("S", 15);
    public static final VehicleClass R = new VehicleClass("R", 16);
    public static final VehicleClass X = new VehicleClass("X", 17);

    /**
     * Holds the constants in ordinal order. Any constant omitted here would not appear in
     * values().
     */
    private static final VehicleClass[] $VALUES = { D, E, F, G, C, L, M, N, O, H, I, J, U, W, P, S, R, X };


    /**
     * Hands out a copy of the array, so callers cannot alter the shared one.
     */
    public static final VehicleClass[] values()
    {
        return $VALUES.clone();
    }


    /**
     * Case-sensitive exact match. A null name throws NullPointerException at the first comparison.
     * VehiclePreferences.readExternal relies on this to restore a constant from its stored name.
     */
    public static final VehicleClass valueOf(String name)
    {
        if (name.equals("D"))
            return D;

        if (name.equals("E"))
            return E;

        if (name.equals("F"))
            return F;

        if (name.equals("G"))
            return G;

        if (name.equals("C"))
            return C;

        if (name.equals("L"))
            return L;

        if (name.equals("M"))
            return M;

        if (name.equals("N"))
            return N;

        if (name.equals("O"))
            return O;

        if (name.equals("H"))
            return H;

        if (name.equals("I"))
            return I;

        if (name.equals("J"))
            return J;

        if (name.equals("U"))
            return U;

        if (name.equals("W"))
            return W;

        if (name.equals("P"))
            return P;

        if (name.equals("S"))
            return S;

        if (name.equals("R"))
            return R;

        if (name.equals("X"))
            return X;

        return (VehicleClass) com.dalrotia.ocg.objectmodel.lang.Enum.valueOf(VehicleClass.class, name);
    }


    /**
     * Yields the one-letter name by testing constants in declaration order. name() is used only
     * when no test matches.
     */
    public String toString()
    {
        if (this.equals(D))
            return "D";

        if (this.equals(E))
            return "E";

        if (this.equals(F))
            return "F";

        if (this.equals(G))
            return "G";

        if (this.equals(C))
            return "C";

        if (this.equals(L))
            return "L";

        if (this.equals(M))
            return "M";

        if (this.equals(N))
            return "N";

        if (this.equals(O))
            return "O";

        if (this.equals(H))
            return "H";

        if (this.equals(I))
            return "I";

        if (this.equals(J))
            return "J";

        if (this.equals(U))
            return "U";

        if (this.equals(W))
            return "W";

        if (this.equals(P))
            return "P";

        if (this.equals(S))
            return "S";

        if (this.equals(R))
            return "R";

        if (this.equals(X))
            return "X";

        return this.name();
    }
}
