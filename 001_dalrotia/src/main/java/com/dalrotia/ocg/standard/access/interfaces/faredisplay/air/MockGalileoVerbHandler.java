package com.dalrotia.ocg.standard.access.interfaces.faredisplay.air;

import com.dalrotia.ocg.standard.access.connectors.pass.JavaPassVerbHandler;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.exceptions.BadClassInitException;

/**
 * This class is a mock verb handler.
 */
public class MockGalileoVerbHandler
  extends JavaPassVerbHandler
{
  /** gds name */
  private String gdsName = "Galileo";

  /** pcc */
  private String pcc;
  /**
   * Constructor starts the handler with an empty DataMap.
   *
   * @throws BadClassInitException
   */
  public MockGalileoVerbHandler() throws BadClassInitException
  {
    // The parent receives a new, empty DataMap, so the handler starts with no entries.
    super(new DataMap());
  }

   /**
   * get gds name
   *
   * @return gds name
   */
  public String getGdsName() 
  { 
    return gdsName; 
  }
  
  /**
   * set gds name
   *
   * @param gdsName to be set
   */
  public void setGdsName(String gdsName) 
  { 
    // Replaces the "Galileo" default; getGDS returns the new value as well.
    this.gdsName = gdsName; 
  }
  
  /**
   * get PCC
   *
   * @return pcc
   */
  public String getPCC() 
  { 
    return pcc; 
  }
  
  /**
   * set PCC
   *
   * @param pcc to be set
   */
  public void setPCC(String pcc) 
  { 
    this.pcc = pcc; 
  }
  
  /**
   * get GDS name
   *
   * @return gds name
   */
  public String getGDS() 
  { 
    // Delegates to getGdsName rather than reading the field, so overriding getGdsName also changes
    // this result.
    return getGdsName(); 
  }
  
}
