package com.dortefen.zijiban.common.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.Toast;

public class TMBaseActivity extends Activity implements ITMBaseView{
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
        // An earlier dialog is closed first, so only one spinner is shown and kept in progressDialog.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        progressDialog = new ProgressDialog(TMBaseActivity.this);
        //ProgressDialog.STYLE_HORIZONTAL 水平进度条形式  STYLE_SPINNER 圆形进度条形式
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.show();
    }

    @Override
    public void hideLoading() {
        // The field stays null until showLoading has run once, and then dismissing is skipped.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void showFailedError() {
        Toast.makeText(TMBaseActivity.this, "操作失败", Toast.LENGTH_SHORT).show();
    }


    @Override
    public void showTost(String content) {
        Toast.makeText(TMBaseActivity.this, content, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void finish() {
        if (progressDialog != null) {
            hideLoading();
        }
        super.finish();
    }


}
