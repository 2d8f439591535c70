package com.dalrotia.ocg.objectmodel.middleware.request;

import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.common.faredetails.FareDetailTypeEnum;
import com.dalrotia.ocg.objectmodel.middleware.TargetSystemPath;
import com.dalrotia.ocg.objectmodel.util.EmptyIterator;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

/**
 * Request entry with an id, an ordered list of requested fare detail types, a target system path
 * and a targeted fare. The list stays null until its first add, and every list accessor reads null
 * as an empty list.
 */
public class RequestedFareElement extends EntityImpl {

    private Integer id;
    private List requestedDetailTypes;
    private TargetSystemPath targetSystemPath;
    private PricingProposalRepresentation targetedFare;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    /**
     * Returns the number of elements in this collection.
     *
     * @return the number of elements in this collection.
     */
    public int getRequestedDetailTypesSize() {
        if (requestedDetailTypes == null) {
            return 0;
        }
        return requestedDetailTypes.size();
    }

    /**
     * Returns <code>true</code> if this collection is empty.
     *
     * @return <code>true</code> if this collection is empty.
     */
    public boolean isRequestedDetailTypesEmpty() {
        if (requestedDetailTypes == null) {
            return true;
        }
        return requestedDetailTypes.isEmpty();
    }

    /**
     * Removes all elements from this collection.
     */
    public void clearRequestedDetailTypes() {
        if (requestedDetailTypes == null) {
            return;
        }
        requestedDetailTypes.clear();
    }

    /**
     * Returns <code>true</code> if this collection contains the specified
     * object. More formally, returns <tt>true</tt> if and only if this
     * collection contains at least one object <tt>o</tt> such that
     * <tt>(o == null ? item == null : o.equals(item))</tt>.
     *
     * @param requestedDetailType an object.
     * @return true if this collection contains the specified object.
     */
    public boolean containsRequestedDetailType(FareDetailTypeEnum requestedDetailType) {
        if (requestedDetailTypes == null) {
            return false;
        }
        // Matches by equals, so looking up null is true only when a null entry was added.
        return requestedDetailTypes.contains(requestedDetailType);
    }

    /**
     * Returns an iterator over all the elements in this collection.
     *
     * @return an iterator over all the elements in this collection.
     */
    public Iterator getRequestedDetailTypesIterator() {
        if (requestedDetailTypes == null) {
            return EmptyIterator.getInstance();
        }
        return requestedDetailTypes.iterator();
    }

    /**
     * Adds a new object in this collection. <code>equals()</code>
     * comparisons are not performed to ensure unicity of elements in this
     * collection.
     *
     * @param requestedDetailType to be added to this collection.
     */
    public boolean addRequestedDetailType(FareDetailTypeEnum requestedDetailType) {
        // The list is created on first add. Duplicates and null entries are accepted, and both
        // keep their place in order.
        if (requestedDetailTypes==null) {
            requestedDetailTypes=new ArrayList();
        }
        return requestedDetailTypes.add(requestedDetailType);
    }

    /**
     * Removes the object from this collection. More formally, this method
     * will remove an object <tt>o</tt> from this collection such that
     * <tt>(o == null ? item == null : o.equals(item))</tt>.
     *
     * @param requestedDetailType object to remove from this collection.
     */
    public boolean removeRequestedDetailType(FareDetailTypeEnum requestedDetailType) {
        if (requestedDetailTypes == null) {
            return false;
        }
        return requestedDetailTypes.remove(requestedDetailType);
    }

    /**
     * Returns the element at the specified position the collection.
     *
     * @param index the index of the element to return.
     */
    public FareDetailTypeEnum getRequestedDetailTypeAt(int index) {
        // An absent list has no valid index, the same as an empty one.
        if (requestedDetailTypes == null) {
            throw new java.lang.IndexOutOfBoundsException();
        }
        return (FareDetailTypeEnum) requestedDetailTypes.get(index);
    }

    /**
     * Adds a new object in this collection at a given index. equals()
     * comparisons are not performed to ensure unicity of elements.
     *
     * @param index            the index where the object will be added.
     * @param requestedDetailType the Object to add.
     */
    public void addRequestedDetailTypeAt(int index, FareDetailTypeEnum requestedDetailType) {
        if (requestedDetailTypes == null) {
            // Before the list exists only index 0 is accepted, the same bound an empty list
            // imposes.
            if (index != 0) {
                throw new java.lang.IndexOutOfBoundsException();
            }
            requestedDetailTypes = new java.util.ArrayList();
        }
        requestedDetailTypes.add(index, requestedDetailType);
    }

    /**
     * Removes the element at the specified position the collection.
     *
     * @param index the index of the element to remove.
     */
    public FareDetailTypeEnum removeRequestedDetailTypeAt(int index) {
        if (requestedDetailTypes == null) {
            throw new java.lang.IndexOutOfBoundsException();
        }
        return (FareDetailTypeEnum) requestedDetailTypes.remove(index);
    }

    /**
     * A null comparator sorts by the enum's natural order, which is declaration order. Nothing
     * happens while the list is null.
     */
    public void sortRequestedDetailTypes(Comparator cmp) {
        if (requestedDetailTypes == null) {
            return;
        }
        Collections.sort(requestedDetailTypes, cmp);
    }

    public TargetSystemPath getTargetSystemPath() {
        return targetSystemPath;
    }

    public void setTargetSystemPath(TargetSystemPath targetSystemPath) {
        this.targetSystemPath = targetSystemPath;
    }

    public PricingProposalRepresentation getTargetedFare() {
        return targetedFare;
    }

    public void setTargetedFare(PricingProposalRepresentation targetedFare) {
        this.targetedFare = targetedFare;
    }

    public void accept(Visitor visitor) {
        if (visitor == null) {
            return;
        }
        // A false result from visit skips every child of this element.
        if (!visitor.visit(this)) {
            return;
        }
        visitChildren(visitor);
    }

    /**
     * Parent children come first, then the path, then the fare. The detail types are enum values
     * and are not visited.
     */
    public void visitChildren(Visitor visitor) {
        super.visitChildren(visitor);

        if (targetSystemPath != null) {
            targetSystemPath.accept(visitor);
        }

        if (targetedFare != null) {
            targetedFare.accept(visitor);
        }

    }

    public Object clone() throws java.lang.CloneNotSupportedException {

        RequestedFareElement copy = (RequestedFareElement) super.clone();

        if (requestedDetailTypes != null) {
            try {
                // The list is always an ArrayList here, and its clone gives the copy its own list
                // holding the same enum values. Adding to or removing from one side leaves the
                // other unchanged.
                copy.requestedDetailTypes = (List)
                    requestedDetailTypes.getClass().getMethod("clone", new Class[0]).invoke(requestedDetailTypes, new Object[0]);
            }
            catch (Exception ex) {
                // Any reflection failure is rethrown with only its message, and the cause is
                // dropped.
                throw new java.lang.CloneNotSupportedException(ex.getMessage());
            }
        }

        // The path and the fare are shared by reference with the original.
        copy.targetSystemPath = targetSystemPath;

        copy.targetedFare = targetedFare;


        return copy;
    }

    /**
     * Test for equality (value-based, not identity-based).
     */
    public boolean equals(Object object) {
        if (object == null || !(object instanceof RequestedFareElement)) {
            return false;
        }

        boolean eq = true;
        RequestedFareElement other = (RequestedFareElement) object;

        eq = eq && (id == null ? other.id == null : id.equals(other.id));

        // handle simple composition relations in declaration order
        if (requestedDetailTypes == null) {
            // A null list and an empty list count as equal, on either side.
            eq = eq && (other.requestedDetailTypes == null || other.requestedDetailTypes.isEmpty());
        } else if (other.requestedDetailTypes == null) {
            eq = eq && (requestedDetailTypes == null || requestedDetailTypes.isEmpty());
        } else {
            eq = eq && requestedDetailTypes.equals(other.requestedDetailTypes);
        }

        eq = eq && (targetSystemPath == null ? other.targetSystemPath == null : targetSystemPath.equals(other.targetSystemPath));

        eq = eq && (targetedFare == null ? other.targetedFare == null : targetedFare.equals(other.targetedFare));

        return eq;
    }

    /**
     * Returns a hash code based on the data values in this object.
     */
    public int hashCode() {
        int hc = 314159;

        // Null and empty lists add nothing, so the hash stays consistent with equals. Example: id
        // 5 with every other field null gives 314159 + 5 = 314164.
        hc += (id == null ? 0 : id.hashCode());

        if ((requestedDetailTypes != null) && !requestedDetailTypes.isEmpty()) {
            hc += requestedDetailTypes.hashCode();
        }

        hc += (targetSystemPath == null ? 0 : targetSystemPath.hashCode());

        hc += (targetedFare == null ? 0 : targetedFare.hashCode());

        return hc;
    }

    public void readExternal(java.io.ObjectInput in) throws java.io.IOException, ClassNotFoundException {

        // read null-or-not-null indicator(s) for simple attribute(s)
        byte[] nullOrNotNull = new byte[1];
        // The first byte is a mask with a bit set for each null field: 1 id, 2 detail types, 4
        // target path, 8 targeted fare. Only fields with a clear bit follow, in that order, which
        // must match writeExternal.
        in.readFully(nullOrNotNull);

        // read id
        if (!((nullOrNotNull[0] & 1) != 0)) {
            id = (Integer) in.readObject();

        } else {

            id = null;

        }


        // read simple composition relations in declaration order
        if ((nullOrNotNull[0] & 2) == 0) {

            // The list is created before reading, so a written count of 0 reads back as an empty
            // list rather than null.
            if (requestedDetailTypes == null) {
                requestedDetailTypes = new ArrayList();
            }
            int requestedDetailTypesLength = in.readInt();
            for (int i = 0; i < requestedDetailTypesLength; i++) {
                // A false flag marks a null entry, so null entries survive the round trip.
                boolean b = in.readBoolean();
                if (b) {
                    // Entries are stored by constant name. Renaming a constant breaks data already
                    // written, and an unknown name makes valueOf throw IllegalArgumentException.
                    FareDetailTypeEnum requestedDetailType = FareDetailTypeEnum.valueOf(in.readUTF());
                    requestedDetailTypes.add(requestedDetailType);
                } else {
                    requestedDetailTypes.add(null);
                }

            }

        } else {

            requestedDetailTypes = null;

        }

        if ((nullOrNotNull[0] & 4) == 0) {

            targetSystemPath = (TargetSystemPath) in.readObject();

        } else {

            targetSystemPath = null;

        }

        if ((nullOrNotNull[0] & 8) == 0) {

            targetedFare = (PricingProposalRepresentation) in.readObject();

        } else {

            targetedFare = null;

        }
    }

    public void writeExternal(java.io.ObjectOutput out) throws java.io.IOException {

        // write null-or-not-null indicator(s) for simple attribute(s)
        byte[] nullOrNotNull = new byte[1];
        if (id == null) {
            nullOrNotNull[0] |= 1;
        }
        if (requestedDetailTypes == null) {
            nullOrNotNull[0] |= 2;
        }
        if (targetSystemPath == null) {
            nullOrNotNull[0] |= 4;
        }
        if (targetedFare == null) {
            nullOrNotNull[0] |= 8;
        }
        // Example: id set, no detail list, path and fare present gives mask 2, followed by the id
        // object, then the path, then the fare. No list count is written.
        out.write(nullOrNotNull);

        // write simple attribute(s) in declaration order
        if (id != null) {
            out.writeObject(id);
        }

        // write simple composition relations in declaration order (if not null)
        if (requestedDetailTypes != null) {
            out.writeInt(requestedDetailTypes.size());
            for (Iterator it = requestedDetailTypes.iterator(); it.hasNext();) {
                FareDetailTypeEnum requestedDetailType = (FareDetailTypeEnum) it.next();
                boolean b = (requestedDetailType != null);
                out.writeBoolean(b);
                if (b) {

                    out.writeUTF(requestedDetailType.name());
                }
            }
        }

        if (targetSystemPath != null) {
            out.writeObject(targetSystemPath);
        }

        if (targetedFare != null) {
            out.writeObject(targetedFare);
        }
    }
}
