package com.dalrotia.ocg.otamodel.common;

import java.io.Serializable;

public class FreeText implements Serializable {
  /**
   * Language of the free text
   */
    private String language;
    public String getLanguage() {
    return language;
  }

    public void setLanguage(String language) {
    this.language = language;
  }



  /**
   * The free text
   */
    private String text;

  public String getText() {
    return text;
  }

  public void setText(String text) {
    this.text = text;
  }
/**
   * Test for equality for FreeText
   * @param obj Object to be tested
   * @return true if equals
   */
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (obj == null ||
        !this.getClass().equals(obj.getClass())) {
      return false;
    }

    FreeText FreeText = (FreeText) obj;
    if (language == null) {
      if (FreeText.language != null) {
        return false;
      }
    }
    else { // language != null
      if (FreeText.language == null ||
          !language.equals(FreeText.language)) {
        return false;
      }
    }


    if (text == null) {
      if (FreeText.text != null) {
        return false;
      }
    }
    else { // text != null
      if (FreeText.text == null ||
          !text.equals(FreeText.text)) {
        return false;
      }
    }

    return true;
  }

  /**
   * Implement hashCode so it's possible to use FreeText for collections or map
   * @return hashcode value
   */
  public int hashCode() {
    int result = 0;
    if (language != null) {
      result += language.hashCode();
    }

    if (text != null) {
      result += text.hashCode();
    }

    return result;
  }

  /**@generated */
    public static final String JiBX_bindingList = "|com.dalrotia.ocg.otamodel.common.location.JiBX_OTA_AirLowFareSearchRQ10a_bindingFactory|com.dalrotia.ocg.otamodel.common.contact.JiBX_OTA_CommonFactory|com.dalrotia.ocg.otamodel.common.contact.JiBX_OTA_AirBookRQ10a_bindingFactory|com.dalrotia.ocg.otamodel.air.common.JiBX_OTA_AirPriceRQ10a_bindingFactory|com.dalrotia.ocg.otamodel.air.lc2a.JiBX_AirAdditionalInfoRQ10a_bindingFactory|com.dalrotia.ocg.otamodel.air.JiBX_OTA_AirBookRS10a_bindingFactory|com.dalrotia.ocg.otamodel.air.lc2a.JiBX_AirRoutesRQ10a_bindingFactory|com.dalrotia.ocg.otamodel.air.JiBX_OTA_AirBookRQ_bindingFactory|com.dalrotia.ocg.otamodel.air.JiBX_OTA_AirBookRS_bindingFactory|com.dalrotia.ocg.otamodel.air.JiBX_OTA_AirPriceRS10a_bindingFactory|com.dalrotia.ocg.otamodel.air.JiBX_OTA_CancelRS10a_bindingFactory|com.dalrotia.ocg.otamodel.air.JiBX_OTA_AirLowFareSearchRS_bindingFactory|com.dalrotia.ocg.otamodel.air.lc2a.JiBX_AirAdditionalInfoRS10a_bindingFactory|com.dalrotia.ocg.otamodel.air.JiBX_OTA_AirLowFareSearchRS10a_bindingFactory|com.dalrotia.ocg.otamodel.air.lc2a.JiBX_AirRoutesRS10a_bindingFactory|com.dalrotia.ocg.otamodel.air.lc2a.JiBX_OTA_CommonFactory|com.dalrotia.ocg.otamodel.air.JiBX_OTA_CancelRQ10a_bindingFactory|"; //$NON-NLS-1$

  /**@generated */
  public static boolean JiBX_OTA_AirLowFareSearchRQ10a_binding_test_1_0(org.jibx.runtime.impl.UnmarshallingContext ctx) throws org.jibx.runtime.JiBXException {
    return ctx.isAt("http://www.opentravel.org/OTA/2003/05", "AddressLine"); //$NON-NLS-1$ //$NON-NLS-2$
  }

  /**@generated */
  @SuppressWarnings("unchecked")
  public static FreeText JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(FreeText a_instance, org.jibx.runtime.impl.UnmarshallingContext ctx) throws org.jibx.runtime.JiBXException {
    if (a_instance == null) {
      a_instance = new FreeText();
    }

    return a_instance;
  }

  /**@generated */
  @SuppressWarnings("unchecked")
  public static FreeText JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshal_1_0(FreeText a_object, org.jibx.runtime.impl.UnmarshallingContext ctx) throws org.jibx.runtime.JiBXException {
    ctx.pushTrackedObject(a_object);

    a_object.text = (java.lang.String)ctx.parseElementText("http://www.opentravel.org/OTA/2003/05", "AddressLine"); //$NON-NLS-1$ //$NON-NLS-2$
    ctx.popObject();

    return a_object;
  }

  /**@generated */
  public static void JiBX_OTA_AirLowFareSearchRQ10a_binding_marshal_1_0(FreeText a_object, org.jibx.runtime.impl.MarshallingContext ctx) throws org.jibx.runtime.JiBXException {
    ctx.pushObject(a_object);

    ctx.element(3, "AddressLine", a_object.text); //$NON-NLS-1$
    ctx.popObject();
  }

  /**@generated */
  public static boolean JiBX_OTA_AirLowFareSearchRQ10a_binding_attrTest_1_1(org.jibx.runtime.impl.UnmarshallingContext ctx) throws org.jibx.runtime.JiBXException {
    return ctx.hasAttribute((String)null, "Language"); //$NON-NLS-1$
  }

  /**@generated */
  public static FreeText JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshalAttr_1_1(FreeText a_object, org.jibx.runtime.impl.UnmarshallingContext ctx) throws org.jibx.runtime.JiBXException {
    ctx.pushTrackedObject(a_object);
    a_object.language = (java.lang.String)ctx.attributeText((String)null, "Language", null); //$NON-NLS-1$
    ctx.popObject();

    return a_object;
  }

  /**@generated */
  public static void JiBX_OTA_AirLowFareSearchRQ10a_binding_marshalAttr_1_1(FreeText a_object, org.jibx.runtime.impl.MarshallingContext ctx) throws org.jibx.runtime.JiBXException {
    ctx.pushObject(a_object);
    if (a_object.language != null) {
      ctx.attribute(0, "Language", a_object.language); //$NON-NLS-1$
    }
    ctx.popObject();
  }

  /**@generated */
  public static boolean JiBX_OTA_AirLowFareSearchRQ10a_binding_test_1_1(org.jibx.runtime.impl.UnmarshallingContext ctx) throws org.jibx.runtime.JiBXException {
    return true;
  }

  /**@generated */
  public static FreeText JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshal_1_1(FreeText a_object, org.jibx.runtime.impl.UnmarshallingContext ctx) throws org.jibx.runtime.JiBXException {

    ctx.pushObject(a_object);

    a_object.text = (java.lang.String)ctx.parseContentText();
    ctx.popObject();

    return a_object;
  }

  /**@generated */
  public static void JiBX_OTA_AirLowFareSearchRQ10a_binding_marshal_1_1(FreeText a_object, org.jibx.runtime.impl.MarshallingContext ctx) throws org.jibx.runtime.JiBXException {
    ctx.pushObject(a_object);

    if (a_object.text != null) {
      ctx.content(a_object.text);
    }
    ctx.popObject();
  }

  /**@generated */
  public static boolean JiBX_OTA_Common_test_1_1(org.jibx.runtime.impl.UnmarshallingContext ctx) throws org.jibx.runtime.JiBXException {
    return ctx.isAt(null, "AddressLine"); //$NON-NLS-1$
  }

  /**@generated */
  public static FreeText JiBX_OTA_Common_unmarshal_1_1(FreeText a_object, org.jibx.runtime.impl.UnmarshallingContext ctx) throws org.jibx.runtime.JiBXException {
    ctx.pushTrackedObject(a_object);

    a_object.text = (java.lang.String)ctx.parseElementText((String)null, "AddressLine"); //$NON-NLS-1$
    ctx.popObject();

    return a_object;
  }

  /**@generated */
  public static void JiBX_OTA_Common_marshal_1_1(FreeText a_object, org.jibx.runtime.impl.MarshallingContext ctx) throws org.jibx.runtime.JiBXException {
    ctx.pushObject(a_object);

    ctx.element(0, "AddressLine", a_object.text); //$NON-NLS-1$
    ctx.popObject();
  }
}
