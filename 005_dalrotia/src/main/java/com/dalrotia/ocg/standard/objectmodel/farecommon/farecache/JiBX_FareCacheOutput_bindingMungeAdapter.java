package com.dalrotia.ocg.standard.objectmodel.farecommon.farecache;

import com.dalrotia.ocg.standard.access.webservices.consolidatorshopper.purchasecondition.PatheoError;
import com.dalrotia.ocg.standard.access.webservices.consolidatorshopper.purchasecondition.PatheoNote;
import com.dalrotia.ocg.standard.access.webservices.consolidatorshopper.purchasecondition.PatheoPaymentOption;
import com.dalrotia.ocg.standard.access.webservices.consolidatorshopper.purchasecondition.PatheoPenalty;
import com.dalrotia.ocg.standard.access.webservices.consolidatorshopper.purchasecondition.PatheoShippingOption;
import com.dalrotia.ocg.standard.access.webservices.consolidatorshopper.purchasecondition.PatheoWarning;
import com.dalrotia.ocg.standard.business.farecommon.entity.Fee;
import com.dalrotia.ocg.standard.business.farecommon.entity.ValueDescriptor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.Utility;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

/**
 * Mungeing adapter class containing translation methods for binding
 * "FareCacheOutput".
 * 
 */
public abstract class JiBX_FareCacheOutput_bindingMungeAdapter
{
	/**
	 * Reports whether the parser is at LIST_MSG with no namespace. The test methods below do the
	 * same for their own element names, and the binding uses the result to decide whether the
	 * matching optional collection is present.
	 */
	public static boolean JiBX_FareCacheOutput_binding_test_1_0( 
		UnmarshallingContext ictx
	) throws JiBXException {
		IUnmarshallingContext ctx = (IUnmarshallingContext)ictx;
		// customized test method override
		return ctx.isAt(null, "LIST_MSG");
	}
	
	public static boolean JiBX_FareCacheOutput_binding_test_1_1( 
		UnmarshallingContext ictx
	) throws JiBXException {
		IUnmarshallingContext ctx = (IUnmarshallingContext)ictx;
		// customized test method override
		return ctx.isAt(null, "LIST_ERROR");
	}
	
	/**
	 * A supplied list is reused, so unmarshalling appends to it. Only a null default gets a new
	 * ArrayList.
	 */
	public static List JiBX_FareCacheOutput_binding_newinstance_1_1( 
		List defval,
		UnmarshallingContext ictx
	) throws JiBXException {
		if (defval == null) {
			defval = new ArrayList();
		}
		return defval;
	}
	
	/**
	 * Adds every LIST_MSG element of a consecutive run to obj and stops at the first element with
	 * another name. LIST_MSG elements separated by another element are not collected by this call.
	 * obj must be non-null when at least one LIST_MSG is present. Entries are appended, so an
	 * existing list keeps its earlier contents. pushTrackedObject and popObject are paired here,
	 * but a JiBXException from any step leaves the method before popObject runs.
	 */
	public static List JiBX_FareCacheOutput_binding_unmarshal_1_1( 
		List obj,
		UnmarshallingContext ictx
	) throws JiBXException {
		IUnmarshallingContext ctx = (IUnmarshallingContext) ictx;
		// handle object with multiple occurrence 
		ictx.pushTrackedObject(obj); // track current object, to handle duplicates 
		while (true) { // loop to process all unordered occurrences of object
			if (ctx.isAt(null, "LIST_MSG")) {
				ictx.parsePastStartTag(null, "LIST_MSG");
				FareCacheMessage objadj;
				objadj = FareCacheMessage.JiBX_FareCacheOutput_binding_newinstance_1_0(null, ictx);
				objadj = FareCacheMessage.JiBX_FareCacheOutput_binding_unmarshal_1_0(objadj, ictx);
				ictx.parsePastCurrentEndTag(null, "LIST_MSG");
				obj.add(objadj);
				continue; // start next entry
			}
			break; // end loop
		}
		ictx.popObject();
		return obj;
	}
	
	/**
	 * Error entries become the same FareCacheMessage type as LIST_MSG entries. Only the element
	 * name keeps errors and messages apart.
	 */
	public static List JiBX_FareCacheOutput_binding_unmarshal_1_2( 
		List obj,
		UnmarshallingContext ictx
	) throws JiBXException {
		IUnmarshallingContext ctx = (IUnmarshallingContext) ictx;
		// handle object with multiple occurrence 
		ictx.pushTrackedObject(obj); // track current object, to handle duplicates 
		while (true) { // loop to process all unordered occurrences of object
			if (ctx.isAt(null, "LIST_ERROR")) {
				ictx.parsePastStartTag(null, "LIST_ERROR");
				FareCacheMessage objadj;
				objadj = FareCacheMessage.JiBX_FareCacheOutput_binding_newinstance_1_0(null, ictx);
				objadj = FareCacheMessage.JiBX_FareCacheOutput_binding_unmarshal_1_0(objadj, ictx);
				ictx.parsePastCurrentEndTag(null, "LIST_ERROR");
				obj.add(objadj);
				continue; // start next entry
			}
			break; // end loop
		}
		ictx.popObject();
		return obj;
	}
	
	public static boolean JiBX_FareCacheReadOutput_binding_test_1_2( 
		UnmarshallingContext ictx
	) throws JiBXException {
		IUnmarshallingContext ctx = (IUnmarshallingContext)ictx;
		// customized test method override
		return ctx.isAt(null, "LIST_ITINERARY");
	}
	
	public static boolean JiBX_FareCacheReadOutput_binding_test_1_3( 
		UnmarshallingContext ictx
	) throws JiBXException {
		IUnmarshallingContext ctx = (IUnmarshallingContext)ictx;
		// customized test method override
		return ctx.isAt(null, "LIST_DATE_ITEM");
	}
	
	public static boolean JiBX_FareCacheReadOutput_binding_test_1_4( 
		UnmarshallingContext ictx
	) throws JiBXException {
		IUnmarshallingContext ctx = (IUnmarshallingContext)ictx;
		// customized test method override
		return ctx.isAt(null, "LIST_FEES");
	}
	
	public static boolean JiBX_FareCacheReadOutput_binding_test_1_5( 
		UnmarshallingContext ictx
	) throws JiBXException {
		IUnmarshallingContext ctx = (IUnmarshallingContext)ictx;
		// customized test method override
		return ctx.isAt(null, "LIST_VALUES");
	}
	
	/**
	 * Follows the same consecutive-run rule as the LIST_MSG reader and yields ValueDescriptor
	 * entries.
	 */
	public static List JiBX_FareCacheReadOutput_binding_unmarshal_1_5( 
		List obj,
		UnmarshallingContext ictx
	) throws JiBXException {
		IUnmarshallingContext ctx = (IUnmarshallingContext) ictx;
		// handle object with multiple occurrence 
		ictx.pushTrackedObject(obj); // track current object, to handle duplicates 
		while (true) { // loop to process all unordered occurrences of object
			if (ctx.isAt(null, "LIST_VALUES")) {
				ictx.parsePastStartTag(null, "LIST_VALUES");
				ValueDescriptor objadj;
				objadj = ValueDescriptor.JiBX_FareCacheReadOutput_binding_newinstance_2_0(null, ictx);
				objadj = ValueDescriptor.JiBX_FareCacheReadOutput_binding_unmarshal_2_0(objadj, ictx);
				ictx.parsePastCurrentEndTag(null, "LIST_VALUES");
				obj.add(objadj);
				continue; // start next entry
			}
			break; // end loop
		}
		ictx.popObject();
		return obj;
	}
	
	/**
	 * Follows the same consecutive-run rule and yields Fee entries built by the read-output
	 * mapping.
	 */
	public static List JiBX_FareCacheReadOutput_binding_unmarshal_1_6( 
		List obj,
		UnmarshallingContext ictx
	) throws JiBXException {
		IUnmarshallingContext ctx = (IUnmarshallingContext) ictx;
		// handle object with multiple occurrence 
		ictx.pushTrackedObject(obj); // track current object, to handle duplicates 
		while (true) { // loop to process all unordered occurrences of object
			if (ctx.isAt(null, "LIST_FEES")) {
				ictx.parsePastStartTag(null, "LIST_FEES");
				Fee objadj;
				objadj = Fee.JiBX_FareCacheReadOutput_binding_newinstance_2_0(null, ictx);
				objadj = Fee.JiBX_FareCacheReadOutput_binding_unmarshal_2_0(objadj, ictx);
				ictx.parsePastCurrentEndTag(null, "LIST_FEES");
				obj.add(objadj);
				continue; // start next entry
			}
			break; // end loop
		}
		ictx.popObject();
		return obj;
	}
	
	/**
	 * Follows the same consecutive-run rule and yields DatePriceItem entries.
	 */
	public static List JiBX_FareCacheReadOutput_binding_unmarshal_1_7( 
		List obj,
		UnmarshallingContext ictx
	) throws JiBXException {
		IUnmarshallingContext ctx = (IUnmarshallingContext) ictx;
		// handle object with multiple occurrence 
		ictx.pushTrackedObject(obj); // track current object, to handle duplicates 
		while (true) { // loop to process all unordered occurrences of object
			if (ctx.isAt(null, "LIST_DATE_ITEM")) {
				ictx.parsePastStartTag(null, "LIST_DATE_ITEM");
				DatePriceItem objadj;
				objadj = DatePriceItem.JiBX_FareCacheReadOutput_binding_newinstance_2_0(null, ictx);
				objadj = DatePriceItem.JiBX_FareCacheReadOutput_binding_unmarshal_2_0(objadj, ictx);
				ictx.parsePastCurrentEndTag(null, "LIST_DATE_ITEM");
				obj.add(objadj);
				continue; // start next entry
			}
			break; // end loop
		}
		ictx.popObject();
		return obj;
	}
	
	/**
	 * Follows the same consecutive-run rule and yields ItineraryResultSet entries.
	 */
	public static List JiBX_FareCacheReadOutput_binding_unmarshal_1_8( 
		List obj,
		UnmarshallingContext ictx
	) throws JiBXException {
		IUnmarshallingContext ctx = (IUnmarshallingContext) ictx;
		// handle object with multiple occurrence 
		ictx.pushTrackedObject(obj); // track current object, to handle duplicates 
		while (true) { // loop to process all unordered occurrences of object
			if (ctx.isAt(null, "LIST_ITINERARY")) {
				ictx.parsePastStartTag(null, "LIST_ITINERARY");
				ItineraryResultSet objadj;
				objadj = ItineraryResultSet.JiBX_FareCacheReadOutput_binding_newinstance_1_0(null, ictx);
				objadj = ItineraryResultSet.JiBX_FareCacheReadOutput_binding_unmarshal_1_0(objadj, ictx);
				ictx.parsePastCurrentEndTag(null, "LIST_ITINERARY");
				obj.add(objadj);
				continue; // start next entry
			}
			break; // end loop
		}
		ictx.popObject();
		return obj;
	}
	
	public static boolean JiBX_FareCacheReadOutput_binding_test_1_8( 
		UnmarshallingContext ictx
	) throws JiBXException {
		IUnmarshallingContext ctx = (IUnmarshallingContext)ictx;
		// customized test method override
		return ctx.isAt(null, "LIST_COMBINATION");
	}
	
	public static boolean JiBX_FareCacheReadOutput_binding_test_1_9( 
		UnmarshallingContext ictx
	) throws JiBXException {
		IUnmarshallingContext ctx = (IUnmarshallingContext)ictx;
		// customized test method override
		return ctx.isAt(null, "LIST_CITYPAIR_ITEM");
	}
	
	/**
	 * Follows the same consecutive-run rule and yields CityPairPriceItem entries.
	 */
	public static List JiBX_FareCacheReadOutput_binding_unmarshal_1_10( 
		List obj,
		UnmarshallingContext ictx
	) throws JiBXException {
		IUnmarshallingContext ctx = (IUnmarshallingContext) ictx;
		// handle object with multiple occurrence 
		ictx.pushTrackedObject(obj); // track current object, to handle duplicates 
		while (true) { // loop to process all unordered occurrences of object
			if (ctx.isAt(null, "LIST_CITYPAIR_ITEM")) {
				ictx.parsePastStartTag(null, "LIST_CITYPAIR_ITEM");
				CityPairPriceItem objadj;
				objadj = CityPairPriceItem.JiBX_FareCacheReadOutput_binding_newinstance_2_0(null, ictx);
				objadj = CityPairPriceItem.JiBX_FareCacheReadOutput_binding_unmarshal_2_0(objadj, ictx);
				ictx.parsePastCurrentEndTag(null, "LIST_CITYPAIR_ITEM");
				obj.add(objadj);
				continue; // start next entry
			}
			break; // end loop
		}
		ictx.popObject();
		return obj;
	}
	
	/**
	 * Follows the same consecutive-run rule and yields DateCombinationResultSet entries.
	 */
	public static List JiBX_FareCacheReadOutput_binding_unmarshal_1_11( 
		List obj,
		UnmarshallingContext ictx
	) throws JiBXException {
		IUnmarshallingContext ctx = (IUnmarshallingContext) ictx;
		// handle object with multiple occurrence 
		ictx.pushTrackedObject(obj); // track current object, to handle duplicates 
		while (true) { // loop to process all unordered occurrences of object
			if (ctx.isAt(null, "LIST_COMBINATION")) {
				ictx.parsePastStartTag(null, "LIST_COMBINATION");
				DateCombinationResultSet objadj;
				objadj = DateCombinationResultSet.JiBX_FareCacheReadOutput_binding_newinstance_1_0(null, ictx);
				objadj = DateCombinationResultSet.JiBX_FareCacheReadOutput_binding_unmarshal_1_0(objadj, ictx);
				ictx.parsePastCurrentEndTag(null, "LIST_COMBINATION");
				obj.add(objadj);
				continue; // start next entry
			}
			break; // end loop
		}
		ictx.popObject();
		return obj;
	}
	
	/**
	 * A null default gets a new ArrayList. A supplied list is returned unchanged and is then
	 * filled by unmarshal_1_12.
	 */
	public static ArrayList JiBX_ConsolidatorShopperPurchaseConditionResponse_binding_newinstance_1_12( 
		ArrayList defval, 
		UnmarshallingContext ctx
	) throws JiBXException {
		if (defval == null) {
			defval = new ArrayList();
		}
		return defval;
	}
	
	/**
	 * Reads a consecutive run of ShippingOption elements. This element has no attribute step, so
	 * the parser moves past the start tag at once.
	 */
	public static ArrayList JiBX_ConsolidatorShopperPurchaseConditionResponse_binding_unmarshal_1_12( 
		ArrayList obj, 
		UnmarshallingContext ictx
	) throws JiBXException {
		IUnmarshallingContext ctx = (IUnmarshallingContext) ictx;
		// handle object with multiple occurrence 
		ictx.pushTrackedObject(obj); // track current object, to handle duplicates 
		while (true) { // loop to process all unordered occurrences of object
			if (ctx.isAt(null, "ShippingOption")) {
				ictx.parsePastStartTag(null, "ShippingOption");
				PatheoShippingOption objadj;
				objadj = PatheoShippingOption.JiBX_ConsolidatorShopperPurchaseConditionResponse_binding_newinstance_1_0(null, ictx);
				objadj = PatheoShippingOption.JiBX_ConsolidatorShopperPurchaseConditionResponse_binding_unmarshal_1_0(objadj, ictx);
				ictx.parsePastCurrentEndTag(null, "ShippingOption");
				obj.add(objadj);
				continue; // start next entry
			}
			break; // end loop
		}
		ictx.popObject();
		return obj;
	}
	
	public static ArrayList JiBX_ConsolidatorShopperPurchaseConditionResponse_binding_unmarshal_1_13( 
		ArrayList obj, 
		UnmarshallingContext ictx
	) throws JiBXException {
		IUnmarshallingContext ctx = (IUnmarshallingContext) ictx;
		// handle object with multiple occurrence 
		ictx.pushTrackedObject(obj); // track current object, to handle duplicates 
		while (true) { // loop to process all unordered occurrences of object
			if (ctx.isAt(null, "PaymentOption")) {
				// The parser is left on the start tag so unmarshalAttr can read the attributes.
				// parsePastStartTag must follow that step, not precede it.
				ictx.parseToStartTag(null, "PaymentOption");
			    PatheoPaymentOption objadj;
			    objadj = PatheoPaymentOption.JiBX_ConsolidatorShopperPurchaseConditionResponse_binding_newinstance_1_0(null, ictx);
				objadj = PatheoPaymentOption.JiBX_ConsolidatorShopperPurchaseConditionResponse_binding_unmarshalAttr_1_0(objadj, ictx);
				ictx.parsePastStartTag(null, "PaymentOption");
				// Only attributes are mapped for PaymentOption, so parsing goes straight from past
				// the start tag to the end tag.
				ictx.parsePastCurrentEndTag(null, "PaymentOption");
				obj.add(objadj);
				continue; // start next entry
			}
			break; // end loop
		}
		ictx.popObject();
		return obj;
	}
	
	/**
	 * Steps run in a fixed order: attributes while on the start tag, then child content after
	 * parsePastStartTag, then the end tag. The Error, Note and Warning readers below keep the same
	 * order.
	 */
	public static ArrayList JiBX_ConsolidatorShopperPurchaseConditionResponse_binding_unmarshal_1_14( 
		ArrayList obj, 
		UnmarshallingContext ictx
	) throws JiBXException {
		IUnmarshallingContext ctx = (IUnmarshallingContext) ictx;
		// handle object with multiple occurrence 
		ictx.pushTrackedObject(obj); // track current object, to handle duplicates 
		while (true) { // loop to process all unordered occurrences of object
			if (ctx.isAt(null, "Penalty")) {
				ictx.parseToStartTag(null, "Penalty");
				PatheoPenalty objadj;
				objadj = PatheoPenalty.JiBX_ConsolidatorShopperPurchaseConditionResponse_binding_newinstance_1_0(null, ictx);
				objadj = PatheoPenalty.JiBX_ConsolidatorShopperPurchaseConditionResponse_binding_unmarshalAttr_1_0(objadj, ictx);
				ictx.parsePastStartTag(null, "Penalty");
				objadj = PatheoPenalty.JiBX_ConsolidatorShopperPurchaseConditionResponse_binding_unmarshal_1_0(objadj, ictx);
				ictx.parsePastCurrentEndTag(null, "Penalty");
				obj.add(objadj);
				continue; // start next entry
			}
			break; // end loop
		}
		ictx.popObject();
		return obj;
	}
	
	public static ArrayList JiBX_ConsolidatorShopperPurchaseConditionResponse_binding_unmarshal_1_15(
			ArrayList obj, 
			UnmarshallingContext ictx
	) throws JiBXException {
		IUnmarshallingContext ctx = (IUnmarshallingContext) ictx;
		// handle object with multiple occurrence 
		ictx.pushTrackedObject(obj); // track current object, to handle duplicates 
		while (true) { // loop to process all unordered occurrences of object
			if (ctx.isAt(null, "Error")) {
				ictx.parseToStartTag(null, "Error");
	            PatheoError objadj;
	            objadj = PatheoError.JiBX_ConsolidatorShopperPurchaseConditionResponse_binding_newinstance_1_0(null, ictx);
	            objadj = PatheoError.JiBX_ConsolidatorShopperPurchaseConditionResponse_binding_unmarshalAttr_1_0(objadj, ictx);
				ictx.parsePastStartTag(null, "Error");
				objadj = PatheoError.JiBX_ConsolidatorShopperPurchaseConditionResponse_binding_unmarshal_1_0(objadj, ictx);
				ictx.parsePastCurrentEndTag(null, "Error");
				obj.add(objadj);
				continue; // start next entry
			}
			break; // end loop
		}
		ictx.popObject();
		return obj;
	}
	
	public static ArrayList JiBX_ConsolidatorShopperPurchaseConditionResponse_binding_unmarshal_1_16(
			ArrayList obj, 
			UnmarshallingContext ictx
	) throws JiBXException {
		IUnmarshallingContext ctx = (IUnmarshallingContext) ictx;
		// handle object with multiple occurrence 
		ictx.pushTrackedObject(obj); // track current object, to handle duplicates 
		while (true) { // loop to process all unordered occurrences of object
			if (ctx.isAt(null, "Note")) {
				ictx.parseToStartTag(null, "Note");
	            PatheoNote objadj;
	            objadj = PatheoNote.JiBX_ConsolidatorShopperPurchaseConditionResponse_binding_newinstance_1_0(null, ictx);
	            objadj = PatheoNote.JiBX_ConsolidatorShopperPurchaseConditionResponse_binding_unmarshalAttr_1_0(objadj, ictx);
				ictx.parsePastStartTag(null, "Note");
				objadj = PatheoNote.JiBX_ConsolidatorShopperPurchaseConditionResponse_binding_unmarshal_1_0(objadj, ictx);
				ictx.parsePastCurrentEndTag(null, "Note");
				obj.add(objadj);
				continue; // start next entry
			}
			break; // end loop
		}
		ictx.popObject();
		return obj;
	}
	
	public static ArrayList JiBX_ConsolidatorShopperPurchaseConditionResponse_binding_unmarshal_1_17(
			ArrayList obj, 
			UnmarshallingContext ictx
	) throws JiBXException {
		IUnmarshallingContext ctx = (IUnmarshallingContext) ictx;
		// handle object with multiple occurrence 
		ictx.pushTrackedObject(obj); // track current object, to handle duplicates 
		while (true) { // loop to process all unordered occurrences of object
			if (ctx.isAt(null, "Warning")) {
				ictx.parseToStartTag(null, "Warning");
	            PatheoWarning objadj;
	            objadj = PatheoWarning.JiBX_ConsolidatorShopperPurchaseConditionResponse_binding_newinstance_1_0(null, ictx);
	            objadj = PatheoWarning.JiBX_ConsolidatorShopperPurchaseConditionResponse_binding_unmarshalAttr_1_0(objadj, ictx);
				ictx.parsePastStartTag(null, "Warning");
				objadj = PatheoWarning.JiBX_ConsolidatorShopperPurchaseConditionResponse_binding_unmarshal_1_0(objadj, ictx);
				ictx.parsePastCurrentEndTag(null, "Warning");
				obj.add(objadj);
				continue; // start next entry
			}
			break; // end loop
		}
		ictx.popObject();
		return obj;
	}
	
	/**
	 * Writes each String as a CODES text element in namespace index 0. An empty list writes
	 * nothing, and a member that is not a String fails with ClassCastException.
	 */
	public static void JiBX_FareCacheReadInput_binding_marshal_1_17( 
		List collection,
		MarshallingContext ctx
	) throws JiBXException {
		// shift down to child object for collection member marshalling
		ctx.pushObject(collection);
		// handle the child object
		MarshallingContext child = ctx;
		// marshal the next value
		for (Iterator i = collection.iterator(); i.hasNext();) {
			String entry = (String)i.next();
			child = child.element(0, "CODES", entry);
		}
		// return to parent marshalling processing
		ctx.popObject();
	}
	
	/**
	 * Works like the CODES writer but writes DAYS elements.
	 */
	public static void JiBX_FareCacheReadInput_binding_marshal_1_18( 
		List collection,
		MarshallingContext ctx
	) throws JiBXException {
		// shift down to child object for collection member marshalling
		ctx.pushObject(collection);
		// handle the child object
		MarshallingContext child = ctx;
		// marshal the next value
		for (Iterator i = collection.iterator(); i.hasNext();) {
			String entry = (String)i.next();
			child = child.element(0, "DAYS", entry);
		}
		// return to parent marshalling processing
		ctx.popObject();
	}

	/**
	 * With no default, this gives a 16-slot array of nulls. The unmarshal step trims the unused
	 * slots from its result.
	 */
	public static PatheoError[] JiBX_ConsolidatorShopperLoginResponse_binding_newinstance_1_19( 
		PatheoError [] defval, 
		UnmarshallingContext ctx
	) throws JiBXException {        
	    if (defval == null) {
	        // if no default provided, create new array with initial capacity 16
	        defval = new PatheoError[16];
	    }
	    return defval;
	}

    /**
     * Reads a consecutive run of Error elements into an array, grows it as needed and trims it to
     * the number read. The array passed in must be non-null when at least one Error is present,
     * because its length is read. With no Error element the result has length zero. With three, it
     * has length three, although the default array has 16 slots. Callers must keep the returned
     * array, because growing and trimming can replace the one passed in.
     */
    public static PatheoError [] JiBX_ConsolidatorShopperLoginResponse_binding_unmarshal_1_19( 
		PatheoError [] obj, 
		UnmarshallingContext ictx
	) throws JiBXException {
	    IUnmarshallingContext ctx = (IUnmarshallingContext) ictx;
	    // handle new array base object
	    ictx.pushTrackedObject(obj); // track base object, to handle internal references
	    PatheoError [] newobj = obj;
	    // unmarshal the next array member
	    int index = -1;
	    while (true) { // loop to process all ordered occurrences of array member object
	        if (ctx.isAt(null, "Error")) {
				// Attributes can be read only while the parser is on the start tag. The attribute
				// step must therefore come before parsePastStartTag, never after it.
				ictx.parseToStartTag(null, "Error");
	            PatheoError objadj;
	            // The instance comes from the purchase-condition binding, but its attributes and
	            // content come from the login-response binding. A change to either PatheoError
	            // mapping can therefore affect this array.
	            objadj = PatheoError.JiBX_ConsolidatorShopperPurchaseConditionResponse_binding_newinstance_1_0(null, ictx);
	            objadj = PatheoError.JiBX_ConsolidatorShopperLoginResponse_binding_unmarshalAttr_1_0(objadj, ictx);
				ictx.parsePastStartTag(null, "Error");
				objadj = PatheoError.JiBX_ConsolidatorShopperLoginResponse_binding_unmarshal_1_0(objadj, ictx);
				ictx.parsePastCurrentEndTag(null, "Error");
				index = index + 1;
				// index is the slot about to be filled, so the array must grow once index reaches
				// the current length. With the default 16 slots, the 17th Error gives index 16,
				// and 16 - 16 = 0, so growArray runs before the store.
				if (index - newobj.length >= 0) {
				    // if current array is too small, grow
				    newobj = (PatheoError[]) Utility.growArray(newobj);
				}
				newobj[index] = objadj;
	        } else {
				break; // end loop
	        }
	    }
	    // resize result array to the number of members read
	    newobj = (PatheoError[]) Utility.resizeArray(index + 1, newobj);
	    // return to parent unmarshalling processing
	    ictx.popObject();
	    // return new array object
	    return newobj;
	}

    /**
     * This binding builds a LinkedList, while the others use ArrayList. unmarshal_1_19 only
     * appends, so either list type works.
     */
    public static List JiBX_FareCacheSetupOutput_binding_newinstance_1_19( 
    	List defval,
    	UnmarshallingContext ictx
	) throws JiBXException {
        if (defval == null) {
            defval = new LinkedList();
        }
        return defval;
    }

    public static List JiBX_FareCacheSetupOutput_binding_unmarshal_1_19( 
    	List obj,
    	UnmarshallingContext ictx
	) throws JiBXException {
		IUnmarshallingContext ctx = (IUnmarshallingContext) ictx;
		// handle object with multiple occurrence 
		ictx.pushTrackedObject(obj); // track current object, to handle duplicates 
		while (true) { // loop to process all unordered occurrences of object
			if (ctx.isAt(null, "LIST_AIRPORT")) {
				ictx.parsePastStartTag(null, "LIST_AIRPORT");
				AirportItem objadj;
				objadj = AirportItem.JiBX_FareCacheSetupOutput_binding_newinstance_1_0(null, ictx);
				objadj = AirportItem.JiBX_FareCacheSetupOutput_binding_unmarshal_1_0(objadj, ictx);
				ictx.parsePastCurrentEndTag(null, "LIST_AIRPORT");
				obj.add(objadj);
				continue; // start next entry
			}
			break; // end loop
		}
		ictx.popObject();
		return obj;
    }

    /**
     * Fee objects are created by the read-output factory but filled by the write-input mapping.
     * The read and write bindings therefore share construction and differ only in content.
     */
    public static List JiBX_FareCacheWriteInput_binding_unmarshal_1_20(
    	List obj,
    	UnmarshallingContext ictx
    ) throws JiBXException {
		IUnmarshallingContext ctx = (IUnmarshallingContext) ictx;
		// handle object with multiple occurrence 
		ictx.pushTrackedObject(obj); // track current object, to handle duplicates 
		while (true) { // loop to process all unordered occurrences of object
			if (ctx.isAt(null, "LIST_FEES")) {
				ictx.parsePastStartTag(null, "LIST_FEES");
				Fee objadj;
				objadj = Fee.JiBX_FareCacheReadOutput_binding_newinstance_2_0(null, ictx);
				objadj = Fee.JiBX_FareCacheWriteInput_binding_unmarshal_2_1(objadj, ictx);
				ictx.parsePastCurrentEndTag(null, "LIST_FEES");
				obj.add(objadj);
				continue; // start next entry
			}
			break; // end loop
		}
		ictx.popObject();
		return obj;
    }

    public static List JiBX_FareCacheWriteInput_binding_unmarshal_1_21( 
    	List obj,
    	UnmarshallingContext ictx
    ) throws JiBXException {
		IUnmarshallingContext ctx = (IUnmarshallingContext) ictx;
		// handle object with multiple occurrence 
		ictx.pushTrackedObject(obj); // track current object, to handle duplicates 
		while (true) { // loop to process all unordered occurrences of object
			if (ctx.isAt(null, "LIST_DATE_ITEM")) {
				ictx.parsePastStartTag(null, "LIST_DATE_ITEM");
				DatePriceItem objadj;
				// DatePriceItem is created with the read-output factory and filled by the
				// write-input mapping.
				objadj = DatePriceItem.JiBX_FareCacheReadOutput_binding_newinstance_2_0(null, ictx);
				objadj = DatePriceItem.JiBX_FareCacheWriteInput_binding_unmarshal_2_0(objadj, ictx);
				ictx.parsePastCurrentEndTag(null, "LIST_DATE_ITEM");
				obj.add(objadj);
				continue; // start next entry
			}
			break; // end loop
		}
		ictx.popObject();
		return obj;
    }

    public static List JiBX_FareCacheWriteInput_binding_unmarshal_1_22( 
    	List obj,
    	UnmarshallingContext ictx
    ) throws JiBXException {
		IUnmarshallingContext ctx = (IUnmarshallingContext) ictx;
		// handle object with multiple occurrence 
		ictx.pushTrackedObject(obj); // track current object, to handle duplicates 
		while (true) { // loop to process all unordered occurrences of object
			if (ctx.isAt(null, "LIST_ITINERARY")) {
				ictx.parsePastStartTag(null, "LIST_ITINERARY");
				ItineraryResultSet objadj;
				// ItineraryResultSet is created with the read-output factory and filled by the
				// write-input mapping.
				objadj = ItineraryResultSet.JiBX_FareCacheReadOutput_binding_newinstance_1_0(null, ictx);
				objadj = ItineraryResultSet.JiBX_FareCacheWriteInput_binding_unmarshal_1_0(objadj, ictx);
				ictx.parsePastCurrentEndTag(null, "LIST_ITINERARY");
				obj.add(objadj);
				continue; // start next entry
			}
			break; // end loop
		}
		ictx.popObject();
		return obj;
    }

    /**
     * Wraps each ValueDescriptor in its own LIST_VALUES element and repeats the namespace index 2
     * declaration with prefix xsi on every element. The member content is written through ctx
     * between the start and end tags, so it nests correctly only because ctx and child write to
     * the same output. A member of another type fails at the cast.
     */
    public static void JiBX_FareCacheWriteInput_binding_marshal_1_22( 
    	List collection,
    	MarshallingContext ctx
    ) throws JiBXException {
		// shift down to child object for collection member marshalling
		ctx.pushObject(collection);
		// handle the child object
		MarshallingContext child = ctx;
		// marshal the next value
        for (Iterator i = collection.iterator(); i.hasNext();) {
			ValueDescriptor entry = (ValueDescriptor)i.next();
			// closeStartContent ends the start tag before the member content is written, so no
			// attribute can be added to LIST_VALUES after this point.
			child = child.startTagNamespaces(0, "LIST_VALUES", new int[] { 2 }, new String[] { "xsi" }).closeStartContent();
			ValueDescriptor.JiBX_FareCacheWriteInput_binding_marshal_2_1(entry, ctx);
			child.endTag(0, "LIST_VALUES");
        }
		// return to parent marshalling processing
		ctx.popObject();
    }

    /**
     * Uses the same layout as the LIST_VALUES writer for Fee members, each in its own LIST_FEES
     * element.
     */
    public static void JiBX_FareCacheWriteInput_binding_marshal_1_23( 
    	List collection,
    	MarshallingContext ctx
    ) throws JiBXException {
		// shift down to child object for collection member marshalling
		ctx.pushObject(collection);
		// handle the child object
		MarshallingContext child = ctx;
		// marshal the next value
        for (Iterator i = collection.iterator(); i.hasNext();) {
			Fee entry = (Fee)i.next();
			child = child.startTagNamespaces(0, "LIST_FEES", new int[] { 2 }, new String[] { "xsi" }).closeStartContent();
			Fee.JiBX_FareCacheWriteInput_binding_marshal_2_1(entry, ctx);
			child.endTag(0, "LIST_FEES");
        }
		// return to parent marshalling processing
		ctx.popObject();
    }

    /**
     * Uses the same layout as the LIST_VALUES writer for DatePriceItem members, each in its own
     * LIST_DATE_ITEM element.
     */
    public static void JiBX_FareCacheWriteInput_binding_marshal_1_24( 
    	List collection,
    	MarshallingContext ctx
    ) throws JiBXException {
		// shift down to child object for collection member marshalling
		ctx.pushObject(collection);
		// handle the child object
		MarshallingContext child = ctx;
		// marshal the next value
        for (Iterator i = collection.iterator(); i.hasNext();) {
			DatePriceItem entry = (DatePriceItem)i.next();
			child = child.startTagNamespaces(0, "LIST_DATE_ITEM", new int[] { 2 }, new String[] { "xsi" }).closeStartContent();
			DatePriceItem.JiBX_FareCacheWriteInput_binding_marshal_2_0(entry, ctx);
			child.endTag(0, "LIST_DATE_ITEM");
        }
		// return to parent marshalling processing
		ctx.popObject();
    }

    /**
     * Uses the same layout as the LIST_VALUES writer for ItineraryResultSet members, each in its
     * own LIST_ITINERARY element.
     */
    public static void JiBX_FareCacheWriteInput_binding_marshal_1_25( 
    	List collection,
    	MarshallingContext ctx
    ) throws JiBXException {
		// shift down to child object for collection member marshalling
		ctx.pushObject(collection);
		// handle the child object
		MarshallingContext child = ctx;
		// marshal the next value
        for (Iterator i = collection.iterator(); i.hasNext();) {
			ItineraryResultSet entry = (ItineraryResultSet)i.next();
			child = child.startTagNamespaces(0, "LIST_ITINERARY", new int[] { 2 }, new String[] { "xsi" }).closeStartContent();
			ItineraryResultSet.JiBX_FareCacheWriteInput_binding_marshal_1_0(entry, ctx);
			child.endTag(0, "LIST_ITINERARY");
        }
		// return to parent marshalling processing
		ctx.popObject();
    }

}
