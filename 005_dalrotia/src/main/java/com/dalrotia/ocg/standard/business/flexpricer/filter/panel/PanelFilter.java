package com.dalrotia.ocg.standard.business.flexpricer.filter.panel;

import com.dalrotia.ocg.standard.business.farecommon.entity.Panel;
import com.dalrotia.ocg.standard.business.flexpricer.context.FlexPricerContext;

/**
 * Decides whether a whole panel is removed, and gives the error id to report when a panel ends up
 * empty.
 */
public interface PanelFilter
{
	/**
	 * Filter a panel
	 * 
	 * @param panel
	 *         Panel to be checked for filtering
	 * @param ctx
	 *         Current flexpricer context
	 * @return false if panel mustn't be filtered
	 */
	public boolean filterPanelOut(Panel panel, FlexPricerContext ctx);

   /**
    * Retrieve the error to be thrown depending on the empty panel.
    * @param ctx
    *       Current flexpricer context
    * @param panel
    *          Panel to check for emptyness
    * @return error
    */
   public Integer getErrorWhenEmptyPanel(FlexPricerContext ctx, final Panel panel);
}
