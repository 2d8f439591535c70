/*
 * Holds one origin/destination pair of airports plus a flag that defaults to true, and maps it to
 * and from XML through JiBX. The newinstance method supplies or reuses the target object.
 * Unmarshal then fills it from DepartureAirport, ArrivalAirport and an optional Bidirectional
 * element, in that fixed order, and marshal writes the same three elements back. equals and
 * hashCode compare all three fields, so two options with the same airports but different flags
 * differ.
 */
package com.dalrotia.ocg.otamodel.air.lc2a;

import com.dalrotia.ocg.otamodel.common.location.Airport;

import java.io.Serializable;

import org.jibx.runtime.JiBXException;
import org.jibx.runtime.Utility;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

public class OriginDestinationOption implements Serializable {

  private Airport                   departureAirport;
  private Airport                   arrivalAirport;

  /**
   * Starts as true, so an unmarshalled option with no Bidirectional element keeps true; only
   * setBidirectional or that element change it.
   */
  private boolean                   bidirectional = true;

  public Airport getArrivalAirport() {
    return arrivalAirport;
  }

  public void setArrivalAirport(Airport arrivalAirport) {
    this.arrivalAirport = arrivalAirport;
  }

  public Airport getDepartureAirport() {
    return departureAirport;
  }

  public void setDepartureAirport(Airport departureAirport) {
    this.departureAirport = departureAirport;
  }

  public boolean getBidirectional() {
    return bidirectional;
  }

  public void setBidirectional(boolean bidirectional) {
    this.bidirectional = bidirectional;
  }

  /* (non-Javadoc)
   * @see java.lang.Object#hashCode()
   */
  @Override
  public int hashCode() {
    // Combines the three fields in a fixed order. With both airports null and the flag true:
    // 31*1+0=31, then 31*31+1231=2192, then 31*2192+0=67952. The 1231/1237 constants are the
    // values Boolean.hashCode uses for true/false.
    final int prime = 31;
    int result = 1;
    result = prime * result
        + ((arrivalAirport == null) ? 0 : arrivalAirport.hashCode());
    result = prime * result + (bidirectional ? 1231 : 1237);
    result = prime * result
        + ((departureAirport == null) ? 0 : departureAirport.hashCode());
    return result;
  }

  /* (non-Javadoc)
   * @see java.lang.Object#equals(java.lang.Object)
   */
  @Override
  public boolean equals(Object obj) {
    if (this == obj)
      return true;
    if (obj == null)
      return false;
    // Requires an exact class match, so a subclass instance never equals an
    // OriginDestinationOption even when its fields are equal.
    if (getClass() != obj.getClass())
      return false;
    OriginDestinationOption other = (OriginDestinationOption) obj;
    if (arrivalAirport == null) {
      if (other.arrivalAirport != null)
        return false;
    }
    else if (!arrivalAirport.equals(other.arrivalAirport))
      return false;
    if (bidirectional != other.bidirectional)
      return false;
    if (departureAirport == null) {
      if (other.departureAirport != null)
        return false;
    }
    else if (!departureAirport.equals(other.departureAirport))
      return false;
    return true;
  }

  public static OriginDestinationOption JiBX_AirRoutesRS10a_binding_newinstance_1_0(OriginDestinationOption OriginDestinationOption1, UnmarshallingContext param)
      throws org.jibx.runtime.JiBXException {
    // Reuses a caller-supplied instance so unmarshalling can fill an existing object; only a null
    // argument creates a new one.
    if (OriginDestinationOption1 == null)
      OriginDestinationOption1 = new OriginDestinationOption();
    return OriginDestinationOption1;
  }

  //JiBX_AirRoutesRS10a_binding_unmarshal_1_0 - 
  // start tag = DepartureAirport
  // end tag = DepartureAirport
  // start tag = ArrivalAirport
  // end tag = ArrivalAirport
  // start tag = Bidirectional, content = boolean (optional)
  // end tag = Bidirectional
  public static OriginDestinationOption JiBX_AirRoutesRS10a_binding_unmarshal_1_0(OriginDestinationOption OriginDestinationOption1, UnmarshallingContext param)
      throws org.jibx.runtime.JiBXException {
    // Registers the object with the context for the duration of parsing; the matching popObject at
    // the end must run before returning.
    param.pushTrackedObject(OriginDestinationOption1);
    param.parseToStartTag("http://www.opentravel.org/OTA/2003/05","DepartureAirport");
    // Airport data is read from the attributes of the DepartureAirport start tag, so it is read
    // while positioned on that tag, before parsePastStartTag moves beyond it; an Airport already
    // in the field is handed to newinstance for reuse.
    OriginDestinationOption1.departureAirport = Airport.JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshalAttr_1_0(Airport.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(OriginDestinationOption1.departureAirport,param),param);
    param.parsePastStartTag("http://www.opentravel.org/OTA/2003/05","DepartureAirport");
    // The airport elements carry no content, so their end tag is expected right after the start
    // tag.
    param.parsePastCurrentEndTag("http://www.opentravel.org/OTA/2003/05","DepartureAirport");
    param.parseToStartTag("http://www.opentravel.org/OTA/2003/05","ArrivalAirport");
    OriginDestinationOption1.arrivalAirport = Airport.JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshalAttr_1_0(Airport.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(OriginDestinationOption1.arrivalAirport,param),param);
    param.parsePastStartTag("http://www.opentravel.org/OTA/2003/05","ArrivalAirport");
    param.parsePastCurrentEndTag("http://www.opentravel.org/OTA/2003/05","ArrivalAirport");
    // Bidirectional is optional: when the next element is something else, the field keeps its
    // current value, which is true on a new instance.
    if(param.isAt("http://www.opentravel.org/OTA/2003/05","Bidirectional"))
    {
      param.parsePastStartTag("http://www.opentravel.org/OTA/2003/05","Bidirectional");
      OriginDestinationOption1.bidirectional = org.jibx.runtime.Utility.parseBoolean(param.parseContentText());
      param.parsePastCurrentEndTag("http://www.opentravel.org/OTA/2003/05","Bidirectional");
    }
    param.popObject();
    return OriginDestinationOption1;
  }

  public static void JiBX_AirRoutesRS10a_binding_marshal_1_0(OriginDestinationOption OriginDestinationOption1, MarshallingContext context)
      throws org.jibx.runtime.JiBXException {
    context.pushObject(OriginDestinationOption1);
    // 3 is the binding's namespace index for the elements written here
    MarshallingContext mCtx0 = context.startTagNamespaces(3, "DepartureAirport", new int[]{3}, new String[]{""});
    // Writes the Airport's attributes into the still-open start tag, which closeStartEmpty then
    // closes as an empty element.
    Airport.JiBX_OTA_AirLowFareSearchRQ10a_binding_marshalAttr_1_0(OriginDestinationOption1.departureAirport, context);
    mCtx0.closeStartEmpty();
    MarshallingContext mCtx1 = context.startTagNamespaces(3, "ArrivalAirport", new int[]{3}, new String[]{""});
    Airport.JiBX_OTA_AirLowFareSearchRQ10a_binding_marshalAttr_1_0(OriginDestinationOption1.arrivalAirport, context);
    mCtx1.closeStartEmpty();
    // Bidirectional is always written, even when it holds the default true, so reading the output
    // back gives the same flag.
    context.startTag(3, "Bidirectional").content(org.jibx.runtime.Utility.serializeBoolean(OriginDestinationOption1.bidirectional));
    context.endTag(3, "Bidirectional");
    context.popObject();
  }

}
