package com.dalrotia.ocg.standard.action.admin.parameter.externalproviders;

import com.dalrotia.ocg.framework.context.Context;
import com.dalrotia.ocg.util.dictionary.DataList;

/**
 * Utilities of the mini module "parameter/externalproviders" that should be
 * accessed from other modules
 * 
 */
public interface IExternalProviderUtilities
{

  /**
   * Returns a DataList containing all External Providers (custom and
   * integrated).
   * 
   * @param context
   * @param cacheable
   * @return DataList
   * @throws Exception
   */
  public DataList getCompleteExternalProvidersList( Context context, boolean cacheable ) throws Exception;
}
