package com.dalrotia.ocg.objectmodel.middleware.response.decoration;

import com.dalrotia.ocg.objectmodel.Entity;

/**
 * Represents a Grouping on multiple Decoration Group
 */
public interface DecorationGrouping extends Entity {}
