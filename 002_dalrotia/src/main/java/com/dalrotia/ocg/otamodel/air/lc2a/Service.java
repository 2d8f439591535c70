/*
 * Models a service with a code, a name, per-passenger and mandatory flags, a list of selections
 * and a list of eligibility entries, compared by value over all seven fields and mapped to XML
 * through JiBX. Three binding families share each instance. The AirLowFareSearchRQ10a routines
 * handle only the Code attribute and the selections list. The AirAdditionalInfoRS10a routines
 * handle Code, PerPassenger, Mandatory, the Name element and the eligibility list. The common
 * routines handle selections alone. Every routine pushes this object onto its context before
 * touching fields, pops it afterwards, and hands list handling to the adapter class in the
 * location package.
 */
package com.dalrotia.ocg.otamodel.air.lc2a;

import com.dalrotia.ocg.otamodel.common.location.JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.jibx.runtime.JiBXException;
import org.jibx.runtime.Utility;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

public class Service implements Serializable {
    private static final long serialVersionUID = -5323675722821508343L;

    /**
     * Reached only through getPricingEligibility and setPricingEligibility; none of the binding
     * routines here read or write it, though equals and hashCode include it.
     */
    private SelectionPricing selectionPricing;
    private String code;
    /**
     * Stays null until a setter, an addSelection call or an unmarshal fills it; unmarshalling puts
     * it back to null when the adapter test fails, so callers must handle null as well as an empty
     * list.
     */
    private List<Selection> selections;
    /**
     * isMandatory is not required and it's default value is false
     */
    private boolean isMandatory;
    private String name;
    private boolean perPassenger;
    /**
     * Filled by the AirAdditionalInfoRS10a unmarshal routine without a presence test, unlike
     * selections, and handed to the adapter for marshalling without a null check.
     */
    private List<ServiceEligibilty> listEligibilities;

    /**
     * Returns the selectionPricing field; setPricingEligibility below writes the same field.
     */
    public SelectionPricing getPricingEligibility() {
        return selectionPricing;
    }

    public void setPricingEligibility(SelectionPricing selectionPricing) {
        this.selectionPricing = selectionPricing;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    public void setSelections(List<Selection> selections) {
        this.selections = selections;
    }

    public List<Selection> getSelections() {
        return this.selections;
    }

    /**
     * Linear scan that returns the first selection whose getValue() equals the given code, or null
     * when the list is null, empty or has no match. Null entries are skipped, but a null code
     * throws NullPointerException at the first non-null entry because equals is called on the
     * argument. Example: with entries [null, A with value "X", B with value "X"],
     * getSelection("X") returns A.
     */
    public Selection getSelection(String code) {
        if (selections != null && !selections.isEmpty()) {
            for (Selection s : selections) {
                if (s != null && code.equals(s.getValue())) {
                    return s;
                }
            }
        }
        return null;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isPerPassenger() {
        return perPassenger;
    }

    public void setPerPassenger(boolean perPassenger) {
        this.perPassenger = perPassenger;
    }

    public boolean isMandatory() {
        return isMandatory;
    }

    public void setMandatory(boolean isMandatory) {
        this.isMandatory = isMandatory;
    }

    public List<ServiceEligibilty> getListEligibilities() {
        return this.listEligibilities;
    }

    public void setListEligibilities(List<ServiceEligibilty> listEligibilities) {
        this.listEligibilities = listEligibilities;
    }

    /**
     * Creates the list on first use, appends a fresh empty Selection and returns it so the caller
     * can fill it in place. For the ArrayList created here add always returns true, so the null
     * branch of the ternary is not taken.
     */
    public Selection addSelection() {
        if (selections == null)
            selections = new ArrayList<Selection>();
        Selection lc2aSelection = new Selection();
        return selections.add(lc2aSelection) ? lc2aSelection : null;
    }
    
    /**
     * Appends the given selection as it is and creates the list on first use; a null argument is
     * stored, and getSelection later skips it.
     */
    public void addSelection(Selection selection) {
        if (selections == null) {
            selections = new ArrayList<Selection>();
        }
        selections.add(selection);
    }

    /**
     * Override method for "hashCode".
     * 
     * @return int The hash code for the object.
     */
    public int hashCode() {
        // Combines the same seven fields that equals compares, so equal services hash alike; a
        // true flag adds 1231, a false flag 1237 and a null reference 0. Example with every field
        // null or false: after code the result is 31*1+0 = 31, and after isMandatory it is
        // 31*31+1237 = 2198. The later steps overflow int and wrap silently.
        final int prime = 31;
        int result = 1;
        result = prime * result + ((code == null) ? 0 : code.hashCode());
        result = prime * result + (isMandatory ? 1231 : 1237);
        result = prime * result + ((listEligibilities == null) ? 0 : listEligibilities.hashCode());
        result = prime * result + ((name == null) ? 0 : name.hashCode());
        result = prime * result + (perPassenger ? 1231 : 1237);
        result = prime * result + ((selectionPricing == null) ? 0 : selectionPricing.hashCode());
        result = prime * result + ((selections == null) ? 0 : selections.hashCode());
        return result;
    }

    /**
     * Determines if this object is equal to another object.
     * 
     * @param other The other object with which to compare.
     * @return boolean True if the objects are the same.
     */
    public boolean equals(final Object other) {
        if (this == other)
            return true;
        if (other == null)
            return false;
        // Requires an exact class match rather than instanceof, so an instance of a subclass is
        // never equal to a Service.
        if (getClass() != other.getClass())
            return false;
        Service obj = (Service) other;
        if (code == null) {
            if (obj.code != null)
                return false;
        } else if (!code.equals(obj.code))
            return false;

        if (isMandatory != obj.isMandatory)
            return false;

        // Lists compare element by element in order, so the same eligibilities or selections in a
        // different order make two services unequal.
        if (listEligibilities == null) {
            if (obj.listEligibilities != null)
                return false;
        } else if (!listEligibilities.equals(obj.listEligibilities))
            return false;

        if (name == null) {
            if (obj.name != null)
                return false;
        } else if (!name.equals(obj.name))
            return false;

        if (perPassenger != obj.perPassenger)
            return false;

        if (selectionPricing == null) {
            if (obj.selectionPricing != null)
                return false;
        } else if (!selectionPricing.equals(obj.selectionPricing))
            return false;

        if (selections == null) {
            if (obj.selections != null)
                return false;
        } else if (!selections.equals(obj.selections))
            return false;

        return true;
    }

    /**
     * Pipe-delimited list of binding factory class names, with a leading and a trailing pipe,
     * which the JiBX runtime reads when it looks up a binding factory for this class.
     */
    public static final String JiBX_bindingList = "|com.dalrotia.ocg.otamodel.common.location.JiBX_OTA_AirLowFareSearchRQ10a_bindingFactory|com.dalrotia.ocg.otamodel.common.contact.JiBX_OTA_AirBookRQ10a_bindingFactory|com.dalrotia.ocg.otamodel.air.common.JiBX_OTA_AirPriceRQ10a_bindingFactory|com.dalrotia.ocg.otamodel.air.lc2a.JiBX_AirAdditionalInfoRQ10a_bindingFactory|com.dalrotia.ocg.otamodel.air.JiBX_OTA_AirBookRS10a_bindingFactory|com.dalrotia.ocg.otamodel.air.lc2a.JiBX_AirRoutesRQ10a_bindingFactory|com.dalrotia.ocg.otamodel.air.JiBX_OTA_AirPriceRS10a_bindingFactory|com.dalrotia.ocg.otamodel.air.JiBX_OTA_CancelRS10a_bindingFactory|com.dalrotia.ocg.otamodel.air.lc2a.JiBX_AirAdditionalInfoRS10a_bindingFactory|com.dalrotia.ocg.otamodel.air.JiBX_OTA_AirLowFareSearchRS10a_bindingFactory|com.dalrotia.ocg.otamodel.air.lc2a.JiBX_AirRoutesRS10a_bindingFactory|com.dalrotia.ocg.otamodel.air.lc2a.JiBX_OTA_CommonFactory|com.dalrotia.ocg.otamodel.air.JiBX_OTA_CancelRQ10a_bindingFactory|";

    /**
     * 
     * Accessor for instance created during unmarshalling.
     *
     * @param existing <code>Service</code> object
     * @param ictx unmarshalling context
     * @return instance using default constructor
     * @throws org.jibx.runtime.JiBXException
     */
    public static Service JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(Service existing, UnmarshallingContext ictx) throws JiBXException {
        // Returns the instance passed in when there is one, so unmarshalling fills an existing
        // object; only a null argument leads to a new Service.
        if (existing == null) {
            existing = new Service();
        }
        return existing;
    }

    public static Service JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshalAttr_1_0(Service obj, UnmarshallingContext ictx) throws JiBXException {
        ictx.pushTrackedObject(obj);
        // The two-argument attributeText treats Code as required and throws JiBXException when it
        // is missing; no other field is touched.
        obj.code = ictx.attributeText(null, "Code");
        ictx.popObject();
        return obj;
    }

    public static Service JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshal_1_0(Service obj, UnmarshallingContext ictx) throws JiBXException {
        ictx.pushObject(obj);
        // When the adapter test finds no selection content, any existing list is dropped and the
        // field becomes null. Otherwise the current list goes through newinstance_1_2, and the
        // result filled by unmarshal_1_22 is stored.
        if (!(JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_OTA_AirLowFareSearchRQ10a_binding_test_1_18(ictx))) {
            obj.selections = null;
        } else {
            obj.selections = JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshal_1_22(JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_2(obj.selections, ictx), ictx);
        }
        ictx.popObject();
        return obj;
    }

    public static void JiBX_OTA_AirLowFareSearchRQ10a_binding_marshalAttr_1_0(Service obj, MarshallingContext mctx) throws JiBXException {
        mctx.pushObject(obj);
        // Writes only Code, the counterpart of the attribute read in unmarshalAttr_1_0.
        mctx.attribute(0, "Code", obj.code);
        mctx.popObject();
    }

    public static void JiBX_OTA_AirLowFareSearchRQ10a_binding_marshal_1_0(Service obj, MarshallingContext mctx) throws JiBXException {
        mctx.pushObject(obj);
        List list = obj.selections;
        // A null list writes nothing, and unmarshal_1_0 reads that absence back as null; an empty
        // list is still passed to the adapter.
        if (list != null) {
            JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_OTA_AirLowFareSearchRQ10a_binding_marshal_1_33(list, mctx);
        }
        mctx.popObject();
    }

    public static boolean JiBX_OTA_AirLowFareSearchRQ10a_binding_attrTest_1_0(UnmarshallingContext ictx) throws JiBXException {
        // Lets a caller check for Code before calling unmarshalAttr_1_0, which reads that
        // attribute as required.
        return ictx.hasAttribute(null, "Code");
    }

    public static boolean JiBX_OTA_AirLowFareSearchRQ10a_binding_test_1_0(UnmarshallingContext ictx) throws JiBXException {
        // Runs the same adapter test that unmarshal_1_0 uses to decide whether selections are
        // present.
        return JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_OTA_AirLowFareSearchRQ10a_binding_test_1_18(ictx);
    }

    public static Service JiBX_AirAdditionalInfoRS10a_binding_unmarshalAttr_1_0(Service obj, UnmarshallingContext ictx) throws JiBXException {
        ictx.pushTrackedObject(obj);
        obj.code = ictx.attributeText(null, "Code");
        // PerPassenger is required and must parse as an XML boolean, while Mandatory is optional
        // and falls back to false when absent.
        obj.perPassenger = ictx.attributeBoolean(null, "PerPassenger");
        obj.isMandatory = ictx.attributeBoolean(null, "Mandatory", false);
        ictx.popObject();
        return obj;
    }

    public static Service JiBX_AirAdditionalInfoRS10a_binding_unmarshal_1_0(Service obj, UnmarshallingContext ictx) throws JiBXException {
        ictx.pushObject(obj);
        // The Name element is required here, because parsePastStartTag throws JiBXException when
        // the parser is not at Name. Name must therefore come before the eligibility entries.
        ictx.parsePastStartTag("http://www.opentravel.org/OTA/2003/05", "Name");
        obj.name = ictx.parseContentText();
        ictx.parsePastCurrentEndTag("http://www.opentravel.org/OTA/2003/05", "Name");
        // The eligibility list is read without a presence test, so whatever the adapter returns
        // replaces the field even when no entries follow Name.
        obj.listEligibilities = JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_AirAdditionalInfoRS10a_binding_unmarshal_1_141(JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_2(obj.listEligibilities, ictx), ictx);
        ictx.popObject();
        return obj;
    }

    public static void JiBX_AirAdditionalInfoRS10a_binding_marshalAttr_1_0(Service obj, MarshallingContext mctx) throws JiBXException {
        mctx.pushObject(obj);
        mctx.attribute(0, "Code", obj.code);
        mctx.attribute(0, "PerPassenger", Utility.serializeBoolean(obj.perPassenger));
        // Mandatory is written only when true; reading defaults it to false, so a false value
        // round-trips as an absent attribute.
        if (obj.isMandatory)
            mctx.attribute(0, "Mandatory", Utility.serializeBoolean(obj.isMandatory));
        mctx.popObject();
    }

    public static void JiBX_AirAdditionalInfoRS10a_binding_marshal_1_0(Service obj, MarshallingContext mctx) throws JiBXException {
        mctx.pushObject(obj);
        // Writes Name in namespace index 3 and declares that index with an empty prefix on the
        // element itself, making it the default namespace there. The text of name follows, then
        // the end tag.
        mctx.startTagNamespaces(3, "Name", new int[] { 3 }, new String[] { "" }).closeStartContent().content(obj.name).endTag(3, "Name");
        JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_AirAdditionalInfoRS10a_binding_marshal_1_152(obj.listEligibilities, mctx);
        mctx.popObject();
    }

    public static Service JiBX_OTA_Common_unmarshal_1_0(Service obj, UnmarshallingContext ictx) throws JiBXException {
        ictx.pushObject(obj);
        // Follows the same present-or-null pattern as the AirLowFareSearchRQ10a unmarshal routine,
        // but with the common binding's test_1_170 and unmarshal_1_174.
        if (!(JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_OTA_Common_test_1_170(ictx))) {
            obj.selections = null;
        } else {
            obj.selections = JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_OTA_Common_unmarshal_1_174(JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_2(obj.selections, ictx), ictx);
        }
        ictx.popObject();
        return obj;
    }

    public static void JiBX_OTA_Common_marshal_1_0(Service obj, MarshallingContext mctx) throws JiBXException {
        mctx.pushObject(obj);
        List list = obj.selections;
        // A null list writes nothing, which matches the null that JiBX_OTA_Common_unmarshal_1_0
        // stores when its test fails.
        if (list != null) {
            JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_OTA_Common_marshal_1_183(list, mctx);
        }
        mctx.popObject();
    }

    public static boolean JiBX_OTA_Common_test_1_0(UnmarshallingContext ictx) throws JiBXException {
        // Runs the same test_1_170 check that JiBX_OTA_Common_unmarshal_1_0 uses.
        return JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_OTA_Common_test_1_170(ictx);
    }
}
