/*
 * Turns a request DataMap into a currency conversion, runs it against the fare backend and exposes
 * the result as an output DataMap. initialize reads the input keys and applies defaults.
 * doConversion then builds a CurrencyConversionRequestImpl through the shared
 * CurrencyConversionRequestFiller, executes it and maps backend message codes to fare exceptions.
 * One of two readers then fills m_outputDataMap according to the response type. Callers set the
 * fields, through initialize or the setters, before doConversion, and read toDictionary
 * afterwards. A zero input amount is replaced by 1 and flagged, so a warning message is added to
 * the output.
 */
package com.dalrotia.ocg.standard.business.converter;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.standard.access.FunctionalException;
import com.dalrotia.ocg.standard.access.interfaces.fare.CurrencyConversionResponse;
import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.fare.request.Request;
import com.dalrotia.ocg.standard.business.fare.util.FareUtil;
import com.dalrotia.ocg.standard.business.farecommon.EventLogItem;
import com.dalrotia.ocg.standard.business.farecommon.FareBackendException;
import com.dalrotia.ocg.standard.business.farecommon.FareFunctionalException;
import com.dalrotia.ocg.standard.business.farecommon.FareSystemException;
import com.dalrotia.ocg.standard.business.farecommon.FareTechnicalException;
import com.dalrotia.ocg.standard.business.farecommon.entity.Entity;
import com.dalrotia.ocg.standard.business.farecommon.util.FareDatabaseHandler;
import com.dalrotia.ocg.standard.business.farecommon.util.ListMessageHandler;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.math.BigDecimal;

/**
 * Implement the most generic and important converter functionalities.
 */
public class CurrencyConversion extends Entity {
	private static final long serialVersionUID = 1L;
	private static final Logger s_logger = LoggerFactory.getLogger(CurrencyConversion.class);
    
    private String m_fromCurrency;
    private String m_toCurrency;
    private String m_rateCode;
    private String m_conversionDate;
    private String m_responseType;
    private double m_amount;
    /**
     * Set only by initialize when the input PRICE was zero; both output builders check it to add
     * the manual-amount warning.
     */
    private boolean m_manualChangeAmount = false;
    // raw output in cryptic format (used by cryptic API)
    private String m_rawOutput;
    /**
     * Both type fields default to "Currency" in initialize, which is the value that lets the
     * request use the conversion cache.
     */
    private String m_toCurrencyType;
    private String m_fromCurrencyType;
    // currencies  by code (structured API)
	private String m_fromCurrencyCode;  
	private String m_toCurrencyCode;
	
	/**
	 * Created once in the constructor and only filled by the build methods, so it stays empty
	 * until a conversion succeeds.
	 */
	private DataMap m_outputDataMap;
	/**
	 * Supplies the site context for lookups and is the context the request executes in.
	 */
	private FareContext m_fareContext;
	
	public CurrencyConversion( FareContext fareContext ) {
	    m_fareContext = fareContext;
        m_outputDataMap = new DataMap();     
	}
    
    /**
     * @return DataMap
     */
    public DataMap toDictionary() {
        // Returns the same instance the build methods fill, not a copy.
        return m_outputDataMap;
    }

    
    /**
     * Initialize the datamap.
     * @param input DataMap
     */
    public void initialize( DataMap input ) {
        if ( input != null ) {
        	// The input type is an attribute of the CURRENCY_FROM entry rather than a separate
        	// key; when it is absent the type becomes "Currency".
        	if (input.getAttribute("CURRENCY_FROM", "inputType") != null) {
        		m_fromCurrencyType = input.getAttribute("CURRENCY_FROM", "inputType");
        	}
        	else {
        		m_fromCurrencyType = "Currency";
        	}
            m_fromCurrency = input.getString("CURRENCY_FROM");
            if (input.getAttribute("CURRENCY_TO", "inputType") != null) {
        		m_toCurrencyType = input.getAttribute("CURRENCY_TO", "inputType");
        	}
        	else {
        		m_toCurrencyType = "Currency";
        	}
            m_toCurrency = input.getString("CURRENCY_TO");
           
            		
            // A missing RESPONSE_TYPE becomes "Structured" through the setter.
            setResponseType(input.getString("RESPONSE_TYPE"));          
            m_amount = FareUtil.getDoubleFromDataMap( input, "PRICE" );
            // Example: PRICE 0 becomes 1.0. The structured result then equals the exchange rate
            // itself, and the flag below adds a warning to the output.
            if (m_amount == 0.0) {
            	m_amount = 1.0;
            	// the amount has been changed manually
            	m_manualChangeAmount=true;
            }
            m_rateCode = input.getString("RATE_CODE");
            m_conversionDate = input.getString("CONVERSION_DATE");
            // The code fields are preset only when the input type is "CODE";
            // readStructuredResponse later replaces them with any codes the response returns.
            if ("CODE".equals(m_fromCurrencyType) || null == m_fromCurrencyType) {
            	m_fromCurrencyCode=m_fromCurrency;
            }
            if ("CODE".equals(m_toCurrencyType) || null == m_toCurrencyType) {
            	m_toCurrencyCode=m_toCurrency;
            }
        }
    }
    
    public String getFromCurrencyType() {
       	return m_fromCurrencyType;
    }
    public String getFromCurrency() {
    	return m_fromCurrency;
    }
    public String getToCurrencyType() {
       	return m_toCurrencyType;
    }
    public String getToCurrency() {
    	return m_toCurrency;
    }
    public String getResponseType() {
    	return m_responseType;
    }
    public double getAmount() {
    	return m_amount;
    }
    public String getRateCode() {
       	return m_rateCode;
    }
    public String getConversionDate() {
       	return m_conversionDate;
    }
    public void setFromCurrencyType(String fromCurrencyType) {
      	m_fromCurrencyType = fromCurrencyType;
    } 
    public void setFromCurrency(String fromCurrency) {
        m_fromCurrency = fromCurrency;
    }  
    public void setToCurrencyType(String toCurrencyType) {
    	m_toCurrencyType = toCurrencyType;
    }	 
    public void setToCurrency(String toCurrency) {
        m_toCurrency = toCurrency;
    }
    public void setResponseType(String responseType) {
    	 // Null maps to "Structured", so the request only turns off the structured flag for an
    	 // explicit "Cryptic".
    	 if (responseType==null) {
         	m_responseType="Structured";         	
         }
         else {
         	m_responseType=responseType;
         }
    }	
    public void setAmount(double amount){
        m_amount = amount;
    }
    public void setRateCode(String rateCode) {
        m_rateCode = rateCode;
    }
    public void setConversionDate(String conversionDate) {
        m_conversionDate = conversionDate;
    }
    
   /**
    * Do a conversion and fill the output DataMap.
    */
    public void doConversion() throws FareFunctionalException, FareTechnicalException {
        if ( s_logger.isInfoEnabled() ) s_logger.info( "doConversion()" );
        // create request
        Request currencyConversionRequest = new CurrencyConversionRequestImpl();
        // The filler copies only non-null fields into the new request, so a request left at its
        // defaults keeps its own values.
        CurrencyConversionRequestFiller filler = CurrencyConversionRequestFiller.getInstanceOf();
        filler.fillRequest( m_fareContext, currencyConversionRequest, this );
        CurrencyConversionResponse currencyConversionResponse = null;
        try {
            // execute request
            currencyConversionResponse = (CurrencyConversionResponse)currencyConversionRequest.execute( m_fareContext );
        } catch ( FunctionalException fe ) {
        	// The same event log item is attached to every exception thrown from this handler.
        	EventLogItem eventLogItem = new EventLogItem( 6, "CURRENCY CONVERSION CMD" );
            // invalid source or target currency code specified .
            if ( fe.hasMessage( 2, -2 ) ) {	
            	throw new FareFunctionalException( CurrencyConversionMessages.INVALID_CURRENCY_CODE, "INVALID CURRENCY", eventLogItem );
            }
            // invalid ratecode is specified
            else if ( fe.hasMessage( 2, -3 ) ) {
            	// For response types other than Structured, codes -3, -4, 0 and -5 throw nothing
            	// here and fall through to the generic FareBackendException below.
            	if (m_responseType==null||"Structured".equals(m_responseType)) {	
            		throw new FareFunctionalException( CurrencyConversionMessages.RATE_CODE_NOT_AVAILABLE, "RATE CODE NOT AVAILABLE", eventLogItem );
            	}	
            	
            }
            // future date has been specified
            else if ( fe.hasMessage( 2, -4 ) ) {
            	if (m_responseType==null||"Structured".equals(m_responseType)) {	
            		throw new FareFunctionalException( CurrencyConversionMessages.FUTURE_DATE_NOT_PROCESSED, "FUTURE DATE NOT PROCESSED", eventLogItem );
            	}		
            }
            // not enough request parameters (ex: amount or rate code)
            else if ( fe.hasMessage( 2, 0 ) ) {
            	if (m_responseType==null||"Structured".equals(m_responseType)) {	
            		throw new FareFunctionalException( CurrencyConversionMessages.VERIFY_AMOUNT, "VERIFY AMOUNT", eventLogItem );
            	}	
            }
            else if ( fe.hasMessage( 2, -5 ) ) {
            	if (m_responseType==null||"Structured".equals(m_responseType)) {	
            		throw new FareFunctionalException( CurrencyConversionMessages.VERIFY_AMOUNT, "VERIFY AMOUNT", eventLogItem );
            	}
            }
            //other functional/backend exception 
            else {
            	throw new FareBackendException( "FunctionalException caught while using currency conversion API command", fe, eventLogItem );
            }
            // Reached only when a branch above did not throw, that is, for codes -3, -4, 0 or -5
            // with a non-Structured response type.
            throw new FareBackendException( "Exception caught while using currency conversion API command", fe, eventLogItem );           
        } catch ( CommandException e ) {
            // TechnicalException in fact
            throw new FareSystemException( "CommandException (TechnicalException in fact) caught while using currency conversion API command", e );
        }    
        // read response corresponding to the requested type and fill the output data map. 
        if ("Cryptic".equals(m_responseType)) {
        	readCrypticResponse(currencyConversionResponse);
        }
        else {
        	readStructuredResponse(currencyConversionResponse);
        }      
    }
    
    /**
     * Read the structured api response and fill the data map with the content.
     * @param currencyConversionResponse
     */
    private void readStructuredResponse(CurrencyConversionResponse currencyConversionResponse){
    	
    	double amount = 0.0;
    	double exchangeRate = 0.0; 
    	int numberOfDecimal = -1;	    	
    	// A non-null code in the response overrides the one set in initialize; a null keeps the
    	// earlier value.
    	if (null != currencyConversionResponse.getFromCurrencyCode())
	        	m_fromCurrencyCode=currencyConversionResponse.getFromCurrencyCode();	        
	        if (null != currencyConversionResponse.getToCurrencyCode())
	        	m_toCurrencyCode = currencyConversionResponse.getToCurrencyCode();	        
	        exchangeRate = currencyConversionResponse.getExchangeRate();  
	        numberOfDecimal = currencyConversionResponse.getNumberOfDecimalOfToCurrency();	    
	        // An amount of exactly 1, including the defaulted one, yields the exchange rate
	        // unrounded.
	        if (m_amount == 1) {
	        	amount = exchangeRate;
	        }
	        else {
	        	// BigDecimal.valueOf goes through the double's decimal string, so the product is
	        	// an exact decimal. Example: 12.5 × 1.2345 = 15.43125.
	        	BigDecimal bdMAmount = BigDecimal.valueOf(m_amount);
		    	BigDecimal bdExchangeRate = BigDecimal.valueOf(exchangeRate);
		    	BigDecimal bdAmount = bdMAmount.multiply(bdExchangeRate);
		    	double amountAsDouble = bdAmount.doubleValue();
		    	// Shifting two places and taking longValue truncates toward zero. For example,
		    	// 1543.125 becomes 1543, then 15.43. The result always has two decimals;
		    	// numberOfDecimal is only passed to the output.
		    	long tmpAmount = bdAmount.movePointRight(2).longValue();
		    	amount = (double) (tmpAmount)/100;
	        }
	        buildOutputDataMapStructured(amount,exchangeRate,numberOfDecimal) ;
        				
    }
    
    
    
   
    /**
     * Read the cryptic api response and fill the data map with the whole raw output.
     * @param currencyConversionResponse
     */
    private void readCrypticResponse(CurrencyConversionResponse currencyConversionResponse){
    	// The cryptic text is stored as returned, with no parsing.
    	m_rawOutput = currencyConversionResponse.getCrypticResponseOutput();
    	buildOutputDataMapCryptic();
    }
    
   
    
    
    /**
     * build the output data map for the structured response.
     * @param amount
     * @param exchangeRate
     * @param numberOfDecimal
     */
    private void buildOutputDataMapStructured(double amount, double exchangeRate, int numberOfDecimal) {
    	if ( s_logger.isInfoEnabled() ) s_logger.info( "buildOutputDataMap()" );
    	// The list always gets two entries in this order: the source currency first, then the
    	// target.
    	DataList listPrice = new DataList();
    	
    	DataMap currency = new DataMap();
    	currency.put("CODE", m_fromCurrencyCode);
    	// The display name is looked up per code through the site context.
    	currency.put("NAME", FareDatabaseHandler.getCurrencyName(m_fareContext.getSiteContext(), m_fromCurrencyCode));
    	
    	DataMap price = new DataMap();    	
    	price.put("CURRENCY", currency);
    	// The source entry uses a fixed rate of 1.0 and the requested amount, which is 1.0 when
    	// the amount was defaulted.
    	FareUtil.putDoubleInDataMap( price, "EXCHANGE_RATE", 1.0 );
    	FareUtil.putDoubleInDataMap(price, "PRICE", m_amount);
    	listPrice.add(price);   	
    	
    	currency = new DataMap();
    	currency.put("CODE", m_toCurrencyCode);
    	currency.put("NAME", FareDatabaseHandler.getCurrencyName(m_fareContext.getSiteContext(), m_toCurrencyCode));
    	
    	price = new DataMap();    	
    	price.put("CURRENCY", currency);
    	FareUtil.putDoubleInDataMap( price, "EXCHANGE_RATE", exchangeRate );
    	// Double.toString gives the shortest decimal form and toPlainString avoids exponent
    	// notation. Example: 0.0001 prints as "1.0E-4", becomes BigDecimal 0.00010 and is output
    	// as "0.00010".
    	price.put("EXCHANGE_RATE_NOT_ROUNDED", new BigDecimal(Double.toString(exchangeRate)).toPlainString());
    	FareUtil.putDoubleInDataMap(price, "PRICE", amount);
    	price.put("NUMBER_OF_DECIMAL", Integer.valueOf(numberOfDecimal));
    	listPrice.add(price);
    	
    	m_outputDataMap.put("LIST_PRICE", listPrice);
  
        if (m_manualChangeAmount) {
        	buildWarningMessage();
        }
    }
    
    /**
     * build the output data map for the cryptic response.
     */
    private void buildOutputDataMapCryptic() {
    	if ( s_logger.isInfoEnabled() ) s_logger.info( "buildOutputDataMap()" );
    	// The cryptic output holds only RAW_CONVERSION_OUTPUT, with no LIST_PRICE.
    	m_outputDataMap.put("RAW_CONVERSION_OUTPUT", m_rawOutput);  
    	if (m_manualChangeAmount) {
        	buildWarningMessage();
        }
    }
    
    /**
     * Build and add a warning message in the output data map (in ERRORS collection).
     */
    private void buildWarningMessage() {
    	// A separate ErrorList puts the warning straight into the output map, independently of any
    	// error list the caller holds.
    	ErrorList errorList = new ErrorList();
    	ListMessageHandler.addUserMessage( CurrencyConversionMessages.MANUAL_CHANGE_AMOUNT, null, errorList );
    	errorList.mapWithLinkedErrorField( m_outputDataMap, m_fareContext.getSiteContext() );
    }
    
    
}
