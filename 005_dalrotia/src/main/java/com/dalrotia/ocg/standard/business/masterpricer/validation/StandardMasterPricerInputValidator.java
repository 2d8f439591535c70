package com.dalrotia.ocg.standard.business.masterpricer.validation;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.objectmodel.helper.Tags;
import com.dalrotia.ocg.objectmodel.middleware.AvailabilityTransactionData;
import com.dalrotia.ocg.objectmodel.middleware.ProviderAvailabilityInput;
import com.dalrotia.ocg.objectmodel.middleware.request.SubsequentAvailabilityInput;
import com.dalrotia.ocg.standard.business.faredriven.validation.AbstractFareDrivenInputValidator;
import com.dalrotia.ocg.standard.business.faredriven.validation.core.AbstractFareDrivenJourneyValidationFeatures;
import com.dalrotia.ocg.standard.business.faredriven.validation.core.FareDrivenAvailabilityValidationFactory;
import com.dalrotia.ocg.standard.business.faredriven.validation.settings.AbstractFareDrivenAvailabilitySettingsValidationFeatures;
import com.dalrotia.ocg.standard.business.middleware.error.ErrorList;
import com.dalrotia.ocg.standard.business.middleware.validation.SubsequentEntityValidatorInterface;
import com.dalrotia.ocg.standard.business.middleware.validation.ValidationContext;
import com.dalrotia.ocg.standard.business.middleware.validation.settings.SettingsValidationFactory;

/**
 * This is implementation of the MasterPricerInputValidator.
 *
 */
public class StandardMasterPricerInputValidator extends AbstractFareDrivenInputValidator
{

   /** The logger associated with this class. */
   private static Logger s_logger = LoggerFactory.getLogger(StandardMasterPricerInputValidator.class);

   /**
    * Specifies maximum number of subsequent validation requests allowed
    */
   public static final int MAX_NUMBER_OF_SUBSEQUENT_REQUESTS = 1;

   /**
    * {@inheritDoc}
    * 
    * @see com.dalrotia.ocg.standard.business.faredriven.validation.AbstractFareDrivenInputValidator#getAvailabilityFactory()
    */
   @Override
   protected FareDrivenAvailabilityValidationFactory getAvailabilityFactory()
   {
      // A shared singleton, unlike the feature objects below, which are built anew on each call.
      return MasterPricerAvailabilityFactory.getMasterPricerInstance();
   }

   /**
    * {@inheritDoc}
    * 
    * @see com.dalrotia.ocg.standard.business.faredriven.validation.AbstractFareDrivenInputValidator#getJourneyFeatures(com.dalrotia.ocg.framework.sitecontext.SiteContext)
    */
   @Override
   protected AbstractFareDrivenJourneyValidationFeatures getJourneyFeatures(SiteContext siteContext)
   {
      // A new features object is created from the site context on every call.
      return new MasterPricerJourneyValidationFeatures(siteContext);
   }

   /**
    * {@inheritDoc}
    * 
    * @see com.dalrotia.ocg.standard.business.faredriven.validation.AbstractFareDrivenInputValidator#getAvailabilitySettingsFeatures(com.dalrotia.ocg.framework.sitecontext.SiteContext)
    */
   @Override
   protected AbstractFareDrivenAvailabilitySettingsValidationFeatures getAvailabilitySettingsFeatures(SiteContext siteContext)
   {
      return new MasterPricerAvailabilitySettingsValidationFeatures(siteContext);
   }

   /**
    * {@inheritDoc}
    * 
    * @see com.dalrotia.ocg.standard.business.faredriven.validation.AbstractFareDrivenInputValidator#getSettingsFactory()
    */
   @Override
   protected SettingsValidationFactory getSettingsFactory()
   {
      return MasterPricerSettingsValidationFactory.getMasterPricerInstance();
   }

   /**
    * {@inheritDoc}
    * <p>
    * This implementation of the core availability input delta validator is used for validating the
    * availability input delta in the case of subsequent master availability request.
    * 
    * @see com.dalrotia.ocg.standard.business.middleware.core.AvailabilityInputValidatorInterface#validate(com.dalrotia.ocg.objectmodel.middleware.request.SubsequentAvailabilityInput,
    *      com.dalrotia.ocg.standard.business.middleware.error.ErrorList,
    *      com.dalrotia.ocg.framework.sitecontext.SiteContext)
    */
   public boolean validate(SubsequentAvailabilityInput subsequentInput, ErrorList errorList, SiteContext siteContext)
   {
      // This is logged at info level on every subsequent validation call.
      s_logger.info("validate(SubsequentAvailabilityInput, AvailabilityInput, ErrorList, SiteContext)");

      // Built on the same errorList that the delta validator below receives, so all errors end up
      // in one list.
      ValidationContext validationContext = new ValidationContext(errorList);
      // Validate that the subsequent input carries at least one availability transaction.
      if (subsequentInput.getAvailabilityTransactionsSize() == 0) {
         // With no transaction, the input is rejected before index 0 is read below.
         errorList.add(10003);
         return false;
      }

      // Only the first transaction is examined. The cast assumes it is
      // AvailabilityTransactionData.
      AvailabilityTransactionData transactionData = (AvailabilityTransactionData) subsequentInput.getAvailabilityTransactionAt(0);

      // We need to check first that this is not too many subsequent request.
      if (transactionData.getRequestHistory().getSubsequentsSize() > 0) {
         // Any earlier subsequent request in the history rejects this one. At most one subsequent
         // request can follow the initial search.
         errorList.add(66012);
         return false;
      }
      else {

         // Subsequent availability request to master pricer can have only delta request data.
         // So, in this case we only validate the delta input
         SubsequentEntityValidatorInterface coreAvailabilityInputDeltaValidator = MasterPricerCoreAvailabilityInputDeltaValidator.getInstanceOf();

         // Get the previous search data.
         ProviderAvailabilityInput previousInput = transactionData.getRequestHistory().getLastSearchData();

         // Validate the Delta input of the core availability.
         validationContext.appendToEntityPath(Tags.middleware.request.SubsequentAvailabilityInput.coreInputDelta);
         // The delta is validated against the core input of the last search. The entity path is
         // appended before and removed after, so errors are reported under coreInputDelta.
         boolean success = coreAvailabilityInputDeltaValidator.validate(subsequentInput.getCoreInputDelta(), previousInput.getCoreInput(),
            errorList, validationContext);
         validationContext.backToParentEntityPath();

         return success;
      }
   }

}
