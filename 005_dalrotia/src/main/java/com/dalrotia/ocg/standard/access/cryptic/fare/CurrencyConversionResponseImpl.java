package com.dalrotia.ocg.standard.access.cryptic.fare;

import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.standard.access.FunctionalException;
import com.dalrotia.ocg.standard.access.Message;
import com.dalrotia.ocg.standard.access.cryptic.EnhancedCrypticResponse;
import com.dalrotia.ocg.standard.access.cryptic.fare.parser.CurrencyConversionParser;
import com.dalrotia.ocg.standard.access.interfaces.fare.CurrencyConversionCommand;
import com.dalrotia.ocg.standard.access.interfaces.fare.CurrencyConversionRequestInterface;
import com.dalrotia.ocg.standard.access.interfaces.fare.CurrencyConversionResponse;
import com.dalrotia.ocg.util.api.VerbHandler;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.log.Log;

/**
 * <p>Description: <i>CurrencyConversionResponseImpl</i> is an implementation of <i>CurrencyConversionResponse</i></p>
 */
public class CurrencyConversionResponseImpl extends EnhancedCrypticResponse
        implements CurrencyConversionResponse {

    /**
     * For parsing cryptic output.
     */
    protected CurrencyConversionParser m_parser;

    /**
     * Holds -1 after parseCrypticResponse when the amount error occurred and no backup result
     * replaced it. Stays 0 when structured parsing never runs.
     */
    private double              m_truncatedAmount;              // Amount only supported by 'NNN    O*.03/NNN.03'
    private double              m_exchangeRate;                 // O#             =7.57/O#
    private int                 m_numberOfDecimalOfToCurrency;
    private String              m_crypticResponseOutput;        // cryptic output
    private String              m_fromCurrencyCode;
    private String              m_toCurrencyCode;

    // Enable us to get only all structured fields (true:default) or just the
    // crypic output (false)
    protected boolean           m_needStructuredResponse;
    protected boolean           m_backupRequestActivated;

    /*--------------------------------------*
     *           INNER CLASSES              *
     *--------------------------------------*/
    /**
     * <p>Description: <i>CurrencyConversionRequestImpl</i> is used to convert from/to currency
     * with a rate code 'BSR' (today exchange rate).</p>
     */
    public class CurrencyConversionRequestImpl implements
            CurrencyConversionRequestInterface {

        /*--------------------------------------*
         *             ATTRIBUTES               *
         *--------------------------------------*/
        protected double m_amount;
        protected String m_fromCurrency;
        protected String m_toCurrency;

        /*--------------------------------------*
         *             CONSTRUCTORS             *
         *--------------------------------------*/

        /**
         * <p>See {@link CurrencyConversionRequestInterface} for details.</p>
         */
        public CurrencyConversionRequestImpl(String fromCurrency, String toCurrency, double amount)

        {
            // Used only for the backup request. Types, rate code and date are null, so the command
            // builds a plain currency-to-currency entry at the BSR rate with no date.
            super();
            this.m_fromCurrency = fromCurrency;
            this.m_toCurrency = toCurrency;
            this.m_amount = amount;
        }

        /*--------------------------------------*
         *             Abstract METHODS         *
         *--------------------------------------*/

        /**
         * <p>See {@link CurrencyConversionRequestInterface} for details.</p>
         */
        public String getFromCurrency() {
            return this.m_fromCurrency;
        }

        /**
         * <p>See {@link CurrencyConversionRequestInterface} for details.</p>
         */
        public String getToCurrency() {
            return this.m_toCurrency;
        }

        /**
         * <p>See {@link CurrencyConversionRequestInterface} for details.</p>
         */
        public double getAmount() {
            return this.m_amount;
        }

        /**
         * <p>See {@link CurrencyConversionRequestInterface} for details.</p>
         */
        public String getConversionDate() {
            return null;
        }

        /**
         * <p>See {@link CurrencyConversionRequestInterface} for details.</p>
         */
        public String getFromCurrencyType() {
            return null;
        }

        /**
         * <p>See {@link CurrencyConversionRequestInterface} for details.</p>
         */
        public String getRateCode() {
            return null;
        }

        /**
         * <p>See {@link CurrencyConversionRequestInterface} for details.</p>
         */
        public String getToCurrencyType() {
            return null;
        }

        /**
         * <p>See {@link CurrencyConversionRequestInterface} for details.</p>
         */
        public boolean isNeedStructuredResponse() {
            // As a non-static inner class, this returns the enclosing response's flag, so the
            // backup request inherits both flags from the response that created it.
            return m_needStructuredResponse;
        }

        public boolean isBackupRequestActivated() {
            return m_backupRequestActivated;
        }
    }

    /*--------------------------------------*
     *             CONSTRUCTOR              *
     *--------------------------------------*/
    /**
     * <p>
     * Construct a new CurrencyConversionResponseImpl.
     * </p>
     *
     * @param functionalTagName
     *            a String containing the functional tag name
     * @param dataMap
     *            a DataMap containing protocol specific data
     * @param verbHandler
     *            the VerbHandler to use.
     * @throws FunctionalException
     */
    protected CurrencyConversionResponseImpl(String functionalTagName,
            DataMap dataMap, VerbHandler verbHandler)
            throws FunctionalException {
        // This constructor always parses, with both flags forced to true.
        super(functionalTagName, dataMap, verbHandler);
        m_needStructuredResponse = true;
        m_backupRequestActivated = true;
        parseCrypticResponse();
        Log.debug(this, "CurrencyConversionResponseImpl(tag, dm, verbHandler)");
    }

    /**
     * Construct a new CurrencyConversionResponseImpl.
     * 
     * @param functionalTagName
     *            a String containing the functional tag name
     * @param dataMap
     *            a DataMap containing protocol specific data
     * @param verbHandler
     *            the VerbHandler to use.
     * @param needStructuredResponse
     *            : defines if the current request needs or not structured
     *            fields. If we just need cryptic response, StructuredResponse
     *            is set to false.
     * @throws FunctionalException
     */
    protected CurrencyConversionResponseImpl(String functionalTagName, DataMap dataMap,
            VerbHandler verbHandler, boolean needStructuredResponse, boolean backupRequestActivated)
            throws FunctionalException {
        super(functionalTagName, dataMap, verbHandler);
        m_needStructuredResponse  = needStructuredResponse;
        m_backupRequestActivated = backupRequestActivated;

        if (m_needStructuredResponse) {
            parseCrypticResponse();
        }else {
            // get only raw response
            m_crypticResponseOutput   = m_parser.getRelevantLines(m_crypticResponseOutput);
        }

        Log.debug(this, "CurrencyConversionResponseImpl(tag, dm, verbHandler)");
    }

    /**
     * <p>Process the Cryptic response.</p>
     *
     * @param dmOut the core's response
     * @throws FunctionalException if an error occured.
     */
    protected void processCrypticResponse(DataMap dmOut)
            throws FunctionalException {
        // A new parser is created for each reply. The raw text is read only after
        // super.processResponse has handled the DataMap.
        Log.info(this, "processResponse");

        // Parse Cryptic Response
        m_parser = new CurrencyConversionParser();

        // Touch the response
        super.processResponse(dmOut);

        // Raw Cryptic Response
        m_crypticResponseOutput = getCrypticResponse();
        Log.info(this, m_crypticResponseOutput);
    }

    /**
     * <p>Parse the cryptic response.</p>
     */
    protected void parseCrypticResponse() throws FunctionalException {
        // Variables to store parsed informations
        m_truncatedAmount = -1d;
        // Reset before every parse so that a value from an earlier reply is never reported.
        m_exchangeRate    = -1d;
        // Parse Cryptic Response
        m_parser.parse(m_crypticResponseOutput);

        // Extract all requested field from response
        if (m_parser.isVerifyAmountError()) {
            // Without the backup, the amount error leaves amount and rate at -1 and the currency
            // codes unset, and only the parser's messages report it.
            if (m_backupRequestActivated) {
                // Amount only supported by 'NNN    O*.03/NNN.03'. So, one need
                // to post a new backup request to get exchange rate and
                // complete tab to parse.
                convertWithExchangeRateOnly();
            }
        }else {
            m_truncatedAmount             = m_parser.getTruncatedAmount();
            m_numberOfDecimalOfToCurrency = m_parser.getNumberOfDecimalOfToCurrency();
            m_exchangeRate                = m_parser.getExchangeRate();
            m_fromCurrencyCode            = m_parser.getFromCurrency();
            m_toCurrencyCode              = m_parser.getToCurrency();
        }

        // Transfer messages to response from parser

        Message[] messages = m_parser.getMessages();

        // After a backup, m_parser is the backup's parser, so these are the backup's messages. If
        // the backup failed, the list includes the "Unable to get screen" error.
        if (messages != null) {
            for (int iError = 0; iError < messages.length; iError++) {
                Message message = messages[iError];
                
                // The first type 2 message aborts with a FunctionalException. Lower-type messages
                // before it have already been added, and those after it are lost.
                if(message.getType() == 2) {
                    throw new FunctionalException(message);
                }else {
                    addMessage(message);
                }
            }
        }        
    }
    
    /**
     * <p>Amount only supported by 'NNN    O*.03/NNN.03'. So, one need
     * to post a new backup request to get exchange rate and
     * complete tab to parse.</p>
     */
    private void convertWithExchangeRateOnly(){
        try {
        // The backup converts an amount of 1 between the currency codes read from the first reply,
        // using the same verb handler.
        String fromCurrency = m_parser.getFromCurrency();
        String toCurrency   = m_parser.getToCurrency();
        
        // STEP1 : post a request to get exchange rate only
        CurrencyConversionRequestImpl newRequest = new CurrencyConversionRequestImpl(fromCurrency, toCurrency, 1);
        CurrencyConversionCommand backupCommand = new CurrencyConversionCommandImpl();
        // The cast holds because CurrencyConversionCommandImpl always builds this class.
        CurrencyConversionResponseImpl backupReponse = (CurrencyConversionResponseImpl)backupCommand.execute(newRequest, m_verbHandler);
        
        // STEP2: Add backup information to current parser
        
        // cryptic output
        m_parser = backupReponse.m_parser;
        m_crypticResponseOutput = backupReponse.getCrypticResponse();
        
        // structured output
        if (m_needStructuredResponse) {
            m_truncatedAmount             = backupReponse.getTruncatedAmount();
            m_numberOfDecimalOfToCurrency = backupReponse.getNumberOfDecimalOfToCurrency();
            m_exchangeRate                = backupReponse.getExchangeRate();
            m_fromCurrencyCode            = backupReponse.getFromCurrencyCode();
            m_toCurrencyCode              = backupReponse.getToCurrencyCode();
        }
        } catch (CommandException e) {
            // Only CommandException is caught. It becomes a type 2 message on the original parser,
            // which parseCrypticResponse then throws as a FunctionalException, while amount and
            // rate stay at -1.
            m_parser.addMessage(2, 1, "Unable to get screen");
        }
    }

    /*--------------------------------------*
     *        OVERWRITED METHODS            *
     *--------------------------------------*/
    /**
     * <p>See {@link CurrencyConversionResponse} for details.</p>
     */
    public double getTruncatedAmount() {
        return m_truncatedAmount;
    }

    /**
     * <p>See {@link CurrencyConversionResponse} for details.</p>
     */
    public double getExchangeRate() {
        return m_exchangeRate;
    }

    /**
     * <p>See {@link CurrencyConversionResponse} for details.</p>
     */
    public int getNumberOfDecimalOfToCurrency(){
        return m_numberOfDecimalOfToCurrency;
    }

    /**
     * <p>See {@link CurrencyConversionResponse} for details.</p>
     */
    public String getCrypticResponseOutput() {
        return m_crypticResponseOutput;
    }

    /**
     * <p>See {@link CurrencyConversionResponse} for details.</p>
     */
    public String getFromCurrencyCode() {
        return m_fromCurrencyCode;
    }

    /**
     * <p>See {@link CurrencyConversionResponse} for details.</p>
     */
    public String getToCurrencyCode() {
        return m_toCurrencyCode;
    }
}
