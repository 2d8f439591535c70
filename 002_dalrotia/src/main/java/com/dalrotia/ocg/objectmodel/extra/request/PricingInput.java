/*
 * Holds a lazily created, ordered list of pricing requests and gives it a list-style API together
 * with a visitor walk, clone, equality, hashing and Externalizable form. The list stays null until
 * the first add; until then the query methods answer as for an empty list, and index-based reads
 * and removals throw IndexOutOfBoundsException. Equality and hashing treat a null list and an
 * empty one alike. The stream form is a flag byte with 0x01 for a null list, then the size and,
 * per entry, a presence boolean followed by the request when present.
 */
package com.dalrotia.ocg.objectmodel.extra.request;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.common.request.Input;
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

public class PricingInput extends EntityImpl
                         implements Input, Entity {

    /**
     * Hold reference(s) for property requests
     */
    private List requests;

    /**
     * Get the number of reference(s) for property requests
     */
    public int getRequestsSize() {
        if (this.requests == null) {
            return 0;
        }
        return this.requests.size();
    }

    /**
     * Is the collection containing no reference(s) for property requests
     */
    public boolean isRequestsEmpty() {
        if (this.requests == null) {
            return true;
        }
        return this.requests.isEmpty();
    }

    /**
     * Clear reference(s) of the collection for the property requests
     */
    public void clearRequests() {
        if (this.requests == null) {
            return;
        }
        this.requests.clear();
    }

    /**
     * Is the collection containing the reference for property requests
     */
    public boolean containsRequest(final PricingRequest request) {
        if (this.requests == null) {
            return false;
        }
        return this.requests.contains(request);
    }

    /**
     * Get reference(s) for property requests
     */
    public Iterator getRequestsIterator() {
        if (this.requests == null) {
            // No list is created just to iterate; EmptyIterator supplies the iterator instead.
            return EmptyIterator.getInstance();
        }
        return this.requests.iterator();
    }

    /**
     * Add a reference(s) of the collection for property requests
     */
    public boolean addRequest(final PricingRequest request) {
        if (this.requests == null) {
            // Creates the list on first use; addRequestAt and readExternal are the other places
            // that create it.
            this.requests = new ArrayList();
        }
        // Duplicates and null are accepted, and ArrayList.add returns true for any of them.
        return this.requests.add(request);
    }

    /**
     * Remove a reference(s) of the collection for property requests
     */
    public boolean removeRequest(final PricingRequest request) {
        if (this.requests == null) {
            return false;
        }
        // Removes only the first element equal to the given request and returns false when none
        // matches.
        return this.requests.remove(request);
    }

    /**
     * Get a reference in the collection for property requests
     */
    public PricingRequest getRequestAt(final int index) {
        if (this.requests == null) {
            // Throws for every index, just as an empty list would.
            throw new IndexOutOfBoundsException();
        }
        return (PricingRequest) this.requests.get(index);
    }

    /**
     * Add a reference at the index on the collection for property requests
     */
    public void addRequestAt(final int index, final PricingRequest request) {
        if (this.requests == null) {
            // With no list only index 0 is valid, as for inserting into an empty list; any other
            // index throws before a list is created.
            if (index != 0) {
                throw new IndexOutOfBoundsException();
            }
            this.requests = new ArrayList();
        }
        this.requests.add(index, request);
    }

    /**
     * Remove a reference at the index from the collection for the property requests
     */
    public PricingRequest removeRequestAt(final int index) {
        if (this.requests == null) {
            throw new IndexOutOfBoundsException();
        }
        return (PricingRequest) this.requests.remove(index);
    }

    /**
     * Sort the requests collection for the property requests
     */
    public void sortRequests(final Comparator cmp) {
        if (this.requests == null) {
            return;
        }
        // Sorts in place; a null comparator means natural ordering, which requires the requests to
        // be mutually comparable.
        Collections.sort(this.requests, cmp);
    }

    /*
     * (non-Javadoc)
     *
     * @see com.dalrotia.ocg.objectmodel.util.Visitable#accept(com.dalrotia.ocg.objectmodel.util.Visitor)
     */
    public void accept(final Visitor visitor) {
        if (visitor == null) {
            return;
        }
        // Pre-order: the input is visited before its requests, and a false result skips all of
        // them.
        if (!visitor.visit(this)) {
            return;
        }
        this.visitChildren(visitor);
    }

    /*
     * (non-Javadoc)
     *
     * @see com.dalrotia.ocg.objectmodel.util.Visitable#visitChildren(com.dalrotia.ocg.objectmodel.util.Visitor)
     */
    public void visitChildren(final Visitor visitor) {
        super.visitChildren(visitor);
        if (this.requests != null) {
            final Iterator itRequests = this.requests.iterator();
            while (itRequests.hasNext()) {
                final Visitable visitable = (PricingRequest) itRequests.next();
                // Null entries can be present in the list and are skipped rather than visited.
                if (visitable != null) {
                    visitable.accept(visitor);
                }
            }
        }
    }

    /*
     * (non-Javadoc)
     *
     * @see java.lang.Object#clone()
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        final PricingInput copy = (PricingInput) super.clone();
        if (this.requests != null) {
            try {
                // Invokes the list's public clone reflectively. For an ArrayList this gives a new
                // list holding the same request objects, so adding or removing on the copy leaves
                // the original list alone. Any reflective failure is rethrown as
                // CloneNotSupportedException with its message.
                copy.requests = (List) this.requests.getClass().getMethod("clone", null).invoke(this.requests, null);
            } catch (final Exception ex) {
                throw new CloneNotSupportedException(ex.getMessage());
            }
        }
        return copy;
    }

    /**
     * Override of the equals method
     */
    @Override
    public boolean equals(final Object object) {
        if ((object == null) || !(object instanceof PricingInput)) {
            return false;
        }
        boolean eq = true;
        final PricingInput other = (PricingInput) object;
        // A null list on one side matches a null or empty list on the other, while two non-null
        // lists must hold equal requests in the same order.
        if (this.requests == null) {
            eq = eq && ((other.requests == null) || other.requests.isEmpty());
        } else if (other.requests == null) {
            eq = eq && ((this.requests == null) || this.requests.isEmpty());
        } else {
            eq = eq && this.requests.equals(other.requests);
        }
        return eq;
    }

    /**
     * Override of the hashCode method
     */
    @Override
    public int hashCode() {
        int hc = 314159;
        // Null and empty both add nothing to the fixed base, keeping the hash consistent with
        // equals.
        hc += (this.requests == null) || this.requests.isEmpty() ? 0 : this.requests.hashCode();
        return hc;
    }

    /*
     * (non-Javadoc)
     *
     * @see
     * java.io.Externalizable#readExternal(java.io.ObjectInput)
     */
    @Override
    public void readExternal(final ObjectInput in) throws IOException, ClassNotFoundException {
        final byte nullOrNotNull[] = new byte[1];
        in.readFully(nullOrNotNull);
        if ((nullOrNotNull[0] & 0x01) == 0) {
            // An existing list is reused, so decoded requests are appended after whatever it
            // already holds.
            if (this.requests == null) {
                this.requests = new ArrayList();
            }
            final int requestsLength = in.readInt();
            // Each slot starts with a presence flag; for example size 3 with flags true, false,
            // true reads two requests and puts null between them.
            for (int i = 0; i < requestsLength; ++i) {
                final boolean b = in.readBoolean();
                if (b) {
                    final PricingRequest request = (PricingRequest) in.readObject();
                    this.requests.add(request);
                } else {
                    this.requests.add(null);
                }
            }
        } else {
            this.requests = null;
        }
    }

    /*
     * (non-Javadoc)
     *
     * @see
     * java.io.Externalizable#writeExternal(java.io.ObjectOutput)
     */
    @Override
    public void writeExternal(final ObjectOutput out) throws IOException {
        final byte nullOrNotNull[] = new byte[1];
        if (this.requests == null) {
            nullOrNotNull[0] |= 0x01;
        }
        out.write(nullOrNotNull);
        if (this.requests != null) {
            // The size is written first, and nulls are kept as a false flag so the reader rebuilds
            // the same positions.
            out.writeInt(this.requests.size());
            final Iterator it = this.requests.iterator();
            while (it.hasNext()) {
                final PricingRequest request = (PricingRequest) it.next();
                final boolean b = request != null;
                out.writeBoolean(b);
                if (b) {
                    out.writeObject(request);
                }
            }
        }
    }
}
