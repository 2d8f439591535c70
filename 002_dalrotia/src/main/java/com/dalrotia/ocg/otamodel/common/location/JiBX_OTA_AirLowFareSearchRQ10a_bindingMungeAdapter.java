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

// Binding helper methods that test, unmarshal and marshal the repeated elements
// of the air low fare search request.
public abstract class JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter {
   
   /**
    * An existing list is reused, not replaced. Unmarshalled entries are therefore appended after
    * whatever the list already holds.
    */
   public static ArrayList JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(ArrayList obj, UnmarshallingContext ctx) throws JiBXException {
        if (obj == null)
            obj = new ArrayList();
        return obj;
    }
    
   public static boolean JiBX_OTA_AirLowFareSearchRQ10a_binding_test_1_0(UnmarshallingContext ctx) throws JiBXException {
      return ctx.isAt("http://www.opentravel.org/OTA/2003/05", "FlightSegment");
   }

   public static boolean JiBX_OTA_AirLowFareSearchRQ10a_binding_test_1_1(UnmarshallingContext ctx) throws JiBXException {
      return ctx.isAt("http://www.opentravel.org/OTA/2003/05", "Equipment");
   }

   public static ArrayList JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshal_1_1(ArrayList obj, UnmarshallingContext ctx)
      throws JiBXException {
        // Each pushTrackedObject is paired with the popObject before return. Any new early return
        // inside the loop must pop first, or the context's object stack stays one level too deep.
        ctx.pushTrackedObject((Object)obj);
        // Only a contiguous run of matching siblings is consumed. The loop stops at the first
        // element with another name, and any later Equipment element is left for the caller. If
        // none is present, obj is returned unchanged.
        while (ctx.isAt("http://www.opentravel.org/OTA/2003/05", "Equipment")) {
            ctx.parseToStartTag("http://www.opentravel.org/OTA/2003/05", "Equipment");
            
            Equipment entry = Equipment.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(null, ctx);
            // Attributes must be read while the parser still sits on the start tag, so this call
            // has to stay between parseToStartTag and parsePastStartTag. Moving it after
            // parsePastStartTag would read from the wrong position.
            entry = Equipment.JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshalAttr_1_0(entry, ctx);
            
            ctx.parsePastStartTag("http://www.opentravel.org/OTA/2003/05", "Equipment");
            
            // Equipment has no child content in this binding. Nothing is unmarshalled between the
            // start and end tag, and marshal_1_5 writes it as an empty element.
            ctx.parsePastCurrentEndTag("http://www.opentravel.org/OTA/2003/05", "Equipment");
            
            // obj must not be null once a matching element is present, because the first add would
            // fail. Callers pass the list from a newinstance method.
            obj.add((Object)entry);
            
        }
        ctx.popObject();
        return obj;
    }
    
    public static boolean JiBX_OTA_AirLowFareSearchRQ10a_binding_test_1_2(UnmarshallingContext ctx) throws JiBXException {
      return ctx.isAt("http://www.opentravel.org/OTA/2003/05", "BookingClassAvails");
   }

   public static ArrayList JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshal_1_2(ArrayList obj, UnmarshallingContext ctx)
      throws JiBXException {
        ctx.pushTrackedObject((Object)obj);
        while (ctx.isAt("http://www.opentravel.org/OTA/2003/05", "BookingClassAvails")) {
            ctx.parseToStartTag("http://www.opentravel.org/OTA/2003/05", "BookingClassAvails");
            
            FlightSegment.BookingClassAvails entry = BookingClassAvails.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(null, ctx);
            entry = BookingClassAvails.JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshalAttr_1_0(entry, ctx);
            
            ctx.parsePastStartTag("http://www.opentravel.org/OTA/2003/05", "BookingClassAvails");
            entry = BookingClassAvails.JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshal_1_0(entry, ctx);
            ctx.parsePastCurrentEndTag("http://www.opentravel.org/OTA/2003/05", "BookingClassAvails");
            
            obj.add((Object)entry);
            
        }
        ctx.popObject();
        return obj;
    }
    
    /**
     * This does the same as newinstance_1_0 but is typed as List for the AdditionalField
     * collection. A new list is still an ArrayList.
     */
    public static List JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_2(List obj, UnmarshallingContext ctx) throws JiBXException {
        if (obj == null)
            obj = new ArrayList();
        return obj;
    }

    public static List JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshal_1_3(List obj, UnmarshallingContext ctx)
      throws JiBXException {
        ctx.pushTrackedObject((Object)obj);
        while (ctx.isAt("http://www.opentravel.org/OTA/2003/05", "AdditionalField")) {
            ctx.parseToStartTag("http://www.opentravel.org/OTA/2003/05", "AdditionalField");
           
            AdditionalField entry = AdditionalField.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(null, ctx);
            entry = AdditionalField.JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshalAttr_1_0(entry, ctx);
            
            ctx.parsePastStartTag("http://www.opentravel.org/OTA/2003/05", "AdditionalField");
            
            ctx.parsePastCurrentEndTag("http://www.opentravel.org/OTA/2003/05", "AdditionalField");
            
            obj.add((Object)entry);
            
        }
        ctx.popObject();
        return obj;
    }
    
    public static ArrayList JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshal_1_4(ArrayList obj, UnmarshallingContext ctx)
      throws JiBXException {
        ctx.pushTrackedObject((Object)obj);
        while (ctx.isAt("http://www.opentravel.org/OTA/2003/05", "FlightSegment")) {
            ctx.parseToStartTag("http://www.opentravel.org/OTA/2003/05", "FlightSegment");
           
            FlightSegment entry = FlightSegment.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(null, ctx);
            entry = FlightSegment.JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshalAttr_1_0(entry, ctx);
            
            ctx.parsePastStartTag("http://www.opentravel.org/OTA/2003/05", "FlightSegment");
            // Child content is unmarshalled after the start tag and before parsePastCurrentEndTag.
            // That call expects to find the FlightSegment end tag next.
            entry = FlightSegment.JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshal_1_0(entry, ctx);
            ctx.parsePastCurrentEndTag("http://www.opentravel.org/OTA/2003/05", "FlightSegment");
            
            obj.add((Object)entry);
            
        }
        ctx.popObject();
        return obj;
    }
    
    public static ArrayList JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshal_1_5(ArrayList obj, UnmarshallingContext ctx)
      throws JiBXException {
        ctx.pushTrackedObject((Object)obj);
	    while (ctx.isAt("http://www.opentravel.org/OTA/2003/05","OriginDestinationOption")) {
	       // Only the element's content is read here, not its attributes: the loop steps straight
	       // past the start tag, with no parseToStartTag or unmarshalAttr call. marshal_1_9
	       // matches this by writing no attributes for OriginDestinationOption.
	       ctx.parsePastStartTag("http://www.opentravel.org/OTA/2003/05", "OriginDestinationOption");
	       OriginDestinationOption entry = OriginDestinationOption.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(null, ctx);
	       entry = OriginDestinationOption.JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshal_1_0(entry,ctx);
	       ctx.parsePastCurrentEndTag("http://www.opentravel.org/OTA/2003/05", "OriginDestinationOption");
	       obj.add((Object)entry);
	    }
	    ctx.popObject();
	    return obj;
	 }
    
    public static void JiBX_OTA_AirLowFareSearchRQ10a_binding_marshal_1_5(ArrayList obj, MarshallingContext ctx)
    	      throws JiBXException {
    	        ctx.pushObject((Object)obj);
    	        
    	        // A null list fails here on size(). Callers must check for an absent collection
    	        // before calling.
    	        int length = obj.size() ;
     	        int itemIndex = -1 ;
     	        while (++itemIndex < length) {
     	            // The cast fails with ClassCastException if the list holds anything other than
     	            // Equipment. Every list passed here must contain only Equipment entries.
     	            Equipment entry = (Equipment) obj.get(itemIndex);
     	            // 3 is a namespace index declared here with an empty prefix. The same index
     	            // must be passed to endTag wherever the element is closed with content.
     	            ctx.startTagNamespaces(3, "Equipment", new int[] {3},new String[] {""});
     	            Equipment.JiBX_OTA_AirLowFareSearchRQ10a_binding_marshalAttr_1_0((Equipment) entry, ctx);
     	            // Attributes must be written before the start tag is closed. Closing it as
     	            // empty means no content or endTag may follow for this entry.
     	            ctx.closeStartEmpty();
     	        }
     	    
    	        ctx.popObject();
    	    }
    
    public static void JiBX_OTA_AirLowFareSearchRQ10a_binding_marshal_1_6(ArrayList obj, MarshallingContext ctx)
    	      throws JiBXException {
    	        ctx.pushObject((Object)obj);
    	        
    	        int length = obj.size() ;
     	        int itemIndex = -1 ;
     	        while (++itemIndex < length) {
     	        	BookingClassAvails entry = (BookingClassAvails) obj.get(itemIndex);
     	           	ctx.startTagNamespaces(3, "BookingClassAvails", new int[] {3},new String[] {""});
     	        	BookingClassAvails.JiBX_OTA_AirLowFareSearchRQ10a_binding_marshalAttr_1_0((BookingClassAvails) entry, ctx);
     	        	// Closing with content, unlike Equipment, because child elements follow. The
     	        	// endTag below must name the same namespace index and element.
     	        	ctx.closeStartContent();
     	        	BookingClassAvails.JiBX_OTA_AirLowFareSearchRQ10a_binding_marshal_1_0((BookingClassAvails) entry, ctx);
     	            ctx.endTag(3,"BookingClassAvails");   
     	        }
    	     
    	       
    	        ctx.popObject();
    	    }
    
    /**
     * This method iterates instead of indexing, so it accepts any List implementation. The other
     * marshal methods require an ArrayList.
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
     	        	FlightSegment.JiBX_OTA_AirLowFareSearchRQ10a_binding_marshal_1_0((FlightSegment) entry, ctx);
     	            ctx.endTag(3,"FlightSegment");
     	           	     	           
     	        }
    	     
    	       
    	        ctx.popObject();
    	    }
    
    public static void JiBX_OTA_AirLowFareSearchRQ10a_binding_marshal_1_9(ArrayList obj, MarshallingContext ctx)
  	      throws JiBXException {
  	        ctx.pushObject((Object)obj);
  	        
  	        int length = obj.size() ;
   	        int itemIndex = -1 ;
   	        while (++itemIndex < length) {
   	        	OriginDestinationOption entry = (OriginDestinationOption) obj.get(itemIndex);
   	           	// The start tag is closed as soon as it is opened, so no attributes are written.
   	           	// This keeps output symmetric with unmarshal_1_5, which reads none.
   	           	ctx.startTagNamespaces(3, "OriginDestinationOption", new int[] {3},new String[] {""}).closeStartContent();
   	        	OriginDestinationOption.JiBX_OTA_AirLowFareSearchRQ10a_binding_marshal_1_0((OriginDestinationOption) entry, ctx);
   	        	ctx.endTag(3,"OriginDestinationOption");
   	        }

  	       
  	        ctx.popObject();
  	    }
    
    public static ArrayList JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshal_1_9(ArrayList obj, UnmarshallingContext ctx) throws JiBXException {
        ctx.pushTrackedObject((Object)obj);
        // FreeText's own test and unmarshal methods handle the tags. This loop only repeats them
        // and collects the results while a FreeText element is current.
        while (FreeText.JiBX_OTA_AirLowFareSearchRQ10a_binding_test_1_0(ctx))
           obj.add((Object)FreeText.JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshal_1_0(FreeText.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(null, ctx), ctx));
        ctx.popObject();
        return obj;
    }
    
    public static void JiBX_OTA_AirLowFareSearchRQ10a_binding_marshal_1_10(ArrayList arrayList2, MarshallingContext ctx) throws JiBXException {
        ctx.pushObject(arrayList2);
        int i = -1;
        // The condition ++i - length < 0 is the same test as ++i < length for any list size. For a
        // size of 2 the body runs for i = 0 and i = 1, then 2 - 2 = 0 stops it. An empty list
        // writes nothing.
        for (int length = arrayList2.size(); ++i - length < 0;) FreeText.JiBX_OTA_AirLowFareSearchRQ10a_binding_marshal_1_0((FreeText) arrayList2.get(i), ctx);
        ctx.popObject();
    }
    
    public static ArrayList JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshal_1_10(ArrayList obj, UnmarshallingContext ctx) throws JiBXException {
        ctx.pushTrackedObject((Object)obj);
        // The unmarshaller for AirTax is looked up by class name on every check and again for
        // every element. unmarshal is given null, so each element yields a new AirTax instance.
        while (ctx.getUnmarshaller("com.dalrotia.ocg.otamodel.air.common.pricinginfo.AirTax").isPresent(ctx))
           obj.add((AirTax)ctx.getUnmarshaller("com.dalrotia.ocg.otamodel.air.common.pricinginfo.AirTax").unmarshal(null, ctx));
        ctx.popObject();
        return obj;
    }
    
    public static ArrayList JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshal_1_11(ArrayList obj, UnmarshallingContext ctx) throws JiBXException {
    	ctx.pushTrackedObject((Object)obj);
    	// The same pattern as unmarshal_1_10, but for AirFee elements.
    	while (ctx.getUnmarshaller("com.dalrotia.ocg.otamodel.air.common.pricinginfo.AirFee").isPresent(ctx))
    	   obj.add((AirFee)ctx.getUnmarshaller("com.dalrotia.ocg.otamodel.air.common.pricinginfo.AirFee").unmarshal(null, ctx));
    	ctx.popObject();
        return obj;
    }
    
    public static ArrayList JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshal_1_12(ArrayList obj, UnmarshallingContext ctx) throws JiBXException {
        ctx.pushTrackedObject((Object)obj);
        // PTC_FareBreakdown attributes are not read. The loop moves straight past the start tag to
        // the content.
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
    
    public static boolean JiBX_OTA_AirLowFareSearchRQ10a_binding_test_1_13(UnmarshallingContext ctx) throws JiBXException {
    	  return ctx.isAt("http://www.opentravel.org/OTA/2003/05", "FareInfo");
    }

    public static ArrayList JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshal_1_13(ArrayList obj, UnmarshallingContext ctx)
      throws JiBXException {
        ctx.pushTrackedObject((Object)obj);
        // The loop collects FareReference elements, with both attributes and content.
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
    public static ArrayList JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshal_1_14(ArrayList obj, UnmarshallingContext ctx) throws JiBXException {
    	ctx.pushTrackedObject((Object)obj);
    	// FareInfo elements are read here as FareInfo2 content only, with no attributes.
    	// unmarshal_1_18 reads the same element name as FareInfo with attributes, so the caller
    	// decides which form applies.
    	while (ctx.isAt("http://www.opentravel.org/OTA/2003/05","FareInfo")) {
    		ctx.parsePastStartTag("http://www.opentravel.org/OTA/2003/05", "FareInfo");
    		FareInfo2 entry = FareInfo2.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(null, ctx);
    		entry = FareInfo2.JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshal_1_0(entry, ctx);
    		ctx.parsePastCurrentEndTag("http://www.opentravel.org/OTA/2003/05", "FareInfo");
    		obj.add(entry);
    	}
    	ctx.popObject();
    	return obj;
    }
    
    
    public static ArrayList JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshal_1_15(ArrayList obj, UnmarshallingContext ctx) throws JiBXException {
    	ctx.pushTrackedObject((Object)obj);
    	// Paragraph is read as content only. No attributes are read.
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
    
    public static ArrayList JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshal_1_16(ArrayList obj, UnmarshallingContext ctx)
      throws JiBXException {
        ctx.pushTrackedObject((Object)obj);
        // Attributes are read, then content, in the same order as BookingClassAvails and
        // FlightSegment.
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
    
    public static ArrayList JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshal_1_17(ArrayList obj, UnmarshallingContext ctx) throws JiBXException {
    	ctx.pushTrackedObject((Object)obj);
    	while (ctx.getUnmarshaller("com.dalrotia.ocg.otamodel.air.common.pricinginfo.AirTax").isPresent(ctx))
    	   obj.add(ctx.getUnmarshaller("com.dalrotia.ocg.otamodel.air.common.pricinginfo.AirTax").unmarshal(null, ctx));
    	ctx.popObject();
        return obj;
    }
    
    public static ArrayList JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshal_1_18(ArrayList obj, UnmarshallingContext ctx)
      throws JiBXException {
        ctx.pushTrackedObject((Object)obj);
        // Unlike unmarshal_1_14, attributes are read before the content.
        while (ctx.isAt("http://www.opentravel.org/OTA/2003/05", "FareInfo")) {
            ctx.parseToStartTag("http://www.opentravel.org/OTA/2003/05", "FareInfo");
            
            FareInfo entry = FareInfo.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(null, ctx);
            entry = FareInfo.JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshalAttr_1_0(entry, ctx);
            
            ctx.parsePastStartTag("http://www.opentravel.org/OTA/2003/05", "FareInfo");
            entry = FareInfo.JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshal_1_0(entry, ctx);
            ctx.parsePastCurrentEndTag("http://www.opentravel.org/OTA/2003/05", "FareInfo");
            
            obj.add((Object)entry);
            
        }
        ctx.popObject();
        return obj;
    }

    public static boolean JiBX_OTA_AirLowFareSearchRQ10a_binding_test_1_18(UnmarshallingContext ctx) throws JiBXException {
        return ctx.isAt("http://www.opentravel.org/OTA/2003/05", "Selection");
    }
}
