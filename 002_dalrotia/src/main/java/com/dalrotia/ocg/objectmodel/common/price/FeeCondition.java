package com.dalrotia.ocg.objectmodel.common.price;

import com.dalrotia.ocg.objectmodel.Entity;

/**
 * Open, system-defined conditions applicable to the Fee.
 */
public interface FeeCondition extends Entity {}
