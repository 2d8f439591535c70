package com.dalrotia.ocg.framework.context.http;

import com.dalrotia.ocg.framework.context.Context;

/**
 * The context of an action called through HTTP.
 */
public interface HttpContext extends Context
{
}
