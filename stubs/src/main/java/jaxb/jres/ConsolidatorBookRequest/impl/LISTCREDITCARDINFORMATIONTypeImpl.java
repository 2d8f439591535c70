// Stand-in for the generated JAXB (1.0 style) class jaxb.jres.ConsolidatorBookRequest.LISTCREDITCARDINFORMATIONType (implementation), whose schema is not here.
package jaxb.jres.ConsolidatorBookRequest.impl;

import jaxb.jres.ConsolidatorBookRequest.*;

/** Data of LISTCREDITCARDINFORMATIONType. */
public class LISTCREDITCARDINFORMATIONTypeImpl implements LISTCREDITCARDINFORMATIONType {
    /**
     * The stub keeps the value in a plain field and lacks the generated class's marshalling and
     * validation interfaces.
     */
    private String m_OWNERFIRSTNAME;

    public String getOWNERFIRSTNAME() {
        return m_OWNERFIRSTNAME;
    }

    public void setOWNERFIRSTNAME(String value) {
        m_OWNERFIRSTNAME = value;
    }

    private String m_OWNERNAME;

    public String getOWNERNAME() {
        return m_OWNERNAME;
    }

    public void setOWNERNAME(String value) {
        m_OWNERNAME = value;
    }

    private String m_ADDRESSID;

    public String getADDRESSID() {
        return m_ADDRESSID;
    }

    public void setADDRESSID(String value) {
        m_ADDRESSID = value;
    }

    private String m_CREDITCARDID;

    public String getCREDITCARDID() {
        return m_CREDITCARDID;
    }

    public void setCREDITCARDID(String value) {
        m_CREDITCARDID = value;
    }

    private String m_ACCOUNTNUMBER;

    public String getACCOUNTNUMBER() {
        return m_ACCOUNTNUMBER;
    }

    public void setACCOUNTNUMBER(String value) {
        m_ACCOUNTNUMBER = value;
    }

    private DATETYPEPROFILE m_EXPIRYDATE;

    public DATETYPEPROFILE getEXPIRYDATE() {
        return m_EXPIRYDATE;
    }

    public void setEXPIRYDATE(DATETYPEPROFILE value) {
        m_EXPIRYDATE = value;
    }

    private COMPANYType m_COMPANY;

    public COMPANYType getCOMPANY() {
        return m_COMPANY;
    }

    public void setCOMPANY(COMPANYType value) {
        m_COMPANY = value;
    }

    /** Data of LISTCREDITCARDINFORMATIONType.COMPANYType. */
    public static class COMPANYTypeImpl implements LISTCREDITCARDINFORMATIONType.COMPANYType {
        private String m_CODE;

        public String getCODE() {
            return m_CODE;
        }

        public void setCODE(String value) {
            m_CODE = value;
        }
    }
}
