package com.dalrotia.ocg.standard.business.travelshopper.provider.connector;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.objectmodel.common.request.Input;
import com.dalrotia.ocg.objectmodel.common.response.Output;
import com.dalrotia.ocg.standard.business.middleware.error.ErrorList;

import java.util.Collection;

/**
 *  defines the interface of any class that could be used by the connector to perform any post computation operation
 *  before the answer is returned to the end user
 */
public interface PostProcessor
{
    /**
     * 
     * @param transaction
     *  the current transaction
     * @param transactions
     *  the transaction processed
     * @param errorList
     *  the errors that occurred
     * @param context
     *  the site context to use
     */
    public void postProcess( Transaction transaction, Collection< Transaction > transactions, ErrorList errorList, SiteContext context );

    /**
     * defines a set of I/O object
     */
    public static class Transaction
    {
        /**
         * the request
         */
        private Input  m_input;
        /**
         * the response
         */
        private Output m_output;

        /**
         * 
         * @param input
         *  the request
         * @param output
         *  the response
         */
        public Transaction(final Input input, final Output output)
        {
            // The references are kept as given, without a copy or a null check. There are no
            // setters, so a Transaction keeps this request and response pairing for its whole
            // life.
            m_input = input;
            m_output = output;
        }

        /**
         * 
         * @return
         *  the stored request
         */
        public Input getInput()
        {
            // Returns the same reference passed to the constructor, so any change made through it
            // is seen by every holder of the transaction.
            return( m_input );
        }

        /**
         * 
         * @return
         *  the stored response
         */
        public Output getOutput()
        {
            return( m_output );
        }
    }
}
