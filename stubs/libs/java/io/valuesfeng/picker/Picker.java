// Stand-in for the io.valuesfeng.picker image picker (not served): hands on to the system picker (ACTION_PICK, image/*).
package io.valuesfeng.picker;

import android.app.Activity;
import android.content.Intent;

import io.valuesfeng.picker.engine.GlideEngine;

public class Picker {
    private final Activity activity;
    private int count = 1;

    private Picker(Activity activity) {
        this.activity = activity;
    }

    public static Picker from(Activity activity) {
        return new Picker(activity);
    }

    public Picker count(int count) {
        this.count = count;
        return this;
    }

    /** The system picker offers whatever sources the device has; this is kept for the callers' chain. */
    public Picker enableCamera(boolean enable) {
        return this;
    }

    public Picker setEngine(GlideEngine engine) {
        return this;
    }

    /** The chosen picture comes back to the caller's onActivityResult under requestCode. */
    public void forResult(int requestCode) {
        Intent intent = new Intent(Intent.ACTION_PICK).setType("image/*");
        if (count > 1) intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        activity.startActivityForResult(intent, requestCode);
    }
}
