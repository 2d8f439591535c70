/*
 * Defines a closed set of six transmission constants on the project's own Enum base class, with
 * lookup by name and a string form per constant. VehiclePreferencesRequest writes a transmission
 * as name() and reads it back through valueOf, so these names must stay stable.
 */
package com.dalrotia.ocg.objectmodel.car.notsem.common.vehicle;

public final class VehicleTransmission extends com.dalrotia.ocg.objectmodel.lang.Enum {

	private VehicleTransmission(String name, int ordinal) {
		super(name, ordinal);
	}

	public static final VehicleTransmission D = new VehicleTransmission("D", 0);
	public static final VehicleTransmission A = new VehicleTransmission("A", 1);
	public static final VehicleTransmission B = new VehicleTransmission("B", 2);
	public static final VehicleTransmission C = new VehicleTransmission("C", 3);
	public static final VehicleTransmission M = new VehicleTransmission("M", 4);
	public static final VehicleTransmission N = new VehicleTransmission("N", 5);

	/**
	 * Listed in ordinal order, so index i of values() holds the constant with ordinal i.
	 */
	private static final VehicleTransmission[] $VALUES = {D, A, B, C, M, N};

	public static final VehicleTransmission[] values() {
		// Returns a copy so callers cannot reorder or replace entries in the shared array.
		return $VALUES.clone();
	}

	public static final VehicleTransmission valueOf(String name) {
		if (name.equals("D")) return D;
		if (name.equals("A")) return A;
		if (name.equals("B")) return B;
		if (name.equals("C")) return C;
		if (name.equals("M")) return M;
		if (name.equals("N")) return N;
		return (VehicleTransmission) com.dalrotia.ocg.objectmodel.lang.Enum.valueOf(VehicleTransmission.class, name);
	}

	public java.lang.String toString() {
		if (this.equals(D)) return "D";
		if (this.equals(A)) return "A";
		if (this.equals(B)) return "B";
		if (this.equals(C)) return "C";
		if (this.equals(M)) return "M";
		if (this.equals(N)) return "N";
		return this.name();
	}

}
