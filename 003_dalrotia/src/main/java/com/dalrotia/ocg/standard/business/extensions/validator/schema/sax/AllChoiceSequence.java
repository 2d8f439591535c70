/*
 * Flags recording which XML Schema compositor (all, choice or sequence) a content model was
 * declared with.
 */
package com.dalrotia.ocg.standard.business.extensions.validator.schema.sax;

public interface AllChoiceSequence
{
    public boolean isAll();

    public boolean isChoice();

    public boolean isSequence();

    public void setSequence(boolean sequence);

    public void setChoice(boolean choice);

    public void setAll(boolean all);
}
