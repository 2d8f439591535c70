/*
 * Extends RulesApplication with an optional cabin-upgrade flag, layering its equality, hash and
 * stream format on top of the parent's. equals, hashCode, readExternal and writeExternal each run
 * the parent version first. The stream therefore holds the parent's data, followed by this class's
 * own one-byte null mask and then the Boolean when present.
 */
package com.dalrotia.ocg.objectmodel.common.rules;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public class AirRulesApplication extends RulesApplication
    implements RulesInfo, com.dalrotia.ocg.objectmodel.Entity
{ 
    private Boolean cabinUpgraded;

    /**
     * Getter for member 'cabinUpgraded'. 
     *
     * @return java.lang.Boolean cabinUpgraded
     */
    public Boolean getCabinUpgraded() { return cabinUpgraded;}

    /**
     * Setter for member 'cabinUpgraded'.
     *
     * @param cabinUpgraded java.lang.Boolean 
     */
    public void setCabinUpgraded(Boolean cabinUpgraded) { this.cabinUpgraded = cabinUpgraded;}


    public void accept(com.dalrotia.ocg.objectmodel.util.Visitor visitor) {
        if(visitor == null)
            return;
        if(!visitor.visit(this))
            return;
        visitChildren(visitor);
    }

    /**
     * This class adds no child entities, so only the inherited ones are visited.
     */
    public void visitChildren(com.dalrotia.ocg.objectmodel.util.Visitor visitor) { super.visitChildren(visitor);}

    public Object clone()
        throws CloneNotSupportedException
    {
        // No field is reassigned here, so the copy's cabinUpgraded is whatever the inherited clone
        // leaves in it.
        return super.clone();
    }

    public boolean equals(Object object)
    {
        if((object == null) || !(object instanceof AirRulesApplication)) {
            return false;
        }
        boolean bEquals = super.equals(object);
        
        AirRulesApplication objectToBeCompared = (AirRulesApplication) object;
        
        // The parent's fields must already be equal, and then the flags must match, with null
        // matching only null.
        bEquals = bEquals && (this.cabinUpgraded == null ? objectToBeCompared.cabinUpgraded == null : this.cabinUpgraded.equals(objectToBeCompared.cabinUpgraded));
        return bEquals;
    }

    public int hashCode()
    {
        // Builds on the parent hash, adding 0 for a null flag.
        int hc=super.hashCode();

        hc += ((this.cabinUpgraded == null) ? 0 : this.cabinUpgraded.hashCode());
        return hc;
    }

    public void readExternal(ObjectInput in)
        throws IOException, ClassNotFoundException
    {
        // The parent's data must be read first because writeExternal writes it first.
        super.readExternal(in);
        byte[] nullOrNotNull = new byte[1];
        in.readFully(nullOrNotNull);
        if((nullOrNotNull[0] & 1) == 0) {
            cabinUpgraded = (java.lang.Boolean) in.readObject();
        } else {
            cabinUpgraded = null;
        }
    }

    public void writeExternal(ObjectOutput out)
        throws IOException
    {
        super.writeExternal(out);
        byte[] nullOrNotNull = new byte[1];
        // This mask is separate from any the parent writes; bit 1 marks a null flag.
        if(cabinUpgraded == null) nullOrNotNull[0] |= 1;
        out.write(nullOrNotNull);
        if(cabinUpgraded != null) out.writeObject(this.cabinUpgraded);
    }
    
}
