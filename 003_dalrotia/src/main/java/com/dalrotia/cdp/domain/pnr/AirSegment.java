/*
 * Models an air segment as one optional keyed list of AirSegmentLeg sub-datasets, wired into the
 * generic Dataset operations. The getter creates the legs list on first use, and loadElement
 * returns that same list so the loader can fill it. isDefined and delete treat a null list as
 * absent. writeDiff, clone and addSubDatasets each pass their context down to the list when it
 * exists, and clone records each copy in the clone context so a dataset reached twice is copied
 * once.
 */
package com.dalrotia.cdp.domain.pnr;

import com.dalrotia.cdp.domain.dataset.Dataset;
import com.dalrotia.cdp.domain.dataset.DsArrayElement;
import com.dalrotia.cdp.domain.dataset.DsCloneCtxt;
import com.dalrotia.cdp.domain.dataset.DsContainer;
import com.dalrotia.cdp.domain.dataset.DsDiffCtxt;
import com.dalrotia.cdp.domain.dataset.DsList;
import com.dalrotia.cdp.domain.dataset.util.XmlElement;

public class AirSegment extends Dataset {

    // **** DS_TYPE section ****
    public static final String DS_TYPE = "com.dalrotia.cdp.domain.pnr.AirSegment";

    // **** DS_VERSION section ****
    public static String DS_VERSION = "ee58f54040f9c3445247e37f858d1";

    // **** DS_DEFINITION section ****
    private static final String DS_DEFINITION = "<DatasetDefinition xmlns=\"http://cdp.dalrotia.com/fwk/Dataset.xsd\" type=\"com.dalrotia.cdp.domain.pnr.AirSegment\" version=\"ee58f54040f9c3445247e37f858d1\">\r\n" +
            "\t<DataStructure>\r\n" +
            "\t\t<Array keyName=\"key\" name=\"AirSegmentLegs\">\r\n" +
            "\t\t\t<DatasetRef name=\"AirSegmentLeg\" type=\"com.dalrotia.cdp.domain.pnr.AirSegmentLeg\"/>\r\n" +
            "\t\t</Array>\r\n" +
            "\t</DataStructure>\r\n" +
            "</DatasetDefinition>";

    private static final String AIRSEGMENTLEGS_LIT = "AirSegmentLegs";

    /**
     * Member names in element-id order: position 0 must stay in line with ELT_AIRSEGMENTLEGS,
     * which the switch statements below use as the id.
     */
    private static final String[] CLASS_MEMBERS = {AIRSEGMENTLEGS_LIT};
    public final int ELT_AIRSEGMENTLEGS = 0;
    /**
     * 0 here, where the only member is the list; Contact, whose members are plain strings, passes
     * -1.
     */
    private static final int FIRST_STRUCT_IDX = 0;

    private AirSegmentLegs _airSegmentLegs;

	public AirSegment() {
		super(CLASS_MEMBERS, FIRST_STRUCT_IDX, DS_VERSION, DS_TYPE);
	}

    public AirSegmentLegs getAirSegmentLegs() {
        return getAirSegmentLegs(true);
    }

    /**
     * With initIfNull false this returns null when no list exists, so a caller can probe without
     * creating one; the no-argument overload always creates the list.
     */
    public AirSegmentLegs getAirSegmentLegs(boolean initIfNull) {
        if (initIfNull && (_airSegmentLegs == null)) {
            _airSegmentLegs = new AirSegmentLegs();
        }
        return _airSegmentLegs;
    }

    @Override
    public boolean isDefined(int elementId) {
        switch (elementId) {
            case ELT_AIRSEGMENTLEGS:
                return _airSegmentLegs != null;
            default:
                return false;
        }
    }

    @Override
    public void writeDiff(DsDiffCtxt dc, Object oRef) {
        // A reference is used only when ignore_ref is off and oRef is an AirSegment; for example,
        // with oRef a Contact, ref stays null and the whole list is written without comparison.
        AirSegment ref = null;
        if (!ignore_ref && oRef != null && oRef instanceof AirSegment) {
            ref = (AirSegment) oRef;
        }
        writeCtxtElement(dc, ref, "AirSegment");
        if (ref != null) {
            // Both lists are handed to the diff context under the AirSegmentLegs name, and either
            // may be null.
            dc.writeDiff(AIRSEGMENTLEGS_LIT, _airSegmentLegs, ref._airSegmentLegs);
        } else {
            // With ignore_ref set, the element is marked replace="1" and the context is flushed
            // before any list content is written.
            if (ignore_ref) {
                dc.addCtxtAttribute("replace", "1");
                dc.flushContext();
            }
            if (_airSegmentLegs != null) {
                _airSegmentLegs.writeDiff(dc, null);
            }
        }
        // Closes the element opened by writeCtxtElement on both branches.
        dc.closeLastCtxtElement();
    }

    @Override
    protected XmlElement loadElement(int ElementIdx, String ValueOrDataId) {
        try {
            switch (ElementIdx) {
                case ELT_AIRSEGMENTLEGS:
                    // Returns the list, created if needed, as the target the loader fills; any
                    // other index yields null.
                    return getAirSegmentLegs();
            }
        } catch (java.lang.NumberFormatException ex) {
            System.out.println("[AirSegment.loadElement] Invalid number: " + ValueOrDataId);
        }
        return null;
    }

    @Override
    public void delete(int elementId) {
        switch (elementId) {
            case ELT_AIRSEGMENTLEGS:
                _airSegmentLegs = null;
                break;
        }
    }

    @Override
    public Dataset clone(DsCloneCtxt cc) {
        // The clone context is checked first so a dataset shared in the graph maps to one copy;
        // with cc null there is no lookup or registration, and each call makes a fresh copy.
        AirSegment c = null;
        if (cc != null) {
            c = (AirSegment) cc.getClone(this);
        }
        if (c != null) {
            return c;
        }  // cloned already
        c = new AirSegment();
        if (_airSegmentLegs != null) {
            c._airSegmentLegs = _airSegmentLegs.clone(cc);
        }
        if (cc != null) {
            cc.addClone(this,c);
        }
        return c;
    }

    @Override
    public void addSubDatasets(DsContainer dc) {
        // Adds nothing when the list was never created.
        if (_airSegmentLegs != null) {
            _airSegmentLegs.addSubDatasets(dc);
        }
    }

    @Override
    public String getDsDefinition() {
        return DS_DEFINITION;
    }

    /**
     * An inner non-static class, so it can reach the owning segment's dsLoadContainer. It passes
     * true as the last super argument and declares the AirSegmentLeg type name, whereas the
     * Messages list of inline structures passes false and declares no type.
     */
    public class AirSegmentLegs extends DsList {
        private static final String STRUCT_NAME = "AirSegmentLegs";
        private static final String KEY_NAME = "key";
        private static final String ITEM_NAME = "AirSegmentLeg";

        public AirSegmentLegs() {
            super(STRUCT_NAME, KEY_NAME, ITEM_NAME, true);
            setDsRefType("com.dalrotia.cdp.domain.pnr.AirSegmentLeg");
        }

        @Override
        protected DsArrayElement createItem() {
            return new AirSegmentLeg();
        }

        public void setItem(int key, AirSegmentLeg ds) {
            addItem(key, ds);
        }

        public AirSegmentLeg getItem(int Key) {
            // Passing true creates the entry when the key is undefined.
            return (AirSegmentLeg) getDsArrayItem(Key, true);
        }

        public AirSegmentLeg getItem(int Key, boolean CreateIfUndefined) {
            return (AirSegmentLeg) getDsArrayItem(Key, CreateIfUndefined);
        }

        @Override
        public DsContainer getDsLoadContainer() {
            return AirSegment.this.dsLoadContainer;
        }

        public AirSegmentLegs clone(DsCloneCtxt cc) {
            // With isDsArray set and no clone context, the copy's field becomes null because the
            // owner's clone assigns this result directly.
            if (isDsArray && cc == null) {
                return null; // Stop cloning of the whole array -> return null
            }
            AirSegmentLegs c = new AirSegmentLegs();
            int sz = getSize();
            // Copies each index from 0 to getSize()-1 that holds a leg and keeps that index as the
            // key; getItem with false leaves empty slots uncreated. For example, with size 3 and a
            // leg only at 1, the copy gets one item at key 1.
            for (int i = 0; i < sz; i++) {
                AirSegmentLeg itm = getItem(i, false);
                if (itm != null) {
                    c.addItem(i, itm.clone(cc));
                }
            }
            return c;
        }

    }

}
