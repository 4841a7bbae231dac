// Stand-in for XG push (com.tencent.android.tpush), which no registry serves; the push service cannot be had here.
package com.tencent.android.tpush;

/** A notification that was clicked: its title and content. */
public class XGPushClickedResult {
    private final String title;
    private final String content;

    XGPushClickedResult(String title, String content) {
        this.title = title;
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
