// Stand-in for the generated JAXB (1.0 style) class jaxb.jres.ConsolidatorBookRequest.AnyType (implementation), whose schema is not here.
package jaxb.jres.ConsolidatorBookRequest.impl;

import jaxb.jres.ConsolidatorBookRequest.*;

/** Data of AnyType. */
public class AnyTypeImpl implements AnyType {
    private final java.util.List m_Content = new java.util.ArrayList();

    public java.util.List getContent() {
        return m_Content;
    }
}
