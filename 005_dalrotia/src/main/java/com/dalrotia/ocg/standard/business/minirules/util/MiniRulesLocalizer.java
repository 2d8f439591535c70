/*
 * Turns the coded fare-rule categories and mini rules of an AirStandardizedFareNote into display
 * text. localizeCategory sets the category's name and heading text. It then calls
 * prepareMiniRulesLocalization to build one DataMap of localized values keyed by rule code, with
 * the fare component origin added under LOC, and calls localizeMiniRule for each rule with that
 * shared map. For each rule, a MiniRulesKeyLocalizerInterface registered in the context is tried
 * first and LegacyLocalizer is the fallback; advanced display adaptors, when given, override the
 * category type, the situation and the rule descriptions. Rule localization needs the
 * MiniRulesContext constructor, because both rule passes read the localizer registry through
 * miniRulesContext.
 */
package com.dalrotia.ocg.standard.business.minirules.util;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.objectmodel.air.AirStandardizedFareNote;
import com.dalrotia.ocg.objectmodel.common.farenotes.ComplexFareNoteContent;
import com.dalrotia.ocg.objectmodel.common.farenotes.CompositeFareNoteContent;
import com.dalrotia.ocg.objectmodel.common.farenotes.FareNoteOriginDestinationAdditionalInfo;
import com.dalrotia.ocg.objectmodel.common.farenotes.FareNoteRestrictionContent;
import com.dalrotia.ocg.objectmodel.common.farenotes.SimpleFareNoteText;
import com.dalrotia.ocg.standard.business.farerules.FareRulesCategoryBinding;
import com.dalrotia.ocg.standard.business.minirules.advdisplay.MnrAdvDisplayAdaptorCategory;
import com.dalrotia.ocg.standard.business.minirules.advdisplay.MnrAdvDisplayAdaptorRule;
import com.dalrotia.ocg.standard.business.minirules.advdisplay.MnrAdvDisplayAdaptorSituation;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.stringformatter.StringHelper;

import java.io.Serializable;
import java.rmi.RemoteException;
import java.util.Iterator;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

/**
 * Class responsible for translations of common
 * internal Amadeus database keys into a human readable form
 * ready for output to the UI/Shopping system.
 */
public class MiniRulesLocalizer {
	
	private static final Logger s_logger = LoggerFactory.getLogger(MiniRulesLocalizer.class);
    
    /**
     * Key under which prepareMiniRulesLocalization stores the fare component origin name; a rule's
     * format can read it only when that rule's own prepared value is not itself a DataMap (see
     * localizeMiniRule).
     */
    private static final String     FARE_COMPONENT_FROM_LOC = "LOC";

    private SiteContext m_context;
    
    private MiniRulesContext miniRulesContext;
    
    private ResponseConversionContext outputConversionContext;
    
    /**
     * Leaves miniRulesContext and outputConversionContext null, so only lookups that need just the
     * site context can work; localizeMiniRule and prepareMiniRulesLocalization both dereference
     * miniRulesContext.
     */
    public MiniRulesLocalizer(SiteContext context) {
        m_context = context;
    }
    
    public MiniRulesLocalizer(MiniRulesContext miniRulesContext) {
    	this.miniRulesContext = miniRulesContext;
    	// A null context leaves all three fields null instead of failing here.
    	if ( this.miniRulesContext != null ) {
    		this.m_context = this.miniRulesContext.getSiteContext();
    		this.outputConversionContext = this.miniRulesContext.getResponseConversionContext();
    	}
    }    

    public void localizeCategory(AirStandardizedFareNote category, MnrAdvDisplayAdaptorCategory catAdvDisplayAdaptor)
    			throws RemoteException {
    	
        // The default type comes from the category-number binding; an adaptor TYPE, when non-null,
        // replaces it and is then used for every database and localizer lookup below.
        String categoryType = FareRulesCategoryBinding.getFareRuleCategory(category.getCategory());
        if ( ( catAdvDisplayAdaptor != null ) &&
             ( catAdvDisplayAdaptor.getTYPE() != null )) {
        	categoryType = catAdvDisplayAdaptor.getTYPE();
        }
        
        // The description found for the chosen type becomes both the category description and its
        // name.
        String categoryDescription = MiniRulesDatabaseHandler.getMiniRulesCategoryText(
        												this.m_context, 
        												categoryType, 
        												this.outputConversionContext);
        
        category.setCategoryDescription(categoryDescription);
        category.setName(categoryDescription);
        
        
        // The content must be a composite holding ComplexFareNoteContent rules; any other content
        // type fails here with a ClassCastException.
        CompositeFareNoteContent categoryContent = (CompositeFareNoteContent) category.getContent();
        

        SimpleFareNoteText categoryText = new SimpleFareNoteText();
        
        // With at least one rule, the heading repeats the description; a category with zero rules
        // instead shows the category's assumption text from the database.
        if ( categoryContent. getContentsSize() > 0 ) {
        	categoryText.setFreeText(categoryDescription);
        }
        else {
        	categoryText.setFreeText(MiniRulesDatabaseHandler.getMiniRulesCategoryAssumption(
        			this.m_context, categoryType, this.outputConversionContext
        	));
        }
        
        categoryContent.setText(categoryText);
        
        // Values for all rules are computed before any rule text is formatted, because each rule's
        // format is filled from this shared map.
        DataMap valuesDM = prepareMiniRulesLocalization(category, categoryType, catAdvDisplayAdaptor);
        
        Map<String, Serializable> rules          = null;

        if (catAdvDisplayAdaptor != null)
        	rules = catAdvDisplayAdaptor.getRUL();
        
        // Adaptor lookups are keyed by rule code; a code absent from RUL gives a null adaptor,
        // which localizeMiniRule treats as no override.
        for (Iterator iter = ((CompositeFareNoteContent) category.getContent()).getContentsIterator(); iter.hasNext();) {
            ComplexFareNoteContent rule         = (ComplexFareNoteContent) iter.next();
            MnrAdvDisplayAdaptorRule ruleAdaptor = null;
            
            if (    rules != null )
            	ruleAdaptor = (MnrAdvDisplayAdaptorRule) rules.get(rule.getInformationType().getCode());
            
            this.localizeMiniRule(
        											rule, 
        											categoryType, 
        											valuesDM, 
        											ruleAdaptor, 
        											catAdvDisplayAdaptor
            );
        }
    }
      
    public void localizeMiniRule(
    											ComplexFareNoteContent miniRule, 
    											String categoryCode,
    											DataMap valuesDM,
    											MnrAdvDisplayAdaptorRule ruleAdaptor,
    											MnrAdvDisplayAdaptorCategory categoryAdaptor
        )
    {
        
    	// Situation text is set only once: a rule that already carries a localized situation keeps
    	// it, even when an adaptor supplies a different situation.
    	String situationCode	= Utils.getExtendedSituation(miniRule);
        String code		    	= miniRule.getInformationType().getCode();
        
        if (  ( situationCode != null ) &&
              ( miniRule.getLocalizedSituation() == null ) ) {

        	//The situation defined by the advanced display rule takes precedence.
        	if (    ( ruleAdaptor != null ) &&
        			( ruleAdaptor.getSITUATION() != null ) ) {
        		//Override the situation of the mini rule with the one in the rule adaptor.
        		situationCode = ruleAdaptor.getSITUATION();
        	}
        	String miniRulesSituationText = getSituationText(categoryCode, situationCode, categoryAdaptor);

        	miniRule.setLocalizedSituation(miniRulesSituationText);
        }
                
        // Skip rules that already carry a formatted text.
        if ( ( miniRule.getText() == null )  ||
        		( ( (SimpleFareNoteText)miniRule.getText() ).getFreeText() == null ) ) {
        	
        	// Looks up the registered localizer for this category and rule code through the
        	// response conversion context; when none exists or it returns null, LegacyLocalizer
        	// supplies the format.
        	MiniRulesKeyLocalizerInterface localizer = Utils.getRuleFeatureFromContext(
        	this.miniRulesContext.getResponseConversionContext().getRuleCodesToLocalizers(),categoryCode,code);
        	
        	String miniRuleFormat = (localizer == null) ? null :
        		localizer.localizeRuleText(miniRule,categoryCode,
        				(ruleAdaptor == null) ? null : ruleAdaptor.describeWithPrefix(null),this.miniRulesContext);
        	

        	
        	// A localizer that exists but returns null also falls back here, so either source can
        	// provide the format.
        	if ( miniRuleFormat == null) {
        		miniRuleFormat = LegacyLocalizer.localizeRuleText(
        				miniRule,
        				ruleAdaptor, 
        				categoryCode,
        				this.miniRulesContext
        		);
        	}

        	
	        String resultString  = null;

	        if (miniRuleFormat == null) {
	        	miniRuleFormat = 
	        		LegacyLocalizer.localizeRuleText(
	        				miniRule,
	        				ruleAdaptor, 
	        				categoryCode, 
	        				this.miniRulesContext
	        		);
	        }
			        
	        if (miniRuleFormat != null)
	        {
	            DataMap values = null;            
	            // The prepared value decides where placeholders are read from: a nested DataMap is
	            // used alone, any other non-null value lets the format read the whole category map
	            // (including LOC), and a missing value leaves values null.
	            Serializable value = (Serializable) valuesDM.get(code);
	            
	            if (value instanceof DataMap)
	            {
	                values = (DataMap) value;
	            }            
	            else if (value != null)
	            {
	                // Not a data map! 
	                values = valuesDM;
	            }
	            
	            // 1) Perform the replacement on placeholders with the values of the key.
	            resultString = StringHelper.simpleFormat(miniRuleFormat, values);      
	        }        
	        else
	        {
	            // Only mark the rule as undefined when it has no original restriction
	            // or when that restriction is flagged.
	            FareNoteRestrictionContent restrictionContent = Utils.getRuleOriginalRestrictionContent(miniRule);
	            
	            // A rule with no format is left untouched when its original restriction exists but
	            // is not flagged; otherwise it shows Undefined and a warning names the key and
	            // category.
	            if ((restrictionContent == null) || (Utils.isFlagTrue(restrictionContent))) 
	            {     	               
		            // 2) Mark with something in case the rules are not in DB
		            resultString = "Undefined";
		            
		            // The message is built only when warnings are enabled, so no string work is
		            // done otherwise.
		            if ( s_logger.isWarnEnabled() ) {
		                StringBuilder messageSB = new StringBuilder();
		                messageSB.append("Key+Category ").append(code).append("+");
		                messageSB.append(categoryCode).append(" not found in global list ");
		                messageSB.append("SL_MINI_RULES_KEYS");
		                messageSB.append(". Need to update the database tables.");
		                
		                s_logger.warn(messageSB.toString());	
		            }
	            } 
	        }
	        
	        //Finally, now store the text in the mini rule
	        if (resultString != null) {
	            // A new text object replaces any existing one; when resultString is null, the rule
	            // keeps whatever text it had.
	            SimpleFareNoteText miniRuleText = new SimpleFareNoteText();
	            miniRuleText.setFreeText(resultString);
	            miniRule.setText(miniRuleText); 
	        }            
        }
    }


    
    /**
     * Builds the per-rule value map for one category: for each rule, the registered localizer's
     * localizeValues is tried first, then LegacyLocalizer.localizeRule with the site context. Only
     * non-null values are stored, so a key is present only for rules that were converted; a
     * repeated rule code overwrites the earlier value through put.
     */
    private DataMap prepareMiniRulesLocalization(
    											AirStandardizedFareNote category, 
    											String categoryType,     											
    											MnrAdvDisplayAdaptorCategory catAdvDisplayAdaptor
    )
    		throws RemoteException 
    {
        DataMap resultDM = new DataMap();

        Map<String, Serializable> ruleAdaptorMap = null; 
        
        if (catAdvDisplayAdaptor != null)
        	ruleAdaptorMap = catAdvDisplayAdaptor.getRUL();
        
        for (Iterator iter = ((CompositeFareNoteContent) category.getContent()).getContentsIterator(); iter.hasNext();) {
            ComplexFareNoteContent rule         = (ComplexFareNoteContent) iter.next();
            String ruleKey = rule.getInformationType().getCode();
            MnrAdvDisplayAdaptorRule ruleAdaptor = null;
                       
            if (    ruleAdaptorMap != null )
            	ruleAdaptor = (MnrAdvDisplayAdaptorRule) ruleAdaptorMap.get(ruleKey);
            
            // Uses the same registry lookup as localizeMiniRule, so the localizer that supplies a
            // rule's values is also the one asked for its text.
            MiniRulesKeyLocalizerInterface localizer = Utils.getRuleFeatureFromContext(
            		this.miniRulesContext.getResponseConversionContext().getRuleCodesToLocalizers(),
            		categoryType,
            		ruleKey
            );
            
            Serializable value = (localizer == null) ? 
            							null :
            							localizer.localizeValues(rule,
            									(ruleAdaptor == null) ? null : ruleAdaptor.describeWithPrefix(null),
            									this.miniRulesContext);
            
            if (value == null) { //Going to the legacy localizer trying to evaluate.
	            value = LegacyLocalizer.localizeRule(
		            		rule, 
		            		ruleAdaptor, 
		            		categoryType, 
		            		ruleKey, 
		            		this.m_context
	            );
            }

            if (value != null)
            {
                // Here we have what we put to 'liven' up the writer of the rule
                // whichever it is (tax amount, penalty amount, ...)
                resultDM.put(ruleKey, value);
            }
        }
	      
        // Origin location of the fare component
        if (category.getContent().getAdditionalInfo() instanceof FareNoteOriginDestinationAdditionalInfo) {
            FareNoteOriginDestinationAdditionalInfo additionalInfo = (FareNoteOriginDestinationAdditionalInfo) category.getContent().getAdditionalInfo();
            
            if (additionalInfo.getFrom() != null) {
                // The origin name prefers the location name and falls back to the city name; when
                // neither is available, LOC is not added.
                String miniRuleLoc = null;
                
                if (additionalInfo.getFrom().getLocation() != null) {
                    miniRuleLoc = additionalInfo.getFrom().getLocation().getName();
                }
                
                // If location is not there, fall back to the city name
                if ((miniRuleLoc == null) && (additionalInfo.getFrom().getCity() != null)) {
                    miniRuleLoc = additionalInfo.getFrom().getCity().getName();
                }
                
                if (miniRuleLoc != null) {
                    resultDM.add(FARE_COMPONENT_FROM_LOC, miniRuleLoc);
                }
            }
        }
        
        //At this point the resultDM contains its key ONLY if the rule had been converted.
        
        return (resultDM);
    }
    
    /**
     * Returns the adaptor's SIT text for the situation code when it is present and non-empty, and
     * otherwise the database text for that code; for example, an adaptor entry with empty TEXT
     * still falls through to the database.
     */
    private String getSituationText (
    											String categoryCode,
    											String situationCode,
    											MnrAdvDisplayAdaptorCategory categoryAdaptor)
    {

        String situationText = null;
        
        if ( categoryAdaptor != null ) {
        	//Look first in the ADV RULES.
        	Map<String, Serializable> situations = categoryAdaptor.getSIT();
        	if ( situations != null ) {
        		MnrAdvDisplayAdaptorSituation situation = (MnrAdvDisplayAdaptorSituation) situations.get(situationCode);
        		if ( situation != null ) {
        			situationText = situation.getTEXT();
        		}
        		
        	}
        }
        
        if (StringUtils.isEmpty(situationText)) {
            situationText = MiniRulesDatabaseHandler.getMiniRulesSituationText(
            												this.m_context, 
            												situationCode, 
            												this.outputConversionContext);
        }

        return (situationText);
    }
    
  }
