package com.dalrotia.ocg.objectmodel.middleware.service.fare.bookpricing;

import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.common.response.Output;
import com.dalrotia.ocg.objectmodel.common.response.Response;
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
 * Response-side holder for book pricing. It keeps the originating input, a list of Response
 * objects and a list of Integer values in tstList. Both lists stay null until something is first
 * added. Every accessor treats null the same as an empty list, and equals, hashCode and the stream
 * format all follow that rule.
 */
public class BookPricingOutput extends EntityImpl implements Output {
	
    private BookPricingInput input;
    
    /**
     * <p>
     * The data holding variable.
     * </p>
     */
    private List responses;
    
    /**
     * <p>
     * The data holding variable.
     * </p>
     */
    private List tstList;


    
    public BookPricingInput getInput() {
        return input;
    }
    
    /**
     * <p>
     * Setter for the property.
     * 
     * @see #getInput()
     * 
     * @param input The variable to be set
     */
    public void setInput(BookPricingInput input) {
        this.input = input;
    }
    
    /**
     * <p>
     * Returns the size of the property.
     * 
     * @see #getResponsesIterator()
     * 
     * @return The size.
     */
    public int getResponsesSize() {
    	if (responses == null) {
    		return 0;
    	}
        return responses.size();
    }
    
    /**
     * <p>
     * Returns <code>true</code> if the property is not set or is an empty
     * list.
     * 
     * @see #getResponsesIterator()
     * 
     * @return <code>true</code> if the collection is empty or not set.
     */
    public boolean isResponsesEmpty() {
    	if (responses == null) {
    		return true;
    	}
        return responses.isEmpty();
    }
    
    /**
     * <p>
     * Removes all elements from the property.
     * 
     * @see #getResponsesIterator()
     */
    public void clearResponses() {
    	if (responses == null) {
    		return;
    	}
        responses.clear();
    }
    
    /**
     * <p>
     * Return <code>true</code> if the element is present in the property
     * or <code>false</code> if the element is not present in the property
     * or if the property was not initialized.
     * 
     * @see #getResponsesIterator()
     * 
     * @return The status of the element.
     */
    public boolean containsResponse(Response response) {
    	if (responses == null) {
    		return false;
    	}
        return responses.contains(response);
    }
    
    /**
     * <p>
     * Returns an iterator over the property. If the property was not set
     * then an {@link com.dalrotia.ocg.objectmodel.util.EmptyIterator
     * empty iterator} will be returned.
     * 
     * @see com.dalrotia.ocg.objectmodel.util.EmptyIterator#getInstance()
     * 
     * @return The iterator over the property.
     */
    public Iterator getResponsesIterator() {
    	if (responses == null) {
    		return EmptyIterator.getInstance();
    	}
        return responses.iterator();
    }

    /**
     * <p>
     * Add the element to the collection.
     * If the collection was not instantiated it will be initialized.
     * 
     * @see #getResponsesIterator()
     * 
     * @param response The element to add.
     * 
     * @return Whether is added. 
     * 
     * @throws UnsupportedOperationException if the property is unmodifiable
     */
    public boolean addResponse(Response response) {
    	// The list is created here as a modifiable ArrayList, so the add, remove and sort methods
    	// work on a list set up this way.
    	if (responses == null) {
    		responses = new ArrayList();
    	}
        return responses.add(response);
    }

    /**
     * <p>
     * Remove the element from the collection.
     * Returns <code>false</code> if the collection was not instantiated.
     * 
     * @see #getResponsesIterator()
     * 
     * @param response the element to remove.
     * 
     * @return boolean Whether is removed. 
     * 
     * @throws UnsupportedOperationException if the property is unmodifiable
     */
    public boolean removeResponse(Response response) {
    	if (responses == null) {
    		return false;
    	}
        return responses.remove(response);
    }
    
    /**
     * <p>
     * Returns the element at the index of the property.
     * 
     * @see #getResponsesIterator()
     * 
     * @param index The index of the element.
     * 
     * @return The element at the index.
     *
     * @throws IndexOutOfBoundsException - if the property was not set 
     * or the index is out of range 
     * (index < 0 || index >= size())
     */
    public Response getResponseAt(int index) {
    	// An unset list throws IndexOutOfBoundsException for any index, just as an empty list
    	// would, so callers need not tell null from empty.
    	if (responses == null) {
    		throw new IndexOutOfBoundsException();
    	}
        return (Response) responses.get(index);
    }

    /**
     * <p>
     * Inserts an element in the property at the specified position.
     * If the property was not instantiated it will be initialized.
     * 
     * @see #getResponsesIterator()
     * 
     * @param index The index of the element to be added.
     * 
     * @param response The element to be added.
     * 
     * @throws UnsupportedOperationException if the property is unmodifiable
     * 
     * @throws IndexOutOfBoundsException - if the property was not set 
     * or the index is out of range 
     * (index < 0 || index > size())
     */
    public void addResponseAt(int index, Response response) {
    	if (responses == null) {
    		// A newly created list can only accept index 0. Any other index is rejected before the
    		// list is created, so a failed call leaves the property unset.
    		if (index != 0) {
    			throw new IndexOutOfBoundsException();
    		}
    		responses = new ArrayList();
    	}
        responses.add(index, response);
    }

    /**
     * <p>
     * Removes the element at the index from the property.
     * 
     * @see #getResponsesIterator()
     * 
     * @param index The index of the element to be removed.
     * 
     * @return The element that was removed from the property.
     * 
     * @throws UnsupportedOperationException if the property is unmodifiable
     * 
     * @throws IndexOutOfBoundsException - if the property was not set 
     * or the index is out of range 
     * (index < 0 || index >= size())
     */
    public Response removeResponseAt(int index) {
    	if (responses == null) {
    		throw new IndexOutOfBoundsException();
    	}
        return (Response) responses.remove(index);
    }

    /**
     * <p>
     * Sorts the property according to a comparison function.
     * Does nothing if the property is not set; otherwise it must be modifiable.
     * 
     * @see #getResponsesIterator()
     * 
     * @param cmp The comparison function.
     * 
     * @throws UnsupportedOperationException if the property is unmodifiable
     */
    public void sortResponses(Comparator cmp) {
    	if (responses == null) {
    		return;
    	}
        // A null comparator means natural ordering, and every element must then be Comparable.
        Collections.sort(responses, cmp);
    }
    
    /**
     * <p>
     * Returns the size of the property.
     * 
     * @see #getTstListIterator()
     * 
     * @return The size.
     */
    public int getTstListSize() {
    	if (tstList == null) {
    		return 0;
    	}
        return tstList.size();
    }
    
    /**
     * <p>
     * Returns <code>true</code> if the property is not set or is an empty
     * list.
     * 
     * @see #getTstListIterator()
     * 
     * @return <code>true</code> if the collection is empty or not set.
     */
    public boolean isTstListEmpty() {
    	if (tstList == null) {
    		return true;
    	}
        return tstList.isEmpty();
    }
    
    /**
     * <p>
     * Removes all elements from the property.
     * 
     * @see #getTstListIterator()
     */
    public void clearTstList() {
    	if (tstList == null) {
    		return;
    	}
        tstList.clear();
    }
    
    /**
     * <p>
     * Return <code>true</code> if the element is present in the property
     * or <code>false</code> if the element is not present in the property
     * or if the property was not initialized.
     * 
     * @see #getTstListIterator()
     * 
     * @return The status of the element.
     */
    public boolean containsTst(Integer tst) {
    	if (tstList == null) {
    		return false;
    	}
        return tstList.contains(tst);
    }
    
    /**
     * <p>
     * Returns an iterator over the property. If the property was not set
     * then an {@link com.dalrotia.ocg.objectmodel.util.EmptyIterator
     * empty iterator} will be returned.
     * 
     * @see com.dalrotia.ocg.objectmodel.util.EmptyIterator#getInstance()
     * 
     * @return The iterator over the property.
     */
    public Iterator getTstListIterator() {
    	if (tstList == null) {
    		return EmptyIterator.getInstance();
    	}
        return tstList.iterator();
    }

    /**
     * <p>
     * Add the element to the collection.
     * If the collection was not instantiated it will be initialized.
     * 
     * @see #getTstListIterator()
     * 
     * @param tst The element to add.
     * 
     * @return Whether is added. 
     * 
     * @throws UnsupportedOperationException if the property is unmodifiable
     */
    public boolean addTst(Integer tst) {
    	if (tstList == null) {
    		tstList = new ArrayList();
    	}
        return tstList.add(tst);
    }

    /**
     * <p>
     * Remove the element from the collection.
     * Returns <code>false</code> if the collection was not instantiated.
     * 
     * @see #getTstListIterator()
     * 
     * @param tst the element to remove.
     * 
     * @return boolean Whether is removed. 
     * 
     * @throws UnsupportedOperationException if the property is unmodifiable
     */
    public boolean removeTst(Integer tst) {
    	if (tstList == null) {
    		return false;
    	}
        // The Integer parameter selects List.remove(Object), which removes the first element equal
        // in value. Changing the parameter to int would switch this call to removal by position.
        return tstList.remove(tst);
    }
    
    /**
     * <p>
     * Returns the element at the index of the property.
     * 
     * @see #getTstListIterator()
     * 
     * @param index The index of the element.
     * 
     * @return The element at the index.
     *
     * @throws IndexOutOfBoundsException - if the property was not set 
     * or the index is out of range 
     * (index < 0 || index >= size())
     */
    public Integer getTstAt(int index) {
    	if (tstList == null) {
    		throw new IndexOutOfBoundsException();
    	}
        return (Integer) tstList.get(index);
    }

    /**
     * <p>
     * Inserts an element in the property at the specified position.
     * If the property was not instantiated it will be initialized.
     * 
     * @see #getTstListIterator()
     * 
     * @param index The index of the element to be added.
     * 
     * @param tst The element to be added.
     * 
     * @throws UnsupportedOperationException if the property is unmodifiable
     * 
     * @throws IndexOutOfBoundsException - if the property was not set 
     * or the index is out of range 
     * (index < 0 || index > size())
     */
    public void addTstAt(int index, Integer tst) {
    	if (tstList == null) {
    		if (index != 0) {
    			throw new IndexOutOfBoundsException();
    		}
    		tstList = new ArrayList();
    	}
        tstList.add(index, tst);
    }

    /**
     * <p>
     * Removes the element at the index from the property.
     * 
     * @see #getTstListIterator()
     * 
     * @param index The index of the element to be removed.
     * 
     * @return The element that was removed from the property.
     * 
     * @throws UnsupportedOperationException if the property is unmodifiable
     * 
     * @throws IndexOutOfBoundsException - if the property was not set 
     * or the index is out of range 
     * (index < 0 || index >= size())
     */
    public Integer removeTstAt(int index) {
    	if (tstList == null) {
    		throw new IndexOutOfBoundsException();
    	}
        // The int parameter selects List.remove(int), so this removes by position, not by value.
        return (Integer) tstList.remove(index);
    }

    /**
     * <p>
     * Sorts the property according to a comparison function.
     * Does nothing if the property is not set; otherwise it must be modifiable.
     * 
     * @see #getTstListIterator()
     * 
     * @param cmp The comparison function.
     * 
     * @throws UnsupportedOperationException if the property is unmodifiable
     */
    public void sortTstList(Comparator cmp) {
    	if (tstList == null) {
    		return;
    	}
        Collections.sort(tstList, cmp);
    }

    

    

    
    /**
     * <p>
     * Accepts a Visitor instance, in conformance with the visitor pattern.
     * </p>
     *
     * @param visitor The visitor to be accepted.
     */
    public void accept(Visitor visitor) {
        if (visitor == null) {
            return;
        }
        // A visitor that returns false from visit stops descent into this object's children.
        if (visitor.visit(this) == false) {
            return;
        }
        visitChildren(visitor);
    }
    
    /**
     * <p>
     * Visit children object of this object.
     * </p>
     *
     * @param visitor The visitor to be accepted.
     */
    public void visitChildren(Visitor visitor) {
        super.visitChildren(visitor);
        // Children are visited in this order: base-class children, input, then each non-null
        // response. tstList holds Integers and is not visited.
        if (input != null) {
            input.accept(visitor);
        }
        if (responses != null) {
            Iterator itResponses = responses.iterator();
            while (itResponses.hasNext()) {
            	Visitable visitable = (Response) itResponses.next();
                if (visitable != null) {
                    visitable.accept(visitor);
                }
            }
        }
    }

    /**
     * <p>
     * Creates and returns a copy of this object.
     * </p>
     *
     * @return A clone of this instance.
     * @throws CloneNotSupportedException if an error occures during the
     * clone operation.
     */
    public Object clone() throws CloneNotSupportedException {
        // The lists are replaced by copies below, so adding or removing on the copy does not
        // change the original. The copy and the original share the same input instance.
        BookPricingOutput copy = (BookPricingOutput) super.clone();
        if (input != null) {
            copy.input = input;
        }
        if (responses != null) {
            try {
                // The list's own public clone method is found by reflection. For ArrayList this is
                // a shallow copy, so the Response elements are shared. A list type with no public
                // clone method makes this throw CloneNotSupportedException.
                copy.responses = (List) this.responses.getClass()
                    .getMethod("clone").invoke(this.responses);
            } catch (Exception ex) {
                throw new CloneNotSupportedException(ex.getMessage());
            }
        }
        if (tstList != null) {
            try {
                copy.tstList = (List) this.tstList.getClass()
                    .getMethod("clone").invoke(this.tstList);
            } catch (Exception ex) {
                throw new CloneNotSupportedException(ex.getMessage());
            }
        }
        return copy;
    }

    /**
     * <p>
     * Checks if this object is equal to the passed object.
     * </p>
     *
     * @param object The object to be compared with this instance.
     * @return Whether the compared objects are equal.
     */
    public boolean equals(Object object) {
        boolean eq = true;
        if (object == null || !(object instanceof BookPricingOutput)) {
            return false;
        }
        BookPricingOutput other = (BookPricingOutput) object;
        
        eq = eq && (
            this.input == null
            ? other.input == null
            : this.input.equals(other.input)
        );
        // A null list and an empty list compare equal. An object that never had responses
        // therefore equals one whose responses were added and then cleared.
        if (this.responses == null) {
            // null == unset empty collection
            eq = eq &&
                (
                    other.responses == null
                    || other.responses.isEmpty()
                );
        } else if (other.responses == null) {
            eq = eq &&
                (
                    this.responses == null
                    || this.responses.isEmpty()
                );
        } else {
            eq = eq && this.responses.equals(
                other.responses
            );
        }
        if (this.tstList == null) {
            // null == unset empty collection
            eq = eq &&
                (
                    other.tstList == null
                    || other.tstList.isEmpty()
                );
        } else if (other.tstList == null) {
            eq = eq &&
                (
                    this.tstList == null
                    || this.tstList.isEmpty()
                );
        } else {
            eq = eq && this.tstList.equals(
                other.tstList
            );
        }
        return eq;
    }

    /**
     * <p>
     * Generates a hash code.
     * </p>
     *
     * @return The hash code of this object.
     */
    public int hashCode() {
        // This mirrors equals: a null list and an empty list both add 0, so equal objects get
        // equal hash codes. For example, a fresh instance and one holding only an empty tstList
        // both hash to 314159.
        int hc = 314159;
        hc += (this.input == null ? 0 : this.input.hashCode());
        hc += (this.responses == null || this.responses.isEmpty() ? 0 : this.responses.hashCode());
        hc += (this.tstList == null || this.tstList.isEmpty() ? 0 : this.tstList.hashCode());
        return hc;
    }

    /**
     * <p>
     * Reads this object from input stream.
     * </p>
     *
     * @param in The source input stream.
     * @throws java.io.IOException Global error occured during serialization.
     * @throws java.lang.ClassNotFoundException The protocol object cannot
     * be serialized.
     */
    public void readExternal(ObjectInput in) 
    	throws IOException, ClassNotFoundException {
        // The first byte is the null mask from writeExternal: bit 1 set means input is null, bit 2
        // responses null, bit 4 tstList null. The fields then follow in this same order, which
        // must match writeExternal exactly.
        byte[] nullOrNotNull = new byte[1];
        in.readFully(nullOrNotNull);
        if ((nullOrNotNull[0]&1) == 0) {
            this.input = (BookPricingInput) in.readObject();
        } else {
            this.input = null;
        }
        if ((nullOrNotNull[0]&2) == 0) {
	        // If the list already exists, its elements are kept and the read elements are appended
	        // after them.
	        if (this.responses == null) {
	            this.responses = new ArrayList();
	        }
            // Each element is preceded by a boolean flag, so null elements survive the round trip.
            int responsesLength = in.readInt();
            for (int i=0; i<responsesLength; i++) {
                boolean b = in.readBoolean();
                // if is not null, else add null
                if (b == true) {
                    Response response = (Response) in.readObject();
                    this.responses.add(response);
                } else {
                    this.responses.add(null);
                }
            }
        } else {
            this.responses = null;
        }
        if ((nullOrNotNull[0]&4) == 0) {
	        if (this.tstList == null) {
	            this.tstList = new ArrayList();
	        }
            int tstListLength = in.readInt();
            for (int i=0; i<tstListLength; i++) {
                boolean b = in.readBoolean();
                // if is not null, else add null
                if (b == true) {
                    Integer tst = (Integer) in.readObject();
                    this.tstList.add(tst);
                } else {
                    this.tstList.add(null);
                }
            }
        } else {
            this.tstList = null;
        }
    }

    /**
     * <p>
     * Writes this object to an output stream.
     * </p>
     *
     * @param out The target output stream.
     * @throws java.io.IOException Global error occured during serialization.
     */
    public void writeExternal(ObjectOutput out) 
    	throws IOException {
        // Stream layout: one mask byte, then input if present, then for each present list its size
        // as an int, followed per element by a boolean and, when true, the element. Example: input
        // set, responses null and tstList [7, null] give mask 2, the input object, then 2, true,
        // 7, false.
        byte[] nullOrNotNull = new byte[1];
        if (this.input == null) {
            nullOrNotNull[0] |= 1;
        }
        if (this.responses == null) {
            nullOrNotNull[0] |= 2;
        }
        if (this.tstList == null) {
            nullOrNotNull[0] |= 4;
        }
        out.write(nullOrNotNull);
        if (this.input != null) {
            out.writeObject(this.input);
        }
        if (this.responses != null) {
        	// An empty but non-null list is written with a clear mask bit and size 0. It is read
        	// back as an empty list, not null.
        	out.writeInt(this.responses.size());
            Iterator it = this.responses.iterator();
            while (it.hasNext()) {
                Response response = (Response) it.next();
                boolean b = false;
                if (response != null) {
                    b = true;
                }
                out.writeBoolean(b); // write about object is null or not
                if (b) {
                    out.writeObject(response);
                }
            }
        }
        if (this.tstList != null) {
        	out.writeInt(this.tstList.size());
            Iterator it = this.tstList.iterator();
            while (it.hasNext()) {
                Integer tst = (Integer) it.next();
                boolean b = false;
                if (tst != null) {
                    b = true;
                }
                out.writeBoolean(b); // write about object is null or not
                if (b) {
                    out.writeObject(tst);
                }
            }
        }
    }

    
    

}
