/*
 * Draws every page with Android's PdfDocument, writes the finished document to the given path, and
 * closes it even when drawing or writing fails.
 */
package com.zallelin.jclife.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.pdf.PdfDocument;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

// Writes an ECG report as A4 pages: the record's date on top, then the trace in rows of
// ROW_SAMPLES samples, each row scaled to the -8000..8000 range the report reads.
public class PDFCreate {
    private static final int PAGE_W = 595, PAGE_H = 842, MARGIN = 36, ROW_H = 110, ROW_SAMPLES = 1280;

    public static void createPdf(String path, Context context, List<Double> ecg, String date) throws IOException {
        Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
        text.setTextSize(14);
        Paint grid = new Paint();
        grid.setColor(0xFFFFC0C0);
        Paint line = new Paint(Paint.ANTI_ALIAS_FLAG);
        line.setColor(Color.BLACK);
        line.setStrokeWidth(0.8f);
        // The height left after the margins and the 30-point header fits 6 rows: (842 − 72 − 30) /
        // 110 = 6.
        int rowsPerPage = (PAGE_H - 2 * MARGIN - 30) / ROW_H;
        // Rounds up with at least one row: 5000 samples need 4 rows, and an empty list still gets
        // one page with the date and an empty grid.
        int rows = Math.max(1, (ecg.size() + ROW_SAMPLES - 1) / ROW_SAMPLES);
        // Each sample moves about 0.41 points across, since 523 points of width hold 1280 samples.
        float dx = (PAGE_W - 2f * MARGIN) / ROW_SAMPLES;
        PdfDocument document = new PdfDocument();
        try {
            // Each page takes the next rowsPerPage rows, and page numbers start at 1.
            for (int first = 0, number = 1; first < rows; first += rowsPerPage, number++) {
                PdfDocument.Page page = document.startPage(new PdfDocument.PageInfo.Builder(PAGE_W, PAGE_H, number).create());
                Canvas canvas = page.getCanvas();
                canvas.drawText(date, MARGIN, MARGIN + 14, text);
                for (int row = first; row < Math.min(rows, first + rowsPerPage); row++) {
                    float top = MARGIN + 30 + (row - first) * ROW_H, mid = top + ROW_H / 2f;
                    // Five faint lines split each row into quarters, 27.5 points apart.
                    for (int g = 0; g <= 4; g++) canvas.drawLine(MARGIN, top + g * ROW_H / 4f, PAGE_W - MARGIN, top + g * ROW_H / 4f, grid);
                    int start = row * ROW_SAMPLES, end = Math.min(ecg.size(), start + ROW_SAMPLES);
                    for (int i = start + 1; i < end; i++) {
                        // A sample of 8000 reaches the row's top edge and −8000 its bottom, since
                        // half the row's height is 55 points.
                        canvas.drawLine(MARGIN + (i - 1 - start) * dx, mid - (float) (ecg.get(i - 1) / 8000 * ROW_H / 2),
                                MARGIN + (i - start) * dx, mid - (float) (ecg.get(i) / 8000 * ROW_H / 2), line);
                    }
                }
                document.finishPage(page);
            }
            try (FileOutputStream out = new FileOutputStream(path)) {
                document.writeTo(out);
            }
        } finally {
            document.close();
        }
    }
}
