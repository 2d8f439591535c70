/*
 * Holds one service segment as the shared state of pricing segment options and carries it through
 * visiting, cloning, equality, hashing and externalised serialisation. The class is abstract, so
 * only subclasses are created. accept visits this object, then the base entity's children, then
 * the segment. writeExternal and readExternal use a one-byte null flag followed by the segment, so
 * the two must stay in step.
 */
package com.dalrotia.ocg.objectmodel.middleware.request.settings;

import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.common.journey.ServiceSegmentInfo;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public abstract class PricingSegmentOption extends EntityImpl
{
    private ServiceSegmentInfo segment;

    public ServiceSegmentInfo getSegment()
    {
        return segment;
    }

    public void setSegment(ServiceSegmentInfo segment)
    {
        this.segment = segment;
    }

    public void accept(Visitor visitor)
    {
        if (  visitor == null)
        {
            return;
        }
        // A visitor that returns false from visit stops the walk here, so neither the inherited
        // children nor the segment are visited.
        if (!visitor.visit(this))
        {
            return;
        }

        visitChildren(visitor);
    }

    public void visitChildren(Visitor visitor)
    {
        super.visitChildren(visitor);

        if (segment != null)
        {
            segment.accept(visitor);
        }
    }

    public Object clone() throws CloneNotSupportedException
    {
        PricingSegmentOption copy = (PricingSegmentOption)super.clone();

        // Only the reference is copied, so the clone and the original share one segment object.
        copy.segment = this.segment;

        return copy;
    }

    public boolean equals(Object object)
    {
        if (  object == null ||
            !(object instanceof PricingSegmentOption) )
        {
            return false;
        }
        boolean eq = true;

        PricingSegmentOption other = (PricingSegmentOption)object;
        // Only the segment decides equality; options of different subclasses with equal or
        // both-null segments compare equal.
        eq = eq && ( segment == null ? other.segment == null : segment.equals(other.segment) );

        return eq;
    }

    public int hashCode()
    {
        int hc = 314159;

        hc += segment == null ? 0 : segment.hashCode();

        return hc;
    }

    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException
    {
        byte[] nullOrNotNull = new byte[1];
        in.readFully(nullOrNotNull);
        // A set bit 0x01 means the writer had a null segment and no object follows.
        if (( nullOrNotNull[0] & 0x01 ) == 0x00)
        {
            segment = (ServiceSegmentInfo)in.readObject();
        }
        else
        {
            segment = null;
        }
    }

    public void writeExternal(ObjectOutput out) throws IOException
    {
        byte[] nullOrNotNull = new byte[1];
        if (segment == null)
        {
            // For a null segment the stream holds only the byte 0x01; otherwise it holds 0x00
            // followed by the segment.
            nullOrNotNull[0] |= 0x01;
        }
        
        out.write(nullOrNotNull);

        if (segment != null)
        {
            out.writeObject(segment);
        }
    }
}
