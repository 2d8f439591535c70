/*
 * Holds one optional list of fee entries, each with a decimal amount, a currency and a type, keyed
 * by an integer "idx". LCCFees owns the list and creates it lazily, LCCFeesList is an inner DsList
 * whose items it creates as LCCFee, and each LCCFee is a DsStructure with three nullable fields.
 * Diffing, cloning and sub-dataset collection pass down from LCCFees to the list and then to its
 * items. During loading, the list index returns the list itself so that nested entries are loaded
 * into it.
 */
package com.dalrotia.cdp.domain.airfare;

import com.dalrotia.cdp.domain.dataset.Dataset;
import com.dalrotia.cdp.domain.dataset.DsArrayElement;
import com.dalrotia.cdp.domain.dataset.DsCloneCtxt;
import com.dalrotia.cdp.domain.dataset.DsContainer;
import com.dalrotia.cdp.domain.dataset.DsDiffCtxt;
import com.dalrotia.cdp.domain.dataset.DsList;
import com.dalrotia.cdp.domain.dataset.DsStructure;
import com.dalrotia.cdp.domain.dataset.util.XmlElement;

public class LCCFees extends Dataset
//=================================
{

    public static final String DS_TYPE = "com.dalrotia.cdp.domain.airfare.LCCFees";
    public static String DS_VERSION = "f1ef166f49043a9cc3b3e8084c28e61";

    /**
     * Declares a single Array named LCCFeesList, keyed by "idx", whose items are LCCFee structures
     * with three elements.
     */
    private static final String DS_DEFINITION =
        "<DatasetDefinition type=\"com.dalrotia.cdp.domain.airfare.LCCFees\" xmlns=\"http://schemas.example/fwk/Dataset.xsd\" version=\"f1ef166f49043a9cc3b3e8084c28e61\">\r\n"+
        "\r\n"+
        "<!-- This DS can contain any fee. Primarily introduced for Baggage Precheck Fees -->\r\n"+
        "\t<DataStructure>\r\n"+
        "\t\t<Array keyName=\"idx\" name=\"LCCFeesList\">\r\n"+
        "\t\t\t<Structure name=\"LCCFee\">\r\n"+
        "\t\t\t\t<Element name=\"FeeAmount\" type=\"decimal\"/>\r\n"+
        "\t\t\t\t<Element name=\"FeeCurrency\"/>\r\n"+
        "\t\t\t\t<Element name=\"FeeType\"/>\r\n"+
        "\t\t\t</Structure>\r\n"+
        "\t\t</Array>\r\n"+
        "\t</DataStructure>\r\n"+
        "</DatasetDefinition>"; 

    private static final String LCCFEESLIST_LIT = "LCCFeesList";
    private static final String[]  CLASS_MEMBERS = { LCCFEESLIST_LIT };

    public final int ELT_LCCFEESLIST = 0;

    /**
     * Set to 0 because the only member, at index 0, is the list.
     */
    private static final int FIRST_STRUCT_IDX = 0;

    private LCCFeesList _lCCFeesList;

    public LCCFees() { super(CLASS_MEMBERS, FIRST_STRUCT_IDX, DS_VERSION, DS_TYPE); }

    public LCCFeesList getLCCFeesList() { return getLCCFeesList(true); }
    /**
     * With initIfNull the getter creates and stores an empty list, so after any default getter
     * call isDefined reports the list as defined.
     */
    public LCCFeesList getLCCFeesList(boolean initIfNull) {
            if (initIfNull && _lCCFeesList == null) {
                    _lCCFeesList = new LCCFeesList();
            }
            return _lCCFeesList;
    }



    public boolean isDefined(int elementId)
    //-------------------------------------
    {
        switch(elementId)
        {
        case ELT_LCCFEESLIST: return (_lCCFeesList != null);
        }
        return false;
    }

    /**
     * With a usable reference, both lists go to dc.writeDiff, and either list may be null there.
     * Without one, the list writes itself against a null reference, and a null list writes nothing
     * inside the LCCFees element.
     */
    public void writeDiff(DsDiffCtxt dc, Object oRef)
    //-----------------------------------------------
    {
        LCCFees ref = null;
        if (!ignore_ref && oRef != null && oRef instanceof LCCFees)
            ref = (LCCFees) oRef;
        writeCtxtElement(dc, ref, "LCCFees");
        if (ref != null)
        {
            dc.writeDiff(LCCFEESLIST_LIT, _lCCFeesList, ref._lCCFeesList);
        }
        else {
            if (ignore_ref) {
                dc.addCtxtAttribute("replace", "1");
                dc.flushContext();
            }
            if (_lCCFeesList != null)
                _lCCFeesList.writeDiff(dc, null);
        }
        dc.closeLastCtxtElement();
    }

    protected XmlElement loadElement(int ElementIdx, String ValueOrDataId)
    //--------------------------------------------------------------------
    {
        try {
            switch(ElementIdx)
            {
                // Returns the list, creating it if absent, as the XmlElement for this index so
                // that the nested fee entries are loaded into it; every other index gives null.
                case ELT_LCCFEESLIST: return getLCCFeesList();
            }
        } catch(NumberFormatException ex) {
            System.out.println("[LCCFees.loadElement] Invalid number: " + ValueOrDataId);
        }
        return null;
    }

    public void delete(int elementId)
    //-------------------------------
    {
        switch(elementId)
        {
        case ELT_LCCFEESLIST: _lCCFeesList = null;break;
        }
    }

    public Dataset clone(DsCloneCtxt cc)
    //----------------------------------
    {
        LCCFees c = null;
        if (cc != null) c = (LCCFees) cc.getClone(this);
        if (c != null) return c;
        c = new LCCFees();
        // The list is cloned with the same context, and its items are cloned through it in turn.
        if (_lCCFeesList != null) c._lCCFeesList = _lCCFeesList.clone(cc);
        if (cc != null) cc.addClone(this, c);
        return c;
    }

    @Override
    public void addSubDatasets(DsContainer dc)
    //----------------------------------------
    {
        // Forwards to the list; when no list exists, nothing is added to the container.
        if (_lCCFeesList != null) _lCCFeesList.addSubDatasets(dc);
    }

    public String getDsDefinition() { return DS_DEFINITION; }

    /**
     * Inner non-static class, so every list belongs to an enclosing LCCFees instance, and
     * getDsLoadContainer reads that instance's dsLoadContainer.
     */
    public class LCCFeesList extends DsList
    //=====================================
    {
        private static final String STRUCT_NAME = "LCCFeesList";
        private static final String KEY_NAME = "idx";
        private static final String ITEM_NAME = "LCCFee";
        private static final String LCCFEE_LIT = "LCCFee";

        public LCCFeesList() {
            super(STRUCT_NAME, KEY_NAME, ITEM_NAME, false);
        }

        /**
         * Item factory that fixes the element type of this list to LCCFee.
         */
        protected DsArrayElement createItem() {
            return new LCCFee();
        }
        /**
         * The single-argument form creates the item at Key if it is absent; pass false to read
         * without creating.
         */
        public LCCFee getItem(int Key) { return (LCCFee) getDsArrayItem(Key, true); }
        public LCCFee getItem(int Key, boolean CreateIfUndefined) {
            return (LCCFee) getDsArrayItem(Key, CreateIfUndefined);
        }

        public DsContainer getDsLoadContainer() {
            return LCCFees.this.dsLoadContainer;
        }

        /**
         * Returns null when isDsArray is set and no context is given. Otherwise each index below
         * getSize() that holds an item gets a clone at the same index, and empty slots are skipped
         * rather than compacted, so items at 0 and 2 stay at 0 and 2.
         */
        public LCCFeesList clone(DsCloneCtxt cc)
        //--------------------------------------
        {
            if (isDsArray && cc == null) return null;
            LCCFeesList c = new LCCFeesList();
            int sz = getSize();
            for (int i = 0; i < sz; i++) {
                LCCFee itm = getItem(i, false);
                if (itm != null) c.addItem(i, itm.clone(cc));
            }
            return c;
        }

    /**
     * A single fee entry; a null field means the element is undefined, as in isDefined and delete.
     */
    public class LCCFee extends DsStructure
                //=====================
                {
                    private static final String FEEAMOUNT_LIT = "FeeAmount";
                    private static final String FEECURRENCY_LIT = "FeeCurrency";
                    private static final String FEETYPE_LIT = "FeeType";
                    public final int ELT_FEEAMOUNT = 0;
                    public final int ELT_FEECURRENCY = 1;
                    public final int ELT_FEETYPE = 2;

                    private static final int FIRST_STRUCT_IDX = -1;

                    private Double _feeAmount;
                    private String _feeCurrency;
                    private String _feeType;

                    /**
                     * The order of the names array gives the element indices 0..2 used by the ELT_
                     * constants and every switch in this class.
                     */
                    public LCCFee() { super(new String[]{FEEAMOUNT_LIT, FEECURRENCY_LIT, FEETYPE_LIT}, FIRST_STRUCT_IDX); }

                    public Double getFeeAmount() { return getFeeAmount(true); }
                    public Double getFeeAmount(boolean initIfNull) {
                            // An unset amount reads as Dataset.DEFAULT_DOUBLE and unset texts read
                            // as "", unless false is passed.
                            if (initIfNull && _feeAmount == null) return Dataset.DEFAULT_DOUBLE;
                            return _feeAmount;
                    }
                    public String getFeeCurrency() { return getFeeCurrency(true); }
                    public String getFeeCurrency(boolean initIfNull) {
                            if (initIfNull && _feeCurrency == null) return "";
                            return _feeCurrency;
                    }
                    public String getFeeType() { return getFeeType(true); }
                    public String getFeeType(boolean initIfNull) {
                            if (initIfNull && _feeType == null) return "";
                            return _feeType;
                    }

                    public void setFeeAmount(Double newVal) { _feeAmount = newVal;}
                    public void setFeeCurrency(String newVal) { _feeCurrency = newVal;}
                    public void setFeeType(String newVal) { _feeType = newVal;}

                    public boolean isDefined(int elementId)
                    //-------------------------------------
                    {
                        switch(elementId)
                        {
                        case ELT_FEEAMOUNT: return (_feeAmount != null);
                        case ELT_FEECURRENCY: return (_feeCurrency != null);
                        case ELT_FEETYPE: return (_feeType != null);
                        }
                        return false;
                    }

                    public void writeDiff(DsDiffCtxt dc, Object oRef)
                    //-----------------------------------------------
                    {
                        LCCFee ref = null;
                        if (!ignore_ref && oRef != null && oRef instanceof LCCFee)
                            ref = (LCCFee) oRef;
                        // Opens an element named "LCCFee" through addCtxtElement, while the outer
                        // dataset uses writeCtxtElement; it is closed at the end of the method.
                        dc.addCtxtElement(LCCFEE_LIT);
                        if (ref != null)
                        {
                            dc.addValueElement(FEEAMOUNT_LIT, Dataset.convert(_feeAmount), Dataset.convert(ref._feeAmount));
                            dc.addValueElement(FEECURRENCY_LIT, _feeCurrency, ref._feeCurrency);
                            dc.addValueElement(FEETYPE_LIT, _feeType, ref._feeType);
                        }
                        else {
                            if (ignore_ref) {
                                dc.addCtxtAttribute("replace", "1");
                                dc.flushContext();
                            }
                            dc.addValueElement(FEEAMOUNT_LIT, Dataset.convert(_feeAmount));
                            dc.addValueElement(FEECURRENCY_LIT, _feeCurrency);
                            dc.addValueElement(FEETYPE_LIT, _feeType);
                        }
                        dc.closeLastCtxtElement();
                    }

                    protected XmlElement loadElement(int ElementIdx, String ValueOrDataId)
                    //--------------------------------------------------------------------
                    {
                        try {
                            switch(ElementIdx)
                            {
                                // A value that does not parse as a Double is printed and ignored,
                                // so the amount keeps its earlier value.
                                case ELT_FEEAMOUNT: _feeAmount = new Double(ValueOrDataId); break;
                                case ELT_FEECURRENCY: _feeCurrency = ValueOrDataId; break;
                                case ELT_FEETYPE: _feeType = ValueOrDataId; break;
                            }
                        } catch(NumberFormatException ex) {
                            System.out.println("[LCCFee.loadElement] Invalid number: " + ValueOrDataId);
                        }
                        return null;
                    }

                    public void delete(int elementId)
                    //-------------------------------
                    {
                        switch(elementId)
                        {
                        case ELT_FEEAMOUNT: _feeAmount = null;break;
                        case ELT_FEECURRENCY: _feeCurrency = null;break;
                        case ELT_FEETYPE: _feeType = null;break;
                        }
                    }

                    /**
                     * Unlike LCCFare.clone, this neither looks up nor registers anything in the
                     * context, so every call makes a new copy; copying the references is enough
                     * because Double and String values cannot be changed in place.
                     */
                    public LCCFee clone(DsCloneCtxt cc)
                    //---------------------------------
                    {
                        LCCFee c = new LCCFee();
                        c._feeAmount = _feeAmount;
                        c._feeCurrency = _feeCurrency;
                        c._feeType = _feeType;
                        return c;
                    }
                }
    }
}
