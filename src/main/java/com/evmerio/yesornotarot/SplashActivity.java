/*
 * Launch screen that counts app launches, runs ad-consent gathering, and offers a start button
 * only once the consent status settles. It also fills six promotion slots with other apps read
 * from a MoreappsData parser. On resume, changeAdBool polls the parser every 200 ms until it is
 * ready. MoreAppsMethod then copies the parser's lists and builds an index list, and
 * MoreAppsDisplayMethod checks the icon files, shuffles the list and binds the first six. Back
 * presses and SelectCardActivity.exitbool show an exit panel; confirming it resets
 * SelectCardActivity's static state and finishes. startbool keeps polling to one schedule, and the
 * static showIconAds lets later resumes redraw loaded data instead of fetching again.
 */
package com.evmerio.yesornotarot;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;

import com.flurry.android.FlurryAgent;
import com.google.android.ump.ConsentInformation;
import com.ironsource.mediationsdk.IronSource;
import com.moreappslibrary.MoreappsData;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class SplashActivity extends AppCompatActivity implements OnClickListener
{
	public static Boolean Value;
	/**
	 * Paired by index with img and text: slot i is imageView[i] and textView[i], looked up from
	 * img[i] and text[i] in onCreate.
	 */
	ImageView[] imageView = new ImageView[6];
	TextView[] textView = new TextView[6];
	int[] img = { R.id.img1, R.id.img2, R.id.img3, R.id.img4,
			R.id.img5, R.id.img6 };
	int[] text = { R.id.text1, R.id.text2, R.id.text3, R.id.text4,
			R.id.text5, R.id.text6 };
	Button startbtn, yesbtn, nobtn, rateusbtn;
	TextView titletxt, exittext,moreappstxt;
	Typeface type,typeiron;
	ProgressBar loadgif;
	SharedPreferences sharedPreferences;
	Editor editor;
	/**
	 * Static, so it stays true for the life of the process; the launch counter rises once per
	 * process, not each time this activity is recreated.
	 */
	public static Boolean applaunched = false;
	ImageButton settingsbtn;

	/**
	 * Screen size in pixels; sw sets the consent button's height in EUCONSENT_DEMO.
	 */
	int sw, sh;
	LinearLayout exitlayout, moreappsLayout;
	/**
	 * Created on the main thread with the activity, so polling posts run on the main thread.
	 */
	private Handler mHandler = new Handler();
	/**
	 * True while a parser poll is scheduled; startRunnable and stopRunnable test it so polling is
	 * never started twice or removed when idle.
	 */
	private boolean startbool = false;

	String[] publisherIds;
	/**
	 * Static; set true only when the parser reports its data ready, and reset to false in onCreate
	 * and on exit.
	 */
	private static boolean showIconAds = false;

	private MoreappsData parser;
	private GoogleMobileAdsConsentManager googleMobileAdsConsentManager;

	/**
	 * These four lists are parallel by app index and are replaced with the parser's lists in
	 * MoreAppsMethod.
	 */
	private ArrayList<String> app_name = new ArrayList<>();
	private ArrayList<String> icon_name = new ArrayList<>();
	private ArrayList<String> app_link = new ArrayList<>();
	private ArrayList<String> campaign_name = new ArrayList<>();
	private String source = "YesOrNo_Tarot", mediumicon = "Moreapps_AppIcons";
	/**
	 * App indices 0..n-1, shuffled on each display; slot i shows app moreapps.get(i). It stays
	 * null until MoreAppsMethod runs.
	 */
	ArrayList<Integer> moreapps;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);
		showIconAds = false;

		type = Typeface.createFromAsset(getAssets(), "fonts/Oswald-Regular.ttf");
		typeiron = Typeface.createFromAsset(getAssets(), "fonts/Oswald-Regular.ttf");

		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		sw = dm.widthPixels;
		sh = dm.heightPixels;

		googleMobileAdsConsentManager = GoogleMobileAdsConsentManager.Companion.getInstance(this);
		sharedPreferences = getSharedPreferences("MYPREFERENCE", Activity.MODE_PRIVATE);
		editor = sharedPreferences.edit();

		// Example: a stored count of 4 becomes 5; commit writes synchronously, so the log line
		// reads the new value.
		if (!applaunched) {
			applaunched = true;
			int applaunch = sharedPreferences.getInt("applaunched", 0);
			editor.putInt("applaunched", applaunch + 1);
			editor.commit();
			Log.e("interstitial", " Applaunched value ->" + sharedPreferences.getInt("applaunched", 0));
		}

		UmpUtilKt.gatherConsent(this, googleMobileAdsConsentManager, sharedPreferences);

		settingsbtn = findViewById(R.id.settingsbtn);
		settingsbtn.setOnClickListener(this);

		publisherIds = new String[]{"pub-0000000000000000"};

		for (int i = 0; i < 6; i++) {
			imageView[i] = findViewById(img[i]);
			textView[i] = findViewById(text[i]);
			imageView[i].setTag(i);
			imageView[i].setOnClickListener(this);
		}
		loadgif = findViewById(R.id.load_gif);

		startbtn = findViewById(R.id.startbtn);
		startbtn.setOnClickListener(this);
		startbtn.setTypeface(typeiron);
		titletxt = findViewById(R.id.title);
		titletxt.setTypeface(type);
		exittext = findViewById(R.id.exitmsg);
		exittext.setTypeface(typeiron);
		moreappstxt = findViewById(R.id.moreappstxt);
		moreappstxt.setTypeface(typeiron);
		yesbtn = findViewById(R.id.yesbtn);
		yesbtn.setOnClickListener(this);
		yesbtn.setTypeface(typeiron);
		nobtn = findViewById(R.id.nobtn);
		nobtn.setOnClickListener(this);
		nobtn.setTypeface(typeiron);
		rateusbtn = findViewById(R.id.ratebtn);
		rateusbtn.setOnClickListener(this);
		rateusbtn.setTypeface(typeiron);
		exitlayout = findViewById(R.id.exitlayout);
		exitlayout.setVisibility(View.INVISIBLE);
		moreappsLayout = findViewById(R.id.moreappsview);
		moreappsLayout.setVisibility(View.INVISIBLE);

		// Both observers are bound to this activity's lifecycle, so they stop delivering once it
		// is destroyed.
		googleMobileAdsConsentManager.isPrivacyOptionRequiredLiveData().observe(this, new Observer<Boolean>() {
			@Override
			public void onChanged(Boolean isPrivacyOptionRequired) {
				if (isPrivacyOptionRequired) {
					settingsbtn.setVisibility(View.VISIBLE);
				} else {
					settingsbtn.setVisibility(View.GONE);
				}
			}
		});

		googleMobileAdsConsentManager.getConsentStatus().observe(this, new Observer<Integer>() {
			@Override
			public void onChanged(Integer consentStatus) {
				// NOT_REQUIRED shows the in-app agree dialog as well as the start button. OBTAINED
				// records has_user_consent. Any other unlisted status hides start and keeps the
				// spinner, so the user cannot go on until the status settles.
				if (consentStatus == ConsentInformation.ConsentStatus.NOT_REQUIRED) {
					startbtn.setVisibility(View.VISIBLE);
					loadgif.setVisibility(View.GONE);
					EUCONSENT_DEMO();
				} else if (consentStatus == ConsentInformation.ConsentStatus.OBTAINED) {
					startbtn.setVisibility(View.VISIBLE);
					loadgif.setVisibility(View.GONE);
					editor.putBoolean("has_user_consent", true);
					editor.commit();
				} else if (consentStatus == UmpUtilKt.CONSENT_STATUS_DONE) {
					startbtn.setVisibility(View.VISIBLE);
					loadgif.setVisibility(View.GONE);
				} else {
					startbtn.setVisibility(View.GONE);
					loadgif.setVisibility(View.VISIBLE);
				}
			}
		});
	}

	@Override
	public void onClick(View v) {
		// The six icon cases are the same apart from the slot number. Slot k opens app
		// moreapps.get(k), whose link already carries the referrer that MoreAppsDisplayMethod
		// wrote.
		switch (v.getId()) {
			case R.id.img1:
				FlurryAgent.logEvent("MoreApps Clicked");
				Map<String, String> more_params1 = new HashMap<>();
				more_params1.put("moreapps", app_name.get(moreapps.get(0)));
				FlurryAgent.logEvent("MoreApps Icon Clicked", more_params1);

				Uri uri1 = Uri.parse(app_link.get(moreapps.get(0)));
				Intent like01 = new Intent(Intent.ACTION_VIEW, uri1);
				startActivity(like01);
				break;
			case R.id.img2:
				FlurryAgent.logEvent("MoreApps Clicked");
				Map<String, String> more_params2 = new HashMap<>();
				more_params2.put("moreapps", app_name.get(moreapps.get(1)));
				FlurryAgent.logEvent("MoreApps Icon Clicked", more_params2);

				Uri uri2 = Uri.parse(app_link.get(moreapps.get(1)));
				Intent like02 = new Intent(Intent.ACTION_VIEW, uri2);
				startActivity(like02);
				break;
			case R.id.img3:
				FlurryAgent.logEvent("MoreApps Clicked");
				Map<String, String> more_params3 = new HashMap<>();
				more_params3.put("moreapps", app_name.get(moreapps.get(2)));
				FlurryAgent.logEvent("MoreApps Icon Clicked", more_params3);

				Uri uri3 = Uri.parse(app_link.get(moreapps.get(2)));
				Intent like03 = new Intent(Intent.ACTION_VIEW, uri3);
				startActivity(like03);
				break;
			case R.id.img4:
				FlurryAgent.logEvent("MoreApps Clicked");
				Map<String, String> more_params4 = new HashMap<>();
				more_params4.put("moreapps", app_name.get(moreapps.get(3)));
				FlurryAgent.logEvent("MoreApps Icon Clicked", more_params4);

				Uri uri4 = Uri.parse(app_link.get(moreapps.get(3)));
				Intent like04 = new Intent(Intent.ACTION_VIEW, uri4);
				startActivity(like04);
				break;
			case R.id.img5:
				FlurryAgent.logEvent("MoreApps Clicked");
				Map<String, String> more_params5 = new HashMap<>();
				more_params5.put("moreapps", app_name.get(moreapps.get(4)));
				FlurryAgent.logEvent("MoreApps Icon Clicked", more_params5);

				Uri uri5 = Uri.parse(app_link.get(moreapps.get(4)));
				Intent like05 = new Intent(Intent.ACTION_VIEW, uri5);
				startActivity(like05);
				break;
			case R.id.img6:
				FlurryAgent.logEvent("MoreApps Clicked");
				Map<String, String> more_params6 = new HashMap<>();
				more_params6.put("moreapps", app_name.get(moreapps.get(5)));
				FlurryAgent.logEvent("MoreApps Icon Clicked", more_params6);

				Uri uri6 = Uri.parse(app_link.get(moreapps.get(5)));
				Intent like06 = new Intent(Intent.ACTION_VIEW, uri6);
				startActivity(like06);
				break;
			case R.id.startbtn:
				// The parser is null if polling never started; the activity is not finished here,
				// so it stays under SelectCardActivity.
				if (parser != null) {
					parser.CloseParserMA();
				}
				startActivity(new Intent(SplashActivity.this, SelectCardActivity.class));
				stopRunnable();
				break;
			case R.id.ratebtn:
				FlurryAgent.logEvent("Rate the App Clicked");
				Uri uriRate = Uri.parse("https://play.google.com/store/apps/details?id=com.evmerio.yesornotarot");
				Intent likeRate = new Intent(Intent.ACTION_VIEW, uriRate);
				startActivity(likeRate);
				break;
			case R.id.yesbtn:
				// Resets SelectCardActivity's static flags and counter and stops its runnable
				// before this activity finishes, so a later launch starts from a clean state.
				SelectCardActivity.stopbool = true;
				SelectCardActivity.startbool = false;
				SelectCardActivity.i = 0;
				SelectCardActivity.stopRunnable();
				SelectCardActivity.exitbool = false;
				finish();
				if (parser != null) {
					parser.CloseParserMA();
				}
				stopRunnable();
				showIconAds = false;
				break;
			case R.id.nobtn:
				// Clearing exitbool keeps onResume from reopening the exit panel.
				SelectCardActivity.exitbool = false;
				exitlayout.setVisibility(View.INVISIBLE);
				startbtn.setVisibility(View.VISIBLE);
				titletxt.setVisibility(View.VISIBLE);
				break;
			case R.id.settingsbtn:
				UmpUtilKt.showprivacyform(SplashActivity.this, googleMobileAdsConsentManager);
				break;
		}
	}

	@Override
	public void onBackPressed() {
		// super is not called, so back never closes the activity directly; it swaps the title and
		// start button for the exit panel.
		exitlayout.setVisibility(View.VISIBLE);
		startbtn.setVisibility(View.INVISIBLE);
		titletxt.setVisibility(View.INVISIBLE);
	}

	@Override
	protected void onResume() {
		// If removeads is false, exitbool is cleared after the panel is shown. If it is true, the
		// flag stays set and the panel shows again on the next resume.
		if (SelectCardActivity.exitbool) {
			exitlayout.setVisibility(View.VISIBLE);
			startbtn.setVisibility(View.INVISIBLE);
			titletxt.setVisibility(View.INVISIBLE);
			if (!loadData(this)) {
				SelectCardActivity.exitbool = false;
			}
		}
		// Loaded data is redrawn with a new shuffle. With no links yet, polling starts. Otherwise,
		// such as when the icons were incomplete, nothing happens.
		if (SplashActivity.showIconAds && moreapps.size() > 0) {
			MoreAppsDisplayMethod();
		} else if (app_link.size() <= 0) {
			startRunnable();
		}
		IronSource.onResume(this);
		super.onResume();
	}

	@Override
	protected void onStart() {

		// Establish Flurry Session
		new FlurryAgent.Builder().build(this, MyApplication.Flurry_APIKEY);
		FlurryAgent.onStartSession(SplashActivity.this);
		super.onStart();
	}

	@Override
	protected void onPause() {
		IronSource.onPause(this);
		super.onPause();
	}

	@Override
	protected void onStop() {
		// Disconnect Flurry Session
		FlurryAgent.onEndSession(SplashActivity.this);
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		stopRunnable();
		super.onDestroy();
	}

	/**
	 * Reads the removeads flag from the same preference file used in onCreate; it is false when
	 * the key is absent.
	 */
	public static boolean loadData(Context ctx) {
		SharedPreferences saved_values = ctx.getSharedPreferences("MYPREFERENCE", Activity.MODE_PRIVATE);
		boolean removeads = saved_values.getBoolean("removeads", false);
		Log.d("loaddata %d", "" + removeads);
		return removeads;
	}

	// Dialog to obtain consent of the user
	Dialog dialogD;

	public void EUCONSENT_DEMO() {
		// Returns early while the dialog is showing, so repeated NOT_REQUIRED emissions do not
		// stack dialogs. The dialog cannot be cancelled, so only the agree button closes it.
		if ((dialogD != null) && dialogD.isShowing()) {
			return;
		}

		View consentView = View.inflate(this, R.layout.consent_iagree, null);
		dialogD = new Dialog(this);
		dialogD.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialogD.setContentView(consentView);
		dialogD.setCancelable(false);
		TextView displayadsText = dialogD.findViewById(R.id.displayads_text);
		displayadsText.setTextColor(Color.BLACK);
		displayadsText.setText(getResources().getString(R.string.policy));
		Button btnAgree = dialogD.findViewById(R.id.btn_agree);
		btnAgree.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Sets three consent flags, each committed on its own.
				editor.putBoolean("has_user_consent", true);
				editor.commit();
				FlurryAgent.logEvent("I Agree Button Clicked");
				editor.putBoolean("googleads_consent", true);
				editor.commit();
				editor.putBoolean("googleads_consent_np", true);
				editor.commit();
				dialogD.cancel();
			}
		});
		TextView displayadsText2 = dialogD.findViewById(R.id.displayads_text2);
		displayadsText2.setTextColor(Color.BLACK);
		displayadsText2.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				FlurryAgent.logEvent("Read Privacy Policy Clicked");
				if (parser != null) {
					parser.CloseParserMA();
				}

				Uri uriPrivacy = Uri.parse("https://www.appmaker.example/privacy/");
				Intent likePrivacy = new Intent(Intent.ACTION_VIEW, uriPrivacy);
				startActivity(likePrivacy);
			}
		});

		// Sizes are chosen by screen-size bucket, and the button height is a share of screen
		// width. For example, a normal screen 1080 px wide gives (int)(1080 * 0.15) = 162 px.
		if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE) {
			displayadsText.setTypeface(type);
			displayadsText.setTextSize(32);
			displayadsText2.setTypeface(type);
			displayadsText2.setTextSize(28);
			btnAgree.setTypeface(type);
			btnAgree.setTextSize(36);
			ViewGroup.LayoutParams params = btnAgree.getLayoutParams();
			params.height = (int) (sw * 0.11);
		} else if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE) {
			displayadsText.setTypeface(type);
			displayadsText.setTextSize(28);
			displayadsText2.setTypeface(type);
			displayadsText2.setTextSize(24);
			btnAgree.setTypeface(type);
			btnAgree.setTextSize(30);
			ViewGroup.LayoutParams params = btnAgree.getLayoutParams();
			params.height = (int) (sw * 0.13);
		} else {
			displayadsText.setTypeface(type);
			displayadsText.setTextSize(20);
			displayadsText2.setTypeface(type);
			displayadsText2.setTextSize(16);
			btnAgree.setTypeface(type);
			btnAgree.setTextSize(22);
			ViewGroup.LayoutParams params = btnAgree.getLayoutParams();
			params.height = (int) (sw * 0.15);
		}

		// Showing a dialog on a finishing activity would fail, so it is skipped then.
		if (!isFinishing()) {
			dialogD.show();
		}
	}

	//     moreapps


	private void MoreAppsMethod() {


		// If reading the parser throws, the lists keep their old contents and moreapps may still
		// be null. The second try catches the resulting error, so nothing is shown. Example: 8 app
		// names give moreapps [0..7].
		try {
			app_name = parser.getAppName();
			icon_name = parser.getIcon();
			app_link = parser.getAppLink();
			campaign_name = parser.getCampaignName();
			Log.e("AAAAAA", "" + icon_name);
			Log.e("AAAAAA", "app name = " + app_name);

			moreapps = new ArrayList<>();
			for (int i = 0; i < app_name.size(); i++) {
				moreapps.add(i);
			}
			Log.e("AAAAAA", "app name = " + app_name.size() + "     moreapps = " + moreapps.size());
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			if (moreapps.size() > 0) {
				MoreAppsDisplayMethod();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The first pass decodes every icon from app storage, counting missing files and successful
	 * decodes. Example: of 8 apps, 2 files are missing, so a re-download is requested, finalLength
	 * is 6, not 8, and nothing is shown. An icon list shorter than the name list ends the method
	 * early.
	 */
	private void MoreAppsDisplayMethod() {
		Bitmap bm;
		int fileNotFound = 0;
		int finalLength = 0;

		for (int i = 0; i < app_name.size(); i++) {
			try {
				File f = null;
				try {
					f = new File(getApplicationContext().getFilesDir().getAbsolutePath(), icon_name.get(i));
				} catch (IndexOutOfBoundsException e) {
					e.printStackTrace();
					return;
				}
				try (FileInputStream in = new FileInputStream(f)) {
					bm = BitmapFactory.decodeStream(in);
				}

				if (bm != null) {
					finalLength = finalLength + 1;
				}
			} catch (FileNotFoundException e) {
				e.printStackTrace();
				fileNotFound++;

			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		// fileNotFound rises at most once per app, so the upper bound always holds; a re-download
		// is requested whenever any icon file is missing.
		if (fileNotFound <= app_name.size() && fileNotFound > 0) {
			parser.DownloadImageAgain("icon");
			Log.e("AAAAA", "download image again");
		}

		if (finalLength == app_name.size()) {


			try {
				Collections.shuffle(moreapps);
			} catch (Exception e) {
				e.printStackTrace();
			}

			Log.e("AAAAAAAA", "moreapps " + moreapps);

			// Exactly six slots are filled. With fewer than six apps, moreapps.get(i) throws and
			// the method returns with the earlier slots set but the layout still hidden.
			for (int i = 0; i < 6; i++) {
				bm = null;
				try {
					File f = new File(getApplicationContext().getFilesDir().getAbsolutePath(), icon_name.get(moreapps.get(i)));
					try (FileInputStream in = new FileInputStream(f)) {
						bm = BitmapFactory.decodeStream(in);
					}
					// If the file is missing, the slot keeps its old image, but its text and link
					// are still updated below.
					imageView[i].setImageBitmap(bm);
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				} catch (IndexOutOfBoundsException e) {
					e.printStackTrace();
					return;
				} catch (Exception e) {
					e.printStackTrace();
					return;
				}
				textView[i].setText(app_name.get(moreapps.get(i)));
				textView[i].setTypeface(type);
				// %3D and %26 are the encoded '=' and '&', so the whole utm string stays inside
				// one referrer parameter. For campaign "X" it appends, in place of the one an earlier
				// display added,
				// &referrer=utm_source%3DYesOrNo_Tarot%26utm_medium%3DMoreapps_AppIcons%26utm_content%3DX_Icon%26utm_campaign%3DX_Icon.
				app_link.set(moreapps.get(i), app_link.get(moreapps.get(i)).split("&referrer=")[0] + "&referrer=utm_source%3D" + source + "%26utm_medium%3D" + mediumicon + "%26utm_content%3D" + campaign_name.get(moreapps.get(i)) + "_Icon%26utm_campaign%3D" + campaign_name.get(moreapps.get(i)) + "_Icon");
			}
			moreappsLayout.setVisibility(View.VISIBLE);
		} else {
			Log.e("AAAAA", "Data incomplete");
		}
	}

	// Polls the parser until the more-apps data is ready
	private Runnable changeAdBool = new Runnable()
	{
		public void run()
		{
			// The first call comes synchronously from startRunnable. Until the parser reports
			// ready, it re-posts itself every 200 ms. Once ready, it stops polling before loading
			// the lists, and showIconAds is set only after MoreAppsMethod has run.
			if (!parser.getVAlBool())
			{
				mHandler.postDelayed(changeAdBool, 200);
				showIconAds = false;
			}
			else
			{
				stopRunnable();
				MoreAppsMethod();
				showIconAds = true;
			}
		}
	};

	private void stopRunnable()
	{
		// After a poll finishes, startbool is false, so a later resume can poll again, but only
		// while app_link is still empty.
		if (startbool)
		{
			Log.e("AAAAA", "Moreapps getData  stoprunnable   SA");
			mHandler.removeCallbacks(changeAdBool);
			startbool = false;
		}

	}

	private void startRunnable()
	{
		// Relaxes the main thread's StrictMode policy, then makes a new parser on each start and
		// begins the fetch before the first readiness check.
		if (!startbool)
		{

			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
			StrictMode.setThreadPolicy(policy);

			// Fetches the more-apps XML and polls until its data is ready
			startbool = true;
			parser = new MoreappsData(this);
			parser.getXMLString(SplashActivity.this, "https://moreapps.example/android/icon_xml/yesornotarot.xml", "icon", 1, 0, 0, 0);
			changeAdBool.run();
			Log.e("AAAAA", "Moreapps getData startrunnable   SA");
		}
	}
}
