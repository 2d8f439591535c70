package com.dalrotia.ocg.standard.business.faredriven.input;

import com.dalrotia.ocg.objectmodel.middleware.request.DistanceUnitEnum;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.RequestedRateTypeEnum;

/**
 * Parameters that are used for updating the input of a search.
 */
public interface InputUpdateParameters {

  /**
   * Special value used for the cabin database field to differentiate an empty value from no value.
   */
  public static final String DEFAULT_CABIN_DATABASE_VALUE_EMPTY = "E";

  /** Default value for distance unit (when used) is kilometers. */
  public static final DistanceUnitEnum DEFAULT_DISTANCE_UNIT = DistanceUnitEnum.KILOMETERS;

  /** Default value for RequestedRateTypes is PUBLIC. */
  public static final RequestedRateTypeEnum DEFAULT_RATE_TYPE = RequestedRateTypeEnum.PUBLIC;
}
