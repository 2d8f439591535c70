package com.dalrotia.ocg.objectmodel.common.journey;

import com.dalrotia.ocg.objectmodel.Entity;

/**
 * ************************************************************************
 * Interface SegmentInterface.
 * ************************************************************************
 */
public interface SegmentInterface extends Entity {

}
