/*
 * The one operation a contextualizer offers: turn a search input plus site context into
 * contextualization output.
 */
package com.dalrotia.ocg.standard.business.travelshopper.smartsearch.contextualizer;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;

/**
 * Contains the common signature to contextualizer service
 */
public interface ISmartSearchInputContextualizerService {
    public SmartSearchContextualizerOutput contextualize(SmartSearchContextualizerInput contextualizerInput,SiteContext siteContext);
}
