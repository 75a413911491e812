// Stand-in for pickmedialib's MediaModel (com.quexin.pickmedialib): one picked item.
package com.quexin.pickmedialib;

import android.net.Uri;

public class MediaModel {
    private final String path;

    public MediaModel(Uri uri) {
        // A file uri gives its path; any other (content://) stays the uri string.
        path = "file".equals(uri.getScheme()) ? uri.getPath() : uri.toString();
    }

    public String getPath() {
        return path;
    }
}
