/*
 * Carries two Integer identifiers, elementInternalID and pricingSolutionInternalID, and no child
 * entities of its own. Visitor traversal adds nothing beyond the inherited children, and equality,
 * hashing and the externalized form are all built from the two IDs, with a one-byte null mask
 * written before them.
 */
package com.dalrotia.ocg.objectmodel.common.journey;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public class ElementReference extends EntityImpl implements Entity {
    private Integer elementInternalID;
    private Integer pricingSolutionInternalID;

    public Integer getElementInternalID() {
        return this.elementInternalID;
    }

    public void setElementInternalID(Integer elementInternalID) {
        this.elementInternalID = elementInternalID;
    }

    public Integer getPricingSolutionInternalID() {
        return this.pricingSolutionInternalID;
    }

    public void setPricingSolutionInternalID(Integer pricingSolutionInternalID) {
        this.pricingSolutionInternalID = pricingSolutionInternalID;
    }

    public void accept(Visitor visitor) {
        if (visitor == null) {
            return;
        }
        if (!visitor.visit(this)) {
            return;
        }
        // Descends only into children inherited from EntityImpl, since neither ID is visitable.
        this.visitChildren(visitor);
    }

    public void visitChildren(Visitor visitor) {
        super.visitChildren(visitor);
    }

    public Object clone() throws CloneNotSupportedException {
        // Both fields are immutable Integer objects, so the copy can share them with the original.
        return super.clone();
    }

    public boolean equals(Object object) {
        if ((object == null) || !(object instanceof ElementReference)) {
            return false;
        }
        boolean eq = true;
        ElementReference other = (ElementReference)object;

        // Each ID matches when both are null or Integer.equals agrees, so two references carrying
        // the same values are equal regardless of identity.
        eq &= (this.elementInternalID == null)? (other.elementInternalID == null) : this.elementInternalID.equals(other.elementInternalID);
        eq &= (this.pricingSolutionInternalID == null)? (other.pricingSolutionInternalID == null) : this.pricingSolutionInternalID.equals(other.pricingSolutionInternalID);
        return eq;
    }

    public int hashCode() {
        // Adds both ID values to the base; IDs 3 and 7 give 314169 in either order, so swapped
        // pairs share a hash while remaining unequal.
        int hc = 314159;

        hc += (this.elementInternalID == null)? 0 : this.elementInternalID.hashCode();
        hc += (this.pricingSolutionInternalID == null)? 0 : this.pricingSolutionInternalID.hashCode();
        return hc;
    }

    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
        byte[] nullOrNotNull = new byte[1];

        in.readFully(nullOrNotNull);
        // Mask bit 1 marks a null element ID and bit 2 a null pricing-solution ID; only the
        // non-null IDs follow, element ID first, in the same order writeExternal writes them.
        if ((nullOrNotNull[0] & 1) == 0) {
            this.elementInternalID = (Integer)in.readObject();
        }
        else {
            this.elementInternalID = null;
        }

        if ((nullOrNotNull[0] & 2) == 0) {
            this.pricingSolutionInternalID = (Integer)in.readObject();
        }
        else {
            this.pricingSolutionInternalID = null;
        }
    }

    public void writeExternal(ObjectOutput out) throws IOException {
        byte[] nullOrNotNull = new byte[1];

        if (this.elementInternalID == null) {
            nullOrNotNull[0] |= 1;
        }
        if (this.pricingSolutionInternalID == null) {
            nullOrNotNull[0] |= 2;
        }
        out.write(nullOrNotNull);
        if (this.elementInternalID != null) {
            out.writeObject(this.elementInternalID);
        }
        if (this.pricingSolutionInternalID != null) {
            out.writeObject(this.pricingSolutionInternalID);
        }
    }
}
