/*
 * Holds a trip input and an ordered list of distinct requests that together form a quotation
 * input. The request list starts as null and is created on first add or on deserialization. The
 * size, empty, contains and iterator queries, as well as equals and hashCode, treat a null list
 * the same as an empty one. Visitor traversal runs through the trip input first and then each
 * request. The custom serialization form begins with a null-flag byte, which readExternal must
 * consume in the same field order writeExternal produces.
 */
package com.dalrotia.ocg.objectmodel.middleware.service.fare.itineraryinformativequotation;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.common.request.Input;
import com.dalrotia.ocg.objectmodel.middleware.shopper.ShopperCoreTripInput;
import com.dalrotia.ocg.objectmodel.middleware.shopper.ShopperDistinctRequest;
import com.dalrotia.ocg.objectmodel.util.EmptyIterator;
import com.dalrotia.ocg.objectmodel.util.Visitable;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public class ItineraryInformativeQuotationInput extends EntityImpl implements Input, Entity {

    private ShopperCoreTripInput coreTripInput;

    /**
     * Raw list of ShopperDistinctRequest elements, where null entries are allowed; it stays null
     * until addRequest, addRequestAt with index 0 or readExternal creates it.
     */
    private List requests;

    public ItineraryInformativeQuotationInput() {}

    public ShopperCoreTripInput getCoreTripInput() {
        return coreTripInput;
    }

    public void setCoreTripInput(ShopperCoreTripInput coreTripInput) {
        this.coreTripInput = coreTripInput;
    }

    public int getRequestsSize() {
        if (requests == null) return 0;
        return requests.size();
    }

    public boolean isRequestsEmpty() {
        if (requests == null) return true;
        return requests.isEmpty();
    }

    public void clearRequests() {
        if (requests == null) return;
        requests.clear();
    }

    public boolean containsRequest(ShopperDistinctRequest request) {
        if (requests == null) return false;
        return requests.contains(request);
    }

    public Iterator getRequestsIterator() {
        if (requests == null) return EmptyIterator.getInstance();
        return requests.iterator();
    }

    public boolean addRequest(ShopperDistinctRequest request) {
        if (requests == null) requests = new ArrayList();
        return requests.add(request);
    }

    public boolean removeRequest(ShopperDistinctRequest request) {
        if (requests == null) return false;
        return requests.remove(request);
    }

    public ShopperDistinctRequest getRequestAt(int index) {
        // With no list yet, every index is out of range, so this throws IndexOutOfBoundsException
        // rather than failing on the null field.
        if (requests == null) throw new IndexOutOfBoundsException();
        return (ShopperDistinctRequest) requests.get(index);
    }

    public void addRequestAt(int index, ShopperDistinctRequest request) {
        if (requests == null) {
            // On an absent list only index 0 is valid, just as on an empty ArrayList; any other
            // index throws and leaves the field null.
            if (index == 0) requests = new ArrayList();
            else throw new IndexOutOfBoundsException();
        }
        requests.add(index, request);
    }

    public ShopperDistinctRequest removeRequestAt(int index) {
        if (requests == null) throw new IndexOutOfBoundsException();
        return (ShopperDistinctRequest) requests.remove(index);
    }

    public void sortRequests(Comparator comparator) {
        if (requests == null) return;
        Collections.sort(requests, comparator);
    }

    public void accept(Visitor visitor) {
        if (visitor == null) return;
        // A false return from visit prunes the traversal, so neither the trip input nor any
        // request is visited.
        if (!visitor.visit(this)) return;
        this.visitChildren(visitor);
    }

    public void visitChildren(Visitor visitor) {
        // Visit order is whatever the superclass visits, then the trip input, then each non-null
        // request in list order.
        super.visitChildren(visitor);
        if (coreTripInput != null) coreTripInput.accept(visitor);
        if (requests != null) {
            Iterator i = requests.iterator();
            while (i.hasNext()) {
                Visitable visitable = (ShopperDistinctRequest) i.next();
                if (visitable != null) visitable.accept(visitor);
            }
        }
    }

    public Object clone() throws CloneNotSupportedException {
        ItineraryInformativeQuotationInput clone = (ItineraryInformativeQuotationInput) super.clone();
        // The trip input is shared by reference; only the list container is copied below, through
        // its public clone found by reflection, so the elements are shared as well.
        clone.coreTripInput = coreTripInput;
        if (requests != null) {
            try {
                Method m = requests.getClass().getMethod("clone", new Class[] {});
                clone.requests = (List) m.invoke(requests, new Object[] {});
            } catch (Exception e) {
                // Any reflective failure, such as a list class with no public clone, surfaces as
                // CloneNotSupportedException carrying the original message.
                throw new CloneNotSupportedException(e.getMessage());
            }
        }
        return clone;
    }

    public boolean equals(Object o) {
        if (o == null || !(o instanceof ItineraryInformativeQuotationInput)) return false;
        boolean result = true;
        ItineraryInformativeQuotationInput other = (ItineraryInformativeQuotationInput) o;
        result = result && (this.coreTripInput == null ? other.coreTripInput == null : this.coreTripInput.equals(other.coreTripInput));
        // A null list and an empty list count as equal; for example, a fresh instance equals one
        // whose only request was added and then removed.
        if (this.requests == null) result = result && (other.requests == null || other.requests.isEmpty());
        else if (other.requests == null) result = result && (this.requests == null || this.requests.isEmpty());
        else result = result && this.requests.equals(other.requests);
        return result;
    }

    public int hashCode() {
        // Sums a fixed seed with each field's hash, so with a null trip input and a null or empty
        // list the result is 314159, which keeps null and empty lists hashing alike as equals
        // requires.
        int result = 314159;
        result += coreTripInput == null ? 0 : coreTripInput.hashCode();
        result += (requests == null || requests.isEmpty()) ? 0 : requests.hashCode();
        return result;
    }

    public void readExternal(ObjectInput s) throws IOException, ClassNotFoundException {
        byte[] nullOrNotNull = new byte[1];
        s.readFully(nullOrNotNull);
        // Bit 1 set means the trip input was null when written; otherwise the object follows
        // directly, so fields must be read in exactly the order writeExternal wrote them.
        if ((nullOrNotNull[0] & 1) == 0) {
            coreTripInput = (ShopperCoreTripInput) s.readObject();
        } else {
            coreTripInput = null;
        }
        if ((nullOrNotNull[0] & 2) == 0) {
            // A list that is already present is kept, and the elements read are appended to it.
            if (requests == null) requests = new ArrayList();
            int requestsLength = s.readInt();
            for (int requestsLoop = 0; requestsLoop < requestsLength; requestsLoop++) {
                // Each element is preceded by a presence marker, so null entries keep their
                // positions; for example, [a, null] arrives as count 2, true, a, false.
                boolean b = s.readBoolean();
                if (b) {
                    ShopperDistinctRequest request = (ShopperDistinctRequest) s.readObject();
                    requests.add(request);
                } else {
                    requests.add(null);
                }
            }
        } else {
            requests = null;
        }
    }

    public void writeExternal(ObjectOutput s) throws IOException {
        // one bit per field, set when the field is null
        byte[] nullOrNotNull = new byte[1];
        if (coreTripInput == null) nullOrNotNull[0] |= 1;
        // With a null trip input and a non-null list the byte is 1; with both null it is 3 and
        // nothing else is written.
        if (requests == null) nullOrNotNull[0] |= 2;
        s.write(nullOrNotNull);
        if (coreTripInput != null) {
            s.writeObject(coreTripInput);
        }
        if (requests != null) {
            // The count goes first so that readExternal knows how many marker and object pairs
            // follow.
            s.writeInt(requests.size());
            for (Iterator iter = requests.iterator(); iter.hasNext();) {
                ShopperDistinctRequest request = (ShopperDistinctRequest) iter.next();
                boolean b = request != null;
                s.writeBoolean(b);
                if (b) {
                    s.writeObject(request);
                }
            }
        }
    }
}
