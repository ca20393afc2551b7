package com.google.android.material.internal;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/** A {@link Runnable} implementation to ensure that a keyboard is visible. */
public final class p_2 implements Runnable {

  public final View a;

  public p_2(View view) {
    this.a = view;
  }

  @Override
  public void run() {
    // This may run after the view was created, so the view's current context is read each time
    // rather than stored.
    InputMethodManager inputMethodManager =
        (InputMethodManager) a.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    // SHOW_IMPLICIT marks the request as not user-initiated, so the system may decline it or hide
    // the keyboard later.
    inputMethodManager.showSoftInput(a, InputMethodManager.SHOW_IMPLICIT);
  }
}
