package com.dalrotia.ocg.standard.business.fare.milesandcurrency;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.objectmodel.common.request.Input;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.milesandcurrency.ConversionTypeEnum;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.milesandcurrency.MilesAndCurrencyConversionInput;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.milesandcurrency.MilesAndCurrencyConversionOutput;
import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.standard.access.interfaces.fare.milesandcurrency.MilesAndCurrencyConversionCommand;
import com.dalrotia.ocg.standard.access.interfaces.fare.milesandcurrency.MilesAndCurrencyConversionRequest;
import com.dalrotia.ocg.standard.access.interfaces.fare.milesandcurrency.MilesAndCurrencyConversionResponse;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.ExchangeRateInterface;
import com.dalrotia.ocg.standard.access.webservices.oneaxml.milesandcurrency.MilesAndCurrencyConversionCommandImpl;
import com.dalrotia.ocg.standard.business.fare.ResponseBuilder;
import com.dalrotia.ocg.standard.business.fare.pricing.process.DefaultPricingDecoder;
import com.dalrotia.ocg.standard.business.fare.validation.MilesAndCurrencyConversionInputValidator;
import com.dalrotia.ocg.standard.business.farecommon.context.CommandContext;
import com.dalrotia.ocg.standard.business.farecommon.extern.util.FareDatabaseHandler;
import com.dalrotia.ocg.standard.business.middleware.decode.DecodeCache;
import com.dalrotia.ocg.standard.business.middleware.decode.DecodingInterface;
import com.dalrotia.ocg.standard.business.middleware.error.ErrorList;
import com.dalrotia.ocg.standard.business.middleware.response.ServiceResponse;
import com.dalrotia.ocg.standard.business.middleware.response.fare.MilesAndCurrencyConversionResponseImpl;
import com.dalrotia.ocg.standard.business.middleware.validation.EntityValidatorInterface;
import com.dalrotia.ocg.standard.business.middleware.validation.ValidationContext;
import com.dalrotia.ocg.util.api.AmadeusVerbHandler;
import com.dalrotia.ocg.util.api.ApiException;

import java.math.BigDecimal;
import java.rmi.RemoteException;
import java.util.List;

/**
 * This class is responsible for handling Miles And Converion requests.
 */
public class MilesAndCurrencyConversion extends com.dalrotia.ocg.standard.business.fare.Process {

    /**
     * Miles And Currency Conversion validator.
     */
    private MilesAndCurrencyConversionInputValidator m_validator;
    
    /** The access response. */
    private MilesAndCurrencyConversionResponse m_accessResponse;

	/** miles amount not converted */
	private Long m_remainingMilesAmount;
       
    /**
     * {@inheritDoc}
     */
    @Override
    protected Input update(final Input input, final SiteContext siteContext) {
        
        if (input != null) {
            // The input must be a MilesAndCurrencyConversionInput, otherwise the cast throws.
            String publishMilesAirline = ((MilesAndCurrencyConversionInput)input).getPublishMilesAirline();
            
            if (publishMilesAirline == null || publishMilesAirline.length() <= 0) {
                // The site parameter is used only when the input gives no airline. If the
                // parameter is also null or empty, the input is left as it is.
                publishMilesAirline = FareDatabaseHandler.getStringParameter(siteContext, "SITE_PUBLISH_MILES_AIRLIN");
                
                if (publishMilesAirline != null && publishMilesAirline.length() > 0) {
                    ((MilesAndCurrencyConversionInput)input).setPublishMilesAirline(publishMilesAirline);
                }
            }
        }
        
        return input;
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    protected EntityValidatorInterface getRootValidator() {
        m_validator = new MilesAndCurrencyConversionInputValidator();
        return m_validator;
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    protected void initValidationContext(final ValidationContext context, final SiteContext siteContext) {
        m_validator.initSiteContext(siteContext);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void processRequest(final Object input, final ResponseBuilder responseBuilder, final CommandContext commandCtx)
                                  throws ApiException, RemoteException, CommandException {          
    	
        // Only when this site flag is set is the miles amount trimmed before the main command, so
        // the main request sees the reduced amount. Otherwise m_remainingMilesAmount stays null.
        if (FareDatabaseHandler.getBooleanParameter(commandCtx.getSiteContext(), "SITE_MIL_TO_CUR_CS_ENAB")) {
        	m_remainingMilesAmount = updateInputMilesToCurrencyConversion((MilesAndCurrencyConversionInput)input, commandCtx);
        }
        
        MilesAndCurrencyConversionCommand command = new MilesAndCurrencyConversionCommandImpl();
        MilesAndCurrencyConversionRequest request = new MilesAndCurrencyConversionRequestImpl
                                                             ((MilesAndCurrencyConversionInput)input);
        
        // Stored for buildResponse. If execute throws, this stays null and the output carries only
        // the input.
        m_accessResponse = command.execute(request,
                commandCtx.getVerbHandler(AmadeusVerbHandler.class.getSimpleName(), AmadeusVerbHandler.getSiteParameters()));
       
    }
    
    /**
     * Updates the input's initialMilesAmount so that it converts to a whole
     * currency amount.
     * @param input the conversion input
     * @param commandCtx the command context
     * @return the amount of miles left out of the conversion
     * @throws CommandException
     * @throws RemoteException
     * @throws ApiException 
     */
    protected Long updateInputMilesToCurrencyConversion(MilesAndCurrencyConversionInput input, CommandContext commandCtx) 
    		throws CommandException, ApiException, RemoteException {
    	// Stays 0 when the conversion is not from miles, and the input is then untouched.
    	Long remainingMilesAmount = 0L; // miles left after conversion to currency
    	// make sure conversion is miles to currency
    	if ( input.getConversionFrom().equals( ConversionTypeEnum.MILES ) ) {
        	// access command to get the rate for converting currency to miles
        	MilesAndCurrencyConversionResponse responseOne = requestMilesToCurrencyRate( input, commandCtx );
        	// after getting the exchange rate the amount of miles must be made to produce the amount of currency
        	List<ExchangeRateInterface> listExRates = responseOne.getExchangeRate().getExchangeRatePath();
        	// Stays 0 when no rate targets MILES. The trimming loop is then skipped and the amount
        	// is unchanged.
        	Long milesConvertRate = 0L;
        	// If several rates target MILES, the last one in the path wins.
        	for ( ExchangeRateInterface currentExRate : listExRates ) {
        		if ( currentExRate.getToCurrencyCode().compareTo(ConversionTypeEnum.MILES.toString()) == 0 ) {
        			// longValue drops any fraction, so a rate of 2.5 is used as 2.
        			milesConvertRate = currentExRate.getRate().longValue();
        		}
        	}
        	// Must be non-null, since it is unboxed in the loop. Example: a rate of 100 and 1250
        	// miles loops 50 times, leaving 1200 to convert and 50 remaining. The loop runs up to
        	// rate-1 times, and zero or negative amounts are not trimmed.
        	Long inputMilesAmount = input.getInitialMilesAmount();
        	// The amount of miles must be made to produce an equal amount of currency based on the conversion rate.
        	// The remaining miles are then calculated.
        	while ( milesConvertRate > 0 && (inputMilesAmount % milesConvertRate) != 0 && inputMilesAmount > 0 ) {
        		// decrease miles amount by one until a whole currency amount is produced  
        		remainingMilesAmount++;
        		inputMilesAmount--;
        	}
        	// Written back into the caller's input object, so the main request built afterwards
        	// uses the trimmed amount.
        	input.setInitialMilesAmount(inputMilesAmount);
        		
    	}
    	// Number of miles removed from the input. It is reported as the non-converted amount when
    	// the access layer gives none.
    	return remainingMilesAmount;
    }
    
    /**
     * Access call to get currency equivalence of miles.
     * @param input the conversion input
     * @param commandCtx the command context
     * @return response
     * @throws CommandException
     * @throws RemoteException
     * @throws ApiException 
     */
    protected MilesAndCurrencyConversionResponse requestMilesToCurrencyRate( MilesAndCurrencyConversionInput input, CommandContext commandCtx ) throws CommandException, ApiException, RemoteException {
    	MilesAndCurrencyConversionCommand commandOne = new MilesAndCurrencyConversionCommandImpl();
    	// A separate currency-to-miles request for one unit of currency, so the returned rate is
    	// miles per currency unit.
    	MilesAndCurrencyConversionInput inputOne = new MilesAndCurrencyConversionInput();
    	inputOne.setConversionDate(input.getConversionDate());
    	inputOne.setConversionFrom( ConversionTypeEnum.CURRENCY);
    	inputOne.setConversionTo( ConversionTypeEnum.MILES);
    	// The input's target currency becomes the source here, so the rate is for the currency the
    	// miles convert into.
    	inputOne.setCurrencyFrom( input.getCurrencyTo() );
    	inputOne.setInitialAmount( new BigDecimal(1) );
    	inputOne.setPublishMilesAirline(input.getPublishMilesAirline());
        MilesAndCurrencyConversionRequest request = new MilesAndCurrencyConversionRequestImpl(inputOne);
        return commandOne.execute(request,
                commandCtx.getVerbHandler(AmadeusVerbHandler.class.getSimpleName(), AmadeusVerbHandler.getSiteParameters()));
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected ResponseBuilder createResponseBuilder(final Input input, final ErrorList errors, final DecodeCache decoder, final SiteContext siteContext) {
        return new ResponseBuilder(input, errors, decoder) {
            @Override
            public ServiceResponse buildResponse() {
                MilesAndCurrencyConversionOutput output = new MilesAndCurrencyConversionOutput();
                
                // Without an access response, the output holds only the input and no access errors
                // are added.
                if (m_accessResponse != null) {
                    MilesAndCurrencyConversionOutputFiller outputFiller = new MilesAndCurrencyConversionOutputFiller();
                    outputFiller.mapAccessResponseToSEM(m_decoder, m_accessResponse, output);
                    // The extracted remainder is used only when the filler set no amount. It may
                    // itself be null when the site flag is off.
                    if ( output.getNonConvertedMilesAmount() == null ) {
                    	// if no miles amount set at all set it to what was "extracted" for conversion evaluation
                    	output.setNonConvertedMilesAmount( m_remainingMilesAmount );
                    }
                    addErrors(outputFiller.buildErrorList(m_accessResponse));
                }

                output.setInput((MilesAndCurrencyConversionInput) m_globalInput);
                return new MilesAndCurrencyConversionResponseImpl(output, m_errors);
            }
        };
    }    

    /**
     * {@inheritDoc}
     */
    @Override
    protected DecodingInterface getDecoder(final DecodeCache decodeCache) {
        // Overriding this method to avoid a decoding step since there is no
        // cryptic outputs to decode in this process, however the fill of
        // the response to be returned requires to fetch currencies names from
        // the database
        return new DefaultPricingDecoder(decodeCache) {
            @Override
            public void decode(final SiteContext siteContext) {
                // Only currencies are decoded, because the output filler needs currency names and
                // there is no cryptic screen.
                decodeCurrencies(siteContext);
            }
        };
    }

    /** 
     * {@inheritDoc}
     */
    @Override
    protected String getProcessName() {
        return "Miles and Currency Conversion Process";
    }

}
