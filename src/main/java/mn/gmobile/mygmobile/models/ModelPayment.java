/*
 * Carries a URL, an HTTP method name and a list of name/value Param pairs; isPostMethod reports
 * whether the stored method is POST.
 */
package mn.gmobile.mygmobile.models;

import java.util.ArrayList;
import java.util.List;

public class ModelPayment {
    private static final String POST = "POST";

    private String bankUrl;
    private String method;
    /**
     * Starts empty and has no setter; getParams returns this same list, so callers add Params
     * through it.
     */
    private List<Param> params = new ArrayList<Param>();

    public String getBankUrl() {
        return bankUrl;
    }

    public String getMethod() {
        return method;
    }

    public List<Param> getParams() {
        return params;
    }

    public boolean isPostMethod() {
        // The comparison ignores case, so "post" also counts. method must be set before the call,
        // because a null method throws NullPointerException here.
        if (!method.equalsIgnoreCase(ModelPayment.POST)) {
            return false;
        } else {
            return true;
        }
    }

    public void setBankUrl(String bankUrl) {
        this.bankUrl = bankUrl;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public static class Param {
        private String name;
        private String value;

        public String getName() {
            return name;
        }
        public String getValue() {
            return value;
        }

        public void setName(String name) {
            this.name = name;
        }
        public void setValue(String value) {
            this.value = value;
        }
    }
}
