/*
 * Eleven fixed instances, each built with a one-letter name and an ordinal from 0 to 10, form a
 * closed set; values() and valueOf look them up, and toString yields the same letter.
 */
package com.dalrotia.ocg.objectmodel.car.notsem.common.location;

public final class LocationCategory extends com.dalrotia.ocg.objectmodel.lang.Enum {

	public static final LocationCategory E		= new LocationCategory("E",		0);
	public static final LocationCategory T		= new LocationCategory("T",		1);
	public static final LocationCategory W		= new LocationCategory("W",		2);
	public static final LocationCategory P		= new LocationCategory("P",		3);
	public static final LocationCategory S		= new LocationCategory("S",		4);
	public static final LocationCategory R		= new LocationCategory("R",		5);
	public static final LocationCategory C		= new LocationCategory("C",		6);
	public static final LocationCategory N		= new LocationCategory("N",		7);
	public static final LocationCategory O		= new LocationCategory("O",		8);
	public static final LocationCategory H		= new LocationCategory("H",		9);
	public static final LocationCategory X		= new LocationCategory("X",		10);

	/** Prevents outside instantiation */
	private LocationCategory(final String name, final int ordinal) {
		super(name, ordinal);
	}

	public static final LocationCategory[] values() {
		// Hands back a copy of $VALUES so that a caller who changes the returned array cannot
		// alter the shared one.
		return $VALUES.clone();
	}

	/**
	 * Compares name against each letter in turn and returns the matching constant; any other
	 * string goes to the base class lookup, and a null name throws NullPointerException at the
	 * first equals call.
	 */
	public static final LocationCategory valueOf(final String name) {
		if(name.equals("E")) return E;
		if(name.equals("T")) return T;
		if(name.equals("W")) return W;
		if(name.equals("P")) return P;
		if(name.equals("S")) return S;
		if(name.equals("R")) return R;
		if(name.equals("C")) return C;
		if(name.equals("N")) return N;
		if(name.equals("O")) return O;
		if(name.equals("H")) return H;
		if(name.equals("X")) return X;
		return (LocationCategory) com.dalrotia.ocg.objectmodel.lang.Enum.valueOf(LocationCategory.class, name);
	}

	public String toString() {
		if ( this.equals(E) ) return "E";
		if ( this.equals(T) ) return "T";
		if ( this.equals(W) ) return "W";
		if ( this.equals(P) ) return "P";
		if ( this.equals(S) ) return "S";
		if ( this.equals(R) ) return "R";
		if ( this.equals(C) ) return "C";
		if ( this.equals(N) ) return "N";
		if ( this.equals(O) ) return "O";
		if ( this.equals(H) ) return "H";
		if ( this.equals(X) ) return "X";
		return this.name();
	}

	/**
	 * Must stay declared after the constants: static fields initialize in text order, so placed
	 * earlier it would capture eleven nulls.
	 */
	private static final LocationCategory[] $VALUES = {
		E, T, W, P, S, R, C, N, O, H, X
	};

}
