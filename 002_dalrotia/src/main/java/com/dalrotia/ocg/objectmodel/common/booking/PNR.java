package com.dalrotia.ocg.objectmodel.common.booking;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.common.price.Price;
import com.dalrotia.ocg.objectmodel.common.ticket.PNRTicketGroup;
import com.dalrotia.ocg.objectmodel.common.traveller.Traveller;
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
 * Represents a Passenger Name Record (PNR).
 *
 */
public class PNR extends EntityImpl implements Entity {
    
    /**
     * ticket groups list
     */
    private List elements;
 
	/**
 	 * Gets the elements size.
     * 
     * @return elements size
     */
    public int getElementsSize() {
        // Both lists are created only on the first add. A null list reads as empty for the size,
        // empty, contains and iterator calls of elements and travellers.
        if (this.elements == null) {
            return 0;
        }
        return this.elements.size();
    }

	/**
 	 * Tests if elements is empty.
     * 
     * @return <code>true</code> if elements is empty,
     *  <code>false</code> otherwise
     */
    public boolean isElementsEmpty() {
        if (this.elements == null) {
            return true;
        }
        return this.elements.isEmpty();
    }

	/**
 	 * Clears elements list.
     */
    public void clearElements() {
        if (this.elements == null) {
            return;
        }
        this.elements.clear();
    }

	/**
 	 * Tests if elements contains given element.
     * 
     * @param element element to test for membership in this elements
     * @return <code>true</code> if the elements contains element,
     *  <code>false</code> otherwise
     */
    public boolean containsElement(PNRTicketGroup element) {
        if (this.elements == null) {
            return false;
        }
        return this.elements.contains(element);
    }
    
	/**
 	 * Returns an iterator over the elements.
     * 
     * @return an iterator over the elements
     */
    public Iterator getElementsIterator() {
        if (this.elements == null) {
            return EmptyIterator.getInstance();
        }
        return this.elements.iterator();
    }

	/**
 	 * Adds element to elements.
     * 
     * @param element element to add to elements
     * @return <code>true</code> if element has been added to this elements,
     *  <code>false</code> otherwise
     */    
    public boolean addElement(PNRTicketGroup element) {
        if (this.elements == null) {
            // An ArrayList keeps insertion order and accepts duplicates and nulls, so this always
            // returns true.
            this.elements = new ArrayList();
        }
        return this.elements.add(element);
    }

	/**
 	 * Removes element from elements.
     * 
     * @param element element to remove from elements
     * @return <code>true</code> if element has been removed in this elements,
     *  <code>false</code> otherwise (it was not in this Elements)
     */    
    public boolean removeElement(PNRTicketGroup element) {
        if (this.elements == null) {
            return false;
        }
        return this.elements.remove(element);
    }

	/**
	 * Gets the PNRTicketGroup object at specified position.
     * 
	 * @param index index of PNRTicketGroup to get
	 * @return the PNRTicketGroup object at specified position
	 * @throws IndexOutOfBoundsException when index is out of range (index < 0 || index >= list.size())
     */
    public PNRTicketGroup getElementAt(int index) {
        if (this.elements == null) {
            // A null list behaves like an empty one, so every index is out of range.
            throw new IndexOutOfBoundsException();
        }
        return (PNRTicketGroup) this.elements.get(index);
    }

	/**
	 * Adds PNRTicketGroup object at specified position.
     * 
	 * @param index index of PNRTicketGroup to add
	 * @param element PNRTicketGroup object to add at specified position
	 * @throws IndexOutOfBoundsException when index is out of range (index < 0 || index > list.size())
     */
    public void addElementAt(int index, PNRTicketGroup element) {
        if (this.elements == null) {
            // Like an empty list, a null list accepts only index 0. The list is created only after
            // this check, so a rejected call leaves the field null.
            if (index != 0) {
                throw new IndexOutOfBoundsException();  
            }
            this.elements = new ArrayList();
        }
        this.elements.add(index, element);
    }

	/**
	 * Removes PNRTicketGroup object at specified position.
     * 
	 * @param index index of PNRTicketGroup to remove
	 * @return PNRTicketGroup
	 * @throws IndexOutOfBoundsException when index is out of range (index < 0 || index >= list.size())
     */
    public PNRTicketGroup removeElementAt(int index) {
        if (this.elements == null) {
            throw new IndexOutOfBoundsException();  
        }
        return (PNRTicketGroup) this.elements.remove(index);
    }
    
    /**
     * Sort elements with given comparator.
     * 
     * @param cmp comparator used to comparing elements
     */
    public void sortElements(Comparator cmp) {
        if (this.elements == null) {
            return;
        }
        // The sort is stable, and a null comparator sorts by natural ordering.
        Collections.sort(this.elements, cmp);
    }
    
    /**
     * Price of PNR
     */
    private Price price;
   
    /**
     * Gets the price.
     * 
     * @return price
     */
    public Price getPrice() {
        return this.price;
    }

    /**
     * Sets the price.
     * 
     * @param price price
     */
    public void setPrice(Price price) {
        this.price = price;
    }

    /**
     * Record locator of this PNR
     */
    private String recoLoc;

    /**
     * Gets the record locator of this PNR.
     * 
     * @return recoLoc record locator
     */
    public String getRecoLoc() {
        return this.recoLoc;
    }

    /**
     * Sets the record locator of this PNR.
     * 
     * @param recoLoc record locator
     */
    public void setRecoLoc(String recoLoc) {
        this.recoLoc = recoLoc;
    }
            
    /**
     * Travellers
     */
    private List travellers;

    /**
     * Gets the travellers size.
     * 
     * @return travellersSize
     */
    public int getTravellersSize() {
        if (this.travellers == null) {
            return 0;
        }
        return this.travellers.size();
    }

    /**
     * Tests if travellers is empty.
     * 
     * @return <code>true</code> if travellers is empty,
     *  <code>false</code> otherwise
     */
    public boolean isTravellersEmpty() {
        if (this.travellers == null) {
            return true;
        }
        return this.travellers.isEmpty();
    }

    /**
     * Clears travellers.
     */
    public void clearTravellers() {
        if (this.travellers == null) {
            return;
        }
        this.travellers.clear();
    }

    /**
     * Tests if travellers contains given traveller.
     * 
     * @param traveller traveller to test for membership in this travellers
     * @return <code>true</code> if the travellers contains traveller,
     *  <code>false</code> otherwise
     */
    public boolean containsTraveller(Traveller traveller) {
        if (this.travellers == null) {
            return false;
        }
        return this.travellers.contains(traveller);
    }

    /**
     * Returns an iterator over the travellers.
     * 
     * @return an iterator over the travellers
     */
    public Iterator getTravellersIterator() {
        if (this.travellers == null) {
            return EmptyIterator.getInstance();
        }
        return this.travellers.iterator();
    }

    /**
     * Adds traveller to travellers.
     * 
     * @param traveller traveller to add to travellers
     * @return <code>true</code> if traveller has been added to this travellers,
     *  <code>false</code> otherwise
     */    
    public boolean addTraveller(Traveller traveller) {
        if (this.travellers == null) {
            this.travellers = new ArrayList();
        }
        // As with elements, duplicates and nulls are accepted, so this always returns true.
        return this.travellers.add(traveller);
    }

    /**
     * Removes traveller from travellers.
     * 
     * @param traveller traveller to remove from travellers
     * @return <code>true</code> if traveller has been removed in this travellers,
     *  <code>false</code> otherwise (it was not in this PNR)
     */    
    public boolean removeTraveller(Traveller traveller) {
        if (this.travellers == null) {
            return false;
        }
        return this.travellers.remove(traveller);
    }

    /**
     * Gets the traveller object at specified position.
     * 
     * @param index index of traveller to get
     * @return traveller object at specified position
     * @throws IndexOutOfBoundsException when index is out of range (index < 0 || index >= list.size())
     */
    public Traveller getTravellerAt(int index) {
        if (this.travellers == null) {
            // A null list behaves like an empty one, so every index is out of range.
            throw new IndexOutOfBoundsException();
        }
        return (Traveller) this.travellers.get(index);
    }

    /**
     * Adds Traveller object at specified position.
     * 
     * @param index index of Traveller to add
     * @param traveller Traveller object to add at specified position
     * @throws IndexOutOfBoundsException when index is out of range (index < 0 || index > list.size())
     */
    public void addTravellerAt(int index, Traveller traveller) {
        if (this.travellers == null) {
            // Only index 0 is valid while the list is null, and the list is created only after
            // this check.
            if (index != 0) {
                throw new IndexOutOfBoundsException();  
            }
            this.travellers = new ArrayList();
        }
        this.travellers.add(index, traveller);
    }

    /**
     * Removes Traveller object at specified position.
     * 
     * @param index index of Traveller to remove
     * @throws IndexOutOfBoundsException when index is out of range (index < 0 || index >= list.size())
     * @return removed traveller
     */
    public Traveller removeTravellerAt(int index) {
        if (this.travellers == null) {
            throw new IndexOutOfBoundsException();  
        }
        return (Traveller) this.travellers.remove(index);
    }
    
    /**
     * Sort travellers with given comparator.
     * 
     * @param cmp comparator used to comparing travellers
     */
    public void sortTravellers(Comparator cmp) {
        if (this.travellers == null) {
            return;
        }
        // The sort is stable, and a null comparator sorts by natural ordering.
        Collections.sort(this.travellers, cmp);
    }
        
    /* (non-Javadoc)
     * @see com.dalrotia.ocg.objectmodel.util.Visitable#accept(com.dalrotia.ocg.objectmodel.util.Visitor)
     */
    public void accept(Visitor visitor) {
        if (visitor == null) {
            return;
        }
        // A false answer from visit skips the ticket groups, the price and the travellers.
        if (!visitor.visit(this)) { 
            return;
        }
        this.visitChildren(visitor);
    }

    /* (non-Javadoc)
     * @see com.dalrotia.ocg.objectmodel.EntityImpl#visitChildren(com.dalrotia.ocg.objectmodel.util.Visitor)
     */
    public void visitChildren(Visitor visitor) {
        // The visit order is inherited children, ticket groups in list order, the price, then
        // travellers in list order. Null entries are skipped and recoLoc is not visited.
        super.visitChildren(visitor);
        if (this.elements != null) {
            for (Iterator itElements = this.elements.iterator(); itElements.hasNext();) {
                Visitable visitable = (PNRTicketGroup) itElements.next();
                if (visitable != null) {
                    visitable.accept(visitor);
                }
            }
        }
        if (this.price != null) {
            this.price.accept(visitor);
        }
        if (this.travellers != null) {
            for (Iterator itTravellers = this.travellers.iterator(); itTravellers.hasNext();) {
                Visitable visitable = (Traveller) itTravellers.next();
                if (visitable != null) {
                    visitable.accept(visitor);
                }
            }
        }
    }
    
    /* (non-Javadoc)
     * @see com.dalrotia.ocg.objectmodel.EntityImpl#clone()
     */
    public Object clone() throws CloneNotSupportedException {
        PNR copy = (PNR)super.clone();
        
        // Clone array and generic objects using inferred clone method    
        if (this.elements != null) {
            try {
               // Only an ArrayList is ever stored here, so its public clone gives the copy its own
               // list holding the same ticket group objects.
               copy.elements = (List) this.elements.getClass().getMethod("clone", null).invoke(this.elements, null);
            } catch (Exception ex) {
        	   // Any reflection failure becomes CloneNotSupportedException carrying only the
        	   // message, and the partly built copy is dropped.
        	   throw new CloneNotSupportedException(ex.getMessage());
            }
        }
        // The price object is shared with the original, not copied.
        copy.price = this.price;
        if (this.travellers != null) {
            try {
               // Travellers get the same shallow list copy as the ticket groups: the list is new,
               // but the Traveller objects are shared.
               copy.travellers = (List) this.travellers.getClass().getMethod("clone", null).invoke(this.travellers, null);
            } catch (Exception ex) {
        	   throw new CloneNotSupportedException(ex.getMessage());
            }
        }
        return copy;
    }

    /* (non-Javadoc)
     * @see com.dalrotia.ocg.objectmodel.EntityImpl#equals(java.lang.Object)
     */
    public boolean equals(Object object) {
        if (object == null || !(object instanceof PNR))
            return false;
            
        PNR other = (PNR)object;
        boolean eq = true;
            
        // Null and empty ticket group lists count as equal. Otherwise the lists must match element
        // by element in the same order.
        if (this.elements == null) {
            eq = eq && (other.elements == null || other.elements.isEmpty());
        } else {
            if (other.elements == null) {
                eq = eq && (this.elements == null || this.elements.isEmpty());
            } else if (!this.elements.equals(other.elements)) {
                eq = eq && false;
            }
        }
        // Price and recoLoc are compared null-safely. Fields held by EntityImpl are not compared.
        eq = eq && (this.price == null ? other.price == null : this.price.equals(other.price));
        eq = eq && (this.recoLoc == null ? other.recoLoc == null : this.recoLoc.equals(other.recoLoc));
        // Travellers follow the same rule as elements: null equals empty, and otherwise order
        // matters.
        if (this.travellers == null) {
            eq = eq && (other.travellers == null || other.travellers.isEmpty());
        } else {
            if (other.travellers == null) {
                eq = eq && (this.travellers == null || this.travellers.isEmpty());
            } else if (!this.travellers.equals(other.travellers)) {
                eq = eq && false;
        }
        }
        return eq;
    }

    /* (non-Javadoc)
     * @see com.dalrotia.ocg.objectmodel.EntityImpl#hashCode()
     */
    public int hashCode() {
        int hc = 314159;
        
        // Null and empty lists both add 0, matching equals. With every field null or empty the
        // result is 314159. The int sum may wrap around.
        hc += this.elements == null || this.elements.isEmpty() ? 0 : this.elements.hashCode();
        hc += this.price == null ? 0 : this.price.hashCode();
        hc += this.recoLoc == null ? 0 : this.recoLoc.hashCode();
        hc += this.travellers == null || this.travellers.isEmpty() ? 0 : this.travellers.hashCode();
        return hc;    
    }
    
    /* (non-Javadoc)
   	 * @see com.dalrotia.ocg.objectmodel.EntityImpl#readExternal(java.io.ObjectInput)
     */
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
       byte[] nullOrNotNull = new byte[1];
       // One flag byte comes first. A clear bit means that field's data follows, in the order
       // elements, price, recoLoc, travellers.
       in.readFully(nullOrNotNull);
	   // unserialization of field elements
       if ((nullOrNotNull[0] & 0x01) == 0x00) {
           // Read ticket groups are appended to any list already present; they do not replace it.
           if (this.elements == null) {
               this.elements = new ArrayList();
           }
           int elementsLength = in.readInt();
           for (int i = 0; i < elementsLength; ++i) {
               // A false boolean marks a null entry that carries no object.
               boolean b = in.readBoolean();
               if (b) {
            	   PNRTicketGroup element = (PNRTicketGroup) in.readObject();
                   this.elements.add(element);
               } else {
                   this.elements.add(null);                    
               }
           }
       } else {
           this.elements = null;
       }
	   // unserialization of field price
       if ((nullOrNotNull[0] & 0x02) == 0x00) {
    	   this.price = (Price) in.readObject();
       } else {
           this.price = null;
       }
	   // unserialization of field recoLoc
       if ((nullOrNotNull[0] & 0x04) == 0x00) {
    	   this.recoLoc = (String) in.readObject();
       } else {
           this.recoLoc = null;
       }
	   // unserialization of field travellers
       if ((nullOrNotNull[0] & 0x08) == 0x00) {
           // Travellers are read last and are also appended to any list already present.
           if (this.travellers == null) {
               this.travellers = new ArrayList();
           }
           int travellersLength = in.readInt();
           for (int i = 0; i < travellersLength; ++i) {
               boolean b = in.readBoolean();
               if (b) {
            	   Traveller traveller = (Traveller) in.readObject();
                   this.travellers.add(traveller);
               } else {
                   this.travellers.add(null);                    
               }
           }
       } else {
           this.travellers = null;
       }
    }

    /* (non-Javadoc)
   	 * @see com.dalrotia.ocg.objectmodel.EntityImpl#writeExternal(java.io.ObjectOutput)
     */
    public void writeExternal(ObjectOutput out) throws IOException {
        // Flag bits are 0x01 elements, 0x02 price, 0x04 recoLoc and 0x08 travellers, each set when
        // that field is null. For example, a null recoLoc and null travellers give 0x0C.
        // readExternal must use the same bits.
        byte[] nullOrNotNull = new byte[1];
    	// serialization of field elements
        if (this.elements == null) {
        	nullOrNotNull[0] |= 0x01;
        }
    	// serialization of field price
        if (this.price == null) {
        	nullOrNotNull[0] |= 0x02;
        }
    	// serialization of field recoLoc
        if (this.recoLoc == null) {
        	nullOrNotNull[0] |= 0x04;
        }
    	// serialization of field travellers
        if (this.travellers == null) {
        	nullOrNotNull[0] |= 0x08;
        }
        out.write(nullOrNotNull);
                
        // Field data follows in the same order as the bits, and null fields are skipped. Each list
        // is written as a count, then a presence boolean and the object for each entry.
        if (this.elements != null) {
            out.writeInt(this.elements.size());
            for (Iterator it = this.elements.iterator(); it.hasNext();) {
            	PNRTicketGroup element = (PNRTicketGroup) it.next();
                boolean b = element != null;
                out.writeBoolean(b);
                if (b) {
                    out.writeObject(element);
                }
            }
        }
        if (this.price != null) {
        	out.writeObject(this.price);
        }
        if (this.recoLoc != null) {
        	out.writeObject(this.recoLoc);
        }
        // Travellers must stay last, because readExternal reads them after recoLoc.
        if (this.travellers != null) {
            out.writeInt(this.travellers.size());
            for (Iterator it = this.travellers.iterator(); it.hasNext();) {
                Traveller traveller = (Traveller) it.next();
                boolean b = traveller != null;
                out.writeBoolean(b);
                if (b) {
                    out.writeObject(traveller);
                }
            }
        }
    } 
}
