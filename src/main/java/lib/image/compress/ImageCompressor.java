/*
 * Builder collects paths and settings in public fields. get() then runs compress on each path in
 * turn, on the calling thread, and collects either the source file or a newly written one.
 * compress first decodes only the bounds to choose a power-of-two sample size. It then decodes
 * once at that size and writes the bitmap under a time-based name.
 */
package lib.image.compress;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The app's image compressor: JPEG and PNG files larger than ignoreSize KB are scaled down and
 * written again into targetDir; GIFs and small files are kept as they are. The result keeps the
 * order of the paths loaded.
 */
public class ImageCompressor {
    /** The longer side a compressed image keeps at most. */
    public static final int MAX_SIDE = 2560;
    /**
     * Also passed for PNG, where Android ignores quality because PNG is lossless.
     */
    public static final int JPEG_QUALITY = 80;

    public static class Builder {
        public final Context context;
        public final List<String> paths = new ArrayList<>();
        public String targetDir;
        /** In KB: files up to this size are not compressed. */
        public int ignoreSize = 100;
        public CompressListener compressListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder load(List paths) {
            for (Object path : paths) {
                // Every element is turned into text, so a null becomes the path "null", which
                // compress reports as missing.
                this.paths.add(String.valueOf(path));
            }
            return this;
        }

        /** Compresses every loaded image on the calling thread. */
        public List<File> get() throws IOException {
            List<File> results = new ArrayList<>();
            if (compressListener != null) {
                // onSuccess fires for every path, including files returned unchanged.
                compressListener.onStart();
            }
            try {
                for (String path : paths) {
                    File file = compress(new File(path));
                    if (compressListener != null) {
                        compressListener.onSuccess(file);
                    }
                    results.add(file);
                }
            } catch (IOException e) {
                // The first failure stops the run: onError is called, then the exception goes on
                // to the caller, and images written before it stay on disk. Exceptions other than
                // IOException skip onError.
                if (compressListener != null) {
                    compressListener.onError(e);
                }
                throw e;
            }
            return results;
        }

        private File compress(File source) throws IOException {
            String name = source.getName().toLowerCase();
            // The extension is the text after the last dot, lower-cased; a name without a dot has
            // none and is returned as it is.
            String ext = name.contains(".") ? name.substring(name.lastIndexOf('.') + 1) : "";
            boolean png = "png".equals(ext);
            if (!source.exists()) {
                // Checked before the type, so a missing GIF fails too.
                throw new IOException("No such image: " + source);
            }
            // Reads as (not PNG, JPG or JPEG) or small: with ignoreSize 100, anything up to
            // 102,400 bytes is returned as it is.
            if (!png && !"jpg".equals(ext) && !"jpeg".equals(ext) || source.length() <= ignoreSize * 1024L) {
                return source;
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(source.getAbsolutePath(), options);
            int sample = 1;
            // Example: a 6000×4000 image tests 6000, 3000 and stops at 1500, so sample is 4 and
            // the decode comes out about 1500×1000.
            while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
                sample *= 2;
            }
            options.inJustDecodeBounds = false;
            options.inSampleSize = sample;
            Bitmap bitmap = BitmapFactory.decodeFile(source.getAbsolutePath(), options);
            if (bitmap == null) {
                throw new IOException("Can't decode " + source);
            }
            // With targetDir unset, the app's internal cache directory is used.
            File dir = new File(targetDir != null ? targetDir : context.getCacheDir().getAbsolutePath());
            dir.mkdirs();
            // The name is the time in milliseconds plus a number from 0 to 999; JPEG sources
            // always get .jpg.
            File target = new File(dir, System.currentTimeMillis() + "_" + (int) (Math.random() * 1000) + (png ? ".png" : ".jpg"));
            FileOutputStream out = new FileOutputStream(target);
            try {
                bitmap.compress(png ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, JPEG_QUALITY, out);
            } finally {
                out.close();
                bitmap.recycle();
            }
            return target;
        }
    }
}
