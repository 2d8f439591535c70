package com.dalrotia.ocg.standard.access.powered.fare.faredriven.output;

import com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.common.output.parser.BaseElementHandler;

/**
 * RefHandler
 * <p/>
 */
public abstract class RefHandler extends BaseElementHandler {
} // RefHandler
