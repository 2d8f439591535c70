package com.dalrotia.ocg.framework.sitecontext.overridecontext;

import java.util.ArrayList;

/**
 * The ids of the contexts that override a site context, innermost first.
 */
public class OverrideContextIdList extends ArrayList
{
}
