/*
 * Declares the name and parameter keys of the miles calculator verb handler and creates the
 * plug-in that makes the actual calls. The plug-in reads SERVICE_URL, LOCAL_TEST_MODE and
 * LOCAL_STUB from its conversation map to choose which port answers. OCMilesVerbHandlerProps
 * writes the last two. getVerbName reports the operation name carried by a command.
 */
package com.dalrotia.ocg.standard.access.webservices.openconnectors.miles;

import com.dalrotia.ocg.util.api.BackendCommand;
import com.dalrotia.ocg.util.api.JavaVerbHandler;
import com.dalrotia.ocg.util.api.WebServiceBackendCommand;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.exceptions.BadClassInitException;

/**
 * Verb handler of the open connector miles calculator. Its parameters are the service URL
 * ({@link #SERVICE_URL}), the local test mode ({@link #LOCAL_TEST_MODE}) and, in local test
 * mode, the stub answering in place of the service ({@link #LOCAL_STUB}).
 */
public class OCMilesCalculatorVerbHandler extends JavaVerbHandler {

    /**
     * GDS name returned by getGdsName and given to the plug-in when it is created.
     */
    public static final String GDSNAME = "MilesCalculator";

    /** Parameter: URL of the miles calculator service. */
    public static final String SERVICE_URL = "serviceUrl";

    /** Parameter: "true" or "yes" to answer from the local stub instead of the service. */
    public static final String LOCAL_TEST_MODE = "localTestMode";

    /** Parameter: the {@link OCMilesStubTest} answering in place of the service. */
    public static final String LOCAL_STUB = "LocalStub";

    /**
     * Needed by {@link java.io.Externalizable}.
     */
    public OCMilesCalculatorVerbHandler() {
    }

    /**
     * @param parameters the handler parameters
     * @throws BadClassInitException if the plug-in cannot be created
     */
    public OCMilesCalculatorVerbHandler(DataMap parameters) throws BadClassInitException {
        super(parameters);
    }

    /**
     * @param parameters the handler parameters
     * @return a new verb handler
     * @throws BadClassInitException if the plug-in cannot be created
     */
    public static OCMilesCalculatorVerbHandler create(DataMap parameters) throws BadClassInitException {
        return new OCMilesCalculatorVerbHandler(parameters);
    }

    protected void createPlugIn(DataMap parameters) {
        // Only the GDS name is fixed when the plug-in is created. The parameters are not passed
        // here; the plug-in reads its keys later from the conversation info.
        m_plugIn = new OCMilesCalculatorVerbHandlerPlugIn(getGdsName());
    }

    public String getGdsName() {
        return GDSNAME;
    }

    /**
     * @return the operation called by a web service command, else null
     */
    public String getVerbName(BackendCommand cmd) {
        // Only web service commands carry an operation name; any other kind of command yields
        // null.
        return cmd instanceof WebServiceBackendCommand ? ((WebServiceBackendCommand) cmd).getMethod() : null;
    }
}
