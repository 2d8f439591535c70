package com.dalrotia.ocg.objectmodel.middleware.service.fare.minirules;

import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.common.pricing.PricingProposal;
import com.dalrotia.ocg.objectmodel.common.response.Output;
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
 * Result value object for a mini-rules call. It holds the originating request plus a lazily
 * created list of pricing proposals, where a null list behaves as an empty one.
 */
public class MiniRulesOutput extends EntityImpl implements Output {
    private MiniRulesInput request;

    private List response;

    /**
     * Gets the request.
     * 
     * @return the request.
     */
    public MiniRulesInput getRequest() {
        return request;
    }

    /**
     * Sets the request.
     * 
     * @param request
     *            the request to set.
     */
    public void setRequest(final MiniRulesInput request) {
        this.request = request;
    }

    /**
     * Returns the number of responses in this output.
     * 
     * @return this output number of responses.
     */
    public int getResponseSize() {
        if (response == null) {
            return 0;
        }

        return response.size();
    }

    /**
     * Checks if this output is empty.
     * 
     * @return <code>true</code> if this output is empty, otherwise returns <code>false</code>.
     */
    public boolean isResponseEmpty() {
        if (response == null) {
            return true;
        }

        return response.isEmpty();
    }

    /**
     * Removes all responses from this output.
     */
    public void clearResponse() {
        if (response == null) {
            return;
        }

        response.clear();
    }

    /**
     * Checks if this output contains the specified response.
     * 
     * @param response
     *            a response.
     * @return <code>true</code> if the specified response is in this output, otherwise returns
     *         <code>false</code>.
     */
    public boolean containsResponse(final PricingProposal response) {
        if (this.response == null) {
            return false;
        }

        return this.response.contains(response);
    }

    /**
     * Returns an iterator over the responses in this output.
     * 
     * @return an iterator over the responses in this output.
     */
    public Iterator getResponseIterator() {
        if (response == null) {
            return EmptyIterator.getInstance();
        }

        return response.iterator();
    }

    /**
     * Includes a response into this output.
     * 
     * @param response
     *            a response.
     * @return <code>true</code> if the specified response was added into this output, otherwise
     *         returns <code>false</code>.
     */
    public boolean addResponse(final PricingProposal response) {
        if (this.response == null) {
            this.response = new ArrayList();
        }

        // The list is created on the first add. Null and duplicate proposals are accepted, and
        // this returns true.
        return this.response.add(response);
    }

    /**
     * Removes a response from this output.
     * 
     * @param response
     *            a response.
     * @return <code>true</code> if the specified response was removed from this output, otherwise
     *         returns <code>false</code>.
     */
    public boolean removeResponse(final PricingProposal response) {
        if (this.response == null) {
            return false;
        }

        return this.response.remove(response);
    }

    /**
     * Returns the response at the specified position in this output.
     * 
     * @param index
     *            the position of a response.
     * @return the response at the specified position in this output.
     * @throws IndexOutOfBoundsException
     *             if the given <code>index</code> is out of range (
     *             <code>index &lt 0 || index &gt= this.getResponseSize</code>).
     */
    public PricingProposal getResponseAt(final int index) {
        if (response == null) {
            throw new IndexOutOfBoundsException();
        }

        return (PricingProposal)response.get(index);
    }

    /**
     * Inserts the specified response at the specified position in this output.
     * 
     * @param index
     *            the position to insert a response.
     * @param response
     *            a response.
     * @throws IndexOutOfBoundsException
     *             if the given <code>index</code> is out of range (
     *             <code>index &lt 0 || index &gt this.getResponseSize</code>).
     */
    public void addResponseAt(final int index, final PricingProposal response) {
        // With no list yet, only index 0 is valid, as for an empty list.
        if (this.response == null) {
            if (index != 0) {
                throw new IndexOutOfBoundsException();
            }

            this.response = new ArrayList();
        }

        this.response.add(index, response);
    }

    /**
     * Removes the response at the specified position in this output.
     * 
     * @param index
     *            the position of a response.
     * @return the response at the specified position in this output.
     * @throws IndexOutOfBoundsException
     *             if the given <code>index</code> is out of range (
     *             <code>index &lt 0 || index &gt= this.getResponseSize</code>).
     */
    public PricingProposal removeResponseAt(final int index) {
        if (response == null) {
            throw new IndexOutOfBoundsException();
        }

        return (PricingProposal)response.remove(index);
    }

    /**
     * Sorts the response in this output according to the order induced by the specified comparator.
     * All elements in this output must be mutually comparable using the specified comparator.
     * 
     * @param cmp
     *            the comparator to be used to sort the list.
     */
    public void sortResponse(final Comparator cmp) {
        if (response == null) {
            return;
        }

        Collections.sort(response, cmp);
    }

    /**
     * Accepts the specified visitor, which visits this entity and then visits other entities that
     * this entity contains (using {@link #visitChildren}) if {@link Visitor#visit}
     * <code>(Visitable visitedEntity)</code> returns <code>true</code> for this entity.
     * 
     * @param v
     *            the visitor that will visit.
     */
    public void accept(final Visitor v) {
        // A null visitor is ignored. The request and the non-null proposals are visited only when
        // visit returns true for this object.
        if (v == null) {
            return;
        }

        if (!v.visit(this)) {
            return;
        }

        this.visitChildren(v);
    }

    /**
     * Visits the other entities that this entity contains.
     * 
     * @param v
     *            the visitor that will visit.
     * @see #accept
     */
    public void visitChildren(final Visitor v) {
        super.visitChildren(v);

        if (request != null) {
            request.accept(v);
        }

        if (response != null) {
            for (Iterator itResponse = response.iterator(); itResponse.hasNext();) {
                Visitable visitable = (PricingProposal)itResponse.next();
                if (visitable != null) {
                    visitable.accept(v);
                }
            }
        }
    }

    /**
     * Creates and returns a copy of this object.
     * 
     * @return a clone of this instance.
     * @throws CloneNotSupportedException
     *             if the object's class does not support the <code>Cloneable</code> interface.
     *             Subclasses that override the <code>clone</code> method can also throw this
     *             exception to indicate that an instance cannot be cloned.
     */
    public Object clone() throws CloneNotSupportedException {
        // This is a shallow copy: the request and the proposals are shared with the original. Only
        // the list container is duplicated, through its public clone method found reflectively,
        // and any failure there becomes CloneNotSupportedException.
        MiniRulesOutput copy = (MiniRulesOutput)super.clone();

        // shallow copy
        copy.request = request;

        if (response != null) {
            try {
                copy.response = (List)response.getClass().getMethod("clone", new Class[0]).invoke(response,
                        new Object[0]);
            } catch (Exception ex) {
                throw new CloneNotSupportedException(ex.getMessage());
            }
        }

        return copy;
    }

    /**
     * Compares two VOs for equality.
     * 
     * @param object
     *            the reference object with which to compare.
     * @return <code>true</code> if this object is the same as the <code>object</code> argument;
     *         <code>false</code> otherwise.
     */
    public boolean equals(final Object object) {
        if (object == null || !(object instanceof MiniRulesOutput)) {
            return false;
        }

        // Only request and response are compared; inherited state takes no part. This matches
        // hashCode, which starts from a fixed constant instead of the superclass hash.
        boolean eq = true;

        MiniRulesOutput other = (MiniRulesOutput)object;

        // request
        eq = eq && (this.request == null ? other.request == null : this.request.equals(other.request));

        // response
        if (this.response == null) {
            // A null response list equals an empty one; otherwise entries are compared position by
            // position.
            eq = eq && (other.response == null || other.response.isEmpty());
        } else if (other.response == null) {
            eq = eq && (this.response == null || this.response.isEmpty());
        } else {
            eq = eq && this.response.equals(other.response);
        }

        return eq;
    }

    /**
     * Returns a hash code value for the object.
     * 
     * @return a hash code value for this object.
     */
    public int hashCode() {
        // Null and empty response lists both add 0, consistent with equals. Sums wrap on overflow.
        int hc = 314159;

        // request
        hc += (request == null ? 0 : request.hashCode());

        // response
        hc += (response != null && !response.isEmpty() ? response.hashCode() : 0);

        return hc;
    }

    /**
     * Reads the content of this VO using the supplied <code>DataInput</code> instance.
     * 
     * @param in
     *            data input.
     * @throws IOException
     *             if an I/O error occurs.
     * @throws ClassNotFoundException
     *             if the class is not defined in the virtual machine.
     */
    public void readExternal(final ObjectInput in) throws IOException, ClassNotFoundException {
        // 1 - nulls
        byte[] nullOrNotNull = new byte[1];
        // Reads in exactly the order writeExternal writes. Unlike the input class, there is no
        // superclass part before the flag byte.
        in.readFully(nullOrNotNull);

        // 2 - request
        if ((nullOrNotNull[0] & 0x01) == 0) { // Not null
            this.request = (MiniRulesInput)in.readObject();
        } else {
            this.request = null;
        }

        // 3 - response
        if ((nullOrNotNull[0] & 0x02) == 0) { // Not null
            // An existing list is reused, and the entries read are appended to it.
            if (this.response == null) {
                this.response = new ArrayList();
            }

            int responseLength = in.readInt();

            for (int i = 0; i < responseLength; i++) {
                boolean b = in.readBoolean();

                if (b) {
                    PricingProposal response = (PricingProposal)in.readObject();
                    this.response.add(response);
                } else {
                    this.response.add(null);
                }
            }
        } else {
            this.response = null;
        }
    }

    /**
     * Writes the content of this VO to the passed <code>DataOutput</code> instance.
     * 
     * @param out
     *            data output.
     * @throws IOException
     *             if an I/O error occurs.
     */
    public void writeExternal(final ObjectOutput out) throws IOException {
        // 1 - nulls
        byte[] nullOrNotNull = new byte[1];
        // Same layout as the input's stream: one flag byte where a set bit means null, with 0x01
        // for request and 0x02 for response. Example: a request with no response list gives 0x02.
        // An empty response list gives 0x00 followed by a count of 0.
        if (this.request == null) {
            nullOrNotNull[0] |= 0x01;
        }
        if (this.response == null) {
            nullOrNotNull[0] |= 0x02;
        }
        out.write(nullOrNotNull);

        // 2 - request
        if (this.request != null) {
            // The request is written as a nested object, so its own writeExternal runs inside this
            // stream.
            out.writeObject(this.request);
        }

        // 3 - response
        if (this.response != null) {
            // Writes the size, then for each entry a presence boolean, followed by the proposal
            // only when it is non-null, so null entries keep their positions.
            out.writeInt(this.response.size());

            for (Iterator it = this.response.iterator(); it.hasNext();) {
                PricingProposal response = (PricingProposal)it.next();
                boolean b = (response != null);

                out.writeBoolean(b);

                if (b) {
                    out.writeObject(response);
                }
            }
        }
    }

}
