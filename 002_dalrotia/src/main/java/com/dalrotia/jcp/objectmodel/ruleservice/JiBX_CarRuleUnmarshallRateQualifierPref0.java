/*
 * Fixes the UnmarshallRateQualifierPref constructor arguments to null, 0 and RateQualifierPref, so
 * the class can be built with no arguments.
 */
package com.dalrotia.jcp.objectmodel.ruleservice;

import com.dalrotia.jcp.standard.business.ruleservice.command.binding.UnmarshallRateQualifierPref;

public class JiBX_CarRuleUnmarshallRateQualifierPref0 extends UnmarshallRateQualifierPref implements org.jibx.runtime.IUnmarshaller
{


    public JiBX_CarRuleUnmarshallRateQualifierPref0() {
        super(null, 0, "RateQualifierPref");
    }

}
