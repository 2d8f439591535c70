package com.dalrotia.ocg.util.api.listeners;

import com.dalrotia.jcp.util.configuration.ConfigurationNode;
import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.util.api.LocalHostRecordReplay;
import com.dalrotia.ocg.util.api.LocalHostRecordReplayFileUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * Configuration parameters for all listeners.
 * 
 *
 * 
 */
@SuppressWarnings("serial")
public class BackendCommandListenerConfig implements Serializable {

    /** defile preprocess key in configuration file. */
    public final static String PREPROCESS = "preprocess";

    /** defile postprocess key in configuration file. */
    public final static String POSTPROCESS = "postprocess";

    /**
     * These are the keys read from each listener's configuration node: the listener class name,
     * its record/replay mode and its match filter.
     */
    private final static String CLASS = "Class";

    private final static String MODE = "Mode";

    private final static String MATCH = "Match";

    /**
     * Both lists hold ListenersConfigBean in registration order, which is the order the listeners
     * are later run in.
     */
    private List m_preProcess = new LinkedList();

    private List m_postProcess = new LinkedList();

    /** logger. */
    private static Logger s_logger = LoggerFactory.getLogger(LocalHostRecordReplay.class);


    /**
     * Create a listenerConf object.
     * 
     * @param listeners array of listeners
     * @param traceInfo to be display on the logger.
     */
    public BackendCommandListenerConfig(ArrayList listeners, String traceInfo) {
        // Build the object.
        if (listeners != null) {
            // Every element must be a ConfigurationNode, or the cast throws ClassCastException.
            // The node's name picks the list, and a name other than "preprocess" or "postprocess"
            // is logged and dropped by addBean.
            Iterator it = listeners.iterator();
            ConfigurationNode listener = null;
            while (it.hasNext()) {
                listener = (ConfigurationNode) it.next();
                addBean(listener.getName(), new ListenersConfigBean(listener));
            }
            // The counts show only the beans addBean accepted, which can be fewer than the nodes
            // in the input list.
            if (s_logger.isInfoEnabled()) {
                StringBuffer buf = new StringBuffer(traceInfo);
                buf.append(" Register ");
                buf.append(m_preProcess.size()).append(" preprocess listeners and ");
                buf.append(m_postProcess.size()).append(" postprocess ones.");
                s_logger.info(buf.toString());
            }
        } else {
            if (s_logger.isInfoEnabled()) {
                s_logger.info(traceInfo + " No listener declared.");
            }
        }
    }

    /**
     * Create an empty listenerConf object. Should be filled via addBean.
     * 
     * @see #addBean(String, BackendCommandListenerConfig.ListenersConfigBean)
     */
    public BackendCommandListenerConfig() {

    }

    /**
     * Getter for preprocess listeners.
     * 
     * @return all preprocess listeners
     */
    public List getPreprocess() {
        // This returns the internal list itself, so changes made through it change this
        // configuration.
        return m_preProcess;
    }

    /**
     * Getter for preprocess listeners called on replay or recording.
     * 
     * @param mode mode preprocess listeners
     * @return every preprocess listeners concerning LocalHostRecordReplay mode
     */
    public List getPreprocess(int mode) {
        // This gives null, not an empty list, when no preprocess listener has this mode.
        return filterByMode(getPreprocess(), mode);
    }

    /**
     * Getter for postprocess listeners.
     * 
     * @return all postprocess listeners
     */
    public List getPostprocess() {
        return m_postProcess;
    }

    /**
     * Get postprocess listeners called on replay or recording.
     * 
     * @param mode RECORD or REPLAY
     * @return every postprocess listeners concerning LocalHostRecordReplay mode
     */
    public List getPostprocess(int mode) {
        return filterByMode(getPostprocess(), mode);
    }
    
    /**
     * add a new bean to pre or post process.
     * @param processKind  pre or post process
     * @param bean the new bean 
     * @return true if it worked
     */
    public boolean addBean(String processKind, ListenersConfigBean bean) {
        // A null bean or an unknown kind returns false and changes nothing. The kind is compared
        // by exact, case-sensitive equality.
        if (null != bean) {
            if (PREPROCESS.equals(processKind) ) {
                m_preProcess.add(bean);
                return true;
            } else if (POSTPROCESS.equals(processKind) ) {
                m_postProcess.add(bean);
                return true;
            } else {
                if (s_logger.isInfoEnabled()) {
                    s_logger.info("ListenerconfigBean not created, tag was " + processKind);
                }
                return false;
            }
        }
        return false;
    }

    /**
     * Keep only the listeners configured for the given mode.
     * 
     * @param processList processList
     * @param mode mode of operation
     * @return the filtered list, or null if no listener matches.
     */
    private List filterByMode(List processList, int mode) {
        // Modes are compared exactly and order is kept. A bean with mode 0 (ignored) or -1 (never
        // set) is only returned if that same value is asked for.
        Iterator it = processList.iterator();
        List result = new LinkedList();
        while (it.hasNext()) {
            ListenersConfigBean current = (ListenersConfigBean) it.next();
            if (current.getMode() == mode) {
                result.add(current);
            }
        }
        // Null stands for "no listener here", so every caller must check for null before
        // iterating.
        return result.size() != 0 ? result : null;
    }

    public static class ListenersConfigBean {

        /** listener to be launched. */
        private BackendCommandListener listener ;

        /** mask to access listener. */
        private String matchFilter ;

        /** mode (record/replay) where listener should be fired. */
        private int mode ;

        /**
         * Empty ListenerConfigBean. Should be set via setters.
         * 
         * @see #setListener(BackendCommandListener)
         * @see #setMatchFilter(String)
         * @see #setMode(int)
         */
        public ListenersConfigBean() {
            // -1 marks a mode that was never set. It is kept apart from 0, which the string setter
            // uses for listeners to be ignored.
            mode = -1;
        }

        /**
         * Create a listenersConfigBean with all its variable.
         * 
         * @param listener
         *            listener
         * @param matchFilter
         *            regExp for url callable
         * @param mode
         *            record/Replay field
         */
        public ListenersConfigBean(BackendCommandListener listener, String matchFilter, int mode) {
            setListener(listener);
            setMatchFilter(matchFilter);
            setMode(mode);
        }

        /**
         * Create a listenersConfigBean with all its variable.
         * 
         * @param listenerPath
         *            classPath for the listener
         * @param matchFilter
         *            regExp for url callable
         * @param mode
         *            record/Replay field
         */
        public ListenersConfigBean(String listenerPath, String matchFilter, int mode) {
            setListener(listenerPath);
            setMatchFilter(matchFilter);
            setMode(mode);
        }
        
        /**
         * Create a listenerConfigBean based on a configurationNode.
         * @param cn configurationNode that describe a listener.
         */
        public ListenersConfigBean(ConfigurationNode cn) {
            // These calls pass Strings, so they resolve to the private string overloads. The class
            // is loaded by name, and the mode text goes through conversion and warning logs.
            setListener(cn.getStringProperty(CLASS));
            setMatchFilter(cn.getStringProperty(MATCH));
            setMode(cn.getStringProperty(MODE));
        }

        /**
         * getter for listener.
         * 
         * @return listener class to be started.
         */
        public BackendCommandListener getListener() {
            return listener;
        }

        /**
         * setter for listener.
         * 
         * @param listener class to be started.
         */
        public void setListener(BackendCommandListener listener) {
            this.listener = listener;
        }

        /**
         * Getter for the match filter.
         * 
         * @return host mask
         */
        public String getMatchFilter() {
            return matchFilter;
        }

        /**
         * Setter for the match filter.
         * 
         * @param matchFilter
         *            mask
         */
        public void setMatchFilter(String matchFilter) {
            this.matchFilter = matchFilter;
        }


        /**
         * getter for mode.
         * 
         * @return Current mode : recording or Replay.
         */
        public int getMode() {
            return mode;
        }

        /**
         * Setter for mode.
         * 
         * @param mode recording or replay
         */
        public void setMode(int mode) {
            this.mode = mode;
        }

        /**
         * setter for mode.
         * 
         * @param rrModeString
         *            recording or replay
         * @return the resulting mode, 0 if the listener is to be ignored
         */
        private int setMode(String rrModeString) {
            // A result of 0 and an IllegalArgumentException both end with mode 0. The bean stays
            // in its list, but filterByMode never returns it for any other mode.
            try {
                this.setMode(LocalHostRecordReplayFileUtils
                                .convertIntoRecordReplayMode(rrModeString));
                if ((this.mode == 0) && (s_logger.isWarnEnabled())) {
                    s_logger.warn("\"" + rrModeString + "\" does not correspond to mode " 
                                    + "RECORD or mode REPLAY. The listener will be ignored.");
                }
            } catch (IllegalArgumentException exception) {
                if (s_logger.isWarnEnabled()) {
                    s_logger.warn("\"" + rrModeString + "\" is an odd values for " 
                                    + "record/replay. The listener will be ignored.");
                }
                setMode(0);
            }
            return mode;
        }

        /**
         * Either method that will instantiate listener from String or setter for listener.
         * 
         * @param listenerPath
         *            classPath of the listener to be instantiate.
         * @return may be parameter
         */
        private BackendCommandListener setListener(String listenerPath) {
            Throwable t = null;

            // The class needs an accessible no-argument constructor. The four caught failures are
            // only logged, and the listener keeps its previous value, null for a new bean.
            // Anything else thrown while initialising or constructing the class reaches the
            // caller.
            try { // Instantiate input class as BackendCommandListener
                this.listener = (BackendCommandListener) Class.forName(listenerPath).newInstance();
            } catch (ClassCastException e) {
                t = e;
            } catch (InstantiationException e) {
                t = e;
            } catch (IllegalAccessException e) {
                t = e;
            } catch (ClassNotFoundException e) {
                t = e;
            }

            if (null != t) {
                String errorMsg = "Error impossible to instantiate this listener:" + listenerPath;
                s_logger.error(errorMsg, t);
            }
            return listener;
        }

        /*
         * (non-Javadoc)
         * 
         * @see java.lang.Object#toString()
         */
        @Override
        public String toString() {
            StringBuffer sb = new StringBuffer();
            sb.append("BackendCommandListenerConfig : { ");
            sb.append("class : " + getListener());
            sb.append(" / mode : " + getMode());
            sb.append(" / match : " + getMatchFilter());
            return sb.toString();
        }

    }// end class
}
