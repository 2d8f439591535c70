/*
 * Extends the abstract pricing request with one priced extra and a lazily created, ordered list of
 * requested extras, and covers both in the visitor walk, clone, equality, hashing and
 * Externalizable form. The list is null until the first add; until then the query methods answer
 * as for an empty list, index-based reads and removals throw IndexOutOfBoundsException, and
 * equality and hashing treat null and empty alike. After the superclass data the stream holds a
 * flag byte, 0x01 for a null priced extra and 0x02 for a null list. Then come the priced extra if
 * present, the list size and, per entry, a presence boolean and the extra when present.
 */
package com.dalrotia.ocg.objectmodel.extra.request;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.common.journey.pricing.PricingElementInfo;
import com.dalrotia.ocg.objectmodel.middleware.request.AbstractPricingRequest;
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

public class PricingRequest extends AbstractPricingRequest
                           implements Entity {

    /**
     * Hold for property pricedExtra
     */
    private PricingElementInfo pricedExtra;

    /**
     * Hold reference(s) for property requestedExtras
     */
    private List requestedExtras;

    /**
     * Get the property pricedExtra comment
     */
    public PricingElementInfo getPricedExtra() {
        return this.pricedExtra;
    }

    /**
     * Set the property pricedExtra comment
     */
    public void setPricedExtra(final PricingElementInfo pricedExtra) {
        this.pricedExtra = pricedExtra;
    }

    /**
     * Get the number of reference(s) for property requestedExtras
     */
    public int getRequestedExtrasSize() {
        if (this.requestedExtras == null) {
            return 0;
        }
        return this.requestedExtras.size();
    }

    /**
     * Is the collection containing no reference(s) for property requestedExtras
     */
    public boolean isRequestedExtrasEmpty() {
        if (this.requestedExtras == null) {
            return true;
        }
        return this.requestedExtras.isEmpty();
    }

    /**
     * Clear reference(s) of the collection for the property requestedExtras
     */
    public void clearRequestedExtras() {
        if (this.requestedExtras == null) {
            return;
        }
        this.requestedExtras.clear();
    }

    /**
     * Is the collection containing the reference for property requestedExtras
     */
    public boolean containsRequestedExtra(final RequestedExtra requestedExtra) {
        if (this.requestedExtras == null) {
            return false;
        }
        return this.requestedExtras.contains(requestedExtra);
    }

    /**
     * Get reference(s) for property requestedExtras
     */
    public Iterator getRequestedExtrasIterator() {
        if (this.requestedExtras == null) {
            // Returns EmptyIterator's instance instead of creating a list just to iterate.
            return EmptyIterator.getInstance();
        }
        return this.requestedExtras.iterator();
    }

    /**
     * Add a reference(s) of the collection for property requestedExtras
     */
    public boolean addRequestedExtra(final RequestedExtra requestedExtra) {
        if (this.requestedExtras == null) {
            // Creates the list on first use; addRequestedExtraAt and readExternal are the other
            // places that create it.
            this.requestedExtras = new ArrayList();
        }
        // Duplicates and null are accepted, and ArrayList.add returns true for each.
        return this.requestedExtras.add(requestedExtra);
    }

    /**
     * Remove a reference(s) of the collection for property requestedExtras
     */
    public boolean removeRequestedExtra(final RequestedExtra requestedExtra) {
        if (this.requestedExtras == null) {
            return false;
        }
        // Removes the first element equal to the argument and returns false when none matches.
        return this.requestedExtras.remove(requestedExtra);
    }

    /**
     * Get a reference in the collection for property requestedExtras
     */
    public RequestedExtra getRequestedExtraAt(final int index) {
        if (this.requestedExtras == null) {
            // Throws for every index, matching how an empty list behaves.
            throw new IndexOutOfBoundsException();
        }
        return (RequestedExtra) this.requestedExtras.get(index);
    }

    /**
     * Add a reference at the index on the collection for property requestedExtras
     */
    public void addRequestedExtraAt(final int index, final RequestedExtra requestedExtra) {
        if (this.requestedExtras == null) {
            // Without a list only index 0 is accepted, as for an empty list; other indexes throw
            // before anything is created.
            if (index != 0) {
                throw new IndexOutOfBoundsException();
            }
            this.requestedExtras = new ArrayList();
        }
        this.requestedExtras.add(index, requestedExtra);
    }

    /**
     * Remove a reference at the index from the collection for the property requestedExtras
     */
    public RequestedExtra removeRequestedExtraAt(final int index) {
        if (this.requestedExtras == null) {
            throw new IndexOutOfBoundsException();
        }
        return (RequestedExtra) this.requestedExtras.remove(index);
    }

    /**
     * Sort the requestedExtras collection for the property requestedExtras
     */
    public void sortRequestedExtras(final Comparator cmp) {
        if (this.requestedExtras == null) {
            return;
        }
        // Sorts in place; passing null sorts by natural ordering, which needs comparable elements.
        Collections.sort(this.requestedExtras, cmp);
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
        // Pre-order: this request is visited first, and a false result skips the priced extra and
        // every requested extra.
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
        // Superclass children come first, then the priced extra, then the requested extras in list
        // order.
        super.visitChildren(visitor);
        if (this.pricedExtra != null) {
            this.pricedExtra.accept(visitor);
        }
        if (this.requestedExtras != null) {
            final Iterator itRequestedExtras = this.requestedExtras.iterator();
            while (itRequestedExtras.hasNext()) {
                final Visitable visitable = (RequestedExtra) itRequestedExtras.next();
                // Null entries in the list are skipped rather than visited.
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
        final PricingRequest copy = (PricingRequest) super.clone();
        // The copy shares the same priced extra object as the original.
        copy.pricedExtra = this.pricedExtra;
        if (this.requestedExtras != null) {
            try {
                // Clones the list reflectively through its public clone method. For an ArrayList
                // the copy is a new list over the same extras, so structural changes to one list
                // do not reach the other. Reflective failures become CloneNotSupportedException.
                copy.requestedExtras = (List) this.requestedExtras.getClass().getMethod("clone", null).invoke(this.requestedExtras, null);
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
        if ((object == null) || !(object instanceof PricingRequest)) {
            return false;
        }
        boolean eq = super.equals(object);
        final PricingRequest other = (PricingRequest) object;
        // The superclass fields and the priced extra must match first, and a null priced extra
        // matches only null.
        eq = eq
                && ((this.pricedExtra == null) ? (other.pricedExtra == null)
                        : this.pricedExtra.equals(other.pricedExtra));
        // A null list matches a null or empty one on the other side, while two non-null lists must
        // hold equal extras in the same order.
        if (this.requestedExtras == null) {
            eq = eq && ((other.requestedExtras == null) || other.requestedExtras.isEmpty());
        } else if (other.requestedExtras == null) {
            eq = eq && ((this.requestedExtras == null) || this.requestedExtras.isEmpty());
        } else {
            eq = eq && this.requestedExtras.equals(other.requestedExtras);
        }
        return eq;
    }

    /**
     * Override of the hashCode method
     */
    @Override
    public int hashCode() {
        int hc = super.hashCode();
        hc += (this.pricedExtra == null) ? 0 : this.pricedExtra.hashCode();
        // Null and empty lists add nothing, so the hash agrees with equals treating them alike.
        hc += (this.requestedExtras == null) || this.requestedExtras.isEmpty() ? 0 : this.requestedExtras.hashCode();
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
        super.readExternal(in);
        final byte nullOrNotNull[] = new byte[1];
        in.readFully(nullOrNotNull);
        // A clear bit means the value follows; for example a flag byte of 0x01 means the priced
        // extra is absent and the list data comes next.
        if ((nullOrNotNull[0] & 0x01) == 0) {
            this.pricedExtra = (PricingElementInfo) in.readObject();
        } else {
            this.pricedExtra = null;
        }
        if ((nullOrNotNull[0] & 0x02) == 0) {
            // An existing list is reused, so decoded extras are appended after whatever it already
            // holds.
            if (this.requestedExtras == null) {
                this.requestedExtras = new ArrayList();
            }
            final int requestedExtrasLength = in.readInt();
            // Every slot begins with a presence flag; with size 2 and flags false, true the list
            // ends up as null followed by one decoded extra.
            for (int i = 0; i < requestedExtrasLength; ++i) {
                final boolean b = in.readBoolean();
                if (b) {
                    final RequestedExtra requestedExtra = (RequestedExtra) in.readObject();
                    this.requestedExtras.add(requestedExtra);
                } else {
                    this.requestedExtras.add(null);
                }
            }
        } else {
            this.requestedExtras = null;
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
        super.writeExternal(out);
        // Starts at zero and collects one bit per null field; a request with neither field set
        // writes 0x03 and nothing more.
        final byte nullOrNotNull[] = new byte[1];
        if (this.pricedExtra == null) {
            nullOrNotNull[0] |= 0x01;
        }
        if (this.requestedExtras == null) {
            nullOrNotNull[0] |= 0x02;
        }
        out.write(nullOrNotNull);
        if (this.pricedExtra != null) {
            out.writeObject(this.pricedExtra);
        }
        if (this.requestedExtras != null) {
            // The size comes first, and null entries are written as a false flag so their
            // positions survive the round trip.
            out.writeInt(this.requestedExtras.size());
            final Iterator it = this.requestedExtras.iterator();
            while (it.hasNext()) {
                final RequestedExtra requestedExtra = (RequestedExtra) it.next();
                final boolean b = requestedExtra != null;
                out.writeBoolean(b);
                if (b) {
                    out.writeObject(requestedExtra);
                }
            }
        }
    }
}
