/*
 * Builds the converter's context by handing the site context and flow signature to the shared fare
 * context builder, with a null second argument and a fixed value.
 */
package com.dalrotia.ocg.standard.business.converter.context;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.farecommon.CommonContextBuilder;
import com.dalrotia.ocg.standard.business.farecommon.businessresponse.FlowSignature;

public class ConverterContextBuilder
  extends CommonContextBuilder
{
  public ConverterContextBuilder(SiteContext siteContext, FlowSignature flowSignature)
  {
    super(siteContext, null, 4, flowSignature);
  }
}
