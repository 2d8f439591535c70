/*
 * Holds one ticket's pricing data on top of the inherited traveller pricing solution: three lazily
 * created lists (applicable fees, fare segment infos and validating suppliers), two Boolean flags
 * and two code descriptors. Each list stays null until its first add, and the list accessors treat
 * null like an empty list, so callers need no null check. equals and hashCode follow the same rule
 * that null equals empty, but serialization keeps null and empty apart. accept, visitChildren,
 * clone, equals, hashCode and the readExternal/writeExternal pair each handle the superclass state
 * first and then walk the fields they cover in declaration order.
 */
package com.dalrotia.ocg.objectmodel.common.ticket;

import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.objectmodel.common.price.ApplicableFee;
import com.dalrotia.ocg.objectmodel.util.EmptyIterator;
import com.dalrotia.ocg.objectmodel.util.Visitable;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

/**
 * Entity
 */
public class Ticket extends TravellerPricingSolution {
    /**
     * Raw list of ApplicableFee entries. It stays null until addApplicableFee, or
     * addApplicableFeeAt with index 0, creates an ArrayList. It may hold null entries, which
     * visitChildren skips and serialization keeps in place.
     */
    private List applicableFees;

    /**
     * Tells if the Ticket is confirmed
     */
    private Boolean confirmed;

    /**
     * Tells if there's some discount applied
     */
    private Boolean discountApplied;

    /**
     * Used for i.e. : 80PC up to caat 2
     */
    private List fareSegmentInfos;

    /**
     * Used for i.e. : Private fare
     */
    private CodeDescriptor rateType;

    /**
     * Requested Traveller Type
     */
    private CodeDescriptor requestedTravellerType;

    /**
     * Raw list of CodeDescriptor values, created lazily like the other two lists. Null entries are
     * allowed and survive a writeExternal/readExternal round trip.
     */
    private List validatingSuppliers;

    /**
     * Reports 0 for a list that was never created, so size checks need no null guard.
     */
    public int getApplicableFeesSize() {
        if (applicableFees == null) {
            return 0;
        }
        return applicableFees.size();
    }

    /**
     * A list that was never created counts as empty, the same answer a cleared list gives.
     */
    public boolean isApplicableFeesEmpty() {
        if (applicableFees == null) {
            return true;
        }
        return applicableFees.isEmpty();
    }

    /**
     * Clearing leaves an empty list that is not null, and it does not reset the field to null.
     * equals sees no difference, but writeExternal then writes a size of 0 instead of setting the
     * null bit.
     */
    public void clearApplicableFees() {
        if (applicableFees == null) {
            return;
        }
        applicableFees.clear();
    }

    /**
     * Matching uses ApplicableFee.equals. A list that was never created contains nothing.
     */
    public boolean containsApplicableFee(final ApplicableFee applicableFee) {
        if (applicableFees == null) {
            return false;
        }
        return applicableFees.contains(applicableFee);
    }

    /**
     * A list that was never created yields EmptyIterator.getInstance() and allocates nothing. For
     * a real list the iterator works on this ticket's own list, so its remove changes the ticket.
     */
    public Iterator getApplicableFeesIterator() {
        if (applicableFees == null) {
            return EmptyIterator.getInstance();
        }
        return applicableFees.iterator();
    }

    /**
     * Creates the backing ArrayList on first use. ArrayList.add always returns true and accepts
     * both duplicates and null.
     */
    public boolean addApplicableFee(final ApplicableFee applicableFee) {
        if (applicableFees == null) {
            applicableFees = new ArrayList();
        }
        return applicableFees.add(applicableFee);
    }

    /**
     * Removes only the first element that is equal to the argument. Returns false when the list
     * was never created.
     */
    public boolean removeApplicableFee(final ApplicableFee applicableFee) {
        if (applicableFees == null) {
            return false;
        }
        return applicableFees.remove(applicableFee);
    }

    /**
     * Throws IndexOutOfBoundsException for any index when the list is null, as an empty ArrayList
     * would. The cast assumes every stored element is an ApplicableFee.
     */
    public ApplicableFee getApplicableFeeAt(final int index) {
        if (applicableFees == null) {
            throw new IndexOutOfBoundsException();
        }
        return (ApplicableFee) applicableFees.get(index);
    }

    /**
     * On a null list only index 0 is valid, as on an empty list. That index creates the list and
     * inserts into it. For example, addApplicableFeeAt(1, fee) on a fresh ticket throws before
     * anything is allocated.
     */
    public void addApplicableFeeAt(final int index, final ApplicableFee applicableFee) {
        if (applicableFees == null) {
            if (index != 0) {
                throw new IndexOutOfBoundsException();
            }
            applicableFees = new ArrayList();
        }
        applicableFees.add(index, applicableFee);
    }

    public ApplicableFee removeApplicableFeeAt(final int index) {
        if (applicableFees == null) {
            throw new IndexOutOfBoundsException();
        }
        return (ApplicableFee) applicableFees.remove(index);
    }

    /**
     * Sorts in place with Collections.sort, which is stable. A null cmp means natural ordering,
     * which then requires Comparable elements. A null list stays null.
     */
    public void sortApplicableFees(final Comparator cmp) {
        if (applicableFees == null) {
            return;
        }
        Collections.sort(applicableFees, cmp);
    }

    /**
     * Tells if the Ticket is confirmed
     * 
     * @return confirmed
     */
    public Boolean getConfirmed() {
        return confirmed;
    }

    /**
     * Tells if the Ticket is confirmed
     * 
     * @param confirmed
     *            the confirmed to set
     */
    public void setConfirmed(final Boolean confirmed) {
        this.confirmed = confirmed;
    }

    /**
     * Tells if there's some discount applied
     * 
     * @return discountApplied
     */
    public Boolean getDiscountApplied() {
        return discountApplied;
    }

    /**
     * Tells if there's some discount applied
     * 
     * @param discountApplied
     *            the discountApplied to set
     */
    public void setDiscountApplied(final Boolean discountApplied) {
        this.discountApplied = discountApplied;
    }

    public int getFareSegmentInfosSize() {
        if (fareSegmentInfos == null) {
            return 0;
        }
        return fareSegmentInfos.size();
    }

    public boolean isFareSegmentInfosEmpty() {
        if (fareSegmentInfos == null) {
            return true;
        }
        return fareSegmentInfos.isEmpty();
    }

    public void clearFareSegmentInfos() {
        if (fareSegmentInfos == null) {
            return;
        }
        fareSegmentInfos.clear();
    }

    /**
     * contains and remove match by TicketFareSegmentInfo.equals, which compares pricingInfo and
     * segmentInfo, so a different instance with the same two values also matches.
     */
    public boolean containsFareSegmentInfo(final TicketFareSegmentInfo fareSegmentInfo) {
        if (fareSegmentInfos == null) {
            return false;
        }
        return fareSegmentInfos.contains(fareSegmentInfo);
    }

    public Iterator getFareSegmentInfosIterator() {
        if (fareSegmentInfos == null) {
            return EmptyIterator.getInstance();
        }
        return fareSegmentInfos.iterator();
    }

    /**
     * Same lazy-creation pattern as addApplicableFee. Duplicates and null entries are accepted.
     */
    public boolean addFareSegmentInfo(final TicketFareSegmentInfo fareSegmentInfo) {
        if (fareSegmentInfos == null) {
            fareSegmentInfos = new ArrayList();
        }
        return fareSegmentInfos.add(fareSegmentInfo);
    }

    public boolean removeFareSegmentInfo(final TicketFareSegmentInfo fareSegmentInfo) {
        if (fareSegmentInfos == null) {
            return false;
        }
        return fareSegmentInfos.remove(fareSegmentInfo);
    }

    public TicketFareSegmentInfo getFareSegmentInfoAt(final int index) {
        if (fareSegmentInfos == null) {
            throw new IndexOutOfBoundsException();
        }
        return (TicketFareSegmentInfo) fareSegmentInfos.get(index);
    }

    public void addFareSegmentInfoAt(final int index, final TicketFareSegmentInfo fareSegmentInfo) {
        if (fareSegmentInfos == null) {
            if (index != 0) {
                throw new IndexOutOfBoundsException();
            }
            fareSegmentInfos = new ArrayList();
        }
        fareSegmentInfos.add(index, fareSegmentInfo);
    }

    /**
     * Removes and returns the entry and shifts later entries one place left. A null list throws
     * even for index 0.
     */
    public TicketFareSegmentInfo removeFareSegmentInfoAt(final int index) {
        if (fareSegmentInfos == null) {
            throw new IndexOutOfBoundsException();
        }
        return (TicketFareSegmentInfo) fareSegmentInfos.remove(index);
    }

    public void sortFareSegmentInfos(final Comparator cmp) {
        if (fareSegmentInfos == null) {
            return;
        }
        Collections.sort(fareSegmentInfos, cmp);
    }

    /**
     * Used for i.e. : Private fare
     * 
     * @return rateType
     */
    public CodeDescriptor getRateType() {
        return rateType;
    }

    /**
     * Used for i.e. : Private fare
     * 
     * @param rateType
     *            the rateType to set
     */
    public void setRateType(final CodeDescriptor rateType) {
        this.rateType = rateType;
    }

    /**
     * Requested Traveller Type
     * 
     * @return requestedTravellerType
     */
    public CodeDescriptor getRequestedTravellerType() {
        return requestedTravellerType;
    }

    /**
     * Requested Traveller Type
     * 
     * @param requestedTravellerType
     *            the requestedTravellerType to set
     */
    public void setRequestedTravellerType(final CodeDescriptor requestedTravellerType) {
        this.requestedTravellerType = requestedTravellerType;
    }

    public int getValidatingSuppliersSize() {
        if (validatingSuppliers == null) {
            return 0;
        }
        return validatingSuppliers.size();
    }

    public boolean isValidatingSuppliersEmpty() {
        if (validatingSuppliers == null) {
            return true;
        }
        return validatingSuppliers.isEmpty();
    }

    public void clearValidatingSuppliers() {
        if (validatingSuppliers == null) {
            return;
        }
        validatingSuppliers.clear();
    }

    public boolean containsValidatingSupplier(final CodeDescriptor validatingSupplier) {
        if (validatingSuppliers == null) {
            return false;
        }
        return validatingSuppliers.contains(validatingSupplier);
    }

    public Iterator getValidatingSuppliersIterator() {
        if (validatingSuppliers == null) {
            return EmptyIterator.getInstance();
        }
        return validatingSuppliers.iterator();
    }

    /**
     * Duplicate suppliers are kept, because nothing here enforces uniqueness.
     */
    public boolean addValidatingSupplier(final CodeDescriptor validatingSupplier) {
        if (validatingSuppliers == null) {
            validatingSuppliers = new ArrayList();
        }
        return validatingSuppliers.add(validatingSupplier);
    }

    public boolean removeValidatingSupplier(final CodeDescriptor validatingSupplier) {
        if (validatingSuppliers == null) {
            return false;
        }
        return validatingSuppliers.remove(validatingSupplier);
    }

    public CodeDescriptor getValidatingSupplierAt(final int index) {
        if (validatingSuppliers == null) {
            throw new IndexOutOfBoundsException();
        }
        return (CodeDescriptor) validatingSuppliers.get(index);
    }

    /**
     * Same index rule as addApplicableFeeAt: on a list that was never created only index 0
     * succeeds, and it creates the list.
     */
    public void addValidatingSupplierAt(final int index, final CodeDescriptor validatingSupplier) {
        if (validatingSuppliers == null) {
            if (index != 0) {
                throw new IndexOutOfBoundsException();
            }
            validatingSuppliers = new ArrayList();
        }
        validatingSuppliers.add(index, validatingSupplier);
    }

    public CodeDescriptor removeValidatingSupplierAt(final int index) {
        if (validatingSuppliers == null) {
            throw new IndexOutOfBoundsException();
        }
        return (CodeDescriptor) validatingSuppliers.remove(index);
    }

    public void sortValidatingSuppliers(final Comparator cmp) {
        if (validatingSuppliers == null) {
            return;
        }
        Collections.sort(validatingSuppliers, cmp);
    }

    /**
     * Hands the visitor this ticket first. If visit returns false, the whole subtree is pruned and
     * no fee, segment info or descriptor is visited. A null visitor does nothing.
     */
    public void accept(final Visitor visitor) {
        if (visitor == null) {
            return;
        }

        final boolean goDeeper = visitor.visit(this);

        if (!goDeeper) {
            return;
        }

        visitChildren(visitor);
    }

    /**
     * Visits the inherited children before this class's own. Then it visits fees, fare segment
     * infos, rateType, requestedTravellerType and validating suppliers, in that order. The
     * confirmed and discountApplied Booleans are not visited. Null list entries are skipped, and
     * each cast throws ClassCastException if a list holds an element of another type.
     */
    public void visitChildren(final Visitor visitor) {
        super.visitChildren(visitor);
        if (applicableFees != null) {
            for (final Iterator itApplicableFees = applicableFees.iterator(); itApplicableFees.hasNext(); ) {
                final Visitable visitable = (ApplicableFee) itApplicableFees.next();
                if (visitable != null) {
                    visitable.accept(visitor);
                }
            }
        }
        if (fareSegmentInfos != null) {
            for (final Iterator itFareSegmentInfos = fareSegmentInfos.iterator(); itFareSegmentInfos.hasNext(); ) {
                final Visitable visitable = (TicketFareSegmentInfo) itFareSegmentInfos.next();
                if (visitable != null) {
                    visitable.accept(visitor);
                }
            }
        }
        if (rateType != null) {
            rateType.accept(visitor);
        }
        if (requestedTravellerType != null) {
            requestedTravellerType.accept(visitor);
        }
        if (validatingSuppliers != null) {
            for (final Iterator itValidatingSuppliers = validatingSuppliers.iterator(); itValidatingSuppliers.hasNext(); ) {
                final Visitable visitable = (CodeDescriptor) itValidatingSuppliers.next();
                if (visitable != null) {
                    visitable.accept(visitor);
                }
            }
        }
    }

    /**
     * super.clone gives a field-by-field copy. Each list is then replaced by a copy made by
     * calling its public clone method through reflection, because the field type List declares no
     * clone. For an ArrayList that copy is shallow: the two tickets get separate lists but share
     * the same fee, segment and supplier objects.
     */
    public Object clone() throws CloneNotSupportedException {
        final Ticket copy = (Ticket) super.clone();
        if (applicableFees != null) {
            try {
                copy.applicableFees = (List) applicableFees.getClass().getMethod("clone").invoke(applicableFees);
            } catch (final Exception ex) {
                // A list class without a public clone method, or a clone call that throws,
                // surfaces as CloneNotSupportedException, which carries only the cause's message.
                throw new CloneNotSupportedException(ex.getMessage());
            }
        }
        if (fareSegmentInfos != null) {
            try {
                copy.fareSegmentInfos = (List) fareSegmentInfos.getClass().getMethod("clone").invoke(fareSegmentInfos);
            } catch (final Exception ex) {
                throw new CloneNotSupportedException(ex.getMessage());
            }
        }
        // The descriptors are not copied, so the clone refers to the same descriptor objects as
        // this ticket.
        copy.rateType = rateType;
        copy.requestedTravellerType = requestedTravellerType;
        if (validatingSuppliers != null) {
            try {
                copy.validatingSuppliers = (List) validatingSuppliers.getClass().getMethod("clone").invoke(validatingSuppliers);
            } catch (final Exception ex) {
                throw new CloneNotSupportedException(ex.getMessage());
            }
        }
        return copy;
    }

    /**
     * Starts from the superclass comparison, then treats a null list and an empty list as equal.
     * So a ticket that never had fees equals one whose fee list was cleared. Non-empty lists
     * compare element by element, in order.
     */
    public boolean equals(final Object object) {
        if ((object == null) || !(object instanceof Ticket)) {
            return false;
        }
        boolean eq = super.equals(object);
        final Ticket other = (Ticket) object;
        if (applicableFees == null) {
            eq = eq && ((other.applicableFees == null) || other.applicableFees.isEmpty());
        } else {
            if (other.applicableFees == null) {
                eq = eq && ((applicableFees == null) || applicableFees.isEmpty());
            } else {
                eq = eq && applicableFees.equals(other.applicableFees);
            }
        }
        // The Boolean fields compare by value, and null equals only null. So Boolean.FALSE and
        // null differ.
        eq = eq && (confirmed == null ? other.confirmed == null : confirmed.equals(other.confirmed));
        eq = eq && (discountApplied == null ? other.discountApplied == null : discountApplied.equals(other.discountApplied));
        if (fareSegmentInfos == null) {
            eq = eq && ((other.fareSegmentInfos == null) || other.fareSegmentInfos.isEmpty());
        } else {
            if (other.fareSegmentInfos == null) {
                eq = eq && ((fareSegmentInfos == null) || fareSegmentInfos.isEmpty());
            } else {
                eq = eq && fareSegmentInfos.equals(other.fareSegmentInfos);
            }
        }
        eq = eq && (rateType == null ? other.rateType == null : rateType.equals(other.rateType));
        eq = eq && (requestedTravellerType == null ? other.requestedTravellerType == null : requestedTravellerType.equals(other.requestedTravellerType));
        if (validatingSuppliers == null) {
            eq = eq && ((other.validatingSuppliers == null) || other.validatingSuppliers.isEmpty());
        } else {
            if (other.validatingSuppliers == null) {
                eq = eq && ((validatingSuppliers == null) || validatingSuppliers.isEmpty());
            } else {
                eq = eq && validatingSuppliers.equals(other.validatingSuppliers);
            }
        }
        return eq;
    }

    /**
     * Sums the superclass hash and each field's hash. Null and empty lists both add 0, which keeps
     * hashCode consistent with equals treating them alike. Because it is a sum, the order of the
     * fields does not change the result.
     */
    public int hashCode() {
        int hc = super.hashCode();
        hc += (applicableFees == null || applicableFees.isEmpty()) ? 0 : applicableFees.hashCode();
        hc += confirmed == null ? 0 : confirmed.hashCode();
        hc += discountApplied == null ? 0 : discountApplied.hashCode();
        hc += (fareSegmentInfos == null || fareSegmentInfos.isEmpty()) ? 0 : fareSegmentInfos.hashCode();
        hc += rateType == null ? 0 : rateType.hashCode();
        hc += requestedTravellerType == null ? 0 : requestedTravellerType.hashCode();
        hc += (validatingSuppliers == null || validatingSuppliers.isEmpty()) ? 0 : validatingSuppliers.hashCode();
        return hc;
    }

    /**
     * Once the instance is created, readExternal is called for specific initialization.
     */
    public void readExternal(final ObjectInput in) throws java.io.IOException, ClassNotFoundException {
        // Must read exactly what writeExternal wrote, in the same order: the superclass data, one
        // flag byte, then each field that is present. A clear bit means the field follows. For
        // example, a flag byte of 65 (1 + 64) sets applicableFees and validatingSuppliers to null
        // and reads the other five fields from the stream.
        super.readExternal(in);
        final byte[] nullOrNotNull = new byte[1];
        in.readFully(nullOrNotNull);
        if ((nullOrNotNull[0] & ((byte) 1)) == 0) {
            // An existing list is reused rather than replaced, so entries already in it stay ahead
            // of the ones read here. Only a null field gets a new ArrayList.
            if (applicableFees == null) {
                applicableFees = new ArrayList();
            }
            // Each element is preceded by a boolean, so null entries come back as null in their
            // original positions. A length of 0 yields an empty list that is not null, unlike a
            // set flag bit, which yields null.
            final int applicableFeesLength = in.readInt();
            for (int i = 0; i < applicableFeesLength; i++) {
                boolean b = in.readBoolean();
                if (b) {
                    final ApplicableFee applicableFee = (ApplicableFee) in.readObject();
                    applicableFees.add(applicableFee);
                } else {
                    applicableFees.add(null);
                }
            }
        } else {
            applicableFees = null;
        }
        if ((nullOrNotNull[0] & ((byte) 2)) == 0) {
            confirmed = (Boolean) in.readObject();
        } else {
            confirmed = null;
        }
        if ((nullOrNotNull[0] & ((byte) 4)) == 0) {
            discountApplied = (Boolean) in.readObject();
        } else {
            discountApplied = null;
        }
        // Bit 8 guards fareSegmentInfos, using the same size, marker and object layout as the fee
        // list.
        if ((nullOrNotNull[0] & ((byte) 8)) == 0) {
            if (fareSegmentInfos == null) {
                fareSegmentInfos = new ArrayList();
            }
            final int fareSegmentInfosLength = in.readInt();
            for (int i = 0; i < fareSegmentInfosLength; i++) {
                boolean b = in.readBoolean();
                if (b) {
                    final TicketFareSegmentInfo fareSegmentInfo = (TicketFareSegmentInfo) in.readObject();
                    fareSegmentInfos.add(fareSegmentInfo);
                } else {
                    fareSegmentInfos.add(null);
                }
            }
        } else {
            fareSegmentInfos = null;
        }
        if ((nullOrNotNull[0] & ((byte) 16)) == 0) {
            rateType = (CodeDescriptor) in.readObject();
        } else {
            rateType = null;
        }
        if ((nullOrNotNull[0] & ((byte) 32)) == 0) {
            requestedTravellerType = (CodeDescriptor) in.readObject();
        } else {
            requestedTravellerType = null;
        }
        // Bit 64 guards validatingSuppliers, the last field. Any bytes after it belong to whatever
        // the caller reads next.
        if ((nullOrNotNull[0] & ((byte) 64)) == 0) {
            if (validatingSuppliers == null) {
                validatingSuppliers = new ArrayList();
            }
            final int validatingSuppliersLength = in.readInt();
            for (int i = 0; i < validatingSuppliersLength; i++) {
                boolean b = in.readBoolean();
                if (b) {
                    final CodeDescriptor validatingSupplier = (CodeDescriptor) in.readObject();
                    validatingSuppliers.add(validatingSupplier);
                } else {
                    validatingSuppliers.add(null);
                }
            }
        } else {
            validatingSuppliers = null;
        }
    }

    /**
     * Writes the superclass data first, then the flag byte with bit values 1 through 64 assigned
     * in field order, then only the fields that are not null, in the order readExternal expects.
     * The top bit is never set. An empty list still writes its size of 0, so null and empty lists,
     * which are equal under equals, come back distinct after a round trip.
     */
    public void writeExternal(final ObjectOutput out) throws java.io.IOException {
        super.writeExternal(out);
        // one bit per field, set when the field is null
        final byte[] nullOrNotNull = new byte[1];
        if (applicableFees == null) {
            nullOrNotNull[0] |= (byte) 1;
        }
        if (confirmed == null) {
            nullOrNotNull[0] |= (byte) 2;
        }
        if (discountApplied == null) {
            nullOrNotNull[0] |= (byte) 4;
        }
        if (fareSegmentInfos == null) {
            nullOrNotNull[0] |= (byte) 8;
        }
        if (rateType == null) {
            nullOrNotNull[0] |= (byte) 16;
        }
        if (requestedTravellerType == null) {
            nullOrNotNull[0] |= (byte) 32;
        }
        if (validatingSuppliers == null) {
            nullOrNotNull[0] |= (byte) 64;
        }
        out.write(nullOrNotNull);
        if (applicableFees != null) {
            // Each list is written as its size, then for each element a presence boolean, followed
            // by the object only when it is present. The size counts null entries too.
            out.writeInt(applicableFees.size());
            Iterator it = applicableFees.iterator();
            while (it.hasNext()) {
                final ApplicableFee applicableFee = (ApplicableFee) it.next();
                boolean b = applicableFee != null;
                out.writeBoolean(b);
                if (b) {
                    out.writeObject(applicableFee);
                }
            }
        }
        // Single fields carry no extra marker, because the flag byte already records whether they
        // are present.
        if (confirmed != null) {
            out.writeObject(confirmed);
        }
        if (discountApplied != null) {
            out.writeObject(discountApplied);
        }
        if (fareSegmentInfos != null) {
            out.writeInt(fareSegmentInfos.size());
            Iterator it = fareSegmentInfos.iterator();
            while (it.hasNext()) {
                final TicketFareSegmentInfo fareSegmentInfo = (TicketFareSegmentInfo) it.next();
                boolean b = fareSegmentInfo != null;
                out.writeBoolean(b);
                if (b) {
                    out.writeObject(fareSegmentInfo);
                }
            }
        }
        if (rateType != null) {
            out.writeObject(rateType);
        }
        if (requestedTravellerType != null) {
            out.writeObject(requestedTravellerType);
        }
        if (validatingSuppliers != null) {
            out.writeInt(validatingSuppliers.size());
            Iterator it = validatingSuppliers.iterator();
            while (it.hasNext()) {
                final CodeDescriptor validatingSupplier = (CodeDescriptor) it.next();
                boolean b = validatingSupplier != null;
                out.writeBoolean(b);
                if (b) {
                    out.writeObject(validatingSupplier);
                }
            }
        }
    }
}
