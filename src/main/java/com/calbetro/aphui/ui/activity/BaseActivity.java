/*
 * Gives activities a shared onCreate in a fixed order: the subclass builds its binding in
 * setViewBinding, that binding's root becomes the content view, and only then is the window's
 * insets controller stored in controller, so setViewBinding must leave getViewBinding returning a
 * binding.
 */
package com.calbetro.aphui.ui.activity;

import android.app.Activity;
import android.os.Bundle;

import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.viewbinding.ViewBinding;

public abstract class BaseActivity extends Activity {
    protected WindowInsetsControllerCompat controller;

    protected abstract void setViewBinding();

    protected abstract ViewBinding getViewBinding();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setViewBinding();
        setContentView(getViewBinding().getRoot());
        controller = WindowCompat.getInsetsController(getWindow(), getWindow().getDecorView());
    }
}
