/*
 * Fetches sign-up counts for signId through signHelper.userSignupCount and writes them into
 * SignInActivity's countText. Nothing is shown on failure.
 */
package com.quavalia.frog.activities.activity;

import com.quavalia.frog.R;
import android.text.TextUtils;

import com.quavalia.frog.system.bean.ResponseBean;
import com.quavalia.frog.system.image.BackgroundWorker;

import java.util.HashMap;

final class SignInStatsTask extends BackgroundWorker {
    private SignInActivity activity;

    SignInStatsTask(SignInActivity activity) {
        this.activity = activity;
    }

    @Override
    protected final void onPrepare() {
    }

    @Override
    @SuppressWarnings("unchecked")
    protected final void onResult(Object result) {
        ResponseBean responseBean = (ResponseBean) result;
        if (responseBean.isSuccess()) {
            HashMap<String, String> hashMap = (HashMap<String, String>) responseBean.getData();
            // Each count is replaced only when its key holds non-empty text, so a missing key
            // keeps the activity's previous value. A non-numeric value makes Integer.valueOf
            // throw.
            if (!TextUtils.isEmpty(hashMap.get("activity_count"))) {
                activity.totalCount = Integer.valueOf(hashMap.get("activity_count"));
            }
            if (!TextUtils.isEmpty(hashMap.get("participate_count"))) {
                activity.signedCount = Integer.valueOf(hashMap.get("participate_count"));
            }
            int remaining = activity.totalCount - activity.signedCount;
            // remaining is clamped at zero, so 5 total with 7 signed gives 0, not -2.
            if (remaining < 0) {
                remaining = 0;
            }
            // The offsets passed below are statText.length minus the digit count of remaining, and
            // statText.length. For example, remaining 12 in a 20-character text gives 18 and 20.
            // They point at the remaining count only if format_sign_count ends with it.
            String statText = String.format(activity.getString(R.string.format_sign_count), activity.totalCount, remaining);
            // highlight the remaining count at the end of the text
            activity.countText.setText(com.github.mikephil.charting.charts.g.a(statText,
                    activity.getResources().getColor(R.color.sign_in_stats_text),
                    activity.getResources().getDimensionPixelOffset(R.dimen.sign_in_stats_text_size),
                    statText.length() - String.valueOf(remaining).length(),
                    statText.length()));
        }
    }

    @Override
    protected final Object doInBackground() {
        return activity.signHelper.userSignupCount(activity.signId);
    }

}
