package com.dalrotia.cdp.domain.security;

import com.dalrotia.cdp.domain.dataset.Dataset;
import com.dalrotia.cdp.domain.dataset.DsCloneCtxt;
import com.dalrotia.cdp.domain.dataset.DsDiffCtxt;
import com.dalrotia.cdp.domain.dataset.util.XmlElement;

/**
 * CDP security domain.
 * This Dataset contains additional agent attributes
 * (clock mode, default currency, fare and feature access indicators,
 * travel agent type).
 */
public class SupplementaryData
    extends Dataset
{
    /**
     * The Dataset reference identifier.
     */
    public final static String DS_TYPE =  "com.dalrotia.cdp.domain.security.SupplementaryData";
    /**
     * Dataset API version.
     */
    public static String DS_VERSION = "ae295a2ae3561f14aaf684f01135ac";

    /**
     * The Dataset meta data definition in its compiled form.
     * @see #getDsDefinition()
     * @see Dataset
     */
    private final static String DS_DEFINITION =  "<DatasetDefinition type=\"com.dalrotia.cdp.domain.security.SupplementaryData\" xmlns=\"http://dataset-schema.example/fwk/Dataset.xsd\" version=\"ae295a2ae3561f14aaf684f01135ac\">\r\n" +
    "\t<DataStructure>\r\n" +
    "\t\t<Element name=\"TCM_12HClockMode\" type=\"boolean\"/>\t\t\r\n" +
    "\t\t<Element name=\"DFC_DefaultCurrency\" type=\"string\"/>\r\n" +
    "\t\t<Element name=\"DFC_Decimals\" type=\"integer\"/>\r\n" +
    "\t\t<Element name=\"AFA_AllFaresIndicator\" type=\"boolean\"/>\r\n" +
    "\t\t<Element name=\"AFM_AirFeatures_Access_Indicator\" type=\"boolean\"/>\r\n" +
    "\t\t<Element name=\"SDM_AmadeusBanners_Access_Indicator\" type=\"boolean\"/>\r\n" +
    "\t\t<Element name=\"LBI_TravelAgentTypeIndicator\" type=\"string\"/>\r\n" +
    "\t</DataStructure>\r\n" +
    "</DatasetDefinition>";

    /**
     * These literals are the element names used both in the definition and in the diff stream;
     * they must match the Element names in DS_DEFINITION exactly, including case.
     */
    private final static String TCM_12HCLOCKMODE_LIT =  "TCM_12HClockMode";
    private final static String DFC_DEFAULTCURRENCY_LIT =  "DFC_DefaultCurrency";
    private final static String DFC_DECIMALS_LIT =  "DFC_Decimals";
    private final static String AFA_ALLFARESINDICATOR_LIT =  "AFA_AllFaresIndicator";
    private final static String AFM_AIRFEATURES_ACCESS_INDICATOR_LIT =  "AFM_AirFeatures_Access_Indicator";
    private final static String SDM_AMADEUSBANNERS_ACCESS_INDICATOR_LIT =  "SDM_AmadeusBanners_Access_Indicator";
    private final static String LBI_TRAVELAGENTTYPEINDICATOR_LIT =  "LBI_TravelAgentTypeIndicator";

    /**
     * The order of this array defines the element indices: entry i is the literal whose index is
     * ELT_... = i, and loadElement receives positions in this sequence. Reordering or inserting a
     * name here without renumbering the ELT_ constants and the field comments makes values load
     * into the wrong fields.
     */
    private final static String[] CLASS_MEMBERS = {
            TCM_12HCLOCKMODE_LIT,
            DFC_DEFAULTCURRENCY_LIT,
            DFC_DECIMALS_LIT,
            AFA_ALLFARESINDICATOR_LIT,
            AFM_AIRFEATURES_ACCESS_INDICATOR_LIT,
            SDM_AMADEUSBANNERS_ACCESS_INDICATOR_LIT,
            LBI_TRAVELAGENTTYPEINDICATOR_LIT
    };


    /**
     * The element index for pseudo-class "TCM_12HClockMode" - TCM_12HClockMode.
     */
    public final int ELT_TCM_12HCLOCKMODE = 0;
    /**
     * The element index for pseudo-class "DFC_DefaultCurrency" - DFC_DefaultCurrency.
     */
    public final int ELT_DFC_DEFAULTCURRENCY = 1;
    /**
     * The element index for pseudo-class "DFC_Decimals" - DFC_Decimals.
     */
    public final int ELT_DFC_DECIMALS = 2;
    /**
     * The element index for pseudo-class "AFA_AllFaresIndicator" - AFA_AllFaresIndicator.
     */
    public final int ELT_AFA_ALLFARESINDICATOR = 3;
    /**
     * The element index for pseudo-class "AFM_AirFeatures_Access_Indicator" - AFM_AirFeatures_Access_Indicator.
     */
    public final int ELT_AFM_AIRFEATURES_ACCESS_INDICATOR = 4;
    /**
     * The element index for pseudo-class "SDM_AmadeusBanners_Access_Indicator" - SDM_AmadeusBanners_Access_Indicator.
     */
    public final int ELT_SDM_AMADEUSBANNERS_ACCESS_INDICATOR = 5;
    /**
     * The element index for pseudo-class "LBI_TravelAgentTypeIndicator" - LBI_TravelAgentTypeIndicator.
     */
    public final int ELT_LBI_TRAVELAGENTTYPEINDICATOR = 6;

    /**
     * The first structure index; -1 as this Dataset has no structures.
     */
    private final static int FIRST_STRUCT_IDX = -1;


    /**
     * Each field's ELT_INDEX must equal its ELT_ constant and its position in CLASS_MEMBERS. A
     * null field means the element is undefined.
     */
    private Boolean /* ELT_INDEX=0 */ _tCM_12HClockMode;
    private String  /* ELT_INDEX=1 */ _dFC_DefaultCurrency;
    private Integer /* ELT_INDEX=2 */ _dFC_Decimals;
    private Boolean /* ELT_INDEX=3 */ _aFA_AllFaresIndicator;
    private Boolean /* ELT_INDEX=4 */ _aFM_AirFeatures_Access_Indicator;
    private Boolean /* ELT_INDEX=5 */ _sDM_AmadeusBanners_Access_Indicator;
    private String  /* ELT_INDEX=6 */ _lBI_TravelAgentTypeIndicator;

    /**
     * Creates a new instance.
     */
    public SupplementaryData(){
        // Hands the element names, the structure start index (-1, none), the version and the type
        // to Dataset. The version string must stay equal to the version attribute in
        // DS_DEFINITION.
        super(CLASS_MEMBERS, FIRST_STRUCT_IDX, DS_VERSION, DS_TYPE);

    }

    // GENERATED BEGIN [ACCESSORS]
    /************************************************************/
    /**
     * Gets the element "TCM_12HClockMode".
     * @return the attribute value. Return <code>DEFAULT_BOOL</code> if undefined.
     * @see #getTCM_12HClockMode(boolean)
     */
    public Boolean getTCM_12HClockMode() {
        // Defaults to initIfNull true, so callers of this overload never see null.
        return getTCM_12HClockMode(true);
    }
    /**
     * Gets the element "TCM_12HClockMode", giving control over the return value
     * for undefined value.
     * @param initIfNull if true, the function returns <code>DEFAULT_BOOL</code>
     * in case of undefined element (<code>null</code>). If false, returns
     * the real internal value of the element, which can be null (undefined).
     * @return the element value
     * @see #getTCM_12HClockMode()
     */
    public Boolean getTCM_12HClockMode(boolean initIfNull) {
        // With initIfNull false, callers can tell an undefined element (null) from one explicitly
        // set to the default value.
        if (initIfNull && _tCM_12HClockMode==null) return DEFAULT_BOOL;
        return _tCM_12HClockMode;
    }

    /**
     * Gets the element "DFC_DefaultCurrency".
     * @return the attribute value. Return an empty string if undefined.
     * @see #getDFC_DefaultCurrency(boolean)
     */
    public String getDFC_DefaultCurrency() {
        return getDFC_DefaultCurrency(true);
    }
    /**
     * Gets the element "DFC_DefaultCurrency", giving control over the return value
     * for undefined value.
     * @param initIfNull if true, the function returns an empty string
     * in case of undefined element (<code>null</code>). If false, returns
     * the real internal value of the element, which can be null (undefined).
     * @return the element value
     * @see #getDFC_DefaultCurrency()
     */
    public String getDFC_DefaultCurrency(boolean initIfNull) {
        // The empty string returned here cannot be told apart from an element set to ""; use
        // initIfNull false or isDefined to make that distinction.
        if (initIfNull && _dFC_DefaultCurrency==null) return "";
        return _dFC_DefaultCurrency;
    }

    /**
     * Gets the element "DFC_Decimals".
     * @return the attribute value. Return <code>DEFAULT_INT</code> if undefined.
     * @see #getDFC_Decimals(boolean)
     */
    public Integer getDFC_Decimals() {
        return getDFC_Decimals(true);
    }
    /**
     * Gets the element "DFC_Decimals", giving control over the return value
     * for undefined value.
     * @param initIfNull if true, the function returns <code>DEFAULT_INT</code>
     * in case of undefined element (<code>null</code>). If false, returns
     * the real internal value of the element, which can be null (undefined).
     * @return the element value
     * @see #getDFC_Decimals()
     */
    public Integer getDFC_Decimals(boolean initIfNull) {
        // A return of DEFAULT_INT may be a real stored value or an undefined element; pass false
        // to tell them apart.
        if (initIfNull && _dFC_Decimals==null) return DEFAULT_INT;
        return _dFC_Decimals;
    }

    /**
     * Gets the element "AFA_AllFaresIndicator".
     * @return the attribute value. Return <code>DEFAULT_BOOL</code> if undefined.
     * @see #getAFA_AllFaresIndicator(boolean)
     */
    public Boolean getAFA_AllFaresIndicator() {
        return getAFA_AllFaresIndicator(true);
    }
    /**
     * Gets the element "AFA_AllFaresIndicator", giving control over the return value
     * for undefined value.
     * @param initIfNull if true, the function returns <code>DEFAULT_BOOL</code>
     * in case of undefined element (<code>null</code>). If false, returns
     * the real internal value of the element, which can be null (undefined).
     * @return the element value
     * @see #getAFA_AllFaresIndicator()
     */
    public Boolean getAFA_AllFaresIndicator(boolean initIfNull) {
        if (initIfNull && _aFA_AllFaresIndicator==null) return DEFAULT_BOOL;
        return _aFA_AllFaresIndicator;
    }

    /**
     * Gets the element "AFM_AirFeatures_Access_Indicator".
     * @return the attribute value. Return <code>DEFAULT_BOOL</code> if undefined.
     * @see #getAFM_AirFeatures_Access_Indicator(boolean)
     */
    public Boolean getAFM_AirFeatures_Access_Indicator() {
        return getAFM_AirFeatures_Access_Indicator(true);
    }
    /**
     * Gets the element "AFM_AirFeatures_Access_Indicator", giving control over the return value
     * for undefined value.
     * @param initIfNull if true, the function returns <code>DEFAULT_BOOL</code>
     * in case of undefined element (<code>null</code>). If false, returns
     * the real internal value of the element, which can be null (undefined).
     * @return the element value
     * @see #getAFM_AirFeatures_Access_Indicator()
     */
    public Boolean getAFM_AirFeatures_Access_Indicator(boolean initIfNull) {
        if (initIfNull && _aFM_AirFeatures_Access_Indicator==null) return DEFAULT_BOOL;
        return _aFM_AirFeatures_Access_Indicator;
    }

    /**
     * Gets the element "SDM_AmadeusBanners_Access_Indicator".
     * @return the attribute value. Return <code>DEFAULT_BOOL</code> if undefined.
     * @see #getSDM_AmadeusBanners_Access_Indicator(boolean)
     */
    public Boolean getSDM_AmadeusBanners_Access_Indicator() {
        return getSDM_AmadeusBanners_Access_Indicator(true);
    }
    /**
     * Gets the element "SDM_AmadeusBanners_Access_Indicator", giving control over the return value
     * for undefined value.
     * @param initIfNull if true, the function returns <code>DEFAULT_BOOL</code>
     * in case of undefined element (<code>null</code>). If false, returns
     * the real internal value of the element, which can be null (undefined).
     * @return the element value
     * @see #getSDM_AmadeusBanners_Access_Indicator()
     */
    public Boolean getSDM_AmadeusBanners_Access_Indicator(boolean initIfNull) {
        if (initIfNull && _sDM_AmadeusBanners_Access_Indicator==null) return DEFAULT_BOOL;
        return _sDM_AmadeusBanners_Access_Indicator;
    }

    /**
     * Gets the element "LBI_TravelAgentTypeIndicator".
     * @return the attribute value. Return an empty string if undefined.
     * @see #getLBI_TravelAgentTypeIndicator(boolean)
     */
    public String getLBI_TravelAgentTypeIndicator() {
        return getLBI_TravelAgentTypeIndicator(true);
    }
    /**
     * Gets the element "LBI_TravelAgentTypeIndicator", giving control over the return value
     * for undefined value.
     * @param initIfNull if true, the function returns an empty string
     * in case of undefined element (<code>null</code>). If false, returns
     * the real internal value of the element, which can be null (undefined).
     * @return the element value
     * @see #getLBI_TravelAgentTypeIndicator()
     */
    public String getLBI_TravelAgentTypeIndicator(boolean initIfNull) {
        if (initIfNull && _lBI_TravelAgentTypeIndicator==null) return "";
        return _lBI_TravelAgentTypeIndicator;
    }

    /************************************************************/
    /**
     * Sets the element "TCM_12HClockMode".
     *
     * @param newVal the element value (use <code>null</code> to undefine the attribute).
     */
    public void setTCM_12HClockMode(Boolean newVal) {
        // Passing null makes the element undefined again, which is the same effect as
        // delete(ELT_TCM_12HCLOCKMODE).
        _tCM_12HClockMode=newVal;
    }

    /**
     * Sets the element "DFC_DefaultCurrency".
     *
     * @param newVal the element value (use <code>null</code> to undefine the attribute).
     */
    public void setDFC_DefaultCurrency(String newVal) {
        _dFC_DefaultCurrency=newVal;
    }

    /**
     * Sets the element "DFC_Decimals".
     *
     * @param newVal the element value (use <code>null</code> to undefine the attribute).
     */
    public void setDFC_Decimals(Integer newVal) {
        _dFC_Decimals=newVal;
    }

    /**
     * Sets the element "AFA_AllFaresIndicator".
     *
     * @param newVal the element value (use <code>null</code> to undefine the attribute).
     */
    public void setAFA_AllFaresIndicator(Boolean newVal) {
        _aFA_AllFaresIndicator=newVal;
    }

    /**
     * Sets the element "AFM_AirFeatures_Access_Indicator".
     *
     * @param newVal the element value (use <code>null</code> to undefine the attribute).
     */
    public void setAFM_AirFeatures_Access_Indicator(Boolean newVal) {
        _aFM_AirFeatures_Access_Indicator=newVal;
    }

    /**
     * Sets the element "SDM_AmadeusBanners_Access_Indicator".
     *
     * @param newVal the element value (use <code>null</code> to undefine the attribute).
     */
    public void setSDM_AmadeusBanners_Access_Indicator(Boolean newVal) {
        _sDM_AmadeusBanners_Access_Indicator=newVal;
    }

    /**
     * Sets the element "LBI_TravelAgentTypeIndicator".
     *
     * @param newVal the element value (use <code>null</code> to undefine the attribute).
     */
    public void setLBI_TravelAgentTypeIndicator(String newVal) {
        _lBI_TravelAgentTypeIndicator=newVal;
    }

    /************************************************************/
    /**
     * Returns true if the requested element has been already defined.
     * @param elementId the element id
     * @return true if the element is defined, false else.
     */
    public boolean isDefined(int elementId){
        // The ELT_ values are final fields initialised with constants, which is what lets them
        // serve as case labels. Giving them non-constant initialisers would stop this switch from
        // compiling.
        switch(elementId)
        {
            case (ELT_TCM_12HCLOCKMODE): return (_tCM_12HClockMode!= null);
            case (ELT_DFC_DEFAULTCURRENCY): return (_dFC_DefaultCurrency!= null);
            case (ELT_DFC_DECIMALS): return (_dFC_Decimals!= null);
            case (ELT_AFA_ALLFARESINDICATOR): return (_aFA_AllFaresIndicator!= null);
            case (ELT_AFM_AIRFEATURES_ACCESS_INDICATOR): return (_aFM_AirFeatures_Access_Indicator!= null);
            case (ELT_SDM_AMADEUSBANNERS_ACCESS_INDICATOR): return (_sDM_AmadeusBanners_Access_Indicator!= null);
            case (ELT_LBI_TRAVELAGENTTYPEINDICATOR): return (_lBI_TravelAgentTypeIndicator!= null);
            default:
                break;
        }
        // Reached only for an id outside 0..6; unknown ids count as undefined rather than raising
        // an error.
        return false;
    }

    /************************************************************/
    /**
     * Dataset IO pipe: writes-out <code>this</code> Dataset instance to a <code>DsDiffCtxt</code>.
     * If <code>oRef</code> is a <code>SupplementaryData</code> and references are not ignored,
     * each element is written together with its counterpart in <code>oRef</code>;
     * otherwise all elements of <code>this</code> are written out.
     *
     * @param dc the destination stream.
     * @param oRef the Dataset used for computing the differences (comparison operand). Can be null.
     */
    public void writeDiff(DsDiffCtxt dc, Object oRef){
        SupplementaryData ref =null;
        // The reference is used only when references are not ignored and the operand is a
        // SupplementaryData; any other operand type is treated like null, so a full write follows.
        if (!ignore_ref && (oRef != null) && (oRef instanceof SupplementaryData)) ref = (SupplementaryData) oRef;
        // Opens the context element that closeLastCtxtElement ends at the bottom; both calls must
        // stay paired on every path.
        writeCtxtElement(dc, ref, "SupplementaryData");
        // With a reference, each element is written with its counterpart so the context can
        // compare the two. Strings are passed as they are, while Boolean and Integer values go
        // through Dataset.convert.
        if (ref != null){
            dc.addValueElement(TCM_12HCLOCKMODE_LIT, Dataset.convert(_tCM_12HClockMode), Dataset.convert(ref._tCM_12HClockMode));
            dc.addValueElement(DFC_DEFAULTCURRENCY_LIT, _dFC_DefaultCurrency, ref._dFC_DefaultCurrency);
            dc.addValueElement(DFC_DECIMALS_LIT, Dataset.convert(_dFC_Decimals), Dataset.convert(ref._dFC_Decimals));
            dc.addValueElement(AFA_ALLFARESINDICATOR_LIT, Dataset.convert(_aFA_AllFaresIndicator), Dataset.convert(ref._aFA_AllFaresIndicator));
            dc.addValueElement(AFM_AIRFEATURES_ACCESS_INDICATOR_LIT, Dataset.convert(_aFM_AirFeatures_Access_Indicator), Dataset.convert(ref._aFM_AirFeatures_Access_Indicator));
            dc.addValueElement(SDM_AMADEUSBANNERS_ACCESS_INDICATOR_LIT, Dataset.convert(_sDM_AmadeusBanners_Access_Indicator), Dataset.convert(ref._sDM_AmadeusBanners_Access_Indicator));
            dc.addValueElement(LBI_TRAVELAGENTTYPEINDICATOR_LIT, _lBI_TravelAgentTypeIndicator, ref._lBI_TravelAgentTypeIndicator);
        }else{
            // When references are ignored, the "replace" attribute must be added before
            // flushContext. Flushing first would write the context without that attribute.
            if (ignore_ref){
                dc.addCtxtAttribute("replace","1");
                dc.flushContext();
            }
            // With no usable reference, every element is written out, including undefined ones,
            // and the context receives null for those.
            dc.addValueElement(TCM_12HCLOCKMODE_LIT, Dataset.convert(_tCM_12HClockMode));
            dc.addValueElement(DFC_DEFAULTCURRENCY_LIT, _dFC_DefaultCurrency);
            dc.addValueElement(DFC_DECIMALS_LIT, Dataset.convert(_dFC_Decimals));
            dc.addValueElement(AFA_ALLFARESINDICATOR_LIT, Dataset.convert(_aFA_AllFaresIndicator));
            dc.addValueElement(AFM_AIRFEATURES_ACCESS_INDICATOR_LIT, Dataset.convert(_aFM_AirFeatures_Access_Indicator));
            dc.addValueElement(SDM_AMADEUSBANNERS_ACCESS_INDICATOR_LIT, Dataset.convert(_sDM_AmadeusBanners_Access_Indicator));
            dc.addValueElement(LBI_TRAVELAGENTTYPEINDICATOR_LIT, _lBI_TravelAgentTypeIndicator);
        }
        // Closes the element opened by writeCtxtElement; it runs on both branches.
        dc.closeLastCtxtElement();
    }

    /************************************************************/
    /**
     * Loads the value of one element from its XML string encoded value.
     * Booleans are true for "1"; invalid numbers are reported and ignored.
     *
     * @param ElementIdx the element index in the compiled literals sequence.
     * @param ValueOrDataId the original XML string encoded value.
     * @return always <code>null</code>.
     */
    protected XmlElement loadElement(int ElementIdx, String ValueOrDataId){
        // An index that matches no case leaves every field unchanged.
        try{
        switch(ElementIdx){
            // Only the exact string "1" gives TRUE; "true", "0", "" and any other text all give
            // FALSE. A null value throws a NullPointerException here, which the
            // NumberFormatException handler does not catch.
            case (ELT_TCM_12HCLOCKMODE): _tCM_12HClockMode = ValueOrDataId.equals("1") ? Boolean.TRUE : Boolean.FALSE; break;
            case (ELT_DFC_DEFAULTCURRENCY): _dFC_DefaultCurrency = ValueOrDataId; break;
            // A value that is not a decimal integer throws NumberFormatException before the
            // assignment, so the field keeps whatever it held before this call and the error is
            // only printed.
            case (ELT_DFC_DECIMALS): _dFC_Decimals = new Integer(ValueOrDataId); break;
            case (ELT_AFA_ALLFARESINDICATOR): _aFA_AllFaresIndicator = ValueOrDataId.equals("1") ? Boolean.TRUE : Boolean.FALSE; break;
            case (ELT_AFM_AIRFEATURES_ACCESS_INDICATOR): _aFM_AirFeatures_Access_Indicator = ValueOrDataId.equals("1") ? Boolean.TRUE : Boolean.FALSE; break;
            case (ELT_SDM_AMADEUSBANNERS_ACCESS_INDICATOR): _sDM_AmadeusBanners_Access_Indicator = ValueOrDataId.equals("1") ? Boolean.TRUE : Boolean.FALSE; break;
            case (ELT_LBI_TRAVELAGENTTYPEINDICATOR): _lBI_TravelAgentTypeIndicator = ValueOrDataId; break;
            } // switch
        }catch(NumberFormatException ex){
            // Parse failures are reported and swallowed so that one bad element does not abort
            // loading the rest of the Dataset.
            System.out.println("[SupplementaryData.loadElement] Invalid number: " + ValueOrDataId);
        }
        // The result is always null because every element of this Dataset is a simple value with
        // no nested structure.
        return null;
    }


    /**
     * Deletes the specified element.
     *
     * <p>Generated method.</p>
     * @param elementId the element id
     */
    public void delete(int elementId){
        // An unknown id is ignored without error; each known id resets only its own field to null.
        switch(elementId)
        {
            case (ELT_TCM_12HCLOCKMODE): _tCM_12HClockMode=null; break;
            case (ELT_DFC_DEFAULTCURRENCY): _dFC_DefaultCurrency=null; break;
            case (ELT_DFC_DECIMALS): _dFC_Decimals=null; break;
            case (ELT_AFA_ALLFARESINDICATOR): _aFA_AllFaresIndicator=null; break;
            case (ELT_AFM_AIRFEATURES_ACCESS_INDICATOR): _aFM_AirFeatures_Access_Indicator=null; break;
            case (ELT_SDM_AMADEUSBANNERS_ACCESS_INDICATOR): _sDM_AmadeusBanners_Access_Indicator=null; break;
            case (ELT_LBI_TRAVELAGENTTYPEINDICATOR): _lBI_TravelAgentTypeIndicator=null; break;
            default:
                break;
        }
    }


    /**
     * Clones <code>this</code> Dataset.
     * If the clone context already holds a clone of <code>this</code>, that clone is returned;
     * otherwise a new copy is made and registered in the context.
     * <p>If <code>cc</code> is <code>null</code>, the clone is not integrated in a context.</p>
     *
     * <p>Generated method.</p>
     * @param cc may be <code>null</code>.
     * @return the clone dataset instance.
     */
    public Dataset clone (DsCloneCtxt cc){
        SupplementaryData c=null;
        // The clone context is consulted first, so one source instance yields a single clone
        // within a context. This keeps shared references shared and stops the copy from looping
        // over cycles.
        if (cc!= null) c=(SupplementaryData) cc.getClone( this);
        if (c!=null) return c; //serve the clone from the context
        // A new instance is built only when the context has no clone yet; with a null context a
        // new copy is made on every call.
        c = new SupplementaryData();
        // Values are shared, not duplicated. They are immutable Boolean, Integer and String
        // objects, and the setters replace references, so a change to the clone never shows in the
        // original.
        c._tCM_12HClockMode=_tCM_12HClockMode;
        c._dFC_DefaultCurrency=_dFC_DefaultCurrency;
        c._dFC_Decimals=_dFC_Decimals;
        c._aFA_AllFaresIndicator=_aFA_AllFaresIndicator;
        c._aFM_AirFeatures_Access_Indicator=_aFM_AirFeatures_Access_Indicator;
        c._sDM_AmadeusBanners_Access_Indicator=_sDM_AmadeusBanners_Access_Indicator;
        c._lBI_TravelAgentTypeIndicator=_lBI_TravelAgentTypeIndicator;
        //-- registers the clone in the current context
        if (cc!= null) cc.addClone( this, c);
        // The clone is registered only after all fields are copied, so a later lookup in the same
        // context gets a complete copy.
        return c;
    }

    // GENERATED END [ACCESSORS]

    /**
     * Gets the current Dataset compiled definition.
     * @return the current Dataset compiled definition.
     * @see #DS_DEFINITION
     */
    public String getDsDefinition(){
        // Returns the constant definition, so every instance reports the same definition whatever
        // its field values.
        return DS_DEFINITION;
    }

} // class
