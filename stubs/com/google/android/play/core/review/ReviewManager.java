// Stand-in for the Play Store's review service (see ReviewManagerFactory.java): every request
// succeeds, and the card the store would show is only logged.
package com.google.android.play.core.review;

import android.app.Activity;
import android.util.Log;

import com.google.android.play.core.tasks.Task;

public class ReviewManager {
    public Task<ReviewInfo> requestReviewFlow() {
        return new Task<>(new ReviewInfo());
    }

    public Task<Void> launchReviewFlow(Activity activity, ReviewInfo reviewInfo) {
        Log.i("ReviewManager", "review card shown over " + activity.getLocalClassName());
        return new Task<>(null);
    }
}
