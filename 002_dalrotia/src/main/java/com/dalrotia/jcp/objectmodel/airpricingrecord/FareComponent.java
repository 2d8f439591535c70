package com.dalrotia.jcp.objectmodel.airpricingrecord;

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
 * Fare component of a pricing record. The coupon and price lists are created on the first insert.
 * A null list and an empty list behave the same for size, emptiness, lookup, equality and hashing.
 * Only serialization keeps them apart.
 */
public class FareComponent extends EntityImpl {

    /** Code of the origin airport. */
    private String boardPoint;

    /** Coupons for the corresponding Fare Component. */
    private List coupons;

    /** FareBasisCode of the corresponding Fare Component.  */
    private String fareBasisCode;

    /** Sequence index of the Fare Component inside a Product.  */
    private Integer fareComponentIndex;

    /** Code of the destination airport. */
    private String offPoint;

    /** Price of the corresponding Fare component with pricing element. */
    private List prices;

    /** Ticket Designator or Fare Category. */
    private String ticketDesignator;

    /** Indicator of trip type - one way , round trip or both. */
    private FareComponentTripType tripType;

    /** Constructor */
    public FareComponent() {
    }

    /**
     * Returns the boardPoint property.
     * @return the boardPoint property
     */
    public String getBoardPoint() {
        return boardPoint;
    }

    /**
     * Sets the boardPoint property.
     * @param boardPoint the new value of the property
     */
    public void setBoardPoint(String boardPoint) {
        this.boardPoint = boardPoint;
    }

    /**
     * Returns the number of coupons.
     * @return the number of coupons
     */
    public int getCouponsSize() {
        if (coupons == null) {
            return 0;
        }
        return coupons.size();
    }

    /**
     * Returns true if the coupons list is empty.
     * @return true if the coupons list is empty
     */
    public boolean isCouponsEmpty() {
        if (coupons == null) {
            return true;
        }
        return coupons.isEmpty();
    }

    /**
     * Removes all the coupons.
     */
    public void clearCoupons() {
        if (coupons == null) {
            return;
        }
        coupons.clear();
    }

    /**
     * Returns true if the coupons list contains the specified coupon.
     * @param coupon the item whose presence in this coupons list is to be tested
     * @return true  if the coupons list contains the specified coupon
     */
    public boolean containsCoupon(Coupon coupon) {
        if (coupons == null) {
            return false;
        }
        return coupons.contains(coupon);
    }

    /**
     * Returns an iterator over the coupons.
     * @return an iterator over the coupons
     */
    public Iterator getCouponsIterator() {
        if (coupons == null) {
            return EmptyIterator.getInstance();
        }
        return coupons.iterator();
    }

    /**
     * Adds the specified coupon to the coupons list.
     * @param coupon the coupon to be added
     * @return true if the coupons list changed as a result of the operation
     */
    public boolean addCoupon(Coupon coupon) {
        // The list is created here on first use. Null elements are accepted; serialization keeps
        // them and visitors skip them.
        if (coupons == null) {
            coupons = new ArrayList();
        }
        return coupons.add(coupon);
    }

    /**
     * Removes the specified coupon from the coupons list.
     * @param coupon the coupon to be removed
     * @return true if the coupon was found in the coupons list
     */
    public boolean removeCoupon(Coupon coupon) {
        if (coupons == null) {
            return false;
        }
        return coupons.remove(coupon);
    }

    /**
     * Returns the coupon at the specified position in the list.
     * @param index the index of the item to return
     * @return the coupon at the specified position
     * @throws IndexOutOfBoundsException if the index is out of range (index < 0 || index >= getCouponsSize()).
     */
    public Coupon getCouponAt(int index) {
        // A list that was never created counts as size 0, so every index is out of range.
        if (coupons == null) {
            throw new IndexOutOfBoundsException();
        }
        return (Coupon) coupons.get(index);
    }

    /**
     * Inserts the specified coupon at the specified position in the list.
     * @param index the index at which the specified coupon is to be inserted
     * @param coupon the item to be inserted
     * @throws IndexOutOfBoundsException if the index is out of range (index < 0 || index > getCouponsSize()).
     */
    public void addCouponAt(int index, Coupon coupon) {
        if (coupons == null) {
            // With no list yet the size is 0, so index 0 is the only valid insert position, as for
            // an empty ArrayList. Negative indexes also fail here.
            if (index != 0) {
                throw new IndexOutOfBoundsException();
            }
            coupons = new ArrayList();
        }
        coupons.add(index, coupon);
    }

    /**
     * Removes the coupon at the specified position from the list.
     * @param index the index of the item to be removed
     * @return the coupon that was removed from the list
     * @throws IndexOutOfBoundsException if the index is out of range (index < 0 || index >= getCouponsSize()).
     */
    public Coupon removeCouponAt(int index) {
        if (coupons == null) {
            throw new IndexOutOfBoundsException();
        }
        return (Coupon)coupons.remove(index);
    }

    /**
     * Sort the coupons.
     * @param cmp comparator used to order the coupons list.
     * If null, the natural ordering of the elements is used.
     */
    public void sortCoupons(Comparator cmp) {
        if (coupons == null) {
            return;
        }
        // A null comparator means natural ordering. The elements must then be mutually Comparable
        // and non-null, or the sort throws.
        Collections.sort(coupons, cmp);
    }

    /**
     * Returns the fareBasisCode property.
     * @return the fareBasisCode property
     */
    public String getFareBasisCode() {
        return fareBasisCode;
    }

    /**
     * Sets the fareBasisCode property.
     * @param fareBasisCode the new value of the property
     */
    public void setFareBasisCode(String fareBasisCode) {
        this.fareBasisCode = fareBasisCode;
    }

    /**
     * Returns the fareComponentIndex property.
     * @return the fareComponentIndex property
     */
    public Integer getFareComponentIndex() {
        return fareComponentIndex;
    }

    /**
     * Sets the fareComponentIndex property.
     * @param fareComponentIndex the new value of the property
     */
    public void setFareComponentIndex(Integer fareComponentIndex) {
        this.fareComponentIndex = fareComponentIndex;
    }

    /**
     * Returns the offPoint property.
     * @return the offPoint property
     */
    public String getOffPoint() {
        return offPoint;
    }

    /**
     * Sets the offPoint property.
     * @param offPoint the new value of the property
     */
    public void setOffPoint(String offPoint) {
        this.offPoint = offPoint;
    }

    /**
     * Returns the number of prices.
     * @return the number of prices
     */
    public int getPricesSize() {
        if (prices == null) {
            return 0;
        }
        return prices.size();
    }

    /**
     * Returns true if the prices list is empty.
     * @return true if the prices list is empty
     */
    public boolean isPricesEmpty() {
        if (prices == null) {
            return true;
        }
        return prices.isEmpty();
    }

    /**
     * Removes all the prices.
     */
    public void clearPrices() {
        if (prices == null) {
            return;
        }
        prices.clear();
    }

    /**
     * Returns true if the prices list contains the specified price.
     * @param price the item whose presence in this prices list is to be tested
     * @return true  if the prices list contains the specified price
     */
    public boolean containsPrice(FareComponentPrice price) {
        if (prices == null) {
            return false;
        }
        return prices.contains(price);
    }

    /**
     * Returns an iterator over the prices.
     * @return an iterator over the prices
     */
    public Iterator getPricesIterator() {
        if (prices == null) {
            return EmptyIterator.getInstance();
        }
        return prices.iterator();
    }

    /**
     * Adds the specified price to the prices list.
     * @param price the price to be added
     * @return true if the prices list changed as a result of the operation
     */
    public boolean addPrice(FareComponentPrice price) {
        // Created on first use, like the coupons list; null elements are accepted here as well.
        if (prices == null) {
            prices = new ArrayList();
        }
        return prices.add(price);
    }

    /**
     * Removes the specified price from the prices list.
     * @param price the price to be removed
     * @return true if the price was found in the prices list
     */
    public boolean removePrice(FareComponentPrice price) {
        if (prices == null) {
            return false;
        }
        return prices.remove(price);
    }

    /**
     * Returns the price at the specified position in the list.
     * @param index the index of the item to return
     * @return the price at the specified position
     * @throws IndexOutOfBoundsException if the index is out of range (index < 0 || index >= getPricesSize()).
     */
    public FareComponentPrice getPriceAt(int index) {
        if (prices == null) {
            throw new IndexOutOfBoundsException();
        }
        return (FareComponentPrice) prices.get(index);
    }

    /**
     * Inserts the specified price at the specified position in the list.
     * @param index the index at which the specified price is to be inserted
     * @param price the item to be inserted
     * @throws IndexOutOfBoundsException if the index is out of range (index < 0 || index > getPricesSize()).
     */
    public void addPriceAt(int index, FareComponentPrice price) {
        if (prices == null) {
            // Same rule as addCouponAt: only index 0 is valid while the list is null.
            if (index != 0) {
                throw new IndexOutOfBoundsException();
            }
            prices = new ArrayList();
        }
        prices.add(index, price);
    }

    /**
     * Removes the price at the specified position from the list.
     * @param index the index of the item to be removed
     * @return the price that was removed from the list
     * @throws IndexOutOfBoundsException if the index is out of range (index < 0 || index >= getPricesSize()).
     */
    public FareComponentPrice removePriceAt(int index) {
        if (prices == null) {
            throw new IndexOutOfBoundsException();
        }
        return (FareComponentPrice)prices.remove(index);
    }

    /**
     * Sort the prices.
     * @param cmp comparator used to order the prices list.
     * If null, the natural ordering of the elements is used.
     */
    public void sortPrices(Comparator cmp) {
        if (prices == null) {
            return;
        }
        // Without a comparator the prices must be mutually Comparable and non-null.
        Collections.sort(prices, cmp);
    }

    /**
     * Returns the ticketDesignator property.
     * @return the ticketDesignator property
     */
    public String getTicketDesignator() {
        return ticketDesignator;
    }

    /**
     * Sets the ticketDesignator property.
     * @param ticketDesignator the new value of the property
     */
    public void setTicketDesignator(String ticketDesignator) {
        this.ticketDesignator = ticketDesignator;
    }

    /**
     * Returns the tripType property.
     * @return the tripType property
     */
    public FareComponentTripType getTripType() {
        return tripType;
    }

    /**
     * Sets the tripType property.
     * @param tripType the new value of the property
     */
    public void setTripType(FareComponentTripType tripType) {
        this.tripType = tripType;
    }

    /**
     * @see com.dalrotia.ocg.objectmodel.util.Visitable#accept(Visitor)
     */
    @Override
    public void accept(Visitor visitor) {
        // A null visitor is ignored. When visit returns false, the children of this component are
        // not traversed.
        if (visitor == null) {
            return;
        }
        if (!visitor.visit(this)) {
            return;
        }
        visitChildren(visitor);
    }

    /**
     * @see com.dalrotia.ocg.objectmodel.util.Visitable#visitChildren(Visitor)
     */
    @Override
    public void visitChildren(Visitor visitor) {
        // Order: base class children, then coupons, then prices, each in list order. Null list
        // elements are skipped.
        super.visitChildren(visitor);
        if (coupons != null) {
            Iterator itCoupons = coupons.iterator();
            while (itCoupons.hasNext()) {
                Visitable coupon = (Coupon) itCoupons.next();
                if (coupon != null) {
                    coupon.accept(visitor);
                }
            }
        }
        if (prices != null) {
            Visitable price;
            Iterator itPrices = prices.iterator();
            while (itPrices.hasNext()) {
                price = (FareComponentPrice) itPrices.next();
                if (price != null) {
                    price.accept(visitor);
                }
            }
        }
    }

    /**
     * Clone the current object.
     * @see java.lang.Object#clone()
     * @return a new instance of FareComponent
     * @throws CloneNotSupportedException
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        FareComponent clone = (FareComponent) super.clone();
        if (coupons != null) {
            try {
                // List declares no public clone, so it is called reflectively on the concrete
                // class. For an ArrayList this copies the list but shares the Coupon objects with
                // the original. Any reflective failure surfaces as CloneNotSupportedException,
                // keeping only the message.
                clone.coupons = (List) coupons.getClass().getMethod("clone").invoke(coupons);
            }
            catch (Exception ex) {
                throw new CloneNotSupportedException(ex.getMessage());
            }
        }
        if (prices != null) {
            try {
                // Same shallow list copy as for coupons; the FareComponentPrice elements are
                // shared with the original.
                clone.prices = (List) prices.getClass().getMethod("clone").invoke(prices);
            }
            catch (Exception ex) {
                throw new CloneNotSupportedException(ex.getMessage());
            }
        }
        clone.tripType = tripType;
        return clone;
    }

    /**
     * Compare the specified Object with the current object.
     * @see java.lang.Object#equals(Object)
     * @param object the object to be compared
     * @return true if the specified object is equal to the current object
     */
    @Override
    public boolean equals(Object object) {
        if (object == null || !(object instanceof FareComponent)) {
            return false;
        }
        boolean eq = true;
        FareComponent other = (FareComponent) object;
        eq = eq && (boardPoint==null ? other.boardPoint==null : boardPoint.equals(other.boardPoint));
        // A null list and an empty list count as equal. Two non-empty lists must match element by
        // element, in order.
        if (coupons == null) {
            eq = eq && (other.coupons == null || other.coupons.isEmpty());
        }
        else if (other.coupons == null) {
            eq = eq && (coupons == null || coupons.isEmpty());
        }
        else {
            eq = eq && (coupons.equals(other.coupons));
        }
        eq = eq && (fareBasisCode==null ? other.fareBasisCode==null : fareBasisCode.equals(other.fareBasisCode));
        eq = eq && (fareComponentIndex==null ? other.fareComponentIndex==null : fareComponentIndex.equals(other.fareComponentIndex));
        eq = eq && (offPoint==null ? other.offPoint==null : offPoint.equals(other.offPoint));
        if (prices == null) {
            eq = eq && (other.prices == null || other.prices.isEmpty());
        }
        else if (other.prices == null) {
            eq = eq && (prices == null || prices.isEmpty());
        }
        else {
            eq = eq && (prices.equals(other.prices));
        }
        eq = eq && (ticketDesignator==null ? other.ticketDesignator==null : ticketDesignator.equals(other.ticketDesignator));
        eq = eq && (tripType==null ? other.tripType==null : tripType.equals(other.tripType));
        return eq;
    }

    /**
     * Returns the hash code value for the current object.
     * @see java.lang.Object#hashCode()
     * @return the hash code value for the current object.
     */
    @Override
    public int hashCode() {
        // Sum of the field hashes on a fixed seed. Null and empty lists both add 0, so components
        // that equals treats as equal also hash alike.
        int hc = 314159;
        hc += boardPoint == null ? 0 : boardPoint.hashCode();
        hc += ((coupons == null) || coupons.isEmpty()) ? 0 : coupons.hashCode();
        hc += fareBasisCode == null ? 0 : fareBasisCode.hashCode();
        hc += fareComponentIndex == null ? 0 : fareComponentIndex.hashCode();
        hc += offPoint == null ? 0 : offPoint.hashCode();
        hc += ((prices == null) || prices.isEmpty()) ? 0 : prices.hashCode();
        hc += ticketDesignator == null ? 0 : ticketDesignator.hashCode();
        hc += tripType == null ? 0 : tripType.hashCode();
        return hc;
    }

    /**
     * @see Externalizable.
     */
    @Override
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
        // The first byte holds one null flag per field: 1 boardPoint, 2 coupons, 4 fareBasisCode,
        // 8 fareComponentIndex, 16 offPoint, 32 prices, 64 ticketDesignator, 128 tripType. A set
        // bit means null, and nothing follows in the stream for that field. The fields are then
        // read in this same order, which must match writeExternal.
        byte[] nullOrNotNull = new byte[1];
        in.readFully(nullOrNotNull);
        if ((nullOrNotNull[0] & (byte)1) == 0) {
            boardPoint = (String) in.readObject();
        }
        else {
            boardPoint = null;
        }
        if ((nullOrNotNull[0] & (byte)2) == 0) {
            if (coupons == null) {
                coupons = new ArrayList();
            }
            // List layout: an int count, then for each element a boolean presence flag, followed
            // by the object only when the flag is true. A count of 0 yields an empty list, not
            // null.
            int couponsLength = in.readInt();
            boolean b;
            for (int i=0; i<couponsLength; i++) {
                b = in.readBoolean();
                if (b) {
                    Coupon coupon = (Coupon) in.readObject();
                    coupons.add(coupon);
                }
                else {
                    coupons.add(null);
                }
            }
        }
        else {
            coupons = null;
        }
        if ((nullOrNotNull[0] & (byte)4) == 0) {
            fareBasisCode = (String) in.readObject();
        }
        else {
            fareBasisCode = null;
        }
        if ((nullOrNotNull[0] & (byte)8) == 0) {
            fareComponentIndex = (Integer) in.readObject();
        }
        else {
            fareComponentIndex = null;
        }
        if ((nullOrNotNull[0] & (byte)16) == 0) {
            offPoint = (String) in.readObject();
        }
        else {
            offPoint = null;
        }
        if ((nullOrNotNull[0] & (byte)32) == 0) {
            if (prices == null) {
                prices = new ArrayList();
            }
            int pricesLength = in.readInt();
            boolean b;
            for (int i=0; i<pricesLength; i++) {
                b = in.readBoolean();
                if (b) {
                    FareComponentPrice price = (FareComponentPrice) in.readObject();
                    prices.add(price);
                }
                else {
                    prices.add(null);
                }
            }
        }
        else {
            prices = null;
        }
        if ((nullOrNotNull[0] & (byte)64) == 0) {
            ticketDesignator = (String) in.readObject();
        }
        else {
            ticketDesignator = null;
        }
        if ((nullOrNotNull[0] & (byte)128) == 0) {
            // The trip type travels as its constant name. A renamed constant would no longer match
            // names already written.
            tripType = FareComponentTripType.valueOf(in.readUTF());
        }
        else {
            tripType = null;
        }
    }

    /**
     * @see Externalizable.
     */
    @Override
    public void writeExternal(ObjectOutput out) throws IOException {
        // All eight bits of the flag byte are in use, so another nullable field would need a
        // second byte and would change the stream format. Example: with only boardPoint and
        // tripType null, the flags are 1 | 128, stored as the byte 0x81.
        byte[] nullOrNotNull = new byte[1];
        if (boardPoint == null) {
            nullOrNotNull[0] |= (byte)1;
        }
        if (coupons == null) {
            nullOrNotNull[0] |= (byte)2;
        }
        if (fareBasisCode == null) {
            nullOrNotNull[0] |= (byte)4;
        }
        if (fareComponentIndex == null) {
            nullOrNotNull[0] |= (byte)8;
        }
        if (offPoint == null) {
            nullOrNotNull[0] |= (byte)16;
        }
        if (prices == null) {
            nullOrNotNull[0] |= (byte)32;
        }
        if (ticketDesignator == null) {
            nullOrNotNull[0] |= (byte)64;
        }
        if (tripType == null) {
            // (byte)128 is -128, but OR-ing it in still sets only the top bit.
            nullOrNotNull[0] |= (byte)128;
        }
        out.write(nullOrNotNull);
        if (boardPoint != null) {
            out.writeObject(boardPoint);
        }
        if (coupons != null) {
            // A null element is written as a false flag alone. The count therefore includes it,
            // and it is read back as null.
            out.writeInt(coupons.size());
            Coupon coupon;
            boolean b;
            Iterator it = coupons.iterator();
            while (it.hasNext()) {
                coupon = (Coupon) it.next();
                b = (coupon != null);
                out.writeBoolean(b);
                if (b) {
                    out.writeObject(coupon);
                }
            }
        }
        if (fareBasisCode != null) {
            out.writeObject(fareBasisCode);
        }
        if (fareComponentIndex != null) {
            out.writeObject(fareComponentIndex);
        }
        if (offPoint != null) {
            out.writeObject(offPoint);
        }
        if (prices != null) {
            out.writeInt(prices.size());
            FareComponentPrice price;
            boolean b;
            Iterator it = prices.iterator();
            while (it.hasNext()) {
                price = (FareComponentPrice) it.next();
                b = (price != null);
                out.writeBoolean(b);
                if (b) {
                    out.writeObject(price);
                }
            }
        }
        if (ticketDesignator != null) {
            out.writeObject(ticketDesignator);
        }
        if (tripType != null) {
            out.writeUTF(tripType.name());
        }
    }

}
