/*
 * Lists the top-up and payment actions and carries each one from product choice to bank choice,
 * leaving the choices in shared preferences for Fbanks. A tap on the menu, or a link action read
 * in onStart, either switches to a data-pack fragment or loads a product list. To load a list, the
 * request JSON from list() is encrypted into the req query parameter, and the decrypted reply is
 * parsed into units, govUnits or belegnegj and shown in dialogList. Picking a row opens
 * dialogTulbur for the phone number; OK commits avahDugaar, avahUne, avahID and card_type and
 * calls dialogBanks, whose pick stores bUrl and opens Fbanks. The postpaid path takes a typed
 * amount instead, with postPaid supplying the product and discount and checkNemeltTulbur supplying
 * deviceFee, and shows a discounted price while the amount is typed.
 */
package mn.gmobile.mygmobile.fragments;

import android.app.Dialog;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import mn.gmobile.mygmobile.Gmob;
import mn.gmobile.mygmobile.R;
import mn.gmobile.mygmobile.adapters.AdapBanks;
import mn.gmobile.mygmobile.adapters.AdapterList;
import mn.gmobile.mygmobile.adapters.AdapterTulburBonus;
import mn.gmobile.mygmobile.models.MmodelTulburBonus;
import mn.gmobile.mygmobile.models.ModelBank;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The views, the two dialogs and the product caches live as long as the fragment. gmob, main,
 * edit, pref, encryption and view are not declared in this class and come from its superclass
 * chain; every flow below reads or writes through them.
 */
public class FuserTulburNew extends Fmodel {
    /**
     * Close icon of dialogList; it only dismisses that dialog.
     */
    ImageView imgX;
    /**
     * x dismisses dialogTulbur, and txtX empties txtNumber so another number can be typed.
     */
    ImageView txtX, x;
    /**
     * Every flow that opens dialogTulbur installs a new click listener on this button, replacing
     * the earlier one, so OK acts on the flow and row that set it last.
     */
    Button btnOK;

    /**
     * Shown only in the gift flow, where it must be non-empty; its text is committed as "Henees".
     */
    EditText txtGift;
    EditText txtNumber;
    /**
     * Amount field, shown only on the postpaid path; its watcher regroups digits and updates
     * txtSale.
     */
    EditText txtTulbur;
    /**
     * Shows either the discounted postpaid price or the description of a product flagged by
     * bonus_have.
     */
    TextView txtSale;


    /**
     * dialogList hosts the product list for the card, government and gift flows; dialogTulbur is
     * the entry form that all flows share.
     */
    Dialog dialogList;
    Dialog dialogTulbur;
    Dialog dilaogList;

    ListView list, listBelegNegj, listGovNegj, listNegj;
    /**
     * Row order must match the switch in the item listener, since positions are used as flow ids.
     */
    List<String> menuItems = new ArrayList<>();

    AdapterList adapter;
    /**
     * Product caches. Once a cache holds rows, its fetch method shows the rows again without a
     * network call; an empty cache triggers a request.
     */
    List<MmodelTulburBonus> units = new ArrayList<>();
    List<MmodelTulburBonus> govUnits = new ArrayList<>();
    List<MmodelTulburBonus> belegnegj = new ArrayList<>();

    AdapterTulburBonus adapterGovNegj;
    AdapterTulburBonus adapterNegj;
    AdapterTulburBonus adapterBelegNegj;

    /**
     * Written by postPaid when a product row has sale_on "1". salesPercent is a whole-number
     * percentage read by the amount watcher; it stays 0 until such a reply arrives, which makes
     * the discount 0.
     */
    boolean sale = false;
    int salesPercent = 0;

    String current = "";
    String baseUrl;
    /**
     * decimalFormat ("#,###.##", decimal point kept) is used when the text holds a fraction, and
     * wholeNumberFormat ("#,###") otherwise. hasFractionalPart chooses between them and is
     * recomputed on every change.
     */
    private DecimalFormat decimalFormat;
    private DecimalFormat wholeNumberFormat;
    private boolean hasFractionalPart;
    /**
     * Part of a postpaid amount that the discount does not apply to. Set from the profile reply of
     * the typed number, and reset to 0 on each parsed reply.
     */
    int deviceFee = 0;

    /**
     * Builds the menu and both dialogs for each new view. The dialog fields are shared by all
     * flows, so they must exist before onStart can open a flow from a link action; fragments run
     * onStart after onCreateView.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.f_list, null);

        gmob.setPage("nemelt");
        main.txtTitle.setText("НЭГЖ, ТӨЛБӨР, ДАТА");
        // Every request path in this class is appended to this base string from the "pre"
        // resource.
        baseUrl = getString(R.string.pre);

        // init views
        list = (ListView) view.findViewById(R.id.list);

        // dialogs
        dialogTulbur = new Dialog(getActivity());
        dialogList = new Dialog(getActivity());

        dialogTulbur.setContentView(R.layout.d_tulbur);
        dialogList.setContentView(R.layout.d_tulbur_list);

        // The three list fields look up the same id in dialogList, so they are one ListView. Each
        // fetch method sets its own adapter and item listener on it before showing the dialog.
        listNegj = (ListView) dialogList.findViewById(R.id.list);
        listGovNegj = (ListView) dialogList.findViewById(R.id.list);
        listBelegNegj = (ListView) dialogList.findViewById(R.id.list);

        // Copying the window's current attributes first keeps its other settings and changes only
        // the size: full width, with height fitted to the content.
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(dialogTulbur.getWindow().getAttributes());
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialogTulbur.getWindow().setAttributes(layoutParams);

        // The same sizing is applied to the list dialog.
        WindowManager.LayoutParams layoutParams1 = new WindowManager.LayoutParams();
        layoutParams1.copyFrom(dialogList.getWindow().getAttributes());
        layoutParams1.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams1.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialogList.getWindow().setAttributes(layoutParams1);

        // All entry fields come from dialogTulbur's layout, so each flow only shows, hides, fills
        // or clears them instead of creating new ones.
        txtNumber = (EditText) dialogTulbur.findViewById(R.id.txtNumber);
        txtTulbur = (EditText) dialogTulbur.findViewById(R.id.txtTulbur);
        txtGift = (EditText) dialogTulbur.findViewById(R.id.txtGift);
        txtSale = (TextView) dialogTulbur.findViewById(R.id.txtBonus);
        btnOK = (Button) dialogTulbur.findViewById(R.id.btnOK);
        x = (ImageView) dialogTulbur.findViewById(R.id.imgX);
        txtX = (ImageView) dialogTulbur.findViewById(R.id.x);
        imgX = (ImageView) dialogList.findViewById(R.id.imgX);

        x.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogTulbur.dismiss();
            }
        });

        x.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogTulbur.dismiss();
            }
        });

        imgX.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogList.dismiss();
            }
        });

        // Clears only the number; the amount and the name fields keep their text.
        txtX.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                txtNumber.setText("");
            }
        });

        Log.d("gift", "False");
        menuItems.add("Цэнэглэгч карт авах");
        menuItems.add("Төлбөр төлөх");
        menuItems.add("Дата багц авах");
        menuItems.add("Facebook багц авах");
        menuItems.add("Төрийн холбооны багц авах");
        // The sixth row is added only while pref "giftuu" is true, and true is also the default
        // when the key is unset. Switch position 5 can be reached only when this row exists.
        if (pref.getBoolean("giftuu", true)) {
            Log.d("gift","True");
            menuItems.add("Бэлгийн нэгж");
        }

        adapter = new AdapterList(getActivity(), menuItems);
        list.setAdapter(adapter);

        // Positions follow menuItems: 0 listUnitClick, 1 listPostClick, 2 and 3 open
        // FuserDataChoice with different flags, 4 listGovClick, 5 listGiftClick.
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                switch (i) {
                    case 0:
                        listUnitClick();
                        break;

                    case 1:
                        listPostClick();
                        break;

                    case 2:
                        main.txtTitle.setText("ДАТА БАГЦ АВАХ");
                        // "postuu" and "fb" are committed before the fragment switch, so both
                        // values are already in preferences when FuserDataChoice starts. Position
                        // 3 differs only by writing "fb" as true.
                        edit.putBoolean("postuu", false).commit();
                        edit.putBoolean("fb",false).commit();
                        setFragment(new FuserDataChoice());
                        break;

                    case 3:
                        main.txtTitle.setText("FACEBOOK БАГЦ АВАХ");
                        edit.putBoolean("postuu", false).commit();
                        edit.putBoolean("fb",true).commit();
                        setFragment(new FuserDataChoice());
                        break;

                    case 4:
                        listGovClick();
                        break;

                    case 5:
                        listGiftClick();
                        break;

                }

            }
        });

        return view;
    }

    /**
     * Runs a pending link action once. Each matching value is reset to "none" before its flow
     * opens, so coming back to the fragment does not open it again. Any other value is ignored and
     * left unchanged.
     */
    @Override
    public void onStart() {
        super.onStart();


        String action = gmob.getLinkAction();
        if (action.equals("postPayment")) {
            gmob.setLinkAction("none");
            listPostClick();
        }

        if (action.equals("prepaidData")) {
            gmob.setLinkAction("none");
            listDataClick();
        }

        if (action.equals("facebookData")) {
            gmob.setLinkAction("none");
            listFBDataClick();
        }

        if (action.equals("prepaidPayment")) {
            gmob.setLinkAction("none");
            listUnitClick();
        }

        if (action.equals("governmentPackage")) {
            gmob.setLinkAction("none");
            listGovClick();
        }

        if (action.equals("giftUnit")) {
            gmob.setLinkAction("none");
            listGiftClick();
        }

    }

    /**
     * Postpaid bill path. It starts the product and discount request, opens the form with the
     * amount field, and attaches the number watcher, the amount watcher and the OK handler.
     */
    private void listPostClick() {
        // postPaid is asynchronous. avahID, card_type, sale and salesPercent are filled in when
        // its reply arrives, after the dialog is already showing.
        postPaid();

        dialogTulbur.show();

        // true marks the postpaid path; every other flow in this class commits false before it
        // opens.
        edit.putBoolean("postuu", true).commit();
        txtNumber.setVisibility(View.VISIBLE);
        txtGift.setVisibility(View.GONE);
        txtTulbur.setVisibility(View.VISIBLE);

        txtTulbur.setText("");
        txtSale.setText("");

        // A postpaid subscriber gets their own number filled in, and its device fee is looked up
        // at once. Anyone else types the number, and the number watcher then starts the lookup.
        if (gmob.isPostpaid()) {
            txtNumber.setText(gmob.getNumber());
            checkNemeltTulbur(gmob.getNumber());
        } else {
            txtNumber.setText("");
        }

        // In a locale with comma grouping, "1234.5" formats as "1,234.5". Because the separator is
        // always shown, a bare "12." keeps its point while the user is still typing the fraction.
        decimalFormat = new DecimalFormat("#,###.##");
        decimalFormat.setDecimalSeparatorAlwaysShown(true);
        wholeNumberFormat = new DecimalFormat("#,###");
        hasFractionalPart = false;

        txtNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Fires each time the text reaches exactly 8 characters. It looks up that number's
                // device fee, moves focus to the amount and clears any stale discounted price.
                if (s.length() == 8) {
                    checkNemeltTulbur(s.toString());
                    txtTulbur.requestFocus();
                    txtSale.setText("");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });


        txtTulbur.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Runs before afterTextChanged reformats the text. It records whether a decimal
                // separator was typed, so that the whole-number format does not drop a point the
                // user just entered.
                if (charSequence.toString().contains(String.valueOf(decimalFormat.getDecimalFormatSymbols().getDecimalSeparator()))) {
                    hasFractionalPart = true;
                } else {
                    hasFractionalPart = false;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // setText inside a watcher would call this watcher again and recurse, so it is
                // detached while the text is rewritten. It is reattached at the end even when
                // parsing throws.
                txtTulbur.removeTextChangedListener(this);
                try {
                    int initLength = txtTulbur.getText().length();
                    // Old commas are stripped so the digits parse as one plain number. For
                    // example, "1,2345" becomes 12345 and is then regrouped as "12,345".
                    String v = s.toString().replace(String.valueOf(decimalFormat.getDecimalFormatSymbols().getGroupingSeparator()), "");
                    Number n = decimalFormat.parse(v);
                    int cp = txtTulbur.getSelectionStart();
                    if (hasFractionalPart) {
                        txtTulbur.setText(decimalFormat.format(n));
                    } else {
                        txtTulbur.setText(wholeNumberFormat.format(n));
                    }
                    int endLength = txtTulbur.getText().length();
                    // The caret moves by the number of characters the reformat added or removed.
                    // Typing a fifth digit after "1234" gives "12345" (length 5), which is
                    // reformatted to "12,345" (length 6), so a caret at 5 moves to 6.
                    int sel = (cp + (endLength - initLength));
                    // A computed position outside 1..length falls back to one character before the
                    // end of the text.
                    if (sel > 0 && sel <= txtTulbur.getText().length()) {
                        txtTulbur.setSelection(sel);
                    } else {
                        txtTulbur.setSelection(txtTulbur.getText().length() - 1);
                    }

                    // The discount applies only to the part above deviceFee, and only when that
                    // part exceeds 999. With 50000 typed, deviceFee 10000 and salesPercent 10:
                    // 40000 is over 999, saleValue is 40000*10/100 = 4000.0, and the text shows
                    // 50000.0 - 4000.0 = 46000.0.
                    if(Integer.parseInt(n.toString())-deviceFee>999) {
                        Double saleValue = (Double.valueOf(n.doubleValue() - deviceFee) * salesPercent / 100);
                        txtSale.setText("Хямдралтай үнэ: " + (Double.valueOf(n.doubleValue()) - saleValue));
                    }else{
                        txtSale.setText("");
                    }
                } catch (NumberFormatException | ParseException nfe) {
                    // input that is not a number is left as typed
                }

                txtTulbur.addTextChangedListener(this);
            }
        });


        // Commits the number, deviceFee and the typed amount for the payment step. avahID and
        // card_type come from postPaid's reply, if it has arrived by the time OK is tapped.
        btnOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (txtNumber.getText().toString().length() >= 8) {

                    // The postpaid path is never a gift, so the flag from an earlier gift flow is
                    // overwritten.
                    edit.putBoolean("isGift", false).commit();

                    if (txtNumber.getText().length() > 7) {

                        dialogTulbur.dismiss();

                        edit.putInt("device_fee", deviceFee).commit();
                        edit.putString("avahDugaar", txtNumber.getText().toString()).commit();

                        // Grouping separators are removed so the stored price is plain digits, e.g.
                        // "1,234,567" is stored as "1234567".
                        edit.putString("avahUne", txtTulbur.getText().toString().replace(String.valueOf(decimalFormat.getDecimalFormatSymbols().getGroupingSeparator()), "")).commit();
                        dialogBanks();
                    } else {
                        Toast.makeText(getActivity(), "Дугаараа оруулна уу.", Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(getActivity(), "Та утасны дугаараа зөв оруулна уу.", Toast.LENGTH_LONG).show();
                }

            }
        });
    }

    /**
     * Link-action path for data packs. Unlike menu position 2, it opens Fuser_tulbur_data rather
     * than FuserDataChoice, with the same flag values.
     */
    private void listDataClick() {
        main.txtTitle.setText("ДАТА БАГЦ АВАХ");
        edit.putBoolean("postuu", false).commit();
        edit.putBoolean("fb", false).commit();
        setFragment(new Fuser_tulbur_data());
        Log.d("listDataClick", "FuserDataChoice Success");
    }

    /**
     * Link-action path for Facebook packs. It writes the same flags as menu position 3 but opens
     * FuserFBPack.
     */
    private void listFBDataClick() {
        main.txtTitle.setText("FACEBOOK БАГЦ АВАХ");
        edit.putBoolean("postuu", false).commit();
        edit.putBoolean("fb", true).commit();
        setFragment(new FuserFBPack());
        Log.d("listFBDataClick", "FuserDataChoice Success");
    }


    /**
     * Builds a CARD_LIST body with list(), encrypts it with main.code() into the req parameter,
     * and lets getNegj show the cached or fetched cards. If encryption throws, the failure is only
     * logged and no dialog opens.
     */
    private void listUnitClick() {
        try {
            edit.putBoolean("postuu", false).commit();
            getNegj(baseUrl + "service.php/modmdata/package/data.json?req=" +
                    encryption.Encrypt(main.code(), list("CARD_LIST")));
            Log.d("getNegj",  baseUrl + "service.php/modmdata/package/data.json?req=" +
                    encryption.Encrypt(main.code(), list("CARD_LIST")));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Same request shape as listUnitClick with type GOV_PACKAGE. The list goes to fetchGovUnits
     * and its own cache.
     */
    private void listGovClick() {
        try {
            edit.putBoolean("postuu", false).commit();
            fetchGovUnits(baseUrl + "service.php/modmdata/package/data.json?req=" +
                    encryption.Encrypt(main.code(), list("GOV_PACKAGE")));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Sends the same CARD_LIST request as listUnitClick. getBelegNegj keeps only rows with gift ==
     * 1, in a separate cache, so the two lists do not mix.
     */
    private void listGiftClick() {
        try {
            edit.putBoolean("postuu", false).commit();
            getBelegNegj(baseUrl + "service.php/modmdata/package/data.json?req=" +
                    encryption.Encrypt(main.code(), list("CARD_LIST")));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Shows card products in dialogList, from units when it has rows, otherwise from a GET to url.
     * In both cases a row tap opens dialogTulbur and installs an OK handler for that row. The two
     * handlers match, except that the fetched path also commits "daragdsan".
     */
    private void getNegj(String url) {
        if (units != null && units.size() > 0) {

            adapterNegj = new AdapterTulburBonus(getActivity(), units, 1);
            listNegj.setAdapter(adapterNegj);
            listNegj.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                    dialogList.dismiss();
                    dialogTulbur.show();
                    txtTulbur.setVisibility(View.GONE);
                    txtGift.setVisibility(View.GONE);
                    txtNumber.setVisibility(View.VISIBLE);
                    txtGift.setText("");
                    // Pre-fill is the reverse of the postpaid path: prepaid users get their own
                    // number, and postpaid users get an empty field to type the number to top up.
                    if (gmob.isPostpaid()) {
                        txtNumber.setText("");
                    } else {
                        txtNumber.setText(gmob.getNumber());
                    }
                    txtSale.setVisibility(View.GONE);
                    // Only rows whose bonus_have was 1 show their description under the number.
                    if (units.get(position).isGift()) {
                        txtSale.setText(units.get(position).getDescription());
                        txtSale.setVisibility(View.VISIBLE);
                    }
                    btnOK.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Only the length is checked, at least 8 characters; the characters
                            // themselves are not validated here.
                            if (txtNumber.getText().toString().length() >= 8) {
                                edit.putBoolean("isGift", false).commit();
                                edit.putString("Henees", txtGift.getText().toString()).commit();
                                edit.putString("avahDugaar", txtNumber.getText().toString()).commit();
                                // A row on sale (sale_on "1") is charged its sale_price; any other
                                // row is charged its price.
                                if (units.get(position).isBonus()) {
                                    edit.putString("avahUne", units.get(position).getNewUne()).commit();
                                } else {
                                    edit.putString("avahUne", units.get(position).getDun()).commit();
                                }
                                edit.putString("avahID", units.get(position).getId() + "").commit();
                                edit.putString("card_type", units.get(position).getType()).commit();
                                // The committed values stay in preferences while dialogBanks
                                // fetches the bank list in the background.
                                dialogBanks();
                                dialogTulbur.dismiss();
                            } else {
                                Toast.makeText(getActivity(), "Утасны дугаараа оруулна уу", Toast.LENGTH_LONG).show();
                            }

                        }
                    });
                }
            });
            dialogList.show();
        } else {
            // Empty cache: show the progress dialog and fetch. The success and error listeners
            // both dismiss it before doing anything else.
            main.mDialog.show();

            StringRequest request = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
                public void onResponse(String s) {
                    main.mDialog.dismiss();
                    // A null or one-character reply is dropped with no list and no message.
                    if (s != null && s.length() > 1) {
                        try {
                            // The list is cleared before parsing, and again if a row throws part
                            // way through, so the next call sends a new request.
                            units.clear();
                            Log.i("tt", encryption.Decrypt(main.code(), s));

                            // The decrypted reply is a JSON array with one object per product. A
                            // missing key makes getString or getInt throw, which lands in the
                            // catch below.
                            JSONArray array = new JSONArray(encryption.Decrypt(main.code(), s));
                            for (int i = 0; i < array.length(); i++) {
                                MmodelTulburBonus modelBonus = new MmodelTulburBonus();
                                JSONObject object = array.getJSONObject(i);

                                if (object.getString("background_image") == null) {
                                    modelBonus.setBackground_image(null);
                                } else {
                                    modelBonus.setBackground_image(object.getString("background_image"));
                                }
                                modelBonus.setText_style(object.getString("text_style"));

                                Log.d("bonus_have", object.getString("bonus_have"));

                                modelBonus.setId(object.getString("product_id"));
                                modelBonus.setNegj(object.getString("charge_unit"));
                                modelBonus.setBagts(object.getString("name"));
                                modelBonus.setHonog("");
                                modelBonus.setDun(object.getString("price"));
                                modelBonus.setType(object.getString("card_type"));
                                modelBonus.setNewBagts("");

                                // sale_price is read only when sale_on is "1", so rows not on sale
                                // never need that key.
                                if (object.getString("sale_on").equals("1")) {
                                    modelBonus.setBonus(true);
                                    modelBonus.setNewUne(object.getString("sale_price"));
                                } else {
                                    modelBonus.setBonus(false);
                                }
                                modelBonus.setDescription(object.getString("description"));

                                // The gift flag set here decides whether the row's description
                                // appears in txtSale.
                                if (object.getInt("bonus_have") == 1) {
                                    modelBonus.setGift(true);
                                } else {
                                    modelBonus.setGift(false);
                                }
                                // Both "1" and "2" store "1"; any other value stores null.
                                if (object.getString("double_bonus").equals("1")) {
                                    modelBonus.setDouble("1");
                                } else if (object.getString("double_bonus").equals("2")) {
                                    modelBonus.setDouble("1");
                                } else modelBonus.setDouble(null);

                                modelBonus.setCorner_image(object.getString("corner_image"));

                                units.add(modelBonus);
                            }
                            adapterNegj = new AdapterTulburBonus(getActivity(), units, 1);

                            listNegj.setAdapter(adapterNegj);
                            listNegj.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                                @Override
                                public void onScrollChange(View view, int i, int i1, int i2, int i3) {

                                }
                            });
                            listNegj.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                                    // "daragdsan" records the position that was tapped.
                                    edit.putInt("daragdsan", position).commit();
                                    Log.i("heyhey", "hey");
                                    dialogList.dismiss();
                                    dialogTulbur.show();
                                    txtTulbur.setVisibility(View.GONE);
                                    txtGift.setVisibility(View.GONE);
                                    txtNumber.setVisibility(View.VISIBLE);
                                    txtGift.setText("");
                                    if (gmob.isPostpaid()) {
                                        txtNumber.setText("");
                                    } else {
                                        txtNumber.setText(gmob.getNumber());
                                    }
                                    txtSale.setVisibility(View.GONE);
                                    if (units.get(position).isGift()) {
                                        txtSale.setText(units.get(position).getDescription());
                                        txtSale.setVisibility(View.VISIBLE);
                                    }
                                    btnOK.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            if (txtNumber.getText().toString().length() >= 8) {
                                                edit.putBoolean("isGift", false).commit();
                                                edit.putString("Henees", txtGift.getText().toString()).commit();
                                                edit.putString("avahDugaar", txtNumber.getText().toString()).commit();
                                                if (units.get(position).isBonus()) {
                                                    edit.putString("avahUne", units.get(position).getNewUne()).commit();
                                                } else {
                                                    edit.putString("avahUne", units.get(position).getDun()).commit();
                                                }
                                                edit.putString("avahID", units.get(position).getId() + "").commit();
                                                edit.putString("card_type", units.get(position).getType()).commit();
                                                dialogBanks();
                                                dialogTulbur.dismiss();
                                            } else {
                                                Toast.makeText(getActivity(), "Утасны дугаараа оруулна уу", Toast.LENGTH_LONG).show();
                                            }

                                        }
                                    });
                                }
                            });
                            if (isVisible()) dialogList.show(); // the reply can come after the user has left
                        } catch (Exception e) {
                            e.printStackTrace();
                            // Any parse or decrypt failure drops the whole list and shows a retry
                            // message. The rows parsed before the failure are removed from units.
                            units.clear();
                            main.dialogMSG("Алдаа гарлаа дахин оролдоно уу.");
                        }
                    }
                }

            }, new Response.ErrorListener() {
                // A network error leaves units empty, so the next tap requests again. The toast
                // appears only while the fragment is visible.
                @Override
                public void onErrorResponse(VolleyError error) {
                    main.mDialog.dismiss();
                    if (isVisible())
                        Toast.makeText(getActivity(), "Алдаа гарлаа дахин оролдоно уу.", Toast.LENGTH_LONG).show();

                }
            }) {
            };
            Gmob.getInstance().addToRequestQueue(request);
        }
    }

    /**
     * Same flow as getNegj for government packages, cached in govUnits. Rows read only product,
     * price, sale, description and bonus fields, and the OK handlers do not store "Henees".
     */
    private void fetchGovUnits(String url) {
        if (govUnits != null && govUnits.size() > 0) {

            adapterGovNegj = new AdapterTulburBonus(getActivity(), govUnits, 1);
            listGovNegj.setAdapter(adapterGovNegj);
            listGovNegj.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                    dialogList.dismiss();
                    dialogTulbur.show();
                    txtTulbur.setVisibility(View.GONE);
                    txtGift.setVisibility(View.GONE);
                    txtNumber.setVisibility(View.VISIBLE);
                    txtGift.setText("");
                    if (gmob.isPostpaid()) {
                        txtNumber.setText("");
                    } else {
                        txtNumber.setText(gmob.getNumber());
                    }
                    txtSale.setVisibility(View.GONE);
                    if (govUnits.get(position).isGift()) {
                        txtSale.setText(govUnits.get(position).getDescription());
                        txtSale.setVisibility(View.VISIBLE);
                    }
                    btnOK.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (txtNumber.getText().toString().length() >= 8) {
                                edit.putBoolean("isGift", false).commit();
                                edit.putString("avahDugaar", txtNumber.getText().toString()).commit();
                                if (govUnits.get(position).isBonus()) {
                                    edit.putString("avahUne", govUnits.get(position).getNewUne()).commit();
                                } else {
                                    edit.putString("avahUne", govUnits.get(position).getDun()).commit();
                                }
                                edit.putString("avahID", govUnits.get(position).getId() + "").commit();
                                edit.putString("card_type", govUnits.get(position).getType()).commit();
                                dialogBanks();
                                dialogTulbur.dismiss();
                            } else {
                                Toast.makeText(getActivity(), "Утасны дугаараа оруулна уу", Toast.LENGTH_LONG).show();
                            }

                        }
                    });
                }
            });
            dialogList.show();
        } else {
            main.mDialog.show();

            StringRequest request = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
                public void onResponse(String s) {
                    main.mDialog.dismiss();
                    if (s != null && s.length() > 1) {
                        try {
                            // Cleared before parsing, so a refetch replaces the rows rather than
                            // appending to them.
                            govUnits.clear();
                            Log.d("haha", encryption.Decrypt(main.code(), s));


                            JSONArray array = new JSONArray(encryption.Decrypt(main.code(), s));
                            for (int i = 0; i < array.length(); i++) {
                                MmodelTulburBonus modelBonus = new MmodelTulburBonus();
                                JSONObject object = array.getJSONObject(i);

                                modelBonus.setId(object.getString("product_id"));
                                modelBonus.setNegj(object.getString("charge_unit"));
                                modelBonus.setBagts(object.getString("name"));
                                modelBonus.setHonog("");
                                modelBonus.setDun(object.getString("price"));
                                modelBonus.setType(object.getString("card_type"));
                                modelBonus.setNewBagts("");
                                if (object.getString("sale_on").equals("1")) {
                                    modelBonus.setBonus(true);
                                    modelBonus.setNewUne(object.getString("sale_price"));
                                } else {
                                    modelBonus.setBonus(false);
                                }
                                modelBonus.setDescription(object.getString("description"));
                                if (object.getInt("bonus_have") == 1) {
                                    modelBonus.setGift(true);
                                } else {
                                    modelBonus.setGift(false);
                                }

                                govUnits.add(modelBonus);
                            }
                            adapterGovNegj = new AdapterTulburBonus(getActivity(), govUnits, 1);

                            listGovNegj.setAdapter(adapterGovNegj);
                            listGovNegj.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                                    edit.putInt("daragdsan", position).commit();
                                    dialogList.dismiss();
                                    dialogTulbur.show();
                                    txtTulbur.setVisibility(View.GONE);
                                    txtGift.setVisibility(View.GONE);
                                    txtNumber.setVisibility(View.VISIBLE);
                                    if (gmob.isPostpaid()) {
                                        txtNumber.setText("");
                                    } else {
                                        txtNumber.setText(gmob.getNumber());
                                    }
                                    txtSale.setVisibility(View.GONE);
                                    if (govUnits.get(position).isGift()) {
                                        txtSale.setText(govUnits.get(position).getDescription());
                                        txtSale.setVisibility(View.VISIBLE);
                                    }
                                    btnOK.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            if (txtNumber.getText().toString().length() >= 8) {
                                                edit.putBoolean("isGift", false).commit();
                                                edit.putString("avahDugaar", txtNumber.getText().toString()).commit();
                                                if (govUnits.get(position).isBonus()) {
                                                    edit.putString("avahUne", govUnits.get(position).getNewUne()).commit();
                                                } else {
                                                    edit.putString("avahUne", govUnits.get(position).getDun()).commit();
                                                }
                                                edit.putString("avahID", govUnits.get(position).getId() + "").commit();
                                                edit.putString("card_type", govUnits.get(position).getType()).commit();
                                                dialogBanks();
                                                dialogTulbur.dismiss();
                                            } else {
                                                Toast.makeText(getActivity(), "Утасны дугаараа оруулна уу", Toast.LENGTH_LONG).show();
                                            }

                                        }
                                    });
                                }
                            });

                            if (isVisible()) dialogList.show(); // the reply can come after the user has left
                        } catch (Exception e) {
                            e.printStackTrace();
                            // An empty cache after a failure means the next call fetches again
                            // instead of showing partial rows.
                            govUnits.clear();
                            main.dialogMSG("Алдаа гарлаа дахин оролдоно уу.");
                        }
                    }
                }

            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    main.mDialog.dismiss();
                    if (isVisible())
                        Toast.makeText(getActivity(), "Алдаа гарлаа дахин оролдоно уу.", Toast.LENGTH_LONG).show();

                }
            }) {
            };
            Gmob.getInstance().addToRequestQueue(request);
        }
    }

    /**
     * Gift flow, like getNegj, except that the form also shows txtGift. OK requires a non-empty
     * txtGift before it checks the number length, then commits isGift true and the txtGift text as
     * "Henees".
     */
    private void getBelegNegj(String url) {
        if (belegnegj != null && belegnegj.size() > 0) {
            adapterBelegNegj = new AdapterTulburBonus(getActivity(), belegnegj, 1);
            listBelegNegj.setAdapter(adapterBelegNegj);
            listBelegNegj.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                    dialogList.dismiss();
                    dialogTulbur.show();
                    txtTulbur.setVisibility(View.GONE);
                    txtGift.setVisibility(View.VISIBLE);
                    txtNumber.setVisibility(View.VISIBLE);
                    txtGift.setText("");
                    if (gmob.isPostpaid()) {
                        txtNumber.setText("");
                    } else {
                        txtNumber.setText(gmob.getNumber());
                    }
                    txtSale.setVisibility(View.GONE);
                    if (belegnegj.get(position).isBeleg()) {
                        txtSale.setText(belegnegj.get(position).getDescription());
                        txtSale.setVisibility(View.VISIBLE);
                    }
                    btnOK.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The name is checked first, so with both fields empty only the name
                            // message is shown.
                            if (txtGift.getText().toString().isEmpty()) {
                                Toast.makeText(getActivity(), "Та нэрээ оруулна уу", Toast.LENGTH_SHORT).show();
                            } else if (txtNumber.getText().toString().length() >= 8) {
                                edit.putBoolean("isGift", true).commit();
                                edit.putString("avahDugaar", txtNumber.getText().toString()).commit();
                                edit.putString("Henees", txtGift.getText().toString()).commit();
                                if (belegnegj.get(position).isBonus()) {
                                    edit.putString("avahUne", belegnegj.get(position).getNewUne()).commit();
                                } else {
                                    edit.putString("avahUne", belegnegj.get(position).getDun()).commit();
                                }
                                edit.putString("avahDugaar", txtNumber.getText().toString()).commit();
                                edit.putString("avahID", belegnegj.get(position).getId() + "").commit();
                                edit.putString("card_type", belegnegj.get(position).getType()).commit();
                                dialogBanks();
                                dialogTulbur.dismiss();
                            } else
                                Toast.makeText(getActivity(), "Утасны дугаараа оруулна уу", Toast.LENGTH_LONG).show();
                        }
                    });
                }
            });
            dialogList.show();
        } else {
            main.mDialog.show();

            StringRequest request = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
                public void onResponse(String s) {
                    main.mDialog.dismiss();
                    if (s != null && s.length() > 1) {
                        try {
                            belegnegj.clear();
                            Log.d("haha", encryption.Decrypt(main.code(), s));


                            JSONArray array = new JSONArray(encryption.Decrypt(main.code(), s));
                            for (int i = 0; i < array.length(); i++) {
                                MmodelTulburBonus modelBonus = new MmodelTulburBonus();
                                JSONObject object = array.getJSONObject(i);
                                // Only rows with gift == 1 are kept, so positions in belegnegj can
                                // differ from positions in the reply array. A reply with no such
                                // rows leaves the cache empty, and the next call fetches again.
                                if (object.getInt("gift") == 1) {
                                    modelBonus.setId(object.getString("product_id"));
                                    modelBonus.setNegj(object.getString("charge_unit"));
                                    modelBonus.setBagts(object.getString("name"));
                                    modelBonus.setHonog("");
                                    modelBonus.setDun(object.getString("price"));
                                    modelBonus.setType(object.getString("card_type"));
                                    modelBonus.setNewBagts("");
                                    if (object.getString("sale_on").equals("1")) {
                                        modelBonus.setBonus(true);
                                        modelBonus.setNewUne(object.getString("sale_price"));
                                    } else {
                                        modelBonus.setBonus(false);
                                    }
                                    modelBonus.setDescription(object.getString("description"));
                                    if (object.getInt("bonus_have") == 1) {
                                        modelBonus.setGift(true);
                                    } else {
                                        modelBonus.setGift(false);
                                    }

                                    belegnegj.add(modelBonus);
                                }
                            }
                            adapterBelegNegj = new AdapterTulburBonus(getActivity(), belegnegj, 1);

                            listBelegNegj.setAdapter(adapterBelegNegj);
                            listBelegNegj.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                                    edit.putInt("daragdsan", position).commit();
                                    dialogList.dismiss();
                                    dialogTulbur.show();
                                    txtTulbur.setVisibility(View.GONE);
                                    txtGift.setVisibility(View.VISIBLE);
                                    txtNumber.setVisibility(View.VISIBLE);
                                    txtGift.setText("");
                                    if (gmob.isPostpaid()) {
                                        txtNumber.setText("");
                                    } else {
                                        txtNumber.setText(gmob.getNumber());
                                    }
                                    txtSale.setVisibility(View.GONE);
                                    if (belegnegj.get(position).isBeleg()) {
                                        txtSale.setText(belegnegj.get(position).getDescription());
                                        txtSale.setVisibility(View.VISIBLE);
                                    }
                                    btnOK.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            if (txtGift.getText().toString().isEmpty()) {
                                                Toast.makeText(getActivity(), "Та нэрээ оруулна уу", Toast.LENGTH_SHORT).show();
                                            } else if (txtNumber.getText().toString().length() >= 8) {
                                                edit.putBoolean("isGift", true).commit();
                                                edit.putString("Henees", txtGift.getText().toString()).commit();
                                                if (belegnegj.get(position).isBonus()) {
                                                    edit.putString("avahUne", belegnegj.get(position).getNewUne()).commit();
                                                } else {
                                                    edit.putString("avahUne", belegnegj.get(position).getDun()).commit();
                                                }
                                                edit.putString("avahDugaar", txtNumber.getText().toString()).commit();
                                                edit.putString("avahID", belegnegj.get(position).getId() + "").commit();
                                                edit.putString("card_type", belegnegj.get(position).getType()).commit();
                                                dialogBanks();
                                                dialogTulbur.dismiss();
                                            } else
                                                Toast.makeText(getActivity(), "Утасны дугаараа оруулна уу", Toast.LENGTH_LONG).show();

                                        }
                                    });
                                }
                            });
                            if (isVisible()) dialogList.show(); // the reply can come after the user has left
                        } catch (Exception e) {
                            e.printStackTrace();
                            belegnegj.clear();
                            main.dialogMSG("Алдаа гарлаа дахин оролдоно уу.");
                        }
                    }
                }

            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    main.mDialog.dismiss();
                    if (isVisible())
                        Toast.makeText(getActivity(), "Алдаа гарлаа дахин оролдоно уу.", Toast.LENGTH_LONG).show();

                }
            }) {
            };
            Gmob.getInstance().addToRequestQueue(request);
        }
    }

    /**
     * Fetches the bank list, places a fixed entry flagged isQPay first and then the active banks
     * in reply order, and shows them in a new dialog. A pick commits that entry's choice and
     * switches to Fbanks.
     */
    private void dialogBanks() {
        List<ModelBank> bank = new ArrayList<>();
        String string = "";
        // The time part uses hyphens, not colons; list() and postPaid format their dates with the
        // same pattern.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH-mm-ss");
        String date = simpleDateFormat.format(new Date());
        // request_id joins a fixed prefix to main.android_id, whereas list() and postPaid read
        // ANDROID_ID themselves.
        string= "{ \"request_id\": \"android_mobile_"+ main.android_id+"\",\n    \"type\": \"BANK_LIST\", \"date\": \""+date+"\" }";
        try {
            Log.d("BANKRUU",string);
            string =encryption.Encrypt(gmob.getEnc(),string);
        } catch (Exception e) {
            e.printStackTrace();
        }
        main.mDialog.show();
        StringRequest request = new StringRequest(Request.Method.GET, baseUrl+"service.php/order/process.json?req="+string,  new Response.Listener<String>() {
            public void onResponse(String s) {
                main.mDialog.dismiss();
                Log.d("BANKANKANA",s);
                if (s != null && s.length() > 1) {
                    try {
                        // The isQPay entry is added before the reply is parsed, so it sits at
                        // index 0 and the fetched banks start at index 1.
                        ModelBank qpay = new ModelBank("QPay", null, null, false, -1);
                        qpay.isQPay = true;
                        qpay.setUrl("https://app4.carrier.example/service.php/api_services/android/qpay/getinvoice/response?req=");
                        bank.add(qpay);
                        qpay.get();

                        String req = encryption.Decrypt(main.code(),s); // Тайлбалсан

                        JSONArray array = new JSONArray(req);

                        Log.d("uziidaa", "bank: " + array.toString());

                        for (int i = 0; i < array.length(); i++) {
                            JSONObject object = array.getJSONObject(i);

                            ModelBank item = new ModelBank(
                                    object.getString("title"), object.getString("logo_image"),
                                    object.getString("url"), object.getString("status").equals("active"),
                                    object.getInt("order_id"));
                            // Only rows whose status is exactly "active" are listed; each item
                            // keeps its order_id.
                            if (item.isStatus()) {
                                bank.add(item);
                            }
                        }

                        for (int i = 0; i < bank.size() - 1; i++) {
                            bank.get(0).get();
                        }
                        Log.d("bank gang", "bank: " + array.toString());

                        // A new dialog without a title bar is built for each reply, so the list
                        // reflects the latest fetch.
                        Dialog d = new Dialog(getActivity());
                        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        d.setContentView(R.layout.d_banks);
                        ListView lBanks = (ListView) d.findViewById(R.id.list);

                        AdapBanks adb = new AdapBanks(getContext(), bank);
                        lBanks.setAdapter(adb);

                        lBanks.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            // Position i indexes bank directly, so 0 is the isQPay entry. "banks"
                            // is committed as "1001" for every choice, and bUrl holds the chosen
                            // entry's URL before Fbanks opens.
                            @Override
                            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                                d.dismiss();
                                edit.putString("banks", "1001").commit();
                                edit.putBoolean("isQPay", bank.get(i).isQPay);
                                edit.putString("bUrl", bank.get(i).getUrl()).commit();
                                setFragment(new Fbanks());

                            }
                        });

                        d.show();
                    } catch (Exception e) {
                        // Decrypt or parse failures close nothing else. The progress dialog was
                        // already dismissed, and the toast appears only while the fragment is
                        // visible.
                        e.printStackTrace();
                        if (isVisible())
                            Toast.makeText(getActivity(), "Банкны мэдээлэл авч чадсангүй. Та дахин оролдоно уу", Toast.LENGTH_LONG).show();
                    }
                }
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                main.mDialog.dismiss();
                if (error != null && isVisible()) {
                    Toast.makeText(getActivity(), "Банкны мэдээлэл авч чадсангүй. Та дахин оролдоно уу", Toast.LENGTH_LONG).show();

                }
            }
        }) {
        };
        Gmob.getInstance().addToRequestQueue(request);

    }

    /**
     * Builds the plain JSON body of the given type, with this device's ANDROID_ID in request_id
     * and the local time as date. For example, "GOV_PACKAGE" gives a body whose type is
     * "GOV_PACKAGE". Callers encrypt the result, and it needs an attached activity for the content
     * resolver.
     */
    private String list(String s) {
        String string;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH-mm-ss");
        String date = simpleDateFormat.format(new Date());
        String android_id = Settings.Secure.getString(getActivity().getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);

        try {
            string = "{  \"request_id\": \"android_mobile_" + android_id + "\",  \"type\": \"" + s + "\", \"date\": \"" + date + "\"}";
        } catch (Exception e) {
            e.printStackTrace();
            string = "";
        }

        return string;
    }

    /**
     * Requests the postpaid product for the user's id and the current text of txtTulbur. Reply
     * rows overwrite avahID and card_type in turn, so the last row's values remain. A row with
     * sale_on "1" sets sale and salesPercent for the amount watcher.
     */
    private void postPaid() {
        main.mDialog.show();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH-mm-ss");
        String date = simpleDateFormat.format(new Date());

        String android_id = Settings.Secure.getString(getActivity().getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        try {
            // The body is encrypted with gmob.getEnc(), and the reply below is decrypted with the
            // same key.
            String url = baseUrl + "service.php/modmdata/package/data.json?req=" + encryption.Encrypt(gmob.getEnc(), "{ \"request_id\": \"android_mobile_" + android_id + "\", \"type\": \"POST_PRODUCT\", \"user_id\": \""
                    +

                    gmob.getId() + "\",\"post_amount\": \"" + txtTulbur.getText().toString() +

                    "\", \"date\": \"" + date + "\" }");

            StringRequest request = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
                public void onResponse(String s) {
                    main.mDialog.dismiss();
                    try {
                        String req = encryption.Decrypt(gmob.getEnc(), s); // Тайлбалсан
                        // A decrypted reply of two characters or fewer, such as an empty array
                        // "[]", is treated as an error and shows the toast.
                        if (req.length() > 2) {
                            Log.d("daraa", encryption.Decrypt(gmob.getEnc(), s));
                            JSONArray array = new JSONArray(encryption.Decrypt(gmob.getEnc(), s));
                            for (int i = 0; i < array.length(); i++) {
                                JSONObject object = array.getJSONObject(i);
                                edit.putString("avahID", object.getString("product_id")).commit();
                                edit.putString("card_type", object.getString("card_type")).commit();
                                if (object.has("sale_on") && object.getString("sale_on") != "null") {
                                    if (object.getString("sale_on").equals("1")) {
                                        sale = true;
                                        salesPercent = object.getInt("sale_percent");
                                    }
                                } else txtSale.setText("");
                            }
                        } else {
                            if (isVisible()) {
                                Toast.makeText(getActivity(), "Алдаа гарлаа. Та дахин оролдоно уу", Toast.LENGTH_LONG).show();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        if (isVisible()) {
                            Toast.makeText(getActivity(), "Алдаа гарлаа. Та дахин оролдоно уу", Toast.LENGTH_LONG).show();
                        }
                    }
                }

            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    main.mDialog.dismiss();
                    if (isVisible()) {
                        Toast.makeText(getActivity(), "Алдаа гарлаа. Та дахин оролдоно уу", Toast.LENGTH_LONG).show();
                    }

                }
            });
            Gmob.getInstance().addToRequestQueue(request);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests the MY_PROFILE data of number to learn its device fee, which the amount watcher
     * subtracts before applying salesPercent. Failures keep the previous deviceFee unless a reply
     * was parsed far enough to reset it.
     */
    private void checkNemeltTulbur(String number) {
        try {
            // The progress dialog is shown only while the activity is not finishing, because
            // showing a dialog on a finishing activity can fail.
            if (!getActivity().isFinishing()) {
                main.mDialog.show();
            }
            // Unlike list(), this body has no request_id and takes its date from main.date().
            String strRequest = "{\"type\": \"MY_PROFILE\", " + "\"number\": \"" + number + "\", " + "\"date\": \"" + main.date() + "\" }";
            StringRequest request = new StringRequest(Request.Method.GET, baseUrl + "service.php/service/action.json?req=" + encryption.Encrypt(gmob.getEnc(), strRequest), new Response.Listener<String>() {
                @Override
                public void onResponse(String s) {
                    try {
                        // Dismissed first, so the progress dialog closes even when decryption or
                        // parsing throws below.
                        main.mDialog.dismiss();
                        JSONObject object = new JSONObject(encryption.Decrypt(gmob.getEnc(), s));
                        Log.d("checkNemeltTulbur", object.toString());
                        deviceFee = 0;

                        // postpaid usage
                        JSONObject dataUsage = object.getJSONObject("post_usage_json");


                        // deviceFee is reset to 0 for every parsed reply and set only on a "Y"
                        // reply that has post_usage_json.
                        if (object.getString("postpaid").equals("Y")) {
                            deviceFee = dataUsage.getInt("DeviceFee");

                        }

                    } catch (Exception e) {
                        main.mDialog.dismiss();
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    main.mDialog.dismiss();
                }
            });

            // Queued with the tag "balance", unlike the other requests in this class, which are
            // queued without one.
            Gmob.getInstance().addToRequestQueue(request, "balance");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    }
