/*
 * Holds one additional-info service entry (a code, a name and an optional price) and maps it to
 * and from XML through JiBX. The code and name travel as attributes of the entry's own element,
 * and the price as an optional nested Price element in the OTA namespace. Reading takes three
 * steps in order: newinstance supplies the object, unmarshalAttr fills the attributes, then
 * unmarshal reads the child element. Writing mirrors this, with marshalAttr emitting the
 * attributes before marshal emits the Price child.
 */
package com.dalrotia.ocg.otamodel.air.lc2a;

import com.dalrotia.ocg.otamodel.common.payment.CurrencyAmount;

import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

/**
 * Service value
 * 
 */
public class ServiceValue {

	/**
	 * Bound to the unqualified Code attribute; null means the attribute is absent.
	 */
	private String code;

	private String name;

	/**
	 * Bound to the optional Price child element; only the attributes of CurrencyAmount are read or
	 * written here.
	 */
	private CurrencyAmount valuePrice;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public CurrencyAmount getValuePrice() {
		return valuePrice;
	}

	public void setValuePrice(CurrencyAmount valuePrice) {
		this.valuePrice = valuePrice;
	}

	@Override
	public int hashCode() {
		// Combines the three fields with the usual 31 multiplier and counts a null field as 0, so
		// an object with all fields null hashes to ((1*31)*31)*31 = 29791.
		final int prime = 31;
		int result = 1;
		result = prime * result + ((code == null) ? 0 : code.hashCode());
		result = prime * result + ((name == null) ? 0 : name.hashCode());
		result = prime * result
				+ ((valuePrice == null) ? 0 : valuePrice.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Uses getClass rather than instanceof, so an instance of a subclass never equals a plain
		// ServiceValue.
		if (getClass() != obj.getClass())
			return false;
		ServiceValue other = (ServiceValue) obj;
		if (code == null) {
			if (other.code != null)
				return false;
		} else if (!code.equals(other.code))
			return false;
		if (name == null) {
			if (other.name != null)
				return false;
		} else if (!name.equals(other.name))
			return false;
		if (valuePrice == null) {
			if (other.valuePrice != null)
				return false;
		} else if (!valuePrice.equals(other.valuePrice))
			return false;
		return true;
	}

	/**
	 * Reuses the instance passed in when there is one, so unmarshalling can fill an existing
	 * object; otherwise it creates a new one.
	 */
	public static ServiceValue JiBX_AirAdditionalInfoRS10a_binding_newinstance_1_0(
			ServiceValue a_instance, UnmarshallingContext ctx) throws JiBXException {
		if (a_instance == null) {
			a_instance = new ServiceValue();
		}

		return a_instance;
	}

	public static ServiceValue JiBX_AirAdditionalInfoRS10a_binding_unmarshalAttr_1_0(
			ServiceValue object,
			UnmarshallingContext ctx) throws JiBXException {
		// Both attributes are optional with a null default, so a missing attribute sets the field
		// to null and overwrites any earlier value.
		ctx.pushTrackedObject(object);

	//{}:Code
		{
			// unmarshal attribute data from args <attribute field="code" form="unqualified" usage="optional" name="Code" ns="">
			object.code = ctx.attributeText(null, "Code", null);
		}
	//{}:Name
		{
			// unmarshal attribute data from args <attribute field="name" form="unqualified" usage="optional" name="Name" ns="">
			object.name = ctx.attributeText(null, "Name", null);
		}
		ctx.popObject();
		return object;
	}

	public static ServiceValue JiBX_AirAdditionalInfoRS10a_binding_unmarshal_1_0(
			ServiceValue object,
			UnmarshallingContext ctx) throws JiBXException {
		ctx.pushObject(object);

	//{http://www.opentravel.org/OTA/2003/05}:Price minOccurs=0
		{
			// Checks whether the next element is Price before reading it, which keeps the element
			// optional.
			if(((IUnmarshallingContext) ctx).isAt("http://www.opentravel.org/OTA/2003/05", "Price")) {
			ctx.parseToStartTag("http://www.opentravel.org/OTA/2003/05" ,"Price");
			// unmarshal optional child element {http://www.opentravel.org/OTA/2003/05}Price from args <structure field="valuePrice" name="Price" ns="http://www.opentravel.org/OTA/2003/05" usage="optional" gap="false">
			object.valuePrice = CurrencyAmount.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(object.valuePrice, ctx);
			object.valuePrice = CurrencyAmount.JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshalAttr_1_0(object.valuePrice,ctx);
			// Only the Price attributes are read, and the parser then moves past the start and end
			// tags, so the element is expected to have no content of its own.
			ctx.parsePastStartTag("http://www.opentravel.org/OTA/2003/05" ,"Price");
			ctx.parsePastCurrentEndTag("http://www.opentravel.org/OTA/2003/05" ,"Price");
			}else {
			// When Price is absent the field is cleared, so a reused instance does not keep an
			// earlier price.
			object.valuePrice = (CurrencyAmount)null;
			}
		}
		ctx.popObject();
		return object;
	}

	public static void JiBX_AirAdditionalInfoRS10a_binding_marshalAttr_1_0(
			ServiceValue object, MarshallingContext ctx)
			throws JiBXException {
		ctx.pushObject(object);
			// The attribute call returns the marshalling context, which is chained through xctx so
			// the attributes are written one after another on the same start tag.
			MarshallingContext xctx = ctx;
	//{}:Code
		{
			// marshal attribute data from args <attribute field="code" form="unqualified" usage="optional" name="Code" ns="">
			if(object.code != null) {
			xctx = xctx.attribute(0, "Code", object.code);
			}
			}
	//{}:Name
		{
			// marshal attribute data from args <attribute field="name" form="unqualified" usage="optional" name="Name" ns="">
			if(object.name != null) {
			xctx.attribute(0, "Name", object.name);
			}
		}
		ctx.popObject();
	}

	public static void JiBX_AirAdditionalInfoRS10a_binding_marshal_1_0(
			ServiceValue object, MarshallingContext ctx)
			throws JiBXException {
		ctx.pushObject(object);
		// marshal optional child element {http://www.opentravel.org/OTA/2003/05}Price from field <structure field="valuePrice" name="Price" ns="http://www.opentravel.org/OTA/2003/05" usage="optional" gap="false">
		if (object.valuePrice != null) {
			CurrencyAmount tempObj1;
			tempObj1 = object.valuePrice;
			{
			ctx.startTagAttributes(3, "Price");
			CurrencyAmount.JiBX_OTA_AirLowFareSearchRQ10a_binding_marshalAttr_1_0(tempObj1, ctx);
			// Price is closed as an empty element because only its attributes are written.
			ctx.closeStartEmpty();
			}
			}
		ctx.popObject();
	}
}
