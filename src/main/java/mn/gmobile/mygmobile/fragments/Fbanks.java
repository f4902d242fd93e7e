/*
 * Creates a payment order when the view opens and then shows the payment page in a WebView.
 * onCreateView builds a JSON order from stored preferences and the device ID, then passes the
 * encrypted request to getID. getID decrypts the reply. On success it either loads a hidden,
 * self-submitting form aimed at a bank URL chosen by the "banks" preference (postOrderForm with
 * PaymentFormClient), or, when "isQPay" is set, requests an invoice and opens its URL.
 * main.mDialog is shown before each request and dismissed in its callbacks, and failures show a
 * refresh control that resends the stored orderRequest.
 */
package mn.gmobile.mygmobile.fragments;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import mn.gmobile.mygmobile.Gmob;
import mn.gmobile.mygmobile.R;

import org.json.JSONObject;

public class Fbanks extends Fmodel {
    /**
     * Hidden while a request is in flight and shown again once a reply or page arrives.
     */
    WebView web;
    /**
     * Raw "banks" preference as read in onCreateView; only its first character is checked here,
     * while getID re-reads the full string.
     */
    String banks;
    View view;
    /**
     * Plain JSON order text kept so both refresh handlers can re-encrypt and resend it; the date
     * and request_id in it stay the same across retries.
     */
    String orderRequest;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.f_banks, container, false);
        // "bank_new" stays only when "banks" is empty; postOrderForm's catch later reads this page
        // value to pick a fallback screen.
        gmob.setPage("bank_new");
        // The hint appears only for a non-null mail shorter than four characters, e.g. "" or "ab";
        // a null mail shows nothing.
        if (gmob != null && gmob.getMail() != null && gmob.getMail().length() < 4 &&
                Fbanks.this.isAdded()) {
            Toast.makeText(getActivity(), "Та НӨАТ-ын баримт авах бол И-мэйлээ бүртгүүлнэ үү", Toast.LENGTH_SHORT).show();
        }
        main.txtTitle.setText("ГҮЙЛГЭЭ ХИЙХ");
        web = view.findViewById(R.id.web);
        banks = pref.getString("banks", "");
        // A first character of '1' gives page "1001"; any other, e.g. "2003", gives "1002".
        if (!banks.equals("")) {
            if (banks.charAt(0) == '1') {
                gmob.setPage("1001");
            } else {
                gmob.setPage("1002");
            }
        }
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH-mm-ss");

        // The time part uses hyphens, so 14:05:09 on that day is written as "HH-mm-ss" →
        // "14-05-09".
        final String currentDateandTime = simpleDateFormat.format(new Date());
        String android_id = Settings.Secure.getString(getActivity().getApplicationContext().
                getContentResolver(), Settings.Secure.ANDROID_ID);
        // Fields are joined by string concatenation with empty-string defaults; device_fee is an
        // int preference, defaulting to 0, but is written as a quoted JSON string.
        orderRequest = "{ \"request_id\": \"android_mobile_" + android_id + "\",\n" +
                "    \"type\": \"NEW_ORDER\", \"user_id\": \"" + gmob.getId() + "\", \"product_id\": \"" + pref.getString("avahID", "") + "\", \"acc_nbr\":\n" +
                "    \"" + pref.getString("avahDugaar", "") + "\", \"card_type\": \"" + pref.getString("card_type", "") + "\", \"date\":\n" +
                "    \"" + currentDateandTime + "\", \"post_amount\": \"" + pref.getString("avahUne", "") + "\", \"device_fee\": \"" + pref.getInt("device_fee", 0) + "\" }";
        Log.d("bankrequest", orderRequest);
        // If encryption throws, only the trace is printed, getID is not called, and the view
        // returns with no request sent.
        try{
            getID(getString(R.string.pre) + "service.php/new_order/mygmobile_app/process.json?req=" + encryption.Encrypt(gmob.getEnc(), orderRequest));
        }catch (Exception e){
            e.printStackTrace();
        }
        return view;
    }

    // Loads an auto-submitting HTML form that posts the order to the bank page.
    private void postOrderForm(String bUrl, String orderID) {
        try {

            // "Customer" only when getAbc() is 1; every other value gives "Company".
            String c_type = "Company";
            if (gmob.getAbc() == 1) {
                c_type = "Customer";
            }

            String android_id = Settings.Secure.getString(getActivity().getApplicationContext().
                    getContentResolver(), Settings.Secure.ANDROID_ID);

            // orderID fills both order_id and description; the inline script submits on load, so
            // the WebView posts these fields to bUrl as soon as the page is parsed.
            String myHtmlPage = "<form id=\"orderform\"  action=\"" + bUrl + "\" method=\"post\" name=\"orderform\">\n" +
                    "<input type=\"hidden\" value=\"" + orderID + "\" name=\"order_id\">\n" +
                    "<input type=\"hidden\" value=\"" + pref.getString("avahUne", "0") + "\" name=\"price\">\n" +
                    "<input type=\"hidden\" value=\"" + pref.getString("avahDugaar", "") + "\" name=\"number\">\n" +
                    "<input type=\"hidden\" value=\"" + pref.getString("Henees", "") + "\" name=\"name\">\n" +
                    "<input type=\"hidden\" value=\"" + gmob.getMail() + "\" name=\"email\">\n" +
                    "<input type=\"hidden\" value=\"" + c_type + "\" name=\"customer_type\">\n" +
                    "<input type=\"hidden\" value=\"" + orderID + "\" name=\"description\">\n" +
                    "<input type=\"hidden\" value=\"" + gmob.getCompany() + "\" name=\"company_register\">\n" +
                    "<input type=\"hidden\" value=\"" + gmob.getId() + "\" name=\"user_id\">\n" +
                    "</form><script type=\"text/javascript\">\n" +
                    "    document.getElementById('orderform').submit();\n" +
                    "</script>";

            Log.d("haha fbanks", myHtmlPage);

            // JavaScript must be on or the submit script would not run and the blank form page
            // would stay.
            web.getSettings().setJavaScriptEnabled(true);
            web.getSettings().setDomStorageEnabled(true);

            WebSettings webSettings = web.getSettings();

            webSettings.setAppCacheEnabled(true);
            // The PaymentFormClient constructor already starts loading the HTML before this call
            // attaches it as the client, which then receives that load's page events.
            web.setWebViewClient(new PaymentFormClient(myHtmlPage));
        } catch (Exception e) {
            // The toast needs the fragment visible; the fallback screen is picked from the page
            // set in onCreateView, and any other page value, such as "bank_new", stays on this
            // screen.
            if (Fbanks.this.isVisible()) {
                Toast.makeText(getActivity(), "Алдаа гарлаа, дараа дахин оролдоно уу", Toast.LENGTH_LONG).show();
            }
            if (gmob.getPage().equals("1001")) {
                setFragment(new Fuser_tulbur());
            } else if (gmob.getPage().equals("1002")) {
                setFragment(new Fuser_tulbur_data());
            }

        }

    }


    /**
     * Posts the order id, the "Henees" name and the "avahDugaar" number as form fields; the reply
     * is only logged and errors are ignored. getID calls it only when "isGift" is true.
     */
    private void sendSMS(String order_id) {
        StringRequest stringPost = new StringRequest(Request.Method.POST, "https://app4.operator.example/service.php/api/android/giftInfo/index/response", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.i("response SMS", response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                Log.i("order_id", order_id);
                Log.i("order_id1", pref.getString("Henees", ""));
                Log.i("order_id2", pref.getString("avahDugaar", ""));

                params.put("orderId", order_id);
                params.put("name", pref.getString("Henees", ""));
                params.put("phone", pref.getString("avahDugaar", ""));
                return params;
            }
        };
        Gmob.getInstance().addToRequestQueue(stringPost);

    }

    /**
     * Hides the WebView and refresh control and shows the dialog before sending; the single-URL
     * StringRequest constructor issues a GET.
     */
    private void getID(String bUrl) {
        web.setVisibility(View.GONE);
        main.mDialog.show();
        view.findViewById(R.id.refresh).setVisibility(View.GONE);
        StringRequest jsRequest = new StringRequest(bUrl, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                try {
                    // A null reply or one of length 0 or 1 is turned into an exception, so it
                    // takes the refresh path in the outer catch.
                    if (s == null || s.length() <= 1) throw new IllegalStateException("empty response");
                    main.mDialog.dismiss();
                    // Decrypted with the same gmob.getEnc() key used to encrypt the request.
                    JSONObject response = new JSONObject(encryption.Decrypt(gmob.getEnc(), s));
                    // Any other status is treated as a failure, handled with the server's errorMsg
                    // below.
                    if (response.getString("status").equals("success")) {
                        Log.d("banks1", response.toString());
                        if(pref.getBoolean("isGift", false) == true)
                        {
                            Log.i("hoooow jiw", response.getString("order_id"));
                            Log.i("algan deer" , pref.getString("Henees", ""));
                            Log.i("fisheeeeye linzeer", pref.getString("avahDugaar", ""));
                            sendSMS(response.getString("order_id"));

                        }else{
                            Log.i("sda", "drinksonus");

                        }


                        // When "postuu" is set, a server price replaces "avahUne", and commit()
                        // writes it before postOrderForm reads that key for the form's price
                        // field.
                        if (pref.getBoolean("postuu", false) && response.has("price")) {
                            edit.putString("avahUne", response.getString("price")).commit();
                        }

                        web.setVisibility(View.VISIBLE);

                        if (!pref.getBoolean("isQPay", false)) {
                            String bank = pref.getString("banks", "");
                            // A stored "bUrl" overrides the default in every case; the per-code
                            // default URL is used only when "bUrl" is absent. Codes 1001/2001,
                            // 1002/2002, 1003/2003 and 1004/2004 share defaults.
                            switch (bank) {
                                case "1001":
                                    postOrderForm(pref.getString("bUrl", getString(R.string.pre) + "frontend.php/golomt"), response.getString("order_id"));
                                    Log.d("bank r", "1001");
                                    break;
                                case "1002":
                                    postOrderForm(pref.getString("bUrl", "https://operator.example/store/mobile_dev.php/tdbm"), response.getString("order_id"));
                                    Log.d("bank r", "1002");
                                    break;
                                case "1003":
                                    postOrderForm(pref.getString("bUrl", "https://operator.example/store/mobile_dev.php/state"), response.getString("order_id"));
                                    Log.d("bank r", "1003");
                                    break;
                                case "1004":
                                    postOrderForm(pref.getString("bUrl", "https://operator.example/store/mobile_dev.php/khaan"), response.getString("order_id"));
                                    Log.d("bank r", "1004");
                                    break;
                                case "2001":
                                    postOrderForm(pref.getString("bUrl", getString(R.string.pre) + "frontend.php/golomt"), response.getString("order_id"));
                                    Log.d("bank r", "2001");
                                    break;
                                case "2002":
                                    postOrderForm(pref.getString("bUrl", "https://operator.example/store/mobile_dev.php/tdbm"), response.getString("order_id"));
                                    Log.d("bank r", "2002");
                                    break;
                                case "2003":
                                    postOrderForm(pref.getString("bUrl", "https://operator.example/store/mobile_dev.php/state"), response.getString("order_id"));
                                    Log.d("bank r", "2003");
                                    break;
                                case "2004":
                                    postOrderForm(pref.getString("bUrl", "https://operator.example/store/mobile_dev.php/khaan"), response.getString("order_id"));
                                    Log.d("bank r", "2004");
                                    break;
                                // Empty "banks" sends no form and leaves the screen, although the
                                // WebView was just made visible.
                                case "":
                                    getActivity().onBackPressed();
                                    break;
                                // Unknown codes get the same default URL as "1001" and log "1001".
                                default:
                                    postOrderForm(pref.getString("bUrl", getString(R.string.pre) + "frontend.php/golomt"), response.getString("order_id"));
                                    Log.d("bank r", "1001");
                            }
                        } else {
                            // Same customer type rule as postOrderForm: "Customer" only when
                            // getAbc() is 1.
                            String c_type = "Company";
                            if (gmob.getAbc() == 1) {
                                c_type = "Customer";
                            }

                            // "bUrl" also overrides this base URL; the encrypted JSON is appended
                            // after it as the req value.
                            String qpayKurl = pref.getString("bUrl", "https://app4.operator.example/service.php/api_services/android/qpay/getinvoice/response?req=");
                            // order_id is inserted without quotes, unlike the other three fields.
                            String json = "{\"order_id\":" + response.getString("order_id") + "," +
                                    "\"email\":\"" + gmob.getMail() + "\"," +
                                    "\"customer_type\":\"" + c_type + "\"," +
                                    "\"company_register\":\"" + gmob.getCompany() + "\"" +
                                    "}";

                            Log.d("Bank Request", json);
                            Log.d("order", response.getString("order_id"));
                            // Shown again because it was dismissed after the first reply.
                            main.mDialog.show();
                            try{
                                // If encryption throws, the trace is printed and the request still
                                // goes out with qpayKurl unchanged.
                                qpayKurl = qpayKurl + encryption.Encrypt(gmob.getEnc(), json);
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                            StringRequest qpay = new StringRequest(Request.Method.GET, qpayKurl, new Response.Listener<String>() {
                                @Override
                                public void onResponse(String s) {
                                    main.mDialog.dismiss();
                                    // A short reply just returns after the dialog closes, with no
                                    // toast and no refresh control.
                                    if(s == null || s.length() <= 1) return;
                                    try {
                                        Log.e("BANKANKANKANK", "reponse: " + s );
                                        JSONObject response = new JSONObject(encryption.Decrypt(gmob.getEnc(), s));
                                        Log.i("qpayResponse", String.valueOf(response));
                                        // Both values sit under qpay_invoice_data.json_data; a
                                        // missing object or key throws a JSONException and ends in
                                        // the toast below.
                                        String Qpay_url = response.getJSONObject("qpay_invoice_data").getJSONObject("json_data").getString("qPay_url");
                                        String qpay_QRimage = response.getJSONObject("qpay_invoice_data").getJSONObject("json_data").getString("qPay_QRimage");

                                        // Replaces any earlier client, so navigation inside the
                                        // invoice page is handled here.
                                        web.setWebViewClient(new WebViewClient() {
                                            @Override
                                            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                                                // Settings are reapplied on each navigation request,
                                                // not only once before the first load.
                                                view.getSettings().setDomStorageEnabled(true);
                                                WebSettings webSettings = view.getSettings();
                                                webSettings.setJavaScriptEnabled(true);
                                                webSettings.setDomStorageEnabled(true);
                                                webSettings.setLoadWithOverviewMode(true);
                                                webSettings.setUseWideViewPort(true);
                                                webSettings.setBuiltInZoomControls(true);
                                                webSettings.setDisplayZoomControls(false);
                                                webSettings.setSupportZoom(true);
                                                webSettings.setDefaultTextEncodingName("utf-8");

                                                // For http and https, super returns false, so the
                                                // WebView loads the page itself.
                                                if (url.startsWith("http")) {
                                                    return super.shouldOverrideUrlLoading(view, url);
                                                } else {
                                                    // Non-http links are handed to an installed bank app.
                                                    try {
                                                        Fbanks.this.view.getContext().startActivity(
                                                                new Intent(Intent.ACTION_VIEW,
                                                                        Uri.parse(url)));
                                                        return true;
                                                    } catch (ActivityNotFoundException e) {
                                                        Toast.makeText(getContext(), "Та банкны аппликэйшнээ суулгана уу.", Toast.LENGTH_SHORT).show();
                                                        try { view.stopLoading(); } catch (Exception ex) { ex.printStackTrace(); }
                                                        try { view.clearView(); } catch (Exception ex) { ex.printStackTrace(); }

                                                        if(view.canGoBack()) view.goBack();
                                                        return false;
                                                    }
                                                }
                                            }

                                            @Override
                                            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                                                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

                                                String message = "SSL нууцлалын алдаа.";
                                                switch (error.getPrimaryError()) {
                                                    case SslError.SSL_EXPIRED:
                                                    case SslError.SSL_IDMISMATCH:
                                                    case SslError.SSL_NOTYETVALID:
                                                    case SslError.SSL_UNTRUSTED:
                                                        message = "Та банк руу хандах уу?";
                                                        break;
                                                }

                                                builder.setTitle("Онлайн гүйлгээ");
                                                builder.setMessage(message);
                                                builder.setPositiveButton("Тийм", new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        handler.cancel();
                                                    }
                                                });
                                                builder.setNegativeButton("Үгүй", new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        handler.cancel();
                                                    }
                                                });
                                                final AlertDialog dialog = builder.create();
                                                dialog.show();
                                            }
                                        });
                                        // Navigations after this first load go through the client
                                        // set above.
                                        web.loadUrl(Qpay_url);


                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        // A decrypt or JSON failure shows a toast only while the
                                        // fragment is attached; no refresh control is offered.
                                        if (Fbanks.this.isAdded()) {
                                            Toast.makeText(getActivity(), "Алдаа гарлаа, дараа дахин оролдоно уу", Toast.LENGTH_LONG).show();
                                        }
                                    }
                                }
                            }, new Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(VolleyError volleyError) {
                                    // A network or HTTP error on the invoice request only closes
                                    // the dialog.
                                    main.mDialog.dismiss();
                                }
                            });

                            Gmob.getInstance().addToRequestQueue(qpay);
                        }

                    } else {
                        // If errorMsg is missing, getString throws and the outer catch shows the
                        // refresh control instead of going back.
                        Log.d("errormsg", response.getString("errorMsg"));
                        if (Fbanks.this.isVisible()) {
                            Toast.makeText(getActivity(), response.getString("errorMsg"), Toast.LENGTH_LONG).show();
                        }
                        // Leaves the screen even when the fragment was not visible and no toast
                        // was shown.
                        getActivity().onBackPressed();

                    }

                } catch (Exception e) {
                    // Reached on a short reply, a decryption failure, bad JSON, or a missing
                    // "status" or "order_id"; the user gets a refresh control instead of a
                    // message.
                    e.printStackTrace();
                    web.setVisibility(View.GONE);
                    main.mDialog.dismiss();
                    view.findViewById(R.id.refresh).setVisibility(View.VISIBLE);
                    // setOnClickListener replaces any earlier listener, so repeated failures never
                    // stack retries; each click resends the same stored orderRequest.
                    view.findViewById(R.id.refresh).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try{
                                getID(getString(R.string.pre) + "service.php/new_order/mygmobile_app/process.json?req=" + encryption.Encrypt(gmob.getEnc(), orderRequest));
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }
                    });

                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Handles network and HTTP errors the same way as the catch above, offering a
                // retry with the same order.
                web.setVisibility(View.GONE);
                main.mDialog.dismiss();
                view.findViewById(R.id.refresh).setVisibility(View.VISIBLE);
                view.findViewById(R.id.refresh).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try{
                            getID(getString(R.string.pre) + "service.php/new_order/mygmobile_app/process.json?req=" + encryption.Encrypt(gmob.getEnc(), orderRequest));
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
        Gmob.getInstance().addToRequestQueue(jsRequest);
    }

    /**
     * Client for the bank form: it loads the given HTML, keeps the WebView hidden behind the
     * dialog while each page loads, and adds a Referer header to every navigation.
     */
    public class PaymentFormClient extends WebViewClient {
        String html;

        public PaymentFormClient(String myHtmlPage) {
            this.html = myHtmlPage;
            // Loads with a null base URL, so the form needs an absolute action URL to post to.
            web.loadDataWithBaseURL(null, myHtmlPage, "text/html", "UTF-8", null);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            try {
                // If getActivity() returns null, the NullPointerException is caught and only
                // printed.
                if (!getActivity().isFinishing()) {
                    main.mDialog.show();
                    Fbanks.this.view.findViewById(R.id.refresh).setVisibility(View.GONE);
                    Fbanks.this.view.findViewById(R.id.web).setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Map<String, String> headerMap = new HashMap<>();
            headerMap.put("Referer", getString(R.string.pre));
            web.loadUrl(url, headerMap);
            return true;
        }


        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            main.mDialog.dismiss();
            Fbanks.this.view.findViewById(R.id.web).setVisibility(View.VISIBLE);
            Fbanks.this.view.findViewById(R.id.refresh).setVisibility(View.GONE);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

            String message = "SSL нууцлалын алдаа.";
            switch (error.getPrimaryError()) {
                case SslError.SSL_EXPIRED:
                case SslError.SSL_IDMISMATCH:
                case SslError.SSL_NOTYETVALID:
                case SslError.SSL_UNTRUSTED:
                    message = "Та банк руу хандах уу?";
                    break;
            }

            builder.setTitle("Онлайн гүйлгээ");
            builder.setMessage(message);
            builder.setPositiveButton("Тийм", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    handler.cancel();
                }
            });
            builder.setNegativeButton("Үгүй", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    handler.cancel();
                }
            });
            final AlertDialog dialog = builder.create();
            dialog.show();
        }
    }
}
