// Stand-in for XG push (com.tencent.android.tpush), which no registry serves; the push service cannot be had here.
package com.tencent.android.tpush;

/** A notification that was shown; the stand-in shows none. */
public class XGPushShowedResult {
}
