package com.dalrotia.ocg.standard.business.minirules.util;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.objectmodel.air.AirStandardizedFareNote;
import com.dalrotia.ocg.objectmodel.common.faredetails.FareNotesGroup;
import com.dalrotia.ocg.objectmodel.common.farenotes.ComplexFareNoteContent;
import com.dalrotia.ocg.objectmodel.common.farenotes.CompositeFareNoteContent;
import com.dalrotia.ocg.objectmodel.common.farenotes.DefaultValueEnum;
import com.dalrotia.ocg.objectmodel.common.farenotes.FareNoteDateContent;
import com.dalrotia.ocg.objectmodel.common.farenotes.FareNoteMonetaryContent;
import com.dalrotia.ocg.objectmodel.common.farenotes.FareNoteRestrictionContent;
import com.dalrotia.ocg.objectmodel.common.ticket.FareComponent;
import com.dalrotia.ocg.standard.business.farerules.FareRulesCategoryBinding;
import com.dalrotia.ocg.standard.business.minirules.advdisplay.MnrAdvDisplayAdaptorCategory;
import com.dalrotia.ocg.standard.business.minirules.advdisplay.MnrAdvDisplayAdaptorRule;
import com.dalrotia.ocg.standard.business.minirules.advdisplay.MnrAdvDisplayAdaptorSituation;
import com.dalrotia.ocg.util.dictionary.DataList;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * The Class MiniRulesFilter allow the filtering of mini-rules keys and category on OCG level.
 *
 *
 */
public class MiniRulesFilter {

    /** The Constant KEY_SEP. */
    private static final String KEY_SEP = "+";

    /** The m_list authorized categories. */
    private List<String> m_listAuthorizedCategories;

    /** The m_list authorized situations. */
    private List<String> m_listAuthorizedSituations;

    /** The m_list authorized keys. */
    private Map<String, Boolean> m_listAuthorizedKeys;

    /** The m_context. */
    private SiteContext m_context;

    /**
     * Category code to whether an assumption-only category may be shown. Only an explicit FALSE
     * hides a category; a missing code gives null and hides nothing.
     */
    private Map<String, Boolean> mapDisplayDefaults;

    private MiniRulesContext miniRulesContext;

    private ResponseConversionContext conversionContext;

    /**
    * Instantiates a new mini rules filter.
    *
    * @param ctx the ctx
    */
    public MiniRulesFilter(final SiteContext ctx) {
        m_context = ctx;
        // All three authorized lists are read from the database through the site context, so every
        // filter method depends on them being built here.
        buildListAuthorizedCategories(MiniRulesDatabaseHandler.getListRequestedMiniRulesCategories(ctx));
        buildListAuthorizedSituations(MiniRulesDatabaseHandler.getListRequestedMiniRulesSituations(ctx));
        buildMapAuthorizedKeys(MiniRulesDatabaseHandler.getListRequestedMiniRulesKeys(ctx));
    }

    public MiniRulesFilter(final MiniRulesContext miniRulesContext) {
        // The authorized lists are only built when a context is given; conversionContext is kept
        // for the assumption text lookup in hasEmptyAssumption.
        this.miniRulesContext = miniRulesContext;
        if (this.miniRulesContext != null) {
            this.m_context = miniRulesContext.getSiteContext();
            this.conversionContext = miniRulesContext.getResponseConversionContext();

            buildListAuthorizedCategories(MiniRulesDatabaseHandler.getListRequestedMiniRulesCategories(this.m_context));
            buildListAuthorizedSituations(MiniRulesDatabaseHandler.getListRequestedMiniRulesSituations(this.m_context));
            buildMapAuthorizedKeys(MiniRulesDatabaseHandler.getListRequestedMiniRulesKeys(this.m_context));
        }
    }

    /**
    * Builds the list authorized categories.
    *
    * @param listRequestedMiniRulesCategories the list requested mini rules categories
    */
    private void buildListAuthorizedCategories(final DataList listRequestedMiniRulesCategories) {
        m_listAuthorizedCategories = new ArrayList<String>();
        // Rebuilt together with the category list because both come from the same database rows.
        this.mapDisplayDefaults  = new HashMap<String, Boolean>();
        // Add the list of authorized categories for tableau output
        for (int i = 0; i < listRequestedMiniRulesCategories.size(); i++) {
            DataList category = listRequestedMiniRulesCategories.getAsDataListAt(i);
            String catCode = null;
            if (category != null) {
                catCode = category.getFirstString();
            }
            // A null row still adds a null code, and its display default falls back to "Y".
            m_listAuthorizedCategories.add(catCode);
            // The third column holds the display default; a row with two columns or fewer counts
            // as "Y". The test is case-sensitive: "YES" gives true, "y" gives false.
            String displayDefault = (category != null && category.size() > 2 ? category.getStringAt(2) : "Y");
            this.mapDisplayDefaults.put(catCode, displayDefault.startsWith("Y"));
        }
    }

    /**
    * Builds the list authorized situations.
    *
    * @param listRequestedMiniRulesSituations the list requested mini rules situations
    */
    private void buildListAuthorizedSituations(final DataList listRequestedMiniRulesSituations) {
        m_listAuthorizedSituations = new ArrayList<String>();
        // Add the list of authorized situations for tableau output
        for (int i = 0; i < listRequestedMiniRulesSituations.size(); i++) {
            m_listAuthorizedSituations.add(listRequestedMiniRulesSituations.getAsDataListAt(i).getFirstString());
        }
    }

    /**
    * Builds the map authorized keys.
    *
    * @param listRequestedMiniRulesKeys the list requested mini rules keys
    */
    private void buildMapAuthorizedKeys(final DataList listRequestedMiniRulesKeys) {
        // Keys are stored as key + "+" + category, so key "K1" in category "C1" becomes "K1+C1". A
        // later duplicate row overwrites an earlier one.
        m_listAuthorizedKeys = new HashMap<String, Boolean>();
        for (int i = 0; i < listRequestedMiniRulesKeys.size(); i++) {
            DataList key = listRequestedMiniRulesKeys.getAsDataListAt(i);
            String keyCode = key.getStringAt(0);
            String categoryCode = key.getStringAt(1);
            String strDefaultIndex = key.getStringAt(3);
            Boolean bDefaultIndex;
            // Only "Y" in any case gives TRUE; null or any other value gives FALSE, which still
            // leaves the key authorized.
            if ("Y".equalsIgnoreCase(strDefaultIndex)) {
                bDefaultIndex = Boolean.TRUE;
            } else {
                bDefaultIndex = Boolean.FALSE;
            }
            m_listAuthorizedKeys.put(keyCode + KEY_SEP + categoryCode, bDefaultIndex);
        }
    }

    /**
    * Filter in mini rules categories only
    * categories that are defined in OCG database as authorized for advanced display.
    *
    * @param category AirStandardizedFareNote to analyze
    * @param fareNotesGroup FareNotesGroup containing the AirStandardizedFareNote. Category is deleted
    * from the fareNotesGroup if it is not authorized
    * @param catAdvDisplayAdaptor advanced display configuration of the category, may be null
    * @return true if the category is removed from the mini rules, false if authorized
    */
    public boolean filterMiniRulesCategory(final AirStandardizedFareNote category, final FareNotesGroup fareNotesGroup, final MnrAdvDisplayAdaptorCategory catAdvDisplayAdaptor) {
        String categoryCode = FareRulesCategoryBinding.getFareRuleCategory(category.getCategory());
        // The adaptor TYPE replaces the derived category code. hasEmptyAssumption and
        // filterMiniRulesKeys apply the same override, so all three must match.
        if (catAdvDisplayAdaptor != null && catAdvDisplayAdaptor.getTYPE() != null) {
            categoryCode = catAdvDisplayAdaptor.getTYPE();
        }

        // if this category is not specified in the categories file, so we do not display it
        if ((catAdvDisplayAdaptor != null && Boolean.FALSE.equals(catAdvDisplayAdaptor.getDisplay()))
        || !m_listAuthorizedCategories.contains(categoryCode) // Category is filtered out
        || hasEmptyAssumption(category, catAdvDisplayAdaptor)) {                          // or it is an assumption ASS including nothing meaningfull
            // Forget this category for tableau output
            Iterator it = fareNotesGroup.getFareComponentListIterator();
            while (it.hasNext()) {
                FareComponent fareComponent = (FareComponent) it.next();
                fareComponent.removeFareNote(category);
            }
            return true;
        }
        return false;
    }

    /**
    * Checks if is an assumption category with empty mini-rule keys
    * and that is not authorized to be displayed.
    *
    * @param category the category
    * @param catAdvDisplayAdaptor advanced display configuration of the category, may be null
    * @return true, if is assumption
    */
    private boolean hasEmptyAssumption(final AirStandardizedFareNote category, final MnrAdvDisplayAdaptorCategory catAdvDisplayAdaptor) {

        String categoryCode = FareRulesCategoryBinding.getFareRuleCategory(category.getCategory());
        if (catAdvDisplayAdaptor != null && catAdvDisplayAdaptor.getTYPE() != null) {
            categoryCode = catAdvDisplayAdaptor.getTYPE();
        }

        // The cast requires category content to be a CompositeFareNoteContent and throws
        // ClassCastException otherwise.
        CompositeFareNoteContent categoryContent = (CompositeFareNoteContent) category.getContent();
        // Only a category with no keys whose default value is the ASS assumption can be dropped
        // here; any other content always returns false.
        if (categoryContent.isContentsEmpty() && DefaultValueEnum.ASS == categoryContent.getDefaultValue()) {
            // The adaptor setting is checked first; the database default is consulted only when
            // the adaptor gives no FALSE.
            if (catAdvDisplayAdaptor != null && Boolean.FALSE.equals(catAdvDisplayAdaptor.getDisplayDefault())) {
                return true;
            }
            if (Boolean.FALSE.equals(mapDisplayDefaults.get(categoryCode))) {
                return true;
            }

            // Adaptor text, when set, replaces the database text. With neither, there is nothing
            // to show for an empty assumption, so the category is dropped.
            String assumptionText = MiniRulesDatabaseHandler.getMiniRulesCategoryAssumption(m_context, categoryCode, this.conversionContext);
            if (catAdvDisplayAdaptor != null && catAdvDisplayAdaptor.getASSUMPTION_TEXT() != null) {
                assumptionText = catAdvDisplayAdaptor.getASSUMPTION_TEXT();
            }
            if (assumptionText == null) {
                return true;
            }
        }
        return false;
    }

    /**
    * Filter mini rules keys to remove the not authorized key.
    *
    * @param category AirStandardizedFareNote category to analyze. Mini-rules key not allowed are removed in the category list.
    * @param categoryAdvancedDisplay advanced display configuration of the category, may be null
     */
    public void filterMiniRulesKeys(final AirStandardizedFareNote category, final MnrAdvDisplayAdaptorCategory categoryAdvancedDisplay) {
        // Kept rules are collected first and the content is rebuilt afterwards, so the contents
        // are not changed while being iterated.
        List<ComplexFareNoteContent> filteredRules = new ArrayList<ComplexFareNoteContent>();

        CompositeFareNoteContent categoryContent = (CompositeFareNoteContent) category.getContent();
        String categoryCode = FareRulesCategoryBinding.getFareRuleCategory(category.getCategory());
        if (categoryAdvancedDisplay != null && categoryAdvancedDisplay.getTYPE() != null) {
            categoryCode = categoryAdvancedDisplay.getTYPE();
        }

        Iterator it = categoryContent.getContentsIterator();
        while (it.hasNext()) {
            ComplexFareNoteContent miniRule = (ComplexFareNoteContent) it.next();
            String ruleKey = miniRule.getInformationType().getCode();
            String situationCode = Utils.getExtendedSituation(miniRule);

            MnrAdvDisplayAdaptorRule ruleAdaptor = null;
            MnrAdvDisplayAdaptorSituation situationAdaptor = null;
            if (categoryAdvancedDisplay != null) {
                // A rule adaptor may move the key to another situation. The situation adaptor is
                // then looked up under that new code.
                ruleAdaptor = (MnrAdvDisplayAdaptorRule) categoryAdvancedDisplay.getRUL().get(ruleKey);
                if (ruleAdaptor != null && ruleAdaptor.getSITUATION() != null) {
                    situationCode = ruleAdaptor.getSITUATION();
                }
                situationAdaptor = (MnrAdvDisplayAdaptorSituation) categoryAdvancedDisplay.getSIT().get(situationCode);
            }

            // A null situation skips the situation check. The default-value check runs last
            // because it needs a database lookup and short-circuiting avoids it for rejected keys.
            if ((situationCode==null || isSituationAuthorized(situationCode, situationAdaptor)) // check if situation is authorized, including adaptor
            && isKeyAuthorized(ruleKey, categoryCode, ruleAdaptor) // check if key is authorized, including adaptor
            && checkKeyDisplayAuthorizedIfDefaultValue(miniRule, categoryCode, ruleAdaptor)) { // check if key authorized in case value is default, including adaptor

                // then the mini rule is added to the list of authorized rules
                filteredRules.add(miniRule);
            }
        }

        // Clearing and re-adding keeps the kept rules in their original relative order.
        categoryContent.clearContents();
        for (ComplexFareNoteContent miniRule : filteredRules) {
            categoryContent.addContent(miniRule);
        }

    }

    /**
    * Checks if is key authorized if default value.
    *
    * @param miniRule ComplexFareNoteContent to be filtered
    * @param categoryCode the category code
    * @param ruleAdaptor advanced display configuration of the rule, may be null
    * @return true, if is key authorized if default value
    */
    protected boolean checkKeyDisplayAuthorizedIfDefaultValue(final ComplexFareNoteContent miniRule,
                                                                    final String categoryCode,
                                                                    final MnrAdvDisplayAdaptorRule ruleAdaptor) {
        // get key type and defaultValue, in order to check if the key value is default
        DataList keyDL = MiniRulesDatabaseHandler.getMiniRulesKeyDefinition(m_context, miniRule.getInformationType().getCode(), categoryCode);
        // Key definition columns: index 3 is the value type and index 4 the default value. A
        // non-null adaptor default replaces the database one.
        String type = keyDL.getStringAt(3);
        String defaultValue = keyDL.getStringAt(4);
        if (ruleAdaptor != null) {
            String defAdaptorValue = ruleAdaptor.getDefaultValue();
            if (defAdaptorValue != null) {
                defaultValue = defAdaptorValue;
            }
        }

        // check if the key value is default
        boolean isdefault = false;
        if ("Amount".equalsIgnoreCase(type)) {
            FareNoteMonetaryContent money = Utils.getRuleOriginalMonetaryContent(miniRule);
            BigDecimal value = money.getMonetaryInfo().getValue();
            // compareTo ignores scale, so a value of 10.00 matches a default of "10". A null or
            // non-numeric default makes the BigDecimal constructor throw.
            isdefault = (value.compareTo(new BigDecimal(defaultValue)) == 0);
        } else if ("Date".equalsIgnoreCase(type)) {
            FareNoteDateContent date = Utils.getRuleOriginalDateContent(miniRule);
            long value = date.getDateAndTime().getTimeInMillis();
            // A date counts as default only at epoch millisecond 0; the configured default value
            // is not used for dates.
            isdefault = (value == 0);
        } else if ("Flag".equalsIgnoreCase(type)) {
            FareNoteRestrictionContent flag = Utils.getRuleOriginalRestrictionContent(miniRule);
            String value = flag.getAction();
            isdefault = (value.equals(defaultValue));
        }
        // Keys of any other type are never default and are always kept. A default-valued key is
        // kept only if its default value is allowed to be displayed.
        boolean checkDefaultAuthorized = isdefault && !isDisplayKeyDefaultValueAuthorized(miniRule.getInformationType().getCode(), categoryCode, ruleAdaptor);
        return !checkDefaultAuthorized;
    }

    /**
     * Checks if a key in default value has to be displayed or not (Y or N).
     *
     * @param keyCode the key code
     * @param categoryCode the category code
     * @param ruleAdaptor advanced display configuration of the rule, may be null
     * @return true if key default value has to be displayed for this category
     */
    private boolean isDisplayKeyDefaultValueAuthorized(final String keyCode, final String categoryCode, final MnrAdvDisplayAdaptorRule ruleAdaptor) {
        // A non-null adaptor flag wins outright. Without one, a key missing from the database map
        // is not displayed at its default.
        if (ruleAdaptor != null && ruleAdaptor.getDisplayDefault() != null) {
            return Boolean.TRUE.equals(ruleAdaptor.getDisplayDefault());
        }
        Boolean value = m_listAuthorizedKeys.get(keyCode + KEY_SEP + categoryCode);
        if (value != null) {
            return value.booleanValue();
        } else {
            return false;
        }
    }

    /**
     * Checks if a situation is authorized for OCG display (after compression done).
     *
     * @param situationCode the situation code
     * @param situationAdaptor advanced display configuration of the situation, may be null
     * @return true if situation is authorized for display according to OCG authorized list
     */
    private boolean isSituationAuthorized(final String situationCode, final MnrAdvDisplayAdaptorSituation situationAdaptor) {
        // A missing or empty situation passes only when there is no situation adaptor; with an
        // adaptor it must also be in the database list.
        if ((situationCode == null || situationCode.length() == 0) && situationAdaptor == null) {
            return true;
        }
        return m_listAuthorizedSituations.contains(situationCode)
                && (situationAdaptor == null || !Boolean.FALSE.equals(situationAdaptor.getDisplay()));
    }

    /**
     * Checks if a key is authorized for OCG display.
     *
     * @param keyCode the key code
     * @param categoryCode the category code
     * @param ruleAdaptor advanced display configuration of the rule, may be null
     * @return true if key is authorized for display according to OCG authorized list
     */
    private boolean isKeyAuthorized(final String keyCode, final String categoryCode, final MnrAdvDisplayAdaptorRule ruleAdaptor) {
        // Any "key+category" entry authorizes the key whatever its Boolean is. That value only
        // matters for keys holding their default value.
        return m_listAuthorizedKeys.containsKey(keyCode + KEY_SEP + categoryCode)
        && (ruleAdaptor == null || !Boolean.FALSE.equals(ruleAdaptor.getDisplay()));
    }

}
