/*
 * Runs four kinds of search for one view, by circle, topic, user and content, each through its own
 * service. Every search method starts one service call with an anonymous listener whose branches
 * all post a Runnable to the shared searchHandler, so the view is only called on the thread that
 * built the presenter. Each success passes only the result list to a view method specific to that
 * search, while serviceFailed and serviceError go to the same showFailedError and showTost calls
 * for all four. The searches are independent and can be run in any order or together.
 */
package com.dortefen.zijiban.module.common.content.presenter;

import android.os.Handler;

import com.dortefen.zijiban.common.listener.TMServiceListener;
import com.dortefen.zijiban.module.common.content.view.ITMSearchView;
import com.dortefen.zijiban.rest.circle.service.ITMCircleService;
import com.dortefen.zijiban.rest.circle.service.impl.TMCircleServiceImpl;
import com.dortefen.zijiban.rest.circle.vo.TMRespCircleListVO;
import com.dortefen.zijiban.rest.content.service.ITMContentService;
import com.dortefen.zijiban.rest.content.service.impl.TMContentServiceImpl;
import com.dortefen.zijiban.rest.content.vo.TMRespContentListVO;
import com.dortefen.zijiban.rest.topic.service.ITMTopicService;
import com.dortefen.zijiban.rest.topic.service.impl.TMTopicServiceImpl;
import com.dortefen.zijiban.rest.topic.vo.TMRespTopicListVO;
import com.dortefen.zijiban.rest.user.service.ITMUserService;
import com.dortefen.zijiban.rest.user.service.impl.TMUserServiceImpl;
import com.dortefen.zijiban.rest.user.vo.TMRespUserUserRelationListVO;

public class TMSearchPresenter {
    ITMSearchView itmSearchView;
    /**
     * Four service instances are created per presenter, one per search kind, and live as long as
     * it does.
     */
    ITMCircleService itmCircleService;
    ITMTopicService itmTopicService;
    ITMUserService itmUserService;

    ITMContentService itmContentService;

    public TMSearchPresenter(ITMSearchView itmSearchView) {
        this.itmSearchView = itmSearchView;
        itmCircleService = new TMCircleServiceImpl();
        itmTopicService = new TMTopicServiceImpl();
        itmUserService = new TMUserServiceImpl();
        itmContentService = new TMContentServiceImpl();


    }
    //搜索圈子
    public void loadSearchList(Long userId, String searchName, Integer page, Integer rows){
        // searchName, page and rows are forwarded unchanged; the circle list from the response
        // goes to getTMCircleMyCircleSearch.
        itmCircleService.postTMCircleSearchList(userId, searchName, page, rows, new TMServiceListener<TMRespCircleListVO>() {
            @Override
            public void serviceSuccess(final TMRespCircleListVO vo) {
                searchHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        itmSearchView.getTMCircleMyCircleSearch(vo.getTmRespCircleVOList());
                    }
                });
            }

            @Override
            public void serviceFailed() {
                searchHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        itmSearchView.showFailedError();
                    }
                });

            }

            @Override
            public void serviceError(final String message) {
                searchHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        itmSearchView.showTost(message);
                    }
                });

            }
        });
    }
//  搜索话题
    public void getTopicByTitleList (Long userId,String title,Integer page,Integer rows){
        // Topic search takes a title rather than a search name; only the topic list from the
        // response reaches the view.
        itmTopicService.postTMTopicSearchList (userId, title, page, rows, new TMServiceListener<TMRespTopicListVO>() {
            @Override
            public void serviceSuccess(final TMRespTopicListVO vo) {
                searchHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        itmSearchView.getTMTopicSearchList(vo.getTmRespTopicVOList());
                    }
                });
            }

            @Override
            public void serviceFailed() {
                searchHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        itmSearchView.showFailedError();
                    }
                });

            }

            @Override
            public void serviceError(final String message) {
                searchHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        itmSearchView.showTost(message);
                    }
                });

            }
        });
    }
//    搜索用户
    public void getUserList (Long userId,String searchName,Integer page,Integer rows){
        // The user search result carries user relation entries, and only that list is passed on.
        itmUserService.postTMUserSearchList (userId, searchName, page, rows, new TMServiceListener<TMRespUserUserRelationListVO>() {
            @Override
            public void serviceSuccess(final TMRespUserUserRelationListVO vo) {
                searchHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        itmSearchView.getTMUserSearchList(vo.getTmRespUserUserRelationVOList());
                    }
                });
            }

            @Override
            public void serviceFailed() {
                searchHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        itmSearchView.showFailedError();
                    }
                });

            }

            @Override
            public void serviceError(final String message) {
                searchHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        itmSearchView.showTost(message);
                    }
                });

            }
        });
    }
    //搜索动态
    public void postTMContentByContentList (Long userId, String cityCode,String searchName, Integer showLikeNum, Integer showCommentNum,Integer page,Integer rows){
        // Content search adds cityCode and the two show flags to the search term; these are passed
        // as given without validation.
        itmContentService.postTMContentByContentList (userId,cityCode, searchName, showLikeNum, showCommentNum,page,rows, new TMServiceListener<TMRespContentListVO>() {
            @Override
            public void serviceSuccess(final TMRespContentListVO vo) {
                searchHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // vo must be non-null on success, as it is dereferenced inside run on the
                        // Handler's thread.
                        itmSearchView.postTMContentByContentList(vo.getTmRespContentVOList());
                    }
                });
            }

            @Override
            public void serviceFailed() {
                searchHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // If several searches run at once, their failures arrive at the same two
                        // view methods and cannot be told apart.
                        itmSearchView.showFailedError();
                    }
                });

            }

            @Override
            public void serviceError(final String message) {
                searchHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        itmSearchView.showTost(message);
                    }
                });

            }
        });
    }

    /**
     * Initialised before the constructor body runs; the no-argument Handler binds to the
     * constructing thread's Looper, so the presenter must be built on a thread that has one.
     */
    Handler searchHandler = new Handler();
}
