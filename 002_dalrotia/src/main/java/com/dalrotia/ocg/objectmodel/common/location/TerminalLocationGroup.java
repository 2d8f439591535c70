/*
 * Extends a terminal location with an ordered list of linked TerminalLocations, managed like the
 * inherited services list: created on first add, and treated as empty while null. Each operation
 * runs the base class's version first and then handles the linked list, so traversal, cloning,
 * equality, hashing and the serialized stream all put base data before this class's own. The
 * serialized form appends a second flag byte and the linked elements after everything the base
 * class writes.
 */
package com.dalrotia.ocg.objectmodel.common.location;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.util.EmptyIterator;
import com.dalrotia.ocg.objectmodel.util.Visitable;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public class TerminalLocationGroup extends TerminalLocation implements Entity
{
    /**
     * Elements are TerminalLocations and may themselves be groups, so traversal and serialization
     * can nest through several levels.
     */
    private List linkedLocations;
    
    public int getLinkedLocationsSize()
    {
        if (linkedLocations == null)
        {
            return 0;
        }
        return linkedLocations.size();
    }

    public boolean isLinkedLocationsEmpty()
    {
        if (linkedLocations == null)
        {
            return true;
        }
        return linkedLocations.isEmpty();
    }

    public void clearLinkedLocations()
    {
        if (linkedLocations == null)
        {
            return;
        }
        linkedLocations.clear();
    }

    public boolean containsLinkedLocation(TerminalLocation linkedLocation)
    {
        if (linkedLocations == null)
        {
            return false;
        }
        return linkedLocations.contains(linkedLocation);
    }

    public Iterator getLinkedLocationsIterator()
    {
        if (linkedLocations == null)
        {
            return EmptyIterator.getInstance();
        }
        return linkedLocations.iterator();
    }

    public boolean addLinkedLocation(TerminalLocation linkedLocation)
    {
        if (linkedLocations == null)
        {
            linkedLocations = new ArrayList();
        }
        return linkedLocations.add(linkedLocation);
    }
 
    public boolean removeLinkedLocation(TerminalLocation linkedLocation)
    {
        if (linkedLocations == null)
        {
            return false;
        }
        return linkedLocations.remove(linkedLocation);
    }

    /**
     * With no list, any index throws IndexOutOfBoundsException, the same as an empty list.
     */
    public TerminalLocation getLinkedLocationAt(int index)
    {
        if (linkedLocations == null)
        {
            throw new IndexOutOfBoundsException();
        }
        return (TerminalLocation)linkedLocations.get(index);
    }

    /**
     * Only index 0 is valid while the list is null, and inserting there creates the list.
     */
    public void addLinkedLocationAt(int index, TerminalLocation linkedLocation)
    {
        if (linkedLocations == null)
        {
            if (index != 0)
            {
                throw new IndexOutOfBoundsException();
            }
            linkedLocations = new ArrayList();
        }
        linkedLocations.add(index, linkedLocation);
    }

    public TerminalLocation removeLinkedLocationAt(int index)
    {
        if (linkedLocations == null)
        {
            throw new IndexOutOfBoundsException();
        }
        return (TerminalLocation)linkedLocations.remove(index);
    }

    public void sortLinkedLocations(Comparator cmp)
    {
        if (linkedLocations == null)
        {
            return;
        }
        Collections.sort(linkedLocations, cmp);
    }
    
    /**
     * Repeated here so that visit is compiled against TerminalLocationGroup, selecting the visit
     * overload that best matches this type. A false result still skips every child, including the
     * linked locations.
     */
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

        visitChildren(visitor);
    }

    /**
     * The base traversal covers inherited children, the location and the services; after it, each
     * non-null linked location is sent the visitor, which carries the walk into that location's
     * own children.
     */
    public void visitChildren(Visitor visitor)
    {
        super.visitChildren(visitor);

        if (linkedLocations != null)
        {
            Iterator itLinkedLocations = linkedLocations.iterator();
            while (itLinkedLocations.hasNext())
            {
                Visitable visitable = (TerminalLocation)itLinkedLocations.next();

                if (visitable != null)
                {
                    visitable.accept(visitor);
                }
            }
        }
    }

    /**
     * The base clone already yields a TerminalLocationGroup with its own services list. The linked
     * list is then cloned reflectively in the same way, so the list is new but the linked
     * TerminalLocation objects are shared with the original.
     */
    public Object clone() throws CloneNotSupportedException
    {
        TerminalLocationGroup copy = (TerminalLocationGroup)super.clone();

        if (linkedLocations != null)
        {
            try
            {
                copy.linkedLocations = (List)linkedLocations.getClass().getMethod("clone", null).invoke(linkedLocations, null);
            }
            catch (Exception ex)
            {
                throw new CloneNotSupportedException(ex.getMessage());
            }
        }

        return copy;
    }

    public boolean equals(Object object)
    {
        if (object == null || !(object instanceof TerminalLocationGroup))
        {
            return false;
        }

        // Starts from the base comparison of gate, location, services and terminal, and then
        // applies the same null-equals-empty rule to the linked list.
        boolean eq = super.equals(object);

        TerminalLocationGroup other = (TerminalLocationGroup)object;

        if (linkedLocations == null)
        {
            eq = eq && (other.linkedLocations == null || other.linkedLocations.isEmpty());
        }
        else if (other.linkedLocations == null)
        {
            eq = eq && (linkedLocations == null || linkedLocations.isEmpty());
        }
        else
        {
            eq = eq && linkedLocations.equals(other.linkedLocations);
        }

        return eq;
    }

    public int hashCode()
    {
        // Adds the linked list's hash to the base hash, adding 0 for a null or empty list so the
        // result stays consistent with equals.
        int hc = super.hashCode();

        hc += (linkedLocations == null || linkedLocations.isEmpty()) ? 0 : linkedLocations.hashCode();

        return hc;
    }
    
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException
    {
        // The base fields must be consumed first, because writeExternal emits them before this
        // class's flag byte; reversing the order would read base data as group data.
        super.readExternal(in);
        
        byte[] nullOrNotNull = new byte[1];
        
        in.readFully(nullOrNotNull);

        // Only bit 0x01 of this second byte is used, and it is set when the linked list is null.
        if ((nullOrNotNull[0] & 0x01) == 0)
        {        
            // An existing list is kept and added to; a new ArrayList is made only when none
            // exists.
            if (this.linkedLocations == null)
            {
                this.linkedLocations = new ArrayList();
            }

            int linkedLocationsLength = in.readInt();

            for (int i = 0; i < linkedLocationsLength; i++)
            {
                boolean b = in.readBoolean();

                if (b)
                {
                    TerminalLocation linkedLocation = (TerminalLocation)in.readObject();
                                        
                    this.linkedLocations.add(linkedLocation);
                }
                else
                {
                    this.linkedLocations.add(null);
                }
            }
        }
        else
        {
            this.linkedLocations = null;
        }
    }

    /**
     * Example: a group with linked list [t] writes the full base record, then byte 0x00, int 1,
     * true, and t. A null list writes only the byte 0x01 after the base record.
     */
    public void writeExternal(ObjectOutput out) throws IOException
    {
        super.writeExternal(out);
        
        byte[] nullOrNotNull = new byte[1];

        if (linkedLocations == null)
        {
            nullOrNotNull[0] |= 0x01;
        }
        
        out.write(nullOrNotNull);

        if (linkedLocations != null)
        {
            out.writeInt(linkedLocations.size());

            Iterator it = linkedLocations.iterator();

            while (it.hasNext())
            {
                TerminalLocation linkedLocation = (TerminalLocation)it.next();
                
                boolean b = (linkedLocation != null);
                
                out.writeBoolean(b);

                if (b)
                {
                    out.writeObject(linkedLocation);
                }
            }
        }
    }
}
