/*
 * Describes an air transport class rule with a domestic-flight switch, an optional minimum
 * duration for upgrade, and two lists of CodeDescriptor values: cabins and upgradedCabins. Each
 * list is created lazily and has the same list-style accessors. Most accessors treat a null list
 * as empty, while indexed get and remove throw IndexOutOfBoundsException. visitChildren walks the
 * inherited children, then cabins, then upgradedCabins. equals and hashCode treat a null list like
 * an empty one, and writeExternal and readExternal share one flag byte and one field order, which
 * must change together.
 */
package com.dalrotia.ocg.objectmodel.air.rules;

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

public class AirTransportClassRule extends AirPolicyRule {

    /**
     * A primitive, so it is always streamed and has no null flag.
     */
    private boolean appliesToDomesticFlights;
    /**
     * Null until the first add. It may contain null entries, which are kept through streaming and
     * skipped during visiting.
     */
    private List cabins;
    /**
     * Nullable. A null value is streamed as flag bit 0x04, and no object is written for it.
     */
    private Integer minDurationForUpgrade;
    /**
     * Follows the same lifecycle and rules as cabins, streamed under flag bit 0x08.
     */
    private List upgradedCabins;

    public boolean getAppliesToDomesticFlights() {
        return this.appliesToDomesticFlights;
    }

    public void setAppliesToDomesticFlights(boolean appliesToDomesticFlights) {
        this.appliesToDomesticFlights = appliesToDomesticFlights;
    }

    public int getCabinsSize() {
        if (this.cabins == null) {
            return 0;
        }

        return this.cabins.size();
    }

    public boolean isCabinsEmpty() {
        if (this.cabins == null) {
            return true;
        }

        return this.cabins.isEmpty();
    }

    public void clearCabins() {
        if (this.cabins == null) {
            return;
        }

        this.cabins.clear();
    }

    public boolean containsCabin(CodeDescriptor cabin) {
        if (this.cabins == null) {
            return false;
        }

        return this.cabins.contains(cabin);
    }

    public Iterator getCabinsIterator() {
        if (this.cabins == null) {
            return EmptyIterator.getInstance();
        }

        return this.cabins.iterator();
    }

    /**
     * The list is created on first add, so a rule that was never given cabins keeps a null field
     * and is written with bit 0x02 set.
     */
    public boolean addCabin(CodeDescriptor cabin) {
        if (this.cabins == null) {
            this.cabins = new ArrayList();
        }

        return this.cabins.add(cabin);
    }

    public boolean removeCabin(CodeDescriptor cabin) {
        if (this.cabins == null) {
            return false;
        }

        return this.cabins.remove(cabin);
    }

    /**
     * A list that was never created throws just as an empty list would.
     */
    public CodeDescriptor getCabinAt(int index) {
        if (this.cabins == null) {
            throw new IndexOutOfBoundsException();
        }

        return (CodeDescriptor)this.cabins.get(index);
    }

    /**
     * Without a list, only index 0 is allowed, matching an empty ArrayList. Other indexes throw
     * before any list is made.
     */
    public void addCabinAt(int index, CodeDescriptor cabin) {
        if (this.cabins == null) {
            if (index != 0) {
                throw new IndexOutOfBoundsException();
            }

            this.cabins = new ArrayList();
        }

        this.cabins.add(index, cabin);
    }

    public CodeDescriptor removeCabinAt(int index) {
        if (this.cabins == null) {
            throw new IndexOutOfBoundsException();
        }

        return (CodeDescriptor)this.cabins.remove(index);
    }

    /**
     * Sorts in place. With a null comparator the entries must be Comparable.
     */
    public void sortCabins(Comparator cmp) {
        if (this.cabins == null) {
            return;
        }

        Collections.sort(this.cabins, cmp);
    }

    public Integer getMinDurationForUpgrade() {
        return this.minDurationForUpgrade;
    }

    public void setMinDurationForUpgrade(Integer minDurationForUpgrade) {
        this.minDurationForUpgrade = minDurationForUpgrade;
    }

    public int getUpgradedCabinsSize() {
        if (this.upgradedCabins == null) {
            return 0;
        }

        return this.upgradedCabins.size();
    }

    public boolean isUpgradedCabinsEmpty() {
        if (this.upgradedCabins == null) {
            return true;
        }

        return this.upgradedCabins.isEmpty();
    }

    public void clearUpgradedCabins() {
        if (this.upgradedCabins == null) {
            return;
        }

        this.upgradedCabins.clear();
    }

    public boolean containsUpgradedCabin(CodeDescriptor upgradedCabin) {
        if (this.upgradedCabins == null) {
            return false;
        }

        return this.upgradedCabins.contains(upgradedCabin);
    }

    public Iterator getUpgradedCabinsIterator() {
        if (this.upgradedCabins == null) {
            return EmptyIterator.getInstance();
        }

        return this.upgradedCabins.iterator();
    }

    /**
     * Creates the list lazily, the same way addCabin does.
     */
    public boolean addUpgradedCabin(CodeDescriptor upgradedCabin) {
        if (this.upgradedCabins == null) {
            this.upgradedCabins = new ArrayList();
        }

        return this.upgradedCabins.add(upgradedCabin);
    }

    public boolean removeUpgradedCabin(CodeDescriptor upgradedCabin) {
        if (this.upgradedCabins == null) {
            return false;
        }

        return this.upgradedCabins.remove(upgradedCabin);
    }

    public CodeDescriptor getUpgradedCabinAt(int index) {
        if (this.upgradedCabins == null) {
            throw new IndexOutOfBoundsException();
        }

        return (CodeDescriptor)this.upgradedCabins.get(index);
    }

    /**
     * Without a list, only index 0 is accepted. Other indexes throw and leave the field null.
     */
    public void addUpgradedCabinAt(int index, CodeDescriptor upgradedCabin) {
        if (this.upgradedCabins == null) {
            if (index != 0) {
                throw new IndexOutOfBoundsException();
            }

            this.upgradedCabins = new ArrayList();
        }

        this.upgradedCabins.add(index, upgradedCabin);
    }

    public CodeDescriptor removeUpgradedCabinAt(int index) {
        if (this.upgradedCabins == null) {
            throw new IndexOutOfBoundsException();
        }

        return (CodeDescriptor)this.upgradedCabins.remove(index);
    }

    public void sortUpgradedCabins(Comparator cmp) {
        if (this.upgradedCabins == null) {
            return;
        }

        Collections.sort(this.upgradedCabins, cmp);
    }

    /**
     * Returning false from visit skips the inherited children and both lists.
     */
    @Override
    public void accept(Visitor visitor) {
        if (visitor == null) {
            return;
        }

        if (! visitor.visit(this)) {
            return;
        }

        visitChildren(visitor);
    }

    /**
     * A visitor sees the inherited children first, then each non-null cabin in list order, then
     * each non-null upgraded cabin.
     */
    @Override
    public void visitChildren(Visitor visitor) {
        super.visitChildren(visitor);

        if (this.cabins != null) {
            Iterator itCabins = this.cabins.iterator();
            while (itCabins.hasNext()) {
                Visitable visitable = (CodeDescriptor)itCabins.next();
                if (visitable != null) {
                    visitable.accept(visitor);
                }
            }
        }

        if (this.upgradedCabins != null) {
            Iterator itUpgradedCabins = this.upgradedCabins.iterator();
            while (itUpgradedCabins.hasNext()) {
                Visitable visitable = (CodeDescriptor)itUpgradedCabins.next();
                if (visitable != null) {
                    visitable.accept(visitor);
                }
            }
        }
    }

    /**
     * Each non-null list gets its own copy through its public clone method. Adding to or removing
     * from the copy's lists leaves this rule's lists alone, but the CodeDescriptor entries are
     * shared. A failed reflective call is rethrown as CloneNotSupportedException.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        AirTransportClassRule copy = (AirTransportClassRule)super.clone();

        if (this.cabins != null) {
            try {
                copy.cabins = (List)this.cabins.getClass().getMethod("clone").invoke(this.cabins);
            }
            catch (Exception ex) {
                throw new CloneNotSupportedException(ex.getMessage());
            }
        }

        if (this.upgradedCabins != null) {
            try {
                copy.upgradedCabins = (List)this.upgradedCabins.getClass().getMethod("clone").invoke(this.upgradedCabins);
            }
            catch (Exception ex) {
                throw new CloneNotSupportedException(ex.getMessage());
            }
        }

        return copy;
    }

    @Override
    public boolean equals(Object object) {
        if ((object == null) || (!(object instanceof AirTransportClassRule))) {
            return false;
        }

        // Each field check is ANDed onto the superclass result, so a mismatch anywhere makes the
        // rules unequal.
        boolean eq = super.equals(object);

        AirTransportClassRule other = (AirTransportClassRule)object;
        eq = eq && (this.appliesToDomesticFlights == other.appliesToDomesticFlights);
        // A null list matches a null or empty list on the other side. Two present lists compare
        // element by element in order, so the same cabins in a different order are unequal.
        if (this.cabins == null) {
            eq = eq && ((other.cabins == null) || other.cabins.isEmpty());
        }
        else {
            if (other.cabins == null) {
                eq = eq && ((this.cabins == null) || this.cabins.isEmpty());
            }
            else {
                eq = eq && this.cabins.equals(other.cabins);
            }
        }

        // The Integer values are compared by value, not by identity, and two nulls match.
        eq = eq && (this.minDurationForUpgrade == null ? other.minDurationForUpgrade == null
                        : this.minDurationForUpgrade.equals(other.minDurationForUpgrade));
        if (this.upgradedCabins == null) {
            eq = eq && ((other.upgradedCabins == null) || other.upgradedCabins.isEmpty());
        }
        else {
            if (other.upgradedCabins == null) {
                eq = eq && ((this.upgradedCabins == null) || this.upgradedCabins.isEmpty());
            }
            else {
                eq = eq && this.upgradedCabins.equals(other.upgradedCabins);
            }
        }

        return eq;
    }

    @Override
    public int hashCode() {
        // Null and empty lists both add 0, matching equals. The boolean adds Boolean's hash, 1231
        // for true and 1237 for false, so two rules that differ only in that flag get different
        // hashes.
        int hc = super.hashCode();

        hc += new Boolean(this.appliesToDomesticFlights).hashCode();
        hc += ((this.cabins == null) || this.cabins.isEmpty() ? 0 : this.cabins.hashCode());
        hc += (this.minDurationForUpgrade == null ? 0 : this.minDurationForUpgrade.hashCode());
        hc += ((this.upgradedCabins == null) || this.upgradedCabins.isEmpty() ? 0 : this.upgradedCabins.hashCode());

        return hc;
    }

    @Override
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
        super.readExternal(in);

        byte nullOrNotNull[] = new byte[1];
        in.readFully(nullOrNotNull);

        // Read appliesToDomesticFlights

        this.appliesToDomesticFlights = in.readBoolean();

        // Read cabins

        if ((nullOrNotNull[0] & 0x02) == 0) {
            // Bit 0x02 is clear, so the writer had a list. Its count may be 0, in which case an
            // empty list comes back as empty rather than null.
            if (this.cabins == null) {
                this.cabins = new ArrayList();
            }

            int cabinsLength = in.readInt();
            for (int i = 0; i < cabinsLength; i++) {
                boolean b = in.readBoolean();
                if (b) {
                    CodeDescriptor cabin = (CodeDescriptor)in.readObject();
                    this.cabins.add(cabin);
                }
                else {
                    this.cabins.add(null);
                }
            }
        }
        else {
            this.cabins = null;
        }

        // Read minDurationForUpgrade

        if ((nullOrNotNull[0] & 0x04) == 0) {
            // Bit 0x04 clear means an Integer object follows in the stream.
            this.minDurationForUpgrade = (Integer)in.readObject();
        }
        else {
            this.minDurationForUpgrade = null;
        }

        // Read upgradedCabins

        if ((nullOrNotNull[0] & 0x08) == 0) {
            // Bit 0x08 clear means a list follows, and it is read the same way as cabins.
            if (this.upgradedCabins == null) {
                this.upgradedCabins = new ArrayList();
            }

            int upgradedCabinsLength = in.readInt();
            for (int i = 0; i < upgradedCabinsLength; i++) {
                boolean b = in.readBoolean();
                if (b) {
                    CodeDescriptor upgradedCabin = (CodeDescriptor)in.readObject();
                    this.upgradedCabins.add(upgradedCabin);
                }
                else {
                    this.upgradedCabins.add(null);
                }
            }
        }
        else {
            this.upgradedCabins = null;
        }
    }

    /**
     * After the superclass data this writes a flag byte, with 0x02, 0x04 and 0x08 set for a null
     * cabins list, minimum duration and upgradedCabins list. Then come the boolean and each
     * present field in turn. Lists are written as a size followed, for each entry, by a presence
     * boolean and the object. Example: cabins [X, null], no minimum duration and no upgraded list
     * write flag 0x0C, the boolean, size 2, true, X, false.
     */
    @Override
    public void writeExternal(ObjectOutput out) throws IOException {
        super.writeExternal(out);

        byte nullOrNotNull[] = new byte[1];

        if (this.cabins == null) {
            nullOrNotNull[0] |= 0x02;
        }

        if (this.minDurationForUpgrade == null) {
            nullOrNotNull[0] |= 0x04;
        }

        if (this.upgradedCabins == null) {
            nullOrNotNull[0] |= 0x08;
        }

        // The flag byte is written before any field so the reader knows which fields to expect.
        out.write(nullOrNotNull);

        // Write appliesToDomesticFlights

        out.writeBoolean(this.appliesToDomesticFlights);

        // Write cabins

        if (this.cabins != null) {
            out.writeInt(this.cabins.size());
            Iterator it = this.cabins.iterator();
            while (it.hasNext()) {
                CodeDescriptor cabin = (CodeDescriptor)it.next();
                boolean b = cabin != null;
                out.writeBoolean(b);
                if (b) {
                    out.writeObject(cabin);
                }
            }
        }

        // Write minDurationForUpgrade

        if (this.minDurationForUpgrade != null) {
            out.writeObject(this.minDurationForUpgrade);
        }

        // Write upgradedCabins

        if (this.upgradedCabins != null) {
            out.writeInt(this.upgradedCabins.size());
            Iterator it = this.upgradedCabins.iterator();
            while (it.hasNext()) {
                CodeDescriptor upgradedCabin = (CodeDescriptor)it.next();
                boolean b = upgradedCabin != null;
                out.writeBoolean(b);
                if (b) {
                    out.writeObject(upgradedCabin);
                }
            }
        }
    }
}
