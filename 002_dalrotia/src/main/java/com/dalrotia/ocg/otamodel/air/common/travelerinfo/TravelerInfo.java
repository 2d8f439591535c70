/*
 * Holds the travelers of an OTA air message and converts them to and from XML through JiBX under
 * three bindings: a list of AirTraveler plus an optional list of SpecialReqDetails. The add
 * methods create each list on first use and return the stored element for the caller to fill.
 * While a list is null, its size method reports 0 and indexed access throws
 * IndexOutOfBoundsException. The instance marshal and unmarshal methods look up a handler by the
 * class-name string. The static per-binding methods do the work: each pushes this object on the
 * context, processes travelers before special requests and then pops it.
 */
package com.dalrotia.ocg.otamodel.air.common.travelerinfo;

import com.dalrotia.ocg.otamodel.common.location.JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter;

import java.io.Serializable;
import java.util.ArrayList;

import org.jibx.runtime.IMarshallable;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshallable;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

public class TravelerInfo
  implements Serializable, IUnmarshallable, IMarshallable
{
  private static final long serialVersionUID = -858571739505695923L;
  private ArrayList<SpecialReqDetails> specialReqDetails;
  private ArrayList<AirTraveler> airTravelers;
  /**
   * Pipe-delimited names of the binding factory classes that include this class.
   */
  public static final String JiBX_bindingList = "|com.dalrotia.ocg.otamodel.common.contact.JiBX_OTA_CommonFactory|com.dalrotia.ocg.otamodel.common.contact.JiBX_OTA_AirBookRQ10a_bindingFactory|com.dalrotia.ocg.otamodel.air.JiBX_OTA_AirBookRQ_bindingFactory|com.dalrotia.ocg.otamodel.air.JiBX_OTA_AirBookRS_bindingFactory|com.dalrotia.ocg.otamodel.air.JiBX_OTA_AirLowFareSearchRS_bindingFactory|";

  /**
   * Counts travelers without creating the list, so 0 means either no list or an empty one.
   */
  public int AirTravelersSize()
  {
    if (this.airTravelers == null) {
      return 0;
    }
    return this.airTravelers.size();
  }

  public AirTraveler getAirTravelersAt(int index)
  {
    if (this.airTravelers == null) {
      throw new IndexOutOfBoundsException();
    }
    return this.airTravelers.get(index);
  }

  /**
   * Creates the list on first use and appends a fresh AirTraveler. Callers set fields on the
   * returned object directly, since it is the stored element.
   */
  public AirTraveler addAirTraveler()
  {
    if (this.airTravelers == null) {
      this.airTravelers = new ArrayList();
    }

    AirTraveler airTraveler = new AirTraveler();
    if (this.airTravelers.add(airTraveler))
      return airTraveler;
    return null;
  }

  public AirTraveler removeAirTraveler(int index)
  {
    if (this.airTravelers == null) {
      throw new IndexOutOfBoundsException();
    }
    return this.airTravelers.remove(index);
  }

  public int specialReqSize()
  {
    if (this.specialReqDetails == null) {
      return 0;
    }
    return this.specialReqDetails.size();
  }

  public SpecialReqDetails getSpecialReqAt(int index)
  {
    if (this.specialReqDetails == null) {
      throw new IndexOutOfBoundsException();
    }
    return this.specialReqDetails.get(index);
  }

  public SpecialReqDetails addSpecialReq()
  {
    if (this.specialReqDetails == null) {
      this.specialReqDetails = new ArrayList();
    }

    SpecialReqDetails specialReq = new SpecialReqDetails();
    if (this.specialReqDetails.add(specialReq))
      return specialReq;
    return null;
  }

  public SpecialReqDetails removeSpecialReq(int index)
  {
    if (this.specialReqDetails == null) {
      throw new IndexOutOfBoundsException();
    }
    return this.specialReqDetails.remove(index);
  }

  /**
   * Combines travelers, then special requests, with multiplier 31, counting null as 0. With both
   * lists null the result is 31*(31*1+0)+0 = 961.
   */
  public int hashCode()
  {
    int prime = 31;
    int result = 1;
    result = 31 * result + (this.airTravelers == null ? 0 : this.airTravelers.hashCode());
    result = 31 * result + (this.specialReqDetails == null ? 0 : this.specialReqDetails.hashCode());
    return result;
  }

  /**
   * Requires the same runtime class. Each list must be null on both sides, or equal element by
   * element in the same order.
   */
  public boolean equals(Object obj)
  {
    if (this == obj)
      return true;
    if (obj == null)
      return false;
    if (getClass() != obj.getClass())
      return false;
    TravelerInfo other = (TravelerInfo)obj;
    if (this.airTravelers == null) {
      if (other.airTravelers != null)
        return false;
    }
    else if (!this.airTravelers.equals(other.airTravelers))
      return false;
    if (this.specialReqDetails == null) {
      if (other.specialReqDetails != null)
        return false;
    }
    else if (!this.specialReqDetails.equals(other.specialReqDetails))
      return false;
    return true;
  }

  /**
   * Returns the passed instance when there is one, so the binding fills an existing object instead
   * of replacing it.
   */
  public static TravelerInfo JiBX_OTA_Common_newinstance_1_0(TravelerInfo value, UnmarshallingContext ctx) throws JiBXException
  {
    if (value == null)
    {
      value = new TravelerInfo();
    }
    return value;
  }

  public static TravelerInfo JiBX_OTA_Common_unmarshal_1_0(TravelerInfo instance, UnmarshallingContext ctx)
    throws JiBXException
  {
    ctx.pushTrackedObject(instance);

    // Travelers are read with no presence test. Special requests are optional and reset to null
    // when absent, discarding any held by a reused instance.
    instance.airTravelers = ((ArrayList)JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_OTA_Common_unmarshal_1_66(JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(instance.airTravelers, ctx), ctx));
    if (JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_OTA_Common_test_1_66(ctx))
      instance.specialReqDetails = ((ArrayList)JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_OTA_Common_unmarshal_1_71(JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(instance.specialReqDetails, ctx), ctx));
    else {
      instance.specialReqDetails = null;
    }
    ctx.popObject();
    return instance;
  }

  public void unmarshal(IUnmarshallingContext ctx)
    throws JiBXException
  {
    // Delegates to the unmarshaller registered under this fully qualified class name. The string
    // must stay in step with JiBX_getName and JiBX_className if the class is renamed or moved.
    ctx.getUnmarshaller("com.dalrotia.ocg.otamodel.air.common.travelerinfo.TravelerInfo").unmarshal(this, ctx);
  }

  public String JiBX_getName()
  {
    return "com.dalrotia.ocg.otamodel.air.common.travelerinfo.TravelerInfo";
  }

  public static void JiBX_OTA_Common_marshal_1_0(TravelerInfo instance, MarshallingContext ctx) throws JiBXException {
    ctx.pushObject(instance);

    // The traveler list is handed on even when null, while special requests are skipped when null,
    // mirroring the unmarshal order.
    JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_OTA_Common_marshal_1_72(instance.airTravelers, ctx);

    if (instance.specialReqDetails != null) {
      JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_OTA_Common_marshal_1_77(instance.specialReqDetails, ctx);
    }
    ctx.popObject();
  }

  public void marshal(IMarshallingContext ctx) throws JiBXException
  {
    // Delegates to the marshaller registered under the same class-name string that unmarshal uses.
    ctx.getMarshaller("com.dalrotia.ocg.otamodel.air.common.travelerinfo.TravelerInfo").marshal(this, ctx);
  }

  public static TravelerInfo JiBX_OTA_AirBookRQ10a_binding_unmarshal_1_0(TravelerInfo instance, UnmarshallingContext ctx)
    throws JiBXException
  {
    ctx.pushTrackedObject(instance);

    // This binding reads only travelers. specialReqDetails is left untouched, so a reused object
    // keeps earlier special requests.
    instance.airTravelers = ((ArrayList)JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_OTA_AirBookRQ10a_binding_unmarshal_1_87(JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(instance.airTravelers, ctx), ctx));
    ctx.popObject();
    return instance;
  }

  public static void JiBX_OTA_AirBookRQ10a_binding_marshal_1_0(TravelerInfo instance, MarshallingContext ctx) throws JiBXException
  {
    ctx.pushObject(instance);

    // Writes travelers only; special requests on the instance are not written in this binding.
    JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_OTA_AirBookRQ10a_binding_marshal_1_88(instance.airTravelers, ctx);
    ctx.popObject();
  }

  public static TravelerInfo JiBX_OTA_AirBookRQ_binding_unmarshal_1_1(TravelerInfo instance, UnmarshallingContext ctx)
    throws JiBXException
  {
    ctx.pushTrackedObject(instance);

    // Same shape as the Common binding: travelers are read unconditionally, and special requests
    // are optional and set to null when the test finds none.
    instance.airTravelers = ((ArrayList)JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_OTA_AirBookRQ_binding_unmarshal_1_103(JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(instance.airTravelers, ctx), ctx));
    if (JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_OTA_AirBookRQ_binding_test_1_103(ctx))
      instance.specialReqDetails = ((ArrayList)JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_OTA_AirBookRQ_binding_unmarshal_1_108(JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(instance.specialReqDetails, ctx), ctx));
    else {
      instance.specialReqDetails = null;
    }
    ctx.popObject();
    return instance;
  }

  public static void JiBX_OTA_AirBookRQ_binding_marshal_1_1(TravelerInfo instance, MarshallingContext ctx) throws JiBXException
  {
    ctx.pushObject(instance);

    JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_OTA_AirBookRQ_binding_marshal_1_109(instance.airTravelers, ctx);

    if (instance.specialReqDetails != null) {
      JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_OTA_AirBookRQ_binding_marshal_1_114(instance.specialReqDetails, ctx);
    }
    ctx.popObject();
  }

  /**
   * Returns the same class name as JiBX_getName.
   */
  public String JiBX_className() {
    return "com.dalrotia.ocg.otamodel.air.common.travelerinfo.TravelerInfo";
  }
}
