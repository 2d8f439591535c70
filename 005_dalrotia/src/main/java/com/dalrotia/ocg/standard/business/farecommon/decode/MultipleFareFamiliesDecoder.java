package com.dalrotia.ocg.standard.business.farecommon.decode;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;

import java.util.Collection;

/*
 * Currently there is no implementation: decode always throws
 * UnsupportedOperationException.
 */
public class MultipleFareFamiliesDecoder implements MultipleDecoderInterface
{
  /**
   * sitecontext
   */
  private SiteContext m_ctx = null;

  /**
   * Constructor
   *
   * @param ctx
   */
  public MultipleFareFamiliesDecoder (final SiteContext ctx)
  {
    m_ctx = ctx;
  }

  /**
   * @param codeDescriptors
   *          collection
   */
  public void decode (final Collection codeDescriptors)
  {
    throw new UnsupportedOperationException(
        "Method not implemented yet (not needed in V9.0 at least)");
  }

}
