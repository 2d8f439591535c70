/*
 * Holds an availability solution made of a flag and two lists: one of SingleAvailabilitySolution
 * combinations and one of ProposedElementGroup elements. Each list stays null until the first add.
 * Every accessor treats a null list as an empty one, so callers never check for null. A Visitor
 * sees this object first, then each combination, then each element. equals and hashCode treat a
 * null list and an empty one as the same, while writeExternal records which lists are null in a
 * flag byte so readExternal can restore them exactly.
 */
package com.dalrotia.ocg.objectmodel.common.journey.availability;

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

/**
 * Combining availability solution
 * 
 */
public class CombiningAvailabilitySolution extends AvailabilitySolution
        implements
            Entity {
    /**
     * Plain flag with a getter and setter; it is compared in equals, added to hashCode and written
     * right after the null-flag byte.
     */
    private boolean areCombinationsInclusive;

    /**
     * SingleAvailabilitySolution entries; null until addCombination, addCombinationAt or
     * readExternal creates an ArrayList, and may hold null entries, which visitChildren skips and
     * serialization marks with a false boolean.
     */
    private List combinations;

    /**
     * ProposedElementGroup entries, created lazily in the same way as combinations and visited
     * after them.
     */
    private List elements;
    
    public CombiningAvailabilitySolution() {
       super();
    }

    public boolean getAreCombinationsInclusive() {
        return areCombinationsInclusive;
    }

    public void setAreCombinationsInclusive(boolean areCombinationsInclusive) {
        this.areCombinationsInclusive = areCombinationsInclusive;
    }

    public int getCombinationsSize() {
        if (combinations == null) {
            return 0;
        }
        return combinations.size();
    }

    public boolean isCombinationsEmpty() {
        if (combinations == null) {
            return true;
        }
        return combinations.isEmpty();
    }

    /**
     * Empties the list but keeps it, so after clearing, writeExternal still writes the list with a
     * count of 0 instead of setting its null bit.
     */
    public void clearCombinations() {
        if (combinations == null) {
            return;
        }
        combinations.clear();
    }

    public boolean containsCombination(SingleAvailabilitySolution combination) {
        if (combinations == null) {
            return false;
        }
        return combinations.contains(combination);
    }

    /**
     * With no list yet, returns the EmptyIterator instance; otherwise a live ArrayList iterator,
     * which may throw ConcurrentModificationException if the list is changed through other methods
     * during iteration.
     */
    public Iterator getCombinationsIterator() {
        if (combinations == null) {
            return EmptyIterator.getInstance();
        }
        return combinations.iterator();
    }

    /**
     * Creates the list on first use; ArrayList.add returns true, so the result is true.
     */
    public boolean addCombination(SingleAvailabilitySolution combination) {
        if (combinations == null) {
            combinations = new ArrayList();
        }
        return combinations.add(combination);
    }

    public boolean removeCombination(SingleAvailabilitySolution combination) {
        if (combinations == null) {
            return false;
        }
        return combinations.remove(combination);
    }

    /**
     * Throws IndexOutOfBoundsException for any index while the list is null, as an empty list
     * would; the cast relies on only SingleAvailabilitySolution or null having been stored.
     */
    public SingleAvailabilitySolution getCombinationAt(int index) {
        if (combinations == null) {
            throw new IndexOutOfBoundsException();
        }
        return (SingleAvailabilitySolution) combinations.get(index);
    }

    public void addCombinationAt(int index,
            SingleAvailabilitySolution combination) {
        // A null list behaves like one of size 0, where only index 0 is a valid insertion point:
        // addCombinationAt(0, c) creates the list holding c, while addCombinationAt(1, c) throws
        // without creating it.
        if (combinations == null) {
            if (index != 0) {
                throw new IndexOutOfBoundsException();
            }
            combinations = new ArrayList();
        }
        combinations.add(index, combination);
    }

    public SingleAvailabilitySolution removeCombinationAt(int index) {
        if (combinations == null) {
            throw new IndexOutOfBoundsException();
        }
        return (SingleAvailabilitySolution) combinations.remove(index);
    }

    /**
     * A null comparator makes Collections.sort use natural ordering, which then requires the
     * entries to be Comparable; a null list is left as it is.
     */
    public void sortCombinations(Comparator cmp) {
        if (combinations == null) {
            return;
        }
        Collections.sort(combinations, cmp);
    }

    public int getElementsSize() {
        if (elements == null) {
            return 0;
        }
        return elements.size();
    }

    public boolean isElementsEmpty() {
        if (elements == null) {
            return true;
        }
        return elements.isEmpty();
    }

    public void clearElements() {
        if (elements == null) {
            return;
        }
        elements.clear();
    }

    public boolean containsElement(ProposedElementGroup element) {
        if (elements == null) {
            return false;
        }
        return elements.contains(element);
    }

    public Iterator getElementsIterator() {
        if (elements == null) {
            return EmptyIterator.getInstance();
        }
        return elements.iterator();
    }

    public boolean addElement(ProposedElementGroup element) {
        if (elements == null) {
            elements = new ArrayList();
        }
        return elements.add(element);
    }

    public boolean removeElement(ProposedElementGroup element) {
        if (elements == null) {
            return false;
        }
        return elements.remove(element);
    }

    public ProposedElementGroup getElementAt(int index) {
        if (elements == null) {
            throw new IndexOutOfBoundsException();
        }
        return (ProposedElementGroup) elements.get(index);
    }

    public void addElementAt(int index, ProposedElementGroup element) {
        if (elements == null) {
            if (index != 0) {
                throw new IndexOutOfBoundsException();
            }
            elements = new ArrayList();
        }
        elements.add(index, element);
    }

    public ProposedElementGroup removeElementAt(int index) {
        if (elements == null) {
            throw new IndexOutOfBoundsException();
        }
        return (ProposedElementGroup) elements.remove(index);
    }

    public void sortElements(Comparator cmp) {
        if (elements == null) {
            return;
        }
        Collections.sort(elements, cmp);
    }

    /**
     * A null visitor is ignored; when visit returns false the children are not visited, which lets
     * the visitor prune this subtree.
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
     * Visits the superclass's children first, then every non-null combination in list order, then
     * every non-null element.
     */
    public void visitChildren(Visitor visitor) {
        super.visitChildren(visitor);
        if (combinations != null) {
            Iterator itCombinations = combinations.iterator();
            while (itCombinations.hasNext()) {
                Visitable visitable = (SingleAvailabilitySolution) itCombinations
                        .next();
                if (visitable != null) {
                    visitable.accept(visitor);
                }
            }
        }
        if (elements != null) {
            Iterator itElements = elements.iterator();
            while (itElements.hasNext()) {
                Visitable visitable = (ProposedElementGroup) itElements.next();
                if (visitable != null) {
                    visitable.accept(visitor);
                }
            }
        }
    }

    /**
     * Each list is copied by invoking clone reflectively on its runtime class, which is ArrayList
     * for every list this class creates. The copy gets its own list but shares the contained
     * objects with the original, and a null list stays null through super.clone.
     */
    public Object clone() throws CloneNotSupportedException {
        CombiningAvailabilitySolution copy = (CombiningAvailabilitySolution) super.clone();

        if (combinations != null) {
            try {
                copy.combinations = (List) combinations
                        .getClass().getMethod("clone", null)
                        .invoke(combinations, null);
            } catch (Exception ex) {
                // Any reflective failure is reported as CloneNotSupportedException carrying only
                // the cause's message.
                throw new CloneNotSupportedException(ex.getMessage());
            }
        }
        if (elements != null) {
            try {
                copy.elements = (List) elements
                        .getClass().getMethod("clone", null)
                        .invoke(elements, null);
            } catch (Exception ex) {
                throw new CloneNotSupportedException(ex.getMessage());
            }
        }
        return copy;
    }

    /**
     * Compares the flag and both lists: a null list matches a null or empty one, and two non-null
     * lists must hold equal entries in the same order.
     */
    public boolean equals(Object object) {
        if (object == null || !(object instanceof CombiningAvailabilitySolution)) {
            return false;
        }
        boolean eq = true;
        CombiningAvailabilitySolution other = (CombiningAvailabilitySolution) object;
        eq = eq && areCombinationsInclusive == other.areCombinationsInclusive;
        if (combinations == null) {
            eq = eq
                    && (other.combinations == null || other.combinations
                            .isEmpty());
        } else if (other.combinations == null) {
            // In this branch combinations is not null, so the result depends only on whether it is
            // empty.
            eq = eq && (combinations == null || combinations.isEmpty());
        } else {
            eq = eq && combinations.equals(other.combinations);
        }
        if (elements == null) {
            eq = eq && (other.elements == null || other.elements.isEmpty());
        } else if (other.elements == null) {
            eq = eq && (elements == null || elements.isEmpty());
        } else {
            eq = eq && elements.equals(other.elements);
        }
        return eq;
    }

    public int hashCode() {
        // Null and empty lists add 0, so objects that equals calls equal get equal hashes;
        // Boolean.hashCode adds 1231 for true and 1237 for false.
        int hc = 314159;
        hc += new Boolean(areCombinationsInclusive).hashCode();
        hc += combinations != null && !combinations.isEmpty() ? combinations
                .hashCode() : 0;
        hc += elements != null && !elements.isEmpty() ? elements.hashCode() : 0;
        return hc;
    }

    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
        super.readExternal(in);
        // Must read in exactly the order writeExternal writes: superclass data, one flag byte, the
        // boolean, then combinations, then elements. In the flag byte, bit 0x02 set means
        // combinations was null and bit 0x04 means elements was null.
        byte[] nullOrNotNull = new byte[1];
        in.readFully(nullOrNotNull);
        areCombinationsInclusive = in.readBoolean();
        if ((nullOrNotNull[0] & 0x02) == 0) {
            // On a fresh instance the list is null here, so a new one is made; an existing list
            // would be kept and the read entries appended after its contents.
            if (combinations == null) {
                combinations = new ArrayList();
            }
            int combinationsLength = in.readInt();
            for (int i = 0; i < combinationsLength; i++) {
                // Each entry is preceded by a boolean presence marker; false restores a null entry
                // without reading an object.
                boolean b = in.readBoolean();
                if (b) {
                    SingleAvailabilitySolution combination = (SingleAvailabilitySolution) in.readObject();
                    combinations.add(combination);
                } else {
                    combinations.add(null);
                }
            }
        } else {
            combinations = null;
        }

        if ((nullOrNotNull[0] & 0x04) == 0) {
            if (elements == null) {
                elements = new ArrayList();
            }
            int elementsLength = in.readInt();
            for (int i = 0; i < elementsLength; i++) {
                boolean b = in.readBoolean();
                if (b) {
                    ProposedElementGroup element = (ProposedElementGroup) in.readObject();
                    elements.add(element);
                } else {
                    elements.add(null);
                }
            }
        } else {
            elements = null;
        }
    }

    public void writeExternal(ObjectOutput out) throws IOException {
        super.writeExternal(out);
        // Example: combinations null and elements holding [g, null] write flag byte 0x02, the
        // boolean, then int 2, true, g, false; an empty but non-null list gives a clear bit and a
        // count of 0.
        byte[] nullOrNotNull = new byte[1];
        if (combinations == null) {
            nullOrNotNull[0] |= 0x02;
        }
        if (elements == null) {
            nullOrNotNull[0] |= 0x04;
        }
        out.write(nullOrNotNull);
        out.writeBoolean(areCombinationsInclusive);
        // The count goes before the entries so readExternal knows how many presence markers to
        // read.
        if (combinations != null) {
            out.writeInt(combinations.size());
            Iterator it = combinations.iterator();
            while (it.hasNext()) {
                SingleAvailabilitySolution combination = (SingleAvailabilitySolution) it.next();
                boolean b = (combination != null);
                out.writeBoolean(b);
                if (b) {
                    out.writeObject(combination);
                }
            }
        }
        if (elements != null) {
            out.writeInt(elements.size());
            Iterator it = elements.iterator();
            while (it.hasNext()) {
                ProposedElementGroup element = (ProposedElementGroup) it.next();
                boolean b = (element != null);
                out.writeBoolean(b);
                if (b) {
                    out.writeObject(element);
                }
            }
        }
    }
}
