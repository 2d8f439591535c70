/*
 * Reads and writes an AirTax as an empty, unqualified Tax element through attributes only, like
 * the access1 mapper, but it uses the AirLowFareSearchRQ10a binding's attribute helpers and pushes
 * a different factory's namespace set. unmarshal fills a given AirTax or makes a new one, reads
 * the attributes on the start tag and then consumes the end tag. marshal keeps the namespace push
 * and pop paired around its output.
 */
package com.dalrotia.ocg.otamodel.air.common.pricinginfo;

import org.jibx.runtime.IMarshaller;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshaller;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

public class JiBX_OTA_CommonAirTax_access2 implements IUnmarshaller, IMarshaller
{
   
   
   public JiBX_OTA_CommonAirTax_access2() {
   }
   
   //
   // Access methods for isPresent
   //
   
   public final boolean isPresent(IUnmarshallingContext ctx) throws JiBXException {
      return ctx.isAt(null, "Tax");
   }
   
   //
   // Access methods for unmarshal
   //
   
   public final Object unmarshal(Object obj, IUnmarshallingContext ictx) throws JiBXException {
      UnmarshallingContext ctx = (UnmarshallingContext)ictx;
      AirTax inst = (AirTax)obj;
      
      if (inst == null) {
         // A null target gets a fresh AirTax from the factory hook, and a non-null one is reused.
         inst = (AirTax)AirTax.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(inst, ctx);
      }
      ctx.parseToStartTag(null, "Tax");
      // This runs before parsePastStartTag because attributes are only readable while the parser
      // is on the start tag.
      inst = AirTax.JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshalAttr_1_0(inst, ctx);
      ctx.parsePastStartTag(null, "Tax");
      ctx.parsePastCurrentEndTag(null, "Tax");
      
      return inst;
   }
   
   //
   // Access methods for marshal
   //
   
   public final void marshal(Object obj, IMarshallingContext ictx) throws JiBXException {
      ictx.pushNamespaces("com.dalrotia.ocg.otamodel.air.lc2a.JiBX_OTA_CommonFactory");
      MarshallingContext ctx = (MarshallingContext)ictx;
      AirTax inst = (AirTax)obj;
      
      int i = 0;
      ctx.startTagAttributes(i++, "Tax");
      AirTax.JiBX_OTA_AirLowFareSearchRQ10a_binding_marshalAttr_1_0(inst, ctx);
      // Closing the tag as empty means the element never gets child content.
      ctx.closeStartEmpty();
      
      ictx.popNamespaces();
   }
   
   //
   // Access methods for isExtension
   //
   
   public final boolean isExtension(String uri) {
      // A null uri throws NullPointerException here instead of returning false.
      if (!uri.equals("com.dalrotia.ocg.otamodel.air.common.pricinginfo.AirTax")) {
         return false;
      }
      
      return true;
   }
}
