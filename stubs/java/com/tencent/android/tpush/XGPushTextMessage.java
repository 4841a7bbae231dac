// Stand-in for XG push (com.tencent.android.tpush), which no registry serves; the push service cannot be had here.
package com.tencent.android.tpush;

/** A pushed message that shows no notification; nothing pushes one here. */
public class XGPushTextMessage {
}
