package com.dalrotia.ocg.objectmodel.middleware.request;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.common.location.Location;
import com.dalrotia.ocg.objectmodel.middleware.TargetSystemPath;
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
 * Request entity pairing one location with a list of target system paths. The list stays null
 * until first needed and is treated like an empty one by the query methods, equals and hashCode.
 */
public class SystemLocationDecodingInput extends EntityImpl implements Entity {
    private Location location;
    private List targetSystems;

    /*
     * Methods for property <code>location</code>.
     */
    /**
     * Returns the <code>location</code> property.
     *
     *
     * @return The <code>location</code> property.
     */
    public Location getLocation() {
        return this.location;
    }

    /**
     * Sets a new <code>location</code> property.
     *
     *
     * @param location The new <code>location</code> property.
     */
    public void setLocation(Location location) {
        this.location = location;
    }

    /*
     * Methods for property <code>targetSystems</code>.
     */
    /**
     * Returns the number of objects contained by the specified property.
     *
     *
     * @return the number of objects contained by the specified property
     */
    public int getTargetSystemsSize() {
        if (this.targetSystems == null) {
            return 0;
        }

        return this.targetSystems.size();
    }

    /**
     * Returns true if the specified property does not contain any object.
     *
     *
     * @return true if the specified property does not contain any object
     */
    public boolean isTargetSystemsEmpty() {
        if (this.targetSystems == null) {
            return true;
        }

        return this.targetSystems.isEmpty();
    }

    /**
     * Removes all objects contained by the specified property.
     */
    public void clearTargetSystems() {
        if (this.targetSystems == null) {
            return;
        }

        this.targetSystems.clear();
    }

    /**
     * Returns true if the specified property contains the specified object.
     *
     *
     * @param targetSystem The object to search in the specified property.
     *
     * @return true if the specified property contains the specified object
     */
    public boolean containsTargetSystem(TargetSystemPath targetSystem) {
        if (this.targetSystems == null) {
            return false;
        }

        return this.targetSystems.contains(targetSystem);
    }

    /**
     * Returns a forward iterator over the objects contained by the specified property.
     *
     *
     * @return a forward iterator over the objects contained by the specified property
     */
    public Iterator getTargetSystemsIterator() {
        if (this.targetSystems == null) {
            return EmptyIterator.getInstance();
        }

        return this.targetSystems.iterator();
    }

    /**
     * Adds a specified object into the specified property.
     *
     *
     * @param targetSystem The object to add in the specified property.
     *
     * @return true if the specified property changed but false if it
     *         remained unchanged
     */
    public boolean addTargetSystem(TargetSystemPath targetSystem) {
        if (this.targetSystems == null) {
            // The list is created on the first add.
            this.targetSystems = new ArrayList();
        }

        return this.targetSystems.add(targetSystem);
    }

    /**
     * Removes a specified object from the specified property.
     *
     *
     * @param targetSystem The object to remove from the specified property.
     *
     * @return true if the specified property changed but false if it
     *         remained unchanged
     */
    public boolean removeTargetSystem(TargetSystemPath targetSystem) {
        if (this.targetSystems == null) {
            return false;
        }

        return this.targetSystems.remove(targetSystem);
    }

    /**
     * Returns the object at the specified index of the specified property.
     *
     *
     * @param index The index of the object to find in the specified property.
     *
     * @return the object at the specified index of the specified property
     */
    public TargetSystemPath getTargetSystemAt(int index) {
        // A missing list has no valid index, so every index fails.
        if (this.targetSystems == null) {
            throw new IndexOutOfBoundsException();
        }

        return (TargetSystemPath) this.targetSystems.get(index);
    }

    /**
     * Adds a specified object at a specified index into the specified property.
     *
     *
     * @param index The index of the object to add in the specified property.
     * @param targetSystem The object to add in the specified property.
     */
    public void addTargetSystemAt(int index, TargetSystemPath targetSystem) {
        if (this.targetSystems == null) {
            // Only index 0 is valid on a missing list. Any other index throws before the list is
            // created, leaving the field null.
            if (index != 0) {
                throw new IndexOutOfBoundsException();
            }

            this.targetSystems = new ArrayList();
        }

        this.targetSystems.add(index, targetSystem);
    }

    /**
     * Removes the object at the specified index from the specified property.
     *
     *
     * @param index The index of the object to remove from the specified property.
     *
     * @return the object at the specified index from the specified property
     */
    public TargetSystemPath removeTargetSystemAt(int index) {
        if (this.targetSystems == null) {
            throw new IndexOutOfBoundsException();
        }

        return (TargetSystemPath) this.targetSystems.remove(index);
    }

    /**
     * Sorts (stable) the objects contained by the specified property.
     *
     *
     * @param cmp The comparator used for the comparisons.  If this comparator
     *            is null, then the natural ordering of the list elements is used
     */
    public void sortTargetSystems(Comparator cmp) {
        if (this.targetSystems == null) {
            return;
        }

        // A null comparator sorts by natural ordering, which needs Comparable, non-null elements.
        Collections.sort(this.targetSystems, cmp);
    }

    public void accept(Visitor v) {
        if (v == null) {
            return;
        }

        // A false result from visit skips the location and target systems.
        if (!v.visit(this)) {
            return;
        }

        visitChildren(v);
    }

    public void visitChildren(Visitor v) {
        // Base-class children first, then the location, then each non-null target system, in list
        // order.
        super.visitChildren(v);

        if (this.location != null) {
            this.location.accept(v);
        }

        if (this.targetSystems != null) {
            TargetSystemPath targetSystemsNext;

            for (Iterator itTargetSystems = this.targetSystems.iterator();
                    itTargetSystems.hasNext();) {
                targetSystemsNext = (TargetSystemPath) itTargetSystems.next();

                if (targetSystemsNext != null) {
                    targetSystemsNext.accept(v);
                }
            }
        }
    }

    public Object clone() throws CloneNotSupportedException {
        // The copy gets its own target system list, but it shares the location instance and every
        // list element with this object.
        SystemLocationDecodingInput copy = (SystemLocationDecodingInput) super.clone();
        copy.location = this.location;

        if (this.targetSystems != null) {
            // List does not declare clone, so it is called by reflection. Any failure becomes
            // CloneNotSupportedException with the cause's message.
            try {
                // Copy the list through its own clone method.
                copy.targetSystems = (List) this.targetSystems.getClass()
                    .getMethod("clone", null).invoke(this.targetSystems, null);
            } catch (Exception ex) {
                throw new CloneNotSupportedException(ex.getMessage());
            }
        }

        return copy;
    }

    public boolean equals(Object object) {
        if ((object == null) ||
                !(object instanceof SystemLocationDecodingInput)) {
            return false;
        }

        boolean eq = true;

        // The specified object is not null and is an instance of SystemLocationDecodingInput.
        SystemLocationDecodingInput other = (SystemLocationDecodingInput) object;

        eq = eq &&
            ((this.location == null) ? (other.location == null)
                                     : this.location.equals(other.location));

        // A null list and an empty list compare equal. The location is matched strictly, so null
        // equals only null.
        if (this.targetSystems == null) {
            eq = eq &&
                ((other.targetSystems == null) || other.targetSystems.isEmpty());
        } else if (other.targetSystems == null) {
            eq = eq &&
                ((this.targetSystems == null) || this.targetSystems.isEmpty());
        } else {
            eq = eq && this.targetSystems.equals(other.targetSystems);
        }

        return eq;
    }

    public int hashCode() {
        // Empty lists add 0 like null ones, so hashCode agrees with equals. With both properties
        // absent the result is 314159.
        int hc = 314159;
        hc += (this.location == null) ? 0 : this.location.hashCode();
        hc += ((this.targetSystems == null) || this.targetSystems.isEmpty())
            ? 0 : this.targetSystems.hashCode();

        return hc;
    }

    public void readExternal(ObjectInput in)
        throws IOException, ClassNotFoundException {
        byte[] nullOrNotNull = new byte[1];
        // The flag byte uses bit 1 for a null location and bit 2 for a null target system list.
        // The data that follows must match writeExternal's order.
        in.readFully(nullOrNotNull);

        // Deserialize the property Location
        if ((nullOrNotNull[0] & 1) == 0) {
            this.location = (Location) in.readObject();
        } else {
            this.location = null;
        }

        // Deserialize the property Target systems
        if ((nullOrNotNull[0] & 2) == 0) {
            // An existing list is reused, and elements read here are appended to it.
            if (this.targetSystems == null) {
                this.targetSystems = new ArrayList();
            }

            // Each element carries a boolean marker, and an object follows only when it is true,
            // so null elements round-trip as null.
            int targetSystemsLength = in.readInt();
            TargetSystemPath targetSystem = null;

            for (int i = 0; i < targetSystemsLength; i++) {
                boolean b = in.readBoolean();

                if (b) {
                    targetSystem = (TargetSystemPath) in.readObject();
                    this.targetSystems.add(targetSystem);
                } else {
                    this.targetSystems.add(null);
                }
            }
        } else {
            // A set bit means null. An empty list was written as length 0 and is read back empty.
            this.targetSystems = null;
        }
    }

    public void writeExternal(ObjectOutput out) throws IOException {
        byte[] nullOrNotNull = new byte[1];

        if (this.location == null) {
            nullOrNotNull[0] |= 1;
        }

        if (this.targetSystems == null) {
            nullOrNotNull[0] |= 2;
        }

        // The flag byte must precede the location and list data.
        out.write(nullOrNotNull);

        // Serialize the property Location
        if (this.location != null) {
            out.writeObject(this.location);
        }

        // Serialize the property Target systems
        if (this.targetSystems != null) {
            // The size is written before the elements, so the list must not change while it is
            // being written.
            out.writeInt(this.targetSystems.size());

            boolean b;

            for (Iterator it = this.targetSystems.iterator(); it.hasNext();) {
                TargetSystemPath targetSystem = (TargetSystemPath) it.next();
                b = (targetSystem != null);
                out.writeBoolean(b);

                if (b) {
                    out.writeObject(targetSystem);
                }
            }
        }
    }
}
