/*
 * Inflates the activity_main layout and looks up four of its views by id once, so callers reach
 * the agree and disagree buttons, the prompt layer and its tips text as fields, while getRoot
 * hands back the inflated tree.
 */
package com.calbetro.aphui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.calbetro.aphui.R;

public final class ActivityMainBinding implements ViewBinding {
    private final View rootView;
    public final Button agree;
    public final Button disagree;
    public final View promptLayer;
    public final TextView promptTips;

    private ActivityMainBinding(View rootView) {
        this.rootView = rootView;
        agree = rootView.findViewById(R.id.agree);
        disagree = rootView.findViewById(R.id.disagree);
        promptLayer = rootView.findViewById(R.id.prompt_layer);
        promptTips = rootView.findViewById(R.id.prompt_tips);
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        // No parent is passed, so the root comes back detached, for the caller to attach, for
        // example through setContentView.
        return new ActivityMainBinding(inflater.inflate(R.layout.activity_main, null, false));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
