/*
 * Adds an ordered list of web fare carriers to a fare group section. The list is created on first
 * insert, and every accessor treats a null list as empty. Visiting, cloning, equality, hashing and
 * externalization each delegate to the superclass first and then process the carrier list, which
 * fixes the field order on the stream.
 */
package com.dalrotia.ocg.objectmodel.webfare;

import com.dalrotia.ocg.objectmodel.util.EmptyIterator;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class WebFareGroupSection extends com.dalrotia.ocg.objectmodel.middleware.FareGroupSection {
    /**
     * Raw list of WebFareCarrier entries, possibly containing nulls; it stays null until an add or
     * readExternal creates it.
     */
    private List webFareCarriers;
    
    public int getWebFareCarriersSize() {
        if (this.webFareCarriers == null)
            return 0;
        return this.webFareCarriers.size();
    }
    
    public boolean isWebFareCarriersEmpty() {
        if (this.webFareCarriers == null)
            return true;
        return this.webFareCarriers.isEmpty();
    }
    
    public void clearWebFareCarriers() {
        if (this.webFareCarriers == null)
            return;
        this.webFareCarriers.clear();
    }
    
    public boolean containsWebFareCarrier(WebFareCarrier webFareCarrier) {
        if (this.webFareCarriers == null)
            return false;
        return this.webFareCarriers.contains(webFareCarrier);
    }
    
    /**
     * Falls back to EmptyIterator when no list exists, so callers can loop without a null check.
     */
    public Iterator getWebFareCarriersIterator() {
        if (this.webFareCarriers == null)
            return EmptyIterator.getInstance();
        return this.webFareCarriers.iterator();
    }
    
    public boolean addWebFareCarrier(WebFareCarrier webFareCarrier) {
        if (this.webFareCarriers == null)
            this.webFareCarriers = new ArrayList();
        return this.webFareCarriers.add(webFareCarrier);
    }
    
    public boolean removeWebFareCarrier(WebFareCarrier webFareCarrier) {
        if (this.webFareCarriers == null)
            return false;
        return this.webFareCarriers.remove(webFareCarrier);
    }
    
    public WebFareCarrier getWebFareCarrierAt(int index) {
        if (this.webFareCarriers == null)
            throw new IndexOutOfBoundsException();
        return (WebFareCarrier) this.webFareCarriers.get(index);
    }
    
    public void addWebFareCarrierAt(int index, WebFareCarrier webFareCarrier) {
        // An absent list accepts only index 0, the same bound an empty list enforces. Index 0
        // creates the list; any other index throws.
        if (this.webFareCarriers == null) {
            if (index != 0)
                throw new IndexOutOfBoundsException();
            this.webFareCarriers = new ArrayList();
        }
        this.webFareCarriers.add(index, webFareCarrier);
    }
    
    /**
     * Like getWebFareCarrierAt, a missing list throws for every index instead of returning null.
     */
    public WebFareCarrier removeWebFareCarrierAt(int index) {
        if (this.webFareCarriers == null)
            throw new IndexOutOfBoundsException();
        return (WebFareCarrier) this.webFareCarriers.remove(index);
    }
    
    public void sortWebFareCarriers(java.util.Comparator cmp) {
        if (this.webFareCarriers == null)
            return;
        java.util.Collections.sort(this.webFareCarriers, cmp);
    }
    
    public void accept(com.dalrotia.ocg.objectmodel.util.Visitor visitor) {
        if (visitor == null)
            return;
        // Returning false from visit prunes this section, so the superclass children and the
        // carriers are skipped.
        if (!visitor.visit(this))
            return;
        this.visitChildren(visitor);
    }
    
    public void visitChildren(com.dalrotia.ocg.objectmodel.util.Visitor visitor) {
        super.visitChildren(visitor);
        if (this.webFareCarriers == null)
            return;
        Iterator itWebFareCarriers = this.webFareCarriers.iterator();
        while (itWebFareCarriers.hasNext()) {
            // Carriers are visited in list order after the superclass children; null entries are
            // skipped.
            com.dalrotia.ocg.objectmodel.util.Visitable visitable = (WebFareCarrier) itWebFareCarriers.next();
            if (visitable == null)
                continue;
            visitable.accept(visitor);
        }
    }
    
    public Object clone() throws CloneNotSupportedException {
        WebFareGroupSection copy = (WebFareGroupSection) super.clone();
        if (this.webFareCarriers != null) {
            try {
                // Cloning the ArrayList by reflection gives the copy its own list holding the same
                // WebFareCarrier objects, so adding or removing in one does not affect the other.
                // Reflection errors become CloneNotSupportedException with the message only.
                copy.webFareCarriers = (List) ((Object) this.webFareCarriers).getClass().getMethod("clone").invoke(this.webFareCarriers);
            } catch (Exception ex) {
                throw new CloneNotSupportedException(ex.getMessage());
            }
        }
        return copy;
    }
    
    public boolean equals(Object object) {
        if (object == null || !(object instanceof WebFareGroupSection))
            return false;
        boolean eq = super.equals(object);
        WebFareGroupSection other = (WebFareGroupSection) object;
        // A null list and an empty list compare equal, so a section whose only carrier was removed
        // equals a fresh one. Otherwise the lists compare element by element in order.
        if (this.webFareCarriers == null)
            eq = eq && (other.webFareCarriers == null || other.webFareCarriers.isEmpty());
        else
            if (other.webFareCarriers == null)
                eq = eq && (this.webFareCarriers == null || this.webFareCarriers.isEmpty());
            else
                eq = eq && this.webFareCarriers.equals(other.webFareCarriers);
        return eq;
    }
    
    public int hashCode() {
        int hc = super.hashCode();
        // Null and empty both add 0, keeping hashCode consistent with the rule in equals that null
        // equals empty.
        hc += webFareCarriers == null || webFareCarriers.isEmpty()? 0: webFareCarriers.hashCode();
        return hc;
    }
    
    public void readExternal(java.io.ObjectInput in) throws java.io.IOException, java.lang.ClassNotFoundException {
        super.readExternal(in);
        byte[] nullOrNotNull = new byte[1];
        in.readFully(nullOrNotNull);
        // One flag byte follows the superclass fields, and bit 0 set restores a null list.
        // Otherwise an int count follows, then for each entry a presence boolean and, when true,
        // the carrier.
        if ((nullOrNotNull[0] & (1 << 0)) == 0) {
            if (this.webFareCarriers == null)
                this.webFareCarriers = new ArrayList();
            for (int i = 0, webFareCarriersLength = in.readInt(); i < webFareCarriersLength; i++) {
                boolean b = in.readBoolean();
                if (b) {
                    WebFareCarrier webFareCarrier = (WebFareCarrier) in.readObject();
                    this.webFareCarriers.add(webFareCarrier);
                } else {
                    this.webFareCarriers.add(null);
                }
            }
        } else {
            this.webFareCarriers = null;
        }
    }
    
    public void writeExternal(java.io.ObjectOutput out) throws java.io.IOException {
        super.writeExternal(out);
        byte[] nullOrNotNull = new byte[1];
        // Example: carriers [A, null] write flag 0, count 2, true, A, then false; a null list
        // writes only flag 1.
        if (this.webFareCarriers == null)
            nullOrNotNull[0] |= (1 << 0);
        out.write(nullOrNotNull);
        if (this.webFareCarriers != null) {
            out.writeInt(this.webFareCarriers.size());
            Iterator it = this.webFareCarriers.iterator();
            while (it.hasNext()) {
                WebFareCarrier webFareCarrier = (WebFareCarrier) it.next();
                boolean b = webFareCarrier != null;
                out.writeBoolean(b);
                if (b)
                    out.writeObject(webFareCarrier);
            }
        }
    }
    
}
