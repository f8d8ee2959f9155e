package com.evmerio.yesornotarot;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.text.method.LinkMovementMethod;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.ump.ConsentInformation;
import com.ironsource.mediationsdk.IronSource;
import com.moreappslibrary.MoreappsData;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

public class NewSplashActivity extends AppCompatActivity implements View.OnClickListener {

    public static Boolean applaunched = false;

    int c;
    ImageView iv;
    Context context = this;

    ArrayList<String> moreapps_link = new ArrayList<>();  // ArrayList to store the app link for more apps.

    private ArrayList<String> app_name = new ArrayList<>(); //to store the app names read by the parser.
    private ArrayList<String> icon_name = new ArrayList<>();  // to store the icon names read by the parser.
    ArrayList<String> app_link = new ArrayList<>(); //to store the app links read by the parser.
    ArrayList<Integer> moreapps;
    private ArrayList<String> campaign_name = new ArrayList<>();
    static HorizontalScrollView more;
    static RecyclerView moreappsLayout;  // to display the other apps in the landing page.


    Typeface typeface;

    String[] publisherIds;

    ArrayList<Bitmap> img_view = new ArrayList<>();  // stores the icons of the more apps to display
    ArrayList<String> txt_view = new ArrayList<>();

    Button startbtn, yesbtn, nobtn, ratebtn;
    static LinearLayout exitlayout, line;
    static TextView moreappstext;
    TextView exittext;
    Uri webpage;
    TextView titletxt;
    private boolean startbool = false;   //boolean to start and stop the runnable thread
    static MoreappsData parser;  // MoreappsData set the data for more apps

    ProgressBar loadgif;

    private boolean showAds = false;  /*boolean to check the validation of the moreapps data */

    private String source = "YesOrNo_Tarot";  // Need to pass the app name

    Handler handler = new Handler();
    ImageButton settingsbtn;

    private String mediumicon = "Moreapps_AppIcons"; //Don't change

    RelativeLayout parentcontainer;

    //GDPR declarations
    Context ctx;
    public static GoogleMobileAdsConsentManager googleMobileAdsConsentManager;
    Dialog dialogD;
    int sw, sh;
    SharedPreferences.Editor editor;
    SharedPreferences sharedPreferences;
    private void interstitialAppLaunch() {
        if (!applaunched) {
            applaunched = true;
            int applaunch = sharedPreferences.getInt("applaunched", 0);
            // Counting stops at five: a stored 4 becomes 5, and a stored 5 or more is left
            // unchanged.
            if (applaunch <= 4) {
                editor.putInt("applaunched", applaunch + 1);
                editor.commit();
            }
        }
    }

    String trans;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_newsplash);
        trans = Locale.getDefault().getLanguage();

        ctx = this;

        googleMobileAdsConsentManager = GoogleMobileAdsConsentManager.Companion.getInstance(this);

        sharedPreferences = getSharedPreferences("MYPREFERENCE", MODE_PRIVATE);
        editor = sharedPreferences.edit();

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        sw = displayMetrics.widthPixels;
        sh = displayMetrics.heightPixels;

        UmpUtilKt.gatherConsent(this,
                googleMobileAdsConsentManager,
                sharedPreferences);

        settingsbtn = findViewById(R.id.settingsbtn);
        settingsbtn.setOnClickListener(this);

        publisherIds = new String[]{"pub-0000000000000000"};  // need to add your publisher id's in array

        moreapps = new ArrayList<>(); //new array is set here
        typeface = Typeface.createFromAsset(getAssets(), "fonts/Oswald-Regular.ttf"); //Font style is changed here. you can refer the font style in assets in this project.

        //To set and get the count of application launch from shared prefrence.
        if (!applaunched) {
            applaunched = true;
            int applaunch = sharedPreferences.getInt("applaunched", 0);
            // Counting stops at five, the same cap as in interstitialAppLaunch.
            if (applaunch <= 4) {
                applaunch = applaunch + 1;
                editor.putInt("applaunched", applaunch);
                editor.commit();
            }
            Log.e("interstitial", " Applaunched value ->" + sharedPreferences.getInt("applaunched", 0)); //Interstitial Log
        }
        interstitialAppLaunch();

        /**
         * Initialising interstitial ads at the start of application and calling startRunnable
         */
        Ads_Interstitial.INSTANCE.startRunnable(this);
        Ads_Interstitial.INSTANCE.loadExitInterstitialAds(this);
        Ads_Interstitial.INSTANCE.loadInterstitialAds(this);

        loadgif = findViewById(R.id.load_gif);
        startbtn = findViewById(R.id.startbtn);
        moreappstext = findViewById(R.id.mort);
        moreappstext.setTypeface(typeface);

        titletxt = findViewById(R.id.title);
        moreappsLayout = findViewById(R.id.moreappsview);

        exittext = findViewById(R.id.exitmsg);
        exittext.setTypeface(typeface);

        yesbtn = findViewById(R.id.yesbtn);

        parentcontainer = findViewById(R.id.parent);

        yesbtn.setTypeface(typeface);
        yesbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stops the card screen's polling as well, since exiting here ends the whole flow.
                SelectCardActivity.stopbool=true;
                SelectCardActivity.startbool = false; //To stop the runnable thread.
                SelectCardActivity.stopRunnable();
                SelectCardActivity.exitbool = false;

                if (parser != null) {
                    // The parser is closed and polling stopped before leaving this screen. The
                    // same order is used for the start and settings buttons.
                    parser.CloseParserMA();
                }
                stopRunnable();
                showAds = false;
                // Resetting the static flag lets the next onCreate in the same process count as a
                // new launch.
                applaunched = false;
                finish();


            }
        });

        nobtn = findViewById(R.id.nobtn);
        ratebtn = findViewById(R.id.ratebtn);
        ratebtn.setTypeface(typeface);
        ratebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyApplication.eventAnalytics.trackEvent("Rate", "rate", "Rate_Splash", false, true);
                webpage = Uri.parse("https://play.google.com/store/apps/details?id=com.evmerio.yesornotarot");

                Intent intent = new Intent(Intent.ACTION_VIEW, webpage);
                startActivity(intent);
            }
        });

        nobtn.setTypeface(typeface);
        nobtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the exit panel and restores the start button and title, the reverse of
                // what onBackPressed and onResume show.
                SelectCardActivity.exitbool = false;
                exitlayout.setVisibility(View.INVISIBLE);
                startbtn.setVisibility(View.VISIBLE);
                titletxt.setVisibility(View.VISIBLE);

            }
        });

        exitlayout = findViewById(R.id.exitlayout);
        exitlayout.setVisibility(View.INVISIBLE);

        line = findViewById(R.id.text);
        more = findViewById(R.id.more);

        moreappstext.setVisibility(View.INVISIBLE);
        moreappsLayout.setVisibility(View.INVISIBLE);
        line.setVisibility(View.INVISIBLE);
        more.setVisibility(View.INVISIBLE);

        startbtn.setTypeface(typeface);

        titletxt.setTypeface(typeface);

        /**
         * Action to be performed while clicking start button (opens the card selection screen.)
         */
        startbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (parser != null) {
                    parser.CloseParserMA();
                }
                stopRunnable();
                 Intent landingPage = new Intent(NewSplashActivity.this, SelectCardActivity.class);
                 startActivity(landingPage);

            }
        });

        googleMobileAdsConsentManager.isPrivacyOptionRequiredLiveData().observe(this, new Observer<Boolean>() {
            // The settings button is only reachable while privacy options are required, because it
            // is hidden in every other case.
            @Override
            public void onChanged(Boolean isPrivacyOptionsRequired) {
                if (isPrivacyOptionsRequired) {
                    // Show the privacy options button.
                    settingsbtn.setVisibility(View.VISIBLE);
                } else {
                    settingsbtn.setVisibility(View.GONE);
                }
            }
        });

        Observer googleMobileAdsConsentManagerObserver = new Observer<Integer>() {
            @Override
            public void onChanged(Integer consentStatus) {
                // Status 1 also opens the in-app consent dialog. Status 3 records consent without
                // a dialog. Any other value besides 111 keeps the start button hidden behind the
                // spinner.
                if (consentStatus == ConsentInformation.ConsentStatus.NOT_REQUIRED) {
                    // Consent is not required.
                    startbtn.setVisibility(View.VISIBLE);
                    loadgif.setVisibility(View.GONE);
                    EUCONSENT_DEMO();
                } else if (consentStatus == ConsentInformation.ConsentStatus.OBTAINED) {
                    // Consent has been obtained.
                    startbtn.setVisibility(View.VISIBLE);
                    loadgif.setVisibility(View.GONE);
                    // Written synchronously with commit so the flag is on disk before anything
                    // else reads it.
                    editor.putBoolean("has_user_consent", true);
                    editor.commit();

                } else if (consentStatus == UmpUtilKt.CONSENT_STATUS_DONE) {
                    startbtn.setVisibility(View.VISIBLE);
                    loadgif.setVisibility(View.GONE);
                } else {
                    // Consent is still being resolved.
                    startbtn.setVisibility(View.GONE);
                    loadgif.setVisibility(View.VISIBLE);
                }

            }
        };

        googleMobileAdsConsentManager.getConsentStatus().observe(
                this,
                googleMobileAdsConsentManagerObserver);

        //END OF GDPR CHECK

    }



    /**
     * Called once the MoreappsData validation is true; reads the more apps data from the parser.
     */
    private void MoreAppsMethod() {
        try {
            app_name = parser.getAppName();
            icon_name = parser.getIcon();
            app_link = parser.getAppLink();
            campaign_name = parser.getCampaignName();
            moreapps = new ArrayList<>();
            for (int i = 0; i < app_name.size(); i++) {
                moreapps.add(i); // index of each app is added.
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // moreapps stays empty if reading the parser lists threw, so nothing is displayed in
            // that case.
            if (moreapps.size() > 0) { //This condition is to check if moreapps has proper data then only it will show the display controll.
                MoreAppsDisplayMethod();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Check network is available in the user mobile or not.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when there is no active network, which counts as
        // offline.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * Checks that every icon is stored locally, then shows the more apps list.
     */
    private void MoreAppsDisplayMethod() {
        int count = 0;
        int dImg = 0;
        // First pass only counts: a missing file raises count, and a decodable file raises dImg.
        // The list is shown only when every icon decodes, so one missing icon hides the whole
        // section until a later call.
        for (int i = 0; i < app_name.size(); i++) {
            try {
                File f = null;
                try {
                    f = new File(getApplicationContext().getFilesDir().getAbsolutePath(), icon_name.get(i));
                } catch (IndexOutOfBoundsException e) {
                    e.printStackTrace();
                    // If icon_name is shorter than app_name, the method stops here without
                    // requesting a download or showing anything.
                    return;
                }
                try (FileInputStream in = new FileInputStream(f)) {
                    Bitmap img1 = BitmapFactory.decodeStream(in);
                    if (img1 != null) {
                        dImg++;
                    }
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                count++;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // some icons are missing, download them again
        if (count <= app_name.size() && count > 0)
            parser.DownloadImageAgain("icon");

        if (dImg != app_name.size()) {
            return;
        }

        try {
            // shuffling of moreapps array values.
            Collections.shuffle(moreapps); //To shuffle the arraylist data so it each time the different data will get displayed.
        } catch (Exception e) {
            e.printStackTrace(); //Just avoid crashing the application.
        }

        img_view.clear();
        txt_view.clear();
        moreapps_link.clear();

        // Always takes the first six entries of the shuffled index list. With fewer than six apps,
        // moreapps.get(j) throws and the method returns before any adapter is set.
        for (int j = 0; j < 6; j++) {

            try {
                File f = new File(getApplicationContext().getFilesDir().getAbsolutePath(), icon_name.
                        get(moreapps.get(j)));
                try (FileInputStream in = new FileInputStream(f)) {
                    Bitmap img = BitmapFactory.decodeStream(in);
                    img_view.add(img);
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
                return;
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }

            txt_view.add(app_name.get(moreapps.get(j)));
            // The referrer value is percent-encoded so its inner pairs stay inside one referrer
            // parameter. With campaign C, this appends
            // "&referrer=utm_source%3DYesOrNo_Tarot%26utm_medium%3DMoreapps_AppIcons%26utm_content%3DC_Icon%26utm_campaign%3DC_Icon".
            moreapps_link.add(app_link.get(moreapps.get(j)) + "&referrer=utm_source%3D" + source + "%26utm_medium%3D" + mediumicon + "%26utm_content%3D" + campaign_name.get(moreapps.get(j)) + "_Icon%26utm_campaign%3D" + campaign_name.get(moreapps.get(j)) + "_Icon");
        }

        // The icons are read from local files, but the section stays hidden offline because the
        // links lead to the store.
        if (!isNetworkAvailable()) {
            moreappstext.setVisibility(View.INVISIBLE);
            moreappsLayout.setVisibility(View.INVISIBLE);
            line.setVisibility(View.INVISIBLE);
            more.setVisibility(View.INVISIBLE);
        } else {
            moreappstext.setVisibility(View.VISIBLE);
            moreappsLayout.setVisibility(View.VISIBLE);
            line.setVisibility(View.VISIBLE);
            more.setVisibility(View.VISIBLE);

            MoreRecAdapter adapter;
            adapter = new MoreRecAdapter(getApplicationContext(), moreapps_link, img_view, txt_view, typeface);
            RecyclerView list = findViewById(R.id.moreappsview);
            // Two rows laid out horizontally, so six icons show as three columns of two.
            list.setLayoutManager(new GridLayoutManager(getApplicationContext(),2,RecyclerView.HORIZONTAL,false));
            list.setAdapter(adapter);
        }
    }

    /**
     * this method is called to stop the thread
     */
    private void stopRunnable() {
        if (startbool) {
            // Removing the pending callback is what actually ends the polling. Clearing startbool
            // alone would leave the next posted check in the queue.
            handler.removeCallbacks(changeAdBool);
            startbool = false;
        }
    }

    /**
     * this method is called to start the thread and to check validation of the moreapps data.
     */
    private void startRunnable() {
        // The startbool guard keeps repeated onResume calls from creating a second parser and a
        // second polling chain while one is already pending.
        if (!startbool) {
            // Lifts every StrictMode thread rule for the main thread before the parser is created,
            // so blocking disk or network calls made on this thread are not flagged.
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
            startbool = true;
            parser = new MoreappsData(getApplicationContext()); //To pass the MoreApps datas from the controll file of our server.
            parser.getXMLString(getApplicationContext(), "https://moreapps.example/android/icon_xml/yesornotarot.xml", "icon", 1, 0, 0, 0); //Don't change anything.

            changeAdBool.run();

        }
    }

    /**
     * this thread will get called and check for the value from the moreapp data group.
     */
    private Runnable changeAdBool = new Runnable() {
        @Override
        public void run() {

            // Polls every 200 ms until the parser reports valid data. The first check runs
            // synchronously from startRunnable, and later checks run from the handler. The parser
            // must already be assigned before this runs, which startRunnable guarantees.
            if (!parser.getVAlBool()) { //getVALBool is from the MoreAppsData which is a method check for validation of moreapps data value. It will retrun true if moreapps data is ok.
                handler.postDelayed(changeAdBool, 200); //not valid yet, check again after 200 ms.
                showAds = false;
            } else {
                stopRunnable();   // to stop the thread after moreapps data is valid.
                MoreAppsMethod(); //After validation of moreapps data, we will call MoreAppsMethod() to show the other applications on our app.
                showAds = true; // boolean for show ads is true and it will display the more application on our app.
            }

        }
    };

    @Override
    protected void onResume() {
        super.onResume();

        /**
         * Initialising interstitial ads on Resume of application
         */
        Ads_Interstitial.INSTANCE.adsOnResume(this);

        // exitbool is set elsewhere to request the exit panel on return. It is cleared here so the
        // panel and exit interstitial appear only once per request.
        if (SelectCardActivity.exitbool) {
            exitlayout.setVisibility(View.VISIBLE);
            startbtn.setVisibility(View.INVISIBLE);
            titletxt.setVisibility(View.INVISIBLE);

            /**
             *  Interstitial Exit call
             *  Load Exit Interstitial Ad on Background
             */
            Ads_Interstitial.INSTANCE.loadExitInterstitialAds(this);
            Ads_Interstitial.INSTANCE.displayExitInterstitial(this);

            SelectCardActivity.exitbool = false;
        }

        // After data is valid, each resume reshuffles and redraws the six icons. Polling is
        // started only while no links have been read yet, which is the case on the first resume.
        if (showAds && moreapps.size() > 0) {  // To show the other application on our app.
            MoreAppsDisplayMethod(); //Here we display the other applications using our server image.
        } else if (app_link.size() <= 0) {
            startRunnable(); // To Start the runnable once
        }
        IronSource.onResume(this);
    }

    /**
     * This method is called on pause on application.
     */
    @Override
    protected void onPause() {
        Ads_Interstitial.INSTANCE.adsOnPause(this);
        IronSource.onPause(this);
        super.onPause();
    }

    /**
     * When we press back button of Phone, This method is called.
     */
    @Override
    public void onBackPressed() {
        // Does not call super, so Back never finishes the activity. It only shows the exit panel,
        // and the Yes button is the only path that calls finish.
        exitlayout.setVisibility(View.VISIBLE);
        startbtn.setVisibility(View.INVISIBLE);
        titletxt.setVisibility(View.INVISIBLE);

    }

    @Override
    protected void onStart() {
        super.onStart();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Glide requires clearDiskCache to run off the main thread, hence the separate
                // thread. The cache is cleared both when the screen starts and when it is
                // destroyed.
                Glide.get(NewSplashActivity.this).clearDiskCache();
            }
        }).start();
    }

    @Override
    protected void onDestroy() {
        stopRunnable();
        // Clearing glide disk cache
        new Thread(new Runnable() {
            @Override
            public void run() {
                Glide.get(NewSplashActivity.this).clearDiskCache();
            }
        }).start();
        super.onDestroy();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /*------------------------------------consent popup------------------------------------------------------------------*/

    // Shows the consent dialog, sized for the screen
    public void EUCONSENT_DEMO() {

        //condition if dialog already shown then it won't show again
        if (dialogD != null) {
            if (dialogD.isShowing()) {
                return;
            }
        }

        View consentView = View.inflate(ctx, R.layout.consent_iagree, null);
        dialogD = new Dialog(this);
        dialogD.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogD.setContentView(consentView);
        // Not cancelable, so Back and outside taps cannot dismiss it. Only the agree button closes
        // it.
        dialogD.setCancelable(false);
        TextView displayads_text = dialogD.findViewById(R.id.displayads_text);
        displayads_text.setTextColor(Color.BLACK);
        displayads_text.setText(R.string.consent_msg_new);
        TextView displayads_text1 = dialogD.findViewById(R.id.displayads_text1);
        displayads_text1.setTextColor(Color.BLACK);
        displayads_text1.setText(R.string.consent_msg_new1);
        displayads_text1.setMovementMethod(LinkMovementMethod.getInstance());
        Button btn_agree = dialogD.findViewById(R.id.btn_agree);
        btn_agree.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Each flag is committed separately. All four are true once the agree click
                // completes.
                editor.putBoolean("has_user_consent", true);
                editor.commit();
                editor.putBoolean("agreed", true);
                editor.commit();

                editor.putBoolean("googleads_consent", true);
                editor.commit();

                editor.putBoolean("googleads_consent_np", true);
                editor.commit();

                dialogD.cancel();

            }
        });

        TextView displayads_text2 = dialogD.findViewById(R.id.displayads_text2);
        displayads_text2.setTextColor(Color.BLACK);

        // Text sizes and the agree button height scale with screen size class. The height is a
        // fraction of the screen width, for example 1080 px × 0.15 = 162 px on a normal phone and
        // 1600 px × 0.11 = 176 px on an xlarge tablet.
        if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE) {
            displayads_text.setTypeface(typeface);
            displayads_text.setTextSize(32);
            displayads_text2.setTypeface(typeface);
            displayads_text2.setTextSize(28);
            displayads_text1.setTypeface(typeface);
            displayads_text1.setTextSize(28);
            btn_agree.setTypeface(typeface);
            btn_agree.setTextSize(36);
            // The returned params object is changed in place, and the new height takes effect when
            // the dialog is laid out.
            ViewGroup.LayoutParams params = btn_agree.getLayoutParams();
            params.height = (int) (sw * 0.11);
        } else if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE) {
            displayads_text.setTypeface(typeface);
            displayads_text.setTextSize(28);
            displayads_text2.setTypeface(typeface);
            displayads_text2.setTextSize(24);
            displayads_text1.setTypeface(typeface);
            displayads_text1.setTextSize(24);
            btn_agree.setTypeface(typeface);
            btn_agree.setTextSize(30);
            ViewGroup.LayoutParams params = btn_agree.getLayoutParams();
            params.height = (int) (sw * 0.13);
        } else {
            displayads_text.setTypeface(typeface);
            displayads_text.setTextSize(18);
            displayads_text2.setTypeface(typeface);
            displayads_text2.setTextSize(16);
            displayads_text1.setTypeface(typeface);
            displayads_text1.setTextSize(16);
            btn_agree.setTypeface(typeface);
            btn_agree.setTextSize(22);
            ViewGroup.LayoutParams params = btn_agree.getLayoutParams();
            params.height = (int) (sw * 0.15);
        }

        // Showing a dialog from a finishing activity would fail because its window is going away,
        // so the dialog is skipped then.
        if (!this.isFinishing()) {
            dialogD.show();
        }
    }

    @Override
    public void onClick(View view) {
        Log.e("onClick", "SplashActivity onClick");

        // Closes the parser and stops polling before opening settings, the same as the start
        // button does.
        if (view.getId() == R.id.settingsbtn) {
            if (parser != null) {
                parser.CloseParserMA();
            }
            stopRunnable();
            Intent s = new Intent(NewSplashActivity.this, SettingsActivity.class);
            startActivity(s);
        }
    }


    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
        Log.e("onPointerCaptureChanged", "SplasActivity onPointerCaptureChanged");
    }

}
