/*
 * Holds the status part of an OTA response, which is a success flag, one list of Error entries and
 * the payload attributes, and reads and writes it as XML through JiBX marshalling and
 * unmarshalling contexts. Warnings and errors share the same list, and the success flag decides
 * which one it is: a non-empty list counts as warnings when success is true and as errors when it
 * is false. There are two sets of static binding methods. One matches elements in the OpenTravel
 * 2003/05 namespace and the other matches elements with no namespace. Each pushes the object onto
 * the context before handling children and pops it afterwards, with elements in the order Success,
 * then Warnings or Errors.
 */
package com.dalrotia.ocg.otamodel.air;

import com.dalrotia.ocg.otamodel.common.PayloadAttributes;
import com.dalrotia.ocg.otamodel.common.location.JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter;
import com.dalrotia.ocg.util.bindhelpers.ota.BooleanSerializer;

import java.io.Serializable;
import java.util.ArrayList;

import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

public class OTA_ResponseBase implements Serializable{

	/**
	 * Read and written only as attributes, through the PayloadAttributes binding methods; it may
	 * be null.
	 */
	protected PayloadAttributes payload;

	public void setPayload(PayloadAttributes p) {
		payload = p;
	}

	public PayloadAttributes getPayload() {
		return payload;
	}

	/**
	 * Defaults to false; it is the only input that hasErrors and hasWarnings use to tell warnings
	 * from errors.
	 */
	protected boolean success;
	public void setSuccess(boolean b){
		success = b;
	}

	public boolean isSuccess(){
		return success;
	}

	/**
	 * Raw list of com.dalrotia.ocg.otamodel.common.Error; it stays null until an entry is added or
	 * a list is unmarshalled.
	 */
	protected ArrayList errors;
	
	/**
	 * Returns 0 when the list was never created, so callers can loop without a null check.
	 */
	public int getErrorsSize(){
		if(errors==null) return 0;
		else return errors.size();
	}
	
	public com.dalrotia.ocg.otamodel.common.Error getErrorAt(int index){
		// A list that was never created throws the same exception type that an out-of-range index
		// on a real list would.
		if(errors==null) throw new IndexOutOfBoundsException();
		else return (com.dalrotia.ocg.otamodel.common.Error) errors.get(index);
	}

	/**
	 * Creates the list on first use, then appends a blank Error and returns it so the caller can
	 * fill it in place.
	 */
	public com.dalrotia.ocg.otamodel.common.Error addError(){
		if(errors==null) errors = new ArrayList();

		com.dalrotia.ocg.otamodel.common.Error e = new com.dalrotia.ocg.otamodel.common.Error();
		if(errors.add(e)) return e;
		else return null;
	}
	
	public com.dalrotia.ocg.otamodel.common.Error removeError(int i){
		// Removes the entry at i and shifts later entries down by one.
		if(errors==null) throw new IndexOutOfBoundsException();
		else return (com.dalrotia.ocg.otamodel.common.Error) errors.remove(i);
	}

	/**
	 * Returns the live list, not a copy, or null; changes made through it change this object.
	 */
	public ArrayList getErrors(){
		return errors;
	}
	
	/**
	 * A null argument is ignored. When no list exists yet, the given list itself becomes the
	 * field, so later caller changes to it show up here. Otherwise its entries are appended.
	 */
	public void addErrors(ArrayList ers) {
		if (ers != null) {
			if (this.errors == null) {
				this.errors = ers;
			} else {
				this.errors.addAll(ers);
			}
		}
	}

	/**
	 * Example: with errors and payload both null and success true, the result is
	 * 31*(31*(31*1+0)+0)+1231 = 31022.
	 */
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((errors == null) ? 0 : errors.hashCode());
		result = prime * result + ((payload == null) ? 0 : payload.hashCode());
		result = prime * result + (success ? 1231 : 1237);
		return result;
	}
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Compares exact classes rather than using instanceof, so a subclass instance never equals
		// a base instance.
		if (getClass() != obj.getClass())
			return false;
		final OTA_ResponseBase other = (OTA_ResponseBase) obj;
		if (errors == null) {
			if (other.errors != null)
				return false;
		} else if (!errors.equals(other.errors))
			return false;
		if (payload == null) {
			if (other.payload != null)
				return false;
		} else if (!payload.equals(other.payload))
			return false;
		if (success != other.success)
			return false;
		return true;
	}
	
	/**
	 * Ignores its argument and returns an empty string; callers write Success only when the flag
	 * is true, which gives an empty Success element.
	 */
	public static String serializeEmptyElement(boolean obj) {
		return "";
	}

	public boolean hasErrors()
	{
		// An error list needs success false and at least one entry.
		return !this.isSuccess() && this.getErrorsSize() > 0;
	}

	public boolean hasWarnings()
	{
		// A warning list needs success true and at least one entry.
		return this.isSuccess() && this.getErrorsSize() > 0;
	}
	
	public static OTA_ResponseBase JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0
	(OTA_ResponseBase obj, UnmarshallingContext ictx) throws JiBXException {
		// Reuses the instance passed in and creates one only when it is null, so unmarshalling can
		// fill an existing object.
		if (obj == null) {
			obj = new OTA_ResponseBase();
		}
		return obj;
	}

	public static boolean JiBX_OTA_AirLowFareSearchRQ10a_binding_attrTest_1_0
	(UnmarshallingContext ictx) throws JiBXException {
		// Attribute presence for the response is decided entirely by the payload attributes.
		return PayloadAttributes.JiBX_OTA_AirLowFareSearchRQ10a_binding_attrTest_1_0(
				ictx);
	}

	public static OTA_ResponseBase JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshalAttr_1_0
	(OTA_ResponseBase obj, UnmarshallingContext ictx) throws JiBXException {

		UnmarshallingContext ctx = ictx;
		// The tracked push here must be matched by the pop below to keep the context's object
		// stack balanced.
		ctx.pushTrackedObject(obj);

		// unmarshal children
		obj.payload = (PayloadAttributes) PayloadAttributes.JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshalAttr_1_0(
				PayloadAttributes.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(obj.payload,
						ctx), ctx);

		ctx.popObject();
		return obj;
	}


	public static void JiBX_OTA_AirLowFareSearchRQ10a_binding_marshalAttr_1_0
	(OTA_ResponseBase obj, MarshallingContext mctx) throws JiBXException {

		MarshallingContext ctx = mctx;
		ctx.pushObject(obj);

		PayloadAttributes.JiBX_OTA_AirLowFareSearchRQ10a_binding_marshalAttr_1_0(obj.payload, mctx);

		ctx.popObject();
	}

	public static boolean JiBX_OTA_AirLowFareSearchRQ10a_binding_test_1_0(
			UnmarshallingContext ictx) throws JiBXException
			{
		IUnmarshallingContext ctx = (IUnmarshallingContext) ictx;
		// True when the parser is at any of the three status elements, i.e. when status content
		// follows.
		return ctx.isAt("http://www.opentravel.org/OTA/2003/05", "Success") ||
		ctx.isAt("http://www.opentravel.org/OTA/2003/05", "Warnings") ||
		ctx.isAt("http://www.opentravel.org/OTA/2003/05", "Errors");
			}


	public static OTA_ResponseBase JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshal_1_0(
			OTA_ResponseBase obj, UnmarshallingContext ictx) throws JiBXException {

		UnmarshallingContext ctx = ictx;
		ctx.pushObject(obj);

		// unmarshal text only element
		String text = ctx.parseElementText("http://www.opentravel.org/OTA/2003/05", "Success", "false");
		String value = text;
		obj.success = BooleanSerializer.deserializeEmptyElement(value);

		// unmarshal children
		if(ctx.isAt("http://www.opentravel.org/OTA/2003/05", "Warnings")) {
			if(ctx.isAt("http://www.opentravel.org/OTA/2003/05", "Warnings")) {
				ctx.parsePastStartTag("http://www.opentravel.org/OTA/2003/05", "Warnings");
				obj.errors = (ArrayList) JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.
				JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshal_1_52(
						JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.
						JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(
								obj.errors, (UnmarshallingContext) ctx), (UnmarshallingContext) ctx);
				ctx.parsePastCurrentEndTag("http://www.opentravel.org/OTA/2003/05", "Warnings");
			}
			else {
				obj.errors = (ArrayList) null;
			}
		}
		else if(ctx.isAt("http://www.opentravel.org/OTA/2003/05", "Errors")) {
			if(ctx.isAt("http://www.opentravel.org/OTA/2003/05", "Errors")) {
				ctx.parsePastStartTag("http://www.opentravel.org/OTA/2003/05", "Errors");
				obj.errors = (ArrayList) JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.
				JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshal_1_53(
						JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.
						JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(
								obj.errors, (UnmarshallingContext) ctx), (UnmarshallingContext) ctx);
				ctx.parsePastCurrentEndTag("http://www.opentravel.org/OTA/2003/05", "Errors");
			}
			else {
				obj.errors = (ArrayList) null;
			}
		}

		ctx.popObject();
		return obj;

	}

	public static void JiBX_OTA_AirLowFareSearchRQ10a_binding_marshal_1_0
	(OTA_ResponseBase obj, MarshallingContext mctx) throws JiBXException {

		MarshallingContext ctx = mctx;
		ctx.pushObject(obj);

		boolean text;

		// marshal value object
		text = obj.success;
		// Success is written only when true, so a false flag produces no Success element at all.
		if(text) {
			ctx.element(3, "Success",
					serializeEmptyElement(text));
		}

		ArrayList col;

		// marshal element only collection
		if (obj.hasWarnings()) {

			col = (ArrayList) obj.errors;
			ctx.startTag(3, "Warnings");
			JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.
			JiBX_OTA_AirLowFareSearchRQ10a_binding_marshal_1_53(col, mctx);
			ctx.endTag(3, "Warnings");
		}

		// marshal element only collection
		if (obj.hasErrors()) {
			col = (ArrayList) obj.errors;
			ctx.startTag(3, "Errors");
			JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.
			JiBX_OTA_AirLowFareSearchRQ10a_binding_marshal_1_54(col, mctx);
			ctx.endTag(3, "Errors");
		}

		ctx.popObject();
	}

	/** 
	 * For CommonMessage
	 */

	public static boolean JiBX_OTA_Common_test_1_0(
			UnmarshallingContext ictx) throws JiBXException
			{
		// Same test as the namespaced one, but it matches Success, Warnings and Errors with no
		// namespace.
		IUnmarshallingContext ctx = (IUnmarshallingContext) ictx;
		return ctx.isAt(null, "Success") ||
		ctx.isAt(null, "Warnings") ||
		ctx.isAt(null, "Errors");
			}


	public static OTA_ResponseBase JiBX_OTA_Common_unmarshal_1_0(
			OTA_ResponseBase obj, UnmarshallingContext ictx) throws JiBXException {

		UnmarshallingContext ctx = ictx;
		// Follows the same steps as the namespaced unmarshal, including the "false" default and
		// the Warnings-first check, but matches un-namespaced elements and uses the common list
		// helpers.
		ctx.pushObject(obj);

		// unmarshal text only element
		String text = ctx.parseElementText(null, "Success", "false");
		String value = text;
		obj.success = BooleanSerializer.deserializeEmptyElement(value);

		// unmarshal children
		if(ctx.isAt(null, "Warnings")) {
			if(ctx.isAt(null, "Warnings")) {
				ctx.parsePastStartTag(null, "Warnings");
				obj.errors = (ArrayList) JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.
				JiBX_OTA_Common_unmarshal_1_188(
						JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.
						JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(
								obj.errors, (UnmarshallingContext) ctx), (UnmarshallingContext) ctx);
				ctx.parsePastCurrentEndTag(null, "Warnings");
			}
			else {
				obj.errors = (ArrayList) null;
			}
		}
		else if(ctx.isAt(null, "Errors")) {
			if(ctx.isAt(null, "Errors")) {
				ctx.parsePastStartTag(null, "Errors");
				obj.errors = (ArrayList) JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.
				JiBX_OTA_Common_unmarshal_1_189(
						JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.
						JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(
								obj.errors, (UnmarshallingContext) ctx), (UnmarshallingContext) ctx);
				ctx.parsePastCurrentEndTag(null, "Errors");
			}
			else {
				obj.errors = (ArrayList) null;
			}
		}

		ctx.popObject();
		return obj;

	}

	
	public static void JiBX_OTA_Common_marshal_1_0
	(OTA_ResponseBase obj, MarshallingContext mctx) throws JiBXException {

		MarshallingContext ctx = mctx;
		// Follows the namespaced marshal with namespace index 0 in place of 3, keeping the same
		// order and the same mutually exclusive Warnings and Errors output.
		ctx.pushObject(obj);

		boolean text;

		// marshal value object
		text = obj.success;
		if(text) {
			ctx.element(0, "Success",
					serializeEmptyElement(text));
		}

		ArrayList col;
		
		// marshal element only collection
		if (obj.hasWarnings()) {

			col = (ArrayList) obj.errors;
			ctx.startTag(0, "Warnings");
			JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.
			JiBX_OTA_Common_marshal_1_189(col, mctx);
			ctx.endTag(0, "Warnings");
		}

		// marshal element only collection
		if (obj.hasErrors()) {
			col = (ArrayList) obj.errors;
			ctx.startTag(0, "Errors");
			JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.
			JiBX_OTA_Common_marshal_1_190(col, mctx);
			ctx.endTag(0, "Errors");
		}

		ctx.popObject();
	}
	
	/**
	 * Lists binding factory class names separated by "|", with a "|" before the first and after
	 * the last; the JiBX runtime reads this static field from bound classes to find their binding
	 * factories.
	 */
	public static final String JiBX_bindingList =
		"|com.dalrotia.ocg.otamodel.common.location.JiBX_OTA_AirLowFareSearchRQ10a_bindingFactory"
		+"|com.dalrotia.ocg.otamodel.common.contact.JiBX_OTA_AirBookRQ10a_bindingFactory"
		+"|com.dalrotia.ocg.otamodel.air.common.JiBX_OTA_AirPriceRQ10a_bindingFactory"
		+"|com.dalrotia.ocg.otamodel.air.lc2a.JiBX_AirAdditionalInfoRQ10a_bindingFactory"
		+"|com.dalrotia.ocg.otamodel.air.JiBX_OTA_AirBookRS10a_bindingFactory"
		+"|com.dalrotia.ocg.otamodel.air.lc2a.JiBX_AirRoutesRQ10a_bindingFactory"
		+"|com.dalrotia.ocg.otamodel.air.JiBX_OTA_AirPriceRS10a_bindingFactory"
		+"|com.dalrotia.ocg.otamodel.air.JiBX_OTA_CancelRS10a_bindingFactory"
		+"|com.dalrotia.ocg.otamodel.air.lc2a.JiBX_AirAdditionalInfoRS10a_bindingFactory"
		+"|com.dalrotia.ocg.otamodel.air.JiBX_OTA_AirLowFareSearchRS10a_bindingFactory"
		+"|com.dalrotia.ocg.otamodel.air.lc2a.JiBX_AirRoutesRS10a_bindingFactory"
		+"|com.dalrotia.ocg.otamodel.air.lc2a.JiBX_OTA_CommonFactory"
		+"|com.dalrotia.ocg.otamodel.air.JiBX_OTA_CancelRQ10a_bindingFactory"
	+"|";
}
