/*
 * Abstract base for service items, holding an optional internal Integer id and an optional
 * ProviderContext. It wires both into the entity framework's visiting, cloning, equality, hashing
 * and Externalizable serialization. The stream form is one flag byte whose bits mark null fields,
 * followed by only the non-null values in field order. readExternal decodes them in the same order
 * that writeExternal wrote them.
 */
package com.dalrotia.ocg.objectmodel.middleware;

import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public abstract class ServiceItemInfo extends EntityImpl
{

    // ---- Fields -------------------------------------------------------------

    private Integer internalId;
    /**
     * Reached by visitors through visitChildren; internalId is not visited.
     */
    private ProviderContext providerContext;

    // ---- Methods ------------------------------------------------------------

    /***
     * @return the internalId
     */
    public Integer getInternalId()
    {
        return this.internalId;
    }

    /***
     * @param internalId the internalId to set
     */
    public void setInternalId(Integer internalId)
    {
        this.internalId = internalId;
    }

    /***
     * @return the providerContext
     */
    public ProviderContext getProviderContext()
    {
        return this.providerContext;
    }

    /***
     * @param providerContext the providerContext to set
     */
    public void setProviderContext(ProviderContext providerContext)
    {
        this.providerContext = providerContext;
    }

    // ---- com.dalrotia.ocg.objectmodel.util.Visitable -------------------------

    /***
     * {@inheritDoc}
     */
    public void accept(final Visitor visitor)
    {
        // Stops on a null visitor or when visit returns false; otherwise it descends into the
        // children through visitChildren.
        if (visitor == null) return;
        if (!visitor.visit(this)) return;
        visitChildren(visitor);
    }

    // ---- com.dalrotia.ocg.objectmodel.EntityImpl -----------------------------

    /***
     * {@inheritDoc}
     */
    public void visitChildren(final Visitor visitor)
    {
        // Only providerContext is traversed, after the inherited children.
        super.visitChildren(visitor);
        if (this.providerContext != null) this.providerContext.accept(visitor);
    }

    // ---- java.lang.Object ---------------------------------------------------

    /***
     * {@inheritDoc}
     */
    public Object clone() throws CloneNotSupportedException
    {
        // The copy shares the same ProviderContext instance rather than a copy of it.
        ServiceItemInfo copy = (ServiceItemInfo)super.clone();
        copy.providerContext = this.providerContext;
        return copy;
    }

    /***
     * {@inheritDoc}
     */
    public boolean equals(final Object object)
    {
        // The instanceof test accepts any subclass, so two different subclasses with the same id
        // and context compare equal here.
        if (object == null || !(object instanceof ServiceItemInfo)) return false;
        boolean eq = true;
        ServiceItemInfo other = (ServiceItemInfo)object;
        eq = eq && (this.internalId == null ? other.internalId == null : this.internalId.equals(other.internalId));
        eq = eq && (this.providerContext == null ? other.providerContext == null : this.providerContext.equals(other.providerContext));
        return eq;
    }

    /***
     * {@inheritDoc}
     */
    public int hashCode()
    {
        // The seed plus each field's hash, with null fields adding 0; the sum may overflow and
        // wrap, which is harmless for hashing.
        int hc = 314159;
        hc += (this.internalId == null ? 0 : this.internalId.hashCode());
        hc += (this.providerContext == null ? 0 : this.providerContext.hashCode());
        return hc;
    }

    // ---- java.io.Externalizable ---------------------------------------------

    /***
     * {@inheritDoc}
     */
    public void readExternal(final ObjectInput in) throws IOException, ClassNotFoundException
    {
        // Bit 1 marks internalId as null and bit 2 marks providerContext as null; a cleared bit
        // means an object follows.
        byte[] nullOrNotNull = new byte[1];
        in.readFully(nullOrNotNull);
        if ((nullOrNotNull[0] & 1) == 0)
            this.internalId = (Integer)in.readObject();
        else
            this.internalId = null;
        // This is checked after internalId because the stream holds the id's object, when present,
        // before the context's.
        if ((nullOrNotNull[0] & 2) == 0)
            this.providerContext = (ProviderContext)in.readObject();
        else
            this.providerContext = null;
    }

    /***
     * {@inheritDoc}
     */
    public void writeExternal(final ObjectOutput out) throws IOException
    {
        // Example: a null id with a set context gives flag byte 1, followed by the context object
        // only; both set gives byte 0 followed by two objects.
        byte[] nullOrNotNull = new byte[1];
        if (this.internalId == null)
            nullOrNotNull[0] |= 1;
        if (this.providerContext == null)
            nullOrNotNull[0] |= 2;
        out.write(nullOrNotNull);
        if (this.internalId != null) out.writeObject(this.internalId);
        if (this.providerContext != null) out.writeObject(this.providerContext);
    }

}
