/*
 * Holds a category item as a flat dataset of three string elements, a name, a parent id and an
 * item id, with no nested datasets. The base Dataset receives the member names, -1 as the
 * structure index, the version and the type. Ids from the ELT_ constants select fields in
 * isDefined, loadElement and delete. writeDiff either compares each value with another Category or
 * writes them all, and clone copies the three strings, consulting the clone context when one is
 * given.
 */
package com.dalrotia.cdp.domain.profile.traveller;

import com.dalrotia.cdp.domain.dataset.Dataset;
import com.dalrotia.cdp.domain.dataset.DsCloneCtxt;
import com.dalrotia.cdp.domain.dataset.DsDiffCtxt;
import com.dalrotia.cdp.domain.dataset.util.XmlElement;

	/**
	* Creates a dataset of type profile.traveller.Category.
	*
	*/
	public class Category extends Dataset{

    // Version of the dataset definition
    public static String DS_VERSION = "4558fac6c56fc73368367419a4e8a4af";
    /**
     * Fully qualified type name passed to the base constructor; it matches the type attribute in
     * DS_DEFINITION.
     */
    public static final String DS_TYPE = "com.dalrotia.cdp.domain.profile.traveller.Category";
    /**
     * Schema text returned by getDsDefinition; its three Element entries match CLASS_MEMBERS in
     * both name and order.
     */
    private static final String DS_DEFINITION = 
"<DatasetDefinition type=\"com.dalrotia.cdp.domain.profile.traveller.Category\" xmlns=\"http://datasets.example/fwk/Dataset.xsd\" version=\"4558fac6c56fc73368367419a4e8a4af\">\r\n" + 
"\t<DataStructure>\t\t\r\n" + 
"\t\t<Element name=\"ItemName\"/>\r\n" + 
"\t\t<Element name=\"ParentID\"/>\r\n" + 
"\t\t<Element name=\"ItemID\"/>\r\n" + 
"\t</DataStructure>\r\n" + 
"</DatasetDefinition>";

    // Literals for all the elements and structures
    private static final String ITEMNAME_LIT = "ItemName";
    private static final String PARENTID_LIT = "ParentID";
    private static final String ITEMID_LIT = "ItemID";
    

    // List of class members
    private static final String [] CLASS_MEMBERS = {
        ITEMNAME_LIT, 
        PARENTID_LIT, 
        ITEMID_LIT
    };

    // Constants to access element or structure offset
    public final int ELT_ITEMNAME = 0;
    public final int ELT_PARENTID = 1;
    /**
     * Ids equal positions in CLASS_MEMBERS: 0 is the name, 1 the parent id and 2 the item id.
     */
    public final int ELT_ITEMID = 2;
    

    /**
     * -1 tells the base class that no member is a nested structure, so all three are plain values.
     */
    private static final int FIRST_STRUCT_IDX = -1;// -1 if none

    // Elements value
    private String _itemName;
    private String _parentID;
    private String _itemID;
    


    /**
     * All fields start null, so every element is unset until it is loaded or set.
     */
    public Category() {
        super(CLASS_MEMBERS, FIRST_STRUCT_IDX, DS_VERSION, DS_TYPE);
    }

        public String getItemName() {
            return getItemName(true);
        }
        /**
         * With initIfNull true, an unset value reads as "" without being stored; pass false to see
         * the null.
         */
        public String getItemName(boolean initIfNull) {
            if (initIfNull && _itemName == null) {
                return "";
            }
            return _itemName;
        }
        public String getParentID() {
            return getParentID(true);
        }
        public String getParentID(boolean initIfNull) {
            if (initIfNull && _parentID == null) {
                return "";
            }
            return _parentID;
        }
        public String getItemID() {
            return getItemID(true);
        }
        public String getItemID(boolean initIfNull) {
            if (initIfNull && _itemID == null) {
                return "";
            }
            return _itemID;
        }
    
    
        public void setItemName(String newVal) {
            _itemName = newVal;
        }
    
        public void setParentID(String newVal) {
            _parentID = newVal;
        }
    
        public void setItemID(String newVal) {
            _itemID = newVal;
        }
    
    
    /**
     * Decided only by null, so an empty string counts as defined; ids other than 0, 1 and 2 return
     * false.
     */
    public boolean isDefined(int elementId) {
    	switch (elementId) {
    	                case ELT_ITEMNAME:
                    return (_itemName != null);

    	                case ELT_PARENTID:
                    return (_parentID != null);

    	                case ELT_ITEMID:
                    return (_itemID != null);

    	default:
    		return false;
    	}
    }

        /**
         * A reference is used only when ignore_ref is off and oRef is a Category. Otherwise all
         * three values are written, with replace=1 flushed first only when ignore_ref is set. Both
         * paths end by closing the context element opened by writeCtxtElement.
         */
        public void writeDiff(DsDiffCtxt dc, Object oRef) {
            Category ref = null;
            if (!ignore_ref && (oRef != null)) {
                if (oRef instanceof Category) {
                    ref = (Category)oRef;
                }
            }
            writeCtxtElement(dc, ref, "Category");
            if (ref != null) {
            
                dc.addValueElement(ITEMNAME_LIT, _itemName, ref._itemName);
            
                dc.addValueElement(PARENTID_LIT, _parentID, ref._parentID);
            
                dc.addValueElement(ITEMID_LIT, _itemID, ref._itemID);
            
            }
            else {
                if (ignore_ref) {
                    dc.addCtxtAttribute("replace", "1");
                    dc.flushContext();
                }
            
                dc.addValueElement(ITEMNAME_LIT, _itemName);
            
                dc.addValueElement(PARENTID_LIT, _parentID);
            
                dc.addValueElement(ITEMID_LIT, _itemID);
            
            }
            dc.closeLastCtxtElement();
        }

        /**
         * Stores the text as given for ids 0 to 2 and ignores other ids. It returns null in every
         * case, since a category has no nested dataset to continue loading into.
         */
        protected XmlElement loadElement(int ElementIdx, String ValueOrDataId) {
            try{
                switch (ElementIdx) {
                
                        case ELT_ITEMNAME:
                            _itemName = ValueOrDataId;
                            break;
            
                        case ELT_PARENTID:
                            _parentID = ValueOrDataId;
                            break;
            
                        case ELT_ITEMID:
                            _itemID = ValueOrDataId;
                            break;
            
                }
            }
            catch (NumberFormatException ex) {
                System.out.println("[Category.loadElement] Invalid number: "+ValueOrDataId);
            }
            return null;
        }

    /**
     * Nulls the chosen field; an unknown id leaves the category unchanged.
     */
    public void delete(int elementId) {
		switch (elementId) {
		                case ELT_ITEMNAME:
                    _itemName = null;
                    break;
                case ELT_PARENTID:
                    _parentID = null;
                    break;
                case ELT_ITEMID:
                    _itemID = null;
                    break;
        }
	}

    /**
     * If cc already maps this category to a copy, that copy is returned. Otherwise a new one gets
     * the three strings and is recorded in cc, so later requests for the same original reuse it.
     */
    public Dataset clone(DsCloneCtxt cc) {
    	Category c = null;
    	if (cc != null) {
    		c = (Category)cc.getClone(this);
    	}
    	if (c != null) {
    		return c;
    	}
    	c = new Category();
    	c._itemName = _itemName;
    	c._parentID = _parentID;
    	c._itemID = _itemID;
    	if (cc != null) {
			cc.addClone(this, c);
	    	}
    	return c;
    }

    /**
     * Returns the fixed schema text shared by all instances.
     */
    public String getDsDefinition() {
    	return DS_DEFINITION;
    }

	}
