package com.dalrotia.ocg.objectmodel.travelshopper.process;

import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.middleware.AvailabilityTransactionPolling;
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
 * Holds a list of pollable availability transactions.
 */
public class ProcessInformation extends EntityImpl {

    /**
     * Ordered list that may hold duplicates and null elements. It stays null until the first add
     * or until a non-null list is read.
     */
    private List pollableTransactions;

    /**
     * One-to-many attribute get size method.
     * 
     * @return The number of elements in the PollableTransactions attribute. 0 if the list is null.
     */
    public int getPollableTransactionsSize() {
        if (pollableTransactions == null) {
            return 0;
        }
        return pollableTransactions.size();
    }

    /**
     * One-to-many attribute is empty method.
     */
    public boolean isPollableTransactionsEmpty() {
        if (pollableTransactions == null) {
            return true;
        }
        return pollableTransactions.isEmpty();
    }

    /**
     * One-to-many attribute clear method.
     */
    public void clearPollableTransactions() {
        if (pollableTransactions == null) {
            return;
        }
        pollableTransactions.clear();
    }

    /**
     * One-to-many attribute set item exists method.
     */
    public boolean containsPollableTransaction(AvailabilityTransactionPolling pollableTransaction) {
        if (pollableTransactions == null) {
            return false;
        }
        return pollableTransactions.contains(pollableTransaction);
    }

    /**
     * One-to-many attribute iterator method.
     * 
     * @return An iterator over the PollableTransactions attribute elements.
     */
    public Iterator getPollableTransactionsIterator() {
        if (pollableTransactions == null) {
            return EmptyIterator.getInstance();
        }
        return pollableTransactions.iterator();
    }

    /**
     * One-to-many attribute set add method.
     */
    public boolean addPollableTransaction(AvailabilityTransactionPolling pollableTransaction) {
        if (pollableTransactions == null) {
            pollableTransactions = new ArrayList();
        }
        return pollableTransactions.add(pollableTransaction);
    }

    /**
     * One-to-many attribute set remove method.
     */
    public boolean removePollableTransaction(AvailabilityTransactionPolling pollableTransaction) {
        if (pollableTransactions == null) {
            return false;
        }
        // Matching uses equals, and only the first matching element is removed.
        return pollableTransactions.remove(pollableTransaction);
    }

    /**
     * One-to-many attribute list at index get method.
     * 
     * @param index The list index of the element to return.
     * 
     * @return The element at the specified list index.
     */
    public AvailabilityTransactionPolling getPollableTransactionAt(int index) {
        if (pollableTransactions == null) {
            // A null list is reported like an empty one: every index is out of range.
            throw new IndexOutOfBoundsException();
        }
        return (AvailabilityTransactionPolling) (pollableTransactions.get(index));
    }

    /**
     * One-to-many attribute list at index set method.
     * 
     * @param index The list index where the element is to be inserted.
     */
    public void addPollableTransactionAt(int index, AvailabilityTransactionPolling pollableTransaction) {
        if (pollableTransactions == null) {
            // With no list yet, only index 0 is valid, and it creates the list for the first
            // element. Otherwise ArrayList bounds apply, from 0 to size inclusive.
            if (index != 0) {
                throw new IndexOutOfBoundsException();
            }
            pollableTransactions = new ArrayList();
        }
        pollableTransactions.add(index, pollableTransaction);
    }

    /**
     * One-to-many attribute list at index remove method.
     * 
     * @param index The list index of the element to be removed.
     * 
     * @return The element that is removed from the list.
     */
    public AvailabilityTransactionPolling removePollableTransactionAt(int index) {
        if (pollableTransactions == null) {
            throw new IndexOutOfBoundsException();
        }
        return (AvailabilityTransactionPolling) (pollableTransactions.remove(index));
    }

    /**
     * One-to-many attribute list sort method.
     * 
     * @param cmp Comparator to be used in the sort.
     */
    public void sortPollableTransactions(Comparator cmp) {
        if (pollableTransactions == null) {
            return;
        }
        // A null comparator sorts by natural ordering, which needs Comparable elements. The sort
        // is stable, so equal elements keep their order.
        Collections.sort(pollableTransactions, cmp);
    }

    /**
     * Accepts the specified visitor and calls the accept method on its children. The visitor is
     * first called as visit(this)
     * @param visitor Visitor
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
     * Calls the accept method on its children.
     * 
     * @param visitor Visitor
     */
    @Override
    public void visitChildren(Visitor visitor) {
        super.visitChildren(visitor);

        // Elements are visited in list order, and null entries are skipped.
        if (pollableTransactions != null) {
            final Iterator itPollableTransactions = pollableTransactions.iterator();
            while (itPollableTransactions.hasNext()) {
                final Visitable visitable =
                        (AvailabilityTransactionPolling) itPollableTransactions.next();
                if (visitable != null) {
                    visitable.accept(visitor);
                }
            }
        }
    }

    /**
     * Overrides clone method in {@link Object}.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {

        final ProcessInformation copy = (ProcessInformation) super.clone();

        if (pollableTransactions != null) {
            try {
                // The copy gets its own ArrayList, but the AvailabilityTransactionPolling elements
                // are shared, so a change to one element is visible through both objects.
                copy.pollableTransactions =
                        (List) pollableTransactions.getClass().getMethod("clone").invoke(
                                pollableTransactions);
            } catch (final Exception ex) {
                throw new CloneNotSupportedException(ex.getMessage());
            }
        }

        return copy;
    }

    /**
     * Overrides equals method in {@link Object}.
     */
    @Override
    public boolean equals(Object object) {

        if (object == null || (object instanceof ProcessInformation == false)) {
            return false;
        }

        // Only pollableTransactions decides equality, and a null list equals an empty one in both
        // directions. Fields of EntityImpl take no part, and hashCode likewise leaves them out.
        boolean eq = true;

        final ProcessInformation other = (ProcessInformation) object;

        if (pollableTransactions == null) {
            eq =
                    eq
                            && (other.pollableTransactions == null || other.pollableTransactions.isEmpty());
        } else if (other.pollableTransactions == null) {
            eq = eq && (pollableTransactions == null || pollableTransactions.isEmpty());
        } else {
            eq = eq && pollableTransactions.equals(other.pollableTransactions);
        }

        return eq;
    }

    /**
     * Overrides hashCode method in {@link Object}.
     */
    @Override
    public int hashCode() {

        // Starts from a fixed seed rather than super.hashCode(), matching equals, which does not
        // call super.equals. Null and empty lists both add 0.
        int hc = 314159;

        hc +=
                pollableTransactions != null && !pollableTransactions.isEmpty()
                        ? pollableTransactions.hashCode()
                        : 0;

        return hc;
    }

    /**
     * Overrides readExternal method.
     */
    @Override
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {

        final byte[] nullOrNotNull = new byte[1];
        in.readFully(nullOrNotNull);

        // Bit 0 clear means a count and elements follow. Each element is preceded by a boolean, so
        // null elements come back at their original positions.
        if ((nullOrNotNull[0] & 1 << 0) == 0) {

            // Elements read are appended after any list already held, and existing elements stay
            // in front of them.
            if (pollableTransactions == null) {
                pollableTransactions = new ArrayList();
            }

            final int pollableTransactionsLength = in.readInt();
            for (int i = 0; i < pollableTransactionsLength; i++) {
                final boolean b = in.readBoolean();
                if (b) {
                    final AvailabilityTransactionPolling pollableTransaction =
                            (AvailabilityTransactionPolling) in.readObject();
                    pollableTransactions.add(pollableTransaction);
                } else {
                    pollableTransactions.add(null);
                }
            }
        } else {
            pollableTransactions = null;
        }

    }

    /**
     * Overrides writeExternal method.
     */
    @Override
    public void writeExternal(ObjectOutput out) throws IOException {

        // Example: the list [t, null] writes flag byte 0, int 2, true, t, false. A null list
        // writes only flag byte 1. An empty list writes byte 0 and int 0 and reads back as an
        // empty list rather than null.
        final byte[] nullOrNotNull = new byte[1];
        if (pollableTransactions == null) {
            nullOrNotNull[0] |= 1 << 0;
        }

        out.write(nullOrNotNull);

        if (pollableTransactions != null) {
            out.writeInt(pollableTransactions.size());
            final Iterator it = pollableTransactions.iterator();
            while (it.hasNext()) {
                final AvailabilityTransactionPolling pollableTransaction =
                        (AvailabilityTransactionPolling) it.next();
                final boolean b = pollableTransaction != null;
                out.writeBoolean(b);
                if (b) {
                    out.writeObject(pollableTransaction);
                }
            }
        }
    }
}
