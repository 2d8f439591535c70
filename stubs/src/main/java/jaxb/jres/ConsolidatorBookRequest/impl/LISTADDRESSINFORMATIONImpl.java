// Stand-in for the generated JAXB (1.0 style) class jaxb.jres.ConsolidatorBookRequest.LISTADDRESSINFORMATION (implementation), whose schema is not here.
package jaxb.jres.ConsolidatorBookRequest.impl;

import jaxb.jres.ConsolidatorBookRequest.*;

/** Data of LISTADDRESSINFORMATION. */
public class LISTADDRESSINFORMATIONImpl implements LISTADDRESSINFORMATION {
    /**
     * A plain holder for six address strings in this stub, unlike a JAXB 1.0 generated class,
     * which also carries marshalling, unmarshalling and validation support.
     */
    private String m_ADDRESSID;

    public String getADDRESSID() {
        return m_ADDRESSID;
    }

    public void setADDRESSID(String value) {
        m_ADDRESSID = value;
    }

    private String m_FIRSTADDRESSLINE;

    public String getFIRSTADDRESSLINE() {
        return m_FIRSTADDRESSLINE;
    }

    public void setFIRSTADDRESSLINE(String value) {
        m_FIRSTADDRESSLINE = value;
    }

    private String m_CITY;

    public String getCITY() {
        return m_CITY;
    }

    public void setCITY(String value) {
        m_CITY = value;
    }

    private String m_STATE;

    public String getSTATE() {
        return m_STATE;
    }

    public void setSTATE(String value) {
        m_STATE = value;
    }

    private String m_COUNTRY;

    public String getCOUNTRY() {
        return m_COUNTRY;
    }

    public void setCOUNTRY(String value) {
        m_COUNTRY = value;
    }

    private String m_ZIPCODE;

    public String getZIPCODE() {
        return m_ZIPCODE;
    }

    public void setZIPCODE(String value) {
        m_ZIPCODE = value;
    }
}
