/*
 * Per-vendor biasing that extends CarAvailabilityRequestBiasing, so besides its own vendor code
 * and list of profile rule-set biasings it also carries the inherited vendor rule-set list.
 * Visiting, equality, hashing, cloning and streaming each run the superclass version first.
 * Visiting walks the inherited list, then the profile list. Equality and hashing cover the
 * inherited list before the profile list and vendor code. The stream holds the superclass flag
 * byte and list before this class's flag byte and fields. As in the superclass, the profile list
 * is created lazily by its getter, and a null field is treated like an empty list.
 */
package com.dalrotia.jcp.objectmodel.ruleservice.biasing;

import com.dalrotia.ocg.objectmodel.util.Visitable;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Iterator;

public class CarVendorRuleSetRequestBiasing extends CarAvailabilityRequestBiasing {
	
	private ProfileRuleSetRequestBiasingList profileRuleSetRequestBiasing;
	private String vendorCode;
	
	public ProfileRuleSetRequestBiasingList getProfileRuleSetRequestBiasing() {
		if (profileRuleSetRequestBiasing == null) {
			profileRuleSetRequestBiasing = new ProfileRuleSetRequestBiasingList();
		} 
		
		return profileRuleSetRequestBiasing;
	}
	
	public void setProfileRuleSetRequestBiasing(ProfileRuleSetRequestBiasingList profileRuleSetRequestBiasing) {
		if (profileRuleSetRequestBiasing == null) {
			throw new IllegalArgumentException("member `com.dalrotia.jcp.objectmodel.ruleservice.biasing.ProfileRuleSetRequestBiasingList profileRuleSetRequestBiasing' cannot be set to `null'");			
		}
	
		this.profileRuleSetRequestBiasing = profileRuleSetRequestBiasing;
	}
	
	public String getVendorCode() {
		return vendorCode;
	}
	
	public void setVendorCode(String vendorCode) {
		this.vendorCode = vendorCode;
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
		
		if (profileRuleSetRequestBiasing != null) {
			Iterator itProfileRuleSetRequestBiasing = profileRuleSetRequestBiasing.iterator();
			while (itProfileRuleSetRequestBiasing.hasNext()) {
				com.dalrotia.ocg.objectmodel.util.Visitable visitable = 
					(ProfileRuleSetRequestBiasing) itProfileRuleSetRequestBiasing.next();
				if (visitable != null) {
					visitable.accept(visitor);
				}
			}
			
		}
		
	}

	public Object clone() throws CloneNotSupportedException {
		CarVendorRuleSetRequestBiasing copy = (CarVendorRuleSetRequestBiasing)super.clone();

		if (profileRuleSetRequestBiasing != null) {
			try {
				// Cloning the profile list goes through the list's own public clone, found by
				// reflection, so the copy gets whatever that clone returns; failures are rethrown
				// as CloneNotSupportedException.
				copy.profileRuleSetRequestBiasing = (ProfileRuleSetRequestBiasingList)
					profileRuleSetRequestBiasing.getClass().getMethod("clone").invoke(profileRuleSetRequestBiasing);
			} catch (Exception ex) {
				throw new CloneNotSupportedException(ex.getMessage()); 
			}
		}
		
		return copy;
	}
	
	public boolean equals(Object object) {
		if (object != null && object instanceof CarVendorRuleSetRequestBiasing) {

			// super.equals already checks the inherited vendor rule-set list, so the result here
			// is true only if both levels match.
			boolean eq = super.equals(object);
			CarVendorRuleSetRequestBiasing other = (CarVendorRuleSetRequestBiasing) object;

			if (this.profileRuleSetRequestBiasing == null) {
				eq = eq && (other.profileRuleSetRequestBiasing == null || other.profileRuleSetRequestBiasing.isEmpty());
			} else if (other.profileRuleSetRequestBiasing == null) {
				eq = eq && (this.profileRuleSetRequestBiasing == null || this.profileRuleSetRequestBiasing.isEmpty());
			} else {
				eq = eq && this.profileRuleSetRequestBiasing.equals(other.profileRuleSetRequestBiasing);
			}
			
			// vendorCode uses plain null-safe equality: a null code equals only another null code,
			// unlike the lists, where null also matches empty.
			eq = eq && (this.vendorCode == null ? other.vendorCode == null : this.vendorCode.equals(other.vendorCode));
			
			return eq;
		}
		return false;
	}
	
	public int hashCode() {
		int hc = super.hashCode();

		hc += (this.profileRuleSetRequestBiasing == null || this.profileRuleSetRequestBiasing.isEmpty()) ? 0 : this.profileRuleSetRequestBiasing.hashCode();
		hc += (this.vendorCode == null ? 0 : this.vendorCode.hashCode());
		
		return hc;
	}	
	
	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
		super.readExternal(in);
		
		byte[] nullOrNotNull = new byte[1];
		
		in.readFully(nullOrNotNull);
		// Bit 0 governs the profile list and bit 1 the vendor code, read in the same order they
		// were written.
		if ((nullOrNotNull[0] & (1 << 0)) == 0) {
			this.profileRuleSetRequestBiasing = (ProfileRuleSetRequestBiasingList) in.readObject();
		} else {
			this.profileRuleSetRequestBiasing = null;
		}
		if ((nullOrNotNull[0] & (1 << 1)) == 0) {
			this.vendorCode = (String) in.readObject();
		} else {
			this.vendorCode = null;
		}
	}
	
	public void writeExternal(ObjectOutput out) throws IOException {
		super.writeExternal(out);

		// One bit per field, set when that field is null and therefore not written
		byte[] nullOrNotNull = new byte[1];
		
		// For example, a present list with a null vendor code gives flag byte 2: bit 1 is set and
		// bit 0 is clear, so only the list object follows.
		if (this.profileRuleSetRequestBiasing == null) { 
			nullOrNotNull[0] |= (1 << 0);
		}
		if (this.vendorCode == null) {
			nullOrNotNull[0] |= (1 << 1);
		}
		out.write(nullOrNotNull);
		if (this.profileRuleSetRequestBiasing != null) {
			out.writeObject(this.profileRuleSetRequestBiasing);
		}
		if (this.vendorCode != null) {
			out.writeObject(this.vendorCode);
		}
	}
}
