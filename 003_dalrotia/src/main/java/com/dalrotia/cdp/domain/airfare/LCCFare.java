/*
 * Stores six optional fare values (a decimal amount, a currency, a priced PTC, a fare basis code,
 * an integer seat count and a boolean bookable flag) as nullable fields, where null means the
 * element is undefined. loadElement parses one string per element index into the matching field,
 * and isDefined and delete test and clear the same fields by the same indices. writeDiff writes
 * every value to a DsDiffCtxt, paired with a reference fare's value when one applies. clone copies
 * the fields into a new instance and registers it in an optional clone context.
 */
package com.dalrotia.cdp.domain.airfare;

import com.dalrotia.cdp.domain.dataset.Dataset;
import com.dalrotia.cdp.domain.dataset.DsCloneCtxt;
import com.dalrotia.cdp.domain.dataset.DsDiffCtxt;
import com.dalrotia.cdp.domain.dataset.util.XmlElement;

public class LCCFare extends Dataset
//===================================
{

    public static final String DS_TYPE = "com.dalrotia.cdp.domain.airfare.LCCFare";
    public static String DS_VERSION = "5a65b6c4f1e68b6b1d183dbf1dba43";

    /**
     * Declares the six elements and their types; decimal, integer and boolean match the Double,
     * Integer and Boolean fields below, and the version attribute repeats DS_VERSION.
     */
    private static final String DS_DEFINITION =
        "<DatasetDefinition type=\"com.dalrotia.cdp.domain.airfare.LCCFare\" xmlns=\"http://schemas.example/fwk/Dataset.xsd\" version=\"5a65b6c4f1e68b6b1d183dbf1dba43\">\r\n"+
        "\r\n"+
        "\t<DataStructure>\r\n"+
        "\t\t<Element name=\"FareAmount\" type=\"decimal\"/>\r\n"+
        "\t\t<Element name=\"Currency\"/>\r\n"+
        "\t\t<Element name=\"PricedPTC\"/>\r\n"+
        "\t\t<Element name=\"FareBasisCode\"/>\r\n"+
        "\t\t<Element name=\"NbAvlSeats\" type=\"integer\"/>\r\n"+
        "\t\t<Element name=\"IsBookable\" type=\"boolean\"/>\r\n"+
        "\t</DataStructure>\r\n"+
        "</DatasetDefinition>"; 

    private static final String FAREAMOUNT_LIT = "FareAmount";
    private static final String CURRENCY_LIT = "Currency";
    private static final String PRICEDPTC_LIT = "PricedPTC";
    private static final String FAREBASISCODE_LIT = "FareBasisCode";
    private static final String NBAVLSEATS_LIT = "NbAvlSeats";
    private static final String ISBOOKABLE_LIT = "IsBookable";
    /**
     * Array position is the element index used by every switch here, so FareAmount is 0 and
     * IsBookable is 5, matching the ELT_ constants.
     */
    private static final String[]  CLASS_MEMBERS = { FAREAMOUNT_LIT, CURRENCY_LIT, PRICEDPTC_LIT, FAREBASISCODE_LIT, NBAVLSEATS_LIT, ISBOOKABLE_LIT};

    /**
     * These are instance fields, but final ints set from constants are constant expressions, so
     * the switch statements can still use them as case labels.
     */
    public final int ELT_FAREAMOUNT = 0;
    public final int ELT_CURRENCY = 1;
    public final int ELT_PRICEDPTC = 2;
    public final int ELT_FAREBASISCODE = 3;
    public final int ELT_NBAVLSEATS = 4;
    public final int ELT_ISBOOKABLE = 5;

    /**
     * Set to -1 here, where no member is a nested structure; LCCFees passes 0, and its member at
     * index 0 is a list.
     */
    private static final int FIRST_STRUCT_IDX = -1;

    private Double _fareAmount;
    private String _currency;
    private String _pricedPTC;
    private String _fareBasisCode;
    private Integer _nbAvlSeats;
    private Boolean _isBookable;

    public LCCFare() { super(CLASS_MEMBERS, FIRST_STRUCT_IDX, DS_VERSION, DS_TYPE); }

    /**
     * The one-argument getters with true never return null, because they substitute a default for
     * an unset field; pass false to tell an unset value apart from a real one.
     */
    public Double getFareAmount() { return getFareAmount(true); }
    public Double getFareAmount(boolean initIfNull) {
            if (initIfNull && _fareAmount == null) return DEFAULT_DOUBLE;
            return _fareAmount;
    }
    public String getCurrency() { return getCurrency(true); }
    public String getCurrency(boolean initIfNull) {
            // For text elements the substitute is the empty string, so getCurrency() gives "" for
            // both an unset and an empty currency.
            if (initIfNull && _currency == null) return "";
            return _currency;
    }
    public String getPricedPTC() { return getPricedPTC(true); }
    public String getPricedPTC(boolean initIfNull) {
            if (initIfNull && _pricedPTC == null) return "";
            return _pricedPTC;
    }
    public String getFareBasisCode() { return getFareBasisCode(true); }
    public String getFareBasisCode(boolean initIfNull) {
            if (initIfNull && _fareBasisCode == null) return "";
            return _fareBasisCode;
    }
    public Integer getNbAvlSeats() { return getNbAvlSeats(true); }
    public Integer getNbAvlSeats(boolean initIfNull) {
            if (initIfNull && _nbAvlSeats == null) return DEFAULT_INT;
            return _nbAvlSeats;
    }
    public Boolean getIsBookable() { return getIsBookable(true); }
    public Boolean getIsBookable(boolean initIfNull) {
            if (initIfNull && _isBookable == null) return DEFAULT_BOOL;
            return _isBookable;
    }

    public void setFareAmount(Double newVal) { _fareAmount = newVal;}
    public void setCurrency(String newVal) { _currency = newVal;}
    public void setPricedPTC(String newVal) { _pricedPTC = newVal;}
    public void setFareBasisCode(String newVal) { _fareBasisCode = newVal;}
    public void setNbAvlSeats(Integer newVal) { _nbAvlSeats = newVal;}
    public void setIsBookable(Boolean newVal) { _isBookable = newVal;}

    /**
     * Returns false for any index outside 0..5.
     */
    public boolean isDefined(int elementId)
    //-------------------------------------
    {
        switch(elementId)
        {
        case ELT_FAREAMOUNT: return (_fareAmount != null);
        case ELT_CURRENCY: return (_currency != null);
        case ELT_PRICEDPTC: return (_pricedPTC != null);
        case ELT_FAREBASISCODE: return (_fareBasisCode != null);
        case ELT_NBAVLSEATS: return (_nbAvlSeats != null);
        case ELT_ISBOOKABLE: return (_isBookable != null);
        }
        return false;
    }

    /**
     * The reference is used only when ignore_ref is false and oRef is an LCCFare. Otherwise the
     * current values are written alone, and under ignore_ref the context first gets replace="1"
     * and is flushed before the values follow.
     */
    public void writeDiff(DsDiffCtxt dc, Object oRef)
    //-----------------------------------------------
    {
        LCCFare ref = null;
        if (!ignore_ref && oRef != null && oRef instanceof LCCFare)
            ref = (LCCFare) oRef;
        writeCtxtElement(dc, ref, "LCCFare");
        if (ref != null)
        {
            // The two-value form hands both the current and the reference value to the diff
            // context, which does the comparison; numeric and boolean values go through convert
            // first.
            dc.addValueElement(FAREAMOUNT_LIT, convert(_fareAmount), convert(ref._fareAmount));
            dc.addValueElement(CURRENCY_LIT, _currency, ref._currency);
            dc.addValueElement(PRICEDPTC_LIT, _pricedPTC, ref._pricedPTC);
            dc.addValueElement(FAREBASISCODE_LIT, _fareBasisCode, ref._fareBasisCode);
            dc.addValueElement(NBAVLSEATS_LIT, convert(_nbAvlSeats), convert(ref._nbAvlSeats));
            dc.addValueElement(ISBOOKABLE_LIT, convert(_isBookable), convert(ref._isBookable));
        }
        else {
            if (ignore_ref) {
                dc.addCtxtAttribute("replace", "1");
                dc.flushContext();
            }
            dc.addValueElement(FAREAMOUNT_LIT, convert(_fareAmount));
            dc.addValueElement(CURRENCY_LIT, _currency);
            dc.addValueElement(PRICEDPTC_LIT, _pricedPTC);
            dc.addValueElement(FAREBASISCODE_LIT, _fareBasisCode);
            dc.addValueElement(NBAVLSEATS_LIT, convert(_nbAvlSeats));
            dc.addValueElement(ISBOOKABLE_LIT, convert(_isBookable));
        }
        // Closes the element opened by writeCtxtElement, on both branches.
        dc.closeLastCtxtElement();
    }

    /**
     * Returns null for every index because all six elements are plain values with nothing nested
     * to load into.
     */
    protected XmlElement loadElement(int ElementIdx, String ValueOrDataId)
    //--------------------------------------------------------------------
    {
        try {
            switch(ElementIdx)
            {
                // If the Double or Integer parse fails, the exception is caught and printed, and
                // the field keeps its earlier value; for example "12.50" becomes 12.5, while "3.0"
                // for the seat count fails as an Integer and leaves it unchanged.
                case ELT_FAREAMOUNT: _fareAmount = new Double(ValueOrDataId); break;
                case ELT_CURRENCY: _currency = ValueOrDataId; break;
                case ELT_PRICEDPTC: _pricedPTC = ValueOrDataId; break;
                case ELT_FAREBASISCODE: _fareBasisCode = ValueOrDataId; break;
                case ELT_NBAVLSEATS: _nbAvlSeats = new Integer(ValueOrDataId); break;
                // Only the exact string "1" gives TRUE; any other string, including "true", gives
                // FALSE.
                case ELT_ISBOOKABLE: _isBookable = ValueOrDataId.equals("1") ? Boolean.TRUE : Boolean.FALSE; break;
            }
        } catch(NumberFormatException ex) {
            System.out.println("[LCCFare.loadElement] Invalid number: " + ValueOrDataId);
        }
        return null;
    }

    /**
     * Setting a field back to null makes isDefined false again and makes the default getters
     * return their defaults.
     */
    public void delete(int elementId)
    //-------------------------------
    {
        switch(elementId)
        {
        case ELT_FAREAMOUNT: _fareAmount = null;break;
        case ELT_CURRENCY: _currency = null;break;
        case ELT_PRICEDPTC: _pricedPTC = null;break;
        case ELT_FAREBASISCODE: _fareBasisCode = null;break;
        case ELT_NBAVLSEATS: _nbAvlSeats = null;break;
        case ELT_ISBOOKABLE: _isBookable = null;break;
        }
    }

    /**
     * If the context already holds a clone of this object, that clone is returned, so a fare
     * reached twice in one clone pass is copied only once.
     */
    public Dataset clone(DsCloneCtxt cc)
    //----------------------------------
    {
        LCCFare c = null;
        if (cc != null) c = (LCCFare) cc.getClone(this);
        if (c != null) return c;
        c = new LCCFare();
        // Copying the references is enough because Double, String, Integer and Boolean values
        // cannot be changed in place.
        c._fareAmount = _fareAmount;
        c._currency = _currency;
        c._pricedPTC = _pricedPTC;
        c._fareBasisCode = _fareBasisCode;
        c._nbAvlSeats = _nbAvlSeats;
        c._isBookable = _isBookable;
        // The clone is registered only after its fields are filled, and only when a context was
        // given.
        if (cc != null) cc.addClone(this, c);
        return c;
    }

    public String getDsDefinition() { return DS_DEFINITION; }
}
