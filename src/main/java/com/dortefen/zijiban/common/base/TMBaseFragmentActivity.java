package com.dortefen.zijiban.common.base;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

/**
 * Base of the screens that host v4 fragments (title fragments, pagers, the chat fragment).
 * Same behaviour as TMBaseActivity, on a support FragmentActivity.
 */
public class TMBaseFragmentActivity extends FragmentActivity implements ITMBaseView {
    private ProgressDialog progressDialog = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public void showLoading() {
        // A screen that is closing gets no dialog: its window may be gone by the time a delayed
        // load asks for one.
        if (isFinishing()) {
            return;
        }
        // An earlier dialog that is still showing is closed first, so only one spinner is shown.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog = new ProgressDialog(TMBaseFragmentActivity.this);
        //ProgressDialog.STYLE_HORIZONTAL 水平进度条形式  STYLE_SPINNER 圆形进度条形式
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.show();
    }

    @Override
    public void hideLoading() {
        // Nothing to close until showLoading has run once.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void showFailedError() {
        Toast.makeText(TMBaseFragmentActivity.this, "操作失败", Toast.LENGTH_SHORT).show();
    }


    @Override
    public void showTost(String content) {
        Toast.makeText(TMBaseFragmentActivity.this, content, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void finish() {
        if (progressDialog != null) {
            hideLoading();
        }
        super.finish();
    }

}
