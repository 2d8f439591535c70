package com.dalrotia.ocg.objectmodel.car.notsem.common.location;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public class LocationInfo extends LocationCar implements Entity {

	/**
	 * Address of location when seen as point of rental/return.
	 */
	private AddressCar address;

	/**
	 * Country of a location.
	 */
	private CodeDescriptor country;

	/**
	 * Name of the location.
	 */
	private String name;

	/**
	 * State within the country where the location is.
	 */
	private CodeDescriptor state;

	/**
	 * Getter for the address.
	 *
	 * @return the address
	 */
	public AddressCar getAddress() {
		return address;
	}

	/**
	 * Setter for the address.
	 *
	 * @param address the address
	 */
	public void setAddress(AddressCar address) {
		this.address = address;
	}

	/**
	 * Getter for the country.
	 *
	 * @return the country
	 */
	public CodeDescriptor getCountry() {
		return country;
	}

	/**
	 * Setter for the country.
	 *
	 * @param country the country
	 */
	public void setCountry(CodeDescriptor country) {
		this.country = country;
	}

	/**
	 * Getter for the name.
	 *
	 * @return the name
	 */
	public String getName() {
		return name;
	}

	/**
	 * Setter for the name.
	 *
	 * @param name the name
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * Getter for the state.
	 *
	 * @return the state
	 */
	public CodeDescriptor getState() {
		return state;
	}

	/**
	 * Setter for the state.
	 *
	 * @param state the state
	 */
	public void setState(CodeDescriptor state) {
		this.state = state;
	}

	/**
	 * Accepts a Visitor for traversal of the OO graph.
	 *
	 * @param visitor the visitor.
	 */
	public void accept(final Visitor visitor) {
		if (visitor == null) {
			return;
		}

		// A visitor that returns false from visit leaves all children of this object unvisited.
		if (!visitor.visit(this)) {
			return;
		}

		visitChildren(visitor);
	}

	/**
	 * Passes the visitor to the children.
	 * This operation is usually invoked by #accept().
	 *
	 * @param visitor the visitor.
	 */
	public void visitChildren(final Visitor visitor) {
		// LocationCar's children are visited first, then address, country and state; name is a
		// String and is not visited.
		super.visitChildren(visitor);
		if (this.address != null) {
			this.address.accept(visitor);
		}
		if (this.country != null) {
			this.country.accept(visitor);
		}
		if (this.state != null) {
			this.state.accept(visitor);
		}
	}

	public Object clone() throws CloneNotSupportedException {
		LocationInfo copy = null;
		copy = (LocationInfo) super.clone();
		// The copy shares the same address, country and state instances with this object.
		copy.address = this.address;
		copy.country = this.country;
		copy.state = this.state;
		return copy;
	}

	public boolean equals(Object object) {
		if ((object == null) || !(object instanceof LocationInfo)) {
			return false;
		}
		boolean eq = true;
		// Equality also requires the same code, which LocationCar checks.
		eq = eq && super.equals(object);
		final LocationInfo other = (LocationInfo) object;

		eq = eq && ((this.address == null) ? (other.address == null) : this.address.equals(other.address));
		eq = eq && ((this.country == null) ? (other.country == null) : this.country.equals(other.country));
		eq = eq && ((this.name == null) ? (other.name == null) : this.name.equals(other.name));
		eq = eq && ((this.state == null) ? (other.state == null) : this.state.equals(other.state));

		return eq;
	}

	public int hashCode() {
		// Starts from LocationCar's hash, 314159 plus the code's hash, then adds each non-null
		// field.
		int hc = super.hashCode();
		hc += this.address == null ? 0 : this.address.hashCode();
		hc += this.country == null ? 0 : this.country.hashCode();
		hc += this.name == null ? 0 : this.name.hashCode();
		hc += this.state == null ? 0 : this.state.hashCode();
		return hc;
	}

	public void readExternal(final ObjectInput in) throws IOException, ClassNotFoundException {
		// LocationCar's flag byte and code come first in the stream, then this class's flag byte
		// and fields.
		super.readExternal(in);
		// A set bit means null: 1 address, 2 country, 4 name, 8 state. A byte of 12 means only
		// address and country follow.
		byte[] nullOrNotNull = new byte[1];
		in.readFully(nullOrNotNull);
		if ((nullOrNotNull[0] & 1) == 0) {
			this.address = (AddressCar) in.readObject();
		} else {
			this.address = null;
		}
		if ((nullOrNotNull[0] & 2) == 0) {
			this.country = (CodeDescriptor) in.readObject();
		} else {
			this.country = null;
		}
		if ((nullOrNotNull[0] & 4) == 0) {
			this.name = (String) in.readObject();
		} else {
			this.name = null;
		}
		if ((nullOrNotNull[0] & 8) == 0) {
			this.state = (CodeDescriptor) in.readObject();
		} else {
			this.state = null;
		}
	}

	public void writeExternal(final ObjectOutput out) throws IOException {
		// Field objects must be written in the order readExternal tests the bits, or they land in
		// the wrong fields.
		super.writeExternal(out);
		byte[] nullOrNotNull = new byte[1];
		if (this.address == null) {
			nullOrNotNull[0] |= 1;
		}
		if (this.country == null) {
			nullOrNotNull[0] |= 2;
		}
		if (this.name == null) {
			nullOrNotNull[0] |= 4;
		}
		if (this.state == null) {
			nullOrNotNull[0] |= 8;
		}
		out.write(nullOrNotNull);
		if (this.address != null) {
			out.writeObject(this.address);
		}
		if (this.country != null) {
			out.writeObject(this.country);
		}
		if (this.name != null) {
			out.writeObject(this.name);
		}
		if (this.state != null) {
			out.writeObject(this.state);
		}
	}
}
