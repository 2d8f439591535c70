package com.dalrotia.ocg.standard.access.mgds.cryptic;

import com.dalrotia.ocg.standard.access.GDSUtility;
import com.dalrotia.ocg.standard.business.common.api.GDSTool;

import org.apache.commons.lang.StringUtils;

/**
 * This class is used to clean up an entry that will be sent to the GDS. It does this by either replacing
 * unsupported characters or rearranging the commands if required. 
 */
class PassCrypticEntryFormatter {

    
    /**
     * The following characters cause problems when they are sent to Sabre:
     * ":" -  is used by sabre to identify a email address that is being added to a OSI
     * "(" and ")" - Causes issues with sabre verification
     * "[" and "]" - Causes issues with sabre verification
     * "+" - Causes issues with sabre verification
     * "&" - Causes issues with sabre verification
     * ";" - Causes issues with sabre verification
     * ">" and "<" - Cause issues with sabre verification
     * "%" - Causes issues with sabre verification
     * "#" - Causes issues with sabre verification
     * "!" - Causes issues with sabre verification
     * "\r" - Causes issues when the request is sent to Sabre
     * "\n" - Causes issues when the request is sent to Sabre
     */
    static final String SABRE_UNSUPPORTED_CHARS = ":()[]+&%#!;><=\r\n" ;

    /**
     * The following characters cause issues when they are sent to apollo:
     * "=" - Is causes issues if it contained in an SSR.
     * "\r" - Causes issues when the request is sent to apollo
     * "\n" - Causes issues when the request is sent to apollo
     */
    static final String APOLLO_UNSUPPORTED_CHARS = "=\r\n" ;

    /**
     * The following characters cause issues when they are sent to Galileo:
     * "\r" - Causes issues when the request is sent to Galileo
     * "\n" - Causes issues when the request is sent to Galileo
     * "(" ")" and "'" cause issues if they are contained in a hotel sell request. As such they need to be
     * replaced with spaces for hotel sell request.
     */
    static final String GALILEO_UNSUPPORTED_CHARS = "()'\r\n" ;

    /**
     * The following characters cause issues when they are sent to Worldspan:
     * "`=[]\;'~!%^&_+{}|<>" - Causes issues when the request is sent to Worldspan
     */
    static final String WORLDSPAN_UNSUPPORTED_CHARS = "`=[]\\;'~!%^&_+{}|<>" ;
    
    /**
     * The following characters cause issues with hotel sell request for galileo:
     * "." ":" "," - Causes not filling of OBS/FB field properly in the hotel sell request.
     */
    static final String GALILEO_HOTEL_UNSUPPORTED_CHARS = ".:," ;
    
    /**
     * Freetext element that is used in hotel sell transactions 
     */
    private static final String HOTEL_FREETEXT_ELEMENT_START = "/W" ;

    /**
     * The entry that will be cleaned up.
     */
    private final String entry;

    /**
     * Constructor for the class
     *
     * @param entry The entry that will be cleaned up.
     */
    
    public PassCrypticEntryFormatter(String entry){
       this.entry = entry;
    }

    /**
     * This method will clean up a GDS entry allowing it to be successfully sent
     * to the GDS.
     * @param gdsCode gds code identifying the gds
     * @return the cleaned string
     */
    public String formatEntry(String gdsCode) {
        String out = null;
        // Sabre is detected through GDSUtility; the other systems are matched by exact,
        // case-sensitive code.
        if (GDSUtility.isSabreSystem(gdsCode)){
            out = formatEntryForSabre();
        } else if (gdsCode.equals("1V")) {
            out = StringManipulation.ReplaceCharsWithChar(entry, APOLLO_UNSUPPORTED_CHARS, ' ');
        } else if (gdsCode.equals("1G")) {
            out = formatEntryForGalileo();
        } else if (gdsCode.equals("1P")) {
            out = StringManipulation.ReplaceCharsWithChar(entry, WORLDSPAN_UNSUPPORTED_CHARS, ' ');
        } else {
            // Any other code is rejected rather than sent unformatted.
            throw new RuntimeException("Unknown GDS Code");
        }
        return out;
    }
    
    /**
     * Formats entry to be in a galileo supported format.
     * @return the cleaned string
     */
    private String formatEntryForGalileo() {
        String out = StringManipulation.ReplaceCharsWithChar(entry, GALILEO_UNSUPPORTED_CHARS, ' ');
        // The hotel check runs on the already cleaned text and is a case-sensitive prefix test.
        boolean hotelSell = out.startsWith("0HTL");
        if (hotelSell) {
            out = cleanupHotelSellForGalileo(out);
        }
        return out;
    }

    /**
     * This method cleans up the freetext element in hotel sell command for galileo.
     * @param in entry
     * @return cleaned string
     */
    private String cleanupHotelSellForGalileo(String in) {
        String out = in;
        // Only the first /W element is cleaned. It ends at the next slash after /W, or at the end
        // of the entry when indexOf finds none and gives -1.
        int istartPos = in.indexOf(HOTEL_FREETEXT_ELEMENT_START);
        if (istartPos >= 0) {
            int iendPos = in.indexOf("/", istartPos + HOTEL_FREETEXT_ELEMENT_START.length());
            if (iendPos <= istartPos) {
                iendPos = in.length();
            }
            String freeText = in.substring(istartPos, iendPos);
            // For example, 0HTL.../WA.B,C/X becomes 0HTL.../WA B C/X. Text outside the element
            // keeps its dots, colons and commas.
            freeText = StringManipulation.ReplaceCharsWithChar(freeText, GALILEO_HOTEL_UNSUPPORTED_CHARS, ' ');
            out = in.substring(0, istartPos) + freeText + in.substring(iendPos);
        }
        return out;
    }
    
    /**
     * Formats entrty to be a sabre supported format.
     * @return the cleaned string 
     */
    private String formatEntryForSabre() {
        String out;
        // History entries with the 5H prefix only have underscores turned into spaces. The Sabre
        // character set and the email encoding are skipped for them.
        boolean historyEntry = entry.startsWith("5H");
        if (historyEntry) {
            out = entry.replace('_', ' ');
        } else {
            String clean = StringManipulation.ReplaceCharsWithChar(entry, SABRE_UNSUPPORTED_CHARS, ' ');
            // Email encoding must run after the replacement because it inserts ==, and = is in the
            // Sabre set that would blank it.
            out = cleanupEmailAddressForSabre(clean);
        }
        return out;
    }

    /**
     * Email addresses need to be specially encoded in an OSI as follows:
     * Email addresses that contains a "_" need to be replaced with "==".
     * Email addresses that contain an "@" need to be replaced with {
     * @param in string to convert
     * @return converted string
     */
    private String cleanupEmailAddressForSabre(String in) {
        StringBuffer processedStringBuffer = null;
        String commandSeparator = GDSTool.getSeparatorMultipleCmd("1W");
        // Commands are split on the multi-command separator for 1W and rejoined with that same
        // separator.
        String[] strCommands = StringUtils.splitByWholeSeparator(in, commandSeparator);
        for (String command : strCommands) {
            if (command.startsWith("PE")) {
                command = StringUtils.replace(command, "_", "==");
                command = StringUtils.replace(command, "@", "{");
            }
            if (processedStringBuffer == null) {
                processedStringBuffer = new StringBuffer().append(command);
            } else {
                processedStringBuffer.append(commandSeparator).append(command);
            }
        }
        return processedStringBuffer.toString();
    }
}
