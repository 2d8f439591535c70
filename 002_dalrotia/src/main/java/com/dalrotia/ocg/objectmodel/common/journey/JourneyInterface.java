package com.dalrotia.ocg.objectmodel.common.journey;

import com.dalrotia.ocg.objectmodel.Entity;

/**
 * A journey or trip element is a base element for journey definition. For 
 * example, a journey can be described as: Paris ( Air Segment / Landside 
 * Segment / Global Walking time =30min / Landside Segment / Air segment) Rome 
 * Landside segment ( Transfer From airport "FCO" to Hotel Via Condotti in Rome 
 * / Hotel / Transfer From Hotel Via Condotti in Rome to airport "FCO" ). 
 */
public interface JourneyInterface extends Entity {
}
