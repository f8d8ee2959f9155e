package com.evmerio.yesornotarot;

import com.flurry.android.FlurryAgent;
import com.flurry.android.FlurryEventRecordStatus;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends the screens' events to Flurry: the category names the event, the action and label are its
 * parameters.
 */
public class EventAnalytics {

    public FlurryEventRecordStatus trackEvent(String category, String action, String label, boolean timed, boolean userAction) {
        Map<String, String> params = new HashMap<>();
        params.put(action, label);
        params.put("user_action", String.valueOf(userAction));
        return FlurryAgent.logEvent(category, params, timed);
    }
}
