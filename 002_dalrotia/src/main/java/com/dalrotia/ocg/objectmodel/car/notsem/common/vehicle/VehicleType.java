/*
 * Defines a closed set of twenty-two vehicle type constants on the project's own Enum base class,
 * each named by one letter and numbered 0 to 21 in declaration order. valueOf and toString map
 * between constants and their letters, and VehiclePreferencesRequest relies on that mapping to
 * write a preference as name() and read it back.
 */
package com.dalrotia.ocg.objectmodel.car.notsem.common.vehicle;

public final class VehicleType extends com.dalrotia.ocg.objectmodel.lang.Enum {

	/**
	 * Private so the constants below are the only instances; each passes its letter and ordinal to
	 * the base class.
	 */
	private VehicleType(String name, int ordinal) {
		super(name, ordinal);
	}

	/**
	 * Ordinals follow declaration order, not the alphabet: B is 4 and Z is 21.
	 */
	public static final VehicleType D = new VehicleType("D", 0);
	public static final VehicleType E = new VehicleType("E", 1);
	public static final VehicleType F = new VehicleType("F", 2);
	public static final VehicleType G = new VehicleType("G", 3);
	public static final VehicleType B = new VehicleType("B", 4);
	public static final VehicleType C = new VehicleType("C", 5);
	public static final VehicleType L = new VehicleType("L", 6);
	public static final VehicleType M = new VehicleType("M", 7);
	public static final VehicleType N = new VehicleType("N", 8);
	public static final VehicleType H = new VehicleType("H", 9);
	public static final VehicleType J = new VehicleType("J", 10);
	public static final VehicleType K = new VehicleType("K", 11);
	public static final VehicleType T = new VehicleType("T", 12);
	public static final VehicleType W = new VehicleType("W", 13);
	public static final VehicleType V = new VehicleType("V", 14);
	public static final VehicleType Q = new VehicleType("Q", 15);
	public static final VehicleType P = new VehicleType("P", 16);
	public static final VehicleType S = new VehicleType("S", 17);
	public static final VehicleType R = new VehicleType("R", 18);
	public static final VehicleType Y = new VehicleType("Y", 19);
	public static final VehicleType X = new VehicleType("X", 20);
	public static final VehicleType Z = new VehicleType("Z", 21);

	/**
	 * Same order as the declarations, so values()[4] is B with ordinal 4; a new constant must be
	 * added here too or values() will leave it out.
	 */
	private static final VehicleType[] $VALUES = {D, E, F, G, B, C, L, M, N, H, J, K, T, W, V, Q, P, S, R, Y, X, Z};

	public static final VehicleType[] values() {
		// Cloned so callers get their own array and cannot change the shared one.
		return $VALUES.clone();
	}

	/**
	 * Checks each known letter in turn; a name that matches none, such as a lowercase "b", goes to
	 * the base class lookup and its result is cast to VehicleType. A null name throws
	 * NullPointerException at the first equals call.
	 */
	public static final VehicleType valueOf(String name) {
		if (name.equals("D")) return D;
		if (name.equals("E")) return E;
		if (name.equals("F")) return F;
		if (name.equals("G")) return G;
		if (name.equals("B")) return B;
		if (name.equals("C")) return C;
		if (name.equals("L")) return L;
		if (name.equals("M")) return M;
		if (name.equals("N")) return N;
		if (name.equals("H")) return H;
		if (name.equals("J")) return J;
		if (name.equals("K")) return K;
		if (name.equals("T")) return T;
		if (name.equals("W")) return W;
		if (name.equals("V")) return V;
		if (name.equals("Q")) return Q;
		if (name.equals("P")) return P;
		if (name.equals("S")) return S;
		if (name.equals("R")) return R;
		if (name.equals("Y")) return Y;
		if (name.equals("X")) return X;
		if (name.equals("Z")) return Z;
		return (VehicleType) com.dalrotia.ocg.objectmodel.lang.Enum.valueOf(VehicleType.class, name);
	}

	/**
	 * Returns the matching letter, checking constants in declaration order; an instance equal to
	 * none of them falls back to name().
	 */
	public java.lang.String toString() {
		if (this.equals(D)) return "D";
		if (this.equals(E)) return "E";
		if (this.equals(F)) return "F";
		if (this.equals(G)) return "G";
		if (this.equals(B)) return "B";
		if (this.equals(C)) return "C";
		if (this.equals(L)) return "L";
		if (this.equals(M)) return "M";
		if (this.equals(N)) return "N";
		if (this.equals(H)) return "H";
		if (this.equals(J)) return "J";
		if (this.equals(K)) return "K";
		if (this.equals(T)) return "T";
		if (this.equals(W)) return "W";
		if (this.equals(V)) return "V";
		if (this.equals(Q)) return "Q";
		if (this.equals(P)) return "P";
		if (this.equals(S)) return "S";
		if (this.equals(R)) return "R";
		if (this.equals(Y)) return "Y";
		if (this.equals(X)) return "X";
		if (this.equals(Z)) return "Z";
		return this.name();
	}

}
