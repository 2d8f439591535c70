/*
 * Holds two reference strings and three child datasets (an error list, a recommendation and a
 * ticket time limit) as one Dataset whose members are reached both through typed accessors and
 * through integer element ids. The ELT_ ids index CLASS_MEMBERS, and isDefined, loadElement and
 * delete all dispatch on them, so the array order and the id values must stay aligned. loadElement
 * fills the simple members directly and resolves each child dataset by numeric id through
 * dsLoadContainer. addSubDatasets registers the child tree into a container. writeDiff emits
 * either per-member differences against a reference of the same type or the full content, and
 * clone copies the tree through a clone context.
 */
package com.dalrotia.cdp.domain.airfare;

import com.dalrotia.cdp.domain.dataset.Dataset;
import com.dalrotia.cdp.domain.dataset.DsCloneCtxt;
import com.dalrotia.cdp.domain.dataset.DsContainer;
import com.dalrotia.cdp.domain.dataset.DsDiffCtxt;
import com.dalrotia.cdp.domain.dataset.util.XmlElement;
import com.dalrotia.cdp.domain.errors.ErrorList;

public class BookLCCResponse extends Dataset {
    
    // Constants
    public static final String DS_TYPE = "com.dalrotia.cdp.domain.airfare.BookLCCResponse";
    /**
     * The same value appears as the version attribute inside DS_DEFINITION and is handed to the
     * superclass by the constructor.
     */
    public static String DS_VERSION = "8b48d4d208f66e59a7c5262cd9766b";

    // Dataset SchemaDefinition
    private static final String DS_DEFINITION =
            "<DatasetDefinition type=\"com.dalrotia.cdp.domain.airfare.BookLCCResponse\" xmlns=\"http://cdp.dalrotia.com/fwk/Dataset.xsd\" version=\"8b48d4d208f66e59a7c5262cd9766b\">\r\n" + 
            "\t<DataStructure>\r\n" + 
            "\t\t<Element name=\"Recloc\"/>\r\n" + 
            "\t\t<Element name=\"ExternalRecLoc\"/>\r\n" + 
            "\t\t<DatasetRef name=\"ErrorList\" type=\"com.dalrotia.cdp.domain.errors.ErrorList\"/>\r\n" + 
            "\t\t<DatasetRef name=\"Recommendation\" type=\"com.dalrotia.cdp.domain.airfare.Recommendation\"/>\r\n" + 
            "\t\t<DatasetRef name=\"TicketTimeLimit\" type=\"com.dalrotia.cdp.domain.airfare.TicketTimeLimit\"/>\r\n" + 
            "\t</DataStructure>\r\n" + 
            "</DatasetDefinition>";

    // Literal Constants
    private static final String RECLOC_LIT = "Recloc";
    private static final String EXTERNALRECLOC_LIT = "ExternalRecLoc";
    private static final String ERRORLIST_LIT = "ErrorList";
    private static final String RECOMMENDATION_LIT = "Recommendation";
    private static final String TICKETTIMELIMIT_LIT = "TicketTimeLimit";

    // Dataset Members
    private static final String[] CLASS_MEMBERS = {RECLOC_LIT, EXTERNALRECLOC_LIT, ERRORLIST_LIT, RECOMMENDATION_LIT, TICKETTIMELIMIT_LIT};
    /**
     * Each id is the position of its name in CLASS_MEMBERS, e.g. ELT_ERRORLIST = 2 picks
     * ERRORLIST_LIT; the switches below rely on this pairing.
     */
    public final int ELT_RECLOC = 0;
    public final int ELT_EXTERNALRECLOC = 1;
    public final int ELT_ERRORLIST = 2;
    public final int ELT_RECOMMENDATION = 3;
    public final int ELT_TICKETTIMELIMIT = 4;
    
    // Internal index to manage start of structure pointer
    private static final int FIRST_STRUCT_IDX = 2;

    // Class Members
    private String _recloc;
    private String _externalRecLoc;
    private ErrorList _errorList;
    private Recommendation _recommendation;
    private TicketTimeLimit _ticketTimeLimit;
    
    public BookLCCResponse() {
        // FIRST_STRUCT_IDX is 2, the position of ErrorList, which is the first entry in
        // CLASS_MEMBERS that is a dataset rather than a plain string value.
        super(CLASS_MEMBERS, FIRST_STRUCT_IDX, DS_VERSION, DS_TYPE);
    }

    public String getRecloc() {
        return getRecloc(true);
    }

    /**
     * With initIfNull true a missing value reads as an empty string, but nothing is stored, so
     * isDefined(ELT_RECLOC) stays false; pass false to see null.
     */
    public String getRecloc(boolean initIfNull) {
        if (initIfNull && _recloc == null)
            return ""; // Empty String

        return _recloc;
    }

    public String getExternalRecLoc() {
        return getExternalRecLoc(true);
    }

    public String getExternalRecLoc(boolean initIfNull) {
        if (initIfNull && _externalRecLoc == null)
            return ""; // Empty String

        return _externalRecLoc;
    }

    public ErrorList getErrorList() {
        return getErrorList(true);
    }

    /**
     * Unlike the string getters, this stores the new empty ErrorList, so after one call with
     * initIfNull true isDefined(ELT_ERRORLIST) becomes true and addSubDatasets and clone include
     * it.
     */
    public ErrorList getErrorList(boolean initIfNull) {
        if (initIfNull && _errorList == null)
            _errorList = new ErrorList();

        return _errorList;
    }

    public Recommendation getRecommendation() {
        return getRecommendation(true);
    }

    public Recommendation getRecommendation(boolean initIfNull) {
        if (initIfNull && _recommendation == null)
            _recommendation = new Recommendation();

        return _recommendation;
    }

    public TicketTimeLimit getTicketTimeLimit() {
        return getTicketTimeLimit(true);
    }

    /**
     * Same create-and-store rule as getErrorList; pass false to test presence without that side
     * effect.
     */
    public TicketTimeLimit getTicketTimeLimit(boolean initIfNull) {
        if (initIfNull && _ticketTimeLimit == null)
            _ticketTimeLimit = new TicketTimeLimit();

        return _ticketTimeLimit;
    }

    public void setRecloc(String newVal) {
        _recloc = newVal;
    }

    public void setExternalRecLoc(String newVal) {
        _externalRecLoc = newVal;
    }

    public void setErrorList(ErrorList newVal) {
        _errorList = newVal;
    }

    public void setRecommendation(Recommendation newVal) {
        _recommendation = newVal;
    }

    public void setTicketTimeLimit(TicketTimeLimit newVal) {
        _ticketTimeLimit = newVal;
    }
    
    // Dataset Implementation
    public boolean isDefined(int elementId) {
        // Presence is a plain null check; an id outside 0 to 4 falls through to false.
        switch(elementId) {
        case ELT_RECLOC:
            return _recloc != null;
        case ELT_EXTERNALRECLOC:
            return _externalRecLoc != null;
        case ELT_ERRORLIST:
            return _errorList != null;
        case ELT_RECOMMENDATION:
            return _recommendation != null;
        case ELT_TICKETTIMELIMIT:
            return _ticketTimeLimit != null;
        }

        return false;
    }
    
    /**
     * A reference is used only when ignore_ref is off and oRef is a BookLCCResponse; null or any
     * other type leads to a full write of this object's content.
     */
    public void writeDiff(DsDiffCtxt dc, Object oRef) {
        BookLCCResponse ref = null;

        if (!ignore_ref && oRef != null)
            if (oRef instanceof BookLCCResponse)
                ref = (BookLCCResponse) oRef;

        // Opens the context element that closeLastCtxtElement closes at the end, so both branches
        // must reach that close.
        writeCtxtElement(dc, ref, "BookLCCResponse");

        // With a reference, simple members are compared as values and child datasets are diffed
        // recursively through the context.
        if (ref != null) {
            // Writing Simple element differences
            dc.addValueElement(RECLOC_LIT, _recloc, ref._recloc);
            dc.addValueElement(EXTERNALRECLOC_LIT, _externalRecLoc, ref._externalRecLoc);
            
            // Writing Dataset element differences
            dc.writeDiff(ERRORLIST_LIT, _errorList, ref._errorList);
            dc.writeDiff(RECOMMENDATION_LIT, _recommendation, ref._recommendation);
            dc.writeDiff(TICKETTIMELIMIT_LIT, _ticketTimeLimit, ref._ticketTimeLimit);
        } else {
            // Even if difference is null we must write the parent context
            // of leaf elements as the Dataset may be empty
            if (ignore_ref) {
                // Marking replace=1 and flushing at once puts the element into the output even
                // when every member below is null.
                dc.addCtxtAttribute("replace", "1");
                dc.flushContext();
            }

            // Writing Simple element differences
            dc.addValueElement(RECLOC_LIT, _recloc);
            dc.addValueElement(EXTERNALRECLOC_LIT, _externalRecLoc);
            
            // Writing Dataset element differences
            dc.addSubDatasetRef(ERRORLIST_LIT, _errorList);
            dc.addSubDatasetRef(RECOMMENDATION_LIT, _recommendation);
            dc.addSubDatasetRef(TICKETTIMELIMIT_LIT, _ticketTimeLimit);
        }

        dc.closeLastCtxtElement();
    }

    /**
     * Simple members take ValueOrDataId as their text and return null; dataset members read it as
     * a numeric id, e.g. ErrorList with "7" fetches ErrorList 7 from dsLoadContainer, and return
     * the child so loading can continue inside it.
     */
    protected XmlElement loadElement(int ElementIdx, String ValueOrDataId)
    {
        try {
            switch (ElementIdx) {
            case ELT_RECLOC:
                _recloc = ValueOrDataId;
                break;
            case ELT_EXTERNALRECLOC:
                _externalRecLoc = ValueOrDataId;
                break;
            case ELT_ERRORLIST:
                // A child that is already set keeps its instance and the id is ignored; with no
                // load container, getErrorList below creates an empty ErrorList instead.
                if (_errorList == null && dsLoadContainer != null)
                    _errorList = (ErrorList) dsLoadContainer.getDataset("com.dalrotia.cdp.domain.errors.ErrorList", Integer.parseInt(ValueOrDataId), true);
                return getErrorList();
            case ELT_RECOMMENDATION:
                if (_recommendation == null && dsLoadContainer != null)
                    _recommendation = (Recommendation) dsLoadContainer.getDataset("com.dalrotia.cdp.domain.airfare.Recommendation", Integer.parseInt(ValueOrDataId), true);
                return getRecommendation();
            case ELT_TICKETTIMELIMIT:
                if (_ticketTimeLimit == null && dsLoadContainer != null)
                    _ticketTimeLimit = (TicketTimeLimit) dsLoadContainer.getDataset("com.dalrotia.cdp.domain.airfare.TicketTimeLimit", Integer.parseInt(ValueOrDataId), true);
                return getTicketTimeLimit();
            }
        }
        catch (NumberFormatException ex) {
            // Reached when a dataset id is not a number, e.g. "x": the field keeps its previous
            // value and null is returned.
            System.out.println("[BookLCCResponse.loadElement] Invalid number: " + ValueOrDataId);
        }

        return null;
    }
    
    /**
     * A member set back to null reports false from isDefined and is skipped by addSubDatasets and
     * clone.
     */
    public void delete(int elementId) {
        switch(elementId) {
        case ELT_RECLOC:
            _recloc = null;
            break;
        case ELT_EXTERNALRECLOC:
            _externalRecLoc = null;
            break;
        case ELT_ERRORLIST:
            _errorList = null;
            break;
        case ELT_RECOMMENDATION:
            _recommendation = null;
            break;
        case ELT_TICKETTIMELIMIT:
            _ticketTimeLimit = null;
            break;
        }
    }
    
    /**
     * A clone already recorded in the context is returned, so a dataset referenced from several
     * places maps to a single copy.
     */
    public Dataset clone(DsCloneCtxt cc) {
        BookLCCResponse c = null;
        if (cc != null) {
            c = (BookLCCResponse) cc.getClone(this);
        }
        if (c != null) {
            return c;
        }

        c = new BookLCCResponse();

        c._recloc = _recloc;
        c._externalRecLoc = _externalRecLoc;
        if (cc != null) {
            // Registering before cloning the children lets a child that refers back to this object
            // receive c. Without a context only the two strings are copied, and the child datasets
            // stay null in the copy.
            cc.addClone(this, c);
	        if (_errorList != null)
	            c._errorList = (ErrorList) _errorList.clone(cc);
	        if (_recommendation != null)
	            c._recommendation = (Recommendation) _recommendation.clone(cc);
	        if (_ticketTimeLimit != null)
	            c._ticketTimeLimit = (TicketTimeLimit) _ticketTimeLimit.clone(cc);
        }

        return c;
    }
    
    @Override
    public void addSubDatasets(DsContainer dc) {
        // Each child is added and then asked to add its own children, so the container ends up
        // holding the whole tree in depth-first order.
        if (_errorList != null) {
            dc.addDataset(_errorList);
            _errorList.addSubDatasets(dc);
        }
        if (_recommendation != null) {
            dc.addDataset(_recommendation);
            _recommendation.addSubDatasets(dc);
        }
        if (_ticketTimeLimit != null) {
            dc.addDataset(_ticketTimeLimit);
            _ticketTimeLimit.addSubDatasets(dc);
        }
    }
    
    public String getDsDefinition() {
        return DS_DEFINITION;
    }
}
