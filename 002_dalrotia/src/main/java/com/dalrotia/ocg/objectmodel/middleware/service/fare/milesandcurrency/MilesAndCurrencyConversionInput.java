package com.dalrotia.ocg.objectmodel.middleware.service.fare.milesandcurrency;

import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.common.request.Input;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.math.BigDecimal;
import java.util.Date;

/**
 * Input of the miles and currency conversion service.
 */
public class MilesAndCurrencyConversionInput extends EntityImpl implements Input {
    /**
     * Default constructor.
     */
    public MilesAndCurrencyConversionInput() {

    }

    private ConversionTypeEnum conversionFrom;

    private ConversionTypeEnum conversionTo;

    private Date conversionDate;

    private String currencyFrom;

    private String currencyTo;

    private String publishMilesAirline;

    private java.math.BigDecimal initialAmount;

    private Long initialMilesAmount;

    /**
     * Getter - conversionDate
     * 
     * @return {@link java.util.Date}
     */
    public Date getConversionDate() {
        return conversionDate;
    }

    /**
     * Sets the conversionDate.
     * 
     * @param conversionDate
     *            the conversionDate
     */
    public void setConversionDate(Date conversionDate) {
        this.conversionDate = conversionDate;
    }

    /**
     * Getter - conversionFrom
     * 
     * @return {@link ConversionTypeEnum}
     */
    public ConversionTypeEnum getConversionFrom() {
        return conversionFrom;
    }

    /**
     * Sets the conversionFrom.
     * 
     * @param conversionFrom
     *            the conversionFrom
     */
    public void setConversionFrom(ConversionTypeEnum conversionFrom) {
        this.conversionFrom = conversionFrom;
    }

    /**
     * Getter - conversionTo
     * 
     * @return {@link ConversionTypeEnum}
     */
    public ConversionTypeEnum getConversionTo() {
        return conversionTo;
    }

    /**
     * Sets the conversionTo.
     * 
     * @param conversionTo
     *            the conversionTo
     */
    public void setConversionTo(ConversionTypeEnum conversionTo) {
        this.conversionTo = conversionTo;
    }

    /**
     * Getter - currencyFrom
     * 
     * @return {@link java.lang.String}
     */
    public String getCurrencyFrom() {
        return currencyFrom;
    }

    /**
     * Sets the currencyFrom.
     * 
     * @param currencyFrom
     *            the currencyFrom
     */
    public void setCurrencyFrom(String currencyFrom) {
        this.currencyFrom = currencyFrom;
    }

    /**
     * Getter - currencyTo
     * 
     * @return {@link java.lang.String}
     */
    public String getCurrencyTo() {
        return currencyTo;
    }

    /**
     * Sets the currencyTo.
     * 
     * @param currencyTo
     *            the currencyTo
     */
    public void setCurrencyTo(String currencyTo) {
        this.currencyTo = currencyTo;
    }

    /**
     * Getter - initialAmount
     * 
     * @return {@link java.math.BigDecimal}
     */
    public java.math.BigDecimal getInitialAmount() {
        return initialAmount;
    }

    /**
     * Sets the initialAmount.
     * 
     * @param initialAmount
     *            the initialAmount
     */
    public void setInitialAmount(java.math.BigDecimal initialAmount) {
        this.initialAmount = initialAmount;
    }

    /**
     * Getter - initialMilesAmount
     * 
     * @return {@link java.lang.Long}
     */
    public Long getInitialMilesAmount() {
        return initialMilesAmount;
    }

    /**
     * Sets the initialMilesAmount.
     * 
     * @param initialMilesAmount
     *            the initialMilesAmount
     */
    public void setInitialMilesAmount(Long initialMilesAmount) {
        this.initialMilesAmount = initialMilesAmount;
    }

    /**
     * Getter - publishMilesAirline
     * 
     * @return {@link java.lang.String}
     */
    public String getPublishMilesAirline() {
        return publishMilesAirline;
    }

    /**
     * Sets the publishMilesAirline.
     * 
     * @param publishMilesAirline
     *            the publishMilesAirline
     */
    public void setPublishMilesAirline(String publishMilesAirline) {
        this.publishMilesAirline = publishMilesAirline;
    }

    /**
     * Accept Visitor.
     * <P>
     * Derived from the Visitor Pattern.
     * <ol>
     * <li>Call visitor#visit
     * <li>Call #visitChildren
     * </ol>
     * </P>
     * 
     * @param visitor
     *            the visitor object
     */
    @Override
    public void accept(Visitor visitor) {
        // A null visitor makes this a no-op rather than an error.
        if (visitor == null) {
            return;
        }

        // If we don't want to resolve, we want to stop to dig there
        if (!visitor.visit(this)) {
            // Returning false from visit prunes the walk, so the children are skipped.
            return;
        }

        visitChildren(visitor);
    }

    /**
     * Visit Children.
     * <P>
     * Derived from the Visitor Pattern.
     * <ol>
     * <li>Call super#visitChildren
     * </ol>
     * </P>
     * 
     * @param visitor
     *            the visitor object
     */
    @Override
    public void visitChildren(Visitor visitor) {
        // No field of this class is an entity, so only the inherited children are visited.
        super.visitChildren(visitor);
    }

    /**
     * Copies the object; the date and the amount are copied deeply.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {

        // Start from the shallow copy, then replace the mutable Date so the copy owns its own
        // instance.
        MilesAndCurrencyConversionInput copy = (MilesAndCurrencyConversionInput) super.clone();

        if (conversionDate != null) {
            // Date is mutable; with its own instance, setTime on the copy leaves the original
            // unchanged.
            copy.conversionDate = (Date) conversionDate.clone();
        }

        // Enum constants are shared single instances, so the reference is copied as is.
        copy.conversionFrom = conversionFrom;

        copy.conversionTo = conversionTo;

        if (initialAmount != null) {
            // Rebuilding from toString keeps both unscaled value and scale, e.g. 12.50 stays
            // 12.50, so the copy still equals the original.
            copy.initialAmount = new BigDecimal(initialAmount.toString());
        }

        return copy;
    }

    /**
     * Test for equality.
     * 
     * @return true if they are equal
     * @param object
     *            the object to compare with
     */
    @Override
    public boolean equals(Object object) {
        // Any instance of this class or a subclass can match; state held by EntityImpl takes no
        // part in the comparison.
        if (object == null || !(object instanceof MilesAndCurrencyConversionInput)) {
            return false;
        }

        boolean eq = true;
        MilesAndCurrencyConversionInput other = (MilesAndCurrencyConversionInput) object;

        eq = eq
                && (conversionDate == null ? other.conversionDate == null : conversionDate.equals(other.conversionDate));

        eq = eq
                && (conversionFrom == null ? other.conversionFrom == null : conversionFrom.equals(other.conversionFrom));

        eq = eq
                && (conversionTo == null ? other.conversionTo == null : conversionTo.equals(other.conversionTo));

        eq = eq
                && (currencyFrom == null ? other.currencyFrom == null : currencyFrom.equals(other.currencyFrom));

        eq = eq
                && (currencyTo == null ? other.currencyTo == null : currencyTo.equals(other.currencyTo));

        // BigDecimal.equals also compares scale, so amounts 10.0 and 10.00 make two inputs
        // unequal.
        eq = eq
                && (initialAmount == null ? other.initialAmount == null : initialAmount.equals(other.initialAmount));

        eq = eq
                && (initialMilesAmount == null ? other.initialMilesAmount == null : initialMilesAmount
                        .equals(other.initialMilesAmount));

        eq = eq
                && (publishMilesAirline == null ? other.publishMilesAirline == null : publishMilesAirline
                        .equals(other.publishMilesAirline));

        return eq;
    }

    /**
     * Get the hash code of the object.
     * 
     * @return the hashcode of the object
     */
    @Override
    public int hashCode() {
        // Field hashes are summed with nulls counting as zero, so equal objects give equal sums.
        // Swapping currencyFrom and currencyTo gives the same hash but unequal objects, which is
        // allowed.
        int hc = 314159;

        hc += (conversionDate == null ? 0 : conversionDate.hashCode());

        hc += (conversionFrom == null ? 0 : conversionFrom.hashCode());

        hc += (conversionTo == null ? 0 : conversionTo.hashCode());

        hc += (currencyFrom == null ? 0 : currencyFrom.hashCode());

        hc += (currencyTo == null ? 0 : currencyTo.hashCode());

        hc += (initialAmount == null ? 0 : initialAmount.hashCode());

        hc += (initialMilesAmount == null ? 0 : initialMilesAmount.hashCode());

        hc += (publishMilesAirline == null ? 0 : publishMilesAirline.hashCode());

        return hc;
    }

    /**
     * Read Extrenal. Method to read its composants
     * 
     * @param in
     *            The ObjectInput
     * @throws IOException
     *             ioexception
     * @throws ClassNotFoundException
     *             classnotfoundexception
     * 
     */
    @Override
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
        // One header byte with one bit per field, set when the field is null; only non-null values
        // follow, in the fixed order below. That order must match writeExternal exactly.
        byte[] nullOrNotNull = new byte[1];
        in.readFully(nullOrNotNull);

        if ((nullOrNotNull[0] & 1) == 0) {
            conversionDate = (Date) in.readObject();
        }
        else {
            conversionDate = null;
        }

        if ((nullOrNotNull[0] & 2) == 0) {
            // Enums are read back by name, so the lookup depends on the constant names, not their
            // ordinals.
            conversionFrom = ConversionTypeEnum.valueOf(in.readUTF());
        }
        else {
            conversionFrom = null;
        }

        if ((nullOrNotNull[0] & 4) == 0) {
            conversionTo = ConversionTypeEnum.valueOf(in.readUTF());
        }
        else {
            conversionTo = null;
        }

        if ((nullOrNotNull[0] & 8) == 0) {
            currencyFrom = (String) in.readObject();
        }
        else {
            currencyFrom = null;
        }

        if ((nullOrNotNull[0] & 16) == 0) {
            currencyTo = (String) in.readObject();
        }
        else {
            currencyTo = null;
        }

        if ((nullOrNotNull[0] & 32) == 0) {
            initialAmount = (BigDecimal) in.readObject();
        }
        else {
            initialAmount = null;
        }

        if ((nullOrNotNull[0] & 64) == 0) {
            initialMilesAmount = (Long) in.readObject();
        }
        else {
            initialMilesAmount = null;
        }

        // The byte is sign-extended before masking: flag 128 comes back as -128, and 0xFFFFFF80 &
        // 128 = 128, so the test still works.
        if ((nullOrNotNull[0] & 128) == 0) {
            publishMilesAirline = (String) in.readObject();
        }
        else {
            publishMilesAirline = null;
        }

    }

    /**
     * Write External. Method to write its composants
     * 
     * @param out
     *            The ObjectOutput
     * @throws IOException
     *             ioexception
     */
    @Override
    public void writeExternal(ObjectOutput out) throws IOException {
        // Bits are 1 date, 2 conversionFrom, 4 conversionTo, 8 currencyFrom, 16 currencyTo, 32
        // initialAmount, 64 initialMilesAmount, 128 publishMilesAirline. All eight bits are used,
        // so a ninth field needs a wider header.
        byte[] nullOrNotNull = new byte[1];
        if (conversionDate == null) {
            nullOrNotNull[0] |= 1;
        }
        if (conversionFrom == null) {
            nullOrNotNull[0] |= 2;
        }
        if (conversionTo == null) {
            nullOrNotNull[0] |= 4;
        }
        if (currencyFrom == null) {
            nullOrNotNull[0] |= 8;
        }
        if (currencyTo == null) {
            nullOrNotNull[0] |= 16;
        }
        if (initialAmount == null) {
            nullOrNotNull[0] |= 32;
        }
        if (initialMilesAmount == null) {
            nullOrNotNull[0] |= 64;
        }
        // On a byte, |= 128 narrows the result to -128; only the bit pattern matters to the
        // reader.
        if (publishMilesAirline == null) {
            nullOrNotNull[0] |= 128;
        }
        // The header goes first so the reader knows which values to expect before consuming any.
        out.write(nullOrNotNull);

        if (conversionDate != null) {
            out.writeObject(conversionDate);
        }
        if (conversionFrom != null) {
            out.writeUTF(conversionFrom.name());
        }
        if (conversionTo != null) {
            out.writeUTF(conversionTo.name());
        }
        if (currencyFrom != null) {
            out.writeObject(currencyFrom);
        }
        if (currencyTo != null) {
            out.writeObject(currencyTo);
        }
        if (initialAmount != null) {
            out.writeObject(initialAmount);
        }
        if (initialMilesAmount != null) {
            out.writeObject(initialMilesAmount);
        }
        if (publishMilesAirline != null) {
            out.writeObject(publishMilesAirline);
        }
    }
}
