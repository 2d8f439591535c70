package com.dalrotia.ocg.objectmodel.middleware.service.fare.faredisplay;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

/**
 * Wraps one AirFareRequestTypeEnum value. Equality, hashing, cloning and the external form all use
 * only this field, so any new field must be added to each of them.
 */
public class AirFareRequestType extends EntityImpl implements FareRequestType, Entity {

	private AirFareRequestTypeEnum airFareRequestType;

	public AirFareRequestTypeEnum getAirFareRequestType() {
		return airFareRequestType;
	}

	public void setAirFareRequestType(AirFareRequestTypeEnum airFareRequestType) {
		this.airFareRequestType = airFareRequestType;
	}

	/**
	 * Default constructor for object
	 */
	public AirFareRequestType() {
		super();
	}

	/**
	 * Accept a visitor
	 * 
	 * @param visitor
	 *            visitor to accept
	 */
	public void accept(Visitor visitor) {
		// A null visitor makes this call do nothing instead of failing.
		if (visitor == null) {
			return;
		}
		// If visit returns false, the children are skipped.
		boolean visit = visitor.visit(this);
		if (!visit) {
			return;
		}
		visitChildren(visitor);
	}

	/**
	 * Lets a visitor visit the child entities
	 * 
	 * @param visitor
	 *            visitor to pass to the children
	 */
	public void visitChildren(Visitor visitor) {
		super.visitChildren(visitor);
	}

	/**
	 * This method is used to clone the member variables
	 * 
	 * @return Object Cloned Object
	 * @exception CloneNotSupportedException
	 *                Thrown if clone is not supported
	 */
	public Object clone() throws CloneNotSupportedException {
		AirFareRequestType obj = (AirFareRequestType) super.clone();
		// Enum constants are shared instances, so copying the reference is enough.
		obj.airFareRequestType = airFareRequestType;
		return obj;
	}

	/**
	 * Indicates object equality
	 * 
	 * @param object
	 *            The other object for comparison.
	 */
	public boolean equals(Object object) {
		if (object == null) {
			return false;
		}
		// The test uses instanceof, so a subclass instance holding the same value compares equal.
		if (object instanceof AirFareRequestType) {
			boolean eq = true;
			AirFareRequestType tmpObject = (AirFareRequestType) object;
			eq = eq && (airFareRequestType == null ? (tmpObject.airFareRequestType == null)
					: airFareRequestType.equals(tmpObject.airFareRequestType));
			return eq;
		}
		return false;
	}

	/**
	 * Generates object hash code
	 * 
	 * @return int Object Hash Code
	 */
	public int hashCode() {
		// A null value hashes to 314159 itself. Any other value hashes to 314159 plus the
		// constant's hash, which stays consistent with equals.
		int hc = 314159;
		hc += (airFareRequestType == null ? 0 : airFareRequestType.hashCode());
		return hc;
	}

	/**
	 * Reads Data in the Stream using ObjectInput
	 * 
	 * @param in
	 *            ObjectInput Stream Object
	 * @exception IOException
	 *                Exception while Reading
	 * @exception ClassNotFoundException
	 *                Exceptional Condition
	 */
	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {

		// The layout must mirror writeExternal: one flag byte, then the constant's name only when
		// bit 0 is clear. No other bit is tested.
		byte[] nullOrNotNull = new byte[1];
		in.readFully(nullOrNotNull);

		if ((nullOrNotNull[0] & 1) == 0) {

			airFareRequestType = AirFareRequestTypeEnum.valueOf(in.readUTF());

		} else {

			airFareRequestType = null;

		}

	}

	/**
	 * Writes Data in the Stream using ObjectOutput
	 * 
	 * @param out
	 *            ObjectOutput Stream Object
	 * @exception IOException
	 *                Exception while Writing
	 */
	public void writeExternal(ObjectOutput out) throws IOException {

		// Bit 0 set marks a null value. The name goes out through writeUTF, so renaming a constant
		// leaves earlier streams holding a name that matches no constant.
		byte[] nullOrNotNull = new byte[1];

		if (airFareRequestType == null) {
			nullOrNotNull[0] |= (byte) 1;
		}

		out.write(nullOrNotNull);

		if (airFareRequestType != null) {

			out.writeUTF(airFareRequestType.name());

		}

	}

}
