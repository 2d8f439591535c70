/*
 * Enumerates collect-as values, each carrying the tag text getTag returns; TAX is the only
 * constant.
 */
package com.dalrotia.ocg.standard.business.farecommon.entity;

/**
 * TXD Document.CollectAs
 *
 */
public enum CollectAs
{
   TAX("TAX");

   private String tag;

   private CollectAs(String tag)
   {
      this.tag = tag;
   }

   public String getTag()
   {
      return this.tag;
   }
}
