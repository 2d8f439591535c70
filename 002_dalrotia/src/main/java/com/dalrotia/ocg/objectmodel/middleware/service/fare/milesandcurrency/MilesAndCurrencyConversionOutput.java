package com.dalrotia.ocg.objectmodel.middleware.service.fare.milesandcurrency;

import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.common.price.ComplexExchangeRate;
import com.dalrotia.ocg.objectmodel.common.price.MonetaryAmount;
import com.dalrotia.ocg.objectmodel.common.response.Output;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

/**
 * Output of the miles and currency conversion service.
 */
public class MilesAndCurrencyConversionOutput extends EntityImpl implements Output {

    /**
     * Default constructor
     */
    public MilesAndCurrencyConversionOutput() {

    }

    private MonetaryAmount  convertedAmount;

    private Long convertedMilesAmount;

    private ComplexExchangeRate exchangeRate;

    private MilesAndCurrencyConversionInput input;

    private String milesProgramName;

    private Long nonConvertedMilesAmount;

    private RoundingTypeEnum roundingType;

    /**
     * Getter - convertedAmount
     * 
     * @return {@link MonetaryAmount}
     */
    public MonetaryAmount getConvertedAmount() {
        return convertedAmount;
    }

    /**
     * Sets the convertedAmount
     * @param convertedAmount the convertedAmount
     */
    public void setConvertedAmount(MonetaryAmount convertedAmount) {
        this.convertedAmount = convertedAmount;
    }

    /**
     * Getter - convertedMilesAmount
     * 
     * @return {@link java.lang.Long}
     */
    public Long getConvertedMilesAmount() {
        return convertedMilesAmount;
    }

    /**
     * Sets the convertedMilesAmount
     * @param convertedMilesAmount the convertedMilesAmount
     */
    public void setConvertedMilesAmount(Long convertedMilesAmount) {
        this.convertedMilesAmount = convertedMilesAmount;
    }

    /**
     * Getter - exchangeRate
     * 
     * @return {@link ComplexExchangeRate}
     */
    public ComplexExchangeRate getExchangeRate() {
        return exchangeRate;
    }

    /**
     * Sets the exchangeRate
     * @param exchangeRate the exchangeRate
     */
    public void setExchangeRate(ComplexExchangeRate exchangeRate) {
        this.exchangeRate = exchangeRate;
    }

    /**
     * Getter - input
     * 
     * @return {@link MilesAndCurrencyConversionInput}
     */
    public MilesAndCurrencyConversionInput getInput() {
        return input;
    }

    /**
     * Sets the input
     * @param input the input
     */
    public void setInput(MilesAndCurrencyConversionInput input) {
        this.input = input;
    }

    /**
     * Getter - milesProgramName
     * 
     * @return {@link java.lang.String}
     */
    public String getMilesProgramName() {
        return milesProgramName;
    }

    /**
     * Sets the milesProgramName
     * @param milesProgramName the milesProgramName
     */
    public void setMilesProgramName(String milesProgramName) {
        this.milesProgramName = milesProgramName;
    }

    /**
     * Getter - nonConvertedMilesAmount
     * 
     * @return {@link java.lang.Long}
     */
    public Long getNonConvertedMilesAmount() {
        return nonConvertedMilesAmount;
    }

    /**
     * Sets the nonConvertedMilesAmount
     * @param nonConvertedMilesAmount the nonConvertedMilesAmount
     */
    public void setNonConvertedMilesAmount(Long nonConvertedMilesAmount) {
        this.nonConvertedMilesAmount = nonConvertedMilesAmount;
    }

    /**
     * Getter - roundingType
     * 
     * @return {@link RoundingTypeEnum}
     */
    public RoundingTypeEnum getRoundingType() {
        return roundingType;
    }

    /**
     * Sets the roundingType
     * @param roundingType the roundingType
     */
    public void setRoundingType(RoundingTypeEnum roundingType) {
        this.roundingType = roundingType;
    }

    /**
     * Accept Visitor
     * <P>Derived from the Visitor Pattern.
     * <ol>
     * <li> Call visitor#visit
     * <li> Call #visitChildren
     * </ol>
     *</P>
     *
     * @param visitor the visitor object
     */
    @Override
    public void accept(Visitor visitor) {
        // A null visitor makes this a no-op rather than an error.
        if (visitor == null)
        {
            return;
        }

        // If we don't want to resolve, we want to stop to dig there
        if (!visitor.visit(this))
        {
            // Returning false from visit stops the walk before any child is reached.
            return;
        }

        visitChildren(visitor);
    }

    /**
     * Visit Children
     * <P>Derived from the Visitor Pattern.
     * <ol>
     * <li> Call super#visitChildren
     * <li> Call #accept on each non-null child entity
     * </ol>
     *</P>
     *
     * @param visitor the visitor object
     */
    @Override
    public void visitChildren(Visitor visitor) {
        // Inherited children come first, then convertedAmount, exchangeRate and input, in that
        // order. The Long, String and enum fields are not entities and are not walked.
        super.visitChildren(visitor);

        if (convertedAmount != null)
        {
            convertedAmount.accept(visitor);
        }

        if (exchangeRate != null)
        {
            exchangeRate.accept(visitor);
        }

        if (input != null)
        {
            // The nested input is reached after this output has been visited, so the walk is
            // pre-order.
            input.accept(visitor);
        }
    }

    /**
     * Copies the object; the referenced entities are shared with the copy.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {

            // The referenced entities are the same instances in both objects, so changing
            // convertedAmount, exchangeRate or input through the copy also changes them for the
            // original.
            MilesAndCurrencyConversionOutput  copy = (MilesAndCurrencyConversionOutput )super.clone();

            copy.convertedAmount = convertedAmount;

            copy.exchangeRate = exchangeRate;

            copy.input = input;

            copy.roundingType = roundingType;

        return copy;
    }

    /**
     * Test for equality
     * @return true if they are equal
     * @param object the object to compare with
     */
    @Override
    public boolean equals(Object object) {
        // Any instance of this class or a subclass can match; state held by EntityImpl takes no
        // part in the comparison.
        if (object == null || !(object instanceof MilesAndCurrencyConversionOutput ))
        {
            return false;
        }

        boolean eq = true;
        MilesAndCurrencyConversionOutput  other = (MilesAndCurrencyConversionOutput ) object;

        eq = eq && ( convertedAmount ==null?other.convertedAmount == null:convertedAmount.equals(other.convertedAmount));

        eq = eq && ( convertedMilesAmount ==null?other.convertedMilesAmount == null:convertedMilesAmount.equals(other.convertedMilesAmount));

        eq = eq && ( exchangeRate ==null?other.exchangeRate == null:exchangeRate.equals(other.exchangeRate));

        // This recurses into the input's own equals, so outputs match only when their requests
        // match field by field.
        eq = eq && ( input ==null?other.input == null:input.equals(other.input));

        eq = eq && ( milesProgramName ==null?other.milesProgramName == null:milesProgramName.equals(other.milesProgramName));

        eq = eq && ( nonConvertedMilesAmount ==null?other.nonConvertedMilesAmount == null:nonConvertedMilesAmount.equals(other.nonConvertedMilesAmount));

        eq = eq && ( roundingType ==null?other.roundingType == null:roundingType.equals(other.roundingType));

        return eq;
    }

    /**
     * Get the hash code of the object
     * @return the hashcode of the object
     */
    @Override
    public int hashCode() {
        // Field hashes are summed with nulls counting as zero; the nested input contributes its
        // own summed hash.
        int hc = 314159;

        hc += ( convertedAmount ==null?0:convertedAmount.hashCode());

        hc += ( convertedMilesAmount ==null?0:convertedMilesAmount.hashCode());

        hc += ( exchangeRate ==null?0:exchangeRate.hashCode());

        hc += ( input ==null?0:input.hashCode());

        hc += ( milesProgramName ==null?0:milesProgramName.hashCode());

        hc += ( nonConvertedMilesAmount ==null?0:nonConvertedMilesAmount.hashCode());

        hc += ( roundingType ==null?0:roundingType.hashCode());

        return hc;
    }
    /**
     * Read Extrenal.
     * Method to read its composants
     * @param in The ObjectInput
     * @throws IOException ioexception
     * @throws ClassNotFoundException classnotfoundexception
     *
     */
    @Override
    public void readExternal(ObjectInput in) throws IOException ,ClassNotFoundException
     {
        // Header byte with one bit per field, set when the field is null; the values follow in the
        // order writeExternal used and must stay in step with it.
        byte[] nullOrNotNull = new byte[1];
        in.readFully(nullOrNotNull);

        if ((nullOrNotNull[0] & 1) == 0)
        {
            // readObject returns whatever the stream holds at this slot; the cast throws
            // ClassCastException if it is another type.
            convertedAmount = (MonetaryAmount) in.readObject();
        }
        else
        {
            convertedAmount =null;
        }

        if ((nullOrNotNull[0] & 2) == 0)
        {
            convertedMilesAmount = (Long) in.readObject();
        }
        else
        {
            convertedMilesAmount =null;
        }

        if ((nullOrNotNull[0] & 4) == 0)
        {
            exchangeRate = (ComplexExchangeRate) in.readObject();
        }
        else
        {
            exchangeRate =null;
        }

        if ((nullOrNotNull[0] & 8) == 0)
        {
            // The nested input restores its fields through its own readExternal.
            input = (MilesAndCurrencyConversionInput) in.readObject();
        }
        else
        {
            input =null;
        }

        if ((nullOrNotNull[0] & 16) == 0)
        {
            milesProgramName = (String) in.readObject();
        }
        else
        {
            milesProgramName =null;
        }

        if ((nullOrNotNull[0] & 32) == 0)
        {
            nonConvertedMilesAmount = (Long) in.readObject();
        }
        else
        {
            nonConvertedMilesAmount =null;
        }

        if ((nullOrNotNull[0] & 64) == 0)
        {
            // The rounding type is read by name, matching the writeUTF in writeExternal.
            roundingType = RoundingTypeEnum.valueOf(in.readUTF());
        }
        else
        {
            roundingType =null;
        }

    }


    /**
     * Write External.
     * Method to write its composants
     * @param out The ObjectOutput
     * @throws IOException ioexception
     */
    @Override
    public void writeExternal(ObjectOutput out) throws IOException
     {
        // Bits are 1 convertedAmount, 2 convertedMilesAmount, 4 exchangeRate, 8 input, 16
        // milesProgramName, 32 nonConvertedMilesAmount, 64 roundingType. Bit 128 is always written
        // as 0.
        byte[] nullOrNotNull = new byte[1];
        if (convertedAmount ==null)
        {
            nullOrNotNull[0] |= 1;
        }
        if (convertedMilesAmount ==null)
        {
            nullOrNotNull[0] |= 2;
        }
        if (exchangeRate ==null)
        {
            nullOrNotNull[0] |= 4;
        }
        if (input ==null)
        {
            nullOrNotNull[0] |= 8;
        }
        if (milesProgramName ==null)
        {
            nullOrNotNull[0] |= 16;
        }
        if (nonConvertedMilesAmount ==null)
        {
            nullOrNotNull[0] |= 32;
        }
        if (roundingType ==null)
        {
            nullOrNotNull[0] |= 64;
        }
        // The header goes first so the reader knows which values follow before consuming any.
        out.write(nullOrNotNull);

        if ( convertedAmount != null)
        {
            out.writeObject( convertedAmount);
        }
        if ( convertedMilesAmount != null)
        {
            out.writeObject( convertedMilesAmount);
        }
        if ( exchangeRate != null)
        {
            out.writeObject( exchangeRate);
        }
        if ( input != null)
        {
            out.writeObject( input);
        }
        if ( milesProgramName != null)
        {
            out.writeObject( milesProgramName);
        }
        if ( nonConvertedMilesAmount != null)
        {
            out.writeObject( nonConvertedMilesAmount);
        }
        if ( roundingType != null)
        {
            // Written by name, so renaming a RoundingTypeEnum constant breaks reading streams
            // written before the rename.
            out.writeUTF( roundingType.name());
        }
    }
}
