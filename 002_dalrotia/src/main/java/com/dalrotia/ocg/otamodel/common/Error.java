/*
 * Models an error entry with a type, a code, a short text, a record ID and a message, and binds it
 * to XML in three layouts through JiBX. The first layout carries Type and Code as attributes and
 * the message as element text. The second layout adds ShortText and RecordID attributes and writes
 * the message text only when it is present. The third layout, used by the ErrorRS binding, puts
 * ErrorCode and ErrorMessage into attributes instead. Type and code are kept as strings, so the
 * int setters and AsInt getters convert between them and the numeric constants.
 */
package com.dalrotia.ocg.otamodel.common;

import java.io.Serializable;

import org.jibx.runtime.IMarshallable;
import org.jibx.runtime.IMarshaller;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshallable;
import org.jibx.runtime.IUnmarshaller;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

public class Error implements Serializable,
IUnmarshallable,
IMarshallable{

	
	/**
	 * Type and code are stored as the raw attribute strings so they can round-trip unchanged;
	 * numeric access goes through the AsInt getters.
	 */
	private  String errorCode;
	
	private  String errorType;
	 
	private  String shortText;
	
	private String errorMessage;
	
	private String recordID;
	
	
	

	
	/**
	 * These type and code constants are meant for the int setters, which store their decimal
	 * string form, so CODE_NO_RULES becomes "1000".
	 */
	public static final int TYPE_UNKNOWN = 0x01;
	public static final int TYPE_NO_IMPLEMENTATION = 0x02;
	public static final int TYPE_BIZ_RULE = 0x03;
	public static final int TYPE_AUTHENTICATION = 0x04;	
	public static final int TYPE_REQ_FIELD_MISSING = 0x0a;
	public static final int TYPE_APPLICATIONS = 0x0d;
	
	
	public static final int CODE_CONNECTION_ERROR = 0x0b;
	public static final int CODE_NO_MORE_AVAILABLE = 0x1C;
	public static final int CODE_INVALID_BOOKING_REFERENCE=0x57;
	public static final int CODE_SERVICE_STARTED = 0x58;
	public static final int CODE_ALREADY_CANCELLED = 0x5f;
	public static final int CODE_DUPLICATED_ITINERARY= 0x60;
	public static final int CODE_PAYMENT_REJECTED = 0xa7;
	public static final int CODE_SYS_BUSY = 0xbf;
	public static final int CODE_CREDIT_CARD_EXPIRED = 0xf0;
	public static final int CODE_CREDIT_CARD_NUMBER_INVALID = 0xf2;
	public static final int CODE_INVALID_EMAIL = 0xf4;
	public static final int CODE_INVALID_NAME = 0x11b;
	public static final int CODE_INVALID_POSTAL_CODE = 0x123;
	public static final int CODE_INVALID_ADDRESS_COUNTRY = 0x124;
	public static final int CODE_INVALID_PHONE_NUMBER = 0x13d;
	public static final int CODE_NO_RESULT = 0x198;
	public static final int CODE_AUTHORIZATION = 0x1f1;
	
	public static final int CODE_NO_RULES = 1000;
	public static final int CODE_INVALID_LOCATION = 1001;
	public static final int CODE_INVALID_PROVIDER_CODE = 1002;

	public String getErrorCode() {
		return errorCode;
	}
	/**
	 * Returns 0 when no code is set; a non-numeric or empty code makes Integer.parseInt throw
	 * NumberFormatException.
	 */
	public int getErrorCodeAsInt(){
		if (errorCode==null) {
			return 0;
		}
		return  Integer.parseInt(errorCode);
	}
	
	public String getErrorMessage() {
		return errorMessage;
	}

	public String getErrorType() {
		return errorType;
	}
	/**
	 * Follows the same rules as getErrorCodeAsInt: null gives 0 and non-numeric text throws
	 * NumberFormatException.
	 */
	public int getErrorTypeAsInt(){
		if (errorType==null) {
			return 0;
		}
		return  Integer.parseInt(errorType);	
	}

	public void setErrorCode(String error_code) {
		this.errorCode=error_code;
	}
	
	
	/**
	 * Stores the decimal text of the number, so passing 1001 gives "1001", and getErrorCodeAsInt
	 * returns 1001 again.
	 */
	public void setErrorCode(int error_code) {
		this.errorCode=String.valueOf(error_code);
	}

	public void setErrorMessage(String error_message) {
		this.errorMessage=error_message;
	}

	public void setErrorType(String error_type) {
		errorType=error_type;
	}

	
	public void setErrorType(int error_type) {
		this.errorType=String.valueOf(error_type);
	}


	/**
	 * @param shortText the shortText to set
	 */
	public void setShortText(String shortText) {
		this.shortText = shortText;
	}

	/**
	 * @return the shortText
	 */
	public String getShortText() {
		return shortText;
	}

	/**
	 * @param recordID the recordID to set
	 */
	public void setRecordID(String recordID) {
		this.recordID = recordID;
	}

	/**
	 * @return the recordID
	 */
	public String getRecordID() {
		return recordID;
	}
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Hashes all five fields with the 31 multiplier and counts nulls as 0, so an empty Error
		// hashes to 31^5 = 28629151; this has to stay consistent with equals, which compares the
		// same five fields.
		result = prime * result
				+ ((recordID == null) ? 0 : recordID.hashCode());
		result = prime * result
				+ ((errorCode == null) ? 0 : errorCode.hashCode());
		result = prime * result
				+ ((errorMessage == null) ? 0 : errorMessage.hashCode());
		result = prime * result
				+ ((errorType == null) ? 0 : errorType.hashCode());
		result = prime * result
				+ ((shortText == null) ? 0 : shortText.hashCode());
		return result;
	}
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Uses getClass, so only exact Error instances can compare equal, and each of the five
		// fields must match, with null equal only to null.
		if (getClass() != obj.getClass())
			return false;
		Error other = (Error) obj;
		if (recordID == null) {
			if (other.recordID != null)
				return false;
		} else if (!recordID.equals(other.recordID))
			return false;
		if (errorCode == null) {
			if (other.errorCode != null)
				return false;
		} else if (!errorCode.equals(other.errorCode))
			return false;
		if (errorMessage == null) {
			if (other.errorMessage != null)
				return false;
		} else if (!errorMessage.equals(other.errorMessage))
			return false;
		if (errorType == null) {
			if (other.errorType != null)
				return false;
		} else if (!errorType.equals(other.errorType))
			return false;
		if (shortText == null) {
			if (other.shortText != null)
				return false;
		} else if (!shortText.equals(other.shortText))
			return false;
		return true;
	}
	/**
	 * Keeps an existing instance so the binding can fill it in place, and creates one only when
	 * given null.
	 */
	public static Error JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(
			Error a_instance, UnmarshallingContext ctx) throws JiBXException {
		if (a_instance == null) {
			a_instance = new Error();
		}

		return a_instance;
	}

	public static Error JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshalAttr_1_0(
			Error object,
			UnmarshallingContext ctx) throws JiBXException {
		// Reads the first layout's two optional attributes; a missing one becomes null and
		// overwrites any earlier value.
		ctx.pushTrackedObject(object);

	//{}:Type
		{
		// unmarshal attribute data from args <attribute field="errorType" form="unqualified" usage="optional" name="Type" ns="">
		object.errorType = ctx.attributeText(null, "Type", null);
		}
	//{}:Code
		{
			// unmarshal attribute data from args <attribute field="errorCode" form="unqualified" usage="optional" name="Code" ns="">
			object.errorCode = ctx.attributeText(null, "Code", null);
		}
		ctx.popObject();
		return object;
	}

	public static Error JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshal_1_0(
			Error object,
			UnmarshallingContext ctx) throws JiBXException {
		ctx.pushObject(object);

	
		// unmarshal mixed content data from args  from field="errorMessage" usage="required"
			{
			// Takes the element's text content as the message, which is why this method must run
			// after the attributes have been read.
			object.errorMessage = ctx.parseContentText();
			}
		ctx.popObject();
		return object;
	}
	
	/**
	 * Looks up the unmarshaller by this class's full name, which must match the name returned by
	 * JiBX_getName and JiBX_className.
	 */
	public void unmarshal(IUnmarshallingContext ctx) throws JiBXException {
		IUnmarshaller um = ctx.getUnmarshaller("com.dalrotia.ocg.otamodel.common.Error");
		um.unmarshal(this, ctx);
	}
	public String JiBX_getName() {return "com.dalrotia.ocg.otamodel.common.Error";}
	
	/**
	 * A pipe-separated list of the binding factory classes whose bindings include this class,
	 * which the JiBX runtime reads to find them.
	 */
	public static final String JiBX_bindingList = "|com.dalrotia.ocg.otamodel.common.location.JiBX_OTA_AirLowFareSearchRQ10a_bindingFactory|com.dalrotia.ocg.otamodel.common.JiBX_OTA_ErrorRS_bindingFactory|com.dalrotia.ocg.otamodel.common.contact.JiBX_OTA_CommonFactory|com.dalrotia.ocg.otamodel.common.contact.JiBX_OTA_AirBookRQ10a_bindingFactory|com.dalrotia.ocg.otamodel.air.common.JiBX_OTA_AirPriceRQ10a_bindingFactory|com.dalrotia.ocg.otamodel.air.lc2a.JiBX_AirAdditionalInfoRQ10a_bindingFactory|com.dalrotia.ocg.otamodel.air.JiBX_OTA_AirBookRS10a_bindingFactory|com.dalrotia.ocg.otamodel.air.lc2a.JiBX_AirRoutesRQ10a_bindingFactory|com.dalrotia.ocg.otamodel.air.JiBX_OTA_AirBookRQ_bindingFactory|com.dalrotia.ocg.otamodel.air.JiBX_OTA_AirBookRS_bindingFactory|com.dalrotia.ocg.otamodel.air.JiBX_OTA_AirPriceRS10a_bindingFactory|com.dalrotia.ocg.otamodel.air.JiBX_OTA_CancelRS10a_bindingFactory|com.dalrotia.ocg.otamodel.air.JiBX_OTA_AirLowFareSearchRS_bindingFactory|com.dalrotia.ocg.otamodel.air.lc2a.JiBX_AirAdditionalInfoRS10a_bindingFactory|com.dalrotia.ocg.otamodel.air.JiBX_OTA_AirLowFareSearchRS10a_bindingFactory|com.dalrotia.ocg.otamodel.air.lc2a.JiBX_AirRoutesRS10a_bindingFactory|com.dalrotia.ocg.otamodel.air.lc2a.JiBX_OTA_CommonFactory|com.dalrotia.ocg.otamodel.air.JiBX_OTA_CancelRQ10a_bindingFactory|";
	
	public static void JiBX_OTA_AirLowFareSearchRQ10a_binding_marshalAttr_1_0(
			Error object, MarshallingContext ctx)
			throws JiBXException {
		ctx.pushObject(object);
			// The context returned by the first attribute call is reused for the next one, so both
			// attributes land on the same start tag.
			MarshallingContext xctx = ctx;
	//{}:Type
		{
			// marshal attribute data from args <attribute field="errorType" form="unqualified" usage="optional" name="Type" ns="">
			if(object.errorType != null) {
			xctx = xctx.attribute(0, "Type", object.errorType);
			}
			}
	//{}:Code
		{
			// marshal attribute data from args <attribute field="errorCode" form="unqualified" usage="optional" name="Code" ns="">
			if(object.errorCode != null) {
			xctx.attribute(0, "Code", object.errorCode);
			}
		}
		ctx.popObject();
	}

	public static void JiBX_OTA_AirLowFareSearchRQ10a_binding_marshal_1_0(
			Error object, MarshallingContext ctx)
			throws JiBXException {
		ctx.pushObject(object);
		{
		// Writes the message as the element's text content, the counterpart of parseContentText in
		// the first layout.
		ctx.content(object.errorMessage);
		}
		ctx.popObject();
	}
	
	@Override
	public void marshal(IMarshallingContext ctx) throws JiBXException {
		// Resolves the marshaller by class name in the same way unmarshal does, so renaming the
		// class requires changing this string too.
		IMarshaller um = ctx.getMarshaller("com.dalrotia.ocg.otamodel.common.Error");
		um.marshal(this, ctx);
	}
							
	/**
	 * Reads the second layout, which adds ShortText and RecordID to Type and Code; the optional
	 * ones become null when absent.
	 */
	public static Error JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshalAttr_1_1(
			Error object,
			UnmarshallingContext ctx) throws JiBXException {
		ctx.pushTrackedObject(object);

	//{}:Type
		{
		// unmarshal attribute data from args <attribute field="errorType" form="unqualified" name="Type" ns="">
		object.errorType = ctx.attributeText(null, "Type");
		}
		
	//{}:Code
		{
		// unmarshal attribute data from args <attribute field="errorCode" form="unqualified" usage="optional" name="Code" ns="" >
		object.errorCode = ctx.attributeText(null, "Code", null);
		}
		
		 
	
	//{}:ShortText
		{
		// unmarshal attribute data from args <attribute field="shortText" form="unqualified" usage="optional" name="ShortText" ns="" >
		object.shortText = ctx.attributeText(null, "ShortText", null);
		}
		
	
	//{}:RecordID
		{
		// unmarshal attribute data from args <attribute field="recordID" form="unqualified" usage="optional" name="RecordID" ns="" >
		object.recordID = ctx.attributeText(null, "RecordID", null);
		}
		
		ctx.popObject();
		return object;
	}

	/**
	 * Writes the second layout's attributes in the same order as unmarshalAttr_1_1 reads them, and
	 * skips each optional one when it is null.
	 */
	public static void JiBX_OTA_AirLowFareSearchRQ10a_binding_marshalAttr_1_2(
			Error object, MarshallingContext ctx)
			throws JiBXException {
		ctx.pushObject(object);
			MarshallingContext xctx;
	//{}:Type
		{
			// marshal attribute data from args <attribute field="errorType" form="unqualified" name="Type" ns="">
			
			xctx = ctx.attribute(0, "Type", object.errorType);
			
			}
	//{}:Code
		{
			// marshal attribute data from args <attribute field="errorCode" form="unqualified" usage="optional" name="Code" ns="">
			if(object.errorCode != null) {
			xctx = xctx.attribute(0, "Code", object.errorCode);
			}
			}
	//{}:ShortText
		{
			// marshal attribute data from args <attribute field="shortText" form="unqualified" usage="optional" name="ShortText" ns="">
			if(object.shortText != null) {
			xctx = xctx.attribute(0, "ShortText", object.shortText);
			}
			}
	//{}:RecordID
		{
			// marshal attribute data from args <attribute field="recordID" form="unqualified" usage="optional" name="RecordID" ns="">
			if(object.recordID != null) {
			xctx.attribute(0, "RecordID", object.recordID);
			}
		}
		ctx.popObject();
	}

	public static void JiBX_OTA_AirLowFareSearchRQ10a_binding_marshal_1_2(
			Error object, MarshallingContext ctx)
			throws JiBXException {
		ctx.pushObject(object);
			
		// The message text is written only when it is set, so an Error without a message produces
		// an element with no text.
		if(object.errorMessage!=null){
			ctx.content(object.errorMessage);
		}
		
		ctx.popObject();
	}
	
	
	
	
	/**
	 * Reads the ErrorRS layout, where both code and message arrive as attributes and either one
	 * may be absent and left null.
	 */
	public static Error JiBX_OTA_ErrorRS_binding_unmarshalAttr_1_3(
			Error object,
			UnmarshallingContext ctx) throws JiBXException {
		ctx.pushTrackedObject(object);

	//{}:ErrorCode
		{
			// unmarshal attribute data from args <attribute field="errorCode" form="unqualified" usage="optional" name="ErrorCode" ns="">
			object.errorCode = ctx.attributeText(null, "ErrorCode", null);
		}
	//{}:ErrorMessage
		{
			// unmarshal attribute data from args <attribute field="errorMessage" form="unqualified" usage="optional" name="ErrorMessage" ns="">
			object.errorMessage = ctx.attributeText(null, "ErrorMessage", null);
		}
		ctx.popObject();
		return object;
	}
	/**
	 * Mirrors unmarshalAttr_1_3 and omits each attribute whose field is null.
	 */
	public static void JiBX_OTA_ErrorRS_binding_marshalAttr_1_3(
			Error object, MarshallingContext ctx)
			throws JiBXException {
		ctx.pushObject(object);
			MarshallingContext xctx = ctx;
	//{}:ErrorCode
		{
			// marshal attribute data from args <attribute field="errorCode" form="unqualified" usage="optional" name="ErrorCode" ns="">
			if(object.errorCode != null) {
			xctx = xctx.attribute(0, "ErrorCode", object.errorCode);
			}
			}
	//{}:ErrorMessage
		{
			// marshal attribute data from args <attribute field="errorMessage" form="unqualified" usage="optional" name="ErrorMessage" ns="">
			if(object.errorMessage != null) {
			xctx.attribute(0, "ErrorMessage", object.errorMessage);
			}
		}
		ctx.popObject();
	}
	

	/**
	 * Returns the same class name used for the marshaller and unmarshaller lookups.
	 */
	public String JiBX_className() {
		return "com.dalrotia.ocg.otamodel.common.Error";
	}
}
