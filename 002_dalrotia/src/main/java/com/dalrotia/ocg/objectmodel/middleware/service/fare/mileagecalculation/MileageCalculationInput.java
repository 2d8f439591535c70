/*
 * Holds the two lists that make up a mileage calculation request: requested element preferences
 * and requested transportation elements. Each list stays null until something is added, and the
 * list-style accessors treat null as an empty list. Indexed get and remove are the exception: they
 * throw IndexOutOfBoundsException when the list is null. Visitor traversal, equals, hashCode,
 * clone and the external read/write all handle the two lists in the same order, preferences first
 * and then transportation elements. readExternal expects exactly the layout that writeExternal
 * produces: one flag byte, then the contents of each list that is not null.
 */
package com.dalrotia.ocg.objectmodel.middleware.service.fare.mileagecalculation;

import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedTransportationElement;
import com.dalrotia.ocg.objectmodel.common.request.Input;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.RequestedElementPreference;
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

public class MileageCalculationInput
        extends EntityImpl
        implements Input {

    /**
     * Raw list of RequestedElementPreference entries, null until the first add, insert or read. It
     * can contain null entries, because add accepts null and readExternal restores nulls.
     */
    private List requestedElementPreferences;
    /**
     * Raw list of RequestedTransportationElement entries, with the same lazy creation and the same
     * null-entry rules as the preference list.
     */
    private List requestedTransportationElements;

    public int getRequestedElementPreferencesSize() {
        if (this.requestedElementPreferences == null) {
            return 0;
        } else {
            return this.requestedElementPreferences.size();
        }
    }

    /**
     * A null list and an empty list both count as empty, which is the same rule equals and
     * hashCode follow.
     */
    public boolean isRequestedElementPreferencesEmpty() {
        if (this.requestedElementPreferences == null) {
            return true;
        } else {
            return this.requestedElementPreferences.isEmpty();
        }
    }

    /**
     * A list that was never created stays null. An existing list is emptied but kept, so
     * afterwards the field is a non-null empty list, which equals still treats as equal to a
     * never-filled input.
     */
    public void clearRequestedElementPreferences() {
        if (this.requestedElementPreferences == null) {
            return;
        }
        this.requestedElementPreferences.clear();
    }

    public boolean containsRequestedElementPreference(RequestedElementPreference aRequestedElementPreference) {
        if (this.requestedElementPreferences == null) {
            return false;
        }
        return this.requestedElementPreferences.contains(aRequestedElementPreference);
    }

    /**
     * Returns an iterator over the live list, so removing through it changes this object. When
     * there is no list it returns the shared empty iterator instead of creating one.
     */
    public Iterator getRequestedElementPreferencesIterator() {
        if (this.requestedElementPreferences == null) {
            return EmptyIterator.getInstance();
        }
        return this.requestedElementPreferences.iterator();
    }

    /**
     * Creates the list on demand. Duplicates and null are accepted because ArrayList allows both.
     */
    public boolean addRequestedElementPreference(RequestedElementPreference aRequestedElementPreference) {
        if (this.requestedElementPreferences == null) {
            this.requestedElementPreferences = new ArrayList();
        }
        return this.requestedElementPreferences.add(aRequestedElementPreference);
    }

    public boolean removeRequestedElementPreference(RequestedElementPreference aRequestedElementPreference) {
        if (this.requestedElementPreferences == null) {
            return false;
        }
        return this.requestedElementPreferences.remove(aRequestedElementPreference);
    }

    /**
     * A missing list throws the same exception type as an out-of-range index on an existing list,
     * so callers handle a single failure case.
     */
    public RequestedElementPreference getRequestedElementPreferenceAt(int index) {
        if (this.requestedElementPreferences == null) {
            throw new IndexOutOfBoundsException();
        }
        return (RequestedElementPreference) this.requestedElementPreferences.get(index);
    }

    /**
     * With no list yet, only index 0 is valid, which matches ArrayList.add(index, e) on an empty
     * list where size is 0. For example, index 1 throws before any list is created, so a failed
     * call leaves the field null.
     */
    public void addRequestedElementPreferenceAt(int index, RequestedElementPreference aRequestedElementPreference) {
        if (this.requestedElementPreferences == null) {
            if (index != 0) {
                throw new IndexOutOfBoundsException();
            }
            this.requestedElementPreferences = new ArrayList();
        }
        this.requestedElementPreferences.add(index, aRequestedElementPreference);
    }

    public RequestedElementPreference removeRequestedElementPreferenceAt(int index) {
        if (this.requestedElementPreferences == null) {
            throw new IndexOutOfBoundsException();
        }
        return (RequestedElementPreference) this.requestedElementPreferences.remove(index);
    }

    /**
     * Sorts the list in place. With a null comparator, Collections.sort uses natural ordering,
     * which requires the elements to be Comparable.
     */
    public void sortRequestedElementPreferences(Comparator c) {
        if (this.requestedElementPreferences == null) {
            return;
        }
        Collections.sort(this.requestedElementPreferences, c);
    }

    /**
     * The transportation-element accessors below follow the preference accessors above line for
     * line, including the null-list behaviour.
     */
    public int getRequestedTransportationElementsSize() {
        if (this.requestedTransportationElements == null) {
            return 0;
        } else {
            return this.requestedTransportationElements.size();
        }
    }

    public boolean isRequestedTransportationElementsEmpty() {
        if (this.requestedTransportationElements == null) {
            return true;
        } else {
            return this.requestedTransportationElements.isEmpty();
        }
    }

    public void clearRequestedTransportationElements() {
        if (this.requestedTransportationElements == null) {
            return;
        }
        this.requestedTransportationElements.clear();
    }

    public boolean containsRequestedTransportationElement(RequestedTransportationElement aRequestedTransportationElement) {
        if (this.requestedTransportationElements == null) {
            return false;
        }
        return this.requestedTransportationElements.contains(aRequestedTransportationElement);
    }

    public Iterator getRequestedTransportationElementsIterator() {
        if (this.requestedTransportationElements == null) {
            return EmptyIterator.getInstance();
        }
        return this.requestedTransportationElements.iterator();
    }

    public boolean addRequestedTransportationElement(RequestedTransportationElement aRequestedTransportationElement) {
        if (this.requestedTransportationElements == null) {
            this.requestedTransportationElements = new ArrayList();
        }
        return this.requestedTransportationElements.add(aRequestedTransportationElement);
    }

    public boolean removeRequestedTransportationElement(RequestedTransportationElement aRequestedTransportationElement) {
        if (this.requestedTransportationElements == null) {
            return false;
        }
        return this.requestedTransportationElements.remove(aRequestedTransportationElement);
    }

    public RequestedTransportationElement getRequestedTransportationElementAt(int index) {
        if (this.requestedTransportationElements == null) {
            throw new IndexOutOfBoundsException();
        }
        return (RequestedTransportationElement) this.requestedTransportationElements.get(index);
    }

    /**
     * As with preferences, index 0 is the only index accepted before the list exists. Any other
     * index throws and leaves the field null.
     */
    public void addRequestedTransportationElementAt(int index, RequestedTransportationElement aRequestedTransportationElement) {
        if (this.requestedTransportationElements == null) {
            if (index != 0) {
                throw new IndexOutOfBoundsException();
            }
            this.requestedTransportationElements = new ArrayList();
        }
        this.requestedTransportationElements.add(index, aRequestedTransportationElement);
    }

    public RequestedTransportationElement removeRequestedTransportationElementAt(int index) {
        if (this.requestedTransportationElements == null) {
            throw new IndexOutOfBoundsException();
        }
        return (RequestedTransportationElement) this.requestedTransportationElements.remove(index);
    }

    public void sortRequestedTransportationElements(Comparator c) {
        if (this.requestedTransportationElements == null) {
            return;
        }
        Collections.sort(this.requestedTransportationElements, c);
    }

    /**
     * A null visitor is ignored. If the visitor's visit returns false, the children of this object
     * are not visited.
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
     * Visits the superclass's children first, then each preference, then each transportation
     * element, skipping null entries so that nulls restored by readExternal cause no failure.
     */
    public void visitChildren(Visitor visitor) {
        super.visitChildren(visitor);
        if (this.requestedElementPreferences != null) {
            for (Iterator itRequestedElementPreferences = this.requestedElementPreferences.iterator();
                    itRequestedElementPreferences.hasNext();) {
                // The element is held as a Visitable, so each stored preference must also be
                // Visitable or this cast fails.
                Visitable visitable = (RequestedElementPreference) itRequestedElementPreferences.next();
                if (visitable == null) {
                    continue;
                }
                visitable.accept(visitor);
            }
        }
        if (this.requestedTransportationElements != null) {
            for (Iterator itRequestedTransportationElements = this.requestedTransportationElements.iterator();
                    itRequestedTransportationElements.hasNext();) {
                Visitable visitable = (RequestedTransportationElement) itRequestedTransportationElements.next();
                if (visitable == null) {
                    continue;
                }
                visitable.accept(visitor);
            }
        }
    }

    /**
     * super.clone gives a shallow copy that would share both lists. Each list's public clone is
     * called through reflection, because the List interface does not declare clone, so the copy
     * gets its own list objects while the elements themselves are shared. A list type without a
     * public clone method makes this throw CloneNotSupportedException.
     */
    public Object clone() throws CloneNotSupportedException {
        MileageCalculationInput copy = (MileageCalculationInput) super.clone();
        if (this.requestedElementPreferences != null) {
            try {
                copy.requestedElementPreferences = (List) requestedElementPreferences.getClass().getMethod("clone").invoke(requestedElementPreferences);
            } catch (Exception e) {
                throw new CloneNotSupportedException(e.getMessage());
            }
        }
        if (this.requestedTransportationElements != null) {
            try {
                copy.requestedTransportationElements = (List) requestedTransportationElements.getClass().getMethod("clone").invoke(requestedTransportationElements);
            } catch (Exception e) {
                throw new CloneNotSupportedException(e.getMessage());
            }
        }
        return copy;
    }

    public boolean equals(Object object) {
        // Null and empty lists compare as equal: an input whose preferences are null equals one
        // whose preferences list is empty, as long as the transportation lists also match.
        if (object == null || !(object instanceof MileageCalculationInput)) {
            return false;
        }
        boolean eq = true;
        MileageCalculationInput other = (MileageCalculationInput) object;
        if (this.requestedElementPreferences == null) {
            eq = eq && (other.requestedElementPreferences == null || other.requestedElementPreferences.isEmpty());
        } else {
            if (other.requestedElementPreferences == null) {
                eq = eq && (this.requestedElementPreferences == null || this.requestedElementPreferences.isEmpty());
            } else {
                // List.equals compares elements pairwise in order, so the same elements in a
                // different order make the inputs unequal.
                eq = eq && this.requestedElementPreferences.equals(other.requestedElementPreferences);
            }
        }
        if (this.requestedTransportationElements == null) {
            eq = eq && (other.requestedTransportationElements == null || other.requestedTransportationElements.isEmpty());
        } else {
            if (other.requestedTransportationElements == null) {
                eq = eq && (this.requestedTransportationElements == null || this.requestedTransportationElements.isEmpty());
            } else {
                eq = eq && this.requestedTransportationElements.equals(other.requestedTransportationElements);
            }
        }
        return eq;
    }

    public int hashCode() {
        // An empty list adds 0, exactly like a null list, so inputs that equals treats as equal
        // get the same hash. With both lists null or empty, the result is 314159.
        int hc = 314159;
        hc += this.requestedElementPreferences != null && !this.requestedElementPreferences.isEmpty() ? this.requestedElementPreferences.hashCode() : 0;
        hc += this.requestedTransportationElements != null && !this.requestedTransportationElements.isEmpty() ? this.requestedTransportationElements.hashCode() : 0;
        return hc;
    }

    /**
     * Bit 1 of the flag byte set means the preference list is null, and bit 2 set means the
     * transportation list is null. Each list that is present is stored as an int count followed by
     * one presence boolean per entry, with the object written only when the boolean is true.
     */
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
        byte nullOrNotNull[] = new byte[1];
        in.readFully(nullOrNotNull);
        if ((nullOrNotNull[0] & 1) == 0) {
            // An existing list is kept and appended to rather than replaced, so any entries
            // already in this instance stay in front of the ones read from the stream.
            if (this.requestedElementPreferences == null) {
                this.requestedElementPreferences = new ArrayList();
            }
            // The count is read once at the start of the loop. A count of zero or a negative count
            // leaves a non-null empty list.
            for (int requestedElementPreferencesLength = in.readInt(), i = 0; i < requestedElementPreferencesLength; i++) {
                boolean b = in.readBoolean();
                if (b) {
                    RequestedElementPreference requestedElementPreference = (RequestedElementPreference) in.readObject();
                    this.requestedElementPreferences.add(requestedElementPreference);
                } else {
                    this.requestedElementPreferences.add(null);
                }
            }
        } else {
            this.requestedElementPreferences = null;
        }
        // The transportation list is read with the same layout and immediately after the
        // preference list, so the order of the two blocks must match writeExternal.
        if ((nullOrNotNull[0] & 2) == 0) {
            if (this.requestedTransportationElements == null) {
                this.requestedTransportationElements = new ArrayList();
            }
            for (int requestedTransportationElementsLength = in.readInt(), i = 0; i < requestedTransportationElementsLength; i++) {
                boolean b = in.readBoolean();
                if (b) {
                    RequestedTransportationElement requestedTransportationElement = (RequestedTransportationElement) in.readObject();
                    this.requestedTransportationElements.add(requestedTransportationElement);
                } else {
                    this.requestedTransportationElements.add(null);
                }
            }
        } else {
            this.requestedTransportationElements = null;
        }
    }

    /**
     * For example, null preferences with a transportation list of two entries writes flag byte 1,
     * then the int 2, then a true or false per entry, each true followed by its object.
     */
    public void writeExternal(ObjectOutput out) throws IOException {
        byte nullOrNotNull[] = new byte[1];
        if (this.requestedElementPreferences == null) {
            nullOrNotNull[0] |= 1;
        }
        if (this.requestedTransportationElements == null) {
            nullOrNotNull[0] |= 2;
        }
        out.write(nullOrNotNull);
        if (this.requestedElementPreferences != null) {
            out.writeInt(this.requestedElementPreferences.size());
            // Writing a presence boolean before each entry lets null entries round-trip as nulls
            // instead of failing in writeObject.
            for (int i = 0, onCount = this.requestedElementPreferences.size(); i < onCount; i++) {
                RequestedElementPreference requestedElementPreference = (RequestedElementPreference) this.requestedElementPreferences.get(i);
                boolean b = requestedElementPreference != null;
                out.writeBoolean(b);
                if (b) {
                    out.writeObject(requestedElementPreference);
                }
            }
        }
        if (this.requestedTransportationElements != null) {
            out.writeInt(this.requestedTransportationElements.size());
            for (int i = 0, onCount = this.requestedTransportationElements.size(); i < onCount; i++) {
                RequestedTransportationElement requestedTransportationElement = (RequestedTransportationElement) this.requestedTransportationElements.get(i);
                boolean b = requestedTransportationElement != null;
                out.writeBoolean(b);
                if (b) {
                    out.writeObject(requestedTransportationElement);
                }
            }
        }
    }
}
