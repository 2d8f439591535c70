/*
 * Holds one optional category preference value and gives it the object model's shared entity
 * behaviour: visitor traversal, shallow cloning, value equality, hashing and a compact
 * externalized form. categoryPreference is the only state, and equals, hashCode and both
 * serialization methods all read it. writeExternal and readExternal must stay in step, because the
 * stream holds a flag byte followed by the enum name only when a category is set.
 */
package com.dalrotia.ocg.objectmodel.middleware.service.fare.farenotes;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public abstract class FareNotesPreference extends EntityImpl implements Entity {
    
    private FareNotesCategoryPreferenceEnum categoryPreference;

    /**
     * Default constructor
     **/
    public FareNotesPreference() {
    }

    /**
     * Getter for the category preference
     * 
     * @return The category preference, or null if not set.
     **/
    public FareNotesCategoryPreferenceEnum getCategoryPreference() {
        return categoryPreference;
    }

    /**
     * Setter for the category preference
     * 
     * @param newCategoryPreference
     *            The category preference to set, may be null.
     **/
    public void setCategoryPreference(FareNotesCategoryPreferenceEnum newCategoryPreference) {
        this.categoryPreference = newCategoryPreference;
    }
    
    /**
     * @see com.dalrotia.ocg.objectmodel.util.Visitable#accept(com.dalrotia.ocg.objectmodel.util.Visitor)
     */
    public void accept(Visitor visitor) {
        if (visitor == null) return;
        // The visitor's return value decides whether traversal goes deeper; false stops here and
        // visitChildren is skipped.
        boolean visitChildren = visitor.visit(this);
        if (!visitChildren) return;
        
        visitChildren(visitor);
    }

    /**
     * @see com.dalrotia.ocg.objectmodel.util.Visitable#visitChildren(com.dalrotia.ocg.objectmodel.util.Visitor)
     */
    public void visitChildren(Visitor visitor) {
        // Only the inherited children are visited; the category value is never handed to the
        // visitor.
        super.visitChildren(visitor);
        
    }
    
    /**
     * @see com.dalrotia.ocg.objectmodel.Entity#clone()
     */
    public Object clone() throws CloneNotSupportedException {
        FareNotesPreference clone = (FareNotesPreference)super.clone();
        
        // The copy gets the same enum reference as the original.
        clone.categoryPreference = this.categoryPreference;
        
        return clone;
    }
    
    /**
     * @see java.lang.Object#equals(java.lang.Object)
     */
    public boolean equals(Object object) {
        // Any FareNotesPreference subclass qualifies and super.equals is not called, so two
        // instances with the same category, or with both null, compare equal.
        if (object != null && object instanceof FareNotesPreference) {
            boolean eq = true;
            FareNotesPreference object2 = (FareNotesPreference)object;
            
            eq = eq && (this.categoryPreference == null ? object2.categoryPreference == null : this.categoryPreference.equals(object2.categoryPreference));
            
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
        
        // A null category adds 0, so an unset preference hashes to the base 314159, which fits
        // equals treating two nulls as equal.
        hc += this.categoryPreference == null ? 0 : this.categoryPreference.hashCode();
        
        return hc;
    }
     
    /**
     * @see com.dalrotia.ocg.objectmodel.Entity#readExternal(ObjectInput)
     */
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
        final byte[] nullOrNotNull = new byte[1];
        in.readFully(nullOrNotNull);
        
        // Bit 0x01 set marks a null category; when it is clear, the name string written by
        // writeExternal follows.
        if ((nullOrNotNull[0] & 0x01) == 0) {
            this.categoryPreference = FareNotesCategoryPreferenceEnum.valueOf(in.readUTF());
        } else {
            this.categoryPreference = null;
        }
    }
    
    /**
     * @see com.dalrotia.ocg.objectmodel.Entity#writeExternal(ObjectOutput)
     */
    public void writeExternal(ObjectOutput out) throws IOException {
        final byte[] nullOrNotNull = new byte[1];
        // For example, a null category writes the single byte 0x01 and nothing else; a set
        // category writes 0x00 and then its name through writeUTF.
        if (this.categoryPreference == null) { nullOrNotNull[0] |= 0x01; }
        
        out.write(nullOrNotNull);
        
        if (this.categoryPreference != null) { out.writeUTF(this.categoryPreference.name()); }
    }
           
}
