package com.dalrotia.ocg.standard.business.minirules.util;

import com.dalrotia.ocg.framework.servicelocator.ObjectFactoryService;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.minirules.MiniRulesOutput;
import com.dalrotia.ocg.standard.business.farecommon.context.CommandContext;
import com.dalrotia.ocg.standard.business.farecommon.util.FareDatabaseHandler;
import com.dalrotia.ocg.standard.business.middleware.command.VerbHandlerMap;
import com.dalrotia.ocg.standard.business.middleware.decode.DecodeCache;
import com.dalrotia.ocg.standard.business.purchaseconditions.process.PricingContextInitializer;
import com.dalrotia.ocg.util.api.VerbHandler;
import com.dalrotia.ocg.util.dictionary.DataList;

import java.rmi.RemoteException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * This class contains all context information needed for Mini Rule processing
 *
 */

public class MiniRulesContext extends CommandContext
{


    /** Singleton keys are prefixed with this string to build actual key for ObjectFactory. */
    private static final String LOCALIZER_SINGLETON_KEY_PREFIX = "com.dalrotia.ocg.standard.business.minirules.util.MiniRulesLocalizer."; //$NON-NLS-1$
    
    /** The verb handler type. */
    private String verbHandlerType;
    
    /** Context variables used to build response. */
    private ResponseConversionContext responseConversionContext = new ResponseConversionContext();
    
    /** Settings loaded from the database */
    private MiniRulesSettingsContextPojo settingsContext = new MiniRulesSettingsContextPojo();

    /** Default constructor to create context given a site context and the verb handler.
     * 
     * @param siteContext  The site context.
     * @param verbHandler  The verb handler.
     * @param pool  The decode cache we're sharing state with.
     * @throws RemoteException 
     */
    public MiniRulesContext(SiteContext siteContext, VerbHandler verbHandler, DecodeCache pool) throws RemoteException
    {
        // Every context gets its own empty verb handler map. The decode cache may be null, as the
        // pricing constructor shows.
        super (siteContext, new VerbHandlerMap(), pool);
        // Get verb handler type
        if (verbHandler != null)
        {
            verbHandlerType = verbHandler.getVerbHandlerType();
            // With a null verb handler, the type stays null and no handler is registered.
            getVerbHandlers().putVerbHandler(verbHandler);
        }
        // All settings are loaded from the database once, at construction. Later database changes
        // are not seen by this context.
        initialize();
    }

    /** Construct from PricingContextInitializer, to use within fare commands. 
     * @throws RemoteException */
    public MiniRulesContext(PricingContextInitializer pricingContextInitializer) throws RemoteException
    {
        this(pricingContextInitializer.getSiteContext(), pricingContextInitializer.getVerbHandler(), null);
    }

    
    public String getVerbHandlerType()
    {
      return verbHandlerType;
    }


    public ResponseConversionContext getResponseConversionContext()
    {
      return responseConversionContext;
    }

    public MiniRulesSettingsInterface getSettingsContext()
    {
      return settingsContext;
    }
    

    /** Update the basic context with the information retrieved during Mini Rules
     *  processing.
     *  
     * @param output  The output message from the Basic Fare service.
     */
    public void updateFromMiniRulesOutput(MiniRulesOutput output)
    {
// There's nothing to update at the moment
    }
    

    private void initialize() throws RemoteException
    {
      // Category configuration
      initializeCategoryDefinitions();
      // Individual rules configuration
      initializeRuleDefinitions();
      // User preferences
      initializeRequiredRules();
      // Save miscellaneous parameters in fields
      settingsContext.setAdvancedProcessingEnabled( Boolean.TRUE.equals( FareDatabaseHandler.getBooleanParameter( getSiteContext(), "SITE_ENABLE_MINRULS_ADISP" ))); //$NON-NLS-1$
      // A missing or null boolean parameter counts as false. String parameters are stored as
      // returned, possibly null.
      settingsContext.setAdvancedProcessingEngineIdentifier( FareDatabaseHandler.getStringParameter( getSiteContext(), "SITE_MNR_RULENGINE_CONFIG" )); //$NON-NLS-1$
      settingsContext.setCommonCalendarEnabled( Boolean.TRUE.equals( FareDatabaseHandler.getBooleanParameter( getSiteContext(), "SITE_MNR_USE_COMMON_CAL" ))); //$NON-NLS-1$
      settingsContext.dateFormat = FareDatabaseHandler.getStringParameter( getSiteContext(), "LANG_FULL_DATE_FMT_JAVA"); //$NON-NLS-1$
      settingsContext.timeFormat = FareDatabaseHandler.getStringParameter( getSiteContext(), "LANG_FULL_TIME_FMT_JAVA"); //$NON-NLS-1$
      settingsContext.conversionLocale = getSiteContext().getLanguageId();
      // enable the feature
      if (Boolean.TRUE.equals( FareDatabaseHandler.getBooleanParameter( getSiteContext(), "SITE_MNR_SL_INHERIT_ENBLE" ))) //$NON-NLS-1$
      {
          // Language inheritance is switched on only when the site parameter is exactly TRUE.
          responseConversionContext.enable( ResponseConversionContext.FEATURE.SITE_LANGUAGE_INHERITANCE );
      }
    }


    /*
     * Initialize display defaults and orders of the requested rules.
     */
    private void initializeRequiredRules()
    {
        // Each row gives one key+category entry. Its order is its position among earlier rows of
        // the same category. Rows (K1,C1), (K2,C2), (K3,C1) give K1/C1=0, K2/C2=0 and K3/C1=1.
        final List<DataList> ruleReqDL = MiniRulesDatabaseHandler.getListRequestedMiniRulesKeys( getSiteContext() );
        final Map<String, Map<String,Boolean>> rulCodesToUseDefault = settingsContext.getRuleCodesToDisplayDefaults();
        final Map<String,Map<String,Integer>> rulCodesToOrders = settingsContext.getRuleCodesToOrders();
        final Map<String,Integer> catMaximums= new HashMap<>();
        
        // Expects a non-null list from the database handler.
        for (final DataList row : ruleReqDL)
        {
            // Primary key - key + category
            final String keyCode = row.getStringAt( Constants.KEY_SORT_KEY_CODE_INDEX );
            final String categoryCode = row.getStringAt( Constants.KEY_SORT_CATEGORY_CODE_INDEX );
            // Display Defaults settings
            Map<String,Boolean> categoryMap = rulCodesToUseDefault.get( keyCode );
            if (categoryMap == null)
            {
                categoryMap = new HashMap<>();
                rulCodesToUseDefault.put( keyCode, categoryMap );
            }
            final String displayDefault = row.getStringAt( Constants.KEY_SORT_DISPLAY_DEFAULT_INDEX );
            // The test is case-sensitive: only values starting with "Y" are true, and a null value
            // is false.
            categoryMap.put( categoryCode, 
                    displayDefault != null && displayDefault.startsWith( "Y" )); //$NON-NLS-1$
           
            //Initialize order
            Map<String,Integer> defOrderMap = rulCodesToOrders.get( keyCode );
            if (defOrderMap == null)
            {
                defOrderMap = new HashMap<>();
                rulCodesToOrders.put( keyCode, defOrderMap );
            }
            Integer catMax = catMaximums.get( categoryCode );
            if (catMax == null)
                catMax = 0;
            // The category's current count becomes this key's order before the count is
            // incremented. A duplicate key+category row overwrites the order but still advances
            // the count.
            defOrderMap.put( categoryCode, catMax );
            catMax += 1; 
            catMaximums.put( categoryCode, catMax );
        }
    }


    /*
     * Initialize types, default values, situations and localizers of the rules
     */
    private void initializeRuleDefinitions()
    {
        List<DataList> ruleDefsDL = MiniRulesDatabaseHandler.getListMiniRulesKeyDefinitions( getSiteContext() );
        Map<String,Map<String,String>> rulCodesToSituations = settingsContext.getRuleCodesToSituations();
        Map<String,Map<String,String>> rulCodesToDedaultValues = settingsContext.getRuleCodesToDefaultValues();
        Map<String,Map<String,String>> rulCodesToTypes = settingsContext.getRuelCodesToRuleTypes();
        Map<String,Map<String,MiniRulesKeyLocalizerInterface>> rulCodesToLocalizers = responseConversionContext.rulCodesToLocalizers;
        
        // Each row fills the type, default and situation maps as key, then category, then value. A
        // repeated key+category overwrites the earlier row.
        for (DataList row : ruleDefsDL)
        {
            // Primary key - key + category
            String keyCode = row.getStringAt( Constants.KEY_DEFINITION_KEY_CODE_INDEX );
            String categoryCode = row.getStringAt( Constants.KEY_DEFINITION_CATEGORY_CODE_INDEX );
            String keyType = row.getStringAt( Constants.KEY_DEFINITION_TYPE_INDEX );    
            
            // Save key+category-to-type
            Map<String,String> typCatMap = rulCodesToTypes.get( keyCode );
            if (typCatMap == null)
            {
                typCatMap = new HashMap<>();
                rulCodesToTypes.put( keyCode, typCatMap );
            }
            typCatMap.put( categoryCode, keyType );
            
            //Save default value for key+category
            Map<String,String> defCatMap = rulCodesToDedaultValues.get( keyCode );
            if (defCatMap == null)
            {
                defCatMap = new HashMap<>();
                rulCodesToDedaultValues.put( keyCode, defCatMap );
            }
            defCatMap.put( categoryCode,  row.getStringAt( Constants.KEY_DEFINITION_DEFAULT_VALUE_INDEX ));
            // Save key+category-to-situation            
            Map<String,String> defSituMap = rulCodesToSituations.get( keyCode );
            if (defSituMap == null)
            {
                defSituMap = new HashMap<>();
                rulCodesToSituations.put( keyCode, defSituMap );
            }
            defSituMap.put( categoryCode, row.getStringAt( Constants.KEY_DEFINITION_SITUATION_CODE_INDEX ));
            //Initialize localizer
            final MiniRulesKeyLocalizerInterface localizer = (MiniRulesKeyLocalizerInterface)ObjectFactoryService.instance( LOCALIZER_SINGLETON_KEY_PREFIX + keyType.trim() );
            if (localizer != null)
            {
                Map<String,MiniRulesKeyLocalizerInterface> locCatMap = rulCodesToLocalizers.get( keyCode );
                if (locCatMap == null)
                {
                    locCatMap = new HashMap<>();
                    rulCodesToLocalizers.put( keyCode, locCatMap );
                }
                locCatMap.put( categoryCode, localizer );
            }
            
        }
    }


    /*
     * Initialize settings for categories, including display sequence
     */
    private void initializeCategoryDefinitions()
    {
        List<DataList> categoryDL = MiniRulesDatabaseHandler.getListMiniRulesCategoryDefinitions( getSiteContext() );
        //Create a map with mappings between category string codes on one hand and numbers on the other hand
        final Map<Integer,String> catNumbersToCodes = settingsContext.getCategoryNumbersToCategoryCodes();
        final Map<String,Integer> catCodesToNumbers = settingsContext.getCategoryCodesToCategoryNumbers();
        for (DataList row : categoryDL)
        {
            // The number column must parse as an integer, or NumberFormatException aborts context
            // creation.
            final Integer categoryNumber = Integer.valueOf( row.getStringAt( Constants.CATEGORY_DEFINITION_CATEGORY_NUMBER_INDEX ) );
            final String categoryCode = row.getStringAt( Constants.CATEGORY_DEFINITION_CATEGORY_CODE_INDEX );
            catNumbersToCodes.put( categoryNumber, categoryCode );
            catCodesToNumbers.put( categoryCode,  categoryNumber );
        }
        // Save categories per site information
        List<DataList> categoriesPerSite = MiniRulesDatabaseHandler.getListRequestedMiniRulesCategories( getSiteContext() );
        final Map<Integer,Integer> catNumbersToOrders = settingsContext.getCategoryNumbersToCategoryOrders();
        final Map<Integer,Boolean> catNumbersToUseDefaults = settingsContext.getCategoryNumbersToDisplayDefaults();
        int i = 0;
        // The per-site loop runs after the code-to-number map is filled, because it maps each code
        // to its number. A code missing from the definitions yields a null number.
        for (DataList row : categoriesPerSite)
        {
            final String categoryCode = row.getStringAt( Constants.CATEGORY_PERSITE_CATEGORY_CODE_INDEX );
            final Integer categoryNumber = catCodesToNumbers.get( categoryCode );
            // The order is the row position in the per-site list, counting from 0.
            catNumbersToOrders.put( categoryNumber, i++);
            // Rows shorter than three columns default to "Y", so their category shows its
            // defaults.
            final String displayDefault = 
                    row.size() > Constants.CATEGORY_PERSITE_CATEGORY_USEDEFAULT_INDEX ?
                            row.getStringAt( Constants.CATEGORY_PERSITE_CATEGORY_USEDEFAULT_INDEX )
                            : "Y"; //$NON-NLS-1$
            catNumbersToUseDefaults.put( categoryNumber, displayDefault != null && displayDefault.startsWith( "Y" )); //$NON-NLS-1$
        }
    }

    
}
