package com.dalrotia.ocg.standard.business.farecommon.decode;

import com.dalrotia.ocg.standard.business.middleware.decode.DecoderInterface;

import java.util.Collection;

/**
 * Interface for Decoders which Allow that descriptors are passed as collections.
 * This interface is used to assign names or other information to several
 * descriptor codes given as a String
 */
public interface MultipleDecoderInterface extends DecoderInterface
{

  /**
   * @param codeDescriptors
   */
  public void decode (Collection codeDescriptors);
}
