/*
 * Extends TargetSystem with two optional String fields, backend and service. Every framework
 * method first defers to the superclass, then handles these two fields: equality, hashing and both
 * serialization methods. In the stream, the superclass's data comes first. It is followed by this
 * class's own flag byte and the non-null strings, so readExternal and writeExternal must keep the
 * same super-first order.
 */
package com.dalrotia.ocg.objectmodel.middleware;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

/***
 * The Service Provider entity describes a system providing services.
 */
public class ServiceProvider extends TargetSystem implements Entity
{

    // ---- Fields -------------------------------------------------------------

    /***
     * A system's backend identifier.
     */
    private String backend;
    /***
     * A service identifier.
     */
    private String service;

    // ---- Methods ------------------------------------------------------------

    /***
     * @return the backend
     */
    public String getBackend()
    {
        return this.backend;
    }

    /***
     * @param backend the backend to set
     */
    public void setBackend(String backend)
    {
        this.backend = backend;
    }

    /***
     * @return the service
     */
    public String getService()
    {
        return this.service;
    }

    /***
     * @param service the service to set
     */
    public void setService(String service)
    {
        this.service = service;
    }

    // ---- com.dalrotia.ocg.objectmodel.util.Visitable -------------------------

    /***
     * {@inheritDoc}
     */
    public void accept(final Visitor visitor)
    {
        // A null visitor or a false result from visit ends traversal before any children are
        // visited.
        if (visitor == null) return;
        if (!visitor.visit(this)) return;
        visitChildren(visitor);
    }

    // ---- com.dalrotia.ocg.objectmodel.middleware.TargetSystem -----------------

    /***
     * {@inheritDoc}
     */
    public void visitChildren(final Visitor visitor)
    {
        // The String fields are not visitable, so only the superclass's children are traversed.
        super.visitChildren(visitor);
    }

    // ---- java.lang.Object ---------------------------------------------------

    /***
     * {@inheritDoc}
     */
    public Object clone() throws CloneNotSupportedException
    {
        // The clone comes entirely from the superclass; sharing the String fields with the copy is
        // harmless because Strings are immutable.
        return super.clone();
    }

    /***
     * {@inheritDoc}
     */
    public boolean equals(final Object object)
    {
        // Equality requires the superclass's equality plus matching backend and service, with null
        // equal only to null.
        if (object == null || !(object instanceof ServiceProvider)) return false;
        boolean eq = super.equals(object);
        ServiceProvider other = (ServiceProvider)object;
        eq = eq && (this.backend == null ? other.backend == null : this.backend.equals(other.backend));
        eq = eq && (this.service == null ? other.service == null : this.service.equals(other.service));
        return eq;
    }

    /***
     * {@inheritDoc}
     */
    public int hashCode()
    {
        // Builds on the superclass hash, adding each string's hash, or 0 for null.
        int hc = super.hashCode();
        hc += (this.backend == null ? 0 : this.backend.hashCode());
        hc += (this.service == null ? 0 : this.service.hashCode());
        return hc;
    }

    // ---- java.io.Externalizable ---------------------------------------------

    /***
     * {@inheritDoc}
     */
    public void readExternal(final ObjectInput in) throws IOException, ClassNotFoundException
    {
        // The superclass state must be read first because writeExternal writes it before this
        // class's flag byte.
        super.readExternal(in);
        byte[] nullOrNotNull = new byte[1];
        in.readFully(nullOrNotNull);
        // Bit 1 set means backend was null, and bit 2 set means service was null.
        if ((nullOrNotNull[0] & 1) == 0)
            this.backend = (String)in.readObject();
        else
            this.backend = null;
        if ((nullOrNotNull[0] & 2) == 0)
            this.service = (String)in.readObject();
        else
            this.service = null;
    }

    /***
     * {@inheritDoc}
     */
    public void writeExternal(final ObjectOutput out) throws IOException
    {
        // Example: backend "A" with a null service writes the superclass data, then flag byte 2,
        // then "A".
        super.writeExternal(out);
        byte[] nullOrNotNull = new byte[1];
        if (this.backend == null)
            nullOrNotNull[0] |= 1;
        if (this.service == null)
            nullOrNotNull[0] |= 2;
        out.write(nullOrNotNull);
        if (this.backend != null) out.writeObject(this.backend);
        if (this.service != null) out.writeObject(this.service);
    }

}
