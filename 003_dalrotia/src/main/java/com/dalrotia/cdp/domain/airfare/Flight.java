/*
 * Models a flight as six optional string fields plus an optional keyed list of Leg datasets, bound
 * to the Dataset framework by the member names in CLASS_MEMBERS. The framework addresses members
 * by integer index, which loadElement, isDefined and delete turn into field reads and writes
 * through a switch on the ELT_ constants. String getters never create state and return "" for
 * unset values, while getLegs creates the list and keeps it on first use. writeDiff, clone and
 * addSubDatasets handle the strings directly and leave the legs to the list's own methods,
 * skipping the list when it is absent.
 */
package com.dalrotia.cdp.domain.airfare;

import com.dalrotia.cdp.domain.dataset.Dataset;
import com.dalrotia.cdp.domain.dataset.DsArrayElement;
import com.dalrotia.cdp.domain.dataset.DsCloneCtxt;
import com.dalrotia.cdp.domain.dataset.DsContainer;
import com.dalrotia.cdp.domain.dataset.DsDiffCtxt;
import com.dalrotia.cdp.domain.dataset.DsList;
import com.dalrotia.cdp.domain.dataset.util.XmlElement;

public class Flight extends Dataset {
    public static final  String DS_TYPE       = "com.dalrotia.cdp.domain.airfare.Flight";
    public static        String DS_VERSION    = "27a8cd32a2ab91279f3925d49577f4c2";
    /**
     * Schema text returned by getDsDefinition; its type and version attributes repeat DS_TYPE and
     * DS_VERSION, and its DatasetRef names the same Leg type that Legs registers.
     */
    private static final String DS_DEFINITION =
            "<DatasetDefinition xmlns=\"http://cdp.dalrotia.com/fwk/Dataset.xsd\" type=\"com.dalrotia.cdp.domain.airfare.Flight\" version=\"27a8cd32a2ab91279f3925d49577f4c2\">\r\n"
                    + "\r\n"
                    + "\t<DataStructure>\r\n"
                    + "\t\t<Element name=\"XternalFlightId\"/>\r\n"
                    + "\t\t<Element name=\"InternalFlightId\"/>\r\n"
                    + "\t\t<Element name=\"JourneyTime\"/>\r\n"
                    + "\t\t<Element name=\"IntlDomIndic\"/>\r\n"
                    + "\t\t<Array keyName=\"legsIdx\" name=\"Legs\">\r\n"
                    + "\t\t\t<DatasetRef name=\"Leg\" type=\"com.dalrotia.cdp.domain.airfare.Leg\"/>\r\n"
                    + "\t\t</Array>\r\n"
                    + "\t\t<Element name=\"MktCarrier\"/>\r\n"
                    + "\t\t<Element name=\"MktCarrierName\"/>\r\n"
                    + "\t</DataStructure>\r\n"
                    + "</DatasetDefinition>";

    // MEMBERS
    private static final String   XTERNALFLIGHTID_LIT  = "XternalFlightId";
    private static final String   INTERNALFLIGHTID_LIT = "InternalFlightId";
    private static final String   JOURNEYTIME_LIT      = "JourneyTime";
    private static final String   INTLDOMINDIC_LIT     = "IntlDomIndic";
    private static final String   MKTCARRIER_LIT       = "MktCarrier";
    private static final String   MKTCARRIERNAME_LIT   = "MktCarrierName";
    private static final String   LEGS_LIT             = "Legs";
    /**
     * Each ELT_ value is the position of its name in CLASS_MEMBERS, for example MktCarrier at 4
     * and Legs at 6, so reordering the array without renumbering sends an index to a different
     * field. Being final with literal initializers, these instance fields are compile-time
     * constants and can serve as case labels.
     */
    public final         int      ELT_XTERNALFLIGHTID  = 0;
    public final         int      ELT_INTERNALFLIGHTID = 1;
    public final         int      ELT_JOURNEYTIME      = 2;
    public final         int      ELT_INTLDOMINDIC     = 3;
    public final         int      ELT_MKTCARRIER       = 4;
    public final         int      ELT_MKTCARRIERNAME   = 5;
    public final         int      ELT_LEGS             = 6;

    private static final String[] CLASS_MEMBERS      = { XTERNALFLIGHTID_LIT, INTERNALFLIGHTID_LIT, JOURNEYTIME_LIT, INTLDOMINDIC_LIT, MKTCARRIER_LIT, MKTCARRIERNAME_LIT, LEGS_LIT };
    /**
     * Equals ELT_LEGS, the position of the one list member, which sits last in CLASS_MEMBERS after
     * all six strings.
     */
    private static final int      FIRST_STRUCT_IDX   = 6;

    // MEMBER VARIABLES
    private String _xternalFlightId;
    private String _internalFlightId;
    private String _journeyTime;
    private String _intlDomIndic;
    private String _mktCarrier;
    private String _mktCarrierName;
    /**
     * A null _legs means no list; isDefined, writeDiff, clone and addSubDatasets each check for
     * it.
     */
    private Legs _legs;




    // CONSTRUCTOR
    public Flight() {
        // Passes member names, FIRST_STRUCT_IDX, version and type to Dataset; all fields start
        // null.
        super(CLASS_MEMBERS, FIRST_STRUCT_IDX, DS_VERSION, DS_TYPE);
    }

    // HELPER FUNCTIONS
    // ======================================================================
    public String getXternalFlightId() {
        return getXternalFlightId(true);
    }
    /**
     * With initIfNull true an unset value reads as "" but nothing is stored, so isDefined stays
     * false; every string getter below follows the same pattern.
     */
    public String getXternalFlightId(boolean initIfNull) {
        if (initIfNull && _xternalFlightId == null) {
            return "";
        }
        return _xternalFlightId;
    }
    public String getInternalFlightId() {
        return getInternalFlightId(true);
    }
    public String getInternalFlightId(boolean initIfNull) {
        if (initIfNull && _internalFlightId == null) {
            return "";
        }
        return _internalFlightId;
    }
    public String getJourneyTime() {
        return getJourneyTime(true);
    }
    public String getJourneyTime(boolean initIfNull) {
        if (initIfNull && _journeyTime == null) {
            return "";
        }
        return _journeyTime;
    }
    public String getIntlDomIndic() {
        return getIntlDomIndic(true);
    }
    public String getIntlDomIndic(boolean initIfNull) {
        if (initIfNull && _intlDomIndic == null) {
            return "";
        }
        return _intlDomIndic;
    }
    public String getMktCarrier() {
        return getMktCarrier(true);
    }
    public String getMktCarrier(boolean initIfNull) {
        if (initIfNull && _mktCarrier == null) {
            return "";
        }
        return _mktCarrier;
    }
    public String getMktCarrierName() {
        return getMktCarrierName(true);
    }
    public String getMktCarrierName(boolean initIfNull) {
        if (initIfNull && _mktCarrierName == null) {
            return "";
        }
        return _mktCarrierName;
    }
    public Legs getLegs() {
        return getLegs(true);
    }
    /**
     * Unlike the string getters, this stores the new list, so calling getLegs() alone makes
     * isDefined(ELT_LEGS) true even with no legs added.
     */
    public Legs getLegs(boolean initIfNull) {
        if (initIfNull && _legs == null) {
            _legs = new Legs();
        }
        return _legs;
    }



    // setters
    public void setXternalFlightId(String newVal) {
        // Setters store values as given; setting null makes the member undefined, just as delete
        // does.
        _xternalFlightId = newVal;
    }
    public void setInternalFlightId(String newVal) {
        _internalFlightId = newVal;
    }
    public void setJourneyTime(String newVal) {
        _journeyTime = newVal;
    }
    public void setIntlDomIndic(String newVal) {
        _intlDomIndic = newVal;
    }
    public void setMktCarrier(String newVal) {
        _mktCarrier = newVal;
    }
    public void setMktCarrierName(String newVal) {
        _mktCarrierName = newVal;
    }


    // OBJECT VALID STATES
// ======================================================================
    public boolean isDefined(final int elementId) {
        // A member is defined when its field is non-null; unknown ids give false.
        switch (elementId) {
            case ELT_XTERNALFLIGHTID:
                return _xternalFlightId != null;
            case ELT_INTERNALFLIGHTID:
                return _internalFlightId != null;
            case ELT_JOURNEYTIME:
                return _journeyTime != null;
            case ELT_INTLDOMINDIC:
                return _intlDomIndic != null;
            case ELT_MKTCARRIER:
                return _mktCarrier != null;
            case ELT_MKTCARRIERNAME:
                return _mktCarrierName != null;
            case ELT_LEGS:
                return _legs != null;
            default:
                return false;
        }
    }



    public void writeDiff(DsDiffCtxt dc, Object oRef) {
        Flight ref = null;
        // The reference is used only when ignore_ref is off and oRef is a Flight; otherwise the
        // full-write branch runs.
        if( !ignore_ref && oRef!=null && oRef instanceof Flight ) {
            ref = (Flight) oRef;
        }

        // Context
        writeCtxtElement(dc, ref, Flight.class.getSimpleName());

        if( ref != null ) {
            // With a reference each string goes to dc with its old value, and the two lists,
            // either possibly null, go to dc.writeDiff under the Legs name.
            dc.addValueElement(XTERNALFLIGHTID_LIT, _xternalFlightId, ref._xternalFlightId);
            dc.addValueElement(INTERNALFLIGHTID_LIT, _internalFlightId, ref._internalFlightId);
            dc.addValueElement(JOURNEYTIME_LIT, _journeyTime, ref._journeyTime);
            dc.addValueElement(INTLDOMINDIC_LIT, _intlDomIndic, ref._intlDomIndic);
            dc.addValueElement(MKTCARRIER_LIT, _mktCarrier, ref._mktCarrier);
            dc.addValueElement(MKTCARRIERNAME_LIT, _mktCarrierName, ref._mktCarrierName);
            dc.writeDiff(LEGS_LIT, _legs, ref._legs);
        }
        else {
            // In replace mode the context gets replace="1" and is flushed before any value is
            // written.
            if( ignore_ref ) {
                dc.addCtxtAttribute("replace", "1");
                dc.flushContext();
            }
            // Without a reference every string is written as it stands, nulls included, and the
            // list writes itself in full only if present.
            dc.addValueElement(XTERNALFLIGHTID_LIT, _xternalFlightId);
            dc.addValueElement(INTERNALFLIGHTID_LIT, _internalFlightId);
            dc.addValueElement(JOURNEYTIME_LIT, _journeyTime);
            dc.addValueElement(INTLDOMINDIC_LIT, _intlDomIndic);
            dc.addValueElement(MKTCARRIER_LIT, _mktCarrier);
            dc.addValueElement(MKTCARRIERNAME_LIT, _mktCarrierName);
            if( _legs != null ) {
                _legs.writeDiff(dc, null);
            }
        }

        // Closes the context opened by writeCtxtElement; every path reaches this, keeping opens
        // and closes paired.
        dc.closeLastCtxtElement();
    }


    protected XmlElement loadElement(final int ElementIdx, final String ValueOrDataId) {

        try {
            switch (ElementIdx) {
                case ELT_XTERNALFLIGHTID:
                    // String members store the raw value and fall through to return null.
                    _xternalFlightId = ValueOrDataId;
                    break;
                case ELT_INTERNALFLIGHTID:
                    _internalFlightId = ValueOrDataId;
                    break;
                case ELT_JOURNEYTIME:
                    _journeyTime = ValueOrDataId;
                    break;
                case ELT_INTLDOMINDIC:
                    _intlDomIndic = ValueOrDataId;
                    break;
                case ELT_MKTCARRIER:
                    _mktCarrier = ValueOrDataId;
                    break;
                case ELT_MKTCARRIERNAME:
                    _mktCarrierName = ValueOrDataId;
                    break;
                case ELT_LEGS:
                    // Returns the list itself, created if needed, as the element that receives
                    // nested content.
                    return getLegs();
            }
        }
        catch (NumberFormatException ex) {
            System.out.println("[" +  "Flight.loadElement] Invalid number: " + ValueOrDataId);
        }
        return null;
    }


    public void delete(final int elementId) {
        switch (elementId) {
            case ELT_XTERNALFLIGHTID: _xternalFlightId = null; break;
            case ELT_INTERNALFLIGHTID: _internalFlightId = null; break;
            case ELT_JOURNEYTIME: _journeyTime = null; break;
            case ELT_INTLDOMINDIC: _intlDomIndic = null; break;
            case ELT_MKTCARRIER: _mktCarrier = null; break;
            case ELT_MKTCARRIERNAME: _mktCarrierName = null; break;
            // Dropping the list discards every leg; unknown ids are ignored.
            case ELT_LEGS: _legs = null; break;
        }
    }


    public Dataset clone(DsCloneCtxt cc) {
        Flight c = null;
        if( cc != null ) {
            // If this Flight was already copied in the same clone pass, that copy is returned, so
            // an object reached twice maps to one copy.
            c = (Flight) cc.getClone(this);
        }
        if( c != null ) {
            return c;
        }

        c = new Flight();
        // Strings are copied by reference, which suffices since they are immutable.
        c._xternalFlightId = _xternalFlightId;
        c._internalFlightId = _internalFlightId;
        c._journeyTime = _journeyTime;
        c._intlDomIndic = _intlDomIndic;
        c._mktCarrier = _mktCarrier;
        c._mktCarrierName = _mktCarrierName;
        if( _legs != null ) {
            // Legs.clone gets the same context; by its own check it returns null when isDsArray is
            // set and cc is null, leaving the copy without legs.
            c._legs = _legs.clone(cc);
        }
        else {
            c._legs = null;
        }

        if( cc != null ) {
            // Registers the copy after its fields are filled, so later requests for this Flight in
            // the same pass reuse it.
            cc.addClone(this, c);
        }
        return c;
    }


    @Override
    public void addSubDatasets( DsContainer dc ) {
        // Delegates to the list when present; with no list nothing is added to the container.
        if( _legs != null ) {
            _legs.addSubDatasets(dc);
        }
    }
    @Override
    public String getDsDefinition() {
        return DS_DEFINITION;
    }






    // FAMILIES
// ======================================================================
    public class Legs extends DsList {
        /**
         * Reuses LEGS_LIT, so the list's name matches the member name in CLASS_MEMBERS.
         */
        private static final String STRUCT_NAME = LEGS_LIT;
        private static final String KEY_NAME    = "legsIdx";
        private static final String ITEM_NAME   = "Leg";

        public Legs() {
            // Passes true as the last DsList argument and records the Leg dataset type, matching
            // the DatasetRef in DS_DEFINITION.
            super(STRUCT_NAME, KEY_NAME, ITEM_NAME, true);
            setDsRefType("com.dalrotia.cdp.domain.airfare.Leg");
        }

        protected DsArrayElement createItem() {
            return new Leg();
        }

        public void setItem(int key, Leg ds) {
            // Stores a Leg built elsewhere under key through addItem, whereas the getItem forms
            // look up or create entries.
            super.addItem(key, ds);
        }
        public Leg getItem(int Key) {
            // Passes true to getDsArrayItem, asking for a missing entry to be created; clone uses
            // the false form to skip gaps.
            return (Leg) getDsArrayItem(Key, true);
        }

        public Leg getItem(int Key, boolean CreateIfUndefined) {
            return (Leg) getDsArrayItem(Key, CreateIfUndefined);
        }

        public DsContainer getDsLoadContainer() {
            // Being an inner class, the list returns the owning Flight's dsLoadContainer.
            return Flight.this.dsLoadContainer;
        }
        public Legs clone(DsCloneCtxt cc) {
            // When isDsArray is set and no clone context is given, no copy is made and null is
            // returned.
            if( isDsArray && cc == null ) {
                return null;
            }
            Legs c = new Legs();
            int sz = getSize();
            // Walks keys 0 to getSize()-1 with getItem(i, false), so absent keys are skipped, not
            // created; with getSize() 3 and key 1 absent, the copy holds keys 0 and 2, each cloned
            // with the same context.
            for(int i=0; i<sz; i++) {
                Leg itm = getItem(i, false);
                if( itm != null ) {
                    c.addItem(i, itm.clone(cc));
                }
            }
            return c;
        }
    }
}
