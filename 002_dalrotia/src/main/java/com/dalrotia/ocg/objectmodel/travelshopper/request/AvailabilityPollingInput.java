/*
 * Extends SubsequentInput with a lazily created list of ProductAvailabilityTransactionReference
 * entries. The list gets the same null-as-empty operations, visitor traversal, cloning, equality
 * and externalized form as the request list in AvailabilityInput. Each overriding method runs the
 * parent's version first, so the parent's state is visited, compared, hashed and serialized before
 * the list. In the externalized form, the list follows the parent's data and uses its own flag
 * byte.
 */
package com.dalrotia.ocg.objectmodel.travelshopper.request;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.common.request.Input;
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

public class AvailabilityPollingInput extends SubsequentInput implements Input, Entity {

	/**
	 * Raw list of ProductAvailabilityTransactionReference. It stays null until addRequest,
	 * addRequestAt or readExternal creates it, and the methods below treat null as empty.
	 */
	private List requests;

	public AvailabilityPollingInput() {
		super();
	}

	public int getRequestsSize() {
		if (requests == null)
			return 0;

		return requests.size();
	}

	public boolean isRequestsEmpty() {
		if (requests == null)
			return true;

		return requests.isEmpty();
	}

	public void clearRequests() {
		if (requests == null)
			return;

		requests.clear();
	}

	public boolean containsRequest(ProductAvailabilityTransactionReference request) {
		if (requests == null)
			return false;

		return requests.contains(request);
	}

	public Iterator getRequestsIterator() {
		if (requests == null)
			return EmptyIterator.getInstance();

		return requests.iterator();
	}

	public boolean addRequest(ProductAvailabilityTransactionReference request) {
		if (requests == null)
			requests = new ArrayList();

		return requests.add(request);
	}

	public boolean removeRequest(ProductAvailabilityTransactionReference request) {
		if (requests == null)
			return false;

		return requests.remove(request);
	}

	/**
	 * Throws IndexOutOfBoundsException for any index while the list is null, matching an empty
	 * list.
	 */
	public ProductAvailabilityTransactionReference getRequestAt(int index) {
		if (requests == null)
			throw new IndexOutOfBoundsException();

		return (ProductAvailabilityTransactionReference) requests.get(index);
	}

	/**
	 * On a null list only index 0 creates the list; any other index throws and the field stays
	 * null.
	 */
	public void addRequestAt(int index, ProductAvailabilityTransactionReference request) {
		if (requests == null) {
			if (index != 0)
				throw new IndexOutOfBoundsException();
			else
				requests = new ArrayList();
		}

		requests.add(index, request);
	}

	public ProductAvailabilityTransactionReference removeRequestAt(int index) {
		if (requests == null)
			throw new IndexOutOfBoundsException();

		return (ProductAvailabilityTransactionReference) requests.remove(index);
	}

	public void sortRequests(Comparator cmp) {
		if (requests == null)
			return;

		Collections.sort(requests, cmp);
	}
	
 public void accept(Visitor visitor) {
        if (visitor == null)
            return;
        // When visit returns false, the requests and the parent's children are not visited.
        if (!visitor.visit(this))
            return;
        visitChildren(visitor);
    }


    public void visitChildren(Visitor visitor) {
        // The parent's children are visited before the requests, and null entries in the list are
        // skipped.
        super.visitChildren(visitor);
        if (requests != null) {
            Iterator itRequests = requests.iterator();
            while (itRequests.hasNext()) {
                Visitable visitable = (ProductAvailabilityTransactionReference) itRequests.next();
                if (visitable != null)
                    visitable.accept(visitor);
            }
        }
    }

    public Object clone() throws CloneNotSupportedException {
        AvailabilityPollingInput copy = (AvailabilityPollingInput) super.clone();
        if (requests != null) {
            try {
                // Reflective clone of the list: for the ArrayList created here, the copy's list
                // holds the same elements but can be changed independently. Any failure becomes a
                // CloneNotSupportedException.
                copy.requests = (List) requests.getClass().getMethod("clone", null).invoke(requests, null);
            } catch (Exception ex) {
                throw new CloneNotSupportedException(ex.getMessage());
            }
        }
        return copy;
    }

    public boolean equals(Object object) {
        if (object != null && object instanceof AvailabilityPollingInput) {
            // Starts from the parent's comparison, so both the SubsequentInput state and the list
            // must match.
            boolean eq = super.equals(object);
            AvailabilityPollingInput other = (AvailabilityPollingInput) object;
            if (requests == null) {
                // A null list and an empty list count as equal, in either direction.
                eq = eq && (other.requests == null || other.requests.isEmpty());
            } else if (other.requests == null) {
                eq = eq && (requests == null || requests.isEmpty());
            } else {
                eq = eq && requests.equals(other.requests);
            }
            return eq;
        }
        return false;
    }

    public int hashCode() {
        int hc = super.hashCode();
        // An empty list adds nothing, like a null one, so objects that equals treats as equal also
        // hash the same.
        hc += (requests == null || requests.isEmpty()) ? 0 : requests.hashCode();
        return hc;
    }

    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
        // The parent's data comes first in the stream, matching the order used in writeExternal.
        super.readExternal(in);
        byte[] nullOrNotNull = new byte[1];
        in.readFully(nullOrNotNull);
        // Flag bit 1 set means the list was null when written, so no count or entries follow.
        if ((nullOrNotNull[0] & 1) == 0) {
            if (requests == null)
                requests = new ArrayList();
            int requestsLength = in.readInt();
            for (int i = 0; i < requestsLength; ++i) {
                // A false marker restores a null entry at the same position; true means an object
                // follows.
                boolean b = in.readBoolean();
                if (b) {
                	ProductAvailabilityTransactionReference request = (ProductAvailabilityTransactionReference) in.readObject();
                    requests.add(request);
                } else
                    requests.add(null);
            }
        } else
            requests = null;

    }

    public void writeExternal(ObjectOutput out) throws IOException {
        // The parent's data must be written before this class's flag byte, because readExternal
        // reads them in that order.
        super.writeExternal(out);
        byte[] nullOrNotNull = new byte[1];
        if (requests == null)
            nullOrNotNull[0] |= 1;
        // The flag byte is 1 when the list is null and 0 otherwise. Otherwise the size, then a
        // presence boolean and an optional object for each entry, follow.
        out.write(nullOrNotNull);
        if (requests != null) {
            out.writeInt(requests.size());
            Iterator it = requests.iterator();
            while (it.hasNext()) {
            	ProductAvailabilityTransactionReference request = (ProductAvailabilityTransactionReference) it.next();
                boolean b = request != null;
                out.writeBoolean(b);
                if (b)
                    out.writeObject(request);
            }
        }

    }

}
