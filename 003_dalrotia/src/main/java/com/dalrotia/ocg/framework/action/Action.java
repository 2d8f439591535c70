package com.dalrotia.ocg.framework.action;

import com.dalrotia.ocg.framework.context.Context;

import java.rmi.RemoteException;

import javax.ejb.FinderException;
import javax.naming.NamingException;

/**
 * A step of the processing of a request, run on its context.
 */
public interface Action
{
    /**
     * Runs the action on the context handed over by another action.
     */
    public void processInChain(Context context)
        throws ActionException, RemoteException, FinderException, NamingException;
}
