/*
 * Extends an availability preference with three lazily created lists (facility descriptors,
 * place-name strings and property descriptors) and an optional preferred group size. Each list
 * stays null until the first add, and every accessor treats a null list as it would an empty one;
 * equals and hashCode follow the same rule. visitChildren walks the superclass children and then
 * the entries of the two descriptor lists. The stream form appends to the superclass data a flag
 * byte for the four fields, then each non-null field in declaration order, with each list written
 * as a count plus a presence flag per element.
 */
package com.dalrotia.ocg.objectmodel.middleware.request.settings;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.objectmodel.util.EmptyIterator;
import com.dalrotia.ocg.objectmodel.util.Visitable;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public class LocalServiceAvailabilityPreference extends AvailabilityPreference
        implements Entity {
    /**
     * Facility descriptors; null until the first add, and may hold null entries, which both
     * streaming and visiting handle.
     */
    private java.util.List facilities;
    
    /**
     * Preferred number of travellers per group.
     */
    private Integer nbTravellersByGroup;
    
    /**
     * Place-name strings; null until the first add. Strings are not visitable, so visitChildren
     * skips this list.
     */
    private java.util.List placeNames;
    
    /**
     * Property descriptors, created and handled the same way as facilities.
     */
    private java.util.List properties;
    
    /**
     * A list that was never created reports size 0, the same as an empty one.
     */
    public int getFacilitiesSize() {
        if (facilities == null) {
            return 0;
        }
        return facilities.size();
    }
    
    public boolean isFacilitiesEmpty() {
        if (facilities == null) {
            return true;
        }
        return facilities.isEmpty();
    }
    
    public void clearFacilities() {
        if (facilities == null) {
            return;
        }
        facilities.clear();
    }
    
    /**
     * Answers false without creating the list.
     */
    public boolean containsFacility(CodeDescriptor facility) {
        if (facilities == null) {
            return false;
        }
        return facilities.contains(facility);
    }
    
    /**
     * Returns EmptyIterator's shared instance instead of creating a list just to iterate over it.
     */
    public java.util.Iterator getFacilitiesIterator() {
        if (facilities == null) {
            return EmptyIterator.getInstance();
        }
        return facilities.iterator();
    }
    
    /**
     * The first add creates the list, so the field stays null for instances that never receive a
     * facility.
     */
    public boolean addFacility(CodeDescriptor facility) {
        if (facilities == null) {
            facilities = new java.util.ArrayList();
        }
        return facilities.add(facility);
    }
    
    /**
     * Removing from a list that was never created reports false; otherwise only the first entry
     * equal to the argument is removed.
     */
    public boolean removeFacility(CodeDescriptor facility) {
        if (facilities == null) {
            return false;
        }
        return facilities.remove(facility);
    }
    
    /**
     * Throws IndexOutOfBoundsException for any index while the list is null, matching what an
     * empty list would do.
     */
    public CodeDescriptor getFacilityAt(int index) {
        if (facilities == null) {
            throw new IndexOutOfBoundsException();
        }
        return (CodeDescriptor)facilities.get(index);
    }
    
    /**
     * Only index 0 is valid on a list that was never created, just as for an empty list; for
     * example, index 1 throws before any list is created, so the field stays null.
     */
    public void addFacilityAt(int index, CodeDescriptor facility) {
        if (facilities == null) {
            if (index != 0) {
                throw new IndexOutOfBoundsException();
            }
            facilities = new java.util.ArrayList();
        }
        facilities.add(index, facility);
    }
    
    /**
     * Like getFacilityAt, throws for any index while the list is null.
     */
    public CodeDescriptor removeFacilityAt(int index) {
        if (facilities == null) {
            throw new IndexOutOfBoundsException();
        }
        return (CodeDescriptor)facilities.remove(index);
    }
    
    /**
     * Sorts in place with the given comparator; nothing happens while the list is null.
     */
    public void sortFacilities(java.util.Comparator cmp) {
        if (facilities == null) {
            return;
        }
        java.util.Collections.sort(facilities, cmp);
    }
    
    public Integer getNbTravellersByGroup() {
        return nbTravellersByGroup;
    }
    
    public void setNbTravellersByGroup(Integer nbTravellersByGroup) {
        this.nbTravellersByGroup = nbTravellersByGroup;
    }
    
    public int getPlaceNamesSize() {
        if (placeNames == null) {
            return 0;
        }
        return placeNames.size();
    }
    
    public boolean isPlaceNamesEmpty() {
        if (placeNames == null) {
            return true;
        }
        return placeNames.isEmpty();
    }
    
    public void clearPlaceNames() {
        if (placeNames == null) {
            return;
        }
        placeNames.clear();
    }
    
    public boolean containsPlaceName(String placeName) {
        if (placeNames == null) {
            return false;
        }
        return placeNames.contains(placeName);
    }
    
    public java.util.Iterator getPlaceNamesIterator() {
        if (placeNames == null) {
            return EmptyIterator.getInstance();
        }
        return placeNames.iterator();
    }
    
    /**
     * Creates the list lazily, like addFacility; the other place-name methods mirror their
     * facility counterparts.
     */
    public boolean addPlaceName(String placeName) {
        if (placeNames == null) {
            placeNames = new java.util.ArrayList();
        }
        return placeNames.add(placeName);
    }
    
    public boolean removePlaceName(String placeName) {
        if (placeNames == null) {
            return false;
        }
        return placeNames.remove(placeName);
    }
    
    public String getPlaceNameAt(int index) {
        if (placeNames == null) {
            throw new IndexOutOfBoundsException();
        }
        return (String)placeNames.get(index);
    }
    
    /**
     * As with facilities, an index other than 0 throws while the list is null.
     */
    public void addPlaceNameAt(int index, String placeName) {
        if (placeNames == null) {
            if (index != 0) {
                throw new IndexOutOfBoundsException();
            }
            placeNames = new java.util.ArrayList();
        }
        placeNames.add(index, placeName);
    }
    
    public String removePlaceNameAt(int index) {
        if (placeNames == null) {
            throw new IndexOutOfBoundsException();
        }
        return (String)placeNames.remove(index);
    }
    
    public void sortPlaceNames(java.util.Comparator cmp) {
        if (placeNames == null) {
            return;
        }
        java.util.Collections.sort(placeNames, cmp);
    }
    
    public int getPropertiesSize() {
        if (properties == null) {
            return 0;
        }
        return properties.size();
    }
    
    public boolean isPropertiesEmpty() {
        if (properties == null) {
            return true;
        }
        return properties.isEmpty();
    }
    
    public void clearProperties() {
        if (properties == null) {
            return;
        }
        properties.clear();
    }
    
    public boolean containsProperty(CodeDescriptor property) {
        if (properties == null) {
            return false;
        }
        return properties.contains(property);
    }
    
    public java.util.Iterator getPropertiesIterator() {
        if (properties == null) {
            return EmptyIterator.getInstance();
        }
        return properties.iterator();
    }
    
    /**
     * Creates the list lazily, like addFacility; the other property methods mirror their facility
     * counterparts.
     */
    public boolean addProperty(CodeDescriptor property) {
        if (properties == null) {
            properties = new java.util.ArrayList();
        }
        return properties.add(property);
    }
    
    public boolean removeProperty(CodeDescriptor property) {
        if (properties == null) {
            return false;
        }
        return properties.remove(property);
    }
    
    public CodeDescriptor getPropertyAt(int index) {
        if (properties == null) {
            throw new IndexOutOfBoundsException();
        }
        return (CodeDescriptor)properties.get(index);
    }
    
    public void addPropertyAt(int index, CodeDescriptor property) {
        if (properties == null) {
            if (index != 0) {
                throw new IndexOutOfBoundsException();
            }
            properties = new java.util.ArrayList();
        }
        properties.add(index, property);
    }
    
    public CodeDescriptor removePropertyAt(int index) {
        if (properties == null) {
            throw new IndexOutOfBoundsException();
        }
        return (CodeDescriptor)properties.remove(index);
    }
    
    public void sortProperties(java.util.Comparator cmp) {
        if (properties == null) {
            return;
        }
        java.util.Collections.sort(properties, cmp);
    }
    
    /**
     * A null visitor does nothing, and a false result from visit keeps the walk out of the lists.
     */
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
     * Only facilities and properties are walked, each in list order after the inherited children,
     * and null entries are skipped; place names and the group size are not visited.
     */
    public void visitChildren(Visitor visitor) {
        super.visitChildren(visitor);
        if (facilities != null) {
            for (java.util.Iterator itFacilities = facilities.iterator();
                    itFacilities.hasNext();) {
                Visitable visitable =
                    (CodeDescriptor)itFacilities.next();
                if (visitable != null) {
                    visitable.accept(visitor);
                }
            }
        }
        if (properties != null) {
            for (java.util.Iterator itProperties = properties.iterator();
                    itProperties.hasNext();) {
                Visitable visitable = (CodeDescriptor)itProperties.next();
                if (visitable != null) {
                    visitable.accept(visitor);
                }
            }
        }
    }
    
    /**
     * Each non-null list is copied by calling its public clone method reflectively, so the copy
     * gets its own list: adding or removing entries on the copy leaves this one unchanged. For the
     * ArrayList instances this class creates, the descriptors inside are still shared, because
     * ArrayList.clone copies only references. Any failure of that call is rethrown as a
     * CloneNotSupportedException carrying the original message.
     */
    public Object clone() throws CloneNotSupportedException {
        LocalServiceAvailabilityPreference copy =
            (LocalServiceAvailabilityPreference)super.clone();
        if (facilities != null) {
            try {
                copy.facilities = (java.util.List)
                    facilities.getClass().getMethod("clone", null).
                    invoke(facilities, null);
            } catch (Exception ex) {
                throw new CloneNotSupportedException(ex.getMessage());
            }
        }
        if (placeNames != null) {
            try {
                copy.placeNames = (java.util.List)
                    placeNames.getClass().getMethod("clone", null).
                    invoke(placeNames, null);
            } catch (Exception ex) {
                throw new CloneNotSupportedException(ex.getMessage());
            }
        }
        if (properties != null) {
            try {
                copy.properties = (java.util.List)
                    properties.getClass().getMethod("clone", null).
                    invoke(properties, null);
            } catch (Exception ex) {
                throw new CloneNotSupportedException(ex.getMessage());
            }
        }
        return copy;
    }
    
    /**
     * A null list and an empty list count as equal, so an instance that never had a facility
     * equals one whose facilities were added and then cleared; non-null lists are compared element
     * by element, in order. The superclass result is combined first.
     */
    public boolean equals(Object object) {
        if ((object == null) ||
                !(object instanceof LocalServiceAvailabilityPreference)) {
            return false;
        }
        boolean eq = super.equals(object);
        LocalServiceAvailabilityPreference other =
            (LocalServiceAvailabilityPreference)object;
        if (facilities == null) {
            eq = eq && ((other.facilities == null) ||
                other.facilities.isEmpty());
        } else if (other.facilities == null) {
            eq = eq && ((facilities == null) ||
                facilities.isEmpty());
        } else {
            eq = eq && facilities.equals(other.facilities);
        }
        // The group size is compared null-aware: two nulls match, and a null never matches a
        // value.
        eq = eq && ((nbTravellersByGroup == null) ?
            (other.nbTravellersByGroup == null) : nbTravellersByGroup.
            equals(other.nbTravellersByGroup));
        if (placeNames == null) {
            eq = eq && ((other.placeNames == null) ||
                other.placeNames.isEmpty());
        } else if (other.placeNames == null) {
            eq = eq && ((placeNames == null) ||
                placeNames.isEmpty());
        } else {
            eq = eq && placeNames.equals(other.placeNames);
        }
        if (properties == null) {
            eq = eq && ((other.properties == null) ||
                other.properties.isEmpty());
        } else if (other.properties == null) {
            eq = eq && ((properties == null) ||
                properties.isEmpty());
        } else {
            eq = eq && properties.equals(other.properties);
        }
        return eq;
    }
    
    /**
     * Null and empty lists both add 0, which keeps the hash consistent with equals, since equals
     * treats them as equal.
     */
    public int hashCode() {
        int hc = super.hashCode();
        hc += (facilities == null || facilities.isEmpty()) ? 0 :
            facilities.hashCode();
        hc += (nbTravellersByGroup == null) ? 0 :
            nbTravellersByGroup.hashCode();
        hc += (placeNames == null || placeNames.isEmpty()) ? 0 :
            placeNames.hashCode();
        hc += (properties == null || properties.isEmpty()) ? 0 :
            properties.hashCode();
        return hc;
    }
    
    /**
     * Must read exactly what writeExternal wrote: the superclass data first, then the flag byte,
     * then each field whose bit is clear, in declaration order.
     */
    public void readExternal(ObjectInput in) throws IOException,
            ClassNotFoundException {
        super.readExternal(in);
        byte[] nullOrNotNull = new byte[1];
        in.readFully(nullOrNotNull);
        // A clear bit 1 means a facilities list follows; the list is created if absent, and the
        // decoded entries are added to it.
        if ((nullOrNotNull[0] & 1) == 0) {
            if (facilities == null) {
                facilities = new java.util.ArrayList();
            }
            // The count is followed by one boolean per entry: true means a descriptor object
            // follows, and false means the entry was null and is restored as null.
            int facilitiesLength = in.readInt();
            for (int i = 0; i < facilitiesLength; i++) {
                boolean b = in.readBoolean();
                if (b) {
                    CodeDescriptor facility =
                        (CodeDescriptor)in.readObject();
                    facilities.add(facility);
                } else {
                    facilities.add(null);
                }
            }
        } else {
            // When the bit is set, the field becomes null even if this instance already held a
            // list.
            facilities = null;
        }
        // A clear bit 2 means a group-size Integer follows.
        if ((nullOrNotNull[0] & 2) == 0) {
            nbTravellersByGroup = (Integer)in.readObject();
        } else {
            nbTravellersByGroup = null;
        }
        // Bits 4 and 8 cover place names and properties, with the same count-and-flag encoding.
        if ((nullOrNotNull[0] & 4) == 0) {
            if (placeNames == null) {
                placeNames = new java.util.ArrayList();
            }
            int placeNamesLength = in.readInt();
            for (int i = 0; i < placeNamesLength; i++) {
                boolean b = in.readBoolean();
                if (b) {
                    String placeName = (String)in.readObject();
                    placeNames.add(placeName);
                } else {
                    placeNames.add(null);
                }
            }
        } else {
            placeNames = null;
        }
        if ((nullOrNotNull[0] & 8) == 0) {
            if (properties == null) {
                properties = new java.util.ArrayList();
            }
            int propertiesLength = in.readInt();
            for (int i = 0; i < propertiesLength; i++) {
                boolean b = in.readBoolean();
                if (b) {
                    CodeDescriptor property = (CodeDescriptor)
                        in.readObject();
                    properties.add(property);
                } else {
                    properties.add(null);
                }
            }
        } else {
            properties = null;
        }
    }
    
    /**
     * The superclass data is written first, matching the order in which readExternal calls the
     * superclass before decoding its own fields.
     */
    public void writeExternal(ObjectOutput out) throws IOException {
        super.writeExternal(out);
        byte[] nullOrNotNull = new byte[1];
        // Write facilities
        if (facilities == null) {
            nullOrNotNull[0] |= 1;
        }
        // Write nbTravellersByGroup
        if (nbTravellersByGroup == null) {
            nullOrNotNull[0] |= 2;
        }
        // Write placeNames
        if (placeNames == null) {
            nullOrNotNull[0] |= 4;
        }
        // Write properties
        if (properties == null) {
            nullOrNotNull[0] |= 8;
        }
        // Example: facilities present, no group size, place names present and null properties give
        // flag byte 2 | 8 = 10.
        out.write(nullOrNotNull);
        // Write facilities
        if (facilities != null) {
            // A list is written as its size followed by one presence boolean per entry, so [A,
            // null] becomes 2, true, A, false.
            out.writeInt(facilities.size());
            for (java.util.Iterator it = facilities.iterator();
                    it.hasNext();) {
                CodeDescriptor facility = (CodeDescriptor)it.next();
                boolean b = (facility != null);
                out.writeBoolean(b);
                if (b) {
                    out.writeObject(facility);
                }
            }
        }
        // Write nbTravellersByGroup
        if (nbTravellersByGroup != null) {
            out.writeObject(nbTravellersByGroup);
        }
        // Write placeNames
        if (placeNames != null) {
            out.writeInt(placeNames.size());
            for (java.util.Iterator it = placeNames.iterator();
                    it.hasNext();) {
                String placeName = (String)it.next();
                boolean b = (placeName != null);
                out.writeBoolean(b);
                if (b) {
                    out.writeObject(placeName);
                }
            }
        }
        // Write properties
        if (properties != null) {
            out.writeInt(properties.size());
            for (java.util.Iterator it = properties.iterator();
                    it.hasNext();) {
                CodeDescriptor property = (CodeDescriptor)it.next();
                boolean b = (property != null);
                out.writeBoolean(b);
                if (b) {
                    out.writeObject(property);
                }
            }
        }
    }
}
