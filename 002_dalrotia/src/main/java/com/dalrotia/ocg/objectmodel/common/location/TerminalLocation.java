/*
 * Describes a terminal position: a gate, a terminal, a nested Location and an ordered list of
 * CodeDescriptor services. The list is created on first add, and a missing list behaves like an
 * empty one for queries, equality and hashing. Traversal visits inherited children, then the
 * location, then each non-null service. Serialization writes a null-flag byte, then the present
 * scalar fields and, for the list, a count followed by a presence flag and value per element, so
 * null entries survive a round trip.
 */
package com.dalrotia.ocg.objectmodel.common.location;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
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

public class TerminalLocation extends EntityImpl implements Entity
{
    private String gate;
    private Location location;
    /**
     * Starts out null. addService and addServiceAt create an ArrayList; the other list methods
     * treat null as an empty list.
     */
    private List services;
    private String terminal;

    public String getGate()
    {
        return gate;
    }

    public void setGate(String gate)
    {
        this.gate = gate;
    }

    public Location getLocation()
    {
        return location;
    }

    public void setLocation(Location location)
    {
        this.location = location;
    }
    
    public int getServicesSize()
    {
        if (services == null)
        {
            return 0;
        }
        return services.size();
    }

    public boolean isServicesEmpty()
    {
        if (services == null)
        {
            return true;
        }
        return services.isEmpty();
    }

    public void clearServices()
    {
        if (services == null)
        {
            return;
        }
        services.clear();
    }

    public boolean containsService(CodeDescriptor service)
    {
        if (services == null)
        {
            return false;
        }
        return services.contains(service);
    }

    public Iterator getServicesIterator()
    {
        if (services == null)
        {
            return EmptyIterator.getInstance();
        }
        return services.iterator();
    }

    public boolean addService(CodeDescriptor service)
    {
        if (services == null)
        {
            services = new ArrayList();
        }
        return services.add(service);
    }
 
    public boolean removeService(CodeDescriptor service)
    {
        if (services == null)
        {
            return false;
        }
        return services.remove(service);
    }

    /**
     * With no list, every index is out of range, just as for an empty list.
     */
    public CodeDescriptor getServiceAt(int index)
    {
        if (services == null)
        {
            throw new IndexOutOfBoundsException();
        }
        return (CodeDescriptor)services.get(index);
    }

    /**
     * With no list, only index 0 is accepted, and that call creates the list, matching an insert
     * into an empty list. Other indexes throw before anything is allocated.
     */
    public void addServiceAt(int index, CodeDescriptor service)
    {
        if (services == null)
        {
            if (index != 0)
            {
                throw new IndexOutOfBoundsException();
            }
            services = new ArrayList();
        }
        services.add(index, service);
    }

    public CodeDescriptor removeServiceAt(int index)
    {
        if (services == null)
        {
            throw new IndexOutOfBoundsException();
        }
        return (CodeDescriptor)services.remove(index);
    }

    /**
     * Passing a null comparator makes Collections.sort use the elements' natural ordering.
     */
    public void sortServices(Comparator cmp)
    {
        if (services == null)
        {
            return;
        }
        Collections.sort(services, cmp);
    }

    public String getTerminal()
    {
        return terminal;
    }

    public void setTerminal(String terminal)
    {
        this.terminal = terminal;
    }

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
     * Visit order is inherited children, then the location, then the services in list order. Null
     * entries in the list are skipped rather than visited.
     */
    public void visitChildren(Visitor visitor)
    {
        super.visitChildren(visitor);

        if (location != null)
        {
            location.accept(visitor);
        }

        if (services != null)
        {
            Iterator itServices = services.iterator();
            while (itServices.hasNext())
            {
                Visitable visitable = (CodeDescriptor)itServices.next();
                if (visitable != null)
                {
                    visitable.accept(visitor);
                }
            }
        }
    }

    /**
     * The location is shared with the copy. The services list is copied through its public clone
     * method, called reflectively, so the copy gets its own list holding the same CodeDescriptor
     * objects. Any reflective failure, such as a list class with no public clone, becomes a
     * CloneNotSupportedException carrying the original message.
     */
    public Object clone() throws CloneNotSupportedException
    {
        TerminalLocation copy = (TerminalLocation)super.clone();

        copy.location = location;

        if (services != null)
        {
            try
            {
                copy.services = (List)services.getClass().getMethod("clone", null).invoke(services, null);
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
        if (object == null || !(object instanceof TerminalLocation))
        {
            return false;
        }

        boolean eq = true;

        TerminalLocation other = (TerminalLocation)object;

        eq = eq && (gate == null ? other.gate == null : gate.equals(other.gate));
        eq = eq && (location == null ? other.location == null : location.equals(other.location));
        // A null list and an empty list count as equal, so an object that had its services cleared
        // still equals one that never had any.
        if (services == null)
        {
            eq = eq && (other.services == null || other.services.isEmpty());
        }
        else if (other.services == null)
        {
            eq = eq && (services == null || services.isEmpty());
        }
        else
        {
            eq = eq && services.equals(other.services);
        }
        eq = eq && (terminal == null ? other.terminal == null : terminal.equals(other.terminal));

        return eq;
    }

    public int hashCode()
    {
        int hc = 314159;

        hc += (gate == null) ? 0 : gate.hashCode();
        hc += (location == null) ? 0 : location.hashCode();
        // Null and empty lists both add 0, which keeps the hash consistent with equals' treatment
        // of those two cases.
        hc += (services == null || services.isEmpty()) ? 0 : services.hashCode();
        hc += (terminal == null) ? 0 : terminal.hashCode();

        return hc;
    }
    
    /**
     * Reads the layout produced by writeExternal: flag bits 0x01 gate, 0x02 location, 0x04
     * services, 0x08 terminal, each clear bit followed by that field's data.
     */
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException
    {
        byte[] nullOrNotNull = new byte[1];
        
        in.readFully(nullOrNotNull);

        if ((nullOrNotNull[0] & 0x01) == 0)
        {        
            this.gate = (String)in.readObject();
        }
        else
        {
            this.gate = null;
        }

        if ((nullOrNotNull[0] & 0x02) == 0)
        {        
            this.location = (Location)in.readObject();
        }
        else
        {
            this.location = null;
        }

        if ((nullOrNotNull[0] & 0x04) == 0)
        {        
            // A new ArrayList is made only when none exists; an existing list is kept, and the
            // read elements are appended to it.
            if (this.services == null)
            {
                this.services = new ArrayList();
            }

            // The count is followed, for each element, by a presence boolean and, when it is true,
            // the element itself. A false flag restores a null entry.
            int servicesLength = in.readInt();

            for (int i = 0; i < servicesLength; i++)
            {
                boolean b = in.readBoolean();

                if (b)
                {
                    CodeDescriptor service = (CodeDescriptor)in.readObject();
                                        
                    this.services.add(service);
                }
                else
                {
                    this.services.add(null);
                }
            }
        }
        else
        {
            this.services = null;
        }

        if ((nullOrNotNull[0] & 0x08) == 0)
        {        
            this.terminal = (String)in.readObject();
        }
        else
        {
            this.terminal = null;
        }
    }

    public void writeExternal(ObjectOutput out) throws IOException
    {
        // Example: gate "A1", location null, services [s, null], terminal null gives flag byte
        // 0x0A, then "A1", then int 2, true, s, false. An empty list still writes a count of 0,
        // which keeps it distinct from a null list.
        byte[] nullOrNotNull = new byte[1];

        if (gate == null)
        {
            nullOrNotNull[0] |= 0x01;
        }
        if (location == null)
        {
            nullOrNotNull[0] |= 0x02;
        }
        if (services == null)
        {
            nullOrNotNull[0] |= 0x04;
        }
        if (terminal == null)
        {
            nullOrNotNull[0] |= 0x08;
        }
        
        out.write(nullOrNotNull);

        if (gate != null)
        {
            out.writeObject(gate);
        }
        if (location != null)
        {
            out.writeObject(location);
        }
        if (services != null)
        {
            out.writeInt(services.size());

            Iterator it = services.iterator();

            while (it.hasNext())
            {
                CodeDescriptor service = (CodeDescriptor)it.next();
                
                boolean b = (service != null);
                
                out.writeBoolean(b);

                if (b)
                {
                    out.writeObject(service);
                }
            }
        }
        if (terminal != null)
        {
            out.writeObject(terminal);
        }
    }
}
