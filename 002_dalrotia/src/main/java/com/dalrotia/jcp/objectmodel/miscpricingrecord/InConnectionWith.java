package com.dalrotia.jcp.objectmodel.miscpricingrecord;

import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.util.EmptyIterator;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * Entity linking a document, its type, its marketing company code and a set of coupon numbers. A
 * null coupon set means no coupons, and every collection method accepts it.
 */
public class InConnectionWith extends EntityImpl {

    /** couponNumbers. */
    private Set couponNumbers;

    /** documentNumber. */
    private String documentNumber;

    /** documentType. */
    private DocumentType documentType;

    /** marketingCompanyCode. */
    private String marketingCompanyCode;

    /**
     * Method to get the number of couponNumbers entities.
     *
     * @return The number of couponNumbers.
     */
    public int getCouponNumbersSize() {
        // A set that was never created counts as zero coupons.
        if (null == couponNumbers) {
            return 0;
        }
        return couponNumbers.size();
    }

    /**
     * Method to determine if the collection of couponNumbers is empty.
     *
     * @return true if the collection is empty.
     */
    public boolean isCouponNumbersEmpty() {
        if (null == couponNumbers) {
            return true;
        }
        return couponNumbers.isEmpty();
    }

    /**
     * Method to clear the collection of couponNumbers.
     */
    public void clearCouponNumbers() {
        if (null == couponNumbers) {
            return;
        }
        couponNumbers.clear();
    }

    /**
     * Method to determine if couponNumbers is contained within the collection.
     *
     * @param elem the couponNumber being searched for.
     *
     * @return true if the couponNumber is found within the collection
     */
    public boolean containsCouponNumber(String elem) {
        if (null == couponNumbers) {
            return false;
        }
        return couponNumbers.contains(elem);
    }

    /**
     * Method to return an iterator used to traverse the collection of couponNumbers.
     *
     * @return java.util.Iterator over the collection
     */
    public Iterator getCouponNumbersIterator() {
        if (null == couponNumbers) {
            // Returns a shared empty iterator so callers need no null check.
            return EmptyIterator.getInstance();
        }
        return couponNumbers.iterator();
    }

    /**
     * Method add couponNumber to the collection.
     *
     * @param elem the couponNumber being added to the collection.
     *
     * @return true if the couponNumber was added to the collection.
     */
    public boolean addCouponNumber(String elem) {
        // The set is created on the first add. Adding a duplicate returns false and leaves the set
        // unchanged.
        if (null == couponNumbers) {
            this.couponNumbers = new HashSet();
        }
        return couponNumbers.add(elem);
    }

    /**
     * Method remove couponNumber from the collection.
     *
     * @param elem the couponNumber being removed from the collection.
     *
     * @return true if the couponNumber was found and removed; otherwise false.
     */
    public boolean removeCouponNumber(String elem) {
        if (null == couponNumbers) {
            return false;
        }
        return couponNumbers.remove(elem);
    }

    /**
     * Getter for documentNumber.
     *
     * @return documentNumber.
     */
    public String getDocumentNumber() {
        return documentNumber;
    }

    /**
     * Setter for property documentNumber.
     *
     * @param documentNumber. documentNumber.
     */
    public void setDocumentNumber(String documentNumber) {
        this.documentNumber = documentNumber;
    }

    /**
     * Getter for documentType.
     *
     * @return documentType.
     */
    public DocumentType getDocumentType() {
        return documentType;
    }

    /**
     * Setter for property documentType.
     *
     * @param documentType. documentType.
     */
    public void setDocumentType(DocumentType documentType) {
        this.documentType = documentType;
    }

    /**
     * Getter for marketingCompanyCode.
     *
     * @return marketingCompanyCode.
     */
    public String getMarketingCompanyCode() {
        return marketingCompanyCode;
    }

    /**
     * Setter for property marketingCompanyCode.
     *
     * @param marketingCompanyCode. marketingCompanyCode.
     */
    public void setMarketingCompanyCode(String marketingCompanyCode) {
        this.marketingCompanyCode = marketingCompanyCode;
    }

    /**
     * {@inheritDoc}
     */
    public void accept(Visitor v) {
        // A null visitor is ignored.
        if (null == v) {
            return;
        }
        // When visit returns false, the children are not visited.
        if (!v.visit(this)) {
            return;
        }
        visitChildren(v);
    }

    /**
     * {@inheritDoc}
     */
    public void visitChildren(Visitor v) {
        super.visitChildren(v);
    }

    /**
     * Copies the entity; the couponNumbers set is cloned.
     */
    public Object clone() throws CloneNotSupportedException {
        InConnectionWith clone = (InConnectionWith) super.clone();
        if (couponNumbers != null) {
            try {
                // The set's own public clone method is called through reflection, so the copy
                // keeps the concrete set class. The strings inside are shared, not copied.
                clone.couponNumbers = (Set) this.couponNumbers.getClass().getMethod("clone", new Class[] {})
                    .invoke(couponNumbers, new Object[] {});
            } catch (Exception ex) {
                // Any reflection failure is reported as CloneNotSupportedException, keeping the
                // declared exception.
                throw new CloneNotSupportedException(ex.getMessage());
            }
        }
        // The document type is shared by reference, not copied.
        clone.documentType = this.documentType;
        return clone;
    }

    /**
     * Method indicating whether some other object is "equal to" this one.
     */
    public boolean equals(Object obj) {
        if (obj != null && obj instanceof InConnectionWith) {
            boolean isEqual = true;
            InConnectionWith that = (InConnectionWith) obj;

            // A null coupon set equals an empty one. hashCode adds 0 for both cases so equal
            // objects hash alike.
            if (couponNumbers == null) {
                isEqual = isEqual && (that.couponNumbers == null || that.couponNumbers.isEmpty());
            } else if (that.couponNumbers == null) {
                isEqual = isEqual && (this.couponNumbers == null || this.couponNumbers.isEmpty());
            } else {
                isEqual = isEqual && this.couponNumbers.equals(that.couponNumbers);
            }

            isEqual =
                isEqual && (documentNumber == null ? that.documentNumber == null : documentNumber.equals(that.documentNumber));

            isEqual =
                isEqual && (documentType == null ? that.documentType == null : documentType.equals(that.documentType));

            isEqual =
                isEqual
                    && (marketingCompanyCode == null ? that.marketingCompanyCode == null : marketingCompanyCode
                        .equals(that.marketingCompanyCode));
            return isEqual;
        }
        return false;
    }

    /**
     * Method returns a hash code for the receiver.
     */
    public int hashCode() {
        int hashCode = 314159;

        // Empty and null sets both add 0 here. Example: with every field null or empty the result
        // is 314159.
        hashCode += this.couponNumbers != null && !this.couponNumbers.isEmpty() ? this.couponNumbers.hashCode() : 0;
        hashCode += (documentNumber == null ? 0 : documentNumber.hashCode());
        hashCode += (documentType == null ? 0 : documentType.hashCode());
        hashCode += (marketingCompanyCode == null ? 0 : marketingCompanyCode.hashCode());

        return hashCode;
    }

    /**
     * {@inheritDoc}
     */
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
        // The header byte sets one bit per null field, using 1, 2, 4 and 8 as in writeExternal.
        // Fields follow in the same order, so both methods must change together.
        byte[] nullOrNotNull = new byte[1];
        in.readFully(nullOrNotNull);

        // couponNumbers
        if ((nullOrNotNull[0] & 1) == 0) {
            int sz = 0;

            // An existing set is reused without clearing, so its elements stay and the read values
            // are added to them.
            if (this.couponNumbers == null) {
                this.couponNumbers = new HashSet();
            }

            sz = in.readInt();
            for (int i = 0; i < sz; i++) {
                String obj = null;
                // Each element is preceded by a flag, so a null coupon number survives the round
                // trip.
                boolean b = in.readBoolean();
                if (b) {
                    obj = (String) in.readObject();
                    couponNumbers.add(obj);
                } else {
                    couponNumbers.add(null);
                }
            }
        } else {
            couponNumbers = null;
        }

        // documentNumber
        if ((nullOrNotNull[0] & 2) == 0) {
            this.documentNumber = (String) in.readObject();
        } else {
            this.documentNumber = null;
        }

        // documentType
        if ((nullOrNotNull[0] & 4) == 0) {
            // The constant is stored by name. Renaming it breaks reading stored data, and valueOf
            // throws IllegalArgumentException for an unknown name.
            this.documentType = DocumentType.valueOf(in.readUTF());
        } else {
            this.documentType = null;
        }

        // marketingCompanyCode
        if ((nullOrNotNull[0] & 8) == 0) {
            this.marketingCompanyCode = (String) in.readObject();
        } else {
            this.marketingCompanyCode = null;
        }

    }

    /**
     * {@inheritDoc}
     */
    public void writeExternal(ObjectOutput out) throws IOException {
        // one bit per field that is null
        byte[] nullOrNotNull = new byte[1];

        if (couponNumbers == null) {
            nullOrNotNull[0] |= 1;
        }

        if (this.documentNumber == null) {
            nullOrNotNull[0] |= 2;
        }

        if (this.documentType == null) {
            nullOrNotNull[0] |= 4;
        }

        if (this.marketingCompanyCode == null) {
            nullOrNotNull[0] |= 8;
        }

        // Example: if only documentNumber and marketingCompanyCode are null, the byte is 2 | 8 =
        // 10.
        out.write(nullOrNotNull);

        if (couponNumbers != null) {
            out.writeInt(this.couponNumbers.size());
            for (Iterator iter = this.couponNumbers.iterator(); iter.hasNext();) {
                String couponNumber = (String) iter.next();
                boolean b = (couponNumber != null);
                out.writeBoolean(b);
                if (b) {
                    out.writeObject(couponNumber);
                }
            }
        }

        if (documentNumber != null) {
            out.writeObject(this.documentNumber);
        }

        if (documentType != null) {
            out.writeUTF(this.documentType.name());
        }

        if (marketingCompanyCode != null) {
            out.writeObject(this.marketingCompanyCode);
        }
    }
}
