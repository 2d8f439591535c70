package com.dalrotia.ocg.objectmodel.car.notsem.common.location;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

/**
 * Extended location containing full information.
 */
public class ExtendedLocationInfo extends ExtendedLocation implements Entity {

	/**
	 * Address of the location.
	 */
	private AddressCar address;

	/**
	 * Location category name.
	 */
	private String categoryName;

	/**
	 * Contact information.
	 */
	private ContactInfo contactInfo;
	
	/**
	 * Location name.
	 */
	private String name;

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
	 * Getter for the categoryName.
	 *
	 * @return the categoryName
	 */
	public String getCategoryName() {
		return categoryName;
	}

	/**
	 * Setter for the categoryName.
	 *
	 * @param categoryName the categoryName
	 */
	public void setCategoryName(String categoryName) {
		this.categoryName = categoryName;
	}

	/**
	 * Getter for the contactInfo.
	 *
	 * @return the contactInfo
	 */
	public ContactInfo getContactInfo() {
		return contactInfo;
	}

	/**
	 * Setter for the contactInfo.
	 *
	 * @param contactInfo the contactInfo
	 */
	public void setContactInfo(ContactInfo contactInfo) {
		this.contactInfo = contactInfo;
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
	 * Accepts a Visitor for traversal of the OO graph.
	 *
	 * @param visitor the visitor.
	 */
	public void accept(final Visitor visitor) {
		// A null visitor is ignored, and a visitor that returns false from visit stops the walk
		// before any child is reached.
		if (visitor == null) {
			return;
		}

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
		// Inherited children go first, then address and contactInfo; the two String fields are
		// never visited.
		super.visitChildren(visitor);
		if (this.address != null) {
			this.address.accept(visitor);
		}
		if (this.contactInfo != null) {
			this.contactInfo.accept(visitor);
		}
	}

	/**
	 * The copy shares the same address and contactInfo instances with this object, so a change
	 * made through one shows in the other.
	 */
	public Object clone() throws CloneNotSupportedException {
		ExtendedLocationInfo copy = null;
		copy = (ExtendedLocationInfo) super.clone();
		copy.address = this.address;
		copy.contactInfo = this.contactInfo;
		return copy;
	}

	public boolean equals(Object object) {
		if ((object == null) || !(object instanceof ExtendedLocationInfo)) {
			return false;
		}
		boolean eq = true;
		// Inherited fields are compared by the parent class; this class only adds its own four
		// fields.
		eq = eq && super.equals(object);
		final ExtendedLocationInfo other = (ExtendedLocationInfo) object;

		eq = eq && ((this.address == null) ? (other.address == null) : this.address.equals(other.address));
		eq = eq && ((this.categoryName == null) ? (other.categoryName == null) : this.categoryName.equals(other.categoryName));
		eq = eq && ((this.contactInfo == null) ? (other.contactInfo == null) : this.contactInfo.equals(other.contactInfo));
		eq = eq && ((this.name == null) ? (other.name == null) : this.name.equals(other.name));

		return eq;
	}

	public int hashCode() {
		// Field hashes are added onto the parent's hash, a null field counting as 0; int overflow
		// wraps silently.
		int hc = super.hashCode();
		hc += this.address == null ? 0 : this.address.hashCode();
		hc += this.categoryName == null ? 0 : this.categoryName.hashCode();
		hc += this.contactInfo == null ? 0 : this.contactInfo.hashCode();
		hc += this.name == null ? 0 : this.name.hashCode();
		return hc;
	}

	public void readExternal(final ObjectInput in) throws IOException, ClassNotFoundException {
		super.readExternal(in);
		// One flag byte comes before the fields: a set bit means the field is null and no object
		// follows for it. Bits are 1 address, 2 categoryName, 4 contactInfo, 8 name, so 9 means
		// only categoryName and contactInfo follow.
		byte[] nullOrNotNull = new byte[1];
		in.readFully(nullOrNotNull);
		if ((nullOrNotNull[0] & 1) == 0) {
			this.address = (AddressCar) in.readObject();
		} else {
			this.address = null;
		}
		if ((nullOrNotNull[0] & 2) == 0) {
			this.categoryName = (String) in.readObject();
		} else {
			this.categoryName = null;
		}
		if ((nullOrNotNull[0] & 4) == 0) {
			this.contactInfo = (ContactInfo) in.readObject();
		} else {
			this.contactInfo = null;
		}
		if ((nullOrNotNull[0] & 8) == 0) {
			this.name = (String) in.readObject();
		} else {
			this.name = null;
		}
	}

	public void writeExternal(final ObjectOutput out) throws IOException {
		// Parent fields are written and read first; the field objects must follow in the order the
		// reader tests the bits.
		super.writeExternal(out);
		byte[] nullOrNotNull = new byte[1];
		if (this.address == null) {
			nullOrNotNull[0] |= 1;
		}
		if (this.categoryName == null) {
			nullOrNotNull[0] |= 2;
		}
		if (this.contactInfo == null) {
			nullOrNotNull[0] |= 4;
		}
		if (this.name == null) {
			nullOrNotNull[0] |= 8;
		}
		out.write(nullOrNotNull);
		if (this.address != null) {
			out.writeObject(this.address);
		}
		if (this.categoryName != null) {
			out.writeObject(this.categoryName);
		}
		if (this.contactInfo != null) {
			out.writeObject(this.contactInfo);
		}
		if (this.name != null) {
			out.writeObject(this.name);
		}
	}
}
