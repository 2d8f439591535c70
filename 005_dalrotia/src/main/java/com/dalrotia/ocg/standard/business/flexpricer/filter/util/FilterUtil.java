/*
 * Maps an empty panel's bound id to a flexpricer message id: a one-way panel (-1) gets the general
 * no-recommendation error, and an outbound (0) or inbound (1) panel gets its bound-specific error.
 */
package com.dalrotia.ocg.standard.business.flexpricer.filter.util;

import com.dalrotia.ocg.standard.business.farecommon.entity.Panel;
import com.dalrotia.ocg.standard.business.flexpricer.FlexPricerMessages;

public final class FilterUtil {

   /**
    * Returns null for any other bound id, for example 2.
    */
   public static Integer getErrorWhenEmptyPanelByBoundId(Panel panel) {
      final int boundId = panel.getBoundId();
      Integer errorId = null;

      boolean bNoReco = false;
      boolean bNoRecoOutbound = false;
      boolean bNoRecoInbound = false;
      // bound id: -1 one way, 0 outbound, 1 inbound
      switch (boundId)
      {
      case -1:
         bNoReco = true;
         break;
      case 0:
         bNoRecoOutbound = true;
         break;
      case 1:
         bNoRecoInbound = true;
         break;
      default:
         break;
      }
      if ((bNoRecoOutbound && bNoRecoInbound) || bNoReco) {
         errorId = FlexPricerMessages.NO_RECO_FOUND_API;
      }
      else {
         // The switch sets only one flag, so at most one of these assignments runs.
         if (bNoRecoOutbound) {
            errorId = FlexPricerMessages.NO_RECO_FOUND_OUTBOUND_API;
         }
         if (bNoRecoInbound) {
            errorId = FlexPricerMessages.NO_RECO_FOUND_INBOUND_API;
         }
      }

      return errorId;
   }
}
