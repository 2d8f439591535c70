package com.dalrotia.ocg.standard.business.minirules.advdisplay;

import org.junit.Assert;
import org.junit.Test;

/**
 * Tests for the class {@link MiniRulesAdvDisplayFactBuilder}
 * 
 */
public class TestMiniRulesAdvDisplayFactBuilder {

  /**
   * Placeholder test: no fact building is exercised.
   */
  @Test
  public void testBuildFacts() {
    Assert.assertTrue(true);
  }
}
