/*
 * Models a nested configuration for fare searches across several providers as a Dataset tree. At
 * the top are five scalar settings and a keyed list of Provider entries. Each Provider holds a
 * code, flags, limits and timers, plus six keyed sublists: GDS low-fare searches, authorized
 * airlines, excluded airlines, business websites, consolidators and Laca providers. Every level
 * repeats one pattern: a name array whose order fixes the ELT_ indices, nullable boxed fields,
 * getters with fallbacks, and index-driven isDefined, loadElement and delete. loadElement fills
 * scalars from strings and returns the lazily created child list for structure indices, while
 * writeDiff and clone walk the tree depth-first.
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
 * Root of the tree, created through the no-arg constructor, which registers the member names, the
 * structure boundary, the version and the type with Dataset. Scalar fields start null and stay
 * null until they are set or loaded. The Providers list is created only on demand, so on an
 * untouched instance isDefined returns false for all six indices.
 */
public class MultiSearchConfiguration extends Dataset {

    /**
     * Type tag handed to the Dataset constructor. It is the fully qualified class name and also
     * appears as the type attribute at the top of DS_DEFINITION, so the literal here and the one
     * in the XML text have to be kept identical when the class is renamed or moved.
     */
    public static final String DS_TYPE = "com.dalrotia.cdp.domain.airfare.MultiSearchConfiguration";
    /**
     * Version tag handed to the Dataset constructor together with DS_TYPE. The same literal is
     * repeated as the version attribute of DS_DEFINITION, and the two are written out separately,
     * so editing one without the other leaves them out of step.
     */
    public static String DS_VERSION = "669bfb875c0122072f269f56c39c19a";

    /**
     * XML description of the whole tree, returned unchanged by getDsDefinition. Its nesting
     * mirrors the inner classes, and each Array keyName equals the KEY_NAME of the matching list
     * class, for example providerIdx for Providers and pricerIdx for GDSLowFareSearchesList.
     * Element order in this text is not the index order: Providers is listed first here but is
     * last in CLASS_MEMBERS. Likewise EnableCreditCardAddressForLaca closes the Provider structure
     * here but has index 10 in Provider. Indices therefore come only from the name arrays in the
     * code.
     */
    private static final String DS_DEFINITION =
        "<DatasetDefinition xmlns=\"http://cdp.dalrotia.com/fwk/Dataset.xsd\" type=\"com.dalrotia.cdp.domain.airfare.MultiSearchConfiguration\" version=\"669bfb875c0122072f269f56c39c19a\">\r\n" +
        "\t<DataStructure>\r\n" +
        "\t\t<Array keyName=\"providerIdx\" name=\"Providers\">\r\n" +
        "\t\t\t<Structure name=\"Provider\">\r\n" +
        "\t\t\t\t<Element name=\"Code\"/>\r\n" +
        "\t\t\t\t<Element name=\"IsLowCost\" type=\"boolean\"/>\r\n" +
        "\t\t\t\t<Element name=\"IsConsolidatorFares\" type=\"boolean\"/>\r\n" +
        "\t\t\t\t<Element name=\"IsLacaProviders\" type=\"boolean\"/>\r\n" +
        "\t\t\t\t<Element name=\"Available\" type=\"boolean\"/>\r\n" +
        "\t\t\t\t<Element name=\"MaxRecommendations\" type=\"integer\"/>\r\n" +
        "\t\t\t\t<Array keyName=\"pricerIdx\" name=\"GDSLowFareSearchesList\" type=\"list\">\r\n" +
        "\t\t\t\t\t<Structure name=\"GDSLowFareSearch\">\r\n" +
        "\t\t\t\t\t\t<Element name=\"Code\"/>\r\n" +
        "\t\t\t\t\t\t<Element name=\"MaxRecommendations\" type=\"integer\"/>\r\n" +
        "\t\t\t\t\t</Structure>\r\n" +
        "\t\t\t\t</Array>\r\n" +
        "\t\t\t\t<Element name=\"Timer1\" type=\"integer\"/>\r\n" +
        "\t\t\t\t<Element name=\"Timer2\" type=\"integer\"/>\r\n" +
        "\t\t\t\t<Element name=\"MaxTime\" type=\"integer\"/>\r\n" +
        "\t\t\t\t<Element name=\"MaxConsolidatorFaresTime\" type=\"integer\"/>\r\n" +
        "\t\t\t\t<Array keyName=\"authorizedAirlineIdx\" name=\"AuthorizedAirlinesList\" type=\"list\">\r\n" +
        "\t\t\t\t\t<Structure name=\"Airline\">\r\n" +
        "\t\t\t\t\t\t<Element name=\"Code\"/>\r\n" +
        "\t\t\t\t\t\t<Element name=\"Name\"/>\r\n" +
        "\t\t\t\t\t\t<Element name=\"IsBookingActivated\" type=\"boolean\"/>\r\n" +
        "\t\t\t\t\t</Structure>\r\n" +
        "\t\t\t\t</Array>\r\n" +
        "\t\t\t\t<Array keyName=\"excludedAirlineIdx\" name=\"ExcludedAirlinesList\" type=\"list\">\r\n" +
        "\t\t\t\t\t<Structure name=\"Airline\">\r\n" +
        "\t\t\t\t\t\t<Element name=\"Code\"/>\r\n" +
        "\t\t\t\t\t</Structure>\r\n" +
        "\t\t\t\t</Array>\r\n" +
        "\t\t\t\t<Array keyName=\"businessWebsitesIdx\" name=\"BusinessWebsitesList\" type=\"list\">\r\n" +
        "\t\t\t\t\t<Structure name=\"Website\">\r\n" +
        "\t\t\t\t\t\t<Element name=\"Code\"/>\r\n" +
        "\t\t\t\t\t\t<Element name=\"Name\"/>\r\n" +
        "\t\t\t\t\t\t<Element name=\"IsUserIdPasswordRequired\" type=\"boolean\"/>\r\n" +
        "\t\t\t\t\t</Structure>\r\n" +
        "\t\t\t\t</Array>\r\n" +
        "\t\t\t\t<Array keyName=\"consolidatorFaresIdx\" name=\"ConsolidatorFaresList\" type=\"list\">\r\n" +
        "\t\t\t\t\t<Structure name=\"Consolidator\">\r\n" +
        "\t\t\t\t\t\t<Element name=\"Code\"/>\r\n" +
        "\t\t\t\t\t\t<Element name=\"Name\"/>\r\n" +
        "\t\t\t\t\t\t<Element name=\"IsUserIdPasswordRequired\" type=\"boolean\"/>\r\n" +
        "\t\t\t\t\t</Structure>\r\n" +
        "\t\t\t\t</Array>\r\n" +
        "\t\t\t\t<Array keyName=\"lacaProvidersIdx\" name=\"LacaProvidersList\" type=\"list\">\r\n" +
        "\t\t\t\t\t<Structure name=\"LacaProvider\">\r\n" +
        "\t\t\t\t\t\t<Element name=\"Code\"/>\r\n" +
        "\t\t\t\t\t\t<Element name=\"Name\"/>\r\n" +
        "\t\t\t\t\t\t<Element name=\"IsUserIdPasswordRequired\" type=\"boolean\"/>\r\n" +
        "\t\t\t\t\t</Structure>\r\n" +
        "\t\t\t\t</Array>\r\n" +
        "\t\t\t\t<Element default=\"false\" name=\"EnableCreditCardAddressForLaca\" type=\"boolean\"/>\r\n" +
        "\t\t\t</Structure>\r\n" +
        "\t\t</Array>\r\n" +
        "\t\t<Element name=\"RadiusRange\" type=\"integer\"/>\r\n" +
        "\t\t<Element name=\"AdvancedCalendarSearchUsage\" type=\"boolean\"/>\r\n" +
        "\t\t<Element name=\"AlternateDatesAvailable\" type=\"boolean\"/>\r\n" +
        "\t\t<Element name=\"AirFeaturesAvailable\" type=\"boolean\"/>\r\n" +
        "\t\t<Element default=\"false\" name=\"FreeIMR\" type=\"boolean\"/>\r\n" +
        "\t</DataStructure>\r\n" +
        "</DatasetDefinition>";


    // Element names
    private static final String RADIUSRANGE_LIT = "RadiusRange";
    /**
     * Each literal serves both as a member name registered with Dataset through CLASS_MEMBERS and
     * as the tag written by writeDiff. It therefore has to equal the Element name in DS_DEFINITION
     * letter for letter.
     */
    private static final String ADVANCEDCALENDARSEARCHUSAGE_LIT = "AdvancedCalendarSearchUsage";
    private static final String ALTERNATEDATESAVAILABLE_LIT = "AlternateDatesAvailable";
    private static final String AIRFEATURESAVAILABLE_LIT = "AirFeaturesAvailable";
    private static final String FREEIMR_LIT = "FreeIMR";
    /**
     * Also the tag handed to dc.writeDiff when the Providers list is compared with a reference, so
     * this one name is shared by registration and diff output.
     */
    private static final String PROVIDERS_LIT = "Providers";
    /**
     * The order here defines the element indices used throughout this class. Position 0 is
     * RadiusRange (ELT_RADIUSRANGE) and position 5 is Providers (ELT_PROVIDERS). The five scalars
     * come before the single structure entry, which matches FIRST_STRUCT_IDX being 5. Inserting a
     * name shifts the index of everything after it, so every later ELT_ constant and the case
     * labels that use them would have to move too.
     */
    private static final String[] CLASS_MEMBERS = {
        RADIUSRANGE_LIT,
        ADVANCEDCALENDARSEARCHUSAGE_LIT,
        ALTERNATEDATESAVAILABLE_LIT,
        AIRFEATURESAVAILABLE_LIT,
        FREEIMR_LIT,
        PROVIDERS_LIT
    };

    // Element indices
    public final int ELT_RADIUSRANGE                   = 0;
    /**
     * These instance fields are final and initialised with constant expressions, which makes them
     * constant variables in Java. That is what lets the switch statements below use them as case
     * labels even though they are not static.
     */
    public final int ELT_ADVANCEDCALENDARSEARCHUSAGE   = 1;
    public final int ELT_ALTERNATEDATESAVAILABLE       = 2;
    public final int ELT_AIRFEATURESAVAILABLE          = 3;
    public final int ELT_FREEIMR                       = 4;
    /**
     * Providers is the only structure member at this level, so its index equals FIRST_STRUCT_IDX.
     * It is also the one index for which loadElement returns an object rather than null.
     */
    public final int ELT_PROVIDERS                     = 5;

    // Indice of the first element which defines a new level of structure
    private static final int FIRST_STRUCT_IDX = 5;

    // Fields
    private Integer _radiusRange;
    /**
     * Scalars are held in boxed types so that null can mean not defined. isDefined tests exactly
     * that, delete resets the field to null, and the getters called with initIfNull true hide the
     * null behind a default without storing it.
     */
    private Boolean _advancedCalendarSearchUsage;
    private Boolean _alternateDatesAvailable;
    private Boolean _airFeaturesAvailable;
    private Boolean _freeIMR;
    /**
     * Created lazily by getProviders(true), which loadElement also calls for ELT_PROVIDERS. The
     * field therefore becomes non-null, and counts as defined, as soon as either path runs, even
     * before any Provider item exists.
     */
    private Providers _providers;

    /**
     * Public Constructor
     */
    public MultiSearchConfiguration() {
        // Passes the member names, the structure boundary index 5, the version and the type to
        // Dataset. No field is set here, so every element of a new instance starts undefined.
        super(CLASS_MEMBERS, FIRST_STRUCT_IDX, DS_VERSION, DS_TYPE);
    }

    /**
     * Get the value of the RadiusRange property
     * @return Value of RadiusRange
     */
    public Integer getRadiusRange() {
        // Delegates with initIfNull true, so callers of this overload never receive null; an unset
        // field comes back as the inherited DEFAULT_INT.
        return getRadiusRange(true);
    }

    /**
     * Get the value of the RadiusRange property
     * @param initIfNull initialize the value if null
     * @return Value of RadiusRange
     */
    public Integer getRadiusRange(boolean initIfNull) {
        // DEFAULT_INT is returned but not written to the field. After getRadiusRange() on an empty
        // instance, isDefined(ELT_RADIUSRANGE) is still false and writeDiff still sees null.
        // Passing false returns the raw field, which is the only way to tell an unset value from
        // one that happens to equal the default.
        if (initIfNull && _radiusRange == null) {
            return DEFAULT_INT;
        }
        return _radiusRange;
    }

    /**
     * Get the value of the AdvancedCalendarSearchUsage property
     * @return Value of AdvancedCalendarSearchUsage
     */
    public Boolean getAdvancedCalendarSearchUsage() {
        // Same fallback as the other boolean getters: initIfNull true turns a null field into the
        // inherited DEFAULT_BOOL.
        return getAdvancedCalendarSearchUsage(true);
    }

    /**
     * Get the value of the AdvancedCalendarSearchUsage property
     * @param initIfNull initialize the value if null
     * @return Value of AdvancedCalendarSearchUsage
     */
    public Boolean getAdvancedCalendarSearchUsage(boolean initIfNull) {
        // DEFAULT_BOOL is returned without being stored, so reading the value does not make
        // AdvancedCalendarSearchUsage defined and does not change what writeDiff or clone see.
        if (initIfNull && _advancedCalendarSearchUsage == null) {
            return DEFAULT_BOOL;
        }
        return _advancedCalendarSearchUsage;
    }

    /**
     * Get the value of the AlternateDatesAvailable property
     * @return Value of AlternateDatesAvailable
     */
    public Boolean getAlternateDatesAvailable() {
        // Uses the defaulting overload, so a missing AlternateDatesAvailable reads as DEFAULT_BOOL
        // rather than null.
        return getAlternateDatesAvailable(true);
    }

    /**
     * Get the value of the AlternateDatesAvailable property
     * @param initIfNull initialize the value if null
     * @return Value of AlternateDatesAvailable
     */
    public Boolean getAlternateDatesAvailable(boolean initIfNull) {
        // The raw field is returned when initIfNull is false, which lets a caller distinguish
        // unset from false.
        if (initIfNull && _alternateDatesAvailable == null) {
            return DEFAULT_BOOL;
        }
        return _alternateDatesAvailable;
    }

    /**
     * Get the value of the AirFeaturesAvailable property
     * @return Value of AirFeaturesAvailable
     */
    public Boolean getAirFeaturesAvailable() {
        // Uses the defaulting overload; a missing AirFeaturesAvailable reads as DEFAULT_BOOL.
        return getAirFeaturesAvailable(true);
    }

    /**
     * Get the value of the AirFeaturesAvailable property
     * @param initIfNull initialize the value if null
     * @return Value of AirFeaturesAvailable
     */
    public Boolean getAirFeaturesAvailable(boolean initIfNull) {
        // As with the other scalars, the default is handed back but the field stays null.
        if (initIfNull && _airFeaturesAvailable == null) {
            return DEFAULT_BOOL;
        }
        return _airFeaturesAvailable;
    }

    /**
     * Get the value of the FreeIMR property
     * @return Value of FreeIMR
     */
    public Boolean getFreeIMR() {
        // FreeIMR carries default="false" in DS_DEFINITION, but the fallback this getter uses is
        // the inherited DEFAULT_BOOL, not that attribute.
        return getFreeIMR(true);
    }

    /**
     * Get the value of the FreeIMR property
     * @param initIfNull initialize the value if null
     * @return Value of FreeIMR
     */
    public Boolean getFreeIMR(boolean initIfNull) {
        // The default is not stored, so FreeIMR stays undefined until set or loaded.
        if (initIfNull && _freeIMR == null) {
            return DEFAULT_BOOL;
        }
        return _freeIMR;
    }

    /**
     * Get the value of the Providers property
     * @return Value of Providers
     */
    public Providers getProviders() {
        // Unlike the scalar getters, this call creates and keeps an empty Providers list when none
        // exists. Merely reading it therefore makes ELT_PROVIDERS defined and gives later diffs
        // and clones a list to process.
        return getProviders(true);
    }

    /**
     * Get the value of the Providers property
     * @param initIfNull initialize the value if null
     * @return Value of Providers
     */
    public Providers getProviders(boolean initIfNull) {
        // Lazy creation: the new list is stored in the field, in contrast to the scalar getters,
        // which only return a default. Passing false tests for the list without creating it;
        // writeDiff, clone and addSubDatasets avoid creation by reading the field directly.
        if (initIfNull && _providers == null) {
            _providers = new Providers();
        }
        return _providers;
    }

    /**
     * Set the value of the RadiusRange property
     * @param newVal new value of RadiusRange
     */
    public void setRadiusRange(Integer newVal) {
        // Accepts null, which undefines RadiusRange with the same effect as
        // delete(ELT_RADIUSRANGE).
        _radiusRange = newVal;
    }

    /**
     * Set the value of the AdvancedCalendarSearchUsage property
     * @param newVal new value of AdvancedCalendarSearchUsage
     */
    public void setAdvancedCalendarSearchUsage(Boolean newVal) {
        // A null argument leaves the element undefined, just as delete would.
        _advancedCalendarSearchUsage = newVal;
    }

    /**
     * Set the value of the AlternateDatesAvailable property
     * @param newVal new value of AlternateDatesAvailable
     */
    public void setAlternateDatesAvailable(Boolean newVal) {
        _alternateDatesAvailable = newVal;
    }

    /**
     * Set the value of the AirFeaturesAvailable property
     * @param newVal new value of AirFeaturesAvailable
     */
    public void setAirFeaturesAvailable(Boolean newVal) {
        _airFeaturesAvailable = newVal;
    }

    /**
     * Set the value of the FreeIMR property
     * @param newVal new value of FreeIMR
     */
    public void setFreeIMR(Boolean newVal) {
        // Setting null undefines FreeIMR exactly as delete(ELT_FREEIMR) does.
        _freeIMR = newVal;
    }

        /**
         * Reports whether the element at the given index holds a value by testing its backing
         * field against null. For Providers this is true once the list object exists, even if it
         * holds no items.
         */
        public boolean isDefined(int elementId) {

            switch (elementId) {
                case ELT_RADIUSRANGE:
                    return _radiusRange != null;
                case ELT_ADVANCEDCALENDARSEARCHUSAGE:
                    return _advancedCalendarSearchUsage != null;
                case ELT_ALTERNATEDATESAVAILABLE:
                    return _alternateDatesAvailable != null;
                case ELT_AIRFEATURESAVAILABLE:
                    return _airFeaturesAvailable != null;
                case ELT_FREEIMR:
                    return _freeIMR != null;
                case ELT_PROVIDERS:
                    return _providers != null;
                default:
                    // Indices that name no member land here and give false instead of throwing.
                    return false;
            }
        }


    /**
     * Write the difference compared to the original dataset provided in argument
     *
     * @param dc context of the whole diff
     * @param oRef Original data
     */
    public void writeDiff(DsDiffCtxt dc, Object oRef) {
        // ref stays null unless ignore_ref is false and oRef is another MultiSearchConfiguration.
        // A different type and a null argument are handled the same way, as a missing reference.
        MultiSearchConfiguration ref = null;
        if (!ignore_ref && oRef != null && oRef instanceof MultiSearchConfiguration)
            ref = (MultiSearchConfiguration)oRef;
        // Opens the context element for this dataset and passes ref along. It is balanced by the
        // closeLastCtxtElement call at the end, after all children have been written.
        writeCtxtElement(dc, ref, "MultiSearchConfiguration");

        // With a reference, each value is written with both its current and its reference form so
        // the diff context can compare them. Boolean and Integer fields go through the inherited
        // convert first.
        if (ref != null) {
            dc.addValueElement(RADIUSRANGE_LIT, convert(_radiusRange), convert(ref._radiusRange));
            dc.addValueElement(ADVANCEDCALENDARSEARCHUSAGE_LIT, convert(_advancedCalendarSearchUsage), convert(ref._advancedCalendarSearchUsage));
            dc.addValueElement(ALTERNATEDATESAVAILABLE_LIT, convert(_alternateDatesAvailable), convert(ref._alternateDatesAvailable));
            dc.addValueElement(AIRFEATURESAVAILABLE_LIT, convert(_airFeaturesAvailable), convert(ref._airFeaturesAvailable));
            dc.addValueElement(FREEIMR_LIT, convert(_freeIMR), convert(ref._freeIMR));
            // The list comparison is delegated to the diff context under the Providers tag. Both
            // lists are passed even when one or both are null, unlike the no-reference branch,
            // which skips a null list.
            dc.writeDiff(PROVIDERS_LIT, _providers, ref._providers);
        }
        else {
            // Without a reference, ignore_ref adds replace="1" to the open context and flushes it
            // before any values are written. When ignore_ref is false and oRef was merely null or
            // of another type, no attribute is added and the values follow directly.
            if (ignore_ref) {
                dc.addCtxtAttribute("replace", "1");
                dc.flushContext();
            }
            // Every scalar is written with its current value only, null included, in the same
            // order as the reference branch.
            dc.addValueElement(RADIUSRANGE_LIT, convert(_radiusRange));
            dc.addValueElement(ADVANCEDCALENDARSEARCHUSAGE_LIT, convert(_advancedCalendarSearchUsage));
            dc.addValueElement(ALTERNATEDATESAVAILABLE_LIT, convert(_alternateDatesAvailable));
            dc.addValueElement(AIRFEATURESAVAILABLE_LIT, convert(_airFeaturesAvailable));
            dc.addValueElement(FREEIMR_LIT, convert(_freeIMR));
            // The Providers list is written only if it exists, and with a null reference, so its
            // own writeDiff takes its no-reference path.
            if (_providers != null)
                _providers.writeDiff(dc, null);
        }
        // Closes the element opened by writeCtxtElement. Both branches end here, so open and close
        // stay paired whichever branch ran.
        dc.closeLastCtxtElement();
    }

    /**
     * Applies one loaded element, chosen by its index in CLASS_MEMBERS, to this instance. Scalars
     * are parsed from the string and the method returns null; for Providers the string is ignored
     * and the list is returned. For example, (0, "15") sets RadiusRange to 15, (1, "1") sets
     * AdvancedCalendarSearchUsage to TRUE, and (1, "true") sets it to FALSE.
     */
    protected XmlElement loadElement(int ElementIdx, String ValueOrDataId) {

        try {
            switch(ElementIdx) {
                case ELT_RADIUSRANGE:
                    // Parsing rejects text such as "abc", " 15" or "1.5" with
                    // NumberFormatException. The catch below prints the value, and the field keeps
                    // whatever it held before.
                    _radiusRange = new Integer(ValueOrDataId);
                    break;
                case ELT_ADVANCEDCALENDARSEARCHUSAGE:
                    // Only the exact string "1" means true; "0", "true", "yes" and the empty
                    // string all give FALSE. The boolean cases call equals on the value, so they
                    // need a non-null string.
                    _advancedCalendarSearchUsage = ValueOrDataId.equals("1") ? Boolean.TRUE : Boolean.FALSE;
                    break;
                case ELT_ALTERNATEDATESAVAILABLE:
                    _alternateDatesAvailable = ValueOrDataId.equals("1") ? Boolean.TRUE : Boolean.FALSE;
                    break;
                case ELT_AIRFEATURESAVAILABLE:
                    _airFeaturesAvailable = ValueOrDataId.equals("1") ? Boolean.TRUE : Boolean.FALSE;
                    break;
                case ELT_FREEIMR:
                    _freeIMR = ValueOrDataId.equals("1") ? Boolean.TRUE : Boolean.FALSE;
                    break;
                case ELT_PROVIDERS:
                    // This is the only non-null return. getProviders creates the list if it is
                    // missing, so loading this index marks Providers as defined even before any
                    // item arrives.
                    return getProviders();
            }
        }
        catch (NumberFormatException ex) {
            // Only the RadiusRange parse can throw here. The message goes to standard output, the
            // exception does not propagate, and the method falls through to return null.
            System.out.println("[MultiSearchConfiguration.loadElement] Invalid number: " + ValueOrDataId);
        }
        return null;
    }

    /**
     * Undefines one element by nulling its field; an unknown index does nothing. Deleting
     * ELT_PROVIDERS drops the whole list with its items, and the next getProviders() creates a
     * fresh empty one.
     */
    public void delete(int elementId) {
        switch (elementId) {
            case ELT_RADIUSRANGE:
                _radiusRange = null;
                break;
            case ELT_ADVANCEDCALENDARSEARCHUSAGE:
                _advancedCalendarSearchUsage = null;
                break;
            case ELT_ALTERNATEDATESAVAILABLE:
                _alternateDatesAvailable = null;
                break;
            case ELT_AIRFEATURESAVAILABLE:
                _airFeaturesAvailable = null;
                break;
            case ELT_FREEIMR:
                _freeIMR = null;
                break;
            case ELT_PROVIDERS:
                _providers = null;
                break;
        }
    }

    /**
     * clone method
     */
    public Dataset clone(DsCloneCtxt cc) {
        // Clones through an optional context cc. When cc already holds a clone of this instance,
        // that clone is returned, so an instance reached twice during one cloning pass with the
        // same context is copied once.
        MultiSearchConfiguration c = null;

        if (cc != null)
            c = (MultiSearchConfiguration)cc.getClone(this);
        // Early exit for an already cloned instance. With cc null there is no lookup and a new
        // copy is made on every call.
        if (c != null) return c;

        c = new MultiSearchConfiguration();
        // Integer and Boolean values are immutable, so sharing the same objects between the
        // original and the copy cannot let a change in one show up in the other.
        c._radiusRange = _radiusRange;
        c._advancedCalendarSearchUsage = _advancedCalendarSearchUsage;
        c._alternateDatesAvailable = _alternateDatesAvailable;
        c._airFeaturesAvailable = _airFeaturesAvailable;
        c._freeIMR = _freeIMR;
        // The list is cloned with the same context, so it follows the rules in Providers.clone.
        // That includes returning null, which leaves the copy's field null. An absent list also
        // stays null in the copy.
        if (_providers != null) {
            c._providers = _providers.clone(cc);
        }
        // The copy is registered in cc only after all its fields and its list have been filled in.
        if (cc != null)
            cc.addClone(this, c);
        return c;
    }

    /**
     * Recursively add all the affected subDatasets in the container
     * @param dc DsContainer where to put affected subDatasets
     */
    public void addSubDatasets(DsContainer dc) {
        // Forwards to the Providers list when it exists. Scalars have nothing to add, and with no
        // list nothing is added at all.
        if (_providers != null)
            _providers.addSubDatasets(dc);
    }

     /**
      * Returns the static XML text, so every instance returns the same definition string.
      */
     public String getDsDefinition() {
        return DS_DEFINITION;
    }


    /**
     * Keyed list of Provider items. As a non-static inner class, each list belongs to one
     * MultiSearchConfiguration and reaches that instance's dsLoadContainer. Items are produced by
     * createItem and fetched by integer key through the getItem overloads.
     */
    public class Providers extends DsList {

        // struct name
        private static final String STRUCT_NAME = "Providers";
        // key name
        private static final String KEY_NAME = "providerIdx";
        // item name
        private static final String ITEM_NAME = "Provider";


        // struct leaf names
        private static final String PROVIDER_LIT = "Provider";

        /**
         * Default constructor
         */
        public Providers() {
            // Registers the structure name, the key attribute providerIdx and the item tag
            // Provider with DsList. These match the Providers Array in DS_DEFINITION.
            super(STRUCT_NAME, KEY_NAME, ITEM_NAME, false);
        }

        /**
         * Supplies the item type for the list; the casts in both getItem overloads depend on this
         * returning a Provider.
         */
        protected DsArrayElement createItem() {
            return new Provider();
        }

        /**
         * Fetches the item with this key and asks getDsArrayItem to create it when missing, so a
         * read with a new key adds an empty Provider.
         */
        public Provider getItem(int Key) {
            return (Provider) getDsArrayItem(Key, true);
        }

        /**
         * With CreateIfUndefined false, a missing key returns null without creating anything;
         * clone uses this form to skip empty slots.
         */
        public Provider getItem(int Key, boolean CreateIfUndefined) {
            return (Provider) getDsArrayItem(Key, CreateIfUndefined);
        }

        /**
         * Returns the root dataset's dsLoadContainer, reached through the enclosing instance,
         * rather than keeping one of its own.
         */
        public DsContainer getDsLoadContainer() {
            return MultiSearchConfiguration.this.dsLoadContainer;
        }

        /**
         * clone method
         */
        public Providers clone(DsCloneCtxt cc) {
            // When isDsArray is set and no clone context is given, no copy is made and null is
            // returned. The cloned parent then stores that null.
            if (isDsArray && cc == null)
                return null;

            Providers c = new Providers();

            // Walks indices 0 through getSize()-1 and copies each present item under the same key.
            // An index whose getItem(i, false) is null is skipped, so within that range the copy
            // keeps the original's keys and gaps.
            int sz = getSize();
            for (int i = 0; i < sz; i++) {
                Provider itm = getItem(i, false);
                // Each item is cloned with the same cc before being added at index i.
                if (itm != null)
                    c.addItem(i, itm.clone(cc));
            }

            return c;
        }


        // Inner ref class
        public class Provider extends DsStructure {
                // Element names
                private static final String CODE_LIT = "Code";
                /**
                 * These literals are the member names passed to DsStructure in the constructor and
                 * the tags written by writeDiff. Each has to equal the Element or Array name
                 * inside the Provider structure of DS_DEFINITION.
                 */
                private static final String ISLOWCOST_LIT = "IsLowCost";
                private static final String ISCONSOLIDATORFARES_LIT = "IsConsolidatorFares";
                private static final String ISLACAPROVIDERS_LIT = "IsLacaProviders";
                private static final String AVAILABLE_LIT = "Available";
                private static final String MAXRECOMMENDATIONS_LIT = "MaxRecommendations";
                private static final String TIMER1_LIT = "Timer1";
                private static final String TIMER2_LIT = "Timer2";
                private static final String MAXTIME_LIT = "MaxTime";
                private static final String MAXCONSOLIDATORFARESTIME_LIT = "MaxConsolidatorFaresTime";
                private static final String ENABLECREDITCARDADDRESSFORLACA_LIT = "EnableCreditCardAddressForLaca";
                /**
                 * The six list names come after all scalar names, so their indices start at
                 * FIRST_STRUCT_IDX, which is 11.
                 */
                private static final String GDSLOWFARESEARCHESLIST_LIT = "GDSLowFareSearchesList";
                private static final String AUTHORIZEDAIRLINESLIST_LIT = "AuthorizedAirlinesList";
                private static final String EXCLUDEDAIRLINESLIST_LIT = "ExcludedAirlinesList";
                private static final String BUSINESSWEBSITESLIST_LIT = "BusinessWebsitesList";
                private static final String CONSOLIDATORFARESLIST_LIT = "ConsolidatorFaresList";
                private static final String LACAPROVIDERSLIST_LIT = "LacaProvidersList";


                // Element indices
                public final int ELT_CODE                            = 0;
                /**
                 * Constant variables usable as case labels. Each value is the position of its name
                 * in the constructor's array, so ELT_CODE 0 maps to Code and ELT_LACAPROVIDERSLIST
                 * 16 maps to LacaProvidersList.
                 */
                public final int ELT_ISLOWCOST                       = 1;
                public final int ELT_ISCONSOLIDATORFARES             = 2;
                public final int ELT_ISLACAPROVIDERS                 = 3;
                public final int ELT_AVAILABLE                       = 4;
                public final int ELT_MAXRECOMMENDATIONS              = 5;
                public final int ELT_TIMER1                          = 6;
                public final int ELT_TIMER2                          = 7;
                public final int ELT_MAXTIME                         = 8;
                public final int ELT_MAXCONSOLIDATORFARESTIME        = 9;
                /**
                 * EnableCreditCardAddressForLaca sits at 10, after the other scalars, although
                 * DS_DEFINITION lists it after the lists. This keeps all scalars below index 11.
                 */
                public final int ELT_ENABLECREDITCARDADDRESSFORLACA  = 10;
                /**
                 * Indices 11 to 16 are the nested lists; these are the cases in which loadElement
                 * returns a list object.
                 */
                public final int ELT_GDSLOWFARESEARCHESLIST          = 11;
                public final int ELT_AUTHORIZEDAIRLINESLIST          = 12;
                public final int ELT_EXCLUDEDAIRLINESLIST            = 13;
                public final int ELT_BUSINESSWEBSITESLIST            = 14;
                public final int ELT_CONSOLIDATORFARESLIST           = 15;
                public final int ELT_LACAPROVIDERSLIST               = 16;

                // Indice of the first element which defines a new level of structure
                private static final int FIRST_STRUCT_IDX = 11;

                // Fields
                private String _code;
                /**
                 * Boxed so that null means undefined, following the same getter, isDefined and
                 * delete rules as the root scalars.
                 */
                private Boolean _isLowCost;
                private Boolean _isConsolidatorFares;
                private Boolean _isLacaProviders;
                private Boolean _available;
                private Integer _maxRecommendations;
                private Integer _timer1;
                private Integer _timer2;
                private Integer _maxTime;
                private Integer _maxConsolidatorFaresTime;
                private Boolean _enableCreditCardAddressForLaca;
                /**
                 * Each list field starts null and is created by its getter or by loadElement.
                 * clone, writeDiff and addSubDatasets touch a list only when the field is
                 * non-null, except the reference branch of writeDiff, which passes it to the diff
                 * context regardless.
                 */
                private GDSLowFareSearchesList _gDSLowFareSearchesList;
                private AuthorizedAirlinesList _authorizedAirlinesList;
                private ExcludedAirlinesList _excludedAirlinesList;
                private BusinessWebsitesList _businessWebsitesList;
                private ConsolidatorFaresList _consolidatorFaresList;
                private LacaProvidersList _lacaProvidersList;

                /**
                 * Default constructor
                 */
                public Provider() {
                    // Builds the 17-name array fresh for each Provider and marks index 11 as the
                    // start of nested structures. The order of this array is what the ELT_
                    // constants refer to.
                    super(new String[] {
                        CODE_LIT,
                        ISLOWCOST_LIT,
                        ISCONSOLIDATORFARES_LIT,
                        ISLACAPROVIDERS_LIT,
                        AVAILABLE_LIT,
                        MAXRECOMMENDATIONS_LIT,
                        TIMER1_LIT,
                        TIMER2_LIT,
                        MAXTIME_LIT,
                        MAXCONSOLIDATORFARESTIME_LIT,
                        ENABLECREDITCARDADDRESSFORLACA_LIT,
                        GDSLOWFARESEARCHESLIST_LIT,
                        AUTHORIZEDAIRLINESLIST_LIT,
                        EXCLUDEDAIRLINESLIST_LIT,
                        BUSINESSWEBSITESLIST_LIT,
                        CONSOLIDATORFARESLIST_LIT,
                        LACAPROVIDERSLIST_LIT
                    }, FIRST_STRUCT_IDX);
                }

                /**
                 * Get the value of the Code property
                 * @return Value of Code
                 */
                public String getCode() {
                    // Delegates with initIfNull true, so an unset code comes back as an empty
                    // string rather than null.
                    return getCode(true);
                }

                /**
                 * Get the value of the Code property
                 * @param initIfNull initialize the value if null
                 * @return Value of Code
                 */
                public String getCode(boolean initIfNull) {
                    // The empty string is returned without being stored. getCode() on a new
                    // Provider gives "" while isDefined(ELT_CODE) stays false; getCode(false)
                    // tells the two apart.
                    if (initIfNull && _code == null) {
                        return "";
                    }
                    return _code;
                }

                /**
                 * Get the value of the IsLowCost property
                 * @return Value of IsLowCost
                 */
                public Boolean getIsLowCost() {
                    // Defaulting overload; a missing IsLowCost reads as DEFAULT_BOOL.
                    return getIsLowCost(true);
                }

                /**
                 * Get the value of the IsLowCost property
                 * @param initIfNull initialize the value if null
                 * @return Value of IsLowCost
                 */
                public Boolean getIsLowCost(boolean initIfNull) {
                    // The fallback is not written back, so the element remains undefined.
                    if (initIfNull && _isLowCost == null) {
                        return DEFAULT_BOOL;
                    }
                    return _isLowCost;
                }

                /**
                 * Get the value of the IsConsolidatorFares property
                 * @return Value of IsConsolidatorFares
                 */
                public Boolean getIsConsolidatorFares() {
                    // Defaulting overload; a missing IsConsolidatorFares reads as DEFAULT_BOOL.
                    return getIsConsolidatorFares(true);
                }

                /**
                 * Get the value of the IsConsolidatorFares property
                 * @param initIfNull initialize the value if null
                 * @return Value of IsConsolidatorFares
                 */
                public Boolean getIsConsolidatorFares(boolean initIfNull) {
                    if (initIfNull && _isConsolidatorFares == null) {
                        return DEFAULT_BOOL;
                    }
                    return _isConsolidatorFares;
                }

                /**
                 * Get the value of the IsLacaProviders property
                 * @return Value of IsLacaProviders
                 */
                public Boolean getIsLacaProviders() {
                    // Defaulting overload; a missing IsLacaProviders reads as DEFAULT_BOOL.
                    return getIsLacaProviders(true);
                }

                /**
                 * Get the value of the IsLacaProviders property
                 * @param initIfNull initialize the value if null
                 * @return Value of IsLacaProviders
                 */
                public Boolean getIsLacaProviders(boolean initIfNull) {
                    if (initIfNull && _isLacaProviders == null) {
                        return DEFAULT_BOOL;
                    }
                    return _isLacaProviders;
                }

                /**
                 * Get the value of the Available property
                 * @return Value of Available
                 */
                public Boolean getAvailable() {
                    // Defaulting overload; a missing Available reads as DEFAULT_BOOL.
                    return getAvailable(true);
                }

                /**
                 * Get the value of the Available property
                 * @param initIfNull initialize the value if null
                 * @return Value of Available
                 */
                public Boolean getAvailable(boolean initIfNull) {
                    if (initIfNull && _available == null) {
                        return DEFAULT_BOOL;
                    }
                    return _available;
                }

                /**
                 * Get the value of the MaxRecommendations property
                 * @return Value of MaxRecommendations
                 */
                public Integer getMaxRecommendations() {
                    // Defaulting overload; a missing MaxRecommendations reads as DEFAULT_INT.
                    return getMaxRecommendations(true);
                }

                /**
                 * Get the value of the MaxRecommendations property
                 * @param initIfNull initialize the value if null
                 * @return Value of MaxRecommendations
                 */
                public Integer getMaxRecommendations(boolean initIfNull) {
                    // DEFAULT_INT stands in for an unset MaxRecommendations but is not saved, so
                    // writeDiff still sees null.
                    if (initIfNull && _maxRecommendations == null) {
                        return DEFAULT_INT;
                    }
                    return _maxRecommendations;
                }

                /**
                 * Get the value of the Timer1 property
                 * @return Value of Timer1
                 */
                public Integer getTimer1() {
                    // Defaulting overload; an unset Timer1 reads as DEFAULT_INT.
                    return getTimer1(true);
                }

                /**
                 * Get the value of the Timer1 property
                 * @param initIfNull initialize the value if null
                 * @return Value of Timer1
                 */
                public Integer getTimer1(boolean initIfNull) {
                    if (initIfNull && _timer1 == null) {
                        return DEFAULT_INT;
                    }
                    return _timer1;
                }

                /**
                 * Get the value of the Timer2 property
                 * @return Value of Timer2
                 */
                public Integer getTimer2() {
                    // Defaulting overload; an unset Timer2 reads as DEFAULT_INT.
                    return getTimer2(true);
                }

                /**
                 * Get the value of the Timer2 property
                 * @param initIfNull initialize the value if null
                 * @return Value of Timer2
                 */
                public Integer getTimer2(boolean initIfNull) {
                    if (initIfNull && _timer2 == null) {
                        return DEFAULT_INT;
                    }
                    return _timer2;
                }

                /**
                 * Get the value of the MaxTime property
                 * @return Value of MaxTime
                 */
                public Integer getMaxTime() {
                    // Defaulting overload; an unset MaxTime reads as DEFAULT_INT.
                    return getMaxTime(true);
                }

                /**
                 * Get the value of the MaxTime property
                 * @param initIfNull initialize the value if null
                 * @return Value of MaxTime
                 */
                public Integer getMaxTime(boolean initIfNull) {
                    if (initIfNull && _maxTime == null) {
                        return DEFAULT_INT;
                    }
                    return _maxTime;
                }

                /**
                 * Get the value of the MaxConsolidatorFaresTime property
                 * @return Value of MaxConsolidatorFaresTime
                 */
                public Integer getMaxConsolidatorFaresTime() {
                    // Defaulting overload; an unset MaxConsolidatorFaresTime reads as DEFAULT_INT.
                    return getMaxConsolidatorFaresTime(true);
                }

                /**
                 * Get the value of the MaxConsolidatorFaresTime property
                 * @param initIfNull initialize the value if null
                 * @return Value of MaxConsolidatorFaresTime
                 */
                public Integer getMaxConsolidatorFaresTime(boolean initIfNull) {
                    if (initIfNull && _maxConsolidatorFaresTime == null) {
                        return DEFAULT_INT;
                    }
                    return _maxConsolidatorFaresTime;
                }

                /**
                 * Get the value of the EnableCreditCardAddressForLaca property
                 * @return Value of EnableCreditCardAddressForLaca
                 */
                public Boolean getEnableCreditCardAddressForLaca() {
                    return getEnableCreditCardAddressForLaca(true);
                }

                /**
                 * Get the value of the EnableCreditCardAddressForLaca property
                 * @param initIfNull initialize the value if null
                 * @return Value of EnableCreditCardAddressForLaca
                 */
                public Boolean getEnableCreditCardAddressForLaca(boolean initIfNull) {
                    // DS_DEFINITION gives this element default="false", but the fallback used here
                    // is the inherited DEFAULT_BOOL. Like the other scalars, it is not stored.
                    if (initIfNull && _enableCreditCardAddressForLaca == null) {
                        return DEFAULT_BOOL;
                    }
                    return _enableCreditCardAddressForLaca;
                }

                /**
                 * Get the value of the GDSLowFareSearchesList property
                 * @return Value of GDSLowFareSearchesList
                 */
                public GDSLowFareSearchesList getGDSLowFareSearchesList() {
                    // Reading through this overload creates the list if needed, so it also makes
                    // ELT_GDSLOWFARESEARCHESLIST defined.
                    return getGDSLowFareSearchesList(true);
                }

                /**
                 * Get the value of the GDSLowFareSearchesList property
                 * @param initIfNull initialize the value if null
                 * @return Value of GDSLowFareSearchesList
                 */
                public GDSLowFareSearchesList getGDSLowFareSearchesList(boolean initIfNull) {
                    // The new list is kept in the field, unlike the scalar fallbacks; pass false
                    // to look without creating.
                    if (initIfNull && _gDSLowFareSearchesList == null) {
                        _gDSLowFareSearchesList = new GDSLowFareSearchesList();
                    }
                    return _gDSLowFareSearchesList;
                }

                /**
                 * Get the value of the AuthorizedAirlinesList property
                 * @return Value of AuthorizedAirlinesList
                 */
                public AuthorizedAirlinesList getAuthorizedAirlinesList() {
                    // Creates and keeps an empty AuthorizedAirlinesList when none exists.
                    return getAuthorizedAirlinesList(true);
                }

                /**
                 * Get the value of the AuthorizedAirlinesList property
                 * @param initIfNull initialize the value if null
                 * @return Value of AuthorizedAirlinesList
                 */
                public AuthorizedAirlinesList getAuthorizedAirlinesList(boolean initIfNull) {
                    if (initIfNull && _authorizedAirlinesList == null) {
                        _authorizedAirlinesList = new AuthorizedAirlinesList();
                    }
                    return _authorizedAirlinesList;
                }

                /**
                 * Get the value of the ExcludedAirlinesList property
                 * @return Value of ExcludedAirlinesList
                 */
                public ExcludedAirlinesList getExcludedAirlinesList() {
                    // Creates and keeps an empty ExcludedAirlinesList when none exists.
                    return getExcludedAirlinesList(true);
                }

                /**
                 * Get the value of the ExcludedAirlinesList property
                 * @param initIfNull initialize the value if null
                 * @return Value of ExcludedAirlinesList
                 */
                public ExcludedAirlinesList getExcludedAirlinesList(boolean initIfNull) {
                    if (initIfNull && _excludedAirlinesList == null) {
                        _excludedAirlinesList = new ExcludedAirlinesList();
                    }
                    return _excludedAirlinesList;
                }

                /**
                 * Get the value of the BusinessWebsitesList property
                 * @return Value of BusinessWebsitesList
                 */
                public BusinessWebsitesList getBusinessWebsitesList() {
                    // Creates and keeps an empty BusinessWebsitesList when none exists.
                    return getBusinessWebsitesList(true);
                }

                /**
                 * Get the value of the BusinessWebsitesList property
                 * @param initIfNull initialize the value if null
                 * @return Value of BusinessWebsitesList
                 */
                public BusinessWebsitesList getBusinessWebsitesList(boolean initIfNull) {
                    if (initIfNull && _businessWebsitesList == null) {
                        _businessWebsitesList = new BusinessWebsitesList();
                    }
                    return _businessWebsitesList;
                }

                /**
                 * Get the value of the ConsolidatorFaresList property
                 * @return Value of ConsolidatorFaresList
                 */
                public ConsolidatorFaresList getConsolidatorFaresList() {
                    // Creates and keeps an empty ConsolidatorFaresList when none exists.
                    return getConsolidatorFaresList(true);
                }

                /**
                 * Get the value of the ConsolidatorFaresList property
                 * @param initIfNull initialize the value if null
                 * @return Value of ConsolidatorFaresList
                 */
                public ConsolidatorFaresList getConsolidatorFaresList(boolean initIfNull) {
                    if (initIfNull && _consolidatorFaresList == null) {
                        _consolidatorFaresList = new ConsolidatorFaresList();
                    }
                    return _consolidatorFaresList;
                }

                /**
                 * Get the value of the LacaProvidersList property
                 * @return Value of LacaProvidersList
                 */
                public LacaProvidersList getLacaProvidersList() {
                    // Creates and keeps an empty LacaProvidersList when none exists.
                    return getLacaProvidersList(true);
                }

                /**
                 * Get the value of the LacaProvidersList property
                 * @param initIfNull initialize the value if null
                 * @return Value of LacaProvidersList
                 */
                public LacaProvidersList getLacaProvidersList(boolean initIfNull) {
                    if (initIfNull && _lacaProvidersList == null) {
                        _lacaProvidersList = new LacaProvidersList();
                    }
                    return _lacaProvidersList;
                }

                /**
                 * Set the value of the Code property
                 * @param newVal new value of Code
                 */
                public void setCode(String newVal) {
                    // A null argument undefines Code with the same effect as delete(ELT_CODE).
                    _code = newVal;
                }

                /**
                 * Set the value of the IsLowCost property
                 * @param newVal new value of IsLowCost
                 */
                public void setIsLowCost(Boolean newVal) {
                    _isLowCost = newVal;
                }

                /**
                 * Set the value of the IsConsolidatorFares property
                 * @param newVal new value of IsConsolidatorFares
                 */
                public void setIsConsolidatorFares(Boolean newVal) {
                    _isConsolidatorFares = newVal;
                }

                /**
                 * Set the value of the IsLacaProviders property
                 * @param newVal new value of IsLacaProviders
                 */
                public void setIsLacaProviders(Boolean newVal) {
                    _isLacaProviders = newVal;
                }

                /**
                 * Set the value of the Available property
                 * @param newVal new value of Available
                 */
                public void setAvailable(Boolean newVal) {
                    _available = newVal;
                }

                /**
                 * Set the value of the MaxRecommendations property
                 * @param newVal new value of MaxRecommendations
                 */
                public void setMaxRecommendations(Integer newVal) {
                    // Takes the value as given; a null argument makes MaxRecommendations undefined
                    // again.
                    _maxRecommendations = newVal;
                }

                /**
                 * Set the value of the Timer1 property
                 * @param newVal new value of Timer1
                 */
                public void setTimer1(Integer newVal) {
                    _timer1 = newVal;
                }

                /**
                 * Set the value of the Timer2 property
                 * @param newVal new value of Timer2
                 */
                public void setTimer2(Integer newVal) {
                    _timer2 = newVal;
                }

                /**
                 * Set the value of the MaxTime property
                 * @param newVal new value of MaxTime
                 */
                public void setMaxTime(Integer newVal) {
                    _maxTime = newVal;
                }

                /**
                 * Set the value of the MaxConsolidatorFaresTime property
                 * @param newVal new value of MaxConsolidatorFaresTime
                 */
                public void setMaxConsolidatorFaresTime(Integer newVal) {
                    _maxConsolidatorFaresTime = newVal;
                }

                /**
                 * Set the value of the EnableCreditCardAddressForLaca property
                 * @param newVal new value of EnableCreditCardAddressForLaca
                 */
                public void setEnableCreditCardAddressForLaca(Boolean newVal) {
                    _enableCreditCardAddressForLaca = newVal;
                }


                    /**
                     * True when the field behind the index is non-null. For list indices 11 to 16
                     * this only means the list object exists, and it may have no items. Indices
                     * outside 0 to 16 give false.
                     */
                    public boolean isDefined(int elementId) {
                        switch (elementId) {
                            case ELT_CODE:
                                return _code != null;
                            case ELT_ISLOWCOST:
                                return _isLowCost != null;
                            case ELT_ISCONSOLIDATORFARES:
                                return _isConsolidatorFares != null;
                            case ELT_ISLACAPROVIDERS:
                                return _isLacaProviders != null;
                            case ELT_AVAILABLE:
                                return _available != null;
                            case ELT_MAXRECOMMENDATIONS:
                                return _maxRecommendations != null;
                            case ELT_TIMER1:
                                return _timer1 != null;
                            case ELT_TIMER2:
                                return _timer2 != null;
                            case ELT_MAXTIME:
                                return _maxTime != null;
                            case ELT_MAXCONSOLIDATORFARESTIME:
                                return _maxConsolidatorFaresTime != null;
                            case ELT_ENABLECREDITCARDADDRESSFORLACA:
                                return _enableCreditCardAddressForLaca != null;
                            case ELT_GDSLOWFARESEARCHESLIST:
                                return _gDSLowFareSearchesList != null;
                            case ELT_AUTHORIZEDAIRLINESLIST:
                                return _authorizedAirlinesList != null;
                            case ELT_EXCLUDEDAIRLINESLIST:
                                return _excludedAirlinesList != null;
                            case ELT_BUSINESSWEBSITESLIST:
                                return _businessWebsitesList != null;
                            case ELT_CONSOLIDATORFARESLIST:
                                return _consolidatorFaresList != null;
                            case ELT_LACAPROVIDERSLIST:
                                return _lacaProvidersList != null;
                            default:
                                return false;
                        }
                    }


                /**
                 * Write the difference compared to the original dataset provided in argument
                 *
                 * @param dc context of the whole diff
                 * @param oRef Original data
                 */
                public void writeDiff(DsDiffCtxt dc, Object oRef) {
                    // ref is set only when ignore_ref is false and oRef is a Provider; otherwise
                    // the whole item is written out without comparison.
                    Provider ref = null;
                    if (!ignore_ref && oRef != null && oRef instanceof Provider)
                        ref = (Provider)oRef;
                    // Opens a Provider context element, closed by closeLastCtxtElement at the end.
                    // Unlike the root, it uses addCtxtElement, which takes only the tag and not
                    // the reference.
                    dc.addCtxtElement(PROVIDER_LIT);

                    if (ref != null) {
                        // Code is a String and is handed to the diff as is; the Boolean and
                        // Integer fields that follow are converted first.
                        dc.addValueElement(CODE_LIT, _code, ref._code);
                        dc.addValueElement(ISLOWCOST_LIT, convert(_isLowCost), convert(ref._isLowCost));
                        dc.addValueElement(ISCONSOLIDATORFARES_LIT, convert(_isConsolidatorFares), convert(ref._isConsolidatorFares));
                        dc.addValueElement(ISLACAPROVIDERS_LIT, convert(_isLacaProviders), convert(ref._isLacaProviders));
                        dc.addValueElement(AVAILABLE_LIT, convert(_available), convert(ref._available));
                        dc.addValueElement(MAXRECOMMENDATIONS_LIT, convert(_maxRecommendations), convert(ref._maxRecommendations));
                        dc.addValueElement(TIMER1_LIT, convert(_timer1), convert(ref._timer1));
                        dc.addValueElement(TIMER2_LIT, convert(_timer2), convert(ref._timer2));
                        dc.addValueElement(MAXTIME_LIT, convert(_maxTime), convert(ref._maxTime));
                        dc.addValueElement(MAXCONSOLIDATORFARESTIME_LIT, convert(_maxConsolidatorFaresTime), convert(ref._maxConsolidatorFaresTime));
                        dc.addValueElement(ENABLECREDITCARDADDRESSFORLACA_LIT, convert(_enableCreditCardAddressForLaca), convert(ref._enableCreditCardAddressForLaca));
                        // Each of the six lists is compared through the diff context under its own
                        // tag, in index order, whether or not the lists exist.
                        dc.writeDiff(GDSLOWFARESEARCHESLIST_LIT, _gDSLowFareSearchesList, ref._gDSLowFareSearchesList);
                        dc.writeDiff(AUTHORIZEDAIRLINESLIST_LIT, _authorizedAirlinesList, ref._authorizedAirlinesList);
                        dc.writeDiff(EXCLUDEDAIRLINESLIST_LIT, _excludedAirlinesList, ref._excludedAirlinesList);
                        dc.writeDiff(BUSINESSWEBSITESLIST_LIT, _businessWebsitesList, ref._businessWebsitesList);
                        dc.writeDiff(CONSOLIDATORFARESLIST_LIT, _consolidatorFaresList, ref._consolidatorFaresList);
                        dc.writeDiff(LACAPROVIDERSLIST_LIT, _lacaProvidersList, ref._lacaProvidersList);
                    }
                    else {
                        // replace="1" is added and flushed only when ignore_ref is set. A missing
                        // or mismatched reference on its own writes the values without that
                        // marker.
                        if (ignore_ref) {
                            dc.addCtxtAttribute("replace", "1");
                            dc.flushContext();
                        }
                        // Full output in the same order as the comparison branch, so both forms
                        // list the elements identically.
                        dc.addValueElement(CODE_LIT, _code);
                        dc.addValueElement(ISLOWCOST_LIT, convert(_isLowCost));
                        dc.addValueElement(ISCONSOLIDATORFARES_LIT, convert(_isConsolidatorFares));
                        dc.addValueElement(ISLACAPROVIDERS_LIT, convert(_isLacaProviders));
                        dc.addValueElement(AVAILABLE_LIT, convert(_available));
                        dc.addValueElement(MAXRECOMMENDATIONS_LIT, convert(_maxRecommendations));
                        dc.addValueElement(TIMER1_LIT, convert(_timer1));
                        dc.addValueElement(TIMER2_LIT, convert(_timer2));
                        dc.addValueElement(MAXTIME_LIT, convert(_maxTime));
                        dc.addValueElement(MAXCONSOLIDATORFARESTIME_LIT, convert(_maxConsolidatorFaresTime));
                        dc.addValueElement(ENABLECREDITCARDADDRESSFORLACA_LIT, convert(_enableCreditCardAddressForLaca));
                        // Lists are emitted only when present, each with a null reference so each
                        // takes its own no-reference path.
                        if (_gDSLowFareSearchesList != null)
                            _gDSLowFareSearchesList.writeDiff(dc, null);
                        if (_authorizedAirlinesList != null)
                            _authorizedAirlinesList.writeDiff(dc, null);
                        if (_excludedAirlinesList != null)
                            _excludedAirlinesList.writeDiff(dc, null);
                        if (_businessWebsitesList != null)
                            _businessWebsitesList.writeDiff(dc, null);
                        if (_consolidatorFaresList != null)
                            _consolidatorFaresList.writeDiff(dc, null);
                        if (_lacaProvidersList != null)
                            _lacaProvidersList.writeDiff(dc, null);
                    }
                    // Balances the addCtxtElement above; both branches reach this line.
                    dc.closeLastCtxtElement();
                }

                /**
                 * Maps an index in the constructor's name array to a field. Strings are stored as
                 * given, booleans are TRUE only for "1", and integers are parsed; (6, "300") sets
                 * Timer1 to 300 and (6, "3.5") is rejected. Indices 11 to 16 return the matching
                 * list, created if absent, and all other paths return null.
                 */
                protected XmlElement loadElement(int ElementIdx, String ValueOrDataId) {

                    try {
                        switch(ElementIdx) {
                            case ELT_CODE:
                                // Code is stored unparsed, so an empty string here becomes a
                                // defined empty Code rather than an unset one.
                                _code = ValueOrDataId;
                                break;
                            case ELT_ISLOWCOST:
                                // Only "1" yields TRUE; any other non-null text yields FALSE.
                                _isLowCost = ValueOrDataId.equals("1") ? Boolean.TRUE : Boolean.FALSE;
                                break;
                            case ELT_ISCONSOLIDATORFARES:
                                _isConsolidatorFares = ValueOrDataId.equals("1") ? Boolean.TRUE : Boolean.FALSE;
                                break;
                            case ELT_ISLACAPROVIDERS:
                                _isLacaProviders = ValueOrDataId.equals("1") ? Boolean.TRUE : Boolean.FALSE;
                                break;
                            case ELT_AVAILABLE:
                                _available = ValueOrDataId.equals("1") ? Boolean.TRUE : Boolean.FALSE;
                                break;
                            case ELT_MAXRECOMMENDATIONS:
                                // The five integer elements parse as decimal ints. A value outside
                                // the int range, such as "3000000000", also throws
                                // NumberFormatException, and the field keeps its earlier value.
                                _maxRecommendations = new Integer(ValueOrDataId);
                                break;
                            case ELT_TIMER1:
                                _timer1 = new Integer(ValueOrDataId);
                                break;
                            case ELT_TIMER2:
                                _timer2 = new Integer(ValueOrDataId);
                                break;
                            case ELT_MAXTIME:
                                _maxTime = new Integer(ValueOrDataId);
                                break;
                            case ELT_MAXCONSOLIDATORFARESTIME:
                                _maxConsolidatorFaresTime = new Integer(ValueOrDataId);
                                break;
                            case ELT_ENABLECREDITCARDADDRESSFORLACA:
                                _enableCreditCardAddressForLaca = ValueOrDataId.equals("1") ? Boolean.TRUE : Boolean.FALSE;
                                break;
                            case ELT_GDSLOWFARESEARCHESLIST:
                                // These six cases return the list object, which the getter also
                                // stores in its field. The list therefore counts as defined even
                                // if no item follows.
                                return getGDSLowFareSearchesList();
                            case ELT_AUTHORIZEDAIRLINESLIST:
                                return getAuthorizedAirlinesList();
                            case ELT_EXCLUDEDAIRLINESLIST:
                                return getExcludedAirlinesList();
                            case ELT_BUSINESSWEBSITESLIST:
                                return getBusinessWebsitesList();
                            case ELT_CONSOLIDATORFARESLIST:
                                return getConsolidatorFaresList();
                            case ELT_LACAPROVIDERSLIST:
                                return getLacaProvidersList();
                        }
                    }
                    catch (NumberFormatException ex) {
                        // The exception does not propagate; the bad value is printed and the
                        // method returns null, as for any scalar.
                        System.out.println("[Provider.loadElement] Invalid number: " + ValueOrDataId);
                    }
                    return null;
                }

                /**
                 * Nulls the field behind the index; unknown indices do nothing. Deleting a list
                 * index discards the list together with all its items.
                 */
                public void delete(int elementId) {
                    switch (elementId) {
                        case ELT_CODE:
                            _code = null;
                            break;
                        case ELT_ISLOWCOST:
                            _isLowCost = null;
                            break;
                        case ELT_ISCONSOLIDATORFARES:
                            _isConsolidatorFares = null;
                            break;
                        case ELT_ISLACAPROVIDERS:
                            _isLacaProviders = null;
                            break;
                        case ELT_AVAILABLE:
                            _available = null;
                            break;
                        case ELT_MAXRECOMMENDATIONS:
                            _maxRecommendations = null;
                            break;
                        case ELT_TIMER1:
                            _timer1 = null;
                            break;
                        case ELT_TIMER2:
                            _timer2 = null;
                            break;
                        case ELT_MAXTIME:
                            _maxTime = null;
                            break;
                        case ELT_MAXCONSOLIDATORFARESTIME:
                            _maxConsolidatorFaresTime = null;
                            break;
                        case ELT_ENABLECREDITCARDADDRESSFORLACA:
                            _enableCreditCardAddressForLaca = null;
                            break;
                        case ELT_GDSLOWFARESEARCHESLIST:
                            _gDSLowFareSearchesList = null;
                            break;
                        case ELT_AUTHORIZEDAIRLINESLIST:
                            _authorizedAirlinesList = null;
                            break;
                        case ELT_EXCLUDEDAIRLINESLIST:
                            _excludedAirlinesList = null;
                            break;
                        case ELT_BUSINESSWEBSITESLIST:
                            _businessWebsitesList = null;
                            break;
                        case ELT_CONSOLIDATORFARESLIST:
                            _consolidatorFaresList = null;
                            break;
                        case ELT_LACAPROVIDERSLIST:
                            _lacaProvidersList = null;
                            break;
                    }
                }

                /**
                 * clone method
                 */
                public Provider clone(DsCloneCtxt cc) {
                    // Unlike the root clone, there is no lookup or registration in cc here. cc is
                    // only passed on to the six lists.
                    Provider c = new Provider();

                    // Strings and boxed values are immutable, so copying the references yields an
                    // independent copy of every scalar.
                    c._code = _code;
                    c._isLowCost = _isLowCost;
                    c._isConsolidatorFares = _isConsolidatorFares;
                    c._isLacaProviders = _isLacaProviders;
                    c._available = _available;
                    c._maxRecommendations = _maxRecommendations;
                    c._timer1 = _timer1;
                    c._timer2 = _timer2;
                    c._maxTime = _maxTime;
                    c._maxConsolidatorFaresTime = _maxConsolidatorFaresTime;
                    c._enableCreditCardAddressForLaca = _enableCreditCardAddressForLaca;
                    // Each list is cloned with the same cc. Because of the check at the top of
                    // each list's clone, a list copy can be null when cc is null and that list's
                    // isDsArray is set.
                    if (_gDSLowFareSearchesList != null) {
                        c._gDSLowFareSearchesList = _gDSLowFareSearchesList.clone(cc);
                    }
                    if (_authorizedAirlinesList != null) {
                        c._authorizedAirlinesList = _authorizedAirlinesList.clone(cc);
                    }
                    if (_excludedAirlinesList != null) {
                        c._excludedAirlinesList = _excludedAirlinesList.clone(cc);
                    }
                    if (_businessWebsitesList != null) {
                        c._businessWebsitesList = _businessWebsitesList.clone(cc);
                    }
                    if (_consolidatorFaresList != null) {
                        c._consolidatorFaresList = _consolidatorFaresList.clone(cc);
                    }
                    if (_lacaProvidersList != null) {
                        c._lacaProvidersList = _lacaProvidersList.clone(cc);
                    }
                    return c;
                }

                /**
                 * Recursively put all the affected subDatasets in the container
                 * @param dc DsContainer containing the list of affeted subDatasets
                 */
                public void addSubDatasets(DsContainer dc) {
                    // Forwards to each existing list in index order; null lists are skipped.
                    if (_gDSLowFareSearchesList != null)
                        _gDSLowFareSearchesList.addSubDatasets(dc);
                    if (_authorizedAirlinesList != null)
                        _authorizedAirlinesList.addSubDatasets(dc);
                    if (_excludedAirlinesList != null)
                        _excludedAirlinesList.addSubDatasets(dc);
                    if (_businessWebsitesList != null)
                        _businessWebsitesList.addSubDatasets(dc);
                    if (_consolidatorFaresList != null)
                        _consolidatorFaresList.addSubDatasets(dc);
                    if (_lacaProvidersList != null)
                        _lacaProvidersList.addSubDatasets(dc);
                }

                /**
                 * Keyed list under a Provider, keyed by pricerIdx, whose items pair a code with a
                 * recommendation limit. Although it is nested inside Provider, which is nested
                 * inside Providers, it still reaches the root dataset through
                 * MultiSearchConfiguration.this.
                 */
                public class GDSLowFareSearchesList extends DsList {

                    // struct name
                    private static final String STRUCT_NAME = "GDSLowFareSearchesList";
                    // key name
                    private static final String KEY_NAME = "pricerIdx";
                    // item name
                    private static final String ITEM_NAME = "GDSLowFareSearch";


                    // struct leaf names
                    private static final String GDSLOWFARESEARCH_LIT = "GDSLowFareSearch";

                    /**
                     * Default constructor
                     */
                    public GDSLowFareSearchesList() {
                        // The name, key and item tag match the GDSLowFareSearchesList Array in
                        // DS_DEFINITION.
                        super(STRUCT_NAME, KEY_NAME, ITEM_NAME, false);
                    }

                    protected DsArrayElement createItem() {
                        // The getItem casts to GDSLowFareSearch depend on this factory.
                        return new GDSLowFareSearch();
                    }

                    public GDSLowFareSearch getItem(int Key) {
                        // A missing key is created on this read, growing the list.
                        return (GDSLowFareSearch) getDsArrayItem(Key, true);
                    }

                    public GDSLowFareSearch getItem(int Key, boolean CreateIfUndefined) {
                        // With false, a missing key yields null and nothing is added.
                        return (GDSLowFareSearch) getDsArrayItem(Key, CreateIfUndefined);
                    }

                    public DsContainer getDsLoadContainer() {
                        // Skips past Provider and Providers to the root's container.
                        return MultiSearchConfiguration.this.dsLoadContainer;
                    }

                    /**
                     * clone method
                     */
                    public GDSLowFareSearchesList clone(DsCloneCtxt cc) {
                        // Returns null instead of a copy when isDsArray is set and cc is null;
                        // Provider.clone then stores that null.
                        if (isDsArray && cc == null)
                            return null;

                        GDSLowFareSearchesList c = new GDSLowFareSearchesList();

                        int sz = getSize();
                        // Copies each present item at its own index; null slots are skipped, so
                        // existing keys keep their positions.
                        for (int i = 0; i < sz; i++) {
                            GDSLowFareSearch itm = getItem(i, false);
                            if (itm != null)
                                c.addItem(i, itm.clone(cc));
                        }

                        return c;
                    }


                    // Inner ref class
                    public class GDSLowFareSearch extends DsStructure {
                            // Element names
                            private static final String CODE_LIT = "Code";
                            /**
                             * Index order is Code at 0 and MaxRecommendations at 1, matching the
                             * constructor's array.
                             */
                            private static final String MAXRECOMMENDATIONS_LIT = "MaxRecommendations";


                            // Element indices
                            public final int ELT_CODE                  = 0;
                            /**
                             * Index 1 must match the position of MaxRecommendations in the
                             * constructor's array.
                             */
                            public final int ELT_MAXRECOMMENDATIONS    = 1;

                            // Indice of the first element which defines a new level of structure
                            private static final int FIRST_STRUCT_IDX = -1;

                            // Fields
                            private String _code;
                            /**
                             * Both fields stay null until they are set or loaded.
                             */
                            private Integer _maxRecommendations;

                            /**
                             * Default constructor
                             */
                            public GDSLowFareSearch() {
                                // FIRST_STRUCT_IDX is -1 and both names are scalars, so
                                // loadElement returns null for every index of this item.
                                super(new String[] {
                                    CODE_LIT,
                                    MAXRECOMMENDATIONS_LIT
                                }, FIRST_STRUCT_IDX);
                            }

                            /**
                             * Get the value of the Code property
                             * @return Value of Code
                             */
                            public String getCode() {
                                // Defaulting overload; an unset Code reads as an empty string.
                                return getCode(true);
                            }

                            /**
                             * Get the value of the Code property
                             * @param initIfNull initialize the value if null
                             * @return Value of Code
                             */
                            public String getCode(boolean initIfNull) {
                                // The empty string is not stored, so isDefined(ELT_CODE) is
                                // unaffected.
                                if (initIfNull && _code == null) {
                                    return "";
                                }
                                return _code;
                            }

                            /**
                             * Get the value of the MaxRecommendations property
                             * @return Value of MaxRecommendations
                             */
                            public Integer getMaxRecommendations() {
                                // Defaulting overload; an unset limit reads as DEFAULT_INT.
                                return getMaxRecommendations(true);
                            }

                            /**
                             * Get the value of the MaxRecommendations property
                             * @param initIfNull initialize the value if null
                             * @return Value of MaxRecommendations
                             */
                            public Integer getMaxRecommendations(boolean initIfNull) {
                                // The fallback is returned but the field stays null.
                                if (initIfNull && _maxRecommendations == null) {
                                    return DEFAULT_INT;
                                }
                                return _maxRecommendations;
                            }

                            /**
                             * Set the value of the Code property
                             * @param newVal new value of Code
                             */
                            public void setCode(String newVal) {
                                // A null argument undefines Code.
                                _code = newVal;
                            }

                            /**
                             * Set the value of the MaxRecommendations property
                             * @param newVal new value of MaxRecommendations
                             */
                            public void setMaxRecommendations(Integer newVal) {
                                // A null argument undefines MaxRecommendations.
                                _maxRecommendations = newVal;
                            }


                                /**
                                 * Index 0 or 1 reports whether that field is non-null; any other
                                 * index gives false.
                                 */
                                public boolean isDefined(int elementId) {
                                    switch (elementId) {
                                        case ELT_CODE:
                                            return _code != null;
                                        case ELT_MAXRECOMMENDATIONS:
                                            return _maxRecommendations != null;
                                        default:
                                            return false;
                                    }
                                }


                            /**
                             * Write the difference compared to the original dataset provided in argument
                             *
                             * @param dc context of the whole diff
                             * @param oRef Original data
                             */
                            public void writeDiff(DsDiffCtxt dc, Object oRef) {
                                // A reference is used only when ignore_ref is false and oRef is a
                                // GDSLowFareSearch.
                                GDSLowFareSearch ref = null;
                                if (!ignore_ref && oRef != null && oRef instanceof GDSLowFareSearch)
                                    ref = (GDSLowFareSearch)oRef;
                                // Opens the GDSLowFareSearch context element; closeLastCtxtElement
                                // closes it after either branch.
                                dc.addCtxtElement(GDSLOWFARESEARCH_LIT);

                                if (ref != null) {
                                    // Code goes through unconverted, while MaxRecommendations is
                                    // converted before being paired with the reference value.
                                    dc.addValueElement(CODE_LIT, _code, ref._code);
                                    dc.addValueElement(MAXRECOMMENDATIONS_LIT, convert(_maxRecommendations), convert(ref._maxRecommendations));
                                }
                                else {
                                    // With ignore_ref, the item is marked replace="1" and flushed
                                    // before its values.
                                    if (ignore_ref) {
                                        dc.addCtxtAttribute("replace", "1");
                                        dc.flushContext();
                                    }
                                    dc.addValueElement(CODE_LIT, _code);
                                    dc.addValueElement(MAXRECOMMENDATIONS_LIT, convert(_maxRecommendations));
                                }
                                dc.closeLastCtxtElement();
                            }

                            /**
                             * Only indices 0 and 1 do anything, and both return null. (1, "20")
                             * sets MaxRecommendations to 20; (1, "") prints a parse error and
                             * leaves the field as it was.
                             */
                            protected XmlElement loadElement(int ElementIdx, String ValueOrDataId) {

                                try {
                                    switch(ElementIdx) {
                                        case ELT_CODE:
                                            _code = ValueOrDataId;
                                            break;
                                        case ELT_MAXRECOMMENDATIONS:
                                            _maxRecommendations = new Integer(ValueOrDataId);
                                            break;
                                    }
                                }
                                catch (NumberFormatException ex) {
                                    // Reports the bad value and returns null; the earlier
                                    // MaxRecommendations is kept.
                                    System.out.println("[GDSLowFareSearch.loadElement] Invalid number: " + ValueOrDataId);
                                }
                                return null;
                            }

                            /**
                             * Nulls Code or MaxRecommendations; any other index is ignored.
                             */
                            public void delete(int elementId) {
                                switch (elementId) {
                                    case ELT_CODE:
                                        _code = null;
                                        break;
                                    case ELT_MAXRECOMMENDATIONS:
                                        _maxRecommendations = null;
                                        break;
                                }
                            }

                            /**
                             * clone method
                             */
                            public GDSLowFareSearch clone(DsCloneCtxt cc) {
                                // Leaf item: the two immutable values are copied directly, and cc
                                // is neither consulted nor updated.
                                GDSLowFareSearch c = new GDSLowFareSearch();

                                c._code = _code;
                                c._maxRecommendations = _maxRecommendations;
                                return c;
                            }

                    } // GDSLowFareSearch definition
                }

                /**
                 * Keyed list of Airline records with a code, a name and a booking flag, keyed by
                 * authorizedAirlineIdx.
                 */
                public class AuthorizedAirlinesList extends DsList {

                    // struct name
                    private static final String STRUCT_NAME = "AuthorizedAirlinesList";
                    // key name
                    private static final String KEY_NAME = "authorizedAirlineIdx";
                    // item name
                    private static final String ITEM_NAME = "Airline";


                    // struct leaf names
                    private static final String AIRLINE_LIT = "Airline";

                    /**
                     * Default constructor
                     */
                    public AuthorizedAirlinesList() {
                        // The name, key authorizedAirlineIdx and item tag Airline match the
                        // AuthorizedAirlinesList Array in DS_DEFINITION.
                        super(STRUCT_NAME, KEY_NAME, ITEM_NAME, false);
                    }

                    protected DsArrayElement createItem() {
                        // Produces this list's three-field Airline, not the one-field Airline of
                        // ExcludedAirlinesList.
                        return new Airline();
                    }

                    public Airline getItem(int Key) {
                        // A missing key is created on read.
                        return (Airline) getDsArrayItem(Key, true);
                    }

                    public Airline getItem(int Key, boolean CreateIfUndefined) {
                        // With false, a missing key returns null without adding an item.
                        return (Airline) getDsArrayItem(Key, CreateIfUndefined);
                    }

                    public DsContainer getDsLoadContainer() {
                        // Returns the container of the root dataset.
                        return MultiSearchConfiguration.this.dsLoadContainer;
                    }

                    /**
                     * clone method
                     */
                    public AuthorizedAirlinesList clone(DsCloneCtxt cc) {
                        // No copy is made, and null is returned, when isDsArray is set and cc is
                        // null.
                        if (isDsArray && cc == null)
                            return null;

                        AuthorizedAirlinesList c = new AuthorizedAirlinesList();

                        int sz = getSize();
                        // Copies present items under their own keys and skips null slots.
                        for (int i = 0; i < sz; i++) {
                            Airline itm = getItem(i, false);
                            if (itm != null)
                                c.addItem(i, itm.clone(cc));
                        }

                        return c;
                    }


                    // Inner ref class
                    public class Airline extends DsStructure {
                            // Element names
                            private static final String CODE_LIT = "Code";
                            /**
                             * Index order is Code 0, Name 1, IsBookingActivated 2.
                             */
                            private static final String NAME_LIT = "Name";
                            private static final String ISBOOKINGACTIVATED_LIT = "IsBookingActivated";


                            // Element indices
                            public final int ELT_CODE                = 0;
                            public final int ELT_NAME                = 1;
                            public final int ELT_ISBOOKINGACTIVATED  = 2;

                            // Indice of the first element which defines a new level of structure
                            private static final int FIRST_STRUCT_IDX = -1;

                            // Fields
                            private String _code;
                            /**
                             * Name is a plain String like Code; getName() turns null into an empty
                             * string.
                             */
                            private String _name;
                            private Boolean _isBookingActivated;

                            /**
                             * Default constructor
                             */
                            public Airline() {
                                // Three scalar names with FIRST_STRUCT_IDX -1, so there is no
                                // nested level below this item.
                                super(new String[] {
                                    CODE_LIT,
                                    NAME_LIT,
                                    ISBOOKINGACTIVATED_LIT
                                }, FIRST_STRUCT_IDX);
                            }

                            /**
                             * Get the value of the Code property
                             * @return Value of Code
                             */
                            public String getCode() {
                                return getCode(true);
                            }

                            /**
                             * Get the value of the Code property
                             * @param initIfNull initialize the value if null
                             * @return Value of Code
                             */
                            public String getCode(boolean initIfNull) {
                                if (initIfNull && _code == null) {
                                    // The empty-string fallback is not stored in the field.
                                    return "";
                                }
                                return _code;
                            }

                            /**
                             * Get the value of the Name property
                             * @return Value of Name
                             */
                            public String getName() {
                                return getName(true);
                            }

                            /**
                             * Get the value of the Name property
                             * @param initIfNull initialize the value if null
                             * @return Value of Name
                             */
                            public String getName(boolean initIfNull) {
                                if (initIfNull && _name == null) {
                                    // Same fallback for Name: "" is returned, the field stays
                                    // null.
                                    return "";
                                }
                                return _name;
                            }

                            /**
                             * Get the value of the IsBookingActivated property
                             * @return Value of IsBookingActivated
                             */
                            public Boolean getIsBookingActivated() {
                                return getIsBookingActivated(true);
                            }

                            /**
                             * Get the value of the IsBookingActivated property
                             * @param initIfNull initialize the value if null
                             * @return Value of IsBookingActivated
                             */
                            public Boolean getIsBookingActivated(boolean initIfNull) {
                                if (initIfNull && _isBookingActivated == null) {
                                    // DEFAULT_BOOL stands in for an unset booking flag without
                                    // being saved.
                                    return DEFAULT_BOOL;
                                }
                                return _isBookingActivated;
                            }

                            /**
                             * Set the value of the Code property
                             * @param newVal new value of Code
                             */
                            public void setCode(String newVal) {
                                _code = newVal;
                            }

                            /**
                             * Set the value of the Name property
                             * @param newVal new value of Name
                             */
                            public void setName(String newVal) {
                                // A null argument undefines Name.
                                _name = newVal;
                            }

                            /**
                             * Set the value of the IsBookingActivated property
                             * @param newVal new value of IsBookingActivated
                             */
                            public void setIsBookingActivated(Boolean newVal) {
                                _isBookingActivated = newVal;
                            }


                                /**
                                 * Reports whether Code, Name or IsBookingActivated is non-null;
                                 * other indices give false.
                                 */
                                public boolean isDefined(int elementId) {
                                    switch (elementId) {
                                        case ELT_CODE:
                                            return _code != null;
                                        case ELT_NAME:
                                            return _name != null;
                                        case ELT_ISBOOKINGACTIVATED:
                                            return _isBookingActivated != null;
                                        default:
                                            return false;
                                    }
                                }


                            /**
                             * Write the difference compared to the original dataset provided in argument
                             *
                             * @param dc context of the whole diff
                             * @param oRef Original data
                             */
                            public void writeDiff(DsDiffCtxt dc, Object oRef) {
                                // A reference is used only when ignore_ref is false and oRef is an
                                // Airline of this same inner class.
                                Airline ref = null;
                                if (!ignore_ref && oRef != null && oRef instanceof Airline)
                                    ref = (Airline)oRef;
                                // Opens the Airline element; both branches end at
                                // closeLastCtxtElement.
                                dc.addCtxtElement(AIRLINE_LIT);

                                if (ref != null) {
                                    // Code and Name are Strings passed as is; only the flag is
                                    // converted.
                                    dc.addValueElement(CODE_LIT, _code, ref._code);
                                    dc.addValueElement(NAME_LIT, _name, ref._name);
                                    dc.addValueElement(ISBOOKINGACTIVATED_LIT, convert(_isBookingActivated), convert(ref._isBookingActivated));
                                }
                                else {
                                    // replace="1" is added and flushed only under ignore_ref.
                                    if (ignore_ref) {
                                        dc.addCtxtAttribute("replace", "1");
                                        dc.flushContext();
                                    }
                                    dc.addValueElement(CODE_LIT, _code);
                                    dc.addValueElement(NAME_LIT, _name);
                                    dc.addValueElement(ISBOOKINGACTIVATED_LIT, convert(_isBookingActivated));
                                }
                                dc.closeLastCtxtElement();
                            }

                            /**
                             * (2, "1") sets IsBookingActivated to TRUE and (2, "0") to FALSE; Code
                             * and Name take the text unchanged. Every path returns null because
                             * there is no nested level.
                             */
                            protected XmlElement loadElement(int ElementIdx, String ValueOrDataId) {

                                try {
                                    switch(ElementIdx) {
                                        case ELT_CODE:
                                            _code = ValueOrDataId;
                                            break;
                                        case ELT_NAME:
                                            _name = ValueOrDataId;
                                            break;
                                        case ELT_ISBOOKINGACTIVATED:
                                            _isBookingActivated = ValueOrDataId.equals("1") ? Boolean.TRUE : Boolean.FALSE;
                                            break;
                                    }
                                }
                                catch (NumberFormatException ex) {
                                    System.out.println("[Airline.loadElement] Invalid number: " + ValueOrDataId);
                                }
                                return null;
                            }

                            /**
                             * Nulls one of the three fields; other indices are ignored.
                             */
                            public void delete(int elementId) {
                                switch (elementId) {
                                    case ELT_CODE:
                                        _code = null;
                                        break;
                                    case ELT_NAME:
                                        _name = null;
                                        break;
                                    case ELT_ISBOOKINGACTIVATED:
                                        _isBookingActivated = null;
                                        break;
                                }
                            }

                            /**
                             * clone method
                             */
                            public Airline clone(DsCloneCtxt cc) {
                                // Copies the three immutable values; cc is not used.
                                Airline c = new Airline();

                                c._code = _code;
                                c._name = _name;
                                c._isBookingActivated = _isBookingActivated;
                                return c;
                            }

                    } // Airline definition
                }

                /**
                 * Keyed list of Airline records that carry only a code, keyed by
                 * excludedAirlineIdx. Its Airline is a separate inner class from the one in
                 * AuthorizedAirlinesList, so the two item types are not interchangeable despite
                 * the shared simple name.
                 */
                public class ExcludedAirlinesList extends DsList {

                    // struct name
                    private static final String STRUCT_NAME = "ExcludedAirlinesList";
                    // key name
                    private static final String KEY_NAME = "excludedAirlineIdx";
                    // item name
                    private static final String ITEM_NAME = "Airline";


                    // struct leaf names
                    private static final String AIRLINE_LIT = "Airline";

                    /**
                     * Default constructor
                     */
                    public ExcludedAirlinesList() {
                        // The name, key excludedAirlineIdx and item tag Airline match the
                        // ExcludedAirlinesList Array in DS_DEFINITION.
                        super(STRUCT_NAME, KEY_NAME, ITEM_NAME, false);
                    }

                    protected DsArrayElement createItem() {
                        // Creates this list's own one-field Airline.
                        return new Airline();
                    }

                    public Airline getItem(int Key) {
                        // A missing key is created on read.
                        return (Airline) getDsArrayItem(Key, true);
                    }

                    public Airline getItem(int Key, boolean CreateIfUndefined) {
                        // With false, a missing key returns null.
                        return (Airline) getDsArrayItem(Key, CreateIfUndefined);
                    }

                    public DsContainer getDsLoadContainer() {
                        // Returns the root dataset's container.
                        return MultiSearchConfiguration.this.dsLoadContainer;
                    }

                    /**
                     * clone method
                     */
                    public ExcludedAirlinesList clone(DsCloneCtxt cc) {
                        // Returns null rather than a copy when isDsArray is set and cc is null.
                        if (isDsArray && cc == null)
                            return null;

                        ExcludedAirlinesList c = new ExcludedAirlinesList();

                        int sz = getSize();
                        // Copies each present item at its own index; gaps are left empty.
                        for (int i = 0; i < sz; i++) {
                            Airline itm = getItem(i, false);
                            if (itm != null)
                                c.addItem(i, itm.clone(cc));
                        }

                        return c;
                    }


                    // Inner ref class
                    public class Airline extends DsStructure {
                            // Element names
                            private static final String CODE_LIT = "Code";


                            // Element indices
                            public final int ELT_CODE  = 0;

                            // Indice of the first element which defines a new level of structure
                            private static final int FIRST_STRUCT_IDX = -1;

                            // Fields
                            private String _code;

                            /**
                             * Default constructor
                             */
                            public Airline() {
                                // Single member Code at index 0, with no nested structure.
                                super(new String[] {
                                    CODE_LIT
                                }, FIRST_STRUCT_IDX);
                            }

                            /**
                             * Get the value of the Code property
                             * @return Value of Code
                             */
                            public String getCode() {
                                // Defaulting overload; an unset code reads as "".
                                return getCode(true);
                            }

                            /**
                             * Get the value of the Code property
                             * @param initIfNull initialize the value if null
                             * @return Value of Code
                             */
                            public String getCode(boolean initIfNull) {
                                // The fallback is not stored, so the element stays undefined.
                                if (initIfNull && _code == null) {
                                    return "";
                                }
                                return _code;
                            }

                            /**
                             * Set the value of the Code property
                             * @param newVal new value of Code
                             */
                            public void setCode(String newVal) {
                                // A null argument undefines Code.
                                _code = newVal;
                            }


                                /**
                                 * Only index 0 can report true, and only when Code is non-null.
                                 */
                                public boolean isDefined(int elementId) {
                                    switch (elementId) {
                                        case ELT_CODE:
                                            return _code != null;
                                        default:
                                            return false;
                                    }
                                }


                            /**
                             * Write the difference compared to the original dataset provided in argument
                             *
                             * @param dc context of the whole diff
                             * @param oRef Original data
                             */
                            public void writeDiff(DsDiffCtxt dc, Object oRef) {
                                // A reference is used only when ignore_ref is false and oRef is
                                // this one-field Airline.
                                Airline ref = null;
                                if (!ignore_ref && oRef != null && oRef instanceof Airline)
                                    ref = (Airline)oRef;
                                // Opens the Airline element that closeLastCtxtElement closes.
                                dc.addCtxtElement(AIRLINE_LIT);

                                if (ref != null) {
                                    // Code is the only value, written with its reference
                                    // counterpart.
                                    dc.addValueElement(CODE_LIT, _code, ref._code);
                                }
                                else {
                                    // replace="1" is added and flushed only under ignore_ref.
                                    if (ignore_ref) {
                                        dc.addCtxtAttribute("replace", "1");
                                        dc.flushContext();
                                    }
                                    dc.addValueElement(CODE_LIT, _code);
                                }
                                dc.closeLastCtxtElement();
                            }

                            /**
                             * Index 0 stores the text as Code; any other index does nothing. Every
                             * path returns null.
                             */
                            protected XmlElement loadElement(int ElementIdx, String ValueOrDataId) {

                                try {
                                    switch(ElementIdx) {
                                        case ELT_CODE:
                                            _code = ValueOrDataId;
                                            break;
                                    }
                                }
                                catch (NumberFormatException ex) {
                                    System.out.println("[Airline.loadElement] Invalid number: " + ValueOrDataId);
                                }
                                return null;
                            }

                            /**
                             * Only index 0 clears anything.
                             */
                            public void delete(int elementId) {
                                switch (elementId) {
                                    case ELT_CODE:
                                        _code = null;
                                        break;
                                }
                            }

                            /**
                             * clone method
                             */
                            public Airline clone(DsCloneCtxt cc) {
                                // Copies the single immutable Code; cc is not used.
                                Airline c = new Airline();

                                c._code = _code;
                                return c;
                            }

                    } // Airline definition
                }

                /**
                 * Keyed list of Website records with code, name and an IsUserIdPasswordRequired
                 * flag, keyed by businessWebsitesIdx.
                 */
                public class BusinessWebsitesList extends DsList {

                    // struct name
                    private static final String STRUCT_NAME = "BusinessWebsitesList";
                    // key name
                    private static final String KEY_NAME = "businessWebsitesIdx";
                    // item name
                    private static final String ITEM_NAME = "Website";


                    // struct leaf names
                    private static final String WEBSITE_LIT = "Website";

                    /**
                     * Default constructor
                     */
                    public BusinessWebsitesList() {
                        // The name, key businessWebsitesIdx and item tag Website match the
                        // BusinessWebsitesList Array in DS_DEFINITION.
                        super(STRUCT_NAME, KEY_NAME, ITEM_NAME, false);
                    }

                    protected DsArrayElement createItem() {
                        // The getItem casts to Website depend on this factory.
                        return new Website();
                    }

                    public Website getItem(int Key) {
                        // A missing key is created on read.
                        return (Website) getDsArrayItem(Key, true);
                    }

                    public Website getItem(int Key, boolean CreateIfUndefined) {
                        // With false, a missing key returns null without adding an item.
                        return (Website) getDsArrayItem(Key, CreateIfUndefined);
                    }

                    public DsContainer getDsLoadContainer() {
                        // Returns the root dataset's container.
                        return MultiSearchConfiguration.this.dsLoadContainer;
                    }

                    /**
                     * clone method
                     */
                    public BusinessWebsitesList clone(DsCloneCtxt cc) {
                        // No copy is made, and null is returned, when isDsArray is set and cc is
                        // null.
                        if (isDsArray && cc == null)
                            return null;

                        BusinessWebsitesList c = new BusinessWebsitesList();

                        int sz = getSize();
                        // Copies present items under their own keys and skips empty slots.
                        for (int i = 0; i < sz; i++) {
                            Website itm = getItem(i, false);
                            if (itm != null)
                                c.addItem(i, itm.clone(cc));
                        }

                        return c;
                    }


                    // Inner ref class
                    public class Website extends DsStructure {
                            // Element names
                            private static final String CODE_LIT = "Code";
                            /**
                             * Index order is Code 0, Name 1, IsUserIdPasswordRequired 2.
                             */
                            private static final String NAME_LIT = "Name";
                            private static final String ISUSERIDPASSWORDREQUIRED_LIT = "IsUserIdPasswordRequired";


                            // Element indices
                            public final int ELT_CODE                        = 0;
                            public final int ELT_NAME                        = 1;
                            public final int ELT_ISUSERIDPASSWORDREQUIRED    = 2;

                            // Indice of the first element which defines a new level of structure
                            private static final int FIRST_STRUCT_IDX = -1;

                            // Fields
                            private String _code;
                            private String _name;
                            private Boolean _isUserIdPasswordRequired;

                            /**
                             * Default constructor
                             */
                            public Website() {
                                // Three scalar names with FIRST_STRUCT_IDX -1; this item has no
                                // nested level.
                                super(new String[] {
                                    CODE_LIT,
                                    NAME_LIT,
                                    ISUSERIDPASSWORDREQUIRED_LIT
                                }, FIRST_STRUCT_IDX);
                            }

                            /**
                             * Get the value of the Code property
                             * @return Value of Code
                             */
                            public String getCode() {
                                return getCode(true);
                            }

                            /**
                             * Get the value of the Code property
                             * @param initIfNull initialize the value if null
                             * @return Value of Code
                             */
                            public String getCode(boolean initIfNull) {
                                if (initIfNull && _code == null) {
                                    // "" is returned for an unset code and not stored.
                                    return "";
                                }
                                return _code;
                            }

                            /**
                             * Get the value of the Name property
                             * @return Value of Name
                             */
                            public String getName() {
                                return getName(true);
                            }

                            /**
                             * Get the value of the Name property
                             * @param initIfNull initialize the value if null
                             * @return Value of Name
                             */
                            public String getName(boolean initIfNull) {
                                if (initIfNull && _name == null) {
                                    // "" is returned for an unset name and not stored.
                                    return "";
                                }
                                return _name;
                            }

                            /**
                             * Get the value of the IsUserIdPasswordRequired property
                             * @return Value of IsUserIdPasswordRequired
                             */
                            public Boolean getIsUserIdPasswordRequired() {
                                return getIsUserIdPasswordRequired(true);
                            }

                            /**
                             * Get the value of the IsUserIdPasswordRequired property
                             * @param initIfNull initialize the value if null
                             * @return Value of IsUserIdPasswordRequired
                             */
                            public Boolean getIsUserIdPasswordRequired(boolean initIfNull) {
                                if (initIfNull && _isUserIdPasswordRequired == null) {
                                    // DEFAULT_BOOL stands in for an unset flag without being
                                    // saved.
                                    return DEFAULT_BOOL;
                                }
                                return _isUserIdPasswordRequired;
                            }

                            /**
                             * Set the value of the Code property
                             * @param newVal new value of Code
                             */
                            public void setCode(String newVal) {
                                _code = newVal;
                            }

                            /**
                             * Set the value of the Name property
                             * @param newVal new value of Name
                             */
                            public void setName(String newVal) {
                                _name = newVal;
                            }

                            /**
                             * Set the value of the IsUserIdPasswordRequired property
                             * @param newVal new value of IsUserIdPasswordRequired
                             */
                            public void setIsUserIdPasswordRequired(Boolean newVal) {
                                _isUserIdPasswordRequired = newVal;
                            }


                                /**
                                 * Reports whether the indexed field is non-null; other indices
                                 * give false.
                                 */
                                public boolean isDefined(int elementId) {
                                    switch (elementId) {
                                        case ELT_CODE:
                                            return _code != null;
                                        case ELT_NAME:
                                            return _name != null;
                                        case ELT_ISUSERIDPASSWORDREQUIRED:
                                            return _isUserIdPasswordRequired != null;
                                        default:
                                            return false;
                                    }
                                }


                            /**
                             * Write the difference compared to the original dataset provided in argument
                             *
                             * @param dc context of the whole diff
                             * @param oRef Original data
                             */
                            public void writeDiff(DsDiffCtxt dc, Object oRef) {
                                // A reference is used only when ignore_ref is false and oRef is a
                                // Website.
                                Website ref = null;
                                if (!ignore_ref && oRef != null && oRef instanceof Website)
                                    ref = (Website)oRef;
                                // Opens the Website element; closeLastCtxtElement closes it after
                                // either branch.
                                dc.addCtxtElement(WEBSITE_LIT);

                                if (ref != null) {
                                    // Strings go as is; the flag is converted before comparison.
                                    dc.addValueElement(CODE_LIT, _code, ref._code);
                                    dc.addValueElement(NAME_LIT, _name, ref._name);
                                    dc.addValueElement(ISUSERIDPASSWORDREQUIRED_LIT, convert(_isUserIdPasswordRequired), convert(ref._isUserIdPasswordRequired));
                                }
                                else {
                                    // replace="1" is added and flushed only under ignore_ref.
                                    if (ignore_ref) {
                                        dc.addCtxtAttribute("replace", "1");
                                        dc.flushContext();
                                    }
                                    dc.addValueElement(CODE_LIT, _code);
                                    dc.addValueElement(NAME_LIT, _name);
                                    dc.addValueElement(ISUSERIDPASSWORDREQUIRED_LIT, convert(_isUserIdPasswordRequired));
                                }
                                dc.closeLastCtxtElement();
                            }

                            /**
                             * Code and Name take the text unchanged, and the flag is TRUE only for
                             * "1". Every path returns null.
                             */
                            protected XmlElement loadElement(int ElementIdx, String ValueOrDataId) {

                                try {
                                    switch(ElementIdx) {
                                        case ELT_CODE:
                                            _code = ValueOrDataId;
                                            break;
                                        case ELT_NAME:
                                            _name = ValueOrDataId;
                                            break;
                                        case ELT_ISUSERIDPASSWORDREQUIRED:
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
                             * Nulls one of the three fields; other indices are ignored.
                             */
                            public void delete(int elementId) {
                                switch (elementId) {
                                    case ELT_CODE:
                                        _code = null;
                                        break;
                                    case ELT_NAME:
                                        _name = null;
                                        break;
                                    case ELT_ISUSERIDPASSWORDREQUIRED:
                                        _isUserIdPasswordRequired = null;
                                        break;
                                }
                            }

                            /**
                             * clone method
                             */
                            public Website clone(DsCloneCtxt cc) {
                                // Copies the three immutable values; cc is not used.
                                Website c = new Website();

                                c._code = _code;
                                c._name = _name;
                                c._isUserIdPasswordRequired = _isUserIdPasswordRequired;
                                return c;
                            }

                    } // Website definition
                }

                /**
                 * Keyed list of Consolidator records with code, name and an
                 * IsUserIdPasswordRequired flag, keyed by consolidatorFaresIdx.
                 */
                public class ConsolidatorFaresList extends DsList {

                    // struct name
                    private static final String STRUCT_NAME = "ConsolidatorFaresList";
                    // key name
                    private static final String KEY_NAME = "consolidatorFaresIdx";
                    // item name
                    private static final String ITEM_NAME = "Consolidator";


                    // struct leaf names
                    private static final String CONSOLIDATOR_LIT = "Consolidator";

                    /**
                     * Default constructor
                     */
                    public ConsolidatorFaresList() {
                        // The name, key consolidatorFaresIdx and item tag Consolidator match the
                        // ConsolidatorFaresList Array in DS_DEFINITION.
                        super(STRUCT_NAME, KEY_NAME, ITEM_NAME, false);
                    }

                    protected DsArrayElement createItem() {
                        // The getItem casts to Consolidator depend on this factory.
                        return new Consolidator();
                    }

                    public Consolidator getItem(int Key) {
                        // A missing key is created on read.
                        return (Consolidator) getDsArrayItem(Key, true);
                    }

                    public Consolidator getItem(int Key, boolean CreateIfUndefined) {
                        // With false, a missing key returns null.
                        return (Consolidator) getDsArrayItem(Key, CreateIfUndefined);
                    }

                    public DsContainer getDsLoadContainer() {
                        // Returns the root dataset's container.
                        return MultiSearchConfiguration.this.dsLoadContainer;
                    }

                    /**
                     * clone method
                     */
                    public ConsolidatorFaresList clone(DsCloneCtxt cc) {
                        // Returns null rather than a copy when isDsArray is set and cc is null.
                        if (isDsArray && cc == null)
                            return null;

                        ConsolidatorFaresList c = new ConsolidatorFaresList();

                        int sz = getSize();
                        // Copies present items at their own indices; null slots are skipped.
                        for (int i = 0; i < sz; i++) {
                            Consolidator itm = getItem(i, false);
                            if (itm != null)
                                c.addItem(i, itm.clone(cc));
                        }

                        return c;
                    }


                    // Inner ref class
                    public class Consolidator extends DsStructure {
                            // Element names
                            private static final String CODE_LIT = "Code";
                            /**
                             * Index order is Code 0, Name 1, IsUserIdPasswordRequired 2.
                             */
                            private static final String NAME_LIT = "Name";
                            private static final String ISUSERIDPASSWORDREQUIRED_LIT = "IsUserIdPasswordRequired";


                            // Element indices
                            public final int ELT_CODE                        = 0;
                            public final int ELT_NAME                        = 1;
                            public final int ELT_ISUSERIDPASSWORDREQUIRED    = 2;

                            // Indice of the first element which defines a new level of structure
                            private static final int FIRST_STRUCT_IDX = -1;

                            // Fields
                            private String _code;
                            private String _name;
                            private Boolean _isUserIdPasswordRequired;

                            /**
                             * Default constructor
                             */
                            public Consolidator() {
                                // Three scalar names with FIRST_STRUCT_IDX -1; no nested level
                                // below.
                                super(new String[] {
                                    CODE_LIT,
                                    NAME_LIT,
                                    ISUSERIDPASSWORDREQUIRED_LIT
                                }, FIRST_STRUCT_IDX);
                            }

                            /**
                             * Get the value of the Code property
                             * @return Value of Code
                             */
                            public String getCode() {
                                return getCode(true);
                            }

                            /**
                             * Get the value of the Code property
                             * @param initIfNull initialize the value if null
                             * @return Value of Code
                             */
                            public String getCode(boolean initIfNull) {
                                if (initIfNull && _code == null) {
                                    // "" is returned for an unset code and not stored.
                                    return "";
                                }
                                return _code;
                            }

                            /**
                             * Get the value of the Name property
                             * @return Value of Name
                             */
                            public String getName() {
                                return getName(true);
                            }

                            /**
                             * Get the value of the Name property
                             * @param initIfNull initialize the value if null
                             * @return Value of Name
                             */
                            public String getName(boolean initIfNull) {
                                if (initIfNull && _name == null) {
                                    // "" is returned for an unset name and not stored.
                                    return "";
                                }
                                return _name;
                            }

                            /**
                             * Get the value of the IsUserIdPasswordRequired property
                             * @return Value of IsUserIdPasswordRequired
                             */
                            public Boolean getIsUserIdPasswordRequired() {
                                return getIsUserIdPasswordRequired(true);
                            }

                            /**
                             * Get the value of the IsUserIdPasswordRequired property
                             * @param initIfNull initialize the value if null
                             * @return Value of IsUserIdPasswordRequired
                             */
                            public Boolean getIsUserIdPasswordRequired(boolean initIfNull) {
                                if (initIfNull && _isUserIdPasswordRequired == null) {
                                    // DEFAULT_BOOL stands in for an unset flag without being
                                    // saved.
                                    return DEFAULT_BOOL;
                                }
                                return _isUserIdPasswordRequired;
                            }

                            /**
                             * Set the value of the Code property
                             * @param newVal new value of Code
                             */
                            public void setCode(String newVal) {
                                _code = newVal;
                            }

                            /**
                             * Set the value of the Name property
                             * @param newVal new value of Name
                             */
                            public void setName(String newVal) {
                                _name = newVal;
                            }

                            /**
                             * Set the value of the IsUserIdPasswordRequired property
                             * @param newVal new value of IsUserIdPasswordRequired
                             */
                            public void setIsUserIdPasswordRequired(Boolean newVal) {
                                _isUserIdPasswordRequired = newVal;
                            }


                                /**
                                 * Reports whether the indexed field is non-null; other indices
                                 * give false.
                                 */
                                public boolean isDefined(int elementId) {
                                    switch (elementId) {
                                        case ELT_CODE:
                                            return _code != null;
                                        case ELT_NAME:
                                            return _name != null;
                                        case ELT_ISUSERIDPASSWORDREQUIRED:
                                            return _isUserIdPasswordRequired != null;
                                        default:
                                            return false;
                                    }
                                }


                            /**
                             * Write the difference compared to the original dataset provided in argument
                             *
                             * @param dc context of the whole diff
                             * @param oRef Original data
                             */
                            public void writeDiff(DsDiffCtxt dc, Object oRef) {
                                // A reference is used only when ignore_ref is false and oRef is a
                                // Consolidator.
                                Consolidator ref = null;
                                if (!ignore_ref && oRef != null && oRef instanceof Consolidator)
                                    ref = (Consolidator)oRef;
                                // Opens the Consolidator element, closed at the end of the method.
                                dc.addCtxtElement(CONSOLIDATOR_LIT);

                                if (ref != null) {
                                    // Strings go as is; the flag is converted before comparison.
                                    dc.addValueElement(CODE_LIT, _code, ref._code);
                                    dc.addValueElement(NAME_LIT, _name, ref._name);
                                    dc.addValueElement(ISUSERIDPASSWORDREQUIRED_LIT, convert(_isUserIdPasswordRequired), convert(ref._isUserIdPasswordRequired));
                                }
                                else {
                                    // replace="1" is added and flushed only under ignore_ref.
                                    if (ignore_ref) {
                                        dc.addCtxtAttribute("replace", "1");
                                        dc.flushContext();
                                    }
                                    dc.addValueElement(CODE_LIT, _code);
                                    dc.addValueElement(NAME_LIT, _name);
                                    dc.addValueElement(ISUSERIDPASSWORDREQUIRED_LIT, convert(_isUserIdPasswordRequired));
                                }
                                dc.closeLastCtxtElement();
                            }

                            /**
                             * Code and Name are stored unchanged, and the flag is TRUE only for
                             * "1"; (2, "1") gives TRUE, (2, "0") gives FALSE. Every path returns
                             * null.
                             */
                            protected XmlElement loadElement(int ElementIdx, String ValueOrDataId) {

                                try {
                                    switch(ElementIdx) {
                                        case ELT_CODE:
                                            _code = ValueOrDataId;
                                            break;
                                        case ELT_NAME:
                                            _name = ValueOrDataId;
                                            break;
                                        case ELT_ISUSERIDPASSWORDREQUIRED:
                                            _isUserIdPasswordRequired = ValueOrDataId.equals("1") ? Boolean.TRUE : Boolean.FALSE;
                                            break;
                                    }
                                }
                                catch (NumberFormatException ex) {
                                    System.out.println("[Consolidator.loadElement] Invalid number: " + ValueOrDataId);
                                }
                                return null;
                            }

                            /**
                             * Nulls one of the three fields; other indices are ignored.
                             */
                            public void delete(int elementId) {
                                switch (elementId) {
                                    case ELT_CODE:
                                        _code = null;
                                        break;
                                    case ELT_NAME:
                                        _name = null;
                                        break;
                                    case ELT_ISUSERIDPASSWORDREQUIRED:
                                        _isUserIdPasswordRequired = null;
                                        break;
                                }
                            }

                            /**
                             * clone method
                             */
                            public Consolidator clone(DsCloneCtxt cc) {
                                // Copies the three immutable values; cc is not used.
                                Consolidator c = new Consolidator();

                                c._code = _code;
                                c._name = _name;
                                c._isUserIdPasswordRequired = _isUserIdPasswordRequired;
                                return c;
                            }

                    } // Consolidator definition
                }

                /**
                 * Keyed list of LacaProvider records with code, name and an
                 * IsUserIdPasswordRequired flag, keyed by lacaProvidersIdx.
                 */
                public class LacaProvidersList extends DsList {

                    // struct name
                    private static final String STRUCT_NAME = "LacaProvidersList";
                    // key name
                    private static final String KEY_NAME = "lacaProvidersIdx";
                    // item name
                    private static final String ITEM_NAME = "LacaProvider";


                    // struct leaf names
                    private static final String LACAPROVIDER_LIT = "LacaProvider";

                    /**
                     * Default constructor
                     */
                    public LacaProvidersList() {
                        // The name, key lacaProvidersIdx and item tag LacaProvider match the
                        // LacaProvidersList Array in DS_DEFINITION.
                        super(STRUCT_NAME, KEY_NAME, ITEM_NAME, false);
                    }

                    protected DsArrayElement createItem() {
                        // The getItem casts to LacaProvider depend on this factory.
                        return new LacaProvider();
                    }

                    public LacaProvider getItem(int Key) {
                        // A missing key is created on read.
                        return (LacaProvider) getDsArrayItem(Key, true);
                    }

                    public LacaProvider getItem(int Key, boolean CreateIfUndefined) {
                        // With false, a missing key returns null without adding an item.
                        return (LacaProvider) getDsArrayItem(Key, CreateIfUndefined);
                    }

                    public DsContainer getDsLoadContainer() {
                        // Returns the root dataset's container.
                        return MultiSearchConfiguration.this.dsLoadContainer;
                    }

                    /**
                     * clone method
                     */
                    public LacaProvidersList clone(DsCloneCtxt cc) {
                        // Returns null rather than a copy when isDsArray is set and cc is null.
                        if (isDsArray && cc == null)
                            return null;

                        LacaProvidersList c = new LacaProvidersList();

                        int sz = getSize();
                        // Copies present items at their own indices; gaps stay empty.
                        for (int i = 0; i < sz; i++) {
                            LacaProvider itm = getItem(i, false);
                            if (itm != null)
                                c.addItem(i, itm.clone(cc));
                        }

                        return c;
                    }


                    // Inner ref class
                    public class LacaProvider extends DsStructure {
                            // Element names
                            private static final String CODE_LIT = "Code";
                            /**
                             * Index order is Code 0, Name 1, IsUserIdPasswordRequired 2.
                             */
                            private static final String NAME_LIT = "Name";
                            private static final String ISUSERIDPASSWORDREQUIRED_LIT = "IsUserIdPasswordRequired";


                            // Element indices
                            public final int ELT_CODE                        = 0;
                            public final int ELT_NAME                        = 1;
                            public final int ELT_ISUSERIDPASSWORDREQUIRED    = 2;

                            // Indice of the first element which defines a new level of structure
                            private static final int FIRST_STRUCT_IDX = -1;

                            // Fields
                            private String _code;
                            private String _name;
                            private Boolean _isUserIdPasswordRequired;

                            /**
                             * Default constructor
                             */
                            public LacaProvider() {
                                // Three scalar names with FIRST_STRUCT_IDX -1; this is a leaf of
                                // the tree.
                                super(new String[] {
                                    CODE_LIT,
                                    NAME_LIT,
                                    ISUSERIDPASSWORDREQUIRED_LIT
                                }, FIRST_STRUCT_IDX);
                            }

                            /**
                             * Get the value of the Code property
                             * @return Value of Code
                             */
                            public String getCode() {
                                return getCode(true);
                            }

                            /**
                             * Get the value of the Code property
                             * @param initIfNull initialize the value if null
                             * @return Value of Code
                             */
                            public String getCode(boolean initIfNull) {
                                if (initIfNull && _code == null) {
                                    // "" is returned for an unset code and not stored.
                                    return "";
                                }
                                return _code;
                            }

                            /**
                             * Get the value of the Name property
                             * @return Value of Name
                             */
                            public String getName() {
                                return getName(true);
                            }

                            /**
                             * Get the value of the Name property
                             * @param initIfNull initialize the value if null
                             * @return Value of Name
                             */
                            public String getName(boolean initIfNull) {
                                if (initIfNull && _name == null) {
                                    // "" is returned for an unset name and not stored.
                                    return "";
                                }
                                return _name;
                            }

                            /**
                             * Get the value of the IsUserIdPasswordRequired property
                             * @return Value of IsUserIdPasswordRequired
                             */
                            public Boolean getIsUserIdPasswordRequired() {
                                return getIsUserIdPasswordRequired(true);
                            }

                            /**
                             * Get the value of the IsUserIdPasswordRequired property
                             * @param initIfNull initialize the value if null
                             * @return Value of IsUserIdPasswordRequired
                             */
                            public Boolean getIsUserIdPasswordRequired(boolean initIfNull) {
                                if (initIfNull && _isUserIdPasswordRequired == null) {
                                    // DEFAULT_BOOL stands in for an unset flag without being
                                    // saved.
                                    return DEFAULT_BOOL;
                                }
                                return _isUserIdPasswordRequired;
                            }

                            /**
                             * Set the value of the Code property
                             * @param newVal new value of Code
                             */
                            public void setCode(String newVal) {
                                _code = newVal;
                            }

                            /**
                             * Set the value of the Name property
                             * @param newVal new value of Name
                             */
                            public void setName(String newVal) {
                                _name = newVal;
                            }

                            /**
                             * Set the value of the IsUserIdPasswordRequired property
                             * @param newVal new value of IsUserIdPasswordRequired
                             */
                            public void setIsUserIdPasswordRequired(Boolean newVal) {
                                _isUserIdPasswordRequired = newVal;
                            }


                                /**
                                 * Reports whether the indexed field is non-null; other indices
                                 * give false.
                                 */
                                public boolean isDefined(int elementId) {
                                    switch (elementId) {
                                        case ELT_CODE:
                                            return _code != null;
                                        case ELT_NAME:
                                            return _name != null;
                                        case ELT_ISUSERIDPASSWORDREQUIRED:
                                            return _isUserIdPasswordRequired != null;
                                        default:
                                            return false;
                                    }
                                }


                            /**
                             * Write the difference compared to the original dataset provided in argument
                             *
                             * @param dc context of the whole diff
                             * @param oRef Original data
                             */
                            public void writeDiff(DsDiffCtxt dc, Object oRef) {
                                // A reference is used only when ignore_ref is false and oRef is a
                                // LacaProvider.
                                LacaProvider ref = null;
                                if (!ignore_ref && oRef != null && oRef instanceof LacaProvider)
                                    ref = (LacaProvider)oRef;
                                // Opens the LacaProvider element, closed by closeLastCtxtElement
                                // after either branch.
                                dc.addCtxtElement(LACAPROVIDER_LIT);

                                if (ref != null) {
                                    // Strings go as is; the flag is converted before comparison.
                                    dc.addValueElement(CODE_LIT, _code, ref._code);
                                    dc.addValueElement(NAME_LIT, _name, ref._name);
                                    dc.addValueElement(ISUSERIDPASSWORDREQUIRED_LIT, convert(_isUserIdPasswordRequired), convert(ref._isUserIdPasswordRequired));
                                }
                                else {
                                    // replace="1" is added and flushed only under ignore_ref.
                                    if (ignore_ref) {
                                        dc.addCtxtAttribute("replace", "1");
                                        dc.flushContext();
                                    }
                                    dc.addValueElement(CODE_LIT, _code);
                                    dc.addValueElement(NAME_LIT, _name);
                                    dc.addValueElement(ISUSERIDPASSWORDREQUIRED_LIT, convert(_isUserIdPasswordRequired));
                                }
                                dc.closeLastCtxtElement();
                            }

                            /**
                             * Code and Name are stored unchanged, and the flag is TRUE only for
                             * "1". Every path returns null because this item has no nested level.
                             */
                            protected XmlElement loadElement(int ElementIdx, String ValueOrDataId) {

                                try {
                                    switch(ElementIdx) {
                                        case ELT_CODE:
                                            _code = ValueOrDataId;
                                            break;
                                        case ELT_NAME:
                                            _name = ValueOrDataId;
                                            break;
                                        case ELT_ISUSERIDPASSWORDREQUIRED:
                                            _isUserIdPasswordRequired = ValueOrDataId.equals("1") ? Boolean.TRUE : Boolean.FALSE;
                                            break;
                                    }
                                }
                                catch (NumberFormatException ex) {
                                    System.out.println("[LacaProvider.loadElement] Invalid number: " + ValueOrDataId);
                                }
                                return null;
                            }

                            /**
                             * Nulls one of the three fields; other indices are ignored.
                             */
                            public void delete(int elementId) {
                                switch (elementId) {
                                    case ELT_CODE:
                                        _code = null;
                                        break;
                                    case ELT_NAME:
                                        _name = null;
                                        break;
                                    case ELT_ISUSERIDPASSWORDREQUIRED:
                                        _isUserIdPasswordRequired = null;
                                        break;
                                }
                            }

                            /**
                             * clone method
                             */
                            public LacaProvider clone(DsCloneCtxt cc) {
                                // Copies the three immutable values; cc is neither read nor
                                // updated.
                                LacaProvider c = new LacaProvider();

                                c._code = _code;
                                c._name = _name;
                                c._isUserIdPasswordRequired = _isUserIdPasswordRequired;
                                return c;
                            }

                    } // LacaProvider definition
                }

                } // Provider definition
        }
}
