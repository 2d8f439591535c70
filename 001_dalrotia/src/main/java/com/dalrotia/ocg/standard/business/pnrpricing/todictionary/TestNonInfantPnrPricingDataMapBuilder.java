/*
 * Checks that the non-infant pricing builder turns a NonInfant traveller into a DataMap whose
 * infant flag, primary-traveller flag and nested INFANT entry follow whether an infant is
 * attached. Both tests share one static builder and build a primary ADT traveller with id 0. Both
 * pass a null context, so the builder path they reach is expected to work without one. One test
 * attaches an infant and expects HAS_INFANT true with an INFANT entry; the other leaves it off and
 * expects HAS_INFANT false with no INFANT entry.
 */
package com.dalrotia.ocg.standard.business.pnrpricing.todictionary;

import com.dalrotia.ocg.standard.business.farecommon.entity.Infant;
import com.dalrotia.ocg.standard.business.farecommon.entity.NonInfant;
import com.dalrotia.ocg.standard.business.farecommon.entity.Traveller;
import com.dalrotia.ocg.standard.business.farecommon.todictionnary.DataMapBuilderInterface;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;
import com.dalrotia.ocg.util.dictionary.DataMap;

import org.junit.Test;

/**
 * JUnit tests for the NonInfantPnrPricing DataMapBuilder
 */
public class TestNonInfantPnrPricingDataMapBuilder extends ExtendedTestCase
{
  /*-********************************************************************
   *                               DATA                                *
   *********************************************************************/
  static DataMapBuilderInterface<Traveller> m_builder = NonInfantPnrPricingDataMapBuilder.getInstanceOf();

  /*-********************************************************************
   *                             METHODS                               *
   *********************************************************************/
  /**
   * Test build() with an infant
   */
  @Test
  public void testBuildWithInfant()
  {
    NonInfant nonInfant = new NonInfant();
    nonInfant.setFirstName("Etv");
    nonInfant.setLastName("Testuser");
    nonInfant.setType("ADT");
    // The infant gets its adult through the constructor, and setInfant below attaches it to the
    // adult as well, so the link is set in both directions.
    Infant infant = new Infant(nonInfant);
    infant.setFirstName("Etva");
    infant.setLastName("Testuser");
    nonInfant.setInfant(infant);
    nonInfant.setIsPrimary(true);
    nonInfant.setTravellerId(0);

    // No context is given, so the test expects build to succeed with a null context.
    DataMap nonInfantDM = m_builder.build(nonInfant, null);

    assertNotNull(nonInfantDM);

    // Calling booleanValue on a missing flag would throw a NullPointerException, so the test also
    // fails if HAS_INFANT is absent rather than false.
    assertTrue(nonInfantDM.getBoolean("HAS_INFANT").booleanValue());
    assertTrue(nonInfantDM.getBoolean("IS_PRIMARY_TRAVELLER").booleanValue());
    assertNotNull(nonInfantDM.get("INFANT"));
    // Here we do not test all infant attributes
  }

  /**
   * Test build() without an infant
   */
  @Test
  public void testBuildWithoutInfant()
  {
    NonInfant nonInfant = new NonInfant();
    nonInfant.setFirstName("Etv");
    nonInfant.setLastName("Testuser");
    nonInfant.setType("ADT");
    nonInfant.setIsPrimary(true);
    nonInfant.setTravellerId(0);

    DataMap nonInfantDM = m_builder.build(nonInfant, null);

    assertNotNull(nonInfantDM);

    assertFalse(nonInfantDM.getBoolean("HAS_INFANT").booleanValue());
    assertTrue(nonInfantDM.getBoolean("IS_PRIMARY_TRAVELLER").booleanValue());
    // Without an infant, the INFANT entry must be absent or null, not an empty map.
    assertNull(nonInfantDM.get("INFANT"));
  }
}
