// Stand-in for Play Core's review flow token (see ReviewManagerFactory.java).
package com.google.android.play.core.review;

public class ReviewInfo {
}
