/*
 * Carries pricing preferences as four scalar settings, a requested product class and two lists,
 * one of pricing command-and-option entries and one of split-pricing options. Each list has
 * list-style accessors, stays null until its first add, and is treated as empty by every accessor.
 * Visiting runs the superclass's children, then the command-and-option entries, the product class
 * and the split-pricing options, in that order. writeExternal and readExternal share a one-byte
 * null mask followed by the fields in declaration order, so the two must always be changed
 * together.
 */
package com.dalrotia.ocg.objectmodel.middleware.request.settings;

import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedProductClass;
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

public class PricingPreference extends EntityImpl {
    /**
     * Nullable tri-state: null, TRUE and FALSE are each kept distinct by equals and by the null
     * mask.
     */
    private Boolean backupMode;
    private Integer cabinTypeId;
    /**
     * Starts as Boolean.FALSE rather than null, yet it can be set to null and survives
     * serialization as null.
     */
    private Boolean isPriceNoPax = Boolean.FALSE;
    /**
     * Primitive, so it has no null-mask bit and is always written as a plain boolean.
     */
    private boolean isRestricted = false;
    /**
     * Null until the first add or a non-null read; like splitPricingOptions, it is only ever
     * created here as an ArrayList, which clone depends on.
     */
    private List pricingCommandAndOptionList;
    private RequestedProductClass productClass;
    private List splitPricingOptions;

    public Boolean getBackupMode() {
        return backupMode;
    }

    public void setBackupMode(final Boolean backupMode) {
        this.backupMode = backupMode;
    }

    public Integer getCabinTypeId() {
        return cabinTypeId;
    }

    public void setCabinTypeId(final Integer cabinTypeId) {
        this.cabinTypeId = cabinTypeId;
    }

    public Boolean getIsPriceNoPax() {
        return isPriceNoPax;
    }

    public void setIsPriceNoPax(final Boolean isPriceNoPax) {
        this.isPriceNoPax = isPriceNoPax;
    }

    public boolean getIsRestricted() {
        return isRestricted;
    }

    public void setIsRestricted(final boolean isRestricted) {
        this.isRestricted = isRestricted;
    }

    public int getPricingCommandAndOptionListSize() {
        if (pricingCommandAndOptionList == null) {
            return 0;
        }
        return pricingCommandAndOptionList.size();
    }

    public boolean isPricingCommandAndOptionListEmpty() {
        if (pricingCommandAndOptionList == null) {
            return true;
        }
        return pricingCommandAndOptionList.isEmpty();
    }

    public void clearPricingCommandAndOptionList() {
        if (pricingCommandAndOptionList == null) {
            return;
        }
        pricingCommandAndOptionList.clear();
    }

    public boolean containsPricingCommandAndOption(final PricingCommandAndOption pricingCommandAndOption) {
        if (pricingCommandAndOptionList == null) {
            return false;
        }
        return pricingCommandAndOptionList.contains(pricingCommandAndOption);
    }

    /**
     * When the list exists this is its live iterator, so a removal made through it changes this
     * object.
     */
    public Iterator getPricingCommandAndOptionListIterator() {
        if (pricingCommandAndOptionList == null) {
            return EmptyIterator.getInstance();
        }
        return pricingCommandAndOptionList.iterator();
    }

    /**
     * Creates the list on demand and accepts null and duplicate entries; ArrayList.add always
     * returns true.
     */
    public boolean addPricingCommandAndOption(final PricingCommandAndOption pricingCommandAndOption) {
        if (pricingCommandAndOptionList == null) {
            pricingCommandAndOptionList = new ArrayList();
        }
        return pricingCommandAndOptionList.add(pricingCommandAndOption);
    }

    public boolean removePricingCommandAndOption(final PricingCommandAndOption pricingCommandAndOption) {
        if (pricingCommandAndOptionList == null) {
            return false;
        }
        return pricingCommandAndOptionList.remove(pricingCommandAndOption);
    }

    /**
     * A null list throws IndexOutOfBoundsException, the same failure an empty list gives for any
     * index.
     */
    public PricingCommandAndOption getPricingCommandAndOptionAt(final int index) {
        if (pricingCommandAndOptionList == null) {
            throw new IndexOutOfBoundsException();
        }
        return (PricingCommandAndOption) pricingCommandAndOptionList.get(index);
    }

    /**
     * With no list only index 0 is accepted, as on an empty ArrayList; any other index throws, and
     * the field stays null.
     */
    public void addPricingCommandAndOptionAt(final int index,
                                             final PricingCommandAndOption pricingCommandAndOption) {
        if (pricingCommandAndOptionList == null) {
            if (index != 0) {
                throw new IndexOutOfBoundsException();
            }
            pricingCommandAndOptionList = new ArrayList();
        }
        pricingCommandAndOptionList.add(index, pricingCommandAndOption);
    }

    public PricingCommandAndOption removePricingCommandAndOptionAt(final int index) {
        if (pricingCommandAndOptionList == null) {
            throw new IndexOutOfBoundsException();
        }
        return (PricingCommandAndOption) pricingCommandAndOptionList.remove(index);
    }

    /**
     * Sorts in place; a null comparator makes Collections.sort fall back to the entries' natural
     * ordering.
     */
    public void sortPricingCommandAndOptionList(final Comparator cmp) {
        if (pricingCommandAndOptionList == null) {
            return;
        }
        Collections.sort(pricingCommandAndOptionList, cmp);
    }

    public RequestedProductClass getProductClass() {
        return productClass;
    }

    public void setProductClass(final RequestedProductClass productClass) {
        this.productClass = productClass;
    }

    public int getSplitPricingOptionsSize() {
        if (splitPricingOptions == null) {
            return 0;
        }
        return splitPricingOptions.size();
    }

    public boolean isSplitPricingOptionsEmpty() {
        if (splitPricingOptions == null) {
            return true;
        }
        return splitPricingOptions.isEmpty();
    }

    public void clearSplitPricingOptions() {
        if (splitPricingOptions == null) {
            return;
        }
        splitPricingOptions.clear();
    }

    public boolean containsSplitPricingOption(final SplitPricingOption splitPricingOption) {
        if (splitPricingOptions == null) {
            return false;
        }
        return splitPricingOptions.contains(splitPricingOption);
    }

    public Iterator getSplitPricingOptionsIterator() {
        if (splitPricingOptions == null) {
            return EmptyIterator.getInstance();
        }
        return splitPricingOptions.iterator();
    }

    /**
     * Same lazy creation as addPricingCommandAndOption, applied to the split-pricing list.
     */
    public boolean addSplitPricingOption(final SplitPricingOption splitPricingOption) {
        if (splitPricingOptions == null) {
            splitPricingOptions = new ArrayList();
        }
        return splitPricingOptions.add(splitPricingOption);
    }

    public boolean removeSplitPricingOption(final SplitPricingOption splitPricingOption) {
        if (splitPricingOptions == null) {
            return false;
        }
        return splitPricingOptions.remove(splitPricingOption);
    }

    public SplitPricingOption getSplitPricingOptionAt(final int index) {
        if (splitPricingOptions == null) {
            throw new IndexOutOfBoundsException();
        }
        return (SplitPricingOption) splitPricingOptions.get(index);
    }

    /**
     * With no list only index 0 is accepted; any other index throws before the list is created.
     */
    public void addSplitPricingOptionAt(final int index, final SplitPricingOption splitPricingOption) {
        if (splitPricingOptions == null) {
            if (index != 0) {
                throw new IndexOutOfBoundsException();
            }
            splitPricingOptions = new ArrayList();
        }
        splitPricingOptions.add(index, splitPricingOption);
    }

    public SplitPricingOption removeSplitPricingOptionAt(final int index) {
        if (splitPricingOptions == null) {
            throw new IndexOutOfBoundsException();
        }
        return (SplitPricingOption) splitPricingOptions.remove(index);
    }

    public void sortSplitPricingOptions(final Comparator cmp) {
        if (splitPricingOptions == null) {
            return;
        }
        Collections.sort(splitPricingOptions, cmp);
    }

    /**
     * If visitor.visit returns false, no child of this object is visited, including the
     * superclass's children.
     */
    public void accept(final Visitor visitor) {
        if (visitor == null) {
            return;
        }
        if (!visitor.visit(this)) {
            return;
        }
        visitChildren(visitor);
    }

    /**
     * Null list entries are skipped, and productClass is visited only when set, between the two
     * lists.
     */
    public void visitChildren(final Visitor visitor) {
        super.visitChildren(visitor);

        if (pricingCommandAndOptionList != null) {
            Iterator itPricingCommandAndOptionList = pricingCommandAndOptionList.iterator();
            while (itPricingCommandAndOptionList.hasNext()) {
                Visitable visitable = (PricingCommandAndOption) itPricingCommandAndOptionList.next();
                if (visitable != null) {
                    visitable.accept(visitor);
                }
            }
        }
        if (productClass != null) {
            productClass.accept(visitor);
        }
        if (splitPricingOptions != null) {
            Iterator itSplitPricingOptions = splitPricingOptions.iterator();
            while (itSplitPricingOptions.hasNext()) {
                Visitable visitable = (SplitPricingOption) itSplitPricingOptions.next();
                if (visitable != null) {
                    visitable.accept(visitor);
                }
            }
        }
    }

    /**
     * Each non-null list gets its own copy through a reflective call to its public clone, but it
     * still shares the element objects. A reflective failure on either list becomes a
     * CloneNotSupportedException carrying only the original message.
     */
    public Object clone() throws CloneNotSupportedException {
        PricingPreference copy = (PricingPreference) super.clone();

        if (pricingCommandAndOptionList != null) {
            try {
                copy.pricingCommandAndOptionList = (List) pricingCommandAndOptionList.getClass().
                        getMethod("clone").invoke(pricingCommandAndOptionList);
            }
            catch (Exception ex) {
                throw new CloneNotSupportedException(ex.getMessage());
            }
        }

        // The product class object is shared, not copied, so a change inside it shows in both
        // objects.
        copy.productClass = productClass;
        if (splitPricingOptions != null) {
            try {
                copy.splitPricingOptions = (List) splitPricingOptions.getClass().
                        getMethod("clone").invoke(splitPricingOptions);
            }
            catch (Exception ex) {
                throw new CloneNotSupportedException(ex.getMessage());
            }
        }

        return copy;
    }

    /**
     * Scalars must match exactly, with null equal only to null, while each list treats null and
     * empty as equal. For example, backupMode null against FALSE makes two objects unequal, but
     * pricingCommandAndOptionList null against an empty list does not.
     */
    public boolean equals(final Object object) {
        if (object == null || !(object instanceof PricingPreference)) {
            return false;
        }
        boolean eq = true;
        PricingPreference other = (PricingPreference) object;

        eq = eq && (backupMode == null ? other.backupMode == null : backupMode.equals(other.backupMode));

        eq = eq && (cabinTypeId == null ? other.cabinTypeId == null : cabinTypeId.equals(other.cabinTypeId));

        eq = eq && (isPriceNoPax == null ? other.isPriceNoPax == null : isPriceNoPax.equals(other.isPriceNoPax));

        eq = eq && isRestricted == other.isRestricted;

        if (pricingCommandAndOptionList == null) {
            eq = eq && (other.pricingCommandAndOptionList == null || other.pricingCommandAndOptionList.isEmpty());
        }
        else if (other.pricingCommandAndOptionList == null) {
            eq = eq && (pricingCommandAndOptionList == null || pricingCommandAndOptionList.isEmpty());
        }
        else {
            eq = eq && pricingCommandAndOptionList.equals(other.pricingCommandAndOptionList);
        }


        eq = eq && (productClass == null ? other.productClass == null : productClass.equals(other.productClass));

        if (splitPricingOptions == null) {
            eq = eq && (other.splitPricingOptions == null || other.splitPricingOptions.isEmpty());
        }
        else if (other.splitPricingOptions == null) {
            eq = eq && (splitPricingOptions == null || splitPricingOptions.isEmpty());
        }
        else {
            eq = eq && splitPricingOptions.equals(other.splitPricingOptions);
        }


        return eq;
    }

    /**
     * Sums the field hashes onto 314159, where null fields and null or empty lists add 0, so
     * objects that equals accepts hash alike. Example with only the defaults: isPriceNoPax FALSE
     * and isRestricted false each add 1237, giving 316633; int overflow in the sum just wraps.
     */
    public int hashCode() {
        int hc = 314159;

        hc += (backupMode == null ? 0 : backupMode.hashCode());
        hc += (cabinTypeId == null ? 0 : cabinTypeId.hashCode());
        hc += (isPriceNoPax == null ? 0 : isPriceNoPax.hashCode());
        hc += new Boolean(isRestricted).hashCode();

        hc += (pricingCommandAndOptionList == null || pricingCommandAndOptionList.isEmpty()) ? 0 :
              pricingCommandAndOptionList.hashCode();
        hc += (productClass == null ? 0 : productClass.hashCode());
        hc += (splitPricingOptions == null || splitPricingOptions.isEmpty()) ? 0 :
              splitPricingOptions.hashCode();

        return hc;
    }

    /**
     * Reads what writeExternal wrote: the mask byte, then each field in declaration order. A set
     * bit means the field was null and nothing was written for it.
     */
    public void readExternal(final ObjectInput in) throws IOException, ClassNotFoundException {
        byte[] nullOrNotNull = new byte[1];
        in.readFully(nullOrNotNull);
        if ((nullOrNotNull[0] & 0x1) == 0) {
            // Boolean and Integer values go through readObject as whole objects, matching
            // writeObject on the write side.
            backupMode = (Boolean) in.readObject();
        }
        else {
            backupMode = null;
        }

        if ((nullOrNotNull[0] & 0x2) == 0) {
            cabinTypeId = (Integer) in.readObject();
        }
        else {
            cabinTypeId = null;
        }

        if ((nullOrNotNull[0] & 0x4) == 0) {
            isPriceNoPax = (Boolean) in.readObject();
        }
        else {
            isPriceNoPax = null;
        }
        // Read unconditionally, between isPriceNoPax and the first list, to match the write order;
        // moving it would shift every later read.
        isRestricted = in.readBoolean();

        if ((nullOrNotNull[0] & 0x10) == 0) {
            // An existing list is kept and the entries read are appended to it; a false presence
            // boolean stands for a null entry.
            if (pricingCommandAndOptionList == null) {
                pricingCommandAndOptionList = new ArrayList();
            }
            int pricingCommandAndOptionListLength = in.readInt();
            for (int i = 0; i < pricingCommandAndOptionListLength; i++) {
                boolean b = in.readBoolean();
                if (b) {
                    PricingCommandAndOption pricingCommandAndOption = (PricingCommandAndOption) in.readObject();
                    pricingCommandAndOptionList.add(pricingCommandAndOption);
                }
                else {
                    pricingCommandAndOptionList.add(null);
                }
            }
        }
        else {
            pricingCommandAndOptionList = null;
        }

        if ((nullOrNotNull[0] & 0x20) == 0) {
            productClass = (RequestedProductClass) in.readObject();
        }
        else {
            productClass = null;
        }
        // Same count-then-entries layout as the command-and-option list, read last because it is
        // written last.
        if ((nullOrNotNull[0] & 0x40) == 0) {
            if (splitPricingOptions == null) {
                splitPricingOptions = new ArrayList();
            }
            int splitPricingOptionsLength = in.readInt();
            for (int i = 0; i < splitPricingOptionsLength; i++) {
                boolean b = in.readBoolean();
                if (b) {
                    SplitPricingOption splitPricingOption = (SplitPricingOption) in.readObject();
                    splitPricingOptions.add(splitPricingOption);
                }
                else {
                    splitPricingOptions.add(null);
                }
            }
        }
        else {
            splitPricingOptions = null;
        }

    }

    /**
     * Example: with backupMode and productClass null and everything else set, the mask is 0x01 |
     * 0x20 = 0x21, followed by cabinTypeId, isPriceNoPax, isRestricted, the command list and the
     * split list. An empty list is written as a zero count, so null and empty lists stay distinct
     * on the wire even though equals treats them alike.
     */
    public void writeExternal(final ObjectOutput out) throws IOException {
        byte[] nullOrNotNull = new byte[1];

        if (backupMode == null) {
            nullOrNotNull[0] |= 0x1;
        }

        if (cabinTypeId == null) {
            nullOrNotNull[0] |= 0x2;
        }

        if (isPriceNoPax == null) {
            nullOrNotNull[0] |= 0x4;
        }


        if (pricingCommandAndOptionList == null) {
            nullOrNotNull[0] |= 0x10;
        }

        if (productClass == null) {
            nullOrNotNull[0] |= 0x20;
        }
        if (splitPricingOptions == null) {
            nullOrNotNull[0] |= 0x40;
        }


        // The mask goes out before any value because readExternal needs it to know which fields
        // follow.
        out.write(nullOrNotNull);


        if (backupMode != null) {
            out.writeObject(backupMode);
        }
        if (cabinTypeId != null) {
            out.writeObject(cabinTypeId);
        }
        if (isPriceNoPax != null) {
            out.writeObject(isPriceNoPax);
        }
        // Written regardless of the mask, unlike the nullable fields before it.
        out.writeBoolean(isRestricted);

        if (pricingCommandAndOptionList != null) {
            // Each list is written as an int count, then for each entry a presence boolean and the
            // object only when present; e.g. [a, null] writes 2, true, a, false.
            out.writeInt(pricingCommandAndOptionList.size());
            Iterator it = pricingCommandAndOptionList.iterator();
            while (it.hasNext()) {
                PricingCommandAndOption pricingCommandAndOption = (PricingCommandAndOption) it.next();
                boolean b = pricingCommandAndOption != null;
                out.writeBoolean(b);
                if (b) {
                    out.writeObject(pricingCommandAndOption);
                }
            }
        }
        if (productClass != null) {
            out.writeObject(productClass);
        }
        // Uses the same layout as the command-and-option list and comes last, after the product
        // class.
        if (splitPricingOptions != null) {
            out.writeInt(splitPricingOptions.size());
            Iterator it = splitPricingOptions.iterator();
            while (it.hasNext()) {
                SplitPricingOption splitPricingOption = (SplitPricingOption) it.next();
                boolean b = splitPricingOption != null;
                out.writeBoolean(b);
                if (b) {
                    out.writeObject(splitPricingOption);
                }
            }
        }
    }
}
