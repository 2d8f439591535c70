/*
 * A point-of-sale container that holds an ordered, lazily created list of Source entries, with
 * index access, size and iteration that cope with the list not existing yet. The JiBX hooks for
 * the AirLowFareSearchRQ10a and OTA_Common bindings hand the list to a shared munge adapter for
 * reading and writing, then assign back whatever list the adapter returns.
 */
package com.dalrotia.ocg.otamodel.common.pointofsale;

import com.dalrotia.ocg.otamodel.common.location.JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;

import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

public class POS implements Serializable {

	/**
	 * Raw list of Source entries; it stays null until addSource, getSourcesIterator or an
	 * unmarshal hook sets it.
	 */
	private ArrayList sources = null;

	public int getSourcesSize() {
		if (this.sources == null) {
			return 0;
		}
		return this.sources.size();
	}

	public void addSource(Source source) {
		if (this.sources == null) {
			this.sources = new ArrayList();
		}
		sources.add(source);
	}

	/**
	 * Returns null both when no list exists and when position is at or beyond the size, for
	 * example position 2 in a two-entry list. A negative position goes on to ArrayList.get, which
	 * throws IndexOutOfBoundsException.
	 */
	public Source getSource(int position) {

		if (this.sources == null) {
			return null;
		}

		if (position >= this.sources.size()) {
			return null;
		}

		return (Source) this.sources.get(position);
	}

	/**
	 * Creates an empty list when none exists, so after this call sources is no longer null, and
	 * equals() then treats this POS as different from one whose list is still null.
	 */
	public Iterator getSourcesIterator() {
		if (sources == null) {
			sources = new ArrayList();
		}
		return sources.iterator();
	}

	/**
	 * Delegates to the list's hash, which depends on each Source's hashCode and on the order of
	 * the entries.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result
				+ ((sources == null) ? 0 : sources.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		POS other = (POS) obj;
		// Lists compare element by element in order, so the same Sources in a different order make
		// two POS objects unequal.
		if (sources == null) {
			if (other.sources != null)
				return false;
		} else if (!sources.equals(other.sources))
			return false;
		return true;
	}
	/**
	 * Returns the given POS unchanged, or a new empty one when given null.
	 */
	public static POS JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(
			POS pos, UnmarshallingContext ctx) throws JiBXException {

		if (pos == null) {
			pos = new POS();
		}

		return pos;
	}

	public static POS JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshal_1_0(
			POS pos, UnmarshallingContext ctx) throws JiBXException {

		// The existing list, possibly null, goes through the adapter's newinstance method first,
		// and the filled list it returns replaces the field.
		ctx.pushTrackedObject(pos);
		pos.sources = JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter
				.JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshal_1_34(
						JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter
								.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(
										pos.sources, ctx), ctx);
		ctx.popObject();
		return pos;
	}

	public static void JiBX_OTA_AirLowFareSearchRQ10a_binding_marshal_1_0(
			POS pos, MarshallingContext ctx) throws JiBXException {

		ctx.pushObject(pos);
		JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter
				.JiBX_OTA_AirLowFareSearchRQ10a_binding_marshal_1_42(pos.sources,
						ctx);
		ctx.popObject();
	}

	/**
	 * Returns the adapter's result unchanged and reads or changes no POS state.
	 */
	public static boolean JiBX_OTA_AirLowFareSearchRQ10a_binding_test_1_0(
			UnmarshallingContext ctx) throws JiBXException {

		return JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter
				.JiBX_OTA_AirLowFareSearchRQ10a_binding_test_1_51(ctx);
	}

	/**
	 * Same delegation for the OTA_Common binding, through a different adapter method.
	 */
	public static boolean JiBX_OTA_Common_test_1_0(UnmarshallingContext ctx)
			throws JiBXException {

		return JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter
				.JiBX_OTA_Common_test_1_184(ctx);
	}

	public static POS JiBX_OTA_Common_unmarshal_1_0(POS pos, UnmarshallingContext ctx)
			throws JiBXException {

		ctx.pushTrackedObject(pos);
		pos.sources = JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter
				.JiBX_OTA_Common_unmarshal_1_184(
						JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter
								.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(
										pos.sources, ctx), ctx);
		ctx.popObject();
		return pos;
	}

	/**
	 * Writes through the adapter's OTA_Common marshal method, which receives the raw field even
	 * when it is null.
	 */
	public static void JiBX_OTA_Common_marshal_1_0(POS pos, MarshallingContext ctx)
			throws JiBXException {

		ctx.pushObject(pos);
		JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter
				.JiBX_OTA_Common_marshal_1_185(pos.sources, ctx);
		ctx.popObject();
	}
	/**
	 *	Used for JiBX binding.
	 */
	public static final String JiBX_bindingList =
		"|com.dalrotia.ocg.otamodel.common.location.JiBX_OTA_AirLowFareSearchRQ10a_bindingFactory"
			+ "|com.dalrotia.ocg.otamodel.common.contact.JiBX_OTA_AirBookRQ10a_bindingFactory"
			+ "|com.dalrotia.ocg.otamodel.air.common.JiBX_OTA_AirPriceRQ10a_bindingFactory"
			+ "|com.dalrotia.ocg.otamodel.air.lc2a.JiBX_AirAdditionalInfoRQ10a_bindingFactory"
			+ "|com.dalrotia.ocg.otamodel.air.JiBX_OTA_AirBookRS10a_bindingFactory"
			+ "|com.dalrotia.ocg.otamodel.air.lc2a.JiBX_AirRoutesRQ10a_bindingFactory"
			+ "|com.dalrotia.ocg.otamodel.air.JiBX_OTA_AirPriceRS10a_bindingFactory"
			+ "|com.dalrotia.ocg.otamodel.air.JiBX_OTA_CancelRS10a_bindingFactory"
			+ "|com.dalrotia.ocg.otamodel.air.lc2a.JiBX_AirAdditionalInfoRS10a_bindingFactory"
			+ "|com.dalrotia.ocg.otamodel.air.JiBX_OTA_AirLowFareSearchRS10a_bindingFactory"
			+ "|com.dalrotia.ocg.otamodel.air.lc2a.JiBX_AirRoutesRS10a_bindingFactory"
			+ "|com.dalrotia.ocg.otamodel.air.lc2a.JiBX_OTA_CommonFactory"
			+ "|com.dalrotia.ocg.otamodel.air.JiBX_OTA_CancelRQ10a_bindingFactory|";

}
