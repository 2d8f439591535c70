package com.dalrotia.ocg.standard.objectmodel.payment;

import java.io.Serializable;

/**
 * This interface represents the 3D secure extra data
 */
public interface ThreeDSData extends Serializable {

    /**
     * Getter for the verification status (VERes status)
     */
    public String getVeresStatus();

    /**
     * Getter for the verification report status (PARes status)
     */
    public String getParesStatus();

    /**
     * Getter for the authentication indicator
     */
    public String getAuthenticationIndicator();

    /**
     * Getter for the authentication code
     */
    public String getAuthenticationCode();

    /**
     * Getter for the 3D-Secure transaction identifier
     */
    public String getTransactionIdentifier();

    /**
     * Getter for the ACS url
     */
    public String getAcsUrl();
}
