/*
 * Shows the tarot deck face down and keeps reshuffling it while the screen is resumed, so the card
 * under a tap is chosen by the order at that moment. The deck, the handler, the shuffle runnable
 * and the flags are static, so every instance and the tests share them. onResume starts the
 * shuffle only when startbool shows none is running, and stopRunnable, called on pause, removes
 * the pending step and clears startbool. A tap maps the tapped view's index into the current deck
 * and starts ResultActivity with that card's name.
 */
package com.evmerio.yesornotarot;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

/**
 * The card screen: the deck lies face down and is shuffled while it is shown; a tap on a card
 * opens the reading of the card that lies there.
 */
public class SelectCardActivity extends AppCompatActivity implements View.OnClickListener {

    public static String trans;
    public static Typeface typeface;
    public static int height;
    public static boolean exitbool = false;   // set on back, so the splash shows its exit panel
    public static boolean startbool = false;  // the shuffle is running
    public static boolean stopbool = false;   // asks the shuffle to stop
    public static int i = 0;                  // shuffle steps

    private static final long SHUFFLE_MS = 300;
    private static final Handler handler = new Handler(Looper.getMainLooper());
    private static final ArrayList<String> deck = new ArrayList<>();

    /**
     * Each step checks stopbool, shuffles, and reposts itself after SHUFFLE_MS, so about three
     * steps run per second of looper time; i counts them.
     */
    private static final Runnable shuffle = new Runnable() {
        @Override
        public void run() {
            if (stopbool) {
                stopRunnable();
                return;
            }
            Collections.shuffle(deck);
            i++;
            handler.postDelayed(shuffle, SHUFFLE_MS);
        }
    };

    public static void stopRunnable() {
        handler.removeCallbacks(shuffle);
        startbool = false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selectcard);
        typeface = Typeface.createFromAsset(getAssets(), "fonts/Oswald-Regular.ttf");
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        height = displayMetrics.heightPixels;

        ((TextView) findViewById(R.id.selecttitle)).setTypeface(typeface);
        // The static deck outlives the activity, so it is cleared before refilling; without this a
        // second onCreate would double it.
        deck.clear();
        deck.addAll(Arrays.asList(getResources().getStringArray(R.array.cards)));
        GridLayout grid = findViewById(R.id.deck);
        // Seven cards fit across the screen, each 5:3 tall: a 1080-pixel width gives 154 by 256
        // pixels.
        int cardWidth = displayMetrics.widthPixels / 7;
        for (int k = 0; k < deck.size(); k++) {
            ImageView card = new ImageView(this);
            card.setImageResource(R.drawable.cardback);
            card.setScaleType(ImageView.ScaleType.FIT_XY);
            card.setPadding(4, 4, 4, 4);
            // The tag is the slot index, not a card; every view shows the same back.
            card.setTag(k);
            card.setOnClickListener(this);
            grid.addView(card, new GridLayout.LayoutParams(new ViewGroup.LayoutParams(cardWidth, cardWidth * 5 / 3)));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        stopbool = false;
        // The guard stops a second post of the runnable, which would double the shuffle rate.
        if (!startbool) {
            startbool = true;
            shuffle.run();
        }
    }

    @Override
    protected void onPause() {
        stopRunnable();
        super.onPause();
    }

    @Override
    public void onClick(View v) {
        String card = deck.get((Integer) v.getTag());
        Intent result = new Intent(this, ResultActivity.class);
        result.putExtra("cardname", card);
        result.putExtra("cardname2", card);
        startActivity(result);
    }

    @Override
    public void onBackPressed() {
        exitbool = true;
        super.onBackPressed();
    }
}
