/*
 * Base for typed biasing parameters that each belong to an owning Rule. The subclasses shown chain
 * their equality, hashing, cloning and streaming to these methods through super, so the owner is
 * always handled before their own value. Visiting descends from the parameter into its owner rule.
 * The external form starts with one flag byte for the owner, followed by the rule only when it is
 * present.
 */
package com.dalrotia.jcp.objectmodel.ruleservice.biasing;

import com.dalrotia.jcp.objectmodel.ruleservice.Rule;
import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public abstract class BiasingParameter extends EntityImpl {
	
	private Rule ownerRule;
	
	public Rule getOwnerRule() {
		return ownerRule;
	}
	
	public void setOwnerRule(Rule ownerRule) {
		this.ownerRule = ownerRule;
	}
	
	/**
	 * A null visitor is ignored, and a visit that returns false stops the walk before the owner
	 * rule is reached.
	 */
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
		
		if (ownerRule != null) {
			ownerRule.accept(visitor);
		}
		
	}

	public Object clone() throws CloneNotSupportedException {
		BiasingParameter copy = (BiasingParameter)super.clone();

		// The copy refers to the same Rule instance as the original; the rule itself is not
		// cloned.
		copy.ownerRule = ownerRule;

		return copy;
	}
	
	public boolean equals(Object object) {
		if (object != null && object instanceof BiasingParameter) {

			boolean eq = true;
			BiasingParameter other = (BiasingParameter) object;

			eq = eq && (this.ownerRule == null ? other.ownerRule == null : this.ownerRule.equals(other.ownerRule));
			
			return eq;
		}
		return false;
	}
	
	public int hashCode() {
		int hc = 314159;

		hc += (this.ownerRule == null ? 0 : this.ownerRule.hashCode());
		
		return hc;
	}	
	
	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
		byte[] nullOrNotNull = new byte[1];
		
		in.readFully(nullOrNotNull);
		if ((nullOrNotNull[0] & (1 << 0)) == 0) {
			this.ownerRule = (Rule) in.readObject();
		} else {
			this.ownerRule = null;
		}
	}
	
	public void writeExternal(ObjectOutput out) throws IOException {
		// One bit per field, set when that field is null and therefore not written
		byte[] nullOrNotNull = new byte[1];
		
		if (this.ownerRule == null) {
			nullOrNotNull[0] |= (1 << 0);
		}
		out.write(nullOrNotNull);
		if (this.ownerRule != null) {
			out.writeObject(this.ownerRule);
		}
	}
}
