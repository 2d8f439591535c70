/*
 * Holds a pricing-review request that adds an optional DisplayCustomization, a list of requested
 * currency codes and a list of PricingRequest entries to the state of SubsequentInput. Both lists
 * stay null until the first add, or until a read finds them present. Every accessor treats a null
 * list as an empty one. Visiting, cloning, equality, hashing and externalization each handle the
 * superclass state first and then these three fields. writeExternal and readExternal must stay in
 * step: both use one flag byte to mark null fields, followed by the fields in the same order.
 */
package com.dalrotia.ocg.objectmodel.travelshopper.request;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.common.request.Input;
import com.dalrotia.ocg.objectmodel.middleware.request.PricingRequest;
import com.dalrotia.ocg.objectmodel.travelshopper.framework.openconnector.DisplayCustomization;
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

public class PricingReviewInput extends SubsequentInput implements Input, Entity
{
    private DisplayCustomization displayCustomization;
    
    /**
     * Entries are Strings and may be null. The list is an ArrayList created lazily by the add
     * methods or readExternal. It has no setter, so it is reached only through the methods below.
     */
    private List requestedCurrencyCodes;
    
    /**
     * Holds PricingRequest entries, null ones allowed, and is created lazily like
     * requestedCurrencyCodes. Its null state differs from empty only in what writeExternal writes,
     * because equals and hashCode treat the two alike.
     */
    private List requests;
    
    public DisplayCustomization getDisplayCustomization()
    {
        return this.displayCustomization;
    }
    
    public void setDisplayCustomization(DisplayCustomization displayCustomization)
    {
        this.displayCustomization = displayCustomization;
    }
    
    /**
     * Null counts as zero entries, so callers need not know whether the list was ever created.
     */
    public int getRequestedCurrencyCodesSize()
    {
        if (this.requestedCurrencyCodes == null)
            return 0;
        return this.requestedCurrencyCodes.size();
    }
    
    public boolean isRequestedCurrencyCodesEmpty()
    {
        if (this.requestedCurrencyCodes == null)
            return true;
        return this.requestedCurrencyCodes.isEmpty();
    }
    
    public void clearRequestedCurrencyCodes()
    {
        if (this.requestedCurrencyCodes == null)
            return;
        this.requestedCurrencyCodes.clear();
    }
    
    public boolean containsRequestedCurrencyCode(String requestedCurrencyCode)
    {
        if (this.requestedCurrencyCodes == null)
            return false;
        return this.requestedCurrencyCodes.contains(requestedCurrencyCode);
    }
    
    /**
     * A null list yields the shared empty iterator, so reading never creates the backing list.
     */
    public Iterator getRequestedCurrencyCodesIterator()
    {
        if (this.requestedCurrencyCodes == null)
            return EmptyIterator.getInstance();
        return this.requestedCurrencyCodes.iterator();
    }
    
    public boolean addRequestedCurrencyCode(String requestedCurrencyCode)
    {
        if (this.requestedCurrencyCodes == null)
            this.requestedCurrencyCodes = new ArrayList();
        return this.requestedCurrencyCodes.add(requestedCurrencyCode);
    }
    
    public boolean removeRequestedCurrencyCode(String requestedCurrencyCode)
    {
        if (this.requestedCurrencyCodes == null)
            return false;
        return this.requestedCurrencyCodes.remove(requestedCurrencyCode);
    }
    
    /**
     * With no list every index is out of range, matching the exception an empty ArrayList would
     * throw.
     */
    public String getRequestedCurrencyCodeAt(int index)
    {
        if (this.requestedCurrencyCodes == null)
            throw new IndexOutOfBoundsException();
        return (String) this.requestedCurrencyCodes.get(index);
    }
    
    /**
     * Without a list only index 0 is accepted, since that is the only valid insert position on an
     * empty list. For example, addRequestedCurrencyCodeAt(1, "X") on a fresh object throws before
     * any list is created.
     */
    public void addRequestedCurrencyCodeAt(int index, String requestedCurrencyCode)
    {
        if (this.requestedCurrencyCodes == null)
        {
            if (index != 0)
                throw new IndexOutOfBoundsException();
            this.requestedCurrencyCodes = new ArrayList();
        }
        this.requestedCurrencyCodes.add(index, requestedCurrencyCode);
    }
    
    public String removeRequestedCurrencyCodeAt(int index)
    {
        if (this.requestedCurrencyCodes == null)
            throw new IndexOutOfBoundsException();
        return (String) this.requestedCurrencyCodes.remove(index);
    }
    
    /**
     * Sorts in place; a null comparator sorts by natural String order, and a null list is left
     * null.
     */
    public void sortRequestedCurrencyCodes(Comparator cmp)
    {
        if (this.requestedCurrencyCodes == null)
            return;
        Collections.sort(this.requestedCurrencyCodes, cmp);
    }
    
    public int getRequestsSize()
    {
        if (this.requests == null)
            return 0;
        return this.requests.size();
    }
    
    public boolean isRequestsEmpty()
    {
        if (this.requests == null)
            return true;
        return this.requests.isEmpty();
    }
    
    public void clearRequests()
    {
        if (this.requests == null)
            return;
        this.requests.clear();
    }
    
    public boolean containsRequest(PricingRequest request)
    {
        if (this.requests == null)
            return false;
        return this.requests.contains(request);
    }
    
    public Iterator getRequestsIterator()
    {
        if (this.requests == null)
            return EmptyIterator.getInstance();
        return this.requests.iterator();
    }
    
    public boolean addRequest(PricingRequest request)
    {
        if (this.requests == null)
            this.requests = new ArrayList();
        return this.requests.add(request);
    }
    
    public boolean removeRequest(PricingRequest request)
    {
        if (this.requests == null)
            return false;
        return this.requests.remove(request);
    }
    
    public PricingRequest getRequestAt(int index)
    {
        if (this.requests == null)
            throw new IndexOutOfBoundsException();
        return (PricingRequest) this.requests.get(index);
    }
    
    /**
     * Same rule as addRequestedCurrencyCodeAt: with no list only index 0 creates the list, and any
     * other index throws.
     */
    public void addRequestAt(int index, PricingRequest request)
    {
        if (this.requests == null)
        {
            if (index != 0)
                throw new IndexOutOfBoundsException();
            this.requests = new ArrayList();
        }
        this.requests.add(index, request);
    }
    
    public PricingRequest removeRequestAt(int index)
    {
        if (this.requests == null)
            throw new IndexOutOfBoundsException();
        return (PricingRequest) this.requests.remove(index);
    }
    
    public void sortRequests(Comparator cmp)
    {
        if (this.requests == null)
            return;
        Collections.sort(this.requests, cmp);
    }
    
    /**
     * A visitor whose visit returns false stops the descent here, so no child is visited; a null
     * visitor does nothing.
     */
    public void accept(Visitor visitor)
    {
        if (visitor == null)
            return;
        if (!visitor.visit(this))
            return;
        visitChildren(visitor);
    }
    
    /**
     * Children are visited in a fixed order: the superclass's children, then the display
     * customization, then each non-null pricing request in list order. Currency codes are plain
     * strings and are not visited.
     */
    public void visitChildren(Visitor visitor)
    {
        super.visitChildren(visitor);
        if (this.displayCustomization != null)
            this.displayCustomization.accept(visitor);
        if (this.requests != null)
        {
            Iterator itRequests = this.requests.iterator();
            while (itRequests.hasNext())
            {
                Visitable visitable = (PricingRequest) itRequests.next();
                if (visitable == null)
                    continue;
                visitable.accept(visitor);
            }
        }
    }
    
    public Object clone() throws CloneNotSupportedException
    {
        PricingReviewInput copy = (PricingReviewInput) super.clone();
        // The display customization reference is shared between the original and the copy.
        copy.displayCustomization = this.displayCustomization;
        // The list is copied through its public clone method, found by reflection. Since the list
        // is always an ArrayList, this is a shallow copy: the copy can add or remove entries on
        // its own while the entry objects stay shared. Any reflection failure is rethrown as
        // CloneNotSupportedException carrying only the message.
        if (this.requestedCurrencyCodes != null)
            try
            {
                copy.requestedCurrencyCodes = (List) this.requestedCurrencyCodes.getClass().getMethod("clone",
                        null).invoke(this.requestedCurrencyCodes, null);
            }
            catch (Exception ex)
            {
                throw new CloneNotSupportedException(ex.getMessage());
            }
        if (this.requests != null)
            try
            {
                copy.requests = (List) this.requests.getClass().getMethod("clone", null).invoke(
                        this.requests, null);
            }
            catch (Exception ex)
            {
                throw new CloneNotSupportedException(ex.getMessage());
            }
        return copy;
    }
    
    public boolean equals(Object object)
    {
        if (object == null || !(object instanceof PricingReviewInput))
            return false;
        // Starts from the superclass comparison, then compares the display customization by value.
        boolean eq = super.equals(object);
        PricingReviewInput other = (PricingReviewInput) object;
        eq = eq
                && (this.displayCustomization == null ? other.displayCustomization == null
                        : this.displayCustomization.equals(other.displayCustomization));
        // A null list and an empty list compare equal, so an object that never had currency codes
        // equals one whose codes were all removed. Two non-null lists compare element by element
        // in order.
        if (this.requestedCurrencyCodes == null)
            eq = (eq && (other.requestedCurrencyCodes == null || other.requestedCurrencyCodes.isEmpty()));
        else if (other.requestedCurrencyCodes == null)
            eq = (eq && (this.requestedCurrencyCodes == null || this.requestedCurrencyCodes.isEmpty()));
        else
            eq = (eq && (this.requestedCurrencyCodes.equals(other.requestedCurrencyCodes)));
        if (this.requests == null)
            eq = (eq && (other.requests == null || other.requests.isEmpty()));
        else if (other.requests == null)
            eq = (eq && (this.requests == null || this.requests.isEmpty()));
        else
            eq = (eq && (this.requests.equals(other.requests)));
        return eq;
    }
    
    public int hashCode()
    {
        int hc = super.hashCode();
        hc += this.displayCustomization == null ? 0 : this.displayCustomization.hashCode();
        // Null and empty lists both add zero, which keeps the hash consistent with equals treating
        // them alike.
        hc += this.requestedCurrencyCodes == null || this.requestedCurrencyCodes.isEmpty() ? 0
                : this.requestedCurrencyCodes.hashCode();
        hc += this.requests == null || this.requests.isEmpty() ? 0 : this.requests.hashCode();
        return hc;
    }
    
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException
    {
        // Reads exactly what writeExternal produced, after the superclass's own data.
        super.readExternal(in);
        byte[] nullOrNotNull = new byte[1];
        in.readFully(nullOrNotNull);
        // A set bit in the flag byte means the field was null when written: bit 1 is the display
        // customization, bit 2 the currency codes and bit 4 the requests.
        if ((nullOrNotNull[0] & 1) == 0)
            this.displayCustomization = (DisplayCustomization) in.readObject();
        else
            this.displayCustomization = null;
        if ((nullOrNotNull[0] & 2) == 0)
        {
            // Entries are appended to any list that already exists on this object rather than
            // replacing it.
            if (this.requestedCurrencyCodes == null)
                this.requestedCurrencyCodes = new ArrayList();
            int requestedCurrencyCodesLength = in.readInt();
            for (int i = 0; i < requestedCurrencyCodesLength; ++i)
            {
                // Each entry is preceded by a presence boolean, so null entries survive the round
                // trip as nulls.
                boolean b = in.readBoolean();
                if (b)
                {
                    String requestedCurrencyCode = (String) in.readObject();
                    this.requestedCurrencyCodes.add(requestedCurrencyCode);
                }
                else
                    this.requestedCurrencyCodes.add(null);
            }
        }
        else
            this.requestedCurrencyCodes = null;
        if ((nullOrNotNull[0] & 4) == 0)
        {
            // Same layout as the currency codes: a count, then a presence boolean before each
            // entry, appended to any existing list.
            if (this.requests == null)
                this.requests = new ArrayList();
            int requestsLength = in.readInt();
            for (int i = 0; i < requestsLength; ++i)
            {
                boolean b = in.readBoolean();
                if (b)
                {
                    PricingRequest request = (PricingRequest) in.readObject();
                    this.requests.add(request);
                }
                else
                    this.requests.add(null);
            }
        }
        else
            this.requests = null;
    }
    
    public void writeExternal(ObjectOutput out) throws IOException
    {
        super.writeExternal(out);
        // Writes the flag byte first, then each non-null field in the order readExternal expects.
        // For example, with no display customization, codes ["EUR", null] and no requests, the
        // flag byte is 1|4 = 5, followed by int 2, true, "EUR", false.
        byte[] nullOrNotNull = new byte[1];
        if (this.displayCustomization == null)
            nullOrNotNull[0] |= 1;
        if (this.requestedCurrencyCodes == null)
            nullOrNotNull[0] |= 2;
        if (this.requests == null)
            nullOrNotNull[0] |= 4;
        out.write(nullOrNotNull);
        if (this.displayCustomization != null)
            out.writeObject(this.displayCustomization);
        if (this.requestedCurrencyCodes != null)
        {
            // The count comes before the entries so the reader knows how many presence flags to
            // consume.
            out.writeInt(this.requestedCurrencyCodes.size());
            Iterator it = this.requestedCurrencyCodes.iterator();
            while (it.hasNext())
            {
                String requestedCurrencyCode = (String) it.next();
                boolean b = requestedCurrencyCode != null;
                out.writeBoolean(b);
                if (b)
                {
                    out.writeObject(requestedCurrencyCode);
                }
            }
        }
        if (this.requests != null)
        {
            out.writeInt(this.requests.size());
            Iterator it = this.requests.iterator();
            while (it.hasNext())
            {
                PricingRequest request = (PricingRequest) it.next();
                boolean b = request != null;
                out.writeBoolean(b);
                if (b)
                {
                    out.writeObject(request);
                }
            }
        }
    }
}
