package com.dalrotia.cdp.domain.profile;

import com.dalrotia.cdp.domain.dataset.Dataset;
import com.dalrotia.cdp.domain.dataset.DsCloneCtxt;
import com.dalrotia.cdp.domain.dataset.DsDiffCtxt;
import com.dalrotia.cdp.domain.dataset.util.XmlElement;

/**
 * <p><b>Dataset </b>: com.dalrotia.cdp.domain.profile.FieldPropertiesRecord <br>
 * <pre>
 * Structure/Array                                           Type
 * -----------------------------------------------------------------------------
 *    ID                                                   string
 *    IsMandatory                                          boolean
 *    IsPrinted                                            boolean
 * -----------------------------------------------------------------------------
 * </pre>
 * <br>
 */

public class FieldPropertiesRecord extends Dataset {

    // <editor-fold defaultstate="collapsed" desc=" Generation Parameters ">
    //*****************************************************************
    // Start of automatically generated section
    //   => This section is automatically generated
    //   => The code included within the "Generation Parameters" section should not be modified
    //*****************************************************************

    // Dataset type
    public static final String DS_TYPE  = "com.dalrotia.cdp.domain.profile.FieldPropertiesRecord";

    // Version of the dataset definition
    public static String  DS_VERSION = "445ad03cdf3e7e2886faecb27c69f3";

    // Dataset configuration (XML)
    private final static String DS_DEFINITION =
    		"<DatasetDefinition type=\"com.dalrotia.cdp.domain.profile.FieldPropertiesRecord\" xmlns=\"http://cdp.dalrotia.com/fwk/Dataset.xsd\" version=\"445ad03cdf3e7e2886faecb27c69f3\">\r\n" + 
    		"\t<DataStructure>\t\t\r\n" + 
    		"\t\t<Element name=\"ID\" type=\"string\"/>\r\n" + 
    		"\t\t<Element name=\"IsMandatory\" type=\"boolean\"/>\r\n" + 
    		"\t\t<Element name=\"IsPrinted\" type=\"boolean\"/>\r\n" + 
    		"\t</DataStructure>\r\n" + 
    		"</DatasetDefinition>";

    // Members names
    private final static String ID_LIT = "ID";
    private final static String ISMANDATORY_LIT = "IsMandatory";
    private final static String ISPRINTED_LIT = "IsPrinted";
    /**
     * Order fixes each member's index: ID is 0, IsMandatory 1, IsPrinted 2. The ELT_ constants and
     * the case labels in isDefined, loadElement and delete use the same numbers, so reordering
     * here means changing all of them together.
     */
    private final static String[] CLASS_MEMBERS = { ID_LIT, ISMANDATORY_LIT, ISPRINTED_LIT,
    		                                          };

    // Elements constants
    public final int ELT_ID = 0;
    public final int ELT_ISMANDATORY = 1;
    public final int ELT_ISPRINTED = 2;

    //*****************************************************************
	// End of automatically generated section
	//*****************************************************************
	// </editor-fold>


    // First structure index
    private final static int FIRST_STRUCT_IDX = -1;


    //****************
    // Attributes
    //****************
	private String _iD;
	/**
	 * A null field means the element is undefined: isDefined reports false and the getters
	 * substitute a default unless called with false.
	 */
	private Boolean _isMandatory;
	private Boolean _isPrinted;



    // -------------------------------------------------------------------------
    // Constructor
    // -------------------------------------------------------------------------
	/**
     * Constructor for a FieldPropertiesRecord
     */
    public FieldPropertiesRecord() {
        // FIRST_STRUCT_IDX is -1 here, matching a dataset whose members are all plain values with
        // no sub-dataset or array.
        super(CLASS_MEMBERS, FIRST_STRUCT_IDX, DS_VERSION, DS_TYPE);

    }

    // ------------------------------------------------------------------------
    // Get methods
    // ------------------------------------------------------------------------
    /**
     * Return the ID element of the dataset.<br>
     * An empty string is returned if the element is not defined.<br>
     * @return the defined String or an empty String
     */
    public String getID() { return getID(true); }

    // ------------------------------------------------------------------------
    /**
     * Return the ID element of the dataset.<br>
     * If initIfNull is false, returns null if the element is not defined. Otherwise, an empty String is returned.<br>
     * @return the defined String or an empty String
     */
    public String getID(boolean initIfNull) {
        // The empty string is returned but not stored, so the element stays undefined and
        // isDefined(0) remains false.
        if (initIfNull && _iD==null) {
            return ""; // default value;
        }
        else {
            return _iD;
        }
    }

    // ------------------------------------------------------------------------
    /**
     * Return the IsMandatory element of the dataset.<br>
     * The default Boolean is returned if the element is not defined.<br>
     * @return the defined Boolean or the default Boolean
     */
    public Boolean getIsMandatory() { return getIsMandatory(true); }

    // ------------------------------------------------------------------------
    /**
     * Return the IsMandatory element of the dataset.<br>
     * If initIfNull is false, returns null if the element is not defined. Otherwise, the default Boolean is returned.<br>
     * @return the defined Boolean or the default Boolean
     */
    public Boolean getIsMandatory(boolean initIfNull) {
        // DEFAULT_BOOL is returned but the field stays null. A caller can only tell an unset flag
        // from one holding the default by passing false.
        if (initIfNull && _isMandatory==null) {
            return DEFAULT_BOOL; // default value;
        }
        else {
            return _isMandatory;
        }
    }

    // ------------------------------------------------------------------------
    /**
     * Return the IsPrinted element of the dataset.<br>
     * The default Boolean is returned if the element is not defined.<br>
     * @return the defined Boolean or the default Boolean
     */
    public Boolean getIsPrinted() { return getIsPrinted(true); }

    // ------------------------------------------------------------------------
    /**
     * Return the IsPrinted element of the dataset.<br>
     * If initIfNull is false, returns null if the element is not defined. Otherwise, the default Boolean is returned.<br>
     * @return the defined Boolean or the default Boolean
     */
    public Boolean getIsPrinted(boolean initIfNull) {
        if (initIfNull && _isPrinted==null) {
            return DEFAULT_BOOL; // default value;
        }
        else {
            return _isPrinted;
        }
    }



    // ------------------------------------------------------------------------
    // Set methods
    // ------------------------------------------------------------------------
    /**
     * Set value of the ID element.<br>
     * @param newVal: new value
     */
    public void setID(String newVal) { _iD = newVal; }

    // ------------------------------------------------------------------------
    /**
     * Set value of the IsMandatory element.<br>
     * @param newVal: new value
     */
    public void setIsMandatory(Boolean newVal) { _isMandatory = newVal; }

    // ------------------------------------------------------------------------
    /**
     * Set value of the IsPrinted element.<br>
     * @param newVal: new value
     */
    public void setIsPrinted(Boolean newVal) { _isPrinted = newVal; }



    // ------------------------------------------------------------------------
    // Defined method
    // ------------------------------------------------------------------------
    public boolean isDefined(int elementId) {
        boolean defined = false;
        switch (elementId) {
        // Indexes outside 0 to 2 match no case and report undefined.
        case 0: defined = _iD != null; break;
        case 1: defined = _isMandatory != null; break;
        case 2: defined = _isPrinted != null; break;
        }
        return defined;
    }



	// ------------------------------------------------------------------------
    // Write diff method
    // ------------------------------------------------------------------------
    public void writeDiff(DsDiffCtxt dc,Object oRef) {
        FieldPropertiesRecord ref = null;
        // The reference is only used when ignore_ref is off and oRef is a FieldPropertiesRecord.
        // Otherwise every element is written as new.
        if ((!ignore_ref) && (oRef != null && oRef instanceof FieldPropertiesRecord)) {
            ref = (FieldPropertiesRecord) oRef;
        }

        writeCtxtElement(dc,ref,"FieldPropertiesRecord");
        if (ref != null) {
            // Each element is passed with both the current and the reference value, so the context
            // receives the pair to compare.
            dc.addValueElement(ID_LIT,_iD,ref._iD);
            dc.addValueElement(ISMANDATORY_LIT,convert(_isMandatory),convert(ref._isMandatory));
            dc.addValueElement(ISPRINTED_LIT,convert(_isPrinted),convert(ref._isPrinted));
        }
        else { // new element
            // In replace mode the attribute is set before flushContext, while the element opened
            // by writeCtxtElement is still the current one.
            if (ignore_ref) {
                dc.addCtxtAttribute("replace","1");
                dc.flushContext();
            }
            dc.addValueElement(ID_LIT,_iD);
            dc.addValueElement(ISMANDATORY_LIT,convert(_isMandatory));
            dc.addValueElement(ISPRINTED_LIT,convert(_isPrinted));
        }
        // Closes the element opened by writeCtxtElement; both branches above must reach this line.
        dc.closeLastCtxtElement();
    }


	// ------------------------------------------------------------------------
    // loadElement
    // ------------------------------------------------------------------------
    protected XmlElement loadElement(int ElementIdx,String ValueOrDataId) {
        try {
        	switch (ElementIdx) {        	
        	case 0: { // ID
        		_iD = ValueOrDataId;
        	} break;

        	case 1: { // IsMandatory
        		// Only the exact string "1" reads as TRUE; "0", "true" or an empty string all read
        		// as FALSE. The value must not be null, as equals is called on it.
        		_isMandatory = (ValueOrDataId.equals("1"))?Boolean.TRUE:Boolean.FALSE;
        	} break;

        	case 2: { // IsPrinted
        		_isPrinted = (ValueOrDataId.equals("1"))?Boolean.TRUE:Boolean.FALSE;
        	} break;
            }
        }
        catch (NumberFormatException ex) {
            System.out.println("[FieldPropertiesRecord.loadElement] Invalid number: " + ValueOrDataId);
        }
        // Every member is a plain value, so there is no child to load into and null is always
        // returned.
        return null;
    }


	// ------------------------------------------------------------------------
    // Delete method
    // ------------------------------------------------------------------------
    public void delete(int elementId) {
        switch (elementId) {
        // Unknown indexes are ignored.
        case 0 : _iD = null; break;
        case 1 : _isMandatory = null; break;
        case 2 : _isPrinted = null; break;
        }
    }


	// ------------------------------------------------------------------------
	// Clone method
	// ------------------------------------------------------------------------
    public Dataset clone(DsCloneCtxt cc) {
        FieldPropertiesRecord c = null;
        if (cc!=null)
            c = (FieldPropertiesRecord) cc.getClone(this);
        if (c!=null)
            return c;
        c = new FieldPropertiesRecord();

        // The fields hold immutable String and Boolean values, so sharing them between original
        // and copy is enough.
        c._iD = _iD;
        c._isMandatory = _isMandatory;
        c._isPrinted = _isPrinted;
        // Registered so that later requests for this record in the same context return c.
        if (cc != null)
            cc.addClone(this,c);

        return c;
    }


	// ------------------------------------------------------------------------
	// Return the Dataset definition (XML). This method is automatically generated
	// ------------------------------------------------------------------------
    public String getDsDefinition() { return DS_DEFINITION; }



}
