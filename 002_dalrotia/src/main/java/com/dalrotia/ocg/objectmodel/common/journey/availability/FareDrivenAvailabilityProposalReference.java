/*
 * Extends AvailabilityProposalReference with a lazily created list of ElementReference entries.
 * Its null-safe accessors let a null list act as empty for size, contains, iteration, clearing and
 * removal. Visiting, cloning, equality, hashing and externalization each handle the superclass
 * first and then the list. readExternal must therefore consume data in the same order
 * writeExternal produced it: superclass data, a flag byte, then the count and the entries.
 */
package com.dalrotia.ocg.objectmodel.common.journey.availability;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.common.journey.ElementReference;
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

/**
 * Proposal reference based on fare
 * 
 */
public class FareDrivenAvailabilityProposalReference
        extends
            AvailabilityProposalReference implements Entity {
    /**
     * ElementReference entries; null until addElementReference, addElementReferenceAt or
     * readExternal creates an ArrayList, and may contain null entries, which visitChildren skips
     * and serialization marks with false.
     */
    private List elementReferences;
    
    public FareDrivenAvailabilityProposalReference() {
       super();
    }

    public int getElementReferencesSize() {
        if (elementReferences == null) {
            return 0;
        }
        return elementReferences.size();
    }

    public boolean isElementReferencesEmpty() {
        if (elementReferences == null) {
            return true;
        }
        return elementReferences.isEmpty();
    }

    public void clearElementReferences() {
        if (elementReferences == null) {
            return;
        }
        elementReferences.clear();
    }

    public boolean containsElementReference(ElementReference elementReference) {
        if (elementReferences == null) {
            return false;
        }
        return elementReferences.contains(elementReference);
    }

    public Iterator getElementReferencesIterator() {
        if (elementReferences == null) {
            return EmptyIterator.getInstance();
        }
        return elementReferences.iterator();
    }

    /**
     * Creates the list on first use; ArrayList.add returns true.
     */
    public boolean addElementReference(ElementReference elementReference) {
        if (elementReferences == null) {
            elementReferences = new ArrayList();
        }
        return elementReferences.add(elementReference);
    }

    public boolean removeElementReference(ElementReference elementReference) {
        if (elementReferences == null) {
            return false;
        }
        return elementReferences.remove(elementReference);
    }

    /**
     * Any index throws IndexOutOfBoundsException while the list is null, as it would on an empty
     * list; the cast relies on only ElementReference or null having been stored.
     */
    public ElementReference getElementReferenceAt(int index) {
        if (elementReferences == null) {
            throw new IndexOutOfBoundsException();
        }
        return (ElementReference) elementReferences.get(index);
    }

    public void addElementReferenceAt(int index,
            ElementReference elementReference) {
        // A null list counts as size 0, so only index 0 is accepted: addElementReferenceAt(0, r)
        // creates [r], while addElementReferenceAt(1, r) throws and leaves the field null.
        if (elementReferences == null) {
            if (index != 0) {
                throw new IndexOutOfBoundsException();
            }
            elementReferences = new ArrayList();
        }
        elementReferences.add(index, elementReference);
    }

    public ElementReference removeElementReferenceAt(int index) {
        if (elementReferences == null) {
            throw new IndexOutOfBoundsException();
        }
        return (ElementReference) elementReferences.remove(index);
    }

    /**
     * A null comparator means natural ordering in Collections.sort, which needs Comparable
     * entries; a null list is left as is.
     */
    public void sortElementReferences(Comparator cmp) {
        if (elementReferences == null) {
            return;
        }
        Collections.sort(elementReferences, cmp);
    }

    /**
     * A null visitor is ignored, and a false result from visit stops the walk before any child is
     * visited.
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
     * Superclass children are visited first, then each non-null reference in list order.
     */
    public void visitChildren(Visitor visitor) {
        super.visitChildren(visitor);
        if (elementReferences != null) {
            Iterator itElementReferences = elementReferences.iterator();
            while (itElementReferences.hasNext()) {
                Visitable visitable = (ElementReference) itElementReferences
                        .next();
                if (visitable != null) {
                    visitable.accept(visitor);
                }
            }
        }
    }

    /**
     * The list is cloned reflectively on its runtime class, an ArrayList here, so the copy owns a
     * separate list but shares the ElementReference objects; failures surface as
     * CloneNotSupportedException with the cause's message.
     */
    public Object clone() throws CloneNotSupportedException {
        FareDrivenAvailabilityProposalReference copy = (FareDrivenAvailabilityProposalReference) super.clone();

        if (elementReferences != null) {
            try {
                copy.elementReferences = (List) elementReferences
                        .getClass().getMethod("clone", null)
                        .invoke(elementReferences, null);
            } catch (Exception ex) {
                throw new CloneNotSupportedException(ex.getMessage());
            }
        }
        return copy;
    }

    public boolean equals(Object object) {
        if (object == null
                || !(object instanceof FareDrivenAvailabilityProposalReference)) {
            return false;
        }
        // Begins with the superclass comparison; the lists must then be equal in order, with null
        // counting as equal to null or empty.
        boolean eq = super.equals(object);
        FareDrivenAvailabilityProposalReference other = (FareDrivenAvailabilityProposalReference) object;
        if (elementReferences == null) {
            eq = eq
                    && (other.elementReferences == null || other.elementReferences
                            .isEmpty());
        } else if (other.elementReferences == null) {
            eq = eq && (elementReferences == null || elementReferences.isEmpty());
        } else {
            eq = eq && elementReferences.equals(other.elementReferences);
        }
        return eq;
    }

    public int hashCode() {
        int hc = super.hashCode();
        // Null and empty lists both add 0, so hashes agree whenever equals treats them as the
        // same.
        hc += elementReferences != null && !elementReferences.isEmpty() ? elementReferences
                .hashCode()
                : 0;
        return hc;
    }

    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
        super.readExternal(in);
        byte[] nullOrNotNull = new byte[1];
        in.readFully(nullOrNotNull);
        // Bit 0x01 of the flag byte set means the list was null when written; otherwise a count
        // follows, then per entry a presence boolean and the object when it is true.
        if ((nullOrNotNull[0] & 0x01) == 0) {
            // A fresh instance has no list yet, so one is created; an existing list would keep its
            // entries, with the read entries appended.
            if (elementReferences == null) {
                elementReferences = new ArrayList();
            }
            int elementReferencesLength = in.readInt();
            for (int i = 0; i < elementReferencesLength; i++) {
                boolean b = in.readBoolean();
                if (b) {
                    ElementReference elementReference = (ElementReference) in.readObject();
                    elementReferences.add(elementReference);
                } else {
                    elementReferences.add(null);
                }
            }
        } else {
            elementReferences = null;
        }
    }

    public void writeExternal(ObjectOutput out) throws IOException {
        super.writeExternal(out);
        // For example, references [a, null, b] write flag byte 0, int 3, true, a, false, true, b;
        // a null list writes just 0x01.
        byte[] nullOrNotNull = new byte[1];
        if (elementReferences == null) {
            nullOrNotNull[0] |= 0x01;
        }
        out.write(nullOrNotNull);
        if (elementReferences != null) {
            out.writeInt(elementReferences.size());
            Iterator it = elementReferences.iterator();
            while (it.hasNext()) {
                ElementReference elementReference = (ElementReference) it.next();
                boolean b = (elementReference != null);
                out.writeBoolean(b);
                if (b) {
                    out.writeObject(elementReference);
                }
            }
        }
    }
}
