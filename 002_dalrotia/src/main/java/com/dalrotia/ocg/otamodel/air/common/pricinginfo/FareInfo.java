/*
 * Holds one fare-information block of an air pricing model and converts it to and from XML with
 * JiBX. A FareInfo carries CurrencyCode and NegotiatedFareCode attributes and three kinds of
 * children: a list of FareReference text elements, a list of FareInfo2 wrappers that each hold an
 * empty Fare element with a TotalFare attribute, and an optional TPA_Extensions with fare rules
 * and a Taxes list. FareInfo, FareInfo2 and TPA_Extensions each have read and write methods for
 * two bindings: the AirLowFareSearchRQ10a methods match elements in the OTA 2003/05 namespace, and
 * the Common methods match unqualified names. Reading runs in a fixed order: newinstance supplies
 * or reuses the object, unmarshalAttr reads attributes while the parser is on the start tag, and
 * unmarshal reads the child content. List contents go through the munge adapter class, and writing
 * repeats the same order with marshalAttr and marshal.
 */
package com.dalrotia.ocg.otamodel.air.common.pricinginfo;

import com.dalrotia.ocg.otamodel.common.FormattedTextType;
import com.dalrotia.ocg.otamodel.common.location.JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter;

import java.io.Serializable;
import java.util.ArrayList;

import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

/**
 * A mutable holder compared by value: equals and hashCode cover all five fields. The list fields
 * compare element by element in order, so two FareInfo objects with the same references in a
 * different order are unequal.
 */
public class FareInfo implements Serializable {
    /**
     * Read with the two-argument attributeText, which makes CurrencyCode required on input, and
     * written on output without a null check.
     */
    private String currencyCode;
    /**
     * Optional both ways: null when the attribute is absent on read, and omitted on write when
     * null.
     */
    private String negotiatedFareCode;
    /**
     * Stays null until set, added to or read, and the size helper reports 0 for null.
     */
    private ArrayList<FareReference> fareReferences;
    /**
     * Null when the reader finds no FareInfo content.
     */
    private ArrayList<FareInfo2> fareInfos;
    /**
     * Null when no TPA_Extensions element was present.
     */
    private TPA_Extensions tpaExtensions;
    
    // Tag: FareReference
    public static class FareReference implements Serializable {
        /**
         * The element's text content, while resBookDesigCode comes from its ResBookDesigCode
         * attribute, which the two-argument attributeText call requires on read.
         */
        private String value;
        private String resBookDesigCode;
        
        public void setValue(String value) {
            this.value = value;            
        }

        public String getValue() {
            return this.value;            
        }

        public void setResBookDesigCode(String resBookDesigCode) {
            this.resBookDesigCode = resBookDesigCode;            
        }

        public String getResBookDesigCode() {
            return this.resBookDesigCode;            
        }

        @Override
        public int hashCode() {
            // Combines the same fields equals compares, so equal objects hash alike; with both
            // fields null the result is 31*(31*1+0)+0 = 961.
            final int prime = 31;
            int result = 1;
            result = prime * result + ((resBookDesigCode == null) ? 0 : resBookDesigCode.hashCode());
            result = prime * result + ((value == null) ? 0 : value.hashCode());
            return result;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj)
                return true;
            if (obj == null)
                return false;
            // The exact-class test means an instance of a subclass never equals a FareReference,
            // even with identical fields.
            if (getClass() != obj.getClass())
                return false;
            FareReference other = (FareReference) obj;
            if (resBookDesigCode == null) {
                if (other.resBookDesigCode != null)
                    return false;
            } else if (!resBookDesigCode.equals(other.resBookDesigCode))
                return false;
            if (value == null) {
                if (other.value != null)
                    return false;
            } else if (!value.equals(other.value))
                return false;
            return true;
        }        
        
        /**
         * Returns the caller's instance unchanged, or a new one when null, so reading can fill an
         * existing object in place.
         */
        public static FareReference JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(FareReference ibvalue, UnmarshallingContext ctx) throws JiBXException
        {
            if (ibvalue == null) {
                ibvalue = new FareReference();
            }
            return ibvalue;
        }

        public static FareReference JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshalAttr_1_0(FareReference ibvalue, UnmarshallingContext ctx) throws JiBXException
        {
            // Reads only the attribute, so it has to run while the parser sits on the
            // FareReference start tag, before unmarshal collects the text.
            ctx.pushTrackedObject(ibvalue);            
            // begin property unmarshalling for ResBookDesigCode
            ibvalue.resBookDesigCode = ctx.attributeText(null, "ResBookDesigCode");
            ctx.popObject();
            return ibvalue;
        }

        public static FareReference JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshal_1_0(FareReference ibvalue, UnmarshallingContext ctx) throws JiBXException
        {
            ctx.pushObject(ibvalue);
            // Collects the element's text content into value.
            ibvalue.value = ctx.parseContentText();
            ctx.popObject();
            return ibvalue;
        }

        public static void JiBX_OTA_AirLowFareSearchRQ10a_binding_marshalAttr_1_0(FareReference ibvalue, MarshallingContext ctx) throws JiBXException
        {
            // Must run before the start tag is closed, because attributes can't follow content;
            // marshal then writes the text separately.
            ctx.pushObject(ibvalue);
            // begin property marshalling for ResBookDesigCode
            ctx.attribute(0, "ResBookDesigCode", ibvalue.resBookDesigCode);
            ctx.popObject();
        }

        public static void JiBX_OTA_AirLowFareSearchRQ10a_binding_marshal_1_0(FareReference ibvalue, MarshallingContext ctx) throws JiBXException
        {
            ctx.pushObject(ibvalue);
            ctx.content(ibvalue.value);
            ctx.popObject();
        }
    }

    // Tag: FareInfo2
    public static class FareInfo2 implements Serializable {
        /**
         * The single Fare child. A reused FareInfo2 keeps its Fare object, which newinstance then
         * fills again.
         */
        private Fare fare;
        
        public void setFare(Fare fare) {
            this.fare = fare;            
        }

        public Fare getFare() {
            return this.fare;            
        }

        @Override
        public int hashCode() {
            final int prime = 31;
            int result = 1;
            // With fare null the hash is 31*1+0 = 31.
            result = prime * result + ((fare == null) ? 0 : fare.hashCode());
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
            FareInfo2 other = (FareInfo2) obj;
            if (fare == null) {
                if (other.fare != null)
                    return false;
            } else if (!fare.equals(other.fare))
                return false;
            return true;
        }
        
        /**
         * Returns the given instance or a new one, the same reuse rule as the other newinstance
         * methods.
         */
        public static FareInfo2 JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(FareInfo2 ibvalue, UnmarshallingContext ctx) throws JiBXException
        {
            if (ibvalue == null) {
                ibvalue = new FareInfo2();
            }
            return ibvalue;
        }

        public static FareInfo2 JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshal_1_0(FareInfo2 ibvalue, UnmarshallingContext ctx) throws JiBXException
        {
            ctx.pushTrackedObject(ibvalue);            
            // Moves onto the Fare start tag so its attributes can be read before parsePastStartTag
            // leaves it. Fare has no content, so the end tag is consumed right after.
            ctx.parseToStartTag("http://www.opentravel.org/OTA/2003/05", "Fare");
            // element unmarshalling for Fare
            ibvalue.fare = Fare.JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshalAttr_1_0(Fare.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(ibvalue.fare, ctx), ctx);
            ctx.parsePastStartTag("http://www.opentravel.org/OTA/2003/05", "Fare");
            ctx.parsePastCurrentEndTag("http://www.opentravel.org/OTA/2003/05", "Fare");
            ctx.popObject();
            return ibvalue;
        }

        public static void JiBX_OTA_AirLowFareSearchRQ10a_binding_marshal_1_0(FareInfo2 ibvalue, MarshallingContext ctx) throws JiBXException
        {
            ctx.pushObject(ibvalue);
            // Declares namespace index 3 with an empty prefix on Fare itself, so Fare is written
            // in the default namespace.
            MarshallingContext context = ctx.startTagNamespaces(3, "Fare", new int[]{3}, new String[]{""});
            // Fare's marshalAttr writes TotalFare only when fare and its total are both non-null;
            // otherwise the tag gets no attribute.
            Fare.JiBX_OTA_AirLowFareSearchRQ10a_binding_marshalAttr_1_0(ibvalue.fare, ctx);
            // Closes Fare as an empty element. Any attribute has to be written before this call.
            context.closeStartEmpty();
            ctx.popObject();
        }
        
        /**
         * Same steps as the namespaced reader, but matches an unqualified Fare element.
         */
        public static FareInfo2 JiBX_OTA_Common_unmarshal_1_0(FareInfo2 ibvalue, UnmarshallingContext ctx) throws JiBXException
        {
            ctx.pushTrackedObject(ibvalue);            
            ctx.parseToStartTag(null, "Fare");
            // element unmarshalling for Fare
            ibvalue.fare = Fare.JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshalAttr_1_0(Fare.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(ibvalue.fare, ctx), ctx);
            ctx.parsePastStartTag(null, "Fare");
            ctx.parsePastCurrentEndTag(null, "Fare");
            ctx.popObject();
            return ibvalue;
        }

        public static void JiBX_OTA_Common_marshal_1_0(FareInfo2 ibvalue, MarshallingContext ctx) throws JiBXException
        {
            ctx.pushObject(ibvalue);
            // Opens Fare at index 0 and declares no namespace, unlike the namespaced writer.
            MarshallingContext context = ctx.startTagAttributes(0, "Fare");
            Fare.JiBX_OTA_AirLowFareSearchRQ10a_binding_marshalAttr_1_0(ibvalue.fare, ctx);
            context.closeStartEmpty();
            ctx.popObject();
        }
    }

    //tpa_extensions
    public static class TPA_Extensions implements Serializable {
        /**
         * Each of the two children is optional and set to null on read when its element is absent.
         */
        private FormattedTextType fareRules;
        /**
         * Created on the first addTax call, if it wasn't set by reading.
         */
        private ArrayList<AirTax> taxes;
        
        public void setFareRules(FormattedTextType fareRules) {
            this.fareRules = fareRules;
        }

        public FormattedTextType getFareRules() {
           return this.fareRules;            
        }
        
        /**
         * Returns 0 for a missing list, so callers can loop from 0 to this size without a null
         * check.
         */
        public int getTaxSize() {
            return (this.taxes==null) ? 0 : this.taxes.size();            
        }
        
        /**
         * A missing list throws the same IndexOutOfBoundsException an empty list would, so index 0
         * on a fresh object fails either way.
         */
        public AirTax getTaxAt(int index) {
            if( this.taxes==null )
                throw new IndexOutOfBoundsException();
            return this.taxes.get(index);            
        }
        
        /**
         * Creates the list if needed, appends a blank AirTax and returns it for the caller to
         * fill. Two calls on a fresh object give size 2, at indices 0 and 1.
         */
        public AirTax addTax() {
            if( this.taxes == null )
                this.taxes = new ArrayList<AirTax>();
            AirTax newelt = new AirTax();
            if( this.taxes.add(newelt) )
                return newelt;
            return null;            
        }

        /**
         * Later elements shift down: removing index 0 from [a, b] returns a and leaves [b].
         */
        public AirTax removeAirTaxAt(int index) {
            if( this.taxes==null )
                throw new IndexOutOfBoundsException();
            return this.taxes.remove(index);
            
        }
        
        @Override
        public int hashCode() {
            final int prime = 31;
            int result = 1;
            // A null field contributes 0. The list hash depends on element order, matching the
            // ordered list equality below.
            result = prime * result + ((fareRules == null) ? 0 : fareRules.hashCode());
            result = prime * result + ((taxes == null) ? 0 : taxes.hashCode());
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
            TPA_Extensions other = (TPA_Extensions) obj;
            if (fareRules == null) {
                if (other.fareRules != null)
                    return false;
            } else if (!fareRules.equals(other.fareRules))
                return false;
            if (taxes == null) {
                if (other.taxes != null)
                    return false;
            } else if (!taxes.equals(other.taxes))
                return false;
            return true;
        }        
        
        /**
         * Supplies the caller's instance or a new one.
         */
        public static TPA_Extensions JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(TPA_Extensions ibvalue, UnmarshallingContext ctx) throws JiBXException
        {
            if (ibvalue == null) {
                ibvalue = new TPA_Extensions();
            }
            return ibvalue;
        }

        public static TPA_Extensions JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshal_1_0(TPA_Extensions ibvalue, UnmarshallingContext ctx) throws JiBXException
        {
            ctx.pushTrackedObject(ibvalue);            
            // FareRules is read only when isAt finds it at the parser's current position. The
            // check comes before Taxes, so FareRules has to precede Taxes in the input.
            if(ctx.isAt("http://www.opentravel.org/OTA/2003/05", "FareRules")) {
                ctx.parseToStartTag("http://www.opentravel.org/OTA/2003/05", "FareRules");
                // element unmarshalling for FareRules
                ibvalue.fareRules = FormattedTextType.JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshalAttr_1_0(FormattedTextType.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(ibvalue.fareRules, ctx), ctx);
                ctx.parsePastStartTag("http://www.opentravel.org/OTA/2003/05", "FareRules");
                // Content is read only after the parser moves past the start tag, whose attributes
                // were taken just before.
                ibvalue.fareRules = FormattedTextType.JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshal_1_0(ibvalue.fareRules, ctx);
                ctx.parsePastCurrentEndTag("http://www.opentravel.org/OTA/2003/05", "FareRules");
            } else {
                // Clearing the field drops a value a reused instance may still hold from an
                // earlier read.
                ibvalue.fareRules = (FormattedTextType)null;
            }
            
            if(ctx.isAt("http://www.opentravel.org/OTA/2003/05", "Taxes")) {
                // No attributes are read from Taxes, so the parser moves straight past its start
                // tag and the adapter fills the list from the child elements.
                ctx.parsePastStartTag("http://www.opentravel.org/OTA/2003/05", "Taxes");
                // begin element unmarshalling for Taxes
                ibvalue.taxes = JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshal_1_17(JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(ibvalue.taxes, ctx), ctx);
                ctx.parsePastCurrentEndTag("http://www.opentravel.org/OTA/2003/05", "Taxes");
            } else {
                // Clears a list left over in a reused instance.
                ibvalue.taxes = (ArrayList<AirTax>)null;
            }
            
            ctx.popObject();
            return ibvalue;
        }

        public static void JiBX_OTA_AirLowFareSearchRQ10a_binding_marshal_1_0(TPA_Extensions ibvalue, MarshallingContext ctx) throws JiBXException
        {
            ctx.pushObject(ibvalue);
            // Written only when set, so a null fareRules leaves no element, just as a missing
            // element reads back as null.
            if(ibvalue.fareRules != null)
            {
                FormattedTextType ibval1 = ibvalue.fareRules;
                // Attributes go between startTagAttributes and closeStartContent; the formatted
                // text follows as element content.
                ctx.startTagAttributes(3, "FareRules");
                FormattedTextType.JiBX_OTA_AirLowFareSearchRQ10a_binding_marshalAttr_1_0(ibval1, ctx);
                ctx.closeStartContent();
                // begin element for FareRules
                FormattedTextType.JiBX_OTA_AirLowFareSearchRQ10a_binding_marshal_1_0(ibval1, ctx);
                ctx.endTag(3, "FareRules");
            }
            
            if(ibvalue.taxes != null)
            {
                ArrayList ibval1 = ibvalue.taxes;
                // startTag writes a finished start tag without attributes; the adapter then writes
                // each tax element inside Taxes.
                ctx.startTag(3, "Taxes");
                // begin element for Taxes
                JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_OTA_AirLowFareSearchRQ10a_binding_marshal_1_23(ibval1, ctx);
                ctx.endTag(3, "Taxes");
            }
            
            ctx.popObject();
        }
        
        /**
         * Unqualified counterpart of the namespaced reader. FareRules attributes still go through
         * the RQ10a attribute reader, while its content uses the Common reader.
         */
        public static TPA_Extensions JiBX_OTA_Common_unmarshal_1_0(TPA_Extensions ibvalue, UnmarshallingContext ctx) throws JiBXException
        {
            ctx.pushTrackedObject(ibvalue);            
            if(ctx.isAt(null, "FareRules")) {
                ctx.parseToStartTag(null, "FareRules");
                // element unmarshalling for FareRules
                ibvalue.fareRules = FormattedTextType.JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshalAttr_1_0(FormattedTextType.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(ibvalue.fareRules, ctx), ctx);
                ctx.parsePastStartTag(null, "FareRules");
                ibvalue.fareRules = FormattedTextType.JiBX_OTA_Common_unmarshal_1_0(ibvalue.fareRules, ctx);
                ctx.parsePastCurrentEndTag(null, "FareRules");
            } else {
                ibvalue.fareRules = (FormattedTextType)null;
            }
            
            if(ctx.isAt(null, "Taxes")) {
                // Same wrapper handling as the namespaced variant, matching an unqualified Taxes
                // element.
                ctx.parsePastStartTag(null, "Taxes");
                // begin element unmarshalling for Taxes
                ibvalue.taxes = JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshal_1_17(JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(ibvalue.taxes, ctx), ctx);
                ctx.parsePastCurrentEndTag(null, "Taxes");
            } else {
                ibvalue.taxes = (ArrayList<AirTax>)null;
            }
            
            ctx.popObject();
            return ibvalue;
        }

        public static void JiBX_OTA_Common_marshal_1_0(TPA_Extensions ibvalue, MarshallingContext ctx) throws JiBXException
        {
            ctx.pushObject(ibvalue);
            if(ibvalue.fareRules != null)
            {
                FormattedTextType ibval1 = ibvalue.fareRules;
                // Index 0 writes FareRules without a namespace, to match the unqualified read.
                ctx.startTagAttributes(0, "FareRules");
                FormattedTextType.JiBX_OTA_AirLowFareSearchRQ10a_binding_marshalAttr_1_0(ibval1, ctx);
                ctx.closeStartContent();
                // begin element for FareRules
                FormattedTextType.JiBX_OTA_Common_marshal_1_0(ibval1, ctx);
                ctx.endTag(0, "FareRules");
            }
            
            if(ibvalue.taxes != null)
            {
                ArrayList ibval1 = ibvalue.taxes;
                // Wraps the adapter's tax output in an unqualified Taxes element.
                ctx.startTag(0, "Taxes");
                // begin element for Taxes
                JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_OTA_AirLowFareSearchRQ10a_binding_marshal_1_23(ibval1, ctx);
                ctx.endTag(0, "Taxes");
            }
            
            ctx.popObject();
        }
    }
    
    //Fare
    public static class Fare implements Serializable {        
        /**
         * Null when TotalFare is absent. Float gives single precision, so a total such as 125.50
         * is held as 125.5f.
         */
        private Float totalFare;

        public void setTotalFare(Float totalFare) {
            this.totalFare = totalFare;            
        }

        public Float getTotalFare() {
            return this.totalFare;            
        }

        @Override
        public int hashCode() {
            final int prime = 31;
            int result = 1;
            // Float.hashCode hashes the bit pattern, so a null total gives 31.
            result = prime * result + ((totalFare == null) ? 0 : totalFare.hashCode());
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
            Fare other = (Fare) obj;
            // Float.equals compares bit patterns: NaN equals NaN, while 0.0f and -0.0f are
            // unequal.
            if (totalFare == null) {
                if (other.totalFare != null)
                    return false;
            } else if (!totalFare.equals(other.totalFare))
                return false;
            return true;
        }        
        
        public static Fare JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(Fare ibvalue, UnmarshallingContext ctx) throws JiBXException
        {
            if (ibvalue == null) {
                ibvalue = new Fare();
            }
            return ibvalue;
        }

        public static Fare JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshalAttr_1_0(Fare ibvalue, UnmarshallingContext ctx) throws JiBXException
        {
            // TotalFare is optional: the three-argument attributeText returns its null default
            // when the attribute is missing.
            ctx.pushTrackedObject(ibvalue);            
            // begin property unmarshalling for TotalFare
            String attrval = ctx.attributeText(null, "TotalFare", null);
            // new Float parses the text, so a non-numeric value throws NumberFormatException
            // rather than JiBXException; "125.50" becomes 125.5f.
            ibvalue.totalFare = attrval == null? null: new Float(attrval);
            ctx.popObject();
            return ibvalue;
        }
        
        public static void JiBX_OTA_AirLowFareSearchRQ10a_binding_marshalAttr_1_0(Fare ibvalue, MarshallingContext ctx) throws JiBXException
        {
            ctx.pushObject(ibvalue);
            // begin property marshalling for TotalFare
            if(ibvalue != null && ibvalue.totalFare != null)
            {
                // Float.toString renders the value, so 125.5f is written as "125.5", not the
                // "125.50" that was read.
                ctx.attribute(0, "TotalFare", ibvalue.totalFare.toString());
            }
            ctx.popObject();
        }
    }
    
    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;        
    }

    public String getCurrencyCode() {
        return this.currencyCode;        
    }

    public void setFareReferences(ArrayList<FareReference> fareReferences) {
        this.fareReferences = fareReferences;        
    }

    /**
     * Returns the stored list itself, which may be null; changes to it show up in this object.
     */
    public ArrayList<FareReference> getFareReferences() {
        return this.fareReferences;        
    }
    
    /**
     * Returns 0 for a missing list.
     */
    public int getFareReferencesSize() {
        return (this.fareReferences==null) ? 0 : this.fareReferences.size();            
    }
    
    /**
     * A missing list throws IndexOutOfBoundsException, like an out-of-range index.
     */
    public FareReference getFareReferenceAt(int index) {
        if( this.fareReferences==null )
            throw new IndexOutOfBoundsException();
        return this.fareReferences.get(index);            
    }
    
    /**
     * Creates the list on first use, then appends an empty FareReference and returns it for the
     * caller to fill.
     */
    public FareReference addFareReference() {
        if( this.fareReferences == null )
            this.fareReferences = new ArrayList<FareReference>();
        FareReference newelt = new FareReference();
        if( this.fareReferences.add(newelt) )
            return newelt;
        return null;            
    }

    /**
     * Removes and returns the element, shifting later ones down by one.
     */
    public FareReference removeFareReference(int index) {
        if( this.fareReferences==null )
            throw new IndexOutOfBoundsException();
        return this.fareReferences.remove(index);
        
    }
    
    public void setFareInfos(ArrayList<FareInfo2> fareInfos) {
        // Stores the caller's list without copying it, so later changes made through either
        // reference are shared.
        this.fareInfos = fareInfos;        
    }

    public ArrayList<FareInfo2> getFareInfos() {
        return this.fareInfos;        
    }
    
    public int getFareInfosSize() {
        return (this.fareInfos==null) ? 0 : this.fareInfos.size();            
    }
    
    /**
     * A missing list throws rather than returning null.
     */
    public FareInfo2 getFareInfoAt(int index) {
        if( this.fareInfos==null )
            throw new IndexOutOfBoundsException();
        return this.fareInfos.get(index);            
    }
    
    /**
     * Creates the list on first use and returns the appended FareInfo2, whose fare starts as null.
     */
    public FareInfo2 addFareInfo() {
        if( this.fareInfos == null )
            this.fareInfos = new ArrayList<FareInfo2>();
        FareInfo2 newelt = new FareInfo2();
        if( this.fareInfos.add(newelt) )
            return newelt;
        return null;            
    }

    /**
     * Same removal rule as removeFareReference.
     */
    public FareInfo2 removeFareInfo(int index) {
        if( this.fareInfos==null )
            throw new IndexOutOfBoundsException();
        return this.fareInfos.remove(index);
        
    }
    
    public void setTpaExtensions(TPA_Extensions tpaExtensions) {
        this.tpaExtensions = tpaExtensions;        
    }

    public TPA_Extensions getTpaExtensions() {
        return this.tpaExtensions;        
    }

    public void setNegotiatedFareCode(String negotiatedFareCode) {
        this.negotiatedFareCode = negotiatedFareCode;
    }
    
    public String getNegotiatedFareCode() {
        return this.negotiatedFareCode;
    }

    
    @Override
    public int hashCode() {
        // With all five fields null the hash is 31 to the fifth power, 28629151; each non-null
        // field adds its own hash at that step.
        final int prime = 31;
        int result = 1;
        result = prime * result + ((currencyCode == null) ? 0 : currencyCode.hashCode());
        result = prime * result + ((fareInfos == null) ? 0 : fareInfos.hashCode());
        result = prime * result + ((fareReferences == null) ? 0 : fareReferences.hashCode());
        result = prime * result + ((negotiatedFareCode == null) ? 0 : negotiatedFareCode.hashCode());
        result = prime * result + ((tpaExtensions == null) ? 0 : tpaExtensions.hashCode());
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
        FareInfo other = (FareInfo) obj;
        if (currencyCode == null) {
            if (other.currencyCode != null)
                return false;
        } else if (!currencyCode.equals(other.currencyCode))
            return false;
        if (fareInfos == null) {
            if (other.fareInfos != null)
                return false;
        } else if (!fareInfos.equals(other.fareInfos))
            return false;
        if (fareReferences == null) {
            if (other.fareReferences != null)
                return false;
        } else if (!fareReferences.equals(other.fareReferences))
            return false;
        if (negotiatedFareCode == null) {
            if (other.negotiatedFareCode != null)
                return false;
        } else if (!negotiatedFareCode.equals(other.negotiatedFareCode))
            return false;
        if (tpaExtensions == null) {
            if (other.tpaExtensions != null)
                return false;
        } else if (!tpaExtensions.equals(other.tpaExtensions))
            return false;
        return true;
    }

    /**
     * Returns the given FareInfo, or a new one when null.
     */
    public static FareInfo JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(FareInfo ibvalue, UnmarshallingContext ctx) throws JiBXException
    {
        if (ibvalue == null) {
            ibvalue = new FareInfo();
        }
        return ibvalue;
    }

    public static FareInfo JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshalAttr_1_0(FareInfo ibvalue, UnmarshallingContext ctx) throws JiBXException
    {
        // CurrencyCode is required, so the two-argument form throws JiBXException when it is
        // absent; NegotiatedFareCode uses a null default and is optional.
        ctx.pushTrackedObject(ibvalue);            
        // begin property unmarshalling for CurrencyCode
        ibvalue.currencyCode = ctx.attributeText(null, "CurrencyCode");
        // begin property unmarshalling for NegotiatedFareCode
        ibvalue.negotiatedFareCode = ctx.attributeText(null, "NegotiatedFareCode", null);
        ctx.popObject();
        return ibvalue;
    }

    public static FareInfo JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshal_1_0(FareInfo ibvalue, UnmarshallingContext ctx) throws JiBXException
    {
        // Children are read in a fixed sequence, references, then fare infos, then extensions, and
        // each step looks only at the parser's current position.
        ctx.pushObject(ibvalue);
        // The reference list is always handed to the adapter, which receives the current list
        // through its newinstance call.
        ibvalue.fareReferences = JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshal_1_13(JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(ibvalue.fareReferences, ctx), ctx);
        
        // The adapter's test decides whether FareInfo content follows. When it says no, the field
        // is set to null, clearing any list from an earlier read.
        ibvalue.fareInfos = (!JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_OTA_AirLowFareSearchRQ10a_binding_test_1_13(ctx)
                                        ? null
                                        : JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshal_1_14(JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(ibvalue.fareInfos, ctx), ctx));
        
        if(ctx.isAt("http://www.opentravel.org/OTA/2003/05", "TPA_Extensions")) {
            // The parser passes the TPA_Extensions start tag without reading attributes, so that
            // element carries none in this model.
            ctx.parsePastStartTag("http://www.opentravel.org/OTA/2003/05", "TPA_Extensions");
            // element unmarshalling for TPA_Extensions
            ibvalue.tpaExtensions = TPA_Extensions.JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshal_1_0(TPA_Extensions.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(ibvalue.tpaExtensions, ctx), ctx);
            ctx.parsePastCurrentEndTag("http://www.opentravel.org/OTA/2003/05", "TPA_Extensions");
        } else {
            // Clears extensions left in a reused instance.
            ibvalue.tpaExtensions = (TPA_Extensions)null;
        }
        
        ctx.popObject();
        return ibvalue;
    }

    public static void JiBX_OTA_AirLowFareSearchRQ10a_binding_marshalAttr_1_0(FareInfo ibvalue, MarshallingContext ctx) throws JiBXException
    {
        // The context returned by the CurrencyCode write is reused for the next attribute.
        ctx.pushObject(ibvalue);
        // begin property marshalling for CurrencyCode
        MarshallingContext context = ctx.attribute(0, "CurrencyCode", ibvalue.currencyCode);
        // begin property marshalling for NegotiatedFareCode
        if(ibvalue.negotiatedFareCode != null)
        {
            // Written only when non-null, matching the null default used on read.
            context.attribute(0, "NegotiatedFareCode", ibvalue.negotiatedFareCode);
        }
        ctx.popObject();
    }

    public static void JiBX_OTA_AirLowFareSearchRQ10a_binding_marshal_1_0(FareInfo ibvalue, MarshallingContext ctx) throws JiBXException
    {
        // Writes children in the same order the reader expects them.
        ctx.pushObject(ibvalue);
        JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_OTA_AirLowFareSearchRQ10a_binding_marshal_1_26(ibvalue.fareReferences, ctx);
        
        ArrayList fareInfos = ibvalue.fareInfos;
        // A null list writes no FareInfo content at all.
        if(fareInfos != null)
        {
            JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_OTA_AirLowFareSearchRQ10a_binding_marshal_1_27(fareInfos, ctx);
        }
        
        if(ibvalue.tpaExtensions != null)
        {
            TPA_Extensions ibval1 = ibvalue.tpaExtensions;
            // Opens the TPA_Extensions wrapper here; the nested writer emits only its FareRules
            // and Taxes children.
            ctx.startTag(3, "TPA_Extensions");
            // begin element for TPA_Extensions
            TPA_Extensions.JiBX_OTA_AirLowFareSearchRQ10a_binding_marshal_1_0(ibval1, ctx);
            ctx.endTag(3, "TPA_Extensions");
        }
        
        ctx.popObject();
    }

    /**
     * Unqualified counterpart of the namespaced reader. It uses the Common adapter methods for
     * both lists and the Common extensions reader.
     */
    public static FareInfo JiBX_OTA_Common_unmarshal_1_0(FareInfo ibvalue, UnmarshallingContext ctx) throws JiBXException
    {
        ctx.pushObject(ibvalue);
        ibvalue.fareReferences = JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_OTA_Common_unmarshal_1_166(JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(ibvalue.fareReferences, ctx), ctx);
        
        ibvalue.fareInfos = (!JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_OTA_Common_test_1_166(ctx)
                                        ? null
                                        : JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_OTA_Common_unmarshal_1_167(JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(ibvalue.fareInfos, ctx), ctx));
        
        if(ctx.isAt(null, "TPA_Extensions")) {
            // Same optional handling as the namespaced reader, matching an unqualified
            // TPA_Extensions element.
            ctx.parsePastStartTag(null, "TPA_Extensions");
            // element unmarshalling for TPA_Extensions
            ibvalue.tpaExtensions = TPA_Extensions.JiBX_OTA_Common_unmarshal_1_0(TPA_Extensions.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(ibvalue.tpaExtensions, ctx), ctx);
            ctx.parsePastCurrentEndTag(null, "TPA_Extensions");
        } else {
            // Clears extensions on a reused instance when the element is absent.
            ibvalue.tpaExtensions = (TPA_Extensions)null;
        }
        
        ctx.popObject();
        return ibvalue;
    }

    public static void JiBX_OTA_Common_marshal_1_0(FareInfo ibvalue, MarshallingContext ctx) throws JiBXException
    {
        ctx.pushObject(ibvalue);
        // Writes the references through the Common adapter method, keeping the same child order as
        // the reader.
        JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_OTA_Common_marshal_1_176(ibvalue.fareReferences, ctx);
        
        ArrayList fareInfos = ibvalue.fareInfos;
        if(fareInfos != null)
        {
            JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_OTA_Common_marshal_1_177(fareInfos, ctx);
        }
        
        if(ibvalue.tpaExtensions != null)
        {
            TPA_Extensions ibval1 = ibvalue.tpaExtensions;
            // Index 0 writes TPA_Extensions without a namespace, to match the unqualified read.
            ctx.startTag(0, "TPA_Extensions");
            // begin element for TPA_Extensions
            TPA_Extensions.JiBX_OTA_Common_marshal_1_0(ibval1, ctx);
            ctx.endTag(0, "TPA_Extensions");
        }
        
        ctx.popObject();
    }
}
