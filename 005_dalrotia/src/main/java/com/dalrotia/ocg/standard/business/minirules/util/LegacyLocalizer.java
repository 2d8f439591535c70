package com.dalrotia.ocg.standard.business.minirules.util;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.objectmodel.common.farenotes.ComplexFareNoteContent;
import com.dalrotia.ocg.objectmodel.common.farenotes.FareNoteDateContent;
import com.dalrotia.ocg.objectmodel.common.farenotes.FareNoteMonetaryContent;
import com.dalrotia.ocg.objectmodel.common.farenotes.FareNoteRestrictionContent;
import com.dalrotia.ocg.objectmodel.common.farenotes.FareNoteValueContent;
import com.dalrotia.ocg.standard.business.farecommon.util.FareDatabaseHandler;
import com.dalrotia.ocg.standard.business.minirules.advdisplay.MnrAdvDisplayAdaptor;
import com.dalrotia.ocg.standard.business.minirules.advdisplay.MnrAdvDisplayAdaptorRestriction;
import com.dalrotia.ocg.standard.business.minirules.advdisplay.MnrAdvDisplayAdaptorRule;
import com.dalrotia.ocg.standard.business.minirules.advdisplay.MnrAdvDisplayAdaptorValue;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.io.Serializable;
import java.rmi.RemoteException;
import java.util.Iterator;

import org.apache.commons.lang.StringUtils;

/**
 * Localizes mini rule values and texts.
 */
public class LegacyLocalizer
{
    /**
     * Site parameter names for the date and time formats passed to the date localizer.
     * MiniRulesContext reads the same parameters into its settings.
     */
    private static final String LANG_FULL_DATE_FMT_JAVA = "LANG_FULL_DATE_FMT_JAVA"; //$NON-NLS-1$
    private static final String LANG_FULL_TIME_FMT_JAVA = "LANG_FULL_TIME_FMT_JAVA"; //$NON-NLS-1$

    private static final Logger s_logger = LoggerFactory.getLogger(LegacyLocalizer.class);

    /**
     * Returns the localized value for the given mini rule.
     * 
     * @param rule
     *        - mini rule to localize
     * @param ruleAdaptor
     *        - mini rule adaptor that contains date/amount information, null if no manual processing
     * @param categoryType
     *        - category type/code/value type for the key
     * @param ruleKey
     *        - mini rule key code
     * @param siteContext
     * @return localized mini rule value
     * @throws RemoteException
     *         - for database exception
     */
    public static Serializable localizeRule( ComplexFareNoteContent rule, MnrAdvDisplayAdaptorRule ruleAdaptor,
                                          String categoryType, String ruleKey, SiteContext siteContext )
                                                                                                    throws RemoteException
    {

        // Stays null when no key definition exists for this key and category type.
        Serializable value = null;

        // get key definitions for the given rule
        DataList keyDL = MiniRulesDatabaseHandler.getMiniRulesKeyDefinition( siteContext, ruleKey, categoryType );

        if (keyDL != null)
        {
            // get value type for the given rule
            String type = keyDL.getStringAt( Constants.KEY_DEFINITION_TYPE_INDEX );
            // Only the type column of the key definition is used. The type selects the content
            // list that is formatted.
            value = getKeyFormattedValue( rule, type, ruleAdaptor, siteContext );
        }

        return value;
    }

    /**
     * Returns formatted values for a given rule and type.
     * 
     * @param rule
     *        - mini rule
     * @param type
     *        - value type for a rule (date, money, flag)
     * @return formatted mini rule value.
     */
    public static Serializable getKeyFormattedValue( ComplexFareNoteContent rule, String type, MnrAdvDisplayAdaptor ruleAdaptor,
                                                  SiteContext siteContext ) throws RemoteException
    {
        Serializable value = null;

        // The comparisons are written constant first, so a null type matches nothing and the
        // result is null. Matching ignores case, so "amount" is treated like "Amount".
        if (Constants.TYPE_AMOUNT.equalsIgnoreCase( type ))
        {
            // More than one content gives a DataMap keyed by content key. Exactly one gives a
            // plain string. None leaves the value null.
            if (rule.getMonetaryContentsSize() > 1)
            {
                value = new DataMap();
                Iterator money = rule.getMonetaryContentsIterator();

                while (money.hasNext())
                {
                    FareNoteMonetaryContent amount = (FareNoteMonetaryContent) money.next();
                    ((DataMap) value).put( amount.getKey(), getFormattedMonetaryValue( amount ) );
                }
            }
            else if (rule.getMonetaryContentsSize() == 1)
            {
                value = getFormattedMonetaryValue( rule.getMonetaryContentAt( 0 ) );
            }
        }
        else if (Constants.TYPE_DATE.equalsIgnoreCase( type ))
        {
            if (rule.getDateAndTimeContentsSize() > 1)
            {
                value = new DataMap();
                Iterator dates = rule.getDateAndTimeContentsIterator();
                while (dates.hasNext())
                {
                    FareNoteDateContent date = (FareNoteDateContent) dates.next();
                    ((DataMap) value).put( date.getKey(), getFormattedDateValue( date, siteContext ) );
                }
            }
            else if (rule.getDateAndTimeContentsSize() == 1)
            {
                value = getFormattedDateValue( rule.getDateAndTimeContentAt( 0 ), siteContext );
            }
        }
        else if (Constants.TYPE_FLAG.equalsIgnoreCase( type ))
        {
            if (rule.getRestrictionContentsSize() > 1)
            {
                value = new DataMap();
                Iterator flags = rule.getRestrictionContentsIterator();
                while (flags.hasNext())
                {
                    FareNoteRestrictionContent flag = (FareNoteRestrictionContent) flags.next();
                    // Null flags are skipped. Unlike the single-flag branch below, raw action
                    // codes are stored here, not database texts.
                    if (flag != null)
                    {
                        ((DataMap) value).put( flag.getKey(), flag.getAction() );
                    }
                }
            }
            else if (rule.getRestrictionContentsSize() == 1)
            {
                // A single restriction is turned into its database default text for the action
                // code.
                value = MiniRulesDatabaseHandler.getFormattedRestrictionDefaultValue( siteContext, rule.getRestrictionContentAt( 0 ).getAction() );
            }
        }

        return value;
    }

    /**
     * Returns formatted monetary value for a given mini rule.
     * 
     * @param miniRule
     *        - mini rule with money information
     * @return returns formatted value.
     */
    private static String getFormattedMonetaryValue( FareNoteMonetaryContent miniRule )
    {
        return MiniRulesAmountLocalizer.localizeMonetaryValue( miniRule );
    }

    /**
     * Returns formatted date value for a given mini rule.
     * 
     * @param miniRule
     *        - mini rule with logical date information
     * @return returns formatted date value.
     * @throws RemoteException
     *         - remote exception
     */
    private static String getFormattedDateValue( FareNoteDateContent miniRule, SiteContext siteContext ) throws RemoteException
    {
        // All three site parameters are read again on every call. A null common-calendar flag
        // counts as false because of Boolean.TRUE.equals.
        return MiniRulesLocalizerDate.localizeDate( miniRule.getDateAndTime(), miniRule.getCalendarPrecision(),
                                                    FareDatabaseHandler.getStringParameter( siteContext, LANG_FULL_DATE_FMT_JAVA ),
                                                    FareDatabaseHandler.getStringParameter( siteContext, LANG_FULL_TIME_FMT_JAVA ),
                                                    siteContext.getLanguageId(),
                                                    Boolean.TRUE.equals( FareDatabaseHandler.getBooleanParameter( siteContext, "SITE_MNR_USE_COMMON_CAL" ) ) ); //$NON-NLS-1$
    }

    /**
     * Get text description of the rule
     * @param miniRule -  mini rule
     * @param categoryCode - category code
     * @param miniRulesContext - mini rules context to take site and response context from
     * @return rule text
     */
    static String localizeRuleText( ComplexFareNoteContent miniRule, MnrAdvDisplayAdaptorRule ruleAdaptor, String categoryCode,
                                    MiniRulesContext miniRulesContext )
    {

        // The information type code is the key used for the adaptor maps and the database text
        // lookup.
        String code = miniRule.getInformationType().getCode();

        MnrAdvDisplayAdaptorValue valueAdaptor = null;
        FareNoteValueContent ruleValue = null;

        // Without braces this whole else-if chain belongs to the null check. Only the first
        // non-empty map among DT, AM and FL is consulted, in that order. ruleValue is taken from
        // the matching content kind.
        if (ruleAdaptor != null)
            if (!Utils.isMapEmpty( ruleAdaptor.getDT() ))
            {
                valueAdaptor = (MnrAdvDisplayAdaptorValue) ruleAdaptor.getDT().get( code );
                ruleValue = Utils.getRuleOriginalDateContent( miniRule );
            }
            else if (!Utils.isMapEmpty( ruleAdaptor.getAM() ))
            {
                valueAdaptor = (MnrAdvDisplayAdaptorValue) ruleAdaptor.getAM().get( code );
                ruleValue = Utils.getRuleOriginalMonetaryContent( miniRule );
            }
            else if (!Utils.isMapEmpty( ruleAdaptor.getFL() ))
            {
                valueAdaptor = (MnrAdvDisplayAdaptorValue) ruleAdaptor.getFL().get( code );
                ruleValue = Utils.getRuleOriginalRestrictionContent( miniRule );
            }

        String dynamicString = null;

        boolean noTextRule = false;
        
        // Text from the adaptor wins. The database is queried only when it is null or empty.
        if (ruleAdaptor != null)
        {
            dynamicString = ruleAdaptor.getTEXT();
        }

        // No text from the adaptor: look it up in the database
        if (StringUtils.isEmpty( dynamicString ))
        {

            dynamicString = MiniRulesDatabaseHandler.getMiniRulesKeyText( miniRulesContext.getSiteContext(), code, categoryCode,
                                                                          valueAdaptor,
                                                                          miniRulesContext.getResponseConversionContext() );
            // replace with default message if the restriction adaptor was not loaded completely
            if (valueAdaptor != null && valueAdaptor instanceof MnrAdvDisplayAdaptorRestriction &&
                    Boolean.FALSE.equals( valueAdaptor.getLoadComplete() ))
            {
                dynamicString =  MiniRulesDatabaseHandler.getFormattedRestrictionDefaultValue( miniRulesContext.getSiteContext(), ((FareNoteRestrictionContent) ruleValue).getAction() );
            }

            // Last fallback: if the rule has restriction content, use the default text for its
            // action. Action "0" means no text, and the result then stays null.
            if (dynamicString == null)
            {
                // The assignment reuses ruleValue, which replaces any content picked from the
                // adaptor maps.
                if ((ruleValue = Utils.getRuleOriginalRestrictionContent( miniRule )) != null)
                    {
                        FareNoteRestrictionContent restrictionContent = (FareNoteRestrictionContent) ruleValue;
                        noTextRule = Constants.KEY_ACTION_NO_TEXT.equals( restrictionContent.getAction() );
                        if (!noTextRule)
                            dynamicString = MiniRulesDatabaseHandler.getFormattedRestrictionDefaultValue( miniRulesContext.getSiteContext(), restrictionContent.getAction() );
                    }
            }

            // The warning is logged only when text is missing for a rule that should have text.
            // Null is returned in both cases.
            if ((dynamicString == null) && !noTextRule)
            {
                s_logger.warn( "Key+Category " + code + "+"+ categoryCode + " not found in global list " +  //$NON-NLS-1$//$NON-NLS-2$
                "SL_MINI_RULES_KEYS. Need to update the database tables." ); //$NON-NLS-1$
            }
        }

        return dynamicString;
    }
}
