package com.dalrotia.ocg.objectmodel.car.notsem.common.vendor;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

/**
 * A vendor code and a corporate discount number, both optional. Null survives equals, hashCode and
 * externalization.
 */
public class CarVendor extends EntityImpl implements Entity {

	private String code;
	private String corporateDiscountNumber;
	
	/**
	 *  Car Vendor Code (e.g. AT).
	 */
	public String getCode() {
		return code;
	}

	/**
	 *  Car Vendor Code (e.g. AT).
	 */
	public void setCode(String value) {
		this.code = value;
	}
	
	/**
	 *  Corporate Discount Number.
	 */
	public String getCorporateDiscountNumber() {
		return corporateDiscountNumber;
	}

	/**
	 *  Corporate Discount Number.
	 */
	public void setCorporateDiscountNumber(String value) {
		this.corporateDiscountNumber = value;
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
	
		// No field is reassigned here. Both fields are Strings, which are immutable, so a shared
		// reference cannot be changed through the copy.
		return super.clone();
	}
	
	public boolean equals(Object object) {
		// Subclass instances pass this check, and only code and corporateDiscountNumber are
		// compared.
		if ((object == null) || (!(object instanceof CarVendor))) {
        	return false;
		}
        
        boolean _eq = true;
		CarVendor _target = (CarVendor) object;
		
		_eq = _eq && (code == null ? _target.code == null : code.equals(_target.code));
		_eq = _eq && (corporateDiscountNumber == null ? _target.corporateDiscountNumber == null : corporateDiscountNumber.equals(_target.corporateDiscountNumber));
		
		return _eq;
	}
	
	public int hashCode() {
		// The sum starts at 314159. A null field adds 0, and overflow wraps. CarVendorInfo adds
		// its own fields on top of this value.
		int _hc = 314159;
        
		_hc += (code == null ? 0 : code.hashCode());
		_hc += (corporateDiscountNumber == null ? 0 : corporateDiscountNumber.hashCode());
		
		return _hc;
	}
	
	public void readExternal(ObjectInput in)
		throws IOException, ClassNotFoundException {
	
		// Stream layout: one flag byte where a set bit means null (bit 0 code, bit 1
		// corporateDiscountNumber), then each non-null string in that order. Example: only code
		// set gives byte 2, then the code.
		byte[] nullOrNotNull = new byte[1];
        int index = 0;
        in.readFully(nullOrNotNull);
        if ((nullOrNotNull[0] & 1 << index++) == 0) {
			// A non-String object at this point in the stream fails the cast with
			// ClassCastException.
			this.code = (String) in.readObject();
		}
        else {
			this.code = null;
        }
        if ((nullOrNotNull[0] & 1 << index++) == 0) {
			this.corporateDiscountNumber = (String) in.readObject();
		}
        else {
			this.corporateDiscountNumber = null;
        }
	}
	
	public void writeExternal(ObjectOutput out)
		throws IOException {
	
		byte[] nullOrNotNull = new byte[1];
        if (this.code == null) {
			nullOrNotNull[0] |= 1;
		}
        if (this.corporateDiscountNumber == null) {
			nullOrNotNull[0] |= 2;
		}
        out.write(nullOrNotNull);
        // Write order must match the read order in readExternal.
        if (this.code != null) {
			out.writeObject(this.code);
		}
        if (this.corporateDiscountNumber != null) {
			out.writeObject(this.corporateDiscountNumber);
		}
	}
	
}
