/*
 * Request biasing that groups a list of per-vendor rule-set biasings. The list is created lazily
 * by its getter and can never be set to null. The field may still be null until it is first read,
 * or after reading a stream that marked it absent. equals and hashCode treat that null like an
 * empty list, so lazy creation does not change either result. Visiting walks each non-null entry
 * of the list, and the external form is one flag byte followed, when present, by the whole list as
 * a single object.
 */
package com.dalrotia.jcp.objectmodel.ruleservice.biasing;

import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.util.Visitable;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Iterator;

public class CarAvailabilityRequestBiasing extends EntityImpl implements RequestBiasing {
	
	private CarVendorRuleSetRequestBiasingList carVendorRuleSetRequestBiasing;
	
	public CarVendorRuleSetRequestBiasingList getCarVendorRuleSetRequestBiasing() {
		// Callers always get a list to add to, and it is stored so later additions are kept.
		if (carVendorRuleSetRequestBiasing == null) {
			carVendorRuleSetRequestBiasing = new CarVendorRuleSetRequestBiasingList();
		} 
		
		return carVendorRuleSetRequestBiasing;
	}
	
	public void setCarVendorRuleSetRequestBiasing(CarVendorRuleSetRequestBiasingList carVendorRuleSetRequestBiasing) {
		if (carVendorRuleSetRequestBiasing == null) {
			throw new IllegalArgumentException("member `com.dalrotia.jcp.objectmodel.ruleservice.biasing.CarVendorRuleSetRequestBiasingList carVendorRuleSetRequestBiasing' cannot be set to `null'");			
		}
	
		this.carVendorRuleSetRequestBiasing = carVendorRuleSetRequestBiasing;
	}
	
	public void accept(Visitor visitor) {
		if (visitor == null) {
			return;
		}
		
		if (!visitor.visit(this)) {
			return;
		}
		
		visitChildren(visitor);
	}
	
	public void visitChildren(Visitor visitor) {
		super.visitChildren(visitor);
		
		// Entries are cast to CarVendorRuleSetRequestBiasing, so anything else placed in the list
		// fails here with a ClassCastException; null entries are skipped.
		if (carVendorRuleSetRequestBiasing != null) {
			Iterator itCarVendorRuleSetRequestBiasing = carVendorRuleSetRequestBiasing.iterator();
			while (itCarVendorRuleSetRequestBiasing.hasNext()) {
				com.dalrotia.ocg.objectmodel.util.Visitable visitable = 
					(CarVendorRuleSetRequestBiasing) itCarVendorRuleSetRequestBiasing.next();
				if (visitable != null) {
					visitable.accept(visitor);
				}
			}
			
		}
		
	}

	public Object clone() throws CloneNotSupportedException {
		CarAvailabilityRequestBiasing copy = (CarAvailabilityRequestBiasing)super.clone();

		if (carVendorRuleSetRequestBiasing != null) {
			try {
				// The list's public clone method is looked up by reflection on its runtime class.
				// Any failure, including a missing method, surfaces as CloneNotSupportedException
				// carrying the original message.
				copy.carVendorRuleSetRequestBiasing = (CarVendorRuleSetRequestBiasingList)
					carVendorRuleSetRequestBiasing.getClass().getMethod("clone").invoke(carVendorRuleSetRequestBiasing);
			} catch (Exception ex) {
				throw new CloneNotSupportedException(ex.getMessage()); 
			}
		}
		
		return copy;
	}
	
	public boolean equals(Object object) {
		if (object != null && object instanceof CarAvailabilityRequestBiasing) {

			boolean eq = true;
			CarAvailabilityRequestBiasing other = (CarAvailabilityRequestBiasing) object;

			// A null list on one side matches a null or empty list on the other. For example, a
			// fresh object and one whose getter was called with nothing added compare equal.
			if (this.carVendorRuleSetRequestBiasing == null) {
				eq = eq && (other.carVendorRuleSetRequestBiasing == null || other.carVendorRuleSetRequestBiasing.isEmpty());
			} else if (other.carVendorRuleSetRequestBiasing == null) {
				eq = eq && (this.carVendorRuleSetRequestBiasing == null || this.carVendorRuleSetRequestBiasing.isEmpty());
			} else {
				eq = eq && this.carVendorRuleSetRequestBiasing.equals(other.carVendorRuleSetRequestBiasing);
			}
			
			return eq;
		}
		return false;
	}
	
	public int hashCode() {
		int hc = 314159;

		// Empty and null lists both add 0, matching the equality rule above.
		hc += (this.carVendorRuleSetRequestBiasing == null || this.carVendorRuleSetRequestBiasing.isEmpty()) ? 0 : this.carVendorRuleSetRequestBiasing.hashCode();
		
		return hc;
	}	
	
	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
		byte[] nullOrNotNull = new byte[1];
		
		in.readFully(nullOrNotNull);
		if ((nullOrNotNull[0] & (1 << 0)) == 0) {
			this.carVendorRuleSetRequestBiasing = (CarVendorRuleSetRequestBiasingList) in.readObject();
		} else {
			this.carVendorRuleSetRequestBiasing = null;
		}
	}
	
	public void writeExternal(ObjectOutput out) throws IOException {
		// One bit per field, set when that field is null and therefore not written
		byte[] nullOrNotNull = new byte[1];
		
		if (this.carVendorRuleSetRequestBiasing == null) { 
			nullOrNotNull[0] |= (1 << 0);
		}
		out.write(nullOrNotNull);
		if (this.carVendorRuleSetRequestBiasing != null) {
			out.writeObject(this.carVendorRuleSetRequestBiasing);
		}
	}
}
