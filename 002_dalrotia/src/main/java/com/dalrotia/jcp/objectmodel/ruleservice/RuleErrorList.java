package com.dalrotia.jcp.objectmodel.ruleservice;

import java.util.ArrayList;

/**
 * Rule errors of a hotel administration response.
 */
public class RuleErrorList extends ArrayList<RuleError> {

    private static final long serialVersionUID = 1L;
}
