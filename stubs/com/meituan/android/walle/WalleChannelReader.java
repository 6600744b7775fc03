// Stand-in for Walle: reads the channel written into the APK signing block, else gives the default.
package com.meituan.android.walle;

import android.content.Context;

import org.json.JSONObject;

import java.io.RandomAccessFile;

public final class WalleChannelReader {
    private static final int CHANNEL_ID = 0x71777777;

    private WalleChannelReader() {
    }

    public static String getChannel(Context context, String defaultChannel) {
        try (RandomAccessFile f = new RandomAccessFile(context.getApplicationInfo().sourceDir, "r")) {
            long len = f.length();
            for (long p = len - 22; p >= Math.max(0, len - 22 - 0xffff); p--) {
                f.seek(p);
                if (Integer.reverseBytes(f.readInt()) != 0x06054b50) continue;
                f.seek(p + 16);
                long cd = Integer.reverseBytes(f.readInt()) & 0xffffffffL;
                f.seek(cd - 24);
                long size = Long.reverseBytes(f.readLong());
                byte[] magic = new byte[16];
                f.readFully(magic);
                if (!"APK Sig Block 42".equals(new String(magic, "US-ASCII"))) return defaultChannel;
                for (long q = cd - size; q < cd - 24; ) {
                    f.seek(q);
                    long n = Long.reverseBytes(f.readLong());
                    if (Integer.reverseBytes(f.readInt()) == CHANNEL_ID) {
                        byte[] v = new byte[(int) n - 4];
                        f.readFully(v);
                        return new JSONObject(new String(v, "UTF-8")).optString("channel", defaultChannel);
                    }
                    q += 8 + n;
                }
                return defaultChannel;
            }
        } catch (Exception ignored) {
        }
        return defaultChannel;
    }
}
