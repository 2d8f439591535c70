/*
 * Holds a fare rule record as a tree of objects: a rule id, a block of formatted codes, a keyed
 * list of rule text lines, and a keyed list of penalty entries, each carrying its own list of
 * per-traveller amounts. The Dataset base class drives the generic work. It reads element values
 * in through loadElement, asks isDefined which members are set, and clears them through delete. It
 * also writes differences against a reference copy through writeDiff and makes deep copies through
 * clone. Each nested level repeats this same contract over its own members. Every list reaches
 * back to the outer Rules instance for the shared dsLoadContainer.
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

/**
 * Root dataset; each member is null until it is set or loaded, and null is how the class tells
 * that a member is undefined.
 */
public class Rules extends Dataset
{
    /**
     * DS_TYPE and DS_VERSION go to the base constructor; the definition text below carries the
     * same type and version values in its root attributes.
     */
    public final static String DS_TYPE = "com.dalrotia.cdp.domain.airfare.Rules";
    public static String DS_VERSION = "68e9257553f277f19f4ec36c5faf1bd8";
    /**
     * Schema text handed out by getDsDefinition; its element, array, key and structure names are
     * the same strings used as the *_LIT, STRUCT_NAME, KEY_NAME and ITEM_NAME constants throughout
     * the class.
     */
    private static final String DS_DEFINITION =
"<DatasetDefinition xmlns=\"http://cdp.dalrotia.com/fwk/Dataset.xsd\" type=\"com.dalrotia.cdp.domain.airfare.Rules\" version=\"68e9257553f277f19f4ec36c5faf1bd8\">\r\n" +
"	<DataStructure>\r\n" +
"		<Element name=\"RuleId\" type=\"integer\"/>\r\n" +
"		<Array keyName=\"ruleIdx\" name=\"RuleLines\">\r\n" +
"			<Structure name=\"Line\">\r\n" +
"				<Element name=\"Code\"/>\r\n" +
"				<Element name=\"Description\"/>\r\n" +
"				<Element name=\"Origin\"/>      <!-- ABCD : Itinerary Info for current rule -->\r\n" +
"				<Element name=\"Destination\"/> <!-- ABCD : Itinerary Info for current rule -->\t\t\t\t\r\n" +
"				<Element name=\"IsURL\" type=\"boolean\"/>\r\n" +
"			</Structure>\r\n" +
"		</Array>\r\n" +
"		<Element name=\"FormattedCodes\"/>\r\n" +
"		<Array keyName=\"purchaseIdx\" name=\"Penalties\">\r\n" +
"			<Structure name=\"PenaltyInfo\">\r\n" +
"				<Element name=\"CategoryName\"/>\r\n" +
"				<Element name=\"SubCategoryName\"/>\r\n" +
"				<Array keyName=\"trvlList\" name=\"TravellerList\">\r\n" +
"					<Structure name=\"TravellerInfo\">\r\n" +
"						<Element name=\"Type\"/><!-- ADT, CHD, or INF -->\r\n" +
"						<Element name=\"Amount\" type=\"decimal\"/>\r\n" +
"						<Element name=\"Currency\"/>\r\n" +
"					</Structure>\r\n" +
"				</Array>\r\n" +
"			</Structure>\r\n" +
"		</Array>\r\n" +
"	</DataStructure>\r\n" +
"</DatasetDefinition>";

    /**
     * Member names as passed to the base class; these literals are also the element names written
     * by writeDiff.
     */
    private final static String 				RULEID_LIT = "RuleId";
    private final static String				FORMATTEDCODES_LIT = "FormattedCodes";
    private final static String				RULELINES_LIT = "RuleLines";
    private final static String				PENALTIES_LIT = "Penalties";
    /**
     * The order in this array, not the order in the schema text, lines up with the ELT_ indices: 0
     * RuleId, 1 FormattedCodes, 2 RuleLines, 3 Penalties.
     */
    private final static String 			[] CLASS_MEMBERS = {RULEID_LIT
                                                                , FORMATTEDCODES_LIT
                                                                , RULELINES_LIT
                                                                , PENALTIES_LIT};

    /**
     * Positions in CLASS_MEMBERS, used as the switch labels in isDefined, loadElement and delete;
     * changing the array order requires renumbering these.
     */
    public final int ELT_RULEID = 0;
    public final int ELT_FORMATTEDCODES = 1;
    public final int ELT_RULELINES = 2;
    public final int ELT_PENALTIES = 3;

    /**
     * Position in CLASS_MEMBERS of the first list-valued member; the scalar members RuleId and
     * FormattedCodes sit before it.
     */
    private static final int FIRST_STRUCT_IDX = 2;

    private Integer _ruleId;
    private String _formattedCodes;
    private RuleLines _ruleLines;
    private Penalties _penalties;

    public Rules()
    {
        super (CLASS_MEMBERS, FIRST_STRUCT_IDX, DS_VERSION, DS_TYPE);
    }

    public Integer getRuleId()
    {
        return getRuleId(true);
    }

    /**
     * Passing true returns DEFAULT_INT for an unset id without storing it, so
     * isDefined(ELT_RULEID) stays false; passing false exposes the null.
     */
    public Integer getRuleId(boolean initIfNull)
    {
        if (initIfNull && _ruleId == null)
            return DEFAULT_INT;

        return _ruleId;
    }

    public String getFormattedCodes()
    {
        return getFormattedCodes(true);
    }

    /**
     * An unset value reads as an empty string when initIfNull is true, and the field itself stays
     * null.
     */
    public String getFormattedCodes(boolean initIfNull)
    {
        if (initIfNull && _formattedCodes == null)
            return "";

        return _formattedCodes;
    }

    public RuleLines getRuleLines()
    {
        return getRuleLines(true);
    }

    /**
     * Unlike the scalar getters, this one stores the new empty list. After a defaulting call,
     * isDefined(ELT_RULELINES) therefore turns true, and writeDiff will emit the list even when it
     * has no items.
     */
    public RuleLines getRuleLines(boolean initIfNull)
    {
        if (initIfNull && _ruleLines == null)
            _ruleLines = new RuleLines();

        return _ruleLines;
    }

    public Penalties getPenalties()
    {
        return getPenalties(true);
    }

    /**
     * Same lazy creation as getRuleLines; calling the no-argument form makes the Penalties member
     * defined.
     */
    public Penalties getPenalties(boolean initIfNull)
    {
        if (initIfNull && _penalties == null)
            _penalties = new Penalties();

        return _penalties;
    }

    public void setRuleId(Integer newVal)
    {
        _ruleId = newVal;
    }

    public void setFormattedCodes(String newVal)
    {
        _formattedCodes = newVal;
    }

    /**
     * Reports whether a member holds a non-null value; an index outside 0..3 gives false.
     */
    public boolean isDefined(int elementId)
    {
        boolean rtn = false;
        switch (elementId)
        {
            case ELT_RULEID:
                rtn = _ruleId != null;
                break;

            case ELT_FORMATTEDCODES:
                rtn = _formattedCodes != null;
                break;

            case ELT_RULELINES:
                rtn = _ruleLines != null;
                break;

            case ELT_PENALTIES:
                rtn = _penalties != null;
                break;
        }

        return rtn;
    }

    /**
     * Emits this record into the diff context, either compared against a reference or as a full
     * set of current values.
     */
    public void writeDiff(DsDiffCtxt dc, Object oRef)
    {
        Rules ref = null;
        // A reference is only used when ignore_ref is off and oRef is a Rules; anything else falls
        // through to the full-value branch.
        if (!ignore_ref && oRef != null && oRef instanceof Rules)
            ref = (Rules) oRef;

        // Start the entity context
        writeCtxtElement(dc, ref, "Rules");


        // With a reference, each member is passed to the context together with the reference's
        // value. Lists are handed to dc.writeDiff even when either side is null, leaving that case
        // to the context.
        if (ref != null)
        {
            dc.addValueElement(RULEID_LIT, convert(_ruleId), convert(ref._ruleId));
            dc.addValueElement(FORMATTEDCODES_LIT, _formattedCodes, ref._formattedCodes);
            dc.writeDiff(RULELINES_LIT, _ruleLines, ref._ruleLines);
            dc.writeDiff(PENALTIES_LIT, _penalties, ref._penalties);
        }
        else
        {
            // Add a "replace" attribute if ref is null
            // and ignore_ref is true
            if (ignore_ref)
            {
                dc.addCtxtAttribute("replace", "1");
                dc.flushContext();
            }

            dc.addValueElement(RULEID_LIT, convert(_ruleId));
            dc.addValueElement(FORMATTEDCODES_LIT, _formattedCodes);
            // In the full-value branch an unset list is skipped entirely rather than written as
            // empty.
            if (_ruleLines != null)
            {
                _ruleLines.writeDiff(dc, null);
            }
            if (_penalties != null)
            {
                _penalties.writeDiff(dc, null);
            }
        }

        // Closes the element opened by writeCtxtElement; every path through this method must reach
        // this call, or later output nests under Rules.
        dc.closeLastCtxtElement();
    }

    /**
     * Called by the loader once per element. Scalar values are stored and null is returned. For a
     * list member, the (lazily created) list is returned so the loader can fill its items. For
     * example, RuleId "42" stores 42, while "4.2" throws NumberFormatException, which is caught
     * and printed, leaving _ruleId unchanged. An unknown index also returns null.
     */
    protected XmlElement loadElement(int ElementIdx, String ValueOrDataId)
    {
        try
        {
            switch (ElementIdx)
            {
                case ELT_RULEID:
                    _ruleId = new java.lang.Integer(ValueOrDataId);
                    break;

                case ELT_FORMATTEDCODES:
                    _formattedCodes = ValueOrDataId;
                    break;

                case ELT_RULELINES:
                    return getRuleLines();

                case ELT_PENALTIES:
                    return getPenalties();

            }
        }
        catch(NumberFormatException ex)
        {
            System.out.println ("[Rules.loadElement] Invalid number: " + ValueOrDataId);
        }

        return null;
    }

    /**
     * Resets one member to null so isDefined reports it as unset; an unknown index changes
     * nothing.
     */
    public void delete(int elementId)
    {
        switch (elementId)
        {
            case ELT_RULEID:
                _ruleId = null;
                break;

            case ELT_FORMATTEDCODES:
                _formattedCodes = null;
                break;

            case ELT_RULELINES:
                _ruleLines = null;
                break;

            case ELT_PENALTIES:
                _penalties = null;
                break;

        }
    }

    /**
     * Deep copy that uses the clone context to return one copy per source object. A copy already
     * registered for this instance is returned directly; otherwise a new one is built and
     * registered.
     */
    public Dataset clone(DsCloneCtxt cc)
    {
        Rules c = null;
        if (cc != null)
            c = (Rules) cc.getClone(this);

        if (c != null)
            return c;

        c = new Rules();
        // The scalar members are Integer and String and are immutable, so sharing the references
        // is enough.
        c._ruleId = _ruleId;
        c._formattedCodes = _formattedCodes;
        // Lists get their own copies; with a null context, a list whose isDsArray is set clones to
        // null, so the copy ends up with that member unset.
        if (_ruleLines != null)
            c._ruleLines = _ruleLines.clone(cc);
        if (_penalties != null)
            c._penalties = _penalties.clone(cc);

        if (cc != null)
            cc.addClone(this, c);

        return c;
    }

    public String getDsDefinition()
    {
        return DS_DEFINITION;
    }

    /**
     * Forwards to the lists that exist only; it does not create missing ones.
     */
    public void addSubDatasets(DsContainer dc)
    {
        if (_ruleLines != null)
            _ruleLines.addSubDatasets(dc);
        if (_penalties != null)
            _penalties.addSubDatasets(dc);
    }

    /**
     * Inner class rather than static, so each list is tied to the Rules that created it and reads
     * that object's dsLoadContainer.
     */
    public class RuleLines extends DsList
    {
        private final static String STRUCT_NAME = "RuleLines";
        private final static String KEY_NAME = "ruleIdx";
        private final static String ITEM_NAME = "Line";
        private final static String LINE_LIT = "Line";

        public RuleLines()
        {
            // The name, key name and item name match the RuleLines array in the schema text.
            super(STRUCT_NAME, KEY_NAME, ITEM_NAME, false);
        }

        /**
         * Factory the base list uses when it needs a new item, for instance when getItem is asked
         * to create one.
         */
        protected DsArrayElement createItem()
        {
            return new Line();
        }

        /**
         * Creates the item at Key when none exists; use the two-argument form with false to probe
         * without creating.
         */
        public Line getItem(int Key)
        {
            return (Line) getDsArrayItem(Key, true);
        }

        public Line getItem(int Key, boolean CreateIfUndefined)
        {
            return (Line) getDsArrayItem(Key, CreateIfUndefined);
        }

        public DsContainer getDsLoadContainer()
        {
            return Rules.this.dsLoadContainer;
        }

        /**
         * Copies each present item into the same index of a fresh list. For example, a size of 3
         * with index 1 empty yields a copy holding items 0 and 2 only. It returns null when
         * isDsArray is set and no context is given.
         */
        public RuleLines clone(DsCloneCtxt cc)
        {
            if (isDsArray && cc == null)
                return null;

            RuleLines c = new RuleLines();
            int sz = getSize();
            for (int i = 0; i < sz; i++)
            {
                Line itm = getItem(i, false);
                if (itm != null)
                    c.addItem(i, itm.clone(cc));
            }

            return c;
        }

        /**
         * One rule text line, with only scalar members.
         */
        public class Line extends DsStructure
        {
            private final static String CODE_LIT = "Code";
            private final static String DESCRIPTION_LIT = "Description";
            private final static String ORIGIN_LIT = "Origin";
            private final static String DESTINATION_LIT = "Destination";
            private final static String ISURL_LIT = "IsURL";

            public final int ELT_CODE = 0;
            public final int ELT_DESCRIPTION = 1;
            public final int ELT_ORIGIN = 2;
            public final int ELT_DESTINATION = 3;
            public final int ELT_ISURL = 4;

            /**
             * -1 since none of the five members is a list.
             */
            private final static int FIRST_STRUCT_IDX = -1;

            private String _code;
            private String _description;
            private String _origin;
            private String _destination;
            private Boolean _isURL;

            public Line()
            {
                super(new String [] {CODE_LIT
                        , DESCRIPTION_LIT
                        , ORIGIN_LIT
                        , DESTINATION_LIT
                        , ISURL_LIT}, FIRST_STRUCT_IDX);
            }

            public String getCode()
            {
                return getCode(true);
            }

            /**
             * The text getters share one rule: an unset value reads as "" when initIfNull is true,
             * and the field is not changed.
             */
            public String getCode(boolean initIfNull)
            {
                if (initIfNull && _code == null)
                    return "";

                return _code;
            }

            public String getDescription()
            {
                return getDescription(true);
            }

            public String getDescription(boolean initIfNull)
            {
                if (initIfNull && _description == null)
                    return "";

                return _description;
            }

            public String getOrigin()
            {
                return getOrigin(true);
            }

            public String getOrigin(boolean initIfNull)
            {
                if (initIfNull && _origin == null)
                    return "";

                return _origin;
            }
            
            public String getDestination()
            {
                return getDestination(true);
            }

            public String getDestination(boolean initIfNull)
            {
                if (initIfNull && _destination == null)
                    return "";

                return _destination;
            }
            
            public Boolean getIsURL()
            {
                return getIsURL(true);
            }

            /**
             * An unset flag reads as DEFAULT_BOOL with initIfNull true, and still counts as
             * undefined for isDefined.
             */
            public Boolean getIsURL(boolean initIfNull)
            {
                if (initIfNull && _isURL == null)
                    return DEFAULT_BOOL;

                return _isURL;
            }

            public void setCode(String newVal)
            {
                _code = newVal;
            }

            public void setDescription(String newVal)
            {
                _description = newVal;
            }

            public void setOrigin(String newVal)
            {
                _origin = newVal;
            }

            public void setDestination(String newVal)
            {
                _destination = newVal;
            }

            public void setIsURL(Boolean newVal)
            {
                _isURL = newVal;
            }

            /**
             * Index outside 0..4 gives false.
             */
            public boolean isDefined(int elementId)
            {
                boolean rtn = false;
                switch (elementId)
                {
                    case ELT_CODE:
                        rtn = _code != null;
                        break;

                    case ELT_DESCRIPTION:
                        rtn = _description != null;
                        break;

                    case ELT_ORIGIN:
                        rtn = _origin != null;
                        break;

                    case ELT_DESTINATION:
                        rtn = _destination != null;
                        break;

                    case ELT_ISURL:
                        rtn = _isURL != null;
                        break;
                }

                return rtn;
            }

            /**
             * Same compare-or-write-all scheme as Rules.writeDiff. It opens its context with
             * addCtxtElement under the item name Line, and it has no child lists to recurse into.
             */
            public void writeDiff(DsDiffCtxt dc, Object oRef)
            {
                Line ref = null;
                if (!ignore_ref && oRef != null && oRef instanceof Line)
                    ref = (Line) oRef;

                dc.addCtxtElement(LINE_LIT);

                if (ref != null)
                {
                    dc.addValueElement(CODE_LIT, _code, ref._code);
                    dc.addValueElement(DESCRIPTION_LIT, _description, ref._description);
                    dc.addValueElement(ORIGIN_LIT, _origin, ref._origin);
                    dc.addValueElement(DESTINATION_LIT, _destination, ref._destination);
                    // The Boolean flag goes through convert on both sides before being compared,
                    // as the Integer and Double members do elsewhere.
                    dc.addValueElement(ISURL_LIT, convert(_isURL), convert(ref._isURL));
                }
                else
                {
                    // Add a "replace" attribute if ref is null
                    // and ignore_ref is true
                    if (ignore_ref)
                    {
                        dc.addCtxtAttribute("replace", "1");
                        dc.flushContext();
                    }

                    dc.addValueElement(CODE_LIT, _code);
                    dc.addValueElement(DESCRIPTION_LIT, _description);
                    dc.addValueElement(ORIGIN_LIT, _origin);
                    dc.addValueElement(DESTINATION_LIT, _destination);
                    dc.addValueElement(ISURL_LIT, convert(_isURL));
                }
                dc.closeLastCtxtElement();
            }

            /**
             * Stores the raw string for the text members and returns null in every case, as a line
             * has no child containers.
             */
            protected XmlElement loadElement(int ElementIdx, String ValueOrDataId)
            {
                try
                {
                    switch (ElementIdx)
                    {
                        case ELT_CODE:
                            _code = ValueOrDataId;
                            break;

                        case ELT_DESCRIPTION:
                            _description = ValueOrDataId;
                            break;

                        case ELT_ORIGIN:
                            _origin = ValueOrDataId;
                            break;
                        case ELT_DESTINATION:
                            _destination = ValueOrDataId;
                            break;
                        case ELT_ISURL:
                            // Only the exact text "1" makes the flag TRUE; any other text,
                            // including "true", stores FALSE.
                            _isURL = ValueOrDataId.equals("1") ? Boolean.TRUE : Boolean.FALSE;
                            break;
                    }
                }
                catch(NumberFormatException ex)
                {
                    System.out.println ("[Line.loadElement] Invalid number: " + ValueOrDataId);
                }

                return null;
            }

            /**
             * An unknown index changes nothing.
             */
            public void delete(int elementId)
            {
                switch (elementId)
                {
                    case ELT_CODE:
                        _code = null;
                        break;

                    case ELT_DESCRIPTION:
                        _description = null;
                        break;

                    case ELT_ORIGIN:
                        _origin = null;
                        break;
                    case ELT_DESTINATION:
                        _destination = null;
                        break;
                    case ELT_ISURL:
                        _isURL = null;
                        break;
                }
            }

            /**
             * Does not look up or register in the clone context, so each call makes a new Line.
             * All five members are immutable values and are shared.
             */
            public Line clone(DsCloneCtxt cc)
            {
                Line c = new Line();
                c._code = _code;
                c._description = _description;
                c._origin = _origin;
                c._destination = _destination;
                c._isURL = _isURL;

                return c;
            }
        }
    }

    /**
     * Keyed list of penalty entries, with purchaseIdx as its key name and PenaltyInfo as its item
     * name, matching the schema text.
     */
    public class Penalties extends DsList
    {
        private final static String STRUCT_NAME = "Penalties";
        private final static String KEY_NAME = "purchaseIdx";
        private final static String ITEM_NAME = "PenaltyInfo";
        private final static String PENALTYINFO_LIT = "PenaltyInfo";

        public Penalties()
        {
            super(STRUCT_NAME, KEY_NAME, ITEM_NAME, false);
        }

        protected DsArrayElement createItem()
        {
            return new PenaltyInfo();
        }

        /**
         * Creates the entry at Key when absent; pass false to only look it up.
         */
        public PenaltyInfo getItem(int Key)
        {
            return (PenaltyInfo) getDsArrayItem(Key, true);
        }

        public PenaltyInfo getItem(int Key, boolean CreateIfUndefined)
        {
            return (PenaltyInfo) getDsArrayItem(Key, CreateIfUndefined);
        }

        /**
         * Reads the load container from the enclosing Rules, so entries loaded into this list
         * share the root's container.
         */
        public DsContainer getDsLoadContainer()
        {
            return Rules.this.dsLoadContainer;
        }

        /**
         * Same index-preserving copy as RuleLines.clone, including the null result when isDsArray
         * is set and there is no context.
         */
        public Penalties clone(DsCloneCtxt cc)
        {
            if (isDsArray && cc == null)
                return null;

            Penalties c = new Penalties();
            int sz = getSize();
            for (int i = 0; i < sz; i++)
            {
                PenaltyInfo itm = getItem(i, false);
                if (itm != null)
                    c.addItem(i, itm.clone(cc));
            }

            return c;
        }

        /**
         * One penalty category with a nested list of per-traveller amounts.
         */
        public class PenaltyInfo extends DsStructure
        {
            private final static String CATEGORYNAME_LIT = "CategoryName";
            private final static String SUBCATEGORYNAME_LIT = "SubCategoryName";
            private final static String TRAVELLERLIST_LIT = "TravellerList";

            public final int ELT_CATEGORYNAME = 0;
            public final int ELT_SUBCATEGORYNAME = 1;
            public final int ELT_TRAVELLERLIST = 2;

            /**
             * The traveller list is member 2, after the two name strings.
             */
            private static final int FIRST_STRUCT_IDX = 2;

            private String _categoryName;
            private String _subCategoryName;
            private TravellerList _travellerList;

            public PenaltyInfo()
            {
                super(new String [] {CATEGORYNAME_LIT
                        , SUBCATEGORYNAME_LIT
                        , TRAVELLERLIST_LIT}, FIRST_STRUCT_IDX);
            }

            public String getCategoryName()
            {
                return getCategoryName(true);
            }

            public String getCategoryName(boolean initIfNull)
            {
                if (initIfNull && _categoryName == null)
                    return "";

                return _categoryName;
            }

            public String getSubCategoryName()
            {
                return getSubCategoryName(true);
            }

            public String getSubCategoryName(boolean initIfNull)
            {
                if (initIfNull && _subCategoryName == null)
                    return "";

                return _subCategoryName;
            }

            public TravellerList getTravellerList()
            {
                return getTravellerList(true);
            }

            /**
             * Stores the new empty list, so a defaulting call makes isDefined(ELT_TRAVELLERLIST)
             * true and writeDiff will emit it.
             */
            public TravellerList getTravellerList(boolean initIfNull)
            {
                if (initIfNull && _travellerList == null)
                    _travellerList = new TravellerList();

                return _travellerList;
            }

            public void setCategoryName(String newVal)
            {
                _categoryName = newVal;
            }

            public void setSubCategoryName(String newVal)
            {
                _subCategoryName = newVal;
            }

            public boolean isDefined(int elementId)
            {
                boolean rtn = false;
                switch (elementId)
                {
                    case ELT_CATEGORYNAME:
                        rtn = _categoryName != null;
                        break;

                    case ELT_SUBCATEGORYNAME:
                        rtn = _subCategoryName != null;
                        break;

                    case ELT_TRAVELLERLIST:
                        rtn = _travellerList != null;
                        break;
                }

                return rtn;
            }

            /**
             * Compares the two name members and delegates the traveller list to the context.
             * Without a reference, it writes both names and recurses into the list only when one
             * exists.
             */
            public void writeDiff(DsDiffCtxt dc, Object oRef)
            {
                PenaltyInfo ref = null;
                if (!ignore_ref && oRef != null && oRef instanceof PenaltyInfo)
                    ref = (PenaltyInfo) oRef;

                dc.addCtxtElement(PENALTYINFO_LIT);

                if (ref != null)
                {
                    dc.addValueElement(CATEGORYNAME_LIT, _categoryName, ref._categoryName);
                    dc.addValueElement(SUBCATEGORYNAME_LIT, _subCategoryName, ref._subCategoryName);
                    dc.writeDiff(TRAVELLERLIST_LIT, _travellerList, ref._travellerList);
                }
                else
                {
                    // Add a "replace" attribute if ref is null
                    // and ignore_ref is true
                    if (ignore_ref)
                    {
                        dc.addCtxtAttribute("replace", "1");
                        dc.flushContext();
                    }

                    dc.addValueElement(CATEGORYNAME_LIT, _categoryName);
                    dc.addValueElement(SUBCATEGORYNAME_LIT, _subCategoryName);
                    if (_travellerList != null)
                    {
                        _travellerList.writeDiff(dc, null);
                    }
                }
                dc.closeLastCtxtElement();
            }

            /**
             * Returns the traveller list (creating it if needed) so the loader can fill
             * TravellerInfo items into it; the name members are stored as given.
             */
            protected XmlElement loadElement(int ElementIdx, String ValueOrDataId)
            {
                try
                {
                    switch (ElementIdx)
                    {
                        case ELT_CATEGORYNAME:
                            _categoryName = ValueOrDataId;
                            break;

                        case ELT_SUBCATEGORYNAME:
                            _subCategoryName = ValueOrDataId;
                            break;

                        case ELT_TRAVELLERLIST:
                            return getTravellerList();

                    }
                }
                catch(NumberFormatException ex)
                {
                    System.out.println ("[PenaltyInfo.loadElement] Invalid number: " + ValueOrDataId);
                }

                return null;
            }

            /**
             * An unknown index changes nothing.
             */
            public void delete(int elementId)
            {
                switch (elementId)
                {
                    case ELT_CATEGORYNAME:
                        _categoryName = null;
                        break;

                    case ELT_SUBCATEGORYNAME:
                        _subCategoryName = null;
                        break;

                    case ELT_TRAVELLERLIST:
                        _travellerList = null;
                        break;

                }
            }

            /**
             * Passes the clone context down so the traveller list follows the same context rules
             * as the outer lists; the entry itself is not registered in the context.
             */
            public PenaltyInfo clone(DsCloneCtxt cc)
            {
                PenaltyInfo c = new PenaltyInfo();
                c._categoryName = _categoryName;
                c._subCategoryName = _subCategoryName;
                if (_travellerList != null)
                    c._travellerList = _travellerList.clone(cc);

                return c;
            }

            /**
             * Forwards only when a traveller list exists.
             */
            public void addSubDatasets(DsContainer dc)
            {
                if (_travellerList != null)
                    _travellerList.addSubDatasets(dc);
            }

            /**
             * Nested two levels deep, yet getDsLoadContainer still reaches the outermost Rules
             * through Rules.this.
             */
            public class TravellerList extends DsList
            {
                private final static String STRUCT_NAME = "TravellerList";
                private final static String KEY_NAME = "trvlList";
                private final static String ITEM_NAME = "TravellerInfo";
                private final static String TRAVELLERINFO_LIT = "TravellerInfo";

                public TravellerList()
                {
                    super(STRUCT_NAME, KEY_NAME, ITEM_NAME, false);
                }

                protected DsArrayElement createItem()
                {
                    return new TravellerInfo();
                }

                /**
                 * Creates the traveller entry at Key when absent.
                 */
                public TravellerInfo getItem(int Key)
                {
                    return (TravellerInfo) getDsArrayItem(Key, true);
                }

                public TravellerInfo getItem(int Key, boolean CreateIfUndefined)
                {
                    return (TravellerInfo) getDsArrayItem(Key, CreateIfUndefined);
                }

                public DsContainer getDsLoadContainer()
                {
                    return Rules.this.dsLoadContainer;
                }

                /**
                 * Index-preserving copy; it returns null when isDsArray is set and cc is null.
                 */
                public TravellerList clone(DsCloneCtxt cc)
                {
                    if (isDsArray && cc == null)
                        return null;

                    TravellerList c = new TravellerList();
                    int sz = getSize();
                    for (int i = 0; i < sz; i++)
                    {
                        TravellerInfo itm = getItem(i, false);
                        if (itm != null)
                            c.addItem(i, itm.clone(cc));
                    }

                    return c;
                }

                /**
                 * One traveller's amount and currency.
                 */
                public class TravellerInfo extends DsStructure
                {
                    private final static String TYPE_LIT = "Type";
                    private final static String AMOUNT_LIT = "Amount";
                    private final static String CURRENCY_LIT = "Currency";

                    public final int ELT_TYPE = 0;
                    public final int ELT_AMOUNT = 1;
                    public final int ELT_CURRENCY = 2;

                    /**
                     * -1 because all three members are scalars.
                     */
                    private static final int FIRST_STRUCT_IDX = -1;

                    private String _type;
                    private Double _amount;
                    private String _currency;

                    public TravellerInfo()
                    {
                        super(new String [] {TYPE_LIT
                                , AMOUNT_LIT
                                , CURRENCY_LIT}, FIRST_STRUCT_IDX);
                    }

                    public String getType()
                    {
                        return getType(true);
                    }

                    public String getType(boolean initIfNull)
                    {
                        if (initIfNull && _type == null)
                            return "";

                        return _type;
                    }

                    public Double getAmount()
                    {
                        return getAmount(true);
                    }

                    /**
                     * An unset amount reads as DEFAULT_DOUBLE when initIfNull is true, without
                     * being stored.
                     */
                    public Double getAmount(boolean initIfNull)
                    {
                        if (initIfNull && _amount == null)
                            return DEFAULT_DOUBLE;

                        return _amount;
                    }

                    public String getCurrency()
                    {
                        return getCurrency(true);
                    }

                    public String getCurrency(boolean initIfNull)
                    {
                        if (initIfNull && _currency == null)
                            return "";

                        return _currency;
                    }

                    public void setType(String newVal)
                    {
                        _type = newVal;
                    }

                    public void setAmount(Double newVal)
                    {
                        _amount = newVal;
                    }

                    public void setCurrency(String newVal)
                    {
                        _currency = newVal;
                    }

                    public boolean isDefined(int elementId)
                    {
                        boolean rtn = false;
                        switch (elementId)
                        {
                            case ELT_TYPE:
                                rtn = _type != null;
                                break;

                            case ELT_AMOUNT:
                                rtn = _amount != null;
                                break;

                            case ELT_CURRENCY:
                                rtn = _currency != null;
                                break;
                        }

                        return rtn;
                    }

                    /**
                     * Amount goes through convert on both sides; the two strings are passed to the
                     * context as they are.
                     */
                    public void writeDiff(DsDiffCtxt dc, Object oRef)
                    {
                        TravellerInfo ref = null;
                        if (!ignore_ref && oRef != null && oRef instanceof TravellerInfo)
                            ref = (TravellerInfo) oRef;

                        dc.addCtxtElement(TRAVELLERINFO_LIT);

                        if (ref != null)
                        {
                            dc.addValueElement(TYPE_LIT, _type, ref._type);
                            dc.addValueElement(AMOUNT_LIT, convert(_amount), convert(ref._amount));
                            dc.addValueElement(CURRENCY_LIT, _currency, ref._currency);
                        }
                        else
                        {
                            // Add a "replace" attribute if ref is null
                            // and ignore_ref is true
                            if (ignore_ref)
                            {
                                dc.addCtxtAttribute("replace", "1");
                                dc.flushContext();
                            }

                            dc.addValueElement(TYPE_LIT, _type);
                            dc.addValueElement(AMOUNT_LIT, convert(_amount));
                            dc.addValueElement(CURRENCY_LIT, _currency);
                        }
                        dc.closeLastCtxtElement();
                    }

                    /**
                     * Stores the text members as given and parses the amount. For example, "12.50"
                     * gives 12.5 and "1e3" gives 1000.0, while "abc" throws NumberFormatException,
                     * which is caught and printed, leaving the previous amount in place.
                     */
                    protected XmlElement loadElement(int ElementIdx, String ValueOrDataId)
                    {
                        try
                        {
                            switch (ElementIdx)
                            {
                                case ELT_TYPE:
                                    _type = ValueOrDataId;
                                    break;

                                case ELT_AMOUNT:
                                    _amount = new java.lang.Double(ValueOrDataId);
                                    break;

                                case ELT_CURRENCY:
                                    _currency = ValueOrDataId;
                                    break;
                            }
                        }
                        catch(NumberFormatException ex)
                        {
                            System.out.println ("[TravellerInfo.loadElement] Invalid number: " + ValueOrDataId);
                        }

                        return null;
                    }

                    public void delete(int elementId)
                    {
                        switch (elementId)
                        {
                            case ELT_TYPE:
                                _type = null;
                                break;

                            case ELT_AMOUNT:
                                _amount = null;
                                break;

                            case ELT_CURRENCY:
                                _currency = null;
                                break;
                        }
                    }

                    /**
                     * All members are immutable, so the copy shares them; the clone context is not
                     * consulted.
                     */
                    public TravellerInfo clone(DsCloneCtxt cc)
                    {
                        TravellerInfo c = new TravellerInfo();
                        c._type = _type;
                        c._amount = _amount;
                        c._currency = _currency;

                        return c;
                    }
                }
            }
        }
    }
}
