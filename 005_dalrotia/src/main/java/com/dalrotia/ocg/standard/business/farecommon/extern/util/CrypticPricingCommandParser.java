package com.dalrotia.ocg.standard.business.farecommon.extern.util;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

/**
 * Utility class to parse Cryptic pricing commands.
 * 
 */
public final class CrypticPricingCommandParser {
    /**
     * Matches "/M", optional spaces, then exactly two letters or digits, so "/MAF" and "/M AF"
     * both match.
     */
    private static final String CARRIER_CODE_REGEX = "/M\\s*[a-zA-Z0-9]{2}";
    /**
     * The closing comma is required. A "/R" option that ends the command without a comma does not
     * match, and the PTC is then null.
     */
    private static final String PTC_CODE_REGEX = "/R\\s*[a-zA-Z0-9\\-\\*]*,";
    /**
     * Several PTCs in one "/R" option are joined by '*' or '-'. Only the first one is kept.
     */
    private static final String MULTIPLE_PTC_DELIMITER_REGEX = "[\\*\\-]";
    private static final String CORPORATE_CODE_REGEX = ",\\s*[UC][0-9]{6}";
    private static final String POS_REGEX = ",\\s*[a-zA-Z]{3}";
    private static final String POT_REGEX = "\\.\\s*[a-zA-Z]{3}";
    /**
     * The lookahead keeps a corporate code such as ",U123456" from being read as fare type "U".
     * The group backtracks to empty instead.
     */
    private static final String FARE_TYPE_GROUP = "([UP]*)(?![0-9]{6})";
    /**
     * There are four alternatives: after "/P" and a "/R...," option, after ",XX-...,", after
     * ",FA," or ",FX,", or after a bare comma. The trailing part consumes the rest of the command.
     */
    private static final String FARE_TYPE_REGEX = "\\s*(?:(?:/P[1-9,]+)" + PTC_CODE_REGEX + FARE_TYPE_GROUP
            + "(?:,*.*))" + "|(?:,[a-zA-Z]{2}-[a-zA-Z0-9]*," + FARE_TYPE_GROUP + "(?:,*.*))"
            + "|(?:,[fF][aAxX]{1}," + FARE_TYPE_GROUP + "(?:,*.*))" + "|(?:," + FARE_TYPE_GROUP + "(?:,*.*))";

    private CrypticPricingCommandParser() {
        // UtilityClass
    }

    /**
     * @param crypticPricingCommand
     *            the cryptic pricing command from which the carrier code is to be retrieved. The command must start with
     *            "/" sign.
     * @return the carrier code or null if it can not be found
     * 
     */
    public static String getCarrierCode(final String crypticPricingCommand) {
        return RegExpUtils.parseData(crypticPricingCommand, CARRIER_CODE_REGEX, 2, 0);
    }

    /**
     * @param crypticPricingCommand
     *            the cryptic pricing command from which the PTC code is to be retrieved
     * 
     * @return null if it can not be found according to the format, otherwise the first PTC code
     */
    public static String getPtcCode(final String crypticPricingCommand) {
        final String ptc = RegExpUtils.parseData(crypticPricingCommand, PTC_CODE_REGEX, 2, 1);
        // A fresh one-element array holds null. When no PTC is found, the method returns null
        // instead of throwing.
        String[] cumulativePtc = new String[1];
        if (ptc != null && !ptc.isEmpty()) {
            // For example, "ADT*CHD" gives "ADT".
            cumulativePtc = ptc.split(MULTIPLE_PTC_DELIMITER_REGEX);
        }
        return cumulativePtc[0];
    }

    /**
     * @param crypticPricingCommand
     *            the cryptic pricing command from which the corporate code is to be retrieved
     * @return null if can not be found according to the format
     */
    public static String getCorporateCode(final String crypticPricingCommand) {
        return RegExpUtils.parseData(crypticPricingCommand, CORPORATE_CODE_REGEX, 2, 0);
    }

    /**
     * @param crypticPricingCommand
     *            the cryptic pricing command from which the POS is to be retrieved
     * @return null if can not be found according to the format
     */
    public static String getPointOfSale(final String crypticPricingCommand) {
        return RegExpUtils.parseData(crypticPricingCommand, POS_REGEX, 1, 0);
    }

    /**
     * @param crypticPricingCommand
     *            the cryptic pricing command from which the pot is to be retrieved
     * @return null if can not be found according to the format
     */
    public static String getPointOfTicketing(final String crypticPricingCommand) {
        return RegExpUtils.parseData(crypticPricingCommand, POT_REGEX, 1, 0);
    }

    /**
     * @param crypticPricingCommand
     *            the cryptic pricing command from which the corporate fare type is to be retrieved
     * @return null if can not be found according to the format
     */
    public static String getCorporateFareType(final String crypticPricingCommand) {
        // This uses the same pattern as getCorporateCode with different extraction arguments, so
        // both values come from the same token.
        return RegExpUtils.parseData(crypticPricingCommand, CORPORATE_CODE_REGEX, 1, 6);
    }

    /**
     * @param crypticPricingCommand
     *            the cryptic pricing command from which the fare types is to be retrieved
     * @return the fare types, P or U, with respective indexes from the input command
     */
    public static List<String> getListFareType(final String crypticPricingCommand) {
        final List<String> groupsList = RegExpUtils.parseRegExpGroups(crypticPricingCommand, FARE_TYPE_REGEX);
        final List<String> listFareType;
        if (CollectionUtils.isNotEmpty(groupsList)) {
            listFareType = new ArrayList<String>(groupsList.size());
            // Only the first returned entry is read. Each of its characters becomes one list item,
            // so "PU" gives ["P", "U"].
            final String fareTypesStr = groupsList.get(0);
            for (int i = 0; i < fareTypesStr.length(); i++) {
                listFareType.add(String.valueOf(fareTypesStr.charAt(i)));
            }
        } else {
            // This is null, not an empty list, so callers must check for null.
            listFareType = null;
        }
        return listFareType;
    }
}
