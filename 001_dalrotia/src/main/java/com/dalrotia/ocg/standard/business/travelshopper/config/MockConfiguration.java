/*
 * A Configuration for tests that answers every query with a fixed, inert value: null for objects,
 * tables and collections, zero for numbers, false for flags, and an empty body for the path
 * filter. Only multi-airport lookup can be changed, through its setter, and the command sending
 * strategy is the only query that returns a real value. Code under test that uses a returned table
 * or collection without a null check gets a NullPointerException.
 */
package com.dalrotia.ocg.standard.business.travelshopper.config;

import com.dalrotia.ocg.objectmodel.common.journey.RequestedTimeRange;
import com.dalrotia.ocg.objectmodel.common.journey.TimeSegment;
import com.dalrotia.ocg.objectmodel.middleware.TargetSystem;
import com.dalrotia.ocg.objectmodel.middleware.request.DistanceUnitEnum;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.ProductPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.ProductTypeEnum;
import com.dalrotia.ocg.standard.business.travelshopper.provider.connector.process.command.CommandSendingStrategy;

import java.util.Collection;
import java.util.Set;

public class MockConfiguration implements Configuration {
  /**
   * Starts false, so a test must call the setter before handing the mock over if it needs the
   * lookup enabled.
   */
  private boolean m_multiAirportLookupAllowed = false;

  @Override
  public boolean isMultiAirportLookupAllowed() {
    return m_multiAirportLookupAllowed;
  }

  public void setMultiAirportLookupAllowed(boolean multiAirportLookupAllowed) {
    m_multiAirportLookupAllowed = multiAirportLookupAllowed;
  }

  @Override
  public Boolean doChronologicalDatesCheck() {
    // Returns the Boolean null, which is neither true nor false, and a caller that unboxes it to a
    // boolean gets a NullPointerException.
    return null;
  }

  @Override
  public Collection decodeAirLocation(String locationCode) throws ConfigurationException {
    // Gives null rather than an empty collection for every location code, and never throws the
    // declared ConfigurationException.
    return null;
  }

  @Override
  public int getCacheValidityPeriod() {
    // A validity period of zero is returned whatever the caller expects from the cache.
    return 0;
  }

  @Override
  public DecodingTable getCreditCardTypeDecodingTable() throws ConfigurationException {
    return null;
  }

  @Override
  public DecodingTable getCurrencyDecodingTable() throws ConfigurationException {
    return null;
  }

  @Override
  public DistanceUnitEnum getDefaultDistanceUnit() {
    return null;
  }

  @Override
  public String getLanguageId() throws ConfigurationException {
    return null;
  }

  @Override
  public String getMultiAirportCity(String locationCode) throws ConfigurationException {
    return null;
  }

  @Override
  public String getPreferredLocationQualifier() {
    return null;
  }

  @Override
  public Collection getProductTargetSystems(ProductTypeEnum productType)
      throws ConfigurationException {
    return null;
  }

  @Override
  public String getStringAllAirports() throws ConfigurationException {
    return null;
  }

  @Override
  public RequestedTimeRange getTimeSegmentRange(TimeSegment segment) {
    return null;
  }

  @Override
  public DecodingTable getTravellerTypeDecodingTable() throws ConfigurationException {
    return null;
  }

  @Override
  public float getWebfaresMinSavings() {
    // No minimum saving is reported.
    return 0;
  }

  @Override
  public boolean isFareDrivenAllowed() throws ConfigurationException {
    return false;
  }

  @Override
  public boolean isParallelProcessingAllowed() {
    return false;
  }

  @Override
  public boolean isProductAllowed(ProductTypeEnum product) throws ConfigurationException {
    // Every product type is refused, and so is every target system below.
    return false;
  }

  @Override
  public boolean isTargetSystemAllowed(TargetSystem targetSystem) throws ConfigurationException {
    return false;
  }

  @Override
  public boolean isWebfaresLowestGDSPriceFilter() {
    return false;
  }

  @Override
  public boolean isWebfaresPriceFilter() {
    return false;
  }

  @Override
  public void filterTargetSystemPaths(Collection paths, ProductPreference prodPref)
      throws ConfigurationException {
  }

  @Override
  public Set getExcludedTLACarriers() {
    return null;
  }

  /* (non-Javadoc)
   * @see com.dalrotia.ocg.standard.business.travelshopper.config.Configuration#isErrorAggregationActivated()
   */
  @Override
  public boolean isErrorAggregationActivated() {
    return false;
  }

  /* (non-Javadoc)
   * @see com.dalrotia.ocg.standard.business.travelshopper.config.Configuration#isWarningFromBusinessToBeDisplayed()
   */
  @Override
  public boolean isWarningFromBusinessToBeDisplayed() {
    return false;
  }

  /* (non-Javadoc)
   * @see com.dalrotia.ocg.standard.business.travelshopper.config.Configuration#isFlyByRailEnabled()
   */
  @Override
  public boolean isFlyByRailEnabled() {
    return false;
  }

  /* (non-Javadoc)
   * @see com.dalrotia.ocg.standard.business.travelshopper.config.Configuration#getCommandSendingStrategy()
   */
  @Override
  public CommandSendingStrategy getCommandSendingStrategy() {
    // The one query that returns a concrete, non-null value instead of an inert default.
    return CommandSendingStrategy.SYNCHRONOUS_THEN_ASYNCHRONOUS;
  }

  @Override
  public boolean isPriceByInput() {
    return false;
  }

  @Override
  public boolean forwardAvailPTCDiscounts() {
    return false;
  }

  @Override
  public boolean isBillingLoggingEnabled() {
    // Like the other flags, billing logging is reported as off.
    return false;
  }

}
