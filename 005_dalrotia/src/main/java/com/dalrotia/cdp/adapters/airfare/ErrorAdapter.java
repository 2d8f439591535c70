package com.dalrotia.cdp.adapters.airfare;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.middleware.error.SubError;

import org.apache.commons.lang.StringUtils;

/**
 * This static class will convert the error object received from AFS into the
 * object of the {@link com.dalrotia.cdp.domain.errors.Error}
 */
public final class ErrorAdapter {

    /**
     * ERROR_TYPE and ERROR_TYPE_CS are parallel arrays: the provider type at index i maps to the
     * domain type at the same index. Keep both arrays the same length and order.
     */
    private static final String ERROR_TYPE[] = new String[] { "E", "W", "I" };
    private static final String ERROR_TYPE_CS[] = new String[] { "EC", "WEC", "INF" };
    private static Logger s_logger = LoggerFactory.getLogger("TransactionIDLogger."
            + ErrorAdapter.class.getName());
    
    /**
     * Default private constructor to avoid instantiation
     * 
     */
    private ErrorAdapter() {
    }

    /**
     * The goal of this method is to adapt the AFS error to the Common Data JaPi object
     * 
     * @param errorId
     * @param errorType provider type: EC maps to E, WEC to W, INF to I, anything else to E
     * @param errorCode
     * @param description
     * @return Error common domain object
     */
    public static com.dalrotia.cdp.domain.errors.Error adaptError(String errorId, String errorType, String errorCode,
            String[] description) {
        com.dalrotia.cdp.domain.errors.Error objDsTarget = new com.dalrotia.cdp.domain.errors.Error();

        objDsTarget.setComponent("AFA");

        // A null or empty id leaves the code unset.
        if (null != errorId && !"".equals(errorId)) {

            objDsTarget.setCode(errorId);
        }

        // A null errorType leaves the type unset. Only a non-null value gets a type.
        if (null != errorType) {

            // Any non-null provider type that matches none of ERROR_TYPE_CS falls back to "E". For
            // example, "WEC" gives "W" and "XYZ" gives "E".
            String type = ERROR_TYPE[0];

            for (int i = 0; i < ERROR_TYPE_CS.length; i++) {

                if (ERROR_TYPE_CS[i].equals(errorType)) {

                    type = ERROR_TYPE[i];
                }
            }

            objDsTarget.setType(type);
        }

        if (null != errorCode) {

            objDsTarget.getProviderData().setCode(errorCode);
        }

        if (null != description) {

            com.dalrotia.cdp.domain.errors.Error.ProviderData.Descriptions errorDescriptions = objDsTarget
                    .getProviderData().getDescriptions();

            int providerDescriptionsLength = description.length;

            // Descriptions are copied by position into items 0 to length-1. An empty array adds
            // none.
            for (int i = 0; i < providerDescriptionsLength; i++) {

                errorDescriptions.getItem(i).setText(description[i]);
            }
        }

        return objDsTarget;
    }
    
    /**
     * This method will create the com.dalrotia.cdp.domain.errors.Error object from the site context error id
     * 
     * @param siteContext SiteContext.
     * @param errorCode the error code refering the site context error id
     * @return com.dalrotia.cdp.domain.errors.Error error object
     */
    public static com.dalrotia.cdp.domain.errors.Error createError(SiteContext siteContext, String errorCode) {
        // Integer.parseInt throws NumberFormatException for a null or non-numeric errorCode, and
        // this overload does not catch it.
        return createError(siteContext, new com.dalrotia.ocg.standard.business.middleware.error.Error(Integer
                .parseInt(errorCode)));
    }
    
    /**
     * This method will create the com.dalrotia.cdp.domain.errors.Error object from the business error object and the rawError
     * 
     * @param siteContext SiteContext.
     * @param businessError businessError
     * @return com.dalrotia.cdp.domain.errors.Error error object
     */
    public static com.dalrotia.cdp.domain.errors.Error createError(SiteContext siteContext,
            com.dalrotia.ocg.standard.business.middleware.error.Error businessError) {

        com.dalrotia.cdp.domain.errors.Error error = null;

        String rawError = null;

        String errorId = String.valueOf(businessError.getErrorId());

        // A failed lookup is only logged, so rawError stays null and this method returns null.
        try {
            rawError = siteContext.getRawError(Integer.valueOf(errorId));
        } catch (Exception e) {
            if (s_logger.isErrorEnabled()) {
                s_logger.error("Problem getting error message definition from sitecontex", e);
            }
        }

        // Null is returned whenever the site context has no message for the id, so callers must
        // handle a null result.
        if (StringUtils.isNotEmpty(rawError)) {

            error = new com.dalrotia.cdp.domain.errors.Error();

            error.setCode(String.valueOf(errorId));

            // Any business type other than "W" (case-insensitive) is reported as "E".
            error.setType("E");

            if ("W".equalsIgnoreCase(businessError.getErrorType())) {

                error.setType("W");
            }

            error.setMessage(rawError);

            SubError originalProviderError = businessError.getSubError();

            if (originalProviderError != null) {

                StringBuffer sb = new StringBuffer();
                sb.append(originalProviderError.getNumber());
                sb.append(" - ");
                sb.append(originalProviderError.getMessage());

                // The provider code is the site context id. The sub error goes into the first
                // description as "number - message".
                error.getProviderData().setCode(errorId);

                error.getProviderData().getDescriptions().getItem(0).setText(sb.toString());

            }
        }

        return error;
    }

}
