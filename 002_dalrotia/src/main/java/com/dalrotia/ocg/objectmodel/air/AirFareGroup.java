/*
 * Models a fare group that adds one pricing-info object and an optional list of free-text strings
 * to the inherited fare group data. It exposes them through list-style accessors, visitor
 * traversal, cloning, value equality and a custom externalized form. The list stays null until the
 * first add, and every query treats null as an empty list. writeExternal and readExternal share
 * one layout: superclass data, then a flag byte whose set bits mark null fields, then each present
 * field in a fixed order.
 */
package com.dalrotia.ocg.objectmodel.air;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.air.pricing.AirFareGlobalPricingInfo;
import com.dalrotia.ocg.objectmodel.common.pricing.FareGroup;
import com.dalrotia.ocg.objectmodel.common.pricing.PricingProposalGrouping;
import com.dalrotia.ocg.objectmodel.util.EmptyIterator;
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
 * Air fare group holding the global pricing info of the fare and a list of free text facts.
 * @see com.dalrotia.ocg.objectmodel.air.pricing.AirFareGlobalPricingInfo
 */

public class AirFareGroup extends FareGroup implements PricingProposalGrouping,
        Entity {


    public AirFareGlobalPricingInfo getAirFareInfo() {
        return airFareInfo;
    }

    public void setAirFareInfo(AirFareGlobalPricingInfo airFareInfo) {
        this.airFareInfo = airFareInfo;
    }

    public int getFreeTextFactsSize() {
        if (freeTextFacts == null) return 0;
        return freeTextFacts.size();
    }

    public boolean isFreeTextFactsEmpty() {
        if (freeTextFacts == null) return true;
        return freeTextFacts.isEmpty();
    }

    public void clearFreeTextFacts() {
        if (freeTextFacts == null) return;
        freeTextFacts.clear();
    }

    public boolean containsFreeTextFact(String freeTextFact) {
        if (freeTextFacts == null) return false;
        return freeTextFacts.contains(freeTextFact);
    }

    /**
     * Returns a shared empty iterator while the list is unset; otherwise it returns the list's own
     * iterator, so removing through it changes this group.
     */
    public Iterator getFreeTextFactsIterator() {
        if (freeTextFacts == null) return EmptyIterator.getInstance();
        return freeTextFacts.iterator();
    }

    /**
     * Lazy creation means a group that never received a fact keeps a null list, which
     * writeExternal records as flag bit 2 rather than as a zero count.
     */
    public boolean addFreeTextFact(String freeTextFact) {
        if (freeTextFacts == null) freeTextFacts = new ArrayList();
        return freeTextFacts.add(freeTextFact);
    }

    public boolean removeFreeTextFact(String freeTextFact) {
        if (freeTextFacts == null) return false;
        return freeTextFacts.remove(freeTextFact);
    }

    public String getFreeTextFactAt(int index) {
        if (freeTextFacts == null) throw new IndexOutOfBoundsException();
        return (String)freeTextFacts.get(index);
    }

    /**
     * With no list yet, only index 0 is accepted, as on an empty list; any other index throws
     * before a list is created, so the field stays null.
     */
    public void addFreeTextFactAt(int index, String freeTextFact) {
        if (freeTextFacts == null) {
            if (index != 0) throw new IndexOutOfBoundsException();
            freeTextFacts = new ArrayList();
        }
        freeTextFacts.add(index, freeTextFact);
    }

    public String removeFreeTextFactAt(int index) {
        if (freeTextFacts == null) throw new IndexOutOfBoundsException();
        return (String)freeTextFacts.remove(index);
    }

    public void sortFreeTextFacts(Comparator cmp) {
        if (freeTextFacts == null) return;
        Collections.sort(freeTextFacts, cmp);
    }

    @Override
    public void accept(Visitor visitor) {
        if (visitor == null) return;
        // A null visitor or a visit returning false stops traversal here, so this group's children
        // are skipped.
        if (!visitor.visit(this)) return;
        visitChildren(visitor);
    }

    @Override
    public void visitChildren(Visitor visitor) {
        super.visitChildren(visitor);
        // Inherited children are visited before the pricing info, and a null pricing info is
        // skipped.
        if (airFareInfo != null) airFareInfo.accept(visitor);
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        AirFareGroup copy = (AirFareGroup)super.clone();

// The pricing-info reference is shared rather than copied, so changes made to it through the clone
// also show in this group.
copy.airFareInfo = this.airFareInfo;
        if (freeTextFacts != null) {
            // invokes the list's clone method using reflection
            try {
                // The List interface declares no public clone, so the concrete class's clone is
                // found by reflection; for an ArrayList this copies the list but shares its
                // strings.
                copy.freeTextFacts = (List)freeTextFacts.getClass().getMethod("clone").invoke(freeTextFacts);
            }
            catch(Exception ex) {
                throw new CloneNotSupportedException(ex.getMessage());
            }
        }
        return copy;
    }

    @Override
    public boolean equals(Object object) {
        if (object == null) return false;
        if (!(object instanceof AirFareGroup)) return false;

        boolean eq = super.equals(object);
        AirFareGroup other = (AirFareGroup)object;
eq = eq && (this.airFareInfo == null ? other.airFareInfo == null : this.airFareInfo.equals(other.airFareInfo));
        // A null list and an empty list count as equal, so a group that never had facts equals one
        // whose facts were cleared.
        if (this.freeTextFacts == null) eq = eq && (other.freeTextFacts == null || other.freeTextFacts.isEmpty());
        else if (other.freeTextFacts == null) eq = eq && (this.freeTextFacts == null || this.freeTextFacts.isEmpty());
        else eq = eq && this.freeTextFacts.equals(other.freeTextFacts);
        return eq;
    }

    @Override
    public int hashCode() {
        int hc = super.hashCode();
hc = hc + (this.airFareInfo == null ? 0 :this.airFareInfo.hashCode());
        // Null and empty lists both add 0, which keeps the hash consistent with the equals rule
        // above.
        hc = hc + (this.freeTextFacts == null || this.freeTextFacts.isEmpty() ? 0 : this.freeTextFacts.hashCode());
        return hc;
    }

    @Override
    public void readExternal(ObjectInput in)
            throws IOException,
                   ClassNotFoundException {
        super.readExternal(in);
        boolean b;
        byte[] nullOrNotNull = new byte[1];
        in.readFully(nullOrNotNull);
        // Bit 1 set means the pricing info was null when written and no object follows. The reads
        // must mirror the order in writeExternal, or later fields are misread.
        if ((nullOrNotNull[0] & 1) == 0) {
            airFareInfo = (AirFareGlobalPricingInfo)in.readObject();
        }
        else airFareInfo = null;
        if ((nullOrNotNull[0] & 2) == 0) {
            if (freeTextFacts == null) freeTextFacts = new ArrayList();
            int freeTextFactsLength = in.readInt();
            // A presence boolean comes before each element, so null entries come back as nulls at
            // the same positions.
            for (int i=0; i<freeTextFactsLength; i++) { b = in.readBoolean(); if (b) {
                    String freeTextFact = (String)in.readObject();
                    freeTextFacts.add(freeTextFact);
                }
                else freeTextFacts.add(null); }
        }
        else freeTextFacts = null;
    }

    @Override
    public void writeExternal(ObjectOutput out)
            throws IOException {
        super.writeExternal(out);
        boolean b;
        byte[] nullOrNotNull = new byte[1];
        // Example: a null pricing info and a list of two non-null strings give flag byte 1, then
        // int 2, then true and a string twice.
        if (airFareInfo == null) nullOrNotNull[0] = (byte)(nullOrNotNull[0] | 1);
        if (freeTextFacts == null) nullOrNotNull[0] = (byte)(nullOrNotNull[0] | 2);
        out.write(nullOrNotNull);
        if (airFareInfo != null) out.writeObject(airFareInfo);
        if (freeTextFacts != null) {
            out.writeInt(freeTextFacts.size());
            for (Iterator it = freeTextFacts.iterator(); it.hasNext(); ) {
                String freeTextFact = (String)it.next();
                b = freeTextFact != null; out.writeBoolean(b);
                if (b) out.writeObject(freeTextFact);
            }
        }
    }
    private AirFareGlobalPricingInfo airFareInfo;
    private List freeTextFacts;

    
}
