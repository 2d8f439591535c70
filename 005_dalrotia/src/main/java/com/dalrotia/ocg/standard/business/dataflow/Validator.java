/*
 * Abstract check: validate a value, add any failures to the ErrorList under the tag, and return
 * whether it passed.
 */
package com.dalrotia.ocg.standard.business.dataflow;

import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;

/**
 * Base class for all dataflow validators.
 */
public abstract class Validator
{   
    public abstract boolean validate(Object value,ErrorList el,String tag,SiteContext ctx);
    
}
