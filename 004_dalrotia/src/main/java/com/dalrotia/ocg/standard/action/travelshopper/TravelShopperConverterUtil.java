package com.dalrotia.ocg.standard.action.travelshopper;

import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.objectmodel.common.price.Fee;
import com.dalrotia.ocg.objectmodel.common.price.FeeValue;
import com.dalrotia.ocg.objectmodel.common.price.OBFee;
import com.dalrotia.ocg.objectmodel.common.price.PriceAmount;
import com.dalrotia.ocg.objectmodel.helper.common.CommonObjectHelper;
import com.dalrotia.ocg.objectmodel.middleware.SubsystemBranching;
import com.dalrotia.ocg.objectmodel.middleware.TargetSystemPath;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Defines utility functions, common for the xml Parser and Formatter.
 *
 *
 */
public abstract class TravelShopperConverterUtil {
    /**
     * Standard way of acquiring a list element from a parent DataMap.
     * @param container the parent DataMap
     * @param Tag the name of the list element
     * @return returns the newly inserted DataMap
     */
    public static DataMap standardListInsertion(DataMap container, String Tag) {
        DataMap map;
        
        // An existing list under the tag is reused, so repeated calls append to one list. Each
        // call still adds a new empty map, even when the tag repeats.
        DataList list = container.getDataList(Tag);
        if (list == null) {
            list = new DataList();
            container.put(Tag, list);
        }
        map = new DataMap();
        list.add(map);
        return map;
    }

    /**
     * Standard way of acquiring a DataMap from another DataMap.
     * @param container the parent DataMap
     * @param tag the name of the DataMap to be added to the container DataMap.
     * @return the DataMap added to the container DataMap
     */
    public static DataMap standardMapInsertion(DataMap container, String tag) {

        // Unlike standardListInsertion, an existing map is returned as is. Repeated calls with the
        // same tag therefore share one map.
        DataMap map = container.getDataMap(tag);
        if (map == null) {
            map = new DataMap();
            container.put(tag, map);
        }
        return map;
    }
    
    /**
     * String.split treats these characters as regular expressions. '~', '/', '&' and '#' have no
     * regex meaning, but a separator such as '.' or '|' would need quoting. No separator may occur
     * inside a system or subsystem code, or parsing splits in the wrong place.
     */
    public interface Separators {
        /** Character used to separate nodes within a system path. */
        public static final char NODE_SEPARATOR                     = '~';
        
        /** Caracter used to separate code and subsystem code. */ 
        public static final char SUBSYSTEM_SEPARATOR                = '/';

        /** Delimiter between TargetSystemPaths in a Recommendation Group identifier. */
        public static final char PATH_SEPARATOR     = '&';

        /** Delimiter between the Exported Recommendation Group string representation and the INTERNAL_ID. */
        public static final char RECOMMENDATION_GROUP_ID_DELIMITER  = '#';

    }
    /**
     * A standardized way of representing a target system path in the HTML. The systems are joined with the node separator,
     * and the subsystems are appended with the subsystem separator, for example:
     *
     * system1~system2~system3/subsystem3.1/subsystem3.2
     *
     * @param targetSystemPath the TargetSystemPath to be parsed
     * @return the entire TargetSystemPath represented as a string.
     */
    public static final String targetSystemPathToString(
        TargetSystemPath targetSystemPath) {
        StringBuffer stringPath = new StringBuffer();
        // Build the path from the recommendation group. Loop through its systems
        // and append subsystems (if any) with a Subsystem separator.
        if (!targetSystemPath.isSystemsEmpty()) {
            // Nodes are joined with '~' only between entries, with nothing trailing. Systems A, B,
            // C give "A~B~C".
            Iterator itNodes = targetSystemPath.getSystemsIterator();

            while (itNodes.hasNext()) {
                stringPath.append((String)itNodes.next());
                if (itNodes.hasNext()) 
                    stringPath.append(Separators.NODE_SEPARATOR);
            }

            // Subsystems are written only after the last node, each prefixed with '/'. Subsystems
            // X and Y give "A~B~C/X/Y". Only the codes are written.
            if (targetSystemPath.getSubsystems() != null) {
                SubsystemBranching subsystems = targetSystemPath.getSubsystems();
                if (!subsystems.isSystemsEmpty()) {
                    Iterator<CodeDescriptor> itSubsystems = subsystems.getSystemsIterator();
                    while (itSubsystems.hasNext()) {
                        CodeDescriptor subSystem = itSubsystems.next();
                        stringPath.append(Separators.SUBSYSTEM_SEPARATOR).append(subSystem.getCode());
                    }
                }
            }
        }

        // An empty system list yields "" even when subsystems are set.
        return stringPath.toString();
    }

    /**
     * Converts a string representation of a list of list of systems with subsystems. The separator rules, to be folowed by the string representation, look like this:
     * "systemA1~systemA2/subsystemA2.1&systemB1~systemB2/subsystemB2.1/subsystemB2.2~systemB3"
     * 
     * list
     *     /                                          \
     *     targetSystemPath                          targetSystemPath
     *     /                \                      /          \       \
     * systemA1(         systemA2(             systemB1(   systemB2(systemB3(
     * subsystem(        subsystem())
     *   subsystemA2.1)   
     * @param stringRepresentation the target system paths, represented as strings
     * @return list of systems converted to their real Domain Object objects
     */
    private static List<TargetSystemPath> convertStringRepresentationToSystemPaths(
        String stringRepresentation) {
        String[] nodes;
        String[] lastNodeSplit;
        SubsystemBranching subsystemBranching;
        int i;
        int j;
        // split for every target system
        String[] paths = 
            stringRepresentation.split(Character.toString(Separators.PATH_SEPARATOR));
        // split drops trailing empty strings, so "A&B&" gives two paths. A leading '&' gives an
        // empty first path.
        List<TargetSystemPath> targetSystemPaths = new ArrayList<TargetSystemPath>(paths.length);

        for (i = 0; i < paths.length; i++) {
            TargetSystemPath targetSystem = new TargetSystemPath();
            targetSystemPaths.add(targetSystem);

            // separate the nodes for every target system
            nodes = paths[i].split(Character.toString(Separators.NODE_SEPARATOR));
            // Every node but the last is a plain system. j is left at nodes.length - 1, the last
            // node's index, which the split below reads.
            for (j = 0; j < nodes.length - 1; j++) {
                targetSystem.addSystem(nodes[j]);
            }

            // get the last node's subsystems
            lastNodeSplit = nodes[j].split(Character.toString(Separators.SUBSYSTEM_SEPARATOR));

            // handle the last node as a node (first string) and all additional strings as subsystems
            targetSystem.addSystem(lastNodeSplit[0]);
            // build a branching with all the last (leaf) node subsystems
            subsystemBranching = new SubsystemBranching();
            // Parts after the first '/' of the last node become subsystems, with the code also
            // used as the description. "C/X/Y" gives system C with subsystems X and Y. A '/' in an
            // earlier node stays in that node's name.
            for (j = 1; j < lastNodeSplit.length; j++) {
                subsystemBranching.addSystem(
                    CommonObjectHelper.createCodeDescriptor(
                        lastNodeSplit[j], lastNodeSplit[j]));
            }
            // if there are subsystems, associate the subsystem branching with the system it is attached to
            if (!subsystemBranching.isSystemsEmpty()) {
                // Attached only when at least one subsystem exists. This matches
                // targetSystemPathToString, which writes nothing for an empty branching.
                targetSystem.setSubsystems(subsystemBranching);
            }
        }
        return targetSystemPaths;
    }
    /**
     * Utility command used to convert string representation part of exported recommendation group ID (example:
     * "A1/SA2/SA3#130") to a list of target system paths.
     * 
     *
     * @param exportedRecommendationGroupID the exported recommendation group
     * @return the list of system paths for the given recommendation group, or null if the ID is malformed
     */
    public static List<TargetSystemPath> convertExportedRecommendationGroupIDToSystemPaths(
        String exportedRecommendationGroupID) {
        
        // Exactly one '#' is required. "A~B/X#130" splits into "A~B/X" and "130". No '#' or
        // several give null, and so does "A#", because split drops the empty last part.
        String[] strs = 
            exportedRecommendationGroupID.split(Character.toString(Separators.RECOMMENDATION_GROUP_ID_DELIMITER));
        if (strs.length != 2) {
            return null;
        } else {
            return convertStringRepresentationToSystemPaths(strs[0]);
        }
    }

    /**
     * Utility command used to convert string representation part of exported recommendation group ID (like "A1~SA2/SC2#130")
     * to RecommendationGroupID
     * @param exportedRecommendationGroupID the exported recommendation group
     * @return the RecommendationGroupID for the given recommendation group, or null if the ID is malformed
     */
    public static Integer exportedRecommendationGroupIDToInternalRecommendationGroupID(String exportedRecommendationGroupID) {
        // The same '#' rule applies. The part after '#' must be a decimal int, so "A~B#130" gives
        // 130. Anything else makes Integer.valueOf throw NumberFormatException.
        String[] strs = exportedRecommendationGroupID.split(Character.toString(Separators.RECOMMENDATION_GROUP_ID_DELIMITER));
        if (strs.length != 2) {
            return null;
        } else {
            return Integer.valueOf(strs[1]);
        }
    }

    /**
     * Serves to set an aggregated fee value, by taking into account the factor.
     * @param feeType containing a set of fee values that need to be aggregated
     * @param factor the aggregation factor
     * @return aggregated fee
     */
    public static Fee aggregateFee(Fee feeType, int factor) {
        // The result keeps the type and application level, and its values are rebuilt one by one.
        // Null values are skipped, so the result can hold fewer values than the source.
        Fee aggregatedfeeType = buildNewConcreteFee(feeType);
        aggregatedfeeType.setType(feeType.getType());
        aggregatedfeeType.setApplicationLevel(feeType.getApplicationLevel());
        FeeValue feeValue;
        if (!feeType.isValuesEmpty()) {
            Iterator itFeeValue = feeType.getValuesIterator();
            while (itFeeValue.hasNext()) {
                feeValue = (FeeValue)itFeeValue.next();
                if (feeValue != null)
                    aggregatedfeeType.addValue(
                        aggregateFeeValue(feeValue, factor));
            }
        }

        return aggregatedfeeType;
    }

    /**
     * Creates a new {@link Fee} for aggregation of the amounts.
     * @param feeType the basis for the new fee, that will be aggregated
     * @return a new {@link Fee} for aggregation of the amounts
     */
    private static Fee buildNewConcreteFee(Fee feeType) {
        OBFee oBFee;
        OBFee newOBFee;
        Object o;

        // An OBFee stays an OBFee, with its subtype and state copied. Any other Fee becomes a
        // plain Fee.
        if (feeType instanceof OBFee) {
            oBFee = (OBFee)feeType;
            newOBFee = new OBFee();
            newOBFee.setSubType(oBFee.getSubType());
            newOBFee.setState(oBFee.getState());
            o = newOBFee;
        } else {
            o = new Fee();
        }
        return ((Fee)o);
    }

    /**
     * Multiplies the amount and the valuation of a fee value by the factor.
     * A fee value holding only a percent is returned as is.
     * @param feeValue represents an original fee value
     * @param factor the aggregation factor
     * @return the aggregated fee value
     */
    public static FeeValue aggregateFeeValue(FeeValue feeValue, int factor) {
        FeeValue aggregatedFeeValue;
        // A percent-only value is not scaled. The same instance is returned, so the aggregated fee
        // shares it with the source fee.
        if (feeValue.getPercent() != null && 
            feeValue.getAmount() == null && feeValue.getValuation() == null) {
            aggregatedFeeValue = feeValue;
        } else {
            aggregatedFeeValue = new FeeValue();
            aggregatedFeeValue.setIsIncludedInPriceAmount(feeValue.getIsIncludedInPriceAmount());
            // Percent is copied unchanged even when the amount or valuation is scaled.
            aggregatedFeeValue.setPercent(feeValue.getPercent());
            if (feeValue.getAmount() != null) {
                aggregatedFeeValue.setAmount(
                    aggregatePriceAmount(feeValue.getAmount(), factor));
            }
            if (feeValue.getValuation() != null) {
                aggregatedFeeValue.setValuation(
                        aggregatePriceAmount(feeValue.getValuation(), factor));
            }
        }
        return aggregatedFeeValue;
    }

    /**
     * Multiplies the base amount and the total taxes by the factor.
     * @param priceAmount the original price amount, that needs to be aggregated
     * @param factor the aggregation factor
     * @return the aggregated {@link PriceAmount}
     */
    public static PriceAmount aggregatePriceAmount(PriceAmount priceAmount, int factor) {
        // A missing base or tax amount counts as 0, so the result always has both set. Base 12.5
        // with no taxes and factor 3 gives 37.5 and 0. Factor 0 gives zeros, and a negative factor
        // flips the signs.
        float baseAmount = priceAmount.getBaseAmount() != null ? priceAmount.getBaseAmount().floatValue() : 0;
        float taxes = priceAmount.getTotalTaxes() != null ? priceAmount.getTotalTaxes().floatValue() : 0;
        PriceAmount aggregatedPriceAmount = new PriceAmount();
        aggregatedPriceAmount.setBaseAmount(new Float(baseAmount * factor));
        aggregatedPriceAmount.setTotalTaxes(new Float(taxes * factor));
        // A null currency is left unset on the result.
        if (priceAmount.getCurrency() != null) {
            aggregatedPriceAmount.setCurrency(priceAmount.getCurrency());
        }
        return aggregatedPriceAmount;
    }

}
