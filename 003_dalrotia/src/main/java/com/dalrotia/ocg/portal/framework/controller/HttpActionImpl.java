package com.dalrotia.ocg.portal.framework.controller;

import com.dalrotia.ocg.framework.action.ActionException;
import com.dalrotia.ocg.framework.action.ActionImpl;
import com.dalrotia.ocg.framework.context.Context;
import com.dalrotia.ocg.framework.context.http.HttpContext;

/**
 * <p>
 * Semantic implementation for Actions that operates with HttpServletRequest/HttpServletResponse
 */
public abstract class HttpActionImpl extends ActionImpl
{
   /**
    * Subclasses put their work here, receiving the already cast context.
    */
   protected abstract void performProcessing(HttpContext pContext) throws ActionException;

   // doing the cast here, rather than in the caller forces the Controller to
   // call it with the correct context.
   protected void performProcessing(Context pContext) throws ActionException
   {
      // The cast makes the call resolve to the HttpContext overload rather than recursing. A
      // non-HTTP context throws ClassCastException.
      this.performProcessing((HttpContext) pContext);
   }

}
