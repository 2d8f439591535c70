/*
 * Holds nineteen optional values for one repricing result: monetary amounts, a balance, two
 * collection infos, a nested pricing proposal, award and miles-and-cash details, and a repricing
 * type. All fields are plain mutable slots set through setters, and null marks a value that is
 * absent. Visitor traversal walks every non-null child except the repricing type. equals and
 * hashCode are built from all nineteen fields, and clone gives a shallow copy that shares its
 * children. Serialization writes a three-byte null mask first, then only the non-null fields, in a
 * fixed order that readExternal must mirror exactly.
 */
package com.dalrotia.ocg.objectmodel.common.pricing;

import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.common.price.Balance;
import com.dalrotia.ocg.objectmodel.common.price.CollectionInfo;
import com.dalrotia.ocg.objectmodel.common.price.MonetaryAmount;
import com.dalrotia.ocg.objectmodel.util.Visitor;

/**
 * A mutable entity with no constructor logic and no validation, so any combination of null and
 * non-null fields is a legal state; every method below null-checks each field on its own.
 */
public class RepricingInfo
    extends EntityImpl {

    /**
     * Each field may be null at any time. Traversal, equality, hashing and serialization all treat
     * null as "absent" rather than failing on it.
     */
    private MonetaryAmount amountToCollect;
    private RepricingAwardInfo awardRepricingInfo;
    private Balance balance;
    private MonetaryAmount exchangeValue;
    private MonetaryAmount grandTotal;
    private MonetaryAmount noShowFee;
    private CollectionInfo noShowFeeCollectionInformation;
    private MonetaryAmount nonRefundableAmount;
    private MonetaryAmount nonRefundableTaxAmount;
    /**
     * The only field that nests a further pricing structure, so visiting, comparing or hashing
     * this entity also recurses into that whole proposal.
     */
    private PricingProposal oldProposal;
    private MonetaryAmount penalty;
    private CollectionInfo penaltyCollectionInformation;
    private MonetaryAmount refund;
    private MonetaryAmount refundableAmount;
    private RepricingMilesAndCashInfo repricingMilesAndCashInfo;
    /**
     * The only field not handed to the visitor, and the only one serialized as a string (its name)
     * instead of through writeObject.
     */
    private RepricingType repricingType;
    private MonetaryAmount reusableAmount;
    private MonetaryAmount totalAmountToCollect;
    private MonetaryAmount upgradeAmount;

    /**
     * Getters return the stored reference itself, so changing a returned MonetaryAmount changes
     * this entity's state too.
     */
    public MonetaryAmount getAmountToCollect() {
        return amountToCollect;
    }

    /**
     * Setters store the argument as given, null included, with no copy and no check; the caller
     * keeps a shared reference to the stored object.
     */
    public void setAmountToCollect(final MonetaryAmount amountToCollect) {
        this.amountToCollect = amountToCollect;
    }

    public RepricingAwardInfo getAwardRepricingInfo() {
        return awardRepricingInfo;
    }

    public void setAwardRepricingInfo(final RepricingAwardInfo awardRepricingInfo) {
        this.awardRepricingInfo = awardRepricingInfo;
    }

    public Balance getBalance() {
        return balance;
    }

    public void setBalance(final Balance balance) {
        this.balance = balance;
    }

    public MonetaryAmount getExchangeValue() {
        return exchangeValue;
    }

    public void setExchangeValue(final MonetaryAmount exchangeValue) {
        this.exchangeValue = exchangeValue;
    }

    public MonetaryAmount getGrandTotal() {
        return grandTotal;
    }

    public void setGrandTotal(final MonetaryAmount grandTotal) {
        this.grandTotal = grandTotal;
    }

    public MonetaryAmount getNoShowFee() {
        return noShowFee;
    }

    public void setNoShowFee(final MonetaryAmount noShowFee) {
        this.noShowFee = noShowFee;
    }

    public CollectionInfo getNoShowFeeCollectionInformation() {
        return noShowFeeCollectionInformation;
    }

    public void setNoShowFeeCollectionInformation(final CollectionInfo noShowFeeCollectionInformation) {
        this.noShowFeeCollectionInformation = noShowFeeCollectionInformation;
    }

    public MonetaryAmount getNonRefundableAmount() {
        return nonRefundableAmount;
    }

    public void setNonRefundableAmount(final MonetaryAmount nonRefundableAmount) {
        this.nonRefundableAmount = nonRefundableAmount;
    }

    public MonetaryAmount getNonRefundableTaxAmount() {
        return nonRefundableTaxAmount;
    }

    public void setNonRefundableTaxAmount(final MonetaryAmount nonRefundableTaxAmount) {
        this.nonRefundableTaxAmount = nonRefundableTaxAmount;
    }

    public PricingProposal getOldProposal() {
        return oldProposal;
    }

    public void setOldProposal(final PricingProposal oldProposal) {
        this.oldProposal = oldProposal;
    }

    public MonetaryAmount getPenalty() {
        return penalty;
    }

    public void setPenalty(final MonetaryAmount penalty) {
        this.penalty = penalty;
    }

    public CollectionInfo getPenaltyCollectionInformation() {
        return penaltyCollectionInformation;
    }

    public void setPenaltyCollectionInformation(final CollectionInfo penaltyCollectionInformation) {
        this.penaltyCollectionInformation = penaltyCollectionInformation;
    }

    public MonetaryAmount getRefund() {
        return refund;
    }

    public void setRefund(final MonetaryAmount refund) {
        this.refund = refund;
    }

    public MonetaryAmount getRefundableAmount() {
        return refundableAmount;
    }

    public void setRefundableAmount(final MonetaryAmount refundableAmount) {
        this.refundableAmount = refundableAmount;
    }

    public RepricingMilesAndCashInfo getRepricingMilesAndCashInfo() {
        return repricingMilesAndCashInfo;
    }

    public void setRepricingMilesAndCashInfo(final RepricingMilesAndCashInfo repricingMilesAndCashInfo) {
        this.repricingMilesAndCashInfo = repricingMilesAndCashInfo;
    }

    public RepricingType getRepricingType() {
        return repricingType;
    }

    public void setRepricingType(final RepricingType repricingType) {
        this.repricingType = repricingType;
    }

    public MonetaryAmount getReusableAmount() {
        return reusableAmount;
    }

    public void setReusableAmount(final MonetaryAmount reusableAmount) {
        this.reusableAmount = reusableAmount;
    }

    public MonetaryAmount getTotalAmountToCollect() {
        return totalAmountToCollect;
    }

    public void setTotalAmountToCollect(final MonetaryAmount totalAmountToCollect) {
        this.totalAmountToCollect = totalAmountToCollect;
    }

    public MonetaryAmount getUpgradeAmount() {
        return upgradeAmount;
    }

    public void setUpgradeAmount(final MonetaryAmount upgradeAmount) {
        this.upgradeAmount = upgradeAmount;
    }

    /**
     * This method implements the Visitor pattern. This method calls the visit
     * method on the specified visitor and if true visits the children of this
     * element and in turn their children.
     */
    @Override
    public void accept(Visitor visitor) {
        // A null visitor ends the call quietly, with no traversal and no exception.
        if (visitor == null) {
            return;
        }
        // The visitor's answer for this node decides the subtree. On false, this entity counts as
        // visited but none of its children are reached.
        if (!visitor.visit(this)) {
            return;
        }

        // Visit Children
        visitChildren(visitor);
    }

    /**
     * This method implements the Visitor pattern. This method calls the accept
     * method on all the children of the element
     */
    @Override
    public void visitChildren(Visitor visitor) {
        // Children inherited from EntityImpl are visited first, then this class's own children in
        // field declaration order. A visitor that depends on sequence sees that order.
        super.visitChildren(visitor);

        // Null children are skipped, so a sparse entity visits only the values that are set.
        if (amountToCollect != null) {
            amountToCollect.accept(visitor);
        }

        if (awardRepricingInfo != null) {
            awardRepricingInfo.accept(visitor);
        }

        if (balance != null) {
            balance.accept(visitor);
        }

        if (exchangeValue != null) {
            exchangeValue.accept(visitor);
        }

        if (grandTotal != null) {
            grandTotal.accept(visitor);
        }

        if (noShowFee != null) {
            noShowFee.accept(visitor);
        }

        if (noShowFeeCollectionInformation != null) {
            noShowFeeCollectionInformation.accept(visitor);
        }

        if (nonRefundableAmount != null) {
            nonRefundableAmount.accept(visitor);
        }

        if (nonRefundableTaxAmount != null) {
            nonRefundableTaxAmount.accept(visitor);
        }

        // Visiting the old proposal descends through its own accept, so the visitor can reach that
        // proposal's whole subtree from here.
        if (oldProposal != null) {
            oldProposal.accept(visitor);
        }

        if (penalty != null) {
            penalty.accept(visitor);
        }

        if (penaltyCollectionInformation != null) {
            penaltyCollectionInformation.accept(visitor);
        }

        if (refund != null) {
            refund.accept(visitor);
        }

        if (refundableAmount != null) {
            refundableAmount.accept(visitor);
        }

        // repricingType, declared between these two fields, is left out of the traversal on
        // purpose of the code as written; the visitor is never handed it.
        if (repricingMilesAndCashInfo != null) {
            repricingMilesAndCashInfo.accept(visitor);
        }

        if (reusableAmount != null) {
            reusableAmount.accept(visitor);
        }

        if (totalAmountToCollect != null) {
            totalAmountToCollect.accept(visitor);
        }

        if (upgradeAmount != null) {
            upgradeAmount.accept(visitor);
        }
    }

    /**
     * Returns the clone of the objects
     */
    @Override
    public Object clone()
        throws CloneNotSupportedException {
        // The assignments below copy references only, so the clone and the original share every
        // child object. A change made through one is seen by the other; only replacing a field
        // with a setter separates them.
        RepricingInfo copy = (RepricingInfo) super.clone();

        copy.amountToCollect = this.amountToCollect;
        copy.awardRepricingInfo = this.awardRepricingInfo;
        copy.balance = this.balance;
        copy.exchangeValue = this.exchangeValue;
        copy.grandTotal = this.grandTotal;
        copy.noShowFee = this.noShowFee;
        copy.noShowFeeCollectionInformation = this.noShowFeeCollectionInformation;
        copy.nonRefundableAmount = this.nonRefundableAmount;
        copy.nonRefundableTaxAmount = this.nonRefundableTaxAmount;
        copy.oldProposal = this.oldProposal;
        copy.penalty = this.penalty;
        copy.penaltyCollectionInformation = this.penaltyCollectionInformation;
        copy.refund = this.refund;
        copy.refundableAmount = this.refundableAmount;
        copy.repricingMilesAndCashInfo = this.repricingMilesAndCashInfo;
        copy.repricingType = this.repricingType;
        copy.reusableAmount = this.reusableAmount;
        copy.totalAmountToCollect = this.totalAmountToCollect;
        copy.upgradeAmount = this.upgradeAmount;

        return copy;
    }

    /**
     * Compares two objects of same type
     */
    @Override
    public boolean equals(Object object) {
        // Null and objects of other types are never equal. instanceof also admits subclasses, and
        // only the nineteen fields declared here are compared; no state held by EntityImpl affects
        // the result.
        if (object == null) {
            return false;
        } else if (!(object instanceof RepricingInfo)) {
            return false;
        }
        // Because of the && chain, the first mismatching field makes every later equals call
        // short-circuit, so the result is false without comparing the rest.
        boolean eq = true;
        RepricingInfo other = (RepricingInfo) object;
        // Null-safe comparison used for each field: two nulls match, null against non-null does
        // not match, and otherwise the field's own equals decides.
        eq = eq && (this.amountToCollect == null ? other.amountToCollect == null : this.amountToCollect
            .equals(other.amountToCollect));
        eq = eq && (this.awardRepricingInfo == null ? other.awardRepricingInfo == null : this.awardRepricingInfo
            .equals(other.awardRepricingInfo));
        eq = eq && (this.balance == null ? other.balance == null : this.balance.equals(other.balance));
        eq = eq && (this.exchangeValue == null ? other.exchangeValue == null : this.exchangeValue
            .equals(other.exchangeValue));
        eq = eq && (this.grandTotal == null ? other.grandTotal == null : this.grandTotal.equals(other.grandTotal));
        eq = eq && (this.noShowFee == null ? other.noShowFee == null : this.noShowFee.equals(other.noShowFee));
        eq = eq
             && (this.noShowFeeCollectionInformation == null ? other.noShowFeeCollectionInformation == null
                                                            : this.noShowFeeCollectionInformation
                                                                .equals(other.noShowFeeCollectionInformation));
        eq = eq
             && (this.nonRefundableAmount == null ? other.nonRefundableAmount == null : this.nonRefundableAmount
                 .equals(other.nonRefundableAmount));
        eq = eq
             && (this.nonRefundableTaxAmount == null ? other.nonRefundableTaxAmount == null
                                                    : this.nonRefundableTaxAmount.equals(other.nonRefundableTaxAmount));
        // Comparing the old proposals delegates to PricingProposal.equals, so equality here
        // depends on that whole nested structure.
        eq = eq && (this.oldProposal == null ? other.oldProposal == null : this.oldProposal.equals(other.oldProposal));
        eq = eq && (this.penalty == null ? other.penalty == null : this.penalty.equals(other.penalty));
        eq = eq
             && (this.penaltyCollectionInformation == null ? other.penaltyCollectionInformation == null
                                                          : this.penaltyCollectionInformation
                                                              .equals(other.penaltyCollectionInformation));
        eq = eq && (this.refund == null ? other.refund == null : this.refund.equals(other.refund));
        eq = eq
             && (this.refundableAmount == null ? other.refundableAmount == null : this.refundableAmount
                 .equals(other.refundableAmount));
        eq = eq
             && (this.repricingMilesAndCashInfo == null ? other.repricingMilesAndCashInfo == null
                                                       : this.repricingMilesAndCashInfo
                                                           .equals(other.repricingMilesAndCashInfo));
        // The repricing type is compared with equals like the object fields, even though it is
        // serialized differently.
        eq = eq && (this.repricingType == null ? other.repricingType == null : this.repricingType
            .equals(other.repricingType));
        eq = eq && (this.reusableAmount == null ? other.reusableAmount == null : this.reusableAmount
            .equals(other.reusableAmount));
        eq = eq
             && (this.totalAmountToCollect == null ? other.totalAmountToCollect == null : this.totalAmountToCollect
                 .equals(other.totalAmountToCollect));
        eq = eq
             && (this.upgradeAmount == null ? other.upgradeAmount == null : this.upgradeAmount
                 .equals(other.upgradeAmount));
        return eq;
    }

    /**
     * Returns the hash code of the object
     */
    @Override
    public int hashCode() {
        // The hash is a fixed seed plus the sum of all field hashes, with null adding 0. An entity
        // with every field null hashes to 314159. Because addition commutes, swapping two fields'
        // values of the same type gives the same hash, and sums that exceed the int range wrap
        // around silently.
        int hc = 314159;
        // Each term uses the same fields as equals, so two equal entities get equal hashes as long
        // as the children's own equals and hashCode agree.
        hc += (this.amountToCollect == null ? 0 : this.amountToCollect.hashCode());
        hc += (this.awardRepricingInfo == null ? 0 : this.awardRepricingInfo.hashCode());
        hc += (this.balance == null ? 0 : this.balance.hashCode());
        hc += (this.exchangeValue == null ? 0 : this.exchangeValue.hashCode());
        hc += (this.grandTotal == null ? 0 : this.grandTotal.hashCode());
        hc += (this.noShowFee == null ? 0 : this.noShowFee.hashCode());
        hc += (this.noShowFeeCollectionInformation == null ? 0 : this.noShowFeeCollectionInformation.hashCode());
        hc += (this.nonRefundableAmount == null ? 0 : this.nonRefundableAmount.hashCode());
        hc += (this.nonRefundableTaxAmount == null ? 0 : this.nonRefundableTaxAmount.hashCode());
        hc += (this.oldProposal == null ? 0 : this.oldProposal.hashCode());
        hc += (this.penalty == null ? 0 : this.penalty.hashCode());
        hc += (this.penaltyCollectionInformation == null ? 0 : this.penaltyCollectionInformation.hashCode());
        hc += (this.refund == null ? 0 : this.refund.hashCode());
        hc += (this.refundableAmount == null ? 0 : this.refundableAmount.hashCode());
        hc += (this.repricingMilesAndCashInfo == null ? 0 : this.repricingMilesAndCashInfo.hashCode());
        hc += (this.repricingType == null ? 0 : this.repricingType.hashCode());
        hc += (this.reusableAmount == null ? 0 : this.reusableAmount.hashCode());
        hc += (this.totalAmountToCollect == null ? 0 : this.totalAmountToCollect.hashCode());
        hc += (this.upgradeAmount == null ? 0 : this.upgradeAmount.hashCode());
        return hc;
    }

    /**
     * Reads object in from a stream
     * 
     * @param in ObjectInput where the object should be read from
     * @throws java.io.IOException Signals that an I/O exception has occurred. If error occurs while reading from the
     *             stream
     * @throws ClassNotFoundException if error during deserialization to a class object
     */
    @Override
    public void readExternal(java.io.ObjectInput in)
        throws java.io.IOException, ClassNotFoundException {
        // Reads the three-byte mask written by writeExternal. A set bit means that field was null
        // and has no payload in the stream. readFully throws EOFException if fewer than three
        // bytes remain.
        byte[] nullOrNotNull = new byte[3];
        in.readFully(nullOrNotNull);
        // Bits are tested low to high in field declaration order. For example, a first byte of 5
        // sets bits 1 and 4, so amountToCollect and balance become null, awardRepricingInfo is
        // read from the stream, and the next field then reads its payload next.
        if ((nullOrNotNull[0] & 1) == 0) {
            // The cast throws ClassCastException if the stream holds an object of another type at
            // this position. Every later read would then be out of step as well.
            this.amountToCollect = (MonetaryAmount) in.readObject();
        } else {
            // Setting null explicitly clears any value left from before, so reading into a reused
            // instance leaves no stale fields.
            this.amountToCollect = null;
        }
        if ((nullOrNotNull[0] & 2) == 0) {
            this.awardRepricingInfo = (RepricingAwardInfo) in.readObject();
        } else {
            this.awardRepricingInfo = null;
        }
        if ((nullOrNotNull[0] & 4) == 0) {
            this.balance = (Balance) in.readObject();
        } else {
            this.balance = null;
        }
        if ((nullOrNotNull[0] & 8) == 0) {
            this.exchangeValue = (MonetaryAmount) in.readObject();
        } else {
            this.exchangeValue = null;
        }
        if ((nullOrNotNull[0] & 16) == 0) {
            this.grandTotal = (MonetaryAmount) in.readObject();
        } else {
            this.grandTotal = null;
        }
        if ((nullOrNotNull[0] & 32) == 0) {
            this.noShowFee = (MonetaryAmount) in.readObject();
        } else {
            this.noShowFee = null;
        }
        if ((nullOrNotNull[0] & 64) == 0) {
            this.noShowFeeCollectionInformation = (CollectionInfo) in.readObject();
        } else {
            this.noShowFeeCollectionInformation = null;
        }
        if ((nullOrNotNull[0] & 128) == 0) {
            this.nonRefundableAmount = (MonetaryAmount) in.readObject();
        } else {
            this.nonRefundableAmount = null;
        }
        // The second byte covers the ninth through sixteenth fields with the same bit values 1 to
        // 128.
        if ((nullOrNotNull[1] & 1) == 0) {
            this.nonRefundableTaxAmount = (MonetaryAmount) in.readObject();
        } else {
            this.nonRefundableTaxAmount = null;
        }
        if ((nullOrNotNull[1] & 2) == 0) {
            this.oldProposal = (PricingProposal) in.readObject();
        } else {
            this.oldProposal = null;
        }
        if ((nullOrNotNull[1] & 4) == 0) {
            this.penalty = (MonetaryAmount) in.readObject();
        } else {
            this.penalty = null;
        }
        if ((nullOrNotNull[1] & 8) == 0) {
            this.penaltyCollectionInformation = (CollectionInfo) in.readObject();
        } else {
            this.penaltyCollectionInformation = null;
        }
        if ((nullOrNotNull[1] & 16) == 0) {
            this.refund = (MonetaryAmount) in.readObject();
        } else {
            this.refund = null;
        }
        if ((nullOrNotNull[1] & 32) == 0) {
            this.refundableAmount = (MonetaryAmount) in.readObject();
        } else {
            this.refundableAmount = null;
        }
        if ((nullOrNotNull[1] & 64) == 0) {
            this.repricingMilesAndCashInfo = (RepricingMilesAndCashInfo) in.readObject();
        } else {
            this.repricingMilesAndCashInfo = null;
        }
        // A clear bit here means a UTF string follows rather than an object. That string has to be
        // accepted by RepricingType.valueOf, so the name written by the sender must exist on the
        // receiving side.
        if ((nullOrNotNull[1] & 128) == 0) {
            this.repricingType = RepricingType.valueOf(in.readUTF());
        } else {
            this.repricingType = null;
        }
        // The third byte uses only bits 1, 2 and 4 for the last three fields. Nineteen fields need
        // 19 of the 24 mask bits, so the upper five bits are always zero on write and never read.
        if ((nullOrNotNull[2] & 1) == 0) {
            this.reusableAmount = (MonetaryAmount) in.readObject();
        } else {
            this.reusableAmount = null;
        }
        if ((nullOrNotNull[2] & 2) == 0) {
            this.totalAmountToCollect = (MonetaryAmount) in.readObject();
        } else {
            this.totalAmountToCollect = null;
        }
        if ((nullOrNotNull[2] & 4) == 0) {
            this.upgradeAmount = (MonetaryAmount) in.readObject();
        } else {
            this.upgradeAmount = null;
        }
    }

    /**
     * Writes object to a stream
     * 
     * @param out ObjectOutput where the object should be written
     * @throws java.io.IOException If error occurs while writing in the stream
     */
    @Override
    public void writeExternal(java.io.ObjectOutput out)
        throws java.io.IOException {
        // A new byte array starts all zero, so every field counts as present unless its null check
        // below sets a bit.
        byte[] nullOrNotNull = new byte[3];
        // Bit positions must match the ones tested in readExternal exactly. If a field is added or
        // reordered, both methods have to change together, or every value after it is read into
        // the wrong field.
        if (this.amountToCollect == null) {
            nullOrNotNull[0] |= 1;
        }
        if (this.awardRepricingInfo == null) {
            nullOrNotNull[0] |= 2;
        }
        if (this.balance == null) {
            nullOrNotNull[0] |= 4;
        }
        if (this.exchangeValue == null) {
            nullOrNotNull[0] |= 8;
        }
        if (this.grandTotal == null) {
            nullOrNotNull[0] |= 16;
        }
        if (this.noShowFee == null) {
            nullOrNotNull[0] |= 32;
        }
        if (this.noShowFeeCollectionInformation == null) {
            nullOrNotNull[0] |= 64;
        }
        if (this.nonRefundableAmount == null) {
            nullOrNotNull[0] |= 128;
        }
        if (this.nonRefundableTaxAmount == null) {
            nullOrNotNull[1] |= 1;
        }
        if (this.oldProposal == null) {
            nullOrNotNull[1] |= 2;
        }
        if (this.penalty == null) {
            nullOrNotNull[1] |= 4;
        }
        if (this.penaltyCollectionInformation == null) {
            nullOrNotNull[1] |= 8;
        }
        if (this.refund == null) {
            nullOrNotNull[1] |= 16;
        }
        if (this.refundableAmount == null) {
            nullOrNotNull[1] |= 32;
        }
        if (this.repricingMilesAndCashInfo == null) {
            nullOrNotNull[1] |= 64;
        }
        if (this.repricingType == null) {
            nullOrNotNull[1] |= 128;
        }
        if (this.reusableAmount == null) {
            nullOrNotNull[2] |= 1;
        }
        if (this.totalAmountToCollect == null) {
            nullOrNotNull[2] |= 2;
        }
        if (this.upgradeAmount == null) {
            nullOrNotNull[2] |= 4;
        }
        // The mask is written before any payload because the reader needs it to know which fields
        // follow; only non-null fields are written after it.
        out.write(nullOrNotNull);
        // Payloads are written in the same field order as the mask bits and as the reads. Any
        // mismatch in order shifts every later object onto the wrong field.
        if (this.amountToCollect != null) {
            out.writeObject(this.amountToCollect);
        }
        if (this.awardRepricingInfo != null) {
            out.writeObject(this.awardRepricingInfo);
        }
        if (this.balance != null) {
            out.writeObject(this.balance);
        }
        if (this.exchangeValue != null) {
            out.writeObject(this.exchangeValue);
        }
        if (this.grandTotal != null) {
            out.writeObject(this.grandTotal);
        }
        if (this.noShowFee != null) {
            out.writeObject(this.noShowFee);
        }
        if (this.noShowFeeCollectionInformation != null) {
            out.writeObject(this.noShowFeeCollectionInformation);
        }
        if (this.nonRefundableAmount != null) {
            out.writeObject(this.nonRefundableAmount);
        }
        if (this.nonRefundableTaxAmount != null) {
            out.writeObject(this.nonRefundableTaxAmount);
        }
        // The nested proposal is written through its own serialization, so its stream format
        // becomes part of this one.
        if (this.oldProposal != null) {
            out.writeObject(this.oldProposal);
        }
        if (this.penalty != null) {
            out.writeObject(this.penalty);
        }
        if (this.penaltyCollectionInformation != null) {
            out.writeObject(this.penaltyCollectionInformation);
        }
        if (this.refund != null) {
            out.writeObject(this.refund);
        }
        if (this.refundableAmount != null) {
            out.writeObject(this.refundableAmount);
        }
        if (this.repricingMilesAndCashInfo != null) {
            out.writeObject(this.repricingMilesAndCashInfo);
        }
        // The type goes out as its name string via writeUTF, matching the readUTF and
        // RepricingType.valueOf pairing on the read side.
        if (this.repricingType != null) {
            out.writeUTF(this.repricingType.name());
        }
        if (this.reusableAmount != null) {
            out.writeObject(this.reusableAmount);
        }
        if (this.totalAmountToCollect != null) {
            out.writeObject(this.totalAmountToCollect);
        }
        // This is the last payload. Nothing follows in this method, so a subclass or wrapper that
        // writes after it starts right where readExternal stops.
        if (this.upgradeAmount != null) {
            out.writeObject(this.upgradeAmount);
        }
    }

}
