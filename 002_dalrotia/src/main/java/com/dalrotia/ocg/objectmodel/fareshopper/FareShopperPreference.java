/*
 * Holds a fare-shopper preference that adds an ordered list of requested-element preferences to
 * the inherited global settings. The list is created lazily, and every accessor treats a null list
 * as empty, so reads never allocate it. Visitors walk the inherited children first, then each
 * non-null list entry. Cloning, equality, hashing and externalization each call the parent's
 * version first, so in the stream the parent's state comes before this class's list.
 */
package com.dalrotia.ocg.objectmodel.fareshopper;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.GlobalPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.RequestedElementFullPreference;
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

public class FareShopperPreference
    extends GlobalPreference
    implements Entity {

    /**
     * Raw list of RequestedElementFullPreference entries. It stays null until the first add, or
     * after reading a stream whose flag marks it absent. It may hold null entries, which visiting
     * skips and serialization keeps.
     */
    private List elementPreferences;

    public int getElementPreferencesSize() {
        if (elementPreferences == null) {
            return 0;
        }
        return elementPreferences.size();
    }

    public boolean isElementPreferencesEmpty() {
        if (elementPreferences == null) {
            return true;
        }
        return elementPreferences.isEmpty();
    }

    public void clearElementPreferences() {
        if (elementPreferences == null) {
            return;
        }
        elementPreferences.clear();
    }

    /**
     * Membership uses the entries' equals method, so an equal but distinct preference also counts
     * as contained.
     */
    public boolean containsElementPreference(RequestedElementFullPreference elementPreference) {
        if (elementPreferences == null) {
            return false;
        }
        return elementPreferences.contains(elementPreference);
    }

    /**
     * Returns the shared empty iterator rather than creating a list. Otherwise it returns the
     * list's own iterator, which follows ArrayList's fail-fast rules if the list changes during
     * iteration.
     */
    public Iterator getElementPreferencesIterator() {
        if (elementPreferences == null) {
            return EmptyIterator.getInstance();
        }
        return elementPreferences.iterator();
    }

    /**
     * Creates the list on first use. Duplicates and nulls are accepted, and ArrayList.add always
     * returns true.
     */
    public boolean addElementPreference(RequestedElementFullPreference elementPreference) {
        if (elementPreferences == null) {
            elementPreferences = new ArrayList();
        }
        return elementPreferences.add(elementPreference);
    }

    public boolean removeElementPreference(RequestedElementFullPreference elementPreference) {
        if (elementPreferences == null) {
            return false;
        }
        return elementPreferences.remove(elementPreference);
    }

    /**
     * With no list, every index is out of range, just as on an empty list.
     */
    public RequestedElementFullPreference getElementPreferenceAt(int index) {
        if (elementPreferences == null) {
            throw new IndexOutOfBoundsException();
        }
        return (RequestedElementFullPreference) elementPreferences.get(index);
    }

    /**
     * With no list only index 0 is valid, matching an empty list. For example, index 1 throws
     * before anything is allocated.
     */
    public void addElementPreferenceAt(int index, RequestedElementFullPreference elementPreference) {
        if (elementPreferences == null) {
            if (index != 0) {
                throw new IndexOutOfBoundsException();
            }
            elementPreferences = new ArrayList();
        }
        elementPreferences.add(index, elementPreference);
    }

    public RequestedElementFullPreference removeElementPreferenceAt(int index) {
        if (elementPreferences == null) {
            throw new IndexOutOfBoundsException();
        }
        return (RequestedElementFullPreference) elementPreferences.remove(index);
    }

    /**
     * Does nothing when there is no list. Collections.sort is stable, and a null comparator falls
     * back to natural ordering, which needs Comparable entries.
     */
    public void sortElementPreferences(Comparator cmp) {
        if (elementPreferences == null) {
            return;
        }
        Collections.sort(elementPreferences, cmp);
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
     * Visits the parent's children before the list entries, in list order, skipping null entries.
     */
    public void visitChildren(Visitor visitor) {
        super.visitChildren(visitor);
        if (elementPreferences != null) {
            Iterator itElementPreferences = elementPreferences.iterator();
            while (itElementPreferences.hasNext()) {
                Visitable _elementPreferences = (RequestedElementFullPreference) itElementPreferences.next();
                if (_elementPreferences != null) {
                    _elementPreferences.accept(visitor);
                }
            }
        }
    }

    /**
     * The list is always an ArrayList here, so the reflective clone call yields a shallow copy.
     * The copy can be added to or removed from independently, but the element objects are shared.
     * Any reflection failure is rethrown as CloneNotSupportedException.
     */
    public Object clone() throws CloneNotSupportedException {
        FareShopperPreference copy = (FareShopperPreference) super.clone();
        if (elementPreferences != null) {
            try {
                copy.elementPreferences = (List) elementPreferences.getClass().getMethod("clone", new Class[0]).invoke(elementPreferences, new Object[0]);
            } catch (Exception ex) {
                throw new CloneNotSupportedException(ex.getMessage());
            }
        }
        return copy;
    }

    /**
     * A null list and an empty list compare equal. For example, a fresh instance equals one that
     * had an element added and then removed.
     */
    public boolean equals(Object object) {
        if ((object == null) || (!(object instanceof FareShopperPreference))) {
            return false;
        }
        boolean eq = super.equals(object);
        FareShopperPreference other = (FareShopperPreference) object;
        if (elementPreferences == null) {
            eq = eq && ((other.elementPreferences == null) || (other.elementPreferences.isEmpty()));
        } else if (other.elementPreferences == null) {
            eq = eq && (elementPreferences == null || elementPreferences.isEmpty());
        } else {
            eq = eq && elementPreferences.equals(other.elementPreferences);
        }
        return eq;
    }

    /**
     * An empty or null list adds 0, which keeps hashing consistent with equals treating the two
     * alike.
     */
    public int hashCode() {
        int hc = super.hashCode();
        hc += (elementPreferences == null) || (elementPreferences.isEmpty()) ? 0 : elementPreferences.hashCode();
        return hc;
    }

    public void readExternal(ObjectInput in)
        throws IOException, ClassNotFoundException {
        super.readExternal(in);
        // Bit 0 of this flag byte set means the list was null and nothing more follows for it.
        byte nullOrNotNull[] = new byte[1];
        in.readFully(nullOrNotNull);
        if ((nullOrNotNull[0] & 0x1) == 0) {
            if (elementPreferences == null) {
                elementPreferences = new ArrayList();
            }
            int elementPreferencesLength = in.readInt();
            for (int i = 0; i < elementPreferencesLength; i++) {
                boolean b = in.readBoolean();
                if (b) {
                    RequestedElementFullPreference elementPreference = (RequestedElementFullPreference) in.readObject();
                    elementPreferences.add(elementPreference);
                } else {
                    elementPreferences.add(null);
                }
            }
        } else {
            elementPreferences = null;
        }
    }

    public void writeExternal(ObjectOutput out)
        throws IOException {
        super.writeExternal(out);
        // Wire format: a flag byte, then an int count, then for each entry a boolean and the
        // object if the boolean is true. For example, the list [p, null] writes 0, 2, true, p,
        // false.
        byte nullOrNotNull[] = new byte[1];
        if (elementPreferences == null) {
            nullOrNotNull[0] |= 0x1;
        }
        out.write(nullOrNotNull);
        if (elementPreferences != null) {
            out.writeInt(elementPreferences.size());
            for (Iterator it = elementPreferences.iterator(); it.hasNext(); ) {
                RequestedElementFullPreference elementPreference = (RequestedElementFullPreference) it.next();
                boolean b = elementPreference != null;
                out.writeBoolean(b);
                if (b) {
                    out.writeObject(elementPreference);
                }
            }
        }
    }
}
