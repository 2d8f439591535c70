package com.dalrotia.ocg.objectmodel.shoppingdossier;

import java.io.Serializable;

/** Defines the mail delivery process. */
@SuppressWarnings("hiding")
public class MailDelivery extends MethodOfDelivery implements Serializable {

    /** Type of the object. */
    public static final String TYPE = "MailDelivery";

    /**
     * Code and name are stored separately with no consistency check.
     */
    private String mailDeliveryTypeCode;
    private String mailDeliveryTypeName;

    /**
     * @uml.property name="mailAddress"
     */
    private Address mailAddress;

    /**
     * Returns the address.
     * 
     * @return the address
     * @uml.property name="mailAddress"
     */
    public Address getMailAddress() {
        return mailAddress;
    }

    /**
     * Sets the mail address.
     * 
     * @param _mailAddress
     *            mail address
     */
    public void setMailAddress(Address _mailAddress) {
        // Stores the given Address reference, shared with the caller.
        this.mailAddress = _mailAddress;
    }

    /**
     * @return the mailDeliveryTypeCode
     */
    public String getMailDeliveryTypeCode() {
        return mailDeliveryTypeCode;
    }

    /**
     * @param _mailDeliveryTypeCode
     *            the mailDeliveryTypeCode to set
     */
    public void setMailDeliveryTypeCode(String _mailDeliveryTypeCode) {
        this.mailDeliveryTypeCode = _mailDeliveryTypeCode;
    }

    /**
     * @return the mailDeliveryTypeName
     */
    public String getMailDeliveryTypeName() {
        return mailDeliveryTypeName;
    }

    /**
     * @param _mailDeliveryTypeName
     *            the mailDeliveryTypeName to set
     */
    public void setMailDeliveryTypeName(String _mailDeliveryTypeName) {
        this.mailDeliveryTypeName = _mailDeliveryTypeName;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getMethodOfDeliveryType() {
        // Fixed discriminator for mail delivery.
        return TYPE;
    }

}
