package com.dalrotia.jcp.objectmodel.servicepricing;

import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

/**
 * A service carrying a serviceId, a travellerId and a ServiceType. Any of the three may be null.
 */
public class Service extends EntityImpl
{
    private String serviceId;
    private ServiceType serviceType;
    private String travellerId;

    /* Default public constructor */
    public Service()
    {
    }

    /** Get the value of serviceId.
     * @return value of serviceId.
     */
    public String getServiceId()
    {
        return serviceId;
    }

    /** Set the value of serviceId.
     * @param v  Value to assign to serviceId.
     */
    public void setServiceId(String v)
    {
        serviceId = v;
    }

    /** Get the value of serviceType.
     * @return value of serviceType.
     */
    public ServiceType getServiceType()
    {
        return serviceType;
    }

    /** Set the value of serviceType.
     * @param v  Value to assign to serviceType.
     */
    public void setServiceType(ServiceType v)
    {
        serviceType = v;
    }

    /** Get the value of travellerId.
     * @return value of travellerId.
     */
    public String getTravellerId()
    {
        return travellerId;
    }

    /** Set the value of travellerId.
     * @param v  Value to assign to travellerId.
     */
    public void setTravellerId(String v)
    {
        travellerId = v;
    }

    /** Method accept(Visitor) from visitable interface.
     * @param visitor The visitor we want to accept.
     */
    public void accept(Visitor visitor)
    {
        if (visitor == null) return;
        if (!visitor.visit(this)) return;
        visitChildren(visitor);
    }

    /** Method visitChildren(Visitor) from visitable interface.
     * @param visitor The visitor we want to accept
     */
    public void visitChildren(Visitor visitor)
    {
        super.visitChildren(visitor);
        
    }

    /** Method clone(). */
    public Object clone() throws CloneNotSupportedException
    {
        // Nothing is deep-copied: the strings are immutable and serviceType is shared.
        Service copy = (Service) super.clone();
        
        // can share the reference to the object
        copy.serviceType = serviceType; 
    
        // returns our object (copy)
        return copy;
    }

    /** Method equals(Object). */
    public boolean equals(Object object) 
    {
        if (object == null || !(object instanceof Service))
        return false;
    
        boolean eq = true;
        Service other = (Service) object;

        eq = eq && ((serviceId == null) ? (other.serviceId == null) : serviceId.equals(other.serviceId));

        eq = eq && ((serviceType == null) ? (other.serviceType == null) : serviceType.equals(other.serviceType));

        eq = eq && ((travellerId == null) ? (other.travellerId == null) : travellerId.equals(other.travellerId));

        return eq;
    }

    /** Method hashCode(). */
    public int hashCode()
    {
        // With every field null the hash is the seed 314159. Because field hashes are added,
        // swapping the serviceId and travellerId values gives the same hash.
        int hc = 314159;
    
        hc += (serviceId == null) ? 0 : serviceId.hashCode();

        hc += (serviceType == null) ? 0 : serviceType.hashCode();

        hc += (travellerId == null) ? 0 : travellerId.hashCode();

        return hc;
    }

    /**
     * Method readExternal().
     */
    public void readExternal(ObjectInput in)
    throws IOException, ClassNotFoundException
    {
        byte[] nullOrNotNull = new byte[1];
        in.readFully(nullOrNotNull);

        // Header bits: 0 is serviceId, 1 serviceType, 2 travellerId. A set bit means null and no
        // data follows.
        if ((nullOrNotNull[0] & (1 << 0)) == 0)
        serviceId = (String) in.readObject();
        else
        serviceId = null;

        // serviceType travels as its constant name in modified UTF-8, not as an object. Renaming a
        // constant makes previously written data fail in valueOf.
        if ((nullOrNotNull[0] & (1 << 1)) == 0)
        serviceType = ServiceType.valueOf(in.readUTF());
        else
        serviceType = null;

        if ((nullOrNotNull[0] & (1 << 2)) == 0)
        travellerId = (String) in.readObject();
        else
        travellerId = null;
    }

    /**
     * Method writeExternal().
     */
    public void writeExternal(ObjectOutput out)
    throws IOException
    {
        byte[] nullOrNotNull = new byte[1];

        if (serviceId == null)
        nullOrNotNull[0] |= (1 << 0);

        if (serviceType == null)
        nullOrNotNull[0] |= (1 << 1);

        if (travellerId == null)
        nullOrNotNull[0] |= (1 << 2);

        // Values follow the flags byte in the order readExternal reads them. serviceType must use
        // writeUTF here because the reader uses readUTF.
        out.write(nullOrNotNull);

        if (serviceId != null)
        out.writeObject(serviceId);

        if (serviceType != null)
        out.writeUTF(serviceType.name());

        if (travellerId != null)
        out.writeObject(travellerId);
    }
}
