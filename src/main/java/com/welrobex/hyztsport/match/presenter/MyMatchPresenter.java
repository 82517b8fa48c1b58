/*
 * Serves the user's own competitions: a list filtered by status and paged by pageNum and pageSize,
 * the detail of one competition, a header object from countMyCompetition, and an online
 * application to a competition. Every method puts the TokenManager token into its string parameter
 * map and hands the matching SportRetro service call to RxTask.Builder with an RxCodeCallBack. It
 * then starts the task with create().excute(). Results reach the view through a res* method whose
 * first argument is true on success and false on failure. The methods keep no fields, so each
 * request stands alone.
 */
package com.welrobex.hyztsport.match.presenter;

import android.content.Context;

import com.welrobex.hyztsport.api.SportRetro;
import com.welrobex.hyztsport.match.contract.MyMatchContract;
import com.welrobex.hyztsport.match.entity.MyMatchDetailEntity;
import com.welrobex.hyztsport.match.entity.MyMatchDetailHeaderEntity;
import com.welrobex.hyztsport.match.entity.MyMatchEntity;
import com.zenvotia.common.base.BasePresenter;
import com.zenvotia.common.common.TokenManager;
import com.zenvotia.common.http.RxTask;
import com.zenvotia.common.http.callback.rxjava.RxCodeCallBack;
import com.zenvotia.common.http.httpmodel.ResEntity;

import java.util.HashMap;

public class MyMatchPresenter extends BasePresenter<MyMatchContract.View> implements MyMatchContract.Presenter {
    @Override
    public void reqMyMatchListData(String pageNum, String pageSize, String competition_status) {
        HashMap<String, String> paramMap = new HashMap<>();
        paramMap.put("pageNum", pageNum);
        paramMap.put("pageSize", pageSize);
        // The argument arrives as competition_status but is sent under the key competitionStatus.
        paramMap.put("competitionStatus", competition_status);
        // The token is read at call time, so the request sends whatever TokenManager holds at that
        // moment.
        paramMap.put("token", TokenManager.getInstance().getToken());
        new RxTask.Builder().setObservable(SportRetro.getDefService().myCompetitionList(paramMap)).setRxCodeCallBack(new RxCodeCallBack<ResEntity<MyMatchEntity>>() {
            @Override
            public void onSuccess(ResEntity<MyMatchEntity> response) {
                // A null response or a null result ends here with no view call, so the view gets
                // neither true nor false.
                if (response != null && response.result != null) {
                    if (getView() != null) {
                        // Only getList() of the MyMatchEntity is passed to the view.
                        getView().resMyMatchData(true, response.result.getList());
                    }
                }
            }

            @Override
            public boolean onErrorCode(Context context, ResEntity<MyMatchEntity> entity) {
                if (getView() != null) {
                    getView().resMyMatchData(false, null);
                }
                return true;
            }

            @Override
            public boolean onErrorConnect(Throwable t) {
                if (getView() != null) {
                    getView().resMyMatchData(false, null);
                }
                return true;
            }

            @Override
            public boolean onErrorNetwork() {
                if (getView() != null) {
                    getView().resMyMatchData(false, null);
                }
                return true;
            }
        }).create().excute();
    }

    @Override
    public void reqMyMatchDetailData(String competitionCode) {
        HashMap<String, String> paramMap = new HashMap<>();
        // The competition code is sent under the key code here, while reqOnlineApplyData sends the
        // same kind of value under competitionCode.
        paramMap.put("code", competitionCode);
        paramMap.put("token", TokenManager.getInstance().getToken());
        // The response is typed as MyMatchDetailEntity, and onSuccess hands it to
        // resMatchDetailData unchanged.
        new RxTask.Builder().setObservable(SportRetro.getDefService().competitionSelect(paramMap)).setRxCodeCallBack(new RxCodeCallBack<ResEntity<MyMatchDetailEntity>>() {
            @Override
            public void onSuccess(ResEntity<MyMatchDetailEntity> response) {
                // As with the list, a null response or null result gives the view no callback.
                if (response != null && response.result != null) {
                    if (getView() != null) {
                        getView().resMatchDetailData(true, response.result);
                    }
                }
            }

            @Override
            public boolean onErrorCode(Context context, ResEntity<MyMatchDetailEntity> entity) {
                if (getView() != null) {
                    getView().resMatchDetailData(false, null);
                }
                return true;
            }

            @Override
            public boolean onErrorConnect(Throwable t) {
                if (getView() != null) {
                    getView().resMatchDetailData(false, null);
                }
                return true;
            }

            @Override
            public boolean onErrorNetwork() {
                if (getView() != null) {
                    getView().resMatchDetailData(false, null);
                }
                return true;
            }
        }).create().excute();
    }

    @Override
    public void reqMyMatchDetailHeaderData() {
        HashMap<String, String> paramMap = new HashMap<>();
        // The token is the only parameter of this request.
        paramMap.put("token", TokenManager.getInstance().getToken());
        new RxTask.Builder().setObservable(SportRetro.getDefService().countMyCompetition(paramMap)).setRxCodeCallBack(new RxCodeCallBack<ResEntity<MyMatchDetailHeaderEntity>>() {
            @Override
            public void onSuccess(ResEntity<MyMatchDetailHeaderEntity> response) {
                if (response != null && response.result != null) {
                    if (getView() != null) {
                        getView().resMatchDetailHeaderData(true, response.result);
                    }
                }
            }

            @Override
            public boolean onErrorCode(Context context, ResEntity<MyMatchDetailHeaderEntity> entity) {
                // Each failure passes false and null, so the view has to handle a null header
                // object.
                if (getView() != null) {
                    getView().resMatchDetailHeaderData(false, null);
                }
                return true;
            }

            @Override
            public boolean onErrorConnect(Throwable t) {
                if (getView() != null) {
                    getView().resMatchDetailHeaderData(false, null);
                }
                return true;
            }

            @Override
            public boolean onErrorNetwork() {
                if (getView() != null) {
                    getView().resMatchDetailHeaderData(false, null);
                }
                return true;
            }
        }).create().excute();
    }

    @Override
    public void reqOnlineApplyData(String competitionCode) {
        HashMap<String, String> paramMap = new HashMap<>();
        paramMap.put("token", TokenManager.getInstance().getToken());
        paramMap.put("competitionCode", competitionCode);
        new RxTask.Builder().setObservable(SportRetro.getDefService().onlineApply(paramMap)).setRxCodeCallBack(new RxCodeCallBack<ResEntity<String>>() {
            @Override
            public void onSuccess(ResEntity<String> response) {
                // Success is judged only on a non-null response. The result string is never read,
                // and the view gets true with an empty message.
                if (response != null) {
                    if (getView() != null) {
                        getView().resOnlineApply(true, "");
                    }
                }
            }

            @Override
            public boolean onErrorCode(Context context, ResEntity<String> entity) {
                // A server error code forwards entity.message to the view. If entity is null, the
                // view is not notified at all.
                if (getView() != null && entity != null) {
                    getView().resOnlineApply(false, entity.message);
                }
                return true;
            }

            @Override
            public boolean onErrorConnect(Throwable t) {
                if (getView() != null) {
                    // Connection and network failures pass a null message, which differs from the
                    // empty string sent on success.
                    getView().resOnlineApply(false, null);
                }
                return true;
            }

            @Override
            public boolean onErrorNetwork() {
                if (getView() != null) {
                    getView().resOnlineApply(false, null);
                }
                return true;
            }
        }).create().excute();
    }
}
