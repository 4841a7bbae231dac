/*
 * Drives the "mine" screen: it fetches the user's attention and fan counts and turns taps into
 * navigation. loadUserInfomation asks the user service for the detail, and whichever of the three
 * listener callbacks fires posts a Runnable to the shared Handler, so the view is updated on that
 * Handler's thread. skipOtherActivity maps a clicked view's id to a target screen; most targets go
 * through the view, while the share entry builds its own Intent on the given context.
 */
package com.dortefen.zijiban.module.mine.presenter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.view.View;

import com.dortefen.zijiban.R;
import com.dortefen.zijiban.common.listener.TMServiceListener;
import com.dortefen.zijiban.module.common.content.activity.TMMineCollectionActivity;
import com.dortefen.zijiban.module.common.content.activity.TMMineReleaseActivity;
import com.dortefen.zijiban.module.common.share.activity.TMShareActivity;
import com.dortefen.zijiban.module.mine.activity.TMPersonalFeedBackActivity;
import com.dortefen.zijiban.module.mine.activity.TMPersonalIntegralActivity;
import com.dortefen.zijiban.module.mine.activity.TMPersonalSetActivity;
import com.dortefen.zijiban.module.mine.activity.TMPersonalShareActivity;
import com.dortefen.zijiban.module.mine.view.ITMMineView;
import com.dortefen.zijiban.rest.user.service.ITMUserService;
import com.dortefen.zijiban.rest.user.service.impl.TMUserServiceImpl;
import com.dortefen.zijiban.rest.user.vo.TMRespUserVO;

public class TMMinePresenter {

    /**
     * Receives results and navigation requests; set once in the constructor and never null-checked
     * before use.
     */
    ITMMineView itmMineView;
    ITMUserService itmUserService;
    /**
     * Created without a Looper argument, so it binds to the Looper of the thread that constructs
     * the presenter; every service callback is posted here before the view is touched.
     */
    Handler userInfo = new Handler();

    public TMMinePresenter(ITMMineView itmMineView) {
        this.itmMineView = itmMineView;
        itmUserService = new TMUserServiceImpl();
    }

    /**
     * 请求返回用户信息
     *
     * @param userId
     */
    public void loadUserInfomation(Long userId) {
        Log.i("检查", "准备去请求我的用户信息接口");
        // No loading indicator is shown for this request; the view hears back only through one of
        // the three callbacks below.
        itmUserService.getTMUserAttentionAndFansNumDetail(userId, new TMServiceListener<TMRespUserVO>() {
            @Override
            public void serviceSuccess(final TMRespUserVO vo) {
                userInfo.post(new Runnable() {
                    @Override
                    public void run() {
                        Log.i("检查", "加载我的用户信息成功");
                        itmMineView.loadUserInformation(vo);
                    }
                });
            }

            @Override
            public void serviceFailed() {
                Log.i("检查", "加载我的用户信息失败外层");
                userInfo.post(new Runnable() {
                    @Override
                    public void run() {
                        Log.i("检查", "加载我的用户信息失败");
                        itmMineView.showFailedError();
                    }
                });
            }

            @Override
            public void serviceError(final String message) {
                userInfo.post(new Runnable() {
                    @Override
                    public void run() {
                        itmMineView.showTost(message);
                        Log.i("检查", "加载我的用户逻辑失败");
                    }
                });
            }
        });
    }

    /**
     * The switch keys on view.getId(); an id not listed falls to default and nothing happens. The
     * context is used only by the share-app branch.
     */
    public void skipOtherActivity(Context context, View view) {
        switch (view.getId()) {
            case R.id.mine_fragment_release_rl:
                itmMineView.skipOtherActivity(TMMineReleaseActivity.class);
                break;
            case R.id.mine_fragment_share_rl:
                itmMineView.skipOtherActivity(TMPersonalShareActivity.class);
                break;
            case R.id.mine_fragment_collection_rl:
                itmMineView.skipOtherActivity(TMMineCollectionActivity.class);
                break;
            case R.id.mine_fragment_integral_rl:
                itmMineView.skipOtherActivity(TMPersonalIntegralActivity.class);
                break;
            case R.id.mine_fragment_set_rl:
                itmMineView.skipOtherActivity(TMPersonalSetActivity.class);
                break;
            case R.id.mine_fragment_feedback_rl:
                itmMineView.skipOtherActivity(TMPersonalFeedBackActivity.class);
                break;
            case R.id.mine_fragment_share_zijiban_rl:
                // This branch starts TMShareActivity directly with fixed extras instead of going
                // through the view, so the context passed in must be able to start activities.
                Intent intentCollection = new Intent(context, TMShareActivity.class);
                intentCollection.putExtra("shareGetId", "0" + "X" + "9845831" + "分享自己办" + "id" + "&" + "%");
                intentCollection.putExtra("shareGetName", "自己办—同城真社区 邂逅新朋友");
                intentCollection.putExtra("shareGetIdent", "MineFragmentIdent");
                intentCollection.putExtra("shareGetUrl", "http://www.share-app.example");
                intentCollection.putExtra("shareGetImageUrl", "http://images.share-app.example/default.jpg");
                intentCollection.putExtra("shareGetText", "哇！我发现一款很好玩的app,轻松找到志同道合的朋友.");
                intentCollection.putExtra("sharezijiban", "sharezijiban");
                context.startActivity(intentCollection);
                break;
            default:
                break;
        }
    }

}
