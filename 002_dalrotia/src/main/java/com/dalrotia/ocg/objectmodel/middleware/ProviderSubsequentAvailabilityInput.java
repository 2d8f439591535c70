/*
 * Holds a single optional CoreAvailabilityInputDelta and plugs it into the entity framework. The
 * delta takes part in visitor traversal, shallow cloning, equality, hashing and externalized
 * serialization. readExternal must consume exactly what writeExternal produced: one flag byte,
 * then the delta only when the flag says it is present.
 */
package com.dalrotia.ocg.objectmodel.middleware;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.middleware.request.CoreAvailabilityInputDelta;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public class ProviderSubsequentAvailabilityInput extends EntityImpl implements Entity
{

    // ---- Fields -------------------------------------------------------------

    private CoreAvailabilityInputDelta coreInputDelta;

    // ---- Methods ------------------------------------------------------------

    /***
     * @return the coreInputDelta
     */
    public CoreAvailabilityInputDelta getCoreInputDelta()
    {
        return this.coreInputDelta;
    }

    /***
     * @param coreInputDelta the coreInputDelta to set
     */
    public void setCoreInputDelta(CoreAvailabilityInputDelta coreInputDelta)
    {
        this.coreInputDelta = coreInputDelta;
    }

    // ---- com.dalrotia.ocg.objectmodel.util.Visitable -------------------------

    /***
     * {@inheritDoc}
     */
    public void accept(final Visitor visitor)
    {
        // A null visitor is ignored, and a visitor that returns false from visit stops the
        // descent, so no children are reached.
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
        super.visitChildren(visitor);
        // The inherited children are visited first, then the delta if present.
        if (this.coreInputDelta != null) this.coreInputDelta.accept(visitor);
    }

    // ---- java.lang.Object ---------------------------------------------------

    /***
     * {@inheritDoc}
     */
    public Object clone() throws CloneNotSupportedException
    {
        // The clone is shallow: the copy refers to the same delta instance, so changing the delta
        // through one object is visible through the other.
        ProviderSubsequentAvailabilityInput copy = (ProviderSubsequentAvailabilityInput)super.clone();
        copy.coreInputDelta = this.coreInputDelta;
        return copy;
    }

    /***
     * {@inheritDoc}
     */
    public boolean equals(final Object object)
    {
        // Only coreInputDelta is compared, and two null deltas count as equal.
        if (object == null || !(object instanceof ProviderSubsequentAvailabilityInput)) return false;
        boolean eq = true;
        ProviderSubsequentAvailabilityInput other = (ProviderSubsequentAvailabilityInput)object;
        eq = eq && (this.coreInputDelta == null ? other.coreInputDelta == null : this.coreInputDelta.equals(other.coreInputDelta));
        return eq;
    }

    /***
     * {@inheritDoc}
     */
    public int hashCode()
    {
        // The hash is the constant seed plus the delta's hash, with null adding 0, so equal
        // objects as defined by equals produce equal hashes.
        int hc = 314159;
        hc += (this.coreInputDelta == null ? 0 : this.coreInputDelta.hashCode());
        return hc;
    }

    // ---- java.io.Externalizable ---------------------------------------------

    /***
     * {@inheritDoc}
     */
    public void readExternal(final ObjectInput in) throws IOException, ClassNotFoundException
    {
        // Bit 1 of the flag byte set means the delta was null and no object follows in the stream.
        byte[] nullOrNotNull = new byte[1];
        in.readFully(nullOrNotNull);
        if ((nullOrNotNull[0] & 1) == 0)
            this.coreInputDelta = (CoreAvailabilityInputDelta)in.readObject();
        else
            this.coreInputDelta = null;
    }

    /***
     * {@inheritDoc}
     */
    public void writeExternal(final ObjectOutput out) throws IOException
    {
        // Example: a null delta writes the single byte 1 and nothing else, while a present delta
        // writes byte 0 followed by the object.
        byte[] nullOrNotNull = new byte[1];
        if (this.coreInputDelta == null)
            nullOrNotNull[0] |= 1;
        out.write(nullOrNotNull);
        if (this.coreInputDelta != null) out.writeObject(this.coreInputDelta);
    }

}
