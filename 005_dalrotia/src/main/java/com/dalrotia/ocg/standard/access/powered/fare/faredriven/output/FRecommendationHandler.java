/*
 * Adds handlers for warningMessage and miniRule children to the common recommendation parsing,
 * then always passes the tag to the inherited dispatch too.
 */
package com.dalrotia.ocg.standard.access.powered.fare.faredriven.output;

import com.dalrotia.ocg.standard.access.powered.fare.common.output.MiniRuleHandler;

class FRecommendationHandler extends CommonRecomendationHandler {
    @Override
	protected void dispatchInnerElements(String tag) {
		if("warningMessage".equals(tag)) {
			dispatchInnerNextElement(new WarningMessageHandler(), tag);
		}
		else if ("miniRule".equals(tag)) {
			dispatchInnerNextElement(new MiniRuleHandler(), tag);
		}
		super.dispatchInnerElements(tag);
	}
}
