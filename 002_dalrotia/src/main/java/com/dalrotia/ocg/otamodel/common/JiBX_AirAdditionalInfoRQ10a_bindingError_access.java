package com.dalrotia.ocg.otamodel.common;

public class JiBX_AirAdditionalInfoRQ10a_bindingError_access implements org.jibx.runtime.IUnmarshaller,org.jibx.runtime.IMarshaller {
  /*required interfaces*/

  /**@generated*/
  public final boolean isPresent(org.jibx.runtime.IUnmarshallingContext ictx) throws org.jibx.runtime.JiBXException {
    return ictx.isAt("http://www.opentravel.org/OTA/2003/05", "Error"); //$NON-NLS-1$ //$NON-NLS-2$
  }

  /**@generated*/
  public final Object unmarshal(Object obj,org.jibx.runtime.IUnmarshallingContext ictx) throws org.jibx.runtime.JiBXException {
    org.jibx.runtime.impl.UnmarshallingContext ctx  = (org.jibx.runtime.impl.UnmarshallingContext) ictx;
    Error a_Error = (Error) obj;
    if (a_Error == null) {
      a_Error = Error.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(a_Error, ctx);
    }
    ctx.parseToStartTag("http://www.opentravel.org/OTA/2003/05", "Error"); //$NON-NLS-1$ //$NON-NLS-2$
    a_Error = (Error)Error.JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshalAttr_1_0(a_Error, ctx);
    ctx.parsePastStartTag("http://www.opentravel.org/OTA/2003/05", "Error"); //$NON-NLS-1$ //$NON-NLS-2$
    a_Error = (Error)Error.JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshal_1_0(a_Error, ctx);
    ctx.parsePastCurrentEndTag("http://www.opentravel.org/OTA/2003/05", "Error"); //$NON-NLS-1$ //$NON-NLS-2$
    return a_Error;
  }

  /*required interfaces*/

  /**@generated*/
  public final void marshal(Object obj,org.jibx.runtime.IMarshallingContext ictx) throws org.jibx.runtime.JiBXException {
    org.jibx.runtime.impl.MarshallingContext ctx  = (org.jibx.runtime.impl.MarshallingContext) ictx;
    ictx.pushNamespaces("com.dalrotia.ocg.otamodel.air.lc2a.JiBX_AirAdditionalInfoRQ10a_bindingFactory"); //$NON-NLS-1$
    Error a_Error = (Error) obj;
    ((org.jibx.runtime.impl.MarshallingContext)ctx).startTagNamespaces(3, "Error", new int[]{3}, new String[]{""}); //$NON-NLS-1$ //$NON-NLS-2$
    Error.JiBX_OTA_AirLowFareSearchRQ10a_binding_marshalAttr_1_0(a_Error, ctx);
    ((org.jibx.runtime.impl.MarshallingContext)ctx).closeStartContent();
    Error.JiBX_OTA_AirLowFareSearchRQ10a_binding_marshal_1_0(a_Error, ctx);
    ((org.jibx.runtime.impl.MarshallingContext)ctx).endTag(3, "Error"); //$NON-NLS-1$
    ictx.popNamespaces();
  }

  /**@generated*/
  public final boolean isExtension(String mapped) {
    if (!mapped.equals("com.dalrotia.ocg.otamodel.common.Error")) return false; //$NON-NLS-1$
    return true;
  }

}
