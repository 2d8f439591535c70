/*
 * Holds one air tax (code, name, amount, currency and decimal places) and maps it to XML
 * attributes via JiBX under two bindings. Under OTA_AirLowFareSearchRQ10a only TaxCode, Amount and
 * CurrencyCode move in either direction, so decimalPlaces and taxName keep whatever the object
 * already held. OTA_Common covers all five, adding DecimalPlaces and TaxName. On the way in an
 * absent attribute becomes null and numeric text is parsed into Float or Integer; on the way out
 * null fields produce no attribute. marshal and unmarshal delegate to the handler registered under
 * the class-name string that JiBX_getName and JiBX_className return.
 */
package com.dalrotia.ocg.otamodel.air.common.pricinginfo;

import java.io.Serializable;

/**
 * Tax information used in air pricing.
 */
public class AirTax implements Serializable,
org.jibx.runtime.IUnmarshallable, org.jibx.runtime.IMarshallable {

	/**
	 * Tax code of the tax. 
	 */
	private String taxCode;

	/**
	 * Amount of the tax. 
	 */
	private Float taxAmount;

	/**
	 * Read and written only by the OTA_Common binding, after DecimalPlaces.
	 */
	private String taxName;
	/**
	 * The currency in which the tax amount is specified. 
	 */
	private String currencyCode;

	/**
	 * Number of decimals used in expressing the currency amount.
	 */
	private Integer decimalPlaces;



	/**
	 * Leaves every field null; the binding's newinstance method relies on this constructor.
	 */
	public AirTax () {
	}

	public Float getTaxAmount() {
		return taxAmount;
	}

	public String getTaxCode() {
		return taxCode;
	}

	public String getTaxName() {
		return taxName;
	}
	public void setTaxAmount(Float amount) {
		this.taxAmount = amount;
	}

	public void setTaxCode(String code) {
		this.taxCode = code;
	}

	public void setTaxName(String name) {
		this.taxName = name;
	}

	public String getCurrencyCode() {
		return currencyCode;
	}

	public void setCurrencyCode(String currencyCode) {
		this.currencyCode = currencyCode;
	}

	public Integer getDecimalPlaces() {
		return decimalPlaces;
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
		result = prime * result
				+ ((this.taxAmount == null) ? 0 : this.taxAmount.hashCode());
		result = prime * result + ((this.taxCode == null) ? 0 : this.taxCode.hashCode());
		// With all five fields null the result is 31^5 = 28629151; taxName, last in the chain,
		// enters with multiplier 1.
		result = prime * result + ((this.taxName == null) ? 0 : this.taxName.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Requires the exact same class, so subclasses never compare equal.
		if (this.getClass() != obj.getClass())
			return false;
		AirTax other = (AirTax) obj;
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
		// Float.equals compares bit patterns, so amounts 0.0 and -0.0 are unequal while two NaN
		// amounts are equal.
		if (this.taxAmount == null) {
			if (other.taxAmount != null)
				return false;
		} else if (!this.taxAmount.equals(other.taxAmount))
			return false;
		if (this.taxCode == null) {
			if (other.taxCode != null)
				return false;
		} else if (!this.taxCode.equals(other.taxCode))
			return false;
		if (this.taxName == null) {
			if (other.taxName != null)
				return false;
		} else if (!this.taxName.equals(other.taxName))
			return false;
		return true;
	}

	/*
	 * JiBX-generated Unmarshalling Code for the OTA_AirLowFareSearchRQ10a binding
	 */

	public static AirTax JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(
			AirTax target,
			org.jibx.runtime.impl.UnmarshallingContext ctx)
					throws org.jibx.runtime.JiBXException
					{
		// Creates an instance only when the caller supplies none; a supplied target is reused.
		if (target==null) target = new AirTax();

		return target;
					}

	public static AirTax JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshalAttr_1_0(
			AirTax target,
			org.jibx.runtime.impl.UnmarshallingContext ctx)
					throws org.jibx.runtime.JiBXException
					{

		// Makes target the context's current object until the matching popObject.
		ctx.pushTrackedObject(target);
		// Missing attributes come back as null, replacing any earlier value in a reused target.
		target.taxCode = ctx.attributeText(null,"TaxCode",null);
		String amount = ctx.attributeText(null,"Amount",null);
		// "19.99" becomes a Float; text that is not a number throws NumberFormatException.
		target.taxAmount = amount == null ? null : new Float(amount);
		target.currencyCode = ctx.attributeText(null,"CurrencyCode",null);
		ctx.popObject();
		return target;
					}

	public void unmarshal(org.jibx.runtime.IUnmarshallingContext ctx)
			throws org.jibx.runtime.JiBXException
			{
		// Looks up the unmarshaller registered under this class name and fills this object in
		// place.
		ctx.getUnmarshaller ("com.dalrotia.ocg.otamodel.air.common.pricinginfo.AirTax").unmarshal(this,ctx);
			}

	/**
	 * Name under which the JiBX (un)marshaller of this class is registered.
	 */
	public String JiBX_getName()
	{
		return "com.dalrotia.ocg.otamodel.air.common.pricinginfo.AirTax";
	}


	/*
	 * JiBX-generated Marshalling Code for the OTA_AirLowFareSearchRQ10a binding
	 */
	public static void JiBX_OTA_AirLowFareSearchRQ10a_binding_marshalAttr_1_0(
			AirTax target,
			org.jibx.runtime.impl.MarshallingContext ctx)
					throws org.jibx.runtime.JiBXException
					{
		ctx.pushObject(target);
		org.jibx.runtime.impl.MarshallingContext ctx2
		= ctx;
		// Each attribute call returns the context, carried in ctx2 for the next one; a null field
		// is skipped.
		if ( target.taxCode != null )
			ctx2 = ctx2.attribute(0,"TaxCode",target.taxCode );
		if ( target.taxAmount != null )
			ctx2 = ctx2.attribute(0,"Amount",target.taxAmount.toString() );
		if ( target.currencyCode != null )
			ctx2.attribute(0,"CurrencyCode",target.currencyCode );
		ctx.popObject();
					}

	public void marshal(org.jibx.runtime.IMarshallingContext ctx)
			throws org.jibx.runtime.JiBXException
			{
		// Looks up the marshaller registered under this class name and writes this object.
		ctx.getMarshaller ("com.dalrotia.ocg.otamodel.air.common.pricinginfo.AirTax").marshal(this,ctx);
			}

	/*
	 * JiBX-generated Unmarshalling Code for the OTA_Common binding
	 */
	public static AirTax JiBX_OTA_Common_unmarshalAttr_1_0(
			AirTax target,
			org.jibx.runtime.impl.UnmarshallingContext ctx)
					throws org.jibx.runtime.JiBXException
					{
		ctx.pushTrackedObject(target);
		target.taxCode = ctx.attributeText(null,"TaxCode",null);
		String amount = ctx.attributeText(null,"Amount",null);
		target.taxAmount = amount == null ? null : new Float(amount);
		target.currencyCode = ctx.attributeText(null,"CurrencyCode",null);
		// "2" becomes Integer 2; non-numeric text throws NumberFormatException.
		String decimals = ctx.attributeText(null,"DecimalPlaces",null);
		target.decimalPlaces = decimals == null ? null : new Integer(decimals);
		// Read last here; the RQ10a binding never reads TaxName.
		target.taxName = ctx.attributeText(null,"TaxName",null);
		ctx.popObject();
		return target;
					}


	/*
	 * JiBX-generated Marshalling Code for the OTA_Common binding
	 */
	public static void JiBX_OTA_Common_marshalAttr_1_0(
			AirTax target,
			org.jibx.runtime.impl.MarshallingContext ctx)
					throws org.jibx.runtime.JiBXException
					{
		// Writes in the same order the OTA_Common unmarshaller reads, with DecimalPlaces and
		// TaxName after the three shared attributes.
		ctx.pushObject(target);
		org.jibx.runtime.impl.MarshallingContext ctx2
		= ctx;
		if ( target.taxCode != null )
			ctx2 = ctx2.attribute(0,"TaxCode",target.taxCode );
		if ( target.taxAmount != null )
			ctx2 = ctx2.attribute(0,"Amount",target.taxAmount.toString() );
		if ( target.currencyCode != null )
			ctx2 = ctx2.attribute(0,"CurrencyCode",target.currencyCode );
		if ( target.decimalPlaces != null )
			ctx2 = ctx2.attribute(0,"DecimalPlaces",target.decimalPlaces.toString() );
		if ( target.taxName != null )
			ctx2.attribute(0,"TaxName",target.taxName );
		ctx.popObject();
					}



	/* 
	 * binding factories this class is bound by
	 */

	public static final String JiBX_bindingList = "|com.dalrotia.ocg.otamodel.common.location.JiBX_OTA_AirLowFareSearchRQ10a_bindingFactory|com.dalrotia.ocg.otamodel.common.contact.JiBX_OTA_CommonFactory|com.dalrotia.ocg.otamodel.common.contact.JiBX_OTA_AirBookRQ10a_bindingFactory|com.dalrotia.ocg.otamodel.air.common.JiBX_OTA_AirPriceRQ10a_bindingFactory|com.dalrotia.ocg.otamodel.air.lc2a.JiBX_AirAdditionalInfoRQ10a_bindingFactory|com.dalrotia.ocg.otamodel.air.JiBX_OTA_AirBookRS10a_bindingFactory|com.dalrotia.ocg.otamodel.air.lc2a.JiBX_AirRoutesRQ10a_bindingFactory|com.dalrotia.ocg.otamodel.air.JiBX_OTA_AirBookRQ_bindingFactory|com.dalrotia.ocg.otamodel.air.JiBX_OTA_AirBookRS_bindingFactory|com.dalrotia.ocg.otamodel.air.JiBX_OTA_AirPriceRS10a_bindingFactory|com.dalrotia.ocg.otamodel.air.JiBX_OTA_CancelRS10a_bindingFactory|com.dalrotia.ocg.otamodel.air.JiBX_OTA_AirLowFareSearchRS_bindingFactory|com.dalrotia.ocg.otamodel.air.lc2a.JiBX_AirAdditionalInfoRS10a_bindingFactory|com.dalrotia.ocg.otamodel.air.JiBX_OTA_AirLowFareSearchRS10a_bindingFactory|com.dalrotia.ocg.otamodel.air.lc2a.JiBX_AirRoutesRS10a_bindingFactory|com.dalrotia.ocg.otamodel.air.lc2a.JiBX_OTA_CommonFactory|com.dalrotia.ocg.otamodel.air.JiBX_OTA_CancelRQ10a_bindingFactory|";

	public String JiBX_className() {
		// Same class-name string used by marshal, unmarshal and JiBX_getName.
		return "com.dalrotia.ocg.otamodel.air.common.pricinginfo.AirTax";
	}
}
