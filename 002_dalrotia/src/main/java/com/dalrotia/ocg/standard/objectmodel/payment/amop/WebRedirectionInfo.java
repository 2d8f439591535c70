/*
 * Describes a redirection as an HTTP method (GET or POST), a URL and a list of name-value
 * parameters. Each is fixed at construction, and the class has no setters.
 */
package com.dalrotia.ocg.standard.objectmodel.payment.amop;

import java.io.Serializable;
import java.util.List;

public class WebRedirectionInfo implements Serializable {

    private static final long serialVersionUID = -4705784783565460463L;

    public static enum HttpMethodType {
        GET, POST
    }

    /**
     * Each pair is also fixed once built. Nothing rejects null names or values, and pairs with
     * duplicate names stay as separate list entries.
     */
    public static class Parameter implements Serializable {
        private static final long serialVersionUID = 1672300853244565347L;
        private final String name;
        private final String value;

        public Parameter(String name, String value)
        {
            this.name = name;
            this.value = value;
        }

        public String getName()
        {
            return name;
        }

        public String getValue()
        {
            return value;
        }
    }

    private final HttpMethodType httpMethod;
    private final String url;
    private final List<Parameter> parameters;

    public WebRedirectionInfo(HttpMethodType httpMethod, String url, List<Parameter> queryItems) {
        this.httpMethod = httpMethod;
        this.url = url;
        // The list is stored as passed, not copied, so later changes by the caller show through
        // getParameters. A null list is accepted as well.
        this.parameters = queryItems;
    }

    public HttpMethodType getHttpMethod() {
        return httpMethod;
    }

    public String getUrl() {
        return url;
    }

    public List<Parameter> getParameters() {
        return parameters;
    }

}
