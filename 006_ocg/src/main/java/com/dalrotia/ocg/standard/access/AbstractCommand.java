/*
 * Runs a command as a fixed pipeline. execute checks its inputs, then has the subclass turn the
 * request into a DataMap. It sends that map through the VerbHandler and has the subclass turn the
 * returned DataMap into the response. executeAPI maps each caught ApiException, and a null handler
 * result, into a TechnicalException with message type 2 and code 0, keeping the cause. When debug
 * logging is on, the request and response objects are dumped by reflection through __debug and
 * both DataMaps are logged as XML; dump failures are only logged, never thrown.
 */
package com.dalrotia.ocg.standard.access;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.util.api.ApiException;
import com.dalrotia.ocg.util.api.VerbHandler;
import com.dalrotia.ocg.util.api.exception.DCXQueryErrorApiException;
import com.dalrotia.ocg.util.api.exception.DCXQueryFailureApiException;
import com.dalrotia.ocg.util.api.exception.ResponseTimeoutApiException;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.transform.XmlVisitor;

import java.lang.reflect.Method;

public abstract class AbstractCommand<RQ extends Request, RS extends Response> implements Command<RQ, RS>
{
    private static final Logger s_logger = LoggerFactory.getLogger(AbstractCommand.class);

    /**
     * The null checks come first because every later step dereferences r and vh. Each debug block
     * is guarded, so the reflection dump and XML conversion are skipped entirely when debug is
     * off.
     */
    public RS execute(RQ r, VerbHandler vh) throws CommandException
    {
        if (r == null)
        {
            throw new TechnicalException(new Message(2, 0, "INTERNAL ERROR: Request object cannot be null"));
        }
        if (vh == null)
        {
            throw new TechnicalException(new Message(2, 0, "INTERNAL ERROR: VerbHandler object cannot be null"));
        }

        if (s_logger.isDebugEnabled())
        {
            debugRequest(r);
        }

        DataMap dmIn = buildRequest(r, vh);

        if (s_logger.isDebugEnabled())
        {
            s_logger.debug(XmlVisitor.convertObjectToXml(dmIn, true));
        }

        DataMap dmOut = executeAPI(dmIn, vh);

        if (s_logger.isDebugEnabled())
        {
            s_logger.debug(XmlVisitor.convertObjectToXml(dmOut, true));
        }

        RS response = buildResponse(dmOut, vh);

        if (s_logger.isDebugEnabled())
        {
            debugResponse(response);
        }
        return response;
    }

    /**
     * Subclasses map the typed request onto the DataMap the VerbHandler expects; this is called
     * once per execute, before executeAPI.
     */
    protected abstract DataMap buildRequest(RQ r, VerbHandler vh) throws FunctionalException;

    /**
     * Receives the map already checked as non-null by executeAPI.
     */
    protected abstract RS buildResponse(DataMap dmOut, VerbHandler vh) throws FunctionalException;

    /**
     * Overridable; the default rejects a null handler result so buildResponse never receives null.
     * Each catch keeps the API message text and chains the original exception as the cause.
     */
    protected DataMap executeAPI(DataMap dmIn, VerbHandler vh) throws TechnicalException
    {
        try
        {
            DataMap dmOut = vh.process(dmIn);
            if (dmOut == null)
            {
                throw new TechnicalException(new Message(2, 0, "INTERNAL ERROR: VerbHandler output object cannot be null"));
            }
            return dmOut;
        }
        catch (ResponseTimeoutApiException rtae)
        {
            throw new TechnicalException(new Message(2, 0, rtae.getMessage()), rtae);
        }
        catch (DCXQueryErrorApiException dcxeae)
        {
            throw new TechnicalException(new Message(2, 0, dcxeae.getMessage()), dcxeae);
        }
        catch (DCXQueryFailureApiException dcxfae)
        {
            throw new TechnicalException(new Message(2, 0, dcxfae.getMessage()), dcxfae);
        }
        catch (ApiException apie)
        {
            throw new TechnicalException(new Message(2, 0, apie.getMessage()), apie);
        }
    }

    /**
     * Failures while dumping are logged at error level and swallowed, so debugging never stops
     * execute.
     */
    protected void debugRequest(Object requestObject)
    {
        try
        {
            __debug(requestObject, Request.class);
        }
        catch (Exception ex)
        {
            s_logger.error(ex.getMessage(), ex);
        }
    }

    /**
     * Same as debugRequest, except that failures are logged at info level.
     */
    protected void debugResponse(Object responseObject)
    {
        try
        {
            __debug(responseObject, Response.class);
        }
        catch (Exception ex)
        {
            s_logger.info("Please check the reflexion on the class , this exception is not logged on production" + ex.getMessage(), ex);
        }
    }

    /**
     * Dumps an object through the zero-argument methods declared on one of its interfaces. The
     * loop stops at the first interface for which isInstance returns true; otherwise the last
     * interface listed is used. An object with no interfaces prints nothing.
     */
    private void __debug(Object object, Class interfaceClass)
    {
        try
        {
            Class[] interfaces = object.getClass().getInterfaces();
            Class theInterface = null;

            for (Class interface1 : interfaces)
            {
                theInterface = interface1;

                if (theInterface.isInstance(interfaceClass))
                {
                    break;
                }
            }

            if (theInterface != null)
            {
                Method[] method = theInterface.getDeclaredMethods();

                for (Method element : method)
                {
                    if (element.getParameterTypes().length == 0)
                    {
                        Class returnClassType = element.getReturnType();
                        // A null argument array means the getter is invoked with no arguments.
                        Object returnObject = element.invoke(object, null);

                        // Values whose declared return type lies in the interfaces package are
                        // dumped recursively instead of being printed.
                        if (returnObject != null && returnClassType != null && returnClassType.getName().startsWith("com.dalrotia.ocg.standard.access.interfaces."))
                        {
                            __debug(returnObject, interfaceClass);
                        }
                        else if (returnObject != null && returnClassType != null && returnClassType.getName().startsWith("[Lcom.dalrotia.ocg.standard.access.interfaces."))
                        {
                            // The "[L" prefix is the JVM name form of an object array, so arrays
                            // of those interface types are dumped element by element. Each element
                            // is followed by an empty debug line as a separator.
                            Object[] returnObjects = (Object[]) returnObject;

                            for (Object returnObject2 : returnObjects)
                            {
                                __debug(returnObject2, interfaceClass);
                                s_logger.debug("");
                            }
                        }
                        else
                        {
                            // Any other value, including null, is logged as name=value, e.g.
                            // "getCode=42".
                            s_logger.debug(element.getName() + "=" + returnObject);
                        }
                    }
                }
            }
        }
        catch (Exception ex)
        {
            s_logger.error(ex.getMessage(), ex);
        }
    }
}
