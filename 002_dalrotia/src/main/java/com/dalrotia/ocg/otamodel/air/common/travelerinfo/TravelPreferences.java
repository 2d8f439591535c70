/*
 * Holds a traveler's air travel preferences and moves them to and from OTA XML through JiBX: an
 * optional list of vendor preferences, an optional list of cabin preferences and one flight type
 * preference. Both lists are created only when the first element is added. Until then the size
 * methods report 0 and the indexed accessors throw IndexOutOfBoundsException. The static binding
 * methods handle the fields in a fixed element order: vendor preferences, then FlightTypePref,
 * then cabin preferences. That order must match the XML, and each pass is wrapped in a push and
 * pop of this object on the context.
 */
package com.dalrotia.ocg.otamodel.air.common.travelerinfo;

import com.dalrotia.ocg.otamodel.common.company.CompanyPreferences;
import com.dalrotia.ocg.otamodel.common.location.JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter;

import java.io.Serializable;
import java.util.ArrayList;

import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

public class TravelPreferences
  implements Serializable
{
  private ArrayList vendorPreferences;
  /**
   * Holds AirPreferences elements despite its name; it stays null until addCabinPreference runs or
   * unmarshalling finds cabin entries.
   */
  private ArrayList cabinPreferences;
  private FlightTypePref flightTypePref;

  public int getVendorPreferencesSize()
  {
    if (this.vendorPreferences == null) {
      return 0;
    }
    return this.vendorPreferences.size();
  }

  public CompanyPreferences getVendorPreferencesAt(int index)
  {
    if (this.vendorPreferences == null) {
      throw new IndexOutOfBoundsException();
    }
    return (CompanyPreferences)this.vendorPreferences.get(index);
  }

  /**
   * Creates the list on first use and appends a fresh, empty CompanyPreferences. The returned
   * object is the stored element, so the caller fills it in place.
   */
  public CompanyPreferences addVendorPreference()
  {
    if (this.vendorPreferences == null) {
      this.vendorPreferences = new ArrayList();
    }

    CompanyPreferences cabinPreference = new CompanyPreferences();
    if (this.vendorPreferences.add(cabinPreference))
      return cabinPreference;
    return null;
  }

  public CompanyPreferences removeVendorPreferences(int index)
  {
    if (this.vendorPreferences == null) {
      throw new IndexOutOfBoundsException();
    }
    return (CompanyPreferences)this.vendorPreferences.remove(index);
  }

  public int getCabinPreferencesSize()
  {
    if (this.cabinPreferences == null) {
      return 0;
    }
    return this.cabinPreferences.size();
  }

  public AirPreferences getCabinPreferencesAt(int index)
  {
    if (this.cabinPreferences == null) {
      throw new IndexOutOfBoundsException();
    }
    return (AirPreferences)this.cabinPreferences.get(index);
  }

  /**
   * Follows the same pattern as addVendorPreference: edits to the returned AirPreferences change
   * this object.
   */
  public AirPreferences addCabinPreference()
  {
    if (this.cabinPreferences == null) {
      this.cabinPreferences = new ArrayList();
    }

    AirPreferences cabinPreference = new AirPreferences();
    if (this.cabinPreferences.add(cabinPreference))
      return cabinPreference;
    return null;
  }

  public AirPreferences removeCabinPreferences(int index)
  {
    if (this.cabinPreferences == null) {
      throw new IndexOutOfBoundsException();
    }
    return (AirPreferences)this.cabinPreferences.remove(index);
  }

  public void setFlightTypePref(FlightTypePref flightTypePref) {
    this.flightTypePref = flightTypePref;
  }

  public FlightTypePref getFlightTypePref() {
    return this.flightTypePref;
  }

  /**
   * Mixes cabin, then flight type, then vendor with multiplier 31, counting a null field as 0.
   * With all three null the result is 31*(31*(31*1+0)+0)+0 = 29791.
   */
  public int hashCode()
  {
    int prime = 31;
    int result = 1;
    result = 31 * result + (this.cabinPreferences == null ? 0 : this.cabinPreferences.hashCode());
    result = 31 * result + (this.flightTypePref == null ? 0 : this.flightTypePref.hashCode());
    result = 31 * result + (this.vendorPreferences == null ? 0 : this.vendorPreferences.hashCode());
    return result;
  }

  /**
   * Requires the exact same runtime class. A null field matches only null, and lists compare
   * element by element in order, so the same preferences in another order are unequal.
   */
  public boolean equals(Object obj)
  {
    if (this == obj)
      return true;
    if (obj == null)
      return false;
    if (getClass() != obj.getClass())
      return false;
    TravelPreferences other = (TravelPreferences)obj;
    if (this.cabinPreferences == null) {
      if (other.cabinPreferences != null)
        return false;
    }
    else if (!this.cabinPreferences.equals(other.cabinPreferences))
      return false;
    if (this.flightTypePref == null) {
      if (other.flightTypePref != null)
        return false;
    }
    else if (!this.flightTypePref.equals(other.flightTypePref))
      return false;
    if (this.vendorPreferences == null) {
      if (other.vendorPreferences != null)
        return false;
    }
    else if (!this.vendorPreferences.equals(other.vendorPreferences))
      return false;
    return true;
  }

  /**
   * Reuses the instance the caller passes so unmarshalling can fill an existing object; only a
   * null argument leads to a new one.
   */
  public static TravelPreferences JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(TravelPreferences value, UnmarshallingContext ctx)throws JiBXException
  {
    if (value == null)
    {
      value = new TravelPreferences();
    }
    return value;
  }

  public static TravelPreferences JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshal_1_0(TravelPreferences instance, UnmarshallingContext ctx)
    throws JiBXException
  {
    ctx.pushTrackedObject(instance);

    // Vendor preferences are optional: if the test finds none next, the field becomes null, which
    // also discards a list held by a reused instance.
    if (JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_OTA_AirLowFareSearchRQ10a_binding_test_1_36(ctx))
      instance.vendorPreferences = ((ArrayList)JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshal_1_37(JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(instance.vendorPreferences, ctx), ctx));
    else {
      instance.vendorPreferences = null;
    }
    // FlightTypePref is required at this point. Its values come only from attributes, and the
    // element is then stepped over as if empty.
    ctx.parseToStartTag("http://www.opentravel.org/OTA/2003/05", "FlightTypePref");
    instance.flightTypePref = FlightTypePref.JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshalAttr_1_0(FlightTypePref.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(instance.flightTypePref, ctx), ctx);

    ctx.parsePastStartTag("http://www.opentravel.org/OTA/2003/05", "FlightTypePref");
    ctx.parsePastCurrentEndTag("http://www.opentravel.org/OTA/2003/05", "FlightTypePref");
    // Cabin preferences follow the same optional, reset-to-null pattern as vendor preferences.
    if (JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_OTA_AirLowFareSearchRQ10a_binding_test_1_37(ctx))
      instance.cabinPreferences = ((ArrayList)JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshal_1_38(JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(instance.cabinPreferences, ctx), ctx));
    else {
      instance.cabinPreferences = null;
    }
    ctx.popObject();
    return instance;
  }

  public static void JiBX_OTA_AirLowFareSearchRQ10a_binding_marshal_1_0(TravelPreferences instance, MarshallingContext ctx) throws JiBXException
  {
    ctx.pushObject(instance);

    if (instance.vendorPreferences != null) {
      JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_OTA_AirLowFareSearchRQ10a_binding_marshal_1_45(instance.vendorPreferences, ctx);
    }

    // Writes FlightTypePref as an empty element carrying only attributes, declaring its namespace
    // with an empty prefix. Unlike the lists, the element is started whether or not flightTypePref
    // is set.
    MarshallingContext context = ctx.startTagNamespaces(3, "FlightTypePref", 
      new int[] { 3 }, 
      new String[] { "" });
    FlightTypePref.JiBX_OTA_AirLowFareSearchRQ10a_binding_marshalAttr_1_0(instance.flightTypePref, ctx);
    context.closeStartEmpty();

    if (instance.cabinPreferences != null) {
      JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_OTA_AirLowFareSearchRQ10a_binding_marshal_1_46(instance.cabinPreferences, ctx);
    }
    ctx.popObject();
  }

  /**
   * Variant for the other request binding: it writes only the two lists, each only when non-null,
   * and never writes FlightTypePref.
   */
  public static void JiBX_OTA_AirLowFareSearchRQ_binding_marshal_1_0(TravelPreferences instance, MarshallingContext ctx) throws JiBXException {
    ctx.pushObject(instance);

    if (instance.vendorPreferences != null) {
      JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_OTA_AirLowFareSearchRQ_binding_marshal_1_125(instance.vendorPreferences, ctx);
    }

    if (instance.cabinPreferences != null) {
      JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_OTA_AirLowFareSearchRQ_binding_marshal_1_126(instance.cabinPreferences, ctx);
    }
    ctx.popObject();
  }
}
