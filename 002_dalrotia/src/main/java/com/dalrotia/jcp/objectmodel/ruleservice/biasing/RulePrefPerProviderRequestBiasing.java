/*
 * Holds one biasing rule's data and gives null-tolerant access to it: three lists of CustLoyalty,
 * one list of String, an owner Profile and a RuleTypeEnum. Each list stays null until the first
 * add, insert or read creates an ArrayList, so every query method treats a null list as empty. The
 * visitor methods walk the parent's children, then the three CustLoyalty lists in order, then the
 * owner. clone, equals and hashCode treat a null list and an empty list alike. readExternal must
 * read fields in exactly the order writeExternal writes them, with a leading null-flag byte.
 */
package com.dalrotia.jcp.objectmodel.ruleservice.biasing;

import com.dalrotia.jcp.objectmodel.ruleservice.CustLoyalty;
import com.dalrotia.jcp.objectmodel.ruleservice.Profile;
import com.dalrotia.jcp.objectmodel.ruleservice.RuleTypeEnum;
import com.dalrotia.ocg.objectmodel.EntityImpl;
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
 * Extends EntityImpl, whose clone and visitChildren are called first by the overrides below; the
 * four list fields are typed as raw List, so casts are made on every read.
 */
public class RulePrefPerProviderRequestBiasing extends EntityImpl {

    /**
     * Null until addCustLoyaltyCD, addCustLoyaltyCDAt(0, ...) or readExternal creates it; bit 1 of
     * the serialized flag byte marks it null.
     */
    private List /* CustLoyalty */ custLoyaltyCD;

    /**
     * Same lazy rule as custLoyaltyCD; bit 2 of the serialized flag byte marks it null.
     */
    private List /* CustLoyalty */ custLoyaltyPC;

    /**
     * Same lazy rule as custLoyaltyCD; bit 4 of the serialized flag byte marks it null.
     */
    private List /* CustLoyalty */ custLoyaltyRC;

    /**
     * Visited last by visitChildren and shared, not copied, by clone; bit 8 of the serialized flag
     * byte marks it null.
     */
    private Profile owner;

    /**
     * Serialized by constant name and shared by clone; bit 16 of the serialized flag byte marks it
     * null.
     */
    private RuleTypeEnum ruleSetType;

    /**
     * Holds strings, and visitChildren never visits it; bit 32 of the serialized flag byte marks
     * it null.
     */
    private List /* String */ vehiculeTypePref;

    /**
     * A list that was never created reports size 0, the same as an empty one.
     */
    public int getCustLoyaltyCDSize() {
        if (this.custLoyaltyCD == null) {
            return 0;
        }
        return this.custLoyaltyCD.size();
    }

    public boolean isCustLoyaltyCDEmpty() {
        if (this.custLoyaltyCD == null) {
            return true;
        }
        return this.custLoyaltyCD.isEmpty();
    }

    public void clearCustLoyaltyCD() {
        if (this.custLoyaltyCD == null) {
            return;
        }
        this.custLoyaltyCD.clear();
    }

    public boolean containsCustLoyaltyCD(final CustLoyalty custLoyaltyCD) {
        if (this.custLoyaltyCD == null) {
            return false;
        }
        return this.custLoyaltyCD.contains(custLoyaltyCD);
    }

    /**
     * When the list is null, returns the shared EmptyIterator; otherwise returns the backing
     * list's own iterator, so remove() through it changes this object.
     */
    public Iterator getCustLoyaltyCDIterator() {
        if (this.custLoyaltyCD == null) {
            return EmptyIterator.getInstance();
        }
        return this.custLoyaltyCD.iterator();
    }

    /**
     * Creates the list on first use; ArrayList.add accepts nulls and duplicates, so this returns
     * true in every case.
     */
    public boolean addCustLoyaltyCD(final CustLoyalty custLoyaltyCD) {
        if (this.custLoyaltyCD == null) {
            this.custLoyaltyCD = new ArrayList();
        }
        return this.custLoyaltyCD.add(custLoyaltyCD);
    }

    public boolean removeCustLoyaltyCD(final CustLoyalty custLoyaltyCD) {
        if (this.custLoyaltyCD == null) {
            return false;
        }
        return this.custLoyaltyCD.remove(custLoyaltyCD);
    }

    /**
     * A missing list throws IndexOutOfBoundsException with no message, the same exception type
     * ArrayList.get throws for a bad index.
     */
    public CustLoyalty getCustLoyaltyCDAt(final int index) {
        if (this.custLoyaltyCD == null) {
            throw new IndexOutOfBoundsException();
        }
        return (CustLoyalty) this.custLoyaltyCD.get(index);
    }

    /**
     * With no list yet, only index 0 is valid. For example, addCustLoyaltyCDAt(1, x) on a new
     * object throws, while addCustLoyaltyCDAt(0, x) creates the list holding just x.
     */
    public void addCustLoyaltyCDAt(final int index, final CustLoyalty custLoyaltyCD) {
        if (this.custLoyaltyCD == null) {
            if (index != 0) {
                throw new IndexOutOfBoundsException();
            }
            this.custLoyaltyCD = new ArrayList();
        }
        this.custLoyaltyCD.add(index, custLoyaltyCD);
    }

    public CustLoyalty removeCustLoyaltyCDAt(final int index) {
        if (this.custLoyaltyCD == null) {
            throw new IndexOutOfBoundsException();
        }
        return (CustLoyalty) this.custLoyaltyCD.remove(index);
    }

    /**
     * Sorts in place. A null cmp makes Collections.sort use natural ordering, which needs
     * Comparable elements; a null list is left as is.
     */
    public void sortCustLoyaltyCD(final Comparator cmp) {
        if (this.custLoyaltyCD == null) {
            return;
        }
        Collections.sort(this.custLoyaltyCD, cmp);
    }

    /**
     * The PC group below repeats the CD group's rules: null reads as empty, and the list is
     * created by add or by insert at index 0.
     */
    public int getCustLoyaltyPCSize() {
        if (this.custLoyaltyPC == null) {
            return 0;
        }
        return this.custLoyaltyPC.size();
    }

    public boolean isCustLoyaltyPCEmpty() {
        if (this.custLoyaltyPC == null) {
            return true;
        }
        return this.custLoyaltyPC.isEmpty();
    }

    public void clearCustLoyaltyPC() {
        if (this.custLoyaltyPC == null) {
            return;
        }
        this.custLoyaltyPC.clear();
    }

    public boolean containsCustLoyaltyPC(final CustLoyalty custLoyaltyPC) {
        if (this.custLoyaltyPC == null) {
            return false;
        }
        return this.custLoyaltyPC.contains(custLoyaltyPC);
    }

    public Iterator getCustLoyaltyPCIterator() {
        if (this.custLoyaltyPC == null) {
            return EmptyIterator.getInstance();
        }
        return this.custLoyaltyPC.iterator();
    }

    public boolean addCustLoyaltyPC(final CustLoyalty custLoyaltyPC) {
        if (this.custLoyaltyPC == null) {
            this.custLoyaltyPC = new ArrayList();
        }
        return this.custLoyaltyPC.add(custLoyaltyPC);
    }

    public boolean removeCustLoyaltyPC(final CustLoyalty custLoyaltyPC) {
        if (this.custLoyaltyPC == null) {
            return false;
        }
        return this.custLoyaltyPC.remove(custLoyaltyPC);
    }

    public CustLoyalty getCustLoyaltyPCAt(final int index) {
        if (this.custLoyaltyPC == null) {
            throw new IndexOutOfBoundsException();
        }
        return (CustLoyalty) this.custLoyaltyPC.get(index);
    }

    /**
     * As with CD, inserting into a missing list is allowed only at index 0.
     */
    public void addCustLoyaltyPCAt(final int index, final CustLoyalty custLoyaltyPC) {
        if (this.custLoyaltyPC == null) {
            if (index != 0) {
                throw new IndexOutOfBoundsException();
            }
            this.custLoyaltyPC = new ArrayList();
        }
        this.custLoyaltyPC.add(index, custLoyaltyPC);
    }

    public CustLoyalty removeCustLoyaltyPCAt(final int index) {
        if (this.custLoyaltyPC == null) {
            throw new IndexOutOfBoundsException();
        }
        return (CustLoyalty) this.custLoyaltyPC.remove(index);
    }

    public void sortCustLoyaltyPC(final Comparator cmp) {
        if (this.custLoyaltyPC == null) {
            return;
        }
        Collections.sort(this.custLoyaltyPC, cmp);
    }

    /**
     * The RC group follows the same null-as-empty and lazy-creation rules as the CD and PC groups.
     */
    public int getCustLoyaltyRCSize() {
        if (this.custLoyaltyRC == null) {
            return 0;
        }
        return this.custLoyaltyRC.size();
    }

    public boolean isCustLoyaltyRCEmpty() {
        if (this.custLoyaltyRC == null) {
            return true;
        }
        return this.custLoyaltyRC.isEmpty();
    }

    public void clearCustLoyaltyRC() {
        if (this.custLoyaltyRC == null) {
            return;
        }
        this.custLoyaltyRC.clear();
    }

    public boolean containsCustLoyaltyRC(final CustLoyalty custLoyaltyRC) {
        if (this.custLoyaltyRC == null) {
            return false;
        }
        return this.custLoyaltyRC.contains(custLoyaltyRC);
    }

    public Iterator getCustLoyaltyRCIterator() {
        if (this.custLoyaltyRC == null) {
            return EmptyIterator.getInstance();
        }
        return this.custLoyaltyRC.iterator();
    }

    public boolean addCustLoyaltyRC(final CustLoyalty custLoyaltyRC) {
        if (this.custLoyaltyRC == null) {
            this.custLoyaltyRC = new ArrayList();
        }
        return this.custLoyaltyRC.add(custLoyaltyRC);
    }

    public boolean removeCustLoyaltyRC(final CustLoyalty custLoyaltyRC) {
        if (this.custLoyaltyRC == null) {
            return false;
        }
        return this.custLoyaltyRC.remove(custLoyaltyRC);
    }

    public CustLoyalty getCustLoyaltyRCAt(final int index) {
        if (this.custLoyaltyRC == null) {
            throw new IndexOutOfBoundsException();
        }
        return (CustLoyalty) this.custLoyaltyRC.get(index);
    }

    /**
     * As with CD, inserting into a missing list is allowed only at index 0.
     */
    public void addCustLoyaltyRCAt(final int index, final CustLoyalty custLoyaltyRC) {
        if (this.custLoyaltyRC == null) {
            if (index != 0) {
                throw new IndexOutOfBoundsException();
            }
            this.custLoyaltyRC = new ArrayList();
        }
        this.custLoyaltyRC.add(index, custLoyaltyRC);
    }

    public CustLoyalty removeCustLoyaltyRCAt(final int index) {
        if (this.custLoyaltyRC == null) {
            throw new IndexOutOfBoundsException();
        }
        return (CustLoyalty) this.custLoyaltyRC.remove(index);
    }

    public void sortCustLoyaltyRC(final Comparator cmp) {
        if (this.custLoyaltyRC == null) {
            return;
        }
        Collections.sort(this.custLoyaltyRC, cmp);
    }

    public Profile getOwner() {
        return this.owner;
    }

    /**
     * Stores the reference as given; visitChildren later descends into this Profile.
     */
    public void setOwner(final Profile owner) {
        this.owner = owner;
    }

    public RuleTypeEnum getRuleSetType() {
        return this.ruleSetType;
    }

    public void setRuleSetType(final RuleTypeEnum ruleSetType) {
        this.ruleSetType = ruleSetType;
    }

    /**
     * The String group keeps the same null-as-empty rules, but its elements are neither visited
     * nor cast to CustLoyalty.
     */
    public int getVehiculeTypePrefSize() {
        if (this.vehiculeTypePref == null) {
            return 0;
        }
        return this.vehiculeTypePref.size();
    }

    public boolean isVehiculeTypePrefEmpty() {
        if (this.vehiculeTypePref == null) {
            return true;
        }
        return this.vehiculeTypePref.isEmpty();
    }

    public void clearVehiculeTypePref() {
        if (this.vehiculeTypePref == null) {
            return;
        }
        this.vehiculeTypePref.clear();
    }

    public boolean containsVehiculeTypePref(final String vehiculeTypePref) {
        if (this.vehiculeTypePref == null) {
            return false;
        }
        return this.vehiculeTypePref.contains(vehiculeTypePref);
    }

    public Iterator getVehiculeTypePrefIterator() {
        if (this.vehiculeTypePref == null) {
            return EmptyIterator.getInstance();
        }
        return this.vehiculeTypePref.iterator();
    }

    public boolean addVehiculeTypePref(final String vehiculeTypePref) {
        if (this.vehiculeTypePref == null) {
            this.vehiculeTypePref = new ArrayList();
        }
        return this.vehiculeTypePref.add(vehiculeTypePref);
    }

    public boolean removeVehiculeTypePref(final String vehiculeTypePref) {
        if (this.vehiculeTypePref == null) {
            return false;
        }
        return this.vehiculeTypePref.remove(vehiculeTypePref);
    }

    public String getVehiculeTypePrefAt(final int index) {
        if (this.vehiculeTypePref == null) {
            throw new IndexOutOfBoundsException();
        }
        return (String) this.vehiculeTypePref.get(index);
    }

    /**
     * As with the other lists, only index 0 is accepted when the list does not exist yet.
     */
    public void addVehiculeTypePrefAt(final int index, final String vehiculeTypePref) {
        if (this.vehiculeTypePref == null) {
            if (index != 0) {
                throw new IndexOutOfBoundsException();
            }
            this.vehiculeTypePref = new ArrayList();
        }
        this.vehiculeTypePref.add(index, vehiculeTypePref);
    }

    public String removeVehiculeTypePrefAt(final int index) {
        if (this.vehiculeTypePref == null) {
            throw new IndexOutOfBoundsException();
        }
        return (String) this.vehiculeTypePref.remove(index);
    }

    public void sortVehiculeTypePref(final Comparator cmp) {
        if (this.vehiculeTypePref == null) {
            return;
        }
        Collections.sort(this.vehiculeTypePref, cmp);
    }

    /**
     * A null visitor is ignored. If visit(this) returns false, the visitor has declined this node,
     * so none of its children are walked.
     */
    public void accept(final Visitor visitor) {
        if (visitor == null) {
            return;
        }
        if (!visitor.visit(this)) {
            // EndVisit
            return;
        }
        visitChildren(visitor);
    }

    /**
     * Visits in a fixed order: EntityImpl's children, then every CD entry, PC entry and RC entry,
     * then the owner. ruleSetType and vehiculeTypePref are never visited.
     */
    public void visitChildren(final Visitor visitor) {
        super.visitChildren(visitor);
        if (this.custLoyaltyCD != null) {
            Visitable visitable;
            for (Iterator itCustLoyaltyCD = this.custLoyaltyCD.iterator(); itCustLoyaltyCD.hasNext();) {
                // The element is cast to CustLoyalty and held as Visitable. Null slots, which
                // readExternal can produce, are skipped rather than dereferenced.
                visitable = (CustLoyalty) itCustLoyaltyCD.next();
                if (visitable != null) {
                    visitable.accept(visitor);
                }
            }
        }
        if (this.custLoyaltyPC != null) {
            Visitable visitable;
            for (Iterator itCustLoyaltyPC = this.custLoyaltyPC.iterator(); itCustLoyaltyPC.hasNext();) {
                visitable = (CustLoyalty) itCustLoyaltyPC.next();
                if (visitable != null) {
                    visitable.accept(visitor);
                }
            }
        }
        if (this.custLoyaltyRC != null) {
            Visitable visitable;
            for (Iterator itCustLoyaltyRC = this.custLoyaltyRC.iterator(); itCustLoyaltyRC.hasNext();) {
                visitable = (CustLoyalty) itCustLoyaltyRC.next();
                if (visitable != null) {
                    visitable.accept(visitor);
                }
            }
        }
        if (this.owner != null) {
            this.owner.accept(visitor);
        }
    }

    /**
     * Starts from super.clone's field-by-field copy, then gives the copy its own list objects so
     * adding or removing on one side does not affect the other. The ArrayLists these fields hold
     * clone shallowly, so the CustLoyalty elements stay shared.
     */
    public Object clone() throws CloneNotSupportedException {
        RulePrefPerProviderRequestBiasing copy = (RulePrefPerProviderRequestBiasing) super.clone();
        if (this.custLoyaltyCD != null) {
            // clone custLoyaltyCD
            try {
                // The List interface declares no public clone, so clone is looked up by reflection
                // on the runtime class and invoked. Any reflection failure becomes
                // CloneNotSupportedException, keeping only the message.
                copy.custLoyaltyCD = (List) this.custLoyaltyCD.getClass().getMethod("clone").invoke(this.custLoyaltyCD);
            } catch (Exception ex) {
                throw new CloneNotSupportedException(ex.getMessage());
            }
        }
        if (this.custLoyaltyPC != null) {
            // clone custLoyaltyPC
            try {
                copy.custLoyaltyPC = (List) this.custLoyaltyPC.getClass().getMethod("clone").invoke(this.custLoyaltyPC);
            } catch (Exception ex) {
                throw new CloneNotSupportedException(ex.getMessage());
            }
        }
        if (this.custLoyaltyRC != null) {
            // clone custLoyaltyRC
            try {
                copy.custLoyaltyRC = (List) this.custLoyaltyRC.getClass().getMethod("clone").invoke(this.custLoyaltyRC);
            } catch (Exception ex) {
                throw new CloneNotSupportedException(ex.getMessage());
            }
        }
        // owner and ruleSetType are copied as references, so both objects point at the same
        // Profile.
        copy.owner = this.owner;
        copy.ruleSetType = this.ruleSetType;
        if (this.vehiculeTypePref != null) {
            // clone vehiculeTypePref
            try {
                copy.vehiculeTypePref = (List) this.vehiculeTypePref.getClass().getMethod("clone").invoke(this.vehiculeTypePref);
            } catch (Exception ex) {
                throw new CloneNotSupportedException(ex.getMessage());
            }
        }
        return copy;
    }

    /**
     * Compares only these six fields, with no super.equals call. A null list matches an empty one:
     * if this.custLoyaltyCD is null and the other's is an empty ArrayList, that pair counts as
     * equal. Non-null lists compare element by element in order.
     */
    public boolean equals(final Object object) {
        if (object == null || !(object instanceof RulePrefPerProviderRequestBiasing)) {
            return false;
        }
        boolean eq = true;
        RulePrefPerProviderRequestBiasing other = (RulePrefPerProviderRequestBiasing) object;
        if (this.custLoyaltyCD == null) {
            eq = eq && (other.custLoyaltyCD == null || other.custLoyaltyCD.isEmpty());
        } else if (other.custLoyaltyCD == null) {
            eq = eq && (this.custLoyaltyCD == null || this.custLoyaltyCD.isEmpty());
        } else {
            eq = eq && this.custLoyaltyCD.equals(other.custLoyaltyCD);
        }
        if (this.custLoyaltyPC == null) {
            eq = eq && (other.custLoyaltyPC == null || other.custLoyaltyPC.isEmpty());
        } else if (other.custLoyaltyPC == null) {
            eq = eq && (this.custLoyaltyPC == null || this.custLoyaltyPC.isEmpty());
        } else {
            eq = eq && this.custLoyaltyPC.equals(other.custLoyaltyPC);
        }
        if (this.custLoyaltyRC == null) {
            eq = eq && (other.custLoyaltyRC == null || other.custLoyaltyRC.isEmpty());
        } else if (other.custLoyaltyRC == null) {
            eq = eq && (this.custLoyaltyRC == null || this.custLoyaltyRC.isEmpty());
        } else {
            eq = eq && this.custLoyaltyRC.equals(other.custLoyaltyRC);
        }
        // Non-list fields must both be null, or else compare equal through their own equals.
        eq = eq && (this.owner == null ? other.owner == null : this.owner.equals(other.owner));
        eq = eq && (this.ruleSetType == null ? other.ruleSetType == null : this.ruleSetType.equals(other.ruleSetType));
        if (this.vehiculeTypePref == null) {
            eq = eq && (other.vehiculeTypePref == null || other.vehiculeTypePref.isEmpty());
        } else if (other.vehiculeTypePref == null) {
            eq = eq && (this.vehiculeTypePref == null || this.vehiculeTypePref.isEmpty());
        } else {
            eq = eq && this.vehiculeTypePref.equals(other.vehiculeTypePref);
        }
        return eq;
    }

    /**
     * Adds each field's hash to 314159, and an empty list adds 0 just like a null one, so objects
     * that equals treats alike hash alike. With every field null the result is 314159; int
     * addition wraps on overflow.
     */
    public int hashCode() {
        int hc = 314159;
        hc = hc + ((this.custLoyaltyCD != null && !this.custLoyaltyCD.isEmpty()) ? this.custLoyaltyCD.hashCode() : 0);
        hc = hc + ((this.custLoyaltyPC != null && !this.custLoyaltyPC.isEmpty()) ? this.custLoyaltyPC.hashCode() : 0);
        hc = hc + ((this.custLoyaltyRC != null && !this.custLoyaltyRC.isEmpty()) ? this.custLoyaltyRC.hashCode() : 0);
        hc = hc + (this.owner == null ? 0 : this.owner.hashCode());
        hc = hc + (this.ruleSetType == null ? 0 : this.ruleSetType.hashCode());
        hc = hc + ((this.vehiculeTypePref != null && !this.vehiculeTypePref.isEmpty()) ? this.vehiculeTypePref.hashCode() : 0);
        return hc;
    }

    /**
     * Reads one flag byte in which a clear bit means the field follows in the stream. For example,
     * a flag byte of 40 (8 + 32) means owner and vehiculeTypePref were null, and the three
     * CustLoyalty lists and ruleSetType come next.
     */
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
        byte[] nullOrNotNull = new byte[1];
        in.readFully(nullOrNotNull);
        if (((byte) (nullOrNotNull[0] & 1)) == 0) {
            // Reuses an existing list, so elements already held before this call stay in front of
            // the ones read.
            if (this.custLoyaltyCD == null) {
                this.custLoyaltyCD = new ArrayList();
            }
            // Each list is stored as an int count, then for each slot a boolean presence marker
            // and, only if true, the object.
            int custLoyaltyCDLength = in.readInt();
            for (int i = 0; i < custLoyaltyCDLength; i++) {
                boolean b = in.readBoolean();
                if (b) {
                    CustLoyalty custLoyaltyCD = (CustLoyalty) in.readObject();
                    this.custLoyaltyCD.add(custLoyaltyCD);
                } else {
                    // A false marker restores a null slot, keeping positions unchanged after the
                    // round trip.
                    this.custLoyaltyCD.add(null);
                }
            }
        } else {
            // A set bit makes the field null, dropping any list the object had before the call.
            this.custLoyaltyCD = null;
        }
        if (((byte) (nullOrNotNull[0] & 2)) == 0) {
            if (this.custLoyaltyPC == null) {
                this.custLoyaltyPC = new ArrayList();
            }
            int custLoyaltyPCLength = in.readInt();
            for (int i = 0; i < custLoyaltyPCLength; i++) {
                boolean b = in.readBoolean();
                if (b) {
                    CustLoyalty custLoyaltyPC = (CustLoyalty) in.readObject();
                    this.custLoyaltyPC.add(custLoyaltyPC);
                } else {
                    this.custLoyaltyPC.add(null);
                }
            }
        } else {
            this.custLoyaltyPC = null;
        }
        if (((byte) (nullOrNotNull[0] & 4)) == 0) {
            if (this.custLoyaltyRC == null) {
                this.custLoyaltyRC = new ArrayList();
            }
            int custLoyaltyRCLength = in.readInt();
            for (int i = 0; i < custLoyaltyRCLength; i++) {
                boolean b = in.readBoolean();
                if (b) {
                    CustLoyalty custLoyaltyRC = (CustLoyalty) in.readObject();
                    this.custLoyaltyRC.add(custLoyaltyRC);
                } else {
                    this.custLoyaltyRC.add(null);
                }
            }
        } else {
            this.custLoyaltyRC = null;
        }
        if (((byte) (nullOrNotNull[0] & 8)) == 0) {
            // The owner is read in full through readObject.
            this.owner = (Profile) in.readObject();
        } else {
            this.owner = null;
        }
        if (((byte) (nullOrNotNull[0] & 16)) == 0) {
            // Reads the constant's name; valueOf throws IllegalArgumentException if no constant
            // has that name.
            this.ruleSetType = RuleTypeEnum.valueOf(in.readUTF());
        } else {
            this.ruleSetType = null;
        }
        if (((byte) (nullOrNotNull[0] & 32)) == 0) {
            if (this.vehiculeTypePref == null) {
                this.vehiculeTypePref = new ArrayList();
            }
            int vehiculeTypePrefLength = in.readInt();
            for (int i = 0; i < vehiculeTypePrefLength; i++) {
                boolean b = in.readBoolean();
                if (b) {
                    // Strings come back through readObject, matching writeObject on the writing
                    // side.
                    String vehiculeTypePref = (String) in.readObject();
                    this.vehiculeTypePref.add(vehiculeTypePref);
                } else {
                    this.vehiculeTypePref.add(null);
                }
            }
        } else {
            this.vehiculeTypePref = null;
        }
    }

    /**
     * Sets a bit in the flag byte for each null field (1 CD, 2 PC, 4 RC, 8 owner, 16 ruleSetType,
     * 32 vehiculeTypePref), then writes only the non-null fields in that same order. An empty list
     * still writes a count of 0, so null and empty stay distinct in the stream even though equals
     * ignores the difference.
     */
    public void writeExternal(ObjectOutput out) throws IOException {
        byte[] nullOrNotNull = new byte[1];
        if (this.custLoyaltyCD == null) {
            nullOrNotNull[0] |= 1;
        }
        if (this.custLoyaltyPC == null) {
            nullOrNotNull[0] |= 2;
        }
        if (this.custLoyaltyRC == null) {
            nullOrNotNull[0] |= 4;
        }
        if (this.owner == null) {
            nullOrNotNull[0] |= 8;
        }
        if (this.ruleSetType == null) {
            nullOrNotNull[0] |= 16;
        }
        if (this.vehiculeTypePref == null) {
            nullOrNotNull[0] |= 32;
        }
        // The array has length 1, so this writes exactly the single flag byte that readExternal
        // reads first.
        out.write(nullOrNotNull);
        if (this.custLoyaltyCD != null) {
            out.writeInt(this.custLoyaltyCD.size());
            for (Iterator it = this.custLoyaltyCD.iterator(); it.hasNext();) {
                CustLoyalty custLoyaltyCD = (CustLoyalty) it.next();
                // Writing a presence marker before each element lets null entries survive, since
                // readExternal turns a false marker back into null.
                boolean b = custLoyaltyCD != null;
                out.writeBoolean(b);
                if (b) {
                    out.writeObject(custLoyaltyCD);
                }
            }
        }
        if (this.custLoyaltyPC != null) {
            out.writeInt(this.custLoyaltyPC.size());
            for (Iterator it = this.custLoyaltyPC.iterator(); it.hasNext();) {
                CustLoyalty custLoyaltyPC = (CustLoyalty) it.next();
                boolean b = custLoyaltyPC != null;
                out.writeBoolean(b);
                if (b) {
                    out.writeObject(custLoyaltyPC);
                }
            }
        }
        if (this.custLoyaltyRC != null) {
            out.writeInt(this.custLoyaltyRC.size());
            for (Iterator it = this.custLoyaltyRC.iterator(); it.hasNext();) {
                CustLoyalty custLoyaltyRC = (CustLoyalty) it.next();
                boolean b = custLoyaltyRC != null;
                out.writeBoolean(b);
                if (b) {
                    out.writeObject(custLoyaltyRC);
                }
            }
        }
        if (this.owner != null) {
            // No per-field marker is needed for owner, because bit 8 of the flag byte already
            // tells the reader whether it is there.
            out.writeObject(this.owner);
        }
        if (this.ruleSetType != null) {
            // Stored by name(), so renaming or removing a constant makes older data fail valueOf
            // on read.
            out.writeUTF(this.ruleSetType.name());
        }
        if (this.vehiculeTypePref != null) {
            out.writeInt(this.vehiculeTypePref.size());
            for (Iterator it = this.vehiculeTypePref.iterator(); it.hasNext();) {
                String vehiculeTypePref = (String) it.next();
                boolean b = vehiculeTypePref != null;
                out.writeBoolean(b);
                if (b) {
                    // Strings are written with writeObject rather than writeUTF, so readExternal
                    // must read them back with readObject and a cast.
                    out.writeObject(vehiculeTypePref);
                }
            }
        }
    }

}
