/*
 * Exposes a Fare object as a FareRulesService. Each method casts the adaptee held by the Adaptor
 * base class to Fare and forwards the call unchanged. It then converts the RemoteException
 * declared by Fare into a BaseException. A BaseException carried as the cause is rethrown as is.
 * Any other cause, or none, is wrapped in a new BaseException naming the failing method.
 */
package com.dalrotia.ocg.standard.business.middleware.service.fare.farerules;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.farenotes.FareNotesInput;
import com.dalrotia.ocg.standard.business.fare.Fare;
import com.dalrotia.ocg.standard.business.middleware.response.fare.FareRulesResponse;
import com.dalrotia.ocg.standard.business.middleware.service.Adaptor;
import com.dalrotia.ocg.util.exceptions.BaseException;

import java.io.Serializable;
import java.rmi.RemoteException;

public class FareRulesAdaptor
    extends Adaptor
    implements FareRulesService
{

    /**
     * The adaptee must be a Fare, otherwise every call fails with a ClassCastException.
     */
    public FareRulesAdaptor(Object adaptee) {
        super(adaptee);
    }

    public FareRulesResponse processFareRules(FareNotesInput input, SiteContext siteContext) throws BaseException {
        try {
            return ((Fare) m_adaptee).processFareRules(input, siteContext);
        } catch (RemoteException e) {
            // When the cause is null, instanceof is false and the wrapper below is built with a
            // null cause.
            Throwable baseException = e.getCause();
            if (baseException instanceof BaseException) {
                throw (BaseException) baseException;
            }

            // BaseException is created through an empty anonymous subclass, with the original
            // cause kept for diagnosis.
            throw new BaseException("Unexpected error in FareRulesAdaptor.processFareRules", baseException) {
            };
        }
    }

    public FareRulesResponse processFareRules_preprocessed(Serializable input, SiteContext siteContext)
        throws BaseException {
        try {
            // The input is passed on untyped, exactly as received.
            return ((Fare) m_adaptee).processFareRules_preprocessed(input, siteContext);
        } catch (RemoteException e) {
            Throwable baseException = e.getCause();
            if (baseException instanceof BaseException) {
                throw (BaseException) baseException;
            }

            throw new BaseException("Unexpected error in FareRulesAdaptor.processFareRules_preprocessed", baseException) {
            };
        }
    }
}
