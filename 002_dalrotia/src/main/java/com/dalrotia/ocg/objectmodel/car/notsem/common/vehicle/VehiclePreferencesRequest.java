package com.dalrotia.ocg.objectmodel.car.notsem.common.vehicle;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

/**
 * Four optional vehicle preferences, each an enum constant or null. Null is kept as null through
 * clone, equals, hashCode and externalization.
 */
public class VehiclePreferencesRequest extends EntityImpl implements Entity {

	private VehicleAirConditioning airConditioning;
	private VehicleTransmission	transmission;
	private VehicleType type;
	private VehicleClass vehicleClass;

	/**
	 *  Indicate the preference of an air conditioning or not
	 */
	public VehicleAirConditioning getAirConditioning() {
		return airConditioning;
	}

	/**
	 *  Indicate the preference of an air conditioning or not
	 */
	public void setAirConditioning(VehicleAirConditioning value) {
		this.airConditioning = value;
	}

	/**
	 *  Used to request the transmission of the car to be restricted to the one specified
	 */
	public VehicleTransmission getTransmission() {
		return transmission;
	}

	/**
	 *  Used to request the transmission of the car to be restricted to the one specified
	 */
	public void setTransmission(VehicleTransmission value) {
		this.transmission = value;
	}

	/**
	 *  Indicated the preference of a type of car
	 */
	public VehicleType getType() {
		return type;
	}

	/**
	 *  Indicated the preference of a type of car
	 */
	public void setType(VehicleType value) {
		this.type = value;
	}

	/**
	 *  Indicated the preference of a size of car
	 */
	public VehicleClass getVehicleClass() {
		return vehicleClass;
	}

	/**
	 *  Indicated the preference of a size of car
	 */
	public void setVehicleClass(VehicleClass value) {
		this.vehicleClass = value;
	}

	/**
	 * Accepts a visitor on this instance.
	 * @param visitor The visitor. If null, no operation should be performed
	 * and the method should directly return. Implementations should also
	 * return immediately if the visitor doesn't want to visit this instance.
	 *
	 * @see EntityImpl#accept(Visitor)
	 */
	public void accept(Visitor visitor) {
		if (visitor == null) {
			return;
		}

        /**
         * If the visitor doesn't want to visit, we shouldn't visit children.
         */
		if (!visitor.visit(this)) {
			return;
		}

        this.visitChildren(visitor);
	}

	/**
	 * Tells the visitor to visit all children of this instance.
	 * @param visitor The visitor. Should not be null.
	 *
	 * @see EntityImpl#visitChildren(Visitor)
	 */
	public void visitChildren(Visitor visitor) {
		super.visitChildren(visitor);
	}

	/**
	 * Used for cloning the instance on which this method is called.
	 * @return The cloned instance.
	 * @exception java.lang.CloneNotSupportedException If the clone operation
	 * does not succeed.
	 *
	 * @see EntityImpl#clone()
	 */
	public Object clone()
		throws CloneNotSupportedException {

		// The fields hold shared enum constants, so the copy refers to the same constants as the
		// original.
		VehiclePreferencesRequest _target = (VehiclePreferencesRequest) super.clone();
		_target.airConditioning = this.airConditioning;
		_target.transmission = this.transmission;
		_target.type = this.type;
		_target.vehicleClass = this.vehicleClass;
		return _target;
	}

	public boolean equals(Object object) {
		// Subclass instances pass this check. Only the four preference fields are compared, and
		// two nulls count as equal.
		if ((object == null) || (!(object instanceof VehiclePreferencesRequest))) {
			return false;
		}

        boolean _eq = true;
		VehiclePreferencesRequest _target = (VehiclePreferencesRequest) object;

		_eq = _eq && (airConditioning == null ? _target.airConditioning == null : airConditioning.equals(_target.airConditioning));
		_eq = _eq && (transmission == null ? _target.transmission == null : transmission.equals(_target.transmission));
		_eq = _eq && (type == null ? _target.type == null : type.equals(_target.type));
		_eq = _eq && (vehicleClass == null ? _target.vehicleClass == null : vehicleClass.equals(_target.vehicleClass));

		return _eq;
	}

	public int hashCode() {
		// The hash is a sum, so a null field adds 0, and int overflow just wraps. Equal objects
		// give equal sums because both methods use the same four fields.
		int _hc = 314159;

		_hc += (airConditioning == null ? 0 : airConditioning.hashCode());
		_hc += (transmission == null ? 0 : transmission.hashCode());
		_hc += (type == null ? 0 : type.hashCode());
		_hc += (vehicleClass == null ? 0 : vehicleClass.hashCode());

		return _hc;
	}

	public void readExternal(ObjectInput in)
		throws IOException, ClassNotFoundException {

		// Stream layout: one flag byte where a set bit means null (bit 0 airConditioning, 1
		// transmission, 2 type, 3 vehicleClass), then the name of each non-null field in that
		// order. Example: only type set gives 1+2+8 = 11, then one UTF string.
		byte[] nullOrNotNull = new byte[1];
		int index = 0;
		in.readFully(nullOrNotNull);
		if ((nullOrNotNull[0] & 1 << index++) == 0) {
			// The name written by writeExternal is turned back into the shared constant.
			this.airConditioning = VehicleAirConditioning.valueOf(in.readUTF());
		}
		else {
			this.airConditioning = null;
		}
		if ((nullOrNotNull[0] & 1 << index++) == 0) {
			this.transmission = VehicleTransmission.valueOf(in.readUTF());
		}
		else {
			this.transmission = null;
		}
		if ((nullOrNotNull[0] & 1 << index++) == 0) {
			this.type = VehicleType.valueOf(in.readUTF());
		}
		else {
			this.type = null;
		}
		if ((nullOrNotNull[0] & 1 << index++) == 0) {
			this.vehicleClass = VehicleClass.valueOf(in.readUTF());
		}
		else {
			this.vehicleClass = null;
		}
	}

	public void writeExternal(ObjectOutput out)
		throws IOException {

		// The byte starts at 0, so only null fields set their bit.
		byte[] nullOrNotNull = new byte[1];
		if (this.airConditioning == null) {
			nullOrNotNull[0] |= 1;
		}
		if (this.transmission == null) {
			nullOrNotNull[0] |= 2;
		}
		if (this.type == null) {
			nullOrNotNull[0] |= 4;
		}
		if (this.vehicleClass == null) {
			nullOrNotNull[0] |= 8;
		}
		out.write(nullOrNotNull);
		// Names are written only for non-null fields, in bit order. readExternal depends on this
		// order, so change both methods together.
		if (this.airConditioning != null) {
			out.writeUTF(this.airConditioning.name());
		}
		if (this.transmission != null) {
			out.writeUTF(this.transmission.name());
		}
		if (this.type != null) {
			out.writeUTF(this.type.name());
		}
		if (this.vehicleClass != null) {
			out.writeUTF(this.vehicleClass.name());
		}
	}

}
