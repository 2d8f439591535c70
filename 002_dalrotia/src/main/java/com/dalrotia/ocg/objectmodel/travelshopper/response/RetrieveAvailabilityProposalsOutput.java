/*
 * Extends an availability proposal list with an ordered list of product preferences, reached
 * through accessors that tolerate a missing list. The list stays null until the first add, and
 * every reader treats null as empty, so callers get no NullPointerException from an unset list.
 * Visiting, cloning, equality, hashing and externalization each run the superclass step first and
 * then handle the preference list, which fixes the order of subclass and superclass data on the
 * stream.
 */
package com.dalrotia.ocg.objectmodel.travelshopper.response;

import com.dalrotia.ocg.objectmodel.common.response.Output;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.ProductPreference;
import com.dalrotia.ocg.objectmodel.middleware.response.AvailabilityProposalList;
import com.dalrotia.ocg.objectmodel.util.EmptyIterator;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class RetrieveAvailabilityProposalsOutput extends AvailabilityProposalList implements Output {
    /**
     * Raw list of ProductPreference entries, which may contain nulls. Null means nothing was ever
     * added; only the serialized form tells null apart from empty.
     */
    private List productPreferences;
    
    public int getProductPreferencesSize() {
        if (this.productPreferences == null)
            return 0;
        return this.productPreferences.size();
    }
    
    public boolean isProductPreferencesEmpty() {
        if (this.productPreferences == null)
            return true;
        return this.productPreferences.isEmpty();
    }
    
    public void clearProductPreferences() {
        if (this.productPreferences == null)
            return;
        this.productPreferences.clear();
    }
    
    public boolean containsProductPreference(ProductPreference productPreference) {
        if (this.productPreferences == null)
            return false;
        return this.productPreferences.contains(productPreference);
    }
    
    public Iterator getProductPreferencesIterator() {
        if (this.productPreferences == null)
            return EmptyIterator.getInstance();
        return this.productPreferences.iterator();
    }
    
    /**
     * Creates the list lazily and returns the list's add result, which for the ArrayList used here
     * is always true.
     */
    public boolean addProductPreference(ProductPreference productPreference) {
        if (this.productPreferences == null)
            this.productPreferences = new ArrayList();
        return this.productPreferences.add(productPreference);
    }
    
    public boolean removeProductPreference(ProductPreference productPreference) {
        if (this.productPreferences == null)
            return false;
        return this.productPreferences.remove(productPreference);
    }
    
    /**
     * A missing list behaves like an empty one, so any index throws IndexOutOfBoundsException.
     */
    public ProductPreference getProductPreferenceAt(int index) {
        if (this.productPreferences == null)
            throw new IndexOutOfBoundsException();
        return (ProductPreference) this.productPreferences.get(index);
    }
    
    public void addProductPreferenceAt(int index, ProductPreference productPreference) {
        // Only index 0 may start a missing list, the same bound an empty list enforces for an
        // insert at its size. For example, index 1 throws before anything is created.
        if (this.productPreferences == null) {
            if (index != 0)
                throw new IndexOutOfBoundsException();
            this.productPreferences = new ArrayList();
        }
        this.productPreferences.add(index, productPreference);
    }
    
    public ProductPreference removeProductPreferenceAt(int index) {
        if (this.productPreferences == null)
            throw new IndexOutOfBoundsException();
        return (ProductPreference) this.productPreferences.remove(index);
    }
    
    /**
     * A null comparator sorts by the elements' natural ordering, as Collections.sort defines.
     */
    public void sortProductPreferences(java.util.Comparator cmp) {
        if (this.productPreferences == null)
            return;
        java.util.Collections.sort(this.productPreferences, cmp);
    }
    
    public void accept(com.dalrotia.ocg.objectmodel.util.Visitor visitor) {
        if (visitor == null)
            return;
        // A false result from visit stops descent, so neither the superclass children nor the
        // preferences are visited.
        if (!visitor.visit(this))
            return;
        this.visitChildren(visitor);
    }
    
    public void visitChildren(com.dalrotia.ocg.objectmodel.util.Visitor visitor) {
        super.visitChildren(visitor);
        if (this.productPreferences == null)
            return;
        // Preferences are visited in list order after the superclass children; null slots are
        // skipped.
        Iterator itProductPreferences = this.productPreferences.iterator();
        while (itProductPreferences.hasNext()) {
            com.dalrotia.ocg.objectmodel.util.Visitable visitable = (ProductPreference) itProductPreferences.next();
            if (visitable == null)
                continue;
            visitable.accept(visitor);
        }
    }
    
    public Object clone() throws CloneNotSupportedException {
        RetrieveAvailabilityProposalsOutput copy = (RetrieveAvailabilityProposalsOutput) super.clone();
        if (this.productPreferences != null) {
            try {
                // Clones the list through its public clone method, found by reflection. For the
                // ArrayList held here this gives the copy its own list sharing the same
                // ProductPreference objects, so adding or removing in one list leaves the other
                // untouched. Any reflection failure surfaces as CloneNotSupportedException
                // carrying the original message.
                copy.productPreferences = (List) ((Object) this.productPreferences).getClass().getMethod("clone").invoke(this.productPreferences);
            } catch (Exception ex) {
                throw new CloneNotSupportedException(ex.getMessage());
            }
        }
        return copy;
    }
    
    public boolean equals(Object object) {
        if (object == null || !(object instanceof RetrieveAvailabilityProposalsOutput))
            return false;
        boolean eq = super.equals(object);
        RetrieveAvailabilityProposalsOutput other = (RetrieveAvailabilityProposalsOutput) object;
        // Null and empty lists count as equal; for example, a fresh instance equals one whose only
        // preference was removed.
        if (this.productPreferences == null)
            eq = eq && (other.productPreferences == null || other.productPreferences.isEmpty());
        else
            if (other.productPreferences == null)
                eq = eq && (this.productPreferences == null || this.productPreferences.isEmpty());
            else
                eq = eq && this.productPreferences.equals(other.productPreferences);
        return eq;
    }
    
    public int hashCode() {
        int hc = super.hashCode();
        // Null or empty adds nothing, matching equals; any other list adds its element-based hash
        // to the superclass hash.
        hc += productPreferences == null || productPreferences.isEmpty()? 0: productPreferences.hashCode();
        return hc;
    }
    
    public void readExternal(java.io.ObjectInput in) throws java.io.IOException, java.lang.ClassNotFoundException {
        super.readExternal(in);
        byte[] nullOrNotNull = new byte[1];
        in.readFully(nullOrNotNull);
        // Bit 0 of the flag byte set means the list was null. Otherwise an int count follows, then
        // for each entry a boolean and, if true, the object; a false flag restores a null entry.
        // This order must mirror writeExternal exactly.
        if ((nullOrNotNull[0] & (1 << 0)) == 0) {
            if (this.productPreferences == null)
                this.productPreferences = new ArrayList();
            for (int i = 0, productPreferencesLength = in.readInt(); i < productPreferencesLength; i++) {
                boolean b = in.readBoolean();
                if (b) {
                    ProductPreference productPreference = (ProductPreference) in.readObject();
                    this.productPreferences.add(productPreference);
                } else {
                    this.productPreferences.add(null);
                }
            }
        } else {
            this.productPreferences = null;
        }
    }
    
    public void writeExternal(java.io.ObjectOutput out) throws java.io.IOException {
        super.writeExternal(out);
        byte[] nullOrNotNull = new byte[1];
        // Example: a list holding one preference and one null writes flag 0, count 2, true, the
        // preference, then false.
        if (this.productPreferences == null)
            nullOrNotNull[0] |= (1 << 0);
        out.write(nullOrNotNull);
        if (this.productPreferences != null) {
            out.writeInt(this.productPreferences.size());
            Iterator it = this.productPreferences.iterator();
            while (it.hasNext()) {
                ProductPreference productPreference = (ProductPreference) it.next();
                boolean b = productPreference != null;
                out.writeBoolean(b);
                if (b)
                    out.writeObject(productPreference);
            }
        }
    }
    
}
