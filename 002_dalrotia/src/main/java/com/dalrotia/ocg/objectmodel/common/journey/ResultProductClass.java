package com.dalrotia.ocg.objectmodel.common.journey;

import com.dalrotia.ocg.objectmodel.Entity;

/**
 * ************************************************************************
 * Interface ResultProductClass.
 * ************************************************************************
 */
public interface ResultProductClass extends Entity {

}
