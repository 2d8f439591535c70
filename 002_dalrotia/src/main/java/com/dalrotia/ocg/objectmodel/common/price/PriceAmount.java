package com.dalrotia.ocg.objectmodel.common.price;

import com.dalrotia.ocg.objectmodel.EntityImpl;

import java.util.Iterator;

/**
 * <b>PriceAmount</b><br/>
 * 
 */
public class PriceAmount extends EntityImpl {

    //properties
    private java.lang.Float baseAmount;

    /**
     * Copies made by clone() share this CodeDescriptor with the original, so changing it through
     * one copy affects both.
     */
    private com.dalrotia.ocg.objectmodel.common.CodeDescriptor currency;

    /**
     * Created lazily on the first add. The query methods, equals and hashCode treat null like an
     * empty list. Serialization does not: null sets a flag bit, while an empty list is written as
     * a count of 0.
     */
    private java.util.List taxDetails;

    private java.lang.Float totalTaxes;



    /**
     * Default constructor.
     */
    public PriceAmount() {
        super();
    }


    /**
     * <b>baseAmount</b><br/>
     * <b>Description:</b> Bare price of the element<br/>
     * 
     * @return baseAmount the baseAmount
     */
    public java.lang.Float getBaseAmount() {
        return baseAmount;
    }


    /**
     * <b>baseAmount</b><br/>
     * <b>Description:</b> Bare price of the element<br/>
     * 
     * @param baseAmount the baseAmount to set
     */
    public void setBaseAmount(java.lang.Float baseAmount) {
        this.baseAmount = baseAmount;
    }


    /**
     * <b>currency</b><br/>
     * <b>Description:</b> Currency code in which the prices are expressed in this element<br/>
     * 
     * @return currency the currency
     */
    public com.dalrotia.ocg.objectmodel.common.CodeDescriptor getCurrency() {
        return currency;
    }


    /**
     * <b>currency</b><br/>
     * <b>Description:</b> Currency code in which the prices are expressed in this element<br/>
     * 
     * @param currency the currency to set
     */
    public void setCurrency(com.dalrotia.ocg.objectmodel.common.CodeDescriptor currency) {
        this.currency = currency;
    }


    /**
     * <b>taxDetails</b><br/>
     * <b>Description:</b> tax details<br/>
     * 
     * @return the number of tax details
     */
    public int getTaxDetailsSize() {
        // A list that was never created counts as zero entries.
        if (taxDetails == null) {
            return 0;
        }
        return taxDetails.size();
    }


    /**
     * <b>taxDetails</b><br/>
     * <b>Description:</b> tax details<br/>
     * 
     */
    public boolean isTaxDetailsEmpty() {
        if (taxDetails == null) {
            return true;
        }
        return taxDetails.isEmpty();
    }


    /**
     * <b>taxDetails</b><br/>
     * <b>Description:</b> tax details<br/>
     * 
     */
    public void clearTaxDetails() {
        if (taxDetails == null) {
            return;
        }
        taxDetails.clear();
    }


    /**
     * <b>taxDetails</b><br/>
     * <b>Description:</b> tax details<br/>
     * 
     */
    public boolean containsTaxDetail(com.dalrotia.ocg.objectmodel.common.price.Tax taxDetail) {
        if (taxDetails == null) {
            return false;
        }
        return taxDetails.contains(taxDetail);
    }


    /**
     * <b>taxDetails</b><br/>
     * <b>Description:</b> tax details<br/>
     * 
     * @return an iterator over the tax details
     */
    public java.util.Iterator getTaxDetailsIterator() {
        if (taxDetails == null) {
            // A null list yields an empty iterator, so callers never need a null check.
            return com.dalrotia.ocg.objectmodel.util.EmptyIterator.getInstance();
        }
        return taxDetails.iterator();
    }


    /**
     * <b>taxDetails</b><br/>
     * <b>Description:</b> tax details<br/>
     * 
     */
    public boolean addTaxDetail(com.dalrotia.ocg.objectmodel.common.price.Tax taxDetail) {
        if (taxDetails == null) {
            // The only list type ever assigned is ArrayList, which accepts null elements.
            // readExternal relies on that for absent entries.
            taxDetails = new java.util.ArrayList();
        }
        return taxDetails.add(taxDetail);
    }


    /**
     * <b>taxDetails</b><br/>
     * <b>Description:</b> tax details<br/>
     * 
     */
    public boolean removeTaxDetail(com.dalrotia.ocg.objectmodel.common.price.Tax taxDetail) {
        if (taxDetails == null) {
            return false;
        }
        return taxDetails.remove(taxDetail);
    }


    /**
     * <b>taxDetails</b><br/>
     * <b>Description:</b> tax details<br/>
     * 
     */
    public com.dalrotia.ocg.objectmodel.common.price.Tax getTaxDetailAt(int index) {
        if (taxDetails == null) {
            // A null list behaves like an empty one, so every index is out of range.
            throw new IndexOutOfBoundsException();
        }
        return (com.dalrotia.ocg.objectmodel.common.price.Tax) taxDetails.get(index);
    }


    /**
     * <b>taxDetails</b><br/>
     * <b>Description:</b> tax details<br/>
     * 
     */
    public void addTaxDetailAt(int index, com.dalrotia.ocg.objectmodel.common.price.Tax taxDetail) {
        if (taxDetails == null) {
            // On an empty list only index 0 is a legal insert position, so a null list enforces
            // the same rule before creating it.
            if (index != 0) {
                throw new IndexOutOfBoundsException();
            }
            taxDetails = new java.util.ArrayList();
        }
        taxDetails.add(index, taxDetail);
    }


    /**
     * <b>taxDetails</b><br/>
     * <b>Description:</b> tax details<br/>
     * 
     */
    public com.dalrotia.ocg.objectmodel.common.price.Tax removeTaxDetailAt(int index) {
        if (taxDetails == null) {
            throw new IndexOutOfBoundsException();
        }
        return (com.dalrotia.ocg.objectmodel.common.price.Tax) taxDetails.remove(index);
    }


    /**
     * <b>taxDetails</b><br/>
     * <b>Description:</b> tax details<br/>
     * 
     */
    public void sortTaxDetails(java.util.Comparator cmp) {
        if (taxDetails == null) {
            return;
        }
        // A null list has nothing to sort and stays null rather than becoming empty.
        java.util.Collections.sort(taxDetails, cmp);
    }


    /**
     * <b>totalTaxes</b><br/>
     * <b>Description:</b> Total of all taxes<br/>
     * 
     * @return totalTaxes the totalTaxes
     */
    public java.lang.Float getTotalTaxes() {
        return totalTaxes;
    }


    /**
     * <b>totalTaxes</b><br/>
     * <b>Description:</b> Total of all taxes<br/>
     * 
     * @param totalTaxes the totalTaxes to set
     */
    public void setTotalTaxes(java.lang.Float totalTaxes) {
        this.totalTaxes = totalTaxes;
    }



    /**
     * Accepts the visitor.
     * 
     * @param visitor the visitor.
     * 
     */
    public void accept(com.dalrotia.ocg.objectmodel.util.Visitor visitor) {
        if (visitor == null) {
            return;
        }
        // A visitor that returns false stops the descent, and neither currency nor taxes are
        // visited.
        if (!visitor.visit(this)) {
            return;
        }
        visitChildren(visitor);
    }

    /**
     * Visits the children.
     * 
     * @param visitor the visitor.
     * 
    */
    public void visitChildren(com.dalrotia.ocg.objectmodel.util.Visitor visitor) {
        // Children are visited in this order: inherited children, then currency, then taxes in
        // list order. Null tax entries are skipped.
        super.visitChildren(visitor);
        if (currency != null) {
            currency.accept(visitor);
        }
        if (taxDetails != null) {
            Iterator itTaxDetails =  taxDetails.iterator();
            while (itTaxDetails.hasNext()) {
                com.dalrotia.ocg.objectmodel.common.price.Tax taxDetail = (com.dalrotia.ocg.objectmodel.common.price.Tax)  itTaxDetails.next();
                if (taxDetail != null) {
                    taxDetail.accept(visitor);
                }
            }
        }
    }

    /**
     * Clone this entity.
     * 
     * @return the entity clone.
     * 
     * @throws CloneNotSupportedException if the entity or its tax details list cannot be cloned.
     */
    public Object clone() throws CloneNotSupportedException {
        PriceAmount copy = (PriceAmount) super.clone();
        // The currency is shared, not copied.
        copy.currency = currency; // shared reference.
        if (taxDetails != null) {
            try {
                // List declares no public clone(), so it is invoked reflectively.
                copy.taxDetails = (java.util.List) taxDetails.getClass().getMethod("clone").invoke(taxDetails);
            } catch (Exception ex) {
                // Any reflective failure is reported as CloneNotSupportedException, and only its
                // message is kept.
                throw new CloneNotSupportedException(ex.getMessage());
            }
        }
        return copy;
    }

    /**
     * Apply equals rules.
     * 
     * @param object the object to compare to.
     * 
     * @return true if both object are identical.
     * 
     */
    public boolean equals(Object object) {
        if (object == null || !(object instanceof PriceAmount)) {
            return false;
        }
        boolean eq = true;
        PriceAmount other = (PriceAmount) object;
        // Float.equals compares bit patterns. As a result 0.0f and -0.0f differ, while NaN equals
        // NaN.
        eq = eq && (baseAmount == null ? other.baseAmount == null : baseAmount.equals(other.baseAmount));
        eq = eq && (currency == null ? other.currency == null : currency.equals(other.currency));
        if (taxDetails == null) {
            // A null list equals an empty one. hashCode adds 0 for both cases, which keeps the two
            // methods consistent.
            eq = eq && (other.taxDetails == null || other.taxDetails.isEmpty());
        } else if (other.taxDetails == null) {
            eq = eq && (taxDetails == null || taxDetails.isEmpty());
        } else {
            eq = eq && taxDetails.equals(other.taxDetails);
        }
        eq = eq && (totalTaxes == null ? other.totalTaxes == null : totalTaxes.equals(other.totalTaxes));
        return eq;
    }

    /**
     * Apply hash code rules.
     * 
     * @return the computed hash code.
     * 
     */
    public int hashCode() {
        // Field hashes are summed, so a null field and an empty list each add nothing. With all
        // fields null the result is 314159.
        int hc = 314159;
        hc += (baseAmount == null ? 0 : baseAmount.hashCode());
        hc += (currency == null ? 0 : currency.hashCode());
        hc += (taxDetails == null || taxDetails.isEmpty() ? 0 : taxDetails.hashCode());
        hc += (totalTaxes == null ? 0 : totalTaxes.hashCode());
        return hc;
    }

    /**
     * Read this object as an extenal.
     * 
     * @param in the input stream to read from.
     * @throws IOException if there is an input error.
     * @throws ClassNotFoundException if the class is not found.
     * 
     * @see java.io.Externalizable#readExternal(java.io.ObjectInput)
     */
    public void readExternal(java.io.ObjectInput in) throws java.io.IOException, java.lang.ClassNotFoundException {
        //Read NULL flags, one bit per property, set when the property is null
        byte[] nullOrNotNull = new byte[1];
        // The flag bits are 0x01 baseAmount, 0x02 currency, 0x04 taxDetails and 0x08 totalTaxes. A
        // set bit means null, and no value follows for that field. Values are read in bit order.
        in.readFully(nullOrNotNull);
        //Optional property baseAmount
        if ((nullOrNotNull[0] & 0x01) == 0) {
            baseAmount = (java.lang.Float) in.readObject();
        } else {
            baseAmount = null;
        }

        //Optional property currency
        if ((nullOrNotNull[0] & 0x02) == 0) {
            currency = (com.dalrotia.ocg.objectmodel.common.CodeDescriptor) in.readObject();
        } else {
            currency = null;
        }

        //Optional property taxDetails
        if ((nullOrNotNull[0] & 0x04) == 0) {
            if (taxDetails == null) {
                taxDetails = new java.util.ArrayList();
            }
            // A count comes first, then each entry as a presence flag followed by the Tax only if
            // present. For example, [t1, null] is stored as 2, true, t1, false, so null entries
            // survive the round trip.
            int taxDetailsLength = in.readInt();
            for ( int i = 0; i < taxDetailsLength; i++) {
                boolean b = in.readBoolean();
                if (b) {
                    com.dalrotia.ocg.objectmodel.common.price.Tax taxDetail = (com.dalrotia.ocg.objectmodel.common.price.Tax) in.readObject();
                    taxDetails.add(taxDetail);
                } else {
                    taxDetails.add(null);
                }
            }
        } else {
            taxDetails = null;
        }

        //Optional property totalTaxes
        if ((nullOrNotNull[0] & 0x08) == 0) {
            totalTaxes = (java.lang.Float) in.readObject();
        } else {
            totalTaxes = null;
        }
    }

    /**
     * Write this object as an external.
     * 
     * @param out the output stream to write to.
     * @throws IOException if there is an output error.
     * 
     * @see java.io.Externalizable#writeExternal(java.io.ObjectOutput)
     */
    public void writeExternal(java.io.ObjectOutput out) throws java.io.IOException {
        //Write NULL flags, one bit per property, set when the property is null
        byte[] nullOrNotNull = new byte[1];
        //Optional property baseAmount
        if (baseAmount == null) {
            nullOrNotNull[0] |= 0x01;
        }

        //Optional property currency
        if (currency == null) {
            nullOrNotNull[0] |= 0x02;
        }

        //Optional property taxDetails
        if (taxDetails == null) {
            nullOrNotNull[0] |= 0x04;
        }

        //Optional property totalTaxes
        if (totalTaxes == null) {
            nullOrNotNull[0] |= 0x08;
        }

        // The flag byte must precede the values, and the values must follow in bit order, because
        // readExternal consumes them in that order.
        out.write(nullOrNotNull);
        if (baseAmount != null) {
            out.writeObject(baseAmount);
        }
        if (currency != null) {
            out.writeObject(currency);
        }
        if (taxDetails != null) {
            // An empty list leaves bit 0x04 clear and writes a count of 0, so it reads back as an
            // empty list, not null.
            out.writeInt(taxDetails.size());
            Iterator it =  taxDetails.iterator();
            while (it.hasNext()) {
                com.dalrotia.ocg.objectmodel.common.price.Tax taxDetail = (com.dalrotia.ocg.objectmodel.common.price.Tax) it.next();
                boolean b = taxDetail != null;
                out.writeBoolean(b);
                if (b) {
                    out.writeObject(taxDetail);
                }
            }
        }
        if (totalTaxes != null) {
            out.writeObject(totalTaxes);
        }
    }
}
