/*
 * Converts between asynchronous-processing tokens and backend transaction contextual data in both
 * directions. createToken unwraps the context stored in async contextual data.
 * createAsynchronousTransactionContextualData wraps a token in a new
 * AsynchronousTransactionContext. A null input yields a null token or an empty data object, with
 * only a debug log.
 */
package com.dalrotia.ocg.standard.business.air.availability.util;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.objectmodel.middleware.AsynchronousTransactionContextualData;
import com.dalrotia.ocg.objectmodel.middleware.BackendTransactionContextualData;
import com.dalrotia.ocg.standard.business.common.objectmodel.middleware.AsynchronousTransactionContext;
import com.dalrotia.ocg.util.concurrent.asyncprocessing.Token;

/**
 * Transactional Context Util is a helper containing all the casting related Transactional Context operations.
 * 
 * 
 */
public class TransactionalContextUtil {

    /**
     * 
     * Token factory.
     * @param data
     *        source
     * @return
     *        converted token
     */
    public static Token createToken(BackendTransactionContextualData data) {
        Token token = null;
        if (data != null) {
            // The data must really be AsynchronousTransactionContextualData holding an
            // AsynchronousTransactionContext, otherwise these casts throw ClassCastException.
            AsynchronousTransactionContextualData asyncData = (AsynchronousTransactionContextualData) data;
            token = (AsynchronousTransactionContext) asyncData.getTransactionContext();
        } else {
            // The logger is named after the contextual data class rather than this utility.
            Logger logger = LoggerFactory.getLogger(AsynchronousTransactionContextualData.class);
            if (logger.isDebugEnabled()) {
                logger.debug("Conversion AsynchronousTransactionContextualData->Token is trivial, "
                        + "empty data supplied, null token returned");
            }
        }
        return token;
    }

    /**
     * 
     * Empty data factory.
     * @param token
     *        source
     * @return
     *        transactional interface hosting information
     */
    public static BackendTransactionContextualData createAsynchronousTransactionContextualData(final Token token) {
        // A new object is always returned, never null; for a null token its context is simply left
        // unset.
        AsynchronousTransactionContextualData contextualData = new AsynchronousTransactionContextualData();

        if (token != null) {
            // The token is wrapped in a new context, so passing the result back through
            // createToken returns that wrapper, not the original token object.
            contextualData.setTransactionContext(new AsynchronousTransactionContext(token));
        } else {
            Logger logger = LoggerFactory.getLogger(Token.class);
            if (logger.isDebugEnabled()) {
                logger.debug("Conversion Token->AsynchronousTransactionContextualData is trivial, "
                        + "null token supplied, empty data returned");
            }
        }
        return contextualData;
    }
}
