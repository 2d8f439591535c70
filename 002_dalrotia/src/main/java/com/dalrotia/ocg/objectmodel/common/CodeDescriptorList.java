/*
 * Reads and writes code descriptor lists for JiBX binding code, with one element name per group.
 * Each group has an unqualified test and read method, an OTA-qualified test and read method, and a
 * write method. All of them pass a group number into one shared read loop and one shared write
 * loop, and that number picks the element name from ELEMENTS and the CodeDescriptor attribute
 * reader or writer. Method numbers follow a fixed offset: group g maps to HotelRule test and
 * unmarshal 3_g, binding test and unmarshal 3_(g+10), and marshal 3_(g+5).
 */
package com.dalrotia.ocg.objectmodel.common;

import java.util.ArrayList;

import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

/**
 * List of code descriptors, as the hotel rule holds its facilities, room types and rate codes.
 * Each group of the binding is an element that carries the code in an attribute of its own:
 * the four facility groups all fill and write the same list.
 */
public class CodeDescriptorList extends ArrayList<CodeDescriptor> {

   private static final long serialVersionUID = 1L;

   /**
    * Namespace URI passed by the OTA_ProfileRulesRetrieveRS methods; the HotelRule methods pass
    * null.
    */
   private static final String OTA_NS = "http://www.opentravel.org/OTA/2003/05";

   /** Element of each group, indexed as the unmarshal methods (3_0 to 3_5). */
   private static final String[] ELEMENTS = {"BusinessSrvcPref", "PropertyAmenityPref", "PhysChallFeaturePref",
      "RecreationSrvcPref", "RoomTypePref", "RatePlanPref"};

   /**
    * Reuses the given list, so that the facility groups add to one list; creates one otherwise.
    */
   public static CodeDescriptorList JiBX_HotelRule_newinstance_3_0(CodeDescriptorList instance,
      UnmarshallingContext ctx) throws JiBXException {
      // For example, after BusinessSrvcPref entries have been read into a list, passing that list
      // on makes the PropertyAmenityPref pass append its entries after them.
      if (instance == null) {
         instance = new CodeDescriptorList();
      }
      return instance;
   }

   /**
    * Group 0, BusinessSrvcPref, matched without a namespace; check this before calling
    * JiBX_HotelRule_unmarshal_3_0.
    */
   public static boolean JiBX_HotelRule_test_3_0(UnmarshallingContext ctx) throws JiBXException {
      return ctx.isAt(null, ELEMENTS[0]);
   }

   /**
    * Appends the run of group 0 elements to instance.
    */
   public static CodeDescriptorList JiBX_HotelRule_unmarshal_3_0(CodeDescriptorList instance,
      UnmarshallingContext ctx) throws JiBXException {
      return unmarshal(instance, ctx, null, 0);
   }

   /**
    * OTA-qualified test for group 0, paired with binding unmarshal 3_10.
    */
   public static boolean JiBX_OTA_ProfileRulesRetrieveRS_binding_test_3_10(UnmarshallingContext ctx)
      throws JiBXException {
      return ctx.isAt(OTA_NS, ELEMENTS[0]);
   }

   public static CodeDescriptorList JiBX_OTA_ProfileRulesRetrieveRS_binding_unmarshal_3_10(CodeDescriptorList instance,
      UnmarshallingContext ctx) throws JiBXException {
      return unmarshal(instance, ctx, OTA_NS, 0);
   }

   /**
    * Writes every entry as an empty BusinessSrvcPref element. The element name comes from the
    * group alone, not from the element an entry was read from.
    */
   public static void JiBX_HotelRule_marshal_3_5(CodeDescriptorList instance, MarshallingContext ctx)
      throws JiBXException {
      marshal(instance, ctx, 0);
   }

   /**
    * Group 1, PropertyAmenityPref, matched without a namespace.
    */
   public static boolean JiBX_HotelRule_test_3_1(UnmarshallingContext ctx) throws JiBXException {
      return ctx.isAt(null, ELEMENTS[1]);
   }

   public static CodeDescriptorList JiBX_HotelRule_unmarshal_3_1(CodeDescriptorList instance,
      UnmarshallingContext ctx) throws JiBXException {
      return unmarshal(instance, ctx, null, 1);
   }

   /**
    * Group 1 matched in the OTA namespace.
    */
   public static boolean JiBX_OTA_ProfileRulesRetrieveRS_binding_test_3_11(UnmarshallingContext ctx)
      throws JiBXException {
      return ctx.isAt(OTA_NS, ELEMENTS[1]);
   }

   public static CodeDescriptorList JiBX_OTA_ProfileRulesRetrieveRS_binding_unmarshal_3_11(CodeDescriptorList instance,
      UnmarshallingContext ctx) throws JiBXException {
      return unmarshal(instance, ctx, OTA_NS, 1);
   }

   /**
    * Writes all entries under the group 1 element name.
    */
   public static void JiBX_HotelRule_marshal_3_6(CodeDescriptorList instance, MarshallingContext ctx)
      throws JiBXException {
      marshal(instance, ctx, 1);
   }

   /**
    * Group 2, PhysChallFeaturePref, matched without a namespace. It is read with attribute reader
    * 2_4 and written with writer 2_11, because the switches add 2 and 9 to the group number.
    */
   public static boolean JiBX_HotelRule_test_3_2(UnmarshallingContext ctx) throws JiBXException {
      return ctx.isAt(null, ELEMENTS[2]);
   }

   public static CodeDescriptorList JiBX_HotelRule_unmarshal_3_2(CodeDescriptorList instance,
      UnmarshallingContext ctx) throws JiBXException {
      return unmarshal(instance, ctx, null, 2);
   }

   /**
    * Group 2 matched in the OTA namespace.
    */
   public static boolean JiBX_OTA_ProfileRulesRetrieveRS_binding_test_3_12(UnmarshallingContext ctx)
      throws JiBXException {
      return ctx.isAt(OTA_NS, ELEMENTS[2]);
   }

   public static CodeDescriptorList JiBX_OTA_ProfileRulesRetrieveRS_binding_unmarshal_3_12(CodeDescriptorList instance,
      UnmarshallingContext ctx) throws JiBXException {
      return unmarshal(instance, ctx, OTA_NS, 2);
   }

   /**
    * Writes all entries under the group 2 element name.
    */
   public static void JiBX_HotelRule_marshal_3_7(CodeDescriptorList instance, MarshallingContext ctx)
      throws JiBXException {
      marshal(instance, ctx, 2);
   }

   /**
    * Group 3, RecreationSrvcPref, matched without a namespace.
    */
   public static boolean JiBX_HotelRule_test_3_3(UnmarshallingContext ctx) throws JiBXException {
      return ctx.isAt(null, ELEMENTS[3]);
   }

   public static CodeDescriptorList JiBX_HotelRule_unmarshal_3_3(CodeDescriptorList instance,
      UnmarshallingContext ctx) throws JiBXException {
      return unmarshal(instance, ctx, null, 3);
   }

   /**
    * Group 3 matched in the OTA namespace.
    */
   public static boolean JiBX_OTA_ProfileRulesRetrieveRS_binding_test_3_13(UnmarshallingContext ctx)
      throws JiBXException {
      return ctx.isAt(OTA_NS, ELEMENTS[3]);
   }

   public static CodeDescriptorList JiBX_OTA_ProfileRulesRetrieveRS_binding_unmarshal_3_13(CodeDescriptorList instance,
      UnmarshallingContext ctx) throws JiBXException {
      return unmarshal(instance, ctx, OTA_NS, 3);
   }

   /**
    * Writes all entries under the group 3 element name.
    */
   public static void JiBX_HotelRule_marshal_3_8(CodeDescriptorList instance, MarshallingContext ctx)
      throws JiBXException {
      marshal(instance, ctx, 3);
   }

   /**
    * Group 4, RoomTypePref, matched without a namespace.
    */
   public static boolean JiBX_HotelRule_test_3_4(UnmarshallingContext ctx) throws JiBXException {
      return ctx.isAt(null, ELEMENTS[4]);
   }

   public static CodeDescriptorList JiBX_HotelRule_unmarshal_3_4(CodeDescriptorList instance,
      UnmarshallingContext ctx) throws JiBXException {
      return unmarshal(instance, ctx, null, 4);
   }

   /**
    * Group 4 matched in the OTA namespace.
    */
   public static boolean JiBX_OTA_ProfileRulesRetrieveRS_binding_test_3_14(UnmarshallingContext ctx)
      throws JiBXException {
      return ctx.isAt(OTA_NS, ELEMENTS[4]);
   }

   public static CodeDescriptorList JiBX_OTA_ProfileRulesRetrieveRS_binding_unmarshal_3_14(CodeDescriptorList instance,
      UnmarshallingContext ctx) throws JiBXException {
      return unmarshal(instance, ctx, OTA_NS, 4);
   }

   /**
    * Writes all entries under the group 4 element name.
    */
   public static void JiBX_HotelRule_marshal_3_9(CodeDescriptorList instance, MarshallingContext ctx)
      throws JiBXException {
      marshal(instance, ctx, 4);
   }

   /**
    * Group 5, RatePlanPref, matched without a namespace; it uses the default branch of both
    * switches.
    */
   public static boolean JiBX_HotelRule_test_3_5(UnmarshallingContext ctx) throws JiBXException {
      return ctx.isAt(null, ELEMENTS[5]);
   }

   public static CodeDescriptorList JiBX_HotelRule_unmarshal_3_5(CodeDescriptorList instance,
      UnmarshallingContext ctx) throws JiBXException {
      return unmarshal(instance, ctx, null, 5);
   }

   /**
    * Group 5 matched in the OTA namespace.
    */
   public static boolean JiBX_OTA_ProfileRulesRetrieveRS_binding_test_3_15(UnmarshallingContext ctx)
      throws JiBXException {
      return ctx.isAt(OTA_NS, ELEMENTS[5]);
   }

   public static CodeDescriptorList JiBX_OTA_ProfileRulesRetrieveRS_binding_unmarshal_3_15(CodeDescriptorList instance,
      UnmarshallingContext ctx) throws JiBXException {
      return unmarshal(instance, ctx, OTA_NS, 5);
   }

   /**
    * Writes all entries under the group 5 element name.
    */
   public static void JiBX_HotelRule_marshal_3_10(CodeDescriptorList instance, MarshallingContext ctx)
      throws JiBXException {
      marshal(instance, ctx, 5);
   }

   /**
    * Adds one CodeDescriptor per element of the group, its code read from the group's attribute.
    */
   private static CodeDescriptorList unmarshal(CodeDescriptorList instance, UnmarshallingContext ctx, String ns,
      int group) throws JiBXException {
      // The list stays pushed on the context's object stack while items are read and is popped
      // before returning.
      ctx.pushObject(instance);
      // The callers pass only group 0 to 5. Any other value fails here with
      // ArrayIndexOutOfBoundsException before the switch is reached, so the default branch only
      // ever serves group 5.
      String element = ELEMENTS[group];
      // Only a consecutive run of the group's elements is read; if none is present, the list is
      // returned unchanged.
      while (ctx.isAt(ns, element)) {
         ctx.parseToStartTag(ns, element);
         // Each element gets its own CodeDescriptor from the RulesRetrieveRequest factory, which
         // is given null.
         CodeDescriptor item = CodeDescriptor.JiBX_RulesRetrieveRequest_newinstance_2_0(null, ctx);
         // The attribute reader is numbered group + 2, so group 0 uses unmarshalAttr_2_2 and group
         // 5 uses unmarshalAttr_2_7, each reading its own group's attribute.
         switch (group) {
            case 0: CodeDescriptor.JiBX_HotelRule_unmarshalAttr_2_2(item, ctx); break;
            case 1: CodeDescriptor.JiBX_HotelRule_unmarshalAttr_2_3(item, ctx); break;
            case 2: CodeDescriptor.JiBX_HotelRule_unmarshalAttr_2_4(item, ctx); break;
            case 3: CodeDescriptor.JiBX_HotelRule_unmarshalAttr_2_5(item, ctx); break;
            case 4: CodeDescriptor.JiBX_HotelRule_unmarshalAttr_2_6(item, ctx); break;
            default: CodeDescriptor.JiBX_HotelRule_unmarshalAttr_2_7(item, ctx); break;
         }
         // Attributes have to be read before this call, while the start tag is still current.
         ctx.parsePastStartTag(ns, element);
         // Element content is skipped, so only the attribute reaches the item.
         ctx.parsePastCurrentEndTag(ns, element);
         instance.add(item);
      }
      ctx.popObject();
      return instance;
   }

   /**
    * Writes one empty element of the group per entry, in list order.
    */
   private static void marshal(CodeDescriptorList instance, MarshallingContext ctx, int group)
      throws JiBXException {
      ctx.pushObject(instance);
      for (CodeDescriptor item : instance) {
         // Each entry opens a start tag in namespace index 0, named for the group and left open
         // for the attribute.
         ctx.startTagAttributes(0, ELEMENTS[group]);
         // The writer is numbered group + 9, so group 0 uses marshalAttr_2_9 and group 5 uses
         // marshalAttr_2_14.
         switch (group) {
            case 0: CodeDescriptor.JiBX_HotelRule_marshalAttr_2_9(item, ctx); break;
            case 1: CodeDescriptor.JiBX_HotelRule_marshalAttr_2_10(item, ctx); break;
            case 2: CodeDescriptor.JiBX_HotelRule_marshalAttr_2_11(item, ctx); break;
            case 3: CodeDescriptor.JiBX_HotelRule_marshalAttr_2_12(item, ctx); break;
            case 4: CodeDescriptor.JiBX_HotelRule_marshalAttr_2_13(item, ctx); break;
            default: CodeDescriptor.JiBX_HotelRule_marshalAttr_2_14(item, ctx); break;
         }
         // The element is closed as empty because the entry carries only its attribute; an empty
         // list writes no elements.
         ctx.closeStartEmpty();
      }
      ctx.popObject();
   }
}
