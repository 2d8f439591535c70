/*
 * Holds a property location preference as two strings, a city area and a city name, with visitor
 * support and flag-byte object serialization. Its XML handling is only the static JiBX_HotelRule
 * helpers, which create or reuse an instance and read and write both values as attributes of the
 * current element. It has no marshal or unmarshal methods of its own.
 */
package com.dalrotia.jcp.objectmodel.ruleservice;

import com.dalrotia.jcp.standard.business.ruleservice.command.binding.Conversion;
import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

public class PropertyLocationPreference
  extends EntityImpl
{
  private String cityArea;
  
  private String cityName;
  
  public String getCityArea()
  {
    return this.cityArea;
  }
  
  public void setCityArea(String cityArea)
  {
    this.cityArea = cityArea;
  }
  
  public String getCityName()
  {
    return this.cityName;
  }
  
  public void setCityName(String cityName)
  {
    this.cityName = cityName;
  }
  
  public void accept(Visitor visitor)
  {
    if (visitor == null) {
      return;
    }
    if (!visitor.visit(this)) {
      return;
    }
    visitChildren(visitor);
  }
  
  public void visitChildren(Visitor visitor)
  {
    // There are no child entities, so only the base class children are visited.
    super.visitChildren(visitor);
  }
  
  public Object clone()
    throws CloneNotSupportedException
  {
    // Adds no field handling to the base clone; both fields are Strings.
    return super.clone();
  }
  
  public boolean equals(Object object)
  {
    if ((object == null) || (!(object instanceof PropertyLocationPreference))) {
      return false;
    }
    boolean eq = true;
    PropertyLocationPreference theObj = (PropertyLocationPreference)object;
    // Null matches null; otherwise String.equals decides, which is case-sensitive, stopping at the
    // first mismatch.
    eq = (eq) && (this.cityArea == null ? theObj.cityArea == null : this.cityArea.equals(theObj.cityArea));
    eq = (eq) && (this.cityName == null ? theObj.cityName == null : this.cityName.equals(theObj.cityName));
    
    return eq;
  }
  
  public int hashCode()
  {
    // Adds both string hashes to a fixed seed, with null adding 0. Equal objects hash alike
    // because equals compares the same two fields.
    int hc = 314159;
    hc += (this.cityArea == null ? 0 : this.cityArea.hashCode());
    hc += (this.cityName == null ? 0 : this.cityName.hashCode());
    
    return hc;
  }
  
  public void readExternal(ObjectInput in)
    throws IOException, ClassNotFoundException
  {
    // In the flag byte, bit 0x1 set means cityArea is absent and bit 0x2 set means cityName is
    // absent. Present strings follow as objects in that order, matching writeExternal.
    byte[] nullOrNotNull = new byte[1];
    in.readFully(nullOrNotNull);
    if ((nullOrNotNull[0] & 0x1) == 0) {
      this.cityArea = ((String)in.readObject());
    } else {
      this.cityArea = null;
    }
    if ((nullOrNotNull[0] & 0x2) == 0) {
      this.cityName = ((String)in.readObject());
    } else {
      this.cityName = null;
    }
  }
  
  public void writeExternal(ObjectOutput out)
    throws IOException
  {
    // Example: with cityArea null and cityName set, the flag is 0x1, and only the cityName object
    // follows.
    byte[] nullOrNotNull = new byte[1];
    if (this.cityArea == null) {
      nullOrNotNull[0] = ((byte)(nullOrNotNull[0] | 0x1));
    }
    if (this.cityName == null) {
      nullOrNotNull[0] = ((byte)(nullOrNotNull[0] | 0x2));
    }
    out.write(nullOrNotNull);
    if (this.cityArea != null) {
      out.writeObject(this.cityArea);
    }
    if (this.cityName != null) {
      out.writeObject(this.cityName);
    }
  }
  
  public static PropertyLocationPreference JiBX_HotelRule_newinstance_2_0(PropertyLocationPreference existing, UnmarshallingContext ctx)
    throws JiBXException
  {
    // Reuses an existing instance and creates one only when null is passed.
    if (existing == null)
    {
      PropertyLocationPreference instance = 
        new PropertyLocationPreference();
      return instance;
    }
    return existing;
  }
  
  public static PropertyLocationPreference JiBX_HotelRule_unmarshalAttr_2_0(PropertyLocationPreference obj, UnmarshallingContext ctx)
    throws JiBXException
  {
    ctx.pushTrackedObject(obj);
    
    // PropertyLocationType feeds cityArea through Conversion, while CityName is taken as raw
    // attribute text. A missing attribute sets its field to null, dropping any earlier value.
    String text = 
      ctx.attributeText(null, "PropertyLocationType", null);
    obj.cityArea = (
      text == null ? null : Conversion.deserializeCityArea(text));
    
    obj.cityName = ctx.attributeText(null, "CityName", null);
    
    ctx.popObject();
    return obj;
  }
  
  public static void JiBX_HotelRule_marshalAttr_2_0(PropertyLocationPreference obj, MarshallingContext ctx)
    throws JiBXException
  {
    ctx.pushObject(obj);
    if (obj.cityArea != null) {
      // Each attribute is written from the stored string only when its field is non-null,
      // PropertyLocationType before CityName.
      ctx.attribute(0, "PropertyLocationType", obj.cityArea);
    }
    if (obj.cityName != null) {
      ctx.attribute(0, "CityName", obj.cityName);
    }
    ctx.popObject();
  }
}
