/*
 * Holds one requested transport leg: a date with a boolean date-mode flag, an origin, a
 * destination, an optional Byte id and an ordered list of via locations. The via list is created
 * lazily, so every list method first treats a null list as empty. accept walks this element and
 * then its date, origin, destination and each via; a Visitor can stop the descent by returning
 * false. writeExternal and readExternal share one layout: a null-mask byte first, then the
 * non-null values in a fixed order. Changing one method means changing the other the same way.
 */
package com.dalrotia.ocg.objectmodel.common.journey;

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

public class RequestedTransportationElement extends EntityImpl implements RequestedElement {
    // attributes
    private RequestedDate date;

    private RequestedLocation from;

    private Byte id;

    /**
     * Starts as true for a new instance. Being a primitive, it has no null state and so no bit in
     * the serialization mask.
     */
    private boolean isDepartureDate = true;

    private RequestedLocation to;

    /**
     * Raw list of RequestedViaLocation entries, which may contain nulls after readExternal. It
     * stays null until addVia, addViaAt or readExternal creates it.
     */
    private List vias;

    // methods

    public RequestedDate getDate() {
        return date;
    }

    public void setDate(RequestedDate date) {
        this.date = date;
    }

    public RequestedLocation getFrom() {
        return from;
    }

    public void setFrom(RequestedLocation from) {
        this.from = from;
    }

    /**
     * Returns the id.
     * 
     * @return Byte
     */
    public Byte getId() {
        return this.id;
    }

    /**
     * Sets the id.
     * 
     * @param id
     *            The id to set
     */
    public void setId(Byte id) {
        this.id = id;
    }

    public boolean getIsDepartureDate() {
        return isDepartureDate;
    }

    public void setIsDepartureDate(boolean isDepartureDate) {
        this.isDepartureDate = isDepartureDate;
    }

    public RequestedLocation getTo() {
        return to;
    }

    public void setTo(RequestedLocation to) {
        this.to = to;
    }

    /**
     * @return vias collection size
     */
    public int getViasSize() {
        if (vias == null) {
            return 0;
        }
        return vias.size();
    }

    /**
     * @return <code>true</code> if collection is empty
     */
    public boolean isViasEmpty() {
        if (vias == null) {
            return true;
        }
        return vias.isEmpty();
    }

    /**
     * Tells the collection to remove all elements
     */
    public void clearVias() {
        if (vias == null) {
            return;
        }
        vias.clear();
    }

    /**
     * @param via
     *            element to find
     * @return <code>true</code> if via is contained
     */
    public boolean containsVia(RequestedViaLocation via) {
        if (vias == null) {
            return false;
        }
        return vias.contains(via);
    }

    /**
     * @return Iterator
     */
    public Iterator getViasIterator() {
        // With a list present, this is the list's own iterator, so removing through it changes
        // vias directly.
        if (vias == null) {
            return EmptyIterator.getInstance();
        }
        return vias.iterator();
    }

    /**
     * Creates the list on first use and appends at the end; the result is whatever the list's add
     * returns.
     */
    public boolean addVia(RequestedViaLocation via) {
        if (vias == null) {
            vias = new ArrayList();
        }
        return vias.add(via);
    }

    public boolean removeVia(RequestedViaLocation via) {
        if (vias == null) {
            return false;
        }
        return vias.remove(via);
    }

    /**
     * @param index
     *            zero-based index
     * @return RequestedViaLocation
     */
    public RequestedViaLocation getViaAt(int index) {
        // A missing list throws the same exception type that get on an empty list would.
        if (vias == null) {
            throw new IndexOutOfBoundsException();
        }
        return (RequestedViaLocation) vias.get(index);
    }

    /**
     * Add element at the specified position
     * 
     * @param index
     *            zero-based index
     */
    public void addViaAt(int index, RequestedViaLocation via) {
        // With no list yet, only index 0 is accepted, matching what add(index, element) allows on
        // an empty list.
        if (vias == null) {
            if (index != 0) {
                throw new IndexOutOfBoundsException();
            }
            vias = new ArrayList();
        }
        vias.add(index, via);
    }

    /**
     * @param index
     *            zero-based index
     * @return removed element
     */
    public RequestedViaLocation removeViaAt(int index) {
        if (vias == null) {
            throw new IndexOutOfBoundsException();
        }
        return (RequestedViaLocation) vias.remove(index);
    }

    /**
     * @param c
     *            may be <code>null</code>
     */
    public void sortVias(Comparator c) {
        // A null comparator makes Collections.sort fall back to the elements' natural ordering.
        if (vias == null) {
            return;
        }
        Collections.sort(vias, c);
    }

    /** @see Visitable#accept(Visitor) */
    public void accept(Visitor visitor) {
        if (visitor == null) {
            return;
        }
        if (!visitor.visit(this)) {
            return;
        }
        visitChildren(visitor);
    }

    /** @see Visitable#visitChildren(Visitor) */
    public void visitChildren(Visitor visitor) {
        // Inherited children are visited first, then date, from, to and each via in list order;
        // null entries are skipped.
        super.visitChildren(visitor);
        if (date != null) {
            date.accept(visitor);
        }
        if (from != null) {
            from.accept(visitor);
        }
        if (to != null) {
            to.accept(visitor);
        }
        if (vias != null) {
            for (Iterator itVias = vias.iterator(); itVias.hasNext();) {
                Visitable visitable = (RequestedViaLocation) itVias.next();
                if (visitable != null) {
                    visitable.accept(visitor);
                }
            }
        }
    }

    /**
     * @see com.dalrotia.ocg.objectmodel.EntityImpl#clone()
     */
    public Object clone() throws CloneNotSupportedException {
        // The copy shares the same date, from and to objects; only the via list itself is
        // duplicated.
        RequestedTransportationElement copy = (RequestedTransportationElement)super.clone();
        copy.date = date;
        copy.from = from;
        copy.to = to;
        if (vias != null) {
            try {
                // The list's public clone is called by reflection. Any failure, such as a list
                // class without a public clone, is rethrown as CloneNotSupportedException with the
                // cause's message.
                copy.vias = (List) vias.getClass().getMethod("clone", new Class[0]).invoke(vias, new Object[0]);
            } catch (Exception ex) {
                throw new CloneNotSupportedException(ex.getMessage());
            }
        }
        return copy;
    }

    /**
     * @see com.dalrotia.ocg.objectmodel.EntityImpl#equals(java.lang.Object)
     */
    public boolean equals(Object object) {
        // Equality looks only at the fields below. A null via list and an empty one count as
        // equal, and list comparison relies on RequestedViaLocation.equals for each element.
        if ((object == null) || !(object instanceof RequestedTransportationElement)) {
            return false;
        }
        boolean eq = true;
        RequestedTransportationElement other = (RequestedTransportationElement)object;
        eq = eq && ((this.date == null) ? (other.date == null) : this.date.equals(other.date));
        eq = eq && ((this.from == null) ? (other.from == null) : this.from.equals(other.from));
        eq = eq && ((this.id == null) ? (other.id == null) : this.id.equals(other.id));
        eq = eq && (this.isDepartureDate == other.isDepartureDate);
        eq = eq && ((this.to == null) ? (other.to == null) : this.to.equals(other.to));
        if (this.vias == null) {
            eq = eq && ((other.vias == null) || other.vias.isEmpty());
        } else if (other.vias == null) {
            eq = eq && ((this.vias == null) || this.vias.isEmpty());
        } else {
            eq = eq && this.vias.equals(other.vias);
        }
        return eq;
    }

    /**
     * @see com.dalrotia.ocg.objectmodel.EntityImpl#hashCode()
     */
    public int hashCode() {
        // Sums the field hashes onto a fixed seed; int overflow just wraps around.
        int hc = 0x4CB2F;
        hc += (this.date == null) ? 0 : this.date.hashCode();
        hc += (this.from == null) ? 0 : this.from.hashCode();
        hc += (this.id == null) ? 0 : this.id.hashCode();
        hc += new Boolean(this.isDepartureDate).hashCode();
        hc += (this.to == null) ? 0 : this.to.hashCode();
        // An empty ArrayList hashes to 1, so the explicit 0 keeps hashCode consistent with equals,
        // which treats empty and null lists alike.
        hc += ((this.vias == null) || this.vias.isEmpty()) ? 0 : this.vias.hashCode();
        return hc;
    }

    /**
     * @see com.dalrotia.ocg.objectmodel.EntityImpl#readExternal(java.io.ObjectInput)
     */
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
        // Mask bits are 1 date, 2 from, 4 id, 16 to and 32 vias; a clear bit means that value
        // follows in the stream.
        byte[] nullOrNotNull = new byte[1];
        in.readFully(nullOrNotNull);
        if ((nullOrNotNull[0] & 1) == 0) {
            this.date = (RequestedDate)in.readObject();
        } else {
            this.date = null;
        }
        if ((nullOrNotNull[0] & 2) == 0) {
            this.from = (RequestedLocation)in.readObject();
        } else {
            this.from = null;
        }
        if ((nullOrNotNull[0] & 4) == 0) {
            this.id = (Byte)in.readObject();
        } else {
            this.id = null;
        }
        // The boolean is always present, between id and to, exactly where writeExternal puts it.
        this.isDepartureDate = in.readBoolean();
        if ((nullOrNotNull[0] & 16) == 0) {
            this.to = (RequestedLocation)in.readObject();
        } else {
            this.to = null;
        }
        if ((nullOrNotNull[0] & 32) == 0) {
            if (this.vias == null) {
                this.vias = new ArrayList();
            }
            // Each entry is a presence boolean followed by the object only when true, so null
            // entries survive the round trip.
            int viasLength = in.readInt();
            for (int i = 0; i < viasLength; ++i) {
                boolean hasVia = in.readBoolean();
                if (hasVia) {
                    RequestedViaLocation via = (RequestedViaLocation)in.readObject();
                    this.vias.add(via);
                } else {
                    this.vias.add(null);
                }
            }
        } else {
            this.vias = null;
        }
    }

    /**
     * @see com.dalrotia.ocg.objectmodel.EntityImpl#writeExternal(java.io.ObjectOutput)
     */
    public void writeExternal(ObjectOutput out) throws IOException {
        // Example: with date and vias null and the rest set, the mask is 1 | 32 = 33, and the
        // stream then holds from, id, the boolean and to.
        byte[] nullOrNotNull = new byte[1];
        if (this.date == null) {
            nullOrNotNull[0] |= 1;
        }
        if (this.from == null) {
            nullOrNotNull[0] |= 2;
        }
        if (this.id == null) {
            nullOrNotNull[0] |= 4;
        }
        if (this.to == null) {
            nullOrNotNull[0] |= 16;
        }
        if (this.vias == null) {
            nullOrNotNull[0] |= 32;
        }
        out.write(nullOrNotNull);
        if (this.date != null) {
            out.writeObject(this.date);
        }
        if (this.from != null) {
            out.writeObject(this.from);
        }
        if (this.id != null) {
            out.writeObject(this.id);
        }
        out.writeBoolean(this.isDepartureDate);
        if (this.to != null) {
            out.writeObject(this.to);
        }
        if (this.vias != null) {
            // The count comes first so readExternal knows how many presence/object pairs to read.
            out.writeInt(this.vias.size());
            for (Iterator it = this.vias.iterator(); it.hasNext();) {
                RequestedViaLocation via = (RequestedViaLocation)it.next();
                boolean hasVia = (via != null);
                out.writeBoolean(hasVia);
                if (hasVia) {
                    out.writeObject(via);
                }
            }
        }
    }
}
