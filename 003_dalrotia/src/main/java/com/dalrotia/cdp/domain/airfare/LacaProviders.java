/*
 * Holds a keyed list of provider entries inside the dataset framework, each entry with a code,
 * name, user id, password, agency code, office code and a flag for whether user id and password
 * are required. The outer dataset owns one Providers list, created only when needed; the list
 * builds Laca items on demand and looks them up by integer key. Loading goes by member index: the
 * outer loadElement hands back the list, while each Laca stores incoming text in the field for
 * that index. Diffs, clones and deletes follow the same chain from outer dataset to list to items,
 * and a member counts as defined only when its field is non-null.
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

public class LacaProviders extends Dataset {

    public static final String DS_TYPE = "com.dalrotia.cdp.domain.airfare.LacaProviders";
    public static String DS_VERSION = "78caf7dfc7ddacc674d3772429f5639";
    /**
     * Schema text returned by getDsDefinition: one Array named Providers, keyed by "key", holding
     * Laca structures. Its element names match the *_LIT constants and its version attribute
     * equals DS_VERSION, so renaming a member means changing both.
     */
    private static final String DS_DEFINITION = "" +
                "<DatasetDefinition type=\"com.dalrotia.cdp.domain.airfare.LacaProviders\" xmlns=\"http://schema.example/fwk/Dataset.xsd\" version=\"78caf7dfc7ddacc674d3772429f5639\">\r\n" +
                "\t<DataStructure>\r\n" +
                "\t\t<Array keyName=\"key\" name=\"Providers\">\r\n" +
                "\t\t\t<Structure name=\"Laca\">\r\n" +
                "\t\t\t\t<Element name=\"Code\"/>\r\n" +
                "\t\t\t\t<Element name=\"Name\"/>\r\n" +
                "\t\t\t\t<Element name=\"UserId\"/>\r\n" +
                "\t\t\t\t<Element name=\"Password\"/>\r\n" +
                "\t\t\t\t<Element name=\"AgencyCode\"/>\r\n" +
                "\t\t\t\t<Element name=\"OfficeCode\"/>\r\n" +
                "\t\t\t\t<Element name=\"IsUserIdPasswordRequired\" type=\"boolean\"/>\r\n" +
                "\t\t\t</Structure>\r\n" +
                "\t\t</Array>\r\n" +
                "\t</DataStructure>\r\n" +
                "</DatasetDefinition>";

    private static final String PROVIDERS_LIT = "Providers";
    /**
     * Member names in index order. Each name's position is the ELT_ value that isDefined,
     * loadElement and delete switch on, so Providers is member 0.
     */
    private static final String[] CLASS_MEMBERS = new String[] {
                    PROVIDERS_LIT
    };
    public final int ELT_PROVIDERS = 0;

    /**
     * Passed to the base constructor with the member list. 0 here points at Providers, the only
     * member and the one holding nested structures, while Laca and LegIndicators pass -1.
     */
    private static final int FIRST_STRUCT_IDX = 0;
    /**
     * Stays null until getProviders(true), loadElement or clone fills it. A null value makes the
     * member undefined for isDefined and skips it in writeDiff, clone and addSubDatasets.
     */
    private Providers _providers;

    public LacaProviders() {

        super(CLASS_MEMBERS, FIRST_STRUCT_IDX, LacaProviders.DS_VERSION, LacaProviders.DS_TYPE);
    }

    public Providers getProviders()
    {
        return getProviders(true);
    }

    /**
     * With initIfNull true, an empty list is created and kept, so isDefined(ELT_PROVIDERS) becomes
     * true even if no item is ever added. With false, the field is returned as is and may be null.
     */
    public Providers getProviders(boolean initIfNull)
    {
        if (initIfNull && (_providers == null))
            _providers = new Providers();
        return _providers;
    }

    public boolean isDefined(int elementId) {
        switch(elementId)
        {
        case ELT_PROVIDERS:
            return _providers != null;
        }
        return false;
    }

    /**
     * The reference is used only when ignore_ref is off and oRef is a LacaProviders. Any other
     * object, or null, falls through to writing the full content.
     */
    public void writeDiff(DsDiffCtxt dc, Object oRef) {
        LacaProviders ref = null;
        if (!ignore_ref && (oRef != null) && (oRef instanceof LacaProviders))
            ref = (LacaProviders) oRef;

        writeCtxtElement(dc, ref, "LacaProviders");
        if (ref != null) {
            // Hands both lists to the diff context for comparison; either of them may be null
            // here.
            dc.writeDiff(PROVIDERS_LIT, _providers, ref._providers);
        } else {
            // When references are ignored, the element is marked replace="1" and flushed before
            // any content is written.
            if (ignore_ref) {
                dc.addCtxtAttribute("replace", "1");
                dc.flushContext();
            }
            // Without a reference, the whole list is written against a null reference; an absent
            // list writes nothing inside the element.
            if (_providers != null)
                _providers.writeDiff(dc, null);
        }

        dc.closeLastCtxtElement();
    }

    /**
     * Providers is a container rather than a value, so loading returns the list (creating it if
     * absent) for its nested content instead of storing ValueOrDataId. Any other index returns
     * null and changes nothing.
     */
    protected XmlElement loadElement(int ElementIdx, String ValueOrDataId) {
        try {
            switch (ElementIdx) {
            case ELT_PROVIDERS:
                return getProviders();
            }
        } catch (NumberFormatException ex) {
            System.out.println("[LacaProviders.loadElement] Invalid number: " +ValueOrDataId);
        }

        return null;
    }

    /**
     * Clearing the field drops the list together with all its items; a later getProviders() starts
     * a new empty one.
     */
    public void delete(int elementId) {
        switch(elementId) {
        case ELT_PROVIDERS:
            _providers = null;
            break;
        }
    }

    /**
     * The clone context maps source objects to their copies. If this object was already cloned in
     * the same context, that copy is returned, so a source reached twice yields one copy.
     * Otherwise a new dataset is built, the list is cloned with the same context, and the pair is
     * registered. With a null context, nothing is looked up or registered.
     */
    public Dataset clone(DsCloneCtxt cc) {
        LacaProviders c = null;

        if (cc != null)
            c = (LacaProviders) cc.getClone(this);
        if (c != null)
            return c;

        c = new LacaProviders();
        if (_providers != null)
            c._providers = _providers.clone(cc);

        if (cc != null)
            cc.addClone(this, c);
        return c;
    }

    @Override
    public void addSubDatasets(DsContainer dc)
    {
        // Nothing is added when the list is absent.
        if (_providers != null)
            _providers.addSubDatasets(dc);
    }
    
    public String getDsDefinition() {
        return DS_DEFINITION;
    }
    
    
    /**
     * An inner, non-static class, so each list can reach its owning LacaProviders, as
     * getDsLoadContainer does.
     */
    public class Providers extends DsList {

        private static final String STRUCT_NAME = "Providers";
        private static final String KEY_NAME = "key";
        private static final String ITEM_NAME = "Laca";
        private static final String LACA_LIT = "Laca";

        public Providers() {
            // The struct name, key name and item name match the Array and Structure declared in
            // DS_DEFINITION.
            super(STRUCT_NAME, KEY_NAME, ITEM_NAME, false);
        }

        protected DsArrayElement createItem() {
            // Returns a fresh Laca, the item type declared for this list in DS_DEFINITION.
            return new Laca();
        }

        /**
         * Creates and stores the item when the key is missing, so the lookup itself adds an entry.
         * Use the two-argument form with false to probe without adding.
         */
        public Laca getItem(int Key) {
            return (Laca) getDsArrayItem(Key, true);
        }

        public Laca getItem(int Key, boolean CreateIfUndefined) {
            return (Laca) getDsArrayItem(Key, CreateIfUndefined);
        }
        
        public DsContainer getDsLoadContainer()
        {
            // Returns the owning dataset's load container through the enclosing instance, so the
            // list and the outer dataset share one container.
            return LacaProviders.this.dsLoadContainer;
        }

        public Providers clone(DsCloneCtxt cc) {

            // When the inherited isDsArray flag is set and no clone context is given, no copy is
            // made and null is returned.
            if ( isDsArray && cc == null )
                return null;

            Providers c = new Providers();
            // Walks keys 0 to getSize()-1 without creating missing ones. For example, in a size-3
            // list with items at keys 0 and 2, copies go to keys 0 and 2 and key 1 stays empty.
            int sz = getSize();
            for(int i =0; i < sz; i++) {
                Laca itm = getItem(i, false);
                if (itm != null)
                    c.addItem(i, itm.clone(cc));
            }
            return c;

        }


        /**
         * One provider entry. Each field is null until it is set or loaded, and the getters
         * substitute defaults without writing them back.
         */
        public class Laca extends DsStructure {

            private static final String CODE_LIT = "Code";
            private static final String NAME_LIT = "Name";
            private static final String USERID_LIT = "UserId";
            private static final String PASSWORD_LIT = "Password";
            private static final String AGENCYCODE_LIT = "AgencyCode";
            private static final String OFFICECODE_LIT = "OfficeCode";
            private static final String ISUSERIDPASSWORDREQUIRED_LIT = "IsUserIdPasswordRequired";
            public final int ELT_CODE = 0;
            public final int ELT_NAME = 1;
            public final int ELT_USERID = 2;
            public final int ELT_PASSWORD = 3;
            public final int ELT_AGENCYCODE = 4;
            public final int ELT_OFFICECODE = 5;
            public final int ELT_ISUSERIDPASSWORDREQUIRED = 6;

            /**
             * -1, as in LegIndicators, whose members are likewise all plain values.
             */
            private static final int FIRST_STRUCT_IDX = -1;
            private String _code;
            private String _name;
            private String _userId;
            private String _password;
            private String _agencyCode;
            private String _officeCode;
            private Boolean _isUserIdPasswordRequired;

            public Laca() {
                // The order of these names must match ELT_CODE through
                // ELT_ISUSERIDPASSWORDREQUIRED (0 to 6), because loadElement, isDefined and delete
                // switch on those indexes.
                super(
                    new String[] {
                    	CODE_LIT,
                        NAME_LIT,
                        USERID_LIT,
                        PASSWORD_LIT,
                        AGENCYCODE_LIT,
                        OFFICECODE_LIT,
                        ISUSERIDPASSWORDREQUIRED_LIT
                    },
                    FIRST_STRUCT_IDX);
            }

            public String getCode() {
                return getCode(true);
            }

            /**
             * With initIfNull true, a missing code reads as "" but the field stays null, so
             * isDefined(ELT_CODE) is still false. Pass false to tell an empty string apart from an
             * absent value.
             */
            public String getCode(boolean initIfNull) {
                if ( initIfNull && _code == null )
                    return "";
                return _code;
            }

            public String getName() {
                return getName(true);
            }

            public String getName(boolean initIfNull) {
                if ( initIfNull && _name == null )
                    return "";
                return _name;
            }

            public String getUserId() {
                return getUserId(true);
            }

            public String getUserId(boolean initIfNull) {
                if ( initIfNull && _userId == null )
                    return "";
                return _userId;
            }

            public String getPassword() {
                return getPassword(true);
            }

            public String getPassword(boolean initIfNull) {
                if ( initIfNull && _password == null )
                    return "";
                return _password;
            }

            public String getAgencyCode() {
                return getAgencyCode(true);
            }

            public String getAgencyCode(boolean initIfNull) {
                if ( initIfNull && _agencyCode == null )
                    return "";
                return _agencyCode;
            }

            public String getOfficeCode() {
                return getOfficeCode(true);
            }

            public String getOfficeCode(boolean initIfNull) {
                if ( initIfNull && _officeCode == null )
                    return "";
                return _officeCode;
            }

            public Boolean getIsUserIdPasswordRequired() {
                return getIsUserIdPasswordRequired(true);
            }

            /**
             * A missing flag reads as Dataset.DEFAULT_BOOL without being stored, so isDefined
             * still reports it as absent.
             */
            public Boolean getIsUserIdPasswordRequired(boolean initIfNull) {
                if ( initIfNull && _isUserIdPasswordRequired == null )
                    return Dataset.DEFAULT_BOOL;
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

            public void setAgencyCode(String newVal) {
                _agencyCode = newVal;
            }

            public void setOfficeCode(String newVal) {
                _officeCode = newVal;
            }

            public void setIsUserIdPasswordRequired(Boolean newVal) {
                _isUserIdPasswordRequired = newVal;
            }
            public boolean isDefined(int elementId) {
                switch(elementId)
                {
                case ELT_CODE:
                    return _code != null;
				case ELT_NAME:
                    return _name != null;
                case ELT_USERID:
                    return _userId != null;
                case ELT_PASSWORD:
                    return _password != null;
                case ELT_AGENCYCODE:
                    return _agencyCode != null;
                case ELT_OFFICECODE:
                    return _officeCode != null;
                case ELT_ISUSERIDPASSWORDREQUIRED:
                    return _isUserIdPasswordRequired != null;
                }
                return false;
            }
            /**
             * Uses the same rule as the outer writeDiff: the reference counts only when ignore_ref
             * is off and oRef is a Laca.
             */
            public void writeDiff(DsDiffCtxt dc, Object oRef) {
                Laca ref = null;
                if (!ignore_ref && (oRef != null) && (oRef instanceof Laca))
                    ref = (Laca) oRef;

                // Opens the Laca element that closeLastCtxtElement ends at the bottom, so the two
                // calls stay paired on every path.
                dc.addCtxtElement(LACA_LIT);
                if (ref != null) {
                    dc.addValueElement(CODE_LIT, _code, ref._code);
                    dc.addValueElement(NAME_LIT, _name, ref._name);
                    dc.addValueElement(USERID_LIT, _userId, ref._userId);
                    dc.addValueElement(PASSWORD_LIT, _password, ref._password);
                    dc.addValueElement(AGENCYCODE_LIT, _agencyCode, ref._agencyCode);
                    dc.addValueElement(OFFICECODE_LIT, _officeCode, ref._officeCode);
                    // The boolean goes through Dataset.convert on both sides, so it is written as
                    // text like the other fields.
                    dc.addValueElement(ISUSERIDPASSWORDREQUIRED_LIT, Dataset.convert(_isUserIdPasswordRequired), Dataset.convert(ref._isUserIdPasswordRequired));
                } else {
                    if (ignore_ref) {
                        dc.addCtxtAttribute("replace", "1");
                        dc.flushContext();
                    }
                    // Without a reference, every field is written as a plain value, including null
                    // ones.
                    dc.addValueElement(CODE_LIT, _code);
                    dc.addValueElement(NAME_LIT, _name);
                    dc.addValueElement(USERID_LIT, _userId);
                    dc.addValueElement(PASSWORD_LIT, _password);
                    dc.addValueElement(AGENCYCODE_LIT, _agencyCode);
                    dc.addValueElement(OFFICECODE_LIT, _officeCode);
                    dc.addValueElement(ISUSERIDPASSWORDREQUIRED_LIT, Dataset.convert(_isUserIdPasswordRequired));
                }
                dc.closeLastCtxtElement();
            }

            protected XmlElement loadElement(int ElementIdx, String ValueOrDataId) {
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
                    case ELT_AGENCYCODE:
                        _agencyCode = ValueOrDataId;
                        break;
                    case ELT_OFFICECODE:
                        _officeCode = ValueOrDataId;
                        break;
                    case ELT_ISUSERIDPASSWORDREQUIRED:
                        // Only the exact text "1" gives TRUE; any other text, such as "true" or
                        // "0", gives FALSE.
                        _isUserIdPasswordRequired = ValueOrDataId.equals("1") ? Boolean.TRUE : Boolean.FALSE;
                        break;

                    }
                } catch (NumberFormatException ex) {
                    System.out.println("[Laca.loadElement] Invalid number: " +ValueOrDataId);
                }

                // Always returns null, because Laca members hold values rather than nested
                // content.
                return null;
            }

            /**
             * Setting a field back to null makes it undefined again, and its getter falls back to
             * the default.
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
                case ELT_AGENCYCODE:
                    _agencyCode = null;
                    break;
                case ELT_OFFICECODE:
                    _officeCode = null;
                    break;
                case ELT_ISUSERIDPASSWORDREQUIRED:
                    _isUserIdPasswordRequired = null;
                    break;

                }
            }

            public Laca clone(DsCloneCtxt cc) {
                // Copies field references. String and Boolean are immutable, so changes to the
                // source cannot reach the copy.
                Laca c = new Laca();
				c._code = _code;
                c._name = _name;
                c._userId = _userId;
                c._password = _password;
                c._agencyCode = _agencyCode;
                c._officeCode = _officeCode;
                c._isUserIdPasswordRequired = _isUserIdPasswordRequired;
                return c;
            }
        }
    }
}
