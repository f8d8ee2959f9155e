// Small working replacement, kept in stubs/, for the maker's "more apps" library
// (com.moreappslibrary), which is not served. Written only from what the app's callers need.
package com.moreappslibrary;

import android.content.Context;
import android.util.Log;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.ArrayList;

/**
 * Reads a small XML feed of other apps:
 * {@code <apps><app name="" icon="" link="" campaign="" description="" button=""
 * bigbanner="" buttoncolor="" textcolor=""/>...</apps>}.
 * If the system property {@code moreapps.base} is set, it replaces the scheme and host
 * of the feed URL (e.g. {@code file:/work/main/stubs/moreapps}).
 */
public class MoreappsData {
    private static final String TAG = "MoreappsData";

    private final Context context;
    private volatile boolean loaded;
    private volatile boolean closed;
    private volatile Thread worker;
    private volatile URL feedUrl;
    private volatile ArrayList<String> iconPaths = new ArrayList<>();

    private ArrayList<String> appName = new ArrayList<>();
    private ArrayList<String> icon = new ArrayList<>();
    private ArrayList<String> appLink = new ArrayList<>();
    private ArrayList<String> campaignName = new ArrayList<>();
    private ArrayList<String> longDescription = new ArrayList<>();
    private ArrayList<String> buttonText = new ArrayList<>();
    private ArrayList<String> bigBanner1 = new ArrayList<>();
    private ArrayList<String> installButtonColor = new ArrayList<>();
    private ArrayList<String> installTextColor = new ArrayList<>();

    public MoreappsData(Context context) {
        this.context = context;
    }

    /**
     * Fetches and parses the feed at {@code url} on a background thread.
     * {@code kind} ("icon", "popupbanner") is only used in log messages.
     * Only {@code downloadIcons} is acted on: when 1, each app's icon is saved in
     * getFilesDir() under its getIcon() name. The other three flags are ignored.
     */
    public void getXMLString(Context ctx, String url, String kind, int downloadIcons,
                             int flag2, int popupFlag, int flag4) {
        Context appContext = ctx != null ? ctx : context;
        Thread t = new Thread(() -> load(appContext, url, kind, downloadIcons == 1), TAG + "-" + kind);
        worker = t;
        t.start();
    }

    private void load(Context ctx, String url, String kind, boolean downloadIcons) {
        try {
            URL source = resolve(url);
            ArrayList<String>[] lists = newLists(9);
            ArrayList<String> paths = new ArrayList<>();
            try (InputStream in = source.openStream()) {
                XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
                parser.setInput(in, "UTF-8");
                for (int ev = parser.getEventType(); ev != XmlPullParser.END_DOCUMENT; ev = parser.next()) {
                    if (ev != XmlPullParser.START_TAG || !"app".equals(parser.getName())) continue;
                    String iconPath = attr(parser, "icon");
                    paths.add(iconPath);
                    lists[0].add(attr(parser, "name"));
                    lists[1].add(iconPath.substring(iconPath.lastIndexOf('/') + 1));
                    lists[2].add(attr(parser, "link"));
                    lists[3].add(attr(parser, "campaign"));
                    lists[4].add(attr(parser, "description"));
                    lists[5].add(attr(parser, "button"));
                    String banner = attr(parser, "bigbanner");
                    lists[6].add(banner.isEmpty() ? "" : new URL(source, banner).toString());
                    lists[7].add(attr(parser, "buttoncolor"));
                    lists[8].add(attr(parser, "textcolor"));
                }
            }
            appName = lists[0]; icon = lists[1]; appLink = lists[2]; campaignName = lists[3];
            longDescription = lists[4]; buttonText = lists[5]; bigBanner1 = lists[6];
            installButtonColor = lists[7]; installTextColor = lists[8];
            iconPaths = paths;
            feedUrl = source;
            if (downloadIcons) {
                for (int i = 0; i < paths.size() && !closed; i++) {
                    download(ctx, new URL(source, paths.get(i)), icon.get(i));
                }
            }
            if (!closed) loaded = true;
        } catch (Exception e) {
            Log.e(TAG, "Could not load " + kind + " feed " + url, e);
        }
    }

    private static URL resolve(String url) throws Exception {
        String base = System.getProperty("moreapps.base");
        if (base == null || base.isEmpty()) return new URL(url);
        if (base.endsWith("/")) base = base.substring(0, base.length() - 1);
        return new URL(base + new URL(url).getFile());
    }

    private static String attr(XmlPullParser parser, String name) {
        String v = parser.getAttributeValue(null, name);
        return v == null ? "" : v;
    }

    @SuppressWarnings("unchecked")
    private static ArrayList<String>[] newLists(int n) {
        ArrayList<String>[] lists = new ArrayList[n];
        for (int i = 0; i < n; i++) lists[i] = new ArrayList<>();
        return lists;
    }

    private static void download(Context ctx, URL from, String fileName) throws Exception {
        File target = new File(ctx.getFilesDir(), fileName);
        File tmp = new File(ctx.getFilesDir(), fileName + ".part");
        try (InputStream in = from.openStream(); OutputStream out = new FileOutputStream(tmp)) {
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        }
        if (!tmp.renameTo(target)) throw new Exception("Could not store " + target);
    }

    /** On a background thread, fetches again the icons whose files are missing. {@code kind} is only logged. */
    public void DownloadImageAgain(String kind) {
        URL source = feedUrl;
        if (source == null) return;
        ArrayList<String> paths = iconPaths;
        ArrayList<String> names = icon;
        Thread t = new Thread(() -> {
            for (int i = 0; i < paths.size() && !closed; i++) {
                if (new File(context.getFilesDir(), names.get(i)).exists()) continue;
                try {
                    download(context, new URL(source, paths.get(i)), names.get(i));
                } catch (Exception e) {
                    Log.e(TAG, "Could not download " + kind + " image " + names.get(i), e);
                }
            }
        }, TAG + "-again");
        worker = t;
        t.start();
    }

    /** Stops what is still running. */
    public void CloseParserMA() {
        closed = true;
        Thread t = worker;
        if (t != null) t.interrupt();
    }

    public boolean getVAlBool() { return loaded; }
    public ArrayList<String> getAppName() { return appName; }
    public ArrayList<String> getIcon() { return icon; }
    public ArrayList<String> getAppLink() { return appLink; }
    public ArrayList<String> getCampaignName() { return campaignName; }
    public ArrayList<String> getLongDescription() { return longDescription; }
    public ArrayList<String> getButtonText() { return buttonText; }
    public ArrayList<String> getBigBanner1() { return bigBanner1; }
    public ArrayList<String> getInstallButtonColor() { return installButtonColor; }
    public ArrayList<String> getInstallTextColor() { return installTextColor; }
}
