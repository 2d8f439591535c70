package com.dalrotia.jcp.objectmodel.pricing;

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
 * Implemented {@link com.dalrotia.ocg.objectmodel.Entity} interface.
 */
public class OBFeesPassengerDetails extends EntityImpl {
    /**
     * Fields are nullable; the breakdown list is only created on first add or read.
     */
    private Float amount;

    /** List of {@link OBFeesBreakDown} items, created lazily. */
    private List breakdownList;

    private String currency;

    private String passengerId;

    private String passengerType;

    /**
     * @return amount
     */
    public Float getAmount() {
        return amount;
    }

    /**
     * @param newAmount the amount to set
     */
    public void setAmount(Float newAmount) {
        amount = newAmount;
    }

    /**
     * @return number of breakdowns in the list
     */
    public int getBreakdownListSize() {
        // The list is created lazily, so a null list counts as empty here and in every other
        // accessor.
        return (this.breakdownList == null) ? 0 : this.breakdownList.size();
    }

    /**
     * @return true if the breakdown list is empty.
     */
    public boolean isBreakdownListEmpty() {
        return (this.breakdownList == null) ? true : this.breakdownList.isEmpty();
    }

    /**
     * Removes all of the items from this list.
     */
    public void clearBreakdownList() {
        if (this.breakdownList == null) {
            return;
        }
        this.breakdownList.clear();
    }

    /**
     * Returns true if this list contains the specified breakdown.
     * @param breakdown breakdown whose presence is to be checked.
     * @return true if this list contains the specified element.
     */
    public boolean containsBreakdown(final OBFeesBreakDown breakdown) {
        if (this.breakdownList == null) {
            return false;
        }
        return this.breakdownList.contains(breakdown);
    }

    /**
     * @return iterator over the OBFeesBreakDown in this object in proper sequence.
     */
    public Iterator getBreakdownListIterator() {
        if (this.breakdownList == null) {
            return EmptyIterator.getInstance();
        }
        return this.breakdownList.iterator();
    }

    /**
     * @param breakdown OBFeesBreakDown element to be appended to this list.
     * @return true (as per the general contract of the Collection.add method).
     */
    public boolean addBreakdown(final OBFeesBreakDown breakdown) {
        if (this.breakdownList == null) {
            this.breakdownList = new ArrayList();
        }
        return this.breakdownList.add(breakdown);
    }

    /**
     * Removes the first occurrence in this list of the specified breakdown.
     * @param breakdown element to be removed from this list, if present.
     * @return true if this list contained the specified breakdown.
     */
    public boolean removeBreakdown(final OBFeesBreakDown breakdown) {
        if (this.breakdownList == null) {
            return false;
        }
        return this.breakdownList.remove(breakdown);
    }

    /**
     * @param index index of the OBFeesBreakDown object to return.
     * @return the OBFeesBreakDown element at the specified position in this list.
     */
    public OBFeesBreakDown getBreakdownAt(final int index) {
        // A list that was never created fails like an empty one would for any index.
        if (this.breakdownList == null) {
            throw new IndexOutOfBoundsException();
        }
        return (OBFeesBreakDown) this.breakdownList.get(index);
    }

    /**
     * @param index index at which the specified element is to be inserted.
     * @param breakdown breakdown OBFeesBreakDown element to be inserted.
     */
    public void addBreakdownAt(final int index, final OBFeesBreakDown breakdown) {
        if (this.breakdownList == null) {
            // With no list yet, only index 0 is valid, which matches inserting into an empty list.
            if (index != 0) {
                throw new IndexOutOfBoundsException();
            }
            this.breakdownList = new ArrayList();
        }
        this.breakdownList.add(index, breakdown);
    }

    /**
     * @param index index of element to be removed.
     * @return the element that was removed from the list.
     */
    public OBFeesBreakDown removeBreakdownAt(final int index) {
        if (this.breakdownList == null) {
            throw new IndexOutOfBoundsException();
        }
        return (OBFeesBreakDown) this.breakdownList.remove(index);
    }

    /**
     * @param cmp the Comparator to determine the order of the list. A null value indicates that the elements' natural
     *            ordering should be used.
     */
    public void sortBreakdownList(final Comparator cmp) {
        // With no list there is nothing to sort, and the comparator is never consulted.
        if (this.breakdownList == null) {
            return;
        }
        Collections.sort(this.breakdownList, cmp);
    }

    /**
     * @return currency
     */
    public String getCurrency() {
        return currency;
    }

    /**
     * @param newCurrency the currency to set
     */
    public void setCurrency(String newCurrency) {
        currency = newCurrency;
    }

    /**
     * @return passengerId
     */
    public String getPassengerId() {
        return passengerId;
    }

    /**
     * @param newPassengerId the passengerId to set
     */
    public void setPassengerId(String newPassengerId) {
        passengerId = newPassengerId;
    }

    /**
     * @return passengerType
     */
    public String getPassengerType() {
        return passengerType;
    }

    /**
     * @param newPassengerType the passengerType to set
     */
    public void setPassengerType(String newPassengerType) {
        passengerType = newPassengerType;
    }

    /*
     * (non-Javadoc)
     * @see com.dalrotia.ocg.objectmodel.util.Visitable#accept(com.dalrotia.ocg.objectmodel.util.Visitor)
     */
    @Override
    public void accept(final Visitor visitor) {
        if (visitor == null) {
            return;
        }
        if (!visitor.visit(this)) {
            return;
        }
        visitChildren(visitor);
    }

    /*
     * (non-Javadoc)
     * @see com.dalrotia.ocg.objectmodel.EntityImpl#visitChildren(com.dalrotia.ocg.objectmodel.util.Visitor)
     */
    @Override
    public void visitChildren(final Visitor visitor) {
        // Breakdowns are visited in list order after the base children; null entries are skipped.
        super.visitChildren(visitor);
        if (this.breakdownList != null) {
            final Iterator itBreakdownList = this.breakdownList.iterator();
            while (itBreakdownList.hasNext()) {
                final Visitable visitable = (OBFeesBreakDown) itBreakdownList.next();
                if (visitable != null) {
                    visitable.accept(visitor);
                }
            }
        }
    }

    /**
     * @return a clone of this with the same values
     * @throws CloneNotSupportedException if the object's class does not support the java.lang.Cloneable interface.
     *             Subclasses that override the clone method can also throw this exception to indicate that an instance
     *             cannot be cloned.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        // The list is cloned so the copy can add or remove entries independently; the breakdowns
        // inside are still shared with the original.
        final OBFeesPassengerDetails copy = (OBFeesPassengerDetails) super.clone();
        if (this.breakdownList != null) {
            try {
                // The list is always created as an ArrayList here, whose public clone is found by
                // reflection.
                copy.breakdownList = (List) this.breakdownList.getClass().getMethod("clone").invoke(this.breakdownList);
            } catch (final Exception ex) {
                // Any reflective failure is reported as a clone failure, keeping only the message.
                throw new CloneNotSupportedException(ex.getMessage());
            }
        }
        return copy;
    }

    /**
     * @param object the reference object with which to compare.
     * @return true if and only if both objects are instances of the same class and have the same values.
     */
    @Override
    public boolean equals(final Object object) {
        boolean eq = true;

        if ((object == null) || !(object instanceof OBFeesPassengerDetails)) {
            return false;
        }

        final OBFeesPassengerDetails other = (OBFeesPassengerDetails) object;

        eq &= (this.amount == null) ? (other.amount == null) : this.amount.equals(other.amount);
        // A null list and an empty list compare equal, so lazy creation never changes equality.
        if (this.breakdownList == null) {
            eq &= ((other.breakdownList == null) || other.breakdownList.isEmpty());
        } else if (other.breakdownList == null) {
            eq &= ((this.breakdownList == null) || this.breakdownList.isEmpty());
        } else {
            eq &= this.breakdownList.equals(other.breakdownList);
        }
        eq &= (this.currency == null) ? (other.currency == null) : this.currency.equals(other.currency);
        eq &= (this.passengerId == null) ? (other.passengerId == null) : this.passengerId.equals(other.passengerId);
        eq &= (this.passengerType == null) ? (other.passengerType == null) : this.passengerType.equals(other.passengerType);

        return eq;
    }

    /**
     * @return a hash code value for this object.
     */
    @Override
    public int hashCode() {
        int hc = 314159;

        hc += (this.amount == null) ? 0 : this.amount.hashCode();
        // An empty list adds 0, like a null one, keeping the hash in line with equals.
        hc += ((this.breakdownList == null) || this.breakdownList.isEmpty()) ? 0 : this.breakdownList.hashCode();
        hc += (this.currency == null) ? 0 : this.currency.hashCode();
        hc += (this.passengerId == null) ? 0 : this.passengerId.hashCode();
        hc += (this.passengerType == null) ? 0 : this.passengerType.hashCode();

        return hc;
    }

    /**
     * Layout: header byte of null bits, amount, then for the list an int length and a boolean per
     * element followed by the element only when true, then the three strings.
     */
    @Override
    public void readExternal(final ObjectInput in) throws IOException, ClassNotFoundException {
        final byte[] nullOrNotNull = new byte[1];
        in.readFully(nullOrNotNull);

        if ((nullOrNotNull[0] & 1) == 0) {
            this.amount = (java.lang.Float) in.readObject();
        } else {
            this.amount = null;
        }
        if ((nullOrNotNull[0] & 2) == 0) {
            // A clear bit means a list was written, even with zero length, so an empty list reads
            // back as empty rather than null.
            if (this.breakdownList == null) {
                this.breakdownList = new ArrayList();
            }
            final int breakdownListLength = in.readInt();
            for (int i = 0; i < breakdownListLength; ++i) {
                // False marks a null element; it is kept in its position so indexes match the
                // written list.
                final boolean b = in.readBoolean();
                if (b) {
                    final OBFeesBreakDown breakdown = (OBFeesBreakDown) in.readObject();
                    this.breakdownList.add(breakdown);
                } else {
                    this.breakdownList.add(null);
                }
            }
        } else {
            this.breakdownList = null;
        }
        if ((nullOrNotNull[0] & 4) == 0) {
            this.currency = (java.lang.String) in.readObject();
        } else {
            this.currency = null;
        }
        if ((nullOrNotNull[0] & 8) == 0) {
            this.passengerId = (java.lang.String) in.readObject();
        } else {
            this.passengerId = null;
        }
        if ((nullOrNotNull[0] & 16) == 0) {
            this.passengerType = (java.lang.String) in.readObject();
        } else {
            this.passengerType = null;
        }
    }

    /**
     * Bit 2 covers the list itself; null elements inside it are flagged per element instead.
     */
    @Override
    public void writeExternal(final ObjectOutput out) throws IOException {
        final byte[] nullOrNotNull = new byte[1];

        if (this.amount == null) {
            nullOrNotNull[0] |= 1;
        }
        if (this.breakdownList == null) {
            nullOrNotNull[0] |= 2;
        }
        if (this.currency == null) {
            nullOrNotNull[0] |= 4;
        }
        if (this.passengerId == null) {
            nullOrNotNull[0] |= 8;
        }
        if (this.passengerType == null) {
            nullOrNotNull[0] |= 16;
        }
        out.write(nullOrNotNull);

        if (this.amount != null) {
            out.writeObject(this.amount);
        }
        if (this.breakdownList != null) {
            // For example, the list [a, null] is written as 2, true, a, false.
            out.writeInt(this.breakdownList.size());
            final Iterator it = this.breakdownList.iterator();
            while (it.hasNext()) {
                final OBFeesBreakDown breakdown = (OBFeesBreakDown) it.next();
                final boolean b = breakdown != null;
                out.writeBoolean(b);
                if (b) {
                    out.writeObject(breakdown);
                }
            }
        }
        if (this.currency != null) {
            out.writeObject(this.currency);
        }
        if (this.passengerId != null) {
            out.writeObject(this.passengerId);
        }
        if (this.passengerType != null) {
            out.writeObject(this.passengerType);
        }
    }

}
