/*
 * Text of a DCS error or warning: qualifier, language, source, encoding and a list of free-text
 * strings.
 */
package com.dalrotia.ocg.standard.access.interfaces.dcs.regulatory.error;

import java.util.List;

public interface ErrorWarningDescription {
    
    public String getTextSubjectQualifier();

    public String getLanguage();

    public String getSource();

    public String getEncoding();

    public List<String> getFreeTextList();

}
