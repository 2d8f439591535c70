package com.dalrotia.jcp.objectmodel.ruleservice.biasing;

/**

Data object interface for request biasing entities.
*/
public interface RequestBiasing extends com.dalrotia.ocg.objectmodel.Entity {
}
