/*
 * Holds a price range preference: an optional minimum and maximum SimplePrice plus a nullable
 * global-preference flag. It moves through three routes: visitor traversal, flag-byte object
 * serialization through readExternal and writeExternal, and JiBX XML binding. On the XML path the
 * static JiBX_HotelRule helpers create or reuse an instance, fill both prices from attributes of
 * the current element, and write them back. marshal and unmarshal instead delegate to whatever
 * marshaller is registered under this class name. Each static helper pushes obj on the context
 * before touching fields and pops it before returning.
 */
package com.dalrotia.jcp.objectmodel.ruleservice;

import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.common.price.SimplePrice;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

import org.jibx.runtime.IMarshallable;
import org.jibx.runtime.IMarshaller;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshallable;
import org.jibx.runtime.IUnmarshaller;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

public class PricePreference
  extends EntityImpl implements IUnmarshallable, IMarshallable
{
  private SimplePrice maxPrice;
  private SimplePrice minPrice;
  private Boolean useGlobalPref;
  /**
   * Pipe-delimited names of the binding factories whose bindings include this class.
   */
  public static final String JiBX_bindingList = "|com.dalrotia.jcp.objectmodel.ruleservice.JiBX_HotelRuleFactory|com.dalrotia.jcp.objectmodel.ruleservice.JiBX_OTA_ProfileRulesRetrieveRS_bindingFactory|";
  
  public SimplePrice getMaxPrice()
  {
    return this.maxPrice;
  }
  
  public void setMaxPrice(SimplePrice maxPrice)
  {
    this.maxPrice = maxPrice;
  }
  
  public SimplePrice getMinPrice()
  {
    return this.minPrice;
  }
  
  public void setMinPrice(SimplePrice minPrice)
  {
    this.minPrice = minPrice;
  }
  
  public Boolean getUseGlobalPref()
  {
    return this.useGlobalPref;
  }
  
  public void setUseGlobalPref(Boolean useGlobalPref)
  {
    this.useGlobalPref = useGlobalPref;
  }
  
  public void accept(Visitor visitor)
  {
    // A null visitor is ignored. A visitor whose visit returns false stops traversal here, so
    // neither the base children nor the prices are visited.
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
    // Base children come first, then maxPrice and then minPrice, each skipped when null.
    super.visitChildren(visitor);
    if (this.maxPrice != null) {
      this.maxPrice.accept(visitor);
    }
    if (this.minPrice != null) {
      this.minPrice.accept(visitor);
    }
  }
  
  public Object clone()
    throws CloneNotSupportedException
  {
    // Prices are assigned by reference, so the clone and the original share the same SimplePrice
    // objects and a change made through either is seen by both.
    PricePreference clone = (PricePreference)super.clone();
    clone.maxPrice = this.maxPrice;
    clone.minPrice = this.minPrice;
    
    return clone;
  }
  
  public boolean equals(Object object)
  {
    if ((object == null) || (!(object instanceof PricePreference))) {
      return false;
    }
    boolean eq = true;
    PricePreference theObj = (PricePreference)object;
    // A field matches when both sides are null or equals() holds, and the first mismatch
    // short-circuits the remaining checks.
    eq = (eq) && (this.maxPrice == null ? theObj.maxPrice == null : this.maxPrice.equals(theObj.maxPrice));
    eq = (eq) && (this.minPrice == null ? theObj.minPrice == null : this.minPrice.equals(theObj.minPrice));
    eq = (eq) && (this.useGlobalPref == null ? theObj.useGlobalPref == null : this.useGlobalPref.equals(theObj.useGlobalPref));
    
    return eq;
  }
  
  public int hashCode()
  {
    // Starts from a fixed seed and adds each field's hash, with null adding 0; int overflow wraps.
    // The same three fields as equals are used, so equal objects hash alike.
    int hc = 314159;
    hc += (this.maxPrice == null ? 0 : this.maxPrice.hashCode());
    hc += (this.minPrice == null ? 0 : this.minPrice.hashCode());
    hc += (this.useGlobalPref == null ? 0 : this.useGlobalPref.hashCode());
    
    return hc;
  }
  
  public void readExternal(ObjectInput in)
    throws IOException, ClassNotFoundException
  {
    // The stream holds one flag byte followed by each non-null field in the order maxPrice,
    // minPrice, useGlobalPref. A set bit 0x1, 0x2 or 0x4 marks that field as null and absent from
    // the stream, so this order must match writeExternal exactly.
    byte[] nullOrNotNull = new byte[1];
    in.readFully(nullOrNotNull);
    if ((nullOrNotNull[0] & 0x1) == 0) {
      this.maxPrice = ((SimplePrice)in.readObject());
    } else {
      this.maxPrice = null;
    }
    if ((nullOrNotNull[0] & 0x2) == 0) {
      this.minPrice = ((SimplePrice)in.readObject());
    } else {
      this.minPrice = null;
    }
    if ((nullOrNotNull[0] & 0x4) == 0) {
      this.useGlobalPref = ((Boolean)in.readObject());
    } else {
      this.useGlobalPref = null;
    }
  }
  
  public void writeExternal(ObjectOutput out)
    throws IOException
  {
    // Example: with maxPrice and useGlobalPref null and minPrice set, the flag is 0x1 | 0x4 = 0x5,
    // and only the minPrice object follows it.
    byte[] nullOrNotNull = new byte[1];
    if (this.maxPrice == null) {
      nullOrNotNull[0] = ((byte)(nullOrNotNull[0] | 0x1));
    }
    if (this.minPrice == null) {
      nullOrNotNull[0] = ((byte)(nullOrNotNull[0] | 0x2));
    }
    if (this.useGlobalPref == null) {
      nullOrNotNull[0] = ((byte)(nullOrNotNull[0] | 0x4));
    }
    out.write(nullOrNotNull);
    if (this.maxPrice != null) {
      out.writeObject(this.maxPrice);
    }
    if (this.minPrice != null) {
      out.writeObject(this.minPrice);
    }
    if (this.useGlobalPref != null) {
      out.writeObject(this.useGlobalPref);
    }
  }
  
  public static PricePreference JiBX_HotelRule_newinstance_2_0(PricePreference existing, UnmarshallingContext ctx)
    throws JiBXException
  {
    // Keeps the instance JiBX already holds so it is filled in place; only a null existing gets a
    // fresh object.
    if (existing == null)
    {
      PricePreference instance = 
        new PricePreference();
      return instance;
    }
    return existing;
  }
  
  public static PricePreference JiBX_HotelRule_unmarshalAttr_2_0(PricePreference obj, UnmarshallingContext ctx)
    throws JiBXException
  {
    // obj stays on the context stack while both prices are read, and the popObject below balances
    // this push.
    ctx.pushTrackedObject(obj);
    
    // When the attribute test fails, the price is set to null and any earlier value is dropped.
    // Otherwise the current SimplePrice is reused, or created, and filled. minPrice and maxPrice
    // use separate test and read variants.
    obj.minPrice = (!SimplePrice.JiBX_HotelRule_attrTest_2_0(ctx) ? 
      null : 
      SimplePrice.JiBX_HotelRule_unmarshalAttr_2_0(
      SimplePrice.JiBX_HotelRule_newinstance_2_0(obj.minPrice, ctx), 
      ctx));
    obj.maxPrice = (!SimplePrice.JiBX_HotelRule_attrTest_2_1(ctx) ? 
      null : 
      SimplePrice.JiBX_HotelRule_unmarshalAttr_2_1(
      SimplePrice.JiBX_HotelRule_newinstance_2_0(obj.maxPrice, ctx), 
      ctx));
    
    ctx.popObject();
    return obj;
  }
  
  public void unmarshal(IUnmarshallingContext ctx)
    throws JiBXException
  {
    // Uses the unmarshaller registered for this class name in the active binding; the string
    // matches JiBX_getName.
    IUnmarshaller unmarshaller = 
      ctx.getUnmarshaller("com.dalrotia.jcp.objectmodel.ruleservice.PricePreference");
    
    unmarshaller.unmarshal(this, ctx);
  }
  
  public String JiBX_getName()
  {
    return "com.dalrotia.jcp.objectmodel.ruleservice.PricePreference";
  }
  
  public static void JiBX_HotelRule_marshalAttr_2_0(PricePreference obj, MarshallingContext ctx)
    throws JiBXException
  {
    ctx.pushObject(obj);
    
    // Each price writes its attributes only when non-null, minPrice first. An absent price writes
    // nothing, which the attribute tests on the read side turn back into null.
    SimplePrice minPrice = obj.minPrice;
    if (minPrice != null) {
      SimplePrice.JiBX_HotelRule_marshalAttr_2_1(minPrice, ctx);
    }
    SimplePrice maxPrice = obj.maxPrice;
    if (maxPrice != null) {
      SimplePrice.JiBX_HotelRule_marshalAttr_2_2(maxPrice, ctx);
    }
    ctx.popObject();
  }
  
  public void marshal(IMarshallingContext ctx)
    throws JiBXException
  {
    IMarshaller marshaller = 
      ctx.getMarshaller("com.dalrotia.jcp.objectmodel.ruleservice.PricePreference");
    
    marshaller.marshal(this, ctx);
  }

  public String JiBX_className() {
    return "com.dalrotia.jcp.objectmodel.ruleservice.PricePreference";
  }
}
