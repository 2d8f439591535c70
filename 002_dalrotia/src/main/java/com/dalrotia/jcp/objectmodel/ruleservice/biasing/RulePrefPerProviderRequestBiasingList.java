/*
 * Typed ArrayList holding RulePrefPerProviderRequestBiasing entries in insertion order; it adds
 * nothing beyond ArrayList.
 */
package com.dalrotia.jcp.objectmodel.ruleservice.biasing;

import java.util.ArrayList;

/**
 * Per-provider rule preference biasings of a profile rule set biasing.
 */
public class RulePrefPerProviderRequestBiasingList extends ArrayList<RulePrefPerProviderRequestBiasing> {

    private static final long serialVersionUID = 1L;
}
