/*
 * Looks up etMsg by id in a source view and assigns it to the target's field, failing when the
 * view is missing or is not an EditText. unbind clears the field and may run only once; a second
 * call throws IllegalStateException.
 */
package com.valretor.adt.collection.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valretor.adt.R;

public class RightEditItemView_ViewBinding implements Unbinder {

    private RightEditItemView target;

    @UiThread
    public RightEditItemView_ViewBinding(RightEditItemView target) {
        // With one argument the target itself is the root view to search.
        this(target, target);
    }

    @UiThread
    public RightEditItemView_ViewBinding(RightEditItemView target, View source) {
        this.target = target;

        target.etMsg = Utils.findRequiredViewAsType(source, R.id.etMsg, "field 'etMsg'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RightEditItemView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etMsg = null;
    }

}
