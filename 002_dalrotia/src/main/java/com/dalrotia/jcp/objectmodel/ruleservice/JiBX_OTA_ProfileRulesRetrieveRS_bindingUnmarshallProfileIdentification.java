/*
 * Makes UnmarshallProfileIdentification usable by the JiBX runtime for ProfileIdentification in
 * the OTA namespace.
 */
package com.dalrotia.jcp.objectmodel.ruleservice;

import com.dalrotia.jcp.standard.business.ruleservice.command.binding.UnmarshallProfileIdentification;

import org.jibx.runtime.IUnmarshaller;

public class JiBX_OTA_ProfileRulesRetrieveRS_bindingUnmarshallProfileIdentification
    extends UnmarshallProfileIdentification
    implements IUnmarshaller
{

    public JiBX_OTA_ProfileRulesRetrieveRS_bindingUnmarshallProfileIdentification()
    {
        // Passes the namespace URI, the value 3 and the element name to the base constructor
        // unchanged.
        super("http://www.opentravel.org/OTA/2003/05", 3, "ProfileIdentification");
    }
}
