/*
 * Holds a keyed array of website records as a Dataset whose single member is the Websites list.
 * Each record carries codes, names, user and agent ids, two password fields and a required flag.
 * BusinessWebsites delegates to the inner Websites list, which creates Website items on demand and
 * hands out the outer object's load container. Each Website is a DsStructure that stores its seven
 * members as strings or a Boolean and dispatches on ELT_ ids the same way the outer class does.
 * Diffs, loading and cloning run top-down: outer dataset, then list, then one Website per index.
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

public class BusinessWebsites extends Dataset {
    
    // Constants
    public static final String DS_TYPE = "com.dalrotia.cdp.domain.airfare.BusinessWebsites";
    /**
     * The same value appears as the version attribute inside DS_DEFINITION and is handed to the
     * superclass by the constructor.
     */
    public static String DS_VERSION = "eba8f4a74a4f7df2890bac74903bef";

    // Dataset SchemaDefinition
    private static final String DS_DEFINITION =
            "<DatasetDefinition type=\"com.dalrotia.cdp.domain.airfare.BusinessWebsites\" xmlns=\"http://cdp.dalrotia.com/fwk/Dataset.xsd\" version=\"eba8f4a74a4f7df2890bac74903bef\">\r\n" + 
            "\t<DataStructure>\r\n" + 
            "\t\t<Array keyName=\"key\" name=\"Websites\">\r\n" + 
            "\t\t\t<Structure name=\"Website\">\r\n" + 
            "\t\t\t\t<Element name=\"Code\"/>\r\n" + 
            "\t\t\t\t<Element name=\"Name\"/>\r\n" + 
            "\t\t\t\t<Element name=\"UserId\"/>\r\n" + 
            "\t\t\t\t<Element name=\"Password\"/>\r\n" + 
            "\t\t\t\t<Element name=\"PasswordConfirm\"/>\r\n" + 
            "\t\t\t\t<Element name=\"AgentId\"/>\r\n" + 
            "\t\t\t\t<Element name=\"IsUserIdPasswordRequired\" type=\"boolean\"/>\r\n" + 
            "\t\t\t</Structure>\r\n" + 
            "\t\t</Array>\r\n" + 
            "\t</DataStructure>\r\n" + 
            "</DatasetDefinition>";

    // Literal Constants
    private static final String WEBSITES_LIT = "Websites";

    // Dataset Members
    private static final String[] CLASS_MEMBERS = {WEBSITES_LIT};
    /**
     * ELT_WEBSITES is index 0 of CLASS_MEMBERS; with FIRST_STRUCT_IDX also 0, the array is the
     * first and only structured member.
     */
    public final int ELT_WEBSITES = 0;
    
    // Internal index to manage start of structure pointer
    private static final int FIRST_STRUCT_IDX = 0;

    // Class Members
    private Websites _websites;
    
    public BusinessWebsites() {
        super(CLASS_MEMBERS, FIRST_STRUCT_IDX, DS_VERSION, DS_TYPE);
    }

    public Websites getWebsites() {
        return getWebsites(true);
    }

    /**
     * Creates and stores an empty list when none is set, so a single call makes
     * isDefined(ELT_WEBSITES) true and brings the list into later diffs and clones.
     */
    public Websites getWebsites(boolean initIfNull) {
        if (initIfNull && _websites == null)
            _websites = new Websites();

        return _websites;
    }

    
    // Dataset Implementation
    public boolean isDefined(int elementId) {
        // Presence is a plain null check; any id other than 0 gives false.
        switch(elementId) {
        case ELT_WEBSITES:
            return _websites != null;
        }

        return false;
    }
    
    /**
     * A reference is used only when ignore_ref is off and oRef is a BusinessWebsites; otherwise
     * the full content is written.
     */
    public void writeDiff(DsDiffCtxt dc, Object oRef) {
        BusinessWebsites ref = null;

        if (!ignore_ref && oRef != null)
            if (oRef instanceof BusinessWebsites)
                ref = (BusinessWebsites) oRef;

        writeCtxtElement(dc, ref, "BusinessWebsites");

        // With a reference the list diff goes through the context; without one the list writes its
        // full content itself by being given a null reference.
        if (ref != null) {
            // Writing Dataset element differences
            dc.writeDiff(WEBSITES_LIT, _websites, ref._websites);
        } else {
            // Even if difference is null we must write the parent context
            // of leaf elements as the Dataset may be empty
            if (ignore_ref) {
                // Marking replace=1 and flushing at once puts the element into the output even
                // when the list is absent.
                dc.addCtxtAttribute("replace", "1");
                dc.flushContext();
            }

            // Writing Array element differences
            if (_websites != null)
                _websites.writeDiff(dc, null);
        }

        dc.closeLastCtxtElement();
    }

    /**
     * The Websites member carries no value, so ValueOrDataId is not read; the list is returned,
     * created if needed, so the loader can fill its items. Any other id returns null.
     */
    protected XmlElement loadElement(int ElementIdx, String ValueOrDataId)
    {
        try {
            switch (ElementIdx) {
            case ELT_WEBSITES:
                return getWebsites();
            }
        }
        catch (NumberFormatException ex) {
            System.out.println("[BusinessWebsites.loadElement] Invalid number: " + ValueOrDataId);
        }

        return null;
    }
    
    public void delete(int elementId) {
        switch(elementId) {
        case ELT_WEBSITES:
            _websites = null;
            break;
        }
    }
    
    /**
     * The list is cloned before this object is registered with the context, and also when cc is
     * null; whether a copy comes back then depends on Websites.clone.
     */
    public Dataset clone(DsCloneCtxt cc) {
        BusinessWebsites c = null;
        if (cc != null) {
            c = (BusinessWebsites) cc.getClone(this);
        }
        if (c != null) {
            return c;
        }

        c = new BusinessWebsites();

        if (_websites != null)
            c._websites = _websites.clone(cc);
        if (cc != null) {
            cc.addClone(this, c);
        }

        return c;
    }
    
    @Override
    public void addSubDatasets(DsContainer dc) {
        // The list itself is not added to the container; only the datasets reachable from it are,
        // through its own addSubDatasets.
        if (_websites != null) {
            _websites.addSubDatasets(dc);
        }
    }
    
    public String getDsDefinition() {
        return DS_DEFINITION;
    }

    // Array Members
    public class Websites extends DsList {

        // Literal Constants
        private static final String STRUCT_NAME = "Websites";
        private static final String KEY_NAME = "key";
        private static final String ITEM_NAME = "Website";
        private static final String WEBSITE_LIT = "Website";

        /**
         * Passes the array name, key attribute name and item element name used in DS_DEFINITION
         * (Websites, key, Website), plus a false flag.
         */
        public Websites() {
            super(STRUCT_NAME, KEY_NAME, ITEM_NAME, false);

        }
        
        /**
         * Factory the list calls to fill a slot, so every item it creates is a Website.
         */
        protected DsArrayElement createItem() {
            return new Website();
        }

        /**
         * This overload creates the item when the key is not yet used; use the two-argument form
         * with false to only look up.
         */
        public Website getItem (int Key) {
            return (Website) getDsArrayItem(Key, true);
        }

        public Website getItem (int Key, boolean CreateIfUndefined) {
            return (Website) getDsArrayItem(Key, CreateIfUndefined);
        }

        /**
         * Returns the load container of the enclosing BusinessWebsites instance that owns this
         * list.
         */
        public DsContainer getDsLoadContainer() {
            return BusinessWebsites.this.dsLoadContainer;
        }

        /**
         * When isDsArray is set and no context is given, null is returned instead of a copy.
         */
        public Websites clone(DsCloneCtxt cc) {
            if (isDsArray && cc == null)
                return null;

            Websites c = new Websites();
            int sz = this.getSize();
            // Indices run from 0 to getSize()-1 and empty slots are skipped with their index kept,
            // e.g. items at 0 and 2 with slot 1 empty give a copy holding only 0 and 2.
            for (int i=0; i<sz; i++) {
                Website itm = getItem(i,false);
                if (itm != null) {
                    c.addItem(i, itm.clone(cc));
                }
            }

            return c;
        }

        /**
         * One array entry with seven flat members; its FIRST_STRUCT_IDX is -1, matching that none
         * of its members is a structure.
         */
        public class Website extends DsStructure {
            // Literal Constants
            private static final String CODE_LIT = "Code";
            private static final String NAME_LIT = "Name";
            private static final String USERID_LIT = "UserId";
            private static final String PASSWORD_LIT = "Password";
            private static final String PASSWORDCONFIRM_LIT = "PasswordConfirm";
            private static final String AGENTID_LIT = "AgentId";
            private static final String ISUSERIDPASSWORDREQUIRED_LIT = "IsUserIdPasswordRequired";

            // Dataset Members
            public final int ELT_CODE = 0;
            public final int ELT_NAME = 1;
            public final int ELT_USERID = 2;
            public final int ELT_PASSWORD = 3;
            public final int ELT_PASSWORDCONFIRM = 4;
            public final int ELT_AGENTID = 5;
            public final int ELT_ISUSERIDPASSWORDREQUIRED = 6;
            
            // Internal index to manage start of structure pointer
            private static final int FIRST_STRUCT_IDX = -1;

            // Class Members
            private String _code;
            private String _name;
            private String _userId;
            private String _password;
            private String _passwordConfirm;
            private String _agentId;
            private Boolean _isUserIdPasswordRequired;

            /**
             * The name array is built in the same order as the ELT_ ids, e.g. ELT_AGENTID = 5 maps
             * to AGENTID_LIT at position 5.
             */
            public Website() {
                super(new String[] { CODE_LIT, NAME_LIT, USERID_LIT, PASSWORD_LIT, PASSWORDCONFIRM_LIT,
                                     AGENTID_LIT, ISUSERIDPASSWORDREQUIRED_LIT }, FIRST_STRUCT_IDX);
            }

            public String getCode() {
                return getCode(true);
            }

            /**
             * A missing string reads as an empty string without being stored, so isDefined for
             * that member stays false.
             */
            public String getCode(boolean initIfNull) {
                if (initIfNull && _code == null)
                    return ""; // Empty String

                return _code;
            }

            public String getName() {
                return getName(true);
            }

            public String getName(boolean initIfNull) {
                if (initIfNull && _name == null)
                    return ""; // Empty String

                return _name;
            }

            public String getUserId() {
                return getUserId(true);
            }

            public String getUserId(boolean initIfNull) {
                if (initIfNull && _userId == null)
                    return ""; // Empty String

                return _userId;
            }

            public String getPassword() {
                return getPassword(true);
            }

            public String getPassword(boolean initIfNull) {
                if (initIfNull && _password == null)
                    return ""; // Empty String

                return _password;
            }

            public String getPasswordConfirm() {
                return getPasswordConfirm(true);
            }

            public String getPasswordConfirm(boolean initIfNull) {
                if (initIfNull && _passwordConfirm == null)
                    return ""; // Empty String

                return _passwordConfirm;
            }

            public String getAgentId() {
                return getAgentId(true);
            }

            public String getAgentId(boolean initIfNull) {
                if (initIfNull && _agentId == null)
                    return ""; // Empty String

                return _agentId;
            }

            public Boolean getIsUserIdPasswordRequired() {
                return getIsUserIdPasswordRequired(true);
            }

            /**
             * A missing flag reads as Dataset.DEFAULT_BOOL but is not stored; pass false to tell
             * an unset flag from a stored one.
             */
            public Boolean getIsUserIdPasswordRequired(boolean initIfNull) {
                if (initIfNull && _isUserIdPasswordRequired == null)
                    return Dataset.DEFAULT_BOOL; // Default Boolean

                return _isUserIdPasswordRequired;
            }

            public void setCode(String newVal) {
                _code = newVal;
            }

            public void setName(String newVal) {
                _name = newVal;
            }

            public void setUserId(String newVal) {
                _userId = newVal;
            }

            public void setPassword(String newVal) {
                _password = newVal;
            }

            public void setPasswordConfirm(String newVal) {
                _passwordConfirm = newVal;
            }

            public void setAgentId(String newVal) {
                _agentId = newVal;
            }

            public void setIsUserIdPasswordRequired(Boolean newVal) {
                _isUserIdPasswordRequired = newVal;
            }
            
            // Dataset Implementation
            public boolean isDefined(int elementId) {
                // Presence is a plain null check; an id outside 0 to 6 falls through to false.
                switch(elementId) {
                case ELT_CODE:
                    return _code != null;
                case ELT_NAME:
                    return _name != null;
                case ELT_USERID:
                    return _userId != null;
                case ELT_PASSWORD:
                    return _password != null;
                case ELT_PASSWORDCONFIRM:
                    return _passwordConfirm != null;
                case ELT_AGENTID:
                    return _agentId != null;
                case ELT_ISUSERIDPASSWORDREQUIRED:
                    return _isUserIdPasswordRequired != null;
                }
                
                return false;
            }
            
            /**
             * Opens a Website context element directly with addCtxtElement, not writeCtxtElement,
             * and closes it at the end.
             */
            public void writeDiff(DsDiffCtxt dc, Object oRef) {
                Website ref = null;

                if (!ignore_ref && oRef != null)
                    if (oRef instanceof Website)
                        ref = (Website) oRef;

                dc.addCtxtElement(WEBSITE_LIT);

                // The Boolean member is turned into text with Dataset.convert on both sides, so it
                // is compared the same way as the strings.
                if (ref != null) {
                    // Writing Simple element differences
                    dc.addValueElement(CODE_LIT, _code, ref._code);
                    dc.addValueElement(NAME_LIT, _name, ref._name);
                    dc.addValueElement(USERID_LIT, _userId, ref._userId);
                    dc.addValueElement(PASSWORD_LIT, _password, ref._password);
                    dc.addValueElement(PASSWORDCONFIRM_LIT, _passwordConfirm, ref._passwordConfirm);
                    dc.addValueElement(AGENTID_LIT, _agentId, ref._agentId);
                    dc.addValueElement(ISUSERIDPASSWORDREQUIRED_LIT, Dataset.convert(_isUserIdPasswordRequired), Dataset.convert(ref._isUserIdPasswordRequired));
                } else {
                    // Even if difference is null we must write the parent context
                    // of leaf elements as the Dataset may be empty
                    if (ignore_ref) {
                        // Marking replace=1 and flushing at once puts the Website element into the
                        // output even when all seven members are null.
                        dc.addCtxtAttribute("replace", "1");
                        dc.flushContext();
                    }

                    // Writing Simple element differences
                    dc.addValueElement(CODE_LIT, _code);
                    dc.addValueElement(NAME_LIT, _name);
                    dc.addValueElement(USERID_LIT, _userId);
                    dc.addValueElement(PASSWORD_LIT, _password);
                    dc.addValueElement(PASSWORDCONFIRM_LIT, _passwordConfirm);
                    dc.addValueElement(AGENTID_LIT, _agentId);
                    dc.addValueElement(ISUSERIDPASSWORDREQUIRED_LIT, Dataset.convert(_isUserIdPasswordRequired));
                }

                dc.closeLastCtxtElement();
            }

            /**
             * Every branch stores text and returns null, because a Website has no child elements
             * to descend into.
             */
            protected XmlElement loadElement(int ElementIdx, String ValueOrDataId)
            {
                try {
                    switch (ElementIdx) {
                    case ELT_CODE:
                        _code = ValueOrDataId;
                        break;
                    case ELT_NAME:
                        _name = ValueOrDataId;
                        break;
                    case ELT_USERID:
                        _userId = ValueOrDataId;
                        break;
                    case ELT_PASSWORD:
                        _password = ValueOrDataId;
                        break;
                    case ELT_PASSWORDCONFIRM:
                        _passwordConfirm = ValueOrDataId;
                        break;
                    case ELT_AGENTID:
                        _agentId = ValueOrDataId;
                        break;
                    case ELT_ISUSERIDPASSWORDREQUIRED:
                        // Only the exact string "1" gives TRUE; any other text, such as "true" or
                        // "0", stores FALSE.
                        _isUserIdPasswordRequired = ValueOrDataId.equals("1") ? Boolean.TRUE : Boolean.FALSE;
                        break;
                    }
                }
                catch (NumberFormatException ex) {
                    System.out.println("[Website.loadElement] Invalid number: " + ValueOrDataId);
                }

                return null;
            }
            
            /**
             * A cleared member reads as absent in isDefined and as empty text or DEFAULT_BOOL
             * through the getters.
             */
            public void delete(int elementId) {
                switch(elementId) {
                case ELT_CODE:
                    _code = null;
                    break;
                case ELT_NAME:
                    _name = null;
                    break;
                case ELT_USERID:
                    _userId = null;
                    break;
                case ELT_PASSWORD:
                    _password = null;
                    break;
                case ELT_PASSWORDCONFIRM:
                    _passwordConfirm = null;
                    break;
                case ELT_AGENTID:
                    _agentId = null;
                    break;
                case ELT_ISUSERIDPASSWORDREQUIRED:
                    _isUserIdPasswordRequired = null;
                    break;
                }
            }
            
            /**
             * The context is not consulted and a fresh Website is always returned; the copied
             * Strings and Boolean are immutable, so original and copy cannot affect each other
             * through them.
             */
            public Website clone(DsCloneCtxt cc) {
                Website c = new Website();

                c._code = _code;
                c._name = _name;
                c._userId = _userId;
                c._password = _password;
                c._passwordConfirm = _passwordConfirm;
                c._agentId = _agentId;
                c._isUserIdPasswordRequired = _isUserIdPasswordRequired;

                return c;
            }
        } // Fin of Website
    } // Fin of Websites
}
