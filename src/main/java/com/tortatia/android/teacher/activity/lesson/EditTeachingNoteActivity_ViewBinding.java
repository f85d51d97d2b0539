/*
 * Connects EditTeachingNoteActivity's editText and listview fields to their views by id inside the
 * given source view, and sets them back to null on unbind.
 */
package com.tortatia.android.teacher.activity.lesson;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortatia.android.teacher.R;

public class EditTeachingNoteActivity_ViewBinding<T extends EditTeachingNoteActivity> implements Unbinder {
  protected T target;

  @UiThread
  public EditTeachingNoteActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws when source lacks a view with that id or the view has another type.
    target.editText = Utils.findRequiredViewAsType(source, R.id.edit_text, "field 'editText'", EditText.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.photo_attachment, "field 'listview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.editText = null;
    target.listview = null;

    this.target = null;
  }
}
