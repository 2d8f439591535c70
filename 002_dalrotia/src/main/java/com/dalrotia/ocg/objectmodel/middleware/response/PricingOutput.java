package com.dalrotia.ocg.objectmodel.middleware.response;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.common.response.ErrorBindable;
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
 * Holds a list of PricingSolutionBundle responses. The list stays null until the first add, and
 * every accessor treats null like an empty list.
 */
public class PricingOutput extends EntityImpl implements ErrorBindable, Output, Entity {

    /**
     * List of result
     */
private List responses;

    /**
     * Gets the length of the list responses
     * 
     * @return the number of elements in the list responses
     */
    public int getResponsesSize() {
        if (responses == null) {
            return 0;
        }
        return responses.size();
    }

    /**
     * Indicates whether list responses contains elements
     * 
     * @return true if the list responses is empty
     */
    public boolean isResponsesEmpty() {
        if (responses == null) {
            return true;
        }
        return responses.isEmpty();
    }

    /**
     * Empties the list responses
     */
    public void clearResponses() {
        if (responses == null) {
            return;
        }
        responses.clear();
    }

    /**
     * Checks if the list contains the given element
     * 
     * @param response element whose presence in the list is to be tested
     * @return true if the list contains the specified element
     */
    public boolean containsResponse(final PricingSolutionBundle response) {
        if (responses == null) {
            return false;
        }
        return responses.contains(response);
    }

    /**
     * Gets an Iterator on the list responses
     * 
     * @return an Iterator on the list responses
     */
    public Iterator getResponsesIterator() {
        if (responses == null) {
            // No list is created just to iterate an absent one.
            return EmptyIterator.getInstance();
        }
        return responses.iterator();
    }

    /**
     * Appends the specified element to the end of this list responses
     * 
     * @param response element to be appended to this list
     * @return true (as per the general contract of Collection.add)
     */
    public boolean addResponse(final PricingSolutionBundle response) {
        if (responses == null) {
            // The list is created lazily here; null elements are accepted and kept.
            responses = new ArrayList();
        }
        return responses.add(response);
    }

    /**
     * Removes the first occurrence in list responses of the specified element
     * 
     * @param response element to be removed from this list
     * @return true if this list contained the specified element
     */
    public boolean removeResponse(final PricingSolutionBundle response) {
        if (responses == null) {
            return false;
        }
        return responses.remove(response);
    }

    /**
     * Returns the element at the specified position of the list responses
     * 
     * @param index index of the element to return
     * @return The element at the specified position in this list
     * @throws IndexOutOfBoundsException if (index < 0 || index >= getResponsesSize())
     */
    public PricingSolutionBundle getResponseAt(final int index) {
        if (responses == null) {
            // A missing list behaves like an empty one, so every index is out of range.
            throw new IndexOutOfBoundsException();
        }
        return (PricingSolutionBundle) responses.get(index);
    }

    /**
     * Inserts the specified element at the specified position of the list responses
     * 
     * @param index index at which the specified element is to be inserted
     * @param response element to be inserted
     * @throws IndexOutOfBoundsException if (index < 0 || index > getResponsesSize())
     */
    public void addResponseAt(final int index, final PricingSolutionBundle response) {
        if (responses == null) {
            // With no list yet only index 0 is valid, matching insertion into an empty list.
            if (index != 0) {
                throw new IndexOutOfBoundsException();
            }
            responses = new ArrayList();
        }
        responses.add(index, response);
    }

    /**
     * Removes the element at the specified position of the list responses
     * 
     * @param index the index of the element to removed
     * @return the element that was removed from the list
     * @throws IndexOutOfBoundsException if (index < 0 || index >= getResponsesSize())
     */
    public PricingSolutionBundle removeResponseAt(final int index) {
        if (responses == null) {
            throw new IndexOutOfBoundsException();
        }
        return (PricingSolutionBundle) responses.remove(index);
    }

    /**
     * Sorts the list responses according to the order induced by the specified comparator.
     * All elements in this list must be mutually comparable using the specified comparator.
     * 
     * @param cmp the comparator to determine the order of the list. A null value indicates that the elements' natural
     * ordering should be used.
     * @throws ClassCastException if the list contains elements that are not mutually comparable using the specified comparator.
     */
    public void sortResponses(final Comparator cmp) {
        if (responses == null) {
            return;
        }
        Collections.sort(responses, cmp);
    }

    /**
     * @see com.dalrotia.ocg.objectmodel.util.Visitable#accept(com.dalrotia.ocg.objectmodel.util.Visitor)
     */
    @Override
    public void accept(final Visitor visitor) {
        // A null visitor is ignored. A visitor whose visit returns false stops the descent into
        // the responses.
        if (visitor == null) {
            return;
        }
        if (!visitor.visit(this)) {
            return;
        }
        visitChildren(visitor);
    }

    /**
     * Visits the children of this object
     * 
     * @param visitor the visitor that should visit the children
     */
    @Override
    public void visitChildren(final Visitor visitor) {
        super.visitChildren(visitor);
        if (responses != null) {
            for (final Iterator itResponses = responses.iterator(); itResponses.hasNext();) {
                // Null entries in the list are skipped rather than visited.
                final Visitable visitable = (PricingSolutionBundle) itResponses.next();
                if (visitable != null) {
                    visitable.accept(visitor);
                }
            }
        }
    }

    /**
     * @see java.lang.Object#clone()
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        final PricingOutput copy = (PricingOutput) super.clone();
        if (responses != null) {
            try {
                // The list is cloned through its public clone method, so the copy gets its own
                // list but shares the bundle objects. A list type without such a method fails as
                // CloneNotSupportedException.
                copy.responses = (List) responses.getClass().getMethod("clone", (Class[]) null).invoke(responses, (Object[]) null);
            } catch (final Exception ex) {
                throw new CloneNotSupportedException(ex.getMessage());
            }
        }
        return copy;
    }

    /**
     * @see java.lang.Object#equals(java.lang.Object)
     */
    @Override
    public boolean equals(final Object object) {
        if (object != null && object instanceof PricingOutput) {
            boolean eq = true;
            final PricingOutput other = (PricingOutput) object;
            if (responses == null) {
                // A null list equals an empty one, so an object with no list and one with an
                // emptied list compare equal.
                eq = eq && (other.responses == null || other.responses.isEmpty());
            } else if (other.responses == null) {
                eq = eq && (responses == null || responses.isEmpty());
            } else {
                eq = eq && responses.equals(other.responses);
            }
            return eq;
        }
        return false;
    }

    /**
     * @see java.lang.Object#hashCode()
     */
    @Override
    public int hashCode() {
        int hc = 314159;
        // Null and empty both add 0, which keeps the hash consistent with equals treating them
        // alike.
        hc += responses == null || responses.isEmpty() ? 0 : responses.hashCode();
        return hc;
    }

    /**
     * @see java.io.Externalizable#readExternal(java.io.ObjectInput)
     */
    @Override
    public void readExternal(final ObjectInput in) throws IOException, ClassNotFoundException {
        final byte[] nullOrNotNull = new byte[1];
        in.readFully(nullOrNotNull);
        if ((nullOrNotNull[0] & 0x01) == 0) {
            if (responses == null) {
                responses = new java.util.ArrayList();
            }
            // Each entry is a presence boolean followed by the bundle only when true, so null
            // entries survive the round trip. A count of zero or less adds nothing.
            final int responsesLength = in.readInt();
            for (int i = 0; i < responsesLength; i++) {
                final boolean b = in.readBoolean();
                if (b) {
                    final PricingSolutionBundle response = (PricingSolutionBundle) in.readObject();
                    responses.add(response);
                } else {
                    responses.add(null);
                }
            }
        } else {
            responses = null;
        }
    }

    /**
     * @see java.io.Externalizable#writeExternal(java.io.ObjectOutput)
     */
    @Override
    public void writeExternal(final ObjectOutput out) throws IOException {
        final byte[] nullOrNotNull = new byte[1];
        if (responses == null) {
            nullOrNotNull[0] |= 0x01;
        }
        // For example, a list [b1, null] writes flag 0x00, int 2, true, b1, false. A null list
        // writes only the flag byte 0x01.
        out.write(nullOrNotNull);
        if (responses != null) {
            out.writeInt(responses.size());
            for (final Iterator it = responses.iterator(); it.hasNext();) {
                final PricingSolutionBundle response = (PricingSolutionBundle) it.next();
                final boolean b = response != null;
                out.writeBoolean(b);
                if (b) {
                    out.writeObject(response);
                }
            }
        }
    }

}
