/*
 * Holds a code and a display name and works as a visitable, cloneable, externalizable entity whose
 * equality and hash depend on the code alone. Externalization writes a one-byte null mask followed
 * by only the non-null fields, and readExternal reads them back in the same order. The static JiBX
 * hooks bind the two fields to XML for several mappings. Each hook pushes the instance onto the
 * JiBX context, reads or writes one field as an attribute or as element text, and pops it again,
 * so each must be called inside an active marshalling or unmarshalling context.
 */
package com.dalrotia.ocg.objectmodel.common;

import com.dalrotia.jcp.standard.business.ruleservice.command.binding.Conversion;
import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

/**
 *
 * CodeDescriptor
 *
 */

public class CodeDescriptor extends EntityImpl implements Entity
{
   /**
    * The only field compared by equals and hashed by hashCode; the JiBX hooks fill it from
    * different attributes depending on the mapping in use.
    */
   private String code;
   /**
    * Ignored by equals and hashCode, so two descriptors with the same code and different names
    * compare equal; JiBX fills it from element text, not from an attribute.
    */
   private String name;
   
   /**
    * Default constructor
    */
   public CodeDescriptor()
   {
   }
   
   /**
    * Access method for the code property.
    * 
    * @return   the current value of the code property
    */
   public String getCode()
   {
      return code;
   }
   
   /**
    * Sets the value of the code property.
    * 
    * @param aCode the new value of the code property
    */
   public void setCode(String aCode)
   {
      code = aCode;
   }

   /**
    * Access method for the name property.
    * 
    * @return   the current value of the name property
    */
   public String getName()
   {
      return name;
   }
   
   /**
    * Sets the value of the name property.
    * 
    * @param aName the new value of the name property
    */
   public void setName(String aName)
   {
      name = aName;
   }

   /**
    * Accepts the visitor into the visitor pattern.
    *
    * @param   visitor   The visitor that is visiting this object. May optionally visit all child objects.
    */
   public void accept(Visitor visitor)
   {
      // A null visitor is silently ignored rather than causing an exception.
      if (visitor == null)
         return;      
      // A false result from visit stops the traversal here, so no children are visited.
      if (!visitor.visit(this))
         return;
      visitChildren(visitor);
   }
   
   /**
    * Accepts the visitor into the visitor pattern for all children of this class..
    *
    * @param   visitor   The visitor that is visiting this objects children. May optionally visit all child objects.
    */
   public void visitChildren(Visitor visitor)
   {
      // This class adds no child objects of its own; traversal goes no further than what
      // EntityImpl.visitChildren visits.
      super.visitChildren(visitor);
   }
   
   /**
    * Standard method
    * 
    * @return            a shallow copy of this object
    * @throws CloneNotSupportedException
    */
   public Object clone() throws CloneNotSupportedException
   {
      // No field is adjusted after EntityImpl.clone, so the copy holds the same two String
      // references.
      return super.clone();
   }
   
   /**
    * Standard method
    * 
    * @param object
    * @return equals
    */
   public boolean equals(Object object)
   {
      // The instanceof test also rejects null and lets instances of subclasses compare equal to a
      // CodeDescriptor.
      if ( (object == null) || !(object instanceof CodeDescriptor) )
         return false;
      boolean eq = true;
      CodeDescriptor theObject  = (CodeDescriptor) object;
      // Only code decides equality: code "NYC" with name "New York" equals code "NYC" with a null
      // name.
      eq &= (code == null) ? theObject.code == null : code.equals(theObject.code); 
      return eq;
   }
   
   /**
    * Standard method
    * 
    * @return hashcode
    */
   public int hashCode()
   {
      int hc = 314159; // arbitray offset
      // Matches equals by hashing only code; a null code gives exactly 314159.
      hc += (code == null ? 0 : code.hashCode() );
      return hc;
   }

   /**
    * Standard method for externalization interface.
    * Null fields are flagged in a leading byte and not written.
    * 
    * @param in
    * @throws IOException
    * @throws ClassNotFoundException
    */
   public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException
   {
      byte nullOrNotNull[] = new byte[1];
      // The mask must be read before any field, since it tells which objects follow in the stream.
      in.readFully(nullOrNotNull);
      // Bit 0x01 set means code was null when written and no object follows for it; bit 0x02 plays
      // the same role for name.
      if ((nullOrNotNull[0] & 0x01) == 0)
         code = (String) in.readObject();
      else
         code = null;
      if ((nullOrNotNull[0] & 0x02) == 0)
         name = (String) in.readObject();
      else
         name = null;
   }
   
   /**
    * Standard method for externalization interface.
    * Null fields are flagged in a leading byte and not written.
    * 
    * @param out
    * @throws IOException
    */
   public void writeExternal(ObjectOutput out) throws IOException
   {
      byte nullOrNotNull[] = new byte[1];
      // Example: code "AB" and name null give mask 0x02, then a single writeObject of "AB".
      if (code == null)
          nullOrNotNull[0] |= 0x01;
      if (name == null)
          nullOrNotNull[0] |= 0x02;
      // The mask goes first, and fields follow in the order code then name, which readExternal
      // relies on.
      out.write(nullOrNotNull);
      if (code != null)
         out.writeObject(code);
      if (name != null)
         out.writeObject(name);
   }
   
   public static CodeDescriptor JiBX_RulesRetrieveRequest_newinstance_2_0(
      CodeDescriptor instance,
      org.jibx.runtime.impl.UnmarshallingContext ctx)
       throws org.jibx.runtime.JiBXException
   {
   // Reuses an instance JiBX already holds and creates a new one only when none is passed.
   if(instance == null) instance = new CodeDescriptor(); return instance;
   }
   public static CodeDescriptor JiBX_RulesRetrieveRequest_unmarshalAttr_2_0(
      CodeDescriptor instance,
      org.jibx.runtime.impl.UnmarshallingContext ctx)
       throws org.jibx.runtime.JiBXException
   {
   ctx.pushTrackedObject(instance);
   // The two-argument attributeText treats LocationCode as required, while the other hooks pass a
   // null default so a missing attribute leaves code null.
   instance.code = ctx.attributeText(null, "LocationCode");
   ctx.popObject();

      return instance;
   }
   public static void JiBX_RulesRetrieveRequest_marshalAttr_2_0(
      CodeDescriptor instance,
      org.jibx.runtime.impl.MarshallingContext ctx)
       throws org.jibx.runtime.JiBXException
   {
   ctx.pushObject(instance);
   // Writes code as the LocationCode attribute, the same attribute the RulesRetrieveRequest
   // unmarshal hook reads back.
   ctx.attribute(0, "LocationCode", instance.code);
   ctx.popObject();
   }
   public static boolean JiBX_RulesRetrieveRequest_attrTest_2_0(
      org.jibx.runtime.impl.UnmarshallingContext ctx)
       throws org.jibx.runtime.JiBXException
   {
   // Lets the binding check whether the element carries LocationCode before deciding to unmarshal
   // this object.
   return ctx.hasAttribute(null, "LocationCode");
   }
   public static CodeDescriptor JiBX_HotelRule_unmarshalAttr_2_0(
      CodeDescriptor instance,
      org.jibx.runtime.impl.UnmarshallingContext ctx)
       throws org.jibx.runtime.JiBXException
   {
   ctx.pushTrackedObject(instance);
   // With a null default, a missing Code attribute sets code to null and overwrites any earlier
   // value.
   instance.code = ctx.attributeText(null, "Code", null);
   ctx.popObject();

      return instance;
   }
   public static CodeDescriptor JiBX_HotelRule_unmarshalAttr_2_1(
      CodeDescriptor instance,
      org.jibx.runtime.impl.UnmarshallingContext ctx)
       throws org.jibx.runtime.JiBXException
   {
   ctx.pushTrackedObject(instance);
   instance.code = ctx.attributeText(null, "HotelCode", null);
   ctx.popObject();

      return instance;
   }
   public static CodeDescriptor JiBX_HotelRule_unmarshal_2_1(
      CodeDescriptor instance,
      org.jibx.runtime.impl.UnmarshallingContext ctx)
       throws org.jibx.runtime.JiBXException
   {
   ctx.pushObject(instance);
   // name comes from the element's text content rather than from an attribute.
   instance.name = ctx.parseContentText();
   ctx.popObject();

      return instance;
   }
   public static CodeDescriptor JiBX_HotelRule_unmarshalAttr_2_2(
      CodeDescriptor instance,
      org.jibx.runtime.impl.UnmarshallingContext ctx)
       throws org.jibx.runtime.JiBXException
   {
   ctx.pushTrackedObject(instance);
   String s=ctx.attributeText(null, "BusinessSrvcType", null);
   // A missing attribute leaves code null; otherwise the stored value is whatever
   // Conversion.deserializeHotelBusinessServicesCode returns for the attribute text.
   instance.code = (s==null)?null:s==null?null:Conversion.deserializeHotelBusinessServicesCode(s);
   ctx.popObject();

      return instance;
   }
   public static CodeDescriptor JiBX_HotelRule_unmarshalAttr_2_3(
      CodeDescriptor instance,
      org.jibx.runtime.impl.UnmarshallingContext ctx)
       throws org.jibx.runtime.JiBXException
   {
   ctx.pushTrackedObject(instance);
   String s=ctx.attributeText(null, "PropertyAmenityType", null);
   // Same pattern as the business service hook, with PropertyAmenityType converted through
   // Conversion.deserializeHotelFacilityCode.
   instance.code = (s==null)?null:s==null?null:Conversion.deserializeHotelFacilityCode(s);
   ctx.popObject();

      return instance;
   }
   public static CodeDescriptor JiBX_HotelRule_unmarshalAttr_2_4(
      CodeDescriptor instance,
      org.jibx.runtime.impl.UnmarshallingContext ctx)
       throws org.jibx.runtime.JiBXException
   {
   ctx.pushTrackedObject(instance);
   String s=ctx.attributeText(null, "PhysChallFeatureType", null);
   // Same pattern, converting PhysChallFeatureType through
   // Conversion.deserializePhysicallyChallengedServicesCode.
   instance.code = (s==null)?null:s==null?null:Conversion.deserializePhysicallyChallengedServicesCode(s);
   ctx.popObject();

      return instance;
   }
   public static CodeDescriptor JiBX_HotelRule_unmarshalAttr_2_5(
      CodeDescriptor instance,
      org.jibx.runtime.impl.UnmarshallingContext ctx)
       throws org.jibx.runtime.JiBXException
   {
   ctx.pushTrackedObject(instance);
   String s=ctx.attributeText(null, "RecreationSrvcType", null);
   // Same pattern, converting RecreationSrvcType through
   // Conversion.deserializeRecreationServicesCode.
   instance.code = (s==null)?null:s==null?null:Conversion.deserializeRecreationServicesCode(s);
   ctx.popObject();

      return instance;
   }
   public static CodeDescriptor JiBX_HotelRule_unmarshalAttr_2_6(
      CodeDescriptor instance,
      org.jibx.runtime.impl.UnmarshallingContext ctx)
       throws org.jibx.runtime.JiBXException
   {
   ctx.pushTrackedObject(instance);
   instance.code = ctx.attributeText(null, "RoomTypeCode", null);
   ctx.popObject();

      return instance;
   }
   public static CodeDescriptor JiBX_HotelRule_unmarshalAttr_2_7(
      CodeDescriptor instance,
      org.jibx.runtime.impl.UnmarshallingContext ctx)
       throws org.jibx.runtime.JiBXException
   {
   ctx.pushTrackedObject(instance);
   instance.code = ctx.attributeText(null, "RatePlanCode", null);
   ctx.popObject();

      return instance;
   }
   public static void JiBX_HotelRule_marshalAttr_2_7(
      CodeDescriptor instance,
      org.jibx.runtime.impl.MarshallingContext ctx)
       throws org.jibx.runtime.JiBXException
   {
   ctx.pushObject(instance);
   // A null code produces no Code attribute at all, so the element is written without it.
   if (instance.code != null) ctx.attribute(0, "Code", instance.code);
   ctx.popObject();
   }
   public static void JiBX_HotelRule_marshalAttr_2_8(
      CodeDescriptor instance,
      org.jibx.runtime.impl.MarshallingContext ctx)
       throws org.jibx.runtime.JiBXException
   {
   ctx.pushObject(instance);
   if (instance.code != null) ctx.attribute(0, "HotelCode", instance.code);
   ctx.popObject();
   }
   public static void JiBX_HotelRule_marshal_2_8(
      CodeDescriptor instance,
      org.jibx.runtime.impl.MarshallingContext ctx)
       throws org.jibx.runtime.JiBXException
   {
   ctx.pushObject(instance);
   // The text content is emitted only when name is non-null, so a null name leaves the element
   // without text.
   if (instance.name != null) ctx.content(instance.name);
   ctx.popObject();
   }
   public static void JiBX_HotelRule_marshalAttr_2_9(
      CodeDescriptor instance,
      org.jibx.runtime.impl.MarshallingContext ctx)
       throws org.jibx.runtime.JiBXException
   {
   ctx.pushObject(instance);
   // code is written as stored, with no Conversion call on the way out.
   if (instance.code != null) ctx.attribute(0, "BusinessSrvcType", instance.code);
   ctx.popObject();
   }
   public static void JiBX_HotelRule_marshalAttr_2_10(
      CodeDescriptor instance,
      org.jibx.runtime.impl.MarshallingContext ctx)
       throws org.jibx.runtime.JiBXException
   {
   ctx.pushObject(instance);
   if (instance.code != null) ctx.attribute(0, "PropertyAmenityType", instance.code);
   ctx.popObject();
   }
   public static void JiBX_HotelRule_marshalAttr_2_11(
      CodeDescriptor instance,
      org.jibx.runtime.impl.MarshallingContext ctx)
       throws org.jibx.runtime.JiBXException
   {
   ctx.pushObject(instance);
   if (instance.code != null) ctx.attribute(0, "PhysChallFeatureType", instance.code);
   ctx.popObject();
   }
   public static void JiBX_HotelRule_marshalAttr_2_12(
      CodeDescriptor instance,
      org.jibx.runtime.impl.MarshallingContext ctx)
       throws org.jibx.runtime.JiBXException
   {
   ctx.pushObject(instance);
   if (instance.code != null) ctx.attribute(0, "RecreationSrvcType", instance.code);
   ctx.popObject();
   }
   public static void JiBX_HotelRule_marshalAttr_2_13(
      CodeDescriptor instance,
      org.jibx.runtime.impl.MarshallingContext ctx)
       throws org.jibx.runtime.JiBXException
   {
   ctx.pushObject(instance);
   if (instance.code != null) ctx.attribute(0, "RoomTypeCode", instance.code);
   ctx.popObject();
   }
   public static void JiBX_HotelRule_marshalAttr_2_14(
      CodeDescriptor instance,
      org.jibx.runtime.impl.MarshallingContext ctx)
       throws org.jibx.runtime.JiBXException
   {
   ctx.pushObject(instance);
   if (instance.code != null) ctx.attribute(0, "RatePlanCode", instance.code);
   ctx.popObject();
   }
   public static CodeDescriptor JiBX_RuleManagement_unmarshalAttr_2_14(
      CodeDescriptor instance,
      org.jibx.runtime.impl.UnmarshallingContext ctx)
       throws org.jibx.runtime.JiBXException
   {
   ctx.pushTrackedObject(instance);
   // Reads the same LocationCode attribute as the RulesRetrieveRequest hook, but here it is
   // optional and a missing attribute gives a null code.
   instance.code = ctx.attributeText(null, "LocationCode", null);
   ctx.popObject();

      return instance;
   }
}
