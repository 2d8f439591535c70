package com.dalrotia.ocg.standard.objectmodel.farecommon.farecache;

import com.dalrotia.ocg.standard.access.connectors.farecache.util.BindingUtils;

import java.text.ParseException;
import java.util.Date;
import java.util.List;

import org.jibx.runtime.JiBXException;
import org.jibx.runtime.Utility;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

/**
 * Date-price object.
 */
public final class DatePriceItem extends PricedItem {


	/** Serial Version UID. */
	private static final long serialVersionUID = 1L;

	/** First date which shall be queried. */
	private Date m_firstDate;

	/** Second date which shall be queried. */
	private Date m_secondDate;

	/**
	 * Constructor to be used by marshaling.
	 */
	DatePriceItem() {
		// Package-private no-argument constructor used only by the binding's newinstance method;
		// every field stays null until an unmarshal method fills it.
		super();
	}

	/**
	 * Constructor.
	 * 
	 * @param firstDate    first date which shall be queried
	 * @param secondDate   second date which shall be queried
	 * @param timestamp    timestamp of insertion in fare cache
	 * @param partitionId  specifies the partition code
	 * @param currencyCode specifies the Currency Code
	 * @param baseFare     specifies the Base Fare
	 * @param tax          specifies the Tax
	 * @param totalAmount  specifies the total amount
	 * @param listFees     list of fees
	 */
	public DatePriceItem(final Date firstDate, final Date secondDate, 
			final Date timestamp, final String partitionId, final String currencyCode, 
			final Float baseFare, final Float tax, final Float totalAmount, 
			final List listFees) {
		// All fields except the two dates are inherited from PricedItem. The fee list is stored as
		// the given reference, not copied.
		m_firstDate = firstDate;
		m_secondDate = secondDate;
		m_totalAmount = totalAmount;
		m_timestamp = timestamp;
		m_partitionCode = partitionId;
		m_currencyCode = currencyCode;
		m_baseFare = baseFare;
		m_tax = tax;
		m_listFees = listFees;
		
	}

	/**
	 * @return first date which shall be queried
	 */
	public Date getFirstDate() {
		return m_firstDate;
	}

	/**
	 * @return last date which shall be queried
	 */
	public Date getSecondDate() {
		return m_secondDate;
	}
	
	/** Creates new object instance. Only for deserialize call.
	 * @param obj null if called by unmarshal.
	 * @param ctx JiBX Context
	 * @return Unmarshalled object
	 * @throws JiBXException may be thrown while unmarshalling object 
	 * **/
	public static DatePriceItem JiBX_FareCacheReadOutput_binding_newinstance_2_0
												(final DatePriceItem obj, final UnmarshallingContext ctx) throws JiBXException {
			DatePriceItem result = obj;

			// A null obj means the binding is creating a new instance; a non-null obj is reused as
			// it is.
			if (result == null) {
					result = new DatePriceItem();
			}
			return result;
	}

	/** Deserializes object from incoming stream. Only for deserialize call.
	 * @param obj null if called by unmarshal.
	 * @param ctx JiBX Context
	 * @return Unmarshalled object
	 * @throws JiBXException may be thrown while unmarshalling object 
	 * **/
	public static DatePriceItem JiBX_FareCacheReadOutput_binding_unmarshal_2_0
												(final DatePriceItem obj, final UnmarshallingContext ctx) throws JiBXException {
			DatePriceItem result = obj;

			try {
						// Elements are read strictly in document order: DATE_1, DATE_2, PARTITION,
						// then PRICE holding TOTAL, BASE, TAXES, the fee list and CURRENCY, then
						// T_STAMP and IS_RECENT. DATE_1, TOTAL and CURRENCY use the two-argument
						// parse, so they are required here; the rest may be absent and leave null.
						// The tracked object pushed here is popped at the end of the read.
						ctx.pushTrackedObject(result);

						/* Deserialize 1 element(s) */
						final String text_1 = ctx.parseElementText(null, "DATE_1");
						
						// DatePriceItem:m_firstDate::
						result.m_firstDate = text_1 == null ? null : BindingUtils.deserializeDate(text_1);

						/* Deserialize optional element */
						final String text_2 = ctx.parseElementText(null, "DATE_2", null);
						
						// DatePriceItem:m_secondDate::
						result.m_secondDate = text_2 == null ? null : BindingUtils.deserializeDate(text_2);

						/* Deserialize optional element */
						final String text_3 = ctx.parseElementText(null, "PARTITION", null);
						
						// PricedItem:m_partitionCode::
						result.m_partitionCode = text_3;

						/* Deserialize element PRICE */
						ctx.parsePastStartTag(null, "PRICE");

						/* Deserialize object 'm_totalAmount' of type 'java.lang.Float' from 1 element(s) */
						final String text_5 = ctx.parseElementText(null, "TOTAL");
						
						// PricedItem:m_totalAmount::
						result.m_totalAmount = text_5 == null ? null : new Float(text_5);

						/* Deserialize optional object 'm_baseFare' of type 'java.lang.Float' from optional 1 element(s) */
						final String text_6 = ctx.parseElementText(null, "BASE", null);
						
						// PricedItem:m_baseFare::
						result.m_baseFare = text_6 == null ? null : new Float(text_6);

						/* Deserialize optional object 'm_tax' of type 'java.lang.Float' from optional 1 element(s) */
						final String text_8 = ctx.parseElementText(null, "TAXES", null);
						
						// PricedItem:m_tax::
						result.m_tax = text_8 == null ? null : new Float(text_8);

						/* Test and deserialize optional fee list */
						final boolean over_10 = JiBX_FareCacheOutput_bindingMungeAdapter.JiBX_FareCacheReadOutput_binding_test_1_4(ctx);

						// PricedItem:m_listFees::
						result.m_listFees = !over_10 ? null :
								JiBX_FareCacheOutput_bindingMungeAdapter.JiBX_FareCacheReadOutput_binding_unmarshal_1_6(
										JiBX_FareCacheOutput_bindingMungeAdapter.JiBX_FareCacheOutput_binding_newinstance_1_1(result.m_listFees, ctx), ctx);

						/* Deserialize 1 element(s) */
						final String text_12 = ctx.parseElementText(null, "CURRENCY");
						
						// PricedItem:m_currencyCode::
						result.m_currencyCode = text_12;
						// The PRICE group closes here, so T_STAMP and IS_RECENT are read as
						// siblings of PRICE, not children.
						ctx.parsePastCurrentEndTag(null, "PRICE");

						/* Deserialize optional element */
						final String text_13 = ctx.parseElementText(null, "T_STAMP", null);
						
						// PricedItem:m_timestamp::
						result.m_timestamp = text_13 == null ? null : BindingUtils.deserializeDate(text_13);

						/* Deserialize optional element */
						final String text_14 = ctx.parseElementText(null, "IS_RECENT", null);
						
						// PricedItem:m_isRecent::
						result.m_isRecent = text_14 == null ? null : Utility.deserializeBoolean(text_14);
						ctx.popObject();
			} catch (ParseException jibx__e) {
					// Only the date parsing through BindingUtils declares ParseException; it is
					// rewrapped with the reader position so the error shows where the bad text
					// was.
					throw new JiBXException("Error while unmarshalling " + ctx.buildPositionString(), jibx__e);
			}

			return result;
	}

	/** Deserializes object from incoming stream. Only for deserialize call.
	 * @param obj null if called by unmarshal.
	 * @param ctx JiBX Context
	 * @return Unmarshalled object
	 * @throws JiBXException may be thrown while unmarshalling object 
	 * **/
	public static DatePriceItem JiBX_FareCacheWriteInput_binding_unmarshal_2_0
												(final DatePriceItem obj, final UnmarshallingContext ctx) throws JiBXException {
			// This is the write-input variant. Every element is optional, dates are parsed by
			// Utility.deserializeDateTime instead of BindingUtils, IS_RECENT is not read, and no
			// ParseException can occur, so there is no try block.
			DatePriceItem result = obj;

			ctx.pushTrackedObject(result);

			/* Deserialize optional element */
			final String text_1 = ctx.parseElementText(null, "DATE_1", null);
			
			// DatePriceItem:m_firstDate::
			result.m_firstDate = text_1 == null ? null : Utility.deserializeDateTime(text_1);

			/* Deserialize optional element */
			final String text_2 = ctx.parseElementText(null, "DATE_2", null);
			
			// DatePriceItem:m_secondDate::
			result.m_secondDate = text_2 == null ? null : Utility.deserializeDateTime(text_2);

			/* Deserialize optional element */
			final String text_3 = ctx.parseElementText(null, "PARTITION", null);
			
			// PricedItem:m_partitionCode::
			result.m_partitionCode = text_3;

			/* Deserialize element PRICE */
			ctx.parsePastStartTag(null, "PRICE");

			/* Deserialize optional object 'm_totalAmount' of type 'java.lang.Float' from optional 1 element(s) */
			final String text_5 = ctx.parseElementText(null, "TOTAL", null);
			
			// PricedItem:m_totalAmount::
			result.m_totalAmount = text_5 == null ? null : new Float(text_5);

			/* Deserialize optional object 'm_baseFare' of type 'java.lang.Float' from optional 1 element(s) */
			final String text_6 = ctx.parseElementText(null, "BASE", null);
			
			// PricedItem:m_baseFare::
			result.m_baseFare = text_6 == null ? null : new Float(text_6);

			/* Deserialize optional object 'm_tax' of type 'java.lang.Float' from optional 1 element(s) */
			final String text_8 = ctx.parseElementText(null, "TAXES", null);
			
			// PricedItem:m_tax::
			result.m_tax = text_8 == null ? null : new Float(text_8);

			/* Test and deserialize optional fee list */
			final boolean over_10 = JiBX_FareCacheOutput_bindingMungeAdapter.JiBX_FareCacheReadOutput_binding_test_1_4(ctx);

			// PricedItem:m_listFees::
			result.m_listFees = !over_10 ? null :
					JiBX_FareCacheOutput_bindingMungeAdapter.JiBX_FareCacheWriteInput_binding_unmarshal_1_20(
							JiBX_FareCacheOutput_bindingMungeAdapter.JiBX_FareCacheOutput_binding_newinstance_1_1(result.m_listFees, ctx), ctx);

			/* Deserialize optional element */
			final String text_12 = ctx.parseElementText(null, "CURRENCY", null);
			
			// PricedItem:m_currencyCode::
			result.m_currencyCode = text_12;
			ctx.parsePastCurrentEndTag(null, "PRICE");

			/* Deserialize optional element */
			final String text_13 = ctx.parseElementText(null, "T_STAMP", null);
			
			// PricedItem:m_timestamp::
			result.m_timestamp = text_13 == null ? null : Utility.deserializeDateTime(text_13);
			ctx.popObject();

			return result;
	}

	/** Marshal object. Only for serialize call.
	 *
	 *@param obj  object to marshal
	 *@param ctx JiBX Context**/
	public static void JiBX_FareCacheWriteInput_binding_marshal_2_0
												(final DatePriceItem obj, final MarshallingContext ctx) throws JiBXException {
			// Each null field is skipped, but the PRICE element is always written, even when all
			// of its children are null. The element order matches the unmarshal methods and must
			// stay in step with them.
			ctx.pushObject(obj);
			MarshallingContext mctx = ctx;

			// DatePriceItem:m_firstDate:Date:DATE_1:::
			if (obj.m_firstDate != null) {
				mctx = mctx.element(0, "DATE_1", BindingUtils.serializeDate(obj.m_firstDate));
			}

			// DatePriceItem:m_secondDate:Date:DATE_2:::
			if (obj.m_secondDate != null) {
				mctx = mctx.element(0, "DATE_2", BindingUtils.serializeDate(obj.m_secondDate));
			}

			// PricedItem:m_partitionCode:String:PARTITION:::
			if (obj.m_partitionCode != null) {
				mctx = mctx.element(0, "PARTITION", obj.m_partitionCode);
			}
			// PRICE is opened with namespace index 2 declared under the prefix "xsi", and its
			// start tag is closed so child elements can follow.
			MarshallingContext pctx = ctx.startTagNamespaces(0, "PRICE", new int[]{2}, new String[]{"xsi"}).closeStartContent();

			// PricedItem:m_totalAmount:Float:Float:TOTAL::
			if (obj.m_totalAmount != null) {
				final Float ams_f_0 = obj.m_totalAmount;
				pctx = pctx.element(0, "TOTAL", ams_f_0.toString());
			}

			// PricedItem:m_baseFare:Float:Float:BASE::
			if (obj.m_baseFare != null) {
				final Float ams_f_1 = obj.m_baseFare;
				pctx = pctx.element(0, "BASE", ams_f_1.toString());
			}

			// PricedItem:m_tax:Float:Float:TAXES::
			if (obj.m_tax != null) {
				final Float ams_f_2 = obj.m_tax;
				pctx = pctx.element(0, "TAXES", ams_f_2.toString());
			}

			// PricedItem:m_listFees
			final List ams_list_fee_3 = obj.m_listFees;
			if (ams_list_fee_3 != null) {
					// The fee list is written inside PRICE, between TAXES and CURRENCY, which is
					// the position the unmarshal methods expect.
					JiBX_FareCacheOutput_bindingMungeAdapter.JiBX_FareCacheWriteInput_binding_marshal_1_23(ams_list_fee_3, ctx);
			}

			// PricedItem:m_currencyCode:String:CURRENCY:::
			if (obj.m_currencyCode != null) {
				pctx = pctx.element(0, "CURRENCY", obj.m_currencyCode);
			}
			// T_STAMP is written after PRICE is closed, as a sibling of PRICE.
			pctx.endTag(0, "PRICE");

			// PricedItem:m_timestamp:Date:T_STAMP:::
			if (obj.m_timestamp != null) {
				mctx.element(0, "T_STAMP", BindingUtils.serializeDate(obj.m_timestamp));
			}
			ctx.popObject();
	}

}
