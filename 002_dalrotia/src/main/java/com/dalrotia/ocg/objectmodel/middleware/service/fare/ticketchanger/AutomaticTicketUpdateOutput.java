package com.dalrotia.ocg.objectmodel.middleware.service.fare.ticketchanger;

import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.common.response.Output;
import com.dalrotia.ocg.objectmodel.util.EmptyIterator;
import com.dalrotia.ocg.objectmodel.util.Visitable;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

/**
 * AutomaticTicketUpdateOutput
 */
public class AutomaticTicketUpdateOutput extends EntityImpl implements Output {
    private AutomaticTicketUpdateInput input;
    
    /**
     * Stays null until the first add; every accessor below treats null the same as an empty list.
     */
    private List ticketUpdateResponses;
    
    /**
     * Gets input.
     * 
     * @return input.
     */
    public AutomaticTicketUpdateInput getInput() {
        return input;
    }
    
    /**
     * Sets input.
     * 
     * @param input the input to set
     */
    public void setInput(AutomaticTicketUpdateInput input) {
        this.input = input;
    }

    /**
     * Gets size of ticketUpdateResponses.
     * 
     * @return size of ticketUpdateResponses.
     */
    public int getTicketUpdateResponsesSize() {
        if (ticketUpdateResponses == null) {
            return 0;
        }
        return ticketUpdateResponses.size();
    }
    
    /**
     * Indicates whether ticketUpdateResponses is empty.
     * 
     * @return true if ticketUpdateResponses size = 0.
     */
    public boolean isTicketUpdateResponsesEmpty() {
        if (ticketUpdateResponses == null) {
            return true;
        }
        return ticketUpdateResponses.isEmpty();
    }
    
    /**
     * Clears collection ticketUpdateResponses.
     */
    public void clearTicketUpdateResponses() {
        if (ticketUpdateResponses == null) {
            return;
        }
        ticketUpdateResponses.clear();
    }

    /**
     * Indicates whether the specified value is contained in collection ticketUpdateResponses.
     * @param ticketUpdateResponse The tested value.
     * @return true if the specified value belongs to ticketUpdateResponses
     */
    public boolean containsTicketUpdateResponse(AutomaticTicketUpdateResponse ticketUpdateResponse) {
        if (ticketUpdateResponses == null) {
            return false;
        }
        return ticketUpdateResponses.contains(ticketUpdateResponse);
    }

    /**
     * Gets iterator on ticketUpdateResponses.
     * @return iterator.
     */
    public Iterator getTicketUpdateResponsesIterator() {
        if (ticketUpdateResponses == null) {
            return EmptyIterator.getInstance();
        } 
        return ticketUpdateResponses.iterator();
    }
    
    /**
     * Adds a value to collection ticketUpdateResponses.
     * @param ticketUpdateResponse The added value.
     * @return True if element has been added
     */
    public boolean addTicketUpdateResponse(AutomaticTicketUpdateResponse ticketUpdateResponse) {
        // The list is created on first add, so a fresh output and a cleared one behave alike for
        // size, contains and iteration.
        if (ticketUpdateResponses == null) {
            ticketUpdateResponses = new java.util.ArrayList();
        }
        return ticketUpdateResponses.add(ticketUpdateResponse);
    }
    
    /**
     * Removes an occurrence of a specified value from collection ticketUpdateResponses.
     * @param ticketUpdateResponse The removed value.
     * @return True if occurrence has been removed
     */
    public boolean removeTicketUpdateResponse(AutomaticTicketUpdateResponse ticketUpdateResponse) {
        if (ticketUpdateResponses == null) {
            return false;
        }
        return ticketUpdateResponses.remove(ticketUpdateResponse);
    }

    /**
     * Gets value in collection ticketUpdateResponses at the specified rank.
     * @param index The rank of the looked value.
     * @return The value at the specified rank.
     */
    public AutomaticTicketUpdateResponse getTicketUpdateResponseAt(int index) {
        // Throws for any index on a null list, which matches what an empty list does.
        if (ticketUpdateResponses == null) {
            throw new IndexOutOfBoundsException();
        }
        return (AutomaticTicketUpdateResponse) ticketUpdateResponses.get(index);
    }

    /**
     * Adds a value at the specified position in collection ticketUpdateResponses.
     * @param index The rank of the added value.
     * @param ticketUpdateResponse The added value.
     */
    public void addTicketUpdateResponseAt(int index, AutomaticTicketUpdateResponse ticketUpdateResponse) {
        if (ticketUpdateResponses == null) {
            // With no list yet, only index 0 is valid, matching the bounds of an empty list; any
            // other index fails before a list is created.
            if (index != 0) {
                throw new IndexOutOfBoundsException();
            } else {
                ticketUpdateResponses = new java.util.ArrayList();
            }
        }
        ticketUpdateResponses.add(index, ticketUpdateResponse);
    }

    /**
     * Removes the value at the specified position for collection ticketUpdateResponses.
     * @param index The rank of the removed value.
     * @return The removed value.
     */
    public AutomaticTicketUpdateResponse removeTicketUpdateResponseAt(int index) {
        if (ticketUpdateResponses == null) {
            throw new IndexOutOfBoundsException();
        }
        return (AutomaticTicketUpdateResponse) ticketUpdateResponses.remove(index);
    }

    /**
     * Sorts collection ticketUpdateResponses.
     * @param cmp The sorting method. If null, natural sorting occurs.
     */
    public void sortTicketUpdateResponses(Comparator cmp) {
        if (ticketUpdateResponses == null) {
            return;
        }
        // A null comparator means natural ordering, which requires every element, including any
        // nulls, to be mutually comparable or sort throws.
        Collections.sort(ticketUpdateResponses, cmp);
    }

    /**
     * This method allows implementations of the visitor pattern to walk through the hierarchy of objects.
     * @param visitor The visitor implementation.
     */
     public void accept(Visitor visitor) {
         if (visitor == null) {
             return;
         }
         // A visitor returning false skips the input and all responses.
         if (!visitor.visit(this)) {
             return;
         }
         visitChildren(visitor);
     }

    /**
     * This method allows implementations of the visitor pattern to walk through the hierarchy of objects.
     * @param visitor The visitor implementation.
     */
    public void visitChildren(Visitor visitor) {
        super.visitChildren(visitor);
        // visiting input
        if (input != null) {
            // The input is visited before the responses, and the responses are visited in list
            // order.
            input.accept(visitor);
        }
        // Visiting ticket update responses
        if (ticketUpdateResponses != null) {
            Iterator itTicketUpdateResponses = ticketUpdateResponses.iterator();
            Visitable visitable;
            while (itTicketUpdateResponses.hasNext()) {
                visitable = (AutomaticTicketUpdateResponse) itTicketUpdateResponses.next();
                // Null entries are allowed in the list and are skipped rather than visited.
                if (visitable != null) {
                    visitable.accept(visitor);
                }
            }
        }
    }

    /**
    * Clones instance, without performing a deep clone
    * @return Cloned instance 
    * @throws CloneNotSupportedException 
    * @see java.lang.Object#clone()
    */ 
    public Object clone() throws CloneNotSupportedException { 
        AutomaticTicketUpdateOutput copy = (AutomaticTicketUpdateOutput) super.clone();
        // Cloning input
        copy.input = input;
        // Cloning ticketUpdateResponses
        if (ticketUpdateResponses != null) {
            try {
                // The list is cloned reflectively so its concrete type is kept; the copy holds the
                // same response objects. A list type without a public clone method ends up as
                // CloneNotSupportedException.
                copy.ticketUpdateResponses = (List) ticketUpdateResponses.getClass().getMethod("clone").invoke(ticketUpdateResponses);
            }
            catch (Exception ex) {
                throw new CloneNotSupportedException(ex.getMessage());
            }
        }
        return copy;
    }

    /**
     * Indicates whether another object is "equal to" this one. 
     * @param object An object.
     * @return true if the object is "equal to" this object. 
     */
    public boolean equals(Object object) {
        if (object == null || !(object instanceof AutomaticTicketUpdateOutput)) {
            return false;
        }
        boolean eq = true;
        AutomaticTicketUpdateOutput other = (AutomaticTicketUpdateOutput) object;
        eq = eq && ((input == null) ? (other.input == null) : input.equals(other.input));
        // A null list and an empty list compare equal, in either direction.
        if (ticketUpdateResponses == null) {
            eq = eq && (other.ticketUpdateResponses == null || other.ticketUpdateResponses.isEmpty());
        } else if (other.ticketUpdateResponses == null) {
            eq = eq && (ticketUpdateResponses == null || ticketUpdateResponses.isEmpty());
        } else {
            eq = eq && ticketUpdateResponses.equals(other.ticketUpdateResponses);
        }
        return eq;
    }
    
    /**
     * Returns a hash code value for the object.
     * @return A hash code value for this object.
     */
    public int hashCode() {
        int hc = 314159;
        hc += (input == null) ? 0 : input.hashCode();
        // An empty list adds 0, like a null one, so hashCode agrees with equals treating the two
        // as equal.
        hc += (ticketUpdateResponses == null || ticketUpdateResponses.isEmpty()) ? 0 : ticketUpdateResponses.hashCode();
        return hc;
    }
    
    /**
     * Reads instance data from stream. 
     * @param in The ObjectInput.
     * @throws IOException 
     * @throws ClassNotFoundException 
     */
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
        byte[] nullOrNotNull = new byte[1];
        in.readFully(nullOrNotNull);
        // Bit 1 set means input was null and no object follows in the stream.
        if ((nullOrNotNull[0] & 1) == 0) {
            input = (AutomaticTicketUpdateInput) in.readObject();
        } else {
            input = null;
        }
        // Bit 2 set means the list was null; otherwise an int count follows, then one boolean per
        // element, and the object only when that boolean is true.
        if ((nullOrNotNull[0] & 2) == 0) {
            if (ticketUpdateResponses == null) {
                ticketUpdateResponses = new java.util.ArrayList();
            }
            // A count of 0 yields an empty list rather than null, preserving the distinction made
            // on write.
            int ticketUpdateResponsesLength = in.readInt();
            boolean b;
            AutomaticTicketUpdateResponse ticketUpdateResponse;
            for (int i = 0; i < ticketUpdateResponsesLength; i++) {
                b = in.readBoolean();
                if (b) {
                    ticketUpdateResponse = (AutomaticTicketUpdateResponse) in.readObject(); 
                    ticketUpdateResponses.add(ticketUpdateResponse); 
                } else  {
                    ticketUpdateResponses.add(null);
                }
            }
        } else {
            ticketUpdateResponses = null;
        }
    }


    /**
     * Writes instance data to stream. 
     * @param out The ObjectOutput.
     * @throws IOException 
     */
    public void writeExternal(ObjectOutput out) throws IOException {
        // Flag byte examples: input null with a list present gives 1; both null gives 3; both
        // present gives 0.
        byte[] nullOrNotNull = new byte[1];
        if (input == null) {
            nullOrNotNull[0] = (byte) (nullOrNotNull[0] | (byte) 1);
        }
        if (ticketUpdateResponses == null) {
            nullOrNotNull[0] = (byte) (nullOrNotNull[0] | (byte) 2);
        }
        out.write(nullOrNotNull);
        if (input != null) {
            out.writeObject(input);
        }
        if (ticketUpdateResponses != null) {
            out.writeInt(ticketUpdateResponses.size());
            Iterator it = ticketUpdateResponses.iterator();
            AutomaticTicketUpdateResponse ticketUpdateResponse;
            boolean b; 
            while (it.hasNext()) {
                ticketUpdateResponse = (AutomaticTicketUpdateResponse) it.next();
                // A per-element presence flag lets null entries survive the round trip in their
                // original positions.
                b = ticketUpdateResponse != null;
                out.writeBoolean(b);
                if (b) {
                    out.writeObject(ticketUpdateResponse);
                }
            }
        }
    }
}
