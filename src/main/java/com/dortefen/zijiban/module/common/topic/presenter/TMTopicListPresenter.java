/*
 * Drives a topic-list screen through one topic service. loadTopicList fetches a page of topics
 * with a loading indicator, and getTopicByTitleList runs a title search without one. Both post
 * their outcome to the view on the Handler's thread. The two requests deliver results to different
 * view methods, so search results and plain list pages never share a callback.
 */
package com.dortefen.zijiban.module.common.topic.presenter;

import android.os.Handler;

import com.dortefen.zijiban.common.listener.TMServiceListener;
import com.dortefen.zijiban.module.common.topic.view.ITMTopicListView;
import com.dortefen.zijiban.rest.topic.service.ITMTopicService;
import com.dortefen.zijiban.rest.topic.service.impl.TMTopicServiceImpl;
import com.dortefen.zijiban.rest.topic.vo.TMRespTopicListVO;

public class TMTopicListPresenter {
    ITMTopicService itmTopicService;
    ITMTopicListView itmTopicListView;
    /**
     * This Handler binds to the Looper of the constructing thread, so constructing the presenter
     * on a thread without a Looper throws. Every posted callback runs on that thread.
     */
    Handler topicHandler = new Handler();

    public TMTopicListPresenter(ITMTopicListView itmTopicListView) {
        this.itmTopicListView = itmTopicListView;
        this.itmTopicService = new TMTopicServiceImpl();
    }

    /**
     * page and rows go straight to the service. The indicator shown first is hidden on success,
     * failure and error alike, each time before the result or message reaches the view.
     */
    public void loadTopicList(Long userId, Integer page, Integer rows) {
        itmTopicListView.showLoading();
        this.itmTopicService.getTMTopicList(userId, page, rows, new TMServiceListener<TMRespTopicListVO>() {

            @Override
            public void serviceSuccess(final TMRespTopicListVO vo) {
                topicHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        itmTopicListView.hideLoading();
                        // Only the topic list is passed on. The response's other fields are not
                        // used by this presenter.
                        itmTopicListView.loadTopicList(vo.getTmRespTopicVOList());
                    }
                });
            }

            @Override
            public void serviceFailed() {
                topicHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        itmTopicListView.hideLoading();
                        itmTopicListView.showFailedError();
                    }
                });
            }

            @Override
            public void serviceError(final String msg) {
                topicHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        itmTopicListView.hideLoading();
                        itmTopicListView.showTost(msg);
                    }
                });

            }
        });
    }

    /**
     * 根据话题标题搜索
     *
     * @param userId
     * @param title
     * @param page
     * @param rows
     */
    public void getTopicByTitleList(Long userId, String title, Integer page, Integer rows) {
        // Searches topics by title using the same page and rows arguments as loadTopicList. No
        // loading indicator is shown, so the view gets no hideLoading call from this path.
        this.itmTopicService.postTMTopicSearchList(userId, title, page, rows, new TMServiceListener<TMRespTopicListVO>() {
            @Override
            public void serviceSuccess(final TMRespTopicListVO vo) {
                topicHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Search results go to getTMTopicSearchList rather than loadTopicList,
                        // which keeps them apart from normal list pages in the view.
                        itmTopicListView.getTMTopicSearchList(vo.getTmRespTopicVOList());
                    }
                });
            }

            @Override
            public void serviceFailed() {
                topicHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        itmTopicListView.showFailedError();
                    }
                });
            }

            @Override
            public void serviceError(final String msg) {
                topicHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        itmTopicListView.showTost(msg);
                    }
                });
            }
        });
    }
}
