package com.dalrotia.jcp.objectmodel.ruleservice;

import java.util.ArrayList;

/**
 * Hotel rules of a hotel administration response.
 */
public class HotelRuleList extends ArrayList<HotelRule> {

    private static final long serialVersionUID = 1L;
}
