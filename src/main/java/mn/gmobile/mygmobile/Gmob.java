/*
 * Keeps one process-wide instance, set in onCreate, through which code reaches a Volley queue that
 * is built on first use and the session values screens pass to each other. Each value lives only
 * in memory, so every process start begins with empty strings, false and zero. Requests are tagged
 * when they are queued, so a group can be cancelled together.
 */
package mn.gmobile.mygmobile;

import android.app.Application;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;

import java.io.File;

/**
 * Application of the older screens: the session state they share and the one Volley queue.
 * The newer app's MygmobileApp extends it, so the manifest names one application for both.
 */
public class Gmob extends Application {

    public static final String TAG = Gmob.class.getSimpleName();
    /**
     * Null until Application.onCreate runs, so getInstance returns null before that point.
     */
    private static Gmob mInstance;
    private RequestQueue mRequestQueue;

    /**
     * Starting at "" rather than null lets callers compare or concatenate these values before
     * anything is set.
     */
    private String enc = "", page = "", password = "", number = "", company = "", mail = "", linkAction = "";
    private boolean login, postpaid;
    private int id, abc;

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
    }

    public static synchronized Gmob getInstance() {
        return mInstance;
    }

    /**
     * The queue is built lazily, so no cache directory or worker threads are touched until the
     * first request; later calls reuse the same started queue.
     */
    public RequestQueue getRequestQueue() {
        if (mRequestQueue == null) {
            // What Volley.newRequestQueue builds; that class also names the Apache HttpClient
            // (pre-API 9 branch), which recent android.jar no longer has.
            mRequestQueue = new RequestQueue(new DiskBasedCache(new File(getCacheDir(), "volley")),
                    new BasicNetwork(new HurlStack()));
            // start() launches Volley's cache and network dispatcher threads; without it, added
            // requests would wait and never run.
            mRequestQueue.start();
        }
        return mRequestQueue;
    }

    public <T> void addToRequestQueue(Request<T> req, String tag) {
        // A null or empty tag falls back to TAG, so every queued request carries a tag that
        // cancelPendingRequests can match.
        req.setTag(TextUtils.isEmpty(tag) ? TAG : tag);
        getRequestQueue().add(req);
    }

    public <T> void addToRequestQueue(Request<T> req) {
        req.setTag(TAG);
        getRequestQueue().add(req);
    }

    public void cancelPendingRequests(Object tag) {
        // Does nothing when no queue was built yet, since then no request can be pending.
        if (mRequestQueue != null) {
            mRequestQueue.cancelAll(tag);
        }
    }

    public String getEnc() { return enc; }
    public void setEnc(String enc) { this.enc = enc; }
    public String getPage() { return page; }
    public void setPage(String page) { this.page = page; }
    public boolean isLogin() { return login; }
    public void setLogin(boolean login) { this.login = login; }
    public String getPassword() { return password; }
    public void setPassword(String password) { this.password = password; }
    public String getNumber() { return number; }
    public void setNumber(String number) { this.number = number; }
    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public int getAbc() { return abc; }
    public void setAbc(int abc) { this.abc = abc; }
    public String getCompany() { return company; }
    public void setCompany(String company) { this.company = company; }
    public boolean isPostpaid() { return postpaid; }
    public void setPostpaid(boolean postpaid) { this.postpaid = postpaid; }
    public String getMail() { return mail; }
    public void setMail(String mail) { this.mail = mail; }
    public String getLinkAction() { return linkAction; }
    public void setLinkAction(String linkAction) { this.linkAction = linkAction; }
}
