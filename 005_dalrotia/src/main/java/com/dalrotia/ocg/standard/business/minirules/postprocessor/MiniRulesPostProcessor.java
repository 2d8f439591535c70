/*
 * Finishes a mini rules output in place: for every pricing proposal with a fare calculation, it
 * names each fare note category, drops filtered categories and keys, assigns each rule's
 * situation, and localizes and sorts keys and categories when the site parameters enable it. One
 * adaptor root is shared by the fact builder, the model updater, the filter, the localizer and the
 * comparators, so rule engine results reach all of them through the category adaptors. When
 * advanced processing is on, the engine runs once per fare notes group. Within a group the order
 * is fixed: clear old facts, build new ones, run rules, make a first pass over the categories,
 * then a second pass over those left; sorting categories per fare component comes last.
 */
package com.dalrotia.ocg.standard.business.minirules.postprocessor;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.air.AirFareNoteCategoryEnum;
import com.dalrotia.ocg.objectmodel.air.AirStandardizedFareNote;
import com.dalrotia.ocg.objectmodel.common.faredetails.FareCalculation;
import com.dalrotia.ocg.objectmodel.common.faredetails.FareNotesGroup;
import com.dalrotia.ocg.objectmodel.common.farenotes.AirFareNoteSituationEnum;
import com.dalrotia.ocg.objectmodel.common.farenotes.ComplexFareNoteContent;
import com.dalrotia.ocg.objectmodel.common.farenotes.CompositeFareNoteContent;
import com.dalrotia.ocg.objectmodel.common.pricing.PricingProposal;
import com.dalrotia.ocg.objectmodel.common.ticket.FareComponent;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.minirules.MiniRulesOutput;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.ruleengine.FactBuilder;
import com.dalrotia.ocg.standard.business.farecommon.ruleengine.ModelUpdater;
import com.dalrotia.ocg.standard.business.farecommon.ruleengine.RuleEngine;
import com.dalrotia.ocg.standard.business.farecommon.util.FareDatabaseHandler;
import com.dalrotia.ocg.standard.business.farerules.FareRulesCategoryBinding;
import com.dalrotia.ocg.standard.business.minirules.advdisplay.MiniRulesAdvDisplayFactBuilder;
import com.dalrotia.ocg.standard.business.minirules.advdisplay.MiniRulesAdvDisplayModelUpdater;
import com.dalrotia.ocg.standard.business.minirules.advdisplay.MiniRulesAdvancedDisplayAdaptorRoot;
import com.dalrotia.ocg.standard.business.minirules.advdisplay.MiniRulesFactBuilderContext;
import com.dalrotia.ocg.standard.business.minirules.advdisplay.MnrAdvDisplayAdaptorCategory;
import com.dalrotia.ocg.standard.business.minirules.advdisplay.MnrAdvDisplayAdaptorRule;
import com.dalrotia.ocg.standard.business.minirules.converter.MiniRulesSituationBinding;
import com.dalrotia.ocg.standard.business.minirules.util.MiniRulesCategoryComparator;
import com.dalrotia.ocg.standard.business.minirules.util.MiniRulesContext;
import com.dalrotia.ocg.standard.business.minirules.util.MiniRulesDatabaseHandler;
import com.dalrotia.ocg.standard.business.minirules.util.MiniRulesFilter;
import com.dalrotia.ocg.standard.business.minirules.util.MiniRulesKeyComparator;
import com.dalrotia.ocg.standard.business.minirules.util.MiniRulesLocalizer;
import com.dalrotia.ocg.standard.business.minirules.util.Utils;
import com.dalrotia.ocg.util.dictionary.DataList;

import java.io.Serializable;
import java.rmi.RemoteException;
import java.util.Iterator;
import java.util.Map;

/**
 * 
 * This class is the entry class to generate the final result for minirules
 * 
 */
public class MiniRulesPostProcessor {
  /** logger */
  private static Logger s_logger = LoggerFactory.getLogger(MiniRulesPostProcessor.class);

  /**
   * The GL_ names are protected so subclasses in the mini rules code can use them; none of them is
   * read in this class.
   */
  protected static final String GL_NO_SL_MINI_RULES_CATEGORIES = "NO_SL_MINI_RULES_CATEGORIES";

  protected static final String GL_NO_SL_MINI_RULES_KEYS = "NO_SL_MINI_RULES_KEYS";

  protected static final String GL_SITE_MINI_RULES_CATEGORIES = "SITE_MINI_RULES_CATEGORIES";

  protected static final String GL_SITE_MINI_RULES_SITUATIONS = "SITE_MINI_RULES_SITUATIONS";

  protected static final String GL_SITE_MINI_RULES_KEYS = "SITE_MINI_RULES_KEYS";

  protected static final String GL_SL_MINI_RULES_CATEGORIES = "SL_MINI_RULES_CATEGORIES";

  protected static final String GL_SL_MINI_RULES_SITUATIONS = "SL_MINI_RULES_SITUATIONS";

  protected static final String GL_SL_MINI_RULES_KEYS = "SL_MINI_RULES_KEYS";

  /**
   * This and SITE_MR_SORTING are site parameter names; postProcess reads both as booleans through
   * FareDatabaseHandler.
   */
  private static final String SITE_MR_LOCALIZATION = "SITE_MR_LOCALIZATION";

  private static final String SITE_MR_SORTING = "SITE_MR_SORTING";

  /**
   * Site context used for database lookups, parameters and the rule engine; it is left null when
   * the second constructor gets a null mini rules context.
   */
  private SiteContext m_context;

  private MiniRulesContext miniRulesContext;

  /**
   * Constructor using only the site context: the mini rules context is built from it, with no
   * verb handler.
   * 
   * @param ctx the site context
   * @throws RemoteException if the settings of the site cannot be read
   */
  public MiniRulesPostProcessor(SiteContext ctx) throws RemoteException {
    // Passing nulls for the other two arguments builds a context from the site alone, as the
    // constructor's comment describes.
    miniRulesContext = new MiniRulesContext(ctx, null, null);
    m_context = ctx;
  }

  /**
   * Public constructor.
   * 
   * @param context MiniRulesContext
   */
  public MiniRulesPostProcessor(MiniRulesContext context) {
    miniRulesContext = context;
    // A null context is accepted here, but postProcess reads its settings first and so needs a
    // non-null one.
    if (miniRulesContext != null) {
      m_context = miniRulesContext.getSiteContext();
    }
  }

  /**
   * Post processes the standardized output request
   * 
   * @param output The output
   * @throws RemoteException RemoteException
   * @throws FareBaseException FareBaseException
   */
  public void postProcess(MiniRulesOutput output) throws RemoteException, FareBaseException {
    // Read once per call; it decides whether output-level facts are built and whether the engine
    // runs for each group.
    boolean enableAdvancedProcessing =
        miniRulesContext.getSettingsContext().isAdvancedProcessingEnabled();
    /**
     * Step 1: initialize advanced display objects
     */
    MiniRulesAdvancedDisplayAdaptorRoot advDisplayAdaptors =
        new MiniRulesAdvancedDisplayAdaptorRoot(output);
    // Initialize FactBuilder
    FactBuilder factBuilder = new MiniRulesAdvDisplayFactBuilder(miniRulesContext, advDisplayAdaptors);
    // These two stay null when advanced processing is off; executeRules is only reached when it is
    // on, so the nulls never reach RuleEngine.
    ModelUpdater modelUpdater = null;
    String configName = null;
    if (enableAdvancedProcessing) {
      if (s_logger.isInfoEnabled()) {
        s_logger.info("MiniRulesPostProcessor.postProcess() : advanced processing activated");
      }
      // Output-level facts are built once, before any group, so the per-group facts built later
      // sit on top of them.
      factBuilder.buildFacts(output, null);
      // The fact builder is cast to MiniRulesFactBuilderContext, so the builder created above must
      // keep implementing that type.
      modelUpdater =
          new MiniRulesAdvDisplayModelUpdater(miniRulesContext, advDisplayAdaptors,
              (MiniRulesFactBuilderContext) factBuilder);
      // try to get a specific configuration name for the engine
      configName = miniRulesContext.getSettingsContext().getAdvancedProcessingEngineIdentifier();
    }
    Iterator it = output.getResponseIterator();
    while (it.hasNext()) {
      PricingProposal response = (PricingProposal) it.next();
      // Responses without a fare calculation are left unchanged.
      FareCalculation fareCalc = response.getFareCalculation();
      // Skip responses without fare calculation
      if (fareCalc != null) {
        // instantiate the localizer
        MiniRulesLocalizer localizer = new MiniRulesLocalizer(miniRulesContext);
        // instantiate the mini rules filter
        MiniRulesFilter filter = new MiniRulesFilter(miniRulesContext);
        // retrieve activation of the 2 features : sorting and localization
        boolean orderingEnabled =
            FareDatabaseHandler.getBooleanParameter(m_context, SITE_MR_SORTING);
        // Both parameters are read again for each response that has a fare calculation.
        boolean localizationEnabled =
            FareDatabaseHandler.getBooleanParameter(m_context, SITE_MR_LOCALIZATION);
        /**
         * First Process all FareNotesGroups.
         * 
         */
        Iterator fcgIter = fareCalc.getFareComponentsGroupListIterator();
        // Each fare notes group is processed on its own, with the adaptor facts cleared and
        // rebuilt before the rules run.
        while (fcgIter.hasNext()) {
          FareNotesGroup fareNotesGroup = (FareNotesGroup) fcgIter.next();
          /**
           * Step 2: Advanced display processing is done here. At this point the input model has
           * already been filled. To have the fareNotesGroup as context it needs to be pushed onto
           * the input
           */
          clearVariableFacts(advDisplayAdaptors);
          // Group facts are built whether or not advanced processing is on, and the category
          // adaptor lookups below search what the adaptor root holds after this call.
          factBuilder.buildFacts(fareNotesGroup, null);
          if (enableAdvancedProcessing) {
            executeRules(fareNotesGroup, advDisplayAdaptors, factBuilder, modelUpdater,
                configName);
          }
          /* First - Iterate across all categories. */
          Iterator itCategory = fareNotesGroup.getFareNotesListIterator();
          // The first pass must set each category's enum, because the second pass and the key
          // comparator look up adaptors and bindings through category.getCategory().
          while (itCategory.hasNext()) {
            AirStandardizedFareNote category = (AirStandardizedFareNote) itCategory.next();
            // Null when no category definition row has this number.
            AirFareNoteCategoryEnum categoryEnum =
                getCategoryCodeFromCategoryNumber(category.getCategoryNumber());
            category.setCategory(categoryEnum);
            MnrAdvDisplayAdaptorCategory catAdvDisplayAdaptor = null;
            if (advDisplayAdaptors != null) {
              catAdvDisplayAdaptor =
                  Utils.findCategoryAdaptor(advDisplayAdaptors.getCAT(), categoryEnum);
            }
            // Filter mini rules category
            if (filter.filterMiniRulesCategory(category, fareNotesGroup, catAdvDisplayAdaptor)) {
              // Removing through the iterator takes the category out of the group's list without a
              // ConcurrentModificationException, so the second pass does not see it.
              itCategory.remove();
            }
            // Situations are assigned before localization, so the localizer works on keys that
            // already carry their situation.
            getSituations(category, catAdvDisplayAdaptor);
            // Localizes all the keys in the categories
            if (localizationEnabled) {
              localizer.localizeCategory(category, catAdvDisplayAdaptor);
            }
          }
          /** Second - For each categories: filter and sort if required */
          Iterator itCategory1 = fareNotesGroup.getFareNotesListIterator();
          // The second pass runs only over the categories the first pass kept.
          while (itCategory1.hasNext()) {
            AirStandardizedFareNote category = (AirStandardizedFareNote) itCategory1.next();
            // Get advanced display category object
            MnrAdvDisplayAdaptorCategory catAdvDisplayAdaptor = null;
            if (advDisplayAdaptors != null) {
              catAdvDisplayAdaptor =
                  Utils.findCategoryAdaptor(advDisplayAdaptors.getCAT(), category.getCategory());
            }
            // Filter mini rules keys
            filter.filterMiniRulesKeys(category, catAdvDisplayAdaptor);
            // Sort mini rules keys in category
            if (orderingEnabled) {
              // Sorting casts the content to CompositeFareNoteContent, so a category with another
              // content type throws ClassCastException here.
              CompositeFareNoteContent categoryContent =
                  (CompositeFareNoteContent) category.getContent();
              MiniRulesKeyComparator keyComparator =
                  new MiniRulesKeyComparator(m_context, category.getCategory(),
                      catAdvDisplayAdaptor);
              categoryContent.sortContents(keyComparator);
            }
          }
        }
        /* Sort the categories for each Fare Component */
        if (orderingEnabled) {
          // Stays null when there is no adaptor root, and the comparator is then built without
          // category adaptors.
          Map categoryAdaptors = null;
          if (advDisplayAdaptors != null) {
            categoryAdaptors = advDisplayAdaptors.getCAT();
          }
          MiniRulesCategoryComparator categoryComparator =
              new MiniRulesCategoryComparator(m_context, categoryAdaptors);
          // Categories are sorted per fare component only after every group is done, and one
          // comparator is shared by all components.
          Iterator fcIter = fareCalc.getFareComponentsIterator();
          while (fcIter.hasNext()) {
            FareComponent fareComponent = (FareComponent) fcIter.next();
            /* Sort the categories */
            fareComponent.sortFareNotes(categoryComparator);
          }
        }
      }
    }
  }

  /**
   * Clears the category and segment facts built for the previous fare notes group.
   */
  private void clearVariableFacts(MiniRulesAdvancedDisplayAdaptorRoot advDisplayAdaptors) {
    // Clearing the categories and segments keeps the previous group's facts out of the rules and
    // lookups for the next group.
    if (advDisplayAdaptors != null && !advDisplayAdaptors.getCAT().isEmpty()) {
      advDisplayAdaptors.getCAT().clear();
    }
    if (advDisplayAdaptors != null && advDisplayAdaptors.getINPUT() != null
        && !advDisplayAdaptors.getINPUT().getSEG().isEmpty()) {
      advDisplayAdaptors.getINPUT().getSEG().clear();
    }
  }

  /**
   * Execute mini rules rules defined in rule engine.
   * 
   * @param entity
   * @param advDisplayAdaptors
   * @param factBuilder
   * @param modelUpdater
   * @param configName
   * @throws FareBaseException
   */
  private void executeRules(final Entity entity,
      MiniRulesAdvancedDisplayAdaptorRoot advDisplayAdaptors, final FactBuilder factBuilder,
      final ModelUpdater modelUpdater, String configName) throws FareBaseException {
    // A configured engine identifier selects a specific engine configuration; without one the
    // default constructor is used.
    RuleEngine engine = null;
    if (configName != null) {
      engine = new RuleEngine(m_context, factBuilder, modelUpdater, configName);
    }
    if (engine == null) {
      engine = new RuleEngine(m_context, factBuilder, modelUpdater);
    }
    // The global mini rules ruleset runs against the given entity, here the current fare notes
    // group.
    engine.executeRules("MNR_RULESET_GLOBAL", entity);
    if (s_logger.isInfoEnabled()) {
      s_logger.info("MiniRulesPostProcessor.postProcess() : advanced processing finished");
      // The adaptor facts are described and logged only when info logging is on, so this work is
      // skipped otherwise.
      Map<String, Serializable> facts = advDisplayAdaptors.describeWithPrefix(null);
      if (facts != null) {
        s_logger
            .info("MiniRulesPostProcessor.postProcess() : advanced processing : facts after processing = "
                + facts.toString());
      }
    }
  }

  /**
   * Scans the category definition rows for the first one whose third column equals the number,
   * then binds that row's first column to the enum. For example, if a row holds "16" in its third
   * column, number 16 matches it and its category code is converted; if no row matches, the result
   * is null. A non-numeric third column makes Integer.decode throw NumberFormatException.
   */
  private AirFareNoteCategoryEnum getCategoryCodeFromCategoryNumber(Integer categoryNumber) {
    DataList categoryDL = MiniRulesDatabaseHandler.getListMiniRulesCategoryDefinitions(m_context);
    DataList rowDL = null;
    Iterator iter = categoryDL.iterator();
    while (iter.hasNext()) {
      rowDL = (DataList) iter.next();
      if (categoryNumber.equals(Integer.decode(rowDL.getStringAt(2)))) {
        String categoryCode = rowDL.getStringAt(0);
        return FareRulesCategoryBinding.getAirFareNoteCatgory(categoryCode);
      }
    }
    return null;
  }

  /**
   * Iterate across each mini rule of the category and assign its situation
   */
  private void getSituations(AirStandardizedFareNote category,
      MnrAdvDisplayAdaptorCategory catAdvDisplayAdaptor) {
    // Rule adaptors are looked up by the rule's information type code.
    Map<String, Serializable> ruleMap = (catAdvDisplayAdaptor != null) ? catAdvDisplayAdaptor.getRUL() : null;
    String categoryType = FareRulesCategoryBinding.getFareRuleCategory(category.getCategory());
    // A TYPE set on the category adaptor replaces the type derived from the category enum in the
    // key definition lookup.
    if (catAdvDisplayAdaptor != null && catAdvDisplayAdaptor.getTYPE() != null) {
      categoryType = catAdvDisplayAdaptor.getTYPE();
    }
    Iterator iter = ((CompositeFareNoteContent) category.getContent()).getContentsIterator();
    while (iter.hasNext()) {
      ComplexFareNoteContent rule = (ComplexFareNoteContent) iter.next();
      String ruleKEY = rule.getInformationType().getCode();
      // find the eventually associated rule and assign its situation code
      MnrAdvDisplayAdaptorRule adaptorRule = (MnrAdvDisplayAdaptorRule) ((ruleMap != null) ? ruleMap
              .get(ruleKEY) : null);
      // Without a situation from the rule engine, the situation comes from the third column of the
      // key definition; a key with no definition gets none.
      if (adaptorRule == null || adaptorRule.getSITUATION() == null) {
        DataList keyDL =
            MiniRulesDatabaseHandler.getMiniRulesKeyDefinition(m_context, ruleKEY, categoryType);
        if (keyDL != null) {
          String situationCode = keyDL.getStringAt(2);
          addMiniRuleSituationToKey(rule, situationCode, null);
        }
      } else {
        if (adaptorRule != null && adaptorRule.getSITUATION() != null) {
          // A situation set by the rule engine takes the place of the database value.
          addMiniRuleSituationToKey(rule, null, adaptorRule.getSITUATION());
        }
      }
    }
  }

  private void addMiniRuleSituationToKey(final ComplexFareNoteContent rule,
      final String situationCode, final String sitCodeFromRuleEngine) {
    // Null or empty codes leave the rule untouched; each caller passes exactly one of the two
    // codes and null for the other.
    if (situationCode != null && situationCode.length() > 0) {
      AirFareNoteSituationEnum situationEnum =
          MiniRulesSituationBinding.fromSituationName(situationCode);
      // A code that matches none of the situation names still becomes the extended situation,
      // while the situation enum keeps its previous value.
      if (situationEnum != null) {
        rule.setSituation(situationEnum);
      }
      // set the extended situation code
      rule.setExtendedSituation(situationCode);
    }
    // If both codes were given, the rule engine code is applied second and so overrides the
    // database code.
    if (sitCodeFromRuleEngine != null && sitCodeFromRuleEngine.length() > 0) {
      AirFareNoteSituationEnum situationEnum =
          MiniRulesSituationBinding.fromSituationName(sitCodeFromRuleEngine);
      if (situationEnum != null) {
        rule.setSituation(situationEnum);
      }
      // set the extended situation code
      rule.setExtendedSituation(sitCodeFromRuleEngine);
    }
  }

}
