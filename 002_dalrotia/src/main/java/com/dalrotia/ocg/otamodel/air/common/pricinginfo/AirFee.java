/*
 * Carries one air fee (code, amount, currency and decimal places) and converts it to and from XML
 * attributes with JiBX under two bindings. The OTA_AirLowFareSearchRQ10a binding reads and writes
 * only FeeCode, Amount and CurrencyCode, leaving decimalPlaces untouched, while the OTA_Common
 * binding also handles DecimalPlaces. Unmarshalling turns each absent attribute into a null field
 * and parses numeric text into Float or Integer; marshalling writes an attribute only for a
 * non-null field. The instance-level marshal and unmarshal look up the handler registered under
 * the class-name string that JiBX_getName and JiBX_className also return.
 */
package com.dalrotia.ocg.otamodel.air.common.pricinginfo;

import java.io.Serializable;

import org.jibx.runtime.IMarshallable;
import org.jibx.runtime.IUnmarshallable;
import org.jibx.runtime.JiBXException;

public class AirFee implements Serializable, IUnmarshallable, IMarshallable {
	private String feeCode;
	private String currencyCode;
	/**
	 * Boxed so that null can stand for an absent attribute; Float.equals compares bit patterns, so
	 * amounts 0.0 and -0.0 differ.
	 */
	private Float feeAmount;
	/**
	 * Only the OTA_Common binding reads or writes this field.
	 */
	private Integer decimalPlaces;

	public Float getFeeAmount() {
		return this.feeAmount;
	}

	public String getFeeCode() {
		return this.feeCode;
	}

	public void setFeeAmount(Float amount) {
		this.feeAmount = amount;
	}

	public void setFeeCode(String code) {
		this.feeCode = code;
	}

	public String getCurrencyCode() {
		return this.currencyCode;
	}

	public void setCurrencyCode(String currency) {
		this.currencyCode = currency;
	}


	public Integer getDecimalPlaces() {
		return this.decimalPlaces;
	}

	public void setDecimalPlaces(Integer decimalPlaces) {
		this.decimalPlaces = decimalPlaces;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result
				+ ((this.currencyCode == null) ? 0 : this.currencyCode.hashCode());
		result = prime * result
				+ ((this.decimalPlaces == null) ? 0 : this.decimalPlaces.hashCode());
		// With all four fields null the result is 31^4 = 923521; the field order in this chain
		// fixes the value, so reordering changes every hash.
		result = prime * result + ((this.feeAmount == null) ? 0 : this.feeAmount.hashCode());
		result = prime * result + ((this.feeCode == null) ? 0 : this.feeCode.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Exact class match, so a subclass is never equal to an AirFee.
		if (this.getClass() != obj.getClass())
			return false;
		AirFee other = (AirFee) obj;
		if (this.currencyCode == null) {
			if (other.currencyCode != null)
				return false;
		} else if (!this.currencyCode.equals(other.currencyCode))
			return false;
		if (this.decimalPlaces == null) {
			if (other.decimalPlaces != null)
				return false;
		} else if (!this.decimalPlaces.equals(other.decimalPlaces))
			return false;
		// Amounts parsed from "12.5" and "12.50" are equal Floats, so those two fees compare
		// equal.
		if (this.feeAmount == null) {
			if (other.feeAmount != null)
				return false;
		} else if (!this.feeAmount.equals(other.feeAmount))
			return false;
		if (this.feeCode == null) {
			if (other.feeCode != null)
				return false;
		} else if (!this.feeCode.equals(other.feeCode))
			return false;
		return true;
	}


	/*
	 * JiBX-generated Unmarshalling Code for the OTA_AirLowFareSearchRQ10a binding
	 */
	public static AirFee JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(
			AirFee target,
			org.jibx.runtime.impl.UnmarshallingContext ctx)
					throws JiBXException
					{
		// Reuses a supplied instance and creates one only when target is null.
		if (target==null) target = new AirFee();

		return target;
					}

	public static AirFee JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshalAttr_1_0(
			AirFee target,
			org.jibx.runtime.impl.UnmarshallingContext ctx)
					throws JiBXException
					{

		// Makes target the context's current object; the popObject below restores the previous
		// one.
		ctx.pushTrackedObject(target);
		// With a null default, an absent attribute yields null and overwrites any value already
		// held by a reused target.
		target.feeCode = ctx.attributeText(null,"FeeCode",null);
		String amount = ctx.attributeText(null,"Amount",null);
		// Text that is not a number makes the Float constructor throw NumberFormatException out of
		// the unmarshaller.
		target.feeAmount = amount == null ? null : new Float(amount);
		target.currencyCode = ctx.attributeText(null,"CurrencyCode",null);
		ctx.popObject();
		return target;
					}

	public void unmarshal(org.jibx.runtime.IUnmarshallingContext ctx)
			throws JiBXException
			{
		// Looks up the unmarshaller registered under this class name and lets it fill this
		// instance in place.
		ctx.getUnmarshaller ("com.dalrotia.ocg.otamodel.air.common.pricinginfo.AirFee").unmarshal(this,ctx);
			}

	/**
	 * Name under which the JiBX (un)marshaller of this class is registered.
	 */
	public String JiBX_getName()
	{
		return "com.dalrotia.ocg.otamodel.air.common.pricinginfo.AirFee";
	}


	/*
	 * JiBX-generated Marshalling Code for the OTA_AirLowFareSearchRQ10a binding
	 */
	public static void JiBX_OTA_AirLowFareSearchRQ10a_binding_marshalAttr_1_0(
			AirFee target,
			org.jibx.runtime.impl.MarshallingContext ctx)
					throws JiBXException
					{
		// Only three attributes are written here; decimalPlaces is never output by this binding.
		ctx.pushObject(target);
		org.jibx.runtime.impl.MarshallingContext ctx2
		= ctx;
		// attribute returns the context, so ctx2 carries the chain forward; a null field simply
		// skips its attribute.
		if ( target.feeCode != null )
			ctx2 = ctx2.attribute(0,"FeeCode",target.feeCode );
		if ( target.feeAmount != null )
			ctx2 = ctx2.attribute(0,"Amount",target.feeAmount.toString() );
		if ( target.currencyCode != null )
			ctx2.attribute(0,"CurrencyCode",target.currencyCode );
		ctx.popObject();
					}

	public void marshal(org.jibx.runtime.IMarshallingContext ctx)
			throws JiBXException
			{
		// Looks up the marshaller registered under this class name and writes this instance.
		ctx.getMarshaller ("com.dalrotia.ocg.otamodel.air.common.pricinginfo.AirFee").marshal(this,ctx);
			}

	/*
	 * JiBX-generated Unmarshalling Code for the OTA_Common binding
	 */
	public static AirFee JiBX_OTA_Common_unmarshalAttr_1_0(
			AirFee target,
			org.jibx.runtime.impl.UnmarshallingContext ctx)
					throws JiBXException
					{
		ctx.pushTrackedObject(target);
		target.feeCode = ctx.attributeText(null,"FeeCode",null);
		String amount = ctx.attributeText(null,"Amount",null);
		target.feeAmount = amount == null ? null : new Float(amount);
		target.currencyCode = ctx.attributeText(null,"CurrencyCode",null);
		// Same three attributes as the other binding plus DecimalPlaces; "2" becomes Integer 2,
		// and non-numeric text throws NumberFormatException.
		String decimals = ctx.attributeText(null,"DecimalPlaces",null);
		target.decimalPlaces = decimals == null ? null : new Integer(decimals);
		ctx.popObject();
		return target;
					}


	/*
	 * JiBX-generated Marshalling Code for the OTA_Common binding
	 */
	public static void JiBX_OTA_Common_marshalAttr_1_0(
			AirFee target,
			org.jibx.runtime.impl.MarshallingContext ctx)
					throws JiBXException
					{
		// Writes attributes in the same order the OTA_Common unmarshaller reads them, with
		// DecimalPlaces last.
		ctx.pushObject(target);
		org.jibx.runtime.impl.MarshallingContext ctx2
		= ctx;
		if ( target.feeCode != null )
			ctx2 = ctx2.attribute(0,"FeeCode",target.feeCode );
		if ( target.feeAmount != null )
			ctx2 = ctx2.attribute(0,"Amount",target.feeAmount.toString() );
		if ( target.currencyCode != null )
			ctx2 = ctx2.attribute(0,"CurrencyCode",target.currencyCode );
		if ( target.decimalPlaces != null )
			ctx2.attribute(0,"DecimalPlaces",target.decimalPlaces.toString() );
		ctx.popObject();
					}




	/* 
	 * binding factories this class is bound by
	 */

	public static final String JiBX_bindingList = "|com.dalrotia.ocg.otamodel.common.location.JiBX_OTA_AirLowFareSearchRQ10a_bindingFactory|com.dalrotia.ocg.otamodel.common.contact.JiBX_OTA_CommonFactory|com.dalrotia.ocg.otamodel.common.contact.JiBX_OTA_AirBookRQ10a_bindingFactory|com.dalrotia.ocg.otamodel.air.common.JiBX_OTA_AirPriceRQ10a_bindingFactory|com.dalrotia.ocg.otamodel.air.lc2a.JiBX_AirAdditionalInfoRQ10a_bindingFactory|com.dalrotia.ocg.otamodel.air.JiBX_OTA_AirBookRS10a_bindingFactory|com.dalrotia.ocg.otamodel.air.lc2a.JiBX_AirRoutesRQ10a_bindingFactory|com.dalrotia.ocg.otamodel.air.JiBX_OTA_AirBookRQ_bindingFactory|com.dalrotia.ocg.otamodel.air.JiBX_OTA_AirBookRS_bindingFactory|com.dalrotia.ocg.otamodel.air.JiBX_OTA_AirPriceRS10a_bindingFactory|com.dalrotia.ocg.otamodel.air.JiBX_OTA_CancelRS10a_bindingFactory|com.dalrotia.ocg.otamodel.air.JiBX_OTA_AirLowFareSearchRS_bindingFactory|com.dalrotia.ocg.otamodel.air.lc2a.JiBX_AirAdditionalInfoRS10a_bindingFactory|com.dalrotia.ocg.otamodel.air.JiBX_OTA_AirLowFareSearchRS10a_bindingFactory|com.dalrotia.ocg.otamodel.air.lc2a.JiBX_AirRoutesRS10a_bindingFactory|com.dalrotia.ocg.otamodel.air.lc2a.JiBX_OTA_CommonFactory|com.dalrotia.ocg.otamodel.air.JiBX_OTA_CancelRQ10a_bindingFactory|";

	public String JiBX_className() {
		// Returns the same name the marshal and unmarshal lookups use.
		return "com.dalrotia.ocg.otamodel.air.common.pricinginfo.AirFee";
	}
}
