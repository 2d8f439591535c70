package com.dalrotia.ocg.framework.sitecontext;

import com.dalrotia.jcp.util.cypher.Cypher;
import com.dalrotia.ocg.framework.sitecontext.overridecontext.OverrideContextIdList;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.dictionary.IntDataMap;
import com.dalrotia.ocg.util.exceptions.IdNotFoundException;

import java.rmi.RemoteException;

/**
 * The context of a site in one language: its parameters and global lists, and its error and
 * resource texts. It is located with ServiceLocator.locateService("SiteContext", new
 * SiteLangPK(site, language)) and passed along with each request.
 */
public interface SiteContext extends ParameterContext
{
    /** @return the text of the error, formatted for display */
    public String getError(Integer errorId) throws IdNotFoundException, RemoteException;

    /** @return the text of the error as stored */
    public String getRawError(Integer errorId) throws IdNotFoundException, RemoteException;

    /** @return the text and severity of the error */
    public DataMap getSeverityError(Integer errorId) throws IdNotFoundException, RemoteException;

    /** @return the texts of the known error ids */
    public IntDataMap getErrors(Integer[] errorId) throws RemoteException;

    /** @return the text of the resource */
    public String getResource(Integer resourceId) throws IdNotFoundException, RemoteException;

    /** @return the texts of the known resource ids */
    public IntDataMap getResources(Integer[] resourceIds) throws RemoteException;

    /** @return the ids of the contexts overriding this one */
    public OverrideContextIdList getInnerOverrideContextList();

    /** @return the cypher of the use case, or null */
    public Cypher getCypher(String useCase) throws RemoteException;
}
