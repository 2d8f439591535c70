/*
 * Holds one fare breakdown (a base amount, lists of taxes and fees, a total amount, an extension
 * block and three negotiated-fare and ticket attributes) and converts it to and from XML with
 * JiBX. Application code uses the plain accessors and the AirTax and AirFee list helpers; the JiBX
 * runtime uses the static methods, grouped by binding into attribute tests, attribute readers and
 * writers, element tests, and paired content readers and writers. Each content reader pushes the
 * Fare on the context, consumes child elements in the fixed order BaseFare, Taxes, Fees,
 * TotalFare, then pops it; the writers emit the same order. The bindings differ in namespace and
 * in whether BaseFare or TotalFare is required.
 */
package com.dalrotia.ocg.otamodel.air.common.pricinginfo;

import com.dalrotia.ocg.otamodel.common.TPA_Extension;
import com.dalrotia.ocg.otamodel.common.location.JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter;
import com.dalrotia.ocg.otamodel.common.payment.CurrencyAmount;

import java.io.Serializable;
import java.util.ArrayList;

import org.jibx.runtime.JiBXException;
import org.jibx.runtime.Utility;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

public class Fare implements Serializable {

    private CurrencyAmount baseFare;

    /**
     * Raw list whose elements are cast to AirTax on read; null means no Taxes element, which is
     * kept distinct from an empty list by equals and by the writers.
     */
    private ArrayList taxes;

    /**
     * Raw list of AirFee, with the same null-versus-empty rule as taxes: a null list writes no
     * Fees element, while an empty one writes an empty Fees wrapper.
     */
    private ArrayList fees;

    private CurrencyAmount totalFare;

    private TPA_Extension tpaExtension;

    /**
     * Primitive flag, so it reads false until set; the attribute reader also restores false when
     * the NegotiatedFare attribute is absent.
     */
    private boolean negotiatedFare;

    private String negotiatedFareCode;

    private String ticketDesignatorCode;


    public Fare() {
        super();
    }

    public CurrencyAmount getBaseFare() {
        return baseFare;
    }

    public void setBaseFare(CurrencyAmount baseFare) {
        this.baseFare = baseFare;
    }
    
    /**
     * size of the property airTax
     *
     */
    public int getAirTaxSize(){
       // A null list and an empty list both report 0 here, even though equals and the XML writers
       // treat them differently.
       if(taxes==null) return 0; 
       else return taxes.size();
    }

    /**
     * return getting AirTax element at index
     * @return @throws IndexOutOfBoundsException
     */
    public AirTax getAirTaxAt(int index){
       // A list that was never created is treated as having no valid index, so callers see the
       // same exception type as for an out-of-range index on a real list.
       if(taxes==null) throw new IndexOutOfBoundsException();
       return (AirTax) taxes.get(index);
    }

    public AirTax addAirTax(){
       // The list is created on first use, so a Fare that never had a tax added keeps taxes null
       // and writes no Taxes element.
       if(taxes==null) taxes=new ArrayList();
           // The new AirTax is appended empty and handed back, so the caller fills it in place and
           // the list sees the changes.
           AirTax result=new AirTax();         
       if(taxes.add(result)){
              return result;
       }else{
          return null;
       }
    }

    /**
     * remove AirTax element at index
     * @return AirTax @throws IndexOutOfBoundsException
     */
    public AirTax removeAirTaxAt(int index){
      if(taxes==null) throw new IndexOutOfBoundsException();
      // ArrayList.remove shifts later elements down by one, so after removing index 0 from three
      // taxes the former index 2 is now at index 1.
      return (AirTax) taxes.remove(index);
    }

    /**
     * size of the property airFee
     *
     */
    public int getAirFeeSize(){
        if(fees==null) return 0; 
        
        else return fees.size();
    }

    /**
     * return getting AirFee element at index
     * @return @throws IndexOutOfBoundsException
     */
    public AirFee getAirFeeAt(int index){
       if(fees==null) throw new IndexOutOfBoundsException();
       return (AirFee) fees.get(index);
    }

    public AirFee addAirFee(){
       // Same lazy creation as for taxes; the returned AirFee is already in the list and is filled
       // in by the caller.
       if(fees==null) fees=new ArrayList();
           AirFee result=new AirFee();         
       if(fees.add(result)){
              return result;
       }else{
          return null;
       }
    }
    
    public void addAirFee(AirFee fee){
        // The list is created before the null check, so addAirFee(null) on a Fare with no fees
        // turns fees from null into an empty list, and the writers then emit an empty Fees
        // element.
        if (fees == null) fees=new ArrayList();
        if (fee != null) fees.add(fee);
    }

    /**
     * remove AirFee element at index
     * @return AirFee @throws IndexOutOfBoundsException
     */
    public AirFee removeAirFeeAt(int index){
      if(fees==null) throw new IndexOutOfBoundsException();
      // Throws IndexOutOfBoundsException both for a list never created and for an index outside 0
      // to size minus one.
      return (AirFee) fees.remove(index);
    }

    public CurrencyAmount getTotalFare() {
        return totalFare;
    }

    public void setTotalFare(CurrencyAmount totalFare) {
        this.totalFare = totalFare;
    }
    public TPA_Extension getTpaExtension() {
        return tpaExtension;
    }

    public void setTpaExtension(TPA_Extension tpaExtension) {
        this.tpaExtension = tpaExtension;
    }
    public boolean isNegotiatedFare() {
        return negotiatedFare;
    }

    public void setNegotiatedFare(boolean negotiatedFare) {
        this.negotiatedFare = negotiatedFare;
    }

    public String getNegotiatedFareCode() {
        return negotiatedFareCode;
    }

    public void setNegotiatedFareCode(String negotiatedFareCode) {
        this.negotiatedFareCode = negotiatedFareCode;
    }


    public String getTicketDesignatorCode() {
        return ticketDesignatorCode;
    }

    public void setTicketDesignatorCode(String ticketDesignatorCode) {
        this.ticketDesignatorCode = ticketDesignatorCode;
    }

    /* (non-Javadoc)
     * @see java.lang.Object#hashCode()
     */
    public int hashCode() {
        // Each field in turn folds into the running value as 31 times the previous result plus the
        // field hash, with null counting as 0 and int overflow simply wrapping.
        final int PRIME = 31;
        int result = 1;
        result = PRIME * result + ((baseFare == null) ? 0 : baseFare.hashCode());
        result = PRIME * result + ((fees == null) ? 0 : fees.hashCode());
        // The constants 1231 and 1237 are the hash values Boolean uses for true and false; with
        // all references null and the flag false the result is 1, then 31, 961 and 29791 plus
        // 1237, which is 31028.
        result = PRIME * result + (negotiatedFare ? 1231 : 1237);
        result = PRIME * result
                + ((negotiatedFareCode == null) ? 0 : negotiatedFareCode.hashCode());
        result = PRIME * result + ((taxes == null) ? 0 : taxes.hashCode());
        result = PRIME * result
                + ((ticketDesignatorCode == null) ? 0 : ticketDesignatorCode.hashCode());
        result = PRIME * result + ((totalFare == null) ? 0 : totalFare.hashCode());
        // The same eight fields feed both this method and equals, so two Fares that compare equal
        // always get the same hash.
        result = PRIME * result + ((tpaExtension == null) ? 0 : tpaExtension.hashCode());
        return result;
    }

    /* (non-Javadoc)
     * @see java.lang.Object#equals(java.lang.Object)
     */
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null) return false;
        // Comparing exact classes rather than using instanceof means a subclass instance never
        // equals a plain Fare, which keeps the relation symmetric.
        if (getClass() != obj.getClass()) return false;
        final Fare other = (Fare) obj;
        if (baseFare == null) {
            if (other.baseFare != null) return false;
        } else if (!baseFare.equals(other.baseFare)) return false;
        if (fees == null) {
            // ArrayList.equals compares element by element in order, so two fee lists holding the
            // same fees in a different order are unequal, and null is unequal to an empty list.
            if (other.fees != null) return false;
        } else if (!fees.equals(other.fees)) return false;
        if (negotiatedFare != other.negotiatedFare) return false;
        if (negotiatedFareCode == null) {
            if (other.negotiatedFareCode != null) return false;
        } else if (!negotiatedFareCode.equals(other.negotiatedFareCode)) return false;
        if (taxes == null) {
            if (other.taxes != null) return false;
        } else if (!taxes.equals(other.taxes)) return false;
        if (ticketDesignatorCode == null) {
            if (other.ticketDesignatorCode != null) return false;
        } else if (!ticketDesignatorCode.equals(other.ticketDesignatorCode)) return false;
        if (totalFare == null) {
            if (other.totalFare != null) return false;
        } else if (!totalFare.equals(other.totalFare)) return false;
        if (tpaExtension == null) {
            if (other.tpaExtension != null) return false;
        } else if (!tpaExtension.equals(other.tpaExtension)) return false;
        return true;
    }

    /* ------------------------------------------------------------------ */
    /* Begin JiBX generated Code                                          */
    /* ------------------------------------------------------------------ */
    /** Deserialization support. */
    public static final String JiBX_bindingList = "|com.dalrotia.ocg.otamodel.common.location"
            + ".JiBX_OTA_AirLowFareSearchRQ10a_bindingFactory"
            + "|com.dalrotia.ocg.otamodel.common.contact.JiBX_OTA_CommonFactory"
            + "|com.dalrotia.ocg.otamodel.common.contact.JiBX_OTA_AirBookRQ10a_bindingFactory"
            + "|com.dalrotia.ocg.otamodel.air.common.JiBX_OTA_AirPriceRQ10a_bindingFactory"
            + "|com.dalrotia.ocg.otamodel.air.lc2a.JiBX_AirAdditionalInfoRQ10a_bindingFactory"
            + "|com.dalrotia.ocg.otamodel.air.JiBX_OTA_AirBookRS10a_bindingFactory"
            + "|com.dalrotia.ocg.otamodel.air.lc2a.JiBX_AirRoutesRQ10a_bindingFactory"
            + "|com.dalrotia.ocg.otamodel.air.JiBX_OTA_AirBookRQ_bindingFactory"
            + "|com.dalrotia.ocg.otamodel.air.JiBX_OTA_AirBookRS_bindingFactory"
            + "|com.dalrotia.ocg.otamodel.air.JiBX_OTA_AirPriceRS10a_bindingFactory"
            + "|com.dalrotia.ocg.otamodel.air.JiBX_OTA_CancelRS10a_bindingFactory"
            + "|com.dalrotia.ocg.otamodel.air.JiBX_OTA_AirLowFareSearchRS_bindingFactory"
            + "|com.dalrotia.ocg.otamodel.air.lc2a.JiBX_AirAdditionalInfoRS10a_bindingFactory"
            + "|com.dalrotia.ocg.otamodel.air.JiBX_OTA_AirLowFareSearchRS10a_bindingFactory"
            + "|com.dalrotia.ocg.otamodel.air.lc2a.JiBX_AirRoutesRS10a_bindingFactory"
            + "|com.dalrotia.ocg.otamodel.air.lc2a.JiBX_OTA_CommonFactory"
            + "|com.dalrotia.ocg.otamodel.air.JiBX_OTA_CancelRQ10a_bindingFactory|";
    
    /**
     * Reports whether the current start tag carries a NegotiatedFareCode attribute with no
     * namespace, the only Fare attribute this binding handles.
     */
    public static boolean JiBX_OTA_AirLowFareSearchRQ10a_binding_attrTest_1_0(UnmarshallingContext ictx)
            throws JiBXException
    {

        return ictx.hasAttribute(null, "NegotiatedFareCode");
    }

    /* Fare Attributes */
    public static boolean JiBX_OTA_Common_attrTest_1_0(UnmarshallingContext ictx)
            throws JiBXException
    {

        // True when any one of the three Fare attributes is present, so a start tag with none of
        // them can be told apart from one that carries the Fare attribute group.
        return ictx.hasAttribute(null, "NegotiatedFare") 
        || ictx.hasAttribute(null, "NegotiatedFareCode")
        || ictx.hasAttribute(null, "TicketDesignatorCode");
    }

    /** Unmarshaling method for Fare attributes. */
    public static Fare JiBX_OTA_Common_unmarshalAttr_1_0(Fare obj, UnmarshallingContext ictx)
            throws JiBXException
    {
        // The tracked push makes obj the context's current object while its attributes are read;
        // popObject restores the previous one, so the two calls must stay paired.
        ictx.pushTrackedObject(obj);
        // Every attribute is assigned even when absent: a missing NegotiatedFare becomes false and
        // missing codes become null, which clears any values left on a reused object.
        obj.negotiatedFare = ictx.attributeBoolean(null, "NegotiatedFare", false);
        obj.negotiatedFareCode = ictx.attributeText(null, "NegotiatedFareCode", null);
        obj.ticketDesignatorCode = ictx.attributeText(null, "TicketDesignatorCode", null);
        ictx.popObject();
        return obj;
    }

    /** Unmarshaling method for the NegotiatedFareCode attribute. */
    public static Fare JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshalAttr_1_0(Fare obj,
            UnmarshallingContext ictx) throws JiBXException
    {
        ictx.pushTrackedObject(obj);
        // Only this attribute is read, so negotiatedFare and ticketDesignatorCode keep whatever
        // values obj already had.
        obj.negotiatedFareCode = ictx.attributeText(null, "NegotiatedFareCode", null);
        ictx.popObject();
        return obj;
    }

    /*com.dalrotia.ocg.otamodel.air.common.pricinginfo.Fare*/
    public static Fare JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(Fare it,
            UnmarshallingContext ictx) throws JiBXException
    {
        // Reuses the caller's instance when one is supplied, so unmarshalling into an existing
        // Fare updates it in place instead of allocating.
        if (it == null) it = new Fare();

        return it;
    }

    /** Marshaling method for Fare attributes. */
    public static void JiBX_OTA_AirLowFareSearchRQ10a_binding_marshalAttr_1_0(Fare obj,
            MarshallingContext ictx) throws JiBXException
    {
        ictx.pushObject(obj);
        // Namespace index 0 writes the attribute with no namespace, and a null code is left out
        // rather than written as an empty value.
        if (obj.negotiatedFareCode != null) ictx.attribute(0, "NegotiatedFareCode",
                obj.negotiatedFareCode);
        ictx.popObject();
    }

    /** Marshaling method for Fare attributes. */
    public static void JiBX_OTA_Common_marshalAttr_1_0(Fare obj, MarshallingContext ictx)
            throws JiBXException
    {
        ictx.pushObject(obj);
        MarshallingContext ictx_tmp = ictx;
        boolean ibool;
        ibool = obj.negotiatedFare;
        // The flag is written only when true; a false flag produces no attribute, and the reader's
        // default of false restores it.
        if( ibool )ictx_tmp = ictx_tmp.attribute(0, "NegotiatedFare", Utility.serializeBoolean(ibool));
        // Each attribute call returns the context, and the chain runs through ictx_tmp so later
        // attributes go on the same start tag.
        if( obj.negotiatedFareCode != null) ictx_tmp = ictx_tmp.attribute(0, "NegotiatedFareCode", obj.negotiatedFareCode);
        if( obj.ticketDesignatorCode != null) ictx_tmp.attribute(0, "TicketDesignatorCode", obj.ticketDesignatorCode);
        ictx.popObject();
    }

    public static boolean JiBX_OTA_AirLowFareSearchRQ10a_binding_test_1_0(UnmarshallingContext ictx)
            throws JiBXException
    {
        // Tests the four OTA-namespace child names but not TPA_Extensions, which this binding's
        // reader never consumes.
        return ictx.isAt("http://www.opentravel.org/OTA/2003/05", "BaseFare")
                || ictx.isAt("http://www.opentravel.org/OTA/2003/05", "Taxes")
                || ictx.isAt("http://www.opentravel.org/OTA/2003/05", "Fees")
                || ictx.isAt("http://www.opentravel.org/OTA/2003/05", "TotalFare");        
    }

    /* Test for Fare */
    public static boolean JiBX_OTA_Common_test_1_0(UnmarshallingContext ictx) throws JiBXException
    {
        // Unlike the no-namespace test used with JiBX_OTA_Common_unmarshal_1_1, this one also
        // accepts TPA_Extensions, matching the reader that skips those elements.
        return ictx.isAt(null, "BaseFare") || 
        ictx.isAt(null, "Taxes") || 
        ictx.isAt(null, "Fees") ||
        ictx.isAt(null, "TotalFare") ||
        ictx.isAt(null, "TPA_Extensions");
    }

    /** Unmarshaling method for Fare. */
    public static Fare JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshal_1_0(Fare obj,
            UnmarshallingContext ictx) throws JiBXException
    {
        ictx.pushObject(obj);
        // BaseFare is optional in this binding; when it is absent the field is set to null instead
        // of being left as it was.
        if (ictx.isAt("http://www.opentravel.org/OTA/2003/05", "BaseFare"))
        {
            // The attributes must be read while the reader sits on the start tag, so
            // CurrencyAmount's attribute reader runs between parseToStartTag and
            // parsePastStartTag.
            ictx.parseToStartTag("http://www.opentravel.org/OTA/2003/05", "BaseFare");
            // Obtem objeto CurrencyAmount
            CurrencyAmount incol = CurrencyAmount.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(obj.baseFare, ictx);
            obj.baseFare = CurrencyAmount.JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshalAttr_1_0(incol, ictx);
            ictx.parsePastStartTag("http://www.opentravel.org/OTA/2003/05", "BaseFare");
            // BaseFare carries only attributes, so after its start tag the reader moves straight
            // past the matching end tag.
            ictx.parsePastCurrentEndTag("http://www.opentravel.org/OTA/2003/05", "BaseFare");
        }else{
            obj.baseFare = null;
        }
        if (ictx.isAt("http://www.opentravel.org/OTA/2003/05", "Taxes"))
        {
            // For the list wrappers the start tag is consumed first, because the adapter reads the
            // repeated child elements inside the wrapper, not the wrapper itself.
            ictx.parsePastStartTag("http://www.opentravel.org/OTA/2003/05", "Taxes");
            ArrayList incol = JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(obj.taxes, ictx);
            // The adapter fills the list returned by its newinstance call, which receives the
            // current taxes list, and its result replaces the field.
            obj.taxes = JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshal_1_10(incol, ictx);
            ictx.parsePastCurrentEndTag("http://www.opentravel.org/OTA/2003/05", "Taxes");
        }else{
            obj.taxes = null;
        }
        if (ictx.isAt("http://www.opentravel.org/OTA/2003/05", "Fees"))
        {
            ictx.parsePastStartTag("http://www.opentravel.org/OTA/2003/05", "Fees");
            ArrayList incol = JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(obj.fees, ictx);
            // Fees use a different adapter reader than taxes, which keeps the two lists' element
            // types apart.
            obj.fees = JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshal_1_11(incol, ictx);
            ictx.parsePastCurrentEndTag("http://www.opentravel.org/OTA/2003/05", "Fees");
        }else{
            obj.fees = null;
        }
        // TotalFare is required here: there is no isAt check, so the parseToStartTag call fails if
        // the next element is not TotalFare.
        ictx.parseToStartTag("http://www.opentravel.org/OTA/2003/05", "TotalFare");
        // Obtem objeto CurrencyAmount
        CurrencyAmount incol = CurrencyAmount.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(obj.totalFare, ictx);
        obj.totalFare = CurrencyAmount.JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshalAttr_1_0(incol, ictx);
        ictx.parsePastStartTag("http://www.opentravel.org/OTA/2003/05", "TotalFare");
        ictx.parsePastCurrentEndTag("http://www.opentravel.org/OTA/2003/05", "TotalFare");
        // tpaExtension is not touched by this reader, so a reused Fare keeps its previous
        // extension.
        ictx.popObject();
        return obj;
    }

    /** Unmarshaling method for Fare. */
    public static Fare JiBX_OTA_Common_unmarshal_1_0(Fare obj, UnmarshallingContext ictx)
            throws JiBXException
    {
        ictx.pushObject(obj);
        // This no-namespace variant makes BaseFare required and TotalFare optional, the reverse of
        // the RQ10a reader above.
        ictx.parseToStartTag(null, "BaseFare");
        // Obtem objeto CurrencyAmount
        CurrencyAmount incol = CurrencyAmount.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(obj.baseFare, ictx);
        // BaseFare and TotalFare here go through CurrencyAmount's common attribute reader, while
        // JiBX_OTA_Common_unmarshal_1_1 uses the RQ10a one.
        obj.baseFare = CurrencyAmount.JiBX_OTA_Common_unmarshalAttr_1_0(incol, ictx);
        ictx.parsePastStartTag(null, "BaseFare");
        ictx.parsePastCurrentEndTag(null, "BaseFare");
        
        if (ictx.isAt(null, "Taxes"))
        {
            ictx.parsePastStartTag(null, "Taxes");
            ArrayList incolTax = JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(obj.taxes, ictx);
            obj.taxes = JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshal_1_10(incolTax, ictx);
            ictx.parsePastCurrentEndTag(null, "Taxes");
        }else{
            obj.taxes = null;
        }
        
        if (ictx.isAt(null, "Fees"))
        {
            ictx.parsePastStartTag(null, "Fees");
            ArrayList incolFee = JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(obj.fees, ictx);
            obj.fees = JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshal_1_11(incolFee, ictx);
            ictx.parsePastCurrentEndTag(null, "Fees");
        }else{
            obj.fees = null;
        }
        
        if (ictx.isAt(null, "TotalFare"))
        {
            ictx.parseToStartTag(null, "TotalFare");
            // Obtem objeto CurrencyAmount
            CurrencyAmount incolTotalFare = CurrencyAmount.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(obj.totalFare, ictx);
            obj.totalFare = CurrencyAmount.JiBX_OTA_Common_unmarshalAttr_1_0(incolTotalFare, ictx);
            ictx.parsePastStartTag(null, "TotalFare");
            ictx.parsePastCurrentEndTag(null, "TotalFare");
        }else{
           obj.totalFare = null;
        }
        // skip any TPA_Extensions elements
        while( ictx.isAt(null,"TPA_Extensions") ) {
           ictx.parsePastElement(null,"TPA_Extensions");
        }
        ictx.popObject();
        return obj;
    }

    public static void JiBX_OTA_AirLowFareSearchRQ10a_binding_marshal_1_0(Fare obj,
            MarshallingContext ictx) throws JiBXException
    {
        ictx.pushObject(obj);
        // Element writers mirror the RQ10a reader: BaseFare is written only when set, and absent
        // lists write no wrapper.
        if (obj.baseFare != null)
        {
            // Index 3 is this binding's namespace slot; the start tag is left open so
            // CurrencyAmount can add attributes before closeStartEmpty closes it as an empty
            // element.
            ictx.startTagAttributes(3, "BaseFare");
            CurrencyAmount.JiBX_OTA_AirLowFareSearchRQ10a_binding_marshalAttr_1_0(obj.baseFare,
                    ictx);
            ictx.closeStartEmpty();
        }
        if (obj.taxes != null)
        {
            ictx.startTag(3, "Taxes");
            ArrayList list=obj.taxes;
            // The cast re-states the field's raw ArrayList type; the adapter writes each tax
            // inside the Taxes wrapper, and an empty list produces an empty wrapper.
            JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_OTA_AirLowFareSearchRQ10a_binding_marshal_1_23((java.util.ArrayList) list, ictx);
            ictx.endTag(3, "Taxes");
        }
        if (obj.fees != null)
        {
            ictx.startTag(3, "Fees");
            ArrayList list=obj.fees;
            JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_OTA_AirLowFareSearchRQ10a_binding_marshal_1_24((java.util.ArrayList) list, ictx);
            ictx.endTag(3, "Fees");
        }
        // TotalFare is always written, matching the RQ10a reader that requires it, and it declares
        // namespace 3 with the empty prefix, making that namespace the default on the element.
        ictx.startTagNamespaces(3, "TotalFare", new int[]{3}, new String[]{""});
        CurrencyAmount.JiBX_OTA_AirLowFareSearchRQ10a_binding_marshalAttr_1_0(obj.totalFare, ictx);
        ictx.closeStartEmpty();
        // Neither tpaExtension nor the Fare attributes are written here; the attributes go through
        // the separate attribute writer methods.
        ictx.popObject();
    }

    /** Marshaling method for Fare. */
    public static void JiBX_OTA_Common_marshal_1_0(Fare obj, MarshallingContext ictx)
            throws JiBXException
    {
        ictx.pushObject(obj);
        // BaseFare is always written, matching JiBX_OTA_Common_unmarshal_1_0, which requires it;
        // its attributes come from CurrencyAmount's common writer.
        ictx.startTagAttributes(0,"BaseFare");
        CurrencyAmount.JiBX_OTA_Common_marshalAttr_1_0(obj.baseFare, ictx);
        ictx.closeStartEmpty();
        if (obj.taxes != null)
        {
            ictx.startTag(0, "Taxes");
            ArrayList list=obj.taxes;
            JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_OTA_AirLowFareSearchRQ10a_binding_marshal_1_23((java.util.ArrayList) list, ictx);
            ictx.endTag(0, "Taxes");
        }
        if (obj.fees != null)
        {
            ictx.startTag(0, "Fees");
            ArrayList list=obj.fees;
            JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_OTA_AirLowFareSearchRQ10a_binding_marshal_1_24((java.util.ArrayList) list, ictx);
            ictx.endTag(0, "Fees");
        }
        // TotalFare is optional in this binding, so a null total writes nothing, and the paired
        // reader then sets totalFare to null.
        if (obj.totalFare != null)
        {
            ictx.startTagAttributes(0,"TotalFare");
            CurrencyAmount.JiBX_OTA_Common_marshalAttr_1_0(obj.totalFare, ictx);
            ictx.closeStartEmpty();
        }        
        ictx.popObject();
    }

    public static boolean JiBX_OTA_AirBookRQ_binding_test_1_1(UnmarshallingContext ictx)
            throws JiBXException
    {
        // Accepts TPA_Extensions in the OTA namespace as well, since the paired reader skips those
        // elements.
        return ictx.isAt("http://www.opentravel.org/OTA/2003/05", "BaseFare")
                || ictx.isAt("http://www.opentravel.org/OTA/2003/05", "Taxes")
                || ictx.isAt("http://www.opentravel.org/OTA/2003/05", "Fees")
                || ictx.isAt("http://www.opentravel.org/OTA/2003/05", "TotalFare")
                || ictx.isAt("http://www.opentravel.org/OTA/2003/05", "TPA_Extensions");
    }

    public static Fare JiBX_OTA_AirBookRQ_binding_unmarshal_1_1(Fare obj, UnmarshallingContext ictx)
            throws JiBXException
    {
        ictx.pushObject(obj);
        // Same shape as JiBX_OTA_Common_unmarshal_1_0 but in the OTA namespace: BaseFare required,
        // Taxes, Fees and TotalFare optional, each missing one set to null.
        ictx.parseToStartTag("http://www.opentravel.org/OTA/2003/05", "BaseFare");
        // Obtem objeto CurrencyAmount
        CurrencyAmount incol = CurrencyAmount.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(obj.baseFare, ictx);
        obj.baseFare = CurrencyAmount.JiBX_OTA_Common_unmarshalAttr_1_0(incol, ictx);
        ictx.parsePastStartTag("http://www.opentravel.org/OTA/2003/05", "BaseFare");
        ictx.parsePastCurrentEndTag("http://www.opentravel.org/OTA/2003/05", "BaseFare");
        
        if (ictx.isAt("http://www.opentravel.org/OTA/2003/05", "Taxes"))
        {
            ictx.parsePastStartTag("http://www.opentravel.org/OTA/2003/05", "Taxes");
            ArrayList incolTax = JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(obj.taxes, ictx);
            obj.taxes = JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshal_1_10(incolTax, ictx);
            ictx.parsePastCurrentEndTag("http://www.opentravel.org/OTA/2003/05", "Taxes");
        }else{
            obj.taxes = null;
        }
        
        if (ictx.isAt("http://www.opentravel.org/OTA/2003/05", "Fees"))
        {
            ictx.parsePastStartTag("http://www.opentravel.org/OTA/2003/05", "Fees");
            ArrayList incolFee = JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(obj.fees, ictx);
            obj.fees = JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshal_1_11(incolFee, ictx);
            ictx.parsePastCurrentEndTag("http://www.opentravel.org/OTA/2003/05", "Fees");
        }else{
            obj.fees = null;
        }
        
        if (ictx.isAt("http://www.opentravel.org/OTA/2003/05", "TotalFare"))
        {
            ictx.parseToStartTag("http://www.opentravel.org/OTA/2003/05", "TotalFare");
            // Obtem objeto CurrencyAmount
            CurrencyAmount incolTotalFare = CurrencyAmount.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(obj.totalFare, ictx);
            obj.totalFare = CurrencyAmount.JiBX_OTA_Common_unmarshalAttr_1_0(incolTotalFare, ictx);
            ictx.parsePastStartTag("http://www.opentravel.org/OTA/2003/05", "TotalFare");
            ictx.parsePastCurrentEndTag("http://www.opentravel.org/OTA/2003/05", "TotalFare");
        }else{
           obj.totalFare = null;
        }
        // skip any TPA_Extensions elements
        while( ictx.isAt("http://www.opentravel.org/OTA/2003/05","TPA_Extensions") ) {
           ictx.parsePastElement("http://www.opentravel.org/OTA/2003/05","TPA_Extensions");
        }
        ictx.popObject();
        return obj;
    }

    public static void JiBX_OTA_AirBookRQ_binding_marshal_1_1(Fare obj, MarshallingContext ictx)
            throws JiBXException
    {
        ictx.pushObject(obj);
        // BaseFare is always written and declares namespace 3 as the default with the empty
        // prefix, so its child elements share that default without a prefix.
        ictx.startTagNamespaces(3, "BaseFare", new int[] {3}, new String[]{""});
        CurrencyAmount.JiBX_OTA_Common_marshalAttr_1_0(obj.baseFare, ictx);
        ictx.closeStartEmpty();
        if (obj.taxes != null)
        {
            ictx.startTag(3, "Taxes");
            ArrayList list=obj.taxes;
            JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_OTA_AirLowFareSearchRQ10a_binding_marshal_1_23((java.util.ArrayList) list, ictx);
            ictx.endTag(3, "Taxes");
        }
        if (obj.fees != null)
        {
            ictx.startTag(3, "Fees");
            ArrayList list=obj.fees;
            JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_OTA_AirLowFareSearchRQ10a_binding_marshal_1_24((java.util.ArrayList) list, ictx);
            ictx.endTag(3, "Fees");
        }
        // TotalFare is written only when present, matching the paired reader's optional check.
        if (obj.totalFare != null)
        {
            ictx.startTagAttributes(3,"TotalFare");
            CurrencyAmount.JiBX_OTA_Common_marshalAttr_1_0(obj.totalFare, ictx);
            ictx.closeStartEmpty();
        }
        ictx.popObject();
    }

    /* Test for Fare */
    public static boolean JiBX_OTA_Common_test_1_1(UnmarshallingContext ictx) throws JiBXException
    {
        // No TPA_Extensions here, because JiBX_OTA_Common_unmarshal_1_1 does not consume that
        // element.
        return ictx.isAt(null, "BaseFare")        
            || ictx.isAt(null, "Taxes")
            || ictx.isAt(null, "Fees") 
            || ictx.isAt(null, "TotalFare");
            
    }

    /** Unmarshaling method for Fare. */
    public static Fare JiBX_OTA_Common_unmarshal_1_1(Fare obj, UnmarshallingContext ictx)
            throws JiBXException
    {
        ictx.pushObject(obj);
        // This no-namespace reader follows the RQ10a rules: BaseFare, Taxes and Fees are optional,
        // and TotalFare is required.
        if (ictx.isAt(null, "BaseFare"))
        {
            ictx.parseToStartTag(null, "BaseFare");
            CurrencyAmount incol = CurrencyAmount.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(obj.baseFare, ictx);
            obj.baseFare = CurrencyAmount.JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshalAttr_1_0(incol, ictx);
            ictx.parsePastStartTag(null, "BaseFare");
            ictx.parsePastCurrentEndTag(null, "BaseFare");
        }else{
            obj.baseFare = null;
        }
        if (ictx.isAt(null, "Taxes"))
        {
            ictx.parsePastStartTag(null, "Taxes");
            ArrayList incolTax = JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(obj.taxes, ictx);
            obj.taxes = JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshal_1_10(incolTax, ictx);
            ictx.parsePastCurrentEndTag(null, "Taxes");
        }else{
            obj.taxes = null;
        }
        
        if (ictx.isAt(null, "Fees"))
        {
            ictx.parsePastStartTag(null, "Fees");
            ArrayList incolFee = JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(obj.fees, ictx);
            obj.fees = JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshal_1_11(incolFee, ictx);
            ictx.parsePastCurrentEndTag(null, "Fees");
        }else{
            obj.fees = null;
        }
        // With no isAt guard, a missing TotalFare makes parseToStartTag fail, so input that ends
        // after Fees is rejected.
        ictx.parseToStartTag(null, "TotalFare");
        CurrencyAmount incolTotalFare = CurrencyAmount.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(obj.totalFare, ictx);
        obj.totalFare = CurrencyAmount.JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshalAttr_1_0(incolTotalFare, ictx);
        ictx.parsePastStartTag(null, "TotalFare");
        ictx.parsePastCurrentEndTag(null, "TotalFare");
        
        ictx.popObject();
        return obj;
    }

    /** Marshaling method for Fare. */
    public static void JiBX_OTA_Common_marshal_1_1(Fare obj, MarshallingContext ictx)
            throws JiBXException
    {
        ictx.pushObject(obj);
        // Writes in the same order and with the same required and optional elements as
        // JiBX_OTA_Common_unmarshal_1_1, using namespace index 0 so no element carries a
        // namespace.
        if (obj.baseFare != null)
        {
            ictx.startTagAttributes(0, "BaseFare");
            CurrencyAmount.JiBX_OTA_AirLowFareSearchRQ10a_binding_marshalAttr_1_0(obj.baseFare, ictx);
            ictx.closeStartEmpty();
        }
        if (obj.taxes != null)
        {
            ictx.startTag(0, "Taxes");
            ArrayList list=obj.taxes;
            JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_OTA_AirLowFareSearchRQ10a_binding_marshal_1_23((java.util.ArrayList) list, ictx);
            ictx.endTag(0, "Taxes");
        }
        
        if (obj.fees != null)
        {
            ictx.startTag(0, "Fees");
            ArrayList list=obj.fees;
            JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_OTA_AirLowFareSearchRQ10a_binding_marshal_1_24((java.util.ArrayList) list, ictx);
            ictx.endTag(0, "Fees");
        }
        // TotalFare is written unconditionally, matching the reader that requires it.
        ictx.startTagAttributes(0,"TotalFare");
        CurrencyAmount.JiBX_OTA_AirLowFareSearchRQ10a_binding_marshalAttr_1_0(obj.totalFare, ictx);
        ictx.closeStartEmpty();
        ictx.popObject();
    }
    /* ------------------------------------------------------------------ */
    /* JiBX Generation Complete. */
    /* ------------------------------------------------------------------ */
}
