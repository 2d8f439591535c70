package com.dalrotia.ocg.standard.business.fare.util.mockito;

import com.dalrotia.ocg.framework.context.Context;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.framework.usercontext.UserContext;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.exceptions.NativeErrorException;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.FinderException;
import javax.naming.NamingException;

import org.mockito.Mockito;

/**
 * This class is used to create mock of {@link Context}.
 */
public final class ContextMock {

    /**
     * Build a mock Context with an input data map, a mock siteContext, userContext, tripPlan and profileHandle.
     *
     * @param inputDataMap the input data map that will be returned by getInDataMap
     * @param siteContext the site context that will be returned by getSiteContext
     * @param userContext the user context that will be returned by getUserContext
     * @param tripPlan the trip plan that will be return by getTripPlan
     * @param profileHandle the profile handle that will be returned by getProfileHandle
     * @return a mock context 
     * @throws RemoteException exception
     * @throws NamingException exception
     * @throws FinderException exception
     * @throws NativeErrorException exception 
     * @throws CreateException exception 
     */
    public static Context buildMockContext(
            final DataMap inputDataMap,
            final SiteContext siteContext,
            final UserContext userContext,
            final Object tripPlan,
            final Object profileHandle)
            throws RemoteException,
            NamingException,
            FinderException,
            NativeErrorException,
            CreateException {

        // Context methods that are not stubbed below return Mockito defaults such as null.
        // Stubbing calls each getter on the mock inside when(...), so checked exceptions declared
        // by those getters must appear in this method's throws clause.
        Context mockContext = Mockito.mock(Context.class);

        // define the return value of the methods
        Mockito.when(mockContext.getInDataMap()).thenReturn(inputDataMap);
        // Null arguments are accepted, and the matching getter then returns null.
        Mockito.when(mockContext.getSiteContext()).thenReturn(siteContext);
        Mockito.when(mockContext.getUserContext()).thenReturn(userContext);
        Mockito.when(mockContext.getTripPlan()).thenReturn(tripPlan);
        Mockito.when(mockContext.getProfileHandle()).thenReturn(profileHandle);

        return mockContext;

    }

}
