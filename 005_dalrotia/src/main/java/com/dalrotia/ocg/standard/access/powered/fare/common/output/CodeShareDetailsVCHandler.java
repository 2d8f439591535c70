/*
 * Parses codeShareDetails elements, in either capitalization, into CodeShareDetailsVC objects.
 * Each child tag inside one is buffered, and the transportStageQualifier and company values are
 * copied into the current object at their end tags. The finished object joins m_list when the
 * element closes. complete then writes the list as an array, with its count, into the parent's
 * PaxFareDetail.
 */
package com.dalrotia.ocg.standard.access.powered.fare.common.output;

import com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.common.output.parser.BaseElementHandler;

import java.util.LinkedList;
import java.util.List;

public class CodeShareDetailsVCHandler extends BaseElementHandler {


    private List m_list = null;

    protected CodeShareDetailsVC m_currentCodeShareDetails = null;

    private boolean m_in = false;

    public CodeShareDetailsVCHandler() {
        super();
        m_list = new LinkedList();
    }

    /**
     * Casts the parent's response element to PaxFareDetail, so this handler must run under a
     * parent whose element is one, as when AbstractPaxFareDetailHandler dispatches it; otherwise a
     * ClassCastException follows.
     */
    public void complete() {
        int size = this.m_list.size();
        ((PaxFareDetail) this.m_father.responseElement()).codeShareDetails =
            (CodeShareDetailsVC[]) m_list.toArray(new CodeShareDetailsVC[m_list.size()]);
        ((PaxFareDetail) this.m_father.responseElement()).numberOfCodeShareDetails = size;

    }


    public Object currentResponseElement() {
        return this.m_currentCodeShareDetails;
    }

    public void startElement( String tag) {


        if (("CodeShareDetails" == tag) || "CodeShareDetails".equals(tag)
                || ("codeShareDetails" == tag) || "codeShareDetails".equals(tag)) {

            this.m_currentCodeShareDetails = new CodeShareDetailsVC();
            m_in = true;

        } else if (m_in) {
            // Every child tag is buffered, though only the transportStageQualifier and company
            // values are kept.
            read(true);
        } else {
            m_father.restore();
            m_father.notify(tag);
        }
    }

    public void endElement( String tag) {


        if (m_in) {

            if (("CodeShareDetails" == tag) || ("CodeShareDetails".equals(tag))
                    || "codeShareDetails".equals(tag)) {
                m_in = false;

                m_list.add(this.m_currentCodeShareDetails);

            }

            if (("transportStageQualifier" == tag) || ("transportStageQualifier".equals(tag))) {
                this.m_currentCodeShareDetails.transportStageQualifier = getBuffer();
                read(false);
            } else if (("company" == tag) || ("company".equals(tag))) {
                this.m_currentCodeShareDetails.company = getBuffer();
                read(false);
            }

        }

        else {
            m_father.restore();
            m_father.notifyClose(tag);
        }
    }

}
