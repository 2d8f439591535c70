/*
 * Contract for a parser fed a TP/TPC text through parse, exposing base fare, per-code tax amount
 * lists and currencies, total, passenger and segment ids and the SSR type; numeric getters declare
 * NumberFormatException.
 */
package com.dalrotia.ocg.standard.business.fare.oths;

import java.util.List;
import java.util.Map;

public interface ITPTPCParserDelegatorService {
  public void parse(String tpptc);

  public Double getBaseFareAmount() throws NumberFormatException;

  public String getBaseFareCurrency();

  public Map<String, List<Double>> getTaxAmounts() throws NumberFormatException;

  public Map<String, String> getTaxCurrencies();

  public Double getTotalFareAmount() throws NumberFormatException;

  public String getTotalFareCurrency();

  public Integer getPassengerID() throws NumberFormatException;

  public Integer getSegmentID() throws NumberFormatException;

  public SSRType getType();
}
