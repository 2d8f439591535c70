/*
 * Runs a Master Pricer reply through a FareDrivenParser bound to the given handler and returns the
 * functional response the handler collected.
 */
package com.dalrotia.ocg.standard.access.powered.fare.faredriven.output.parser;

import com.dalrotia.ocg.standard.access.powered.fare.faredriven.output.FunctionalResponse;
import com.dalrotia.ocg.util.xml.TransformationException;

/**
 * Parses fare driven replies for the tests of the fare driven responses.
 */
public final class TestFareDrivenParser
{
    /**
     * Private, so no instance can be made from outside and the class is used through its static
     * method.
     */
    private TestFareDrivenParser()
    {
    }

    /**
     * @param handler the handler of the reply
     * @param reply the Master Pricer reply, as XML text
     * @return the functional response the handler built from the reply
     * @throws TransformationException if the reply cannot be parsed
     */
    public static FunctionalResponse parseMPResponse(FareDrivenHandler handler, String reply)
        throws TransformationException
    {
        // The parser is not kept: the result is read back from the handler after parsing returns,
        // so the handler passed in carries the output.
        new FareDrivenParser(handler).parser(reply);
        return handler.getFunctionalResponse();
    }
}
