package com.dalrotia.ocg.objectmodel.car.notsem.common.vendor;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

/**
 * Adds the vendor name and access level to the CarVendor fields. The stream holds the parent's
 * block first, then this class's own block.
 */
public class CarVendorInfo extends CarVendor implements Entity {

	private String accessLevel;
	private String name;
	
	/**
	 *  Notifies the users of the agency access level to this vendor.
	 */
	public String getAccessLevel() {
		return accessLevel;
	}

	/**
	 *  Notifies the users of the agency access level to this vendor.
	 */
	public void setAccessLevel(String value) {
		this.accessLevel = value;
	}
	
	/**
	 *  Car Vendor name
	 */
	public String getName() {
		return name;
	}

	/**
	 *  Car Vendor name
	 */
	public void setName(String value) {
		this.name = value;
	}
	
	/**
	 * Accepts a visitor on this instance.
	 * @param visitor The visitor. If null, no operation should be performed
	 * and the method should directly return. Implementations should also
	 * return immediately if the visitor doesn't want to visit this instance.
	 *
	 * @see CarVendor#accept(Visitor)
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
	 * @see CarVendor#visitChildren(Visitor)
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
	 * @see CarVendor#clone()
	 */
	public Object clone()
		throws CloneNotSupportedException {
	
		// No field is reassigned here. All four fields are immutable Strings.
		return super.clone();
	}
	
	public boolean equals(Object object) {
		if ((object == null) || (!(object instanceof CarVendorInfo))) {
        	return false;
		}
        
        // Starts from the parent comparison, so code and corporate discount number must match as
        // well as the two fields below.
        boolean _eq = super.equals(object);
		CarVendorInfo _target = (CarVendorInfo) object;
		
		_eq = _eq && (accessLevel == null ? _target.accessLevel == null : accessLevel.equals(_target.accessLevel));
		_eq = _eq && (name == null ? _target.name == null : name.equals(_target.name));
		
		return _eq;
	}
	
	public int hashCode() {
		// Builds on the parent's sum, so all four fields feed the hash, and equal objects still
		// get equal values.
		int _hc = super.hashCode();
        
		_hc += (accessLevel == null ? 0 : accessLevel.hashCode());
		_hc += (name == null ? 0 : name.hashCode());
		
		return _hc;
	}
	
	public void readExternal(ObjectInput in)
		throws IOException, ClassNotFoundException {

        // The parent block must be consumed first. Example with all four fields set: flag 0, code,
        // discount number, flag 0, accessLevel, name.
        super.readExternal(in);
		// This class has its own flag byte: bit 0 accessLevel, bit 1 name, where a set bit means
		// null.
		byte[] nullOrNotNull = new byte[1];
        int index = 0;
        in.readFully(nullOrNotNull);
        if ((nullOrNotNull[0] & 1 << index++) == 0) {
			this.accessLevel = (String) in.readObject();
		}
        else {
			this.accessLevel = null;
        }
        if ((nullOrNotNull[0] & 1 << index++) == 0) {
			this.name = (String) in.readObject();
		}
        else {
			this.name = null;
        }
	}
	
	public void writeExternal(ObjectOutput out)
		throws IOException {

		// The parent block is written first, matching the order readExternal consumes it in.
		super.writeExternal(out);
		byte[] nullOrNotNull = new byte[1];
        if (this.accessLevel == null) {
			nullOrNotNull[0] |= 1;
		}
        if (this.name == null) {
			nullOrNotNull[0] |= 2;
		}
        out.write(nullOrNotNull);
        if (this.accessLevel != null) {
			out.writeObject(this.accessLevel);
		}
        if (this.name != null) {
			out.writeObject(this.name);
		}
	}
	
}
