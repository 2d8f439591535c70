package com.dalrotia.ocg.objectmodel.train;

import com.dalrotia.ocg.objectmodel.common.location.OriginDestination;
import com.dalrotia.ocg.objectmodel.common.traveller.Discount;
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
 * A discount with train-specific fields and an optional list of routes it applies to. The route
 * list stays null until a route is first added, and every query below treats null as an empty
 * list.
 */
public class TrainDiscount extends Discount {
    private TrainDiscountTypeEnum discountType;
    private String rateSubType;
    private String rateType;
    private Integer weight;
    private List applicableRoutes;
    
    /**
     * Gets the size of the list ApplicableRoute List.
     * @return the size of the list.
     */
    public int getApplicableRoutesSize() {
        if (applicableRoutes == null) {
            return 0;
        }
        return applicableRoutes.size();
    }

    /**
     * Gets a boolean indicating if the list ApplicableRoute List is empty.
     * @return the boolean.
     */
    public boolean isApplicableRoutesEmpty() {
        if (applicableRoutes == null) {
            return true;
        }
        return applicableRoutes.isEmpty();
    }
    
    /**
     * Clears the list ApplicableRoute List.
     */
    public void clearApplicableRoutes() {
        if (applicableRoutes == null) {
            return;
        }
        applicableRoutes.clear();
    }

    /**
     * Determines whether the list ApplicableRoute List contains the specified element.
     * @param applicableRoute element whose presence in this list is to be tested.
     * @return <tt>true</tt> if this list contains the specified element.
     */
    public boolean containsApplicableRoute(OriginDestination applicableRoute) {
        if (applicableRoutes == null) {
            return false;
        }
        return applicableRoutes.contains(applicableRoute);
    }

    /**
     * Gets an iterator over the list ApplicableRoute List.
     * @return an <tt>Iterator</tt> over the elements in the list
     */
    public Iterator getApplicableRoutesIterator() {
        if (applicableRoutes == null) {
            return EmptyIterator.getInstance();
        }
        return applicableRoutes.iterator();
    }

    /**
     * Appends the specified element to the end of the list ApplicableRoute List.
     * @param applicableRoute element to be appended to this list.
     * @return <tt>true</tt> (as per the general contract of <tt>Collection.add</tt>).
     */
    public boolean addApplicableRoute(OriginDestination applicableRoute) {
        if (applicableRoutes == null) {
            // The list is created only when needed, so a discount without routes has no list and
            // is written with the null flag set.
            applicableRoutes = new ArrayList();
        }
        return applicableRoutes.add(applicableRoute);
    }

    /**
     * Removes the first occurrence in the list ApplicableRoute List of the specified element.
     * If the list does not contain the element, it is unchanged.
     * @param applicableRoute element to be removed from this list, if present.
     * @return <tt>true</tt> if the list contained the specified element.
     */
    public boolean removeApplicableRoute(OriginDestination applicableRoute) {
        if (applicableRoutes == null) {
            return false;
        }
        return applicableRoutes.remove(applicableRoute);
    }

    /**
     * Gets the element at the specified position in the list ApplicableRoute List.
     * @param index index of element to return.
     * @return the element at the specified position in this list.
     * @throws IndexOutOfBoundsException if the index is out of range.
     */
    public OriginDestination getApplicableRouteAt(int index) {
        // Without a list there is no valid index, so any index, including 0, is out of range.
        if (applicableRoutes == null) {
            throw new IndexOutOfBoundsException();
        }
        return (OriginDestination) applicableRoutes.get(index);
    }

    /**
     * Inserts the specified element at the specified position in the list ApplicableRoute List.
     * Shifts the element currently at that position and any subsequent elements to the right
     * (adds one to their indices).
     * @param index index at which the specified element is to be inserted.
     * @param applicableRoute element to be inserted.
     * @throws IndexOutOfBoundsException if the index is out of range.
     */
    public void addApplicableRouteAt(int index, OriginDestination applicableRoute) {
        // An absent list behaves like an empty one. Only index 0 is accepted, and that creates the
        // list.
        if (applicableRoutes == null) {
            if (index != 0) {
                throw new IndexOutOfBoundsException();
            }
            applicableRoutes = new ArrayList();
        }
        applicableRoutes.add(index, applicableRoute);
    }

    /**
     * Removes the element at the specified position in the list ApplicableRoute List.
     * Shifts any subsequent elements to the left (subtracts one from their indices).
     * @param index the index of the element to removed.
     * @return the element that was removed from the list.
     * @throws IndexOutOfBoundsException if the index is out of range.
     */
    public OriginDestination removeApplicableRouteAt(int index) {
        if (applicableRoutes == null) {
            throw new IndexOutOfBoundsException();
        }
        return (OriginDestination) applicableRoutes.remove(index);
    }

    /**
     * Sorts the elements of the list ApplicableRoute List according to
     * the order induced by the specified comparator.
     * @param cmp the <tt>Comparator</tt> to determine the order of the list.
     */
    public void sortApplicableRoutes(Comparator cmp) {
        if (applicableRoutes == null) {
            return;
        }
        Collections.sort(applicableRoutes, cmp);
    }

    /**
     * Gets the discount type.
     * @return the discount type
     */
    public TrainDiscountTypeEnum getDiscountType() {
        return discountType;
    }

    /**
     * Assigns the discount type.
     * @param discountType the discount type
     */
    public void setDiscountType(TrainDiscountTypeEnum discountType) {
        this.discountType = discountType;
    }

    /**
     * Gets the rate sub type.
     * @return the rate sub type
     */
    public String getRateSubType() {
        return rateSubType;
    }

    /**
     * Assigns the rate sub type.
     * @param rateSubType the rate sub type.
     */
    public void setRateSubType(String rateSubType) {
        this.rateSubType = rateSubType;
    }

    /**
     * Gets the rate type.
     * @return the rate type
     */
    public String getRateType() {
        return rateType;
    }

    /**
     * Assigns the rate type.
     * @param rateType the rate type.
     */
    public void setRateType(String rateType) {
        this.rateType = rateType;
    }

    /**
     * Gets the weight.
     * @return the weight
     */
    public Integer getWeight() {
        return weight;
    }

    /**
     * Assigns the weight.
     * @param weight the weight.
     */
    public void setWeight(Integer weight) {
        this.weight = weight;
    }

    /**
     * @see com.dalrotia.ocg.objectmodel.util.Visitable#accept(com.dalrotia.ocg.objectmodel.util.Visitor)
     */
    public void accept(Visitor visitor) {
        // A null visitor is ignored. If visit returns false, neither the parent's children nor the
        // routes are visited.
        if (visitor == null) {
            return;
        }
        if (!visitor.visit(this)) {
            return;
        }
        visitChildren(visitor);
    }
    
    /**
     * Visits the children of this object.
     * @param visitor the visitor to be applied.
     * @see com.dalrotia.ocg.objectmodel.util.Visitable#visitChildren(com.dalrotia.ocg.objectmodel.util.Visitor)
     */
    public void visitChildren(Visitor visitor) {
        super.visitChildren(visitor);
        // The list may hold null entries, since readExternal can restore them, so each entry is
        // checked before accept.
        if (applicableRoutes != null) {
            for (Iterator itApplicableRoutes = applicableRoutes.iterator(); itApplicableRoutes.hasNext();) {
                Visitable visitable = (OriginDestination)itApplicableRoutes.next();
                if (visitable != null) {
                    visitable.accept(visitor);
                }
            }
        }
    }

    /**
     * Creates and returns a copy of this object.
     * @see java.lang.Object#clone()
     */
    public Object clone() throws CloneNotSupportedException {
        // The copy starts as a field-by-field copy of this object. The route list is then copied
        // through its public clone method, so adding or removing routes on the copy leaves this
        // list unchanged. The routes themselves are shared. Any failure of the reflective call is
        // rethrown as CloneNotSupportedException.
        TrainDiscount copy = (TrainDiscount)super.clone();
        if (applicableRoutes != null) {
            try {
                copy.applicableRoutes = (List)applicableRoutes.getClass().getMethod("clone").invoke(applicableRoutes);
            } catch (Exception ex) {
                throw new CloneNotSupportedException(ex.getMessage());
            }
        }
        copy.discountType = discountType;
        return copy;
    }

    /**
     * Compares this object to the specified object.
     * The result is <code>true</code> if and only if the argument is not
     * <code>null</code> and is a <code>TrainDiscount</code>
     * object that contains the same values
     * as this object.
     * @param object the object to compare with.
     * @return  <code>true</code> if the objects are the same;
     *          <code>false</code> otherwise.
     * @see java.lang.Object#equals(java.lang.Object)
     */
    public boolean equals(Object object) {
        if (object == null || !(object instanceof TrainDiscount)) {
            return false;
        }
        boolean eq = true;
        eq = super.equals(object);
        TrainDiscount other = (TrainDiscount)object;
        // A null list and an empty list count as equal in both directions. A discount whose routes
        // were cleared still equals one that never had routes.
        if (applicableRoutes == null) {
            eq = eq && ((other.applicableRoutes == null) || other.applicableRoutes.isEmpty());
        } else {
            if (other.applicableRoutes == null) {
                eq = eq && (applicableRoutes == null || applicableRoutes.isEmpty());
            } else {
                eq = eq && applicableRoutes.equals(other.applicableRoutes);
            }
        }
        eq = eq && (discountType == null ? (other.discountType == null) : discountType.equals(other.discountType));
        eq = eq && (rateSubType == null ? (other.rateSubType == null) : rateSubType.equals(other.rateSubType));
        eq = eq && (rateType == null ? (other.rateType == null) : rateType.equals(other.rateType));
        eq = eq && (weight == null ? (other.weight == null) : weight.equals(other.weight));
        return eq;
    }
    
    /**
     * Returns a hash code for this discount.
     * @return a hash code for this discount.
     * @see java.lang.Object#hashCode()
     */
    public int hashCode() {
        int hc = super.hashCode();

        // An empty list adds 0, the same as a null one. An empty ArrayList hashes to 1, so without
        // this check two discounts that equals treats as the same would hash differently.
        hc += ((applicableRoutes == null) || applicableRoutes.isEmpty()) ? 0 : applicableRoutes.hashCode();
        hc += (discountType == null) ? 0 : discountType.hashCode();
        hc += (rateSubType == null) ? 0 : rateSubType.hashCode();
        hc += (rateType == null) ? 0 : rateType.hashCode();
        hc += (weight == null) ? 0 : weight.hashCode();
        return hc;
    }

    /**
     * @see java.io.Externalizable#readExternal(java.io.ObjectInput)
     */
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
        super.readExternal(in);
        // The flag byte has one bit for each field that is null: 0x01 routes, 0x02 discountType,
        // 0x04 rateSubType, 0x08 rateType, 0x10 weight. Only fields whose bit is clear follow, in
        // that order, after the parent's data. For example, 0x11 means routes and weight are
        // absent.
        byte[] nullOrNotNull = new byte[1];
        in.readFully(nullOrNotNull);
        if ((nullOrNotNull[0] & 0x01) == 0) {
            // An existing list is reused, so the entries read are appended after whatever it
            // already holds.
            if (applicableRoutes == null) {
                applicableRoutes = new ArrayList();
            }
            // Each entry is preceded by a boolean, and false stands for a null element, so nulls
            // keep their positions.
            int applicableRoutesLength = in.readInt();
            for (int i=0; i<applicableRoutesLength; i++) {
                boolean b = in.readBoolean();
                if (b) {
                    OriginDestination applicableRoute = (OriginDestination)in.readObject();
                    applicableRoutes.add(applicableRoute);
                } else {
                    applicableRoutes.add(null);
                }
            }
        } else {
            applicableRoutes = null;
        }
        if ((nullOrNotNull[0] & 0x02) == 0) {
            // The type is stored by constant name rather than ordinal. Renaming a constant changes
            // how streams written earlier are read.
            discountType = TrainDiscountTypeEnum.valueOf(in.readUTF());
        } else {
            discountType = null;
        }
        if ((nullOrNotNull[0] & 0x04) == 0) {
            rateSubType = (String)in.readObject();
        } else {
            rateSubType = null;
        }
        if ((nullOrNotNull[0] & 0x08) == 0) {
            rateType = (String)in.readObject();
        } else {
            rateType = null;
        }
        if ((nullOrNotNull[0] & 0x10) == 0) {
            weight = (Integer)in.readObject();
        } else {
            weight = null;
        }
    }

    /**
     * @see java.io.Externalizable#writeExternal(java.io.ObjectOutput)
     */
    public void writeExternal(ObjectOutput out) throws IOException {
        // The write order must match readExternal exactly: parent data, the flag byte, then the
        // non-null fields in bit order.
        super.writeExternal(out);
        byte[] nullOrNotNull = new byte[1];
        if (applicableRoutes == null) {
            nullOrNotNull[0] |= 0x01;
        }
        if (discountType == null) {
            nullOrNotNull[0] |= 0x02;
        }
        if (rateSubType == null) {
            nullOrNotNull[0] |= 0x04;
        }
        if (rateType == null) {
            nullOrNotNull[0] |= 0x08;
        }
        if (weight == null) {
            nullOrNotNull[0] |= 0x10;
        }
        out.write(nullOrNotNull);
        if (applicableRoutes != null) {
            // The count comes first so the reader knows how many marker-and-route pairs follow.
            out.writeInt(applicableRoutes.size());
            for (Iterator it = applicableRoutes.iterator(); it.hasNext();) {
                OriginDestination applicableRoute = (OriginDestination)it.next();
                boolean b = (applicableRoute != null);
                out.writeBoolean(b);
                if (b) {
                    out.writeObject(applicableRoute);
                }
            }
        }
        if (discountType != null) {
            out.writeUTF(discountType.name());
        }
        if (rateSubType != null) {
            out.writeObject(rateSubType);
        }
        if (rateType != null) {
            out.writeObject(rateType);
        }
        if (weight != null) {
            out.writeObject(weight);
        }
    }

}
