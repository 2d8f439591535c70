package com.dalrotia.ocg.objectmodel.air.rules;

import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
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
 * Holds a cabin, a list of RBD codes and the areRbdsInclusive flag. A null rbdCodes list and an
 * empty one are treated alike by the accessors, equals and hashCode.
 */
public class SingleTransportClassPolicyInfo extends EntityImpl {

    private Boolean areRbdsInclusive;

    private CodeDescriptor cabin;

    /**
     * Created lazily on the first add, so it stays null until then. Elements are Strings and may
     * be null; serialization keeps null entries.
     */
    private List rbdCodes;

    /** Getter for areRbdsInclusive */
    public Boolean getAreRbdsInclusive() {
        return this.areRbdsInclusive;
    }

    /** Setter for areRbdsInclusive */
    public void setAreRbdsInclusive(Boolean areRbdsInclusive) {
        this.areRbdsInclusive = areRbdsInclusive;
    }

    /** Getter for cabin */
    public CodeDescriptor getCabin() {
        return this.cabin;
    }

    /** Setter for cabin */
    public void setCabin(CodeDescriptor cabin) {
        this.cabin = cabin;
    }

    /**
     * Return the number of elements in the rbdCodes property
     *
     * @return the number of elements in the rbdCodes property
     */
    public int getRbdCodesSize() {
        if (this.rbdCodes == null) {
            return 0;
        }
        return this.rbdCodes.size();
    }

    /**
     * Return true if the rbdCodes property contains no elements
     *
     * @return true if the rbdCodes property contains no elements
     */
    public boolean isRbdCodesEmpty() {
        if (this.rbdCodes == null) {
            return true;
        }
        return this.rbdCodes.isEmpty();
    }

    /**
     * Remove all of the elements of the rbdCodes property
     */
    public void clearRbdCodes() {
        if (this.rbdCodes == null) {
            return;
        }
        this.rbdCodes.clear();
    }

    /**
     * Determine whether the rbdCodes property contains the specified element.
     *
     * @param rbdCode
     *            the element to check
     * @return true if the rbdCodes property contains the specified element
     */
    public boolean containsRbdCode(String rbdCode) {
        if (this.rbdCodes == null) {
            return false;
        }
        return this.rbdCodes.contains(rbdCode);
    }

    /**
     * Return an iterator over the elements of the rbdCodes property
     *
     * @return an iterator over the elements of the rbdCodes property
     */
    public Iterator getRbdCodesIterator() {
        if (this.rbdCodes == null) {
            return EmptyIterator.getInstance();
        }
        return this.rbdCodes.iterator();
    }

    /**
     * Add an element to the rbdCodes property
     *
     * @param rbdCode
     *            the element to add
     * @return true
     */
    public boolean addRbdCode(String rbdCode) {
        if (this.rbdCodes == null) {
            // First insertion creates the list, so callers never need to initialise it.
            this.rbdCodes = new ArrayList();
        }
        return this.rbdCodes.add(rbdCode);
    }

    /**
     * Remove an element from the rbdCodes property
     *
     * @param rbdCode
     *            the element to remove
     * @return true if the element was removed from the collection
     */
    public boolean removeRbdCode(String rbdCode) {
        if (this.rbdCodes == null) {
            return false;
        }
        return this.rbdCodes.remove(rbdCode);
    }

    /**
     * Return the element at the specified position in the collection
     *
     * @param index
     *            index of the element to return
     * @exception IndexOutOfBoundsException
     *                thrown if the specified index is out of range (index < 0 || index >= getRbdCodesSize())
     * @return the element at the specified position in the collection
     */
    public String getRbdCodeAt(int index) {
        // A missing list behaves like an empty one, where every index is out of range.
        if (this.rbdCodes == null) {
            throw new IndexOutOfBoundsException();
        }
        return (String) this.rbdCodes.get(index);
    }

    /**
     * Inserts the specified element at the specified position in the collection
     *
     * @param index
     *            index at which the specified element is to be inserted
     * @param rbdCode
     *            the element to insert
     * @exception IndexOutOfBoundsException
     *                thrown if the specified index is out of range (index < 0 || index > getRbdCodesSize())
     */
    public void addRbdCodeAt(int index, String rbdCode) {
        if (this.rbdCodes == null) {
            // Without a list only index 0 is a valid insert position, the same range an empty list
            // allows.
            if (index != 0) {
                throw new IndexOutOfBoundsException();
            }
            this.rbdCodes = new ArrayList();
        }
        this.rbdCodes.add(index, rbdCode);
    }

    /**
     * Remove the element at the specified position in the collection
     *
     * @param index
     *            index of the element to remove
     * @exception IndexOutOfBoundsException
     *                thrown if the specified index is out of range (index < 0 || index >= getRbdCodesSize())
     * @return the element removed from the collection
     */
    public String removeRbdCodeAt(int index) {
        if (this.rbdCodes == null) {
            throw new IndexOutOfBoundsException();
        }
        return (String) this.rbdCodes.remove(index);
    }

    /**
     * Sort the elements of the rbdCodes property using the specified comparator
     *
     * @param cmp
     *            the comparator to use for sorting the collection
     */
    public void sortRbdCodes(Comparator cmp) {
        if (this.rbdCodes == null) {
            return;
        }
        Collections.sort(rbdCodes, cmp);
    }

    /**
     * Accept the visitor
     *
     * @param visitor
     *            the visitor
     */
    @Override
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
     * Visit children. This method allows subclasses to propagate the visitor on the children.
     *
     * @param visitor
     *            the visitor
     */
    @Override
    public void visitChildren(Visitor visitor) {
        super.visitChildren(visitor);
        if (cabin != null) {
            cabin.accept(visitor);
        }
    }

    /**
     * Clone the entity
     *
     * @return the cloned entity
     * @exception CloneNotSupportedException
     *                thrown if entity cannot be cloned
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        SingleTransportClassPolicyInfo copy = (SingleTransportClassPolicyInfo) super.clone();
        // The cabin is shared by reference, so changing it through the copy also changes the
        // original.
        copy.cabin = this.cabin;
        if (rbdCodes != null) {
            // List does not expose clone(), so it is invoked reflectively on the concrete class
            try {
                // super.clone() copies only the list reference, so without this the two objects
                // would share one list. The String elements are immutable, so a shallow list copy
                // is enough.
                copy.rbdCodes = (List) rbdCodes.getClass().getMethod("clone", new Class[] {}).invoke(rbdCodes,
                    new Object[] {});
            } catch (Exception e) {
                // Any reflective failure, such as a list class with no public clone, is reported
                // as CloneNotSupportedException.
                throw new CloneNotSupportedException(e.getMessage());
            }
        }
        return copy;
    }

    /**
     * Test an instance of <code>SingleTransportClassPolicyInfo</code> for equality.
     *
     * <p>
     * Equality is based on the values of all the properties:
     * </p>
     * <ul>
     * <li>
     * property areRbdsInclusive</li>
     * <li>
     * property cabin</li>
     * <li>
     * property rbdCodes</li>
     * </ul>
     *
     * @param object
     *            the object to test for equality
     * @return true if all properties are equal
     */
    @Override
    public boolean equals(Object object) {
        if (object == null || !(object instanceof SingleTransportClassPolicyInfo)) {
            return false;
        }
        boolean eq = true;
        SingleTransportClassPolicyInfo other = (SingleTransportClassPolicyInfo) object;
        eq = eq && (this.areRbdsInclusive == null ? other.areRbdsInclusive == null : this.areRbdsInclusive
            .equals(other.areRbdsInclusive));
        eq = eq && (this.cabin == null ? other.cabin == null : this.cabin.equals(other.cabin));

        // A null list equals an empty one, so a cleared object still matches one that was never
        // populated. hashCode must keep this rule by counting an empty list as 0.
        if (this.rbdCodes == null) {
            eq = eq && (other.rbdCodes == null || other.rbdCodes.isEmpty());
        } else if (other.rbdCodes == null) {
            eq = eq && (this.rbdCodes == null || this.rbdCodes.isEmpty());
        } else {
            eq = eq && this.rbdCodes.equals(other.rbdCodes);
        }
        return eq;
    }

    /**
     * Get the hash code value
     *
     * @return the hash code value
     */
    @Override
    public int hashCode() {
        // The field hashes are summed, which keeps the result equal whenever equals holds. An
        // empty list adds 0, the same as null.
        int hc = 314159;
        hc += this.areRbdsInclusive == null ? 0 : this.areRbdsInclusive.hashCode();
        hc += this.cabin == null ? 0 : this.cabin.hashCode();
        hc += this.rbdCodes == null || this.rbdCodes.isEmpty() ? 0 : this.rbdCodes.hashCode();
        return hc;
    }

    /**
     * <code>Externalizable</code> implementation.
     *
     * @param in
     *            the stream to read data from.
     */
    @Override
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
        // The header byte flags absent fields: bit 1 for areRbdsInclusive, 2 for cabin and 4 for
        // rbdCodes. A set bit means nothing follows for that field. Fields must be read in the
        // same order writeExternal writes them.
        byte[] nullOrNotNull = new byte[1];
        in.readFully(nullOrNotNull);
        if ((nullOrNotNull[0] & 1) == 0) {
            this.areRbdsInclusive = (Boolean) in.readObject();
        } else {
            this.areRbdsInclusive = null;
        }
        if ((nullOrNotNull[0] & 2) == 0) {
            this.cabin = (CodeDescriptor) in.readObject();
        } else {
            this.cabin = null;
        }
        if ((nullOrNotNull[0] & 4) == 0) {
            // An existing list is kept, so the elements read here are appended after any already
            // present.
            if (this.rbdCodes == null) {
                this.rbdCodes = new ArrayList();
            }
            int rbdCodesLength = in.readInt();
            for (int i = 0; i < rbdCodesLength; i++) {
                // Each element is preceded by a presence flag, so null entries keep their position
                // when read back.
                boolean b = in.readBoolean();
                if (b) {
                    String rbdCode = (String) in.readObject();
                    this.rbdCodes.add(rbdCode);
                } else {
                    this.rbdCodes.add(null);
                }
            }
        } else {
            this.rbdCodes = null;
        }
    }

    /**
     * <code>Externalizable</code> implementation.
     *
     * @param out
     *            the stream to write data to.
     */
    @Override
    public void writeExternal(ObjectOutput out) throws IOException {
        // For example, with areRbdsInclusive set, cabin null and a list present, the header is 2.
        // An empty list leaves bit 4 clear and writes a count of 0, so it reads back as an empty
        // list rather than null.
        byte[] nullOrNotNull = new byte[1];
        if (areRbdsInclusive == null) {
            nullOrNotNull[0] |= 1;
        }
        if (cabin == null) {
            nullOrNotNull[0] |= 2;
        }
        if (rbdCodes == null) {
            nullOrNotNull[0] |= 4;
        }
        out.write(nullOrNotNull);
        if (areRbdsInclusive != null) {
            out.writeObject(areRbdsInclusive);
        }
        if (cabin != null) {
            out.writeObject(cabin);
        }
        if (rbdCodes != null) {
            // The count comes first so readExternal knows how many flag and element pairs follow.
            out.writeInt(rbdCodes.size());
            Iterator it = rbdCodes.iterator();
            while (it.hasNext()) {
                String rbdCode = (String) it.next();
                boolean b = rbdCode != null;
                out.writeBoolean(b);
                if (b) {
                    out.writeObject(rbdCode);
                }
            }
        }
    }

}
