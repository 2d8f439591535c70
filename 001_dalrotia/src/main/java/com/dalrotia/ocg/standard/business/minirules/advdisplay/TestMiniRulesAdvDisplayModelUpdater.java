package com.dalrotia.ocg.standard.business.minirules.advdisplay;

import com.dalrotia.ocg.framework.sitecontext.MockSiteContext;
import com.dalrotia.ocg.objectmodel.air.AirStandardizedFareNote;
import com.dalrotia.ocg.objectmodel.common.farenotes.CompositeFareNoteContent;
import com.dalrotia.ocg.standard.business.middleware.decode.DecodeCache;
import com.dalrotia.ocg.standard.business.minirules.util.MiniRulesContext;
import com.dalrotia.ocg.standard.business.minirules.util.MiniRulesGlobalListTests;
import com.dalrotia.ocg.standard.business.minirules.util.Utils;
import com.dalrotia.ocg.util.dictionary.DataList;

import java.io.Serializable;
import java.rmi.RemoteException;
import java.util.HashMap;
import java.util.Map;

import org.junit.Assert;
import org.junit.Test;

/**
 * Tests the class {@link MiniRulesAdvDisplayModelUpdater}.
 * 
 * 
 */
public class TestMiniRulesAdvDisplayModelUpdater {

  /**
   * Updates the given site context mock with data lists used in MiniRules processing.
   * 
   * @param mockSiteContext The mock site context to update.
   */
  private void updateSiteContext(final MockSiteContext mockSiteContext) {

    // Registers the data lists read during MiniRules processing under their stored procedure
    // names. The keys data is registered under both NO_SL_MINI_RULES_KEYS and
    // SITE_MINI_RULES_KEYS.
    DataList glCatDef;
    glCatDef =
            MockSiteContext
                    .createDoubleGlobalListFromStringArray(MiniRulesGlobalListTests.miniRulesCategoriesDefinitionData);
    mockSiteContext.putStoreProc("NO_SL_MINI_RULES_CATEGORIES", glCatDef);
    glCatDef =
            MockSiteContext
                    .createDoubleGlobalListFromStringArray(MiniRulesGlobalListTests.miniRulesKeysDefinitionData);
    mockSiteContext.putStoreProc("NO_SL_MINI_RULES_KEYS", glCatDef);
    glCatDef =
            MockSiteContext
                    .createDoubleGlobalListFromStringArray(MiniRulesGlobalListTests.miniRulesKeysDefinitionData);
    mockSiteContext.putStoreProc("SITE_MINI_RULES_KEYS", glCatDef);
  }

  /**
   * Tests on change of a category display default when the category does not exist: the
   * category is created with the new display default.
   * 
   * @throws RemoteException if the model update fails
   */
  @Test
  public void testUpdateModelWithRulesExecutionResult_CategoryDoesNotExist()
          throws RemoteException {
    // JXPath results map
    Map<String, Serializable> results = new HashMap<String, Serializable>();
    // The result key is a path: category "VR" under CAT, attribute displayDefault.
    results.put("/CAT/VR/@displayDefault", Boolean.TRUE);

    // Init MiniRulesContext
    MockSiteContext siteContext = new MockSiteContext();
    updateSiteContext(siteContext);
    MiniRulesContext miniRulesContext = new MiniRulesContext(siteContext, null, new DecodeCache());

    // Init of the MiniRulesAdvUpdater
    MiniRulesAdvancedDisplayAdaptorRoot root = new MiniRulesAdvancedDisplayAdaptorRoot(null);
    MiniRulesAdvDisplayModelUpdater modelUpdater =
            new MiniRulesAdvDisplayModelUpdater(miniRulesContext, root, null);
    // The root starts with no categories, so the update has to create "VR" before it can apply the
    // value.
    modelUpdater.updateModelWithRulesExecutionResult(null, results);
    Assert.assertFalse(Utils.isMapEmpty(root.getCAT()));
    MnrAdvDisplayAdaptorCategory cat = root.getCAT().get("VR");
    Assert.assertFalse(cat == null);
    Assert.assertFalse(cat.getDisplayDefault() == null);
    // The Boolean.TRUE from the results map ends up as the category's display default.
    Assert.assertTrue(cat.getDisplayDefault().booleanValue());
  }
  
  /**
   * Tests on change of a category type when the category does exist: both the type and the key
   * take the new value.
   * 
   * @throws RemoteException if the model update fails
   */
  @Test
  public void testUpdateModelWithRulesExecutionResult_CategoryExists()
          throws RemoteException {
    // JXPath results map
    Map<String, Serializable> results = new HashMap<String, Serializable>();
    results.put("/CAT/VC/@TYPE", "VCCV");

    // Init MiniRulesContext
    MockSiteContext siteContext = new MockSiteContext();
    updateSiteContext(siteContext);
    MiniRulesContext miniRulesContext = new MiniRulesContext(siteContext, null, new DecodeCache());

    // Init of the MiniRulesAdvUpdater
    MiniRulesAdvancedDisplayAdaptorRoot root = new MiniRulesAdvancedDisplayAdaptorRoot(null);
    // init Root model object
    // fareNote type: no use, used here as a MiniRulesContainer
    AirStandardizedFareNote category = new AirStandardizedFareNote();
    CompositeFareNoteContent content = new CompositeFareNoteContent();
    category.setContent(content);
    MnrAdvDisplayAdaptorCategory cat = new MnrAdvDisplayAdaptorCategory(category);
    // initial value
    cat.setTYPE("VC");
    // Before the update, the existing category is stored under map key "VC" with TYPE "VC".
    root.getCAT().put("VC", cat);
    
    // ready to test
    MiniRulesAdvDisplayModelUpdater modelUpdater =
            new MiniRulesAdvDisplayModelUpdater(miniRulesContext, root, null);
    modelUpdater.updateModelWithRulesExecutionResult(null, results);
    Assert.assertFalse(Utils.isMapEmpty(root.getCAT()));
    // The map key stays "VC" after the update, while both KEY and TYPE become "VCCV".
    MnrAdvDisplayAdaptorCategory resCat = root.getCAT().get("VC");
    Assert.assertFalse(resCat == null);
    Assert.assertFalse(resCat.getKEY() == null);
    Assert.assertEquals("VCCV", resCat.getKEY());
    Assert.assertEquals("VCCV", resCat.getTYPE());
  }
  
}
