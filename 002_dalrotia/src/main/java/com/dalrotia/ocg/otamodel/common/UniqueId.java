/*
 * Holds an identifier record of five optional strings plus an optional nested Company, with
 * value-based equality, and static JiBX hook methods that read and write it as XML. The attribute
 * methods map the string fields to the URL, Type, Instance, ID and ID_Context attributes, and the
 * element methods handle a CompanyName child whose attributes are read and written by Company's
 * own methods. During unmarshalling, newinstance supplies the object, unmarshalAttr fills it from
 * the current start tag, and unmarshal then reads the child content. The variants differ in which
 * attributes they cover and in whether CompanyName is namespace-qualified.
 */
package com.dalrotia.ocg.otamodel.common;

import com.dalrotia.ocg.otamodel.common.company.Company;

import java.io.Serializable;

import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

public class UniqueId implements Serializable
{
   private String url;
   private String type;
   private String instance;
   private String id;
   private String idContext;
   /**
    * Set only from a CompanyName child element, never from an attribute; the unmarshal methods
    * reset it to null when that child is absent.
    */
   private Company companyName;
   
   public Company getCompanyName()
   {
      return companyName;
   }

   
   public void setCompanyName(Company companyName)
   {
      this.companyName = companyName;
   }

   public String getId()
   {
      return id;
   }

   
   public void setId(String id)
   {
      this.id = id;
   }

   
   public String getIdContext()
   {
      return idContext;
   }

   
   public void setIdContext(String idContext)
   {
      this.idContext = idContext;
   }

   
   public String getInstance()
   {
      return instance;
   }

   
   public void setInstance(String instance)
   {
      this.instance = instance;
   }

   
   public String getType()
   {
      return type;
   }

   
   public void setType(String type)
   {
      this.type = type;
   }

   
   public String getUrl()
   {
      return url;
   }

   
   public void setUrl(String url)
   {
      this.url = url;
   }


   @Override
   public int hashCode()
   {
      final int prime = 31;
      int result = 1;
      result = prime * result
         + ((companyName == null) ? 0 : companyName.hashCode());
      result = prime * result + ((id == null) ? 0 : id.hashCode());
      result = prime * result
         + ((idContext == null) ? 0 : idContext.hashCode());
      result = prime * result
         + ((instance == null) ? 0 : instance.hashCode());
      result = prime * result + ((type == null) ? 0 : type.hashCode());
      result = prime * result + ((url == null) ? 0 : url.hashCode());
      return result;
   }


   @Override
   public boolean equals(Object obj)
   {
      if (this == obj)
         return true;
      if (obj == null)
         return false;
      if (getClass() != obj.getClass())
         return false;
      UniqueId other = (UniqueId) obj;
      if (companyName == null)
      {
         if (other.companyName != null)
            return false;
      }
      else if (!companyName.equals(other.companyName))
         return false;
      if (id == null)
      {
         if (other.id != null)
            return false;
      }
      else if (!id.equals(other.id))
         return false;
      if (idContext == null)
      {
         if (other.idContext != null)
            return false;
      }
      else if (!idContext.equals(other.idContext))
         return false;
      if (instance == null)
      {
         if (other.instance != null)
            return false;
      }
      else if (!instance.equals(other.instance))
         return false;
      if (type == null)
      {
         if (other.type != null)
            return false;
      }
      else if (!type.equals(other.type))
         return false;
      if (url == null)
      {
         if (other.url != null)
            return false;
      }
      else if (!url.equals(other.url))
         return false;
      return true;
   }


   // ---------------------- JiBX binding methods ----------------------
   public static final String JiBX_bindingList = 
   "|com.dalrotia.ocg.otamodel.common.location.JiBX_OTA_AirLowFareSearchRQ10a_bindingFactory"+
   "|com.dalrotia.ocg.otamodel.common.contact.JiBX_OTA_CommonFactory"+
   "|com.dalrotia.ocg.otamodel.common.contact.JiBX_OTA_AirBookRQ10a_bindingFactory"+
   "|com.dalrotia.ocg.otamodel.air.common.JiBX_OTA_AirPriceRQ10a_bindingFactory"+
   "|com.dalrotia.ocg.otamodel.air.lc2a.JiBX_AirAdditionalInfoRQ10a_bindingFactory"+
   "|com.dalrotia.ocg.otamodel.air.JiBX_OTA_AirBookRS10a_bindingFactory"+
   "|com.dalrotia.ocg.otamodel.air.lc2a.JiBX_AirRoutesRQ10a_bindingFactory"+
   "|com.dalrotia.ocg.otamodel.air.JiBX_OTA_AirBookRQ_bindingFactory"+
   "|com.dalrotia.ocg.otamodel.air.JiBX_OTA_AirBookRS_bindingFactory"+
   "|com.dalrotia.ocg.otamodel.air.JiBX_OTA_AirPriceRS10a_bindingFactory"+
   "|com.dalrotia.ocg.otamodel.air.JiBX_OTA_CancelRS10a_bindingFactory"+
   "|com.dalrotia.ocg.otamodel.air.JiBX_OTA_AirLowFareSearchRS_bindingFactory"+
   "|com.dalrotia.ocg.otamodel.air.lc2a.JiBX_AirAdditionalInfoRS10a_bindingFactory"+
   "|com.dalrotia.ocg.otamodel.air.JiBX_OTA_AirLowFareSearchRS10a_bindingFactory"+
   "|com.dalrotia.ocg.otamodel.air.lc2a.JiBX_AirRoutesRS10a_bindingFactory"+
   "|com.dalrotia.ocg.otamodel.air.lc2a.JiBX_OTA_CommonFactory"+
   "|com.dalrotia.ocg.otamodel.air.JiBX_OTA_CancelRQ10a_bindingFactory|";



   @SuppressWarnings("unused")
   public static UniqueId JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0
      (UniqueId _obj, UnmarshallingContext ctx)
      throws JiBXException {
      if (_obj == null) {
         _obj = new UniqueId();
      }
      return _obj;
   }

   @SuppressWarnings("unused")
   public static boolean
      JiBX_OTA_AirLowFareSearchRQ10a_binding_attrTest_1_0(UnmarshallingContext ctx)
      throws JiBXException {
      return ctx.hasAttribute( null, "URL") || ctx.hasAttribute( null, "Type"
          ) || ctx.hasAttribute( null, "Instance") || ctx.hasAttribute( null,
          "ID") || ctx.hasAttribute( null, "ID_Context");
   }

   /**
    * Reads all five attributes with a null default, so an attribute missing from the tag
    * overwrites any earlier value with null instead of keeping it. The object is pushed for the
    * duration of the reads and popped before returning, so the context's object stack stays
    * balanced.
    */
   public static UniqueId JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshalAttr_1_0
      (UniqueId _obj, UnmarshallingContext ctx)
      throws JiBXException {
      ctx.pushTrackedObject(_obj);
      _obj.url = ctx.attributeText( null, "URL", null);
      _obj.type = ctx.attributeText( null, "Type", null);
      _obj.instance = ctx.attributeText( null, "Instance", null);
      _obj.id = ctx.attributeText( null, "ID", null);
      _obj.idContext = ctx.attributeText( null, "ID_Context", null);
      ctx.popObject();
      return _obj;
   }

   @SuppressWarnings("unused")
   public static void JiBX_OTA_AirLowFareSearchRQ10a_binding_marshalAttr_1_0
      (UniqueId _obj, MarshallingContext ctx)
      throws JiBXException {
      ctx.pushObject(_obj);
      MarshallingContext ctx1 =
      _obj.url == null
         ?
         ctx
         :
         ctx.attribute( 0, "URL", _obj.url);
      ctx1 =
      _obj.type == null
         ?
         ctx1
         :
         ctx1.attribute( 0, "Type", _obj.type);
      ctx1 =
      _obj.instance == null
         ?
         ctx1
         :
         ctx1.attribute( 0, "Instance", _obj.instance);
      ctx1 =
      _obj.id == null
         ?
         ctx1
         :
         ctx1.attribute( 0, "ID", _obj.id);
      ctx1 =
      _obj.idContext == null
         ?
         ctx1
         :
         ctx1.attribute( 0, "ID_Context", _obj.idContext);
      ctx.popObject();
   }

   @SuppressWarnings("unused")
   public static boolean
      JiBX_OTA_AirLowFareSearchRQ10a_binding_test_1_0(UnmarshallingContext ctx)
      throws JiBXException {
      return ctx.isAt( "http://www.opentravel.org/OTA/2003/05", "CompanyName");
   }

   @SuppressWarnings("unused")
   public static UniqueId
      JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshal_1_0(UniqueId _obj, UnmarshallingContext ctx)
      throws JiBXException {
      ctx.pushObject(_obj);
      if (ctx.isAt( "http://www.opentravel.org/OTA/2003/05", "CompanyName")) {
         ctx.parseToStartTag( "http://www.opentravel.org/OTA/2003/05", "CompanyName");
         _obj.companyName = Company.JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshalAttr_1_0(
                  Company.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(_obj.companyName, ctx), ctx);
         ctx.parsePastStartTag( "http://www.opentravel.org/OTA/2003/05", "CompanyName");
         ctx.parsePastCurrentEndTag( "http://www.opentravel.org/OTA/2003/05", "CompanyName");
      } else {
         // nothing present for element
         _obj.companyName = null;
      }
      ctx.popObject();
      return _obj;
   }

   @SuppressWarnings("unused")
   public static void JiBX_OTA_AirLowFareSearchRQ10a_binding_marshal_1_0
      (UniqueId _obj, MarshallingContext ctx)
      throws JiBXException {
      ctx.pushObject(_obj);
      if (_obj.companyName != null) {
         final Company obj1 = _obj.companyName;
         {
            ctx.startTagAttributes( 3, "CompanyName");
            Company.JiBX_OTA_AirLowFareSearchRQ10a_binding_marshalAttr_1_0(obj1, ctx);
            ctx.closeStartEmpty();
         }
      }
      ctx.popObject();
   }

   @SuppressWarnings("unused")
   public static boolean
      JiBX_OTA_AirLowFareSearchRQ10a_binding_attrTest_1_1(UnmarshallingContext ctx)
      throws JiBXException {
      return ctx.hasAttribute( null, "Type") || ctx.hasAttribute( null, "ID");
   }

   public static UniqueId JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshalAttr_1_1
      (UniqueId _obj, UnmarshallingContext ctx)
      throws JiBXException {
      ctx.pushTrackedObject(_obj);
      _obj.type = ctx.attributeText( null, "Type", null);
      // ID is required in this binding
      _obj.id = ctx.attributeText( null, "ID");
      ctx.popObject();
      return _obj;
   }

   @SuppressWarnings("unused")
   public static void JiBX_OTA_AirLowFareSearchRQ10a_binding_marshalAttr_1_1
      (UniqueId _obj, MarshallingContext ctx)
      throws JiBXException {
      ctx.pushObject(_obj);
      MarshallingContext ctx1 =
      _obj.type == null
         ?
         ctx
         :
         ctx.attribute( 0, "Type", _obj.type);
      ctx1 = ctx1.attribute( 0, "ID", _obj.id);
      ctx.popObject();
   }

   @SuppressWarnings("unused")
   public static UniqueId
      JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshal_1_1(UniqueId _obj, UnmarshallingContext ctx)
      throws JiBXException {
      ctx.pushObject(_obj);
      if (ctx.isAt( "http://www.opentravel.org/OTA/2003/05", "CompanyName")) {
         ctx.parseToStartTag( "http://www.opentravel.org/OTA/2003/05", "CompanyName");
         _obj.companyName = Company.JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshalAttr_1_1(
                  Company.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(_obj.companyName, ctx), ctx);
         ctx.parsePastStartTag( "http://www.opentravel.org/OTA/2003/05", "CompanyName");
         ctx.parsePastCurrentEndTag( "http://www.opentravel.org/OTA/2003/05", "CompanyName");
      } else {
         // nothing present for element
         _obj.companyName = null;
      }
      ctx.popObject();
      return _obj;
   }

   @SuppressWarnings("unused")
   public static void JiBX_OTA_AirLowFareSearchRQ10a_binding_marshal_1_1
      (UniqueId _obj, MarshallingContext ctx)
      throws JiBXException {
      ctx.pushObject(_obj);
      if (_obj.companyName != null) {
         final Company obj1 = _obj.companyName;
         {
            ctx.startTagAttributes( 3, "CompanyName");
            Company.JiBX_OTA_AirLowFareSearchRQ10a_binding_marshalAttr_1_1(obj1, ctx);
            ctx.closeStartEmpty();
         }
      }
      ctx.popObject();
   }

   @SuppressWarnings("unused")
   public static boolean JiBX_OTA_Common_test_1_1(UnmarshallingContext ctx)
      throws JiBXException {
      return ctx.isAt( null, "CompanyName");
   }

   @SuppressWarnings("unused")
   public static UniqueId JiBX_OTA_Common_unmarshal_1_1(UniqueId _obj, UnmarshallingContext ctx)
      throws JiBXException {
      ctx.pushObject(_obj);
      if (ctx.isAt( null, "CompanyName")) {
         ctx.parseToStartTag( null, "CompanyName");
         _obj.companyName = Company.JiBX_OTA_Common_unmarshalAttr_1_1(
                  Company.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(_obj.companyName, ctx), ctx);
         ctx.parsePastStartTag( null, "CompanyName");
         ctx.parsePastCurrentEndTag( null, "CompanyName");
      } else {
         // nothing present for element
         _obj.companyName = null;
      }
      ctx.popObject();
      return _obj;
   }

   @SuppressWarnings("unused")
   public static void JiBX_OTA_Common_marshal_1_1(UniqueId _obj, MarshallingContext ctx)
      throws JiBXException {
      ctx.pushObject(_obj);
      if (_obj.companyName != null) {
         final Company obj1 = _obj.companyName;
         {
            ctx.startTagAttributes( 0, "CompanyName");
            Company.JiBX_OTA_Common_marshalAttr_1_1(obj1, ctx);
            ctx.closeStartEmpty();
         }
      }
      ctx.popObject();
   }

   @SuppressWarnings("unused")
   public static UniqueId JiBX_OTA_AirBookRQ_binding_unmarshal_1_2(UniqueId _obj, UnmarshallingContext ctx)
      throws JiBXException {
      ctx.pushObject(_obj);
      if (ctx.isAt( "http://www.opentravel.org/OTA/2003/05", "CompanyName")) {
         ctx.parseToStartTag( "http://www.opentravel.org/OTA/2003/05", "CompanyName");
         _obj.companyName = Company.JiBX_OTA_Common_unmarshalAttr_1_1(
                  Company.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(_obj.companyName, ctx), ctx);
         ctx.parsePastStartTag( "http://www.opentravel.org/OTA/2003/05", "CompanyName");
         ctx.parsePastCurrentEndTag( "http://www.opentravel.org/OTA/2003/05", "CompanyName");
      } else {
         // nothing present for element
         _obj.companyName = null;
      }
      ctx.popObject();
      return _obj;
   }

   @SuppressWarnings("unused")
   public static void JiBX_OTA_AirBookRQ_binding_marshal_1_2(UniqueId _obj, MarshallingContext ctx)
      throws JiBXException {
      ctx.pushObject(_obj);
      if (_obj.companyName != null) {
         final Company obj1 = _obj.companyName;
         {
            ctx.startTagAttributes( 3, "CompanyName");
            Company.JiBX_OTA_Common_marshalAttr_1_1(obj1, ctx);
            ctx.closeStartEmpty();
         }
      }
      ctx.popObject();
   }

   /**
    * Reads only Type and ID, both optional with a null default, so a missing ID gives null here
    * rather than the failure in the 1_1 reader; the other three string fields are left unchanged.
    */
   public static UniqueId JiBX_OTA_AirBookRS_binding_unmarshalAttr_1_2
      (UniqueId _obj, UnmarshallingContext ctx)
      throws JiBXException {
      ctx.pushTrackedObject(_obj);
      _obj.type = ctx.attributeText( null, "Type", null);
      _obj.id = ctx.attributeText( null, "ID", null);
      ctx.popObject();
      return _obj;
   }

   @SuppressWarnings("unused")
   public static void JiBX_OTA_AirBookRS_binding_marshalAttr_1_3
      (UniqueId _obj, MarshallingContext ctx)
      throws JiBXException {
      ctx.pushObject(_obj);
      MarshallingContext ctx1 =
      _obj.type == null
         ?
         ctx
         :
         ctx.attribute( 0, "Type", _obj.type);
      ctx1 =
      _obj.id == null
         ?
         ctx1
         :
         ctx1.attribute( 0, "ID", _obj.id);
      ctx.popObject();
   }

   @SuppressWarnings("unused")
   public static UniqueId JiBX_OTA_Common_unmarshal_1_4(UniqueId _obj, UnmarshallingContext ctx)
      throws JiBXException {
      ctx.pushObject(_obj);
      if (ctx.isAt( null, "CompanyName")) {
         ctx.parseToStartTag( null, "CompanyName");
         _obj.companyName = Company.JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshalAttr_1_0(
                  Company.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(_obj.companyName, ctx), ctx);
         ctx.parsePastStartTag( null, "CompanyName");
         ctx.parsePastCurrentEndTag( null, "CompanyName");
      } else {
         // nothing present for element
         _obj.companyName = null;
      }
      ctx.popObject();
      return _obj;
   }

   @SuppressWarnings("unused")
   public static void JiBX_OTA_Common_marshal_1_4(UniqueId _obj, MarshallingContext ctx)
      throws JiBXException {
      ctx.pushObject(_obj);
      if (_obj.companyName != null) {
         final Company obj1 = _obj.companyName;
         {
            ctx.startTagAttributes( 0, "CompanyName");
            Company.JiBX_OTA_AirLowFareSearchRQ10a_binding_marshalAttr_1_0(obj1, ctx);
            ctx.closeStartEmpty();
         }
      }
      ctx.popObject();
   }

   @SuppressWarnings("unused")
   public static UniqueId JiBX_OTA_Common_unmarshal_1_5(UniqueId _obj, UnmarshallingContext ctx)
      throws JiBXException {
      ctx.pushObject(_obj);
      if (ctx.isAt( null, "CompanyName")) {
         ctx.parseToStartTag( null, "CompanyName");
         _obj.companyName = Company.JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshalAttr_1_1(
                  Company.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(_obj.companyName, ctx), ctx);
         ctx.parsePastStartTag( null, "CompanyName");
         ctx.parsePastCurrentEndTag( null, "CompanyName");
      } else {
         // nothing present for element
         _obj.companyName = null;
      }
      ctx.popObject();
      return _obj;
   }

   @SuppressWarnings("unused")
   public static void JiBX_OTA_Common_marshal_1_5(UniqueId _obj, MarshallingContext ctx)
      throws JiBXException {
      ctx.pushObject(_obj);
      if (_obj.companyName != null) {
         final Company obj1 = _obj.companyName;
         {
            ctx.startTagAttributes( 0, "CompanyName");
            Company.JiBX_OTA_AirLowFareSearchRQ10a_binding_marshalAttr_1_1(obj1, ctx);
            ctx.closeStartEmpty();
         }
      }
      ctx.popObject();
   }
}
