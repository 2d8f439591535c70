/*
 * Holds one purchase-condition category: a category code, an optional sub-category code, free-text
 * information and a list of per-traveller entries. The list stays null until something first adds
 * to it, and the accessors for size, emptiness, search, iteration, clearing and sorting treat a
 * null list as empty, while index-based reads and removals throw IndexOutOfBoundsException. A
 * visitor sees this object first, then its codes, then each non-null traveller entry. equals and
 * hashCode treat a null list and an empty list as the same value, and writeExternal and
 * readExternal must keep the same field order around a leading null-flag byte.
 */
package com.dalrotia.ocg.objectmodel.middleware.response.purchasecondition;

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

public class ConditionCategory extends EntityImpl implements Entity {

    private CodeDescriptor category;

    private String information;

    private CodeDescriptor subCategory;

    /**
     * Raw list of InfoTravellerType entries, which may contain null elements restored by
     * readExternal; it is created only by addTravellerInfo, addTravellerInfoAt or readExternal.
     */
    private List travellerInfo;
    
    public CodeDescriptor getCategory() {
        return category;
    }

    public void setCategory(CodeDescriptor category) {
        this.category = category;
    }

    public String getInformation() {
        return information;
    }

    public void setInformation(String information) {
        this.information = information;
    }

    public CodeDescriptor getSubCategory() {
        return subCategory;
    }

    public void setSubCategory(CodeDescriptor subCategory) {
        this.subCategory = subCategory;
    }

    public int getTravellerInfoSize() {
        if (travellerInfo == null) {
            return 0;
        }
        return travellerInfo.size();
    }

    public boolean isTravellerInfoEmpty() {
        if (travellerInfo == null) {
            return true;
        } else {
            return travellerInfo.isEmpty();
        }
    }

    public void clearTravellerInfo() {
        if (travellerInfo == null) {
            return;
        }
        travellerInfo.clear();
    }

    public boolean containsTravellerInfo(InfoTravellerType travellerInfo) {
        if (this.travellerInfo == null) {
            return false;
        }
        return this.travellerInfo.contains(travellerInfo);
    }

    /**
     * Returns the shared EmptyIterator instance when no list exists, so callers can loop without a
     * null check; otherwise it returns the list's own iterator.
     */
    public Iterator getTravellerInfoIterator() {
        if (travellerInfo == null) {
            return EmptyIterator.getInstance();
        }
        return travellerInfo.iterator();
    }

    /**
     * Creates the list on the first add, then returns the result of List.add, which for the
     * ArrayList made here is true.
     */
    public boolean addTravellerInfo(InfoTravellerType travellerInfo) {
        if (this.travellerInfo == null) {
            this.travellerInfo = new ArrayList();
        }
        return this.travellerInfo.add(travellerInfo);
    }

    public boolean removeTravellerInfo(InfoTravellerType travellerInfo) {
        if (this.travellerInfo == null) {
            return false;
        }
        return this.travellerInfo.remove(travellerInfo);
    }

    /**
     * With no list every index is out of range, so this throws without a message; otherwise
     * List.get performs the bounds check.
     */
    public InfoTravellerType getTravellerInfoAt(int index) {
        if (travellerInfo == null) {
            throw new IndexOutOfBoundsException();
        }
        return (InfoTravellerType) travellerInfo.get(index);
    }

    /**
     * An empty list only accepts an insert at its end, so with no list only index 0 is valid:
     * index 0 creates the list and inserts, and index 1 throws before anything is created.
     */
    public void addTravellerInfoAt(int index, InfoTravellerType travellerInfo) {
        if (this.travellerInfo == null) {
            if (index != 0) {
                throw new IndexOutOfBoundsException();
            }
            this.travellerInfo = new ArrayList();
        }
        this.travellerInfo.add(index, travellerInfo);
    }

    public InfoTravellerType removeTravellerInfoAt(int index) {
        if (travellerInfo == null) {
            throw new IndexOutOfBoundsException();
        }
        return (InfoTravellerType) travellerInfo.remove(index);
    }

    /**
     * Does nothing when no list exists; per Collections.sort, a null comparator sorts by the
     * elements' natural ordering.
     */
    public void sortTravellerInfo(Comparator cmp) {
        if (travellerInfo == null) {
            return;
        }
        Collections.sort(travellerInfo, cmp);
    }

    /**
     * A visit that returns false stops the walk here, so this object's children are not visited.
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
     * Visits inherited children first, then category, subCategory and the traveller entries in
     * list order, skipping any null field or entry.
     */
    public void visitChildren(Visitor visitor) {
        super.visitChildren(visitor);
        if (category != null) {
            category.accept(visitor);
        }
        if (subCategory != null) {
            subCategory.accept(visitor);
        }
        if (travellerInfo != null) {
            Iterator itTravellerInfo = travellerInfo.iterator();
            while (itTravellerInfo.hasNext()) {
                Visitable visitable = (InfoTravellerType) itTravellerInfo.next();
                if (visitable != null) {
                    visitable.accept(visitor);
                }
            }
        }
    }

    /**
     * The codes are shared by reference; the list is copied by calling its public clone method
     * through reflection, which for an ArrayList gives a new list holding the same entry objects.
     * Any reflection failure is rethrown as CloneNotSupportedException carrying the cause's
     * message.
     */
    public Object clone() throws CloneNotSupportedException {
        ConditionCategory copy = (ConditionCategory) super.clone();
        copy.category = this.category;
        copy.subCategory = this.subCategory;
        if (travellerInfo != null) {
            try {
                copy.travellerInfo =
                    (java.util.List) travellerInfo.getClass().getMethod(
                        "clone",
                        null)
                        .invoke(travellerInfo, null);
            } catch (Exception ex) {
                throw new CloneNotSupportedException(ex.getMessage());
            }
        }
        return copy;
    }

    public boolean equals(Object object) {
        if (object != null && object instanceof ConditionCategory) {
            boolean eq = true;
            ConditionCategory other = (ConditionCategory) object;
            eq = eq && (category == null ?
                other.category == null :
                category.equals(other.category));
            eq = eq && (information == null ?
                other.information == null :
                information.equals(other.information));
            eq = eq && (subCategory == null ?
                other.subCategory == null :
                subCategory.equals(other.subCategory));
            // A null list on one side matches a null or empty list on the other; for example, an
            // object with no list equals one with an empty ArrayList when the other fields match.
            if (travellerInfo == null) {
                eq = eq && (other.travellerInfo == null || other.travellerInfo.isEmpty());
            } else if (other.travellerInfo == null) {
                eq = eq && (travellerInfo == null || travellerInfo.isEmpty());
            } else {
                eq = eq && travellerInfo.equals(other.travellerInfo);
            }
            return eq;
        }
        return false;
    }

    public int hashCode() {
        // Sums the field hashes on a fixed start value; an empty list adds 0 just as a null list
        // does, so objects that equals treats as the same also hash the same.
        int hc = 314159;
        hc += category == null ? 0 : category.hashCode();
        hc += information == null ? 0 : information.hashCode();
        hc += subCategory == null ? 0 : subCategory.hashCode();
        hc += travellerInfo == null || travellerInfo.isEmpty() ?
            0 : travellerInfo.hashCode();
        return hc;
    }

    /**
     * The flag byte uses bit 1 for category, 2 for information, 4 for subCategory and 8 for
     * travellerInfo; a set bit means null and no object follows, so fields must be read in the
     * order writeExternal writes them.
     */
    public void readExternal(ObjectInput in)
        throws IOException, ClassNotFoundException {
        byte[] nullOrNotNull = new byte[1];
        in.readFully(nullOrNotNull);
        if ((nullOrNotNull[0] & 1) == 0) {
            category = (CodeDescriptor) in.readObject();
        } else {
            category = null;
        }
        if ((nullOrNotNull[0] & 2) == 0) {
            information = (String) in.readObject();
        } else {
            information = null;
        }
        if ((nullOrNotNull[0] & 4) == 0) {
            subCategory = (CodeDescriptor) in.readObject();
        } else {
            subCategory = null;
        }
        if ((nullOrNotNull[0] & 8) == 0) {
            // If a list already exists, the decoded entries are added after its current contents.
            if (travellerInfo == null) {
                travellerInfo = new ArrayList();
            }
            int travellerInfoLength = in.readInt();
            for (int i = 0; i < travellerInfoLength; i++) {
                // Each element is preceded by a presence flag; false restores a null element,
                // which keeps the list's size and positions intact.
                boolean b = in.readBoolean();
                if (b) {
                    InfoTravellerType travellerInfo = (InfoTravellerType) in.readObject();
                    this.travellerInfo.add(travellerInfo);
                } else {
                    travellerInfo.add(null);
                }
            }
        } else {
            travellerInfo = null;
        }
    }

    /**
     * For example, with category and travellerInfo null the flag byte is 1 | 8 = 9, and only
     * information and subCategory follow.
     */
    public void writeExternal(ObjectOutput out) throws IOException {
        byte[] nullOrNotNull = new byte[1];
        if (category == null) {
            nullOrNotNull[0] |= 1;
        }
        if (information == null) {
            nullOrNotNull[0] |= 2;
        }
        if (subCategory == null) {
            nullOrNotNull[0] |= 4;
        }
        if (travellerInfo == null) {
            nullOrNotNull[0] |= 8;
        }
        out.write(nullOrNotNull);
        if (category != null) {
            out.writeObject(category);
        }
        if (information != null) {
            out.writeObject(information);
        }
        if (subCategory != null) {
            out.writeObject(subCategory);
        }
        if (travellerInfo != null) {
            // The count is written even for an empty list, so an empty list is read back as empty
            // and not as null.
            out.writeInt(travellerInfo.size());
            Iterator it = travellerInfo.iterator();
            while (it.hasNext()) {
                InfoTravellerType travellerInfo = (InfoTravellerType) it.next();
                boolean b = travellerInfo != null;
                out.writeBoolean(b);
                if (b) {
                    out.writeObject(travellerInfo);
                }
            }
        }
    }
}
