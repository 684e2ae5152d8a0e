/*
 * Assigns PdfPreviewActivity's WebView and PhotoView fields from the inflated layout and nulls
 * them again in unbind. It sets no click listeners.
 */
package com.zallelin.jclife.activity;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.chrisbanes.photoview.PhotoView;
import com.zallelin.jclife.R;

public class PdfPreviewActivity_ViewBinding implements Unbinder {
  private PdfPreviewActivity target;

  @UiThread
  public PdfPreviewActivity_ViewBinding(PdfPreviewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PdfPreviewActivity_ViewBinding(PdfPreviewActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.webViewPdf = Utils.findRequiredViewAsType(source, R.id.webView_pdf, "field 'webViewPdf'", WebView.class);
    target.ivPreview = Utils.findRequiredViewAsType(source, R.id.ivPreview, "field 'ivPreview'", PhotoView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PdfPreviewActivity target = this.target;
    // This guard makes unbind single-use, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webViewPdf = null;
    target.ivPreview = null;
  }
}
