/*
 * Lists the user's lottery codes fetched from a remote service, and on demand shows past winnings
 * in a full-screen dialog. Both requests put the user's number into a small JSON object, encrypt
 * it with EncryptionV2 using gmob.getEnc(), and send it in the req query parameter. The response
 * body is decrypted before it is parsed. Requests go through the shared Volley queue on Gmob,
 * while mDialog, pref and gmob come from Fmodel. Any failed, empty or non-"successfull" response
 * shows the empty-text view in place of the list.
 */
package mn.gmobile.mygmobile.fragments;

import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import mn.gmobile.mygmobile.Gmob;
import mn.gmobile.mygmobile.R;
import mn.gmobile.mygmobile.adapters.AdapSugalaa;
import mn.gmobile.mygmobile.adapters.AdapSugalaaHistory;
import mn.gmobile.mygmobile.models.Msugalaa;
import mn.gmobile.mygmobile.models.MsugalaaHistory;
import mn.gmobile.mygmobile.utils.EncryptionV2;

import org.json.JSONArray;
import org.json.JSONObject;

public class Fsugalaa extends Fmodel{
    RecyclerView list;
    AdapSugalaa adapter;
    TextView txtEmpty;
    /**
     * Reused across fetches, and cleared before each refill so repeated fetches do not duplicate
     * rows.
     */
    ArrayList<Msugalaa> data = new ArrayList<>();
    EncryptionV2 enc;
    ImageView btnHistory,imgHeader;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.f_sugalaa,null);
        gmob.setPage("sugalaa");

        list = view.findViewById(R.id.list);
        txtEmpty = view.findViewById(R.id.txtEmpty);
        btnHistory = view.findViewById(R.id.btnHistory);
        imgHeader = view.findViewById(R.id.imgHeader);
        list.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // Must exist before getSugalaa runs, because that method uses it to encrypt the request.
        enc = new EncryptionV2();
        getSugalaa();

        // A stored header URL longer than one character is loaded into the banner, and a failed
        // load shows the grey default image. With no URL the banner is hidden.
        if(pref.getString("lotto_header","").length()>1){
            Picasso.with(getActivity())
                    .load(pref.getString("lotto_header",""))
                    .error(R.drawable.ic_default_medee_grey)
                    .into(imgHeader);
        }else{
            imgHeader.setVisibility(View.GONE);
        }

        btnHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
          getSugalaaHistory();
            }
        });

        return view;
    }

    private void getSugalaa(){
        // The progress dialog is dismissed on success, on a parse failure and on a network error.
        mDialog.show();
        String input;String GETURL;
        String PUSR = gmob.getNumber();
        try {
            // The number is joined straight into the JSON text. For a number N the plain text is {
            // "mobile_number": "N" } before encryption.
            input = "{ \"mobile_number\": \""+PUSR+"\" }";
            GETURL = getString(R.string.lotteryRoot) + "service.php/api_services/android/lotterycode/index/response?req=" + enc.Encrypt(gmob.getEnc(), input);
            StringRequest getReq = new StringRequest(Request.Method.GET, GETURL,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            mDialog.dismiss();
                            try {
                                JSONObject obj = new JSONObject(enc.Decrypt(gmob.getEnc(), response));
                                // Only the exact status string "successfull" counts as success.
                                // Each element of lottery_codes becomes one Msugalaa built from
                                // the code, the creation time and an integer status.
                                if (obj.getString("status").equals("successfull")) {
                                    JSONArray ar = obj.getJSONArray("lottery_codes");
                                    data.clear();
                                    if (ar.length() > 0) {
                                        for (int i = 0; i < ar.length(); i++) {
                                            JSONObject ob = ar.getJSONObject(i);
                                            data.add(new Msugalaa(ob.getString("lottery_code"),ob.getString("created_at"),ob.getInt("status")));
                                        }
                                        // A new adapter is set on every success, so the list shows
                                        // only the rows from this response.
                                        adapter = new AdapSugalaa(data);
                                        list.setAdapter(adapter);
                                        adapter.notifyDataSetChanged();
                                    }else{
                                        txtEmpty.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    txtEmpty.setVisibility(View.VISIBLE);
                                }
                                Log.d("sugalaa",obj.toString());
                            } catch (Exception e) {
                                mDialog.dismiss();
                                txtEmpty.setVisibility(View.VISIBLE);
                                e.printStackTrace();
                            }
                        }}, new Response.ErrorListener() {
                @Override public void onErrorResponse(VolleyError error) {
                    mDialog.dismiss();
                    txtEmpty.setVisibility(View.VISIBLE);
                }
            });
            Gmob.getInstance().addToRequestQueue(getReq);
        } catch (Exception e) {e.printStackTrace();}
    }

    private void getSugalaaHistory(){
        final String PUSR=gmob.getNumber();
        // The dialog uses a black no-title theme stretched to full width and height with the
        // DialogAnimation style. It closes on back or when the X image is tapped.
        final Dialog dialog = new Dialog(getActivity(), android.R.style.Theme_Black_NoTitleBar);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.d_sugalaa);
        dialog.setCancelable(true);
        WindowManager.LayoutParams wmlp = dialog.getWindow().getAttributes();
        wmlp.windowAnimations = R.style.DialogAnimation;
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        final RecyclerView dList = dialog.findViewById(R.id.list);
        dList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        final TextView tEmpty = dialog.findViewById(R.id.txtEmpty);
        ImageView imgX = dialog.findViewById(R.id.imgX);
        imgX.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        try {
            // dialog.show at the end runs right after the request is queued, so the dialog opens
            // before the data arrives and fills in when the response comes back.
            mDialog.show();
            String input; String GETURL;
            input= "{ \"mobile_number\": \""+PUSR+"\" }";
            GETURL= getString(R.string.lotteryRoot) + "service.php/api_services/android/lotterycode/winnerstory/response?req="+enc.Encrypt(gmob.getEnc(),input);
            StringRequest getReq = new StringRequest(Request.Method.GET, GETURL,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            mDialog.dismiss();
                            try {
                                JSONObject obj = new JSONObject(enc.Decrypt(gmob.getEnc(),response));
                                Log.d("sugalaa",obj.toString());
                                if (obj.getString("status").equals("successfull")) {
                                    // This local list is separate from the field list, which holds
                                    // the lottery-code RecyclerView.
                                    ArrayList<MsugalaaHistory> list = new ArrayList<>();
                                    JSONArray ar;
                                    ar = obj.getJSONArray("list");
                                    if (ar.length() > 0) {
                                        for (int i = 0; i < ar.length(); i++) {
                                            JSONObject ob = ar.getJSONObject(i);
                                            // Each entry needs nested lottery, lottery_code and
                                            // price objects. A row takes the lottery name, the
                                            // price name, the code and the lottery date. If any of
                                            // these objects is missing, parsing throws and the
                                            // whole dialog list is replaced by the empty text.
                                            JSONObject ob2 = ob.getJSONObject("lottery");
                                            JSONObject ob3 = ob.getJSONObject("lottery_code");
                                            JSONObject ob4 = ob.getJSONObject("price");
                                          list.add(new MsugalaaHistory(ob2.getString("name"),ob4.getString("name"),ob3.getString("lottery_code"),ob2.getString("lottery_date")));
                                        }
                                        AdapSugalaaHistory adapter;
                                        adapter = new AdapSugalaaHistory(list);
                                        dList.setAdapter(adapter);
                                        adapter.notifyDataSetChanged();
                                    }else{
                                       dList.setVisibility(View.GONE);
                                       tEmpty.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    dList.setVisibility(View.GONE);
                                    tEmpty.setVisibility(View.VISIBLE);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                dList.setVisibility(View.GONE);
                                tEmpty.setVisibility(View.VISIBLE);

                            }
                        }}, new Response.ErrorListener() {
                @Override public void onErrorResponse(VolleyError error) {
                    mDialog.dismiss();
                    dList.setVisibility(View.GONE);
                    tEmpty.setVisibility(View.VISIBLE);
                }
            });
            // The queued response or error callback updates dList and tEmpty, even if the user has
            // already closed the dialog.
            Gmob.getInstance().addToRequestQueue(getReq);
        }catch(Exception e){mDialog.dismiss();e.printStackTrace();}
        dialog.show();
    }
}
