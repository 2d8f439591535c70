/*
 * Makes UnmarshallRule usable by the JiBX runtime for the OTA Rule element.
 */
package com.dalrotia.jcp.objectmodel.ruleservice;

import com.dalrotia.jcp.standard.business.ruleservice.command.binding.UnmarshallRule;

import org.jibx.runtime.IUnmarshaller;

public class JiBX_OTA_ProfileRulesRetrieveRS_bindingUnmarshallRule
    extends UnmarshallRule
    implements IUnmarshaller
{

    public JiBX_OTA_ProfileRulesRetrieveRS_bindingUnmarshallRule()
    {
        // Passes the namespace URI, the value 3 and Rule to the base constructor.
        super("http://www.opentravel.org/OTA/2003/05", 3, "Rule");
    }
}
