/*
 * Gives fragment code typed, non-null references to the views of the fragment_main layout, whose
 * root is a SwipeRefreshLayout. The inflate methods build the tree from that layout and hand its
 * root to bind; bind can also be called on a tree inflated elsewhere. bind fetches fifty child
 * views by id in a fixed order and takes the root itself as the swipe-refresh view. Only then does
 * it construct the binding, so an instance exists only when every view was found. A missing id
 * ends bind with a NullPointerException naming that id.
 */
package mn.gmobile.mygmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import mn.gmobile.mygmobile.R;

public final class FragmentMainBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final AppCompatButton allmedee;

  @NonNull
  public final ImageView arr;

  @NonNull
  public final ImageButton customerService;

  @NonNull
  public final RelativeLayout dataloading;

  @NonNull
  public final MaterialCardView fakemoneybag;

  @NonNull
  public final ImageView genjvaah;

  @NonNull
  public final MaterialCardView getData;

  /**
   * Bound here as a MaterialCardView, whereas fragment_fail_alert binds the same get_unit id as an
   * AppCompatButton, so each binding must be given only its own layout's tree.
   */
  @NonNull
  public final MaterialCardView getUnit;

  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final MaterialCardView moneybag;

  @NonNull
  public final TextView myBillReal;

  @NonNull
  public final RelativeLayout myData;

  @NonNull
  public final ShapeableImageView myImage;

  @NonNull
  public final LinearLayout myLays;

  @NonNull
  public final LinearLayout myLayss;

  @NonNull
  public final LinearLayout myProfile;

  @NonNull
  public final RelativeLayout myUnit;

  @NonNull
  public final TextView mybill;

  @NonNull
  public final TextView name;

  @NonNull
  public final LinearLayout noconnectionLayout;

  @NonNull
  public final MaterialTextView notfound;

  @NonNull
  public final MaterialTextView notfoundMain;

  @NonNull
  public final MaterialTextView notfoundService;

  @NonNull
  public final TextView number;

  @NonNull
  public final ProgressBar pogchamp;

  /**
   * pogchamp, progresbar and progressBar are three separate required views; progresbar and
   * progressBar come from two distinct ids that differ only in spelling, so a change to either in
   * the layout affects only its own lookup.
   */
  @NonNull
  public final ProgressBar progresbar;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayout promo;

  @NonNull
  public final ImageView rImage;

  @NonNull
  public final ImageView rImages;

  /**
   * recyclerView and recyclerView1 come from the ids recycler_view and recycler_view1; snake_case
   * ids become camelCase field names, while ids such as recyclerViewMain keep their form.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView recyclerView1;

  @NonNull
  public final RecyclerView recyclerViewCategory;

  @NonNull
  public final RecyclerView recyclerViewMain;

  @NonNull
  public final TextView researchText;

  @NonNull
  public final LinearLayout roundedResearch;

  @NonNull
  public final ImageView ruzag;

  @NonNull
  public final ImageButton serviceSettings;

  @NonNull
  public final ShimmerFrameLayout shimmerMain;

  @NonNull
  public final ShimmerFrameLayout shimmerNews;

  @NonNull
  public final ShimmerFrameLayout shimmerService;

  @NonNull
  public final ShimmerFrameLayout shimmerTulbur;

  @NonNull
  public final LinearLayout shuurhai;

  /**
   * Not looked up by id: it is the root itself, cast from rootView in bind.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView texting;

  @NonNull
  public final ImageView thatshit;

  @NonNull
  public final MaterialTextView thatshit0;

  /**
   * The androidx.appcompat Toolbar type, so the layout must declare that class; a framework
   * android.widget.Toolbar with this id would fail the assignment in bind with a
   * ClassCastException.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final LinearLayout tulbur;

  @NonNull
  public final RelativeLayout unitloading;

  @NonNull
  public final LinearLayout userResearch;

  /**
   * Takes rootView plus fifty-one views in field order. Many share a type, so swapping two
   * TextView or ImageView arguments here or in the call in bind would still compile but wire
   * fields to the wrong views.
   */
  private FragmentMainBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull AppCompatButton allmedee, @NonNull ImageView arr,
      @NonNull ImageButton customerService, @NonNull RelativeLayout dataloading,
      @NonNull MaterialCardView fakemoneybag, @NonNull ImageView genjvaah,
      @NonNull MaterialCardView getData, @NonNull MaterialCardView getUnit,
      @NonNull LinearLayout mainLayout, @NonNull MaterialCardView moneybag,
      @NonNull TextView myBillReal, @NonNull RelativeLayout myData,
      @NonNull ShapeableImageView myImage, @NonNull LinearLayout myLays,
      @NonNull LinearLayout myLayss, @NonNull LinearLayout myProfile,
      @NonNull RelativeLayout myUnit, @NonNull TextView mybill, @NonNull TextView name,
      @NonNull LinearLayout noconnectionLayout, @NonNull MaterialTextView notfound,
      @NonNull MaterialTextView notfoundMain, @NonNull MaterialTextView notfoundService,
      @NonNull TextView number, @NonNull ProgressBar pogchamp, @NonNull ProgressBar progresbar,
      @NonNull ProgressBar progressBar, @NonNull LinearLayout promo, @NonNull ImageView rImage,
      @NonNull ImageView rImages, @NonNull RecyclerView recyclerView,
      @NonNull RecyclerView recyclerView1, @NonNull RecyclerView recyclerViewCategory,
      @NonNull RecyclerView recyclerViewMain, @NonNull TextView researchText,
      @NonNull LinearLayout roundedResearch, @NonNull ImageView ruzag,
      @NonNull ImageButton serviceSettings, @NonNull ShimmerFrameLayout shimmerMain,
      @NonNull ShimmerFrameLayout shimmerNews, @NonNull ShimmerFrameLayout shimmerService,
      @NonNull ShimmerFrameLayout shimmerTulbur, @NonNull LinearLayout shuurhai,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull TextView texting,
      @NonNull ImageView thatshit, @NonNull MaterialTextView thatshit0, @NonNull Toolbar toolbar,
      @NonNull LinearLayout tulbur, @NonNull RelativeLayout unitloading,
      @NonNull LinearLayout userResearch) {
    // Only assigns; the checks that make each argument non-null happen in bind before this runs.
    this.rootView = rootView;
    this.allmedee = allmedee;
    this.arr = arr;
    this.customerService = customerService;
    this.dataloading = dataloading;
    this.fakemoneybag = fakemoneybag;
    this.genjvaah = genjvaah;
    this.getData = getData;
    this.getUnit = getUnit;
    this.mainLayout = mainLayout;
    this.moneybag = moneybag;
    this.myBillReal = myBillReal;
    this.myData = myData;
    this.myImage = myImage;
    this.myLays = myLays;
    this.myLayss = myLayss;
    this.myProfile = myProfile;
    this.myUnit = myUnit;
    this.mybill = mybill;
    this.name = name;
    this.noconnectionLayout = noconnectionLayout;
    this.notfound = notfound;
    this.notfoundMain = notfoundMain;
    this.notfoundService = notfoundService;
    this.number = number;
    this.pogchamp = pogchamp;
    this.progresbar = progresbar;
    this.progressBar = progressBar;
    this.promo = promo;
    this.rImage = rImage;
    this.rImages = rImages;
    this.recyclerView = recyclerView;
    this.recyclerView1 = recyclerView1;
    this.recyclerViewCategory = recyclerViewCategory;
    this.recyclerViewMain = recyclerViewMain;
    this.researchText = researchText;
    this.roundedResearch = roundedResearch;
    this.ruzag = ruzag;
    this.serviceSettings = serviceSettings;
    this.shimmerMain = shimmerMain;
    this.shimmerNews = shimmerNews;
    this.shimmerService = shimmerService;
    this.shimmerTulbur = shimmerTulbur;
    this.shuurhai = shuurhai;
    this.swipeRefresh = swipeRefresh;
    this.texting = texting;
    this.thatshit = thatshit;
    this.thatshit0 = thatshit0;
    this.toolbar = toolbar;
    this.tulbur = tulbur;
    this.unitloading = unitloading;
    this.userResearch = userResearch;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    // Declared as SwipeRefreshLayout, narrowing the ViewBinding return type, so callers can set
    // refresh listeners without a cast.
    return rootView;
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the SwipeRefreshLayout root gets no LayoutParams until the
    // caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root LayoutParams from parent while still
    // returning the root itself. bind needs that root to cast to SwipeRefreshLayout, and getting
    // parent back instead would fail that cast.
    View root = inflater.inflate(R.layout.fragment_main, parent, false);
    if (attachToParent) {
      // A true flag with a null parent throws NullPointerException here, before any binding is
      // made.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view, but the root must be a SwipeRefreshLayout that contains every required id,
   * such as a fragment_main tree or the getRoot of an earlier binding.
   */
  @NonNull
  public static FragmentMainBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Runs fifty lookups, one per child field, in field order. The first null breaks out with id
    // still set to the failing id, so only that one id is reported even if several are absent.
    missingId: {
      id = R.id.allmedee;
      // The variable's type decides what findViewById returns, so a view with this id but a class
      // other than AppCompatButton throws ClassCastException at this assignment rather than
      // counting as missing.
      AppCompatButton allmedee = rootView.findViewById(id);
      if (allmedee == null) {
        break missingId;
      }

      id = R.id.arr;
      ImageView arr = rootView.findViewById(id);
      if (arr == null) {
        break missingId;
      }

      id = R.id.customer_service;
      ImageButton customerService = rootView.findViewById(id);
      if (customerService == null) {
        break missingId;
      }

      id = R.id.dataloading;
      RelativeLayout dataloading = rootView.findViewById(id);
      if (dataloading == null) {
        break missingId;
      }

      id = R.id.fakemoneybag;
      MaterialCardView fakemoneybag = rootView.findViewById(id);
      if (fakemoneybag == null) {
        break missingId;
      }

      id = R.id.genjvaah;
      ImageView genjvaah = rootView.findViewById(id);
      if (genjvaah == null) {
        break missingId;
      }

      id = R.id.getData;
      MaterialCardView getData = rootView.findViewById(id);
      if (getData == null) {
        break missingId;
      }

      id = R.id.get_unit;
      MaterialCardView getUnit = rootView.findViewById(id);
      if (getUnit == null) {
        break missingId;
      }

      // main_layout is also required by FragmentDefaultBinding, where it is likewise a
      // LinearLayout; the two bindings search different trees and share no state.
      id = R.id.main_layout;
      LinearLayout mainLayout = rootView.findViewById(id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.moneybag;
      MaterialCardView moneybag = rootView.findViewById(id);
      if (moneybag == null) {
        break missingId;
      }

      id = R.id.myBillReal;
      TextView myBillReal = rootView.findViewById(id);
      if (myBillReal == null) {
        break missingId;
      }

      id = R.id.myData;
      RelativeLayout myData = rootView.findViewById(id);
      if (myData == null) {
        break missingId;
      }

      id = R.id.my_image;
      ShapeableImageView myImage = rootView.findViewById(id);
      if (myImage == null) {
        break missingId;
      }

      id = R.id.myLays;
      LinearLayout myLays = rootView.findViewById(id);
      if (myLays == null) {
        break missingId;
      }

      id = R.id.myLayss;
      LinearLayout myLayss = rootView.findViewById(id);
      if (myLayss == null) {
        break missingId;
      }

      id = R.id.myProfile;
      LinearLayout myProfile = rootView.findViewById(id);
      if (myProfile == null) {
        break missingId;
      }

      id = R.id.myUnit;
      RelativeLayout myUnit = rootView.findViewById(id);
      if (myUnit == null) {
        break missingId;
      }

      id = R.id.mybill;
      TextView mybill = rootView.findViewById(id);
      if (mybill == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      // noconnection_layout, like the other required views, must exist in the tree even if hidden;
      // findViewById still finds a view whose visibility is GONE.
      id = R.id.noconnection_layout;
      LinearLayout noconnectionLayout = rootView.findViewById(id);
      if (noconnectionLayout == null) {
        break missingId;
      }

      id = R.id.notfound;
      MaterialTextView notfound = rootView.findViewById(id);
      if (notfound == null) {
        break missingId;
      }

      id = R.id.notfound_main;
      MaterialTextView notfoundMain = rootView.findViewById(id);
      if (notfoundMain == null) {
        break missingId;
      }

      id = R.id.notfound_service;
      MaterialTextView notfoundService = rootView.findViewById(id);
      if (notfoundService == null) {
        break missingId;
      }

      id = R.id.number;
      TextView number = rootView.findViewById(id);
      if (number == null) {
        break missingId;
      }

      id = R.id.pogchamp;
      ProgressBar pogchamp = rootView.findViewById(id);
      if (pogchamp == null) {
        break missingId;
      }

      id = R.id.progresbar;
      ProgressBar progresbar = rootView.findViewById(id);
      if (progresbar == null) {
        break missingId;
      }

      // Distinct from R.id.progresbar, checked just above; removing either id from the layout
      // makes bind throw and name that id.
      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.promo;
      LinearLayout promo = rootView.findViewById(id);
      if (promo == null) {
        break missingId;
      }

      id = R.id.rImage;
      ImageView rImage = rootView.findViewById(id);
      if (rImage == null) {
        break missingId;
      }

      id = R.id.rImages;
      ImageView rImages = rootView.findViewById(id);
      if (rImages == null) {
        break missingId;
      }

      // Two RecyclerView lookups in a row; if recycler_view is absent the method stops here and
      // recycler_view1 is never searched.
      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.recycler_view1;
      RecyclerView recyclerView1 = rootView.findViewById(id);
      if (recyclerView1 == null) {
        break missingId;
      }

      id = R.id.recyclerViewCategory;
      RecyclerView recyclerViewCategory = rootView.findViewById(id);
      if (recyclerViewCategory == null) {
        break missingId;
      }

      id = R.id.recyclerViewMain;
      RecyclerView recyclerViewMain = rootView.findViewById(id);
      if (recyclerViewMain == null) {
        break missingId;
      }

      id = R.id.researchText;
      TextView researchText = rootView.findViewById(id);
      if (researchText == null) {
        break missingId;
      }

      id = R.id.roundedResearch;
      LinearLayout roundedResearch = rootView.findViewById(id);
      if (roundedResearch == null) {
        break missingId;
      }

      id = R.id.ruzag;
      ImageView ruzag = rootView.findViewById(id);
      if (ruzag == null) {
        break missingId;
      }

      id = R.id.service_settings;
      ImageButton serviceSettings = rootView.findViewById(id);
      if (serviceSettings == null) {
        break missingId;
      }

      // Four ShimmerFrameLayout lookups follow; each uses the library's class, so the layout must
      // declare that type for every one of them.
      id = R.id.shimmerMain;
      ShimmerFrameLayout shimmerMain = rootView.findViewById(id);
      if (shimmerMain == null) {
        break missingId;
      }

      id = R.id.shimmerNews;
      ShimmerFrameLayout shimmerNews = rootView.findViewById(id);
      if (shimmerNews == null) {
        break missingId;
      }

      id = R.id.shimmerService;
      ShimmerFrameLayout shimmerService = rootView.findViewById(id);
      if (shimmerService == null) {
        break missingId;
      }

      id = R.id.shimmerTulbur;
      ShimmerFrameLayout shimmerTulbur = rootView.findViewById(id);
      if (shimmerTulbur == null) {
        break missingId;
      }

      id = R.id.shuurhai;
      LinearLayout shuurhai = rootView.findViewById(id);
      if (shuurhai == null) {
        break missingId;
      }

      // No lookup here: the root itself is cast, and id still holds R.id.shuurhai. A root that is
      // not a SwipeRefreshLayout throws ClassCastException at this point, after the lookups above
      // succeeded and before any below run, so a wrong root type hides a later missing view such
      // as texting.
      SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) rootView;

      id = R.id.texting;
      TextView texting = rootView.findViewById(id);
      if (texting == null) {
        break missingId;
      }

      id = R.id.thatshit;
      ImageView thatshit = rootView.findViewById(id);
      if (thatshit == null) {
        break missingId;
      }

      // thatshit0 is a MaterialTextView found by its own id, separate from the ImageView bound as
      // thatshit.
      id = R.id.thatshit0;
      MaterialTextView thatshit0 = rootView.findViewById(id);
      if (thatshit0 == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tulbur;
      LinearLayout tulbur = rootView.findViewById(id);
      if (tulbur == null) {
        break missingId;
      }

      id = R.id.unitloading;
      RelativeLayout unitloading = rootView.findViewById(id);
      if (unitloading == null) {
        break missingId;
      }

      // Last lookup; reaching the return means all fifty ids resolved and the root cast succeeded.
      id = R.id.userResearch;
      LinearLayout userResearch = rootView.findViewById(id);
      if (userResearch == null) {
        break missingId;
      }

      // The cast cannot fail here, since the same cast already passed before the texting lookup.
      return new FragmentMainBinding((SwipeRefreshLayout) rootView, allmedee, arr, customerService,
          dataloading, fakemoneybag, genjvaah, getData, getUnit, mainLayout, moneybag, myBillReal,
          myData, myImage, myLays, myLayss, myProfile, myUnit, mybill, name, noconnectionLayout,
          notfound, notfoundMain, notfoundService, number, pogchamp, progresbar, progressBar, promo,
          rImage, rImages, recyclerView, recyclerView1, recyclerViewCategory, recyclerViewMain,
          researchText, roundedResearch, ruzag, serviceSettings, shimmerMain, shimmerNews,
          shimmerService, shimmerTulbur, shuurhai, swipeRefresh, texting, thatshit, thatshit0,
          toolbar, tulbur, unitloading, userResearch);
    }
    // Example: if shimmerNews is absent, all lookups through shimmerMain pass, id is
    // R.id.shimmerNews, and the message is "Missing required view with ID: " plus a name of the
    // form package:id/shimmerNews.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
