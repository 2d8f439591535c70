// Stand-in for the generated JAXB (1.0 style) class jaxb.jres.ConsolidatorBookRequest.DATETYPEPROFILE (implementation), whose schema is not here.
package jaxb.jres.ConsolidatorBookRequest.impl;

import jaxb.jres.ConsolidatorBookRequest.*;

/** Data of DATETYPEPROFILE. */
public class DATETYPEPROFILEImpl implements DATETYPEPROFILE {
    private java.util.Calendar m_Code;

    public java.util.Calendar getCode() {
        return m_Code;
    }

    public void setCode(java.util.Calendar value) {
        m_Code = value;
    }

    private String m_Value;

    public String getValue() {
        return m_Value;
    }

    public void setValue(String value) {
        m_Value = value;
    }
}
