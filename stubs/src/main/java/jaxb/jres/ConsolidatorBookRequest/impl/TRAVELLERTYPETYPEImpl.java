// Stand-in for the generated JAXB (1.0 style) class jaxb.jres.ConsolidatorBookRequest.TRAVELLERTYPETYPE (implementation), whose schema is not here.
package jaxb.jres.ConsolidatorBookRequest.impl;

import jaxb.jres.ConsolidatorBookRequest.*;

/** Data of TRAVELLERTYPETYPE. */
public class TRAVELLERTYPETYPEImpl implements TRAVELLERTYPETYPE {
    private String m_CODE;

    public String getCODE() {
        return m_CODE;
    }

    public void setCODE(String value) {
        m_CODE = value;
    }
}
