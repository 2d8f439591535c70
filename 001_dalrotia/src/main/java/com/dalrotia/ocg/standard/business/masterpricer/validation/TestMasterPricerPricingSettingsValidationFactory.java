package com.dalrotia.ocg.standard.business.masterpricer.validation;

import com.dalrotia.ocg.standard.business.middleware.validation.settings.pricing.FareSelectionValidationFactory;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;

/**
 * Checks the services provided by the MasterPricerPricingSettingsValidationFactory.
 * 
 */
public class TestMasterPricerPricingSettingsValidationFactory extends ExtendedTestCase
{
  /**
   * Fresh factory per test, built with new in setUp and released in tearDown.
   */
  private MasterPricerPricingSettingsValidationFactory m_underTest;

  /**
   * Creates the test case.
   * 
   * @param name
   *          the name of the test case
   */
  public TestMasterPricerPricingSettingsValidationFactory(String name)
  {
    super(name);
  }

  @Override
  protected void setUp() throws Exception
  {
    super.setUp();
    m_underTest = new MasterPricerPricingSettingsValidationFactory();
  }

  /**
   * getMasterPricerInstance must hand back one shared object on every call. Constructing a
   * separate instance with new in setUp must not change which object it returns.
   */
  public void testGetDefaultInstance()
  {
    MasterPricerPricingSettingsValidationFactory instance1 = MasterPricerPricingSettingsValidationFactory
        .getMasterPricerInstance();
    MasterPricerPricingSettingsValidationFactory instance2 = MasterPricerPricingSettingsValidationFactory
        .getMasterPricerInstance();

    // --- Should always return the same instance
    assertTrue(instance1 == instance2);

    // --- We should also check that an instance instantiated by
    // another way will return the same instance.
    MasterPricerPricingSettingsValidationFactory m_underTest = this.m_underTest;
    MasterPricerPricingSettingsValidationFactory instance3 = MasterPricerPricingSettingsValidationFactory
        .getMasterPricerInstance();
    assertTrue(instance1 == instance3);
  }

  /**
   * Verifies that the service always provides the same validator factory.
   */
  public void testGetFareSelectionValidationFactory()
  {
    // Two calls on the same factory must return the identical object, compared by reference.
    FareSelectionValidationFactory fsvFactory = m_underTest.getFareSelectionValidationFactory();

    FareSelectionValidationFactory fsvFactory2 = m_underTest.getFareSelectionValidationFactory();
    assertTrue(fsvFactory == fsvFactory2);
  }

  @Override
  public void tearDown()
  {
    // Drops the instance so the next test starts from a new one.
    m_underTest = null;
  }
}
