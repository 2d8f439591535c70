package com.dalrotia.ocg.objectmodel.middleware.request.settings;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

/**
 * Transportation pricing option.
 */
public class TransportationPricingOption 
	extends PricingOption
	implements Entity {

	/**
	 * Cabin option
	 */
	private PricingCabinOption cabinOption;

	/**
	 * Constructor for TransportationPricingOption.
	 */
	public TransportationPricingOption() {
		super();
	}
	
	/**
	 * Returns the cabin option.
	 * 
	 * @return PricingCabinOption
	 */
	public PricingCabinOption getCabinOption() {
		return cabinOption;
	}

	/**
	 * Sets the cabin option.
	 * 
	 * @param newCabinOption The cabin option to set
	 */
	public void setCabinOption(PricingCabinOption newCabinOption) {
		this.cabinOption = newCabinOption;
	}
	
	/**
	 * Accept visitor
	 */
	public void accept(Visitor visitor) {
		if (visitor == null) return;
		boolean visitChildren = visitor.visit(this);
		if (!visitChildren) return;
		visitChildren(visitor);
	}

	/**
	 * Visit children
	 * 
	 * @param visitor com.dalrotia.ocg.objectmodel.util.Visitor
	 */
	public void visitChildren(Visitor visitor) {
		// Superclass children are visited before the cabin option. A null cabin option is skipped.
		super.visitChildren(visitor);
		if (cabinOption != null) {
			cabinOption.accept(visitor);
		}
	}
	
	/**
	 * Clones the attributes and associations of this class.
	 */
	public Object clone() throws CloneNotSupportedException {
		// The cabin option is not copied: the clone and the original refer to the same
		// PricingCabinOption, so changes to it show in both.
		TransportationPricingOption c = (TransportationPricingOption)super.clone();
		
		// Clone cabin option
		c.cabinOption = cabinOption;
		
		return c;				
	}		

	/**
	 * Verifies if this instance is the same than the specified one.
	 */
	public boolean equals(Object o) {
		if (o == null) return false;
		if (!(o instanceof TransportationPricingOption)) return false;
		boolean eq = super.equals(o);
		TransportationPricingOption other = (TransportationPricingOption)o;

		// Compares cabin option
		eq = eq && (cabinOption == null ? other.cabinOption == null : cabinOption.equals(other.cabinOption));
		
		return eq;		
	}

	/**
	 * Computes and returns the hashcode for this instance.
	 */
	public int hashCode() {
		// A null cabin option adds 0, consistent with equals treating two nulls as equal.
		int hc = super.hashCode();
		// Hash cabin option
		hc += cabinOption == null ? 0 : cabinOption.hashCode();
		return hc;
	}

	/**
	 * Layout after the superclass data: one flag byte whose bit 0x1 marks a null cabin option,
	 * then the serialized object only when the bit is clear. This must match writeExternal.
	 */
	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
		super.readExternal(in);

		byte[] nullOrNotNull = new byte[1];
		in.readFully(nullOrNotNull);

		// Read cabin option
		if ((nullOrNotNull[0] & 0x1) == 0){
			cabinOption = (PricingCabinOption)in.readObject();
		} else {
			cabinOption = null;
		}
	}

	public void writeExternal(ObjectOutput out) throws IOException {
		super.writeExternal(out);

		byte[] nullOrNotNull = new byte[1];

		// Analyse cabin option
		if (cabinOption == null ){
			nullOrNotNull[0] |= 0x1;
		} 

		// The flag byte goes out before the object so the reader knows whether an object follows.
		out.write(nullOrNotNull);

		// Write cabin option 
		if (cabinOption != null){
			out.writeObject(cabinOption);
		}
	}
}
