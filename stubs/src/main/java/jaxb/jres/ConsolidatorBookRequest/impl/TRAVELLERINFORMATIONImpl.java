// Stand-in for the generated JAXB (1.0 style) class jaxb.jres.ConsolidatorBookRequest.TRAVELLERINFORMATION (implementation), whose schema is not here.
package jaxb.jres.ConsolidatorBookRequest.impl;

import jaxb.jres.ConsolidatorBookRequest.*;

/** Data of TRAVELLERINFORMATION. */
public class TRAVELLERINFORMATIONImpl implements TRAVELLERINFORMATION {
    /**
     * In this stub the setters only store their value, and the five lists are ordinary ArrayLists.
     * A JAXB 1.0 generated class also carries marshalling, unmarshalling and validation support,
     * which this class lacks.
     */
    private java.math.BigInteger m_TRAVELLERID;

    public java.math.BigInteger getTRAVELLERID() {
        return m_TRAVELLERID;
    }

    public void setTRAVELLERID(java.math.BigInteger value) {
        m_TRAVELLERID = value;
    }

    private TRAVELLERTYPETYPE m_TRAVELLERTYPE;

    public TRAVELLERTYPETYPE getTRAVELLERTYPE() {
        return m_TRAVELLERTYPE;
    }

    public void setTRAVELLERTYPE(TRAVELLERTYPETYPE value) {
        m_TRAVELLERTYPE = value;
    }

    private IDENTITYINFORMATIONTYPE m_IDENTITYINFORMATION;

    public IDENTITYINFORMATIONTYPE getIDENTITYINFORMATION() {
        return m_IDENTITYINFORMATION;
    }

    public void setIDENTITYINFORMATION(IDENTITYINFORMATIONTYPE value) {
        m_IDENTITYINFORMATION = value;
    }

    private ADDITIONALINFORMATIONType m_ADDITIONALINFORMATION;

    public ADDITIONALINFORMATIONType getADDITIONALINFORMATION() {
        return m_ADDITIONALINFORMATION;
    }

    public void setADDITIONALINFORMATION(ADDITIONALINFORMATIONType value) {
        m_ADDITIONALINFORMATION = value;
    }

    private final java.util.List m_LISTPREFERENCES = new java.util.ArrayList();

    public java.util.List getLISTPREFERENCES() {
        return m_LISTPREFERENCES;
    }

    private final java.util.List m_LISTPAYMENTINFORMATION = new java.util.ArrayList();

    public java.util.List getLISTPAYMENTINFORMATION() {
        return m_LISTPAYMENTINFORMATION;
    }

    private final java.util.List m_LISTDELIVERYINFORMATION = new java.util.ArrayList();

    public java.util.List getLISTDELIVERYINFORMATION() {
        return m_LISTDELIVERYINFORMATION;
    }

    private final java.util.List m_LISTADDRESSINFORMATION = new java.util.ArrayList();

    public java.util.List getLISTADDRESSINFORMATION() {
        return m_LISTADDRESSINFORMATION;
    }

    private final java.util.List m_LISTCREDITCARDINFORMATION = new java.util.ArrayList();

    public java.util.List getLISTCREDITCARDINFORMATION() {
        return m_LISTCREDITCARDINFORMATION;
    }
}
