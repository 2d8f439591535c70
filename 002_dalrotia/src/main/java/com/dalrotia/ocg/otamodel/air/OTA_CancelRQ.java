/*
 * Holds a cancel request: a list of UniqueId entries on top of the shared request fields, plus
 * JiBX hooks to read and write it. Unmarshalling runs in two passes, attributes first through the
 * unmarshalAttr method and then child content, and each pass first calls the OTA_RequestBase
 * method of the same kind before handling this class's own parts. Marshalling follows the same
 * order: base attributes, the fixed CancelType attribute, then POS from the base class, the
 * UniqueId list through the munge adapter, and last a TPA_Extensions element. Each hook pushes the
 * object on the context before its work and pops it afterwards.
 */
package com.dalrotia.ocg.otamodel.air;

import com.dalrotia.ocg.otamodel.air.common.TPA_Extension;
import com.dalrotia.ocg.otamodel.common.UniqueId;
import com.dalrotia.ocg.otamodel.common.location.JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter;

import java.util.ArrayList;

import org.jibx.runtime.IMarshallable;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshallable;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

public class OTA_CancelRQ extends OTA_RequestBase implements IUnmarshallable, IMarshallable {

	/**
	 * Left null until it is set or addUniqueId creates it; the size and index accessors treat null
	 * as an empty list.
	 */
	private ArrayList<UniqueId> uniqueIds;

	public ArrayList<UniqueId> getUniqueIds() {
		return this.uniqueIds;
	}

	public void setUniqueIds(final ArrayList<UniqueId> uniqueIds) {
		this.uniqueIds = uniqueIds;
	}

	/**
	 * Returns 0 when the list was never created, so callers can loop up to this size without a
	 * null check.
	 */
	public int getUniqueIdsSize() {
		if (null == this.uniqueIds) {
			return 0;
		}
		return this.uniqueIds.size();
	}

	/**
	 * With no list, any index fails with IndexOutOfBoundsException, the same as an empty list
	 * would.
	 */
	public UniqueId getUniqueIdAt(final int index) {
		if (null == this.uniqueIds) {
			throw new IndexOutOfBoundsException();
		}
		return this.uniqueIds.get(index);
	}

	/**
	 * Creates the list on first use, appends a fresh UniqueId and returns it so the caller fills
	 * it in place; on a null list the first call yields a one-element list and returns that
	 * element.
	 */
	public UniqueId addUniqueId() {
		if (null == this.uniqueIds) {
			this.uniqueIds = new ArrayList<UniqueId>();
		}
		final UniqueId referenceId = new UniqueId();
		if (this.uniqueIds.add(referenceId)) {
			return referenceId;
		}
		return null;
	}

	/**
	 * Removes and returns the element at index, shifting later elements left; a null list fails
	 * the same way an empty one would.
	 */
	public UniqueId removeUniqueId(final int index) {
		if (null == this.uniqueIds) {
			throw new IndexOutOfBoundsException();
		}
		return this.uniqueIds.remove(index);
	}

	public static final String JiBX_bindingList = "|com.dalrotia.ocg.otamodel.air.JiBX_OTA_CancelRQ10a_bindingFactory|";

	public static OTA_CancelRQ JiBX_OTA_CancelRQ10a_binding_newinstance_2_0(
			final OTA_CancelRQ value, final UnmarshallingContext ctx)
					throws JiBXException {
		// Reuses a passed instance so unmarshalling fills it in place; a new object is created
		// only for null.
		final OTA_CancelRQ newvalue = value == null ? new OTA_CancelRQ() : value;
		return newvalue;
	}

	public static OTA_CancelRQ JiBX_OTA_CancelRQ10a_binding_unmarshalAttr_2_0(
			final OTA_CancelRQ obj, final UnmarshallingContext ctx)
					throws JiBXException {

		ctx.pushTrackedObject(obj);

		// unmarshal attributes from superclass
		OTA_RequestBase
				.JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshalAttr_1_0(obj,
						ctx);

		// constant attribute CancelType
		String text = ctx.attributeText(
				null,
				"CancelType");
		// CancelType is fixed: any value other than Cancel aborts unmarshalling through the
		// context's exception.
		if (!text.equals("Cancel")) {
			ctx.throwException("Expected constant value \"" + "Cancel"
					+ "\", found \"" + text + "\"");
		}

		ctx.popObject();
		return obj;
	}

	public static OTA_CancelRQ JiBX_OTA_CancelRQ10a_binding_unmarshal_2_0(
			final OTA_CancelRQ idmrule, final UnmarshallingContext ctx)
					throws JiBXException {

		ctx.pushObject(idmrule);

		// unmarshal superclass content
		idmrule.JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshal_1_0(
				idmrule, ctx);

		// The adapter builds or reuses the list, then reads the UniqueId elements that follow POS
		// into it and the result replaces the field.
		idmrule.uniqueIds = JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_OTA_CancelRQ10a_binding_unmarshal_1_196(JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(
				idmrule.uniqueIds, ctx), ctx);

		// TPA_Extensions is parsed without an isAt check, unlike POS in the base class, which is
		// tested first.
		ctx.parsePastStartTag("http://www.opentravel.org/OTA/2003/05",
				"TPA_Extensions");

		idmrule.tpaExtension = TPA_Extension.JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshal_1_0(
				TPA_Extension.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(
						idmrule.tpaExtension, ctx), ctx);

		ctx.parsePastCurrentEndTag("http://www.opentravel.org/OTA/2003/05", "TPA_Extensions");

		ctx.popObject();
		return idmrule;
	}

	/**
	 * Looks up the unmarshaller registered under this class name and lets it fill this instance.
	 */
	public void unmarshal(final IUnmarshallingContext ictx)
			throws JiBXException {
		ictx.getUnmarshaller("com.dalrotia.ocg.otamodel.air.OTA_CancelRQ")
				.unmarshal(this, ictx);
	}

	public String JiBX_getName() {
		return "com.dalrotia.ocg.otamodel.air.OTA_CancelRQ";
	}

	public static void JiBX_OTA_CancelRQ10a_binding_marshalAttr_2_0(
			final OTA_CancelRQ idmrule, final MarshallingContext ctx)
					throws JiBXException {
		ctx.pushObject(idmrule);

		OTA_RequestBase.JiBX_OTA_AirLowFareSearchRQ10a_binding_marshalAttr_1_0(idmrule, ctx);

		// Writes CancelType=Cancel with namespace index 0, the counterpart of the check made on
		// read.
		ctx.attribute(
				0,
				"CancelType",
				"Cancel");

		ctx.popObject();
	}

	public static void JiBX_OTA_CancelRQ10a_binding_marshal_2_0(
			final OTA_CancelRQ idmrule, final MarshallingContext ctx)
					throws JiBXException {

		ctx.pushObject(idmrule);

		idmrule.JiBX_OTA_AirLowFareSearchRQ10a_binding_marshal_1_0(
				idmrule, ctx);

		// The UniqueId list goes after the base content, in the same order the unmarshal side
		// reads it.
		JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_OTA_CancelRQ10a_binding_marshal_1_197(
				idmrule.uniqueIds, ctx);

		// Opens TPA_Extensions in namespace index 3 and declares index 3 with an empty prefix,
		// making it the default namespace for this element.
		MarshallingContext bctx = ctx.startTagNamespaces(
				3, "TPA_Extensions", new int[] { 3 }, new String[] { "" });
		bctx = bctx.closeStartContent();

		TPA_Extension.JiBX_OTA_AirLowFareSearchRQ10a_binding_marshal_1_0(
				idmrule.tpaExtension, ctx);

		bctx.endTag(3, "TPA_Extensions");
		ctx.popObject();
	}

	public void marshal(final IMarshallingContext ictx)
			throws JiBXException {
		ictx.getMarshaller("com.dalrotia.ocg.otamodel.air.OTA_CancelRQ")
				.marshal(this, ictx);
	}

	public String JiBX_className() {
		return "com.dalrotia.ocg.otamodel.air.OTA_CancelRQ";
	}
}
