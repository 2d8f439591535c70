/*
 * A base train rule holding a rank and a rule id, which subclasses such as
 * TrainProviderPreferenceRule extend with their own fields. Equality and hashing use only these
 * two fields on a fixed seed and ignore EntityImpl state. Externalization writes a flag byte for
 * nulls, followed by the values that are present. Because subclasses call these methods first, the
 * rank and id always lead their comparisons and their serialized form.
 */
package com.dalrotia.ocg.objectmodel.train;

import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public class TrainRule extends EntityImpl {

    
	/**
	 * Boxed so that an unset rank can be told apart from zero and encoded as null.
	 */
	private Integer rank;
	private String ruleId;
	

	/**
	 * Returns the rank.
	 */
	public Integer getRank() {
		return rank;
	}

	/**
	 * Sets the rank.
	 */
	public void setRank(Integer rank) {
		this.rank = rank;
	}

	/**
	 * Returns the ruleId.
	 */
	public String getRuleId() {
		return ruleId;
	}

	/**
	 * Sets the ruleId.
	 */
	public void setRuleId(String ruleId) {
		this.ruleId = ruleId;
	}	
	
	/**
	 * @see com.dalrotia.ocg.objectmodel.Entity#accept(com.dalrotia.ocg.objectmodel.util.Visitor)
	 */
	@Override
	public void accept(Visitor visitor) {
		// A null visitor makes the call a no-op.
		if (visitor == null) {
			return;
		}
		if (!visitor.visit(this)) {
			// do not traverse object graph if visitor returns false
			return;
		}
		visitChildren(visitor);
	}

	/**
	 * @see com.dalrotia.ocg.objectmodel.Entity#visitChildren(com.dalrotia.ocg.objectmodel.util.Visitor)
	 */
	@Override
	public void visitChildren(Visitor visitor) {
		super.visitChildren(visitor);
	}

	/**
	 * @see com.dalrotia.ocg.objectmodel.EntityImpl#clone()
	 */
	@Override
	public Object clone() throws CloneNotSupportedException {
        
        return super.clone();
    }

	/**
	 * @see com.dalrotia.ocg.objectmodel.Entity#equals(java.lang.Object)
	 */
	@Override
	public boolean equals(Object object) {
		// Accepts any TrainRule, subclasses included, and compares only rank and ruleId.
		if (object == null || !(object instanceof TrainRule)) {
			return false;
		}

		boolean eq = true;
        TrainRule other = (TrainRule) object;

        eq = eq && (this.rank == null ? other.rank == null : this.rank.equals(other.rank));
        eq = eq && (this.ruleId == null ? other.ruleId == null : this.ruleId.equals(other.ruleId));
        return eq;
		
	}
	
	/**
	 * @see com.dalrotia.ocg.objectmodel.EntityImpl#hashCode()
	 */
	@Override
	public int hashCode() {
		// Fixed seed plus the field hashes, with 0 for null; for example, a rule with both fields
		// null hashes to 314159.
		int hc = 314159;

        hc += this.rank == null ? 0 : this.rank.hashCode();
        hc += this.ruleId == null ? 0 : this.ruleId.hashCode();
        return hc;
	}

	
    /**
     * Invoked by <code>readObject</code> to read the object content.
     */
    @Override
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
        byte[] nullOrNotNull = new byte[1];
        in.readFully(nullOrNotNull);
        // Bit 1 set means rank was null and bit 2 means ruleId was; each present value is one
        // object, read in that order.
        if ((nullOrNotNull[0]&1) == 0) {
            this.rank = (Integer) in.readObject();
        } else {
            this.rank = null;
        }
        if ((nullOrNotNull[0]&2) == 0) {
            this.ruleId = (String) in.readObject();
        } else {
            this.ruleId = null;
        }        
	}
    
    /**
     * Invoked by the <code>writeObject</code> to write the object content.
     */
    @Override
    public void writeExternal(ObjectOutput out) throws IOException {
        byte[] nullOrNotNull = new byte[1];

        // Example: rank 3 with no ruleId gives flag 2, followed by the Integer 3.
        if (this.rank == null) { nullOrNotNull[0] |= 1; }
        if (this.ruleId == null) { nullOrNotNull[0] |= 2; }

        out.write(nullOrNotNull);

        if (this.rank != null) {
            out.writeObject(this.rank);
        }
        if (this.ruleId != null) {
            out.writeObject(this.ruleId);
        }
	}
}
