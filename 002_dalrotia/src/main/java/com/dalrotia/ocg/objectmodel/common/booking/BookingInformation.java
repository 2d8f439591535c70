package com.dalrotia.ocg.objectmodel.common.booking;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.common.price.Price;
import com.dalrotia.ocg.objectmodel.util.EmptyIterator;
import com.dalrotia.ocg.objectmodel.util.Visitable;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * Represents booking.
 * 
 * A booking information contains PNR list, price, primary record locator and ticket time limit.  
 *
 */
public class BookingInformation extends EntityImpl implements Entity {

    /**
     * PNRs
     */
    private List PNRs;

    /**
     * Gets the PNRs size.
     * 
     * @return the PNRs size
     */
    public int getPNRsSize() {
        // The list is created only on the first add, so a null list reads as empty here and in
        // isPNRsEmpty, containsPNR and getPNRsIterator.
        if (this.PNRs == null) {
            return 0;
        }
        return this.PNRs.size();
    }

    /**
     * Tests if PNRs is empty.
     * 
     * @return <code>true</code> if PNRs is empty,
     *  <code>false</code> otherwise
     */
    public boolean isPNRsEmpty() {
        if (this.PNRs == null) {
            return true;
        }
        return this.PNRs.isEmpty();
    }

    /**
     * Clears PNRs.
     */
    public void clearPNRs() {
        if (this.PNRs == null) {
            return;
        }
        this.PNRs.clear();
    }

    /**
     * Tests if PNRs contains given PNR.
     * 
     * @param PNR PNR to test for membership in this booking information
     * @return <code>true</code> if the PNRs contains PNR,
     *  <code>false</code> otherwise
     */    
    public boolean containsPNR(PNR PNR) {
        if (this.PNRs == null) {
            return false;
        }
        return this.PNRs.contains(PNR);
    }
    
    /**
     * Returns an iterator over the PNRs.
     * 
     * @return an iterator over the PNRs
     */
    public Iterator getPNRsIterator() {
        if (this.PNRs == null) {
            return EmptyIterator.getInstance();
        }
        return this.PNRs.iterator();
    }

    /**
     * Adds PNR to booking information.
     * 
     * @param PNR PNR to add to booking information
     * @return <code>true</code> if PNR has been added to this booking information,
     *  <code>false</code> otherwise
     */    
    public boolean addPNR(PNR PNR) {
        if (this.PNRs == null) {
            // An ArrayList keeps insertion order and accepts duplicates and nulls, so this always
            // returns true.
            this.PNRs = new ArrayList();
        }
        return this.PNRs.add(PNR);
    }

    /**
     * Removes PNR from booking information.
     * 
     * @param PNR PNR to remove from booking information
     * @return <code>true</code> if PNR has been removed in this booking information,
     *  <code>false</code> otherwise (it was not in this BookingInformation)
     */    
    public boolean removePNR(PNR PNR) {
        if (this.PNRs == null) {
            return false;
        }
        return this.PNRs.remove(PNR);
    }

	/**
	 * Gets the PNR object at specified position.
	 * 
	 * @param index index of PNR to get
	 * @return the PNR object at specified position
	 * @throws IndexOutOfBoundsException when index is out of range (index < 0 || index >= list.size())
	 */    
    public PNR getPNRAt(int index) {
        if (this.PNRs == null) {
            // A null list behaves like an empty one, so every index is out of range.
            throw new IndexOutOfBoundsException();
        }
        return (PNR) this.PNRs.get(index);
    }

	/**
	 * Adds PNR object at specified position.
	 * 
	 * @param index index of PNR to add
	 * @param PNR PNR object to add at specified position
	 * @throws IndexOutOfBoundsException when index is out of range (index < 0 || index > list.size())
	 */    
    public void addPNRAt(int index, PNR PNR) {
        if (this.PNRs == null) {
            // Like an empty list, a null list accepts only index 0. The list is created only after
            // this check, so a rejected call leaves the field null.
            if (index != 0) {
                throw new IndexOutOfBoundsException();  
            }
            this.PNRs = new ArrayList();
        }
        this.PNRs.add(index, PNR);
    }

	/**
	 * Removes PNR object at specified position.
	 * 
	 * @param index index of PNR to remove
     * @return PNR
	 * @throws IndexOutOfBoundsException when index is out of range (index < 0 || index >= list.size())
	 */    
    public PNR removePNRAt(int index) {
        if (this.PNRs == null) {
            throw new IndexOutOfBoundsException();  
        }
        return (PNR) this.PNRs.remove(index);
    }
    
    /**
     * Sort PNRs with given comparator.
     * 
     * @param cmp comparator used to comparing PNRs
     */
    public void sortPNRs(Comparator cmp) {
        if (this.PNRs == null) {
            return;
        }
        // The sort is stable, and a null comparator sorts by natural ordering.
        Collections.sort(this.PNRs, cmp);
    }
    
    /**
     * Price of booking
     */
    private Price price;
   
    /**
     * Gets the price.
     * 
     * @return price of booking
     */
    public Price getPrice() {
        return this.price;
    }

    /**
     * Sets the price.
     * 
     * @param price price of booking
     */
    public void setPrice(Price price) {
        this.price = price;
    }

    /**
     * Main record locator of the booking
     */
    private String primaryRecLoc;

    /**
     * Gets record locator of primary booking.
     * 
     * @return the record locator of primary booking
     */
    public String getPrimaryRecLoc() {
        return this.primaryRecLoc;
    }

    /**
     * Sets the record locator of primary booking.
     * 
     * @param primaryRecLoc the record locator of primary booking
     */
    public void setPrimaryRecLoc(String primaryRecLoc) {
        this.primaryRecLoc = primaryRecLoc;
    }
        
    /**
     * Time Limit for ticketing
     */
    private Date ticketTimeLimit;

    /**
     * Gets the ticket time limit.
     * 
     * @return the ticketTimeLimit Time Limit for ticketing
     */
    public Date getTicketTimeLimit() {
        return this.ticketTimeLimit;
    }

    /**
     * Sets the ticket time limit.
     * 
     * @param ticketTimeLimit Time Limit for ticketing
     */
    public void setTicketTimeLimit(Date ticketTimeLimit) {
        this.ticketTimeLimit = ticketTimeLimit;
    }

    
    /* (non-Javadoc)
     * @see com.dalrotia.ocg.objectmodel.util.Visitable#accept(com.dalrotia.ocg.objectmodel.util.Visitor)
     */
    public void accept(Visitor visitor) {
        if (visitor == null) {
            return;
        }
        // A false answer from visit skips the PNRs and the price.
        if (!visitor.visit(this)) { 
            return;
        }
        this.visitChildren(visitor);
    }

    /* (non-Javadoc)
     * @see com.dalrotia.ocg.objectmodel.EntityImpl#visitChildren(com.dalrotia.ocg.objectmodel.util.Visitor)
     */
    public void visitChildren(Visitor visitor) {
        super.visitChildren(visitor);
        // PNRs are visited in list order with nulls skipped, and then the price. primaryRecLoc and
        // ticketTimeLimit are not visited.
        if (this.PNRs != null) {
            for (Iterator itPNRs = this.PNRs.iterator(); itPNRs.hasNext();) {
                Visitable visitable = (PNR) itPNRs.next();
                if (visitable != null) {
                    visitable.accept(visitor);
                }
            }
        }
        if (this.price != null) {
            this.price.accept(visitor);
        }
    }
    
    /* (non-Javadoc)
	 * @see com.dalrotia.ocg.objectmodel.EntityImpl#clone()
     */
    public Object clone() throws CloneNotSupportedException {
        BookingInformation copy = (BookingInformation)super.clone();
        
        // Clone array and generic objects using inferred clone method    
        if (PNRs != null) {
            try {
               // Only an ArrayList is ever stored here, so its public clone gives the copy its own
               // list holding the same PNR objects. Any reflection failure becomes
               // CloneNotSupportedException carrying only the message.
               copy.PNRs = (List) PNRs.getClass().getMethod("clone", null).invoke(PNRs, null);
            } catch (Exception ex) {
        	   throw new CloneNotSupportedException(ex.getMessage());
            }
        }
        // The price object is shared with the original, not copied.
        copy.price = this.price;
        if (this.ticketTimeLimit != null) {
            // Date is mutable, so the copy gets its own instance and changing one does not affect
            // the other.
            copy.ticketTimeLimit = (Date) this.ticketTimeLimit.clone();
        }
        return copy;
    }

    /* (non-Javadoc)
	 * @see com.dalrotia.ocg.objectmodel.EntityImpl#equals(java.lang.Object)
     */
    public boolean equals(Object object) {
        if (object == null || !(object instanceof BookingInformation))
            return false;
            
        BookingInformation other = (BookingInformation)object;

        boolean eq = true;
            
        // Null and empty PNR lists count as equal. Otherwise the lists must match element by
        // element in the same order.
        if (this.PNRs == null) {
            eq = eq && (other.PNRs == null || other.PNRs.isEmpty());
        } else {
            if (other.PNRs == null) {
                eq = eq && (this.PNRs == null || this.PNRs.isEmpty());
            } else if (!this.PNRs.equals(other.PNRs)) {
                eq = eq && false;
            }
        }
        // The remaining fields are compared null-safely. Fields held by EntityImpl are not
        // compared.
        eq = eq && (this.price == null ? other.price == null : this.price.equals(other.price));
        eq = eq && (this.primaryRecLoc == null ? other.primaryRecLoc == null : this.primaryRecLoc.equals(other.primaryRecLoc));
        eq = eq && (this.ticketTimeLimit == null ? other.ticketTimeLimit == null : this.ticketTimeLimit.equals(other.ticketTimeLimit));
        return eq;
    }

    /* (non-Javadoc)
	 * @see com.dalrotia.ocg.objectmodel.EntityImpl#hashCode()
     */
    public int hashCode() {
        int hc = 314159;
        
        // Each field adds 0 when it is null, and PNRs also adds 0 when empty, so equal objects
        // hash alike. With every field null the result is 314159. The int sum may wrap around.
        hc += this.PNRs == null || this.PNRs.isEmpty() ? 0 : this.PNRs.hashCode();
        hc += this.price == null ? 0 : this.price.hashCode();
        hc += this.primaryRecLoc == null ? 0 : this.primaryRecLoc.hashCode();
        hc += this.ticketTimeLimit == null ? 0 : this.ticketTimeLimit.hashCode();
        return hc;    
    }

    /* (non-Javadoc)
   	 * @see com.dalrotia.ocg.objectmodel.EntityImpl#readExternal(java.io.ObjectInput)
     */
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
       byte[] nullOrNotNull = new byte[1];
       // One flag byte comes first. A clear bit means that field's data follows, in the order
       // PNRs, price, primaryRecLoc, ticketTimeLimit.
       in.readFully(nullOrNotNull);
	   // unserialization of field PNRs
       if ((nullOrNotNull[0] & 0x01) == 0x00) {
           // Read PNRs are appended to any list already present; they do not replace it.
           if (this.PNRs == null) {
               this.PNRs = new ArrayList();
           }
           int PNRsLength = in.readInt();
           for (int i = 0; i < PNRsLength; ++i) {
               // A false boolean marks a null entry that carries no object.
               boolean b = in.readBoolean();
               if (b) {
                   PNR pnr = (PNR) in.readObject();
                   this.PNRs.add(pnr);
               } else {
                   this.PNRs.add(null);                    
               }
           }
       } else {
           this.PNRs = null;
       }
	   // unserialization of field price
       if ((nullOrNotNull[0] & 0x02) == 0x00) {
    	   this.price = (Price) in.readObject();
       } else {
           this.price = null;
       }
	   // unserialization of field primaryRecLoc
       if ((nullOrNotNull[0] & 0x04) == 0x00) {
    	   this.primaryRecLoc = (String) in.readObject();
       } else {
           this.primaryRecLoc = null;
       }
	   // unserialization of field ticketTimeLimit
       if ((nullOrNotNull[0] & 0x08) == 0x00) {
    	   this.ticketTimeLimit = (Date) in.readObject();
       } else {
           this.ticketTimeLimit = null;
       }
    }

    /* (non-Javadoc)
   	 * @see com.dalrotia.ocg.objectmodel.EntityImpl#writeExternal(java.io.ObjectOutput)
     */
    public void writeExternal(ObjectOutput out) throws IOException {
        // Flag bits are 0x01 PNRs, 0x02 price, 0x04 primaryRecLoc and 0x08 ticketTimeLimit, each
        // set when that field is null. For example, a null price alone gives 0x02. readExternal
        // must use the same bits.
        byte[] nullOrNotNull = new byte[1];
    	// serialization of field PNRs
        if (this.PNRs == null) {
        	nullOrNotNull[0] |= 0x01;
        }
    	// serialization of field price
        if (this.price == null) {
        	nullOrNotNull[0] |= 0x02;
        }
    	// serialization of field primaryRecLoc
        if (this.primaryRecLoc == null) {
        	nullOrNotNull[0] |= 0x04;
        }
    	// serialization of field ticketTimeLimit
        if (this.ticketTimeLimit == null) {
        	nullOrNotNull[0] |= 0x08;
        }
        out.write(nullOrNotNull);
                
        // Field data follows in the same order as the bits, and null fields are skipped. The PNR
        // list is written as a count, then a presence boolean and the object for each entry.
        if (this.PNRs != null) {
            out.writeInt(this.PNRs.size());
            for (Iterator it = this.PNRs.iterator(); it.hasNext();) {
                PNR pnr = (PNR) it.next();
                boolean b = pnr != null;
                out.writeBoolean(b);
                if (b) {
                    out.writeObject(pnr);
                }
            }
        }
        if (this.price != null) {
        	out.writeObject(this.price);
        }
        if (this.primaryRecLoc != null) {
        	out.writeObject(this.primaryRecLoc);
        }
        if (this.ticketTimeLimit != null) {
        	out.writeObject(this.ticketTimeLimit);
        }
    } 
}
