package com.dalrotia.cdp.domain.profile;

import com.dalrotia.cdp.domain.dataset.Dataset;
import com.dalrotia.cdp.domain.dataset.DsArrayElement;
import com.dalrotia.cdp.domain.dataset.DsCloneCtxt;
import com.dalrotia.cdp.domain.dataset.DsContainer;
import com.dalrotia.cdp.domain.dataset.DsDiffCtxt;
import com.dalrotia.cdp.domain.dataset.DsMap;
import com.dalrotia.cdp.domain.dataset.DsStructure;
import com.dalrotia.cdp.domain.dataset.util.XmlElement;

import java.util.Enumeration;

/**
 * <p><b>Dataset </b>: com.dalrotia.cdp.domain.profile.MsgCtxt <br>
 * <pre>
 * Structure/Array                                           Type
 * -----------------------------------------------------------------------------
 *    VersionNumber                                        string
 *    Segs                                                 MAP OF SINGLE STRUCTURES
 * -----------------------------------------------------------------------------
 * </pre>
 * <br>
 */

public class MsgCtxt extends Dataset {

    // <editor-fold defaultstate="collapsed" desc=" Generation Parameters ">
    //*****************************************************************
    // Start of automatically generated section
    //   => This section is automatically generated
    //   => The code included within the "Generation Parameters" section should not be modified
    //*****************************************************************

    // Dataset type
    public static final String DS_TYPE  = "com.dalrotia.cdp.domain.profile.MsgCtxt";

    // Version of the dataset definition
    public static String  DS_VERSION = "6269de41e8e7cb2c9dbeb0d445e1e9cc";

    // Dataset configuration (XML)
    private final static String DS_DEFINITION =
    		"<DatasetDefinition type=\"com.dalrotia.cdp.domain.profile.MsgCtxt\" xmlns=\"http://cdp.dalrotia.com/fwk/Dataset.xsd\" version=\"6269de41e8e7cb2c9dbeb0d445e1e9cc\">\r\n" + 
    		"\t<DataStructure>\r\n" + 
    		"\t\t<Element name=\"VersionNumber\" type=\"string\"/>\r\n" + 
    		"\t\t<Array keyName=\"id\" name=\"Segs\" type=\"map\">\r\n" + 
    		"\t\t\t<Structure name=\"Seg\">\r\n" + 
    		"\t\t\t\t<Element name=\"Exists\" type=\"boolean\"/>\r\n" + 
    		"\t\t\t</Structure>\r\n" + 
    		"\t\t</Array>\r\n" + 
    		"\t</DataStructure>\r\n" + 
    		"</DatasetDefinition>";

    // Members names
    private final static String VERSIONNUMBER_LIT = "VersionNumber";
    private final static String SEGS_LIT = "Segs";
    /**
     * VersionNumber is index 0 and Segs index 1; the ELT_ constants and the switch cases rely on
     * this order.
     */
    private final static String[] CLASS_MEMBERS = { VERSIONNUMBER_LIT, SEGS_LIT,
    		                                          };

    // Elements constants
    public final int ELT_VERSIONNUMBER = 0;
    public final int ELT_SEGS = 1;

    //*****************************************************************
	// End of automatically generated section
	//*****************************************************************
	// </editor-fold>


    // First structure index
    private final static int FIRST_STRUCT_IDX = 1;


    //****************
    // Attributes
    //****************
	private String _versionNumber;
	/**
	 * Segs has no setter; it is only created through getSegs or by clone.
	 */
	private Segs _segs;



    // -------------------------------------------------------------------------
    // Constructor
    // -------------------------------------------------------------------------
	/**
     * Constructor for a MsgCtxt
     */
    public MsgCtxt() {
        // FIRST_STRUCT_IDX is 1, the index of the Segs map.
        super(CLASS_MEMBERS, FIRST_STRUCT_IDX, DS_VERSION, DS_TYPE);

    }

    // ------------------------------------------------------------------------
    // Get methods
    // ------------------------------------------------------------------------
    /**
     * Return the VersionNumber element of the dataset.<br>
     * An empty string is returned if the element is not defined.<br>
     * @return the defined String or an empty String
     */
    public String getVersionNumber() { return getVersionNumber(true); }

    // ------------------------------------------------------------------------
    /**
     * Return the VersionNumber element of the dataset.<br>
     * If initIfNull is false, returns null if the element is not defined. Otherwise, an empty String is returned.<br>
     * @return the defined String or an empty String
     */
    public String getVersionNumber(boolean initIfNull) {
        // The empty string is not stored, so VersionNumber stays undefined.
        if (initIfNull && _versionNumber==null) {
            return ""; // default value;
        }
        else {
            return _versionNumber;
        }
    }

    // ------------------------------------------------------------------------
    /**
     * Return the Segs element of the dataset<br>
     * A new empty Segs object is initialized if the element is not defined<br>
     * @return the defined Segs
     */
    public Segs getSegs() { return getSegs(true); }

    // ------------------------------------------------------------------------
    /**
     * Return the Segs element of the dataset<br>
     * If initIfNull is false, returns null if the element is not defined. Otherwise, a new empty Segs object is initialized.<br>
     * @return the defined Segs
     */
    public Segs getSegs(boolean initIfNull) {
        // The new map is stored. After getSegs() the element counts as defined and writeDiff will
        // include it.
        if (initIfNull && _segs==null)
            _segs = new Segs();
        return _segs;
    }



    // ------------------------------------------------------------------------
    // Set methods
    // ------------------------------------------------------------------------
    /**
     * Set value of the VersionNumber element.<br>
     * @param newVal: new value
     */
    public void setVersionNumber(String newVal) { _versionNumber = newVal; }



    // ------------------------------------------------------------------------
    // Defined method
    // ------------------------------------------------------------------------
    public boolean isDefined(int elementId) {
        boolean defined = false;
        switch (elementId) {
        case 0: defined = _versionNumber != null; break;
        case 1: defined = _segs != null; break;
        }
        return defined;
    }



	// ------------------------------------------------------------------------
    // Write diff method
    // ------------------------------------------------------------------------
    public void writeDiff(DsDiffCtxt dc,Object oRef) {
        MsgCtxt ref = null;
        if ((!ignore_ref) && (oRef != null && oRef instanceof MsgCtxt)) {
            ref = (MsgCtxt) oRef;
        }

        writeCtxtElement(dc,ref,"MsgCtxt");
        if (ref != null) {
            dc.addValueElement(VERSIONNUMBER_LIT,_versionNumber,ref._versionNumber);
            // The map is compared through the context with both sides, either of which may be
            // null.
            dc.writeDiff(SEGS_LIT,_segs,ref._segs);
        }
        else { // new element
            if (ignore_ref) {
                dc.addCtxtAttribute("replace","1");
                dc.flushContext();
            }
            dc.addValueElement(VERSIONNUMBER_LIT,_versionNumber);
            // For a new element the map is written inline with a null reference. An unset map
            // writes nothing.
            if (_segs != null)
                _segs.writeDiff(dc,null);
        }
        dc.closeLastCtxtElement();
    }


	// ------------------------------------------------------------------------
    // loadElement
    // ------------------------------------------------------------------------
    protected XmlElement loadElement(int ElementIdx,String ValueOrDataId) {
        try {
        	switch (ElementIdx) {        	
        	case 0: { // VersionNumber
        		_versionNumber = ValueOrDataId;
        		return null;
        	}
        	case 1: { // Segs
        		// Segs carries no value of its own, and ValueOrDataId is not used. The map is
        		// returned, created if needed, so the loader fills its items.
        		return this.getSegs();
            }
            }
        }
        catch (NumberFormatException ex) {
            System.out.println("[MsgCtxt.loadElement] Invalid number: " + ValueOrDataId);
        }
        return null;
    }


	// ------------------------------------------------------------------------
    // Delete method
    // ------------------------------------------------------------------------
    public void delete(int elementId) {
        switch (elementId) {
        case 0 : _versionNumber = null; break;
        case 1 : _segs = null; break;
        }
    }


	// ------------------------------------------------------------------------
	// Clone method
	// ------------------------------------------------------------------------
    public Dataset clone(DsCloneCtxt cc) {
        MsgCtxt c = null;
        if (cc!=null)
            c = (MsgCtxt) cc.getClone(this);
        if (c!=null)
            return c;
        c = new MsgCtxt();

        c._versionNumber = _versionNumber;
        // The map is copied with the same context, possibly null. With a null context Segs.clone
        // returns null when isDsArray is set, and the copy is then left without Segs.
        if (_segs != null)
            c._segs = _segs.clone(cc);
        // Registered once fully built, so later lookups for this MsgCtxt in the same context
        // return c.
        if (cc != null)
            cc.addClone(this,c);

        return c;
    }


    // ------------------------------------------------------------------------
	// Add all sub-datasets to a DsContainer.
    // ------------------------------------------------------------------------
    public void addSubDatasets(DsContainer dc) {
        // Only what the map holds is added, not MsgCtxt itself.
        if (_segs!=null)
            _segs.addSubDatasets(dc);
    }


	// ------------------------------------------------------------------------
	// Return the Dataset definition (XML). This method is automatically generated
	// ------------------------------------------------------------------------
    public String getDsDefinition() { return DS_DEFINITION; }


	/**
	 * Segs is a non-static inner class: each map belongs to a MsgCtxt instance, whose container
	 * getDsLoadContainer reads through MsgCtxt.this.
	 */
	public class Segs extends DsMap {

		// Class members names
		private static final String STRUCT_NAME = SEGS_LIT;
		/**
		 * Must match keyName="id" in DS_DEFINITION.
		 */
		private static final String KEY_NAME	= "id";
		/**
		 * Must match the Structure name "Seg" in DS_DEFINITION. Through SEG_LIT it is also the
		 * element name Seg.writeDiff opens.
		 */
		private static final String ITEM_NAME	= "Seg";

		private static final String SEG_LIT = ITEM_NAME;


	    public Segs() {
	        super(STRUCT_NAME, KEY_NAME, ITEM_NAME, false);
	    }


	    // Create item
		protected DsArrayElement createItem()
		{
			// The map builds new items through this, so every item is a Seg.
			return new Seg();
		}


	    // -------------------------
		/**
	     * Return the Seg item identified by its key.<br>
	     * Create the item if it is not initialized yet.
         * @param Key
         * @return Seg
	     */
	    public Seg getItem(String Key) {
	        // Reading an unknown key adds an empty Seg under it. Use getItem(Key, false) to look
	        // without creating.
	        return (Seg) getDsArrayItem(Key, true);
	    }



	    // -------------------------
		/**
	     * Return the Seg item identified by its key.<br>
	     * If CreateIfUndefined is true, the item is initialized if it is not already defined.
         * @param Key
	     * @param CreateIfUndefined
	     * @return Seg
	     */
	    public Seg getItem(String Key,boolean CreateIfUndefined) {
	        return (Seg)getDsArrayItem(Key,CreateIfUndefined);
	    }


	    // Return the loading Container
	    public DsContainer getDsLoadContainer()
	    {
		 	// Items load through the owning MsgCtxt's container, as the map holds none of its own.
		 	return MsgCtxt.this.dsLoadContainer;
	    }


		// Clone method
	    public Segs clone(DsCloneCtxt cc) {
	        String key;
	        Segs c = null;
	        // When isDsArray is set, a copy is made only with a clone context; without one, null
	        // is returned.
	        if (isDsArray) { // no copy without a clone context
	            if (cc == null)
	                return null;
	        }
	        c = new Segs();
	        if (items != null) {
	            // Null keys and null items are skipped, so the copy can hold fewer entries than
	            // the original.
	            for (Enumeration keys = items.keys(); keys.hasMoreElements();) {
	                key = (String) keys.nextElement();
	                if (key != null) {
	                    Seg itm = (Seg) items.get(key);
	                    if (itm != null)
	                        c.addItem(key, itm.clone(cc));
	                }
	            }
	        }
	        // The new map is not registered in the context.
	        return c;
	    }




	    /**
	     * A map item holding a single Exists flag. Its constructor passes only the member names
	     * and structure index, with no version or type.
	     */
	    public class Seg extends DsStructure {
	        // <editor-fold defaultstate="collapsed" desc=" Generation Parameters ">
	        //********************************************************************************************************
	        // Start of automatically generated section
	        //   => This section is automatically generated
	        //   => The code included within the "Generation Parameters" section should not be modified
			//********************************************************************************************************

	        // Members names
	        private final static String EXISTS_LIT = "Exists";  	    // Members

	        // Elements constants
	        public final int ELT_EXISTS = 0;

	        //********************************************************************************************************
			// End of automatically generated section
			//********************************************************************************************************
	        // </editor-fold>

	        // First structure index
	        private final static int FIRST_STRUCT_IDX = -1;


	        // ****************
	        // Attributes
	        // ****************
			private Boolean _exists;



	        // -------------------------------------------------------------------------
	        // Constructor
	        // -------------------------------------------------------------------------
			/**
	         * Constructor for a Seg
	         */
	        public Seg() {
	            // -1: Exists is a plain value and there are no nested structures.
	            super(new String[]{ EXISTS_LIT },FIRST_STRUCT_IDX);
	        }


	        // ------------------------------------------------------------------------
	        // Get methods
	        // ------------------------------------------------------------------------
		    /**
	         * Return the Exists element of the dataset.<br>
	         * The default Boolean is returned if the element is not defined.<br>
			 * @return the defined Boolean or the default Boolean
			 */
		    public Boolean getExists() { return getExists(true); }

		    // ------------------------------------------------------------------------
		    /**
		     * Return the Exists element of the dataset.<br>
		     * If initIfNull is false, returns null if the element is not defined. Otherwise, the default Boolean is returned.<br>
			 * @return the defined Boolean or the default Boolean
			 */
		    public Boolean getExists(boolean initIfNull) {
		        // DEFAULT_BOOL is returned without being stored, so Exists stays undefined.
		        if (initIfNull && _exists==null) {
		            return DEFAULT_BOOL; // default value;
		        }
		        else {
		            return _exists;
		        }
		    }



	        // ------------------------------------------------------------------------
	        // Set methods
	        // ------------------------------------------------------------------------
		    /**
	         * Set value of the Exists element.<br>
             * @param newVal: new value
			 */
		    public void setExists(Boolean newVal) { _exists = newVal; }



	        // ------------------------------------------------------------------------
	        // Defined method
	        // ------------------------------------------------------------------------
	        public boolean isDefined(int elementId) {
	            boolean defined = false;
	            switch (elementId) {
	            // Any other index reports undefined.
	            case 0: defined = _exists != null; break;
	            }
	            return defined;
	        }



			// ------------------------------------------------------------------------
		    // Write diff method
		    // ------------------------------------------------------------------------
		    public void writeDiff(DsDiffCtxt dc,Object oRef) {
		        Seg ref = null;
		        // The reference is only used when ignore_ref is off and oRef is a Seg.
		        if ((!ignore_ref) && (oRef != null && oRef instanceof Seg)) {
		            ref = (Seg) oRef;
		        }

		        // Opens a plain "Seg" element; no key is written here.
		        dc.addCtxtElement(SEG_LIT);
		        if (ref != null) {
		            dc.addValueElement(EXISTS_LIT,convert(_exists),convert(ref._exists));
		        }
		        else { // new element
		            if (ignore_ref) {
		                dc.addCtxtAttribute("replace","1");
		                dc.flushContext();
		            }
		            dc.addValueElement(EXISTS_LIT,convert(_exists));
		        }
		        // Closes the "Seg" element opened above on both paths.
		        dc.closeLastCtxtElement();
		    }


			// ------------------------------------------------------------------------
		    // loadElement
		    // ------------------------------------------------------------------------
		    protected XmlElement loadElement(int ElementIdx,String ValueOrDataId) {
		        try {
		        	switch (ElementIdx) {        	
		        	case 0: { // Exists
		        		// Only "1" reads as TRUE. The value must not be null.
		        		_exists = (ValueOrDataId.equals("1"))?Boolean.TRUE:Boolean.FALSE;
		        	} break;
		            }
		        }
		        catch (NumberFormatException ex) {
		            System.out.println("[Seg.loadElement] Invalid number: " + ValueOrDataId);
		        }
		        return null;
		    }


			// ------------------------------------------------------------------------
		    // Delete method
		    // ------------------------------------------------------------------------
		    public void delete(int elementId) {
		        switch (elementId) {
		        case 0 : _exists = null; break;
		        }
		    }


			// ------------------------------------------------------------------------
			// Clone method
			// ------------------------------------------------------------------------
		    public Seg clone(DsCloneCtxt cc) {
		        // The clone context is not used, and the copy is not registered; the only field is
		        // an immutable Boolean.
		        Seg c = new Seg();

		        c._exists = _exists;

		        return c;
		    }


	    } // End of class Seg

	} // End of class Segs

} // End of class MsgCtxt
