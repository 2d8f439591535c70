/*
 * Static helpers shared by the mini rules code. They pick a rule's own monetary, date or
 * restriction content, and read or write flow feature codes on the input's from-flow reference.
 * They also resolve rule situations and passenger type codes, and add errors or informational
 * messages to an error list. updateReferrerFlowInInput stores feature codes under the first
 * transaction's target-system subsystems. isFullRulesBackupAvailable and
 * isFullRulesBackupForbidden read them back from that same place, and addInformationMessageBackup
 * relies on both checks.
 */
package com.dalrotia.ocg.standard.business.minirules.util;

import com.dalrotia.ocg.objectmodel.air.AirFareNoteCategoryEnum;
import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.objectmodel.common.farenotes.AirFareNoteSituationEnum;
import com.dalrotia.ocg.objectmodel.common.farenotes.ComplexFareNoteContent;
import com.dalrotia.ocg.objectmodel.common.farenotes.FareNoteDateContent;
import com.dalrotia.ocg.objectmodel.common.farenotes.FareNoteMonetaryContent;
import com.dalrotia.ocg.objectmodel.common.farenotes.FareNoteRestrictionContent;
import com.dalrotia.ocg.objectmodel.common.traveller.TicketRecordProviderItem;
import com.dalrotia.ocg.objectmodel.common.traveller.Traveller;
import com.dalrotia.ocg.objectmodel.middleware.SubsystemBranching;
import com.dalrotia.ocg.objectmodel.middleware.TargetSystem;
import com.dalrotia.ocg.objectmodel.middleware.TargetSystemPath;
import com.dalrotia.ocg.objectmodel.middleware.TransactionReference;
import com.dalrotia.ocg.objectmodel.middleware.request.ProductTransactionReference;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.minirules.MiniRulesInput;
import com.dalrotia.ocg.standard.business.farecommon.businessresponse.FlowSignature;
import com.dalrotia.ocg.standard.business.farecommon.util.ErrorDescContainer;
import com.dalrotia.ocg.standard.business.farecommon.util.ErrorsHashMap;
import com.dalrotia.ocg.standard.business.farenotes.FareNotesMessages;
import com.dalrotia.ocg.standard.business.farerules.FareRulesCategoryBinding;
import com.dalrotia.ocg.standard.business.middleware.error.ErrorList;
import com.dalrotia.ocg.standard.business.middleware.error.SubError;
import com.dalrotia.ocg.standard.business.minirules.advdisplay.MnrAdvDisplayAdaptorCategory;
import com.dalrotia.ocg.standard.business.minirules.converter.MiniRulesSituationBinding;
import com.dalrotia.ocg.standard.business.purchaseconditions.entity.BookingTypeBinding;
import com.dalrotia.ocg.standard.business.purchaseconditions.entity.ProductTypeBinding;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class Utils {

    /**
     * Checks Restriction field is not null nor zero value
     */
    public static boolean isFlagTrue(FareNoteRestrictionContent flag) {
        // Any non-null action other than "0" counts as true, so an empty string also counts as
        // true.
        return (flag != null && flag.getAction() != null && !"0".equals(flag.getAction()));
    }

    /**
     * Provides the monetary content referred by specified rule, depending on
     * the number of time the monetary content is referred
     */
    public static FareNoteMonetaryContent getRuleOriginalMonetaryContent(ComplexFareNoteContent miniRule) {
        FareNoteMonetaryContent result = null;
        if (miniRule != null) {
            // A single content is returned whatever its key. With several, the first whose key
            // equals the rule's information type code wins. With none, or no match, the result is
            // null.
            if (miniRule.getMonetaryContentsSize() == 1) {
                result = miniRule.getMonetaryContentAt(0);
            } else if (miniRule.getMonetaryContentsSize() > 1) {
                // This branch requires a non-null information type.
                String ruleKey = miniRule.getInformationType().getCode();
                Iterator<FareNoteMonetaryContent> money = miniRule.getMonetaryContentsIterator();
                while (money.hasNext()) {
                    FareNoteMonetaryContent next = money.next();
                    if (ruleKey.equals(next.getKey())) {
                        result = next;
                        break;
                    }
                }
            }
        }
        return result;
    }

    /**
     * Provides the date content referred by specified rule, depending on
     * the number of time the date content is referred
     */
    public static FareNoteDateContent getRuleOriginalDateContent(ComplexFareNoteContent miniRule) {
        FareNoteDateContent result = null;
        if (miniRule != null) {
            if (miniRule.getDateAndTimeContentsSize() == 1) {
                result = miniRule.getDateAndTimeContentAt(0);
            } else if (miniRule.getDateAndTimeContentsSize() > 1) {
                // Same selection as for monetary contents: the only entry, or else the first keyed
                // by the rule code.
                String ruleKey = miniRule.getInformationType().getCode();
                Iterator<FareNoteDateContent> dates = miniRule.getDateAndTimeContentsIterator();
                while (dates.hasNext()) {
                    FareNoteDateContent next = dates.next();
                    if (ruleKey.equals(next.getKey())) {
                        result = next;
                        break;
                    }
                }
            }
        }
        return result;
    }

    /**
     * Provides the restriction content referred by specified rule, depending on
     * the number of time the restriction content is referred
     */
    public static FareNoteRestrictionContent getRuleOriginalRestrictionContent(ComplexFareNoteContent miniRule) {
        FareNoteRestrictionContent result = null;
        if (miniRule != null) {
            if (miniRule.getRestrictionContentsSize() == 1) {
                result = miniRule.getRestrictionContentAt(0);
            } else if (miniRule.getRestrictionContentsSize() > 1) {
                // Same selection: the only entry, or else the first keyed by the rule code.
                String ruleKey = miniRule.getInformationType().getCode();
                Iterator<FareNoteRestrictionContent> flags = miniRule.getRestrictionContentsIterator();
                while (flags.hasNext()) {
                    FareNoteRestrictionContent next = flags.next();
                    if (ruleKey.equals(next.getKey())) {
                        result = next;
                        break;
                    }
                }
            }
        }
        return result;
    }

    public static MnrAdvDisplayAdaptorCategory findCategoryAdaptor(
            Map adaptors, AirFareNoteCategoryEnum categoryEnum) {
        // The raw map is keyed by the fare rule category mapped from the enum. The cast throws if
        // the stored value is another type.
        return (MnrAdvDisplayAdaptorCategory)
                (adaptors != null ? adaptors.get(FareRulesCategoryBinding.getFareRuleCategory(categoryEnum)) : null);
    }

    public static boolean isFullRulesBackupAvailable(ProductTransactionReference fromFlowReference) {
        return isFeaturePresent(getFeatureContainer(fromFlowReference), FlowSignature.FEATURE_MINI_RULES_FULL_BACKUP_AVAILABLE);
    }

    public static boolean isFullRulesBackupForbidden(ProductTransactionReference fromFlowReference) {
        return isFeaturePresent(getFeatureContainer(fromFlowReference), FlowSignature.FEATURE_MINI_RULES_NO_FULL_BACKUP);
    }

    /**
     * Codes are compared as strings. Feature 12 matches code "12" but not "012". The loop does not
     * stop at a match, but any match makes the result true.
     */
    static boolean isFeaturePresent(SubsystemBranching featureContainer, Integer featureMiniRulesNoFullBackup) {
        boolean result = false;
        if (featureContainer != null && featureMiniRulesNoFullBackup != null) {
            Iterator features = featureContainer.getSystemsIterator();
            while (features.hasNext()) {
                CodeDescriptor feature = (CodeDescriptor) features.next();
                if (feature != null && feature.getCode() != null) {
                    result |= feature.getCode().equals(featureMiniRulesNoFullBackup.toString());
                }
            }
        }
        return result;
    }

    static SubsystemBranching getFeatureContainer(ProductTransactionReference fromFlowReference) {
        SubsystemBranching result = null;
        if (fromFlowReference != null) {
            // Only the first transaction of the from-flow reference is examined, matching where
            // updateReferrerFlowInInput writes its features.
            TransactionReference transaction = fromFlowReference.getTransactionAt(0);
            if (transaction != null) {
                TargetSystem targetSystem = transaction.getSystem();
                if (targetSystem != null) {
                    result = targetSystem.getSubsystems();
                }
            }
        }
        return result;
    }

    /**
     * Treats the map as empty when it holds exactly {"."}, {".", ".type"} or {".", ".type",
     * ".name"}. A map holding only ".type" does not count. Because && binds tighter than ||, the
     * size-2 and size-3 clauses are evaluated separately.
     */
    public static boolean isMapEmpty(Map<String, Serializable> map) {
        //Range: '.', '.type' and '.name' only
        return map==null || map.isEmpty() || (map.size()==1 && map.containsKey(".")) ||
                (map.size()==2 && map.containsKey(".") && map.containsKey(".type") ||
                        (map.size() == 3 && map.containsKey(".") && map.containsKey(".type") && map.containsKey(".name")));
    }

    public static void updateReferrerFlowInInput(MiniRulesInput input, FlowSignature flowSignature) {
        if ((input != null) && (flowSignature != null)) {
            ProductTransactionReference fromFlowReference = input
                    .getFromFlowReference();
            // Each missing level is created on the way down, so the later getTransactionAt(0),
            // getSystem and getSubsystems calls always have an object to write to.
            if( fromFlowReference == null ){
                fromFlowReference = new ProductTransactionReference();
                input.setFromFlowReference(fromFlowReference);
            }

            fromFlowReference.setProductType(ProductTypeBinding
                    .productTypeFromInitialProduct(flowSignature
                            .getInitialProduct()));

            // Adds a first transaction when none exist, which guarantees that index 0 below is
            // present.
            if( fromFlowReference.isTransactionsEmpty() ){
                fromFlowReference.addTransaction(new TransactionReference());
            }

            TransactionReference transaction = fromFlowReference.getTransactionAt(0);
            transaction.setRequestID(flowSignature.getTransaction());
            transaction.setPreferenceID(flowSignature.getTransactionMode());
            transaction
                    .setBookingType(BookingTypeBinding
                            .bookingTypeFromIntegerBookingType(flowSignature
                                    .getBookingType()));

            TargetSystem featureContainer = transaction
                    .getSystem();
            if( featureContainer == null ){
                featureContainer = new TargetSystemPath();
                transaction
                        .setSystem(featureContainer);
            }

            SubsystemBranching features = featureContainer
                    .getSubsystems();

            if( features == null ){
                features = new SubsystemBranching();
                featureContainer.setSubsystems(features);
            }

            List<DataMap> flowSignatureFeatures = flowSignature
                    .getListFeature();
            if (flowSignatureFeatures != null) {
                // Each feature map with a CODE entry is added as a new code descriptor. Calling
                // this twice adds the codes again, and isFeaturePresent returns true on any match
                // either way.
                for (DataMap feature : flowSignatureFeatures) {
                    if (feature != null && !feature.isEmpty()
                            && feature.isThere("CODE")) {
                        Integer code = feature
                                .getInteger("CODE");
                        CodeDescriptor featureCode = new CodeDescriptor();
                        featureCode.setCode(code.toString());
                        features.addSystem(featureCode);
                    }
                }
            }

        }
    }

    /**
     *
     * @param rule
     * @return String representation of the rule "situation".
     * Situation may be deduced from standard situation (see {@link MiniRulesSituationBinding#fromSituationEnum(com.dalrotia.ocg.objectmodel.common.farenotes.AirFareNoteSituationEnum)} )
     * or extended situation see Extended Situation - {@link com.dalrotia.ocg.objectmodel.common.farenotes.ComplexFareNoteContent#getExtendedSituation()}.
     * I.e. <i>"IN", "IT", "IY", "&lt;reissue location code&gt;"</i>
     */
    public static String getExtendedSituation(ComplexFareNoteContent rule) {
        String extendedSituation = null;
        if( rule != null ) {
            AirFareNoteSituationEnum standardSituation = rule.getSituation();
            // The standard situation takes precedence. The extended situation string is used when
            // no standard situation is set or the binding maps it to null.
            if( standardSituation != null) {
                extendedSituation = MiniRulesSituationBinding.fromSituationEnum(standardSituation);
            }
            if( extendedSituation == null) {
                extendedSituation = rule.getExtendedSituation();
            }
        }
        return extendedSituation;
    }

    /**
     * Adds optional mini rules information messages according to error list
     */
    public static void addInformationMessageBackup(ErrorList errorList, MiniRulesInput input) {
        if( input != null && input.getFromFlowReference() != null ) {
            // When both features are present, only the full-rules-available message is added.
            if( isFullRulesBackupAvailable(input.getFromFlowReference()) ) {
                addErrorWithSuberror(
                        errorList, FareNotesMessages.MR_INFO_FULL_RULES_AVAILABLE,
                        FareNotesMessages.MR_INFO_FULL_RULES_AVAILABLE, "I", 0, null );
            } else if( isFullRulesBackupForbidden(input.getFromFlowReference()) ) {
                addErrorWithSuberror(
                        errorList, FareNotesMessages.MR_INFO_FULL_RULES_FORBIDDEN,
                        FareNotesMessages.MR_INFO_FULL_RULES_FORBIDDEN , "I", 0, null);
            }
        }
    }

    /**
     *
     * @param errorList error list to add error
     * @param errorId TUI error code to add
     */
    public static void addErrorToErrorList(ErrorList errorList, int errorId) {
        // The error carries only the user error code from the descriptor registered for errorId.
        ErrorDescContainer mnrError =
                ErrorsHashMap.getErrorDescriptor(errorId);
        com.dalrotia.ocg.standard.business.middleware.error.Error error = new com.dalrotia.ocg.standard.business.middleware.error.Error(mnrError
                .getUserErrorCode());
        errorList.add(error, true);
    }

    /**
     *
     * @param errorList error list to add error
     * @param errorId - error code
     * @param suberrorId - sub error code
     * @param errorType - error type
     * @param subErrorType - sub error type
     * @param message - sub error message
     */
    public static void addErrorWithSuberror(
            ErrorList errorList, Integer errorId, int suberrorId,
            String errorType, int subErrorType, String message) {
        ErrorDescContainer mnrError = ErrorsHashMap.getErrorDescriptor(errorId);
        // The error takes its user code from the descriptor for errorId, while the sub error uses
        // suberrorId directly with its own type and message.
        com.dalrotia.ocg.standard.business.middleware.error.Error error = new com.dalrotia.ocg.standard.business.middleware.error.Error(mnrError.getUserErrorCode(),
                                errorType);
        SubError subError = new SubError(suberrorId, subErrorType, message);
        error.setSubError(subError);
        errorList.add(error, true);
    }

    /**
     *
     * @param traveller - traveller to get PTC from
     * @return PTC from first ticket provided by the traveller's provider context backend item and
     * {@link com.dalrotia.ocg.objectmodel.common.traveller.TicketRecordProviderItem#getPtcs()}. If traveller does not have any ticket or other
     * error occurred, PTC from traveller's object is returned (see {@link Traveller#getType()})
     */
    public static String getPtcCodeFromTraveller(Traveller traveller) {
        String ptcCode = null;
        CodeDescriptor ptcDescriptor = getPtcFromTraveller(traveller);
        // getPtcFromTraveller already falls back to the traveller type. This second fallback
        // applies only when the chosen descriptor has a null code, and then it uses the type's
        // code. Traveller must be non-null.
        if( ptcDescriptor != null ) {
            ptcCode = ptcDescriptor.getCode();
        }
        if( ptcCode == null) {
            ptcCode = traveller.getType() != null ? traveller.getType().getCode() : null;
        }
        return ptcCode;
    }

    /**
     *
     * @param traveller - traveller to get PTC from
     * @return PTC descriptor from first ticket provided by the traveller's provider context backend item and
     * {@link com.dalrotia.ocg.objectmodel.common.traveller.TicketRecordProviderItem#getPtcs()}. If traveller does not have any ticket or other
     * error occurred, PTC from traveller's object is returned (see {@link Traveller#getType()})
     */
    public static CodeDescriptor getPtcFromTraveller(Traveller traveller) {
        CodeDescriptor ptc = null;
        // Only a TicketRecordProviderItem as backend data is consulted, and only its first PTC is
        // taken.
        if( traveller.getProviderContext() != null && traveller.getProviderContext().getBackendItemContextualData() instanceof TicketRecordProviderItem ) {
            TicketRecordProviderItem ticketItem = (TicketRecordProviderItem) traveller.getProviderContext().getBackendItemContextualData();
            if( !ticketItem.isPtcsEmpty() ) {
                ptc = (CodeDescriptor) ticketItem.getPtcsIterator().next();
            }
        }
        if( ptc == null ) {
            ptc = traveller.getType();
        }
        return ptc;
    }

    /**
     *
     * @param context rule feature context or null
     * @param category rule category
     * @param rule rule code
     * @param <T> rule features type
     * @return rule context inside type structure for specified rule, if any or null
     */
    public static <T> T getRuleFeatureFromContext(Map<String, Map<String, T>> context, String category, String rule) {
        T value = null;
        // The outer map is keyed by rule code and the inner map by category, the reverse of the
        // parameter order. Null arguments or missing keys give null.
        if( context != null && rule != null && context.containsKey(rule) ) {
            Map<String, T> catMap = context.get(rule);
            if( catMap != null && category != null && catMap.containsKey(category)) {
                value = catMap.get(category);
            }
        }
        return value;
    }
}
