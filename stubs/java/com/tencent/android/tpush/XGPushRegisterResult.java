// Stand-in for XG push (com.tencent.android.tpush), which no registry serves; the push service cannot be had here.
package com.tencent.android.tpush;

/** The outcome of a registration; the token reaches the app through the XGIOperateCallback. */
public class XGPushRegisterResult {
}
