// Stand-in for the generated JAXB (1.0 style) class jaxb.jres.GenericErrorOutput.GenericErrorOutputType (implementation), whose schema is not here.
package jaxb.jres.GenericErrorOutput.impl;

import jaxb.jres.GenericErrorOutput.*;

/** Data of GenericErrorOutputType. */
public class GenericErrorOutputTypeImpl implements GenericErrorOutputType {
    private final java.util.List m_LISTMSG = new java.util.ArrayList();

    public java.util.List getLISTMSG() {
        return m_LISTMSG;
    }
}
