// Stand-in for the generated JAXB (1.0 style) class jaxb.jres.ConsolidatorBookRequest.ADDITIONALINFORMATIONType (implementation), whose schema is not here.
package jaxb.jres.ConsolidatorBookRequest.impl;

import jaxb.jres.ConsolidatorBookRequest.*;

/** Data of ADDITIONALINFORMATIONType. */
public class ADDITIONALINFORMATIONTypeImpl implements ADDITIONALINFORMATIONType {
    /**
     * The stub keeps the value in a plain field. The generated implementation also implements the
     * JAXB runtime's marshalling, unmarshalling and validation interfaces, which this stub leaves
     * out.
     */
    private TOBEASSISTEDPERSONType m_TOBEASSISTEDPERSON;

    public TOBEASSISTEDPERSONType getTOBEASSISTEDPERSON() {
        return m_TOBEASSISTEDPERSON;
    }

    public void setTOBEASSISTEDPERSON(TOBEASSISTEDPERSONType value) {
        m_TOBEASSISTEDPERSON = value;
    }

    /** Data of ADDITIONALINFORMATIONType.TOBEASSISTEDPERSONType. */
    public static class TOBEASSISTEDPERSONTypeImpl implements ADDITIONALINFORMATIONType.TOBEASSISTEDPERSONType {
        private TYPEOFASSISTEDPERSONType m_TYPEOFASSISTEDPERSON;

        public TYPEOFASSISTEDPERSONType getTYPEOFASSISTEDPERSON() {
            return m_TYPEOFASSISTEDPERSON;
        }

        public void setTYPEOFASSISTEDPERSON(TYPEOFASSISTEDPERSONType value) {
            m_TYPEOFASSISTEDPERSON = value;
        }

        /** Data of ADDITIONALINFORMATIONType.TOBEASSISTEDPERSONType.TYPEOFASSISTEDPERSONType. */
        public static class TYPEOFASSISTEDPERSONTypeImpl implements ADDITIONALINFORMATIONType.TOBEASSISTEDPERSONType.TYPEOFASSISTEDPERSONType {
            private String m_CODE;

            public String getCODE() {
                return m_CODE;
            }

            public void setCODE(String value) {
                m_CODE = value;
            }
        }
    }
}
