/*
 * Typed ArrayList of SpecialCode entries that adds no behaviour of its own.
 */
package com.dalrotia.jcp.objectmodel.ruleservice;

import java.util.ArrayList;

/**
 * Special codes of a car vendor (corporate discount numbers, ...).
 */
public class SpecialCodeList extends ArrayList<SpecialCode> {

    private static final long serialVersionUID = 1L;
}
