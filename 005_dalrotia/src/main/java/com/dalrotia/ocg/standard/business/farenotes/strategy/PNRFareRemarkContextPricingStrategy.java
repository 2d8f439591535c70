package com.dalrotia.ocg.standard.business.farenotes.strategy;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.standard.access.FunctionalException;
import com.dalrotia.ocg.standard.access.cryptic.fare.CancelItineraryCommandImpl;
import com.dalrotia.ocg.standard.access.interfaces.fare.CancelItineraryCommand;
import com.dalrotia.ocg.standard.access.interfaces.fare.CancelItineraryRequestInterface;
import com.dalrotia.ocg.standard.access.interfaces.fare.PriceItineraryResponse;
import com.dalrotia.ocg.standard.access.interfaces.fare.RetrieveResponse;
import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.fare.FareMessages;
import com.dalrotia.ocg.standard.business.fare.request.CancelItineraryRequestImpl;
import com.dalrotia.ocg.standard.business.fare.request.Request;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.decode.DecodeCache;
import com.dalrotia.ocg.standard.business.farecommon.entity.CodeDescriptor;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareNotesInformation;
import com.dalrotia.ocg.standard.business.farecommon.util.ListMessageHandler;
import com.dalrotia.ocg.standard.business.farenotes.CrypticPriceItineraryRequestFiller;
import com.dalrotia.ocg.standard.business.farenotes.CrypticPriceItineraryRequestImpl;
import com.dalrotia.ocg.standard.business.farenotes.data.FareNotes;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.log.FunctionalLogger;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Context Fare Notes pricing Strategy that prices the retrieved PNR with
 * its pricing entry.
 */
public class PNRFareRemarkContextPricingStrategy extends AbstractCommonPnrContextStrategy {

    private static final Logger s_logger = LoggerFactory.getLogger(PNRFareRemarkContextPricingStrategy.class);

    private static final String FXP_COMMAND = "FXP";
    private static final String FXX_COMMAND = "FXX";
    /**
     * Each fee option starts with a comma and ends at a dash, a number, a slash, a comma, a
     * newline or the end of the entry. Split consumes that ending, so
     * getPricingEntryWithoutFeeOption has to put a slash or comma back.
     */
    private final String EXEMPT_FEE_LOOKUP_PATTERN = ",FX(-{1}|\\d+|\\/|$|\\n|\\,)";
    private final String INCLUDE_FEE_LOOKUP_PATTERN = ",FA(-{1}|\\d+|\\/|$|\\n|\\,)";
    private final String CC_FEE_LOOKUP_PATTERN = ",FC\\d+";
    private static final String FBC_SEG_OPT_PATTERN = "/A\\d{1,2}-";
    private static final String FBC_OPT_PATTERN = "/A-";
    private static final String SEG_OPT_PATTERN = "/S\\d{1,2}";

    private DecodeCache m_decodeCache = null;
    private Boolean m_cumulativeDisc = null;
    private String m_backPricingDate = null;
    
    public PNRFareRemarkContextPricingStrategy(DataMap request, SiteContext siteContext) {
        super(request, siteContext);
    }

    @Override
    public FareContext prepareConfiguration() throws Exception {
        FareContext fareContext = super.prepareConfiguration();
        // Kept for updateTravellerInformationFromRetrievePNR, which throws a NullPointerException
        // if this method has not run first.
        m_decodeCache = fareContext.getDecodeCache();
        return fareContext;
    }

    @Override
    public void preparePricing(FareNotes fareNotes) throws Exception {
        super.preparePricing(fareNotes);

        m_cumulativeDisc = getInputRequest().getBoolean("CUMULATIVE_DISCOUNT");

        Date purchaseConditionsDate = null;
        // An explicit purchase conditions date wins over the PNR creation date. With neither,
        // m_backPricingDate stays null and no date is added to the command.
        if (getInputRequest().isThere("PURCHASE_CONDITIONS_DATE")) {
            purchaseConditionsDate = getInputRequest().getDate("PURCHASE_CONDITIONS_DATE");
        } else {
            purchaseConditionsDate = getRetrieveResponse().getPnrCreationDate();
        }

        if (purchaseConditionsDate != null) {
            // Always seven characters: a two-digit day, a three-letter English month and a
            // two-digit year. buildFXXCommand relies on that length.
            SimpleDateFormat sdf = new SimpleDateFormat("ddMMMyy", Locale.ENGLISH);
            m_backPricingDate = sdf.format(purchaseConditionsDate).toUpperCase();
        }
    }

    @Override
    public boolean price() throws FareBaseException, CommandException {
        boolean success = false;
        String pricingEntry;

        pricingEntry = getInputRequest().getString("PRICING_ENTRY");

        // Without PRICING_ENTRY in the request, the pricing entry stored in the PNR is used. If
        // both are missing, nothing is priced and false is returned.
        if (pricingEntry == null) {
            pricingEntry = getRetrieveResponse().getRmPricingEntry("");
        }
        // The first attempt includes the back-pricing date, and on failure the entry is priced
        // once more without it. A failed first attempt leaves a NO_FARE_FOUND message in the error
        // list even when the retry succeeds. With cumulative discount, the cancel step runs again.
        boolean useBackPricingDate = true;
        if (pricingEntry != null) {
            success = pricePnr(getRetrieveResponse(), pricingEntry, useBackPricingDate);
            if (!success) {
                useBackPricingDate = false;
                success = pricePnr(getRetrieveResponse(), pricingEntry, useBackPricingDate);
            }
        }

        return success;
    }

    @Override
    public void updatePostContextPricing(FareNotes fareNotes) {
        // no fare IDs set yet: build them from the retrieved PNR
        if (getFareIDList().isEmpty()) {
            this.updateTravellerInformationFromRetrievePNR(getRetrieveResponse());
        }

        fareNotes.setListFareID(this.getFareIDList());
    }

    /**
     * Tries to update traveller information from retrieve pnr response
     */
    @SuppressWarnings("synthetic-access")
    protected void updateTravellerInformationFromRetrievePNR(RetrieveResponse retrieveResponse) {
        // Adding Fare IDs
        int numberOfPax = retrieveResponse.getNumberOfNonInfant();
        // Fare IDs are numbered from 1 without gaps, non-infants first and then infants. For
        // example, two adults and one infant give IDs 1 and 2 for the adults and 3 for the infant.
        // A non-infant without a type is taken as ADT.
        CodeDescriptor travellerTypeCd;

        int fareComponentIDindex = 1;
        for (int i = 0; i < numberOfPax; ++i) {
            String paxType = retrieveResponse.getNonInfantType(i);
            // Get the CodeDescriptor of the traveller type
            travellerTypeCd = (paxType != null) ? m_decodeCache.getPTC(paxType) : m_decodeCache.getPTC(
                    "ADT");

            this.addFareID(travellerTypeCd, fareComponentIDindex++);
        }

        int numberOfinfant = retrieveResponse.getNumberOfInfant();
        for (int j = 0; j < numberOfinfant; ++j) {
            CodeDescriptor travellerTypeInfant = m_decodeCache
                    .getPTC("INF");
            this.addFareID(travellerTypeInfant, fareComponentIDindex++);

        }
    }

    /**
     * Prices retrieved PNR using the pricing entry.
     */
    private boolean pricePnr(RetrieveResponse retrieveResponse, String pricingEntry, boolean useBackPricingDate)
            throws FareBaseException, CommandException {
        // Returns false when hasMessage(0, 2) is true or the price request throws a
        // FunctionalException. Other exceptions propagate.
        boolean success = true;

        // Null means the option was not given, and the check avoids unboxing null. With the option
        // set, the FD display numbers of the PNR are cancelled before pricing.
        if (m_cumulativeDisc != null && m_cumulativeDisc) {
            ArrayList displNumList = retrieveResponse.getFDDisplayNumbers();
            if (displNumList != null) {
                CancelItineraryRequestInterface cancelItineraryRequest = new CancelItineraryRequestImpl(displNumList);
                CancelItineraryCommand command = new CancelItineraryCommandImpl();
                command.execute(cancelItineraryRequest, getFareContext().getVerbHandler());
            }
        }

        // Each attempt rebuilds from the original entry passed by price(), so the retry never
        // keeps the date added by the first attempt.
        pricingEntry = buildFXXCommand(pricingEntry, useBackPricingDate);

        Request priceRequest;

        priceRequest = new CrypticPriceItineraryRequestImpl();

        CrypticPriceItineraryRequestFiller priceFiller = CrypticPriceItineraryRequestFiller.getInstanceOf();

        FareNotesInformation.CrypticPricingInformation fareNotesInformation = new FareNotesInformation.CrypticPricingInformation();
        fareNotesInformation.setPricingCommand(pricingEntry);
        priceFiller.fillRequest(getFareContext(), priceRequest, fareNotesInformation);

        try {
            PriceItineraryResponse priceResponse;
            priceResponse = (PriceItineraryResponse) priceRequest.execute(getFareContext());
            if (priceResponse.hasMessage(0, 2)) {
                ListMessageHandler.addUserMessage(FareMessages.NO_FARE_FOUND, "NO FARE", getFareContext().getErrorList());
                success = false;
            }
        } catch (FunctionalException exception) {
            ListMessageHandler.addUserMessage(FareMessages.NO_FARE_FOUND,
                    null, exception.getMessage(), "NO FARE", getFareContext().getErrorList());
            success = false;
        }
        return success;
    }

    /**
     * Builds the FXX command which is actually executed.
     */
    public String buildFXXCommand(String pricingEntry, boolean useBackPricingDate) {
        // transform FXP to FXX
        if (pricingEntry.startsWith(FXP_COMMAND)) {

            // Only FXP entries are rewritten: FXP becomes FXX and the rest is kept. Other entries
            // skip the date and fee handling and only go through cleanFareBasisOption.
            StringBuffer buff = new StringBuffer(FXX_COMMAND);
            buff.append(pricingEntry.substring(3));
            // Add the backpricing date to the FXX command.
            if (m_backPricingDate != null && useBackPricingDate) {
                // With /R already present, the date goes right after the first comma and a comma
                // follows it. The offset 8 is that comma plus the seven-character date, e.g.
                // FXX/R,U becomes FXX/R,<date>,U.
                if (buff.indexOf("/R") > 0) {
                    int firstCommaIndex = buff.indexOf(",");
                    if (firstCommaIndex < 0) {
                        // No comma: the date closes the /R option, e.g. FXX/R becomes FXX/R,<date>.
                        int optionEnd = buff.indexOf("/", buff.indexOf("/R") + 2);
                        if (optionEnd < 0) {
                            optionEnd = buff.length();
                        }
                        buff.insert(optionEnd, "," + m_backPricingDate);
                    } else {
                        buff.insert(firstCommaIndex + 1, m_backPricingDate);
                        buff.insert(firstCommaIndex + 8, ",");
                    }
                }
                // append option of the backPricing date
                else {
                    // Without /R, the date is appended as a new /R option at the end.
                    buff.append("/R,");
                    buff.append(m_backPricingDate);
                }
            }

            pricingEntry = buff.toString();

            // Spaces are removed before the fee patterns are tested, because they need the comma
            // directly before FX, FA or FC.
            pricingEntry = pricingEntry.replace(" ", "");
            // remove the fee options defined in the purchase conditions
            if (pricingEntry.matches(".*" + EXEMPT_FEE_LOOKUP_PATTERN + ".*")) {
                pricingEntry = getPricingEntryWithoutFeeOption(pricingEntry, EXEMPT_FEE_LOOKUP_PATTERN);
            }
            if (pricingEntry.matches(".*" + INCLUDE_FEE_LOOKUP_PATTERN + ".*")) {
                pricingEntry = getPricingEntryWithoutFeeOption(pricingEntry, INCLUDE_FEE_LOOKUP_PATTERN);
            }
            if (pricingEntry.matches(".*" + CC_FEE_LOOKUP_PATTERN + ".*")) {
                pricingEntry = getPricingEntryWithoutFeeOption(pricingEntry, CC_FEE_LOOKUP_PATTERN);
            }

        }
        pricingEntry = cleanFareBasisOption(pricingEntry);
        return pricingEntry;
    }

    /**
     * Get the pricing entry without the FEE options.
     */
    public static String getPricingEntryWithoutFeeOption(String pricingEntry, String feeLookupPattern) {
        // split the pricing entry using the FEE pattern
        String[] pricingEntrySplit = pricingEntry.split(feeLookupPattern);
        // String.split drops trailing empty strings, so one element means the fee option ended the
        // entry. Two elements means one occurrence followed by more text. With several
        // occurrences, only the /R clean-up below applies.
        if (pricingEntrySplit.length == 1) {
            // the fee option is the last option
            pricingEntry = pricingEntrySplit[0];
        } else if (pricingEntrySplit.length == 2) {
            int nextComma = -1;
            int nextSlash = -1;
            int nextSeparator = -1;
            // handle the fee option + comma case
            if (pricingEntry.charAt(pricingEntry.indexOf(pricingEntrySplit[1]) - 1) == ',') {
                pricingEntrySplit[1] = "," + pricingEntrySplit[1];
                nextComma = 0;
            } else {
                nextComma = pricingEntrySplit[1].indexOf(",");
            }
            // handle the fee option + bar case
            if (pricingEntry.charAt(pricingEntry.indexOf(pricingEntrySplit[1]) - 1) == '/') {
                pricingEntrySplit[1] = "/" + pricingEntrySplit[1];
                nextSlash = 0;
            } else {
                nextSlash = pricingEntrySplit[1].indexOf("/");
            }
            // get the next separator
            if (nextComma < 0) {
                nextSeparator = nextSlash;
            } else if (nextSlash < 0) {
                nextSeparator = nextComma;
            } else {
                // nextComma > -1 AND nextSlash > -1
                nextSeparator = Math.min(nextComma, nextSlash);
            }

            if (nextSeparator > -1) {
                // remove only the fee options if there are other options
                pricingEntry = deleteFeeOption(pricingEntrySplit, nextSeparator);
            } else {
                // the remaining part does not have any other pricing
                // options
                pricingEntry = pricingEntrySplit[0];
            }
        }

        // remove a /R option left without content
        if (pricingEntry.indexOf("/R" + "/") != -1 ||
            pricingEntry.endsWith("/R")) {
            // This removes every /R occurrence in the entry.
            pricingEntry = pricingEntry.replaceAll("/R", "");
        }

        return pricingEntry;
    }

    /**
     * Drops the fee option's own parameters up to the next separator. For example, a remainder
     * ABC/S2 with separator index 3 keeps only /S2.
     */
    private static String deleteFeeOption(String[] pricingEntrySplit, int nextSeparatorIndex) {
        StringBuffer newPricingEntry = new StringBuffer();
        newPricingEntry.append(pricingEntrySplit[0]).append(pricingEntrySplit[1].substring(nextSeparatorIndex));
        return newPricingEntry.toString();
    }
    
    /**
     * Cleans a command e.g /A2-I/S2 by removing any options that may be
     * associated with a segment other than the one specified by the segment
     * select option e.g /A1-I will become /A-I if /S2 is specified.
     */
    @SuppressWarnings("static-method")
    public static String cleanFareBasisOption(String command) {
        // The command changes only when it holds exactly one /A<n>- and exactly one /S<n> option
        // and their numbers differ. Any further occurrence of either leaves the command unchanged.
        String cleanCommand = command;
        // Numbers are compared as strings after stripping /A and the dash, or /S, so /A02- and /S2
        // count as different segments.
        Pattern fareBasisPattern = Pattern.compile(FBC_SEG_OPT_PATTERN);
        Matcher fareBasisMatcher = fareBasisPattern.matcher(command);

        Pattern segmentPattern = Pattern.compile(SEG_OPT_PATTERN);
        Matcher segmentMatcher = segmentPattern.matcher(command);

        // check if a segment select and a fare basis option exist
        if (fareBasisMatcher.find() && segmentMatcher.find()) {
            // Retrieves the segment specified by the fare basis option e.g A2
            String indexA = fareBasisMatcher.group(0).substring(2,
                    (fareBasisMatcher.group(0).length() - 1));
            // Retrieves the segment specified by the segment select option
            // e.g /S2
            String indexS = segmentMatcher.group(0).substring(2, segmentMatcher.group(0).length());

            // checks if more fbc options exist or more segment options exist
            // or if the both fbc segment and segment select exist
            if (fareBasisMatcher.find() || segmentMatcher.find() || indexA.equals(indexS)) {
                // if 2 fbc options, it is the segment of the last one which
                // is selected
                // so is not sure that the fbc option is related to a segment,
                // so do nothing as the command will reference S2 anyway.
            }
            // Check if there are any fbc segment options that correspond to
            // another segment other than the segment to be priced.
            else {
                // deletes any options that correspond to a segment other than
                // the one to be priced
                cleanCommand = command.replaceFirst(fareBasisPattern.pattern(), FBC_OPT_PATTERN);
                // The command is logged as received, before cleaning.
                logInvalidCommand(command);
            }
        }
        return cleanCommand;
    }

    /**
     * Log invalid command.
     */
    protected static void logInvalidCommand(String command) {
        FunctionalLogger.log(PNRFareRemarkContextPricingStrategy.class, 6,
                "FareNotes", -1,
                        "Invalid faring command used for purchase conditions: " + command);
    }

}
