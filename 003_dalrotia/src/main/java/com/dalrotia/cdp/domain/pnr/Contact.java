/*
 * Holds a contact as two optional strings, a type and free text, within the Dataset framework.
 * Fields are set by the setters or by loadElement during loading, read through getters that turn
 * null into an empty string, and cleared by delete; isDefined reports which fields are non-null.
 * writeDiff emits both values, paired with a reference's values when a Contact reference applies,
 * and clone copies both into a new instance recorded in the clone context.
 */
package com.dalrotia.cdp.domain.pnr;

import com.dalrotia.cdp.domain.dataset.Dataset;
import com.dalrotia.cdp.domain.dataset.DsCloneCtxt;
import com.dalrotia.cdp.domain.dataset.DsDiffCtxt;
import com.dalrotia.cdp.domain.dataset.util.XmlElement;

public class Contact extends Dataset {

    // **** DS_TYPE section ****
    public static final String DS_TYPE = "com.dalrotia.cdp.domain.pnr.Contact";

    // **** DS_VERSION section ****
    public static final String DS_VERSION = "67e296258d8fe3411f7a32ea114b44aa";

    // **** DS_DEFINITION section ****
    private static final String DS_DEFINITION = "<DatasetDefinition xmlns=\"http://cdp.dalrotia.com/fwk/Dataset.xsd\" type=\"com.dalrotia.cdp.domain.pnr.Contact\" version=\"67e296258d8fe3411f7a32ea114b44aa\">\r\n" +
    "\t<DataStructure>\r\n" +
    "\t\t<Element name=\"Type\"/>\r\n" +
    "\t\t<Element name=\"FreeText\"/>\r\n" +
    "\t</DataStructure>\r\n" +
    "</DatasetDefinition>";

    private static final String TYPE_LIT = "Type";
    private static final String FREETEXT_LIT = "FreeText";

    /**
     * The order fixes the element ids: Type is 0 and FreeText is 1, matching ELT_TYPE and
     * ELT_FREETEXT.
     */
    private static final String CLASS_MEMBERS[] = {TYPE_LIT, FREETEXT_LIT};
 	public final int ELT_TYPE = 0;	
 	public final int ELT_FREETEXT = 1;	
    /**
     * -1 because no member is a nested list or structure.
     */
    private static final int FIRST_STRUCT_IDX = -1;

    private String _type;
    private String _freeText;

    public Contact() {
        super(CLASS_MEMBERS, FIRST_STRUCT_IDX, DS_VERSION, DS_TYPE);
    }

    /**
     * Returns "" when unset, so callers need no null check; use isDefined(ELT_TYPE) to tell unset
     * from empty.
     */
    public String getType() {
        if (_type == null) {
            return "";
        }
        return _type;
    }

    public String getFreeText() {
        if (_freeText == null) {
            return "";
        }
        return _freeText;
    }

    /**
     * Passing null makes the type undefined again, the same as delete(ELT_TYPE).
     */
    public void setType(String newVal) {
        _type = newVal;
    }

    public void setFreeText(String newVal) {
        _freeText = newVal;
    }

    // Dataset Methods Section

    @Override
    public boolean isDefined(int elementId) {
        switch (elementId) {
            case ELT_TYPE:    
            	return _type != null;
            case ELT_FREETEXT: 
            	return _freeText != null;
            default: 
            	return false;
        }
    }
    
    @Override
    public void writeDiff(DsDiffCtxt dc, Object oRef) {
        Contact ref = null;
        
        // A reference is used only with ignore_ref off and oRef a Contact; with it, each field is
        // written beside the reference's value, and without it only the current values are
        // written.
        if (!ignore_ref && oRef != null && oRef instanceof Contact) {
            ref = (Contact) oRef;
        }

        writeCtxtElement(dc, ref, "Contact");
        if (ref != null) {
            dc.addValueElement(TYPE_LIT, _type, ref._type);
            dc.addValueElement(FREETEXT_LIT, _freeText, ref._freeText);
        } else {
        	// With ignore_ref set, the element is marked replace="1" and flushed before the two
        	// values are written.
        	if (ignore_ref) {
        		dc.addCtxtAttribute("replace", "1");
        		dc.flushContext();
        	}
            dc.addValueElement(TYPE_LIT, _type);
            dc.addValueElement(FREETEXT_LIT, _freeText);
        }
        dc.closeLastCtxtElement();
    }    
    
    @Override
    protected XmlElement loadElement(int ElementIdx, String ValueOrDataId) {
        // Stores the raw text directly and returns null because neither field has children; an
        // unknown index leaves both fields untouched.
        try {
            switch (ElementIdx) {
                case ELT_TYPE:
                    _type = ValueOrDataId;
                    break;
                case ELT_FREETEXT:
                	_freeText = ValueOrDataId;
                	break;
            }
        } catch (java.lang.NumberFormatException ex) {
            System.out.println("[Contact.loadElement] Invalid number: " + ValueOrDataId);
        }
        return null;
    }

    @Override
    public void delete(int elementId) {
        // Unknown ids are ignored.
        switch (elementId) {
            case ELT_TYPE:
                _type = null;
                break;
            case ELT_FREETEXT:
                _freeText = null;
                break;
        }
    }

    @Override
    public Dataset clone(DsCloneCtxt cc) {
        // Checks the clone context first so a Contact reached twice maps to one copy; with cc
        // null, each call makes a fresh copy and records nothing.
        Contact c = null;
        if (cc != null) {
            c = (Contact) cc.getClone(this);
        }
        if (c != null) {
            return c;
        }  // cloned already
        c = new Contact();

        c._type = _type;
        c._freeText = _freeText;

        if (cc != null) {
            cc.addClone(this, c);
        }
        return c;
    }

    @Override
    public String getDsDefinition() {
        return DS_DEFINITION;
    }
}
