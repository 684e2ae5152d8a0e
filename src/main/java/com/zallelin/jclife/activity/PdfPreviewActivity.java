/*
 * Shows the first page of a PDF file, named by the PDF_PATH intent extra, as a bitmap in a
 * zoomable PhotoView. onCreate checks the path. openRender opens a read-only descriptor and a
 * PdfRenderer on it, and renderPage draws page 0 into a bitmap. onDestroy closes the renderer and
 * then the descriptor. Both are kept in fields so they stay open until the activity is destroyed.
 */
package com.zallelin.jclife.activity;

import android.graphics.Bitmap;
import android.graphics.pdf.PdfRenderer;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.chrisbanes.photoview.PhotoView;
import com.zallelin.jclife.R;

import java.io.File;
import java.io.IOException;

public class PdfPreviewActivity extends AppCompatActivity {
    public static final String PDF_PATH = "PDF_PATH";
    private static final String TAG = "PdfPreviewActivity";
    @BindView(R.id.webView_pdf)
    WebView webViewPdf;
    @BindView(R.id.ivPreview)
    PhotoView ivPreview;
    private ParcelFileDescriptor mDescriptor;
    private PdfRenderer mRenderer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdf);
        ButterKnife.bind(this);
        String path = getIntent().getStringExtra(PDF_PATH);
        // A missing or empty path leaves the screen blank with nothing opened, so closeRenderer
        // later finds both fields null.
        if (TextUtils.isEmpty(path)) {
            return;
        }
        Log.i(TAG, "onCreate: " + path);
        File file = new File(path);
        if (!file.exists()) {
            return;
        }
        try {
            openRender(path);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void openRender(String path) throws IOException {
        mDescriptor = ParcelFileDescriptor.open(new File(path), ParcelFileDescriptor.MODE_READ_ONLY);
        if (mDescriptor != null) {
            mRenderer = new PdfRenderer(mDescriptor);
        }
        // Only page 0 is rendered, and renderPage closes it before returning.
        PdfRenderer.Page page = mRenderer.openPage(0);
        Bitmap bitmap = renderPage(page);
        ivPreview.setImageBitmap(bitmap);
    }

    private Bitmap renderPage(PdfRenderer.Page page) {
        // The bitmap matches the page size in points; for example, a 612 x 792 page gives a 612 x
        // 792 bitmap. The null clip and null transform draw the whole page over the whole bitmap.
        Bitmap bitmap = Bitmap.createBitmap(page.getWidth(), page.getHeight(), Bitmap.Config.ARGB_8888);
        page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
        page.close();
        return bitmap;
    }

    /**
     * The renderer is closed before its descriptor, the reverse of the order they were opened in.
     * Either one may be null if opening stopped early.
     */
    private void closeRenderer() throws IOException {
        if (mRenderer != null) {
            mRenderer.close();
        }

        if (mDescriptor != null) {
            mDescriptor.close();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            closeRenderer();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
