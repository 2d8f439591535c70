package com.dalrotia.ocg.standard.business.minirules.process;

import com.dalrotia.ocg.objectmodel.middleware.service.fare.minirules.MiniRulesInput;
import com.dalrotia.ocg.standard.business.minirules.util.MiniRulesContext;
import com.dalrotia.ocg.standard.business.purchaseconditions.retriever.RulesRetriever;

/**
 * Rules retriever dedicated to mini rules, driven by a mini rules input.
 * 
 */
public interface MiniRulesRetriever extends RulesRetriever
{

	
	/**
	 * Sets the input that the next rules retrieval runs on.
	 */
	public void setMiniRulesInput(MiniRulesInput miniRulesInput);
	
	/** the context */
	public MiniRulesContext getContext();
}
