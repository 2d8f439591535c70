/*
 * Holds a profile reference, a ProfileTypeEnum and an optional UniqueId, with visitor traversal,
 * flag-byte object serialization and JiBX XML binding. The type travels as a ProfileType attribute
 * converted through Conversion, and the UniqueId as a child UniqueID element. The
 * RulesRetrieveRequest helpers use no namespace. The OTA_ProfileRulesRetrieveRS unmarshal helper
 * matches the element only in the OTA namespace, and the OTA_ProfileRulesRetrieveRQ marshal helper
 * writes it under a different namespace index. Every static helper pushes obj on the context
 * before touching fields and pops it before returning.
 */
package com.dalrotia.jcp.objectmodel.ruleservice;

import com.dalrotia.jcp.standard.business.ruleservice.command.binding.Conversion;
import com.dalrotia.ocg.objectmodel.EntityImpl;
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

public class Profile
  extends EntityImpl implements IMarshallable, IUnmarshallable
{
  private ProfileTypeEnum type;
  private UniqueId uniqueId;
  /**
   * Pipe-delimited name of the binding factory this class is bound under.
   */
  public static final String JiBX_bindingList = "|com.dalrotia.jcp.objectmodel.ruleservice.JiBX_OTA_ProfileRulesRetrieveRS_bindingFactory|";
  
  public ProfileTypeEnum getType()
  {
    return this.type;
  }
  
  public void setType(ProfileTypeEnum type)
  {
    this.type = type;
  }
  
  public UniqueId getUniqueId()
  {
    return this.uniqueId;
  }
  
  public void setUniqueId(UniqueId uniqueId)
  {
    this.uniqueId = uniqueId;
  }
  
  public void accept(Visitor visitor)
  {
    // A null visitor is ignored, and a false return from visit prunes the subtree. uniqueId is the
    // only child visited, since type is an enum constant.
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
    super.visitChildren(visitor);
    if (this.uniqueId != null) {
      this.uniqueId.accept(visitor);
    }
  }
  
  public Object clone()
    throws CloneNotSupportedException
  {
    Profile clone = (Profile)super.clone();
    // Both fields are assigned by reference, so the original and the clone hold the same UniqueId
    // object.
    clone.type = this.type;
    clone.uniqueId = this.uniqueId;
    
    return clone;
  }
  
  public boolean equals(Object object)
  {
    if ((object == null) || (!(object instanceof Profile))) {
      return false;
    }
    boolean eq = true;
    Profile theObj = (Profile)object;
    // Null matches null; otherwise equals() decides, stopping at the first mismatch.
    eq = (eq) && (this.type == null ? theObj.type == null : this.type.equals(theObj.type));
    eq = (eq) && (this.uniqueId == null ? theObj.uniqueId == null : this.uniqueId.equals(theObj.uniqueId));
    
    return eq;
  }
  
  public int hashCode()
  {
    // Adds each field's hash to a fixed seed, with null adding 0; sums wrap on int overflow. It
    // uses the same two fields as equals, so equal profiles hash alike.
    int hc = 314159;
    hc += (this.type == null ? 0 : this.type.hashCode());
    hc += (this.uniqueId == null ? 0 : this.uniqueId.hashCode());
    
    return hc;
  }
  
  public void readExternal(ObjectInput in)
    throws IOException, ClassNotFoundException
  {
    // Reads the flag byte and then the present fields in writeExternal's order: bit 0x1 set means
    // no type, and bit 0x2 set means no uniqueId. type is rebuilt from its UTF name with valueOf,
    // so the stored name must still match a ProfileTypeEnum constant.
    byte[] nullOrNotNull = new byte[1];
    in.readFully(nullOrNotNull);
    if ((nullOrNotNull[0] & 0x1) == 0) {
      this.type = ProfileTypeEnum.valueOf(in.readUTF());
    } else {
      this.type = null;
    }
    if ((nullOrNotNull[0] & 0x2) == 0) {
      this.uniqueId = ((UniqueId)in.readObject());
    } else {
      this.uniqueId = null;
    }
  }
  
  public void writeExternal(ObjectOutput out)
    throws IOException
  {
    // Example: type COMPANY with uniqueId null gives flag 0x2, followed by type.name() as UTF and
    // nothing more.
    byte[] nullOrNotNull = new byte[1];
    if (this.type == null) {
      nullOrNotNull[0] = ((byte)(nullOrNotNull[0] | 0x1));
    }
    if (this.uniqueId == null) {
      nullOrNotNull[0] = ((byte)(nullOrNotNull[0] | 0x2));
    }
    out.write(nullOrNotNull);
    if (this.type != null) {
      out.writeUTF(this.type.name());
    }
    if (this.uniqueId != null) {
      out.writeObject(this.uniqueId);
    }
  }
  
  public static Profile JiBX_RulesRetrieveRequest_newinstance_2_0(Profile existing, UnmarshallingContext ctx)
    throws JiBXException
  {
    // Keeps an object JiBX already holds and creates one only when existing is null.
    if (existing == null)
    {
      Profile instance = 
        new Profile();
      return instance;
    }
    return existing;
  }
  
  public static Profile JiBX_RulesRetrieveRequest_unmarshalAttr_2_0(Profile obj, UnmarshallingContext ctx)
    throws JiBXException
  {
    ctx.pushTrackedObject(obj);
    
    // A missing ProfileType attribute sets type to null, replacing any previous value; a present
    // one is mapped to a constant by Conversion.
    String text = 
      ctx.attributeText(null, "ProfileType", null);
    obj.type = (
      text == null ? null : Conversion.deserializeProfileTypeEnum(text));
    
    ctx.popObject();
    return obj;
  }
  
  public static Profile JiBX_RulesRetrieveRequest_unmarshal_2_0(Profile obj, UnmarshallingContext ctx)
    throws JiBXException
  {
    ctx.pushObject(obj);
    
    // UniqueID is optional. When the parser is at that element, its attributes fill a reused or
    // new UniqueId and the parser moves past its start and end tags; otherwise uniqueId is cleared
    // to null.
    if (((IUnmarshallingContext)ctx).isAt(null, "UniqueID"))
    {
      ctx.parseToStartTag(null, "UniqueID");
      
      obj.uniqueId = UniqueId.JiBX_UniqueID_unmarshalAttr_2_0(
        UniqueId.JiBX_UniqueID_newinstance_2_0(obj.uniqueId, ctx), 
        ctx);
      ctx.parsePastStartTag(null, "UniqueID");
      ctx.parsePastCurrentEndTag(null, "UniqueID");
    }
    else
    {
      obj.uniqueId = ((UniqueId)null);
    }
    ctx.popObject();
    return obj;
  }
  
  public static void JiBX_RulesRetrieveRequest_marshalAttr_2_0(Profile obj, MarshallingContext ctx)
    throws JiBXException
  {
    ctx.pushObject(obj);
    // Writes ProfileType only for a non-null type, the reverse of the attribute read above, with
    // Conversion turning the constant into text.
    if (obj.type != null) {
      ctx.attribute(0, "ProfileType", 
      
        Conversion.serializeProfileTypeEnum(obj.type));
    }
    ctx.popObject();
  }
  
  public static void JiBX_RulesRetrieveRequest_marshal_2_0(Profile obj, MarshallingContext ctx)
    throws JiBXException
  {
    ctx.pushObject(obj);
    // UniqueID is written as an empty element carrying only its attributes and is left out
    // entirely when null.
    if (obj.uniqueId != null)
    {
      UniqueId uniqueId = obj.uniqueId;
      
      ctx.startTagAttributes(0, "UniqueID");
      
      UniqueId.JiBX_UniqueID_marshalAttr_2_0(uniqueId, ctx);
      ctx.closeStartEmpty();
    }
    ctx.popObject();
  }
  
  public static void JiBX_OTA_ProfileRulesRetrieveRQ_binding_marshal_2_0(Profile obj, MarshallingContext ctx)
    throws JiBXException
  {
    ctx.pushObject(obj);
    if (obj.uniqueId != null)
    {
      UniqueId uniqueId = obj.uniqueId;
      
      // Same as the RulesRetrieveRequest marshal helper, except the start tag uses namespace index
      // 3 instead of 0.
      ctx.startTagAttributes(3, "UniqueID");
      
      UniqueId.JiBX_UniqueID_marshalAttr_2_0(uniqueId, ctx);
      ctx.closeStartEmpty();
    }
    ctx.popObject();
  }
  
  public static Profile JiBX_OTA_ProfileRulesRetrieveRS_binding_unmarshal_2_0(Profile obj, UnmarshallingContext ctx)
    throws JiBXException
  {
    ctx.pushObject(obj);
    
    // Works like the request unmarshal helper but matches UniqueID only in the OTA namespace; an
    // element outside that namespace is not matched and leaves uniqueId null.
    if (((IUnmarshallingContext)ctx).isAt("http://www.opentravel.org/OTA/2003/05", "UniqueID"))
    {
      ctx.parseToStartTag("http://www.opentravel.org/OTA/2003/05", "UniqueID");
      
      obj.uniqueId = UniqueId.JiBX_UniqueID_unmarshalAttr_2_0(
        UniqueId.JiBX_UniqueID_newinstance_2_0(obj.uniqueId, ctx), 
        ctx);
      ctx.parsePastStartTag("http://www.opentravel.org/OTA/2003/05", "UniqueID");
      ctx.parsePastCurrentEndTag("http://www.opentravel.org/OTA/2003/05", "UniqueID");
    }
    else
    {
      obj.uniqueId = ((UniqueId)null);
    }
    ctx.popObject();
    return obj;
  }
  
  public void marshal(IMarshallingContext ctx)
    throws JiBXException
  {
    // Delegates to the marshaller registered under this class name, the same string returned by
    // JiBX_getName and JiBX_className.
    IMarshaller marshaller = 
      ctx.getMarshaller("com.dalrotia.jcp.objectmodel.ruleservice.Profile");
    
    marshaller.marshal(this, ctx);
  }
  
  public String JiBX_getName()
  {
    return "com.dalrotia.jcp.objectmodel.ruleservice.Profile";
  }
  
  public void unmarshal(IUnmarshallingContext ctx)
    throws JiBXException
  {
    IUnmarshaller unmarshaller = 
      ctx.getUnmarshaller("com.dalrotia.jcp.objectmodel.ruleservice.Profile");
    
    unmarshaller.unmarshal(this, ctx);
  }

  public String JiBX_className() {
    return "com.dalrotia.jcp.objectmodel.ruleservice.Profile";
  }
}
