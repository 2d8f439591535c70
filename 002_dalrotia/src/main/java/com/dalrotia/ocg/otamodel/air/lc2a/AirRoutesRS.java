package com.dalrotia.ocg.otamodel.air.lc2a;

import com.dalrotia.ocg.otamodel.air.OTA_ResponseBase;
import com.dalrotia.ocg.otamodel.common.location.JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter;

import java.util.ArrayList;
import java.util.List;

import org.jibx.runtime.IMarshallable;
import org.jibx.runtime.IMarshaller;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshallable;
import org.jibx.runtime.IUnmarshaller;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

/**
 * Class representing the AirRoutes response.
 * 
 */
public class AirRoutesRS extends OTA_ResponseBase implements IUnmarshallable,
  IMarshallable {

    /** Identifiable Attribute for a list of OriginDestinationOptions. */
    private String providerCode;

    /** Stores the list of OriginDestinationOptions in a Route Schedule solution. */
    private List<OriginDestinationOption> originDestinationOptions;

    /** Binding factories used by the JiBX runtime. */
    public static final String JiBX_bindingList = "|com.dalrotia.ocg.otamodel.air.lc2a.JiBX_AirRoutesRS10a_bindingFactory|";

    /**
     * Get the list of OriginDestinationOptions from responce.
     * 
     * @return Returns the OriginDestinationOptions List.
     */
    public List<OriginDestinationOption> getOriginDestinationOptions() {
	// Returns the stored list itself, not a copy, so changes made through it alter this response.
	// It stays null until something is set, added or unmarshalled.
	return this.originDestinationOptions;
    }

    /**
     * Set the list of OriginDestinationOptions.
     * 
     * @param originDestinationOptions
     *            List of OriginDestinationOption.
     */
    public void setOriginDestinationOptions(
      List<OriginDestinationOption> originDestinationOptions) {
	this.originDestinationOptions = originDestinationOptions;
    }

    /**
     * Get the amount of OriginDestinationOption objects.
     * 
     * @return Amount of OriginDestinationOption objects in the list.
     * @see java.util.List#size()
     */
    public int getOriginDestinationOptionsSize() {
	// A null list reads as zero, so size-based loops need no null check.
	if (originDestinationOptions == null) {
	    return 0;
	}
	return originDestinationOptions.size();
    }

    /**
     * Get OriginDestinationOption from Position.
     * 
     * @param i
     *            Index of Object.
     * @return Element at given position.
     * @see java.util.List#get(int)
     */
    public OriginDestinationOption getOriginDestinationOptionAt(final int i) {
	if (originDestinationOptions == null) {
	    // A list never created counts as empty, so any index fails with the same exception type an
	    // out-of-range index gives on a real list.
	    throw new IndexOutOfBoundsException();
	}
	return originDestinationOptions.get(i);
    }

    /**
     * get Provider Code for a List of OriginDestinationOption.
     * 
     * @see #providerCode for the match Code.
     * @return provider code string.
     */
    public String getProviderCode() {
	return providerCode;
    }

    /**
     * Set Provider Code for a List of OriginDestinationOption.
     * 
     * @param providerCode
     *            Provider code to be stored in the group.
     */
    public void setProviderCode(String providerCode) {
	this.providerCode = providerCode;
    }

    /**
     * Add a empty element of OriginDestinationOption to the list.
     * 
     * @return new added OriginDestinationOption object
     * @see java.util.List#add(Object)
     */
    public OriginDestinationOption addOriginDestinationOption() {
	if (originDestinationOptions == null) {
	    originDestinationOptions = new ArrayList<OriginDestinationOption>();
	}
	OriginDestinationOption originDestinationOption = new OriginDestinationOption();
	// Null is returned only if the stored list's add reports false. A list created here never
	// does.
	if (originDestinationOptions.add(originDestinationOption)) {
	    return originDestinationOption;
	}
	return null;
    }

    /**
     * Add elements of OriginDestinationOption to the list.
     * 
     * @param originDestinationOption
     *            New elements to be added to the list.
     * @see java.util.List#addAll(Collection)
     */
    public void addOriginDestinationOptions(
      final List<OriginDestinationOption> originDestinationOption) {
	// A null argument leaves the stored list unchanged.
	if (originDestinationOption != null) {
	    if (originDestinationOptions == null) {
		// The caller's list becomes the stored list itself, not a copy, so later changes by the
		// caller show up here. When a list already exists, the elements are appended to it
		// instead.
		originDestinationOptions = originDestinationOption;
	    } else {
		originDestinationOptions.addAll(originDestinationOption);
	    }
	}
    }

    /**
     * Remove OriginDestinationOption from list.
     * 
     * @param i
     *            Index of OriginDestinationOption to be removed.
     * @return Removed Element.
     * @see java.util.List#remove(int)
     */
    public OriginDestinationOption removeOriginDestinationOption(final int i) {
	if (originDestinationOptions == null) {
	    throw new IndexOutOfBoundsException();
	}
	return originDestinationOptions.remove(i);
    }

    /* Unmarshalling routines */

    public static AirRoutesRS JiBX_AirRoutesRS10a_binding_newinstance_2_0(
      AirRoutesRS a10a_instance, UnmarshallingContext ctx)
      throws JiBXException {
	if (a10a_instance == null) {
	    // Reuses the passed instance so unmarshalling can fill an existing object; a new one is
	    // made only for null.
	    a10a_instance = new AirRoutesRS();
	}
	return a10a_instance;
    }

    public static AirRoutesRS JiBX_AirRoutesRS10a_binding_unmarshalAttr_2_0(
      AirRoutesRS object, UnmarshallingContext ctx) throws JiBXException {
	ctx.pushTrackedObject(object);
	JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshalAttr_1_0(object, ctx);
	ctx.popObject();
	return object;
    }

    public static AirRoutesRS JiBX_AirRoutesRS10a_binding_unmarshal_2_0(
      AirRoutesRS object, UnmarshallingContext ctx) throws JiBXException {
	ctx.pushObject(object);

	// Inherited base content is read first, so in the XML it comes before
	// OriginDestinationOptions. The marshal side writes in the same order.
	JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshal_1_0(object, ctx);
	// Process elements of this component
	// Attribute parsing
	ctx.parseToStartTag(
	  "http://www.opentravel.org/OTA/2003/05",
	  "OriginDestinationOptions");

	// Read before parsePastStartTag, while the OriginDestinationOptions start tag is still
	// current. This two-argument form treats ProviderCode as required, so a missing attribute
	// fails the unmarshal.
	object.providerCode = ctx.attributeText(null, "ProviderCode");

	ctx.parsePastStartTag("http://www.opentravel.org/OTA/2003/05",
	  "OriginDestinationOptions");

	// Fills the option list from the child elements. The whole group sits inside
	// OriginDestinationOptions, so its end tag is consumed only after this.
	object.originDestinationOptions = JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_AirRoutesRS10a_binding_unmarshal_1_155(
	  JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_2(
	    object.originDestinationOptions, ctx), ctx);
	ctx.parsePastCurrentEndTag("http://www.opentravel.org/OTA/2003/05",
	  "OriginDestinationOptions");

	ctx.popObject();
	return object;
    }

    /**
     * Delegates to the unmarshaller registered under this class name.
     */
    public void unmarshal(IUnmarshallingContext ctx) throws JiBXException {
	IUnmarshaller unmar = ctx
	  .getUnmarshaller("com.dalrotia.ocg.otamodel.air.lc2a.AirRoutesRS");
	unmar.unmarshal(this, ctx);
    }

    /**
     * Get defined name of marshaller.
     * 
     * @return name of marshaller.
     */
    public String JiBX_getName() {
	return "com.dalrotia.ocg.otamodel.air.lc2a.AirRoutesRS";
    }

    /* Marshalling routines */

    public static void JiBX_AirRoutesRS10a_binding_marshalAttr_2_0(
      AirRoutesRS object, MarshallingContext ctx) throws JiBXException {
	ctx.pushObject(object);
	JiBX_OTA_AirLowFareSearchRQ10a_binding_marshalAttr_1_0(object, ctx);
	ctx.popObject();
    }

    public static void JiBX_AirRoutesRS10a_binding_marshal_2_0(
      AirRoutesRS object, MarshallingContext ctx) throws JiBXException {
	ctx.pushObject(object);

	JiBX_OTA_AirLowFareSearchRQ10a_binding_marshal_1_0(object, ctx);
	// Process elements of this component
	MarshallingContext ctx2 = ctx.startTagNamespaces(3,
	  "OriginDestinationOptions", new int[] { 3 }, new String[] { "" });

	// Attributes must be written before closeStartContent ends the start tag. The option list
	// follows as child content.
	ctx2.attribute(0, "ProviderCode", object.providerCode).closeStartContent();

	JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_AirRoutesRS10a_binding_marshal_1_155(
	  object.originDestinationOptions, ctx);
	// The namespace index here must match the one passed to startTagNamespaces.
	ctx2.endTag(3, "OriginDestinationOptions");
	ctx.popObject();
    }

    public void marshal(IMarshallingContext ctx) throws JiBXException {
	IMarshaller mar = ctx
	  .getMarshaller("com.dalrotia.ocg.otamodel.air.lc2a.AirRoutesRS");
	mar.marshal(this, ctx);
    }

    public String JiBX_className() {
        return "com.dalrotia.ocg.otamodel.air.lc2a.AirRoutesRS";
    }
}
