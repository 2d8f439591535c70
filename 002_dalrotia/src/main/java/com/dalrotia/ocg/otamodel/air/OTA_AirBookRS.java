/*
 * Represents an air booking response: a list of AirReservation entries plus success and error data
 * inherited from OTA_ResponseBase, mapped to OTA 2003/05 XML with JiBX. The list is created only
 * on first add or when reservations are unmarshalled, and the accessors treat a null list as
 * empty. The "10a" binding lets OTA_ResponseBase read and write the base content and handles only
 * the reservations. The other binding handles Success, an optional Errors wrapper and the
 * reservations itself, and takes its attributes from the payload. Both bindings use the same
 * helper to check for reservations before reading them.
 */
package com.dalrotia.ocg.otamodel.air;

import com.dalrotia.ocg.otamodel.air.common.AirReservation;
import com.dalrotia.ocg.otamodel.common.PayloadAttributes;
import com.dalrotia.ocg.otamodel.common.location.JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter;
import com.dalrotia.ocg.util.bindhelpers.ota.BooleanSerializer;

import java.util.ArrayList;

import org.jibx.runtime.IMarshallable;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshallable;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.Utility;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

public class OTA_AirBookRS extends OTA_ResponseBase implements IUnmarshallable, IMarshallable {

   /**
    * Raw list of AirReservation; null until the first add or an unmarshal that finds reservations,
    * and null means no reservation elements are written.
    */
   private ArrayList airReservation;

   /**
    * Reports 0 for a list that was never created, so callers can loop on size without a null
    * check.
    */
   public int getAirReservationSize() {
      return this.airReservation == null ? 0 : this.airReservation.size();
   }

   /**
    * A null list throws even for index 0; otherwise ArrayList.get applies its usual bounds check.
    */
   public AirReservation getAirReservationAt(int index) {
      if(this.airReservation == null) {
         throw new IndexOutOfBoundsException();
      } else {
         return (AirReservation)this.airReservation.get(index);
      }
   }

   /**
    * Appends a new, empty reservation for the caller to fill. ArrayList.add always returns true,
    * so the null branch is not reached in practice.
    */
   public AirReservation addAirReservation() {
      if(this.airReservation == null) {
         this.airReservation = new ArrayList();
      }

      AirReservation reservation = new AirReservation();
      return this.airReservation.add(reservation)?reservation:null;
   }

   /**
    * Later entries shift down one index, so removing while looping forward skips an element.
    */
   public AirReservation removeAirReservation(int index) {
      if(this.airReservation == null) {
         throw new IndexOutOfBoundsException();
      } else {
         return (AirReservation)this.airReservation.remove(index);
      }
   }

   public OTA_AirBookRS() {
   }

   /**
    * Reuses the supplied response when there is one, so existing fields are overwritten; a new
    * instance is built only for null.
    */
   public static OTA_AirBookRS JiBX_OTA_AirBookRS10a_binding_newinstance_2_0(OTA_AirBookRS response, UnmarshallingContext ctx) throws JiBXException {
      if(response == null) {
         response = new OTA_AirBookRS();
      }

      return response;
   }

   public static OTA_AirBookRS JiBX_OTA_AirBookRS10a_binding_unmarshalAttr_2_0(OTA_AirBookRS response, UnmarshallingContext ctx) throws JiBXException {
      ctx.pushTrackedObject(response);
      OTA_ResponseBase.JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshalAttr_1_0(response, ctx);
      ctx.popObject();
      return response;
   }

   /**
    * After the base content, the helper test decides whether reservation elements follow. If none
    * are present, the list is set to null rather than emptied, which also clears a list left on a
    * reused object.
    */
   public static OTA_AirBookRS JiBX_OTA_AirBookRS10a_binding_unmarshal_2_0(OTA_AirBookRS response, UnmarshallingContext ctx) throws JiBXException {
      ctx.pushObject(response);
      OTA_ResponseBase.JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshal_1_0(response, ctx);
      response.airReservation = !JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_OTA_AirBookRS10a_binding_test_1_90(ctx)?null:(ArrayList)JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_OTA_AirBookRS10a_binding_unmarshal_1_92(JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0((ArrayList)response.airReservation, ctx), ctx);
      ctx.popObject();
      return response;
   }

   public void unmarshal(IUnmarshallingContext ctx) throws JiBXException {
      ((IUnmarshallingContext)ctx).getUnmarshaller("com.dalrotia.ocg.otamodel.air.OTA_AirBookRS").unmarshal(this, ctx);
   }

   public String JiBX_getName() {
      return "com.dalrotia.ocg.otamodel.air.OTA_AirBookRS";
   }

   public static void JiBX_OTA_AirBookRS10a_binding_marshalAttr_2_0(OTA_AirBookRS response, MarshallingContext ctx) throws JiBXException {
      ctx.pushObject(response);
      OTA_ResponseBase.JiBX_OTA_AirLowFareSearchRQ10a_binding_marshalAttr_1_0(response, ctx);
      ctx.popObject();
   }

   /**
    * A null list writes nothing after the base content, and the matching unmarshaller then leaves
    * the list null again.
    */
   public static void JiBX_OTA_AirBookRS10a_binding_marshal_2_0(OTA_AirBookRS response, MarshallingContext ctx) throws JiBXException {
      ctx.pushObject(response);
      OTA_ResponseBase.JiBX_OTA_AirLowFareSearchRQ10a_binding_marshal_1_0(response, ctx);
      ArrayList airReservation = response.airReservation;
      if(airReservation != null) {
         JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_OTA_AirBookRS10a_binding_marshal_1_93(airReservation, ctx);
      }

      ctx.popObject();
   }

   public void marshal(IMarshallingContext ctx) throws JiBXException {
      ((IMarshallingContext)ctx).getMarshaller("com.dalrotia.ocg.otamodel.air.OTA_AirBookRS").marshal(this, ctx);
   }

   public static OTA_AirBookRS JiBX_OTA_AirBookRS_binding_unmarshalAttr_2_0(OTA_AirBookRS response, UnmarshallingContext ctx) throws JiBXException {
      ctx.pushTrackedObject(response);
      response.payload = PayloadAttributes.JiBX_OTA_AirBookRQ_binding_unmarshalAttr_1_1(PayloadAttributes.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(response.payload, ctx), ctx);
      ctx.popObject();
      return response;
   }

   /**
    * When no Success element is present, parseElementText supplies the default "false" before
    * BooleanSerializer converts the text.
    */
   public static OTA_AirBookRS JiBX_OTA_AirBookRS_binding_unmarshal_2_0(OTA_AirBookRS response, UnmarshallingContext ctx) throws JiBXException {
      ctx.pushObject(response);
      response.success = BooleanSerializer.deserializeEmptyElement(ctx.parseElementText("http://www.opentravel.org/OTA/2003/05", "Success", "false"));
      // Errors is optional; when absent the field is cleared so a reused response keeps no old
      // errors.
      if(((IUnmarshallingContext)ctx).isAt("http://www.opentravel.org/OTA/2003/05", "Errors")) {
         ctx.parsePastStartTag("http://www.opentravel.org/OTA/2003/05", "Errors");
         response.errors = (ArrayList)JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_OTA_AirBookRS_binding_unmarshal_1_117(JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0((ArrayList)response.errors, ctx), ctx);
         ctx.parsePastCurrentEndTag("http://www.opentravel.org/OTA/2003/05", "Errors");
      } else {
         response.errors = null;
      }

      // Uses the same presence test as the 10a binding but a different helper to read the list
      // entries.
      response.airReservation = !JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_OTA_AirBookRS10a_binding_test_1_90(ctx)?null:(ArrayList)JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_OTA_AirBookRS_binding_unmarshal_1_120(JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0((ArrayList)response.airReservation, ctx), ctx);
      ctx.popObject();
      return response;
   }

   public static void JiBX_OTA_AirBookRS_binding_marshalAttr_2_0(OTA_AirBookRS response, MarshallingContext ctx) throws JiBXException {
      ctx.pushObject(response);
      PayloadAttributes.JiBX_OTA_AirBookRQ_binding_marshalAttr_1_1(response.payload, ctx);
      ctx.popObject();
   }

   /**
    * Writes Success, Errors and reservations in the same order the matching unmarshaller reads
    * them.
    */
   public static void JiBX_OTA_AirBookRS_binding_marshal_2_0(OTA_AirBookRS response, MarshallingContext ctx) throws JiBXException {
      ctx.pushObject(response);
      boolean success = response.success;
      // A false success produces no element at all; reading that output back passes the "false"
      // default to BooleanSerializer.
      if(success) {
         ctx.element(3, "Success", Utility.serializeBoolean(success));
      }

      // The Errors wrapper is written only for a non-null list, which mirrors the isAt check when
      // reading.
      if(response.errors != null) {
         ArrayList errors = response.errors;
         ctx.startTag(3, "Errors");
         JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_OTA_AirBookRS_binding_marshal_1_120(errors, ctx);
         ctx.endTag(3, "Errors");
      }

      ArrayList airReservation = response.airReservation;
      if(airReservation != null) {
         JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_OTA_AirBookRS_binding_marshal_1_123(airReservation, ctx);
      }

      ctx.popObject();
   }

   /**
    * Names the two binding factories this class takes part in; they match the two sets of static
    * methods above.
    */
   public static final String JiBX_bindingList = "|com.dalrotia.ocg.otamodel.air.JiBX_OTA_AirBookRS10a_bindingFactory|com.dalrotia.ocg.otamodel.air.JiBX_OTA_AirBookRS_bindingFactory|";

   public String JiBX_className() {
      return "com.dalrotia.ocg.otamodel.air.OTA_AirBookRS";
   }
}
