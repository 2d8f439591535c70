package com.dalrotia.ocg.util.api.trace;

/**
 * This class displays the stack trace of a HSFBC call.<br> 
 * A sample output might be  <code>&lt;stacktrace&gt;&lt;at&gt;com.dalrotia.nat.cro.y.x(somewhere:538&lt;
 * /at&gt;&lt;at&gt;com.dalrotia.d.categories.hinfo.r.execute(r.java:365&lt;/at&gt;&lt;/stacktrace&gt;</code>
 * <br>
 */
public class CallerInfo {

    /**
     * Stack trace captured when this object is created.
     */
    private final StackTraceElement[] trace = Thread.currentThread().getStackTrace();
    
    /**
     * Constructs stack trace of the excution stack of a call to HSFBC.
     */
    public CallerInfo() {
    }

    /**
     * Returns stack trace of the excution stack of a call to HSFBC.
     * @see StackTraceElement#getMethodName()
     * @see StackTraceElement#getClassName()
     * @see StackTraceElement#getFileName()
     * @see StackTraceElement#getLineNumber()
     * @return stack trace of the excution stack of a call to HSFBC.
     */
    public String getInfo() {

        StringBuffer ret = new StringBuffer();
        ret.append("<stacktrace>");

        if (trace != null) {
            // The trace is taken when the object is constructed, so it shows the constructor's
            // call chain. That chain includes CallerInfo's own constructor frame, printed as
            // "-init-".
            for (StackTraceElement traceElement : trace) {

                String className = traceElement.getClassName();
                // Only frames whose class name contains "amadeus" anywhere, case-sensitively, are
                // kept. JDK and other library frames are skipped.
                if (className.contains("amadeus")) {
                    // method names such as <init> and <clinit> would produce incorrect XML,
                    // so the angle brackets are replaced by a -.
                    String methodName = traceElement.getMethodName().replace("<",  "-").replace(">", "-");
    
                    // The file name may come out as "null", and the line number may be negative
                    // when the location is unknown or the method is native.
                    ret.append(String.format(
                        "<at>%s.%s(%s:%s</at>",
                                className,
                                methodName,
                                traceElement.getFileName(),
                                traceElement.getLineNumber()));
                }
            }
        }
        ret.append("</stacktrace>");
        return ret.toString();
              
    }
}
