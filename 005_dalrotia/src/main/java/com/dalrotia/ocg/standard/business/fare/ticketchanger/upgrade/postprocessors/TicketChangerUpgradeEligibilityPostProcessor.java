package com.dalrotia.ocg.standard.business.fare.ticketchanger.upgrade.postprocessors;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.air.segment.postprocessor.PostProcessor;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import org.apache.commons.lang.math.NumberUtils;

public class TicketChangerUpgradeEligibilityPostProcessor implements PostProcessor<DataMap> {
  private static final Logger s_logger = LoggerFactory.getLogger(TicketChangerUpgradeEligibilityPostProcessor.class);

  private DataMap m_request;

  private static final int UNKNOWN = -1;

  public TicketChangerUpgradeEligibilityPostProcessor(DataMap request) {
    m_request = request;
  }

  public void postProcess(DataMap response, SiteContext siteContext) {
    s_logger.info("void postProcess(DataMap response, SiteContext siteContext)");
    setEligibleToUpgrade(response);
  }

  /**
   * Returns true only when LIST_CABIN holds exactly one cabin whose LIST_RBD is present with at
   * most one element.
   */
  private boolean checkOneRBD(DataMap segment) {
    // Check that there is only one RBD, ie:
    // LIST_CABIN.size() <= 1 AND
    // LIST_RBD.size() <= 1

    DataList listCabin = segment.getAsDataList("LIST_CABIN");
    if ((listCabin == null) || (listCabin.isEmpty())) {
      return false;
    }

    if (segment.getAsDataList("LIST_CABIN").size() > 1) {
      return false;
    }

    if ((segment.getAsDataList("LIST_CABIN").getFirstDataMap().getAsDataList("LIST_RBD") != null)
        && (segment.getAsDataList("LIST_CABIN").getFirstDataMap().getAsDataList("LIST_RBD").size() <= 1)) {
      return true;
    }

    return false;
  }

  private boolean isWaitListAllowed() {
    // An absent ALLOW_WAITLIST flag counts as waitlist not allowed.
    return this.m_request.isThere("ALLOW_WAITLIST") ? m_request.getBool("ALLOW_WAITLIST") : false;
  }

  private void setEligibleToUpgrade(DataMap segment) {
    // The eligibility to upgrade is set to true if the segment has only one RBD
    // and if the number of seats on this RBD is greater or equal to the number
    // of travellers

    if (checkOneRBD(segment)) {
      // The traveller count may be UNKNOWN (-1), in which case any non-negative numeric status
      // counts as enough seats.
      setEligibilityToUpgrade(getNumberOfTravellers(this.m_request), segment);
    } else {
      segment.put("ELIGIBLE_TO_UPGRADE", Boolean.FALSE);
      segment.put("NON_ELIGIBLE_TO_UPGRADE_REASON", "Multiples RBDs");
    }
  }

  /**
   * Set the eligibility according to the number of Travellers.
   * 
   * @param nrPassengers
   * @param segment
   */
  private void setEligibilityToUpgrade(int nrPassengers, DataMap segment) {
    DataList listCabin = segment.getDataList("LIST_CABIN");
    if (listCabin == null)
      return;

    DataMap cabin = null;
    // Each cabin overwrites ELIGIBLE_TO_UPGRADE. A reason already put is not removed when the flag
    // is later set to TRUE.
    for (int iListCabin = 0; iListCabin < listCabin.getElementCount(); iListCabin++) {
      cabin = (DataMap) listCabin.get(iListCabin);

      DataList listRBD = cabin.getAsDataList("LIST_RBD");

      if ((listRBD == null) || (listRBD.isEmpty()))
        continue;

      // Single RBD
      DataMap RBD = (DataMap) listRBD.get(0);

      String status = RBD.getString("STATUS");

      // A numeric STATUS is the seat count. For example, "3" with 2 travellers is eligible, and
      // "1" with 2 travellers gives "Not enough seats".
      if (NumberUtils.isNumber(status)) {
        if (Integer.parseInt(status) >= nrPassengers) {
          segment.put("ELIGIBLE_TO_UPGRADE", Boolean.TRUE);
        } else {
          segment.put("ELIGIBLE_TO_UPGRADE", Boolean.FALSE);
          segment.put("NON_ELIGIBLE_TO_UPGRADE_REASON", "Not enough seats");
        }
      } else {
        // status is not a number, Waitlist cases
        if ("L".equals(status) && isWaitListAllowed()) {
          segment.put("ELIGIBLE_TO_UPGRADE", Boolean.TRUE);
        } else {
          segment.put("ELIGIBLE_TO_UPGRADE", Boolean.FALSE);
          segment.put("NON_ELIGIBLE_TO_UPGRADE_REASON", "WAIT LIST NOT AUTHORIZED");
        }
      }
    }
  }

  /**
   * Get the number of travellers from the <code>LIST_TRAVELLER</code> DataList.
   * If it is absent and the <code>USE_NUMBER_OF_TRAVELLERS</code> flag is set,
   * the <code>TRAVELLER_COUNT</code> is taken into account.
   * 
   * @param request
   * @return The number of Travellers
   */
  private static int getNumberOfTravellers(DataMap request) {

    DataList listTravellers = request.getAsDataList("LIST_TRAVELLER");

    // An empty LIST_TRAVELLER gives 0. UNKNOWN stays when LIST_TRAVELLER is absent and
    // USE_NUMBER_OF_TRAVELLERS is not set.
    int nbTravellers = UNKNOWN;

    if (null != listTravellers) {
      nbTravellers = listTravellers.getElementCount();
    } else {
      if (request.getBool("USE_NUMBER_OF_TRAVELLERS")) {
        nbTravellers = request.getInteger("TRAVELLER_COUNT");
      }
    }

    return nbTravellers;
  }
}
