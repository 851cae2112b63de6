/*
 * Base type for SDK views, holding the layout inflater and inflated root view.
 */
package com.base.sdk.view;

import android.view.LayoutInflater;
import android.view.View;

public abstract class BaseView implements View.OnClickListener {

    protected LayoutInflater inflater;
    protected View rootView;

}
