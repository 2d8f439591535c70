package com.dalrotia.ocg.standard.business.multiplefares.discount;

import com.dalrotia.ocg.standard.access.interfaces.fare.RetrieveResponse;
import com.dalrotia.ocg.standard.business.fare.command.discount.CheckSaturneFareDiscountApplication;
import com.dalrotia.ocg.standard.business.farecommon.entity.TripList;

/**
 * <p>Title: MultipleFaresCheckSaturneFDApplication</p>
 * <p>Description: Retrieve saturne fare discount lines on each booked segment</p>
 */

public class MultipleFaresCheckSaturneFDApplication extends CheckSaturneFareDiscountApplication {

  /**
   * The retrieve response and trip list are kept as given and read in check(); the trip list is
   * also read in the constructor, so it must be non-null there.
   */
  protected RetrieveResponse m_retrieveResponse = null;
  protected TripList m_tripList = null;

  public MultipleFaresCheckSaturneFDApplication(RetrieveResponse retrieveResponse, TripList tripList) {

    m_retrieveResponse = retrieveResponse;
    m_tripList = tripList;

    // take the Saturne company and discount number from the trip list
    setCompany(m_tripList.getSaturneCompany());
    setDiscountNumber(m_tripList.getSaturneNumber());
  }

  /**
   * retrieve saturne fare discount lines from booked segments
   */
  public void check() {

    // With no FD entries the trip list's Saturne status and trips are left untouched, and nothing
    // is read from the response.
    if (m_retrieveResponse.getNumberOfFDEntries() > 0) {

      // retrieve Saturne data
      retrieveSaturneFareDiscountLines(m_retrieveResponse, m_company, m_discountNumber);

      // Store the Saturne fare discount status
      m_tripList.setSaturneFare(checkSaturneFDStatus());

      // Update trips with Saturne data
      m_tripList.updateTripsWithSaturneData();
    }
  }
}
