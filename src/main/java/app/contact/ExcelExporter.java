package app.contact;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.List;

import core.lib.base.util.ExecutorHolder;
import app.lib.util.env.AppContext;

/**
 * Writes a table to a spreadsheet file the device's office apps open: comma-separated values,
 * UTF-8 with a byte-order mark so Excel reads the Chinese text. The work runs off the main thread;
 * the listener hears back on it.
 */
public class ExcelExporter {

    public interface ExportListener {
        void onSuccess(String filePath);

        void onFailure(String msg);
    }

    /** Path of a new export file named name (".csv" added) in the app's export folder. */
    public static String buildFilePath(String name) {
        File dir = AppContext.context.getExternalFilesDir("export");
        if (dir == null) {
            dir = new File(AppContext.context.getFilesDir(), "export");
        }
        dir.mkdirs();
        return new File(dir, name + ".csv").getAbsolutePath();
    }

    /** header is the first row; each row is a List of cell texts in header order. */
    public static void exportExcel(final String[] header, final List rows, final String path, final ExportListener listener) {
        final Handler main = new Handler(Looper.getMainLooper());
        ExecutorHolder.executor.execute(new Runnable() {
            @Override
            public void run() {
                try (Writer out = new OutputStreamWriter(new FileOutputStream(path), StandardCharsets.UTF_8)) {
                    out.write('\uFEFF');
                    writeRow(out, java.util.Arrays.asList(header));
                    for (Object row : rows) {
                        writeRow(out, (List<?>) row);
                    }
                } catch (IOException | RuntimeException e) {
                    final String msg = "导出失败：" + e.getMessage();
                    main.post(() -> listener.onFailure(msg));
                    return;
                }
                main.post(() -> listener.onSuccess(path));
            }
        });
    }

    private static void writeRow(Writer out, List<?> cells) throws IOException {
        for (int i = 0; i < cells.size(); i++) {
            if (i > 0) {
                out.write(',');
            }
            String cell = cells.get(i) == null ? "" : String.valueOf(cells.get(i));
            // Quoted so commas, quotes and line breaks stay inside the cell.
            out.write('"' + cell.replace("\"", "\"\"") + '"');
        }
        out.write("\r\n");
    }
}
