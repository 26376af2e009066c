/*
 * Receives the star rating chosen for a comment point, together with that point's id.
 */
package com.cytevik.living.adapter.service;

public interface RatingCallback {
    void onCommentRated(int rating, String id);
}
