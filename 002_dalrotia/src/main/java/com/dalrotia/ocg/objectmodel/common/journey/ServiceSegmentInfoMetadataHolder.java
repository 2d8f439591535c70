/*
 * Carries two Metadata objects for a ServiceSegmentInfo: one for the segment and one at class
 * level. Both start as new, empty instances. getMetaHolder attaches a holder to a
 * ServiceSegmentInfo the first time it is asked for and returns that same holder on every later
 * call. Cloning, visiting and externalization work like the other entities, but externalization
 * covers only these two fields.
 */
package com.dalrotia.ocg.objectmodel.common.journey;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.Metadata;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public class ServiceSegmentInfoMetadataHolder extends EntityImpl implements Entity
{

   /**
    * @return Returns the value of the segmentMetadata field.
    * @see #setSegmentMetadata
    */
    public Metadata getSegmentMetadata()
    {  	
        return this.segmentMetadata;
    }
    /**
     * @param segmentMetadata An argument for the segmentMetadata field.
     * @see #getSegmentMetadata
     */
    public void setSegmentMetadata(Metadata segmentMetadata)
    {  	
        this.segmentMetadata = segmentMetadata;
    }
    /**
     * @return Returns the value of the serviceSegmentInfoClassLevelMetadata field.
     * @see #setServiceSegmentInfoClassLevelMetadata
     */
    public Metadata getServiceSegmentInfoClassLevelMetadata()
    {  	
        return this.serviceSegmentInfoClassLevelMetadata;
    }
    /**
     * @param serviceSegmentInfoClassLevelMetadata An argument for the serviceSegmentInfoClassLevelMetadata field.
     * @see #getServiceSegmentInfoClassLevelMetadata
     */
    public void setServiceSegmentInfoClassLevelMetadata(Metadata serviceSegmentInfoClassLevelMetadata)
    {  	
        this.serviceSegmentInfoClassLevelMetadata = serviceSegmentInfoClassLevelMetadata;
    }

    /**
     * The first call stores a new holder in the protected field; later calls return that same
     * instance. Passing null throws NullPointerException when the field is read.
     */
    public static ServiceSegmentInfoMetadataHolder getMetaHolder(ServiceSegmentInfo serviceSegmentInfo)
    {  	
        if (serviceSegmentInfo.serviceSegmentInfoMetadataHolder == null)
        {
            serviceSegmentInfo.serviceSegmentInfoMetadataHolder = new ServiceSegmentInfoMetadataHolder();
        }

        return serviceSegmentInfo.serviceSegmentInfoMetadataHolder;
    }

    // Visitor pattern
    public void accept(Visitor visitor)
    {
        if (visitor == null)
        {
            return;
        }

        // A false result from visit skips visitChildren.
        if (!visitor.visit(this))
        {
            return;
        }

        visitChildren(visitor);
    }

    /**
     * Only the inherited children are visited. Neither Metadata field is handed to the visitor.
     */
    public void visitChildren(Visitor visitor)
    {
        // Delegate to super.
        super.visitChildren(visitor);
    }

    /**
     * Clones the object.
     *
     */
    public Object clone() throws CloneNotSupportedException
    {
        ServiceSegmentInfoMetadataHolder copy = (ServiceSegmentInfoMetadataHolder)super.clone();
        // Both Metadata references are shared, so the clone and the original see the same Metadata
        // objects.
        copy.segmentMetadata = this.segmentMetadata;
        copy.serviceSegmentInfoClassLevelMetadata = this.serviceSegmentInfoClassLevelMetadata;
        return copy;
    }

    /**
     * The superclass readExternal is not called, matching writeExternal, which also writes only
     * these two fields. Adding a superclass step on one side only would misalign the stream.
     */
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException
    {
        // a set bit marks a field that was written as null
        byte[] nullOrNotNull = new byte[1];
        in.readFully(nullOrNotNull);


        // Bit 0x01 marks segmentMetadata and bit 0x02 marks the class-level metadata. A set bit
        // means the field was written as null and no object follows.
        if ((nullOrNotNull[0] & 0x01) == 0)
        {  	
            this.segmentMetadata = (Metadata)in.readObject();
        }
        else
        {  	
            this.segmentMetadata = null;
        }
        if ((nullOrNotNull[0] & 0x02) == 0)
        {  	
            this.serviceSegmentInfoClassLevelMetadata = (Metadata)in.readObject();
        }
        else
        {  	
            this.serviceSegmentInfoClassLevelMetadata = null;
        }
    }
    // end of readExternal

    public void writeExternal(ObjectOutput out) throws IOException
    {

        // a set bit marks a null field, which is then not written
        byte[] nullOrNotNull = new byte[1];
        // A fresh holder has both fields non-null, so it writes 0x00 and then two objects. If
        // segmentMetadata is set to null, it writes 0x01 and then one object.
        if (this.segmentMetadata == null)
        {  	
            nullOrNotNull[0] |= 0x01;
        }
        if (this.serviceSegmentInfoClassLevelMetadata == null)
        {  	
            nullOrNotNull[0] |= 0x02;
        }
        out.write(nullOrNotNull);

        if (this.segmentMetadata != null)
        {  	
            out.writeObject(this.segmentMetadata);
        }
        if (this.serviceSegmentInfoClassLevelMetadata != null)
        {  	
            out.writeObject(this.serviceSegmentInfoClassLevelMetadata);
        }
    }
    // end of writeExternal

    private Metadata segmentMetadata = new Metadata();
    /**
     * Both fields start non-null. They become null only through a setter or when read back with
     * their flag bit set.
     */
    private Metadata serviceSegmentInfoClassLevelMetadata = new Metadata();
}
