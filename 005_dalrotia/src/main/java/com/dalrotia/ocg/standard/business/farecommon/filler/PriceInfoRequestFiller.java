package com.dalrotia.ocg.standard.business.farecommon.filler;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.access.Response;
import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.fare.request.Request;
import com.dalrotia.ocg.standard.business.fare.request.RequestFiller;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.access.TripListResponse;
import com.dalrotia.ocg.standard.business.farecommon.entity.Entity;
import com.dalrotia.ocg.standard.business.farecommon.entity.PriceInfo;
import com.dalrotia.ocg.standard.business.farecommon.entity.TripList;
import com.dalrotia.ocg.standard.business.farecommon.util.CurrencyFormatFactory;
import com.dalrotia.ocg.standard.business.farecommon.util.FareDatabaseHandler;

/**
 * Request filler setting the pricing information of a trip list.
 */
public class PriceInfoRequestFiller extends RequestFiller {
  /**
   * Singleton instance of the filler
   */
  private static final PriceInfoRequestFiller m_instance = new PriceInfoRequestFiller();

  /**
   * get an instanceOf a PriceInfoRequestFiller.
   * 
   * @see PriceInfoRequestFiller.
   */
  public static PriceInfoRequestFiller getInstanceOf() {
    return m_instance;
  }

  /**
   * Only the pricing source at index 0 of the response is read; any further sources are ignored.
   */
  protected String getPricingSource(TripListResponse response) {
    return response.getPricingSource(0);
  }

  /**
   * Private constructor for the singleton.
   */
  private PriceInfoRequestFiller() {
    // empty constructor
  }

  /**
   * {@inheritDoc}
   * 
   * @see com.dalrotia.ocg.standard.business.fare.request.RequestFiller#fillRequest(com.dalrotia.ocg.standard.business.fare.FareContext,
   *      com.dalrotia.ocg.standard.business.fare.request.Request,
   *      com.dalrotia.ocg.standard.business.farecommon.entity.Entity)
   */
  @Override
  public void fillRequest(FareContext context, Request request, Entity entity)
      throws FareBaseException {
    // empty implementation
    // there is no request to fill
  }

  /**
   * {@inheritDoc}
   * 
   * @see com.dalrotia.ocg.standard.business.fare.request.RequestFiller#updateFromResponse(com.dalrotia.ocg.standard.business.fare.FareContext,
   *      com.dalrotia.ocg.standard.access.Response,
   *      com.dalrotia.ocg.standard.business.farecommon.entity.Entity)
   */
  @Override
  public void updateFromResponse(FareContext context, Response response,
      Entity entity) throws FareBaseException {
    // The entity must be a TripList and the response a TripListResponse, otherwise these casts
    // throw ClassCastException.
    TripList entityTripList = (TripList) entity;
    TripListResponse tripListResponse = (TripListResponse) response;

    PriceInfo priceInfo = new PriceInfo();

    // Set pricing source
    String pricingSource = getPricingSource(tripListResponse);
    entityTripList.setPricingSource(pricingSource);

    // Set number of digits after decimal point
    String numberOfDigitsStr = computeCurrencyFormat(context.getSiteContext(),
                                                     tripListResponse.getNumberOfDigitsInAmounts());
    priceInfo.setFormat(numberOfDigitsStr);

    // Set Pricing info
    entityTripList.addPriceInfo(priceInfo);
    // The same format string goes into both the price info and the context currency format, so
    // both show the same number of decimals.
    context.setCurrencyFormat(CurrencyFormatFactory.getCurrencyFormatInstance(context.getSiteContext(),
                                                                              numberOfDigitsStr));
  }

  /**
   * Method to build the output format algorithmically
   * @param siteContext the site context
   * @param numberOfDigits
   * @return the format with the given number of decimals, or the site currency format
   *         when the number of digits is negative
   */
  private String computeCurrencyFormat(SiteContext siteContext, int numberOfDigits) {
    // Set number of digits after decimal point
    if ( 0 == numberOfDigits ) {
      // Zero digits gives the pattern "0", with no decimal point.
      return "0";  
    }
    else if ( numberOfDigits > 0 ) {
      // Builds "0." followed by one "0" per digit: 2 gives "0.00", 3 gives "0.000".
      StringBuffer numberOfDigitsBuffer = new StringBuffer("0.");
      for ( int i = 0; i < numberOfDigits; i++ ) {
        numberOfDigitsBuffer.append("0");
      }
      return numberOfDigitsBuffer.toString();
    } else {
      // A negative count falls back to the site parameter SITE_CURRENCY_FORMAT_JAVA instead of a
      // computed pattern.
      return FareDatabaseHandler.getStringParameter(siteContext, "SITE_CURRENCY_FORMAT_JAVA");
    }
  }
  
}
