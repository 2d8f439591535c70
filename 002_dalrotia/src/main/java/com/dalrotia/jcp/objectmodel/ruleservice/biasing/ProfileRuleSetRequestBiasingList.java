/*
 * Typed ArrayList holding ProfileRuleSetRequestBiasing entries in insertion order; it adds nothing
 * beyond ArrayList.
 */
package com.dalrotia.jcp.objectmodel.ruleservice.biasing;

import java.util.ArrayList;

/**
 * Profile rule set biasings of a car vendor rule set biasing.
 */
public class ProfileRuleSetRequestBiasingList extends ArrayList<ProfileRuleSetRequestBiasing> {

    private static final long serialVersionUID = 1L;
}
