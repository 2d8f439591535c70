/*
 * Localizes a mini rule's restriction contents, turning each restriction's action code into the
 * formatted default value that the database holds for it. It extends the generic value localizer.
 * When the base class yields no rule text or no option code, it falls back to the rule's original
 * restriction: the action's formatted default value is used as text, and the raw action code is
 * used as the option code.
 */
package com.dalrotia.ocg.standard.business.minirules.util;

import com.dalrotia.ocg.objectmodel.common.farenotes.ComplexFareNoteContent;
import com.dalrotia.ocg.objectmodel.common.farenotes.FareNoteRestrictionContent;

import java.io.Serializable;
import java.util.Iterator;
import java.util.Map;

/**
 * Class to localize the restrictions of fare rules.
 *
 */
public class MiniRulesRestrictionLocalizer extends MiniRulesValueLocalizer<FareNoteRestrictionContent> {

	/* (non-Javadoc)
	 * @see com.dalrotia.ocg.standard.business.minirules.util.MiniRulesValueLocalizer#localizeRawValue(java.lang.Object, com.dalrotia.ocg.standard.business.minirules.util.MiniRulesContext)
	 */
	@Override
	protected Serializable localizeRawValue(FareNoteRestrictionContent value, MiniRulesContext miniRulesContext) {
		return MiniRulesDatabaseHandler.getFormattedRestrictionDefaultValue(miniRulesContext.getSiteContext(), value.getAction());
	}
	
	@Override
	public String localizeRuleText(ComplexFareNoteContent rule, String categoryKey,
			Map<String, Serializable> adaptedValues,
			MiniRulesContext miniRulesContext) {
		// The base lookup is tried first; only a null result triggers the action-based default, so
		// a rule with no configured text still gets its action's default formatting.
		String text = super.localizeRuleText(rule, categoryKey, adaptedValues, miniRulesContext);
		
		//Check if it was already formatted with the normal route if not give it a try with this setting.
		if ( text == null ) {
			FareNoteRestrictionContent value = Utils.getRuleOriginalRestrictionContent(rule);
			text = MiniRulesDatabaseHandler.getFormattedRestrictionDefaultValue(miniRulesContext.getSiteContext(), value.getAction());
		}
		
		return text;
	}
	
	@Override
	protected String getRuleOptionCode(ComplexFareNoteContent rule, Map<String, Serializable> adaptedValues, MiniRulesContext miniRulesContext) {
		
		// When the base class finds no option code, the original restriction's action code becomes
		// the option.
		String option = super.getRuleOptionCode(rule, adaptedValues, miniRulesContext);
		
		if ( option == null ) {
			FareNoteRestrictionContent value = Utils.getRuleOriginalRestrictionContent(rule);
			option = value.getAction();
		}
		
		return option;
	}
	
	

	/* (non-Javadoc)
	 * @see com.dalrotia.ocg.standard.business.minirules.util.MiniRulesValueLocalizer#getValuesIterator(com.dalrotia.ocg.objectmodel.common.farenotes.ComplexFareNoteContent)
	 */
	@Override
	protected Iterator<FareNoteRestrictionContent> getValuesIterator(ComplexFareNoteContent rule) {
		return rule.getRestrictionContentsIterator();
	}

}
