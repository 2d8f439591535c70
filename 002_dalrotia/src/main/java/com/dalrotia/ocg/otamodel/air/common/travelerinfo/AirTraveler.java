/*
 * Maps one traveller element to and from XML through static JiBX hooks. A newinstance hook
 * supplies the object, unmarshalAttr reads the PassengerTypeCode attribute while the reader sits
 * on the start tag, and unmarshal then reads the optional PersonName child; the marshal hooks
 * write in the same order. The Common hooks read and write PersonName without a namespace. The
 * AirBookRQ hooks share unmarshalOta and marshalOta, which qualify PersonName with the OTA
 * namespace and delegate its content to PersonName's matching hooks. Each hook brackets its work
 * with a push and a pop on the context, so the context's object stack ends where it began.
 */
package com.dalrotia.ocg.otamodel.air.common.travelerinfo;

import com.dalrotia.ocg.otamodel.common.person.PersonName;

import java.io.Serializable;

import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

/**
 * One traveller of the traveller information: its PassengerTypeCode attribute and its
 * PersonName child element.
 */
public class AirTraveler
  implements Serializable
{
  /**
   * Namespace URI that unmarshalOta matches PersonName against; the Common reader passes null
   * instead.
   */
  private static final String OTA_NS = "http://www.opentravel.org/OTA/2003/05";

  private String passengerTypeCode;
  private PersonName personName;

  public String getPassengerTypeCode()
  {
    return this.passengerTypeCode;
  }

  public void setPassengerTypeCode(String passengerTypeCode)
  {
    this.passengerTypeCode = passengerTypeCode;
  }

  public PersonName getPersonName()
  {
    return this.personName;
  }

  public void setPersonName(PersonName personName)
  {
    this.personName = personName;
  }

  /**
   * Reuses the supplied object and creates a new one only when none is given.
   */
  public static AirTraveler JiBX_OTA_Common_newinstance_1_0(AirTraveler obj, UnmarshallingContext ctx)
    throws JiBXException
  {
    return (obj == null) ? new AirTraveler() : obj;
  }

  public static AirTraveler JiBX_OTA_Common_unmarshalAttr_1_0(AirTraveler obj, UnmarshallingContext ctx)
    throws JiBXException
  {
    ctx.pushTrackedObject(obj);
    // A missing attribute yields the null default, so reading an element without it clears a value
    // that a reused object already held.
    obj.passengerTypeCode = ctx.attributeText(null, "PassengerTypeCode", null);
    ctx.popObject();
    return obj;
  }

  /**
   * A null passengerTypeCode writes no attribute.
   */
  public static void JiBX_OTA_Common_marshalAttr_1_0(AirTraveler obj, MarshallingContext ctx)
    throws JiBXException
  {
    ctx.pushObject(obj);
    if (obj.passengerTypeCode != null) {
      ctx.attribute(0, "PassengerTypeCode", obj.passengerTypeCode);
    }
    ctx.popObject();
  }

  public static AirTraveler JiBX_OTA_Common_unmarshal_1_0(AirTraveler obj, UnmarshallingContext ctx)
    throws JiBXException
  {
    ctx.pushObject(obj);
    // A missing PersonName is not an error: the field is set to null so a reused object keeps no
    // stale name.
    if (ctx.isAt(null, "PersonName")) {
      ctx.parsePastStartTag(null, "PersonName");
      // The current personName goes to the newinstance hook, so a name object already held is
      // refilled in place rather than replaced.
      obj.personName = PersonName.JiBX_OTA_Common_unmarshal_1_0(
        PersonName.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(obj.personName, ctx), ctx);
      ctx.parsePastCurrentEndTag(null, "PersonName");
    } else {
      obj.personName = null;
    }
    ctx.popObject();
    return obj;
  }

  public static void JiBX_OTA_Common_marshal_1_0(AirTraveler obj, MarshallingContext ctx)
    throws JiBXException
  {
    ctx.pushObject(obj);
    if (obj.personName != null) {
      ctx.startTag(0, "PersonName");
      PersonName.JiBX_OTA_Common_marshal_1_0(obj.personName, ctx);
      ctx.endTag(0, "PersonName");
    }
    ctx.popObject();
  }

  /**
   * Attributes are not namespace-qualified, so this reads as the Common variant does.
   */
  public static AirTraveler JiBX_OTA_AirBookRQ10a_binding_unmarshalAttr_1_0(AirTraveler obj, UnmarshallingContext ctx)
    throws JiBXException
  {
    return JiBX_OTA_Common_unmarshalAttr_1_0(obj, ctx);
  }

  public static void JiBX_OTA_AirBookRQ10a_binding_marshalAttr_1_0(AirTraveler obj, MarshallingContext ctx)
    throws JiBXException
  {
    JiBX_OTA_Common_marshalAttr_1_0(obj, ctx);
  }

  public static AirTraveler JiBX_OTA_AirBookRQ10a_binding_unmarshal_1_0(AirTraveler obj, UnmarshallingContext ctx)
    throws JiBXException
  {
    return unmarshalOta(obj, ctx);
  }

  public static void JiBX_OTA_AirBookRQ10a_binding_marshal_1_0(AirTraveler obj, MarshallingContext ctx)
    throws JiBXException
  {
    marshalOta(obj, ctx);
  }

  /**
   * The AirBookRQ binding reads and writes exactly as the AirBookRQ10a one, through the same
   * shared helpers.
   */
  public static AirTraveler JiBX_OTA_AirBookRQ_binding_unmarshal_1_1(AirTraveler obj, UnmarshallingContext ctx)
    throws JiBXException
  {
    return unmarshalOta(obj, ctx);
  }

  public static void JiBX_OTA_AirBookRQ_binding_marshal_1_1(AirTraveler obj, MarshallingContext ctx)
    throws JiBXException
  {
    marshalOta(obj, ctx);
  }

  private static AirTraveler unmarshalOta(AirTraveler obj, UnmarshallingContext ctx)
    throws JiBXException
  {
    ctx.pushObject(obj);
    // A PersonName outside the OTA namespace fails this test, so the field is set to null.
    if (ctx.isAt(OTA_NS, "PersonName")) {
      ctx.parsePastStartTag(OTA_NS, "PersonName");
      obj.personName = PersonName.JiBX_OTA_AirBookRQ_binding_unmarshal_1_1(
        PersonName.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(obj.personName, ctx), ctx);
      ctx.parsePastCurrentEndTag(OTA_NS, "PersonName");
    } else {
      obj.personName = null;
    }
    ctx.popObject();
    return obj;
  }

  private static void marshalOta(AirTraveler obj, MarshallingContext ctx)
    throws JiBXException
  {
    ctx.pushObject(obj);
    if (obj.personName != null) {
      // Declares namespace index 3 with an empty prefix on the PersonName start tag, which makes
      // it the default namespace there; the tag is closed at once because PersonName carries no
      // attributes.
      ctx.startTagNamespaces(3, "PersonName", new int[] { 3 }, new String[] { "" }).closeStartContent();
      PersonName.JiBX_OTA_AirBookRQ_binding_marshal_1_1(obj.personName, ctx);
      ctx.endTag(3, "PersonName");
    }
    ctx.popObject();
  }
}
