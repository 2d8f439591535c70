/*
 * Typed ArrayList holding CarVendorRuleSetRequestBiasing entries in insertion order; it adds
 * nothing beyond ArrayList.
 */
package com.dalrotia.jcp.objectmodel.ruleservice.biasing;

import java.util.ArrayList;

/**
 * Car vendor rule set biasings of a car availability request biasing.
 */
public class CarVendorRuleSetRequestBiasingList extends ArrayList<CarVendorRuleSetRequestBiasing> {

    private static final long serialVersionUID = 1L;
}
