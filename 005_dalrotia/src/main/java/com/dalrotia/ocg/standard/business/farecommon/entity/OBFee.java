package com.dalrotia.ocg.standard.business.farecommon.entity;

import com.dalrotia.ocg.standard.business.common.airlinefee.OBFeeState;

import java.util.Iterator;

/**
 * Entity class to represent OB Fee.
 */
public class OBFee extends Fee {

    /**
     * OB Fee state.
     */
    private OBFeeState m_state;

    /**
     * OB Fee code - commercial name.
     */
    private CodeDescriptor m_code;

    /**
     * Bin range of the credit card.
     */
    private String m_binRange;

    /**
     * Default constructor.
     */
    private OBFee() {
        // Leaves the code descriptor and state null. Later setCode and setCommercialName calls on
        // this instance therefore do nothing until a descriptor is set.
        this(null, null, null);
    }

    /**
     * Copy constructor.
     * 
     * @param fee OBFee instance to copy
     */
    public OBFee(OBFee fee) {
        super(fee);
        // Runs after super(fee) so the copy always ends up with type code 12 and "OBFEES",
        // whatever the source's type held.
        commonInit();
        m_state = fee.m_state;
        // The copy holds the same CodeDescriptor object, so setCommercialName on either fee
        // changes the name seen by both.
        m_code = fee.m_code;
        m_binRange = fee.m_binRange;
    }

    /**
     * Constructor with OB Fee state, code and commercial name parameters.
     * 
     * @param codeOBFee Fee code
     * @param commercialName OB Fee commercial name
     * @param state OB Fee state value
     */
    public OBFee(String codeOBFee, String commercialName, OBFeeState state) {
        // With a null code no descriptor is created, so the commercial name is dropped and getCode
        // returns "".
        if (codeOBFee != null) {
            m_code = new CodeDescriptor(codeOBFee);
            m_code.setName(commercialName);
        }
        m_state = state;
        commonInit();
    }

    /**
     * Common initializations for constructors.
     */
    private void commonInit() {
        setTypeCode(12);
        getType().decode("OBFEES");
    }

    /**
     * Returns the state value of the OB Fee.
     * 
     * @return OBFeeState
     */
    public OBFeeState getState() {
        return m_state;
    }

    /**
     * Sets the state value of the OB Fee.
     * 
     * @param m_state OBFeeState
     */
    public void setState(OBFeeState m_state) {
        this.m_state = m_state;
    }

    /**
     * Returns the code of the OB Fee.
     * 
     * @return code, or an empty string if there is none
     */
    public String getCode() {
        if (m_code != null && m_code.getCode() != null) {
            return m_code.getCode();
        }
        return "";
    }

    /**
     * Set the code of the OB Fee, keeping the commercial name. Does nothing if there is no code descriptor.
     * 
     * @param p_code code
     */
    public void setCode(String p_code) {
        if (m_code != null) {
            // Replaces the descriptor rather than changing it, so a fee sharing the old descriptor
            // keeps its old code.
            CodeDescriptor codeDes = new CodeDescriptor(p_code);
            codeDes.setName(m_code.getName());
            m_code = codeDes;
        }
    }

    /**
     * Returns the reference to the CodeDescriptor object of the OB Fee.
     * 
     * @return CodeDescriptor
     */
    public CodeDescriptor getCodeDescriptor() {
        return m_code;
    }

    /**
     * Sets the reference to the CodeDescriptor object of the OB Fee.
     * 
     * @param p_codeDescriptor CodeDescriptor
     */
    public void setCodeDescriptor(CodeDescriptor p_codeDescriptor) {
        m_code = p_codeDescriptor;
    }

    /**
     * Returns the commercial name of the OB Fee.
     * 
     * @return String reference to the descriptive commercial name
     */
    public String getCommercialName() {
        if (m_code != null) {
            return m_code.getName();
        }
        return null;
    }

    /**
     * Sets the commercial name of the OB Fee.
     * 
     * @param name String reference to the descriptive commercial name
     */
    public void setCommercialName(String name) {
        if (m_code != null) {
            m_code.setName(name);
        }
    }

    /**
     * Returns the BIN range of the credit card.
     * 
     * @return BIN range
     */
    public String getBinRange() {
        return m_binRange;
    }

    /**
     * Sets the BIN range of the credit card.
     * 
     * @param binRange BIN range of the credit card
     */
    public void setBinRange(String binRange) {
        m_binRange = binRange;
    }

    /**
     * Returns the third character of the OB Fee code in upper case, or an empty string if the code has fewer than 5
     * characters.
     * 
     * @return type of the OB Fee
     */
    public String getTypeOfOBFee() {
        if (m_code != null && m_code.getCode() != null && m_code.getCode().length() >= 5) {
            // For example, code "ABCDE" gives "C". Codes of 3 or 4 characters still give "",
            // though they have a third character.
            return m_code.getCode().substring(2, 3).toUpperCase();
        }
        return "";
    }

    @Override
    public  Entity createConvertedInstance(ExchangeRate rate) {

        // The fee is built with a null descriptor, so the setCommercialName and setCode calls
        // below have no effect. The code and name come from setCodeDescriptor, which shares this
        // fee's descriptor object.
        OBFee convertedFee = new OBFee();
        convertedFee.setState(getState());
        convertedFee.setCalculation(getCalculation());
        convertedFee.setOccurence(getOccurence());
        convertedFee.setCommercialName(getCommercialName());
        convertedFee.setCode(getCode());
        convertedFee.setCodeDescriptor(getCodeDescriptor());
        @SuppressWarnings("rawtypes")
        Iterator valueIterator = valueIterator();
        while (valueIterator.hasNext()) {
            ValueDescriptor valueDescriptor = (ValueDescriptor) valueIterator.next();
            // Each value is converted with the same rate and added in this fee's iteration order.
            ValueDescriptor convertedValueDescriptor = (ValueDescriptor) valueDescriptor.createConvertedInstance(rate);
            convertedFee.addValue(convertedValueDescriptor);
        }
        convertedFee.setBinRange(getBinRange());
        return convertedFee;
    }

    @Override
    public String toString() {
        // [Fee: header]
        StringBuffer sb = new StringBuffer("[[Fee: " + super.toString() + "]");

        // [Fee: output fields]
        sb.append("\n[OB Fee state = " + m_state);
        sb.append("\nOB Fee code - commercial name = " + m_code);
        sb.append("]]");
        return sb.toString();
    }

}
