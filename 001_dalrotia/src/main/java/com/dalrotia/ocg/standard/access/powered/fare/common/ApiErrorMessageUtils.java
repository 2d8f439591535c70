package com.dalrotia.ocg.standard.access.powered.fare.common;

import java.text.MessageFormat;

/** Contains access utilities to create api error messages chunks in the responses. */
public class ApiErrorMessageUtils {
    
    /**
     * Format in which api errors are written to the FareDriven and Mp responses.
     */
    private static final String s_apiErrorMessageFormat = 
        "<{0}>" + 
            "<errorMessage>" + 
                "<applicationError>" + 
                    "<applicationErrorDetail>" + 
                        "<error>{1}</error>" + 
                    "</applicationErrorDetail>" + 
                "</applicationError>" + 
                "<{4}>" + // errorMessageText or errorMessageDetail
                    "<freeTextQualification>" + 
                        "<{5}>{3}</{5}>" + // textSubjectQualifier or messageQualifier
                    "</freeTextQualification>" + 
                    "<description>{2}</description>" + 
                "</{4}>" + // errorMessageText or errorMessageDetail
            "</errorMessage>" + 
        "</{0}>";

    /**
     * Method to disallow instance creation.
     */
    private ApiErrorMessageUtils() {
    }

    /**
     * Create the XML fragment representing an API error.
     * @param rootResponseName Root element of the response. Either Fare_MasterPricerTravelBoardSearchReply 
     * or Fare_DisplayFaresForADateOrADateRangeReply.
     * @param apiErrorCode The error code.
     * @param apiErrorDescription The error description.
     * @param qualifier Qualifier of the text subject qualifier, almost always 1.
     * @param messageDetailXmlEltName Name of the error message element, either errorMessageText or errorMessageDetail.
     * @param messageDetailQualifierXmlEltName Name of the text subject qualifier element.
     * 
     * @return The api error message.
     */
    private static String createApiErrorMessageGivenFormatArgs(
        final String rootResponseName,
        final int apiErrorCode, 
        final String apiErrorDescription,
        final int qualifier, 
        final String messageDetailXmlEltName, 
        final String messageDetailQualifierXmlEltName) {
        
        // The error code is passed as a plain decimal string, so a code such as 12345 stays
        // "12345" whatever the default locale. apiErrorDescription is inserted as
        // given with no XML escaping, so it must not contain characters such as & or <. Example:
        // root "R", code 42, description "X" yields
        // <R><errorMessage>…<error>42</error>…<textSubjectQualifier>1</textSubjectQualifier></freeTextQualification><description>X</description></errorMessageText></errorMessage></R>.
        return MessageFormat.format(s_apiErrorMessageFormat, rootResponseName, String.valueOf(apiErrorCode), apiErrorDescription, qualifier, messageDetailXmlEltName, messageDetailQualifierXmlEltName);
    }
    
    /**
     * Creates one api error message in case we have to construct a FareDriven response where the error message
     * is in the format corresponding to an Fare_DisplayFaresForADateOrADateRangeReply response.
     * 
     * @param rootResponseName Root element of the response. Either Fare_MasterPricerTravelBoardSearchReply or 
     * Fare_DisplayFaresForADateOrADateRangeReply.
     * @param apiErrorCode The error code.
     * @param apiErrorDescription The error description.
     * @return The api error message.
     */
    public static String createApiErrorMessage_TextFlavor(
        final String rootResponseName,
        final int apiErrorCode, 
        final String apiErrorDescription) {
        // Text flavour: the detail element is errorMessageText, its qualifier element is
        // textSubjectQualifier, and the qualifier is always 1.
        return createApiErrorMessageGivenFormatArgs(rootResponseName, apiErrorCode, apiErrorDescription, 1, "errorMessageText", "textSubjectQualifier");
    }
    
    /**
     * Creates one api error message in case we have to construct a FareDriven response where the error message
     * is in the format corresponding to an Fare_MasterPricerReply response.
     * 
     * @param rootResponseName Root element of the response. Either Fare_MasterPricerTravelBoardSearchReply or 
     * Fare_DisplayFaresForADateOrADateRangeReply.
     * @param apiErrorCode The error code.
     * @param apiErrorDescription The error description.
     * @return The api error message.
     */
    public static String createApiErrorMessage_DetailFlavor(
        final String rootResponseName,
        final int apiErrorCode, 
        final String apiErrorDescription) {
        // Detail flavour: the detail element is errorMessageDetail, its qualifier element is
        // messageQualifier, and the qualifier is always 1.
        return createApiErrorMessageGivenFormatArgs(rootResponseName, apiErrorCode, apiErrorDescription, 1, "errorMessageDetail", "messageQualifier");
    }
}
