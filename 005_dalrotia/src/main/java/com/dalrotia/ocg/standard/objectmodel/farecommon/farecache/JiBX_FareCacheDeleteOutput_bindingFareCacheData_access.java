/*
 * Reads a FareCacheDeleteOutput element into a FareCacheData: isPresent checks that the parser is
 * at that start tag, and unmarshal steps past it, lets FareCacheData parse the body, then steps
 * past the matching end tag.
 */
package com.dalrotia.ocg.standard.objectmodel.farecommon.farecache;

import org.jibx.runtime.IUnmarshaller;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.UnmarshallingContext;

public class JiBX_FareCacheDeleteOutput_bindingFareCacheData_access
implements IUnmarshaller
{
   public final boolean isPresent( IUnmarshallingContext ctx )
   throws JiBXException
   {
      return ctx.isAt((String)null,"FareCacheDeleteOutput");
   }

   public final Object unmarshal( Object obj, IUnmarshallingContext ictx )
   throws JiBXException
   {
      FareCacheData value = (FareCacheData) obj;
      if( value == null )
      {
         // The factory runs only for null, so an object the caller supplies is filled rather than
         // replaced.
         value = FareCacheData.JiBX_FareCacheOutput_binding_newinstance_1_0(null,(UnmarshallingContext) ictx);
      }
      UnmarshallingContext ctx = (UnmarshallingContext) ictx;
      ctx.parsePastStartTag((String)null,"FareCacheDeleteOutput");
      value = FareCacheData.JiBX_FareCacheOutput_binding_unmarshal_1_0(value,ctx);
      ctx.parsePastCurrentEndTag((String)null,"FareCacheDeleteOutput");
      return value;
   }
}
