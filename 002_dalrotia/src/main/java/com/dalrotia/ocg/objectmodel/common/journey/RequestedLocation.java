/*
 * Holds a requested location: two optional Boolean flags, an optional Integer radius and a list of
 * Location entries created only on first use. Because the list may be null, each list method
 * checks for null first, creating the list only when adding and otherwise answering as an empty
 * list would or throwing IndexOutOfBoundsException for indexed access. Visiting, cloning, equality
 * and externalization all cover the list. readExternal must read in the exact order writeExternal
 * writes: flag byte, alternateLocation, crossBorder, locations, radius.
 */
package com.dalrotia.ocg.objectmodel.common.journey;

import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.common.location.Location;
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

public class RequestedLocation extends EntityImpl {
    public Boolean getAlternateLocation() {
        return this.alternateLocation;
    }
    
    public void setAlternateLocation(Boolean alternateLocation) {
        this.alternateLocation = alternateLocation;
    }
    
    public Boolean getCrossBorder() {
        return this.crossBorder;
    }
    
    public void setCrossBorder(Boolean crossBorder) {
        this.crossBorder = crossBorder;
    }
    
    public int getLocationsSize() {
        if (this.locations == null) {
            return 0;
        }
        return this.locations.size();
    }
    
    public boolean isLocationsEmpty() {
        if (this.locations == null) {
            return true;
        }
        return this.locations.isEmpty();
    }
    
    public void clearLocations() {
        if (this.locations == null) {
            return;
        }
        this.locations.clear();
    }
    
    public boolean containsLocation(Location location) {
        if (this.locations == null) {
            return false;
        }
        return this.locations.contains(location);
    }
    
    /**
     * Returns EmptyIterator.getInstance() when no list exists, so callers can loop without a null
     * check.
     */
    public Iterator getLocationsIterator() {
        if (this.locations == null) {
            return EmptyIterator.getInstance();
        }
        return this.locations.iterator();
    }
    
    /**
     * Null entries are accepted; visitChildren later skips them and writeExternal marks them with
     * a false boolean.
     */
    public boolean addLocation(Location location) {
        if (this.locations == null) {
            this.locations = new ArrayList();
        }
        return this.locations.add(location);
    }
    
    public boolean removeLocation(Location location) {
        if (this.locations == null) {
            return false;
        }
        return this.locations.remove(location);
    }
    
    /**
     * Without a list every index is out of range, just as for an empty list.
     */
    public Location getLocationAt(int index) {
        if (this.locations == null) {
            throw new IndexOutOfBoundsException();
        }
        return (Location)this.locations.get(index);
    }
    
    /**
     * On a null list only index 0 is valid, as on an empty ArrayList: addLocationAt(0, loc)
     * creates the list, while addLocationAt(1, loc) throws before any list is made.
     */
    public void addLocationAt(int index, Location location) {
        if (this.locations == null) {
            if (index != 0) {
                throw new IndexOutOfBoundsException();
            }
            this.locations = new ArrayList();
        }
        this.locations.add(index, location);
    }
    
    public Location removeLocationAt(int index) {
        if (this.locations == null) {
            throw new IndexOutOfBoundsException();
        }
        return (Location)this.locations.remove(index);
    }
    
    /**
     * A null comparator makes Collections.sort use natural ordering, which needs Comparable
     * elements.
     */
    public void sortLocations(Comparator cmp) {
        if (this.locations == null) {
            return;
        }
        Collections.sort(this.locations, cmp);
    }
    
    public Integer getRadius() {
        return this.radius;
    }
    
    public void setRadius(Integer radius) {
        this.radius = radius;
    }
    
    public void accept(Visitor visitor) {
        if (visitor == null) {
            return;
        }
        if (!visitor.visit(this)) {
            return;
        }
        visitChildren(visitor);
    }
    
    /**
     * Superclass children come first, then each location in list order, skipping null entries.
     */
    public void visitChildren(Visitor visitor) {
        super.visitChildren(visitor);
        if (this.locations != null) {
            Iterator itLocations = this.locations.iterator();
            while (itLocations.hasNext()) {
                Visitable visitable = (Location)itLocations.next();
                if (visitable == null) continue;
                visitable.accept(visitor);
            }
        }
    }
    
    /**
     * The list is copied through its public clone method, found by reflection. For the ArrayList
     * this class creates, the copy gets its own list holding the same Location objects, so adding
     * or removing on one leaves the other unchanged. Reflection failures become
     * CloneNotSupportedException carrying the cause's message.
     */
    public Object clone() throws CloneNotSupportedException {
        RequestedLocation copy = (RequestedLocation)super.clone();
        if (this.locations != null) {
            try {
                copy.locations = (List)this.locations.getClass().getMethod("clone", new Class[0]).invoke(this.locations, new Object[0]);
            }
            catch (Exception ex) {
                throw new CloneNotSupportedException(ex.getMessage());
            }
        }
        return copy;
    }
    
    public boolean equals(Object object) {
        if (object == null || !(object instanceof RequestedLocation)) {
            return false;
        }
        boolean eq = true;
        RequestedLocation other = (RequestedLocation)object;
        eq = eq && (this.alternateLocation == null ? other.alternateLocation == null : this.alternateLocation.equals(other.alternateLocation));
        eq = eq && (this.crossBorder == null ? other.crossBorder == null : this.crossBorder.equals(other.crossBorder));
        // A null list on one side equals a null or empty list on the other, so an object that
        // never had locations equals one whose locations were cleared; two existing lists must
        // match element by element in order.
        eq = this.locations == null ? (eq && (other.locations == null || other.locations.isEmpty())) : (other.locations == null ? (eq && (this.locations == null || this.locations.isEmpty())) : (eq && this.locations.equals(other.locations)));
        eq = eq && (this.radius == null ? other.radius == null : this.radius.equals(other.radius));
        return eq;
    }
    
    public int hashCode() {
        int hc = 314159;
        hc += (this.alternateLocation == null ? 0 : this.alternateLocation.hashCode());
        hc += (this.crossBorder == null ? 0 : this.crossBorder.hashCode());
        // Null and empty lists both add 0, matching equals; with every field null the result is
        // 314159.
        hc += (this.locations == null || this.locations.isEmpty() ? 0 : this.locations.hashCode());
        hc += (this.radius == null ? 0 : this.radius.hashCode());
        return hc;
    }
    
    /**
     * Bits 0x1, 0x2, 0x4 and 0x8 stand for alternateLocation, crossBorder, locations and radius; a
     * clear bit means the value follows. Each location is preceded by a boolean, and false
     * restores a null entry in that slot.
     */
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
        byte[] nullOrNotNull = new byte[1];
        in.readFully(nullOrNotNull);
        if ((nullOrNotNull[0] & 0x1) == 0) {
            this.alternateLocation = (Boolean)in.readObject();
        } else {
            this.alternateLocation = null;
        }
        if ((nullOrNotNull[0] & 0x2) == 0) {
            this.crossBorder = (Boolean)in.readObject();
        } else {
            this.crossBorder = null;
        }
        if ((nullOrNotNull[0] & 0x4) == 0) {
            if (this.locations == null) {
                this.locations = new ArrayList();
            }
            int locationsLength = in.readInt();
            for (int i = 0; i < locationsLength; ++i) {
                Location location;
                boolean b = in.readBoolean();
                if (b) {
                    location = (Location)in.readObject();
                    this.locations.add(location);
                    continue;
                }
                this.locations.add(null);
            }
        } else {
            this.locations = null;
        }
        if ((nullOrNotNull[0] & 0x8) == 0) {
            this.radius = (Integer)in.readObject();
        } else {
            this.radius = null;
        }
    }
    
    public void writeExternal(ObjectOutput out) throws IOException {
        // One bit per field, set when that field is null
        byte[] nullOrNotNull = new byte[1];
        // Example: crossBorder and radius null gives 0x2 | 0x8 = 0x0A, after which only
        // alternateLocation and the locations block are written.
        if (this.alternateLocation == null) {
            nullOrNotNull[0] |= 0x1;
        }
        if (this.crossBorder == null) {
            nullOrNotNull[0] |= 0x2;
        }
        if (this.locations == null) {
            nullOrNotNull[0] |= 0x4;
        }
        if (this.radius == null) {
            nullOrNotNull[0] |= 0x8;
        }
        out.write(nullOrNotNull);
        if (this.alternateLocation != null) {
            out.writeObject(this.alternateLocation);
        }
        if (this.crossBorder != null) {
            out.writeObject(this.crossBorder);
        }
        if (this.locations != null) {
            // The count goes first so readExternal knows how many entries follow; a two-entry list
            // whose second entry is null writes 2, true, the location, false.
            out.writeInt(this.locations.size());
            Iterator it = this.locations.iterator();
            while (it.hasNext()) {
                Location location = (Location)it.next();
                boolean b = location != null;
                out.writeBoolean(b);
                if (!b) continue;
                out.writeObject(location);
            }
        }
        if (this.radius != null) {
            out.writeObject(this.radius);
        }
    }
    
    private Boolean alternateLocation;

    private Boolean crossBorder;

    /**
     * Raw list of Location, possibly holding null entries; stays null until an add or a read with
     * bit 0x4 clear.
     */
    private List locations;

    private Integer radius;
}
