/*
 * Binds a range element of a service. unmarshalAttr reads the Min and Max attributes while on the
 * start tag. unmarshal then reads an optional empty Price child, whose attributes CurrencyAmount's
 * own hooks read into rangePrice. Writing follows the same split: marshalAttr writes Min and Max,
 * and marshal writes Price. Min and Max are kept as raw attribute text; nothing here parses or
 * compares them.
 */
package com.dalrotia.ocg.otamodel.air.lc2a;

import com.dalrotia.ocg.otamodel.common.payment.CurrencyAmount;

import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

/**
 * Service range: a Range selection of a service, bounded by its Min and Max attributes, with the
 * price that applies to it.
 */
public class ServiceRange {

	private static final String OTA_NS = "http://www.opentravel.org/OTA/2003/05";

	private String min;
	private String max;
	private CurrencyAmount rangePrice;

	public String getMin() {
		return min;
	}
	public void setMin(String min) {
		this.min = min;
	}
	public String getMax() {
		return max;
	}
	public void setMax(String max) {
		this.max = max;
	}
	public CurrencyAmount getRangePrice() {
		return rangePrice;
	}
	public void setRangePrice(CurrencyAmount rangePrice) {
		this.rangePrice = rangePrice;
	}

	public static ServiceRange JiBX_AirAdditionalInfoRS10a_binding_newinstance_1_0(
			ServiceRange a_instance, UnmarshallingContext ctx) throws JiBXException {
		if (a_instance == null) {
			a_instance = new ServiceRange();
		}
		return a_instance;
	}

	public static ServiceRange JiBX_AirAdditionalInfoRS10a_binding_unmarshalAttr_1_0(
			ServiceRange object, UnmarshallingContext ctx) throws JiBXException {
		ctx.pushTrackedObject(object);
		// Each missing attribute gives null, replacing any value a reused object held.
		object.min = ctx.attributeText(null, "Min", null);
		object.max = ctx.attributeText(null, "Max", null);
		ctx.popObject();
		return object;
	}

	/**
	 * Price is optional; a missing Price sets rangePrice to null.
	 */
	public static ServiceRange JiBX_AirAdditionalInfoRS10a_binding_unmarshal_1_0(
			ServiceRange object, UnmarshallingContext ctx) throws JiBXException {
		ctx.pushObject(object);
		if (ctx.isAt(OTA_NS, "Price")) {
			// Price's attributes are read at its start tag before parsing past it, and the
			// existing rangePrice is passed in to be refilled rather than replaced.
			ctx.parseToStartTag(OTA_NS, "Price");
			object.rangePrice = CurrencyAmount.JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshalAttr_1_0(
					CurrencyAmount.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(object.rangePrice, ctx), ctx);
			ctx.parsePastStartTag(OTA_NS, "Price");
			ctx.parsePastCurrentEndTag(OTA_NS, "Price");
		} else {
			object.rangePrice = null;
		}
		ctx.popObject();
		return object;
	}

	/**
	 * A null min or max leaves that attribute out.
	 */
	public static void JiBX_AirAdditionalInfoRS10a_binding_marshalAttr_1_0(
			ServiceRange object, MarshallingContext ctx) throws JiBXException {
		ctx.pushObject(object);
		if (object.min != null) {
			ctx.attribute(0, "Min", object.min);
		}
		if (object.max != null) {
			ctx.attribute(0, "Max", object.max);
		}
		ctx.popObject();
	}

	public static void JiBX_AirAdditionalInfoRS10a_binding_marshal_1_0(
			ServiceRange object, MarshallingContext ctx) throws JiBXException {
		ctx.pushObject(object);
		if (object.rangePrice != null) {
			// startTagAttributes opens the tag without declaring a namespace and leaves it open,
			// so CurrencyAmount can add its attributes before closeStartEmpty ends it as an empty
			// element.
			ctx.startTagAttributes(3, "Price");
			CurrencyAmount.JiBX_OTA_AirLowFareSearchRQ10a_binding_marshalAttr_1_0(object.rangePrice, ctx);
			ctx.closeStartEmpty();
		}
		ctx.popObject();
	}
}
