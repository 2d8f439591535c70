/*
 * Carries an optional recommendation group id and an optional TargetSystemPath source, with
 * visiting, cloning, equality, hashing and externalization over those two fields. Its equals,
 * hashCode, readExternal and writeExternal do not call the superclass, so EntityImpl state is
 * neither compared, hashed nor written by them. Both externalization methods share one flag byte
 * in which bit 1 marks a null id and bit 2 a null source.
 */
package com.dalrotia.ocg.objectmodel.travelshopper.request;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.middleware.TargetSystemPath;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public class PurchaseConditionElement extends EntityImpl implements Entity
{
    private Integer recommendationGroupId;
    
    private TargetSystemPath source;
    
    public Integer getRecommendationGroupId()
    {
        return this.recommendationGroupId;
    }
    
    public void setRecommendationGroupId(Integer recommendationGroupId)
    {
        this.recommendationGroupId = recommendationGroupId;
    }
    
    public TargetSystemPath getSource()
    {
        return this.source;
    }
    
    public void setSource(TargetSystemPath source)
    {
        this.source = source;
    }
    
    public void accept(Visitor visitor)
    {
        if (visitor == null)
            return;
        if (!visitor.visit(this))
            return;
        visitChildren(visitor);
    }
    
    /**
     * Visits the superclass's children first, then the source; the Integer id is not visited.
     */
    public void visitChildren(Visitor visitor)
    {
        super.visitChildren(visitor);
        if (this.source != null)
            this.source.accept(visitor);
    }
    
    public Object clone() throws CloneNotSupportedException
    {
        PurchaseConditionElement copy = (PurchaseConditionElement) super.clone();
        // The source reference is shared between the original and the copy.
        copy.source = this.source;
        return copy;
    }
    
    public boolean equals(Object object)
    {
        if (object == null || !(object instanceof PurchaseConditionElement))
            return false;
        // Two elements are equal when both fields match by value, with null matching only null.
        boolean eq = true;
        PurchaseConditionElement other = (PurchaseConditionElement) object;
        eq = eq
                && (this.recommendationGroupId == null ? other.recommendationGroupId == null
                        : this.recommendationGroupId.equals(other.recommendationGroupId));
        eq = eq && (this.source == null ? other.source == null : this.source.equals(other.source));
        return eq;
    }
    
    public int hashCode()
    {
        // Starts from a fixed constant and adds each field's hash, zero for a null field, so equal
        // elements hash alike.
        int hc = 314159;
        hc += this.recommendationGroupId == null ? 0 : this.recommendationGroupId.hashCode();
        hc += this.source == null ? 0 : this.source.hashCode();
        return hc;
    }
    
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException
    {
        byte[] nullOrNotNull = new byte[1];
        in.readFully(nullOrNotNull);
        // A clear bit means the value follows in the stream; fields are read in the order they
        // were written.
        if ((nullOrNotNull[0] & 1) == 0)
            this.recommendationGroupId = (Integer) in.readObject();
        else
            this.recommendationGroupId = null;
        if ((nullOrNotNull[0] & 2) == 0)
            this.source = (TargetSystemPath) in.readObject();
        else
            this.source = null;
    }
    
    public void writeExternal(ObjectOutput out) throws IOException
    {
        // For example, id 7 with no source writes flag byte 2 followed by the Integer 7 only.
        byte[] nullOrNotNull = new byte[1];
        if (this.recommendationGroupId == null)
            nullOrNotNull[0] |= 1;
        if (this.source == null)
            nullOrNotNull[0] |= 2;
        out.write(nullOrNotNull);
        if (this.recommendationGroupId != null)
            out.writeObject(this.recommendationGroupId);
        if (this.source != null)
            out.writeObject(this.source);
    }
}
