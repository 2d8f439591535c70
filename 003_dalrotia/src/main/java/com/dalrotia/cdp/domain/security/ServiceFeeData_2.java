/*
 * Holds six optional values, one integer and five strings, as a Dataset subclass in which a null
 * field means the element is not defined. Values enter through the setters or through loadElement
 * by element index. The getters put defaults in place of null unless asked not to. isDefined and
 * delete address the fields by the ELT_ indexes, which match positions in CLASS_MEMBERS given to
 * the base class. writeDiff writes the values into a diff context, either next to a reference
 * object's values or alone, and clone copies the fields while registering the copy in an optional
 * clone context.
 */
package com.dalrotia.cdp.domain.security;

import com.dalrotia.cdp.domain.dataset.Dataset;
import com.dalrotia.cdp.domain.dataset.DsCloneCtxt;
import com.dalrotia.cdp.domain.dataset.DsDiffCtxt;
import com.dalrotia.cdp.domain.dataset.util.XmlElement;

public class ServiceFeeData_2 extends Dataset
{
    // ==============================================================================================
    public static final String DS_TYPE = "com.dalrotia.cdp.domain.security.ServiceFeeData_2";
    /**
     * The same value appears as the version attribute inside DS_DEFINITION and is passed to the
     * base constructor, so the two must be changed together.
     */
    public static final String DS_VERSION = "32eeb9c0244a3693fd418de29829d52";

    /**
     * Declares the six elements with their types: integer for the first and string for the rest,
     * matching the field types below and the element names in CLASS_MEMBERS.
     */
    private static final String DS_DEFINITION = ""
                + "<DatasetDefinition type=\"com.dalrotia.cdp.domain.security.ServiceFeeData_2\" "
                + "xmlns=\"http://dataset.example/fwk/Dataset.xsd\" version=\"32eeb9c0244a3693fd418de29829d52\">\r\n"
                + "\t<DataStructure>\r\n"
                + "\t\t<Element name=\"TFU_ServiceFeeManager\" type=\"integer\"/>\r\n"
                + "\t\t<Element name=\"TFP_DefaultPSR\" type=\"string\"/>\r\n"
                + "\t\t<Element name=\"TFG_DefaultPSR\" type=\"string\"/>\r\n"
                + "\t\t<Element name=\"TFA_AdminOffice\" type=\"string\"/>\r\n"
                + "\t\t<Element name=\"TAD_TsfAdjustmentAllowed\" type=\"string\"/>\r\n"
                + "\t\t<Element name=\"TKC_TktCounterUpdateAllowed\" type=\"string\"/>\r\n"
                + "\t</DataStructure>\r\n"
                + "</DatasetDefinition>";

    private static final String TFU_SERVICEFEEMANAGER_LIT = "TFU_ServiceFeeManager";
    private static final String TFP_DEFAULTPSR_LIT = "TFP_DefaultPSR";
    private static final String TFG_DEFAULTPSR_LIT = "TFG_DefaultPSR";
    private static final String TFA_ADMINOFFICE_LIT = "TFA_AdminOffice";
    private static final String TAD_TSFADJUSTMENTALLOWED_LIT = "TAD_TsfAdjustmentAllowed";
    private static final String TKC_TKTCOUNTERUPDATEALLOWED_LIT = "TKC_TktCounterUpdateAllowed";

    /**
     * Position in this array must equal the matching ELT_ index, for example TFU_ServiceFeeManager
     * at 0 and TKC_TktCounterUpdateAllowed at 5. A new element needs an entry here, the next ELT_
     * index, a field, a line in DS_DEFINITION and a case in every switch below.
     */
    private static final String[] CLASS_MEMBERS = { TFU_SERVICEFEEMANAGER_LIT,
            TFP_DEFAULTPSR_LIT,
            TFG_DEFAULTPSR_LIT,
            TFA_ADMINOFFICE_LIT,
            TAD_TSFADJUSTMENTALLOWED_LIT,
            TKC_TKTCOUNTERUPDATEALLOWED_LIT,
    };

    /**
     * These are instance fields, but because they are final and set from constant expressions they
     * count as constants, so the switch statements can use them as case labels.
     */
    public final int ELT_TFU_SERVICEFEEMANAGER = 0;
    public final int ELT_TFP_DEFAULTPSR = 1;
    public final int ELT_TFG_DEFAULTPSR = 2;
    public final int ELT_TFA_ADMINOFFICE = 3;
    public final int ELT_TAD_TSFADJUSTMENTALLOWED = 4;
    public final int ELT_TKC_TKTCOUNTERUPDATEALLOWED = 5;

    private static final int FIRST_STRUCT_IDX = -1;

    /**
     * Null in any of these fields means "not defined": isDefined tests for null, delete writes
     * null, and writeDiff passes the raw value, null included.
     */
    private Integer _tFU_ServiceFeeManager;
    private String _tFP_DefaultPSR;
    private String _tFG_DefaultPSR;
    private String _tFA_AdminOffice;
    private String _tAD_TsfAdjustmentAllowed;
    private String _tKC_TktCounterUpdateAllowed;

    // ==============================================================================================

    public ServiceFeeData_2() {
        super(CLASS_MEMBERS, FIRST_STRUCT_IDX, DS_VERSION, DS_TYPE);
    }

    // Accessors
    // ==============================================================================================

    public Integer getTFU_ServiceFeeManager() {
        return getTFU_ServiceFeeManager(true);
    }

    /**
     * With initIfNull true, a null field yields Dataset.DEFAULT_INT without storing it, so the
     * field stays null and isDefined still reports false. With false, the raw value is returned
     * and may be null.
     */
    public Integer getTFU_ServiceFeeManager(boolean initIfNull) {
        if (initIfNull && _tFU_ServiceFeeManager == null) {
            return Dataset.DEFAULT_INT;
        }
        return _tFU_ServiceFeeManager;
    }

    public String getTFP_DefaultPSR() {
        return getTFP_DefaultPSR(true);
    }

    /**
     * The string getters follow the same pattern, returning an empty string for null only when
     * initIfNull is true and never storing it.
     */
    public String getTFP_DefaultPSR(boolean initIfNull) {
        if (initIfNull && _tFP_DefaultPSR == null) {
            return "";
        }
        return _tFP_DefaultPSR;
    }

    public String getTFG_DefaultPSR() {
        return getTFG_DefaultPSR(true);
    }

    public String getTFG_DefaultPSR(boolean initIfNull) {
        if (initIfNull && _tFG_DefaultPSR == null) {
            return "";
        }
        return _tFG_DefaultPSR;
    }

    public String getTFA_AdminOffice() {
        return getTFA_AdminOffice(true);
    }

    public String getTFA_AdminOffice(boolean initIfNull) {
        if (initIfNull && _tFA_AdminOffice == null) {
            return "";
        }
        return _tFA_AdminOffice;
    }

    public String getTAD_TsfAdjustmentAllowed() {
        return getTAD_TsfAdjustmentAllowed(true);
    }

    public String getTAD_TsfAdjustmentAllowed(boolean initIfNull) {
        if (initIfNull && _tAD_TsfAdjustmentAllowed == null) {
            return "";
        }
        return _tAD_TsfAdjustmentAllowed;
    }

    public String getTKC_TktCounterUpdateAllowed() {
        return getTKC_TktCounterUpdateAllowed(true);
    }

    public String getTKC_TktCounterUpdateAllowed(boolean initIfNull) {
        if (initIfNull && _tKC_TktCounterUpdateAllowed == null) {
            return "";
        }
        return _tKC_TktCounterUpdateAllowed;
    }

    /**
     * Setters take null as well, which has the same effect as delete for that element.
     */
    public void setTFU_ServiceFeeManager(Integer newVal) {
        _tFU_ServiceFeeManager = newVal;
    }

    public void setTFP_DefaultPSR(String newVal) {
        _tFP_DefaultPSR = newVal;
    }

    public void setTFG_DefaultPSR(String newVal) {
        _tFG_DefaultPSR = newVal;
    }

    public void setTFA_AdminOffice(String newVal) {
        _tFA_AdminOffice = newVal;
    }

    public void setTAD_TsfAdjustmentAllowed(String newVal) {
        _tAD_TsfAdjustmentAllowed = newVal;
    }

    public void setTKC_TktCounterUpdateAllowed(String newVal) {
        _tKC_TktCounterUpdateAllowed = newVal;
    }

    // Datasets Management
    // ==============================================================================================

    public boolean isDefined(int elementId) {
        // Any index outside 0 to 5 is reported as not defined.
        switch (elementId) {
        case ELT_TFU_SERVICEFEEMANAGER: return _tFU_ServiceFeeManager != null;
        case ELT_TFP_DEFAULTPSR: return _tFP_DefaultPSR != null;
        case ELT_TFG_DEFAULTPSR: return _tFG_DefaultPSR != null;
        case ELT_TFA_ADMINOFFICE: return _tFA_AdminOffice != null;
        case ELT_TAD_TSFADJUSTMENTALLOWED: return _tAD_TsfAdjustmentAllowed != null;
        case ELT_TKC_TKTCOUNTERUPDATEALLOWED: return _tKC_TktCounterUpdateAllowed != null;
        default: return false;
        }
    }

    /**
     * ref is used only when ignore_ref is false and oRef is a ServiceFeeData_2; otherwise every
     * value is written without a reference. The integer goes through Dataset.convert before
     * writing, while the strings pass through as they are. The context element opened by
     * writeCtxtElement is closed at the end, so each call leaves the context balanced.
     */
    public void writeDiff(DsDiffCtxt dc, Object oRef) {
        ServiceFeeData_2 ref = null;
        if (!ignore_ref && oRef != null && (oRef instanceof ServiceFeeData_2)) {
            ref = (ServiceFeeData_2) oRef;
        }

        writeCtxtElement(dc, ref, "ServiceFeeData_2");

        if (ref != null) {
            dc.addValueElement("TFU_ServiceFeeManager", Dataset.convert(_tFU_ServiceFeeManager), 
                    Dataset.convert(ref._tFU_ServiceFeeManager));
            dc.addValueElement("TFP_DefaultPSR", _tFP_DefaultPSR, 
                    ref._tFP_DefaultPSR);
            dc.addValueElement("TFG_DefaultPSR", _tFG_DefaultPSR, 
                    ref._tFG_DefaultPSR);
            dc.addValueElement("TFA_AdminOffice", _tFA_AdminOffice, 
                    ref._tFA_AdminOffice);
            dc.addValueElement("TAD_TsfAdjustmentAllowed", _tAD_TsfAdjustmentAllowed, 
                    ref._tAD_TsfAdjustmentAllowed);
            dc.addValueElement("TKC_TktCounterUpdateAllowed", _tKC_TktCounterUpdateAllowed, 
                    ref._tKC_TktCounterUpdateAllowed);
        } else {
            // Only when ignore_ref forced the no-reference path is the replace attribute added,
            // and the context is flushed before any value is written. A plain missing or
            // mismatched reference writes the values without it.
            if (ignore_ref) {
                dc.addCtxtAttribute("replace", "1");
                dc.flushContext();
            }
            dc.addValueElement("TFU_ServiceFeeManager", Dataset.convert(_tFU_ServiceFeeManager));
            dc.addValueElement("TFP_DefaultPSR", _tFP_DefaultPSR);
            dc.addValueElement("TFG_DefaultPSR", _tFG_DefaultPSR);
            dc.addValueElement("TFA_AdminOffice", _tFA_AdminOffice);
            dc.addValueElement("TAD_TsfAdjustmentAllowed", _tAD_TsfAdjustmentAllowed);
            dc.addValueElement("TKC_TktCounterUpdateAllowed", _tKC_TktCounterUpdateAllowed);
        }
        dc.closeLastCtxtElement();
    }

    /**
     * Only the integer element parses its text. Malformed text such as "12a" throws
     * NumberFormatException, which is caught and printed, and the field keeps its previous value.
     * String elements store the text unchanged, unknown indexes are ignored, and the result is
     * always null.
     */
    protected XmlElement loadElement(int ElementIdx, String ValueOrDataId) {
        try {
            switch (ElementIdx) {
            case ELT_TFU_SERVICEFEEMANAGER:
                // Parses decimal text, so "42" stores 42 and "-7" stores -7.
                _tFU_ServiceFeeManager = new Integer(ValueOrDataId);
                break;
            case ELT_TFP_DEFAULTPSR:
                _tFP_DefaultPSR = ValueOrDataId;
                break;
            case ELT_TFG_DEFAULTPSR:
                _tFG_DefaultPSR = ValueOrDataId;
                break;
            case ELT_TFA_ADMINOFFICE:
                _tFA_AdminOffice = ValueOrDataId;
                break;
            case ELT_TAD_TSFADJUSTMENTALLOWED:
                _tAD_TsfAdjustmentAllowed = ValueOrDataId;
                break;
            case ELT_TKC_TKTCOUNTERUPDATEALLOWED:
                _tKC_TktCounterUpdateAllowed = ValueOrDataId;
                break;
            default:
                break;
            }
        } catch (NumberFormatException ex) {
            System.out.println("[ServiceFeeData_2.loadElement] Invalid number: " + ValueOrDataId);
        }
        return null;
    }

    /**
     * Clears the element back to "not defined"; unknown indexes do nothing.
     */
    public void delete(int elementId) {
        switch (elementId) {
        case ELT_TFU_SERVICEFEEMANAGER: _tFU_ServiceFeeManager = null; break;
        case ELT_TFP_DEFAULTPSR: _tFP_DefaultPSR = null; break;
        case ELT_TFG_DEFAULTPSR: _tFG_DefaultPSR = null; break;
        case ELT_TFA_ADMINOFFICE: _tFA_AdminOffice = null; break;
        case ELT_TAD_TSFADJUSTMENTALLOWED: _tAD_TsfAdjustmentAllowed = null; break;
        case ELT_TKC_TKTCOUNTERUPDATEALLOWED: _tKC_TktCounterUpdateAllowed = null; break;
        default: break;
        }
    }

    /**
     * When the context already holds a copy of this object, that copy is returned, so an object
     * reached twice during one clone pass maps to a single copy. Otherwise the field references
     * are copied into a new instance, and the setters replace rather than mutate these references,
     * so later sets on either object do not reach the other. The new copy is registered in the
     * context. With a null context, each call builds a new copy.
     */
    public Dataset clone(DsCloneCtxt cc) {
        ServiceFeeData_2 c = null;

        if (cc != null) {
            c = (ServiceFeeData_2)cc.getClone(this);
        }
        if (c != null) {
            return c;
        }

        c = new ServiceFeeData_2();
        c._tFU_ServiceFeeManager = _tFU_ServiceFeeManager;
        c._tFP_DefaultPSR = _tFP_DefaultPSR;
        c._tFG_DefaultPSR = _tFG_DefaultPSR;
        c._tFA_AdminOffice = _tFA_AdminOffice;
        c._tAD_TsfAdjustmentAllowed = _tAD_TsfAdjustmentAllowed;
        c._tKC_TktCounterUpdateAllowed = _tKC_TktCounterUpdateAllowed;
        if (cc != null) {
            cc.addClone(this, c);
        }
        return c;
    }

    /**
     * Returns the fixed XML definition above, the same string for every instance.
     */
    public String getDsDefinition() {
        return DS_DEFINITION;
    }
}
