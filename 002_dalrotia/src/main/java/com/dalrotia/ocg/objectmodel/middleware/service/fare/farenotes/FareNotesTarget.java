/*
 * Abstract base for fare-notes targets that holds one optional FareNotesTargetType and provides
 * visitor traversal, shallow cloning, equality, hashing and externalization over that single
 * field. FareNotesTargetPricingProposal builds on it: its equals and hashCode start from these
 * results, and its readExternal and writeExternal call these first. So this class's flag byte and
 * type name come before the subclass's own data in the stream.
 */
package com.dalrotia.ocg.objectmodel.middleware.service.fare.farenotes;

import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public abstract class FareNotesTarget extends EntityImpl {
    
    private FareNotesTargetType type;

    /**
     * Default constructor
     **/
    public FareNotesTarget() {
    }

    /**
     * Getter for the type
     * 
     * @return The type
     **/
    public FareNotesTargetType getType() {
        return this.type;
    }

    /**
     * Setter for the type
     * 
     * @param newType
     *            The type to set.
     **/
    public void setType(FareNotesTargetType newType) {
        this.type = newType;
    }
    
    /**
     * @see com.dalrotia.ocg.objectmodel.util.Visitable#accept(com.dalrotia.ocg.objectmodel.util.Visitor)
     */
    public void accept(Visitor visitor) {
        if (visitor == null) return;
        boolean visitChildren = visitor.visit(this);
        // A false result from the visitor stops traversal before visitChildren runs.
        if (!visitChildren) return;
        
        visitChildren(visitor);
    }

    /**
     * @see com.dalrotia.ocg.objectmodel.util.Visitable#visitChildren(com.dalrotia.ocg.objectmodel.util.Visitor)
     */
    public void visitChildren(Visitor visitor) {
        super.visitChildren(visitor);
        
    }
    
    /**
     * @see com.dalrotia.ocg.objectmodel.Entity#clone()
     */
    public Object clone() throws CloneNotSupportedException {
        FareNotesTarget clone = (FareNotesTarget)super.clone();
        
        clone.type = this.type;
        
        return clone;
    }
    
    /**
     * @see java.lang.Object#equals(java.lang.Object)
     */
    public boolean equals(Object object) {
        // Only type is compared here; the pricing-proposal subclass ANDs its own field checks onto
        // this result.
        if (object != null && object instanceof FareNotesTarget) {
            boolean eq = true;
            FareNotesTarget object2 = (FareNotesTarget)object;
            
            eq = eq && (this.type == null ? object2.type == null : this.type.equals(object2.type));
            
            return eq;
        } else {
            return false;
        }
    }

    /**
     * @see java.lang.Object#hashCode()
     */
    public int hashCode() {
        int hc = 314159;
        
        // The subclass adds its field hashes to this value; an unset type adds 0 and leaves the
        // base 314159.
        hc += this.type == null ? 0 : this.type.hashCode();
        
        return hc;
    }
     
    /**
     * @see com.dalrotia.ocg.objectmodel.Entity#readExternal(ObjectInput)
     */
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
        final byte[] nullOrNotNull = new byte[1];
        in.readFully(nullOrNotNull);
        
        if ((nullOrNotNull[0] & 0x01) == 0) {
            // The type is stored by constant name: for example TST is written as the string "TST"
            // and turned back into the constant through FareNotesTargetType.valueOf.
            this.type = FareNotesTargetType.valueOf(in.readUTF());
        } else {
            this.type = null;
        }
    }
    
    /**
     * @see com.dalrotia.ocg.objectmodel.Entity#writeExternal(ObjectOutput)
     */
    public void writeExternal(ObjectOutput out) throws IOException {
        final byte[] nullOrNotNull = new byte[1];
        // Bit 0x01 flags a null type so readExternal does not expect a name string; the subclass
        // writes its own flag byte right after this data.
        if (this.type == null) { nullOrNotNull[0] |= 0x01; }
        
        out.write(nullOrNotNull);
        
        if (this.type != null) { out.writeUTF(this.type.name()); }
    }
           
}
