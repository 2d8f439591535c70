package com.dalrotia.jcp.objectmodel.ruleservice.biasing;

/**

Defines the specific biasing parameters for a Hotel Sell request
*/
public class HotelSellRequestBiasing extends com.dalrotia.ocg.objectmodel.EntityImpl implements com.dalrotia.jcp.objectmodel.ruleservice.biasing.RequestBiasing {
    
    // ------------------------------------------------------------
    // Member variables specific to the class
    // ------------------------------------------------------------
    /**

    @Description Defines a customer loyalty as request biasing parameter.
    */
    private java.util.List customerLoyalty;
    
    /**

    @Description Defines a payment form as request biasing parameter.
    */
    private java.util.List paymentForm;
    
    /**

    @Description Defines smoking allowance as request biasing parameter.
    */
    private java.util.List smokingAllowed;
    
    // ------------------------------------------------------------
    // Default constructor
    // ------------------------------------------------------------
    /**
    Default constructor, doesn't do anything
    */
    public HotelSellRequestBiasing() {}
    
    // ------------------------------------------------------------
    // Accessors for the multiple link (customerLoyalty)
    // ------------------------------------------------------------
    /**
    Return number of entries for the contained customerLoyalty

    @return number of customerLoyalty
    */
    public int getCustomerLoyaltySize() {
        // A null list counts as zero entries. The list is only created by the add methods or by
        // readExternal, so an untouched instance holds null here.
        if (customerLoyalty == null) {
            return 0;
        }
        return customerLoyalty.size();
    }
    /**
    @return true if no customerLoyalty is defined
    */
    public boolean isCustomerLoyaltyEmpty() {
        // Null and an empty list both report empty, which matches equals and hashCode, since they
        // also treat the two alike.
        if (customerLoyalty == null) {
            return true;
        }
        return customerLoyalty.isEmpty();
    }
    /**
    Clear the whole contained list of customerLoyalty
    */
    public void clearCustomerLoyalty() {
        // Clearing leaves an empty list rather than null. Both compare equal, but writeExternal
        // sends them differently: null sets a mask bit, while an empty list sends a zero count.
        if (customerLoyalty == null) {
            return;
        }
        customerLoyalty.clear();
    }
    /**
    Check if a given item is in the customerLoyalty

    @param customerLoyalty Element to check
    @return true if element is in list
    */
    public boolean containsCustomerLoyalty(com.dalrotia.jcp.objectmodel.ruleservice.biasing.EntityBiasingParameter customerLoyalty) {
        // Matching uses the elements' equals, so a distinct but equal parameter also counts as
        // contained.
        if (this.customerLoyalty == null) {
            return false;
        }
        return this.customerLoyalty.contains(customerLoyalty);
    }
    /**
    Iterate over the contained customerLoyalty

    @return customerLoyalty iterator
    */
    public java.util.Iterator getCustomerLoyaltyIterator() {
        // With no list, a shared empty iterator is returned and no list is created. Otherwise the
        // iterator runs over the live list, not a copy.
        if (customerLoyalty == null) {
            return com.dalrotia.ocg.objectmodel.util.EmptyIterator.getInstance();
        }
        return customerLoyalty.iterator();
    }
    /**
    Add a customerLoyalty item
    
    @param customerLoyalty the item to add
    @return true if item added
    */
    public boolean addCustomerLoyalty(com.dalrotia.jcp.objectmodel.ruleservice.biasing.EntityBiasingParameter customerLoyalty) {
        // The list is created on the first add. Null items are accepted: visitChildren skips them,
        // and writeExternal encodes them with a false flag.
        if (this.customerLoyalty == null) {
            this.customerLoyalty = new java.util.ArrayList();
        }
        return this.customerLoyalty.add(customerLoyalty);
    }
    /**
    Remove a given item from customerLoyalty
    
    @param customerLoyalty the item to remove
    @return true if item found and removed
    */
    public boolean removeCustomerLoyalty(com.dalrotia.jcp.objectmodel.ruleservice.biasing.EntityBiasingParameter customerLoyalty) {
        // Only the first element equal to the argument is removed; later duplicates stay.
        if (this.customerLoyalty == null) {
            return false;
        }
        return this.customerLoyalty.remove(customerLoyalty);
    }
    /**
    Retrieve the customerLoyalty at given position
    
    @param index the position where to retrieve the customerLoyalty
    @return the customerLoyalty object
    */
    public com.dalrotia.jcp.objectmodel.ruleservice.biasing.EntityBiasingParameter getCustomerLoyaltyAt(int index) {
        // With no list, any index is out of bounds, just as for an empty list.
        if (customerLoyalty == null) {
            throw new IndexOutOfBoundsException();
        }
        return (com.dalrotia.jcp.objectmodel.ruleservice.biasing.EntityBiasingParameter)customerLoyalty.get(index);
    }
    /**
    Add a customerLoyalty at given position
    
    @param index the position where to add the customerLoyalty
    @param customerLoyalty the customerLoyalty object to add
    */
    public void addCustomerLoyaltyAt(int index, com.dalrotia.jcp.objectmodel.ruleservice.biasing.EntityBiasingParameter customerLoyalty) {
         // With no list, only index 0 is valid for insertion, the same range an empty list allows
         // (0 to size inclusive).
         if (this.customerLoyalty == null) {
            if (index != 0) {
                throw new IndexOutOfBoundsException();
            }
            this.customerLoyalty = new java.util.ArrayList();
        }
        this.customerLoyalty.add(index, customerLoyalty);
    }
    /**
    Remove a customerLoyalty at given position
    
    @param index the position where to remove the customerLoyalty
    @return the customerLoyalty object removed
    */
    public com.dalrotia.jcp.objectmodel.ruleservice.biasing.EntityBiasingParameter removeCustomerLoyaltyAt(int index) {
        // With no list there is nothing to remove at any index, just as for an empty list.
        if (customerLoyalty == null) {
            throw new IndexOutOfBoundsException();
        }
        return (com.dalrotia.jcp.objectmodel.ruleservice.biasing.EntityBiasingParameter)customerLoyalty.remove(index);
    }
    /**
    Sort according to a comparator on customerLoyalty
    @param cmp Comparator to use for the list sorting
    */
    public void sortCustomerLoyalty(java.util.Comparator cmp) {
        // A null comparator makes Collections.sort use the elements' natural ordering, so they
        // must then be Comparable. With no list there is nothing to sort.
        if (customerLoyalty == null) {
            return;
        }
        java.util.Collections.sort(customerLoyalty, cmp);
    }
    
    // ------------------------------------------------------------
    // Accessors for the multiple link (paymentForm)
    // ------------------------------------------------------------
    /**
    Return number of entries for the contained paymentForm

    @return number of paymentForm
    */
    public int getPaymentFormSize() {
        // The paymentForm accessors follow the same null-as-empty and index rules as those for
        // customerLoyalty.
        if (paymentForm == null) {
            return 0;
        }
        return paymentForm.size();
    }
    /**
    @return true if no paymentForm is defined
    */
    public boolean isPaymentFormEmpty() {
        if (paymentForm == null) {
            return true;
        }
        return paymentForm.isEmpty();
    }
    /**
    Clear the whole contained list of paymentForm
    */
    public void clearPaymentForm() {
        if (paymentForm == null) {
            return;
        }
        paymentForm.clear();
    }
    /**
    Check if a given item is in the paymentForm

    @param paymentForm Element to check
    @return true if element is in list
    */
    public boolean containsPaymentForm(com.dalrotia.jcp.objectmodel.ruleservice.biasing.EntityBiasingParameter paymentForm) {
        if (this.paymentForm == null) {
            return false;
        }
        return this.paymentForm.contains(paymentForm);
    }
    /**
    Iterate over the contained paymentForm

    @return paymentForm iterator
    */
    public java.util.Iterator getPaymentFormIterator() {
        if (paymentForm == null) {
            return com.dalrotia.ocg.objectmodel.util.EmptyIterator.getInstance();
        }
        return paymentForm.iterator();
    }
    /**
    Add a paymentForm item
    
    @param paymentForm the item to add
    @return true if item added
    */
    public boolean addPaymentForm(com.dalrotia.jcp.objectmodel.ruleservice.biasing.EntityBiasingParameter paymentForm) {
        if (this.paymentForm == null) {
            this.paymentForm = new java.util.ArrayList();
        }
        return this.paymentForm.add(paymentForm);
    }
    /**
    Remove a given item from paymentForm
    
    @param paymentForm the item to remove
    @return true if item found and removed
    */
    public boolean removePaymentForm(com.dalrotia.jcp.objectmodel.ruleservice.biasing.EntityBiasingParameter paymentForm) {
        if (this.paymentForm == null) {
            return false;
        }
        return this.paymentForm.remove(paymentForm);
    }
    /**
    Retrieve the paymentForm at given position
    
    @param index the position where to retrieve the paymentForm
    @return the paymentForm object
    */
    public com.dalrotia.jcp.objectmodel.ruleservice.biasing.EntityBiasingParameter getPaymentFormAt(int index) {
        if (paymentForm == null) {
            throw new IndexOutOfBoundsException();
        }
        return (com.dalrotia.jcp.objectmodel.ruleservice.biasing.EntityBiasingParameter)paymentForm.get(index);
    }
    /**
    Add a paymentForm at given position
    
    @param index the position where to add the paymentForm
    @param paymentForm the paymentForm object to add
    */
    public void addPaymentFormAt(int index, com.dalrotia.jcp.objectmodel.ruleservice.biasing.EntityBiasingParameter paymentForm) {
         if (this.paymentForm == null) {
            if (index != 0) {
                throw new IndexOutOfBoundsException();
            }
            this.paymentForm = new java.util.ArrayList();
        }
        this.paymentForm.add(index, paymentForm);
    }
    /**
    Remove a paymentForm at given position
    
    @param index the position where to remove the paymentForm
    @return the paymentForm object removed
    */
    public com.dalrotia.jcp.objectmodel.ruleservice.biasing.EntityBiasingParameter removePaymentFormAt(int index) {
        if (paymentForm == null) {
            throw new IndexOutOfBoundsException();
        }
        return (com.dalrotia.jcp.objectmodel.ruleservice.biasing.EntityBiasingParameter)paymentForm.remove(index);
    }
    /**
    Sort according to a comparator on paymentForm
    @param cmp Comparator to use for the list sorting
    */
    public void sortPaymentForm(java.util.Comparator cmp) {
        if (paymentForm == null) {
            return;
        }
        java.util.Collections.sort(paymentForm, cmp);
    }
    
    // ------------------------------------------------------------
    // Accessors for the multiple link (smokingAllowed)
    // ------------------------------------------------------------
    /**
    Return number of entries for the contained smokingAllowed

    @return number of smokingAllowed
    */
    public int getSmokingAllowedSize() {
        // The smokingAllowed accessors follow the same rules, but their items are
        // BooleanBiasingParameter rather than EntityBiasingParameter.
        if (smokingAllowed == null) {
            return 0;
        }
        return smokingAllowed.size();
    }
    /**
    @return true if no smokingAllowed is defined
    */
    public boolean isSmokingAllowedEmpty() {
        if (smokingAllowed == null) {
            return true;
        }
        return smokingAllowed.isEmpty();
    }
    /**
    Clear the whole contained list of smokingAllowed
    */
    public void clearSmokingAllowed() {
        if (smokingAllowed == null) {
            return;
        }
        smokingAllowed.clear();
    }
    /**
    Check if a given item is in the smokingAllowed

    @param smokingAllowed Element to check
    @return true if element is in list
    */
    public boolean containsSmokingAllowed(com.dalrotia.jcp.objectmodel.ruleservice.biasing.BooleanBiasingParameter smokingAllowed) {
        if (this.smokingAllowed == null) {
            return false;
        }
        return this.smokingAllowed.contains(smokingAllowed);
    }
    /**
    Iterate over the contained smokingAllowed

    @return smokingAllowed iterator
    */
    public java.util.Iterator getSmokingAllowedIterator() {
        if (smokingAllowed == null) {
            return com.dalrotia.ocg.objectmodel.util.EmptyIterator.getInstance();
        }
        return smokingAllowed.iterator();
    }
    /**
    Add a smokingAllowed item
    
    @param smokingAllowed the item to add
    @return true if item added
    */
    public boolean addSmokingAllowed(com.dalrotia.jcp.objectmodel.ruleservice.biasing.BooleanBiasingParameter smokingAllowed) {
        if (this.smokingAllowed == null) {
            this.smokingAllowed = new java.util.ArrayList();
        }
        return this.smokingAllowed.add(smokingAllowed);
    }
    /**
    Remove a given item from smokingAllowed
    
    @param smokingAllowed the item to remove
    @return true if item found and removed
    */
    public boolean removeSmokingAllowed(com.dalrotia.jcp.objectmodel.ruleservice.biasing.BooleanBiasingParameter smokingAllowed) {
        if (this.smokingAllowed == null) {
            return false;
        }
        return this.smokingAllowed.remove(smokingAllowed);
    }
    /**
    Retrieve the smokingAllowed at given position
    
    @param index the position where to retrieve the smokingAllowed
    @return the smokingAllowed object
    */
    public com.dalrotia.jcp.objectmodel.ruleservice.biasing.BooleanBiasingParameter getSmokingAllowedAt(int index) {
        if (smokingAllowed == null) {
            throw new IndexOutOfBoundsException();
        }
        return (com.dalrotia.jcp.objectmodel.ruleservice.biasing.BooleanBiasingParameter)smokingAllowed.get(index);
    }
    /**
    Add a smokingAllowed at given position
    
    @param index the position where to add the smokingAllowed
    @param smokingAllowed the smokingAllowed object to add
    */
    public void addSmokingAllowedAt(int index, com.dalrotia.jcp.objectmodel.ruleservice.biasing.BooleanBiasingParameter smokingAllowed) {
         if (this.smokingAllowed == null) {
            if (index != 0) {
                throw new IndexOutOfBoundsException();
            }
            this.smokingAllowed = new java.util.ArrayList();
        }
        this.smokingAllowed.add(index, smokingAllowed);
    }
    /**
    Remove a smokingAllowed at given position
    
    @param index the position where to remove the smokingAllowed
    @return the smokingAllowed object removed
    */
    public com.dalrotia.jcp.objectmodel.ruleservice.biasing.BooleanBiasingParameter removeSmokingAllowedAt(int index) {
        if (smokingAllowed == null) {
            throw new IndexOutOfBoundsException();
        }
        return (com.dalrotia.jcp.objectmodel.ruleservice.biasing.BooleanBiasingParameter)smokingAllowed.remove(index);
    }
    /**
    Sort according to a comparator on smokingAllowed
    @param cmp Comparator to use for the list sorting
    */
    public void sortSmokingAllowed(java.util.Comparator cmp) {
        if (smokingAllowed == null) {
            return;
        }
        java.util.Collections.sort(smokingAllowed, cmp);
    }
    
    
    // ------------------------------------------------------------
    // Pattern Visitor
    // ------------------------------------------------------------
    public void accept(com.dalrotia.ocg.objectmodel.util.Visitor visitor) {
        // A null visitor is ignored.
        if (visitor == null) {
            return;
        }
        // If visit returns false, the children of this object are not walked.
        if (!visitor.visit(this)) {
            return;
        }
        visitChildren(visitor);
    }
    public void visitChildren(com.dalrotia.ocg.objectmodel.util.Visitor visitor) {
        // The parent's children are visited first, then the lists in the fixed order
        // customerLoyalty, paymentForm, smokingAllowed. Null entries are skipped.
        super.visitChildren(visitor);
        if (customerLoyalty != null) {
            java.util.Iterator itCustomerLoyalty = customerLoyalty.iterator();
            while (itCustomerLoyalty.hasNext()) {
                com.dalrotia.ocg.objectmodel.util.Visitable visitable = (com.dalrotia.jcp.objectmodel.ruleservice.biasing.EntityBiasingParameter)itCustomerLoyalty.next();
                if (visitable != null) {
                    visitable.accept(visitor);
                }
            }
        }
        if (paymentForm != null) {
            java.util.Iterator itPaymentForm = paymentForm.iterator();
            while (itPaymentForm.hasNext()) {
                com.dalrotia.ocg.objectmodel.util.Visitable visitable = (com.dalrotia.jcp.objectmodel.ruleservice.biasing.EntityBiasingParameter)itPaymentForm.next();
                if (visitable != null) {
                    visitable.accept(visitor);
                }
            }
        }
        if (smokingAllowed != null) {
            java.util.Iterator itSmokingAllowed = smokingAllowed.iterator();
            while (itSmokingAllowed.hasNext()) {
                com.dalrotia.ocg.objectmodel.util.Visitable visitable = (com.dalrotia.jcp.objectmodel.ruleservice.biasing.BooleanBiasingParameter)itSmokingAllowed.next();
                if (visitable != null) {
                    visitable.accept(visitor);
                }
            }
        }
        
    }
    
    // ------------------------------------------------------------
    // Clonable
    // ------------------------------------------------------------
    public Object clone() throws CloneNotSupportedException {
        // super.clone copies the list references, so each non-null list is replaced by its own
        // clone below. Without that, both objects would share and change the same list.
        HotelSellRequestBiasing copy = (HotelSellRequestBiasing)super.clone();
        if (customerLoyalty != null) {
            try {
                // Every list assigned in this class is an ArrayList, whose clone is shallow: the
                // copy gets its own list but shares the parameter objects. Any reflection failure
                // is rethrown as CloneNotSupportedException carrying only its message.
                copy.customerLoyalty = (java.util.List)customerLoyalty.getClass().getMethod("clone").invoke(customerLoyalty);
            } catch(Exception ex) {
                throw new CloneNotSupportedException(ex.getMessage());
            }
        }
        if (paymentForm != null) {
            try {
                copy.paymentForm = (java.util.List)paymentForm.getClass().getMethod("clone").invoke(paymentForm);
            } catch(Exception ex) {
                throw new CloneNotSupportedException(ex.getMessage());
            }
        }
        if (smokingAllowed != null) {
            try {
                copy.smokingAllowed = (java.util.List)smokingAllowed.getClass().getMethod("clone").invoke(smokingAllowed);
            } catch(Exception ex) {
                throw new CloneNotSupportedException(ex.getMessage());
            }
        }
        return copy;
    }
    
    // ------------------------------------------------------------
    // Hashable and equals methods
    // ------------------------------------------------------------
    public boolean equals(Object object) {
        // A null list and an empty list are treated as equal. So an object that never had items
        // added equals one whose lists were cleared, and non-empty lists must match element by
        // element in order.
        if ((object == null) || ! (object instanceof HotelSellRequestBiasing)) {
            return false;
        }
        boolean eq = true;
        HotelSellRequestBiasing other = (HotelSellRequestBiasing)object;
        if (customerLoyalty == null) {
            eq = eq && ((other.customerLoyalty == null) || other.customerLoyalty.isEmpty());
        } else if (other.customerLoyalty == null) {
            eq = eq && ((customerLoyalty == null) || customerLoyalty.isEmpty());
        } else {
            eq = eq && customerLoyalty.equals(other.customerLoyalty);
        }
        if (paymentForm == null) {
            eq = eq && ((other.paymentForm == null) || other.paymentForm.isEmpty());
        } else if (other.paymentForm == null) {
            eq = eq && ((paymentForm == null) || paymentForm.isEmpty());
        } else {
            eq = eq && paymentForm.equals(other.paymentForm);
        }
        if (smokingAllowed == null) {
            eq = eq && ((other.smokingAllowed == null) || other.smokingAllowed.isEmpty());
        } else if (other.smokingAllowed == null) {
            eq = eq && ((smokingAllowed == null) || smokingAllowed.isEmpty());
        } else {
            eq = eq && smokingAllowed.equals(other.smokingAllowed);
        }
        return eq;
    }
    public int hashCode() {
        // Null and empty lists add nothing, which keeps the hash consistent with equals. With all
        // three lists null or empty the result is 314159. Sums that exceed int range wrap around.
        int hc = 314159;
        hc += ((customerLoyalty != null) && ! customerLoyalty.isEmpty()) ? customerLoyalty.hashCode() : 0;
        hc += ((paymentForm != null) && ! paymentForm.isEmpty()) ? paymentForm.hashCode() : 0;
        hc += ((smokingAllowed != null) && ! smokingAllowed.isEmpty()) ? smokingAllowed.hashCode() : 0;
        return hc;
    }
    
    // ------------------------------------------------------------
    // Externalizable methods
    // ------------------------------------------------------------
    /**
    Read the value defined by the instance from the stream.

    @param in the stream to read from
    @exception java.io.IOException
    */
    public void readExternal(java.io.ObjectInput in) throws java.io.IOException, ClassNotFoundException {
        // The first byte is a null mask: bit 0x01 is customerLoyalty, 0x02 paymentForm and 0x04
        // smokingAllowed. A set bit means the list was null and no data for it follows. The read
        // order must match writeExternal exactly.
        byte[] nullOrNotNull = new byte[1];
        in.readFully(nullOrNotNull);

        // Member attribute Collection customerLoyalty
        if ((nullOrNotNull[0] & 0x01) == 0) {
            // Items read are appended to any list this instance already holds.
            if (this.customerLoyalty == null) {
                this.customerLoyalty = new java.util.ArrayList();
            }
            // Each present list is an int count followed, per item, by a boolean presence flag and
            // then the object when the flag is true.
            int customerLoyaltyLength = in.readInt();
            for (int i=0; i<customerLoyaltyLength; i++) {
                boolean b = in.readBoolean();
                if (b) {
                   com.dalrotia.jcp.objectmodel.ruleservice.biasing.EntityBiasingParameter customerLoyalty = (com.dalrotia.jcp.objectmodel.ruleservice.biasing.EntityBiasingParameter)in.readObject();
                   this.customerLoyalty.add(customerLoyalty);
                } else {
                    // A false flag restores a null entry at the same position, so positions
                    // survive the round trip.
                    this.customerLoyalty.add(null);
                }
            }
        } else {
            this.customerLoyalty = null;
        }
        // Member attribute Collection paymentForm
        if ((nullOrNotNull[0] & 0x02) == 0) {
            if (this.paymentForm == null) {
                this.paymentForm = new java.util.ArrayList();
            }
            int paymentFormLength = in.readInt();
            for (int i=0; i<paymentFormLength; i++) {
                boolean b = in.readBoolean();
                if (b) {
                   com.dalrotia.jcp.objectmodel.ruleservice.biasing.EntityBiasingParameter paymentForm = (com.dalrotia.jcp.objectmodel.ruleservice.biasing.EntityBiasingParameter)in.readObject();
                   this.paymentForm.add(paymentForm);
                } else {
                    this.paymentForm.add(null);
                }
            }
        } else {
            this.paymentForm = null;
        }
        // Member attribute Collection smokingAllowed
        if ((nullOrNotNull[0] & 0x04) == 0) {
            if (this.smokingAllowed == null) {
                this.smokingAllowed = new java.util.ArrayList();
            }
            int smokingAllowedLength = in.readInt();
            for (int i=0; i<smokingAllowedLength; i++) {
                boolean b = in.readBoolean();
                if (b) {
                   com.dalrotia.jcp.objectmodel.ruleservice.biasing.BooleanBiasingParameter smokingAllowed = (com.dalrotia.jcp.objectmodel.ruleservice.biasing.BooleanBiasingParameter)in.readObject();
                   this.smokingAllowed.add(smokingAllowed);
                } else {
                    this.smokingAllowed.add(null);
                }
            }
        } else {
            // A set bit turns the list back into null, not into an empty list.
            this.smokingAllowed = null;
        }
    }
    /**
    Write the value defined by the instance to the stream

    @param out the stream to write to
    @exception java.io.IOException
    */
    public void writeExternal(java.io.ObjectOutput out) throws java.io.IOException {
        // Example: customerLoyalty [a, null], paymentForm null and smokingAllowed empty give mask
        // 0x02, then int 2, true, a, false, then int 0.
        byte[] nullOrNotNull = new byte[1];

        // Member attribute customerLoyalty
        if (this.customerLoyalty == null) {
            nullOrNotNull[0] |= 0x01;
        }
        // Member attribute paymentForm
        if (this.paymentForm == null) {
            nullOrNotNull[0] |= 0x02;
        }
        // Member attribute smokingAllowed
        if (this.smokingAllowed == null) {
            nullOrNotNull[0] |= 0x04;
        }
        // The mask must precede all list data so the reader knows which counts follow.
        out.write(nullOrNotNull);
        // Member Attribute Collection customerLoyalty
        if (this.customerLoyalty != null) {
            out.writeInt(this.customerLoyalty.size());
            java.util.Iterator it = this.customerLoyalty.iterator();
            while (it.hasNext()) {
                com.dalrotia.jcp.objectmodel.ruleservice.biasing.EntityBiasingParameter customerLoyalty = (com.dalrotia.jcp.objectmodel.ruleservice.biasing.EntityBiasingParameter)it.next();
                // Null items are written as a false flag with no object, so the count still
                // matches the number of flags.
                boolean b = (customerLoyalty != null);
                out.writeBoolean(b);
                if (b) {
                    out.writeObject(customerLoyalty);
                }
            }
        }
        // Member Attribute Collection paymentForm
        if (this.paymentForm != null) {
            out.writeInt(this.paymentForm.size());
            java.util.Iterator it = this.paymentForm.iterator();
            while (it.hasNext()) {
                com.dalrotia.jcp.objectmodel.ruleservice.biasing.EntityBiasingParameter paymentForm = (com.dalrotia.jcp.objectmodel.ruleservice.biasing.EntityBiasingParameter)it.next();
                boolean b = (paymentForm != null);
                out.writeBoolean(b);
                if (b) {
                    out.writeObject(paymentForm);
                }
            }
        }
        // Member Attribute Collection smokingAllowed
        if (this.smokingAllowed != null) {
            out.writeInt(this.smokingAllowed.size());
            java.util.Iterator it = this.smokingAllowed.iterator();
            while (it.hasNext()) {
                com.dalrotia.jcp.objectmodel.ruleservice.biasing.BooleanBiasingParameter smokingAllowed = (com.dalrotia.jcp.objectmodel.ruleservice.biasing.BooleanBiasingParameter)it.next();
                boolean b = (smokingAllowed != null);
                out.writeBoolean(b);
                if (b) {
                    out.writeObject(smokingAllowed);
                }
            }
        }
    }

}
