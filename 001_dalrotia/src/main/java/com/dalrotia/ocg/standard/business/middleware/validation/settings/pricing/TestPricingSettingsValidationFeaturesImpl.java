/*
 * Checks that PricingSettingsValidationFeaturesImpl reports pricing by fare family as allowed or
 * not according to the boolean returned by FareDatabaseHandler.getBooleanParameter for its site
 * context and the fare family parameter name; that static method is replaced through PowerMock,
 * which the runner and @PrepareForTest enable.
 */
package com.dalrotia.ocg.standard.business.middleware.validation.settings.pricing;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.farecommon.extern.util.FareDatabaseHandler;

import org.junit.Assert;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.Mockito;
import org.powermock.api.mockito.PowerMockito;
import org.powermock.core.classloader.annotations.PrepareForTest;
import org.powermock.modules.junit4.PowerMockRunner;

/**
 * Unit tests validating {@link PricingSettingsValidationFeaturesImpl}
 * 
 */
@RunWith(PowerMockRunner.class)
@PrepareForTest(FareDatabaseHandler.class)
public class TestPricingSettingsValidationFeaturesImpl {

  /**
   * Site parameter to activate fare family
   */
  private static final String FARE_FAMILY_PROCESSING_ACTIVATED = "SITE_ACTIVATE_FARE_FAMILY";

  /**
   * Test the correct case of fare family parameter access
   */
  @Test
  public void testIsPricingByFareFamilyAllowed_OK() {
    SiteContext siteContext = Mockito.mock(SiteContext.class);
    // The static mock must be in place before the stub below is recorded and before the features
    // object queries it.
    PowerMockito.mockStatic(FareDatabaseHandler.class);
    // Inside when(), the static call is captured as the stubbed invocation, so it matches only
    // this context and parameter name.
    Mockito.when(FareDatabaseHandler.getBooleanParameter(siteContext, FARE_FAMILY_PROCESSING_ACTIVATED))
            .thenReturn(true);

    PricingSettingsValidationFeaturesImpl features = new PricingSettingsValidationFeaturesImpl(
            siteContext);
    Assert.assertTrue(features.isPricingByFareFamilyAllowed());
  }

  /**
   * Test the incorrect case of fare family parameter access
   */
  @Test
  public void testIsPricingByFareFamilyAllowed_KO() {
    SiteContext siteContext = Mockito.mock(SiteContext.class);
    PowerMockito.mockStatic(FareDatabaseHandler.class);
    Mockito.when(FareDatabaseHandler.getBooleanParameter(siteContext, FARE_FAMILY_PROCESSING_ACTIVATED))
            .thenReturn(false);

    PricingSettingsValidationFeaturesImpl features = new PricingSettingsValidationFeaturesImpl(
            siteContext);
    // The false result is the stubbed value from FareDatabaseHandler, not a value read from the
    // site context mock.
    Assert.assertFalse(features.isPricingByFareFamilyAllowed());
  }

}
