/*
 * Checked exception that carries a message plus a list of error strings, returned by getErrors as
 * the same list it was given.
 */
package com.dalrotia.ocg.standard.business.fare.oths;

import java.util.List;

public class ParseException extends Exception {
   private static final long serialVersionUID = -828367714814104078L;

   private final List<String> m_errors;
   public ParseException(String msg, List<String> errors)
   {
      super(msg);
      m_errors = errors;
   }
   public List<String> getErrors() { return m_errors; }
}
