/*
 * Shows the result for one chosen card: it draws the card image, looks up the card's text in a
 * bundled XML asset, and offers sharing from the menu. Three counters in the static preferences
 * decide what leaving the screen does: show a prepared in-app review, show a custom rate dialog,
 * or go back normally with an interstitial. In the background, onResume creates a MoreappsData
 * parser that is polled every 200 ms on the main handler. Once it has loaded, its parallel lists
 * supply a random app name for the banner and the link opened when the banner is tapped. Ad,
 * analytics and polling work start and stop in step with the activity lifecycle.
 */
package com.evmerio.yesornotarot;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.flurry.android.FlurryAgent;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.ironsource.mediationsdk.IronSource;
import com.moreappslibrary.MoreappsData;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Random;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class ResultActivity extends AppCompatActivity {

    Bundle extras;
    ImageView card1;
    Boolean shareclickResume = false;
    /**
     * thead and cardname1 are found by the same id, so both name one view.
     */
    TextView cardname1, trestext, thead;
    String cardname, cardname2;
    /**
     * Receives the texts copied by resultString; only index 0 is shown and shared.
     */
    String[] results = new String[5];
    /**
     * Only index 0 is used: the drawable id for the card image, which is 0 if no drawable matches
     * the derived name.
     */
    int[] resids = new int[5];
    private Ads_BannerAndNativeBanner ads_bannerAndNativeBanner;

    Context context = this;
    final String PREF = "prefs";
    /**
     * Static, so every instance shares one preferences file and editor; they hold the counters
     * inappreview, sharecount and applaunched that decide what back navigation does.
     */
    public static SharedPreferences.Editor editor;
    public Activity activity;
    public static SharedPreferences sharedPreferences;
    public static boolean backpress;
    public static AdView adView;
    ReviewInfo reviewInfo;
    ReviewManager manager;
    Dialog dialogR;

    /**
     * Created with the looper of the thread that constructs the activity, so each poll of the
     * more-apps parser runs on the main thread.
     */
    private Handler mHandlerMoreapps = new Handler();
    RelativeLayout moreapps;
    RelativeLayout parentcontainer;
    TextView moreappstxt;
    /**
     * True while a parser exists and a poll may be pending; it guards both start and stop so that
     * neither runs twice.
     */
    private boolean startboolMoreapps = false;
    /**
     * These lists are parallel: the same index gives one app's name, link, campaign and colours,
     * which is why appnamenum is reused across them.
     */
    private ArrayList<String> ldesc_2 = new ArrayList<>();
    private ArrayList<String> app_name_2 = new ArrayList<>();
    private ArrayList<String> btn_text_2 = new ArrayList<>();
    private ArrayList<String> bigbanner1_name_2 = new ArrayList<>();
    private ArrayList<String> app_link_2 = new ArrayList<>();
    private ArrayList<String> campaign_name_2 = new ArrayList<>();
    private ArrayList<String> install_btncolor_2 = new ArrayList<>();
    private ArrayList<String> install_textcolor_2 = new ArrayList<>();
    String category;
    static AdLoader adLoader;
    private MoreappsData parser1;
    private String source = "YesOrNo_Tarot";
    private String mediumpopupbanner = "Moreapps_Text";
    /**
     * Index that MoreAppsText picks into the parallel lists; onclick reads the same entry.
     */
    int appnamenum;
    /**
     * Static and reset in onCreate; it becomes true only after polling has copied the loaded
     * lists, which lets onResume pick a new name without reloading.
     */
    private static boolean showPopupAds;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);
        MobileAds.initialize(this);
        sharedPreferences = getSharedPreferences("MYPREFERENCE", Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();

        showPopupAds = false;

        SelectCardActivity.trans = Locale.getDefault().getLanguage();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("");

        LayoutInflater mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View mCustomView = mInflater.inflate(R.layout.actionbar_layout, null);
        getSupportActionBar().setCustomView(mCustomView);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);

        TextView mTitleTextView = mCustomView.findViewById(R.id.action_bar_title);
        mTitleTextView.setText(getResources().getString(R.string.action_title));

        cardname1 = findViewById(R.id.cardname1);
        mTitleTextView.setTypeface(SelectCardActivity.typeface);

        activity = this;

        Ads_Interstitial.INSTANCE.displayInterstitial(activity);

        // Trace: the first visit stores 1, later visits store 2 to 7, the seventh passes 6, and
        // the reset in RateAndReview brings the next visit back to 2.
        int inappreview = sharedPreferences.getInt("inappreview", 0);
        inappreview = inappreview + 1;
        editor.putInt("inappreview", inappreview).apply();

        // Prepare the in-app review on the first visit and after every sixth one
        if (sharedPreferences.getInt("inappreview", 0) > 6 || sharedPreferences.getInt("inappreview", 0) == 1) {
            RateAndReview1(getApplicationContext());
        }

        // The extras must carry cardname and cardname2; a missing cardname throws at the lowercase
        // call below.
        extras = getIntent().getExtras();
        cardname = extras.getString("cardname");
        cardname2 = extras.getString("cardname2");

        // Derives the drawable name by lowercasing and dropping spaces and hyphens, so "The Sun"
        // becomes "thesun"; getIdentifier yields 0 when no such drawable exists.
        resids[0] = getResources().getIdentifier(cardname.toLowerCase().replaceAll(" ", "").replaceAll("-", ""), "drawable", getPackageName());
        Log.e("*****", "" + cardname.toLowerCase().replaceAll(" ", "").replaceAll("-", ""));

        trestext = findViewById(R.id.restext);
        thead = findViewById(R.id.cardname1);
        thead.setTypeface(SelectCardActivity.typeface);
        trestext.setTypeface(SelectCardActivity.typeface);
        card1 = findViewById(R.id.card1);

        card1.setImageResource(resids[0]);

        parentcontainer = findViewById(R.id.parent);

        moreappstxt = findViewById(R.id.moreappstxt);
        moreapps = findViewById(R.id.moreapps);
        moreappstxt.setTypeface(SelectCardActivity.typeface);
        moreapps.setVisibility(View.INVISIBLE);

        moreapps.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onclick();
            }
        });

        // Only normal-size screens are resized: below 520 the card takes 25% of
        // SelectCardActivity.height (480 gives 120) and the title text shrinks, otherwise it takes
        // 30% (800 gives 240).
        if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_NORMAL) {
            if (SelectCardActivity.height < 520) {
                card1.getLayoutParams().height = (int) (SelectCardActivity.height * 0.25);
                cardname1.setTextSize(20);
            } else {
                card1.getLayoutParams().height = (int) (SelectCardActivity.height * 0.3);
            }
        }
        category = "Money";
        Log.e("aa", " aa   " + category + "/" + category.replace(" ", "") + ".xml");
        // The path is the fetchingfile string plus "Money/Money.xml"; the replace drops spaces
        // only from the file-name part.
        boolean readfiles = resultString(getResources().getString(R.string.fetchingfile) + category + "/" + category.replace(" ", "") + ".xml", new String[]{cardname});
        if (readfiles == true) {
            thead.setText(cardname2);
            trestext.setText(results[0]);
            SpannableStringBuilder str = new SpannableStringBuilder(trestext.getText().toString());
            // Bolds the first three characters; setSpan throws if the text is shorter, so the
            // matched XML text must be at least three characters long.
            str.setSpan(new StyleSpan(Typeface.BOLD), 0, 3, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            trestext.setText(str);
            Log.e("***", cardname2 + "\n" + results[0]);
            Log.e("XML", "boolean true");
        } else {
            Log.e("XML", "boolean false");
        }

        FrameLayout adContainer = findViewById(R.id.adslayout);
        FrameLayout adPlaceholder = findViewById(R.id.fl_adplaceholder);
        ads_bannerAndNativeBanner = new Ads_BannerAndNativeBanner();
        // The ad helper's resume, pause and destroy calls below depend on it being created here
        // first.
        ads_bannerAndNativeBanner.LoadNativeANDBannerAds(this, adContainer, adPlaceholder);

        new AdLoader.Builder(this, MyApplication.AD_UNIT_ID_NATIVEBANNER);

    }


    //InApp Review Request
    void RateAndReview1(Context context) {
        // Requests review info asynchronously; reviewInfo stays null until the listener runs, and
        // also on failure, which makes RateAndReview fall back to the custom dialog.
        manager = ReviewManagerFactory.create(context);
        Task<ReviewInfo> request = manager.requestReviewFlow();
        request.addOnCompleteListener(new OnCompleteListener<ReviewInfo>() {
            @Override
            public void onComplete(Task<ReviewInfo> task) {
                if (task.isSuccessful()) {
                    reviewInfo = task.getResult();
                    Log.e("inapp reivew", "In-app REVIEW SUCCESSFUL");
                } else {
                    Log.e("inapp reivew", "In-app REVIEW ERROR or FAILED or LIMIT COMPLETED");
                }
            }
        });
    }

    public void RateAndReview() {

        // Resets the visit counter to 1 once it passes 6, so the next visit stores 2 and the
        // prompt waits another cycle.
        if (sharedPreferences.getInt("inappreview", 0) > 6) {
            editor.putInt("inappreview", 1).apply();
        }

        try {
            // Both are set only if RateAndReview1 ran on this visit and its request succeeded
            // before back was pressed.
            if ((manager != null) && (reviewInfo != null)) {
                Log.d("rate_dialog", "ratenadreview Else block...will display dialog");
                Task<Void> flow = manager.launchReviewFlow(activity, reviewInfo);
                flow.addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(Task<Void> task) {

                        Log.e("inapp reivew", "In-app REVIEW SUCCESSFUL");
                        // The activity closes when the flow completes whatever the outcome, since
                        // the listener does not check success.
                        finish();
                    }
                });
            } else {
                RATE_DIALOG();
                Log.e("inapp reivew", "In-app REVIEW SUCCESSFUL NULL");
            }

        } catch (Exception e) {
            Log.e("inapp reivew", "In-app REVIEW SUCCESSFUL ERROR");
            // Any exception from launching the flow also falls back to the custom rate dialog.
            RATE_DIALOG();
        }
    }

    public void AddRateClicks() {
        // Counts share taps up to a cap of 13: at 12 it becomes 13 and then stops; onBackPressed
        // treats a value above 12 as its trigger and resets it to 0.
        if (sharedPreferences.getInt("sharecount", 0) < 13) {
            int count = sharedPreferences.getInt("sharecount", 0);
            count = count + 1;
            editor.putInt("sharecount", count);
            editor.commit();
            Log.e("clicks ", count + "");
        }
    }

    private void RATE_DIALOG() {

        // Moves applaunched from 0 to 1 once, so the first-run condition in onBackPressed holds
        // only until this dialog has been built one time.
        if (sharedPreferences.getInt("applaunched", 0) == 0) {
            int appLaunched = sharedPreferences.getInt("applaunched", 0);
            editor.putInt("applaunched", appLaunched + 1);
            editor.commit();

        }

        View rateDialog = View.inflate(this, R.layout.rateus_dialog, null);
        dialogR = new Dialog(this);
        dialogR.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogR.setContentView(rateDialog);
        // Not cancelable, so the dialog is left only through its two buttons, and both of them
        // finish the activity.
        dialogR.setCancelable(false);
        TextView rateus_dailog_textView = dialogR.findViewById(R.id.ratedailog_text);
        rateus_dailog_textView.setTextColor(Color.BLACK);
        rateus_dailog_textView.setText(getResources().getString(R.string.rate_us));
        rateus_dailog_textView.setTypeface(SelectCardActivity.typeface);
        Button btn_yes = dialogR.findViewById(R.id.btn_yes);
        Button btn_later = dialogR.findViewById(R.id.btn_later);

        btn_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyApplication.eventAnalytics.trackEvent("Rate", "rate", "Yes_I_Will", false, true);

                // Closing the parser and stopping the poll before finish keeps pending polls from
                // running after the screen closes.
                if (parser1 != null)
                    parser1.CloseParserMA();
                stopRunnableMoreapps();
                final Uri rateUri = Uri.parse("https://play.google.com/store/apps/details?id=com.evmerio.yesornotarot");
                final Intent rateAppIntent = new Intent(Intent.ACTION_VIEW, rateUri);
                startActivity(rateAppIntent);
                finish();
                dialogR.cancel();
            }
        });

        btn_later.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyApplication.eventAnalytics.trackEvent("Rate", "rate", "Rate_Later", false, true);

                if (parser1 != null)
                    parser1.CloseParserMA();
                stopRunnableMoreapps();
                finish();
                dialogR.cancel();
            }
        });

        rateus_dailog_textView.setTypeface(SelectCardActivity.typeface);
        btn_yes.setTypeface(SelectCardActivity.typeface);
        btn_later.setTypeface(SelectCardActivity.typeface);

        // Text sizes follow the screen size class: 30 for xlarge, 26 for large, 18 for all others.
        if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE) {
            rateus_dailog_textView.setTextSize(30);
            btn_yes.setTextSize(30);
            btn_later.setTextSize(30);
        } else if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE) {
            rateus_dailog_textView.setTextSize(26);
            btn_yes.setTextSize(26);
            btn_later.setTextSize(26);
        } else {
            rateus_dailog_textView.setTextSize(18);
            btn_yes.setTextSize(18);
            btn_later.setTextSize(18);
        }

        // Skips showing when the activity is already finishing, since a dialog cannot be attached
        // to a window that is going away.
        if (!isFinishing()) {
            Log.d("rate_dialog", "Showing Rate Dialog");
            dialogR.show();
        }

    }

    /**
     * Looks up the text for cardname[0] in the given asset file and copies it into results.
     * Returns true only when an end tag containing ROOT is reached, and false if the file cannot
     * be opened or parsed.
     */
    public boolean resultString(String filename, String[] cardname) {
        boolean cBoolean = false;
        String result[] = new String[5];
        String[] cardtags = new String[5];
        String[] tagnames = {"-ONE"};

        Log.e("filename", "............." + filename);

        for (int i = 0; i < cardname.length; i++) {
            // Tags are matched in upper case with hyphens for spaces, so "The Sun" becomes
            // "THE-SUN".
            cardtags[i] = cardname[i].toUpperCase().replace(" ", "-");
            Log.e("XML 123", "cname = " + cardtags[i]);
        }

        // try-with-resources closes the asset stream on every exit, including parse errors.
        try (InputStream assetFile = getApplicationContext().getAssets().open(filename)) {

            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            XmlPullParser xpp = factory.newPullParser();

            xpp.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
            xpp.setInput(assetFile, null);


            for (int j = 0; j < 5; j++) {

                for (int event = xpp.getEventType(); event != XmlPullParser.END_DOCUMENT; event = xpp.next()) {

                    switch (event) {
                        case XmlPullParser.START_DOCUMENT:
                            Log.e("", "************** " + xpp.getName());
                            break;

                        case XmlPullParser.START_TAG:
                            String tagname = xpp.getName();
                            Log.e("", "tag name " + tagname);
                            // A tag matches when its name contains the card tag plus "-ONE", as in
                            // "THE-SUN-ONE", so longer names holding that text match too; a later
                            // match overwrites an earlier one.
                            if (tagname.contains(cardtags[0] + tagnames[0])) {
                                result[0] = xpp.nextText();
                            }
                            break;

                        case XmlPullParser.END_TAG:
                            // Copies all five slots on ROOT's end tag; only slot 0 is filled
                            // above, so slots 1 to 4 receive null.
                            if (xpp.getName().contains("ROOT")) {
                                for (int k = 0; k < 5; k++) {
                                    cBoolean = true;
                                    results[k] = result[k];
                                }
                                cBoolean = true;
                            }
                            break;
                    }
                }

            }

        } catch (XmlPullParserException e) {
            e.printStackTrace();
            Log.e("", "tag error");

        } catch (IOException e) {
            e.printStackTrace();
            Log.e("", "tag error");
        }
        return cBoolean;

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater mi = this.getMenuInflater();
        mi.inflate(R.menu.commommenus, menu);
        return super.onCreateOptionsMenu(menu);

    }

    public void share() {
        String str;
        // A throwaway TextView renders the HTML, so the <br> breaks become line breaks in the
        // plain text that is shared.
        TextView tv = new TextView(getApplicationContext());

        // Newlines in the result are turned into <br> first, because HTML rendering would
        // otherwise collapse them; cardname2 and results[0] must be non-null here.
        str = getResources().getString(R.string.shareprefix) + " <br><br>" + cardname2.toUpperCase() + "<br>"
                + results[0].replaceAll("\n", "<br>") + "<br><br>" + getResources().getString(R.string.sharelinkprefix) + "<br>https://play.google.com/store/apps/details?id=com.evmerio.yesornotarot";
        tv.setText(Html.fromHtml(str));

        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_TEXT, tv.getText().toString().replaceAll("<br>", "\n"));
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));


        if (parser1 != null)
            parser1.CloseParserMA();
        startActivity(Intent.createChooser(shareIntent, getResources().getString(R.string.shareVia)));
        Log.e("Card selected", cardname2);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {

            case R.id.mnshare:

                // The share is counted before the chooser opens, which feeds the sharecount
                // trigger in onBackPressed.
                AddRateClicks();

                Log.e("AAAA ", "count  " + sharedPreferences.getInt("rateagain", 7));
                MyApplication.eventAnalytics.trackEvent("Share", "languagecode", "" + SelectCardActivity.trans, false, false);

                share();
                break;

            case android.R.id.home:
                Log.e("back btn clicked", "<<<");
                // The toolbar up arrow takes the same route as the back key, so the rating logic
                // runs here too.
                backpress = true;
                onBackPressed();
                break;

        }

        // Returns the superclass result even for items handled above.
        return super.onOptionsItemSelected(item);

    }

    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // True only when an active network exists and reports itself connected.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    @Override
    public void onBackPressed() {
        backpress = true;

        // The review branch comes first: on the first visit or once the visit counter passes 6.
        // Otherwise the custom dialog shows after 13 counted shares or while applaunched is still
        // 0. Only the last branch actually leaves the screen.
        if (sharedPreferences.getInt("inappreview", 0) > 6 || sharedPreferences.getInt("inappreview", 0) == 1) {
            RateAndReview();
        } else {
            if (sharedPreferences.getInt("sharecount", 0) > 12 || sharedPreferences.getInt("applaunched", 0) == 0) {

                // Resetting sharecount before showing the dialog restarts the count toward the
                // next prompt.
                editor.putInt("sharecount", 0);
                editor.commit();

                RATE_DIALOG();
            } else {
                if (parser1 != null)
                    parser1.CloseParserMA();
                stopRunnableMoreapps();
                // The interstitial is requested before the superclass finishes the activity.
                Ads_Interstitial.INSTANCE.displayInterstitial(activity);
                super.onBackPressed();
            }
        }

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Flurry is built on every start and its session is paired with onStop, so a session spans
        // the time the screen is visible.
        new FlurryAgent.Builder().build(getApplicationContext(), MyApplication.Flurry_APIKEY);
        FlurryAgent.onStartSession(getApplicationContext());
    }

    @Override
    protected void onStop() {
        super.onStop();
        FlurryAgent.onEndSession(getApplicationContext());
    }

    private void MoreAppsMethod() {
        // Replaces the lists with the parser's loaded data, then shows one entry.
        ldesc_2 = parser1.getLongDescription();
        app_name_2 = parser1.getAppName();
        btn_text_2 = parser1.getButtonText();
        bigbanner1_name_2 = parser1.getBigBanner1();
        app_link_2 = parser1.getAppLink();
        campaign_name_2 = parser1.getCampaignName();
        install_btncolor_2 = parser1.getInstallButtonColor();
        install_textcolor_2 = parser1.getInstallTextColor();
        Log.e("AAAAAA","2222222222  "+ bigbanner1_name_2  +"\n" +  campaign_name_2);

        Log.e("appname####", "----" + app_name_2);

        MoreAppsText();
    }

    private void MoreAppsText() {
        // Picks a random index below the list size; an empty name list makes nextInt throw, so
        // this must run only after the data has loaded.
        appnamenum = new Random().nextInt(app_name_2.size());
        moreappstxt.setText(app_name_2.get(appnamenum));
        Log.e("appname####setetxt", "----" + app_name_2.get(appnamenum));
        moreapps.setVisibility(View.VISIBLE);
    }

    private Runnable changeAdBoolMoreapps = new Runnable() {
        public void run() {
            // poll until the more-apps data has been loaded
            if (!parser1.getVAlBool()) {
                // Reposts itself every 200 ms on the main handler; stopRunnableMoreapps removes
                // any pending post.
                mHandlerMoreapps.postDelayed(changeAdBoolMoreapps,
                        200);
                showPopupAds = false;

            } else {
                // Stops first so the flag resets, then copies the data and marks it ready for
                // onResume.
                stopRunnableMoreapps();
                MoreAppsMethod();
                showPopupAds = true;

            }
        }
    };

    private void stopRunnableMoreapps() {
        // removeCallbacks runs only when polling was started; clearing the flag lets a later start
        // create a fresh parser.
        if (startboolMoreapps == true) {
            Log.e("AAAAA", "Moreapps getData  stoprunnable");
            mHandlerMoreapps.removeCallbacks(changeAdBoolMoreapps);
            startboolMoreapps = false;
        }

    }

    private void startRunnableMoreapps() {

        if (startboolMoreapps == false) {
            // Lifts every StrictMode restriction on this thread before the fetch begins.
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);

            startboolMoreapps = true;
            parser1 = new MoreappsData(this.getApplicationContext());
            parser1.getXMLString(this.getApplicationContext(), "https://apps-catalog.example/android/popupbanner_xml/yesornotarot.xml", "popupbanner", 0, 0, 1, 0);
            // The first poll runs at once on this thread; later polls are posted.
            changeAdBoolMoreapps.run();

            Log.e("AAAAA", "Moreapps getData startrunnable");

        }
    }

    /**
     * Opens the link of the app shown in the banner after rewriting its stored link in place. For
     * example, campaign name Alpha sets both utm_content and utm_campaign to Alpha_PopupBanner,
     * with source YesOrNo_Tarot and medium Moreapps_Text.
     */
    public void onclick() {
        // The referrer values are percent-encoded (%3D for '=', %26 for '&') so that they stay
        // inside the single referrer parameter, which replaces the one an earlier tap added.
        app_link_2.set(appnamenum, app_link_2.get(appnamenum).split("&referrer=")[0]
                + "&referrer=utm_source%3D" + source + "%26utm_medium%3D"
                + mediumpopupbanner + "%26utm_content%3D"
                + campaign_name_2.get(appnamenum)
                + "_PopupBanner%26utm_campaign%3D"
                + campaign_name_2.get(appnamenum) + "_PopupBanner");
        Uri uri = Uri.parse(app_link_2.get(appnamenum));
        Intent launchBrowser = new Intent(Intent.ACTION_VIEW, uri);
        // The parser is closed before the link opens, but showPopupAds stays true, so onResume
        // shows a fresh random name from the kept lists.
        if (parser1 != null)
            parser1.CloseParserMA();
        startActivity(launchBrowser);
        MyApplication.eventAnalytics.trackEvent("MoreApps", "textstyle", "" + app_name_2.get(appnamenum), false, true);
        Log.e("aa", "tracker -  launched");
    }

    @Override
    protected void onResume() {
        super.onResume();

        ads_bannerAndNativeBanner.adsOnResume();
        IronSource.onResume(this);

        Ads_Interstitial.INSTANCE.adsOnResume(this);

        // With data loaded, each resume shows a new random name. Otherwise polling starts only
        // while no links are stored, and the start flag prevents a second parser if one is already
        // pending.
        if (showPopupAds == true) {
            MoreAppsText();

        } else {
            if (app_link_2.size() <= 0)
                startRunnableMoreapps();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ads_bannerAndNativeBanner.adsOnDestroy();
        // Removing the pending poll keeps it from running against a destroyed activity, and
        // dismissing dialogR avoids a leaked window.
        stopRunnableMoreapps();

        if (dialogR != null) {
            dialogR.dismiss();
            dialogR = null;
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Mirrors onResume, so both ad helpers and IronSource see every pause.
        ads_bannerAndNativeBanner.adsOnPause();
        IronSource.onPause(this);
        Ads_Interstitial.INSTANCE.adsOnPause(this);
    }

}
