/*
 * Holds one award quotation query: an optional Integer id and PricingOption, plus two lists of
 * ServiceSegmentInfo and Traveller entries. Both lists start null, are created on first add, and
 * every reader treats a null list as empty, so size, emptiness, equals and hashCode cannot tell
 * null from empty. accept and visitChildren walk the pricing option, then the segments, then the
 * travellers. writeExternal and readExternal exchange the fields as a one-byte null mask followed
 * by the non-null values in a fixed order, and the two methods must stay in step.
 */
package com.dalrotia.ocg.objectmodel.middleware.service.fare.awardquotation;

import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.common.journey.ServiceSegmentInfo;
import com.dalrotia.ocg.objectmodel.common.traveller.Traveller;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.PricingOption;
import com.dalrotia.ocg.objectmodel.util.EmptyIterator;
import com.dalrotia.ocg.objectmodel.util.Visitable;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public class AwardQuotationRequest extends EntityImpl {
    /**
     * Nullable; a null id sets bit 0 of the serialization mask, and no further data is written for
     * it.
     */
    private Integer id;
    /**
     * Held by reference; clone copies the reference, so a clone and its source share one
     * PricingOption.
     */
    private PricingOption pricingOption;
    /**
     * ArrayList of ServiceSegmentInfo that stays null until the first add, or until a stream is
     * read whose mask has bit 2 clear. Null entries are allowed and survive serialization.
     */
    private List segments;
    /**
     * Same rules as segments, for Traveller entries, using mask bit 3.
     */
    private List travellers;

    // ---- id getters / setters ----

    /**
     * Simple field getter.
     *
     * @return the value of <i>id</i> field.
     */
    public Integer getId() {
        return id;
    }

    /**
     * Simple field setter.
     *
     * @param newId the new value of <i>id</i> field.
     */
    public void setId(Integer newId) {
        this.id = newId;
    }

    // ---- pricingOption getters / setters ----
    public PricingOption getPricingOption() {
        return this.pricingOption;
    }

    public void setPricingOption(PricingOption pricingOption) {
        this.pricingOption = pricingOption;
    }

    // ---- segments getters / setters ----
    public int getSegmentsSize() {
        // A null list reports 0, so callers can size loops over getSegmentAt without checking for
        // null first.
        if (this.segments == null) {
            return 0;
        } else {
            return this.segments.size();
        }
    }

    public boolean isSegmentsEmpty() {
        if (this.segments == null) {
            return true;
        } else {
            return this.segments.isEmpty();
        }
    }

    public void clearSegments() {
        if (this.segments == null) {
            return;
        }
        this.segments.clear();
    }

    public boolean containsSegment(ServiceSegmentInfo segment) {
        if (this.segments == null) {
            return false;
        } else {
            return this.segments.contains(segment);
        }
    }

    /**
     * Returns the list's own iterator, so removing through it changes this request; a null list
     * yields EmptyIterator.getInstance() instead of allocating a list.
     */
    public Iterator getSegmentsIterator() {
        if (this.segments == null) {
            return EmptyIterator.getInstance();
        } else {
            return this.segments.iterator();
        }
    }

    /**
     * Creates the list on first use; duplicates and null are accepted, and ArrayList.add returns
     * true, so this call returns true.
     */
    public boolean addSegment(ServiceSegmentInfo segment) {
        if (this.segments == null) {
            this.segments = new ArrayList();
        }

        return this.segments.add(segment);
    }

    /**
     * Removes only the first element equal by equals; returns false when the list is null or holds
     * no match.
     */
    public boolean removeSegment(ServiceSegmentInfo segment) {
        if (this.segments == null) {
            return false;
        }

        return this.segments.remove(segment);
    }

    /**
     * A null list throws the same IndexOutOfBoundsException type as an out-of-range index on an
     * existing list.
     */
    public ServiceSegmentInfo getSegmentAt(int index) {
        if (this.segments == null) {
            throw new java.lang.IndexOutOfBoundsException();
        } else {
            return (ServiceSegmentInfo) (this.segments.get(index));
        }
    }

    /**
     * With no list yet, only index 0 is valid, and it creates the list. For example,
     * addSegmentAt(1, s) on a fresh request throws, while addSegmentAt(0, s) then addSegmentAt(1,
     * t) builds [s, t].
     */
    public void addSegmentAt(int index, ServiceSegmentInfo segment) {
        if (this.segments == null) {
            if (index != 0) {
                throw new IndexOutOfBoundsException();
            } else {
                this.segments = new ArrayList();
            }
        }
        this.segments.add(index, segment);
    }

    public ServiceSegmentInfo removeSegmentAt(int index) {
        if (this.segments == null) {
            throw new IndexOutOfBoundsException();
        }

        return (ServiceSegmentInfo) this.segments.remove(index);
    }

    /**
     * A null comparator makes Collections.sort use natural ordering, so every element must then be
     * Comparable; a null list is left as it is.
     */
    public void sortSegments(Comparator cmp) {
        if (this.segments == null) {
            return;
        }
        java.util.Collections.sort(this.segments, cmp);
    }

    // ---- travellers getters / setters ----
    public int getTravellersSize() {
        if (this.travellers == null) {
            return 0;
        } else {
            return this.travellers.size();
        }
    }

    public boolean isTravellersEmpty() {
        if (this.travellers == null) {
            return true;
        } else {
            return this.travellers.isEmpty();
        }
    }

    public void clearTravellers() {
        if (this.travellers == null) {
            return;
        }
        this.travellers.clear();
    }

    public boolean containsTraveller(Traveller traveller) {
        if (this.travellers == null) {
            return false;
        } else {
            return this.travellers.contains(traveller);
        }
    }

    public Iterator getTravellersIterator() {
        if (this.travellers == null) {
            return EmptyIterator.getInstance();
        } else {
            return this.travellers.iterator();
        }
    }

    /**
     * Creates the travellers list on first use; as with segments, duplicates and null are kept.
     */
    public boolean addTraveller(Traveller traveller) {
        if (this.travellers == null) {
            this.travellers = new ArrayList();
        }

        return this.travellers.add(traveller);
    }

    public boolean removeTraveller(Traveller traveller) {
        if (this.travellers == null) {
            return false;
        }

        return this.travellers.remove(traveller);
    }

    public Traveller getTravellerAt(int index) {
        if (this.travellers == null) {
            throw new java.lang.IndexOutOfBoundsException();
        } else {
            return (Traveller) (this.travellers.get(index));
        }
    }

    /**
     * Same rule as addSegmentAt: before the list exists, only index 0 is accepted.
     */
    public void addTravellerAt(int index, Traveller traveller) {
        if (this.travellers == null) {
            if (index != 0) {
                throw new IndexOutOfBoundsException();
            } else {
                this.travellers = new ArrayList();
            }
        }
        this.travellers.add(index, traveller);
    }

    public Traveller removeTravellerAt(int index) {
        if (this.travellers == null) {
            throw new IndexOutOfBoundsException();
        }

        return (Traveller) this.travellers.remove(index);
    }

    public void sortTravellers(Comparator cmp) {
        if (this.travellers == null) {
            return;
        }
        java.util.Collections.sort(this.travellers, cmp);
    }

    // -------------------------------------------------------------
    //  visitable implementation
    // -------------------------------------------------------------

    /**
     * @see Visitable#accept(Visitor)
     */
    public void accept(Visitor v) {
        // A null visitor is ignored rather than raising an exception.
        if (v == null) {
            return;
        }
        // When the visitor returns false, this node is pruned and none of its children are
        // visited.
        if (!v.visit(this)) {
            return;
        }
        visitChildren(v);
    }

    /**
     * Passes the visitor to the pricing option, the segments and the travellers.
     */
    public void visitChildren(Visitor v) {
        // The order is fixed: inherited children first, then the pricing option, then segments in
        // list order, then travellers; null list entries are skipped.
        super.visitChildren(v);
        if (this.pricingOption != null) {
            this.pricingOption.accept(v);
        }
        if (this.segments != null) {
            Iterator itSegments = this.segments.iterator();
            while (itSegments.hasNext()) {
                Visitable o = (ServiceSegmentInfo) (itSegments.next());
                if (o != null) {
                    o.accept(v);
                }
            }
        }
        if (this.travellers != null) {
            Iterator itTravellers = this.travellers.iterator();
            while (itTravellers.hasNext()) {
                Visitable o = (Traveller) (itTravellers.next());
                if (o != null) {
                    o.accept(v);
                }
            }
        }
    }

    // -------------------------------------------------------------
    //  overridden Object methods
    // -------------------------------------------------------------

    public Object clone() throws CloneNotSupportedException {
        AwardQuotationRequest c = (AwardQuotationRequest) super.clone();
        // Reference copy only, so both objects point at one PricingOption.
        c.pricingOption = this.pricingOption;

        if (this.segments != null) {
            try {
                // The list's own public clone is invoked by reflection. For the ArrayList this
                // class creates, that gives a shallow copy: the clone owns a separate list but
                // shares the ServiceSegmentInfo elements.
                c.segments = (List) this.segments.getClass().getMethod("clone", new Class[0]).invoke(this.segments, new Object[0]);
            } catch (Exception e) {
                // Any reflection failure, such as a list type without a public clone method, is
                // reported as CloneNotSupportedException carrying the cause's message.
                throw new CloneNotSupportedException(e.getMessage());
            }
        }

        if (this.travellers != null) {
            try {
                c.travellers = (List) this.travellers.getClass().getMethod("clone", new Class[0]).invoke(this.travellers, new Object[0]);
            } catch (Exception e) {
                throw new CloneNotSupportedException(e.getMessage());
            }
        }
        return c;
    }

    /**
     * Overridden equals method. This method returns true iff
     * the other object is of the same type and has the same fields;
     * a null collection equals an empty one.
     *
     * @see Object#equals(Object)
     */
    public boolean equals(Object obj) {
        if ((obj == null) || !(obj instanceof AwardQuotationRequest)) {
            return false;
        }

        boolean eq = true;

        AwardQuotationRequest uObj = (AwardQuotationRequest) obj;

        // id and pricingOption must both be null, or equal by equals.
        eq = eq && (this.id == null ? uObj.id == null : this.id.equals(uObj.id));
        eq = eq && (this.pricingOption == null ? uObj.pricingOption == null : this.pricingOption.equals(uObj.pricingOption));

        // A null list matches a null or empty list on the other side. Two non-null lists compare
        // element by element in order, so [a, b] differs from [b, a].
        if (this.segments == null) {
            eq = eq && (uObj.segments == null || uObj.segments.isEmpty());
        } else if (uObj.segments == null) {
            eq = eq && (this.segments == null || this.segments.isEmpty());
        } else {
            eq = eq && this.segments.equals(uObj.segments);
        }
        if (this.travellers == null) {
            eq = eq && (uObj.travellers == null || uObj.travellers.isEmpty());
        } else if (uObj.travellers == null) {
            eq = eq && (this.travellers == null || this.travellers.isEmpty());
        } else {
            eq = eq && this.travellers.equals(uObj.travellers);
        }

        return eq;
    }

    /**
     * Overridden hashCode method.
     *
     * @see Object#hashCode()
     */
    public int hashCode() {
        // Empty and null lists both add 0, matching equals, which treats them alike. Example: with
        // id 7 and nothing else set, the hash is 314159 + 7 = 314166.
        int hc = 314159;
        hc += this.id == null ? 0 : this.id.hashCode();
        hc += this.pricingOption == null ? 0 : this.pricingOption.hashCode();
        hc += this.segments != null && !this.segments.isEmpty() ? this.segments.hashCode() : 0;
        hc += this.travellers != null && !this.travellers.isEmpty() ? this.travellers.hashCode() : 0;
        return hc;
    }

    // -------------------------------------------------------------
    //  externalizable implementation
    // -------------------------------------------------------------
    /**
     * @see Externalizable#readExternal(ObjectInput)
     */
    public void readExternal(ObjectInput in) throws java.io.IOException, ClassNotFoundException {
        // Mask byte layout: bit 0 id, bit 1 pricingOption, bit 2 segments, bit 3 travellers. A set
        // bit means the field is null and no data follows for it.
        byte nullOrNotNull[] = new byte[1];
        in.readFully(nullOrNotNull);

        if ((nullOrNotNull[0] & (1 << 0)) == 0) {
            // Values are read in exactly the order writeExternal writes them; reordering either
            // method breaks the stream.
            this.id = (Integer) in.readObject();
        } else {
            this.id = null;
        }
        if ((nullOrNotNull[0] & (1 << 1)) == 0) {
            this.pricingOption = (PricingOption) in.readObject();
        } else {
            this.pricingOption = null;
        }
        if ((nullOrNotNull[0] & (1 << 2)) == 0) {
            // An existing list is reused, so elements read here are appended after whatever it
            // already holds.
            if (this.segments == null) {
                this.segments = new ArrayList();
            }
            int segmentsLength = in.readInt();
            for (int i = 0; i < segmentsLength; i++) {
                // Each element is preceded by a boolean. False stands for a null entry, which is
                // added back as null so that positions are kept.
                boolean b = in.readBoolean();
                if (b) {
                    ServiceSegmentInfo segment = (ServiceSegmentInfo) in.readObject();
                    this.segments.add(segment);
                } else {
                    this.segments.add(null);
                }
            }
        } else {
            // A set bit restores null rather than an empty list, preserving a distinction that
            // equals ignores.
            this.segments = null;
        }
        if ((nullOrNotNull[0] & (1 << 3)) == 0) {
            if (this.travellers == null) {
                this.travellers = new ArrayList();
            }
            int travellersLength = in.readInt();
            for (int i = 0; i < travellersLength; i++) {
                boolean b = in.readBoolean();
                if (b) {
                    Traveller traveller = (Traveller) in.readObject();
                    this.travellers.add(traveller);
                } else {
                    this.travellers.add(null);
                }
            }
        } else {
            this.travellers = null;
        }
    }

    /**
     * @see Externalizable#writeExternal(ObjectOutput)
     */
    public void writeExternal(ObjectOutput out) throws java.io.IOException {
        byte nullOrNotNull[] = new byte[1];

        // Example: with id set, pricingOption null, segments null and travellers empty, the mask
        // is 2 | 4 = 6. The stream then holds the id object followed by the travellers size 0.
        if (this.id == null) {
            nullOrNotNull[0] |= (1 << 0);
        }
        if (this.pricingOption == null) {
            nullOrNotNull[0] |= (1 << 1);
        }
        if (this.segments == null) {
            nullOrNotNull[0] |= (1 << 2);
        }
        if (this.travellers == null) {
            nullOrNotNull[0] |= (1 << 3);
        }

        out.write(nullOrNotNull);

        if (this.id != null) {
            out.writeObject(this.id);
        }
        if (this.pricingOption != null) {
            out.writeObject(this.pricingOption);
        }
        if (this.segments != null) {
            // The size is written before the elements so the reader knows how many flag-and-object
            // pairs follow.
            out.writeInt(this.segments.size());
            Iterator it = this.segments.iterator();

            while (it.hasNext()) {
                ServiceSegmentInfo segment = (ServiceSegmentInfo) (it.next());
                // Writing the flag first lets a null entry round-trip without passing null to
                // writeObject.
                boolean b = segment != null;
                out.writeBoolean(b);
                if (b) {
                    out.writeObject(segment);
                }
            }
        }
        // Travellers follow the segments, using the same size-then-flagged-elements format.
        if (this.travellers != null) {
            out.writeInt(this.travellers.size());
            Iterator it = this.travellers.iterator();

            while (it.hasNext()) {
                Traveller traveller = (Traveller) (it.next());
                boolean b = traveller != null;
                out.writeBoolean(b);
                if (b) {
                    out.writeObject(traveller);
                }
            }
        }
    }
}
