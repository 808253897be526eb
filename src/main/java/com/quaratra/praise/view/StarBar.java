/*
 * Adds nothing to AppCompatRatingBar; both constructors pass straight through, so rating, steps
 * and star drawing are all the parent's.
 */
package com.quaratra.praise.view;

import android.content.Context;
import android.support.v7.widget.AppCompatRatingBar;
import android.util.AttributeSet;

/**
 * 功能描述：星级评分条（RatingBar）
 */
public class StarBar extends AppCompatRatingBar {
    public StarBar(Context context) {
        super(context);
    }

    public StarBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
