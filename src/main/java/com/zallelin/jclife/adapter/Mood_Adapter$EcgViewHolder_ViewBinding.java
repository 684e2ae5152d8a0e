/*
 * Looks up the mood image view in a holder's item view, assigns it to the holder's field, and
 * clears that field again on unbind.
 */
package com.zallelin.jclife.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallelin.jclife.R;

public class Mood_Adapter$EcgViewHolder_ViewBinding implements Unbinder {
  private Mood_Adapter.EcgViewHolder target;

  public Mood_Adapter$EcgViewHolder_ViewBinding(Mood_Adapter.EcgViewHolder target, View source) {
    this.target = target;

    target.img_mood = Utils.findRequiredViewAsType(source, R.id.img_mood, "field 'img_mood'", ImageView.class);
  }

  @Override
  public void unbind() {
    Mood_Adapter.EcgViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_mood = null;
  }
}
