/*
 * Holds the rail-specific part of a rule: an optional seat direction and a lazily created list of
 * train operator preferences. The list accessors treat a null list as empty and create it only on
 * an add, so callers never need null checks. Visiting walks the parent's children, then each
 * non-null preference, and equality and hashing also treat a null list and an empty list as the
 * same. Externalization writes the parent state, a one-byte null mask, the direction's enum name,
 * and the list as a count followed by a presence flag and object per entry, and readExternal
 * consumes them in that order.
 */
package com.dalrotia.jcp.objectmodel.ruleservice;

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

public class RailRule extends Rule {

    /**
     * Protected, so subclasses can read or set it directly without the accessor.
     */
    protected SeatDirectionTypeEnum seatDirection;

    /**
     * Null until the first add or until readExternal creates it; every accessor below checks for
     * null first.
     */
    private List<TrainOperatorPreference> trainPreferences;

    public SeatDirectionTypeEnum getSeatDirection() {
        return seatDirection;
    }

    public void setSeatDirection(SeatDirectionTypeEnum seatDirection) {
        this.seatDirection = seatDirection;
    }

    public int getTrainPreferencesSize() {
        if (trainPreferences == null)
            return 0;
        return trainPreferences.size();
    }

    public boolean isTrainPreferencesEmpty() {
        if (trainPreferences == null)
            return true;
        return trainPreferences.isEmpty();
    }

    public void clearTrainPreferences() {
        if (trainPreferences == null)
            return;
        trainPreferences.clear();
    }

    public boolean containsTrainPreference(
            TrainOperatorPreference trainPreference) {
        if (trainPreferences == null)
            return false;
        return trainPreferences.contains(trainPreference);
    }

    /**
     * Returns the shared empty iterator when no list exists, so loops work without a null check.
     */
    public Iterator getTrainPreferencesIterator() {
        if (trainPreferences == null)
            return EmptyIterator.getInstance();
        return trainPreferences.iterator();
    }

    public boolean addTrainPreference(
            TrainOperatorPreference trainPreference) {
        if (trainPreferences == null)
            trainPreferences = new ArrayList<TrainOperatorPreference>();
        return trainPreferences.add(trainPreference);
    }

    public boolean removeTrainPreference(
            TrainOperatorPreference trainPreference) {
        if (trainPreferences == null)
            return false;
        return trainPreferences.remove(trainPreference);
    }

    /**
     * A missing list behaves like an empty one: any index is out of range.
     */
    public TrainOperatorPreference getTrainPreferenceAt(int index) {
        if (trainPreferences == null)
            throw new IndexOutOfBoundsException();
        return trainPreferences.get(index);
    }

    public void addTrainPreferenceAt(int index,
            TrainOperatorPreference trainPreference) {
        if (trainPreferences == null) {
            // Inserting at position 0 into a missing list is allowed because it is the same as
            // appending to an empty list; any other index would be past the end.
            if (index == 0) {
                trainPreferences = new ArrayList<TrainOperatorPreference>();
            } else
                throw new IndexOutOfBoundsException();
        }
        trainPreferences.add(index, trainPreference);
    }

    public TrainOperatorPreference removeTrainPreferenceAt(int index) {
        if (trainPreferences == null)
            throw new IndexOutOfBoundsException();
        return trainPreferences.remove(index);
    }

    /**
     * Raw comparator; it must accept TrainOperatorPreference elements or the sort throws
     * ClassCastException.
     */
    public void sortTrainPreferences(Comparator cmp) {
        if (trainPreferences == null)
            return;
        Collections.sort(trainPreferences, cmp);
    }

    public void accept(Visitor visitor) {
        if (visitor == null)
            return;

        if (!visitor.visit(this))
            return;

        visitChildren(visitor);
    }

    public void visitChildren(Visitor visitor) {
        super.visitChildren(visitor);

        if (trainPreferences != null) {
            for (Iterator itTrainPreferences = trainPreferences.iterator(); itTrainPreferences
                    .hasNext();) {
                // Entries may be null, because readExternal can add nulls, so null entries are
                // skipped.
                Visitable visitable = (TrainOperatorPreference) itTrainPreferences.next();

                if (visitable != null)
                    visitable.accept(visitor);
            }
        }
    }

    public Object clone() throws CloneNotSupportedException {
        RailRule copy = (RailRule) super.clone();

        copy.seatDirection = seatDirection;

        // The list is copied through its public clone method, found by reflection. For an
        // ArrayList this gives a new list holding the same preference objects: adding or removing
        // in the copy leaves the original list alone, but the elements are shared. Any reflection
        // failure comes out as CloneNotSupportedException carrying the cause's message.
        if (trainPreferences != null) {
            try {
                copy.trainPreferences = (List<TrainOperatorPreference>) trainPreferences
                        .getClass().getMethod("clone").invoke(trainPreferences);
            } catch (Exception ex) {
                throw new CloneNotSupportedException(ex.getMessage());
            }
        }
        return copy;
    }

    public boolean equals(Object object) {
        if (object == null || !(object instanceof RailRule))
            return false;
        boolean eq = super.equals(object);
        RailRule other = (RailRule) object;
        eq = eq
                && (seatDirection == null ? other.seatDirection == null
                        : seatDirection.equals(other.seatDirection));

        // A null list and an empty list compare equal in either direction; two non-null lists are
        // compared element by element, in order.
        if (trainPreferences == null)
            eq = eq
                    && (other.trainPreferences == null || other.trainPreferences
                            .isEmpty());
        else if (other.trainPreferences == null)
            eq = eq
                    && (trainPreferences == null || trainPreferences.isEmpty());
        else
            eq = eq && trainPreferences.equals(other.trainPreferences);
        return eq;
    }

    public int hashCode() {
        int hc = super.hashCode();
        hc += seatDirection == null ? 0 : seatDirection.hashCode();
        // Null and empty both add 0, which keeps hashCode in line with equals treating them as
        // equal.
        hc += trainPreferences == null || trainPreferences.isEmpty() ? 0
                : trainPreferences.hashCode();
        return hc;
    }

    public void readExternal(ObjectInput in) throws IOException,
            ClassNotFoundException {
        super.readExternal(in);
        // Mask layout: bit 0x01 set means no seat direction, bit 0x02 set means no preference
        // list.
        byte[] nullOrNotNull = new byte[1];
        in.readFully(nullOrNotNull);
        if ((nullOrNotNull[0] & 0x0001) == 0) {
            // The direction travels as its enum constant name; a name unknown to
            // SeatDirectionTypeEnum makes valueOf throw IllegalArgumentException.
            seatDirection = SeatDirectionTypeEnum.valueOf(in.readUTF());
        } else {
            seatDirection = null;
        }
        if ((nullOrNotNull[0] & 0x0002) == 0) {
            // Entries are appended to the list already present, if any; otherwise a new list is
            // created first.
            if (trainPreferences == null)
                trainPreferences = new ArrayList<TrainOperatorPreference>();
            int trainPreferencesLength = in.readInt();
            for (int i = 0; i < trainPreferencesLength; i++) {
                // Each entry is preceded by a boolean; false stands for a null element, which is
                // kept in place so positions match the writer's.
                boolean b = in.readBoolean();
                if (b) {
                    TrainOperatorPreference trainPreference = (TrainOperatorPreference) in
                            .readObject();
                    trainPreferences.add(trainPreference);
                } else
                    trainPreferences
                            .add((TrainOperatorPreference) null);
            }
        } else {
            trainPreferences = null;
        }
    }

    public void writeExternal(ObjectOutput out) throws IOException {
        super.writeExternal(out);
        byte[] nullOrNotNull = new byte[1];
        if (seatDirection == null)
            nullOrNotNull[0] |= 0x0001;
        if (trainPreferences == null)
            nullOrNotNull[0] |= 0x0002;
        out.write(nullOrNotNull);
        if (seatDirection != null)
            out.writeUTF(seatDirection.name());
        if (trainPreferences != null) {
            // Example: a list [p, null] is written as count 2, then true and p, then false. An
            // empty list still writes count 0 and leaves bit 0x02 clear, so it reads back as a
            // non-null list rather than null.
            out.writeInt(trainPreferences.size());
            for (Iterator it = trainPreferences.iterator(); it.hasNext();) {
                TrainOperatorPreference trainPreference = (TrainOperatorPreference) it
                        .next();
                boolean b = trainPreference != null;
                out.writeBoolean(b);
                if (b)
                    out.writeObject(trainPreference);
            }
        }
    }
}
