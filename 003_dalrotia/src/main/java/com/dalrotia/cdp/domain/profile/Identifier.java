package com.dalrotia.cdp.domain.profile;

import com.dalrotia.cdp.domain.dataset.Dataset;
import com.dalrotia.cdp.domain.dataset.DsCloneCtxt;
import com.dalrotia.cdp.domain.dataset.DsContainer;
import com.dalrotia.cdp.domain.dataset.DsDiffCtxt;
import com.dalrotia.cdp.domain.dataset.util.XmlElement;

/**
 * <p><b>Dataset </b>: com.dalrotia.cdp.domain.profile.Identifier <br>
 * <pre>
 * Structure/Array                                           Type
 * -----------------------------------------------------------------------------
 *    RecordLocator                                        string
 *    MsgCtxt                                              com.dalrotia.cdp.domain.profile.MsgCtxt
 *    IsActive                                             boolean
 * -----------------------------------------------------------------------------
 * </pre>
 * <br>
 */

public class Identifier extends Dataset {

    // <editor-fold defaultstate="collapsed" desc=" Generation Parameters ">
    //*****************************************************************
    // Start of automatically generated section
    //   => This section is automatically generated
    //   => The code included within the "Generation Parameters" section should not be modified
    //*****************************************************************

    // Dataset type
    public static final String DS_TYPE  = "com.dalrotia.cdp.domain.profile.Identifier";

    // Version of the dataset definition
    public static String  DS_VERSION = "cbc075bf117f29e4d6b3691ed88ae";

    // Dataset configuration (XML)
    private final static String DS_DEFINITION =
    		"<DatasetDefinition type=\"com.dalrotia.cdp.domain.profile.Identifier\" xmlns=\"http://cdp.dalrotia.com/fwk/Dataset.xsd\" version=\"cbc075bf117f29e4d6b3691ed88ae\">\r\n" + 
    		"\t<DataStructure>\r\n" + 
    		"\t\t<Element name=\"RecordLocator\" type=\"string\"/>\r\n" + 
    		"\t\t<DatasetRef name=\"MsgCtxt\" type=\"com.dalrotia.cdp.domain.profile.MsgCtxt\"/>\r\n" + 
    		"\t\t<Element name=\"IsActive\" type=\"boolean\"/>\r\n" + 
    		"\t</DataStructure>\r\n" + 
    		"</DatasetDefinition>";

    // Members names
    private final static String RECORDLOCATOR_LIT = "RecordLocator";
    private final static String ISACTIVE_LIT = "IsActive";
    private final static String MSGCTXT_LIT = "MsgCtxt";
    /**
     * Plain values come first and the sub-dataset last. IsActive is therefore index 1 and MsgCtxt
     * index 2, even though DS_DEFINITION lists MsgCtxt second. The ELT_ constants and every switch
     * below follow this order.
     */
    private final static String[] CLASS_MEMBERS = { RECORDLOCATOR_LIT, ISACTIVE_LIT, MSGCTXT_LIT,
    		                                          };

    // Elements constants
    public final int ELT_RECORDLOCATOR = 0;
    public final int ELT_ISACTIVE = 1;
    public final int ELT_MSGCTXT = 2;

    //*****************************************************************
	// End of automatically generated section
	//*****************************************************************
	// </editor-fold>


    // First structure index
    private final static int FIRST_STRUCT_IDX = 2;


    //****************
    // Attributes
    //****************
	private String _recordLocator;
	private Boolean _isActive;
	/**
	 * MsgCtxt is a separate dataset, declared as a DatasetRef in DS_DEFINITION rather than as
	 * inline values.
	 */
	private MsgCtxt _msgCtxt;



    // -------------------------------------------------------------------------
    // Constructor
    // -------------------------------------------------------------------------
	/**
     * Constructor for a Identifier
     */
    public Identifier() {
        // FIRST_STRUCT_IDX is 2, the index of MsgCtxt, the only sub-dataset member.
        super(CLASS_MEMBERS, FIRST_STRUCT_IDX, DS_VERSION, DS_TYPE);

    }

    // ------------------------------------------------------------------------
    // Get methods
    // ------------------------------------------------------------------------
    /**
     * Return the RecordLocator element of the dataset.<br>
     * An empty string is returned if the element is not defined.<br>
     * @return the defined String or an empty String
     */
    public String getRecordLocator() { return getRecordLocator(true); }

    // ------------------------------------------------------------------------
    /**
     * Return the RecordLocator element of the dataset.<br>
     * If initIfNull is false, returns null if the element is not defined. Otherwise, an empty String is returned.<br>
     * @return the defined String or an empty String
     */
    public String getRecordLocator(boolean initIfNull) {
        // The empty string is returned without being stored, so the element stays undefined.
        if (initIfNull && _recordLocator==null) {
            return ""; // default value;
        }
        else {
            return _recordLocator;
        }
    }

    // ------------------------------------------------------------------------
    /**
     * Return the IsActive element of the dataset.<br>
     * The default Boolean is returned if the element is not defined.<br>
     * @return the defined Boolean or the default Boolean
     */
    public Boolean getIsActive() { return getIsActive(true); }

    // ------------------------------------------------------------------------
    /**
     * Return the IsActive element of the dataset.<br>
     * If initIfNull is false, returns null if the element is not defined. Otherwise, the default Boolean is returned.<br>
     * @return the defined Boolean or the default Boolean
     */
    public Boolean getIsActive(boolean initIfNull) {
        if (initIfNull && _isActive==null) {
            return DEFAULT_BOOL; // default value;
        }
        else {
            return _isActive;
        }
    }

    // ------------------------------------------------------------------------
    /**
     * Return the MsgCtxt element of the dataset<br>
     * A new empty MsgCtxt object is initialized if the element is not defined<br>
     * @return the defined MsgCtxt
     */
    public MsgCtxt getMsgCtxt() { return getMsgCtxt(true); }

    // ------------------------------------------------------------------------
    /**
     * Return the MsgCtxt element of the dataset<br>
     * If initIfNull is false, returns null if the element is not defined. Otherwise, a new empty MsgCtxt object is initialized.<br>
     * @return the defined MsgCtxt
     */
    public MsgCtxt getMsgCtxt(boolean initIfNull) {
        // Unlike the value getters, this stores the new MsgCtxt. After getMsgCtxt() the element
        // counts as defined, and writeDiff and addSubDatasets will include it.
        if (initIfNull && _msgCtxt==null)
            _msgCtxt = new MsgCtxt();
        return _msgCtxt;
    }



    // ------------------------------------------------------------------------
    // Set methods
    // ------------------------------------------------------------------------
    /**
     * Set value of the RecordLocator element.<br>
     * @param newVal: new value
     */
    public void setRecordLocator(String newVal) { _recordLocator = newVal; }

    // ------------------------------------------------------------------------
    /**
     * Set value of the IsActive element.<br>
     * @param newVal: new value
     */
    public void setIsActive(Boolean newVal) { _isActive = newVal; }

    // ------------------------------------------------------------------------
    /**
     * Set value of the MsgCtxt element.<br>
     * @param newVal: new value
     */
    public void setMsgCtxt(MsgCtxt newVal) { _msgCtxt = newVal; }



    // ------------------------------------------------------------------------
    // Defined method
    // ------------------------------------------------------------------------
    public boolean isDefined(int elementId) {
        boolean defined = false;
        switch (elementId) {
        case 0: defined = _recordLocator != null; break;
        case 1: defined = _isActive != null; break;
        case 2: defined = _msgCtxt != null; break;
        }
        return defined;
    }



	// ------------------------------------------------------------------------
    // Write diff method
    // ------------------------------------------------------------------------
    public void writeDiff(DsDiffCtxt dc,Object oRef) {
        Identifier ref = null;
        // The reference is only used when ignore_ref is off and oRef is an Identifier. Otherwise
        // everything is written as new.
        if ((!ignore_ref) && (oRef != null && oRef instanceof Identifier)) {
            ref = (Identifier) oRef;
        }

        writeCtxtElement(dc,ref,"Identifier");
        if (ref != null) {
            dc.addValueElement(RECORDLOCATOR_LIT,_recordLocator,ref._recordLocator);
            dc.addValueElement(ISACTIVE_LIT,convert(_isActive),convert(ref._isActive));
            // The sub-dataset is compared through the context, which receives both sides; either
            // may be null.
            dc.writeDiff(MSGCTXT_LIT,_msgCtxt,ref._msgCtxt);
        }
        else { // new element
            if (ignore_ref) {
                // The attribute is set before flushContext, while the element opened by
                // writeCtxtElement is current.
                dc.addCtxtAttribute("replace","1");
                dc.flushContext();
            }
            dc.addValueElement(RECORDLOCATOR_LIT,_recordLocator);
            dc.addValueElement(ISACTIVE_LIT,convert(_isActive));
            // For a new element MsgCtxt is written as a reference, not inline.
            dc.addSubDatasetRef(MSGCTXT_LIT,_msgCtxt);
        }
        // Closes the element opened by writeCtxtElement; both branches reach it.
        dc.closeLastCtxtElement();
    }


	// ------------------------------------------------------------------------
    // loadElement
    // ------------------------------------------------------------------------
    protected XmlElement loadElement(int ElementIdx,String ValueOrDataId) {
        try {
        	switch (ElementIdx) {        	
        	case 0: { // RecordLocator
        		_recordLocator = ValueOrDataId;
        		return null;
        	}
        	case 1: { // IsActive
        		// Only "1" reads as TRUE; any other string reads as FALSE. The value must not be
        		// null.
        		_isActive = (ValueOrDataId.equals("1"))?Boolean.TRUE:Boolean.FALSE;
        		return null;
        	}
        	case 2: { // MsgCtxt
        		// For MsgCtxt the value is the numeric id of a dataset held in the load container.
        		// It is fetched only when no MsgCtxt is set yet and a container exists.
        		if ((_msgCtxt == null) && (dsLoadContainer!=null)) {
                    _msgCtxt = (MsgCtxt) dsLoadContainer.getDataset("com.dalrotia.cdp.domain.profile.MsgCtxt",
                                                                    Integer.parseInt(ValueOrDataId),
                                                                    true);
                }
                // Returns the child so loading continues into it. If nothing was fetched, an empty
                // MsgCtxt is created, so this path never returns null.
                return this.getMsgCtxt();
            }
            }
        }
        catch (NumberFormatException ex) {
            // Only parseInt on a non-numeric id leads here: the value is printed, MsgCtxt stays
            // unset and null is returned.
            System.out.println("[Identifier.loadElement] Invalid number: " + ValueOrDataId);
        }
        return null;
    }


	// ------------------------------------------------------------------------
    // Delete method
    // ------------------------------------------------------------------------
    public void delete(int elementId) {
        switch (elementId) {
        case 0 : _recordLocator = null; break;
        case 1 : _isActive = null; break;
        case 2 : _msgCtxt = null; break;
        }
    }


	// ------------------------------------------------------------------------
	// Clone method
	// ------------------------------------------------------------------------
    public Dataset clone(DsCloneCtxt cc) {
        Identifier c = null;
        if (cc!=null)
            c = (Identifier) cc.getClone(this);
        // An Identifier already copied under the same context is reused.
        if (c!=null)
            return c;
        c = new Identifier();

        c._recordLocator = _recordLocator;
        c._isActive = _isActive;
        // The copy is registered before MsgCtxt is cloned. A reference back to this Identifier
        // from inside MsgCtxt then resolves to c instead of starting another copy.
        if (cc != null) {
            cc.addClone(this,c);
            // Without a clone context the copy gets no MsgCtxt; only the two plain values are
            // copied.
            if (_msgCtxt != null)
                c._msgCtxt = (MsgCtxt) _msgCtxt.clone(cc);
        }

        return c;
    }


    // ------------------------------------------------------------------------
	// Add all sub-datasets to a DsContainer.
    // ------------------------------------------------------------------------
    public void addSubDatasets(DsContainer dc) {
        // The sub-dataset is added and then adds its own, so the whole tree under MsgCtxt reaches
        // the container. A null MsgCtxt adds nothing.
        if (_msgCtxt!=null) {
            dc.addDataset(_msgCtxt);
            _msgCtxt.addSubDatasets(dc);
        }
    }


	// ------------------------------------------------------------------------
	// Return the Dataset definition (XML). This method is automatically generated
	// ------------------------------------------------------------------------
    public String getDsDefinition() { return DS_DEFINITION; }



}
