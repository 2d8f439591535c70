/*
 * Holds the segment-level data for a service item: a Segment reference, a fully-provider-supported
 * flag that starts as TRUE, and an optional metadata holder. The holder is created on demand by
 * ServiceSegmentInfoMetadataHolder.getMetaHolder. Visiting, cloning, equality, hashing and
 * externalization each run the superclass step first and then handle this class's fields.
 * readExternal and writeExternal must keep the same field order and flag bits for a written object
 * to read back.
 */
package com.dalrotia.ocg.objectmodel.common.journey;

import com.dalrotia.ocg.objectmodel.middleware.ServiceItemInfo;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public class ServiceSegmentInfo extends ServiceItemInfo implements SegmentInterface
{

   /**
    * @return Returns the value of the fullyProviderSupported field.
    * @see #setFullyProviderSupported
    */
    public Boolean getFullyProviderSupported()
    {   
        return this.fullyProviderSupported;
    }
    /**
     * @param fullyProviderSupported An argument for the fullyProviderSupported field.
     * @see #getFullyProviderSupported
     */
    public void setFullyProviderSupported(Boolean fullyProviderSupported)
    {   
        this.fullyProviderSupported = fullyProviderSupported;
    }
    /**
     * @return Returns the value of the segment field.
     * @see #setSegment
     */
    public Segment getSegment()
    {   
        return this.segment;
    }
    /**
     * @param segment An argument for the segment field.
     * @see #getSegment
     */
    public void setSegment(Segment segment)
    {   
        this.segment = segment;
    }

    // Visitor pattern
    public void accept(Visitor visitor)
    {
        if (visitor == null)
        {   
            return;
        }

        if (!visitor.visit(this))
        {   
            return;
        }

        // If visit returns false, neither the inherited children nor the segment are visited.
        visitChildren(visitor);
    }

    public void visitChildren(Visitor visitor)
    {
        // Delegate to super.
        super.visitChildren(visitor);
        // Of this class's own fields, only the segment is handed to the visitor. The flag and the
        // metadata holder are not traversed.
        if (this.segment != null)
        {   
            this.segment.accept(visitor);
        }
    }

    /**
     * Clones the object.
     *
     */
    public Object clone() throws CloneNotSupportedException
    {
        ServiceSegmentInfo copy = (ServiceSegmentInfo)super.clone();
        // The Segment reference is shared, not copied, so changes to that Segment show through
        // both the original and the clone.
        copy.segment = this.segment;
        return copy;
    }

    /**
     * @see java.lang.Object#equals(java.lang.Object)
     */
    public boolean equals(Object object)
    {
        if (object == null || !(object instanceof ServiceSegmentInfo))
        {   
            return false;
        }

        // Inherited fields must match first. The metadata holder is not compared, and hashCode
        // also leaves it out, so objects that differ only in metadata are equal and hash alike.
        boolean eq = super.equals(object);
        ServiceSegmentInfo other = (ServiceSegmentInfo)object;

        eq = eq && (this.fullyProviderSupported == null ? other.fullyProviderSupported == null : this.fullyProviderSupported.equals(other.fullyProviderSupported));
        eq = eq && (this.segment == null ? other.segment == null : this.segment.equals(other.segment));

        return eq;
    }

    /**
     * @see java.lang.Object#hashCode()
     */
    public int hashCode()
    {
        int hc = super.hashCode();

        hc += (this.fullyProviderSupported == null ? 0 : this.fullyProviderSupported.hashCode());
        hc += (this.segment == null ? 0 : this.segment.hashCode());

        return hc;
    }

    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException
    {
        // The superclass data comes first because writeExternal writes it first. The stream is
        // read in exactly the order it was written.
        super.readExternal(in);
        // a set bit marks a field that was written as null
        byte[] nullOrNotNull = new byte[1];
        in.readFully(nullOrNotNull);


        // Flag bits: 0x01 is the holder, 0x02 is fullyProviderSupported and 0x04 is the segment. A
        // set bit means no object follows for that field.
        if ((nullOrNotNull[0] & 0x01) == 0)
        {   
            this.serviceSegmentInfoMetadataHolder = (ServiceSegmentInfoMetadataHolder)in.readObject();
        }
        else
        {   
            this.serviceSegmentInfoMetadataHolder = null;
        }
        if ((nullOrNotNull[0] & 0x02) == 0)
        {   
            // If the flag was written as null, it reads back as null and replaces the TRUE default
            // set at construction.
            this.fullyProviderSupported = (Boolean)in.readObject();
        }
        else
        {   
            this.fullyProviderSupported = null;
        }
        if ((nullOrNotNull[0] & 0x04) == 0)
        {   
            this.segment = (Segment)in.readObject();
        }
        else
        {   
            this.segment = null;
        }
    }
    // end of readExternal

    public void writeExternal(ObjectOutput out) throws IOException
    {
        super.writeExternal(out);

        // a set bit marks a null field, which is then not written
        byte[] nullOrNotNull = new byte[1];
        // For example, with no holder, the flag set and a segment present, the byte is 0x01 and
        // only two objects follow it.
        if (this.serviceSegmentInfoMetadataHolder == null)
        {   
            nullOrNotNull[0] |= 0x01;
        }
        if (this.fullyProviderSupported == null)
        {   
            nullOrNotNull[0] |= 0x02;
        }
        if (this.segment == null)
        {   
            nullOrNotNull[0] |= 0x04;
        }
        out.write(nullOrNotNull);

        if (this.serviceSegmentInfoMetadataHolder != null)
        {   
            out.writeObject(this.serviceSegmentInfoMetadataHolder);
        }
        if (this.fullyProviderSupported != null)
        {   
            out.writeObject(this.fullyProviderSupported);
        }
        if (this.segment != null)
        {   
            out.writeObject(this.segment);
        }
    }
    // end of writeExternal

    private Boolean fullyProviderSupported = Boolean.TRUE;
    private Segment segment;
    /**
     * Protected so getMetaHolder can create it lazily. It stays null until then, or when read back
     * as null.
     */
    protected ServiceSegmentInfoMetadataHolder serviceSegmentInfoMetadataHolder;
}
