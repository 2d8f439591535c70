/*
 * Binds a document element with a Type attribute and repeated empty Info children through static
 * JiBX hooks. The caller runs unmarshalAttr on the start tag for Type, then unmarshal for the Info
 * children. Each Info is attribute-only, so its own unmarshalAttr and marshalAttr hooks carry its
 * Name. On writing, marshalAttr emits Type and marshal emits the Info elements in list order.
 * addInfo creates infos lazily, so a document without Info elements holds null, not an empty list.
 */
package com.dalrotia.ocg.otamodel.air.lc2a;

import java.util.ArrayList;

import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

/**
 * Document asked for by the APIS data of a service: its Type attribute and the Info elements
 * naming the pieces of information required from it.
 */
public class ApisDocument {

	/**
	 * Namespace the Info children must be in to be read.
	 */
	private static final String OTA_NS = "http://www.opentravel.org/OTA/2003/05";

	private String type;
	private ArrayList<Info> infos;

	/**
	 * One piece of information required from the document, named by its Name attribute.
	 */
	public static class Info {

		private String name;

		public String getName() {
			return name;
		}
		public void setName(String name) {
			this.name = name;
		}

		public static Info JiBX_AirAdditionalInfoRS10a_binding_newinstance_1_0(
				Info a_instance, UnmarshallingContext ctx) throws JiBXException {
			if (a_instance == null) {
				a_instance = new Info();
			}
			return a_instance;
		}

		public static Info JiBX_AirAdditionalInfoRS10a_binding_unmarshalAttr_1_0(
				Info object, UnmarshallingContext ctx) throws JiBXException {
			ctx.pushTrackedObject(object);
			object.name = ctx.attributeText(null, "Name", null);
			ctx.popObject();
			return object;
		}

		public static void JiBX_AirAdditionalInfoRS10a_binding_marshalAttr_1_0(
				Info object, MarshallingContext ctx) throws JiBXException {
			ctx.pushObject(object);
			if (object.name != null) {
				ctx.attribute(0, "Name", object.name);
			}
			ctx.popObject();
		}
	}

	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	public int getInfosSize() {
		// Counts a null list as zero, so callers can loop up to getInfosSize() without a null
		// check.
		return (infos == null) ? 0 : infos.size();
	}
	public Info getInfo(int i) {
		// Index i must lie between 0 and getInfosSize() - 1.
		return infos.get(i);
	}
	public void addInfo(Info info) {
		if (infos == null) {
			infos = new ArrayList<Info>();
		}
		infos.add(info);
	}

	public static ApisDocument JiBX_AirAdditionalInfoRS10a_binding_newinstance_1_0(
			ApisDocument a_instance, UnmarshallingContext ctx) throws JiBXException {
		if (a_instance == null) {
			a_instance = new ApisDocument();
		}
		return a_instance;
	}

	public static ApisDocument JiBX_AirAdditionalInfoRS10a_binding_unmarshalAttr_1_0(
			ApisDocument object, UnmarshallingContext ctx) throws JiBXException {
		ctx.pushTrackedObject(object);
		object.type = ctx.attributeText(null, "Type", null);
		ctx.popObject();
		return object;
	}

	/**
	 * Reads the Info elements; with none, infos becomes null.
	 */
	public static ApisDocument JiBX_AirAdditionalInfoRS10a_binding_unmarshal_1_0(
			ApisDocument object, UnmarshallingContext ctx) throws JiBXException {
		ctx.pushObject(object);
		// Clearing first means a reused object holds only the Info elements of this read, not
		// those appended earlier.
		object.infos = null;
		while (ctx.isAt(OTA_NS, "Info")) {
			// The Name attribute is read while positioned on the Info start tag, so attributes
			// come before parsing past it; the element has no content, so its end tag follows at
			// once.
			ctx.parseToStartTag(OTA_NS, "Info");
			// Passing null makes the newinstance hook build a fresh Info for each element.
			Info info = Info.JiBX_AirAdditionalInfoRS10a_binding_unmarshalAttr_1_0(
					Info.JiBX_AirAdditionalInfoRS10a_binding_newinstance_1_0(null, ctx), ctx);
			ctx.parsePastStartTag(OTA_NS, "Info");
			ctx.parsePastCurrentEndTag(OTA_NS, "Info");
			object.addInfo(info);
		}
		ctx.popObject();
		return object;
	}

	public static void JiBX_AirAdditionalInfoRS10a_binding_marshalAttr_1_0(
			ApisDocument object, MarshallingContext ctx) throws JiBXException {
		ctx.pushObject(object);
		if (object.type != null) {
			ctx.attribute(0, "Type", object.type);
		}
		ctx.popObject();
	}

	/**
	 * Writes one empty Info element per entry.
	 */
	public static void JiBX_AirAdditionalInfoRS10a_binding_marshal_1_0(
			ApisDocument object, MarshallingContext ctx) throws JiBXException {
		ctx.pushObject(object);
		if (object.infos != null) {
			for (Info info : object.infos) {
				// The start tag is left open so that the Info's Name attribute can be added before
				// closeStartEmpty writes it as an empty element; index 3 is declared with an empty
				// prefix on each Info.
				ctx.startTagNamespaces(3, "Info", new int[] { 3 }, new String[] { "" });
				Info.JiBX_AirAdditionalInfoRS10a_binding_marshalAttr_1_0(info, ctx);
				ctx.closeStartEmpty();
			}
		}
		ctx.popObject();
	}
}
