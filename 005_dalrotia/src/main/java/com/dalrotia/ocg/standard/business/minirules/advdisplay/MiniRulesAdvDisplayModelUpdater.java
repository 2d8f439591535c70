package com.dalrotia.ocg.standard.business.minirules.advdisplay;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.standard.business.farecommon.ruleengine.ModelUpdater;
import com.dalrotia.ocg.standard.business.minirules.util.MiniRulesContext;

import java.io.Serializable;
import java.util.Map;
import java.util.Set;

import org.apache.commons.jxpath.JXPathContext;

/**
 * The adaptor result update process. It updates the
 * MiniRulesAdvancedDisplayAdaptorRoot model through JXPath with the rule
 * engine execution results.
 */
public class MiniRulesAdvDisplayModelUpdater implements ModelUpdater {

    private SiteContext siteContext;
    private MiniRulesAdvancedDisplayAdaptorRoot root;
    private MiniRulesFactBuilderContext factBuilderContext;


	private MiniRulesContext miniRulesContext;
	
    /**
     * 
     * @param miniRulesContext
     * @param root
     * @param factBuilderContext
     */
    public MiniRulesAdvDisplayModelUpdater(MiniRulesContext miniRulesContext, MiniRulesAdvancedDisplayAdaptorRoot root, 
    		MiniRulesFactBuilderContext factBuilderContext) {
    	this.miniRulesContext = miniRulesContext;
        this.siteContext = this.miniRulesContext.getSiteContext();
        this.root = root;
        this.factBuilderContext = factBuilderContext;
    }

    /**
     * Does the actual update by using rule results.
     * 
     * @param entityRoot
     * 
     * @param outputFacts List of facts to update the model
     */
    @Override
    public void updateModelWithRulesExecutionResult(Entity entityRoot, Map<String, Serializable> outputFacts) {
        // A null fact map leaves the model unchanged.
        if (outputFacts != null) {
            JXPathContext xpathUpdater = JXPathContext.newContext(root);
            // The factory lets createPath build any missing adaptor nodes.
            xpathUpdater.setFactory(new JXPathMiniRulesFactory(factBuilderContext, miniRulesContext));
            Set<Map.Entry<String, Serializable>> pairs = outputFacts.entrySet();
            if (pairs != null) {
                for (Map.Entry<String, Serializable> pair : pairs) {
					String attributePath = pair.getKey();
					// The parent path is created first, because JXPath setValue fails on a path
					// that does not exist yet; for "/CAT/X/Y" that parent is "/CAT/X".
					xpathUpdater.createPath(getResultParentPath(attributePath));
                    xpathUpdater.setValue(attributePath, pair.getValue());
                }
            }
        }
    }
    
	/**
	 * Gets parent path of attributePath
	 * 
	 * @param attributePath
	 * @return parent part of attributePath
	 */
	private String getResultParentPath(String attributePath) {
		String result = attributePath;
		int lastSeparator = attributePath.lastIndexOf('/');
		// A path without a slash, or with only a leading one such as "/INPUT", is returned
		// unchanged.
		if (lastSeparator > 0) {
			result = attributePath.substring(0, lastSeparator);
		}
		return result;
	}
    
}
