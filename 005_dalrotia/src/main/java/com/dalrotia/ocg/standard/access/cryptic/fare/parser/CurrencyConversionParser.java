package com.dalrotia.ocg.standard.access.cryptic.fare.parser;

import com.dalrotia.ocg.standard.access.util.freetext.FreeTextParser;

/**
 * Parses the fare from the currency conversion fare key.
 * 
 */
public class CurrencyConversionParser extends Parser {

    /**
     * "AMOUNT TRUNCATED" key word
     */
    public static final String TRUNCATED_AMOUNT = "AMOUNT TRUNCATED";

    /**
     * " USED " key word
     */
    public static final String EXCHANGE_RATE = " USED ";

    /**
     * "CONVERSION" key word
     */
    public static final String CONVERSION = "CONVERSION";

    /**
     * "VIA" key word
     */
    public static final String VIA = "VIA";

    /**
     * "FQC" key word
     */
    public static final String FQC = "FQC";

    /**
     * "OF" key word
     */
    public static final String OF = "OF";

    /**
     * "TO" key word
     */
    public static final String TO = "TO";

    /**
     * Requested amount
     */
    protected double m_requestedAmount = -1;

    /**
     * Truncated amount
     */
    protected double m_truncatedAmount = -1;

    /**
     * Exchange rate
     */
    protected double m_exchangeRate = -1;

    /**
     * From currency
     */
    protected String m_fromCurrency = null;

    /**
     * To currency
     */
    protected String m_toCurrency = null;

    /*
     * Verify amount error. The flag is set to false at creation time and set to true when the fare key result
     * contains the "VERIFY AMOUNT" error.
     */
    public boolean m_isVerifyAmountError = false;

    /**
     * Number of decimal accepted for the currency. It is looked how many digit are accepted since how much decimal the
     * amount is truncated. For example:
     * 
     * USD 8.25 -> IR TRUNCATED 8.2 <=> 1 decimal accepted. USD 8.25 -> IR TRUNCATED 8 <=> 0 decimal truncated.
     */
    private int m_numberOfDecimalOfToCurrency = -1;

    /**
     * error message when amount is verified.
     */
    protected static final String VERIFY_AMOUNT_ERROR_MSG = "VERIFY AMOUNT";

    /**
     * error code when amount is verified.
     */
    public static final String VERIFY_AMOUNT_ERROR_CODE = "CLQC01";

    /**
     * error message when currency is invalid.
     */
    protected static final String INVALID_CURRENCY_MSG = "VERIFY CURRENCY";

    /**
     * error message specifying that rate code is not available.
     */
    protected static final String RATE_CODE_NOT_AVAILABLE = "NOT AVAILABLE";

    /**
     * error message specifying that future date is not processed.
     */
    protected static final String FUTURE_DATE_NOT_PROCESSED = "FUTURE DATE NOT PROCESSED";

    /**
     * error message format of amount to convert is incorrect.
     */
    protected static final String INVALID_FORMAT = "INVALID FORMAT";

    /**
     * The base parse sets up the line bounds that parseFqc reads, so it must run first.
     */
    public void parse(String screen) {
        super.parse(screen);
        // Amounts and rates keep -1, and currencies stay null, for every step that is not reached.
        parseFqc(screen);
    }

    /**
     * extracts all the lines which are relevant
     * 
     * @param screen the entire screen as returned from the server
     * @return a string containing the relevant parts only
     */
    public String getRelevantLines(String screen) {
        // Returns null for a null or empty screen. Otherwise it returns each relevant line
        // followed by "\n".
        String relevantLines = null;
        // Runs the relevant line detection again on this screen, which replaces the line bounds of
        // any earlier parse.
        parseRelevantLines(screen);
        if ((screen != null) && (screen.length() > 0)) {
            StringBuffer stringBuffer = new StringBuffer();
            for (int lineIndex = 0; lineIndex < m_numberOfRelevantLines; lineIndex++) {
                int startLineIndex = m_lines[lineIndex][0];
                int endLineIndex = m_lines[lineIndex][1];
                stringBuffer.append(screen.substring(startLineIndex, endLineIndex) + "\n");
            }
            relevantLines = stringBuffer.toString();
        }
        return relevantLines;
    }

    /**
     * Parses the relevant lines to retrieve information of the fare key.
     * 
     * @param screen
     */
    protected void parseFqc(String screen) {
        // Lines are parsed in order, and each step starts from the line the previous one returned.
        // A step returning -1 reports a parse error and stops, leaving the later values at their
        // defaults.
        int currentLine = 0;

        /*
         * First line: FQC requested-amount
         */
        currentLine = parseRequestedAmount(screen, currentLine);

        if (currentLine < 0) {
            parseError(screen);
            return;
        }

        /*
         * Second Line: CONVERSION from-currency [TO] to-currency
         */
        currentLine++;
        // Starts on the line after the FQC line. The VIA check below looks only at the line this
        // returns.
        currentLine = parseCurrencies(screen, currentLine);

        if (currentLine < 0) {
            parseError(screen);
            return;
        }

        // Test if the conversion is performed via another currency
        boolean isConversionViaOtherCurrency = isConversionViaOtherCurrency(screen, currentLine);

        /*
         * Third Line: AMOUNT TRUNCATED truncated-amount
         */
        currentLine++;
        // The truncated amount is searched from the line after the currencies line onward, not
        // only on that line.
        currentLine = parseTruncatedAmount(screen, currentLine);

        if (currentLine < 0) {
            parseError(screen);
            return;
        }

        /*
         * Fourth Line: exchange rate after "="
         */
        currentLine++;

        /*
         * If the conversion is performed via another currency, the exchange rate must be computed.
         */
        if (isConversionViaOtherCurrency) {
            // A conversion via another currency shows two rate lines, one per leg, and the rate is
            // their product. Otherwise a single "=" line holds the rate directly.
            computeExchangeRateViaOtherCurrency(screen, currentLine);
        } else {
            parseExchangeRate(screen, currentLine);
        }
    }

    /**
     * Parses the truncated amount on passed line index and returns the retrieved line index on which is located the
     * amount.
     * 
     * @param screen screen
     * @param startLineIndex line index
     * @return line index on which is located the amount or -1 if cannot be found
     */
    protected int parseTruncatedAmount(String screen, int startLineIndex) {
        // Retrieve the line on which is located the key word 'AMOUNT TRUNCATED'
        int lineIndex = getPatternLine(screen, TRUNCATED_AMOUNT, startLineIndex);

        // Key word found
        if (lineIndex != -1) {
            // Goes to first token on the line
            int index = m_lines[lineIndex][0];
            // The amount is taken from the token reached from the start of the AMOUNT TRUNCATED
            // line.
            index = goToNextToken(screen, index);

            // Parses the truncated amount
            String strTruncatedAmount = parseNextToken(screen, index);

            // Compute the number of decimal accepted for the currency.
            m_numberOfDecimalOfToCurrency = FreeTextParser.parseNumberOfDigits(strTruncatedAmount);
            // The decimal count is taken from the text, not from this double, which would drop
            // trailing zeros (for example "8.20" becomes 8.2). A non-numeric token throws
            // NumberFormatException.
            m_truncatedAmount = Double.parseDouble(strTruncatedAmount);

            // Return the line index on which is located the truncated amount
            return lineIndex;
        }

        // Key word not found
        return -1;
    }

    /**
     * Parses the request amount on passed line index.
     * 
     * @param screen
     * @param startLineIndex
     * @return line index on which is located the requested amount or -1 if cannot be found
     */
    protected int parseRequestedAmount(String screen, int startLineIndex) {
        // Check passed line index
        if ((startLineIndex < 0) || (startLineIndex > m_numberOfRelevantLines)) {
            // Start lines from 0 up to m_numberOfRelevantLines inclusive pass this check.
            return -1;
        }

        // Current index of the parsing
        int index = 0;

        // Retrieve the line on which is located the FQC command
        int lineIndex = getPatternLine(screen, FQC, startLineIndex);

        // Line found
        if (lineIndex != -1) {
            // Goes to the token after the start of the FQC line
            index = goToNextToken(screen, m_lines[lineIndex][0]);

            // Parses the requested amount
            m_requestedAmount = Double.parseDouble(parseNextToken(screen, index));
        }

        // Returns the index
        return lineIndex;
    }

    /**
     * Parses the exchange rate from passed start line.
     * 
     * @param screen
     * @param startLineIndex
     * @return line index from which the parsing has been done
     */
    protected int parseExchangeRate(String screen, int startLineIndex) {
        // Go to first pattern "=" on the line
        int index = screen.indexOf("=", getStartLineIndex(startLineIndex));

        // Go to next token and parse the exchange rate
        index = goToNextToken(screen, index);
        // The rate follows the first "=" at or after the start of the line. That "=" may lie on a
        // later line. A non-numeric token throws NumberFormatException.
        m_exchangeRate = Double.parseDouble(parseNextToken(screen, index));

        // Return the first parsed index
        return startLineIndex;
    }

    /**
     * Parses retrieved currencies
     * 
     * @param screen
     * @param startLine
     * @return line index from which the parsing has been done
     */
    protected int parseCurrencies(String screen, int startLine) {
        // Index of the parsing
        int index = screen.indexOf(CONVERSION, getStartLineIndex(startLine));

        // Go to next token and parse the from-currency
        index = goToNextToken(screen, index);
        // The from-currency is read two token moves after the CONVERSION keyword.
        index = goToNextToken(screen, index);
        m_fromCurrency = parseNextToken(screen, index);

        // Go the next to the next token
        index = goToNextToken(screen, index);

        // The next token is 'TO', so parse the next token
        if (TO.equals(parseNextToken(screen, index))) {
            // "TO" is optional, so "CONVERSION OF EUR TO USD" and "CONVERSION OF EUR USD" both give
            // EUR as the from-currency and USD as the to-currency.
            index = goToNextToken(screen, index);
        }

        // Parses the to-currency
        m_toCurrency = parseNextToken(screen, index);

        // Returns the first parsed index
        return startLine;
    }

    /**
     * Computes the exchange rate if conversion is performed via another currency.
     * 
     * @param screen
     * @param startLineIndex
     * @return line index from which the parsing has been done
     */
    protected int computeExchangeRateViaOtherCurrency(String screen, int startLineIndex) {
        double fromCurrencyToOtherCurrencyRate = -1;
        double otherCurrencyToCurrencyRate = -1;

        String strFromCurrencyToOtherCurrencyRate;
        String strOtherCurrencyToCurrencyRate;

        // Parse the first exchange rate
        int index = indexOf(screen, "=", getStartLineIndex(startLineIndex), getEndLineIndex(startLineIndex));
        // Unlike the second leg, the first "=" is searched only within the bounds of this line.
        index = goToNextToken(screen, index);

        // From-Currency to other-Currency exchange rate in String form
        strFromCurrencyToOtherCurrencyRate = parseNextToken(screen, index);

        // From-Currency to other-Currency exchange rate in double form
        fromCurrencyToOtherCurrencyRate = Double.parseDouble(strFromCurrencyToOtherCurrencyRate);

        // Goes to next token
        index = goToNextToken(screen, index);

        // Parses the next token
        String currency = parseNextToken(screen, index);

        // In this case, reverse the exchange rate
        if (currency.equals(m_fromCurrency)) {
            // When the first rate is quoted against the from-currency, it is inverted so both legs
            // run from the from-currency to the to-currency. For example, with EUR as the
            // from-currency, "= 2.0 EUR" becomes 0.5.
            fromCurrencyToOtherCurrencyRate = 1 / fromCurrencyToOtherCurrencyRate;
        }

        // Second exchange rate
        index = getStartLineIndex(startLineIndex + 1);
        // The second rate follows the first "=" at or after the start of the next line.
        index = screen.indexOf("=", index);
        index = goToNextToken(screen, index);

        // Other-Currency to to-Currency exchange rate in String form
        strOtherCurrencyToCurrencyRate = parseNextToken(screen, index);

        // Other-Currency to to-Currency exchange rate in double form
        otherCurrencyToCurrencyRate = Double.parseDouble(strOtherCurrencyToCurrencyRate);

        // For example, legs of 0.5 and 1.2 give an exchange rate of 0.6.
        m_exchangeRate = fromCurrencyToOtherCurrencyRate * otherCurrencyToCurrencyRate;

        // Returns the line following the first parsed one
        return (startLineIndex + 1);
    }

    /**
     * Returns the requested amount
     * 
     * @return double
     */
    public double getRequestedAmount() {
        // -1 until an FQC line has been parsed.
        return m_requestedAmount;
    }

    /**
     * Returns the from-Currency string
     * 
     * @return String
     */
    public String getFromCurrency() {
        return m_fromCurrency;
    }

    /**
     * Returns the to-Currency string
     * 
     * @return String
     */
    public String getToCurrency() {
        return m_toCurrency;
    }

    /**
     * Returns the truncated amount
     * 
     * @return double
     */
    public double getTruncatedAmount() {
        // -1 until an AMOUNT TRUNCATED line has been parsed. It stays -1 on a VERIFY AMOUNT error,
        // since that response has no truncated amount.
        return m_truncatedAmount;
    }

    /**
     * Returns the exchange rate
     * 
     * @return double
     */
    public double getExchangeRate() {
        // -1 when the exchange rate step was never reached.
        return m_exchangeRate;
    }

    /**
     * Return the number of decimal accepted for the currency of the truncated amount. It is looked how many digit are
     * accepted since how much decimal the amount is truncated. For example:
     * 
     * USD 8.25 -> IR TRUNCATED 8.2 <=> 1 decimal accepted. USD 8.25 -> IR TRUNCATED 8 <=> 0 decimal truncated.
     * 
     * @return int number of digit or -1 if not computed
     */
    public int getNumberOfDecimalOfToCurrency() {
        return m_numberOfDecimalOfToCurrency;
    }

    /**
     * Tests if the conversion is performed via another currency
     * 
     * @param screen String
     * @param startLineIndex int
     * @return true if the conversion is performed via another currency
     */
    private boolean isConversionViaOtherCurrency(String screen, int startLineIndex) {
        // VIA is searched only within the bounds of this one line.
        int index = indexOf(screen, VIA, getStartLineIndex(startLineIndex), getEndLineIndex(startLineIndex));
        return (index > -1);
    }

    /**
     * Returns true if the fare key result confirms the error of the message "VERIFY AMOUNT".
     * 
     * @return true if VERIFY AMOUNT error
     */
    public boolean isVerifyAmountError() {
        return m_isVerifyAmountError;
    }

    /**
     * Parse line for specific fare key error(s)
     * 
     * @param screen Cryptic screen to parse
     * @param startLineIndex Line to parse
     * @param endLineIndex End of line to parse
     * @return true if specific error has been found
     */
    protected boolean parseLineForSpecificError(String screen, int startLineIndex, int endLineIndex) {
        // Error if invalid currency
        if (indexOf(screen, INVALID_CURRENCY_MSG, startLineIndex, endLineIndex) != -1) {
            // Codes used here: -2 invalid currency, 0 verify amount, -3 rate code not available,
            // -4 future date, -5 invalid format. The checks run in this order and the first match
            // returns.
            addMessage(2, -2, INVALID_CURRENCY_MSG);
            return true;
        }

        // Error message for when amount is verified
        if (indexOf(screen, VERIFY_AMOUNT_ERROR_MSG, startLineIndex, endLineIndex) != -1) {
            // Set the flag, in this kind of errors, the truncated amount is not
            // in the fare key response
            m_isVerifyAmountError = true;
            // In this case, a general error code is returned
            addMessage(2, 0, "Parser failure, no truncated amount found");

            // This class only ever sets the flag to true, so isVerifyAmountError stays true after
            // the first such error.
            return true;
        }

        // Error message specifying that rate code is not available.
        if (indexOf(screen, RATE_CODE_NOT_AVAILABLE, startLineIndex, endLineIndex) != -1) {
            // In this case, a specific error code is returned
            addMessage(2, -3, "Specified rate code is not available.");
            return true;
        }

        // Error message specifying that future date cannot be processed.
        if (indexOf(screen, FUTURE_DATE_NOT_PROCESSED, startLineIndex, endLineIndex) != -1) {
            // In this case, a specific error code is returned
            addMessage(2, -4, "Future dates cannot be processed.");
            return true;
        }

        // Error message specifying that format of amount to convert is incorrect.
        if (indexOf(screen, INVALID_FORMAT, startLineIndex, endLineIndex) != -1) {
            // In this case, a specific error code is returned
            addMessage(2, -5, "Format of amount to convert is incorrect.");
            return true;
        }

        return false;
    }

}
