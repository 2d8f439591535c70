/*
 * Builds the fare-notes context by passing the site context, process and flow signature to the
 * shared CommonContextBuilder, with null as its second argument.
 */
package com.dalrotia.ocg.standard.business.farenotes.context;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.farecommon.CommonContextBuilder;
import com.dalrotia.ocg.standard.business.farecommon.businessresponse.FlowSignature;

public class FareNotesContextBuilder extends CommonContextBuilder {

  public FareNotesContextBuilder(SiteContext siteContext, FlowSignature flowSignature, int process) {
    super(siteContext, null, process, flowSignature);
  }
  
  
}
