/*
 * Holds a payment provider's connection settings: a provider URL, an acknowledgment URL and a
 * final-confirmation flag. It also names the string keys under which the PPAL and PRECALL
 * connection parameters are read.
 */
package com.dalrotia.ocg.standard.objectmodel.payment;

import java.io.Serializable;

public interface ProviderConnection extends Serializable {
    /**
     * PPAL Fields
     */
    public static final String RequesterCredentials = "RequesterCredentials";
    /**
     * Most keys here hold their own constant name as their text, so the key string and the
     * constant name read the same.
     */
    public static final String Credentials = "Credentials";
    public static final String Username = "Username";
    public static final String Password = "Password";
    public static final String Signature = "Signature";
    public static final String UseCertificate = "UseCertificate";
    public static final String Subject = "Subject";
    public static final String soTimeout = "soTimeout";
    public static final String cnxTimeout = "cnxTimeout";
    public static final String PPAL_API_SERVER = "PPAL_API_SERVER";
    public static final String PPAL_API_VERSION = "PPAL_API_VERSION";

    /**
     * PRECALL Fields
     */
    public static final String PRECALL_API_SERVER = "SERVER_URL";
    /**
     * PRECALL_API_SERVER maps to the key text SERVER_URL rather than its own name. CONTENT_TYPE is
     * a key, while XML_CONTENT_TYPE is a value meant to be stored under a key.
     */
    public static final String CONTENT_TYPE = "CONTENT_TYPE";
    public static final String XML_CONTENT_TYPE = "text/xml";

    public static final String PSP_NAME = "PSP_NAME";

    public String getPspUrl();

    public void setPspUrl(String value);

    public String getAcknowledgmentURL();

    public void setAcknowledgmentURL(String value);

    public boolean isFinalConfirmation();

    public void setFinalConfirmation(boolean value);

}
