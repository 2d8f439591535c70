/*
 * Holds one optional list of fare-note entries, each carrying a pricing id and a label as plain
 * strings, and plugs it into the Dataset framework through the superclass constructor and the
 * overridden hooks. The framework addresses members by integer index: loadElement, isDefined and
 * delete switch on the ELT_ constants, whose values are positions in CLASS_MEMBERS.
 * getFareNotesList creates the list the first time it is asked for. writeDiff, clone and
 * addSubDatasets each pass work on to the list only when it exists. FareNotesList and its
 * DataForFareNotes entries are inner classes, so the list can report the owning dataset's load
 * container.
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

public class DataForFareNotesList extends Dataset {

    public static final  String DS_TYPE    = "com.dalrotia.cdp.domain.airfare.DataForFareNotesList";
    public static        String DS_VERSION = "a964b9de469a6373bf9539a7c4ec75c";
    /**
     * Schema text returned by getDsDefinition; its type and version attributes repeat DS_TYPE and
     * DS_VERSION, so the three must be changed together.
     */
    private static final String DS_DEFINITION =
            "<DatasetDefinition xmlns=\"http://cdp.dalrotia.com/fwk/Dataset.xsd\" type=\"com.dalrotia.cdp.domain.airfare.DataForFareNotesList\" version=\"a964b9de469a6373bf9539a7c4ec75c\">\r\n"
                    + "\t<DataStructure>\r\n"
                    + "\t\t<Array keyName=\"idx\" name=\"FareNotesList\">\r\n"
                    + "\t\t\t<Structure name=\"DataForFareNotes\">\r\n"
                    + "\t\t\t\t<Element name=\"PricingId\"/>\r\n"
                    + "\t\t\t\t<Element name=\"Label\"/>\r\n"
                    + "\t\t\t</Structure>\r\n"
                    + "\t\t</Array>\r\n"
                    + "\t</DataStructure>\r\n"
                    + "</DatasetDefinition>";

    // MEMBERS
    private static final String   FARENOTESLIST_LIT  = "FareNotesList";
    /**
     * Equals the position of FARENOTESLIST_LIT in CLASS_MEMBERS. It is an instance field, but
     * being final with a literal initializer makes it a compile-time constant, which the case
     * labels below require.
     */
    public final         int      ELT_FARENOTESLIST   = 0;

    private static final String[] CLASS_MEMBERS       = { FARENOTESLIST_LIT };
    /**
     * Equals ELT_FARENOTESLIST, the position of the list member in CLASS_MEMBERS; the string-only
     * entry structure below passes -1 instead.
     */
    private static final int      FIRST_STRUCT_IDX    = 0;

    // MEMBER VARIABLES 
    private FareNotesList _fareNotesList;


    // CONSTRUCTOR
    public DataForFareNotesList() {
        // Passes member names, FIRST_STRUCT_IDX, version and type to Dataset; the list field stays
        // null until first requested.
        super(CLASS_MEMBERS, FIRST_STRUCT_IDX, DS_VERSION, DS_TYPE);
    }

    // HELPER FUNCTIONS
    // ======================================================================
    public FareNotesList getFareNotesList() {
        // Always creates a missing list, so this overload never returns null.
        return getFareNotesList(true);
    }

    /**
     * With initIfNull false a missing list comes back as null, so callers can check presence
     * without creating an empty list that isDefined would then report as defined.
     */
    public FareNotesList getFareNotesList(boolean initIfNull) {
        if (initIfNull && _fareNotesList == null) {
            _fareNotesList = new FareNotesList();
        }
        return _fareNotesList;
    }




// OBJECT VALID STATES
// ======================================================================

    public boolean isDefined(final int elementId) {
        // Defined means the field is non-null, so an empty list still counts; unknown ids give
        // false.
        switch (elementId) {
            case ELT_FARENOTESLIST:
                return _fareNotesList != null;
            default:
                return false;
        }
    }


// OBJECT VALUES
// ======================================================================

    public void writeDiff(DsDiffCtxt dc, Object oRef) {
        DataForFareNotesList ref = null;
        // The reference is used only when ignore_ref is off and oRef is of this type; anything
        // else falls into the full-write branch.
        if( !ignore_ref && oRef!=null && oRef instanceof DataForFareNotesList ) {
            ref = (DataForFareNotesList) oRef;
        }
        // Context
        writeCtxtElement(dc, ref, DataForFareNotesList.class.getSimpleName());

        if( ref != null ) {
		        // Hands both lists, either of which may be null, to dc.writeDiff under the
		        // FareNotesList name.
		        dc.writeDiff(FARENOTESLIST_LIT, _fareNotesList, ref._fareNotesList);
        }
		    else {
            // In replace mode the context gets replace="1" and is flushed before any content is
            // written.
            if( ignore_ref ) {
                dc.addCtxtAttribute("replace", "1");
                dc.flushContext();
            }
            // Without a reference the list writes itself in full with a null reference of its own;
            // an absent list writes nothing.
            if( _fareNotesList != null ) {
                _fareNotesList.writeDiff(dc, null);
		        }
        }

		    // Closes the context opened by writeCtxtElement; every path reaches this, keeping
		    // opens and closes paired.
		    dc.closeLastCtxtElement();
    }


    protected XmlElement loadElement(final int ElementIdx, final String ValueOrDataId) {

        try {
            switch (ElementIdx) {

                // Returns the list itself, created if absent, as the element that nested content
                // goes into; any other index falls through to null.
                case ELT_FARENOTESLIST: return getFareNotesList();

            }
        }
        catch (NumberFormatException ex) {
            System.out.println("[" +  "DataForFareNotesList.loadElement] Invalid number: " + ValueOrDataId);
        }
        return null;
    }


    public void delete(final int elementId) {
        switch (elementId) {
            // Drops the list so isDefined reports it undefined; unknown ids are ignored.
            case ELT_FARENOTESLIST: _fareNotesList = null; break;
        }
    }


    public Dataset clone(DsCloneCtxt cc) {
        DataForFareNotesList c = null;
        if( cc != null ) {
            // If this instance was already copied in the same clone pass, that copy is returned,
            // so an object reached twice maps to one copy.
            c = (DataForFareNotesList) cc.getClone(this);
        }
        if( c != null ) {
            return c;
        }
        c = new DataForFareNotesList();

        if( _fareNotesList != null ) { 
            // The list is deep-copied through its own clone, which gets the same context.
            c._fareNotesList = _fareNotesList.clone(cc);
        }
        else { 
            c._fareNotesList = null;
        }

        if( cc != null ) {
            // Registers the copy after its list is built, so later requests for this instance in
            // the same pass reuse it.
            cc.addClone(this, c);
        }
        return c;
    }

    @Override
    public void addSubDatasets( DsContainer dc ) {
        // Delegates to the list when present; with no list nothing is added to the container.
        if( _fareNotesList != null ) { 
            _fareNotesList.addSubDatasets(dc);
        }
	}
    @Override
    public String getDsDefinition() {
        return DS_DEFINITION;
    }


// FAMILIES
// ======================================================================

	public class FareNotesList extends DsList {
        private static final String STRUCT_NAME         = "FareNotesList";
        private static final String KEY_NAME			= "idx";
        private static final String ITEM_NAME           = "DataForFareNotes";

        public FareNotesList() {
            // Passes false as the last DsList argument, whereas Flight.Legs, whose entries are
            // dataset references, passes true.
            super(STRUCT_NAME, KEY_NAME, ITEM_NAME, false);
        }

        protected DsArrayElement createItem() {
            return new DataForFareNotes();
        }

	    public DataForFareNotes getItem(int Key) {
            // Passes true to getDsArrayItem, asking for a missing entry to be created; the
            // two-argument form with false is what the clone loop uses to skip gaps.
            return (DataForFareNotes) getDsArrayItem(Key, true);
        }

        public DataForFareNotes getItem(int Key, boolean CreateIfUndefined) {
            return (DataForFareNotes) getDsArrayItem(Key, CreateIfUndefined);
        }

        public DsContainer getDsLoadContainer() {
            // Being an inner class, the list returns the owning DataForFareNotesList's
            // dsLoadContainer.
            return DataForFareNotesList.this.dsLoadContainer;
        }
        public FareNotesList clone(DsCloneCtxt cc) {

            // When isDsArray is set and no clone context is given, no copy is made and null is
            // returned.
            if( isDsArray && cc == null ) {
                return null;
            }
            FareNotesList c = new FareNotesList();
            int sz = getSize();
            // Walks keys 0 to getSize()-1 with getItem(i, false), so absent keys are skipped, not
            // created; with getSize() 3 and key 1 absent, the copy holds keys 0 and 2.
            for(int i=0; i<sz; i++) {
                DataForFareNotes itm = getItem(i, false);
                if( itm != null ) {
                    c.addItem(i, itm.clone(cc));
                }
            }
            return c;
        }

        public class DataForFareNotes extends DsStructure {

            private static final String PRICINGID_LIT = "PricingId";
            private static final String LABEL_LIT     = "Label";

            public final int ELT_PRICINGID = 0;
            public final int ELT_LABEL     = 1;

            /**
             * Set to -1 because this structure has only string members.
             */
            private static final int FIRST_STRUCT_IDX = -1;

            // MEMBER VARIABLES

            private String _pricingId;
            private String _label;

            public DataForFareNotes() {
                super(new String[] { PRICINGID_LIT, LABEL_LIT }, FIRST_STRUCT_IDX);
            }

        // HELPER FUNCTIONS
            // ======================================================================
            public String getPricingId() {
                return getPricingId(true);
            }

            public String getPricingId(boolean initIfNull) {
                // With initIfNull true an unset value reads as "" but nothing is stored, so
                // isDefined(ELT_PRICINGID) stays false; pass false to tell unset from empty.
                if (initIfNull && _pricingId == null) {
                    return "";
                }
                return _pricingId;
            }

            public String getLabel() {
                return getLabel(true);
            }

            public String getLabel(boolean initIfNull) {
                // Same rule as getPricingId: "" for an unset label only when initIfNull is true.
                if (initIfNull && _label == null) {
                    return "";
                }
                return _label;
            }





            // setters

            public void setPricingId(String newVal) {
                _pricingId = newVal;
            }

            public void setLabel(String newVal) {
                _label = newVal;
            }



            // on substruct
            public boolean isDefined(final int elementId) {
                // Non-null means defined, so a value set to "" counts as defined while an unset
                // one does not.
                switch(elementId) {
                    case ELT_PRICINGID: return _pricingId != null;
                    case ELT_LABEL: return _label != null;
                    default:
                        return false;
                }
            }


            //
            // OBJECT VALUES
            // ======================================================================

            public void writeDiff(DsDiffCtxt dc, Object oRef) {

                DataForFareNotes ref = null;
                if( !ignore_ref && oRef!=null && oRef instanceof DataForFareNotes ) {
                    ref = (DataForFareNotes) oRef;
                }
                // Context
                dc.addCtxtElement(DataForFareNotes.class.getSimpleName());

                if( ref != null ) {
                    // With a reference each string is passed with its old value, for dc to
                    // compare.
                    dc.addValueElement(PRICINGID_LIT, _pricingId, ref._pricingId);
                    dc.addValueElement(LABEL_LIT, _label, ref._label);
                }
                else {
                    if( ignore_ref ) {
                        dc.addCtxtAttribute("replace", "1");
                        dc.flushContext();
                    }
                    // Without one both values are written as they stand, nulls included.
                    dc.addValueElement(PRICINGID_LIT, _pricingId);
                    dc.addValueElement(LABEL_LIT, _label);
                }
                dc.closeLastCtxtElement();
            }

            protected XmlElement loadElement(final int ElementIdx, final String ValueOrDataId) {
                try {
                    switch (ElementIdx) {
                        case ELT_PRICINGID:
                            // String members take the raw value; null is returned because there is
                            // no nested element to fill.
                            _pricingId = ValueOrDataId;
                            break;
                        case ELT_LABEL:
                            _label = ValueOrDataId;
                            break;
                    }
                }
                catch (NumberFormatException ex) {
                    System.out.println("[" +  "DataForFareNotes.loadElement] Invalid number: " + ValueOrDataId);
                }
                return null;
            }

            public void delete(final int elementId) {
                switch (elementId) {
                    case ELT_PRICINGID: _pricingId = null; break;
                    case ELT_LABEL: _label = null; break;
                }
            }


            public DataForFareNotes clone(DsCloneCtxt cc) {
                // Copies both strings by reference, which suffices since String is immutable. The
                // clone context is not consulted, so every call makes a new entry.
                DataForFareNotes c = new DataForFareNotes();
                c._pricingId = _pricingId;
                c._label = _label;
                return c;
            } }
    }

}
