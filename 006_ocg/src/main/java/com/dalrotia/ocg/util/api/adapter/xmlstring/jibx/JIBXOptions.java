/*
 * Bundles the settings a JiBX adapter reads when it marshals a request and unmarshals a reply. The
 * no-argument constructor keeps the field defaults, UTF-8 and a prelude. The five-argument
 * constructor overwrites every field, null included. Only the encoding and the prelude flag can
 * change after construction.
 */
package com.dalrotia.ocg.util.api.adapter.xmlstring.jibx;

import java.io.Serializable;

/**
 * Options of the JiBX marshalling and unmarshalling done by a {@link JIBXToXMLStringAdapter}: the binding names,
 * the encoding, the standalone flag and whether the request gets an XML prelude.
 */
public class JIBXOptions implements Serializable
{
    private static final long serialVersionUID = 1L;

    /**
     * Null selects the default binding of the class being bound; the same holds for the incoming
     * binding.
     */
    private String m_bindingOut;
    private String m_bindingIn;
    private String m_encoding = "UTF-8";
    /**
     * Null means no standalone value is passed to the marshaller.
     */
    private Boolean m_standalone;
    /**
     * Boxed so that null can be passed; isHavingXMLPrelude treats null like false.
     */
    private Boolean m_havingXMLPrelude = Boolean.TRUE;

    /**
     * Default options: the default bindings of the classes, UTF-8, no standalone flag, with an XML prelude.
     */
    public JIBXOptions()
    {
    }

    /**
     * @param bindingOut the binding marshalling the request, null for the default binding of its class
     * @param bindingIn the binding unmarshalling the response, null for the default binding of its class
     * @param encoding the encoding of the request
     * @param standalone the standalone flag of the XML prelude, null for none
     * @param havingXMLPrelude true to write an XML prelude before the request
     */
    public JIBXOptions(String bindingOut, String bindingIn, String encoding, Boolean standalone, Boolean havingXMLPrelude)
    {
        m_bindingOut = bindingOut;
        m_bindingIn = bindingIn;
        m_encoding = encoding;
        m_standalone = standalone;
        m_havingXMLPrelude = havingXMLPrelude;
    }

    public String getBindingOut()
    {
        return m_bindingOut;
    }

    public String getBindingIn()
    {
        return m_bindingIn;
    }

    public String getEncoding()
    {
        return m_encoding;
    }

    public void setEncoding(String encoding)
    {
        m_encoding = encoding;
    }

    public Boolean getStandalone()
    {
        return m_standalone;
    }

    /**
     * @return true if the request gets an XML prelude
     */
    public boolean isHavingXMLPrelude()
    {
        // Comparing from the TRUE constant avoids unboxing, so a null flag gives false rather than
        // a NullPointerException.
        return Boolean.TRUE.equals(m_havingXMLPrelude);
    }

    public void setHavingXMLPrelude(Boolean havingXMLPrelude)
    {
        m_havingXMLPrelude = havingXMLPrelude;
    }
}
