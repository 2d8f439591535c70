package com.dalrotia.ocg.standard.business.minirules.advdisplay;

import com.dalrotia.ocg.objectmodel.common.faredetails.FareNotesGroup;
import com.dalrotia.ocg.objectmodel.common.farenotes.ComplexFareNoteContent;
import com.dalrotia.ocg.objectmodel.common.farenotes.CompositeFareNoteContent;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.minirules.MiniRulesInput;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.junit.Assert;
import org.junit.Test;

/**
 * Test the class JXPathMiniRulesFactory.
 * 
 * Only the dispatch from createObject to the creation method matching the node type is tested:
 * the creation methods themselves are replaced by stubs recording which one was called.
 * 
 */
public class TestJXPathMiniRulesFactory {

  /**
   * The name of the last creation method called on the factory
   */
  String result;

  /**
   * The tested JXPathMiniRulesFactory
   */
  JXPathMiniRulesFactory testFactory = new JXPathMiniRulesFactory(null, null) {
    /**
     * Records that a CATEGORY node creation was requested.
     */
    @Override
    boolean createCategory(final Map<String, Serializable> parent,
            final FareNotesGroup parentEntity, final String name, final int pos) {
      // The stubs only record a name and return true without reading their arguments, so the
      // factory can be built with null arguments.
      result = "CATEGORY";
      return true;
    }

    /**
     * Records that a SITUATION node creation was requested.
     */
    @Override
    boolean createSituation(final Map<String, Serializable> parent,
            final CompositeFareNoteContent parentEntity, final String name, final int pos) {
      result = "SITUATION";
      return true;
    }

    /**
     * Records that a RULE node creation was requested.
     */
    @Override
    boolean createRule(final Map<String, Serializable> parent,
            final CompositeFareNoteContent parentEntity, final String name, final int pos) {
      result = "RULE";
      return true;
    }

    /**
     * Records that a from flow node creation was requested.
     */
    @Override
    boolean createFromFlow(final MnrAdvDisplayAdaptorInput parent,
            final MiniRulesInput parentEntity, final String name, final int pos) {
      result = "FROM_FLOW";
      return true;
    }

    /**
     * Records that a MONETARY_AMOUNT node creation was requested.
     */
    @Override
    boolean createMonetaryAmount(final Map<String, Serializable> parent,
            final ComplexFareNoteContent parentEntity, final String name, final int pos) {
      result = "MONETARY_AMOUNTW";
      return true;
    }

    /**
     * Records that a DATE node creation was requested.
     */
    @Override
    boolean createDate(final Map<String, Serializable> parent,
            final ComplexFareNoteContent parentEntity, final String name, final int pos) {
      result = "DATE";
      return true;
    }

    /**
     * Records that a FLAG_OPTION node creation was requested.
     */
    @Override
    boolean createFlagOption(final Map<String, Serializable> parent,
            final ComplexFareNoteContent parentEntity, final String name, final int pos) {
      result = "FLAG_OPTION";
      return true;
    }

  };

  /**
   * A LIST_CATEGORY container leads to the creation of a category
   */
  @Test
  public void testCreateCategory() {
    Map<String, Serializable> categories = new HashMap<String, Serializable>();
    categories.put(".type", "LIST_CATEGORY");
    // Only the ".type" entry of the parent map selects the creation method. The name "AP" and
    // position 0 are just passed along.
    testFactory.createObject(null, null, categories, "AP", 0);
    // JUnit creates a new instance for each test, so result stays null unless this call reached a
    // stub.
    Assert.assertEquals("CATEGORY", result);
  }

  /**
   * A LIST_SITUATION container leads to the creation of a situation
   */
  @Test
  public void testCreateSituation() {
    Map<String, Serializable> container = new HashMap<String, Serializable>();
    container.put(".type", "LIST_SITUATION");
    testFactory.createObject(null, null, container, "BEFORE_DEPARTURE", 0);
    Assert.assertEquals("SITUATION", result);
  }

  /**
   * A LIST_RULE container leads to the creation of a rule
   */
  @Test
  public void testCreateRule() {
    Map<String, Serializable> container = new HashMap<String, Serializable>();
    container.put(".type", "LIST_RULE");
    CompositeFareNoteContent ruleContainer = new CompositeFareNoteContent();
    ((Map) container).put(".", ruleContainer);
    // The "." entry holds a CompositeFareNoteContent, the parent entity type that createRule
    // takes.
    testFactory.createObject(null, null, container, "ADA", 0);
    Assert.assertEquals("RULE", result);
  }

  /**
   * An input adaptor parent leads to the creation from flow
   */
  @Test
  public void testCreateFromFlow() {
    // Here the parent is an adaptor input rather than a map, so dispatch cannot rely on a ".type"
    // entry.
    testFactory.createObject(null, null, new MnrAdvDisplayAdaptorInput(new MiniRulesInput()),
            "FROM_FLOW", 0);
    Assert.assertEquals("FROM_FLOW", result);
  }

  /**
   * A MONETARY_AMOUNT container leads to the creation of a monetary amount
   */
  @Test
  public void testCreateMonetaryAmount() {
    Map<String, Serializable> container = new HashMap<String, Serializable>();
    container.put(".type", "MONETARY_AMOUNT");
    ComplexFareNoteContent ruleContainer = new ComplexFareNoteContent();
    ((Map) container).put(".", ruleContainer);
    // The "." entry holds a ComplexFareNoteContent, the parent entity type taken by the monetary
    // amount, date and flag option creators.
    testFactory.createObject(null, null, container, "ADA", 0);
    // The expected value is the exact string the createMonetaryAmount stub records, not the
    // ".type" value.
    Assert.assertEquals("MONETARY_AMOUNTW", result);
  }

  /**
   * A DATE container leads to the creation of a date
   */
  @Test
  public void testCreateDate() {
    Map<String, Serializable> container = new HashMap<String, Serializable>();
    container.put(".type", "DATE");
    ComplexFareNoteContent ruleContainer = new ComplexFareNoteContent();
    ((Map) container).put(".", ruleContainer);
    testFactory.createObject(null, null, container, "ADA", 0);
    Assert.assertEquals("DATE", result);
  }

  /**
   * A FLAG container leads to the creation of a flag option
   */
  @Test
  public void testCreateFlagOption() {
    Map<String, Serializable> container = new HashMap<String, Serializable>();
    // The ".type" value "FLAG" must reach createFlagOption, so type values and method names need
    // not match.
    container.put(".type", "FLAG");
    ComplexFareNoteContent ruleContainer = new ComplexFareNoteContent();
    ((Map) container).put(".", ruleContainer);
    testFactory.createObject(null, null, container, "ADA", 0);
    Assert.assertEquals("FLAG_OPTION", result);
  }

}
