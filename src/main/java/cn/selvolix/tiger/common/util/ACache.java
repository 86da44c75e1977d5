/*
 * Reads cached entries back from files. get resolves the named folder under the app cache
 * directory and creates it if needed. getAsString loads the whole file through read and decodes it
 * as UTF-8, while getAsObject deserializes the file directly. Every read opens and closes its own
 * stream. The only state is the folder, so instances for the same name see the same files. A
 * missing, unreadable or corrupt entry gives null rather than an exception.
 */
package cn.selvolix.tiger.common.util;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;

/**
 * 文件缓存：每个缓存名是应用缓存目录下的一个文件夹，每个 key 是其中的一个文件。
 * 字符串以 UTF-8 文本保存，对象以 Java 序列化保存。
 */
public class ACache {

    private final File cacheDir;

    private ACache(File cacheDir) {
        this.cacheDir = cacheDir;
    }

    public static ACache get(Context context, String cacheName) {
        // cacheName becomes a subfolder of the app cache directory, and mkdirs also creates
        // missing parents. If the folder cannot be made, later reads find no file and return null.
        File dir = new File(context.getCacheDir(), cacheName);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new ACache(dir);
    }

    /**
     * @return 缓存的字符串，没有时返回 null
     */
    public String getAsString(String key) {
        byte[] data = read(key);
        // A missing file gives null, not an empty string, so callers can tell "no entry" from an
        // empty one.
        if (data == null) {
            return null;
        }
        try {
            return new String(data, "UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * @return 缓存的对象，没有或读取失败时返回 null
     */
    public Object getAsObject(String key) {
        // This path skips read and wraps the file in an ObjectInputStream. A file stored as plain
        // text fails the stream header check and gives null.
        File file = new File(cacheDir, key);
        if (!file.exists()) {
            return null;
        }
        ObjectInputStream ois = null;
        try {
            ois = new ObjectInputStream(new FileInputStream(file));
            // readObject also fails when the stored class is missing or its serialVersionUID has
            // changed. Changing a bean's serialVersionUID therefore makes earlier cached copies
            // read as null.
            return ois.readObject();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (ois != null) {
                try {
                    ois.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private byte[] read(String key) {
        File file = new File(cacheDir, key);
        if (!file.exists()) {
            return null;
        }
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // Reads in 4096-byte chunks. A 10000-byte file takes reads of 4096, 4096 and 1808
            // bytes, then -1 ends the loop.
            byte[] buf = new byte[4096];
            int len;
            while ((len = in.read(buf)) != -1) {
                out.write(buf, 0, len);
            }
            return out.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            // The stream is closed in finally, so the file handle is released on both the success
            // and the error path.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
