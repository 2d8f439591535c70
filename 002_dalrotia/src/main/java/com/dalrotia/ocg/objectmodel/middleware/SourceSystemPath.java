package com.dalrotia.ocg.objectmodel.middleware;

import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.objectmodel.util.EmptyIterator;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

/**
 * A path of system codes plus optional subsystem descriptors. The list is created lazily, so
 * queries, equality and hashing treat a null list and an empty list alike.
 */
public class SourceSystemPath extends EntityImpl
{

    // ---- Fields -------------------------------------------------------------

    private CodeDescriptor subsystem;
    private CodeDescriptor subsystemProvider;
    /***
     * The systems of this path; the first entry is the head of the path.
     */
    private List systems;

    // ---- Methods ------------------------------------------------------------

    /***
     * @return the subsystem
     */
    public CodeDescriptor getSubsystem()
    {
        return this.subsystem;
    }

    /***
     * @param subsystem the subsystem to set
     */
    public void setSubsystem(CodeDescriptor subsystem)
    {
        this.subsystem = subsystem;
    }

    /***
     * @return the subsystemProvider
     */
    public CodeDescriptor getSubsystemProvider()
    {
        return this.subsystemProvider;
    }

    /***
     * @param subsystemProvider the subsystemProvider to set
     */
    public void setSubsystemProvider(CodeDescriptor subsystemProvider)
    {
        this.subsystemProvider = subsystemProvider;
    }

    /***
     * Number of systems contained by this {@link SourceSystemPath}.
     */
    public int getSystemsSize()
    {
        if (this.systems == null) return 0;
        return this.systems.size();
    }

    /***
     * Test whether there are any systems contained by this
     * {@link SourceSystemPath}.
     */
    public boolean isSystemsEmpty()
    {
        if (this.systems == null) return true;
        return this.systems.isEmpty();
    }

    /***
     * Ensure this {@link SourceSystemPath} contains no systems.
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
     * {@link SourceSystemPath}.
     */
    public boolean containsSystem(String system)
    {
        if (this.systems == null) return false;
        return this.systems.contains(system);
    }

    /***
     * Iterate all systems contained by this {@link SourceSystemPath} in the
     * order specified by the container {@link List}.
     */
    public Iterator getSystemsIterator()
    {
        if (this.systems == null) return EmptyIterator.getInstance();
        return this.systems.iterator();
    }

    /***
     * Add one {@link String}. The container, i.e. a {@link List}, is created
     * when needed.
     *
     * @return the result of {@link List#add(Object)}.
     * @see List#add(Object)
     */
    public boolean addSystem(String system)
    {
        // Duplicates and null entries are accepted, and the order of addition is kept.
        if (this.systems == null) this.systems = new ArrayList();
        return this.systems.add(system);
    }

    /***
     * Remove one {@link String}.
     *
     * @return <code>true</code> when the list was modified as a result of
     *         this operation.
     * @see List#remove(Object)
     */
    public boolean removeSystem(String system)
    {
        if (this.systems == null) return false;
        return this.systems.remove(system);
    }

    /***
     * Random access to the systems contained by this {@link SourceSystemPath}.
     */
    public String getSystemAt(int index)
    {
        // With no list, every index is out of range, the same as for an empty list.
        if (this.systems == null) throw new IndexOutOfBoundsException();
        return (String)this.systems.get(index);
    }

    /***
     * Insert at a dedicated position into this {@link SourceSystemPath}. The
     * container, i.e. a {@link List}, is created when needed.
     *
     * @see List#add(int,Object)
     */
    public void addSystemAt(int index, String system)
    {
        if (this.systems == null)
        {
            // Only position 0 is valid for an absent list. Any other index throws before the list
            // is created, so the list stays null.
            if (index != 0) throw new IndexOutOfBoundsException();
            this.systems = new ArrayList();
        }
        this.systems.add(index, system);
    }

    /***
     * Remove at a dedicated position from this {@link SourceSystemPath}.
     *
     * @see List#remove(int)
     */
    public String removeSystemAt(int index)
    {
        if (this.systems == null) throw new IndexOutOfBoundsException();
        return (String)this.systems.remove(index);
    }

    /***
     * This is just a shortcut method to {@link Collections#sort(List,Comparator)}.
     */
    public void sortSystems(final Comparator cmp)
    {
        if (this.systems == null) return;
        Collections.sort(this.systems, cmp);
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
        // The systems are plain strings and are not visited.
        if (this.subsystem != null) this.subsystem.accept(visitor);
        if (this.subsystemProvider != null) this.subsystemProvider.accept(visitor);
    }

    // ---- java.lang.Object ---------------------------------------------------

    /***
     * {@inheritDoc}
     */
    public Object clone() throws CloneNotSupportedException
    {
        SourceSystemPath copy = (SourceSystemPath)super.clone();
        copy.subsystem = this.subsystem;
        copy.subsystemProvider = this.subsystemProvider;
        // The list is copied through its public clone method, found by reflection; the entries
        // themselves are shared. A list type without such a method fails here and is reported as
        // CloneNotSupportedException.
        if (this.systems != null) try
        {
            copy.systems = (List)this.systems.getClass().getMethod("clone").invoke(this.systems);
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
        if (object == null || !(object instanceof SourceSystemPath)) return false;
        boolean eq = true;
        SourceSystemPath other = (SourceSystemPath)object;
        eq = eq && (this.subsystem == null ? other.subsystem == null : this.subsystem.equals(other.subsystem));
        eq = eq && (this.subsystemProvider == null ? other.subsystemProvider == null : this.subsystemProvider.equals(other.subsystemProvider));
        // A null list equals an empty one, so a list that was created and then cleared still
        // compares equal to one never created.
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
        hc += (this.subsystem == null ? 0 : this.subsystem.hashCode());
        hc += (this.subsystemProvider == null ? 0 : this.subsystemProvider.hashCode());
        // Empty and null lists both contribute 0, which keeps hashCode consistent with equals.
        hc += (this.systems == null || this.systems.isEmpty() ? 0 : this.systems.hashCode());
        return hc;
    }

    // ---- java.io.Externalizable ---------------------------------------------

    /***
     * {@inheritDoc}
     */
    public void readExternal(final ObjectInput in) throws IOException, ClassNotFoundException
    {
        // Header byte: bit 1 marks a null subsystem, bit 2 a null subsystemProvider, bit 4 a null
        // list. For the list, an int count follows, then for each entry a boolean presence flag
        // and the string when present. For example, ["A", null] is written as 2, true, "A", false.
        byte[] nullOrNotNull = new byte[1];
        in.readFully(nullOrNotNull);
        if ((nullOrNotNull[0] & 1) == 0)
            this.subsystem = (CodeDescriptor)in.readObject();
        else
            this.subsystem = null;
        if ((nullOrNotNull[0] & 2) == 0)
            this.subsystemProvider = (CodeDescriptor)in.readObject();
        else
            this.subsystemProvider = null;
        if ((nullOrNotNull[0] & 4) == 0)
        {
            if (this.systems == null) this.systems = new ArrayList();
            int systemsLength = in.readInt();
            for (int i = 0; i < systemsLength; ++i)
            {
                String system;
                boolean b = in.readBoolean();
                if (b)
                {
                    system = (String)in.readObject();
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
        // Field order and flag bits must mirror readExternal exactly, or the stream is misread.
        byte[] nullOrNotNull = new byte[1];
        if (this.subsystem == null)
            nullOrNotNull[0] |= 1;
        if (this.subsystemProvider == null)
            nullOrNotNull[0] |= 2;
        if (this.systems == null)
            nullOrNotNull[0] |= 4;
        out.write(nullOrNotNull);
        if (this.subsystem != null) out.writeObject(this.subsystem);
        if (this.subsystemProvider != null) out.writeObject(this.subsystemProvider);
        if (this.systems != null)
        {
            out.writeInt(this.systems.size());
            Iterator it = this.systems.iterator();
            while (it.hasNext())
            {
                String system = (String)it.next();
                boolean b = system != null;
                out.writeBoolean(b);
                if (b) out.writeObject(system);
            }
        }
    }

}
