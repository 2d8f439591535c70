/*
 * Immutable pair of a sender identifier and a message sequence number, which the SOAP header
 * writes as the id and seq attributes of its From element; neither value is checked.
 */
package com.dalrotia.ocg.util.api.amadeus.si.oneaxml.soap;

import java.io.Serializable;

/**
 * Reference of a 1A XML message: the identifier of its sender and the sequence number of the message.
 */
public class Amadeus1AXMLRef implements Serializable
{
   private static final long serialVersionUID = 1L;

   private final String m_id;
   private final int m_sequence;

   /**
    * @param id the identifier of the sender
    * @param sequence the sequence number of the message
    */
   public Amadeus1AXMLRef(String id, int sequence)
   {
      m_id = id;
      m_sequence = sequence;
   }

   public String getId()
   {
      return m_id;
   }

   public int getSequence()
   {
      return m_sequence;
   }
}
