/*
 * Enumerates collection document types, each carrying the tag text that getTag returns; TICKET is
 * the only constant.
 */
package com.dalrotia.ocg.standard.business.farecommon.entity;

/**
 * TXD Document.CollectionDocumentType
 *
 */
public enum CollectionDocumentType
{
   TICKET("TICKET");

   private String tag;

   private CollectionDocumentType(String tag)
   {
      this.tag = tag;
   }

   public String getTag()
   {
      return this.tag;
   }
}
