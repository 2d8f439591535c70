package com.dalrotia.ocg.objectmodel.travelshopper.request;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.common.request.Input;
import com.dalrotia.ocg.objectmodel.middleware.request.CoreAvailabilityInputDelta;
import com.dalrotia.ocg.objectmodel.travelshopper.framework.openconnector.DisplayCustomization;
import com.dalrotia.ocg.objectmodel.util.EmptyIterator;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

/**
 * Adds a changes delta, a display customization and a list of requests to the ticket held by
 * SubsequentInput. The requests list stays null until the first add, and every reader treats a
 * null list as empty.
 */
public class SubsequentAvailabilityInput extends SubsequentInput implements Input, Entity
{
    /**
     * Storage for property changesOnPreviousInput.
     */
    private CoreAvailabilityInputDelta changesOnPreviousInput;

    /**
     * Storage for property displayCustomization.
     */
    private DisplayCustomization displayCustomization;

    /**
     * Storage for property requests.
     */
    private List requests;


    /**
     * Getter for the property changesOnPreviousInput.
     *
     * @return The value of changesOnPreviousInput.
     */
    public CoreAvailabilityInputDelta getChangesOnPreviousInput() {
        return this.changesOnPreviousInput;
    }
    /**
     * Setter for the property changesOnPreviousInput.
     *
     * @param  changesOnPreviousInput  The new value of property changesOnPreviousInput.
     */
    public void setChangesOnPreviousInput(CoreAvailabilityInputDelta changesOnPreviousInput) {
        this.changesOnPreviousInput = changesOnPreviousInput;
    }

    /**
     * Getter for the property displayCustomization.
     *
     * @return The value of displayCustomization.
     */
    public DisplayCustomization getDisplayCustomization() {
        return this.displayCustomization;
    }
    /**
     * Setter for the property displayCustomization.
     *
     * @param  displayCustomization  The new value of property displayCustomization.
     */
    public void setDisplayCustomization(DisplayCustomization displayCustomization) {
        this.displayCustomization = displayCustomization;
    }

    /**
     * Returns the number of elements for the property requests.
     *
     * @return number of elements for the property requests.
     */
    public int getRequestsSize() {
        if(requests == null)
            return 0;
        return requests.size();
    }
    /**
     * Checks if the collection for the property requests is empty.
     *
     * @return true is the collection for the property requests is empty.
     */
    public boolean isRequestsEmpty() {
        if(requests == null)
            return true;
        return requests.isEmpty();
    }
    /**
     * Removes all the elements of the collection for the property requests.
     */
    public void clearRequests() {
        if(requests == null)
            return;
        requests.clear();
    }
    /**
     * Checks if the collection for the property requests contains the specified element.
     *
     * @param  request  The element being checked for its presence within the collection for the property requests.
     * @return true if the collection for the property requests contains the specified element.
     */
    public boolean containsRequest(ProductAvailabilityTransactionReference request) {
        if(this.requests == null)
            return false;
        return requests.contains(request);
    }
    /**
     * Returns an iterator over the elements of the collection for the property requests.
     *
     * @return an Iterator over the elements of the collection for the property requests.
     */
    public Iterator getRequestsIterator() {
        if(requests == null)
            return EmptyIterator.getInstance();
        return requests.iterator();
    }
    /**
     * Adds request to the collection for the property requests.
     *
     * @param  request  The element to be added to the collection for the property requests.
     */
    public boolean addRequest(ProductAvailabilityTransactionReference request) {
        if(requests == null)
            this.requests = new ArrayList();
        return requests.add(request);
    }
    /**
     * Removes request from the collection for the property requests.
     *
     * @param  request  The element to be removed from the collection for the property requests.
     */
    public boolean removeRequest(ProductAvailabilityTransactionReference request) {
        if(requests == null)
            return false;
        return requests.remove(request);
    }
    /**
     * Retreives the element at the specified position of the collection for the property requests.
     *
     * @param  index  The position in the collection of the requests property.
     */
    public ProductAvailabilityTransactionReference getRequestAt(int index) {
        // A list that was never created raises the same exception an empty list would for any
        // index.
        if(requests == null)
            throw new IndexOutOfBoundsException();
        return (ProductAvailabilityTransactionReference)requests.get(index);
    }
    /**
     * Adds the element at the specified position of the collection for the property requests.
     *
     * @param  index  The position in the collection of the requests property.
     * @param  request  The element to be added to the collection for the property requests.
     */
    public void addRequestAt(int index, ProductAvailabilityTransactionReference request) {
        if(requests == null) {
            // On a list not yet created only index 0 is valid, just as for an empty list of size
            // 0.
            if(index != 0)
                throw new IndexOutOfBoundsException();
            this.requests = new ArrayList();
        }
        requests.add(index, request);
    }
    /**
     * Removes the element at the specified position of the collection for the property requests.
     *
     * @param  index  The position in the collection of the requests property.
     */
    public ProductAvailabilityTransactionReference removeRequestAt(int index) {
        if(requests == null)
            throw new IndexOutOfBoundsException();
        return (ProductAvailabilityTransactionReference)requests.remove(index);
    }

    public void sortRequests(Comparator cmp) {
        if(requests == null)
            return;
        // A null comparator means natural ordering, which needs the elements to be Comparable.
        Collections.sort(requests, cmp);
    }

    public void accept(com.dalrotia.ocg.objectmodel.util.Visitor visitor) {
        if(visitor == null)
            return;
        // A false return from visit skips every child of this node.
        if(visitor.visit((com.dalrotia.ocg.objectmodel.util.Visitable)this) == false)
            return;
        visitChildren(visitor);
    }

    public void visitChildren(com.dalrotia.ocg.objectmodel.util.Visitor visitor) {
        // Children are visited in a fixed order: the parent's children, then the delta, the
        // customization, and each non-null request in list order.
        super.visitChildren(visitor);
        if(changesOnPreviousInput != null)
            changesOnPreviousInput.accept(visitor);
        if(displayCustomization != null)
            displayCustomization.accept(visitor);
        if(requests != null) {
            for(Iterator itRequests = requests.iterator(); itRequests.hasNext(); ) {
                com.dalrotia.ocg.objectmodel.util.Visitable visitable = (ProductAvailabilityTransactionReference)itRequests.next();
                if(visitable != null)
                    visitable.accept(visitor);
            }
        }
    }

    public Object clone() throws CloneNotSupportedException {
        SubsequentAvailabilityInput copy = (SubsequentAvailabilityInput)super.clone();
        // The delta and the customization are shared with the copy, not cloned.
        copy.changesOnPreviousInput = changesOnPreviousInput;
        copy.displayCustomization = displayCustomization;
        if(requests != null) {
            try {
                // Only the list is copied and its elements are shared. The list's class must
                // expose a public clone method, as ArrayList does, or CloneNotSupportedException
                // is thrown.
                copy.requests = (List)requests.getClass().getMethod("clone", null).invoke(requests, null);
            } catch(Exception ex) {
                throw new CloneNotSupportedException(ex.getMessage());
            }
        }
        return copy;
    }

    public boolean equals(Object object) {
        if((object == null) || !(object instanceof SubsequentAvailabilityInput))
            return false;
        boolean eq = super.equals(object);
        SubsequentAvailabilityInput other = (SubsequentAvailabilityInput)object;
        eq = eq && ((changesOnPreviousInput == null) ? other.changesOnPreviousInput == null : changesOnPreviousInput.equals(other.changesOnPreviousInput));
        eq = eq && ((displayCustomization == null) ? other.displayCustomization == null : displayCustomization.equals(other.displayCustomization));
        // A null list and an empty list count as equal, whichever side is null.
        if(requests == null)
            eq = eq && ((other.requests == null) || other.requests.isEmpty());
        else if(other.requests == null)
            eq = eq && ((requests == null) || requests.isEmpty());
        else
            eq = eq && requests.equals(other.requests);
        return eq;
    }

    public int hashCode() {
        int hc = super.hashCode();
        hc += (changesOnPreviousInput == null) ? 0 : changesOnPreviousInput.hashCode();
        hc += (displayCustomization == null) ? 0 : displayCustomization.hashCode();
        // Null and empty lists both add 0, which keeps hashCode consistent with equals.
        hc += (requests == null) || requests.isEmpty() ? 0 : requests.hashCode();
        return hc;
    }

    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
        // The read order must mirror writeExternal exactly: the parent's data, then the flag byte,
        // then each non-null field in bit order.
        super.readExternal(in);
        byte[] nullOrNotNull = new byte[1];
        in.readFully(nullOrNotNull);
        // A set bit means the field was null and no data follows for it.
        if((nullOrNotNull[0] & (1 << 0)) == 0)
            changesOnPreviousInput = (com.dalrotia.ocg.objectmodel.middleware.request.CoreAvailabilityInputDelta)in.readObject();
        else
            changesOnPreviousInput = null;
        if((nullOrNotNull[0] & (1 << 1)) == 0)
            displayCustomization = (DisplayCustomization)in.readObject();
        else
            displayCustomization = null;
        if((nullOrNotNull[0] & (1 << 2)) == 0) {
            if(requests == null)
                requests = new ArrayList();
            int requestsLength = in.readInt();
            for(int i = 0; i < requestsLength; i++) {
                // Each element has its own presence flag, so null entries keep their position in
                // the list.
                boolean b = in.readBoolean();
                if(b) {
                    ProductAvailabilityTransactionReference request = (ProductAvailabilityTransactionReference)in.readObject();
                    requests.add(request);
                } else {
                    requests.add(null);
                }
            }
        } else
            requests = null;
    }

    public void writeExternal(ObjectOutput out) throws IOException {
        super.writeExternal(out);
        // Bit 0 marks a null delta, bit 1 a null customization and bit 2 a null list. For example,
        // if only the list is null the byte is 0x04.
        byte[] nullOrNotNull = new byte[1];
        if(changesOnPreviousInput == null)
            nullOrNotNull[0] |= (1 << 0);
        if(displayCustomization == null)
            nullOrNotNull[0] |= (1 << 1);
        if(requests == null)
            nullOrNotNull[0] |= (1 << 2);
        out.write(nullOrNotNull);
        if(changesOnPreviousInput != null)
            out.writeObject(changesOnPreviousInput);
        if(displayCustomization != null)
            out.writeObject(displayCustomization);
        if(requests != null) {
            // The count comes first so the reader knows how many flag and object pairs follow.
            out.writeInt(requests.size());
            for(Iterator it = requests.iterator(); it.hasNext(); ) {
                ProductAvailabilityTransactionReference request = (ProductAvailabilityTransactionReference)it.next();
                boolean b = request != null;
                out.writeBoolean(b);
                if(b)
                    out.writeObject(request);
            }
        }
    }
}
