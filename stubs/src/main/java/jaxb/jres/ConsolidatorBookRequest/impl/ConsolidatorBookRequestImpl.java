// Stand-in for the generated JAXB (1.0 style) class jaxb.jres.ConsolidatorBookRequest.ConsolidatorBookRequest (implementation), whose schema is not here.
package jaxb.jres.ConsolidatorBookRequest.impl;

import jaxb.jres.ConsolidatorBookRequest.*;

/** Data of ConsolidatorBookRequest. */
public class ConsolidatorBookRequestImpl implements ConsolidatorBookRequest {
    /**
     * Every property here is a plain field with no JAXB runtime support. Unlike the generated
     * implementation, a request built from this stub cannot be marshalled or validated by the
     * runtime.
     */
    private String m_TRANSACTIONID;

    public String getTRANSACTIONID() {
        return m_TRANSACTIONID;
    }

    public void setTRANSACTIONID(String value) {
        m_TRANSACTIONID = value;
    }

    private String m_SITE;

    public String getSITE() {
        return m_SITE;
    }

    public void setSITE(String value) {
        m_SITE = value;
    }

    private String m_LANGUAGE;

    public String getLANGUAGE() {
        return m_LANGUAGE;
    }

    public void setLANGUAGE(String value) {
        m_LANGUAGE = value;
    }

    private AnyType m_CONSOLIDATORID;

    public AnyType getCONSOLIDATORID() {
        return m_CONSOLIDATORID;
    }

    public void setCONSOLIDATORID(AnyType value) {
        m_CONSOLIDATORID = value;
    }

    private java.math.BigInteger m_RECOMMENDATIONGROUPREFERENCE;

    public java.math.BigInteger getRECOMMENDATIONGROUPREFERENCE() {
        return m_RECOMMENDATIONGROUPREFERENCE;
    }

    public void setRECOMMENDATIONGROUPREFERENCE(java.math.BigInteger value) {
        m_RECOMMENDATIONGROUPREFERENCE = value;
    }

    private final java.util.List m_LISTITINERARY = new java.util.ArrayList();

    public java.util.List getLISTITINERARY() {
        return m_LISTITINERARY;
    }

    private final java.util.List m_TRAVELLERINFORMATION = new java.util.ArrayList();

    public java.util.List getTRAVELLERINFORMATION() {
        return m_TRAVELLERINFORMATION;
    }
}
