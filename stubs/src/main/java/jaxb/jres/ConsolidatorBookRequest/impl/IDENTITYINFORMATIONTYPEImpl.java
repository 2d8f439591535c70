// Stand-in for the generated JAXB (1.0 style) class jaxb.jres.ConsolidatorBookRequest.IDENTITYINFORMATIONTYPE (implementation), whose schema is not here.
package jaxb.jres.ConsolidatorBookRequest.impl;

import jaxb.jres.ConsolidatorBookRequest.*;

/** Data of IDENTITYINFORMATIONTYPE. */
public class IDENTITYINFORMATIONTYPEImpl implements IDENTITYINFORMATIONTYPE {
    /**
     * The stub keeps the value in a plain field. The generated class also implements the runtime's
     * marshalling and validation interfaces, which this stub omits.
     */
    private TITLEType m_TITLE;

    public TITLEType getTITLE() {
        return m_TITLE;
    }

    public void setTITLE(TITLEType value) {
        m_TITLE = value;
    }

    private String m_FIRSTNAME;

    public String getFIRSTNAME() {
        return m_FIRSTNAME;
    }

    public void setFIRSTNAME(String value) {
        m_FIRSTNAME = value;
    }

    private String m_LASTNAME;

    public String getLASTNAME() {
        return m_LASTNAME;
    }

    public void setLASTNAME(String value) {
        m_LASTNAME = value;
    }

    private DATETYPEPROFILE m_DATEOFBIRTH;

    public DATETYPEPROFILE getDATEOFBIRTH() {
        return m_DATEOFBIRTH;
    }

    public void setDATEOFBIRTH(DATETYPEPROFILE value) {
        m_DATEOFBIRTH = value;
    }

    private PASSPORTINFORMATIONType m_PASSPORTINFORMATION;

    public PASSPORTINFORMATIONType getPASSPORTINFORMATION() {
        return m_PASSPORTINFORMATION;
    }

    public void setPASSPORTINFORMATION(PASSPORTINFORMATIONType value) {
        m_PASSPORTINFORMATION = value;
    }

    /** Data of IDENTITYINFORMATIONTYPE.TITLEType. */
    public static class TITLETypeImpl implements IDENTITYINFORMATIONTYPE.TITLEType {
        private String m_CODE;

        public String getCODE() {
            return m_CODE;
        }

        public void setCODE(String value) {
            m_CODE = value;
        }
    }

    /** Data of IDENTITYINFORMATIONTYPE.PASSPORTINFORMATIONType. */
    public static class PASSPORTINFORMATIONTypeImpl implements IDENTITYINFORMATIONTYPE.PASSPORTINFORMATIONType {
        private String m_PASSPORTNUMBER;

        public String getPASSPORTNUMBER() {
            return m_PASSPORTNUMBER;
        }

        public void setPASSPORTNUMBER(String value) {
            m_PASSPORTNUMBER = value;
        }
    }
}
