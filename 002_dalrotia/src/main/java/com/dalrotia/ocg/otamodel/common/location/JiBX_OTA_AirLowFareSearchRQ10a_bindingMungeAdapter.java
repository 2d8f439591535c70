/*
 * Static JiBX helpers that move repeated sibling XML elements to and from Java collections for
 * several request and response bindings. Test methods report whether the parser is at a given
 * element. Most unmarshal methods push the target list or array onto the context's object stack,
 * loop while the current element matches, build each item through that item class's newinstance,
 * unmarshalAttr and unmarshal helpers, and pop the collection before returning it. Marshal methods
 * push the collection, open one start tag per item, let the item class write its attributes and
 * content, then close the tag. The class keeps no state; all parser and writer state lives in the
 * context passed in, and each push must be matched by a pop.
 */
package com.dalrotia.ocg.otamodel.common.location;
import com.dalrotia.ocg.otamodel.air.common.flightinfo.AdditionalField;
import com.dalrotia.ocg.otamodel.air.common.flightinfo.FlightSegment;
import com.dalrotia.ocg.otamodel.air.common.flightinfo.FlightSegment.BookingClassAvails;
import com.dalrotia.ocg.otamodel.air.common.flightinfo.OriginDestinationOption;
import com.dalrotia.ocg.otamodel.air.common.pricinginfo.AirFee;
import com.dalrotia.ocg.otamodel.air.common.pricinginfo.AirTax;
import com.dalrotia.ocg.otamodel.air.common.pricinginfo.FareInfo;
import com.dalrotia.ocg.otamodel.air.common.pricinginfo.FareInfo.FareInfo2;
import com.dalrotia.ocg.otamodel.air.common.pricinginfo.FareInfo.FareReference;
import com.dalrotia.ocg.otamodel.air.common.pricinginfo.PTC_FareBreakdown;
import com.dalrotia.ocg.otamodel.common.FormattedTextType;
import com.dalrotia.ocg.otamodel.common.FormattedTextType.SubSection;
import com.dalrotia.ocg.otamodel.common.FreeText;
import com.dalrotia.ocg.otamodel.common.transport.Equipment;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;
import com.dalrotia.ocg.otamodel.air.common.travelerinfo.AirPreferences;
import com.dalrotia.ocg.otamodel.air.common.travelerinfo.PassengerTypeQuantity;
import com.dalrotia.ocg.otamodel.air.lc2a.Association;
import com.dalrotia.ocg.otamodel.air.lc2a.Selection;
import com.dalrotia.ocg.otamodel.air.lc2a.Service;
import com.dalrotia.ocg.otamodel.common.company.CompanyPreferences;
import com.dalrotia.ocg.otamodel.common.pointofsale.Source;
import com.dalrotia.ocg.otamodel.common.transport.OriginDestinationInformation;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshallingContext;
import com.dalrotia.jcp.objectmodel.ruleservice.CustLoyalty;
import com.dalrotia.jcp.objectmodel.ruleservice.PaymentForm;
import com.dalrotia.ocg.otamodel.air.common.ProviderPref;
import com.dalrotia.ocg.otamodel.air.common.travelerinfo.AirTravelerAvail;
import com.dalrotia.ocg.otamodel.air.common.travelerinfo.NegotiatedFareCode;
import com.dalrotia.ocg.otamodel.common.Error;
import org.jibx.runtime.IMarshallable;
import org.jibx.runtime.Utility;
import com.dalrotia.ocg.otamodel.air.common.travelerinfo.AirTraveler;
import com.dalrotia.ocg.otamodel.air.common.travelerinfo.OtherServiceInfo;
import com.dalrotia.ocg.otamodel.air.common.travelerinfo.SeatRequest;
import com.dalrotia.ocg.otamodel.air.common.travelerinfo.SpecialReqDetails;
import com.dalrotia.ocg.otamodel.air.common.travelerinfo.SpecialServiceRequest;
import com.dalrotia.ocg.otamodel.common.payment.PaymentDetail;
import com.dalrotia.ocg.otamodel.common.person.Document;
import com.dalrotia.ocg.otamodel.air.common.AgencyContact;
import com.dalrotia.ocg.otamodel.air.common.AirReservation;
import com.dalrotia.ocg.otamodel.common.UniqueId;
import com.dalrotia.ocg.otamodel.common.contact.Phone;
import com.dalrotia.jcp.objectmodel.ruleservice.TravelSectorEnum;
import com.dalrotia.jcp.standard.business.ruleservice.command.binding.Conversion;
import com.dalrotia.ocg.otamodel.air.common.PricedItinerary;
import com.dalrotia.ocg.otamodel.air.lc2a.Apis;
import com.dalrotia.ocg.otamodel.air.lc2a.ApisAddress;
import com.dalrotia.ocg.otamodel.air.lc2a.ApisDocument;
import com.dalrotia.ocg.otamodel.air.lc2a.Mop;
import com.dalrotia.ocg.otamodel.air.lc2a.ServiceEligibilty;
import com.dalrotia.ocg.otamodel.air.lc2a.ServiceRange;
import com.dalrotia.ocg.otamodel.air.lc2a.ServiceValue;
import com.dalrotia.jcp.objectmodel.ruleservice.CompanyAgency;
import com.dalrotia.jcp.objectmodel.ruleservice.RulesSet;

// Binding helper methods that test, unmarshal and marshal the repeated elements
// of the air low fare search request.
public abstract class JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter {
   
   /**
    * Supplies the collection that a list-reading method fills. It returns the caller's list
    * unchanged when one is given, so existing entries are kept and new ones are appended after
    * them. When the reference is null it creates an empty ArrayList. The context argument is not
    * used; it is there only to match the shape of the other newinstance helpers.
    */
   public static ArrayList JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(ArrayList obj, UnmarshallingContext ctx) throws JiBXException {
        if (obj == null)
            obj = new ArrayList();
        return obj;
    }
    
   /**
    * Reports whether the parser is at a FlightSegment start tag in the shared namespace. It does
    * not consume the element, so a caller can use it to decide whether an optional FlightSegment
    * member should be read at all.
    */
   public static boolean JiBX_OTA_AirLowFareSearchRQ10a_binding_test_1_0(UnmarshallingContext ctx) throws JiBXException {
      return ctx.isAt("http://www.opentravel.org/OTA/2003/05", "FlightSegment");
   }

   /**
    * Reports whether the parser is at an Equipment start tag in the shared namespace, without
    * consuming it. A true result means unmarshal_1_1 will read at least one item.
    */
   public static boolean JiBX_OTA_AirLowFareSearchRQ10a_binding_test_1_1(UnmarshallingContext ctx) throws JiBXException {
      return ctx.isAt("http://www.opentravel.org/OTA/2003/05", "Equipment");
   }

   /**
    * Reads consecutive namespaced Equipment elements into the given list and returns that same
    * list. Each Equipment element carries only attributes here, so no child content is read. When
    * no Equipment element is next, the loop body never runs and the list comes back unchanged. The
    * list must not be null if at least one element is present, since items are added to it
    * directly.
    */
   public static ArrayList JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshal_1_1(ArrayList obj, UnmarshallingContext ctx)
      throws JiBXException {
        // Pushing the list makes it the current object on the context stack while its items are
        // built; the popObject after the loop must balance this push.
        ctx.pushTrackedObject((Object)obj);
        while (ctx.isAt("http://www.opentravel.org/OTA/2003/05", "Equipment")) {
            // Stopping at the start tag, rather than past it, keeps the element's attributes
            // available for unmarshalAttr on the next lines.
            ctx.parseToStartTag("http://www.opentravel.org/OTA/2003/05", "Equipment");
            
            // A null argument asks the item class to create a fresh Equipment, so every element
            // yields a separate object.
            Equipment entry = Equipment.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(null, ctx);
            entry = Equipment.JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshalAttr_1_0(entry, ctx);
            
            // Only after the attributes are read does the parser move into the element body;
            // reversing these two steps would lose access to the attributes.
            ctx.parsePastStartTag("http://www.opentravel.org/OTA/2003/05", "Equipment");
            
            // Consumes the closing Equipment tag so the next loop test sees the following sibling
            // instead of this element.
            ctx.parsePastCurrentEndTag("http://www.opentravel.org/OTA/2003/05", "Equipment");
            
            obj.add((Object)entry);
            
        }
        // Balances the push made before the loop; on a parse error the exception leaves the method
        // before this line runs.
        ctx.popObject();
        return obj;
    }
    
    /**
     * Reports whether a namespaced BookingClassAvails element is next, without consuming it.
     */
    public static boolean JiBX_OTA_AirLowFareSearchRQ10a_binding_test_1_2(UnmarshallingContext ctx) throws JiBXException {
      return ctx.isAt("http://www.opentravel.org/OTA/2003/05", "BookingClassAvails");
   }

   /**
    * Reads consecutive namespaced BookingClassAvails elements, nested FlightSegment types, into
    * the given list. Unlike the Equipment reader, each item has both attributes and child content,
    * so three phases run per element: attributes while at the start tag, then content after moving
    * past it, then the closing tag.
    */
   public static ArrayList JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshal_1_2(ArrayList obj, UnmarshallingContext ctx)
      throws JiBXException {
        ctx.pushTrackedObject((Object)obj);
        while (ctx.isAt("http://www.opentravel.org/OTA/2003/05", "BookingClassAvails")) {
            ctx.parseToStartTag("http://www.opentravel.org/OTA/2003/05", "BookingClassAvails");
            
            // The declared type and the call both name the nested FlightSegment.BookingClassAvails
            // class; the short name resolves through the import.
            FlightSegment.BookingClassAvails entry = BookingClassAvails.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(null, ctx);
            entry = BookingClassAvails.JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshalAttr_1_0(entry, ctx);
            
            ctx.parsePastStartTag("http://www.opentravel.org/OTA/2003/05", "BookingClassAvails");
            // Reads the child elements of this BookingClassAvails; it runs after parsePastStartTag
            // so the parser is inside the element body.
            entry = BookingClassAvails.JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshal_1_0(entry, ctx);
            // Closes this item before the loop checks for another BookingClassAvails sibling.
            ctx.parsePastCurrentEndTag("http://www.opentravel.org/OTA/2003/05", "BookingClassAvails");
            
            obj.add((Object)entry);
            
        }
        ctx.popObject();
        return obj;
    }
    
    /**
     * Same role as newinstance_1_0 but typed as List, for members declared with the interface
     * type. A passed list is returned as is; null becomes a new ArrayList.
     */
    public static List JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_2(List obj, UnmarshallingContext ctx) throws JiBXException {
        if (obj == null)
            obj = new ArrayList();
        return obj;
    }

    /**
     * Reads consecutive namespaced AdditionalField elements into a List, one attribute-only object
     * per element. Because the parameter is a List, any List implementation the caller holds can
     * be filled. An absent first element leaves the list untouched.
     */
    public static List JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshal_1_3(List obj, UnmarshallingContext ctx)
      throws JiBXException {
        ctx.pushTrackedObject((Object)obj);
        while (ctx.isAt("http://www.opentravel.org/OTA/2003/05", "AdditionalField")) {
            ctx.parseToStartTag("http://www.opentravel.org/OTA/2003/05", "AdditionalField");
           
            AdditionalField entry = AdditionalField.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(null, ctx);
            // All of an AdditionalField's data comes from its attributes; the element body is
            // skipped over by the two parse calls that follow.
            entry = AdditionalField.JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshalAttr_1_0(entry, ctx);
            
            ctx.parsePastStartTag("http://www.opentravel.org/OTA/2003/05", "AdditionalField");
            
            ctx.parsePastCurrentEndTag("http://www.opentravel.org/OTA/2003/05", "AdditionalField");
            
            obj.add((Object)entry);
            
        }
        ctx.popObject();
        return obj;
    }
    
    /**
     * Reads consecutive namespaced FlightSegment elements into the given list. Each segment's
     * attributes are read at the start tag and its nested content by FlightSegment's own unmarshal
     * helper, so this method only handles the outer tags and the looping.
     */
    public static ArrayList JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshal_1_4(ArrayList obj, UnmarshallingContext ctx)
      throws JiBXException {
        ctx.pushTrackedObject((Object)obj);
        while (ctx.isAt("http://www.opentravel.org/OTA/2003/05", "FlightSegment")) {
            ctx.parseToStartTag("http://www.opentravel.org/OTA/2003/05", "FlightSegment");
           
            FlightSegment entry = FlightSegment.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(null, ctx);
            entry = FlightSegment.JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshalAttr_1_0(entry, ctx);
            
            ctx.parsePastStartTag("http://www.opentravel.org/OTA/2003/05", "FlightSegment");
            // The returned object is reassigned because the content helper may hand back a
            // different instance than it was given.
            entry = FlightSegment.JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshal_1_0(entry, ctx);
            ctx.parsePastCurrentEndTag("http://www.opentravel.org/OTA/2003/05", "FlightSegment");
            
            obj.add((Object)entry);
            
        }
        ctx.popObject();
        return obj;
    }
    
    /**
     * Reads consecutive namespaced OriginDestinationOption elements. These items have no
     * attributes, so the method moves straight past the start tag and never stops at it with
     * parseToStartTag; the option's content helper then reads the nested elements.
     */
    public static ArrayList JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshal_1_5(ArrayList obj, UnmarshallingContext ctx)
      throws JiBXException {
        ctx.pushTrackedObject((Object)obj);
	    while (ctx.isAt("http://www.opentravel.org/OTA/2003/05","OriginDestinationOption")) {
	       ctx.parsePastStartTag("http://www.opentravel.org/OTA/2003/05", "OriginDestinationOption");
	       // The instance is created after the parser has moved past the start tag, which is
	       // harmless here because no attributes are read.
	       OriginDestinationOption entry = OriginDestinationOption.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(null, ctx);
	       entry = OriginDestinationOption.JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshal_1_0(entry,ctx);
	       // Closing the element here lets the while test examine the next sibling; without it the
	       // same start tag would never be left.
	       ctx.parsePastCurrentEndTag("http://www.opentravel.org/OTA/2003/05", "OriginDestinationOption");
	       obj.add((Object)entry);
	    }
	    ctx.popObject();
	    return obj;
	 }
    
    /**
     * Writes each Equipment object in the list as an empty namespaced Equipment element carrying
     * only attributes; it is the writing side of unmarshal_1_1. An empty list writes nothing. The
     * list is pushed so nested marshal helpers see it as the current object, and popped at the
     * end.
     */
    public static void JiBX_OTA_AirLowFareSearchRQ10a_binding_marshal_1_5(ArrayList obj, MarshallingContext ctx)
    	      throws JiBXException {
    	        ctx.pushObject((Object)obj);
    	        
    	        // The size is read once before the loop, so the list must not change while it is
    	        // being written.
    	        int length = obj.size() ;
     	        // The index starts at -1 and is pre-incremented in the test; for a size of 2 it
     	        // takes the values 0 and 1, and the third test (2 < 2) ends the loop.
     	        int itemIndex = -1 ;
     	        while (++itemIndex < length) {
     	            // A list entry that is not an Equipment would fail this cast with a
     	            // ClassCastException.
     	            Equipment entry = (Equipment) obj.get(itemIndex);
     	            // Opens the start tag and declares namespace index 3 on each item element,
     	            // leaving the tag open for attributes.
     	            ctx.startTagNamespaces(3, "Equipment", new int[] {3},new String[] {""});
     	            // Attributes can only be added while the start tag is still open, so this must
     	            // come before closeStartEmpty.
     	            Equipment.JiBX_OTA_AirLowFareSearchRQ10a_binding_marshalAttr_1_0((Equipment) entry, ctx);
     	            // Closes the tag as an empty element, since Equipment has no body in this
     	            // binding.
     	            ctx.closeStartEmpty();
     	        }
     	    
    	        ctx.popObject();
    	    }
    
    /**
     * Writes each BookingClassAvails object as a namespaced element with attributes and child
     * content; it mirrors unmarshal_1_2. Each item goes through four steps in fixed order: open
     * tag, attributes, close the start tag for content, write content, end tag.
     */
    public static void JiBX_OTA_AirLowFareSearchRQ10a_binding_marshal_1_6(ArrayList obj, MarshallingContext ctx)
    	      throws JiBXException {
    	        ctx.pushObject((Object)obj);
    	        
    	        int length = obj.size() ;
     	        int itemIndex = -1 ;
     	        while (++itemIndex < length) {
     	        	BookingClassAvails entry = (BookingClassAvails) obj.get(itemIndex);
     	           	ctx.startTagNamespaces(3, "BookingClassAvails", new int[] {3},new String[] {""});
     	        	BookingClassAvails.JiBX_OTA_AirLowFareSearchRQ10a_binding_marshalAttr_1_0((BookingClassAvails) entry, ctx);
     	        	// closeStartContent ends the start tag but leaves the element open, so the
     	        	// content written on the next line lands inside it.
     	        	ctx.closeStartContent();
     	        	BookingClassAvails.JiBX_OTA_AirLowFareSearchRQ10a_binding_marshal_1_0((BookingClassAvails) entry, ctx);
     	            // The end tag uses the same namespace index as the start tag so the element
     	            // nests correctly.
     	            ctx.endTag(3,"BookingClassAvails");   
     	        }
    	     
    	       
    	        ctx.popObject();
    	    }
    
    /**
     * Writes each AdditionalField in the list as an empty namespaced element with attributes,
     * walking the list through its iterator so any List implementation works. It is the writing
     * side of unmarshal_1_3. An empty list produces no output.
     */
    public static void JiBX_OTA_AirLowFareSearchRQ10a_binding_marshal_1_7(java.util.List list0, MarshallingContext ctx) throws JiBXException {
        ctx.pushObject(list0);
        Iterator li1 = list0.iterator();
        while (li1.hasNext()) {
        	AdditionalField entry = (AdditionalField) li1.next();
	        ctx.startTagNamespaces(3, "AdditionalField", new int[] {3},new String[] {""});
            AdditionalField.JiBX_OTA_AirLowFareSearchRQ10a_binding_marshalAttr_1_0((AdditionalField) entry, ctx);
            ctx.closeStartEmpty();
        }
        ctx.popObject();
    }
    
    /**
     * Writes each FlightSegment as a namespaced element: attributes first, then the start tag is
     * closed for content, FlightSegment's own helper writes the nested elements, and the end tag
     * closes it. Pairs with unmarshal_1_4.
     */
    public static void JiBX_OTA_AirLowFareSearchRQ10a_binding_marshal_1_8(ArrayList obj, MarshallingContext ctx)
    	      throws JiBXException {
    	        ctx.pushObject((Object)obj);
    	        
    	        int length = obj.size() ;
     	        int itemIndex = -1 ;
     	        while (++itemIndex < length) {
     	            FlightSegment entry = (FlightSegment) obj.get(itemIndex);
     	           	ctx.startTagNamespaces(3, "FlightSegment", new int[] {3},new String[] {""});
     	        	FlightSegment.JiBX_OTA_AirLowFareSearchRQ10a_binding_marshalAttr_1_0((FlightSegment) entry, ctx);
     	        	ctx.closeStartContent();
     	        	// Nested content is written only after closeStartContent, otherwise it would
     	        	// be emitted inside the open start tag.
     	        	FlightSegment.JiBX_OTA_AirLowFareSearchRQ10a_binding_marshal_1_0((FlightSegment) entry, ctx);
     	            ctx.endTag(3,"FlightSegment");
     	           	     	           
     	        }
    	     
    	       
    	        ctx.popObject();
    	    }
    
    /**
     * Writes each OriginDestinationOption as a namespaced element with content only; it mirrors
     * unmarshal_1_5. Because there are no attributes, the start tag is closed for content in the
     * same chained call that opens it.
     */
    public static void JiBX_OTA_AirLowFareSearchRQ10a_binding_marshal_1_9(ArrayList obj, MarshallingContext ctx)
  	      throws JiBXException {
  	        ctx.pushObject((Object)obj);
  	        
  	        int length = obj.size() ;
   	        int itemIndex = -1 ;
   	        while (++itemIndex < length) {
   	        	OriginDestinationOption entry = (OriginDestinationOption) obj.get(itemIndex);
   	           	// startTagNamespaces returns the context, which allows closeStartContent to be
   	           	// chained directly.
   	           	ctx.startTagNamespaces(3, "OriginDestinationOption", new int[] {3},new String[] {""}).closeStartContent();
   	        	OriginDestinationOption.JiBX_OTA_AirLowFareSearchRQ10a_binding_marshal_1_0((OriginDestinationOption) entry, ctx);
   	        	ctx.endTag(3,"OriginDestinationOption");
   	        }

  	       
  	        ctx.popObject();
  	    }
    
    /**
     * Reads consecutive FreeText items into the list, using FreeText's own test to decide whether
     * another is next. No tags are parsed here, so the FreeText unmarshal helper handles the whole
     * element, tags included. The newinstance call runs first as the inner argument, giving each
     * item a new object. A list that already holds entries keeps them.
     */
    public static ArrayList JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshal_1_9(ArrayList obj, UnmarshallingContext ctx) throws JiBXException {
        ctx.pushTrackedObject((Object)obj);
        while (FreeText.JiBX_OTA_AirLowFareSearchRQ10a_binding_test_1_0(ctx))
           obj.add((Object)FreeText.JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshal_1_0(FreeText.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(null, ctx), ctx));
        ctx.popObject();
        return obj;
    }
    
    /**
     * Writes each FreeText in the list by delegating the whole element, tags included, to
     * FreeText's marshal helper. The loop test ++i - length < 0 works like ++i < length: for three
     * items i takes 0, 1 and 2, then 3 - 3 = 0 stops it. An empty list writes nothing.
     */
    public static void JiBX_OTA_AirLowFareSearchRQ10a_binding_marshal_1_10(ArrayList arrayList2, MarshallingContext ctx) throws JiBXException {
        ctx.pushObject(arrayList2);
        int i = -1;
        for (int length = arrayList2.size(); ++i - length < 0;) FreeText.JiBX_OTA_AirLowFareSearchRQ10a_binding_marshal_1_0((FreeText) arrayList2.get(i), ctx);
        ctx.popObject();
    }
    
    /**
     * Reads AirTax items by looking up the unmarshaller registered for the AirTax class name.
     * isPresent tells whether that mapping's element is next; unmarshal with a null target creates
     * a new AirTax and consumes its element. The loop ends at the first element that does not
     * belong to that mapping.
     */
    public static ArrayList JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshal_1_10(ArrayList obj, UnmarshallingContext ctx) throws JiBXException {
        ctx.pushTrackedObject((Object)obj);
        // The lookup by class name runs twice per item; passing null asks the unmarshaller to
        // create the object instead of filling an existing one.
        while (ctx.getUnmarshaller("com.dalrotia.ocg.otamodel.air.common.pricinginfo.AirTax").isPresent(ctx))
           obj.add((AirTax)ctx.getUnmarshaller("com.dalrotia.ocg.otamodel.air.common.pricinginfo.AirTax").unmarshal(null, ctx));
        ctx.popObject();
        return obj;
    }
    
    /**
     * Same pattern as the AirTax reader, but for the mapping registered under the AirFee class
     * name. Each present AirFee element becomes one new object added to the list, and reading
     * stops at the first element that mapping does not recognise.
     */
    public static ArrayList JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshal_1_11(ArrayList obj, UnmarshallingContext ctx) throws JiBXException {
    	ctx.pushTrackedObject((Object)obj);
    	while (ctx.getUnmarshaller("com.dalrotia.ocg.otamodel.air.common.pricinginfo.AirFee").isPresent(ctx))
    	   obj.add((AirFee)ctx.getUnmarshaller("com.dalrotia.ocg.otamodel.air.common.pricinginfo.AirFee").unmarshal(null, ctx));
    	ctx.popObject();
        return obj;
    }
    
    /**
     * Reads consecutive namespaced PTC_FareBreakdown elements. They carry no attributes, so the
     * method moves directly into each element body and lets PTC_FareBreakdown's content helper
     * read the nested data before closing the element.
     */
    public static ArrayList JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshal_1_12(ArrayList obj, UnmarshallingContext ctx) throws JiBXException {
        ctx.pushTrackedObject((Object)obj);
        while (ctx.isAt("http://www.opentravel.org/OTA/2003/05", "PTC_FareBreakdown")) {
        	ctx.parsePastStartTag("http://www.opentravel.org/OTA/2003/05", "PTC_FareBreakdown");
        	PTC_FareBreakdown entry = PTC_FareBreakdown.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(null, ctx);
        	entry = PTC_FareBreakdown.JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshal_1_0(entry, ctx);
        	ctx.parsePastCurrentEndTag("http://www.opentravel.org/OTA/2003/05","PTC_FareBreakdown");
        	obj.add((Object)entry);
        }
        ctx.popObject();
        return obj;
    }
    
    /**
     * Reports whether a namespaced FareInfo element is next, without consuming it.
     */
    public static boolean JiBX_OTA_AirLowFareSearchRQ10a_binding_test_1_13(UnmarshallingContext ctx) throws JiBXException {
    	  return ctx.isAt("http://www.opentravel.org/OTA/2003/05", "FareInfo");
    }

    /**
     * Reads consecutive namespaced FareReference elements, nested FareInfo types, each with
     * attributes read at the start tag and content read inside it. An absent first FareReference
     * leaves the list as it was.
     */
    public static ArrayList JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshal_1_13(ArrayList obj, UnmarshallingContext ctx)
      throws JiBXException {
        ctx.pushTrackedObject((Object)obj);
        while (ctx.isAt("http://www.opentravel.org/OTA/2003/05", "FareReference")) {
            ctx.parseToStartTag("http://www.opentravel.org/OTA/2003/05", "FareReference");
            
            FareReference entry = FareReference.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(null, ctx);
            entry = FareReference.JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshalAttr_1_0(entry, ctx);
            
            ctx.parsePastStartTag("http://www.opentravel.org/OTA/2003/05", "FareReference");
            entry = FareReference.JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshal_1_0(entry, ctx);
            ctx.parsePastCurrentEndTag("http://www.opentravel.org/OTA/2003/05", "FareReference");
            
            obj.add((Object)entry);
            
        }
        ctx.popObject();
        return obj;
    }
    /**
     * Reads consecutive namespaced FareInfo elements into FareInfo2 objects. Here FareInfo has no
     * attributes, so the parser moves straight into each body. unmarshal_1_18 reads the same
     * element name into FareInfo objects with attributes; which one applies depends on the caller.
     */
    public static ArrayList JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshal_1_14(ArrayList obj, UnmarshallingContext ctx) throws JiBXException {
    	ctx.pushTrackedObject((Object)obj);
    	while (ctx.isAt("http://www.opentravel.org/OTA/2003/05","FareInfo")) {
    		ctx.parsePastStartTag("http://www.opentravel.org/OTA/2003/05", "FareInfo");
    		FareInfo2 entry = FareInfo2.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(null, ctx);
    		entry = FareInfo2.JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshal_1_0(entry, ctx);
    		ctx.parsePastCurrentEndTag("http://www.opentravel.org/OTA/2003/05", "FareInfo");
    		// The item is added without a cast to Object; the list is raw, so any type is
    		// accepted.
    		obj.add(entry);
    	}
    	ctx.popObject();
    	return obj;
    }
    
    
    /**
     * Reads consecutive namespaced Paragraph elements into FormattedTextType.Paragraph objects.
     * Paragraphs carry no attributes here, so each is entered directly and its body is read by the
     * Paragraph content helper.
     */
    public static ArrayList JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshal_1_15(ArrayList obj, UnmarshallingContext ctx) throws JiBXException {
    	ctx.pushTrackedObject((Object)obj);
    	while (ctx.isAt("http://www.opentravel.org/OTA/2003/05","Paragraph")) {
    		ctx.parsePastStartTag("http://www.opentravel.org/OTA/2003/05", "Paragraph");
    		FormattedTextType.Paragraph entry = FormattedTextType.Paragraph.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(null, ctx);
    		entry = FormattedTextType.Paragraph.JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshal_1_0(entry, ctx);
    		ctx.parsePastCurrentEndTag("http://www.opentravel.org/OTA/2003/05", "Paragraph");
    		obj.add(entry);
    	}
    	ctx.popObject();
    	return obj;
    }
    
    /**
     * Reads consecutive namespaced SubSection elements into FormattedTextType.SubSection objects,
     * reading attributes at the start tag and nested content inside the element, then closing it
     * before checking for the next sibling.
     */
    public static ArrayList JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshal_1_16(ArrayList obj, UnmarshallingContext ctx)
      throws JiBXException {
        ctx.pushTrackedObject((Object)obj);
        while (ctx.isAt("http://www.opentravel.org/OTA/2003/05", "SubSection")) {
            ctx.parseToStartTag("http://www.opentravel.org/OTA/2003/05", "SubSection");
            
            SubSection entry = SubSection.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(null, ctx);
            entry = SubSection.JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshalAttr_1_0(entry, ctx);
            
            ctx.parsePastStartTag("http://www.opentravel.org/OTA/2003/05", "SubSection");
            entry = SubSection.JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshal_1_0(entry, ctx);
            ctx.parsePastCurrentEndTag("http://www.opentravel.org/OTA/2003/05", "SubSection");
            
            obj.add((Object)entry);
            
        }
        ctx.popObject();
        return obj;
    }
    
    /**
     * Reads AirTax items through the unmarshaller registered for the AirTax class name, like
     * unmarshal_1_10, but adds the returned object without casting it. The loop stops at the first
     * element that mapping does not claim.
     */
    public static ArrayList JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshal_1_17(ArrayList obj, UnmarshallingContext ctx) throws JiBXException {
    	ctx.pushTrackedObject((Object)obj);
    	while (ctx.getUnmarshaller("com.dalrotia.ocg.otamodel.air.common.pricinginfo.AirTax").isPresent(ctx))
    	   obj.add(ctx.getUnmarshaller("com.dalrotia.ocg.otamodel.air.common.pricinginfo.AirTax").unmarshal(null, ctx));
    	ctx.popObject();
        return obj;
    }
    
    /**
     * Reads consecutive namespaced FareInfo elements into FareInfo objects, with attributes taken
     * from the start tag and child content read inside it. This is the attribute-bearing
     * counterpart to unmarshal_1_14.
     */
    public static ArrayList JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshal_1_18(ArrayList obj, UnmarshallingContext ctx)
      throws JiBXException {
        ctx.pushTrackedObject((Object)obj);
        while (ctx.isAt("http://www.opentravel.org/OTA/2003/05", "FareInfo")) {
            ctx.parseToStartTag("http://www.opentravel.org/OTA/2003/05", "FareInfo");
            
            FareInfo entry = FareInfo.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(null, ctx);
            entry = FareInfo.JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshalAttr_1_0(entry, ctx);
            
            ctx.parsePastStartTag("http://www.opentravel.org/OTA/2003/05", "FareInfo");
            // Content is read only after parsePastStartTag has moved inside the FareInfo element.
            entry = FareInfo.JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshal_1_0(entry, ctx);
            ctx.parsePastCurrentEndTag("http://www.opentravel.org/OTA/2003/05", "FareInfo");
            
            obj.add((Object)entry);
            
        }
        ctx.popObject();
        return obj;
    }

    /**
     * Reports whether a namespaced Selection element is next, without consuming it.
     */
    public static boolean JiBX_OTA_AirLowFareSearchRQ10a_binding_test_1_18(UnmarshallingContext ctx) throws JiBXException {
        return ctx.isAt("http://www.opentravel.org/OTA/2003/05", "Selection");
    }

    /**
     * Reports whether a namespaced Association element is next. The cast only changes the static
     * type to the interface; the same context object answers the call.
     */
    public static boolean JiBX_OTA_AirLowFareSearchRQ10a_binding_test_1_19(UnmarshallingContext param)
        throws JiBXException
    {
        IUnmarshallingContext ictx = (IUnmarshallingContext)param;
        return ictx.isAt("http://www.opentravel.org/OTA/2003/05", "Association");
    }

    /**
     * Reports whether a namespaced PassengerTypeQuantity element is next, through the interface
     * view of the context.
     */
    public static boolean JiBX_OTA_AirLowFareSearchRQ10a_binding_test_1_20(UnmarshallingContext param)
        throws JiBXException
    {
        IUnmarshallingContext ictx = (IUnmarshallingContext)param;
        return ictx.isAt("http://www.opentravel.org/OTA/2003/05", "PassengerTypeQuantity");
    }

    /**
     * Reads consecutive namespaced PassengerTypeQuantity elements into the list, each built from
     * its attributes only. The loop runs until the done flag is set, which happens at the first
     * element that is not a PassengerTypeQuantity; for an empty run the flag is set on the first
     * pass and nothing is added.
     */
    public static List JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshal_1_20(List obj, UnmarshallingContext param)
        throws JiBXException
    {
        boolean done0 = false;
        PassengerTypeQuantity new1;
        IUnmarshallingContext ictx = (IUnmarshallingContext)param;
        param.pushTrackedObject(obj);
        while(!done0) {
            // The first non-matching element sets done0 instead of breaking, ending the loop on
            // the next test.
            if(((IUnmarshallingContext)(ictx)).isAt("http://www.opentravel.org/OTA/2003/05",
                "PassengerTypeQuantity")) {
                param.parseToStartTag("http://www.opentravel.org/OTA/2003/05", "PassengerTypeQuantity");
                new1 = PassengerTypeQuantity.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(null,
        param);
                // The attributes are read with the _1_1 attribute helper of PassengerTypeQuantity,
                // chosen by this binding for this element.
                new1 = PassengerTypeQuantity.JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshalAttr_1_1
        (new1, (param));
                param.parsePastStartTag("http://www.opentravel.org/OTA/2003/05", "PassengerTypeQuantity");
                // Consumes the closing tag; no child content is read for this element.
                param.parsePastCurrentEndTag("http://www.opentravel.org/OTA/2003/05", "PassengerTypeQuantity")
        ;
                obj.add(new1);
            } else {
                done0 = true;
            }
        }
        param.popObject();
        return obj;
    }

    /**
     * Reads consecutive namespaced Association elements, each with attributes from the start tag
     * and child content from inside the element. The done flag ends the loop at the first sibling
     * with another name.
     */
    public static ArrayList JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshal_1_21(ArrayList obj, UnmarshallingContext param)
        throws JiBXException
    {
        boolean done0 = false;
        Association new1;
        IUnmarshallingContext ictx = (IUnmarshallingContext)param;
        param.pushTrackedObject(obj);
        while(!done0) {
            if(((IUnmarshallingContext)(ictx)).isAt("http://www.opentravel.org/OTA/2003/05",
                "Association")) {
                param.parseToStartTag("http://www.opentravel.org/OTA/2003/05", "Association");
                new1 = Association.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(null, param);
                new1 = Association.JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshalAttr_1_0(new1, (param));
                param.parsePastStartTag("http://www.opentravel.org/OTA/2003/05", "Association");
                // Child content is read after moving past the start tag and before the closing tag
                // is consumed.
                new1 = Association.JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshal_1_0(new1, param);
                param.parsePastCurrentEndTag("http://www.opentravel.org/OTA/2003/05", "Association");
                obj.add(new1);
            } else {
                done0 = true;
            }
        }
        param.popObject();
        return obj;
    }

    /**
     * Reads consecutive namespaced Selection elements. Selections carry no attributes, so the
     * parser moves straight past each start tag and the Selection content helper reads the body.
     */
    public static List JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshal_1_22(List obj, UnmarshallingContext param)
        throws JiBXException
    {
        boolean done0 = false;
        Selection new1;
        IUnmarshallingContext ictx = (IUnmarshallingContext)param;
        param.pushTrackedObject(obj);
        while(!done0) {
            if(((IUnmarshallingContext)(ictx)).isAt("http://www.opentravel.org/OTA/2003/05",
                "Selection")) {
                param.parsePastStartTag("http://www.opentravel.org/OTA/2003/05", "Selection");
                new1 = Selection.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(null, param);
                new1 = Selection.JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshal_1_0(new1, param);
                param.parsePastCurrentEndTag("http://www.opentravel.org/OTA/2003/05", "Selection");
                obj.add(new1);
            } else {
                done0 = true;
            }
        }
        param.popObject();
        return obj;
    }

    /**
     * Reads consecutive namespaced Service elements, each with attributes and child content. The
     * three parse calls frame the two helper calls so that attributes are read at the start tag
     * and content inside the element.
     */
    public static ArrayList JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshal_1_23(ArrayList obj, UnmarshallingContext param)
        throws JiBXException
    {
        boolean done0 = false;
        Service new1;
        IUnmarshallingContext ictx = (IUnmarshallingContext)param;
        param.pushTrackedObject(obj);
        while(!done0) {
            if(((IUnmarshallingContext)(ictx)).isAt("http://www.opentravel.org/OTA/2003/05",
                "Service")) {
                param.parseToStartTag("http://www.opentravel.org/OTA/2003/05", "Service");
                new1 = Service.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(null, param);
                new1 = Service.JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshalAttr_1_0(new1, (param));
                param.parsePastStartTag("http://www.opentravel.org/OTA/2003/05", "Service");
                new1 = Service.JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshal_1_0(new1, param);
                param.parsePastCurrentEndTag("http://www.opentravel.org/OTA/2003/05", "Service");
                obj.add(new1);
            } else {
                done0 = true;
            }
        }
        param.popObject();
        return obj;
    }

    /**
     * Writes each AirTax in the list through the marshaller registered for the AirTax class name,
     * which writes the whole element. The loop test ++i0 - size0 < 0 behaves like ++i0 < size0;
     * with two items i0 takes 0 and 1. An empty list writes nothing beyond the push and pop.
     */
    public static void JiBX_OTA_AirLowFareSearchRQ10a_binding_marshal_1_23(ArrayList obj, MarshallingContext param)
        throws JiBXException
    {
        int i0, size0;
        AirTax a0;
        IMarshallingContext ctx = (IMarshallingContext)param;
        param.pushObject(obj);
        for(i0 = -1, size0 = obj.size(); ++i0 - size0 < 0;) {
            a0 = (AirTax)obj.get(i0);
            ctx.getMarshaller("com.dalrotia.ocg.otamodel.air.common.pricinginfo.AirTax").marshal(a0, ctx);
        }
        param.popObject();
    }

    /**
     * Writes each AirFee through the marshaller registered under the AirFee class name; that
     * marshaller produces the complete element, so no tags are written here.
     */
    public static void JiBX_OTA_AirLowFareSearchRQ10a_binding_marshal_1_24(ArrayList obj, MarshallingContext param)
        throws JiBXException
    {
        int i0, size0;
        AirFee a0;
        IMarshallingContext ctx = (IMarshallingContext)param;
        param.pushObject(obj);
        for(i0 = -1, size0 = obj.size(); ++i0 - size0 < 0;) {
            a0 = (AirFee)obj.get(i0);
            ctx.getMarshaller("com.dalrotia.ocg.otamodel.air.common.pricinginfo.AirFee").marshal(a0, ctx);
        }
        param.popObject();
    }

    /**
     * Writes each PTC_FareBreakdown as a namespaced element with no attributes: the start tag is
     * opened and closed for content in one chain, the content helper writes the body, and the end
     * tag closes it. Mirrors unmarshal_1_12.
     */
    public static void JiBX_OTA_AirLowFareSearchRQ10a_binding_marshal_1_25(ArrayList obj, MarshallingContext param)
        throws JiBXException
    {
        int i0, size0;
        PTC_FareBreakdown a0;
        param.pushObject(obj);
        for(i0 = -1, size0 = obj.size(); ++i0 - size0 < 0;) {
            a0 = (PTC_FareBreakdown)obj.get(i0);
            param.startTagNamespaces(3, "PTC_FareBreakdown", new int[] {3}, new String[] {
                ""}).closeStartContent();
            PTC_FareBreakdown.JiBX_OTA_AirLowFareSearchRQ10a_binding_marshal_1_0(a0, param);
            param.endTag(3, "PTC_FareBreakdown");
        }
        param.popObject();
    }

    /**
     * Writes each FareReference as a namespaced element, with attributes written while the start
     * tag is open and content written after closeStartContent. Mirrors unmarshal_1_13.
     */
    public static void JiBX_OTA_AirLowFareSearchRQ10a_binding_marshal_1_26(ArrayList obj, MarshallingContext param)
        throws JiBXException
    {
        int i0, size0;
        FareInfo.FareReference a0;
        param.pushObject(obj);
        for(i0 = -1, size0 = obj.size(); ++i0 - size0 < 0;) {
            a0 = (FareInfo.FareReference)obj.get(i0);
            param.startTagNamespaces(3, "FareReference", new int[] {3}, new String[] {""});
            FareInfo.FareReference.JiBX_OTA_AirLowFareSearchRQ10a_binding_marshalAttr_1_0(a0, param);
            param.closeStartContent();
            FareInfo.FareReference.JiBX_OTA_AirLowFareSearchRQ10a_binding_marshal_1_0(a0, param);
            param.endTag(3, "FareReference");
        }
        param.popObject();
    }

    /**
     * Writes each FareInfo2 as a namespaced FareInfo element without attributes, the writing side
     * of unmarshal_1_14. The start tag is closed for content at once, then the body is written and
     * the element closed.
     */
    public static void JiBX_OTA_AirLowFareSearchRQ10a_binding_marshal_1_27(ArrayList obj, MarshallingContext param)
        throws JiBXException
    {
        int i0, size0;
        FareInfo.FareInfo2 a0;
        param.pushObject(obj);
        for(i0 = -1, size0 = obj.size(); ++i0 - size0 < 0;) {
            a0 = (FareInfo.FareInfo2)obj.get(i0);
            param.startTagNamespaces(3, "FareInfo", new int[] {3}, new String[] {""}).closeStartContent();
            FareInfo.FareInfo2.JiBX_OTA_AirLowFareSearchRQ10a_binding_marshal_1_0(a0, param);
            param.endTag(3, "FareInfo");
        }
        param.popObject();
    }

    /**
     * Writes each Paragraph as a namespaced element with content only, mirroring unmarshal_1_15.
     */
    public static void JiBX_OTA_AirLowFareSearchRQ10a_binding_marshal_1_28(ArrayList obj, MarshallingContext param)
        throws JiBXException
    {
        int i0, size0;
        FormattedTextType.Paragraph a0;
        param.pushObject(obj);
        for(i0 = -1, size0 = obj.size(); ++i0 - size0 < 0;) {
            a0 = (FormattedTextType.Paragraph)obj.get(i0);
            param.startTagNamespaces(3, "Paragraph", new int[] {3}, new String[] {
                ""}).closeStartContent();
            FormattedTextType.Paragraph.JiBX_OTA_AirLowFareSearchRQ10a_binding_marshal_1_0(a0, param);
            param.endTag(3, "Paragraph");
        }
        param.popObject();
    }

    /**
     * Writes each SubSection as a namespaced element with attributes and then content, mirroring
     * unmarshal_1_16.
     */
    public static void JiBX_OTA_AirLowFareSearchRQ10a_binding_marshal_1_29(ArrayList obj, MarshallingContext param)
        throws JiBXException
    {
        int i0, size0;
        FormattedTextType.SubSection a0;
        param.pushObject(obj);
        for(i0 = -1, size0 = obj.size(); ++i0 - size0 < 0;) {
            a0 = (FormattedTextType.SubSection)obj.get(i0);
            param.startTagNamespaces(3, "SubSection", new int[] {3}, new String[] {""});
            FormattedTextType.SubSection.JiBX_OTA_AirLowFareSearchRQ10a_binding_marshalAttr_1_0(a0, param);
            param.closeStartContent();
            FormattedTextType.SubSection.JiBX_OTA_AirLowFareSearchRQ10a_binding_marshal_1_0(a0, param);
            param.endTag(3, "SubSection");
        }
        param.popObject();
    }

    /**
     * Writes each FareInfo as a namespaced FareInfo element with attributes and content, the
     * writing side of unmarshal_1_18.
     */
    public static void JiBX_OTA_AirLowFareSearchRQ10a_binding_marshal_1_30(ArrayList obj, MarshallingContext param)
        throws JiBXException
    {
        int i0, size0;
        FareInfo a0;
        param.pushObject(obj);
        for(i0 = -1, size0 = obj.size(); ++i0 - size0 < 0;) {
            a0 = (FareInfo)obj.get(i0);
            param.startTagNamespaces(3, "FareInfo", new int[] {3}, new String[] {""});
            FareInfo.JiBX_OTA_AirLowFareSearchRQ10a_binding_marshalAttr_1_0(a0, param);
            param.closeStartContent();
            FareInfo.JiBX_OTA_AirLowFareSearchRQ10a_binding_marshal_1_0(a0, param);
            param.endTag(3, "FareInfo");
        }
        param.popObject();
    }

    /**
     * Writes each PassengerTypeQuantity as an empty namespaced element holding only attributes,
     * walking any List through its iterator. It uses the _1_2 attribute writer of
     * PassengerTypeQuantity.
     */
    public static void JiBX_OTA_AirLowFareSearchRQ10a_binding_marshal_1_31(List obj, MarshallingContext param)
        throws JiBXException
    {
        Iterator iter0;
        PassengerTypeQuantity a0;
        param.pushObject(obj);
        for(iter0 = obj.iterator(); iter0.hasNext();) {
            a0 = (PassengerTypeQuantity)iter0.next();
            param.startTagNamespaces(3, "PassengerTypeQuantity", new int[] {3}, new String[] {""});
            PassengerTypeQuantity.JiBX_OTA_AirLowFareSearchRQ10a_binding_marshalAttr_1_2(a0, param);
            param.closeStartEmpty();
        }
        param.popObject();
    }

    /**
     * Writes each Association as a namespaced element, attributes first and nested content after
     * the start tag is closed, mirroring unmarshal_1_21.
     */
    public static void JiBX_OTA_AirLowFareSearchRQ10a_binding_marshal_1_32(ArrayList obj, MarshallingContext param)
        throws JiBXException
    {
        int i0, size0;
        Association a0;
        param.pushObject(obj);
        for(i0 = -1, size0 = obj.size(); ++i0 - size0 < 0;) {
            a0 = (Association)obj.get(i0);
            param.startTagNamespaces(3, "Association", new int[] {3}, new String[] {""});
            Association.JiBX_OTA_AirLowFareSearchRQ10a_binding_marshalAttr_1_0(a0, param);
            param.closeStartContent();
            Association.JiBX_OTA_AirLowFareSearchRQ10a_binding_marshal_1_0(a0, param);
            param.endTag(3, "Association");
        }
        param.popObject();
    }

    /**
     * Writes each Selection as a namespaced element with content only, iterating so any List
     * implementation is accepted. Mirrors unmarshal_1_22.
     */
    public static void JiBX_OTA_AirLowFareSearchRQ10a_binding_marshal_1_33(List obj, MarshallingContext param)
        throws JiBXException
    {
        Iterator iter0;
        Selection a0;
        param.pushObject(obj);
        for(iter0 = obj.iterator(); iter0.hasNext();) {
            a0 = (Selection)iter0.next();
            param.startTagNamespaces(3, "Selection", new int[] {3}, new String[] {""}).closeStartContent();
            Selection.JiBX_OTA_AirLowFareSearchRQ10a_binding_marshal_1_0(a0, param);
            param.endTag(3, "Selection");
        }
        param.popObject();
    }

    /**
     * Writes each Service as a namespaced element with attributes and content, mirroring
     * unmarshal_1_23.
     */
    public static void JiBX_OTA_AirLowFareSearchRQ10a_binding_marshal_1_34(ArrayList obj, MarshallingContext param)
        throws JiBXException
    {
        int i0, size0;
        Service a0;
        param.pushObject(obj);
        for(i0 = -1, size0 = obj.size(); ++i0 - size0 < 0;) {
            a0 = (Service)obj.get(i0);
            param.startTagNamespaces(3, "Service", new int[] {3}, new String[] {""});
            Service.JiBX_OTA_AirLowFareSearchRQ10a_binding_marshalAttr_1_0(a0, param);
            param.closeStartContent();
            Service.JiBX_OTA_AirLowFareSearchRQ10a_binding_marshal_1_0(a0, param);
            param.endTag(3, "Service");
        }
        param.popObject();
    }

    /**
     * Reads consecutive namespaced Source elements into the list, each built purely from
     * attributes. The done flag stops the loop at the first element with another name, so an empty
     * run returns the list unchanged.
     */
    public static ArrayList JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshal_1_34(ArrayList obj, UnmarshallingContext param)
        throws JiBXException
    {
        Source new1;
        boolean done0 = false;
        IUnmarshallingContext ictx = (IUnmarshallingContext)param;
        param.pushTrackedObject(obj);
        while(!done0) {
            if(((IUnmarshallingContext)(ictx)).isAt("http://www.opentravel.org/OTA/2003/05",
                "Source")) {
                param.parseToStartTag("http://www.opentravel.org/OTA/2003/05", "Source");
                new1 = Source.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(null, param);
                new1 = Source.JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshalAttr_1_0(new1, (param));
                param.parsePastStartTag("http://www.opentravel.org/OTA/2003/05", "Source");
                param.parsePastCurrentEndTag("http://www.opentravel.org/OTA/2003/05", "Source");
                obj.add(new1);
            } else {
                done0 = true;
            }
        }
        param.popObject();
        return obj;
    }

    /**
     * Reads consecutive namespaced OriginDestinationInformation elements. They have no attributes,
     * so the parser moves past each start tag and the content helper reads the nested elements
     * before the end tag is consumed.
     */
    public static ArrayList JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshal_1_35(ArrayList obj, UnmarshallingContext param)
        throws JiBXException
    {
        boolean done0 = false;
        OriginDestinationInformation new1;
        IUnmarshallingContext ictx = (IUnmarshallingContext)param;
        param.pushTrackedObject(obj);
        while(!done0) {
            if(((IUnmarshallingContext)(ictx)).isAt("http://www.opentravel.org/OTA/2003/05",
                "OriginDestinationInformation")) {
                param.parsePastStartTag("http://www.opentravel.org/OTA/2003/05", "OriginDestinationInformation")
        ;
                new1 = OriginDestinationInformation.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(null, param);
                new1 = OriginDestinationInformation.JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshal_1_0(new1, param);
                param.parsePastCurrentEndTag("http://www.opentravel.org/OTA/2003/05", "OriginDestinationInformation")
        ;
                obj.add(new1);
            } else {
                done0 = true;
            }
        }
        param.popObject();
        return obj;
    }

    /**
     * Reads consecutive namespaced BookingClassPref elements into a list of String values, one per
     * element, taken from the ResBookDesigCode attribute. The attribute is looked up with a null
     * namespace because unprefixed attributes belong to no namespace even on a namespaced element.
     */
    public static ArrayList JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshal_1_36(ArrayList obj, UnmarshallingContext param)
        throws JiBXException
    {
        boolean done0 = false;
        String new1;
        IUnmarshallingContext ictx = (IUnmarshallingContext)param;
        param.pushTrackedObject(obj);
        while(!done0) {
            if(((IUnmarshallingContext)(ictx)).isAt("http://www.opentravel.org/OTA/2003/05",
                "BookingClassPref")) {
                param.parseToStartTag("http://www.opentravel.org/OTA/2003/05", "BookingClassPref");
                // The attribute must be read while the parser is still at the start tag, before
                // parsePastStartTag moves on.
                new1 = param.attributeText(null, "ResBookDesigCode");
                param.parsePastStartTag("http://www.opentravel.org/OTA/2003/05", "BookingClassPref");
                param.parsePastCurrentEndTag("http://www.opentravel.org/OTA/2003/05", "BookingClassPref");
                obj.add(new1);
            } else {
                done0 = true;
            }
        }
        param.popObject();
        return obj;
    }

    /**
     * Reports whether a namespaced VendorPref element is next, without consuming it.
     */
    public static boolean JiBX_OTA_AirLowFareSearchRQ10a_binding_test_1_36(UnmarshallingContext param)
        throws JiBXException
    {
        IUnmarshallingContext ictx = (IUnmarshallingContext)param;
        return ictx.isAt("http://www.opentravel.org/OTA/2003/05", "VendorPref");
    }

    /**
     * Reads consecutive namespaced VendorPref elements into CompanyPreferences objects built only
     * from attributes. It uses the _2_0 newinstance and attribute helpers of CompanyPreferences,
     * the set this binding assigns to VendorPref.
     */
    public static ArrayList JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshal_1_37(ArrayList obj, UnmarshallingContext param)
        throws JiBXException
    {
        boolean done0 = false;
        CompanyPreferences new1;
        IUnmarshallingContext ictx = (IUnmarshallingContext)param;
        param.pushTrackedObject(obj);
        while(!done0) {
            if(((IUnmarshallingContext)(ictx)).isAt("http://www.opentravel.org/OTA/2003/05",
                "VendorPref")) {
                param.parseToStartTag("http://www.opentravel.org/OTA/2003/05", "VendorPref");
                new1 = CompanyPreferences.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_2_0(null, param)
        ;
                new1 = CompanyPreferences.JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshalAttr_2_0(new1, 
        (param));
                param.parsePastStartTag("http://www.opentravel.org/OTA/2003/05", "VendorPref");
                param.parsePastCurrentEndTag("http://www.opentravel.org/OTA/2003/05", "VendorPref");
                obj.add(new1);
            } else {
                done0 = true;
            }
        }
        param.popObject();
        return obj;
    }

    /**
     * Reports whether a namespaced CabinPref element is next, without consuming it.
     */
    public static boolean JiBX_OTA_AirLowFareSearchRQ10a_binding_test_1_37(UnmarshallingContext param)
        throws JiBXException
    {
        IUnmarshallingContext ictx = (IUnmarshallingContext)param;
        return ictx.isAt("http://www.opentravel.org/OTA/2003/05", "CabinPref");
    }

    /**
     * Reads consecutive namespaced CabinPref elements into AirPreferences objects built from
     * attributes only. The element body is stepped over by the two parse calls after the
     * attributes are read.
     */
    public static ArrayList JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshal_1_38(ArrayList obj, UnmarshallingContext param)
        throws JiBXException
    {
        boolean done0 = false;
        AirPreferences new1;
        IUnmarshallingContext ictx = (IUnmarshallingContext)param;
        param.pushTrackedObject(obj);
        while(!done0) {
            if(((IUnmarshallingContext)(ictx)).isAt("http://www.opentravel.org/OTA/2003/05",
                "CabinPref")) {
                param.parseToStartTag("http://www.opentravel.org/OTA/2003/05", "CabinPref");
                new1 = AirPreferences.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(null, param);
                new1 = AirPreferences.JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshalAttr_1_0(new1, (param)
        );
                param.parsePastStartTag("http://www.opentravel.org/OTA/2003/05", "CabinPref");
                param.parsePastCurrentEndTag("http://www.opentravel.org/OTA/2003/05", "CabinPref");
                obj.add(new1);
            } else {
                done0 = true;
            }
        }
        param.popObject();
        return obj;
    }

    /**
     * Reads PassengerTypeQuantity items through the unmarshaller registered for that class name
     * rather than through direct helper calls. isPresent decides whether another item is next;
     * unmarshal with null creates and fills a new object and consumes its element. The done flag
     * ends the loop at the first element the mapping does not claim.
     */
    public static ArrayList JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshal_1_39(ArrayList obj, UnmarshallingContext param)
        throws JiBXException
    {
        boolean done0 = false;
        PassengerTypeQuantity new1;
        IUnmarshallingContext ictx = (IUnmarshallingContext)param;
        param.pushTrackedObject(obj);
        while(!done0) {
            if(((IUnmarshallingContext)(ictx)).getUnmarshaller("com.dalrotia.ocg.otamodel.air.common.travelerinfo.PassengerTypeQuantity").isPresent(ictx)
        ) {
                new1 = (PassengerTypeQuantity)((IUnmarshallingContext)(ictx)).getUnmarshaller("com.dalrotia.ocg.otamodel.air.common.travelerinfo.PassengerTypeQuantity").unmarshal(null,
        ictx);
                obj.add(new1);
            } else {
                done0 = true;
            }
        }
        param.popObject();
        return obj;
    }

    /**
     * Reads consecutive namespaced AirTravelerAvail elements. These have no attributes, so each
     * element is entered directly and its body read by AirTravelerAvail's content helper.
     */
    public static ArrayList JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshal_1_40(ArrayList list, UnmarshallingContext ctx) throws JiBXException
    {
        ctx.pushTrackedObject(list);
        while(((IUnmarshallingContext)ctx).isAt("http://www.opentravel.org/OTA/2003/05",
            "AirTravelerAvail")) {
            ctx.parsePastStartTag("http://www.opentravel.org/OTA/2003/05", "AirTravelerAvail");
            AirTravelerAvail obj =
                (AirTravelerAvail)AirTravelerAvail.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(null, ctx);
            obj = AirTravelerAvail.JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshal_1_0(obj, ctx);
            ctx.parsePastCurrentEndTag("http://www.opentravel.org/OTA/2003/05", "AirTravelerAvail");
            list.add((Object)obj);
        }
        ctx.popObject();
        return list;
    }

    /**
     * Reports whether a namespaced NegotiatedFareCode element is next, without consuming it.
     */
    public static boolean JiBX_OTA_AirLowFareSearchRQ10a_binding_test_1_40(UnmarshallingContext ctx) throws JiBXException
    {
        return ((IUnmarshallingContext)ctx).isAt("http://www.opentravel.org/OTA/2003/05",
            "NegotiatedFareCode");
    }

    /**
     * Reads consecutive namespaced NegotiatedFareCode elements into objects built from their
     * attributes; the element body is skipped by the parse calls that follow.
     */
    public static ArrayList JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshal_1_41(ArrayList list, UnmarshallingContext ctx) throws JiBXException
    {
        ctx.pushTrackedObject(list);
        while(((IUnmarshallingContext)ctx).isAt("http://www.opentravel.org/OTA/2003/05",
            "NegotiatedFareCode")) {
            ctx.parseToStartTag("http://www.opentravel.org/OTA/2003/05", "NegotiatedFareCode");
            NegotiatedFareCode obj =
                (NegotiatedFareCode)NegotiatedFareCode.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(null,
                ctx);
            obj = NegotiatedFareCode.JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshalAttr_1_0(obj,
                ctx);
            ctx.parsePastStartTag("http://www.opentravel.org/OTA/2003/05", "NegotiatedFareCode");
            ctx.parsePastCurrentEndTag("http://www.opentravel.org/OTA/2003/05",
                "NegotiatedFareCode");
            list.add((Object)obj);
        }
        ctx.popObject();
        return list;
    }

    /**
     * Supplies a ProviderPref array to fill. A passed array is returned unchanged; null is
     * replaced by a new array of 16 slots. The 16 is only starting capacity: unmarshal_1_42 grows
     * it as needed and trims it to the number of items read.
     */
    public static ProviderPref[] JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_41(ProviderPref[] array, UnmarshallingContext ctx) throws JiBXException
    {
        if (array == null) {
            array = new ProviderPref[16];
        }
        return array;
    }

    /**
     * Reads consecutive namespaced ProviderPref elements into an array and returns an array whose
     * length equals the number read. Items are stored from index 0, growing the array whenever the
     * next slot is past its end, and the array is trimmed at the end. For example, a 16-slot array
     * and three elements give i = 3 and a returned array of length 3; with no elements the result
     * has length 0.
     */
    public static ProviderPref[] JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshal_1_42(ProviderPref[] array, UnmarshallingContext ctx) throws JiBXException
    {
        ctx.pushTrackedObject(array);
        // i counts the items stored so far and is also the next free index.
        int i = 0;
        while(((IUnmarshallingContext)ctx).isAt("http://www.opentravel.org/OTA/2003/05",
            "ProviderPref")) {
            ctx.parseToStartTag("http://www.opentravel.org/OTA/2003/05", "ProviderPref");
            ProviderPref obj =
                (ProviderPref)ProviderPref.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(null,
                ctx);
            obj = ProviderPref.JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshalAttr_1_0(obj, ctx);
            ctx.parsePastStartTag("http://www.opentravel.org/OTA/2003/05", "ProviderPref");
            ctx.parsePastCurrentEndTag("http://www.opentravel.org/OTA/2003/05", "ProviderPref");
            // When i equals the length there is no free slot, so the array is grown first; with a
            // 16-slot array this happens on the seventeenth item, where i is 16.
            if (i + 1 > array.length) {
                // growArray returns a larger copy of the array, so the reference is reassigned
                // before storing into it.
                array = (ProviderPref[])Utility.growArray(array);
            }
            array[i] = obj;
            i++;
        }
        // Trims the array to exactly i entries so callers never see the unused slots.
        array = (ProviderPref[])Utility.resizeArray(i, array);
        ctx.popObject();
        return array;
    }

    /**
     * Writes each Source as an empty namespaced element carrying only attributes, the writing side
     * of unmarshal_1_34. The index is advanced inside list.get, so the loop test sees the new
     * value on the next pass.
     */
    public static void JiBX_OTA_AirLowFareSearchRQ10a_binding_marshal_1_42(ArrayList list, MarshallingContext ctx) throws JiBXException
    {
        int i = 0;
        ctx.pushObject(list);
        int size = list.size();
        while(i < size) {
            Source obj = (Source)list.get(i++);
            ctx.startTagNamespaces(3, "Source", new int[] { 3 }, new String[] { "" });
            Source.JiBX_OTA_AirLowFareSearchRQ10a_binding_marshalAttr_1_0(obj, ctx);
            ctx.closeStartEmpty();
        }
        ctx.popObject();
    }

    /**
     * Writes each OriginDestinationInformation as a namespaced element with content only: the
     * start tag is opened, closed for content, filled by the content helper and then ended.
     */
    public static void JiBX_OTA_AirLowFareSearchRQ10a_binding_marshal_1_43(ArrayList list, MarshallingContext ctx) throws JiBXException
    {
        int i = 0;
        ctx.pushObject(list);
        int size = list.size();
        while(i < size) {
            OriginDestinationInformation obj = (OriginDestinationInformation)list.get(i++);
            ctx.startTagNamespaces(3, "OriginDestinationInformation", new int[] { 3 }, new String[] { "" });
            ctx.closeStartContent();
            OriginDestinationInformation.JiBX_OTA_AirLowFareSearchRQ10a_binding_marshal_1_0(obj, ctx);
            ctx.endTag(3, "OriginDestinationInformation");
        }
        ctx.popObject();
    }

    /**
     * Writes each String in the list as an empty namespaced BookingClassPref element whose
     * ResBookDesigCode attribute holds that string, reversing unmarshal_1_36.
     */
    public static void JiBX_OTA_AirLowFareSearchRQ10a_binding_marshal_1_44(ArrayList list, MarshallingContext ctx) throws JiBXException
    {
        int i = 0;
        ctx.pushObject(list);
        int size = list.size();
        while(i < size) {
            String str = (String)list.get(i++);
            ctx.startTagNamespaces(3, "BookingClassPref", new int[] { 3 }, new String[] { "" });
            // attribute returns the context, which is stored back into ctx; it is the same writer,
            // so the following closeStartEmpty still closes this tag.
            ctx = ctx.attribute(0, "ResBookDesigCode", str);
            ctx.closeStartEmpty();
        }
        ctx.popObject();
    }

    /**
     * Writes each CompanyPreferences as an empty namespaced VendorPref element using the _2_0
     * attribute writer, the writing side of unmarshal_1_37.
     */
    public static void JiBX_OTA_AirLowFareSearchRQ10a_binding_marshal_1_45(ArrayList list, MarshallingContext ctx) throws JiBXException
    {
        int i = 0;
        ctx.pushObject(list);
        int size = list.size();
        while(i < size) {
            CompanyPreferences obj = (CompanyPreferences)list.get(i++);
            ctx.startTagNamespaces(3, "VendorPref", new int[] { 3 }, new String[] { "" });
            CompanyPreferences.JiBX_OTA_AirLowFareSearchRQ10a_binding_marshalAttr_2_0(obj, ctx);
            ctx.closeStartEmpty();
        }
        ctx.popObject();
    }

    /**
     * Writes each AirPreferences as an empty namespaced CabinPref element with its attributes,
     * mirroring unmarshal_1_38.
     */
    public static void JiBX_OTA_AirLowFareSearchRQ10a_binding_marshal_1_46(ArrayList list, MarshallingContext ctx) throws JiBXException
    {
        int i = 0;
        ctx.pushObject(list);
        int size = list.size();
        while(i < size) {
            AirPreferences obj = (AirPreferences)list.get(i++);
            ctx.startTagNamespaces(3, "CabinPref", new int[] { 3 }, new String[] { "" });
            AirPreferences.JiBX_OTA_AirLowFareSearchRQ10a_binding_marshalAttr_1_0(obj, ctx);
            ctx.closeStartEmpty();
        }
        ctx.popObject();
    }

    /**
     * Writes each PassengerTypeQuantity through the marshaller registered for its class name,
     * which writes the complete element. Mirrors the lookup-based reader unmarshal_1_39.
     */
    public static void JiBX_OTA_AirLowFareSearchRQ10a_binding_marshal_1_47(ArrayList list, MarshallingContext ctx) throws JiBXException
    {
        int i = 0;
        ctx.pushObject(list);
        int size = list.size();
        while(i < size) {
            PassengerTypeQuantity obj = (PassengerTypeQuantity)list.get(i++);
            ((IMarshallingContext)ctx).getMarshaller("com.dalrotia.ocg.otamodel.air.common.travelerinfo.PassengerTypeQuantity").marshal(obj, ctx);
        }
        ctx.popObject();
    }

    /**
     * Writes each AirTravelerAvail as a namespaced element with content only, mirroring
     * unmarshal_1_40.
     */
    public static void JiBX_OTA_AirLowFareSearchRQ10a_binding_marshal_1_48(ArrayList list, MarshallingContext ctx) throws JiBXException
    {
        int i = 0;
        ctx.pushObject(list);
        int size = list.size();
        while(i < size) {
            AirTravelerAvail obj = (AirTravelerAvail)list.get(i++);
            ctx.startTagNamespaces(3, "AirTravelerAvail", new int[] { 3 }, new String[] { "" });
            ctx.closeStartContent();
            AirTravelerAvail.JiBX_OTA_AirLowFareSearchRQ10a_binding_marshal_1_0(obj, ctx);
            ctx.endTag(3, "AirTravelerAvail");
        }
        ctx.popObject();
    }

    /**
     * Writes each NegotiatedFareCode as an empty namespaced element with attributes, mirroring
     * unmarshal_1_41.
     */
    public static void JiBX_OTA_AirLowFareSearchRQ10a_binding_marshal_1_49(ArrayList list, MarshallingContext ctx) throws JiBXException
    {
        int i = 0;
        ctx.pushObject(list);
        int size = list.size();
        while(i < size) {
            NegotiatedFareCode obj = (NegotiatedFareCode)list.get(i++);
            ctx.startTagNamespaces(3, "NegotiatedFareCode", new int[] { 3 }, new String[] { "" });
            NegotiatedFareCode.JiBX_OTA_AirLowFareSearchRQ10a_binding_marshalAttr_1_0(obj, ctx);
            ctx.closeStartEmpty();
        }
        ctx.popObject();
    }

    /**
     * Writes every slot of the ProviderPref array as an empty namespaced ProviderPref element with
     * attributes. It uses the full array length, so an array produced by unmarshal_1_42, which
     * trims to the item count, writes back exactly the elements that were read.
     */
    public static void JiBX_OTA_AirLowFareSearchRQ10a_binding_marshal_1_50(ProviderPref[] array, MarshallingContext ctx) throws JiBXException
    {
        int i = 0;
        ctx.pushObject(array);
        int size = array.length;
        while(i < size) {
            ProviderPref obj = array[i++];
            ctx.startTagNamespaces(3, "ProviderPref", new int[] { 3 }, new String[] { "" });
            ProviderPref.JiBX_OTA_AirLowFareSearchRQ10a_binding_marshalAttr_1_0(obj, ctx);
            ctx.closeStartEmpty();
        }
        ctx.popObject();
    }

    /**
     * Delegates to FreeText's own test, so whether FreeText is next is decided by FreeText's
     * binding rather than a name check here.
     */
    public static boolean JiBX_OTA_AirLowFareSearchRQ10a_binding_test_1_50(UnmarshallingContext ctx) throws JiBXException
    {
        return FreeText.JiBX_OTA_AirLowFareSearchRQ10a_binding_test_1_0(ctx);
    }

    /**
     * Reports whether a namespaced Source element is next, without consuming it.
     */
    public static boolean JiBX_OTA_AirLowFareSearchRQ10a_binding_test_1_51(UnmarshallingContext ctx) throws JiBXException
    {
        return ((IUnmarshallingContext)ctx).isAt("http://www.opentravel.org/OTA/2003/05",
            "Source");
    }

    /**
     * Reports whether a namespaced AirTravelerAvail element is next, without consuming it.
     */
    public static boolean JiBX_OTA_AirLowFareSearchRQ10a_binding_test_1_52(UnmarshallingContext ctx) throws JiBXException
    {
        return ((IUnmarshallingContext)ctx).isAt("http://www.opentravel.org/OTA/2003/05",
            "AirTravelerAvail");
    }

    /**
     * Reads consecutive namespaced Warning elements into objects of the model Error class, with
     * attributes read through the _1_1 helper and nested content read inside each element.
     * Warnings and errors share one Java type; only the element name differs.
     */
    public static ArrayList JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshal_1_52(ArrayList list, UnmarshallingContext ctx) throws JiBXException
    {
        ctx.pushTrackedObject(list);
        while(((IUnmarshallingContext)ctx).isAt("http://www.opentravel.org/OTA/2003/05",
            "Warning")) {
            ctx.parseToStartTag("http://www.opentravel.org/OTA/2003/05", "Warning");
            Error obj = (Error)Error.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(null,
                ctx);
            obj = Error.JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshalAttr_1_1(obj, ctx);
            ctx.parsePastStartTag("http://www.opentravel.org/OTA/2003/05", "Warning");
            obj = Error.JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshal_1_0(obj, ctx);
            ctx.parsePastCurrentEndTag("http://www.opentravel.org/OTA/2003/05", "Warning");
            list.add((Object)obj);
        }
        ctx.popObject();
        return list;
    }

    /**
     * Reads consecutive namespaced Error elements into Error objects using the same helpers as the
     * Warning reader. Reading stops at the first sibling that is not an Error element.
     */
    public static ArrayList JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshal_1_53(ArrayList list, UnmarshallingContext ctx) throws JiBXException
    {
        ctx.pushTrackedObject(list);
        while(((IUnmarshallingContext)ctx).isAt("http://www.opentravel.org/OTA/2003/05",
            "Error")) {
            ctx.parseToStartTag("http://www.opentravel.org/OTA/2003/05", "Error");
            Error obj = (Error)Error.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(null,
                ctx);
            obj = Error.JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshalAttr_1_1(obj, ctx);
            ctx.parsePastStartTag("http://www.opentravel.org/OTA/2003/05", "Error");
            obj = Error.JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshal_1_0(obj, ctx);
            ctx.parsePastCurrentEndTag("http://www.opentravel.org/OTA/2003/05", "Error");
            list.add((Object)obj);
        }
        ctx.popObject();
        return list;
    }

    /**
     * Writes each Error object as a namespaced Warning element, attributes through the _1_2 writer
     * and content after the start tag is closed. The element name, not the object, decides whether
     * output is a Warning or an Error.
     */
    public static void JiBX_OTA_AirLowFareSearchRQ10a_binding_marshal_1_53(ArrayList list, MarshallingContext ctx) throws JiBXException
    {
        int i = 0;
        ctx.pushObject(list);
        int size = list.size();
        while(i < size) {
            Error obj = (Error)list.get(i++);
            ctx.startTagNamespaces(3, "Warning", new int[] { 3 }, new String[] { "" });
            Error.JiBX_OTA_AirLowFareSearchRQ10a_binding_marshalAttr_1_2(obj, ctx);
            ctx.closeStartContent();
            Error.JiBX_OTA_AirLowFareSearchRQ10a_binding_marshal_1_2(obj, ctx);
            ctx.endTag(3, "Warning");
        }
        ctx.popObject();
    }

    /**
     * Writes each Error object as a namespaced Error element, using the same _1_2 helpers as the
     * Warning writer.
     */
    public static void JiBX_OTA_AirLowFareSearchRQ10a_binding_marshal_1_54(ArrayList list, MarshallingContext ctx) throws JiBXException
    {
        int i = 0;
        ctx.pushObject(list);
        int size = list.size();
        while(i < size) {
            Error obj = (Error)list.get(i++);
            ctx.startTagNamespaces(3, "Error", new int[] { 3 }, new String[] { "" });
            Error.JiBX_OTA_AirLowFareSearchRQ10a_binding_marshalAttr_1_2(obj, ctx);
            ctx.closeStartContent();
            Error.JiBX_OTA_AirLowFareSearchRQ10a_binding_marshal_1_2(obj, ctx);
            ctx.endTag(3, "Error");
        }
        ctx.popObject();
    }

    /**
     * Reports whether a namespaced SubSection element is next, without consuming it.
     */
    public static boolean JiBX_OTA_AirLowFareSearchRQ10a_binding_test_1_54(UnmarshallingContext ctx) throws JiBXException
    {
        return ((IUnmarshallingContext)ctx).isAt("http://www.opentravel.org/OTA/2003/05",
            "SubSection");
    }

    /**
     * Reads every child element up to the enclosing element's end tag, unmarshalling each through
     * the mapping registered for its name and casting it to CustLoyalty. The loop stops only at an
     * end tag, so a child that maps to another type causes a ClassCastException. With no children
     * the list is returned unchanged.
     */
    public static List JiBX_CustomerInfo_unmarshal_1_54(List list, UnmarshallingContext ctx) throws JiBXException
    {
        ctx.pushTrackedObject(list);
        while(!ctx.isEnd()) {
            CustLoyalty c = (CustLoyalty)ctx.unmarshalElement();
            list.add(c);
        }
        ctx.popObject();
        return list;
    }

    /**
     * Reads every child up to the enclosing end tag as a PaymentForm, using whichever mapping
     * matches each element name. Any child that does not yield a PaymentForm fails the cast.
     */
    public static List JiBX_CustomerInfo_unmarshal_1_55(List list, UnmarshallingContext ctx) throws JiBXException
    {
        ctx.pushTrackedObject(list);
        while(!ctx.isEnd()) {
            PaymentForm c = (PaymentForm)ctx.unmarshalElement();
            list.add(c);
        }
        ctx.popObject();
        return list;
    }

    /**
     * Writes each CustLoyalty by asking the object to marshal itself, which needs it to implement
     * IMarshallable; otherwise the cast fails. No tags are written here.
     */
    public static void JiBX_CustomerInfo_marshal_1_55(List list, MarshallingContext ctx) throws JiBXException
    {
        ctx.pushObject(list);
        Iterator iter = list.iterator();
        while(iter.hasNext()) {
            CustLoyalty c = (CustLoyalty)iter.next();
            ((IMarshallable)c).marshal(ctx);
        }
        ctx.popObject();
    }

    /**
     * Writes each PaymentForm by calling its own marshal method through the IMarshallable
     * interface.
     */
    public static void JiBX_CustomerInfo_marshal_1_56(List list, MarshallingContext ctx) throws JiBXException
    {
        ctx.pushObject(list);
        Iterator iter = list.iterator();
        while(iter.hasNext()) {
            PaymentForm c = (PaymentForm)iter.next();
            ((IMarshallable)c).marshal(ctx);
        }
        ctx.popObject();
    }

    /**
     * Reports whether a FlightSegment element with no namespace is next; the null namespace
     * argument means a namespaced FlightSegment does not match.
     */
    public static boolean JiBX_OTA_Common_test_1_56(UnmarshallingContext ctx) throws JiBXException
    {
        return ((IUnmarshallingContext)ctx).isAt(null, "FlightSegment");
    }

    /**
     * Reports whether an Equipment element with no namespace is next, without consuming it.
     */
    public static boolean JiBX_OTA_Common_test_1_57(UnmarshallingContext ctx) throws JiBXException
    {
        return ((IUnmarshallingContext)ctx).isAt(null, "Equipment");
    }

    /**
     * Reads consecutive Equipment elements without a namespace, using Equipment's Common attribute
     * helper. Each element yields one attribute-only object, and the loop ends at the first
     * element with another name or namespace.
     */
    public static ArrayList JiBX_OTA_Common_unmarshal_1_57(ArrayList list, UnmarshallingContext ctx) throws JiBXException
    {
        ctx.pushTrackedObject(list);
        while(((IUnmarshallingContext)ctx).isAt(null, "Equipment")) {
            ctx.parseToStartTag(null, "Equipment");
            Equipment obj = (Equipment)Equipment.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(null,
                ctx);
            obj = Equipment.JiBX_OTA_Common_unmarshalAttr_1_0(obj, ctx);
            ctx.parsePastStartTag(null, "Equipment");
            ctx.parsePastCurrentEndTag(null, "Equipment");
            list.add((Object)obj);
        }
        ctx.popObject();
        return list;
    }

    /**
     * Reports whether a Comment element with no namespace is next, without consuming it.
     */
    public static boolean JiBX_OTA_Common_test_1_58(UnmarshallingContext ctx) throws JiBXException
    {
        return ((IUnmarshallingContext)ctx).isAt(null, "Comment");
    }

    /**
     * Reads consecutive Comment elements without a namespace into FreeText objects, reading
     * attributes at the start tag and text content inside the element. The element name is
     * Comment, but the Java type is FreeText.
     */
    public static ArrayList JiBX_OTA_Common_unmarshal_1_58(ArrayList list, UnmarshallingContext ctx) throws JiBXException
    {
        ctx.pushTrackedObject(list);
        while(((IUnmarshallingContext)ctx).isAt(null, "Comment")) {
            ctx.parseToStartTag(null, "Comment");
            FreeText obj = (FreeText)FreeText.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(null,
                ctx);
            obj = FreeText.JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshalAttr_1_1(obj, ctx);
            ctx.parsePastStartTag(null, "Comment");
            obj = FreeText.JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshal_1_1(obj, ctx);
            ctx.parsePastCurrentEndTag(null, "Comment");
            list.add((Object)obj);
        }
        ctx.popObject();
        return list;
    }

    /**
     * Reads consecutive FlightSegment elements without a namespace, using the Common attribute and
     * content helpers of FlightSegment.
     */
    public static ArrayList JiBX_OTA_Common_unmarshal_1_59(ArrayList list, UnmarshallingContext ctx) throws JiBXException
    {
        ctx.pushTrackedObject(list);
        while(((IUnmarshallingContext)ctx).isAt(null, "FlightSegment")) {
            ctx.parseToStartTag(null, "FlightSegment");
            FlightSegment obj = (FlightSegment)FlightSegment.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(null,
                ctx);
            obj = FlightSegment.JiBX_OTA_Common_unmarshalAttr_1_0(obj, ctx);
            ctx.parsePastStartTag(null, "FlightSegment");
            obj = FlightSegment.JiBX_OTA_Common_unmarshal_1_0(obj, ctx);
            ctx.parsePastCurrentEndTag(null, "FlightSegment");
            list.add((Object)obj);
        }
        ctx.popObject();
        return list;
    }

    /**
     * Reads consecutive OriginDestinationOption elements that have no namespace. Without
     * attributes, each element is entered directly and read by the option's Common content helper,
     * then closed before the next test.
     */
    public static ArrayList JiBX_OTA_Common_unmarshal_1_60 (ArrayList list, UnmarshallingContext ctx) throws JiBXException {
        // Unmarshal an element iterator
        ctx.pushTrackedObject(list);
        while (((IUnmarshallingContext)ctx).isAt(null, "OriginDestinationOption")) {
            ctx.parsePastStartTag(null, "OriginDestinationOption");
            OriginDestinationOption item = OriginDestinationOption.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(null, ctx);
            item = OriginDestinationOption.JiBX_OTA_Common_unmarshal_1_0(item, ctx);
            ctx.parsePastCurrentEndTag(null, "OriginDestinationOption");
            list.add(item);
        }
        ctx.popObject();
        return list;
    }

    /**
     * Writes each Equipment as an empty Equipment element with attributes; startTagAttributes
     * opens the tag with namespace index 0 and declares no namespaces, unlike the namespaced
     * writers.
     */
    public static void JiBX_OTA_Common_marshal_1_60 (ArrayList list, MarshallingContext ctx) throws JiBXException {
        // Marshal iterator wrapped collection of type Equipment using item name "Equipment"
        ctx.pushObject(list);
        for (int i = 0, size = list.size(); i < size; i++) {
            Equipment item = (Equipment)list.get(i);
            ctx.startTagAttributes(0, "Equipment");
            Equipment.JiBX_OTA_Common_marshalAttr_1_0(item, ctx);
            ctx.closeStartEmpty();
        }
        ctx.popObject();
    }

    /**
     * Writes each FreeText as a Comment element at namespace index 0: attributes first, then
     * content after the start tag is closed, then the end tag.
     */
    public static void JiBX_OTA_Common_marshal_1_61 (ArrayList list, MarshallingContext ctx) throws JiBXException {
        // Marshal iterator wrapped collection of type FreeText using item name "Comment"
        ctx.pushObject(list);
        for (int i = 0, size = list.size(); i < size; i++) {
            FreeText item = (FreeText)list.get(i);
            ctx.startTagAttributes(0, "Comment");
            FreeText.JiBX_OTA_AirLowFareSearchRQ10a_binding_marshalAttr_1_1(item, ctx);
            ctx.closeStartContent();
            FreeText.JiBX_OTA_AirLowFareSearchRQ10a_binding_marshal_1_1(item, ctx);
            ctx.endTag(0, "Comment");
        }
        ctx.popObject();
    }

    /**
     * Writes each FlightSegment at namespace index 0, attributes through the Common attribute
     * writer and nested content through the Common content writer.
     */
    public static void JiBX_OTA_Common_marshal_1_62 (ArrayList list, MarshallingContext ctx) throws JiBXException {
        // Marshal iterator wrapped collection of type FlightSegment using item name "FlightSegment"
        ctx.pushObject(list);
        for (int i = 0, size = list.size(); i < size; i++) {
            FlightSegment item = (FlightSegment)list.get(i);
            ctx.startTagAttributes(0, "FlightSegment");
            FlightSegment.JiBX_OTA_Common_marshalAttr_1_0(item, ctx);
            ctx.closeStartContent();
            FlightSegment.JiBX_OTA_Common_marshal_1_0(item, ctx);
            ctx.endTag(0, "FlightSegment");
        }
        ctx.popObject();
    }

    /**
     * Writes each OriginDestinationOption at namespace index 0; startTag writes a complete start
     * tag because there are no attributes, and content follows directly.
     */
    public static void JiBX_OTA_Common_marshal_1_63 (ArrayList list, MarshallingContext ctx) throws JiBXException {
        // Marshal iterator wrapped collection of type OriginDestinationOption using item name "OriginDestinationOption"
        ctx.pushObject(list);
        for (int i = 0, size = list.size(); i < size; i++) {
            OriginDestinationOption item = (OriginDestinationOption)list.get(i);
            ctx.startTag(0, "OriginDestinationOption");
            OriginDestinationOption.JiBX_OTA_Common_marshal_1_0(item, ctx);
            ctx.endTag(0, "OriginDestinationOption");
        }
        ctx.popObject();
    }

    /**
     * Reads consecutive PaymentDetail elements without a namespace, each with attributes and
     * nested content, using PaymentDetail's Common helpers throughout.
     */
    public static ArrayList JiBX_OTA_Common_unmarshal_1_63 (ArrayList list, UnmarshallingContext ctx) throws JiBXException {
        // Unmarshal an element iterator
        ctx.pushTrackedObject(list);
        while (((IUnmarshallingContext)ctx).isAt(null, "PaymentDetail")) {
            ctx.parseToStartTag(null, "PaymentDetail");
            PaymentDetail item = PaymentDetail.JiBX_OTA_Common_newinstance_1_0(null, ctx);
            item = PaymentDetail.JiBX_OTA_Common_unmarshalAttr_1_0(item, ctx);
            ctx.parsePastStartTag(null, "PaymentDetail");
            item = PaymentDetail.JiBX_OTA_Common_unmarshal_1_0(item, ctx);
            ctx.parsePastCurrentEndTag(null, "PaymentDetail");
            list.add(item);
        }
        ctx.popObject();
        return list;
    }

    /**
     * Delegates to FreeText's Common test, so FreeText's binding decides whether one is next.
     */
    public static boolean JiBX_OTA_Common_test_1_63 (UnmarshallingContext ctx) throws JiBXException {
        // Test optional item
            return FreeText.JiBX_OTA_Common_test_1_1(ctx);
    }

    /**
     * Reads FreeText items for as long as FreeText's Common test says one is next. No tags are
     * parsed here, so the Common content helper must consume each whole element for the loop to
     * advance.
     */
    public static ArrayList JiBX_OTA_Common_unmarshal_1_64 (ArrayList list, UnmarshallingContext ctx) throws JiBXException {
        // Unmarshal an element iterator
        ctx.pushTrackedObject(list);
        while (FreeText.JiBX_OTA_Common_test_1_1(ctx)) {
            FreeText item = FreeText.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(null, ctx);
            item = FreeText.JiBX_OTA_Common_unmarshal_1_1(item, ctx);
            list.add(item);
        }
        ctx.popObject();
        return list;
    }

    /**
     * Writes each PaymentDetail at namespace index 0 with attributes and then nested content.
     */
    public static void JiBX_OTA_Common_marshal_1_64 (ArrayList list, MarshallingContext ctx) throws JiBXException {
        // Marshal iterator wrapped collection of type PaymentDetail using item name "PaymentDetail"
        ctx.pushObject(list);
        for (int i = 0, size = list.size(); i < size; i++) {
            PaymentDetail item = (PaymentDetail)list.get(i);
            ctx.startTagAttributes(0, "PaymentDetail");
            PaymentDetail.JiBX_OTA_Common_marshalAttr_1_0(item, ctx);
            ctx.closeStartContent();
            PaymentDetail.JiBX_OTA_Common_marshal_1_0(item, ctx);
            ctx.endTag(0, "PaymentDetail");
        }
        ctx.popObject();
    }

    /**
     * Writes each FreeText by handing the whole element, tags included, to FreeText's Common
     * marshal helper.
     */
    public static void JiBX_OTA_Common_marshal_1_65 (ArrayList list, MarshallingContext ctx) throws JiBXException {
        // Marshal iterator wrapped collection of type FreeText
        ctx.pushObject(list);
        for (int i = 0, size = list.size(); i < size; i++) {
            FreeText item = (FreeText)list.get(i);
            FreeText.JiBX_OTA_Common_marshal_1_1(item, ctx);
        }
        ctx.popObject();
    }

    /**
     * Reports whether a Document element with no namespace is next, without consuming it.
     */
    public static boolean JiBX_OTA_Common_test_1_65 (UnmarshallingContext ctx) throws JiBXException {
        // Test element iterator
            return ctx.isAt(null, "Document");
    }

    /**
     * Reads consecutive Document elements without a namespace into attribute-only Document
     * objects, using Document's Common helpers.
     */
    public static ArrayList JiBX_OTA_Common_unmarshal_1_65 (ArrayList list, UnmarshallingContext ctx) throws JiBXException {
        // Unmarshal an element iterator
        ctx.pushTrackedObject(list);
        while (ctx.isAt(null, "Document")) {
            ctx.parseToStartTag(null, "Document");
            Document item = Document.JiBX_OTA_Common_newinstance_1_0(null, ctx);
            item = Document.JiBX_OTA_Common_unmarshalAttr_1_0(item, ctx);
            ctx.parsePastStartTag(null, "Document");
            ctx.parsePastCurrentEndTag(null, "Document");
            list.add(item);
        }
        ctx.popObject();
        return list;
    }

    /**
     * Reads consecutive AirTraveler elements without a namespace, each with attributes and nested
     * content.
     */
    public static ArrayList JiBX_OTA_Common_unmarshal_1_66 (ArrayList list, UnmarshallingContext ctx) throws JiBXException {
        // Unmarshal an element iterator
        ctx.pushTrackedObject(list);
        while (((IUnmarshallingContext)ctx).isAt(null, "AirTraveler")) {
            ctx.parseToStartTag(null, "AirTraveler");
            AirTraveler item = AirTraveler.JiBX_OTA_Common_newinstance_1_0(null, ctx);
            item = AirTraveler.JiBX_OTA_Common_unmarshalAttr_1_0(item, ctx);
            ctx.parsePastStartTag(null, "AirTraveler");
            item = AirTraveler.JiBX_OTA_Common_unmarshal_1_0(item, ctx);
            ctx.parsePastCurrentEndTag(null, "AirTraveler");
            list.add(item);
        }
        ctx.popObject();
        return list;
    }

    /**
     * Reports whether a SpecialReqDetails element with no namespace is next, without consuming it.
     */
    public static boolean JiBX_OTA_Common_test_1_66 (UnmarshallingContext ctx) throws JiBXException {
        // Test element iterator
            return ctx.isAt(null, "SpecialReqDetails");
    }

    /**
     * Reads consecutive SeatRequest elements without a namespace into attribute-only objects.
     */
    public static ArrayList JiBX_OTA_Common_unmarshal_1_67 (ArrayList list, UnmarshallingContext ctx) throws JiBXException {
        // Unmarshal an element iterator
        ctx.pushTrackedObject(list);
        while (((IUnmarshallingContext)ctx).isAt(null, "SeatRequest")) {
            ctx.parseToStartTag(null, "SeatRequest");
            SeatRequest item = SeatRequest.JiBX_OTA_Common_newinstance_1_0(null, ctx);
            item = SeatRequest.JiBX_OTA_Common_unmarshalAttr_1_0(item, ctx);
            ctx.parsePastStartTag(null, "SeatRequest");
            ctx.parsePastCurrentEndTag(null, "SeatRequest");
            list.add(item);
        }
        ctx.popObject();
        return list;
    }

    /**
     * Reads consecutive SpecialServiceRequest elements without a namespace into attribute-only
     * objects.
     */
    public static ArrayList JiBX_OTA_Common_unmarshal_1_68 (ArrayList list, UnmarshallingContext ctx) throws JiBXException {
        // Unmarshal an element iterator
        ctx.pushTrackedObject(list);
        while (((IUnmarshallingContext)ctx).isAt(null, "SpecialServiceRequest")) {
            ctx.parseToStartTag(null, "SpecialServiceRequest");
            SpecialServiceRequest item = SpecialServiceRequest.JiBX_OTA_Common_newinstance_1_0(null, ctx);
            item = SpecialServiceRequest.JiBX_OTA_Common_unmarshalAttr_1_0(item, ctx);
            ctx.parsePastStartTag(null, "SpecialServiceRequest");
            ctx.parsePastCurrentEndTag(null, "SpecialServiceRequest");
            list.add(item);
        }
        ctx.popObject();
        return list;
    }

    /**
     * Reads consecutive TravelerRefNumber elements without a namespace into a list of Integer
     * values taken from each element's RPH attribute. For RPH="2" the list gains Integer 2.
     */
    public static ArrayList JiBX_OTA_Common_unmarshal_1_69 (ArrayList list, UnmarshallingContext ctx) throws JiBXException {
        // Unmarshal an element iterator
        ctx.pushTrackedObject(list);
        while (((IUnmarshallingContext)ctx).isAt(null, "TravelerRefNumber")) {
            ctx.parseToStartTag(null, "TravelerRefNumber");
            Integer item;
            String text = ctx.attributeText(null, "RPH");
            // The null guard keeps a null text from reaching the Integer constructor; text that is
            // not a decimal integer throws NumberFormatException, which is not caught here.
            item = (text == null ? null : new Integer(text));
            ctx.parsePastStartTag(null, "TravelerRefNumber");
            ctx.parsePastCurrentEndTag(null, "TravelerRefNumber");
            list.add(item);
        }
        ctx.popObject();
        return list;
    }

    /**
     * Reads consecutive OtherServiceInformation elements without a namespace into OtherServiceInfo
     * objects. They have no attributes, so each element is entered directly.
     */
    public static ArrayList JiBX_OTA_Common_unmarshal_1_70 (ArrayList list, UnmarshallingContext ctx) throws JiBXException {
        // Unmarshal an element iterator
        ctx.pushTrackedObject(list);
        while (((IUnmarshallingContext)ctx).isAt(null, "OtherServiceInformation")) {
            ctx.parsePastStartTag(null, "OtherServiceInformation");
            OtherServiceInfo item = OtherServiceInfo.JiBX_OTA_Common_newinstance_1_0(null, ctx);
            item = OtherServiceInfo.JiBX_OTA_Common_unmarshal_1_0(item, ctx);
            ctx.parsePastCurrentEndTag(null, "OtherServiceInformation");
            list.add(item);
        }
        ctx.popObject();
        return list;
    }

    /**
     * Reads consecutive SpecialReqDetails elements without a namespace; each has content only and
     * is read by its Common content helper.
     */
    public static ArrayList JiBX_OTA_Common_unmarshal_1_71 (ArrayList list, UnmarshallingContext ctx) throws JiBXException {
        // Unmarshal an element iterator
        ctx.pushTrackedObject(list);
        while (((IUnmarshallingContext)ctx).isAt(null, "SpecialReqDetails")) {
            ctx.parsePastStartTag(null, "SpecialReqDetails");
            SpecialReqDetails item = SpecialReqDetails.JiBX_OTA_Common_newinstance_1_0(null, ctx);
            item = SpecialReqDetails.JiBX_OTA_Common_unmarshal_1_0(item, ctx);
            ctx.parsePastCurrentEndTag(null, "SpecialReqDetails");
            list.add(item);
        }
        ctx.popObject();
        return list;
    }

    /**
     * Writes each Document as an empty Document element at namespace index 0 with only attributes.
     */
    public static void JiBX_OTA_Common_marshal_1_71 (ArrayList list, MarshallingContext ctx) throws JiBXException {
        // Marshal iterator wrapped collection of type Document using item name "Document"
        ctx.pushObject(list);
        for (int i = 0, size = list.size(); i < size; i++) {
            Document item = (Document)list.get(i);
            ctx.startTagAttributes(0, "Document");
            Document.JiBX_OTA_Common_marshalAttr_1_0(item, ctx);
            ctx.closeStartEmpty();
        }
        ctx.popObject();
    }

    /**
     * Writes each AirTraveler at namespace index 0 with attributes, then nested content, then the
     * end tag.
     */
    public static void JiBX_OTA_Common_marshal_1_72 (ArrayList list, MarshallingContext ctx) throws JiBXException {
        // Marshal iterator wrapped collection of type AirTraveler using item name "AirTraveler"
        ctx.pushObject(list);
        for (int i = 0, size = list.size(); i < size; i++) {
            AirTraveler item = (AirTraveler)list.get(i);
            ctx.startTagAttributes(0, "AirTraveler");
            AirTraveler.JiBX_OTA_Common_marshalAttr_1_0(item, ctx);
            ctx.closeStartContent();
            AirTraveler.JiBX_OTA_Common_marshal_1_0(item, ctx);
            ctx.endTag(0, "AirTraveler");
        }
        ctx.popObject();
    }

    /**
     * Writes each SeatRequest as an empty element at namespace index 0 with only attributes.
     */
    public static void JiBX_OTA_Common_marshal_1_73 (ArrayList list, MarshallingContext ctx) throws JiBXException {
        // Marshal iterator wrapped collection of type SeatRequest using item name "SeatRequest"
        ctx.pushObject(list);
        for (int i = 0, size = list.size(); i < size; i++) {
            SeatRequest item = (SeatRequest)list.get(i);
            ctx.startTagAttributes(0, "SeatRequest");
            SeatRequest.JiBX_OTA_Common_marshalAttr_1_0(item, ctx);
            ctx.closeStartEmpty();
        }
        ctx.popObject();
    }

    /**
     * Writes each SpecialServiceRequest as an empty element at namespace index 0 with only
     * attributes.
     */
    public static void JiBX_OTA_Common_marshal_1_74 (ArrayList list, MarshallingContext ctx) throws JiBXException {
        // Marshal iterator wrapped collection of type SpecialServiceRequest using item name "SpecialServiceRequest"
        ctx.pushObject(list);
        for (int i = 0, size = list.size(); i < size; i++) {
            SpecialServiceRequest item = (SpecialServiceRequest)list.get(i);
            ctx.startTagAttributes(0, "SpecialServiceRequest");
            SpecialServiceRequest.JiBX_OTA_Common_marshalAttr_1_0(item, ctx);
            ctx.closeStartEmpty();
        }
        ctx.popObject();
    }

    /**
     * Writes each Integer as an empty TravelerRefNumber element whose RPH attribute is the
     * number's decimal text, reversing unmarshal_1_69. Entries are expected to be non-null Integer
     * values, since toString is called on each.
     */
    public static void JiBX_OTA_Common_marshal_1_75 (ArrayList list, MarshallingContext ctx) throws JiBXException {
        // Marshal iterator wrapped collection of type Integer using item name "TravelerRefNumber"
        ctx.pushObject(list);
        for (int i = 0, size = list.size(); i < size; i++) {
            Integer item = (Integer)list.get(i);
            ctx.startTagAttributes(0, "TravelerRefNumber");
            // The attribute is added while the start tag is open, before closeStartEmpty.
            ctx.attribute(0, "RPH", item.toString());
            ctx.closeStartEmpty();
        }
        ctx.popObject();
    }

    /**
     * Writes each OtherServiceInfo as an OtherServiceInformation element at namespace index 0 with
     * content only.
     */
    public static void JiBX_OTA_Common_marshal_1_76 (ArrayList list, MarshallingContext ctx) throws JiBXException {
        // Marshal iterator wrapped collection of type OtherServiceInfo using item name "OtherServiceInformation"
        ctx.pushObject(list);
        for (int i = 0, size = list.size(); i < size; i++) {
            OtherServiceInfo item = (OtherServiceInfo)list.get(i);
            ctx.startTag(0, "OtherServiceInformation");
            OtherServiceInfo.JiBX_OTA_Common_marshal_1_0(item, ctx);
            ctx.endTag(0, "OtherServiceInformation");
        }
        ctx.popObject();
    }

    /**
     * Writes each SpecialReqDetails at namespace index 0 with content only.
     */
    public static void JiBX_OTA_Common_marshal_1_77 (ArrayList list, MarshallingContext ctx) throws JiBXException {
        // Marshal iterator wrapped collection of type SpecialReqDetails using item name "SpecialReqDetails"
        ctx.pushObject(list);
        for (int i = 0, size = list.size(); i < size; i++) {
            SpecialReqDetails item = (SpecialReqDetails)list.get(i);
            ctx.startTag(0, "SpecialReqDetails");
            SpecialReqDetails.JiBX_OTA_Common_marshal_1_0(item, ctx);
            ctx.endTag(0, "SpecialReqDetails");
        }
        ctx.popObject();
    }

    /**
     * Reads consecutive FareBasisCode elements without a namespace into FreeText objects, reading
     * attributes then text content.
     */
    public static ArrayList JiBX_OTA_Common_unmarshal_1_78 (ArrayList list, UnmarshallingContext ctx) throws JiBXException {
        // Unmarshal an element iterator
        ctx.pushTrackedObject(list);
        while (((IUnmarshallingContext)ctx).isAt(null, "FareBasisCode")) {
            ctx.parseToStartTag(null, "FareBasisCode");
            FreeText item = FreeText.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(null, ctx);
            item = FreeText.JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshalAttr_1_1(item, ctx);
            ctx.parsePastStartTag(null, "FareBasisCode");
            item = FreeText.JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshal_1_1(item, ctx);
            ctx.parsePastCurrentEndTag(null, "FareBasisCode");
            list.add(item);
        }
        ctx.popObject();
        return list;
    }

    /**
     * Reads consecutive PTC_FareBreakdown elements without a namespace, mixing the LowFareSearch
     * newinstance helper with the Common attribute and content helpers.
     */
    public static ArrayList JiBX_OTA_Common_unmarshal_1_79 (ArrayList list, UnmarshallingContext ctx) throws JiBXException {
        // Unmarshal an element iterator
        ctx.pushTrackedObject(list);
        while (((IUnmarshallingContext)ctx).isAt(null, "PTC_FareBreakdown")) {
            ctx.parseToStartTag(null, "PTC_FareBreakdown");
            PTC_FareBreakdown item = PTC_FareBreakdown.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(null, ctx);
            item = PTC_FareBreakdown.JiBX_OTA_Common_unmarshalAttr_1_0(item, ctx);
            ctx.parsePastStartTag(null, "PTC_FareBreakdown");
            item = PTC_FareBreakdown.JiBX_OTA_Common_unmarshal_1_0(item, ctx);
            ctx.parsePastCurrentEndTag(null, "PTC_FareBreakdown");
            list.add(item);
        }
        ctx.popObject();
        return list;
    }

    /**
     * Writes each FreeText as a FareBasisCode element at namespace index 0, with attributes and
     * then content.
     */
    public static void JiBX_OTA_Common_marshal_1_79 (ArrayList list, MarshallingContext ctx) throws JiBXException {
        // Marshal iterator wrapped collection of type FreeText using item name "FareBasisCode"
        ctx.pushObject(list);
        for (int i = 0, size = list.size(); i < size; i++) {
            FreeText item = (FreeText)list.get(i);
            ctx.startTagAttributes(0, "FareBasisCode");
            FreeText.JiBX_OTA_AirLowFareSearchRQ10a_binding_marshalAttr_1_1(item, ctx);
            ctx.closeStartContent();
            FreeText.JiBX_OTA_AirLowFareSearchRQ10a_binding_marshal_1_1(item, ctx);
            ctx.endTag(0, "FareBasisCode");
        }
        ctx.popObject();
    }

    /**
     * Writes each PTC_FareBreakdown at namespace index 0 with attributes and nested content, using
     * the Common helpers.
     */
    public static void JiBX_OTA_Common_marshal_1_80 (ArrayList list, MarshallingContext ctx) throws JiBXException {
        // Marshal iterator wrapped collection of type PTC_FareBreakdown using item name "PTC_FareBreakdown"
        ctx.pushObject(list);
        for (int i = 0, size = list.size(); i < size; i++) {
            PTC_FareBreakdown item = (PTC_FareBreakdown)list.get(i);
            ctx.startTagAttributes(0, "PTC_FareBreakdown");
            PTC_FareBreakdown.JiBX_OTA_Common_marshalAttr_1_0(item, ctx);
            ctx.closeStartContent();
            PTC_FareBreakdown.JiBX_OTA_Common_marshal_1_0(item, ctx);
            ctx.endTag(0, "PTC_FareBreakdown");
        }
        ctx.popObject();
    }

    /**
     * Reports whether a namespaced Telephone element is next, without consuming it.
     */
    public static boolean JiBX_OTA_AirBookRQ10a_binding_test_1_80 (UnmarshallingContext ctx) throws JiBXException {
        // Test element iterator
            return ctx.isAt("http://www.opentravel.org/OTA/2003/05", "Telephone");
    }

    /**
     * Reads consecutive namespaced Telephone elements into attribute-only Phone objects. An absent
     * first Telephone returns the list as it was.
     */
    public static ArrayList JiBX_OTA_AirBookRQ10a_binding_unmarshal_1_80(ArrayList newarray, UnmarshallingContext ctx)
            throws JiBXException {
        ctx.pushTrackedObject(newarray);
        while (((IUnmarshallingContext) ctx).isAt("http://www.opentravel.org/OTA/2003/05", "Telephone")) {
            ctx.parseToStartTag("http://www.opentravel.org/OTA/2003/05", "Telephone");
            Phone newobj = Phone.JiBX_OTA_AirBookRQ10a_binding_newinstance_1_0(null, ctx);
            newobj = Phone.JiBX_OTA_AirBookRQ10a_binding_unmarshalAttr_1_0(newobj, ctx);
            ctx.parsePastStartTag("http://www.opentravel.org/OTA/2003/05", "Telephone");
            ctx.parsePastCurrentEndTag("http://www.opentravel.org/OTA/2003/05", "Telephone");
            newarray.add((Object) newobj);
        }
        ctx.popObject();
        return newarray;
    }

    /**
     * Reports whether a namespaced Email element is next, without consuming it.
     */
    public static boolean JiBX_OTA_AirBookRQ10a_binding_test_1_81(UnmarshallingContext ctx) throws JiBXException {
        return ctx.isAt("http://www.opentravel.org/OTA/2003/05", "Email");
    }

    /**
     * Reads consecutive namespaced Email elements into a list of their text values.
     * parseElementText consumes each whole element and returns its text, so no separate start or
     * end tag handling is needed.
     */
    public static ArrayList JiBX_OTA_AirBookRQ10a_binding_unmarshal_1_81(ArrayList newarray, UnmarshallingContext ctx)
            throws JiBXException {
        ctx.pushTrackedObject(newarray);
        while (ctx.isAt("http://www.opentravel.org/OTA/2003/05", "Email")) {
            newarray.add((Object) ctx.parseElementText("http://www.opentravel.org/OTA/2003/05", "Email"));
        }
        ctx.popObject();
        return newarray;
    }

    /**
     * Reads consecutive namespaced AgencyContact elements, each with content only, entered
     * directly past the start tag.
     */
    public static ArrayList JiBX_OTA_AirBookRQ10a_binding_unmarshal_1_82(ArrayList newarray, UnmarshallingContext ctx)
            throws JiBXException {
        ctx.pushTrackedObject(newarray);
        while (((IUnmarshallingContext) ctx).isAt("http://www.opentravel.org/OTA/2003/05", "AgencyContact")) {
            ctx.parsePastStartTag("http://www.opentravel.org/OTA/2003/05", "AgencyContact");
            AgencyContact newobj = AgencyContact.JiBX_OTA_AirBookRQ10a_binding_newinstance_1_0(null, ctx);
            newobj = AgencyContact.JiBX_OTA_AirBookRQ10a_binding_unmarshal_1_0(newobj, ctx);
            ctx.parsePastCurrentEndTag("http://www.opentravel.org/OTA/2003/05", "AgencyContact");
            newarray.add((Object) newobj);
        }
        ctx.popObject();
        return newarray;
    }

    /**
     * Writes each Phone as an empty namespaced Telephone element with attributes. The counter
     * starts at -1 and is incremented before the limit check; for two phones count takes 0 and 1,
     * and at 2 the break ends the loop.
     */
    public static void JiBX_OTA_AirBookRQ10a_binding_marshal_1_83(ArrayList list, MarshallingContext ctx)
            throws JiBXException {
        ctx.pushObject(list);
        int count = -1;
        int limit = list.size();
        while (true) {
            ++count;
            if (!(count - limit < 0)) {
                break;
            }
            Phone phone = (Phone) list.get(count);
            ctx.startTagNamespaces(3, "Telephone", new int[]{3}, new String[]{""});
            Phone.JiBX_OTA_AirBookRQ10a_binding_marshalAttr_1_0(phone, ctx);
            ctx.closeStartEmpty();
        }
        ctx.popObject();
    }

    /**
     * Writes each String as a namespaced Email element whose text is the string, reversing
     * unmarshal_1_81. element writes the whole element in one call and returns the context, which
     * is kept in element for the next call.
     */
    public static void JiBX_OTA_AirBookRQ10a_binding_marshal_1_84(ArrayList list, MarshallingContext ctx)
            throws JiBXException {
        ctx.pushObject(list);
        MarshallingContext element = ctx;
        int count = -1;
        int limit = list.size();
        while (true) {
            ++count;
            if (!(count - limit < 0)) {
                break;
            }
            String email = (String) list.get(count);
            element = element.element(3, "Email", email);
        }
        ctx.popObject();
    }

    /**
     * Writes each AgencyContact as a namespaced element with content only, closing the start tag
     * in the same chain that opens it.
     */
    public static void JiBX_OTA_AirBookRQ10a_binding_marshal_1_85(ArrayList list, MarshallingContext ctx)
            throws JiBXException {
        ctx.pushObject(list);
        int count = -1;
        int limit = list.size();
        while (true) {
            ++count;
            if (!(count - limit < 0)) {
                break;
            }
            AgencyContact contact = (AgencyContact) list.get(count);
            ctx.startTagNamespaces(3, "AgencyContact", new int[]{3}, new String[]{""}).closeStartContent();
            AgencyContact.JiBX_OTA_AirBookRQ10a_binding_marshal_1_0(contact, ctx);
            ctx.endTag(3, "AgencyContact");
        }
        ctx.popObject();
    }

    /**
     * Reports whether a namespaced Document element is next, without consuming it.
     */
    public static boolean JiBX_OTA_AirBookRQ10a_binding_test_1_86(UnmarshallingContext ctx) throws JiBXException {
        return ((IUnmarshallingContext) ctx).isAt("http://www.opentravel.org/OTA/2003/05", "Document");
    }

    /**
     * Reads consecutive namespaced Document elements into attribute-only objects, creating each
     * with the Common newinstance helper and reading attributes with the AirBookRQ10a helper.
     */
    public static ArrayList JiBX_OTA_AirBookRQ10a_binding_unmarshal_1_86(ArrayList newarray, UnmarshallingContext ctx)
            throws JiBXException {
        ctx.pushTrackedObject(newarray);
        while (((IUnmarshallingContext) ctx).isAt("http://www.opentravel.org/OTA/2003/05", "Document")) {
            ctx.parseToStartTag("http://www.opentravel.org/OTA/2003/05", "Document");
            Document newobj = Document.JiBX_OTA_Common_newinstance_1_0(null, ctx);
            newobj = Document.JiBX_OTA_AirBookRQ10a_binding_unmarshalAttr_1_0(newobj, ctx);
            ctx.parsePastStartTag("http://www.opentravel.org/OTA/2003/05", "Document");
            ctx.parsePastCurrentEndTag("http://www.opentravel.org/OTA/2003/05", "Document");
            newarray.add((Object) newobj);
        }
        ctx.popObject();
        return newarray;
    }

    /**
     * Reads consecutive namespaced AirTraveler elements, each with attributes and nested content
     * read by the AirBookRQ10a helpers.
     */
    public static ArrayList JiBX_OTA_AirBookRQ10a_binding_unmarshal_1_87(ArrayList newarray, UnmarshallingContext ctx)
            throws JiBXException {
        ctx.pushTrackedObject(newarray);
        while (((IUnmarshallingContext) ctx).isAt("http://www.opentravel.org/OTA/2003/05", "AirTraveler")) {
            ctx.parseToStartTag("http://www.opentravel.org/OTA/2003/05", "AirTraveler");
            AirTraveler newobj = AirTraveler.JiBX_OTA_Common_newinstance_1_0(null, ctx);
            newobj = AirTraveler.JiBX_OTA_AirBookRQ10a_binding_unmarshalAttr_1_0(newobj, ctx);
            ctx.parsePastStartTag("http://www.opentravel.org/OTA/2003/05", "AirTraveler");
            newobj = AirTraveler.JiBX_OTA_AirBookRQ10a_binding_unmarshal_1_0(newobj, ctx);
            ctx.parsePastCurrentEndTag("http://www.opentravel.org/OTA/2003/05", "AirTraveler");
            newarray.add((Object) newobj);
        }
        ctx.popObject();
        return newarray;
    }

    /**
     * Writes each Document as an empty namespaced element with only attributes, using the
     * AirBookRQ10a attribute writer.
     */
    public static void JiBX_OTA_AirBookRQ10a_binding_marshal_1_87(ArrayList list, MarshallingContext ctx)
            throws JiBXException {
        ctx.pushObject(list);
        int count = -1;
        int limit = list.size();
        while (true) {
            ++count;
            if (!(count - limit < 0)) {
                break;
            }
            Document document = (Document) list.get(count);
            ctx.startTagNamespaces(3, "Document", new int[]{3}, new String[]{""});
            Document.JiBX_OTA_AirBookRQ10a_binding_marshalAttr_1_0(document, ctx);
            ctx.closeStartEmpty();
        }
        ctx.popObject();
    }

    /**
     * Writes each AirTraveler as a namespaced element with attributes and nested content.
     */
    public static void JiBX_OTA_AirBookRQ10a_binding_marshal_1_88(ArrayList list, MarshallingContext ctx)
            throws JiBXException {
        ctx.pushObject(list);
        int count = -1;
        int limit = list.size();
        while (true) {
            ++count;
            if (!(count - limit < 0)) {
                break;
            }
            AirTraveler traveler = (AirTraveler) list.get(count);
            ctx.startTagNamespaces(3, "AirTraveler", new int[]{3}, new String[]{""});
            AirTraveler.JiBX_OTA_AirBookRQ10a_binding_marshalAttr_1_0(traveler, ctx);
            ctx.closeStartContent();
            AirTraveler.JiBX_OTA_AirBookRQ10a_binding_marshal_1_0(traveler, ctx);
            ctx.endTag(3, "AirTraveler");
        }
        ctx.popObject();
    }

    /**
     * Reads consecutive namespaced PaymentDetail elements, each with attributes and nested content
     * read by the AirBookRQ10a helpers.
     */
    public static ArrayList JiBX_OTA_AirBookRQ10a_binding_unmarshal_1_88(ArrayList newarray, UnmarshallingContext ctx)
            throws JiBXException {
        ctx.pushTrackedObject(newarray);
        while (((IUnmarshallingContext) ctx).isAt("http://www.opentravel.org/OTA/2003/05", "PaymentDetail")) {
            ctx.parseToStartTag("http://www.opentravel.org/OTA/2003/05", "PaymentDetail");
            PaymentDetail newobj = PaymentDetail.JiBX_OTA_Common_newinstance_1_0(null, ctx);
            newobj = PaymentDetail.JiBX_OTA_AirBookRQ10a_binding_unmarshalAttr_1_0(newobj, ctx);
            ctx.parsePastStartTag("http://www.opentravel.org/OTA/2003/05", "PaymentDetail");
            newobj = PaymentDetail.JiBX_OTA_AirBookRQ10a_binding_unmarshal_1_0(newobj, ctx);
            ctx.parsePastCurrentEndTag("http://www.opentravel.org/OTA/2003/05", "PaymentDetail");
            newarray.add((Object) newobj);
        }
        ctx.popObject();
        return newarray;
    }

    /**
     * Writes each PaymentDetail as a namespaced element with attributes, then content, then the
     * end tag.
     */
    public static void JiBX_OTA_AirBookRQ10a_binding_marshal_1_89(ArrayList list, MarshallingContext ctx)
            throws JiBXException {
        ctx.pushObject(list);
        int count = -1;
        int limit = list.size();
        while (true) {
            ++count;
            if (!(count - limit < 0)) {
                break;
            }
            PaymentDetail detail = (PaymentDetail) list.get(count);
            ctx.startTagNamespaces(3, "PaymentDetail", new int[]{3}, new String[]{""});
            PaymentDetail.JiBX_OTA_AirBookRQ10a_binding_marshalAttr_1_0(detail, ctx);
            ctx.closeStartContent();
            PaymentDetail.JiBX_OTA_AirBookRQ10a_binding_marshal_1_0(detail, ctx);
            ctx.endTag(3, "PaymentDetail");
        }
        ctx.popObject();
    }

    /**
     * Reports whether a namespaced AirReservation element is next, without consuming it.
     */
    public static boolean JiBX_OTA_AirBookRS10a_binding_test_1_90(UnmarshallingContext ctx) throws JiBXException {
        return ((IUnmarshallingContext) ctx).isAt("http://www.opentravel.org/OTA/2003/05", "AirReservation");
    }

    /**
     * Reports whether a namespaced BookingReferenceID element is next, without consuming it.
     */
    public static boolean JiBX_OTA_AirBookRS10a_binding_test_1_91(UnmarshallingContext ctx) throws JiBXException {
        return ((IUnmarshallingContext) ctx).isAt("http://www.opentravel.org/OTA/2003/05", "BookingReferenceID");
    }

    /**
     * Reads consecutive namespaced BookingReferenceID elements into UniqueId objects, reading
     * attributes with the _1_1 helper and nested content with the matching content helper.
     */
    public static ArrayList JiBX_OTA_AirBookRS10a_binding_unmarshal_1_91(ArrayList newarray, UnmarshallingContext ctx)
            throws JiBXException {
        ctx.pushTrackedObject(newarray);
        while (((IUnmarshallingContext) ctx).isAt("http://www.opentravel.org/OTA/2003/05", "BookingReferenceID")) {
            ctx.parseToStartTag("http://www.opentravel.org/OTA/2003/05", "BookingReferenceID");
            UniqueId newobj = UniqueId.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(null, ctx);
            newobj = UniqueId.JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshalAttr_1_1(newobj, ctx);
            ctx.parsePastStartTag("http://www.opentravel.org/OTA/2003/05", "BookingReferenceID");
            newobj = UniqueId.JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshal_1_1(newobj, ctx);
            ctx.parsePastCurrentEndTag("http://www.opentravel.org/OTA/2003/05", "BookingReferenceID");
            newarray.add((Object) newobj);
        }
        ctx.popObject();
        return newarray;
    }

    /**
     * Reads consecutive namespaced AirReservation elements; they have no attributes here, so each
     * is entered directly and read by the AirBookRS10a content helper.
     */
    public static ArrayList JiBX_OTA_AirBookRS10a_binding_unmarshal_1_92(ArrayList newarray, UnmarshallingContext ctx)
            throws JiBXException {
        ctx.pushTrackedObject(newarray);
        while (((IUnmarshallingContext) ctx).isAt("http://www.opentravel.org/OTA/2003/05", "AirReservation")) {
            ctx.parsePastStartTag("http://www.opentravel.org/OTA/2003/05", "AirReservation");
            AirReservation newobj = AirReservation.JiBX_OTA_AirBookRS10a_binding_newinstance_1_0(null, ctx);
            newobj = AirReservation.JiBX_OTA_AirBookRS10a_binding_unmarshal_1_0(newobj, ctx);
            ctx.parsePastCurrentEndTag("http://www.opentravel.org/OTA/2003/05", "AirReservation");
            newarray.add((Object) newobj);
        }
        ctx.popObject();
        return newarray;
    }

    /**
     * Writes each UniqueId as a namespaced BookingReferenceID element with attributes and content,
     * mirroring unmarshal_1_91.
     */
    public static void JiBX_OTA_AirBookRS10a_binding_marshal_1_92(ArrayList list, MarshallingContext ctx)
            throws JiBXException {
        ctx.pushObject(list);
        int count = -1;
        int limit = list.size();
        while (true) {
            ++count;
            if (!(count - limit < 0)) {
                break;
            }
            UniqueId id = (UniqueId) list.get(count);
            ctx.startTagNamespaces(3, "BookingReferenceID", new int[]{3}, new String[]{""});
            UniqueId.JiBX_OTA_AirLowFareSearchRQ10a_binding_marshalAttr_1_1(id, ctx);
            ctx.closeStartContent();
            UniqueId.JiBX_OTA_AirLowFareSearchRQ10a_binding_marshal_1_1(id, ctx);
            ctx.endTag(3, "BookingReferenceID");
        }
        ctx.popObject();
    }

    /**
     * Writes each AirReservation as a namespaced element with content only, opening and closing
     * the start tag in one chain.
     */
    public static void JiBX_OTA_AirBookRS10a_binding_marshal_1_93(ArrayList list, MarshallingContext ctx)
            throws JiBXException {
        ctx.pushObject(list);
        int count = -1;
        int limit = list.size();
        while (true) {
            ++count;
            if (!(count - limit < 0)) {
                break;
            }
            AirReservation reservation = (AirReservation) list.get(count);
            ctx.startTagNamespaces(3, "AirReservation", new int[]{3}, new String[]{""}).closeStartContent();
            AirReservation.JiBX_OTA_AirBookRS10a_binding_marshal_1_0(reservation, ctx);
            ctx.endTag(3, "AirReservation");
        }
        ctx.popObject();
    }

    /**
     * Reads consecutive namespaced Equipment elements into attribute-only objects, using
     * Equipment's Common attribute helper despite the namespaced element.
     */
    public static ArrayList JiBX_OTA_AirBookRQ_binding_unmarshal_1_94(ArrayList newarray, UnmarshallingContext ctx)
            throws JiBXException {
        ctx.pushTrackedObject(newarray);
        while (((IUnmarshallingContext) ctx).isAt("http://www.opentravel.org/OTA/2003/05", "Equipment")) {
            ctx.parseToStartTag("http://www.opentravel.org/OTA/2003/05", "Equipment");
            Equipment newobj = Equipment.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(null, ctx);
            newobj = Equipment.JiBX_OTA_Common_unmarshalAttr_1_0(newobj, ctx);
            ctx.parsePastStartTag("http://www.opentravel.org/OTA/2003/05", "Equipment");
            ctx.parsePastCurrentEndTag("http://www.opentravel.org/OTA/2003/05", "Equipment");
            newarray.add((Object) newobj);
        }
        ctx.popObject();
        return newarray;
    }

    /**
     * Reports whether a namespaced Comment element is next, without consuming it.
     */
    public static boolean JiBX_OTA_AirBookRQ_binding_test_1_94(UnmarshallingContext ctx) throws JiBXException {
        return ((IUnmarshallingContext) ctx).isAt("http://www.opentravel.org/OTA/2003/05", "Comment");
    }

    /**
     * Reads consecutive namespaced Comment elements into FreeText objects, with attributes and
     * then text content.
     */
    public static ArrayList JiBX_OTA_AirBookRQ_binding_unmarshal_1_95(ArrayList newarray, UnmarshallingContext ctx)
            throws JiBXException {
        ctx.pushTrackedObject(newarray);
        while (((IUnmarshallingContext) ctx).isAt("http://www.opentravel.org/OTA/2003/05", "Comment")) {
            ctx.parseToStartTag("http://www.opentravel.org/OTA/2003/05", "Comment");
            FreeText newobj = FreeText.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(null, ctx);
            newobj = FreeText.JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshalAttr_1_1(newobj, ctx);
            ctx.parsePastStartTag("http://www.opentravel.org/OTA/2003/05", "Comment");
            newobj = FreeText.JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshal_1_1(newobj, ctx);
            ctx.parsePastCurrentEndTag("http://www.opentravel.org/OTA/2003/05", "Comment");
            newarray.add((Object) newobj);
        }
        ctx.popObject();
        return newarray;
    }

    /**
     * Reads consecutive namespaced FlightSegment elements, attributes through the Common helper
     * and content through the AirBookRQ helper.
     */
    public static ArrayList JiBX_OTA_AirBookRQ_binding_unmarshal_1_96(ArrayList newarray, UnmarshallingContext ctx)
            throws JiBXException {
        ctx.pushTrackedObject(newarray);
        while (((IUnmarshallingContext) ctx).isAt("http://www.opentravel.org/OTA/2003/05", "FlightSegment")) {
            ctx.parseToStartTag("http://www.opentravel.org/OTA/2003/05", "FlightSegment");
            FlightSegment newobj = FlightSegment.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(null, ctx);
            newobj = FlightSegment.JiBX_OTA_Common_unmarshalAttr_1_0(newobj, ctx);
            ctx.parsePastStartTag("http://www.opentravel.org/OTA/2003/05", "FlightSegment");
            newobj = FlightSegment.JiBX_OTA_AirBookRQ_binding_unmarshal_1_1(newobj, ctx);
            ctx.parsePastCurrentEndTag("http://www.opentravel.org/OTA/2003/05", "FlightSegment");
            newarray.add((Object) newobj);
        }
        ctx.popObject();
        return newarray;
    }

    /**
     * Reads consecutive namespaced OriginDestinationOption elements with content only, using the
     * AirBookRQ content helper.
     */
    public static ArrayList JiBX_OTA_AirBookRQ_binding_unmarshal_1_97(ArrayList newarray, UnmarshallingContext ctx)
            throws JiBXException {
        ctx.pushTrackedObject(newarray);
        while (((IUnmarshallingContext) ctx).isAt("http://www.opentravel.org/OTA/2003/05", "OriginDestinationOption")) {
            ctx.parsePastStartTag("http://www.opentravel.org/OTA/2003/05", "OriginDestinationOption");
            OriginDestinationOption newobj = OriginDestinationOption.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(null,
                    ctx);
            newobj = OriginDestinationOption.JiBX_OTA_AirBookRQ_binding_unmarshal_1_1(newobj, ctx);
            ctx.parsePastCurrentEndTag("http://www.opentravel.org/OTA/2003/05", "OriginDestinationOption");
            newarray.add((Object) newobj);
        }
        ctx.popObject();
        return newarray;
    }

    /**
     * Writes each Equipment as an empty namespaced element with attributes from the Common writer.
     */
    public static void JiBX_OTA_AirBookRQ_binding_marshal_1_97(ArrayList list, MarshallingContext ctx)
            throws JiBXException {
        ctx.pushObject(list);
        int count = -1;
        int limit = list.size();
        while (true) {
            ++count;
            if (!(count - limit < 0)) {
                break;
            }
            Equipment equipment = (Equipment) list.get(count);
            ctx.startTagNamespaces(3, "Equipment", new int[]{3}, new String[]{""});
            Equipment.JiBX_OTA_Common_marshalAttr_1_0(equipment, ctx);
            ctx.closeStartEmpty();
        }
        ctx.popObject();
    }

    /**
     * Writes each FreeText as a namespaced Comment element with attributes and content.
     */
    public static void JiBX_OTA_AirBookRQ_binding_marshal_1_98(ArrayList list, MarshallingContext ctx)
            throws JiBXException {
        ctx.pushObject(list);
        int count = -1;
        int limit = list.size();
        while (true) {
            ++count;
            if (!(count - limit < 0)) {
                break;
            }
            FreeText text = (FreeText) list.get(count);
            ctx.startTagNamespaces(3, "Comment", new int[]{3}, new String[]{""});
            FreeText.JiBX_OTA_AirLowFareSearchRQ10a_binding_marshalAttr_1_1(text, ctx);
            ctx.closeStartContent();
            FreeText.JiBX_OTA_AirLowFareSearchRQ10a_binding_marshal_1_1(text, ctx);
            ctx.endTag(3, "Comment");
        }
        ctx.popObject();
    }

    /**
     * Writes each FlightSegment as a namespaced element, attributes from the Common writer and
     * content from the AirBookRQ writer, mirroring unmarshal_1_96.
     */
    public static void JiBX_OTA_AirBookRQ_binding_marshal_1_99(ArrayList list, MarshallingContext ctx)
            throws JiBXException {
        ctx.pushObject(list);
        int count = -1;
        int limit = list.size();
        while (true) {
            ++count;
            if (!(count - limit < 0)) {
                break;
            }
            FlightSegment segment = (FlightSegment) list.get(count);
            ctx.startTagNamespaces(3, "FlightSegment", new int[]{3}, new String[]{""});
            FlightSegment.JiBX_OTA_Common_marshalAttr_1_0(segment, ctx);
            ctx.closeStartContent();
            FlightSegment.JiBX_OTA_AirBookRQ_binding_marshal_1_1(segment, ctx);
            ctx.endTag(3, "FlightSegment");
        }
        ctx.popObject();
    }

    /**
     * Writes each OriginDestinationOption as a namespaced element with content only. The test ++i
     * - j < 0 acts as ++i < j; an empty list leaves i at 0 and writes nothing.
     */
    public static void JiBX_OTA_AirBookRQ_binding_marshal_1_100(ArrayList list, MarshallingContext marshallingcontext) throws JiBXException {
        marshallingcontext.pushObject(list);
        int i = -1;
        for(int j = list.size(); ++i - j < 0;)
        {
            OriginDestinationOption origindestinationoption = (OriginDestinationOption)list.get(i);
            marshallingcontext.startTagNamespaces(3, "OriginDestinationOption", new int[] {
                3
            }, new String[] {
                ""
            }).closeStartContent();
            OriginDestinationOption.JiBX_OTA_AirBookRQ_binding_marshal_1_1(origindestinationoption, marshallingcontext);
            marshallingcontext.endTag(3, "OriginDestinationOption");
        }

        marshallingcontext.popObject();
    }

    /**
     * Reads consecutive namespaced PaymentDetail elements. The do loop runs until the break at the
     * first element that is not a PaymentDetail; if none is next it breaks on the first pass and
     * returns the list unchanged.
     */
    public static ArrayList JiBX_OTA_AirBookRQ_binding_unmarshal_1_100(ArrayList arraylist, UnmarshallingContext unmarshallingcontext) throws JiBXException {
        unmarshallingcontext.pushTrackedObject(arraylist);
        do
        {
            if(!((IUnmarshallingContext)unmarshallingcontext).isAt("http://www.opentravel.org/OTA/2003/05", "PaymentDetail"))
                break;
            unmarshallingcontext.parseToStartTag("http://www.opentravel.org/OTA/2003/05", "PaymentDetail");
            // Creation and attribute reading are combined into one nested call; it must still run
            // while the parser is at the start tag.
            com.dalrotia.ocg.otamodel.common.payment.PaymentDetail paymentdetail = com.dalrotia.ocg.otamodel.common.payment.PaymentDetail.JiBX_OTA_Common_unmarshalAttr_1_0(com.dalrotia.ocg.otamodel.common.payment.PaymentDetail.JiBX_OTA_Common_newinstance_1_0(null, unmarshallingcontext), unmarshallingcontext);
            unmarshallingcontext.parsePastStartTag("http://www.opentravel.org/OTA/2003/05", "PaymentDetail");
            paymentdetail = com.dalrotia.ocg.otamodel.common.payment.PaymentDetail.JiBX_OTA_AirBookRQ_binding_unmarshal_1_1(paymentdetail, unmarshallingcontext);
            unmarshallingcontext.parsePastCurrentEndTag("http://www.opentravel.org/OTA/2003/05", "PaymentDetail");
            arraylist.add(paymentdetail);
        } while(true);
        unmarshallingcontext.popObject();
        return arraylist;
    }

    /**
     * Writes each PaymentDetail as a namespaced element, attributes from the Common writer and
     * content from the AirBookRQ writer.
     */
    public static void JiBX_OTA_AirBookRQ_binding_marshal_1_101(ArrayList arraylist, MarshallingContext marshallingcontext) throws JiBXException{
        marshallingcontext.pushObject(arraylist);
        int i = -1;
        for(int j = arraylist.size(); ++i - j < 0;)
        {
            PaymentDetail paymentdetail = (PaymentDetail)arraylist.get(i);
            marshallingcontext.startTagNamespaces(3, "PaymentDetail", new int[] {
                3
            }, new String[] {
                ""
            });
            PaymentDetail.JiBX_OTA_Common_marshalAttr_1_0(paymentdetail, marshallingcontext);
            marshallingcontext.closeStartContent();
            PaymentDetail.JiBX_OTA_AirBookRQ_binding_marshal_1_1(paymentdetail, marshallingcontext);
            marshallingcontext.endTag(3, "PaymentDetail");
        }

        marshallingcontext.popObject();
    }

    /**
     * Reads consecutive namespaced Document elements into attribute-only objects, breaking at the
     * first other element.
     */
    public static ArrayList JiBX_OTA_AirBookRQ_binding_unmarshal_1_102(ArrayList arraylist, UnmarshallingContext unmarshallingcontext) throws JiBXException{
        unmarshallingcontext.pushTrackedObject(arraylist);
        do
        {
            if(!unmarshallingcontext.isAt("http://www.opentravel.org/OTA/2003/05", "Document"))
                break;
            unmarshallingcontext.parseToStartTag("http://www.opentravel.org/OTA/2003/05", "Document");
            Document document = Document.JiBX_OTA_Common_unmarshalAttr_1_0(Document.JiBX_OTA_Common_newinstance_1_0(null, unmarshallingcontext), unmarshallingcontext);
            unmarshallingcontext.parsePastStartTag("http://www.opentravel.org/OTA/2003/05", "Document");
            unmarshallingcontext.parsePastCurrentEndTag("http://www.opentravel.org/OTA/2003/05", "Document");
            arraylist.add(document);
        } while(true);
        unmarshallingcontext.popObject();
        return arraylist;
    }

    /**
     * Reads consecutive namespaced AirTraveler elements, attributes through the Common helper and
     * content through the AirBookRQ helper.
     */
    public static ArrayList JiBX_OTA_AirBookRQ_binding_unmarshal_1_103(ArrayList arraylist, UnmarshallingContext unmarshallingcontext) throws JiBXException{
        unmarshallingcontext.pushTrackedObject(arraylist);
        do
        {
            if(!unmarshallingcontext.isAt("http://www.opentravel.org/OTA/2003/05", "AirTraveler"))
                break;
            unmarshallingcontext.parseToStartTag("http://www.opentravel.org/OTA/2003/05", "AirTraveler");
            AirTraveler airtraveler = AirTraveler.JiBX_OTA_Common_unmarshalAttr_1_0(AirTraveler.JiBX_OTA_Common_newinstance_1_0(null, unmarshallingcontext), unmarshallingcontext);
            unmarshallingcontext.parsePastStartTag("http://www.opentravel.org/OTA/2003/05", "AirTraveler");
            airtraveler = AirTraveler.JiBX_OTA_AirBookRQ_binding_unmarshal_1_1(airtraveler, unmarshallingcontext);
            unmarshallingcontext.parsePastCurrentEndTag("http://www.opentravel.org/OTA/2003/05", "AirTraveler");
            arraylist.add(airtraveler);
        } while(true);
        unmarshallingcontext.popObject();
        return arraylist;
    }

    /**
     * Reports whether a namespaced SpecialReqDetails element is next, without consuming it.
     */
    public static boolean JiBX_OTA_AirBookRQ_binding_test_1_103(UnmarshallingContext unmarshallingcontext) throws JiBXException{
        return unmarshallingcontext.isAt("http://www.opentravel.org/OTA/2003/05", "SpecialReqDetails");
    }

    /**
     * Reads consecutive namespaced SeatRequest elements into attribute-only objects.
     */
    public static ArrayList JiBX_OTA_AirBookRQ_binding_unmarshal_1_104(ArrayList arraylist, UnmarshallingContext unmarshallingcontext) throws JiBXException{
        unmarshallingcontext.pushTrackedObject(arraylist);
        do
        {
            if(!unmarshallingcontext.isAt("http://www.opentravel.org/OTA/2003/05", "SeatRequest"))
                break;
            unmarshallingcontext.parseToStartTag("http://www.opentravel.org/OTA/2003/05", "SeatRequest");
            SeatRequest seatrequest = SeatRequest.JiBX_OTA_Common_unmarshalAttr_1_0(SeatRequest.JiBX_OTA_Common_newinstance_1_0(null, unmarshallingcontext), unmarshallingcontext);
            unmarshallingcontext.parsePastStartTag("http://www.opentravel.org/OTA/2003/05", "SeatRequest");
            unmarshallingcontext.parsePastCurrentEndTag("http://www.opentravel.org/OTA/2003/05", "SeatRequest");
            arraylist.add(seatrequest);
        } while(true);
        unmarshallingcontext.popObject();
        return arraylist;
    }

    /**
     * Reads consecutive namespaced SpecialServiceRequest elements into attribute-only objects.
     */
    public static ArrayList JiBX_OTA_AirBookRQ_binding_unmarshal_1_105(ArrayList arraylist, UnmarshallingContext unmarshallingcontext) throws JiBXException{
        unmarshallingcontext.pushTrackedObject(arraylist);
        do
        {
            if(!unmarshallingcontext.isAt("http://www.opentravel.org/OTA/2003/05", "SpecialServiceRequest"))
                break;
            unmarshallingcontext.parseToStartTag("http://www.opentravel.org/OTA/2003/05", "SpecialServiceRequest");
            SpecialServiceRequest specialservicerequest = SpecialServiceRequest.JiBX_OTA_Common_unmarshalAttr_1_0(SpecialServiceRequest.JiBX_OTA_Common_newinstance_1_0(null, unmarshallingcontext), unmarshallingcontext);
            unmarshallingcontext.parsePastStartTag("http://www.opentravel.org/OTA/2003/05", "SpecialServiceRequest");
            unmarshallingcontext.parsePastCurrentEndTag("http://www.opentravel.org/OTA/2003/05", "SpecialServiceRequest");
            arraylist.add(specialservicerequest);
        } while(true);
        unmarshallingcontext.popObject();
        return arraylist;
    }

    /**
     * Reads consecutive namespaced TravelerRefNumber elements into Integer values from the RPH
     * attribute, looked up with no namespace. Non-numeric text throws NumberFormatException from
     * the Integer constructor.
     */
    public static ArrayList JiBX_OTA_AirBookRQ_binding_unmarshal_1_106(ArrayList arraylist, UnmarshallingContext unmarshallingcontext) throws JiBXException{
        unmarshallingcontext.pushTrackedObject(arraylist);
        do
        {
            if(!unmarshallingcontext.isAt("http://www.opentravel.org/OTA/2003/05", "TravelerRefNumber"))
                break;
            unmarshallingcontext.parseToStartTag("http://www.opentravel.org/OTA/2003/05", "TravelerRefNumber");
            String s = unmarshallingcontext.attributeText(null, "RPH");
            Integer integer = s != null ? new Integer(s) : null;
            unmarshallingcontext.parsePastStartTag("http://www.opentravel.org/OTA/2003/05", "TravelerRefNumber");
            unmarshallingcontext.parsePastCurrentEndTag("http://www.opentravel.org/OTA/2003/05", "TravelerRefNumber");
            arraylist.add(integer);
        } while(true);
        unmarshallingcontext.popObject();
        return arraylist;
    }

    /**
     * Reads consecutive namespaced OtherServiceInformation elements with content only, into
     * OtherServiceInfo objects.
     */
    public static ArrayList JiBX_OTA_AirBookRQ_binding_unmarshal_1_107(ArrayList arraylist, UnmarshallingContext unmarshallingcontext) throws JiBXException{
        unmarshallingcontext.pushTrackedObject(arraylist);
        do
        {
            if(!unmarshallingcontext.isAt("http://www.opentravel.org/OTA/2003/05", "OtherServiceInformation"))
                break;
            unmarshallingcontext.parsePastStartTag("http://www.opentravel.org/OTA/2003/05", "OtherServiceInformation");
            OtherServiceInfo otherserviceinfo = OtherServiceInfo.JiBX_OTA_Common_newinstance_1_0(null, unmarshallingcontext);
            otherserviceinfo = OtherServiceInfo.JiBX_OTA_AirBookRQ_binding_unmarshal_1_1(otherserviceinfo, unmarshallingcontext);
            unmarshallingcontext.parsePastCurrentEndTag("http://www.opentravel.org/OTA/2003/05", "OtherServiceInformation");
            arraylist.add(otherserviceinfo);
        } while(true);
        unmarshallingcontext.popObject();
        return arraylist;
    }

    /**
     * Reads consecutive namespaced SpecialReqDetails elements with content only.
     */
    public static ArrayList JiBX_OTA_AirBookRQ_binding_unmarshal_1_108(ArrayList arraylist, UnmarshallingContext unmarshallingcontext) throws JiBXException{
        unmarshallingcontext.pushTrackedObject(arraylist);
        do
        {
            if(!unmarshallingcontext.isAt("http://www.opentravel.org/OTA/2003/05", "SpecialReqDetails"))
                break;
            unmarshallingcontext.parsePastStartTag("http://www.opentravel.org/OTA/2003/05", "SpecialReqDetails");
            SpecialReqDetails specialreqdetails = SpecialReqDetails.JiBX_OTA_Common_newinstance_1_0(null, unmarshallingcontext);
            specialreqdetails = SpecialReqDetails.JiBX_OTA_AirBookRQ_binding_unmarshal_1_1(specialreqdetails, unmarshallingcontext);
            unmarshallingcontext.parsePastCurrentEndTag("http://www.opentravel.org/OTA/2003/05", "SpecialReqDetails");
            arraylist.add(specialreqdetails);
        } while(true);
        unmarshallingcontext.popObject();
        return arraylist;
    }

    /**
     * Writes each Document as an empty namespaced element with attributes from the Common writer.
     */
    public static void JiBX_OTA_AirBookRQ_binding_marshal_1_108(ArrayList arraylist, MarshallingContext marshallingcontext) throws JiBXException{
        marshallingcontext.pushObject(arraylist);
        int i = -1;
        for(int j = arraylist.size(); ++i - j < 0;)
        {
            Document document = (Document)arraylist.get(i);
            marshallingcontext.startTagNamespaces(3, "Document", new int[] {
                3
            }, new String[] {
                ""
            });
            Document.JiBX_OTA_Common_marshalAttr_1_0(document, marshallingcontext);
            marshallingcontext.closeStartEmpty();
        }

        marshallingcontext.popObject();
    }

    /**
     * Writes each AirTraveler as a namespaced element, attributes from the Common writer and
     * content from the AirBookRQ writer.
     */
    public static void JiBX_OTA_AirBookRQ_binding_marshal_1_109(ArrayList arraylist, MarshallingContext marshallingcontext) throws JiBXException{
        marshallingcontext.pushObject(arraylist);
        int i = -1;
        for(int j = arraylist.size(); ++i - j < 0;)
        {
            AirTraveler airtraveler = (AirTraveler)arraylist.get(i);
            marshallingcontext.startTagNamespaces(3, "AirTraveler", new int[] {
                3
            }, new String[] {
                ""
            });
            AirTraveler.JiBX_OTA_Common_marshalAttr_1_0(airtraveler, marshallingcontext);
            marshallingcontext.closeStartContent();
            AirTraveler.JiBX_OTA_AirBookRQ_binding_marshal_1_1(airtraveler, marshallingcontext);
            marshallingcontext.endTag(3, "AirTraveler");
        }

        marshallingcontext.popObject();
    }

    /**
     * Writes each SeatRequest as an empty namespaced element with only attributes.
     */
    public static void JiBX_OTA_AirBookRQ_binding_marshal_1_110(ArrayList arraylist, MarshallingContext marshallingcontext) throws JiBXException{
        marshallingcontext.pushObject(arraylist);
        int i = -1;
        for(int j = arraylist.size(); ++i - j < 0;)
        {
            SeatRequest seatrequest = (SeatRequest)arraylist.get(i);
            marshallingcontext.startTagNamespaces(3, "SeatRequest", new int[] {
                3
            }, new String[] {
                ""
            });
            SeatRequest.JiBX_OTA_Common_marshalAttr_1_0(seatrequest, marshallingcontext);
            marshallingcontext.closeStartEmpty();
        }

        marshallingcontext.popObject();
    }

    /**
     * Writes each SpecialServiceRequest as an empty namespaced element with only attributes.
     */
    public static void JiBX_OTA_AirBookRQ_binding_marshal_1_111(ArrayList arraylist, MarshallingContext marshallingcontext) throws JiBXException{
        marshallingcontext.pushObject(arraylist);
        int i = -1;
        for(int j = arraylist.size(); ++i - j < 0;)
        {
            SpecialServiceRequest specialservicerequest = (SpecialServiceRequest)arraylist.get(i);
            marshallingcontext.startTagNamespaces(3, "SpecialServiceRequest", new int[] {
                3
            }, new String[] {
                ""
            });
            SpecialServiceRequest.JiBX_OTA_Common_marshalAttr_1_0(specialservicerequest, marshallingcontext);
            marshallingcontext.closeStartEmpty();
        }

        marshallingcontext.popObject();
    }

    /**
     * Writes each Integer as an empty namespaced TravelerRefNumber element with an RPH attribute
     * holding its decimal text. Entries are expected to be non-null.
     */
    public static void JiBX_OTA_AirBookRQ_binding_marshal_1_112(ArrayList arraylist, MarshallingContext marshallingcontext) throws JiBXException{
        marshallingcontext.pushObject(arraylist);
        MarshallingContext marshallingcontext1 = marshallingcontext;
        int i = -1;
        for(int j = arraylist.size(); ++i - j < 0;)
        {
            Integer integer = (Integer)arraylist.get(i);
            marshallingcontext.startTagNamespaces(3, "TravelerRefNumber", new int[] {
                3
            }, new String[] {
                ""
            });
            // marshallingcontext1 starts as the same context, so this attribute goes onto the
            // TravelerRefNumber start tag opened just above.
            marshallingcontext1 = marshallingcontext1.attribute(0, "RPH", integer.toString());
            marshallingcontext.closeStartEmpty();
        }

        marshallingcontext.popObject();
    }

    /**
     * Writes each OtherServiceInfo as a namespaced OtherServiceInformation element with content
     * only.
     */
    public static void JiBX_OTA_AirBookRQ_binding_marshal_1_113(ArrayList arraylist, MarshallingContext marshallingcontext) throws JiBXException{
        marshallingcontext.pushObject(arraylist);
        int i = -1;
        for(int j = arraylist.size(); ++i - j < 0;)
        {
            OtherServiceInfo otherserviceinfo = (OtherServiceInfo)arraylist.get(i);
            marshallingcontext.startTagNamespaces(3, "OtherServiceInformation", new int[] {
                3
            }, new String[] {
                ""
            }).closeStartContent();
            OtherServiceInfo.JiBX_OTA_AirBookRQ_binding_marshal_1_1(otherserviceinfo, marshallingcontext);
            marshallingcontext.endTag(3, "OtherServiceInformation");
        }

        marshallingcontext.popObject();
    }

    /**
     * Writes each SpecialReqDetails as a namespaced element with content only.
     */
    public static void JiBX_OTA_AirBookRQ_binding_marshal_1_114(ArrayList arraylist, MarshallingContext marshallingcontext) throws JiBXException{
        marshallingcontext.pushObject(arraylist);
        int i = -1;
        for(int j = arraylist.size(); ++i - j < 0;)
        {
            SpecialReqDetails specialreqdetails = (SpecialReqDetails)arraylist.get(i);
            marshallingcontext.startTagNamespaces(3, "SpecialReqDetails", new int[] {
                3
            }, new String[] {
                ""
            }).closeStartContent();
            SpecialReqDetails.JiBX_OTA_AirBookRQ_binding_marshal_1_1(specialreqdetails, marshallingcontext);
            marshallingcontext.endTag(3, "SpecialReqDetails");
        }

        marshallingcontext.popObject();
    }

    /**
     * Reads consecutive namespaced FareBasisCode elements into FreeText objects with attributes
     * and text content.
     */
    public static ArrayList JiBX_OTA_AirBookRQ_binding_unmarshal_1_115(ArrayList arraylist, UnmarshallingContext unmarshallingcontext) throws JiBXException{
        unmarshallingcontext.pushTrackedObject(arraylist);
        do
        {
            if(!unmarshallingcontext.isAt("http://www.opentravel.org/OTA/2003/05", "FareBasisCode"))
                break;
            unmarshallingcontext.parseToStartTag("http://www.opentravel.org/OTA/2003/05", "FareBasisCode");
            FreeText freetext = FreeText.JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshalAttr_1_1(FreeText.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(null, unmarshallingcontext), unmarshallingcontext);
            unmarshallingcontext.parsePastStartTag("http://www.opentravel.org/OTA/2003/05", "FareBasisCode");
            freetext = FreeText.JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshal_1_1(freetext, unmarshallingcontext);
            unmarshallingcontext.parsePastCurrentEndTag("http://www.opentravel.org/OTA/2003/05", "FareBasisCode");
            arraylist.add(freetext);
        } while(true);
        unmarshallingcontext.popObject();
        return arraylist;
    }

    /**
     * Reads consecutive namespaced PTC_FareBreakdown elements, attributes through the Common
     * helper and content through the AirBookRQ helper.
     */
    public static ArrayList JiBX_OTA_AirBookRQ_binding_unmarshal_1_116(ArrayList arraylist, UnmarshallingContext unmarshallingcontext) throws JiBXException{
        unmarshallingcontext.pushTrackedObject(arraylist);
        do
        {
            if(!unmarshallingcontext.isAt("http://www.opentravel.org/OTA/2003/05", "PTC_FareBreakdown"))
                break;
            unmarshallingcontext.parseToStartTag("http://www.opentravel.org/OTA/2003/05", "PTC_FareBreakdown");
            PTC_FareBreakdown ptc_farebreakdown = PTC_FareBreakdown.JiBX_OTA_Common_unmarshalAttr_1_0(PTC_FareBreakdown.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(null, unmarshallingcontext), unmarshallingcontext);
            unmarshallingcontext.parsePastStartTag("http://www.opentravel.org/OTA/2003/05", "PTC_FareBreakdown");
            ptc_farebreakdown = PTC_FareBreakdown.JiBX_OTA_AirBookRQ_binding_unmarshal_1_1(ptc_farebreakdown, unmarshallingcontext);
            unmarshallingcontext.parsePastCurrentEndTag("http://www.opentravel.org/OTA/2003/05", "PTC_FareBreakdown");
            arraylist.add(ptc_farebreakdown);
        } while(true);
        unmarshallingcontext.popObject();
        return arraylist;
    }

    /**
     * Writes each FreeText as a namespaced FareBasisCode element with attributes and content.
     */
    public static void JiBX_OTA_AirBookRQ_binding_marshal_1_116(ArrayList arraylist, MarshallingContext marshallingcontext) throws JiBXException{
        marshallingcontext.pushObject(arraylist);
        int i = -1;
        for(int j = arraylist.size(); ++i - j < 0;)
        {
            FreeText freetext = (FreeText)arraylist.get(i);
            marshallingcontext.startTagNamespaces(3, "FareBasisCode", new int[] {
                3
            }, new String[] {
                ""
            });
            FreeText.JiBX_OTA_AirLowFareSearchRQ10a_binding_marshalAttr_1_1(freetext, marshallingcontext);
            marshallingcontext.closeStartContent();
            FreeText.JiBX_OTA_AirLowFareSearchRQ10a_binding_marshal_1_1(freetext, marshallingcontext);
            marshallingcontext.endTag(3, "FareBasisCode");
        }

        marshallingcontext.popObject();
    }

    /**
     * Writes each PTC_FareBreakdown as a namespaced element, attributes from the Common writer and
     * content from the AirBookRQ writer.
     */
    public static void JiBX_OTA_AirBookRQ_binding_marshal_1_117(ArrayList arraylist, MarshallingContext marshallingcontext) throws JiBXException{
        marshallingcontext.pushObject(arraylist);
        int i = -1;
        for(int j = arraylist.size(); ++i - j < 0;)
        {
            PTC_FareBreakdown ptc_farebreakdown = (PTC_FareBreakdown)arraylist.get(i);
            marshallingcontext.startTagNamespaces(3, "PTC_FareBreakdown", new int[] {
                3
            }, new String[] {
                ""
            });
            PTC_FareBreakdown.JiBX_OTA_Common_marshalAttr_1_0(ptc_farebreakdown, marshallingcontext);
            marshallingcontext.closeStartContent();
            PTC_FareBreakdown.JiBX_OTA_AirBookRQ_binding_marshal_1_1(ptc_farebreakdown, marshallingcontext);
            marshallingcontext.endTag(3, "PTC_FareBreakdown");
        }

        marshallingcontext.popObject();
    }

    /**
     * Reads every child element until the enclosing end tag, adding whatever object the mapping
     * for each element's name produces. No cast is applied, so the list may hold mixed types.
     */
    public static ArrayList JiBX_OTA_AirBookRS_binding_unmarshal_1_117(ArrayList arraylist, UnmarshallingContext unmarshallingcontext) throws JiBXException{
        unmarshallingcontext.pushTrackedObject(arraylist);
        do
        {
            if(unmarshallingcontext.isEnd())
                break;
            arraylist.add(unmarshallingcontext.unmarshalElement());
        } while(true);
        unmarshallingcontext.popObject();
        return arraylist;
    }

    /**
     * Reads consecutive namespaced BookingReferenceID elements into UniqueId objects from
     * attributes only, using the AirBookRS _1_2 attribute helper; no content is read.
     */
    public static ArrayList JiBX_OTA_AirBookRS_binding_unmarshal_1_118(ArrayList arraylist, UnmarshallingContext unmarshallingcontext) throws JiBXException{
        unmarshallingcontext.pushTrackedObject(arraylist);
        do
        {
            if(!unmarshallingcontext.isAt("http://www.opentravel.org/OTA/2003/05", "BookingReferenceID"))
                break;
            unmarshallingcontext.parseToStartTag("http://www.opentravel.org/OTA/2003/05", "BookingReferenceID");
            UniqueId uniqueid = UniqueId.JiBX_OTA_AirBookRS_binding_unmarshalAttr_1_2(UniqueId.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(null, unmarshallingcontext), unmarshallingcontext);
            unmarshallingcontext.parsePastStartTag("http://www.opentravel.org/OTA/2003/05", "BookingReferenceID");
            unmarshallingcontext.parsePastCurrentEndTag("http://www.opentravel.org/OTA/2003/05", "BookingReferenceID");
            arraylist.add(uniqueid);
        } while(true);
        unmarshallingcontext.popObject();
        return arraylist;
    }

    /**
     * Reads consecutive namespaced BookingReferenceID elements into UniqueId objects with
     * attributes and nested content.
     */
    public static ArrayList JiBX_OTA_AirBookRS_binding_unmarshal_1_119(ArrayList arraylist, UnmarshallingContext unmarshallingcontext) throws JiBXException{
        unmarshallingcontext.pushTrackedObject(arraylist);
        do
        {
            if(!unmarshallingcontext.isAt("http://www.opentravel.org/OTA/2003/05", "BookingReferenceID"))
                break;
            unmarshallingcontext.parseToStartTag("http://www.opentravel.org/OTA/2003/05", "BookingReferenceID");
            UniqueId uniqueid = UniqueId.JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshalAttr_1_0(UniqueId.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(null, unmarshallingcontext), unmarshallingcontext);
            unmarshallingcontext.parsePastStartTag("http://www.opentravel.org/OTA/2003/05", "BookingReferenceID");
            uniqueid = UniqueId.JiBX_OTA_AirBookRQ_binding_unmarshal_1_2(uniqueid, unmarshallingcontext);
            unmarshallingcontext.parsePastCurrentEndTag("http://www.opentravel.org/OTA/2003/05", "BookingReferenceID");
            arraylist.add(uniqueid);
        } while(true);
        unmarshallingcontext.popObject();
        return arraylist;
    }

    //
    // Unmarshalling utility method(s) (for collections).
    //
    public static java.util.ArrayList
        JiBX_OTA_AirBookRS_binding_unmarshal_1_120
        (java.util.ArrayList coll, org.jibx.runtime.impl.UnmarshallingContext ctx)
        throws org.jibx.runtime.JiBXException {
        // Reads consecutive namespaced AirReservation elements; this variant reads attributes at
        // the start tag as well as nested content, using the AirBookRS helpers. The local list is
        // only an alias of the argument, so the caller's list is filled and returned.
        java.util.ArrayList list = coll;
        ctx.pushTrackedObject(list);
        while (((org.jibx.runtime.impl.UnmarshallingContext)ctx).isAt
                ("http://www.opentravel.org/OTA/2003/05", "AirReservation")) {
            ctx.parseToStartTag("http://www.opentravel.org/OTA/2003/05",
                    "AirReservation");
            AirReservation obj1 = AirReservation.
                    JiBX_OTA_AirBookRS10a_binding_newinstance_1_0(null, ctx);
            obj1 = AirReservation.
                    JiBX_OTA_AirBookRS_binding_unmarshalAttr_1_0(obj1, ctx);
            ctx.parsePastStartTag("http://www.opentravel.org/OTA/2003/05",
                    "AirReservation");
            obj1 = AirReservation.
                    JiBX_OTA_AirBookRS_binding_unmarshal_1_0(obj1, ctx);
            ctx.parsePastCurrentEndTag("http://www.opentravel.org/OTA/2003/05",
                    "AirReservation");
            list.add(obj1);
        }
        ctx.popObject();
        return list;
    }

    //
    // Marshalling utility method(s) (for collections).
    //
    public static void JiBX_OTA_AirBookRS_binding_marshal_1_120
        (java.util.ArrayList list, org.jibx.runtime.impl.MarshallingContext ctx)
        throws org.jibx.runtime.JiBXException {
        // Writes each list entry by calling its own marshal method, so any object implementing
        // IMarshallable is accepted regardless of its concrete class; no tags are written here.
        ctx.pushObject(list);
        for (int i = 0, j = list.size(); i < j; ++i) {
            IMarshallable obj1 = (IMarshallable)list.get(i);
            obj1.marshal(ctx);
        }
        ctx.popObject();
    }

    //
    // Marshalling utility method(s) (for collections).
    //
    public static void JiBX_OTA_AirBookRS_binding_marshal_1_121
        (java.util.ArrayList list, org.jibx.runtime.impl.MarshallingContext ctx)
        throws org.jibx.runtime.JiBXException {
        // Writes each UniqueId as an empty namespaced BookingReferenceID element with attributes
        // from the AirBookRS _1_3 writer.
        ctx.pushObject(list);
        for (int i = 0, j = list.size(); i < j; ++i) {
            UniqueId obj1 = (UniqueId)list.get(i);
            ctx.startTagNamespaces(3, "BookingReferenceID", new int[]{3},
                    new String[]{""});
            UniqueId.JiBX_OTA_AirBookRS_binding_marshalAttr_1_3(obj1,
                    ctx);
            ctx.closeStartEmpty();
        }
        ctx.popObject();
    }

    //
    // Marshalling utility method(s) (for collections).
    //
    public static void JiBX_OTA_AirBookRS_binding_marshal_1_122
        (java.util.ArrayList list, org.jibx.runtime.impl.MarshallingContext ctx)
        throws org.jibx.runtime.JiBXException {
        // Writes each UniqueId as a namespaced BookingReferenceID element with attributes and
        // nested content, mirroring unmarshal_1_119.
        ctx.pushObject(list);
        for (int i = 0, j = list.size(); i < j; ++i) {
            UniqueId obj1 = (UniqueId)list.get(i);
            ctx.startTagNamespaces(3, "BookingReferenceID", new int[]{3},
                    new String[]{""});
            UniqueId.JiBX_OTA_AirLowFareSearchRQ10a_binding_marshalAttr_1_0(obj1, ctx);
            ctx.closeStartContent();
            UniqueId.JiBX_OTA_AirBookRQ_binding_marshal_1_2(obj1, ctx);
            ctx.endTag(3, "BookingReferenceID");
        }
        ctx.popObject();
    }

    //
    // Marshalling utility method(s) (for collections).
    //
    public static void JiBX_OTA_AirBookRS_binding_marshal_1_123
        (java.util.ArrayList list, org.jibx.runtime.impl.MarshallingContext ctx)
        throws org.jibx.runtime.JiBXException {
        // Writes each AirReservation as a namespaced element with attributes and content,
        // mirroring unmarshal_1_120.
        ctx.pushObject(list);
        for (int i = 0, j = list.size(); i < j; ++i) {
            AirReservation obj1 = (AirReservation)list.get(i);
            ctx.startTagNamespaces(3, "AirReservation", new int[]{3},
                    new String[]{""});
            AirReservation.JiBX_OTA_AirBookRS_binding_marshalAttr_1_0(obj1, ctx);
            ctx.closeStartContent();
            AirReservation.JiBX_OTA_AirBookRS_binding_marshal_1_0(obj1, ctx);
            ctx.endTag(3, "AirReservation");
        }
        ctx.popObject();
    }

    //
    // Unmarshalling utility method(s) (for lists).
    //
    public static java.util.List
        JiBX_OTA_AirPriceRS10a_binding_unmarshal_1_123
        (java.util.List coll, org.jibx.runtime.impl.UnmarshallingContext ctx)
        throws org.jibx.runtime.JiBXException {
        // Reads PricedItinerary items through the unmarshaller registered for that class name;
        // each present element is unmarshalled into a new object, and the loop ends when the
        // mapping no longer recognises the next element.
        java.util.List list = coll;
        ctx.pushTrackedObject(list);
        while (((org.jibx.runtime.impl.UnmarshallingContext)ctx).
                getUnmarshaller("com.dalrotia.ocg.otamodel.air.common.PricedItinerary").
                isPresent(ctx)) {
            PricedItinerary obj1 = (PricedItinerary)((org.jibx.runtime.impl.UnmarshallingContext)ctx).
                    getUnmarshaller("com.dalrotia.ocg.otamodel.air.common.PricedItinerary").
                    unmarshal(null, ctx);
            list.add(obj1);
        }
        ctx.popObject();
        return list;
    }

    //
    // Marshalling utility method(s) (for lists).
    //
    public static void JiBX_OTA_AirPriceRS10a_binding_marshal_1_123
        (java.util.List list, org.jibx.runtime.impl.MarshallingContext ctx)
        throws org.jibx.runtime.JiBXException {
        // Writes each PricedItinerary through the marshaller registered for its class name,
        // walking any List through its iterator.
        ctx.pushObject(list);
        java.util.Iterator iter = list.iterator();
        while (iter.hasNext()) {
            PricedItinerary obj1 = (PricedItinerary)iter.next();
            ((org.jibx.runtime.impl.MarshallingContext)ctx).
                    getMarshaller("com.dalrotia.ocg.otamodel.air.common.PricedItinerary").
                    marshal(obj1, ctx);
        }
        ctx.popObject();
    }

    //
    // Marshalling utility method(s) (for collections).
    //
    public static void JiBX_OTA_AirLowFareSearchRQ_binding_marshal_1_124
        (java.util.ArrayList list, org.jibx.runtime.impl.MarshallingContext ctx)
        throws org.jibx.runtime.JiBXException {
        // Writes each OriginDestinationInformation as a namespaced element with content only,
        // using the LowFareSearchRQ content writer.
        ctx.pushObject(list);
        for (int i = 0, j = list.size(); i < j; ++i) {
            OriginDestinationInformation obj1 = (OriginDestinationInformation)list.get(i);
            ctx.startTagNamespaces(3, "OriginDestinationInformation",
                    new int[]{3}, new String[]{""});
            ctx.closeStartContent();
            OriginDestinationInformation.JiBX_OTA_AirLowFareSearchRQ_binding_marshal_1_0(obj1, ctx);
            ctx.endTag(3, "OriginDestinationInformation");
        }
        ctx.popObject();
    }

    //
    // Marshalling utility method(s) (for collections).
    //
    public static void JiBX_OTA_AirLowFareSearchRQ_binding_marshal_1_125
        (java.util.ArrayList list, org.jibx.runtime.impl.MarshallingContext ctx)
        throws org.jibx.runtime.JiBXException {
        // Writes each CompanyPreferences as an empty namespaced VendorPref element with attributes
        // from the LowFareSearchRQ _2_0 writer.
        ctx.pushObject(list);
        for (int i = 0, j = list.size(); i < j; ++i) {
            CompanyPreferences obj1 = (CompanyPreferences)list.get(i);
            ctx.startTagNamespaces(3, "VendorPref", new int[]{3},
                    new String[]{""});
            CompanyPreferences.JiBX_OTA_AirLowFareSearchRQ_binding_marshalAttr_2_0(obj1, ctx);
            ctx.closeStartEmpty();
        }
        ctx.popObject();
    }

    //
    // Marshalling utility method(s) (for collections).
    //
    public static void JiBX_OTA_AirLowFareSearchRQ_binding_marshal_1_126
        (java.util.ArrayList list, org.jibx.runtime.impl.MarshallingContext ctx)
        throws org.jibx.runtime.JiBXException {
        // Writes each AirPreferences as an empty namespaced CabinPref element with attributes.
        ctx.pushObject(list);
        for (int i = 0, j = list.size(); i < j; ++i) {
            AirPreferences obj1 = (AirPreferences)list.get(i);
            ctx.startTagNamespaces(3, "CabinPref", new int[]{3},
                    new String[]{""});
            AirPreferences.JiBX_OTA_AirLowFareSearchRQ_binding_marshalAttr_1_0(obj1, ctx);
            ctx.closeStartEmpty();
        }
        ctx.popObject();
    }

    //
    // Marshalling utility method(s) (for collections).
    //
    public static void JiBX_OTA_AirLowFareSearchRQ_binding_marshal_1_127
        (java.util.ArrayList list, org.jibx.runtime.impl.MarshallingContext ctx)
        throws org.jibx.runtime.JiBXException {
        // Writes each PassengerTypeQuantity as an empty namespaced element, using the _1_0
        // attribute writer.
        ctx.pushObject(list);
        for (int i = 0, j = list.size(); i < j; ++i) {
            PassengerTypeQuantity obj1 = (PassengerTypeQuantity)list.get(i);
            ctx.startTagNamespaces(3, "PassengerTypeQuantity", new int[]{3},
                    new String[]{""});
            PassengerTypeQuantity.JiBX_OTA_AirLowFareSearchRQ10a_binding_marshalAttr_1_0(obj1, ctx);
            ctx.closeStartEmpty();
        }
        ctx.popObject();
    }

    //
    // Marshalling utility method(s) (for collections).
    //
    public static void JiBX_OTA_AirLowFareSearchRQ_binding_marshal_1_128
        (java.util.ArrayList list, org.jibx.runtime.impl.MarshallingContext ctx)
        throws org.jibx.runtime.JiBXException {
        // Writes each AirTravelerAvail as a namespaced element with content only.
        ctx.pushObject(list);
        for (int i = 0, j = list.size(); i < j; ++i) {
            AirTravelerAvail obj1 = (AirTravelerAvail)list.get(i);
            ctx.startTagNamespaces(3, "AirTravelerAvail", new int[]{3},
                    new String[]{""});
            ctx.closeStartContent();
            AirTravelerAvail.JiBX_OTA_AirLowFareSearchRQ_binding_marshal_1_0(obj1, ctx);
            ctx.endTag(3, "AirTravelerAvail");
        }
        ctx.popObject();
    }

    //
    // Unmarshalling utility method(s) (for lists).
    //
    public static java.util.List
        JiBX_RulesRetrieveRequest_unmarshal_1_128
        (java.util.List coll, org.jibx.runtime.impl.UnmarshallingContext ctx)
        throws org.jibx.runtime.JiBXException {
        // Reads consecutive SearchType elements without a namespace into TravelSectorEnum values
        // converted from each element's TravelSector attribute. A null attribute text becomes a
        // null entry; otherwise Conversion.deserializeTravelSectorEnum maps the text to a value.
        java.util.List list = coll;
        ctx.pushTrackedObject(list);
        while (((org.jibx.runtime.impl.UnmarshallingContext)ctx).
                isAt(null, "SearchType")) {
            ctx.parseToStartTag(null, "SearchType");
            // The attribute is read before parsePastStartTag, while the start tag is current.
            String mapping1 = ctx.attributeText(null, "TravelSector");
            TravelSectorEnum obj1 = mapping1 == null ? null :
                    Conversion.deserializeTravelSectorEnum(mapping1);
            ctx.parsePastStartTag(null, "SearchType");
            ctx.parsePastCurrentEndTag(null, "SearchType");
            list.add(obj1);
        }
        ctx.popObject();
        return list;
    }

    //
    // Marshalling utility method(s) (for lists).
    //
    public static void JiBX_RulesRetrieveRequest_marshal_1_128
        (java.util.List list, org.jibx.runtime.impl.MarshallingContext ctx)
        throws org.jibx.runtime.JiBXException {
        // Writes each TravelSectorEnum as an empty SearchType element at namespace index 0, with a
        // TravelSector attribute from Conversion.serializeTravelSectorEnum; it reverses the
        // SearchType reader above.
        ctx.pushObject(list);
        java.util.Iterator iter = list.iterator();
        while (iter.hasNext()) {
            TravelSectorEnum obj1 = (TravelSectorEnum)iter.next();
            ctx.startTagAttributes(0, "SearchType");
            ctx = ctx.attribute(0, "TravelSector",
                    Conversion.serializeTravelSectorEnum(obj1));
            ctx.closeStartEmpty();
        }
        ctx.popObject();
    }

    //
    // Unary unmarshalling test method.
    //
    public static boolean JiBX_HotelRule_test_1_128
        (org.jibx.runtime.impl.UnmarshallingContext ctx)
        throws org.jibx.runtime.JiBXException {
        // Reports whether an AddressLine element with no namespace is next, without consuming it.
        return ctx.isAt(null, "AddressLine");
    }

    //
    // Unmarshalling utility method(s) (for lists).
    //
    public static java.util.List
        JiBX_HotelRule_unmarshal_1_128
        (java.util.List coll, org.jibx.runtime.impl.UnmarshallingContext ctx)
        throws org.jibx.runtime.JiBXException {
        // Reads consecutive AddressLine elements without a namespace into a list of their text
        // values; parseElementText consumes each whole element.
        java.util.List list = coll;
        ctx.pushTrackedObject(list);
        while (ctx.isAt(null, "AddressLine")) {
            String obj1;
            obj1 = ctx.parseElementText(null, "AddressLine");
            list.add(obj1);
        }
        ctx.popObject();
        return list;
    }

    //
    // Marshalling utility method(s) (for lists).
    //
    public static void JiBX_HotelRule_marshal_1_128
        (java.util.List list, org.jibx.runtime.impl.MarshallingContext ctx)
        throws org.jibx.runtime.JiBXException {
        // Writes each String as an AddressLine element at namespace index 0 with the string as its
        // text.
        ctx.pushObject(list);
        java.util.Iterator iter = list.iterator();
        while (iter.hasNext()) {
            String obj1 = (String)iter.next();
            ctx = ctx.element(0, "AddressLine", obj1);
        }
        ctx.popObject();
    }

    //
    // Unmarshalling utility method(s) (for collections).
    //
    public static java.util.ArrayList
        JiBX_OTA_AirLowFareSearchRS_binding_unmarshal_1_128
        (java.util.ArrayList coll, org.jibx.runtime.impl.UnmarshallingContext ctx)
        throws org.jibx.runtime.JiBXException {
        // Reads consecutive namespaced Error elements into Error objects. Unlike unmarshal_1_53 it
        // reads attributes with the _1_0 helper, which this binding assigns to errors in the
        // search response.
        java.util.ArrayList list = coll;
        ctx.pushTrackedObject(list);
        while (((org.jibx.runtime.impl.UnmarshallingContext)ctx).isAt
                ("http://www.opentravel.org/OTA/2003/05", "Error")) {
            ctx.parseToStartTag("http://www.opentravel.org/OTA/2003/05",
                    "Error");
            com.dalrotia.ocg.otamodel.common.Error obj1 = com.dalrotia.ocg.otamodel.common.Error.
                    JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(null, ctx);
            obj1 = com.dalrotia.ocg.otamodel.common.Error.
                    JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshalAttr_1_0(obj1, ctx);
            ctx.parsePastStartTag("http://www.opentravel.org/OTA/2003/05", "Error");
            obj1 = com.dalrotia.ocg.otamodel.common.Error.
                    JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshal_1_0(obj1, ctx);
            ctx.parsePastCurrentEndTag("http://www.opentravel.org/OTA/2003/05",
                    "Error");
            list.add(obj1);
        }
        ctx.popObject();
        return list;
    }

    //
    // Unmarshalling utility method(s) (for collections).
    //
    public static java.util.ArrayList
        JiBX_OTA_AirLowFareSearchRS_binding_unmarshal_1_129
        (java.util.ArrayList coll, org.jibx.runtime.impl.UnmarshallingContext ctx)
        throws org.jibx.runtime.JiBXException {
        // Reads consecutive namespaced Notes elements into FreeText objects with attributes and
        // text content.
        java.util.ArrayList list = coll;
        ctx.pushTrackedObject(list);
        while (((org.jibx.runtime.impl.UnmarshallingContext)ctx).isAt
                ("http://www.opentravel.org/OTA/2003/05", "Notes")) {
            ctx.parseToStartTag("http://www.opentravel.org/OTA/2003/05",
                    "Notes");
            FreeText obj1 = FreeText.
                    JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(null, ctx);
            obj1 = FreeText.
                    JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshalAttr_1_1(obj1, ctx);
            ctx.parsePastStartTag("http://www.opentravel.org/OTA/2003/05", "Notes");
            obj1 = FreeText.
                    JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshal_1_1(obj1, ctx);
            ctx.parsePastCurrentEndTag("http://www.opentravel.org/OTA/2003/05",
                    "Notes");
            list.add(obj1);
        }
        ctx.popObject();
        return list;
    }

    //
    // Unmarshalling utility method(s) (for lists).
    //
    public static java.util.List
        JiBX_OTA_AirLowFareSearchRS_binding_unmarshal_1_130
        (java.util.List coll, org.jibx.runtime.impl.UnmarshallingContext ctx)
        throws org.jibx.runtime.JiBXException {
        // Reads consecutive namespaced PricedItinerary elements directly, reading attributes with
        // the LowFareSearchRS helper and nested content with its content helper.
        java.util.List list = coll;
        ctx.pushTrackedObject(list);
        while (((org.jibx.runtime.impl.UnmarshallingContext)ctx).isAt
                ("http://www.opentravel.org/OTA/2003/05", "PricedItinerary")) {
            ctx.parseToStartTag("http://www.opentravel.org/OTA/2003/05",
                    "PricedItinerary");
            PricedItinerary obj1 = PricedItinerary.
                    JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(null, ctx);
            obj1 = PricedItinerary.
                    JiBX_OTA_AirLowFareSearchRS_binding_unmarshalAttr_1_0(obj1, ctx);
            ctx.parsePastStartTag("http://www.opentravel.org/OTA/2003/05",
                    "PricedItinerary");
            obj1 = PricedItinerary.
                    JiBX_OTA_AirLowFareSearchRS_binding_unmarshal_1_0(obj1, ctx);
            ctx.parsePastCurrentEndTag("http://www.opentravel.org/OTA/2003/05",
                    "PricedItinerary");
            list.add(obj1);
        }
        ctx.popObject();
        return list;
    }

    //
    // Marshalling utility method(s) (for lists).
    //
    public static void JiBX_OTA_ProfileRulesRetrieveRQ_binding_marshal_1_131
        (java.util.List list, org.jibx.runtime.impl.MarshallingContext ctx)
        throws org.jibx.runtime.JiBXException {
        // Writes each TravelSectorEnum as an empty namespaced SearchType element with a
        // TravelSector attribute; unlike the RulesRetrieveRequest writer, it declares namespace
        // index 3 on each element.
        ctx.pushObject(list);
        java.util.Iterator iter = list.iterator();
        while (iter.hasNext()) {
            TravelSectorEnum obj1 = (TravelSectorEnum)iter.next();
            ctx.startTagNamespaces(3, "SearchType", new int[]{3},
                    new String[]{""});
            ctx = ctx.attribute(0, "TravelSector",
                    Conversion.serializeTravelSectorEnum(obj1));
            ctx.closeStartEmpty();
        }
        ctx.popObject();
    }

    //
    // Unary unmarshalling test method.
    //
    public static boolean JiBX_AirAdditionalInfoRS10a_binding_test_1_131
        (org.jibx.runtime.impl.UnmarshallingContext ctx)
        throws org.jibx.runtime.JiBXException {
        // Reports whether a namespaced APIS element is next, without consuming it.
        return ctx.isAt("http://www.opentravel.org/OTA/2003/05", "APIS");
    }

    //
    // Unmarshalling utility method(s) (for collections).
    //
    public static java.util.ArrayList
        JiBX_AirAdditionalInfoRS10a_binding_unmarshal_1_131
        (java.util.ArrayList coll, org.jibx.runtime.impl.UnmarshallingContext ctx)
        throws org.jibx.runtime.JiBXException {
        // Reads consecutive namespaced Info elements into ApisDocument.Info objects built from
        // attributes only.
        java.util.ArrayList list = coll;
        ctx.pushTrackedObject(list);
        while (((org.jibx.runtime.impl.UnmarshallingContext)ctx).isAt
                ("http://www.opentravel.org/OTA/2003/05", "Info")) {
            ctx.parseToStartTag("http://www.opentravel.org/OTA/2003/05", "Info");
            ApisDocument.Info obj1 = ApisDocument.Info.
                    JiBX_AirAdditionalInfoRS10a_binding_newinstance_1_0(null, ctx);
            obj1 = ApisDocument.Info.
                    JiBX_AirAdditionalInfoRS10a_binding_unmarshalAttr_1_0(obj1, ctx);
            ctx.parsePastStartTag("http://www.opentravel.org/OTA/2003/05", "Info");
            ctx.parsePastCurrentEndTag("http://www.opentravel.org/OTA/2003/05",
                    "Info");
            list.add(obj1);
        }
        ctx.popObject();
        return list;
    }

    //
    // Unmarshalling utility method(s) (for collections).
    //
    public static java.util.ArrayList
        JiBX_AirAdditionalInfoRS10a_binding_unmarshal_1_132
        (java.util.ArrayList coll, org.jibx.runtime.impl.UnmarshallingContext ctx)
        throws org.jibx.runtime.JiBXException {
        // Reads consecutive namespaced Document elements into ApisDocument objects, with
        // attributes and nested content read by the AirAdditionalInfoRS10a helpers.
        java.util.ArrayList list = coll;
        ctx.pushTrackedObject(list);
        while (((org.jibx.runtime.impl.UnmarshallingContext)ctx).isAt
                ("http://www.opentravel.org/OTA/2003/05", "Document")) {
            ctx.parseToStartTag("http://www.opentravel.org/OTA/2003/05",
                    "Document");
            ApisDocument obj1 = ApisDocument.
                    JiBX_AirAdditionalInfoRS10a_binding_newinstance_1_0(null, ctx);
            obj1 = ApisDocument.
                    JiBX_AirAdditionalInfoRS10a_binding_unmarshalAttr_1_0(obj1, ctx);
            ctx.parsePastStartTag("http://www.opentravel.org/OTA/2003/05",
                    "Document");
            obj1 = ApisDocument.
                    JiBX_AirAdditionalInfoRS10a_binding_unmarshal_1_0(obj1, ctx);
            ctx.parsePastCurrentEndTag("http://www.opentravel.org/OTA/2003/05",
                    "Document");
            list.add(obj1);
        }
        ctx.popObject();
        return list;
    }

    //
    // Unmarshalling utility method(s) (for collections).
    //
    public static java.util.ArrayList
        JiBX_AirAdditionalInfoRS10a_binding_unmarshal_1_133
        (java.util.ArrayList coll, org.jibx.runtime.impl.UnmarshallingContext ctx)
        throws org.jibx.runtime.JiBXException {
        // Reads consecutive namespaced Address elements into attribute-only ApisAddress objects.
        java.util.ArrayList list = coll;
        ctx.pushTrackedObject(list);
        while (((org.jibx.runtime.impl.UnmarshallingContext)ctx).isAt
                ("http://www.opentravel.org/OTA/2003/05", "Address")) {
            ctx.parseToStartTag("http://www.opentravel.org/OTA/2003/05",
                    "Address");
            ApisAddress obj1 = ApisAddress.
                    JiBX_AirAdditionalInfoRS10a_binding_newinstance_1_0(null, ctx);
            obj1 = ApisAddress.
                    JiBX_AirAdditionalInfoRS10a_binding_unmarshalAttr_1_0(obj1, ctx);
            ctx.parsePastStartTag("http://www.opentravel.org/OTA/2003/05",
                    "Address");
            ctx.parsePastCurrentEndTag("http://www.opentravel.org/OTA/2003/05",
                    "Address");
            list.add(obj1);
        }
        ctx.popObject();
        return list;
    }

    //
    // Unmarshalling utility method(s) (for collections).
    //
    public static java.util.ArrayList
        JiBX_AirAdditionalInfoRS10a_binding_unmarshal_1_134
        (java.util.ArrayList coll, org.jibx.runtime.impl.UnmarshallingContext ctx)
        throws org.jibx.runtime.JiBXException {
        // Reads consecutive namespaced PTC elements into a list of Strings taken from each
        // element's Code attribute, looked up without a namespace.
        java.util.ArrayList list = coll;
        ctx.pushTrackedObject(list);
        while (((org.jibx.runtime.impl.UnmarshallingContext)ctx).isAt
                ("http://www.opentravel.org/OTA/2003/05", "PTC")) {
            ctx.parseToStartTag("http://www.opentravel.org/OTA/2003/05", "PTC");
            String obj1 = ctx.attributeText(null, "Code");
            ctx.parsePastStartTag("http://www.opentravel.org/OTA/2003/05", "PTC");
            ctx.parsePastCurrentEndTag("http://www.opentravel.org/OTA/2003/05",
                    "PTC");
            list.add(obj1);
        }
        ctx.popObject();
        return list;
    }

    //
    // Unmarshalling utility method(s) (for collections).
    //
    public static java.util.ArrayList
        JiBX_AirAdditionalInfoRS10a_binding_unmarshal_1_135
        (java.util.ArrayList coll, org.jibx.runtime.impl.UnmarshallingContext ctx)
        throws org.jibx.runtime.JiBXException {
        // Reads consecutive namespaced APIS elements into Apis objects; they have no attributes
        // here, so each element is entered directly.
        java.util.ArrayList list = coll;
        ctx.pushTrackedObject(list);
        while (((org.jibx.runtime.impl.UnmarshallingContext)ctx).isAt
                ("http://www.opentravel.org/OTA/2003/05", "APIS")) {
            ctx.parsePastStartTag("http://www.opentravel.org/OTA/2003/05",
                    "APIS");
            Apis obj1 = Apis.
                    JiBX_AirAdditionalInfoRS10a_binding_newinstance_1_0(null, ctx);
            obj1 = Apis.
                    JiBX_AirAdditionalInfoRS10a_binding_unmarshal_1_0(obj1, ctx);
            ctx.parsePastCurrentEndTag("http://www.opentravel.org/OTA/2003/05",
                    "APIS");
            list.add(obj1);
        }
        ctx.popObject();
        return list;
    }

    //
    // Unary unmarshalling test method.
    //
    public static boolean JiBX_AirAdditionalInfoRS10a_binding_test_1_135
        (org.jibx.runtime.impl.UnmarshallingContext ctx)
        throws org.jibx.runtime.JiBXException {
        // Reports whether a namespaced MOP element is next, without consuming it.
        return ctx.isAt("http://www.opentravel.org/OTA/2003/05", "MOP");
    }

    //
    // Unary unmarshalling test method.
    //
    public static boolean JiBX_AirAdditionalInfoRS10a_binding_test_1_136
        (org.jibx.runtime.impl.UnmarshallingContext ctx)
        throws org.jibx.runtime.JiBXException {
        // Reports whether a namespaced SupportedCard element is next, without consuming it.
        return ctx.isAt("http://www.opentravel.org/OTA/2003/05", "SupportedCard");
    }

    /**
     * Reads consecutive namespaced SupportedCard elements into Mop.Card objects, each with
     * attributes and nested content.
     */
    public static ArrayList JiBX_AirAdditionalInfoRS10a_binding_unmarshal_1_136(
            ArrayList obj0, UnmarshallingContext ctx) throws JiBXException {
        ctx.pushTrackedObject(obj0);
        while (ctx.isAt("http://www.opentravel.org/OTA/2003/05",
                "SupportedCard")) {
            ctx.parseToStartTag("http://www.opentravel.org/OTA/2003/05",
                    "SupportedCard");
            // The explicit cast of null selects the Mop.Card argument type; the value passed is
            // still null, asking for a new instance.
            Mop.Card obj1 = Mop.Card.JiBX_AirAdditionalInfoRS10a_binding_newinstance_1_0(
                    (Mop.Card) null, ctx);
            obj1 = Mop.Card
                    .JiBX_AirAdditionalInfoRS10a_binding_unmarshalAttr_1_0(obj1,
                            ctx);
            ctx.parsePastStartTag("http://www.opentravel.org/OTA/2003/05",
                    "SupportedCard");
            obj1 = Mop.Card
                    .JiBX_AirAdditionalInfoRS10a_binding_unmarshal_1_0(obj1,
                            ctx);
            ctx.parsePastCurrentEndTag("http://www.opentravel.org/OTA/2003/05",
                    "SupportedCard");
            obj0.add(obj1);
        }
        ctx.popObject();
        return obj0;
    }

    /**
     * Reads consecutive namespaced MOP elements into Mop objects with attributes and nested
     * content; a Mop body may itself hold SupportedCard elements read by another method.
     */
    public static ArrayList JiBX_AirAdditionalInfoRS10a_binding_unmarshal_1_137(
            ArrayList obj0, UnmarshallingContext ctx) throws JiBXException {
        ctx.pushTrackedObject(obj0);
        while (ctx.isAt("http://www.opentravel.org/OTA/2003/05", "MOP")) {
            ctx.parseToStartTag("http://www.opentravel.org/OTA/2003/05", "MOP");
            Mop obj1 = Mop
                    .JiBX_AirAdditionalInfoRS10a_binding_newinstance_1_0(
                            (Mop) null, ctx);
            obj1 = Mop.JiBX_AirAdditionalInfoRS10a_binding_unmarshalAttr_1_0(
                    obj1, ctx);
            ctx.parsePastStartTag("http://www.opentravel.org/OTA/2003/05",
                    "MOP");
            obj1 = Mop
                    .JiBX_AirAdditionalInfoRS10a_binding_unmarshal_1_0(obj1,
                            ctx);
            ctx.parsePastCurrentEndTag("http://www.opentravel.org/OTA/2003/05",
                    "MOP");
            obj0.add(obj1);
        }
        ctx.popObject();
        return obj0;
    }

    /**
     * Reports whether a namespaced Service element is next, without consuming it.
     */
    public static boolean JiBX_AirAdditionalInfoRS10a_binding_test_1_137(
            UnmarshallingContext ctx) throws JiBXException {
        return ctx.isAt("http://www.opentravel.org/OTA/2003/05", "Service");
    }

    /**
     * Reports whether a namespaced Value element is next, without consuming it.
     */
    public static boolean JiBX_AirAdditionalInfoRS10a_binding_test_1_138(
            UnmarshallingContext ctx) throws JiBXException {
        return ctx.isAt("http://www.opentravel.org/OTA/2003/05", "Value");
    }

    /**
     * Reads consecutive namespaced Value elements into ServiceValue objects with attributes and
     * nested content, appending to any List.
     */
    public static List JiBX_AirAdditionalInfoRS10a_binding_unmarshal_1_138(
            List obj0, UnmarshallingContext ctx) throws JiBXException {
        ctx.pushTrackedObject(obj0);
        while (ctx.isAt("http://www.opentravel.org/OTA/2003/05",
                "Value")) {
            ctx.parseToStartTag("http://www.opentravel.org/OTA/2003/05",
                    "Value");
            ServiceValue obj1 = ServiceValue
                    .JiBX_AirAdditionalInfoRS10a_binding_newinstance_1_0(
                            (ServiceValue) null, ctx);
            obj1 = ServiceValue
                    .JiBX_AirAdditionalInfoRS10a_binding_unmarshalAttr_1_0(
                            obj1, ctx);
            ctx.parsePastStartTag("http://www.opentravel.org/OTA/2003/05",
                    "Value");
            obj1 = ServiceValue
                    .JiBX_AirAdditionalInfoRS10a_binding_unmarshal_1_0(obj1,
                            ctx);
            ctx.parsePastCurrentEndTag("http://www.opentravel.org/OTA/2003/05",
                    "Value");
            obj0.add(obj1);
        }
        ctx.popObject();
        return obj0;
    }

    /**
     * Reports whether a namespaced Range element is next, without consuming it.
     */
    public static boolean JiBX_AirAdditionalInfoRS10a_binding_test_1_139(
            UnmarshallingContext ctx) throws JiBXException {
        return ctx.isAt("http://www.opentravel.org/OTA/2003/05", "Range");
    }

    /**
     * Reads consecutive namespaced Range elements into ServiceRange objects with attributes and
     * nested content.
     */
    public static List JiBX_AirAdditionalInfoRS10a_binding_unmarshal_1_139(
            List obj0, UnmarshallingContext ctx) throws JiBXException {
        ctx.pushTrackedObject(obj0);
        while (ctx.isAt("http://www.opentravel.org/OTA/2003/05",
                "Range")) {
            ctx.parseToStartTag("http://www.opentravel.org/OTA/2003/05",
                    "Range");
            ServiceRange obj1 = ServiceRange
                    .JiBX_AirAdditionalInfoRS10a_binding_newinstance_1_0(
                            (ServiceRange) null, ctx);
            obj1 = ServiceRange
                    .JiBX_AirAdditionalInfoRS10a_binding_unmarshalAttr_1_0(
                            obj1, ctx);
            ctx.parsePastStartTag("http://www.opentravel.org/OTA/2003/05",
                    "Range");
            obj1 = ServiceRange
                    .JiBX_AirAdditionalInfoRS10a_binding_unmarshal_1_0(obj1,
                            ctx);
            ctx.parsePastCurrentEndTag("http://www.opentravel.org/OTA/2003/05",
                    "Range");
            obj0.add(obj1);
        }
        ctx.popObject();
        return obj0;
    }

    /**
     * Reports whether a namespaced Boolean element is next, without consuming it.
     */
    public static boolean JiBX_AirAdditionalInfoRS10a_binding_test_1_140(
            UnmarshallingContext ctx) throws JiBXException {
        return ctx.isAt("http://www.opentravel.org/OTA/2003/05", "Boolean");
    }

    /**
     * Returns the given String, or a new String when null is passed, so the Boolean reader always
     * receives a non-null object to push.
     */
    public static String JiBX_AirAdditionalInfoRS10a_binding_newinstance_1_140(
            String obj0, UnmarshallingContext ctx) throws JiBXException {
        if (obj0 == null)
            obj0 = new String();
        return obj0;
    }

    /**
     * Consumes a single namespaced Boolean element, from start tag to end tag, through
     * parseElementText, and returns the String it was given. The push and pop bracket the parse.
     */
    public static String JiBX_AirAdditionalInfoRS10a_binding_unmarshal_1_140(
            String obj0, UnmarshallingContext ctx) throws JiBXException {
        ctx.pushTrackedObject(obj0);
        ctx.parseElementText(
                "http://www.opentravel.org/OTA/2003/05", "Boolean");
        ctx.popObject();
        return obj0;
    }

    /**
     * Reads consecutive namespaced Eligibility elements into ServiceEligibilty objects with
     * attributes and nested content.
     */
    public static List JiBX_AirAdditionalInfoRS10a_binding_unmarshal_1_141(
            List obj0, UnmarshallingContext ctx) throws JiBXException {
        ctx.pushTrackedObject(obj0);
        while (ctx.isAt("http://www.opentravel.org/OTA/2003/05",
                "Eligibility")) {
            ctx.parseToStartTag("http://www.opentravel.org/OTA/2003/05",
                    "Eligibility");
            ServiceEligibilty obj1 = ServiceEligibilty
                    .JiBX_AirAdditionalInfoRS10a_binding_newinstance_1_0(
                            (ServiceEligibilty) null, ctx);
            obj1 = ServiceEligibilty
                    .JiBX_AirAdditionalInfoRS10a_binding_unmarshalAttr_1_0(
                            obj1, ctx);
            ctx.parsePastStartTag("http://www.opentravel.org/OTA/2003/05",
                    "Eligibility");
            obj1 = ServiceEligibilty
                    .JiBX_AirAdditionalInfoRS10a_binding_unmarshal_1_0(obj1,
                            ctx);
            ctx.parsePastCurrentEndTag("http://www.opentravel.org/OTA/2003/05",
                    "Eligibility");
            obj0.add(obj1);
        }
        ctx.popObject();
        return obj0;
    }

    /**
     * Reads consecutive namespaced Service elements, creating each with the LowFareSearchRQ10a
     * newinstance helper and filling attributes and content with the AirAdditionalInfoRS10a
     * helpers.
     */
    public static ArrayList JiBX_AirAdditionalInfoRS10a_binding_unmarshal_1_142(
            ArrayList obj0, UnmarshallingContext ctx) throws JiBXException {
        ctx.pushTrackedObject(obj0);
        while (ctx.isAt("http://www.opentravel.org/OTA/2003/05", "Service")) {
            ctx.parseToStartTag("http://www.opentravel.org/OTA/2003/05",
                    "Service");
            Service obj1 = Service
                    .JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(
                            (Service) null, ctx);
            obj1 = Service.JiBX_AirAdditionalInfoRS10a_binding_unmarshalAttr_1_0(
                    obj1, ctx);
            ctx.parsePastStartTag("http://www.opentravel.org/OTA/2003/05",
                    "Service");
            obj1 = Service.JiBX_AirAdditionalInfoRS10a_binding_unmarshal_1_0(
                    obj1, ctx);
            ctx.parsePastCurrentEndTag("http://www.opentravel.org/OTA/2003/05",
                    "Service");
            obj0.add(obj1);
        }
        ctx.popObject();
        return obj0;
    }

    /**
     * Writes each ApisDocument.Info as an empty namespaced Info element with attributes. The index
     * starts at -1 and is pre-incremented, so with three items it takes 0, 1 and 2.
     */
    public static void JiBX_AirAdditionalInfoRS10a_binding_marshal_1_142(
            ArrayList obj0, MarshallingContext ctx) throws JiBXException {
        ctx.pushObject(obj0);
        ApisDocument.Info obj1;
        for (int _index0 = -1, _limit0 = obj0.size(); ++_index0 < _limit0;) {
            obj1 = (ApisDocument.Info) obj0.get(_index0);
            ctx.startTagNamespaces(3, "Info", new int[] { 3 }, new String[] { "" });
            ApisDocument.Info.JiBX_AirAdditionalInfoRS10a_binding_marshalAttr_1_0(obj1, ctx);
            ctx.closeStartEmpty();
        }
        ctx.popObject();
    }

    /**
     * Writes each ApisDocument as a namespaced Document element with attributes and nested
     * content.
     */
    public static void JiBX_AirAdditionalInfoRS10a_binding_marshal_1_143(
            ArrayList obj0, MarshallingContext ctx) throws JiBXException {
        ctx.pushObject(obj0);
        ApisDocument obj1;
        for (int _index0 = -1, _limit0 = obj0.size(); ++_index0 < _limit0;) {
            obj1 = (ApisDocument) obj0.get(_index0);
            ctx.startTagNamespaces(3, "Document", new int[] { 3 }, new String[] { "" });
            ApisDocument.JiBX_AirAdditionalInfoRS10a_binding_marshalAttr_1_0(obj1, ctx);
            ctx.closeStartContent();
            ApisDocument.JiBX_AirAdditionalInfoRS10a_binding_marshal_1_0(obj1, ctx);
            ctx.endTag(3, "Document");
        }
        ctx.popObject();
    }

    /**
     * Writes each ApisAddress as an empty namespaced Address element with attributes.
     */
    public static void JiBX_AirAdditionalInfoRS10a_binding_marshal_1_144(
            ArrayList obj0, MarshallingContext ctx) throws JiBXException {
        ctx.pushObject(obj0);
        ApisAddress obj1;
        for (int _index0 = -1, _limit0 = obj0.size(); ++_index0 < _limit0;) {
            obj1 = (ApisAddress) obj0.get(_index0);
            ctx.startTagNamespaces(3, "Address", new int[] { 3 }, new String[] { "" });
            ApisAddress.JiBX_AirAdditionalInfoRS10a_binding_marshalAttr_1_0(obj1, ctx);
            ctx.closeStartEmpty();
        }
        ctx.popObject();
    }

    /**
     * Writes each String as an empty namespaced PTC element whose Code attribute holds the string,
     * reversing unmarshal_1_134.
     */
    public static void JiBX_AirAdditionalInfoRS10a_binding_marshal_1_145(
            ArrayList obj0, MarshallingContext ctx) throws JiBXException {
        ctx.pushObject(obj0);
        String obj1 = null;
        for (int _index0 = -1, _limit0 = obj0.size(); ++_index0 < _limit0;) {
            obj1 = (String) obj0.get(_index0);
            ctx.startTagNamespaces(3, "PTC", new int[] { 3 }, new String[] { "" });
            ctx.attribute(0, "Code", obj1);
            ctx.closeStartEmpty();
        }
        ctx.popObject();
    }

    /**
     * Writes each Apis as a namespaced APIS element with content only.
     */
    public static void JiBX_AirAdditionalInfoRS10a_binding_marshal_1_146(
            ArrayList obj0, MarshallingContext ctx) throws JiBXException {
        ctx.pushObject(obj0);
        Apis obj1;
        for (int _index0 = -1, _limit0 = obj0.size(); ++_index0 < _limit0;) {
            obj1 = (Apis) obj0.get(_index0);
            ctx.startTagNamespaces(3, "APIS", new int[] { 3 }, new String[] { "" });
            ctx.closeStartContent();
            Apis.JiBX_AirAdditionalInfoRS10a_binding_marshal_1_0(obj1, ctx);
            ctx.endTag(3, "APIS");
        }
        ctx.popObject();
    }

    /**
     * Writes each Mop.Card as a namespaced SupportedCard element with attributes and content.
     */
    public static void JiBX_AirAdditionalInfoRS10a_binding_marshal_1_147(
            ArrayList obj0, MarshallingContext ctx) throws JiBXException {
        ctx.pushObject(obj0);
        Mop.Card obj1;
        for (int _index0 = -1, _limit0 = obj0.size(); ++_index0 < _limit0;) {
            obj1 = (Mop.Card) obj0.get(_index0);
            ctx.startTagNamespaces(3, "SupportedCard", new int[] { 3 }, new String[] { "" });
            Mop.Card.JiBX_AirAdditionalInfoRS10a_binding_marshalAttr_1_0(obj1, ctx);
            ctx.closeStartContent();
            Mop.Card.JiBX_AirAdditionalInfoRS10a_binding_marshal_1_0(obj1, ctx);
            ctx.endTag(3, "SupportedCard");
        }
        ctx.popObject();
    }

    /**
     * Writes each Mop as a namespaced MOP element with attributes and nested content.
     */
    public static void JiBX_AirAdditionalInfoRS10a_binding_marshal_1_148(
            ArrayList obj0, MarshallingContext ctx) throws JiBXException {
        ctx.pushObject(obj0);
        Mop obj1;
        for (int _index0 = -1, _limit0 = obj0.size(); ++_index0 < _limit0;) {
            obj1 = (Mop) obj0.get(_index0);
            ctx.startTagNamespaces(3, "MOP", new int[] { 3 }, new String[] { "" });
            Mop.JiBX_AirAdditionalInfoRS10a_binding_marshalAttr_1_0(obj1, ctx);
            ctx.closeStartContent();
            Mop.JiBX_AirAdditionalInfoRS10a_binding_marshal_1_0(obj1, ctx);
            ctx.endTag(3, "MOP");
        }
        ctx.popObject();
    }

    /**
     * Writes each ServiceValue as a namespaced Value element with attributes and content,
     * iterating any List.
     */
    public static void JiBX_AirAdditionalInfoRS10a_binding_marshal_1_149(
            List obj0, MarshallingContext ctx) throws JiBXException {
        ctx.pushObject(obj0);
        ServiceValue obj1;
        for (Iterator _iter0 = obj0.iterator(); _iter0.hasNext();) {
            obj1 = (ServiceValue) _iter0.next();
            ctx.startTagNamespaces(3, "Value", new int[] { 3 }, new String[] { "" });
            ServiceValue.JiBX_AirAdditionalInfoRS10a_binding_marshalAttr_1_0(obj1, ctx);
            ctx.closeStartContent();
            ServiceValue.JiBX_AirAdditionalInfoRS10a_binding_marshal_1_0(obj1, ctx);
            ctx.endTag(3, "Value");
        }
        ctx.popObject();
    }

    /**
     * Writes each ServiceRange as a namespaced Range element with attributes and content.
     */
    public static void JiBX_AirAdditionalInfoRS10a_binding_marshal_1_150(
            List obj0, MarshallingContext ctx) throws JiBXException {
        ctx.pushObject(obj0);
        ServiceRange obj1;
        for (Iterator _iter0 = obj0.iterator(); _iter0.hasNext();) {
            obj1 = (ServiceRange) _iter0.next();
            ctx.startTagNamespaces(3, "Range", new int[] { 3 }, new String[] { "" });
            ServiceRange.JiBX_AirAdditionalInfoRS10a_binding_marshalAttr_1_0(obj1, ctx);
            ctx.closeStartContent();
            ServiceRange.JiBX_AirAdditionalInfoRS10a_binding_marshal_1_0(obj1, ctx);
            ctx.endTag(3, "Range");
        }
        ctx.popObject();
    }

    /**
     * Writes one namespaced Boolean element whose text is the given String; element writes start
     * tag, text and end tag in one call.
     */
    public static void JiBX_AirAdditionalInfoRS10a_binding_marshal_1_151(
            String obj0, MarshallingContext ctx) throws JiBXException {
        ctx.pushObject(obj0);
        ctx.element(3, "Boolean", obj0);
        ctx.popObject();
    }

    /**
     * Writes each ServiceEligibilty as a namespaced Eligibility element with attributes and
     * content.
     */
    public static void JiBX_AirAdditionalInfoRS10a_binding_marshal_1_152(
            List obj0, MarshallingContext ctx) throws JiBXException {
        ctx.pushObject(obj0);
        ServiceEligibilty obj1;
        for (Iterator _iter0 = obj0.iterator(); _iter0.hasNext();) {
            obj1 = (ServiceEligibilty) _iter0.next();
            ctx.startTagNamespaces(3, "Eligibility", new int[] { 3 }, new String[] { "" });
            ServiceEligibilty.JiBX_AirAdditionalInfoRS10a_binding_marshalAttr_1_0(obj1, ctx);
            ctx.closeStartContent();
            ServiceEligibilty.JiBX_AirAdditionalInfoRS10a_binding_marshal_1_0(obj1, ctx);
            ctx.endTag(3, "Eligibility");
        }
        ctx.popObject();
    }

    /**
     * Writes each Service as a namespaced element with attributes and content using the
     * AirAdditionalInfoRS10a writers, mirroring unmarshal_1_142.
     */
    public static void JiBX_AirAdditionalInfoRS10a_binding_marshal_1_153(
            ArrayList obj0, MarshallingContext ctx) throws JiBXException {
        ctx.pushObject(obj0);
        Service obj1;
        for (int _index0 = -1, _limit0 = obj0.size(); ++_index0 < _limit0;) {
            obj1 = (Service) obj0.get(_index0);
            ctx.startTagNamespaces(3, "Service", new int[] { 3 }, new String[] { "" });
            Service.JiBX_AirAdditionalInfoRS10a_binding_marshalAttr_1_0(obj1, ctx);
            ctx.closeStartContent();
            Service.JiBX_AirAdditionalInfoRS10a_binding_marshal_1_0(obj1, ctx);
            ctx.endTag(3, "Service");
        }
        ctx.popObject();
    }

    /**
     * Reads PricedItinerary items through the unmarshaller registered for that class name until it
     * reports no matching element; each call creates a new object from the current element.
     */
    public static ArrayList JiBX_OTA_AirLowFareSearchRS10a_binding_unmarshal_1_154(
            ArrayList obj0, UnmarshallingContext ctx) throws JiBXException {
        ctx.pushTrackedObject(obj0);
        while (ctx
                .getUnmarshaller("com.dalrotia.ocg.otamodel.air.common.PricedItinerary")
                .isPresent(ctx)) {
            PricedItinerary obj1;
            obj1 = (PricedItinerary) ctx
                    .getUnmarshaller(
                            "com.dalrotia.ocg.otamodel.air.common.PricedItinerary")
                    .unmarshal(null, ctx);
            obj0.add(obj1);
        }
        ctx.popObject();
        return obj0;
    }

    /**
     * Writes each PricedItinerary through the marshaller registered for its class name; the
     * marshaller writes the whole element.
     */
    public static void JiBX_OTA_AirLowFareSearchRS10a_binding_marshal_1_154(
            ArrayList obj0, MarshallingContext ctx) throws JiBXException {
        ctx.pushObject(obj0);
        PricedItinerary obj1;
        for (int _index0 = -1, _limit0 = obj0.size(); ++_index0 < _limit0;) {
            obj1 = (PricedItinerary) obj0.get(_index0);
            ctx.getMarshaller(
                    "com.dalrotia.ocg.otamodel.air.common.PricedItinerary")
                    .marshal(obj1, ctx);
        }
        ctx.popObject();
    }

    /**
     * Reads consecutive namespaced OriginDestinationOption elements into objects of the lc2a
     * OriginDestinationOption class, a different type from the imported one sharing the element
     * name; the full class name selects it.
     */
    public static List JiBX_AirRoutesRS10a_binding_unmarshal_1_155(List obj0,
            UnmarshallingContext ctx) throws JiBXException {
        ctx.pushTrackedObject(obj0);
        while (ctx.isAt("http://www.opentravel.org/OTA/2003/05",
                "OriginDestinationOption")) {
            ctx.parsePastStartTag("http://www.opentravel.org/OTA/2003/05",
                    "OriginDestinationOption");
            com.dalrotia.ocg.otamodel.air.lc2a.OriginDestinationOption obj1 = com.dalrotia.ocg.otamodel.air.lc2a.OriginDestinationOption
                    .JiBX_AirRoutesRS10a_binding_newinstance_1_0(
                            (com.dalrotia.ocg.otamodel.air.lc2a.OriginDestinationOption) null, ctx);
            obj1 = com.dalrotia.ocg.otamodel.air.lc2a.OriginDestinationOption
                    .JiBX_AirRoutesRS10a_binding_unmarshal_1_0(obj1, ctx);
            ctx.parsePastCurrentEndTag("http://www.opentravel.org/OTA/2003/05",
                    "OriginDestinationOption");
            obj0.add(obj1);
        }
        ctx.popObject();
        return obj0;
    }

    /**
     * Writes each lc2a OriginDestinationOption as a namespaced element with content only,
     * iterating any List.
     */
    public static void JiBX_AirRoutesRS10a_binding_marshal_1_155(List obj0,
            MarshallingContext ctx) throws JiBXException {
        ctx.pushObject(obj0);
        com.dalrotia.ocg.otamodel.air.lc2a.OriginDestinationOption obj1;
        for (Iterator _iter0 = obj0.iterator(); _iter0.hasNext();) {
            obj1 = (com.dalrotia.ocg.otamodel.air.lc2a.OriginDestinationOption) _iter0
                    .next();
            ctx.startTagNamespaces(3, "OriginDestinationOption", new int[] { 3 }, new String[] { "" });
            ctx.closeStartContent();
            com.dalrotia.ocg.otamodel.air.lc2a.OriginDestinationOption.JiBX_AirRoutesRS10a_binding_marshal_1_0(obj1, ctx);
            ctx.endTag(3, "OriginDestinationOption");
        }
        ctx.popObject();
    }

    /**
     * Reads consecutive Equipment elements without a namespace, using the LowFareSearchRQ10a
     * attribute helper rather than the Common one used by unmarshal_1_57.
     */
    public static ArrayList JiBX_OTA_Common_unmarshal_1_156(ArrayList obj0,
            UnmarshallingContext ctx) throws JiBXException {
        ctx.pushTrackedObject(obj0);
        while (ctx.isAt(null, "Equipment")) {
            ctx.parseToStartTag(null, "Equipment");
            Equipment obj1 =  Equipment.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0((Equipment)null, ctx);
            obj1 = Equipment.JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshalAttr_1_0(obj1, ctx);
            ctx.parsePastStartTag(null, "Equipment");
            ctx.parsePastCurrentEndTag(null, "Equipment");
            obj0.add(obj1);
        }
        ctx.popObject();
        return obj0;
    }

    /**
     * Reports whether a BookingClassAvails element with no namespace is next, without consuming
     * it.
     */
    public static boolean JiBX_OTA_Common_test_1_156(UnmarshallingContext ctx)
            throws JiBXException {
        return ctx.isAt(null, "BookingClassAvails");
    }

    /**
     * Reads consecutive BookingClassAvails elements without a namespace. Attributes come from the
     * LowFareSearchRQ10a helper and nested content from the Common helper, so the two halves of
     * each item use different binding helpers.
     */
    public static ArrayList JiBX_OTA_Common_unmarshal_1_157(ArrayList list, UnmarshallingContext ictx) throws JiBXException {
        // The interface view is used for the isAt test; both names refer to the same context
        // object.
        IUnmarshallingContext ctx = (IUnmarshallingContext) ictx;
        ictx.pushTrackedObject(list);
        while (ctx.isAt(null, "BookingClassAvails")) {
            ictx.parseToStartTag(null, "BookingClassAvails");
            FlightSegment.BookingClassAvails factory = FlightSegment.BookingClassAvails.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(null, ictx);
            factory = FlightSegment.BookingClassAvails.JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshalAttr_1_0(factory, ictx);
            ictx.parsePastStartTag(null, "BookingClassAvails");

            // get any nested content
            FlightSegment.BookingClassAvails obj = FlightSegment.BookingClassAvails.JiBX_OTA_Common_unmarshal_1_0(factory, ictx);

            ictx.parsePastCurrentEndTag(null, "BookingClassAvails");
            list.add(obj);
        }
        ictx.popObject();
        return list;
    }

    /**
     * Reads consecutive AdditionalField elements without a namespace into attribute-only objects;
     * nothing is read between the start and end tags.
     */
    public static List JiBX_OTA_Common_unmarshal_1_158(List list, UnmarshallingContext ictx) throws JiBXException {
        IUnmarshallingContext ctx = (IUnmarshallingContext) ictx;
        ictx.pushTrackedObject(list);
        while (ctx.isAt(null, "AdditionalField")) {
            ictx.parseToStartTag(null, "AdditionalField");
            AdditionalField factory = AdditionalField.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(null, ictx);
            factory = AdditionalField.JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshalAttr_1_0(factory, ictx);
            ictx.parsePastStartTag(null, "AdditionalField");

            ictx.parsePastCurrentEndTag(null, "AdditionalField");
            list.add(factory);
        }
        ictx.popObject();
        return list;
    }

    /**
     * Reads consecutive FlightSegment elements without a namespace, attributes through the
     * LowFareSearchRQ10a helper and content through the Common _1_1 helper.
     */
    public static ArrayList JiBX_OTA_Common_unmarshal_1_159(ArrayList list, UnmarshallingContext ictx) throws JiBXException {
        IUnmarshallingContext ctx = (IUnmarshallingContext) ictx;
        ictx.pushTrackedObject(list);
        while (ctx.isAt(null, "FlightSegment")) {
            ictx.parseToStartTag(null, "FlightSegment");
            FlightSegment factory = FlightSegment.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(null, ictx);
            factory = FlightSegment.JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshalAttr_1_0(factory, ictx);
            ictx.parsePastStartTag(null, "FlightSegment");

            // get any nested content
            FlightSegment obj = FlightSegment.JiBX_OTA_Common_unmarshal_1_1(factory, ictx);

            ictx.parsePastCurrentEndTag(null, "FlightSegment");
            list.add(obj);
        }
        ictx.popObject();
        return list;
    }

    /**
     * Reads consecutive OriginDestinationOption elements without a namespace, entered directly
     * since they carry no attributes, with content read by the Common _1_1 helper.
     */
    public static ArrayList JiBX_OTA_Common_unmarshal_1_160(ArrayList list, UnmarshallingContext ictx) throws JiBXException {
        IUnmarshallingContext ctx = (IUnmarshallingContext) ictx;
        ictx.pushTrackedObject(list);
        while (ctx.isAt(null, "OriginDestinationOption")) {
            ictx.parsePastStartTag(null, "OriginDestinationOption");

            // get any nested content
            OriginDestinationOption factory = OriginDestinationOption.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(null, ictx);
            OriginDestinationOption obj = OriginDestinationOption.JiBX_OTA_Common_unmarshal_1_1(factory, ictx);

            ictx.parsePastCurrentEndTag(null, "OriginDestinationOption");
            list.add(obj);
        }
        ictx.popObject();
        return list;
    }

    /**
     * Writes each Equipment as an empty element at namespace index 0 with attributes from the
     * LowFareSearchRQ10a writer.
     */
    public static void JiBX_OTA_Common_marshal_1_160(ArrayList list, MarshallingContext ictx) throws JiBXException {
        ictx.pushObject(list);
        int length = list.size();
        for (int i = 0; i < length; ++i) {
            Equipment obj = (Equipment) list.get(i);

            // start attributes of 'Equipment'
            ictx.startTagAttributes(0, "Equipment");

            Equipment.JiBX_OTA_AirLowFareSearchRQ10a_binding_marshalAttr_1_0(obj, ictx);
            ictx.closeStartEmpty();
        }
        ictx.popObject();
    }

    /**
     * Writes each BookingClassAvails at namespace index 0 with attributes and then nested content
     * from the Common writer.
     */
    public static void JiBX_OTA_Common_marshal_1_161(ArrayList list, MarshallingContext ictx) throws JiBXException {
        ictx.pushObject(list);
        int length = list.size();
        for (int i = 0; i < length; ++i) {
            FlightSegment.BookingClassAvails obj = (FlightSegment.BookingClassAvails) list.get(i);

            // start attributes of 'BookingClassAvails'
            ictx.startTagAttributes(0, "BookingClassAvails");

            FlightSegment.BookingClassAvails.JiBX_OTA_AirLowFareSearchRQ10a_binding_marshalAttr_1_0(obj, ictx);
            ictx.closeStartContent();
            FlightSegment.BookingClassAvails.JiBX_OTA_Common_marshal_1_0(obj, ictx);
            ictx.endTag(0, "BookingClassAvails");
        }
        ictx.popObject();
    }

    /**
     * Writes each AdditionalField as an empty element at namespace index 0 with attributes,
     * iterating any List.
     */
    public static void JiBX_OTA_Common_marshal_1_162(List list, MarshallingContext ictx) throws JiBXException {
        ictx.pushObject(list);
        Iterator iter = list.iterator();
        while (iter.hasNext()) {
            AdditionalField obj = (AdditionalField) iter.next();

            // start attributes of 'AdditionalField'
            ictx.startTagAttributes(0, "AdditionalField");

            AdditionalField.JiBX_OTA_AirLowFareSearchRQ10a_binding_marshalAttr_1_0(obj, ictx);
            ictx.closeStartEmpty();
        }
        ictx.popObject();
    }

    /**
     * Writes each FlightSegment at namespace index 0, attributes from the LowFareSearchRQ10a
     * writer and content from the Common _1_1 writer, mirroring unmarshal_1_159.
     */
    public static void JiBX_OTA_Common_marshal_1_163(ArrayList list, MarshallingContext ictx) throws JiBXException {
        ictx.pushObject(list);
        int length = list.size();
        for (int i = 0; i < length; ++i) {
            FlightSegment obj = (FlightSegment) list.get(i);

            // start attributes of 'FlightSegment'
            ictx.startTagAttributes(0, "FlightSegment");

            FlightSegment.JiBX_OTA_AirLowFareSearchRQ10a_binding_marshalAttr_1_0(obj, ictx);
            ictx.closeStartContent();
            FlightSegment.JiBX_OTA_Common_marshal_1_1(obj, ictx);
            ictx.endTag(0, "FlightSegment");
        }
        ictx.popObject();
    }

    /**
     * Writes each OriginDestinationOption at namespace index 0 with a plain start tag and content
     * from the Common _1_1 writer.
     */
    public static void JiBX_OTA_Common_marshal_1_164(ArrayList list, MarshallingContext ictx) throws JiBXException {
        ictx.pushObject(list);
        int length = list.size();
        for (int i = 0; i < length; ++i) {
            OriginDestinationOption obj = (OriginDestinationOption) list.get(i);

            // start tag of 'OriginDestinationOption'
            ictx.startTag(0, "OriginDestinationOption");
            OriginDestinationOption.JiBX_OTA_Common_marshal_1_1(obj, ictx);
            ictx.endTag(0, "OriginDestinationOption");
        }
        ictx.popObject();
    }

    /**
     * Reads consecutive PTC_FareBreakdown elements without a namespace, entered directly and
     * filled by the Common _1_1 content helper.
     */
    public static ArrayList JiBX_OTA_Common_unmarshal_1_165(ArrayList list, UnmarshallingContext ictx) throws JiBXException {
        IUnmarshallingContext ctx = (IUnmarshallingContext) ictx;
        ictx.pushTrackedObject(list);
        while (ctx.isAt(null, "PTC_FareBreakdown")) {
            ictx.parsePastStartTag(null, "PTC_FareBreakdown");

            // get any nested content
            PTC_FareBreakdown factory = PTC_FareBreakdown.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(null, ictx);
            PTC_FareBreakdown obj = PTC_FareBreakdown.JiBX_OTA_Common_unmarshal_1_1(factory, ictx);

            ictx.parsePastCurrentEndTag(null, "PTC_FareBreakdown");
            list.add(obj);
        }
        ictx.popObject();
        return list;
    }

    /**
     * Reads consecutive FareReference elements without a namespace, with attributes and content
     * read by the LowFareSearchRQ10a helpers.
     */
    public static ArrayList JiBX_OTA_Common_unmarshal_1_166(ArrayList list, UnmarshallingContext ictx) throws JiBXException {
        IUnmarshallingContext ctx = (IUnmarshallingContext) ictx;
        ictx.pushTrackedObject(list);
        while (ctx.isAt(null, "FareReference")) {
            ictx.parseToStartTag(null, "FareReference");
            FareInfo.FareReference factory = FareInfo.FareReference.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(null, ictx);
            factory = FareInfo.FareReference.JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshalAttr_1_0(factory, ictx);
            ictx.parsePastStartTag(null, "FareReference");

            // get any nested content
            FareInfo.FareReference obj = FareInfo.FareReference.JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshal_1_0(factory, ictx);

            ictx.parsePastCurrentEndTag(null, "FareReference");
            list.add(obj);
        }
        ictx.popObject();
        return list;
    }

    /**
     * Reports whether a FareInfo element with no namespace is next, without consuming it.
     */
    public static boolean JiBX_OTA_Common_test_1_166(UnmarshallingContext ictx) throws JiBXException {
        IUnmarshallingContext ctx = (IUnmarshallingContext) ictx;
        return ctx.isAt(null, "FareInfo");
    }

    /**
     * Reads consecutive FareInfo elements without a namespace into FareInfo2 objects with content
     * only.
     */
    public static ArrayList JiBX_OTA_Common_unmarshal_1_167(ArrayList list, UnmarshallingContext ictx) throws JiBXException {
        IUnmarshallingContext ctx = (IUnmarshallingContext) ictx;
        ictx.pushTrackedObject(list);
        while (ctx.isAt(null, "FareInfo")) {
            ictx.parsePastStartTag(null, "FareInfo");

            // get any nested content
            FareInfo.FareInfo2 factory = FareInfo.FareInfo2.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(null, ictx);
            FareInfo.FareInfo2 obj = FareInfo.FareInfo2.JiBX_OTA_Common_unmarshal_1_0(factory, ictx);

            ictx.parsePastCurrentEndTag(null, "FareInfo");
            list.add(obj);
        }
        ictx.popObject();
        return list;
    }

    /**
     * Reads consecutive Paragraph elements without a namespace, entered directly and filled by the
     * Common content helper.
     */
    public static ArrayList JiBX_OTA_Common_unmarshal_1_168(ArrayList list, UnmarshallingContext ictx) throws JiBXException {
        IUnmarshallingContext ctx = (IUnmarshallingContext) ictx;
        ictx.pushTrackedObject(list);
        while (ctx.isAt(null, "Paragraph")) {
            ictx.parsePastStartTag(null, "Paragraph");

            // get any nested content
            FormattedTextType.Paragraph factory = FormattedTextType.Paragraph.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(null, ictx);
            FormattedTextType.Paragraph obj = FormattedTextType.Paragraph.JiBX_OTA_Common_unmarshal_1_0(factory, ictx);

            ictx.parsePastCurrentEndTag(null, "Paragraph");
            list.add(obj);
        }
        ictx.popObject();
        return list;
    }

    /**
     * Reads consecutive SubSection elements without a namespace, attributes through the
     * LowFareSearchRQ10a helper and content through the Common helper.
     */
    public static ArrayList JiBX_OTA_Common_unmarshal_1_169(ArrayList list, UnmarshallingContext ictx) throws JiBXException {
        IUnmarshallingContext ctx = (IUnmarshallingContext) ictx;
        ictx.pushTrackedObject(list);
        while (ctx.isAt(null, "SubSection")) {
            ictx.parseToStartTag(null, "SubSection");
            FormattedTextType.SubSection factory = FormattedTextType.SubSection.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(null, ictx);
            factory = FormattedTextType.SubSection.JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshalAttr_1_0(factory, ictx);
            ictx.parsePastStartTag(null, "SubSection");

            // get any nested content
            FormattedTextType.SubSection obj = FormattedTextType.SubSection.JiBX_OTA_Common_unmarshal_1_0(factory, ictx);

            ictx.parsePastCurrentEndTag(null, "SubSection");
            list.add(obj);
        }
        ictx.popObject();
        return list;
    }

    /**
     * Reads consecutive FareInfo elements without a namespace into FareInfo objects with
     * attributes and Common content.
     */
    public static ArrayList JiBX_OTA_Common_unmarshal_1_170(ArrayList list, UnmarshallingContext ictx) throws JiBXException {
        IUnmarshallingContext ctx = (IUnmarshallingContext) ictx;
        ictx.pushTrackedObject(list);
        while (ctx.isAt(null, "FareInfo")) {
            ictx.parseToStartTag(null, "FareInfo");
            FareInfo factory = FareInfo.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(null, ictx);
            factory = FareInfo.JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshalAttr_1_0(factory, ictx);
            ictx.parsePastStartTag(null, "FareInfo");

            // get any nested content
            FareInfo obj = FareInfo.JiBX_OTA_Common_unmarshal_1_0(factory, ictx);

            ictx.parsePastCurrentEndTag(null, "FareInfo");
            list.add(obj);
        }
        ictx.popObject();
        return list;
    }

    /**
     * Reports whether a Selection element with no namespace is next, without consuming it.
     */
    public static boolean JiBX_OTA_Common_test_1_170(UnmarshallingContext ictx) throws JiBXException {
        IUnmarshallingContext ctx = (IUnmarshallingContext) ictx;
        return ctx.isAt(null, "Selection");
    }

    /**
     * Reports whether an Association element with no namespace is next, without consuming it.
     */
    public static boolean JiBX_OTA_Common_test_1_171(UnmarshallingContext ictx) throws JiBXException {
        IUnmarshallingContext ctx = (IUnmarshallingContext) ictx;
        return ctx.isAt(null, "Association");
    }

    /**
     * Reports whether a PassengerTypeQuantity element with no namespace is next, without consuming
     * it.
     */
    public static boolean JiBX_OTA_Common_test_1_172(UnmarshallingContext ictx) throws JiBXException {
        IUnmarshallingContext ctx = (IUnmarshallingContext) ictx;
        return ctx.isAt(null, "PassengerTypeQuantity");
    }

    /**
     * Reads consecutive PassengerTypeQuantity elements without a namespace into attribute-only
     * objects using the _1_1 attribute helper.
     */
    public static List JiBX_OTA_Common_unmarshal_1_172(List list, UnmarshallingContext ictx) throws JiBXException {
        IUnmarshallingContext ctx = (IUnmarshallingContext) ictx;
        ictx.pushTrackedObject(list);
        while (ctx.isAt(null, "PassengerTypeQuantity")) {
            ictx.parseToStartTag(null, "PassengerTypeQuantity");
            PassengerTypeQuantity factory = PassengerTypeQuantity.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(null, ictx);
            factory = PassengerTypeQuantity.JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshalAttr_1_1(factory, ictx);
            ictx.parsePastStartTag(null, "PassengerTypeQuantity");

            ictx.parsePastCurrentEndTag(null, "PassengerTypeQuantity");
            list.add(factory);
        }
        ictx.popObject();
        return list;
    }

    /**
     * Reads consecutive Association elements without a namespace, with attributes and then Common
     * content.
     */
    public static ArrayList JiBX_OTA_Common_unmarshal_1_173(ArrayList list, UnmarshallingContext ictx) throws JiBXException {
        IUnmarshallingContext ctx = (IUnmarshallingContext) ictx;
        ictx.pushTrackedObject(list);
        while (ctx.isAt(null, "Association")) {
            ictx.parseToStartTag(null, "Association");
            Association factory = Association.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(null, ictx);
            factory = Association.JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshalAttr_1_0(factory, ictx);
            ictx.parsePastStartTag(null, "Association");

            // get any nested content
            Association obj = Association.JiBX_OTA_Common_unmarshal_1_0(factory, ictx);

            ictx.parsePastCurrentEndTag(null, "Association");
            list.add(obj);
        }
        ictx.popObject();
        return list;
    }

    /**
     * Reads consecutive Selection elements without a namespace, entered directly and read by the
     * Common content helper.
     */
    public static List JiBX_OTA_Common_unmarshal_1_174(List list, UnmarshallingContext ictx) throws JiBXException {
        IUnmarshallingContext ctx = (IUnmarshallingContext) ictx;
        ictx.pushTrackedObject(list);
        while (ctx.isAt(null, "Selection")) {
            ictx.parsePastStartTag(null, "Selection");

            // get any nested content
            Selection factory = Selection.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(null, ictx);
            Selection obj = Selection.JiBX_OTA_Common_unmarshal_1_0(factory, ictx);

            ictx.parsePastCurrentEndTag(null, "Selection");
            list.add(obj);
        }
        ictx.popObject();
        return list;
    }

    /**
     * Reads consecutive Service elements without a namespace, with attributes and then Common
     * content.
     */
    public static ArrayList JiBX_OTA_Common_unmarshal_1_175(ArrayList list, UnmarshallingContext ictx) throws JiBXException {
        IUnmarshallingContext ctx = (IUnmarshallingContext) ictx;
        ictx.pushTrackedObject(list);
        while (ctx.isAt(null, "Service")) {
            ictx.parseToStartTag(null, "Service");
            Service factory = Service.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(null, ictx);
            factory = Service.JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshalAttr_1_0(factory, ictx);
            ictx.parsePastStartTag(null, "Service");

            // get any nested content
            Service obj = Service.JiBX_OTA_Common_unmarshal_1_0(factory, ictx);

            ictx.parsePastCurrentEndTag(null, "Service");
            list.add(obj);
        }
        ictx.popObject();
        return list;
    }

    /**
     * Writes each PTC_FareBreakdown at namespace index 0 with a plain start tag and Common _1_1
     * content.
     */
    public static void JiBX_OTA_Common_marshal_1_175(ArrayList list, MarshallingContext ictx) throws JiBXException {
        ictx.pushObject(list);
        int length = list.size();
        for (int i = 0; i < length; ++i) {
            PTC_FareBreakdown obj = (PTC_FareBreakdown) list.get(i);

            // start tag of 'PTC_FareBreakdown'
            ictx.startTag(0, "PTC_FareBreakdown");
            PTC_FareBreakdown.JiBX_OTA_Common_marshal_1_1(obj, ictx);
            ictx.endTag(0, "PTC_FareBreakdown");
        }
        ictx.popObject();
    }

    /**
     * Writes each FareReference at namespace index 0 with attributes and content.
     */
    public static void JiBX_OTA_Common_marshal_1_176(ArrayList list, MarshallingContext ictx) throws JiBXException {
        ictx.pushObject(list);
        int length = list.size();
        for (int i = 0; i < length; ++i) {
            FareInfo.FareReference obj = (FareInfo.FareReference) list.get(i);

            // start attributes of 'FareReference'
            ictx.startTagAttributes(0, "FareReference");

            FareInfo.FareReference.JiBX_OTA_AirLowFareSearchRQ10a_binding_marshalAttr_1_0(obj, ictx);
            ictx.closeStartContent();
            FareInfo.FareReference.JiBX_OTA_AirLowFareSearchRQ10a_binding_marshal_1_0(obj, ictx);
            ictx.endTag(0, "FareReference");
        }
        ictx.popObject();
    }

    /**
     * Writes each FareInfo2 as a FareInfo element at namespace index 0 with content only.
     */
    public static void JiBX_OTA_Common_marshal_1_177(ArrayList list, MarshallingContext ictx) throws JiBXException {
        ictx.pushObject(list);
        int length = list.size();
        for (int i = 0; i < length; ++i) {
            FareInfo.FareInfo2 obj = (FareInfo.FareInfo2) list.get(i);

            // start tag of 'FareInfo'
            ictx.startTag(0, "FareInfo");
            FareInfo.FareInfo2.JiBX_OTA_Common_marshal_1_0(obj, ictx);
            ictx.endTag(0, "FareInfo");
        }
        ictx.popObject();
    }

    /**
     * Writes each Paragraph at namespace index 0 with content only.
     */
    public static void JiBX_OTA_Common_marshal_1_178(ArrayList list, MarshallingContext ictx) throws JiBXException {
        ictx.pushObject(list);
        int length = list.size();
        for (int i = 0; i < length; ++i) {
            FormattedTextType.Paragraph obj = (FormattedTextType.Paragraph) list.get(i);

            // start tag of 'Paragraph'
            ictx.startTag(0, "Paragraph");
            FormattedTextType.Paragraph.JiBX_OTA_Common_marshal_1_0(obj, ictx);
            ictx.endTag(0, "Paragraph");
        }
        ictx.popObject();
    }

    /**
     * Writes each SubSection at namespace index 0 with attributes and Common content.
     */
    public static void JiBX_OTA_Common_marshal_1_179(ArrayList list, MarshallingContext ictx) throws JiBXException {
        ictx.pushObject(list);
        int length = list.size();
        for (int i = 0; i < length; ++i) {
            FormattedTextType.SubSection obj = (FormattedTextType.SubSection) list.get(i);

            // start attributes of 'SubSection'
            ictx.startTagAttributes(0, "SubSection");

            FormattedTextType.SubSection.JiBX_OTA_AirLowFareSearchRQ10a_binding_marshalAttr_1_0(obj, ictx);
            ictx.closeStartContent();
            FormattedTextType.SubSection.JiBX_OTA_Common_marshal_1_0(obj, ictx);
            ictx.endTag(0, "SubSection");
        }
        ictx.popObject();
    }

    /**
     * Writes each FareInfo at namespace index 0 with attributes and Common content.
     */
    public static void JiBX_OTA_Common_marshal_1_180(ArrayList list, MarshallingContext ictx) throws JiBXException {
        ictx.pushObject(list);
        int length = list.size();
        for (int i = 0; i < length; ++i) {
            FareInfo obj = (FareInfo) list.get(i);

            // start attributes of 'FareInfo'
            ictx.startTagAttributes(0, "FareInfo");

            FareInfo.JiBX_OTA_AirLowFareSearchRQ10a_binding_marshalAttr_1_0(obj, ictx);
            ictx.closeStartContent();
            FareInfo.JiBX_OTA_Common_marshal_1_0(obj, ictx);
            ictx.endTag(0, "FareInfo");
        }
        ictx.popObject();
    }

    /**
     * Writes each PassengerTypeQuantity as an empty element at namespace index 0 using the _1_2
     * attribute writer, iterating any List.
     */
    public static void JiBX_OTA_Common_marshal_1_181(java.util.List list,
            MarshallingContext ictx) throws org.jibx.runtime.JiBXException {
        ictx.pushObject(list);
        for (java.util.Iterator iter = list.iterator(); iter.hasNext();) {
            PassengerTypeQuantity obj = (PassengerTypeQuantity)iter
                    .next();
            ictx.startTagAttributes(0, "PassengerTypeQuantity");
            PassengerTypeQuantity.JiBX_OTA_AirLowFareSearchRQ10a_binding_marshalAttr_1_2(
                    obj, ictx);
            ictx.closeStartEmpty();
        }
        ictx.popObject();
    }

    /**
     * Writes each Association at namespace index 0 with attributes and Common content.
     */
    public static void JiBX_OTA_Common_marshal_1_182(java.util.ArrayList list,
            MarshallingContext ictx) throws org.jibx.runtime.JiBXException {
        ictx.pushObject(list);
        for (int i = 0, n = list.size(); i < n; i++) {
            Association obj = (Association)list
                    .get(i);
            ictx.startTagAttributes(0, "Association");
            Association.JiBX_OTA_AirLowFareSearchRQ10a_binding_marshalAttr_1_0(
                    obj, ictx);
            ictx.closeStartContent();
            Association.JiBX_OTA_Common_marshal_1_0(obj, ictx);
            ictx.endTag(0, "Association");
        }
        ictx.popObject();
    }

    /**
     * Writes each Selection at namespace index 0 with content only.
     */
    public static void JiBX_OTA_Common_marshal_1_183(java.util.List list,
            MarshallingContext ictx) throws org.jibx.runtime.JiBXException {
        ictx.pushObject(list);
        for (java.util.Iterator iter = list.iterator(); iter.hasNext();) {
            Selection obj = (Selection)iter.next();
            ictx.startTag(0, "Selection");
            Selection.JiBX_OTA_Common_marshal_1_0(obj, ictx);
            ictx.endTag(0, "Selection");
        }
        ictx.popObject();
    }

    /**
     * Writes each Service at namespace index 0 with attributes and Common content.
     */
    public static void JiBX_OTA_Common_marshal_1_184(java.util.ArrayList list,
            MarshallingContext ictx) throws org.jibx.runtime.JiBXException {
        ictx.pushObject(list);
        for (int i = 0, n = list.size(); i < n; i++) {
            Service obj = (Service)list.get(i);
            ictx.startTagAttributes(0, "Service");
            Service.JiBX_OTA_AirLowFareSearchRQ10a_binding_marshalAttr_1_0(obj,
                    ictx);
            ictx.closeStartContent();
            Service.JiBX_OTA_Common_marshal_1_0(obj, ictx);
            ictx.endTag(0, "Service");
        }
        ictx.popObject();
    }

    /**
     * Reports whether a Source element with no namespace is next, without consuming it.
     */
    public static boolean JiBX_OTA_Common_test_1_184(
            org.jibx.runtime.impl.UnmarshallingContext ctx)
            throws org.jibx.runtime.JiBXException {
        return ((IUnmarshallingContext)ctx).isAt(null, "Source");
    }

    /**
     * Reads consecutive Source elements without a namespace into attribute-only objects.
     */
    public static java.util.ArrayList JiBX_OTA_Common_unmarshal_1_184(
            java.util.ArrayList list,
            org.jibx.runtime.impl.UnmarshallingContext ctx)
            throws org.jibx.runtime.JiBXException {
        ctx.pushTrackedObject(list);
        while (((IUnmarshallingContext)ctx).isAt(null, "Source")) {
            ctx.parseToStartTag(null, "Source");
            Source obj = Source.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(
                    null, ctx);
            obj = Source.JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshalAttr_1_0(
                    obj, ctx);
            ctx.parsePastStartTag(null, "Source");
            ctx.parsePastCurrentEndTag(null, "Source");
            list.add(obj);
        }
        ctx.popObject();
        return list;
    }

    /**
     * Writes each Source as an empty element at namespace index 0 with attributes.
     */
    public static void JiBX_OTA_Common_marshal_1_185(java.util.ArrayList list,
            MarshallingContext ictx) throws org.jibx.runtime.JiBXException {
        ictx.pushObject(list);
        for (int i = 0, n = list.size(); i < n; i++) {
            Source obj = (Source)list.get(i);
            ictx.startTagAttributes(0, "Source");
            Source.JiBX_OTA_AirLowFareSearchRQ10a_binding_marshalAttr_1_0(obj,
                    ictx);
            ictx.closeStartEmpty();
        }
        ictx.popObject();
    }

    /**
     * Reports whether an AirTravelerAvail element with no namespace is next, without consuming it.
     */
    public static boolean JiBX_OTA_Common_test_1_185(
            org.jibx.runtime.impl.UnmarshallingContext ctx)
            throws org.jibx.runtime.JiBXException {
        return ((IUnmarshallingContext)ctx).isAt(null, "AirTravelerAvail");
    }

    /**
     * Reads consecutive AirTravelerAvail elements without a namespace, entered directly and read
     * by the LowFareSearchRQ10a content helper.
     */
    public static java.util.ArrayList JiBX_OTA_Common_unmarshal_1_185(
            java.util.ArrayList list,
            org.jibx.runtime.impl.UnmarshallingContext ctx)
            throws org.jibx.runtime.JiBXException {
        ctx.pushTrackedObject(list);
        while (((IUnmarshallingContext)ctx).isAt(null, "AirTravelerAvail")) {
            ctx.parsePastStartTag(null, "AirTravelerAvail");
            AirTravelerAvail obj = AirTravelerAvail.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(
                    null, ctx);
            obj = AirTravelerAvail.JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshal_1_0(
                    obj, ctx);
            ctx.parsePastCurrentEndTag(null, "AirTravelerAvail");
            list.add(obj);
        }
        ctx.popObject();
        return list;
    }

    /**
     * Reports whether a NegotiatedFareCode element with no namespace is next, without consuming
     * it.
     */
    public static boolean JiBX_OTA_Common_test_1_186(
            org.jibx.runtime.impl.UnmarshallingContext ctx)
            throws org.jibx.runtime.JiBXException {
        return ((IUnmarshallingContext)ctx).isAt(null, "NegotiatedFareCode");
    }

    /**
     * Reads consecutive NegotiatedFareCode elements without a namespace into attribute-only
     * objects.
     */
    public static java.util.ArrayList JiBX_OTA_Common_unmarshal_1_186(
            java.util.ArrayList list,
            org.jibx.runtime.impl.UnmarshallingContext ctx)
            throws org.jibx.runtime.JiBXException {
        ctx.pushTrackedObject(list);
        while (((IUnmarshallingContext)ctx)
                .isAt(null, "NegotiatedFareCode")) {
            ctx.parseToStartTag(null, "NegotiatedFareCode");
            NegotiatedFareCode obj = NegotiatedFareCode.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(
                    null, ctx);
            obj = NegotiatedFareCode.JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshalAttr_1_0(
                    obj, ctx);
            ctx.parsePastStartTag(null, "NegotiatedFareCode");
            ctx.parsePastCurrentEndTag(null, "NegotiatedFareCode");
            list.add(obj);
        }
        ctx.popObject();
        return list;
    }

    /**
     * Writes each AirTravelerAvail at namespace index 0 with a plain start tag and content.
     */
    public static void JiBX_OTA_Common_marshal_1_186(java.util.ArrayList list,
            MarshallingContext ictx) throws org.jibx.runtime.JiBXException {
        ictx.pushObject(list);
        for (int i = 0, n = list.size(); i < n; i++) {
            AirTravelerAvail obj = (AirTravelerAvail)list
                    .get(i);
            ictx.startTag(0, "AirTravelerAvail");
            AirTravelerAvail.JiBX_OTA_AirLowFareSearchRQ10a_binding_marshal_1_0(
                    obj, ictx);
            ictx.endTag(0, "AirTravelerAvail");
        }
        ictx.popObject();
    }

    /**
     * Writes each NegotiatedFareCode as an empty element at namespace index 0 with attributes.
     */
    public static void JiBX_OTA_Common_marshal_1_187(java.util.ArrayList list,
            MarshallingContext ictx) throws org.jibx.runtime.JiBXException {
        ictx.pushObject(list);
        for (int i = 0, n = list.size(); i < n; i++) {
            NegotiatedFareCode obj = (NegotiatedFareCode)list
                    .get(i);
            ictx.startTagAttributes(0, "NegotiatedFareCode");
            NegotiatedFareCode.JiBX_OTA_AirLowFareSearchRQ10a_binding_marshalAttr_1_0(
                    obj, ictx);
            ictx.closeStartEmpty();
        }
        ictx.popObject();
    }

    /**
     * Reads consecutive ProviderPref elements without a namespace into an array sized to the
     * number read. Here cnt holds the last used index, starting at -1. Two elements give cnt 0
     * then 1; the increment after the loop turns that into a count of 2 and the array is resized
     * to length 2.
     */
    public static com.dalrotia.ocg.otamodel.air.common.ProviderPref[] JiBX_OTA_Common_unmarshal_1_187(
            com.dalrotia.ocg.otamodel.air.common.ProviderPref[] array,
            org.jibx.runtime.impl.UnmarshallingContext ctx)
            throws org.jibx.runtime.JiBXException {
        ctx.pushTrackedObject(array);
        // Starting at -1 means the first increment inside the loop stores the first item at index
        // 0.
        int cnt = -1;
        while (((IUnmarshallingContext)ctx)
                .isAt(null, "ProviderPref")) {
            ctx.parseToStartTag(null, "ProviderPref");
            com.dalrotia.ocg.otamodel.air.common.ProviderPref obj = com.dalrotia.ocg.otamodel.air.common.ProviderPref.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(
                    null, ctx);
            obj = com.dalrotia.ocg.otamodel.air.common.ProviderPref.JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshalAttr_1_0(
                    obj, ctx);
            ctx.parsePastStartTag(null, "ProviderPref");
            ctx.parsePastCurrentEndTag(null, "ProviderPref");
            cnt++;
            // grow the array when full; it is trimmed to the item count after the loop
            if (cnt - array.length >= 0) {
                array = (com.dalrotia.ocg.otamodel.air.common.ProviderPref[])org.jibx.runtime.Utility
                        .growArray(array);
            }
            array[cnt] = obj;
        }
        // Turns the last used index into the item count; with no elements cnt goes from -1 to 0
        // and an empty array is returned.
        cnt++;
        array = (com.dalrotia.ocg.otamodel.air.common.ProviderPref[])org.jibx.runtime.Utility
                .resizeArray(cnt, array);
        ctx.popObject();
        return array;
    }

    /**
     * Writes every slot of the ProviderPref array as an empty element at namespace index 0 with
     * attributes; the trimmed array from the reader above writes back exactly what was read.
     */
    public static void JiBX_OTA_Common_marshal_1_188(
            com.dalrotia.ocg.otamodel.air.common.ProviderPref[] array,
            MarshallingContext ictx) throws org.jibx.runtime.JiBXException {
        ictx.pushObject(array);
        for (int i = 0, n = array.length; i < n; i++) {
            com.dalrotia.ocg.otamodel.air.common.ProviderPref obj = array[i];
            ictx.startTagAttributes(0, "ProviderPref");
            com.dalrotia.ocg.otamodel.air.common.ProviderPref.JiBX_OTA_AirLowFareSearchRQ10a_binding_marshalAttr_1_0(
                    obj, ictx);
            ictx.closeStartEmpty();
        }
        ictx.popObject();
    }

    /**
     * Reads consecutive Warning elements without a namespace into Error objects with attributes
     * and content.
     */
    public static java.util.ArrayList JiBX_OTA_Common_unmarshal_1_188(
            java.util.ArrayList list,
            org.jibx.runtime.impl.UnmarshallingContext ctx)
            throws org.jibx.runtime.JiBXException {
        ctx.pushTrackedObject(list);
        while (((IUnmarshallingContext)ctx).isAt(null, "Warning")) {
            ctx.parseToStartTag(null, "Warning");
            com.dalrotia.ocg.otamodel.common.Error obj = com.dalrotia.ocg.otamodel.common.Error.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(
                    null, ctx);
            obj = com.dalrotia.ocg.otamodel.common.Error.JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshalAttr_1_1(
                    obj, ctx);
            ctx.parsePastStartTag(null, "Warning");
            obj = com.dalrotia.ocg.otamodel.common.Error.JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshal_1_0(
                    obj, ctx);
            ctx.parsePastCurrentEndTag(null, "Warning");
            list.add(obj);
        }
        ctx.popObject();
        return list;
    }

    /**
     * Reads consecutive Error elements without a namespace into Error objects, using the same
     * helpers as the Warning reader.
     */
    public static java.util.ArrayList JiBX_OTA_Common_unmarshal_1_189(
            java.util.ArrayList list,
            org.jibx.runtime.impl.UnmarshallingContext ctx)
            throws org.jibx.runtime.JiBXException {
        ctx.pushTrackedObject(list);
        while (((IUnmarshallingContext)ctx).isAt(null, "Error")) {
            ctx.parseToStartTag(null, "Error");
            com.dalrotia.ocg.otamodel.common.Error obj = com.dalrotia.ocg.otamodel.common.Error.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(
                    null, ctx);
            obj = com.dalrotia.ocg.otamodel.common.Error.JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshalAttr_1_1(
                    obj, ctx);
            ctx.parsePastStartTag(null, "Error");
            obj = com.dalrotia.ocg.otamodel.common.Error.JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshal_1_0(
                    obj, ctx);
            ctx.parsePastCurrentEndTag(null, "Error");
            list.add(obj);
        }
        ctx.popObject();
        return list;
    }

    /**
     * Writes each Error as a Warning element at namespace index 0 with attributes and content from
     * the _1_2 writers.
     */
    public static void JiBX_OTA_Common_marshal_1_189(java.util.ArrayList list,
            MarshallingContext ictx) throws org.jibx.runtime.JiBXException {
        ictx.pushObject(list);
        for (int i = 0, n = list.size(); i < n; i++) {
            com.dalrotia.ocg.otamodel.common.Error obj = (com.dalrotia.ocg.otamodel.common.Error)list
                    .get(i);
            ictx.startTagAttributes(0, "Warning");
            com.dalrotia.ocg.otamodel.common.Error.JiBX_OTA_AirLowFareSearchRQ10a_binding_marshalAttr_1_2(
                    obj, ictx);
            ictx.closeStartContent();
            com.dalrotia.ocg.otamodel.common.Error.JiBX_OTA_AirLowFareSearchRQ10a_binding_marshal_1_2(
                    obj, ictx);
            ictx.endTag(0, "Warning");
        }
        ictx.popObject();
    }

    /**
     * Writes each Error as an Error element at namespace index 0 with the same _1_2 writers.
     */
    public static void JiBX_OTA_Common_marshal_1_190(java.util.ArrayList list,
            MarshallingContext ictx) throws org.jibx.runtime.JiBXException {
        ictx.pushObject(list);
        for (int i = 0, n = list.size(); i < n; i++) {
            com.dalrotia.ocg.otamodel.common.Error obj = (com.dalrotia.ocg.otamodel.common.Error)list
                    .get(i);
            ictx.startTagAttributes(0, "Error");
            com.dalrotia.ocg.otamodel.common.Error.JiBX_OTA_AirLowFareSearchRQ10a_binding_marshalAttr_1_2(
                    obj, ictx);
            ictx.closeStartContent();
            com.dalrotia.ocg.otamodel.common.Error.JiBX_OTA_AirLowFareSearchRQ10a_binding_marshal_1_2(
                    obj, ictx);
            ictx.endTag(0, "Error");
        }
        ictx.popObject();
    }

    /**
     * Reports whether a SubSection element with no namespace is next, without consuming it.
     */
    public static boolean JiBX_OTA_Common_test_1_190(
            org.jibx.runtime.impl.UnmarshallingContext ctx)
            throws org.jibx.runtime.JiBXException {
        return ((IUnmarshallingContext)ctx).isAt(null, "SubSection");
    }

    /**
     * Reads consecutive namespaced SearchType elements into TravelSectorEnum values from the
     * TravelSector attribute, mapping a null text to a null entry.
     */
    public static java.util.List JiBX_OTA_ProfileRulesRetrieveRS_binding_unmarshal_1_190(
            java.util.List list,
            org.jibx.runtime.impl.UnmarshallingContext ctx)
            throws org.jibx.runtime.JiBXException {
        ctx.pushTrackedObject(list);
        while (((IUnmarshallingContext)ctx).isAt(
                "http://www.opentravel.org/OTA/2003/05", "SearchType")) {
            ctx.parseToStartTag("http://www.opentravel.org/OTA/2003/05",
                    "SearchType");
            String attr = ctx.attributeText(null, "TravelSector");
            com.dalrotia.jcp.objectmodel.ruleservice.TravelSectorEnum obj = (attr == null) ? null
                    : Conversion.deserializeTravelSectorEnum(attr);
            ctx.parsePastStartTag("http://www.opentravel.org/OTA/2003/05",
                    "SearchType");
            ctx.parsePastCurrentEndTag("http://www.opentravel.org/OTA/2003/05",
                    "SearchType");
            list.add(obj);
        }
        ctx.popObject();
        return list;
    }

    /**
     * Reads CustLoyalty items through the unmarshaller registered for that class name until it
     * reports no matching element, casting each result.
     */
    public static java.util.List JiBX_OTA_ProfileRulesRetrieveRS_binding_unmarshal_1_191(
            java.util.List list,
            org.jibx.runtime.impl.UnmarshallingContext ctx)
            throws org.jibx.runtime.JiBXException {
        ctx.pushTrackedObject(list);
        while (((IUnmarshallingContext)ctx).getUnmarshaller(
                "com.dalrotia.jcp.objectmodel.ruleservice.CustLoyalty")
                .isPresent(ctx)) {
            list
                    .add((CustLoyalty)((IUnmarshallingContext)ctx)
                            .getUnmarshaller(
                                    "com.dalrotia.jcp.objectmodel.ruleservice.CustLoyalty")
                            .unmarshal(null, ctx));
        }
        ctx.popObject();
        return list;
    }

    /**
     * Reads PaymentForm items through the unmarshaller registered for that class name until it
     * reports no matching element.
     */
    public static java.util.List JiBX_OTA_ProfileRulesRetrieveRS_binding_unmarshal_1_192(
            java.util.List list,
            org.jibx.runtime.impl.UnmarshallingContext ctx)
            throws org.jibx.runtime.JiBXException {
        ctx.pushTrackedObject(list);
        while (((IUnmarshallingContext)ctx).getUnmarshaller(
                "com.dalrotia.jcp.objectmodel.ruleservice.PaymentForm")
                .isPresent(ctx)) {
            list
                    .add((PaymentForm)((IUnmarshallingContext)ctx)
                            .getUnmarshaller(
                                    "com.dalrotia.jcp.objectmodel.ruleservice.PaymentForm")
                            .unmarshal(null, ctx));
        }
        ctx.popObject();
        return list;
    }

    /**
     * Reports whether a namespaced AddressLine element is next, without consuming it.
     */
    public static boolean JiBX_OTA_ProfileRulesRetrieveRS_binding_test_1_192(
            org.jibx.runtime.impl.UnmarshallingContext ctx)
            throws org.jibx.runtime.JiBXException {
        return ((IUnmarshallingContext)ctx).isAt(
                "http://www.opentravel.org/OTA/2003/05", "AddressLine");
    }

    /**
     * Reads consecutive namespaced AddressLine elements into their text values; each
     * parseElementText call consumes one element.
     */
    public static java.util.List JiBX_OTA_ProfileRulesRetrieveRS_binding_unmarshal_1_193(
            java.util.List list,
            org.jibx.runtime.impl.UnmarshallingContext ctx)
            throws org.jibx.runtime.JiBXException {
        ctx.pushTrackedObject(list);
        while (ctx.isAt("http://www.opentravel.org/OTA/2003/05", "AddressLine")) {
            list
                    .add(ctx.parseElementText(
                            "http://www.opentravel.org/OTA/2003/05",
                            "AddressLine"));
        }
        ctx.popObject();
        return list;
    }

    /**
     * Reads consecutive namespaced Warning elements into objects of the ruleservice Warning class
     * built from attributes only, a different Warning type from the model Error used elsewhere.
     */
    public static java.util.List JiBX_OTA_ProfileRulesRetrieveRS_binding_unmarshal_1_194(
            java.util.List list,
            org.jibx.runtime.impl.UnmarshallingContext ctx)
            throws org.jibx.runtime.JiBXException {
        ctx.pushTrackedObject(list);
        while (((IUnmarshallingContext)ctx).isAt(
                "http://www.opentravel.org/OTA/2003/05", "Warning")) {
            ctx.parseToStartTag("http://www.opentravel.org/OTA/2003/05",
                    "Warning");
            com.dalrotia.jcp.objectmodel.ruleservice.Warning obj = com.dalrotia.jcp.objectmodel.ruleservice.Warning.JiBX_Warning_newinstance_2_0(
                    null, ctx);
            obj = com.dalrotia.jcp.objectmodel.ruleservice.Warning.JiBX_Warning_unmarshalAttr_2_0(
                    obj, ctx);
            ctx.parsePastStartTag("http://www.opentravel.org/OTA/2003/05",
                    "Warning");
            ctx.parsePastCurrentEndTag("http://www.opentravel.org/OTA/2003/05",
                    "Warning");
            list.add(obj);
        }
        ctx.popObject();
        return list;
    }

    /**
     * Asks the unmarshaller registered for RulesSet whether its element is next; the decision
     * rests with that mapping, not with a name check here.
     */
    public static boolean JiBX_OTA_ProfileRulesRetrieveRS_binding_test_1_194(
            org.jibx.runtime.impl.UnmarshallingContext ctx)
            throws org.jibx.runtime.JiBXException {
        return ((IUnmarshallingContext)ctx).getUnmarshaller(
                "com.dalrotia.jcp.objectmodel.ruleservice.RulesSet")
                .isPresent(ctx);
    }

    /**
     * Reads RulesSet items through the unmarshaller registered for that class name until it
     * reports no matching element.
     */
    public static java.util.List JiBX_OTA_ProfileRulesRetrieveRS_binding_unmarshal_1_195(
            java.util.List list,
            org.jibx.runtime.impl.UnmarshallingContext ctx)
            throws org.jibx.runtime.JiBXException {
        ctx.pushTrackedObject(list);
        while (((IUnmarshallingContext)ctx).getUnmarshaller(
                "com.dalrotia.jcp.objectmodel.ruleservice.RulesSet")
                .isPresent(ctx)) {
            list
                    .add((RulesSet)((IUnmarshallingContext)ctx)
                            .getUnmarshaller(
                                    "com.dalrotia.jcp.objectmodel.ruleservice.RulesSet")
                            .unmarshal(null, ctx));
        }
        ctx.popObject();
        return list;
    }

    /**
     * Reads CompanyAgency items through the unmarshaller registered for that class name until it
     * reports no matching element.
     */
    public static java.util.List JiBX_OTA_ProfileRulesRetrieveRS_binding_unmarshal_1_196(
            java.util.List list,
            org.jibx.runtime.impl.UnmarshallingContext ctx)
            throws org.jibx.runtime.JiBXException {
        ctx.pushTrackedObject(list);
        while (((IUnmarshallingContext)ctx).getUnmarshaller(
                "com.dalrotia.jcp.objectmodel.ruleservice.CompanyAgency")
                .isPresent(ctx)) {
            list
                    .add((CompanyAgency)((IUnmarshallingContext)ctx)
                            .getUnmarshaller(
                                    "com.dalrotia.jcp.objectmodel.ruleservice.CompanyAgency")
                            .unmarshal(null, ctx));
        }
        ctx.popObject();
        return list;
    }

    /**
     * Reads consecutive namespaced UniqueID elements into UniqueId objects with attributes and
     * nested content, using the _1_1 helpers.
     */
    public static java.util.ArrayList JiBX_OTA_CancelRQ10a_binding_unmarshal_1_196(
            java.util.ArrayList list,
            org.jibx.runtime.impl.UnmarshallingContext ctx)
            throws org.jibx.runtime.JiBXException {
        ctx.pushTrackedObject(list);
        while (((IUnmarshallingContext)ctx).isAt(
                "http://www.opentravel.org/OTA/2003/05", "UniqueID")) {
            ctx.parseToStartTag("http://www.opentravel.org/OTA/2003/05",
                    "UniqueID");
            com.dalrotia.ocg.otamodel.common.UniqueId obj = com.dalrotia.ocg.otamodel.common.UniqueId.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(
                    null, ctx);
            obj = com.dalrotia.ocg.otamodel.common.UniqueId.JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshalAttr_1_1(
                    obj, ctx);
            ctx.parsePastStartTag("http://www.opentravel.org/OTA/2003/05",
                    "UniqueID");
            obj = com.dalrotia.ocg.otamodel.common.UniqueId.JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshal_1_1(
                    obj, ctx);
            ctx.parsePastCurrentEndTag("http://www.opentravel.org/OTA/2003/05",
                    "UniqueID");
            list.add(obj);
        }
        ctx.popObject();
        return list;
    }

    /**
     * Writes each UniqueId as a namespaced UniqueID element with attributes and content, mirroring
     * the UniqueID reader above.
     */
    public static void JiBX_OTA_CancelRQ10a_binding_marshal_1_197(
            java.util.ArrayList list, MarshallingContext ictx)
            throws org.jibx.runtime.JiBXException {
        ictx.pushObject(list);
        for (int i = 0, n = list.size(); i < n; i++) {
            com.dalrotia.ocg.otamodel.common.UniqueId obj = (com.dalrotia.ocg.otamodel.common.UniqueId)list
                    .get(i);
            ictx
                    .startTagNamespaces(
                            3,
                            "UniqueID",
                            new int[] { 3 },
                            new String[] { "" });
            com.dalrotia.ocg.otamodel.common.UniqueId.JiBX_OTA_AirLowFareSearchRQ10a_binding_marshalAttr_1_1(
                    obj, ictx);
            ictx.closeStartContent();
            com.dalrotia.ocg.otamodel.common.UniqueId.JiBX_OTA_AirLowFareSearchRQ10a_binding_marshal_1_1(
                    obj, ictx);
            ictx.endTag(3, "UniqueID");
        }
        ictx.popObject();
    }
}
