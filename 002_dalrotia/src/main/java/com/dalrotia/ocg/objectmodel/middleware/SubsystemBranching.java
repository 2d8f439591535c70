package com.dalrotia.ocg.objectmodel.middleware;

import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.objectmodel.util.EmptyIterator;
import com.dalrotia.ocg.objectmodel.util.Visitable;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * Set of subsystem descriptors, with a flag saying whether they are included or excluded. The set
 * is created lazily, and a null set and an empty set are treated alike.
 */
public class SubsystemBranching extends EntityImpl
{

    // ---- Fields -------------------------------------------------------------

    /***
     * Including or excluding subsystems.
     */
    private boolean areSystemsIncluded;
    /***
     * These are all subsystems that are affected by a system branching.
     */
    private Set systems;

    // ---- Methods ------------------------------------------------------------

    /***
     * @return the areSystemsIncluded
     */
    public boolean getAreSystemsIncluded()
    {
        return this.areSystemsIncluded;
    }

    /***
     * @param areSystemsIncluded the areSystemsIncluded to set
     */
    public void setAreSystemsIncluded(boolean areSystemsIncluded)
    {
        this.areSystemsIncluded = areSystemsIncluded;
    }

    /***
     * Number of systems contained by this {@link SubsystemBranching}.
     */
    public int getSystemsSize()
    {
        if (this.systems == null) return 0;
        return this.systems.size();
    }

    /***
     * Test whether there are any systems contained by this
     * {@link SubsystemBranching}.
     */
    public boolean isSystemsEmpty()
    {
        if (this.systems == null) return true;
        return this.systems.isEmpty();
    }

    /***
     * Ensure this {@link SubsystemBranching} contains no systems.
     */
    public void clearSystems()
    {
        if (this.systems == null)
            return;
        else
            this.systems.clear();
    }

    /***
     * Test whether a specific system is contained by this
     * {@link SubsystemBranching}.
     */
    public boolean containsSystem(CodeDescriptor system)
    {
        if (this.systems == null) return false;
        return this.systems.contains(system);
    }

    /***
     * Iterate all systems contained by this {@link SubsystemBranching} in no
     * specific order.
     */
    public Iterator getSystemsIterator()
    {
        if (this.systems == null) return EmptyIterator.getInstance();
        return this.systems.iterator();
    }

    /***
     * Add one {@link CodeDescriptor}. The container, i.e. a {@link Set}, is
     * created when needed. Re-adding the same system will add it only once.
     *
     * @return <code>true</code> when the system was not contained before.
     * @see Set#add(Object)
     */
    public boolean addSystem(CodeDescriptor system)
    {
        // Backed by a HashSet, so CodeDescriptor equals and hashCode decide duplicates. At most
        // one null is kept, and iteration order is unspecified.
        if (this.systems == null) this.systems = new HashSet();
        return this.systems.add(system);
    }

    /***
     * Remove one {@link CodeDescriptor}.
     *
     * @return <code>true</code> when the set was modified as a result of
     *         this operation.
     * @see Set#remove(Object)
     */
    public boolean removeSystem(CodeDescriptor system)
    {
        if (this.systems == null) return false;
        return this.systems.remove(system);
    }

    // ---- com.dalrotia.ocg.objectmodel.util.Visitable -------------------------

    /***
     * {@inheritDoc}
     */
    public void accept(final Visitor visitor)
    {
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

        if (this.systems != null)
        {
            Iterator itSystems = this.systems.iterator();
            while (itSystems.hasNext())
            {
                // A null entry is skipped rather than visited.
                Visitable visitable = (CodeDescriptor)itSystems.next();
                if (visitable != null) visitable.accept(visitor);
            }

        }
    }

    // ---- java.lang.Object ---------------------------------------------------

    /***
     * {@inheritDoc}
     */
    public Object clone() throws CloneNotSupportedException
    {
        SubsystemBranching copy = (SubsystemBranching)super.clone();
        // The set is copied through its public clone method, found by reflection; the descriptors
        // themselves are shared. Any failure is reported as CloneNotSupportedException.
        if (this.systems != null) try
        {
            copy.systems = (Set)this.systems.getClass().getMethod("clone").invoke(this.systems);
        }
        catch (Exception ex)
        {
            throw new CloneNotSupportedException(ex.getMessage());
        }
        return copy;
    }

    /***
     * {@inheritDoc}
     */
    public boolean equals(final Object object)
    {
        if (object == null || !(object instanceof SubsystemBranching)) return false;
        boolean eq = true;
        SubsystemBranching other = (SubsystemBranching)object;
        // The flag takes part in equality even when both sets are empty.
        eq = eq && this.areSystemsIncluded == other.areSystemsIncluded;
        if (this.systems == null)
            eq = eq && (other.systems == null || other.systems.isEmpty());
        else if (other.systems == null)
            eq = eq && (this.systems == null || this.systems.isEmpty());
        else
            eq = eq && this.systems.equals(other.systems);
        return eq;
    }

    /***
     * {@inheritDoc}
     */
    public int hashCode()
    {
        int hc = 314159;
        // Boolean hashes are 1231 for true and 1237 for false, so an included flag with an empty
        // set gives 314159 + 1231 = 315390.
        hc += new Boolean(this.areSystemsIncluded).hashCode();
        hc += (this.systems == null || this.systems.isEmpty() ? 0 : this.systems.hashCode());
        return hc;
    }

    // ---- java.io.Externalizable ---------------------------------------------

    /***
     * {@inheritDoc}
     */
    public void readExternal(final ObjectInput in) throws IOException, ClassNotFoundException
    {
        // Bit 2 of the header marks a null set; bit 1 is never set. The flag is read between the
        // header and the set, matching writeExternal.
        byte[] nullOrNotNull = new byte[1];
        in.readFully(nullOrNotNull);
        this.areSystemsIncluded = in.readBoolean();
        if ((nullOrNotNull[0] & 2) == 0)
        {
            if (this.systems == null) this.systems = new HashSet();
            int systemsLength = in.readInt();
            for (int i = 0; i < systemsLength; ++i)
            {
                CodeDescriptor system;
                boolean b = in.readBoolean();
                if (b)
                {
                    system = (CodeDescriptor)in.readObject();
                    this.systems.add(system);
                }
                else
                    this.systems.add(null);
            }
        }
        else
            this.systems = null;
    }

    /***
     * {@inheritDoc}
     */
    public void writeExternal(final ObjectOutput out) throws IOException
    {
        byte[] nullOrNotNull = new byte[1];
        if (this.systems == null)
            nullOrNotNull[0] |= 2;
        out.write(nullOrNotNull);
        out.writeBoolean(this.areSystemsIncluded);
        if (this.systems != null)
        {
            out.writeInt(this.systems.size());
            // Entries are written in the set's iteration order, each preceded by a presence flag.
            // The reader does not depend on that order.
            Iterator it = this.systems.iterator();
            while (it.hasNext())
            {
                CodeDescriptor system = (CodeDescriptor)it.next();
                boolean b = system != null;
                out.writeBoolean(b);
                if (b) out.writeObject(system);
            }
        }
    }

}
