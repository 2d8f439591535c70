/*
 * Typed ArrayList of Error entries; it adds no behaviour beyond what ArrayList provides.
 */
package com.dalrotia.jcp.objectmodel.ruleservice;

import java.util.ArrayList;

/**
 * Errors of a rule error, in the order given.
 */
public class ErrorList extends ArrayList<Error> {

    private static final long serialVersionUID = 1L;
}
