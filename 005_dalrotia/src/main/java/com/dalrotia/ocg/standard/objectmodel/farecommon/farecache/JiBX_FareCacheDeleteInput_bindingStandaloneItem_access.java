/*
 * Writes a StandaloneItem as a FareCacheDeleteInput root element. It switches to the namespace set
 * of the FareCacheDeleteInput binding factory, opens the element with the xsi declaration, and has
 * StandaloneItem write its attributes and then its content. It then ends the element and restores
 * the previous namespaces; isExtension is true only for the StandaloneItem mapping name.
 */
package com.dalrotia.ocg.standard.objectmodel.farecommon.farecache;

import org.jibx.runtime.IMarshaller;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;

public class JiBX_FareCacheDeleteInput_bindingStandaloneItem_access
implements IMarshaller
{
   public final void marshal( Object obj, IMarshallingContext ictx )
   throws JiBXException
   {
      StandaloneItem value = (StandaloneItem) obj;
      ictx.pushNamespaces("com.dalrotia.ocg.standard.objectmodel.farecommon.farecache.JiBX_FareCacheDeleteInput_bindingFactory");
      MarshallingContext ctx = (MarshallingContext) ictx;
      ctx.startTagNamespaces(0,"FareCacheDeleteInput",new int[]{2},new String[]{"xsi"});
      // Attributes must be written before closeStartContent, because once the start tag is closed
      // only child content can follow.
      StandaloneItem.JiBX_FareCacheDeleteInput_binding_marshalAttr_1_0
         ( value, ctx );
      ctx.closeStartContent();
      StandaloneItem.JiBX_FareCacheDeleteInput_binding_marshal_1_0
         ( value, ctx );
      ctx.endTag(0,"FareCacheDeleteInput");
      ictx.popNamespaces();
   }

   public final boolean
   isExtension( String mapName )
   {
      if( !mapName.equals("com.dalrotia.ocg.standard.objectmodel.farecommon.farecache.StandaloneItem") )
         return false;
      return true;
   }
}
