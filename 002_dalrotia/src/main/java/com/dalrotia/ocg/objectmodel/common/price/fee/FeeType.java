/*
 * Declares the entity contract for fee types and the integer codes for backend fees. The interface
 * adds no methods beyond Entity.
 */
package com.dalrotia.ocg.objectmodel.common.price.fee;

import com.dalrotia.ocg.objectmodel.Entity;

public interface FeeType extends Entity
{
   public static final int BACKEND_DISTRIBUTION_FEE       = 4;
   public static final int BACKEND_SPANISH_RESIDENT_DISCOUNT     = 7;
   public static final int BACKEND_OB_FEE                 = 12;
   public static final int BACKEND_TICKETING_FEE          = 13;
}
