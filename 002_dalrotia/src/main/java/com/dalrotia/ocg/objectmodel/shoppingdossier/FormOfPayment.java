package com.dalrotia.ocg.objectmodel.shoppingdossier;

import java.io.Serializable;

/** This object contains payment information. */
@SuppressWarnings("hiding")
public class FormOfPayment extends Item implements Serializable {

    /** Type of the object. */
    public static final String TYPE = "FormOfPayment";

    /**
     * Code and display name are set separately; nothing keeps them consistent.
     */
    private String fopTypeCode;
    private String fopTypeName;

    /**
     * Returns the payment type.
     * 
     * @return the payment type
     */
    public String getFopTypeCode() {
        return fopTypeCode;
    }

    /**
     * Sets the payment type.
     * 
     * @param _fopTypeCode
     *            payment type
     */
    public void setFopTypeCode(String _fopTypeCode) {
        this.fopTypeCode = _fopTypeCode;
    }

    /**
     * @param _fopTypeName
     *            the fopTypeName to set
     */
    public void setFopTypeName(String _fopTypeName) {
        this.fopTypeName = _fopTypeName;
    }

    /**
     * @return the fopTypeName
     */
    public String getFopTypeName() {
        return fopTypeName;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getItemType() {
        // Stays FormOfPayment for subclasses such as IBPayment, which change only
        // getFormOfPaymentType.
        return TYPE;
    }

    /**
     * @return the form of payment type, null at this level
     */
    public String getFormOfPaymentType() {
        // Null for a plain form of payment; IBPayment overrides it to return its own TYPE.
        return null;
    }

}
